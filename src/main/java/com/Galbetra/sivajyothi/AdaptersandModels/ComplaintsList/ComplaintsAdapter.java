/*
 * Lists complaints with their type, message, response and resolution date, and colours the status
 * text by its value. onBindViewHolder fills the five text views held by MenuViewHolder from the
 * model at the bound position, then picks the colour after the text is set. The list passed to the
 * constructor is read on every bind and count call, with no copy made.
 */
package com.Galbetra.sivajyothi.AdaptersandModels.ComplaintsList;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.Galbetra.sivajyothi.R;

import java.util.List;

public class ComplaintsAdapter extends RecyclerView.Adapter {
    List<ComplaintsModel> my_data;
    private static final String TAG = "HomeUserAdapter";
    ComplaintsModel rowModel;
    Context context;

    public ComplaintsAdapter(List<ComplaintsModel> my_data, Context context) {
        this.context = context;
        this.my_data = my_data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.complaints_list_items, parent, false);
        return new MenuViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MenuViewHolder Holder = (MenuViewHolder) holder;
        rowModel = my_data.get(position);

        Holder.txt_status.setText(rowModel.getComplain_status());
        Holder.txt_type.setText(rowModel.getComplain_type());
        Holder.txt_date.setText("Date: "+rowModel.getComplainsolve_date());
        Holder.txt_r_message.setText(rowModel.getResponse_message());
        Holder.txt_message.setText(rowModel.getMessage());
        // The status must be non-null, because equalsIgnoreCase is called on it directly. The
        // comparison ignores case, so "SUCCESS" and "success" take the same branch.
        String status = rowModel.getComplain_status();
        // Every branch sets a colour, so a reused holder never keeps the colour from an earlier
        // bind.
        if(status.equalsIgnoreCase("Success"))
        {
            Holder.txt_status.setTextColor(Color.parseColor("#23b14d"));
        }
        else if(status.equalsIgnoreCase("Pending"))
        {
            Holder.txt_status.setTextColor(Color.parseColor("#FF8C00"));
        }
        else
        {
            // Any status other than Success or Pending, including an empty string, falls through
            // to this third colour. A new status value needs its own branch to be shown
            // differently.
            Holder.txt_status.setTextColor(Color.parseColor("#DC143C"));
        }
    }

    @Override
    public int getItemCount() {
        return my_data.size();
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }


    private class MenuViewHolder extends RecyclerView.ViewHolder {

        public TextView txt_status, txt_type, txt_r_message, txt_message, txt_date;

        MenuViewHolder(View view) {
            super(view);

            txt_status = view.findViewById(R.id.txt_balance);
            txt_type = view.findViewById(R.id.txt_type);
            txt_date = view.findViewById(R.id.txt_date);
            txt_r_message = view.findViewById(R.id.txt_r_message);
            txt_message = view.findViewById(R.id.txt_message);
        }
    }
}
