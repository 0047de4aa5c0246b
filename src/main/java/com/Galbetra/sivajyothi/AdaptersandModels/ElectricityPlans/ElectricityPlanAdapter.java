/*
 * Lists electricity bills, one card per ElectricityPlanModel, showing customer name, bill number,
 * bill date, amount and due date. A tapped card's bill amount and number are forwarded to a
 * CustomItemListener. Holders find their views and attach the click listener once when created,
 * while onBindViewHolder only rewrites the text. The click handler therefore reads the row fresh
 * from my_data at tap time. Values are displayed as the model's strings with fixed labels and no
 * parsing.
 */
package com.Galbetra.sivajyothi.AdaptersandModels.ElectricityPlans;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.Galbetra.sivajyothi.Config.CustomItemListener;
import com.Galbetra.sivajyothi.R;

import java.util.List;

public class ElectricityPlanAdapter extends RecyclerView.Adapter<ElectricityPlanAdapter.ViewHolder>{
    List<ElectricityPlanModel> my_data;
    ElectricityPlanModel rowModel;
    Context context;
    /**
     * These fields are written by the card click handler from the tapped row, and each tap
     * replaces the previous values.
     */
    String bill_amount,BillNumber, bill_date,due_date;
    private CustomItemListener customItemClick;
    public ElectricityPlanAdapter(List<ElectricityPlanModel> my_data, Context context, CustomItemListener customItemListener) {
        this.context = context;
        this.my_data = my_data;
        this.customItemClick=customItemListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.electricity_items_list, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        rowModel = my_data.get(position);

        // The customer name is shown without a label, unlike the other four fields.
        holder.txt_customer_name.setText(rowModel.getCustomerName());
        holder.txt_BillNumber.setText("Bill Number: "+rowModel.getBillNumber());
        holder.txt_Billdate.setText("Bill Date: "+rowModel.getBilldate());
        holder.txt_Billamount.setText("Bill Amount: "+rowModel.getBillamount());
        holder.txt_Duedate.setText("Due Date: "+rowModel.getDuedate());
    }

    @Override
    public int getItemCount() {
        return my_data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes each row a separate view type, so a holder is never reused
        // for a different position.
        return position;
    }


    public class
    ViewHolder extends RecyclerView.ViewHolder{
        public CardView card1;
        public TextView txt_customer_name, txt_BillNumber, txt_Billdate, txt_Billamount, txt_Duedate;

        public ViewHolder(final View view) {
            super(view);
            card1 =  view.findViewById(R.id.card1);
            txt_customer_name = view.findViewById(R.id.txt_customer_name);
            txt_BillNumber = view.findViewById(R.id.txt_BillNumber);
            txt_Billdate = view.findViewById(R.id.txt_Billdate);
            txt_Billamount = view.findViewById(R.id.txt_Billamount);
            txt_Duedate = view.findViewById(R.id.txt_Duedate);

            card1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition gives the holder's position at the moment of the tap, so
                    // the values come from the row the card currently shows, not the one it was
                    // first bound to.
                    bill_amount = my_data.get(getAdapterPosition()).getBillamount();
                    BillNumber = my_data.get(getAdapterPosition()).getBillNumber();
                    bill_date = my_data.get(getAdapterPosition()).getBilldate();
                    due_date = my_data.get(getAdapterPosition()).getDuedate();
                    // Only the amount and the bill number reach the listener, in that order. For a
                    // row with amount "540" and number "B12", the call is onItemClick(view, "540",
                    // "B12").
                    customItemClick.onItemClick(view, bill_amount, BillNumber);
                }
            });

        }

    }




}
