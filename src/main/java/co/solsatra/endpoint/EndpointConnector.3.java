package co.solsatra.endpoint;

import android.net.Uri;
import android.util.Log;
import co.solsatra.endpoint.Objects.Conversation;
import co.solsatra.endpoint.Objects.Devices;
import co.solsatra.endpoint.Objects.EndpointError;
import co.solsatra.endpoint.Objects.Match;
import co.solsatra.endpoint.Objects.MatchTitles;
import co.solsatra.endpoint.Objects.PremiumShouldShowDialogResponse;
import co.solsatra.endpoint.Objects.Tag;
import co.solsatra.endpoint.Objects.Tags;
import co.solsatra.endpoint.Objects.User;
import co.solsatra.endpoint.Objects.Users;

import com.google.gson.Gson;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Client for the app's HTTP API. Every public call returns Object, and callers must check the
 * runtime type: on HTTP 200 it is the success type named in that method, on any other status it is
 * an EndpointError parsed from the body, and it is null if anything throws along the way. A new
 * caller that casts without an instanceof check will fail on the first error response.
 */
public class EndpointConnector {
    public static String ENDPOINT_URL = "app-service.example/_api";
    public static String ENDPOINT_SCHEME = "https";
    private static final String TAG;

    /**
     * Concrete subclass so Gson can read the String element type from the generic superclass.
     * Because of erasure, List<String>.class cannot be passed to fromJson, and a raw ArrayList
     * would lose the element type.
     */
    public static class StringList extends ArrayList<String> {
    }

