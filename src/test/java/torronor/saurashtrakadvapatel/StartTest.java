/*
 * Checks MainActivity's navigation: the dashboard at start, the fragment each menu item and tile
 * puts into the main container, the language switch, and that each screen comes back after
 * recreation. shown() idles the main looper before reading the container, because fragment
 * transactions run only when the looper does. Tiles are added to the back stack, so the tests pop
 * it to get back to the dashboard before the next tile. Further tests check that lists aren't
 * doubled on return, the About Us text, and the form PDF download byte for byte against the
 * server's file.
 */
package torronor.saurashtrakadvapatel;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import torronor.saurashtrakadvapatel.AboutUS.AboutUs;
import torronor.saurashtrakadvapatel.Besnu.Besnu;
import torronor.saurashtrakadvapatel.BirthDay.BirthDay;
import torronor.saurashtrakadvapatel.BusinessCard.BusinessCard;
import torronor.saurashtrakadvapatel.ContactUs.ContactUs;
import torronor.saurashtrakadvapatel.Dashboard.Dashboard;
import torronor.saurashtrakadvapatel.Developer.DeveloperDetail;
import torronor.saurashtrakadvapatel.EventNews.EventNews;
import torronor.saurashtrakadvapatel.PhotoGallery.PhotoGallery;
import torronor.saurashtrakadvapatel.Profile.Profile;
import torronor.saurashtrakadvapatel.SearchMember.SearchMember;

public class StartTest extends AppTest {

    /**
     * Returns the fragment that fills R.id.main once all pending transactions have run.
     */
    static Fragment shown(MainActivity main) {
        shadowOf(getMainLooper()).idle();
        return main.getSupportFragmentManager().findFragmentById(R.id.main);
    }

    @Test
    public void startShowsDashboardAndMenuOpensTheOtherScreens() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        assertTrue(shown(main) instanceof Dashboard);
        assertEquals("Udaharan Samuday Mandal", main.getTitle().toString());

        shadowOf(main).clickMenuItem(R.id.menuProfile);
        // There is no session in this test, so Profile starts Login instead of showing a fragment.
        assertEquals(Login.class.getName(), started().getComponent().getClassName());
        // Each pair maps a menu id to the fragment class it must show; Object[] lets ints and
        // classes share one table, which is why the entries are cast when read.
        Object[][] items = {{R.id.menuBirthday, BirthDay.class}, {R.id.menuContactUs, ContactUs.class},
                {R.id.menuDeveloper, DeveloperDetail.class}};
        for (Object[] item : items) {
            shadowOf(main).clickMenuItem((int) item[0]);
            assertEquals(item[1], shown(main).getClass());
        }

