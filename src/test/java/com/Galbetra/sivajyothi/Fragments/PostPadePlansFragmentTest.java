/*
 * Shows the postpaid bills sheet over a logged-in MainActivity and waits for the portal's bill
 * list. It then checks that tapping a bill passes two amounts to the listener and dismisses the
 * sheet. The network name, code and mobile number are saved in preferences before the sheet is
 * shown.
 */
package com.Galbetra.sivajyothi.Fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;

import com.Galbetra.sivajyothi.Config.Preferences;
import com.Galbetra.sivajyothi.MainActivity;
import com.Galbetra.sivajyothi.OnPortal;
import com.Galbetra.sivajyothi.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class PostPadePlansFragmentTest extends OnPortal {

    @Test
    public void postpaidBillsListedAndATapHandsOnTheAmounts() throws Exception {
        loggedIn("retailer1");
        MainActivity caller = Robolectric.buildActivity(MainActivity.class).setup().get();
        Preferences.saveStringValue(caller, "network", "Airtel Postpaid");
        Preferences.saveStringValue(caller, "network_code", "AP");
        Preferences.saveStringValue(caller, "mobile_r", "9988776655");
        // An array lets the lambda record the callback's two values, because a lambda can only
        // capture effectively final locals.
        String[] picked = new String[2];
        PostPadePlansFragment sheet = new PostPadePlansFragment();
        sheet.onItemsSelectedListner((bill, net) -> {
            picked[0] = bill;
            picked[1] = net;
        });
        sheet.show(caller.getSupportFragmentManager(), "Dialog Fragment");
        // getView is null until the sheet's view is created, so it is checked before the list is
        // laid out.
        await(() -> sheet.getView() != null && rows(sheet.getView().findViewById(R.id.recyclerview)).size() == 1);
        assertEquals("Airtel Postpaid", text(sheet.getView(), R.id.txt_user_name));
        View bill = rows(sheet.getView().findViewById(R.id.recyclerview)).get(0);
        assertEquals("Due Date: 25-12-2026", text(bill, R.id.txt_due_date));
        bill.performClick();
        // Waits until the dismissal has taken effect before checking what the listener received.
        await(() -> !sheet.isAdded());
        assertEquals("499.00 588.82", picked[0] + " " + picked[1]);
        // The tag given to show finds nothing once the sheet is gone.
        assertNull(caller.getSupportFragmentManager().findFragmentByTag("Dialog Fragment"));
    }
}
