/*
 * Base for the app's screens that keeps one static flag, set in onResume and cleared in onPause,
 * telling whether any screen is in front. It also sends app-backgrounded and app-foregrounded
 * analytics events through an EventTracker built in attachBaseContext. onPause marks the instance
 * when another package owns the top task, so the matching onResume sends the foreground event
 * once. The remaining static helpers cover FAQ links, the stored location and radius, category
 * emoji, package lookup, status bar colour and a Play services check.
 */
package co.solsatra;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.app.NavUtils;

import co.solsatra.application.MainApplication;
import co.solsatra.R;
import co.solsatra.endpoint.Repository;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.lokalise.sdk.LokaliseContextWrapper;

import analytics.AnalyticsEvent;
import analytics.EventTracker;

import java.util.List;

public class BaseActivity extends BaseCompatActivity {


    /**
     * Shared by every subclass instance. When one screen starts another, the old one pauses before
     * the new one resumes, so the flag ends true while the user moves within the app.
     */
    private static boolean isForeground = false;

    /**
     * Per instance, so only the screen that was paused while leaving the app sends the foreground
     * event.
     */
    boolean wasInBackground;

    /**
     * attachBaseContext runs before any lifecycle callback, so this is set before onPause and
     * onResume use it.
     */
    EventTracker eventTracker;

    public static boolean isForeground() {
        return BaseActivity.isForeground;
    }

    /** Whether one of the app's screens is in front (pushes then show no notification). */
    public static boolean isApplicationVisible() {
        return BaseActivity.isForeground;
    }

    private void setForeground(boolean isForeground) {
        BaseActivity.isForeground = isForeground;
    }

    /** Opens the FAQ in the browser at the section of the screen that asks. */
    public static void openFaq(Context context, String section) {
        // The section becomes the URL fragment, replacing any fragment in the resource: for
        // example, "billing" gives the FAQ URL followed by "#billing".
        Uri faq = Uri.parse(context.getString(R.string.url_faq)).buildUpon().fragment(section).build();
        context.startActivity(new Intent(Intent.ACTION_VIEW, faq));
    }

    /** The FAQ page, at the part of the given topic. */
    public static void showFaq(Context context, String topic) {
        openFaq(context, topic);
    }

    /** The last location the app stored. */
    public static Location getCurrentLocation(Context context) {
        return Repository.getLocation(context);
    }

    /** The last location the app stored. */
    public Location getCurrentLocation() {
        return getCurrentLocation(this);
    }

    /** Stores the city chosen from the list (-1: a location was chosen instead). */
    public void saveCityId(long cityId) {
        v1.SessionHelper.INSTANCE.setCityId(this, cityId);
    }

    /** Stores the chosen location without a search radius (0: around the location itself). */
    public void saveCurrentLatLng(double latitude, double longitude) {
        saveCurrentLatLng(latitude, longitude, 0);
    }

    /** Stores the chosen location and its search radius in km (getSelectedRadius). */
    public void saveCurrentLatLng(double latitude, double longitude, int radius) {
        Location location = new Location("");
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        // The location goes through Repository, while the radius goes to the PREFS preferences
        // under "selectedRadius". apply writes to disk in the background but updates the in-memory
        // value at once.
        Repository.setLocation(this, location);
        getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putInt("selectedRadius", radius).apply();
    }

    /** The search radius the user chose (getSelectedRadius), in metres; 0 when none is chosen. */
    public static int getSelectedRadiusInMeters(Context context) {
        // A stored radius of 5 gives 5 * 1000 = 5000.
        return getSelectedRadius(context) * 1000;
    }

    /** The emoji shown before a place category's name (the backend's category ids); a pin for any other. */
    public static String getPlaceCategoryEmoji(String categoryId) {
        // This check comes first because a switch on a null String throws NullPointerException.
        if (categoryId == null) return "\uD83D\uDCCD";
        switch (categoryId) {
            case "italian": return "\uD83C\uDF55";
            case "asia": return "\uD83C\uDF5C";
            case "german": return "\uD83C\uDF7A";
            case "cafe": return "\u2615";
            case "mexican": return "\uD83C\uDF2E";
            case "bowling": return "\uD83C\uDFB3";
            case "game": return "\uD83C\uDFB2";
            default: return "\uD83D\uDCCD";
        }
    }

