/*
 * Lists the set-top operators as a three-column grid of tiles, reusing the mobile operator list's
 * layout with its own header text. A tap on a tile opens DishRechargeActivity through
 * MyNetworksAdapter, carrying that operator's name and code, and the back image just finishes this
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

import com.Galbetra.sivajyothi.AdaptersandModels.MyNetworksAdapter;
import com.Galbetra.sivajyothi.AdaptersandModels.MyNetworksModel;
import com.Galbetra.sivajyothi.R;

public class DishRechargeListActivity extends AppCompatActivity {
    ImageView back;
    TextView txt_top_header;
    /**
     * Array order is grid order: index 1 is the tile DishRechargeTest taps, and each code travels
     * as the code extra. Five entries fill one row of three and one row of two.
     */
    MyNetworksModel[] mynetworks = new MyNetworksModel[]{
            new MyNetworksModel("Airtel Digital TV", "AD", R.drawable.aritel_ic),
            new MyNetworksModel("Dish TV", "DT", R.drawable.dth_ic),
            new MyNetworksModel("Sun Direct", "SD", R.drawable.dth_ic),
            new MyNetworksModel("Tata Play", "TS", R.drawable.dth_ic),
            new MyNetworksModel("Videocon D2H", "VD", R.drawable.dth_ic)
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobile_recharge_list);
        back = findViewById(R.id.back);
        txt_top_header = findViewById(R.id.txt_top_header);
        txt_top_header.setText("DTH Operators");

        RecyclerView recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(new MyNetworksAdapter(mynetworks, DishRechargeActivity.class));

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
