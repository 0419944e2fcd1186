/*
 * Renders one user's profile as a sectioned RecyclerView: a picture carousel with favorite and
 * chat buttons, a details card, an optional banner ad, a tag cloud, achievement rows, suggested
 * users and a bottom spacer. Callers fill the shared lists (profile user, achievements,
 * suggestions) through the add and clear methods and then notify the adapter. Section sizes and
 * row types are recomputed from those lists on every query, so a list change without a notify call
 * leaves the view out of step with the data. Each section maps to a row type, and the ViewHolder
 * looks up only the views of that type. Clicks start background tasks that like, unlike or unlock
 * a conversation through the endpoint, and their main-thread results open dialogs, tracking
 * events, purchase screens or the messenger.
 */
package co.solsatra.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import co.solsatra.BaseActivity;
import co.solsatra.R;
import co.solsatra.application.MainApplication;
import co.solsatra.dialog.AddUserToFavoriteSuccessfullyDialog;
import co.solsatra.dialog.ChatNotAllowedErrorDialog;
import co.solsatra.dialog.ConsumePurchaseErrorDialog;
import co.solsatra.dialog.ShowAchievementsInfoDialog;
import co.solsatra.dialog.UserGuideDialog;
import co.solsatra.endpoint.EndpointConnector;
import co.solsatra.endpoint.Objects.Achievement;
import co.solsatra.endpoint.Objects.Conversation;
import co.solsatra.endpoint.objects.EndpointError;
import co.solsatra.endpoint.Objects.Tag;
import co.solsatra.endpoint.Objects.User;
import co.solsatra.favorites.FavoritesActivity;
import co.solsatra.fragments.main.chat.ConversationsFragment;
import co.solsatra.listener.UserPicturesSwipeListener;
import co.solsatra.messenger.MessengerActivity;
import co.solsatra.premium.BuyPremiumActivity;
import co.solsatra.premium.UserOnlinePremiumDialog;
import co.solsatra.premium.fullscreen.FullscreenPremiumActivity;
import co.solsatra.profile.ExtendedUserProfileActivity;
import co.solsatra.tracking.AppTracking;
import co.solsatra.utils.TextViewLinkHandler;
import co.solsatra.utils.UserPicturesView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.postprocessors.IterativeBoxBlurPostProcessor;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.material.button.MaterialButton;
import com.truizlop.sectionedrecyclerview.SectionedRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The type parameters name the three holder kinds the library creates: section headers, item rows
 * and footers. The holders are inner, non-static classes, so they can read the adapter's mContext.
 */
public class ExtendedHeaderUserProfileAdapter extends SectionedRecyclerViewAdapter<ExtendedHeaderUserProfileAdapter.HeaderViewHolder, ExtendedHeaderUserProfileAdapter.ViewHolder, ExtendedHeaderUserProfileAdapter.FooterViewHolder> {

    /**
     * Row view types returned by getSectionItemViewType and mapped to layouts by getLayoutRes. A
     * row type also decides which child views the ViewHolder constructor looks up, so the values
     * must stay distinct from one another.
     */
    public final static int ROW_TYPE_USER = 8;
    public final static int ROW_TYPE_USER_TAGS = 9;
    public final static int ROW_TYPE_USER_PICTURES = 7;
    public final static int ROW_TYPE_USER_ACHIEVEMENTS = 10;
    public final static int ROW_TYPE_USER_SUGGESTIONS = 11;
    public final static int ROW_TYPE_USER_SUGGESTIONS_LOADING = 12;
    public final static int ROW_TYPE_BOTTOM_SPACE = 13;
    public final static int ROW_TYPE_BANNER_AD = 14;

    /**
     * Section indices. The library walks sections from 0 up to getSectionCount minus one, so the
     * screen order is pictures, user details, ad, tags, achievements, suggestions, bottom space,
     * and getSectionCount must stay one above the largest index.
     */
    public final static int SECTION_USER_PICTURES = 0;
    public final static int SECTION_USER = 1;
    public final static int SECTION_USER_TAGS = 3;
    public final static int SECTION_USER_ACHIEVEMENTS = 4;
    public final static int SECTION_USER_SUGGESTIONS = 5;
    public final static int SECTION_BOTTOM_SPACE = 6;
    public final static int SECTION_USER_AD = 2;

    private static final String TAG = ExtendedHeaderUserProfileAdapter.class.getSimpleName();
    /**
     * Used for inflation, resources, dialogs and starting activities. Inflation and getAdSize cast
     * it to Activity, so it must be an Activity.
     */
    Context mContext;
    /**
     * Holds the profile user. Only element 0 is ever read; while the list is empty the pictures
     * and user rows are still laid out but bind no user data.
     */
    ArrayList<User> mUser;
    /**
     * Parent width and height are cached from the first bound achievement or suggestion row; 0
     * means not measured yet, and the next bind reads the parent again.
     */
    int mParentWidth;
    int mParentHeight;
    /**
     * Set once in the constructor, it decides both the ad section's row count and its header
     * visibility for the adapter's whole lifetime.
     */
    boolean mShowAds;
    FragmentManager mSupportFragmentManager;
    /**
     * Index of the picture last swiped to in the carousel. It is handed back to buildView on each
     * rebind so the carousel reopens at that picture after the row scrolls away and returns.
     */
    int mExtendedUserPicturePosition = 0;
    /**
     * Starts true, so the favorite and chat buttons render disabled until setmIfOwnProfile(false)
     * is called before the pictures row binds.
     */
    boolean mIfOwnProfile = true;
    ArrayList<Achievement> mAchievementList;
    ArrayList<User> mUserSuggestionsList;
    /**
     * Hex color string passed to Color.parseColor for section header titles; null or empty skips
     * the custom color.
     */
    String mUserColor;

    /**
     * A single request object built in the constructor and reused for every banner load.
     */
    AdRequest mAdRequest;
    /**
     * Last bound picture carousel, kept so refreshUserPictures can notify it without rebinding the
     * whole row; null until the pictures row has been bound.
     */
    UserPicturesView mUserPicturesView;

    /**
     * Adaptive banner size computed once from the screen width; it sets both the AdView size and
     * the height of the ad row.
     */
    AdSize mAdSize;

    /**
     *
     * Constructor for ExtendedHeaderUserProfileAdapter
     *
     * @param mContext the context
     * @param mSupportFragmentManager the current fragment manager
     */
    public ExtendedHeaderUserProfileAdapter(Context mContext, FragmentManager mSupportFragmentManager) {
        // Dimensions start at 0 so the first bound row measures its parent; the lists start empty,
        // so every data-driven section has zero rows until data is added.
        this.mParentWidth = 0;
        this.mParentHeight = 0;
        this.mContext = mContext;
        this.mUser = new ArrayList<>();
        this.mSupportFragmentManager = mSupportFragmentManager;
        this.mAchievementList = new ArrayList<>();
        this.mUserSuggestionsList = new ArrayList<>();
        // getAdSize casts the context to Activity, so constructing the adapter with any other
        // context throws ClassCastException here.
        mAdSize = getAdSize(mContext);
        mAdRequest = new AdRequest.Builder().build();
        // Unlike the bind code, this call does not check the config for null, so the app config
        // must already be loaded when the adapter is constructed.
        mShowAds = MainApplication.getAppConfig().isAdTypeActive("user_banner");
    }

    /**
     *
     * gets the current context
     *
     * @return the context
     */
    public Context getContext() {
        return mContext;
    }

    /**
     *
     * sets the current context
     *
     * @param mContext the context
     */
    public void setContext(Context mContext) {
        this.mContext = mContext;
    }

    /**
     *
     * gets the current user color
     *
     * @return the color as an hex string
     */
    public String getUserColor() {
        return this.mUserColor;
    }

    /**
     *
     * sets the user color
     *
     * @param userColor the color as an hex string
     */
    public void setUserColor(String userColor) {
        this.mUserColor = userColor;
    }

    /**
     *
     * removes all user
     */
    public void clearUser() {
        // Clears without notifying; the caller must notify afterwards so the tags section, whose
        // count is derived from this list, matches the view.
        mUser.clear();
    }

