/* Stand-in for the Facebook SDK's app events, which would send them to Facebook's servers: it
 * keeps the last user id and logs each event to the Android log. */
package com.facebook.appevents;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public class AppEventsLogger {
    private static String userId;

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    /**
     * No-op here, while Facebook's activateApp starts app-event tracking.
     */
    public static void activateApp(Application application) {
    }

    public static void setUserID(String id) {
        userId = id;
    }

    public static void clearUserID() {
        userId = null;
    }

    public static void clearUserData() {
    }

    public void logEvent(String eventName) {
        logEvent(eventName, null);
    }

    public void logEvent(String eventName, Bundle parameters) {
        Log.d("AppEventsLogger", eventName + " user=" + userId + " " + parameters);
    }

    public void logPurchase(java.math.BigDecimal amount, java.util.Currency currency) {
        Log.d("AppEventsLogger", "purchase " + amount + " " + currency + " user=" + userId);
    }
}
