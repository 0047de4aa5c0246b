/*
 * Drives a freshly built LoginActivity with no saved credentials. A good login must open
 * MainActivity and save the three values, while bad input ends in a toast, either from the portal
 * or from the screen itself.
 */
package com.Galbetra.sivajyothi.Logins;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.Galbetra.sivajyothi.Config.Preferences;
import com.Galbetra.sivajyothi.MainActivity;
import com.Galbetra.sivajyothi.OnPortal;
import com.Galbetra.sivajyothi.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

public class LoginActivityTest extends OnPortal {
    LoginActivity login;

    @Before
    public void open() {
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /**
     * Clicks without waiting, so callers must wait for whatever the portal's answer does.
     */
    private void submit(String user, String password, String rpid) {
        type(login, R.id.edit_user, user);
        type(login, R.id.edit_password, password);
        type(login, R.id.edit_rpin, rpid);
        click(login, R.id.bt_login);
    }

    @Test
    public void seededAccountOpensMainAndIsRemembered() throws Exception {
        submit("retailer1", "pass123", "1234");
        opened(MainActivity.class);
        // These are the same keys that OnPortal.loggedIn writes for the other tests.
        assertEquals("retailer1", Preferences.loadStringValue(login, "user_name", ""));
        assertEquals("pass123", Preferences.loadStringValue(login, "user_password", ""));
        assertEquals("1234", Preferences.loadStringValue(login, "user_rpid", ""));
    }

    @Test
    public void wrongPasswordShowsThePortalsReason() throws Exception {
        submit("retailer1", "wrong", "1234");
        // The message comes from the portal's reply, so it needs await.
        await(() -> "Invalid Password".equals(toast()));
    }

    @Test
    public void emptyFieldShowsItsOwnMessage() {
        submit("retailer1", "pass123", "");
        // The toast is read right after the click, without waiting for the portal.
        assertEquals("Please Enter RpId", toast());
    }

    @Test
    public void offlineShowsNoInternet() {
        // A null active network makes the ConnectivityManager report no connection.
        shadowOf((ConnectivityManager) login.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        submit("retailer1", "pass123", "1234");
        assertEquals("No Internet", toast());
    }
}
