// Stand-in for the Google Places SDK (com.google.android.libraries.places), which no registry
// serves: initialisation only; there is no place service behind it.
package com.google.android.libraries.places.api;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.libraries.places.api.net.PlacesClient;

public final class Places {

    private static String apiKey;

    private Places() {
    }

    public static synchronized boolean isInitialized() {
        return apiKey != null;
    }

    public static synchronized void initialize(@NonNull Context context, @NonNull String apiKey) {
        Places.apiKey = apiKey;
    }

    @NonNull
    public static synchronized PlacesClient createClient(@NonNull Context context) {
        if (apiKey == null) {
            throw new IllegalStateException("Places must be initialized first.");
        }
        return new PlacesClient() {
        };
    }
}
