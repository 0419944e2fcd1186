/*
 * Lets the user pick a home point and a search radius on a map, then checks that point with the
 * server and saves it. The point comes from one of three sources: a stored location read in
 * onCreate, a place chosen in the autocomplete search, or a device fix from LocationManager. Each
 * source writes the shared mLocation and draws a marker and circle through addCircleRadius. The
 * slider changes mSelectedRadius and resizes the circle, moving the camera only on release. Save
 * runs ValidateCityTask, which for an active city starts UpdateCurrentCoordinatesTask, stores the
 * coordinates locally, marks the main screens for refresh and closes with a result.
 */
package co.solsatra.chooseCity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import co.solsatra.BaseActivity;
import co.solsatra.R;
import co.solsatra.application.MainApplication;
import co.solsatra.dialog.ChooseCityInfoDialog;
import co.solsatra.dialog.CityValidationErrorDialog;
import co.solsatra.dialog.CityValidationSuccessfullyDialog;
import co.solsatra.dialog.ErrorDialog;
import co.solsatra.dialog.RegisterSuccessfullyDialog;
import co.solsatra.endpoint.EndpointConnector;
import co.solsatra.endpoint.Objects.City;
import co.solsatra.endpoint.objects.EndpointError;
import co.solsatra.fragments.FeedFragment;
import co.solsatra.fragments.PlaceFragment;
import co.solsatra.fragments.UserFeedFragment;
import co.solsatra.fragments.main.discover.DiscoverUsersFragment;
import co.solsatra.fragments.main.mymatching.MyMatchingFragment;
import co.solsatra.fragments.main.nearby.NearbyMatchingsFragment;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.AutocompleteSupportFragment;
import com.google.android.libraries.places.widget.listener.PlaceSelectionListener;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;
import com.google.android.material.slider.Slider;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.Arrays;

/**
 * Markers and circles can only be drawn after onMapReady has set mGoogleMap, so calls made before
 * that skip drawing but may still update mSelectedRadius and mLocation.
 */
public class ChooseCityMapsActivity extends BaseActivity implements OnMapReadyCallback {

    // Log tag
    private static final String TAG = ChooseCityMapsActivity.class.getSimpleName();

    /**
     * Shared by the coarse and fine location requests; onRequestPermissionsResult matches only
     * this code before calling getLocation again.
     */
    private static final int MY_PERMISSIONS_REQUEST_ACCESS_LOCATION_CODE = 100;
    private static final int AUTOCOMPLETE_REQUEST_CODE = 49385;
    public static final int SETTINGS_REQUEST_CODE = 17753;

    /**
     * Created again on every getLocation call and kept in a field so that the listener can
     * unregister itself after its first accepted fix.
     */
    LocationListener mLocationListener;

    LocationManager mLocationManager;

    /**
     * Stays null until onMapReady runs, so the drawing helpers check it first.
     */
    GoogleMap mGoogleMap;

    /**
     * Holds the last device fix that passed the accuracy filter in getLocation.
     */
    Location mLastLocation;
    /**
     * The point that save validates, written by every source (stored value, place pick, device
     * fix); it may be null, and a latitude or longitude of exactly 0.0 counts as unset.
     */
    Location mLocation;

    /**
     * Radius in kilometres; it is multiplied by 1000 wherever metres are needed (circle size,
     * server request), so 100 becomes 100000.
     */
    int mSelectedRadius;
    public static final int MIN_RADIUS = 10;
    public static final int MAX_RADIUS = 120;
    /**
     * Applied when a place is picked, when no usable stored location exists, and when updateMap
     * finds the radius still zero.
     */
    public static final int DEFAULT_RADIUS = 100;

    /**
     * Returned by getGoogleMapsZoomValue only for radii above 120 km.
     */
    float mDefaultGoogleMapsZoomValue = 10.5f;

    Slider mSelectRadiusSlider;
    TextView mSelectedRadiusTextView;

    AutocompleteSupportFragment mAutocompleteFragment;

    SupportMapFragment mExtendedShowMatchGoogleMaps;

    Circle mCircleRadius;

    public static final String SHARED_PREFERENCES_KEY_RESET_RADIUS = "choose_city_maps_reset_radius";

