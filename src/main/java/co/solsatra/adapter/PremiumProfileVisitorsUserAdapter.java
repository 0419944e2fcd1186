/*
 * Shows the users who visited a profile as rows, each with a small square picture and a "name,
 * age" line, backed by the list given to the constructor. ArrayAdapter supplies the count and the
 * items. getView inflates the single row layout through getLayoutRes, caches its children in a
 * Holder tag and binds each user into it. The context must be an Activity, because inflation casts
 * it.
 */
package co.solsatra.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import co.solsatra.R;
import co.solsatra.endpoint.Objects.User;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class PremiumProfileVisitorsUserAdapter extends ArrayAdapter<User> {

    private final static String TAG = "PremiumProfileVisitorsUserAdapter";

    public static final int ROW_TYPE_USER = 0;

    Context mContext;

    List<User> mUsers;


    public PremiumProfileVisitorsUserAdapter(Context context, ArrayList<User> users) {
        // The given list backs the adapter; the resource id is 0 because getView inflates its own
        // layout.
        super(context, 0, users);
        this.mContext = context;
        this.mUsers = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return super.getCount();
    }


    @Override
    public User getItem(int position) {
        try {
            // An out-of-range position throws inside ArrayAdapter; the catch turns it into null,
            // and getView then skips binding.
            return super.getItem(position);
        } catch (Exception ex) {
            return null;
        }
    }

    @Override
    public int getItemViewType(int position) {
        return ROW_TYPE_USER;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int userType = getItemViewType(position);
        User user = getItem(position);
        Holder holder;
        // Any non-null convertView is assumed to carry the Holder set here, since every row has
        // the same type.
        if (convertView == null) {
            //not recycled
            LayoutInflater inflater = ((Activity) mContext).getLayoutInflater();
            convertView = inflater.inflate(getLayoutRes(userType), parent, false);
            holder = new Holder();
            // The views are looked up by the favored-user ids, so the visitors row layout must
            // define both of them.
            holder.userPicture = (SimpleDraweeView) convertView.findViewById(R.id.favored_user_picture);
            holder.userData = (TextView) convertView.findViewById(R.id.favored_user_data);
            convertView.setTag(holder);
        } else {
            //recycle
            holder = (Holder) convertView.getTag();
        }

        switch (userType) {
            case ROW_TYPE_USER:
                int DEFAULT_PICTURE_RES = android.R.color.transparent;

                if (user == null)
                    break;
                // The picture is reset to transparent before loading, so a recycled row never
                // shows another visitor's image; a user without a picture keeps the transparent
                // one.
                holder.userPicture.setImageResource(DEFAULT_PICTURE_RES);
                holder.userData.setText("");
                // For example, a user named Sam aged 30 shows as "Sam, 30".
                holder.userData.setText(user.getName() + ", " + user.getAge());

                if (user.getPicture() != null)
                    holder.userPicture.setImageURI(user.getPicture().getUrlSmallSquare());
                break;

        }
        return convertView;
    }


    /**
     * Return layout based on view type.
     *
     * @param viewType : type to check.
     * @return layout res id.
     */
    private int getLayoutRes(int viewType) {
        switch (viewType) {
            case ROW_TYPE_USER:
                return R.layout.listview_premium_profile_visitors_user_row;

            default:
                return R.layout.listview_default;
        }
    }


    /**
     * Caches the row's picture and text views and is stored as the row view's tag.
     */
    static class Holder {
        SimpleDraweeView userPicture;
        TextView userData;
    }
}
