/*
 * Lists every blog post in a RecyclerView. onAttach stores the host context, which the progress
 * dialog, toasts, layout manager and request queue all use. onCreateView sets the title, builds a
 * non-cancelable progress dialog and calls getEventNews, which shows the dialog and sends a Volley
 * GET for all posts. The response hides the dialog and refills ENList with one EventNewsPojo per
 * JSON item. It then reverses the list and attaches an EventNewsAdapter that shares it; a failure
 * hides the dialog and shows a toast chosen by error type.
 */
package torronor.saurashtrakadvapatel.EventNews;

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
import java.util.Collections;

import torronor.saurashtrakadvapatel.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EventNews extends Fragment {

    View v;
    String TAG = EventNews.class.getName();
    RecyclerView rvEventNews;
    EventNewsAdapter eventNewsAdapter;
    /**
     * The same list object is handed to EventNewsAdapter, so clearing, filling or reversing it
     * here changes what the adapter shows.
     */
    ArrayList<EventNewsPojo> ENList = new ArrayList<>();
    Context context;
    /**
     * Created in onCreateView; showpDialog and hidepDialog dereference it, so getEventNews must
     * not run before that.
     */
    private ProgressDialog pDialog;

    public EventNews(Context context) {
        this.context = context;
    }

    // The system remakes the fragment with this one after a rotation or a restore; onAttach
    // then hands it the context.
    public EventNews() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getActivity().setTitle(getResources().getString(R.string.EventNews));
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        v = inflater.inflate(R.layout.activity_event_news, null, false);
        setHasOptionsMenu(true);

        rvEventNews = v.findViewById(R.id.rvEventNews);

        pDialog = new ProgressDialog(context);
        pDialog.setMessage("Please wait...");
        // The back key cannot dismiss the dialog; only hidepDialog closes it, and both listeners
        // call it.
        pDialog.setCancelable(false);
        //Call getEventNews method to show event news data
        getEventNews();

        return v;
    }

    /**
     * Shows the dialog, then queues the request; the listeners run later on the main thread, after
     * this method has returned.
     */
    public void getEventNews() {
        showpDialog();
        StringRequest stringRequest = new StringRequest(Request.Method.GET,
                "http://www.community-portal.example/appapi/app_api.php?Action=GetAllBlogs",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d(TAG, "Response: " + response);
                        // Hiding first means the dialog closes even if parsing then fails.
                        hidepDialog();
                        // Clearing keeps a repeated call from appending a second copy of every
                        // post.
                        ENList.clear();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            JSONArray jsonArray = jsonObject.getJSONArray("data");

                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                // Every key is read with getString, so one missing key throws
                                // JSONException. The catch then skips the rest, leaving the posts
                                // parsed so far in the list and no adapter attached.
                                EventNewsPojo post = new EventNewsPojo();
                                post.setPostID(jsonObject1.getString("PostID"));
                                post.setPostType(jsonObject1.getString("PostType"));
                                post.setPostTitle(jsonObject1.getString("PostTitle"));
                                post.setPhoto1(jsonObject1.getString("Photo1"));
                                post.setPhoto2(jsonObject1.getString("Photo2"));
                                post.setPhoto3(jsonObject1.getString("Photo3"));
                                post.setPhoto4(jsonObject1.getString("Photo4"));
                                post.setPhoto5(jsonObject1.getString("Photo5"));
                                post.setPostBy(jsonObject1.getString("PostBy"));
                                post.setTags(jsonObject1.getString("Tags"));
                                post.setShortDescription(jsonObject1.getString("ShortDescription"));
                                post.setPostDescription(jsonObject1.getString("PostDescription"));
                                ENList.add(post);
                            }

                            // After this toast, an empty data array still gets a layout manager
                            // and an adapter with zero rows.
                            if (ENList.size() == 0) {
                                Toast.makeText(context, "No Data Available", Toast.LENGTH_SHORT).show();
                            }

                            // setHasFixedSize tells the RecyclerView that changes to its items do
                            // not resize the view itself.
                            rvEventNews.setHasFixedSize(true);
                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                            rvEventNews.setLayoutManager(linearLayoutManager);
                            eventNewsAdapter = new EventNewsAdapter(ENList, context);
                            eventNewsAdapter.notifyDataSetChanged();
                            //Reverse the list order before attaching the adapter
                            Collections.reverse(ENList);
                            // Because the adapter holds this same list, the in-place reverse sets
                            // the shown order: a response of A, B, C appears as C, B, A.
                            rvEventNews.setAdapter(eventNewsAdapter);


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

                hidepDialog();
                // Volley's NoConnectionError extends NetworkError, so this test comes before the
                // NetworkError branch; error types matching no branch show no toast.
                if (volleyError instanceof TimeoutError || volleyError instanceof NoConnectionError) {
                    if (volleyError instanceof TimeoutError)
                        Toast.makeText(context, "slow internet connection", Toast.LENGTH_SHORT).show();
                    if (volleyError instanceof NoConnectionError)
                        Toast.makeText(context, "No internet connection", Toast.LENGTH_LONG).show();
                } else if (volleyError instanceof AuthFailureError)
                    Toast.makeText(context, "Authentication Error please try again..", Toast.LENGTH_LONG).show();
                else if (volleyError instanceof ServerError)
                    Toast.makeText(context, "Server Error please try again..", Toast.LENGTH_LONG).show();
                else if (volleyError instanceof NetworkError)
                    Toast.makeText(context, "Network please try again..", Toast.LENGTH_LONG).show();
                else if (volleyError instanceof ParseError)
                    Toast.makeText(context, "Parse Error please try again..", Toast.LENGTH_LONG).show();
            }
        });
        // A new queue is created and started on each call.
        RequestQueue requestQueue = Volley.newRequestQueue(context);
        requestQueue.add(stringRequest);
    }

    /**
     * The isShowing check makes a second call do nothing instead of showing the dialog again.
     */
    private void showpDialog() {
        if (!pDialog.isShowing())
            pDialog.show();
    }

    /**
     * Likewise, it dismisses only a dialog that is showing, so a repeated call does nothing.
     */
    private void hidepDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }

}
