/*
 * Exercises the member search form. openSearch picks the language from MainActivity's menu, opens
 * SearchMember from its tile and waits until the village and city spinners hold their entries from
 * the server. A search hides the input form and lists the matches; a click on a result opens Login
 * without a session or MemberDetails with one, and back returns to the form. The last test fetches
 * a search answer itself and hands it to SearchMemberDisplay as an extra.
 */
package torronor.saurashtrakadvapatel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import torronor.saurashtrakadvapatel.SearchMember.MemberDetails;
import torronor.saurashtrakadvapatel.SearchMember.SearchMember;
import torronor.saurashtrakadvapatel.SearchMember.SearchMemberDisplay;

public class SearchMemberTest extends AppTest {

    static SearchMember openSearch(String language) throws Exception {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // The language is stored through the menu before SearchMember starts, so its spinners load
        // in that language.
        shadowOf(main).clickMenuItem(language.equals("gu") ? R.id.menuGujarati : R.id.menuEnglish);
        main.findViewById(R.id.llSearchMember).performClick();
        SearchMember search = startNext(SearchMember.class);
        Spinner villages = search.findViewById(R.id.spinnerVillageName);
        Spinner cities = search.findViewById(R.id.spinnerCityName);
        // Four entries per spinner are the -Select- prompt at position 0 followed by three places.
        waitFor(() -> villages.getCount() == 4 && cities.getCount() == 4);
        return search;
    }

    /**
     * Reads the entry at that position as text, whether or not it is the selected one.
     */
    static String item(SearchMember search, int spinner, int position) {
        return ((Spinner) search.findViewById(spinner)).getItemAtPosition(position).toString();
    }

    @Test
    public void searchByBloodGroupListsOnlyThatGroupAndOpensLoginThenBackToForm() throws Exception {
        SearchMember search = openSearch("en");
        assertEquals("-Select-", item(search, R.id.spinnerVillageName, 0));
        assertEquals("Amreli", item(search, R.id.spinnerVillageName, 3));
        assertEquals("Ahmedabad", item(search, R.id.spinnerCityName, 3));

        ((Spinner) search.findViewById(R.id.spinnerBloodGroup)).setSelection(7); // O+
        // waitFor(() -> true) idles the main looper once for 100 ms and returns, which lets the
        // callbacks posted by the selection run before the search reads it.
        waitFor(() -> true);
        search.findViewById(R.id.btnSearch).performClick();
        View first = row(search.getWindow().getDecorView(), R.id.rvSearchMember, 0);
        // Exactly one member in the server's data has that blood group.
        assertEquals(1, ((RecyclerView) search.findViewById(R.id.rvSearchMember)).getAdapter().getItemCount());
        assertEquals("Geeta Rameshbhai Patel", text(first, R.id.txtMemberName));
        assertEquals("O+", text(first, R.id.txtBloodGroup));
        // Showing the results hides the input form.
        assertEquals(View.GONE, search.findViewById(R.id.rlInput).getVisibility());

        first.performClick();
        // Without a session, clicking a result starts Login instead of the member's details.
        assertEquals(Login.class.getName(), started().getComponent().getClassName());
        // Back from the results restores the form and hides the result list rather than closing
        // the activity.
        search.onBackPressed();
        assertEquals(View.VISIBLE, search.findViewById(R.id.rlInput).getVisibility());
        assertEquals(View.GONE, search.findViewById(R.id.llResult).getVisibility());
    }

    @Test
    public void loggedInResultOpensMemberDetails() throws Exception {
        // A stored session for family 1 makes a result click open MemberDetails.
        new SessionManager(RuntimeEnvironment.getApplication()).createLoginSession("1");
        SearchMember search = openSearch("en");
        ((Spinner) search.findViewById(R.id.spinnerVillageName)).setSelection(2); // Dhari: family 2
        ((EditText) search.findViewById(R.id.edtAgeRangeMax)).setText("40");
        waitFor(() -> true);
        search.findViewById(R.id.btnSearch).performClick();
        // Village and maximum age together narrow the search, and the first result is opened.
        row(search.getWindow().getDecorView(), R.id.rvSearchMember, 0).performClick();

        MemberDetails details = startNext(MemberDetails.class);
        // MemberDetails loads its member from the server; waiting for a non-empty name shows the
        // answer has arrived.
        waitFor(() -> !text(details, R.id.txtMemberName).isEmpty());
        assertEquals("Priya Sureshbhai Vaghasiya", text(details, R.id.txtMemberName));
        assertEquals("M.Sc.", text(details, R.id.txtEducation));
        assertEquals("9800000033", text(details, R.id.txtMobileNo));
    }

    @Test
    public void searchMatchingNobodyToastsNoDataFound() throws Exception {
        SearchMember search = openSearch("en");
        ((EditText) search.findViewById(R.id.edtFirstName)).setText("Nobody");
        waitFor(() -> true);
        search.findViewById(R.id.btnSearch).performClick();
        // The wait is on the exact text, so no earlier toast can satisfy it; a search with no
        // matches must leave the form visible.
        waitFor(() -> "No Data Found!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, search.findViewById(R.id.rlInput).getVisibility());
    }

    @Test
    public void gujaratiSpinnersAndMemberDetails() throws Exception {
        SearchMember search = openSearch("gu");
        assertEquals("અમરેલી", item(search, R.id.spinnerVillageName, 3));
        assertEquals("અમદાવાદ", item(search, R.id.spinnerCityName, 3));
        // The fixed gender list is shown in Gujarati too, not only the lists from the server.
        assertEquals("પુરુષ", item(search, R.id.spinnerGender, 1));

        // Member 3 is opened directly, without going through a search.
        MemberDetails details = Robolectric.buildActivity(MemberDetails.class,
                new Intent(search, MemberDetails.class).putExtra("MemberID", "3")).setup().get();
        waitFor(() -> !text(details, R.id.txtMemberName).isEmpty());
        assertEquals("કિરણ રમેશભાઈ પટેલ", text(details, R.id.txtMemberName));
        assertEquals("અપરણિત", text(details, R.id.txtMaritalStatus));
        assertEquals("", text(details, R.id.txtMobileNo));
    }

    @Test
    public void searchMemberDisplayListsTheResultExtra() throws Exception {
        String result;
        // The request goes through the proxy the build configures, so the test reads the same
        // answer the app would get for a search on Female.
        try (InputStream in = new URL("http://www.community-app.example/appapi/app_api.php?Action=AnSearchMembers&Gender=Female").openStream()) {
            result = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        SearchMemberDisplay display = Robolectric.buildActivity(SearchMemberDisplay.class,
                new Intent().putExtra("SearchMemberResult", result)).setup().get();
        View first = row(display.getWindow().getDecorView(), R.id.rvSearchMember, 0);
        // The answer holds three members, and the first row shows its gender.
        assertEquals(3, ((RecyclerView) display.findViewById(R.id.rvSearchMember)).getAdapter().getItemCount());
        assertEquals("Female", text(first, R.id.txtGender));
        first.performClick();
        // No session is stored here, so a result click starts Login.
        assertEquals(Login.class.getName(), started().getComponent().getClassName());
    }
}
