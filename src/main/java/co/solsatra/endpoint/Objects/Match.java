/*
 * Holds one matching as read-only fields behind getters, with only the joined and liked flags
 * changeable on the client object. It links to other models rather than copying them: the creator,
 * the place, the city, and three Users collections for joined, invited and preview invited users.
 * Counts such as totalInvitedUsersCount, maxUsers and remainingUsers are stored fields, not
 * computed from those collections, so they can differ from the collections' sizes.
 */
package co.solsatra.endpoint.Objects;

import java.io.Serializable;

/**
 * The older matching model the Java screens read through Gson: a group or one-to-one meeting
 * (type) at a place in a city at dateTime. status is one of "open", "requested", "accepted",
 * "finished"; genderRatio one of "default", "mixed", "female_only", "male_only"; category one of
 * "outdoor", "food_drink", "culture", "virtual", "other".
 */
public class Match implements Serializable {

    long id;
    String title;
    String type;
    String status;
    String category;
    String description;
    /**
     * dateTime is a long; the two formatted strings beside it are separate fields, not derived
     * from it here.
     */
    long dateTime;
    String dateTimeFormattedEn;
    String dateTimeFormattedDe;
    long waitingPeriodMillis;
    User creator;
    /**
     * These are the Java Place and City models, so a matching's city is a full City object while
     * Place keeps its own city as a string.
     */
    Place place;
    City city;
    String reservationName;
    String activityCosts;
    Users joinedUsers;
    Users invitedUsers;
    Users invitedPreviewUsers;
    int totalInvitedUsersCount;
    int maxUsers;
    int remainingUsers;
    String genderRatio;
    /**
     * color and colorPalette are stored side by side; neither is derived from the other here.
     */
    String color;
    ColorPalette colorPalette;
    boolean joined;
    /**
     * closed, allowedToJoin, allowedToLeave and doorman have no setters, so they keep their loaded
     * values.
     */
    boolean closed;
    boolean allowedToJoin;
    boolean allowedToLeave;
    boolean doorman;
    boolean liked;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getStatus() {
        return status;
    }

    public String getCategory() {
        return category;
    }

    public String getDescription() {
        return description;
    }

    public long getDateTime() {
        return dateTime;
    }

    public String getDateTimeFormattedEn() {
        return dateTimeFormattedEn;
    }

    public String getDateTimeFormattedDe() {
        return dateTimeFormattedDe;
    }

    public long getWaitingPeriodMillis() {
        return waitingPeriodMillis;
    }

    public User getCreator() {
        return creator;
    }

    public Place getPlace() {
        return place;
    }

    public City getCity() {
        return city;
    }

    public String getReservationName() {
        return reservationName;
    }

    public String getActivityCosts() {
        return activityCosts;
    }

    public Users getJoinedUsers() {
        return joinedUsers;
    }

    public Users getInvitedUsers() {
        return invitedUsers;
    }

    public Users getInvitedPreviewUsers() {
        return invitedPreviewUsers;
    }

    public int getTotalInvitedUsersCount() {
        return totalInvitedUsersCount;
    }

    public int getMaxUsers() {
        return maxUsers;
    }

    public int getRemainingUsers() {
        return remainingUsers;
    }

    public String getGenderRatio() {
        return genderRatio;
    }

    public String getColor() {
        return color;
    }

    public ColorPalette getColorPalette() {
        return colorPalette;
    }

    public boolean isJoined() {
        return joined;
    }

    /**
     * Marks the matching as one the user has joined (the lists of joined matchings set it on
     * each entry).
     */
    public void setMatchJoined(boolean matchJoined) {
        this.joined = matchJoined;
    }

    public boolean isClosed() {
        return closed;
    }

    public boolean isAllowedToJoin() {
        return allowedToJoin;
    }

    public boolean isAllowedToLeave() {
        return allowedToLeave;
    }

    public boolean isDoorman() {
        return doorman;
    }

    public boolean isLiked() {
        return liked;
    }

    /**
     * Sets only this object's flag; isLiked then returns the new value.
     */
    public void setLiked(boolean liked) {
        this.liked = liked;
    }
}
