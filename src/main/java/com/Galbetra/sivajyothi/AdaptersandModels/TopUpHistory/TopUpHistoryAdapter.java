/*
 * Shows top-up history entries in a RecyclerView, one topup_items_list row per TopUpHistorymodel.
 * The constructor keeps the caller's list by reference, and getItemCount and onBindViewHolder read
 * it directly. Each holder finds its five text views once. onBindViewHolder fills them with a
 * labelled date, balance, credit amount, balance before the top-up, and description, and the three
 * amounts carry the U+20B9 sign.
 */
package com.Galbetra.sivajyothi.AdaptersandModels.TopUpHistory;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.Galbetra.sivajyothi.R;

import java.util.List;

public class TopUpHistoryAdapter extends RecyclerView.Adapter {

    private static final String TAG = "HomeUserAdapter";
    List<TopUpHistorymodel> my_data;
    /**
     * Replaced on every bind, so it only ever holds the last row drawn.
     */
    TopUpHistorymodel rowModel;
    Context context;

    public TopUpHistoryAdapter(List<TopUpHistorymodel> my_data, Context context) {
        this.context = context;
        this.my_data = my_data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.topup_items_list, parent, false);
        return new MenuViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final TopUpHistoryAdapter.MenuViewHolder menuHolder = (TopUpHistoryAdapter.MenuViewHolder) holder;
        rowModel = my_data.get(position);


        menuHolder.txt_date.setText("Date: "+rowModel.getDate());
        // No space follows the sign, so a balance of 500 shows as "Balance: ", the sign and 500. A
        // null getter result prints as the text "null", because string concatenation converts it.
        menuHolder.txt_balance.setText("Balance: \u20B9"+rowModel.getBalance());
        menuHolder.txt_credit_balance.setText("Credit Balance: \u20B9"+rowModel.getCredit_amount());
        menuHolder.txt_beforebalance.setText("Before Balance: \u20B9"+rowModel.getBeforebalance());
        menuHolder.txt_description.setText("Description: "+rowModel.getDescription());



    }

    @Override
    public int getItemCount() {
        return my_data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Using the position as the view type keeps a separate holder type per row, and the view
        // pool only reuses a holder at the position it was made for.
        return position;
    }
    private class MenuViewHolder extends RecyclerView.ViewHolder{
        public TextView txt_date;
        public TextView txt_balance;
        public TextView txt_credit_balance;
        public TextView txt_beforebalance;
        public TextView txt_description;
        MenuViewHolder(View itemView) {
            super(itemView);
            txt_date=itemView.findViewById(R.id.txt_date);
            txt_balance=itemView.findViewById(R.id.txt_balance);
            txt_credit_balance=itemView.findViewById(R.id.txt_credit_balance);
            txt_beforebalance=itemView.findViewById(R.id.txt_beforebalance);
            txt_description=itemView.findViewById(R.id.txt_description);

        }
    }
}
