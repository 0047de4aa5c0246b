/*
 * Lets a signed-in user set a new RpID. onClick checks that both fields are filled and match
 * ignoring case; then, if online, rpid_Data sends a changePin request with the stored credentials.
 * A true status deletes the saved preferences and opens LoginActivity, so the user must sign in
 * again. Any failure shows a toast and leaves the form as it is.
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.Galbetra.sivajyothi.Config.InterNetConnectivityCheck;
import com.Galbetra.sivajyothi.Config.Preferences;
import com.Galbetra.sivajyothi.Logins.LoginActivity;
import com.Galbetra.sivajyothi.R;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import org.json.JSONException;
import org.json.JSONObject;

public class NewRpIdCreateActivity extends AppCompatActivity implements View.OnClickListener {
    private static final String TAG = "NewRpIdCreateActivity";
    private static final String BASE_URL = "http://topup-api.example/androidapp_mobile_apinew/";
    ImageView back;
    TextView txt_top_header;
    EditText edit_rpidc,edit_c_rpid;
    Button bt_submit;
    private ProgressDialog progressDialog;

    /**
     * Loaded in onCreate with empty defaults and sent with the change request.
     */
    String user_n="";
    String password_n ="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_rp_id_create);
        user_n = Preferences.loadStringValue(getApplicationContext(), Preferences.user_name, "");
        password_n = Preferences.loadStringValue(getApplicationContext(), Preferences.user_password, "");
        back = findViewById(R.id.back);
        txt_top_header = findViewById(R.id.txt_top_header);
        txt_top_header.setText("Create New RpId");

        edit_rpidc = findViewById(R.id.edit_rpidc);
        edit_c_rpid = findViewById(R.id.edit_c_rpid);
        bt_submit = findViewById(R.id.bt_submit);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        bt_submit.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_submit:
                hideKeyboard();
                String newrpid = edit_rpidc.getText().toString();
                String c_newrpid = edit_c_rpid.getText().toString();


                // Checks run in order: new empty, confirm empty, then match. The match ignores
                // case, so "abc" and "ABC" pass, and the new field's text is what gets sent.
                if (newrpid.equalsIgnoreCase("")) {
                    Toast.makeText(getApplicationContext(), "Please Enter New RpId", Toast.LENGTH_LONG).show();
                } else if (c_newrpid.equalsIgnoreCase("")) {
                    Toast.makeText(getApplicationContext(), "Please Enter Confirm RpId", Toast.LENGTH_LONG).show();
                }else if (newrpid.equalsIgnoreCase(c_newrpid)){
                    if (InterNetConnectivityCheck.isOnline(getApplicationContext())) {
                        // rpid_Data only queues the request; Volley delivers the reply to the main
                        // thread after this handler returns, by which time progressDialog below
                        // has been assigned.
                        rpid_Data();
                        progressDialog = new ProgressDialog(this);
                        progressDialog.setMessage("Loading Please Wait.......");
                        progressDialog.show();
                    }else  {
                        Toast.makeText(getApplicationContext(), "No Internet", Toast.LENGTH_LONG).show();
                    }



                }

                else{
                    Toast.makeText(getApplicationContext(), "New RpId Confirm RpId Not Match", Toast.LENGTH_LONG).show();

                }

                break;


        }
    }

    private void rpid_Data() {
        RequestQueue queue = Volley.newRequestQueue(NewRpIdCreateActivity.this);
        // The pin is read from the field again at send time, and every part is URL-encoded.
        String url =BASE_URL+"changePin"+"?username=" + Uri.encode(user_n) + "&pwd=" + Uri.encode(password_n) + "&pin="+Uri.encode(edit_rpidc.getText().toString());


        // The log leaves out the password and pin.
        Log.e(TAG, "login_Data:url" + BASE_URL + "changePin?username=" + user_n);

        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        queue.stop();
                        Log.e(TAG, "onResponse:newrp " + response);
                        progressDialog.cancel();

                        try {
                            JSONObject jsonObject2 = new JSONObject(response);

                            String status = jsonObject2.getString("status");
                            if (status.equalsIgnoreCase("true")) {

                                Intent i = new Intent(NewRpIdCreateActivity.this.getApplicationContext(), LoginActivity.class);
                                // CLEAR_TOP removes activities above LoginActivity if it is
                                // already in the task.
                                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                Preferences.saveStringValue(getApplicationContext(),"status","failed");

                                // Runs only on success, so saved session data is deleted before
                                // the login screen opens.
                                Preferences.deleteSharedPreferences(NewRpIdCreateActivity.this.getApplicationContext());
                                startActivity(i);



                            }else{
                                // A non-true status, unreadable JSON and a network error all show
                                // this same toast.
                                Toast.makeText(getApplicationContext(), "RpId Changing Failed", Toast.LENGTH_LONG).show();
                            }





                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(getApplicationContext(), "RpId Changing Failed", Toast.LENGTH_LONG).show();
                        }


                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                queue.stop();


                progressDialog.cancel();
                Toast.makeText(getApplicationContext(), "RpId Changing Failed", Toast.LENGTH_LONG).show();
            }
        }) {

        };
        // 30-second timeout per attempt, with default retries and backoff.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                30000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        queue.add(stringRequest);
    }
    private void hideKeyboard() {
        InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

        // The confirm field's token hides the keyboard for the whole window.
        inputManager.hideSoftInputFromWindow(edit_c_rpid.getWindowToken(), 0);
    }
}
