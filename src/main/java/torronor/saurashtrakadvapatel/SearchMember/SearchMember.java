/*
 * Lets the user filter community members by name, surname, maternal surname, education, age range,
 * gender, blood group, marital status, village and city, and lists the matches. onCreate reads the
 * language preference first, because the spinner labels, the village labels and the city list all
 * depend on it. It then starts the village and city downloads and fills the fixed spinners.
 * Spinner listeners store the chosen values in fields that the search button reads. A search sends
 * those filters as one GET query and turns the nested JSON reply into SearchMemberPojo rows. It
 * then swaps the input panel for the result panel, and back or home swaps them again.
 */
package torronor.saurashtrakadvapatel.SearchMember;

import android.app.ProgressDialog;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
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

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import torronor.saurashtrakadvapatel.R;
import torronor.saurashtrakadvapatel.SessionManager_Language;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchMember extends AppCompatActivity {
    /**
     * Log tag. It is the fully qualified class name, which is also prefixed to every Log.wtf line
     * written on search.
     */
    String TAG=SearchMember.class.getName();
    Spinner spinnervillageName,spinnerCityName,spinnerGender,spinnerBloodGroup,spinnerMaritalStatus;
    EditText edtFName,edtLName,edtSurname,edtEducation,edtMaritalSurname,edtMinAge,edtMaxAge;
    /**
     * rlInput holds the filter form and llResult holds the result list. Only one of them is
     * visible at a time, and onBackPressed uses rlInput's visibility to decide what back does.
     */
    RelativeLayout rlInput;
    LinearLayout llResult;
    RecyclerView rvSearchMember;
    SearchMemberDisplayAdapter searchMemberDisplayAdapter;
    Button btnSearch;

    /**
     * Search results. The list is cleared and refilled on each reply, reversed, and handed to
     * SearchMemberDisplayAdapter, so the adapter shows this same list.
     */
    ArrayList<SearchMemberPojo> SMList = new ArrayList<SearchMemberPojo>();
    private ProgressDialog pDialog;

    /**
     * One map per village with VillageName, G_VillageName and VillageID. Its index order matches
     * the village spinner's positions, which is how a selected position is turned back into a
     * VillageID.
     */
    ArrayList<HashMap<String, String>> VillageListArray = new ArrayList<HashMap<String, String>>();
    /**
     * One map per city with the single key CityName. It is rebuilt by whichever city request runs.
     */
    ArrayList<HashMap<String, String>> CityListArray = new ArrayList<HashMap<String, String>>();

    String LanguagePref;
    SessionManager_Language sessionLanguage;
    /**
     * Snapshot of the filters, taken when Search is clicked. SearchMember() reads these fields, so
     * they must be set before it is called.
     */
    String FName,LName,Surname,BloodGroup,MaternalSurname,Village,City,MaritalStatus,Gender,Education,MinAge,MaxAge;

    /**
     * Values written by the spinner listeners. They hold the value-array entry or VillageID, not
     * the label shown, so a Gujarati label still yields an English value.
     */
    String strGender,strMaritalStatus,strBloodGroup,strVillageID;

    /**
     * The whole method is annotated for Lollipop, yet it keeps its own SDK check around the
     * status-bar styling.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_member);

        // The title comes from a string resource, so it follows the app's resource localisation
        // rather than LanguagePref.
        setTitle(getResources().getString(R.string.SearchMember_Title));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Colouring the status bar needs FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS to be set first.
        // Without the flag, setStatusBarColor has no visible effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.statusbar));
        }
        //Language Preference
        sessionLanguage = new SessionManager_Language(SearchMember.this);
        HashMap<String, String> user_language = sessionLanguage.getUserDetails();
        // A null preference is treated as English wherever LanguagePref is checked below.
        LanguagePref = user_language.get("Language");
        Log.d(TAG, "Selected Language: "+LanguagePref);


        // The dialog cannot be cancelled by the user. It is shown only while a search request is
        // pending and is dismissed by both the success and the error listener.
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);

//        Widget Call
        rlInput=(RelativeLayout)findViewById(R.id.rlInput);
        llResult=(LinearLayout)findViewById(R.id.llResult);
        spinnervillageName=(Spinner)findViewById(R.id.spinnerVillageName);
        spinnerCityName=(Spinner)findViewById(R.id.spinnerCityName);
        spinnerGender=(Spinner)findViewById(R.id.spinnerGender);
        spinnerBloodGroup=(Spinner)findViewById(R.id.spinnerBloodGroup);
        spinnerMaritalStatus=(Spinner)findViewById(R.id.spinnerMaritalStatus);

        edtFName=(EditText)findViewById(R.id.edtFirstName);
        edtLName=(EditText)findViewById(R.id.edtLastName);
        edtSurname=(EditText)findViewById(R.id.edtSurname);
        edtEducation=(EditText)findViewById(R.id.edtEducation);
        edtMaritalSurname=(EditText)findViewById(R.id.edtMaternalSurname);
        edtMinAge=(EditText)findViewById(R.id.edtAgeRangeMin);
        edtMaxAge=(EditText)findViewById(R.id.edtAgeRangeMax);
        btnSearch=(Button)findViewById(R.id.btnSearch);

        rvSearchMember=(RecyclerView)findViewById(R.id.rvSearchMember);


        // The village request is asynchronous, and its spinner is only filled when the reply
        // arrives on the main thread. The static spinners are filled right away, and all of them
        // rely on LanguagePref having been read above.
        GetAllVillages_api();
        GetStaticSpinnerValue();

        // "en" or a null preference loads the English city list, and "gu" loads the Gujarati one.
        // Any other value starts no city request, so the city spinner stays without an adapter.
        if (LanguagePref!=null){
            if (LanguagePref.equalsIgnoreCase("en")){
                GetAllCityName_api();
            }else if (LanguagePref.equalsIgnoreCase("gu")){
                GetAllGCityName_api();
            }
        }else {
            GetAllCityName_api();
        }

        // The click handler copies every filter into the snapshot fields, turns each "-Select-"
        // sentinel into an empty string, and then starts the request.
        btnSearch.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onClick(View v) {

                // replace removes every space, not only the leading and trailing ones. For
                // example, "Ram Lal" becomes "RamLal". Other whitespace such as tabs is left in.
                FName=edtFName.getText().toString().replace(" ","");
                LName=edtLName.getText().toString().replace(" ","");
                Surname=edtSurname.getText().toString().replace(" ","");
                Education=edtEducation.getText().toString().replace(" ","");
                MaternalSurname=edtMaritalSurname.getText().toString().replace(" ","");
                MinAge=edtMinAge.getText().toString().replace(" ","");
                MaxAge=edtMaxAge.getText().toString().replace(" ","");


                // The spinner values start as "-Select-" at position 0, and that sentinel is sent
                // as an empty parameter instead of the literal text. The same pattern is used for
                // marital status and gender below.
                if (strBloodGroup.equals("-Select-")){
                    BloodGroup="";
                }else {
                    BloodGroup=strBloodGroup;
                }
                if (strMaritalStatus.equals("-Select-")){
                    MaritalStatus="";
                }else {
                    MaritalStatus=strMaritalStatus;
                }

                //for city spinner
                // the spinner holds nothing when the city list could not be loaded
                if (spinnerCityName.getSelectedItem() == null || spinnerCityName.getSelectedItem().toString().equals("-Select-")){
                    City="";
                }else {
                    // The city value is the displayed name itself, so a Gujarati-language session
                    // sends the Gujarati city name.
                    City=spinnerCityName.getSelectedItem().toString();
                }
//                for gender spinner
                if (strGender.equals("-Select-")){
                    Gender="";
                }else {
                    Gender=strGender;
                }

                // Village is passed on unchanged, so the "-Select-" row sends its VillageID "0"
                // instead of an empty string.
                Village=strVillageID;

                // Each filter is logged one per line, after the sentinels have been mapped to
                // empty strings.
                Log.wtf(TAG + "Selected: ", "FName: " + FName);
                Log.wtf(TAG + "Selected: ", "LName: " + LName);
                Log.wtf(TAG + "Selected: ", "Surname: " + Surname);
                Log.wtf(TAG + "Selected: ", "Education: " + Education);
                Log.wtf(TAG + "Selected: ", "MaternalSurname: " + MaternalSurname);
                Log.wtf(TAG + "Selected: ", "MinAge: " + MinAge);
                Log.wtf(TAG + "Selected: ", "MaxAge: " + MaxAge);
                Log.wtf(TAG + "Selected: ", "Gender: " + Gender);
                Log.wtf(TAG + "Selected: ", "BloodGroup: " + BloodGroup);
                Log.wtf(TAG + "Selected: ", "City: " + City);
                Log.wtf(TAG + "Selected: ", "Village: " + Village);
                Log.wtf(TAG + "Selected: ", "MaritalStatus: " + MaritalStatus);

                // This calls the search method, which has the same name as the class. It reads the
                // fields set just above.
                SearchMember();

            }
        });

    }


    /**
     * While the form is visible, back behaves as normal and leaves the activity. While results are
     * shown, back only returns to the form, and the filters already entered are kept.
     */
    @Override
    public void onBackPressed() {
        if (rlInput.isShown()){
            super.onBackPressed();
        }else {
            rlInput.setVisibility(View.VISIBLE);
            llResult.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();

        // The action-bar up arrow is routed through onBackPressed, so it also returns to the form
        // first when results are showing.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Fills the gender, blood group and marital status spinners. Each spinner has a label array
     * for display and a parallel value array. Its listener maps the selected row to the value at
     * the same index. English and a null preference get identical arrays. Any other preference
     * gets the second branch with Gujarati gender and marital labels. The stored values are the
     * same English strings in all three branches.
     */
    public void GetStaticSpinnerValue(){

        if (LanguagePref!=null){
            if (LanguagePref.equalsIgnoreCase("en")){
                // Gender_array is shown to the user, and Gender_value_array is what gets stored.
                // The two must keep the same length and order, because the listener indexes one by
                // the other's row id.
                String[] Gender_array = {
                        "-Select-",
                        "Male",
                        "Female"
                };
                final String[] Gender_value_array = {
                        "-Select-",
                        "Male",
                        "Female"
                };
                String[] blood_group_array = {
                        "-Select-",
                        "A+",
                        "A-",
                        "B+",
                        "B-",
                        "AB+",
                        "AB-",
                        "O+",
                        "O-"
                };
                final String[] blood_gr_value_array = {
                        "-Select-",
                        "A+",
                        "A-",
                        "B+",
                        "B-",
                        "AB+",
                        "AB-",
                        "O+",
                        "O-"
                };
                String[] marital_status_array = {
                        "-Select-",
                        "Married",
                        "Single",
                        "Divorced",
                        "Widowed",
                        "Widower"
                };
                final String[] merital_value_array = {
                        "-Select-",
                        "Married",
                        "Single",
                        "Divorced",
                        "Widowed",
                        "Widower"
                };

                //            Gender Spinner
                ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                        android.R.layout.simple_spinner_item, Gender_array);
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spinnerGender.setAdapter(adapter);
                spinnerGender.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    public void onItemSelected(AdapterView<?> parent, View view,
                                               int position, long id) {
                        // For an ArrayAdapter the row id equals the position. Picking "Female" at
                        // position 2, for example, stores Gender_value_array[2], which is
                        // "Female". Position 0 stores "-Select-", which the click handler sends as
                        // empty.
                        strGender = String.valueOf(Gender_value_array[(int) id]);

                    }

                    public void onNothingSelected(AdapterView<?> parent) {


                    }
                });
//            blood group spinner
                ArrayAdapter<String> adapter_blood_group = new ArrayAdapter<String>(this,
                        android.R.layout.simple_spinner_dropdown_item, blood_group_array);
                adapter_blood_group.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spinnerBloodGroup.setAdapter(adapter_blood_group);
                spinnerBloodGroup.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    public void onItemSelected(AdapterView<?> parent, View view,
                                               int position, long id) {
                        // Blood group labels and values are identical, so the selection is stored
                        // as shown. For example, position 5 stores "AB+".
                        strBloodGroup = String.valueOf(blood_gr_value_array[(int) id]);

                    }

                    public void onNothingSelected(AdapterView<?> parent) {


                    }
                });
//            Merital status spinner
                ArrayAdapter<String> adapter_marital_status = new ArrayAdapter<String>(this,
                        android.R.layout.simple_spinner_item, marital_status_array);
                adapter_marital_status.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spinnerMaritalStatus.setAdapter(adapter_marital_status);
                spinnerMaritalStatus.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    public void onItemSelected(AdapterView<?> parent, View view,
                                               int position, long id) {
                        // A marital selection is stored as the English value. For example,
                        // position 2 stores "Single".
                        strMaritalStatus = String.valueOf(merital_value_array[(int) id]);


                    }

                    public void onNothingSelected(AdapterView<?> parent) {


                    }
                });
            }else{
                // The trailing comma after the last label is legal in a Java array initialiser and
                // adds no element, so this array still has three entries, the same as
                // Gender_value_array.
                String[] Gender_array = {
                        "-Select-",
                        "પુરુષ",
                        "સ્ત્રી",
                };
                final String[] Gender_value_array = {
                        "-Select-",
                        "Male",
                        "Female"
                };
                // This branch has no separate value array for blood groups. The same array serves
                // as both label and value, which works because the labels are not translated.
                final String[] blood_group_array = {
                        "-Select-",
                        "A+",
                        "A-",
                        "B+",
                        "B-",
                        "AB+",
                        "AB-",
                        "O+",
                        "O-"
                };
                // The Gujarati marital labels line up by index with merital_value_array below.
                // Selecting the third label, for example, stores "Divorced".
                String[] marital_status_array = {
                        "-Select-",
                        "પરણિત",
                        "અપરણિત",
                        "છૂટાછેડા",
                        "વિધવા",
                        "વિધુર"
                };
                final String[] merital_value_array = {
                        "-Select-",
                        "Married",
                        "Single",
                        "Divorced",
                        "Widowed",
                        "Widower",
                };

                //            Gender Spinner
                ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                        android.R.layout.simple_spinner_item, Gender_array);
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spinnerGender.setAdapter(adapter);
                spinnerGender.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    public void onItemSelected(AdapterView<?> parent, View view,
                                               int position, long id) {
                        // The Gujarati label is translated to the English value by index, so the
                        // search query always carries "Male" or "Female".
                        strGender = String.valueOf(Gender_value_array[(int) id]);

                    }

                    public void onNothingSelected(AdapterView<?> parent) {


                    }
                });
