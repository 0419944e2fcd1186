/*
 * Pairs a display name with a country code, both given to the constructor and read through
 * getters, with no setters and no no-argument constructor.
 */
package co.solsatra.endpoint.Objects;

import java.io.Serializable;

/**
 * A country the user can choose: its display name and its two-letter code ("de", "at", "ch").
 */
public class Country implements Serializable {

    String name;
    String countryCode;

    public Country(String name, String countryCode) {
        this.name = name;
        this.countryCode = countryCode;
    }

    public String getName() {
        return name;
    }

    public String getCountryCode() {
        return countryCode;
    }
}