        // The language items store en or gu in SessionManager_Language under the Language key.
        shadowOf(main).clickMenuItem(R.id.menuGujarati);
        assertEquals("gu", new SessionManager_Language(main).getUserDetails().get("Language"));
        shadowOf(main).clickMenuItem(R.id.menuEnglish);
        assertEquals("en", new SessionManager_Language(main).getUserDetails().get("Language"));
    }

    @Test
    public void dashboardShowsSliderAndMarqueeAndItsTilesOpenEachSection() throws Exception {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        ViewPager slider = main.findViewById(R.id.viewPager);
        waitFor(() -> slider.getAdapter() != null);
        // The server supplies two slider pages.
        assertEquals(2, slider.getAdapter().getCount());
        // the pager pages by itself, and wraps from the last page to the first
        waitFor(() -> slider.getCurrentItem() == 1);
        // Reaching 1 and then 0 proves the wrap from the last page to the first; each waitFor
        // allows 300 rounds of 100 ms of looper time, 30 seconds in all.
        waitFor(() -> slider.getCurrentItem() == 0);
        TextView marquee = main.findViewById(R.id.txtMarquee);
        // A TextView's marquee scrolls only while it is selected, so the view must have been
        // selected.
        assertTrue(marquee.isSelected() && marquee.getText().toString().contains("૨૦૧૯"));

        Object[][] tiles = {{R.id.llAboutSamaj, AboutUs.class}, {R.id.llEventNews, EventNews.class},
                {R.id.llPhotoGallery, PhotoGallery.class}, {R.id.llBusinesscard, BusinessCard.class},
                {R.id.llBesnu, Besnu.class}};
        for (Object[] tile : tiles) {
            main.findViewById((int) tile[0]).performClick();
            assertEquals(tile[1], shown(main).getClass());
            // Popping the back stack returns to the dashboard, whose next tile the loop clicks.
            main.getSupportFragmentManager().popBackStackImmediate();
        }
        main.findViewById(R.id.llSearchMember).performClick();
        // Search Member opens as an activity of its own, not a fragment.
        assertEquals(SearchMember.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void eachScreenIsRemadeAfterARotation() {
        // With a session, Profile shows its fragment, so the menu table below can include it.
        new SessionManager(RuntimeEnvironment.getApplication()).createLoginSession("1");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // recreate() destroys and rebuilds the activity as a rotation would, and the dashboard
        // must come back without any help.
        controller.recreate();
        assertTrue(shown(controller.get()) instanceof Dashboard);
        Object[][] tiles = {{R.id.llAboutSamaj, AboutUs.class}, {R.id.llEventNews, EventNews.class},
                {R.id.llPhotoGallery, PhotoGallery.class}, {R.id.llBusinesscard, BusinessCard.class},
                {R.id.llBesnu, Besnu.class}};
        for (Object[] tile : tiles) {
            controller.get().findViewById((int) tile[0]).performClick();
            // shown() runs the pending transaction, so the tile's screen is in place before the
            // activity is recreated.
            shown(controller.get());
            controller.recreate();
            assertEquals(tile[1], shown(controller.get()).getClass());
            controller.get().getSupportFragmentManager().popBackStackImmediate();
        }
        Object[][] items = {{R.id.menuBirthday, BirthDay.class}, {R.id.menuContactUs, ContactUs.class},
                {R.id.menuDeveloper, DeveloperDetail.class}, {R.id.menuProfile, Profile.class}};
        for (Object[] item : items) {
            shadowOf(controller.get()).clickMenuItem((int) item[0]);
            shown(controller.get());
            controller.recreate();
            assertEquals(item[1], shown(controller.get()).getClass());
        }
    }

    @Test
    public void listsShowEachEntryOnceBackFromAnotherScreen() throws Exception {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // Each pair is a tile and the list it fills.
        int[][] lists = {{R.id.llBesnu, R.id.rvBesnu}, {R.id.llBusinesscard, R.id.rvBusinesscard}};
        for (int[] list : lists) {
            main.findViewById(list[0]).performClick();
            row(main.getWindow().getDecorView(), list[1], 0);
            shadowOf(main).clickMenuItem(R.id.menuDeveloper);
            // Developer is opened from the menu and popped again, so the list is rebuilt from the
            // back stack and must still hold two entries rather than its rows added a second time.
            main.getSupportFragmentManager().popBackStackImmediate();
            RecyclerView again = main.findViewById(list[1]);
            waitFor(() -> again.getAdapter() != null);
            assertEquals(2, again.getAdapter().getItemCount());
            // A second pop returns to the dashboard, whose slider gets the same two-entry check
            // last.
            main.getSupportFragmentManager().popBackStackImmediate();
        }
        ViewPager slider = main.findViewById(R.id.viewPager);
        waitFor(() -> slider.getAdapter() != null);
        assertEquals(2, slider.getAdapter().getCount());
    }

    @Test
    public void aboutUsShowsObjectivesAndActivities() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.llAboutSamaj).performClick();
        shown(main);
        assertEquals("About Us", main.getTitle().toString());
        // Compared with the string resources, so the check does not depend on the wording.
        assertEquals(main.getString(R.string.Udeshyo_point1), text(main, R.id.txtUdeshya1));
        assertEquals(main.getString(R.string.Pravruttio_Point1), text(main, R.id.txtPravrutti1));
    }

    @Test
    public void downloadFormSavesThePdfUnderForm() throws Exception {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // The form button sits on the dashboard; the download writes into the Form folder on
        // external storage and toasts the file's absolute path.
        main.findViewById(R.id.btnDownloadForm).performClick();
        File saved = new File(Environment.getExternalStorageDirectory(), "Form/SSPSS-FORM-PDF.pdf");
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Saved to " + saved.getAbsolutePath(), ShadowToast.getTextOfLatestToast());
        // The saved bytes must equal the PDF under stub.dir that the server serves.
        assertArrayEquals(Files.readAllBytes(Paths.get(System.getProperty("stub.dir"), "uploads/SSPSS-FORM-PDF.pdf")),
                Files.readAllBytes(saved.toPath()));
    }
}
