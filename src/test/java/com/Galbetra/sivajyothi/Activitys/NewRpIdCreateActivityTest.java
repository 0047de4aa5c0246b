/*
 * Robolectric tests of the RpId change screen, run against the inherited portal. Matching entries
 * change the portal's RpId and send the user back to the login screen, while differing entries are
 * refused and leave the RpId as it was.
 */
package com.Galbetra.sivajyothi.Activitys;

import static org.junit.Assert.assertEquals;

import com.Galbetra.sivajyothi.Config.Preferences;
import com.Galbetra.sivajyothi.Logins.LoginActivity;
import com.Galbetra.sivajyothi.MainActivity;
import com.Galbetra.sivajyothi.OnPortal;
import com.Galbetra.sivajyothi.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

public class NewRpIdCreateActivityTest extends OnPortal {
    NewRpIdCreateActivity screen;

    @Before
    public void open() throws Exception {
        loggedIn("retailer1");
        screen = Robolectric.buildActivity(NewRpIdCreateActivity.class).setup().get();
    }

    @Test
    public void equalEntriesChangeTheRpIdAndLogOut() throws Exception {
        type(screen, R.id.edit_rpidc, "4321");
        type(screen, R.id.edit_c_rpid, "4321");
        click(screen, R.id.bt_submit);
        LoginActivity login = opened(LoginActivity.class);
        assertEquals("4321", portal.account("retailer1").getString("RpId"));
        // The stored user name is cleared, and logging in again with the new RpId 4321 reaches
        // MainActivity.
        assertEquals("", Preferences.loadStringValue(screen, "user_name", ""));
        type(login, R.id.edit_user, "retailer1");
        type(login, R.id.edit_password, "pass123");
        type(login, R.id.edit_rpin, "4321");
        click(login, R.id.bt_login);
        opened(MainActivity.class);
    }

    @Test
    public void passwordWithSymbolsStillChangesTheRpId() throws Exception {
        loggedInWithSymbols("retailer1");
        // The screen is rebuilt because @Before made it under the plain login.
        screen = Robolectric.buildActivity(NewRpIdCreateActivity.class).setup().get();
        type(screen, R.id.edit_rpidc, "4321");
        type(screen, R.id.edit_c_rpid, "4321");
        click(screen, R.id.bt_submit);
        opened(LoginActivity.class);
        assertEquals("4321", portal.account("retailer1").getString("RpId"));
    }

    @Test
    public void entriesThatDifferAreRefused() throws Exception {
        type(screen, R.id.edit_rpidc, "4321");
        type(screen, R.id.edit_c_rpid, "4322");
        click(screen, R.id.bt_submit);
        assertEquals("New RpId Confirm RpId Not Match", toast());
        // 1234 is retailer1's RpId before any change, and it is also the RpId the other tests
        // confirm with.
        assertEquals("1234", portal.account("retailer1").getString("RpId"));
    }
}
