/* Stand-in for the Braze SDK (com.braze), which no registry serves and which would reach Braze's
 * servers: the current Braze user, whose attributes stay on the device. */
package com.braze;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.appboy.enums.NotificationSubscriptionType;

public class BrazeUser {

    @Nullable
    private NotificationSubscriptionType pushNotificationSubscriptionType;

    BrazeUser() {
    }

    public boolean setPushNotificationSubscriptionType(@NonNull NotificationSubscriptionType type) {
        pushNotificationSubscriptionType = type;
        // Always succeeds and stays on the device, whereas Braze also syncs the change to its
        // servers.
        return true;
    }

    @Nullable
    public NotificationSubscriptionType getPushNotificationSubscriptionType() {
        return pushNotificationSubscriptionType;
    }
}
