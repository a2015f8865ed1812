package torronor.saurashtrakadvapatel.AboutUS;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import torronor.saurashtrakadvapatel.R;

/**
 * Fragment that shows the objectives and activities text. Every string comes from resources, so
 * nothing here touches the network.
 */
public class AboutUs extends Fragment {
    String TAG= AboutUs.class.getName();

    //for store Context
    Context context;

    //view
    View v;

    //Texview
    TextView txtUdeshyo, txtUdeshya1, txtUdeshya2, txtUdeshya3, txtUdeshya4, txtPravruttio, txtPravrutti1;


    /**
     * The passed context is stored but not read. The title and texts come from
     * getResources().
     */
    public AboutUs(Context context) {
        this.context = context;
    }

    // The system remakes the fragment with this one after a rotation or a restore.
    public AboutUs() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getActivity() is non-null only while the fragment is attached, which holds during
        // onCreateView.
        getActivity().setTitle(getResources().getString(R.string.AboutUs_Title));
        v = inflater.inflate(R.layout.activity_about_us, null);
        // Lets this fragment take part in the host activity's options menu.
        setHasOptionsMenu(true);

        //Texview
        txtUdeshyo = (TextView) v.findViewById(R.id.txtUdeshyo);
        txtUdeshya1 = (TextView) v.findViewById(R.id.txtUdeshya1);
        txtUdeshya2 = (TextView) v.findViewById(R.id.txtUdeshya2);
        txtUdeshya3 = (TextView) v.findViewById(R.id.txtUdeshya3);
        txtUdeshya4 = (TextView) v.findViewById(R.id.txtUdeshya4);
        txtPravruttio = (TextView) v.findViewById(R.id.txtPravruttio);
        txtPravrutti1 = (TextView) v.findViewById(R.id.txtPravrutti1);

        //set text of views
        txtUdeshyo.setText(R.string.Udeshyo);
        txtUdeshya1.setText(R.string.Udeshyo_point1);
        txtUdeshya2.setText(R.string.Udeshyo_point2);
        txtUdeshya3.setText(R.string.Udeshyo_point3);
        txtUdeshya4.setText(R.string.Udeshyo_point4);
        txtPravruttio.setText(R.string.Pravruttio);
        txtPravrutti1.setText(R.string.Pravruttio_Point1);

        return v;
    }
}
