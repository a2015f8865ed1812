/*
 * Points the app's HTTP proxy at a port where nothing listens and checks that each screen that
 * loads from the network shows its connection-error toast. The port comes from a ServerSocket
 * bound to port 0 and closed again, so the OS picks a free port that then refuses connections. The
 * @After method restores the build's port for later tests, and expectToast resets the toast record
 * after each match so the next wait can only be satisfied by a new toast.
 */
package torronor.saurashtrakadvapatel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import java.net.ServerSocket;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import torronor.saurashtrakadvapatel.EventNews.Blog;
import torronor.saurashtrakadvapatel.Profile.UpdateFamily;
import torronor.saurashtrakadvapatel.Profile.UpdateMember;
import torronor.saurashtrakadvapatel.SearchMember.SearchMember;

/** Each network screen tells the user when the server can't be reached. */
public class OfflineTest extends AppTest {
    /**
     * The build's proxy port, kept so serverBack can put it back after each test.
     */
    String port;

    @Before
    public void serverUnreachable() throws Exception {
        port = System.getProperty("http.proxyPort");
        // try-with-resources closes the socket before any request is made, so connections to that
        // port are refused.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
        }
    }

    @After
    public void serverBack() {
        System.setProperty("http.proxyPort", port);
    }

    static void expectToast(String text) throws InterruptedException {
        // Waits for any toast at all, then insists on its exact text.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(text, ShadowToast.getTextOfLatestToast());
        // Without the reset, the next waitFor would pass at once on this same toast.
        ShadowToast.reset();
    }

    @Test
    public void startScreensToastNoInternetConnection() throws Exception {
        // With a stored session, the Profile menu item asks the server for data instead of
        // starting Login, so it too must toast.
        new SessionManager(RuntimeEnvironment.getApplication()).createLoginSession("1");
        for (int tile : new int[]{R.id.llEventNews, R.id.llPhotoGallery, R.id.llBusinesscard, R.id.llBesnu}) {
            MainActivity main = Robolectric.setupActivity(MainActivity.class);
            expectToast("No internet connection"); // the Dashboard's slider
            main.findViewById(tile).performClick();
            expectToast("No internet connection");
        }
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        expectToast("No internet connection");
        for (int item : new int[]{R.id.menuBirthday, R.id.menuProfile}) {
            shadowOf(main).clickMenuItem(item);
            expectToast("No internet connection");
        }
    }

    @Test
    public void activitiesToastTheirConnectionErrors() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        SearchMember search = Robolectric.buildActivity(SearchMember.class).setup().get();
        expectToast("No Connection..Please try again.");
        search.findViewById(R.id.btnSearch).performClick(); // with no city list loaded
        expectToast("No internet connection");
        // Each of these activities is built directly with an ID extra, rather than reached through
        // the screen that would start it.
        Robolectric.buildActivity(Blog.class, new Intent(context, Blog.class).putExtra("PostID", "1")).setup();
        expectToast("No internet connection");
        Robolectric.buildActivity(UpdateFamily.class, new Intent(context, UpdateFamily.class).putExtra("FamilyID", "1")).setup();
        expectToast("No internet connection");
        Robolectric.buildActivity(UpdateMember.class, new Intent(context, UpdateMember.class).putExtra("MemberID", "1")).setup();
        expectToast("No internet connection");
        // Valid-looking input is filled in, so the toast comes from the failed request and not
        // from the form's own checks.
        Login login = Robolectric.setupActivity(Login.class);
        ((EditText) login.findViewById(R.id.edtMobileNo)).setText("9800000001");
        ((EditText) login.findViewById(R.id.edtPassword)).setText("ramesh123");
        login.findViewById(R.id.btnLogin).performClick();
        expectToast("No internet connection");
    }
}
