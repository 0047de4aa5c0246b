/*
 * Runs a dish recharge screen keyed on a card number. onCreate loads stored credentials, wires the
 * click handlers and fetches the account balance over HTTP with Volley. From the number field the
 * user can open a plans picker that fills the amount, run a refresh lookup that shows the customer
 * name and description, or submit, which opens a confirmation dialog, checks the entered RpID
 * against the stored one and then sends the recharge request. Each network call builds its own
 * request queue and stops it in both callbacks, and results appear in popups held in the fields
 * dialog, dialog3 and dialog4.
 */
package com.Galbetra.sivajyothi.Activitys;

import android.Manifest;
import android.app.Activity;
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
import com.Galbetra.sivajyothi.Fragments.DishPlansFragment;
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

public class DishRechargeActivity extends AppCompatActivity implements View.OnClickListener {
    private static final String TAG = "DishRechargeActivity";
    /**
     * Initialised during construction rather than in onCreate; it is used only to show the plans
     * dialog fragment.
     */
    FragmentManager fm = getSupportFragmentManager();
    ImageView back,img_contact;
    TextView txt_network,txt_top_header,txt_balance;
    Button bt_plans,bt_submit,bt_refresh;
    /**
     * network_n and network_code come from the launching intent, the three credential fields come
     * from Preferences, and rs_amount and des_name are set by the plans callback. The "" defaults
     * stay in place when the intent has no extras.
     */
    String network_n ="",network_code = "",user_n = "",password_n = "",user_rpid = "",rs_amount = "",des_name = "";
    EditText edit_amount,edit_mobile;
    private ProgressDialog progressDialog;
    /**
     * dialog is the confirmation dialog that recharge_Data dismisses, dialog3 is the result popup
     * and dialog4 is the refresh popup. Each show call overwrites its field, so only the latest
     * dialog of each kind can be dismissed through the field.
     */
    AlertDialog dialog,dialog3,dialog4;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dish_recharge);
        // If extras exist but a key is absent, Bundle.get returns null and the field becomes null
        // rather than "".
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            network_n = (String) extras.get("network_n");
            network_code = (String) extras.get("code");
        }
        // Asked at startup so the contact picker can read contacts later. The request code 1 here
        // goes to the permission callback, not to onActivityResult, so it does not clash with the
        // pick request code.
        requestContactPermission();
        // Each value falls back to "" when nothing was saved. user_rpid is the value the
        // confirmation dialog compares the typed RpID against.
        user_n = Preferences.loadStringValue(DishRechargeActivity.this,Preferences.user_name,"");
        password_n = Preferences.loadStringValue(DishRechargeActivity.this,Preferences.user_password,"");
        user_rpid = Preferences.loadStringValue(DishRechargeActivity.this,Preferences.user_rpid,"");
        back = findViewById(R.id.back);
        txt_top_header = findViewById(R.id.txt_top_header);
        txt_top_header.setText("Dish Recharge");
        img_contact = findViewById(R.id.img_contact);
        edit_mobile = findViewById(R.id.edit_network_number);
        txt_network = findViewById(R.id.txt_user_name);
        edit_amount = findViewById(R.id.edit_amount);
        bt_plans = findViewById(R.id.bt_plans);
        bt_submit = findViewById(R.id.bt_submit);
        bt_refresh = findViewById(R.id.bt_refresh);
        txt_balance = findViewById(R.id.txt_balance);
        txt_network.setText(network_n);
        Log.e(TAG, "onCreate: "+network_code);
        back.setOnClickListener(this);
        img_contact.setOnClickListener(this);
        bt_plans.setOnClickListener(this);
        bt_submit.setOnClickListener(this);
        bt_refresh.setOnClickListener(this);

        // A new queue is created for this single balance request and is stopped in both listeners
        // once it finishes.
        RequestQueue queue = Volley.newRequestQueue(DishRechargeActivity.this);  // this = context
        // Uri.encode escapes the credentials so characters such as & or spaces cannot break the
        // query string.
        String url1 = "http://api-host.example/androidapp_mobile_apinew/balance?username="+Uri.encode(user_n)+"&pwd="+Uri.encode(password_n);
        Log.e(TAG, "balance:url requested for " + user_n);
        // prepare the Request
        StringRequest getRequest = new StringRequest(Request.Method.GET, url1,
                new Response.Listener<String>()
                {
                    @Override
                    public void onResponse(String response) {
                        // Stopping the queue here is possible because this queue serves only this
                        // one request.
                        queue.stop();
                        Log.e(TAG, "onResponse:balance " + response );
                        // display response
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String status = jsonObject.getString("status");
                            // The balance text is set only when status equals "true" ignoring
                            // case. Any other status leaves the text unchanged, and a parse error
                            // only prints a stack trace.
                            if (status.equalsIgnoreCase("true")) {
                                String b_amount = jsonObject.getString("balance");
                                txt_balance.setText("Your Balance: ₹"+b_amount);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener()
                {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        queue.stop();
                    }
                }
        ) {

        };
        // The initial timeout is 30000 ms, with Volley's default retry count and backoff
        // multiplier.
        getRequest.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(getRequest);
    }

    //to access contacts
    private void requestContactPermission() {

        // Requests the permission only when it is not already granted, so the system prompt does
        // not reappear once the user has allowed it.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_CONTACTS},
                    1);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.back:
                finish();
                break;
            case R.id.img_contact:
                // ACTION_PICK on the contacts URI returns the chosen contact's URI to
                // onActivityResult under request code 1.
                Intent pickContactIntent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                startActivityForResult(pickContactIntent, 1);
                break;

            case R.id.bt_plans:
                String mobile1 = edit_mobile.getText().toString();
               // Only an empty field is rejected, so a number made only of spaces passes this
               // check.
               if( mobile1.equalsIgnoreCase(""))
               {
                   Toast.makeText(getApplicationContext(),"Please Enter Network Number",Toast.LENGTH_LONG).show();
               }
               else
               {
                   // Saves network, code and number to Preferences before opening the plans
                   // fragment. A successful recharge in recharge_Data clears these same three
                   // keys.
                   Preferences.saveStringValue(DishRechargeActivity.this,Preferences.network,network_n);
                   Preferences.saveStringValue(DishRechargeActivity.this,Preferences.network_code,network_code);
                   Preferences.saveStringValue(DishRechargeActivity.this,Preferences.mobile_r,mobile1);
                   DishPlansFragment dialogFragment = new DishPlansFragment ();
                   // The callback fills the amount field, but the user can still edit it; submit
                   // reads the field, not rs_amount.
                   dialogFragment.onItemsSelectedListner(new DishPlansFragment.ItemSelected() {

                       @Override
                       public void onSelcetd(String rs, String des) {
                           rs_amount = rs;
                           des_name = des;
                           edit_amount.setText(rs_amount);
                       }
                   });
                   dialogFragment.show(fm, "Dialog Fragment");
               }
                break;

            case R.id.bt_refresh:
                String mobile_r = edit_mobile.getText().toString();
                if( mobile_r.equalsIgnoreCase(""))
                {
                    Toast.makeText(getApplicationContext(),"Please Enter Card Number",Toast.LENGTH_LONG).show();
                }
                else
                {
                    // Connectivity is checked first, so when offline the user sees only a toast
                    // and no progress dialog is shown.
                    if (InterNetConnectivityCheck.isOnline(getApplicationContext()))
                    {
                        refresh(mobile_r);
                    }
                    else
                    {
                        Toast.makeText(getApplicationContext(), "No Internet", Toast.LENGTH_LONG).show();
                    }


                }
                break;
            case R.id.bt_submit:
                String mobile2 = edit_mobile.getText().toString();
                String amount = edit_amount.getText().toString();
                // The number is checked before the amount, so only one validation toast appears
                // per tap.
                if( mobile2.equalsIgnoreCase(""))
                {
                    Toast.makeText(getApplicationContext(),"Please Enter Card Number",Toast.LENGTH_LONG).show();
                }
                else if( amount.equalsIgnoreCase(""))
                {
                    Toast.makeText(getApplicationContext(),"Please Enter Amount",Toast.LENGTH_LONG).show();
                }
                else
                {
                    if (InterNetConnectivityCheck.isOnline(getApplicationContext()))
                    {
                        // No request is sent yet; the recharge goes out only after the RpID is
                        // confirmed in the dialog.
                        picked_dialog(mobile2,amount);
                    }
                    else
                    {
                        Toast.makeText(getApplicationContext(), "No Internet", Toast.LENGTH_LONG).show();
                    }

                }
                break;
        }
    }
    /**
     * Shows the confirmation popup with the network name, amount and card number, and sends the
     * recharge only when the typed RpID matches the stored one. Cancel just dismisses the popup.
     */
    private void picked_dialog(final String c_number, final String amount)
    {
        final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        LayoutInflater inflater = LayoutInflater.from(this);
        View dialogView = inflater.inflate(R.layout.dailog_confirm_recharge, null);

        TextView txt_title = dialogView.findViewById(R.id.txt_title);
        TextView txt_balance = dialogView.findViewById(R.id.txt_balance);
        final EditText edit_rp_id = dialogView.findViewById(R.id.edit_rp_id);
        TextView txt_ci_number = dialogView.findViewById(R.id.txt_number);
        TextView txt_cancel = dialogView.findViewById(R.id.txt_cancel);
        TextView txt_ok = dialogView.findViewById(R.id.txt_ok);

        dialogBuilder.setView(dialogView);
        // Kept in the field dialog so the cancel handler and recharge_Data can dismiss it later.
        dialog = dialogBuilder.create();
        dialog.show();

        txt_title.setText(network_n);
        txt_balance.setText("₹ " + amount);
        txt_ci_number.setText(c_number);

        txt_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                final String rp_id =edit_rp_id.getText().toString();
                // The comparison ignores case. For example, with "AB12" stored, typing "ab12"
                // passes and recharge_Data runs, while "AB13" shows the mismatch toast and leaves
                // the dialog open for another try.
                if (rp_id.equalsIgnoreCase("")) {
                    Toast.makeText(getApplicationContext(), "Enter RpID", Toast.LENGTH_SHORT).show();
                }else if(rp_id.equalsIgnoreCase(user_rpid))
                {
                    recharge_Data(c_number,amount,rp_id);
                }
                else
                {
                    Toast.makeText(getApplicationContext(), "Enter RpID Not Match", Toast.LENGTH_SHORT).show();
                }

            }
        });
        txt_cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view)
            {
                dialog.dismiss();
            }
        });
    }
    /**
     * Sends the recharge GET request with a progress dialog showing. It reports the outcome
     * through toast_dialog, with status "1" for success and "0" for failure or an unknown result.
     */
    private void recharge_Data(String number,String amount,String rpin) {
        // The confirmation dialog is closed before the progress dialog appears, so the two are
        // never shown together.
        dialog.dismiss();
        progressDialog = new ProgressDialog(DishRechargeActivity.this);
        progressDialog.setMessage("Loading Please Wait.......");
        progressDialog.show();
        RequestQueue queue = Volley.newRequestQueue(DishRechargeActivity.this);  // this = context
        // circlecode is fixed to "*". Every variable value is passed through Uri.encode.
        String murl = "http://api-host.example/androidapp_mobile_apinew/api?username=" + Uri.encode(user_n) + "&pwd=" + Uri.encode(password_n) + "&circlecode=*&operatorcode="+Uri.encode(network_code)+"&number="+Uri.encode(number)+"&amount="+Uri.encode(amount)+"&rpin="+Uri.encode(rpin);
        // The log line includes only the number and amount, not the credentials or rpin.
        Log.e(TAG, "rechrge_Data:murl number=" + number + " amount=" + amount );
        // prepare the Request
        final StringRequest getRequest = new StringRequest(Request.Method.GET, murl,
                new Response.Listener<String>()
                {
                    @Override
                    public void onResponse(String response) {
                        queue.stop();
                        Log.e(TAG, "onResponse:murl" + response);
                        // The progress dialog is cancelled before parsing, so it closes whether
                        // parsing succeeds or throws.
                        progressDialog.cancel();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String status = jsonObject.getString("status");
                            // On success the three preference keys saved by the plans button are
                            // reset to "", and a green popup leads back to MainActivity.
                            if (status.equalsIgnoreCase("true")) {
                                Preferences.saveStringValue(DishRechargeActivity.this,Preferences.network,"");
                                Preferences.saveStringValue(DishRechargeActivity.this,Preferences.network_code,"");
                                Preferences.saveStringValue(DishRechargeActivity.this,Preferences.mobile_r,"");
                                toast_dialog("Dish Recharge", "Recharge success","1");
                            } else {
                                // If the failure response has no status2 key, getString throws and
                                // the catch below shows the unknown-status message instead.
                                String status2 = jsonObject.getString("status2");
                                toast_dialog("Dish Recharge", status2,"0");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // An unreadable reply is reported as unknown, not as failed, and the
                            // user is pointed to the transaction list to check.
                            toast_dialog("Dish Recharge", "Recharge status unknown, please check transactions","0");
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A network error gets the same unknown-status message, because the
                        // request may have reached the server before it failed.
                        queue.stop();
                        progressDialog.cancel();
                        toast_dialog("Dish Recharge", "Recharge status unknown, please check transactions","0");
                    }
                }
        ) {

        };
        // The initial timeout is 99999990 ms, far longer than the 30000 ms used for the balance
        // call, with the default retry count and backoff.
        getRequest.setRetryPolicy(new DefaultRetryPolicy(99999990, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(getRequest);
    }
    /**
     * Shows a popup that cannot be cancelled, with a title and message. Status "1" colours the
     * text green and, when the user taps the button, opens MainActivity; any other status colours
     * it red and only closes the popup.
     */
    private void toast_dialog(String title,String s,final String status){
        AlertDialog.Builder dialogBuilder3 = new AlertDialog.Builder(DishRechargeActivity.this);
        LayoutInflater inflater = LayoutInflater.from(DishRechargeActivity.this);
        View dialogView3 = inflater.inflate(R.layout.toast_popup, null);

        TextView txt_header = dialogView3.findViewById(R.id.txt_header);
        TextView txt_msg = dialogView3.findViewById(R.id.txt_msg);
        RelativeLayout relative_bt = dialogView3.findViewById(R.id.relative_bt);

        dialogBuilder3.setView(dialogView3);
        dialog3 = dialogBuilder3.create();
        dialog3.show();
        // The transparent window background leaves only the inflated layout's own background
        // visible.
        dialog3.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Back presses and outside touches are ignored, so relative_bt is the only way to close
        // the popup.
        dialog3.setCancelable(false);
        dialog3.setCanceledOnTouchOutside(false);
        if(status.equalsIgnoreCase("1")) {
            txt_msg.setTextColor(getResources().getColor(R.color.green));
        }
        else {
            txt_msg.setTextColor(getResources().getColor(R.color.red));
        }
        txt_header.setText(title);
        txt_msg.setText(s);
        relative_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(status.equalsIgnoreCase("1")) {
                    dialog3.dismiss();
                    // This activity is not finished here, so it stays below MainActivity on the
                    // back stack.
                    Intent intent = new Intent(getApplicationContext(),MainActivity.class);
                    startActivity(intent);
                }
                else {
                    dialog3.dismiss();
                }
            }
        });
    }

    //to retrieve contact details
    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {
        super.onActivityResult(reqCode, resultCode, data);

        // A cancelled pick does nothing. On RESULT_OK the code uses data.getData() and the
        // returned cursor directly.
        if (resultCode == Activity.RESULT_OK) {

            Uri contactData = data.getData();
            Cursor c = getContentResolver().query(contactData, null, null, null, null);
            if (c.moveToFirst()) {

                // These Phone constants share their column names with the contact row queried
                // above, so they resolve in cursor c.
                String name = c.getString(c.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));

                String id = c.getString(c.getColumnIndex(ContactsContract.Contacts._ID));

                String hasPhone = c.getString(c.getColumnIndex(ContactsContract.CommonDataKinds.Phone.HAS_PHONE_NUMBER));

                // HAS_PHONE_NUMBER is "1" when the contact has at least one number. Otherwise the
                // phone query is skipped and phone stays "".
                boolean hasPhoneNumber = hasPhone.equalsIgnoreCase("1");
                String phone = "";
                String emailContact = "";

                if (hasPhoneNumber) {
                    // The contact id goes straight into the selection, which matches every phone
                    // row belonging to that contact.
                    Cursor phones = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + id, null, null);
                    // Each row overwrites phone, so the last number returned wins. For example,
                    // "+91 12345 67890" loses its whitespace to become "+911234567890", and then
                    // every "+91" is removed, giving "1234567890".
                    while (phones.moveToNext()) {
                        phone = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                        phone = phone.replaceAll("\\s+", "");
                        phone = phone.replace("+91","");
                    }
                    phones.close();
                }
                // The email is read only for the debug log below; nothing else uses it.
                Cursor emailCur = getContentResolver().query(ContactsContract.CommonDataKinds.Email.CONTENT_URI, null, ContactsContract.CommonDataKinds.Email.CONTACT_ID + " = " + id, null, null);
                while (emailCur.moveToNext()) {
                    emailContact = emailCur.getString(emailCur.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA));
                }
                emailCur.close();

                // When the contact has no number, phone is "" and the field is cleared.
                edit_mobile.setText(phone);
                Log.d("curs", name+" num"+phone+" mail"+emailContact);
            }
            // Closed only when the result was RESULT_OK, because the cursor is opened only on that
            // path.
            c.close();
        }
    }
    /**
     * Looks up the subscriber for the given card number and shows the customer name and
     * description in a popup. Any error produces a generic retry toast.
     */
    private void refresh(String number) {
        progressDialog = new ProgressDialog(DishRechargeActivity.this);
        progressDialog.setMessage("Loading Please Wait.......");
        progressDialog.show();
        RequestQueue queue = Volley.newRequestQueue(DishRechargeActivity.this);  // this = context
        // Uses a different endpoint from the recharge call. network_code is sent as companyid and
        // the card number as mobilenumber.
        String murl = "http://api-host.example/heavyrefresh?username="+Uri.encode(user_n)+"&pwd="+Uri.encode(password_n)+"&companyid="+Uri.encode(network_code)+"&mobilenumber="+Uri.encode(number);
        final StringRequest getRequest = new StringRequest(Request.Method.GET, murl,
                new Response.Listener<String>()
                {
                    @Override
                    public void onResponse(String response) {
                        queue.stop();
                        Log.e(TAG, "onResponse:murl" + response);
                        progressDialog.cancel();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // The reply must contain a records object with customerName and desc.
                            // If either key is missing, getString throws and the catch shows the
                            // retry toast.
                            JSONObject records = jsonObject.getJSONObject("records");
                            String customerName = records.getString("customerName");
                            String desc = records.getString("desc");
                           refresh_dialog(customerName,desc);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(getApplicationContext(), "Something went wrong, please try again", Toast.LENGTH_LONG).show();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        queue.stop();
                        progressDialog.cancel();
                        Toast.makeText(getApplicationContext(), "Something went wrong, please try again", Toast.LENGTH_LONG).show();
                    }
                }
        ) {

        };
        // The initial timeout is 99999999 ms, with the default retry count and backoff.
        getRequest.setRetryPolicy(new DefaultRetryPolicy(99999999, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(getRequest);
    }
    /**
     * Reuses the toast_popup layout from toast_dialog, but the customer name is the header, the
     * text colour is left unchanged and the button only closes the popup.
     */
    private void refresh_dialog(String customerName,String desc){
        AlertDialog.Builder dialogBuilder4 = new AlertDialog.Builder(DishRechargeActivity.this);
        LayoutInflater inflater = LayoutInflater.from(DishRechargeActivity.this);
        View dialogView4 = inflater.inflate(R.layout.toast_popup, null);

        TextView txt_header = dialogView4.findViewById(R.id.txt_header);
        TextView txt_msg = dialogView4.findViewById(R.id.txt_msg);
        RelativeLayout relative_bt = dialogView4.findViewById(R.id.relative_bt);

        dialogBuilder4.setView(dialogView4);
        dialog4 = dialogBuilder4.create();
        dialog4.show();
        dialog4.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // As in toast_dialog, only relative_bt can close this popup.
        dialog4.setCancelable(false);
        dialog4.setCanceledOnTouchOutside(false);
        txt_header.setText(customerName);
        txt_msg.setText(desc);
        relative_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog4.dismiss();
            }
        });
    }

}
