/*
 * Carries an ad type and its active flag, both read through getters; nothing in this class assigns
 * them.
 */
package co.solsatra.endpoint.Objects;

import java.io.Serializable;

/**
 * One ad type of the app config (one of AppConfig's AD_TYPE_ values) and whether it is shown.
 */
public class AppConfigAd implements Serializable {

    String type;
    boolean active;

    public String getType() {
        return type;
    }

    public boolean isActive() {
        return active;
    }
}
