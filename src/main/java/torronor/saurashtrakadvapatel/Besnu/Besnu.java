/*
 * Fetches the list of besna records from the web endpoint with Volley and shows them in a
 * RecyclerView through BesnuAdapter. onCreateView inflates the layout, builds the progress dialog
 * and then calls getBesnu. The dialog has to exist before that call, because showpDialog reads it.
 * The success callback parses the JSON "data" array into BesnuPojo objects in the shared
 * BesnuList, then attaches a new adapter. The error callback picks a toast message from the Volley
 * error type. The context comes from the one-argument constructor or from onAttach.
 */
package torronor.saurashtrakadvapatel.Besnu;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;

import torronor.saurashtrakadvapatel.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Besnu extends Fragment {
    String TAG = Besnu.class.getName();

    //View
    View v;

    //Recycler View
    RecyclerView rvBesnu;
    BesnuAdapter besnuAdapter;

    //ArrayList of besna
    ArrayList<BesnuPojo> BesnuList = new ArrayList<>();

    //for store Context
    Context context;

    //ProgressDialog
    private ProgressDialog pDialog;

    public Besnu(Context context) {
        this.context = context;
    }

    // The system remakes the fragment with this one after a rotation or a restore; onAttach
    // then hands it the context.
    public Besnu() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Replaces any stored context with the attaching one, so a fragment rebuilt through the
        // no-argument constructor still has a context for the dialog, layout manager, toasts and
        // request queue.
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getActivity().setTitle(getResources().getString(R.string.Besnu_Title));
        //initialize View
        v = inflater.inflate(R.layout.activity_besnu, null, false);
        setHasOptionsMenu(true);

        //initialize Recycler View
        rvBesnu = v.findViewById(R.id.rvBesnu);

        //init progressDialog
        pDialog = new ProgressDialog(context);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);

        //web service to get besna
        getBesnu();
        return v;
    }

    /**
     * Shows the dialog, then queues one GET request; both callbacks dismiss the dialog before
     * doing anything else. It needs pDialog built and context non-null, which onCreateView ensures
     * when it calls this method.
     */
    public void getBesnu() {
        showpDialog();
        StringRequest mStringRequest = new StringRequest(StringRequest.Method.GET, "http://www.samaj-portal.example/appapi/app_api.php?Action=GetAllBesna", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                Log.wtf(TAG, "Response: " + response);
                hidepDialog();
                // Clearing first keeps a repeated call from appending a second copy of every row.
                BesnuList.clear();
                try {
                    JSONObject jObj1 = new JSONObject(response);
                    // getJSONArray throws if "data" is missing or is not an array; the catch below
                    // then only prints the trace, so no adapter is set.
                    JSONArray jArrData = jObj1.getJSONArray("data");

                    for (int i = 0; i < jArrData.length(); i++) {
                        JSONObject jObjData = jArrData.getJSONObject(i);

                        BesnuPojo pojo = new BesnuPojo();
                        // Each getString throws on a missing key. That stops the loop midway, and
                        // because the RecyclerView setup comes after the loop, nothing is shown
                        // even though earlier rows are already in BesnuList.
                        pojo.setBesnaID(jObjData.getString("BesnaID"));
                        pojo.setBesnaTitle(jObjData.getString("Title"));
                        pojo.setBesnaName(jObjData.getString("Name"));
                        pojo.setPhoto(jObjData.getString("Photo"));
                        pojo.setAddress(jObjData.getString("Address"));
                        pojo.setDetail1(jObjData.getString("Detail1"));
                        pojo.setDetail2(jObjData.getString("Detail2"));
                        pojo.setDetail3(jObjData.getString("Detail3"));
                        pojo.setStatus(jObjData.getString("Status"));
                        //add array of class to Arraylist
                        BesnuList.add(pojo);
                    }
                    Log.d(TAG, "Besna List Size: " + BesnuList.size());

                    //set Recycler View
                    rvBesnu.setHasFixedSize(true);
                    LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                    rvBesnu.setLayoutManager(layoutManager);

                    //set Adapter
                    besnuAdapter = new BesnuAdapter(BesnuList, context);
                    besnuAdapter.notifyDataSetChanged();
                    rvBesnu.setAdapter(besnuAdapter);


                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                hidepDialog();
                // Timeout and no-connection are tested first, each with its own message. In
                // Volley, NoConnectionError is a subclass of NetworkError, so putting it later
                // would show the generic network message. An error of none of the listed types
                // shows no toast.
                if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                    if (error instanceof TimeoutError) {
                        Toast.makeText(context, "slow internet connection", Toast.LENGTH_SHORT).show();
                    }
                    if (error instanceof NoConnectionError) {
                        Toast.makeText(context, "No internet connection", Toast.LENGTH_LONG).show();
                    }
                } else if (error instanceof AuthFailureError) {
                    Toast.makeText(context, "Authentication Error please try again..", Toast.LENGTH_LONG).show();
                } else if (error instanceof ServerError) {
                    Toast.makeText(context, "Server Error please try again..", Toast.LENGTH_LONG).show();
                } else if (error instanceof NetworkError) {
                    Toast.makeText(context, "Network please try again..", Toast.LENGTH_LONG).show();
                } else if (error instanceof ParseError) {
                    Toast.makeText(context, "Parse Error please try again..", Toast.LENGTH_LONG).show();
                }
            }
        });
        // A new request queue is created on every call rather than shared.
        RequestQueue requestQueue = Volley.newRequestQueue(context);
        requestQueue.add(mStringRequest);
    }

    /**
     * The isShowing guards make repeated show or hide calls harmless.
     */
    private void showpDialog() {
        if (!pDialog.isShowing())
            pDialog.show();
    }

    private void hidepDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }
}
