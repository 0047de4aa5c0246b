/*
 * Shows a fixed grid of electricity providers, three per row, built from a hard-coded
 * MyNetworksModel array that is handed to ElectricityBillAdapter; the back button closes the
 * screen.
 */
package com.Galbetra.sivajyothi.Activitys;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Galbetra.sivajyothi.AdaptersandModels.ElecticalBill.ElectricityBillAdapter;
import com.Galbetra.sivajyothi.AdaptersandModels.MyNetworksModel;
import com.Galbetra.sivajyothi.R;

public class ElectricityBillListActivity extends AppCompatActivity {
    ImageView back;
    TextView txt_top_header;
    MyNetworksModel[] mynetworks;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_electricity_bill_list);

        back = findViewById(R.id.back);
        txt_top_header = findViewById(R.id.txt_top_header);
        txt_top_header.setText("Electricity Bill");

        // Must run before the adapter is built, because the adapter receives mynetworks, which is
        // null until this call.
        electricity_bill_Data();

        RecyclerView recyclerView =  findViewById(R.id.recyclerview);
        recyclerView.setNestedScrollingEnabled(false);
        ElectricityBillAdapter networks_adapter = new ElectricityBillAdapter(mynetworks);
        recyclerView.setHasFixedSize(true);
        // Three columns, so the six entries fill two rows.
        recyclerView.setLayoutManager(new GridLayoutManager(this,3));
        recyclerView.setAdapter(networks_adapter);



        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();

            }
        });
    }

    private void electricity_bill_Data() {
        // Each entry passes two strings and a drawable resource; the order of this array is the
        // order shown in the grid.
        mynetworks = new MyNetworksModel[]{
                new MyNetworksModel("AVVNL","AEP",R.drawable.apepdcl_ic),
                new MyNetworksModel("AVVNL","TSP",R.drawable.apepdcl_ic),
                new MyNetworksModel("AVVNL","AEP",R.drawable.apepdcl_ic),
                new MyNetworksModel("AVVNL","ANP",R.drawable.apepdcl_ic),
                new MyNetworksModel("AVVNL","ASP",R.drawable.apepdcl_ic),
                new MyNetworksModel("AVVNL","ACP",R.drawable.apepdcl_ic),
        };
    }
}
