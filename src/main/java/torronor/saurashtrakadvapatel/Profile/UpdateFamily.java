/*
 * Loads one family's saved details from the community API, lets the user edit them and posts the
 * changes back. onCreate reads the family ID from the intent and calls getProfile, whose success
 * handler fills the text fields, keeps the stored village ID and city name, and only then starts
 * the village and city list requests so those values are ready when each spinner is preselected.
 * The spinner listeners keep selectVillageID and selectCityName current. The submit button checks
 * four required fields and, if they pass, calls UpdateFamilyDetails, which sends every field in
 * one POST.
 */
package torronor.saurashtrakadvapatel.Profile;

import android.app.ProgressDialog;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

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
import java.util.HashMap;
import java.util.Map;

import torronor.saurashtrakadvapatel.R;
import torronor.saurashtrakadvapatel.SessionManager_Language;
import torronor.saurashtrakadvapatel.StaticMethod;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UpdateFamily extends AppCompatActivity {

    /**
     * Edit fields bound in onCreate; getProfile fills them from the server and getParams reads
     * them back when the update is sent.
     */
    EditText edtFirstName, edtLastName, edtSurname, edtAddress, edtPincode, edtPhoneNo, edtMobileNo, edtEmailID, edtBusinessName, edtBusinessAddress, edtBusinssPhone;
    Button btnSubmit;
    /**
     * The user's current village ID and city name. They are set only by the spinner listeners and
     * are posted as VillageID and City.
     */
    String selectVillageID, selectCityName;
    /**
     * Values from the fetched profile. Only strSelectedCityName is used here, to preselect the
     * city spinner.
     */
    String strSelectedVillageID, strSelectedVillageName, strSelectedCityName, strSelectedGVillageName, strSelectedGCityName;
    Spinner spinnerVillage, spinnerCity;

    String TAG = UpdateFamily.class.getName();
    String LanguagePref;
    ProgressDialog pDialog;
    SessionManager_Language sessionLanguage;

    /**
     * strVillageID is the profile's village, matched against VillageListArray to preselect the
     * village spinner. igetFamilyID comes from the intent and is used for both the fetch and the
     * update.
     */
    String strVillageID, igetFamilyID;

    /**
     * One map per village, in the same order as the village spinner's items, so a spinner position
     * indexes straight into this list.
     */
    ArrayList<HashMap<String, String>> VillageListArray = new ArrayList<HashMap<String, String>>();
    /**
     * City names in spinner order. Both city loaders clear and refill this list, so the last
     * response to arrive sets its contents.
     */
    ArrayList<HashMap<String, String>> CityListArray = new ArrayList<HashMap<String, String>>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_update_family);
        setTitle(getResources().getString(R.string.UpdateFamilyDetails_Title));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // setStatusBarColor exists only from API 21, so older devices keep the default status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(this.getResources().getColor(R.color.statusbar));
        }

        sessionLanguage = new SessionManager_Language(UpdateFamily.this);
        HashMap<String, String> user = sessionLanguage.getUserDetails();
        // Language preference from the session. "en" and "gu" choose which village name column is
        // shown; null falls back to the English column.
        LanguagePref = user.get("Language");
        Log.d(TAG, "Selected Language: " + LanguagePref);

        //Progress Dialog
        pDialog = new ProgressDialog(this);
        // Not cancelable, so the user cannot dismiss it while the profile fetch is running. It is
        // shown only by getProfile and hidden in both of its callbacks.
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);

        //Get Intent values
        igetFamilyID = getIntent().getStringExtra("FamilyID");
        Log.wtf(TAG, "FamilyID: " + igetFamilyID);


        edtFirstName = (EditText) findViewById(R.id.edtFirstName);
        edtLastName = (EditText) findViewById(R.id.edtLastName);
        edtSurname = (EditText) findViewById(R.id.edtSurname);
        edtAddress = (EditText) findViewById(R.id.edtAddress);
        edtPincode = (EditText) findViewById(R.id.edtPincode);
        edtPhoneNo = (EditText) findViewById(R.id.edtPhoneNo);
        edtMobileNo = (EditText) findViewById(R.id.edtMobileNo);
        edtEmailID = (EditText) findViewById(R.id.edtEmailID);
        edtBusinessName = (EditText) findViewById(R.id.edtBusinessName);
        edtBusinessAddress = (EditText) findViewById(R.id.edtBusinessAddress);
        edtBusinssPhone = (EditText) findViewById(R.id.edtBusinessPhone);

        spinnerVillage = (Spinner) findViewById(R.id.spinnerVillageName);
        spinnerCity = (Spinner) findViewById(R.id.spinnerCityName);

        btnSubmit = (Button) findViewById(R.id.btnSubmit);

        // Starts the chain of requests: the profile first, then the village and city lists once
        // the profile has been parsed.
        getProfile(igetFamilyID);

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                StaticMethod.hideKeyboardFrom(UpdateFamily.this, v);
                Log.wtf(TAG + "First Name: ", edtFirstName.getText().toString());
                Log.wtf(TAG + "Last Name: ", edtLastName.getText().toString());
                Log.wtf(TAG + "Surname: ", edtSurname.getText().toString());
                Log.wtf(TAG + "VillageID: ", selectVillageID);
                Log.wtf(TAG + "Address: ", edtAddress.getText().toString());
                Log.wtf(TAG + "City: ", selectCityName);
                Log.wtf(TAG + "Pincode: ", edtPincode.getText().toString());
                Log.wtf(TAG + "Phone: ", edtPhoneNo.getText().toString());
                Log.wtf(TAG + "Mobile: ", edtMobileNo.getText().toString());
                Log.wtf(TAG + "EmailID: ", edtEmailID.getText().toString());
                Log.wtf(TAG + "BName: ", edtBusinessName.getText().toString());
                Log.wtf(TAG + "BAddress: ", edtBusinessAddress.getText().toString());
                Log.wtf(TAG + "BPhone: ", edtBusinssPhone.getText().toString());

                // Check the required fields
                if (TextUtils.isEmpty(edtFirstName.getText().toString())) {
                    edtFirstName.setError("First Name is required!");
                } else if (TextUtils.isEmpty(edtLastName.getText().toString())) {
                    edtLastName.setError("Last Name is required!");
                } else if (TextUtils.isEmpty(edtSurname.getText().toString())) {
                    edtSurname.setError("Surname is required!");
                } else if (TextUtils.isEmpty(edtMobileNo.getText().toString())) {
                    edtMobileNo.setError("Mobile number is required!");
                } else {

                    edtFirstName.setError(null);
                    edtLastName.setError(null);
                    edtSurname.setError(null);
                    edtMobileNo.setError(null);

                    // Sends the update only after all four required fields are non-empty. The
                    // optional fields, village and city are sent as they are.
                    UpdateFamilyDetails();
                }
            }
        });

    }

    /**
     * Shows the progress dialog, fetches the family record by ID with a GET request and fills the
     * form from the first callback. The dialog is hidden in both the success and error callbacks.
     */
    public void getProfile(String familyID) {

        showpDialog();

        Log.d(TAG, "FamilyID: " + familyID);

        // The family ID is appended to the query string as it is, without encoding.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, "http://www.community-app.example/appapi/app_api.php?Action=GetFamilyDetail&FamilyID=" + familyID,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {

                        Log.wtf(TAG, "Response: " + s);
                        hidepDialog();

                        // The response is expected to be a JSON array. Each element overwrites the
                        // same fields, so with several elements the last one is what the form
                        // shows.
                        JSONArray jsonArray = null;
                        try {
                            jsonArray = new JSONArray(s);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);

                                edtMobileNo.setText(jsonObject.getString("Mobile"));
                                edtPhoneNo.setText(jsonObject.getString("Phone"));
                                edtEmailID.setText(jsonObject.getString("EmailID"));
                                // Stored rather than displayed. GetAllVillages_api compares each
                                // village's ID to this value to choose the initial spinner item.
                                strVillageID = jsonObject.getString("VillageID");
                                edtPincode.setText(jsonObject.getString("Pincode"));
                                edtBusinssPhone.setText(jsonObject.getString("BusineesPhone"));
                                edtFirstName.setText(jsonObject.getString("FirstName"));
                                edtLastName.setText(jsonObject.getString("LastName"));
                                edtSurname.setText(jsonObject.getString("SurName"));
                                edtAddress.setText(jsonObject.getString("Address"));
                                edtPincode.setText(jsonObject.getString("Pincode"));
                                edtBusinessName.setText(jsonObject.getString("BusineesName"));
                                edtBusinessAddress.setText(jsonObject.getString("BusineesAddress"));
                                strSelectedVillageName = jsonObject.getString("VillageName");
                                // Kept so the city loader can find this name in its adapter and
                                // preselect it.
                                strSelectedCityName = jsonObject.getString("City");
                            }
                            // Issued after the loop so strVillageID and strSelectedCityName are
                            // already set when the list responses arrive. If parsing throws a
                            // JSONException, neither list request is made and both spinners stay
                            // empty.
                            GetAllVillages_api();

                            // Every branch, including a null preference, calls the same city
                            // loader.
                            if(LanguagePref!=null){
                                if (LanguagePref.equalsIgnoreCase("en")) {
                                    GetAllCityName_api();
                                } else if (LanguagePref.equalsIgnoreCase("gu")) {
                                    GetAllCityName_api();
                                }
                            }else{
                                GetAllCityName_api();
                            }



                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                hidepDialog();

                // NoConnectionError is a subclass of Volley's NetworkError, so it must be tested
                // before the NetworkError branch below. Otherwise it would get the generic network
                // message. Errors of any type not listed here show no message.
                if ((error instanceof TimeoutError || error instanceof NoConnectionError)) {
                    if (error instanceof TimeoutError) {
                        Toast.makeText(UpdateFamily.this, "slow internet connection", Toast.LENGTH_SHORT).show();
                    }
                    if (error instanceof NoConnectionError) {
                        Toast.makeText(UpdateFamily.this, "No internet connection", Toast.LENGTH_LONG).show();
                    }

                } else if (error instanceof AuthFailureError) {

                    Toast.makeText(UpdateFamily.this, "Authentication Error please try again..", Toast.LENGTH_LONG).show();

                } else if (error instanceof ServerError) {

                    Toast.makeText(UpdateFamily.this, "Server Error please try again..", Toast.LENGTH_LONG).show();

                } else if (error instanceof NetworkError) {

                    Toast.makeText(UpdateFamily.this, "Network please try again..", Toast.LENGTH_LONG).show();
                } else if (error instanceof ParseError) {

                    Toast.makeText(UpdateFamily.this, "Parse Error please try again..", Toast.LENGTH_LONG).show();
                }
            }
        });

        // Adding request to request queue
        RequestQueue requestQueue = Volley.newRequestQueue(UpdateFamily.this);
        requestQueue.add(stringRequest);
    }

    /**
     * Fetches every village, adds a "-Select-" entry with ID "0", and fills the village spinner
     * with English or Gujarati names. It then preselects the profile's village and registers a
     * listener that tracks the chosen ID.
     */
    public void GetAllVillages_api() {
        StringRequest stringRequest = new StringRequest(Request.Method.GET, "http://www.community-app.example/appapi/app_api.php?Action=GetAllVillages",
                new Response.Listener<String>() {
                    JSONArray jsonArray;

                    @Override
                    public void onResponse(String response) {
                        Log.d(TAG, "response" + response);
                        try {
                            // The response is an object whose "data" field holds the village
                            // array. optString returns an empty string when the field is missing,
                            // and the JSONArray constructor then throws, leaving the list empty.
                            JSONObject object = new JSONObject(response);
                            // Cleared before refilling so a repeat response does not add
                            // duplicates.
                            VillageListArray.clear();
                            jsonArray = new JSONArray(object.optString("data"));

                            JSONObject obj = new JSONObject();
                            obj.put("VillageName", "-Select-");
                            obj.put("G_VillageName", "-Select-");
                            obj.put("VillageID", "0");
                            // The placeholder goes at the end of the array. The backward read
                            // below and the Collections.reverse after it cancel each other out, so
                            // the placeholder ends up last.
                            jsonArray.put(obj);


                            for (int i = 0; i < jsonArray.length(); i++) {

                                // Reads from the end of the array backwards. With server villages
                                // [A, B, C] the array is [A, B, C, S], this loop builds [S, C, B,
                                // A], and the reverse below turns it into [A, B, C, S]: server
                                // order is kept and the placeholder is last.
                                JSONObject jsonObject = jsonArray.getJSONObject(jsonArray.length() - 1 - i);
                                HashMap<String, String> VillageMap = new HashMap<String, String>();
                                VillageMap.put("VillageName", jsonObject.getString("VillageName"));
                                VillageMap.put("G_VillageName", jsonObject.getString("G_VillageName"));
                                VillageMap.put("VillageID", jsonObject.getString("VillageID"));

                                VillageListArray.add(VillageMap);

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Runs even after a parse exception, so a partially built list is still
                        // reversed and shown.
                        Collections.reverse(VillageListArray);

                        String[] arrVillage = new String[VillageListArray.size()];
                        for (int i = 0; i < VillageListArray.size(); i++) {


                            HashMap<String, String> VillageMap = VillageListArray.get(i);
                            // "en" uses VillageName and "gu" uses G_VillageName. For any other
                            // non-null value no label is assigned and that slot stays null.
                            if (LanguagePref != null) {
                                if (LanguagePref.equalsIgnoreCase("en")) {
                                    arrVillage[i] = VillageMap.get("VillageName");
                                } else if (LanguagePref.equalsIgnoreCase("gu")) {
                                    arrVillage[i] = VillageMap.get("G_VillageName");
                                }
                            } else {
                                arrVillage[i] = VillageMap.get("VillageName");
                            }
                        }
                        final ArrayAdapter<String> adapter2 = new ArrayAdapter<String>(UpdateFamily.this,
                                android.R.layout.simple_spinner_item, arrVillage);
                        adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                        // The adapter is built from arrVillage, which has the same order as
                        // VillageListArray, so spinner positions line up with the list indexes.
                        spinnerVillage.setAdapter(adapter2);
                        // the family's village, found by its ID
                        for (int i = 0; i < VillageListArray.size(); i++) {
                            if (VillageListArray.get(i).get("VillageID").equals(strVillageID)) {
                                spinnerVillage.setSelection(i);
                            }
                        }
                        spinnerVillage.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view,
                                                       int position, long id) {

                                // Looks up the ID by spinner position in the shared list. Choosing
                                // the placeholder sets the ID to "0".
                                selectVillageID = VillageListArray.get(position).get("VillageID");

                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {

                            }
                        });
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // Only timeout and no-connection errors show a message. The other error types are
                // caught by empty branches and show nothing.
                if ((error instanceof TimeoutError || error instanceof NoConnectionError)) {

                    Toast.makeText(UpdateFamily.this, "No Connection..Please try again.", Toast.LENGTH_LONG).show();

                } else if (error instanceof AuthFailureError) {

                } else if (error instanceof ServerError) {

                } else if (error instanceof NetworkError) {

                } else if (error instanceof ParseError) {

                }

            }
        });

        // No progress dialog is involved here, so the village list can still be loading after the
        // profile dialog has closed.
        RequestQueue requestQueue = Volley.newRequestQueue(UpdateFamily.this);
        requestQueue.add(stringRequest);
    }


    /**
     * Fetches the city list as plain strings, adds a "-Select-" placeholder and fills the city
     * spinner. It preselects the profile's city by name and registers a listener that stores the
     * chosen name in selectCityName.
     */
    public void GetAllCityName_api() {
        StringRequest stringRequest = new StringRequest(Request.Method.GET, "http://www.community-app.example/appapi/app_api.php?Action=GetCityList",
                new Response.Listener<String>() {
                    JSONArray jsonCityArray;

                    @Override
                    public void onResponse(String response) {
                        Log.e("response", response);
                        try {
                            JSONObject object = new JSONObject(response);
                            CityListArray.clear();
                            jsonCityArray = new JSONArray(object.optString("data"));
                            // The placeholder is appended last, but the backward read below puts
                            // it first, and unlike the village list this list is not reversed
                            // again.
                            jsonCityArray.put("-Select-");

                            for (int i = 0; i < jsonCityArray.length(); i++) {

                                HashMap<String, String> CityMap = new HashMap<String, String>();
                                // Reads the array from the end. Server cities [X, Y] become [X, Y,
                                // S] after the append and are stored as [S, Y, X]: placeholder
                                // first, server order reversed. The empty-string concatenation
                                // turns each array element into a String.
                                CityMap.put("CityName", "" + jsonCityArray.get(jsonCityArray.length() - 1 - i));

                                CityListArray.add(CityMap);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        String[] arrCity = new String[CityListArray.size()];
                        for (int i = 0; i < CityListArray.size(); i++) {

                            HashMap<String, String> CityMap = CityListArray.get(i);

                            arrCity[i] = CityMap.get("CityName");

                        }
                        final ArrayAdapter<String> adapter = new ArrayAdapter<String>(UpdateFamily.this,
                                android.R.layout.simple_spinner_item, arrCity);

                        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                        spinnerCity.setAdapter(adapter);
                        // ArrayAdapter.getPosition matches by equals, so the saved city name must
                        // match a list entry exactly, including case.
                        spinnerCity.setSelection(adapter.getPosition(strSelectedCityName));
                        spinnerCity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {


                                // Reads from the local array the adapter was built from, so the
                                // name always matches the item shown at that position. Choosing
                                // the placeholder stores "-Select-" as the city.
                                selectCityName = arrCity[i];
                                Log.d("InnerClientID", "selected: " + selectCityName);

                            }

                            public void onNothingSelected(AdapterView<?> adapterView) {

                            }
                        });

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // As with the village list, only timeout and no-connection failures are reported
                // to the user.
                if ((error instanceof TimeoutError || error instanceof NoConnectionError)) {

                    Toast.makeText(UpdateFamily.this, "No Connection..Please try again.", Toast.LENGTH_LONG).show();

                } else if (error instanceof AuthFailureError) {

                } else if (error instanceof ServerError) {

                } else if (error instanceof NetworkError) {

                } else if (error instanceof ParseError) {

                }

            }
        });
        RequestQueue requestQueue = Volley.newRequestQueue(UpdateFamily.this);
        requestQueue.add(stringRequest);

    }


    /**
     * Fills the same city spinner and CityListArray from the GetGCityList action, using the same
     * placeholder and reverse-order logic as GetAllCityName_api. It preselects by
     * strSelectedGCityName instead of the English city name.
     */
    public void GetAllGCityName_api() {
        StringRequest stringRequest = new StringRequest(Request.Method.GET, "http://www.community-app.example/appapi/app_api.php?Action=GetGCityList",
                new Response.Listener<String>() {
                    JSONArray jsonCityArray;

                    @Override
                    public void onResponse(String response) {
                        Log.e("response", response);
                        try {
                            JSONObject object = new JSONObject(response);
                            CityListArray.clear();
                            jsonCityArray = new JSONArray(object.optString("data"));
                            // As in the English loader, the appended placeholder ends up first
                            // after the backward read, so with server cities [X, Y] the list
                            // becomes [S, Y, X].
                            jsonCityArray.put("-Select-");

                            for (int i = 0; i < jsonCityArray.length(); i++) {

                                HashMap<String, String> CityMap = new HashMap<String, String>();
                                CityMap.put("CityName", "" + jsonCityArray.get(jsonCityArray.length() - 1 - i));

                                CityListArray.add(CityMap);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        String[] arrCity = new String[CityListArray.size()];
                        for (int i = 0; i < CityListArray.size(); i++) {

                            HashMap<String, String> CityMap = CityListArray.get(i);

                            arrCity[i] = CityMap.get("CityName");

                        }
                        final ArrayAdapter<String> adapter = new ArrayAdapter<String>(UpdateFamily.this,
                                android.R.layout.simple_spinner_item, arrCity);

                        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                        spinnerCity.setAdapter(adapter);
                        // Preselection matches on strSelectedGCityName, which nothing in this
                        // class assigns, rather than on the profile's city name.
                        spinnerCity.setSelection(adapter.getPosition(strSelectedGCityName));
                        spinnerCity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {


                                // Writes to the same selectCityName field as the English loader,
                                // so whichever listener is attached last decides what City is
                                // posted.
                                selectCityName = arrCity[i];
                                Log.d("InnerClientID", "selected: " + selectCityName);

                            }

                            public void onNothingSelected(AdapterView<?> adapterView) {

                            }
                        });

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                if ((error instanceof TimeoutError || error instanceof NoConnectionError)) {

                    Toast.makeText(UpdateFamily.this, "No Connection..Please try again.", Toast.LENGTH_LONG).show();

                } else if (error instanceof AuthFailureError) {

                } else if (error instanceof ServerError) {

                } else if (error instanceof NetworkError) {

                } else if (error instanceof ParseError) {

                }

            }
        });
        RequestQueue requestQueue = Volley.newRequestQueue(UpdateFamily.this);
        requestQueue.add(stringRequest);

    }

    /**
     * Posts the edited family record as form fields and shows the server's Msg whatever the Status
     * is. The activity stays open after a successful update.
     */
    public void UpdateFamilyDetails() {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "http://www.community-app.example/appapi/app_api.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.wtf(TAG, "Response: " + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // Status "4" and every other status both show the server's Msg as a
                            // toast, so the user sees the server's own wording in every case.
                            if (jsonObject.getString("Status").equals("4")) {
                                Toast.makeText(UpdateFamily.this, jsonObject.getString("Msg"), Toast.LENGTH_SHORT).show();

                            } else {
                                Toast.makeText(UpdateFamily.this, jsonObject.getString("Msg"), Toast.LENGTH_SHORT).show();

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // Connection problems get a fixed message. Every other failure is passed to
                // StaticMethod.showVolleyError.
                if ((error instanceof TimeoutError || error instanceof NoConnectionError)) {
                    Toast.makeText(UpdateFamily.this, "No Connection..Please try again.", Toast.LENGTH_LONG).show();

                } else {
                    StaticMethod.showVolleyError(UpdateFamily.this, error);
                }

            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> params = new HashMap<String, String>();

                params.put("Action", "UpdateFamily");
                params.put("FamilyID", igetFamilyID);
                params.put("FirstName", edtFirstName.getText().toString());
                params.put("LastName", edtLastName.getText().toString());
                params.put("Surname", edtSurname.getText().toString());
                // Set only by the village spinner listener. If the listener never fired, this is
                // still null; if the placeholder is selected, it is "0".
                params.put("VillageID", selectVillageID);
                params.put("Address", edtAddress.getText().toString());
                params.put("City", selectCityName);
                // State is always sent as a fixed value and has no field in the form.
                params.put("State", "Gujarat");
                params.put("Pincode", edtPincode.getText().toString());
                params.put("Phone", edtPhoneNo.getText().toString());
                params.put("Mobile", edtMobileNo.getText().toString());
                params.put("EmailID", edtEmailID.getText().toString());
                params.put("BName", edtBusinessName.getText().toString());
                params.put("BAddress", edtBusinessAddress.getText().toString());
                params.put("BPhone", edtBusinssPhone.getText().toString());

                return params;
            }
        };

        RequestQueue requestQueue = Volley.newRequestQueue(UpdateFamily.this);
        requestQueue.add(stringRequest);
    }

    private void showpDialog() {
        // The isShowing check stops a second show call from running while the dialog is already
        // visible.
        if (!pDialog.isShowing()) pDialog.show();
    }

    private void hidepDialog() {
        // Safe to call when the dialog is already hidden, which happens because both getProfile
        // callbacks call it.
        if (pDialog.isShowing()) pDialog.dismiss();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // The up arrow enabled in onCreate arrives with this ID and is handled like the back
            // button, closing this screen.
            case android.R.id.home:

                onBackPressed();
                return true;

            default:
                return super.onOptionsItemSelected(item);

        }
    }

}
