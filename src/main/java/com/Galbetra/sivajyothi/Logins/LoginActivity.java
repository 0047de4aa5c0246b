/*
 * Signs a user in against a remote authentication service and opens the main screen on success.
 * onCreate binds the form, loads a remote logo with Picasso and routes all four clickable views to
 * onClick. The login button requires a user name, password and pin, and when the device is online
 * login_Data sends a GET request while a progress dialog is shown. The other three views open the
 * registration, password reset and pin reset screens. A true status saves the three values to
 * Preferences and starts MainActivity, while any other status shows the server's message.
 */
package com.Galbetra.sivajyothi.Logins;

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

import com.Galbetra.sivajyothi.Activitys.Forgetpw;
import com.Galbetra.sivajyothi.Activitys.ResetpinActivity;
import com.Galbetra.sivajyothi.Config.InterNetConnectivityCheck;
import com.Galbetra.sivajyothi.Config.Preferences;
import com.Galbetra.sivajyothi.MainActivity;
import com.Galbetra.sivajyothi.R;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.squareup.picasso.Picasso;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends AppCompatActivity implements View.OnClickListener {
private static final String TAG = "LoginActivity";
    EditText edit_user, edit_password, edit_rpin;
    Button bt_login;
    RelativeLayout relative_register, relative_reset, relative_resetpin;
    ImageView img_splash;
    /**
     * A new dialog is created for each login attempt and cancelled by whichever callback finishes
     * the request.
     */
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        edit_user = findViewById(R.id.edit_user);
        edit_password = findViewById(R.id.edit_password);
        // The pin is the third required input and is saved as user_rpid after a successful login.
        edit_rpin = findViewById(R.id.edit_rpin);
        bt_login = findViewById(R.id.bt_login);
        relative_register = findViewById(R.id.relative_register);
        relative_reset = findViewById(R.id.relative_reset);
        relative_resetpin = findViewById(R.id.relative_resetpin);
        img_splash=findViewById(R.id.img_splash);
        Picasso.with(this)
                .load("http://service.example/images/logo.png")
                .into(img_splash);

        bt_login.setOnClickListener(this);
        relative_register.setOnClickListener(this);
        relative_reset.setOnClickListener(this);
        relative_resetpin.setOnClickListener(this);

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_login:
                hideKeyboard();
                String user_name = edit_user.getText().toString();
                String user_password = edit_password.getText().toString();
                String rpid = edit_rpin.getText().toString();

                // equalsIgnoreCase("") is true only for an empty string, so a value of only spaces
                // passes these checks and is sent as typed. Fields are checked in order, so only
                // the first empty one is reported.
                if (user_name.equalsIgnoreCase("")) {
                    Toast.makeText(getApplicationContext(), "Please Enter User Name", Toast.LENGTH_LONG).show();
                } else if (user_password.equalsIgnoreCase("")) {
                    Toast.makeText(getApplicationContext(), "Please Enter Password", Toast.LENGTH_LONG).show();
                } else if (rpid.equalsIgnoreCase("")) {
                    Toast.makeText(getApplicationContext(), "Please Enter RpId", Toast.LENGTH_LONG).show();
                } else {
                    // The request is queued before the dialog exists. This works because Volley
                    // delivers callbacks on the main thread, which cannot run them until onClick
                    // returns.
                    if (InterNetConnectivityCheck.isOnline(getApplicationContext())) {
                        login_Data(user_name, user_password, rpid);
                        progressDialog = new ProgressDialog(LoginActivity.this);
                        progressDialog.setMessage("Loading Please Wait.......");
                        progressDialog.show();
                    } else {
                        Toast.makeText(getApplicationContext(), "No Internet", Toast.LENGTH_LONG).show();
                    }

                }
                break;
            case R.id.relative_register:
                Intent intent_regiter = new Intent(LoginActivity.this, RegisterActivity.class);
                startActivity(intent_regiter);
                break;
            case R.id.relative_reset:
                Intent intent_reset = new Intent(LoginActivity.this, Forgetpw.class);
                startActivity(intent_reset);
                break;
            case R.id.relative_resetpin:
                Intent intent_resetpin = new Intent(LoginActivity.this, ResetpinActivity.class);
                startActivity(intent_resetpin);
                break;
            default:
                break;

        }
    }

    /**
     * Closes the soft keyboard through the password field's window token, which belongs to the
     * same activity window as all three inputs.
     */
    private void hideKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(edit_password.getWindowToken(), InputMethodManager.RESULT_UNCHANGED_SHOWN);
    }
    /**
     * Sends one GET request with the credentials in the query string and handles the reply through
     * the listeners below. The caller is the one that shows the progress dialog.
     */
    private void login_Data(final String user_n, final String password_n, final String rpid) {
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        String url_login = "http://service.example/androidapp_mobile_apinew/authentication?username=" + Uri.encode(user_n)+"&pwd=" + Uri.encode(password_n)+"&rpin=" + Uri.encode(rpid);
        // password and pin are masked before logging
        Log.e(TAG, "login_Data:url" + url_login.replace("&pwd=" + Uri.encode(password_n), "&pwd=***").replace("&rpin=" + Uri.encode(rpid), "&rpin=***"));
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url_login, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                requestQueue.stop();
                Log.e(TAG, "onResponse:login " + response);
                progressDialog.cancel();
                try {
                    JSONObject jObject = new JSONObject(response);
                    // A reply without a status key throws and falls through to the generic error
                    // toast.
                    String status = jObject.getString("status");
                    // The comparison ignores case, so a status of "True" also counts as success.
                    if (status.equalsIgnoreCase("true")) {
                        // Other screens read these saved values later and send them with their own
                        // requests, as the plan fragment does with user_name and user_password.
                        Preferences.saveStringValue(LoginActivity.this,Preferences.user_name,user_n);
                        Preferences.saveStringValue(LoginActivity.this,Preferences.user_password,password_n);
                        Preferences.saveStringValue(LoginActivity.this,Preferences.user_rpid,rpid);
                        Intent intent1 = new Intent(getApplicationContext(), MainActivity.class);
                        startActivity(intent1);
                    } else {
                        // On failure the server's text is read from value1. If that key is
                        // missing, the JSONException leads to the generic toast instead.
                        String message = jObject.getString("value1");
                        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "Something went wrong, please try again", Toast.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                requestQueue.stop();
                progressDialog.cancel();
                Toast.makeText(getApplicationContext(), "Something went wrong, please try again", Toast.LENGTH_LONG).show();
            }
        }) {

        };
        // Gives each attempt 30000 ms before it times out, using the library's default retry count
        // and backoff multiplier.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(stringRequest);

    }
    /**
     * Goes to the home screen instead of returning to an earlier screen. super finishes this
     * activity, then a HOME intent in a new task brings the launcher forward.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }
}
