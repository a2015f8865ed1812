/*
 * Builds the home screen: an auto-scrolling image slider, a scrolling notice, a form download
 * button and six tiles that lead to the app's sections. Five tiles swap a new section fragment
 * into the R.id.main container and push the change onto the back stack; the search tile starts an
 * activity instead. onCreateView wires everything and ends by calling getSlider. That method
 * fetches picture names from the web API, turns them into full URLs in the image list and gives
 * the pager a new SliderAdapter. The context field, from the constructor or onAttach, goes to
 * every fragment, request and toast made here.
 */
package torronor.saurashtrakadvapatel.Dashboard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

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
import java.util.Timer;

import torronor.saurashtrakadvapatel.AboutUS.AboutUs;
import torronor.saurashtrakadvapatel.Besnu.Besnu;
import torronor.saurashtrakadvapatel.BusinessCard.BusinessCard;
import torronor.saurashtrakadvapatel.DownloadTask;
import torronor.saurashtrakadvapatel.EventNews.EventNews;
import torronor.saurashtrakadvapatel.PhotoGallery.PhotoGallery;
import torronor.saurashtrakadvapatel.R;
import torronor.saurashtrakadvapatel.SearchMember.SearchMember;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Dashboard extends Fragment {
    View v;
    LinearLayout llAboutSamaj, llSearchmember, llEventNews, llPhotoGallery, llBusinessCard, llBesnu;
    AutoscrollViewpager viewPager;
    TextView txtMarquee;
    Button btnDownloadForm;
    String TAG = Dashboard.class.getName();
    /**
     * Full image URLs for the slider, rebuilt on each successful answer and shared by reference
     * with the SliderAdapter.
     */
    ArrayList<String> image = new ArrayList<>();
    int currentPage = 0;
    Timer timer;
    final long DELAY_MS = 500;
    final long PERIOD_MS = 3000;
    Context context;
    SliderAdapter sliderAdapter;

    public Dashboard(Context context) {
        this.context = context;
    }

    // The system remakes the fragment with this one after a rotation or a restore; onAttach
    // then hands it the context.
    public Dashboard() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Overwrites the constructor's context, so instances built with the no-argument
        // constructor can still open fragments and send requests.
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getActivity().setTitle(getResources().getString(R.string.Dashboard_Title));
        // Unlike the other screens, this inflates against the container without attaching, so the
        // root's layout parameters come from it.
        v = inflater.inflate(R.layout.activity_dashboard, container, false);
        setHasOptionsMenu(true);

        viewPager = (AutoscrollViewpager) v.findViewById(R.id.viewPager);
        llAboutSamaj = (LinearLayout) v.findViewById(R.id.llAboutSamaj);
        llSearchmember = (LinearLayout) v.findViewById(R.id.llSearchMember);
        llEventNews = (LinearLayout) v.findViewById(R.id.llEventNews);
        llPhotoGallery = (LinearLayout) v.findViewById(R.id.llPhotoGallery);
        llBusinessCard = (LinearLayout) v.findViewById(R.id.llBusinesscard);
        llBesnu = (LinearLayout) v.findViewById(R.id.llBesnu);
        txtMarquee = (TextView) v.findViewById(R.id.txtMarquee);
        // A TextView marquee only scrolls while the view is selected, so this call starts the
        // notice moving.
        txtMarquee.setSelected(true);

        btnDownloadForm = (Button) v.findViewById(R.id.btnDownloadForm);

        llAboutSamaj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Each click builds a fresh fragment; because of addToBackStack, Back returns here
                // and recreates this view, which runs onCreateView and getSlider again.
                AboutUs aboutUs = new AboutUs(context);
                FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.main, aboutUs).addToBackStack(null);
                fragmentTransaction.commit();

            }
        });

        llSearchmember.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Search is a separate activity, so it is launched with an Intent rather than
                // swapped into R.id.main.
                Intent intent = new Intent(context, SearchMember.class);
                startActivity(intent);

            }
        });

        llEventNews.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                EventNews eventNews = new EventNews(context);
                FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.main, eventNews).addToBackStack(null);
                fragmentTransaction.commit();

            }
        });

        llPhotoGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                PhotoGallery photoGallery = new PhotoGallery(context);
                FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.main, photoGallery).addToBackStack(null);
                fragmentTransaction.commit();

            }
        });

        llBusinessCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                BusinessCard businessCard = new BusinessCard(context);
                FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.main, businessCard).addToBackStack(null);
                fragmentTransaction.commit();

            }
        });

        llBesnu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                    Besnu besnu = new Besnu(context);
                    FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                    fragmentTransaction.replace(R.id.main, besnu).addToBackStack(null);
                    fragmentTransaction.commit();

            }

        });


        // Scrolling is set up before any pages exist; the pages arrive only when the getSlider
        // response sets the adapter.
        viewPager.startAutoScroll();
        viewPager.setInterval(4000);
        viewPager.setCycle(true);
        viewPager.setStopScrollWhenTouch(true);

        txtMarquee.setText("ઉદાહરણ સમુદાય મંડળ પરિવાર દર્શન ૨૦૧૯ નું રજીસ્ટ્રેશન ફોર્મ અહીથી ડાઉનલોડ કરો.");

        txtMarquee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        btnDownloadForm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The task object isn't kept; only its constructor runs here, with the context,
                // the file URL and a label.
                new DownloadTask(context, "http://www.community-app.example/uploads/SSPSS-FORM-PDF.pdf", "Form");

            }
        });

        // No progress dialog is shown for this request, so the dashboard stays usable while the
        // slider loads.
        getSlider();

        return v;
    }


    /**
     * Sends one Volley GET for the slider pictures; the success listener parses the answer, and
     * the error listener only shows a toast.
     */
    public void getSlider() {

        String url = "http://www.community-app.example/appapi/app_api.php?Action=GetSlider";

        StringRequest strReq = new StringRequest(Request.Method.GET,
                url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {

                Log.d(TAG, "Slider Res: " + response);
                // Cleared first, so that a view made again from the back stack shows each picture once.
                image.clear();

                try {
                    JSONObject object = new JSONObject(response);

                    // The answer must be a JSON object with a "data" array whose entries each have
                    // a "Photo" key; otherwise a JSONException skips the adapter update.
                    JSONArray jsonArray = object.getJSONArray("data");

                    for (int i = 0; i < jsonArray.length(); i++) {

                        JSONObject sliderObject = jsonArray.getJSONObject(i);

                        // Each file name becomes a full URL: for example, Photo "s1.jpg" becomes
                        // the uploads/slider path followed by s1.jpg.
                        image.add("http://www.community-app.example/uploads/slider/" + sliderObject.getString("Photo"));

                    }

                    Log.d(TAG, "Slider Length: " + image.size());

                    // A new adapter is made for each answer, over the same image list.
                    sliderAdapter = new SliderAdapter(context, image);

                    viewPager.setAdapter(sliderAdapter);

                } catch (JSONException e) {
                    // Parse failures are only logged; the pager keeps whatever adapter it had
                    // before, or none.
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

                // In Volley NoConnectionError extends NetworkError, so it must be tested before
                // the NetworkError branch to get its own message; error types not listed show
                // nothing.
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
        // Listeners run on the main thread, so they can set the pager's adapter directly.
        requestQueue.add(strReq);

    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
