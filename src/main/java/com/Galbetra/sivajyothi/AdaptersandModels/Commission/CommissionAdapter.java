/*
 * Shows a commission value per company in a RecyclerView, one row per CommissionModel.
 * MenuViewHolder looks up the two text views once, and onBindViewHolder fills them from the list
 * entry at the bound position.
 */
package com.Galbetra.sivajyothi.AdaptersandModels.Commission;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.Galbetra.sivajyothi.R;

import java.util.List;

public class CommissionAdapter extends RecyclerView.Adapter {
    List<CommissionModel> my_data;
    private static final String TAG = "HomeUserAdapter";

    CommissionModel rowModel;
    Context context;

    public CommissionAdapter(List<CommissionModel> my_data, Context context) {
        this.context = context;
        this.my_data = my_data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.commission_list_items, parent, false);
        return new MenuViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MenuViewHolder Holder = (MenuViewHolder) holder;
        rowModel = my_data.get(position);

        Holder.txt_network.setText(rowModel.getCompany_name());
        // The commission is concatenated after the rupee sign without formatting, so a value of
        // "2.5" shows as "Commission: ₹2.5".
        Holder.txt_commission.setText("Commission: ₹"+ rowModel.getCommission());
    }

    @Override
    public int getItemCount() {
        return my_data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets a distinct view type, so RecyclerView keeps a separate holder pool
        // per row instead of sharing holders between rows.
        return position;
    }


    private class MenuViewHolder extends RecyclerView.ViewHolder{

        public TextView txt_network, txt_commission;

        MenuViewHolder(View view) {
            super(view);

            txt_network = view.findViewById(R.id.txt_network);
            txt_commission = view.findViewById(R.id.txt_commission);

        }
    }
}
