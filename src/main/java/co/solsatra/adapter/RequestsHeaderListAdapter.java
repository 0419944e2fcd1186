/*
 * Backs a sectioned list with two fixed sections: section 0 shows group match invites and section
 * 1 shows single match invites, each under a German header. Callers fill or empty the two invite
 * lists through the add and clear methods, and every later layout call reads those lists directly.
 * When a section's list is empty, it still reports one row whose item is null, and that null turns
 * the row into an info view type with its own layout. getRowView picks a layout from the view
 * type, reuses or creates a Holder, and fills the title and text according to the match's status
 * string.
 */
package co.solsatra.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import co.solsatra.R;
import co.solsatra.endpoint.Objects.MatchInvite;
import co.solsatra.headerlistview.SectionAdapter;
import co.solsatra.profile.ExtendedUserProfileActivity;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class RequestsHeaderListAdapter extends SectionAdapter {

    private static final String TAG = "RequestsHeaderListAdapter";

    /**
     * Row view type ids. getRowViewTypeCount returns 4, so every id must stay within 0..3. The two
     * INFO types mark the single placeholder row of an empty section.
     */
    public static final int ROW_TYPE_GROUP_MATCH_INVITES = 0;
    public static final int ROW_TYPE_SINGLE_MATCH_INVITES = 1;
    public static final int ROW_TYPE_GROUP_MATCH_INVITES_INFO = 2;
    public static final int ROW_TYPE_SINGLE_MATCH_INVITES_INFO = 3;


    /**
     * Must be an Activity, because header and row views are inflated through a cast to Activity.
     */
    Context mContext;

    Calendar mCalendar;

    /**
     * Section 0 reads mGroupMatchInvites and section 1 reads mSingleMatchInvites. Both lists are
     * created in the constructor and are never null afterwards.
     */
    List<MatchInvite> mGroupMatchInvites;
    List<MatchInvite> mSingleMatchInvites;

    public RequestsHeaderListAdapter(Context context) {
        mContext = context;

        mCalendar = Calendar.getInstance(Locale.getDefault());

        mGroupMatchInvites = new ArrayList<>();
        mSingleMatchInvites = new ArrayList<>();
    }

    /**
     * Appends to whatever is already stored, keeping duplicates, so callers that want to replace
     * the content call clearGroupMatchInvites first. A null argument makes ArrayList.addAll throw.
     */
    public void addGroupMatchInvites(List<MatchInvite> inviteList) {
        mGroupMatchInvites.addAll(inviteList);
    }

    public void clearGroupMatchInvites() {
        mGroupMatchInvites.clear();
    }

    /**
     * Same append semantics as addGroupMatchInvites, but for section 1.
     */
    public void addSingleMatchInvites(List<MatchInvite> inviteList) {
        mSingleMatchInvites.addAll(inviteList);
    }

    public void clearSingleMatchInvites() {
        mSingleMatchInvites.clear();
    }

    @Override
    public int numberOfSections() {
        // Both sections are always present, even when they hold no invites.
        return 2;
    }

    @Override
    public int numberOfRows(int section) {
        switch (section) {
            case 0:
                // An empty list still reports one row so that the section can show its
                // placeholder. For example, 0 invites gives 1 row and 3 invites gives 3 rows.
                return mGroupMatchInvites.size() > 0 ? mGroupMatchInvites.size() : 1;

            case 1:
                return mSingleMatchInvites.size() > 0 ? mSingleMatchInvites.size() : 1;
        }
        // Any section other than 0 or 1 has no rows.
        return 0;
    }

    @Override
    public Object getRowItem(int section, int row) {
        switch (section) {
            case 0:
                // For the placeholder row, which is row 0 of an empty list, get throws
                // IndexOutOfBoundsException. The catch swallows it and the method returns null,
                // and that null is what marks an info row.
                try {
                    return mGroupMatchInvites.get(row);
                } catch (Exception e) {
                }
                // Without this break, section 0 would fall through and look up the same row in the
                // single invite list.
                break;

            case 1:
                try {
                    return mSingleMatchInvites.get(row);
                } catch (Exception e) {
                }
        }
        return null;
    }

    @Override
    public boolean hasSectionHeaderView(int section) {
        return true;
    }

    @Override
    public int getRowViewTypeCount() {
        return 4;
    }

    @Override
    public int getRowItemViewType(int section, int row) {
        // Relies on getRowItem returning null for the placeholder row. For example, with an empty
        // group list, section 0 row 0 gives null and therefore ROW_TYPE_GROUP_MATCH_INVITES_INFO
        // (2).
        MatchInvite rowItem = (MatchInvite) getRowItem(section, row);
        switch (section) {
            case 0:
                if (rowItem != null) {
                    return ROW_TYPE_GROUP_MATCH_INVITES;
                } else return ROW_TYPE_GROUP_MATCH_INVITES_INFO;

            case 1:
                if (rowItem != null) {
                    return ROW_TYPE_SINGLE_MATCH_INVITES;
                } else return ROW_TYPE_SINGLE_MATCH_INVITES_INFO;
        }
        // Reached only for sections other than 0 and 1.
        return 0;
    }

    @Override
    public int getSectionHeaderViewTypeCount() {
        return 2;
    }

    @Override
    public int getSectionHeaderItemViewType(int section) {
        // Every header reports type 1, which lies inside the range 0..1 declared by
        // getSectionHeaderViewTypeCount.
        return 1;
    }

    @Override
    public View getSectionHeaderView(int section, View convertView, ViewGroup parent) {
        HeaderHolder holder = null;

        // A recycled view is reused only if its tag is a HeaderHolder. Otherwise listview_header
        // is inflated, and its TextView is cached in a new holder stored as the tag.
        if (convertView == null || !(convertView.getTag() instanceof HeaderHolder)) {
            convertView = ((Activity) mContext).getLayoutInflater().inflate(R.layout.listview_header, parent, false);
            holder = new HeaderHolder();
            holder.headerName = (TextView) convertView.findViewById(R.id.header_text);
            convertView.setTag(holder);
        } else {
            holder = (HeaderHolder) convertView.getTag();
        }

        holder.headerName.setText(getSectionHeaderString(section));

        return (convertView);
    }

    /**
     * Returns German titles for sections 0 and 1 and null for any other section.
     */
    public String getSectionHeaderString(int section) {
        switch (section) {
            case 0:
                return "Einladungen zu Gruppentreffen";

            case 1:
                return "Einladungen zu Einzeltreffen";
        }
        return null;
    }

    @Override
    public View getRowView(int section, final int row, View convertView, ViewGroup parent) {

        // The view type is computed first so that a freshly inflated view gets the layout that
        // matches this row.
        int viewType = getRowItemViewType(section, row);
        Holder holder = null;

        // A recycled view is reused whenever its tag is a Holder. The view type only decides the
        // layout when a new view has to be inflated.
        if (convertView == null || !(convertView.getTag() instanceof Holder)) {
            convertView = ((Activity) mContext).getLayoutInflater().inflate(getLayoutRes(viewType), parent, false);
            holder = new Holder();
            holder.matchUserPicture = (SimpleDraweeView) convertView.findViewById(R.id.match_request_user_picture);
            holder.matchTitle = (TextView) convertView.findViewById(R.id.match_request_title);
            holder.matchText = (TextView) convertView.findViewById(R.id.match_request_text);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        // Info rows match neither this branch nor the single branch below, so they show their
        // inflated layout without any data filled in.
        if (viewType == ROW_TYPE_GROUP_MATCH_INVITES) {

            final MatchInvite matchInvite = (MatchInvite) getRowItem(section, row);
            // The picture, click listener and texts are reset before filling, because the holder
            // may come from a recycled row that showed another invite. Without this, an old
            // picture or profile click target could stay visible.
            holder.matchUserPicture.setImageResource(android.R.color.transparent);
            holder.matchUserPicture.setOnClickListener(null);
            holder.matchUserPicture.setClickable(false);

            holder.matchTitle.setText("");
            holder.matchText.setText("");

            if (matchInvite != null) {

                // Each status is checked by its own if, and a status matching none of the six
                // leaves the title and text empty. The group title is the inviting user's name
                // plus the joined-user count; for three joined users it reads "<name>, 3
                // Teilnehmer". A missing user shows "Gelöschter Nutzer" instead.
                if (matchInvite.getMatch() != null) {

                    // Event is open
                    if (matchInvite.getMatch().getStatus().equals("open")) {
                        if (matchInvite.getUser() != null) {
                            holder.matchTitle.setText(matchInvite.getUser().getName() + ", " +
                                    matchInvite.getMatch().getJoinedUsers().size() + " Teilnehmer");
                        } else holder.matchTitle.setText("Gelöschter Nutzer");

                        // Only the open status shows the formatted date, colored by the match's
                        // own color string. Color.parseColor throws IllegalArgumentException if
                        // that string cannot be parsed.
                        holder.matchText.setText(matchInvite.getMatch().getDateTimeFormattedDe());
                        holder.matchText.setTextColor(Color.parseColor(matchInvite.getMatch().getColor()));
                    }

                    // Event requested
                    if (matchInvite.getMatch().getStatus().equals("requested")) {

                        if (matchInvite.getUser() != null) {
                            holder.matchTitle.setText(matchInvite.getUser().getName() + ", " +
                                    matchInvite.getMatch().getJoinedUsers().size() + " Teilnehmer");
                        } else holder.matchTitle.setText("Gelöschter Nutzer");

                        // The requested and accepted statuses show the same "no longer available"
                        // text in the secondary text color.
                        holder.matchText.setText("Gruppentreffen nicht mehr verfügbar");
                        holder.matchText.setTextColor(ContextCompat.getColor(mContext, R.color.secondary_text));
                    }

                    // Event accepted
                    if (matchInvite.getMatch().getStatus().equals("accepted")) {

                        if (matchInvite.getUser() != null) {
                            holder.matchTitle.setText(matchInvite.getUser().getName() + ", " +
                                    matchInvite.getMatch().getJoinedUsers().size() + " Teilnehmer");
                        } else holder.matchTitle.setText("Gelöschter Nutzer");

                        holder.matchText.setText("Gruppentreffen nicht mehr verfügbar");
                        holder.matchText.setTextColor(ContextCompat.getColor(mContext, R.color.secondary_text));
                    }

                    // Event finished
                    if (matchInvite.getMatch().getStatus().equals("finished")) {

                        if (matchInvite.getUser() != null) {
                            holder.matchTitle.setText(matchInvite.getUser().getName() + ", " +
                                    matchInvite.getMatch().getJoinedUsers().size() + " Teilnehmer");
                        } else holder.matchTitle.setText("Gelöschter Nutzer");

                        // The finished, not_take_place and deleted statuses each set their own
                        // fixed text, always in the secondary text color.
                        holder.matchText.setText("Gruppentreffen beendet");
                        holder.matchText.setTextColor(ContextCompat.getColor(mContext, R.color.secondary_text));
                    }

                    // Event not taken place
                    if (matchInvite.getMatch().getStatus().equals("not_take_place")) {

                        if (matchInvite.getUser() != null) {
                            holder.matchTitle.setText(matchInvite.getUser().getName() + ", " +
                                    matchInvite.getMatch().getJoinedUsers().size() + " Teilnehmer");
                        } else holder.matchTitle.setText("Gelöschter Nutzer");

                        holder.matchText.setText("Gruppentreffen nicht stattgefunden");
                        holder.matchText.setTextColor(ContextCompat.getColor(mContext, R.color.secondary_text));
                    }

                    // Event deleted
                    if (matchInvite.getMatch().getStatus().equals("deleted")) {

                        if (matchInvite.getUser() != null) {
                            holder.matchTitle.setText(matchInvite.getUser().getName() + ", " +
                                    matchInvite.getMatch().getJoinedUsers().size() + " Teilnehmer");
                        } else holder.matchTitle.setText("Gelöschter Nutzer");

                        holder.matchText.setText("Gelöschtes Gruppentreffen");
                        holder.matchText.setTextColor(ContextCompat.getColor(mContext, R.color.secondary_text));
                    }


                } else {

                    // Without a match, the group title drops the participant count and shows only
                    // the name, and the text reports a deleted group meeting.
                    if (matchInvite.getUser() != null) {
                        holder.matchTitle.setText(matchInvite.getUser().getName());
                    } else holder.matchTitle.setText("Gelöschter Nutzer");

                    holder.matchText.setText("Gelöschtes Gruppentreffen");
                    holder.matchText.setTextColor(ContextCompat.getColor(mContext, R.color.secondary_text));
                }

                // Load user picture
                if (matchInvite.getUser() != null && matchInvite.getUser().getPicture() != null) {
                    // The picture is loaded only when both the user and their picture exist.
                    // Otherwise it stays transparent and unclickable from the reset above.
                    holder.matchUserPicture.setImageURI(matchInvite.getUser().getPicture().getUrlSmallSquare());
                    holder.matchUserPicture.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The listener captures the final matchInvite and reads its user id
                            // when the click happens. It opens the extended profile with the
                            // "matching" argument.
                            ExtendedUserProfileActivity.startExtendedUserProfileActivity(mContext, matchInvite.getUser().getId(), "matching");
                        }
                    });
                }
            }
        }

        // Mirrors the group branch, with two differences: the title is name, age and job (for
        // example "<name>, 28, <job>"), and the status texts speak of single meetings.
        if (viewType == ROW_TYPE_SINGLE_MATCH_INVITES) {

            final MatchInvite matchInvite = (MatchInvite) getRowItem(section, row);
            // Same reset as in the group branch, for the same recycling reason.
            holder.matchUserPicture.setImageResource(android.R.color.transparent);
            holder.matchUserPicture.setOnClickListener(null);
            holder.matchUserPicture.setClickable(false);

            holder.matchTitle.setText("");
            holder.matchText.setText("");

            if (matchInvite != null) {

                // Dynamic text according to match status
                if (matchInvite.getMatch() != null) {

                    // Event is open
                    if (matchInvite.getMatch().getStatus().equals("open")) {
                        if (matchInvite.getUser() != null) {
                            holder.matchTitle.setText(matchInvite.getUser().getName() + ", " +
                                    matchInvite.getUser().getAge() + ", " +
                                    matchInvite.getUser().getJob());
                        } else holder.matchTitle.setText("Gelöschter Nutzer");

                        holder.matchText.setText(matchInvite.getMatch().getDateTimeFormattedDe());
                        // As in the group branch, only open matches use the match color, parsed
                        // with Color.parseColor.
                        holder.matchText.setTextColor(Color.parseColor(matchInvite.getMatch().getColor()));
                    }

                    // Event requested
                    if (matchInvite.getMatch().getStatus().equals("requested")) {

                        if (matchInvite.getUser() != null) {
                            holder.matchTitle.setText(matchInvite.getUser().getName() + ", " +
                                    matchInvite.getUser().getAge() + ", " +
                                    matchInvite.getUser().getJob());
                        } else holder.matchTitle.setText("Gelöschter Nutzer");

                        // The requested and accepted statuses again share one "no longer
                        // available" text.
                        holder.matchText.setText("Einzeltreffen nicht mehr verfügbar");
                        holder.matchText.setTextColor(ContextCompat.getColor(mContext, R.color.secondary_text));
                    }

                    // Event accepted
                    if (matchInvite.getMatch().getStatus().equals("accepted")) {

                        if (matchInvite.getUser() != null) {
                            holder.matchTitle.setText(matchInvite.getUser().getName() + ", " +
                                    matchInvite.getUser().getAge() + ", " +
                                    matchInvite.getUser().getJob());
                        } else holder.matchTitle.setText("Gelöschter Nutzer");

                        holder.matchText.setText("Einzeltreffen nicht mehr verfügbar");
                        holder.matchText.setTextColor(ContextCompat.getColor(mContext, R.color.secondary_text));
                    }

                    // Event finished
                    if (matchInvite.getMatch().getStatus().equals("finished")) {

                        if (matchInvite.getUser() != null) {
                            holder.matchTitle.setText(matchInvite.getUser().getName() + ", " +
                                    matchInvite.getUser().getAge() + ", " +
                                    matchInvite.getUser().getJob());
                        } else holder.matchTitle.setText("Gelöschter Nutzer");

                        holder.matchText.setText("Einzeltreffen beendet");
                        holder.matchText.setTextColor(ContextCompat.getColor(mContext, R.color.secondary_text));
                    }

                    // Event not taken place
                    if (matchInvite.getMatch().getStatus().equals("not_take_place")) {

                        if (matchInvite.getUser() != null) {
                            holder.matchTitle.setText(matchInvite.getUser().getName() + ", " +
                                    matchInvite.getUser().getAge() + ", " +
                                    matchInvite.getUser().getJob());
                        } else holder.matchTitle.setText("Gelöschter Nutzer");

                        holder.matchText.setText("Einzeltreffen nicht stattgefunden");
                        holder.matchText.setTextColor(ContextCompat.getColor(mContext, R.color.secondary_text));
                    }

                    // Event deleted
                    if (matchInvite.getMatch().getStatus().equals("deleted")) {

                        if (matchInvite.getUser() != null) {
                            holder.matchTitle.setText(matchInvite.getUser().getName() + ", " +
                                    matchInvite.getUser().getAge() + ", " +
                                    matchInvite.getUser().getJob());
                        } else holder.matchTitle.setText("Gelöschter Nutzer");

                        holder.matchText.setText("Gelöschtes Einzeltreffen");
                        holder.matchText.setTextColor(ContextCompat.getColor(mContext, R.color.secondary_text));
                    }


                } else {

                    // Unlike the group branch, the title keeps the age and job even when the match
                    // is missing.
                    if (matchInvite.getUser() != null) {
                        holder.matchTitle.setText(matchInvite.getUser().getName() + ", " +
                                matchInvite.getUser().getAge() + ", " +
                                matchInvite.getUser().getJob());
                    } else holder.matchTitle.setText("Gelöschter Nutzer");

                    holder.matchText.setText("Gelöschtes Einzeltreffen");
                    holder.matchText.setTextColor(ContextCompat.getColor(mContext, R.color.secondary_text));
                }

                // Load user picture
                if (matchInvite.getUser() != null && matchInvite.getUser().getPicture() != null) {
                    // The picture load and profile click behave the same as in the group branch.
                    holder.matchUserPicture.setImageURI(matchInvite.getUser().getPicture().getUrlSmallSquare());
                    holder.matchUserPicture.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ExtendedUserProfileActivity.startExtendedUserProfileActivity(mContext, matchInvite.getUser().getId(), "matching");
                        }
                    });
                }
            }
        }

        // Returns the same object that was passed in when it was reused, or the newly inflated
        // view.
        return convertView;
    }

    /**
     * Cached in the header view's tag so that a recycled header skips findViewById.
     */
    static class HeaderHolder {
        TextView headerName;
    }

    /**
     * Cached in a row view's tag. The three fields are looked up once at inflation and reused on
     * every later bind.
     */
    static class Holder {
        SimpleDraweeView matchUserPicture;
        TextView matchTitle;
        TextView matchText;
    }

    /**
     * Maps each of the four row view types to its layout. Any other value falls back to
     * listview_default.
     */
    private int getLayoutRes(int viewType) {
        switch (viewType) {
            case ROW_TYPE_GROUP_MATCH_INVITES:
                return R.layout.listview_group_match_request_row;

            case ROW_TYPE_SINGLE_MATCH_INVITES:
                return R.layout.listview_single_match_request_row;

            case ROW_TYPE_GROUP_MATCH_INVITES_INFO:
                return R.layout.listview_group_match_request_info_row;

            case ROW_TYPE_SINGLE_MATCH_INVITES_INFO:
                return R.layout.listview_single_match_request_info_row;
        }
        return R.layout.listview_default;
    }

}
