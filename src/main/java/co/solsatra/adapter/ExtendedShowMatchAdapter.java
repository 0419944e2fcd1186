/*
 * Binds a list of Match objects into detailed rows for an AdapterView such as a ListView. Each row
 * shows a date badge, title and type label, a horizontal strip of member avatars, a joined count,
 * a reservation line, time and location, a description with clickable links, open/closed and
 * gender-ratio info, nearby place suggestions and a grid of members. getView inflates the row
 * layout only when no recycled view is offered and caches its child views in a Holder stored as
 * the view tag. It then clears and refills those views from the match at that position. Two
 * adapter-wide settings, the possible-places count and a refresh listener, are set from outside
 * and read on each bind, and most colored elements take their color from the match's palette.
 */
package co.solsatra.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.solsatra.BaseActivity;
import co.solsatra.R;
import co.solsatra.endpoint.Objects.Match;
import co.solsatra.endpoint.Objects.User;
import co.solsatra.endpoint.Objects.UserHorizontalObject;
import co.solsatra.listener.RefreshListener;
import co.solsatra.utils.MatchUserGridView;
import co.solsatra.utils.UserHorizontalListingView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Extends ArrayAdapter, so the base class keeps the list and answers count and item lookups; this
 * class only adds the row layout and binding.
 */
public class ExtendedShowMatchAdapter extends ArrayAdapter<Match> {
    private static final String TAG = ExtendedShowMatchAdapter.class.getSimpleName();
    /**
     * The only view type; getItemViewType returns it for every position.
     */
    public static final int ROW_TYPE_MATCH = 0;
    /**
     * Must be an Activity, because getView casts it to get a layout inflater; any other Context
     * fails with ClassCastException when the first row is built.
     */
    Context mContext;
    /**
     * The same list reference that the constructor hands to the base adapter.
     */
    ArrayList<Match> mMatches;
    /**
     * The formatters are built once with the default locale and are used only inside getView, so
     * each bind reuses them instead of creating new ones.
     */
    SimpleDateFormat mSdfMonthDay;
    SimpleDateFormat mSdfWeekDay;
    SimpleDateFormat mSdfTime;
    /**
     * Number of candidate places, shown in the location line when a match has no fixed place; it
     * stays 0 until setPossibleMatchPlaces is called.
     */
    int mPossibleMatchPlaces;
    /**
     * Optional; it is passed to each row's avatar strip only when it is non-null.
     */
    RefreshListener mRefreshListener;

    /**
     * Caches the child views of one inflated row so that a recycled row skips findViewById. It
     * also owns that row's suggestion adapter and layout manager, which are created once per
     * inflated view and reused for every match later bound to it.
     */
    static class Holder{
        LinearLayout matchDateLayout;
        TextView matchDateMonthDay;
        TextView matchDateWeekDay;
        TextView matchTitle;
        TextView matchtype;
        UserHorizontalListingView matchUsers;
        TextView extendedShowMatchJoinedUsersCount;
        LinearLayout extendedShowMatchReservationLayout;
        TextView extendedShowMatchReservationName;
        TextView matchDateTime;
        TextView matchLocationName;
        TextView matchLocationCity;
        TextView extendedShowMatchLocationTitle;
        TextView extendedShowMatchDescriptionTitle;
        TextView extendedShowMatchDescription;
        ImageView extendedShowMatchOpenCloseTypeIcon;
        TextView extendedShowMatchOpenCloseType;
        ImageView extendedShowMatchGenderRatioIcon;
        TextView extendedShowMatchGenderRatio;
        TextView extendedShowMatchGooglePlaceSuggestionsTitle;
        RecyclerView extendedShowMatchGooglePlaceSuggestionsList;
        RecyclerView.LayoutManager recyclerGoogleLocationsManager;
        RecyclerGoogleLocationsAdapter recyclerGoogleLocationsAdapter;
        TextView extendedShowMatchTagsTitle;
        MatchUserGridView extendedShowMatchUsersGrid;
    }

