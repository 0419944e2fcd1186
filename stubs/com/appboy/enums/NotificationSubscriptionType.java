/* Stand-in for the Braze (formerly Appboy) SDK, which no registry serves and which would reach
 * Braze's servers: a user's push subscription state. */
package com.appboy.enums;

public enum NotificationSubscriptionType {
    /**
     * Only SUBSCRIBED here, while Braze also defines OPTED_IN and UNSUBSCRIBED.
     */
    SUBSCRIBED
}
