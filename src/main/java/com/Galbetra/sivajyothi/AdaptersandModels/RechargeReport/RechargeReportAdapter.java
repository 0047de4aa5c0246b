/*
 * Shows recharge history in a RecyclerView, where each RechargeReportmodel fills one
 * recharge_report_list_items row with mobile number, status, operator ID, date, recharge ID,
 * company name and amount. onCreateViewHolder inflates the row, and the MenuViewHolder looks up
 * its seven text views once. onBindViewHolder sets the labelled text and then colours the status
 * by its value.
 */
package com.Galbetra.sivajyothi.AdaptersandModels.RechargeReport;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.Galbetra.sivajyothi.R;

import java.util.List;

public class RechargeReportAdapter extends RecyclerView.Adapter {

    private static final String TAG = "HomeUserAdapter";
    List<RechargeReportmodel> my_data;
    /**
     * Overwritten on each bind, so it refers only to the last row bound.
     */
    RechargeReportmodel rowModel;
    Context context;

    public RechargeReportAdapter(List<RechargeReportmodel> my_data, Context context) {
        this.context = context;
        this.my_data = my_data;
    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View vg = LayoutInflater.from(parent.getContext()).inflate(R.layout.recharge_report_list_items, parent, false);

        return new MenuViewHolder(vg);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final MenuViewHolder vg = (MenuViewHolder) holder;

        rowModel = my_data.get(position);
        vg.txt_mobile.setText("Mobile: "+rowModel.getMobile_no());
        vg.txt_status.setText(rowModel.getRecharge_status());
        vg.txt_operator_id.setText("Operator ID: " +rowModel.getOperator_id());
        vg.txt_date.setText("Date: "+rowModel.getAdd_date());
        vg.txt_recharge_id.setText("Recharge ID: "+rowModel.getRecharge_id());
        vg.txt_company_name.setText("Company Name: " +rowModel.getCompany_name());
        // The amount gets a label and a rupee sign followed by a space, e.g. 100 shows as "Amount:
        // ₹ 100".
        vg.txt_amount.setText("Amount: "+"₹ "+rowModel.getAmount());
        // The status is compared ignoring case, so "SUCCESS" and "success" take the same colour,
        // and any other value such as "Failed" falls to the last branch.
        String Status = rowModel.getRecharge_status();
        // A colour is set in every branch, so a recycled holder never keeps a previous row's
        // status colour.
        if (Status.equalsIgnoreCase("Success")) {
            vg.txt_status.setTextColor(Color.parseColor("#23b14d"));
        } else if (Status.equalsIgnoreCase("Pending")) {
            vg.txt_status.setTextColor(Color.parseColor("#FF8C00"));
        } else {
            vg.txt_status.setTextColor(Color.parseColor("#DC143C"));
        }


    }


    @Override
    public int getItemCount() {
        return my_data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A view type per position keeps each holder tied to one position.
        return position;
    }

    private class MenuViewHolder extends RecyclerView.ViewHolder {
        public TextView txt_recharge_id,txt_operator_id, txt_status, txt_mobile, txt_company_name,txt_date,txt_amount;


        MenuViewHolder(View view) {
            super(view);

            txt_mobile = view.findViewById(R.id.txt_bs_name);
            txt_status = view.findViewById(R.id.txt_balance);
            txt_operator_id = view.findViewById(R.id.txt_operator_id);
            txt_date = view.findViewById(R.id.txt_date);
            txt_recharge_id = view.findViewById(R.id.txt_recharge_id);
            txt_company_name = view.findViewById(R.id.txt_company_name);
            txt_amount = view.findViewById(R.id.txt_amount);

        }
    }
}
