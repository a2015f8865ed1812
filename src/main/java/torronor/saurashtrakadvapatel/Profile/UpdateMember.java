/*
 * Reads the family and member ids from the starting intent and fills twelve fields from a
 * GetMemberDetail GET on the member id. On submit it posts all twelve fields plus both ids with
 * Action=UpdateMember. Both requests share one non-cancelable progress dialog, which each listener
 * hides before reading the answer. Only first name, last name and surname must be non-empty; the
 * other nine go out as typed, empty or not. After an update the server's Msg is toasted and the
 * screen stays open, so the user leaves by back or the up arrow.
 */
package torronor.saurashtrakadvapatel.Profile;

import android.app.ProgressDialog;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.HashMap;
import java.util.Map;

import torronor.saurashtrakadvapatel.R;
import torronor.saurashtrakadvapatel.StaticMethod;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Edits one family member, picked by the "FamilyID" and "MemberID" extras: loads the member from
 * the server into the fields and posts the changed fields back.
 */
public class UpdateMember extends AppCompatActivity {

    String TAG = UpdateMember.class.getName();
    /**
     * Most fields map to the same key on load and on update; the differing names are edtSurname
     * with "SurName", edtBirthDate with "Birthdate" and edtMobileNo with "Mobile".
     */
    EditText edtFirstName, edtLastName, edtSurname, edtRelation, edtGender, edtBirthDate, edtBloodGroup, edtEducation, edtMaritalStatus, edtBusinessDetails, edtMobileNo, edtEmailID;
    Button btnSubmit;
    ProgressDialog pDialog;
    /**
     * Both come from the intent and are never changed; the family id is used only in the update
     * post, the member id in both requests.
     */
    String igetFamilyID, igetMemberID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_member);
        setTitle(getResources().getString(R.string.UpdateMemberDetails_Title));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);

        // getStringExtra gives null when the caller didn't put the extra.
        igetFamilyID = getIntent().getStringExtra("FamilyID");
        igetMemberID = getIntent().getStringExtra("MemberID");
        Log.wtf(TAG, "FamilyID: " + igetFamilyID + " MemberID: " + igetMemberID);

        edtFirstName = (EditText) findViewById(R.id.edtFirstName);
        edtLastName = (EditText) findViewById(R.id.edtLastName);
        edtSurname = (EditText) findViewById(R.id.edtSurname);
        edtRelation = (EditText) findViewById(R.id.edtRelation);
        edtGender = (EditText) findViewById(R.id.edtGender);
        edtBirthDate = (EditText) findViewById(R.id.edtBirthDate);
        edtBloodGroup = (EditText) findViewById(R.id.edtBloodGroup);
        edtEducation = (EditText) findViewById(R.id.edtEducation);
        edtMaritalStatus = (EditText) findViewById(R.id.edtMaritalStatus);
        edtBusinessDetails = (EditText) findViewById(R.id.edtBusinessDetails);
        edtMobileNo = (EditText) findViewById(R.id.edtMobileNo);
        edtEmailID = (EditText) findViewById(R.id.edtEmailID);
        btnSubmit = (Button) findViewById(R.id.btnSubmit);

        // The load starts before the listener is set, and its non-cancelable dialog covers the
        // screen until a listener hides it.
        getMemberDetails(igetMemberID);

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StaticMethod.hideKeyboardFrom(UpdateMember.this, v);
                // Check the required fields
                if (TextUtils.isEmpty(edtFirstName.getText().toString())) {
                    edtFirstName.setError("First Name is required!");
                } else if (TextUtils.isEmpty(edtLastName.getText().toString())) {
                    edtLastName.setError("Last Name is required!");
                } else if (TextUtils.isEmpty(edtSurname.getText().toString())) {
                    edtSurname.setError("Surname is required!");
                } else {
                    // Clears errors from earlier taps once all three are filled.
                    edtFirstName.setError(null);
                    edtLastName.setError(null);
                    edtSurname.setError(null);
                    UpdateMemberDetails();
                }
            }
        });
    }

    public void getMemberDetails(String memberID) {
        showpDialog();
        // Uri.encode escapes the id so a space or & can't break the query, for example "12 3"
        // becomes "12%203".
        StringRequest stringRequest = new StringRequest(Request.Method.GET, "http://www.community-app.example/appapi/app_api.php?Action=GetMemberDetail&MemberID=" + Uri.encode(memberID),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.wtf(TAG, "Response: " + response);
                        hidepDialog();
                        try {
                            // This answer is a top-level array, unlike the update answer, which is
                            // an object. Each element overwrites all fields, so with several
                            // elements the last one wins, and an empty array leaves the fields as
                            // they were.
                            JSONArray jsonArray = new JSONArray(response);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                // getString throws on a missing key, which ends the loop; fields
                                // already set keep their values, so a missing "Gender" leaves the
                                // first four filled.
                                edtFirstName.setText(jsonObject.getString("FirstName"));
                                edtLastName.setText(jsonObject.getString("LastName"));
                                edtSurname.setText(jsonObject.getString("SurName"));
                                edtRelation.setText(jsonObject.getString("Relation"));
                                edtGender.setText(jsonObject.getString("Gender"));
                                edtBirthDate.setText(jsonObject.getString("Birthdate"));
                                edtBloodGroup.setText(jsonObject.getString("BloodGroup"));
                                edtEducation.setText(jsonObject.getString("Education"));
                                edtMaritalStatus.setText(jsonObject.getString("MaritalStatus"));
                                edtBusinessDetails.setText(jsonObject.getString("BusinessDetails"));
                                // org.json's getString returns a JSON null as the text "null",
                                // which for Mobile becomes an empty field.
                                edtMobileNo.setText(!jsonObject.getString("Mobile").equals("null") ? jsonObject.getString("Mobile") : "");
                                edtEmailID.setText(jsonObject.getString("EmailID"));
                            }
                        } catch (JSONException e) {
                            // The dialog was already hidden above, so a parse failure only leaves
                            // some fields unfilled.
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                hidepDialog();
                StaticMethod.showVolleyError(UpdateMember.this, error);
            }
        });
        RequestQueue requestQueue = Volley.newRequestQueue(UpdateMember.this);
        requestQueue.add(stringRequest);
    }

    public void UpdateMemberDetails() {
        showpDialog();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "http://www.community-app.example/appapi/app_api.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.wtf(TAG, "Response: " + response);
                        hidepDialog();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // No status is checked here; the screen stays open whether the server
                            // accepted the change or not.
                            Toast.makeText(UpdateMember.this, jsonObject.getString("Msg"), Toast.LENGTH_SHORT).show();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                hidepDialog();
                StaticMethod.showVolleyError(UpdateMember.this, error);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Read when Volley builds the form body, so the text goes out as it is at send
                // time.
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("Action", "UpdateMember");
                // The family id comes from the intent, not from SessionManager.
                params.put("FamilyID", igetFamilyID);
                params.put("MemberID", igetMemberID);
                params.put("FirstName", edtFirstName.getText().toString());
                params.put("LastName", edtLastName.getText().toString());
                params.put("SurName", edtSurname.getText().toString());
                params.put("Relation", edtRelation.getText().toString());
                params.put("Gender", edtGender.getText().toString());
                params.put("Birthdate", edtBirthDate.getText().toString());
                params.put("BloodGroup", edtBloodGroup.getText().toString());
                params.put("Education", edtEducation.getText().toString());
                params.put("MaritalStatus", edtMaritalStatus.getText().toString());
                params.put("BusinessDetails", edtBusinessDetails.getText().toString());
                // A Mobile loaded as JSON null shows as empty, so it goes back as an empty string
                // unless edited.
                params.put("Mobile", edtMobileNo.getText().toString());
                params.put("EmailID", edtEmailID.getText().toString());
                return params;
            }
        };
        // Volley.newRequestQueue starts the queue, so the post goes out once added.
        RequestQueue requestQueue = Volley.newRequestQueue(UpdateMember.this);
        requestQueue.add(stringRequest);
    }

    private void showpDialog() {
        // The guard stops a second show while the first request's dialog is still up.
        if (!pDialog.isShowing()) pDialog.show();
    }

    private void hidepDialog() {
        if (pDialog.isShowing()) pDialog.dismiss();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled in onCreate arrives as android.R.id.home and is handled as back.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
