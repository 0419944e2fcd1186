// Stand-in for the Google Places SDK (com.google.android.libraries.places), which no registry
// serves: receives the place picked in the autocomplete widget, or the error that ended it.
package com.google.android.libraries.places.widget.listener;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.Status;
import com.google.android.libraries.places.api.model.Place;

public interface PlaceSelectionListener {
    void onPlaceSelected(@NonNull Place place);

    void onError(@NonNull Status status);
}
