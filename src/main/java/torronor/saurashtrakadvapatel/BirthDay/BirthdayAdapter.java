/*
 * Binds each BirthdayPojo to a card in the birthday list and handles the two taps on it. A row
 * shows the name, three detail lines and a photo loaded with Picasso from the uploads folder, or a
 * bundled drawable when the photo name is empty. The share icon draws the card into a bitmap,
 * writes it as a JPEG under /BD/ in external storage and hands the file to another app through
 * ACTION_SEND. Tapping the card opens SingleBDWish with the row's fields as intent extras. The
 * list is held by reference, so the caller's list decides the rows and count.
 */
package torronor.saurashtrakadvapatel.BirthDay;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;

import torronor.saurashtrakadvapatel.R;

public class BirthdayAdapter extends RecyclerView.Adapter<BirthdayAdapter.Holder>{

    /**
     * Never copied or changed here; its size is returned directly by getItemCount.
     */
    ArrayList<BirthdayPojo> List = null;

    Context context;

    /**
     * Holds only the most recently inflated row.
     */
    View inflatedView;

    String TAG = BirthdayAdapter.class.getName();

    public BirthdayAdapter(ArrayList<BirthdayPojo> l, Context context) {
        List=l;
        this.context = context;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        inflatedView = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_birthday_adapter,parent,false);

        return new Holder(inflatedView);
    }

    @Override
    public void onBindViewHolder(@NonNull final Holder holder, int position) {

        // Final locals let the listeners below use this row's item; a recycled holder gets new
        // listeners on its next bind, so a tap always acts on the item currently bound.
        final BirthdayPojo data = List.get(position);

        holder.txtName.setText(data.getName());
        holder.txtTitle1.setText(data.getDetail1());
        holder.txtTitle2.setText(data.getDetail2());
        holder.txtTitle3.setText(data.getDetail3());

        final String Image = data.getPhoto();
        // An empty photo name loads the bundled drawable; any other value is appended to the
        // uploads folder to form the URL.
        if(Image.equals("") && Image.isEmpty()){
            Picasso.with(context).load(R.drawable.skps).into(holder.imgBirthday);
        }else {
            Picasso.with(context).load("http://www.community-portal.example/uploads/birthdaywishes/" + Image).into(holder.imgBirthday);
        }

        holder.imgShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The share icon is hidden before the capture so it is not part of the snapshot.
                // It is made visible again once the file is written, or when writing fails.
                holder.imgShare.setVisibility(View.GONE);

                // Draws the card at its current on-screen size; Bitmap.createBitmap needs both
                // sizes above zero, which a laid-out row has.
                Bitmap tempBitmap = getBitmapFromView(holder.itemView, holder.itemView.getHeight(), holder.itemView.getWidth());

                Date now = new Date();
                // hh is the 12-hour clock, so a morning and an evening share at the same clock
                // time produce the same name.
                CharSequence stamp = android.text.format.DateFormat.format("yyyy-MM-dd_hh-mm-ss", now);

                File fileImage =null;
                try {
                    File sd =  Environment.getExternalStorageDirectory();

                    File dest = new File(sd.getAbsolutePath() + "/BD/");
                    // If the folder cannot be made, opening the stream throws
                    // FileNotFoundException, and the catch below restores the icon.
                    dest.mkdirs();
                    // The name is the date and time, without colons or spaces. Two shares within
                    // the same second reuse the name, and the later one overwrites the file.
                    String filename = dest+"/"+stamp+".jpg";
                    fileImage = new File(filename);
                    try (FileOutputStream out = new FileOutputStream(fileImage)) {

                        // Quality 100 asks for the least lossy JPEG encoding.
                        tempBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);

                        //Share it
                        holder.imgShare.setVisibility(View.VISIBLE);
                        SendImage(fileImage);

                    }

                } catch (IOException e) {
                    holder.imgShare.setVisibility(View.VISIBLE);
                    e.printStackTrace();
                    Log.d(TAG,"Exception: " + e);
                }
            }
        });

        // Tapping the card opens its detail screen, which loads the image from a full URL.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Extras use the keys SingleBDWish reads; the image extra is the full URL rather
                // than the bare file name.
                Intent i = new Intent(context, SingleBDWish.class);
                i.putExtra("BDName", data.getName());
                i.putExtra("BDDetail1", data.getDetail1());
                i.putExtra("BDDetail2", data.getDetail2());
                i.putExtra("BDDetail3", data.getDetail3());
                i.putExtra("BDImage", "http://www.community-portal.example/uploads/birthdaywishes/" + Image);
                context.startActivity(i);
            }
        });

    }


    @Override
    public int getItemCount() {
        return List.size();
    }

    class Holder extends RecyclerView.ViewHolder{

        TextView txtName,txtTitle1, txtTitle2, txtTitle3;

        ImageView imgBirthday, imgShare;

        public Holder(@NonNull View itemView) {
            super(itemView);

            // Each view is looked up once per holder and reused on every rebind.
            txtName = (TextView) itemView.findViewById(R.id.txtBirthdayTitle);
            txtTitle1 = (TextView) itemView.findViewById(R.id.txtBDTitle1);
            txtTitle2 = (TextView) itemView.findViewById(R.id.txtBDTitle2);
            txtTitle3 = (TextView) itemView.findViewById(R.id.txtBDTitle3);
            imgBirthday = (ImageView) itemView.findViewById(R.id.imgBirthday);
            imgShare = (ImageView) itemView.findViewById(R.id.imgShare);
        }
    }

    /**
     * Attaches the file and a store link for this package. startActivity throws if no app handles
     * ACTION_SEND with this type.
     */
    private void SendImage(File file) {
        Intent i = new Intent();
        i.setAction(Intent.ACTION_SEND);
        i.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
        i.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + context.getPackageName());
        // With the wildcard type, any app that accepts ACTION_SEND for any type can receive the
        // file.
        i.setType("*/*");
        context.startActivity(i);
    }

    /**
     * Paints the view's background first, or plain white when it has none, then the view itself,
     * so areas the view leaves transparent take that colour in the image.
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
