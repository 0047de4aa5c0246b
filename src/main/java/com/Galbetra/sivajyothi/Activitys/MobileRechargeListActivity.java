/*
 * Shows a fixed list of networks in a three-column grid. Network_Data builds the array of
 * MyNetworksModel entries, each holding a display name, a short code and an icon, and
 * MyNetworksAdapter is given that array for the RecyclerView.
 */
package com.Galbetra.sivajyothi.Activitys;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Galbetra.sivajyothi.AdaptersandModels.MyNetworksAdapter;
import com.Galbetra.sivajyothi.AdaptersandModels.MyNetworksModel;
import com.Galbetra.sivajyothi.R;

public class MobileRechargeListActivity extends AppCompatActivity {

    ImageView back;
    TextView txt_top_header;
    MyNetworksModel[] mynetworks;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobile_recharge_list);
        back = findViewById(R.id.back);
        txt_top_header = findViewById(R.id.txt_top_header);
        txt_top_header.setText("Networks");

        // Must run before the adapter is built, since the adapter takes the array in its
        // constructor.
        Network_Data();

        RecyclerView myrView =  findViewById(R.id.recyclerview);
        myrView.setNestedScrollingEnabled(false);
        MyNetworksAdapter mAdapter = new MyNetworksAdapter(mynetworks);
        myrView.setHasFixedSize(true);
        // Three cells per row, so the five entries fill one row and two cells of the next.
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(MobileRechargeListActivity.this,3);
        myrView.setLayoutManager(mLayoutManager);
        myrView.setAdapter(mAdapter);


        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


    }

    private void Network_Data() {

        // Entries appear in this order; the last two share one icon and differ only by name and
        // code.
        mynetworks = new MyNetworksModel[] {
                new MyNetworksModel("Airtel", "A", R.drawable.aritel_ic),
                new MyNetworksModel("Jio", "RJ", R.drawable.jio_ic),
                new MyNetworksModel("Vodafone Idea", "V", R.drawable.vodaphone_idea),
                new MyNetworksModel("BSNL - TOPUP","BT",R.drawable.bsnl_ic),
                new MyNetworksModel("BSNL - STV","BS",R.drawable.bsnl_ic)

        };
    }
}
