// Stand-in for the Google Places SDK (com.google.android.libraries.places), which no registry
// serves: how the autocomplete screen is shown.
package com.google.android.libraries.places.widget.model;

public enum AutocompleteActivityMode {
    FULLSCREEN,
    OVERLAY
}