    /**
     * Sends the session token and version as POST parameters and returns a User on 200. Other
     * methods send the token the same way: in the POST body for POSTs, and in the query string for
     * GETs and the DELETE.
     */
    public Object updateAppVersion(String sessionToken, String appVersion) {
        Uri.Builder builder = new Uri.Builder();
        builder.scheme(EndpointConnector.ENDPOINT_SCHEME)
                .encodedAuthority(EndpointConnector.ENDPOINT_URL)
                .appendPath("user")
                .appendPath("update")
                .appendPath("appversion");
        String url = builder.build().toString();

        List<NameValuePair> postParameters = new ArrayList<NameValuePair>();
        postParameters.add(new BasicNameValuePair("sessionToken", sessionToken));
        postParameters.add(new BasicNameValuePair("appVersion", appVersion));

        // This call sits outside the try, so any exception it throws reaches the caller. If it
        // returns null instead, the getResponseCode call below throws a NullPointerException
        // inside the try, and the method returns null.
        HttpURLConnection urlConnection = this.doPost(url, postParameters);
        try {
            // Only 200 counts as success. Other 2xx codes such as 201 or 204 still go to the
            // EndpointError branch.
            int responseCode = urlConnection.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK) { // 200
                // Gson returns null for an empty body, so a 200 with no content also gives the
                // caller null rather than a User.
                return new Gson().fromJson(this.readInputStreamToString(urlConnection), User.class);
            } else {
                return new Gson().fromJson(this.readInputStreamToString(urlConnection), EndpointError.class);
            }
        } catch (Exception e) {
            // Only the message is logged, and it may print as "null". The exception is swallowed,
            // so the caller cannot tell a network failure from a parse failure.
            Log.d(TAG, "updateAppVersion : " + e.getMessage());
        }
        return null;
    }

    /**
     * Same flow as updateAppVersion. The value is sent under the key "language", not "lang".
     */
    public Object updateDeviceLanguage(String sessionToken, String lang) {
        Uri.Builder builder = new Uri.Builder();
        builder.scheme(EndpointConnector.ENDPOINT_SCHEME)
                .encodedAuthority(EndpointConnector.ENDPOINT_URL)
                .appendPath("user")
                .appendPath("update")
                .appendPath("language");
        String url = builder.build().toString();

        List<NameValuePair> postParameters = new ArrayList<NameValuePair>();
        postParameters.add(new BasicNameValuePair("sessionToken", sessionToken));
        postParameters.add(new BasicNameValuePair("language", lang));

        HttpURLConnection urlConnection = this.doPost(url, postParameters);
        try {
            int responseCode = urlConnection.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK) { // 200
                return new Gson().fromJson(this.readInputStreamToString(urlConnection), User.class);
            } else {
                return new Gson().fromJson(this.readInputStreamToString(urlConnection), EndpointError.class);
            }
        } catch (Exception e) {
            Log.d(TAG, "updateDeviceLanguage : " + e.getMessage());
        }
        return null;
    }

    /**
     * The OS value is fixed to "android", so the only caller input is the session token.
     */
    public Object updateDeviceOs(String sessionToken) {
        Uri.Builder builder = new Uri.Builder();
        builder.scheme(EndpointConnector.ENDPOINT_SCHEME)
                .encodedAuthority(EndpointConnector.ENDPOINT_URL)
                .appendPath("user")
                .appendPath("update")
                .appendPath("deviceos");
        String url = builder.build().toString();

        List<NameValuePair> postParameters = new ArrayList<NameValuePair>();
        postParameters.add(new BasicNameValuePair("sessionToken", sessionToken));
        postParameters.add(new BasicNameValuePair("deviceOs", "android"));

        HttpURLConnection urlConnection = this.doPost(url, postParameters);
        try {
            int responseCode = urlConnection.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK) { // 200
                return new Gson().fromJson(this.readInputStreamToString(urlConnection), User.class);
            } else {
                return new Gson().fromJson(this.readInputStreamToString(urlConnection), EndpointError.class);
            }
        } catch (Exception e) {
            Log.d(TAG, "updateDeviceOs : " + e.getMessage());
        }
        return null;
    }

    /**
     * The server key is spelled "appBuildnumber", with a capital B. The parameter name does not
     * match it, so keep the key as written.
     */
    public Object updateAppbuildnumber(String sessionToken, String appbuildnumber) {
        Uri.Builder builder = new Uri.Builder();
        builder.scheme(EndpointConnector.ENDPOINT_SCHEME)
                .encodedAuthority(EndpointConnector.ENDPOINT_URL)
                .appendPath("user")
                .appendPath("update")
                .appendPath("appbuildnumber");
        String url = builder.build().toString();

        List<NameValuePair> postParameters = new ArrayList<NameValuePair>();
        postParameters.add(new BasicNameValuePair("sessionToken", sessionToken));
        postParameters.add(new BasicNameValuePair("appBuildnumber", appbuildnumber));

        HttpURLConnection urlConnection = this.doPost(url, postParameters);
        try {
            int responseCode = urlConnection.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK) { // 200
                return new Gson().fromJson(this.readInputStreamToString(urlConnection), User.class);
            } else {
                return new Gson().fromJson(this.readInputStreamToString(urlConnection), EndpointError.class);
            }
        } catch (Exception e) {
            Log.d(TAG, "updateAppbuildnumber : " + e.getMessage());
        }
        return null;
    }

    /**
     * Sends the fixed OS "android" together with the push token, and returns a User on 200.
     */
    public Object registerDiviceForPushNotifications(String sessionToken, String deviceToken) {
        Uri.Builder builder = new Uri.Builder();
        builder.scheme(EndpointConnector.ENDPOINT_SCHEME)
                .encodedAuthority(EndpointConnector.ENDPOINT_URL)
                .appendPath("device")
                .appendPath("register");
        String url = builder.build().toString();

        List<NameValuePair> postParameters = new ArrayList<NameValuePair>();
        postParameters.add(new BasicNameValuePair("sessionToken", sessionToken));
        postParameters.add(new BasicNameValuePair("deviceOs", "android"));
        postParameters.add(new BasicNameValuePair("deviceToken", deviceToken));

        HttpURLConnection urlConnection = this.doPost(url, postParameters);
        try {
            int responseCode = urlConnection.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK) { // 200
                return new Gson().fromJson(this.readInputStreamToString(urlConnection), User.class);
            } else {
                return new Gson().fromJson(this.readInputStreamToString(urlConnection), EndpointError.class);
            }
        } catch (Exception e) {
            Log.d(TAG, "registerDiviceForPushNotifications : " + e.getMessage());
        }
        return null;
    }

    /**
     * Uses DELETE, so the token goes in the query string instead of a body. On success this call
     * parses Devices rather than User.
     */
    public Object unregisterDiviceFromPushNotifications(String sessionToken) {
        Uri.Builder builder = new Uri.Builder();
        builder.scheme(EndpointConnector.ENDPOINT_SCHEME)
                .encodedAuthority(EndpointConnector.ENDPOINT_URL)
                .appendPath("device")
                .appendPath("unregister")
                .appendQueryParameter("sessionToken", sessionToken);
        String url = builder.build().toString();

        HttpURLConnection urlConnection = this.doDelete(url);
        try {
            int responseCode = urlConnection.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK) { // 200
                return new Gson().fromJson(this.readInputStreamToString(urlConnection), Devices.class);
            } else {
                return new Gson().fromJson(this.readInputStreamToString(urlConnection), EndpointError.class);
            }
        } catch (Exception e) {
            Log.d(TAG, "unregisterDiviceFromPushNotifications : " + e.getMessage());
        }
        return null;
    }

    /**
     * The tag name is encoded into the query string. For example, "a b" is sent as name=a%20b.
     */
    public Object searchTag(String sessionToken, String tagName) {
        Uri.Builder builder = new Uri.Builder();
        builder.scheme(EndpointConnector.ENDPOINT_SCHEME)
                .encodedAuthority(EndpointConnector.ENDPOINT_URL)
                .appendPath("tag")
                .appendPath("search")
                .appendQueryParameter("sessionToken", sessionToken)
                .appendQueryParameter("name", tagName);

        String url = builder.build().toString();

        HttpURLConnection urlConnection = this.doGet(url);
        try {
            int responseCode = urlConnection.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK) { // 200
                return new Gson().fromJson(this.readInputStreamToString(urlConnection), Tags.class);
            } else {
                return new Gson().fromJson(this.readInputStreamToString(urlConnection), EndpointError.class);
            }
        } catch (Exception e) {
            Log.d(TAG, "searchTag : " + e.getMessage());
        }
        return null;
    }

    /**
     * Returns MatchTitles suggestions for the free-text query, which is sent under the key
     * "query".
     */
    public Object searchMatchTitle(String sessionToken, String query) {
        Uri.Builder builder = new Uri.Builder();
        builder.scheme(EndpointConnector.ENDPOINT_SCHEME)
                .encodedAuthority(EndpointConnector.ENDPOINT_URL)
                .appendPath("matching")
                .appendPath("title")
                .appendPath("suggestions")
                .appendQueryParameter("sessionToken", sessionToken)
                .appendQueryParameter("query", query);

        String url = builder.build().toString();

        HttpURLConnection urlConnection = this.doGet(url);
        try {
            int responseCode = urlConnection.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK) { // 200
                return new Gson().fromJson(this.readInputStreamToString(urlConnection), MatchTitles.class);
            } else {
                return new Gson().fromJson(this.readInputStreamToString(urlConnection), EndpointError.class);
            }
        } catch (Exception e) {
            Log.d(TAG, "searchMatchTitle : " + e.getMessage());
        }
        return null;
    }

    /**
     * The 200 body is expected to be a JSON array of strings, read into StringList.
     */
    public Object getMatchCategories(String sessionToken) {
        Uri.Builder builder = new Uri.Builder();
        builder.scheme(EndpointConnector.ENDPOINT_SCHEME)
                .encodedAuthority(EndpointConnector.ENDPOINT_URL)
                .appendPath("matching")
                .appendPath("categories")
                .appendQueryParameter("sessionToken", sessionToken);

        String url = builder.build().toString();

        HttpURLConnection urlConnection = this.doGet(url);
        try {
            int responseCode = urlConnection.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK) { // 200
                return new Gson().fromJson(this.readInputStreamToString(urlConnection), StringList.class);
            } else {
                return new Gson().fromJson(this.readInputStreamToString(urlConnection), EndpointError.class);
            }
        } catch (Exception e) {
            Log.d(TAG, "getMatchCategories : " + e.getMessage());
        }
        return null;
    }

    /**
     * Posts the tag name under the key "name" and returns the selected Tag.
     */
    public Object selectTag(String sessionToken, String tagName) {

        Uri.Builder builder = new Uri.Builder();
        builder.scheme(EndpointConnector.ENDPOINT_SCHEME)
                .encodedAuthority(EndpointConnector.ENDPOINT_URL)
                .appendPath("tag")
                .appendPath("select");
        String url = builder.build().toString();

        List<NameValuePair> postParameters = new ArrayList<NameValuePair>();
        postParameters.add(new BasicNameValuePair("sessionToken", sessionToken));
        postParameters.add(new BasicNameValuePair("name", tagName));

        HttpURLConnection urlConnection = this.doPost(url, postParameters);
        try {
            int responseCode = urlConnection.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK) { // 200
                return new Gson().fromJson(this.readInputStreamToString(urlConnection), Tag.class);
            } else {
                return new Gson().fromJson(this.readInputStreamToString(urlConnection), EndpointError.class);
            }
        } catch (Exception e) {
            Log.d(TAG, "selectTag : " + e.getMessage());
        }
        return null;
    }

    /**
     * The path is matching/get/id, but the id itself travels as the matchingId query parameter,
     * not as a path segment.
     */
    public Object getMatch(String sessionToken, String matchingId) {
        Uri.Builder builder = new Uri.Builder();
        builder.scheme(EndpointConnector.ENDPOINT_SCHEME)
                .encodedAuthority(EndpointConnector.ENDPOINT_URL)
                .appendPath("matching")
                .appendPath("get")
                .appendPath("id")
                .appendQueryParameter("sessionToken", sessionToken)
                .appendQueryParameter("matchingId", matchingId);
        String url = builder.build().toString();


        HttpURLConnection urlConnection = this.doGet(url);
        try {
            int responseCode = urlConnection.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK) { // 200
                return new Gson().fromJson(this.readInputStreamToString(urlConnection), Match.class);
            } else {
                return new Gson().fromJson(this.readInputStreamToString(urlConnection), EndpointError.class);
            }
        } catch (Exception e) {
            Log.d(TAG, "getMatch : " + e.getMessage());
        }
        return null;
    }

    /**
     * Returns the joined users as Users. This call takes no paging parameters, unlike
     * getMatchUserInvited.
     */
    public Object getMatchUserJoined(String sessionToken, String matchingId) {
        Uri.Builder builder = new Uri.Builder();
        builder.scheme(EndpointConnector.ENDPOINT_SCHEME)
                .encodedAuthority(EndpointConnector.ENDPOINT_URL)
                .appendPath("matching")
                .appendPath("user")
                .appendPath("joined")
                .appendQueryParameter("sessionToken", sessionToken)
                .appendQueryParameter("matchingId", matchingId);

        String url = builder.build().toString();

        HttpURLConnection urlConnection = doGet(url);
        try {
            int responseCode = urlConnection.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK) { // 200
                return new Gson().fromJson(this.readInputStreamToString(urlConnection), Users.class);
            } else {
                return new Gson().fromJson(this.readInputStreamToString(urlConnection), EndpointError.class);
            }
        } catch (Exception e) {
            Log.d(TAG, "getMatchUserJoined : " + e.getMessage());
        }
        return null;
    }

    /**
     * offset and limit are passed through as strings without any check. Numeric or range rules are
     * left to the server.
     */
    public Object getMatchUserInvited(String sessionToken, String matchingId, String offset, String limit) {
        Uri.Builder builder = new Uri.Builder();
        builder.scheme(EndpointConnector.ENDPOINT_SCHEME)
                .encodedAuthority(EndpointConnector.ENDPOINT_URL)
                .appendPath("matching")
                .appendPath("user")
                .appendPath("invited")
                .appendQueryParameter("sessionToken", sessionToken)
                .appendQueryParameter("matchingId", matchingId)
                .appendQueryParameter("offset", offset)
                .appendQueryParameter("limit", limit);

        String url = builder.build().toString();

        HttpURLConnection urlConnection = doGet(url);
        try {
            int responseCode = urlConnection.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK) { // 200
                return new Gson().fromJson(this.readInputStreamToString(urlConnection), Users.class);
            } else {
                return new Gson().fromJson(this.readInputStreamToString(urlConnection), EndpointError.class);
            }
        } catch (Exception e) {
            Log.d(TAG, "getMatchUserInvited : " + e.getMessage());
        }

        return null;
    }

    /**
     * Paged in the same way as getMatchUserInvited, with offset and limit passed through
     * unchanged.
     */
    public Object getContacts(String sessionToken, String offset, String limit) {
        Uri.Builder builder = new Uri.Builder();
        builder.scheme(EndpointConnector.ENDPOINT_SCHEME)
                .encodedAuthority(EndpointConnector.ENDPOINT_URL)
                .appendPath("user")
                .appendPath("contacts")
                .appendQueryParameter("sessionToken", sessionToken)
                .appendQueryParameter("offset", offset)
                .appendQueryParameter("limit", limit);

        String url = builder.build().toString();

        HttpURLConnection urlConnection = doGet(url);
        try {
            int responseCode = urlConnection.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK) { // 200
                return new Gson().fromJson(this.readInputStreamToString(urlConnection), Users.class);
            } else {
                return new Gson().fromJson(this.readInputStreamToString(urlConnection), EndpointError.class);
            }
        } catch (Exception e) {
            Log.d(TAG, "getContacts : " + e.getMessage());
        }
        return null;
    }

    /**
     * Returns a User on 200. The reason text is sent as given.
     */
    public Object reportUser(String sessionToken, String userId, String reason) {
        Uri.Builder builder = new Uri.Builder();
        builder.scheme(EndpointConnector.ENDPOINT_SCHEME)
                .encodedAuthority(EndpointConnector.ENDPOINT_URL)
                .appendPath("user")
                .appendPath("report");
        String url = builder.build().toString();

        List<NameValuePair> postParameters = new ArrayList<NameValuePair>();
        postParameters.add(new BasicNameValuePair("sessionToken", sessionToken));
        postParameters.add(new BasicNameValuePair("userId", userId));
        postParameters.add(new BasicNameValuePair("reason", reason));

        HttpURLConnection urlConnection = this.doPost(url, postParameters);
        try {
            int responseCode = urlConnection.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK) { // 200
                return new Gson().fromJson(this.readInputStreamToString(urlConnection), User.class);
            } else {
                return new Gson().fromJson(this.readInputStreamToString(urlConnection), EndpointError.class);
            }
        } catch (Exception e) {
            Log.d(TAG, "reportUser : " + e.getMessage());
        }
        return null;
    }

    /**
     * Same pattern as reportUser, but the success type is Conversation.
     */
    public Object reportConversation(String sessionToken, String conversationId, String reason) {
        Uri.Builder builder = new Uri.Builder();
        builder.scheme(EndpointConnector.ENDPOINT_SCHEME)
                .encodedAuthority(EndpointConnector.ENDPOINT_URL)
                .appendPath("conversation")
                .appendPath("report");
        String url = builder.build().toString();

        List<NameValuePair> postParameters = new ArrayList<NameValuePair>();
        postParameters.add(new BasicNameValuePair("sessionToken", sessionToken));
        postParameters.add(new BasicNameValuePair("conversationId", conversationId));
        postParameters.add(new BasicNameValuePair("reason", reason));

        HttpURLConnection urlConnection = this.doPost(url, postParameters);
        try {
            int responseCode = urlConnection.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK) { // 200
                return new Gson().fromJson(this.readInputStreamToString(urlConnection), Conversation.class);
            } else {
                return new Gson().fromJson(this.readInputStreamToString(urlConnection), EndpointError.class);
            }
        } catch (Exception e) {
            Log.d(TAG, "reportConversation : " + e.getMessage());
        }
        return null;
    }

    /**
     * The matchingId arrives as a long and is turned into its decimal string, for example 42
     * becomes "42". The read calls take it as a String instead.
     */
    public Object reportMatching(String sessionToken, long matchingId, String reason) {
        Uri.Builder builder = new Uri.Builder();
        builder.scheme(EndpointConnector.ENDPOINT_SCHEME)
                .encodedAuthority(EndpointConnector.ENDPOINT_URL)
                .appendPath("matching")
                .appendPath("report");
        String url = builder.build().toString();

        List<NameValuePair> postParameters = new ArrayList<NameValuePair>();
        postParameters.add(new BasicNameValuePair("sessionToken", sessionToken));
        // String.valueOf keeps the sign, so a negative id is sent as "-5" without any check.
        postParameters.add(new BasicNameValuePair("matchingId", String.valueOf(matchingId)));
        postParameters.add(new BasicNameValuePair("reason", reason));

        HttpURLConnection urlConnection = this.doPost(url, postParameters);
        try {
            int responseCode = urlConnection.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK) { // 200
                return new Gson().fromJson(this.readInputStreamToString(urlConnection), Match.class);
            } else {
                return new Gson().fromJson(this.readInputStreamToString(urlConnection), EndpointError.class);
            }
        } catch (Exception e) {
            Log.d(TAG, "reportMatching : " + e.getMessage());
        }
        return null;
    }

    /**
     * Posts the numeric matching id in the same way as reportMatching and returns a Match.
     */
    public Object hideMatching(String sessionToken, long matchingId) {
        Uri.Builder builder = new Uri.Builder();
        builder.scheme(EndpointConnector.ENDPOINT_SCHEME)
                .encodedAuthority(EndpointConnector.ENDPOINT_URL)
                .appendPath("matching")
                .appendPath("hide");
        String url = builder.build().toString();

        List<NameValuePair> postParameters = new ArrayList<NameValuePair>();
        postParameters.add(new BasicNameValuePair("sessionToken", sessionToken));
        postParameters.add(new BasicNameValuePair("matchingId", String.valueOf(matchingId)));

        HttpURLConnection urlConnection = this.doPost(url, postParameters);
        try {
            int responseCode = urlConnection.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK) { // 200
                return new Gson().fromJson(this.readInputStreamToString(urlConnection), Match.class);
            } else {
                return new Gson().fromJson(this.readInputStreamToString(urlConnection), EndpointError.class);
            }
        } catch (Exception e) {
            Log.d(TAG, "hideMatching : " + e.getMessage());
        }
        return null;
    }

    /**
     * Block and unblock share the same parameters and both return a User. They differ only in the
     * last path segment.
     */
    public Object blockUser(String sessionToken, String userId) {
        Uri.Builder builder = new Uri.Builder();
        builder.scheme(EndpointConnector.ENDPOINT_SCHEME)
                .encodedAuthority(EndpointConnector.ENDPOINT_URL)
                .appendPath("user")
                .appendPath("block");
        String url = builder.build().toString();

        List<NameValuePair> postParameters = new ArrayList<NameValuePair>();
        postParameters.add(new BasicNameValuePair("sessionToken", sessionToken));
        postParameters.add(new BasicNameValuePair("userId", userId));

        HttpURLConnection urlConnection = this.doPost(url, postParameters);
        try {
            int responseCode = urlConnection.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK) { // 200
                return new Gson().fromJson(this.readInputStreamToString(urlConnection), User.class);
            } else {
                return new Gson().fromJson(this.readInputStreamToString(urlConnection), EndpointError.class);
            }
        } catch (Exception e) {
            Log.d(TAG, "blockUser : " + e.getMessage());
        }
        return null;
    }

    public Object unblockUser(String sessionToken, String userId) {

        Uri.Builder builder = new Uri.Builder();
        builder.scheme(EndpointConnector.ENDPOINT_SCHEME)
                .encodedAuthority(EndpointConnector.ENDPOINT_URL)
                .appendPath("user")
                .appendPath("unblock");
        String url = builder.build().toString();

        List<NameValuePair> postParameters = new ArrayList<NameValuePair>();
        postParameters.add(new BasicNameValuePair("sessionToken", sessionToken));
        postParameters.add(new BasicNameValuePair("userId", userId));

        HttpURLConnection urlConnection = this.doPost(url, postParameters);
        try {
            int responseCode = urlConnection.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK) { // 200
                return new Gson().fromJson(this.readInputStreamToString(urlConnection), User.class);
            } else {
                return new Gson().fromJson(this.readInputStreamToString(urlConnection), EndpointError.class);
            }
        } catch (Exception e) {
            Log.d(TAG, "unblockUser : " + e.getMessage());
        }
        return null;
    }

    /**
     * Returns a Match on 200. Whether a match exists is decided by the body contents, not by the
     * status code.
     */
    public Object checkIfExistMatchForRating(String sessionToken) {
        Uri.Builder builder = new Uri.Builder();
        builder.scheme(EndpointConnector.ENDPOINT_SCHEME)
                .encodedAuthority(EndpointConnector.ENDPOINT_URL)
                .appendPath("matching")
                .appendPath("rating")
                .appendPath("check")
                .appendQueryParameter("sessionToken", sessionToken);

        String url = builder.build().toString();

        HttpURLConnection urlConnection = this.doGet(url);
        try {
            int responseCode = urlConnection.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK) { // 200
                return new Gson().fromJson(this.readInputStreamToString(urlConnection), Match.class);
            } else {
                return new Gson().fromJson(this.readInputStreamToString(urlConnection), EndpointError.class);
            }
        } catch (Exception e) {
            Log.d(TAG, "checkIfExistMatchForRating : " + e.getMessage());
        }
        return null;
    }

    /**
     * Returns PremiumShouldShowDialogResponse on 200.
     */
    public Object userPremiumShouldShowPremiumDialog(String sessionToken) {
        Uri.Builder builder = new Uri.Builder();
        builder.scheme(EndpointConnector.ENDPOINT_SCHEME)
                .encodedAuthority(EndpointConnector.ENDPOINT_URL)
                .appendPath("user")
                .appendPath("premium")
                .appendPath("shouldshowdialog")
                .appendQueryParameter("sessionToken", sessionToken);

        String url = builder.build().toString();

        HttpURLConnection urlConnection = this.doGet(url);
        try {
            int responseCode = urlConnection.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK) { // 200
                return new Gson().fromJson(this.readInputStreamToString(urlConnection), PremiumShouldShowDialogResponse.class);
            } else {
                return new Gson().fromJson(this.readInputStreamToString(urlConnection), EndpointError.class);
            }
        } catch (Exception e) {
            // The log label here is "checkPremiumStatus", not the method name, so search the logs
            // under that label.
            Log.d(TAG, "checkPremiumStatus : " + e.getMessage());
        }
        return null;

    }

    /**
     * Returns the stack as Users. It takes only the session token.
     */
    public Object getStack(String sessionToken) {
        Uri.Builder builder = new Uri.Builder();
        builder.scheme(EndpointConnector.ENDPOINT_SCHEME)
                .encodedAuthority(EndpointConnector.ENDPOINT_URL)
                .appendPath("user")
                .appendPath("stack")
                .appendQueryParameter("sessionToken", sessionToken);

        String url = builder.build().toString();

        HttpURLConnection urlConnection = doGet(url);
        try {
            int responseCode = urlConnection.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK) { // 200
                return new Gson().fromJson(this.readInputStreamToString(urlConnection), Users.class);
            } else {
                return new Gson().fromJson(this.readInputStreamToString(urlConnection), EndpointError.class);
            }
        } catch (Exception e) {
            Log.d(TAG, "getStack : " + e.getMessage());
        }
        return null;

    }

    /**
     * Looks users up by city. It shares the user/active path with the latitude/longitude overload,
     * and the query keys decide which lookup the server performs.
     */
    public Object getUserActive(String sessionToken, String cityId) {
        Uri.Builder builder = new Uri.Builder();
        builder.scheme(EndpointConnector.ENDPOINT_SCHEME)
                .encodedAuthority(EndpointConnector.ENDPOINT_URL)
                .appendPath("user")
                .appendPath("active")
                .appendQueryParameter("sessionToken", sessionToken)
                .appendQueryParameter("cityId", cityId);

        String url = builder.build().toString();

        HttpURLConnection urlConnection = doGet(url);
        try {
            int responseCode = urlConnection.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK) { // 200
                return new Gson().fromJson(this.readInputStreamToString(urlConnection), Users.class);
            } else {
                return new Gson().fromJson(this.readInputStreamToString(urlConnection), EndpointError.class);
            }
        } catch (Exception e) {
            Log.d(TAG, "getUserActive : " + e.getMessage());
        }
        return null;
    }

    /**
     * The coordinates are strings passed as-is, so their format and precision are whatever the
     * caller supplies.
     */
    public Object getUserActive(String sessionToken, String latitude, String longitude) {
        Uri.Builder builder = new Uri.Builder();
        builder.scheme(EndpointConnector.ENDPOINT_SCHEME)
                .encodedAuthority(EndpointConnector.ENDPOINT_URL)
                .appendPath("user")
                .appendPath("active")
                .appendQueryParameter("sessionToken", sessionToken)
                .appendQueryParameter("latitude", latitude)
                .appendQueryParameter("longitude", longitude);

        String url = builder.build().toString();

        HttpURLConnection urlConnection = doGet(url);
        try {
            int responseCode = urlConnection.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK) { // 200
                return new Gson().fromJson(this.readInputStreamToString(urlConnection), Users.class);
            } else {
                return new Gson().fromJson(this.readInputStreamToString(urlConnection), EndpointError.class);
            }
        } catch (Exception e) {
            // This shares its log label with the cityId overload, so a log line does not show
            // which lookup failed.
            Log.d(TAG, "getUserActive : " + e.getMessage());
        }
        return null;
    }

}