//            blood group spinner
                ArrayAdapter<String> adapter_blood_group = new ArrayAdapter<String>(this,
                        android.R.layout.simple_spinner_item, blood_group_array);
                adapter_blood_group.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spinnerBloodGroup.setAdapter(adapter_blood_group);
                spinnerBloodGroup.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    public void onItemSelected(AdapterView<?> parent, View view,
                                               int position, long id) {
                        // The selection is read directly from the displayed array, since labels
                        // and values coincide.
                        strBloodGroup = String.valueOf(blood_group_array[(int) id]);

                    }

                    public void onNothingSelected(AdapterView<?> parent) {


                    }
                });
//            Merital status spinner
                ArrayAdapter<String> adapter_marital_status = new ArrayAdapter<String>(this,
                        android.R.layout.simple_spinner_item, marital_status_array);
                adapter_marital_status.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spinnerMaritalStatus.setAdapter(adapter_marital_status);
                spinnerMaritalStatus.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    public void onItemSelected(AdapterView<?> parent, View view,
                                               int position, long id) {
                        // Like gender, the Gujarati marital label at a position is replaced by the
                        // English value at the same index.
                        strMaritalStatus = String.valueOf(merital_value_array[(int) id]);


                    }

                    public void onNothingSelected(AdapterView<?> parent) {


                    }
                });

            }
        }else {
            // With no stored preference, the spinners are filled exactly as in the "en" branch.
            String[] Gender_array = {
                    "-Select-",
                    "Male",
                    "Female"
            };
            final String[] Gender_value_array = {
                    "-Select-",
                    "Male",
                    "Female"
            };
            String[] blood_group_array = {
                    "-Select-",
                    "A+",
                    "A-",
                    "B+",
                    "B-",
                    "AB+",
                    "AB-",
                    "O+",
                    "O-"
            };
            final String[] blood_gr_value_array = {
                    "-Select-",
                    "A+",
                    "A-",
                    "B+",
                    "B-",
                    "AB+",
                    "AB-",
                    "O+",
                    "O-"
            };
            String[] marital_status_array = {
                    "-Select-",
                    "Married",
                    "Single",
                    "Divorced",
                    "Widowed",
                    "Widower"
            };
            final String[] merital_value_array = {
                    "-Select-",
                    "Married",
                    "Single",
                    "Divorced",
                    "Widowed",
                    "Widower"
            };

            //            Gender Spinner
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                    android.R.layout.simple_spinner_item, Gender_array);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinnerGender.setAdapter(adapter);
            spinnerGender.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                public void onItemSelected(AdapterView<?> parent, View view,
                                           int position, long id) {
                    // Same index lookup as the English branch. For example, row 1 stores "Male".
                    strGender = String.valueOf(Gender_value_array[(int) id]);

                }

                public void onNothingSelected(AdapterView<?> parent) {


                }
            });
