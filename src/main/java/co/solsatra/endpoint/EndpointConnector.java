package co.solsatra.endpoint;

import android.net.Uri;
import android.util.Log;

import co.solsatra.BaseActivity;
import co.solsatra.endpoint.Objects.EndpointError;
import co.solsatra.endpoint.Objects.Match;
import co.solsatra.endpoint.Objects.Session;
import co.solsatra.endpoint.Objects.User;

import com.google.gson.Gson;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.GZIPInputStream;

import org.apache.commons.io.IOUtils;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Every backend call returns a plain Object. Callers must check its type: it is a typed model
 * after HTTP 200, an EndpointError after any other status, or null when the request or parsing
 * throws.
 */
@SuppressWarnings("ALL")
public class EndpointConnector {

    /**
     * This compile-time switch picks the scheme and authority in every call. When it is false,
     * only the ENDPOINT_SCHEME and ENDPOINT_URL branches run.
     */
    private static final boolean USE_LOCAL_SERVER = false;

    /**
     * These fields are public, static and not final. Reassigning one at runtime changes the target
     * of every call made afterwards, from every instance.
     */
    public static String ENDPOINT_SCHEME = "https";
    public static String ENDPOINT_SCHEME_LOCAL = "http";

    /**
     * This value is set through encodedAuthority, so it is used verbatim and not escaped. The
     * host, optional port and the "/_api" suffix all end up before the appended path segments.
     */
    public static String ENDPOINT_URL = "api-server.example/_api";
    public static String ENDPOINT_URL_LOCAL = "10.0.0.69:8080/_api";
    private static final boolean DUMMY_DATA = false;

    /**
     * Each constant is the parameter name sent over the wire, and the server must see exactly
     * these strings. Some keys deliberately share a value: "type", "query", "description",
     * "rating", "name" and "text" are each used by two constants. Renaming one constant's string
     * does not change its twin.
     */
    private static final String URL_USER_ID = "userId";
    private static final String URL_PICTURE_ID = "pictureId";

    private static final String URL_SESSION_KEY = "sessionToken";
    private static final String URL_SETTING_KEY = "key";
    private static final String URL_SETTING_VALUE = "value";
    private static final String URL_UNLOCK_USER_ID = "unlockUserId";
    private static final String URL_NOTIFICATION_ID = "notificationId";
    private static final String URL_DEVICE_ID = "deviceId";
    private static final String URL_DEVICE_TOKEN = "deviceToken";
    private static final String URL_DEVICE_OS = "deviceOs";
    private static final String URL_APP_VERSION = "appVersion";
    private static final String URL_APP_BUILDNUMBER = "appBuildnumber";
    private static final String URL_DEVICE_LANGUAGE = "language";
    private static final String URL_REASON = "reason";

    private static final String URL_USER_IDS = "userIds";
    private static final String URL_MATCHING_ID = "matchingId";
    private static final String URL_MESSAGED_USERS_IDS = "messagedUserIds";
    private static final String URL_LIKED_USERS_IDS = "likedUserIds";
    private static final String URL_QUERY = "query";

    private static final String URL_CONTEST_CODE = "code";

    private static final String URL_CATEGORIES = "categories";
    private static final String URL_CATEGORY = "category";
    private static final String URL_CATEGORY_TYPE = "type";
    private static final String URL_TAGS_NAME = "tags";

    private static final String URL_TAG_NAME = "name";
    private static final String URL_PRIO_PLACE_IDS = "prioritizedPlaceIds";

