// Stand-in for the Google Places SDK (com.google.android.libraries.places), which no registry
// serves: the place search box. With no place service behind it, typing looks nothing up; a
// place is picked through selectPlace (a test, or code standing in for the user's pick), and
// the box then shows its name and hands it, with only the requested fields, to the listener.
package com.google.android.libraries.places.widget;

import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.listener.PlaceSelectionListener;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AutocompleteSupportFragment extends Fragment {

    private List<Place.Field> placeFields = new ArrayList<>(Arrays.asList(Place.Field.values()));
    private AutocompleteActivityMode activityMode = AutocompleteActivityMode.OVERLAY;
    private PlaceSelectionListener listener;
    private EditText searchInput;
    private CharSequence text;
    private CharSequence hint = "Search";

    public AutocompleteSupportFragment() {
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        searchInput = new EditText(inflater.getContext());
        searchInput.setHint(hint);
        searchInput.setSingleLine(true);
        searchInput.setInputType(InputType.TYPE_CLASS_TEXT);
        searchInput.setText(text);
        return searchInput;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        searchInput = null;
    }

    @NonNull
    public AutocompleteSupportFragment setPlaceFields(@NonNull List<Place.Field> placeFields) {
        this.placeFields = new ArrayList<>(placeFields);
        return this;
    }

    @NonNull
    public AutocompleteSupportFragment setActivityMode(@NonNull AutocompleteActivityMode mode) {
        // The mode is only stored, because nothing in this stub opens an autocomplete screen; the
        // real fragment opens its search screen in this mode when tapped.
        this.activityMode = mode;
        return this;
    }

    /** The text the empty box shows. */
    @NonNull
    public AutocompleteSupportFragment setHint(@Nullable CharSequence hint) {
        this.hint = hint;
        if (searchInput != null) {
            searchInput.setHint(hint);
        }
        return this;
    }

    /**
     * The listener's onError is never called by this stub, and onPlaceSelected is reached only
     * through selectPlace.
     */
    public void setOnPlaceSelectedListener(@Nullable PlaceSelectionListener listener) {
        this.listener = listener;
    }

    /** Picks place: the box shows its name and the listener gets it with the requested fields. */
    public void selectPlace(@NonNull Place place) {
        Place selected = place.withFields(placeFields);
        text = place.getName();
        if (searchInput != null) {
            searchInput.setText(text);
        }
        if (listener != null) {
            listener.onPlaceSelected(selected);
        }
    }
}
