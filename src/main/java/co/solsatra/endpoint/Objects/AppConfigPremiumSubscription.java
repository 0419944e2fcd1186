package co.solsatra.endpoint.Objects;

import java.io.Serializable;

/**
 * A premium subscription the app config offers. No screen reads its fields yet.
 */
public class AppConfigPremiumSubscription implements Serializable {
}
