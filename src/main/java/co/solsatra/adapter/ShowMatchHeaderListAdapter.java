/*
 * Feeds a sectioned header list with a single section describing one match: its info, its status
 * line, a grid of seats and its place (or a count of nearby places). The caller adds a match and
 * nearby places, then the list asks for rows; only the first match held is ever shown. Each row
 * index is also its own view type, so the list recycles views only between rows of the same kind.
 * The place row can use either of two layouts and therefore checks what it got back.
 */
package co.solsatra.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import co.solsatra.BaseActivity;
import co.solsatra.R;
import co.solsatra.asymmetricGridView.AsymmetricGridView;
import co.solsatra.asymmetricGridView.AsymmetricGridViewAdapter;
import co.solsatra.endpoint.Objects.GridUserItem;
import co.solsatra.endpoint.Objects.Match;
import co.solsatra.endpoint.Objects.Place;
import co.solsatra.endpoint.Objects.User;
import co.solsatra.headerlistview.SectionAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Adapter of ShowMatchActivity's header list: one section with the match's info, its status, its
 * joined users and its place, or the count of nearby places while the match has none.
 */
public class ShowMatchHeaderListAdapter extends SectionAdapter {

    /**
     * The only section index; numberOfSections always reports one.
     */
    public static final int SECTION_MATCH = 0;

    /**
     * Row indices double as view types, so each row's position and kind always agree.
     */
    public static final int ROW_TYPE_MATCH_INFO = 0;
    public static final int ROW_TYPE_MATCH_STATUS = 1;
    public static final int ROW_TYPE_JOINED_USERS = 2;
    public static final int ROW_TYPE_PLACE = 3;
    /**
     * The number of rows when a match is held, and also the number of view types.
     */
    public static final int ROW_TYPE_COUNT = 4;

    Context mContext;
    FragmentManager mFragmentManager;
    /**
     * Only element 0 is read; clearMatch before addMatch replaces the shown match.
     */
    List<Match> mMatches;
    List<Place> mNearbyPlaces;

    public ShowMatchHeaderListAdapter(Context context, FragmentManager fragmentManager) {
        mContext = context;
        mFragmentManager = fragmentManager;
        mMatches = new ArrayList<>();
        mNearbyPlaces = new ArrayList<>();
    }

    public void addMatch(Match match) {
        mMatches.add(match);
    }

    public void clearMatch() {
        mMatches.clear();
    }

    public void addNearbyPlaces(List<Place> places) {
        mNearbyPlaces.addAll(places);
    }

    public void clearNearbyPlaces() {
        mNearbyPlaces.clear();
    }

    @Override
    public int numberOfSections() {
        return 1;
    }

    @Override
    public int numberOfRows(int section) {
        // No rows while no match is held, so getRowView, which reads element 0 unchecked, is not
        // asked for a row in that state.
        return mMatches.isEmpty() ? 0 : ROW_TYPE_COUNT;
    }

    @Override
    public Object getRowItem(int section, int row) {
        // Every row returns the same first match, or null when there is none.
        return mMatches.isEmpty() ? null : mMatches.get(0);
    }

    @Override
    public int getRowViewTypeCount() {
        return ROW_TYPE_COUNT;
    }

    @Override
    public int getRowItemViewType(int section, int row) {
        // Returning the row index keeps rows 0 to 2 from receiving each other's recycled views, so
        // their convertView is reused without checking its layout.
        return row;
    }

