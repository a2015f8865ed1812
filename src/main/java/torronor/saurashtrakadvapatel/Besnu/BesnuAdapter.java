/*
 * Binds each BesnuPojo to a card row showing its texts and a Picasso image. The image comes from
 * the besna uploads URL, or from a bundled drawable when the photo name is empty. Tapping the
 * share icon draws the row into a bitmap and writes it as a JPEG named by the current time into a
 * "Besnu" folder on external storage. It then offers the file with an ACTION_SEND chooser intent
 * along with a store link. Tapping the row starts SingleBesnu with the record's fields as intent
 * extras. The list is the fragment's own list, held by reference.
 */
package torronor.saurashtrakadvapatel.Besnu;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;

import torronor.saurashtrakadvapatel.R;

public class BesnuAdapter extends RecyclerView.Adapter<BesnuAdapter.Holder> {
    String TAG = BesnuAdapter.class.getName();

    //View
    View v;

    //ArrayList
    ArrayList<BesnuPojo> List;

    //Context
    Context context;

    //Constructor
    public BesnuAdapter(ArrayList<BesnuPojo> besnuList, Context context) {
        List = besnuList;
        this.context = context;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        v = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_besnu_adapter, parent, false);
        return new Holder(v);
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        final BesnuPojo besnuPojo = List.get(position);

        holder.txtBesnaTitle.setText(besnuPojo.getBesnaTitle());
        holder.txtBesnaName.setText(besnuPojo.getBesnaName());
        holder.txtBesnaDetail1.setText(besnuPojo.getDetail1());
        holder.txtBesnaDetail2.setText(besnuPojo.getDetail2());
        holder.txtBesnaDetail3.setText(besnuPojo.getDetail3());
        holder.txtBesnaAddress.setText(besnuPojo.getAddress());
        // Declared final so both click listeners below can capture it.
        final String strImage = besnuPojo.getPhoto();
        // An empty photo name loads the bundled drawable; otherwise the name is appended to the
        // uploads base, so "a.jpg" becomes ".../uploads/besna/a.jpg".
        if (strImage.equals("") && strImage.isEmpty()) {
            Picasso.with(context).load(R.drawable.skps).into(holder.imgbesna);
        } else {
            Picasso.with(context).load("http://www.samaj-portal.example/uploads/besna/" + strImage).into(holder.imgbesna);
        }

        holder.imgShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // hide the share icon so it is not part of the captured image
                holder.imgShare.setVisibility(View.GONE);
                // Uses the row's current laid-out size, which is non-zero only once the row has
                // been measured and drawn on screen.
                Bitmap ConvertedBitmap = getBitmapFromView(holder.itemView, holder.itemView.getHeight(), holder.itemView.getWidth());
                Date now = new Date();
                // hh is the 12-hour hour with no AM/PM mark, so 14:05:09 gives a time part of
                // "02-05-09".
                CharSequence stamp = DateFormat.format("yyyy-MM-dd_hh-mm-ss", now);
                try {
                    File ex = Environment.getExternalStorageDirectory();
                    File file = new File(ex.getAbsolutePath() + "/Besnu/");
                    // mkdirs returns false when the folder already exists, and its result is
                    // ignored. If the folder cannot be made, the FileOutputStream below throws and
                    // the catch handles it.
                    file.mkdirs();
                    String mPath = file + "/" + stamp + ".jpg";
                    File imageFile = new File(mPath);

                    try (FileOutputStream out = new FileOutputStream(imageFile)) {
                        ConvertedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                        holder.imgShare.setVisibility(View.VISIBLE);
                        SendImage(imageFile);
                    }
                } catch (IOException e) {
                    // Brings the share icon back after a failed write, since it was hidden before
                    // the capture.
                    holder.imgShare.setVisibility(View.VISIBLE);
                    e.printStackTrace();
                    Log.d(TAG, "Exception: " + e);
                }
            }
        });

        // Tapping the row opens its detail screen, which loads the image from a full URL.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, SingleBesnu.class);
                intent.putExtra("BesnuName", besnuPojo.getBesnaName());
                intent.putExtra("BesnuTitle", besnuPojo.getBesnaTitle());
                intent.putExtra("BesnuDetail1", besnuPojo.getDetail1());
                intent.putExtra("BesnuDetail2", besnuPojo.getDetail2());
                intent.putExtra("BesnuDetail3", besnuPojo.getDetail3());
                intent.putExtra("BesnuImage", "http://www.samaj-portal.example/uploads/besna/" + strImage);
                intent.putExtra("BesnuAddress", besnuPojo.getAddress());
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        // Tracks the shared list's size, so the count reflects whatever the fragment last put in
        // it.
        return List.size();
    }

    /**
     * Looks up each row's views once when it is inflated; onBindViewHolder then only sets their
     * content.
     */
    class Holder extends RecyclerView.ViewHolder {
        TextView txtBesnaTitle, txtBesnaName, txtBesnaAddress;
        TextView txtBesnaDetail1;
        TextView txtBesnaDetail2;
        TextView txtBesnaDetail3;
        ImageView imgbesna, imgShare;

        public Holder(View itemView) {
            super(itemView);
            txtBesnaTitle = (TextView) itemView.findViewById(R.id.txtBesnaTitle);
            txtBesnaName = (TextView) itemView.findViewById(R.id.txtBesnaName);
            txtBesnaAddress = (TextView) itemView.findViewById(R.id.txtBesnaAddress);
            txtBesnaDetail1 = (TextView) itemView.findViewById(R.id.txtBesnaDetail1);
            txtBesnaDetail2 = (TextView) itemView.findViewById(R.id.txtBesnaDetail2);
            txtBesnaDetail3 = (TextView) itemView.findViewById(R.id.txtBesnaDetail3);
            imgbesna = (ImageView) itemView.findViewById(R.id.imgbesna);
            imgShare = (ImageView) itemView.findViewById(R.id.imgShare);
        }
    }

    private void SendImage(File imageFile) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(imageFile));
        intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + context.getPackageName());
        intent.setType("*/*");
        context.startActivity(intent);
    }


    /**
     * Builds a width-by-height ARGB_8888 bitmap at 4 bytes per pixel, so 1080 by 400 takes
     * 1,728,000 bytes. It paints the view's background, or plain white if there is none, then
     * draws the view on top. Bitmap.createBitmap throws if either size is 0, for example on a view
     * not yet laid out.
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
}
