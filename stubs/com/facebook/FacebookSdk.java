/* Stand-in for the Facebook SDK (sign-in and app events), which cannot run here: it reaches Facebook's
 * servers. Sign-in hands back a token for the backend stand-in to turn into a session. */
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
    private static boolean initialized;
    private static String applicationId;

    private FacebookSdk() {}

    public static void sdkInitialize(Context context) {
        // Only sets the flag; nothing is loaded or contacted.
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static void setApplicationId(String id) {
        applicationId = id;
    }
}
