/*
 * Lets a user recharge a mobile number on a chosen network. The launching intent supplies the
 * network name and code, and Preferences supplies the stored credentials. onCreate then fires a
 * balance request whose reply fills the balance label. Clicks go through onClick: the plans button
 * saves the network and number to Preferences and opens PlansFragment, whose selection fills the
 * amount field; the submit button validates input and, when online, opens picked_dialog. That
 * dialog checks the typed RpID against the stored one before recharge_Data sends the recharge, and
 * toast_dialog reports the outcome and then starts MainActivity. A picked contact comes back
 * through onActivityResult, which fills the mobile field.
 */
package com.Galbetra.sivajyothi.Activitys;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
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
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import com.Galbetra.sivajyothi.Config.InterNetConnectivityCheck;
import com.Galbetra.sivajyothi.Config.Preferences;
import com.Galbetra.sivajyothi.Fragments.PlansFragment;
import com.Galbetra.sivajyothi.MainActivity;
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

public class MobileRechargeActivity extends AppCompatActivity implements View.OnClickListener {
    private static final String TAG = "MobileRechargeActivity";
    /**
     * Shared prefix for the balance and recharge endpoints; each request appends its own path and
     * query string.
     */
    private static final String BASE_URL = "http://topup-api.example/androidapp_mobile_apinew/";
    ImageView back;
    TextView txt_top_header, txt_network,txt_balance;
    EditText edit_mobile, edit_amount;
    Button bt_plans, bt_submit;
    ImageView img_contact;
    /**
     * Used only to show PlansFragment from the plans button.
     */
    FragmentManager fm =getSupportFragmentManager();
    /**
     * dialog holds the confirmation from picked_dialog so its cancel button and recharge_Data can
     * dismiss it; dialog3 holds the result dialog from toast_dialog.
     */
    AlertDialog dialog,dialog3;
    /**
     * network_n and network_code come from the intent extras; without extras they stay empty, so
     * the header shows nothing and the recharge sends an empty operatorcode.
     */
    String network_n="";
    String network_code="";
    /**
     * Loaded once in onCreate with empty defaults; user_rpid is the value the confirmation dialog
     * compares the typed RpID against.
     */
    String user_n="";
    String password_n ="";
    String user_rpid ="";

