/*
 * Backs a single-section header list of users who can be invited to a match. addUsers appends
 * users and marks each one as selected when its id matches one of the given selected users. Each
 * row shows the picture, the name and age, the tags in the user's own color, and a check box bound
 * to the user's selected flag; tapping the picture opens that user's extended profile. The header
 * is inflated, but its text and its select-all box are both hidden. InviteUserTask sends one
 * invite in the background and shows a success or error dialog depending on the type of the
 * result.
 */
package co.solsatra.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import co.solsatra.BaseActivity;
import co.solsatra.R;
import co.solsatra.dialog.MatchUserInviteErrorDialog;
import co.solsatra.dialog.MatchUserInviteSuccessfullyDialog;
import co.solsatra.endpoint.EndpointConnector;
import co.solsatra.endpoint.objects.EndpointError;
import co.solsatra.endpoint.Objects.User;
import co.solsatra.headerlistview.SectionAdapter;
import co.solsatra.listener.SelectAllListener;
import co.solsatra.profile.ExtendedUserProfileActivity;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class MatchInviteUsersHeaderListAdapter extends SectionAdapter {

    private static final String TAG = MatchInviteUsersHeaderListAdapter.class.getSimpleName();

    /**
     * Row type 0 sits beside header type 1; both row and header type counts are 2.
     */
    public static final int ROW_TYPE_USER = 0;

    /**
     * Cast to Activity for inflation, so it must be an Activity.
     */
    Context mContext;
    List<User> mUsers;
    boolean mSelectedAll;


    Calendar mCalendar;

    SelectAllListener mSelectAllListener;

    public MatchInviteUsersHeaderListAdapter(Context context){
        mContext = context;
        mCalendar = Calendar.getInstance(Locale.getDefault());
        mUsers = new ArrayList<>();
    }

    /**
     * Sets the selected flag on the passed User objects themselves before they are appended, and
     * resets it to false for users whose id is not in selectedUsers. For example, users with ids
     * 1, 2 and 3 and a selected user with id 2 leave only user 2 flagged. Each user is checked
     * against every selected user, so the cost grows with the product of both list sizes.
     */
    public void addUsers(List<User> users, List<User> selectedUsers){
        for (User u : users) {
            boolean isSelected = false;
            for (User s : selectedUsers){
                if(u.getId() == s.getId()){
                    isSelected = true;
                    break;
                }
            }
            u.setSelected(isSelected);
        }
        mUsers.addAll(users);
    }

    public void clearUsers(){
        mUsers.clear();
    }

    /**
     * Only clears the flags and does not call notifyDataSetChanged, so rows already on screen keep
     * their check marks until the list is drawn again.
     */
    public void clearUsersSelection(){
        for(User u : mUsers){
            u.setSelected(false);
        }
    }

    public List<User> getAllUsers() {
        return mUsers;
    }

    @Override
    public int numberOfSections() {
        return 1;
    }

    @Override
    public boolean hasSectionHeaderView(int section) {
        return true;
    }

    @Override
    public int numberOfRows(int section) {
        switch (section){
            case 0:
                return mUsers.size();
            default:
                return 0;
        }
    }

    /**
     * An index out of range returns null instead of throwing; getRowView then leaves the texts
     * blank.
     */
    @Override
    public Object getRowItem(int section, int row) {
        switch (section){
            case 0:
                try{
                    return mUsers.get(row);
                }catch (Exception e){
                    return null;
                }
            default:
                return null;
        }
    }

    @Override
    public int getRowItemViewType(int section, int row) {
        switch (section){
            case 0:
                return ROW_TYPE_USER;
            default:
                return ROW_TYPE_USER;
        }
    }

    @Override
    public int getRowViewTypeCount() {
        return 2;
    }

    @Override
    public int getSectionHeaderItemViewType(int section) {
        return 1;
    }

    @Override
    public int getSectionHeaderViewTypeCount() {
        return 2;
    }

    public String getSectionHeaderString(int section){
        switch (section){
            case 0:
                return mContext.getResources().getString(R.string.matchinginvite_select_all);
            default:
                return null;
        }
    }

    @Override
    public View getSectionHeaderView(int section, View convertView, ViewGroup parent) {
        HeaderHolder header;
        if(convertView == null || !(convertView.getTag() instanceof HeaderHolder)) {
            convertView = ((Activity) mContext).getLayoutInflater().inflate(R.layout.listview_invite_friends_header, parent, false);
            header = new HeaderHolder();
            header.headerName = convertView.findViewById(R.id.header_text);
            header.selectAll = convertView.findViewById(R.id.select_all);
            convertView.setTag(header);
        }else{
            header = (HeaderHolder) convertView.getTag();
        }
        // The text and the checked state are set, but both views are then hidden with GONE, so the
        // header takes up its list slot but shows neither of them.
        header.headerName.setText(getSectionHeaderString(section));
        header.selectAll.setChecked(mSelectedAll);
        header.selectAll.setVisibility(View.GONE);
        header.headerName.setVisibility(View.GONE);
        return convertView;
    }

    private int getLayoutRes(int viewType){
        switch (viewType){
            case ROW_TYPE_USER:
                return R.layout.listview_invite_friends_user_row;
            default:
                return R.layout.listview_default;
        }
    }

    @Override
    public View getRowView(int section, int row, View convertView, ViewGroup parent) {
        Holder holder;
        int type = getRowItemViewType(section, row);
        if(convertView == null || !(convertView.getTag() instanceof Holder)) {
            convertView = ((Activity) mContext).getLayoutInflater().inflate(getLayoutRes(type), parent, false);
            holder = new Holder();
            // The image view is cast to SimpleDraweeView so that setImageURI loads the picture URL
            // through Fresco.
            holder.userPicture = (SimpleDraweeView) convertView.findViewById(R.id.user_picture);
            holder.userData = convertView.findViewById(R.id.user_data);
            holder.userTags = convertView.findViewById(R.id.user_tags);
            holder.userInviteCheckBox = convertView.findViewById(R.id.user_invite_check_box);
            holder.shareTypetext = convertView.findViewById(R.id.share_type_text);
            convertView.setTag(holder);
        }else{
            holder = (Holder) convertView.getTag();
        }
        switch (type){
            case ROW_TYPE_USER:
                final User user = (User) getRowItem(section, row);
                // Picture and texts are reset before binding so that a reused row never shows the
                // previous user's data when the item is null or has no picture.
                holder.userPicture.setImageResource(android.R.color.transparent);
                holder.userData.setText("");
                holder.userTags.setText("");
                if(user != null){
                    holder.userData.setText(user.getName() + ", " + user.getAge());
                    holder.userTags.setText(user.getTagsFormatted());
                    //Set tag color
                    try{
                        // Color.parseColor throws for a null or unrecognised color string; the
                        // exception is logged and the tags keep whatever color the view already
                        // had.
                        holder.userTags.setTextColor(Color.parseColor(user.getColor()));
                    }catch (Exception e){
                        Log.d(TAG, "Exception: " + e.getMessage());
                    }

                    if(user.getPicture() != null){
                        holder.userPicture.setImageURI(user.getPicture().getUrlSmallSquare());
                    }
                    // The box mirrors the user's selected flag and has no listener attached here.
                    holder.userInviteCheckBox.setChecked(user.isSelected());
                    // The listener captures this row's user, so each reused view opens the profile
                    // of the user it was last bound to.
                    holder.userPicture.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(user != null){
                                ExtendedUserProfileActivity.startExtendedUserProfileActivity(mContext, user.getId(), "matching_invite");
                            }
                        }
                    });
                }
                break;
        }
        return convertView;
    }

    private class InviteUserTask extends AsyncTask<String, Void, Object> {

        User mUser;
        public InviteUserTask(User mUser) {
            this.mUser = mUser;
        }

        /**
         * params[0] is the user id and params[1] the message; with fewer than two params the
         * exception is caught and the task returns null.
         */
        @Override
        protected Object doInBackground(String... params) {
            try{
                String userId = params[0];
                String message = params[1];
                // The call is authenticated with the session key that BaseActivity reads from the
                // Context.
                return new EndpointConnector().matchUserInvite(BaseActivity.getSessionKey(mContext), userId, message);
            }catch (Exception e){
                Log.d(TAG, "GetUserTask error: " + e.getMessage());
            }
            return null;
        }

        /**
         * Runs on the UI thread: a null result shows nothing, a User opens the success dialog with
         * the returned user, and an EndpointError is logged and opens the error dialog for the
         * user given to the constructor. Exceptions thrown while showing a dialog are caught and
         * dropped.
         */
        @Override
        protected void onPostExecute(Object object) {
            if(object != null){
                try{
                    if(object instanceof User){
                        User u = (User) object;
                        new MatchUserInviteSuccessfullyDialog(mContext, u).create().show();
                    }
                    if(object instanceof EndpointError){
                        EndpointError error = (EndpointError) object;
                        Log.d(TAG, "GetUserTask error: " + error.getMessage());
                        if(mUser != null){
                            new MatchUserInviteErrorDialog(mContext, mUser).create().show();
                        }
                    }
                }catch (Exception e){

                }
            }
        }
    }


    static class HeaderHolder {
        TextView headerName;
        AppCompatCheckBox selectAll;
    }

    static class Holder {
        SimpleDraweeView userPicture;
        TextView userData;
        TextView userTags;
        AppCompatCheckBox userInviteCheckBox;
        TextView shareTypetext;
    }

    public SelectAllListener getmSelectAllListener() {
        return mSelectAllListener;
    }

    public void setmSelectAllListener(SelectAllListener mSelectAllListener) {
        this.mSelectAllListener = mSelectAllListener;
    }
}