    /**
     *
     * adds the given User list to the current one
     *
     * @param User the list of users
     */
    public void addUser(List<User> User) {
        // Appends to the list. Since only the first element is shown, adding to a non-empty list
        // leaves the displayed user unchanged, so switching users needs clearUser first.
        mUser.addAll(User);
    }

    /**
     *
     * clear the achievement list
     */
    public void clearAchievement() {
        // Clears without notifying; the achievements section then reports zero rows and hides its
        // header on the next bind.
        mAchievementList.clear();
    }

    /**
     *
     * adds the given achievement list to the current one
     *
     * @param achievements the achievements
     */
    public void addAchievements(ArrayList<Achievement> achievements) {
        // Appends without any duplicate check, unlike addUserSuggestions; each element becomes one
        // row of the achievements section.
        mAchievementList.addAll(achievements);
    }

    /**
     *
     * clears the user suggestions list
     *
     */
    public void clearUserSuggestions() {
        // Clears without notifying, which also drops a loading placeholder if one is present.
        mUserSuggestionsList.clear();
    }

    /**
     *
     * adds some users to the user suggestions list
     * @param users the user list
     */
    public void addUserSuggestions(ArrayList<User> users) {
        // With a non-empty list, each incoming user is compared by id against every entry,
        // including ones added earlier in this same loop. Example: adding [A, B] to [A] yields [A,
        // B], and adding [C, C] to [A] yields [A, C]. An empty list takes the input as it is, so
        // duplicates inside that first batch are kept.
        if(!mUserSuggestionsList.isEmpty()) {
            for (User user : users) {
                boolean alreadyInList = false;
                // Scans the whole list without breaking on a match, so the cost is the product of
                // the two list sizes.
                for (User user_2 : mUserSuggestionsList)
                    if(user.getId() == user_2.getId())
                        alreadyInList = true;

                if(!alreadyInList) {
                    mUserSuggestionsList.add(user);
                }
            }
        } else
            mUserSuggestionsList.addAll(users);
    }

    /**
     *
     * returns the user suggestion list
     *
     * @return a list of all user suggestions
     */
    public ArrayList<User> getUserSuggestions() {
        // Returns the live list, not a copy, so changes made through it alter the section's row
        // count and need a notify call.
        return mUserSuggestionsList;
    }

    /**
     *
     * adds a new suggested user to the list
     *
     * @param User the suggestion user
     */
    public void addUserSuggestion(User User) {
        // Adds without the id check of addUserSuggestions. A single placeholder-flagged entry
        // alone in the list switches the section to the loading row.
        mUserSuggestionsList.add(User);
    }

    @Override
    protected int getSectionCount() {
        // Covers the seven section indices 0 to 6 declared above.
        return 7;
    }

    @Override
    protected int getItemCountForSection(int section) {
        // Pictures, user details and bottom space have one row even while no user is loaded. Tags
        // collapse into one row holding the whole tag cloud. Achievements and suggestions get one
        // row per list element, which is why onBindItemViewHolder can index those lists directly
        // by position.
        switch (section) {
            case SECTION_USER:
            case SECTION_USER_PICTURES:
                return 1;
            case SECTION_USER_TAGS:
                // The checks run left to right, so a missing user, a null element or a null tag
                // list short-circuits to 0 rows instead of throwing.
                return mUser != null && !mUser.isEmpty() && mUser.get(0) != null && mUser.get(0).getTags() != null && !mUser.get(0).getTags().isEmpty() ? 1 : 0;
            case SECTION_USER_AD:
                return mShowAds ? 1 : 0;
            case SECTION_USER_ACHIEVEMENTS:
                // An empty list gives 0 rows, and onBindSectionHeaderViewHolder hides the header
                // for the same condition.
                return mAchievementList != null && !mAchievementList.isEmpty() ? mAchievementList.size() : 0;
            case SECTION_USER_SUGGESTIONS:
                return mUserSuggestionsList != null && !mUserSuggestionsList.isEmpty() ? mUserSuggestionsList.size() : 0;
            case SECTION_BOTTOM_SPACE:
                return 1;
            default:
                return 0;
        }
    }

    @Override
    protected int getSectionItemViewType(int section, int position) {
        // Every section maps to a fixed row type except suggestions, which can switch to a loading
        // row; unknown sections return -1, which getLayoutRes sends to its default layout.
        switch (section) {
            case SECTION_USER_PICTURES:
                return ROW_TYPE_USER_PICTURES;
            case SECTION_USER:
                return ROW_TYPE_USER;
            case SECTION_USER_TAGS:
                return ROW_TYPE_USER_TAGS;
            case SECTION_USER_AD:
                return ROW_TYPE_BANNER_AD;
            case SECTION_USER_ACHIEVEMENTS:
                return ROW_TYPE_USER_ACHIEVEMENTS;
            case SECTION_USER_SUGGESTIONS:
                // Only a list holding exactly one placeholder-flagged user shows the loading row;
                // with two or more entries every row uses the normal suggestion type, placeholder
                // or not.
                if(mUserSuggestionsList.size() == 1 && mUserSuggestionsList.get(0).isLodingPlaceholder())
                    return ROW_TYPE_USER_SUGGESTIONS_LOADING;
                else
                    return ROW_TYPE_USER_SUGGESTIONS;
            case SECTION_BOTTOM_SPACE:
                return ROW_TYPE_BOTTOM_SPACE;
            default:
                return -1;
        }
    }

    @Override
    protected boolean hasFooterInSection(int section) {
        // Every section returns false here, so the library lays out no footer rows for any
        // section.
        return false;
    }

    /**
     *
     * gets the matching header string for a section
     *
     * @param section the section
     * @return the header string
     */
    public String getSectionHeaderString(int section) {
        // Sections without a case here keep the empty string; their headers are hidden in
        // onBindSectionHeaderViewHolder.
        String header = "";

        switch (section) {
            case SECTION_USER_TAGS:
                header = mContext.getResources().getString(R.string.user_tags_title);
                break;
            case SECTION_USER_ACHIEVEMENTS:
                header = mContext.getResources().getString(R.string.user_achievements_title_new);
                break;
            case SECTION_USER_SUGGESTIONS:
                header = mContext.getResources().getString(R.string.user_suggestions_title);
                break;
            case SECTION_USER_AD:
                header = mContext.getResources().getString(R.string.user_ad_title);
                break;
        }

        return header;
    }

