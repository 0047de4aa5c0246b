/*
 * Lists bill records in a RecyclerView and reports taps on them. onCreateViewHolder inflates a
 * post_plan_items_list row, and the ViewHolder looks up its card and four text views and attaches
 * a click listener once. onBindViewHolder writes the labelled amount and date text for a position.
 * When a card is tapped, the listener looks up the row at the holder's current adapter position
 * and passes its bill amount and net amount to the CustomItemListener given to the constructor.
 */
package com.Galbetra.sivajyothi.AdaptersandModels.PostPadePlan;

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

public class PostPodePlanAdapter extends RecyclerView.Adapter<PostPodePlanAdapter.ViewHolder> {
    List<PostPadePlanModel> my_data;
    PostPadePlanModel rowModel;
    Context context;
    /**
     * Set from the tapped row on each click and kept afterwards; shared by all holders, so they
     * hold only the most recent tap.
     */
    String bill_amount,net_amount,bill_date,due_date;
    private CustomItemListener customItemClick;

    public PostPodePlanAdapter(List<PostPadePlanModel> my_data, Context context, CustomItemListener customItemClick) {
        this.context = context;
        this.my_data = my_data;
        this.customItemClick = customItemClick;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View vg = LayoutInflater.from(parent.getContext()).inflate(R.layout.post_plan_items_list, parent, false);
        return new ViewHolder(vg);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        rowModel = my_data.get(position);
        // Each value gets a fixed label, e.g. a bill amount of 499 shows as "Bill Amount: 499".
        holder.txt_bill_price.setText("Bill Amount: "+rowModel.getBillamount());
        holder.txt_net_amount.setText("Net Amount: "+rowModel.getNetamount());
        holder.txt_bill_date.setText("Bill Date: "+rowModel.getBilldate());
        holder.txt_due_date.setText("Due Date: "+rowModel.getDuedate());

    }

    @Override
    public int getItemCount() {
        return my_data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A distinct view type per position means a holder is only reused for that same position.
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView txt_bill_price, txt_net_amount,txt_bill_date,txt_due_date;
        public CardView card1;


        public ViewHolder(View v) {
            super(v);
            card1 = v.findViewById(R.id.card1);
           txt_bill_price = v.findViewById(R.id.txt_bill_price);
            txt_net_amount = v.findViewById(R.id.txt_net_amount);
            txt_bill_date = v.findViewById(R.id.txt_bill_date);
            txt_due_date = v.findViewById(R.id.txt_due_date);
            card1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at tap time rather than captured at bind, so the row
                    // looked up matches where the holder currently sits.
                    bill_amount = my_data.get(getAdapterPosition()).getBillamount();
                    net_amount = my_data.get(getAdapterPosition()).getNetamount();
                    bill_date = my_data.get(getAdapterPosition()).getBilldate();
                    due_date = my_data.get(getAdapterPosition()).getDuedate();
                    // Only the two amounts go to the listener, bill amount as the second argument
                    // and net amount as the third.
                    customItemClick.onItemClick(view, bill_amount,net_amount);

                }
            });



        }
    }
}
