package co.solsatra.endpoint;

import android.net.Uri;
import android.util.Log;
import co.solsatra.endpoint.Objects.Conversation;
import co.solsatra.endpoint.Objects.EndpointError;
import co.solsatra.endpoint.Objects.MatchInvite;
import co.solsatra.endpoint.Objects.Picture;
import co.solsatra.endpoint.Objects.PremiumSubscription;
import co.solsatra.endpoint.Objects.PremiumSubscriptionList;
import co.solsatra.endpoint.Objects.Timeslot;
import co.solsatra.endpoint.Objects.User;
import co.solsatra.endpoint.Objects.Users;

import com.google.gson.Gson;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Thin client for the backend's user API. Every call builds a URL, sends one blocking request and
 * returns an untyped result. On HTTP 200 the result is the model class named in that method. On
 * any other status it is an EndpointError parsed from the body. If an exception is thrown before
 * either result is assigned, it is logged and null is returned. Callers must therefore check the
 * result with instanceof and must not run these calls on the main thread.
 */
public class EndpointConnector {

    private static final String TAG;

    /**
     * These two fields are public, static and not final. Reassigning either one redirects every
     * request made after the change, from every instance. ENDPOINT_URL must hold the host plus the
     * path prefix without a leading scheme, because ENDPOINT_SCHEME is set separately.
     */
    public static String ENDPOINT_SCHEME = "https";
    public static String ENDPOINT_URL = "crush-backend.appspot.com/_api";


