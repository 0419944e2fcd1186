/*
 * Wraps a User with data for one item in a horizontal list: joined and invited flags, two counts
 * and a match color string, all set together by the constructor. Unlike User, it does not
 * implement Serializable.
 */
package co.solsatra.endpoint.Objects;

public class UserHorizontalObject {

    /**
     * Holds the caller's User by reference, so changes made to that User later are visible here.
     */
    User user;

    boolean joined;
    boolean invited;
    int joinedMore;
    int invitedMore;
    String matchColor;

    /**
     * Stores all six values unchanged; the two counts take any int and matchColor may be null.
     */
    public UserHorizontalObject (User user, boolean joined, boolean invited, int joinedMore, int invitedMore, String matchColor) {
        this.user = user;
        this.joined = joined;
        this.invited = invited;
        this.joinedMore = joinedMore;
        this.invitedMore = invitedMore;
        this.matchColor = matchColor;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public boolean isJoined() {
        return joined;
    }

    public void setJoined(boolean joined) {
        this.joined = joined;
    }

    public boolean isInvited() {
        return invited;
    }

    public void setInvited(boolean invited) {
        this.invited = invited;
    }

    public int getJoinedMore() {
        return joinedMore;
    }

    public void setJoinedMore(int joinedMore) {
        this.joinedMore = joinedMore;
    }

    public int getInvitedMore() {
        return invitedMore;
    }

    public void setInvitedMore(int invitedMore) {
        this.invitedMore = invitedMore;
    }

    public String getMatchColor() {
        return matchColor;
    }

    public void setMatchColor(String matchColor) {
        this.matchColor = matchColor;
    }
}
