/* Stand-in for Firebase Cloud Messaging (com.google.firebase.messaging), which no registry serves
 * and which would reach Google's servers: there is no push service here, so the device token is
 * one made up here, the same for every call while the app runs. */
package com.google.firebase.messaging;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class FirebaseMessaging {

    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    /**
     * New on every process start, whereas the real token lasts across app restarts.
     */
    private final String token = "fcm-" + UUID.randomUUID();

    private FirebaseMessaging() {
    }

    @NonNull
    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    /** A task that has already succeeded with this device's token. */
    @NonNull
    public Task<String> getToken() {
        return Tasks.forResult(token);
    }
}
