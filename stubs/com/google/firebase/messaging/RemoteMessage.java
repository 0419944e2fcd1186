/* Stand-in for Firebase Cloud Messaging's push message (com.google.firebase.messaging), which no
 * registry serves: a message is the key/value data it was made from. */
package com.google.firebase.messaging;

import android.os.Bundle;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {

    private final Map<String, String> data = new HashMap<>();

    /** The data are the string values of the bundle. */
    public RemoteMessage(@NonNull Bundle bundle) {
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            if (value instanceof String) {
                data.put(key, (String) value);
            }
        }
    }

    @NonNull
    public Map<String, String> getData() {
        return Collections.unmodifiableMap(data);
    }

    @NonNull
    @Override
    public String toString() {
        return "RemoteMessage" + data;
    }
}
