/*
 * Posts app events to the app's own backend at the "/tracking" path as form-encoded POSTs, one
 * background task per event. A process-wide singleton holds the context and a private preferences
 * file that stores a random install id. trackEvent reads the appId field that trackAppOpen fills,
 * so trackAppOpen is the call that has to come first. reset drops the singleton and wipes the
 * preferences, so the next trackAppOpen creates a new id.
 */
package co.solsatra.tracking;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;

import co.solsatra.BaseActivity;
import co.solsatra.endpoint.EndpointConnector;
import co.solsatra.endpoint.objects.EndpointError;

import java.io.BufferedWriter;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class M5Tracking {
    private static final String TAG = M5Tracking.class.getSimpleName();

    public static final String PREFERENCES_NAME = "m5tracking";

    /**
     * Holds the context from the first sharedInstance call for the life of the process; contexts
     * passed on later calls are ignored.
     */
    static M5Tracking sM5SharedInstance;

    Context context;
    SharedPreferences preferences;

    String appId;

    public static M5Tracking sharedInstance(Context context) {
        if (sM5SharedInstance == null) {
            sM5SharedInstance = new M5Tracking();
            sM5SharedInstance.context = context;
            sM5SharedInstance.preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        }
        return sM5SharedInstance;
    }

    public void trackAppOpen() {
        // Reloaded from preferences on each app open, so the id survives process restarts until
        // reset clears it.
        appId = preferences.getString("trackingAppId", null);
        String sessionKey = BaseActivity.getSessionKey(context);
        // Track session only at first app open, when app id and session is not generated yet
        boolean trackSessionEvent = (sessionKey == null || sessionKey.isEmpty()) && (appId == null || appId.isEmpty());
        if (appId == null || appId.isEmpty()) {
            appId = generateAppId();
        }
        if (trackSessionEvent) {
            trackEvent("first_open");
        }
        else {
            trackEvent("app_open");
        }
    }

    private String generateAppId() {
        // A random UUID is saved with apply, so the in-memory preferences hold it at once while
        // the disk write happens later.
        synchronized (this) {
            String appId = UUID.randomUUID().toString();
            preferences.edit().putString("trackingAppId", appId).apply();
            return appId;
        }
    }

    /**
     * Wipes the preferences of this instance, and the next sharedInstance call builds a new
     * instance.
     */
    public void reset() {
        sM5SharedInstance = null;
        preferences.edit().clear().apply();
    }

    public void trackEvent(String event) {
        trackEvent(event, null);
    }

    public void trackEvent(String event, Map<String, Object> parameters) {
        Log.d(TAG, "trackEvent event: " + event);
        String url = EndpointConnector.ENDPOINT_SCHEME + "://" + EndpointConnector.ENDPOINT_URL + "/tracking";
        List<NameValuePair> params = new ArrayList<>();
        String sessionKey = BaseActivity.getSessionKey(context);
        // Without a session an empty string is sent, because getQuery encodes every value.
        params.add(new BasicNameValuePair("sessionToken", sessionKey != null ? sessionKey : ""));
        params.add(new BasicNameValuePair("appId", appId));
        params.add(new BasicNameValuePair("event", event));
        params.add(new BasicNameValuePair("platform", "android"));
        if (parameters != null) {
            String jsonString = "";
            for (String param: parameters.keySet()) {
                if (jsonString.isEmpty()) {
                    jsonString += param + ":" + parameters.get(param);
                }
                else {
                    jsonString += "," + param + ":" + parameters.get(param);
                }
            }
            params.add(new BasicNameValuePair("parameters", "trackingParametersArray"));
        }
        // Url and fields are bundled into one object to pass to the task. The thread pool can run
        // several posts at once, so events may reach the server out of order.
        HttpRequest request = new HttpRequest();
        request.url = url;
        request.params = params;
        new doPostTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, request);
    }

    private static class HttpRequest {
        String url;
        List<NameValuePair> params;
    }

    /**
     * onPostExecute runs on the main thread and only logs; no result is retried. doPost returns
     * the connection on success and null on failure.
     */
    private static class doPostTask extends AsyncTask<HttpRequest, Void, Object> {
        @Override
        protected Object doInBackground(HttpRequest... params) {
            try {
                return M5Tracking.doPost(params[0]);
            }
            catch (Exception e) {
                Log.d(TAG, "doPostTask error: " + e.getMessage());
                return null;
            }
        }

        @Override
        protected void onPostExecute(Object o) {
            try {
                if (o != null) {
                    if (o instanceof EndpointError) {
                        EndpointError error = (EndpointError)o;
                        Log.d(TAG, "doPostTask error: " + error.getMessage());
                    }
                }
                else {
                    Log.d(TAG, "doPostTask error: result is null");
                }
            } catch (Exception e) {}
        }
    }

    private static Object doPost(HttpRequest request) {
        return doPost(request.url, request.params);
    }

    private static Object doPost(String url, List<NameValuePair> params) {
        Log.d(TAG, "doPost: " + url);
        try {
            HttpURLConnection conn = (HttpURLConnection)(new URL(url).openConnection());

            // Reading gives up after 10 seconds and connecting after 15 seconds; either failure
            // ends up in the catch below as a null result.
            conn.setRequestMethod("POST");
            conn.setRequestProperty("User-Agent", "Android, gzip");
            conn.setRequestProperty("Accept-Encoding", "gzip");
            conn.setReadTimeout(10000);
            conn.setConnectTimeout(15000);
            conn.setDoInput(true);
            conn.setDoOutput(true);

            // The body is the getQuery string written as UTF-8, and closing the writer flushes it
            // before the response is read.
            OutputStream os = conn.getOutputStream();
            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, StandardCharsets.UTF_8));
            writer.write(M5Tracking.getQuery(params));
            writer.flush();
            writer.close();
            os.close();

            // Requesting the response makes the connection finish the exchange with the server;
            // the reply text is only logged.
            Log.d(TAG, "doPost response: " + EndpointConnector.readInputStreamToString(conn));
            return conn;
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG, "doPost connection error: " + e.getMessage());
            return null;
        }
    }

    /**
     * Builds a form body from the pairs in list order. For example, event=app_open and
     * platform=android become "event=app_open&platform=android". URLEncoder turns a space into "+"
     * and escapes characters such as "&" and "=".
     */
    private static String getQuery(List<NameValuePair> params) throws UnsupportedEncodingException {
        StringBuilder result = new StringBuilder();
        boolean first = true;
        for (NameValuePair pair: params) {
            if (first) {
                first = false;
            }
            else {
                result.append("&");
            }
            result.append(URLEncoder.encode(pair.getName(), "UTF-8"));
            result.append("=");
            result.append(URLEncoder.encode(pair.getValue(), "UTF-8"));
        }
        return result.toString();
    }
}
