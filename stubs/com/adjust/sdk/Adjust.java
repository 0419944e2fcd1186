// Stand-in for the Adjust SDK (com.adjust.sdk), which no registry serves: there is no
// attribution service here, so the started configuration is kept and each tracked event goes to
// the device log.
package com.adjust.sdk;

import android.util.Log;

public final class Adjust {

    private static final String TAG = "Adjust";
    private static AdjustConfig config;

    private Adjust() {
    }

    /**
     * Only keeps the config; the real SDK starts its session and tracking here.
     */
    public static synchronized void onCreate(AdjustConfig adjustConfig) {
        config = adjustConfig;
    }

    public static synchronized void trackEvent(AdjustEvent event) {
        if (config == null) {
            Log.w(TAG, "Event " + event.eventToken + " dropped: Adjust is not started");
            return;
        }
        Log.d(TAG, "Event " + event.eventToken + " (" + config.environment + ")");
    }
}
