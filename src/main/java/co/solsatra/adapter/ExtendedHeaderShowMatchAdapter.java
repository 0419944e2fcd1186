/*
 * Fills a sectioned RecyclerView with one matching: a map row with a status card and action
 * buttons, a date-and-members row, location and description rows, an optional banner ad and a grid
 * of invited users. The owner supplies the match, its palette, listeners and invited users through
 * setters. The sectioned base class then asks getItemCountForSection and getSectionItemViewType
 * for the layout, and onBindItemViewHolder fills each row from the shared mMatch field. Background
 * tasks load nearby places into mPossibleMatchPlaces and refresh, or send like and unlike requests
 * and log analytics. The context must be an Activity, since several methods cast it.
 */
package co.solsatra.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.solsatra.BaseActivity;
import co.solsatra.R;
import co.solsatra.application.MainApplication;
import co.solsatra.dialog.MatchingCreateNewMatchingDialog;
import co.solsatra.dialog.MatchingFinishedDuplicateDialog;
import co.solsatra.dialog.MatchingLikedFullDuplicateDialog;
import co.solsatra.dialog.OpenMatchPlaceInMapsDialog;
import co.solsatra.endpoint.EndpointConnector;
import co.solsatra.endpoint.Objects.ColorPalette;
import co.solsatra.endpoint.objects.EndpointError;
import co.solsatra.endpoint.Objects.Match;
import co.solsatra.endpoint.Objects.Place;
import co.solsatra.endpoint.Objects.Places;
import co.solsatra.endpoint.Objects.User;
import co.solsatra.listener.MatchingActionListener;
import co.solsatra.listener.RefreshListener;
import co.solsatra.matching.CreateEditMatchingActivity;
import co.solsatra.messenger.MessengerActivity;
import co.solsatra.premium.fullscreen.FullscreenPremiumActivity;
import co.solsatra.profile.ExtendedUserProfileActivity;
import co.solsatra.tracking.AppTracking;
import co.solsatra.utils.MatchStatusBar;
import co.solsatra.utils.MatchUserGridView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.postprocessors.IterativeBoxBlurPostProcessor;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.button.MaterialButton;
import com.truizlop.sectionedrecyclerview.SectionedRecyclerViewAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Three view-holder types plug into the base class. HeaderViewHolder shows section titles and
 * ViewHolder serves every content row whatever its type. FooterViewHolder is only needed by the
 * base class's generics, because hasFooterInSection answers false for every section.
 */
