/*
 * Holds a found place's id, name, address, photo, rating and coordinates, readable through getters
 * only, plus a selected flag that setSelected changes.
 */
package co.solsatra.endpoint.Objects;

import java.io.Serializable;

/**
 * A place found through the places search; the field names are the backend's (locationAdress as
 * it is spelled there).
 */
public class GooglePlace implements Serializable {

    long id;
    String locationName;
    String locationAdress;
    /**
     * The photo is kept as a plain string, unlike the Picture objects other models use.
     */
    String locationPhoto;
    double locationRating;
    double latitude;
    double longitude;
    boolean selected;

    public long getId() {
        return id;
    }

    public String getLocationName() {
        return locationName;
    }

    public String getLocationAdress() {
        return locationAdress;
    }

    public String getLocationPhoto() {
        return locationPhoto;
    }

    public double getLocationRating() {
        return locationRating;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /**
     * Changes only this object's flag; the other fields have no setters.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
