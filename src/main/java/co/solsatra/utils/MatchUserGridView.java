/*
 * Draws a match's participants as a grid of picture tiles. The caller gives a Match to addData,
 * sets any flags and listeners, then calls notifyDataSetChanged. That method picks a rows ×
 * columns shape, and buildViews fills one horizontal row after another: joined users first, then
 * invited preview users, then tinted empty cells. Each tile comes from createSimpleDraweeView, and
 * a tap opens a profile, fires an invite or join callback, or opens the match screen. The favorite
 * star flips the user's liked flag and starts one of the two AsyncTask inner classes, which log
 * analytics and may show a dialog.
 */
package co.solsatra.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;

import androidx.core.content.ContextCompat;

import co.solsatra.BaseActivity;
import co.solsatra.R;
import co.solsatra.dialog.AddUserToFavoriteSuccessfullyDialog;
import co.solsatra.endpoint.EndpointConnector;
import co.solsatra.endpoint.objects.EndpointError;
import co.solsatra.endpoint.Objects.Match;
import co.solsatra.endpoint.Objects.User;
import co.solsatra.favorites.FavoritesActivity;
import co.solsatra.listener.MatchingActionListener;
import co.solsatra.listener.RefreshListener;
import co.solsatra.match.ExtendedShowMatchActivity;
import co.solsatra.profile.ExtendedUserProfileActivity;
import co.solsatra.tracking.AppTracking;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

public class MatchUserGridView extends RelativeLayout {
    public final static String TAG = "MatchUserGridView";

    /**
     * Kept next to getContext() so the background tasks can read the session key, log tracking
     * events and start activities once a request finishes.
     */
    private Context mContext;
    /**
     * Set only by addData. buildViews and the layout choice read it, so it must be non-null before
     * notifyDataSetChanged is called.
     */
    Match mMatch;

    /**
     * Vertical container made in onCreate; buildViews appends one horizontal row to it for each
     * grid row.
     */
    LinearLayout mMainView;
    /**
     * Both start at 0. Unless both are positive, notifyDataSetChanged derives the shape from the
     * match's maximum user count instead.
     */
    int mRows;
    int mColumns;
    MatchingActionListener mMatchingActionListener;

    /**
     * Passed to the profile screen when a user tile is tapped; null or empty falls back to
     * "matching".
     */
    String mUserViewTrigger;

    public String getUserViewTrigger ()
    {
        return mUserViewTrigger;
    }

    public void setUserViewTrigger(String pUserViewTrigger)
    {
        mUserViewTrigger = pUserViewTrigger;
    }

    /**
     * When true, tapping an empty cell fires the invite or join callback instead of opening the
     * match.
     */
    boolean mAllowToClickOnPlaceholderItems;

    /**
     * Adds a tappable star to each tile that shows a user; cells without a user never get one.
     */
    boolean mShowFavoriteIcon;

    /**
     * Only hides or shows the checkmark on joined users' tiles; true by default.
     */
    boolean mShowJoinIcon = true;

    /**
     * Called right after each star tap, before the like or unlike request has returned.
     */
    RefreshListener mRefreshListener;

    /**
     * Lets a tap on an empty cell open the match screen, but only when placeholder clicks are not
     * allowed.
     */
    boolean mOpenMatch;

    /**
     * Each constructor stores the context and builds the root container, so the view stays empty
     * until data is added and notifyDataSetChanged runs.
     */
    public MatchUserGridView(Context context) {
        super(context);
        mContext = context;

        onCreate();
    }

    public MatchUserGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;

