/*
 * Shows a feed of match, header, banner and empty-state rows in a RecyclerView, and lets the user
 * join a match or ask to join one from a match row. Callers build Item rows and pass them to
 * setItems, which diffs them against the current list. getItemViewType turns each Item into a row
 * type, and that type picks the layout, the views the ViewHolder looks up, and the branch
 * onBindViewHolder runs. A tap on a match row's action area leads to showJoinOrWaitingDialog or
 * showRequestOrWaitingDialog. The confirmed choice then runs JoinMatchTask or
 * RequestJoinMatchTask, which call the endpoint off the main thread and show a result dialog on
 * it.
 */
package co.solsatra.adapter;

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
import co.solsatra.endpoint.Objects.AppConfigBanner;
import co.solsatra.endpoint.objects.EndpointError;
import co.solsatra.endpoint.Objects.Match;
import co.solsatra.fragments.main.mymatching.MyMatchingFragment;
import co.solsatra.invite.MatchUserInviteActivity;
import co.solsatra.listener.RefreshListener;
import co.solsatra.match.ExtendedShowMatchActivity;
import co.solsatra.match.PremiumWaitingPeriodDialog;
import co.solsatra.premium.fullscreen.FullscreenPremiumActivity;
import co.solsatra.tracking.AppTracking;
import co.solsatra.utils.MatchUserGridView;

import com.google.android.flexbox.FlexboxLayoutManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;
import java.util.Random;

public class MatchingListRecyclerViewAdapter extends RecyclerView.Adapter<MatchingListRecyclerViewAdapter.ViewHolder> {

    private static final String TAG = MatchingListRecyclerViewAdapter.class.getSimpleName();

    /**
     * Used to inflate dialogs, read resources and colors, look up the session key and start
     * activities, so it must be an Activity-capable context while dialogs can still be shown.
     */
    Context mContext;

    /**
     * Passed to each match row's grid view and called after a successful join so the owner can
     * reload the feed.
     */
    RefreshListener mRefreshListener;

    /**
     * Date text for match rows, built once in the default locale: month-day gives two-digit day
     * and month each followed by a dot, and week-day gives the short weekday name.
     */
    SimpleDateFormat mSdfMonthDay;
    SimpleDateFormat mSdfWeekDay;

    /**
     * Backing list for every row, and the list that DiffUtil treats as the old list during
     * setItems.
     */
    ArrayList<Item> mItems  = new ArrayList<>();
    /**
     * Copied into each ViewHolder when it is created; card taps are forwarded to it with the row
     * position.
     */
    OnClickListener mOnClickListener;

    /**
     * Row types returned by getItemViewType. They are separate from the Item.TYPE_* values, and a
     * match Item becomes one of three row types depending on its status.
     */
    public static final int ROW_TYPE_MATCH    = 0;
    public static final int ROW_TYPE_MATCH_FINISHED    = 1;
    public static final int ROW_TYPE_MATCH_SUGGESTION    = 2;
    public static final int ROW_TYPE_NO_CONTENT    = 3;
    public static final int ROW_TYPE_PREMIUM_INFO_BANNER    = 4;
    public static final int ROW_TYPE_INFO_BANNER    = 5;
    public static final int ROW_TYPE_HEADER    = 6;

    /**
     * Both formatters use the locale current at construction, so a later locale change is not
     * reflected until a new adapter is made.
     */
    public MatchingListRecyclerViewAdapter(Context context) {
        mContext = context;

        mSdfMonthDay = new SimpleDateFormat("dd.MM.", Locale.getDefault());
        mSdfWeekDay = new SimpleDateFormat("EEE", Locale.getDefault());
    }

    /**
     * Calls no notify method, so the RecyclerView changes only when the caller notifies it or the
     * next setItems diff runs.
     */
    public void clear() {
        if (mItems != null && mItems.size() > 0) {
            mItems.clear();
        }
    }

    /**
     * Like clear, this does not notify the RecyclerView; the new row is drawn only after a later
     * notify call.
     */
    public void add(Item item) {
        if (mItems != null) {
            mItems.add(item);
        }
    }

    public void addAll(ArrayList<Item> items) {
        if (mItems != null) {
            mItems.addAll(items);
        }
    }

    public Context getContext() {
        return mContext;
    }

    public void setContext(Context context) {
        this.mContext = context;
    }

    public OnClickListener getOnClickListener() {
        return mOnClickListener;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
    }

