/*
 * Carries a category's id, name, place count and selected flag; only selected has a setter, and
 * three constructors cover loading, info rows and categories built from id and name.
 */
package co.solsatra.endpoint.Objects;

import java.io.Serializable;

/**
 * A category of places (its id is the key of its name and emoji) and how many places it holds.
 * An info row of a list is a PlaceCategory with info set.
 */
public class PlaceCategory implements Serializable {

    String id;
    String name;
    int numberOfPlaces;
    boolean selected;
    boolean info;

    public PlaceCategory() {
    }

    /**
     * An info row has no id or name; both stay null.
     */
    public PlaceCategory(boolean info) {
        this.info = info;
    }

    /**
     * A category built from id and name keeps a place count of 0.
     */
    public PlaceCategory(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getNumberOfPlaces() {
        return numberOfPlaces;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isInfo() {
        return info;
    }
}