    public static final String EXTRA_NO_BACK_BUTTON = "noBackButton";
    boolean mNoBackButton;

    public static final String EXTRA_FROM_EMAIL_REGISTER = "fromEmailRegister";
    public static final String EXTRA_FROM_FACEBOOK_LOGIN = "fromFacebookLogin";
    public static final String EXTRA_FROM_EMAIL_LOGIN = "fromEmailLogin";

    /**
     * These flags pick the save button title and choose which success dialog and result code end
     * the screen.
     */
    boolean mFromEmailRegister;
    boolean mFromFacebookLogin;
    boolean mFromEmailLogin;

    /**
     * Override for the default behavior of the back button.
     */
    @Override
    public boolean goBack() {
        // finishAffinity closes this activity and every activity below it in the same task;
        // super.goBack still runs afterwards in every case.
        if (mFromEmailLogin || mNoBackButton) {
            // If this is shown in an intent, end the whole intent flow
            finishAffinity();
        } // else finish the activity

        return super.goBack();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_city_maps);

        // set intent values
        mNoBackButton = getIntent().getBooleanExtra(EXTRA_NO_BACK_BUTTON, false);
        // Missing extras default to false, so a plain launch acts as the normal settings flow.
        mFromEmailRegister = getIntent().getBooleanExtra(EXTRA_FROM_EMAIL_REGISTER, false);
        mFromFacebookLogin = getIntent().getBooleanExtra(EXTRA_FROM_FACEBOOK_LOGIN, false);
        mFromEmailLogin = getIntent().getBooleanExtra(EXTRA_FROM_EMAIL_LOGIN, false);

