/*
 * Shows one blog post picked by the PostID extra. onCreate binds the title, the short and full
 * description views and the ViewPager, then calls SingleBlogDisplay, which sends a Volley GET for
 * that post. The response parses the data array and fills the text views. It also gathers each
 * non-empty Photo1 to Photo5 name as a full uploads URL into the image list, then hands that list
 * to MyCustomPagerAdapter for the pager. Request failures end in a toast chosen by error type, and
 * the up arrow goes back.
 */
package torronor.saurashtrakadvapatel.EventNews;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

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

public class Blog extends AppCompatActivity {
    String TAG = Blog.class.getName();
    ViewPager viewPager;
    MyCustomPagerAdapter myCustomPagerAdapter;
    TextView txtPostTitle, txtPostShortDescription, txtPostDescription;
    /**
     * Collected photo URLs, in the order Photo1 to Photo5 for each item; the pager adapter keeps
     * this same list object.
     */
    ArrayList<String> image = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blog);

        setTitle(getResources().getString(R.string.Blog_Title));
        // The up arrow this shows is handled in onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        Intent i = getIntent();

        viewPager = findViewById(R.id.viewPager);
        txtPostTitle = findViewById(R.id.txtPostTitle);
        txtPostShortDescription = findViewById(R.id.txtPostShortDescription);
        txtPostDescription = findViewById(R.id.txtPostDescription);

        // If the extra is missing, getStringExtra returns null and string concatenation puts the
        // text "null" at the end of the request URL.
        SingleBlogDisplay(i.getStringExtra("PostID"));

    }

    /**
     * Builds a GET with PostID appended to the query as is, and queues it. Volley calls both
     * listeners on the main thread once the request ends, so they can touch the views directly.
     */
    public void SingleBlogDisplay(String PostID) {
        StringRequest stringRequest = new StringRequest(Request.Method.GET,
                "http://www.community-portal.example/appapi/app_api.php?Action=SingleBlogDetail&PostID=" + PostID,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d(TAG, "Response: " + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // A missing or non-array "data" key throws JSONException, which skips
                            // every remaining step, so no adapter is set.
                            JSONArray jsonArray = jsonObject.getJSONArray("data");

                            // Each item overwrites the three text views, so with several items the
                            // last one's text remains, while photos from every item are added to
                            // the list.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                txtPostTitle.setText(jsonObject1.getString("PostTitle"));
                                // The pattern matches a literal backslash, r, backslash, n
                                // sequence and turns it into a real line break; for example the
                                // six characters a\r\nb become a, newline, b.
                                txtPostShortDescription.setText(jsonObject1.getString("ShortDescription").replaceAll("\\\\r\\\\n", "\n"));
                                txtPostDescription.setText(jsonObject1.getString("PostDescription").replaceAll("\\\\r\\\\n", "\n"));

                                // An empty name adds no page; a name such as a.jpg becomes the
                                // uploads blogs folder URL followed by a.jpg. A missing key throws
                                // JSONException.
                                if (!jsonObject1.getString("Photo1").isEmpty()) {
                                    image.add("http://www.community-portal.example/uploads/blogs/" + jsonObject1.getString("Photo1"));
                                }
                                if (!jsonObject1.getString("Photo2").isEmpty()) {
                                    image.add("http://www.community-portal.example/uploads/blogs/" + jsonObject1.getString("Photo2"));
                                }
                                if (!jsonObject1.getString("Photo3").isEmpty()) {
                                    image.add("http://www.community-portal.example/uploads/blogs/" + jsonObject1.getString("Photo3"));
                                }
                                if (!jsonObject1.getString("Photo4").isEmpty()) {
                                    image.add("http://www.community-portal.example/uploads/blogs/" + jsonObject1.getString("Photo4"));
                                }
                                if (!jsonObject1.getString("Photo5").isEmpty()) {
                                    image.add("http://www.community-portal.example/uploads/blogs/" + jsonObject1.getString("Photo5"));
                                }
                            }

                            // The adapter is built after the loop so it sees every collected URL;
                            // with no photos its count is zero and the pager stays empty.
                            myCustomPagerAdapter = new MyCustomPagerAdapter(Blog.this, image);
                            viewPager.setAdapter(myCustomPagerAdapter);


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

                // In Volley NoConnectionError is a subclass of NetworkError, so it is tested
                // before the NetworkError branch to get its own message; error types matching no
                // branch show no toast.
                if (volleyError instanceof TimeoutError || volleyError instanceof NoConnectionError) {
                    if (volleyError instanceof TimeoutError)
                        Toast.makeText(Blog.this, "slow internet connection", Toast.LENGTH_SHORT).show();
                    if (volleyError instanceof NoConnectionError)
                        Toast.makeText(Blog.this, "No internet connection", Toast.LENGTH_LONG).show();
                } else if (volleyError instanceof AuthFailureError)
                    Toast.makeText(Blog.this, "Authentication Error please try again..", Toast.LENGTH_LONG).show();
                else if (volleyError instanceof ServerError)
                    Toast.makeText(Blog.this, "Server Error please try again..", Toast.LENGTH_LONG).show();
                else if (volleyError instanceof NetworkError)
                    Toast.makeText(Blog.this, "Network please try again..", Toast.LENGTH_LONG).show();
                else if (volleyError instanceof ParseError)
                    Toast.makeText(Blog.this, "Parse Error please try again..", Toast.LENGTH_LONG).show();
            }
        });
        // A new queue is created and started on each call.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // android.R.id.home is the up arrow; returning true marks the item as handled.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

}
