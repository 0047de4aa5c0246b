/*
 * Moves an amount from the signed-in user's balance to another user id. onCreate reads the stored
 * credentials and an optional "others_userid" extra, which pre-fills the target id field. Tapping
 * submit checks both fields and the connection, and then transefer_Data sends a GET carrying the
 * credentials, the target id and the amount. A "status" of "true" shows a confirmation and opens
 * MainActivity, and any other status shows "Failed". An unparseable reply or a network error is
 * shown as an unknown transfer status that asks the user to check the balance.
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.Galbetra.sivajyothi.Config.InterNetConnectivityCheck;
import com.Galbetra.sivajyothi.Config.Preferences;
import com.Galbetra.sivajyothi.MainActivity;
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

public class RetailerBalanceTransferActivity extends AppCompatActivity implements View.OnClickListener {
    private static final String TAG = "RetailerBalanceTransfer";
    ImageView back;
    TextView txt_top_header;
    EditText edit_OthersId, edit_amount;
    Button bt_submit;
    private ProgressDialog progressDialog;
    /**
     * others_userid stays empty when the activity starts without the extra, and it is used only to
     * seed the input field.
     */
    String user_n = "", password_n = "", others_userid = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_retailer_balance_transfer);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The cast to String throws ClassCastException if the extra was stored as another
            // type.
            others_userid = (String) bundle.get("others_userid");
        }
        user_n = Preferences.loadStringValue(RetailerBalanceTransferActivity.this, Preferences.user_name, ""); //name key and default value
        password_n = Preferences.loadStringValue(RetailerBalanceTransferActivity.this, Preferences.user_password, ""); //password key and default value

        back = findViewById(R.id.back);
        txt_top_header = findViewById(R.id.txt_top_header);
        txt_top_header.setText("Retailer Balance Transfer");

        //=== input ===
        edit_OthersId = findViewById(R.id.edit_OthersId);
        edit_amount = findViewById(R.id.edit_amount);
        bt_submit = findViewById(R.id.bt_submit);

        // The target id is pre-filled but still editable, and the value sent is read from the
        // field at submit time.
        edit_OthersId.setText(others_userid);
        back.setOnClickListener(RetailerBalanceTransferActivity.this);
        bt_submit.setOnClickListener(RetailerBalanceTransferActivity.this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_submit:
                hideKeyboard();
                String oid = edit_OthersId.getText().toString();
                String amt = edit_amount.getText().toString();

                // The checks run in order, so only the first empty field is reported.
                if (oid.equalsIgnoreCase("")) {
                    Toast.makeText(getApplicationContext(), "Please Enter Others UserId", Toast.LENGTH_LONG).show();
                } else if (amt.equalsIgnoreCase("")) {
                    Toast.makeText(getApplicationContext(), "Please Enter Amount", Toast.LENGTH_LONG).show();
                } else if (InterNetConnectivityCheck.isOnline(getApplicationContext())) {
                    // The dialog is assigned after the request is queued, but Volley runs its
                    // callbacks on the main thread only after this handler returns, so
                    // progressDialog is already set when they cancel it.
                    transefer_Data(oid, amt);
                    progressDialog = new ProgressDialog(RetailerBalanceTransferActivity.this);
                    progressDialog.setMessage("Loading Please Wait.......");
                    progressDialog.show();
                } else {
                    Toast.makeText(getApplicationContext(), "No Internet", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.back:
                finish();
                break;
        }
    }

    private void hideKeyboard() {
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(edit_amount.getWindowToken(), 0);
    }


    private void transefer_Data(String oid, String amt) {
        RequestQueue queue = Volley.newRequestQueue(RetailerBalanceTransferActivity.this);
        // The target id is read from the field again rather than from the oid argument, and both
        // hold the same text at call time. Every value is URL-encoded.
        String url = "http://topup-portal.example/androidapp_mobile_apinew/addBalance?username=" + Uri.encode(user_n) +
                "&pwd=" + Uri.encode(password_n) + "&OthersId=" + Uri.encode(edit_OthersId.getText().toString()) + "&amount=" + Uri.encode(amt);
        // Only the target id and the amount are logged, not the credentials.
        Log.e(TAG, "retailer_rechrge_Data:OthersId " + edit_OthersId.getText().toString() + " amount " + amt);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                queue.stop();
                Log.e(TAG, "onResponse:t" + response);
                progressDialog.cancel();
                try {
                    JSONObject jObj = new JSONObject(response);
                    String status = jObj.getString("status");
                    // The comparison ignores case. A missing "status" throws and goes to the
                    // catch, which reports an unknown status rather than "Failed".
                    if (status.equalsIgnoreCase("true")) {
                        Toast.makeText(getApplicationContext(), "Transfer Balance", Toast.LENGTH_LONG).show();
                        // MainActivity is started on top, and this activity is not finished, so it
                        // stays in the back stack.
                        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                        startActivity(intent);
                    } else {
                        Toast.makeText(getApplicationContext(), "Failed", Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A reply that is not JSON or has no status field cannot confirm either
                    // outcome, so the user is asked to check the balance.
                    Toast.makeText(getApplicationContext(), "Transfer status unknown, please check your balance", Toast.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                queue.stop();
                progressDialog.cancel();
                Toast.makeText(getApplicationContext(), "Transfer status unknown, please check your balance", Toast.LENGTH_LONG).show();
            }
        }) {
        };

        // 3000000 ms is 3000 seconds, or 50 minutes per attempt, before the default retry count
        // and backoff multiplier apply.
        int socketTimeout = 3000000;//timeout in milliseconds
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        stringRequest.setRetryPolicy(policy);
        queue.add(stringRequest);
    }

}
