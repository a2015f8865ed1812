/*
 * Binds each BusinesscardPojo to a row showing one image, which Picasso loads from the server's
 * business-card upload folder or, for an empty file name, from a bundled drawable. The row count
 * follows the list passed in, which the fragment fills before it builds the adapter.
 */
package torronor.saurashtrakadvapatel.BusinessCard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import torronor.saurashtrakadvapatel.R;

public class BusinessCardAdapter extends RecyclerView.Adapter<BusinessCardAdapter.Holder> {

    View v;
    ArrayList<BusinesscardPojo> List;
    Context context;

    public BusinessCardAdapter(ArrayList<BusinesscardPojo> List, Context context) {
        this.List = List;
        this.context = context;
    }

    @Override
    public BusinessCardAdapter.Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        v = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_business_card_adapter, parent, false);
        return new Holder(v);
    }

    @Override
    public void onBindViewHolder(BusinessCardAdapter.Holder holder, int position) {

        String businesscardImage = List.get(position).getBCImage();

        // Both tests are true only for an empty name: "" loads the bundled drawable, while "c.jpg"
        // loads .../uploads/business-card/c.jpg.
        if (businesscardImage.equals("") && businesscardImage.isEmpty()) {

            Picasso.with(context).load(R.drawable.skps).into(holder.imgBusinesscard);

        } else {

            String url = "http://www.community-app.example/uploads/business-card/" + businesscardImage;

            Picasso.with(context).load(url).into(holder.imgBusinesscard);

        }

    }

    @Override
    public int getItemCount() {
        return List.size();
    }

    class Holder extends RecyclerView.ViewHolder {

        ImageView imgBusinesscard;

        public Holder(View itemView) {
            super(itemView);

            // The row layout must contain an ImageView with this id.
            imgBusinesscard = (ImageView) itemView.findViewById(R.id.imgBusinesscard);

        }
    }


}