    private static final String URL_FACEBOOK_TOKEN = "facebookToken";
    private static final String URL_FROM_AGE = "fromAge";
    private static final String URL_TO_AGE = "toAge";
    private static final String URL_CLOSED = "closed";
    private static final String URL_EMAIL = "email";
    private static final String URL_PASSWORD_HASH = "passwordHash";
    private static final String URL_CONTACT_PERSON = "contactPerson";
    private static final String URL_CONTACT_ID = "contactId";
    private static final String URL_TIMESTAMP_FROM = "timestampFrom";
    private static final String URL_TIMESTAMP_TO = "timestampTo";
    private static final String URL_TO_MATCH_ID = "toMatchingId";
    private static final String URL_TO_USER_ID = "toUserId";
    private static final String URL_TYPE = "type";
    private static final String URL_PHONE_NUMBER = "phoneNumber";
    private static final String URL_TEXT = "text";
    private static final String URL_LIMIT = "limit";
    private static final String URL_OFFSET = "offset";
    private static final String URL_SCORE = "score";
    private static final String URL_COUNTRY = "country";
    private static final String URL_CITY_ID = "cityId";
    private static final String URL_RADIUS = "radius";
    private static final String URL_ZIPCODE = "zipcode";
    private static final String URL_CITY = "city";
    private static final String URL_PRIO_CATEGORY_IDS = "prioritizedCategoryIds";
    private static final String URL_DATE_TIME = "dateTime";
    private static final String URL_BIRTHDAY = "birthday";
    private static final String URL_CONTACT_DETAILS = "contact";
    private static final String URL_RELATIONSHIP = "relationship";
    private static final String URL_MATCH_TITLE = "title";
    private static final String URL_MATCH_TITLE_QUERY = "query";
    private static final String URL_MATCH_PARTICIPANTS = "participantUserIds";
    private static final String URL_MATCH_PLACE_RATING = "rating";
    private static final String URL_MAX_USER = "maxUsers";
    private static final String URL_GENDER_RATIO = "genderRatio";
    private static final String URL_PLACE_ID = "placeId";
    private static final String URL_GOOGLE_PLACE_ID = "googlePlaceId";
    private static final String URL_MATCH_DESCRIPTION = "description";
    private static final String URL_COUNTER_PROPOSAL = "counterproposal";
    private static final String URL_DOORMAN = "doorman";
    private static final String URL_HIDE_MESSAGED_USERS = "hideMessagedUsers";
    private static final String URL_HIDE_LIKED_USERN = "hideLikedUsers";

    /**
     * These are the purchase verification keys. Like the others, they are sent as plain form
     * fields.
     */
    private static final	String	URL_PRODUCT_ID_KEY		= "googleProductId";
    private static final	String	URL_PACKAGE_NAME_KEY	= "googlePackageName";
    private static final	String	URL_PURCHASE_TOKEN_KEY	= "googlePurchaseToken";
    private static final	String	URL_ORDER_ID_KEY		= "googleOrderId";

    private static final String URL_USER_RATING = "rating";
    private static final String URL_NAME = "name";
    private static final String URL_EMAIL_NEW = "emailNew";
    private static final String URL_PASSWORD_HASH_OLD = "passwordHashOld";
    private static final String URL_PASSWORD_HASH_NEW = "passwordHashNew";
    private static final String URL_LONGITUDE = "longitude";
    private static final String URL_LATITUDE = "latitude";
    private static final String URL_CONVERSATION_ID = "conversationId";
    private static final String URL_EMAILS = "emailAddresses";
    private static final String URL_PHONE_NUMBERS = "phoneNumbers";
    private static final String URL_PREVIOUS_MATCH_ID = "previousMatchingId";
    private static final String URL_DESELECTED_CATEGORY_IDS = "deselectedCategoryIds";
    private static final String URL_INVITE_ID = "matchingInviteId";
    /**
     * This sends under the same key as URL_TEXT. It only differs in name on the client side.
     */
    private static final String URL_SICK_REASON = "text";

    private static final String URL_GENDER = "gender";
    private static final String URL_JOB = "job";


    private static final String URL_TIMESTAMP_LAST_MESSAGE = "timestampLastMessage";
    private static final String URL_ACTIVE = "active";
    private static final String URL_STREET = "street";
    private static final String URL_PHONE = "phone";
    private static final String URL_DESCRIPTION = "description";
    private static final String URL_SORT_BY = "sortBy";
    private static final String URL_WEEKDAY = "weekday";
    private static final String URL_SEARCH_QUERY = "searchQuery";
    private static final String URL_SEARCH_LOCATION_NAME = "query";

