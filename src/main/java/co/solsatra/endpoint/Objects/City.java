/*
 * Backend cities and the choosers' own rows share this one type. Identity, name, area and
 * coordinates are read-only; the chooser state (selected, the own and nearby city types and which
 * of them is active) has setters so rows can be marked. An info row from the two-argument
 * constructor leaves id at 0, name null and the coordinates at 0, so check isInfo before reading
 * them.
 */
package co.solsatra.endpoint.Objects;

import java.io.Serializable;

/**
 * A city from the backend. The city choosers also put rows of their own in the same list: an
 * info row (info, infoText) and the rows for the user's own and the nearby city (typeOwnCity,
 * typeNearbyCity, with ownCityActive / nearbyCityActive marking the one in use).
 */
public class City implements Serializable {

    long id;
    String name;
    String nameId;
    String areaId;
    double latitude;
    double longitude;
    int userDefaultRadius;
    /**
     * active is the backend's flag and has no setter, unlike ownCityActive and nearbyCityActive,
     * which the chooser rows change.
     */
    boolean active;
    boolean selected;
    boolean info;
    String infoText;
    boolean typeOwnCity;
    boolean typeNearbyCity;
    boolean ownCityActive;
    boolean nearbyCityActive;

    /**
     * Leaves every field at its Java default, false, 0 or null, until something fills it.
     */
    public City() {
    }

    public City(boolean info, String infoText) {
        this.info = info;
        this.infoText = infoText;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getNameId() {
        return nameId;
    }

    public String getAreaId() {
        return areaId;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /**
     * The search radius in metres a user of this city starts with.
     */
    public int getRadius() {
        // Reads userDefaultRadius; the getter's name differs from the field's.
        return userDefaultRadius;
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

    public boolean isInfo() {
        return info;
    }

    public String getInfoText() {
        return infoText;
    }

    public boolean isTypeOwnCity() {
        return typeOwnCity;
    }

    public void setTypeOwnCity(boolean typeOwnCity) {
        this.typeOwnCity = typeOwnCity;
    }

    public boolean isTypeNearbyCity() {
        return typeNearbyCity;
    }

    public void setTypeNearbyCity(boolean typeNearbyCity) {
        this.typeNearbyCity = typeNearbyCity;
    }

    public boolean isOwnCityActive() {
        return ownCityActive;
    }

    public void setOwnCityActive(boolean ownCityActive) {
        this.ownCityActive = ownCityActive;
    }

    public boolean isNearbyCityActive() {
        return nearbyCityActive;
    }

    public void setNearbyCityActive(boolean nearbyCityActive) {
        this.nearbyCityActive = nearbyCityActive;
    }
}