    /**
     * Resource id 0 is passed because getView inflates its own layout and does not rely on the
     * base class for that.
     */
    public ExtendedShowMatchAdapter(Context context, ArrayList<Match> matches){
        super(context, 0, matches);
        mContext = context;
        mMatches = matches;
        mSdfMonthDay = new SimpleDateFormat("dd", Locale.getDefault());
        mSdfWeekDay = new SimpleDateFormat("EE", Locale.getDefault());
        mSdfTime = new SimpleDateFormat("HH:mm", Locale.getDefault());
        mPossibleMatchPlaces = 0;
    }

    /**
     * Delegates to the base class, so the count is the size of the list given to the constructor.
     */
    @Override
    public int getCount(){
        return super.getCount();
    }

    /**
     * Any exception from the base lookup, such as a position outside the list, yields null
     * instead; getView then returns the row without binding it.
     */
    @Override
    public Match getItem(int position) {
        try{
            return super.getItem(position);
        }
        catch (Exception e){
            return null;
        }
    }

    /**
     * Returns the row view for a position. It either inflates a new row or reuses the recycled
     * one, then binds every field from the match, resetting reused text first so nothing from an
     * earlier match shows through.
     */
    @Override
    public View getView(int position, View cv, ViewGroup parent){
        Holder holder;

        // Chosen before inflation so that the matching layout is inflated.
        int type = getItemViewType(position);

        final Match m = getItem(position);
        // A null convertView means no recycled row is available, so a new one is inflated and its
        // views are looked up once; otherwise the Holder stored in the tag is reused.
        if (cv == null) {
            // attachToRoot is false because the AdapterView adds the row itself; passing parent
            // still lets the layout's size parameters resolve.
            cv = ((Activity) mContext).getLayoutInflater().inflate(getLayoutRes(type), parent, false);
            holder = new Holder();
            holder.matchDateLayout = cv.findViewById(R.id.extended_show_match_date_layout);
            holder.matchDateMonthDay = cv.findViewById(R.id.extended_show_match_date_month_day);
            holder.matchDateWeekDay = cv.findViewById(R.id.extended_show_match_date_week_day);
            holder.matchTitle = cv.findViewById(R.id.extended_show_match_title);
            holder.matchtype = cv.findViewById(R.id.extended_show_match_type);
            holder.matchUsers = cv.findViewById(R.id.extended_show_match_users);
            holder.extendedShowMatchJoinedUsersCount = cv.findViewById(R.id.extended_show_match_joined_users_count);
            holder.extendedShowMatchReservationLayout = cv.findViewById(R.id.extended_show_match_reservation_layout);
            holder.extendedShowMatchReservationName = cv.findViewById(R.id.extended_show_match_reservation_name);
            holder.matchDateTime = cv.findViewById(R.id.extended_show_match_date_time);
            holder.matchLocationName = cv.findViewById(R.id.extended_show_match_location_name);
            holder.matchLocationCity = cv.findViewById(R.id.extended_show_match_location_city);
            holder.extendedShowMatchLocationTitle = cv.findViewById(R.id.extended_show_match_location_title);
            holder.extendedShowMatchDescriptionTitle = cv.findViewById(R.id.extended_show_match_description_title);
            holder.extendedShowMatchDescription = cv.findViewById(R.id.extended_show_match_description);
            holder.extendedShowMatchOpenCloseTypeIcon = cv.findViewById(R.id.extended_show_match_open_close_type_icon);
            holder.extendedShowMatchOpenCloseType = cv.findViewById(R.id.extended_show_match_open_close_type);
            holder.extendedShowMatchGenderRatioIcon = cv.findViewById(R.id.extended_show_match_gender_ratio_icon);
            holder.extendedShowMatchGenderRatio = cv.findViewById(R.id.extended_show_match_gender_ratio);
            holder.extendedShowMatchGooglePlaceSuggestionsTitle = cv.findViewById(R.id.extended_show_match_google_place_suggestions_title);
            holder.extendedShowMatchGooglePlaceSuggestionsList = cv.findViewById(R.id.extended_show_match_google_place_suggestions_list);
            // A horizontal layout manager and a suggestion adapter are made for each new row view,
            // and the list is wired to them only if this layout contains it.
            holder.recyclerGoogleLocationsAdapter = new RecyclerGoogleLocationsAdapter(mContext);
            holder.recyclerGoogleLocationsManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
            if(holder.extendedShowMatchGooglePlaceSuggestionsList != null){
                holder.extendedShowMatchGooglePlaceSuggestionsList.setLayoutManager(holder.recyclerGoogleLocationsManager);
                holder.extendedShowMatchGooglePlaceSuggestionsList.setAdapter(holder.recyclerGoogleLocationsAdapter);
            }
            holder.extendedShowMatchTagsTitle = cv.findViewById(R.id.extended_show_match_tags_title);
            holder.extendedShowMatchUsersGrid = cv.findViewById(R.id.extended_show_match_users_grid);
            cv.setTag(holder);
        }
        else {
            holder = (Holder) cv.getTag();
        }
        switch (type) {
            case ROW_TYPE_MATCH:
            default:
                // An item that could not be fetched leaves the row view unbound.
                if (m == null)
                    return cv;

                // A recycled row keeps text from its previous match, so these fields are blanked
                // first. Any field that a later branch does not set stays empty, for example the
                // type label of a group match whose gender ratio is mixed.
                holder.matchDateMonthDay.setText("");
                holder.matchDateWeekDay.setText("");
                holder.matchTitle.setText("");
                holder.matchtype.setText("");
                holder.extendedShowMatchReservationName.setText("");
                holder.matchDateTime.setText("");
                holder.matchLocationName.setText("");
                holder.matchLocationCity.setText("");
                holder.extendedShowMatchDescription.setText("");
                // A fresh rounded rectangle is made on each bind and filled with the palette's
                // primary color. parseColor throws IllegalArgumentException if that string is not
                // a color format it accepts, such as #RRGGBB.
                GradientDrawable matchDateDrawable = new GradientDrawable();
                matchDateDrawable.setCornerRadius(20);
                matchDateDrawable.setShape(GradientDrawable.RECTANGLE);
                matchDateDrawable.setColor(Color.parseColor(m.getColorPalette().getPrimaryColor()));
                holder.matchDateLayout.setBackground(matchDateDrawable);
                // The day of month has two digits and a leading plus, so a match on the 7th reads
                // +07; the weekday uses the locale's short name.
                holder.matchDateMonthDay.setText("+" + mSdfMonthDay.format(m.getDateTime()));
                holder.matchDateWeekDay.setText(mSdfWeekDay.format(m.getDateTime()));
                holder.matchTitle.setText(m.getTitle());
                holder.matchTitle.setTextColor(Color.parseColor(m.getColorPalette().getPrimaryColor()));
                // Type, gender ratio and status are compared by calling equals on the returned
                // value, so each must be non-null. Group labels depend on both the gender ratio
                // and the closed flag, which gives six possible texts.
                if (m.getType().equals("group")) {
                    if(m.getGenderRatio().equals("default")){
                        if (m.isClosed()) {
                            holder.matchtype.setText(mContext.getResources().getString(R.string.matching_closed));
                        } else {
                            holder.matchtype.setText(mContext.getResources().getString(R.string.matching_open));
                        }
                    }
                    else if(m.getGenderRatio().equals("female_only")){
                        if (m.isClosed()) {
                            holder.matchtype.setText(mContext.getResources().getString(R.string.matching_female_only_closed));
                        } else {
                            holder.matchtype.setText(mContext.getResources().getString(R.string.matching_female_only));
                        }
                    }
                    else if(m.getGenderRatio().equals("male_only")){
                        if (m.isClosed()) {
                            holder.matchtype.setText(mContext.getResources().getString(R.string.matching_male_only_closed));
                        } else {
                            holder.matchtype.setText(mContext.getResources().getString(R.string.matching_male_only));
                        }
                    }
                }
                else if (m.getType().equals("activity")) {
                    holder.matchtype.setText(mContext.getResources().getString(R.string.matching_activity));
                }
                else if (m.getType().equals("activity")) {
                    holder.matchtype.setText(mContext.getResources().getString(R.string.matching_activity));
                }
                else if (m.getType().equals("single")) {
                    holder.matchtype.setText(mContext.getResources().getString(R.string.matching_single_date));
                }
                else {
                    holder.matchtype.setText("");
                }

                // The strip is emptied and set up again on every bind because the row view may
                // have shown another match before.
                holder.matchUsers.removeAllViews();
                holder.matchUsers.setItemClick(true);
                holder.matchUsers.setMatchId(m.getId());
                holder.matchUsers.setMatch(m);
                if(mRefreshListener != null){
                    holder.matchUsers.setmRefreshListener(mRefreshListener);
                }

                // An accepted match with no remaining spots lists only its joined users. Otherwise
                // the strip is built in order: joined users first, then invited previews, then
                // empty placeholders.
                if(m.getStatus().equals("accepted") && m.getRemainingUsers() == 0){
                    ArrayList<UserHorizontalObject> users = new ArrayList<>();
                    if(m.getJoinedUsers() != null && m.getJoinedUsers().size() > 0){
                        // Above six spots, the first five joined users are added plainly, and the
                        // sixth entry carries joinedUsers.size() - 5 before the loop stops. For
                        // example, maxUsers 8 with 7 joined gives six entries, the last carrying
                        // 2. With six spots or fewer, every joined user is added.
                        if(m.getMaxUsers() > 6){
                            for(User u: m.getJoinedUsers()){
                                if(users.size() == 5){
                                    users.add(new UserHorizontalObject(u, true, false, m.getJoinedUsers().size() - 5, 0, m.getColorPalette().getPrimaryColor()));
                                    break;
                                }
                                users.add(new UserHorizontalObject(u, true, false, 0, 0, m.getColorPalette().getPrimaryColor()));
                            }
                        }
                        else {
                            for(User u: m.getJoinedUsers()){
                                users.add(new UserHorizontalObject(u, true, false, 0, 0, m.getColorPalette().getPrimaryColor()));
                            }
                        }
                    }
                    holder.matchUsers.addData(users);
                    holder.matchUsers.buildView();
                }
                else {
                    ArrayList<UserHorizontalObject> users = new ArrayList<>();
                    if(m.getJoinedUsers() != null && m.getJoinedUsers().size() > 0){
                        // For exactly 2, 4 or 6 spots, every joined user is listed. Above six, the
                        // same cap applies as in the accepted case: five plain entries plus a
                        // sixth that carries a count. Other sizes, such as 3, add no joined users
                        // here.
                        if(m.getMaxUsers() == 2){
                            for(User u: m.getJoinedUsers()){
                                users.add(new UserHorizontalObject(u, true, false, 0, 0, m.getColorPalette().getPrimaryColor()));
                            }
                        }
                        else if(m.getMaxUsers() == 4){
                            for(User u: m.getJoinedUsers()){
                                users.add(new UserHorizontalObject(u, true, false, 0, 0, m.getColorPalette().getPrimaryColor()));
                            }
                        }
                        else if(m.getMaxUsers() == 6){
                            for(User u: m.getJoinedUsers()){
                                users.add(new UserHorizontalObject(u, true, false, 0, 0, m.getColorPalette().getPrimaryColor()));
                            }
                        }
                        else if(m.getMaxUsers() > 6){
                            for(User u: m.getJoinedUsers()){
                                if(users.size() == 5){
                                    users.add(new UserHorizontalObject(u, true, false, m.getJoinedUsers().size() - 5, 0, m.getColorPalette().getPrimaryColor()));
                                    break;
                                }
                                users.add(new UserHorizontalObject(u, true, false, 0, 0, m.getColorPalette().getPrimaryColor()));
                            }
                        }
                    }
                    // Invited previews are added only while the strip still has room. For 2 spots,
                    // every preview is appended. For 4 spots, the fourth entry carries
                    // getTotalInvitedUsersCount and ends the loop; for 6 or more, the sixth entry
                    // does. For example, 4 spots with 1 joined and 5 invited gives plain invites
                    // as entries 2 and 3, and entry 4 carries the total.
                    if(m.getInvitedPreviewUsers() != null && m.getInvitedPreviewUsers().size() > 0){
                        if(m.getMaxUsers() == 2 && users.size() < 2){
                            for(User u: m.getInvitedPreviewUsers()){
                                users.add(new UserHorizontalObject(u, false, true, 0, 0, m.getColorPalette().getPrimaryColor()));
                            }
                        }
                        else if(m.getMaxUsers() == 4 && users.size() < 4){
                            for(User u: m.getInvitedPreviewUsers()){
                                if(users.size() == 3){
                                    users.add(new UserHorizontalObject(u, false, true, 0, m.getTotalInvitedUsersCount(), m.getColorPalette().getPrimaryColor()));
                                    break;
                                }
                                users.add(new UserHorizontalObject(u, false, true, 0, 0, m.getColorPalette().getPrimaryColor()));
                            }
                        }
                        else if(m.getMaxUsers() == 6 && users.size() < 6){
                            for(User u: m.getInvitedPreviewUsers()){
                                if(users.size() == 5){
                                    users.add(new UserHorizontalObject(u, false, true, 0, m.getTotalInvitedUsersCount(), m.getColorPalette().getPrimaryColor()));
                                    break;
                                }
                                users.add(new UserHorizontalObject(u, false, true, 0, 0, m.getColorPalette().getPrimaryColor()));
                            }
                        }
                        else if(m.getMaxUsers() > 6 && users.size() < 6){
                            for(User u: m.getInvitedPreviewUsers()){
                                if(users.size() == 5){
                                    users.add(new UserHorizontalObject(u, false, true, 0, m.getTotalInvitedUsersCount(), m.getColorPalette().getPrimaryColor()));
                                    break;
                                }
                                users.add(new UserHorizontalObject(u, false, true, 0, 0, m.getColorPalette().getPrimaryColor()));
                            }
                        }
                    }
                    // fill the remaining slots with empty placeholders
                    if(m.getMaxUsers() == 2 && users.size() < 2){
                        for(int i = 0; i < m.getMaxUsers(); i++){
                            if(users.size() == m.getMaxUsers()){
                                break;
                            }
                            users.add(new UserHorizontalObject(null, false, false, 0, 0, m.getColorPalette().getPrimaryColor()));
                        }
                    }
                    else if(m.getMaxUsers() == 4 && users.size() < 4){
                        for(int i = 0; i < m.getMaxUsers(); i++){
                            if(users.size() == m.getMaxUsers()){
                                break;
                            }
                            users.add(new UserHorizontalObject(null, false, false, 0, 0, m.getColorPalette().getPrimaryColor()));
                        }
                    }
                    else if(m.getMaxUsers() == 6 && users.size() < 6){
                        for(int i = 0; i < m.getMaxUsers(); i++){
                            if(users.size() == m.getMaxUsers()){
                                break;
                            }
                            users.add(new UserHorizontalObject(null, false, false, 0, 0, m.getColorPalette().getPrimaryColor()));
                        }
                    }
                    else if(m.getMaxUsers() > 6 && users.size() < 6){
                        // Above six spots, placeholders top the strip up to six entries rather
                        // than to maxUsers.
                        for(int i = 0; i < 6; i++){
                            if(users.size() == 6){
                                break;
                            }
                            users.add(new UserHorizontalObject(null, false, false, 0, 0, m.getColorPalette().getPrimaryColor()));
                        }
                    }
                    holder.matchUsers.addData(users);
                    holder.matchUsers.buildView();
                }
                // Shows the joined count against maxUsers through the format string, for example 3
                // and 6; a null joined list counts as 0.
                if(m.getJoinedUsers() != null)
                    holder.extendedShowMatchJoinedUsersCount.setText(BaseActivity.stringFormatter(mContext.getResources().getString(R.string.matching_details_remaining_users), m.getJoinedUsers().size(), m.getMaxUsers()));
                else
                    holder.extendedShowMatchJoinedUsersCount.setText(BaseActivity.stringFormatter(mContext.getResources().getString(R.string.matching_details_remaining_users), 0, m.getMaxUsers()));

                // The reservation line appears only when the match is accepted and has both a
                // place and a reservation name; GONE also removes the space it would take in the
                // row.
                if(m.getPlace() != null && m.getReservationName() != null && m.getStatus().equals("accepted")){
                    holder.extendedShowMatchReservationLayout.setVisibility(LinearLayout.VISIBLE);
                    holder.extendedShowMatchReservationName.setText(BaseActivity.stringFormatter(mContext.getResources().getString(R.string.matching_place_reservation_name), m.getReservationName()));
                }
                else {
                    holder.extendedShowMatchReservationLayout.setVisibility(LinearLayout.GONE);
                }

                // The time uses 24-hour HH:mm, for example 18:05.
                holder.matchDateTime.setText(mSdfTime.format(m.getDateTime()));
                // Without a fixed place, the name field shows the adapter-wide possible-places
                // count instead. The city line falls back to the match's city and stays blank if
                // there is neither a place nor a city.
                if(m.getPlace() != null)
                    holder.matchLocationName.setText(m.getPlace().getName());
                else
                    holder.matchLocationName.setText(BaseActivity.stringFormatter(mContext.getResources().getString(R.string.matching_possible_places), mPossibleMatchPlaces));
                if(m.getPlace() != null)
                    holder.matchLocationCity.setText(m.getPlace().getAddressFormatted());
                else if(m.getCity() != null)
                    holder.matchLocationCity.setText(m.getCity().getName());

                // A place whose category is meetingpoint gets the meeting-point heading; any other
                // place, or no place at all, gets the place heading.
                if(m.getPlace() != null && m.getPlace().getCategory() != null && m.getPlace().getCategory().equals("meetingpoint")){
                    holder.extendedShowMatchLocationTitle.setText(mContext.getResources().getString(R.string.matching_meeting_point_title));
                }
                else {
                    holder.extendedShowMatchLocationTitle.setText(mContext.getResources().getString(R.string.matching_place_title));
                }

                // Both headings are recolored on each bind, so a recycled row takes the new
                // match's palette.
                holder.extendedShowMatchLocationTitle.setTextColor(Color.parseColor(m.getColorPalette().getPrimaryColor()));
                holder.extendedShowMatchDescriptionTitle.setTextColor(Color.parseColor(m.getColorPalette().getPrimaryColor()));
                // Links are set up before setText, which is where TextView applies the autolink
                // mask, so web, phone, email and map addresses in the description become
                // clickable. Links keep the normal text color. A null or empty description hides
                // the view instead.
                if(m.getDescription() != null && !m.getDescription().isEmpty()){
                    holder.extendedShowMatchDescription.setMovementMethod(LinkMovementMethod.getInstance());
                    holder.extendedShowMatchDescription.setLinksClickable(true);
                    holder.extendedShowMatchDescription.setAutoLinkMask(Linkify.WEB_URLS | Linkify.PHONE_NUMBERS | Linkify.EMAIL_ADDRESSES | Linkify.MAP_ADDRESSES);
                    holder.extendedShowMatchDescription.setLinkTextColor(holder.extendedShowMatchDescription.getTextColors().getDefaultColor());
                    holder.extendedShowMatchDescription.setText(m.getDescription());
                    holder.extendedShowMatchDescription.setVisibility(TextView.VISIBLE);
                }
                else {
                    holder.extendedShowMatchDescription.setVisibility(TextView.GONE);
                }

                // Each state sets both the icon and the label, so a recycled row does not keep the
                // other state's icon.
                if(m.isClosed()){
                    holder.extendedShowMatchOpenCloseTypeIcon.setImageResource(R.mipmap.ic_outline_lock_black_24);
                    holder.extendedShowMatchOpenCloseType.setText(mContext.getResources().getString(R.string.matching_details_closed));
                }
                else {
                    holder.extendedShowMatchOpenCloseTypeIcon.setImageResource(R.mipmap.ic_outline_lock_open_black_24);
                    holder.extendedShowMatchOpenCloseType.setText(mContext.getResources().getString(R.string.matching_details_public));
                }

                if(m.getGenderRatio().equals("female_only")){
                    holder.extendedShowMatchGenderRatioIcon.setImageResource(R.mipmap.ic_female);
                    holder.extendedShowMatchGenderRatio.setText(mContext.getResources().getString(R.string.matching_details_gender_ratio_female_only));
                }
                else if(m.getGenderRatio().equals("male_only")){
                    holder.extendedShowMatchGenderRatioIcon.setImageResource(R.mipmap.ic_male);
                    holder.extendedShowMatchGenderRatio.setText(mContext.getResources().getString(R.string.matching_details_gender_ratio_male_only));
                }
                else if(m.getGenderRatio().equals("mixed") || m.getGenderRatio().equals("default")){
                    holder.extendedShowMatchGenderRatioIcon.setImageResource(R.mipmap.ic_male_and_female_96);
                    holder.extendedShowMatchGenderRatio.setText(mContext.getResources().getString(R.string.matching_details_gender_ratio_default));
                }

                holder.extendedShowMatchGooglePlaceSuggestionsTitle.setTextColor(Color.parseColor(m.getColorPalette().getPrimaryColor()));
                // Suggestions are shown only when the place has a non-empty nearby list. The row's
                // adapter is cleared before the new places are added, then notified so that the
                // RecyclerView redraws.
                if(m.getPlace() != null && m.getPlace().getGoogleNearbyPlaces() != null && m.getPlace().getGoogleNearbyPlaces().size() > 0){
                    holder.extendedShowMatchGooglePlaceSuggestionsTitle.setVisibility(LinearLayout.VISIBLE);
                    holder.extendedShowMatchGooglePlaceSuggestionsList.setVisibility(RecyclerView.VISIBLE);
                    holder.recyclerGoogleLocationsAdapter.clearDataset();
                    // Unlike the other elements, the suggestion titles use the palette's secondary
                    // color.
                    holder.recyclerGoogleLocationsAdapter.setmTitleColor(m.getColorPalette().getSecondaryColor());
                    holder.recyclerGoogleLocationsAdapter.addDataset(m.getPlace().getGoogleNearbyPlaces());
                    holder.recyclerGoogleLocationsAdapter.notifyDataSetChanged();
                }
                else {
                    holder.extendedShowMatchGooglePlaceSuggestionsTitle.setVisibility(LinearLayout.GONE);
                    holder.extendedShowMatchGooglePlaceSuggestionsList.setVisibility(RecyclerView.GONE);
                }
                // The tags heading is always hidden in this row.
                holder.extendedShowMatchTagsTitle.setVisibility(TextView.GONE);
                holder.extendedShowMatchUsersGrid.setAllowToClickOnPlaceholderItems(true);
                // Single matches use a 1x2 grid. Others use two rows of maxUsers / 2 columns with
                // integer division, so 6 spots give 3 columns and 7 spots also give 3.
                if(m.getType().equals("single")){
                    holder.extendedShowMatchUsersGrid.setRows(1);
                    holder.extendedShowMatchUsersGrid.setColumns(2);
                }
                else {
                    holder.extendedShowMatchUsersGrid.setRows(2);
                    holder.extendedShowMatchUsersGrid.setColumns(m.getMaxUsers() / 2);
                }
                // The grid receives the whole match and is refreshed only after its rows and
                // columns have been set.
                holder.extendedShowMatchUsersGrid.addData(m);
                holder.extendedShowMatchUsersGrid.notifyDataSetChanged();
                break;
        }
        return cv;
    }

