/*
 * Exposes just the banner's title through a getter; nothing in this class assigns it.
 */
package co.solsatra.endpoint.Objects;

import java.io.Serializable;

/**
 * The info or premium banner of the app config.
 */
public class AppConfigBanner implements Serializable {

    String title;

    public String getTitle() {
        return title;
    }
}
