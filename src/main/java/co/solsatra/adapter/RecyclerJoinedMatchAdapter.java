/*
 * Binds a list of matches to RecyclerView rows and picks one of six card layouts from each match's
 * type and status. getItemViewType maps a match to a row-type constant. onCreateViewHolder
 * inflates the matching layout through getLayoutRes and builds a ViewHolder that looks up
 * whichever views that layout holds, and onBindViewHolder then fills them. Group and activity rows
 * show a grid of joined users, padded with empty cells up to the match's capacity and sized by
 * adjustGridView; other rows show up to two user pictures. Callers fill the list with clearDataset
 * and addDataset and must notify the adapter themselves.
 */
package co.solsatra.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import co.solsatra.BaseActivity;
import co.solsatra.R;
import co.solsatra.application.MainApplication;
import co.solsatra.asymmetricGridView.AsymmetricGridView;
import co.solsatra.asymmetricGridView.AsymmetricGridViewAdapter;
import co.solsatra.endpoint.Objects.GridUserItem;
import co.solsatra.endpoint.Objects.Match;
import co.solsatra.endpoint.Objects.User;
import co.solsatra.matching.CreateEditMatchingActivity;
import co.solsatra.match.ExtendedShowMatchActivity;

import com.facebook.drawee.view.SimpleDraweeView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class RecyclerJoinedMatchAdapter extends RecyclerView.Adapter<RecyclerJoinedMatchAdapter.ViewHolder> {

    /**
     * Used only as the log tag when a match's color string fails to parse.
     */
    private final static String TAG = RecyclerJoinedMatchAdapter.class.getSimpleName();

    /**
     * These constants serve both as RecyclerView view types and as keys for getLayoutRes. Values 0
     * to 2 are group and activity rows, and 3 to 5 are all other match types. Within each set the
     * order is status "open", status "requested", then any other status.
     */
    public static final int ROW_TYPE_CURRENT_MATCH_OPEN = 0;
    public static final int ROW_TYPE_CURRENT_MATCH_REQUEST = 1;
    public static final int ROW_TYPE_CURRENT_MATCH_ACCEPTED = 2;
    public static final int ROW_TYPE_CURRENT_SINGLE_MATCH_OPEN = 3;
    public static final int ROW_TYPE_CURRENT_SINGLE_MATCH_REQUEST = 4;
    public static final int ROW_TYPE_CURRENT_SINGLE_MATCH_ACCEPTED = 5;
    public static final int ROW_TYPE_CURRENT_MATCH_PLACEHOLDER = 6;

    /**
     * Used for resources, the nested grid adapters and starting screens. The placeholder click
     * casts it to Activity, so it must be an Activity when that row is tapped.
     */
    Context mContext;
    /**
     * Holds the rows in display order. Entries may be null; a null entry gets view type 0 and is
     * skipped when bound.
     */
    ArrayList<Match> mDataset;

    /**
     * Both formatters are built once, with the device's default locale at construction time. The
     * date pattern gives a short weekday, day, full month name and year; the time pattern gives
     * 24-hour hours and minutes. Both are applied to the same match date.
     */
    SimpleDateFormat mSdfDate;
    SimpleDateFormat mSdfTime;

    /**
     * The list starts empty, so the RecyclerView shows no rows until addDataset is called and the
     * adapter is notified.
     */
    public RecyclerJoinedMatchAdapter(Context context) {
        this.mContext = context;
        this.mDataset = new ArrayList<Match>();

        mSdfDate = new SimpleDateFormat("EE dd. MMMM yyyy", Locale.getDefault());
        mSdfTime = new SimpleDateFormat("HH:mm", Locale.getDefault());
    }

    /**
     * Empties the list without notifying the RecyclerView. Call notifyDataSetChanged afterwards,
     * or the view may bind positions that no longer exist.
     */
    public void clearDataset(){
        mDataset.clear();
    }

    /**
     * Appends the matches after the existing rows, in the given order. Like clearDataset it does
     * not notify, and a null list throws from addAll.
     */
    public void addDataset(List<Match> matchList){
        mDataset.addAll(matchList);
    }

    /**
     * Inflates the layout for this view type without attaching it, because RecyclerView attaches
     * the row itself. The holder looks up its views once, here, instead of on every bind.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(getLayoutRes(viewType), parent, false);
        final ViewHolder viewHolder = new ViewHolder(view,mContext,viewType);
        return viewHolder;
    }

    /**
     * Each if-block runs only for its own row type. The same holder is reused for other matches of
     * that type, so each block first clears the texts (and, for single rows, the pictures) that it
     * may later leave unset. Without that, a city or place from an earlier match would stay
     * visible when the new match has none.
     */
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        int rowType = getItemViewType(position);
        final Match match = mDataset.get(position);

        // A null entry keeps whatever the recycled holder showed before.
        if (match == null) {
            return;
        }

        if (rowType == ROW_TYPE_CURRENT_MATCH_OPEN) {

            holder.matchDateTextView.setText("");
            holder.matchTimeTextView.setText("");
            holder.matchPlaceName.setText("");
            holder.matchCityName.setText("");

            // Color.parseColor throws on a null or malformed color string. The exception is logged
            // and the header keeps its previous background.
            try {
                holder.matchDateLayout.setBackgroundColor(Color.parseColor(match.getColor()));
            } catch (Exception e) {
                Log.d(TAG, "Exception: " + e.getMessage());
            }

            // Counts the empty seats: capacity 8 with 3 joined users gives 5. If more users joined
            // than the capacity, the result is negative and the padding loop adds nothing.
            int diff = match.getMaxUsers() - match.getJoinedUsers().size();
            holder.matchPlaceName.setText(match.getTitle());
            // The date view carries both date and time: the general_date_formatted resource and
            // the two formatted strings go to BaseActivity.stringFormatter. matchTimeTextView
            // stays empty.
            holder.matchDateTextView.setText(BaseActivity.stringFormatter(mContext.getResources().getString(R.string.general_date_formatted), mSdfDate.format(match.getDateTime()), mSdfTime.format(match.getDateTime())));
            if (match.getCity() != null) {
                holder.matchCityName.setText(match.getCity().getName());
            }
            // The match type must be non-null here, since equals is called on it. "activity" gets
            // the rocket icon and every other type gets the info icon.
            if (match.getType().equals("activity")) {
                holder.matchInfoIcon.setImageResource(R.mipmap.ic_action_rocket);
            } else {
                holder.matchInfoIcon.setImageResource(R.mipmap.ic_info_white_24dp);
            }

            // The grid is sized again on every bind because a recycled holder may have been sized
            // for a match with a different capacity.
            adjustGridView(match, holder);

            // The nested adapter belongs to the reused holder and still holds the previous match's
            // cells, so it is emptied before refilling.
            holder.gridUserAdapter.clear();
            // Adds one cell per joined user in list order, then one null-user cell per empty seat,
            // giving capacity-many cells. For example, capacity 10 with 4 joined gives 4 user
            // cells and 6 empty ones, which adjustGridView lays out as 5 columns, so two full
            // rows.
            for (User users_PI : match.getJoinedUsers()) {
                holder.gridUserAdapter.add(new GridUserItem(users_PI, 1f, 1f, 0, match.getColor(), match.isJoined(), match, false));
            }

            for (int i = 0; i < diff; i++) {
                holder.gridUserAdapter.add(new GridUserItem(null, 1f, 1f, 0, match.getColor(), match.isJoined(), match, false));
            }

            // Makes the grid redraw with the refilled cells.
            holder.gridUserAdapter.notifyDataSetChanged();

            // Listeners are set again on every bind so each closure captures this match's id, not
            // the id from the holder's earlier use. Card taps and grid-cell taps open the same
            // detail screen.
            holder.matchCardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ExtendedShowMatchActivity.startExtendedShowMatchActivityForResult(mContext, match.getId(), 1, "unknown");
                }
            });

            holder.asymmetricGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    ExtendedShowMatchActivity.startExtendedShowMatchActivityForResult(mContext, match.getId(), 1, "unknown");
                }
            });
        }
        // Requested group rows bind like open ones, except the place text shows the
        // place-requested string instead of the title.
        if (rowType == ROW_TYPE_CURRENT_MATCH_REQUEST) {
            holder.matchDateTextView.setText("");
            holder.matchTimeTextView.setText("");
            holder.matchPlaceName.setText("");
            holder.matchCityName.setText("");

            try {
                holder.matchDateLayout.setBackgroundColor(Color.parseColor(match.getColor()));
            } catch (Exception e) {
                Log.d(TAG, "Exception: " + e.getMessage());
            }

            holder.matchPlaceName.setText(mContext.getResources().getString(R.string.joined_matching_place_requested));
            holder.matchDateTextView.setText(BaseActivity.stringFormatter(mContext.getResources().getString(R.string.general_date_formatted), mSdfDate.format(match.getDateTime()), mSdfTime.format(match.getDateTime())));

            if (match.getCity() != null) {
                holder.matchCityName.setText(match.getCity().getName());
            }
            if (match.getType().equals("activity")) {
                holder.matchInfoIcon.setImageResource(R.mipmap.ic_action_rocket);
            } else {
                holder.matchInfoIcon.setImageResource(R.mipmap.ic_info_white_24dp);
            }

            adjustGridView(match, holder);
            holder.gridUserAdapter.clear();
            for (User users_PI : match.getJoinedUsers()) {
                holder.gridUserAdapter.add(new GridUserItem(users_PI, 1f, 1f, 0, match.getColor(), match.isJoined(), match, false));
            }

            GridUserItem item;

            int diff = match.getMaxUsers() - match.getJoinedUsers().size();
            for (int i = 0; i < diff; i++) {
                holder.gridUserAdapter.add(item = new GridUserItem(null, 1f, 1f, 0, match.getColor(), match.isJoined(), match, false));

            }

            holder.gridUserAdapter.notifyDataSetChanged();

            holder.matchCardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ExtendedShowMatchActivity.startExtendedShowMatchActivityForResult(mContext, match.getId(), 1, "unknown");
                }
            });

            holder.asymmetricGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    ExtendedShowMatchActivity.startExtendedShowMatchActivityForResult(mContext, match.getId(), 1, "unknown");

                }
            });

        }
        // Accepted group rows bind exactly like open ones: title, date, city, icon and the padded
        // grid.
        if (rowType == ROW_TYPE_CURRENT_MATCH_ACCEPTED) {
            holder.matchDateTextView.setText("");
            holder.matchTimeTextView.setText("");
            holder.matchPlaceName.setText("");
            holder.matchCityName.setText("");

            try {
                holder.matchDateLayout.setBackgroundColor(Color.parseColor(match.getColor()));
            } catch (Exception e) {
                Log.d(TAG, "Exception: " + e.getMessage());
            }

            holder.matchPlaceName.setText(match.getTitle());
            holder.matchDateTextView.setText(BaseActivity.stringFormatter(mContext.getResources().getString(R.string.general_date_formatted), mSdfDate.format(match.getDateTime()), mSdfTime.format(match.getDateTime())));

            if (match.getCity() != null) {
                holder.matchCityName.setText(match.getCity().getName());
            }
            if (match.getType().equals("activity")) {
                holder.matchInfoIcon.setImageResource(R.mipmap.ic_action_rocket);
            } else {
                holder.matchInfoIcon.setImageResource(R.mipmap.ic_info_white_24dp);
            }

            adjustGridView(match, holder);
            holder.gridUserAdapter.clear();
            for (User users_PI : match.getJoinedUsers()) {
                holder.gridUserAdapter.add(new GridUserItem(users_PI, 1f, 1f, 0, match.getColor(), match.isJoined(), match, false));
            }

            GridUserItem item;

            int diff = match.getMaxUsers() - match.getJoinedUsers().size();
            for (int i = 0; i < diff; i++) {
                holder.gridUserAdapter.add(item = new GridUserItem(null, 1f, 1f, 0, match.getColor(), match.isJoined(), match, false));

            }

            holder.gridUserAdapter.notifyDataSetChanged();

            holder.matchCardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ExtendedShowMatchActivity.startExtendedShowMatchActivityForResult(mContext, match.getId(), 1, "unknown");
                }
            });

            holder.asymmetricGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    ExtendedShowMatchActivity.startExtendedShowMatchActivityForResult(mContext, match.getId(), 1, "unknown");
                }
            });

        }
        // Single open rows show two avatars instead of a grid. Both pictures are reset to
        // transparent first, because the picture helpers leave a view untouched when the user has
        // no picture.
        if (rowType == ROW_TYPE_CURRENT_SINGLE_MATCH_OPEN) {
            holder.matchDateTextView.setText("");
            holder.matchTimeTextView.setText("");
            holder.matchPlaceName.setText("");
            holder.matchCityName.setText("");
            holder.userPicture1.setImageResource(android.R.color.transparent);
            holder.userPicture2.setImageResource(android.R.color.transparent);

            try {
                holder.matchDateLayout.setBackgroundColor(Color.parseColor(match.getColor()));
            } catch (Exception e) {
                Log.d(TAG, "Exception: " + e.getMessage());
            }

            holder.matchDateTextView.setText(BaseActivity.stringFormatter(mContext.getResources().getString(R.string.general_date_formatted), mSdfDate.format(match.getDateTime()), mSdfTime.format(match.getDateTime())));

            if (match.getCity() != null) {
                holder.matchCityName.setText(match.getCity().getName());
            }

            // With exactly two joined users, the row reads as waiting for a place request. The
            // invited user's small picture goes into the second slot at full opacity, but the loop
            // below then overwrites that slot with the second joined user's large picture.
            if (match.getJoinedUsers() != null && match.getJoinedUsers().size() == 2) {
                holder.matchPlaceName.setText(mContext.getResources().getString(R.string.joined_matching_waiting_for_place_request));
                if (match.getInvitedUsers() != null && match.getInvitedUsers().size() > 0) {
                    setUserPicture(match.getInvitedUsers().get(0), holder.userPicture2);
                }
                holder.userPicture2.setAlpha(1f);
            } else if (match.getInvitedUsers() != null && match.getInvitedUsers().size() > 0) {
                holder.matchPlaceName.setText(BaseActivity.stringFormatter(mContext.getResources().getString(R.string.joined_matching_waiting_for_confirmation), match.getInvitedUsers().get(0).getName()));
                if (match.getInvitedUsers() != null) {
                    setUserPicture(match.getInvitedUsers().get(0), holder.userPicture2);
                }
                holder.userPicture2.setAlpha(0.3f);
            }
            // Puts the large pictures of the joined users at index 0 and 1 into slots 1 and 2.
            // Users from index 2 onward match no case and are not shown.
            for (User joinedUser : match.getJoinedUsers()) {

                switch (match.getJoinedUsers().indexOf(joinedUser)) {
                    case 0:
                        setUserPictureHighQuality(joinedUser, holder.userPicture1);
                        break;
                    case 1:
                        setUserPictureHighQuality(joinedUser, holder.userPicture2);
                        break;
                }
            }

            // Single rows have no grid, so only the card gets a tap listener that opens the match
            // details.
            holder.matchCardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ExtendedShowMatchActivity.startExtendedShowMatchActivityForResult(mContext, match.getId(), 1, "unknown");
                }
            });
        }

        // Single requested rows show the place-requested text and the large pictures of the first
        // two joined users.
        if (rowType == ROW_TYPE_CURRENT_SINGLE_MATCH_REQUEST) {

            holder.matchDateTextView.setText("");
            holder.matchTimeTextView.setText("");
            holder.matchPlaceName.setText("");
            holder.matchCityName.setText("");
            holder.userPicture1.setImageResource(android.R.color.transparent);
            holder.userPicture2.setImageResource(android.R.color.transparent);

            try {
                holder.matchDateLayout.setBackgroundColor(Color.parseColor(match.getColor()));
            } catch (Exception e) {
                Log.d(TAG, "Exception: " + e.getMessage());
            }

            holder.matchDateTextView.setText(BaseActivity.stringFormatter(mContext.getResources().getString(R.string.general_date_formatted), mSdfDate.format(match.getDateTime()), mSdfTime.format(match.getDateTime())));

            if (match.getCity() != null) {
                holder.matchCityName.setText(match.getCity().getName());
            }


            holder.matchPlaceName.setText(mContext.getResources().getString(R.string.joined_matching_place_requested));

            // Uses the same slot mapping as the open single row: index 0 goes to the first
            // picture, index 1 to the second.
            for (User joinedUser : match.getJoinedUsers()) {

                switch (match.getJoinedUsers().indexOf(joinedUser)) {
                    case 0:
                        setUserPictureHighQuality(joinedUser, holder.userPicture1);
                        break;
                    case 1:
                        setUserPictureHighQuality(joinedUser, holder.userPicture2);
                        break;
                }
            }

            holder.matchCardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ExtendedShowMatchActivity.startExtendedShowMatchActivityForResult(mContext, match.getId(), 1, "unknown");
                }
            });
        }
        // Single accepted rows show the place name when the match has a place. Otherwise the place
        // text stays as cleared above.
        if (rowType == ROW_TYPE_CURRENT_SINGLE_MATCH_ACCEPTED) {
            holder.matchDateTextView.setText("");
            holder.matchTimeTextView.setText("");
            holder.matchPlaceName.setText("");
            holder.matchCityName.setText("");
            holder.userPicture1.setImageResource(android.R.color.transparent);
            holder.userPicture2.setImageResource(android.R.color.transparent);

            try {
                holder.matchDateLayout.setBackgroundColor(Color.parseColor(match.getColor()));
            } catch (Exception e) {
                Log.d(TAG, "Exception: " + e.getMessage());
            }

            holder.matchDateTextView.setText(BaseActivity.stringFormatter(mContext.getResources().getString(R.string.general_date_formatted), mSdfDate.format(match.getDateTime()), mSdfTime.format(match.getDateTime())));

            if (match.getCity() != null) {
                holder.matchCityName.setText(match.getCity().getName());
            }


            if (match.getPlace() != null) {
                holder.matchPlaceName.setText(match.getPlace().getName());
            }

            for (User joinedUser : match.getJoinedUsers()) {

                switch (match.getJoinedUsers().indexOf(joinedUser)) {
                    case 0:
                        setUserPictureHighQuality(joinedUser, holder.userPicture1);
                        break;
                    case 1:
                        setUserPictureHighQuality(joinedUser, holder.userPicture2);
                        break;
                }
            }

            holder.matchCardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ExtendedShowMatchActivity.startExtendedShowMatchActivityForResult(mContext, match.getId(), 1, "unknown");
                }
            });
        }
        // Placeholder rows get a background color chosen by adapter position and, when tapped,
        // open the screen for creating a match.
        if (rowType == ROW_TYPE_CURRENT_MATCH_PLACEHOLDER) {
            holder.placeholderBackground.setBackgroundColor(getBackgroundColor(position));
            holder.placeholderBackground.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The gender extra is added only when MainApplication.getUser_2() returns a
                    // user. The trigger extra is always "my_matchings".
                    Intent intent = new Intent(mContext, CreateEditMatchingActivity.class);
                    if (MainApplication.getUser_2() != null) {
                        intent.putExtra("userGender", MainApplication.getUser_2().getGender());
                    }
                    intent.putExtra("trigger", "my_matchings");
                    ((Activity) mContext).startActivity(intent);
                }
            });
        }

    }
    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    /**
     * Type "group" or "activity" selects the group constants; any other type selects the single
     * ones. Status "open" gives the open constant, "requested" the request constant, and anything
     * else the accepted constant. For example, "activity" with "requested" gives 1, and any other
     * type with "open" gives 3. Type and status must be non-null for a non-null match.
     */
    @Override
    public int getItemViewType(int position) {
        Match m = mDataset.get(position);
        int viewType;
        if (m != null) {
            if (m.getType().equals("group")||m.getType().equals("activity")) {
                if (m.getStatus().equals("open")) {
                    viewType = ROW_TYPE_CURRENT_MATCH_OPEN;
                } else if (m.getStatus().equals("requested")) {
                    viewType = ROW_TYPE_CURRENT_MATCH_REQUEST;
                } else {
                    viewType = ROW_TYPE_CURRENT_MATCH_ACCEPTED;
                }
            } else {
                if (m.getStatus().equals("open")) {
                    viewType = ROW_TYPE_CURRENT_SINGLE_MATCH_OPEN;
                } else if (m.getStatus().equals("requested")) {
                    viewType = ROW_TYPE_CURRENT_SINGLE_MATCH_REQUEST;
                } else {
                    viewType = ROW_TYPE_CURRENT_SINGLE_MATCH_ACCEPTED;
                }
            }
        } else {
            viewType = ROW_TYPE_CURRENT_MATCH_OPEN;
        }
        return viewType;
    }

    /**
     * Loads the user's large picture URL into the view. A user with no picture leaves the view
     * showing what it had, which is why the single rows reset it to transparent first.
     */
    private void setUserPictureHighQuality(User user, SimpleDraweeView avatarView) {
        if (user.getPicture() != null) {
            avatarView.setImageURI(user.getPicture().getUrlLarge());
        }
    }

    /**
     * Works like setUserPictureHighQuality but uses the small square URL. It is used only for the
     * invited user in single open rows.
     */
    private void setUserPicture(User user, SimpleDraweeView avatarView) {
        if (user.getPicture() != null) {
            avatarView.setImageURI(user.getPicture().getUrlSmallSquare());
        }
    }

    /**
     * Holds one row's views for any of the row layouts. findViewById returns null for ids the
     * inflated layout lacks, so a given holder has only some of these fields set.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView matchDateTextView;
        TextView matchTimeTextView;
        TextView matchPlaceName;
        TextView matchCityName;
        LinearLayout matchDateLayout;
        GridUserAdapterV2 gridUserAdapter;
        CardView matchCardView;
        AsymmetricGridView asymmetricGridView;
        ImageView matchInfoIcon;
        SimpleDraweeView userPicture1;
        SimpleDraweeView userPicture2;
        RelativeLayout placeholderBackground;


        /**
         * The view lookups run for every layout and do not depend on viewType.
         */
        public ViewHolder(View view, Context context, int viewType) {
            super(view);

            matchCardView = view.findViewById(R.id.match_card);
            matchPlaceName = view.findViewById(R.id.match_place_name);
            matchDateTextView = view.findViewById(R.id.match_date);
            matchTimeTextView = view.findViewById(R.id.match_time);
            matchDateLayout = view.findViewById(R.id.match_date_layout);
            matchCityName = view.findViewById(R.id.match_city_name);
            matchInfoIcon = view.findViewById(R.id.match_info_icon);
            userPicture1 = view.findViewById(R.id.user_picture_1);
            userPicture2 = view.findViewById(R.id.user_picture_2);
            asymmetricGridView = view.findViewById(R.id.current_match_asymmetric_grid_view);
            // The nested grid adapter is created for every holder, even when the layout has no
            // grid, so gridUserAdapter is never null. It is attached to a grid only when the
            // layout has one.
            gridUserAdapter = new GridUserAdapterV2(context, new ArrayList<GridUserItem>());

            if (asymmetricGridView != null) {
                // Wraps the user adapter so the asymmetric grid can lay out its cells. The holder
                // keeps the inner adapter so that binds can clear and add items directly.
                AsymmetricGridViewAdapter asymmetricAdapter = new AsymmetricGridViewAdapter(context, asymmetricGridView, gridUserAdapter);
                asymmetricGridView.setAdapter(asymmetricAdapter);
                asymmetricGridView.setAllowReordering(true);
            }

            placeholderBackground = view.findViewById(R.id.placeholder_background);

        }
    }

    /**
     * Sets the grid's column count, spacing and cell height. It does nothing for a null match or a
     * layout without a grid. For group and activity matches, capacity 12 gives 6 columns at height
     * 2, 10 gives 5 at height 2, 8 gives 4 at height 2, 6 gives 6 at height 1, and anything else 4
     * at height 1. The result is the same whether or not the match is accepted with a place. So 12
     * seats fill two rows of 6, and 6 seats one row.
     */
    public void adjustGridView(Match match, ViewHolder holder) {
        if (match != null) {
            if (holder.asymmetricGridView != null) {
                if (match.getType().equals("group") || match.getType().equals("activity")) {
                    if (match.getStatus().equals("accepted") && match.getPlace() != null) {

                        if (match.getMaxUsers() == 12) {
                            holder.asymmetricGridView.setRequestedColumnCount(6);
                            holder.asymmetricGridView.setRequestedHorizontalSpacing(0);
                            holder.asymmetricGridView.setItemHeight(2);
                        } else if (match.getMaxUsers() == 10) {
                            holder.asymmetricGridView.setRequestedColumnCount(5);
                            holder.asymmetricGridView.setRequestedHorizontalSpacing(0);
                            holder.asymmetricGridView.setItemHeight(2);
                        } else if (match.getMaxUsers() == 8) {
                            holder.asymmetricGridView.setRequestedColumnCount(4);
                            holder.asymmetricGridView.setRequestedHorizontalSpacing(0);
                            holder.asymmetricGridView.setItemHeight(2);
                        } else if (match.getMaxUsers() == 6) {
                            holder.asymmetricGridView.setRequestedColumnCount(6);
                            holder.asymmetricGridView.setRequestedHorizontalSpacing(0);
                            holder.asymmetricGridView.setItemHeight(1);
                        } else {
                            holder.asymmetricGridView.setRequestedColumnCount(4);
                            holder.asymmetricGridView.setRequestedHorizontalSpacing(0);
                            holder.asymmetricGridView.setItemHeight(1);
                        }
                    } else {

                        if (match.getMaxUsers() == 12) {
                            holder.asymmetricGridView.setRequestedColumnCount(6);
                            holder.asymmetricGridView.setRequestedHorizontalSpacing(0);
                            holder.asymmetricGridView.setItemHeight(2);
                        } else if (match.getMaxUsers() == 10) {
                            holder.asymmetricGridView.setRequestedColumnCount(5);
                            holder.asymmetricGridView.setRequestedHorizontalSpacing(0);
                            holder.asymmetricGridView.setItemHeight(2);
                        } else if (match.getMaxUsers() == 8) {
                            holder.asymmetricGridView.setRequestedColumnCount(4);
                            holder.asymmetricGridView.setRequestedHorizontalSpacing(0);
                            holder.asymmetricGridView.setItemHeight(2);
                        } else if (match.getMaxUsers() == 6) {
                            holder.asymmetricGridView.setRequestedColumnCount(6);
                            holder.asymmetricGridView.setRequestedHorizontalSpacing(0);
                            holder.asymmetricGridView.setItemHeight(1);
                        } else {
                            holder.asymmetricGridView.setRequestedColumnCount(4);
                            holder.asymmetricGridView.setRequestedHorizontalSpacing(0);
                            holder.asymmetricGridView.setItemHeight(1);
                        }
                    }

                } else {
                    // For other types, an accepted match with a place gets 2 columns of height 1,
                    // and any other match 1 column of height 2. Horizontal spacing is zero in
                    // every case.
                    if (match.getStatus().equals("accepted") && match.getPlace() != null) {
                        holder.asymmetricGridView.setRequestedColumnCount(2);
                        holder.asymmetricGridView.setRequestedHorizontalSpacing(0);
                        holder.asymmetricGridView.setItemHeight(1);
                    } else {
                        holder.asymmetricGridView.setRequestedColumnCount(1);
                        holder.asymmetricGridView.setRequestedHorizontalSpacing(0);
                        holder.asymmetricGridView.setItemHeight(2);
                    }

                }
            }
        }
    }

    /**
     * Receives an adapter position despite the parameter name. Positions 0 to 5 map to fixed
     * colors, with 4 repeating the color of 0 and 5 repeating that of 1. Any other position
     * returns 0, which is a fully transparent color int.
     */
    private int getBackgroundColor(int viewType) {
        switch (viewType) {
            case 0:
                return Color.parseColor("#ef6f96");
            case 1:
                return Color.parseColor("#64d8fd");
            case 2:
                return Color.parseColor("#ffd490");
            case 3:
                return Color.parseColor("#adeeb8");
            case 4:
                return Color.parseColor("#ef6f96");
            case 5:
                return Color.parseColor("#64d8fd");
            default:
                return 0;
        }
    }

    /**
     * Maps each row-type constant to its own layout. Unknown types fall back to listview_default,
     * which no binding block handles, so such a row stays as inflated.
     */
    private int getLayoutRes(int viewType) {
        switch (viewType) {
            case ROW_TYPE_CURRENT_MATCH_OPEN:
                return R.layout.listview_match_status_open_row;
            case ROW_TYPE_CURRENT_MATCH_REQUEST:
                return R.layout.listview_match_status_request_row;
            case ROW_TYPE_CURRENT_MATCH_ACCEPTED:
                return R.layout.listview_match_status_close_row;
            case ROW_TYPE_CURRENT_SINGLE_MATCH_OPEN:
                return R.layout.listview_single_match_status_open_row;
            case ROW_TYPE_CURRENT_SINGLE_MATCH_REQUEST:
                return R.layout.listview_single_match_status_request_row;
            case ROW_TYPE_CURRENT_SINGLE_MATCH_ACCEPTED:
                return R.layout.listview_single_match_status_close_row;
            case ROW_TYPE_CURRENT_MATCH_PLACEHOLDER:
                return R.layout.listview_match_placeholder_row;
            default:
                return R.layout.listview_default;
        }
    }

}
