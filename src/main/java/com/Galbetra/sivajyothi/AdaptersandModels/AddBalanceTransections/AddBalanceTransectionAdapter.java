/*
 * Renders a list of balance top-up records in a RecyclerView. onCreateViewHolder inflates one row
 * layout and MenuViewHolder caches its four text views, then onBindViewHolder copies the model at
 * each position into them with fixed labels. The adapter reads the caller's list directly without
 * copying it, so changes to that list appear only after the caller notifies the adapter.
 */
package com.Galbetra.sivajyothi.AdaptersandModels.AddBalanceTransections;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.Galbetra.sivajyothi.R;

import java.util.List;

public class AddBalanceTransectionAdapter extends RecyclerView.Adapter {
    List<AddBalanceTransectionModel> my_data;
    private static final String TAG = "HomeUserAdapter";

    AddBalanceTransectionModel rowModel;
    Context context;

    public AddBalanceTransectionAdapter(List<AddBalanceTransectionModel> my_data, Context context) {
        this.context = context;
        this.my_data = my_data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.add_balance_transection_list_items, parent, false);
        return new MenuViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MenuViewHolder Holder = (MenuViewHolder) holder;
        // rowModel is a shared field overwritten on every bind, so it only holds the most recently
        // bound row, not the row of any particular holder.
        rowModel = my_data.get(position);

        Holder.txt_user_name.setText("UserName: "+rowModel.getUsername());
        Holder.txt_status.setText(rowModel.getStatus());
        Holder.txt_date.setText("Date: "+rowModel.getDate());
        // The amount is shown exactly as stored, after the rupee sign, with no number formatting
        // applied.
        Holder.txt_amount.setText("Amount: ₹ "+rowModel.getAmount());

    }

    @Override
    public int getItemCount() {
        return my_data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row its own view type, so a holder is only reused for
        // the same position.
        return position;
    }


    private class MenuViewHolder extends RecyclerView.ViewHolder{

        public TextView txt_user_name, txt_status, txt_date, txt_amount;

        MenuViewHolder(View view) {
            super(view);

            txt_user_name = view.findViewById(R.id.txt_user_name);
            txt_status = view.findViewById(R.id.txt_status);
            txt_date = view.findViewById(R.id.txt_date);
            txt_amount = view.findViewById(R.id.txt_amount);

        }
    }
}
