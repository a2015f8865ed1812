/*
 * Shows one member's full profile. onCreate reads the member ID passed in the launching Intent,
 * reads the saved language choice, binds the profile views and then calls getMemberDetails. That
 * method sends a Volley GET with the encoded ID. When Volley delivers the response on the main
 * thread, it parses a JSON array, loads the photo with Picasso and fills the text views from
 * either the plain or the G_-prefixed keys, depending on the language. The response callback reads
 * LanguagePref and the view fields, so onCreate must set them before the request is queued.
 */
package torronor.saurashtrakadvapatel.SearchMember;

import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.squareup.picasso.Picasso;

import torronor.saurashtrakadvapatel.R;
import torronor.saurashtrakadvapatel.SessionManager_Language;
import torronor.saurashtrakadvapatel.StaticMethod;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MemberDetails extends AppCompatActivity {
    String TAG = MemberDetails.class.getName();

    SessionManager_Language sessionLanguage;
    /**
     * Language code read once in onCreate from the language session; the response handler compares
     * it with "en" and "gu", and any other value leaves every text view as the layout set it.
     */
    String LanguagePref;

    ImageView imgProfile;
    TextView txtMemberName, txtMemberID, txtFamilyID, txtGender, txtBirthDate, txtBloodGroup, txtEducation, txtMaritalStatus, txtBusinessDetails, txtMobileNo, txtEmailID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_details);
        //------------------------------------------------------------------------------------------------------
        //SET TOOL BAR
        setTitle(getResources().getString(R.string.MemberDetails_Title));
        // Shows the up arrow, whose click reaches onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        //------------------------------------------------------------------------------------------------------
        //COLOR TO STATUS BAR
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags( WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.statusbar));
        }
        //------------------------------------------------------------------------------------------------------
        String MemberID = getIntent().getStringExtra("MemberID");
        Log.d(TAG, "MemberID: "+MemberID);
        //------------------------------------------------------------------------------------------------------
        sessionLanguage = new SessionManager_Language(MemberDetails.this);
        // Read before the request is sent so the response handler can pick the field set.
        LanguagePref = sessionLanguage.getUserDetails().get("Language");
        Log.d(TAG, "Selected Language: " +LanguagePref);
        //------------------------------------------------------------------------------------------------------
        //PROFILE
        imgProfile = findViewById(R.id.imgProfile);
        txtMemberName = findViewById(R.id.txtMemberName);
        txtMemberID = findViewById(R.id.txtMemberID);
        txtFamilyID = findViewById(R.id.txtFamilyID);
        txtGender = findViewById(R.id.txtGender);
        txtBirthDate = findViewById(R.id.txtBirthDate);
        txtBloodGroup = findViewById(R.id.txtBloodGroup);
        txtEducation = findViewById(R.id.txtEducation);
        txtMaritalStatus = findViewById(R.id.txtMaritalStatus);
        txtBusinessDetails = findViewById(R.id.txtBusinessDetails);
        txtMobileNo = findViewById(R.id.txtMobileNo);
        txtEmailID = findViewById(R.id.txtEmailID);
        //------------------------------------------------------------------------------------------------------
        getMemberDetails(MemberID);
    }

    /**
     * Fetches one member by ID and returns at once; the views change only when Volley delivers the
     * response. A network or server error goes to StaticMethod.showVolleyError, and the views keep
     * their layout text.
     */
    public void getMemberDetails(final String MemberID)
    {
        // Uri.encode percent-escapes the ID so characters such as & or spaces cannot split the
        // query string.
        String URL="http://www.members-directory.example/appapi/app_api.php?Action="+"GetMemberDetail"+"&MemberID="+Uri.encode(MemberID);
        StringRequest stringRequest=new StringRequest(Request.Method.GET, URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d(TAG, "Response: "+response);

                try {
                    // The server answers with an array; malformed text throws JSONException,
                    // caught below, and nothing is filled.
                    JSONArray jsonArray = new JSONArray(response);

                    // Each object writes the same views, so with several objects the last one
                    // wins; an empty array leaves the screen unchanged.
                    for(int i=0; i<jsonArray.length();i++)
                    {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);

                        String Photo = jsonObject.getString("Photo");

                        // getString turns a JSON null into the text "null", so that text selects
                        // the bundled placeholder icon instead of a server photo.
                        if (Photo.equals("null"))
                        {
                            Picasso.with(MemberDetails.this)
                                    .load(R.drawable.ic_member)
                                    .into(imgProfile);
                        }
                        else
                        {
                            // Otherwise the value is a file name appended to the uploads folder
                            // path.
                            Picasso.with(MemberDetails.this)
                                    .load("http://www.members-directory.example/uploads/members/"+Photo)
                                    .into(imgProfile);
                        }

                        if (LanguagePref.equals("en"))
                        {
                            // Joins three name parts with single spaces, e.g. FirstName "A",
                            // LastName "B", SurName "C" gives "A B C".
                            txtMemberName.setText(jsonObject.getString("FirstName") + " " + jsonObject.getString("LastName") + " " + jsonObject.getString("SurName"));
                            txtMemberID.setText(jsonObject.getString("MemberID"));
                            txtFamilyID.setText(jsonObject.getString("FamilyID"));
                            txtGender.setText(jsonObject.getString("Gender"));
                            txtBirthDate.setText(jsonObject.getString("Birthdate"));
                            txtBloodGroup.setText(jsonObject.getString("BloodGroup"));
                            txtEducation.setText(jsonObject.getString("Education"));
                            txtMaritalStatus.setText(jsonObject.getString("MaritalStatus"));
                            txtBusinessDetails.setText(jsonObject.getString("BusinessDetails"));
                            // Same "null" check as the photo: a null number shows as empty text
                            // rather than the word null.
                            txtMobileNo.setText(!jsonObject.getString("Mobile").equals("null")?jsonObject.getString("Mobile"):"");
                            txtEmailID.setText(jsonObject.getString("EmailID"));
                        }
                        else if (LanguagePref.equals("gu"))
                        {
                            // In the Gujarati branch, names, education, marital status and
                            // business come from G_ keys; IDs, gender, dates, blood group, mobile
                            // and email are shared with the English branch.
                            txtMemberName.setText(jsonObject.getString("G_FirstName") + " " + jsonObject.getString("G_LastName") + " " + jsonObject.getString("G_SurName"));
                            txtMemberID.setText(jsonObject.getString("MemberID"));
                            txtFamilyID.setText(jsonObject.getString("FamilyID"));
                            txtGender.setText(jsonObject.getString("Gender"));
                            txtBirthDate.setText(jsonObject.getString("Birthdate"));
                            txtBloodGroup.setText(jsonObject.getString("BloodGroup"));
                            txtEducation.setText(jsonObject.getString("G_Education"));
                            txtMaritalStatus.setText(jsonObject.getString("G_MaritalStatus"));
                            txtBusinessDetails.setText(jsonObject.getString("G_BusinessDetails"));
                            txtMobileNo.setText(!jsonObject.getString("Mobile").equals("null")?jsonObject.getString("Mobile"):"");
                            txtEmailID.setText(jsonObject.getString("EmailID"));
                        }
                    }

                } catch (JSONException e) {
                    // A missing key stops this object part-way, so views already set keep their
                    // new text and later ones keep the old.
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                StaticMethod.showVolleyError(MemberDetails.this, error);
            }
        });

        RequestQueue requestQueue= Volley.newRequestQueue(MemberDetails.this);
        requestQueue.add(stringRequest);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow behaves like the back key; returning true marks the event handled.
        switch (item.getItemId())
        {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
