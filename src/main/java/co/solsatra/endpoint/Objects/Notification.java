/*
 * Carries one notification as plain serializable data: a type string chosen from the constants
 * below, the recipient, an optional subject user and matching, display text, an optional link, and
 * view state with timestamps. Every field is package-private and reached through a getter and
 * setter pair that stores the argument as given, with no checks, so null, an unknown type or a
 * zero id all pass through. Nothing ties the fields together, so callers must keep them
 * consistent.
 */
package co.solsatra.endpoint.Objects;

import java.io.Serializable;

public class Notification implements Serializable {
    /**
     * Values for the type field; the string literal, not the constant name, is what gets stored,
     * so comparisons should use these constants or their exact literals.
     */
    public static final String TYPE_INFO = "info";
    public static final String TYPE_MATCHING_CANCEL = "matching_cancel";
    public static final String TYPE_MATCHING_SINGLE_COUNTERPROPOSAL =
            "matching_single_counterproposal"; // Gegenvorschlag bei Einzelmatches
    public static final String TYPE_MATCHING_SINGLE_INVITE =
            "matching_single_invite"; // when another user invites the person creating this match
    public static final String TYPE_MATCHING_GROUP_CREATE = "matching_group_create";
    public static final String TYPE_MATCHING_GROUP_INVITE = "matching_group_invite";
    public static final String TYPE_MATCHING_JOIN = "matching_join";
    public static final String TYPE_MATCHING_GROUP_REQUEST =
            "matching_group_request"; // Hinzufügen eines Ersatzmembers
    public static final String TYPE_MATCHING_KICK = "matching_kick";
    public static final String TYPE_MATCHING_PLACE_ACCEPTED = "matching_place_accepted";
    public static final String TYPE_MATCHING_GROUP_PLACE_REQUESTED = "matching_group_place_requested";
    public static final String TYPE_MATCHING_REMINDER = "matching_reminder";
    public static final String TYPE_MATCHING_SINGLE_PLACE_REQUESTED = "matching_single_place_requested";
    public static final String TYPE_MATCHING_SINGLE_NOT_TAKE_PLACE = "matching_single_not_take_place";
    public static final String TYPE_MATCHING_GROUP_NOT_TAKE_PLACE = "matching_group_not_take_place";
    public static final String TYPE_MATCHING_STARTS_SOON = "matching_starts_soon";
    public static final String TYPE_MATCHING_USER_RATING = "matching_user_rating";
    public static final String TYPE_MATCHING_SINGLE_INVITE_REJECTED_JUST_FRIENDS = "matching_single_invite_rejected_just_friends";
    public static final String TYPE_MATCHING_SINGLE_INVITE_REJECTED_ONLY_GROUPS = "matching_single_invite_rejected_only_groups";
    public static final String TYPE_MATCHING_SINGLE_INVITE_REJECTED_SICK = "matching_single_invite_rejected_sick";
    public static final String TYPE_MATCHING_SINGLE_INVITE_REJECTED_NO_TIME = "matching_single_invite_rejected_no_time";
    public static final String TYPE_MATCHING_USER_INFO_LATE = "matching_user_info_late";
    public static final String TYPE_MATCHING_USER_INFO_SICK = "matching_user_info_sick";
    public static final String TYPE_MATCHING_SOMEONE_KICKED = "matching_someone_kicked";
    public static final String TYPE_MATCHING_TRANSFORM_6_TO_4 = "matching_transform_6_to_4";
    public static final String TYPE_USER_BLOCKED_UNTIL_TIME = "user_blocked_until_time";

    /**
     * Defaults to 0 until setId is called; the class never assigns it itself.
     */
    long id;
    User user; // the user whom the notification is for
    /**
     * Plain string with no check against the TYPE_ constants, so any value, including null, is
     * accepted.
     */
    String type;
    boolean viewed; // is set true when user opens notification
    /**
     * Set separately from viewed: calling setViewed(true) leaves this at 0 unless
     * setTimestampViewed is also called.
     */
    long timestampViewed;
    /**
     * No unit or clock is fixed here; the value is stored exactly as the caller supplies it.
     */
    long timestamp;
    String text; // text shown in the notification
    String link; // link to open when notification is clicked. optional (notifications of type info)
    User notificationUser; // the user the notification is about
    Match matching; // the matching the notification refers to

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isViewed() {
        return viewed;
    }

    /**
     * Only changes the flag; setting it back to false is also allowed and leaves timestampViewed
     * untouched.
     */
    public void setViewed(boolean viewed) {
        this.viewed = viewed;
    }

    public long getTimestampViewed() {
        return timestampViewed;
    }

    public void setTimestampViewed(long timestampViewed) {
        this.timestampViewed = timestampViewed;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getLink() {
        return link;
    }

    /**
     * Null is accepted, which suits the optional link; callers reading getLink must handle null,
     * which is also the default.
     */
    public void setLink(String link) {
        this.link = link;
    }

    public User getNotificationUser() {
        return notificationUser;
    }

    public void setNotificationUser(User notificationUser) {
        this.notificationUser = notificationUser;
    }

    public Match getMatching() {
        return matching;
    }

    /**
     * Stores the reference itself, so later changes to the same Match object are visible through
     * getMatching.
     */
    public void setMatching(Match matching) {
        this.matching = matching;
    }
}
