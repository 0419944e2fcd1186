/* Stand-in for the Amplitude SDK (analytics service, not rebuilt): it keeps the user id and
 * properties and logs each event to the Android log. */
package com.amplitude.api;

public class Amplitude {
    private static final AmplitudeClient INSTANCE = new AmplitudeClient();

    public static AmplitudeClient getInstance() {
        return INSTANCE;
    }
}
