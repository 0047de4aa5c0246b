/*
 * Robolectric tests of the mobile recharge screen, run against the inherited portal. The @Before
 * method logs in as retailer1, grants contact access, taps the first network tile and waits for
 * the balance label, so each test starts on a loaded screen showing 1000.00.
 */
package com.Galbetra.sivajyothi.Activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;

import com.Galbetra.sivajyothi.Fragments.PlansFragment;
import com.Galbetra.sivajyothi.MainActivity;
import com.Galbetra.sivajyothi.OnPortal;
import com.Galbetra.sivajyothi.R;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import contacts.ContactsStub;

public class MobileRechargeTest extends OnPortal {
    MobileRechargeActivity screen;

    @Before
    public void open() throws Exception {
        loggedIn("retailer1");
        // Access is granted before the screen is built, so the contact test runs with contact
        // access already in place.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        MobileRechargeListActivity networks = Robolectric.buildActivity(MobileRechargeListActivity.class).setup().get();
        rows(networks.findViewById(R.id.recyclerview)).get(0).performClick();
        screen = opened(MobileRechargeActivity.class);
        await(() -> text(screen, R.id.txt_balance).equals("Your Balance: \u20b91000.00"));
    }

    @Test
    public void planRechargeLowersThePortalsBalance() throws Exception {
        assertEquals("Airtel", text(screen, R.id.txt_user_name));
        type(screen, R.id.edit_mobile, "9000012345");
        click(screen, R.id.bt_plans);
        PlansFragment sheet = (PlansFragment) screen.getSupportFragmentManager().findFragmentByTag("Dialog Fragment");
        await(() -> rows(sheet.getView().findViewById(R.id.recyclerview)).size() == 2);
        List<View> plans = rows(sheet.getView().findViewById(R.id.recyclerview));
        assertEquals("1.5GB/day, unlimited calls, 28 days", text(plans.get(0), R.id.txt_des));
        plans.get(0).performClick();
        assertEquals("199", text(screen, R.id.edit_amount));

        // There is no toast before confirming, so the toast read next can only come from the wrong
        // RpId 9999.
        assertEquals(null, toast());
        Dialog same = confirm(screen, "9999");
        assertEquals("RpID Not Match", toast());
        // The same dialog stays open after the mismatch, so the right RpId 1234 is typed into it
        // and accepted with its ok text.
        type(same, R.id.edit_rp_id, "1234");
        click(same, R.id.txt_ok);
        await(OnPortal::answered);
        assertEquals("Recharge success", text(ShadowDialog.getLatestDialog(), R.id.txt_msg));
        // 1000.00 less the 199 plan gives 801.00, and the first recharge entry records company,
        // number and amount. The portal's key for the number is Number, with a capital N.
        assertEquals("801.00", portal.account("retailer1").getString("balance"));
        JSONObject recharge = portal.account("retailer1").getJSONArray("recharges").getJSONObject(0);
        assertEquals("Airtel 9000012345 199.00", recharge.getString("company") + " " + recharge.getString("Number") + " " + recharge.getString("amount"));
    }

    @Test
    public void shortNumberIsRefused() {
        // Six digits, where the other tests use ten; the screen should answer with a toast.
        type(screen, R.id.edit_mobile, "900001");
        type(screen, R.id.edit_amount, "199");
        click(screen, R.id.bt_submit);
        assertEquals("Please Enter Correct Mobile Number", toast());
    }

    @Test
    public void amountOverTheBalanceShowsThePortalsReason() throws Exception {
        type(screen, R.id.edit_mobile, "9000012345");
        type(screen, R.id.edit_amount, "5000");
        Dialog answer = confirm(screen, "1234");
        assertEquals("Insufficient Balance", text(answer, R.id.txt_msg));
        // 5000 is above the 1000.00 balance, so the balance stays unchanged and no screen opens
        // until OK is pressed.
        assertEquals("1000.00", portal.account("retailer1").getString("balance"));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        click(answer, R.id.relative_bt);
        opened(MainActivity.class);
    }

    @Test
    public void passwordWithSymbolsListsPlansAndRecharges() throws Exception {
        loggedInWithSymbols("retailer1");
        // open() runs again because @Before already built the screen under the plain login; this
        // call rebuilds it under the password containing symbols.
        open();
        type(screen, R.id.edit_mobile, "9000012345");
        click(screen, R.id.bt_plans);
        PlansFragment sheet = (PlansFragment) screen.getSupportFragmentManager().findFragmentByTag("Dialog Fragment");
        await(() -> rows(sheet.getView().findViewById(R.id.recyclerview)).size() == 2);
        type(screen, R.id.edit_amount, "199");
        assertEquals("Recharge success", text(confirm(screen, "1234"), R.id.txt_msg));
        assertEquals("801.00", portal.account("retailer1").getString("balance"));
    }

    @Test
    public void lostAnswerSaysTheStatusIsUnknown() throws Exception {
        type(screen, R.id.edit_mobile, "9000012345");
        type(screen, R.id.edit_amount, "199");
        portal.stop();
        // The unknown status appears after the portal stops, and unlike a refusal, nothing new is
        // started.
        assertEquals("Recharge status unknown, please check transactions", text(confirm(screen, "1234"), R.id.txt_msg));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
    }

    @Test
    public void pickedContactFillsTheNumber() {
        // The stub is registered under the contacts authority, so a query the screen makes for the
        // picked contact URI reaches it.
        ContactsStub contacts = Robolectric.setupContentProvider(ContactsStub.class, ContactsContract.AUTHORITY);
        Uri asha = contacts.add("Asha", "+91 98765 43210", "asha@example.com");
        click(screen, R.id.img_contact);
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(asha));
        // The stored number has a country prefix and spaces, and the field is expected to hold
        // only the ten local digits.
        assertEquals("9876543210", text(screen, R.id.edit_mobile));
    }
}
