/*
 * Binds an array of MyNetworksModel to a grid or list of tiles and turns a tap into a launch of a
 * screen chosen when the adapter is made. The adapter keeps the caller's array and the target
 * class. Each ViewHolder, being an inner class, reads both when its row is tapped and sends the
 * tapped entry's name and code as extras.
 */
package com.Galbetra.sivajyothi.AdaptersandModels;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.Galbetra.sivajyothi.Activitys.MobileRechargeActivity;
import com.Galbetra.sivajyothi.R;

/**
 * Shows a tile (logo, name) for each network; a tap opens the recharge screen for that network
 * with its name and code.
 */
public class MyNetworksAdapter extends RecyclerView.Adapter<MyNetworksAdapter.ViewHolder> {
    MyNetworksModel[] my_data;
    Class<?> recharge_screen;

    /**
     * The one-argument form targets MobileRechargeActivity, while DishRechargeListActivity and
     * ElectricityBillAdapter pass their own screen to the two-argument form.
     */
    public MyNetworksAdapter(MyNetworksModel[] my_data) {
        this(my_data, MobileRechargeActivity.class);
    }

    public MyNetworksAdapter(MyNetworksModel[] my_data, Class<?> recharge_screen) {
        this.my_data = my_data;
        this.recharge_screen = recharge_screen;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.network_list_items, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.img_network.setImageResource(my_data[position].getImage());
        holder.txt_network_name.setText(my_data[position].getName());
    }

    @Override
    public int getItemCount() {
        // The tile count is the array length, so an empty array shows no tiles.
        return my_data.length;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView img_network;
        public TextView txt_network_name;

        public ViewHolder(View view) {
            super(view);
            img_network = view.findViewById(R.id.img_network);
            txt_network_name = view.findViewById(R.id.txt_network_name);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Context context = v.getContext();
                    Intent intent = new Intent(context, recharge_screen);
                    // The position is read at tap time, not at bind time. For example, tapping the
                    // second tile from DishRechargeListActivity sends that entry's name and the
                    // code DT.
                    intent.putExtra("network_n", my_data[getAdapterPosition()].getName());
                    intent.putExtra("code", my_data[getAdapterPosition()].getCode());
                    context.startActivity(intent);
                }
            });
        }
    }
}
