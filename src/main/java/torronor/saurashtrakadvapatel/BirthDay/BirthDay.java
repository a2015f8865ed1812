/*
 * Fetches the list of birthday wishes from the server and shows it as a scrolling list inside a
 * fragment. onCreateView inflates the layout, builds a modal progress dialog and starts
 * getBirthDayWishes, so every new view triggers a fresh download. The Volley success listener
 * turns the JSON "data" array into BirthdayPojo objects in BDList and wraps them in a new
 * BirthdayAdapter on the RecyclerView. The error listener closes the dialog and shows a toast
 * matched to the Volley error type. The context used by both listeners comes from the constructor
 * or, after a restore, from onAttach.
 */
package torronor.saurashtrakadvapatel.BirthDay;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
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

public class BirthDay extends Fragment {
    /**
     * Created in onCreateView before the first load; showpDialog and hidepDialog test isShowing,
     * so repeated show or hide calls do nothing extra.
     */
    private ProgressDialog pDialog;

    String TAG = BirthDay.class.getName();

    /**
     * The same list object is handed to each new BirthdayAdapter, so clearing it also empties what
     * that adapter shows until new rows are added.
     */
    ArrayList<BirthdayPojo> BDList = new ArrayList<>();

    BirthdayAdapter birthdayAdapter;

    View rootView;

    RecyclerView rvBirthDay;

    Context context;

    /**
     * Keeps the given context for the dialog, toasts and request queue; onAttach replaces it once
     * the fragment is attached.
     */
    public BirthDay(Context context) {
        this.context = context;
    }

    // The system remakes the fragment with this one after a rotation or a restore; onAttach
    // then hands it the context.
    public BirthDay() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The attached activity becomes the context for the dialog, toasts, layout manager,
        // adapter and request queue.
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getActivity().setTitle(getResources().getString(R.string.Birthday_Title));
        // Inflated without attaching; the fragment manager adds the returned view to its
        // container.
        rootView = inflater.inflate(R.layout.activity_birth_day, null, false);
        setHasOptionsMenu(true);

        rvBirthDay = (RecyclerView) rootView.findViewById(R.id.rvBirthDay);

        // Set up the progress dialog shown while loading
        pDialog = new ProgressDialog(context);
        pDialog.setMessage("Please wait...");
        // Not cancelable, so the dialog stays up until one of the listeners calls hidepDialog.
        pDialog.setCancelable(false);

        // Called only after pDialog exists, because showpDialog reads it.
        getBirthDayWishes();

        return rootView;
    }


    /**
     * Sends one GET through a newly created Volley queue; Volley delivers both listeners on the
     * main thread, so they can touch views directly.
     */
    public void getBirthDayWishes() {
        showpDialog();
        StringRequest apiRequest = new StringRequest(Request.Method.GET, "http://www.community-portal.example/appapi/app_api.php?Action=GetAllBDWishes", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.wtf(TAG, "Response: " + response);
                // The dialog closes before parsing, so a malformed body still dismisses it; on a
                // JSONException the list keeps only the rows parsed before the failure and the
                // view keeps its earlier adapter.
                hidepDialog();
                // Clearing first stops a repeated call from appending copies of earlier rows.
                BDList.clear();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Expects a top-level object whose "data" array holds one object per wish;
                    // getString throws if any of the seven keys is absent, which ends the loop at
                    // that item.
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                        BirthdayPojo pojo = new BirthdayPojo();
                        pojo.setBDWishID(jsonObject1.getString("BDWishID"));
                        pojo.setName(jsonObject1.getString("Name"));
                        pojo.setPhoto(jsonObject1.getString("Photo"));
                        pojo.setDetail1(jsonObject1.getString("Detail1"));
                        pojo.setDetail2(jsonObject1.getString("Detail2"));
                        pojo.setDetail3(jsonObject1.getString("Detail3"));
                        pojo.setStatus(jsonObject1.getString("Status"));
                        BDList.add(pojo);
                    }

                    Log.d(TAG, "BDList Size: " + BDList.size());

                    rvBirthDay.setHasFixedSize(true);
                    LinearLayoutManager llm = new LinearLayoutManager(context);
                    rvBirthDay.setLayoutManager(llm);
                    // A fresh adapter wraps BDList on each response and setAdapter swaps it in, so
                    // the rows shown match the latest download.
                    birthdayAdapter = new BirthdayAdapter(BDList, context);
                    birthdayAdapter.notifyDataSetChanged();
                    rvBirthDay.setAdapter(birthdayAdapter);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                hidepDialog();
                // In Volley NoConnectionError extends NetworkError, so it is tested before the
                // NetworkError branch to get its own message; an error of any type not listed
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
        RequestQueue requestQueue = Volley.newRequestQueue(context);
        requestQueue.add(apiRequest);
    }


    private void showpDialog() {
        if (!pDialog.isShowing())
            pDialog.show();
    }

    private void hidepDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }

}
