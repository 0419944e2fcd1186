/*
 * Gives the screens one static entry point for analytics. Each call looks up the AppTracking for
 * the given context and passes the event on unchanged.
 */
package y2;

import android.content.Context;
import android.os.Bundle;

import co.solsatra.tracking.AppTracking;

/** The screens' analytics calls, handed to the screen's AppTracking. */
public final class AnalyticsTracker {

    /**
     * Created eagerly with the class, so getInstance always returns this same object.
     */
    private static final AnalyticsTracker INSTANCE = new AnalyticsTracker();

    public static AnalyticsTracker getInstance() {
        return INSTANCE;
    }

    public void trackScreen(Context context, String screenName) {
        // A screen view is logged as an ordinary Firebase event named with the screen_ prefix; for
        // example, screenName "settings" becomes "screen_settings".
        AppTracking.getInstanceFromBaseActivity(context).logFirebaseEvent("screen_" + screenName);
    }

    public void trackEvent(Context context, String event, Bundle bundle) {
        AppTracking.getInstanceFromBaseActivity(context).logEvent(event, bundle);
    }

    public void trackFacebookEvent(Context context, String event) {
        AppTracking.getInstanceFromBaseActivity(context).logFacebookEvent(event);
    }

    public void trackFirebaseEvent(Context context, String event) {
        AppTracking.getInstanceFromBaseActivity(context).logFirebaseEvent(event);
    }

    public void setUserId(Context context, long userId) {
        AppTracking.getInstanceFromBaseActivity(context).setUserId(userId);
    }
}
