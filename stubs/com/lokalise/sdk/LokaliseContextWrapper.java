// Stand-in for the Lokalise SDK (com.lokalise.sdk), which no registry serves: there are no
// over-the-air translations here, so the app's own string resources apply and wrap hands back
// the context it is given.
package com.lokalise.sdk;

import android.content.Context;

import androidx.annotation.NonNull;

public final class LokaliseContextWrapper {

    private LokaliseContextWrapper() {
    }

    @NonNull
    public static Context wrap(@NonNull Context context) {
        return context;
    }
}
