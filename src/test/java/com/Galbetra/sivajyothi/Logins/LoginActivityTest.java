package com.Galbetra.sivajyothi.Logins;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.Galbetra.sivajyothi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Test
    public void opensWithItsFields() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("User Name", ((EditText) activity.findViewById(R.id.edit_user)).getHint().toString());
        assertEquals("Password", ((EditText) activity.findViewById(R.id.edit_password)).getHint().toString());
        assertEquals("RpId", ((EditText) activity.findViewById(R.id.edit_rpin)).getHint().toString());
    }
}
