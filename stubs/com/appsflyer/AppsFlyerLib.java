/* Stand-in for the AppsFlyer SDK (attribution service, not rebuilt): it keeps the user id and logs
 * each event to the Android log. */
package com.appsflyer;

import android.content.Context;
import android.util.Log;

import com.appsflyer.attribution.AppsFlyerRequestListener;

import java.util.Map;

public class AppsFlyerLib {
    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();
    private String customerUserId;

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    public AppsFlyerLib init(String devKey, AppsFlyerConversionListener listener, Context context) {
        return this;
    }

    public void start(Context context, String devKey, AppsFlyerRequestListener listener) {
        // Succeeds at once with no request; the dev key and context are ignored.
        if (listener != null) listener.onSuccess();
    }

    public void logEvent(Context context, String eventName, Map<String, Object> values) {
        Log.d("AppsFlyerLib", eventName + " user=" + customerUserId + " " + values);
    }

    public void setCustomerUserId(String id) {
        customerUserId = id;
    }
}
