/*
 * Caches the session key, user id and last location in static fields backed by one private
 * SharedPreferences file, and runs Callable tasks on background executors with results handed back
 * on the main thread. Getters load lazily: while a field still holds its unset value (null or 0),
 * it is read from preferences. Setters assign the field first, then write it with apply(), or
 * remove the key when the value is unset. Read tasks share a pool, write tasks run one at a time
 * in submission order, and three nested tasks wrap EndpointConnector queries that yield Matchings
 * or null.
 */
package co.solsatra.endpoint;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import co.solsatra.endpoint.Objects.Matchings;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Repository for shared preferences.
 */
public class Repository {
    private final static String TAG = "Repository";

    private static Repository instance;

    /**
     * A single worker thread, so write tasks run one after another in the order they are submitted
     * and never overlap.
     */
    private static final Executor WRITE_EXECUTOR = Executors.newSingleThreadExecutor();

    /**
     * The deque has no capacity bound, so the pool never starts threads beyond its 5 core ones.
     * Extra read tasks wait in the queue, and the maximum of 128 and the 1-second keep-alive are
     * never reached.
     */
    private static final Executor READ_EXECUTOR = new ThreadPoolExecutor(5, 128, 1, TimeUnit.SECONDS, new LinkedBlockingDeque<Runnable>());

    /**
     * Bound to the main looper, so every callback posted through it runs on the main thread,
     * whichever thread posts it.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Opened once by initSharedPrefs from the first context passed in; every read and write helper
     * calls initSharedPrefs before touching it.
     */
    private static SharedPreferences sharedPreferences;
    public static final String PREFERENCES_NAME = "solsatraSettings";

    public static final String KEY_SESSION_KEY = "session";
    public static final String KEY_USER_ID = "userId";
    /**
     * Both location keys hold the raw bit pattern of a coordinate as a long, not the degrees
     * themselves.
     */
    public static final String KEY_CURRENT_LAT = "currentLat";
    public static final String KEY_CURRENT_LNG = "currentLng";

    /**
     * Null means not yet loaded. After a read, a missing key becomes an empty string, so later
     * getSessionKey calls use the cache instead of reading again.
     */
    private static String mSessionKey = null;
    /**
     * Zero means unset. A missing key also reads back as 0, so getUserId goes back to preferences
     * on each call until a nonzero id exists.
     */
    private static long mUserId = 0;
    // Latitude and longitude are kept as raw double bits
    private static long mLatitude = 0, mLongitude = 0;

    private Repository() {
    }

    /**
     * Lazily creates the single instance, which carries no state of its own because every field in
     * this class is static.
     */
    public static Repository getInstance(){
        if (instance == null){
            instance = new Repository();
        }
        return instance;
    }

    /**
     * Only the first context ever used matters here; once the field is set, later contexts are
     * ignored.
     */
    private static void initSharedPrefs(final Context context){
        if(sharedPreferences==null){
            sharedPreferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        }
    }

    /**
     * Sets the session key and writes it to the {@link SharedPreferences}
     *
     * @param context - Context
     * @param sessionKey - The session key to set
     */
    public static void setSessionKey(final Context context, final String sessionKey) {
        // The field must be assigned before writeSessionKey, which reads the field rather than the
        // argument; passing null clears the stored key.
        mSessionKey = sessionKey;
        writeSessionKey(context);
    }

    /**
     * Gets the session key, lazy loading
     *
     * @param context - Context
     */
    public static String getSessionKey(final Context context) {
        if (mSessionKey == null) {
            readSessionKey(context);
        }
        return mSessionKey;
    }

    private static void readSessionKey(final Context context) {
        initSharedPrefs(context);
        // The empty-string default leaves the field non-null, and the log records only whether a
        // key exists, never its value.
        mSessionKey = sharedPreferences.getString(KEY_SESSION_KEY, "");
        Log.d(TAG, "readSessionKey(), result: " + (mSessionKey.isEmpty() ? "empty" : "set"));
    }

    private static void writeSessionKey(final Context context) {
        Log.d(TAG, "writeSessionKey() -> " + (mSessionKey != null ? "set" : "null"));
        initSharedPrefs(context);
        // An empty string is still stored as a value; only null removes the entry.
        if (mSessionKey != null) {
            sharedPreferences.edit().putString(KEY_SESSION_KEY, mSessionKey).apply();
        } else {
            sharedPreferences.edit().remove(KEY_SESSION_KEY).apply();
        }
    }


    /**
     * Sets the user id and writes it to the {@link SharedPreferences}
     *
     * @param context - Context
     * @param userId - The user id to set
     */
    public static void setUserId(final Context context, final long userId) {
        mUserId = userId;
        writeUserId(context);
    }

