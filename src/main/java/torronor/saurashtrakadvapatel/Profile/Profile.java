/*
 * Shows the signed-in family's profile: a header with the family's contact and address details,
 * and a list of its members. The family ID comes from the login session and the language from the
 * language session. getProfile fetches the family detail JSON with Volley and fills the header
 * views. It then turns each member object into a FamilyMemberPojo in FMList and hands that list to
 * a new FamilyMemberAdapter. The request runs from both onCreateView and onResume, so the data
 * reloads whenever the fragment comes back to the foreground.
 */
package torronor.saurashtrakadvapatel.Profile;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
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

import torronor.saurashtrakadvapatel.R;
import torronor.saurashtrakadvapatel.SessionManager;
import torronor.saurashtrakadvapatel.SessionManager_Language;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Profile extends Fragment
{
    View v;
    String TAG = Profile.class.getName();
    SessionManager session;
    SessionManager_Language sessionLanguage;
    private ProgressDialog pDialog;
    ImageView imgProfile;
    Button btnEdit;
    TextView txtMyName, txtVillageName, txtAddress, txtMobileNo, txtPhoneNo, txtEmailID, txtCityName, txtPincode, txtState;
    RecyclerView rvFamilyMember;
    /**
     * Created once with the fragment and reused across requests; each successful response clears
     * it before refilling it, and every adapter built here wraps this same list.
     */
    ArrayList<FamilyMemberPojo> FMList = new ArrayList<>();
    /**
     * Set by the constructor or by onAttach, and used for the sessions, the dialog, toasts,
     * intents and the request queue.
     */
    Context context;
    FamilyMemberAdapter fmAdapter;
    /**
     * FamilyID is the session's "familyid" value; LanguagePref is the "Language" value, which the
     * code compares against "en" and "gu".
     */
    String FamilyID, LanguagePref;

    /**
     * Lets a caller hand over a context before attach; onAttach replaces it with the host's
     * context anyway.
     */
    public Profile(Context context) {
        this.context = context;
    }

    // The system remakes the fragment with this one after a rotation or a restore; onAttach
    // then hands it the context.
    public Profile() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        getActivity().setTitle(getResources().getString(R.string.Profile_Title));
        // Inflating with a null root gives the layout no parent layout params; the Fragment
        // attaches the returned view to the container itself.
        v = inflater.inflate(R.layout.activity_profile,null);
        setHasOptionsMenu(true);

        sessionLanguage = new SessionManager_Language(context);
        LanguagePref = sessionLanguage.getUserDetails().get("Language");
        Log.d(TAG, "Selected Language: "+LanguagePref);

        // Session class instance
        session = new SessionManager(context);
        // Read only when the view is created, and onResume reuses it, so a session change made
        // elsewhere is picked up only when the view is created again.
        FamilyID = session.getUserDetails().get("familyid");

        //Progress Dialog
        pDialog = new ProgressDialog(context);
        pDialog.setMessage("Please wait...");
        // The dialog cannot be cancelled, so back does not close it; only hidepDialog in the
        // success or error listener dismisses it.
        pDialog.setCancelable(false);

        imgProfile = v.findViewById(R.id.imgMemberProfile);
        txtMyName = v.findViewById(R.id.txtMyName);
        txtVillageName = v.findViewById(R.id.txtVillageName);
        txtAddress = v.findViewById(R.id.txtAddress);
        txtMobileNo = v.findViewById(R.id.txtMobileNo);
        txtPhoneNo = v.findViewById(R.id.txtPhoneNo);
        txtEmailID = v.findViewById(R.id.txtEmailID);
        txtCityName = v.findViewById(R.id.txtCityName);
        txtPincode = v.findViewById(R.id.txtPincode);
        txtState = v.findViewById(R.id.txtStateName);
        btnEdit = v.findViewById(R.id.btnEdit);

        rvFamilyMember = v.findViewById(R.id.rvFamilyMember);
        // Disables nested scrolling for the member list, so it does not pass nested scroll events
        // to a scrolling parent.
        rvFamilyMember.setNestedScrollingEnabled(false);

        // onResume follows on the first show, so two requests go out; each response clears FMList
        // before adding to it, so members are not listed twice.
        getProfile(FamilyID);

        btnEdit.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The family ID is passed under the "FamilyID" extra; when that activity closes,
                // onResume reloads the profile and shows the edits.
                Intent intent = new Intent(context,UpdateFamily.class);
                intent.putExtra("FamilyID",FamilyID);
                startActivity(intent);
            }
        });
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        getProfile(FamilyID);
    }

    /**
     * Fetches and renders the family detail for FamilyId; the call returns at once, and the
     * response or error listener runs later on the main thread.
     */
    public void getProfile(String FamilyId)
    {
        showpDialog();
        Log.d(TAG, "FamilyID: "+FamilyId);

        // A GET request with the ID appended to the query string as is, without URL encoding.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, "http://www.community-portal.example/appapi/app_api.php?Action=GetFamilyDetail&FamilyID="+FamilyId,
                new Response.Listener<String>()
                {
                    @Override
                    public void onResponse(String response)
                    {
                        Log.d(TAG, "Response: "+response);
                        // The dialog is hidden before parsing, so it closes even when the JSON is
                        // malformed.
                        hidepDialog();
                        FMList.clear();
                        try
                        {
                            // The response must be a JSON array of family objects; anything else
                            // throws JSONException, which is only printed, and the header views
                            // keep their old text.
                            JSONArray jsonArray = new JSONArray(response);

                            // Each family object rewrites the same header views, so the last
                            // object's details remain, while members of every object collect in
                            // FMList; two objects with 2 and 3 members give 5 rows and the second
                            // object's header.
                            for(int i=0;i<jsonArray.length();i++)
                            {
                                JSONObject obj = jsonArray.getJSONObject(i);

                                // Mobile, phone and email have one form and are set for any
                                // language preference.
                                txtMobileNo.setText(obj.getString("Mobile"));
                                txtPhoneNo.setText(obj.getString("Phone"));
                                txtEmailID.setText(obj.getString("EmailID"));

                                // Only "en" and "gu" fill the name and address views; Pincode is
                                // read from the same key in both branches.
                                if (LanguagePref.equals("en"))
                                {
                                    txtMyName.setText(obj.getString("FirstName")+" "+obj.getString("LastName")+" "+obj.getString("SurName"));
                                    txtVillageName.setText(obj.getString("VillageName"));
                                    txtAddress.setText(obj.getString("Address"));
                                    txtCityName.setText(obj.getString("City"));
                                    txtPincode.setText(obj.getString("Pincode"));
                                    txtState.setText(obj.getString("State"));
                                }
                                else if (LanguagePref.equals("gu"))
                                {
                                    txtMyName.setText(obj.getString("G_FirstName")+" "+obj.getString("G_LastName")+" "+obj.getString("G_SurName"));
                                    txtVillageName.setText(obj.getString("G_VillageName"));
                                    txtAddress.setText(obj.getString("G_Address"));
                                    txtCityName.setText(obj.getString("G_City"));
                                    txtPincode.setText(obj.getString("Pincode"));
                                    txtState.setText(obj.getString("G_State"));
                                }

                                // getJSONArray throws if "MembersDetail" is missing or is not an
                                // array, which ends the parse in the catch below after the header
                                // is already set.
                                JSONArray jsonArray1 = obj.getJSONArray("MembersDetail");
                                for(int i1=0;i1<jsonArray1.length();i1++)
                                {
                                    JSONObject obj1 = jsonArray1.getJSONObject(i1);

                                    // Every key read with getString must be present; one missing
                                    // key throws and stops both loops, so the members after it are
                                    // not added.
                                    final FamilyMemberPojo pojo = new FamilyMemberPojo();
                                    pojo.setMemberID(obj1.getString("MemberID"));
                                    pojo.setFirstName(obj1.getString("FirstName"));
                                    pojo.setLastName(obj1.getString("LastName"));
                                    pojo.setSurname(obj1.getString("SurName"));
                                    pojo.setFamilyID(obj1.getString("FamilyID"));
                                    pojo.setRelation(obj1.getString("Relation"));
                                    pojo.setGender(obj1.getString("Gender"));
                                    pojo.setBirthdate(obj1.getString("Birthdate"));
                                    pojo.setBloodGroup(obj1.getString("BloodGroup"));
                                    pojo.setEducation(obj1.getString("Education"));
                                    pojo.setMaritalStatus(obj1.getString("MaritalStatus"));
                                    pojo.setBusinessAddress(obj1.getString("BusinessDetails"));
                                    pojo.setMobile(obj1.getString("Mobile"));
                                    pojo.setEmailID(obj1.getString("EmailID"));

                                    pojo.setG_FirstName(obj1.getString("G_FirstName"));
                                    pojo.setG_LastName(obj1.getString("G_LastName"));
                                    pojo.setG_Surname(obj1.getString("G_SurName"));
                                    pojo.setG_Relation(obj1.getString("G_Relation"));
                                    pojo.setG_Education(obj1.getString("G_Education"));
                                    pojo.setG_MaritalStatus(obj1.getString("G_MaritalStatus"));
                                    pojo.setG_BusinessAddress(obj1.getString("G_BusinessDetails"));
                                    pojo.setPhoto(obj1.getString("Photo"));

                                    FMList.add(pojo);
                                }
                                Log.d(TAG, "List Size: "+FMList.size());
                                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                                rvFamilyMember.setLayoutManager(linearLayoutManager);

                                // A new adapter is built for each family object and replaces the
                                // previous one; it wraps FMList itself, so it shows every member
                                // added so far, and setting it makes the list draw its rows.
                                fmAdapter = new FamilyMemberAdapter(context, FMList);
                                fmAdapter.notifyDataSetChanged();
                                rvFamilyMember.setAdapter(fmAdapter);
                            }
                        }
                        catch (JSONException e)
                        {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener()
                {
                    @Override
                    public void onErrorResponse(VolleyError error)
                    {
                        hidepDialog();

                        // TimeoutError and NoConnectionError are tested first; in Volley
                        // NoConnectionError is a subclass of NetworkError, so placing the
                        // NetworkError branch above this one would show that branch's message
                        // instead.
                        if (error instanceof TimeoutError || error instanceof NoConnectionError)
                        {
                            if(error instanceof TimeoutError)
                            {
                                Toast.makeText(context,"slow internet connection",Toast.LENGTH_SHORT).show();
                            }
                            if (error instanceof NoConnectionError)
                            {
                                Toast.makeText(context,"No internet connection",Toast.LENGTH_LONG).show();
                            }
                        }
                        else if (error instanceof AuthFailureError)
                        {
                            Toast.makeText(context,"Authentication Error please try again..",Toast.LENGTH_LONG).show();
                        }
                        else if (error instanceof ServerError)
                        {
                            Toast.makeText(context,"Server Error please try again..",Toast.LENGTH_LONG).show();
                        }
                        else if (error instanceof NetworkError)
                        {
                            Toast.makeText(context,"Network please try again..",Toast.LENGTH_LONG).show();
                        }
                        else if (error instanceof ParseError)
                        {
                            // Any other VolleyError shows no toast; the dialog has already been
                            // hidden above.
                            Toast.makeText(context,"Parse Error please try again..",Toast.LENGTH_LONG).show();
                        }
                    }
                });
        // A new request queue is created on each call, built from the context.
        RequestQueue requestQueue = Volley.newRequestQueue(context);
        requestQueue.add(stringRequest);
    }

    /**
     * The isShowing checks let overlapping requests share one dialog; the first response to arrive
     * dismisses it even while another request is still pending.
     */
    private void showpDialog()
    {
        if (!pDialog.isShowing())
            pDialog.show();
    }

    private void hidepDialog()
    {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }
}
