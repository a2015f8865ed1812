/*
 * Opens the Contact Us and Developer screens from MainActivity's menu and checks their content and
 * the view intents their links fire. A menu click only queues the fragment change, so each test
 * idles the main looper before it reads any view.
 */
package torronor.saurashtrakadvapatel;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.SupportMapFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ContactDeveloperTest extends AppTest {

    @Test
    public void contactUsShowsAddressWebsiteLinkAndMap() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        shadowOf(main).clickMenuItem(R.id.menuContactUs);
        shadowOf(getMainLooper()).idle();
        assertEquals("Contact Us", main.getTitle().toString());
        assertEquals("Udaharan Samuday Mandal", text(main, R.id.adress1));
        Fragment contact = main.getSupportFragmentManager().findFragmentById(R.id.main);
        // The map sits in the contact fragment's child fragment manager, not the activity's, so it
        // is looked up there.
        assertTrue(contact.getChildFragmentManager().findFragmentById(R.id.map) instanceof SupportMapFragment);

        main.findViewById(R.id.website_txt).performClick();
        // Robolectric starts no browser; started() hands back the VIEW intent that the website
        // text fired.
        Intent browse = started();
        assertEquals(Intent.ACTION_VIEW, browse.getAction());
        assertEquals("http://community-app.example/beta", browse.getDataString());
    }

    @Test
    public void developerShowsNameJustifiedDescriptionAndContactLink() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        shadowOf(main).clickMenuItem(R.id.menuDeveloper);
        shadowOf(getMainLooper()).idle();
        assertEquals("Example App Developers", text(main, R.id.txtDeveloperName));
        // The description is a WebView, so the shadow's last loaded data exposes the HTML the
        // screen built, with the company text opening a justified paragraph.
        String page = shadowOf((WebView) main.findViewById(R.id.txtDeveloperDesc)).getLastLoadData().data;
        assertTrue(page.contains("<p align=\"justify\">" + main.getString(R.string.CompanyDesc_Txt)));

        main.findViewById(R.id.btnContact).performClick();
        assertEquals("http://www.app-developer.example", started().getDataString());
    }
}
