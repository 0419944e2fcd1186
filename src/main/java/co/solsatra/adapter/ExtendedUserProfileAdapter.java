/*
 * Binds a list of User objects into one detailed profile card per row: name and age tinted with
 * the user's primary palette color, job, description, city, relationship status, gender,
 * achievement count and an about-me label. getView inflates the row once, keeps its child views in
 * a Holder stored as the view's tag, and reuses that holder when a row is recycled. Each bind
 * first clears the text fields, then fills in and shows or hides sections from the user's fields,
 * so a recycled row does not keep the previous user's values. The card also reads the signed-in
 * user from MainApplication to decide whether the description is dimmed and the edit-profile
 * prompt is shown.
 */
package co.solsatra.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import co.solsatra.BaseActivity;
import co.solsatra.R;
import co.solsatra.application.MainApplication;
import co.solsatra.endpoint.Objects.User;
import co.solsatra.profile.EditProfileActivity;

import java.util.ArrayList;

public class ExtendedUserProfileAdapter extends ArrayAdapter<User> {

    private static final String TAG = ExtendedUserProfileAdapter.class.getSimpleName();

    /**
     * Sole row type: getItemViewType always returns it, and getLayoutRes maps it to the extended
     * profile row layout.
     */
    public static final int ROW_TYPE_USER = 0x00;

    Context mContext;

    ArrayList<User> mUser;

    /**
     * The list is handed to ArrayAdapter, which serves getCount and getItem from it. The context
     * must be an Activity, because getView casts it both to inflate rows and to start the edit
     * screen.
     */
    public ExtendedUserProfileAdapter(final Context context, final ArrayList<User> users) {
        super(context, 0, users);
        mContext = context;
        mUser = users;
    }

    @Override
    public int getCount() {
        return super.getCount();
    }

    @Override
    public int getViewTypeCount() {
        // Must stay above every value getItemViewType returns; with one type, 0 is the only valid
        // value.
        return 1;
    }

    @Override
    public User getItem(int position) {
        // An out-of-range position makes the underlying list throw, and the exception is turned
        // into null; getView treats null as nothing to bind and returns the row as it is.
        try{
            return super.getItem(position);
        }catch (Exception e){
            return null;
        }
    }