public class ExtendedHeaderShowMatchAdapter extends SectionedRecyclerViewAdapter<
        ExtendedHeaderShowMatchAdapter.HeaderViewHolder,
        ExtendedHeaderShowMatchAdapter.ViewHolder,
        ExtendedHeaderShowMatchAdapter.FooterViewHolder> {

    /**
     * Log tag used by the three background tasks when a request throws or the endpoint returns an
     * error object.
     */
    private static final String TAG = "ExtendedHeaderShowMatchAdapter";
    /**
     * Parent size is copied from the RecyclerView during an invited-user bind while the stored
     * value is still 0. If the parent measures 0 at that moment, a later bind reads it again.
     */
    int mParentWidth = 0;
    int mParentHeight = 0;
    /**
     * Used by the ViewHolder constructor to find the map by fragment id, because the map is a
     * fragment held by this manager rather than a view inside the inflated row.
     */
    FragmentManager mSupportFragmentManager;
    Context mContext;
    /**
     * Built once in the constructor with the device locale. The first two give the date badge its
     * two-digit day and month and its short weekday name. mSdfTime gives the location row its long
     * line of time, full weekday, day, short month and four-digit year.
     */
    SimpleDateFormat mSdfMonthDay;
    SimpleDateFormat mSdfWeekDay;
    SimpleDateFormat mSdfTime;
    /**
     * The match that every row shows. Click and map callbacks created during a bind capture the
     * instance bound at that time. openMatchingFinishedDuplicateDialog and the like and unlike
     * tasks read this field when they run.
     */
    Match mMatch;
    /**
     * Number of nearby places shown in the location row when the match has no place. It starts at
     * 0 and is replaced through setPossibleMatchPlaces or by GetNearbyPlacesTask.
     */
    int mPossibleMatchPlaces;
    /**
     * Palette whose primary color tints section titles. onBindSectionHeaderViewHolder parses it
     * whenever mMatch is non-null, so it has to be set together with the match.
     */
    ColorPalette mMatchColorPalette;
    /**
     * Passed to the member grid on every header-row bind and called by the join button, which
     * reads it only when clicked.
     */
    MatchingActionListener mMatchingActionListener;
    /**
     * Rows of the invited-users section, one per entry. A single entry flagged as a loading
     * placeholder turns the section into one loading row.
     */
    ArrayList<User> mInvitedUsersList;
    RefreshListener mRefreshListener;
    /**
     * Ad size and request are computed once and shared by every banner row. mShowAds is read from
     * the app config only in the constructor, so a later config change does not change this
     * adapter's row counts.
     */
    AdSize mAdSize;
    AdRequest mAdRequest;
    boolean mShowAds;

    /**
     * The context must be an Activity, because getAdSize casts it to reach the window manager. The
     * invited list starts empty and the place count at 0, so the invited section has no rows until
     * users are added.
     */
    public ExtendedHeaderShowMatchAdapter(Context context, FragmentManager supportFragmentManager) {
        super();
        mContext = context;
        mInvitedUsersList = new ArrayList<>();
        mSupportFragmentManager = supportFragmentManager;
        mSdfMonthDay = new SimpleDateFormat("dd.MM.", Locale.getDefault());
        mSdfWeekDay = new SimpleDateFormat("EEE", Locale.getDefault());
        mSdfTime = new SimpleDateFormat("HH:mm, EEEE, dd. MMM yyyy", Locale.getDefault());
        mPossibleMatchPlaces = 0;
        mAdSize = getAdSize(context);
        mAdRequest = new AdRequest.Builder().build();
        // Decides both whether the ad section has a row and whether its title is visible; the two
        // checks use this same flag.
        mShowAds = MainApplication.getAppConfig().isAdTypeActive("matching_banner");
    }

    /**
     * Dialog callbacks call this when their buttons are pressed, so a later setContext changes
     * which context starts those activities.
     */
    public Context getContext() {
        return mContext;
    }

    /**
     * Replaces the context used for inflation, resources, dialogs, intents and the session key
     * sent by the tasks. It must still be an Activity for the view-holder factories to work.
     */
    public void setContext(Context context) {
        mContext = context;
    }

    public void setMatchColorPalette(ColorPalette matchColorPalette) {
        mMatchColorPalette = matchColorPalette;
    }

    /**
     * Returns the field as stored; no copy is made.
     */
    public Match getMatch() {
        return mMatch;
    }

    /**
     * Stores the match without notifying the RecyclerView; the caller must refresh for rows to
     * rebind. Callbacks from earlier binds keep the match they captured until their row is bound
     * again.
     */
    public void setMatch(Match match) {
        mMatch = match;
    }

    /**
     * Empties the list without notifying, so the invited section only drops to zero rows after the
     * caller refreshes.
     */
    public void clearInvitedUsers() {
        mInvitedUsersList.clear();
    }

    /**
     * Appends users whose id is not yet present, comparing ids with ==. When the list already has
     * entries, each incoming user is checked against it, and accepted users join the list being
     * scanned, so repeats inside one batch are also dropped. With stored ids [1] and input [2, 2,
     * 1], only one 2 is added. When the list is empty, the whole batch is copied without any
     * check, so repeats in that first batch remain. No notify call is made.
     */
    public void addInvitedUsers(List<User> invitedUsers) {
        if (!mInvitedUsersList.isEmpty()) {
            for (User invitedUser : invitedUsers) {
                boolean userExists = false;
                for (User internalUser : mInvitedUsersList) {
                    if (invitedUser.getId() == internalUser.getId()) {
                        userExists = true;
                        break;
                    }
                }
                if (!userExists) {
                    mInvitedUsersList.add(invitedUser);
                }
            }
        } else {
            mInvitedUsersList.addAll(invitedUsers);
        }
    }

    /**
     * Returns the adapter's own list, not a copy, so the caller's changes alter the rows this
     * adapter reports.
     */
    public List<User> getInvitedUsers() {
        return mInvitedUsersList;
    }

    /**
     * Adds without the id check of addInvitedUsers, so the same user can end up in the list twice.
     */
    public void addInvitedUser(User user) {
        mInvitedUsersList.add(user);
    }

    /**
     * Section indices passed between the base class and this adapter; every switch below resolves
     * a section by these values.
     */
    public static final int SECTION_MATCH_MAP = 0;
    public static final int SECTION_MATCH = 1;
    public static final int SECTION_MATCH_LOCATION = 2;
    public static final int SECTION_MATCH_DESCRIPTION = 3;
    public static final int SECTION_MATCH_AD = 4;
    public static final int SECTION_MATCH_INVITED_USER = 5;
    public static final int SECTION_BOTTOM_SPACE = 6;

    /**
     * View types returned by getSectionItemViewType. getLayoutRes picks the layout by these values
     * and the ViewHolder constructor picks the views to look up by them, so a new type needs
     * entries in all three places.
     */
    public static final int ROW_TYPE_MATCH_MAP = 7;
    public static final int ROW_TYPE_MATCH = 8;
    public static final int ROW_TYPE_MATCH_LOCATION = 9;
    public static final int ROW_TYPE_MATCH_DESCRIPTION = 10;
    public static final int ROW_TYPE_MATCH_INVITED_USER = 11;
    public static final int ROW_TYPE_MATCH_INVITED_USER_LOADING = 12;
    public static final int ROW_TYPE_BOTTOM_SPACE = 13;
    public static final int ROW_TYPE_BANNER_AD = 14;

    @Override
    protected int getSectionCount() {
        // The base class asks for sections from 0 up to this count minus one and resolves each
        // index through the switches in this class.
        return 6;
    }

    /**
     * Most sections hold exactly one row. The ad section has a row only when mShowAds is true, and
     * the invited section has one row per list entry, so an empty list gives it none.
     */
    @Override
    protected int getItemCountForSection(int section) {
        switch (section) {
            case SECTION_MATCH_MAP:
                return 1;
            case SECTION_MATCH:
                return 1;
            case SECTION_MATCH_LOCATION:
                return 1;
            case SECTION_MATCH_DESCRIPTION:
                return 1;
            case SECTION_MATCH_AD:
                if (mShowAds) {
                    return 1;
                } else {
                    return 0;
                }
            case SECTION_MATCH_INVITED_USER:
                if (!mInvitedUsersList.isEmpty()) {
                    return mInvitedUsersList.size();
                } else {
                    return 0;
                }
            case SECTION_BOTTOM_SPACE:
                return 1;
            default:
                return 0;
        }
    }

    /**
     * The position is ignored except in the invited section, where the type depends on the whole
     * list. Unknown sections return -1, which getLayoutRes maps to its default layout.
     */
    @Override
    protected int getSectionItemViewType(int section, int position) {
        switch (section) {
            case SECTION_MATCH_MAP:
                return ROW_TYPE_MATCH_MAP;
            case SECTION_MATCH:
                return ROW_TYPE_MATCH;
            case SECTION_MATCH_LOCATION:
                return ROW_TYPE_MATCH_LOCATION;
            case SECTION_MATCH_DESCRIPTION:
                return ROW_TYPE_MATCH_DESCRIPTION;
            case SECTION_MATCH_AD:
                return ROW_TYPE_BANNER_AD;
            case SECTION_MATCH_INVITED_USER:
                // When the list holds only the placeholder, the section reports one row and that
                // row gets the loading layout. The ViewHolder looks up no views for this type, and
                // the bind step fills nothing for it.
                if (mInvitedUsersList.size() == 1 && mInvitedUsersList.get(0).isLodingPlaceholder()) {
                    return ROW_TYPE_MATCH_INVITED_USER_LOADING;
                } else {
                    return ROW_TYPE_MATCH_INVITED_USER;
                }
            case SECTION_BOTTOM_SPACE:
                return ROW_TYPE_BOTTOM_SPACE;
            default:
                return -1;
        }
    }

    /**
     * Only the location, description, ad and invited sections have titles; other sections get an
     * empty string, and onBindSectionHeaderViewHolder hides their headers.
     */
    public String getSectionHeaderString(int section) {
        switch (section) {
            case SECTION_MATCH_LOCATION:
                // The meeting-point title is chosen only when match, place and category are all
                // non-null and the category equals meetingpoint exactly; any missing link falls
                // back to the place title.
                if (mMatch != null && mMatch.getPlace() != null && mMatch.getPlace().getCategory() != null && mMatch.getPlace().getCategory().equals("meetingpoint")) {
                    return mContext.getResources().getString(R.string.matching_meeting_point_title);
                } else {
                    return mContext.getResources().getString(R.string.matching_place_title);
                }
            case SECTION_MATCH_DESCRIPTION:
                return mContext.getResources().getString(R.string.matching_description_title);
            case SECTION_MATCH_AD:
                return mContext.getResources().getString(R.string.matching_ad_title);
            case SECTION_MATCH_INVITED_USER:
                return mContext.getResources().getString(R.string.matching_invited_users_title);
            default:
                return "";
        }
    }

    /**
     * Casts the context to Activity to get its inflater, so a non-Activity context fails here with
     * a ClassCastException.
     */
    @Override
    protected HeaderViewHolder onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType) {
        View view = ((Activity) mContext).getLayoutInflater().inflate(R.layout.extended_header_show_match_header_row, parent, false);
        return new HeaderViewHolder(view, mContext, viewType);
    }

    /**
     * Inflates the layout for the row type and passes the parent along, which invited-user rows
     * later read for its width and height.
     */
    @Override
    protected ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = ((Activity) mContext).getLayoutInflater().inflate(getLayoutRes(viewType), parent, false);
        return new ViewHolder(view, parent, mContext, viewType);
    }

    /**
     * The parent group itself is passed as the footer's view, with no layout inflated.
     */
    @Override
    protected FooterViewHolder onCreateSectionFooterViewHolder(ViewGroup parent, int viewType) {
        return new FooterViewHolder(parent, mContext, viewType);
    }

    /**
     * Header holders can be recycled between sections, so every section index that getSectionCount
     * yields sets the title's visibility explicitly. None relies on the state left by a previous
     * bind.
     */
    @Override
    protected void onBindSectionHeaderViewHolder(HeaderViewHolder holder, int section) {
        holder.headerText.setText(getSectionHeaderString(section));
        if (mMatch != null) {
            // Parses the palette's primary color string, so the palette must be set and hold a
            // valid color whenever a match is present. Color.parseColor throws
            // IllegalArgumentException on an unknown format.
            holder.headerText.setTextColor(Color.parseColor(mMatchColorPalette.getPrimaryColor()));
        }
        /** Hide a few headers **/
        if (section == SECTION_MATCH || section == SECTION_MATCH_MAP || section == SECTION_BOTTOM_SPACE) {
            holder.headerText.setVisibility(View.GONE);
        }
        // Uses the same emptiness test as getItemCountForSection, so the invited title is never
        // shown above zero rows.
        if (section == SECTION_MATCH_INVITED_USER) {
            if (!mInvitedUsersList.isEmpty()) {
                holder.headerText.setVisibility(View.VISIBLE);
            } else {
                holder.headerText.setVisibility(View.GONE);
            }
        }
        if (section == SECTION_MATCH_LOCATION) {
            holder.headerText.setVisibility(View.VISIBLE);
        }
        if (section == SECTION_MATCH_DESCRIPTION) {
            holder.headerText.setVisibility(View.VISIBLE);
        }
        // Mirrors the ad row count: with ads off, the section has neither rows nor a visible
        // title.
        if (section == SECTION_MATCH_AD) {
            if (mShowAds) {
                holder.headerText.setVisibility(View.VISIBLE);
            } else {
                holder.headerText.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onBindSectionFooterViewHolder(FooterViewHolder holder, int section) {

    }

    /**
     * Answers false for every section, so the base class adds no footer rows and the footer bind
     * above has nothing to fill.
     */
    @Override
    protected boolean hasFooterInSection(int section) {
        return false;
    }

    /**
     * Recomputes the row type from section and position, then fills the block for that type. The
     * four match rows are filled only when a match is set, while invited-user and banner rows are
     * handled after that check. The date-and-members, location and description blocks first clear
     * the texts they set, so a recycled holder never shows the previous row's text when a value is
     * missing.
     */
    @Override
    protected void onBindItemViewHolder(ViewHolder holder, int section, int position) {
        int viewType = getSectionItemViewType(section, position);
        // Callbacks below keep working on the match that was bound here
        Match mMatch = this.mMatch;
        if (mMatch != null) {
            // Badge style depends on status. A finished match, compared case-insensitively, gets a
            // white badge with dark text, and any other status gets a badge in the palette's
            // primary color with white text. The title follows the same choice.
            if (viewType == ROW_TYPE_MATCH) {
                holder.matchDateMonthDay.setText("");
                holder.matchDateWeekDay.setText("");
                holder.matchTitle.setText("");
                holder.matchType.setText("");
                if ("finished".equalsIgnoreCase(mMatch.getStatus())) {
                    GradientDrawable shape = new GradientDrawable();
                    shape.setCornerRadius(30f);
                    shape.setShape(GradientDrawable.RECTANGLE);
                    shape.setColor(ContextCompat.getColor(mContext, android.R.color.white));
                    holder.matchDateLayout.setBackground(shape);
                    holder.matchTitle.setTextColor(ContextCompat.getColor(mContext, R.color.primary_text));
                    holder.matchDateMonthDay.setTextColor(ContextCompat.getColor(mContext, R.color.primary_text));
                    holder.matchDateWeekDay.setTextColor(ContextCompat.getColor(mContext, R.color.primary_text));
                } else {
                    GradientDrawable shape = new GradientDrawable();
                    shape.setCornerRadius(30f);
                    shape.setShape(GradientDrawable.RECTANGLE);
                    shape.setColor(Color.parseColor(mMatch.getColorPalette().getPrimaryColor()));
                    holder.matchDateLayout.setBackground(shape);
                    holder.matchTitle.setTextColor(Color.parseColor(mMatch.getColorPalette().getPrimaryColor()));
                    holder.matchDateMonthDay.setTextColor(ContextCompat.getColor(mContext, android.R.color.white));
                    holder.matchDateWeekDay.setTextColor(ContextCompat.getColor(mContext, android.R.color.white));
                }

                // Both badge lines format the same date-time, one with the day-month pattern and
                // one with the short weekday pattern.
                holder.matchDateMonthDay.setText(mSdfMonthDay.format(mMatch.getDateTime()));
                holder.matchDateWeekDay.setText(mSdfWeekDay.format(mMatch.getDateTime()));

                holder.matchTitle.setText(mMatch.getTitle());
                // Group matches take their label from gender ratio and closed flag, with default
                // and mixed sharing one pair of texts. Activity and single have fixed labels, and
                // any other type clears the label. A group whose ratio is none of the four values
                // keeps the empty text set above.
                if (mMatch.getType().equals("group")) {
                    if (mMatch.getGenderRatio().equals("default") || mMatch.getGenderRatio().equals("mixed")) {
                        if (mMatch.isClosed()) {
                            holder.matchType.setText( mContext.getResources().getString(R.string.matching_closed));
                        } else {
                            holder.matchType.setText(mContext.getResources().getString(R.string.matching_open));
                        }
                    } else if (mMatch.getGenderRatio().equals("female_only")) {
                        if (mMatch.isClosed()) {
                            holder.matchType.setText(mContext.getResources().getString(R.string.matching_female_only_closed));
                        } else {
                            holder.matchType.setText( mContext.getResources().getString(R.string.matching_female_only));
                        }
                    } else if (mMatch.getGenderRatio().equals("male_only")) {
                        if (mMatch.isClosed()) {
                            holder.matchType.setText( mContext.getResources().getString(R.string.matching_male_only_closed));
                        } else {
                            holder.matchType.setText( mContext.getResources().getString(R.string.matching_male_only));
                        }
                    }
                } else if (mMatch.getType().equals("activity")) {
                    holder.matchType.setText(mContext.getResources().getString(R.string.matching_activity));
                } else if (mMatch.getType().equals("single")) {
                    holder.matchType.setText(mContext.getResources().getString(R.string.matching_single_date));
                } else {
                    holder.matchType.setText("");
                }
                // The grid is configured before addData, so it lays out with this bind's listener,
                // placeholder-click and join-icon settings.
                holder.extendedShowMatchUsersGrid.setMatchingActionListener(mMatchingActionListener);
                holder.extendedShowMatchUsersGrid.setAllowToClickOnPlaceholderItems(true);
                // The join icon is shown only for matches with at most 12 places; 13 or more hide
                // it.
                if (mMatch.getMaxUsers() > 12) {
                    holder.extendedShowMatchUsersGrid.setmShowJoinIcon(false);
                } else {
                    holder.extendedShowMatchUsersGrid.setmShowJoinIcon(true);
                }
                // Grid shape comes from the place count. Single matches always get one row of two.
                // Each listed group size maps to rows times columns equal to it: 30 gives 5 by 6
                // and 26 gives 2 by 13. Any count not listed, odd ones included, falls back to one
                // row of two.
                if (mMatch.getType().equals("single")) {
                    holder.extendedShowMatchUsersGrid.setRows(1);
                    holder.extendedShowMatchUsersGrid.setColumns(2);
                } else {
                    if (mMatch.getMaxUsers() == 32) {
                        holder.extendedShowMatchUsersGrid.setRows(4);
                        holder.extendedShowMatchUsersGrid.setColumns(8);
                    } else if (mMatch.getMaxUsers() == 30) {
                        holder.extendedShowMatchUsersGrid.setRows(5);
                        holder.extendedShowMatchUsersGrid.setColumns(6);
                    } else if (mMatch.getMaxUsers() == 28) {
                        holder.extendedShowMatchUsersGrid.setRows(4);
                        holder.extendedShowMatchUsersGrid.setColumns(7);
                    } else if (mMatch.getMaxUsers() == 26) {
                        holder.extendedShowMatchUsersGrid.setRows(2);
                        holder.extendedShowMatchUsersGrid.setColumns(13);
                    } else if (mMatch.getMaxUsers() == 24) {
                        holder.extendedShowMatchUsersGrid.setRows(4);
                        holder.extendedShowMatchUsersGrid.setColumns(6);
                    } else if (mMatch.getMaxUsers() == 22) {
                        holder.extendedShowMatchUsersGrid.setRows(2);
                        holder.extendedShowMatchUsersGrid.setColumns(11);
                    } else if (mMatch.getMaxUsers() == 20) {
                        holder.extendedShowMatchUsersGrid.setRows(4);
                        holder.extendedShowMatchUsersGrid.setColumns(5);
                    } else if (mMatch.getMaxUsers() == 18) {
                        holder.extendedShowMatchUsersGrid.setRows(3);
                        holder.extendedShowMatchUsersGrid.setColumns(6);
                    } else if (mMatch.getMaxUsers() == 16) {
                        holder.extendedShowMatchUsersGrid.setRows(4);
                        holder.extendedShowMatchUsersGrid.setColumns(4);
                    } else if (mMatch.getMaxUsers() == 14) {
                        holder.extendedShowMatchUsersGrid.setRows(2);
                        holder.extendedShowMatchUsersGrid.setColumns(7);
                    } else if (mMatch.getMaxUsers() == 12) {
                        holder.extendedShowMatchUsersGrid.setRows(3);
                        holder.extendedShowMatchUsersGrid.setColumns(4);
                    } else if (mMatch.getMaxUsers() == 10) {
                        holder.extendedShowMatchUsersGrid.setRows(2);
                        holder.extendedShowMatchUsersGrid.setColumns(5);
                    } else if (mMatch.getMaxUsers() == 8) {
                        holder.extendedShowMatchUsersGrid.setRows(2);
                        holder.extendedShowMatchUsersGrid.setColumns(4);
                    } else if (mMatch.getMaxUsers() == 6) {
                        holder.extendedShowMatchUsersGrid.setRows(2);
                        holder.extendedShowMatchUsersGrid.setColumns(3);
                    } else if (mMatch.getMaxUsers() == 4) {
                        holder.extendedShowMatchUsersGrid.setRows(1);
                        holder.extendedShowMatchUsersGrid.setColumns(4);
                    } else {
                        holder.extendedShowMatchUsersGrid.setRows(1);
                        holder.extendedShowMatchUsersGrid.setColumns(2);
                    }
                }
                // A null refresh listener is not passed on, so the grid keeps whatever listener it
                // had before.
                if(mRefreshListener != null) {
                    holder.extendedShowMatchUsersGrid.setmRefreshListener(mRefreshListener);
                }
                // addData loads the match into the grid and notifyDataSetChanged redraws it. The
                // status bar is then built from the same match.
                holder.extendedShowMatchUsersGrid.addData(mMatch);
                holder.extendedShowMatchUsersGrid.notifyDataSetChanged();
                holder.extendedShowMatchStatusBar.build(mMatch);
            }
            // The reservation line needs all three of a place, a reservation name and status
            // accepted. Otherwise the whole reservation layout is hidden, which also clears what a
            // recycled holder showed.
            if (viewType == ROW_TYPE_MATCH_LOCATION) {
                holder.extendedShowMatchReservationName.setText("");
                holder.matchDateTime.setText("");
                holder.matchLocationName.setText("");
                holder.matchLocationCity.setText("");
                if (mMatch.getPlace() != null && mMatch.getReservationName() != null && mMatch.getStatus().equals("accepted")) {
                    holder.extendedShowMatchReservationLayout.setVisibility(View.VISIBLE);
                    holder.extendedShowMatchReservationName.setText( BaseActivity.stringFormatter(mContext.getResources().getString(R.string.matching_place_reservation_name), mMatch.getReservationName()));
                } else {
                    holder.extendedShowMatchReservationLayout.setVisibility(View.GONE);
                }
                // Without a place, the name line shows the possible-places text filled with
                // mPossibleMatchPlaces. That count is 0 until GetNearbyPlacesTask finishes and
                // refreshes the adapter, which rebinds this row with the new number.
                holder.matchDateTime.setText(mSdfTime.format(mMatch.getDateTime()));
                if (mMatch.getPlace() != null) {
                    holder.matchLocationName.setText(mMatch.getPlace().getName());
                } else {
                    holder.matchLocationName.setText(BaseActivity.stringFormatter(mContext.getResources().getString(R.string.matching_possible_places), mPossibleMatchPlaces));
                }
                // The second line prefers the place's formatted address, then the city name. With
                // neither, it keeps the empty text set above.
                if (mMatch.getPlace() != null) {
                    holder.matchLocationCity.setText(mMatch.getPlace().getAddressFormatted());
                } else if (mMatch.getCity() != null) {
                    holder.matchLocationCity.setText(mMatch.getCity().getName());
                }
            }
            // A null or empty description hides the text view. Otherwise links in the text become
            // clickable, and giving links the view's default text color makes them look like the
            // surrounding text.
            if (viewType == ROW_TYPE_MATCH_DESCRIPTION) {
                holder.extendedShowMatchDescription.setText("");
                if (mMatch.getDescription() != null && !mMatch.getDescription().isEmpty()) {
                    holder.extendedShowMatchDescription.setText(mMatch.getDescription());
                    holder.extendedShowMatchDescription.setVisibility(View.VISIBLE);
                    holder.extendedShowMatchDescription.setMovementMethod(LinkMovementMethod.getInstance());
                    holder.extendedShowMatchDescription.setLinksClickable(true);
                    holder.extendedShowMatchDescription.setAutoLinkMask(Linkify.ALL);

                    int defaultTextColor = holder.extendedShowMatchDescription.getTextColors().getDefaultColor();
                    holder.extendedShowMatchDescription.setLinkTextColor(defaultTextColor);
                } else {
                    holder.extendedShowMatchDescription.setVisibility(View.GONE);
                }
                // Closed and open matches each get their own lock icon and label. Each chip in
                // this row opens the same dialog class built with its own int, and confirming that
                // dialog starts CreateEditMatchingActivity with trigger matching.
                if (mMatch.isClosed()) {
                    holder.extendedShowMatchOpenCloseTypeIcon.setImageResource(R.mipmap.ic_outline_lock_black_24);
                    holder.extendedShowMatchOpenCloseType.setText(mContext.getResources().getString(R.string.matching_details_closed));
                    holder.extendedShowMatchOpenCloseTypeContainer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MatchingCreateNewMatchingDialog dialog = new MatchingCreateNewMatchingDialog(getContext(), 1, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // OK
                                    Intent intent = new Intent(getContext(), CreateEditMatchingActivity.class);
                                    intent.putExtra("trigger", "matching");
                                    getContext().startActivity(intent);
                                }
                            });
                            dialog.create().show();
                        }
                    });
                } else {
                    holder.extendedShowMatchOpenCloseTypeIcon.setImageResource(R.mipmap.ic_outline_lock_open_black_24);
                    holder.extendedShowMatchOpenCloseType.setText(mContext.getResources().getString(R.string.matching_details_public));
                    holder.extendedShowMatchOpenCloseTypeContainer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MatchingCreateNewMatchingDialog dialog = new MatchingCreateNewMatchingDialog(getContext(), 0, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // OK
                                    Intent intent = new Intent(getContext(), CreateEditMatchingActivity.class);
                                    intent.putExtra("trigger", "matching");
                                    getContext().startActivity(intent);
                                }
                            });
                            dialog.create().show();
                        }
                    });
                }
                // The category chip and the joined-users chip share a slot. A non-empty category
                // shows the category and hides the count; otherwise the count is shown and the
                // category hidden.
                if (mMatch.getCategory() != null && !mMatch.getCategory().isEmpty()) {
                    // Show category
                    holder.extendedShowMatchJoinedUsersCountContainer.setVisibility(View.GONE);
                    holder.extendedShowMatchCategoryContainer.setVisibility(View.VISIBLE);
                    // Known categories, compared case-insensitively, map to an icon and a
                    // translated name. An unknown category shows the folder icon next to its raw
                    // text.
                    if ("outdoor".equalsIgnoreCase(mMatch.getCategory())) {
                        holder.extendedShowMatchCategoryIcon.setImageResource(R.mipmap.ic_oak_96);
                        holder.extendedShowMatchCategoryName.setText(R.string.category_outdoor_name);
                    } else if ("food_drink".equalsIgnoreCase(mMatch.getCategory())) {
                        holder.extendedShowMatchCategoryIcon.setImageResource(R.mipmap.ic_food_96);
                        holder.extendedShowMatchCategoryName.setText(R.string.category_food_drink_name);
                    } else if ("culture".equalsIgnoreCase(mMatch.getCategory())) {
                        holder.extendedShowMatchCategoryIcon.setImageResource(R.mipmap.ic_theatre_mask_96);
                        holder.extendedShowMatchCategoryName.setText(R.string.category_culture_name);
                    } else if ("virtual".equalsIgnoreCase(mMatch.getCategory())) {
                        holder.extendedShowMatchCategoryIcon.setImageResource(R.mipmap.ic_video_call_96);
                        holder.extendedShowMatchCategoryName.setText(R.string.category_virtual_name);
                    } else if ("other".equalsIgnoreCase(mMatch.getCategory())) {
                        holder.extendedShowMatchCategoryIcon.setImageResource(R.mipmap.ic_folder_96);
                        holder.extendedShowMatchCategoryName.setText(R.string.category_other_name);
                    } else {
                        holder.extendedShowMatchCategoryIcon.setImageResource(R.mipmap.ic_folder_96);
                        holder.extendedShowMatchCategoryName.setText(mMatch.getCategory());
                    }
                    holder.extendedShowMatchCategoryContainer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MatchingCreateNewMatchingDialog dialog = new MatchingCreateNewMatchingDialog(getContext(), 2, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // OK
                                    Intent intent = new Intent(getContext(), CreateEditMatchingActivity.class);
                                    intent.putExtra("trigger", "matching");
                                    getContext().startActivity(intent);
                                }
                            });
                            dialog.create().show();
                        }
                    });
                } else {
                    // Show joined users count
                    holder.extendedShowMatchCategoryContainer.setVisibility(View.GONE);
                    holder.extendedShowMatchJoinedUsersCountContainer.setVisibility(View.VISIBLE);
                    // The count text receives joined and maximum users, so 3 joined of 8 passes 3
                    // and 8. A missing joined list passes 0.
                    if (mMatch.getJoinedUsers() != null) {
                        holder.extendedShowMatchJoinedUsersCount.setText(BaseActivity.stringFormatter(mContext.getResources().getString(R.string.matching_details_remaining_users), mMatch.getJoinedUsers().size(), mMatch.getMaxUsers()));
                    } else {
                        holder.extendedShowMatchJoinedUsersCount.setText(BaseActivity.stringFormatter(mContext.getResources().getString(R.string.matching_details_remaining_users), 0, mMatch.getMaxUsers()));
                    }
                }
                // female_only and male_only have their own icon, text and dialog int, while mixed
                // and default share one. Any other ratio value sets nothing in this chip.
                if (mMatch.getGenderRatio().equals("female_only")) {
                    holder.extendedShowMatchGenderRatioIcon.setImageResource(R.mipmap.ic_female);
                    holder.extendedShowMatchGenderRatio.setText(mContext.getResources().getString(R.string.matching_details_gender_ratio_female_only));
                    holder.extendedShowMatchGenderRatioContainer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MatchingCreateNewMatchingDialog dialog = new MatchingCreateNewMatchingDialog(getContext(), 3, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // OK
                                    Intent intent = new Intent(getContext(), CreateEditMatchingActivity.class);
                                    intent.putExtra("trigger", "matching");
                                    getContext().startActivity(intent);
                                }
                            });
                            dialog.create().show();
                        }
                    });
                } else if (mMatch.getGenderRatio().equals("male_only")) {
                    holder.extendedShowMatchGenderRatioIcon.setImageResource(R.mipmap.ic_male);
                    holder.extendedShowMatchGenderRatio.setText(mContext.getResources().getString(R.string.matching_details_gender_ratio_male_only));
                    holder.extendedShowMatchGenderRatioContainer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MatchingCreateNewMatchingDialog dialog = new MatchingCreateNewMatchingDialog(getContext(), 4, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // OK
                                    Intent intent = new Intent(getContext(), CreateEditMatchingActivity.class);
                                    intent.putExtra("trigger", "matching");
                                    getContext().startActivity(intent);
                                }
                            });
                            dialog.create().show();
                        }
                    });
                } else if (mMatch.getGenderRatio().equals("mixed") || mMatch.getGenderRatio().equals("default")) {
                    holder.extendedShowMatchGenderRatioIcon.setImageResource(R.mipmap.ic_male_and_female_96);
                    holder.extendedShowMatchGenderRatio.setText(mContext.getResources().getString(R.string.matching_details_gender_ratio_default));
                    holder.extendedShowMatchGenderRatioContainer.setOnClickListener(view -> {
                        MatchingCreateNewMatchingDialog dialog = new MatchingCreateNewMatchingDialog(getContext(), 0, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // OK
                                Intent intent = new Intent(getContext(), CreateEditMatchingActivity.class);
                                intent.putExtra("trigger", "matching");
                                getContext().startActivity(intent);
                            }
                        });
                        dialog.create().show();
                    });
                }
            }
            // For open matches, group and activity types show the remaining number of places. Any
            // other type shows the first invited user's name, or an empty name when the match
            // lists none. An open match with no places left gets the no-remaining text.
            if (viewType == ROW_TYPE_MATCH_MAP) {
                String openStatus = mMatch.getStatus();
                if (openStatus.equals("open")) {
                    if (mMatch.getType().equals("group") || mMatch.getType().equals("activity")) {
                        if (mMatch.getRemainingUsers() > 0) {
                            holder.mExtendedShowMatchStatusCardView.setVisibility(View.VISIBLE);
                            holder.mExtendedShowMatchStatusCardView.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.color_extended_show_match_status_open));
                            holder.mExtendedShowMatchStatusIcon.setImageResource(R.mipmap.ic_people_black_24);
                            holder.mExtendedShowMatchStatusInfo.setText(BaseActivity.stringFormatter(mContext.getResources().getString(R.string.matching_status_open_info), mMatch.getRemainingUsers()));
                        } else {
                            holder.mExtendedShowMatchStatusCardView.setVisibility(View.VISIBLE);
                            holder.mExtendedShowMatchStatusCardView.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.color_extended_show_match_status_open));
                            holder.mExtendedShowMatchStatusIcon.setImageResource(R.mipmap.ic_people_black_24);
                            holder.mExtendedShowMatchStatusInfo.setText(mContext.getResources().getString(R.string.matching_status_open_no_remaining_users_info));
                        }
                    } else {
                        if (mMatch.getRemainingUsers() > 0) {
                            holder.mExtendedShowMatchStatusCardView.setVisibility(View.VISIBLE);
                            holder.mExtendedShowMatchStatusCardView.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.color_extended_show_match_status_open));
                            holder.mExtendedShowMatchStatusIcon.setImageResource(R.mipmap.ic_people_black_24);
                            // The name comes from the match's own invited list, not from the
                            // adapter's mInvitedUsersList, and each step is checked so that an
                            // empty or null list is handled.
                            if (mMatch.getInvitedUsers() != null && !mMatch.getInvitedUsers().isEmpty() && mMatch.getInvitedUsers().get(0) != null) {
                                holder.mExtendedShowMatchStatusInfo.setText(BaseActivity.stringFormatter(mContext.getResources().getString(R.string.matching_status_open_single_matching_info), mMatch.getInvitedUsers().get(0).getName()));
                            } else {
                                holder.mExtendedShowMatchStatusInfo.setText(BaseActivity.stringFormatter(mContext.getResources().getString(R.string.matching_status_open_single_matching_info), ""));
                            }
                        } else {
                            holder.mExtendedShowMatchStatusCardView.setVisibility(View.VISIBLE);
                            holder.mExtendedShowMatchStatusCardView.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.color_extended_show_match_status_open));
                            holder.mExtendedShowMatchStatusIcon.setImageResource(R.mipmap.ic_people_black_24);
                            holder.mExtendedShowMatchStatusInfo.setText(mContext.getResources().getString(R.string.matching_status_open_no_remaining_users_info));
                        }
                    }
                } else if (openStatus.equals("requested") || openStatus.equals("accepted")) {
                    holder.mExtendedShowMatchStatusCardView.setVisibility(View.VISIBLE);
                    holder.mExtendedShowMatchStatusCardView.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.color_extended_show_match_status_accepted));
                    holder.mExtendedShowMatchStatusIcon.setImageResource(R.mipmap.ic_round_check_black_24);
                    holder.mExtendedShowMatchStatusInfo.setText(BaseActivity.stringFormatter(mContext.getResources().getString(R.string.matching_status_accepted_info), mMatch.getRemainingUsers()));
                } else if (openStatus.equals("finished")) {
                    holder.mExtendedShowMatchStatusCardView.setVisibility(View.VISIBLE);
                    holder.mExtendedShowMatchStatusCardView.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.color_extended_show_match_status_finished));
                    holder.mExtendedShowMatchStatusIcon.setImageResource(R.mipmap.ic_round_check_black_24);
                    holder.mExtendedShowMatchStatusInfo.setText(BaseActivity.stringFormatter(mContext.getResources().getString(R.string.matching_status_finished_info), mMatch.getRemainingUsers()));
                } else if (openStatus.equals("not_take_place")) {
                    holder.mExtendedShowMatchStatusCardView.setVisibility(View.VISIBLE);
                    holder.mExtendedShowMatchStatusCardView.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.color_extended_show_match_status_not_take_place));
                    holder.mExtendedShowMatchStatusIcon.setImageResource(R.mipmap.ic_close_black_24dp);
                    holder.mExtendedShowMatchStatusInfo.setText(BaseActivity.stringFormatter(mContext.getResources().getString(R.string.matching_status_not_take_place_info), mMatch.getRemainingUsers()));
                } else if (openStatus.equals("deleted")) {
                    holder.mExtendedShowMatchStatusCardView.setVisibility(View.VISIBLE);
                    holder.mExtendedShowMatchStatusCardView.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.color_extended_show_match_status_deleted));
                    holder.mExtendedShowMatchStatusIcon.setImageResource(R.mipmap.ic_close_black_24dp);
                    holder.mExtendedShowMatchStatusInfo.setText(BaseActivity.stringFormatter(mContext.getResources().getString(R.string.matching_status_deleted_info), mMatch.getRemainingUsers()));
                }
                // Map
                holder.mExtendedShowMatchGoogleMaps.getMapAsync(googleMap -> {
                    // Runs once the map is ready, possibly after this bind has returned, using the
                    // match captured at bind time. A place with both coordinates non-zero gets one
                    // marker at zoom 15 and 56 dp of top padding. A zero in either coordinate
                    // counts as no place, and then nearby places for the match's city are loaded
                    // instead.
                    holder.mGoogleMap = googleMap;

                    if (mMatch.getPlace() != null && mMatch.getPlace().getLatitude() != 0 && mMatch.getPlace().getLongitude() != 0) {
                        holder.mGoogleMap.setPadding(
                                0,
                                BaseActivity.convertDpToPixel(56f, mContext),
                                0,
                                0);
                        holder.mGoogleMap.addMarker(new MarkerOptions().position(new LatLng(mMatch.getPlace().getLatitude(), mMatch.getPlace().getLongitude())).title(mMatch.getPlace().getName()));
                        holder.mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(mMatch.getPlace().getLatitude(), mMatch.getPlace().getLongitude()), 15f));
                        // With gestures and the toolbar off, the map stays a static preview. The
                        // marker listener returns true, which consumes marker taps, so the default
                        // info window and camera move do not happen.
                        holder.mGoogleMap.getUiSettings().setAllGesturesEnabled(false);
                        holder.mGoogleMap.getUiSettings().setMapToolbarEnabled(false);
                        holder.mGoogleMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
                            @Override
                            public boolean onMarkerClick(Marker marker) {
                                return true;
                            }
                        });
                    } else {
                        // GetNearbyPlacesTask(map) has to be called before executing, since
                        // onPostExecute draws on the map it stores. The match goes in as the task
                        // parameter.
                        GetNearbyPlacesTask getNearbyPlacesTask = new GetNearbyPlacesTask();
                        getNearbyPlacesTask.GetNearbyPlacesTask(holder.mGoogleMap);
                        getNearbyPlacesTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, mMatch);
                    }
                    // Map taps act only when the place has coordinates. Confirming the dialog
                    // opens the external maps app, provided it is installed and the place is still
                    // set.
                    holder.mGoogleMap.setOnMapClickListener(latLng -> {
                        if (mMatch.getPlace() != null && mMatch.getPlace().getLatitude() != 0 && mMatch.getPlace().getLongitude() != 0) {
                            new OpenMatchPlaceInMapsDialog(mContext, (dialog, which) -> {
                                // OK
                                if (isGoogleMapsInstalled(mContext) && mMatch.getPlace() != null) {
                                    openGoogleMapsWithLocation(mContext, mMatch.getPlace().getLatitude(), mMatch.getPlace().getLongitude(), mMatch);
                                }
                            }).create().show();
                        }
                    });
                });
                // Favorite icon
                if (!mMatch.isLiked()) {
                    // The star icon mirrors the match's liked flag at bind time; the click handler
                    // below keeps it in step afterwards.
                    holder.mExtendedShowMatchFavoriteButton.setImageResource(R.mipmap.ic_round_star_border_black_192);
                } else {
                    holder.mExtendedShowMatchFavoriteButton.setImageResource(R.mipmap.ic_round_star_black_192);
                }
                // Set all buttons to gray if match is over
                if ("finished".equalsIgnoreCase(mMatch.getStatus()) || "deleted".equalsIgnoreCase(mMatch.getStatus()) || "not_take_place".equalsIgnoreCase(mMatch.getStatus())) {
                    // Finished, deleted and not_take_place matches, compared case-insensitively,
                    // get grey button backgrounds and darker grey ripples.
                    int primaryColor = ContextCompat.getColor(mContext, R.color.button_grey);
                    holder.mExtendedShowMatchFavoriteButton.setBackgroundResource(R.drawable.round_corners_button_grey);
                    // Join button
                    holder.mExtendedShowMatchJoinButton.setBackgroundColor(primaryColor);
                    holder.mExtendedShowMatchJoinButton.setRippleColorResource(R.color.grey_800);
                    // Match deleted button
                    holder.mExtendedShowMatchMatchDeletedButton.setBackgroundColor(primaryColor);
                    holder.mExtendedShowMatchMatchDeletedButton.setRippleColorResource(R.color.grey_800);
                    // Match finished button
                    holder.mExtendedShowMatchMatchFinishedButton.setBackgroundColor(primaryColor);
                    holder.mExtendedShowMatchMatchFinishedButton.setRippleColorResource(R.color.grey_800);
                    // Group chat button
                    holder.mExtendedShowMatchStartGroupChatButton.setBackgroundColor(primaryColor);
                    holder.mExtendedShowMatchStartGroupChatButton.setRippleColorResource(R.color.grey_800);
                }
                // Favorite Action
                holder.mExtendedShowMatchFavoriteButton.setOnClickListener(view -> {
                    // The click flips the captured match's liked flag and icon at once, then sends
                    // the request in the background. The request is skipped if the adapter's
                    // mMatch field has been cleared, but the id sent belongs to the match captured
                    // at bind time. The server's answer never changes the icon.
                    if (mMatch.isLiked()) {
                        mMatch.setLiked(false);
                        holder.mExtendedShowMatchFavoriteButton.setImageResource(R.mipmap.ic_round_star_border_black_192);
                        if (this.mMatch != null) {
                            UnlikeMatchingTask unlikeMatchingTask = new UnlikeMatchingTask();
                            unlikeMatchingTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, mMatch.getId());
                        }
                    } else {
                        mMatch.setLiked(true);
                        holder.mExtendedShowMatchFavoriteButton.setImageResource(R.mipmap.ic_round_star_black_192);
                        if (this.mMatch != null) {
                            LikeMatchingTask likeMatchingTask = new LikeMatchingTask();
                            likeMatchingTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, mMatch.getId());
                        }
                    }
                });
                // User already joined match
                if (mMatch.isJoined()) {
                    // Exactly one action button is visible, chosen by priority: joined first, then
                    // finished or not_take_place, then deleted, then remaining places above 0, and
                    // the full button otherwise. A joined user of a finished match therefore sees
                    // the group-chat button.
                    holder.mExtendedShowMatchJoinButton.setVisibility(View.GONE);
                    holder.mExtendedShowMatchStartGroupChatButton.setVisibility(View.VISIBLE);
                    holder.mExtendedShowMatchMatchFinishedButton.setVisibility(View.GONE);
                    holder.mExtendedShowMatchMatchNoRemainingUsersButton.setVisibility(View.GONE);
                    holder.mExtendedShowMatchMatchDeletedButton.setVisibility(View.GONE);
                }
                // Match finished
                else if (mMatch.getStatus().equals("finished") || mMatch.getStatus().equals("not_take_place")) {
                    holder.mExtendedShowMatchJoinButton.setVisibility(View.GONE);
                    holder.mExtendedShowMatchStartGroupChatButton.setVisibility(View.GONE);
                    holder.mExtendedShowMatchMatchFinishedButton.setVisibility(View.VISIBLE);
                    holder.mExtendedShowMatchMatchNoRemainingUsersButton.setVisibility(View.GONE);
                    holder.mExtendedShowMatchMatchDeletedButton.setVisibility(View.GONE);
                }
                // Match deleted
                else if (mMatch.getStatus().equals("deleted")) {
                    holder.mExtendedShowMatchJoinButton.setVisibility(View.GONE);
                    holder.mExtendedShowMatchStartGroupChatButton.setVisibility(View.GONE);
                    holder.mExtendedShowMatchMatchFinishedButton.setVisibility(View.GONE);
                    holder.mExtendedShowMatchMatchNoRemainingUsersButton.setVisibility(View.GONE);
                    holder.mExtendedShowMatchMatchDeletedButton.setVisibility(View.VISIBLE);
                }
                // Match has remaining users
                else if (mMatch.getRemainingUsers() > 0) {
                    holder.mExtendedShowMatchJoinButton.setVisibility(View.VISIBLE);
                    holder.mExtendedShowMatchStartGroupChatButton.setVisibility(View.GONE);
                    holder.mExtendedShowMatchMatchFinishedButton.setVisibility(View.GONE);
                    holder.mExtendedShowMatchMatchNoRemainingUsersButton.setVisibility(View.GONE);
                    holder.mExtendedShowMatchMatchDeletedButton.setVisibility(View.GONE);
                } else {
                    holder.mExtendedShowMatchJoinButton.setVisibility(View.GONE);
                    holder.mExtendedShowMatchStartGroupChatButton.setVisibility(View.GONE);
                    holder.mExtendedShowMatchMatchFinishedButton.setVisibility(View.GONE);
                    holder.mExtendedShowMatchMatchNoRemainingUsersButton.setVisibility(View.VISIBLE);
                    holder.mExtendedShowMatchMatchDeletedButton.setVisibility(View.GONE);
                }
                // Join clicked
                holder.mExtendedShowMatchJoinButton.setOnClickListener(view -> {
                    // The listener is read at click time, so a listener set after binding still
                    // receives the join.
                    if (mMatchingActionListener != null) {
                        mMatchingActionListener.onJoinOrRequestAction(mMatch);
                    }
                });
                // Match deleted clicked
                holder.mExtendedShowMatchMatchDeletedButton.setOnClickListener(view -> {
                    // The deleted, finished and full buttons all open the same duplicate-or-create
                    // dialog.
                    openMatchingFinishedDuplicateDialog();
                });
                // Match finished clicked
                holder.mExtendedShowMatchMatchFinishedButton.setOnClickListener(view -> {
                    openMatchingFinishedDuplicateDialog();
                });
                // Match full clicked
                holder.mExtendedShowMatchMatchNoRemainingUsersButton.setOnClickListener(view -> {
                    openMatchingFinishedDuplicateDialog();
                });
                // Start group chat clicked
                holder.mExtendedShowMatchStartGroupChatButton.setOnClickListener(view -> {
                    // Opens the messenger for the match captured at bind time, not for the
                    // adapter's current field.
                    MessengerActivity.startMessengerActivity(mContext, mMatch);
                });
            }
        }
        // Invited users
        if (viewType == ROW_TYPE_MATCH_INVITED_USER) {
            // The cast requires that this section is laid out by a GridLayoutManager.
            GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) holder.view.getLayoutParams();
            // Margins alternate by position inside the section. Even positions get the margin on
            // the left and odd ones on the right, so position 0 is left and 1 is right. Both sides
            // are set each time, which clears the margin a recycled view had from the other
            // parity.
            int margin = Math.round(mContext.getResources().getDimension(R.dimen.list_item_margin_vertical));
            if (position % 2 == 0) {
                layoutParams.setMargins(margin, 0, 0, 0);
            } else {
                layoutParams.setMargins(0, 0, margin, 0);
            }
            holder.view.setLayoutParams(layoutParams);

            // The position indexes mInvitedUsersList directly, because the section has one row per
            // entry. A null entry skips everything below, leaving only the margins set.
            User user = mInvitedUsersList.get(position);
            if (user != null) {
                if (mParentWidth == 0) {
                    mParentWidth = holder.parent.getWidth();
                }
                if (mParentHeight == 0) {
                    mParentHeight = holder.parent.getHeight();
                }
                // The picture is cleared first, so a recycled card does not show the previous
                // user's image; it stays clear when the user has no picture.
                holder.mInvitedUserPicture.setImageResource(android.R.color.transparent);
                // Reset it first, in case new text is shorter
                holder.mInvitedUserInfos.setText("");
                holder.mInvitedUserInfos.setText(user.getName());
                // Online Status
                if (MainApplication.getAppConfig() != null && MainApplication.getAppConfig().isFeatureActive("online_status")) {
                    holder.mUserStatusOnline.setBackground(ContextCompat.getDrawable(mContext, R.drawable.stroke_oval_user_is_online));
                    if (user.isOnline()) {
                        holder.mUserStatusOnline.setVisibility(View.VISIBLE);
                    } else {
                        holder.mUserStatusOnline.setVisibility(View.GONE);
                    }
                } else {
                    holder.mUserStatusOnline.setVisibility(View.GONE);
                }
                // The star button sits on an oval in the user's primary text color and is tinted
                // with the primary color, both parsed from the user's palette.
                holder.mInvitedUserfavoriteUserButton.setBackground(createGradientDrawable(Color.parseColor(user.getColorPalette().getPrimaryTextColor()), 100));
                holder.mInvitedUserfavoriteUserButton.setColorFilter(Color.parseColor(user.getColorPalette().getPrimaryColor()));
                // Favorite image button
                if (!user.isBlurred()) {
                    if (!user.isLiked()) {
                        holder.mInvitedUserfavoriteUserButton.setImageResource(R.mipmap.ic_round_star_border_black_192);
                    } else {
                        holder.mInvitedUserfavoriteUserButton.setImageResource(R.mipmap.ic_round_star_black_192);
                    }
                    holder.mInvitedUserfavoriteUserButton.setVisibility(View.VISIBLE);
                    holder.mLockIcon.setVisibility(View.GONE);
                } else {
                    holder.mInvitedUserfavoriteUserButton.setImageResource(R.mipmap.ic_question_mark_100);
                    holder.mInvitedUserfavoriteUserButton.setVisibility(View.GONE);
                    holder.mLockIcon.setVisibility(View.VISIBLE);
                }
                holder.mInvitedUserfavoriteUserButton.setOnClickListener(view -> {
                    // The condition groups as (a premium current user) or (this user not blurred).
                    // Premium users may like anyone and others only unblurred users; everyone else
                    // goes to the premium purchase screen. The flag and icon change at once, and
                    // the user like or unlike request runs on the thread pool without its result
                    // being read.
                    if (MainApplication.getUser_2() != null && MainApplication.getUser_2().isPremium() || !user.isBlurred()) {
                        if (!user.isLiked()) {
                            user.setLiked(true);
                            holder.mInvitedUserfavoriteUserButton.setImageResource(R.mipmap.ic_round_star_black_192);
                            // The star likes the user, not the matching.
                            AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> new EndpointConnector().userLike(BaseActivity.getSessionKey(mContext), String.valueOf(user.getId())));
                        } else {
                            user.setLiked(false);
                            holder.mInvitedUserfavoriteUserButton.setImageResource(R.mipmap.ic_round_star_border_black_192);
                            AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> new EndpointConnector().userUnlike(BaseActivity.getSessionKey(mContext), String.valueOf(user.getId())));
                        }
                    } else {
                        FullscreenPremiumActivity.startBuyFullscreenPremiumActivity(mContext);
                    }
                });
                // Async image
                if (user.getPicture() != null) {
                    if (!user.isBlurred()) {
                        holder.mInvitedUserPicture.setImageURI(user.getPicture().getUrlMediumSquare());
                    } else {
                        blurPicture(holder.mInvitedUserPicture, user.getPicture().getUrlMediumSquare(), 13);
                    }
                }
                // Card taps follow the same premium-or-unblurred rule and open the user's profile
                // with the source matching_invited_users.
                holder.cardView.setOnClickListener(view -> {
                    if (MainApplication.getUser_2() != null && MainApplication.getUser_2().isPremium() || !user.isBlurred()) {
                        ExtendedUserProfileActivity.startExtendedUserProfileActivity(mContext, user.getId(), "matching_invited_users");
                    } else {
                        FullscreenPremiumActivity.startBuyFullscreenPremiumActivity(mContext);
                    }
                });
            }
        }
        /** Matching Banner Ad Check **/
        try {
            // Any exception while setting up the ad is caught and ignored, so a failing ad leaves
            // an empty row instead of breaking the bind. The row height is set to the adaptive
            // banner's height in pixels.
            if (viewType == ROW_TYPE_BANNER_AD && mShowAds) {
                holder.view.getLayoutParams().height = mAdSize.getHeightInPixels(mContext);
                if (holder.extendedShowMatchBannerAd == null) {
                    holder.extendedShowMatchBannerAd = new AdView(mContext);
                }
                // The unit id and size are set only while still missing, because an AdView accepts
                // each only once. A simulator run uses one fixed unit id and any other run uses
                // the other.
                if (holder.extendedShowMatchBannerAd.getAdUnitId() == null || holder.extendedShowMatchBannerAd.getAdUnitId().isEmpty()) {
                    String adUnit = "";
                    if (MainApplication.isSimulator()) {
                        adUnit = "ca-app-pub-3940256099942544/6300978111";
                    } else {
                        adUnit = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
                    }
                    holder.extendedShowMatchBannerAd.setAdUnitId(adUnit);
                }
                if (holder.extendedShowMatchBannerAd.getAdSize() == null) {
                    holder.extendedShowMatchBannerAd.setAdSize(mAdSize);
                }
                // A load starts only when none is running and no response has arrived yet, so
                // rebinding a recycled banner row keeps the ad it already loaded.
                if (!holder.extendedShowMatchBannerAd.isLoading()) {
                    if (holder.extendedShowMatchBannerAd.getResponseInfo() == null) {
                        holder.extendedShowMatchBannerAd.loadAd(mAdRequest);
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Shared by the deleted, finished and full buttons. Duplicate reads the adapter's mMatch when
     * pressed and passes its id as duplicateMatchId with trigger duplicate. The other button
     * starts a new matching with trigger matching.
     */
    public void openMatchingFinishedDuplicateDialog() {
        MatchingFinishedDuplicateDialog dialog = new MatchingFinishedDuplicateDialog(getContext(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Duplicate
                Intent intent = new Intent(getContext(), CreateEditMatchingActivity.class);
                intent.putExtra("duplicateMatchId", mMatch.getId());
                intent.putExtra("trigger", "duplicate");
                getContext().startActivity(intent);
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Create new
                Intent intent = new Intent(getContext(), CreateEditMatchingActivity.class);
                intent.putExtra("trigger", "matching");
                getContext().startActivity(intent);
            }
        });
        dialog.create().show();
    }

    /**
     * Builds an oval filled with the given color, used as the background of invited users' star
     * buttons.
     */
    public GradientDrawable createGradientDrawable(int color, int radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setShape(GradientDrawable.OVAL);
        return drawable;
    }

    public int getPossibleMatchPlaces() {
        return mPossibleMatchPlaces;
    }

    /**
     * Stores the count without refreshing, so callers must notify for the location row to show it.
     * GetNearbyPlacesTask writes the field directly and notifies only when the count changed.
     */
    public void setPossibleMatchPlaces(int mPossibleMatchPlaces) {
        this.mPossibleMatchPlaces = mPossibleMatchPlaces;
    }

    public RefreshListener getmRefreshListener() {
        return mRefreshListener;
    }

    /**
     * Passed to the member grid on each bind of the date-and-members row, and only when non-null.
     */
    public void setmRefreshListener(RefreshListener mRefreshListener) {
        this.mRefreshListener = mRefreshListener;
    }

    /**
     * Looks up the maps app by its package name. NameNotFoundException means it is absent, so the
     * answer is false.
     */
    public boolean isGoogleMapsInstalled(Context context) {
        try {
            context.getPackageManager().getApplicationInfo("com.google.android.apps.maps", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Builds a geo URI centred on the point, with zoom 16 and a query that repeats the coordinates
     * followed by the place name in parentheses. Uri.encode turns the comma into %2C but keeps the
     * parentheses, so lat 1.5, lng 2.5 and name Park give the query 1.5%2C2.5(Park). The match's
     * place must be non-null; the map-click path checks that before calling.
     */
    private void openGoogleMapsWithLocation(Context context, double lat, double lng, Match match) {
        if(match != null) {
            String label = "" + match.getPlace().getName();
            String uriBegin = "geo:" + lat + "," + lng;
            String query = lat + "," + lng + "(" + label + ")";
            String encodedQuery = Uri.encode(query);
            String uriString = uriBegin + "?q=" + encodedQuery + "&z=16";
            Uri uri = Uri.parse(uriString);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            context.startActivity(intent);
        }
    }

    /**
     * Blurs an image for non premium users
     **/
    private void blurPicture(SimpleDraweeView simpleDraweeView, String pictureUrl, int intensity) {
        // The request carries the blur post-processor, so Fresco blurs the decoded image before
        // display. Passing the old controller lets Fresco reuse it for the new request.
        ImageRequest blurredRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(pictureUrl))
                .setPostprocessor(new IterativeBoxBlurPostProcessor(intensity))
                .build();
        DraweeController mImageController = Fresco.newDraweeControllerBuilder().setImageRequest(blurredRequest).setOldController(simpleDraweeView.getController()).build();
        simpleDraweeView.setController(mImageController);
    }

    public MatchingActionListener getMatchingActionListener() {
        return mMatchingActionListener;
    }

    public void setMatchingActionListener(MatchingActionListener mMatchingActionListener) {
        this.mMatchingActionListener = mMatchingActionListener;
    }

    // Determine the screen width (less decorations) to use for the ad width.
    private AdSize getAdSize(Context context) {
        // Converts the screen width from pixels to dp, truncating, so 1080 px at density 2.625
        // gives 411 dp. It then asks for an anchored adaptive banner of that width in the current
        // orientation. The Activity cast means the context must be an Activity.
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;


        int adWidth = (int) (widthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth);
    }

    /**
     * Maps each row type to its layout. Any other value, including -1 from an unknown section,
     * gets the default list layout.
     */
    private int getLayoutRes(int viewType) {
        switch (viewType) {
            case ROW_TYPE_MATCH_MAP:
                return R.layout.extended_header_show_match_list_maps_row;
            case ROW_TYPE_MATCH:
                return R.layout.extended_header_show_match_list_row;
            case ROW_TYPE_MATCH_LOCATION:
                return R.layout.extended_header_show_match_list_location_row;
            case ROW_TYPE_MATCH_DESCRIPTION:
                return R.layout.extended_header_show_match_list_description_row;
            case ROW_TYPE_MATCH_INVITED_USER:
                return R.layout.listview_user_explore_row;
            case ROW_TYPE_MATCH_INVITED_USER_LOADING:
                return R.layout.extended_header_show_match_list_invited_user_loading_row;
            case ROW_TYPE_BOTTOM_SPACE:
                return R.layout.extended_header_show_match_list_bottom_space_row;
            case ROW_TYPE_BANNER_AD:
                return R.layout.extended_header_show_match_banner_ad_row;
            default:
                return R.layout.listview_default;
        }
    }

    /**
     * Holds only the title view; the context and view type handed in are not kept.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder {

        TextView headerText;

        public HeaderViewHolder(View itemView, Context context, int viewType) {
            super(itemView);
            headerText = (TextView) itemView.findViewById(R.id.extended_header_show_match_header_text);
        }
    }

    /**
     * One holder class serves every content row type. The constructor looks up only the views of
     * the type it was created for and leaves the rest null. Bind code may therefore touch a field
     * only under the same type check used here.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        View view;
        View parent;
        // Match Row
        LinearLayout matchDateLayout;
        TextView matchDateMonthDay;
        TextView matchDateWeekDay;
        TextView matchTitle;
        TextView matchType;
        MatchUserGridView extendedShowMatchUsersGrid;
        MatchStatusBar extendedShowMatchStatusBar;
        // Location Row
        LinearLayout extendedShowMatchReservationLayout;
        TextView extendedShowMatchReservationName;
        TextView matchDateTime;
        TextView matchLocationName;
        TextView matchLocationCity;
        // Description Row
        TextView extendedShowMatchDescription;
        LinearLayout extendedShowMatchOpenCloseTypeContainer;
        ImageView extendedShowMatchOpenCloseTypeIcon;
        TextView extendedShowMatchOpenCloseType;
        LinearLayout extendedShowMatchJoinedUsersCountContainer;
        TextView extendedShowMatchJoinedUsersCount;
        LinearLayout extendedShowMatchGenderRatioContainer;
        ImageView extendedShowMatchGenderRatioIcon;
        TextView extendedShowMatchGenderRatio;
        LinearLayout extendedShowMatchCategoryContainer;
        ImageView extendedShowMatchCategoryIcon;
        TextView extendedShowMatchCategoryName;
        FlexboxLayout extendedMatchTagsLayout;
        RecyclerView extendedShowMatchGooglePlaceSuggestionsList;

        // Extended Show Match Maps Row
        CardView mExtendedShowMatchStatusCardView;
        ImageView mExtendedShowMatchStatusIcon;
        TextView mExtendedShowMatchStatusInfo;
        SupportMapFragment mExtendedShowMatchGoogleMaps;
        /**
         * Filled when getMapAsync delivers the map, and null until then.
         */
        GoogleMap mGoogleMap;
        MaterialButton mExtendedShowMatchJoinButton;
        MaterialButton mExtendedShowMatchStartGroupChatButton;
        MaterialButton mExtendedShowMatchMatchFinishedButton;
        MaterialButton mExtendedShowMatchMatchNoRemainingUsersButton;
        MaterialButton mExtendedShowMatchMatchDeletedButton;
        ImageView mExtendedShowMatchFavoriteButton;

        // User Explore Row
        CardView cardView;
        SimpleDraweeView mInvitedUserPicture;
        TextView mInvitedUserInfos;
        ImageButton mInvitedUserfavoriteUserButton;
        ImageView mLockIcon;
        RelativeLayout mUserStatusOnline;

        RecyclerView.LayoutManager recyclerGoogleLocationsManager;
        RecyclerGoogleLocationsAdapter recyclerGoogleLocationsAdapter;

        FrameLayout extendedShowMatchBannerContainer;
        AdView extendedShowMatchBannerAd;

        /**
         * Keeps the item view and the parent; the parent is read later for its size in
         * invited-user rows.
         */
        public ViewHolder(View itemView, View parent, Context context, int viewType) {
            super(itemView);
            view = itemView;
            this.parent = parent;
            if (viewType == ROW_TYPE_MATCH) {
                matchDateLayout = (LinearLayout) itemView.findViewById(R.id.extended_show_match_date_layout);
                matchDateMonthDay = (TextView) itemView.findViewById(R.id.extended_show_match_date_month_day);
                matchDateWeekDay = (TextView) itemView.findViewById(R.id.extended_show_match_date_week_day);
                matchTitle = (TextView) itemView.findViewById(R.id.extended_show_match_title);
                matchType = (TextView) itemView.findViewById(R.id.extended_show_match_type);
                extendedShowMatchUsersGrid = (MatchUserGridView) itemView.findViewById(R.id.extended_show_match_users_grid);
                extendedShowMatchStatusBar = (MatchStatusBar) itemView.findViewById(R.id.extended_show_match_status_bar);
            }
            if (viewType == ROW_TYPE_MATCH_LOCATION) {
                extendedShowMatchReservationLayout = (LinearLayout) itemView.findViewById(R.id.extended_show_match_reservation_layout);
                extendedShowMatchReservationName = (TextView) itemView.findViewById(R.id.extended_show_match_reservation_name);
                matchDateTime = (TextView) itemView.findViewById(R.id.extended_show_match_date_time);
                matchLocationName = (TextView) itemView.findViewById(R.id.extended_show_match_location_name);
                matchLocationCity = (TextView) itemView.findViewById(R.id.extended_show_match_location_city);
            }
            if (viewType == ROW_TYPE_MATCH_DESCRIPTION) {
                extendedShowMatchDescription = (TextView) itemView.findViewById(R.id.extended_show_match_description);
                extendedShowMatchOpenCloseTypeContainer = (LinearLayout) itemView.findViewById(R.id.extended_show_match_open_close_type_container);
                extendedShowMatchOpenCloseTypeIcon = (ImageView) itemView.findViewById(R.id.extended_show_match_open_close_type_icon);
                extendedShowMatchOpenCloseType = (TextView) itemView.findViewById(R.id.extended_show_match_open_close_type);
                extendedShowMatchJoinedUsersCountContainer = (LinearLayout) itemView.findViewById(R.id.extended_show_match_joined_users_count_container);
                extendedShowMatchJoinedUsersCount = (TextView) itemView.findViewById(R.id.extended_show_match_joined_users_count);
                extendedShowMatchGenderRatioContainer = (LinearLayout) itemView.findViewById(R.id.extended_show_match_gender_ratio_container);
                extendedShowMatchGenderRatioIcon = (ImageView) itemView.findViewById(R.id.extended_show_match_gender_ratio_icon);
                extendedShowMatchGenderRatio = (TextView) itemView.findViewById(R.id.extended_show_match_gender_ratio);
                extendedShowMatchCategoryContainer = (LinearLayout) itemView.findViewById(R.id.extended_show_match_category_container);
                extendedShowMatchCategoryIcon = (ImageView) itemView.findViewById(R.id.extended_show_match_category_icon);
                extendedShowMatchCategoryName = (TextView) itemView.findViewById(R.id.extended_show_match_category_name);
            }
            if (viewType == ROW_TYPE_MATCH_MAP) {
                mExtendedShowMatchStatusCardView = (CardView) itemView.findViewById(R.id.extended_show_match_status_card_view);
                mExtendedShowMatchStatusIcon = (ImageView) itemView.findViewById(R.id.extended_show_match_status_icon);
                mExtendedShowMatchStatusInfo = (TextView) itemView.findViewById(R.id.extended_show_match_status_info);
                // The map fragment is looked up in the fragment manager, not inside the row, so
                // every map-row holder refers to the one fragment registered under this id.
                mExtendedShowMatchGoogleMaps = (SupportMapFragment) mSupportFragmentManager.findFragmentById(R.id.extended_show_match_google_maps);
                mExtendedShowMatchJoinButton = (MaterialButton) itemView.findViewById(R.id.extended_show_match_map_join_button);
                mExtendedShowMatchStartGroupChatButton = (MaterialButton) itemView.findViewById(R.id.extended_show_match_map_start_groupchat_button);
                mExtendedShowMatchMatchFinishedButton = (MaterialButton) itemView.findViewById(R.id.extended_show_match_map_match_finished_button);
                mExtendedShowMatchMatchNoRemainingUsersButton = (MaterialButton) itemView.findViewById(R.id.extended_show_match_map_match_no_remaining_users_button);
                mExtendedShowMatchMatchDeletedButton = (MaterialButton) itemView.findViewById(R.id.extended_show_match_map_match_deleted_button);
                mExtendedShowMatchFavoriteButton = (ImageView) itemView.findViewById(R.id.extended_show_match_map_like_icon);
            }
            if (viewType == ROW_TYPE_MATCH_INVITED_USER) {
                cardView = (CardView) itemView.findViewById(R.id.card_view);
                mInvitedUserPicture = (SimpleDraweeView) itemView.findViewById(R.id.image_user_picture);
                mInvitedUserInfos = (TextView) itemView.findViewById(R.id.text_user_name);
                mInvitedUserfavoriteUserButton = (ImageButton) itemView.findViewById(R.id.button_user_action);
                mLockIcon = (ImageView) itemView.findViewById(R.id.image_lock);
                mUserStatusOnline = (RelativeLayout) itemView.findViewById(R.id.container_user_status_online);
            }
            if(viewType == ROW_TYPE_BANNER_AD) {
                extendedShowMatchBannerContainer = (FrameLayout) itemView.findViewById(R.id.extended_header_user_profile_banner_container);
                // A fresh AdView is created and attached to the container here; the bind step
                // gives it a unit id and size and loads it.
                extendedShowMatchBannerAd = new AdView(mContext);
                extendedShowMatchBannerContainer.addView(extendedShowMatchBannerAd);
            }
        }
    }

    public class FooterViewHolder extends RecyclerView.ViewHolder {

        public FooterViewHolder(View itemView, Context context, int viewType) {
            super(itemView);
        }
    }


    /**
     * Get all possible matching locations
     **/
    private class GetNearbyPlacesTask extends AsyncTask<Match, Void, Object> {

        /**
         * The map is set through GetNearbyPlacesTask before execution, and the match is taken from
         * the parameters in doInBackground. Both are read later in onPostExecute on the main
         * thread.
         */
        GoogleMap mGoogleMap;
        Match mMatchTask;

        /**
         * Stores the map that onPostExecute draws on; call it before executeOnExecutor.
         */
        public void GetNearbyPlacesTask(GoogleMap googleMap) {
            mGoogleMap = googleMap;
        }

        /**
         * Requests places around the match's city centre within the city's radius, with each value
         * sent as a string. Any exception, such as a match without a city, is logged and yields
         * null, which onPostExecute ignores.
         */
        protected Object doInBackground(Match... match) {
            try {
                mMatchTask = match[0];
                EndpointConnector connector = new EndpointConnector();
                return connector.getNearbyPlaces(BaseActivity.getSessionKey(mContext), String.valueOf(mMatchTask.getCity().getLatitude()), String.valueOf(mMatchTask.getCity().getLongitude()), String.valueOf(mMatchTask.getCity().getRadius()));
            } catch (Exception e) {
                Log.d(TAG, "GetNearbyPlacesTask error: " + e.getMessage());
            }
            return null;
        }

        /**
         * A Places result adds one marker per place and centres the camera on the city at zoom
         * 11.1, with gestures and toolbar off and marker taps consumed. An EndpointError is only
         * logged, and other result types are ignored. Exceptions thrown in this step are
         * swallowed.
         */
        protected void onPostExecute(Object object) {
            if (object != null) {
                try {
                    if (object instanceof Places) {
                        Places places = (Places) object;
                        for (Place place : places) {
                            mGoogleMap.addMarker(new MarkerOptions().position(new LatLng(place.getLatitude(), place.getLongitude())).title(place.getName()));
                        }
                        mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(mMatchTask.getCity().getLatitude(), mMatchTask.getCity().getLongitude()), 11.1f));
                        mGoogleMap.getUiSettings().setAllGesturesEnabled(false);
                        mGoogleMap.getUiSettings().setMapToolbarEnabled(false);
                        mGoogleMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
                            @Override
                            public boolean onMarkerClick(Marker marker) {
                                return true;
                            }
                        });

                        // A new count is stored and the adapter refreshed so the location row's
                        // possible-places text updates. The refresh binds the map row again, which
                        // runs this task once more; that run finds the same count and stops there.
                        if (mPossibleMatchPlaces != places.size()) {
                            mPossibleMatchPlaces = places.size();
                            notifyDataSetChanged();
                        }
                    }
                    if (object instanceof EndpointError) {
                        EndpointError endpointError = (EndpointError) object;
                        Log.d(TAG, "GetNearbyPlacesTask error: " + endpointError.getMessage());
                    }
                } catch (Exception e) {
                }
            }
        }
    }


    /**
     * LikeMatchingTask
     **/
    private class LikeMatchingTask extends AsyncTask<Long, Void, Object> {

        /**
         * Sends a like for the matching whose id is passed to executeOnExecutor; nothing is
         * prepared before the request.
         */
        @Override
        protected void onPreExecute() {

        }

        /**
         * The single argument is the matching's id. An exception is logged and returns null, which
         * ends the task without any effect.
         */
        protected Object doInBackground(Long... id) {
            try {
                long picId = id[0];
                EndpointConnector connector = new EndpointConnector();
                return connector.matchingLike(BaseActivity.getSessionKey(mContext), String.valueOf(picId));
            } catch (Exception e) {
                Log.d(TAG, "LikeMatchingTask error: " + e.getMessage());
            }
            return null;
        }

        /**
         * Only a Match result counts as success. The analytics bundle is built from the adapter's
         * current mMatch, not from the returned match, and each field is added only when present,
         * so the id is added only when above 0. Then the field's match is marked liked, and a
         * dialog may offer to duplicate it or create a new one.
         */
        protected void onPostExecute(Object object) {
            if (object != null) {
                try {
                    if (object instanceof Match) {
                        Match match = (Match) object;
                        if (match != null) {
                            /** Analytics start **/
                            Bundle bundle = new Bundle();
                            bundle.putString("trigger", "matching");
                            if(mMatch != null) {
                                if (mMatch.getId() > 0) {
                                    bundle.putString("id", String.valueOf(mMatch.getId()));
                                }
                                if (mMatch.getTitle() != null && !mMatch.getTitle().isEmpty()) {
                                    bundle.putString("title", mMatch.getTitle());
                                }
                                if (mMatch.getGenderRatio() != null && !mMatch.getGenderRatio().isEmpty()) {
                                    bundle.putString("gender_ratio", mMatch.getGenderRatio());
                                }
                                if (mMatch.getMaxUsers() > 0) {
                                    bundle.putString("max_users", String.valueOf(mMatch.getMaxUsers()));
                                }
                                if (mMatch.getCategory() != null && !mMatch.getCategory().isEmpty()) {
                                    bundle.putString("category", mMatch.getCategory());
                                }
                                bundle.putString("doorman", mMatch.isDoorman() ? "true" : "false");
                                bundle.putString("closed", mMatch.isClosed() ? "true" : "false");
                                if (mMatch.getDateTimeFormattedEn() != null && !mMatch.getDateTimeFormattedEn().isEmpty()) {
                                    bundle.putString("date_time", mMatch.getDateTimeFormattedEn());
                                }
                                if (mMatch.getCity() != null && mMatch.getCity().getNameId() != null && !mMatch.getCity().getNameId().isEmpty()) {
                                    bundle.putString("city_id", mMatch.getCity().getNameId());
                                }
                                if (mMatch.getCity() != null && mMatch.getCity().getAreaId() != null && !mMatch.getCity().getAreaId().isEmpty()) {
                                    bundle.putString("area_id", mMatch.getCity().getAreaId());
                                }
                                if (mMatch.getJoinedUsers() != null) {
                                    bundle.putString("joined_users", String.valueOf(mMatch.getJoinedUsers().size()));
                                }
                                bundle.putString("invited_users", String.valueOf(mMatch.getTotalInvitedUsersCount()));
                            }
                            AppTracking.getInstanceFromBaseActivity(mContext).logEvent("matching_like", bundle);
                            /** Analytics end **/

                            // Set Liked
                            mMatch.setLiked(true);
                            // Full means the joined count equals max users, such as 8 of 8, and
                            // status finished, compared case-insensitively, also shows the dialog.
                            // Without a joined list no dialog appears.
                            if (mMatch != null && mMatch.getJoinedUsers() != null && ((mMatch.getMaxUsers() == mMatch.getJoinedUsers().size()) || "finished".equalsIgnoreCase(mMatch.getStatus()))) {
                                // Match Full - Show Dialog
                                MatchingLikedFullDuplicateDialog dialog = new MatchingLikedFullDuplicateDialog(getContext(), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Duplicate
                                        Intent intent = new Intent(getContext(), CreateEditMatchingActivity.class);
                                        // Reads mMatch when the button is pressed, which may be a
                                        // different match from the one liked if the adapter was
                                        // given another in between.
                                        intent.putExtra("duplicateMatchId", mMatch.getId());
                                        intent.putExtra("trigger", "duplicate");
                                        getContext().startActivity(intent);
                                    }
                                }, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Create new
                                        Intent intent = new Intent(getContext(), CreateEditMatchingActivity.class);
                                        intent.putExtra("trigger", "matching");
                                        getContext().startActivity(intent);
                                    }
                                });
                                dialog.create().show();
                            }
                        }
                    }
                    if (object instanceof EndpointError) {
                        EndpointError endpointError = (EndpointError) object;
                        Log.d(TAG, "LikeMatchingTask error: " + endpointError.getMessage());
                    }
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * UnlikeMatchingTask
     **/
    private class UnlikeMatchingTask extends AsyncTask<Long, Void, Object> {

        /**
         * Unliking sends the same kind of request and logs the same analytics fields under the
         * event matching_unlike. It changes no match state and shows no dialog, because the click
         * handler has already cleared the liked flag.
         */
        @Override
        protected void onPreExecute() {

        }

        protected Object doInBackground(Long... id) {
            try {
                long picId = id[0];
                EndpointConnector connector = new EndpointConnector();
                return connector.matchingUnlike(BaseActivity.getSessionKey(mContext), String.valueOf(picId));
            } catch (Exception e) {
                Log.d(TAG, "UnlikeMatchingTask error: " + e.getMessage());
            }
            return null;
        }

        /**
         * Errors arrive either as an EndpointError, which is logged, or as null from a thrown
         * exception, which is ignored. Neither reverts the icon set by the click.
         */
        protected void onPostExecute(Object object) {
            if (object != null) {
                try {
                    if (object instanceof Match) {
                        Match match = (Match) object;
                        if (match != null) {
                            /** Analytics start **/
                            Bundle bundle = new Bundle();
                            bundle.putString("trigger", "matching");
                            if(mMatch != null) {
                                if (mMatch.getId() > 0) {
                                    bundle.putString("id", String.valueOf(mMatch.getId()));
                                }
                                if (mMatch.getTitle() != null && !mMatch.getTitle().isEmpty()) {
                                    bundle.putString("title", mMatch.getTitle());
                                }
                                if (mMatch.getGenderRatio() != null && !mMatch.getGenderRatio().isEmpty()) {
                                    bundle.putString("gender_ratio", mMatch.getGenderRatio());
                                }
                                if (mMatch.getMaxUsers() > 0) {
                                    bundle.putString("max_users", String.valueOf(mMatch.getMaxUsers()));
                                }
                                if (mMatch.getCategory() != null && !mMatch.getCategory().isEmpty()) {
                                    bundle.putString("category", mMatch.getCategory());
                                }
                                bundle.putString("doorman", mMatch.isDoorman() ? "true" : "false");
                                bundle.putString("closed", mMatch.isClosed() ? "true" : "false");
                                if (mMatch.getDateTimeFormattedEn() != null && !mMatch.getDateTimeFormattedEn().isEmpty()) {
                                    bundle.putString("date_time", mMatch.getDateTimeFormattedEn());
                                }
                                if (mMatch.getCity() != null && mMatch.getCity().getNameId() != null && !mMatch.getCity().getNameId().isEmpty()) {
                                    bundle.putString("city_id", mMatch.getCity().getNameId());
                                }
                                if (mMatch.getCity() != null && mMatch.getCity().getAreaId() != null && !mMatch.getCity().getAreaId().isEmpty()) {
                                    bundle.putString("area_id", mMatch.getCity().getAreaId());
                                }
                                if (mMatch.getJoinedUsers() != null) {
                                    bundle.putString("joined_users", String.valueOf(mMatch.getJoinedUsers().size()));
                                }
                                bundle.putString("invited_users", String.valueOf(mMatch.getTotalInvitedUsersCount()));
                            }
                            AppTracking.getInstanceFromBaseActivity(mContext).logEvent("matching_unlike", bundle);
                            /** Analytics end **/
                        }
                    }
                    if (object instanceof EndpointError) {
                        EndpointError endpointError = (EndpointError) object;
                        Log.d(TAG, "UnlikeMatchingTask error: " + endpointError.getMessage());
                    }
                } catch (Exception e) {
                }
            }
        }
    }

}