        // The up arrow is hidden when EXTRA_NO_BACK_BUTTON is set, which matches the goBack
        // override that closes the whole task in that case.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(!mNoBackButton);
            getSupportActionBar().setTitle(getResources().getString(R.string.own_city_title));
        }

        mLocationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

        // check if places is initialized. If not, initialize it
        if (!Places.isInitialized()) {
            // Places must be initialized before the autocomplete fragment is used; the guard keeps
            // it from being set up twice when the screen is opened again.
            Places.initialize(getApplicationContext(), getResources().getString(R.string.google_places_api_key));
        }

        // Create a new Places client instance
        Places.createClient(this);

        // May return null; onMapReady chooses its branch based on whether this stored point and
        // the radius are usable.
        mLocation = getCurrentLocation(getContext());

        // load the saved radius
        mSelectedRadius = BaseActivity.getSelectedRadius(getContext());

        // find layout elements
        mSelectRadiusSlider = findViewById(R.id.select_radius_seekBar);
        // Both the slider and the fragments below come from activity_choose_city_maps, so these
        // ids must exist in that layout.
        mSelectedRadiusTextView = findViewById(R.id.selected_radius);

        // The fragment casts fail with an exception if the layout ids point to other fragment
        // types.
        mAutocompleteFragment = (AutocompleteSupportFragment)getSupportFragmentManager().findFragmentById(R.id.choose_city_maps_autocomplete_fragment);
        mExtendedShowMatchGoogleMaps = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);

        // set initial values for the views
        mSelectedRadiusTextView.setText(stringFormatter(getResources().getString(R.string.own_city_selected_radius), (mSelectedRadius)));

        // Specify the types of place data to return.
        mAutocompleteFragment.setPlaceFields(Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.LAT_LNG));
        // Only ID, NAME and LAT_LNG are requested; onPlaceSelected reads only the coordinates.
        mAutocompleteFragment.setHint(getString(R.string.own_city_search_placeholder));
        // Full-screen mode opens the search in its own screen; the result comes back through the
        // listener set below.
        mAutocompleteFragment.setActivityMode(AutocompleteActivityMode.FULLSCREEN);

        // Set up a PlaceSelectionListener to handle the response.
        mAutocompleteFragment.setOnPlaceSelectedListener(new PlaceSelectionListener() {
            @Override
            public void onPlaceSelected(Place place) {
                // A place with no coordinates is ignored, so the map, radius and mLocation stay
                // unchanged.
                if (place.getLatLng() != null) {
                    if (mGoogleMap != null) {
                        // clear removes the old marker and circle, so the circle added below
                        // replaces the old one instead of stacking on it, and mCircleRadius then
                        // points to the new one.
                        mGoogleMap.clear();
                        mGoogleMap.addMarker(new MarkerOptions().position(place.getLatLng()));
                    }
                    // Picking a place always resets the radius to 100 km, whatever the slider
                    // showed before.
                    mSelectedRadius = DEFAULT_RADIUS;
                    mSelectedRadiusTextView.setText(stringFormatter(getResources().getString(R.string.own_city_selected_radius), (mSelectedRadius)));
                    // setValue also fires the slider change listener, which writes the same radius
                    // again and resizes the circle without moving the camera.
                    mSelectRadiusSlider.setValue(mSelectedRadius);
                    // Draws the circle around the chosen place and animates the camera to the zoom
                    // for 100 km (7.4).
                    addCircleRadius(mSelectedRadius, place.getLatLng().latitude, place.getLatLng().longitude);

                    // mLocation is created when it does not exist yet, so the pick can be saved.
                    if (mLocation == null) {
                        mLocation = new Location("");
                    }
                    mLocation.setLatitude(place.getLatLng().latitude);
                    mLocation.setLongitude(place.getLatLng().longitude);
                }
            }

            // Search errors are not shown; the screen keeps its current point.
            @Override
            public void onError(Status status) {
            }
        });

        // start loading the google maps view
        mExtendedShowMatchGoogleMaps.getMapAsync(this);

        // Runs for every value change, including programmatic setValue calls, and resizes without
        // moving the camera so that dragging stays smooth.
        mSelectRadiusSlider.addOnChangeListener((com.google.android.material.slider.Slider slider, float value, boolean fromUser) -> {
            // The slider reports a float; the cast truncates it to whole kilometres, so 57.9
            // becomes 57.
            mSelectedRadius = (int) value;
            mSelectedRadiusTextView.setText(stringFormatter(getResources().getString(R.string.own_city_selected_radius), (mSelectedRadius)));
            updateCircleRadius(mSelectedRadius, false);
        });

        mSelectRadiusSlider.addOnSliderTouchListener(new com.google.android.material.slider.Slider.OnSliderTouchListener() {
            @Override
            public void onStartTrackingTouch(@NonNull com.google.android.material.slider.Slider slider) {

            }

            @Override
            public void onStopTrackingTouch(@NonNull com.google.android.material.slider.Slider slider) {
                // The camera is moved once when the finger lifts, using the zoom step for the
                // final radius.
                updateCircleRadius(mSelectedRadius, true);
            }
        });
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // during login or registration the save action continues the flow

        if (mFromEmailLogin || mFromEmailRegister || mFromFacebookLogin) {
            // During login or registration the same save action continues the flow, so it is
            // labelled Next.
            menu.findItem(R.id.action_save).setTitle(R.string.general_next);
        } else {
            menu.findItem(R.id.action_save).setTitle(R.string.general_save);
        }

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_choose_city_maps, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Saving never writes anything directly; it only starts validation, and the task decides
        // what is stored.
        if (item.getItemId() == R.id.action_save) {
            // check if a city is validated successfully before saving
            if (mLocation != null && mLocation.getLatitude() != 0.0 && mLocation.getLongitude() != 0.0 && mSelectedRadius > 0) {
                // The coordinates are passed as varargs in order latitude, longitude, which
                // doInBackground reads as params[0] and params[1].
                new ValidateCityTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, mLocation.getLatitude(), mLocation.getLongitude());
            } else {
                new ChooseCityInfoDialog(getContext()).create().show();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Converts kilometres to metres for the circle (e.g. 25 becomes 25000) with a 1 dp outline,
     * then calls updateCircleRadius with animate set to true so the camera fits the new circle. If
     * the map is not ready, no circle is created and the update acts on any earlier circle.
     */
    public void addCircleRadius(int radius, double lat, double lng) {
        if (mGoogleMap != null) {
            mCircleRadius = mGoogleMap.addCircle(new CircleOptions()
                    .center(new LatLng(lat, lng))
                    .radius(radius * 1000)
                    .strokeWidth(convertDpToPixel(1f, getContext()))
                    .strokeColor(ContextCompat.getColor(getContext(), R.color.color_circle_stroke))
                    .fillColor(ContextCompat.getColor(getContext(), R.color.color_circle_fill)));
        }
        updateCircleRadius(radius, true);
    }

    /**
     * Update the circle border
     * @param radius in km
     */
    public void updateCircleRadius(int radius, boolean animate) {
        // Before any circle exists this does nothing, including no camera move.
        if (mCircleRadius != null) {
            mCircleRadius.setRadius(radius * 1000);

            // only animate for slider release
            if (mGoogleMap != null && animate) {
                // Centres on the circle and zooms by the step table, so the whole radius stays in
                // view.
                mGoogleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(mCircleRadius.getCenter(), getGoogleMapsZoomValue(radius)));
            }
        }
    }

    /**
     * Get the value for Google maps camera zoom depending on the selected radius
     * @param selectedRadius in KM
     * @return float value for camera zoom
     */
    private float getGoogleMapsZoomValue(int selectedRadius) {
        // Stepped lookup in which each band covers radii up to its bound; for example, 35 km falls
        // in the "<= 40" band and gives 8.6, 100 km gives 7.4 and 120 km gives 7.1.
        if (selectedRadius <= 5) {
            return 11.5f;
        } else if (selectedRadius <= 10) {
            return 10.7f;
        } else if (selectedRadius <= 20) {
            return 9.6f;
        } else if (selectedRadius <= 30) {
            return 9.0f;
        } else if (selectedRadius <= 40) {
            return 8.6f;
        } else if (selectedRadius <= 50) {
            return 8.3f;
        } else if (selectedRadius <= 60) {
            return 8.1f;
        } else if (selectedRadius <= 70) {
            return 7.9f;
        } else if (selectedRadius <= 80) {
            return 7.8f;
        } else if (selectedRadius <= 90) {
            return 7.6f;
        } else if (selectedRadius <= 100) {
            return 7.4f;
        } else if (selectedRadius <= 110) {
            return 7.2f;
        } else if (selectedRadius <= 120) {
            return 7.1f;
        } else {
            return mDefaultGoogleMapsZoomValue;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.d(TAG, "onRequestPermissionsResult: " + requestCode);

        // Only the location request code is handled; a denied or cancelled request leaves the map
        // on its current view.
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_ACCESS_LOCATION_CODE: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    // get the last location of the user
                    getLocation();

                }
            }
        }
    }

    /**
     * Pass the result on and finish
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // When this request and result code pair arrives, the same result code 5464 is passed back
        // to the caller with an empty intent and the screen closes.
        if (requestCode == 7384 && resultCode == 5464) {
            Intent intent = new Intent();
            setResult(5464, intent);
            finish();
        }
    }

    /**
     * Check if location is enabled
     */
    public boolean checkIfGpsEnabled() {
        // Reports only the network provider's state; onMapReady uses this to decide whether to ask
        // for a location at all.
        LocationManager locationManager = (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);
        return locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    /**
     * Get a initial current location
     */
    public void getLocation() {
        // If coarse location permission is missing, this only requests it, and the permission
        // callback calls getLocation again. Otherwise it registers the listener with the network
        // and GPS providers that exist and are enabled, each at 500 ms and 1 m. Both providers
        // share one listener, so the first good fix from either one wins.
        Log.d(TAG, "getLocation with LocationManager");

        mLocationListener = new LocationListener() {
            public void onLocationChanged(Location location) {
                Log.d(TAG, "onLocationChanged");
                // Called when a new location is found by the network location provider.
                // Ignore locations with an accuracy worse than 5000 m.
                if (location != null && location.getAccuracy() < 5000) {
                    mLastLocation = location;

                    // Draws the marker and circle and writes the fix into mLocation, so save can
                    // use it.
                    updateMap(mLastLocation.getLatitude(), mLastLocation.getLongitude());

                    // Removal runs only when the permission is still granted; otherwise the
                    // listener stays registered and later fixes keep redrawing the map.
                    if (ContextCompat.checkSelfPermission(getContext(), android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                        // Remove the listener you previously added
                        mLocationManager.removeUpdates(mLocationListener);
                    }
                }
            }

            // The status and provider callbacks only log and do not change any state.
            public void onStatusChanged(String provider, int status, Bundle extras) {
                Log.d(TAG, "onStatusChanged");
            }

            public void onProviderEnabled(String provider) {
                Log.d(TAG, "onProviderEnabled");
            }

            public void onProviderDisabled(String provider) {
                Log.d(TAG, "onProviderDisabled");
            }
        };

        // check for permission
        if (ContextCompat.checkSelfPermission(getContext(), android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // ask for permission
            ActivityCompat.requestPermissions(ChooseCityMapsActivity.this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, MY_PERMISSIONS_REQUEST_ACCESS_LOCATION_CODE);
        } else {
            // check if the network provider is enabled. If yes request location updates
            if ((mLocationManager.getAllProviders().contains(LocationManager.NETWORK_PROVIDER) && mLocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER))) {
                // Register the listener with the Location Manager to receive location updates
                mLocationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 500, 1, mLocationListener);
            }
            // check if gps is enabled
            if ((mLocationManager.getAllProviders().contains(LocationManager.GPS_PROVIDER) && mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER))) {
                // Register the listener with the Location Manager to receive location updates
                mLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 500, 1, mLocationListener);
            }
        }
    }

    /**
     * Show the given position with the radius circle on the map and store it
     */
    public void updateMap(double latitude, double longitude) {
        // If the map is not ready yet, the call to clear throws; the exception is recorded and
        // nothing is drawn or stored, including mLocation.
        try {
            mGoogleMap.clear();
            mGoogleMap.addMarker(new MarkerOptions().position(new LatLng(latitude, longitude)));
            // verify that the values are set
            if (mSelectedRadius == 0) {
                mSelectedRadius = DEFAULT_RADIUS;
                mSelectedRadiusTextView.setText(stringFormatter(getResources().getString(R.string.own_city_selected_radius), (mSelectedRadius)));
                mSelectRadiusSlider.setValue(mSelectedRadius);
            }

            // Adding the circle also animates the camera to the zoom for the current radius.
            addCircleRadius(mSelectedRadius, latitude, longitude);

            // mLocation may be null here, so it is created before the position is stored.
            if (mLocation == null) {
                // The empty provider name only creates a Location object to hold coordinates.
                mLocation = new Location("");
            }
            mLocation.setLatitude(latitude);
            mLocation.setLongitude(longitude);

        } catch (Exception e) {
            // Any failure while drawing is only reported to Crashlytics; the screen stays as it
            // was.
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        Log.d(TAG, "map ready");
        // From here on the drawing helpers can work, since they all check this field.
        mGoogleMap = googleMap;
        // Gestures are turned off, so the map moves only by code: search, device fix or slider
        // release.
        mGoogleMap.getUiSettings().setAllGesturesEnabled(false);
        mGoogleMap.getUiSettings().setMapToolbarEnabled(false);

        // customize padding, to be compatible with the search bar (design element)
        int map_padding_top = convertDpToPixel(64, this);
        // The 64 dp top padding keeps the marker and camera centre clear of the search bar drawn
        // over the map.
        mGoogleMap.setPadding(0, map_padding_top, 0, 0);

        // Three cases follow: a stored point with nonzero coordinates and radius is drawn at once;
        // a stored point with a zero coordinate or zero radius, and a missing point, both fall
        // back to the default radius and a default map area, then try to get a device location.
        if (mLocation != null) {
            if (mLocation.getLatitude() != 0 && mLocation.getLongitude() != 0 && mSelectedRadius != 0) {
                mGoogleMap.clear();
                mGoogleMap.addMarker(new MarkerOptions().position(new LatLng(mLocation.getLatitude(), mLocation.getLongitude())));
                mSelectedRadiusTextView.setText(stringFormatter(getResources().getString(R.string.own_city_selected_radius), (mSelectedRadius)));
                mSelectRadiusSlider.setValue(mSelectedRadius);
                addCircleRadius(mSelectedRadius, mLocation.getLatitude(), mLocation.getLongitude());
                // Puts the camera on the stored point at the zoom for its radius right away, with
                // the same target and zoom that addCircleRadius animates toward.
                mGoogleMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder().target(new LatLng(mLocation.getLatitude(), mLocation.getLongitude())).zoom(getGoogleMapsZoomValue(mSelectedRadius)).build()));
            } else {
                // The map was just assigned above, so this check always passes here.
                if (mGoogleMap != null) {
                    mSelectedRadius = DEFAULT_RADIUS;
                    mSelectedRadiusTextView.setText(stringFormatter(getResources().getString(R.string.own_city_selected_radius), (mSelectedRadius)));
                    mSelectRadiusSlider.setValue(mSelectedRadius);
                    // no saved location, show the default map area
                    mGoogleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(50.419396, 10.24886), 5.5f));
                }
                // check if permissions is granted
                if (checkIfGpsEnabled()) {
                    // Fine location is requested here, and the answer comes back through
                    // onRequestPermissionsResult under the shared code; getLocation itself only
                    // checks coarse permission.
                    if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(ChooseCityMapsActivity.this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, MY_PERMISSIONS_REQUEST_ACCESS_LOCATION_CODE);
                    } else {
                        getLocation();
                    }
                }
            }
        } else {
            // Same fallback as for a stored point with zero values: default radius, default area,
            // then a location request if the network provider is on.
            if (mGoogleMap != null) {
                mSelectedRadius = DEFAULT_RADIUS;
                mSelectedRadiusTextView.setText(stringFormatter(getResources().getString(R.string.own_city_selected_radius), (mSelectedRadius)));
                mSelectRadiusSlider.setValue(mSelectedRadius);
                // no saved location, show the default map area
                mGoogleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(50.419396, 10.24886), 5.5f));
            }
            // check if permissions is granted
            if (checkIfGpsEnabled()) {
                if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, MY_PERMISSIONS_REQUEST_ACCESS_LOCATION_CODE);
                } else {
                    getLocation();
                }
            }
        }

        // consume marker clicks
        GoogleMap.OnMarkerClickListener mOnMarkerClickListener = marker -> true;
        // Returning true consumes the click, so the map's default marker behaviour does not run.
        mGoogleMap.setOnMarkerClickListener(mOnMarkerClickListener);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }

    /**
     * Async task class to validate the selected city. Check if there are partners available.
     */
    private class ValidateCityTask extends AsyncTask<Double, Void, Object> {

        /**
         * Opened in onPreExecute and dismissed first thing in onPostExecute, so it closes on every
         * outcome.
         */
        ProgressDialog mDialog;

        @Override
        protected void onPreExecute() {
            // start loading
            mDialog = new ProgressDialog(getContext());
            mDialog.setTitle(getString(R.string.own_city_validate_city_progress_dialog_text));
            mDialog.setMessage("");
            // Only touches outside are blocked; the dialog is not set to block the back key.
            mDialog.setCanceledOnTouchOutside(false);
            mDialog.show();
        }

        @Override
        protected Object doInBackground(Double... params) {
            try {
                Log.d(TAG, "ValidateCityTask doInBackground");
                double latitude = params[0];
                double longitude = params[1];

                // Do the request
                return new EndpointConnector().validateCity(
                        getSessionKey(getContext()), String.valueOf(latitude), String.valueOf(longitude));

            } catch (Exception e) {
                Log.d(TAG, "ValidateCityTask error: " + e.getMessage());
                FirebaseCrashlytics.getInstance().recordException(e);

            }
            return null;
        }



        @Override
        protected void onPostExecute(Object result) {
            try {
            // The whole result handling is wrapped so that an exception in any dialog or tracking
            // call is only recorded and does not crash the screen.
            mDialog.dismiss();
            if (result != null) {
                if (result instanceof City) {
                    City vCity = (City) result;

                    // Only an active city is saved; an inactive one leads to the error dialog
                    // offering to contact support.
                    if (vCity.isActive()) {
                        // remove saved dummy matchings to reload new location city
                        saveCityId(-1L);
                        // Uses the coordinates returned by the server, not the picked point, with
                        // the radius in metres (100 km sends 100000); the result of this task is
                        // not read.
                        new UpdateCurrentCoordinatesTask(vCity.getLatitude(), vCity.getLongitude(), mSelectedRadius * 1000).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

                        // save current lat lng and radius to prevent another refresh when set new city
                        saveCurrentLatLng(vCity.getLatitude(), vCity.getLongitude(), mSelectedRadius);

                        /**
                         * trigger refresh onResume when navigate to one of the main fragments to have the
                         * new location loaded
                         */
                        FeedFragment.setRefreshOnResume(true);
                        // These static flags make each main screen reload its data the next time
                        // it resumes.
                        PlaceFragment.setRefreshOnResume(true);
                        UserFeedFragment.setRefreshOnResume(true);
                        MyMatchingFragment.setRefreshOnResume(true);
                        NearbyMatchingsFragment.setRefreshOnResume(true);
                        DiscoverUsersFragment.setRefreshOnResume(true);

                        // The event carries the validated city's name under the key "city".
                        Bundle params = new Bundle();
                        params.putString("city", vCity.getName());
                        getAppTracking().logEvent("choose_city", params);
                        getAppTracking().logFacebookEvent("fb_mobile_tutorial_completion");

                        // log the tracking event for the first choose city
                        SharedPreferences prefs = getSharedPreferences("solsatraSettings", Context.MODE_PRIVATE);
                        // The registration event is sent only when the saved settings mark
                        // registration as finished and the user's picture is not a placeholder.
                        if (prefs.getBoolean("user_registration_finished", false)) {
                            // is registration finished
                            boolean acceptableImageType = false;
                            /**
                             * check for image type. Don't allow drawable
                             */
                            if (!MainApplication.getUser_2().getPicture().isPlaceholder()) {
                                acceptableImageType = true;
                            }

                            if (acceptableImageType) {
                                getAppTracking().logEvent("finished_registration");
                            }
                        }

                        // Login and registration flows end with RegisterSuccessfullyDialog and
                        // result code 5464; the normal flow ends with the city dialog and
                        // RESULT_OK.
                        if (mFromEmailRegister || mFromFacebookLogin) {
                            new RegisterSuccessfullyDialog(getContext(), (dialog, which) -> {
                                // User clicked OK button
                                Intent intent = new Intent();
                                setResult(5464, intent);
                                finish();
                            }).create().show();
                        } else {
                            new CityValidationSuccessfullyDialog(getContext(), vCity.getName(),
                                    (dialog, which) -> {
                                        // User clicked OK button
                                        Intent intent = new Intent();
                                        setResult(RESULT_OK, intent);
                                        finish();
                                    }
                            ).create().show();
                        }
                    } else {
                        // Confirming this dialog opens an email to support prefilled with the
                        // suggestion text; the screen stays open.
                        new CityValidationErrorDialog(getContext(),
                                (dialog, which) -> {
                                    // User clicked OK button
                                    MainApplication.sendEmailToSupport(getContext(), getResources().getString(R.string.choose_city_no_partners_alert_suggest));
                                }
                        ).create().show();

                    }
                }
                // Checked separately from the City branch; a result of any other type shows no
                // dialog.
                if (result instanceof EndpointError) {
                    EndpointError error_msg = (EndpointError) result;
                    Log.d(TAG, "ValidateCityTask error: " + error_msg.getMessage());
                    new ErrorDialog(getContext()).create().show();
                }
            } else {
                // Reached when doInBackground caught an exception or the request returned nothing.
                Log.d(TAG, "Result is null");
                new ErrorDialog(getContext()).create().show();
            }
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
    }
    /**
     * Async task to send the current coordinates and radius to the server.
     */
    private class UpdateCurrentCoordinatesTask extends AsyncTask<Void, Void, Object> {
        /**
         * Coordinates and radius are fixed at construction; the radius here is already in metres.
         */
        double latitude;
        double longitude;
        int radius;

        public UpdateCurrentCoordinatesTask(double latitude, double longitude, int radius) {
            super();
            this.latitude = latitude;
            this.longitude = longitude;
            this.radius = radius;
        }

        @Override
        protected Object doInBackground(Void... params) {
            try {
                // When a coordinate is exactly 0, the request is skipped and the task returns
                // null.
                if (latitude != 0 && longitude != 0) {
                    // Do the request
                    return new EndpointConnector().updateCurrentLatLng(
                            getSessionKey(getContext()), latitude, longitude, radius);
                }
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
            // The returned value is not used, since the task does not override onPostExecute.
            return null;
        }

    }
}
