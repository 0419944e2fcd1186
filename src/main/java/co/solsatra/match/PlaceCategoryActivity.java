/*
 * Shows the gastronomy place categories near the device's current location and lets the user build
 * a chosen list of at most three, which is handed back to the caller as JSON when the screen
 * closes. onCreate parses any preselection passed in, wires the row click handler and starts
 * PlaceCategoryGastroTask. The task's onPostExecute marks preselected categories, copies them into
 * mSelectedPlaceCategoryList and fills the adapter with the categories that have places. Clicks
 * then add or remove entries in that same list, and goBack serializes it as the result. A category
 * counts as chosen when its selected flag is false, and every unchosen row carries true.
 */
package co.solsatra.match;

import android.content.Intent;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import co.solsatra.BaseActivity;
import co.solsatra.R;
import co.solsatra.adapter.PlaceCategoryHeaderListAdapter;
import co.solsatra.dialog.NoMorePlaceCategoryChoosableDialog;
import co.solsatra.endpoint.EndpointConnector;
import co.solsatra.endpoint.objects.EndpointError;
import co.solsatra.endpoint.Objects.PlaceCategories;
import co.solsatra.endpoint.Objects.PlaceCategory;
import co.solsatra.headerlistview.HeaderListView;
import co.solsatra.headerlistview.SectionAdapter;

import com.google.gson.Gson;

import java.util.ArrayList;

public class PlaceCategoryActivity extends BaseActivity {

    public static final String EXTRA_PLACE_CATEGORIES = "place_categories";

