/*
 * Checks balance transfers from retailer1. transfer fills in the screen and submits without
 * waiting, and each test then waits in its own way: for MainActivity, for a toast, or for the
 * portal's balances. Balances are read from the portal's accounts, not from the screen.
 */
package com.Galbetra.sivajyothi.Activitys;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Galbetra.sivajyothi.AdaptersandModels.RetailerList.RetailerAdapter;
import com.Galbetra.sivajyothi.AdaptersandModels.RetailerList.RetailerModel;
import com.Galbetra.sivajyothi.MainActivity;
import com.Galbetra.sivajyothi.OnPortal;
import com.Galbetra.sivajyothi.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Collections;

public class RetailerBalanceTransferActivityTest extends OnPortal {

    @Before
    public void logIn() throws Exception {
        loggedIn("retailer1");
    }

    private void transfer(String receiver) {
        RetailerBalanceTransferActivity screen = Robolectric.buildActivity(RetailerBalanceTransferActivity.class).setup().get();
        type(screen, R.id.edit_OthersId, receiver);
        type(screen, R.id.edit_amount, "200");
        click(screen, R.id.bt_submit);
    }

    @Test
    public void transferMovesTheAmountBetweenTheAccounts() throws Exception {
        transfer("retailer2");
        opened(MainActivity.class);
        assertEquals("Transfer Balance", toast());
        // The seeded 1000.00 less 200 gives 800.00, and the receiver's 700.00 is its own balance
        // plus the same 200.
        assertEquals("800.00", portal.account("retailer1").getString("balance"));
        assertEquals("700.00", portal.account("retailer2").getString("balance"));
    }

    @Test
    public void passwordWithSymbolsStillTransfers() throws Exception {
        // This runs before transfer builds the screen, so the screen starts with the symbol
        // password already saved.
        loggedInWithSymbols("retailer1");
        transfer("retailer2");
        opened(MainActivity.class);
        assertEquals("700.00", portal.account("retailer2").getString("balance"));
    }

    @Test
    public void lostAnswerSaysTheStatusIsUnknown() throws Exception {
        // With the portal stopped, the request gets no answer, and the app must report an unknown
        // status rather than a failure.
        portal.stop();
        transfer("retailer2");
        await(() -> "Transfer status unknown, please check your balance".equals(toast()));
    }

    @Test
    public void unknownReceiverFails() throws Exception {
        transfer("nobody");
        await(() -> "Failed".equals(toast()));
        // A failed transfer leaves the sender's seeded 1000.00 as it was.
        assertEquals("1000.00", portal.account("retailer1").getString("balance"));
    }

    @Test
    public void retailerRowsAddBalanceOpensTheTransferToIt() throws Exception {
        RetailerModel retailer = new RetailerModel();
        retailer.setUsername("retailer2");
        MainActivity host = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        list.setAdapter(new RetailerAdapter(Collections.singletonList(retailer), host));
        // rows lays out the list so that the row view exists. Clicking its button must start the
        // transfer screen with the row's username filled in.
        click(rows(list).get(0), R.id.bt_add_balance);
        assertEquals("retailer2", text(opened(RetailerBalanceTransferActivity.class), R.id.edit_OthersId));
    }
}
