/*
 * Fetches the gallery list with one Volley GET each time its view is created. Each entry's Photo
 * name becomes a full image URL on a fixed base, and the list goes to a PhotoGalleryAdapter in a
 * two-column grid. The context comes from the constructor or, when the system remakes the
 * fragment, from onAttach. It feeds the dialog, queue, toasts and adapter. A non-cancelable
 * progress dialog covers the request, and either listener hides it before anything else.
 */
package torronor.saurashtrakadvapatel.PhotoGallery;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;

import torronor.saurashtrakadvapatel.R;
import torronor.saurashtrakadvapatel.StaticMethod;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment that shows the gallery photos from GetGallery in a grid. Tapping one opens it full
 * screen.
 */
public class PhotoGallery extends Fragment {
    /**
     * Root of the inflated layout, kept so the views can be found and the root returned.
     */
    View v;
    String TAG = PhotoGallery.class.getName();
    RecyclerView rvPhotoGallery;
    PhotoGalleryAdapter photoGalleryAdapter;
    // full URLs of the gallery photos
    ArrayList<String> PhotoList = new ArrayList<>();
    Context context;
    private ProgressDialog pDialog;

    public PhotoGallery(Context context) {
        this.context = context;
    }

    // The system remakes the fragment with this one after a rotation or a restore; onAttach
    // then hands it the context.
    public PhotoGallery() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getActivity().setTitle(getResources().getString(R.string.PhotoGallery_Title));
        // With no parent, the root's layout_ attributes have nothing to resolve against; the
        // fragment manager attaches the returned view itself.
        v = inflater.inflate(R.layout.activity_photo_gallery, null, false);
        setHasOptionsMenu(true);

        rvPhotoGallery = v.findViewById(R.id.rvPhotoGallery);

        // A new dialog is built each time the view is made, bound to the current context.
        pDialog = new ProgressDialog(context);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);

        // Runs on every onCreateView, so coming back from the back stack fetches the list again.
        getPhotoGallery();
        return v;
    }

    public void getPhotoGallery() {
        showpDialog();
        StringRequest stringRequest = new StringRequest(Request.Method.GET,
                "http://www.community-app.example/appapi/app_api.php?Action=GetGallery",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d(TAG, "Response: " + response);
                        hidepDialog();
                        // PhotoList outlives the view, so clearing before adding keeps a second
                        // fetch from doubling the entries.
                        PhotoList.clear();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // The answer must be an object with a "data" array; a missing key
                            // throws, and the grid is left without an adapter.
                            JSONArray jsonArray = jsonObject.getJSONArray("data");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                // A Photo of "a.jpg" becomes the base followed by "a.jpg", with no
                                // encoding of the name.
                                PhotoList.add("http://www.community-app.example/uploads/gallery/" + jsonArray.getJSONObject(i).getString("Photo"));
                            }

                            // An empty list still gets an adapter below, so the grid shows nothing
                            // after the toast.
                            if (PhotoList.size() == 0) {
                                Toast.makeText(context, "No Data Available", Toast.LENGTH_SHORT).show();
                            }

                            rvPhotoGallery.setHasFixedSize(true);
                            rvPhotoGallery.setLayoutManager(new GridLayoutManager(context, 2));
                            // A fresh adapter over the same list object on each answer replaces
                            // the previous one.
                            photoGalleryAdapter = new PhotoGalleryAdapter(PhotoList, context);
                            rvPhotoGallery.setAdapter(photoGalleryAdapter);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                hidepDialog();
                // Same error toast as the other screens, using the fragment's stored context.
                StaticMethod.showVolleyError(context, volleyError);
            }
        });
        RequestQueue requestQueue = Volley.newRequestQueue(context);
        requestQueue.add(stringRequest);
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
