/*
 * A typed ArrayList of PremiumSubscription that adds no state or behaviour.
 */
package co.solsatra.endpoint.objects;

import java.util.ArrayList;

public class PremiumSubscriptionList extends ArrayList<PremiumSubscription> {

    public PremiumSubscriptionList() {
        super();
    }

}