    HeaderListView mPlaceCategoryList;
    PlaceCategoryHeaderListAdapter mPlaceCategoryAdapter;
    /**
     * mSelectedPlaceCategoryList is what goBack returns; mPutExtraSelectedPlaceCategoryList holds
     * only the caller's preselection and is read once, when the categories arrive.
     */
    PlaceCategories mSelectedPlaceCategoryList, mPutExtraSelectedPlaceCategoryList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_place_category);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(getResources().getString(R.string.deselectcategory_view_title));
        }

        // A missing or unparsable extra leaves mPutExtraSelectedPlaceCategoryList null, which
        // onPostExecute treats as no preselection; parse errors are swallowed.
        if (getIntent().getStringExtra(EXTRA_PLACE_CATEGORIES) != null) {
            try {
                Gson gson = new Gson();
                mPutExtraSelectedPlaceCategoryList = gson.fromJson(getIntent().getStringExtra(EXTRA_PLACE_CATEGORIES), PlaceCategories.class);
            } catch (Exception e) {
            }
        }

        // Starts empty and is filled only after the category request returns, so leaving before
        // then hands back an empty JSON list.
        mSelectedPlaceCategoryList = new PlaceCategories();
        mPlaceCategoryList = (HeaderListView) findViewById(R.id.place_category_list);
        mPlaceCategoryAdapter = new PlaceCategoryHeaderListAdapter(getContext());
        mPlaceCategoryList.setAdapter(mPlaceCategoryAdapter);
        mPlaceCategoryAdapter.setOnRowItemClickListener(new SectionAdapter.OnRowItemClickListener() {
            @Override
            public void onRowItemClick(View view, int section, int row) {

                PlaceCategory placeCategory = (PlaceCategory) mPlaceCategoryAdapter.getRowItem(section, row);
                if (placeCategory != null) {
                    // A true flag means the row is not chosen yet, so this branch chooses it: the
                    // flag flips to false and the category joins the list, unless three are
                    // already chosen, in which case a dialog is shown and nothing changes.
                    if (placeCategory.isSelected()) {
                        // Categories without places cannot be chosen.
                        if (placeCategory.getNumberOfPlaces() > 0) {
                            if (mSelectedPlaceCategoryList.size() == 3) {
                                NoMorePlaceCategoryChoosableDialog dialog = new NoMorePlaceCategoryChoosableDialog(getContext());
                                dialog.create().show();
                            } else {
                                placeCategory.setSelected(false);
                                addUserToList(mSelectedPlaceCategoryList, placeCategory);
                            }
                        }
                    } else {
                        // Unchoosing resets the flag to true and drops the entry with the same id
                        // from the list.
                        placeCategory.setSelected(true);
                        removeUserFromList(mSelectedPlaceCategoryList, placeCategory.getId());
                    }
                }
                // Redraws after every click, including ones that changed nothing.
                mPlaceCategoryAdapter.notifyDataSetChanged();
            }
        });
        // Runs on the shared thread pool rather than AsyncTask's default serial executor, so it
        // does not queue behind other tasks.
        new PlaceCategoryGastroTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Removes the first entry whose id equals userId; an empty list or no match leaves the list
     * unchanged.
     */
    public void removeUserFromList(ArrayList<PlaceCategory> list, String userId) {
        if (list.size() > 0) {
            int index = 0;
            boolean contains = false;
            for (PlaceCategory placeCategory : list) {
                if (placeCategory.getId().equals(userId)) {
                    contains = true;
                    index = list.indexOf(placeCategory);
                    break;
                }
            }
            if (contains) {
                list.remove(index);
            }
        }
    }

    /**
     * Appends placeCategory unless an entry with the same id is already present, so repeated adds
     * of one category keep a single entry; an empty list always takes the item.
     */
    public void addUserToList(ArrayList<PlaceCategory> list, PlaceCategory placeCategory) {
        if (list.size() > 0) {
            boolean contains = false;
            for (PlaceCategory pl : list) {
                if (pl.getId().equals(placeCategory.getId())) {
                    contains = true;
                    break;
                }
            }
            if (!contains) {
                list.add(placeCategory);
            }
        } else {
            list.add(placeCategory);
        }
    }

    /**
     * Always reports RESULT_OK with the current list as JSON, whether or not anything changed, and
     * returns true after finishing the activity.
     */
    @Override
    public boolean goBack() {
        Intent intent = new Intent();
        Gson gson = new Gson();
        intent.putExtra(EXTRA_PLACE_CATEGORIES, gson.toJson(mSelectedPlaceCategoryList));
        setResult(RESULT_OK, intent);
        finish();
        return true;
    }

    private class PlaceCategoryGastroTask extends AsyncTask<Void, Void, Object> {
        @Override
        protected Object doInBackground(Void... params) {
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

                        // Every category starts unchosen (true) before the preselection is
                        // applied.
                        for (PlaceCategory placeCategory : placeCategories) {
                            placeCategory.setSelected(true);
                        }

                        // Each fetched category whose id appears in the caller's preselection is
                        // marked chosen and added to mSelectedPlaceCategoryList; addUserToList
                        // keeps it from being added twice, and the three-item limit is checked
                        // only in the click handler.
                        if (mPutExtraSelectedPlaceCategoryList != null && mPutExtraSelectedPlaceCategoryList.size() > 0) {
                            for (PlaceCategory selectedPlaces : placeCategories) {
                                for (PlaceCategory selPlaceCategory : mPutExtraSelectedPlaceCategoryList) {
                                    if (selectedPlaces.getId().equals(selPlaceCategory.getId())) {
                                        selectedPlaces.setSelected(false);
                                        addUserToList(mSelectedPlaceCategoryList, selectedPlaces);
                                    }
                                }
                            }
                        }

                        // Only categories with at least one place get a row; a preselected
                        // category with zero places stays in the returned list but is not shown.
                        for (PlaceCategory placeCategory : placeCategories) {
                            if (placeCategory.getNumberOfPlaces() > 0) {
                                list.add(placeCategory);
                            }
                        }
                        // Replaces the adapter's rows instead of appending to them.
                        mPlaceCategoryAdapter.clearPlaceCategories();
                        mPlaceCategoryAdapter.addPlaceCategories(list);
                        mPlaceCategoryAdapter.notifyDataSetChanged();
                    }

                    // Endpoint errors are only logged and the list stays empty; any exception in
                    // this method is swallowed.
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
}
