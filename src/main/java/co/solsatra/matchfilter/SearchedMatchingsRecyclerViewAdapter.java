/*
 * Shows searched matches as swipe cards in a RecyclerView and lets the user join a match or ask to
 * join it from each card. setItems fills the backing list once with a range insert and later swaps
 * it through a DiffUtil pass. onBindViewHolder fills a card from its Match and sets an action-area
 * listener that picks a branch from joined state, type, status and closed flag. The branches reach
 * the join or request path through showJoinOrWaitingDialog or showRequestOrWaitingDialog. Those
 * first check for a waiting period, then confirm with a dialog whose button starts an AsyncTask
 * that calls the endpoint and answers with success, error or generic error dialogs. The context,
 * the refresh listener and the item list are shared by binding and by these tasks.
 */
package co.solsatra.matchfilter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import co.solsatra.BaseActivity;
import co.solsatra.R;
import co.solsatra.application.MainApplication;
import co.solsatra.dialog.ErrorDialog;
import co.solsatra.dialog.JoinAcceptedMatchSuccessfullyDialog;
import co.solsatra.dialog.JoinErrorDialog;
import co.solsatra.dialog.JoinMatchDialog;
import co.solsatra.dialog.JoinMatchSuccessfullyDialog;
import co.solsatra.dialog.JoinMatchSuccessfullyWithInviteFriendsDialog;
import co.solsatra.dialog.MatchAlreadyRequestedDialog;
import co.solsatra.dialog.RequestClosedGroupMatchSuccessfullyDialog;
import co.solsatra.dialog.RequestJoinMatchDialog;
import co.solsatra.endpoint.EndpointConnector;
import co.solsatra.endpoint.objects.EndpointError;
import co.solsatra.endpoint.Objects.Match;
import co.solsatra.endpoint.Objects.Matchings;
import co.solsatra.fragments.main.mymatching.MyMatchingFragment;
import co.solsatra.invite.MatchUserInviteActivity;
import co.solsatra.listener.RefreshListener;
import co.solsatra.match.ExtendedShowMatchActivity;
import co.solsatra.match.PremiumWaitingPeriodDialog;
import co.solsatra.premium.fullscreen.FullscreenPremiumActivity;
import co.solsatra.tracking.AppTracking;
import co.solsatra.utils.MatchUserGridView;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;

public class SearchedMatchingsRecyclerViewAdapter extends RecyclerView.Adapter<SearchedMatchingsRecyclerViewAdapter.ViewHolder> {

    private static final String TAG = "MatchingListRecyclerViewAdapter";
    /**
     * Built once per adapter with the device's default locale; "dd.MM." turns the fifth of March
     * into "05.03.".
     */
    private final SimpleDateFormat mSdfMonthDay;
    /**
     * "EEE" gives the short weekday name in the default locale, so the label's language follows
     * the device.
     */
    private final SimpleDateFormat mSdfWeekDay;
    /**
     * Owned by the adapter and changed only by clear and setItems here, and each row position
     * indexes into it.
     */
    private final ArrayList<Match> mItems = new ArrayList<>();
    /**
     * Every dialog, string lookup and session-key read goes through this field, so setContext
     * changes the target of later binds and also of task callbacks that finish after the swap.
     */
    private Context mContext;
    private RefreshListener mRefreshListener;

    /**
     * The constructor.
     *
     * @param context The context
     */
    public SearchedMatchingsRecyclerViewAdapter(Context context) {
        this.mContext = context;
        this.mSdfMonthDay = new SimpleDateFormat("dd.MM.", Locale.getDefault());
        this.mSdfWeekDay = new SimpleDateFormat("EEE", Locale.getDefault());
    }

    /**
     * Empties the list without any notify call, so the RecyclerView is not told; the next setItems
     * then takes its first-fill branch.
     */
    public void clear() {
        if (mItems.size() > 0) {
            mItems.clear();
        }
    }

    /**
     * The context.
     *
     * @return The context
     */
    public Context getContext() {
        return mContext;
    }

