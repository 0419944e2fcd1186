// Stand-in for Firebase Analytics (com.google.firebase.analytics), which no registry serves:
// there is no analytics service here, so events go to the device log; the user id and user
// properties are kept on the instance.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

public final class FirebaseAnalytics {

    private static final String TAG = "FirebaseAnalytics";
    private static FirebaseAnalytics instance;

    private String userId;
    private final Map<String, String> userProperties = new HashMap<>();

    private FirebaseAnalytics() {
    }

    @NonNull
    public static synchronized FirebaseAnalytics getInstance(@NonNull Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void logEvent(@NonNull String name, @Nullable Bundle params) {
        // Only writes a debug line to the device log; nothing is uploaded, and event names and
        // parameters are not checked the way the real library checks them.
        Log.d(TAG, "Event " + name + " " + params + " user " + userId + " " + userProperties);
    }

    public synchronized void setUserId(@Nullable String id) {
        userId = id;
    }

    public synchronized void setUserProperty(@NonNull String name, @Nullable String value) {
        if (value == null) {
            userProperties.remove(name);
        } else {
            userProperties.put(name, value);
        }
    }

    /** Names of the events the app logs under their standard names. */
    public static class Event {
        public static final String APP_OPEN = "app_open";

        protected Event() {
        }
    }
}
