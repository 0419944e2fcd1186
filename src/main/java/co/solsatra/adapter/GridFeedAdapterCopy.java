/*
 * Turns a list of GridMatchItem objects into feed rows of six kinds: joined match carousels, match
 * cards with a seat grid, an info card with a create button, headers, horizontal user strips and
 * placeholders. getItemViewType picks the kind from which fields of an item are set, and
 * getLayoutRes maps that kind to a layout. getView inflates the layout once, caches every view it
 * might need in a Holder, and then binds only the fields for that kind. Nested adapters for users
 * and joined matches live in the holder and are refilled on each bind. The context must be an
 * Activity, because it is used for inflation and for starting activities.
 */
package co.solsatra.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.solsatra.R;
import co.solsatra.application.MainApplication;
import co.solsatra.asymmetricGridView.AsymmetricGridView;
import co.solsatra.asymmetricGridView.AsymmetricGridViewAdapter;
import co.solsatra.endpoint.Objects.GridMatchItem;
import co.solsatra.endpoint.Objects.Match;
import co.solsatra.endpoint.objects.PerformUserObject;
import co.solsatra.endpoint.Objects.User;
import co.solsatra.matching.CreateEditMatchingActivity;
import co.solsatra.match.ExtendedShowMatchActivity;
import co.solsatra.utils.PerformUserGridView;

import com.google.android.material.tabs.TabLayout;

import io.apptik.multiview.layoutmanagers.AbstractPagerLLM;
import io.apptik.multiview.layoutmanagers.ViewPagerLayoutManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

public class GridFeedAdapterCopy extends ArrayAdapter<GridMatchItem> {

    private static final String TAG = GridFeedAdapterCopy.class.getSimpleName();

    Context mContext;

    /**
     * Row type values run from 0 to 5; getItemViewType returns them and each must stay below
     * getViewTypeCount.
     */
    public static final int ROW_TYPE_CURRENT_MATCH_NONE = 0;
    public static final int ROW_TYPE_CURRENT_JOINED_MATCH = 1;
    public static final int ROW_TYPE_MATCH = 2;
    public static final int ROW_TYPE_MATCH_INFO = 3;
    public static final int ROW_TYPE_HEADER = 4;
    public static final int ROW_TYPE_USER = 5;

    /**
     * One holder type serves all row kinds; each layout contains only some of these views, so the
     * rest stay null and are only read for the matching row type.
     */
    static class Holder {
        // match type
        LinearLayout clickLayout;

        // match list row
        CardView matchCardView;
        TextView matchPlaceName;
        TextView matchDateTextView;
        TextView matchTimeTextView;

        // info match list row
        LinearLayout filterView;
        Button createMatch;

        // header row
        TextView headerText;
        TextView subHeaderText;

        // user row
        RecyclerView usersRecyclerView;
        RecyclerView.LayoutManager usersLayoutManager;
        RecyclerUserAdapter recyclerUserAdapter;

        // Joined match row
        RecyclerView joinedMatchesRecyclerView;
        RecyclerView.LayoutManager joinedMatchesLayoutManager;
        ViewPagerLayoutManager joinedMatchesViewPagerLayoutManager;
        RecyclerJoinedMatchAdapter recyclerJoinedMatchAdapter;
        TabLayout tabLayout;

        // grid user adapter
        GridUserAdapterV2 mGridUserAdapter;
        AsymmetricGridViewAdapter gridMatchAsymmetricAdapter;

        // grid asymmetric grid view
        LinearLayout gridMatchDateLayout;
        TextView gridMatchTitle;
        TextView gridMatchDate;
        ImageView gridMatchInfoIcon;
        ImageView gridMatchGenderRatioIcon;

        AsymmetricGridView mAsymmetricGridView;

        // holder user grid view
        PerformUserGridView performUserGridView;
    }

