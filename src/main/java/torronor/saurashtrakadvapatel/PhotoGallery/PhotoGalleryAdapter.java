/*
 * Binds each URL in the list to a cell's ImageView through Picasso. Each cell gets a click
 * listener that starts ImageDisplayFullScreen with that URL in the "ImgDisplay" extra. The
 * constructor stores the caller's list itself, so getItemCount follows whatever that list holds
 * when RecyclerView asks.
 */
package torronor.saurashtrakadvapatel.PhotoGallery;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import torronor.saurashtrakadvapatel.EventNews.ImageDisplayFullScreen;
import torronor.saurashtrakadvapatel.R;

/**
 * Shows one gallery photo a cell from a list of full URLs. Tapping a cell opens that photo in
 * ImageDisplayFullScreen.
 */
public class PhotoGalleryAdapter extends RecyclerView.Adapter<PhotoGalleryAdapter.Holder> {

    ArrayList<String> List;
    Context context;

    public PhotoGalleryAdapter(ArrayList<String> List, Context context) {
        this.List = List;
        this.context = context;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the cell view itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_photo_gallery_adapter, parent, false);
        return new Holder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // Final so the click listener keeps the URL of this binding; rebinding a recycled holder
        // replaces both the image and the listener.
        final String photo = List.get(position);
        // Picasso's into() cancels any earlier load still pending for this ImageView, so a
        // recycled cell doesn't show an old photo.
        Picasso.with(context).load(photo).into(holder.imgGallery);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(context, ImageDisplayFullScreen.class);
                // ImageDisplayFullScreen must read the URL under this same key.
                i.putExtra("ImgDisplay", photo);
                context.startActivity(i);
            }
        });
    }

    @Override
    public int getItemCount() {
        return List.size();
    }

    class Holder extends RecyclerView.ViewHolder {
        ImageView imgGallery;

        public Holder(@NonNull View itemView) {
            super(itemView);
            // The cell layout must contain R.id.imgGallery, or binding fails on a null view.
            imgGallery = itemView.findViewById(R.id.imgGallery);
        }
    }
}
