/*
 * Registers a new business account with a remote service and returns to the login screen on
 * success. onCreate binds the form, loads a remote logo with Picasso and routes both clickable
 * views to onClick. The register button requires a business name, mobile number and email, and it
 * checks the email with isEmailValid. When the device is online, register_Data sends a GET request
 * while a progress dialog is shown. A true status opens LoginActivity, any other status shows the
 * server's message, and network errors show a generic toast.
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

import com.Galbetra.sivajyothi.Config.InterNetConnectivityCheck;
import com.Galbetra.sivajyothi.R;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.squareup.picasso.Picasso;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterActivity extends AppCompatActivity implements View.OnClickListener {
    private static final String TAG = "RegisterActivity";
    EditText edit_username, edit_mobile, edit_email;
    Button bt_register;
    RelativeLayout relative_login;
    ImageView img_splash;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);

        edit_username = findViewById(R.id.edit_username);
        edit_mobile = findViewById(R.id.edit_mobile);
        edit_email = findViewById(R.id.edit_email);
        bt_register = findViewById(R.id.bt_register);
        relative_login = findViewById(R.id.relative_login);
        img_splash = findViewById(R.id.img_splash);
        Picasso.with(this)
                .load("http://service.example/images/logo.png")
                .into(img_splash);

        bt_register.setOnClickListener(this);
        relative_login.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_register:
                hideKeyboard();
                String user_name = edit_username.getText().toString();
                String user_mobile = edit_mobile.getText().toString();
                String user_email = edit_email.getText().toString();

                // Fields are checked in order, so only the first empty one is reported. A value of
                // only spaces passes this check.
                if (user_name.equalsIgnoreCase("")) {
                    Toast.makeText(getApplicationContext(), "Please Enter UserName", Toast.LENGTH_LONG).show();
                } else if (user_mobile.equalsIgnoreCase("")) {
                    Toast.makeText(getApplicationContext(), "Please Enter Mobile", Toast.LENGTH_LONG).show();
                } else if (user_email.equalsIgnoreCase("")) {
                    Toast.makeText(getApplicationContext(), "Please Enter Email", Toast.LENGTH_LONG).show();
                } else {
                    // Reads the email field again instead of using user_email, but both hold the
                    // same text at this point.
                    if (isEmailValid(edit_email.getText().toString())) {
                        // As on the login screen, the request is queued before the dialog is
                        // created. This is fine because Volley delivers its callbacks on the main
                        // thread after onClick returns.
                        if (InterNetConnectivityCheck.isOnline(getApplicationContext())) {
                            register_Data(user_name, user_mobile, user_email);
                            progressDialog = new ProgressDialog(RegisterActivity.this);
                            progressDialog.setMessage("Loading Please Wait.......");
                            progressDialog.show();
                        } else {
                            Toast.makeText(getApplicationContext(), "No Internet", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), "Please Enter Correct Email", Toast.LENGTH_LONG).show();
                    }

                }

                break;
            case R.id.relative_login:
                Intent intent = new Intent(RegisterActivity.this, LoginActivity.class);
                startActivity(intent);
                break;
            default:
                break;

        }
    }

    public static boolean isEmailValid(String email) {
        Pattern VALID_EMAIL_ADDRESS_REGEX =
                Pattern.compile("^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,}$", Pattern.CASE_INSENSITIVE);
        Matcher matcher = VALID_EMAIL_ADDRESS_REGEX.matcher(email);
        return matcher.matches();
    }

    private void hideKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(edit_email.getWindowToken(), InputMethodManager.RESULT_UNCHANGED_SHOWN);
    }

    /**
     * Sends the business name, mobile number and email as URI-encoded query parameters in one GET
     * request. The caller is the one that shows the progress dialog.
     */
    private void register_Data(final String user_name, final String mobile, final String email) {
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        String url_login = "http://service.example/appregister?businessname=" + Uri.encode(user_name) + "&mobilenumber=" + Uri.encode(mobile) + "&email=" + Uri.encode(email);
        Log.e(TAG, "login_Data:url" + url_login.substring(0, url_login.indexOf('?')));
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url_login, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                requestQueue.stop();
                Log.e(TAG, "onResponse:login " + response);
                progressDialog.cancel();
                try {
                    JSONObject jObject = new JSONObject(response);
                    // A reply without a status key throws and shows the generic toast.
                    String status = jObject.getString("status");
                    if (status.equalsIgnoreCase("true")) {
                        // Success only opens the login screen. The entered values are not saved
                        // anywhere here.
                        Intent intent1 = new Intent(getApplicationContext(), LoginActivity.class);
                        startActivity(intent1);
                    } else {

                        // Unlike the login reply, the failure text here is read from the message
                        // key.
                        String message = jObject.getString("message");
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
                // Runs once the request fails for good. It stops the queue and closes the dialog
                // just as a success does, then shows a generic toast.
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
}