    /** Whether the app of the given package is installed. */
    public static boolean appInstalledOrNot(Context context, String packageName) {
        try {
            // Flags 0 asks for no extra package data. A missing package throws
            // NameNotFoundException, which maps to false.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void applyStatusBarColor(int color, Window activityWindow) {
        // Translucent status must be cleared and system bar backgrounds enabled before
        // setStatusBarColor shows. Any exception is dropped, and the bar keeps its old colour.
        try {
            activityWindow.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            activityWindow.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activityWindow.setStatusBarColor(color);
        } catch (Exception e) {
        }
    }

    /**
     * Returns true only on SUCCESS. A user-fixable error shows Google's dialog, whose result
     * returns to onActivityResult with request code 9000. Any other error finishes this activity.
     * Both cases return false.
     */
    public boolean checkPlayServices() {
        GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        int resultCode = googleApiAvailability.isGooglePlayServicesAvailable(this);
        if (resultCode != ConnectionResult.SUCCESS) {
            if (googleApiAvailability.isUserResolvableError(resultCode)) {
                Dialog dialog = googleApiAvailability
                        .getErrorDialog(this, resultCode, 9000);
                if (dialog != null) {
                    dialog.show();
                }
            } else {
                finish();
            }
            return false;
        }
        return true;
    }

    /**
     * Always finishes this screen and returns true, so the menu item counts as handled. With the
     * notification extra set, it first starts the parent declared for this activity, so the user
     * lands there instead of leaving the app; a null parent means only finish runs.
     */
    public boolean handleNotificationIntent() {
        boolean shouldOpenFromNotification = getIntent().getBooleanExtra(
                "putExtraOpenFromNotification", false);
        new StringBuilder().append("putExtraOpenFromNotification: ").append(shouldOpenFromNotification);

        if (shouldOpenFromNotification) {
            Intent parentintent = NavUtils.getParentActivityIntent(this);
            if (parentintent != null) {
                startActivity(parentintent);
            }
        } else {
            NavUtils.getParentActivityIntent(this);
        }

        finish();
        return true;
    }

    // Returns true when the top task belongs to another package.
    public boolean isAppInBackground(Context context) {
        // An empty task list or any exception, such as a missing service, yields false.
        try {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(ACTIVITY_SERVICE);

            List<ActivityManager.RunningTaskInfo> taskInfoList = activityManager.getRunningTasks(1);
            if (!taskInfoList.isEmpty()) {
                ActivityManager.RunningTaskInfo info = taskInfoList.get(0);
                if (!info.topActivity.getPackageName().equals(context.getPackageName())) {
                    return true;
                }
            }
        } catch (Exception ex) {
            new StringBuilder().append("error: ").append(ex.getMessage());
        }

        return false;
    }


    @Override
    protected void attachBaseContext(Context newBase) {

        // Unless disabled, resources looked up through this context pass through the Lokalise
        // wrapper; the tracker below gets the unwrapped context.
        if (!MainApplication.Companion.isLokaliseDisabled()) {
            super.attachBaseContext(LokaliseContextWrapper.wrap(newBase));
        } else {
            super.attachBaseContext(newBase);
        }
        eventTracker = new EventTracker(newBase);

    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar's up arrow goes to handleNotificationIntent; all other items go to the
        // superclass.
        if (item.getItemId() == android.R.id.home) {
            return handleNotificationIntent();
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    protected void onPause() {

        // This runs before super.onPause and before the flag is cleared. wasInBackground is set
        // ahead of track, so a failing track still leaves the foreground event for onResume.
        if (isAppInBackground(this)) {
            try {
                wasInBackground = true;
                eventTracker.track(AnalyticsEvent.AppBackgrounded.INSTANCE);
            } catch (Exception ignored) {
            }
        }

        super.onPause();

        setForeground(false);
    }

    @Override
    protected void onResume() {
        super.onResume();

        setForeground(true);

        if (wasInBackground) {
            // Cleared before tracking, so the event is sent once per trip to the background.
            wasInBackground = false;
            eventTracker.track(AnalyticsEvent.AppForegrounded.INSTANCE);
        }
    }
}