    /**
     * Set by the PlansFragment callback; submit reads the amount field instead, so these only
     * record the last picked plan.
     */
    String rs_amount= "";
    String des_name= "";
    private ProgressDialog progressDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobile_recharge);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Extras are read under the keys "network_n" and "code".
            network_n = (String) extras.get("network_n");
            network_code = (String) extras.get("code");

        }
        // Asked up front because onActivityResult later queries contact phone and email rows; the
        // rest of onCreate does not wait for the answer.
        requestContactPermission();

        user_n = Preferences.loadStringValue(MobileRechargeActivity.this, Preferences.user_name, "");
        password_n = Preferences.loadStringValue(MobileRechargeActivity.this, Preferences.user_password, "");
        user_rpid = Preferences.loadStringValue(MobileRechargeActivity.this, Preferences.user_rpid, "");



        back = findViewById(R.id.back);
        txt_top_header = findViewById(R.id.txt_top_header);
        txt_top_header.setText("Mobile Recharge");

        img_contact = findViewById(R.id.img_contact);
        edit_mobile = findViewById(R.id.edit_mobile);
        // txt_network is bound to the view with id txt_user_name and shows the network name.
        txt_network = findViewById(R.id.txt_user_name);
        edit_amount = findViewById(R.id.edit_amount);
        bt_plans = findViewById(R.id.bt_plans);
        bt_submit = findViewById(R.id.bt_submit);
        txt_balance = findViewById(R.id.txt_balance);


        txt_network.setText(network_n);
        Log.e(TAG, "onCreate: "+network_code );
        back.setOnClickListener(this);
        img_contact.setOnClickListener(this);
        bt_plans.setOnClickListener(this);
        bt_submit.setOnClickListener(this);




        RequestQueue queue = Volley.newRequestQueue(MobileRechargeActivity.this);
        // Credentials are URL-encoded so characters such as & or spaces in them cannot split the
        // query string.
        String url = BASE_URL+"balance"+"?username=" + Uri.encode(user_n) + "&pwd=" + Uri.encode(password_n) ;

        // The logged URL leaves out the password.
        Log.e(TAG, "balance:url" + BASE_URL + "balance?username=" + user_n);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Each request gets its own queue, so stopping it after the single reply
                        // shuts down that queue's dispatchers.
                        queue.stop();
                        Log.e(TAG, "onResponse:balance " + response);
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(response);

                            String status = jsonObject.getString("status");
                            // Only a status of "true" (any case) updates the label; any other
                            // status keeps the layout's initial text, and a malformed reply is
                            // only logged.
                            if (status.equalsIgnoreCase("true")) {
                                String balance = jsonObject.getString("balance");
                                txt_balance.setText("Your Balance: \u20b9" +balance );


                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }



                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network failure only stops the queue; the balance label keeps its initial
                // text.
                queue.stop();



            }
        }) {

        };
        // 30-second timeout per attempt, with Volley's default retry count and backoff multiplier.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                30000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        queue.add(stringRequest);

    }

    private void requestContactPermission() {
        final String permission = Manifest.permission.READ_CONTACTS;
        int grant = ContextCompat.checkSelfPermission(this, permission);
        if (grant != PackageManager.PERMISSION_GRANTED) {
            // Request code 1 is the same code the contact picker later uses.
            ActivityCompat.requestPermissions(this,
                    new String[]{permission},
                    1);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.bt_plans:
                String mobile = edit_mobile.getText().toString();
                // An empty field and one under 10 characters after trimming get different
                // messages; there is no upper bound or digit check, so "abcdefghij" passes.
                if (mobile.equalsIgnoreCase("")) {
                    Toast.makeText(getApplicationContext(), "Please Enter Mobile Number", Toast.LENGTH_LONG).show();
                } else if(edit_mobile.getText().toString().trim().length() < 10)

                {

                    Toast.makeText(getApplicationContext(), "Please Enter Correct Mobile Number", Toast.LENGTH_LONG).show();

                }
                else {
                    // Network, code and number are saved before the fragment opens; recharge_Data
                    // blanks them again after a successful recharge.
                    Preferences.saveStringValue(MobileRechargeActivity.this,Preferences.network,network_n);
                    Preferences.saveStringValue(MobileRechargeActivity.this,Preferences.network_code,network_code);
                    Preferences.saveStringValue(MobileRechargeActivity.this,Preferences.mobile_r,mobile);
                    PlansFragment myDialog = new PlansFragment();
                    // The callback writes the chosen amount into the editable amount field, so the
                    // user can still change it before submitting.
                    myDialog.onItemsSelectedListner(new PlansFragment.ItemSelected() {
                        @Override
                        public void onSelcetd(String rs_amount, String des) {
                            MobileRechargeActivity.this.rs_amount=rs_amount;
                            MobileRechargeActivity.this.des_name=des;
                            edit_amount.setText(rs_amount);
                        }
                    });
                    myDialog.show(fm, "Dialog Fragment");


                }

                break;
            case R.id.bt_submit:
                // The keyboard is hidden before validation, so it closes whether or not the input
                // passes.
                hideKeyboard();
                String mobile_number = edit_mobile.getText().toString();
                String amount = edit_amount.getText().toString();
                String balance = txt_balance.getText().toString();

                // Checks run in order: empty number, empty amount, then length. The amount is not
                // checked for being numeric or positive.
                if (mobile_number.equalsIgnoreCase("")) {
                    Toast.makeText(getApplicationContext(), "Please Enter Mobile Number", Toast.LENGTH_LONG).show();
                }
                else if (amount.equalsIgnoreCase("")) {
                    Toast.makeText(getApplicationContext(), "Please Enter Amount", Toast.LENGTH_LONG).show();
                }
                else if(edit_mobile.getText().toString().trim().length() < 10)

                {

                    Toast.makeText(getApplicationContext(), "Please Enter Correct Mobile Number", Toast.LENGTH_LONG).show();

                }
                else {

                    // Connectivity is checked only before the confirmation opens; the recharge
                    // request reports its own failures later.
                    if (InterNetConnectivityCheck.isOnline(getApplicationContext())) {
                        picked_dialog(mobile_number,amount);
                    }
                    else
                    {
                        Toast.makeText(getApplicationContext(), "No Internet", Toast.LENGTH_LONG).show();
                    }

                }




                break;

            case R.id.img_contact:
                // Request code 1 matches the permission request; onActivityResult ignores it and
                // looks only at resultCode.
                Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                startActivityForResult(intent, 1);
                break;


        }
    }

    private void hideKeyboard() {
        InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

        // Any view in the window provides a usable token; the amount field is used here.
        inputManager.hideSoftInputFromWindow(edit_amount.getWindowToken(), 0);
    }

    /**
     * Shows network, amount and number for confirmation. The recharge is sent only when the typed
     * RpID equals user_rpid ignoring case; empty or wrong input shows a toast and leaves the
     * dialog open for another try.
     */
    private void picked_dialog(String c_number, String amount) {
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(MobileRechargeActivity.this);
        View mView = LayoutInflater.from(MobileRechargeActivity.this).inflate(R.layout.dailog_confirm_recharge, null);
        TextView txt_title = mView.findViewById(R.id.txt_title);
        // This local txt_balance shadows the field, so the dialog's label shows the recharge
        // amount, not the account balance.
        TextView txt_balance = mView.findViewById(R.id.txt_balance);
        TextView txt_number = mView.findViewById(R.id.txt_number);
        EditText edit_rp_id = mView.findViewById(R.id.edit_rp_id);

        TextView txt_cancel = mView.findViewById(R.id.txt_cancel);
        TextView txt_ok = mView.findViewById(R.id.txt_ok);

        mBuilder.setView(mView);
        // Kept in the field so recharge_Data and the cancel button can dismiss it.
        dialog = mBuilder.create();
        dialog.show();


        txt_title.setText(network_n);
        txt_balance.setText("\u20b9 "+ amount);
        txt_number.setText(c_number);


        txt_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String rp_id = edit_rp_id.getText().toString();
                if(rp_id.equalsIgnoreCase("")){
                    Toast.makeText(getApplicationContext(), "Enter RpID", Toast.LENGTH_SHORT).show();

                }else {
                    // Case-insensitive, so a typed "ab12" matches a stored "AB12"; if the stored
                    // value is empty, no non-empty input can match.
                    if (rp_id.equalsIgnoreCase(user_rpid)) {
                        recharge_Data(c_number,amount,rp_id);


                    } else {
                        Toast.makeText(getApplicationContext(), "RpID Not Match", Toast.LENGTH_SHORT).show();

                    }
                }
                }

        });

        txt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
            }
        });
    }
    /**
     * Dismisses the confirmation, shows progress, and sends one GET carrying credentials, operator
     * code, number, amount and RpID. Every outcome ends in toast_dialog, whose button leads to
     * MainActivity.
     */
    private void recharge_Data(final String number, String amount, String rpid) {
        dialog.dismiss();

        progressDialog = new ProgressDialog(MobileRechargeActivity.this);
        progressDialog.setMessage("Loading Please Wait.......");
        progressDialog.show();

        RequestQueue queue = Volley.newRequestQueue(MobileRechargeActivity.this);
        // circlecode is sent as a literal *, and each variable part is URL-encoded.
        String url =BASE_URL+"api"+"?username=" + Uri.encode(user_n) + "&pwd=" + Uri.encode(password_n) + "&circlecode=*&operatorcode=" + Uri.encode(network_code) + "&number="+Uri.encode(number)+"&amount="+Uri.encode(amount)+"&rpin="+Uri.encode(rpid);

        // The logged URL leaves out the password and RpID.
        Log.e(TAG, "rechrge_Data:murl" + BASE_URL + "api?username=" + user_n + "&circlecode=*&operatorcode=" + network_code + "&number=" + number + "&amount=" + amount);

        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        queue.stop();

                        Log.e(TAG, "onResponse:murl" + response);
                            // Progress is cancelled before parsing, so it also closes when the
                            // reply is not JSON.
                            progressDialog.cancel();

                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(response);

                            String status = jsonObject.getString("status");
                            if (status.equalsIgnoreCase("true")) {
                                // On success the values saved in onClick for plan picking are
                                // blanked.
                                Preferences.saveStringValue(MobileRechargeActivity.this,Preferences.network,"");
                                Preferences.saveStringValue(MobileRechargeActivity.this,Preferences.network_code,"");
                                Preferences.saveStringValue(MobileRechargeActivity.this,Preferences.mobile_r,"");
                                toast_dialog("Mobile Recharge", "Recharge success", "1");

                            } else  {
                                // A failure message comes from status2; if that key is missing,
                                // getString throws and the catch shows the unknown-status text.
                                String status2 = jsonObject.getString("status2");
                                toast_dialog("Mobile Recharge", status2, "0");


                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            toast_dialog("Mobile Recharge", "Recharge status unknown, please check transactions", "0");
                        }



                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                queue.stop();
                progressDialog.cancel();
                // A network error gets the same unknown-status message as an unreadable reply, not
                // a plain failure.
                toast_dialog("Mobile Recharge", "Recharge status unknown, please check transactions", "0");

            }
        }) {

        };
        // 100-second timeout per attempt, longer than the balance call's 30 seconds, with default
        // retries and backoff.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                100000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        queue.add(stringRequest);



    }

    /**
     * status "1" colours the message green and anything else red. Back and outside touches are
     * disabled, so the button is the only way out, and both outcomes start MainActivity.
     */
    private void toast_dialog(String header,String msg,String status) {
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(MobileRechargeActivity.this);
        View mView = LayoutInflater.from(MobileRechargeActivity.this).inflate(R.layout.toast_popup, null);


        TextView txt_header = mView.findViewById(R.id.txt_header);
        TextView txt_msg = mView.findViewById(R.id.txt_msg);



        RelativeLayout relative_bt = mView.findViewById(R.id.relative_bt);
        mBuilder.setView(mView);
        dialog3 = mBuilder.create();
        dialog3.show();
        // The transparent window background lets the inflated layout's own background show.
        dialog3.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog3.setCancelable(false);
        dialog3.setCanceledOnTouchOutside(false);

        if (status.equalsIgnoreCase("1")) {
            txt_msg.setTextColor(getResources().getColor(R.color.green));

        }else{
            txt_msg.setTextColor(getResources().getColor(R.color.red));

        }

        txt_header.setText(header);
        txt_msg.setText(msg);
        relative_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if (status.equalsIgnoreCase("1")) {
                    txt_msg.setTextColor(getResources().getColor(R.color.green));
                    dialog3.dismiss();

                    Intent i = new Intent(getApplicationContext(), MainActivity.class);
                    startActivity(i);

                }else{
                    dialog3.dismiss();
                    txt_msg.setTextColor(getResources().getColor(R.color.red));
                    Intent i = new Intent(getApplicationContext(), MainActivity.class);
                    startActivity(i);

                }


            }
        });
    }

    /**
     * Fills the mobile field from a picked contact. It reads the contact's id and HAS_PHONE_NUMBER
     * flag, walks its phone rows, then reads its email rows for the log.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        String name;
        String phoneNo ;
        String email ;
        // Only RESULT_OK is handled; a cancelled pick leaves the field unchanged.
        if (resultCode == RESULT_OK) {
            //the user has picked a contact
            Uri contactData = intent.getData();
            Cursor c = getContentResolver().query(contactData, null, null, null, null);
            if (c.moveToFirst()) {
                 name = c.getString(c.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
               String contactId = c.getString(c.getColumnIndex(ContactsContract.Contacts._ID));
                // Default so a contact without numbers sets the field to empty.
                phoneNo ="";
                email ="";

               String hasPhone = c.getString(c.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
                boolean isPhoneNumberExist = hasPhone.equalsIgnoreCase("1");

               if (isPhoneNumberExist) {
           Cursor phones = MobileRechargeActivity.this.getContentResolver().query(
           ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                  null,
                   ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + contactId,
               null,
                 null);

               // Each row overwrites phoneNo, so with several numbers the last row wins;
               // whitespace is removed and every "+91" deleted, e.g. "+91 12345 67890" becomes
               // "1234567890".
               while (phones.moveToNext()) {
               String number=phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
               phoneNo = number.replaceAll("\\s+","").replace("+91" ,"");
               }

               phones.close();

           }

               // Emails are read only for the debug log below; the last row wins.
               Cursor emails = MobileRechargeActivity.this.getContentResolver().query(
                          ContactsContract.CommonDataKinds.Email.CONTENT_URI,
                    null,
               ContactsContract.CommonDataKinds.Email.CONTACT_ID + " = " + contactId,
                  null, null);
               while (emails.moveToNext()) {
              email = emails.getString(emails.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA));
           }
               emails.close();

                // Set only inside moveToFirst, so an empty contact cursor leaves the field as it
                // was.
                edit_mobile.setText(phoneNo);
            Log.d("curs", name + " num" + phoneNo + " mail" + email );

           }
           c.close();
}}}
