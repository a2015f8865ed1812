/*
 * Drives the Besnu and birthday lists under Robolectric against the local server: each test opens
 * a list from MainActivity, waits for a row, presses its share icon, then clicks the row, launches
 * the detail activity the app asked for and shares again from there. The order matters because
 * started() consumes the intent it returns, so each share has to be checked before the row click,
 * or startNext would receive the send intent instead of the detail screen.
 */
package torronor.saurashtrakadvapatel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;

import torronor.saurashtrakadvapatel.Besnu.SingleBesnu;
import torronor.saurashtrakadvapatel.BirthDay.SingleBDWish;

public class BesnuBirthdayTest extends AppTest {

    /** The share starts a send intent with the card's image, written under the folder and named by the time. */
    static void assertShared(String folder) {
        Intent send = started();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The stream extra is read as a file Uri, so its path is the image written on
        // Robolectric's emulated external storage.
        File image = new File(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        assertEquals(new File(Environment.getExternalStorageDirectory(), folder), image.getParentFile());
        // The name must be a four-digit year, then two-digit month and day, an underscore, and
        // two-digit hour, minute and second joined by dashes, with a .jpg ending; only the digit
        // shape is checked, not that the date exists.
        assertTrue(image.getName(), image.getName().matches("\\d{4}-\\d\\d-\\d\\d_\\d\\d-\\d\\d-\\d\\d\\.jpg"));
        // A zero length would mean nothing was rendered into the file.
        assertTrue(image.length() > 0);
    }

    @Test
    public void besnuRowSharesAndOpensItsDetailWhichSharesToo() throws Exception {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // The Besnu tile on the dashboard opens the list; row() then keeps pumping the looper
        // until the server's answer has filled position 1.
        main.findViewById(R.id.llBesnu).performClick();
        View second = row(main.getWindow().getDecorView(), R.id.rvBesnu, 1);
        assertEquals("Late Smt. Maniben Vaghasiya", text(second, R.id.txtBesnaName));
        second.findViewById(R.id.imgShare).performClick();
        assertShared("Besnu");
        // The share must leave the row's icon visible.
        assertEquals(View.VISIBLE, second.findViewById(R.id.imgShare).getVisibility());

        second.performClick();
        // startNext fails unless the row click asked for SingleBesnu, and it builds the activity
        // from that same intent, so the row's extras reach the detail screen.
        SingleBesnu besnu = startNext(SingleBesnu.class);
        assertEquals("Late Smt. Maniben Vaghasiya", text(besnu, R.id.txtBesnuName));
        assertEquals("Besnu on 13 December at home", text(besnu, R.id.txtBesnuDetail3));
        assertEquals("Gokul Park, Surat", text(besnu, R.id.txtBesnuAddress));
        ImageView photo = besnu.findViewById(R.id.imgBesnuImage);
        // The detail photo arrives later; waitFor pumps the main looper until its drawable is set,
        // before the share is pressed.
        waitFor(() -> photo.getDrawable() != null);
        besnu.findViewById(R.id.fabShare).performClick();
        assertShared("Besnu");
    }

    @Test
    public void birthdayRowSharesAndOpensItsDetailWhichSharesToo() throws Exception {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // Birthdays are opened from the navigation menu, not from a dashboard tile.
        shadowOf(main).clickMenuItem(R.id.menuBirthday);
        View first = row(main.getWindow().getDecorView(), R.id.rvBirthDay, 0);
        assertEquals("Kiran Patel", text(first, R.id.txtBirthdayTitle));
        first.findViewById(R.id.imgShare).performClick();
        assertShared("BD");

        first.performClick();
        SingleBDWish wish = startNext(SingleBDWish.class);
        assertEquals("Kiran Patel", text(wish, R.id.txtbdname));
        assertEquals("Many happy returns of the day", text(wish, R.id.txtDetail2));
        ImageView photo = wish.findViewById(R.id.bd_image);
        waitFor(() -> photo.getDrawable() != null);
        wish.findViewById(R.id.fabShare).performClick();
        assertShared("BD");
    }
}
