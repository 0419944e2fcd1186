/*
 * Holds one bookable time slot: an id, three timestamps, a chosen flag and the User it belongs to,
 * all set and read through plain accessors.
 */
package co.solsatra.endpoint.objects;

import java.io.Serializable;

public class Timeslot implements Serializable {

    long id;
    long timestamp;
    long timestampFrom;
    long timestampTo;
    /**
     * choosed starts false and changes only through setChoosed or direct access from the same
     * package.
     */
    boolean choosed;
    /**
     * Serializing a Timeslot also writes this User, so User must be Serializable or writing fails
     * with NotSerializableException.
     */
    User user;

    public long getId() {
        return id;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public long getTimestampFrom() {
        return timestampFrom;
    }

    public long getTimestampTo() {
        return timestampTo;
    }

    public User getUser() {
        return user;
    }

    public boolean isChoosed() {
        return choosed;
    }

    public void setChoosed(boolean choosed) {
        this.choosed = choosed;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setTimestampFrom(long timestampFrom) {
        this.timestampFrom = timestampFrom;
    }

    public void setTimestampTo(long timestampTo) {
        this.timestampTo = timestampTo;
    }

    public void setUser(User user) {
        this.user = user;
    }
}