    /**
     * This is the log tag used by all the Log.d calls below.
     */
    private static final String TAG = EndpointConnector.class.getSimpleName();

    /**
     * Reads the whole response body as UTF-8. Statuses 200 to 399 are read from the input stream,
     * and all other statuses from the error stream. Any exception is logged and turns into an
     * empty string, so callers never get null from this method.
     */
    public static String readInputStreamToString(HttpURLConnection connection) {
        String result = "";

        try {
            // This range is wider than the HTTP 200 check the callers use. A 201 or 204 body is
            // read here as a normal response but is then parsed by the caller as EndpointError.
            if (connection.getResponseCode() >= 200 && connection.getResponseCode() < 400)
                if ("gzip".equals(connection.getContentEncoding()))
                    result = IOUtils.toString(new GZIPInputStream(connection.getInputStream()), StandardCharsets.UTF_8);
                else
                    result = IOUtils.toString(connection.getInputStream(), StandardCharsets.UTF_8).trim();
            else {
                // The gzip branches are not trimmed, but the plain branches are. Surrounding
                // whitespace only survives when the server compresses the body.
                if ("gzip".equals(connection.getContentEncoding()))
                    result = IOUtils.toString(new GZIPInputStream(connection.getErrorStream()), StandardCharsets.UTF_8);
                else
                    result = IOUtils.toString(connection.getErrorStream(), StandardCharsets.UTF_8).trim();
            }
        } catch (Exception e) {
            // Reaching this point leaves result as the empty string. Gson's fromJson returns null
            // for empty input, so a failed read becomes a null return from the calling method.
            Log.d(TAG, "readInputStreamToString : " + e.getMessage());
        }

        return result;
    }

    //<editor-fold desc="backend-calls">

