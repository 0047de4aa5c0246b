/*
 * Runs the electricity bill recharge screen. It reads the operator name and code from the
 * launching intent and the stored login credentials, then shows the account balance fetched from
 * the server. The user can pick a plan amount from a dialog fragment or type one, and then submit
 * the recharge. A submission passes through onClick validation, then picked_dialog for
 * confirmation and RpID entry, then recharge_Data for the network call, and ends in toast_dialog,
 * which returns to MainActivity. The fields set in onCreate are read by each later step, and the
 * shared dialog field lets recharge_Data close the confirmation dialog.
 */
package com.Galbetra.sivajyothi.Activitys;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.Galbetra.sivajyothi.Config.InterNetConnectivityCheck;
import com.Galbetra.sivajyothi.Config.Preferences;
import com.Galbetra.sivajyothi.Fragments.ElecticityPlansFragment;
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

public class ElecticityBillRechargeActivity extends AppCompatActivity implements View.OnClickListener {
    private static final String TAG = "ElecticityBillRechargeA";
    /**
     * Obtained when the activity object is constructed; used only to show the plans dialog
     * fragment from onClick.
     */
    FragmentManager fm = getSupportFragmentManager();
    Button bt_plans,bt_submit;
    ImageView back;
    TextView txt_top_header,txt_balance,txt_network_name;
    EditText edit_service_n,edit_amount;

    /**
     * Empty defaults stay in place when the intent carries no extras; rs_amount and des_name are
     * set only by the plans fragment callback.
     */
    String network_n="",network_code="",user_n="",password_n="",user_rpid="",rs_amount="",des_name="";
    private ProgressDialog progressDialog;


