/*
 * Feeds a RecyclerView with a mixed list of MatchFeed items: section headers, plain match rows,
 * rows for joined and finished matches, and invitation rows. getItemViewType turns each item's
 * numeric feed type into one of the ROW_TYPE constants. onCreateViewHolder inflates the layout for
 * that type, and the ViewHolder looks up only that layout's views. onBindViewHolder clears and
 * refills those views and attaches click and popup-menu handlers, which open match screens or
 * start AsyncTasks that call EndpointConnector to redeem, hide or send a message. The tasks'
 * onPostExecute steps run on the main thread, edit the shared mDataset, then refresh through
 * notifyDataSetChanged or the HideInviteListener.
 */
package co.solsatra.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import co.solsatra.BaseActivity;
import co.solsatra.R;
import co.solsatra.application.MainApplication;
import co.solsatra.dialog.HideMatchWithReasonDialog;
import co.solsatra.dialog.HideMatchingDialog;
import co.solsatra.dialog.MatchFeedRejectInvitationDialog;
import co.solsatra.endpoint.EndpointConnector;
import co.solsatra.endpoint.objects.EndpointError;
import co.solsatra.endpoint.Objects.Match;
import co.solsatra.endpoint.Objects.MatchFeed;
import co.solsatra.endpoint.Objects.MatchInvite;
import co.solsatra.endpoint.Objects.User;
import co.solsatra.endpoint.Objects.UserHorizontalObject;
import co.solsatra.listener.AnimationEndListener;
import co.solsatra.listener.RefreshListener;
import co.solsatra.matching.CreateEditMatchingActivity;
import co.solsatra.match.CreateSingleMatchActivity;
import co.solsatra.match.ExtendedShowMatchActivity;
import co.solsatra.premium.BuyPremiumActivity;
import co.solsatra.premium.fullscreen.FullscreenPremiumActivity;
import co.solsatra.tracking.AppTracking;
import co.solsatra.utils.MatchUserGridView;
import co.solsatra.utils.UserHorizontalListingView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.postprocessors.IterativeBoxBlurPostProcessor;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MyMatchingRecyclerAdapter extends RecyclerView.Adapter<MyMatchingRecyclerAdapter.ViewHolder> {

    /************************************************************************
     * LOGGING
     ************************************************************************/
    private static final String TAG = "MyMatchingRecyclerAdapter";

    /************************************************************************
     * ATTRIBUTES
     ************************************************************************/
    Context mContext;
    /**
     * Backing list shared by binding and by the hide tasks, which remove entries from it after
     * their endpoint calls. Indexes in it are the adapter positions, so every change must be
     * followed by a notify call for the RecyclerView to stay in step with it.
     */
    ArrayList<MatchFeed> mDataset;
    /**
     * When set, HideMatchInvite hands the hidden invite to this listener instead of calling
     * notifyDataSetChanged itself, so the listener's owner must refresh the list; by then the
     * entry has already been removed from mDataset.
     */
    HideInviteListener mHideInviteListener;

    public HideInviteListener getHideInviteListener() {
        return mHideInviteListener;
    }

    public void setHideInviteListener(HideInviteListener hideInviteListener) {
        mHideInviteListener = hideInviteListener;
    }

    /**
     * Formatters built once in the constructor with the default locale and reused on every bind.
     * Pattern dd gives a two-digit day of month, EE a short weekday name, HH:mm a 24-hour time and
     * EEEE, dd. MMM a full weekday with day and short month. SimpleDateFormat keeps internal
     * state, so these belong to the main thread, where binding happens.
     */
    SimpleDateFormat mSdfMonthDay;
    SimpleDateFormat mSdfWeekDay;
    SimpleDateFormat mSdfTime;
    /**
     * View type ids handed to the RecyclerView. They are not the same numbers as
     * MatchFeed.getType(), and getItemViewType translates between them: feed type 3 becomes
     * ROW_TYPE_MATCH_INVITE (2), and feed type 1 becomes ROW_TYPE_HEADER (4).
     */
    public static final int ROW_TYPE_MATCH = 0;
    public static final int ROW_TYPE_MATCH_JOINED = 1;
    public static final int ROW_TYPE_MATCH_FINISHED = 3;
    public static final int ROW_TYPE_MATCH_INVITE = 2;
    public static final int ROW_TYPE_HEADER = 4;
    SimpleDateFormat mSdfWeekDayName;
    /**
     * Needed by the reject entry of the single-invite popup menu; while it is null that menu entry
     * does nothing.
     */
    RefreshListener mRefreshListener;

    /**
     * Holds the views of whichever layout it was created for. Only that layout's fields are looked
     * up and all others stay null, so onBindViewHolder may touch only the fields that belong to
     * the row type. Joined and finished rows share one layout and therefore one set of fields.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        View view;

        public ViewHolder(View v, Context context, int viewType) {
            super(v);
            this.view = v;

            // Each branch returns right after its lookups, so no layout is searched for another
            // layout's ids. A view type matched by no branch, such as the -1 from getItemViewType,
            // leaves every field null.
            if (viewType == ROW_TYPE_HEADER) {
                this.matchFeedHeaderText = (TextView) v.findViewById(R.id.match_feed_header_text);
                this.matchFeedSubHeaderText = (TextView) v.findViewById(R.id.match_feed_sub_header_text);
                this.matchFeedHeaderTextLayout = (RelativeLayout) v.findViewById(R.id.match_feed_header_text_layout);
                return;
            }

            // Invite rows also keep the redeem progress overlay. Click handlers show it before a
            // redeem request, and RedeemSingleMatchTask hides it again.
            if (viewType == ROW_TYPE_MATCH_INVITE) {
                this.cardView = (CardView) v.findViewById(R.id.card_view);

                // Az event final view elemei
                this.matchFeedInvitedMatchWeekDayName = (TextView) v.findViewById(R.id.text_calendar);
                this.matchFeedInvitedMatchTime = (TextView) v.findViewById(R.id.text_time);
                this.matchFeedInvitedMatchUserPicture = (SimpleDraweeView) v.findViewById(R.id.image_user_picture);
                this.matchFeedInvitedMatchUsername = (TextView) v.findViewById(R.id.text_user_name);
                this.matchFeedInvitedMatchTitle = (TextView) v.findViewById(R.id.text_title);
                this.matchFeedInvitedMatchType = (TextView) v.findViewById(R.id.text_match_type);
                this.matchFeedInvitedMoreButton = (ImageButton) v.findViewById(R.id.button_more);
                this.matchFeedInvitedMatchRedeemProgressBarLayout = (LinearLayout) v.findViewById(R.id.match_feed_invited_match_redeem_progress_bar_layout);

                return;
            }

            // Joined and finished matches inflate the same layout (see getLayoutRes), so they
            // share these lookups and fields.
            if (viewType == ROW_TYPE_MATCH_JOINED || viewType == ROW_TYPE_MATCH_FINISHED) {
                this.cardView = (CardView) v.findViewById(R.id.card_view);

                // Az event joined view elemei
                this.matchFeedJoinedMatchWeekDayName = (TextView) v.findViewById(R.id.text_calendar);
                this.matchFeedJoinedMatchTime = (TextView) v.findViewById(R.id.text_time);
                this.matchFeedJoinedMatchTitle = (TextView) v.findViewById(R.id.text_title);
                this.matchFeedJoinedCity = (TextView) v.findViewById(R.id.text_location);

                this.matchFeedJoinedMoreButton = (ImageButton) v.findViewById(R.id.button_more);
                this.matchFeedJoinedMatchUsersGrid = (MatchUserGridView) v.findViewById(R.id.users_grid);

                return;
            }

            if (viewType == ROW_TYPE_MATCH) {
                // Plain match rows use the whole row layout as their click target and colour the
                // date badge (matchDateLayout) per match; they have no card or more button.
                this.matchFeedRowLayout = (RelativeLayout) v.findViewById(R.id.match_feed_row_layout);
                this.matchDateLayout = (LinearLayout) v.findViewById(R.id.match_feed_match_date_layout);

                this.matchDateMonthDay = (TextView) v.findViewById(R.id.match_feed_match_date_month_day);
                this.matchDateWeekDay = (TextView) v.findViewById(R.id.match_feed_match_date_week_day);
                this.matchTitle = (TextView) v.findViewById(R.id.match_feed_match_title);
                this.matchtype = (TextView) v.findViewById(R.id.match_feed_match_type);

                this.matchUsers = (UserHorizontalListingView) v.findViewById(R.id.match_feed_match_users);

                this.matchFeedMatchDateTime = (TextView) v.findViewById(R.id.match_feed_match_date_time);
                this.matchFeedMatchLocationCity = (TextView) v.findViewById(R.id.match_feed_match_location_city);

                return;
            }

        }

        // Match view elemei
        RelativeLayout matchFeedRowLayout;
        LinearLayout matchDateLayout;

        TextView matchDateMonthDay;
        TextView matchDateWeekDay;
        TextView matchTitle;
        TextView matchtype;

        UserHorizontalListingView matchUsers;

        TextView matchFeedMatchDateTime;

        TextView matchFeedMatchLocationCity;

        // Az event final view elemei
        TextView matchFeedInvitedMatchWeekDayName;
        TextView matchFeedInvitedMatchTime;
        SimpleDraweeView matchFeedInvitedMatchUserPicture;
        TextView matchFeedInvitedMatchUsername;
        TextView matchFeedInvitedMatchTitle;
        TextView matchFeedInvitedMatchType;

        ImageButton matchFeedInvitedMoreButton;

        // Az event joined view elemei
        TextView matchFeedJoinedMatchWeekDayName;
        TextView matchFeedJoinedMatchTime;
        TextView matchFeedJoinedMatchTitle;
        TextView matchFeedJoinedCity;

        ImageButton matchFeedJoinedMoreButton;
        MatchUserGridView matchFeedJoinedMatchUsersGrid;

        // Loading view
        LinearLayout matchFeedInvitedMatchRedeemProgressBarLayout;

        // Header view
        TextView matchFeedHeaderText;
        TextView matchFeedSubHeaderText;
        RelativeLayout matchFeedHeaderTextLayout;

        /**
         * Clickable card of the invite, joined and finished layouts. Header rows and plain match
         * rows leave it null.
         */
        CardView cardView;

    }

    /**
     * Runs the single branch for the row's type. Each branch first blanks its text fields, so a
     * recycled holder shows nothing from its previous row when a value is missing. It then fills
     * the fields and replaces the click listeners. The lambdas capture this bind's matchFeed, so a
     * handler always acts on the item the row showed at its last bind.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Both the type and the item are read at the holder's absolute adapter position rather
        // than the position argument. This is the same index into mDataset that getItemViewType
        // used when the layout was chosen.
        int viewType = getItemViewType(holder.getAbsoluteAdapterPosition());
        MatchFeed matchFeed = mDataset.get(holder.getAbsoluteAdapterPosition());
        // A null item, or a branch whose payload (header text, invite or match) is null, leaves
        // the row exactly as its previous bind left it.
        if (matchFeed != null) {
            // Match header layout
            if (viewType == ROW_TYPE_HEADER) {
                if (matchFeed.getHeaderText() != null) {
                    // The sub-header is always emptied and hidden, so header rows in this adapter
                    // show only the main text.
                    holder.matchFeedHeaderText.setText("");
                    holder.matchFeedSubHeaderText.setText("");
                    holder.matchFeedSubHeaderText.setVisibility(View.GONE);
                    holder.matchFeedHeaderText.setText(matchFeed.getHeaderText());

                    // Margins depend on the adapter position. The header at position 0 gets 15dp
                    // above and 7.5dp below; every later header gets 7.5dp on both sides. The
                    // values are converted to pixels with BaseActivity.convertDpToPixel and
                    // written into the existing layout params object.
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) holder.matchFeedHeaderTextLayout.getLayoutParams();
                    if (holder.getAbsoluteAdapterPosition() == 0) {
                        // If this is the first header
                        layoutParams.setMargins(0, BaseActivity.convertDpToPixel(15, mContext), 0, BaseActivity.convertDpToPixel(7.5f, mContext));
                    } else {
                        layoutParams.setMargins(0, BaseActivity.convertDpToPixel(7.5f, mContext), 0, BaseActivity.convertDpToPixel(7.5f, mContext));
                    }
                }
            }

            // Match invite match layout
            if (viewType == ROW_TYPE_MATCH_INVITE) {
                if (matchFeed.getMatchInvite() != null) {
                    // Clear Match Invite
                    holder.matchFeedInvitedMatchWeekDayName.setText("");
                    holder.matchFeedInvitedMatchTime.setText("");
                    // The transparent resource clears the previous row's picture, so a recycled
                    // view does not flash an old face while the new image loads.
                    holder.matchFeedInvitedMatchUserPicture.setImageResource(android.R.color.transparent);
                    holder.matchFeedInvitedMatchUsername.setText("");
                    holder.matchFeedInvitedMatchTitle.setText("");
                    holder.matchFeedInvitedMatchType.setText("");

                    // Fill by data:
                    // Weekday name (full)
                    holder.matchFeedInvitedMatchWeekDayName.setText(mSdfWeekDayName.format(matchFeed.getMatchInvite().getMatch().getDateTime()));
                    // Time
                    holder.matchFeedInvitedMatchTime.setText(mSdfTime.format(matchFeed.getMatchInvite().getMatch().getDateTime()));
                    // User picture
                    // Username
                    if (matchFeed.getMatchInvite().getUser() != null) {
                        // Group invites and unlocked invites load the small square picture
                        // directly. A locked non-group invite loads the medium square picture
                        // through blurPicture with radius 13, so it stays blurred until it is
                        // unlocked. A null user skips both picture and name, and those fields stay
                        // blank from the clearing step.
                        if (matchFeed.getMatchInvite().getUser().getPicture() != null) {
                            if (matchFeed.getMatchInvite().isUnlocked() || matchFeed.getMatchInvite().getMatch().getType().equals("group")) {
                                holder.matchFeedInvitedMatchUserPicture.setImageURI(matchFeed.getMatchInvite().getUser().getPicture().getUrlSmallSquare());
                            } else {
                                // Picture locked
                                blurPicture(holder.matchFeedInvitedMatchUserPicture, matchFeed.getMatchInvite().getUser().getPicture().getUrlMediumSquare(), 13);
                            }
                        }
                        // The name text has three cases, checked in order. A deleted user shows
                        // the user_deleted string. A locked non-group invite shows only an initial
                        // and the age. Any other invite puts the full name into the
                        // matching_invite_from string.
                        if (matchFeed.getMatchInvite().getUser().isDeleted()) {
                            holder.matchFeedInvitedMatchUsername.setText(mContext.getResources().getString(R.string.user_deleted));
                        } else if (!matchFeed.getMatchInvite().isUnlocked() && !matchFeed.getMatchInvite().getMatch().getType().equals("group")) {
                            // Picture locked
                            if (matchFeed.getMatchInvite().getUser().getName().length() > 1) {
                                // The inserted text is the first character, a space, a dot and the
                                // age in parentheses: a name "Xy" aged 25 gives "X .(25)". A name
                                // of length 0 or 1 takes the other branch, which keeps the whole
                                // name and appends a dash, so "X" aged 25 gives "X .(25)-".
                                holder.matchFeedInvitedMatchUsername.setText(BaseActivity.stringFormatter(mContext.getResources().getString(R.string.matching_invite_from), matchFeed.getMatchInvite().getUser().getName().charAt(0) + " ." + "(" + matchFeed.getMatchInvite().getUser().getAge() + ")"));
                            } else {
                                holder.matchFeedInvitedMatchUsername.setText(BaseActivity.stringFormatter(mContext.getResources().getString(R.string.matching_invite_from), matchFeed.getMatchInvite().getUser().getName() + " ." + "(" + matchFeed.getMatchInvite().getUser().getAge() + ")" + "-"));
                            }
                        } else {
                            holder.matchFeedInvitedMatchUsername.setText(BaseActivity.stringFormatter(mContext.getResources().getString(R.string.matching_invite_from), matchFeed.getMatchInvite().getUser().getName()));
                        }
                    }
                    // Match title
                    holder.matchFeedInvitedMatchTitle.setText(matchFeed.getMatchInvite().getMatch().getTitle());
                    // Color.parseColor throws IllegalArgumentException for a string it cannot
                    // parse, and nothing here catches it, so the palette value must be a colour
                    // string such as #RRGGBB.
                    holder.matchFeedInvitedMatchTitle.setTextColor(Color.parseColor(matchFeed.getMatchInvite().getMatch().getColorPalette().getPrimaryColor()));
                    // Match type
                    if (matchFeed.getMatchInvite().getMatch().getType().equals("group")) {
                        // For group invites the label depends on the gender ratio and the closed
                        // flag. Default and mixed share the open and closed labels, while
                        // female_only and male_only each have their own pair. Any other ratio sets
                        // no label, so the field stays blank.
                        if (matchFeed.getMatchInvite().getMatch().getGenderRatio().equals("default") || matchFeed.getMatchInvite().getMatch().getGenderRatio().equals("mixed")) {
                            if (matchFeed.getMatchInvite().getMatch().isClosed()) {
                                holder.matchFeedInvitedMatchType.setText(mContext.getResources().getString(R.string.matching_closed));
                            } else {
                                holder.matchFeedInvitedMatchType.setText(mContext.getResources().getString(R.string.matching_open));
                            }
                        } else if (matchFeed.getMatchInvite().getMatch().getGenderRatio().equals("female_only")) {
                            if (matchFeed.getMatchInvite().getMatch().isClosed()) {
                                holder.matchFeedInvitedMatchType.setText(mContext.getResources().getString(R.string.matching_female_only_closed));
                            } else {
                                holder.matchFeedInvitedMatchType.setText(mContext.getResources().getString(R.string.matching_female_only));
                            }
                        } else if (matchFeed.getMatchInvite().getMatch().getGenderRatio().equals("male_only")) {
                            if (matchFeed.getMatchInvite().getMatch().isClosed()) {
                                holder.matchFeedInvitedMatchType.setText(mContext.getResources().getString(R.string.matching_male_only_closed));
                            } else {
                                holder.matchFeedInvitedMatchType.setText(mContext.getResources().getString(R.string.matching_male_only));
                            }
                        }
                    } else if (matchFeed.getMatchInvite().getMatch().getType().equals("activity")) {
                        holder.matchFeedInvitedMatchType.setText(mContext.getResources().getString(R.string.matching_activity));
                    } else if (matchFeed.getMatchInvite().getMatch().getType().equals("single")) {
                        holder.matchFeedInvitedMatchType.setText(mContext.getResources().getString(R.string.matching_single_date));
                    } else {
                        holder.matchFeedInvitedMatchType.setText("");
                    }

                    // Add listener
                    holder.cardView.setOnClickListener(v -> {
                        // Group invites and unlocked invites open the match screen at once. A
                        // locked single invite first shows the progress overlay, and the redeem
                        // request is started only from animateAlpha's end callback. The invite id
                        // is passed as the task's only parameter.
                        if (matchFeed.getMatchInvite().isUnlocked() || matchFeed.getMatchInvite().getMatch().getType().equals("group")) {
                            ExtendedShowMatchActivity.startExtendedShowMatchActivityForResult(mContext, matchFeed.getMatchInvite().getMatch().getId(), 1, "matching_invite");
                        } else {
                            // Redeem single invite or upsell screen
                            BaseActivity.animateAlpha(holder.matchFeedInvitedMatchRedeemProgressBarLayout, 0.2f, 1f, 200, View.VISIBLE, new AnimationEndListener() {
                                @Override
                                public void onAnimationEnd() {
                                    // The task gets the invite object, so that success can set its
                                    // unlocked flag, and the overlay view, so the overlay can be
                                    // faded out again. The id travels separately as the task
                                    // parameter.
                                    new RedeemSingleMatchTask(matchFeed.getMatchInvite(), holder.matchFeedInvitedMatchRedeemProgressBarLayout).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, matchFeed.getMatchInvite().getId());
                                }
                            });
                        }
                    });

                    // Add popup menu listener
                    holder.matchFeedInvitedMoreButton.setOnClickListener(v -> {
                        // The popup menu depends on the match type. Group and activity invites get
                        // hide-with-reason and show. Single invites get hide, reject,
                        // counterproposal and show. Any other type opens no menu.
                        if (matchFeed.getMatchInvite().getMatch().getType().equals("group") || matchFeed.getMatchInvite().getMatch().getType().equals("activity")) {
                            PopupMenu popup = new PopupMenu(mContext, holder.matchFeedInvitedMoreButton);
                            MenuInflater inflater = popup.getMenuInflater();
                            inflater.inflate(R.menu.match_feed_invited_group_activity_poupup_menu, popup.getMenu());
                            popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                                @Override
                                public boolean onMenuItemClick(MenuItem item) {
                                    // Event popup listener
                                    int id = item.getItemId();

                                    if (id == R.id.matching_invite_hide_reason) {
                                        // Get the reason
                                        new HideMatchWithReasonDialog(mContext, matchFeed.getMatchInvite(), new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                Log.d(TAG, "HideMatchWithReasonDialog hide button");
                                                // HideMatchInvite removes the row only after the
                                                // endpoint answers. It then refreshes through
                                                // HideInviteListener when one is set, or through
                                                // notifyDataSetChanged otherwise.
                                                new HideMatchInvite(matchFeed.getMatchInvite()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                                                AppTracking.getInstanceFromBaseActivity(mContext).logEvent("matching_hide");
                                            }
                                        }, new HideMatchWithReasonDialog.OnClickWithReasonListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which, String reason) {
                                                // For a non-empty reason, SendMessageHideInvite
                                                // starts HideMatchInvite from its own onPostExecute.
                                                // The hide request therefore begins only after the
                                                // message request has returned, whatever its result.
                                                Log.d(TAG, "HideMatchWithReasonDialog hide with reason: " + reason);
                                                // Hide with reason
                                                if (reason != null && !reason.isEmpty()) {
                                                    // Add message to the queue
                                                    new SendMessageHideInvite(matchFeed.getMatchInvite(), reason).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                                                    Bundle extras = new Bundle();
                                                    if (reason != null && !reason.isEmpty()) {
                                                        extras.putString("reason", reason);
                                                    }
                                                    AppTracking.getInstanceFromBaseActivity(mContext).logEvent("matching_hide", extras);
                                                } else {
                                                    // Hide
                                                    new HideMatchInvite(matchFeed.getMatchInvite()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                                                    AppTracking.getInstanceFromBaseActivity(mContext).logEvent("matching_hide");
                                                }
                                            }
                                        });
                                    }

                                    if (id == R.id.matching_invite_show) {
                                        // Show from this menu opens the match directly without
                                        // checking the lock, since it only appears for group and
                                        // activity invites.
                                        ExtendedShowMatchActivity.startExtendedShowMatchActivityForResult(mContext, matchFeed.getMatchInvite().getMatch().getId(), 1, "matching_invite");
                                    }

                                    return true;
                                }
                            });
                            popup.show();

                        } else if (matchFeed.getMatchInvite().getMatch().getType().equals("single")) {
                            // Single date
                            PopupMenu popup = new PopupMenu(mContext, holder.matchFeedInvitedMoreButton);
                            MenuInflater inflater = popup.getMenuInflater();
                            inflater.inflate(R.menu.match_feed_invited_single_poupup_menu, popup.getMenu());
                            popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                                @Override
                                public boolean onMenuItemClick(MenuItem item) {
                                    // Event popup listener
                                    int id = item.getItemId();

                                    // Hiding a single invite first slides the row out to the right
                                    // over 300 ms. The data is changed only in onAnimationEnd, so
                                    // the row keeps its place while it animates.
                                    if (id == R.id.matching_invite_hide) {
                                        Animation slideOutRightAnimation = AnimationUtils.loadAnimation(mContext, android.R.anim.slide_out_right);
                                        slideOutRightAnimation.setDuration(300);
                                        holder.view.startAnimation(slideOutRightAnimation);
                                        slideOutRightAnimation.setAnimationListener(new Animation.AnimationListener() {
                                            @Override
                                            public void onAnimationStart(Animation animation) {

                                            }

                                            @Override
                                            public void onAnimationEnd(Animation animation) {
                                                // Only invites with a positive id are removed. The
                                                // row is dropped from mDataset before the request is
                                                // sent, so when HideMatchInvite later scans mDataset
                                                // it no longer finds the invite. It then removes
                                                // nothing and calls neither the listener nor
                                                // notifyDataSetChanged. The broadcast sends
                                                // refresh_active_view_on_push_notification to any
                                                // receiver registered for the
                                                // fcm_message_broadcast_receiver action.
                                                if (matchFeed.getMatchInvite().getId() > 0) {
                                                    // The position is read from the holder again at
                                                    // animation end. It must still be a valid index,
                                                    // because removeItem passes it straight to
                                                    // ArrayList.remove.
                                                    MyMatchingRecyclerAdapter.this.removeItem(holder.getAbsoluteAdapterPosition());
                                                    MyMatchingRecyclerAdapter.this.notifyDataSetChanged();
                                                    new MyMatchingRecyclerAdapter.HideMatchInvite(matchFeed.getMatchInvite()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                                                    Intent broadcastIntent = new Intent("fcm_message_broadcast_receiver");
                                                    broadcastIntent.putExtra("broadcast_message", "refresh_active_view_on_push_notification");
                                                    mContext.sendBroadcast(broadcastIntent);
                                                }
                                            }

                                            @Override
                                            public void onAnimationRepeat(Animation animation) {

                                            }
                                        });
                                    }

                                    if (id == R.id.matching_invite_reject) {
                                        if (mRefreshListener != null) {
                                            // The reject dialog receives the invite id, the
                                            // refresh listener, the row view, this adapter and the
                                            // row's current position.
                                            new MatchFeedRejectInvitationDialog(mContext, matchFeed.getMatchInvite().getId(), mRefreshListener, holder.view, MyMatchingRecyclerAdapter.this, holder.getAbsoluteAdapterPosition());
                                        }
                                    }

                                    if (id == R.id.matching_invite_counterproposal) {
                                        // For an unlocked invite, a counterproposal opens
                                        // CreateSingleMatchActivity for the inviting user. A
                                        // locked invite goes through the same redeem flow as a
                                        // card click, and a successful redeem opens the match
                                        // screen, not the counterproposal screen.
                                        if (matchFeed.getMatchInvite().isUnlocked()) {
                                            // Create a single date with the given user
                                            Intent intent = new Intent(mContext, CreateSingleMatchActivity.class);
                                            intent.putExtra("singleMatchUserId", matchFeed.getMatchInvite().getUser().getId());
                                            // The extras carry the inviting user's id under
                                            // singleMatchUserId and counterProposal set to true.
                                            intent.putExtra("counterProposal", true);
                                            mContext.startActivity(intent);
                                        } else {
                                            // Redeem single invite or upsell screen
                                            BaseActivity.animateAlpha(holder.matchFeedInvitedMatchRedeemProgressBarLayout, 0.2f, 1f, 200, View.VISIBLE, new AnimationEndListener() {
                                                @Override
                                                public void onAnimationEnd() {
                                                    new RedeemSingleMatchTask(matchFeed.getMatchInvite(), holder.matchFeedInvitedMatchRedeemProgressBarLayout).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, matchFeed.getMatchInvite().getId());
                                                }
                                            });
                                        }
                                    }

                                    if (id == R.id.matching_invite_show) {
                                        // Show follows the card-click rule but checks only
                                        // isUnlocked, because this menu appears only for single
                                        // invites.
                                        if (matchFeed.getMatchInvite().isUnlocked()) {
                                            ExtendedShowMatchActivity.startExtendedShowMatchActivityForResult(mContext, matchFeed.getMatchInvite().getMatch().getId(), 1, "matching_invite");
                                        } else {
                                            // Redeem single invite or upsell screen
                                            BaseActivity.animateAlpha(holder.matchFeedInvitedMatchRedeemProgressBarLayout, 0.2f, 1f, 200, View.VISIBLE, new AnimationEndListener() {
                                                @Override
                                                public void onAnimationEnd() {
                                                    new RedeemSingleMatchTask(matchFeed.getMatchInvite(), holder.matchFeedInvitedMatchRedeemProgressBarLayout).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, matchFeed.getMatchInvite().getId());
                                                }
                                            });
                                        }
                                    }

                                    return true;
                                }
                            });
                            popup.show();
                        }

                    });
                }
            }

            // Match joined match layout
            if (viewType == ROW_TYPE_MATCH_JOINED) {
                // Joined rows colour the title with the match palette. Finished rows repeat the
                // same steps but use a fixed primary_text colour and a larger menu.
                if (matchFeed.getMatch() != null) {
                    // Clear Match
                    holder.matchFeedJoinedMatchWeekDayName.setText("");
                    holder.matchFeedJoinedMatchTime.setText("");
                    holder.matchFeedJoinedMatchTitle.setText("");
                    holder.matchFeedJoinedCity.setText("");

                    // Fill by data:
                    // Weekday name (full)
                    holder.matchFeedJoinedMatchWeekDayName.setText(mSdfWeekDayName.format(matchFeed.getMatch().getDateTime()));
                    // Time
                    holder.matchFeedJoinedMatchTime.setText(mSdfTime.format(matchFeed.getMatch().getDateTime()));

                    // Match title:
                    holder.matchFeedJoinedMatchTitle.setText(matchFeed.getMatch().getTitle());
                    holder.matchFeedJoinedMatchTitle.setTextColor(Color.parseColor(matchFeed.getMatch().getColorPalette().getPrimaryColor()));

                    // Hide join button
                    holder.matchFeedJoinedMatchUsersGrid.setmShowJoinIcon(false);
                    // Matches with more than 6 places get a fixed grid whose rows times columns
                    // equal the place count: 30 places give 5 rows of 6, and 26 give 2 rows of 13.
                    // Placeholder cells are made unclickable. A count above 6 that none of the
                    // listed even values matches sets no shape here, so the grid keeps the rows
                    // and columns it already had.
                    if (matchFeed.getMatch().getMaxUsers() > 6) {
                        holder.matchFeedJoinedMatchUsersGrid.setAllowToClickOnPlaceholderItems(false);
                        if (matchFeed.getMatch().getMaxUsers() == 32) {
                            holder.matchFeedJoinedMatchUsersGrid.setRows(4);
                            holder.matchFeedJoinedMatchUsersGrid.setColumns(8);
                        } else if (matchFeed.getMatch().getMaxUsers() == 30) {
                            holder.matchFeedJoinedMatchUsersGrid.setRows(5);
                            holder.matchFeedJoinedMatchUsersGrid.setColumns(6);
                        } else if (matchFeed.getMatch().getMaxUsers() == 28) {
                            holder.matchFeedJoinedMatchUsersGrid.setRows(4);
                            holder.matchFeedJoinedMatchUsersGrid.setColumns(7);
                        } else if (matchFeed.getMatch().getMaxUsers() == 26) {
                            holder.matchFeedJoinedMatchUsersGrid.setRows(2);
                            holder.matchFeedJoinedMatchUsersGrid.setColumns(13);
                        } else if (matchFeed.getMatch().getMaxUsers() == 24) {
                            holder.matchFeedJoinedMatchUsersGrid.setRows(4);
                            holder.matchFeedJoinedMatchUsersGrid.setColumns(6);
                        } else if (matchFeed.getMatch().getMaxUsers() == 22) {
                            holder.matchFeedJoinedMatchUsersGrid.setRows(2);
                            holder.matchFeedJoinedMatchUsersGrid.setColumns(11);
                        } else if (matchFeed.getMatch().getMaxUsers() == 20) {
                            holder.matchFeedJoinedMatchUsersGrid.setRows(4);
                            holder.matchFeedJoinedMatchUsersGrid.setColumns(5);
                        } else if (matchFeed.getMatch().getMaxUsers() == 18) {
                            holder.matchFeedJoinedMatchUsersGrid.setRows(3);
                            holder.matchFeedJoinedMatchUsersGrid.setColumns(6);
                        } else if (matchFeed.getMatch().getMaxUsers() == 16) {
                            holder.matchFeedJoinedMatchUsersGrid.setRows(4);
                            holder.matchFeedJoinedMatchUsersGrid.setColumns(4);
                        } else if (matchFeed.getMatch().getMaxUsers() == 14) {
                            holder.matchFeedJoinedMatchUsersGrid.setRows(2);
                            holder.matchFeedJoinedMatchUsersGrid.setColumns(7);
                        } else if (matchFeed.getMatch().getMaxUsers() == 12) {
                            holder.matchFeedJoinedMatchUsersGrid.setRows(2);
                            holder.matchFeedJoinedMatchUsersGrid.setColumns(6);
                        } else if (matchFeed.getMatch().getMaxUsers() == 10) {
                            holder.matchFeedJoinedMatchUsersGrid.setRows(2);
                            holder.matchFeedJoinedMatchUsersGrid.setColumns(5);
                        } else if (matchFeed.getMatch().getMaxUsers() == 8) {
                            holder.matchFeedJoinedMatchUsersGrid.setRows(2);
                            holder.matchFeedJoinedMatchUsersGrid.setColumns(4);
                        }


                        holder.matchFeedJoinedMatchUsersGrid.addData(matchFeed.getMatch());
                        holder.matchFeedJoinedMatchUsersGrid.notifyDataSetChanged();

                    } else {
                        // 2 - 6 vagy nyilt match
                        holder.matchFeedJoinedMatchUsersGrid.setmOpenMatch(true);
                        // Up to 6 places use a single row with one column per place, so 4 places
                        // give 1 row of 4 cells. The grid is marked as an open match before the
                        // data is added.
                        holder.matchFeedJoinedMatchUsersGrid.setRows(1);
                        holder.matchFeedJoinedMatchUsersGrid.setColumns(matchFeed.getMatch().getMaxUsers());

                        // Data is added and the grid notified only after rows and columns are set,
                        // in both branches.
                        holder.matchFeedJoinedMatchUsersGrid.addData(matchFeed.getMatch());
                        holder.matchFeedJoinedMatchUsersGrid.notifyDataSetChanged();
                    }

                    // Joined city
                    if (matchFeed.getMatch().getPlace() != null) {
                        // Joined and finished rows show the place name and the place city joined
                        // by a comma. Without a place they fall back to the city name, and with
                        // neither the cleared field stays empty.
                        holder.matchFeedJoinedCity.setText(matchFeed.getMatch().getPlace().getName() + ", " + matchFeed.getMatch().getPlace().getCity());
                    } else {
                        if (matchFeed.getMatch().getCity() != null) {
                            holder.matchFeedJoinedCity.setText(matchFeed.getMatch().getCity().getName());
                        }
                    }

                    // Set listener
                    holder.cardView.setOnClickListener(v -> {
                        // The card and the menu's show entry both open the match screen with the
                        // match id and the string matchings_joined.
                        ExtendedShowMatchActivity.startExtendedShowMatchActivityForResult(mContext, matchFeed.getMatch().getId(), 1, "matchings_joined");
                    });

                    holder.matchFeedJoinedMoreButton.setOnClickListener((v) -> {
                        PopupMenu popup = new PopupMenu(mContext, holder.matchFeedJoinedMoreButton);
                        MenuInflater inflater = popup.getMenuInflater();
                        inflater.inflate(R.menu.match_feed_joined_poupup_menu, popup.getMenu());
                        // The joined-row menu reacts only to matching_show. Every item is still
                        // reported as handled by returning true.
                        popup.setOnMenuItemClickListener(item -> {
                            // Event popup listener
                            int id = item.getItemId();
                            if (id == R.id.matching_show) {
                                ExtendedShowMatchActivity.startExtendedShowMatchActivityForResult(mContext, matchFeed.getMatch().getId(), 1, "matchings_joined");
                            }

                            return true;
                        });
                        popup.show();
                    });

                }
            }

            // Match finished match layout
            if (viewType == ROW_TYPE_MATCH_FINISHED) {
                if (matchFeed.getMatch() != null) {
                    // Clear Match
                    holder.matchFeedJoinedMatchWeekDayName.setText("");
                    holder.matchFeedJoinedMatchTime.setText("");
                    holder.matchFeedJoinedMatchTitle.setText("");
                    holder.matchFeedJoinedCity.setText("");

                    // Fill by data:
                    // Weekday name (full)
                    holder.matchFeedJoinedMatchWeekDayName.setText(mSdfWeekDayName.format(matchFeed.getMatch().getDateTime()));
                    // Time
                    holder.matchFeedJoinedMatchTime.setText(mSdfTime.format(matchFeed.getMatch().getDateTime()));

                    // Match title:
                    holder.matchFeedJoinedMatchTitle.setText(matchFeed.getMatch().getTitle());
                    // Finished rows ignore the palette colour and always use the primary_text
                    // colour.
                    holder.matchFeedJoinedMatchTitle.setTextColor(ContextCompat.getColor(mContext, R.color.primary_text));

                    // Hide join button
                    holder.matchFeedJoinedMatchUsersGrid.setmShowJoinIcon(false);
                    if (matchFeed.getMatch().getMaxUsers() > 6) {
                        holder.matchFeedJoinedMatchUsersGrid.setAllowToClickOnPlaceholderItems(false);
                        if (matchFeed.getMatch().getMaxUsers() == 32) {
                            holder.matchFeedJoinedMatchUsersGrid.setRows(4);
                            holder.matchFeedJoinedMatchUsersGrid.setColumns(8);
                        } else if (matchFeed.getMatch().getMaxUsers() == 30) {
                            holder.matchFeedJoinedMatchUsersGrid.setRows(5);
                            holder.matchFeedJoinedMatchUsersGrid.setColumns(6);
                        } else if (matchFeed.getMatch().getMaxUsers() == 28) {
                            holder.matchFeedJoinedMatchUsersGrid.setRows(4);
                            holder.matchFeedJoinedMatchUsersGrid.setColumns(7);
                        } else if (matchFeed.getMatch().getMaxUsers() == 26) {
                            holder.matchFeedJoinedMatchUsersGrid.setRows(2);
                            holder.matchFeedJoinedMatchUsersGrid.setColumns(13);
                        } else if (matchFeed.getMatch().getMaxUsers() == 24) {
                            holder.matchFeedJoinedMatchUsersGrid.setRows(4);
                            holder.matchFeedJoinedMatchUsersGrid.setColumns(6);
                        } else if (matchFeed.getMatch().getMaxUsers() == 22) {
                            holder.matchFeedJoinedMatchUsersGrid.setRows(2);
                            holder.matchFeedJoinedMatchUsersGrid.setColumns(11);
                        } else if (matchFeed.getMatch().getMaxUsers() == 20) {
                            holder.matchFeedJoinedMatchUsersGrid.setRows(4);
                            holder.matchFeedJoinedMatchUsersGrid.setColumns(5);
                        } else if (matchFeed.getMatch().getMaxUsers() == 18) {
                            holder.matchFeedJoinedMatchUsersGrid.setRows(3);
                            holder.matchFeedJoinedMatchUsersGrid.setColumns(6);
                        } else if (matchFeed.getMatch().getMaxUsers() == 16) {
                            holder.matchFeedJoinedMatchUsersGrid.setRows(4);
                            holder.matchFeedJoinedMatchUsersGrid.setColumns(4);
                        } else if (matchFeed.getMatch().getMaxUsers() == 14) {
                            holder.matchFeedJoinedMatchUsersGrid.setRows(2);
                            holder.matchFeedJoinedMatchUsersGrid.setColumns(7);
                        } else if (matchFeed.getMatch().getMaxUsers() == 12) {
                            holder.matchFeedJoinedMatchUsersGrid.setRows(2);
                            holder.matchFeedJoinedMatchUsersGrid.setColumns(6);
                        } else if (matchFeed.getMatch().getMaxUsers() == 10) {
                            holder.matchFeedJoinedMatchUsersGrid.setRows(2);
                            holder.matchFeedJoinedMatchUsersGrid.setColumns(5);
                        } else if (matchFeed.getMatch().getMaxUsers() == 8) {
                            holder.matchFeedJoinedMatchUsersGrid.setRows(2);
                            holder.matchFeedJoinedMatchUsersGrid.setColumns(4);
                        }


                        holder.matchFeedJoinedMatchUsersGrid.addData(matchFeed.getMatch());
                        holder.matchFeedJoinedMatchUsersGrid.notifyDataSetChanged();

                    } else {
                        // 2 - 6 vagy nyilt match
                        holder.matchFeedJoinedMatchUsersGrid.setmOpenMatch(true);
                        holder.matchFeedJoinedMatchUsersGrid.setRows(1);
                        holder.matchFeedJoinedMatchUsersGrid.setColumns(matchFeed.getMatch().getMaxUsers());

                        holder.matchFeedJoinedMatchUsersGrid.addData(matchFeed.getMatch());
                        holder.matchFeedJoinedMatchUsersGrid.notifyDataSetChanged();
                    }

                    // Joined city
                    if (matchFeed.getMatch().getPlace() != null) {
                        holder.matchFeedJoinedCity.setText(matchFeed.getMatch().getPlace().getName() + ", " + matchFeed.getMatch().getPlace().getCity());
                    } else {
                        if (matchFeed.getMatch().getCity() != null) {
                            holder.matchFeedJoinedCity.setText(matchFeed.getMatch().getCity().getName());
                        }
                    }

                    // Set listener
                    holder.cardView.setOnClickListener(v -> {
                        // Finished rows open the same screen as joined rows but pass
                        // matchings_finished.
                        ExtendedShowMatchActivity.startExtendedShowMatchActivityForResult(mContext, matchFeed.getMatch().getId(), 1, "matchings_finished");
                    });

                    holder.matchFeedJoinedMoreButton.setOnClickListener(v -> {
                        PopupMenu popup = new PopupMenu(mContext, holder.matchFeedJoinedMoreButton);
                        MenuInflater inflater = popup.getMenuInflater();
                        inflater.inflate(R.menu.match_feed_finished_poupup_menu, popup.getMenu());
                        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                            @Override
                            public boolean onMenuItemClick(MenuItem item) {
                                // Event popup listener
                                int id = item.getItemId();

                                if (id == R.id.matching_show) {
                                    ExtendedShowMatchActivity.startExtendedShowMatchActivityForResult(mContext, matchFeed.getMatch().getId(), 1, "matchings_finished");
                                }

                                if (id == R.id.matching_hide) {
                                    // The hide dialog is built with the clicked button's context.
                                    // HideMatch is started only from the callback given to
                                    // HideMatchingDialog, and it removes the row once the endpoint
                                    // answers.
                                    HideMatchingDialog hideMatchingDialog = new HideMatchingDialog(v.getContext(), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            new HideMatch(matchFeed.getMatch()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                                        }
                                    });

                                    hideMatchingDialog.create().show();
                                }

                                if (id == R.id.matching_duplicate) {
                                    // Duplicate opens CreateEditMatchingActivity with the match id
                                    // under duplicateMatchId and trigger set to duplicate.
                                    if (matchFeed != null && matchFeed.getMatch() != null) {
                                        Intent intent = new Intent(mContext, CreateEditMatchingActivity.class);
                                        intent.putExtra("duplicateMatchId", matchFeed.getMatch().getId());
                                        intent.putExtra("trigger", "duplicate");
                                        mContext.startActivity(intent);
                                    }
                                }

                                return true;
                            }
                        });
                        popup.show();
                    });

                }
            }

            // Match layout
            if (viewType == ROW_TYPE_MATCH) {
                if (matchFeed.getMatch() != null) {
                    holder.matchDateMonthDay.setText("");
                    holder.matchDateWeekDay.setText("");
                    holder.matchTitle.setText("");
                    holder.matchtype.setText("");

                    holder.matchFeedMatchDateTime.setText("");

                    holder.matchFeedMatchLocationCity.setText("");

                    // A new rounded rectangle in the palette's primary colour is created on every
                    // bind as the date badge background. setCornerRadius takes pixels, so the
                    // radius is 10 pixels, not 10dp.
                    GradientDrawable gd = new GradientDrawable();
                    gd.setCornerRadius(10);
                    gd.setShape(GradientDrawable.RECTANGLE);
                    gd.setColor(Color.parseColor(matchFeed.getMatch().getColorPalette().getPrimaryColor()));
                    holder.matchDateLayout.setBackground(gd);
                    // Day number
                    holder.matchDateMonthDay.setText(mSdfMonthDay.format(matchFeed.getMatch().getDateTime()));
                    // Weekday name
                    holder.matchDateWeekDay.setText(mSdfWeekDay.format(matchFeed.getMatch().getDateTime()));
                    // Match title
                    holder.matchTitle.setText(matchFeed.getMatch().getTitle());
                    // The palette colour is parsed for both the badge and the title, so an
                    // unparsable value throws before the type label and users are filled.
                    holder.matchTitle.setTextColor(Color.parseColor(matchFeed.getMatch().getColorPalette().getPrimaryColor()));

                    // Match type
                    if (matchFeed.getMatch().getType().equals("group")) {
                        if (matchFeed.getMatch().getGenderRatio().equals("default")) {
                            if (matchFeed.getMatch().isClosed()) {
                                holder.matchtype.setText(mContext.getResources().getString(R.string.matching_closed));
                            } else {
                                holder.matchtype.setText(mContext.getResources().getString(R.string.matching_open));
                            }
                        } else if (matchFeed.getMatch().getGenderRatio().equals("female_only")) {
                            if (matchFeed.getMatch().isClosed()) {
                                holder.matchtype.setText(mContext.getResources().getString(R.string.matching_female_only_closed));
                            } else {
                                holder.matchtype.setText(mContext.getResources().getString(R.string.matching_female_only));
                            }
                        } else if (matchFeed.getMatch().getGenderRatio().equals("male_only")) {
                            if (matchFeed.getMatch().isClosed()) {
                                holder.matchtype.setText(mContext.getResources().getString(R.string.matching_male_only_closed));
                            } else {
                                holder.matchtype.setText(mContext.getResources().getString(R.string.matching_male_only));
                            }
                        }
                    } else if (matchFeed.getMatch().getType().equals("activity")) {
                        holder.matchtype.setText(mContext.getResources().getString(R.string.matching_activity));
                    } else if (matchFeed.getMatch().getType().equals("activity")) {
                        holder.matchtype.setText(mContext.getResources().getString(R.string.matching_activity));
                    } else if (matchFeed.getMatch().getType().equals("single")) {
                        holder.matchtype.setText(mContext.getResources().getString(R.string.matching_single_date));
                    } else {
                        holder.matchtype.setText("");
                    }

                    // The user strip is rebuilt on each bind. Old child views are removed, a new
                    // list of UserHorizontalObject entries is built, and addData then buildView
                    // render it. For joined users the first flag is true and the second false;
                    // invited preview users reverse them.
                    holder.matchUsers.removeAllViews();
                    // An accepted match with no remaining places shows only joined users. With
                    // more than 6 places the list stops at six entries: five users, then a sixth
                    // user that carries an overflow count. For example, 9 joined users give users
                    // 1 to 5, then user 6 with count 9 - 5 = 4. Exactly 5 joined users end the
                    // loop with five plain entries and no count.
                    if (matchFeed.getMatch().getStatus().equals("accepted") && matchFeed.getMatch().getRemainingUsers() == 0) {
                        ArrayList<UserHorizontalObject> users = new ArrayList<>();
                        if (matchFeed.getMatch().getJoinedUsers() != null && matchFeed.getMatch().getJoinedUsers().size() > 0) {
                            if (matchFeed.getMatch().getMaxUsers() > 6) {
                                // Only show first 5 joined users
                                for (User user : matchFeed.getMatch().getJoinedUsers()) {
                                    if (users.size() == 5) {
                                        // The overflow value is the number of joined users beyond
                                        // the first five, including the user shown in this sixth
                                        // entry.
                                        users.add(new UserHorizontalObject(user, true, false, matchFeed.getMatch().getJoinedUsers().size() - 5, 0, matchFeed.getMatch().getColorPalette().getPrimaryColor()));
                                        break;
                                    }
                                    users.add(new UserHorizontalObject(user, true, false, 0, 0, matchFeed.getMatch().getColorPalette().getPrimaryColor()));
                                }
                            } else {
                                for (User user : matchFeed.getMatch().getJoinedUsers()) {
                                    users.add(new UserHorizontalObject(user, true, false, 0, 0, matchFeed.getMatch().getColorPalette().getPrimaryColor()));
                                }
                            }
                        }
                        holder.matchUsers.addData(users);
                        holder.matchUsers.buildView();
                    } else {
                        // joined + invited + placeholders
                        // IF 6 OR LOWER
                        // joinedUsers + invitedUsers + placeholders
                        // IF 7 OR MORE
                        // joinedUsers OR joinedUsers+ invitedUsers out of +x + placeholders
                        ArrayList<UserHorizontalObject> users = new ArrayList<>();
                        // Otherwise the strip lists joined users, then invited preview users, then
                        // empty placeholders. For 2, 4 and 6 places every joined user is added.
                        // Above 6 the same five-plus-overflow rule applies, so the strip can
                        // already be full before invited users are considered.
                        if (matchFeed.getMatch().getJoinedUsers() != null && matchFeed.getMatch().getJoinedUsers().size() > 0) {
                            if (matchFeed.getMatch().getMaxUsers() == 2) {
                                for (User user : matchFeed.getMatch().getJoinedUsers()) {
                                    users.add(new UserHorizontalObject(user, true, false, 0, 0, matchFeed.getMatch().getColorPalette().getPrimaryColor()));
                                }
                            } else if (matchFeed.getMatch().getMaxUsers() == 4) {
                                for (User user : matchFeed.getMatch().getJoinedUsers()) {
                                    users.add(new UserHorizontalObject(user, true, false, 0, 0, matchFeed.getMatch().getColorPalette().getPrimaryColor()));
                                }
                            } else if (matchFeed.getMatch().getMaxUsers() == 6) {
                                for (User user : matchFeed.getMatch().getJoinedUsers()) {
                                    users.add(new UserHorizontalObject(user, true, false, 0, 0, matchFeed.getMatch().getColorPalette().getPrimaryColor()));
                                }
                            } else if (matchFeed.getMatch().getMaxUsers() > 6) {
                                // Only show first 5 joined users
                                for (User user : matchFeed.getMatch().getJoinedUsers()) {
                                    if (users.size() == 5) {
                                        users.add(new UserHorizontalObject(user, true, false, matchFeed.getMatch().getJoinedUsers().size() - 5, 0, matchFeed.getMatch().getColorPalette().getPrimaryColor()));
                                        break;
                                    }
                                    users.add(new UserHorizontalObject(user, true, false, 0, 0, matchFeed.getMatch().getColorPalette().getPrimaryColor()));
                                }
                            }
                        }
                        // Invited preview users are added only if the list is not yet full. For 4
                        // places, an invited user reaching the fourth slot carries the total
                        // invited count and ends the loop; for 6 or more places this happens at
                        // the sixth slot. For example, 4 places, 1 joined and 5 invited: invited
                        // users 1 and 2 fill slots 2 and 3, and invited user 3 fills slot 4 with
                        // the count.
                        if (matchFeed.getMatch().getInvitedPreviewUsers() != null && matchFeed.getMatch().getInvitedPreviewUsers().size() > 0) {
                            if (matchFeed.getMatch().getMaxUsers() == 2) {
                                if (users.size() < 2) {
                                    for (User user : matchFeed.getMatch().getInvitedPreviewUsers()) {
                                        users.add(new UserHorizontalObject(user, false, true, 0, 0, matchFeed.getMatch().getColorPalette().getPrimaryColor()));
                                    }
                                }
                            } else if (matchFeed.getMatch().getMaxUsers() == 4) {
                                if (users.size() < 4) {
                                    for (User user : matchFeed.getMatch().getInvitedPreviewUsers()) {
                                        if (users.size() == 3) {
                                            // The count on the last invited entry is the match's
                                            // total invited user count, not the number of preview
                                            // users left over.
                                            users.add(new UserHorizontalObject(user, false, true, 0, matchFeed.getMatch().getTotalInvitedUsersCount(), matchFeed.getMatch().getColorPalette().getPrimaryColor()));
                                            break;
                                        }
                                        users.add(new UserHorizontalObject(user, false, true, 0, 0, matchFeed.getMatch().getColorPalette().getPrimaryColor()));
                                    }
                                }
                            } else if (matchFeed.getMatch().getMaxUsers() == 6) {
                                if (users.size() < 6) {
                                    for (User user : matchFeed.getMatch().getInvitedPreviewUsers()) {
                                        if (users.size() == 5) {
                                            users.add(new UserHorizontalObject(user, false, true, 0, matchFeed.getMatch().getTotalInvitedUsersCount(), matchFeed.getMatch().getColorPalette().getPrimaryColor()));
                                            break;
                                        }
                                        users.add(new UserHorizontalObject(user, false, true, 0, 0, matchFeed.getMatch().getColorPalette().getPrimaryColor()));
                                    }
                                }
                            } else if (matchFeed.getMatch().getMaxUsers() > 6) {
                                if (users.size() < 6) {
                                    for (User user : matchFeed.getMatch().getInvitedPreviewUsers()) {
                                        if (users.size() == 5) {
                                            users.add(new UserHorizontalObject(user, false, true, 0, matchFeed.getMatch().getTotalInvitedUsersCount(), matchFeed.getMatch().getColorPalette().getPrimaryColor()));
                                            break;
                                        }
                                        users.add(new UserHorizontalObject(user, false, true, 0, 0, matchFeed.getMatch().getColorPalette().getPrimaryColor()));
                                    }
                                }
                            }
                        }
                        // Placeholders fill the rest of the strip up to the place count for 2, 4
                        // and 6 places, or up to six entries above 6. For example, 6 places with 2
                        // joined and 1 invited add 3 placeholders, and 10 places with 3 joined and
                        // 1 invited add 2.
                        if (matchFeed.getMatch().getMaxUsers() == 2) {
                            if (users.size() < 2) {
                                for (int i = 0; i != matchFeed.getMatch().getMaxUsers(); i++) {
                                    if (users.size() == matchFeed.getMatch().getMaxUsers()) {
                                        break;
                                    }
                                    // A placeholder is an entry with a null user and both flags
                                    // false; it still carries the palette colour.
                                    users.add(new UserHorizontalObject(null, false, false, 0, 0, matchFeed.getMatch().getColorPalette().getPrimaryColor()));
                                }
                            }
                        } else if (matchFeed.getMatch().getMaxUsers() == 4) {
                            if (users.size() < 4) {
                                for (int i = 0; i != matchFeed.getMatch().getMaxUsers(); i++) {
                                    if (users.size() == matchFeed.getMatch().getMaxUsers()) {
                                        break;
                                    }
                                    users.add(new UserHorizontalObject(null, false, false, 0, 0, matchFeed.getMatch().getColorPalette().getPrimaryColor()));
                                }
                            }
                        } else if (matchFeed.getMatch().getMaxUsers() == 6) {
                            if (users.size() < 6) {
                                for (int i = 0; i != matchFeed.getMatch().getMaxUsers(); i++) {
                                    if (users.size() == matchFeed.getMatch().getMaxUsers()) {
                                        break;
                                    }
                                    users.add(new UserHorizontalObject(null, false, false, 0, 0, matchFeed.getMatch().getColorPalette().getPrimaryColor()));
                                }
                            }
                        } else if (matchFeed.getMatch().getMaxUsers() > 6) {
                            if (users.size() < 6) {
                                // Above 6 places this loop runs at most six times and stops as
                                // soon as the strip holds six entries.
                                for (int i = 0; i != 6; i++) {
                                    if (users.size() == 6) {
                                        break;
                                    }
                                    users.add(new UserHorizontalObject(null, false, false, 0, 0, matchFeed.getMatch().getColorPalette().getPrimaryColor()));
                                }
                            }
                        }
                        holder.matchUsers.addData(users);
                        holder.matchUsers.buildView();
                    }
                    // Update time
                    holder.matchFeedMatchDateTime.setText(mSdfTime.format(matchFeed.getMatch().getDateTime()));

                    // Location city
                    if (matchFeed.getMatch().getPlace() != null) {
                        // Plain match rows show only the place name, without its city; the city
                        // name is the fallback, and with neither the field stays empty.
                        holder.matchFeedMatchLocationCity.setText(matchFeed.getMatch().getPlace().getName());
                    } else {
                        if (matchFeed.getMatch().getCity() != null) {
                            holder.matchFeedMatchLocationCity.setText(matchFeed.getMatch().getCity().getName());
                        }
                    }

                    // Set listener
                    holder.matchFeedRowLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Tapping the row opens the match screen with the match id and the
                            // string main.
                            ExtendedShowMatchActivity.startExtendedShowMatchActivityForResult(mContext, matchFeed.getMatch().getId(), 1, "main");
                        }
                    });
                }
            }
        }
    }

    /**
     * Starts with an empty list. The context is used for string resources, popup menus, starting
     * activities, tracking and reading the session key for every endpoint call, so it must remain
     * usable for as long as the adapter and its tasks run.
     */
    public MyMatchingRecyclerAdapter(Context context) {
        this.mContext = context;
        this.mDataset = new ArrayList<>();
        this.mSdfMonthDay = new SimpleDateFormat("dd", Locale.getDefault());
        this.mSdfWeekDay = new SimpleDateFormat("EE", Locale.getDefault());
        this.mSdfTime = new SimpleDateFormat("HH:mm", Locale.getDefault());
        this.mSdfWeekDayName = new SimpleDateFormat("EEEE, dd. MMM", Locale.getDefault());
    }

    /**
     * clearDataset, addDataset and removeItem only change the list. The caller must send a notify
     * call afterwards, as the single-invite hide path does after removeItem.
     */
    public void clearDataset() {
        this.mDataset.clear();
    }

    public void addDataset(List<MatchFeed> matchFeedList) {
        // Appends in list order, so a fresh feed needs clearDataset first. Headers are ordinary
        // items, so the caller must place each header before the rows it introduces.
        this.mDataset.addAll(matchFeedList);
    }

    public void removeItem(int position) {
        mDataset.remove(position);
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside the list, and getItemViewType relies
     * on it for every position.
     */
    public MatchFeed getItem(int position) {
        return this.mDataset.get(position);
    }

    @Override
    public MyMatchingRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false so the RecyclerView attaches the row itself. The
        // holder's lookups use the same viewType that picked the layout.
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutRes(viewType), parent, false);
        return new ViewHolder(view, this.mContext, viewType);
    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    /**
     * Feed type 0 maps to a plain match, 1 to a header, 2 to joined, 3 to invite and 4 to
     * finished. A null item or any other feed type returns -1, which inflates listview_default,
     * looks up no views and matches no bind branch.
     */
    @Override
    public int getItemViewType(int position) {
        // Determine row type from the feed item type
        MatchFeed matchFeed = getItem(position);
        if (matchFeed != null) {
            if (matchFeed.getType() == 2) {
                return ROW_TYPE_MATCH_JOINED;
            }
            if (matchFeed.getType() == 3) {
                return ROW_TYPE_MATCH_INVITE;
            }
            if (matchFeed.getType() == 4) {
                return ROW_TYPE_MATCH_FINISHED;
            }
            if (matchFeed.getType() == 0) {
                return ROW_TYPE_MATCH;
            }
            if (matchFeed.getType() == 1) {
                return ROW_TYPE_HEADER;
            }
        }

        return -1;
    }

    /**
     * Joined and finished rows share one layout, which is why the ViewHolder looks up the same
     * fields for both.
     */
    private int getLayoutRes(int viewType) {
        if (viewType == ROW_TYPE_HEADER) {
            return R.layout.recyclerview_match_feed_list_header_row;
        }
        if (viewType == ROW_TYPE_MATCH) {
            return R.layout.recyclerview_match_feed_list_row;
        }
        if (viewType == ROW_TYPE_MATCH_INVITE) {
            return R.layout.recyclerview_match_feed_list_invite_row;
        }
        if (viewType == ROW_TYPE_MATCH_FINISHED) {
            return R.layout.recyclerview_match_feed_list_joined_row;
        }
        if (viewType == ROW_TYPE_MATCH_JOINED) {
            return R.layout.recyclerview_match_feed_list_joined_row;
        }
        return R.layout.listview_default;
    }

    public RefreshListener getmRefreshListener() {
        return mRefreshListener;
    }

    public void setmRefreshListener(RefreshListener mRefreshListener) {
        this.mRefreshListener = mRefreshListener;
    }

    /**
     * Asks the endpoint to redeem a locked single-match invite. The invite id arrives as the first
     * Long parameter, while the invite and its user are kept for handling the result. The result
     * is a MatchInvite on success, an EndpointError, or null when the call threw.
     */
    private class RedeemSingleMatchTask extends AsyncTask<Long, Void, Object> {

        User mUser;
        LinearLayout mProgressView;
        MatchInvite mMatchInvite;

        /**
         * The invite must not be null, because its user is read at once.
         */
        public RedeemSingleMatchTask(MatchInvite matchInvite, LinearLayout progressView) {
            this.mUser = matchInvite.getUser();
            this.mProgressView = progressView;
            this.mMatchInvite = matchInvite;
        }

        @Override
        protected Object doInBackground(Long... longs) {
            Object rObj = null;
            try {
                // Only the first parameter is read, and each caller passes exactly the invite id.
                long matchInviteId = longs[0];
                EndpointConnector endpointConnector = new EndpointConnector();
                rObj = endpointConnector.redeemSingleMatching(BaseActivity.getSessionKey(mContext), String.valueOf(matchInviteId));
            } catch (Exception e) {
                Log.d(TAG, "RedeemSingleMatchTask error: " + e.getMessage());
            }
            return rObj;
        }

        @Override
        protected void onPostExecute(Object o) {
            // A null result, from an exception in doInBackground, skips all handling and leaves
            // the progress overlay as it is.
            if (o != null) {
                try {
                    if (o instanceof MatchInvite) {
                        // Redeem successful, open the match
                        MatchInvite matchInvite = (MatchInvite) o;
                        // On success the overlay fades out over 400 ms. The match screen then
                        // opens with the id from the returned invite, and the invite held by the
                        // feed item is marked unlocked. The full rebind then shows its clear
                        // picture and full name, and later clicks skip the redeem step.
                        BaseActivity.animateAlpha(mProgressView, 1f, 0f, 400, View.GONE, new AnimationEndListener() {
                            @Override
                            public void onAnimationEnd() {
                                ExtendedShowMatchActivity.startExtendedShowMatchActivityForResult(mContext, matchInvite.getMatch().getId(), 1, "unknown");
                                mMatchInvite.setUnlocked(true);
                                MyMatchingRecyclerAdapter.this.notifyDataSetChanged();
                            }
                        });
                    }

                    // Errors fade the overlay out over 200 ms. Only code 482 leads on: premium
                    // users go to BuyPremiumActivity for a single match, with the return value of
                    // MainApplication.setCacheListObject(mUser) as cacheListKey plus
                    // callForRedeemSingleMatch, and other users get the full-screen premium
                    // screen. Any other code only hides the overlay, and any exception in this
                    // handling is swallowed.
                    if (o instanceof EndpointError) {
                        EndpointError error = (EndpointError) o;
                        if (mProgressView != null) {
                            BaseActivity.animateAlpha(mProgressView, 1f, 0f, 200, View.GONE, new AnimationEndListener() {
                                @Override
                                public void onAnimationEnd() {
                                    if (error.getCode() == 482) {
                                        // Purchase required, so open up the premium and ask the user to unlock it
                                        if (MainApplication.getUser_2().isPremium()) {
                                            // Buy a single match
                                            Intent intent = new Intent(mContext, BuyPremiumActivity.class);
                                            intent.putExtra("extraPremiumType", "productPremiumTypeSingleMatch");
                                            intent.putExtra("cacheListKey", MainApplication.setCacheListObject(mUser));
                                            intent.putExtra("callForRedeemSingleMatch", true);
                                            mContext.startActivity(intent);
                                        } else {
                                            // Upsell user with fullscreen premium screen
                                            FullscreenPremiumActivity.startBuyFullscreenPremiumActivity(mContext);
                                        }

                                    }
                                }
                            });
                        }
                    }
                } catch (Exception ignored) {

                }

            }
        }
    }

    /**
     * Callback for the owner of the list. HideMatchInvite calls it after it has removed the hidden
     * invite's entry from mDataset.
     */
    public interface HideInviteListener {
        void onInviteHidden(MatchInvite matchInvite);
    }

    /**
     * Sends the hide reason as a message to the inviting user. From onPostExecute it then starts
     * HideMatchInvite for the same invite, whether the message succeeded, returned an
     * EndpointError or threw.
     */
    private class SendMessageHideInvite extends AsyncTask<Long, Void, Object> {

        MatchInvite matchInvite;
        String text;

        public SendMessageHideInvite(MatchInvite matchInvite, String text) {
            this.matchInvite = matchInvite;
            this.text = text;
        }

        @Override
        protected Object doInBackground(Long... longs) {
            Object rObj = null;
            try {
                EndpointConnector endpointConnector = new EndpointConnector();
                // The receiver is the inviting user's id as a string. A null user throws inside
                // the try, so the result is null and the hide still follows.
                rObj = endpointConnector.sendMessageToUser(BaseActivity.getSessionKey(mContext), text, String.valueOf(matchInvite.getUser().getId()), true);
            } catch (Exception e) {
                Log.d(TAG, "SendMessageHideInvite error: " + e.getMessage());
            }
            return rObj;
        }

        @Override
        protected void onPostExecute(Object o) {
            try {
                // hide after updates
                if (o != null) {
                    if (o instanceof EndpointError) {
                        EndpointError e = (EndpointError) o;
                        Log.d(TAG, "SendMessageHideInvite error: " + e.getMessage());
                    }
                }
                // The hide starts only here, after the message request has finished, rather than
                // running alongside it.
                new HideMatchInvite(this.matchInvite).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Builds a Fresco image request whose postprocessor box-blurs the decoded image with the given
     * radius. The view's current controller is passed as the old controller so Fresco can reuse it
     * on each bind. Only locked invite pictures use it, with radius 13.
     */
    private void blurPicture(SimpleDraweeView simpleDraweeView, String url, int blurValue) {
        ImageRequest request = ImageRequestBuilder
                .newBuilderWithSource(Uri.parse(url))
                .setPostprocessor(new IterativeBoxBlurPostProcessor(blurValue))
                .build();

        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setImageRequest(request)
                .setOldController(simpleDraweeView.getController())
                .build();
        simpleDraweeView.setController(controller);
    }


    /**
     * Calls the hide endpoint for one invite, then on the main thread removes that invite's entry
     * from mDataset and refreshes the list.
     */
    private class HideMatchInvite extends AsyncTask<Void, Void, Object> {
        MatchInvite matchInvite;

        public HideMatchInvite(MatchInvite matchInvite) {
            this.matchInvite = matchInvite;
        }

        @Override
        protected Object doInBackground(Void... voids) {
            Object rObj = null;
            try {
                // Call endpoint to remove invite
                EndpointConnector endpointConnector = new EndpointConnector();
                // The invite id is sent as a decimal string together with the session key.
                rObj = endpointConnector.hideMatchInvite(BaseActivity.getSessionKey(mContext), String.valueOf(matchInvite.getId()));
            } catch (Exception e) {
                Log.d(TAG, "HideMatchInvite error: " + e.getMessage());
            }
            return rObj;
        }

        @Override
        protected void onPostExecute(Object o) {
            // Any non-null result, an EndpointError included, removes the entry locally; only a
            // thrown exception (null result) keeps it. The scan compares invite ids and keeps the
            // last match it finds, so if two entries hold the same invite only the last one is
            // removed.
            if (o != null) {
                try {
                    if (o instanceof EndpointError) {
                        EndpointError endpointError = (EndpointError) o;
                        Log.d(TAG, "HideMatchInvite error: " + endpointError.getMessage());
                    }
                    // Remove from the dataset
                    MatchFeed matchFeedRemove = null;
                    if (mDataset != null && mDataset.size() > 0) {
                        for (MatchFeed matchFeed : mDataset) {
                            if (matchFeed != null) {
                                if (matchFeed.getMatchInvite() != null) {
                                    if (matchFeed.getMatchInvite().getId() == matchInvite.getId()) {
                                        matchFeedRemove = matchFeed;
                                    }
                                }
                            }
                        }
                    }
                    // When no entry matched, as on the single-invite hide path where the row was
                    // already removed, neither the listener nor notifyDataSetChanged is called.
                    if (matchFeedRemove != null) {
                        mDataset.remove(matchFeedRemove);
                        if (mHideInviteListener != null) {
                            // If we have a listener, the the activity will remove the correct element from the list
                            // Just use the listener to notify and so
                            mHideInviteListener.onInviteHidden(matchInvite);
                        } else {
                            // Without a listener, the adapter refreshes itself with a full
                            // notifyDataSetChanged.
                            notifyDataSetChanged();
                        }
                    }
                } catch (Exception ignored) {
                }
            }
        }
    }

    /**
     * Calls the hide endpoint for a finished match, then removes the feed entry whose match id
     * equals this match's id. It always refreshes with notifyDataSetChanged, because no listener
     * is involved.
     */
    private class HideMatch extends AsyncTask<Void, Void, Object> {
        Match match;

        public HideMatch(Match match) {
            this.match = match;
        }

        @Override
        protected Object doInBackground(Void... voids) {
            Object rObj = null;
            try {
                // Call endpoint to hide the match
                EndpointConnector endpointConnector = new EndpointConnector();
                // The match id is passed to hideMatching as returned by getId, with no string
                // conversion.
                rObj = endpointConnector.hideMatching(BaseActivity.getSessionKey(mContext), match.getId());
            } catch (Exception e) {
                Log.d(TAG, "HideMatchInvite error: " + e.getMessage());
            }
            return rObj;
        }

        @Override
        protected void onPostExecute(Object o) {
            if (o != null) {
                try {
                    if (o instanceof EndpointError) {
                        EndpointError endpointError = (EndpointError) o;
                        Log.d(TAG, "HideMatch error: " + endpointError.getMessage());
                    }
                    // Remove from the dataset
                    MatchFeed matchFeedRemove = null;
                    // As in HideMatchInvite, any non-null result, an EndpointError included,
                    // removes the entry; a null result from a thrown exception keeps it.
                    if (mDataset != null && mDataset.size() > 0) {
                        for (MatchFeed matchFeed : mDataset) {
                            if (matchFeed != null) {
                                if (matchFeed.getMatch() != null) {
                                    if (matchFeed.getMatch().getId() == match.getId()) {
                                        matchFeedRemove = matchFeed;
                                    }
                                }
                            }
                        }
                    }
                    if (matchFeedRemove != null) {
                        mDataset.remove(matchFeedRemove);
                        // The full refresh moves every later row up by one position.
                        notifyDataSetChanged();
                    }
                } catch (Exception ignored) {
                }
            }
        }
    }
}
