/*
 * Shows one image full screen, loaded with Picasso from the URL in the ImgDisplay extra. A long
 * press opens a Yes/No dialog. Yes shows a Downloading snackbar and creates a DownloadTask for the
 * same URL, and No finishes the activity.
 */
package torronor.saurashtrakadvapatel.EventNews;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.snackbar.Snackbar;
import com.squareup.picasso.Picasso;

import torronor.saurashtrakadvapatel.DownloadTask;
import torronor.saurashtrakadvapatel.R;

public class ImageDisplayFullScreen extends AppCompatActivity {

    ImageView imgview;
    String imgpath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_image_diaplay_fullscreen);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Hiding the action bar also hides the up arrow enabled just above. FLAG_FULLSCREEN below
        // hides the status bar, so the image fills the screen.
        getSupportActionBar().hide();
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        imgview = findViewById(R.id.imgDisplay);
        //To enable longclick for this imageview
        imgview.setLongClickable(true);

        Intent i = getIntent();
        imgpath = i.getStringExtra("ImgDisplay");
        // Appending "" turns a null path into the text "null", since Log.d rejects a null message.
        Log.d("FDPath: ", imgpath+"");
        Picasso.with(ImageDisplayFullScreen.this).load(imgpath).into(imgview);

        imgview.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                AlertDialog.Builder ad = new AlertDialog.Builder(ImageDisplayFullScreen.this);
                ad.setTitle("Save Image");
                ad.setMessage("You want to save Image?");
                ad.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // The snackbar anchors to the window's root view because no layout view is
                        // kept as a field.
                        View view = getWindow().getDecorView().getRootView();
                        Snackbar.make(view, "Downloading...", Snackbar.LENGTH_LONG).setAction("Action", null).show();
                        // The image URL and the folder name "EventNews" are passed to
                        // DownloadTask.
                        new DownloadTask(ImageDisplayFullScreen.this, imgpath, "EventNews");
                    }
                });
                ad.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // No closes the whole screen, not only the dialog.
                        finish();
                    }
                });
                ad.create();
                ad.show();

                // Returning false reports the long press as not consumed, so the view goes on with
                // its default long-press handling after the dialog is shown.
                return false;
            }
        });


    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

}
