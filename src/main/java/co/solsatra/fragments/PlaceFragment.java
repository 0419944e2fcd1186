/*
 * Lists places in a sectioned header list, either around a city passed in as coordinates or around
 * the device's current location. A radius setting is applied in both cases. refresh() runs
 * GetPlacesTask on the shared thread pool, and its result replaces the adapter's places on the UI
 * thread. Pull-to-refresh and a static resume flag both call refresh(). Tapping a place offers to
 * open it in a maps app through a geo URI.
 */
package co.solsatra.fragments;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import co.solsatra.BaseActivity;
import co.solsatra.R;
import co.solsatra.adapter.PlaceHeaderListAdapter;
import co.solsatra.dialog.OpenMatchPlaceInMapsDialog;
import co.solsatra.endpoint.EndpointConnector;
import co.solsatra.endpoint.objects.EndpointError;
import co.solsatra.endpoint.Objects.Place;
import co.solsatra.endpoint.Objects.Places;
import co.solsatra.headerlistview.HeaderListView;
import co.solsatra.headerlistview.SectionAdapter;
import co.solsatra.utils.HeaderViewSwipeRefreshLayout;

public class PlaceFragment extends Fragment {

    private static final String ARG_CITY_LAT = "argCityLat";
    private static final String ARG_CITY_LNG = "argCityLng";

    private static final String TAG = PlaceFragment.class.getSimpleName();
    public static boolean sRefreshOnResume = false;

    /**
     * These stay 0 when no arguments were given. GetPlacesTask uses the city only when both are
     * non-zero, so for example lat 48.8 with lng 0 falls through to the current location.
     */
    double mArgCityLat;
    double mArgCityLng;
    /**
     * Kept per fragment instance, not per view, so only the very first load of an instance shows
     * the spinner from code. Swipe refreshes show their own spinner, and loads from onResume show
     * none.
     */
    boolean mIsLoadingFirstTime = true;

    HeaderViewSwipeRefreshLayout mSwipeRefreshLayout;
    HeaderListView mHeaderListView;
    PlaceHeaderListAdapter placeHeaderListAdapter;


    public PlaceFragment() { }

    public static PlaceFragment newInstance() {
        PlaceFragment fragment = new PlaceFragment();
        return fragment;
    }


    public static PlaceFragment newInstance(double argCityLat, double argCityLng) {
        PlaceFragment fragment = new PlaceFragment();
        Bundle bundle = new Bundle();
        bundle.putDouble(ARG_CITY_LAT, argCityLat);
        bundle.putDouble(ARG_CITY_LNG, argCityLng);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            mArgCityLat = getArguments().getDouble(ARG_CITY_LAT);
            mArgCityLng = getArguments().getDouble(ARG_CITY_LNG);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_place, container, false);

        mHeaderListView = (HeaderListView) view.findViewById(R.id.place_list);
        placeHeaderListAdapter = new PlaceHeaderListAdapter(getContext());
        mHeaderListView.setAdapter(placeHeaderListAdapter);

        // onDestroyView nulls this field, so a recreated view is wired up again. Without that
        // reset the new layout would get no refresh listener.
        if(mSwipeRefreshLayout==null){
            // Must run after mHeaderListView is assigned, because it passes that list's inner
            // ListView to the swipe layout.
            initializeSwipeToRefresh(view);
        }


