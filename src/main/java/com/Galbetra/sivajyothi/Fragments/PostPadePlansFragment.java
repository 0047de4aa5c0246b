/*
 * Shows a bottom sheet listing postpaid bills for one mobile number, fetched from a remote
 * plan-check service. On view creation it loads the network name and code, the mobile number and
 * the user credentials from Preferences. If the device is online, plans_data then sends one GET
 * request built from those values. The JSON reply becomes PostPadePlanModel rows in a
 * RecyclerView, and tapping a row passes the adapter's id and name to the ItemSelected listener
 * and closes the sheet. The host must register that listener through onItemsSelectedListner before
 * any row is tapped.
 */
package com.Galbetra.sivajyothi.Fragments;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Galbetra.sivajyothi.AdaptersandModels.PostPadePlan.PostPadePlanModel;
import com.Galbetra.sivajyothi.AdaptersandModels.PostPadePlan.PostPodePlanAdapter;
import com.Galbetra.sivajyothi.Config.CustomItemListener;
import com.Galbetra.sivajyothi.Config.InterNetConnectivityCheck;
import com.Galbetra.sivajyothi.Config.Preferences;
import com.Galbetra.sivajyothi.R;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PostPadePlansFragment extends BottomSheetDialogFragment {
private static final String TAG = "PostPadePlansFragment";
    /**
     * Rows for the adapter. The list is recreated empty on each onCreateView and filled only by a
     * successful plans_data reply.
     */
    private List<PostPadePlanModel> data_list;
    RecyclerView recyclerview;
    private PostPodePlanAdapter plan_Adapter;
    private RecyclerView.LayoutManager layoutManager;
    TextView txt_network;
    ProgressBar progressbar;
    /**
     * Values read from Preferences in onCreateView. Each defaults to an empty string when nothing
     * is stored, and that empty value is still sent in the query.
     */
    String network_n = "", network_code = "", mobile_r = "", user_name = "", user_password = "";
ItemSelected listner;
/**
 * The last id and name picked from the list, kept after being forwarded to the listener.
 */
String rs_id,des_name;

    /**
     * Stores a single callback, so a later call replaces an earlier one.
     */
    public void onItemsSelectedListner(ItemSelected listner){
        this.listner=listner;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_post_pade_plans, container, false);
        // network_n is only displayed in the header, while network_code is what the request sends
        // as companyid.
        network_n=Preferences.loadStringValue(getActivity(),Preferences.network, "");
        network_code=Preferences.loadStringValue(getActivity(),Preferences.network_code, "");
        mobile_r=Preferences.loadStringValue(getActivity(),Preferences.mobile_r, "");
        user_name=Preferences.loadStringValue(getActivity(),Preferences.user_name, "");
        user_password=Preferences.loadStringValue(getActivity(),Preferences.user_password, "");
        txt_network=view.findViewById(R.id.txt_user_name);
        progressbar=view.findViewById(R.id.progressbar);
        txt_network.setText(network_n);

        recyclerview = view.findViewById(R.id.recyclerview);
        recyclerview.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerview.setLayoutManager(layoutManager);
        data_list = new ArrayList<>();
        // Without a connection only a toast is shown: no request is made, no adapter is attached,
        // and the list stays blank.
        if (InterNetConnectivityCheck.isOnline(getActivity())) {
            plans_data();
        } else {
            Toast.makeText(getActivity(), "No Internet", Toast.LENGTH_LONG).show();
        }
        return view;
    }

    private void plans_data() {
        progressbar.setVisibility(View.VISIBLE);
        // Creates a fresh queue for each call, and each callback stops it once the single request
        // has finished.
        RequestQueue requestQueue = Volley.newRequestQueue(getActivity());
        // Every parameter is URI-encoded, so spaces or ampersands in stored values cannot split
        // the query.
        String url = "http://service.example/plancheck?username=" + Uri.encode(user_name) + "&pwd=" + Uri.encode(user_password) + "&companyid=" + Uri.encode(network_code) + "&mobilenumber=" + Uri.encode(mobile_r);
        // the password is masked before logging
        Log.e(TAG, "post_data:urld " + url.replace("&pwd=" + Uri.encode(user_password), "&pwd=***"));
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                requestQueue.stop();
                Log.e(TAG, "onResponse:postpp " + response);
                progressbar.setVisibility(View.GONE);
                try {
                    JSONObject jObject = new JSONObject(response);
                    // A reply without a records array, or a body that is not a JSON object, throws
                    // JSONException and lands in the catch below.
                    JSONArray jsonArray = jObject.getJSONArray("records");
                    for (int h = 0; h < jsonArray.length(); h++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(h);
                        // getString returns numbers as text, but a missing key throws. The rows
                        // added so far then stay in data_list, and no adapter is ever attached.
                        String Billamount = jsonObject.getString("Billamount");
                        String Netamount = jsonObject.getString("Netamount");
                        String Billdate = jsonObject.getString("Billdate");
                        String Duedate = jsonObject.getString("Duedate");
                        PostPadePlanModel model = new PostPadePlanModel();
                        model.setBillamount(Billamount);
                        model.setNetamount(Netamount);
                        model.setBilldate(Billdate);
                        model.setDuedate(Duedate);
                        data_list.add(model);
                    }
                    // The adapter is built only after the whole array has been parsed, so the list
                    // appears in one step.
                    plan_Adapter = new PostPodePlanAdapter(data_list, getActivity(), new CustomItemListener() {
                        @Override
                        public void onItemClick(View v, String id, String name) {
                            // The listener is called directly, so it must already be set. dismiss
                            // then closes the sheet after the selection has been delivered.
                            rs_id = id;
                            des_name = name;
                            listner.onSelcetd(rs_id,des_name);
                            dismiss();
                        }
                    });
                    recyclerview.setAdapter(plan_Adapter);
                    plan_Adapter.notifyDataSetChanged();


                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(progressbar.getContext(), "Something went wrong, please try again", Toast.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                requestQueue.stop();
                progressbar.setVisibility(View.GONE);
                Toast.makeText(progressbar.getContext(), "Something went wrong, please try again", Toast.LENGTH_LONG).show();

            }
        }) {

        };
        // Gives each attempt 30000 ms before it times out, using the library's default retry count
        // and backoff multiplier.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(stringRequest);


    }
    /**
     * Callback for a tapped bill row, receiving the id and name that the adapter passes on.
     */
    public interface ItemSelected
    {
        public void onSelcetd(String id, String name);
    }

}
