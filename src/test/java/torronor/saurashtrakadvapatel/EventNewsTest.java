/*
 * Checks the event news, photo gallery and business card screens, each opened from a dashboard
 * tile through openTile and filled by the local server. A news row leads to Blog, whose photo
 * pager leads to the full-screen image activity. A gallery photo leads to the same activity, where
 * a long press and a confirmation save the file to external storage, and its size is then compared
 * with the server's copy.
 */
package torronor.saurashtrakadvapatel;

import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import torronor.saurashtrakadvapatel.EventNews.Blog;
import torronor.saurashtrakadvapatel.EventNews.ImageDisplayFullScreen;

public class EventNewsTest extends AppTest {

    /**
     * Returns the decor view rather than the activity, so row() searches the whole window,
     * including the fragment the tile put in place.
     */
    static View openTile(int tile) {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(tile).performClick();
        return main.getWindow().getDecorView();
    }

    @Test
    public void eventNewsListsNewestFirstAndOpensBlogAndItsPhotoFullScreen() throws Exception {
        View screen = openTile(R.id.llEventNews);
        // Position 0 is expected to hold the newest post.
        View newest = row(screen, R.id.rvEventNews, 0);
        assertEquals("Student Prize Day", text(newest, R.id.txtPostTitle));
        row(screen, R.id.rvEventNews, 1).performClick();

        Blog blog = startNext(Blog.class);
        // Blog loads its post after it starts; the title is empty until the answer arrives, so the
        // test waits for it before comparing.
        waitFor(() -> !text(blog, R.id.txtPostTitle).isEmpty());
        assertEquals("Annual Family Gathering", text(blog, R.id.txtPostTitle));
        assertEquals("All families met at the community hall.\nLunch was served to everyone.", text(blog, R.id.txtPostDescription));
        ViewPager photos = blog.findViewById(R.id.viewPager);
        assertEquals(2, photos.getAdapter().getCount());
        // Both pager pages must be attached before page 1's image can be clicked.
        waitFor(() -> photos.getChildCount() == 2);
        photos.getChildAt(1).findViewById(R.id.imageView).performClick();
        ImageDisplayFullScreen full = startNext(ImageDisplayFullScreen.class);
        // The full-screen activity receives the clicked photo's address in the ImgDisplay extra.
        assertEquals("http://www.community-portal.example/uploads/blogs/p2.png", full.getIntent().getStringExtra("ImgDisplay"));
    }

    @Test
    public void galleryPhotoOpensFullScreenAndLongPressSavesIt() throws Exception {
        View screen = openTile(R.id.llPhotoGallery);
        // Waiting for position 2 makes sure the list is filled before the item count of three is
        // checked.
        row(screen, R.id.rvPhotoGallery, 2);
        assertEquals(3, ((RecyclerView) screen.findViewById(R.id.rvPhotoGallery)).getAdapter().getItemCount());
        row(screen, R.id.rvPhotoGallery, 2).performClick();

        ImageDisplayFullScreen full = startNext(ImageDisplayFullScreen.class);
        ImageView image = full.findViewById(R.id.imgDisplay);
        waitFor(() -> image.getDrawable() != null);
        // The long press opens a confirmation dialog, and its positive button starts the save.
        image.performLongClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        File saved = new File(Environment.getExternalStorageDirectory(), "EventNews/g3.png");
        // The save finishes asynchronously, so the test waits for the file to exist.
        waitFor(saved::exists);
        // An equal length with the file under stub.dir shows the image was written in full.
        assertEquals(new File(System.getProperty("stub.dir"), "uploads/gallery/g3.png").length(), saved.length());
    }

    @Test
    public void businessCardsShowEachCardImage() throws Exception {
        View screen = openTile(R.id.llBusinesscard);
        ImageView second = row(screen, R.id.rvBusinesscard, 1).findViewById(R.id.imgBusinesscard);
        assertEquals(2, ((RecyclerView) screen.findViewById(R.id.rvBusinesscard)).getAdapter().getItemCount());
        waitFor(() -> second.getDrawable() != null);
    }
}
