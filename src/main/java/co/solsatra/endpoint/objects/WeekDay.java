/*
 * A Serializable value passed between screens. name and weekday come from the constructor and have
 * no setters. active and selected start false, and only selected has a setter, so the chooser can
 * toggle selected without touching active.
 */
package co.solsatra.endpoint.objects;

import java.io.Serializable;

/**
 * A week day the user is available on: weekday is its key, name its display name, active what
 * the backend has stored and selected what the chooser shows.
 */
public class WeekDay implements Serializable {

    String name;
    String weekday;
    boolean active;
    boolean selected;

    public WeekDay(String name, String weekday) {
        this.name = name;
        this.weekday = weekday;
    }

    public String getName() {
        return name;
    }

    public String getWeekday() {
        return weekday;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
