/*
 * Holds one chat message, or one week-day row, as read-only fields behind getters, with no
 * constructor taking values and no setter. Its picture uses the Kotlin Picture model from the
 * lowercase objects package, unlike the other Java models beside it.
 */
package co.solsatra.endpoint.Objects;

import co.solsatra.endpoint.objects.Picture;

import java.io.Serializable;

/**
 * A chat message written by user; type is "picture" for a picture message. A list may also hold
 * a row that only shows the name of a week day (weekDay set, weekDayName the text).
 */
public class Message implements Serializable {

    long id;
    User user;
    String text;
    String type;
    Picture picture;
    /**
     * timestamp is a long; no date formatting happens in this class.
     */
    long timestamp;
    boolean weekDay;
    String weekDayName;

    public long getId() {
        return id;
    }

    public User getUser() {
        return user;
    }

    public String getText() {
        return text;
    }

    public String getType() {
        return type;
    }

    public Picture getPicture() {
        return picture;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public boolean isWeekDay() {
        return weekDay;
    }

    public String getWeekDayName() {
        return weekDayName;
    }
}
