/*
 * Wires each of the home screen's buttons to the screen it opens, using two parallel static arrays
 * instead of one listener per button. onCreate registers this activity as the listener of every
 * id, and onClick looks up the clicked id to find the class to start.
 */
package com.Galbetra.sivajyothi;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.Galbetra.sivajyothi.Activitys.DishRechargeListActivity;
import com.Galbetra.sivajyothi.Activitys.ElectricityBillListActivity;
import com.Galbetra.sivajyothi.Activitys.MobileRechargeListActivity;
import com.Galbetra.sivajyothi.Activitys.NewRpIdCreateActivity;
import com.Galbetra.sivajyothi.Activitys.RechargeTransectionsActivity;
import com.Galbetra.sivajyothi.Activitys.RefundReportActivity;
import com.Galbetra.sivajyothi.Activitys.RetailerBalanceTransferActivity;

/**
 * The home screen after a login: one entry for each of the retailer's screens.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Index i here pairs with index i in screens, so both arrays must keep the same order and
     * length. An id missing from activity_main makes findViewById return null in onCreate.
     */
    static final int[] entries = {R.id.bt_mobile_recharge, R.id.bt_dth_recharge, R.id.bt_electricity_bill,
            R.id.bt_recharge_transactions, R.id.bt_refund_report, R.id.bt_balance_transfer, R.id.bt_new_rpid};
    static final Class<?>[] screens = {MobileRechargeListActivity.class, DishRechargeListActivity.class,
            ElectricityBillListActivity.class, RechargeTransectionsActivity.class, RefundReportActivity.class,
            RetailerBalanceTransferActivity.class, NewRpIdCreateActivity.class};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        for (int id : entries) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        // The loop does not stop at a match, so an id listed twice would start every screen paired
        // with it, and an unlisted id starts nothing.
        for (int i = 0; i < entries.length; i++) {
            if (v.getId() == entries[i]) {
                startActivity(new Intent(MainActivity.this, screens[i]));
            }
        }
    }
}
