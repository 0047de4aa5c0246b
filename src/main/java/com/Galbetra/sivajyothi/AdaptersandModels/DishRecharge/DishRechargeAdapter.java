/*
 * Shows one card per dish recharge entry, with customer name, monthly recharge, balance, status,
 * next recharge date and plan name, and reports card taps to the screen that created the adapter.
 * Each holder attaches a click listener once, when it is created. On a tap it reads the current
 * row from my_data through getAdapterPosition and passes that row's monthly recharge value and
 * plan name to the CustomItemListener given to the constructor.
 */
package com.Galbetra.sivajyothi.AdaptersandModels.DishRecharge;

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

public class DishRechargeAdapter extends RecyclerView.Adapter<DishRechargeAdapter.ViewHolder> {
    List<DishRechargeModel> my_data;
    DishRechargeModel rowModel;
    Context context;
    /**
     * These hold the values from the last tapped card and are overwritten on each click.
     */
    String rs_id,des_name;
    private CustomItemListener customItemClick;
    /**
     * The listener must be non-null, because every card click calls it directly.
     */
    public DishRechargeAdapter(List<DishRechargeModel> my_data, Context context, CustomItemListener customItemListener) {
        this.context = context;
        this.my_data = my_data;
        this.customItemClick=customItemListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dish_plan_items_list, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        rowModel = my_data.get(position);
        holder.txt_customerName.setText("Customer Name: " +rowModel.getCustomerName());
        holder.txt_rs_price.setText("Monthly Recharge: " +rowModel.getMonthlyRecharge());
        holder.txt_Balance.setText("Balance: " +rowModel.getBalance());
        holder.txt_status.setText("Status: " +rowModel.getStatus());
        holder.txt_NextRechargeDate.setText("Next Recharge Date: " +rowModel.getNextRechargeDate());
        holder.txt_des.setText(rowModel.getPlanname());
    }

    @Override
    public int getItemCount() {
        return my_data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so holders are only reused for the same row
        // position.
        return position;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        public CardView card1;
        public TextView txt_customerName,txt_rs_price,txt_Balance,txt_status,txt_NextRechargeDate,txt_des;

        public ViewHolder(final View view) {
            super(view);
            card1 =  view.findViewById(R.id.card1);
            txt_customerName = view.findViewById(R.id.txt_customerName);
            txt_rs_price = view.findViewById(R.id.txt_rs_price);
            txt_Balance = view.findViewById(R.id.txt_Balance);
            txt_status = view.findViewById(R.id.txt_balance);
            txt_NextRechargeDate = view.findViewById(R.id.txt_NextRechargeDate);
            txt_des = view.findViewById(R.id.txt_des);

            // The listener is set once per holder rather than on every bind. It looks up the row
            // when the tap happens, so it follows whatever row the holder is currently showing.
            card1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    rs_id = my_data.get(getAdapterPosition()).getMonthlyRecharge();
                    des_name = my_data.get(getAdapterPosition()).getPlanname();
                    // The monthly recharge value is passed as the second argument and the plan
                    // name as the third.
                    customItemClick.onItemClick(view, rs_id, des_name);
                }
            });
        }
    }




}