    /**
     * Gets the user id, lazy loading
     *
     * @param context - Context
     */
    public static long getUserId(final Context context) {
        if (mUserId == 0) {
            readUserId(context);
        }
        return mUserId;
    }

    private static void readUserId(final Context context) {
        initSharedPrefs(context);
        mUserId = sharedPreferences.getLong(KEY_USER_ID, 0);
        Log.d(TAG, "readUserId(), result: " + mUserId);
    }

    private static void writeUserId(final Context context) {
        Log.d(TAG, "writeUserId() -> " + mUserId);
        initSharedPrefs(context);
        // Only positive ids are persisted. Zero or a negative id removes the key, so a negative id
        // set here stays cached in memory but reads back as 0 in a fresh process.
        if (mUserId > 0) {
            sharedPreferences.edit().putLong(KEY_USER_ID, mUserId).apply();
        } else {
            sharedPreferences.edit().remove(KEY_USER_ID).apply();
        }
    }

    /**
     * Sets the current location and writes it to the {@link SharedPreferences}
     *
     * @param context - Context
     * @param location - The location to set
     */
    public static void setLocation(final Context context, final Location location) {
        // Each coordinate becomes its raw bits before writing. A coordinate of exactly 0.0 has
        // bits 0, which the write helpers treat as unset and remove. The value -0.0 keeps its sign
        // bit and is stored.
        mLatitude = Double.doubleToRawLongBits(location.getLatitude());
        writeLatitude(context);
        mLongitude = Double.doubleToRawLongBits(location.getLongitude());
        writeLongitude(context);
    }

    /**
     * Gets the current location, lazy loading
     *
     * @param context - Context
     */
    public static Location getLocation(final Context context) {
        // Each coordinate is loaded on its own while its cached bits are 0. With nothing stored,
        // both read back as 0, and the returned location is 0.0, 0.0.
        if (mLatitude == 0) {
            readLatitude(context);
        }
        if (mLongitude == 0) {
            readLongitude(context);
        }

        // A new Location with an empty provider name is built on each call, so callers can change
        // it without affecting the cached bits.
        Location location = new Location("");
        location.setLatitude(Double.longBitsToDouble(mLatitude));
        location.setLongitude(Double.longBitsToDouble(mLongitude));
        return location;
    }

    private static void readLatitude(final Context context) {
        initSharedPrefs(context);
        mLatitude = sharedPreferences.getLong(KEY_CURRENT_LAT, 0);
        Log.d(TAG, "readLatitude(), result: " + mLatitude);
    }

    private static void readLongitude(final Context context) {
        initSharedPrefs(context);
        mLongitude = sharedPreferences.getLong(KEY_CURRENT_LNG, 0);
        Log.d(TAG, "readLongitude(), result: " + mLongitude);
    }

    private static void writeLatitude(final Context context) {
        // The log shows the raw bit pattern, not degrees.
        Log.d(TAG, "writeLatitude() -> " + mLatitude);
        initSharedPrefs(context);
        if (mLatitude != 0) {
            sharedPreferences.edit().putLong(KEY_CURRENT_LAT, mLatitude).apply();
        } else {
            sharedPreferences.edit().remove(KEY_CURRENT_LAT).apply();
        }
    }

    private static void writeLongitude(final Context context) {
        Log.d(TAG, "writeLongitude() -> " + mLongitude);
        initSharedPrefs(context);
        if (mLongitude != 0) {
            sharedPreferences.edit().putLong(KEY_CURRENT_LNG, mLongitude).apply();
        } else {
            sharedPreferences.edit().remove(KEY_CURRENT_LNG).apply();
        }
    }

    /**
     * Call any long running read code on a ThreadPool and return result on the main thread.
     * @param task - The task to run
     * @param callback - Receives the result on the main thread
     * @param <R> - The result type
     */
    public static <R> void executeReadAsync(final Callable<R> task, final Callback<R> callback){
        // The task runs on a pool thread, and its result, which may itself be null, is posted to
        // the main thread. The callback therefore cannot tell a failed task from one that returned
        // null.
        READ_EXECUTOR.execute(() -> {
            try {
                R result = task.call();
                // The posted lambda captures the result, so the callback gets exactly what call()
                // returned.
                handler.post(() -> callback.onComplete(result));
            } catch (Exception e) {
                // Failed tasks are logged and the callback receives null
                Log.e(TAG, "executeReadAsync() task failed", e);
                handler.post(() -> callback.onComplete(null));
            }
        });
    }

