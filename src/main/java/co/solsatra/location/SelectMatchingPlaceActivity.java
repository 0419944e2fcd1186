/*
 * Lets the user search for a place and returns the chosen one to the caller. Input arrives as four
 * extras (type, id, name, address), and the chosen place goes back under the same keys through
 * setResult. The first query runs on open, using the preset name or an empty string. After that,
 * typing is debounced through a Handler, so a search runs 1000 ms after the last non-empty edit,
 * while clearing the field searches straight away. Each search reads the last known location from
 * SessionHelper, and its results are posted to the UI thread. There they fill one adapter section,
 * with the place matching the preset id marked as selected.
 */
package co.solsatra.location;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import callback.VoidResult;

import co.solsatra.BaseActivity;
import co.solsatra.R;
import co.solsatra.endpoint.objects.EndpointError;
import co.solsatra.endpoint.objects.GooglePlace;
import co.solsatra.headerlistview.HeaderListView;
import co.solsatra.headerlistview.HeaderListViewListeners;

import com.google.android.material.textfield.TextInputLayout;

import java.util.List;

import places.PlacesAdapter;

import v1.SessionHelper;

public class SelectMatchingPlaceActivity extends BaseActivity {

    private static final String TAG = "SelectMatchingPlaceActivity";
    /**
     * Holds the extra key "extraLocationTyp". When its value is "extraLocationTypeGooglePlace",
     * showPlaces preselects the place with locationId.
     */
    String locationType;
    /**
     * Defaults to 0 when the extra is absent, and 0 turns off preselection in showPlaces.
     */
    long locationId;
    String locationName;
    String locationAddress;
    boolean searching;
    PlacesAdapter adapter;
    TextInputLayout inputLayout;
    ProgressBar progressBar;
    HeaderListView listView;

    Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_matching_place);

        locationType = getIntent().getStringExtra("extraLocationTyp");
        locationId = getIntent().getLongExtra("extraLocationId", 0);
        locationName = getIntent().getStringExtra("extraLocationName");
        locationAddress = getIntent().getStringExtra("extraLocationAddress");

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(getResources().getString(R.string.select_matching_place_title));
        }

        inputLayout = findViewById(R.id.text_input_layout);
        if (inputLayout.getEditText() != null) {
            inputLayout.getEditText().setOnEditorActionListener(this::onEditorAction);
            inputLayout.getEditText().addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // adapter, progressBar and handler are assigned further down in onCreate, so
                    // this watcher depends on edits happening only after onCreate returns.
                    String newLocation = String.valueOf(s);
                    adapter.clear();
                    adapter.notifyDataSetChanged();
                    progressBar.setVisibility(View.VISIBLE);

                    if (!newLocation.isEmpty()) {
                        // Removes every pending post on this handler, so only the last edit within
                        // the 1000 ms window is searched. For example, typing "ca" and then "cat"
                        // 300 ms apart searches only "cat".
                        handler.removeCallbacksAndMessages(null);
                        handler.postDelayed(() -> searchPlaces(newLocation), 1000);
                    } else {
                        // Clearing the field cancels any pending search and immediately falls back
                        // to the same default query that is used on open.
                        handler.removeCallbacksAndMessages(null);
                        if (locationName != null && !locationName.isEmpty()) {
                            fetchPlaces(locationName);
                        } else {
                            fetchPlaces("");
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }

                private void searchPlaces(String newLocation) {
                    fetchPlaces(newLocation);
                }
            });
        }
        progressBar = (ProgressBar) findViewById(R.id.choose_locations_progress_bar);

        listView = (HeaderListView) findViewById(R.id.choose_locations_list);
        adapter = new PlacesAdapter(this);
        listView.setAdapter(adapter);

        handler = new Handler();

        adapter.setOnItemClickListener(new HeaderListViewListeners.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int section, int position) {
                // Only section 0 is handled; showPlaces always adds exactly one section after
                // clearing the adapter.
                if (section == 0) {
                    GooglePlace googlePlace = (GooglePlace) adapter.getItem(section, position);
                    if (googlePlace != null) {
                        adapter.clearSelection();
                        googlePlace.setSelected(true);
                        adapter.notifyDataSetChanged();
                        Intent intent = new Intent();
                        // Reuses the input keys and marks the result as a place type, so a caller
                        // can pass this result straight back in as extras on the next launch.
                        intent.putExtra("extraLocationTyp", "extraLocationTypeGooglePlace");
                        intent.putExtra("extraLocationId", googlePlace.getId());
                        intent.putExtra("extraLocationName", googlePlace.getLocationName());
                        intent.putExtra("extraLocationAddress", googlePlace.getLocationAddress());
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    }
                }
            }
        });

        // Initial load: the preset name if there is one, otherwise an empty query.
        if (locationName != null && !locationName.isEmpty()) {
            fetchPlaces(locationName);
        } else {
            fetchPlaces("");
        }
    }

    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Done only hides the keyboard. Searching is already driven by the text watcher.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            inputLayout.clearFocus();
            hideKeyboard();
            return true;
        }
        return false;
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(inputLayout.getWindowToken(), 0);
    }

    private void fetchPlaces(String query) {
        Log.d(TAG, "get places suggestions: " + query);
        if (progressBar.getVisibility() != View.VISIBLE) {
            progressBar.setVisibility(View.VISIBLE);
        }

        // Asks for at most 20 results around the last known location, with the SessionHelper
        // search parameter added.
        searching = true;
        Location location = SessionHelper.INSTANCE.getLastLocation(this);
        SessionHelper.INSTANCE.searchPlaces(this, query, 20, location.getLatitude(), location.getLongitude(), SessionHelper.INSTANCE.getSearchParameter(this),
                (result) -> this.onPlacesLoaded(query, result), this::onPlacesError
        );
    }

    private VoidResult onPlacesLoaded(String query, List<GooglePlace> locationResult) {
        // Posted with runOnUiThread so the views are updated on the UI thread, whichever thread
        // delivers the callback.
        runOnUiThread(() -> showPlaces(locationResult, query));
        return null;
    }

    private void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }

    private VoidResult onPlacesError(EndpointError error) {
        // On error the progress bar is hidden and the list stays as it was cleared.
        runOnUiThread(this::hideProgress);
        return null;
    }

    private void showPlaces(List<GooglePlace> locationResult, String query) {
        progressBar.setVisibility(View.GONE);

        if (locationType != null && locationType.equals("extraLocationTypeGooglePlace")) {
            if (locationId > 0) {
                for (GooglePlace googlePlace : locationResult) {
                    // Marks only the first place whose id equals the preset id, and stops there.
                    if (googlePlace.getId() == locationId) {
                        googlePlace.setSelected(true);
                        break;
                    }
                }
            }
        }

        // Cleared again here, so a result arriving after another edit replaces the list instead of
        // adding to it.
        adapter.clear();

        // The section title depends on the query sent, not on the field text. Clearing the field
        // with a preset name such as "Cafe X" sends "Cafe X", so the google title is shown. With
        // no preset name the query is empty and the partner title is used.
        if (!query.isEmpty()) {
            adapter.addSection(locationResult, getResources().getString(R.string.select_matching_place_google_title));
        } else {
            adapter.addSection(locationResult, getResources().getString(R.string.select_matching_place_partner_title));
        }

        adapter.notifyDataSetChanged();
    }

}
