/*
 * Drives the forgot-password and reset-PIN screens against the portal, then proves each returned
 * credential by logging in with it through LoginActivity into MainActivity. The expected answers
 * are read back from the portal's account after the reset, so the tests don't depend on which
 * value the portal generates.
 */
package com.Galbetra.sivajyothi.Activitys;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.Galbetra.sivajyothi.Logins.LoginActivity;
import com.Galbetra.sivajyothi.MainActivity;
import com.Galbetra.sivajyothi.OnPortal;
import com.Galbetra.sivajyothi.R;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Forgot password (Forgetpw) and Reset PIN (ResetpinActivity). */
public class ResetCredentialsTest extends OnPortal {

    /** Asks for a reset of retailer1 with this mobile number, and gives the portal's answer. */
    private static String reset(Activity screen, int button, String mobile) throws Exception {
        type(screen, R.id.edit_user, "retailer1");
        type(screen, R.id.reset_mobile, mobile);
        click(screen, button);
        // Waits for any toast, because the portal's answer arrives as toast text whether the reset
        // succeeds or is refused.
        await(() -> toast() != null);
        return toast();
    }

    private void logIn(String password, String rpid) throws Exception {
        // opened asserts that the reset screen has started LoginActivity, and builds it from that
        // intent.
        LoginActivity login = opened(LoginActivity.class);
        type(login, R.id.edit_user, "retailer1");
        type(login, R.id.edit_password, password);
        type(login, R.id.edit_rpin, rpid);
        click(login, R.id.bt_login);
        // Fails unless MainActivity is started within await's ten seconds.
        opened(MainActivity.class);
    }

    @Test
    public void forgotPasswordGivesANewPasswordThatLogsIn() throws Exception {
        String answer = reset(Robolectric.buildActivity(Forgetpw.class).setup().get(), R.id.bt_login, "9876543210");
        assertEquals("New Password: " + portal.account("retailer1").getString("password"), answer);
        logIn(portal.account("retailer1").getString("password"), "1234");
    }

    @Test
    public void resetPinGivesANewRpIdThatLogsIn() throws Exception {
        String answer = reset(Robolectric.buildActivity(ResetpinActivity.class).setup().get(), R.id.bt_reset, "9876543210");
        assertEquals("New RpId: " + portal.account("retailer1").getString("RpId"), answer);
        // The seeded password pass123 stays valid after a PIN reset.
        logIn("pass123", portal.account("retailer1").getString("RpId"));
    }

    @Test
    public void anotherMobileShowsThePortalsReason() throws Exception {
        assertEquals("Mobile Number Not Registered", reset(Robolectric.buildActivity(Forgetpw.class).setup().get(), R.id.bt_login, "9123456780"));
        // A refused reset leaves the seeded password untouched.
        assertEquals("pass123", portal.account("retailer1").getString("password"));
    }
}
