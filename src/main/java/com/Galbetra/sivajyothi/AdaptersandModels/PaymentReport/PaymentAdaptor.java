/*
 * Shows a list of payment records in a RecyclerView, where each PaymentModel in the list given to
 * the constructor fills one payment_list_items row with its business name, balance, username and
 * mobile number. onCreateViewHolder inflates the row, and the MenuViewHolder looks up its four
 * text views once; onBindViewHolder then fills them for a position.
 */
package com.Galbetra.sivajyothi.AdaptersandModels.PaymentReport;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.Galbetra.sivajyothi.R;

import java.util.List;

public class PaymentAdaptor extends RecyclerView.Adapter {

    private static final String TAG = "HomeUserAdapter";
    /**
     * Backing list, held by the reference passed in and not copied; getItemCount and
     * onBindViewHolder both read it directly.
     */
    List<PaymentModel> my_data;
    /**
     * Overwritten on every bind, so it only refers to the last row bound.
     */
    PaymentModel rowModel;
    Context context;

    public PaymentAdaptor(List<PaymentModel> my_data, Context context) {
        this.context = context;
        this.my_data = my_data;
    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View vg = LayoutInflater.from(parent.getContext()).inflate(R.layout.payment_list_items, parent, false);

        return new MenuViewHolder(vg);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final MenuViewHolder vg = (MenuViewHolder) holder;

        rowModel = my_data.get(position);
        vg.txt_bs_name.setText(rowModel.getBusiness_name());
        // The balance is prefixed with the rupee sign, e.g. a balance of 250 shows as "₹250".
        vg.txt_balance.setText("₹"+rowModel.getBalance());
        vg.txt_user_name.setText("Username: "+ rowModel.getUsername());
        vg.txt_mobile.setText("Mobile: " + rowModel.getMobile_no());

    }


    @Override
    public int getItemCount() {
        return my_data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position reports its own view type, so a holder is only reused for that same
        // position.
        return position;
    }

    private class MenuViewHolder extends RecyclerView.ViewHolder {
        public TextView txt_bs_name, txt_balance, txt_user_name, txt_mobile;


        MenuViewHolder(View view) {
            super(view);

            txt_bs_name = view.findViewById(R.id.txt_bs_name);
            txt_balance = view.findViewById(R.id.txt_balance);
            txt_user_name = view.findViewById(R.id.txt_user_name);
            txt_mobile = view.findViewById(R.id.txt_mobile);

        }
    }
}
