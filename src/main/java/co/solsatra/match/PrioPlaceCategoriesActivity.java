/*
 * Lets the user pick up to three priority entries from one alphabetical list that mixes gastronomy
 * place categories and individual places near the current location, and returns the picks to the
 * caller as JSON. onCreate restores earlier picks from the intent into mPrioPlacesCategoriesList
 * and starts PlaceCategoryGastroTask, whose success starts GetPlacesTask. Both tasks wrap each
 * result in PrioPlacesCategories, mark it selected when it matches a pick, and append it to
 * mPlacesCategories, and initialize sorts and shows that list. Picks are matched by place id or
 * category id rather than by object. The save button, shown after the first change, returns the
 * picks, and going back with changes asks before leaving.
 */
package co.solsatra.match;

import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;

import co.solsatra.BaseActivity;
import co.solsatra.R;
import co.solsatra.adapter.PrioPlaceCategoriesHeaderListAdapter;
import co.solsatra.dialog.NoMorePrioPlacesCategoriesChoosableDialog;
import co.solsatra.dialog.UnsavedChangesDialog;
import co.solsatra.endpoint.EndpointConnector;
import co.solsatra.endpoint.objects.EndpointError;
import co.solsatra.endpoint.Objects.Place;
import co.solsatra.endpoint.Objects.PlaceCategories;
import co.solsatra.endpoint.Objects.PlaceCategory;
import co.solsatra.endpoint.Objects.Places;
import co.solsatra.endpoint.Objects.PrioPlacesCategories;
import co.solsatra.endpoint.Objects.PrioPlacesCategoriesList;
import co.solsatra.headerlistview.HeaderListView;
import co.solsatra.headerlistview.SectionAdapter;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PrioPlaceCategoriesActivity extends BaseActivity {

    public static final String EXTRA_PLACE_CATEGORIES = "extraPlacesCategories";

    HeaderListView mPrioPlaceCategoriesHeaderList;
    PrioPlaceCategoriesHeaderListAdapter mPrioPlaceCategoriesHeaderListAdapter;
    Button mSaveItemsButton;
    /**
     * Every row offered for display, rebuilt on each load: cleared when categories arrive, then
     * extended with places.
     */
    List<PrioPlacesCategories> mPlacesCategories;
    /**
     * Set to true by every section-0 click, including clicks the three-pick limit blocks; within
     * this class nothing sets it back to false.
     */
    boolean mItemsChanged;
    /**
     * The picks that the save button returns; the click handler caps them at three.
     */
    PrioPlacesCategoriesList mPrioPlacesCategoriesList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prio_place_categories);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(getResources().getString(R.string.prioritize_title));
        }

        mPlacesCategories = new ArrayList<>();
        mPrioPlacesCategoriesList = new PrioPlacesCategoriesList();
        mPrioPlaceCategoriesHeaderList = (HeaderListView) findViewById(R.id.prio_place_category_list);
        mPrioPlaceCategoriesHeaderListAdapter = new PrioPlaceCategoriesHeaderListAdapter(getContext());
        mPrioPlaceCategoriesHeaderList.setAdapter(mPrioPlaceCategoriesHeaderListAdapter);
        mSaveItemsButton = (Button) findViewById(R.id.save_items_button);

        // Malformed JSON leaves the picks empty, since the exception is swallowed.
        if (getIntent().getStringExtra(EXTRA_PLACE_CATEGORIES) != null) {
            try {
                Gson gson = new Gson();
                mPrioPlacesCategoriesList.addAll(gson.fromJson(getIntent().getStringExtra(EXTRA_PLACE_CATEGORIES), PrioPlacesCategoriesList.class));
            } catch (Exception e) {
            }
        }

        mPrioPlaceCategoriesHeaderListAdapter.setOnRowItemClickListener(new SectionAdapter.OnRowItemClickListener() {
            @Override
            public void onRowItemClick(View view, int section, int row) {

                PrioPlacesCategories prioPlacesCategories = (PrioPlacesCategories) mPrioPlaceCategoriesHeaderListAdapter.getRowItem(section, row);
                if (prioPlacesCategories != null) {
                    // Only rows in the first section can be toggled; clicks on other rows do
                    // nothing.
                    if (section == 0) {
                        // Marked before the limit check, so a click refused by the dialog still
                        // reveals the save button.
                        mItemsChanged = true;
                        updateSaveElementsButton();

                        if (!prioPlacesCategories.isSelected()) {
                            // Adding a fourth pick is refused with a dialog, and the row keeps its
                            // unselected state.
                            if (mPrioPlacesCategoriesList.size() == 3) {
                                NoMorePrioPlacesCategoriesChoosableDialog noMorePrioPlacesCategoriesChoosableDialog = new NoMorePrioPlacesCategoriesChoosableDialog(getContext());
                                noMorePrioPlacesCategoriesChoosableDialog.create().show();
                            } else {
                                prioPlacesCategories.setSelected(true);
                                addPrioritizedPlacesCategorie(prioPlacesCategories, mPrioPlacesCategoriesList);
                                mPrioPlaceCategoriesHeaderListAdapter.notifyDataSetChanged();
                            }
                        } else {
                            // Deselection drops the pick that matches by place or category id, not
                            // necessarily the same object, since restored picks are separate
                            // instances parsed from JSON.
                            prioPlacesCategories.setSelected(false);
                            removePrioPlacesCategoriesFromList(prioPlacesCategories, mPrioPlacesCategoriesList);
                            mPrioPlaceCategoriesHeaderListAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        });

        mSaveItemsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Returns the picks as JSON with RESULT_OK; the full row list is not returned.
                Intent intent = new Intent();
                Gson gson = new Gson();
                intent.putExtra(EXTRA_PLACE_CATEGORIES, gson.toJson(mPrioPlacesCategoriesList));
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        // Starts the two-step load; GetPlacesTask runs only after this task receives
        // PlaceCategories.
        new PlaceCategoryGastroTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private class PlaceCategoryGastroTask extends AsyncTask<Void, Void, Object> {

        @Override
        protected Object doInBackground(Void... params) {
            // Returns PlaceCategories or EndpointError from the endpoint, or null without a
            // location or on an exception; it passes "gastronomy" and the selected radius in
            // meters along with the coordinates, all as strings.
            Object result = null;
            try {
                Location location = getCurrentLocation(getContext());
                if (location != null) {
                    EndpointConnector endpointConnector = new EndpointConnector();
                    result = endpointConnector.getPlaceCategories(getSessionKey(),
                                                    String.valueOf(location.getLatitude()),
                                                    String.valueOf(location.getLongitude()),
                                                    "gastronomy",
                                                    String.valueOf(getSelectedRadiusInMeters(getContext())));
                }
            } catch (Exception e) {
                Log.d(TAG, "PlaceCategoryGastroTask error: " + e.getMessage());
                result = null;
            }
            return result;
        }

        @Override
        protected void onPostExecute(Object result) {
            try {
                if (result != null) {

                    if (result instanceof PlaceCategories) {
                        PlaceCategories placeCategories = (PlaceCategories) result;
                        ArrayList<PlaceCategory> list = new ArrayList<>();

                        // Clearing here makes the category task the start of every rebuild of the
                        // row list.
                        mPlacesCategories.clear();

                        // Categories with no places are skipped; the rest are wrapped and marked
                        // selected when they match a restored pick.
                        for (PlaceCategory placeCategory : placeCategories) {
                            if (placeCategory.getNumberOfPlaces() > 0) {
                                PrioPlacesCategories prioPlacesCategories = new PrioPlacesCategories(placeCategory);
                                if (checkPrioritizedPlacesCategorieIsSelected(prioPlacesCategories, mPrioPlacesCategoriesList)) {
                                    prioPlacesCategories.setSelected(true);
                                }
                                mPlacesCategories.add(prioPlacesCategories);
                            }
                        }

                        // Places are requested only after categories arrive, so they are appended
                        // after them; the progress bar stays until GetPlacesTask completes.
                        new GetPlacesTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    }

                    if (result instanceof EndpointError) {
                        EndpointError error = (EndpointError) result;
                        Log.d(TAG, "PlaceCategoryGastroTask error: " + error.getMessage());
                    }
                } else {
                    Log.d(TAG, "PlaceCategoryGastroTask error: result is null");
                }
            } catch (Exception e) {
            }
        }
    }

    private class GetPlacesTask extends AsyncTask<Void, Void, Object> {
        @Override
        protected Object doInBackground(Void... params) {
            // Same shape as the category task: null without a location or on an exception,
            // otherwise Places or EndpointError.
            Object result = null;
            try {
                Location location = getCurrentLocation(getContext());
                if (location != null) {
                    EndpointConnector endpointConnector = new EndpointConnector();
                    result = endpointConnector.getPlaces(getSessionKey(getContext()), String.valueOf(location.getLatitude()), String.valueOf(location.getLongitude()), String.valueOf(getSelectedRadiusInMeters(getContext())));
                }
            } catch (Exception e) {
                Log.d(TAG, "GetPlacesTask error: " + e.getMessage());
                result = null;
            }
            return result;
        }

        @Override
        protected void onPostExecute(Object result) {
            try {
                // Hidden first, so the bar disappears whatever this task returns.
                findViewById(R.id.progress_bar).setVisibility(View.GONE);
                if (result != null) {

                    if (result instanceof Places) {
                        Places places = (Places) result;
                        // Unlike categories, places are added without a count filter, each wrapped
                        // and marked selected when it matches a restored pick.
                        for (Place place : places) {
                            PrioPlacesCategories prioPlacesCategories = new PrioPlacesCategories(place);
                            if (checkPrioritizedPlacesCategorieIsSelected(prioPlacesCategories, mPrioPlacesCategoriesList)) {
                                prioPlacesCategories.setSelected(true);
                            }
                            mPlacesCategories.add(prioPlacesCategories);
                        }

                        // The rows are shown only once places arrive; on any other outcome the
                        // adapter stays empty.
                        initialize();
                    }

                    if (result instanceof EndpointError) {
                        EndpointError error = (EndpointError) result;
                        Log.d(TAG, "GetPlacesTask error: " + error.getMessage());
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    private void initialize() {
        // Case-insensitive name order, so categories and places interleave alphabetically; for
        // example "bar" sorts before "Cafe", which a plain compareTo would reverse.
        Collections.sort(mPlacesCategories, new Comparator<PrioPlacesCategories>() {
            @Override
            public int compare(PrioPlacesCategories a, PrioPlacesCategories b) {
                return a.getName().compareToIgnoreCase(b.getName());
            }
        });

        // Replaces the adapter's contents instead of appending to them.
        mPrioPlaceCategoriesHeaderListAdapter.clearPlacesCategories();
        mPrioPlaceCategoriesHeaderListAdapter.addPlacesCategories(mPlacesCategories);
        mPrioPlaceCategoriesHeaderListAdapter.notifyDataSetChanged();
    }

    /**
     * Shows the save button with the bottom_up animation while mItemsChanged is true and hides it
     * with bottom_down otherwise; the visibility checks keep each animation from replaying on
     * repeated clicks.
     */
    public void updateSaveElementsButton() {
        Animation bottomUp = AnimationUtils.loadAnimation(getContext(), R.anim.bottom_up);
        Animation bottomDown = AnimationUtils.loadAnimation(getContext(), R.anim.bottom_down);

        if (mItemsChanged) {
            //lets have a active/dismiss button
            if (mSaveItemsButton.getVisibility() != View.VISIBLE) {
                mSaveItemsButton.startAnimation(bottomUp);
                mSaveItemsButton.setVisibility(View.VISIBLE);
            }
        } else {
            if (mSaveItemsButton.getVisibility() != View.GONE) {
                mSaveItemsButton.startAnimation(bottomDown);
                mSaveItemsButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Appends the entry unless some pick already shares its place id or its category id; both
     * tests run for every pick, and an empty list always takes the entry.
     */
    public void addPrioritizedPlacesCategorie(PrioPlacesCategories prioPlacesCategories, PrioPlacesCategoriesList prioPlacesCategoriesList) {
        boolean addPrioritizedPlace = false;

        if (prioPlacesCategoriesList.size() > 0) {
            boolean contains = false;
            for (PrioPlacesCategories prioPlacesCategories2 : prioPlacesCategoriesList) {
                // Place ids are compared with == while category ids use equals; each test applies
                // only when both sides carry that kind of item.
                if (prioPlacesCategories2.getPlace() != null && prioPlacesCategories.getPlace() != null && prioPlacesCategories2.getPlace().getId() == prioPlacesCategories.getPlace().getId()) {
                    contains = true;
                }
                if (prioPlacesCategories2.getPlaceCategory() != null && prioPlacesCategories.getPlaceCategory() != null && prioPlacesCategories2.getPlaceCategory().getId().equals(prioPlacesCategories.getPlaceCategory().getId())) {
                    contains = true;
                }
            }

            if (!contains) {
                addPrioritizedPlace = true;
            }
        } else {
            addPrioritizedPlace = true;
        }

        if (addPrioritizedPlace) {
            prioPlacesCategoriesList.add(prioPlacesCategories);
        }
    }

    /**
     * Reports whether any pick shares the entry's place id or category id, stopping at the first
     * match; an empty list gives false. The load tasks use it to restore selection marks when rows
     * are built.
     */
    public boolean checkPrioritizedPlacesCategorieIsSelected(PrioPlacesCategories prioPlacesCategories, PrioPlacesCategoriesList prioPlacesCategoriesList) {

        if (prioPlacesCategoriesList.size() > 0) {
            for (PrioPlacesCategories prioPlacesCategories2 : prioPlacesCategoriesList) {
                if (prioPlacesCategories2.getPlace() != null && prioPlacesCategories.getPlace() != null && prioPlacesCategories2.getPlace().getId() == prioPlacesCategories.getPlace().getId()) {
                    return true;
                }
                if (prioPlacesCategories2.getPlaceCategory() != null && prioPlacesCategories.getPlaceCategory() != null && prioPlacesCategories2.getPlaceCategory().getId().equals(prioPlacesCategories.getPlaceCategory().getId())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Removes the first pick that matches by place id or category id, located through indexOf;
     * with no match or an empty list nothing changes.
     */
    public void removePrioPlacesCategoriesFromList(PrioPlacesCategories prioPlacesCategories, PrioPlacesCategoriesList prioPlacesCategoriesList) {
        boolean removePrioritizedPlace = false;

        if (prioPlacesCategoriesList.size() > 0) {
            int index = 0;
            boolean contains = false;
            for (PrioPlacesCategories prioPlacesCategories2 : prioPlacesCategoriesList) {
                if (prioPlacesCategories2.getPlace() != null && prioPlacesCategories.getPlace() != null && prioPlacesCategories2.getPlace().getId() == prioPlacesCategories.getPlace().getId()) {
                    contains = true;
                    index = prioPlacesCategoriesList.indexOf(prioPlacesCategories2);
                    break;
                }
                if (prioPlacesCategories2.getPlaceCategory() != null && prioPlacesCategories.getPlaceCategory() != null && prioPlacesCategories2.getPlaceCategory().getId().equals(prioPlacesCategories.getPlaceCategory().getId())) {
                    contains = true;
                    index = prioPlacesCategoriesList.indexOf(prioPlacesCategories2);
                    break;
                }
            }

            if (contains) {
                removePrioritizedPlace = true;
            }

            if (removePrioritizedPlace) {
                prioPlacesCategoriesList.remove(index);
            }
        }
    }

    @Override
    public boolean goBack() {
        // With changes, the listener given to UnsavedChangesDialog finishes without calling
        // setResult, so the caller gets RESULT_CANCELED and the picks are not returned; without
        // changes it finishes the same way at once. Returns true in both cases.
        if (mItemsChanged) {
            UnsavedChangesDialog unsavedChangesDialog = new UnsavedChangesDialog(getContext(), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            });
            unsavedChangesDialog.create().show();
        } else {
            finish();
        }
        return true;
    }
}
