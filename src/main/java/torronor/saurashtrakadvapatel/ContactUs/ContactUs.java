/*
 * Shows the contact page: text views from the layout, a link that opens the website in a browser,
 * and a Google Map with one marker at fixed coordinates. onCreateView binds the views and asks the
 * child SupportMapFragment for its map. onMapReady then stores the map, adds the marker, sets the
 * gestures and hands off to moveToCurrentLocation for the final zoom. mMap is set only in
 * onMapReady, so moveToCurrentLocation must not run before it.
 */
package torronor.saurashtrakadvapatel.ContactUs;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import torronor.saurashtrakadvapatel.R;

import org.json.JSONObject;

public class ContactUs extends Fragment implements OnMapReadyCallback {

    TextView website_txt, email_id, adress1, adress2, adress3, adress4, phoneText, mailText, phoneNo;
    View v;
    private GoogleMap mMap;
    String TAG = ContactUs.class.getName();
    JSONObject jo;
    Context context;

    public ContactUs(Context context) {
        this.context = context;
    }

    // The system remakes the fragment with this one after a rotation or a restore; onAttach
    // then hands it the context.
    public ContactUs() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getActivity().setTitle(getResources().getString(R.string.ContactUs_Title));
        v = inflater.inflate(R.layout.activity_contact_us, null, false);
        setHasOptionsMenu(true);

        website_txt = (TextView) v.findViewById(R.id.website_txt);
        email_id = (TextView) v.findViewById(R.id.email_id);
        adress1 = (TextView) v.findViewById(R.id.adress1);
        adress2 = (TextView) v.findViewById(R.id.adress2);
        adress3 = (TextView) v.findViewById(R.id.adress3);
        adress4 = (TextView) v.findViewById(R.id.adress4);
        phoneText = (TextView) v.findViewById(R.id.phoneText);
        mailText = (TextView) v.findViewById(R.id.mailText);

        website_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                // The browsable category limits the match to activities that can open a web link;
                // startActivity throws ActivityNotFoundException if none is installed.
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setData(Uri.parse("http://community-app.example/beta"));
                startActivity(intent);
            }
        });

        // The layout must hold a SupportMapFragment with id map; it is looked up in the child
        // fragment manager because it sits inside this fragment's own layout.
        SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager()
                .findFragmentById(R.id.map);
        // The map arrives later through onMapReady, not here.
        mapFragment.getMapAsync(this);
        return v;
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;

        LatLng skps = new LatLng(23.0230606, 72.5719769);
        mMap.addMarker(new MarkerOptions().position(skps).title("Udaharan Samuday Mandal"));
        // This first camera move is replaced right away by the zoomed move in
        // moveToCurrentLocation.
        mMap.moveCamera(CameraUpdateFactory.newLatLng(skps));
        mMap.getUiSettings().setZoomControlsEnabled(true);
        mMap.getUiSettings().setRotateGesturesEnabled(true);
        mMap.getUiSettings().setScrollGesturesEnabled(true);
        mMap.getUiSettings().setTiltGesturesEnabled(false);
        moveToCurrentLocation(skps);
    }


    private void moveToCurrentLocation(LatLng currentLocation) {
        Log.d(TAG, "Current Location: " + currentLocation);
        // Jumps straight to zoom level 15; the two animations then go one level in and back out,
        // so the camera ends at 15 after the 2000 ms animation.
        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(currentLocation, 15));

        // Zoom in, animating the camera.
        mMap.animateCamera(CameraUpdateFactory.zoomIn());
        // Zoom out to zoom level 15, animating with a duration of 2 seconds.
        mMap.animateCamera(CameraUpdateFactory.zoomTo(15), 2000, null);
    }
}
