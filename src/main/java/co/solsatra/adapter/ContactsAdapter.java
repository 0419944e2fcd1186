/*
 * Shows user contacts in a single row layout, keeping the list passed to the constructor in
 * ArrayAdapter's own storage. getView inflates or reuses a row and caches its picture, name and
 * detail views in a Holder tag. It then resets those views and fills them from the item. Allowed
 * contacts with a known user appear at full opacity with their contact detail; all others are
 * dimmed to 0.3 and show a blocked message.
 */
package co.solsatra.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import co.solsatra.R;
import co.solsatra.endpoint.objects.Picture;
import co.solsatra.endpoint.objects.UserContact;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class ContactsAdapter extends ArrayAdapter<UserContact > {

    private static final String TAG = "ContactsAdapter";

    //view type
    public static final int ROW_TYPE_USER_CONTACT = 0;


    //variables
    Context mContext;

    //listdata
    List<UserContact> mContacts;


    /**
     * The list is handed to ArrayAdapter, which backs getCount and getItem.
     */
    public ContactsAdapter(Context context, ArrayList<UserContact> list) {
        super(context, 0, list);
        mContext = context;
        mContacts = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return super.getCount();
    }

    @Override
    public UserContact getItem(int position) {
        // An out-of-range position makes the superclass throw; null is returned instead, and
        // getView then leaves the row unbound.
        try {
            return super.getItem(position);
        }catch (Exception ex){
            return null;
        }
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        int type = getItemViewType(position);
        UserContact item = getItem(position);
        Holder holder;

        if (convertView == null) {
            // The context is cast to Activity for its inflater, so the adapter needs an Activity.
            convertView = ((Activity)mContext).getLayoutInflater().inflate(getLayoutRes(type), parent, false);
            holder = new Holder();

            holder.userPicture = (SimpleDraweeView) convertView.findViewById(R.id.user_picture);
            holder.name = (TextView) convertView.findViewById(R.id.name);
            holder.contact_details = (TextView) convertView.findViewById(R.id.contact_details);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        if (item!=null){

            if (type == ROW_TYPE_USER_CONTACT) {

                // Rows are recycled, so the previous contact's picture and text are cleared first.
                // Without this, a blocked row with no user would keep the last name shown.
                holder.userPicture.setImageResource(android.R.color.transparent);
                holder.name.setText("");
                holder.contact_details.setText("");

                //user is not blocked
                if (item.getContactUser()!=null && item.isAllowed()) {
                    setUserPicture(item.getContactUser().getPicture(), holder.userPicture);
                    // Alpha is set back to 1 because a recycled row may still be dimmed from a
                    // blocked contact.
                    holder.userPicture.setAlpha(1f);
                    holder.name.setText(item.getContactUser().getName());
                    holder.name.setAlpha(1f);
                    holder.contact_details.setText(item.getContact());
                    holder.contact_details.setAlpha(1f);

                //user is blocked or unknown
                } else {
                    if (item.getContactUser() != null) {
                        setUserPicture(item.getContactUser().getPicture(), holder.userPicture);
                    }
                    // Dims to 30% opacity. Name and picture appear only when a user object exists,
                    // and the detail line shows the blocked message for unknown contacts as well
                    // as blocked ones.
                    holder.userPicture.setAlpha(0.3f);
                    if (item.getContactUser() != null) {
                        holder.name.setText(item.getContactUser().getName());
                    }
                    holder.name.setAlpha(0.3f);
                    holder.contact_details.setText(mContext.getResources().getString(R.string.chats_user_blocked));
                    holder.contact_details.setAlpha(0.3f);
                }
            }
        }
        return convertView;
    }

    private void setUserPicture(Picture picture, SimpleDraweeView user_picture) {
        // A null picture leaves the transparent placeholder set in getView.
        if (picture!=null) {
            user_picture.setImageURI(picture.getUrlSmallSquare());
        }
    }

    static class Holder {
        SimpleDraweeView userPicture;
        TextView name;
        TextView contact_details;
    }

    //item layouts
    private int getLayoutRes(int layout) {
        switch (layout) {

            case ROW_TYPE_USER_CONTACT:
                return R.layout.listview_contacts_row;

            default:
                return R.layout.listview_default;
        }
    }


    @Override
    public int getItemViewType(int position) {
        // Only one row type exists, so position is ignored; 0 equals ROW_TYPE_USER_CONTACT and
        // stays below the count of 1 from getViewTypeCount.
        return 0;


    }
    @Override
    public int getViewTypeCount() {
        return 1;
    }
}
