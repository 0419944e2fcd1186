/*
 * Records one state entry of a matching: the state string, the matching's id, a timestamp and the
 * entry's own id, with plain accessors. The STATE_ constants are the string values to compare the
 * state field against.
 */
package co.solsatra.endpoint.Objects;

import java.io.Serializable;

public class MatchState implements Serializable {

    public static final String STATE_CREATED = "created";
    public static final String STATE_PLACE_REQUESTED = "place_requested";
    public static final String STATE_PLACE_RESERVED_BY_USER = "place_reserved_by_user";
    public static final String STATE_PLACE_RESERVED_BY_SYSTEM = "place_reserved_by_system";
    public static final String STATE_MIN_USERS_REACHED = "min_users_reached";
    public static final String STATE_MAX_USERS_REACHED = "max_users_reached";
    public static final String STATE_CHAT_OPENED = "chat_opened";
    public static final String STATE_FINISHED = "finished";
    public static final String STATE_NOT_TAKE_PLACE = "not_take_place";
    public static final String STATE_CANCELED = "canceled";
    public static final String STATE_DELETED = "deleted";

    long id;

    /**
     * Kept as a plain String rather than an enum. setState accepts any text, including null, so
     * compare with equals against the STATE_ constants.
     */
    String state;

    /**
     * Id of the matching this state belongs to, kept apart from this entry's own id.
     */
    long matchingId;

    long timestamp;

    public MatchState() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public long getMatchingId() {
        return matchingId;
    }

    public void setMatchingId(long matchingId) {
        this.matchingId = matchingId;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
