/*
 * Robolectric tests of the electricity bill flow, run against the inherited portal. dueBill
 * reaches the first board's screen from the boards list, enters a service number and opens the
 * bills sheet. It does not log in, so each test logs in first, with either a plain password or one
 * containing symbols.
 */
package com.Galbetra.sivajyothi.Activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;

import android.view.View;

import com.Galbetra.sivajyothi.Fragments.ElecticityPlansFragment;
import com.Galbetra.sivajyothi.MainActivity;
import com.Galbetra.sivajyothi.OnPortal;
import com.Galbetra.sivajyothi.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class ElectricityBillTest extends OnPortal {
    ElecticityBillRechargeActivity screen;

    /** Opens the first board's screen with service number 1234567890, and gives the row of the bill that its sheet lists. */
    private View dueBill() throws Exception {
        ElectricityBillListActivity boards = Robolectric.buildActivity(ElectricityBillListActivity.class).setup().get();
        rows(boards.findViewById(R.id.recyclerview)).get(0).performClick();
        screen = opened(ElecticityBillRechargeActivity.class);
        type(screen, R.id.edit_service_n, "1234567890");
        click(screen, R.id.bt_plans);
        // The sheet is looked up by the tag Dialog Fragment, so the screen must show it under that
        // exact tag.
        ElecticityPlansFragment sheet = (ElecticityPlansFragment) screen.getSupportFragmentManager().findFragmentByTag("Dialog Fragment");
        await(() -> rows(sheet.getView().findViewById(R.id.recyclerview)).size() == 1);
        return rows(sheet.getView().findViewById(R.id.recyclerview)).get(0);
    }

    @Test
    public void passwordWithSymbolsGetsThePortalsRefusalWhichStaysUntilOk() throws Exception {
        loggedInWithSymbols("retailer1");
        dueBill();
        // The balance label must read 1000.00 before 5000 is typed, so the refusal comes from the
        // amount exceeding the balance.
        await(() -> text(screen, R.id.txt_balance).equals("Your Balance: \u20b91000.00"));
        type(screen, R.id.edit_amount, "5000");
        Dialog answer = confirm(screen, "1234");
        assertEquals("Insufficient Balance", text(answer, R.id.txt_msg));
        // The refusal dialog starts nothing by itself; only its OK button leads on to
        // MainActivity.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        click(answer, R.id.relative_bt);
        opened(MainActivity.class);
    }

    @Test
    public void dueBillsListedAndPayingClearsThem() throws Exception {
        loggedIn("retailer1");
        View bill = dueBill();
        assertEquals("AVVNL", text(screen, R.id.txt_network_name));
        assertEquals("Bill Number: EB1001", text(bill, R.id.txt_BillNumber));
        bill.performClick();
        // Tapping the bill row fills in 845.00. Paying it should leave 1000.00 less 845.00, which
        // is 155.00, and no bills on the portal's record for that service number.
        assertEquals("845.00", text(screen, R.id.edit_amount));

        assertEquals("Electricity Recharge success", text(confirm(screen, "1234"), R.id.txt_msg));
        assertEquals(0, portal.number("AEP", "1234567890").getJSONArray("bills").length());
        assertEquals("155.00", portal.account("retailer1").getString("balance"));
    }
}
