/*
 * Shows the signed-in user's recharge history as a scrolling list fetched from a remote endpoint.
 * onCreate reads the stored user name and password from Preferences, wires the views, and starts a
 * fetch when the device is online; tapping the refresh text runs the same fetch again.
 * transections_Data sends a GET with the credentials as query parameters, parses the
 * "dashboard_content" array into RechargeTransectionModel items held in transaction_list, and
 * hands that list to a new RechargeTransectionAdapter. The progress dialog opened before each
 * request is cancelled in both the success and the error callback.
 */
package com.Galbetra.sivajyothi.Activitys;

import android.app.ProgressDialog;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Galbetra.sivajyothi.AdaptersandModels.Transections.RechargeTransectionAdapter;
import com.Galbetra.sivajyothi.AdaptersandModels.Transections.RechargeTransectionModel;
import com.Galbetra.sivajyothi.Config.InterNetConnectivityCheck;
import com.Galbetra.sivajyothi.Config.Preferences;
import com.Galbetra.sivajyothi.R;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RechargeTransectionsActivity extends AppCompatActivity {
    private static final String TAG = "RechargeTransectionsAct";
    ImageView back;
    TextView txt_refresh, txt_top_header, txt_no_data;
    LinearLayoutManager layoutManager;
    /**
     * Rebuilt on every fetch: it is cleared when a response arrives, refilled from the JSON, and
     * then passed to a new adapter.
     */
    private List<RechargeTransectionModel> transaction_list;
    RecyclerView recyclerview;
    private RechargeTransectionAdapter transactionAdapter;
    private ProgressDialog progressDialog;
    /**
     * Loaded once in onCreate and sent with every fetch, so a credential change only takes effect
     * after the activity is created again.
     */
    String user_n = "", password_n = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_transections);
        user_n = Preferences.loadStringValue(RechargeTransectionsActivity.this, Preferences.user_name, ""); //name key and default value
        password_n = Preferences.loadStringValue(RechargeTransectionsActivity.this, Preferences.user_password, ""); //password key and default value

        back = findViewById(R.id.back);
        txt_refresh = findViewById(R.id.txt_refresh);
        txt_top_header = findViewById(R.id.txt_top_header);
        txt_no_data = findViewById(R.id.txt_no_data);
        txt_top_header.setText("Recharge Transactions");
        txt_refresh.setVisibility(View.VISIBLE);

        recyclerview = findViewById(R.id.recyclerview);
        recyclerview.setNestedScrollingEnabled(false);
        // Tells RecyclerView that changes to the items do not change its own size, so it can skip
        // re-measuring itself on updates.
        recyclerview.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getApplicationContext());

        recyclerview.setLayoutManager(layoutManager);
        transaction_list = new ArrayList<RechargeTransectionModel>();

        // A fetch runs only when online; otherwise the list stays empty until the user taps
        // refresh.
        if (InterNetConnectivityCheck.isOnline(getApplicationContext())) {
            transections_Data();
        } else {
            Toast.makeText(getApplicationContext(), "No Internet", Toast.LENGTH_LONG).show();
        }

        txt_refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (InterNetConnectivityCheck.isOnline(getApplicationContext())) {
                    transections_Data();
                } else {
                    Toast.makeText(getApplicationContext(), "No Internet", Toast.LENGTH_LONG).show();
                }
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void transections_Data() {
        // Each call creates a new dialog, and the field points at the latest one, which is the one
        // both callbacks cancel.
        progressDialog = new ProgressDialog(RechargeTransectionsActivity.this);
        progressDialog.setMessage("Loading Please Wait.......");
        progressDialog.show();
        // The credentials are URL-encoded so characters such as & or = in a password stay inside
        // their own parameter.
        String url = "http://topup-portal.example/androidapp_mobile_apinew/getTransaction?username=" + Uri.encode(user_n) + "&pwd=" + Uri.encode(password_n);
        // Each fetch gets its own queue, and both callbacks stop it once the single request has
        // finished so its worker threads do not keep running.
        RequestQueue queue = Volley.newRequestQueue(getApplicationContext());
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                queue.stop();
                // Clearing first keeps a refresh from appending the new rows after the previous
                // ones.
                transaction_list.clear();
                Log.e(TAG, "onResponse:orders " + response);
                progressDialog.cancel();
                try {
                    JSONObject jObj = new JSONObject(response);
                    JSONArray jsonArray = jObj.getJSONArray("dashboard_content");
                    Log.e(TAG, "onResponse:jsonArray " + jsonArray);
                    // An empty array hides the list and shows the no-data text, but the adapter
                    // below is still set, with an empty list.
                    if (jsonArray.length() == 0) {
                        recyclerview.setVisibility(View.INVISIBLE);
                        txt_no_data.setVisibility(View.VISIBLE);
                    } else {
                        recyclerview.setVisibility(View.VISIBLE);
                        txt_no_data.setVisibility(View.GONE);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject transactionData = jsonArray.getJSONObject(i);
                            // getString throws JSONException when any of these keys is missing,
                            // which jumps to the catch and skips setting the adapter for this
                            // response.
                            String recharge_id = transactionData.getString("recharge_id");
                            String company = transactionData.getString("company");
                            String Number = transactionData.getString("Number");
                            String amount = transactionData.getString("amount");
                            String Date = transactionData.getString("Date");
                            String recharge_status = transactionData.getString("recharge_status");
                            String balance = transactionData.getString("balance");
                            RechargeTransectionModel lm = new RechargeTransectionModel();
                            lm.setRecharge_id(recharge_id);
                            lm.setCompany(company);
                            lm.setNumber(Number);
                            lm.setAmount(amount);
                            lm.setDate(Date);
                            lm.setRecharge_status(recharge_status);
                            lm.setBalance(balance);

                            transaction_list.add(lm);
                        }
                    }
                    //=== set to adapter ===
                    transactionAdapter = new RechargeTransectionAdapter(transaction_list, getApplicationContext());
                    // A new adapter is attached on every successful response instead of notifying
                    // the existing one of changes.
                    recyclerview.setAdapter(transactionAdapter);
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
        // Each attempt waits 90000 ms, and DefaultRetryPolicy then retries up to its default
        // count, growing the timeout by its default backoff multiplier.
        int socketTimeout = 90000;//90 seconds
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        stringRequest.setRetryPolicy(policy);
        queue.add(stringRequest);
    }
}