    /**
     * Returns the live list rather than a copy, so edits through it change what the adapter binds.
     */
    public ArrayList<Item> getItems() {
        return mItems;
    }

    /**
     * An empty adapter takes the list as one inserted range, for example five items give
     * notifyItemRangeInserted(0, 5). A non-empty adapter diffs old and new lists so only changed
     * rows animate. The diff branch reads items directly, so callers pass a non-null list once the
     * adapter holds rows.
     */
    public void setItems(ArrayList<Item> items) {

        if (mItems.size() == 0) {
            if (items != null) {
                mItems.addAll(items);
                notifyItemRangeInserted(0, items.size());
            }
        } else {
            // The diff is computed while mItems still holds the old rows. The callback reads
            // mItems as the old list, so clearing first would make both sides the new list and
            // dispatch no changes.
            DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new DiffUtil.Callback() {

                @Override
                public int getOldListSize() {
                    return mItems.size();
                }

                @Override
                public int getNewListSize() {
                    return items.size();
                }

                @Override
                public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                    // Identity is the Item type alone. A header replaced by another header counts
                    // as the same row and is then checked by areContentsTheSame, while a match
                    // replaced by a banner counts as a removal plus an insertion.
                    return mItems.get(oldItemPosition).type == items.get(newItemPosition).type;
                }

                @Override
                public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                    // These checks run in order for every type. Headers differ by text and banners
                    // by equals. Pairs without a match on both sides stop early as unchanged.
                    Item oldItem = mItems.get(oldItemPosition);
                    Item newItem = items.get(newItemPosition);

                    // check if item type is the same
                    if (oldItem.getType() != newItem.getType()) {
                        return false;
                    }

                    // if header type: check here if update is needed
                    if (!Objects.equals(oldItem.getHeaderText(), newItem.getHeaderText())) {
                        return false;
                    }

                    // if banner type: check here if update is needed
                    if (!Objects.equals(oldItem.getBanner(), newItem.getBanner())) {
                        return false;
                    }

                    // if match type: check here if update is needed
                    if (oldItem.getMatch() == null || newItem.getMatch() == null) {
                        return true;
                    }

                    Match oldObject = oldItem.getMatch();
                    Match newObject = newItem.getMatch();

                    // Only id, title, city and date-time decide whether a match row is redrawn. A
                    // change to joined state, remaining users or colors alone does not trigger a
                    // rebind through the diff.
                    return newObject.getId() == oldObject.getId()
                            && Objects.equals(newObject.getTitle(), oldObject.getTitle())
                            && newObject.getCity() == oldObject.getCity()
                            && newObject.getDateTime() == oldObject.getDateTime();
                }
            });

            // The list is replaced before dispatching, because dispatchUpdatesTo makes
            // RecyclerView bind the changed positions straight from mItems.
            mItems.clear();
            mItems.addAll(items);
            // Sends the computed inserts, removals, moves and changes to this adapter, which
            // notifies the RecyclerView.
            diffResult.dispatchUpdatesTo(this);
        }

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Unknown view types, such as the -1 from getItemViewType, fall to the default layout in
        // getLayoutRes.
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutRes(viewType), parent, false);

        ViewHolder vh = new ViewHolder(view, parent, mContext, viewType);

        // Set after construction. The card click lambda in ViewHolder reads this field at tap
        // time, so it still reaches the listener.
        vh.onClickListener = mOnClickListener;

        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // The row type decides which ViewHolder fields were looked up. Each branch below only
        // touches the fields for its own type, because fields of other types stay null.
        int viewType = this.getItemViewType(position);

        // The item is read from the holder's current adapter position rather than the position
        // parameter.
        Item item = mItems.get(holder.getAbsoluteAdapterPosition());
        Match match = item.match;

        if (item != null) {

            // header
            if (viewType == ROW_TYPE_HEADER) {
                // Header texts are cleared before the new text is set, and the sub-header is
                // hidden, so a recycled header shows no stale text.
                if (item.headerText != null) {
                    holder.matchFeedHeaderText.setText("");
                    holder.matchFeedSubHeaderText.setText("");
                    holder.matchFeedSubHeaderText.setVisibility(View.GONE);

                    holder.matchFeedHeaderText.setText(item.headerText);

                    // recalculate top and bottom margins
                    ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) holder.matchFeedHeaderTextLayout.getLayoutParams();

                    // The first row gets a 15dp top margin and every later header gets 7.5dp; both
                    // get a 7.5dp bottom margin.
                    if (holder.getAbsoluteAdapterPosition() == 0) {
                        marginParams.setMargins(0, BaseActivity.convertDpToPixel(15f, mContext), 0, BaseActivity.convertDpToPixel(7.5f, mContext));
                    } else {
                        marginParams.setMargins(0, BaseActivity.convertDpToPixel(7.5f, mContext), 0, BaseActivity.convertDpToPixel(7.5f, mContext));
                    }
                }
            }

            // match row (match_row & finished_match_row -> "active" and "finished")
            if (viewType == ROW_TYPE_MATCH || viewType == ROW_TYPE_MATCH_FINISHED) {

                // The height uses integer division before multiplying. For example, a parent 1050
                // px high gives 1050 / 100 = 10, and 10 * 88 = 880 px, so sizes below 100 px give
                // height 0.
                FlexboxLayoutManager.LayoutParams layoutParams = new FlexboxLayoutManager.LayoutParams(FlexboxLayoutManager.LayoutParams.MATCH_PARENT, holder.parent.getHeight() / 100 * 88); // set row height to 88% of its parent
                holder.view.setLayoutParams(layoutParams);

                // Texts are reset because holders are recycled. The location stays empty when the
                // new match has no place, instead of showing the previous row's place.
                holder.matchDateMonthDay.setText("");
                holder.matchDateWeekDay.setText("");
                holder.matchTitle.setText("");
                holder.matchLocation.setText("");

                // The grid gets its options and listener before addData, and is then redrawn with
                // notifyDataSetChanged to show the bound match.
                holder.matchUserGridView.setShowFavoriteIcon(false);

                holder.matchUserGridView.setmOpenMatch(true);
                holder.matchUserGridView.setmRefreshListener(mRefreshListener);
                holder.matchUserGridView.addData(match);

                holder.matchUserGridView.notifyDataSetChanged();

                // set grid view UI options based on trigger = main
                holder.matchUserGridView.setUserViewTrigger("main");
                // Both branches set the date background and all three text colors. A recycled
                // holder moving between finished and active rows therefore never keeps the other
                // style.
                if (viewType == ROW_TYPE_MATCH_FINISHED) {
                    GradientDrawable dateLayoutShape =  new GradientDrawable();
                    dateLayoutShape.setCornerRadius(30);
                    dateLayoutShape.setShape(GradientDrawable.RECTANGLE);
                    dateLayoutShape.setColor(ContextCompat.getColor(getContext(), R.color.color_activity_background));
                    holder.matchDateLayout.setBackground(dateLayoutShape);
                    holder.matchTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.primary_text));
                    holder.matchDateMonthDay.setTextColor(ContextCompat.getColor(getContext(), R.color.primary_text));
                    holder.matchDateWeekDay.setTextColor(ContextCompat.getColor(getContext(), R.color.primary_text));
                } else {
                    GradientDrawable dateLayoutShape =  new GradientDrawable();
                    dateLayoutShape.setCornerRadius(30);
                    dateLayoutShape.setShape(GradientDrawable.RECTANGLE);
                    // Active rows take their color from the match palette. Color.parseColor throws
                    // on a string it cannot parse, so the palette's primary color must be a valid
                    // color string.
                    dateLayoutShape.setColor(Color.parseColor(match.getColorPalette().getPrimaryColor()));
                    holder.matchDateLayout.setBackground(dateLayoutShape);
                    holder.matchTitle.setTextColor(Color.parseColor(match.getColorPalette().getPrimaryColor()));
                    holder.matchDateMonthDay.setTextColor(ContextCompat.getColor(getContext(), android.R.color.white));
                    holder.matchDateWeekDay.setTextColor(ContextCompat.getColor(getContext(), android.R.color.white));
                }

                holder.matchDateMonthDay.setText(mSdfMonthDay.format(match.getDateTime()));
                holder.matchDateWeekDay.setText(mSdfWeekDay.format(match.getDateTime()));
                holder.matchTitle.setText(match.getTitle());

                // Location is "name, city" and is shown only when the match has a place.
                if (match.getPlace() != null) {
                    holder.matchLocation.setText(match.getPlace().getName() + ", " + match.getPlace().getCity());
                }

                /*
                 * remaining users and join action
                 */
                if (match.isJoined()) {
                    // A joined match shows a check icon and any other shows a plus icon. Both are
                    // tinted with the palette's primary color.
                    holder.actionIcon.setImageResource(R.mipmap.ic_round_check_black_24);
                } else {
                    holder.actionIcon.setImageResource(R.mipmap.ic_round_add_black_36);
                }
                holder.actionIcon.setColorFilter(Color.parseColor(match.getColorPalette().getPrimaryColor()));

                // More than one remaining user uses the plural format string, for example 3 gives
                // the formatted text with 3. One, zero or a negative count all use the fixed
                // singular string.
                if (match.getRemainingUsers() > 1) {
                    holder.actionText.setText(BaseActivity.stringFormatter(mContext.getResources().getString(R.string.matching_remaining_users), match.getRemainingUsers()));
                } else {
                    holder.actionText.setText(mContext.getResources().getString(R.string.matching_remaining_user));
                }

                holder.actionText.setTextColor(Color.parseColor(match.getColorPalette().getPrimaryColor()));

                // The lambda captures the match bound here, so a tap acts on the match this holder
                // showed at bind time.
                holder.actionLayout.setOnClickListener(v -> {

                    // Joined matches open the match screen with request code 1. Otherwise only
                    // "group" and "activity" types go on, and other types do nothing on tap.
                    if (match.isJoined()) {
                        ExtendedShowMatchActivity.startExtendedShowMatchActivityForResult(getContext(), match.getId(), 1, "unknown");
                    }  else if (match.getType().equals("group") || match.getType().equals("activity")) {
                        // An open match that is not closed always goes to the join path. An open
                        // closed match joins if the user is allowed to, and otherwise asks for a
                        // request.
                        if (match.getStatus().equals("open") && !match.isClosed()) {
                            showJoinOrWaitingDialog(match);
                        } else if (match.getStatus().equals("open") && match.isClosed()) {
                            if (match.isAllowedToJoin()) {
                                showJoinOrWaitingDialog(match);
                            } else {
                                showRequestOrWaitingDialog(match);
                            }
                        } else if (!match.getStatus().equals("requested") && match.getStatus().equals("accepted")) {

                            // For accepted matches, a join or request is only offered while seats
                            // remain (remaining users above 0). An allowed user gets the join
                            // path, and a disallowed user gets the request path only when the
                            // match is closed. Any other case does nothing.
                            if (match.isJoined()) {
                                ExtendedShowMatchActivity.startExtendedShowMatchActivityForResult(getContext(), match.getId(), 1, "unknown");
                            } else if (!match.isAllowedToJoin() && match.getRemainingUsers() > 0 && match.isClosed()) {
                                showRequestOrWaitingDialog(match);
                            } else if (match.isAllowedToJoin() && match.getRemainingUsers() > 0) {
                                showJoinOrWaitingDialog(match);
                            }

                        }
                    }
                });
            }

            // matching suggestion row
            if (viewType == ROW_TYPE_MATCH_SUGGESTION) {
                // set show join icon option
                holder.matchUserGridViewSuggestion.setmShowJoinIcon(false);
                holder.matchUserGridViewSuggestion.setShowFavoriteIcon(false);

                // add match to grid recyclerview
                holder.matchUserGridViewSuggestion.addData(match);

                holder.matchUserGridViewSuggestion.notifyDataSetChanged(); // redraw recyclerview
            }

            // no_content_row
            if (viewType == ROW_TYPE_NO_CONTENT) {
                // The empty-state row fills the whole list area in both directions.
                FlexboxLayoutManager.LayoutParams layoutParams = new FlexboxLayoutManager.LayoutParams(FlexboxLayoutManager.LayoutParams.MATCH_PARENT, FlexboxLayoutManager.LayoutParams.MATCH_PARENT); // create new LayoutParams
                holder.view.setLayoutParams(layoutParams);
            }

            // premium_info_row & premium_info_banner
            if (viewType == ROW_TYPE_PREMIUM_INFO_BANNER) {
                // set default specific banner title loading text
                holder.matchFeedSwipePremiumInfoCardInfosTitle.setText("-");

                // The title stays "-" when there is no banner or the banner has no title.
                if (item.banner != null) {
                    if (item.banner.getTitle() != null) {
                        holder.matchFeedSwipePremiumInfoCardInfosTitle.setText(item.banner.getTitle());
                    }
                }
            }

            // info_banner
            if (viewType == ROW_TYPE_INFO_BANNER) {
                // set default specific banner title loading text
                holder.matchFeedSwipeInfoBannerCardInfosTitle.setText("-");

                if (item.banner != null) {
                    if (item.banner.getTitle() != null) {
                        holder.matchFeedSwipeInfoBannerCardInfosTitle.setText(item.banner.getTitle());
                    }
                }
            }
        }
    }

    /**
     * Match items are split by status: "finished" becomes ROW_TYPE_MATCH_FINISHED, "suggestion"
     * becomes ROW_TYPE_MATCH_SUGGESTION, and any other status becomes ROW_TYPE_MATCH. Match items
     * therefore need a non-null match with a non-null status.
     */
    @Override
    public int getItemViewType(int position) {
        Item item = mItems.get(position);

        if (item.type == Item.TYPE_MATCH) {

            if (item.match.getStatus().equals("finished")) {
                return ROW_TYPE_MATCH_FINISHED;
            }

            if (item.match.getStatus().equals("suggestion")) {
                return ROW_TYPE_MATCH_SUGGESTION;
            }

            return ROW_TYPE_MATCH;
        }

        if (item.type == Item.TYPE_PREMIUM_BANNER) {
            return ROW_TYPE_PREMIUM_INFO_BANNER;
        }

        if (item.type == Item.TYPE_INFO_BANNER) {
            return ROW_TYPE_INFO_BANNER;
        }

        if (item.type == Item.TYPE_NO_CONTENT) {
            return ROW_TYPE_NO_CONTENT;
        }

        if (item.type == Item.TYPE_HEADER) {
            return ROW_TYPE_HEADER;
        }

        // Types outside the five Item types return -1, which onCreateViewHolder turns into the
        // default layout and onBindViewHolder binds to nothing.
        return -1;
    }

    @Override
    public int getItemCount() {
        return (mItems != null) ? mItems.size() : 0;
    }

    public RefreshListener getRefreshListener() {
        return mRefreshListener;
    }

    public void setRefreshListener(RefreshListener refreshListener) {
        mRefreshListener = refreshListener;
    }

    /**
     * A named list type for Item rows; it adds no members.
     */
    public static class Items extends ArrayList<Item> {

    }

    /**
     * One feed row. The constructor used sets the type and fills at most one of match, header text
     * or banner, and the other fields stay null, which the diff and bind code depend on.
     */
    public static class Item {
        public static final int TYPE_MATCH = 0;
        public static final int TYPE_HEADER = 1;
        public static final int TYPE_PREMIUM_BANNER = 2;
        public static final int TYPE_INFO_BANNER = 3;
        public static final int TYPE_NO_CONTENT = 4;

        /**
         * Holds an Item.TYPE_* value, not a ROW_TYPE_* value. For example, TYPE_HEADER is 1 while
         * ROW_TYPE_HEADER is 6, and getItemViewType maps one to the other.
         */
        private int type;
        private String headerText;
        private Match match;
        private AppConfigBanner banner;

        public Item(Match match) {
            this.match = match;
            this.type = Item.TYPE_MATCH;
        }

        public Item(String headerText) {
            this.headerText = headerText;
            this.type = Item.TYPE_HEADER;
        }

        /**
         * Only TYPE_PREMIUM_BANNER and TYPE_INFO_BANNER store the banner. Any other bannerType
         * leaves banner null and type at its default of 0, which equals TYPE_MATCH.
         */
        public Item(AppConfigBanner banner, int bannerType) {
            if (bannerType == TYPE_PREMIUM_BANNER) {
                this.banner = banner;
                this.type = Item.TYPE_PREMIUM_BANNER;
            }
            if (bannerType == TYPE_INFO_BANNER) {
                this.banner = banner;
                this.type = Item.TYPE_INFO_BANNER;
            }
        }

        /**
         * Used for rows that carry no data, such as Item(Item.TYPE_NO_CONTENT) for the empty
         * state.
         */
        public Item(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }

        public Match getMatch() {
            return match;
        }

        public String getHeaderText() {
            return headerText;
        }

        public AppConfigBanner getBanner() {
            return banner;
        }
    }

    /**
     * Looks up only the views the row type's layout uses. Views for other types stay null, and the
     * suggestion type also looks up the match-row IDs, which give null wherever its layout lacks
     * them.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ViewGroup parent;
        View view;

        Context context;

        GradientDrawable mActionButtonShape;

        CardView cardView;

        MatchUserGridView matchUserGridView;
        LinearLayout matchDateLayout;
        TextView matchDateMonthDay;
        TextView matchDateWeekDay;
        TextView matchTitle;
        TextView matchLocation;
        RelativeLayout actionLayout;
        ImageView actionIcon;
        TextView actionText;

        TextView matchFeedHeaderText;
        TextView matchFeedSubHeaderText;
        RelativeLayout matchFeedHeaderTextLayout;

        MatchUserGridView matchUserGridViewFinished;

        MatchUserGridView matchUserGridViewSuggestion;

        TextView matchFeedSwipePremiumInfoCardInfosTitle;

        TextView matchFeedSwipeInfoBannerCardInfosTitle;

        OnClickListener onClickListener;

        /**
         * The parent is kept so onBindViewHolder can size match rows from the parent's current
         * height.
         */
        public ViewHolder(View view, ViewGroup parent, Context context, int viewType) {
            super(view);

            this.view = view;
            this.parent = parent;
            this.context = context;

            // init header item views
            if (viewType == ROW_TYPE_HEADER) {
                matchFeedHeaderText = view.findViewById(R.id.match_feed_header_text);
                matchFeedSubHeaderText = view.findViewById(R.id.match_feed_sub_header_text);
                matchFeedHeaderTextLayout = view.findViewById(R.id.match_feed_header_text_layout);
            }

            // init main match item views
            if (viewType == ROW_TYPE_MATCH || viewType == ROW_TYPE_MATCH_FINISHED || viewType == ROW_TYPE_MATCH_SUGGESTION) {
                // The card view is looked up for match, banner and premium rows only. Header and
                // empty-state rows have no card click handling.
                this.cardView = view.findViewById(R.id.card_view);

                matchUserGridView = view.findViewById(R.id.match_feed_swipe_grid);
                matchDateLayout = view.findViewById(R.id.match_feed_swipe_match_date_layout);
                matchDateMonthDay = view.findViewById(R.id.match_feed_swipe_match_date_month_day);
                matchDateWeekDay = view.findViewById(R.id.match_feed_swipe_match_date_week_day);
                matchTitle = view.findViewById(R.id.match_feed_swipe_match_title);
                matchLocation = view.findViewById(R.id.match_feed_swipe_match_location);
                actionLayout = view.findViewById(R.id.match_feed_swipe_match_action_layout);
                actionIcon = view.findViewById(R.id.match_feed_swipe_match_action_icon);
                actionText = view.findViewById(R.id.match_feed_swipe_match_action_text);

                // matchUserGridViewFinished
                matchUserGridViewFinished = view.findViewById(R.id.match_feed_swipe_grid_finished);

                // matchUserGridViewSuggestion
                matchUserGridViewSuggestion = view.findViewById(R.id.match_feed_swipe_grid_suggestion);
            }

            // init premium info banner item views
            if (viewType == ROW_TYPE_PREMIUM_INFO_BANNER) {
                this.cardView = view.findViewById(R.id.card_view);

                matchFeedSwipePremiumInfoCardInfosTitle = view.findViewById(R.id.match_feed_swipe_premium_info_card_premium_info_title);
            }

            // init info banner item views
            if (viewType == ROW_TYPE_INFO_BANNER) {
                this.cardView = view.findViewById(R.id.card_view);

                matchFeedSwipeInfoBannerCardInfosTitle = view.findViewById(R.id.match_feed_swipe_info_banner_card_info_title);
            }

            // The listener reads onClickListener and the adapter position at tap time. The
            // position can be RecyclerView.NO_POSITION when the row is no longer in the adapter.
            if (cardView != null) {
                this.cardView.setOnClickListener(v -> {
                    if (onClickListener != null) {
                        onClickListener.onClick(view, getAbsoluteAdapterPosition());
                    }
                });
            }

        }
    }

    /**
     * Helper function to show proper dialogs to user and handle joining or requesting a match
     */

    public void showJoinOrWaitingDialog(Match match) {
        // Users with premium level 0 see the waiting-period dialog when the match has a positive
        // waiting period. Its button opens the premium purchase screen instead of joining. All
        // others, including when no user is loaded, get the join confirmation.
        if (match.getWaitingPeriodMillis() > 0 && MainApplication.getUser_2() != null && MainApplication.getUser_2().getPremiumLevel() == 0) {
            new PremiumWaitingPeriodDialog(getContext(), match.getWaitingPeriodMillis(), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    FullscreenPremiumActivity.startBuyFullscreenPremiumActivity(getContext(), "co.solsatra.v2.premium_1m", "waiting_period");
                }
            }).create().show();
        } else {
            // Joining starts only from the dialog's button.
            new JoinMatchDialog(getContext(), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (match != null) {
                        // Runs on the thread pool executor, so several join tasks can run in
                        // parallel instead of queuing behind other AsyncTasks.
                        new JoinMatchTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, match);
                    }
                }
            }).create().show();
        }
    }

    /**
     * Uses the same waiting-period gate as showJoinOrWaitingDialog, but a confirmed choice sends a
     * join request instead of joining.
     */
    public void showRequestOrWaitingDialog(Match match) {
        if (match.getWaitingPeriodMillis() > 0 && MainApplication.getUser_2() != null && MainApplication.getUser_2().getPremiumLevel() == 0) {
            new PremiumWaitingPeriodDialog(getContext(), match.getWaitingPeriodMillis(), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    FullscreenPremiumActivity.startBuyFullscreenPremiumActivity(getContext(), "co.solsatra.v2.premium_1m", "waiting_period");
                }
            }).create().show();
        } else {
            new RequestJoinMatchDialog(getContext(), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (match != null) {
                        // Only the match id is sent, since the request call needs nothing else
                        // from the match.
                        new RequestJoinMatchTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, match.getId());
                    }
                }
            }).create().show();
        }
    }

    /**
     * Helper functions to call endpoint and join the match or request it
     */

    private class JoinMatchTask extends AsyncTask<Match, Integer, Object> {
        /**
         * Returns whatever the endpoint returns, either a Match or an EndpointError as
         * onPostExecute expects. Any exception is logged and gives null, which onPostExecute shows
         * as the generic error dialog.
         */
        @Override
        protected Object doInBackground(Match... params) {

            Object object = null;

            try {
                Match match = params[0];

                object = new EndpointConnector().joinMatch(BaseActivity.getSessionKey(mContext), String.valueOf(match.getId()));

            } catch (Exception e) {
                Log.d(TAG, "JoinMatchTask error: " + e.getMessage());
            }

            return object;
        }

        /**
         * Runs on the main thread, so it can update listeners and show dialogs. Results that are
         * neither Match, EndpointError nor null show nothing.
         */
        protected void onPostExecute(Object object) {
            try {
                if (object != null) {
                    if (object instanceof Match) {
                        Match match = (Match) object;

                        // track join event
                        Bundle params = new Bundle();

                        // The tracking bundle holds only fields that are present: positive id and
                        // max users, and non-empty title and gender ratio.
                        if (match != null) {
                            if (match.getId() > 0) {
                                params.putString("id", String.valueOf(match.getId()));
                            }

                            if (match.getTitle() != null && !match.getTitle().isEmpty()) {
                                params.putString("title", match.getTitle());
                            }

                            if (match.getGenderRatio() != null && !match.getGenderRatio().isEmpty()) {
                                params.putString("gender_ratio", match.getGenderRatio());
                            }

                            if (match.getMaxUsers() > 0) {
                                params.putString("max_users", String.valueOf(match.getMaxUsers()));
                            }
                        }

                        // Three tracking calls record each successful join, one with the bundle
                        // and two without parameters.
                        AppTracking.getInstanceFromBaseActivity(mContext).logEvent("matching_join", params);
                        AppTracking.getInstanceFromBaseActivity(mContext).logFacebookEvent("Subscribe");
                        AppTracking.getInstanceFromBaseActivity(mContext).logFirebaseEvent("join_group");

                        // Refreshes the list now, and marks MyMatchingFragment to reload when it
                        // next resumes.
                        if (mRefreshListener != null) {
                            mRefreshListener.onRefresh();
                        }

                        MyMatchingFragment.setRefreshOnResume(true);

                        // The match here is the server's response, not the tapped one. Result
                        // dialogs are shown only for "group" and "activity" types, and other types
                        // get tracking and refresh but no dialog.
                        if (match.getType().equals("group")
                                || match.getType().equals("activity")) {
                            // Free seats lead to the invite-friends dialog, for example 3 joined
                            // of 6 maximum. A full match, such as 6 of 6, or one without a
                            // joined-user list shows a plain success dialog, with a separate one
                            // for an accepted match.
                            if (match.getJoinedUsers() != null && match.getJoinedUsers().size() < match.getMaxUsers()) {
                                new JoinMatchSuccessfullyWithInviteFriendsDialog(getContext(), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // create new MatchUserInviteActivity to invite new friends to join a match
                                        Intent intent = new Intent(getContext(), MatchUserInviteActivity.class);
                                        intent.putExtra("matchId", match.getId());
                                        intent.putExtra("startedFromCreateMatch", false);

                                        getContext().startActivity(intent);
                                    }
                                }).create().show();
                            } else if (!match.getStatus().equals("accepted")) {
                                // Shown for a full match, or one with no joined-user list, whose
                                // status is not "accepted".
                                new JoinMatchSuccessfullyDialog(getContext()).create().show();
                            } else {
                                new JoinAcceptedMatchSuccessfullyDialog(getContext()).create().show();
                            }
                        }
                    }

                    // The error dialog receives the endpoint's code, and its button opens an email
                    // to support.
                    if (object instanceof EndpointError) {
                        EndpointError endpointError = (EndpointError) object;

                        Log.d(TAG, "JoinMatchTask error: " + endpointError.getMessage());

                        new JoinErrorDialog(getContext(), endpointError.getCode(), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                MainApplication.sendEmailToSupport(getContext());
                            }
                        }).create().show();
                    }
                } else {
                    // A null result means the background call threw or the endpoint returned
                    // nothing.
                    new ErrorDialog(getContext()).create().show();
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Mirrors JoinMatchTask but calls the join-request endpoint with only the match id. A success
     * shows a single confirmation and does no tracking or refresh.
     */
    private class RequestJoinMatchTask extends AsyncTask<Long, Void, Object> {
        @Override
        protected Object doInBackground(Long... params) {

            Object object = null;

            try {
                long matchId = params[0];

                object = new EndpointConnector().requestJoinMatch(BaseActivity.getSessionKey(mContext), String.valueOf(matchId));

            } catch (Exception e) {
                Log.d(TAG, "RequestJoinMatchTask error: " + e.getMessage());
            }

            return object;
        }

        /**
         * A Match result means the request was recorded. An error with code 450 opens
         * MatchAlreadyRequestedDialog, while any other error code is only logged.
         */
        protected void onPostExecute(Object object) {
            try {
                if (object != null) {
                    if (object instanceof Match) {

                        new RequestClosedGroupMatchSuccessfullyDialog(getContext()).create().show();
                    }

                    if (object instanceof EndpointError) {
                        EndpointError endpointError = (EndpointError) object;

                        Log.d(TAG, "RequestJoinMatchTask error: " + endpointError.getMessage() + "         error code: " + endpointError.getCode());

                        if (endpointError.getCode() == 450) {
                            new MatchAlreadyRequestedDialog(getContext()).create().show();
                        }
                    }
                } else {
                    // Null here means the background call threw or returned nothing. Exceptions
                    // while handling the result are logged and also end in the generic error
                    // dialog.
                    new ErrorDialog(getContext()).create().show();
                }
            } catch (Exception e) {
                Log.d(TAG, "RequestJoinMatchTask error: " + e.getMessage());
                new ErrorDialog(getContext()).create().show();
            }
        }
    }

    /**
     * Returns a value from 1 to max inclusive. For example, max 5 gives nextInt(5) + 1, which is 1
     * to 5. Random.nextInt throws when max is below 1.
     */
    private int getRandomNumber(int max) {
        Random r = new Random();
        return r.nextInt((max - 1) + 1) + 1;
    }

    /**
     * Active and finished match rows share one layout and differ only by the colors set in
     * onBindViewHolder.
     */
    private int getLayoutRes(int viewType) {
        switch (viewType) {
            case ROW_TYPE_MATCH:
                return R.layout.listview_match_feed_swipe_row;
            case ROW_TYPE_MATCH_FINISHED:
                return R.layout.listview_match_feed_swipe_row;
            case ROW_TYPE_MATCH_SUGGESTION:
                return R.layout.listview_match_feed_swipe_suggestion_row;
            case ROW_TYPE_NO_CONTENT:
                return R.layout.listview_match_feed_swipe_no_content_row;
            case ROW_TYPE_PREMIUM_INFO_BANNER:
                return R.layout.listview_match_feed_swipe_premium_info_row;
            case ROW_TYPE_INFO_BANNER:
                return R.layout.listview_match_feed_swipe_info_banner_row;
            case ROW_TYPE_HEADER:
                return R.layout.recyclerview_match_feed_list_header_row;
            default:
                // Any unmapped view type, including -1 from getItemViewType, inflates this layout.
                return R.layout.listview_default; // error layout
        }
    }

    /**
     * Receives the tapped card's root view and its adapter position at tap time.
     */
    public static abstract class OnClickListener {
        public abstract void onClick(View view, int position);
    }
}
