/* Stand-in for the Amplitude SDK (analytics service, not rebuilt): it keeps the user id and
 * properties and logs each event to the Android log. */
package com.amplitude.api;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

public class AmplitudeClient {
    private String userId;
    private final Map<String, Object> userProperties = new LinkedHashMap<>();

    /**
     * Like the two setters below, this ignores its arguments; the real client uses them to set up
     * storage, sessions and uploads.
     */
    public AmplitudeClient initialize(Context context, String apiKey) {
        return this;
    }

    public AmplitudeClient enableForegroundTracking(Application application) {
        return this;
    }

    public AmplitudeClient setEventUploadPeriodMillis(int millis) {
        return this;
    }

    public void logEvent(String eventType) {
        logEvent(eventType, null);
    }

    public void logEvent(String eventType, JSONObject eventProperties) {
        Log.d("Amplitude", eventType + " user=" + userId + " " + eventProperties);
    }

    public AmplitudeClient setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public void identify(Identify identify) {
        if (identify != null) userProperties.putAll(identify.properties);
    }

    public void clearUserProperties() {
        userProperties.clear();
    }
}
