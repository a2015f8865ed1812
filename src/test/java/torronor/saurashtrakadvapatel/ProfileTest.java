/*
 * Covers logging in, the family profile in both languages, and the two edit forms, against
 * families 1 and 2 on the local server. profile() stores the login and language before
 * MainActivity is built, opens Profile from the menu and waits for the first member row. It
 * returns the controller, so a test can pause and resume the activity and see saved data come
 * back. Edited values include System.nanoTime, so waiting for the new text can't pass on data left
 * by an earlier run.
 */
package torronor.saurashtrakadvapatel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import torronor.saurashtrakadvapatel.Profile.UpdateFamily;
import torronor.saurashtrakadvapatel.Profile.UpdateMember;

public class ProfileTest extends AppTest {

    static void type(android.app.Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Returns null when the field shows no error, so assertEquals can compare straight against the
     * expected message.
     */
    static String error(android.app.Activity activity, int id) {
        CharSequence error = ((EditText) activity.findViewById(id)).getError();
        return error == null ? null : error.toString();
    }

    /** MainActivity with the family logged in and its Profile open from the menu, once the server has filled it. */
    static ActivityController<MainActivity> profile(String familyID, String language) throws Exception {
        // Session and language are stored before the activity is built, so MainActivity starts
        // logged in and in that language.
        new SessionManager(RuntimeEnvironment.getApplication()).createLoginSession(familyID);
        new SessionManager_Language(RuntimeEnvironment.getApplication()).setLanguage(language);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(controller.get()).clickMenuItem(R.id.menuProfile);
        // The first member row appearing is the sign that the profile request has returned.
        row(controller.get().getWindow().getDecorView(), R.id.rvFamilyMember, 0);
        return controller;
    }

    @Test
    public void loginRefusesWrongPasswordAndKeepsTheFamilyOnSuccess() throws Exception {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        shadowOf(main).clickMenuItem(R.id.menuProfile);
        // Without a session, Profile sends the user to Login.
        Login login = startNext(Login.class);
        // An empty form is refused locally, with the error set on the mobile field.
        login.findViewById(R.id.btnLogin).performClick();
        assertEquals("Mobile number is required!", error(login, R.id.edtMobileNo));

        type(login, R.id.edtMobileNo, "9800000002");
        type(login, R.id.edtPassword, "wrong");
        login.findViewById(R.id.btnLogin).performClick();
        // A wrong password comes back as a toast; afterwards the activity must stay open and no
        // session may be saved.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Invalid mobile number or password", ShadowToast.getTextOfLatestToast());
        SessionManager session = new SessionManager(login);
        // One assertFalse over the OR fails if either a session was stored or Login is finishing.
        assertFalse(session.isLoggedIn() || login.isFinishing());

        type(login, R.id.edtPassword, "suresh123");
        login.findViewById(R.id.btnLogin).performClick();
        // A successful login finishes Login, which is what the test waits for, and stores family
        // 2's id under familyid.
        waitFor(login::isFinishing);
        assertTrue(session.isLoggedIn());
        assertEquals("2", session.getUserDetails().get("familyid"));
        assertEquals("Login successful", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void profileShowsFamilyHeadAndMembersInEnglishAndGujarati() throws Exception {
        MainActivity main = profile("1", "en").get();
        assertEquals("Ramesh Jivanbhai Patel", text(main, R.id.txtMyName));
        assertEquals("Amreli", text(main, R.id.txtVillageName));
        assertEquals(3, ((RecyclerView) main.findViewById(R.id.rvFamilyMember)).getAdapter().getItemCount());
        assertEquals("Kiran Rameshbhai Patel", text(row(main.getWindow().getDecorView(), R.id.rvFamilyMember, 2), R.id.txtFMName));

        // The second call builds a fresh MainActivity after storing gu, and the same family's
        // names, city and member relation come back in Gujarati.
        main = profile("1", "gu").get();
        assertEquals("રમેશ જીવનભાઈ પટેલ", text(main, R.id.txtMyName));
        assertEquals("અમદાવાદ", text(main, R.id.txtCityName));
        View kiran = row(main.getWindow().getDecorView(), R.id.rvFamilyMember, 2);
        assertEquals("પુત્ર", text(kiran, R.id.txtFMRelation));
    }

    @Test
    public void updateFamilyChecksRequiredFieldsSavesAndProfileShowsIt() throws Exception {
        ActivityController<MainActivity> controller = profile("2", "en");
        controller.get().findViewById(R.id.btnEdit).performClick();
        UpdateFamily update = startNext(UpdateFamily.class);
        Spinner village = update.findViewById(R.id.spinnerVillageName);
        Spinner city = update.findViewById(R.id.spinnerCityName);
        // The form fills both spinners from the server; four entries each mean the lists, and with
        // them the family's saved village and city, are in place.
        waitFor(() -> village.getCount() == 4 && city.getCount() == 4);
        assertEquals("Suresh", ((EditText) update.findViewById(R.id.edtFirstName)).getText().toString());
        assertEquals("Dhari", village.getSelectedItem());
        assertEquals("Surat", city.getSelectedItem());

        // An emptied mobile number must block the submit and set the required-field error.
        type(update, R.id.edtMobileNo, "");
        update.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Mobile number is required!", error(update, R.id.edtMobileNo));

        type(update, R.id.edtMobileNo, "9800000002");
        String address = "Street " + System.nanoTime(); // new at each run, also against a server already running
        type(update, R.id.edtAddress, address);
        update.findViewById(R.id.btnSubmit).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Family details updated successfully", ShadowToast.getTextOfLatestToast());

        // Pausing and resuming MainActivity makes Profile load again, so the new address shows
        // without rebuilding the activity.
        controller.pause().resume();
        waitFor(() -> text(controller.get(), R.id.txtAddress).equals(address));
        // The edit leaves the city as it was.
        assertEquals("Surat", text(controller.get(), R.id.txtCityName));

        // a family that the server no longer holds leaves the form empty
        update = Robolectric.buildActivity(UpdateFamily.class,
                new Intent(update, UpdateFamily.class).putExtra("FamilyID", "99")).setup().get();
        Spinner villages = update.findViewById(R.id.spinnerVillageName);
        // The spinners still fill for a family with no data, and the first name field stays empty.
        waitFor(() -> villages.getCount() == 4);
        assertEquals("", ((EditText) update.findViewById(R.id.edtFirstName)).getText().toString());
    }

    @Test
    public void updateMemberFromItsRowSavesAndProfileShowsIt() throws Exception {
        ActivityController<MainActivity> controller = profile("2", "en");
        View suresh = row(controller.get().getWindow().getDecorView(), R.id.rvFamilyMember, 0);
        suresh.findViewById(R.id.btnEdit).performClick();
        UpdateMember update = startNext(UpdateMember.class);
        // The first row belongs to member 4, whose id the row's edit button passes as MemberID.
        assertEquals("4", update.getIntent().getStringExtra("MemberID"));
        // UpdateMember fills its form from the server; the first name appearing shows the answer
        // has arrived.
        waitFor(() -> ((EditText) update.findViewById(R.id.edtFirstName)).getText().toString().equals("Suresh"));

        type(update, R.id.edtSurname, "");
        update.findViewById(R.id.btnSubmit).performClick();
        // An emptied surname is refused locally, with the error set on that field.
        assertEquals("Surname is required!", error(update, R.id.edtSurname));

        type(update, R.id.edtSurname, "Vaghasiya");
        String education = "B.Com " + System.nanoTime();
        type(update, R.id.edtEducation, education);
        update.findViewById(R.id.btnSubmit).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Member details updated successfully", ShadowToast.getTextOfLatestToast());

        controller.pause().resume();
        RecyclerView members = controller.get().findViewById(R.id.rvFamilyMember);
        // The holder can be null while the list is being filled again after resume, hence the null
        // check before the education text is read.
        waitFor(() -> members.findViewHolderForAdapterPosition(0) != null
                && text(members.findViewHolderForAdapterPosition(0).itemView, R.id.txtFMEduaction).equals(education));
    }
}
