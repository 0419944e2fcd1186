/* Stand-in for the Braze SDK's push handling (com.braze.push), which no registry serves and which
 * would reach Braze's servers. Braze marks its own push messages with the data key "_ab"; such a
 * message is taken here and shows nothing, and any other is left to the caller. */
package com.braze.push;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class BrazeFirebaseMessagingService extends FirebaseMessagingService {

    /** Whether the message was Braze's (and so handled here). */
    public static boolean handleBrazeRemoteMessage(@NonNull Context context, @NonNull RemoteMessage remoteMessage) {
        return "true".equals(remoteMessage.getData().get("_ab"));
    }
}
