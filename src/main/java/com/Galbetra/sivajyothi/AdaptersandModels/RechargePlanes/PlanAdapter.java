/*
 * Lists recharge plans in a RecyclerView, one plan_items_list row per PlanModel showing its price
 * and description, and forwards taps to a CustomItemListener. The ViewHolder finds the card and
 * text views and wires the click once when it is created, while onBindViewHolder only sets text.
 * On a tap, the row at the holder's current adapter position is read, and its price and
 * description are passed to the listener.
 */
package com.Galbetra.sivajyothi.AdaptersandModels.RechargePlanes;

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

public class PlanAdapter extends RecyclerView.Adapter<PlanAdapter.ViewHolder> {
    List<PlanModel> my_data;
    PlanModel rowModel;
    Context context;
    /**
     * Written on each tap and shared by every holder of this adapter, so they keep only the last
     * tapped plan.
     */
    String rs_id,des_name;
    private CustomItemListener customItemClick;

    public PlanAdapter(List<PlanModel> my_data, Context context, CustomItemListener customItemClick) {
        this.context = context;
        this.my_data = my_data;
        this.customItemClick = customItemClick;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View vg = LayoutInflater.from(parent.getContext()).inflate(R.layout.plan_items_list, parent, false);
        return new ViewHolder(vg);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        rowModel = my_data.get(position);
        holder.txt_rs_price.setText(rowModel.getRs());
        holder.txt_des.setText(rowModel.getDesc());

    }

    @Override
    public int getItemCount() {
        return my_data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes every row its own view type.
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView txt_rs_price, txt_des;
        public CardView card1;


        public ViewHolder(View v) {
            super(v);
            card1 = v.findViewById(R.id.card1);
           txt_rs_price = v.findViewById(R.id.txt_rs_price);
            txt_des = v.findViewById(R.id.txt_des);
            card1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Looking the row up by the position at tap time keeps the reported plan in
                    // step with the row the holder currently shows.
                    des_name = my_data.get(getAdapterPosition()).getDesc();
                    rs_id = my_data.get(getAdapterPosition()).getRs();
                    // Argument order is price first, then description, e.g. a plan with price
                    // "199" gives onItemClick(view, "199", its description).
                    customItemClick.onItemClick(view, rs_id,des_name);

                }
            });



        }
    }
}