    @Override
    public View getRowView(int section, int row, View convertView, ViewGroup parent) {
        Match match = mMatches.get(0);
        LayoutInflater inflater = LayoutInflater.from(mContext);
        switch (row) {
            case ROW_TYPE_MATCH_INFO: {
                View view = convertView != null ? convertView : inflater.inflate(R.layout.listview_show_match_matchinfo, parent, false);
                ((TextView) view.findViewById(R.id.match_info_title)).setText(match.getTitle());
                ((TextView) view.findViewById(R.id.match_info_date)).setText(new SimpleDateFormat("EE dd. MMMM HH:mm", Locale.getDefault()).format(new Date(match.getDateTime())));
                ((TextView) view.findViewById(R.id.match_info_place_cate)).setText(match.getCategory());
                ((TextView) view.findViewById(R.id.match_info_info_text)).setText(match.getDescription());
                return view;
            }
            case ROW_TYPE_MATCH_STATUS: {
                View view = convertView != null ? convertView : inflater.inflate(R.layout.listview_show_match_matchstatus, parent, false);
                ((TextView) view.findViewById(R.id.match_status_info_text)).setText(statusText(match));
                return view;
            }
            case ROW_TYPE_JOINED_USERS: {
                View view = convertView != null ? convertView : inflater.inflate(R.layout.listview_show_match_joined_users, parent, false);
                AsymmetricGridView grid = view.findViewById(R.id.show_match_joined_users_asymmetric_grid_view);
                // One cell a seat: the joined users first, then the free seats.
                ArrayList<GridUserItem> items = new ArrayList<>();
                // A null joined list counts as empty, so every cell becomes a free seat.
                List<User> joined = match.getJoinedUsers() != null ? match.getJoinedUsers() : new ArrayList<User>();
                // Cells are the larger of the seat limit and the joined count: maxUsers 6 with 4
                // joined gives 4 user cells and 2 empty ones; maxUsers 3 with 5 joined gives 5
                // user cells.
                for (int i = 0; i < Math.max(match.getMaxUsers(), joined.size()); i++) {
                    User user = i < joined.size() ? joined.get(i) : null;
                    // Every cell spans one column and one row; the flag after the color marks
                    // whether the seat is taken.
                    items.add(new GridUserItem(user, 1, 1, i, match.getColor(), user != null, match.isAllowedToJoin(), match));
                }
                // Columns are the cell count held between 1 and 3: 0 cells give 1 column, 2 give
                // 2, 6 give 3.
                grid.setRequestedColumnCount(Math.min(Math.max(items.size(), 1), 3));
                // A new grid adapter is built on every bind, after the column count is set,
                // because that adapter packs its rows when it is constructed.
                grid.setAdapter(new AsymmetricGridViewAdapter(mContext, grid, new GridUserAdapter(mContext, items)));
                return view;
            }
            default: {
                if (match.getPlace() != null) {
                    // The place row can show either of two layouts, so a recycled view is reused
                    // only if it has this layout's place name view; otherwise the map layout is
                    // inflated.
                    View view = convertView != null && convertView.findViewById(R.id.match_place_name) != null ? convertView : inflater.inflate(R.layout.listview_show_match_places_map, parent, false);
                    ((TextView) view.findViewById(R.id.match_place_name)).setText(match.getPlace().getName());
                    ((TextView) view.findViewById(R.id.match_place_address)).setText(match.getPlace().getAddressFormatted());
                    ((TextView) view.findViewById(R.id.match_reservation_name)).setText(match.getReservationName());
                    return view;
                }
                // Without a place, the possible-places layout is used, again inflating when the
                // recycled view lacks its count view.
                View view = convertView != null && convertView.findViewById(R.id.possible_places_count) != null ? convertView : inflater.inflate(R.layout.listview_show_match_possible_places_map, parent, false);
                ((TextView) view.findViewById(R.id.possible_places_count)).setText(String.valueOf(mNearbyPlaces.size()));
                ((TextView) view.findViewById(R.id.match_city_name)).setText(match.getCity() != null ? match.getCity().getName() : "");
                return view;
            }
        }
    }

    /** The status line, as the matching screen words it. */
    private String statusText(Match match) {
        // Switches on the status string; a null status throws NullPointerException at the switch.
        switch (match.getStatus()) {
            case "accepted":
                // An accepted match shows the accepted text with the remaining users count passed
                // to BaseActivity.stringFormatter.
                return BaseActivity.stringFormatter(mContext.getString(R.string.matching_status_accepted_info), match.getRemainingUsers());
            case "finished":
                return mContext.getString(R.string.matching_status_finished_info);
            case "deleted":
                return mContext.getString(R.string.matching_status_deleted_info);
            case "not_take_place":
                return mContext.getString(R.string.matching_status_not_take_place_info);
            default:
                // Any other status, open included, shows the open text with the count when users
                // remain, and the no-remaining-users text for 0 or less.
                return match.getRemainingUsers() > 0
                        ? BaseActivity.stringFormatter(mContext.getString(R.string.matching_status_open_info), match.getRemainingUsers())
                        : mContext.getString(R.string.matching_status_open_no_remaining_users_info);
        }
    }
}
