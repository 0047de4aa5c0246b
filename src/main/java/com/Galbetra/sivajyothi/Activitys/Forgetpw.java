/*
 * Handles a password reset. It collects a user name and mobile number, checks that both are filled
 * in and that the device is online, then sends them to the server's reset endpoint while a
 * progress dialog is shown. The server's value1 text appears as a toast in both outcomes, and only
 * a "true" status opens LoginActivity. The register area opens RegisterActivity instead.
 */
package com.Galbetra.sivajyothi.Activitys;

import android.app.ProgressDialog;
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

public class Forgetpw extends AppCompatActivity implements View.OnClickListener {
    private static final String TAG = "Forgetpw";
    EditText edit_user, reset_mobile;
    Button bt_login;
    RelativeLayout relative_register;
    ImageView img_splash;
    /**
     * Created in onClick and cancelled by both listeners in reset_Data.
     */
    private ProgressDialog progressDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgetpw);

        edit_user = findViewById(R.id.edit_user);
        reset_mobile = findViewById(R.id.reset_mobile);
        bt_login = findViewById(R.id.bt_login);
        relative_register = findViewById(R.id.relative_register);
        img_splash = findViewById(R.id.img_splash);

        bt_login.setOnClickListener(this);
        relative_register.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.bt_login:

                hideKeyboard();

                String user_id = edit_user.getText().toString();
                String mobile_no = reset_mobile.getText().toString();

                // The user name is checked first, so when both fields are empty only the user name
                // message appears.
                if (user_id.equalsIgnoreCase("")){
                    Toast.makeText(getApplicationContext(),"Please Enter User Name",Toast.LENGTH_LONG).show();
                }
                else if (mobile_no.equalsIgnoreCase("")){
                    Toast.makeText(getApplicationContext(),"Please Mobile Number",Toast.LENGTH_LONG).show();
                }


                else {

                    if (InterNetConnectivityCheck.isOnline(getApplicationContext())){

                        // The request is queued before the progress dialog is created. Volley
                        // posts its responses to the main thread, so they run after this click
                        // handler returns and progressDialog has been assigned.
                        reset_Data(user_id, mobile_no);

                        progressDialog = new ProgressDialog(this);
                        progressDialog.setMessage("Loading Please Wait.......");
                        progressDialog.show();

                    }else {
                        Toast.makeText(getApplicationContext(),"No Internet",Toast.LENGTH_LONG).show();
                    }




                }

                break;

            case R.id.relative_register:
                Intent intent = new Intent(Forgetpw.this, RegisterActivity.class);
                startActivity(intent);
                break;
        }

    }
    private void hideKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
        // Uses reset_mobile's window token to close the soft keyboard for the whole window.
        inputMethodManager.hideSoftInputFromWindow(reset_mobile.getWindowToken(), 0);
    }

    private void reset_Data(final String user_id, final String mobile_no) {
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        // Both values are URI-encoded so spaces or & characters cannot break the query.
        String url = "http://topup-portal.example/androidapp_mobile_apinew/resetPw?username="+Uri.encode(user_id)+"&mobileno="+Uri.encode(mobile_no);
        // Only the part before '?' is logged, so the user name and mobile number stay out of the
        // log.
        Log.e(TAG, "fotgot:url"+url.substring(0, url.indexOf('?')) );
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Each reset builds its own queue, which is stopped here once its single
                        // request completes.
                        requestQueue.stop();
                        Log.e(TAG, "onResponse:forgot_rp "+response );
                        progressDialog.cancel();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String status = jsonObject.getString("status");
                            // value1 is toasted in both branches, and only a "true" status moves
                            // on to LoginActivity; a missing value1 throws into the catch and
                            // shows the generic message.
                            if (status.equalsIgnoreCase("true")){
                                String value1 = jsonObject.getString("value1");
                                Toast.makeText(getApplicationContext(),value1,Toast.LENGTH_LONG).show();
                                Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                                startActivity(intent);

                            }else {
                                String value1 = jsonObject.getString("value1");
                                Toast.makeText(getApplicationContext(),value1,Toast.LENGTH_LONG).show();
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
        // Passed as the initial timeout in milliseconds, together with Volley's default retry
        // count and backoff multiplier.
        int socketTimeout = 3000000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        stringRequest.setRetryPolicy(policy);
        requestQueue.add(stringRequest);

    }
}