    /**
     * dialog holds the confirmation dialog so recharge_Data and the cancel button can dismiss it;
     * dialog3 holds the result popup.
     */
    AlertDialog dialog,dialog3;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_electicity_bill_recharge);

        // Bundle.get returns Object, so each value is cast to String; a key absent from present
        // extras yields null rather than the empty default.
        Bundle extras = getIntent().getExtras(); // get Bundle object
        if (extras != null) {
            network_n = (String) extras.get("network_n");
            network_code = (String) extras.get("code");
        }

        // Values saved at login, with empty strings when nothing is stored; user_rpid is later
        // compared with the RpID typed in the confirmation dialog.
        user_n = Preferences.loadStringValue(this,Preferences.user_name,"");
        password_n = Preferences.loadStringValue(this,Preferences.user_password,"");
        user_rpid = Preferences.loadStringValue(this,Preferences.user_rpid,"");

        back = findViewById(R.id.back);
        txt_top_header = findViewById(R.id.txt_top_header);
        txt_top_header.setText("Electricity Recharge");
        txt_balance = findViewById(R.id.txt_balance);
        txt_network_name = findViewById(R.id.txt_network_name);
        edit_service_n = findViewById(R.id.edit_service_n);
        edit_amount = findViewById(R.id.edit_amount);
        bt_plans = findViewById(R.id.bt_plans);
        bt_submit = findViewById(R.id.bt_submit);


        txt_network_name.setText(network_n);
        Log.e(TAG, "onCreate: "+network_code );

        back.setOnClickListener(this);
        bt_plans.setOnClickListener(this);
        bt_submit.setOnClickListener(this);

        // A new queue is built for this one request and stopped in both listeners once it
        // finishes.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        // Query values are URI-encoded so characters such as & or spaces in the name or password
        // cannot split the query string.
        String url = "http://topup-portal.example/androidapp_mobile_apinew/balance?username="+Uri.encode(user_n)+"&pwd="+Uri.encode(password_n);
        // The log swaps the encoded password parameter for asterisks before printing the URL.
        Log.e(TAG, "balance:url"+url.replace("&pwd="+Uri.encode(password_n), "&pwd=***") );
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        requestQueue.stop();
                        Log.e(TAG, "onResponse:balance "+response );
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String status = jsonObject.getString("status");
                            // The balance label changes only when status equals "true", ignoring
                            // case; any other status leaves the layout's text, and malformed JSON
                            // is only printed.
                            if (status.equalsIgnoreCase("true")){
                                String balance = jsonObject.getString("balance");
                                txt_balance.setText("Your Balance: ₹"+balance);

                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                requestQueue.stop();

            }
        }) {

        };
        int socketTimeout = 30000;//30 seconds
        // Applies the 30-second timeout with Volley's default retry count and backoff multiplier.
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        stringRequest.setRetryPolicy(policy);
        requestQueue.add(stringRequest);

    }

    @Override
    public void onClick(View v) {
        // Dispatches the three views registered in onCreate by their resource ids.
        switch (v.getId()){
            case R.id.back:
                finish();
                break;
            case R.id.bt_plans:

                String s_number =  edit_service_n.getText().toString();

                // The empty check runs before the length check, so a blank field gets the first
                // message; a trimmed entry such as "12345" (5 characters, under 10) gets the
                // second.
                if (s_number.equalsIgnoreCase("")){
                    Toast.makeText(getApplicationContext(),"Please Enter Service Number",Toast.LENGTH_LONG).show();
                }  else if (edit_service_n.getText().toString().trim().length()<10){
                    Toast.makeText(getApplicationContext(),"Please Enter Correct Mobile Number",Toast.LENGTH_LONG).show();
                }else {

                    // The operator and service number are written to preferences before the plans
                    // fragment opens.
                    Preferences.saveStringValue(ElecticityBillRechargeActivity.this, Preferences.network, network_n);
                    Preferences.saveStringValue(ElecticityBillRechargeActivity.this, Preferences.network_code, network_code);
                    Preferences.saveStringValue(ElecticityBillRechargeActivity.this,Preferences.mobile_r, s_number);
                    final ElecticityPlansFragment plansFragment = new ElecticityPlansFragment();
                    // The callback is registered before show; when a plan is chosen, its amount
                    // fills edit_amount and its description goes to des_name.
                    plansFragment.onItemsSelectedListner(new ElecticityPlansFragment.ItemSelected() {
                        @Override
                        public void onSelcetd(String result,String des) {
                            rs_amount = result;
                            des_name = des;
                            edit_amount.setText(rs_amount);


                        }
                    });
                    plansFragment.show(fm, "Dialog Fragment");
                }
                break;
            case R.id.bt_submit:

                hideKeyboard();

                String mobile_n = edit_service_n.getText().toString();
                String amount = edit_amount.getText().toString();


                 // Submission checks only that both fields are non-empty; the amount may come from
                 // the plans callback or be typed by hand.
                 if (mobile_n.equalsIgnoreCase("")){
                    Toast.makeText(getApplicationContext(),"Please Enter Service Number",Toast.LENGTH_LONG).show();
                }  else if (amount.equalsIgnoreCase("")){
                    Toast.makeText(getApplicationContext(),"Please Enter Amount",Toast.LENGTH_LONG).show();
                }else {

                     // Connectivity is checked before the confirmation dialog opens; offline, only
                     // a toast appears.
                     if (InterNetConnectivityCheck.isOnline(getApplicationContext())){
                         picked_dialog(mobile_n,amount);


                     }else {
                         Toast.makeText(getApplicationContext(),"No Internet",Toast.LENGTH_LONG).show();
                     }





                }


                break;

        }

    }

    private void hideKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(edit_amount.getWindowToken(), 0);
    }

    /**
     * Shows the operator name, amount and service number for confirmation; the recharge request is
     * sent only from this dialog's OK button.
     */
    private void picked_dialog(final String c_number, final String amount) {

        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final View mView = LayoutInflater.from(this).inflate(R.layout.dailog_confirm_recharge, null);

        final TextView txt_title = mView.findViewById(R.id.txt_title);
        final TextView txt_balance = mView.findViewById(R.id.txt_balance);
        final TextView txt_number = mView.findViewById(R.id.txt_number);
        final EditText edit_rp_id = mView.findViewById(R.id.edit_rp_id);
        final TextView txt_cancel = mView.findViewById(R.id.txt_cancel);
        final TextView txt_ok = mView.findViewById(R.id.txt_ok);



        builder.setView(mView);
        dialog = builder.create();
        dialog.show();
        txt_title.setText(network_n);
        txt_balance.setText("₹ "+amount);
        txt_number.setText(c_number);

        txt_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String rp_id = edit_rp_id.getText().toString();

                // An empty RpID shows a toast. A match with user_rpid, ignoring case, starts the
                // recharge, so a stored "ab12" accepts "AB12". Any other value shows a mismatch
                // toast, and in both toast cases the dialog stays open for another try.
                if (rp_id.equalsIgnoreCase("")){

                    Toast.makeText(getApplicationContext(),"Enter RpID",Toast.LENGTH_SHORT).show();
                }else if (rp_id.equalsIgnoreCase(user_rpid)){
                    recharge_Data(c_number,amount,rp_id);



                }else {

                    Toast.makeText(getApplicationContext(),"RpID Not Match",Toast.LENGTH_SHORT).show();
                }











            }
        });

        txt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });


    }

    /**
     * Dismisses the confirmation, shows a progress dialog, and sends one GET request with the
     * operator code, service number, amount and RpID, with circlecode fixed to "*".
     */
    private void recharge_Data(String c_number, String amount, String rp_id) {
        dialog.dismiss();
      // Both listeners below cancel this progress dialog before the result popup appears.
      progressDialog = new ProgressDialog(this);
      progressDialog.setMessage("Loading Please Wait.......");
      progressDialog.show();

        RequestQueue requestQueue = Volley.newRequestQueue(this);
        String url = "http://topup-portal.example/androidapp_mobile_apinew/api?username="+Uri.encode(user_n)+"&pwd="+Uri.encode(password_n)+"&circlecode=*&operatorcode="+Uri.encode(network_code)+"&number="+Uri.encode(c_number)+"&amount="+Uri.encode(amount)+"&rpin="+Uri.encode(rp_id);

        // Both the password and the rpin values are masked before the URL is logged.
        Log.e(TAG, "rechrge_Data:ele"+url.replace("&pwd="+Uri.encode(password_n), "&pwd=***").replace("&rpin="+Uri.encode(rp_id), "&rpin=***") );
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        requestQueue.stop();
                        Log.e(TAG, "onResponse:ele"+response );
                        progressDialog.cancel();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String status = jsonObject.getString("status");
                            // A "true" status opens the success popup with flag "1". Otherwise the
                            // server's status2 text is shown with flag "0". If status2 is absent,
                            // getString throws and the catch shows the unknown-status message.
                            if (status.equalsIgnoreCase("true")){

                                toast_dialog("Electricity Recharge","Electricity Recharge success", "1");

                            }else {
                                String status2 = jsonObject.getString("status2");

                                toast_dialog("Electricity Recharge",status2, "0");
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A reply that cannot be parsed is reported as unknown rather than as
                            // a failure, and the user is pointed to the transaction list.
                            toast_dialog("Electricity Recharge","Recharge status unknown, please check transactions", "0");
                        }

                    }

                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                requestQueue.stop();
                progressDialog.cancel();
                toast_dialog("Electricity Recharge","Recharge status unknown, please check transactions", "0");

            }
        }) {

        };
        // Passed to DefaultRetryPolicy as the initial timeout in milliseconds, with default
        // retries and backoff.
        int socketTimeout = 999990000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        stringRequest.setRetryPolicy(policy);
        requestQueue.add(stringRequest);

    }

    /**
     * Shows the result popup; status "1" colours the message green and any other value red.
     */
    private void toast_dialog(final String title, final String message, final String status) {

        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final View mView = LayoutInflater.from(this).inflate(R.layout.toast_popup, null);


        final TextView txt_header = mView.findViewById(R.id.txt_header);
        final TextView txt_msg = mView.findViewById(R.id.txt_msg);
        final RelativeLayout relative_bt = mView.findViewById(R.id.relative_bt);



        builder.setView(mView);
        dialog3 = builder.create();
        dialog3.show();
        // The transparent window background leaves only the inflated layout visible.
        dialog3.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // With cancelling and outside touches disabled, relative_bt is the only way to close the
        // popup.
        dialog3.setCancelable(false);
        dialog3.setCanceledOnTouchOutside(false);

        if (status.equalsIgnoreCase("1")){
            txt_msg.setTextColor(getResources().getColor(R.color.green));
        }else {
            txt_msg.setTextColor(getResources().getColor(R.color.red));
        }
        txt_header.setText(title);
        txt_msg.setText(message);
        // Both branches dismiss the popup and start MainActivity; they differ only in the text
        // colour set before leaving.
        relative_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (status.equalsIgnoreCase("1")){
                    txt_msg.setTextColor(getResources().getColor(R.color.green));
                    dialog3.dismiss();
                    Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                    startActivity(intent);
                }else {
                    dialog3.dismiss();
                    txt_msg.setTextColor(getResources().getColor(R.color.red));
                    Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                    startActivity(intent);
                }
            }
        });


    }
}