        placeHeaderListAdapter.setOnRowItemClickListener(new SectionAdapter.OnRowItemClickListener() {
            @Override
            public void onRowItemClick(View view, int section, int row) {
                // Nothing happens on a tap when the row has no place or the maps package is not
                // installed.
                final Place place = (Place) placeHeaderListAdapter.getRowItem(section, row);
                if (place != null) {
                    if (isGoogleMapsInstalled()) {
                        new OpenMatchPlaceInMapsDialog(getContext(), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // For example, lat 1.5, lng 2.5 and name Cafe give geo:1.5,2.5
                                // with a q parameter built from the Uri.encode form of
                                // 1.5,2.5(Cafe), plus z=16. A null name becomes the text "null"
                                // through the string concatenation.
                                double latitude = place.getLatitude();
                                double longitude = place.getLongitude();
                                String label = "" + place.getName();
                                String uriBegin = "geo:" + latitude + "," + longitude;
                                String query = latitude + "," + longitude + "(" + label + ")";
                                String encodedQuery = Uri.encode(query);
                                String uriString = uriBegin + "?q=" + encodedQuery + "&z=16";
                                android.net.Uri uri = android.net.Uri.parse(uriString);
                                android.content.Intent intent = new android.content.Intent(android.content.Intent.ACTION_VIEW, uri);
                                startActivity(intent);
                            }
                        }).create().show();
                    }
                }
            }
        });


        refresh();
        return view;
    }



    /**
     * Only the first call asks the task to show the spinner. Later calls start a new task without
     * cancelling any task still running.
     */
    public void refresh(){
        if(mIsLoadingFirstTime){
            mIsLoadingFirstTime = false;
            new GetPlacesTask(true).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
        else{
            new GetPlacesTask(false).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }


    public boolean isGoogleMapsInstalled() {
        try {
            // getApplicationInfo throws NameNotFoundException when the package is absent, so the
            // catch is what yields false.
            getContext().getPackageManager().getApplicationInfo("com.google.android.apps.maps", 0 );
            return true;
        }
        catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }


    @Override
    public void onResume(){
        super.onResume();

        // The flag is cleared before refresh() so one request causes one reload.
        if(sRefreshOnResume){
            sRefreshOnResume = false;
            refresh();
        }
    }


    @Override
    public void onDestroyView(){
        super.onDestroyView();
        // Clearing the reference makes onCreateView look up the new view's layout, and makes any
        // task finishing after this skip the spinner update.
        mSwipeRefreshLayout = null;
    }


    public static synchronized void setRefreshOnResume(boolean refresh){
        sRefreshOnResume = refresh;
    }


    private void initializeSwipeToRefresh(View view){
        try{
            // Any failure in this setup is swallowed, leaving pull-to-refresh without a listener.
            mSwipeRefreshLayout = (HeaderViewSwipeRefreshLayout)view.findViewById(R.id.place_swiperefresh);
            mSwipeRefreshLayout.setListView(mHeaderListView.getListView());
            mSwipeRefreshLayout.setColorSchemeResources(R.color.color_accent);
            mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    refresh();
                }
            });
        }
        catch (Exception ignore){
        }
    }


    protected void setSwipeRefreshLayoutRefreshing(final SwipeRefreshLayout swipeRefreshLayout, final boolean refreshing){
        if(swipeRefreshLayout!=null){
            swipeRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    swipeRefreshLayout.setRefreshing(refreshing);
                }
            });
        }
    }


    private class GetPlacesTask extends AsyncTask<Void, Void, Object> {
        boolean mShowSwipeRefreshLayout = false;

        public GetPlacesTask(boolean showSwipeRefreshLayout){
            mShowSwipeRefreshLayout = showSwipeRefreshLayout;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if(mShowSwipeRefreshLayout){
                setSwipeRefreshLayoutRefreshing(mSwipeRefreshLayout, true);
            }
        }

        /**
         * Returns null when no city was given and no current location is available, or when the
         * call throws. onPostExecute then only stops the spinner, and the list keeps its previous
         * places.
         */
        protected Object doInBackground(Void... voids) {
            try {
                // Get the places of the selected city
                if(mArgCityLat!=0d && mArgCityLng!=0d) {
                    return new EndpointConnector().getPlaces(
                            BaseActivity.getSessionKey(getContext()),
                            String.valueOf(mArgCityLat),
                            String.valueOf(mArgCityLng),
                            String.valueOf(BaseActivity.getSelectedRadiusInMeters(getContext())));
                }
                // Get places around the current location if no city was passed
                else{
                    Location currentLocation = BaseActivity.getCurrentLocation(getContext());

                    if(currentLocation!=null) {
                        return new EndpointConnector().getPlaces(
                                BaseActivity.getSessionKey(getContext()),
                                String.valueOf(currentLocation.getLatitude()),
                                String.valueOf(currentLocation.getLongitude()),
                                String.valueOf(BaseActivity.getSelectedRadiusInMeters(getContext())));
                    }
                }
            }
            catch (Exception e) {
                Log.d(TAG, "GetPlacesTask error: " + e.getMessage());
            }
            return null;
        }

        protected void onPostExecute(Object result) {
            try {
                // Always posts a stop, which also ends a spinner started by the swipe gesture,
                // even when this task did not start it.
                setSwipeRefreshLayoutRefreshing(mSwipeRefreshLayout, false);

                if (result != null) {
                    // Check result
                    if (result instanceof Places) {
                        // Set result
                        Places places = (Places) result;
                        // On success the previous places are cleared and the new ones are added,
                        // so results replace the list rather than append to it.
                        placeHeaderListAdapter.clearPlaces();
                        placeHeaderListAdapter.addPlaces(places);
                        placeHeaderListAdapter.notifyDataSetChanged();
                    }

                    if (result instanceof EndpointError) {
                        // Display error description
                        EndpointError error = (EndpointError) result;
                        // An EndpointError is only logged, and the list is left unchanged.
                        Log.d(TAG, "GetPlacesTask error: " + error.getMessage());
                    }
                }
            }
            catch (Exception ignore) { }
        }
    }
}
