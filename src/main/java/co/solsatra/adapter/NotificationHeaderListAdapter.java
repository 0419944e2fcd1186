/*
 * Binds a flat list of notifications to rows of a sectioned list view, turning each entry into a
 * localized sentence with the user's picture, a relative time and an unread marker. Callers fill
 * or reset the backing list with addNotifications and clearNotifications. The list view then reads
 * it through numberOfRows, getRowItem and getRowView, all of which treat the data as one section.
 * getRowView picks a string resource by the notification's type string, fills it with bold user or
 * matching names, and falls back to the server-supplied text when that fails or yields nothing.
 * getTimeAgo is static and is also usable on its own.
 */
package co.solsatra.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import co.solsatra.BaseActivity;
import co.solsatra.R;
import co.solsatra.endpoint.objects.Notification;
import co.solsatra.headerlistview.SectionAdapter;
import co.solsatra.listener.RefreshListener;
import co.solsatra.profile.ExtendedUserProfileActivity;

import com.facebook.drawee.view.SimpleDraweeView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class NotificationHeaderListAdapter extends SectionAdapter {

    private static final String TAG = NotificationHeaderListAdapter.class.getSimpleName();

    public static final int ROW_TYPE_NOTIFICATION = 0x01;

    public static final int SECTION_MATCH_NOTIFICATIONS_TODAY = 0x00;
    public static final int SECTION_MATCH_NOTIFICATIONS_LAST_WEEK = 0x01;
    public static final int SECTION_MATCH_NOTIFICATIONS_OLDER = 0x02;

    /**
     * Built once in the constructor and reused for every row, so both follow the device locale
     * that was current when the adapter was created.
     */
    SimpleDateFormat mSdfDate;
    SimpleDateFormat mSdfTime;

    Context mContext;
    /**
     * Backing store for every row; the section argument is ignored everywhere, so all rows live in
     * one list indexed by row.
     */
    List<Notification> mNotifications;
    RefreshListener mRefreshListener;

    /**
     * The context must be an Activity, because both view factories cast it to Activity to reach
     * its layout inflater; any other Context throws ClassCastException on the first row.
     */
    public NotificationHeaderListAdapter(Context context) {
        this.mContext = context;
        mNotifications = new ArrayList<>();
        mSdfDate = new SimpleDateFormat("EE dd. MMMM", Locale.getDefault());
        mSdfTime = new SimpleDateFormat("HH:mm", Locale.getDefault());
    }

    /**
     * Appends in the given order without removing duplicates; passing null makes addAll throw
     * NullPointerException.
     */
    public void addNotifications(List<Notification> nots) {
        mNotifications.addAll(nots);
    }

    public void clearNotifications() {
        mNotifications.clear();
    }

    @Override
    public int numberOfRows(int section) {
        // Every section reports the full list size, which matches numberOfSections returning 1.
        return mNotifications.size();
    }

    @Override
    public Object getRowItem(int section, int row) {
        // An out-of-range row is caught and returned as null, which getRowView checks for and then
        // leaves the recycled view unchanged.
        try {
            return mNotifications.get(row);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Removes by position, shifting later rows down by one; an invalid row is silently ignored.
     */
    public void removeRowItem(int section, int row) {
        try {
            mNotifications.remove(row);
        } catch (Exception e) {
            // Do nothing
        }
    }

    @Override
    public int getRowViewTypeCount() {
        return 1;
    }

    @Override
    public int getRowItemViewType(int section, int row) {
        return ROW_TYPE_NOTIFICATION;
    }

    @Override
    public boolean hasSectionHeaderView(int section) {
        return false;
    }

    @Override
    public int numberOfSections() {
        return 1;
    }

    public String getSectionHeaderString(int section) {
        return "";
    }

    @Override
    public int getSectionHeaderItemViewType(int section) {
        return 1;
    }

    @Override
    public int getSectionHeaderViewTypeCount() {
        return 1;
    }

    @Override
    public View getSectionHeaderView(int section, View convertView, ViewGroup parent) {
        HeaderHolder holder;
        // A recycled view is reused only if its tag is a HeaderHolder; otherwise a new header is
        // inflated, so a row view is never treated as a header.
        if (convertView == null || !(convertView.getTag() instanceof HeaderHolder)) {
            convertView = ((Activity) mContext).getLayoutInflater().inflate(R.layout.listview_notifications_header, parent, false);
            holder = new HeaderHolder();
            holder.headerName = (TextView) convertView.findViewById(R.id.header_text);
            convertView.setTag(holder);
        } else {
            holder = (HeaderHolder) convertView.getTag();
        }
        // Show the header text only when the section has rows
        if (numberOfRows(section) > 0) {
            holder.headerName.setVisibility(View.VISIBLE);
        } else {
            holder.headerName.setVisibility(View.GONE);
        }
        holder.headerName.setText(getSectionHeaderString(section));
        return convertView;
    }

    @Override
    public View getRowView(int section, int row, View convertView, ViewGroup parent) {

        int rowType = getRowItemViewType(section, row);

        Holder holder;
        // As with headers, a convertView is reused only when its tag is a row Holder, so every
        // findViewById lookup happens once per inflated view.
        if (convertView == null || !(convertView.getTag() instanceof Holder)) {
            convertView = ((Activity) mContext).getLayoutInflater().inflate(getLayoutRes(rowType), parent, false);
            holder = new Holder();
            holder.notificationUserPicture = (SimpleDraweeView) convertView.findViewById(R.id.notification_user_picture);
            holder.notificationText = (TextView) convertView.findViewById(R.id.notification_text);
            holder.notificationTime = (TextView) convertView.findViewById(R.id.notification_time);
            holder.notificationUnreadCircle = (LinearLayout) convertView.findViewById(R.id.notification_unread_circle);

            holder.matchActiveInviteUserPicture = (SimpleDraweeView) convertView.findViewById(R.id.match_active_invite_user_picture);
            holder.matchActiveInviteUserName = (TextView) convertView.findViewById(R.id.match_active_invite_user_name);
            holder.matchActiveInviteMatchData = (TextView) convertView.findViewById(R.id.match_active_invite_match_data);

            holder.notificationMoreButton = (ImageButton) convertView.findViewById(R.id.notification_more_button);

            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        if (rowType == ROW_TYPE_NOTIFICATION) {

            final Notification notification = (Notification) getRowItem(section, row);
            if (notification != null) {

                // Recycled rows keep the previous notification's picture and text, so these are
                // reset before binding; the empty text is also what the later fallback check
                // relies on.
                holder.notificationUserPicture.setImageResource(android.R.color.transparent);
                holder.notificationText.setText("");
                holder.notificationTime.setText("");

                // With a user, the avatar shows the small-square picture URL, if one exists, and
                // opens that user's extended profile on tap.
                if (notification.getUser() != null) {

                    if (notification.getUser().getPicture() != null) {
                        holder.notificationUserPicture.setImageURI(notification.getUser().getPicture().getUrlSmallSquare());
                    }

                    holder.notificationUserPicture.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Checked again at click time because the listener runs later, when
                            // the notification's user may have changed.
                            if (notification.getUser() != null) {
                                ExtendedUserProfileActivity.startExtendedUserProfileActivity(mContext, notification.getUser().getId(), "notifications");
                            }
                        }
                    });
                } else {
                    // Without a user, a bell drawable replaces the avatar and the click listener
                    // is removed, so a recycled row does not open the previous row's profile.
                    holder.notificationUserPicture.setImageResource(R.drawable.oval_notification_bell);
                    holder.notificationUserPicture.setOnClickListener(null);
                }

                // Each type is compared case-insensitively in its own if, so exactly the blocks
                // whose type matches write text. A null type matches nothing and leaves the text
                // empty for the fallback below. Types that need a user or matching dereference
                // them directly; if either is null, the NullPointerException is caught and the raw
                // notification text is shown instead.
                try {
                    //"matching_single_invite"
                    if ("matching_single_invite".equalsIgnoreCase(notification.getType())) {
                        holder.notificationText.setText(Html.fromHtml(BaseActivity.stringFormatter(mContext.getString(R.string.notifications_matching_single_invite), setHtmlBold(notification.getUser().getName()))));
                    }
                    // matching_single_counterproposal
                    if ("matching_single_counterproposal".equalsIgnoreCase(notification.getType())) {
                        holder.notificationText.setText(Html.fromHtml(BaseActivity.stringFormatter(mContext.getString(R.string.notifications_matching_single_counterproposal), setHtmlBold(notification.getUser().getName()))));
                    }
                    // matching_group_invite
                    if ("matching_group_invite".equalsIgnoreCase(notification.getType())) {
                        // Group-style messages take two bold arguments, the user name then the
                        // matching title, in the order the format string expects.
                        holder.notificationText.setText(Html.fromHtml(BaseActivity.stringFormatter(mContext.getString(R.string.notifications_matching_group_invite), setHtmlBold(notification.getUser().getName()), setHtmlBold(notification.getMatching().getTitle()))));
                    }

                    //matching_user_rating
                    if ("matching_user_rating".equalsIgnoreCase(notification.getType())) {
                        holder.notificationText.setText(Html.fromHtml(BaseActivity.stringFormatter(mContext.getString(R.string.notifications_matching_user_rating), setHtmlBold(notification.getUser().getName()))));
                    }

                    // matching_kick
                    if ("matching_kick".equalsIgnoreCase(notification.getType())) {
                        holder.notificationText.setText(Html.fromHtml(BaseActivity.stringFormatter(mContext.getString(R.string.notifications_matching_kick), setHtmlBold(notification.getMatching().getTitle()))));
                    }

                    //matching_group_request
                    if ("matching_group_request".equalsIgnoreCase(notification.getType())) {
                        holder.notificationText.setText(Html.fromHtml(BaseActivity.stringFormatter(mContext.getString(R.string.notifications_matching_group_request), setHtmlBold(notification.getUser().getName()), setHtmlBold(notification.getMatching().getTitle()))));
                    }

                    //matching_starts_soon
                    if ("matching_starts_soon".equalsIgnoreCase(notification.getType())) {
                        holder.notificationText.setText(Html.fromHtml(BaseActivity.stringFormatter(mContext.getString(R.string.notifications_matching_starts_soon), setHtmlBold(notification.getMatching().getTitle()))));
                    }

                    //matching_join
                    if ("matching_join".equalsIgnoreCase(notification.getType())) {
                        holder.notificationText.setText(Html.fromHtml(BaseActivity.stringFormatter(mContext.getString(R.string.notifications_matching_join_group), setHtmlBold(notification.getUser().getName()), setHtmlBold(notification.getMatching().getTitle()))));
                    }

                    //matching_cancel
                    if ("matching_cancel".equalsIgnoreCase(notification.getType())) {
                        holder.notificationText.setText(Html.fromHtml(BaseActivity.stringFormatter(mContext.getString(R.string.notifications_matching_cancel), setHtmlBold(notification.getMatching().getTitle()))));
                    }

                    //matching_group_create
                    if ("matching_group_create".equalsIgnoreCase(notification.getType())) {
                        holder.notificationText.setText(Html.fromHtml(BaseActivity.stringFormatter(mContext.getString(R.string.notifications_matching_group_create), setHtmlBold(notification.getUser().getName()), setHtmlBold(notification.getMatching().getTitle()))));
                    }

                    //matching_reminder
                    if ("matching_reminder".equalsIgnoreCase(notification.getType())) {
                        // Reminders show the matching start as two bold parts, a weekday, day and
                        // month from mSdfDate and a 24-hour time from mSdfTime, both taken from
                        // the same date value.
                        holder.notificationText.setText(Html.fromHtml(BaseActivity.stringFormatter(mContext.getString(R.string.notifications_matching_reminder), setHtmlBold(mSdfDate.format(notification.getMatching().getDateTime())), setHtmlBold(
                                mSdfTime.format(notification.getMatching().getDateTime())))));
                    }


                    //user_blocked_until_time
                    if ("user_blocked_until_time".equalsIgnoreCase(notification.getType())) {
                        // Types without a user or matching pass only the resource string, so they
                        // never hit the null fallback.
                        holder.notificationText.setText(Html.fromHtml(BaseActivity.stringFormatter(mContext.getString(R.string.notifications_user_blocked_until_time))));
                    }

                    //welcome_first_matching_invite
                    if ("welcome_first_matching_invite".equalsIgnoreCase(notification.getType())) {
                        holder.notificationText.setText(Html.fromHtml(BaseActivity.stringFormatter(mContext.getString(R.string.notifications_matching_first_group_invite), setHtmlBold(notification.getMatching().getTitle()))));
                    }


                    //welcome_create_matchings
                    if ("welcome_create_matchings".equalsIgnoreCase(notification.getType())) {
                        // Uses the same string and arguments as matching_group_create, so both
                        // types read identically.
                        holder.notificationText.setText(Html.fromHtml(BaseActivity.stringFormatter(mContext.getString(R.string.notifications_matching_group_create), setHtmlBold(notification.getUser().getName()), setHtmlBold(notification.getMatching().getTitle()))));
                    }


                    //user_picture_removed
                    if ("user_picture_removed".equalsIgnoreCase(notification.getType())) {
                        holder.notificationText.setText(Html.fromHtml(BaseActivity.stringFormatter(mContext.getString(R.string.notifications_user_profile_picture_removed))));
                    }


                    //liked_user_matching_joined
                    if ("liked_user_matching_joined".equalsIgnoreCase(notification.getType())) {
                        holder.notificationText.setText(Html.fromHtml(BaseActivity.stringFormatter(mContext.getString(R.string.notifications_user_liked_matching_joined_name_title), setHtmlBold(notification.getUser().getName()), setHtmlBold(notification.getMatching().getTitle()))));
                    }

                    //user_verified
                    if ("user_verified".equalsIgnoreCase(notification.getType())) {
                        holder.notificationText.setText(Html.fromHtml(BaseActivity.stringFormatter(mContext.getString(R.string.notifications_user_verified))));
                    }

                    //nearby_user_interested_in_matching
                    if ("nearby_user_interested_in_matching".equalsIgnoreCase(notification.getType())) {
                        holder.notificationText.setText(Html.fromHtml(BaseActivity.stringFormatter(mContext.getString(R.string.notifications_user_viewed_matching_name), setHtmlBold(notification.getUser().getName()))));
                    }

                    //conversation_reminder_sent
                    if ("conversation_reminder_sent".equalsIgnoreCase(notification.getType())) {
                        holder.notificationText.setText(Html.fromHtml(BaseActivity.stringFormatter(mContext.getString(R.string.notifications_single_chat_message_premium_reminder_name), setHtmlBold(notification.getUser().getName()))));
                    }

                    //conversation_reminder_received
                    if ("conversation_reminder_received".equalsIgnoreCase(notification.getType())) {
                        holder.notificationText.setText(Html.fromHtml(BaseActivity.stringFormatter(mContext.getString(R.string.notifications_single_chat_message_reminder_name), setHtmlBold(notification.getUser().getName()))));
                    }

                    //matching_edited
                    if ("matching_edited".equalsIgnoreCase(notification.getType())) {
                        holder.notificationText.setText(Html.fromHtml(BaseActivity.stringFormatter(mContext.getString(R.string.notifications_matched_edited), setHtmlBold(notification.getMatching().getTitle()))));
                    }

                    //user_active_nearby
                    if ("user_active_nearby".equalsIgnoreCase(notification.getType())) {
                        holder.notificationText.setText(Html.fromHtml(BaseActivity.stringFormatter(mContext.getString(R.string.notifications_user_active_nearby), setHtmlBold(notification.getUser().getName()))));
                    }

                    //matching_random_starts_soon
                    if ("matching_random_starts_soon".equalsIgnoreCase(notification.getType())) {
                        holder.notificationText.setText(Html.fromHtml(BaseActivity.stringFormatter(mContext.getString(R.string.notifications_matching_random_starts_soon), setHtmlBold(notification.getMatching().getTitle()))));
                    }

                    //matching_random_starts_soon
                    if ("matching_random_starts_soon".equalsIgnoreCase(notification.getType())) {
                        holder.notificationText.setText(Html.fromHtml(BaseActivity.stringFormatter(mContext.getString(R.string.notifications_matching_random_starts_soon), setHtmlBold(notification.getMatching().getTitle()))));
                    }


                    //user_like_suggestion
                    if ("user_like_suggestion".equalsIgnoreCase(notification.getType())) {
                        holder.notificationText.setText(Html.fromHtml(BaseActivity.stringFormatter(mContext.getString(R.string.notifications_user_like_suggestion), setHtmlBold(notification.getUser().getName()))));
                    }


                    //conversation_reminder_read
                    if ("conversation_reminder_read".equalsIgnoreCase(notification.getType())) {
                        holder.notificationText.setText(Html.fromHtml(BaseActivity.stringFormatter(mContext.getString(R.string.notifications_single_chat_message_read_name), setHtmlBold(notification.getUser().getName()))));
                    }

                    //liked_matching_joined
                    if ("liked_matching_joined".equalsIgnoreCase(notification.getType())) {
                        holder.notificationText.setText(Html.fromHtml(BaseActivity.stringFormatter(mContext.getString(R.string.notifications_liked_matching_joined), setHtmlBold(notification.getUser().getName()), setHtmlBold(notification.getMatching().getTitle()))));
                    }

                    //liked_matching_limited_slots
                    if ("liked_matching_limited_slots".equalsIgnoreCase(notification.getType())) {
                        holder.notificationText.setText(Html.fromHtml(BaseActivity.stringFormatter(mContext.getString(R.string.notifications_liked_matching_limited_slots), setHtmlBold(notification.getUser().getName()), setHtmlBold(notification.getMatching().getTitle()))));
                    }

                    //liked_matching_slot_free
                    if ("liked_matching_slot_free".equalsIgnoreCase(notification.getType())) {
                        holder.notificationText.setText(Html.fromHtml(BaseActivity.stringFormatter(mContext.getString(R.string.notifications_liked_matching_slot_free), setHtmlBold(notification.getMatching().getTitle()))));
                    }
                } catch (NullPointerException e) {
                    // Shown only when a user or matching the chosen type needs was null; the
                    // type-specific text is dropped for this row.
                    holder.notificationText.setText(notification.getText());
                }
                // Covers types with no branch above and any that produced an empty string; the
                // server text is the last resort and may itself be empty.
                if (holder.notificationText.getText() == null || holder.notificationText.getText().length() == 0) {
                    holder.notificationText.setText(notification.getText());
                }

                // The timestamp is compared with the device clock in milliseconds; see getTimeAgo
                // for the buckets.
                holder.notificationTime.setText(getTimeAgo(mContext, notification.getTimestamp()));

                if (notification.isViewed()) {
                    // INVISIBLE rather than GONE keeps the marker's space, so read and unread rows
                    // stay aligned.
                    holder.notificationUnreadCircle.setVisibility(View.INVISIBLE);
                } else {
                    holder.notificationUnreadCircle.setVisibility(View.VISIBLE);
                }
            }
        }


        return convertView;
    }

    /**
     * Every row type maps to the same info-row layout, because the default branch is the only
     * case.
     */
    private int getLayoutRes(int rowType) {
        switch (rowType) {
            default:
                return R.layout.listview_notification_info_row;
        }
    }


    /**
     * Converts the age of a millisecond timestamp into one coarse unit by integer division through
     * seconds, minutes, hours, days and weeks, stopping at the first unit below its limit. Ages of
     * 10 seconds or less, including timestamps in the future, read as now. Singular strings are
     * used when the count is exactly 1. Example: 5,400,000 ms gives 5400 s, then 90 minutes (not
     * under 60), then 1 hour (under 24), so the singular hour string is formatted with 1. A 13-day
     * age gives 13 days, which is not under 7, then 13/7 = 1, so it reads as one week.
     */
    public static String getTimeAgo(Context context, long time_old) {

        long millisec = System.currentTimeMillis();

        long secs = (millisec - time_old) / 1000;

        if (secs <= 10) {
            return context.getString(R.string.general_time_now);
        }

        if (secs < 60) {
            return BaseActivity.stringFormatter(context.getResources().getString(R.string.general_time_seconds), secs);
        }

        // From here on secs holds minutes; later steps reuse the same variable for hours, days and
        // weeks.
        secs = secs / 60;

        if (secs < 60) {

            if (secs > 1) {
                return BaseActivity.stringFormatter(context.getResources().getString(R.string.general_time_minutes), secs);
            }

            return BaseActivity.stringFormatter(context.getResources().getString(R.string.general_time_minute), secs);
        }

        secs = secs / 60;
        if (secs < 24) {
            if (secs > 1) {
                return BaseActivity.stringFormatter(context.getResources().getString(R.string.general_time_hours), secs);
            }

            return BaseActivity.stringFormatter(context.getResources().getString(R.string.general_time_hour), secs);
        }

        secs = secs / 24;
        if (secs < 7) {
            if (secs > 1) {
                return BaseActivity.stringFormatter(context.getResources().getString(R.string.general_time_days), secs);
            }

            return BaseActivity.stringFormatter(context.getResources().getString(R.string.general_time_day), secs);
        }

        // Past six days there is no upper unit, so a very old notification may show a large week
        // count.
        secs = secs / 7;
        if (secs > 1) {
            return BaseActivity.stringFormatter(context.getResources().getString(R.string.general_time_weeks), secs);
        }

        return BaseActivity.stringFormatter(context.getResources().getString(R.string.general_time_week), secs);
    }


    /**
     * Cached on the header view's tag so its text view is looked up once per inflation.
     */
    static class HeaderHolder {
        TextView headerName;
    }

    /**
     * Cached on each row view's tag; getRowView fills the view references from the inflated layout
     * once and reuses them when the row is recycled.
     */
    static class Holder {

        SimpleDraweeView notificationUserPicture;
        TextView notificationText;
        TextView notificationTime;
        LinearLayout notificationUnreadCircle;

        SimpleDraweeView matchActiveInviteUserPicture;
        TextView matchActiveInviteUserName;
        TextView matchActiveInviteMatchData;
        ImageButton notificationMenu;
        ImageButton notificationMoreButton;
    }


    /**
     * Wraps the value in HTML bold tags for Html.fromHtml; a null argument yields the literal text
     * null inside the tags rather than an exception.
     */
    public String setHtmlBold(String string) {
        return "<b>" + string + "</b>";
    }


    /**
     * Stores and returns the listener without using it anywhere in this adapter.
     */
    public RefreshListener getmRefreshListener() {
        return mRefreshListener;
    }

    public void setmRefreshListener(RefreshListener mRefreshListener) {
        this.mRefreshListener = mRefreshListener;
    }
}
