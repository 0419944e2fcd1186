/*
 * Holds one place as read-only fields behind getters; nothing in this class assigns them. The city
 * is a plain string here, unlike the City object a Match holds, and the address comes already
 * formatted as one string.
 */
package co.solsatra.endpoint.Objects;

import java.io.Serializable;

/**
 * The older place model the Java screens read through Gson: where a matching takes place, its
 * category (the key of its emoji), how to contact it and the places found near it.
 */
public class Place implements Serializable {

    long id;
    String name;
    String category;
    String city;
    String addressFormatted;
    double latitude;
    double longitude;
    String phone;
    String email;
    /**
     * Nearby places come as one GooglePlaces object, not a list, holding the places found near
     * this one.
     */
    GooglePlaces googleNearbyPlaces;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCategory() {
        return category;
    }

    public String getCity() {
        return city;
    }

    public String getAddressFormatted() {
        return addressFormatted;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getPhone() {
        return phone;
    }

    public String getEmail() {
        return email;
    }

    public GooglePlaces getGoogleNearbyPlaces() {
        return googleNearbyPlaces;
    }
}
