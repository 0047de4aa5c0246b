/*
 * Lists recharge search results in a RecyclerView, one row per SearchRechargeModel, and colours
 * each row's status text. The constructor keeps the caller's list by reference, and getItemCount
 * and onBindViewHolder read it directly. MenuViewHolder looks up the row views once for each
 * inflated layout. onBindViewHolder writes the number, company, date, recharge amount and
 * available balance as labelled text, then picks the status colour from the status string.
 */
package com.Galbetra.sivajyothi.AdaptersandModels.SearchRecharge;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.Galbetra.sivajyothi.R;

import java.util.List;

public class SearchRechargeAdapter extends RecyclerView.Adapter {
    private static final String TAG = "HomeUserAdapter";
    List<SearchRechargeModel> my_data;
    /**
     * Reassigned on each bind to the row being drawn, so it holds only the most recently bound
     * model.
     */
    SearchRechargeModel rowModel;
    Context context;

    public SearchRechargeAdapter(List<SearchRechargeModel> my_data, Context context) {
        this.context = context;
        this.my_data = my_data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.search_list_items, parent, false);
        return new MenuViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final SearchRechargeAdapter.MenuViewHolder menuHolder = (SearchRechargeAdapter.MenuViewHolder) holder;
        rowModel = my_data.get(position);


        menuHolder.txt_mobile.setText("Mobile: "+rowModel.getNumber());
        menuHolder.txt_status.setText(rowModel.getRecharge_status());
        menuHolder.txt_network.setText(rowModel.getCompany());
        menuHolder.txt_date.setText("Date: "+rowModel.getDate());
        // Amounts get a label, the U+20B9 sign and a space, so an amount of 99 shows as "Recharge
        // Amount:", the sign, a space and 99.
        menuHolder.txt_recharge_amount.setText("Recharge Amount: \u20B9 "+rowModel.getAmount());
        menuHolder.txt_available_amount.setText("Available Amount: \u20B9 "+rowModel.getBalance());
        // The status is matched ignoring case, so "SUCCESS" and "success" both turn green and
        // "pending" turns orange. Any other value, such as "Failed", falls through to red. The
        // status must be non-null, because equalsIgnoreCase is called on it.
        String recharge_status = rowModel.getRecharge_status();
        if (recharge_status.equalsIgnoreCase("Success")){
            menuHolder.txt_status.setTextColor(Color.parseColor("#23b14d"));
        }else if (recharge_status.equalsIgnoreCase("Pending")){
            menuHolder.txt_status.setTextColor(Color.parseColor("#FF8C00"));
        }else {
            menuHolder.txt_status.setTextColor(Color.parseColor("#DC143C"));
        }

    }

    @Override
    public int getItemCount() {
        return my_data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position becomes its own view type, so a holder is only reused for the same
        // position. The viewType that reaches onCreateViewHolder is not used.
        return position;
    }
    private class MenuViewHolder extends RecyclerView.ViewHolder{
        public TextView txt_mobile;
        public TextView txt_status;
        public TextView txt_network;
        public TextView txt_date;
        public TextView txt_recharge_amount;
        public TextView txt_available_amount;
        MenuViewHolder(View itemView) {
            super(itemView);
            // Some fields are bound to view ids named after other roles
            txt_mobile=itemView.findViewById(R.id.txt_bs_name);
            txt_status=itemView.findViewById(R.id.txt_balance);
            txt_network=itemView.findViewById(R.id.txt_user_name);
            txt_date=itemView.findViewById(R.id.txt_date);
            txt_recharge_amount=itemView.findViewById(R.id.txt_mobile);
            txt_available_amount=itemView.findViewById(R.id.txt_available_amount);

        }
    }
}
