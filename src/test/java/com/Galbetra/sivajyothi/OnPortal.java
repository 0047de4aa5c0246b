package com.Galbetra.sivajyothi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.Galbetra.sivajyothi.Config.Preferences;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import portal.PortalStub;

/** The tests' base: each test runs against a freshly seeded portal stand-in. */
@RunWith(RobolectricTestRunner.class)
public abstract class OnPortal {
    protected PortalStub portal;

    @Before
    public void startPortal() throws Exception {
        // A fresh portal for every test, so balances and passwords changed by one test don't reach
        // the next.
        portal = PortalStub.start();
    }

    @After
    public void stopPortal() {
        portal.stop();
    }

    /** Saves what LoginActivity saves after this seeded account logs in. */
    protected void loggedIn(String username) throws Exception {
        // These keys must match what LoginActivity saves, as LoginActivityTest checks.
        Preferences.saveStringValue(RuntimeEnvironment.getApplication(), "user_name", username);
        Preferences.saveStringValue(RuntimeEnvironment.getApplication(), "user_password", portal.account(username).getString("password"));
        Preferences.saveStringValue(RuntimeEnvironment.getApplication(), "user_rpid", portal.account(username).getString("RpId"));
    }

    /** Gives this seeded account a password with characters that a query string reserves, and logs it in. */
    protected void loggedInWithSymbols(String username) throws Exception {
        // '&' would start a new query parameter and '#' a fragment, so any request that doesn't
        // encode this password sends it cut short.
        portal.account(username).put("password", "pa&ss#1");
        loggedIn(username);
    }

    /** Runs the main looper until the portal's answer has done its work, for ten seconds at most. */
    protected static void await(BooleanSupplier done) throws InterruptedException {
        // Idle first, then check, then sleep 10 ms, giving background threads time to post the
        // answer to the main looper.
        for (long end = System.currentTimeMillis() + 10000; ; Thread.sleep(10)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            // The time limit is checked after the condition, so an answer that arrives at the last
            // moment still passes.
            if (System.currentTimeMillis() > end) {
                fail("the portal's answer did not arrive");
            }
        }
    }

    protected static String toast() {
        // Null while no toast has been shown.
        return ShadowToast.getTextOfLatestToast();
    }

    /** A view of a screen, a dialog or a row. */
    protected static View find(Object root, int id) {
        // Activities and dialogs aren't views. Anything else must be a View, or the cast throws.
        return root instanceof Activity ? ((Activity) root).findViewById(id)
                : root instanceof Dialog ? ((Dialog) root).findViewById(id) : ((View) root).findViewById(id);
    }

    protected static void type(Object root, int id, String text) {
        ((TextView) find(root, id)).setText(text);
    }

    protected static String text(Object root, int id) {
        return ((TextView) find(root, id)).getText().toString();
    }

    protected static void click(Object root, int id) {
        find(root, id).performClick();
        // Runs what the click posted to the main thread (dialogs, toasts, started activities)
        // before the caller's next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the app to start an activity, and builds it from the intent that the app sent. */
    protected static <T extends Activity> T opened(Class<T> expected) throws InterruptedException {
        // Peek waits without taking the intent; the next line takes it.
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // Built from the sent intent, so its extras reach the new activity.
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** Whether the latest dialog is the portal's answer (it holds R.id.txt_msg), not a progress dialog. */
    protected static boolean answered() {
        return find(ShadowDialog.getLatestDialog(), R.id.txt_msg) != null;
    }

    /** Submits a recharge screen, confirms with this RpID, and gives the answer's dialog, or the confirm dialog beside a new toast. */
    protected static Dialog confirm(Activity screen, String rpid) throws InterruptedException {
        click(screen, R.id.bt_submit);
        Dialog confirm = ShadowDialog.getLatestDialog();
        type(confirm, R.id.edit_rp_id, rpid);
        // Counted before OK, so only a toast shown after it counts.
        int toasts = ShadowToast.shownToastCount();
        click(confirm, R.id.txt_ok);
        await(() -> answered() || ShadowToast.shownToastCount() > toasts);
        // The answer's dialog, or still the confirm dialog when only a toast came.
        return ShadowDialog.getLatestDialog();
    }

    /** The rows that a list shows, laid out as on a phone's screen. */
    protected static List<View> rows(RecyclerView list) {
        // 1080 px wide exactly and at most 5000 px tall. A RecyclerView makes only the rows that
        // fit, so rows past that height are not returned.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }
}
