/*
 * Fetches the business cards from the app's web API and shows each card's image in a vertical
 * RecyclerView. onCreateView builds a non-cancelable progress dialog before calling
 * getBusinesscard, so the dialog exists when showpDialog needs it. getBusinesscard queues one
 * Volley GET. On success it hides the dialog, rebuilds BCList from the JSON "data" array and
 * installs a new BusinessCardAdapter over that list; on error it hides the dialog and shows a
 * toast for the error kind. The context field, set by the constructor or onAttach, feeds the
 * dialog, the queue, the toasts and the adapter.
 */
package torronor.saurashtrakadvapatel.BusinessCard;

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
import com.android.volley.Request;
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

public class BusinessCard extends Fragment {
    View v;
    RecyclerView rvBusinesscard;
    String TAG = BusinessCard.class.getName();
    /**
     * Rows shown by the list; the adapter is handed this same list object, not a copy.
     */
    ArrayList<BusinesscardPojo> BCList = new ArrayList<>();
    private ProgressDialog pDialog;
    Context context;
    BusinessCardAdapter businessCardAdapter;

    public BusinessCard(Context context) {
        this.context = context;
    }

    // The system remakes the fragment with this one after a rotation or a restore; onAttach
    // then hands it the context.
    public BusinessCard() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Overwrites any context given to the constructor, so the fragment also has one when built
        // through the no-argument constructor.
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getActivity().setTitle(getResources().getString(R.string.Businesscard_Title));
        v = inflater.inflate(R.layout.activity_business_card, null, false);
        setHasOptionsMenu(true);

        rvBusinesscard = (RecyclerView) v.findViewById(R.id.rvBusinesscard);

        // Progress dialog
        pDialog = new ProgressDialog(context);
        pDialog.setMessage("Please wait...");
        // With cancel turned off, back presses don't close the dialog; only hidepDialog, called
        // from both listeners, does.
        pDialog.setCancelable(false);

        // Runs on every view creation, so returning from the back stack fetches the cards again.
        getBusinesscard();

        return v;
    }

    public void getBusinesscard() {

        showpDialog();

        String url = "http://www.community-app.example/appapi/app_api.php?Action=GetBusinessCard";

        StringRequest strReq = new StringRequest(Request.Method.GET,
                url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.d(TAG, "Businesscard Response: " + response);
                // Hidden before parsing so the dialog closes even when the JSON turns out to be
                // malformed.
                hidepDialog();
                BCList.clear();

                try {

                    // The body must be a JSON object holding a "data" array; if it doesn't,
                    // getJSONArray throws and control jumps to the catch.
                    JSONObject object = new JSONObject(response);

                    JSONArray jsonArray = object.getJSONArray("data");

                    for (int i = 0; i < jsonArray.length(); i++) {

                        JSONObject cardObject = jsonArray.getJSONObject(i);

                        BusinesscardPojo pojo = new BusinesscardPojo();
                        // Each entry needs both "BCID" and "BCImage" keys, or getString throws;
                        // cards parsed before that entry stay in BCList but no adapter is set.
                        // Example: {"data":[{"BCID":"7","BCImage":"c.jpg"}]} gives one row whose
                        // image name is c.jpg.
                        pojo.setBCID(cardObject.getString("BCID"));
                        pojo.setBCImage(cardObject.getString("BCImage"));

                        // Entries are appended to the field, which is cleared before each answer is
                        // read, so a view made again from the back stack shows each card once.
                        BCList.add(pojo);
                    }

                    Log.d(TAG, "BDList Size: " + BCList.size());

                    /**
                     * Recycler View For Business Cards
                     */
                    rvBusinesscard.setHasFixedSize(true);
                    // A new layout manager and adapter are made for each answer; the adapter reads
                    // BCList directly.
                    LinearLayoutManager layoutManager1 = new LinearLayoutManager(context);
                    rvBusinesscard.setLayoutManager(layoutManager1);
                    businessCardAdapter = new BusinessCardAdapter(BCList, context);
                    businessCardAdapter.notifyDataSetChanged();
                    rvBusinesscard.setAdapter(businessCardAdapter);

                } catch (JSONException e) {
                    // Parse failures are only logged: no toast is shown, and the dialog is already
                    // closed.
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

                hidepDialog();

                // Timeout and no-connection are tested first; in Volley NoConnectionError is a
                // subclass of NetworkError, so this order gives it its own message. Error types
                // not listed here show no toast.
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

        // Adding request to request queue
        RequestQueue requestQueue = Volley.newRequestQueue(context);
        // Volley delivers responses and errors to the listeners above on the main thread, so they
        // can touch views directly.
        requestQueue.add(strReq);
    }

    /**
     * Checks isShowing so a second call while the dialog is up does nothing.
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
