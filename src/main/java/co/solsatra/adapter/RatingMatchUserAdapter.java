/*
 * Shows a list of users in a single row type with a picture, a "name, age" line, and a checkbox
 * that mirrors each user's checked flag. The ArrayAdapter base holds the list passed in. getView
 * inflates or recycles a row through a Holder tag and binds it. Tapping the picture opens that
 * user's extended profile.
 */
package co.solsatra.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import co.solsatra.R;
import co.solsatra.endpoint.Objects.User;
import co.solsatra.profile.ExtendedUserProfileActivity;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

public class RatingMatchUserAdapter extends ArrayAdapter<User> {

    private static final String TAG = RatingMatchUserAdapter.class.getSimpleName();

    public static final int ROW_TYPE_USER = 0;

    Context mContext;

    public RatingMatchUserAdapter(Context context, ArrayList<User> data) {
        // Passes 0 as the resource because getView inflates its own layout. The context must be an
        // Activity, since getView casts it to get a layout inflater.
        super(context, 0, data);
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return super.getCount();
    }

    @Override
    public User getItem(int position) {
        // An out-of-range position returns null instead of throwing. getView then skips binding
        // and leaves the row as it was.
        try {
            return super.getItem(position);
        } catch (Exception e) {
            return null;
        }
    }

    public int getViewTypeCount() {
        return 1;
    }

    public int getItemViewType(int position) {
        return ROW_TYPE_USER;
    }

    private int getLayoutRes(int viewType) {
        switch (viewType) {
            case ROW_TYPE_USER:
                return R.layout.listview_rating_match_user_row;
            default:
                return R.layout.listview_default;
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        int viewType = getItemViewType(position);

        final User user = getItem(position);

        Holder holder;
        // A recycled view is expected to carry a Holder tag, which holds true while every row uses
        // the same single layout.
        if (convertView == null) {
            convertView = ((Activity) mContext).getLayoutInflater().inflate(getLayoutRes(viewType), parent, false);
            holder = new Holder();

            holder.ratingMatchUserPicture = (SimpleDraweeView) convertView.findViewById(R.id.rating_match_user_picture);
            holder.ratingMatchUserData = (TextView) convertView.findViewById(R.id.rating_match_user_data);
            holder.ratingMatchCheckBox = (CheckBox) convertView.findViewById(R.id.rating_match_check_box);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        if (null != user) {

            if (viewType == ROW_TYPE_USER) {
                // The picture is cleared before binding. Without this, a recycled row whose user
                // has no picture would keep showing the previous user's image.
                holder.ratingMatchUserPicture.setImageResource(android.R.color.transparent);
                holder.ratingMatchUserData.setText("");

                holder.ratingMatchUserData.setText(user.getName() + ", " + user.getAge());

                holder.ratingMatchCheckBox.setChecked(user.isChecked());

                if (user.getPicture() != null) {
                    holder.ratingMatchUserPicture.setImageURI(user.getPicture().getUrlSmallSquare());
                }

                // Set listener for user picture click
                holder.ratingMatchUserPicture.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Uses the user captured for this binding. Each bind replaces the
                        // listener, so a recycled row opens the profile of the user it currently
                        // shows.
                        ExtendedUserProfileActivity.startExtendedUserProfileActivity(mContext, user.getId());
                    }
                });
            }
        }
        return convertView;
    }

    static class Holder {
        SimpleDraweeView  ratingMatchUserPicture;
        TextView ratingMatchUserData;
        CheckBox ratingMatchCheckBox;
    }
}