    /**
     * Maps a view type to its layout; ROW_TYPE_MATCH uses the extended row layout that the
     * Holder's ids refer to.
     */
    private int getLayoutRes(final int type){
        switch (type){
            case ROW_TYPE_MATCH:
                return R.layout.extended_show_match_list_row;
            default:
                return R.layout.listview_default;
        }
    }

    /**
     * One view type, which agrees with getItemViewType; ListView recycling needs every returned
     * type to be below this count.
     */
    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return ROW_TYPE_MATCH;
    }

    /**
     * Returns the stored count, which starts at 0.
     */
    public int getPossibleMatchPlaces() {
        return mPossibleMatchPlaces;
    }

    /**
     * The value is read on every bind, so rows already on screen show a new value only once they
     * are bound again, for example after notifyDataSetChanged.
     */
    public void setPossibleMatchPlaces(int mPossibleMatchPlaces) {
        this.mPossibleMatchPlaces = mPossibleMatchPlaces;
    }

    /**
     * Returns the stored listener, which may be null.
     */
    public RefreshListener getmRefreshListener() {
        return mRefreshListener;
    }

    /**
     * Applied at bind time; a null listener is not passed to the strip, so a reused row view keeps
     * whatever listener it was given before.
     */
    public void setmRefreshListener(RefreshListener mRefreshListener) {
        this.mRefreshListener = mRefreshListener;
    }
}
