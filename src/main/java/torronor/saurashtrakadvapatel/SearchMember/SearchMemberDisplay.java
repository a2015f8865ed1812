/*
 * Turns a search result, handed over as a JSON string in the launching Intent, into a scrolling
 * list. onCreate parses the text as an array of arrays and flattens every inner object into a
 * SearchMemberPojo in SMList. It then reverses the list and hands it to
 * SearchMemberDisplayAdapter, which binds the rows and opens member details on tap. An empty
 * result shows a short toast instead of an adapter.
 */
package torronor.saurashtrakadvapatel.SearchMember;

import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;

import torronor.saurashtrakadvapatel.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchMemberDisplay extends AppCompatActivity {
    String TAG = SearchMemberDisplay.class.getName();

    RecyclerView rvSearchMember;
    SearchMemberDisplayAdapter searchMemberDisplayAdapter;
    /**
     * Raw JSON text from the Intent extra "SearchMemberResult", kept for logging and parsing.
     */
    String response;
    /**
     * Flat result list; the adapter gets this same list object, not a copy.
     */
    ArrayList<SearchMemberPojo> SMList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_member_display);
        //------------------------------------------------------------------------------------------------------
        //SET TOOL BAR
        setTitle(getResources().getString(R.string.SearchMemberResult_Title));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        //------------------------------------------------------------------------------------------------------
        //COLOR TO STATUS BAR
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags( WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.statusbar));
        }
        //------------------------------------------------------------------------------------------------------
        rvSearchMember = findViewById(R.id.rvSearchMember);
        //------------------------------------------------------------------------------------------------------
        response = getIntent().getStringExtra("SearchMemberResult");
        Log.d(TAG, "Response: "+response);
        //------------------------------------------------------------------------------------------------------
        try {
            // Expected shape is an outer array whose items are themselves arrays of member
            // objects; a plain object at the outer level makes getJSONArray throw.
            JSONArray jsonArray = new JSONArray(response);

            for (int i=0; i<jsonArray.length();i++)
            {
                JSONArray jsonArray1 = jsonArray.getJSONArray(i);

                // The inner loop flattens the groups in order, e.g. [[a,b],[c]] adds a, b, c.
                for (int j=0; j<jsonArray1.length();j++)
                {
                    JSONObject jsonObject = jsonArray1.getJSONObject(j);

                    SearchMemberPojo searchMemberPojo = new SearchMemberPojo();

                    // Every key below is read with getString, which throws when a key is absent;
                    // one incomplete object aborts the whole parse and no list is shown.
                    searchMemberPojo.setMemberID(jsonObject.getString("MemberID"));
                    searchMemberPojo.setFamilyID(jsonObject.getString("FamilyID"));
                    searchMemberPojo.setFirstName(jsonObject.getString("FirstName"));
                    searchMemberPojo.setLastName(jsonObject.getString("LastName"));
                    searchMemberPojo.setSurName(jsonObject.getString("SurName"));
                    searchMemberPojo.setRelation(jsonObject.getString("Relation"));
                    searchMemberPojo.setGender(jsonObject.getString("Gender"));
                    searchMemberPojo.setBirthdate(jsonObject.getString("Birthdate"));
                    searchMemberPojo.setEducation(jsonObject.getString("Education"));
                    searchMemberPojo.setBusinessDetails(jsonObject.getString("BusinessDetails"));
                    searchMemberPojo.setMaritalStatus(jsonObject.getString("MaritalStatus"));
                    searchMemberPojo.setMaternalSurname(jsonObject.getString("MaternalSurname"));
                    searchMemberPojo.setBloodGroup(jsonObject.getString("BloodGroup"));
                    searchMemberPojo.setMobile(jsonObject.getString("Mobile"));
                    searchMemberPojo.setEmailID(jsonObject.getString("EmailID"));
                    // The G_ fields carry the Gujarati versions that the adapter shows when the
                    // language setting is "gu".
                    searchMemberPojo.setG_FirstName(jsonObject.getString("G_FirstName"));
                    searchMemberPojo.setG_LastName(jsonObject.getString("G_LastName"));
                    searchMemberPojo.setG_SurName(jsonObject.getString("G_SurName"));
                    searchMemberPojo.setG_Relation(jsonObject.getString("G_Relation"));
                    searchMemberPojo.setG_Education(jsonObject.getString("G_Education"));
                    searchMemberPojo.setG_BusinessDetails(jsonObject.getString("G_BusinessDetails"));
                    searchMemberPojo.setG_MaritalStatus(jsonObject.getString("G_MaritalStatus"));
                    searchMemberPojo.setG_MaternalSurname(jsonObject.getString("G_MaternalSurname"));
                    searchMemberPojo.setPhoto(jsonObject.getString("Photo"));

                    SMList.add(searchMemberPojo);
                }
            }

            // Reached only when parsing succeeded; an empty outer array or only empty inner arrays
            // leave SMList empty and lead to the toast.
            if (!SMList.isEmpty() && SMList!=null)
            {
                // Rows do not change the RecyclerView's own size, which lets it skip re-measuring
                // on updates.
                rvSearchMember.setHasFixedSize(true);
                LinearLayoutManager layoutManager = new LinearLayoutManager(SearchMemberDisplay.this);
                rvSearchMember.setLayoutManager(layoutManager);

                // Reverses the flattened order, so [[a,b],[c]] is listed c, b, a.
                Collections.reverse(SMList);

                searchMemberDisplayAdapter = new SearchMemberDisplayAdapter(SMList,SearchMemberDisplay.this);
                searchMemberDisplayAdapter.notifyDataSetChanged();
                rvSearchMember.setAdapter(searchMemberDisplayAdapter);
            }
            else
            {
                // No adapter is attached here, so the list stays blank under the toast.
                Toast.makeText(SearchMemberDisplay.this, "No Data Found!", Toast.LENGTH_SHORT).show();
            }

        } catch (JSONException e) {
            // A parse failure only prints the stack trace; the screen stays empty without a toast.
            e.printStackTrace();
        }



    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId())
        {
            // The up arrow acts like the back key, and the event is reported as handled.
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