    public Object userLogin(String email, String passwordHash) {
        String url;
        Uri.Builder builder = new Uri.Builder();
        if (USE_LOCAL_SERVER) {
            builder.scheme(ENDPOINT_SCHEME_LOCAL)
                    .encodedAuthority(ENDPOINT_URL_LOCAL);
        } else {
            builder.scheme(ENDPOINT_SCHEME)
                    .encodedAuthority(ENDPOINT_URL);
        }

        builder.appendPath("user")
                .appendPath("login")
                .appendPath("email");

        url = builder.build().toString();

        List<NameValuePair> urlParameters = new ArrayList<NameValuePair>();
        urlParameters.add(new BasicNameValuePair(URL_EMAIL, email));
        // The password argument is passed through BaseActivity.hashString before it is sent. The
        // server receives the output of hashString, not the argument as given.
        urlParameters.add(new BasicNameValuePair(URL_PASSWORD_HASH, BaseActivity.hashString(passwordHash)));

        // If doPost yields null, the next line throws. The catch block then turns that into a null
        // return.
        HttpURLConnection connection = doPost(url, urlParameters);

        try {
            // Only exactly 200 is treated as success. Every other status, including other 2xx
            // codes, is parsed as EndpointError.
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK)
                return new Gson().fromJson(readInputStreamToString(connection), Session.class);
            else
                return new Gson().fromJson(readInputStreamToString(connection), EndpointError.class);
        } catch (Exception e) {
            Log.d(TAG, "userLogin : " + e.getMessage());
            return null;
        }
    }

    /**
     * Registers a new account. It sends the name, the email and the hashString output of the
     * password, and expects a Session on HTTP 200.
     */
    public Object userRegister(String name, String email, String passwordHash) {
        String url;
        Uri.Builder builder = new Uri.Builder();
        if (USE_LOCAL_SERVER) {
            builder.scheme(ENDPOINT_SCHEME_LOCAL)
                    .encodedAuthority(ENDPOINT_URL_LOCAL);
        } else {
            builder.scheme(ENDPOINT_SCHEME)
                    .encodedAuthority(ENDPOINT_URL);
        }

        builder.appendPath("user")
                .appendPath("register")
                .appendPath("email");

        url = builder.build().toString();

        List<NameValuePair> urlParameters = new ArrayList<NameValuePair>();
        urlParameters.add(new BasicNameValuePair(URL_NAME, name));
        urlParameters.add(new BasicNameValuePair(URL_EMAIL, email));
        // The same hashString step as login is applied here. Login and register must keep
        // transforming the password the same way, or a registered account cannot log in.
        urlParameters.add(new BasicNameValuePair(URL_PASSWORD_HASH, BaseActivity.hashString(passwordHash)));

        HttpURLConnection connection = doPost(url, urlParameters);

        try {
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK)
                return new Gson().fromJson(readInputStreamToString(connection), Session.class);
            else
                return new Gson().fromJson(readInputStreamToString(connection), EndpointError.class);
        } catch (Exception e) {
            Log.d(TAG, "UserRegister : " + e.getMessage());
            return null;
        }
    }

    /**
     * Fetches the current user. Unlike most calls, this one uses GET, so the session token travels
     * in the query string rather than in a form body.
     */
    public Object getMe(String sessionToken) {
        String url;
        Uri.Builder builder = new Uri.Builder();
        if (USE_LOCAL_SERVER) {
            builder.scheme(ENDPOINT_SCHEME_LOCAL)
                    .encodedAuthority(ENDPOINT_URL_LOCAL);
        } else {
            builder.scheme(ENDPOINT_SCHEME)
                    .encodedAuthority(ENDPOINT_URL);
        }
        builder.appendPath("user")
                .appendPath("get")
                .appendPath("me")
                .appendQueryParameter(URL_SESSION_KEY, sessionToken);

        url = builder.build().toString();

        HttpURLConnection connection = doGet(url);

        try {
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK)
                return new Gson().fromJson(readInputStreamToString(connection), User.class);
            else
                return new Gson().fromJson(readInputStreamToString(connection), EndpointError.class);
        } catch (Exception e) {
            Log.d(TAG, "getMe : " + e.getMessage());
            return null;
        }
    }

    /**
     * Fetches another user by id over GET. Both the session token and the user id are query
     * parameters.
     */
    public Object getUser(String sessionToken, String userId) {
        String url;
        Uri.Builder builder = new Uri.Builder();
        if (USE_LOCAL_SERVER) {
            builder.scheme(ENDPOINT_SCHEME_LOCAL)
                    .encodedAuthority(ENDPOINT_URL_LOCAL);
        } else {
            builder.scheme(ENDPOINT_SCHEME)
                    .encodedAuthority(ENDPOINT_URL);
        }

        builder.appendPath("user")
                .appendPath("get")
                .appendPath("id")
                .appendQueryParameter(URL_SESSION_KEY, sessionToken)
                .appendQueryParameter(URL_USER_ID, userId);

        url = builder.build().toString();

        HttpURLConnection connection = doGet(url);

        try {
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK)
                return new Gson().fromJson(readInputStreamToString(connection), User.class);
            else
                return new Gson().fromJson(readInputStreamToString(connection), EndpointError.class);
        } catch (Exception e) {
            Log.d(TAG, "getUser : " + e.getMessage());
            return null;
        }
    }

    /**
     * Loads a user profile for viewing. It sends the same two values as getUser, but as a POST to
     * user/view, and expects a User on HTTP 200.
     */
    public Object getUserView(String sessionToken, String userId) {
        String url;
        Uri.Builder builder = new Uri.Builder();
        if (USE_LOCAL_SERVER) {
            builder.scheme(ENDPOINT_SCHEME_LOCAL)
                    .encodedAuthority(ENDPOINT_URL_LOCAL);
        } else {
            builder.scheme(ENDPOINT_SCHEME)
                    .encodedAuthority(ENDPOINT_URL);
        }

        builder.appendPath("user")
                .appendPath("view");


        url = builder.build().toString();

        List<NameValuePair> urlParameters = new ArrayList<NameValuePair>();
        urlParameters.add(new BasicNameValuePair(URL_SESSION_KEY, sessionToken));
        urlParameters.add(new BasicNameValuePair(URL_USER_ID, userId));

        HttpURLConnection connection = doPost(url, urlParameters);

        try {
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK)
                return new Gson().fromJson(readInputStreamToString(connection), User.class);
            else
                return new Gson().fromJson(readInputStreamToString(connection), EndpointError.class);
        } catch (Exception e) {
            Log.d(TAG, "getUserView : " + e.getMessage());
            return null;
        }
    }

    /**
     * Loads a single match by matching id through a POST to matching/view. It expects a Match on
     * HTTP 200.
     */
    public Object getMatchView(String sessionToken, String matchingId) {
        String url;
        Uri.Builder builder = new Uri.Builder();
        if (USE_LOCAL_SERVER) {
            builder.scheme(ENDPOINT_SCHEME_LOCAL)
                    .encodedAuthority(ENDPOINT_URL_LOCAL);
        } else {
            builder.scheme(ENDPOINT_SCHEME)
                    .encodedAuthority(ENDPOINT_URL);
        }

        builder.appendPath("matching")
                .appendPath("view");

        url = builder.build().toString();

        List<NameValuePair> urlParameters = new ArrayList<NameValuePair>();
        urlParameters.add(new BasicNameValuePair(URL_SESSION_KEY, sessionToken));
        urlParameters.add(new BasicNameValuePair(URL_MATCHING_ID, matchingId));

        HttpURLConnection connection = doPost(url, urlParameters);

        try {
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK)
                return new Gson().fromJson(readInputStreamToString(connection), Match.class);
            else
                return new Gson().fromJson(readInputStreamToString(connection), EndpointError.class);
        } catch (Exception e) {
            Log.d(TAG, "getMatchView : " + e.getMessage());
            return null;
        }
    }

    /**
     * Sends every profile field in one request. Each argument becomes a form field whatever its
     * value, so the caller decides what an unchanged field should carry.
     */
    public Object editUser(String sessionToken, String name, String job, String gender,
                           String birthday, String contactDetails, String tags,
                           String description, String relationship) {
        String url;
        Uri.Builder builder = new Uri.Builder();
        if (USE_LOCAL_SERVER) {
            builder.scheme(ENDPOINT_SCHEME_LOCAL)
                    .encodedAuthority(ENDPOINT_URL_LOCAL);
        } else {
            builder.scheme(ENDPOINT_SCHEME)
                    .encodedAuthority(ENDPOINT_URL);
        }

        builder.appendPath("user")
                .appendPath("edit");

        url = builder.build().toString();

        List<NameValuePair> urlParameters = new ArrayList<NameValuePair>();
        urlParameters.add(new BasicNameValuePair(URL_SESSION_KEY, sessionToken));
        urlParameters.add(new BasicNameValuePair(URL_NAME, name));
        urlParameters.add(new BasicNameValuePair(URL_JOB, job));
        urlParameters.add(new BasicNameValuePair(URL_GENDER, gender));
        urlParameters.add(new BasicNameValuePair(URL_BIRTHDAY, birthday));
        urlParameters.add(new BasicNameValuePair(URL_CONTACT_DETAILS, contactDetails));
        urlParameters.add(new BasicNameValuePair(URL_TAGS_NAME, tags));
        urlParameters.add(new BasicNameValuePair(URL_DESCRIPTION, description));
        urlParameters.add(new BasicNameValuePair(URL_RELATIONSHIP, relationship));

        HttpURLConnection connection = doPost(url, urlParameters);

        try {
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK)
                return new Gson().fromJson(readInputStreamToString(connection), User.class);
            else
                return new Gson().fromJson(readInputStreamToString(connection), EndpointError.class);
        } catch (Exception e) {
            Log.d(TAG, "editUser : " + e.getMessage());
            return null;
        }
    }

    /**
     * This overload takes every value as a prebuilt String and forwards it unchanged. The caller
     * is responsible for number and boolean formatting, and for the list format of
     * prioritizedPlaceIds.
     */
    public Object createGroupMatch(String sessionToken, String dateTime, String maxUsers,
                                   String title, String cityId, String closed, String genderRatio,
                                   String previousMatchingId, String category, String prioritizedPlaceIds,
                                   String description, String placeId, String googlePlaceId,
                                   String doorman) {
        String url;
        Uri.Builder builder = new Uri.Builder();
        if (USE_LOCAL_SERVER) {
            builder.scheme(ENDPOINT_SCHEME_LOCAL)
                    .encodedAuthority(ENDPOINT_URL_LOCAL);
        } else {
            builder.scheme(ENDPOINT_SCHEME)
                    .encodedAuthority(ENDPOINT_URL);
        }

        builder.appendPath("matching")
                .appendPath("create")
                .appendPath("group");

        url = builder.build().toString();

        List<NameValuePair> urlParameters = new ArrayList<NameValuePair>();
        urlParameters.add(new BasicNameValuePair(URL_SESSION_KEY, sessionToken));
        urlParameters.add(new BasicNameValuePair(URL_DATE_TIME, dateTime));
        urlParameters.add(new BasicNameValuePair(URL_MAX_USER, maxUsers));
        urlParameters.add(new BasicNameValuePair(URL_MATCH_TITLE, title));
        urlParameters.add(new BasicNameValuePair(URL_CITY_ID, cityId));
        // Unlike the typed overload, "closed" is passed through as given. Sending "1" here instead
        // of "true" reaches the server as-is.
        urlParameters.add(new BasicNameValuePair(URL_CLOSED, closed));
        urlParameters.add(new BasicNameValuePair(URL_GENDER_RATIO, genderRatio));
        urlParameters.add(new BasicNameValuePair(URL_PREVIOUS_MATCH_ID, previousMatchingId));
        urlParameters.add(new BasicNameValuePair(URL_CATEGORY, category));
        urlParameters.add(new BasicNameValuePair(URL_PRIO_PLACE_IDS, prioritizedPlaceIds));
        urlParameters.add(new BasicNameValuePair(URL_MATCH_DESCRIPTION, description));
        urlParameters.add(new BasicNameValuePair(URL_PLACE_ID, placeId));
        urlParameters.add(new BasicNameValuePair(URL_GOOGLE_PLACE_ID, googlePlaceId));
        urlParameters.add(new BasicNameValuePair(URL_DOORMAN, doorman));

        HttpURLConnection connection = doPost(url, urlParameters);

        try {
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK)
                return new Gson().fromJson(readInputStreamToString(connection), Match.class);
            else
                return new Gson().fromJson(readInputStreamToString(connection), EndpointError.class);
        } catch (Exception e) {
            Log.d(TAG, "createGroupMatch : " + e.getMessage());
            return null;
        }
    }

    /**
     * This overload formats typed values itself. For example, dateTime 1500 becomes "1500", closed
     * true becomes "true", and latitude 52.5 becomes "52.5". It sends latitude, longitude and
     * radius instead of cityId, previousMatchingId and prioritizedPlaceIds. Both overloads post to
     * the same matching/create/group path.
     */
    public Object createGroupMatch(String sessionToken, long dateTime, int maxUsers, String title,
                                   double latitude, double longitude, boolean closed, String genderRatio,
                                   String category, String description, long placeId,
                                   long googlePlaceId, boolean doorman, long radius) {
        String url;
        Uri.Builder builder = new Uri.Builder();
        if (USE_LOCAL_SERVER) {
            builder.scheme(ENDPOINT_SCHEME_LOCAL)
                    .encodedAuthority(ENDPOINT_URL_LOCAL);
        } else {
            builder.scheme(ENDPOINT_SCHEME)
                    .encodedAuthority(ENDPOINT_URL);
        }

        builder.appendPath("matching")
                .appendPath("create")
                .appendPath("group");

        url = builder.build().toString();

        List<NameValuePair> urlParameters = new ArrayList<NameValuePair>();
        urlParameters.add(new BasicNameValuePair(URL_SESSION_KEY, sessionToken));
        urlParameters.add(new BasicNameValuePair(URL_DATE_TIME, String.valueOf(dateTime)));
        urlParameters.add(new BasicNameValuePair(URL_MAX_USER, String.valueOf(maxUsers)));
        urlParameters.add(new BasicNameValuePair(URL_MATCH_TITLE, title));
        // String.valueOf on a double uses Java's default formatting. Values below 0.001 in
        // magnitude come out in exponent form, for example 0.0001 becomes "1.0E-4". The server has
        // to accept that form for coordinates near zero.
        urlParameters.add(new BasicNameValuePair(URL_LATITUDE, String.valueOf(latitude)));
        urlParameters.add(new BasicNameValuePair(URL_LONGITUDE, String.valueOf(longitude)));
        urlParameters.add(new BasicNameValuePair(URL_CLOSED, (closed) ? "true" : "false"));
        urlParameters.add(new BasicNameValuePair(URL_GENDER_RATIO, genderRatio));
        urlParameters.add(new BasicNameValuePair(URL_CATEGORY, category));
        urlParameters.add(new BasicNameValuePair(URL_MATCH_DESCRIPTION, description));
        // Both place ids are always sent as numbers. A caller with no place still sends whatever
        // long it passes, for example 0 becomes "0".
        urlParameters.add(new BasicNameValuePair(URL_PLACE_ID, String.valueOf(placeId)));
        urlParameters.add(new BasicNameValuePair(URL_GOOGLE_PLACE_ID, String.valueOf(googlePlaceId)));
        urlParameters.add(new BasicNameValuePair(URL_DOORMAN, (doorman) ? "true" : "false"));

        // The radius is sent as a whole number. With the long type, any fractional part is gone
        // before the call.
        urlParameters.add(new BasicNameValuePair(URL_RADIUS, String.valueOf(radius)));

        HttpURLConnection connection = doPost(url, urlParameters);

        try {
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK)
                return new Gson().fromJson(readInputStreamToString(connection), Match.class);
            else
                return new Gson().fromJson(readInputStreamToString(connection), EndpointError.class);
        } catch (Exception e) {
            Log.d(TAG, "createGroupMatch : " + e.getMessage());
            return null;
        }
    }

    /**
     * Edits an existing group match. It sends the same fields and formatting as the typed
     * createGroupMatch, plus matchingId first, and posts to matching/edit/group.
     */
    public Object editGroupMatch(String sessionToken, long matchingId, long dateTime, int maxUsers, String title,
                                   double latitude, double longitude, boolean closed, String genderRatio,
                                   String category, String description, long placeId,
                                   long googlePlaceId, boolean doorman, long radius) {
        String url;
        Uri.Builder builder = new Uri.Builder();
        if (USE_LOCAL_SERVER) {
            builder.scheme(ENDPOINT_SCHEME_LOCAL)
                    .encodedAuthority(ENDPOINT_URL_LOCAL);
        } else {
            builder.scheme(ENDPOINT_SCHEME)
                    .encodedAuthority(ENDPOINT_URL);
        }

        builder.appendPath("matching")
                .appendPath("edit")
                .appendPath("group");

        url = builder.build().toString();

        List<NameValuePair> urlParameters = new ArrayList<NameValuePair>();
        urlParameters.add(new BasicNameValuePair(URL_SESSION_KEY, sessionToken));
        // The matching id is sent as a decimal string of the long value, for example 42 becomes
        // "42".
        urlParameters.add(new BasicNameValuePair(URL_MATCHING_ID, String.valueOf(matchingId)));
        urlParameters.add(new BasicNameValuePair(URL_DATE_TIME, String.valueOf(dateTime)));
        urlParameters.add(new BasicNameValuePair(URL_MAX_USER, String.valueOf(maxUsers)));
        urlParameters.add(new BasicNameValuePair(URL_MATCH_TITLE, title));
        urlParameters.add(new BasicNameValuePair(URL_LATITUDE, String.valueOf(latitude)));
        urlParameters.add(new BasicNameValuePair(URL_LONGITUDE, String.valueOf(longitude)));
        urlParameters.add(new BasicNameValuePair(URL_CLOSED, (closed) ? "true" : "false"));
        urlParameters.add(new BasicNameValuePair(URL_GENDER_RATIO, genderRatio));
        urlParameters.add(new BasicNameValuePair(URL_CATEGORY, category));
        urlParameters.add(new BasicNameValuePair(URL_MATCH_DESCRIPTION, description));

        urlParameters.add(new BasicNameValuePair(URL_PLACE_ID, String.valueOf(placeId)));
        urlParameters.add(new BasicNameValuePair(URL_GOOGLE_PLACE_ID, String.valueOf(googlePlaceId)));
        urlParameters.add(new BasicNameValuePair(URL_DOORMAN, (doorman) ? "true" : "false"));

        // The radius is included on every edit. The current value must be passed even when it is
        // unchanged.
        urlParameters.add(new BasicNameValuePair(URL_RADIUS, String.valueOf(radius)));

        HttpURLConnection connection = doPost(url, urlParameters);

        try {
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK)
                return new Gson().fromJson(readInputStreamToString(connection), Match.class);
            else
                return new Gson().fromJson(readInputStreamToString(connection), EndpointError.class);
        } catch (Exception e) {
            Log.d(TAG, "editGroupMatch : " + e.getMessage());
            return null;
        }
    }

    /**
     * Proposes a one-to-one match with userId. All values are prebuilt Strings sent unchanged.
     * Both the category and place preference lists go out as single strings, in whatever format
     * the caller built them.
     */
    public Object createSingleMatch(String sessionToken, String dateTime, String userId,
                                    String cityId, String counterproposal,
                                    String prioritizedCategoryIds, String prioritizedPlaceIds,
                                    String title, String description, String placeId,
                                    String googlePlaceId) {
        String url;
        Uri.Builder builder = new Uri.Builder();
        if (USE_LOCAL_SERVER) {
            builder.scheme(ENDPOINT_SCHEME_LOCAL)
                    .encodedAuthority(ENDPOINT_URL_LOCAL);
        } else {
            builder.scheme(ENDPOINT_SCHEME)
                    .encodedAuthority(ENDPOINT_URL);
        }

        builder.appendPath("matching")
                .appendPath("create")
                .appendPath("single");

        url = builder.build().toString();

        List<NameValuePair> urlParameters = new ArrayList<NameValuePair>();
        urlParameters.add(new BasicNameValuePair(URL_SESSION_KEY, sessionToken));
        urlParameters.add(new BasicNameValuePair(URL_DATE_TIME, dateTime));
        urlParameters.add(new BasicNameValuePair(URL_USER_ID, userId));
        urlParameters.add(new BasicNameValuePair(URL_CITY_ID, cityId));
        // counterproposal is forwarded as given. This method does not check that it names an
        // existing match.
        urlParameters.add(new BasicNameValuePair(URL_COUNTER_PROPOSAL, counterproposal));
        urlParameters.add(new BasicNameValuePair(URL_PRIO_CATEGORY_IDS, prioritizedCategoryIds));
        urlParameters.add(new BasicNameValuePair(URL_PRIO_PLACE_IDS, prioritizedPlaceIds));
        urlParameters.add(new BasicNameValuePair(URL_MATCH_TITLE, title));
        urlParameters.add(new BasicNameValuePair(URL_MATCH_DESCRIPTION, description));
        urlParameters.add(new BasicNameValuePair(URL_PLACE_ID, placeId));
        urlParameters.add(new BasicNameValuePair(URL_GOOGLE_PLACE_ID, googlePlaceId));

        HttpURLConnection connection = doPost(url, urlParameters);

        try {
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK)
                return new Gson().fromJson(readInputStreamToString(connection), Match.class);
            else
                return new Gson().fromJson(readInputStreamToString(connection), EndpointError.class);
        } catch (Exception e) {
            Log.d(TAG, "createSingleMatch : " + e.getMessage());
            return null;
        }
    }

    //</editor-fold>
}
