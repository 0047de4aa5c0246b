/*
 * Drives the registration screen. A new name must create the portal account and open
 * LoginActivity, a taken name shows the portal's message, and a malformed email is refused before
 * anything is sent.
 */
package com.Galbetra.sivajyothi.Logins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.Galbetra.sivajyothi.OnPortal;
import com.Galbetra.sivajyothi.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

public class RegisterActivityTest extends OnPortal {
    RegisterActivity register;

    @Before
    public void open() {
        register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
    }

    private void submit(String name, String email) {
        type(register, R.id.edit_username, name);
        // The mobile number is fixed, so the new account can be checked by it on the portal.
        type(register, R.id.edit_mobile, "9000000001");
        type(register, R.id.edit_email, email);
        click(register, R.id.bt_register);
    }

    @Test
    public void newNameCreatesTheAccountAndOpensLogin() throws Exception {
        submit("newshop", "owner@example.com");
        opened(LoginActivity.class);
        assertEquals("9000000001", portal.account("newshop").getString("mobile"));
        // No log line may hold the new username or the email's domain.
        assertFalse(ShadowLog.getLogs().stream().anyMatch(log -> log.msg.contains("newshop") || log.msg.contains("example.com")));
    }

    @Test
    public void takenNameShowsThePortalsMessage() throws Exception {
        submit("retailer1", "owner@example.com");
        await(() -> "User Name Already Exists".equals(toast()));
    }

    @Test
    public void malformedEmailSendsNothing() {
        submit("newshop", "owner@example");
        assertEquals("Please Enter Correct Email", toast());
        // Not even a progress dialog is shown, and the portal holds no account by that name.
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(portal.account("newshop"));
    }
}
