/*
 * Robolectric tests of the recharge transactions list. recharged appends records to retailer1's
 * portal account before the screen is built, and the tests check the row order, the row texts, the
 * colour for each status, the refresh link and the empty case.
 */
package com.Galbetra.sivajyothi.Activitys;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.Galbetra.sivajyothi.OnPortal;
import com.Galbetra.sivajyothi.R;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

public class RechargeTransectionsActivityTest extends OnPortal {

    /**
     * Each record gets the id R plus the number, along with the same company, amount, time and
     * balance, so only the number and status tell the records apart.
     */
    private void recharged(String number, String status) throws Exception {
        portal.account("retailer1").append("recharges", new JSONObject().put("recharge_id", "R" + number).put("company", "Airtel")
                .put("Number", number).put("amount", "199.00").put("Date", "12-12-2026 10:00").put("recharge_status", status).put("balance", "801.00"));
    }

    /**
     * The status colour is read from the view whose id is txt_balance.
     */
    private static int statusColour(View row) {
        return ((TextView) row.findViewById(R.id.txt_balance)).getCurrentTextColor();
    }

    @Test
    public void rechargesInRowsNewestFirstWithStatusColoursAndRefresh() throws Exception {
        loggedIn("retailer1");
        recharged("9000000001", "Success");
        recharged("9000000002", "Pending");
        recharged("9000000003", "Failed");
        RechargeTransectionsActivity screen = Robolectric.buildActivity(RechargeTransectionsActivity.class).setup().get();
        await(() -> rows(screen.findViewById(R.id.recyclerview)).size() == 3);
        List<View> rows = rows(screen.findViewById(R.id.recyclerview));
        // The last record appended, the one ending 0003, is row 0, so the list shows the newest
        // first.
        assertEquals("Mobile: 9000000003", text(rows.get(0), R.id.txt_bs_name));
        assertEquals("Airtel", text(rows.get(0), R.id.txt_user_name));
        assertEquals("Recharge Amount: \u20b9 199.00", text(rows.get(0), R.id.txt_mobile));
        // Row 0 is Failed, row 1 is Pending and row 2 is Success, and each is expected in its own
        // colour.
        assertEquals(Color.parseColor("#DC143C"), statusColour(rows.get(0)));
        assertEquals(Color.parseColor("#FF8C00"), statusColour(rows.get(1)));
        assertEquals(Color.parseColor("#23b14d"), statusColour(rows.get(2)));

        // A record added after loading is expected to appear after a refresh click.
        recharged("9000000004", "Success");
        click(screen, R.id.txt_refresh);
        await(() -> rows(screen.findViewById(R.id.recyclerview)).size() == 4);
    }

    @Test
    public void passwordWithSymbolsStillListsThem() throws Exception {
        loggedInWithSymbols("retailer1");
        recharged("9000000001", "Success");
        RechargeTransectionsActivity screen = Robolectric.buildActivity(RechargeTransectionsActivity.class).setup().get();
        await(() -> rows(screen.findViewById(R.id.recyclerview)).size() == 1);
    }

    @Test
    public void accountWithNoneShowsNoData() throws Exception {
        // This test appends no records for retailer2, so the no-data view should show.
        loggedIn("retailer2");
        RechargeTransectionsActivity screen = Robolectric.buildActivity(RechargeTransectionsActivity.class).setup().get();
        await(() -> screen.findViewById(R.id.txt_no_data).getVisibility() == View.VISIBLE);
    }
}
