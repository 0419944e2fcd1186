/* Stand-in for the Amplitude SDK (analytics service, not rebuilt): it keeps the user id and
 * properties and logs each event to the Android log. */
package com.amplitude.api;

import java.util.LinkedHashMap;
import java.util.Map;

public class Identify {
    final Map<String, Object> properties = new LinkedHashMap<>();

    public Identify set(String property, String value) {
        properties.put(property, value);
        return this;
    }

    public Identify set(String property, int value) {
        properties.put(property, value);
        return this;
    }
}
