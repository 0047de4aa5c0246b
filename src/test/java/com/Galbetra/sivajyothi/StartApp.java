package com.Galbetra.sivajyothi;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import portal.PortalStub;

/**
 * Starts the app as its users start it: the recharge portal's stand-in on loopback, then the
 * manifest's launcher activity, and prints the screen that opened. Run it with the README's
 * start command; it asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Started first so that requests made by the launcher screen have something to reach.
        PortalStub portal = PortalStub.start();
        // getLaunchIntentForPackage gives null when the manifest names no launcher activity, and
        // the next line would then throw.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.Galbetra.sivajyothi");
        Activity activity = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        System.out.println("Opened " + activity.getClass().getSimpleName());
        print(activity.findViewById(android.R.id.content));
        portal.stop();
    }

    private static void print(View view) {
        // Buttons are TextViews too, so their labels print. Hidden views don't.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            TextView text = (TextView) view;
            // An empty field prints its hint in brackets.
            System.out.println("  " + (text.getText().length() > 0 ? text.getText() : "[" + text.getHint() + "]"));
        }
        // Depth-first, in child order, so lines follow the layout's order.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
