/*
 * Exercises the refund report screen end to end: a recharge that the portal refunds is made
 * directly over HTTP, and then the screen's date picker and search must show that refund's card.
 * The screen reads retailer1's login from the preferences that loggedIn saves, so loggedIn must
 * run before the activity is built.
 */
package com.Galbetra.sivajyothi.Activitys;

import static org.junit.Assert.assertEquals;

import android.app.DatePickerDialog;

import com.Galbetra.sivajyothi.OnPortal;
import com.Galbetra.sivajyothi.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.net.URL;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class RefundReportActivityTest extends OnPortal {
    RefundReportActivity screen;

    @Before
    public void open() throws Exception {
        loggedIn("retailer1");
        screen = Robolectric.buildActivity(RefundReportActivity.class).setup().get();
    }

    /** Makes a DTH recharge to a card that the operator doesn't know, which the portal refunds, and searches today's refund. */
    private void searchTodaysRefund() throws Exception {
        // The password is URL-encoded so that reserved characters such as & and # stay inside the
        // pwd value. Opening and closing the stream is enough to make the portal act on the
        // request.
        new URL("http://topup-portal.example/androidapp_mobile_apinew/api?username=retailer1&pwd="
                + URLEncoder.encode(portal.account("retailer1").getString("password"), "UTF-8")
                + "&circlecode=*&operatorcode=DT&number=3099999999&amount=300&rpin=1234").openStream().close();
        click(screen, R.id.txt_number);
        Calendar today = Calendar.getInstance();
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).updateDate(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
        // button1 is the dialog's positive button, which commits the chosen date into the field.
        click(ShadowDialog.getLatestDialog(), android.R.id.button1);
        assertEquals(new SimpleDateFormat("dd-MM-yyyy").format(new Date()), text(screen, R.id.txt_number));
        click(screen, R.id.img_search);
        // The card shows the recharge's 300 with two decimals once the portal's answer has been
        // bound.
        await(() -> text(screen, R.id.txt_credit_amount).equals("Credit Amount: 300.00"));
    }

    @Test
    public void passwordWithSymbolsStillFindsIt() throws Exception {
        loggedInWithSymbols("retailer1");
        // The screen built in the @Before step is replaced, so that this one is built after the
        // new password is saved.
        screen = Robolectric.buildActivity(RefundReportActivity.class).setup().get();
        searchTodaysRefund();
    }

    @Test
    public void todaysRefundShowsOnTheCard() throws Exception {
        searchTodaysRefund();
        assertEquals("Recharge Id: " + portal.account("retailer1").getJSONArray("recharges").getJSONObject(0).getString("recharge_id"),
                text(screen, R.id.txt_recharge_id));
        assertEquals("Payment Type: Refund", text(screen, R.id.txt_payment_type));
        // The seeded 1000.00, less the 300 recharge and plus its 300 refund, leaves 1000.00.
        assertEquals("Balance: 1000.00", text(screen, R.id.txt_balance));
    }

    @Test
    public void searchWithoutADateAsksForOne() {
        // The toast is read right after the click, with no await on the portal.
        click(screen, R.id.img_search);
        assertEquals("Please Select Date", toast());
    }
}