//            blood group spinner
            ArrayAdapter<String> adapter_blood_group = new ArrayAdapter<String>(this,
                    android.R.layout.simple_spinner_item, blood_group_array);
            adapter_blood_group.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinnerBloodGroup.setAdapter(adapter_blood_group);
            spinnerBloodGroup.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                public void onItemSelected(AdapterView<?> parent, View view,
                                           int position, long id) {
                    // For example, row 7 stores "O+".
                    strBloodGroup = String.valueOf(blood_gr_value_array[(int) id]);

                }

                public void onNothingSelected(AdapterView<?> parent) {


                }
            });
//            Merital status spinner
            ArrayAdapter<String> adapter_marital_status = new ArrayAdapter<String>(this,
                    android.R.layout.simple_spinner_item, marital_status_array);
            adapter_marital_status.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinnerMaritalStatus.setAdapter(adapter_marital_status);
            spinnerMaritalStatus.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                public void onItemSelected(AdapterView<?> parent, View view,
                                           int position, long id) {
                    // For example, row 5 stores "Widowed".
                    strMaritalStatus = String.valueOf(merital_value_array[(int) id]);


                }

                public void onNothingSelected(AdapterView<?> parent) {


                }
            });
        }

    }
    /**
     * Downloads the village list, puts a "-Select-" row with VillageID "0" at the top, fills the
     * village spinner with English or Gujarati names, and stores the VillageID of the selected row
     * in strVillageID.
     */
    public void GetAllVillages_api() {

        StringRequest MyStringRequest = new StringRequest(Request.Method.GET, "http://www.community-app.example/appapi/app_api.php?Action=GetAllVillages", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The raw reply is logged before it is parsed.
                Log.d(TAG, "response" + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);

                    // The list is cleared first so that a repeated reply replaces the entries
                    // instead of adding to them.
                    VillageListArray.clear();

                    //Get Data Array
                    JSONArray jsonArray = new JSONArray(jsonObject.optString("data"));
                    // The placeholder carries all three keys, so the loop below can read it the
                    // same way as a real village.
                    JSONObject obj = new JSONObject();
                    obj.put("VillageName","-Select-");
                    obj.put("G_VillageName","-Select-");
                    obj.put("VillageID","0");
                    jsonArray.put(obj);

                    // read in reverse so the "-Select-" entry comes first
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // The loop reads from the end. For example, data [A, B] plus the
                        // placeholder becomes [A, B, Sel] and is read as [Sel, B, A]. The
                        // placeholder comes first, and the server's order is reversed.
                        JSONObject villageObject = jsonArray.getJSONObject(jsonArray.length() - 1 - i);

                        HashMap<String, String> VillageMap = new HashMap<String, String>();
                        // getString throws if a key is missing, which ends the loop. Villages
                        // already added stay in the list, and the spinner is still built from them
                        // below.
                        VillageMap.put("VillageName", villageObject.getString("VillageName"));
                        VillageMap.put("G_VillageName", villageObject.getString("G_VillageName"));
                        VillageMap.put("VillageID", villageObject.getString("VillageID"));
                        VillageListArray.add(VillageMap);

                    }

                } catch (Exception e) {
                    // Any parse failure is only printed, and the spinner is built from whatever
                    // entries were added before the failure.
                    e.printStackTrace();
                }
                // This runs outside the try block, so the spinner is always replaced, with an
                // empty adapter if nothing was parsed.
                final String[] arrVillage = new String[VillageListArray.size()];
                for (int i = 0; i < VillageListArray.size(); i++) {
                    HashMap<String, String> VillageMap = VillageListArray.get(i);
                    if (LanguagePref!=null){
                        if (LanguagePref.equalsIgnoreCase("en")){
                            // English and a null preference show VillageName, and "gu" shows
                            // G_VillageName. Any other preference leaves the slot null.
                            arrVillage[i] = VillageMap.get("VillageName");
                        }else if (LanguagePref.equalsIgnoreCase("gu")){
                            arrVillage[i] = VillageMap.get("G_VillageName");
                        }
                    }else {
                        arrVillage[i] = VillageMap.get("VillageName");
                    }


                }
                ArrayAdapter<String> adapter = new ArrayAdapter<String>(SearchMember.this,
                        android.R.layout.simple_spinner_item, arrVillage);
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spinnervillageName.setAdapter(adapter);
                spinnervillageName.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    public void onItemSelected(AdapterView<?> parent, View view,
                                               int position, long id) {

                        // The spinner position indexes VillageListArray directly, which only works
                        // because arrVillage was built in the same order. Position 0 gives "0"
                        // from the placeholder.
                        strVillageID=VillageListArray.get(position).get("VillageID");

                    }

                    public void onNothingSelected(AdapterView<?> parent) {


                    }
                });
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // Only a timeout or a missing connection produces a message. The other error types
                // are matched but do nothing, and the village spinner stays empty.
                if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                    Toast.makeText(SearchMember.this, "No Connection..Please try again.", Toast.LENGTH_LONG).show();
                } else if (error instanceof AuthFailureError) {

                } else if (error instanceof ServerError) {

                } else if (error instanceof NetworkError) {

                } else if (error instanceof ParseError) {

                }

            }
        });
        // Each call creates its own RequestQueue, so each request runs independently.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(MyStringRequest);
    }

    /**
     * Downloads the English city list, puts "-Select-" at the top, and fills the city spinner.
     * There is no selection listener, because the click handler reads the selected item directly.
     */
    public void GetAllCityName_api() {

        StringRequest MyStringRequest = new StringRequest(Request.Method.GET, "http://www.community-app.example/appapi/app_api.php?Action=GetCityList", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The raw reply is logged at error level under the tag "response".
                Log.e("response", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // The list is cleared before it is refilled, so a second reply replaces the
                    // first.
                    CityListArray.clear();
                    //Get Data Array
                    JSONArray jsonArray = new JSONArray(jsonObject.optString("data"));
                    // The sentinel is appended as a plain string. Cities are bare values here, not
                    // objects.
                    jsonArray.put("-Select-");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // The same reverse read as the villages. For example, ["X", "Y"] plus the
                        // sentinel is read as ["-Select-", "Y", "X"]. Concatenating with "" turns
                        // any element, such as a number, into text.
                        String cityName = ""+jsonArray.get(jsonArray.length() - 1 - i);
                        HashMap<String, String> CityMap = new HashMap<String, String>();
                        CityMap.put("CityName", cityName);
                        CityListArray.add(CityMap);
                    }
                } catch (Exception e) {
                    // On failure the spinner is still rebuilt from the entries added so far, and
                    // it may be empty. The click handler checks for that empty case.
                    e.printStackTrace();
                }
                // The labels are copied in list order, so spinner position i shows CityListArray
                // entry i.
                final String[] arrCity = new String[CityListArray.size()];
                for (int i = 0; i < CityListArray.size(); i++) {
                    HashMap<String, String> CityMap = CityListArray.get(i);
                    arrCity[i] = CityMap.get("CityName");
                }
                ArrayAdapter<String> adapter = new ArrayAdapter<String>(SearchMember.this,
                        android.R.layout.simple_spinner_item, arrCity);
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                // Setting a new adapter replaces any city list shown before.
                spinnerCityName.setAdapter(adapter);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                    // As with villages, only a timeout or a missing connection is shown to the
                    // user.
                    Toast.makeText(SearchMember.this, "No Connection..Please try again.", Toast.LENGTH_LONG).show();
                } else if (error instanceof AuthFailureError) {

                } else if (error instanceof ServerError) {

                } else if (error instanceof NetworkError) {

                } else if (error instanceof ParseError) {

                }

            }
        });
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(MyStringRequest);

    }

    /**
     * Same flow as GetAllCityName_api, but it uses the Gujarati city action. The names stored and
     * sent in a search are the Gujarati ones.
     */
    public void GetAllGCityName_api() {

        StringRequest MyStringRequest = new StringRequest(Request.Method.GET, "http://www.community-app.example/appapi/app_api.php?Action=GetGCityList", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("response", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    CityListArray.clear();
                    //Get Data Array
                    JSONArray jsonArray = new JSONArray(jsonObject.optString("data"));
                    // The "-Select-" sentinel stays in English here too, which is what the click
                    // handler compares against.
                    jsonArray.put("-Select-");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // The same reverse read as the English list. For example, ["X", "Y"] plus
                        // the sentinel becomes ["-Select-", "Y", "X"].
                        String cityName = ""+jsonArray.get(jsonArray.length() - 1 - i);
                        HashMap<String, String> CityMap = new HashMap<String, String>();
                        CityMap.put("CityName", cityName);
                        CityListArray.add(CityMap);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The spinner is built outside the try block, so a parse failure still produces an
                // adapter, possibly an empty one.
                final String[] arrCity = new String[CityListArray.size()];
                for (int i = 0; i < CityListArray.size(); i++) {
                    HashMap<String, String> CityMap = CityListArray.get(i);
                    arrCity[i] = CityMap.get("CityName");
                }
                ArrayAdapter<String> adapter = new ArrayAdapter<String>(SearchMember.this,
                        android.R.layout.simple_spinner_item, arrCity);
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spinnerCityName.setAdapter(adapter);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                    // Other error types leave the city spinner unchanged.
                    Toast.makeText(SearchMember.this, "No Connection..Please try again.", Toast.LENGTH_LONG).show();
                } else if (error instanceof AuthFailureError) {
                } else if (error instanceof ServerError) {
                } else if (error instanceof NetworkError) {
                } else if (error instanceof ParseError) {
                }
            }
        });
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(MyStringRequest);

    }

    // query parameter values are percent-encoded so user input cannot alter the request
    private static String encode(String value) {
        try {
            // The value is encoded as UTF-8 form data. For example, "A+" becomes "A%2B", so the
            // plus sign reaches the server instead of being read as a space. String.valueOf turns
            // a null value into the text "null" instead of throwing.
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 support is required on every Java platform, so this fallback returns the value
            // unencoded only if that encoding were missing.
            return String.valueOf(value);
        }
    }

    /**
     * Sends all the snapshot filters as one GET query and flattens the nested JSON reply into
     * SMList. It then shows either the result list or a "No Data Found!" message with the form
     * kept. It must run after the click handler has filled the fields.
     */
    public void SearchMember(){
        // The dialog is shown before the request is queued. Its isShowing guard keeps repeated
        // clicks from stacking dialogs.
        showpDialog();

        // The log line shows the unencoded values, so it can differ from the URL actually sent.
        Log.d(TAG, "Call Search Mamber: " +"http://www.community-app.example/appapi/app_api.php?Action="+"AnSearchMembers&FirstName="+FName+
                "&LastName="+LName+"&SurName="+Surname+"&Gender="+Gender+"&Education="+Education+
                "&BloodGroup="+BloodGroup+"&MaternalSurname="+MaternalSurname+"&VillageID="+
                Village+"&City="+City+"&MaritalStatus="+MaritalStatus+"&MinAge="+MinAge+"&MaxAge="+MaxAge);

        // Every parameter goes through encode, and the parameter order here is the order the query
        // string is built in. Empty filters are still sent as empty parameters.
        StringRequest MyStringRequest = new StringRequest(Request.Method.GET, "http://www.community-app.example/appapi/app_api.php?Action="+"AnSearchMembers&FirstName="+encode(FName)+
                "&LastName="+encode(LName)+"&SurName="+encode(Surname)+"&Gender="+encode(Gender)+"&Education="+encode(Education)+
                "&BloodGroup="+encode(BloodGroup)+"&MaternalSurname="+encode(MaternalSurname)+"&VillageID="+
                encode(Village)+"&City="+encode(City)+"&MaritalStatus="+encode(MaritalStatus)+"&MinAge="+encode(MinAge)+"&MaxAge="+encode(MaxAge), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                Log.d(TAG, "Response: " + response);
                try {

                    // The previous results are dropped before parsing. Because the adapter shares
                    // this list, old rows disappear if the list is redrawn.
                    SMList.clear();
                    // The reply is expected to be a top-level array of arrays of member objects.
                    // Every inner array is flattened into one list in reading order.
                    JSONArray main_array = new JSONArray(response);
                    for (int i = 0; i < main_array.length(); i++) {
                        JSONArray obj = main_array.getJSONArray(i);
                        for (int j = 0; j < obj.length(); j++) {

                            JSONObject jobj = obj.getJSONObject(j);

                            SearchMemberPojo pojo = new SearchMemberPojo();

                            // getString throws JSONException if any key is missing from a member,
                            // which ends parsing. Members already added stay in SMList, but the
                            // view is not updated.
                            pojo.setMemberID(jobj.getString("MemberID"));
                            pojo.setFamilyID(jobj.getString("FamilyID"));
                            pojo.setFirstName(jobj.getString("FirstName"));
                            pojo.setLastName(jobj.getString("LastName"));
                            pojo.setSurName(jobj.getString("SurName"));
                            pojo.setRelation(jobj.getString("Relation"));
                            pojo.setGender(jobj.getString("Gender"));
                            pojo.setBirthdate(jobj.getString("Birthdate"));
                            pojo.setEducation(jobj.getString("Education"));
                            pojo.setBusinessDetails(jobj.getString("BusinessDetails"));
                            pojo.setMaritalStatus(jobj.getString("MaritalStatus"));
                            pojo.setMaternalSurname(jobj.getString("MaternalSurname"));
                            pojo.setBloodGroup(jobj.getString("BloodGroup"));
                            pojo.setMobile(jobj.getString("Mobile"));
                            pojo.setEmailID(jobj.getString("EmailID"));
                            pojo.setG_FirstName(jobj.getString("G_FirstName"));
                            pojo.setG_LastName(jobj.getString("G_LastName"));
                            pojo.setG_SurName(jobj.getString("G_SurName"));
                            pojo.setG_Relation(jobj.getString("G_Relation"));
                            pojo.setG_Education(jobj.getString("G_Education"));
                            pojo.setG_BusinessDetails(jobj.getString("G_BusinessDetails"));
                            pojo.setG_MaritalStatus(jobj.getString("G_MaritalStatus"));
                            pojo.setG_MaternalSurname(jobj.getString("G_MaternalSurname"));
                            pojo.setPhoto(jobj.getString("Photo"));

                            SMList.add(pojo);

                        }
                    }

                    // An empty result keeps the filter form on screen, so the user can change the
                    // filters right away.
                    if (SMList.isEmpty() || SMList==null) {
                        Toast.makeText(SearchMember.this, "No Data Found!", Toast.LENGTH_SHORT).show();
                        llResult.setVisibility(View.GONE);
                        rlInput.setVisibility(View.VISIBLE);
                    } else {
                        llResult.setVisibility(View.VISIBLE);
                        rlInput.setVisibility(View.GONE);
                        // The layout manager and adapter are created again on each successful
                        // search, replacing the previous ones.
                        rvSearchMember.setHasFixedSize(true);
                        LinearLayoutManager mLayoutManager = new LinearLayoutManager(SearchMember.this);
                        rvSearchMember.setLayoutManager(mLayoutManager);
                        // The flattened order is reversed before display. For example, [[a, b],
                        // [c]] flattens to [a, b, c] and is shown as c, b, a.
                        Collections.reverse(SMList);
                        searchMemberDisplayAdapter = new SearchMemberDisplayAdapter(SMList, SearchMember.this);
                        searchMemberDisplayAdapter.notifyDataSetChanged();
                        rvSearchMember.setAdapter(searchMemberDisplayAdapter);
                    }

                } catch (JSONException e) {
                    // A JSONException leaves the panels as they were. The dialog is still hidden,
                    // because the hide call comes after the catch block.
                    e.printStackTrace();
                }
                hidepDialog();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The dialog is hidden first, so every error type, including the ones with no
                // message, closes it.
                hidepDialog();
                Log.d(TAG, "Error: " + error);
                if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                    // Timeout and no-connection errors each get their own wording. Only one of the
                    // two checks can match a given error.
                    if (error instanceof TimeoutError) {
                        Toast.makeText(SearchMember.this, "slow internet connection", Toast.LENGTH_SHORT).show();
                    }
                    if (error instanceof NoConnectionError) {
                        Toast.makeText(SearchMember.this, "No internet connection", Toast.LENGTH_LONG).show();
                    }
                } else if (error instanceof AuthFailureError) {
                    Toast.makeText(SearchMember.this, "Authentication Error please try again..", Toast.LENGTH_LONG).show();
                } else if (error instanceof ServerError) {
                    Toast.makeText(SearchMember.this, "Server Error please try again..", Toast.LENGTH_LONG).show();
                } else if (error instanceof NetworkError) {
                    Toast.makeText(SearchMember.this, "Network please try again..", Toast.LENGTH_LONG).show();
                } else if (error instanceof ParseError) {
                    Toast.makeText(SearchMember.this, "Parse Error please try again..", Toast.LENGTH_LONG).show();
                }

            }
        });
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(MyStringRequest);
    }

    /**
     * The guard avoids showing the dialog a second time while it is already visible.
     */
    private void showpDialog() {
        if (!pDialog.isShowing()) pDialog.show();
    }

    /**
     * The guard makes hiding harmless when no search dialog is showing.
     */
    private void hidepDialog() {
        if (pDialog.isShowing()) pDialog.dismiss();
    }
}
