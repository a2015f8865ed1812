/*
 * Shows one birthday wish on its own screen and lets the user share it as an image. onCreate reads
 * the name, three details and a full image URL from intent extras, fills the views and loads the
 * image with Picasso. The share button draws cardView into a bitmap, writes it as a JPEG under
 * /BD/ in external storage, named by date and time, and sends the file through ACTION_SEND. The
 * action bar's up arrow returns to the previous screen.
 */
package torronor.saurashtrakadvapatel.BirthDay;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;

import torronor.saurashtrakadvapatel.R;

public class SingleBDWish extends AppCompatActivity {

    public ImageView coverImageView, likeImageView;
    public TextView txtBDName, txtDetail1, txtDetail2, txtDetail3, besnu_address;
    /**
     * Filled from the intent in onCreate; strBDImage is used as a complete URL, as BirthdayAdapter
     * sends it.
     */
    String strBDName, strBDImage, strBDDetail1, strBDDetail2, strBDDetail3;
    CardView cardView;

    FloatingActionButton fabShare;
    String TAG = SingleBDWish.class.getName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_bdwish);
        setTitle(getResources().getString(R.string.Birthday_Title));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // setStatusBarColor exists only from Lollipop on, and the window must draw system bar
        // backgrounds for the colour to show.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.statusbar));
        }

        Intent intentObject = getIntent();

        // Keys match those BirthdayAdapter puts; getStringExtra gives null for any missing one.
        strBDName = intentObject.getStringExtra("BDName");
        strBDDetail1 = intentObject.getStringExtra("BDDetail1");
        strBDDetail2 = intentObject.getStringExtra("BDDetail2");
        strBDDetail3 = intentObject.getStringExtra("BDDetail3");
        strBDImage = intentObject.getStringExtra("BDImage");

        txtBDName = (TextView) findViewById(R.id.txtbdname);
        coverImageView = (ImageView) findViewById(R.id.bd_image);
        txtDetail1 = (TextView) findViewById(R.id.txtDetail1);
        txtDetail2 = (TextView) findViewById(R.id.txtDetail2);
        txtDetail3 = (TextView) findViewById(R.id.txtDetail3);
        cardView = (CardView) findViewById(R.id.cardview);
        fabShare = (FloatingActionButton) findViewById(R.id.fabShare);

        // Picasso fetches the image off the main thread and sets it into coverImageView when it
        // arrives.
        Picasso.with(this).load(strBDImage).into(coverImageView);
        txtBDName.setText(strBDName);
        txtDetail1.setText(strBDDetail1);
        txtDetail2.setText(strBDDetail2);
        txtDetail3.setText(strBDDetail3);

        fabShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Only cardView is drawn, not the whole screen; its current size sets the bitmap
                // size, and both must be above zero.
                Bitmap tempBitmap = getBitmapFromView(cardView, cardView.getHeight(), cardView.getWidth());

                Date now = new Date();
                // Same 12-hour stamp and folder as the list row's share, so files from both
                // screens share one naming scheme and can overwrite each other within the same
                // second.
                CharSequence stamp = android.text.format.DateFormat.format("yyyy-MM-dd_hh-mm-ss", now);

                File fileImage = null;
                try {
                    File sd = Environment.getExternalStorageDirectory();

                    File dest = new File(sd.getAbsolutePath() + "/BD/");
                    // If the folder cannot be made, opening the stream throws
                    // FileNotFoundException, which the catch only logs.
                    dest.mkdirs();
                    String filename = dest + "/" + stamp + ".jpg";
                    fileImage = new File(filename);
                    try (FileOutputStream out = new FileOutputStream(fileImage)) {

                        tempBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);

                        // The share starts only after the JPEG is written; on an IOException
                        // nothing is sent.
                        SendImage(fileImage);

                    }

                } catch (IOException e) {
                    e.printStackTrace();
                    Log.d(TAG, "Exception: " + e);
                }

            }
        });

    }


    /**
     * Attaches the file as a file URI plus a store link built from this package name;
     * startActivity throws if no app handles ACTION_SEND with this type.
     */
    private void SendImage(File file) {
        Intent i = new Intent();
        i.setAction(Intent.ACTION_SEND);
        i.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
        i.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
        i.setType("*/*");
        startActivity(i);
    }

    /**
     * Paints the background, or white when there is none, before the view itself, so transparent
     * areas of the card take that colour in the image.
     */
    private Bitmap getBitmapFromView(View view, int height, int width) {

        Bitmap returnedBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        Drawable bgDrawable = view.getBackground();
        if (bgDrawable != null)
            bgDrawable.draw(canvas);
        else
            canvas.drawColor(Color.WHITE);
        view.draw(canvas);

        return returnedBitmap;

    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Adds no items of its own and returns the superclass result.
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home id is the up arrow enabled in onCreate; returning true marks the tap as
        // handled.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
