/*
 * Asks the server to reset a user's PIN from a user name and mobile number, without using stored
 * credentials. Tapping reset hides the keyboard, checks that both fields are non-empty and that
 * the device is online, and then reset_Data sends a GET while a progress dialog is shown. The
 * reply's "status" decides the outcome: with "true" the text in "value1" is shown and the login
 * screen opens, and otherwise only that text is shown. A separate tap target opens registration.
 */
package com.Galbetra.sivajyothi.Activitys;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.Galbetra.sivajyothi.Config.InterNetConnectivityCheck;
import com.Galbetra.sivajyothi.Logins.LoginActivity;
import com.Galbetra.sivajyothi.Logins.RegisterActivity;
import com.Galbetra.sivajyothi.R;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import org.json.JSONException;
import org.json.JSONObject;

public class ResetpinActivity extends AppCompatActivity implements View.OnClickListener {
    RelativeLayout relative_register;
    ImageView img_splash;
    Button bt_reset;
    EditText edit_user, reset_mobile;
    private ProgressDialog progressDialog;
    private static final String TAG = "ResetPin";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resetpin);
        edit_user = findViewById(R.id.edit_user);
        reset_mobile = findViewById(R.id.reset_mobile);
        bt_reset = findViewById(R.id.bt_reset);
        relative_register = findViewById(R.id.relative_register);
        img_splash = findViewById(R.id.img_splash);

        bt_reset.setOnClickListener(ResetpinActivity.this);
        relative_register.setOnClickListener(ResetpinActivity.this);
    }

    @Override
    public void onClick(View view) {
        // Handles the reset button and the register area, the two views registered in onCreate.
        switch (view.getId()) {
            case R.id.bt_reset:
                hideKeyboard();
                String user = edit_user.getText().toString();
                String mobile = reset_mobile.getText().toString();

                // The checks run in order, so only the first empty field is reported.
                if (user.equalsIgnoreCase("")) {
                    Toast.makeText(getApplicationContext(), "Please Enter User Name", Toast.LENGTH_LONG).show();
                } else if (mobile.equalsIgnoreCase("")) {
                    Toast.makeText(getApplicationContext(), "Please Mobile Number", Toast.LENGTH_LONG).show();
                } else if (InterNetConnectivityCheck.isOnline(getApplicationContext())) {
                    // The dialog is assigned after the request is queued, which still comes before
                    // any callback, because Volley posts its callbacks to the main thread and they
                    // run only after this handler returns.
                    reset_Data(user, mobile);
                    progressDialog = new ProgressDialog(ResetpinActivity.this);
                    progressDialog.setMessage("Loading Please Wait.......");
                    progressDialog.show();
                } else {
                    Toast.makeText(getApplicationContext(), "No Internet", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.relative_register:
                Intent intent = new Intent(ResetpinActivity.this, RegisterActivity.class);
                startActivity(intent);
                break;
        }
    }

    private void hideKeyboard() {
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Any token from this activity's window can hide the keyboard, and the mobile field's
        // token is used here.
        inputManager.hideSoftInputFromWindow(reset_mobile.getWindowToken(), 0);
    }

    private void reset_Data(String user, String mobile) {
        RequestQueue queue = Volley.newRequestQueue(ResetpinActivity.this);
        // Both inputs are URL-encoded so separators in them cannot break the query string.
        String url = "http://topup-portal.example/androidapp_mobile_apinew/resetPin?username=" + Uri.encode(user) + "&mobileno=" + Uri.encode(mobile);
        // Only the part before '?' is logged, so the user name and mobile number stay out of the
        // log. indexOf always finds '?' here because the literal contains one.
        Log.e(TAG, "resetpn:url" + url.substring(0, url.indexOf('?')));
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                queue.stop();
                Log.e(TAG, "onResponse:login " + response);
                progressDialog.cancel();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String status = jsonObject.getString("status");
                    // The comparison ignores case, so "TRUE" also counts as success. A reply
                    // without "status" throws and goes to the catch.
                    if (status.equalsIgnoreCase("true")) {
                        // Both branches show whatever text the server put in "value1".
                        String pin = jsonObject.getString("value1");
                        Toast.makeText(getApplicationContext(), pin, Toast.LENGTH_LONG).show();
                        // Login is started on top of this screen, and this activity is not
                        // finished, so pressing Back returns here.
                        Intent intent = new Intent(ResetpinActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        String pin = jsonObject.getString("value1");
                        Toast.makeText(getApplicationContext(), pin, Toast.LENGTH_LONG).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "Something went wrong, please try again", Toast.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                queue.stop();
                progressDialog.cancel();
                Toast.makeText(getApplicationContext(), "Something went wrong, please try again", Toast.LENGTH_LONG).show();
            }
        }) {
        };

        // Each attempt waits 30000 ms before the default retry count and backoff multiplier apply.
        int socketTimeout = 30000;//30 seconds
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        stringRequest.setRetryPolicy(policy);
        queue.add(stringRequest);
    }
}
