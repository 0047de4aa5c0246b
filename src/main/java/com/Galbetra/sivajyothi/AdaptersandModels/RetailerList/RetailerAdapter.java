/*
 * Shows a list of retailers in a RecyclerView and opens a balance transfer screen for the retailer
 * whose button is tapped. The constructor keeps a reference to the caller's list rather than a
 * copy, and both getItemCount and onBindViewHolder read that list directly. onCreateViewHolder
 * inflates one row layout, and MenuViewHolder finds the row's views once. onBindViewHolder then
 * fills the texts from the model at that position. The button listener is set when the holder is
 * built and reads the row's username only when tapped.
 */
package com.Galbetra.sivajyothi.AdaptersandModels.RetailerList;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.Galbetra.sivajyothi.Activitys.RetailerBalanceTransferActivity;
import com.Galbetra.sivajyothi.R;

import java.util.List;

public class RetailerAdapter extends RecyclerView.Adapter {
    private static final String TAG = "HomeUserAdapter";
    List<RetailerModel> my_data;
    /**
     * Overwritten on every bind with the row being drawn, so between binds it holds only the last
     * bound model.
     */
    RetailerModel rowModel;
    Context context;

    public RetailerAdapter(List<RetailerModel> my_data, Context context) {
        this.context = context;
        this.my_data = my_data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.retailer_list_items, parent, false);
        return new MenuViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final MenuViewHolder menuHolder = (MenuViewHolder) holder;
        rowModel = my_data.get(position);


        menuHolder.txt_bs_name.setText(rowModel.getBusiness_name());
        // The balance gets the U+20B9 rupee sign with no space, so a balance of 250 shows as the
        // sign followed by 250.
        menuHolder.txt_balance.setText("\u20B9"+rowModel.getBalance());
        menuHolder.txt_user_name.setText("User Name: "+rowModel.getUsername());
        menuHolder.txt_mobile.setText("Mobile: "+rowModel.getMobile_no());


    }

    @Override
    public int getItemCount() {
        return my_data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes every row its own view type, so the view pool only hands a
        // holder back to the same position. onCreateViewHolder ignores viewType and inflates the
        // same layout for every row.
        return position;
    }
    private class MenuViewHolder extends RecyclerView.ViewHolder{
        public TextView txt_bs_name;
        public TextView txt_balance;
        public TextView txt_user_name;
        public TextView txt_mobile;
        public Button bt_add_balance;
        MenuViewHolder(View itemView) {
            super(itemView);
            bt_add_balance=itemView.findViewById(R.id.bt_add_balance);
            txt_bs_name=itemView.findViewById(R.id.txt_bs_name);
            txt_balance=itemView.findViewById(R.id.txt_balance);
            txt_user_name=itemView.findViewById(R.id.txt_user_name);
            txt_mobile=itemView.findViewById(R.id.txt_mobile);
            bt_add_balance.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The clicked view's context starts the activity, not the adapter's context
                    // field.
                    Context context = view.getContext();
                    // getAdapterPosition() returns NO_POSITION (-1) while the holder is detached
                    // or the data is changing; the tap is then ignored.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // The username is read when the button is tapped, not captured at bind,
                    // because the listener is attached once per holder. It reaches
                    // RetailerBalanceTransferActivity as the "others_userid" extra.
                    String others_userid = my_data.get(getAdapterPosition()).getUsername();

                    Intent intent = new Intent(context, RetailerBalanceTransferActivity.class);
                    intent.putExtra("others_userid",others_userid);
                    context.startActivity(intent); }
            });
        }
    }
}