    /**
     * This explore overload searches by coordinates and radius. The overload below uses a cityId
     * instead. Both hit the same path, and only the query keys differ. The from and to arguments
     * are sent as "offset" and "limit", so "to" is a page size, not an end index. For example,
     * from=20 and to=10 asks for ten users starting at the twenty-first.
     */
    public Object getUserExplore(String sessionToken, String fromAge, String toAge, String gender,
                                 String sortBy, String tags ,String radius, String lat, String lng, String from, String to) {
        Object rtnObj = null;
        Uri.Builder uriBuilder = new Uri.Builder();
        uriBuilder.scheme(ENDPOINT_SCHEME)
                .encodedAuthority(ENDPOINT_URL)
                .appendPath("user")
                .appendPath("explore")
                .appendQueryParameter("sessionToken", sessionToken)
                .appendQueryParameter("fromAge", fromAge)
                .appendQueryParameter("toAge", toAge)
                .appendQueryParameter("gender", gender)
                .appendQueryParameter("sortBy", sortBy)
                .appendQueryParameter("tags", tags)
                .appendQueryParameter("radius", radius)
                .appendQueryParameter("latitude", lat)
                .appendQueryParameter("longitude", lng)
                .appendQueryParameter("offset", from)
                .appendQueryParameter("limit", to);
        String requestUrl = uriBuilder.build().toString();
        HttpURLConnection urlConnection = doGet(requestUrl);
        try {
            // Only 200 counts as success here. Any other status, 201 and 204 included, is parsed
            // as an EndpointError.
            if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                rtnObj = new Gson().fromJson(readInputStreamToString(urlConnection), Users.class);
            } else
                rtnObj = new Gson().fromJson(readInputStreamToString(urlConnection), EndpointError.class);
        }
        catch (Exception ex) {
            // The catch covers both reading the response and Gson parsing. rtnObj stays null if
            // the failure happens before assignment.
            Log.d(TAG, "getUserExplore : " + ex.getMessage());
        }
        return rtnObj;
    }

    /**
     * This is the city-based variant of explore. It takes no latitude, longitude or radius, and
     * the server tells the two apart only by which query keys are present.
     */
    public Object getUserExplore(String sessionToken, String fromAge, String toAge, String gender,
                                 String sortBy, String tags ,String cityId, String from, String to) {
        Object rtnObj = null;
        Uri.Builder uriBuilder = new Uri.Builder();
        uriBuilder.scheme(ENDPOINT_SCHEME)
                .encodedAuthority(ENDPOINT_URL)
                .appendPath("user")
                .appendPath("explore")
                .appendQueryParameter("sessionToken", sessionToken)
                .appendQueryParameter("fromAge", fromAge)
                .appendQueryParameter("toAge", toAge)
                .appendQueryParameter("gender", gender)
                .appendQueryParameter("sortBy", sortBy)
                .appendQueryParameter("tags", tags)
                .appendQueryParameter("cityId", cityId)
                .appendQueryParameter("offset", from)
                .appendQueryParameter("limit", to);
        String requestUrl = uriBuilder.build().toString();
        HttpURLConnection urlConnection = doGet(requestUrl);
        try {
            if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                rtnObj = new Gson().fromJson(readInputStreamToString(urlConnection), Users.class);
            } else
                rtnObj = new Gson().fromJson(readInputStreamToString(urlConnection), EndpointError.class);
        }
        catch (Exception ex) {
            Log.d(TAG, "getUserExplore : " + ex.getMessage());
        }
        return rtnObj;
    }

    /**
     * This sends a DELETE to user/unlike with the identifiers in the query string. On success the
     * response is a User.
     */
    public Object userUnlike(String sessionToken, String userId) {
        Object rtnObj = null;
        Uri.Builder uriBuilder = new Uri.Builder();
        uriBuilder.scheme(ENDPOINT_SCHEME)
                .encodedAuthority(ENDPOINT_URL)
                .appendPath("user")
                .appendPath("unlike")
                .appendQueryParameter("sessionToken", sessionToken)
                .appendQueryParameter("userId", userId);
        String requestUrl = uriBuilder.build().toString();
        HttpURLConnection urlConnection = doDelete(requestUrl);
        try {
            if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                rtnObj = new Gson().fromJson(readInputStreamToString(urlConnection), User.class);
            } else
                rtnObj = new Gson().fromJson(readInputStreamToString(urlConnection), EndpointError.class);
        }
        catch (Exception ex) {
            Log.d(TAG, "deleteUserFavorite : " + ex.getMessage());
        }

        return rtnObj;
    }

    /**
     * This also sends a DELETE, but to user/like/delete. It is a different path from userUnlike,
     * although the parameters and the result type are the same.
     */
    public Object deleteUserLike(String sessionToken, String userId) {
        Object rtnObj = null;
        Uri.Builder uriBuilder = new Uri.Builder();
        uriBuilder.scheme(ENDPOINT_SCHEME)
                .encodedAuthority(ENDPOINT_URL)
                .appendPath("user")
                .appendPath("like")
                .appendPath("delete")
                .appendQueryParameter("sessionToken", sessionToken)
                .appendQueryParameter("userId", userId);
        String requestUrl = uriBuilder.build().toString();
        HttpURLConnection urlConnection = doDelete(requestUrl);
        try {
            if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                rtnObj = new Gson().fromJson(readInputStreamToString(urlConnection), User.class);
            } else
                rtnObj = new Gson().fromJson(readInputStreamToString(urlConnection), EndpointError.class);
        }
        catch (Exception ex) {
            Log.d(TAG, "deleteUserFavorite : " + ex.getMessage());
        }
        return rtnObj;
    }


    /**
     * This returns the full list of premium products as a PremiumSubscriptionList.
     * getPremiumSubscription below returns only the caller's own subscription.
     */
    public Object getPremiumDetails(String sessionToken) {
        Object rtnObj = null;
        Uri.Builder uriBuilder = new Uri.Builder();
        uriBuilder.scheme(ENDPOINT_SCHEME)
                .encodedAuthority(ENDPOINT_URL)
                .appendPath("user")
                .appendPath("premium")
                .appendPath("all")
                .appendQueryParameter("sessionToken", sessionToken);
        String requestUrl = uriBuilder.build().toString();
        HttpURLConnection urlConnection = doGet(requestUrl);
        try {
            if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                rtnObj = new Gson().fromJson(readInputStreamToString(urlConnection), PremiumSubscriptionList.class);
            } else
                rtnObj = new Gson().fromJson(readInputStreamToString(urlConnection), EndpointError.class);
        }
        catch (Exception ex) {
            Log.d(TAG, "getPremiumDetails : " + ex.getMessage());
        }
        return rtnObj;
    }


    /**
     * A GET on user/premium/subscription reads the current subscription. A POST to the same path
     * in validatePurchaseSubscription submits a purchase. Only the HTTP method separates the two
     * operations.
     */
    public Object getPremiumSubscription(String sessionToken) {
        Object rtnObj = null;
        Uri.Builder uriBuilder = new Uri.Builder();
        uriBuilder.scheme(ENDPOINT_SCHEME)
                .encodedAuthority(ENDPOINT_URL)
                .appendPath("user")
                .appendPath("premium")
                .appendPath("subscription")
                .appendQueryParameter("sessionToken", sessionToken);
        String requestUrl = uriBuilder.build().toString();
        HttpURLConnection urlConnection = doGet(requestUrl);
        try {
            if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                rtnObj = new Gson().fromJson(readInputStreamToString(urlConnection), PremiumSubscription.class);
            } else
                rtnObj = new Gson().fromJson(readInputStreamToString(urlConnection), EndpointError.class);
        }
        catch (Exception ex) {
            Log.d(TAG, "getPremiumDetails : " + ex.getMessage());
        }

        return rtnObj;
    }

    /**
     * Offset and limit are forwarded unchanged as strings. No range check happens on the client.
     */
    public Object getProfileVisitors(String sessionToken, String offset, String limit) {
        Object rtnObj = null;
        Uri.Builder uriBuilder = new Uri.Builder();
        uriBuilder.scheme(ENDPOINT_SCHEME)
                .encodedAuthority(ENDPOINT_URL)
                .appendPath("user")
                .appendPath("visitors")
                .appendQueryParameter("sessionToken", sessionToken)
                .appendQueryParameter("offset", offset)
                .appendQueryParameter("limit", limit);
        String requestUrl = uriBuilder.build().toString();
        HttpURLConnection urlConnection = doGet(requestUrl);
        try {
            if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                rtnObj = new Gson().fromJson(readInputStreamToString(urlConnection), Users.class);
            } else
                rtnObj = new Gson().fromJson(readInputStreamToString(urlConnection), EndpointError.class);
        }
        catch (Exception ex) {
            Log.d(TAG, "getProfileVisitors : " + ex.getMessage());
        }
        return rtnObj;
    }


    /**
     * This returns suggestions relative to the given userId, paged by offset and limit.
     */
    public Object getUserSuggestions(String sessionToken, String userId, String offset, String limit) {
        Object rtnObj = null;
        Uri.Builder uriBuilder = new Uri.Builder();
        uriBuilder.scheme(ENDPOINT_SCHEME)
                .encodedAuthority(ENDPOINT_URL)
                .appendPath("user")
                .appendPath("suggestions")
                .appendQueryParameter("sessionToken", sessionToken)
                .appendQueryParameter("userId", userId)
                .appendQueryParameter("offset", offset)
                .appendQueryParameter("limit", limit);
        String requestUrl = uriBuilder.build().toString();
        HttpURLConnection urlConnection = doGet(requestUrl);
        try {
            if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                rtnObj = new Gson().fromJson(readInputStreamToString(urlConnection), Users.class);
            } else
                rtnObj = new Gson().fromJson(readInputStreamToString(urlConnection), EndpointError.class);
        }
        catch (Exception ex) {
            Log.d(TAG, "getUserSuggestions : " + ex.getMessage());
        }
        return rtnObj;
    }

    /**
     * Purchase data goes in a POST body, not the query string, so the purchase token does not
     * appear in the URL. The body field names carry a "google" prefix, and the server expects
     * exactly these names.
     */
    public Object validatePurchaseSubscription(String sessionToken, String packageName, String purchaseToken, String productId) {

        Object rtnObj = null;
        Uri.Builder uriBuilder = new Uri.Builder();
        uriBuilder.scheme(ENDPOINT_SCHEME)
                .encodedAuthority(ENDPOINT_URL)
                .appendPath("user")
                .appendPath("premium")
                .appendPath("subscription");
        String requestUrl = uriBuilder.build().toString();
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("sessionToken", sessionToken));
        params.add(new BasicNameValuePair("googlePackageName", packageName));
        params.add(new BasicNameValuePair("googlePurchaseToken", purchaseToken));
        params.add(new BasicNameValuePair("googleProductId", productId));
        HttpURLConnection urlConnection = doPost(requestUrl, params);
        try {
            if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                rtnObj = new Gson().fromJson(readInputStreamToString(urlConnection), PremiumSubscription.class);
            } else
                rtnObj = new Gson().fromJson(readInputStreamToString(urlConnection), EndpointError.class);
        }
        catch (Exception ex) {
            Log.d(TAG, "validatePurchaseSubscription : " + ex.getMessage());
        }
        return rtnObj;
    }


    /**
     * This takes the same four inputs as the subscription validation but posts them to
     * user/premium/singlematching. On success it still parses a PremiumSubscription.
     */
    public Object validatePurchaseSinglematching(String sessionToken, String packageName, String purchaseToken, String productId) {
        Object rtnObj = null;
        Uri.Builder uriBuilder = new Uri.Builder();
        uriBuilder.scheme(ENDPOINT_SCHEME)
                .encodedAuthority(ENDPOINT_URL)
                .appendPath("user")
                .appendPath("premium")
                .appendPath("singlematching");
        String requestUrl = uriBuilder.build().toString();
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("sessionToken", sessionToken));
        params.add(new BasicNameValuePair("googlePackageName", packageName));
        params.add(new BasicNameValuePair("googlePurchaseToken", purchaseToken));
        params.add(new BasicNameValuePair("googleProductId", productId));
        HttpURLConnection urlConnection = doPost(requestUrl, params);
        try {
            if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                rtnObj = new Gson().fromJson(readInputStreamToString(urlConnection), PremiumSubscription.class);
            } else
                rtnObj = new Gson().fromJson(readInputStreamToString(urlConnection), EndpointError.class);
        }
        catch (Exception ex) {
            Log.d(TAG, "validatePurchaseSinglematching : " + ex.getMessage());
        }
        return rtnObj;
    }

    /**
     * This posts a chat purchase to user/premium/chat. unlockConversation sends a GET to the same
     * path and gets back a Conversation.
     */
    public Object validatePurchaseChat(String sessionToken, String packageName, String purchaseToken, String productId) {

        Object rtnObj = null;
        Uri.Builder uriBuilder = new Uri.Builder();
        uriBuilder.scheme(ENDPOINT_SCHEME)
                .encodedAuthority(ENDPOINT_URL)
                .appendPath("user")
                .appendPath("premium")
                .appendPath("chat");
        String requestUrl = uriBuilder.build().toString();
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("sessionToken", sessionToken));
        params.add(new BasicNameValuePair("googlePackageName", packageName));
        params.add(new BasicNameValuePair("googlePurchaseToken", purchaseToken));
        params.add(new BasicNameValuePair("googleProductId", productId));
        HttpURLConnection urlConnection = doPost(requestUrl, params);
        try {
            if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                rtnObj = new Gson().fromJson(readInputStreamToString(urlConnection), PremiumSubscription.class);
            } else
                rtnObj = new Gson().fromJson(readInputStreamToString(urlConnection), EndpointError.class);
        }
        catch (Exception ex) {
            Log.d(TAG, "validatePurchaseSinglematching : " + ex.getMessage());
        }

        return rtnObj;
    }


    /**
     * This GET on user/premium/chat returns a Conversation with the given user. The POST on the
     * same path validates a purchase instead.
     */
    public Object unlockConversation(String sessionToken, String userId) {
        Object rtnObj = null;
        Uri.Builder uriBuilder = new Uri.Builder();
        uriBuilder.scheme(ENDPOINT_SCHEME)
                .encodedAuthority(ENDPOINT_URL)
                .appendPath("user")
                .appendPath("premium")
                .appendPath("chat")
                .appendQueryParameter("sessionToken", sessionToken)
                .appendQueryParameter("userId", userId);
        String requestUrl = uriBuilder.build().toString();
        HttpURLConnection urlConnection = doGet(requestUrl);
        try {
            if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                rtnObj = new Gson().fromJson(readInputStreamToString(urlConnection), Conversation.class);
            } else
                rtnObj = new Gson().fromJson(readInputStreamToString(urlConnection), EndpointError.class);
        }
        catch (Exception ex) {
            Log.d(TAG, "unlockConversation : " + ex.getMessage());
        }
        return rtnObj;
    }

    /**
     * This redeems a conversation by id and posts to chat/redeem. On success it returns the
     * resulting Conversation.
     */
    public Object redeemConversation(String sessionToken, String conversationId) {

        Object rtnObj = null;
        Uri.Builder uriBuilder = new Uri.Builder();
        uriBuilder.scheme(ENDPOINT_SCHEME)
                .encodedAuthority(ENDPOINT_URL)
                .appendPath("user")
                .appendPath("premium")
                .appendPath("chat")
                .appendPath("redeem");
        String requestUrl = uriBuilder.build().toString();
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("sessionToken", sessionToken));
        params.add(new BasicNameValuePair("conversationId", conversationId));
        HttpURLConnection urlConnection = doPost(requestUrl, params);
        try {
            if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                rtnObj = new Gson().fromJson(readInputStreamToString(urlConnection), Conversation.class);
            } else
                rtnObj = new Gson().fromJson(readInputStreamToString(urlConnection), EndpointError.class);
        }
        catch (Exception ex) {
            Log.d(TAG, "redeemConversation : " + ex.getMessage());
        }
        return rtnObj;
    }


    /**
     * This redeems a match invite by id. On success the response parses as a MatchInvite, not a
     * subscription.
     */
    public Object redeemSingleMatching(String sessionToken, String matchingInviteId) {

        Object rtnObj = null;
        Uri.Builder uriBuilder = new Uri.Builder();
        uriBuilder.scheme(ENDPOINT_SCHEME)
                .encodedAuthority(ENDPOINT_URL)
                .appendPath("user")
                .appendPath("premium")
                .appendPath("singlematching")
                .appendPath("redeem");
        String requestUrl = uriBuilder.build().toString();
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("sessionToken", sessionToken));
        params.add(new BasicNameValuePair("matchingInviteId", matchingInviteId));
        HttpURLConnection urlConnection = doPost(requestUrl, params);
        try {
            if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                rtnObj = new Gson().fromJson(readInputStreamToString(urlConnection), MatchInvite.class);
            } else
                rtnObj = new Gson().fromJson(readInputStreamToString(urlConnection), EndpointError.class);
        }
        catch (Exception ex) {
            Log.d(TAG, "redeemSingleMatching : " + ex.getMessage());
        }
        return rtnObj;
    }


    /**
     * Each field is sent only when it is non-null and non-empty. A call can therefore post an
     * empty body if every argument is blank. The server is left to keep its stored value for any
     * field that is left out.
     */
    public Object appDeviceInfo(String sessionToken, String language, String appVersion, String os, String buildNumber, String deviceId) {

        Object rtnObj = null;
        Uri.Builder uriBuilder = new Uri.Builder();
        uriBuilder.scheme(ENDPOINT_SCHEME)
                .encodedAuthority(ENDPOINT_URL)
                .appendPath("user")
                .appendPath("update")
                .appendPath("appdeviceinfo");
        String requestUrl = uriBuilder.build().toString();
        List<NameValuePair> params = new ArrayList<>();
        // The session token is optional here, unlike in the other calls, so device info can be
        // reported before login.
        if (sessionToken != null && !sessionToken.isEmpty()){
            params.add(new BasicNameValuePair("sessionToken", sessionToken));
        }
        if (language != null && !language.isEmpty()){
            params.add(new BasicNameValuePair("language", language));
        }
        if (appVersion != null && !appVersion.isEmpty()){
            params.add(new BasicNameValuePair("appVersion", appVersion));
        }
        if (os != null && !os.isEmpty()){
            // The parameter is named os, but the body key the server expects is "deviceOs".
            params.add(new BasicNameValuePair("deviceOs", os));
        }
        if (buildNumber != null && !buildNumber.isEmpty()){
            // The body key is "appBuildnumber", with a lowercase "n".
            params.add(new BasicNameValuePair("appBuildnumber", buildNumber));
        }
        if (deviceId != null && !deviceId.isEmpty()){
            params.add(new BasicNameValuePair("deviceId", deviceId));
        }
        HttpURLConnection urlConnection = doPost(requestUrl, params);
        try {
            if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                // Parsing into Object.class makes Gson return a generic structure, a map for a
                // JSON object, so no model class is needed for this response.
                rtnObj = new Gson().fromJson(readInputStreamToString(urlConnection), Object.class);
            } else
                rtnObj = new Gson().fromJson(readInputStreamToString(urlConnection), EndpointError.class);
        }
        catch (Exception ex) {
            Log.d(TAG, "appDeviceInfo : " + ex.getMessage());
        }
        return rtnObj;
    }


    /**
     * Rate a user
     *
     * @param sessionToken The session token.
     * @param userId The user id.
     * @param rating The rating.
     * @return User in case of success, EndpointError in case of error, null if the request fails.
     */
    public Object rateUser(String sessionToken, String userId, String rating) {
        Object rtnObj = null;
        Uri.Builder uriBuilder = new Uri.Builder();
        uriBuilder.scheme(ENDPOINT_SCHEME)
                .encodedAuthority(ENDPOINT_URL)
                .appendPath("user")
                .appendPath("rate");
        // The rating goes in the POST body as a string. Its allowed range is decided by the
        // server.
        String requestUrl = uriBuilder.build().toString();
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("sessionToken", sessionToken));
        params.add(new BasicNameValuePair("userId", userId));
        params.add(new BasicNameValuePair("rating", rating));
        HttpURLConnection urlConnection = doPost(requestUrl, params);
        try {
            if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                rtnObj = new Gson().fromJson(readInputStreamToString(urlConnection), User.class);
            } else
                rtnObj = new Gson().fromJson(readInputStreamToString(urlConnection), EndpointError.class);
        }
        catch (Exception ex) {
            Log.d(TAG, "rateUser : " + ex.getMessage());
        }
        return rtnObj;
    }

    /**
     * A GET on user/rate fetches candidates to rate. rateUser posts to the same path.
     */
    public Object getUsersForRating(String sessionToken, String limit) {
        Object rtnObj = null;
        Uri.Builder uriBuilder = new Uri.Builder();
        uriBuilder.scheme(ENDPOINT_SCHEME)
                .encodedAuthority(ENDPOINT_URL)
                .appendPath("user")
                .appendPath("rate")
                .appendQueryParameter("sessionToken", sessionToken)
                .appendQueryParameter("limit", limit);
        String requestUrl = uriBuilder.build().toString();
        HttpURLConnection urlConnection = doGet(requestUrl);
        try {
            if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                rtnObj = new Gson().fromJson(readInputStreamToString(urlConnection), Users.class);
            } else
                rtnObj = new Gson().fromJson(readInputStreamToString(urlConnection), EndpointError.class);
        }
        catch (Exception ex) {
            Log.d(TAG, "getUsersForRating : " + ex.getMessage());
        }
        return rtnObj;
    }

    /**
     * The swipe feed by coordinates. A GET on user/swipe reads the feed and swipeUser posts to the
     * same path. Only limit bounds the page, and no offset is sent.
     */
    public Object getUserFeed(String sessionToken, String limit, String lat, String lng, String radius) {
        Object rtnObj = null;
        Uri.Builder uriBuilder = new Uri.Builder();
        uriBuilder.scheme(ENDPOINT_SCHEME)
                .encodedAuthority(ENDPOINT_URL)
                .appendPath("user")
                .appendPath("swipe")
                .appendQueryParameter("sessionToken", sessionToken)
                .appendQueryParameter("limit", limit)
                .appendQueryParameter("latitude", lat)
                .appendQueryParameter("longitude", lng)
                .appendQueryParameter("radius", radius);
        String requestUrl = uriBuilder.build().toString();
        HttpURLConnection urlConnection = doGet(requestUrl);
        try {
            if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                rtnObj = new Gson().fromJson(readInputStreamToString(urlConnection), Users.class);
            } else
                rtnObj = new Gson().fromJson(readInputStreamToString(urlConnection), EndpointError.class);
        }
        catch (Exception ex) {
            Log.d(TAG, "getUsersForRating : " + ex.getMessage());
        }
        return rtnObj;
    }

    /**
     * The city-based feed overload. It sends cityId in place of latitude, longitude and radius.
     */
    public Object getUserFeed(String sessionToken, String limit,String cityId) {
        Object rtnObj = null;
        Uri.Builder uriBuilder = new Uri.Builder();
        uriBuilder.scheme(ENDPOINT_SCHEME)
                .encodedAuthority(ENDPOINT_URL)
                .appendPath("user")
                .appendPath("swipe")
                .appendQueryParameter("sessionToken", sessionToken)
                .appendQueryParameter("limit", limit)
                .appendQueryParameter("cityId", cityId);
        String requestUrl = uriBuilder.build().toString();
        HttpURLConnection urlConnection = doGet(requestUrl);
        try {
            if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                rtnObj = new Gson().fromJson(readInputStreamToString(urlConnection), Users.class);
            } else
                rtnObj = new Gson().fromJson(readInputStreamToString(urlConnection), EndpointError.class);
        }
        catch (Exception ex) {
            Log.d(TAG, "getUsersForRating : " + ex.getMessage());
        }
        return rtnObj;
    }

    /**
     * Swiping posts the target userId. On success the response is a User.
     */
    public Object swipeUser(String sessionToken, String userId) {
        Object rtnObj = null;
        Uri.Builder uriBuilder = new Uri.Builder();
        uriBuilder.scheme(ENDPOINT_SCHEME)
                .encodedAuthority(ENDPOINT_URL)
                .appendPath("user")
                .appendPath("swipe");
        String requestUrl = uriBuilder.build().toString();
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("sessionToken", sessionToken));
        params.add(new BasicNameValuePair("userId", userId));
        HttpURLConnection urlConnection = doPost(requestUrl, params);
        try {
            if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                rtnObj = new Gson().fromJson(readInputStreamToString(urlConnection), User.class);
            } else
                rtnObj = new Gson().fromJson(readInputStreamToString(urlConnection), EndpointError.class);
        }
        catch (Exception ex) {
            Log.d(TAG, "swipeUser : " + ex.getMessage());
        }
        return rtnObj;
    }

    /**
     * The timeslot range goes in the POST body. removeTimeslot sends the same two timestamps as
     * query parameters of a DELETE on the same path, so the server matches the slot by the pair of
     * timestamps.
     */
    public Object chooseTimeslot(String sessionToken ,String timestampFrom, String timestampTo) {
        Object rtnObj = null;
        Uri.Builder uriBuilder = new Uri.Builder();
        uriBuilder.scheme(ENDPOINT_SCHEME)
                .encodedAuthority(ENDPOINT_URL)
                .appendPath("user")
                .appendPath("timeslots");
        String requestUrl = uriBuilder.build().toString();
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("sessionToken", sessionToken));
        params.add(new BasicNameValuePair("timestampFrom", timestampFrom));
        params.add(new BasicNameValuePair("timestampTo", timestampTo));
        HttpURLConnection urlConnection = doPost(requestUrl, params);
        try {
            if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                rtnObj = new Gson().fromJson(readInputStreamToString(urlConnection), Timeslot.class);
            } else
                rtnObj = new Gson().fromJson(readInputStreamToString(urlConnection), EndpointError.class);
        }
        catch (Exception ex) {
            Log.d(TAG, "chooseTimeslot : " + ex.getMessage());
        }
        return rtnObj;
    }

    /**
     * Since DELETE carries no body here, every identifier travels in the query string, the session
     * token included.
     */
    public Object removeTimeslot(String sessionToken, String timestampFrom, String timestampTo) {
        Object rtnObj = null;
        Uri.Builder uriBuilder = new Uri.Builder();
        uriBuilder.scheme(ENDPOINT_SCHEME)
                .encodedAuthority(ENDPOINT_URL)
                .appendPath("user")
                .appendPath("timeslots")
                .appendQueryParameter("sessionToken", sessionToken)
                .appendQueryParameter("timestampFrom", timestampFrom)
                .appendQueryParameter("timestampTo", timestampTo);
        String requestUrl = uriBuilder.build().toString();
        HttpURLConnection urlConnection = doDelete(requestUrl);
        try {
            if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                rtnObj = new Gson().fromJson(readInputStreamToString(urlConnection), Timeslot.class);
            } else
                rtnObj = new Gson().fromJson(readInputStreamToString(urlConnection), EndpointError.class);
        }
        catch (Exception ex) {
            Log.d(TAG, "removeTimeslot : " + ex.getMessage());
        }
        return rtnObj;
    }

    /**
     * The picture is named by its id in the query string. On success the response is the Picture
     * that was removed.
     */
    public Object deleteUserPicture(String session, String pictureId) {
        Object rtnObj = null;
        Uri.Builder uriBuilder = new Uri.Builder();
        uriBuilder.scheme(ENDPOINT_SCHEME)
                .encodedAuthority(ENDPOINT_URL)
                .appendPath("user")
                .appendPath("picture")
                .appendPath("delete")
                .appendQueryParameter("sessionToken", session)
                .appendQueryParameter("pictureId", pictureId);
        String requestUrl = uriBuilder.build().toString();
        HttpURLConnection urlConnection = doDelete(requestUrl);
        try {
            if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                rtnObj = new Gson().fromJson(readInputStreamToString(urlConnection), Picture.class);
            } else
                rtnObj = new Gson().fromJson(readInputStreamToString(urlConnection), EndpointError.class);
        }
        catch (Exception ex) {
            Log.d(TAG, "deleteUserPicture : " + ex.getMessage());
        }
        return rtnObj;
    }

}
