/*
 * Turns a list of family-member records into RecyclerView rows, each showing a photo, a name and
 * personal details, plus an edit button. The language preference is read from the language session
 * when a row view is created. Each bind then uses that value to choose between the plain fields
 * and the G_ prefixed fields of the record. The photo is loaded with Picasso and falls back to a
 * local icon. The edit button opens UpdateMember with that member's family and member IDs.
 */
package torronor.saurashtrakadvapatel.Profile;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import torronor.saurashtrakadvapatel.R;
import torronor.saurashtrakadvapatel.SessionManager_Language;

public class FamilyMemberAdapter extends RecyclerView.Adapter<FamilyMemberAdapter.Holder>
{
    String TAG = FamilyMemberAdapter.class.getName();
    /**
     * Holds the last inflated row view; each onCreateViewHolder overwrites it, and the returned
     * holder keeps its own reference.
     */
    View v;
    Context context;
    /**
     * The same list object the caller passed in, not a copy; getItemCount and onBindViewHolder
     * read it live, so the caller must notify the adapter after changing it.
     */
    ArrayList<FamilyMemberPojo> List;
    SessionManager_Language sessionLanguage;
    /**
     * Set in onCreateViewHolder, and RecyclerView creates a holder before binding it, so
     * onBindViewHolder sees it set; one field serves every row.
     */
    String LanguagePref;

    public FamilyMemberAdapter(Context context, ArrayList<FamilyMemberPojo> List)
    {
        this.context = context;
        this.List = List;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        // Inflating against parent with attachToRoot false gives the row the RecyclerView's layout
        // params without adding it; RecyclerView attaches the row itself.
        v = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_family_member_adapter,parent,false);
        sessionLanguage = new SessionManager_Language(context);
        LanguagePref = sessionLanguage.getUserDetails().get("Language");
        Log.d(TAG, "Selected Language: "+LanguagePref);
        return new Holder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position)
    {
        final FamilyMemberPojo pojo = List.get(position);

        String profile = pojo.getPhoto();
        Log.d(TAG, "Profile: "+profile);

        // Profile fills Photo with JSONObject.getString, which returns the text "null" for a JSON
        // null, so that text and an empty name both fall back to the bundled icon.
        if(profile.equals("null") || profile.equals(""))
        {
            Picasso.with(context).load(R.drawable.ic_member).into(holder.imgMemberProfile);
        }
        else
        {
            // Otherwise the stored file name is appended to the server's member upload folder to
            // form the image address.
            Picasso.with(context).load("http://www.community-portal.example/uploads/members/"+profile).into(holder.imgMemberProfile);
        }

        // Blood group has one form and is set before the language branch, so it shows under any
        // preference.
        holder.txtFMBloodGroup.setText(pojo.getBloodGroup());

        // Only "en" and "gu" are handled; for any other value the remaining text views keep what
        // the layout or an earlier bind of this recycled row left in them.
        if (LanguagePref.equals("en"))
        {
            // The name is first, last and surname joined by single spaces, so parts "A", "B" and
            // "C" show as "A B C".
            holder.txtFMName.setText(pojo.getFirstName()+" "+pojo.getLastName() +" "+ pojo.getSurname());
            holder.txtFMGender.setText(pojo.getGender());
            holder.txtFMRelation.setText(pojo.getRelation());
            holder.txtFMMobileNo.setText(pojo.getMobile());
            holder.txtFMMaritalStatus.setText(pojo.getMaritalStatus());
            holder.txtFMEmailID.setText(pojo.getEmailID());
            holder.txtFMBirthDate.setText(pojo.getBirthdate());
            holder.txtFMEduaction.setText(pojo.getEducation());
            holder.txtFMBusinessAddress.setText(pojo.getBusinessAddress());
        }
        else if (LanguagePref.equals("gu"))
        {
            // Same layout as the English branch but built from the G_ fields; gender, mobile,
            // email and birth date have only one form and are reused.
            holder.txtFMName.setText(pojo.getG_FirstName()+" "+pojo.getG_LastName() +" "+ pojo.getG_Surname());
            holder.txtFMGender.setText(pojo.getGender());
            holder.txtFMRelation.setText(pojo.getG_Relation());
            holder.txtFMMobileNo.setText(pojo.getMobile());
            holder.txtFMMaritalStatus.setText(pojo.getG_MaritalStatus());
            holder.txtFMEmailID.setText(pojo.getEmailID());
            holder.txtFMBirthDate.setText(pojo.getBirthdate());
            holder.txtFMEduaction.setText(pojo.getG_Education());
            holder.txtFMBusinessAddress.setText(pojo.getG_BusinessAddress());
        }

        // pojo is final so the listener captures this row's record; each bind replaces the
        // listener, so a recycled row opens its current member and not the one it showed before.
        holder.btnEdit.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Log.wtf (TAG+"IDs: ", pojo.getFamilyID()+ " - " + pojo.getMemberID());
                // The IDs travel as string extras under "FamilyID" and "MemberID"; starting from
                // context works because Profile passes the host's context from onAttach.
                Intent intent = new Intent(context,UpdateMember.class);
                intent.putExtra("FamilyID", pojo.getFamilyID());
                intent.putExtra("MemberID",pojo.getMemberID());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount()
    {
        return List.size();
    }

    /**
     * Looks up every child view once when the row is created, so binds only set values.
     */
    class Holder extends RecyclerView.ViewHolder
    {
        TextView txtFMName,txtFMGender,txtFMRelation,txtFMMobileNo, txtFMMaritalStatus,txtFMEmailID,txtFMBirthDate,txtFMEduaction,txtFMBloodGroup,txtFMBusinessAddress;
        Button btnEdit;
        ImageView imgMemberProfile;

        public Holder(View itemView)
        {
            super(itemView);

            imgMemberProfile = itemView.findViewById(R.id.imgMemberProfile);
            txtFMName = itemView.findViewById(R.id.txtFMName);
            txtFMGender = itemView.findViewById(R.id.txtFMGender);
            txtFMRelation = itemView.findViewById(R.id.txtFMRelation);
            txtFMMobileNo = itemView.findViewById(R.id.txtFMMobileNo);
            txtFMMaritalStatus = itemView.findViewById(R.id.txtFMMaritalStatus);
            txtFMEmailID = itemView.findViewById(R.id.txtFMEmailID);
            txtFMBirthDate = itemView.findViewById(R.id.txtFMBirthDate);
            txtFMEduaction = itemView.findViewById(R.id.txtFMEduaction);
            txtFMBloodGroup = itemView.findViewById(R.id.txtFMBloodGroup);
            txtFMBusinessAddress = itemView.findViewById(R.id.txtFMBusinessAddress);
            btnEdit = itemView.findViewById(R.id.btnEdit);
        }
    }
}
