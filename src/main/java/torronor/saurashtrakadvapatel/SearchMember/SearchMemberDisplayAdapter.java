/*
 * Binds SearchMemberPojo entries to list rows for the search result screen. Each time
 * onCreateViewHolder inflates a row, it rereads the language setting and creates the login
 * session. onBindViewHolder then uses those fields to choose plain or G_ text and sets a click
 * handler. A tap opens MemberDetails with the row's MemberID when the user is logged in, and the
 * Login screen otherwise.
 */
package torronor.saurashtrakadvapatel.SearchMember;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import torronor.saurashtrakadvapatel.Login;
import torronor.saurashtrakadvapatel.R;
import torronor.saurashtrakadvapatel.SessionManager;
import torronor.saurashtrakadvapatel.SessionManager_Language;

public class SearchMemberDisplayAdapter extends RecyclerView.Adapter<SearchMemberDisplayAdapter.Holder>{
    String TAG = SearchMemberDisplayAdapter.class.getName();

    Context context;
    /**
     * The same list object the activity built; the adapter reads it by position and never changes
     * it.
     */
    ArrayList<SearchMemberPojo> List;
    View v;

    SessionManager session;
    SessionManager_Language sessionLanguage;
    /**
     * Set in onCreateViewHolder, which must run for a holder before that holder can be bound, so
     * binding can read it.
     */
    String LanguagePref;

    public SearchMemberDisplayAdapter(ArrayList<SearchMemberPojo> list, Context context) {
        List = list;
        this.context = context;
    }

    @Override
    public SearchMemberDisplayAdapter.Holder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the row itself, while the parent still
        // supplies the layout params.
        v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.activity_search_member_display_adapter,viewGroup,false);
        //------------------------------------------------------------------------------------------------------
        sessionLanguage = new SessionManager_Language(context);
        LanguagePref = sessionLanguage.getUserDetails().get("Language");
        Log.d(TAG, "Selected Language: " +LanguagePref);
        //------------------------------------------------------------------------------------------------------
        session = new SessionManager(context);
        //------------------------------------------------------------------------------------------------------
        return new SearchMemberDisplayAdapter.Holder(v);
    }

    @Override
    public void onBindViewHolder(Holder holder, int i) {
        final SearchMemberPojo pojo = List.get(i);

        // Values other than "en" and "gu" set no text, so a recycled holder keeps the previous
        // row's text.
        if (LanguagePref.equals("en"))
        {
            holder.txtMemberName.setText(pojo.getFirstName()+" "+pojo.getLastName()+" "+pojo.getSurName());
            holder.txtGender.setText(pojo.getGender());
            holder.txtBirthDate.setText(pojo.getBirthdate());
            holder.txtBloodGroup.setText(pojo.getBloodGroup());
            holder.txtEducation.setText(pojo.getEducation());
            holder.txtMaritalStatus.setText(pojo.getMaritalStatus());
        }
        else if (LanguagePref.equals("gu"))
        {
            // Gender, birth date and blood group have no G_ variant and are shared with the
            // English branch.
            holder.txtMemberName.setText(pojo.getG_FirstName()+" "+pojo.getG_LastName()+" "+pojo.getG_SurName());
            holder.txtGender.setText(pojo.getGender());
            holder.txtBirthDate.setText(pojo.getBirthdate());
            holder.txtBloodGroup.setText(pojo.getBloodGroup());
            holder.txtEducation.setText(pojo.getG_Education());
            holder.txtMaritalStatus.setText(pojo.getG_MaritalStatus());
        }

        // The listener is replaced on each bind, so a recycled row opens the member it now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Login state is checked at tap time, not bind time, so logging in while the list
                // is open takes effect on the next tap.
                if (session.isLoggedIn())
                {
                    Intent intent = new Intent(context, MemberDetails.class);
                    // MemberDetails reads this extra under the same "MemberID" key.
                    intent.putExtra("MemberID", pojo.getMemberID());
                    context.startActivity(intent);
                }
                else
                {
                    Intent i = new Intent(context, Login.class);
                    context.startActivity(i);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return List.size();
    }

    /**
     * Caches the six text views of one row so that binding avoids repeated findViewById calls.
     */
    class Holder extends RecyclerView.ViewHolder{
        TextView txtMemberName, txtGender, txtBirthDate, txtBloodGroup, txtEducation, txtMaritalStatus;
        public Holder(View itemView) {
            super(itemView);

            txtMemberName = itemView.findViewById(R.id.txtMemberName);
            txtGender = itemView.findViewById(R.id.txtGender);
            txtBirthDate = itemView.findViewById(R.id.txtBirthDate);
            txtBloodGroup = itemView.findViewById(R.id.txtBloodGroup);
            txtEducation = itemView.findViewById(R.id.txtEducation);
            txtMaritalStatus = itemView.findViewById(R.id.txtMaritalStatus);
        }
    }
}