    /**
     * Call any long running write code on a single background thread and return result on the main thread.
     * @param task - The task to run
     * @param callback - Receives the result on the main thread
     * @param <R> - The result type
     */
    public static <R> void executeWriteAsync(final Callable<R> task, final Callback<R> callback){
        // Same hand-off as executeReadAsync, but on the single write thread, so a slow write
        // delays every write queued after it.
        WRITE_EXECUTOR.execute(() -> {
            try {
                R result = task.call();
                handler.post(() -> callback.onComplete(result));
            } catch (Exception e) {
                // Failed tasks are logged and the callback receives null
                Log.e(TAG, "executeWriteAsync() task failed", e);
                handler.post(() -> callback.onComplete(null));
            }
        });
    }

    /**
     * Called on the main thread by both execute methods with the task's result, or with null when
     * the task threw.
     */
    public interface Callback<R>{
        void onComplete(R result);
    }

    /**
     * Captures a search request's parameters at construction so that call() can run it later on an
     * executor thread.
     */
    public static class SearchMatchingsTask implements Callable<Matchings>{
        private final String session;
        private final double latitude;
        private final double longitude;
        private final int radius;
        private final int offset;
        private final int limit;
        private final String searchQuery;

        public SearchMatchingsTask(String session, double latitude, double longitude, int radius, int offset, int limit, String searchQuery) {
            this.session = session;
            this.latitude = latitude;
            this.longitude = longitude;
            this.radius = radius;
            this.offset = offset;
            this.limit = limit;
            this.searchQuery = searchQuery;
        }

        @Override
        public Matchings call() throws Exception {
            // A new EndpointConnector is made for each call. Any result that is not a Matchings,
            // including null, becomes null, and exceptions propagate to the execute method's
            // catch.
            Object result = new EndpointConnector().searchNearbyMatchings(session, latitude, longitude, radius, offset, limit, searchQuery);
            if (result instanceof Matchings) return (Matchings) result;
            return null;
        }
    }

    /**
     * Holds a finished-matchings query. The categories list is kept by reference, so changes to it
     * before call() runs alter the request.
     */
    public static class GetFinishedMatchingsTask implements Callable<Matchings>{
        private final String session;
        private final double latitude;
        private final double longitude;
        private final int radius;
        private final int fromAge;
        private final int toAge;
        private final String type;
        private final List<String> categories;
        private final int offset;
        private final int limit;

        public GetFinishedMatchingsTask(String session, double latitude, double longitude, int radius, int fromAge, int toAge, String type, List<String> categories, int offset, int limit) {
            this.session = session;
            this.latitude = latitude;
            this.longitude = longitude;
            this.radius = radius;
            this.fromAge = fromAge;
            this.toAge = toAge;
            this.type = type;
            this.categories = categories;
            this.offset = offset;
            this.limit = limit;
        }

        @Override
        public Matchings call() throws Exception {
            // Returns the result only when it is a Matchings; anything else is reduced to null.
            Object result = new EndpointConnector().getFinishedMatches(session, latitude, longitude, radius, fromAge, toAge, type, categories, offset, limit);
            if (result instanceof Matchings) return (Matchings) result;
            return null;
        }
    }

    /**
     * Like the finished-matchings task, but it also carries a date timestamp and the hideFull
     * flag, which are passed unchanged to getNearbyMatchings.
     */
    public static class GetMatchingsTask implements Callable<Matchings>{
        private final String session;
        private final double latitude;
        private final double longitude;
        private final int radius;
        private final int fromAge;
        private final int toAge;
        private final String type;
        private final List<String> categories;
        private final long dateTimestamp;
        private final boolean hideFull;
        private final int offset;
        private final int limit;

        public GetMatchingsTask(String session, double latitude, double longitude, int radius, int fromAge, int toAge, String type, List<String> categories, long dateTimestamp, boolean hideFull, int offset, int limit) {
            this.session = session;
            this.latitude = latitude;
            this.longitude = longitude;
            this.radius = radius;
            this.fromAge = fromAge;
            this.toAge = toAge;
            this.type = type;
            this.categories = categories;
            this.dateTimestamp = dateTimestamp;
            this.hideFull = hideFull;
            this.offset = offset;
            this.limit = limit;
        }

        @Override
        public Matchings call() throws Exception {
            // Same type check as the other tasks: results that are not Matchings become null.
            Object result = new EndpointConnector().getNearbyMatchings(session, latitude, longitude, radius, fromAge, toAge, type, categories, dateTimestamp, hideFull, offset, limit);
            if (result instanceof Matchings) return (Matchings) result;
            return null;
        }
    }
}
