/*
 * Robolectric tests of the set-top card recharge screen, run against the portal inherited from
 * OnPortal. The @Before method logs in as retailer1 and reaches the screen the way a user would,
 * by tapping an operator tile. Each test then types into the screen, confirms with an RpId, and
 * checks the shown message together with what the portal records for the account and the card.
 */
package com.Galbetra.sivajyothi.Activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.Galbetra.sivajyothi.Fragments.DishPlansFragment;
import com.Galbetra.sivajyothi.OnPortal;
import com.Galbetra.sivajyothi.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class DishRechargeTest extends OnPortal {
    DishRechargeActivity screen;

    @Before
    public void open() throws Exception {
        loggedIn("retailer1");
        DishRechargeListActivity operators = Robolectric.buildActivity(DishRechargeListActivity.class).setup().get();
        // Row 1 is the second entry of DishRechargeListActivity's operator array, the one with
        // code DT, which is the key used later to query the portal.
        rows(operators.findViewById(R.id.recyclerview)).get(1).performClick();
        screen = opened(DishRechargeActivity.class);
        assertEquals("Dish TV", text(screen, R.id.txt_user_name));
    }

    @Test
    public void plansRefreshAndRechargeAddToTheCard() throws Exception {
        type(screen, R.id.edit_network_number, "3012345678");
        click(screen, R.id.bt_plans);
        DishPlansFragment sheet = (DishPlansFragment) screen.getSupportFragmentManager().findFragmentByTag("Dialog Fragment");
        await(() -> rows(sheet.getView().findViewById(R.id.recyclerview)).size() == 1);
        View card = rows(sheet.getView().findViewById(R.id.recyclerview)).get(0);
        assertEquals("Customer Name: Ravi Kumar", text(card, R.id.txt_customerName));
        assertEquals("Family Pack", text(card, R.id.txt_des));
        card.performClick();
        // Tapping the only listed plan fills the amount with 350. The 650.00 expected below is the
        // 1000.00 that retailer1 starts with in these tests, less 350.
        assertEquals("350", text(screen, R.id.edit_amount));

        click(screen, R.id.bt_refresh);
        await(OnPortal::answered);
        assertEquals("Ravi Kumar", text(ShadowDialog.getLatestDialog(), R.id.txt_header));
        assertEquals("Refresh sent to card 3012345678", text(ShadowDialog.getLatestDialog(), R.id.txt_msg));
        click(ShadowDialog.getLatestDialog(), R.id.relative_bt);

        assertEquals("Recharge success", text(confirm(screen, "1234"), R.id.txt_msg));
        assertEquals("390.00", portal.number("DT", "3012345678").getString("Balance"));
        assertEquals("650.00", portal.account("retailer1").getString("balance"));
    }

    @Test
    public void lostAnswerSaysTheStatusIsUnknown() throws Exception {
        type(screen, R.id.edit_network_number, "3012345678");
        type(screen, R.id.edit_amount, "350");
        // Stopping the portal after the inputs are typed leaves the recharge unanswered, which the
        // screen must report as unknown rather than as success or failure.
        portal.stop();
        assertEquals("Recharge status unknown, please check transactions", text(confirm(screen, "1234"), R.id.txt_msg));
    }

    @Test
    public void unknownCardFailsAndIsRefunded() throws Exception {
        type(screen, R.id.edit_network_number, "3099999999");
        type(screen, R.id.edit_amount, "300");
        assertTrue(text(confirm(screen, "1234"), R.id.txt_msg).startsWith("Recharge Failed"));
        // The balance ends where it began, and the 300.00 shows up as the first refund entry.
        assertEquals("1000.00", portal.account("retailer1").getString("balance"));
        assertEquals("300.00", portal.account("retailer1").getJSONArray("refunds").getJSONObject(0).getString("credit_amount"));
    }
}
