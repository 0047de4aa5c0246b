/*
 * Shows a bottom sheet that fetches recharge plans for the saved network code and mobile number,
 * sending the stored username and password, and lists them. onCreateView reads those values from
 * Preferences and, only when online, calls plans_data, which sends one GET on a Volley queue it
 * creates and stops itself. Each records entry supplies an rs and a desc string for a PlanModel
 * shown through PlanAdapter. A row tap forwards the id and name to the ItemSelected listener and
 * dismisses the sheet, so the host must register the listener with onItemsSelectedListner first.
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

import com.Galbetra.sivajyothi.AdaptersandModels.RechargePlanes.PlanAdapter;
import com.Galbetra.sivajyothi.AdaptersandModels.RechargePlanes.PlanModel;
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

public class PlansFragment extends BottomSheetDialogFragment {

    RecyclerView recyclerview;
    TextView txt_network;
    ItemSelected listner;
    /**
     * This is the same tag string as DishPlansFragment, so both fragments log under one name.
     */
    private static final String TAG = "PlansFragment";
    ProgressBar progressbar;
    private RecyclerView.LayoutManager layoutManager;
    private List<PlanModel> data_list;
    private PlanAdapter plan_Adapter;
    String des_name;
    String rs_id;
    String network_n="",network_code="",mobile_r="";
    String user_name="";
    /**
     * The empty defaults mean a missing saved login is sent as empty username and pwd parameters.
     */
    String user_password="";
    public void onItemsSelectedListner(ItemSelected listner) {
        this.listner = listner;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set in onCreate so the theme is in place before the dialog is built.
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view= inflater.inflate(R.layout.fragment_plans, container, false);
        network_n= Preferences.loadStringValue(getActivity(),Preferences.network,"");
        network_code=Preferences.loadStringValue(getActivity(),Preferences.network_code,"");
        mobile_r= Preferences.loadStringValue(getActivity(),Preferences.mobile_r,"");

        user_name= Preferences.loadStringValue(getActivity(),Preferences.user_name,"");
        user_password= Preferences.loadStringValue(getActivity(),Preferences.user_password,"");

        txt_network=view.findViewById(R.id.txt_user_name);
        progressbar=view.findViewById(R.id.progressbar);
        txt_network.setText(network_n);


        recyclerview=view.findViewById(R.id.recyclerview);
        recyclerview.setHasFixedSize(true);

        layoutManager = new LinearLayoutManager(getActivity());
        recyclerview.setLayoutManager(layoutManager);
        // Creating a new list per view creation keeps a second fetch from doubling the rows.
        data_list = new ArrayList<>();

        if (InterNetConnectivityCheck.isOnline(getActivity())) {
            plans_data();

        } else {
            // No request is sent offline, leaving an empty list beneath the toast.
            Toast.makeText(getActivity(), "No Internet", Toast.LENGTH_LONG).show();
        }

        return  view;
    }

    private void plans_data() {
        progressbar.setVisibility(View.VISIBLE);


        // One queue is created per request and stopped in each callback so it does not keep
        // threads running after the reply.
        RequestQueue queue = Volley.newRequestQueue(getActivity());

        // Uri.encode escapes reserved characters in each value so none can alter the query's
        // structure.
        String url = "http://topupportal.example/plancheck?username="+Uri.encode(user_name)+"&pwd="+Uri.encode(user_password)+"&companyid="+Uri.encode(network_code)+"&mobilenumber="+Uri.encode(mobile_r)+"";

        // the request URL carries the password, so only the non-secret parts are logged
        Log.e(TAG, "plans_data:urld companyid=" + network_code + "&mobilenumber=" + mobile_r);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {


                    @Override
                    public void onResponse(String response) {
                        queue.stop();

                        Log.e(TAG, "onResponse:responsegetCity " + response);
                        // The progress bar is hidden before parsing so it is gone whether parsing
                        // succeeds or throws.
                        progressbar.setVisibility(View.GONE);
                        try {

                            JSONObject jsonObject1 = new JSONObject(response);
                            // A missing "records" key throws into the catch; an empty array simply
                            // yields an empty list.
                            JSONArray array = jsonObject1.getJSONArray("records");
                            for (int k = 0; k < array.length(); k++) {
                                JSONObject jsonObject = array.getJSONObject(k);

                                // Both rs and desc are required; a record lacking either throws
                                // before the adapter exists, so nothing is displayed.
                                String rs       = jsonObject.getString("rs");
                                String desc       = jsonObject.getString("desc");

                               PlanModel model=new PlanModel();
                               model.setRs(rs);
                               model.setDesc(desc);
                              data_list.add(model);
                            }

                            plan_Adapter = new PlanAdapter(data_list, getActivity(), new CustomItemListener() {
                                @Override
                                public void onItemClick(View v, String id, String name) {

                                    // These values are supplied through PlanAdapter for the tapped
                                    // row and kept in fields before being forwarded.
                                    rs_id = id;
                                    des_name = name;

                                    listner.onSelcetd(rs_id,des_name);
                                    // This closes the sheet after the host has been told of the
                                    // choice.
                                    dismiss();
                                }
                            });
                            recyclerview.setAdapter(plan_Adapter);

                            plan_Adapter.notifyDataSetChanged();



                        } catch (JSONException e) {
                            e.printStackTrace();
                            // The message is the same as on the network-error path, so users
                            // cannot tell a bad body from a failed call.
                            Toast.makeText(progressbar.getContext(), "Something went wrong, please try again", Toast.LENGTH_LONG).show();
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                queue.stop();
                progressbar.setVisibility(View.GONE);
                Toast.makeText(progressbar.getContext(), "Something went wrong, please try again", Toast.LENGTH_LONG).show();

            }
        }) {

        };
        // This sets a 30-second initial timeout; Volley's default retry count and backoff
        // multiplier apply, so the lookup may be repeated before the error listener runs.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(stringRequest);

    }
    /**
     * The host implements this to receive the chosen plan's id and name.
     */
    public interface ItemSelected {
        void onSelcetd(String id, String name);
    }
}