    @Override
    protected HeaderViewHolder onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType) {
        // Casts mContext to Activity to reach its LayoutInflater; the same header layout is
        // inflated for every section.
        final View view = ((Activity) mContext).getLayoutInflater().inflate(R.layout.extended_header_user_profile_header_row, parent, false);
        return new HeaderViewHolder(view, mContext, viewType);
    }

    @Override
    protected FooterViewHolder onCreateSectionFooterViewHolder(ViewGroup parent, int viewType) {
        return new FooterViewHolder(parent, mContext, viewType);
    }

    @Override
    protected ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // Inflates the layout chosen by getLayoutRes for the row type and hands the parent to the
        // holder, so achievement and suggestion rows can read its size later.
        final View rowView = ((Activity) mContext).getLayoutInflater().inflate(getLayoutRes(viewType), parent, false);
        return new ViewHolder(rowView, parent, mContext, viewType);
    }

    @Override
    protected void onBindSectionHeaderViewHolder(final HeaderViewHolder holder, int section) {
        // The title is set on every bind because header holders are recycled between sections.
        holder.headerText.setText((getSectionHeaderString(section)));

        // Applied before the premium check at the end of this method, so a premium user's gold
        // overrides the custom color.
        if(mUserColor != null && !mUserColor.isEmpty())
            holder.headerText.setTextColor(Color.parseColor(mUserColor));

        // Headers are hidden for the untitled sections and for sections whose item count is 0,
        // using the same conditions as getItemCountForSection, so an empty section leaves no stray
        // title.
        switch(section) {
            case SECTION_USER_PICTURES:
                holder.headerText.setVisibility(View.GONE);
                break;
            case SECTION_USER:
                holder.headerText.setVisibility(View.GONE);
                break;
            case SECTION_BOTTOM_SPACE:
                holder.headerText.setVisibility(View.GONE);
                break;
            case SECTION_USER_TAGS:
                if(mUser == null || mUser.isEmpty() || mUser.get(0) == null || mUser.get(0).getTags() == null || mUser.get(0).getTags().isEmpty())
                    holder.headerText.setVisibility(View.GONE);
                else
                    holder.headerText.setVisibility(View.VISIBLE);
                break;
            case SECTION_USER_ACHIEVEMENTS:
                if(mAchievementList == null || mAchievementList.isEmpty())
                    holder.headerText.setVisibility(View.GONE);
                else
                    holder.headerText.setVisibility(View.VISIBLE);
                break;
            case SECTION_USER_SUGGESTIONS:
                if(mUserSuggestionsList == null || mUserSuggestionsList.isEmpty())
                    holder.headerText.setVisibility(View.GONE);
                else
                    holder.headerText.setVisibility(View.VISIBLE);
                break;
            case SECTION_USER_AD:
                if(!mShowAds)
                    holder.headerText.setVisibility(View.GONE);
                else
                    holder.headerText.setVisibility(View.VISIBLE);
                break;
        }

        // Runs after the visibility switch, so it changes only the title color, and only when the
        // first user is present and premium.
        if(mUser != null && !mUser.isEmpty()) {
            User extendedUser = mUser.get(0);
            if(extendedUser != null && extendedUser.isPremium())
                holder.headerText.setTextColor(ContextCompat.getColor(mContext, R.color.premium_gold));
        }
    }

    /**
     * Notifies only the carousel instead of the adapter, so the pictures refresh without the row's
     * buttons being rebound; it does nothing before the pictures row has been bound.
     */
    public void refreshUserPictures() {
        Log.d(TAG, "ExtendedHeaderUserProfileAdapter refreshUserPictures() mUserPicturesView -> " + mUserPicturesView);
        if(mUserPicturesView != null)
            mUserPicturesView.notifyDataSetChanged();
    }

    @Override
    protected void onBindSectionFooterViewHolder(FooterViewHolder holder, int section) {

    }

    @Override
    protected void onBindItemViewHolder(ViewHolder holder, int section, int position) {
        // The type is recomputed from the section, so it matches the layout that
        // onCreateItemViewHolder inflated for this position.
        final int viewType = getSectionItemViewType(section, position);

        User extendedUser = null;

        // extendedUser stays null while no profile is loaded. The user, tags and pictures branches
        // sit inside the null check below, while achievements, suggestions and the ad bind
        // regardless of it.
        if(!mUser.isEmpty())
            extendedUser = mUser.get(0);

        // These three layouts are hidden before the user check, so a user row bound without a user
        // shows none of them; the user branch reveals each one only when its data is present.
        if(viewType == ROW_TYPE_USER) {
            holder.extendedUserVerifiedLayout.setVisibility(View.GONE);
            holder.extendedUserRelationshipStatusLayout.setVisibility(View.GONE);
            holder.extendedUserCityLayout.setVisibility(View.GONE);
        }

        if(extendedUser != null) {
            if(viewType == ROW_TYPE_USER) {
                // Every text field is cleared first so a value left by a previously bound holder
                // cannot remain when the new user lacks that field.
                holder.extendedUserInfos.setText("");
                holder.extendedUserJob.setText("");
                holder.extendedUserDescription.setText("");
                holder.extendedUserAchievements.setText("");
                holder.extendedUserCity.setText("");
                holder.extendedUserRelationshipStatus.setText("");
                holder.extendedUserGender.setText("");

                // A deleted account replaces the name and age line with a fixed string.
                if(extendedUser.isDeleted())
                    holder.extendedUserInfos.setText(mContext.getResources().getString(R.string.user_deleted));
                else
                    holder.extendedUserInfos.setText(extendedUser.getName() + ", " + extendedUser.getAge());

                // Badge priority: the guide badge wins over premium, premium wins over none, and
                // only the premium branch recolors the name line gold.
                if(extendedUser.isGuide()) {
                    holder.extendedUserPremiumBadge.setText(mContext.getString(R.string.user_guide_badge));
                    holder.extendedUserPremiumBadgeLayout.setBackgroundResource(R.drawable.round_corners_button_accent);

                    holder.extendedUserPremiumBadgeLayout.setVisibility(View.VISIBLE);
                    holder.extendedUserPremiumBadgeLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The dialog's positive action opens a fixed web page through an
                            // ACTION_VIEW intent.
                            new UserGuideDialog(getContext(), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.community.example/community-captain"));
                                    getContext().startActivity(browserIntent);
                                }
                            }).create().show();
                        }
                    });
                } else if(extendedUser.isPremium()) {
                    holder.extendedUserInfos.setTextColor(ContextCompat.getColor(mContext, R.color.premium_gold));
                    // Level 1 and levels of 5 or more each get their own badge text; levels 2 to
                    // 4, and 0 or below, get the generic premium badge.
                    if(extendedUser.getPremiumLevel() == 1)
                        holder.extendedUserPremiumBadge.setText(mContext.getString(R.string.user_premium_badge_club));
                    else if(extendedUser.getPremiumLevel() >= 5)
                        holder.extendedUserPremiumBadge.setText(mContext.getString(R.string.user_premium_badge_premium));
                    else
                        holder.extendedUserPremiumBadge.setText(mContext.getString(R.string.user_premium_badge));

                    holder.extendedUserPremiumBadgeLayout.setVisibility(View.VISIBLE);
                    // extendedUser is reassigned above, so it is copied into this final local for
                    // the click listener to capture.
                    User finalExtendedUser = extendedUser;
                    holder.extendedUserPremiumBadgeLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // A badge tap opens the purchase screen with a product id picked by
                            // the same level thresholds as the badge text and the source tag
                            // profile_premium_badge.
                            if(finalExtendedUser.getPremiumLevel() == 1)
                                FullscreenPremiumActivity.startBuyFullscreenPremiumActivity(mContext, "co.solsatra.v2.premium_1m", "profile_premium_badge");
                            else if(finalExtendedUser.getPremiumLevel() >= 5)
                                // fullscreen premium sub activity
                                FullscreenPremiumActivity.startBuyFullscreenPremiumActivity(mContext, "co.solsatra.v2.premium_6m", "profile_premium_badge");
                            else // Default is Premium 6M sub
                                FullscreenPremiumActivity.startBuyFullscreenPremiumActivity(mContext, "co.solsatra.v2.premium_6m", "profile_premium_badge");
                        }
                    });
                } else {
                    holder.extendedUserInfos.setTextColor(ContextCompat.getColor(mContext, R.color.color_accent));
                    holder.extendedUserPremiumBadgeLayout.setVisibility(View.GONE);
                }

                holder.extendedUserJob.setText(extendedUser.getJob());

                // A null or empty description hides the view instead of showing blank space.
                if(extendedUser.getDescription() != null && !extendedUser.getDescription().isEmpty()) {
                    holder.extendedUserDescription.setText(extendedUser.getDescription());
                    holder.extendedUserDescription.setVisibility(View.VISIBLE);
                    // The movement method routes link taps in the description to onLinkClick,
                    // which opens non-empty URLs with an ACTION_VIEW intent.
                    holder.extendedUserDescription.setMovementMethod(new TextViewLinkHandler() {
                        @Override
                        public void onLinkClick(String url) {
                            if(url != null && !url.isEmpty()) {
                                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                mContext.startActivity(browserIntent);
                            }
                        }
                    });
                } else
                    holder.extendedUserDescription.setVisibility(View.GONE);

                // With the online_status feature active, status appears only for users flagged
                // online and its label depends on the time since they were last online; otherwise
                // every profile shows a premium teaser on the same container.
                if(MainApplication.getAppConfig() != null && MainApplication.getAppConfig().isFeatureActive("online_status")) {
                    if(extendedUser.isOnline()) {
                        holder.extendedUserOnlineStatusContainer.setVisibility(View.VISIBLE);
                        // The difference with currentTimeMillis is divided by 1000, so the
                        // last-online timestamp is treated as milliseconds and the result is
                        // seconds. Example: 45 minutes ago gives 2700 s, minutes 45, hours 0; 3
                        // days ago gives 259200 s, hours 72, days 3.
                        final long timestampLastOnline = (System.currentTimeMillis() - extendedUser.getTimestampLastOnline()) / 1000;
                        final long minutes = timestampLastOnline / 60;
                        final long hours = timestampLastOnline / (60 * 60);
                        final long days = hours / 24;

                        // Thresholds are inclusive and checked in order: up to 30 minutes is
                        // online now, up to 24 hours the last-hours label, up to 7 days the
                        // last-days label, beyond that the offline drawable and text. Integer
                        // division truncates, so 30 minutes 59 seconds still counts as 30 minutes,
                        // and 45 minutes falls to the last-hours label.
                        if (minutes <= 30) {
                            holder.extendedUserOnlineStatus.setBackground(ContextCompat.getDrawable(mContext, R.drawable.stroke_oval_user_is_online));
                            holder.extendedUserOnlineStatusInfo.setText(mContext.getResources().getString(R.string.user_online_status_online_now));
                        } else if(hours <= 24) {
                            holder.extendedUserOnlineStatus.setBackground(ContextCompat.getDrawable(mContext, R.drawable.stroke_oval_user_is_online));
                            holder.extendedUserOnlineStatusInfo.setText(mContext.getResources().getString(R.string.user_online_status_last_hours));
                        } else if(days <= 7) {
                            holder.extendedUserOnlineStatus.setBackground(ContextCompat.getDrawable(mContext, R.drawable.stroke_oval_user_is_online));
                            holder.extendedUserOnlineStatusInfo.setText(mContext.getResources().getString(R.string.user_online_status_last_days));
                        } else {
                            holder.extendedUserOnlineStatus.setBackground(ContextCompat.getDrawable(mContext, R.drawable.stroke_oval_user_is_offline));
                            holder.extendedUserOnlineStatusInfo.setText(mContext.getResources().getString(R.string.user_online_status_offline));
                        }
                    }
                    else {
                        holder.extendedUserOnlineStatusContainer.setVisibility(View.GONE);
                    }
                } else {
                    // The teaser drawable and text take the place of the status, and tapping the
                    // container opens the purchase screen with the source tag online_status.
                    holder.extendedUserOnlineStatus.setBackground(ContextCompat.getDrawable(mContext, R.drawable.stroke_oval_user_is_online_premium));
                    holder.extendedUserOnlineStatusInfo.setText(mContext.getResources().getString(R.string.user_online_status_premium));
                    holder.extendedUserOnlineStatusContainer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            FullscreenPremiumActivity.startBuyFullscreenPremiumActivity(mContext, "co.solsatra.v2.premium_6m", "online_status");
                        }
                    });
                }

                // The count is formatted into a resource string; with no achievements the text
                // stays empty from the reset above.
                if(extendedUser.getAchievements() != null && extendedUser.getAchievements().size() > 0)
                    holder.extendedUserAchievements.setText(BaseActivity.stringFormatter(mContext.getResources().getString(R.string.user_details_achievements), extendedUser.getAchievements().size()));

                // The city layout was hidden at the start of the bind and is revealed only here.
                if(extendedUser.getCurrentCity() != null) {
                    holder.extendedUserCity.setText(extendedUser.getCurrentCity().getName());
                    holder.extendedUserCityLayout.setVisibility(View.VISIBLE);
                }

                // Four known values map to strings. Any other non-empty value still shows the
                // layout, with the empty text left by the reset above.
                if(extendedUser.getRelationship() != null && !extendedUser.getRelationship().isEmpty()) {
                    if(extendedUser.getRelationship().equals("relationship"))
                        holder.extendedUserRelationshipStatus.setText(mContext.getResources().getString(R.string.user_relationship_relationship));
                    else if(extendedUser.getRelationship().equals("married"))
                        holder.extendedUserRelationshipStatus.setText(mContext.getResources().getString(R.string.user_relationship_married));
                    else if(extendedUser.getRelationship().equals("single"))
                        holder.extendedUserRelationshipStatus.setText(mContext.getResources().getString(R.string.user_relationship_single));
                    else if(extendedUser.getRelationship().equals("none"))
                        holder.extendedUserRelationshipStatus.setText(mContext.getResources().getString(R.string.user_relationship_none));

                    holder.extendedUserRelationshipStatusLayout.setVisibility(View.VISIBLE);
                } else
                    holder.extendedUserRelationshipStatusLayout.setVisibility(View.GONE);

                // Only female and male set the text and icon; any other value leaves the gender
                // text empty and the icon as it was in the holder.
                if (extendedUser.getGender() != null) {
                    if (extendedUser.getGender().equals("female")) {
                        holder.extendedUserGender.setText(mContext.getResources().getString(R.string.editprofile_female_placeholder));
                        holder.extendedUserGenderIcon.setImageResource(R.mipmap.ic_female);
                    }
                    if (extendedUser.getGender().equals("male")) {
                        holder.extendedUserGender.setText(mContext.getResources().getString(R.string.editprofile_male_placeholder));
                        holder.extendedUserGenderIcon.setImageResource(R.mipmap.ic_male);
                    }
                }

                if(extendedUser.isVerified())
                    holder.extendedUserVerifiedLayout.setVisibility(View.VISIBLE);
                else
                    holder.extendedUserVerifiedLayout.setVisibility(View.GONE);

                // This layout is hidden on every bind of the user row.
                holder.extendedUserYellowCardLayout.setVisibility(View.GONE);
            }

            // Centers tags in wrapping rows. removeAllViews runs before adding, so a rebind of a
            // recycled holder does not append a second copy of every tag.
            if(viewType == ROW_TYPE_USER_TAGS) {
                holder.extendedUserTagsLayout.setFlexDirection(FlexDirection.ROW);
                holder.extendedUserTagsLayout.setJustifyContent(JustifyContent.CENTER);
                holder.extendedUserTagsLayout.setAlignItems(AlignItems.CENTER);
                holder.extendedUserTagsLayout.setFlexWrap(FlexWrap.WRAP);
                holder.extendedUserTagsLayout.removeAllViews();

                // getTags is read without a null check; this relies on getItemCountForSection
                // giving the tags section a row only when the list is non-empty.
                for(Tag tag : extendedUser.getTags()) {
                    GradientDrawable shape =  new GradientDrawable();

                    // Tag corner roundings
                    // Set the corner radius
                    int cornerRadius = 100;
                    // Each tag gets a fresh drawable because every TextView needs its own
                    // background instance.
                    shape.setCornerRadius(cornerRadius);

                    // Tag background color
                    if(extendedUser != null && extendedUser.isPremium())
                        shape.setColor(ContextCompat.getColor(mContext, R.color.premium_gold_light));
                    else
                        shape.setColor(Color.parseColor(extendedUser.getColorPalette().getSecondaryColor()));

                    // Tag margins
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    // Margins are converted from dp: 5 left and right, 10 on top and none below,
                    // so the top margin separates wrapped rows.
                    layoutParams.setMargins(
                            BaseActivity.convertDpToPixel(5, mContext),
                            BaseActivity.convertDpToPixel(10, mContext),
                            BaseActivity.convertDpToPixel(5, mContext),
                            0
                    );

                    // Tag settings
                    TextView newTagView = new TextView(mContext);
                    newTagView.setText(tag.getName());
                    // The text color always comes from the user's palette, even when a premium
                    // user gets the gold background; Color.parseColor throws
                    // IllegalArgumentException on a malformed string.
                    newTagView.setTextColor(Color.parseColor(extendedUser.getColorPalette().getSecondaryTextColor()));
                    newTagView.setBackground(shape);
                    // Size is given in sp so the tag text scales with the system font setting.
                    newTagView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                    newTagView.setTypeface(null, Typeface.BOLD);
                    newTagView.setLayoutParams(layoutParams);
                    newTagView.setPadding(
                            BaseActivity.convertDpToPixel(10, mContext),
                            BaseActivity.convertDpToPixel(5, mContext),
                            BaseActivity.convertDpToPixel(10, mContext),
                            BaseActivity.convertDpToPixel(5, mContext)
                    );

                    holder.extendedUserTagsLayout.addView(newTagView);
                }
            }

            // Keeps this carousel for refreshUserPictures, then rebuilds it at the saved index.
            // The swipe listener writes the index back, so a rebind after scrolling reopens at the
            // same picture.
            if(viewType == ROW_TYPE_USER_PICTURES) {
                mUserPicturesView = holder.extendedUserPicture;
                holder.extendedUserPicture.buildView(mSupportFragmentManager, extendedUser, mExtendedUserPicturePosition);
                holder.extendedUserPicture.setUserPicturesSwipeListener(new UserPicturesSwipeListener() {
                    @Override
                    public void onSwipe(int position) {
                        mExtendedUserPicturePosition = position;
                    }
                });

                // Both states are set on every bind because holders are reused: on one's own
                // profile the buttons stay visible but disabled, otherwise both are enabled.
                if(!mIfOwnProfile) {
                    holder.extendedUserAddFavoriteButton.setVisibility(View.VISIBLE);
                    holder.extendedUserAddFavoriteButton.setEnabled(true);
                    holder.extendedUserStartChatButton.setVisibility(View.VISIBLE);
                    holder.extendedUserStartChatButton.setEnabled(true);
                } else {
                    holder.extendedUserAddFavoriteButton.setVisibility(View.VISIBLE);
                    holder.extendedUserAddFavoriteButton.setEnabled(false);
                    holder.extendedUserStartChatButton.setVisibility(View.VISIBLE);
                    holder.extendedUserStartChatButton.setEnabled(false);
                }

                // The star icon follows the user's liked flag, filled when liked and outlined when
                // not.
                if(!extendedUser.isLiked())
                    holder.extendedUserAddFavoriteButton.setIcon(ContextCompat.getDrawable(mContext, R.mipmap.ic_round_star_border_black_192));
                else
                    holder.extendedUserAddFavoriteButton.setIcon(ContextCompat.getDrawable(mContext, R.mipmap.ic_round_star_black_192));

                // Premium users get gold buttons with a lighter gold ripple.
                if(extendedUser.isPremium()) {
                    int buttonColor = ContextCompat.getColor(mContext, R.color.premium_gold);
                    ColorStateList rippleColor = ContextCompat.getColorStateList(mContext, R.color.premium_gold_light);

                    holder.extendedUserAddFavoriteButton.setBackgroundColor(buttonColor);
                    holder.extendedUserAddFavoriteButton.setRippleColor(rippleColor);
                    holder.extendedUserStartChatButton.setBackgroundColor(buttonColor);
                    holder.extendedUserStartChatButton.setRippleColor(rippleColor);
                }

                User finalExtendedUser = extendedUser;
                // Toggles optimistically: the local flag and icon change at once, and the like or
                // unlike request then runs on the thread pool. The task's result does not change
                // the icon.
                holder.extendedUserAddFavoriteButton.setOnClickListener(view -> {
                    if(finalExtendedUser.isLiked()) {
                        // User is not liked anymore
                        finalExtendedUser.setLiked(false);
                        holder.extendedUserAddFavoriteButton.setIcon(ContextCompat.getDrawable(mContext, R.mipmap.ic_round_star_border_black_192));
                        if(mUser != null) {
                            new ExtendedHeaderUserProfileAdapter.UnlikeUserTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, finalExtendedUser.getId());
                        }
                    } else {
                        // User is now liked
                        finalExtendedUser.setLiked(true);
                        holder.extendedUserAddFavoriteButton.setIcon(ContextCompat.getDrawable(mContext, R.mipmap.ic_round_star_black_192));
                        if(mUser != null) {
                            new ExtendedHeaderUserProfileAdapter.LikeUserTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, finalExtendedUser.getId());
                        }
                    }
                });

                // The chat task receives the whole user as well as the id, because one of its
                // error paths needs the user object for the purchase screen.
                holder.extendedUserStartChatButton.setOnClickListener(view -> new ExtendedHeaderUserProfileAdapter.UnlockConversationTask(finalExtendedUser).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, finalExtendedUser.getId()));
            }
        }

        // position is the index inside the achievements section and equals the list index, since
        // that section has one row per element.
        if(viewType == ROW_TYPE_USER_ACHIEVEMENTS) {
            final Achievement achievement = mAchievementList.get(position);
            if(achievement != null) {
                // Caches the parent width the first time; a zero width from an unlaid-out parent
                // is read again on the next bind.
                if (mParentWidth == 0)
                    mParentWidth = holder.parent.getWidth();

                holder.userAchievementsName.setText("");
                holder.userAchievementsIcon.setImageResource(android.R.color.transparent);
                // The icon resource is chosen by BaseActivity from the achievement, after the
                // transparent reset clears the previous one.
                holder.userAchievementsIcon.setImageResource(BaseActivity.getAchievementPicture(achievement));
                // The name is looked up by resource name, built from the prefix achievement_ and
                // the achievement type.
                holder.userAchievementsName.setText(BaseActivity.getStringResourceByName(mContext, "achievement_" + achievement.getType()));
                holder.userAchievementsName.setTextColor(Color.parseColor(achievement.getColor()));

                // A level of -1 means the achievement has no level bar; the bar is then emptied
                // and made INVISIBLE, keeping its space so rows stay the same height.
                if(achievement.getLevel() != -1) {
                    holder.userAchievementsLevelLayout.removeAllViews();
                    holder.userAchievementsLevelLayout.setVisibility(View.VISIBLE);

                    int spaceBetweenAchievements = BaseActivity.convertDpToPixel(10, mContext);
                    int spaceBetweenAchievementLevels = BaseActivity.convertDpToPixel(2, mContext);

                    // Achievement level background color
                    GradientDrawable shape =  new GradientDrawable();
                    // One drawable is shared by every segment of this row; reached and unreached
                    // segments differ only by the alpha set on each view, not on the drawable.
                    shape.setCornerRadius(100);
                    shape.setColor(Color.parseColor(achievement.getColor()));

                    // Builds maxLevel equal-weight segments with spacers between them. Example:
                    // maxLevel 5 and level 3 add segments 0 to 2 at full opacity, 3 and 4 at alpha
                    // 0.2, plus 4 spacers, 9 children in all.
                    for (int i = 0; i < achievement.getMaxLevel(); i++) {
                        if (i < achievement.getLevel()) {
                            // Achievement coloured levels (where the user reached it)
                            LinearLayout linearLayout = new LinearLayout(mContext);
                            linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1));
                            linearLayout.setBackground(shape);
                            holder.userAchievementsLevelLayout.addView(linearLayout);
                        } else {
                            // Achievement faded levels (not reached yet)
                            LinearLayout linearLayout = new LinearLayout(mContext);
                            linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1));
                            linearLayout.setBackground(shape);
                            linearLayout.setAlpha(0.2f);
                            holder.userAchievementsLevelLayout.addView(linearLayout);
                        }

                        // No spacer follows the last segment, so the bar ends flush with its final
                        // segment.
                        if (i < achievement.getMaxLevel() - 1) {
                            // Spaces between Achievement levels
                            LinearLayout linearLayout = new LinearLayout(mContext);
                            // Spacers have weight 0 and a fixed 2 dp size, so only the segments
                            // share the remaining width.
                            linearLayout.setLayoutParams(new LinearLayout.LayoutParams(spaceBetweenAchievementLevels, spaceBetweenAchievementLevels, 0));
                            holder.userAchievementsLevelLayout.addView(linearLayout);
                        }
                    }
                }
                else {
                    holder.userAchievementsLevelLayout.removeAllViews();
                    holder.userAchievementsLevelLayout.setVisibility(View.INVISIBLE);
                }

                // The listener captures this bind's final achievement, so a recycled holder gets a
                // new listener opening the dialog for its new achievement.
                holder.view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Dialog infoDialog = new ShowAchievementsInfoDialog(mContext, achievement).create();
                        infoDialog.show();
                    }
                });
            }
        }

        // The loading row type has no branch here, so a placeholder-only suggestions section shows
        // just its inflated layout.
        if(viewType == ROW_TYPE_USER_SUGGESTIONS) {
            final User userSuggestion = mUserSuggestionsList.get(position);
            if(userSuggestion != null) {
                // Both parent dimensions are cached once they are nonzero, like the width in the
                // achievement branch.
                if (mParentWidth == 0)
                    mParentWidth = holder.parent.getWidth();

                if(mParentHeight == 0)
                    mParentHeight = holder.parent.getHeight();

                // Cleared first so a recycled holder never shows the previous suggestion's picture
                // while the new one loads or when there is none.
                holder.userPicture.setImageResource(android.R.color.transparent);
                holder.userSuggestionsInfos.setText(userSuggestion.getName() + ", " + userSuggestion.getAge());

                // With the feature on, the dot shows only for online users; with it off, every
                // suggestion shows a premium-style dot that opens a dialog whose action leads to
                // the purchase screen.
                if(MainApplication.getAppConfig() != null && MainApplication.getAppConfig().isFeatureActive("online_status")) {
                    // the online status is shown/hidden depending on the app config
                    holder.userStatusOnline.setBackground(ContextCompat.getDrawable(mContext, R.drawable.stroke_oval_user_is_online));

                    if(userSuggestion.isOnline())
                        holder.userStatusOnline.setVisibility(View.VISIBLE);
                    else
                        holder.userStatusOnline.setVisibility(View.GONE);
                } else {
                    holder.userStatusOnline.setBackground(ContextCompat.getDrawable(mContext, R.drawable.stroke_oval_user_is_online_premium));
                    holder.userStatusOnline.setVisibility(View.VISIBLE);
                    holder.userStatusOnline.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            new UserOnlinePremiumDialog(mContext, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    FullscreenPremiumActivity.startBuyFullscreenPremiumActivity(mContext, "co.solsatra.v2.premium_1m", "online_status");
                                }
                            }).create().show();
                        }
                    });
                }

                // The star sits on an oval filled with the palette's primary text color and is
                // tinted with its primary color; both strings go through Color.parseColor, which
                // throws on malformed input.
                holder.favoriteUserButton.setBackground(createGradientDrawable(Color.parseColor(userSuggestion.getColorPalette().getPrimaryTextColor()), 100));
                holder.favoriteUserButton.setColorFilter(Color.parseColor(userSuggestion.getColorPalette().getPrimaryColor()));

                // Unblurred suggestions show the star matching their liked flag; blurred ones hide
                // the star and show the lock icon instead.
                if(!userSuggestion.isBlurred()) {
                    if(!userSuggestion.isLiked())
                    holder.favoriteUserButton.setImageResource(R.mipmap.ic_round_star_border_black_192);
                    else
                        holder.favoriteUserButton.setImageResource(R.mipmap.ic_round_star_black_192);

                    holder.favoriteUserButton.setVisibility(View.VISIBLE);
                    holder.lockIcon.setVisibility(View.GONE);
                } else {
                    holder.favoriteUserButton.setImageResource(R.mipmap.ic_question_mark_100);

                    holder.favoriteUserButton.setVisibility(View.GONE);
                    holder.lockIcon.setVisibility(View.VISIBLE);
                }

                // Favorite user button click listener
                holder.favoriteUserButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Check if user is logged in premium
                        if((MainApplication.getUser_2() == null || !MainApplication.getUser_2().isPremium()) && userSuggestion.isBlurred()) {
                            // A tap on a blurred suggestion by a current user who is missing or
                            // not premium opens the purchase screen instead of toggling.
                            FullscreenPremiumActivity.startBuyFullscreenPremiumActivity(mContext);
                        } else {
                            // Otherwise the like toggles optimistically, flag and icon first and
                            // the request afterwards, like the profile's own favorite button.
                            if (!userSuggestion.isLiked()) {
                                // Add user to favorites list
                                userSuggestion.setLiked(true);
                                holder.favoriteUserButton.setImageResource(R.mipmap.ic_round_star_black_192);
                                new ExtendedHeaderUserProfileAdapter.LikeUserTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, userSuggestion.getId());
                            } else {
                                // Remove user from favorites list
                                userSuggestion.setLiked(false);
                                holder.favoriteUserButton.setImageResource(R.mipmap.ic_round_star_border_black_192);
                                new ExtendedHeaderUserProfileAdapter.UnlikeUserTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, userSuggestion.getId());
                            }
                        }
                    }
                });

                // Without a picture the transparent reset above stays in place.
                if (userSuggestion.getPicture() != null) {
                    if(!userSuggestion.isBlurred()) {
                        holder.userPicture.setImageURI(userSuggestion.getPicture().getUrlMediumSquare());
                    } else {
                        // Blurred suggestions load through blurPicture with radius 13 instead of
                        // setImageURI, which is used for the unblurred case.
                        blurPicture(
                                holder.userPicture,
                                userSuggestion.getPicture().getUrlMediumSquare(),
                                13
                        );
                    }
                }

                // User picture click listener
                holder.userPicture.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Check if user is logged in premium
                        if((MainApplication.getUser_2() == null || !MainApplication.getUser_2().isPremium()) && userSuggestion.isBlurred()) {
                            // Same premium gate as the star; taps that pass it open the
                            // suggestion's own extended profile with the source tag user.
                            FullscreenPremiumActivity.startBuyFullscreenPremiumActivity(mContext);
                        } else {
                            ExtendedUserProfileActivity.startExtendedUserProfileActivity(mContext, userSuggestion.getId(), "user");
                        }
                    }
                });
            }
        }

        // Any exception while binding the ad row, including a failed layout-params cast, is caught
        // and dropped, leaving the row without a loaded ad.
        try {
            if(viewType == ROW_TYPE_BANNER_AD && mShowAds) {
                // The cast expects the RecyclerView to use FlexboxLayoutManager. The row height is
                // set to the adaptive banner height so the row reserves the ad's space before the
                // ad loads.
                FlexboxLayoutManager.LayoutParams layoutParams = (FlexboxLayoutManager.LayoutParams) holder.view.getLayoutParams();
                layoutParams.setHeight(mAdSize.getHeightInPixels(mContext));

                // The constructor normally creates the AdView for a banner holder; this covers a
                // holder that has none.
                if(holder.extendedUserBannerAd == null)
                    holder.extendedUserBannerAd = new AdView(mContext);

                // AdUnitID
                if(holder.extendedUserBannerAd!= null && (holder.extendedUserBannerAd.getAdUnitId() == null || holder.extendedUserBannerAd.getAdUnitId().isEmpty())) {
                    String bannerAdUnitId;

                    if(MainApplication.isSimulator())
                        bannerAdUnitId = "ca-app-pub-3940256099942544/6300978111";
                    else
                        bannerAdUnitId = "YOUR_BANNER_AD_UNIT_ID";

                    // The unit id is set only while it is empty, because an AdView accepts its ad
                    // unit id only once; the simulator check picks one of two fixed ids.
                    holder.extendedUserBannerAd.setAdUnitId(bannerAdUnitId);
                }

                // Assign Ad size
                if (holder.extendedUserBannerAd.getAdSize() == null) {
                    // The ad size follows the same set-once rule as the unit id.
                    holder.extendedUserBannerAd.setAdSize(mAdSize);
                }

                // Loads only when no load is running and no response has arrived yet, so rebinding
                // a recycled ad row does not request another ad.
                if (!holder.extendedUserBannerAd.isLoading() && holder.extendedUserBannerAd.getResponseInfo() == null) {
                    holder.extendedUserBannerAd.loadAd(mAdRequest);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     *
     * creates an oval drawable filled with the given color
     *
     * @param color the color
     * @param cornerRadius not applied
     * @return the gradient drawable
     */
    public GradientDrawable createGradientDrawable(final int color, final int cornerRadius) {
        // Used as the circular background behind the suggestion star; the oval shape fills the
        // drawable's bounds.
        final GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setShape(GradientDrawable.OVAL);
        return drawable;
    }

    /**
     *
     * blurs a picture which is identified by an URL
     *
     * @param view the view which should be blurred
     * @param url the picture URL
     * @param blurIntensity the blur intensity
     */
    private void blurPicture(SimpleDraweeView view, String url, int blurIntensity) {
        // IterativeBoxBlurPostProcessor blurs the decoded image with the given radius before it is
        // displayed.
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
                .setPostprocessor(
                        new IterativeBoxBlurPostProcessor(blurIntensity)
                )
                .build();
        // Passing the view's current controller lets Fresco reuse it when a recycled view is
        // rebound.
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setImageRequest(request)
                .setOldController(view.getController())
                .build();

        view.setController(controller);
    }

    /**
     * Getter and setter keep the field's name; set the flag before the pictures row binds, because
     * that bind reads it.
     */
    public boolean ismIfOwnProfile() {
        return mIfOwnProfile;
    }

    public void setmIfOwnProfile(boolean mIfOwnProfile) {
        this.mIfOwnProfile = mIfOwnProfile;
    }

    /**
     * Only the title view of the header layout is looked up; the context and view type arguments
     * are not stored.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        TextView headerText;

        public HeaderViewHolder(View itemView, Context context, int viewType) {
            super(itemView);
            headerText = itemView.findViewById(R.id.extended_header_user_profile_header_text);
        }
    }

    public class FooterViewHolder extends RecyclerView.ViewHolder {
        public FooterViewHolder(View itemView, Context context, int viewType) {
            super(itemView);
        }
    }

    /**
     * One holder class for every row type. The constructor fills only the fields of its own row
     * type and leaves the rest null, so each bind branch may touch only the fields of its type.
     * view is the row itself, and parent is the RecyclerView whose size the achievement and
     * suggestion binds read.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        View view;
        View parent;

        TextView extendedUserInfos;
        TextView extendedUserJob;
        TextView extendedUserDescription;
        TextView extendedUserAchievements;
        TextView extendedUserCity;
        TextView extendedUserGender;
        ImageView extendedUserGenderIcon;
        LinearLayout extendedUserAchievementsLayout;
        LinearLayout extendedUserYellowCardLayout;
        TextView extendedUserPremiumBadge;
        LinearLayout extendedUserPremiumBadgeLayout;

        RelativeLayout extendedUserOnlineStatusContainer;
        View extendedUserOnlineStatus;
        TextView extendedUserOnlineStatusInfo;

        FrameLayout extendedUserBannerContainer;

        LinearLayout extendedUserCityLayout;
        LinearLayout extendedUserRelationshipStatusLayout;
        TextView extendedUserRelationshipStatus;
        LinearLayout extendedUserVerifiedLayout;
        TextView extendedUserVerified;

        FlexboxLayout extendedUserTagsLayout;

        UserPicturesView extendedUserPicture;
        com.google.android.material.button.MaterialButton extendedUserAddFavoriteButton;
        com.google.android.material.button.MaterialButton extendedUserStartChatButton;

        LinearLayout userAchievementsLevelLayout;
        ImageView userAchievementsIcon;
        TextView userAchievementsName;

        SimpleDraweeView userPicture;
        TextView userSuggestionsInfos;
        ImageButton favoriteUserButton;
        ImageView lockIcon;
        RelativeLayout userStatusOnline;

        AdView extendedUserBannerAd;

        public ViewHolder(View itemView, View parentView, Context context, int viewType) {
            super(itemView);
            view = itemView;
            parent = parentView;

            // The user details row looks up the card's text, badge, status and layout views.
            if (viewType == ROW_TYPE_USER) {
                extendedUserInfos = itemView.findViewById(R.id.extended_header_user_profile_infos);
                extendedUserJob  = itemView.findViewById(R.id.extended_header_user_profile_job);
                extendedUserDescription  = itemView.findViewById(R.id.extended_header_user_profile_description);
                extendedUserAchievements = itemView.findViewById(R.id.extended_header_user_profile_achievements);
                extendedUserCity = itemView.findViewById(R.id.extended_header_user_profile_city);
                extendedUserGender = itemView.findViewById(R.id.extended_header_user_profile_gender);
                extendedUserGenderIcon = itemView.findViewById(R.id.extended_header_user_profile_gender_icon);
                extendedUserAchievementsLayout = itemView.findViewById(R.id.extended_header_user_profile_achievements_layout);
                extendedUserYellowCardLayout = itemView.findViewById(R.id.extended_header_user_profile_yellow_card_layout);
                extendedUserPremiumBadge = itemView.findViewById(R.id.extended_header_user_profile_premium_badge);
                extendedUserPremiumBadgeLayout = itemView.findViewById(R.id.extended_header_user_profile_premium_badge_layout);

                extendedUserOnlineStatusContainer = itemView.findViewById(R.id.extended_header_user_online_status_container);
                extendedUserOnlineStatus = itemView.findViewById(R.id.extended_header_user_online_status);
                extendedUserOnlineStatusInfo = itemView.findViewById(R.id.extended_header_user_online_status_info);

                extendedUserBannerContainer = itemView.findViewById(R.id.extended_header_user_profile_banner_container);

                extendedUserCityLayout = itemView.findViewById(R.id.extended_header_user_profile_city_layout);
                extendedUserCity = itemView.findViewById(R.id.extended_header_user_profile_city);

                extendedUserRelationshipStatusLayout = itemView.findViewById(R.id.extended_header_user_profile_relationship_status_layout);
                extendedUserRelationshipStatus = itemView.findViewById(R.id.extended_header_user_profile_relationship_status);

                extendedUserVerifiedLayout = itemView.findViewById(R.id.extended_header_user_profile_verified_layout);
                extendedUserVerified = itemView.findViewById(R.id.extended_header_user_profile_verified);
            }

            if(viewType == ROW_TYPE_USER_TAGS) {
                extendedUserTagsLayout = itemView.findViewById(R.id.extended_header_user_profile_tags_layout);
            }

            // The pictures row holds the carousel and its two action buttons.
            if(viewType == ROW_TYPE_USER_PICTURES) {
                extendedUserPicture = itemView.findViewById(R.id.extended_header_user_profile_pictures);
                extendedUserAddFavoriteButton = itemView.findViewById(R.id.extended_header_user_profile_pictures_add_favorite_button);
                extendedUserStartChatButton = itemView.findViewById(R.id.extended_header_user_profile_pictures_start_chat_button);
            }

            if(viewType == ROW_TYPE_USER_ACHIEVEMENTS) {
                userAchievementsLevelLayout = itemView.findViewById(R.id.extended_header_user_profile_achievements_level_layout);
                userAchievementsIcon = itemView.findViewById(R.id.extended_header_user_profile_achievements_icon);
                userAchievementsName = itemView.findViewById(R.id.extended_header_user_profile_achievements_name);
            }

            // Suggestion rows hold the picture, name line, star, lock and online dot.
            if(viewType == ROW_TYPE_USER_SUGGESTIONS) {
                userPicture = itemView.findViewById(R.id.extended_header_user_profile_suggestions_user_picture);
                userSuggestionsInfos = itemView.findViewById(R.id.extended_header_user_profile_suggestions_infos);
                favoriteUserButton = itemView.findViewById(R.id.extended_header_user_profile_suggestions_favorite_user_button);
                lockIcon = itemView.findViewById(R.id.extended_header_user_profile_suggestions_lock_icon);
                userStatusOnline = itemView.findViewById(R.id.extended_header_user_profile_user_status_online);
            }

            // The banner row gets its AdView once per holder and adds it to the container here, so
            // later binds only configure and load it. It uses the adapter's mContext, reachable
            // because this class is not static.
            if(viewType == ROW_TYPE_BANNER_AD) {
                extendedUserBannerContainer = itemView.findViewById(R.id.extended_header_user_profile_banner_container);

                extendedUserBannerAd = new AdView(mContext);
                extendedUserBannerContainer.addView(extendedUserBannerAd);
            }
        }
    }

    /**
     * Converts the screen width to dp for an anchored adaptive banner in the current orientation.
     * Example: 1080 px at density 2.625 gives 411.4, which the int cast truncates to 411 dp.
     */
    private AdSize getAdSize(Context context) {
        // Casts to Activity to reach the window manager and its default display.
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Anchored adaptive banner sized to the screen width in dp
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, (int) (widthPixels / density));
    }

    /**
     * Maps a row type to its layout; unknown types, including the -1 of an unknown section, fall
     * back to a default layout.
     */
    private int getLayoutRes(int viewType) {
        switch(viewType) {
            case ROW_TYPE_USER_PICTURES:
                return R.layout.extended_header_user_profile_list_pictures_row;
            case ROW_TYPE_USER:
                return R.layout.extended_header_user_profile_list_row;
            case ROW_TYPE_USER_TAGS:
                return R.layout.extended_header_user_profile_list_tags_row;
            case ROW_TYPE_USER_ACHIEVEMENTS:
                return R.layout.extended_header_user_profile_achievement_list_row;
            case ROW_TYPE_USER_SUGGESTIONS:
                return R.layout.extended_header_user_profile_user_suggestions_list_row;
            case ROW_TYPE_USER_SUGGESTIONS_LOADING:
                return R.layout.extended_header_user_profile_user_suggestions_loading_row;
            case ROW_TYPE_BOTTOM_SPACE:
                return R.layout.extended_header_user_profile_bottom_space_row;
            case ROW_TYPE_BANNER_AD:
                return R.layout.extended_header_user_profile_banner_ad_row;
            default:
                return R.layout.listview_default;
        }
    }

    /**
     * Sends a like for the user id passed to execute. doInBackground returns the endpoint's result
     * object, or null after an exception, and onPostExecute reacts to it on the main thread.
     */
    private class LikeUserTask extends AsyncTask<Long, Void, Object> {
        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Object doInBackground(Long... params) {
            try {
                long userId = params[0];
                EndpointConnector endpointConnector = new EndpointConnector();
                // The session key comes from BaseActivity and the user id is sent as a decimal
                // string.
                return endpointConnector.userLike(BaseActivity.getSessionKey(mContext), String.valueOf(userId));
            } catch (Exception ex) {
                Log.d(TAG, "LikeUserTask error: " + ex.getMessage());
            }
            return null;
        }

        @Override
        protected void onPostExecute(Object object) {
            try {
                // A User result is logged as a user_like tracking event with gender, age and a
                // trigger, and may be followed by a dialog; an EndpointError is only logged; a
                // null result does nothing, and any exception here is swallowed.
                if (object != null) {
                    if (object instanceof User) {
                        User user = (User) object;

                        if (user != null) {
                            Bundle bundle = new Bundle();
                            bundle.putString("gender", user.getGender());
                            bundle.putString("age", String.valueOf(user.getAge()));
                            bundle.putString("trigger", "user");
                            AppTracking.getInstanceFromBaseActivity(mContext).logEvent("user_like", bundle);

                            // The dialog appears only when the stored timestamp lies in the past.
                            // Its first button opens the favorites screen, and its second stores a
                            // new timestamp through setLikedUserDialogTimestamp, which decides
                            // when the dialog may appear again.
                            if (BaseActivity.getLikedUserDialogTimestamp(mContext) < System.currentTimeMillis()) {
                                AddUserToFavoriteSuccessfullyDialog addUserToFavoriteSuccessfullyDialog = new AddUserToFavoriteSuccessfullyDialog(mContext, user, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        mContext.startActivity(new Intent(mContext, FavoritesActivity.class));
                                    }
                                }, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        BaseActivity.setLikedUserDialogTimestamp(mContext);
                                    }
                                });
                                addUserToFavoriteSuccessfullyDialog.create().show();
                            }
                        }
                    }

                    if (object instanceof EndpointError) {
                        EndpointError endpointError = (EndpointError) object;
                        Log.d(TAG, "LikeUserTask error: " + endpointError.getMessage());
                    }
                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * Removes a like the same way LikeUserTask adds one; success only logs a user_unlike tracking
     * event, without the trigger key, and shows no dialog.
     */
    private class UnlikeUserTask extends AsyncTask<Long, Void, Object> {
        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Object doInBackground(Long... params) {
            try {
                long userId = params[0];
                EndpointConnector endpointConnector = new EndpointConnector();
                // A null return from the catch below leaves onPostExecute with nothing to do.
                return endpointConnector.userUnlike(BaseActivity.getSessionKey(mContext), String.valueOf(userId));
            } catch (Exception ex) {
                Log.d(TAG, "UnlikeUserTask error: " + ex.getMessage());
            }
            return null;
        }

        @Override
        protected void onPostExecute(Object object) {
            try {
                if (object != null) {
                    if (object instanceof User) {
                        User user = (User) object;

                        if (user != null) {
                            Bundle bundle = new Bundle();
                            bundle.putString("gender", user.getGender());
                            bundle.putString("age", String.valueOf(user.getAge()));
                            AppTracking.getInstanceFromBaseActivity(mContext).logEvent("user_unlike", bundle);
                        }
                    }

                    if (object instanceof EndpointError) {
                        EndpointError endpointError = (EndpointError) object;
                        Log.d(TAG, "UnlikeUserTask error: " + endpointError.getMessage());
                    }
                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * Asks the endpoint to unlock a conversation with the given user id and acts on the result;
     * the user passed to the constructor is needed on one error path.
     */
    private class UnlockConversationTask extends AsyncTask<Long, Void, Object> {
        /**
         * This field shadows the adapter's mUser list, so inside this task mUser is the single
         * target user, not the list.
         */
        User mUser;

        public UnlockConversationTask(User user) {
            this.mUser = user;
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Object doInBackground(Long... params) {
            try {
                long userId = params[0];
                EndpointConnector endpointConnector = new EndpointConnector();
                return endpointConnector.unlockConversation(BaseActivity.getSessionKey(mContext), String.valueOf(userId));
            } catch (Exception ex) {
                Log.d(TAG, "UnlockConversationTask error: " + ex.getMessage());
            }
            return null;
        }

        @Override
        protected void onPostExecute(Object object) {
            try {
                if (object != null) {
                    if (object instanceof Conversation) {
                        Conversation conversation = (Conversation) object;
                        // Flags the conversations list to refresh on its next resume, then opens
                        // the messenger only when the conversation has a recipient.
                        ConversationsFragment.setRefreshOnResume(true);
                        if (conversation.getToUser() != null)
                            MessengerActivity.startMessengerActivity(mContext, conversation);
                    }

                    if (object instanceof EndpointError) {
                        EndpointError endpointError = (EndpointError) object;
                        Log.d(TAG, "UnlockConversationTask error MSG: " + endpointError.getMessage());
                        Log.d(TAG, "UnlockConversationTask error Code: " + endpointError.getCode());
                        // Code 478 sends premium users to BuyPremiumActivity with extras for the
                        // product type, the target user id and a cache key, and other users to the
                        // fullscreen purchase screen. Code 455 shows the purchase error dialog,
                        // and every other code the chat-not-allowed dialog.
                        if (endpointError.getCode() == 478) {
                            if (MainApplication.getUser_2().isPremium()) {
                                Intent i = new Intent(mContext, BuyPremiumActivity.class);
                                i.putExtra("extraPremiumType", "productPremiumTypeDirectChat");
                                i.putExtra("callForUnlockConversation", true);
                                i.putExtra("callForUnlockConversationUserId", mUser.getId());
                                // The user object is stored through MainApplication's cache, and
                                // only the returned key travels in the intent.
                                i.putExtra("cacheListKey", MainApplication.setCacheListObject(mUser));
                                mContext.startActivity(i);
                            } else
                                FullscreenPremiumActivity.startBuyFullscreenPremiumActivity(mContext);
                        } else {
                            if (endpointError.getCode() == 455) {
                                new ConsumePurchaseErrorDialog(mContext).create().show();
                            } else new ChatNotAllowedErrorDialog(mContext).create().show();
                        }
                    }
                }
            } catch (Exception e) {
            }
        }
    }
}
