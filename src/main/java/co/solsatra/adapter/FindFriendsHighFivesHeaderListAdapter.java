/*
 * Shows a one-section list of users the viewer can like, with a header row above it. Callers fill
 * the list through addFriends or clearFriends. The section adapter then asks numberOfRows,
 * getRowItemViewType and getRowView for each row, and an empty list still yields one info row.
 * Tapping a row's add button marks that user selected, redraws the list and sends a like request
 * on a background task, whose result is only logged or tracked. The context must be an Activity,
 * because views are inflated through it.
 */
package co.solsatra.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import co.solsatra.BaseActivity;
import co.solsatra.R;
import co.solsatra.endpoint.EndpointConnector;
import co.solsatra.endpoint.objects.EndpointError;
import co.solsatra.endpoint.Objects.User;
import co.solsatra.headerlistview.SectionAdapter;
import co.solsatra.profile.ExtendedUserProfileActivity;
import co.solsatra.tracking.AppTracking;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

public class FindFriendsHighFivesHeaderListAdapter extends SectionAdapter{

    private static final String TAG = FindFriendsHighFivesHeaderListAdapter.class.getSimpleName();

    /**
     * Only section index in use, since numberOfSections returns 1; every other index falls to the
     * default branches, which report no rows, no item and no header text.
     */
    public static final int SECTION_FRIENDS    		    = 0;

    /**
     * Row types start at 1, so getRowViewTypeCount returns 4 to keep the largest value, 3, below
     * the count.
     */
    public static final int ROW_TYPE_FRIENDS               = 1;
    public static final int ROW_TYPE_INFO                  = 2;
    public static final int ROW_TYPE_BOTTOM_INFO           = 3;

    Context mContext;

    /**
     * Backing list for the only section; getAllFriends hands out this same instance, so edits made
     * through that reference show after the next redraw.
     */
    ArrayList<User> mFriends;

    public FindFriendsHighFivesHeaderListAdapter(Context context) {
        this.mContext = context;
        mFriends = new ArrayList<>();
    }

    /**
     * Appends without notifying, so the caller must trigger a redraw before the new rows appear.
     */
    public void addFriends(ArrayList<User> data) {
        mFriends.addAll(data);
    }

    public void clearFriends() {
        mFriends.clear();
    }

    /**
     * Returns the live list the adapter renders, not a copy.
     */
    public ArrayList<User> getAllFriends(){
        return mFriends;
    }

    @Override
    public int numberOfSections() {
        return 1;
    }

    @Override
    public int numberOfRows(int section) {
        // An empty list still reports one row so that an info row can be shown: with no users the
        // section has row 0, which getRowItem maps to null and getRowItemViewType to
        // ROW_TYPE_INFO.
        switch (section) {

            case SECTION_FRIENDS:
                if( mFriends.size() > 0){
                    return mFriends.size();
                } else {
                    return 1;
                }

            default:
                return 0;
        }
    }

    public Object getRowItem(int section, int row) {
        switch (section) {
            case SECTION_FRIENDS:
                // A row index past the list, such as row 0 of an empty list, makes get throw, and
                // that is turned into null here.
                try{
                    return mFriends.get(row);
                } catch (Exception e){
                    return null;
                }

            default:
                return null;
        }
    }

    public String getSectionHeaderString(int section) {
        switch (section) {
            case SECTION_FRIENDS:
                return  mContext.getResources().getString(R.string.findcontacts_add_users_title);

            default:
                return null;
        }
    }

    @Override
    public int getRowItemViewType(int section, int row) {

        // The type comes from the item: no item gives the info row, a user with an id of zero or
        // below gives the bottom info row, and any positive id gives a normal friend row.
        User mUser = (User)getRowItem(section, row);
        if(mUser != null){
            if(mUser.getId() > 0) {
                return ROW_TYPE_FRIENDS;
            } else {
                return ROW_TYPE_BOTTOM_INFO;
            }
        } else {
            return ROW_TYPE_INFO;
        }
    }

    @Override
    public int getSectionHeaderViewTypeCount() {
        // Every header reports view type 1, which stays below this count of 2.
        return 2;
    }

    @Override
    public int getSectionHeaderItemViewType(int section) {
        return 1;
    }

    @Override
    public boolean hasSectionHeaderView(int section) {
        return true;
    }


