/*
 * Turns a list of EventNewsPojo posts into RecyclerView rows. onCreateViewHolder inflates a row
 * and its Holder finds the text and image views. onBindViewHolder shows the post's Tags and loads
 * its Photo1 with Picasso, and a tap on a row starts Blog with that post's PostID. The list is the
 * caller's own object, so its size and order drive the rows.
 */
package torronor.saurashtrakadvapatel.EventNews;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import torronor.saurashtrakadvapatel.R;

public class EventNewsAdapter extends RecyclerView.Adapter<EventNewsAdapter.Holder> {

    /**
     * Holds only the most recently inflated row; each onCreateViewHolder call overwrites it.
     */
    View v;
    String TAG = EventNewsAdapter.class.getName();
    ArrayList<EventNewsPojo> ENList;
    Context context;

    public EventNewsAdapter(ArrayList<EventNewsPojo> ENList, Context context) {
        this.ENList = ENList;
        this.context = context;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent is passed so the row gets its layout parameters, with attachToRoot false
        // because RecyclerView adds the row itself.
        v = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_event_news_adapter, parent, false);
        return new Holder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        final EventNewsPojo post = ENList.get(position);

        // The Tags value goes into the view found by the txtPostTitle id.
        holder.txtName.setText(post.getTags());

        String image = post.getPhoto1();
        Log.d(TAG, "Profile given IMAGE:" + image);
        // The literal text "null" or an empty string selects the placeholder drawable. Any other
        // value is appended to the uploads folder URL.
        if (image.equals("null") || image.isEmpty()) {
            Picasso.with(context).load(R.drawable.ic_eventnews).into(holder.imgPost);

        } else {
            Picasso.with(context).load("http://www.community-portal.example/uploads/blogs/" + image).into(holder.imgPost);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // post is final, so the listener keeps the item bound at this position and not
                // whatever the holder shows later.
                Intent i = new Intent(context, Blog.class);
                i.putExtra("PostID", post.getPostID());
                context.startActivity(i);

            }
        });

    }

    @Override
    public int getItemCount() {
        return ENList.size();
    }

    /**
     * Looks up the two views once per inflated row so later binds reuse them.
     */
    class Holder extends RecyclerView.ViewHolder {
        TextView txtName;
        ImageView imgPost;

        public Holder(@NonNull View itemView) {
            super(itemView);
            txtName = itemView.findViewById(R.id.txtPostTitle);
            imgPost = itemView.findViewById(R.id.imgPost);
        }
    }
}