        onCreate();
    }

    public MatchUserGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;

        onCreate();
    }

    public MatchingActionListener getMatchingActionListener ()
    {
        return mMatchingActionListener;
    }

    public void setMatchingActionListener (MatchingActionListener listener)
    {
        mMatchingActionListener = listener;
    }

    /**
     * Clears any children and adds the full-size vertical container that rows are later placed in.
     */
    private void onCreate ()
    {
        removeAllViewsInLayout();

        mMainView = new LinearLayout(getContext());
        mMainView.setOrientation(LinearLayout.VERTICAL);
        mMainView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(mMainView);
    }

    /**
     * Rebuilds the grid from mMatch. Explicit rows and columns win when both are positive.
     * Otherwise the even maximum user counts from 2 to 32 map to fixed shapes: 26 users gives 13
     * rows of 2, and 12 gives 3 rows of 4. Any other count builds no rows.
     */
    public void notifyDataSetChanged ()
    {
        try
        {
            // Drops the previous rows so that repeated calls do not stack grids on top of each
            // other.
            mMainView.removeAllViewsInLayout();

            LinearLayout mainView = new LinearLayout(getContext());
            mainView.setOrientation(LinearLayout.VERTICAL);
            mainView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            addView(mainView);

            if ((getRows() > 0) && (getColumns() > 0))
            {
                buildViews(getRows(), getColumns());
            }
            else
            {
                if (mMatch.getMaxUsers() == 32)
                {
                    buildViews(8, 4);
                }
                else if (mMatch.getMaxUsers() == 30)
                {
                    buildViews(6, 5);
                }
                else if (mMatch.getMaxUsers() == 28)
                {
                    buildViews(7, 4);
                }
                else if (mMatch.getMaxUsers() == 26)
                {
                    buildViews(13, 2);
                }
                else if (mMatch.getMaxUsers() == 24)
                {
                    buildViews(6, 4);
                }
                else if (mMatch.getMaxUsers() == 22)
                {
                    buildViews(11, 2);
                }
                else if (mMatch.getMaxUsers() == 20)
                {
                    buildViews(5, 4);
                }
                else if (mMatch.getMaxUsers() == 18)
                {
                    buildViews(6, 3);
                }
                else if (mMatch.getMaxUsers() == 16)
                {
                    buildViews(4, 4);
                }
                else if (mMatch.getMaxUsers() == 14)
                {
                    buildViews(7, 2);
                }
                else if (mMatch.getMaxUsers() == 12)
                {
                    buildViews(3, 4);
                }
                else if (mMatch.getMaxUsers() == 10)
                {
                    buildViews(5, 2);
                }
                else if (mMatch.getMaxUsers() == 8)
                {
                    buildViews(4, 2);
                }
                else if (mMatch.getMaxUsers() == 6)
                {
                    buildViews(3, 2);
                }
                else if (mMatch.getMaxUsers() == 4)
                {
                    buildViews(2, 2);
                }
                else if (mMatch.getMaxUsers() == 2)
                {
                    buildViews(1, 2);
                }
            }
        }
        catch (Exception e)
        {
            // Any exception, for example when no match was added, stops the rebuild with only a
            // debug log; rows already added stay in place.
            Log.d(TAG, e.getMessage());
        }
    }


    /**
     * Fills rows × columns cells in row-major order from joined users followed by invited preview
     * users. Example with 3 joined, 1 invited and 4 rows of 2: indexes 0–2 are joined tiles, 3 is
     * the invited tile and 4–7 are placeholders. Users beyond rows × columns are not shown.
     */
    private void buildViews (int rows, int columns)
    {
        ArrayList<User> displayUsers = new ArrayList<User>();

        if (mMatch.getJoinedUsers() != null)
        {
            for (final User item : mMatch.getJoinedUsers())
            {
                // Marks the match's own User objects so createSimpleDraweeView can tell joined
                // tiles from invited ones; the flag stays set on them afterwards.
                item.setJoinedUser(true);

                displayUsers.add(item);
            }
        }

        if (mMatch.getInvitedPreviewUsers() != null)
        {
            for (final User item : mMatch.getInvitedPreviewUsers())
            {
                item.setInvitedUser(true);

                displayUsers.add(item);
            }
        }

        // Running cell number across all rows; it is also the position that picks a placeholder's
        // tint.
        int index = 0;

        for (int i=0; i < rows; i++)
        {
            // Arguments are height then width. Weight 1 gives each row an equal share of the
            // grid's height.
            LinearLayout horizontalLinearLayout = createLinearLayout(LinearLayout.HORIZONTAL, TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.MATCH_PARENT, 1.0f);
            mMainView.addView(horizontalLinearLayout);

            for (int j=0; j < columns; j++)
            {
                if (index < displayUsers.size())
                {
                    View view = createSimpleDraweeView(displayUsers.get(index), index);
                    if (view != null)
                    {
                        horizontalLinearLayout.addView(view);

                        // Captured as final so the click listener can open this user's profile.
                        final User clickedUser = displayUsers.get(index);

                        view.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (clickedUser != null)
                                {
                                    String userViewTrigger = "matching";
                                    if (getUserViewTrigger() != null && !getUserViewTrigger().isEmpty())
                                    {
                                        userViewTrigger = getUserViewTrigger();
                                    }
                                    ExtendedUserProfileActivity.startExtendedUserProfileActivity(getContext(), clickedUser.getId(), userViewTrigger);
                                }
                            }
                        });
                    }
                }
                else
                {
                    // No user for this cell, so an empty tinted tile with an add icon is built.
                    View view = createSimpleDraweeView (null, index);
                    if (view != null)
                    {
                        horizontalLinearLayout.addView(view);

                        view.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // With placeholder clicks allowed, a joined match asks for an
                                // invite and an unjoined one asks to join or request. Otherwise
                                // the match screen opens only if mOpenMatch is set.
                                if ((mMatch != null) && (isAllowToClickOnPlaceholderItems()))
                                {
                                    if (mMatch.isJoined())
                                    {
                                        if (mMatchingActionListener != null)
                                        {
                                            mMatchingActionListener.onInviteAction(mMatch);
                                        }
                                    }
                                    else
                                    {
                                        if (mMatchingActionListener != null)
                                        {
                                            mMatchingActionListener.onJoinOrRequestAction(mMatch);
                                        }
                                    }
                                }
                                else if ((mMatch != null) && (ismOpenMatch()))
                                {
                                    ExtendedShowMatchActivity.startExtendedShowMatchActivity(getContext(), mMatch.getId(), "unknown");
                                }
                            }
                        });
                    }

                }
                // Advances for every cell, filled or empty, so the position passed to
                // createSimpleDraweeView keeps counting across rows.
                index++;
            }

        }
    }

    /**
     * Builds one row layout. TableLayout.LayoutParams takes width first, so the height and width
     * arguments swap places on the way in.
     */
    private LinearLayout createLinearLayout (int orientation, int height, int width, float weight)
    {
        LinearLayout horizontalLinearLayout = new LinearLayout(getContext());
        horizontalLinearLayout.setOrientation(orientation);
        horizontalLinearLayout.setLayoutParams(new TableLayout.LayoutParams(width, height, weight));

        return horizontalLinearLayout;
    }

    /**
     * Returns one cell: a RelativeLayout stacking the user picture, an invited overlay, a
     * checkmark, an add icon and, optionally, a favorite star. Which layers are visible depends on
     * whether the user is null, joined or invited. A user with neither flag shows only the
     * picture.
     */
    private View createSimpleDraweeView (final User user, int position)
    {
        RelativeLayout viewContainer = new RelativeLayout(getContext());
        // Weight 1 makes the cells in a row share its width equally.
        viewContainer.setLayoutParams(new TableLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f));

        SimpleDraweeView simpleDraweeView = new SimpleDraweeView(getContext());
        simpleDraweeView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        simpleDraweeView.getHierarchy().setPlaceholderImage(R.drawable.user_picture_placeholder_rectangle);
        simpleDraweeView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);

        viewContainer.addView(simpleDraweeView);

        // Hidden overlay that covers the picture with a translucent match color for invited users.
        final SimpleDraweeView invitedSimpleDraweeView = new SimpleDraweeView(getContext());
        invitedSimpleDraweeView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        invitedSimpleDraweeView.getHierarchy().setPlaceholderImage(R.drawable.user_picture_placeholder_rectangle);
        invitedSimpleDraweeView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
        invitedSimpleDraweeView.setVisibility(View.INVISIBLE);

        viewContainer.addView(invitedSimpleDraweeView);

        // Checkmark for joined users: 32 dp square with 8 dp margins and padding, pinned to the
        // bottom-right corner.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(BaseActivity.convertDpToPixel(32, getContext()), BaseActivity.convertDpToPixel(32, getContext()));
        lp.setMargins(BaseActivity.convertDpToPixel(8, getContext()), BaseActivity.convertDpToPixel(8, getContext()), BaseActivity.convertDpToPixel(8, getContext()), BaseActivity.convertDpToPixel(8, getContext()));
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        final ImageView joinedIcon = new ImageView(getContext());
        joinedIcon.setLayoutParams(lp);
        joinedIcon.setBackgroundResource(R.drawable.oval_icon_background_white);
        joinedIcon.setImageResource(R.mipmap.ic_checkmark);
        joinedIcon.setColorFilter(ContextCompat.getColor(getContext(), R.color.color_accent));
        joinedIcon.setVisibility(View.INVISIBLE);
        joinedIcon.setPadding(BaseActivity.convertDpToPixel(8, getContext()), BaseActivity.convertDpToPixel(8, getContext()), BaseActivity.convertDpToPixel(8, getContext()), BaseActivity.convertDpToPixel(8, getContext()));

        viewContainer.addView(joinedIcon);

        // Add icon for empty cells, placed at the same spot as the checkmark; at most one of the
        // two is made visible.
        RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(BaseActivity.convertDpToPixel(32, getContext()), BaseActivity.convertDpToPixel(32, getContext()));
        lp2.setMargins(BaseActivity.convertDpToPixel(8, getContext()), BaseActivity.convertDpToPixel(8, getContext()), BaseActivity.convertDpToPixel(8, getContext()), BaseActivity.convertDpToPixel(8, getContext()));
        lp2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        lp2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        final ImageView addIcon = new ImageView(getContext());
        addIcon.setLayoutParams(lp2);
        addIcon.setImageResource(R.mipmap.ic_add_circle_white_24dp);
        // setImageAlpha takes 0–255, so 100 draws the icon partly transparent.
        addIcon.setImageAlpha(100);
        addIcon.setVisibility(View.INVISIBLE);

        viewContainer.addView(addIcon);

        // Added after the other icons, so the star sits on top at the bottom-right: 30 dp with 5
        // dp right and bottom margins.
        if ((ismShowFavoriteIcon()) && (user != null))
        {
            RelativeLayout.LayoutParams lp3 = new RelativeLayout.LayoutParams(BaseActivity.convertDpToPixel(30, getContext()), BaseActivity.convertDpToPixel(30, getContext()));
            lp3.setMargins(0, 0, BaseActivity.convertDpToPixel(5, getContext()), BaseActivity.convertDpToPixel(5, getContext()));
            lp3.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            lp3.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

            final ImageView matchUserGridItemFavoriteIcon = new ImageView(getContext());
            matchUserGridItemFavoriteIcon.setLayoutParams(lp3);

            if (!user.isLiked())
            {
                matchUserGridItemFavoriteIcon.setImageResource(R.mipmap.ic_round_star_border_black_192);
            }
            else
            {
                matchUserGridItemFavoriteIcon.setImageResource(R.mipmap.ic_round_star_black_192);
            }
            matchUserGridItemFavoriteIcon.setColorFilter(Color.WHITE);

            matchUserGridItemFavoriteIcon.setVisibility(View.VISIBLE);

            viewContainer.addView(matchUserGridItemFavoriteIcon);

            matchUserGridItemFavoriteIcon.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The liked flag and the star image change at once. The request then runs on
                    // the shared thread pool with the user's id.
                    if (user.isLiked())
                    {
                        user.setLiked(false);
                        matchUserGridItemFavoriteIcon.setImageResource(R.mipmap.ic_round_star_border_black_192);

                        new DeleteFavoriteTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, user.getId());
                    }
                    else
                    {
                        user.setLiked(true);
                        matchUserGridItemFavoriteIcon.setImageResource(R.mipmap.ic_round_star_black_192);

                        new AddUserToFavoriteViewTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, user.getId());
                    }

                    if (mRefreshListener != null)
                    {
                        mRefreshListener.onRefresh();
                    }
                }
            });
        }

        if (user != null)
        {
            if (user.getPicture() != null)
            {
                // Two-player matches load the medium square picture; all other sizes load the
                // small one.
                if (mMatch.getMaxUsers() == 2)
                {
                    simpleDraweeView.setImageURI(user.getPicture().getUrlMediumSquare());
                }
                else
                {
                    simpleDraweeView.setImageURI(user.getPicture().getUrlSmallSquare());
                }
            }

            // Joined wins over invited if both flags are set.
            if (user.isJoinedUser())
            {
                if (ismShowJoinIcon())
                {
                    joinedIcon.setVisibility(View.VISIBLE);
                }
                addIcon.setVisibility(View.INVISIBLE);
                invitedSimpleDraweeView.setVisibility(View.INVISIBLE);
            }
            else if (user.isInvitedUser())
            {
                GradientDrawable gd = new GradientDrawable();
                gd.setShape(GradientDrawable.RECTANGLE);

                // Keeps the RGB bits of the palette's primary color and prefixes alpha A0 to form
                // #AARRGGBB. Example: #FF3366 parses to 0xFFFF3366, masks to 0xFF3366 and formats
                // as FF3366, giving #A0FF3366.
                gd.setColor(Color.parseColor("#A0" + String.format("%06X", (0xFFFFFF & Color.parseColor(mMatch.getColorPalette().getPrimaryColor())))));

                invitedSimpleDraweeView.getHierarchy().setPlaceholderImage(gd);

                joinedIcon.setVisibility(View.INVISIBLE);
                addIcon.setVisibility(View.INVISIBLE);
                invitedSimpleDraweeView.setVisibility(View.VISIBLE);
            }
        }
        else
        {
            GradientDrawable gd = new GradientDrawable();
            gd.setShape(GradientDrawable.RECTANGLE);

            // Same color build, but the alpha prefix comes from getColorBrightness, so
            // neighbouring empty cells get different opacities. Example: position 8 gives "#8C",
            // so primary #336699 becomes #8C336699.
            gd.setColor(Color.parseColor(getColorBrightness(position) +  String.format("%06X", (0xFFFFFF & Color.parseColor(mMatch.getColorPalette().getPrimaryColor())))));

            simpleDraweeView.getHierarchy().setPlaceholderImage(gd);

            joinedIcon.setVisibility(View.INVISIBLE);
            addIcon.setVisibility(View.VISIBLE);

            invitedSimpleDraweeView.setVisibility(View.INVISIBLE);
        }

        return viewContainer;
    }

    /**
     * Picks an alpha prefix from position modulo 7 for positions 0 to 34: 0, 7 and 14 give "#CC",
     * and 6 and 13 give "#80". Any other position returns an empty string.
     */
    private String getColorBrightness (int position)
    {
        String result = "";

        if ((position == 0) || (position == 7) || (position == 14) || (position == 21) || (position == 28))
        {
            result = "#CC";
        }
        else if ((position == 1) || (position == 8) || (position == 15) || (position == 22) || (position == 29))
        {
            result = "#8C";
        }
        else if ((position == 2) || (position == 9) || (position == 16) || (position == 23) || (position == 30))
        {
            result = "#A6";
        }
        else if ((position == 3) || (position == 10) || (position == 17) || (position == 24) || (position == 31))
        {
            result = "#B3";
        }
        else if ((position == 4) || (position == 11) || (position == 18) || (position == 25) || (position == 32))
        {
            result = "#99";
        }
        else if ((position == 5) || (position == 12) || (position == 19) || (position == 26) || (position == 33))
        {
            result = "#BF";
        }
        else if ((position == 6) || (position == 13) || (position == 20) || (position == 27) || (position == 34))
        {
            result = "#80";
        }

        return result;
    }

    /**
     * Sends a like for one user id off the main thread; onPostExecute then handles a returned User
     * or EndpointError.
     */
    private class AddUserToFavoriteViewTask extends AsyncTask<Long, Void, Object>
    {

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Object doInBackground(Long... userId) {
            try
            {
                // Only the first id is used. An empty argument array throws, is caught below, and
                // the task returns null.
                long currentUserId = userId[0];

                // execute the query
                EndpointConnector connector = new EndpointConnector();
                return connector.userLike(BaseActivity.getSessionKey(mContext), String.valueOf(currentUserId));
            }
            catch (Exception e)
            {
                Log.d(TAG, "AddUserToFavoriteViewTask error: " + e.getMessage());
            }

            return null;
        }

        @Override
        protected void onPostExecute(Object result) {
            // A null result, whether from the caught exception or from the connector, does
            // nothing.
            if (result != null)
            {
                try
                {
                    if (result instanceof User) {

                        User user = (User)result;

                        if (user != null)
                        {
                            // Gender and age are added only when present (age above 0); the
                            // trigger is always "matching".
                            Bundle bundle = new Bundle();
                            if ((user != null) && (user.getGender() != null))
                            {
                                bundle.putString("gender", user.getGender());
                            }
                            if ((user != null) && (user.getAge() > 0))
                            {
                                bundle.putString("age", String.valueOf(user.getAge()));
                            }
                            bundle.putString("trigger", "matching");
                            AppTracking.getInstanceFromBaseActivity(mContext).logEvent("user_like", bundle);

                            // The dialog shows only while the stored timestamp is before the
                            // current time. Its second button calls setLikedUserDialogTimestamp,
                            // which sets that stored value.
                            if (BaseActivity.getLikedUserDialogTimestamp(mContext) < System.currentTimeMillis())
                            {
                                new AddUserToFavoriteSuccessfullyDialog(getContext(), user, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int whichButton) {
                                        // The first button opens the favorites screen.
                                        Intent mainIntent = new Intent(getContext(), FavoritesActivity.class);
                                        mContext.startActivity(mainIntent);
                                    }
                                }, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int whichButton) {
                                        BaseActivity.setLikedUserDialogTimestamp(mContext);
                                    }
                                }).create().show();
                            }
                        }
                    }
                    // Error results are only logged; the star keeps the state it was switched to.
                    if (result instanceof EndpointError)
                    {
                        EndpointError error = (EndpointError) result;
                        Log.d(TAG, "AddUserToFavoriteViewTask error: " + error.getMessage());
                    }
                }
                catch (Exception e)
                {

                }
            }
        }
    }

    public int getRows ()
    {
        return mRows;
    }

    public void setRows (int rows)
    {
        mRows = rows;
    }

    public int getColumns ()
    {
        return mColumns;
    }

    public void setColumns (int columns)
    {
        mColumns = columns;
    }

    public Match getData ()
    {
        return mMatch;
    }

    /**
     * Replaces the match but does not redraw anything; call notifyDataSetChanged afterwards.
     */
    public void addData (Match match)
    {
        mMatch = match;
    }

    public boolean isAllowToClickOnPlaceholderItems ()
    {
        return mAllowToClickOnPlaceholderItems;
    }

    public void setAllowToClickOnPlaceholderItems (boolean status)
    {
        mAllowToClickOnPlaceholderItems = status;
    }

    public RefreshListener getmRefreshListener() {
        return mRefreshListener;
    }

    public void setmRefreshListener(RefreshListener mRefreshListener) {
        this.mRefreshListener = mRefreshListener;
    }

    public boolean ismShowFavoriteIcon() {
        return mShowFavoriteIcon;
    }

    public void setShowFavoriteIcon(boolean mShowFavoriteIcon) {
        this.mShowFavoriteIcon = mShowFavoriteIcon;
    }

    public boolean ismShowJoinIcon() {
        return mShowJoinIcon;
    }

    public void setmShowJoinIcon(boolean mShowJoinIcon) {
        this.mShowJoinIcon = mShowJoinIcon;
    }

    public boolean ismOpenMatch() {
        return mOpenMatch;
    }

    public void setmOpenMatch(boolean mOpenMatch) {
        this.mOpenMatch = mOpenMatch;
    }

    /**
     * Unlike counterpart of the like task: same id handling and null checks. It logs a user_unlike
     * event with no trigger and shows no dialog.
     */
    private class DeleteFavoriteTask extends AsyncTask<Long, Void, Object>
    {

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Object doInBackground(Long... userId) {
            try
            {
                long currentUserId = userId[0];

                // execute the query
                EndpointConnector connector = new EndpointConnector();
                return connector.userUnlike(BaseActivity.getSessionKey(mContext), String.valueOf(currentUserId));
            }
            catch (Exception e)
            {
                Log.d(TAG, "DeleteFavoriteTask error: " + e.getMessage());
            }

            return null;
        }

        @Override
        protected void onPostExecute(Object result) {
            if (result != null)
            {
                try
                {
                    if (result instanceof User) {

                        User user = (User)result;

                        if (user != null)
                        {
                            Bundle bundle = new Bundle();
                            if ((user != null) && (user.getGender() != null))
                            {
                                bundle.putString("gender", user.getGender());
                            }
                            if ((user != null) && (user.getAge() > 0))
                            {
                                bundle.putString("age", String.valueOf(user.getAge()));
                            }
                            AppTracking.getInstanceFromBaseActivity(mContext).logEvent("user_unlike", bundle);
                        }
                    }
                    // Errors are only logged, as in the like task.
                    if (result instanceof EndpointError)
                    {
                        EndpointError error = (EndpointError) result;
                        Log.d(TAG, "DeleteFavoriteTask error: " + error.getMessage());
                    }
                }
                catch (Exception e)
                {

                }
            }
        }
    }
}