    /**
     * The context.
     *
     * @param mContext The context
     */
    public void setContext(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * The items we need to display.
     *
     * @return The items
     */
    public ArrayList<Match> getItems() {
        // Returns the live list itself, so a caller that changes it must also send the matching
        // notify calls.
        return mItems;
    }

    /**
     * The items we need to display.
     *
     * @param items The items
     */
    public void setItems(Matchings items) {
        // With nothing shown yet there is nothing to diff, so a first page of 10 matches just
        // sends notifyItemRangeInserted(0, 10).
        if (mItems.size() == 0) {
            if (items != null) {
                mItems.addAll(items);
                this.notifyItemRangeInserted(0, items.size());
            }
        } else {
            // Copied into a final local so the anonymous callback below can capture it.
            final Matchings matchings = items;
            // The diff reads mItems as the old list, so it has to be computed before mItems is
            // cleared and refilled further down.
            DiffUtil.DiffResult result = DiffUtil.calculateDiff(new DiffUtil.Callback() {
                @Override
                public int getOldListSize() {
                    return mItems.size();
                }

                @Override
                public int getNewListSize() {
                    return matchings.size();
                }

                @Override
                public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                    // Rows count as the same item when their ids match, which lets DiffUtil report
                    // moves instead of remove-and-insert pairs.
                    return mItems.get(oldItemPosition).getId() == matchings.get(newItemPosition).getId();
                }

                @Override
                public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                    Match oldMatching = mItems.get(oldItemPosition);
                    Match newMatching = matchings.get(newItemPosition);

                    // Only id, title, city and date time are compared, so a change only in joined
                    // state or remaining users does not by itself rebind the row.
                    return newMatching.getId() == oldMatching.getId()
                            && Objects.equals(newMatching.getTitle(), oldMatching.getTitle())
                            && newMatching.getCity() == oldMatching.getCity()
                            && newMatching.getDateTime() == oldMatching.getDateTime();
                }
            });
            // The list is swapped before dispatching, so the binds triggered by dispatchUpdatesTo
            // read the new items.
            mItems.clear();
            mItems.addAll(matchings);
            result.dispatchUpdatesTo(this);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.listview_match_feed_swipe_row, parent, false);
        ViewHolder viewHolder = new ViewHolder(view, parent, mContext);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int listPosition) {
        // Reads by the holder's absolute position rather than the listPosition argument.
        final Match match = mItems.get(holder.getAbsoluteAdapterPosition());

        if (match != null) {
            // Width fills the parent and height is 88 percent of the parent's height with integer
            // division first: a 1050 px parent gives 1050 / 100 = 10, times 88 = 880 px. These are
            // Flexbox params, so the list is laid out by a FlexboxLayoutManager.
            final FlexboxLayoutManager.LayoutParams params = new FlexboxLayoutManager.LayoutParams(FlexboxLayoutManager.LayoutParams.MATCH_PARENT, (holder.parent.getHeight() / 100 * 88));
            holder.view.setLayoutParams(params);
            // A tap on the card opens the match screen for result with request code 1 and the
            // trigger "main".
            holder.matchFeedCard.setOnClickListener(v -> ExtendedShowMatchActivity.startExtendedShowMatchActivityForResult(getContext(), match.getId(), 1, "main"));

            // Holders are recycled, so text is blanked first; location is set only when a place
            // exists, and without this blanking a previous match's place would stay visible.
            holder.matchDateMonthDay.setText("");
            holder.matchDateWeekDay.setText("");
            holder.matchTitle.setText("");
            holder.matchLocation.setText("");
            // The grid is set up again on every bind and gets the adapter's current refresh
            // listener, so a listener set after binding reaches only rows bound later.
            holder.matchUserGridView.setShowFavoriteIcon(false);
            holder.matchUserGridView.setmOpenMatch(true);
            holder.matchUserGridView.setmRefreshListener(this.mRefreshListener);
            holder.matchUserGridView.addData(match);
            holder.matchUserGridView.notifyDataSetChanged();
            holder.matchUserGridView.setUserViewTrigger("main");

            // A fresh rounded background per bind; Color.parseColor throws
            // IllegalArgumentException for a string that is not a colour such as "#RRGGBB", and
            // that exception is not caught here.
            final GradientDrawable gradientDrawableDateLayout = new GradientDrawable();
            gradientDrawableDateLayout.setCornerRadius(30f);
            gradientDrawableDateLayout.setShape(GradientDrawable.RECTANGLE);
            gradientDrawableDateLayout.setColor(Color.parseColor(match.getColorPalette().getPrimaryColor()));
            holder.matchDateLayout.setBackground(gradientDrawableDateLayout);

            holder.matchTitle.setTextColor(Color.parseColor(match.getColorPalette().getPrimaryColor()));
            holder.matchDateMonthDay.setTextColor(ContextCompat.getColor(getContext(), android.R.color.white));
            holder.matchDateWeekDay.setTextColor(ContextCompat.getColor(getContext(), android.R.color.white));

            // The date time goes to SimpleDateFormat.format(Object), which takes a Date or a
            // Number of epoch milliseconds.
            holder.matchDateMonthDay.setText(this.mSdfMonthDay.format(match.getDateTime()));
            holder.matchDateWeekDay.setText(this.mSdfWeekDay.format(match.getDateTime()));

            holder.matchTitle.setText(match.getTitle());

            if (match.getPlace() != null) {
                String placeName = match.getPlace().getName();
                holder.matchLocation.setText(placeName);
            }

            // A check icon marks a joined match and a plus icon an open one, both tinted with the
            // palette colour below.
            if (match.isJoined()) {
                holder.actionIcon.setImageResource(R.mipmap.ic_round_check_black_24);
            } else {
                holder.actionIcon.setImageResource(R.mipmap.ic_round_add_black_36);
            }
            holder.actionIcon.setColorFilter(Color.parseColor(match.getColorPalette().getPrimaryColor()));

            // Counts above 1 use the plural string with the number filled in, so 3 gives the
            // plural text with 3; 1, 0 or less show the singular string without a number.
            if (match.getRemainingUsers() > 1) {
                holder.actionText.setText(BaseActivity.stringFormatter(mContext.getResources().getString(R.string.matching_remaining_users), match.getRemainingUsers()));
            } else {
                holder.actionText.setText(mContext.getResources().getString(R.string.matching_remaining_user));
            }
            holder.actionText.setTextColor(Color.parseColor(match.getColorPalette().getPrimaryColor()));

            // The listener captures the match from this bind, so it acts on that state until the
            // row is bound again.
            holder.actionLayout.setOnClickListener(view -> {
                // The check runs in this order: joined opens the match; only "group" and
                // "activity" types go further; "open" and not closed joins; "open" and closed
                // joins when allowed and requests otherwise; "accepted" has its own checks; any
                // other type or status does nothing.
                if (match.isJoined()) {
                    ExtendedShowMatchActivity.startExtendedShowMatchActivityForResult(getContext(), match.getId(), 1, "unknown");
                } else if (match.getType().equals("group") || match.getType().equals("activity")) {
                    if (match.getStatus().equals("open") && !match.isClosed()) {
                        // join

                        showJoinOrWaitingDialog(match);
                    } else if (match.getStatus().equals("open") && match.isClosed()) {
                        // For a closed open match the server's allowed-to-join flag decides
                        // between a direct join and a join request.
                        if (match.isAllowedToJoin()) {
                            // join

                            showJoinOrWaitingDialog(match);
                        } else {
                            // request

                            showRequestOrWaitingDialog(match);
                        }
                    } else if (match.getStatus().equals("accepted")) {
                        // In the accepted branch, a match with no remaining users, or one not
                        // allowed to join and not closed, matches none of the three tests and the
                        // tap does nothing.
                        if (match.isJoined()) {
                            ExtendedShowMatchActivity.startExtendedShowMatchActivityForResult(getContext(), match.getId(), 1, "unknown");
                        } else if (!match.isAllowedToJoin() && match.getRemainingUsers() > 0 && match.isClosed()) {
                            // request

                            showRequestOrWaitingDialog(match);
                        } else if (match.isAllowedToJoin() && match.getRemainingUsers() > 0) {
                            // join

                            showJoinOrWaitingDialog(match);
                        }
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    /**
     * Callback that receives the tapped row view and its adapter position.
     */
    public abstract static class OnClickListener {

        public abstract void onClick(View view, int position);
    }

    /**
     * The ViewHolder class for the SearchedMatchingsRecyclerViewAdapter.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Row taps reach this listener only when it is set; otherwise they are ignored.
         */
        OnClickListener onClickListener;
        View view;
        /**
         * Kept so onBindViewHolder can size the row from the parent's current height.
         */
        ViewGroup parent;

        CardView matchFeedCard;
        MatchUserGridView matchUserGridView;
        LinearLayout matchDateLayout;
        TextView matchDateMonthDay;
        TextView matchDateWeekDay;
        TextView matchTitle;
        TextView matchLocation;
        RelativeLayout actionLayout;
        ImageView actionIcon;
        TextView actionText;

        /**
         * The constructor
         *
         * @param view The view
         */
        public ViewHolder(View view, ViewGroup parent, Context context) {
            super(view);

            this.view = view;
            this.parent = parent;
            this.matchFeedCard = (CardView) view.findViewById(R.id.card_view);
            this.matchUserGridView = (MatchUserGridView) view.findViewById(R.id.match_feed_swipe_grid);
            this.matchDateLayout = (LinearLayout) view.findViewById(R.id.match_feed_swipe_match_date_layout);
            this.matchDateMonthDay = (TextView) view.findViewById(R.id.match_feed_swipe_match_date_month_day);
            this.matchDateWeekDay = (TextView) view.findViewById(R.id.match_feed_swipe_match_date_week_day);
            this.matchTitle = (TextView) view.findViewById(R.id.match_feed_swipe_match_title);
            this.matchLocation = (TextView) view.findViewById(R.id.match_feed_swipe_match_location);
            this.actionLayout = (RelativeLayout) view.findViewById(R.id.match_feed_swipe_match_action_layout);
            this.actionIcon = (ImageView) view.findViewById(R.id.match_feed_swipe_match_action_icon);
            this.actionText = (TextView) view.findViewById(R.id.match_feed_swipe_match_action_text);

            // The position comes from getAbsoluteAdapterPosition at tap time, which RecyclerView
            // reports as NO_POSITION (-1) while a holder is not bound to an item.
            this.view.setOnClickListener(view1 -> {
                if (onClickListener != null) {
                    onClickListener.onClick(view1, getAbsoluteAdapterPosition());
                }
            });
        }
    }

    public RefreshListener getRefreshListener() {
        return mRefreshListener;
    }

    /**
     * Passed to each grid during binding and called after a successful join so the owner can
     * reload the list.
     */
    public void setRefreshListener(RefreshListener refreshListener) {
        this.mRefreshListener = refreshListener;
    }

    /**
     * Join the given match.
     */
    private class JoinMatchTask extends AsyncTask<Match, Integer, Object> {

        /**
         * Runs on a worker thread; the endpoint result is a Match on success or an EndpointError,
         * and any exception is logged and turned into null, which onPostExecute shows as the
         * generic error dialog.
         */
        @Override
        protected Object doInBackground(Match... params) {
            try {
                Match match = params[0];

                return new EndpointConnector().joinMatch(BaseActivity.getSessionKey(mContext), String.valueOf(match.getId()));
            } catch (Exception e) {
                Log.d(TAG, "JoinMatchTask error: " + e.getMessage());
            }

            return null;
        }

        @Override
        protected void onPostExecute(Object result) {
            // Everything after the request is wrapped, so a failure while tracking or building a
            // dialog is only recorded in Crashlytics and no dialog appears.
            try {
                if (result != null) {
                    if (result instanceof Match) {
                        Match returnMatch = (Match) result;

                        Bundle trackingParams = new Bundle();

                        // Each tracking value is added only when meaningful: a positive id, a
                        // non-empty title or gender ratio and a positive max user count, all as
                        // strings.
                        if (returnMatch.getId() > 0) {
                            trackingParams.putString("id", String.valueOf(returnMatch.getId()));
                        }

                        if (returnMatch.getTitle() != null && !returnMatch.getTitle().isEmpty()) {
                            trackingParams.putString("title", returnMatch.getTitle());
                        }

                        if (returnMatch.getGenderRatio() != null && !returnMatch.getGenderRatio().isEmpty()) {
                            trackingParams.putString("gender_ratio", returnMatch.getGenderRatio());
                        }

                        if (returnMatch.getMaxUsers() > 0) {
                            trackingParams.putString("max_users", String.valueOf(returnMatch.getMaxUsers()));
                        }

                        AppTracking.getInstanceFromBaseActivity(mContext).logEvent("matching_join", trackingParams);

                        // facebook tracking
                        AppTracking.getInstanceFromBaseActivity(getContext()).logFacebookEvent("Subscribe");

                        // google tracking
                        AppTracking.getInstanceFromBaseActivity(getContext()).logFirebaseEvent("join_group");

                        // refresh the current list
                        if (mRefreshListener != null) {
                            // Runs before the dialogs so the list reloads even when no success
                            // dialog follows.
                            mRefreshListener.onRefresh();
                        }

                        // Static flag that makes the user's own matchings screen reload when it
                        // next resumes.
                        MyMatchingFragment.setRefreshOnResume(true);

                        // invite friends
                        if (returnMatch.getType().equals("group") || returnMatch.getType().equals("activity")) {
                            // With free places the invite dialog appears, so 4 joined of 6 invites
                            // friends; a full match, or a null joined list, gets the plain success
                            // dialog, which depends on the match's status.
                            if (returnMatch.getJoinedUsers() != null && returnMatch.getJoinedUsers().size() < returnMatch.getMaxUsers()) {
                                JoinMatchSuccessfullyWithInviteFriendsDialog dialog = new JoinMatchSuccessfullyWithInviteFriendsDialog(getContext(), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // The invite screen gets the match id and a flag saying it
                                        // was not opened from match creation.
                                        Intent intent = new Intent(getContext(), MatchUserInviteActivity.class);
                                        intent.putExtra("matchId", returnMatch.getId());
                                        intent.putExtra("startedFromCreateMatch", false);
                                        getContext().startActivity(intent);
                                    }
                                });
                                dialog.create().show();
                            } else {
                                if (!returnMatch.getStatus().equals("accepted")) {
                                    JoinMatchSuccessfullyDialog dialog = new JoinMatchSuccessfullyDialog(getContext());
                                    dialog.create().show();
                                } else {
                                    JoinAcceptedMatchSuccessfullyDialog dialog = new JoinAcceptedMatchSuccessfullyDialog(getContext());
                                    dialog.create().show();
                                }
                            }
                        }
                    }

                    // Checked separately from the Match case; any other non-null result type shows
                    // no dialog at all.
                    if (result instanceof EndpointError) {
                        EndpointError error = (EndpointError) result;

                        Log.d(TAG, "JoinMatchTask error: " + error.getMessage());

                        // The error code goes into the dialog, and its button opens a support
                        // email.
                        JoinErrorDialog errorDialog = new JoinErrorDialog(getContext(), error.getCode(), (dialog, which) -> MainApplication.sendEmailToSupport(getContext()));
                        errorDialog.create().show();
                    }
                } else {
                    ErrorDialog errorDialog = new ErrorDialog(getContext());
                    errorDialog.create().show();
                }
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
    }

    public void showJoinOrWaitingDialog(Match match) {
        // A waiting period only blocks when the user is loaded and has premium level 0; with no
        // loaded user the join dialog is shown straight away.
        if (match.getWaitingPeriodMillis() > 0 && (MainApplication.getUser_2() != null && MainApplication.getUser_2().getPremiumLevel() == 0)) {
            // waiting period

            PremiumWaitingPeriodDialog dialog = new PremiumWaitingPeriodDialog(getContext(), match.getWaitingPeriodMillis(), (dialog1, which) -> FullscreenPremiumActivity.startBuyFullscreenPremiumActivity(getContext(), "co.solsatra.v2.premium_1m", "waiting_period"));
            // The waiting dialog's button opens the premium purchase screen with the
            // "waiting_period" source instead of joining.
            dialog.create().show();
        } else {
            // join

            JoinMatchDialog joinMatchDialog = new JoinMatchDialog(getContext(), (dialogInterface, i) -> new JoinMatchTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, match));
            // The join starts only from the confirm button, and the thread pool executor keeps it
            // from queuing behind other AsyncTasks on the default serial executor.
            joinMatchDialog.create().show();
        }
    }

    /**
     * Request to join the given match.
     */
    private class RequestJoinMatchTask extends AsyncTask<Long, Void, Object> {

        /**
         * Takes the match id rather than the Match, because only the id is sent to the endpoint.
         */
        @Override
        protected Object doInBackground(Long... params) {
            try {
                long matchId = params[0];

                // Any exception is recorded in Crashlytics and logged, and null is returned so the
                // generic error dialog appears.
                return new EndpointConnector().requestJoinMatch(BaseActivity.getSessionKey(mContext), String.valueOf(matchId));
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
                Log.d(TAG, "RequestJoinMatchTask error: " + e.getMessage());
            }

            return null;
        }

        @Override
        protected void onPostExecute(Object result) {
            try {
                if (result != null) {
                    // A returned Match means the request was accepted by the server, and a
                    // confirmation dialog is shown.
                    if (result instanceof Match) {
                        RequestClosedGroupMatchSuccessfullyDialog requestClosedGroupMatchSuccessfullyDialog = new RequestClosedGroupMatchSuccessfullyDialog(getContext());
                        requestClosedGroupMatchSuccessfullyDialog.create().show();
                    }

                    if (result instanceof EndpointError) {
                        EndpointError error = (EndpointError) result;

                        Log.d(TAG, "RequestJoinMatchTask error: " + error.getMessage() + "         error code: " + error.getCode());

                        // Code 450 shows the already-requested dialog; every other error code is
                        // only logged and no dialog appears.
                        if (error.getCode() == 450) {
                            MatchAlreadyRequestedDialog matchAlreadyRequestedDialog = new MatchAlreadyRequestedDialog(getContext());
                            matchAlreadyRequestedDialog.create().show();
                        }
                    }
                } else {
                    ErrorDialog errorDialog = new ErrorDialog(getContext());
                    errorDialog.create().show();
                }
            } catch (Exception e) {
                // Unlike the join task, a failure here also shows the generic error dialog after
                // recording it.
                FirebaseCrashlytics.getInstance().recordException(e);
                Log.d(TAG, "RequestJoinMatchTask error: " + e.getMessage());

                ErrorDialog errorDialog = new ErrorDialog(getContext());
                errorDialog.create().show();
            }
        }
    }

    public void showRequestOrWaitingDialog(Match match) {
        // Uses the same waiting-period and premium-level test as showJoinOrWaitingDialog, so both
        // paths block or pass alike.
        if (match.getWaitingPeriodMillis() > 0 && (MainApplication.getUser_2() != null && MainApplication.getUser_2().getPremiumLevel() == 0)) {
            // waiting period

            PremiumWaitingPeriodDialog dialog = new PremiumWaitingPeriodDialog(getContext(), match.getWaitingPeriodMillis(), (dialog1, which) -> FullscreenPremiumActivity.startBuyFullscreenPremiumActivity(getContext(), "co.solsatra.v2.premium_1m", "waiting_period"));
            dialog.create().show();
        } else {
            // request

            RequestJoinMatchDialog requestJoinMatchDialog = new RequestJoinMatchDialog(getContext(), (dialog, which) -> new RequestJoinMatchTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, match.getId()));
            // The request task starts only from this dialog's button and runs on the thread pool
            // executor with the match id.
            requestJoinMatchDialog.create().show();
        }
    }
}
