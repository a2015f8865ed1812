/*
 * Supplies ViewPager pages from a list of image URLs. instantiateItem inflates the item layout,
 * loads the URL for that position with Picasso and adds the page to the container. It returns the
 * page view itself as the key, which isViewFromObject and destroyItem depend on. Both of those
 * cast the key to LinearLayout, so the item layout's root must be a LinearLayout. Tapping a page's
 * image opens ImageDisplayFullScreen with that page's URL.
 */
package torronor.saurashtrakadvapatel.EventNews;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import torronor.saurashtrakadvapatel.R;

public class MyCustomPagerAdapter extends PagerAdapter {

    String TAG = MyCustomPagerAdapter.class.getName();
    Context context;
    /**
     * The caller's list, not a copy, so getCount follows its current size.
     */
    ArrayList<String> img;
    LayoutInflater layoutInflater;
    /**
     * Overwritten for every page; the click listener uses position and img, not this field, so
     * each page still opens its own URL.
     */
    ImageView imageView;
    String[] images;
    TextView txtPostTitle, txtPostShortDescription, txtPostDescription;

    public MyCustomPagerAdapter(Context context, ArrayList<String> img) {
        this.context = context;
        this.img = img;
        Log.d(TAG, "Size: " + this.img.size());
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // With an empty list the ViewPager asks for no pages.
        return img.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // The key returned by instantiateItem is the page view, so an identity comparison finds
        // it.
        return view == ((LinearLayout) o);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        View view = layoutInflater.inflate(R.layout.item, container, false);

        imageView = (ImageView) view.findViewById(R.id.imageView);
        Log.d(TAG, "Size1: " + img.size());

        if (img.size() == 0) {
            Picasso.with(context).load(R.drawable.ic_eventnews).into(imageView);
        } else {
            Picasso.with(context).load(img.get(position)).into(imageView);
        }

        String image = img.get(position);
        Log.d(TAG, "Image: " + image + "\nPosition: " + position);
        // The page must be added to the container before it is returned, since the pager does not
        // add it.
        container.addView(view);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Every page opens its own image; positions past 4 take the last branch.
                if (position == 0) {
                    Intent i = new Intent(context, ImageDisplayFullScreen.class);
                    i.putExtra("ImgDisplay", img.get(0));
                    context.startActivity(i);
                } else if (position == 1) {
                    Intent i = new Intent(context, ImageDisplayFullScreen.class);
                    i.putExtra("ImgDisplay", img.get(1));
                    context.startActivity(i);
                } else if (position == 2) {
                    Intent i = new Intent(context, ImageDisplayFullScreen.class);
                    i.putExtra("ImgDisplay", img.get(2));
                    context.startActivity(i);
                } else if (position == 3) {
                    Intent i = new Intent(context, ImageDisplayFullScreen.class);
                    i.putExtra("ImgDisplay", img.get(3));
                    context.startActivity(i);
                } else {
                    Intent i = new Intent(context, ImageDisplayFullScreen.class);
                    i.putExtra("ImgDisplay", img.get(position));
                    context.startActivity(i);
                }
            }
        });

        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removes the view that instantiateItem added for this position, found through the
        // returned key.
        container.removeView((LinearLayout) object);
    }
}
