/*
 * Clicks each of MainActivity's entries in turn and checks that each one starts its own screen.
 * opened takes the next started intent, so each check must follow its click in the same order.
 * main stays the activity being clicked, while each opened screen is also built from its intent
 * with retailer1's saved login.
 */
package com.Galbetra.sivajyothi;

import com.Galbetra.sivajyothi.Activitys.DishRechargeListActivity;
import com.Galbetra.sivajyothi.Activitys.ElectricityBillListActivity;
import com.Galbetra.sivajyothi.Activitys.MobileRechargeListActivity;
import com.Galbetra.sivajyothi.Activitys.NewRpIdCreateActivity;
import com.Galbetra.sivajyothi.Activitys.RechargeTransectionsActivity;
import com.Galbetra.sivajyothi.Activitys.RefundReportActivity;
import com.Galbetra.sivajyothi.Activitys.RetailerBalanceTransferActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MainActivityTest extends OnPortal {

    @Test
    public void eachEntryOpensItsScreen() throws Exception {
        // The login is saved first, because MainActivity and the screens it opens are built after
        // this line.
        loggedIn("retailer1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.bt_mobile_recharge);
        opened(MobileRechargeListActivity.class);
        click(main, R.id.bt_dth_recharge);
        opened(DishRechargeListActivity.class);
        click(main, R.id.bt_electricity_bill);
        opened(ElectricityBillListActivity.class);
        click(main, R.id.bt_recharge_transactions);
        opened(RechargeTransectionsActivity.class);
        click(main, R.id.bt_refund_report);
        opened(RefundReportActivity.class);
        click(main, R.id.bt_balance_transfer);
        opened(RetailerBalanceTransferActivity.class);
        click(main, R.id.bt_new_rpid);
        opened(NewRpIdCreateActivity.class);
    }
}
