/*
 * Lets the user choose the place the app's feeds are based on: an active city from the server
 * list, the device's current position, or a custom spot picked on a map screen by premium users.
 * On create it builds the sectioned list and starts GetcitiesTask, and each resume reloads the
 * user through GetMeTask. Choosing the current position runs a chain: GPS check, fine-location
 * permission, Google API client connection, last known fix or a LocationManager fallback, then
 * ValidateCityTask, which asks the server whether that position lies in an active city. Both a
 * list pick and a successful validation store the choice through inherited save helpers, flag six
 * fragments to refresh on resume, and end with a dialog.
 */
package co.solsatra.chooseCity;

import android.Manifest;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import co.solsatra.BaseActivity;
import co.solsatra.R;
import co.solsatra.adapter.CityHeaderListAdapter;
import co.solsatra.application.MainApplication;
import co.solsatra.dialog.ChangeCurrentCityDialog;
import co.solsatra.dialog.CityValidationErrorDialog;
import co.solsatra.dialog.CityValidationSuccessfullyDialog;
import co.solsatra.dialog.ErrorDialog;
import co.solsatra.dialog.GetCurrentLocationErrorDialog;
import co.solsatra.dialog.GpsDisabledDialog;
import co.solsatra.dialog.GpsPermissionPermanentDeniedDialog;
import co.solsatra.endpoint.EndpointConnector;
import co.solsatra.endpoint.Objects.Cities;
import co.solsatra.endpoint.Objects.City;
import co.solsatra.endpoint.objects.EndpointError;
import co.solsatra.endpoint.Objects.User;
import co.solsatra.fragments.FeedFragment;
import co.solsatra.fragments.PlaceFragment;
import co.solsatra.fragments.UserFeedFragment;
import co.solsatra.fragments.main.discover.DiscoverUsersFragment;
import co.solsatra.fragments.main.mymatching.MyMatchingFragment;
import co.solsatra.fragments.main.nearby.NearbyMatchingsFragment;
import co.solsatra.headerlistview.HeaderListView;
import co.solsatra.headerlistview.SectionAdapter;
import co.solsatra.premium.fullscreen.FullscreenPremiumActivity;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the Google API client callbacks so that connecting mGoogleApiClient leads into
 * onConnected, where the fused last-location lookup starts.
 */
public class ChooseCityActivity
        extends BaseActivity
        implements
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener

