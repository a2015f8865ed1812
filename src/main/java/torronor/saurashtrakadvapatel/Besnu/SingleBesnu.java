/*
 * Shows one besna record in full, using the intent extras that BesnuAdapter puts on a row tap.
 * Each text goes into its TextView, and Picasso loads the image from the ready-made URL extra. The
 * share button draws the card view into a bitmap, writes it as a timestamped JPEG in the same
 * external "Besnu" folder the list uses, and sends it with an ACTION_SEND intent. The action bar's
 * up arrow closes the screen through onBackPressed.
 */
package torronor.saurashtrakadvapatel.Besnu;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.format.DateFormat;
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

public class SingleBesnu extends AppCompatActivity {
    String TAG = SingleBesnu.class.getName();

    //TextView
    TextView txtBesnuTitle, txtBesnuName, txtDetail1, txtDetail2, txtDetail3, txtAddress;

    //ImageView
    ImageView imgBesnu;

    //CardVIEW
    CardView cardView;

    //Floating action Button
    FloatingActionButton fabShare;

    //String for store and get into intent
    String strBesnuName, strBesnuTitle, strBesnuDetail1, strBesnuDetail2, strBesnuDetail3, strBesnuImage, strBesnuAddress;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_besnu);
        // Uses the same title string as the list fragment.
        setTitle(getResources().getString(R.string.Besnu_Title));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        //set StatusBar Color
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.statusbar));
        }

        //init
        txtBesnuTitle = (TextView) findViewById(R.id.txtBesnuTitle);
        imgBesnu = (ImageView) findViewById(R.id.imgBesnuImage);
        txtBesnuName = (TextView) findViewById(R.id.txtBesnuName);
        txtDetail1 = (TextView) findViewById(R.id.txtBesnuDetail1);
        txtDetail2 = (TextView) findViewById(R.id.txtBesnuDetail2);
        txtDetail3 = (TextView) findViewById(R.id.txtBesnuDetail3);
        txtAddress = (TextView) findViewById(R.id.txtBesnuAddress);
        cardView = (CardView) findViewById(R.id.cardview);
        fabShare = (FloatingActionButton) findViewById(R.id.fabShare);

        // The keys must match the ones BesnuAdapter puts in the intent. A missing extra comes back
        // null, and TextView.setText(null) shows empty text.
        Intent intent = getIntent();
        strBesnuName = intent.getStringExtra("BesnuName");
        strBesnuTitle = intent.getStringExtra("BesnuTitle");
        strBesnuDetail1 = intent.getStringExtra("BesnuDetail1");
        strBesnuDetail2 = intent.getStringExtra("BesnuDetail2");
        strBesnuDetail3 = intent.getStringExtra("BesnuDetail3");
        strBesnuImage = intent.getStringExtra("BesnuImage");
        strBesnuAddress = intent.getStringExtra("BesnuAddress");

        txtBesnuTitle.setText(strBesnuTitle);
        Picasso.with(SingleBesnu.this).load(strBesnuImage).into(imgBesnu);
        txtBesnuName.setText(strBesnuName);
        txtDetail1.setText(strBesnuDetail1);
        txtDetail2.setText(strBesnuDetail2);
        txtDetail3.setText(strBesnuDetail3);
        txtAddress.setText(strBesnuAddress);

        fabShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the card is captured, so the floating share button stays out of the image.
                // The card must already be laid out, because a zero height or width makes
                // createBitmap throw.
                Bitmap ConvertedBitmap = getBitmapFromView(cardView, cardView.getHeight(), cardView.getWidth());
                Date now = new Date();
                // Uses the same name pattern and folder as the list's share action, so both write
                // into one place and a share within the same second overwrites the earlier file.
                CharSequence stamp = DateFormat.format("yyyy-MM-dd_hh-mm-ss", now);
                try {
                    File ex = Environment.getExternalStorageDirectory();
                    File file = new File(ex.getAbsolutePath() + "/Besnu/");
                    file.mkdirs();
                    String mPath = file + "/" + stamp + ".jpg";
                    File imageFile = new File(mPath);

                    try (FileOutputStream out = new FileOutputStream(imageFile)) {
                        ConvertedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                        // Unlike the list row, no icon is hidden before the capture, so nothing
                        // has to be restored on success or failure.
                        SendImage(imageFile);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    Log.d(TAG, "Exception: " + e);
                }
            }
        });
    }


    /**
     * Builds the same send intent as BesnuAdapter's SendImage, with getPackageName taken from this
     * activity.
     */
    private void SendImage(File imageFile) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(imageFile));
        intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
        intent.setType("*/*");
        startActivity(intent);
    }

    /**
     * Draws the background, or white when there is none, and then the view into a new
     * width-by-height ARGB_8888 bitmap, as the adapter's copy does.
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

        // Adds no menu items; the only action bar control is the up arrow enabled in onCreate.
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // android.R.id.home is the id the up arrow reports, enabled by
        // setDisplayHomeAsUpEnabled(true). Returning true marks the tap as handled.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
