/*
 * Sends the app's analytics events to Firebase Analytics, AppsFlyer, Facebook App Events,
 * Amplitude and Adjust from one place. The constructor sets up the Facebook SDK and this
 * instance's logger. initializeTrackingSDKs configures the shared AppsFlyer, Amplitude and Adjust
 * singletons, so it has to run before the logging calls that reach them. logEvent fans each named
 * event out to all five services, and the first time an event name is seen on the device it also
 * sends a "_unique" variant. The user methods push the same identity and profile fields to several
 * services, and logout clears them again.
 */
package co.solsatra.tracking;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;

import co.solsatra.BaseActivity;
import co.solsatra.application.MainApplication;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.AdjustEvent;
import com.amplitude.api.Amplitude;
import com.amplitude.api.Identify;
import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.appsflyer.attribution.AppsFlyerRequestListener;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AppTracking {
    private static final String TAG = AppTracking.class.getSimpleName();

    /**
     * Credentials handed to each SDK: Facebook reads its id in the constructor, AppsFlyer reads
     * its key in both init and start, and Adjust and Amplitude read theirs in
     * initializeTrackingSDKs.
     */
    private static final String ADJUST_APP_TOKEN = "YOUR_ADJUST_APP_TOKEN";
    private static final String AMPLITUDE_API_KEY = "YOUR_AMPLITUDE_API_KEY";
    private static final String FACEBOOK_APP_ID = "YOUR_FACEBOOK_APP_ID";
    private static final String APPSFLYER_KEY = "YOUR_APPSFLYER_DEV_KEY";

    /**
     * Public names for the screen a FAQ was opened from; nothing in this class reads them.
     */
    public static final String TRACKING_FAQ_OPEN_TRIGGER_MAIN = "main";
    public static final String TRACKING_FAQ_OPEN_TRIGGER_WELCOME = "welcome";
    public static final String TRACKING_FAQ_OPEN_TRIGGER_DISCOVER = "discover";
    public static final String TRACKING_FAQ_OPEN_TRIGGER_MATCHING = "matching";
    public static final String TRACKING_FAQ_OPEN_TRIGGER_CONVERSATIONS = "conversations";
    public static final String TRACKING_FAQ_OPEN_TRIGGER_MY_DATES = "my_dates";
    public static final String TRACKING_FAQ_OPEN_TRIGGER_MY_PROFILE = "my_profile";
    public static final String TRACKING_FAQ_OPEN_TRIGGER_USER = "user";
    public static final String TRACKING_FAQ_OPEN_TRIGGER_PREMIUM = "premium";
    public static final String TRACKING_FAQ_OPEN_TRIGGER_PREMIUM_SETTINGS = "premium_settings";
    public static final String TRACKING_FAQ_OPEN_TRIGGER_SETTINGS = "settings";

    Context mContext;
    AppEventsLogger mFacebookAppEventsLogger;

    /**
     * setApplicationId comes before sdkInitialize so the SDK starts with that id. The
     * isInitialized guard keeps a second instance from initialising the SDK again, but each
     * instance still gets its own logger.
     */
    public AppTracking(Context context) {
        mContext = context;

        if (mFacebookAppEventsLogger == null) {
            FacebookSdk.setApplicationId(FACEBOOK_APP_ID);
            if (!FacebookSdk.isInitialized())
                FacebookSdk.sdkInitialize(context);
        }
        mFacebookAppEventsLogger = AppEventsLogger.newLogger(context);
    }

    public static AppTracking newInstance(Context context) {
        Log.d(TAG, "newInstance context: " + context);
        AppTracking appTracking = new AppTracking(context);
        return appTracking;
    }

    /**
     * A context that is not a BaseActivity makes the cast throw, and the exception is swallowed.
     * That case, and an activity whose getAppTracking returns null, both fall through to a fresh
     * instance, which is not stored back into the activity.
     */
    public static AppTracking getInstanceFromBaseActivity(Context context) {
        AppTracking appTracking = null;
        try {
            appTracking = ((BaseActivity)context).getAppTracking();
            if (appTracking != null)
                return appTracking;
        } catch (Exception e) {
        }
        if (appTracking == null)
            appTracking = AppTracking.newInstance(context);
        return appTracking;
    }

    public void initializeTrackingSDKs(Application application) {
        Log.d(TAG, "initializeTrackingSDKs application: " + application);
        // AdvertisingIdClient blocks and may not be called on the main thread, so the lookup runs
        // on the AsyncTask thread pool; its result is only logged.
        new GetAdIdTask(application).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        AppsFlyerLib.getInstance().init(APPSFLYER_KEY, sAppsFlyerConversionListener, application);
        AppEventsLogger.activateApp(application);
        // enableForegroundTracking lets Amplitude follow app sessions through the Application.
        // Queued events are uploaded every 10000 ms, that is every 10 seconds.
        Amplitude.getInstance().initialize(mContext, AMPLITUDE_API_KEY).enableForegroundTracking(application);
        Amplitude.getInstance().setEventUploadPeriodMillis(10000);
        // Builds on a simulator report to Adjust's sandbox so their traffic stays apart from
        // production data.
        String environment = MainApplication.isSimulator() ? AdjustConfig.ENVIRONMENT_SANDBOX : AdjustConfig.ENVIRONMENT_PRODUCTION;
        AdjustConfig config = new AdjustConfig(application, ADJUST_APP_TOKEN, environment);
        Adjust.onCreate(config);
    }

    public void trackAppOpen(Application application) {
        Log.d(TAG, "trackAppOpen");

        FirebaseAnalytics.getInstance(application).logEvent(FirebaseAnalytics.Event.APP_OPEN, null);
        // start sends the AppsFlyer launch with the same key given to init; success or failure
        // reaches only the logging request listener.
        AppsFlyerLib.getInstance().start(application, APPSFLYER_KEY, sAppsFlyerRequestListener);
        AppEventsLogger.activateApp(application);
        Amplitude.getInstance().logEvent("app_open");
    }

    public void trackAppBackground() {
        Log.d(TAG, "trackAppBackground");
        FirebaseAnalytics.getInstance(mContext).logEvent("app_background", null);
        Amplitude.getInstance().logEvent("app_background");
    }

    public void logEvent(String event) {
        logEvent(event, new Bundle());
    }

    /**
     * Each call sends the event to all five services. On the first call for a given name it also
     * sends name + "_unique". For example, the first logEvent("register", {city=5}) sends
     * "register" and "register_unique", stores true under "app_tracking_unique_eventregister", and
     * from then on sends only "register".
     */
    public void logEvent(String event, Bundle bundle) {
        String event_unique = event + "_unique";
        Log.d(TAG, "logEvent event: " + event + " bundle: " + bundle);
        if (bundle == null)
            bundle = new Bundle();
        JSONObject properties = new JSONObject();
        Map<String, Object> properties2 = new HashMap<>();
        try {
            for (String key : bundle.keySet()) {
                // Values are turned into text with String.valueOf, so 5 becomes "5" and a null
                // value becomes "null". The JSONObject feeds Amplitude and the Map feeds
                // AppsFlyer.
                properties.put(key, String.valueOf(bundle.get(key)));
                properties2.put(key, String.valueOf(bundle.get(key)));
            }
        } catch (JSONException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        SharedPreferences preferences = mContext.getSharedPreferences("app_tracking_unique_events", Context.MODE_PRIVATE);
        // The flag key is the prefix joined straight onto the event name with no separator, and it
        // is read before anything is sent.
        boolean uniqueTriggered = preferences.getBoolean("app_tracking_unique_event" + event, false);

        FirebaseAnalytics.getInstance(mContext).logEvent(event, bundle);
        AppsFlyerLib.getInstance().logEvent(mContext, event, properties2);
        if (mFacebookAppEventsLogger != null)
            mFacebookAppEventsLogger.logEvent(event, bundle);
        Amplitude.getInstance().logEvent(event, properties);
        // Every event goes to Adjust, including names getAdjustEventId does not know, which get
        // its empty default token.
        Adjust.trackEvent(new AdjustEvent(getAdjustEventId(event)));

        if (!uniqueTriggered) {
            // apply updates the in-memory preferences at once, so an immediate second call with
            // the same event already reads true even before the disk write.
            preferences.edit().putBoolean("app_tracking_unique_event" + event, true).apply();
            FirebaseAnalytics.getInstance(mContext).logEvent(event_unique, bundle);
            AppsFlyerLib.getInstance().logEvent(mContext, event_unique, properties2);
            mFacebookAppEventsLogger.logEvent(event_unique, bundle);
            Amplitude.getInstance().logEvent(event_unique, properties);
            Adjust.trackEvent(new AdjustEvent(getAdjustEventId(event_unique)));
        }
    }

    public void logFacebookEvent(String eventName) {
        Log.d(TAG, "logFacebookEvent event: " + eventName);
        if (mFacebookAppEventsLogger != null) {
            mFacebookAppEventsLogger.logEvent(eventName, new Bundle());
        }
    }

    public void logFirebaseEvent(String eventName) {
        Log.d(TAG, "logFirebaseEvent event: " + eventName);
        FirebaseAnalytics.getInstance(mContext).logEvent(eventName, new Bundle());
    }

    public void logMarketingEvent(String eventName) {
    }

    /**
     * Reaches only Firebase, AppsFlyer and Facebook, sends no "_unique" variant and keeps no flag.
     * Values are read with getString, so a value stored as a non-String type comes back as null.
     */
    public void logMarketingEvent(String eventName, Bundle bundle) {
        Log.d(TAG, "logEvent event: " + eventName + " bundle: " + bundle);
        if (bundle == null)
            bundle = new Bundle();
        JSONObject properties = new JSONObject();
        Map<String, Object> properties2 = new HashMap<>();
        try {
            for (String key : bundle.keySet()) {
                properties.put(key, bundle.getString(key));
                properties2.put(key, bundle.getString(key));
            }
        } catch (JSONException e) {}

        FirebaseAnalytics.getInstance(mContext).logEvent(eventName, bundle);
        AppsFlyerLib.getInstance().logEvent(mContext, eventName, properties2);
        if (mFacebookAppEventsLogger != null)
            mFacebookAppEventsLogger.logEvent(eventName, bundle);
    }

    /**
     * The numeric id is sent as its decimal string to Firebase, AppsFlyer, Facebook and Amplitude;
     * Adjust is not given it.
     */
    public void setUserId(long userId) {
        Log.d(TAG, "setUserId: " + userId);
        FirebaseAnalytics.getInstance(mContext).setUserId(String.valueOf(userId));
        AppsFlyerLib.getInstance().setCustomerUserId(String.valueOf(userId));
        AppEventsLogger.setUserID(String.valueOf(userId));
        Amplitude.getInstance().setUserId(String.valueOf(userId));
    }

    /**
     * A null or empty gender and an age of zero or less are skipped. For example, ("f", 0) sets
     * only the gender. Firebase gets lowercase property names and the age as text, while Amplitude
     * gets "Gender" and "Age" with the age as an int.
     */
    public void setUserGenderAge(String userGender, int userAge) {
        if (userGender != null && !userGender.isEmpty())
            FirebaseAnalytics.getInstance(mContext).setUserProperty("user_gender", userGender);
        if (userAge > 0)
            FirebaseAnalytics.getInstance(mContext).setUserProperty("user_age", String.valueOf(userAge));
        Identify identify = new Identify();
        if (userGender != null && !userGender.isEmpty())
            identify.set("Gender", userGender);
        if (userAge > 0)
            identify.set("Age", userAge);
        Amplitude.getInstance().identify(identify);
    }

    /**
     * Each id is skipped when it is null or empty. Amplitude receives "AreaId" and "CityId", and
     * Firebase receives "area_id" and "city_id".
     */
    public void setUserGeo(String areaId, String cityId, double latitude, double longitude) {
        Identify identify = new Identify();
        if (areaId != null && !areaId.isEmpty())
            identify.set("AreaId", areaId);
        if (cityId != null && !cityId.isEmpty())
            identify.set("CityId", cityId);
        Amplitude.getInstance().identify(identify);
        if (areaId != null && !areaId.isEmpty())
            FirebaseAnalytics.getInstance(mContext).setUserProperty("area_id", areaId);
        if (cityId != null && !cityId.isEmpty())
            FirebaseAnalytics.getInstance(mContext).setUserProperty("city_id", cityId);
    }

    /**
     * Undoes setUserId on the same four services and also drops Facebook user data and Amplitude
     * user properties.
     */
    public void logout() {
        FirebaseAnalytics.getInstance(mContext).setUserId(null);
        AppsFlyerLib.getInstance().setCustomerUserId(null);
        AppEventsLogger.clearUserID();
        AppEventsLogger.clearUserData();
        Amplitude.getInstance().setUserId(null);
        Amplitude.getInstance().identify(null);
        Amplitude.getInstance().clearUserProperties();
    }

    /**
     * Receives AppsFlyer attribution results for the init call; every callback only logs.
     */
    private static AppsFlyerConversionListener sAppsFlyerConversionListener = new AppsFlyerConversionListener() {
        @Override
        public void onConversionDataSuccess(Map<String, Object> conversionData) {
            Log.d(TAG, "AppsFlyerConversionListener onConversionDataSuccess conversionData: " + conversionData);
        }

        @Override
        public void onConversionDataFail(String errorMessage) {
            Log.d(TAG, "AppsFlyerConversionListener onConversionDataFail errorMessage: " + errorMessage);
        }

        @Override
        public void onAppOpenAttribution(Map<String, String> conversionData) {
            Log.d(TAG, "AppsFlyerConversionListener onAppOpenAttribution conversionData: " + conversionData);
        }

        @Override
        public void onAttributionFailure(String errorMessage) {
            Log.d(TAG, "AppsFlyerConversionListener onAttributionFailure errorMessage: " + errorMessage);
        }
    };

    /**
     * Receives the result of the launch sent by start in trackAppOpen; failures are logged, not
     * retried.
     */
    private static AppsFlyerRequestListener sAppsFlyerRequestListener = new AppsFlyerRequestListener() {
        @Override
        public void onSuccess() {
            Log.d(TAG, "AppsFlyerRequestListener onSuccess -> Launch sent successfully");
        }

        @Override
        public void onError(int errorCode, String errorDescription) {
            Log.d(TAG, "AppsFlyerRequestListener onError Launch failed to be sent:\n"
                    + "Error code: " + errorCode + "\n"
                    + "Error description: " + errorDescription);
        }
    };

    // Maps an event name to its Adjust event token; unknown events get an empty token
    private String getAdjustEventId(String eventName) {
        // Each known name and its "_unique" form have separate tokens. "finished_registration" has
        // only its unique form listed, so the plain event falls to the empty default.
        switch (eventName) {
            case "register":
                return "prfg08";
            case "register_unique":
                return "703kxs";
            case "create_group_matching":
                return "2vl9ho";
            case "create_group_matching_unique":
                return "59nupm";
            case "matching_join":
                return "pn0t09";
            case "matching_join_unique":
                return "2zdyyx";
            case "matching_invite":
                return "zih44a";
            case "matching_invite_unique":
                return "7ao7p6";
            case "welcome":
                return "stt9yc";
            case "welcome_unique":
                return "3t7x6r";
            case "choose_city":
                return "4dvhj5";
            case "choose_city_unique":
                return "v7m8hb";
            case "finished_registration_unique":
                return "m03vgn";
            case "matching_view":
                return "2kyv91";
            case "matching_view_unique":
                return "j02c0q";
            case "matching_like":
                return "p2zru6";
            case "matching_like_unique":
                return "icdzir";
            case "upload_picture":
                return "uty7td";
            case "upload_picture_unique":
                return "msk2oo";
            case "user_edit":
                return "owg8pg";
            case "user_edit_unique":
                return "y0vkb9";
            case "user_view":
                return "ju4l6j";
            case "user_view_unique":
                return "280cy2";
            case "user_like":
                return "8pvzzv";
            case "user_like_unique":
                return "gbnxvs";
            case "send_message":
                return "440jpg";
            case "send_message_unique":
                return "l7w05w";
            case "view_premium":
                return "ozkdgu";
            case "view_premium_unique":
                return "33lpwt";
            case "buy_premium":
                return "y4or6i";
            case "buy_premium_unique":
                return "t2e6qz";
            default:
                return "";
        }
    }

    /**
     * Static nested, so it holds no reference to an AppTracking instance. It yields null when the
     * lookup throws or returns no info.
     */
    public static class GetAdIdTask extends AsyncTask<Void, Void, String> {
        Context context;

        public GetAdIdTask(Context context) {
            this.context = context;
        }

        @Override
        protected String doInBackground(Void... params) {
            try {
                // Throws when Google Play services are missing or the lookup fails; the catch
                // below turns that into a null result.
                AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
                if (adInfo != null)
                    return adInfo.getId();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String adId) {
            Log.d(TAG, "GetAdIdTask onPostExecute adId: " + adId);
        }
    }
}