    /**
     * Both formats are built once per adapter with the device locale; under an English locale
     * mSdfDate turns a Tuesday, 5 March into Tue 05. March.
     */
    SimpleDateFormat mSdfDate;
    SimpleDateFormat mSdfTime;


    public GridFeedAdapterCopy(Context context, ArrayList<GridMatchItem> gridMatches) {
        // Resource id 0 is passed because getView inflates its own layouts and never falls back to
        // ArrayAdapter's default row view.
        super(context,0, gridMatches);
        this.mContext = context;
        mSdfDate = new SimpleDateFormat("EE dd. MMMM", Locale.getDefault());
        mSdfTime = new SimpleDateFormat("HH:mm", Locale.getDefault());

    }

    @Override
    public int getCount() {
        return super.getCount();
    }

    @Override
    public GridMatchItem getItem(int position) {
        // Out-of-range positions give null instead of an exception; getItemViewType then reports a
        // placeholder row and getView binds nothing.
        try {
            return super.getItem(position);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public int getViewTypeCount() {
        // Only the six types 0 to 5 are produced; a larger count is accepted because the list only
        // needs every type to be below it.
        return 11;
    }

    @Override
    public int getItemViewType(int position) {

        // The checks run in a fixed order, so an item with both a grid match and users counts as a
        // match row. A null item, a placeholder or an item with an empty joined match list ends as
        // ROW_TYPE_CURRENT_MATCH_NONE, and a null joined match list with none of the other fields
        // set means a header.
        int result = ROW_TYPE_CURRENT_MATCH_NONE;
        GridMatchItem item = getItem(position);

        if (item != null) {

            // grid match
            if( item.getGridMatch() != null){
                result = ROW_TYPE_MATCH;
            }
            // users
            else if( item.getUsers() != null){
                result = ROW_TYPE_USER;
            }
            // info card
            else if (item.isInfoCard()) {
                result = ROW_TYPE_MATCH_INFO;
            }
            // placeholder
            else if (item.isPlaceholder()) {
                result = ROW_TYPE_CURRENT_MATCH_NONE;
            }
            // header
            else if (item.getJoinedMatches() == null) {
                result = ROW_TYPE_HEADER;
            }
            // current joined
            else {

                if (item.getJoinedMatches().size() > 0) {
                    result = ROW_TYPE_CURRENT_JOINED_MATCH;
                }
            }
        }

        return result;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        // Type and item both come from getItem, so a bad position gives a placeholder type
        // together with a null item, and the null item skips all binding below.
        int type = getItemViewType(position);
        final GridMatchItem gridItem = getItem(position);

        // init holder
        if( convertView == null) {
            // The list only hands back a reused view of the same type as this position, so
            // inflating by type on first use and reading the tag later is enough.
            convertView = ((Activity) mContext).getLayoutInflater().inflate(getLayoutRes(type), parent, false);

            // main holder
            holder = new Holder();

            // feed match
            holder.matchCardView = (CardView) convertView.findViewById(R.id.match_card);
            holder.matchPlaceName = (TextView) convertView.findViewById(R.id.match_place_name);
            holder.matchDateTextView = (TextView) convertView.findViewById(R.id.match_date);
            holder.matchTimeTextView = (TextView) convertView.findViewById(R.id.match_time);

            // grid match
            holder.gridMatchDateLayout = (LinearLayout) convertView.findViewById(R.id.match_date_layout);
            holder.filterView = (LinearLayout) convertView.findViewById(R.id.filter_view);
            holder.createMatch = (Button) convertView.findViewById(R.id.create_match);


            holder.headerText = (TextView) convertView.findViewById(R.id.header_text);
            holder.subHeaderText = (TextView) convertView.findViewById(R.id.sub_header_text);

            // user holder
            holder.usersRecyclerView = (RecyclerView) convertView.findViewById(R.id.recycle_listview);
            // Both nested adapters are created for every new row view, but each is attached only
            // when the layout contains its RecyclerView.
            holder.recyclerUserAdapter = new RecyclerUserAdapter(getContext());
            holder.usersLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);

            // set user adapter
            if (holder.usersRecyclerView != null) {
                holder.usersRecyclerView.setLayoutManager(holder.usersLayoutManager);
                holder.usersRecyclerView.setAdapter(holder.recyclerUserAdapter);
            }

            // horizontal recycler view
            holder.joinedMatchesRecyclerView = (RecyclerView) convertView.findViewById(R.id.recycle_joined_match_listview);
            holder.recyclerJoinedMatchAdapter = new RecyclerJoinedMatchAdapter(getContext());
            holder.joinedMatchesLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);

            // view pager layout
            holder.joinedMatchesViewPagerLayoutManager = new ViewPagerLayoutManager(getContext());
            holder.joinedMatchesViewPagerLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            holder.joinedMatchesViewPagerLayoutManager.withTriggerOffset(0.1f);

            // set joined match adapter
            if (holder.joinedMatchesRecyclerView != null) {
                holder.joinedMatchesRecyclerView.setLayoutManager(holder.joinedMatchesLayoutManager);
                holder.joinedMatchesRecyclerView.setAdapter(holder.recyclerJoinedMatchAdapter);
            }

            // tab view
            holder.tabLayout = (TabLayout) convertView.findViewById(R.id.tabDots);

            // holder user grid view
            holder.clickLayout = (LinearLayout) convertView.findViewById(R.id.click_layout);
            holder.mAsymmetricGridView = (AsymmetricGridView) convertView.findViewById(R.id.current_match_asymmetric_grid_view);

            holder.mGridUserAdapter = new GridUserAdapterV2(getContext(), new ArrayList<>());

            // The user grid adapter starts empty and is wrapped in an AsymmetricGridViewAdapter,
            // which is what the asymmetric grid receives.
            if (holder.mAsymmetricGridView != null) {

                AsymmetricGridViewAdapter gridHolderAdapter = new AsymmetricGridViewAdapter(mContext, holder.mAsymmetricGridView, holder.mGridUserAdapter);

                // set adapter
                holder.mAsymmetricGridView.setAdapter(gridHolderAdapter);
            }

            // grid match asymmetric grid view
            holder.gridMatchDateLayout = (LinearLayout) convertView.findViewById(R.id.match_date_layout);
            holder.gridMatchTitle = (TextView) convertView.findViewById(R.id.match_title);
            // match_date is looked up a second time here, so gridMatchDate and matchDateTextView
            // point at the same view in any layout that has it.
            holder.gridMatchDate = (TextView) convertView.findViewById(R.id.match_date);
            holder.gridMatchInfoIcon = (ImageView) convertView.findViewById(R.id.match_info_icon);
            holder.gridMatchGenderRatioIcon = (ImageView) convertView.findViewById(R.id.match_gender_ratio_icon);

            holder.performUserGridView = (PerformUserGridView) convertView.findViewById(R.id.user_grid_view);

            convertView.setTag(holder);
        }
        else {
            holder = (Holder) convertView.getTag();
        }

        // set data
        if (gridItem != null) {

            // joined matches
            if (type == ROW_TYPE_CURRENT_JOINED_MATCH && gridItem.getJoinedMatches() != null) {

                // remove old adapter data
                holder.recyclerJoinedMatchAdapter.clearDataset();

                // fill new data
                holder.recyclerJoinedMatchAdapter.addDataset(gridItem.getJoinedMatches());
                // The clear and add above replace, rather than extend, the matches left from the
                // item this view showed before; the notify then redraws the carousel.
                holder.recyclerJoinedMatchAdapter.notifyDataSetChanged();

                // remove old tabs
                holder.tabLayout.removeAllTabs();
                // One dot tab per joined match, rebuilt from scratch so a reused row keeps no
                // extra dots; three matches give tabs 0 to 2.
                for(Match match : gridItem.getJoinedMatches()) {
                    holder.tabLayout.addTab(holder.tabLayout.newTab());
                }

                // update tabs
                final Holder tmpHolder = holder;

                // Registers, on the pager layout manager, a listener that selects the tab at the
                // new page index; getTabAt gives null for an index past the tabs, and the
                // exception that follows is swallowed.
                holder.joinedMatchesViewPagerLayoutManager.withPageChangeListener(new AbstractPagerLLM.PageChangeListener() {
                    @Override
                    public void onPageChanged(int previousPage, int newPage) {
                    }

                    @Override
                    public void onPageChanging(int previousPage, int newPage) {
                        try {
                            tmpHolder.tabLayout.getTabAt(newPage).select();
                        } catch (Exception e) {
                            // tab may not exist
                        }
                    }
                });
            }

            // match
            if (type == ROW_TYPE_MATCH && gridItem.getGridMatch() != null) {

                // set default values
                holder.gridMatchTitle.setText("");
                holder.gridMatchDate.setText("");

                // Starts transparent; if parseColor rejects the match's colour string, the value
                // stays transparent and the date layout keeps whatever background it already had.
                int matchColor = Color.TRANSPARENT;
                try {
                    matchColor = Color.parseColor(gridItem.getGridMatch().getColor());
                    holder.gridMatchDateLayout.setBackgroundColor(matchColor);
                } catch (Exception e) {
                    Log.d(TAG, "Exception: " + e.getMessage());
                }

                // set text
                holder.gridMatchTitle.setText(gridItem.getGridMatch().getTitle());
                // Only the date part is shown, in the EE dd. MMMM pattern.
                holder.gridMatchDate.setText(mSdfDate.format(gridItem.getGridMatch().getDateTime()));

                // set info icon
                if( gridItem.getGridMatch().isClosed()){
                    // A closed match always shows the lock; otherwise an activity type match shows
                    // the rocket and every other type shows the add icon.
                    holder.gridMatchInfoIcon.setImageResource(R.mipmap.ic_lock_white_24dp);
                } else {

                    if( gridItem.getGridMatch().getType().equals("activity")) {
                        holder.gridMatchInfoIcon.setImageResource(R.mipmap.ic_action_rocket);
                    } else {
                        holder.gridMatchInfoIcon.setImageResource(R.mipmap.ic_add_circle_white_24dp);
                    }
                }

                // set gender ratio icon
                if( gridItem.getGridMatch().getGenderRatio() != null){

                    // Values other than the two known ratios hide the icon, while a null ratio
                    // leaves its visibility as the reused view had it.
                    if( gridItem.getGridMatch().getGenderRatio().equals("female_only")){
                        holder.gridMatchGenderRatioIcon.setImageResource(R.mipmap.ic_female_user);
                        holder.gridMatchGenderRatioIcon.setVisibility(View.VISIBLE);
                    } else if( gridItem.getGridMatch().getGenderRatio().equals("male_only")){
                        holder.gridMatchGenderRatioIcon.setImageResource(R.drawable.male_user);
                        holder.gridMatchGenderRatioIcon.setVisibility(View.VISIBLE);
                    } else {
                        holder.gridMatchGenderRatioIcon.setVisibility(View.GONE);
                    }
                }

                // The grid shape follows capacity: 12 seats give 3 columns of 4, 10 give 2 of 5, 8
                // give 2 of 4 and 6 give 3 of 2; any other maximum falls back to 2 by 2.
                if( gridItem.getGridMatch().getMaxUsers() == 12){
                    holder.performUserGridView.setmColums(3);
                    holder.performUserGridView.setmElementsInColums(4);
                } else if( gridItem.getGridMatch().getMaxUsers() == 10){
                    holder.performUserGridView.setmColums(2);
                    holder.performUserGridView.setmElementsInColums(5);
                } else if( gridItem.getGridMatch().getMaxUsers() == 8){
                    holder.performUserGridView.setmColums(2);
                    holder.performUserGridView.setmElementsInColums(4);
                } else if( gridItem.getGridMatch().getMaxUsers() == 6){
                    holder.performUserGridView.setmColums(3);
                    holder.performUserGridView.setmElementsInColums(2);
                } else {
                    holder.performUserGridView.setmColums(2);
                    holder.performUserGridView.setmElementsInColums(2);
                }

                // create a user list with placeholders
                ArrayList<PerformUserObject> dataSource = new ArrayList<>();

                // add real users
                for( User user : gridItem.getGridMatch().getJoinedUsers()){
                    // The colour parsed above is reused, so a bad colour falls back to transparent.
                    dataSource.add(new PerformUserObject(user, matchColor, false));
                }

                // add placeholder
                int count = gridItem.getGridMatch().getMaxUsers() - gridItem.getGridMatch().getJoinedUsers().size();
                // Empty seats are filled with placeholders, so a 12-seat match with 7 joined users
                // gets 5 placeholder cells; if joined users exceed the maximum, count is negative
                // and none are added.
                for (int i = 0; i < count; i++) {
                    dataSource.add(new PerformUserObject(null, matchColor, true));
                }

                // add data and notify adapter
                holder.performUserGridView.addData(dataSource);
                // The grid receives real users first and placeholders after them, all tinted with
                // the same match colour.
                holder.performUserGridView.notifyDataSetChanged();

                // Opens the match screen for this item's match id with request code 1 and a source
                // of unknown.
                holder.clickLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ExtendedShowMatchActivity.startExtendedShowMatchActivityForResult(getContext(), gridItem.getGridMatch().getId(), 1, "unknown");
                    }
                });
            }

            // match info row
            if (type == ROW_TYPE_MATCH_INFO) {
                // Starts the match editor for a result with request code 1, passing the signed-in
                // user's gender when one is available, plus a trigger of main.
                holder.createMatch.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getContext(), CreateEditMatchingActivity.class);

                        // filter match by gender
                        if( MainApplication.getUser_2() != null) {
                            intent.putExtra("userGender", MainApplication.getUser_2().getGender());
                        }

                        // extra for tracking
                        intent.putExtra("trigger", "main");

                        ((Activity) mContext).startActivityForResult(intent, 1);
                    }
                });
            }

            // header row
            if (type == ROW_TYPE_HEADER) {
                // Header rows only set texts; they have no listeners or nested data.
                holder.headerText.setText(gridItem.getHeaderText());
                holder.subHeaderText.setText(gridItem.getSubHeaderText());
            }

            // user row
            if (type == ROW_TYPE_USER && gridItem.getUsers() != null) {

                // remove old adapter data
                holder.recyclerUserAdapter.clearDataset();

                // fill new data
                holder.recyclerUserAdapter.addDataset(gridItem.getUsers());
                // Same replace-then-redraw steps as the joined match row, applied to the
                // horizontal user strip.
                holder.recyclerUserAdapter.notifyDataSetChanged();
            }

        }

        return convertView;
    }

    private int getLayoutRes(int type) {

        // Each of the six row types has its own layout; the default branch is only reached for a
        // value outside 0 to 5.
        switch (type) {
            case ROW_TYPE_CURRENT_MATCH_NONE:
                return R.layout.listview_match_status_none_row;

            case ROW_TYPE_CURRENT_JOINED_MATCH:
                return R.layout.listview_joined_match_row;

            case ROW_TYPE_MATCH:
                return R.layout.listview_feed_match_list_row;

            case ROW_TYPE_MATCH_INFO:
                return R.layout.listview_match_info_row;

            case ROW_TYPE_HEADER:
                return R.layout.grid_feed_listview_header;

            case ROW_TYPE_USER:
                return R.layout.listview_feed_user_row;

            default:
                return R.layout.listview_default;

        }
    }
}
