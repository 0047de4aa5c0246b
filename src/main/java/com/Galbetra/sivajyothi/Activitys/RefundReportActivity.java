/*
 * Lets the user pick a date and look up one refund record for that date. Tapping the date text
 * opens DatePickerFragment, whose dialog calls back into onDateSet on this activity; onDateSet
 * formats the choice as dd-MM-yyyy into date_n and shows it. Tapping search needs a chosen date
 * and a connection, and then search_Data sends a GET with the stored credentials and the date and
 * fills the result card's text views from the top-level JSON object. A reply that lacks any
 * expected field is reported as no refund found.
 */
package com.Galbetra.sivajyothi.Activitys;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.ProgressDialog;
import android.icu.util.Calendar;
import android.os.Build;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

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

import java.text.SimpleDateFormat;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnDateSetListener because DatePickerFragment casts its host activity to that
 * interface, and any host without it would make that cast throw ClassCastException.
 */
public class RefundReportActivity extends AppCompatActivity implements View.OnClickListener, DatePickerDialog.OnDateSetListener {
    private static final String TAG = "RefundReportActivity";
    ImageView back, img_search;
    TextView txt_top_header, txt_no_data, txt_number; //=== refund ===
    TextView txt_recharge_id, txt_transaction_type, txt_payment_id, txt_payment_type, txt_credit_amount, txt_debit_amount, txt_balance, txt_description;
    CardView result_card;
    /**
     * date_n stays empty until a date is picked, and the search branch refuses to send a request
     * while it is empty.
     */
    String date_n = "", user_n = "", password_n = "";
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund_report);
        user_n = Preferences.loadStringValue(RefundReportActivity.this, Preferences.user_name, ""); //name key and default value
        password_n = Preferences.loadStringValue(RefundReportActivity.this, Preferences.user_password, ""); //password key and default value

        back = findViewById(R.id.back);
        txt_top_header = findViewById(R.id.txt_top_header);
        txt_top_header.setText("Refund Report");

        //=== card ===
        txt_no_data = findViewById(R.id.txt_no_data);
        txt_number = findViewById(R.id.txt_number);
        img_search = findViewById(R.id.img_search);

        //=== data card ===
        result_card = findViewById(R.id.result_card);
        txt_recharge_id = findViewById(R.id.txt_recharge_id);
        txt_transaction_type = findViewById(R.id.txt_transaction_type);
        txt_payment_id = findViewById(R.id.txt_payment_id);
        txt_payment_type = findViewById(R.id.txt_payment_type);
        txt_credit_amount = findViewById(R.id.txt_credit_amount);
        txt_debit_amount = findViewById(R.id.txt_debit_amount);
        txt_balance = findViewById(R.id.txt_balance);
        txt_description = findViewById(R.id.txt_description);

        back.setOnClickListener(RefundReportActivity.this);
        img_search.setOnClickListener(RefundReportActivity.this);
        txt_number.setOnClickListener(RefundReportActivity.this);
    }

    @Override
    public void onClick(View view) {
        // Dispatches by view id for the three views registered as listeners in onCreate.
        switch (view.getId()) {
            case R.id.txt_number:
                // Uses the framework getFragmentManager because DatePickerFragment extends
                // android.app.DialogFragment, not the support-library fragment.
                DialogFragment fragment = new DatePickerFragment();
                fragment.show(getFragmentManager(), "Date Picker");
                break;
            case R.id.img_search:
                if (date_n.equalsIgnoreCase("")) {
                    Toast.makeText(getApplicationContext(), "Please Select Date", Toast.LENGTH_LONG).show();
                } else if (InterNetConnectivityCheck.isOnline(getApplicationContext())) {
                    // The request is queued before the dialog is assigned, but Volley delivers its
                    // callbacks on the main thread only after this click handler returns, so
                    // progressDialog is already set when they cancel it.
                    search_Data();
                    progressDialog = new ProgressDialog(RefundReportActivity.this);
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

    /**
     * Marked for API 24 and above because it uses android.icu.util.Calendar.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    @SuppressLint("SetTextI18n")
    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        Calendar calendar = Calendar.getInstance();
        // DatePicker passes a zero-based month, the same convention Calendar.set uses, so picking
        // day 5 with month 2 gives "05-03-" followed by the four-digit year.
        calendar.set(year, month, dayOfMonth);
        // This dd-MM-yyyy text is exactly what is sent as the date parameter, so changing the
        // pattern changes what the server receives.
        date_n = new SimpleDateFormat("dd-MM-yyyy").format(calendar.getTime());
        txt_number.setText(date_n);
    }

    @SuppressLint("SetTextI18n")
    private void search_Data() {
        // The card becomes visible as soon as a search starts, so it still shows the previous
        // result's text until the new reply replaces it.
        result_card.setVisibility(View.VISIBLE);
        RequestQueue queue = Volley.newRequestQueue(RefundReportActivity.this);
        // All three values are URL-encoded so separators inside them stay part of their own
        // parameter.
        String url = "http://topup-portal.example/mobile/refund_report?username=" + Uri.encode(user_n) + "&pwd=" + Uri.encode(password_n) + "&date=" + Uri.encode(date_n);
        Log.e(TAG, "rechrge_Data:date " + date_n);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                queue.stop();
                Log.e(TAG, "onResponse:rurl" + response);
                progressDialog.cancel();
                try {
                    // The reply is read as one flat object. Every getString runs before any
                    // setText, so a missing key shows "No Refund Found" and leaves the card's
                    // previous text unchanged.
                    JSONObject jsonObject = new JSONObject(response);
                    String payment_id = jsonObject.getString("payment_id");
                    String recharge_id = jsonObject.getString("recharge_id");
                    String transaction_type = jsonObject.getString("transaction_type");
                    String payment_type = jsonObject.getString("payment_type");
                    String description = jsonObject.getString("description");
                    String credit_amount = jsonObject.getString("credit_amount");
                    String debit_amount = jsonObject.getString("debit_amount");
                    String balance = jsonObject.getString("balance");

                    txt_recharge_id.setText("Recharge Id: " + recharge_id);
                    txt_transaction_type.setText("Transaction Type: " + transaction_type);
                    txt_payment_id.setText("Payment ID: " + payment_id);
                    txt_payment_type.setText("Payment Type: " + payment_type);
                    txt_credit_amount.setText("Credit Amount: " + credit_amount);
                    txt_debit_amount.setText("Debit Amount: " + debit_amount);
                    txt_balance.setText("Balance: " + balance);
                    txt_description.setText("Description: " + description);
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "No Refund Found", Toast.LENGTH_LONG).show();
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

    /**
     * Must be public and static so the framework can create it again through its no-argument
     * constructor, for example after a rotation.
     */
    public static class DatePickerFragment extends DialogFragment {
        @RequiresApi(api = Build.VERSION_CODES.N)
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Use the current date as the default date in the picker
            final Calendar c = Calendar.getInstance();
            // The picker opens on the current date, and the chosen date goes to the host activity,
            // cast to OnDateSetListener.
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);
            // Create a new instance of DatePickerDialog and return it
            return new DatePickerDialog(getActivity(), (DatePickerDialog.OnDateSetListener) getActivity(), year, month, day);
        }
    }
}