{

    private static final String TAG = ChooseCityActivity.class.getSimpleName();

    /**
     * Boolean intent extra; when true the action bar shows no up arrow, and it defaults to false
     * when absent.
     */
    public static final String EXTRA_NO_BACK_BUTTON = "noBackButton";

    GoogleApiClient mGoogleApiClient;
    /**
     * Shared by the fused lookup and the LocationManager listener; onFailure falls back to it, so
     * a fix from an earlier lookup can be validated again.
     */
    Location mLastLocation;

    LocationManager mLocationManager;
    /**
     * Replaced with a new listener on every getLocation call; the cancel paths remove whichever
     * listener is current.
     */
    LocationListener mLocationListener;

    boolean mNoBackButton;

    /**
     * Stays null until GetMeTask returns a User, and while null a tap on the own-city row does
     * nothing.
     */
    User mUser;

    HeaderListView mHeaderListView;
    CityHeaderListAdapter mCityHeaderListAdapter;

    /**
     * Non-cancelable progress dialog shown before every location lookup; ValidateCityTask or a
     * null fix in the listener dismisses it, and its positive button (labelled cancel) stops
     * updates.
     */
    ProgressDialog mGetCurrentLocationDialog;

    RelativeLayout mCityNotActivContainer;
    CardView mCityNotActivCardView;
    SimpleDraweeView mCityNotActive;
    DraweeController mDraweeController;
    TextView mCityNotActivText;

    Animation mBottomUp;
    Animation mBottomDown;

    /**
     * Request code for the fine-location permission; onRequestPermissionsResult handles only this
     * code.
     */
    private static final int MY_PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION_CODE = 100;

    /**
     * Request codes for startActivityForResult: the map picker (reload cities on RESULT_OK) and
     * the app details settings screen (retry the location chain).
     */
    public static final int OWN_CITY_REQUEST_CODE = 12253;

    public static final int SETTINGS_REQUEST_CODE = 17753;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_city);

        mNoBackButton = getIntent().getBooleanExtra(EXTRA_NO_BACK_BUTTON, false);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(!mNoBackButton);
        }

        // Sets the title from resources after the up button has been configured from the extra.
        getSupportActionBar().setTitle(getResources().getString(R.string.choose_city_title));

        mHeaderListView = (HeaderListView) findViewById(R.id.city_list);
        mCityHeaderListAdapter = new CityHeaderListAdapter(getContext());

        mCityNotActivContainer = (RelativeLayout) findViewById(R.id.city_not_activ_container);
        mCityNotActivCardView = (CardView) findViewById(R.id.city_not_activ_card_view);

        mCityNotActive = (SimpleDraweeView) findViewById(R.id.city_not_activ);

        // Fresco controller for the animated image in the inactive-city overlay; it autoplays, so
        // the overlay needs no start call.
        mDraweeController = Fresco
                .newDraweeControllerBuilder()
                .setUri("https://media.giphy.com/media/fQZX2aoRC1Tqw/giphy.gif")
                .setAutoPlayAnimations(true)
                .build();

        mCityNotActive.setController(mDraweeController);

        mCityNotActivText = (TextView) findViewById(R.id.city_not_activ_text);

        mBottomUp = AnimationUtils.loadAnimation(getContext(), R.anim.bottom_up);
        mBottomDown = AnimationUtils.loadAnimation(getContext(), R.anim.bottom_down);

        mGetCurrentLocationDialog = new ProgressDialog(getContext());
        mGetCurrentLocationDialog.setCancelable(false);
        mGetCurrentLocationDialog.setMessage(getResources().getString(R.string.choose_get_current_location_text));
        // Removing updates and disconnecting are done only when the permission is held; exceptions
        // from either call are swallowed so cancelling never crashes.
        mGetCurrentLocationDialog.setOnCancelListener(dialog -> {
            if (ContextCompat.checkSelfPermission(getContext(),
                    Manifest.permission.ACCESS_FINE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED) {

                try {
                    if (mLocationManager != null && mLocationListener != null) {
                        mLocationManager.removeUpdates(mLocationListener);
                    }

                    if (mGoogleApiClient != null) {
                        mGoogleApiClient.disconnect();
                    }
                } catch (Exception e) {
                }
            }
        });
        // Clicking an AlertDialog button also dismisses the dialog, so this only has to stop both
        // location sources: the LocationManager listener and the API client.
        mGetCurrentLocationDialog.setButton(DialogInterface.BUTTON_POSITIVE,
                getResources().getString(R.string.general_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            if (mLocationManager != null && mLocationListener != null) {
                                mLocationManager.removeUpdates(mLocationListener);
                            }

                            if (mGoogleApiClient != null) {
                                mGoogleApiClient.disconnect();
                            }
                        } catch (Exception e) {
                        }
                    }
                });

        mHeaderListView.setAdapter(mCityHeaderListAdapter);
        mCityHeaderListAdapter.setOnRowItemClickListener(new SectionAdapter.OnRowItemClickListener() {
            @Override
            public void onRowItemClick(View view, int section, int row) {
                // Section 0 holds the two choose-location rows (nearby and own); every other
                // section holds server cities or the info row.
                if (section == 0) {
                    // choose location
                    City city = (City) mCityHeaderListAdapter.getRowItem(section, row);

                    if (city != null && city.isTypeNearbyCity()) {
                        // checkIfGpsEnabled shows its own settings dialog when GPS is off, so
                        // nothing more happens here in that case and the user must tap again after
                        // enabling it.
                        if (checkIfGpsEnabled()) {
                            // on click nearby
                            if (ContextCompat.checkSelfPermission(getContext(),
                                    Manifest.permission.ACCESS_FINE_LOCATION)
                                    != PackageManager.PERMISSION_GRANTED) {

                                // request the missing permission
                                ActivityCompat.requestPermissions(ChooseCityActivity.this,
                                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                                        MY_PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION_CODE);
                            } else {
                                // Disconnecting before connecting forces a fresh onConnected, so a
                                // second tap starts a new lookup even if the client was already
                                // connected.
                                if (mGoogleApiClient != null) {
                                    mGetCurrentLocationDialog.show();
                                    mGoogleApiClient.disconnect();
                                    mGoogleApiClient.connect();
                                } else {
                                    mGetCurrentLocationDialog.show();
                                    getLocation();
                                }
                            }
                        }
                    } else {
                        // on click own
                        if (mUser != null) {
                            // Premium users get the map picker, whose RESULT_OK reloads the list;
                            // others are sent to the premium purchase screen instead.
                            if (mUser.isPremium()) {
                                startActivityForResult(new Intent(getContext(),
                                        ChooseCityMapsActivity.class), OWN_CITY_REQUEST_CODE);
                            } else {
                                FullscreenPremiumActivity.startBuyFullscreenPremiumActivity(getContext());
                            }
                        }
                    }
                } else {
                    // metropoles and other
                    City city = (City) mCityHeaderListAdapter.getRowItem(section, row);

                    if (city != null) {
                        if (!city.isInfo()) {
                            if (city.isActive()) {
                                // Clears the selected flag across both city collections before
                                // marking the tapped one, so at most one city shows as selected.
                                for (City allCity : mCityHeaderListAdapter.getAllCities()) {
                                    allCity.setSelected(false);
                                }

                                for (City allCity : mCityHeaderListAdapter.getAllMetropolis()) {
                                    allCity.setSelected(false);
                                }

                                city.setSelected(true);
                                // Stores the city id and zero coordinates; GetcitiesTask treats a
                                // zero latitude or longitude as "no stored position", so after
                                // this neither choose-location row shows active.
                                saveCityId(city.getId());
                                saveCurrentLatLng(0.0, 0.0);

                                // Each fragment reloads its data on its next resume so it reflects
                                // the new city.
                                FeedFragment.setRefreshOnResume(true);
                                PlaceFragment.setRefreshOnResume(true);
                                UserFeedFragment.setRefreshOnResume(true);
                                MyMatchingFragment.setRefreshOnResume(true);
                                NearbyMatchingsFragment.setRefreshOnResume(true);
                                DiscoverUsersFragment.setRefreshOnResume(true);

                                Bundle params = new Bundle();
                                params.putString("city", city.getName());
                                getAppTracking().logEvent("choose_city", params);
                                getAppTracking().logFacebookEvent("fb_mobile_tutorial_completion");

                                mCityHeaderListAdapter.notifyDataSetChanged();

                                // The confirmation dialog's button calls goBack, so the screen
                                // closes only after the user acknowledges the change.
                                new ChangeCurrentCityDialog(getContext(), city.getName(), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        ChooseCityActivity.this.goBack();
                                    }
                                }).create().show();
                            } else {
                                // Inactive cities are not saved; the user only sees the overlay
                                // naming the city.
                                showGif(city.getName());
                            }
                        }
                    }
                }
            }
        });

        mLocationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

        // The client is built once here; later paths reconnect it rather than rebuild it, and
        // onStop disconnects it.
        if (mGoogleApiClient == null) {
            mGoogleApiClient = new GoogleApiClient.Builder(getContext())
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .addApi(LocationServices.API)
                    .build();
        }

        // Loads the city list on the thread pool executor so it runs in parallel with GetMeTask
        // started in onResume.
        new GetcitiesTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume so mUser, and with it the premium check, is current after returning
        // from the purchase screen.
        new GetMeTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Fetches the current user with the session key; network exceptions are logged and turned into
     * a null result, which onPostExecute ignores.
     */
    private class GetMeTask extends AsyncTask<Void, Void, Object> {

        @Override
        protected Object doInBackground(Void... params) {
            try {
                EndpointConnector endpointConnector = new EndpointConnector();
                return endpointConnector
                        .getMe(getSessionKey(getContext()));
            } catch (Exception e) {
                String errorMessage = e.getMessage();
                Log.d(TAG, "GetMeTask error: " + errorMessage);
            }

            return null;
        }

        @Override
        protected void onPostExecute(Object result) {
            // The result is either a User, stored in mUser, or an EndpointError, which is only
            // logged; the previous mUser stays in place on error.
            if (result != null) {
                try {
                    if (result instanceof User) {
                        User user = (User) result;
                        mUser = user;
                    }

                    if (result instanceof EndpointError) {
                        EndpointError endpointError = (EndpointError) result;

                        Log.d(TAG, "GetMeTask error: " + endpointError.getMessage());
                    }

                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Asks the server which city contains a position; params must be latitude then longitude, both
     * sent as strings.
     */
    private class ValidateCityTask extends AsyncTask<Double, Void, Object> {

        @Override
        protected Object doInBackground(Double... params) {
            try {
                Log.d(TAG, "ValidateCityTask doInBackground");

                double lat = params[0];
                double lon = params[1];

                EndpointConnector endpointConnector = new EndpointConnector();
                return endpointConnector
                        .validateCity(getSessionKey(getContext()), String.valueOf(lat), String.valueOf(lon));
            } catch (Exception e) {
                String errorMessage = e.getMessage();
                Log.d(TAG, "ValidateCityTask error: " + errorMessage);
            }

            return null;
        }

        @Override
        protected void onPostExecute(Object result) {
            try {
                // Dismissed first so the progress dialog closes on every outcome, including errors
                // and null results.
                mGetCurrentLocationDialog.dismiss();

                if (result != null) {
                    if (result instanceof City) {
                        City city = (City) result;
                        if (city.isActive()) {
                            // Marks the nearby row active and clears any city selection, because a
                            // validated position replaces a chosen city.
                            activateChooseLocation(true, false);

                            resetCitySelection();

                            // The reverse of a list pick: city id -1 plus real coordinates, so
                            // GetcitiesTask sees a non-zero position and, with radius 0, marks the
                            // nearby row active on the next load.
                            saveCityId(-1L);
                            saveCurrentLatLng(city.getLatitude(), city.getLongitude());

                            FeedFragment.setRefreshOnResume(true);
                            PlaceFragment.setRefreshOnResume(true);
                            UserFeedFragment.setRefreshOnResume(true);
                            MyMatchingFragment.setRefreshOnResume(true);
                            NearbyMatchingsFragment.setRefreshOnResume(true);
                            DiscoverUsersFragment.setRefreshOnResume(true);

                            Bundle params = new Bundle();
                            params.putString("city", city.getName());
                            getAppTracking().logEvent("choose_city", params);
                            getAppTracking().logFacebookEvent("fb_mobile_tutorial_completion");

                            // Success closes the screen with finish once the user taps the dialog
                            // button.
                            new CityValidationSuccessfullyDialog(getContext(), city.getName(), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    ChooseCityActivity.this.finish();
                                }
                            }).create().show();
                        } else {
                            // The position is in a city without partners; the dialog's button
                            // opens a support email prefilled with a suggestion text.
                            new CityValidationErrorDialog(getContext(), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    MainApplication.sendEmailToSupport(getContext(), ChooseCityActivity.this.getResources().getString(R.string.choose_city_no_partners_alert_suggest));
                                }
                            }).create().show();
                        }
                    }

                    if (result instanceof EndpointError) {
                        EndpointError endpointError = (EndpointError) result;

                        Log.d(TAG, "ValidateCityTask error: " + endpointError.getMessage());

                        new ErrorDialog(getContext()).create().show();
                    }
                } else {
                    // A null result means doInBackground threw, so the user sees the generic error
                    // dialog.
                    Log.d(TAG, "Result is null");
                    new ErrorDialog(getContext()).create().show();
                }

            } catch (Exception e) {
            }
        }
    }

    /**
     * Loads all cities and rebuilds the three adapter sections: the two choose-location rows,
     * active cities, and the plain city list.
     */
    private class GetcitiesTask extends AsyncTask<Void, Void, Object> {

        @Override
        protected Object doInBackground(Void... params) {
            try {
                EndpointConnector endpointConnector = new EndpointConnector();
                return endpointConnector
                        .getAllCities(getSessionKey(getContext()));
            } catch (Exception e) {
                String errorMessage = e.getMessage();
                Log.d(TAG, "GetcitiesTask error: " + errorMessage);
            }

            return null;
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected void onPostExecute(Object result) {
            if (result != null) {
                try {
                    if (result instanceof Cities) {
                        Cities cities = (Cities) result;

                        // fix becomes true when a non-zero stored position exists; without one the
                        // screen starts a location lookup on its own.
                        boolean fix = false;
                        final ArrayList<City> chooseLocations = new ArrayList<City>();
                        final ArrayList<City> listCities = new ArrayList<City>();
                        final ArrayList<City> listMetropolis = new ArrayList<City>();

                        City myCity = new City();
                        myCity.setTypeNearbyCity(true);
                        City ownCity = new City();
                        ownCity.setTypeOwnCity(true);

                        Location location = getCurrentLocation();
                        int selectedRadius = getSelectedRadius(getContext());

                        // Radius 0 means the stored position came from the nearby path, a positive
                        // radius means a custom map spot. Example: stored 52.5, 13.4 with radius 0
                        // activates the nearby row and skips the lookup; stored 0.0, 0.0 leaves
                        // both rows inactive and starts the lookup.
                        if (location.getLatitude() != 0.0 && location.getLongitude() != 0.0 && selectedRadius == 0) {
                            fix = true;
                            myCity.setNearbyCityActive(true);
                        } else if (location.getLatitude() != 0.0 && location.getLongitude() != 0.0 && selectedRadius > 0) {
                            fix = true;
                            ownCity.setOwnCityActive(true);
                        }

                        chooseLocations.add(myCity);
                        chooseLocations.add(ownCity);

                        // Only cities the server marks active are listed, and an info row is
                        // appended last; the click handler skips it through isInfo.
                        for (City city : cities) {
                            if (city.isActive()) {
                                listMetropolis.add(city);
                            }
                        }
                        listMetropolis.add(new City(true, getResources().getString(R.string.filter_city_info)));

                        mCityHeaderListAdapter.clearChooseLocations();
                        mCityHeaderListAdapter.addChooseLocations(chooseLocations);

                        mCityHeaderListAdapter.clearMetropolis();
                        mCityHeaderListAdapter.addMetropolis(listMetropolis);

                        // listCities is never filled here, so the plain city section is cleared
                        // and stays empty.
                        mCityHeaderListAdapter.clearCities();
                        mCityHeaderListAdapter.addCities(listCities);

                        mCityHeaderListAdapter.notifyDataSetChanged();

                        // With no stored position the same chain as a nearby tap runs, except the
                        // client is only connected, not disconnected first.
                        if (!fix) {
                            if (checkIfGpsEnabled()) {
                                // no stored location yet, look up the current one
                                if (ContextCompat.checkSelfPermission(getContext(),
                                        Manifest.permission.ACCESS_FINE_LOCATION)
                                        != PackageManager.PERMISSION_GRANTED) {

                                    // request the missing permission
                                    ActivityCompat.requestPermissions(ChooseCityActivity.this,
                                            new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                                            MY_PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION_CODE);
                                } else {
                                    if (mGoogleApiClient != null) {
                                        mGetCurrentLocationDialog.show();
                                        mGoogleApiClient.connect();
                                    } else {
                                        mGetCurrentLocationDialog.show();
                                        getLocation();
                                    }
                                }
                            }
                        }
                    }

                    if (result instanceof EndpointError) {
                        EndpointError endpointError = (EndpointError) result;

                        Log.d(TAG, "GetcitiesTask error: " + endpointError.getMessage());
                    }
                } catch (Exception e) {
                    Log.d(TAG, "GetcitiesTask error: " + e.getMessage());
                }
            }
        }
    }

    @Override
    public void onConnected(Bundle bundle) {
        Log.d(TAG, "LocationServices onConnected");

        // Permission is checked again because it can be revoked between the connect call and this
        // callback; getLastLocation needs it.
        if (ContextCompat.checkSelfPermission(getContext(),
                Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {

            // request the missing permission
            ActivityCompat.requestPermissions(ChooseCityActivity.this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    MY_PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION_CODE);
        } else {
            FusedLocationProviderClient client = LocationServices.getFusedLocationProviderClient(this);

            client.getLastLocation().addOnSuccessListener(new OnSuccessListener<Location>() {
                @Override
                public void onSuccess(Location location) {
                    mLastLocation = location;

                    // The last known location can be null (for example with no recent fix), so
                    // LocationManager updates are requested instead.
                    if (mLastLocation == null) {
                        Log.d(TAG, "LocationServices returns a null location");

                        getLocation();
                    } else {
                        new ValidateCityTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, mLastLocation.getLatitude(), mLastLocation.getLongitude());
                    }
                }
            }).addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(Exception e) {
                    // On failure the last stored fix, possibly from an earlier lookup, is
                    // validated if one exists; otherwise LocationManager is used.
                    if (mLastLocation == null) {
                        Log.d(TAG, "LocationServices returns a null location");

                        getLocation();
                    } else {
                        new ValidateCityTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, mLastLocation.getLatitude(), mLastLocation.getLongitude());
                    }
                }
            });
        }
    }

    @Override
    public void onConnectionSuspended(int i) {
        Log.d(TAG, "onConnectionSuspended");
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Log.d(TAG, "onConnectionFailed");
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        // Disconnecting here ends any pending fused lookup when the screen leaves the foreground;
        // the next tap or settings return reconnects.
        if (mGoogleApiClient != null) {
            mGoogleApiClient.disconnect();
        }

        super.onStop();
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            String[] permissions,
            int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        Log.d(TAG, "onRequestPermissionsResult: " + requestCode);

        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION_CODE: {

                // An empty grantResults happens when the request is interrupted, and it is treated
                // as a denial.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    // permission was granted!
                    if (mGoogleApiClient != null) {
                        // Reconnecting re-enters onConnected now that the permission is held.
                        mGoogleApiClient.disconnect();
                        mGoogleApiClient.connect();
                        mGetCurrentLocationDialog.show();
                    } else {
                        mGetCurrentLocationDialog.show();
                        getLocation();
                    }
                } else {
                    // permission denied!
                    new GpsPermissionPermanentDeniedDialog(getContext(), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent();
                            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.fromParts("package", getPackageName(), null);
                            intent.setData(uri);
                            startActivityForResult(intent, SETTINGS_REQUEST_CODE);
                        }
                    }).create().show();
                }
                return;

            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        switch (requestCode) {
            case SETTINGS_REQUEST_CODE:
                // On return from settings the chain restarts from the GPS check, since the user
                // may have granted the permission, enabled GPS, or neither.
                if (checkIfGpsEnabled()) {
                    if (ContextCompat.checkSelfPermission(getContext(),
                            Manifest.permission.ACCESS_FINE_LOCATION)
                            != PackageManager.PERMISSION_GRANTED) {

                        // request the missing permission
                        ActivityCompat.requestPermissions(ChooseCityActivity.this,
                                new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                                MY_PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION_CODE);
                    } else {
                        if (mGoogleApiClient != null) {
                            mGoogleApiClient.disconnect();
                            mGoogleApiClient.connect();
                            mGetCurrentLocationDialog.show();
                        } else {
                            mGetCurrentLocationDialog.show();
                            getLocation();
                        }
                    }
                }
                break;

            case OWN_CITY_REQUEST_CODE:
                if (resultCode == RESULT_OK) {
                    // A custom spot was picked on the map, so the list is reloaded to show the new
                    // choose-location state.
                    new GetcitiesTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
                break;

            default:
                break;
        }
    }

    /**
     * Logs every path segment of the launching intent's data URI and reads the first; a missing
     * URI or empty path throws and is swallowed.
     */
    public void getDataFromDeepLink() {
        try {
            Intent intent = getIntent();
            Uri data = intent.getData();
            List<String> params = data.getPathSegments();

            for (String param : params) {
                Log.d(TAG, "param: " + param);
            }

            String city = params.get(0);
        } catch (Exception e) {

        }
    }

    /**
     * Shows the inactive-city overlay: a 300 ms vibration, a 500 ms fade of the container
     * background from transparent to translucent black, and the card sliding up with text naming
     * the city.
     */
    public void showGif(String cityName) {
        startVibrate(300);

        int colorFrom = Color.parseColor("#00000000");
        int colorTo = Color.parseColor("#90000000");
        ValueAnimator colorAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), colorFrom, colorTo);
        colorAnimation.setDuration(500);
        colorAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                mCityNotActivContainer.setBackgroundColor((int) animator.getAnimatedValue());
            }

        });

        mCityNotActivCardView.startAnimation(mBottomUp);
        colorAnimation.start();

        mCityNotActivText.setText(stringFormatter(getResources().getString(R.string.choose_city_not_active_alert_text), cityName));

        mCityNotActivCardView.setVisibility(View.VISIBLE);
        mCityNotActivContainer.setVisibility(View.VISIBLE);
        // Tapping anywhere on the container runs removeGif, the only way this overlay is closed.
        mCityNotActivContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeGif();
            }
        });
    }

    /**
     * Reverses showGif; the views are hidden only in onAnimationEnd so the card stays visible
     * while it slides down.
     */
    public void removeGif() {
        int colorFrom = Color.parseColor("#90000000");
        int colorTo = Color.parseColor("#00000000");
        ValueAnimator colorAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), colorFrom, colorTo);
        colorAnimation.setDuration(500);
        colorAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                mCityNotActivContainer.setBackgroundColor((int) animator.getAnimatedValue());
            }

        });
        mBottomDown.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationEnd(Animation animation) {
                mCityNotActivCardView.setVisibility(View.GONE);
                mCityNotActivContainer.setVisibility(View.GONE);
            }
        });
        mCityNotActivCardView.startAnimation(mBottomDown);
        colorAnimation.start();
    }

    /**
     * Uses VibrationEffect from API 26 on and the older millisecond overload below it; any
     * exception is swallowed, so vibration is best effort.
     */
    public void startVibrate(int duration) {
        try {
            Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                v.vibrate(VibrationEffect.createOneShot(duration, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                v.vibrate(duration);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Has a side effect: when GPS is off it shows a dialog opening location settings and returns
     * false. That settings screen is started without a result, so callers get no retry on return.
     */
    public boolean checkIfGpsEnabled() {
        LocationManager lm = (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);

        if (!lm.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            new GpsDisabledDialog(getContext(), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                }
            }).create().show();

            return false;
        } else
            return true;
    }

    public void getLocation() {
        Log.d(TAG, "Call getLocation with LocationManager");

        mLocationListener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                Log.d(TAG, "onLocationChanged");

                if (location != null) {
                    // Fixes with accuracy of 5000 m or more are ignored and updates keep coming;
                    // the first fix under that limit is validated and updates are then removed.
                    if (location.getAccuracy() < 5000.0f) {
                        mLastLocation = location;
                        new ValidateCityTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, mLastLocation.getLatitude(), mLastLocation.getLongitude());
                        if (ContextCompat.checkSelfPermission(getContext(),
                                Manifest.permission.ACCESS_FINE_LOCATION)
                                == PackageManager.PERMISSION_GRANTED) {

                            mLocationManager.removeUpdates(mLocationListener);
                        }
                    }
                } else {
                    // A null location dismisses the progress dialog and shows the location error
                    // dialog.
                    mGetCurrentLocationDialog.dismiss();
                    new GetCurrentLocationErrorDialog(getContext()).create().show();
                }
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle bundle) {
                Log.d(TAG, "onStatusChanged");
            }

            @Override
            public void onProviderEnabled(String s) {
                Log.d(TAG, "onProviderEnabled");
            }

            @Override
            public void onProviderDisabled(String s) {
                Log.d(TAG, "onProviderDisabled");
            }
        };

        if (ContextCompat.checkSelfPermission(getContext(),
                Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {

            // request the missing permission
            ActivityCompat.requestPermissions(ChooseCityActivity.this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    MY_PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION_CODE);
        } else {
            // Both network and GPS providers are registered when present and enabled, with a 1000
            // ms and 1 m minimum between updates, and they share one listener; if neither is
            // enabled no update arrives and the progress dialog stays up until cancelled.
            if (mLocationManager.getAllProviders().contains(LocationManager.NETWORK_PROVIDER)
                    && mLocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                mLocationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1000, 1, mLocationListener);
            }

            if (mLocationManager.getAllProviders().contains(LocationManager.GPS_PROVIDER)
                    && mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                mLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 1, mLocationListener);
            }
        }
    }

    /**
     * Clears the selected flag on every city in the metropolis and plain lists and refreshes the
     * list.
     */
    private void resetCitySelection() {
        if (mCityHeaderListAdapter != null) {
            for (City city : mCityHeaderListAdapter.getAllCities()) {
                city.setSelected(false);
            }

            for (City city : mCityHeaderListAdapter.getAllMetropolis()) {
                city.setSelected(false);
            }

            mCityHeaderListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Only one true flag activates a row: (true, false) marks the nearby row, (false, true) the
     * own row, and (true, true) or (false, false) just leave both reset.
     */
    private void activateChooseLocation(boolean nearby, boolean own) {
        if (mCityHeaderListAdapter != null) {
            resetChooseLocation();

            for (City city : mCityHeaderListAdapter.getAllChooseLocations()) {
                if (nearby && !own) {
                    if (city.isTypeNearbyCity()) {
                        city.setNearbyCityActive(true);
                    }
                } else if (!nearby && own) {
                    if (city.isTypeOwnCity()) {
                        city.setOwnCityActive(true);
                    }
                }
            }

            mCityHeaderListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Clears both active flags on every choose-location row so a later activation starts from a
     * clean state.
     */
    private void resetChooseLocation() {
        if (mCityHeaderListAdapter != null) {
            for (City city : mCityHeaderListAdapter.getAllChooseLocations()) {
                city.setNearbyCityActive(false);
                city.setOwnCityActive(false);
            }

            mCityHeaderListAdapter.notifyDataSetChanged();
        }
    }

}
