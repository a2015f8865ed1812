/*
 * Pager adapter for the dashboard slider: each page inflates R.layout.item, loads one URL from the
 * img list into its ImageView with Picasso and adds itself to the container. The inflated root
 * also serves as the page's key object: isViewFromObject compares it by identity and destroyItem
 * removes it. The item layout's root must therefore be a LinearLayout for those casts to hold.
 */
package torronor.saurashtrakadvapatel.Dashboard;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import torronor.saurashtrakadvapatel.R;

public class SliderAdapter extends PagerAdapter {

    Context context;
    LayoutInflater layoutInflater;
    ArrayList<String> img;
    /**
     * Reassigned for each page created, so it refers only to the most recent page's image.
     */
    ImageView imageView;
    TextView txtPostTitle, txtPostShortDescription, txtPostDescription;
    String images[];
    String TAG = SliderAdapter.class.getName();

    public SliderAdapter(Context context, ArrayList<String> img) {
        this.context = context;
        this.img = img;
        Log.d(TAG, "Size: " + this.img.size());
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return img.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == ((LinearLayout) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {

        // Inflated without attaching; the explicit addView below attaches it, and returning it
        // gives the pager the key object for this position.
        View itemView = layoutInflater.inflate(R.layout.item, container, false);

        imageView = (ImageView) itemView.findViewById(R.id.imageView);

        Log.d(TAG, "Size1: " + img.size());

        if (img.size() == 0) {

            Picasso.with(context).load(R.drawable.skps).into(imageView);

        } else {

            Picasso.with(context).load(img.get(position)).into(imageView);

        }

        String image = img.get(position);

        Log.d(TAG, "Image: " + image + "\nPosition: " + position);

        container.addView(itemView);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }

        });

        return itemView;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((LinearLayout) object);
    }

}