    @Override
    public int getItemViewType(int position) {
        return ROW_TYPE_USER;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int rowType = getItemViewType(position);
        final User user = (User) getItem(position);

        Holder holder;

        int viewType = getItemViewType(position);

        // A null convertView means no recycled row is available, so the layout is inflated and
        // each child is looked up once; the Holder in the tag lets later binds skip findViewById.
        if (convertView == null) {
            holder = new Holder();
            convertView = ((Activity)mContext).getLayoutInflater().inflate(getLayoutRes(viewType), parent, false);
            holder.extendedUserInfos = (TextView) convertView.findViewById(R.id.extended_user_infos);
            holder.extendedUserJob = (TextView) convertView.findViewById(R.id.extended_user_job);
            holder.extendedUserDescription = (TextView) convertView.findViewById(R.id.extended_user_description);
            holder.extendedUserAchievements = (TextView) convertView.findViewById(R.id.extended_user_achievements);
            holder.extendedUserCity = (TextView) convertView.findViewById(R.id.extended_user_city);
            holder.extendedUserRelationshipStatus = (TextView) convertView.findViewById(R.id.extended_user_relationship_status);
            holder.extendedUserGender = (TextView) convertView.findViewById(R.id.extended_user_gender);
            holder.extendedUserGenderIcon = (ImageView) convertView.findViewById(R.id.extended_user_gender_icon);
            holder.extendedUserAchievementsLayout = (LinearLayout) convertView.findViewById(R.id.extended_user_achievements_layout);
            holder.extendedUserYellowCardLayout = (LinearLayout) convertView.findViewById(R.id.extended_user_yellow_card_layout);
            holder.extendedUserRelationshipStatusLayout = (LinearLayout) convertView.findViewById(R.id.extended_user_relationship_status_layout);
            holder.extendedUserVerifiedLayout = (LinearLayout) convertView.findViewById(R.id.extended_user_verified_layout);
            holder.extendedUserAboutMe = (TextView) convertView.findViewById(R.id.extended_user_about_me);
            holder.extendedUserNoDescriptionInfoLayout = (LinearLayout) convertView.findViewById(R.id.no_description_info_layout);
            holder.extendedUserNoDescriptionInfoButton = (Button) convertView.findViewById(R.id.no_description_info_button);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        if (user != null && rowType == ROW_TYPE_USER) {

            // Cleared first because several fields below, such as city and achievements, are only
            // set when the user has a value, and a recycled row would otherwise show the last
            // user's text.
            holder.extendedUserInfos.setText("");
            holder.extendedUserJob.setText("");
            holder.extendedUserDescription.setText("");
            holder.extendedUserAchievements.setText("");
            holder.extendedUserCity.setText("");
            holder.extendedUserRelationshipStatus.setText("");
            holder.extendedUserGender.setText("");

            holder.extendedUserInfos.setText(user.getName() + ", " + user.getAge());
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so
            // the palette's primary color must be in a form such as "#RRGGBB". The same color is
            // applied to the about-me label further down.
            holder.extendedUserInfos.setTextColor(Color.parseColor(user.getColorPalette().getPrimaryColor()));
            holder.extendedUserJob.setText(user.getJob());
            if(user.getDescription() != null && !user.getDescription().isEmpty()) {
                holder.extendedUserDescription.setText(user.getDescription());
                holder.extendedUserDescription.setVisibility(View.VISIBLE);

                // Dim the description until the current user has written one of their own
                if (MainApplication.getUser_2() != null && MainApplication.getUser_2().getDescription() != null && !MainApplication.getUser_2().getDescription().isEmpty()) {
                    holder.extendedUserDescription.setAlpha(1f);
                    holder.extendedUserNoDescriptionInfoLayout.setVisibility(View.GONE);
                } else {
                    holder.extendedUserDescription.setAlpha(0.1f);
                    holder.extendedUserNoDescriptionInfoLayout.setVisibility(View.VISIBLE);
                }
            }else{
                holder.extendedUserDescription.setVisibility(View.GONE);
            }
            // The achievement count is passed into the localized template through
            // BaseActivity.stringFormatter; a user with 3 achievements gets the template formatted
            // with 3.
            if (user.getAchievements() != null && user.getAchievements().size() > 0) {
                holder.extendedUserAchievements.setText(BaseActivity.stringFormatter(mContext.getResources().getString(R.string.user_details_achievements), user.getAchievements().size()));
            }
            if (user.getCurrentCity() != null) {
                holder.extendedUserCity.setText(user.getCurrentCity().getName());
            }
            // Only "relationship", "married" and "single" map to a localized label. A null or
            // empty value, or "none", hides the whole status section; any other value keeps the
            // section visible with the text still empty from the reset above.
            if (user.getRelationship() != null && !user.getRelationship().isEmpty() && !user.getRelationship().equals("none")) {
                if (user.getRelationship().equals("relationship")) {
                    holder.extendedUserRelationshipStatus.setText(mContext.getResources().getString(R.string.user_relationship_relationship));
                } else if (user.getRelationship().equals("married")) {
                    holder.extendedUserRelationshipStatus.setText(mContext.getResources().getString(R.string.user_relationship_married));
                } else if (user.getRelationship().equals("single")) {
                    holder.extendedUserRelationshipStatus.setText(mContext.getResources().getString(R.string.user_relationship_single));
                }
                holder.extendedUserRelationshipStatusLayout.setVisibility(View.VISIBLE);
            } else {
                holder.extendedUserRelationshipStatusLayout.setVisibility(View.GONE);
            }
            // The value is compared against the exact lower-case strings "female" and "male"; each
            // match sets both the label text and the matching mipmap icon.
            if (user.getGender() != null) {
                if (user.getGender().equals("female")) {
                    holder.extendedUserGender.setText(mContext.getResources().getString(R.string.editprofile_female_placeholder));
                    holder.extendedUserGenderIcon.setImageResource(R.mipmap.ic_female);
                }
                if (user.getGender().equals("male")) {
                    holder.extendedUserGender.setText(mContext.getResources().getString(R.string.editprofile_male_placeholder));
                    holder.extendedUserGenderIcon.setImageResource(R.mipmap.ic_male);
                }
            }

            if (user.getAchievements() != null && user.getAchievements().size() > 0) {
                holder.extendedUserAchievementsLayout.setVisibility(View.VISIBLE);
            } else {
                holder.extendedUserAchievementsLayout.setVisibility(View.GONE);

            }

            // The yellow-card section is hidden on every bind, whatever the user's data.
            holder.extendedUserYellowCardLayout.setVisibility(View.GONE);

            holder.extendedUserAboutMe.setTextColor(Color.parseColor(user.getColorPalette().getPrimaryColor()));

            // The about-me heading shows only when the user has at least one tag.
            if (user.getTags() != null && user.getTags().size() > 0) {
                holder.extendedUserAboutMe.setVisibility(View.VISIBLE);
            } else {
                holder.extendedUserAboutMe.setVisibility(View.GONE);
            }


            // The listener is set again on every bind. The edit screen is started for a result
            // with request code 1, so the hosting Activity receives the outcome in its
            // onActivityResult.
            holder.extendedUserNoDescriptionInfoButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((Activity)mContext).startActivityForResult(new Intent(getContext(), EditProfileActivity.class), 1);
                }
            });
        }

        return convertView;
    }

    private int getLayoutRes(int viewType) {

        switch (viewType) {
            case ROW_TYPE_USER:
                return R.layout.extended_user_profile_list_row;
        }

        return R.layout.listview_default;
    }

    /**
     * Child views of one inflated row, looked up once and kept as the row's tag so recycled rows
     * rebind without searching the view hierarchy again.
     */
    static class Holder {
        TextView extendedUserInfos;
        TextView extendedUserJob;
        TextView extendedUserDescription;
        TextView extendedUserAchievements;
        TextView extendedUserCity;
        TextView extendedUserRelationshipStatus;
        TextView extendedUserGender;
        ImageView extendedUserGenderIcon;
        LinearLayout extendedUserAchievementsLayout;
        LinearLayout extendedUserYellowCardLayout;
        LinearLayout extendedUserRelationshipStatusLayout;
        LinearLayout extendedUserVerifiedLayout;
        TextView extendedUserAboutMe;
        LinearLayout extendedUserNoDescriptionInfoLayout;
        Button extendedUserNoDescriptionInfoButton;
    }

}
