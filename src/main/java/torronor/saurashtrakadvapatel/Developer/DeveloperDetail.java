/*
 * Fills a static developer page: onCreateView sets the activity title, inflates the layout and
 * puts the name from a string resource into a TextView. It puts the description, wrapped as
 * justified HTML, into a WebView, then wires the contact button to open a web address in a
 * browser.
 */
package torronor.saurashtrakadvapatel.Developer;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import torronor.saurashtrakadvapatel.R;

public class DeveloperDetail extends Fragment {

    View v;
    String TAG = DeveloperDetail.class.getName();
    Button btnContact;
    Context context;
    TextView txtDeveloperName;
    WebView txtDeveloperDesc;

    public DeveloperDetail(Context context) {
        this.context = context;
    }

    // The system remakes the fragment with this one after a rotation or a restore.
    public DeveloperDetail() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        getActivity().setTitle(getResources().getString(R.string.DeveloperDetail_Title));
        // With a null root the inflated view gets no layout parameters from a parent; the fragment
        // returns it and the system attaches it.
        v = inflater.inflate(R.layout.activity_developer_detail, null);
        setHasOptionsMenu(true);

        txtDeveloperName = v.findViewById(R.id.txtDeveloperName);
        txtDeveloperDesc = v.findViewById(R.id.txtDeveloperDesc);
        btnContact = v.findViewById(R.id.btnContact);

        txtDeveloperName.setText(R.string.CompanyName_Txt);

        // The resource text is wrapped in a paragraph with align=justify so the WebView lays it
        // out justified; any markup inside the resource is rendered as HTML too.
        String desc = "<html><body><p align=\"justify\">" + getString(R.string.CompanyDesc_Txt) + "</p> </body></html>";
        txtDeveloperDesc.loadData(desc, "text/html", "utf-8");

        btnContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent();
                i.setAction(Intent.ACTION_VIEW);
                // CATEGORY_BROWSABLE limits the target to activities that accept links, such as a
                // browser.
                i.addCategory(Intent.CATEGORY_BROWSABLE);
                i.setData(Uri.parse("http://www.app-developer.example"));
                startActivity(i);
            }
        });

        return v;
    }

}