    @Override
    public View getRowView(int section, int row, View convertView,
                           ViewGroup parent) {

        int type = getRowItemViewType(section, row);

        FindFriendsHighFivesHeaderListAdapter.Holder holder;

        // A new view is inflated when there is nothing to reuse or the reused view carries no
        // Holder tag; otherwise the cached lookups are taken from the tag.
        if (null == convertView
                || !(convertView.getTag() instanceof FindFriendsHighFivesHeaderListAdapter.Holder)) {
            // The layout is picked from the row type, so info, bottom info and friend rows each
            // get their own view.
            convertView = ((Activity) mContext).getLayoutInflater().inflate(
                    getLayoutRes(type), parent, false);

            holder = new FindFriendsHighFivesHeaderListAdapter.Holder();

            // In the info layouts these lookups may find nothing; the holder's fields are only
            // read for ROW_TYPE_FRIENDS below.
            holder.friendPicture = (SimpleDraweeView) convertView.findViewById(R.id.friend_picture);
            holder.friendName = (TextView) convertView.findViewById(R.id.friend_name);
            holder.friendAddButton = (Button) convertView.findViewById(R.id.friend_add_button);

            convertView.setTag(holder);
        } else {
            holder = (FindFriendsHighFivesHeaderListAdapter.Holder) convertView.getTag();
        }


        // Info and bottom info rows show their layout as inflated, with no data bound.
        if(type == ROW_TYPE_FRIENDS) {

            User user = (User) getRowItem(section, row);

            // set default values
            holder.friendName.setText("");
            // Clearing first keeps a reused row from showing the previous user's name or picture
            // when the new user lacks one.
            holder.friendPicture.setImageResource(android.R.color.transparent);

            // set values
            if( user != null) {

                holder.friendName.setText(user.getName());

                // The button colour follows the selection flag, which the add click sets just
                // before it asks for a redraw.
                if(user.isSelected()) {
                    holder.friendAddButton.setTextColor(ContextCompat.getColor(mContext,R.color.green));
                } else {
                    holder.friendAddButton.setTextColor(ContextCompat.getColor(mContext,R.color.text_light));
                }


                if (user.getPicture() != null) {
                    holder.friendPicture.setImageURI(user.getPicture().getUrlSmallSquare());
                }
            }

            // Listeners are set again on every bind, so they act on the user of this row and not
            // on the one the view showed last.
            holder.friendAddButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if( user != null) {

                        // Setting the flag and redrawing before the request turns the button green
                        // at once; nothing in the task resets the flag, whatever the request
                        // returns.
                        user.setSelected(true);
                        notifyDataSetChanged();

                        // Runs on the shared thread pool, so several likes can be in flight
                        // together instead of queuing one after another.
                        new AddUserToFavoriteViewTask().executeOnExecutor(
                                AsyncTask.THREAD_POOL_EXECUTOR,
                                user.getId()
                        );
                    }
                }
            });

            holder.friendPicture.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if( user != null) {
                        ExtendedUserProfileActivity.startExtendedUserProfileActivity(mContext, user.getId());
                    }
                }
            });
        }

        return convertView;
    }

    @Override
    public int getRowViewTypeCount() {
        return 4;
    }

    private int getLayoutRes(int type) {
        switch (type) {
            case ROW_TYPE_INFO:
                return R.layout.listview_find_friends_add_friend_info_row;

            case ROW_TYPE_BOTTOM_INFO:
                return R.layout.listview_find_friends_add_friend_bottom_info_row;

            case ROW_TYPE_FRIENDS:
                return R.layout.listview_find_friends_add_friend_row;

            default:
                return R.layout.listview_default;
        }
    }

    @Override
    public View getSectionHeaderView(int section, View convertView, ViewGroup parent) {
        HeaderHolder holder;

        if (null == convertView
                || !(convertView.getTag() instanceof HeaderHolder)) {
            convertView = ((Activity) mContext).getLayoutInflater().inflate(
                    R.layout.listview_header, parent, false);

            holder = new HeaderHolder();

            holder.headerName = (TextView) convertView.findViewById(R.id.header_text);

            convertView.setTag(holder);
        } else {
            holder = (HeaderHolder) convertView.getTag();
        }


        // The header text comes from getSectionHeaderString, which gives null for any section
        // other than 0.
        holder.headerName.setText(getSectionHeaderString(section));

        return convertView;
    }

    static class HeaderHolder {

        TextView headerName;

    }

    static class Holder {

        SimpleDraweeView friendPicture;
        TextView friendName;
        Button friendAddButton;

    }


    /**
     * Sends the like for one user id and reports the outcome only through logs and tracking.
     */
    private class AddUserToFavoriteViewTask extends AsyncTask<Long,Void,Object> {

        @Override
        protected Object doInBackground(Long... params) {
            Object result;
            try {

                // Only the first id passed to executeOnExecutor is used.
                long userId = params[0];

                EndpointConnector endpointConnector = new EndpointConnector();
                // Any exception, including a missing id, ends in a null result, which
                // onPostExecute ignores.
                result = endpointConnector.userLike(BaseActivity.getSessionKey(mContext), String.valueOf(userId));

            } catch (Exception errorMsg) {
                Log.d(TAG, "AddUserToFavoriteViewTask error: " + errorMsg.getMessage());
                result = null;
            }
            return result;
        }
        @Override
        protected void onPostExecute(Object object) {
            if (object != null) {
                try {
                    // A User result means the like went through; its gender and its age, when
                    // present, go into the tracked user_like event, and an age of zero or less is
                    // left out.
                    if (object instanceof User) {
                        User user = (User) object;

                        if( user != null){

                            // init params
                            Bundle params = new Bundle();

                            // add gender
                            if( user != null && user.getGender() != null) {
                                params.putString("gender", user.getGender());
                            }

                            // add age
                            if( user != null && user.getAge() > 0) {
                                params.putString("age", String.valueOf(user.getAge()));
                            }

                            // log event
                            AppTracking.getInstanceFromBaseActivity(mContext).logEvent("user_like", params);
                        }
                    }

                    // An EndpointError result is only logged.
                    if(object instanceof EndpointError) {
                        EndpointError endpointError = (EndpointError)object;
                        Log.d(TAG, "AddUserToFavoriteViewTask error: " + endpointError.getMessage());
                    }

                } catch (Exception e) {
                    // Error handling silently ignored
                }
            }
        }
    }
}
