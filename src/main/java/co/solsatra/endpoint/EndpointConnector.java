/*
 * Sends the app's backend requests and turns each reply into a model object. Every public method
 * builds a URL from the static scheme and authority plus fixed path segments. It then opens a
 * connection through doGet, doPost or doDelete and parses the body with Gson into the model for
 * that call. GET and DELETE requests carry every argument in the query string, while POST requests
 * send them as a UTF-8 form body built by getQuery. A GET or DELETE request is only sent when the
 * caller asks for the response code; readInputStreamToString then picks the normal or error stream
 * and unzips gzip itself. The calls block, and asyncRequest runs a listener's loadAsync on a pool
 * thread, then hands the result back on the main thread as either a loaded object or an
 * EndpointError.
 */
package co.solsatra.endpoint;

import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import co.solsatra.BaseActivity;
import co.solsatra.endpoint.Objects.AppConfig;
import co.solsatra.endpoint.Objects.Cities;
import co.solsatra.endpoint.Objects.City;
import co.solsatra.endpoint.Objects.Conversation;
import co.solsatra.endpoint.Objects.Conversations;
import co.solsatra.endpoint.objects.Devices;
import co.solsatra.endpoint.objects.EndpointError;
import co.solsatra.endpoint.Objects.GooglePlaces;
import co.solsatra.endpoint.Objects.InfoBanner;
import co.solsatra.endpoint.Objects.Match;
import co.solsatra.endpoint.Objects.MatchInvite;
import co.solsatra.endpoint.Objects.MatchInvites;
import co.solsatra.endpoint.Objects.MatchTitles;
import co.solsatra.endpoint.Objects.Matchings;
import co.solsatra.endpoint.Objects.Message;
import co.solsatra.endpoint.Objects.Messages;
import co.solsatra.endpoint.Objects.Notification;
import co.solsatra.endpoint.Objects.Notifications;
import co.solsatra.endpoint.objects.Picture;
import co.solsatra.endpoint.Objects.PlaceCategories;
import co.solsatra.endpoint.Objects.Places;
import co.solsatra.endpoint.Objects.PremiumShouldShowDialogResponse;
import co.solsatra.endpoint.objects.PremiumSubscription;
import co.solsatra.endpoint.objects.PremiumSubscriptionList;
import co.solsatra.endpoint.objects.Session;
import co.solsatra.endpoint.Objects.Setting;
import co.solsatra.endpoint.Objects.Settings;
import co.solsatra.endpoint.Objects.ShouldShowdialog;
import co.solsatra.endpoint.Objects.Tag;
import co.solsatra.endpoint.Objects.Tags;
import co.solsatra.endpoint.objects.Timeslot;
import co.solsatra.endpoint.objects.Timeslots;
import co.solsatra.endpoint.Objects.UploadUrl;
import co.solsatra.endpoint.Objects.User;
import co.solsatra.endpoint.objects.UserContact;
import co.solsatra.endpoint.Objects.Users;
import co.solsatra.endpoint.objects.WeekDays;

import com.google.gson.Gson;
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
import java.util.zip.GZIPInputStream;

import org.apache.commons.io.IOUtils;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

// Builds backend request URLs and parameters, sends them and parses the JSON reply.
/**
 * Every backend call returns a plain Object. Callers must check its type: it is a typed model
 * after HTTP 200, an EndpointError after any other status, or null when the request or parsing
 * throws.
 *
 * Every request method returns a plain Object. It is the parsed success type on HTTP 200, an
 * EndpointError on any other status, and null when the request, the read or the parse throws.
 * Callers must check the type with instanceof before casting.
 *
 * Client for the app's HTTP API. Every public call returns Object, and callers must check the
 * runtime type: on HTTP 200 it is the success type named in that method, on any other status it is
 * an EndpointError parsed from the body, and it is null if anything throws along the way. A new
 * caller that casts without an instanceof check will fail on the first error response.
 *
 * Every call builds its URL from the two public statics below, so changing them at runtime
 * redirects all later requests. Each method returns Object: the typed result on HTTP 200, an
 * EndpointError for any other status, or null when an exception is caught. Callers must check the
 * type with instanceof before using the value.
 *
 * Client for the HTTP endpoint. Every call returns Object: the typed result when the response code
 * is 200, an EndpointError parsed from the body for any other code, or null when building, sending
 * or parsing throws. Callers must tell these apart with instanceof.
 *
 * Thin client for the backend's user API. Every call builds a URL, sends one blocking request and
 * returns an untyped result. On HTTP 200 the result is the model class named in that method. On
 * any other status it is an EndpointError parsed from the body. If an exception is thrown before
 * either result is assigned, it is logged and null is returned. Callers must therefore check the
 * result with instanceof and must not run these calls on the main thread.
 */
@SuppressWarnings("ALL")
public class EndpointConnector {

    /**
     * Compile-time switch read only by the eleven methods from userLogin through the first
     * createSingleMatch; when true, those methods build on ENDPOINT_SCHEME_LOCAL and
     * ENDPOINT_URL_LOCAL instead. Every method after them ignores it and always uses
     * ENDPOINT_SCHEME and ENDPOINT_URL, so changing this flag alone moves only those eleven calls.
     */
    private static final boolean USE_LOCAL_SERVER = false;

    /**
     * These fields are public, static and not final. Reassigning one at runtime changes the target
     * of every call made afterwards, from every instance.
     * ENDPOINT_SCHEME and ENDPOINT_URL are the setting that points the app at its backend: tests
     * and the start command set them to the loopback stand-in.
     *
     * Read on every call, so a change applies to the next request built.
     *
     * Passed to Uri.Builder.scheme on every request. It is non-final and public, so any class can
     * switch all calls to another scheme.
     *
     * These fields are public, static and not final, so reassigning either one changes the target
     * of every request built afterwards, across all instances.
     *
     * Both fields are public, static and mutable. A change affects every later call from every
     * instance, because each method reads them when it builds its URI.
     *
     * These two fields are public, static and not final. Reassigning either one redirects every
     * request made after the change, from every instance. ENDPOINT_URL must hold the host plus the
     * path prefix without a leading scheme, because ENDPOINT_SCHEME is set separately.
     *
     * The scheme and authority are public and mutable, so they can be repointed. Every URL built
     * afterwards uses the new values.
     */
    public static String ENDPOINT_SCHEME = "https";
    /**
     * Scheme paired with ENDPOINT_URL_LOCAL. It is public and mutable like ENDPOINT_SCHEME, but it
     * is read only inside the USE_LOCAL_SERVER branches, so while the flag is false, changing it
     * affects no request.
     */
    public static String ENDPOINT_SCHEME_LOCAL = "http";

    /**
     * This value is set through encodedAuthority, so it is used verbatim and not escaped. The
     * host, optional port and the "/_api" suffix all end up before the appended path segments.
     *
     * This value holds a host plus a path prefix, not just a host. It is passed to
     * encodedAuthority, so it must already be in encoded form.
     *
     * Used as an encoded authority, so a path segment such as "_api" here is taken as it is, and
     * appendPath segments follow it.
     */
    public static String ENDPOINT_URL = "api-server.example/_api";
    /**
     * Same shape as ENDPOINT_URL: a host with port followed by the "/_api" prefix, handed to
     * encodedAuthority, so it is used verbatim and the appended path segments follow "/_api". Like
     * the scheme above, it is read only when USE_LOCAL_SERVER is true.
     */
    public static String ENDPOINT_URL_LOCAL = "10.0.0.69:8080/_api";
    private static final boolean DUMMY_DATA = false;

    /**
     * Query and form key names. The eleven methods that test USE_LOCAL_SERVER send their keys
     * through these constants, while every later method writes its key names as string literals,
     * so changing a value here alters only those first requests.
     */
    private static final String URL_USER_ID = "userId";
    private static final String URL_PICTURE_ID = "pictureId";

    /**
     * The session token travels under this name in the query string for GET and DELETE requests
     * and in the form body for POST requests. doGet and doDelete write no body, and doPost puts
     * nothing in the URL.
     */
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
    /**
     * The wire name is "language", the same text that updateDeviceLanguage and appDeviceInfo send
     * as a literal key for the device language.
     */
    private static final String URL_DEVICE_LANGUAGE = "language";
    private static final String URL_REASON = "reason";

    private static final String URL_USER_IDS = "userIds";
    private static final String URL_MATCHING_ID = "matchingId";
    private static final String URL_MESSAGED_USERS_IDS = "messagedUserIds";
    private static final String URL_LIKED_USERS_IDS = "likedUserIds";
    private static final String URL_QUERY = "query";

    /**
     * redeemContestCode and redeemPromoCode both post their code under this same "code" key, each
     * to its own path.
     */
    private static final String URL_CONTEST_CODE = "code";

    private static final String URL_CATEGORIES = "categories";
    private static final String URL_CATEGORY = "category";
    /**
     * Shares the value "type" with URL_TYPE. getPlaceCategories sends its language argument under
     * this key, while getNearbyMatchings and getFinishedMatches send their gender filter under it.
     */
    private static final String URL_CATEGORY_TYPE = "type";
    private static final String URL_TAGS_NAME = "tags";

    /**
     * Same text as URL_NAME. searchTag puts the tag text under "name" in the query, and selectTag
     * puts it in the form body.
     */
    private static final String URL_TAG_NAME = "name";
    private static final String URL_PRIO_PLACE_IDS = "prioritizedPlaceIds";

    /**
     * UserLoginFacebook posts this as its only form field; no session token goes with it.
     */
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
    /**
     * "type" appears under two constant names here; both produce the identical key on the wire.
     */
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
    /**
     * One of three constants holding "query", together with URL_QUERY and
     * URL_SEARCH_LOCATION_NAME. searchMatchTitle, searchUser, getPlacesSuggestions and
     * getGooglePlacesSuggestions all send their search text under that key; searchNearbyMatchings
     * uses "searchQuery" instead.
     */
    private static final String URL_MATCH_TITLE_QUERY = "query";
    private static final String URL_MATCH_PARTICIPANTS = "participantUserIds";
    /**
     * Same "rating" text as URL_USER_RATING. rateUser posts its value under it, while rateMatch
     * sends its value as "score".
     */
    private static final String URL_MATCH_PLACE_RATING = "rating";
    private static final String URL_MAX_USER = "maxUsers";
    private static final String URL_GENDER_RATIO = "genderRatio";
    private static final String URL_PLACE_ID = "placeId";
    private static final String URL_GOOGLE_PLACE_ID = "googlePlaceId";
    private static final String URL_MATCH_DESCRIPTION = "description";
    private static final String URL_COUNTER_PROPOSAL = "counterproposal";
    private static final String URL_DOORMAN = "doorman";
    /**
     * getUsersForUnlockingFavored appends hideMessagedUsers with the fixed value "true" and no way
     * to pass false.
     */
    private static final String URL_HIDE_MESSAGED_USERS = "hideMessagedUsers";
    /**
     * getUsersForUnlockingProfileVisitors appends hideLikedUsers with the fixed value "true"; the
     * spelling of this constant's name does not affect the key sent.
     */
    private static final String URL_HIDE_LIKED_USERN = "hideLikedUsers";

    /**
     * The three validatePurchase methods post these four purchase names as literals next to the
     * session token, mapping packageName, purchaseToken and productId to the google-prefixed keys.
     */
    private static final	String	URL_PRODUCT_ID_KEY		= "googleProductId";
    private static final	String	URL_PACKAGE_NAME_KEY	= "googlePackageName";
    private static final	String	URL_PURCHASE_TOKEN_KEY	= "googlePurchaseToken";
    private static final	String	URL_ORDER_ID_KEY		= "googleOrderId";

    private static final String URL_USER_RATING = "rating";
    private static final String URL_NAME = "name";
    /**
     * changeEmail sends the current address under "email" and the new one under this "emailNew"
     * key in the same form body.
     */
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
     * Also "text", the same key as URL_TEXT. userSick posts its reason under it, and the message
     * send methods use it for the message body.
     */
    private static final String URL_SICK_REASON = "text";

    private static final String URL_GENDER = "gender";
    private static final String URL_JOB = "job";


    /**
     * getNewMessagesFromUser and getNewMessagesFromMatch send their offset argument under this
     * key, passing the timestamp text as given.
     */
    private static final String URL_TIMESTAMP_LAST_MESSAGE = "timestampLastMessage";
    private static final String URL_ACTIVE = "active";
    private static final String URL_STREET = "street";
    private static final String URL_PHONE = "phone";
    private static final String URL_DESCRIPTION = "description";
    private static final String URL_SORT_BY = "sortBy";
    private static final String URL_WEEKDAY = "weekday";
    private static final String URL_SEARCH_QUERY = "searchQuery";
    /**
     * A third name for "query"; the key on the wire is the same whichever of these constants is
     * used.
     */
    private static final String URL_SEARCH_LOCATION_NAME = "query";

    /**
     * Tag on every Log.d call here. It follows the class's simple name, so renaming the class also
     * changes the tag that log filters must match.
     */
    private static final String TAG = EndpointConnector.class.getSimpleName();

    /**
     * Reads the whole response body as UTF-8 text. Codes 200 to 399 come from getInputStream and
     * all others from getErrorStream, because HttpURLConnection throws from getInputStream on an
     * error status. Every request method here sets Accept-Encoding itself, and Android then leaves
     * both decompression and the Content-Encoding header to the caller, so gzip is unzipped by
     * hand.
     */
    public static String readInputStreamToString(HttpURLConnection connection) {
        // Starts empty, so any failure below still returns a string and never null. Gson.fromJson
        // returns null for empty text, and that null becomes the caller's result, even after a
        // 200.
        String result = "";

        try {
            // getResponseCode sends the request if it has not gone out yet, then waits for the
            // status line. The second call in this condition reuses the code already read.
            // Examples: 204 and 302 read the normal stream, while 404 and 500 read the error
            // stream.
            if (connection.getResponseCode() >= 200 && connection.getResponseCode() < 400)
                if ("gzip".equals(connection.getContentEncoding()))
                    result = IOUtils.toString(new GZIPInputStream(connection.getInputStream()), StandardCharsets.UTF_8);
                else
                    result = IOUtils.toString(connection.getInputStream(), StandardCharsets.UTF_8).trim();
            else {
                // Only the non-gzip branches trim surrounding whitespace; a gzip body comes back
                // exactly as decompressed, including any trailing newline.
                if ("gzip".equals(connection.getContentEncoding()))
                    result = IOUtils.toString(new GZIPInputStream(connection.getErrorStream()), StandardCharsets.UTF_8);
                else
                    result = IOUtils.toString(connection.getErrorStream(), StandardCharsets.UTF_8).trim();
            }
        } catch (Exception e) {
            // A missing error stream, a broken gzip header or a dropped connection all end here.
            // The message is logged and the empty string is returned, with no exception reaching
            // the caller.
            Log.d(TAG, "readInputStreamToString : " + e.getMessage());
        }

        return result;
    }

    //<editor-fold desc="backend-calls">

    public Object userLogin(String email, String passwordHash) {
        String url;
        // A new builder per call means concurrent requests from different threads never share
        // builder state.
        Uri.Builder builder = new Uri.Builder();
        // USE_LOCAL_SERVER is a constant false, so only the else branch runs. The local scheme and
        // authority take effect only if the constant is changed and the app is rebuilt.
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

        // The statics are read at this moment, so a change to ENDPOINT_URL after this line does
        // not affect the request already being built.
        url = builder.build().toString();

        // The credentials go in the POST body, not the URL, so the full URL that doPost logs
        // contains neither the address nor the hash.
        List<NameValuePair> urlParameters = new ArrayList<NameValuePair>();
        urlParameters.add(new BasicNameValuePair(URL_EMAIL, email));
        // The argument is passed through BaseActivity.hashString before sending. If that returns
        // null, getQuery drops the passwordHash pair and the body carries only the email.
        urlParameters.add(new BasicNameValuePair(URL_PASSWORD_HASH, BaseActivity.hashString(passwordHash)));

        // doPost connects and writes the body before returning. When it fails it returns null, the
        // getResponseCode call below then throws inside the try, and the method returns null.
        HttpURLConnection connection = doPost(url, urlParameters);

        try {
            // Only exactly 200 counts as success. A 201 or 204 body is still read from the normal
            // stream by readInputStreamToString, but it is parsed as EndpointError in the else
            // branch.
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK)
                return new Gson().fromJson(readInputStreamToString(connection), Session.class);
            else
                return new Gson().fromJson(readInputStreamToString(connection), EndpointError.class);
        } catch (Exception e) {
            // Every failure after the request lands here: a null connection, a socket error while
            // reading, or a JsonSyntaxException when the body is not the JSON shape the target
            // class expects.
            Log.d(TAG, "userLogin : " + e.getMessage());
            // null means no usable result at all; an EndpointError means a reply arrived with a
            // status other than 200. Callers must handle both separately.
            return null;
        }
    }

    public Object userRegister(String name, String email, String passwordHash) {
        String url;
        Uri.Builder builder = new Uri.Builder();
        // Same compile-time choice as in userLogin; with the flag false, the request goes to
        // ENDPOINT_SCHEME and ENDPOINT_URL.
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

        // The body keeps list order: name, then email, then passwordHash, for example
        // name=Ann&email=ann%40x.io&passwordHash=..., with '@' percent-encoded by URLEncoder.
        List<NameValuePair> urlParameters = new ArrayList<NameValuePair>();
        urlParameters.add(new BasicNameValuePair(URL_NAME, name));
        urlParameters.add(new BasicNameValuePair(URL_EMAIL, email));
        // Hashed through BaseActivity.hashString exactly as in userLogin, so registering and
        // logging in send the same hash for the same input.
        urlParameters.add(new BasicNameValuePair(URL_PASSWORD_HASH, BaseActivity.hashString(passwordHash)));

        // One call opens, writes and returns the connection; nothing is retried when it fails.
        HttpURLConnection connection = doPost(url, urlParameters);

        try {
            // A successful registration is parsed as a Session, the same type that userLogin
            // returns.
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK)
                return new Gson().fromJson(readInputStreamToString(connection), Session.class);
            else
                return new Gson().fromJson(readInputStreamToString(connection), EndpointError.class);
        } catch (Exception e) {
            Log.d(TAG, "UserRegister : " + e.getMessage());
            return null;
        }
    }

    public Object getMe(String sessionToken) {
        String url;
        Uri.Builder builder = new Uri.Builder();
        // Same compile-time branch as above; only the else side takes effect while the flag is
        // false.
        if (USE_LOCAL_SERVER) {
            builder.scheme(ENDPOINT_SCHEME_LOCAL)
                    .encodedAuthority(ENDPOINT_URL_LOCAL);
        } else {
            builder.scheme(ENDPOINT_SCHEME)
                    .encodedAuthority(ENDPOINT_URL);
        }
        // The token goes into the query and is encoded by appendQueryParameter, so a token a+b/c
        // is sent as sessionToken=a%2Bb%2Fc.
        builder.appendPath("user")
                .appendPath("get")
                .appendPath("me")
                .appendQueryParameter(URL_SESSION_KEY, sessionToken);

        url = builder.build().toString();

        // doGet only opens the connection; the GET itself goes out when getResponseCode runs on
        // the next line. A malformed URL makes doGet return null, which the try turns into a null
        // result.
        HttpURLConnection connection = doGet(url);

        try {
            // A 200 body is parsed as a User; any other status is parsed as EndpointError from the
            // error stream.
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK)
                return new Gson().fromJson(readInputStreamToString(connection), User.class);
            else
                return new Gson().fromJson(readInputStreamToString(connection), EndpointError.class);
        } catch (Exception e) {
            Log.d(TAG, "getMe : " + e.getMessage());
            return null;
        }
    }

    public Object getUser(String sessionToken, String userId) {
        String url;
        Uri.Builder builder = new Uri.Builder();
        // Local or remote authority chosen by the constant, as in the methods above.
        if (USE_LOCAL_SERVER) {
            builder.scheme(ENDPOINT_SCHEME_LOCAL)
                    .encodedAuthority(ENDPOINT_URL_LOCAL);
        } else {
            builder.scheme(ENDPOINT_SCHEME)
                    .encodedAuthority(ENDPOINT_URL);
        }

        // Two query values, sessionToken and then userId, both passed through as given. The id is
        // a string, so nothing here checks that it is numeric.
        builder.appendPath("user")
                .appendPath("get")
                .appendPath("id")
                .appendQueryParameter(URL_SESSION_KEY, sessionToken)
                .appendQueryParameter(URL_USER_ID, userId);

        url = builder.build().toString();

        // GET with no body; the two query values are the whole request.
        HttpURLConnection connection = doGet(url);

        try {
            // Parsed into the same User type as getMe, here for the user named by userId.
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK)
                return new Gson().fromJson(readInputStreamToString(connection), User.class);
            else
                return new Gson().fromJson(readInputStreamToString(connection), EndpointError.class);
        } catch (Exception e) {
            Log.d(TAG, "getUser : " + e.getMessage());
            return null;
        }
    }

    public Object getUserView(String sessionToken, String userId) {
        String url;
        Uri.Builder builder = new Uri.Builder();
        // Same flag-controlled choice of scheme and authority.
        if (USE_LOCAL_SERVER) {
            builder.scheme(ENDPOINT_SCHEME_LOCAL)
                    .encodedAuthority(ENDPOINT_URL_LOCAL);
        } else {
            builder.scheme(ENDPOINT_SCHEME)
                    .encodedAuthority(ENDPOINT_URL);
        }

        // POST to /user/view, whereas getUser reads /user/get/id with GET; here the id travels in
        // the form body instead of the query.
        builder.appendPath("user")
                .appendPath("view");


        url = builder.build().toString();

        // Body sessionToken=...&userId=...; a null userId is dropped by getQuery, leaving only the
        // token.
        List<NameValuePair> urlParameters = new ArrayList<NameValuePair>();
        urlParameters.add(new BasicNameValuePair(URL_SESSION_KEY, sessionToken));
        urlParameters.add(new BasicNameValuePair(URL_USER_ID, userId));

        HttpURLConnection connection = doPost(url, urlParameters);

        try {
            // User on 200, EndpointError otherwise, null if anything throws.
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK)
                return new Gson().fromJson(readInputStreamToString(connection), User.class);
            else
                return new Gson().fromJson(readInputStreamToString(connection), EndpointError.class);
        } catch (Exception e) {
            Log.d(TAG, "getUserView : " + e.getMessage());
            return null;
        }
    }

    public Object getMatchView(String sessionToken, String matchingId) {
        String url;
        Uri.Builder builder = new Uri.Builder();
        // Flag-controlled authority, as above.
        if (USE_LOCAL_SERVER) {
            builder.scheme(ENDPOINT_SCHEME_LOCAL)
                    .encodedAuthority(ENDPOINT_URL_LOCAL);
        } else {
            builder.scheme(ENDPOINT_SCHEME)
                    .encodedAuthority(ENDPOINT_URL);
        }

        // /matching/view is posted like /user/view, with the matching id instead of a user id.
        builder.appendPath("matching")
                .appendPath("view");

        url = builder.build().toString();

        List<NameValuePair> urlParameters = new ArrayList<NameValuePair>();
        urlParameters.add(new BasicNameValuePair(URL_SESSION_KEY, sessionToken));
        // The matching id is a string passed through as given; a null id is left out of the body.
        urlParameters.add(new BasicNameValuePair(URL_MATCHING_ID, matchingId));

        HttpURLConnection connection = doPost(url, urlParameters);

        try {
            // Parsed into a Match on 200.
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK)
                return new Gson().fromJson(readInputStreamToString(connection), Match.class);
            else
                return new Gson().fromJson(readInputStreamToString(connection), EndpointError.class);
        } catch (Exception e) {
            Log.d(TAG, "getMatchView : " + e.getMessage());
            return null;
        }
    }

    public Object editUser(String sessionToken, String name, String job, String gender,
                           String birthday, String contactDetails, String tags,
                           String description, String relationship) {
        String url;
        Uri.Builder builder = new Uri.Builder();
        // Flag-controlled authority, as above.
        if (USE_LOCAL_SERVER) {
            builder.scheme(ENDPOINT_SCHEME_LOCAL)
                    .encodedAuthority(ENDPOINT_URL_LOCAL);
        } else {
            builder.scheme(ENDPOINT_SCHEME)
                    .encodedAuthority(ENDPOINT_URL);
        }

        // POST to /user/edit; the nine profile fields follow the token in the form body.
        builder.appendPath("user")
                .appendPath("edit");

        url = builder.build().toString();

        // Every field is added to the list, but getQuery drops those whose value is null. For
        // example, editUser(t, "Ann", null, ...) with all other fields null posts
        // sessionToken=t&name=Ann, while an empty string is still sent, as job=.
        List<NameValuePair> urlParameters = new ArrayList<NameValuePair>();
        urlParameters.add(new BasicNameValuePair(URL_SESSION_KEY, sessionToken));
        urlParameters.add(new BasicNameValuePair(URL_NAME, name));
        urlParameters.add(new BasicNameValuePair(URL_JOB, job));
        urlParameters.add(new BasicNameValuePair(URL_GENDER, gender));
        urlParameters.add(new BasicNameValuePair(URL_BIRTHDAY, birthday));
        urlParameters.add(new BasicNameValuePair(URL_CONTACT_DETAILS, contactDetails));
        // Tags travel as one string under "tags", sent exactly as the caller formats it.
        urlParameters.add(new BasicNameValuePair(URL_TAGS_NAME, tags));
        urlParameters.add(new BasicNameValuePair(URL_DESCRIPTION, description));
        // Relationship is the last pair; list order only fixes the order in the body.
        urlParameters.add(new BasicNameValuePair(URL_RELATIONSHIP, relationship));

        HttpURLConnection connection = doPost(url, urlParameters);

        try {
            // The edited profile is parsed as a User on 200.
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK)
                return new Gson().fromJson(readInputStreamToString(connection), User.class);
            else
                return new Gson().fromJson(readInputStreamToString(connection), EndpointError.class);
        } catch (Exception e) {
            Log.d(TAG, "editUser : " + e.getMessage());
            return null;
        }
    }

    public Object createGroupMatch(String sessionToken, String dateTime, String maxUsers,
                                   String title, String cityId, String closed, String genderRatio,
                                   String previousMatchingId, String category, String prioritizedPlaceIds,
                                   String description, String placeId, String googlePlaceId,
                                   String doorman) {
        String url;
        Uri.Builder builder = new Uri.Builder();
        // Flag-controlled authority, as above.
        if (USE_LOCAL_SERVER) {
            builder.scheme(ENDPOINT_SCHEME_LOCAL)
                    .encodedAuthority(ENDPOINT_URL_LOCAL);
        } else {
            builder.scheme(ENDPOINT_SCHEME)
                    .encodedAuthority(ENDPOINT_URL);
        }

        // /matching/create/group, the same path the typed overload below uses with a different set
        // of keys.
        builder.appendPath("matching")
                .appendPath("create")
                .appendPath("group");

        url = builder.build().toString();

        // Fourteen string pairs passed as given. getQuery drops nulls, so optional values such as
        // previousMatchingId or googlePlaceId can be null and are then absent from the body.
        List<NameValuePair> urlParameters = new ArrayList<NameValuePair>();
        urlParameters.add(new BasicNameValuePair(URL_SESSION_KEY, sessionToken));
        urlParameters.add(new BasicNameValuePair(URL_DATE_TIME, dateTime));
        urlParameters.add(new BasicNameValuePair(URL_MAX_USER, maxUsers));
        urlParameters.add(new BasicNameValuePair(URL_MATCH_TITLE, title));
        urlParameters.add(new BasicNameValuePair(URL_CITY_ID, cityId));
        // closed and doorman are sent as the caller's own strings, whereas the typed overload
        // writes the words true or false itself.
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
            // Match on 200.
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK)
                return new Gson().fromJson(readInputStreamToString(connection), Match.class);
            else
                return new Gson().fromJson(readInputStreamToString(connection), EndpointError.class);
        } catch (Exception e) {
            Log.d(TAG, "createGroupMatch : " + e.getMessage());
            return null;
        }
    }

    public Object createGroupMatch(String sessionToken, long dateTime, int maxUsers, String title,
                                   double latitude, double longitude, boolean closed, String genderRatio,
                                   String category, String description, long placeId,
                                   long googlePlaceId, boolean doorman, long radius) {
        String url;
        Uri.Builder builder = new Uri.Builder();
        // Flag-controlled authority, as above.
        if (USE_LOCAL_SERVER) {
            builder.scheme(ENDPOINT_SCHEME_LOCAL)
                    .encodedAuthority(ENDPOINT_URL_LOCAL);
        } else {
            builder.scheme(ENDPOINT_SCHEME)
                    .encodedAuthority(ENDPOINT_URL);
        }

        // Same /matching/create/group path as the string overload.
        builder.appendPath("matching")
                .appendPath("create")
                .appendPath("group");

        url = builder.build().toString();

        List<NameValuePair> urlParameters = new ArrayList<NameValuePair>();
        urlParameters.add(new BasicNameValuePair(URL_SESSION_KEY, sessionToken));
        // Numbers become text with String.valueOf: a dateTime of 123456789L is sent as 123456789,
        // and maxUsers 8 as 8.
        urlParameters.add(new BasicNameValuePair(URL_DATE_TIME, String.valueOf(dateTime)));
        urlParameters.add(new BasicNameValuePair(URL_MAX_USER, String.valueOf(maxUsers)));
        urlParameters.add(new BasicNameValuePair(URL_MATCH_TITLE, title));
        // Doubles use Java's default formatting, so 48.2 is sent as 48.2, but a longitude of
        // 0.00001 is sent as 1.0E-5.
        urlParameters.add(new BasicNameValuePair(URL_LATITUDE, String.valueOf(latitude)));
        urlParameters.add(new BasicNameValuePair(URL_LONGITUDE, String.valueOf(longitude)));
        // Booleans are written as the literal words true or false, never as 1 or 0.
        urlParameters.add(new BasicNameValuePair(URL_CLOSED, (closed) ? "true" : "false"));
        urlParameters.add(new BasicNameValuePair(URL_GENDER_RATIO, genderRatio));
        urlParameters.add(new BasicNameValuePair(URL_CATEGORY, category));
        urlParameters.add(new BasicNameValuePair(URL_MATCH_DESCRIPTION, description));
        // Primitive ids cannot be null, so placeId and googlePlaceId are always in the body; a
        // value of 0 goes out as "0".
        urlParameters.add(new BasicNameValuePair(URL_PLACE_ID, String.valueOf(placeId)));
        urlParameters.add(new BasicNameValuePair(URL_GOOGLE_PLACE_ID, String.valueOf(googlePlaceId)));
        urlParameters.add(new BasicNameValuePair(URL_DOORMAN, (doorman) ? "true" : "false"));

        // This overload sends latitude, longitude and radius where the string overload sends
        // cityId, previousMatchingId and prioritizedPlaceIds.
        urlParameters.add(new BasicNameValuePair(URL_RADIUS, String.valueOf(radius)));

        HttpURLConnection connection = doPost(url, urlParameters);

        try {
            // Match on 200; the catch handles a null connection the same way as everywhere else.
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK)
                return new Gson().fromJson(readInputStreamToString(connection), Match.class);
            else
                return new Gson().fromJson(readInputStreamToString(connection), EndpointError.class);
        } catch (Exception e) {
            Log.d(TAG, "createGroupMatch : " + e.getMessage());
            return null;
        }
    }

    public Object editGroupMatch(String sessionToken, long matchingId, long dateTime, int maxUsers, String title,
                                   double latitude, double longitude, boolean closed, String genderRatio,
                                   String category, String description, long placeId,
                                   long googlePlaceId, boolean doorman, long radius) {
        String url;
        Uri.Builder builder = new Uri.Builder();
        // Flag-controlled authority, as above.
        if (USE_LOCAL_SERVER) {
            builder.scheme(ENDPOINT_SCHEME_LOCAL)
                    .encodedAuthority(ENDPOINT_URL_LOCAL);
        } else {
            builder.scheme(ENDPOINT_SCHEME)
                    .encodedAuthority(ENDPOINT_URL);
        }

        // /matching/edit/group; the keys are the same as in the typed createGroupMatch, plus
        // matchingId.
        builder.appendPath("matching")
                .appendPath("edit")
                .appendPath("group");

        url = builder.build().toString();

        List<NameValuePair> urlParameters = new ArrayList<NameValuePair>();
        urlParameters.add(new BasicNameValuePair(URL_SESSION_KEY, sessionToken));
        // The long id is sent as decimal text, so 42L becomes matchingId=42.
        urlParameters.add(new BasicNameValuePair(URL_MATCHING_ID, String.valueOf(matchingId)));
        urlParameters.add(new BasicNameValuePair(URL_DATE_TIME, String.valueOf(dateTime)));
        urlParameters.add(new BasicNameValuePair(URL_MAX_USER, String.valueOf(maxUsers)));
        urlParameters.add(new BasicNameValuePair(URL_MATCH_TITLE, title));
        urlParameters.add(new BasicNameValuePair(URL_LATITUDE, String.valueOf(latitude)));
        urlParameters.add(new BasicNameValuePair(URL_LONGITUDE, String.valueOf(longitude)));
        // Booleans become true or false, as in the typed create call.
        urlParameters.add(new BasicNameValuePair(URL_CLOSED, (closed) ? "true" : "false"));
        urlParameters.add(new BasicNameValuePair(URL_GENDER_RATIO, genderRatio));
        urlParameters.add(new BasicNameValuePair(URL_CATEGORY, category));
        urlParameters.add(new BasicNameValuePair(URL_MATCH_DESCRIPTION, description));

        urlParameters.add(new BasicNameValuePair(URL_PLACE_ID, String.valueOf(placeId)));
        urlParameters.add(new BasicNameValuePair(URL_GOOGLE_PLACE_ID, String.valueOf(googlePlaceId)));
        urlParameters.add(new BasicNameValuePair(URL_DOORMAN, (doorman) ? "true" : "false"));

        // Fifteen pairs in total. Only the String ones (sessionToken, title, genderRatio, category
        // and description) can be dropped by getQuery; the primitive values are always sent.
        urlParameters.add(new BasicNameValuePair(URL_RADIUS, String.valueOf(radius)));

        HttpURLConnection connection = doPost(url, urlParameters);

        try {
            // The edited Match is parsed on 200.
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK)
                return new Gson().fromJson(readInputStreamToString(connection), Match.class);
            else
                return new Gson().fromJson(readInputStreamToString(connection), EndpointError.class);
        } catch (Exception e) {
            Log.d(TAG, "editGroupMatch : " + e.getMessage());
            return null;
        }
    }

    public Object createSingleMatch(String sessionToken, String dateTime, String userId,
                                    String cityId, String counterproposal,
                                    String prioritizedCategoryIds, String prioritizedPlaceIds,
                                    String title, String description, String placeId,
                                    String googlePlaceId) {
        String url;
        Uri.Builder builder = new Uri.Builder();
        // The last method in file order that tests USE_LOCAL_SERVER.
        if (USE_LOCAL_SERVER) {
            builder.scheme(ENDPOINT_SCHEME_LOCAL)
                    .encodedAuthority(ENDPOINT_URL_LOCAL);
        } else {
            builder.scheme(ENDPOINT_SCHEME)
                    .encodedAuthority(ENDPOINT_URL);
        }

        // /matching/create/single, the same path the second createSingleMatch posts to with
        // location keys instead of cityId.
        builder.appendPath("matching")
                .appendPath("create")
                .appendPath("single");

        url = builder.build().toString();

        // Eleven string pairs. The other user is sent as userId, and prioritizedCategoryIds and
        // prioritizedPlaceIds are single strings passed through unchanged.
        List<NameValuePair> urlParameters = new ArrayList<NameValuePair>();
        urlParameters.add(new BasicNameValuePair(URL_SESSION_KEY, sessionToken));
        urlParameters.add(new BasicNameValuePair(URL_DATE_TIME, dateTime));
        urlParameters.add(new BasicNameValuePair(URL_USER_ID, userId));
        urlParameters.add(new BasicNameValuePair(URL_CITY_ID, cityId));
        urlParameters.add(new BasicNameValuePair(URL_COUNTER_PROPOSAL, counterproposal));
        urlParameters.add(new BasicNameValuePair(URL_PRIO_CATEGORY_IDS, prioritizedCategoryIds));
        urlParameters.add(new BasicNameValuePair(URL_PRIO_PLACE_IDS, prioritizedPlaceIds));
        urlParameters.add(new BasicNameValuePair(URL_MATCH_TITLE, title));
        urlParameters.add(new BasicNameValuePair(URL_MATCH_DESCRIPTION, description));
        urlParameters.add(new BasicNameValuePair(URL_PLACE_ID, placeId));
        urlParameters.add(new BasicNameValuePair(URL_GOOGLE_PLACE_ID, googlePlaceId));

        HttpURLConnection connection = doPost(url, urlParameters);

        try {
            // Match on 200.
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK)
                return new Gson().fromJson(readInputStreamToString(connection), Match.class);
            else
                return new Gson().fromJson(readInputStreamToString(connection), EndpointError.class);
        } catch (Exception e) {
            Log.d(TAG, "createSingleMatch : " + e.getMessage());
            return null;
        }
    }

    public Object createSingleMatch(String sessionToken, String dateTime,
                                    String userHidden, String latitude,
                                    String longitude, String counterProposal, String prioritizedCategories, String prioritizedPlaces,
                                    String title, String description, String googleLocationId, String googlePlaceId, String radius) {
        Uri.Builder builder = new Uri.Builder();
        // From here on, no method tests USE_LOCAL_SERVER; every URL uses ENDPOINT_SCHEME and
        // ENDPOINT_URL.
        builder.scheme(ENDPOINT_SCHEME).encodedAuthority(ENDPOINT_URL);


        // Same three segments as the cityId overload above.
        builder.appendPath("matching").appendPath("create").appendPath("single");

        String url = builder.build().toString();

        // From here on the keys are written as string literals, holding the same text as the
        // matching URL_ constants above.
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("sessionToken", sessionToken));

        params.add(new BasicNameValuePair("dateTime", dateTime));
        // userHidden is sent under userId.
        params.add(new BasicNameValuePair("userId", userHidden));
        params.add(new BasicNameValuePair("latitude", latitude));
        params.add(new BasicNameValuePair("longitude", longitude));
        params.add(new BasicNameValuePair("counterproposal", counterProposal));
        params.add(new BasicNameValuePair("prioritizedCategoryIds", prioritizedCategories));
        params.add(new BasicNameValuePair("prioritizedPlaceIds", prioritizedPlaces));
        params.add(new BasicNameValuePair("title", title));
        params.add(new BasicNameValuePair("description", description));
        // googleLocationId is sent under placeId, and googlePlaceId under its own key, so the two
        // ids reach different form fields.
        params.add(new BasicNameValuePair("placeId", googleLocationId));
        params.add(new BasicNameValuePair("googlePlaceId", googlePlaceId));
        // radius is a string here, sent as given, unlike the long radius of the group overloads.
        params.add(new BasicNameValuePair("radius", radius));

        // The connection reference is final but is still null when doPost failed; the try below
        // turns that into a null result.
        final HttpURLConnection connection = doPost(url, params);

        try {
            // Match on 200, EndpointError otherwise.
            if(connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                return new Gson().fromJson(readInputStreamToString(connection), Match.class);
            } else {
                return new Gson().fromJson(readInputStreamToString(connection), EndpointError.class);
            }
        } catch(Exception e) {
            Log.d(TAG, "createSingleMatch : " + e.getMessage());
            return null;
        }
    }

    public Object joinMatch(String sessionToken, String matchId) {
        Uri.Builder builder = new Uri.Builder();
        builder.scheme(ENDPOINT_SCHEME).encodedAuthority(ENDPOINT_URL);

        // POST to /matching/join; matchId is sent under the key matchingId.
        builder.appendPath("matching").appendPath("join");

        String url = builder.build().toString();

        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("sessionToken", sessionToken));

        params.add(new BasicNameValuePair("matchingId", matchId));

        // Both pairs go in the form body, so the URL that doPost logs holds no token.
        final HttpURLConnection connection = doPost(url, params);

        try {
            if(connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                // Parsed as a Match on 200.
                return new Gson().fromJson(readInputStreamToString(connection), Match.class);
            } else {
                return new Gson().fromJson(readInputStreamToString(connection), EndpointError.class);
            }
        } catch(Exception e) {
            Log.d(TAG, "joinMatch : " + e.getMessage());
            return null;
        }
    }

    public Object leaveMatch(String sessionToken, String matchId) {
        Uri.Builder builder = new Uri.Builder();
        builder.scheme(ENDPOINT_SCHEME).encodedAuthority(ENDPOINT_URL);

        // Same /matching/leave path as the overload below, which adds a reason.
        builder.appendPath("matching").appendPath("leave");

        // DELETE carries no body here, so both values go in the query:
        // .../matching/leave?sessionToken=...&matchingId=...
        builder.appendQueryParameter("sessionToken", sessionToken);
        builder.appendQueryParameter("matchingId", matchId);

        // doDelete, like doGet, returns a connection that has not been sent; the DELETE goes out
        // at getResponseCode.
        final HttpURLConnection connection = doDelete(builder.build().toString());

        try {
            if(connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                // A 200 reply is parsed as a Match.
                return new Gson().fromJson(readInputStreamToString(connection), Match.class);
            } else {
                return new Gson().fromJson(readInputStreamToString(connection), EndpointError.class);
            }
        } catch(Exception e) {
            Log.d(TAG, "leaveMatch : " + e.getMessage());
            return null;
        }
    }

    public Object leaveMatch(String sessionToken, String matchId, String text) {
        Uri.Builder builder = new Uri.Builder();
        builder.scheme(ENDPOINT_SCHEME).encodedAuthority(ENDPOINT_URL);

        builder.appendPath("matching").appendPath("leave");

        builder.appendQueryParameter("sessionToken", sessionToken);
        builder.appendQueryParameter("matchingId", matchId);
        // The text argument goes out as reason. Uri.Builder encodes a space as %20, not as the +
        // that a form body would use.
        builder.appendQueryParameter("reason", text);

        final HttpURLConnection connection = doDelete(builder.build().toString());

        try {
            if(connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                // Same result types as the two-argument overload.
                return new Gson().fromJson(readInputStreamToString(connection), Match.class);
            } else {
                return new Gson().fromJson(readInputStreamToString(connection), EndpointError.class);
            }
        } catch(Exception e) {
            Log.d(TAG, "leaveMatch : " + e.getMessage());
            return null;
        }
    }

    public Object requestJoinMatch(String sessionToken, String matchingId) {
        Uri.Builder builder = new Uri.Builder();
        builder.scheme(ENDPOINT_SCHEME).encodedAuthority(ENDPOINT_URL);

        // /matching/request is sent with GET and both values in the query, whereas joinMatch posts
        // them.
        builder.appendPath("matching").appendPath("request");

        builder.appendQueryParameter("sessionToken", sessionToken);
        builder.appendQueryParameter("matchingId", matchingId);

        final HttpURLConnection connection = doGet(builder.build().toString());

        try {
            if(connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                // Parsed as a Match on 200.
                return new Gson().fromJson(readInputStreamToString(connection), Match.class);
            } else {
                return new Gson().fromJson(readInputStreamToString(connection), EndpointError.class);
            }
        } catch(Exception e) {
            Log.d(TAG, "requestJoinMatch : " + e.getMessage());
            return null;
        }
    }

    public Object getNearbyMatchings(String sessionToken, String cityId) {
        Uri.Builder builder = new Uri.Builder();
        builder.scheme(ENDPOINT_SCHEME).encodedAuthority(ENDPOINT_URL);

        // /matching/upcoming/openaccepted, filtered only by cityId in this overload.
        builder.appendPath("matching").appendPath("upcoming").appendPath("openaccepted");

        builder.appendQueryParameter("sessionToken", sessionToken);
        // The city id is a string passed through as given.
        builder.appendQueryParameter("cityId", cityId);

        final HttpURLConnection connection = doGet(builder.build().toString());

        try {
            if(connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                // Matchings on 200.
                return new Gson().fromJson(readInputStreamToString(connection), Matchings.class);
            } else {
                return new Gson().fromJson(readInputStreamToString(connection), EndpointError.class);
            }
        } catch(Exception e) {
            Log.d(TAG, "getMatchings : " + e.getMessage());
            return null;
        }
    }

    public Object getNearbyMatchings(String sessionToken, double latitude, double longitude, int radius, int minAge, int maxAge,String gender,
                                     List<String> categoryIds, long date, boolean excludeFull, int offset, int limit) {
        Uri.Builder builder = new Uri.Builder();
        builder.scheme(ENDPOINT_SCHEME).encodedAuthority(ENDPOINT_URL);

        // Same path as the cityId overload, with location and filter keys instead.
        builder.appendPath("matching").appendPath("upcoming").appendPath("openaccepted");

        builder.appendQueryParameter("sessionToken", sessionToken);

        // latitude, longitude, radius, offset and limit are always sent; the remaining filters
        // only when set.
        builder.appendQueryParameter("latitude", String.valueOf(latitude));
        builder.appendQueryParameter("longitude", String.valueOf(longitude));
        builder.appendQueryParameter("radius", String.valueOf(radius));
        builder.appendQueryParameter("offset", String.valueOf(offset));
        builder.appendQueryParameter("limit", String.valueOf(limit));


        // An age of 0 or below means no bound, and its key is left out: minAge 18 with maxAge 0
        // sends fromAge=18 only.
        if(minAge > 0) {
            builder.appendQueryParameter("fromAge", String.valueOf(minAge));
        }
        if(maxAge > 0) {
            builder.appendQueryParameter("toAge", String.valueOf(maxAge));
        }
        // The gender filter is sent under the key "type", and only when it is not null.
        if(gender!= null) {
            builder.appendQueryParameter("type", gender);
        }

        // Joins the ids with commas: ["3", "7", "12"] gives 3,7,12, sent as categories=3%2C7%2C12
        // after Uri encoding. A null or empty list leaves categorieList null and the key out.
        if(categoryIds!= null){
            String categorieList = null;
            for(String categoryId: categoryIds){
                if(categorieList==null) {
                    categorieList = categoryId;
                }else{
                    categorieList += ","+categoryId;
                }
            }
            // A list holding only an empty string builds "", which this check also leaves out.
            if(categorieList!=null && !categorieList.isEmpty()) {
                builder.appendQueryParameter("categories", categorieList);
            }
        }

        // date is sent only when positive, as the decimal text of the long.
        if(date > 0){
            builder.appendQueryParameter("date", String.valueOf(date));
        }
        // hideFull=true is added only when excludeFull is set; false sends nothing rather than
        // hideFull=false.
        if(excludeFull){
            builder.appendQueryParameter("hideFull", "true");
        }


        // A single GET with all the filters in the URL.
        final HttpURLConnection connection = doGet(builder.build().toString());

        try {
            if(connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                // Matchings on 200.
                return new Gson().fromJson(readInputStreamToString(connection), Matchings.class);
            } else {
                return new Gson().fromJson(readInputStreamToString(connection), EndpointError.class);
            }
        } catch(Exception e) {
            Log.d(TAG, "getNearbyMatchings : " + e.getMessage());
            return null;
        }
    }

    public Object searchNearbyMatchings(String sessionToken, double latitude, double longitude, int radius, int offset, int limit, String searchQuery) {
        // Logs the paging window before the request; this line does not contain the session token.
        Log.d(TAG, "search nearby. offset: " + offset + "; limit: " + limit);
        Uri.Builder builder = new Uri.Builder();
        builder.scheme(ENDPOINT_SCHEME).encodedAuthority(ENDPOINT_URL);

        // GET on /matching/nearby/search.
        builder.appendPath("matching").appendPath("nearby").appendPath("search");

        builder.appendQueryParameter("sessionToken", sessionToken);

        builder.appendQueryParameter("latitude", String.valueOf(latitude));
        builder.appendQueryParameter("longitude", String.valueOf(longitude));
        builder.appendQueryParameter("radius", String.valueOf(radius));
        builder.appendQueryParameter("offset", String.valueOf(offset));
        builder.appendQueryParameter("limit", String.valueOf(limit));
        // String.valueOf on a null searchQuery yields the text "null", so a null query is sent as
        // searchQuery=null rather than being left out.
        builder.appendQueryParameter("searchQuery", String.valueOf(searchQuery));

        final HttpURLConnection connection = doGet(builder.build().toString());

        try {
            if(connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                // The body is held in a local so it can be logged in full before it is parsed.
                final String result = readInputStreamToString(connection);
                Log.d(TAG, "result: " + result);

                // Matchings on 200.
                return new Gson().fromJson(result, Matchings.class);
            } else {
                return new Gson().fromJson(readInputStreamToString(connection), EndpointError.class);
            }
        } catch(Exception e) {
            Log.d(TAG, "searchNearbyMatchings : " + e.getMessage());
            return null;
        }
    }

    public Object getFinishedMatches(String sessionToken, double latitude, double longitude, int radius, int minAge,
                                     int maxAge, String gender, List<String> categoriesIds, int offset, int limit) {
        Uri.Builder builder = new Uri.Builder();
        builder.scheme(ENDPOINT_SCHEME).encodedAuthority(ENDPOINT_URL);

        // /matching/finished, with the same paging and filter rules as getNearbyMatchings except
        // that there is no date or hideFull.
        builder.appendPath("matching").appendPath("finished");

        builder.appendQueryParameter("sessionToken", sessionToken);
        builder.appendQueryParameter("latitude", String.valueOf(latitude));
        builder.appendQueryParameter("longitude", String.valueOf(longitude));
        builder.appendQueryParameter("radius", String.valueOf(radius));
        builder.appendQueryParameter("offset", String.valueOf(offset));
        builder.appendQueryParameter("limit", String.valueOf(limit));

        // An age of 0 or less for either bound leaves its key out, as in getNearbyMatchings.
        if(minAge > 0) {
            builder.appendQueryParameter("fromAge", String.valueOf(minAge));
        }
        if(maxAge > 0) {
            builder.appendQueryParameter("toAge", String.valueOf(maxAge));
        }
        if(gender!= null) {
            builder.appendQueryParameter("type", gender);
        }

        // Same comma join: ["a","b"] becomes a,b, and a null or empty list adds no categories key.
        if(categoriesIds!= null){
            String categorieList = null;
            for(String categoryId: categoriesIds){
                if(categorieList==null) {
                    categorieList = categoryId;
                }else{
                    categorieList += ","+categoryId;
                }
            }
            if(categorieList!=null && !categorieList.isEmpty()) {
                builder.appendQueryParameter("categories", categorieList);
            }
        }

        final HttpURLConnection connection = doGet(builder.build().toString());

        try {
            if(connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                // Matchings on 200.
                return new Gson().fromJson(readInputStreamToString(connection), Matchings.class);
            } else {
                return new Gson().fromJson(readInputStreamToString(connection), EndpointError.class);
            }
        } catch(Exception e) {
            Log.d(TAG, "getFinishedMatches : " + e.getMessage());
            return null;
        }
    }

    public Object getFinishedMatches(String sessionToken, String cityId) {
        Uri.Builder builder = new Uri.Builder();
        builder.scheme(ENDPOINT_SCHEME).encodedAuthority(ENDPOINT_URL);

        // Same /matching/finished path, filtered by city.
        builder.appendPath("matching").appendPath("finished");

        builder.appendQueryParameter("sessionToken", sessionToken);
        // cityId is the only filter in this overload.
        builder.appendQueryParameter("cityId", cityId);

        final HttpURLConnection connection = doGet(builder.build().toString());

        try {
            if(connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                return new Gson().fromJson(readInputStreamToString(connection), Matchings.class);
            } else {
                return new Gson().fromJson(readInputStreamToString(connection), EndpointError.class);
            }
        } catch(Exception e) {
            Log.d(TAG, "getFinishedMatches : " + e.getMessage());
            return null;
        }
    }

    public Object getFinishedUserMatches(String sessionToken, int maxResult) {
        Uri.Builder builder = new Uri.Builder();
        builder.scheme(ENDPOINT_SCHEME).encodedAuthority(ENDPOINT_URL);

        // GET on /matching/finished/user.
        builder.appendPath("matching").appendPath("finished").appendPath("user");

        builder.appendQueryParameter("sessionToken", sessionToken);
        // maxResult is sent as limit, so 5 gives limit=5; this call sends no offset.
        builder.appendQueryParameter("limit", String.valueOf(maxResult));

        final HttpURLConnection connection = doGet(builder.build().toString());

        try {
            if(connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                return new Gson().fromJson(readInputStreamToString(connection), Matchings.class);
            } else {
                return new Gson().fromJson(readInputStreamToString(connection), EndpointError.class);
            }
        } catch(Exception e) {
            Log.d(TAG, "getFinishedUserMatches : " + e.getMessage());
            return null;
        }
    }


    public Object getSuggestionsMatches(String sessionToken, String latitude, String longitude, String radius) {
        Uri.Builder builder = new Uri.Builder();
        builder.scheme(ENDPOINT_SCHEME).encodedAuthority(ENDPOINT_URL);

        // /matching/suggestions filtered by location.
        builder.appendPath("matching").appendPath("suggestions");

        builder.appendQueryParameter("sessionToken", sessionToken);
        // Coordinates and radius arrive as strings and are sent exactly as given, so their number
        // format is up to the caller.
        builder.appendQueryParameter("latitude", latitude);
        builder.appendQueryParameter("longitude", longitude);
        builder.appendQueryParameter("radius", radius);

        final HttpURLConnection connection = doGet(builder.build().toString());

        try {
            if(connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                return new Gson().fromJson(readInputStreamToString(connection), Matchings.class);
            } else {
                return new Gson().fromJson(readInputStreamToString(connection), EndpointError.class);
            }
        } catch(Exception e) {
            Log.d(TAG, "getSuggestionsMatches : " + e.getMessage());
            return null;
        }
    }

    public Object getSuggestionsMatches(String sessionToken, String cityId) {
        Uri.Builder builder = new Uri.Builder();
        builder.scheme(ENDPOINT_SCHEME).encodedAuthority(ENDPOINT_URL);

        builder.appendPath("matching").appendPath("suggestions");

        builder.appendQueryParameter("sessionToken", sessionToken);
        // The cityId overload of the same /matching/suggestions path.
        builder.appendQueryParameter("cityId", cityId);

        final HttpURLConnection connection = doGet(builder.build().toString());

        try {
            if(connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                return new Gson().fromJson(readInputStreamToString(connection), Matchings.class);
            } else {
                return new Gson().fromJson(readInputStreamToString(connection), EndpointError.class);
            }
        } catch(Exception e) {
            Log.d(TAG, "getSuggestionsMatches : " + e.getMessage());
            return null;
        }
    }

    public Object getMatchingsJoined(String sessionToken) {
        Uri.Builder builder = new Uri.Builder();
        builder.scheme(ENDPOINT_SCHEME).encodedAuthority(ENDPOINT_URL);

        // /matching/joined with only the token.
        builder.appendPath("matching").appendPath("joined");

        builder.appendQueryParameter("sessionToken", sessionToken);

        final HttpURLConnection connection = doGet(builder.build().toString());

        try {
            if(connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                return new Gson().fromJson(readInputStreamToString(connection), Matchings.class);
            } else {
                return new Gson().fromJson(readInputStreamToString(connection), EndpointError.class);
            }
        } catch(Exception e) {
            Log.d(TAG, "getMatchingsJoined : " + e.getMessage());

            return null;
        }
    }

    public Object getMatchingsSuggestions(String sessionToken) {
        Uri.Builder builder = new Uri.Builder();
        builder.scheme(ENDPOINT_SCHEME).encodedAuthority(ENDPOINT_URL);

        // Same /matching/suggestions path as getSuggestionsMatches, but without a location or city
        // filter.
        builder.appendPath("matching").appendPath("suggestions");

        builder.appendQueryParameter("sessionToken", sessionToken);

        final HttpURLConnection connection = doGet(builder.build().toString());

        try {
            if(connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                return new Gson().fromJson(readInputStreamToString(connection), Matchings.class);
            } else {
                return new Gson().fromJson(readInputStreamToString(connection), EndpointError.class);
            }
        } catch(Exception e) {
            Log.d(TAG, "getMatchingsSuggestions : " + e.getMessage());

            return null;
        }
    }

    public Object resetPassword(String email) {
        Uri.Builder builder = new Uri.Builder();
        builder.scheme(ENDPOINT_SCHEME).encodedAuthority(ENDPOINT_URL);

        // /user/password/reset by POST.
        builder.appendPath("user").appendPath("password").appendPath("reset");

        String url = builder.build().toString();

        // Only the email is sent; this call takes no session token.
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("email", email));

        final HttpURLConnection connection = doPost(url, params);

        try {
            if(connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                // On 200, the body is read and discarded and the empty String is returned, so
                // success here is a String rather than a model, and asyncRequest passes it on as
                // the loaded object.
                readInputStreamToString(connection);
                return "";
            } else {
                return new Gson().fromJson(readInputStreamToString(connection), EndpointError.class);
            }
        } catch(Exception e) {
            Log.d(TAG, "resetPassword : " + e.getMessage());
            return null;
        }
    }

    public Object changePassword(String sessionToken, String oldPassword, String newPassword) {
        Uri.Builder builder = new Uri.Builder();
        builder.scheme(ENDPOINT_SCHEME).encodedAuthority(ENDPOINT_URL);

        builder.appendPath("user").appendPath("password").appendPath("change");

        String url = builder.build().toString();

        List<NameValuePair> params = new ArrayList<>();
        // Both passwords go through BaseActivity.hashString; a null from it drops that pair from
        // the body.
        params.add(new BasicNameValuePair("passwordHashOld", BaseActivity.hashString(oldPassword)));
        params.add(new BasicNameValuePair("passwordHashNew", BaseActivity.hashString(newPassword)));
        params.add(new BasicNameValuePair("sessionToken", sessionToken));

        final HttpURLConnection connection = doPost(url, params);

        try {
            if(connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                readInputStreamToString(connection);
                // Success is again signalled by the empty String, not by a model object.
                return "";
            } else {
                return new Gson().fromJson(readInputStreamToString(connection), EndpointError.class);
            }
        } catch(Exception e) {
            Log.d(TAG, "changePassword : " + e.getMessage());
            return null;
        }
    }

    public Object changeEmail(String sessionToken, String oldEmail, String password, String newEmail) {
        Uri.Builder builder = new Uri.Builder();
        builder.scheme(ENDPOINT_SCHEME).encodedAuthority(ENDPOINT_URL);

        // /user/email/change by POST.
        builder.appendPath("user").appendPath("email").appendPath("change");

        String url = builder.build().toString();

        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("sessionToken", sessionToken));
        // The current address goes under "email" and the new one under "emailNew"; only the
        // password is hashed.
        params.add(new BasicNameValuePair("email", oldEmail));
        params.add(new BasicNameValuePair("passwordHash", BaseActivity.hashString(password)));
        params.add(new BasicNameValuePair("emailNew", newEmail));

        final HttpURLConnection connection = doPost(url, params);

        try {
            if(connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                readInputStreamToString(connection);
                // Empty String on 200, as in the password calls.
                return "";
            } else {
                return new Gson().fromJson(readInputStreamToString(connection), EndpointError.class);
            }
        } catch(Exception e) {
            Log.d(TAG, "changePassword : " + e.getMessage());
            return null;
        }
    }

    public Object changeAccountTypeToEmail(String sessionToken) {
        Uri.Builder builder = new Uri.Builder();
        builder.scheme(ENDPOINT_SCHEME).encodedAuthority(ENDPOINT_URL);

        // POST to /user/changeaccounttype/email with only the token.
        builder.appendPath("user").appendPath("changeaccounttype").appendPath("email");

        String url = builder.build().toString();

        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("sessionToken", sessionToken));

        final HttpURLConnection connection = doPost(url, params);

        try {
            if(connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                // The changed User on 200.
                return new Gson().fromJson(readInputStreamToString(connection), User.class);
            } else {
                return new Gson().fromJson(readInputStreamToString(connection), EndpointError.class);
            }
        } catch(Exception e) {
            Log.d(TAG, "changeAccountTypeToEmail error: " + e.getMessage());
            return null;
        }
    }

    public Object getPictureUploadurl(String sessionToken) {
        Uri.Builder builder = new Uri.Builder();
        builder.scheme(ENDPOINT_SCHEME).encodedAuthority(ENDPOINT_URL);

        // GET on /user/picture/uploadurl.
        builder.appendPath("user").appendPath("picture").appendPath("uploadurl");

        builder.appendQueryParameter("sessionToken", sessionToken);

        final HttpURLConnection connection = doGet(builder.build().toString());

        try {
            if(connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                // UploadUrl on 200.
                return new Gson().fromJson(readInputStreamToString(connection), UploadUrl.class);
            } else {
                return new Gson().fromJson(readInputStreamToString(connection), EndpointError.class);
            }
        } catch(Exception e) {
            Log.d(TAG, "getPictureUploadurl : " + e.getMessage());

            return null;
        }
    }

    public Object getMessagePictureUploadurl(String sessionToken) {
        Uri.Builder builder = new Uri.Builder();
        builder.scheme(ENDPOINT_SCHEME).encodedAuthority(ENDPOINT_URL);

        // /message/picture/uploadurl; same shape as getPictureUploadurl, under message instead of
        // user.
        builder.appendPath("message").appendPath("picture").appendPath("uploadurl");

        builder.appendQueryParameter("sessionToken", sessionToken);

        final HttpURLConnection connection = doGet(builder.build().toString());

        try {
            if(connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                // UploadUrl on 200.
                return new Gson().fromJson(readInputStreamToString(connection), UploadUrl.class);
            } else {
                return new Gson().fromJson(readInputStreamToString(connection), EndpointError.class);
            }
        } catch(Exception e) {
            Log.d(TAG, "getMessagePictureUploadurl : " + e.getMessage());

            return null;
        }
    }

    public Object UserLoginFacebook(String facebookToken) {
        Uri.Builder builder = new Uri.Builder();
        builder.scheme(ENDPOINT_SCHEME).encodedAuthority(ENDPOINT_URL);

        // /user/login/facebook by POST.
        builder.appendPath("user").appendPath("login").appendPath("facebook");

        String url = builder.build().toString();

        List<NameValuePair> params = new ArrayList<>();
        // The external token is the only form field; no session token is sent.
        params.add(new BasicNameValuePair("facebookToken", facebookToken));

        final HttpURLConnection connection = doPost(url, params);

        try {
            if(connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                // A Session on 200, the same type as from userLogin.
                return new Gson().fromJson(readInputStreamToString(connection), Session.class);
            } else {
                return new Gson().fromJson(readInputStreamToString(connection), EndpointError.class);
            }
        } catch(Exception e) {
            Log.d(TAG, "UserLoginFacebook : " + e.getMessage());
            return null;
        }
    }

    /**
     * Concrete subclass so Gson can read the String element type from the generic superclass.
     * Because of erasure, List<String>.class cannot be passed to fromJson, and a raw ArrayList
     * would lose the element type.
     *
     * A named subclass, so Gson can see the String element type of the list that type erasure
     * would otherwise hide.
     */
    public static class StringList extends ArrayList<String> {
    }

    public Object updateAppVersion(String sessionToken, String appVersion) {
        Uri.Builder builder = new Uri.Builder();
        // Qualified with the class name, but these are the same statics the other methods read.
        builder.scheme(EndpointConnector.ENDPOINT_SCHEME)
                .encodedAuthority(EndpointConnector.ENDPOINT_URL)
                .appendPath("user")
                .appendPath("update")
                .appendPath("appversion");
        String url = builder.build().toString();

        List<NameValuePair> postParameters = new ArrayList<NameValuePair>();
        postParameters.add(new BasicNameValuePair("sessionToken", sessionToken));
        postParameters.add(new BasicNameValuePair("appVersion", appVersion));

        // this.doPost is the same private helper that the unqualified calls use.
        HttpURLConnection urlConnection = this.doPost(url, postParameters);
        try {
            int responseCode = urlConnection.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK) { // 200
                // readInputStreamToString is static; calling it through this makes no difference.
                return new Gson().fromJson(this.readInputStreamToString(urlConnection), User.class);
            } else {
                return new Gson().fromJson(this.readInputStreamToString(urlConnection), EndpointError.class);
            }
        } catch (Exception e) {
            Log.d(TAG, "updateAppVersion : " + e.getMessage());
        }
        // Reached only after the catch has logged, since both branches of the try return.
        return null;
    }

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
                // The updated User on 200.
                return new Gson().fromJson(this.readInputStreamToString(urlConnection), User.class);
            } else {
                return new Gson().fromJson(this.readInputStreamToString(urlConnection), EndpointError.class);
            }
        } catch (Exception e) {
            Log.d(TAG, "updateDeviceLanguage : " + e.getMessage());
        }
        return null;
    }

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
        // The OS value is fixed to "android"; this method takes no OS argument.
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
        // The key is appBuildnumber, with this exact casing, as appDeviceInfo also sends it.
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

    public Object registerDiviceForPushNotifications(String sessionToken, String deviceToken) {
        Uri.Builder builder = new Uri.Builder();
        builder.scheme(EndpointConnector.ENDPOINT_SCHEME)
                .encodedAuthority(EndpointConnector.ENDPOINT_URL)
                .appendPath("device")
                .appendPath("register");
        String url = builder.build().toString();

        List<NameValuePair> postParameters = new ArrayList<NameValuePair>();
        postParameters.add(new BasicNameValuePair("sessionToken", sessionToken));
        // deviceOs is fixed to "android" and is followed by the push token under deviceToken.
        postParameters.add(new BasicNameValuePair("deviceOs", "android"));
        postParameters.add(new BasicNameValuePair("deviceToken", deviceToken));

        HttpURLConnection urlConnection = this.doPost(url, postParameters);
        try {
            int responseCode = urlConnection.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK) { // 200
                // Parsed as a User on 200, not as a device object.
                return new Gson().fromJson(this.readInputStreamToString(urlConnection), User.class);
            } else {
                return new Gson().fromJson(this.readInputStreamToString(urlConnection), EndpointError.class);
            }
        } catch (Exception e) {
            Log.d(TAG, "registerDiviceForPushNotifications : " + e.getMessage());
        }
        return null;
    }

    public Object unregisterDiviceFromPushNotifications(String sessionToken) {
        Uri.Builder builder = new Uri.Builder();
        // /device/unregister by DELETE, with the token in the query because doDelete sends no
        // body.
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
                // Devices on 200.
                return new Gson().fromJson(this.readInputStreamToString(urlConnection), Devices.class);
            } else {
                return new Gson().fromJson(this.readInputStreamToString(urlConnection), EndpointError.class);
            }
        } catch (Exception e) {
            Log.d(TAG, "unregisterDiviceFromPushNotifications : " + e.getMessage());
        }
        return null;
    }

    public Object searchTag(String sessionToken, String tagName) {
        Uri.Builder builder = new Uri.Builder();
        // GET /tag/search?sessionToken=...&name=...; a tag name with a space is sent with %20.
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
                // Tags on 200.
                return new Gson().fromJson(this.readInputStreamToString(urlConnection), Tags.class);
            } else {
                return new Gson().fromJson(this.readInputStreamToString(urlConnection), EndpointError.class);
            }
        } catch (Exception e) {
            Log.d(TAG, "searchTag : " + e.getMessage());
        }
        return null;
    }

    public Object searchMatchTitle(String sessionToken, String query) {
        Uri.Builder builder = new Uri.Builder();
        // /matching/title/suggestions, with the typed text under "query".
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
                // MatchTitles on 200.
                return new Gson().fromJson(this.readInputStreamToString(urlConnection), MatchTitles.class);
            } else {
                return new Gson().fromJson(this.readInputStreamToString(urlConnection), EndpointError.class);
            }
        } catch (Exception e) {
            Log.d(TAG, "searchMatchTitle : " + e.getMessage());
        }
        return null;
    }

    public Object getMatchCategories(String sessionToken) {
        Uri.Builder builder = new Uri.Builder();
        // GET on /matching/categories.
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
                // Parsed into StringList, which needs a JSON array of strings: ["a","b"] gives a
                // list of size 2. A JSON object body makes Gson throw, and the catch returns null.
                return new Gson().fromJson(this.readInputStreamToString(urlConnection), StringList.class);
            } else {
                return new Gson().fromJson(this.readInputStreamToString(urlConnection), EndpointError.class);
            }
        } catch (Exception e) {
            Log.d(TAG, "getMatchCategories : " + e.getMessage());
        }
        return null;
    }

    public Object selectTag(String sessionToken, String tagName) {

        Uri.Builder builder = new Uri.Builder();
        // POST to /tag/select, with the tag text under "name".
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
                // Tag on 200.
                return new Gson().fromJson(this.readInputStreamToString(urlConnection), Tag.class);
            } else {
                return new Gson().fromJson(this.readInputStreamToString(urlConnection), EndpointError.class);
            }
        } catch (Exception e) {
            Log.d(TAG, "selectTag : " + e.getMessage());
        }
        return null;
    }

    public Object getMatch(String sessionToken, String matchingId) {
        Uri.Builder builder = new Uri.Builder();
        // /matching/get/id, the match counterpart of getUser's /user/get/id.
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
                // Match on 200.
                return new Gson().fromJson(this.readInputStreamToString(urlConnection), Match.class);
            } else {
                return new Gson().fromJson(this.readInputStreamToString(urlConnection), EndpointError.class);
            }
        } catch (Exception e) {
            Log.d(TAG, "getMatch : " + e.getMessage());
        }
        return null;
    }

    public Object getMatchUserJoined(String sessionToken, String matchingId) {
        Uri.Builder builder = new Uri.Builder();
        // GET on /matching/user/joined.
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
                // Users on 200.
                return new Gson().fromJson(this.readInputStreamToString(urlConnection), Users.class);
            } else {
                return new Gson().fromJson(this.readInputStreamToString(urlConnection), EndpointError.class);
            }
        } catch (Exception e) {
            Log.d(TAG, "getMatchUserJoined : " + e.getMessage());
        }
        return null;
    }

    public Object getMatchUserInvited(String sessionToken, String matchingId, String offset, String limit) {
        Uri.Builder builder = new Uri.Builder();
        // /matching/user/invited; offset and limit are strings sent as given, for example
        // offset=0&limit=20.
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
                // Users on 200.
                return new Gson().fromJson(this.readInputStreamToString(urlConnection), Users.class);
            } else {
                return new Gson().fromJson(this.readInputStreamToString(urlConnection), EndpointError.class);
            }
        } catch (Exception e) {
            Log.d(TAG, "getMatchUserInvited : " + e.getMessage());
        }

        return null;
    }

    public Object getContacts(String sessionToken, String offset, String limit) {
        Uri.Builder builder = new Uri.Builder();
        // /user/contacts with string paging values.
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
                // Users on 200.
                return new Gson().fromJson(this.readInputStreamToString(urlConnection), Users.class);
            } else {
                return new Gson().fromJson(this.readInputStreamToString(urlConnection), EndpointError.class);
            }
        } catch (Exception e) {
            Log.d(TAG, "getContacts : " + e.getMessage());
        }
        return null;
    }

    public Object reportUser(String sessionToken, String userId, String reason) {
        Uri.Builder builder = new Uri.Builder();
        // POST to /user/report.
        builder.scheme(EndpointConnector.ENDPOINT_SCHEME)
                .encodedAuthority(EndpointConnector.ENDPOINT_URL)
                .appendPath("user")
                .appendPath("report");
        String url = builder.build().toString();

        List<NameValuePair> postParameters = new ArrayList<NameValuePair>();
        postParameters.add(new BasicNameValuePair("sessionToken", sessionToken));
        postParameters.add(new BasicNameValuePair("userId", userId));
        // reason goes in the form body, so URLEncoder turns its spaces into +.
        postParameters.add(new BasicNameValuePair("reason", reason));

        HttpURLConnection urlConnection = this.doPost(url, postParameters);
        try {
            int responseCode = urlConnection.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK) { // 200
                // A User on 200.
                return new Gson().fromJson(this.readInputStreamToString(urlConnection), User.class);
            } else {
                return new Gson().fromJson(this.readInputStreamToString(urlConnection), EndpointError.class);
            }
        } catch (Exception e) {
            Log.d(TAG, "reportUser : " + e.getMessage());
        }
        return null;
    }

    public Object reportConversation(String sessionToken, String conversationId, String reason) {
        Uri.Builder builder = new Uri.Builder();
        // POST to /conversation/report.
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
                // Conversation on 200.
                return new Gson().fromJson(this.readInputStreamToString(urlConnection), Conversation.class);
            } else {
                return new Gson().fromJson(this.readInputStreamToString(urlConnection), EndpointError.class);
            }
        } catch (Exception e) {
            Log.d(TAG, "reportConversation : " + e.getMessage());
        }
        return null;
    }

    public Object reportMatching(String sessionToken, long matchingId, String reason) {
        Uri.Builder builder = new Uri.Builder();
        // POST to /matching/report.
        builder.scheme(EndpointConnector.ENDPOINT_SCHEME)
                .encodedAuthority(EndpointConnector.ENDPOINT_URL)
                .appendPath("matching")
                .appendPath("report");
        String url = builder.build().toString();

        List<NameValuePair> postParameters = new ArrayList<NameValuePair>();
        postParameters.add(new BasicNameValuePair("sessionToken", sessionToken));
        // The long id becomes decimal text, as in editGroupMatch.
        postParameters.add(new BasicNameValuePair("matchingId", String.valueOf(matchingId)));
        postParameters.add(new BasicNameValuePair("reason", reason));

        HttpURLConnection urlConnection = this.doPost(url, postParameters);
        try {
            int responseCode = urlConnection.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK) { // 200
                // Match on 200.
                return new Gson().fromJson(this.readInputStreamToString(urlConnection), Match.class);
            } else {
                return new Gson().fromJson(this.readInputStreamToString(urlConnection), EndpointError.class);
            }
        } catch (Exception e) {
            Log.d(TAG, "reportMatching : " + e.getMessage());
        }
        return null;
    }

    public Object hideMatching(String sessionToken, long matchingId) {
        Uri.Builder builder = new Uri.Builder();
        // POST to /matching/hide.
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
                // Match on 200.
                return new Gson().fromJson(this.readInputStreamToString(urlConnection), Match.class);
            } else {
                return new Gson().fromJson(this.readInputStreamToString(urlConnection), EndpointError.class);
            }
        } catch (Exception e) {
            Log.d(TAG, "hideMatching : " + e.getMessage());
        }
        return null;
    }

    public Object blockUser(String sessionToken, String userId) {
        Uri.Builder builder = new Uri.Builder();
        // POST to /user/block.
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
                // User on 200.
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
        // /user/unblock, with the same two fields as blockUser.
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
                // User on 200.
                return new Gson().fromJson(this.readInputStreamToString(urlConnection), User.class);
            } else {
                return new Gson().fromJson(this.readInputStreamToString(urlConnection), EndpointError.class);
            }
        } catch (Exception e) {
            Log.d(TAG, "unblockUser : " + e.getMessage());
        }
        return null;
    }

    public Object checkIfExistMatchForRating(String sessionToken) {
        Uri.Builder builder = new Uri.Builder();
        // GET on /matching/rating/check.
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
                // A Match on 200; a non-200 reply becomes EndpointError.
                return new Gson().fromJson(this.readInputStreamToString(urlConnection), Match.class);
            } else {
                return new Gson().fromJson(this.readInputStreamToString(urlConnection), EndpointError.class);
            }
        } catch (Exception e) {
            Log.d(TAG, "checkIfExistMatchForRating : " + e.getMessage());
        }
        return null;
    }

    public Object userPremiumShouldShowPremiumDialog(String sessionToken) {
        Uri.Builder builder = new Uri.Builder();
        // GET on /user/premium/shouldshowdialog.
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
                // PremiumShouldShowDialogResponse on 200.
                return new Gson().fromJson(this.readInputStreamToString(urlConnection), PremiumShouldShowDialogResponse.class);
            } else {
                return new Gson().fromJson(this.readInputStreamToString(urlConnection), EndpointError.class);
            }
        } catch (Exception e) {
            Log.d(TAG, "checkPremiumStatus : " + e.getMessage());
        }
        return null;

    }

    public Object getStack(String sessionToken) {
        Uri.Builder builder = new Uri.Builder();
        // GET on /user/stack.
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
                // Users on 200.
                return new Gson().fromJson(this.readInputStreamToString(urlConnection), Users.class);
            } else {
                return new Gson().fromJson(this.readInputStreamToString(urlConnection), EndpointError.class);
            }
        } catch (Exception e) {
            Log.d(TAG, "getStack : " + e.getMessage());
        }
        return null;

    }

    public Object getUserActive(String sessionToken, String cityId) {
        Uri.Builder builder = new Uri.Builder();
        // /user/active, filtered by cityId.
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

    public Object getUserActive(String sessionToken, String latitude, String longitude) {
        Uri.Builder builder = new Uri.Builder();
        // The same /user/active path, with latitude and longitude strings instead of cityId.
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
            Log.d(TAG, "getUserActive : " + e.getMessage());
        }
        return null;
    }

    public Object getMatchUserActive(String sessionToken, String cityId, String matchingId) {
        Uri.Builder builder = new Uri.Builder();
        // The same /user/active path as getUserActive, with matchingId added after cityId.
        builder.scheme(ENDPOINT_SCHEME)
                .encodedAuthority(ENDPOINT_URL)
                .appendPath("user")
                .appendPath("active")
                .appendQueryParameter("sessionToken", sessionToken)
                .appendQueryParameter("cityId", cityId)
                .appendQueryParameter("matchingId", matchingId);

        String url = builder.build().toString();

        HttpURLConnection conn = doGet(url);
        try {
            int responseCode = conn.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK) {
                // The body is read into a local before parsing; the result is the same as reading
                // it inline.
                String jsonResp = readInputStreamToString(conn);
                Users result = new Gson().fromJson(jsonResp, Users.class);
                return result;
            } else {
                String jsonBadResp = readInputStreamToString(conn);
                EndpointError result = new Gson().fromJson(jsonBadResp, EndpointError.class);
                return result;
            }
        } catch (Exception e) {
            Log.d(TAG, "getUserActive : " + e.getMessage());
            return null;
        }
    }

    public Object getMatchUserSuggestion(String sessionToken, long matchingId, double latitude, double longitude, int radius, int offset, int limit) {
        Uri.Builder builder = new Uri.Builder();
        // /matching/user/suggestions; every numeric argument becomes decimal text, e.g. radius 10
        // as radius=10.
        builder.scheme(ENDPOINT_SCHEME)
                .encodedAuthority(ENDPOINT_URL)
                .appendPath("matching")
                .appendPath("user")
                .appendPath("suggestions")
                .appendQueryParameter("sessionToken", sessionToken)
                .appendQueryParameter("matchingId", String.valueOf(matchingId))
                .appendQueryParameter("latitude", String.valueOf(latitude))
                .appendQueryParameter("longitude", String.valueOf(longitude))
                .appendQueryParameter("radius", String.valueOf(radius))
                .appendQueryParameter("offset", String.valueOf(offset))
                .appendQueryParameter("limit", String.valueOf(limit));

        String url = builder.build().toString();

        HttpURLConnection conn = doGet(url);
        try {
            int responseCode = conn.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK) {
                String jsonResp = readInputStreamToString(conn);
                // Users on 200.
                Users result = new Gson().fromJson(jsonResp, Users.class);
                return result;
            } else {
                String jsonBadResp = readInputStreamToString(conn);
                EndpointError result = new Gson().fromJson(jsonBadResp, EndpointError.class);
                return result;
            }
        } catch (Exception e) {
            Log.d(TAG, "getMatchUserSuggestion : " + e.getMessage());
            return null;
        }
    }

    public Object getSettings(String sessionToken) {
        Uri.Builder builder = new Uri.Builder();
        // GET on /user/settings/get.
        builder.scheme(ENDPOINT_SCHEME)
                .encodedAuthority(ENDPOINT_URL)
                .appendPath("user")
                .appendPath("settings")
                .appendPath("get")
                .appendQueryParameter("sessionToken", sessionToken);

        String url = builder.build().toString();

        HttpURLConnection conn = doGet(url);
        try {
            int responseCode = conn.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK) {
                String jsonResp = readInputStreamToString(conn);
                // Settings on 200.
                Settings result = new Gson().fromJson(jsonResp, Settings.class);
                return result;
            } else {
                String jsonBadResp = readInputStreamToString(conn);
                EndpointError result = new Gson().fromJson(jsonBadResp, EndpointError.class);
                return result;
            }
        } catch (Exception e) {
            Log.d(TAG, "getSettings : " + e.getMessage());
            return null;
        }
    }

    public Object rateMatch(String sessionToken, String matchingId, String score, String participantUserIds) {
        Uri.Builder builder = new Uri.Builder();
        // POST to /matching/rating/rate.
        builder.scheme(ENDPOINT_SCHEME)
                .encodedAuthority(ENDPOINT_URL)
                .appendPath("matching")
                .appendPath("rating")
                .appendPath("rate");

        String url = builder.build().toString();

        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        nameValuePairs.add(new BasicNameValuePair("sessionToken", sessionToken));
        nameValuePairs.add(new BasicNameValuePair("matchingId", matchingId));
        nameValuePairs.add(new BasicNameValuePair("score", score));
        // score and participantUserIds are single strings sent as given; a null one is dropped by
        // getQuery.
        nameValuePairs.add(new BasicNameValuePair("participantUserIds", participantUserIds));

        HttpURLConnection conn = doPost(url, nameValuePairs);
        try {
            int responseCode = conn.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK) {
                String jsonResp = readInputStreamToString(conn);
                // Match on 200.
                Match result = new Gson().fromJson(jsonResp, Match.class);
                return result;
            } else {
                String jsonBadResp = readInputStreamToString(conn);
                EndpointError result = new Gson().fromJson(jsonBadResp, EndpointError.class);
                return result;
            }
        } catch (Exception e) {
            Log.d(TAG, "rateMatch : " + e.getMessage());
            return null;
        }
    }

    public Object setSettings(String sessionToken, String key, String value) {
        Uri.Builder builder = new Uri.Builder();
        // POST to /user/settings/set.
        builder.scheme(ENDPOINT_SCHEME)
                .encodedAuthority(ENDPOINT_URL)
                .appendPath("user")
                .appendPath("settings")
                .appendPath("set");

        String url = builder.build().toString();

        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        nameValuePairs.add(new BasicNameValuePair("sessionToken", sessionToken));
        // One key and value per call. A null value drops that pair, leaving only sessionToken and
        // key in the body.
        nameValuePairs.add(new BasicNameValuePair("key", key));
        nameValuePairs.add(new BasicNameValuePair("value", value));

        HttpURLConnection conn = doPost(url, nameValuePairs);
        try {
            int responseCode = conn.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK) {
                String jsonResp = readInputStreamToString(conn);
                // The single changed Setting on 200.
                Setting result = new Gson().fromJson(jsonResp, Setting.class);
                return result;
            } else {
                String jsonBadResp = readInputStreamToString(conn);
                EndpointError result = new Gson().fromJson(jsonBadResp, EndpointError.class);
                return result;
            }
        } catch (Exception e) {
            Log.d(TAG, "setSettings : " + e.getMessage());
            return null;
        }
    }

    public Object resetEmailSettings(String sessionToken) {
        Uri.Builder builder = new Uri.Builder();
        // POST to /user/settings/reset/email.
        builder.scheme(ENDPOINT_SCHEME)
                .encodedAuthority(ENDPOINT_URL)
                .appendPath("user")
                .appendPath("settings")
                .appendPath("reset")
                .appendPath("email");

        String url = builder.build().toString();

        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        nameValuePairs.add(new BasicNameValuePair("sessionToken", sessionToken));

        HttpURLConnection conn = doPost(url, nameValuePairs);
        try {
            int responseCode = conn.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK) {
                String jsonResp = readInputStreamToString(conn);
                // A single Setting on 200.
                Setting result = new Gson().fromJson(jsonResp, Setting.class);
                return result;
            } else {
                String jsonBadResp = readInputStreamToString(conn);
                EndpointError result = new Gson().fromJson(jsonBadResp, EndpointError.class);
                return result;
            }
        } catch (Exception e) {
            Log.d(TAG, "resetEmailSettings : " + e.getMessage());
            return null;
        }
    }

    public Object changeProfileColor(String sessionToken) {
        Uri.Builder builder = new Uri.Builder();
        // POST to /user/update/color.
        builder.scheme(ENDPOINT_SCHEME)
                .encodedAuthority(ENDPOINT_URL)
                .appendPath("user")
                .appendPath("update")
                .appendPath("color");

        String url = builder.build().toString();

        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        // Only the token is sent; no colour value comes from this method.
        nameValuePairs.add(new BasicNameValuePair("sessionToken", sessionToken));

        HttpURLConnection conn = doPost(url, nameValuePairs);
        try {
            int responseCode = conn.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK) {
                String jsonResp = readInputStreamToString(conn);
                // User on 200.
                User result = new Gson().fromJson(jsonResp, User.class);
                return result;
            } else {
                String jsonBadResp = readInputStreamToString(conn);
                EndpointError result = new Gson().fromJson(jsonBadResp, EndpointError.class);
                return result;
            }
        } catch (Exception e) {
            Log.d(TAG, "changeProfileColor : " + e.getMessage());
            return null;
        }
    }

    public Object changeMatchColor(String sessionToken, String matchingId) {
        Uri.Builder builder = new Uri.Builder();
        // POST to /matching/update/color.
        builder.scheme(ENDPOINT_SCHEME)
                .encodedAuthority(ENDPOINT_URL)
                .appendPath("matching")
                .appendPath("update")
                .appendPath("color");

        String url = builder.build().toString();

        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        nameValuePairs.add(new BasicNameValuePair("sessionToken", sessionToken));
        nameValuePairs.add(new BasicNameValuePair("matchingId", matchingId));

        HttpURLConnection conn = doPost(url, nameValuePairs);
        try {
            int responseCode = conn.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK) {
                String jsonResp = readInputStreamToString(conn);
                // Match on 200.
                Match result = new Gson().fromJson(jsonResp, Match.class);
                return result;
            } else {
                String jsonBadResp = readInputStreamToString(conn);
                EndpointError result = new Gson().fromJson(jsonBadResp, EndpointError.class);
                return result;
            }
        } catch (Exception e) {
            Log.d(TAG, "changeMatchColor : " + e.getMessage());
            return null;
        }
    }

    public Object matchUserInvite(String sessionToken, String userId, String matchingId) {
        Uri.Builder builder = new Uri.Builder();
        // /matching/invite, the same path matchUsersInvite posts to with userIds instead of
        // userId.
        builder.scheme(ENDPOINT_SCHEME)
                .encodedAuthority(ENDPOINT_URL)
                .appendPath("matching")
                .appendPath("invite");

        String url = builder.build().toString();

        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        nameValuePairs.add(new BasicNameValuePair("sessionToken", sessionToken));
        nameValuePairs.add(new BasicNameValuePair("userId", userId));
        nameValuePairs.add(new BasicNameValuePair("matchingId", matchingId));

        HttpURLConnection conn = doPost(url, nameValuePairs);
        try {
            int responseCode = conn.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK) {
                String jsonResp = readInputStreamToString(conn);
                // User on 200, whereas matchUsersInvite parses Users.
                User result = new Gson().fromJson(jsonResp, User.class);
                return result;
            } else {
                String jsonBadResp = readInputStreamToString(conn);
                EndpointError result = new Gson().fromJson(jsonBadResp, EndpointError.class);
                return result;
            }
        } catch (Exception e) {
            Log.d(TAG, "matchUserInvite : " + e.getMessage());
            return null;
        }
    }

    public Object getAllUserInvites(String sessionToken) {
        Uri.Builder builder = new Uri.Builder();
        // GET on /user/invites.
        builder.scheme(ENDPOINT_SCHEME)
                .encodedAuthority(ENDPOINT_URL)
                .appendPath("user")
                .appendPath("invites")
                .appendQueryParameter("sessionToken", sessionToken);

        String url = builder.build().toString();

        HttpURLConnection conn = doGet(url);
        try {
            int responseCode = conn.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK) {
                String jsonResp = readInputStreamToString(conn);
                // MatchInvites on 200.
                MatchInvites result = new Gson().fromJson(jsonResp, MatchInvites.class);
                return result;
            } else {
                String jsonBadResp = readInputStreamToString(conn);
                EndpointError result = new Gson().fromJson(jsonBadResp, EndpointError.class);
                return result;
            }
        } catch (Exception e) {
            Log.d(TAG, "getUserInvites : " + e.getMessage());
            return null;
        }
    }

    public Object getGroupMatchUserInvites(String sessionToken) {
        Uri.Builder builder = new Uri.Builder();
        // /user/invites/group.
        builder.scheme(ENDPOINT_SCHEME)
                .encodedAuthority(ENDPOINT_URL)
                .appendPath("user")
                .appendPath("invites")
                .appendPath("group")
                .appendQueryParameter("sessionToken", sessionToken);

        String url = builder.build().toString();

        HttpURLConnection conn = doGet(url);
        try {
            int responseCode = conn.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK) {
                String jsonResp = readInputStreamToString(conn);
                // MatchInvites on 200.
                MatchInvites result = new Gson().fromJson(jsonResp, MatchInvites.class);
                return result;
            } else {
                String jsonBadResp = readInputStreamToString(conn);
                EndpointError result = new Gson().fromJson(jsonBadResp, EndpointError.class);
                return result;
            }
        } catch (Exception e) {
            Log.d(TAG, "getGroupMatchUserInvites : " + e.getMessage());
            return null;
        }
    }

    public Object getSingleMatchUserInvites(String sessionToken) {
        Uri.Builder builder = new Uri.Builder();
        // /user/invites/single.
        builder.scheme(ENDPOINT_SCHEME)
                .encodedAuthority(ENDPOINT_URL)
                .appendPath("user")
                .appendPath("invites")
                .appendPath("single")
                .appendQueryParameter("sessionToken", sessionToken);

        String url = builder.build().toString();

        HttpURLConnection conn = doGet(url);
        try {
            int responseCode = conn.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK) {
                String jsonResp = readInputStreamToString(conn);
                // MatchInvites on 200.
                MatchInvites result = new Gson().fromJson(jsonResp, MatchInvites.class);
                return result;
            } else {
                String jsonBadResp = readInputStreamToString(conn);
                EndpointError result = new Gson().fromJson(jsonBadResp, EndpointError.class);
                return result;
            }
        } catch (Exception e) {
            Log.d(TAG, "getSingleMatchUserInvites : " + e.getMessage());
            return null;
        }
    }

    public Object getPlaces(String sessionToken, String cityId) {
        Uri.Builder builder = new Uri.Builder();
        // /place/city, filtered by cityId.
        builder.scheme(ENDPOINT_SCHEME)
                .encodedAuthority(ENDPOINT_URL)
                .appendPath("place")
                .appendPath("city")
                .appendQueryParameter("sessionToken", sessionToken)
                .appendQueryParameter("cityId", cityId);

        String url = builder.build().toString();

        HttpURLConnection conn = doGet(url);
        try {
            int responseCode = conn.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK) {
                String jsonResp = readInputStreamToString(conn);
                // Places on 200.
                Places result = new Gson().fromJson(jsonResp, Places.class);
                return result;
            } else {
                String jsonBadResp = readInputStreamToString(conn);
                EndpointError result = new Gson().fromJson(jsonBadResp, EndpointError.class);
                return result;
            }
        } catch (Exception e) {
            Log.d(TAG, "getPlaces : " + e.getMessage());
            return null;
        }
    }

    public Object getPlaces(String sessionToken, String latitude, String longitude, String radius) {
        Uri.Builder builder = new Uri.Builder();
        // The same /place/city path, taking latitude, longitude and radius strings in place of
        // cityId.
        builder.scheme(ENDPOINT_SCHEME)
                .encodedAuthority(ENDPOINT_URL)
                .appendPath("place")
                .appendPath("city")
                .appendQueryParameter("sessionToken", sessionToken)
                .appendQueryParameter("latitude", latitude)
                .appendQueryParameter("longitude", longitude)
                .appendQueryParameter("radius", radius);

        String url = builder.build().toString();

        HttpURLConnection conn = doGet(url);
        try {
            int responseCode = conn.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK) {
                String jsonResp = readInputStreamToString(conn);
                // Places on 200.
                Places result = new Gson().fromJson(jsonResp, Places.class);
                return result;
            } else {
                String jsonBadResp = readInputStreamToString(conn);
                EndpointError result = new Gson().fromJson(jsonBadResp, EndpointError.class);
                return result;
            }
        } catch (Exception e) {
            Log.d(TAG, "getPlaces : " + e.getMessage());
            return null;
        }
    }

    public Object getNearbyPlaces(String sessionToken, String latitude, String longitude, String radius) {
        Uri.Builder builder = new Uri.Builder();
        // /place/nearby, with the same three location keys as the second getPlaces.
        builder.scheme(ENDPOINT_SCHEME)
                .encodedAuthority(ENDPOINT_URL)
                .appendPath("place")
                .appendPath("nearby")
                .appendQueryParameter("sessionToken", sessionToken)
                .appendQueryParameter("latitude", latitude)
                .appendQueryParameter("longitude", longitude)
                .appendQueryParameter("radius", radius);

        String url = builder.build().toString();

        HttpURLConnection conn = doGet(url);
        try {
            int responseCode = conn.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK) {
                String jsonResp = readInputStreamToString(conn);
                // Places on 200.
                Places result = new Gson().fromJson(jsonResp, Places.class);
                return result;
            } else {
                String jsonBadResp = readInputStreamToString(conn);
                EndpointError result = new Gson().fromJson(jsonBadResp, EndpointError.class);
                return result;
            }
        } catch (Exception e) {
            Log.d(TAG, "getPlaces : " + e.getMessage());
            return null;
        }
    }

    public Object getCities(String sessionToken) {
        Uri.Builder builder = new Uri.Builder();
        // GET on /city/active.
        builder.scheme(ENDPOINT_SCHEME)
                .encodedAuthority(ENDPOINT_URL)
                .appendPath("city")
                .appendPath("active")
                .appendQueryParameter("sessionToken", sessionToken);

        String url = builder.build().toString();

        HttpURLConnection conn = doGet(url);
        try {
            int responseCode = conn.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK) {
                String jsonResp = readInputStreamToString(conn);
                // Cities on 200.
                Cities result = new Gson().fromJson(jsonResp, Cities.class);
                return result;
            } else {
                String jsonBadResp = readInputStreamToString(conn);
                EndpointError result = new Gson().fromJson(jsonBadResp, EndpointError.class);
                return result;
            }
        } catch (Exception e) {
            Log.d(TAG, "getCities : " + e.getMessage());
            return null;
        }
    }

    public Object getAllCities(String sessionToken) {
        Uri.Builder builder = new Uri.Builder();
        // /city/all.
        builder.scheme(ENDPOINT_SCHEME)
                .encodedAuthority(ENDPOINT_URL)
                .appendPath("city")
                .appendPath("all")
                .appendQueryParameter("sessionToken", sessionToken);

        String url = builder.build().toString();

        HttpURLConnection conn = doGet(url);
        try {
            int responseCode = conn.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK) {
                String jsonResp = readInputStreamToString(conn);
                // Cities on 200.
                Cities result = new Gson().fromJson(jsonResp, Cities.class);
                return result;
            } else {
                String jsonBadResp = readInputStreamToString(conn);
                EndpointError result = new Gson().fromJson(jsonBadResp, EndpointError.class);
                return result;
            }
        } catch (Exception e) {
            Log.d(TAG, "getAllCities : " + e.getMessage());
            return null;
        }
    }

    public Object getCity(String sessionToken, String cityId) {
        Uri.Builder builder = new Uri.Builder();
        // /city/get/id with cityId in the query.
        builder.scheme(ENDPOINT_SCHEME)
                .encodedAuthority(ENDPOINT_URL)
                .appendPath("city")
                .appendPath("get")
                .appendPath("id")
                .appendQueryParameter("sessionToken", sessionToken)
                .appendQueryParameter("cityId", cityId);

        String url = builder.build().toString();

        HttpURLConnection conn = doGet(url);
        try {
            int responseCode = conn.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK) {
                String jsonResp = readInputStreamToString(conn);
                // City on 200.
                City result = new Gson().fromJson(jsonResp, City.class);
                return result;
            } else {
                String jsonBadResp = readInputStreamToString(conn);
                EndpointError result = new Gson().fromJson(jsonBadResp, EndpointError.class);
                return result;
            }
        } catch (Exception e) {
            Log.d(TAG, "getCity : " + e.getMessage());
            return null;
        }
    }

    public Object matchUsersInvite(String sessionToken, String userIds, String matchingId) {
        Uri.Builder builder = new Uri.Builder();
        // The same /matching/invite path as matchUserInvite.
        builder.scheme(ENDPOINT_SCHEME)
                .encodedAuthority(ENDPOINT_URL)
                .appendPath("matching")
                .appendPath("invite");

        String url = builder.build().toString();

        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        nameValuePairs.add(new BasicNameValuePair("sessionToken", sessionToken));
        // userIds is one string, form-encoded, so a comma becomes %2C in the body.
        nameValuePairs.add(new BasicNameValuePair("userIds", userIds));
        nameValuePairs.add(new BasicNameValuePair("matchingId", matchingId));

        HttpURLConnection conn = doPost(url, nameValuePairs);
        try {
            int responseCode = conn.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK) {
                String jsonResp = readInputStreamToString(conn);
                // Users on 200.
                Users result = new Gson().fromJson(jsonResp, Users.class);
                return result;
            } else {
                String jsonBadResp = readInputStreamToString(conn);
                EndpointError result = new Gson().fromJson(jsonBadResp, EndpointError.class);
                return result;
            }
        } catch (Exception e) {
            Log.d(TAG, "matchUsersInvite : " + e.getMessage());
            return null;
        }
    }

    public Object updateCity(String sessionToken, String cityId) {
        Uri.Builder builder = new Uri.Builder();
        // POST to /user/update/city.
        builder.scheme(ENDPOINT_SCHEME)
                .encodedAuthority(ENDPOINT_URL)
                .appendPath("user")
                .appendPath("update")
                .appendPath("city");

        String url = builder.build().toString();

        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        nameValuePairs.add(new BasicNameValuePair("sessionToken", sessionToken));
        nameValuePairs.add(new BasicNameValuePair("cityId", cityId));

        HttpURLConnection conn = doPost(url, nameValuePairs);
        try {
            int responseCode = conn.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK) {
                String jsonResp = readInputStreamToString(conn);
                // The City on 200.
                City result = new Gson().fromJson(jsonResp, City.class);
                return result;
            } else {
                String jsonBadResp = readInputStreamToString(conn);
                EndpointError result = new Gson().fromJson(jsonBadResp, EndpointError.class);
                return result;
            }
        } catch (Exception e) {
            Log.d(TAG, "updateCity : " + e.getMessage());
            return null;
        }
    }

    public Object updateCurrentLatLng(String sessionToken, double latitude, double longitude, int radius) {
        Uri.Builder builder = new Uri.Builder();
        // POST to /user/update/coordinates.
        builder.scheme(ENDPOINT_SCHEME)
                .encodedAuthority(ENDPOINT_URL)
                .appendPath("user")
                .appendPath("update")
                .appendPath("coordinates");

        String url = builder.build().toString();

        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        nameValuePairs.add(new BasicNameValuePair("sessionToken", sessionToken));
        // Doubles and the int radius become text with String.valueOf, so 52.52 and 10 give
        // latitude=52.52 and radius=10.
        nameValuePairs.add(new BasicNameValuePair("latitude", String.valueOf(latitude)));
        nameValuePairs.add(new BasicNameValuePair("longitude", String.valueOf(longitude)));
        nameValuePairs.add(new BasicNameValuePair("radius", String.valueOf(radius)));

        HttpURLConnection conn = doPost(url, nameValuePairs);
        try {
            int responseCode = conn.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK) {
                String jsonResp = readInputStreamToString(conn);
                // City on 200.
                City result = new Gson().fromJson(jsonResp, City.class);
                return result;
            } else {
                String jsonBadResp = readInputStreamToString(conn);
                EndpointError result = new Gson().fromJson(jsonBadResp, EndpointError.class);
                return result;
            }
        } catch (Exception e) {
            Log.d(TAG, "updateCurrentLatLng : " + e.getMessage());
            return null;
        }
    }

    public Object deleteUserInvite(String sessionToken, String matchingInviteId) {
        Uri.Builder builder = new Uri.Builder();
        // /matching/invite/delete by DELETE, with matchingInviteId in the query.
        builder.scheme(ENDPOINT_SCHEME)
                .encodedAuthority(ENDPOINT_URL)
                .appendPath("matching")
                .appendPath("invite")
                .appendPath("delete")
                .appendQueryParameter("sessionToken", sessionToken)
                .appendQueryParameter("matchingInviteId", matchingInviteId);

        String url = builder.build().toString();

        HttpURLConnection conn = doDelete(url);
        try {
            int responseCode = conn.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK) {
                String jsonResp = readInputStreamToString(conn);
                // MatchInvite on 200.
                MatchInvite result = new Gson().fromJson(jsonResp, MatchInvite.class);
                return result;
            } else {
                String jsonBadResp = readInputStreamToString(conn);
                EndpointError result = new Gson().fromJson(jsonBadResp, EndpointError.class);
                return result;
            }
        } catch (Exception e) {
            Log.d(TAG, "deleteUserInvite : " + e.getMessage());
            return null;
        }
    }

    public Object deleteAccount(String sessionToken, String userId) {
        Uri.Builder builder = new Uri.Builder();
        // /user/delete by DELETE; both values go in the query.
        builder.scheme(ENDPOINT_SCHEME)
                .encodedAuthority(ENDPOINT_URL)
                .appendPath("user")
                .appendPath("delete")
                .appendQueryParameter("sessionToken", sessionToken)
                .appendQueryParameter("userId", userId);

        String url = builder.build().toString();

        HttpURLConnection conn = doDelete(url);
        try {
            int responseCode = conn.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK) {
                String jsonResp = readInputStreamToString(conn);
                // User on 200.
                User result = new Gson().fromJson(jsonResp, User.class);
                return result;
            } else {
                String jsonBadResp = readInputStreamToString(conn);
                EndpointError result = new Gson().fromJson(jsonBadResp, EndpointError.class);
                return result;
            }
        } catch (Exception e) {
            Log.d(TAG, "deleteAccount : " + e.getMessage());
            return null;
        }
    }

    public Object searchUser(String sessionToken, String query, double latitude, double longitude, int radius, int offset, int limit) {
        Uri.Builder builder = new Uri.Builder();
        // /user/search; the search text goes last and is encoded by Uri.Builder, so "Ann B" is
        // sent as query=Ann%20B.
        builder.scheme(ENDPOINT_SCHEME)
                .encodedAuthority(ENDPOINT_URL)
                .appendPath("user")
                .appendPath("search")
                .appendQueryParameter("sessionToken", sessionToken)
                .appendQueryParameter("latitude", String.valueOf(latitude))
                .appendQueryParameter("longitude", String.valueOf(longitude))
                .appendQueryParameter("radius", String.valueOf(radius))
                .appendQueryParameter("offset", String.valueOf(offset))
                .appendQueryParameter("limit", String.valueOf(limit))
                .appendQueryParameter("query", query);

        String url = builder.build().toString();

        HttpURLConnection conn = doGet(url);
        try {
            int responseCode = conn.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK) {
                String jsonResp = readInputStreamToString(conn);
                // Users on 200.
                Users result = new Gson().fromJson(jsonResp, Users.class);
                return result;
            } else {
                String jsonBadResp = readInputStreamToString(conn);
                EndpointError result = new Gson().fromJson(jsonBadResp, EndpointError.class);
                return result;
            }
        } catch (Exception e) {
            Log.d(TAG, "searchUser : " + e.getMessage());
            return null;
        }
    }

    public Object getNotifications(String sessionToken, String offset, String limit) {
        Uri.Builder builder = new Uri.Builder();
        // /notification/user with string offset and limit.
        builder.scheme(ENDPOINT_SCHEME)
                .encodedAuthority(ENDPOINT_URL)
                .appendPath("notification")
                .appendPath("user")
                .appendQueryParameter("sessionToken", sessionToken)
                .appendQueryParameter("offset", offset)
                .appendQueryParameter("limit", limit);

        String url = builder.build().toString();

        HttpURLConnection conn = doGet(url);
        try {
            int responseCode = conn.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK) {
                String jsonResp = readInputStreamToString(conn);
                // Notifications on 200.
                Notifications result = new Gson().fromJson(jsonResp, Notifications.class);
                return result;
            } else {
                String jsonBadResp = readInputStreamToString(conn);
                EndpointError result = new Gson().fromJson(jsonBadResp, EndpointError.class);
                return result;
            }
        } catch (Exception e) {
            Log.d(TAG, "getNotifications : " + e.getMessage());
            return null;
        }
    }

    /**
     * Get all active invites from matchings.
     *
     * @param sessionToken Session token of the current user.
     * @return Null if there was an error, {@link co.solsatra.endpoint.Objects.EndpointError} if the
     * request was sent but an error occurred, {@link co.solsatra.endpoint.Objects.MatchInvites} if successful.
     */
    public Object getMatchActiveInvites(String sessionToken) {

        Uri.Builder builder = new Uri.Builder();
        // GET on /user/invites/open with the token in the query.
        builder.scheme(ENDPOINT_SCHEME).encodedAuthority(ENDPOINT_URL).appendPath("user").appendPath("invites").appendPath("open").appendQueryParameter("sessionToken", sessionToken);

        HttpURLConnection connection = doGet(builder.build().toString());
        try {
            // The literal 200 is the same value as HTTP_OK used by the methods above.
            if (connection.getResponseCode() == 200) { // Request successful
                return new Gson().fromJson(readInputStreamToString(connection), MatchInvites.class);
            } else { // Request failed
                return new Gson().fromJson(readInputStreamToString(connection), EndpointError.class);
            }
        } catch (Exception e) {
            Log.d(TAG, "getMatchActiveInvites : " + e.getMessage());
            return null;
        }

    }

    /**
     * Validates the current position and returns the city the user is in.
     *
     * @param sessionToken User session token.
     * @param latitude     Latitude of user location.
     * @param longitude    Longitude of user location.
     * @return Null if there was an error, {@link co.solsatra.endpoint.Objects.EndpointError} if the
     * request was sent but an error occurred, {@link co.solsatra.endpoint.Objects.City} if successful.
     */
    public Object validateCity(String sessionToken, String latitude, String longitude) {

        Uri.Builder builder = new Uri.Builder();
        // GET /city/validate?sessionToken=...&latitude=...&longitude=...; the coordinates are sent
        // as given.
        builder.scheme(ENDPOINT_SCHEME).encodedAuthority(ENDPOINT_URL).appendPath("city").appendPath("validate").appendQueryParameter("sessionToken", sessionToken).appendQueryParameter("latitude", latitude).appendQueryParameter("longitude", longitude);

        HttpURLConnection connection = doGet(builder.build().toString());
        try {
            if (connection.getResponseCode() == 200) { // Request successful
                // City on 200.
                return new Gson().fromJson(readInputStreamToString(connection), City.class);
            } else { // Request failed
                return new Gson().fromJson(readInputStreamToString(connection), EndpointError.class);
            }
        } catch (Exception e) {
            Log.d(TAG, "validateCity : " + e.getMessage());
            return null;
        }

    }

    /**
     * Resets the notifications counter.
     *
     * @param sessionToken User session token.
     * @return Null if there was an error, {@link co.solsatra.endpoint.Objects.EndpointError} if the
     * request was sent but an error occurred, a general object if successful.
     */
    public Object resetNotificationsCount(String sessionToken) {

        Uri.Builder builder = new Uri.Builder();
        // POST to /notification/update/lastviewed.
        builder.scheme(ENDPOINT_SCHEME).encodedAuthority(ENDPOINT_URL).appendPath("notification").appendPath("update").appendPath("lastviewed");

        String url = builder.build().toString();

        List<NameValuePair> postValues = new ArrayList<>();
        postValues.add(new BasicNameValuePair("sessionToken", sessionToken));

        HttpURLConnection connection = doPost(url, postValues);
        try {
            if (connection.getResponseCode() == 200) { // Request successful
                // Parsed as plain Object, so Gson builds a map for a JSON object, a list for an
                // array or a Double for a number. A JSON null or an empty body gives null, which
                // asyncRequest reports as an empty EndpointError.
                return new Gson().fromJson(readInputStreamToString(connection), Object.class);
            } else { // Request failed
                return new Gson().fromJson(readInputStreamToString(connection), EndpointError.class);
            }
        } catch (Exception e) {
            Log.d(TAG, "resetNotificationsCount : " + e.getMessage());
            return null;
        }

    }

    /**
     * Mark the notification as seen.
     *
     * @param sessionToken   User session token.
     * @param notificationId Id of the notification to mark.
     * @return Null if there was an error, {@link co.solsatra.endpoint.Objects.EndpointError} if the
     * request was sent but an error occurred, {@link co.solsatra.endpoint.Objects.Notification} if successful.
     */
    public Object setNotificationViewed(String sessionToken, String notificationId) {

        Uri.Builder builder = new Uri.Builder();
        // POST to /notification/view.
        builder.scheme(ENDPOINT_SCHEME).encodedAuthority(ENDPOINT_URL).appendPath("notification").appendPath("view");

        String url = builder.build().toString();

        List<NameValuePair> postValues = new ArrayList<>();
        postValues.add(new BasicNameValuePair("sessionToken", sessionToken));
        postValues.add(new BasicNameValuePair("notificationId", notificationId));

        HttpURLConnection connection = doPost(url, postValues);
        try {
            if (connection.getResponseCode() == 200) { // Request successful
                // Notification on 200.
                return new Gson().fromJson(readInputStreamToString(connection), Notification.class);
            } else { // Request failed
                return new Gson().fromJson(readInputStreamToString(connection), EndpointError.class);
            }
        } catch (Exception e) {
            Log.d(TAG, "setNotificationViewed : " + e.getMessage());
            return null;
        }

    }

    /**
     * Resets the profile visitors counter.
     *
     * @param sessionToken User session token.
     * @return Null if there was an error, {@link co.solsatra.endpoint.Objects.EndpointError} if the
     * request was sent but an error occurred, a general object if successful.
     */
    public Object resetProfileVisitorsCount(String sessionToken) {

        Uri.Builder builder = new Uri.Builder();
        // POST to /user/visitors/update/lastviewed.
        builder.scheme(ENDPOINT_SCHEME).encodedAuthority(ENDPOINT_URL).appendPath("user").appendPath("visitors").appendPath("update").appendPath("lastviewed");

        String url = builder.build().toString();

        List<NameValuePair> postValues = new ArrayList<>();
        postValues.add(new BasicNameValuePair("sessionToken", sessionToken));

        HttpURLConnection connection = doPost(url, postValues);
        try {
            if (connection.getResponseCode() == 200) { // Request successful
                // Untyped result, read the same way as in resetNotificationsCount.
                return new Gson().fromJson(readInputStreamToString(connection), Object.class);
            } else { // Request failed
                return new Gson().fromJson(readInputStreamToString(connection), EndpointError.class);
            }
        } catch (Exception e) {
            Log.d(TAG, "resetProfileVisitorsCount : " + e.getMessage());
            return null;
        }

    }

    /**
     * Resets the invited to matchings counter.
     *
     * @param sessionToken User session token.
     * @return Null if there was an error, {@link co.solsatra.endpoint.Objects.EndpointError} if the
     * request was sent but an error occurred, a general object if successful.
     */
    public Object resetInvitedMatchingsCount(String sessionToken) {

        Uri.Builder builder = new Uri.Builder();
        // POST to /user/invites/update/lastviewed.
        builder.scheme(ENDPOINT_SCHEME).encodedAuthority(ENDPOINT_URL).appendPath("user").appendPath("invites").appendPath("update").appendPath("lastviewed");

        String url = builder.build().toString();

        List<NameValuePair> postValues = new ArrayList<>();
        postValues.add(new BasicNameValuePair("sessionToken", sessionToken));

        HttpURLConnection connection = doPost(url, postValues);
        try {
            if (connection.getResponseCode() == 200) { // Request successful
                // Untyped result on 200.
                return new Gson().fromJson(readInputStreamToString(connection), Object.class);
            } else { // Request failed
                return new Gson().fromJson(readInputStreamToString(connection), EndpointError.class);
            }
        } catch (Exception e) {
            Log.d(TAG, "resetProfileVisitorsCount : " + e.getMessage());
            return null;
        }

    }

    /**
     * Resets the liked matchings counter.
     *
     * @param sessionToken User session token.
     * @return Null if there was an error, {@link co.solsatra.endpoint.Objects.EndpointError} if the
     * request was sent but an error occurred, a general object if successful.
     */
    public Object resetLikedMatchingsCount(String sessionToken) {

        Uri.Builder builder = new Uri.Builder();
        // POST to /matching/likes/update/lastviewed.
        builder.scheme(ENDPOINT_SCHEME).encodedAuthority(ENDPOINT_URL).appendPath("matching").appendPath("likes").appendPath("update").appendPath("lastviewed");

        String url = builder.build().toString();

        List<NameValuePair> postValues = new ArrayList<>();
        postValues.add(new BasicNameValuePair("sessionToken", sessionToken));

        HttpURLConnection connection = doPost(url, postValues);
        try {
            if (connection.getResponseCode() == 200) { // Request successful
                // Untyped result on 200.
                return new Gson().fromJson(readInputStreamToString(connection), Object.class);
            } else { // Request failed
                return new Gson().fromJson(readInputStreamToString(connection), EndpointError.class);
            }
        } catch (Exception e) {
            Log.d(TAG, "resetProfileVisitorsCount : " + e.getMessage());
            return null;
        }

    }

    /**
     * Resets the favored counter.
     *
     * @param sessionToken User session token.
     * @return Null if there was an error, {@link co.solsatra.endpoint.Objects.EndpointError} if the
     * request was sent but an error occurred, a general object if successful.
     */
    public Object resetFavoredCount(String sessionToken) {

        Uri.Builder builder = new Uri.Builder();
        // POST to /user/likes/update/lastviewed.
        builder.scheme(ENDPOINT_SCHEME).encodedAuthority(ENDPOINT_URL).appendPath("user").appendPath("likes").appendPath("update").appendPath("lastviewed");

        String url = builder.build().toString();

        List<NameValuePair> postValues = new ArrayList<>();
        postValues.add(new BasicNameValuePair("sessionToken", sessionToken));

        HttpURLConnection connection = doPost(url, postValues);
        try {
            if (connection.getResponseCode() == 200) { // Request successful
                // Untyped result on 200.
                return new Gson().fromJson(readInputStreamToString(connection), Object.class);
            } else { // Request failed
                return new Gson().fromJson(readInputStreamToString(connection), EndpointError.class);
            }
        } catch (Exception e) {
            Log.d(TAG, "resetFavoredCount : " + e.getMessage());
            return null;
        }

    }

    /**
     * Invites multiple contacts to register on the application via SMS.
     *
     * @param sessionToken The session token of the user.
     * @param phoneNumbers Separated list of phone numbers we want to invite to download the application.
     * @return Null if there was an error, {@link co.solsatra.endpoint.Objects.EndpointError} if the
     * request was sent but an error occurred, {@link co.solsatra.endpoint.Objects.User} if successful.
     */
    public Object inviteContacts(String sessionToken, String phoneNumbers) {

        Uri.Builder builder = new Uri.Builder();
        // /user/invite/sms, the path inviteContact also posts to.
        builder.scheme(ENDPOINT_SCHEME).encodedAuthority(ENDPOINT_URL).appendPath("user").appendPath("invite").appendPath("sms");

        String url = builder.build().toString();

        List<NameValuePair> postValues = new ArrayList<>();
        postValues.add(new BasicNameValuePair("sessionToken", sessionToken));
        // All numbers travel as one phoneNumbers string, form-encoded, so +12 becomes %2B12.
        postValues.add(new BasicNameValuePair("phoneNumbers", phoneNumbers));

        HttpURLConnection connection = doPost(url, postValues);
        try {
            if (connection.getResponseCode() == 200) { // Request successful
                // User on 200.
                return new Gson().fromJson(readInputStreamToString(connection), User.class);
            } else { // Request failed
                return new Gson().fromJson(readInputStreamToString(connection), EndpointError.class);
            }
        } catch (Exception e) {
            Log.d(TAG, "inviteContacts : " + e.getMessage());
            return null;
        }

    }

    /**
     * Invites a single contact to register on the application via SMS.
     *
     * @param sessionToken The session token of the user.
     * @param phoneNumber  Phone number we want to invite to download the application.
     * @return Null if there was an error, {@link co.solsatra.endpoint.Objects.EndpointError} if the
     * request was sent but an error occurred, {@link co.solsatra.endpoint.Objects.User} if successful.
     */
    public Object inviteContact(String sessionToken, String phoneNumber) {

        Uri.Builder builder = new Uri.Builder();
        // The same /user/invite/sms path as inviteContacts.
        builder.scheme(ENDPOINT_SCHEME).encodedAuthority(ENDPOINT_URL).appendPath("user").appendPath("invite").appendPath("sms");

        String url = builder.build().toString();

        List<NameValuePair> postValues = new ArrayList<>();
        postValues.add(new BasicNameValuePair("sessionToken", sessionToken));
        // The single number goes under phoneNumber.
        postValues.add(new BasicNameValuePair("phoneNumber", phoneNumber));
        // phoneNumbers is the empty string, which getQuery still sends because it drops only null,
        // so the body ends in phoneNumbers=.
        postValues.add(new BasicNameValuePair("phoneNumbers", ""));

        HttpURLConnection connection = doPost(url, postValues);
        try {
            if (connection.getResponseCode() == 200) { // Request successful
                // User on 200.
                return new Gson().fromJson(readInputStreamToString(connection), User.class);
            } else { // Request failed
                return new Gson().fromJson(readInputStreamToString(connection), EndpointError.class);
            }
        } catch (Exception e) {
            Log.d(TAG, "inviteContact : " + e.getMessage());
            return null;
        }

    }

    /**
     * Invites multiple contacts to register on the application via Email.
     *
     * @param sessionToken Session token of the user.
     * @param emails       Separated list of email addresses.
     * @return Null if there was an error, {@link co.solsatra.endpoint.Objects.EndpointError} if the
     * request was sent but an error occurred, a general object if successful.
     */
    public Object inviteContactsEmail(String sessionToken, String emails) {

        Uri.Builder builder = new Uri.Builder();
        // POST to /user/invite/email.
        builder.scheme(ENDPOINT_SCHEME).encodedAuthority(ENDPOINT_URL).appendPath("user").appendPath("invite").appendPath("email");

        String url = builder.build().toString();

        List<NameValuePair> postValues = new ArrayList<>();
        postValues.add(new BasicNameValuePair("sessionToken", sessionToken));
        // The addresses go under emailAddresses as one string.
        postValues.add(new BasicNameValuePair("emailAddresses", emails));

        HttpURLConnection connection = doPost(url, postValues);
        try {
            if (connection.getResponseCode() == 200) { // Request successful
                // Untyped Object on 200.
                return new Gson().fromJson(readInputStreamToString(connection), Object.class);
            } else { // Request failed
                return new Gson().fromJson(readInputStreamToString(connection), EndpointError.class);
            }
        } catch (Exception e) {
            Log.d(TAG, "inviteContactsEmail : " + e.getMessage());
            return null;
        }

    }

    /**
     * Searches for registered friends among the given email addresses.
     *
     * @param sessionToken Session token of the current user.
     * @param emails       Separated list of email addresses.
     * @return Null if there was an error, {@link co.solsatra.endpoint.Objects.EndpointError} if the
     * request was sent but an error occurred, {@link co.solsatra.endpoint.Objects.Users} if successful.
     */
    public Object findFriends(String sessionToken, String emails) {

        Uri.Builder builder = new Uri.Builder();
        builder.scheme(ENDPOINT_SCHEME).encodedAuthority(ENDPOINT_URL).appendPath("user").appendPath("find").appendPath("friends").appendQueryParameter("sessionToken", sessionToken).appendQueryParameter("emailAddresses", emails);

        HttpURLConnection connection = doGet(builder.build().toString());
        try {
            if (connection.getResponseCode() == 200) { // Request successful
                // Users on 200.
                return new Gson().fromJson(readInputStreamToString(connection), Users.class);
            } else { // Request failed
                return new Gson().fromJson(readInputStreamToString(connection), EndpointError.class);
            }
        } catch (Exception e) {
            Log.d(TAG, "findFriends : " + e.getMessage());
            return null;
        }

    }

    /**
     * Informs the backend server that a user in a matching will be late.
     *
     * @param sessionToken Session token of the current user.
     * @param matchingId   Matching in which the user will be late.
     * @return Null if there was an error, {@link co.solsatra.endpoint.Objects.EndpointError} if the
     * request was sent but an error occurred, a general object if successful.
     */
    public Object comeLater(String sessionToken, String matchingId) {

        Uri.Builder builder = new Uri.Builder();
        // POST to /matching/info/late.
        builder.scheme(ENDPOINT_SCHEME).encodedAuthority(ENDPOINT_URL).appendPath("matching").appendPath("info").appendPath("late");

        String url = builder.build().toString();

        List<NameValuePair> postValues = new ArrayList<>();
        postValues.add(new BasicNameValuePair("sessionToken", sessionToken));
        postValues.add(new BasicNameValuePair("matchingId", matchingId));

        HttpURLConnection connection = doPost(url, postValues);
        try {
            if (connection.getResponseCode() == 200) { // Request successful
                // Untyped Object on 200.
                return new Gson().fromJson(readInputStreamToString(connection), Object.class);
            } else { // Request failed
                return new Gson().fromJson(readInputStreamToString(connection), EndpointError.class);
            }
        } catch (Exception e) {
            Log.d(TAG, "comeLater : " + e.getMessage());
            return null;
        }

    }

    /**
     * Returns the message history with a friend.
     *
     * @param sessionToken Session token of the user.
     * @param toUserId     friend user id
     * @param limit        desired limit
     * @return Null if there was an error, {@link co.solsatra.endpoint.Objects.EndpointError} if the
     * request was sent but an error occurred, {@link co.solsatra.endpoint.Objects.Messages} if successful.
     */
    public Object getMessageHistoryFromUser(String sessionToken, String toUserId, String limit) {

        Uri.Builder builder = new Uri.Builder();
        // /message/history keyed by toUserId; getMessageHistoryFromMatch uses the same path with
        // toMatchingId.
        builder.scheme(ENDPOINT_SCHEME).encodedAuthority(ENDPOINT_URL).appendPath("message").appendPath("history").appendQueryParameter("sessionToken", sessionToken).appendQueryParameter("toUserId", toUserId).appendQueryParameter("limit", limit);

        HttpURLConnection connection = doGet(builder.build().toString());
        try {
            if (connection.getResponseCode() == 200) { // Request successful
                // Messages on 200.
                return new Gson().fromJson(readInputStreamToString(connection), Messages.class);
            } else { // Request failed
                return new Gson().fromJson(readInputStreamToString(connection), EndpointError.class);
            }
        } catch (Exception e) {
            Log.d(TAG, "getMessageHistoryUser : " + e.getMessage());
            return null;
        }

    }

    /**
     * Returns the message history with a match.
     *
     * @param sessionToken Session token of the user.
     * @param matchingId   id of the matching
     * @param limit        desired limit
     * @return Null if there was an error, {@link co.solsatra.endpoint.Objects.EndpointError} if the
     * request was sent but an error occurred, {@link co.solsatra.endpoint.Objects.Messages} if successful.
     */
    public Object getMessageHistoryFromMatch(String sessionToken, String matchingId, String limit) {

        Uri.Builder builder = new Uri.Builder();
        // The matchingId argument goes under toMatchingId.
        builder.scheme(ENDPOINT_SCHEME).encodedAuthority(ENDPOINT_URL).appendPath("message").appendPath("history").appendQueryParameter("sessionToken", sessionToken).appendQueryParameter("toMatchingId", matchingId).appendQueryParameter("limit", limit);

        HttpURLConnection connection = doGet(builder.build().toString());
        try {
            if (connection.getResponseCode() == 200) { // Request successful
                // Messages on 200.
                return new Gson().fromJson(readInputStreamToString(connection), Messages.class);
            } else { // Request failed
                return new Gson().fromJson(readInputStreamToString(connection), EndpointError.class);
            }
        } catch (Exception e) {
            Log.d(TAG, "getMessageHistoryFromMatch : " + e.getMessage());
            return null;
        }

    }

    /**
     * Returns the messages from a user that came after the given last message timestamp.
     *
     * @param sessionToken Session token of the user.
     * @param toUserId     friend user id
     * @param offset       timestamp of the last known message
     * @return Null if there was an error, {@link co.solsatra.endpoint.Objects.EndpointError} if the
     * request was sent but an error occurred, {@link co.solsatra.endpoint.Objects.Messages} if successful.
     */
    public Object getNewMessagesFromUser(String sessionToken, String toUserId, String offset) {

        Uri.Builder builder = new Uri.Builder();
        // /message/new; the offset argument is sent as timestampLastMessage, passed as given.
        builder.scheme(ENDPOINT_SCHEME).encodedAuthority(ENDPOINT_URL).appendPath("message").appendPath("new").appendQueryParameter("sessionToken", sessionToken).appendQueryParameter("toUserId", toUserId).appendQueryParameter("timestampLastMessage", offset);

        HttpURLConnection connection = doGet(builder.build().toString());
        try {
            if (connection.getResponseCode() == 200) { // Request successful
                // Messages on 200.
                return new Gson().fromJson(readInputStreamToString(connection), Messages.class);
            } else { // Request failed
                return new Gson().fromJson(readInputStreamToString(connection), EndpointError.class);
            }
        } catch (Exception e) {
            Log.d(TAG, "getNewMessagesFromUser : " + e.getMessage());
            return null;
        }

    }

    /**
     * Send message from the current user to targeted user.
     *
     * @param sessionToken Session token of the user.
     * @param text         text of the message
     * @param toUserId     targeted user id
     * @return Null if there was an error, {@link co.solsatra.endpoint.Objects.EndpointError} if the
     * request was sent but an error occurred, {@link co.solsatra.endpoint.Objects.Message} if successful.
     */
    public Object sendMessageToUser(String sessionToken, String text, String toUserId) {
        // Delegates with the flag false, so the ignoreFirstMessageLength key is not sent at all.
        return sendMessageToUser(sessionToken, text, toUserId, false);
    }

    /**
     * Returns the messages from a match that came after the given last message timestamp.
     *
     * @param sessionToken Session token of the user.
     * @param matchingId   id of the matching
     * @param offset       timestamp of the last known message
     * @return Null if there was an error, {@link co.solsatra.endpoint.Objects.EndpointError} if the
     * request was sent but an error occurred, {@link co.solsatra.endpoint.Objects.Messages} if successful.
     */
    public Object getNewMessagesFromMatch(String sessionToken, String matchingId, String offset) {

        Uri.Builder builder = new Uri.Builder();
        // Same /message/new path, keyed by toMatchingId.
        builder.scheme(ENDPOINT_SCHEME).encodedAuthority(ENDPOINT_URL).appendPath("message").appendPath("new").appendQueryParameter("sessionToken", sessionToken).appendQueryParameter("toMatchingId", matchingId).appendQueryParameter("timestampLastMessage", offset);

        HttpURLConnection connection = doGet(builder.build().toString());
        try {
            if (connection.getResponseCode() == 200) { // Request successful
                // Messages on 200.
                return new Gson().fromJson(readInputStreamToString(connection), Messages.class);
            } else { // Request failed
                return new Gson().fromJson(readInputStreamToString(connection), EndpointError.class);
            }
        } catch (Exception e) {
            Log.d(TAG, "getNewMessagesFromUser : " + e.getMessage());
            return null;
        }

    }

    /**
     * Send message from the current user to targeted user, optionally skipping the
     * first message length check.
     *
     * @param sessionToken             Session token of the user.
     * @param text                     text of the message
     * @param toUserId                 targeted user id
     * @param ignoreFirstMessageLength whether the length check of the first message is skipped
     * @return Null if there was an error, {@link co.solsatra.endpoint.Objects.EndpointError} if the
     * request was sent but an error occurred, {@link co.solsatra.endpoint.Objects.Message} if successful.
     */
    public Object sendMessageToUser(String sessionToken, String text, String toUserId, boolean ignoreFirstMessageLength) {

        Uri.Builder builder = new Uri.Builder();
        // /message/send, the path every send method here posts to, except sendIcebreaker.
        builder.scheme(ENDPOINT_SCHEME).encodedAuthority(ENDPOINT_URL).appendPath("message").appendPath("send");

        String url = builder.build().toString();

        List<NameValuePair> postValues = new ArrayList<>();
        postValues.add(new BasicNameValuePair("sessionToken", sessionToken));
        postValues.add(new BasicNameValuePair("text", text));
        // The recipient goes under toUserId, after the text.
        postValues.add(new BasicNameValuePair("toUserId", toUserId));
        // Only a true flag adds ignoreFirstMessageLength=true; false leaves the key out instead of
        // sending false.
        if (ignoreFirstMessageLength)
            postValues.add(new BasicNameValuePair("ignoreFirstMessageLength", "true"));

        HttpURLConnection connection = doPost(url, postValues);
        try {
            if (connection.getResponseCode() == 200) { // Request successful
                // Message on 200.
                return new Gson().fromJson(readInputStreamToString(connection), Message.class);
            } else { // Request failed
                return new Gson().fromJson(readInputStreamToString(connection), EndpointError.class);
            }
        } catch (Exception e) {
            Log.d(TAG, "sendMessageToUser : " + e.getMessage());
            return null;
        }

    }

    /**
     * Send picture from the current user to targeted user.
     *
     * @param sessionToken Session token of the user.
     * @param pictureId    Picture ID
     * @param toUserId     targeted user id
     * @return Null if there was an error, {@link co.solsatra.endpoint.Objects.EndpointError} if the
     * request was sent but an error occurred, {@link co.solsatra.endpoint.Objects.Message} if successful.
     */
    public Object sendPictureToUser(String sessionToken, String pictureId, String toUserId) {

        Uri.Builder builder = new Uri.Builder();
        // The same /message/send path as sendMessageToUser.
        builder.scheme(ENDPOINT_SCHEME).encodedAuthority(ENDPOINT_URL).appendPath("message").appendPath("send");

        String url = builder.build().toString();

        List<NameValuePair> postValues = new ArrayList<>();
        postValues.add(new BasicNameValuePair("sessionToken", sessionToken));
        // pictureId takes the place of text; these methods never send both together.
        postValues.add(new BasicNameValuePair("pictureId", pictureId));
        postValues.add(new BasicNameValuePair("toUserId", toUserId));

        HttpURLConnection connection = doPost(url, postValues);
        try {
            if (connection.getResponseCode() == 200) { // Request successful
                // Message on 200.
                return new Gson().fromJson(readInputStreamToString(connection), Message.class);
            } else { // Request failed
                return new Gson().fromJson(readInputStreamToString(connection), EndpointError.class);
            }
        } catch (Exception e) {
            Log.d(TAG, "sendMessageToUser : " + e.getMessage());
            return null;
        }

    }

    /**
     * Send an icebreaker message from the current user to targeted user.
     *
     * @param sessionToken Session token of the user.
     * @param text         Text of custom icebreaker message.
     * @param toUserId     targeted user id.
     * @return Null if there was an error, {@link co.solsatra.endpoint.Objects.EndpointError} if the
     * request was sent but an error occurred, {@link co.solsatra.endpoint.Objects.Message} if successful.
     */
    public Object sendIcebreaker(String sessionToken, String text, String toUserId) {

        Uri.Builder builder = new Uri.Builder();
        // POST to /message/send/icebreaker.
        builder.scheme(ENDPOINT_SCHEME).encodedAuthority(ENDPOINT_URL).appendPath("message").appendPath("send").appendPath("icebreaker");

        String url = builder.build().toString();

        List<NameValuePair> postValues = new ArrayList<>();
        postValues.add(new BasicNameValuePair("sessionToken", sessionToken));
        postValues.add(new BasicNameValuePair("text", text));
        postValues.add(new BasicNameValuePair("toUserId", toUserId));

        HttpURLConnection connection = doPost(url, postValues);
        try {
            if (connection.getResponseCode() == 200) { // Request successful
                // Message on 200.
                return new Gson().fromJson(readInputStreamToString(connection), Message.class);
            } else { // Request failed
                return new Gson().fromJson(readInputStreamToString(connection), EndpointError.class);
            }
        } catch (Exception e) {
            Log.d(TAG, "sendIcebreaker : " + e.getMessage());
            return null;
        }

    }

    /**
     * Send message from the current user to targeted match.
     *
     * @param sessionToken Session token of the user.
     * @param text         text of the message
     * @param toMatchingId targeted match id
     * @return Null if there was an error, {@link co.solsatra.endpoint.Objects.EndpointError} if the
     * request was sent but an error occurred, {@link co.solsatra.endpoint.Objects.Message} if successful.
     */
    public Object sendMessageToMatch(String sessionToken, String text, String toMatchingId) {

        Uri.Builder builder = new Uri.Builder();
        // The same /message/send path.
        builder.scheme(ENDPOINT_SCHEME).encodedAuthority(ENDPOINT_URL).appendPath("message").appendPath("send");

        String url = builder.build().toString();

        List<NameValuePair> postValues = new ArrayList<>();
        postValues.add(new BasicNameValuePair("sessionToken", sessionToken));
        postValues.add(new BasicNameValuePair("text", text));
        // The match id is sent under toMatchingId instead of toUserId.
        postValues.add(new BasicNameValuePair("toMatchingId", toMatchingId));

        HttpURLConnection connection = doPost(url, postValues);
        try {
            if (connection.getResponseCode() == 200) { // Request successful
                // Message on 200.
                return new Gson().fromJson(readInputStreamToString(connection), Message.class);
            } else { // Request failed
                return new Gson().fromJson(readInputStreamToString(connection), EndpointError.class);
            }
        } catch (Exception e) {
            Log.d(TAG, "sendMessageToMatch : " + e.getMessage());
            return null;
        }

    }

    /**
     * Send picture from the current user to targeted match.
     *
     * @param sessionToken Session token of the user.
     * @param pictureId    Picture ID
     * @param toMatchingId targeted match id
     * @return Null if there was an error, {@link co.solsatra.endpoint.Objects.EndpointError} if the
     * request was sent but an error occurred, {@link co.solsatra.endpoint.Objects.Message} if successful.
     */
    public Object sendPictureToMatch(String sessionToken, String pictureId, String toMatchingId) {

        Uri.Builder builder = new Uri.Builder();
        // The same /message/send path.
        builder.scheme(ENDPOINT_SCHEME).encodedAuthority(ENDPOINT_URL).appendPath("message").appendPath("send");

        String url = builder.build().toString();

        List<NameValuePair> postValues = new ArrayList<>();
        postValues.add(new BasicNameValuePair("sessionToken", sessionToken));
        // pictureId with toMatchingId.
        postValues.add(new BasicNameValuePair("pictureId", pictureId));
        postValues.add(new BasicNameValuePair("toMatchingId", toMatchingId));

        HttpURLConnection connection = doPost(url, postValues);
        try {
            if (connection.getResponseCode() == 200) { // Request successful
                // Message on 200.
                return new Gson().fromJson(readInputStreamToString(connection), Message.class);
            } else { // Request failed
                return new Gson().fromJson(readInputStreamToString(connection), EndpointError.class);
            }
        } catch (Exception e) {
            Log.d(TAG, "sendMessageToMatch : " + e.getMessage());
            return null;
        }

    }

    /**
     * Get conversation by a matchingId.
     *
     * @param sessionToken Session token of the user.
     * @param matchingId   id of the matching
     * @return Null if there was an error, {@link co.solsatra.endpoint.Objects.EndpointError} if the
     * request was sent but an error occurred, {@link co.solsatra.endpoint.Objects.Conversation} if successful.
     */
    public Object getConversationByMatchId(String sessionToken, long matchingId) {

        Uri.Builder builder = new Uri.Builder();
        // /conversation/get, with the long id sent as decimal text.
        builder.scheme(ENDPOINT_SCHEME).encodedAuthority(ENDPOINT_URL).appendPath("conversation").appendPath("get").appendQueryParameter("sessionToken", sessionToken).appendQueryParameter("matchingId", String.valueOf(matchingId));

        HttpURLConnection connection = doGet(builder.build().toString());
        try {
            if (connection.getResponseCode() == 200) { // Request successful
                // Conversation on 200.
                return new Gson().fromJson(readInputStreamToString(connection), Conversation.class);
            } else { // Request failed
                return new Gson().fromJson(readInputStreamToString(connection), EndpointError.class);
            }
        } catch (Exception e) {
            Log.d(TAG, "getConversationByMatchId: " + e.getMessage());
            return null;
        }

    }

    /**
     * Get all conversations of the user.
     *
     * @param sessionToken Session token of the user.
     * @param offset       offset value of the objects
     * @param limit        limit of the request.
     * @return Null if there was an error, {@link co.solsatra.endpoint.Objects.EndpointError} if the
     * request was sent but an error occurred, {@link co.solsatra.endpoint.Objects.Conversations} if successful.
     */
    public Object getConversations(String sessionToken, int offset, int limit) {

        Uri.Builder builder = new Uri.Builder();
        // /conversation/user with int paging, so 0 and 20 become offset=0&limit=20.
        builder.scheme(ENDPOINT_SCHEME).encodedAuthority(ENDPOINT_URL).appendPath("conversation").appendPath("user").appendQueryParameter("sessionToken", sessionToken).appendQueryParameter("offset", String.valueOf(offset)).appendQueryParameter("limit", String.valueOf(limit));

        HttpURLConnection connection = doGet(builder.build().toString());
        try {
            if (connection.getResponseCode() == 200) { // Request successful
                // Conversations on 200.
                return new Gson().fromJson(readInputStreamToString(connection), Conversations.class);
            } else { // Request failed
                return new Gson().fromJson(readInputStreamToString(connection), EndpointError.class);
            }
        } catch (Exception e) {
            Log.d(TAG, "getConversations : " + e.getMessage());
            return null;
        }

    }


    public Object deleteContact(String userToken, String userContactId) {

        Uri.Builder b = new Uri.Builder();
        // /user/contact/delete by DELETE; the contact id goes under contactId.
        b.scheme(ENDPOINT_SCHEME)
                .encodedAuthority(ENDPOINT_URL).appendPath("user")
                .appendPath("contact")
                .appendPath("delete")
                .appendQueryParameter("sessionToken", userToken)
                .appendQueryParameter("contactId", userContactId);
        String uri = b.build().toString();

        HttpURLConnection conn = doDelete(uri);
        try {
            // UserContact on 200. Here the catch does not return; it falls through to the null
            // return after it.
            if (conn.getResponseCode() == 200)
                return new Gson().fromJson(readInputStreamToString(conn), UserContact.class);
            else
                return new Gson().fromJson(readInputStreamToString(conn), EndpointError.class);
        } catch (Exception e) {
            Log.d(TAG, "deleteContact : " + e.getMessage());
        }
        return null;
    }

    public Object deleteConversation(String usertoken, String conversationId) {
        Uri.Builder b = new Uri.Builder();

        // /conversation/delete by DELETE.
        b.scheme(ENDPOINT_SCHEME).encodedAuthority(ENDPOINT_URL).appendPath("conversation").appendPath("delete").appendQueryParameter("sessionToken", usertoken).appendQueryParameter("conversationId", conversationId);

        String uri = b.build().toString();

        HttpURLConnection conn = doDelete(uri);
        try {
            // Conversation on 200.
            if (conn.getResponseCode() == 200)
                return new Gson().fromJson(readInputStreamToString(conn), Conversation.class);
            else
                return new Gson().fromJson(readInputStreamToString(conn), EndpointError.class);
        } catch (Exception e) {
            Log.d(TAG, "deleteConversation : " + e.getMessage());
        }
        return null;
    }


    public Object deleteNotification(String usertoken, String notificationId) {
        Uri.Builder b = new Uri.Builder();

        // /notification/delete with one notificationId.
        b.scheme(ENDPOINT_SCHEME).encodedAuthority(ENDPOINT_URL).appendPath("notification").appendPath("delete").appendQueryParameter("sessionToken", usertoken).appendQueryParameter("notificationId", notificationId);

        String uri = b.build().toString();

        HttpURLConnection conn = doDelete(uri);
        try {
            // Notification on 200.
            if (conn.getResponseCode() == 200)
                return new Gson().fromJson(readInputStreamToString(conn), Notification.class);
            else
                return new Gson().fromJson(readInputStreamToString(conn), EndpointError.class);
        } catch (Exception e) {
            Log.d(TAG, "deleteNotification : " + e.getMessage());
        }
        return null;
    }


    public Object deleteAllNotifications(String usertoken) {
        Uri.Builder b = new Uri.Builder();

        // /notification/delete/all with only the token.
        b.scheme(ENDPOINT_SCHEME).encodedAuthority(ENDPOINT_URL).appendPath("notification").appendPath("delete").appendPath("all").appendQueryParameter("sessionToken", usertoken);

        String uri = b.build().toString();

        HttpURLConnection conn = doDelete(uri);
        try {
            // Notifications on 200.
            if (conn.getResponseCode() == 200)
                return new Gson().fromJson(readInputStreamToString(conn), Notifications.class);
            else
                return new Gson().fromJson(readInputStreamToString(conn), EndpointError.class);
        } catch (Exception e) {
            Log.d(TAG, "deleteAllNotifications : " + e.getMessage());
        }
        return null;
    }


    public Object hideMatchInvite(String userToken, String matchInviteId) {

        Uri.Builder b = new Uri.Builder();
        // /matching/invite/hide by DELETE, with matchingInviteId in the query.
        b.scheme(ENDPOINT_SCHEME)
                .encodedAuthority(ENDPOINT_URL)
                .appendPath("matching").appendPath("invite").appendPath("hide")
                .appendQueryParameter("sessionToken", userToken)
                .appendQueryParameter("matchingInviteId", matchInviteId);
        String uri = b.build().toString();

        HttpURLConnection conn = doDelete(uri);
        try {
            if (conn.getResponseCode() == 200) {
                // MatchInvite on 200.
                return new Gson().fromJson(readInputStreamToString(conn), MatchInvite.class);
            }
            else
                return new Gson().fromJson(readInputStreamToString(conn), EndpointError.class);
        } catch (Exception e) {
            Log.d(TAG, "deleteActiveInvite : " + e.getMessage());
        }
        return null;
    }



    public Object userSick(String userToken, String matchingId, String text) {
        Uri.Builder b = new Uri.Builder();
        // POST to /matching/info/sick.
        b
                .scheme(ENDPOINT_SCHEME)
                .encodedAuthority(ENDPOINT_URL)
                .appendPath("matching").appendPath("info").appendPath("sick");
        String uri = b.build().toString();

        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("sessionToken", userToken));
        params.add(new BasicNameValuePair("matchingId", matchingId));
        // The text argument goes under "text".
        params.add(new BasicNameValuePair("text", text));

        HttpURLConnection conn = doPost(uri, params);
        try {
            if (conn.getResponseCode() == 200) {
                // Untyped Object on 200.
                Object object = new Gson().fromJson(readInputStreamToString(conn), Object.class);
                return object;
            }else
                return new Gson().fromJson(readInputStreamToString(conn), EndpointError.class);
        } catch (Exception e) {
            Log.d(TAG, "userSick : " + e.getMessage());
        }
        return null;
    }


    public Object unlockUserContact(String userToken, String userContactId) {
        Uri.Builder b = new Uri.Builder();
        // POST to /user/contact/unlock.
        b
                .scheme(ENDPOINT_SCHEME)
                .encodedAuthority(ENDPOINT_URL).appendPath("user")
                .appendPath("contact").appendPath("unlock");
        String uri = b.build().toString();

        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("sessionToken", userToken));
        // The contact id is posted under contactId, the same key deleteContact puts in its query.
        params.add(new BasicNameValuePair("contactId", userContactId));

        HttpURLConnection conn = doPost(uri, params);
        try {
            if (conn.getResponseCode() == 200) {
                // Untyped Object on 200.
                Object object = new Gson().fromJson(readInputStreamToString(conn), Object.class);
                return object;
            }else
                return new Gson().fromJson(readInputStreamToString(conn), EndpointError.class);
        } catch (Exception e) {
            Log.d(TAG, "unlockUserContact : " + e.getMessage());
        }
        return null;
    }

    public Object unlockSingleMatch(String userToken) {
        Uri.Builder b = new Uri.Builder();
        // POST to /user/unlock/singlematching with only the token.
        b
                .scheme(ENDPOINT_SCHEME)
                .encodedAuthority(ENDPOINT_URL).appendPath("user")
                .appendPath("unlock").appendPath("singlematching");
        String uri = b.build().toString();

        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("sessionToken", userToken));

        HttpURLConnection conn = doPost(uri, params);
        try {
            if (conn.getResponseCode() == 200) {
                // Untyped Object on 200.
                Object object = new Gson().fromJson(readInputStreamToString(conn), Object.class);
                return object;
            }else
                return new Gson().fromJson(readInputStreamToString(conn), EndpointError.class);
        } catch (Exception e) {
            Log.d(TAG, "unlockSingleMatch : " + e.getMessage());
        }
        return null;
    }

    public Object unlockProfileStar(String userToken) {
        Uri.Builder b = new Uri.Builder();
        // /user/unlock/profilestar with only the token.
        b
                .scheme(ENDPOINT_SCHEME)
                .encodedAuthority(ENDPOINT_URL).appendPath("user")
                .appendPath("unlock").appendPath("profilestar");
        String uri = b.build().toString();

        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("sessionToken", userToken));

        HttpURLConnection conn = doPost(uri, params);
        try {
            if (conn.getResponseCode() == 200) {
                // Untyped Object on 200.
                Object object = new Gson().fromJson(readInputStreamToString(conn), Object.class);
                return object;
            }else
                return new Gson().fromJson(readInputStreamToString(conn), EndpointError.class);
        } catch (Exception e) {
            Log.d(TAG, "unlockProfileStar : " + e.getMessage());
        }
        return null;
    }

    public Object unlockBlocked(String userToken) {
        Uri.Builder b = new Uri.Builder();
        // /user/unlock/timeblocked with only the token.
        b
                .scheme(ENDPOINT_SCHEME)
                .encodedAuthority(ENDPOINT_URL).appendPath("user")
                .appendPath("unlock").appendPath("timeblocked");
        String uri = b.build().toString();

        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("sessionToken", userToken));

        HttpURLConnection conn = doPost(uri, params);
        try {
            if (conn.getResponseCode() == 200) {
                // Untyped Object on 200.
                Object object = new Gson().fromJson(readInputStreamToString(conn), Object.class);
                return object;
            }else
                return new Gson().fromJson(readInputStreamToString(conn), EndpointError.class);
        } catch (Exception e) {
            Log.d(TAG, "unlockBlocked : " + e.getMessage());
        }
        return null;
    }


    public Object getPlaceCategoriesGastro(String userToken) {
        Uri.Builder b = new Uri.Builder();
        // GET on /place/categories/gastronomy.
        b
                .scheme(ENDPOINT_SCHEME)
                .encodedAuthority(ENDPOINT_URL)
                .appendPath("place").appendPath("categories").appendPath("gastronomy")
                .appendQueryParameter("sessionToken", userToken);
        String uri = b.build().toString();

        HttpURLConnection conn = doGet(uri);
        try {
            // PlaceCategories on 200.
            if (conn.getResponseCode() == 200)
                return new Gson().fromJson(readInputStreamToString(conn), PlaceCategories.class);
            else
                return new Gson().fromJson(readInputStreamToString(conn), EndpointError.class);
        } catch (Exception e) {
            Log.d(TAG, "getPlaceCategoriesGastro : " + e.getMessage());
        }
        return null;
    }

    public Object getPlaceCategories(String userToken, String cityName, String language) {
        Uri.Builder b = new Uri.Builder();
        // cityName is sent under cityId and language under "type", both as given.
        b
                .scheme(ENDPOINT_SCHEME)
                .encodedAuthority(ENDPOINT_URL)
                .appendPath("place").appendPath("categories")
                .appendQueryParameter("sessionToken", userToken)
                .appendQueryParameter("cityId", cityName)
                .appendQueryParameter("type", language);
        String uri = b.build().toString();

        HttpURLConnection conn = doGet(uri);
        try {
            // PlaceCategories on 200.
            if (conn.getResponseCode() == 200)
                return new Gson().fromJson(readInputStreamToString(conn), PlaceCategories.class);
            else
                return new Gson().fromJson(readInputStreamToString(conn), EndpointError.class);
        } catch (Exception e) {
            Log.d(TAG, "getPlaceCategories : " + e.getMessage());
        }
        return null;
    }

    public Object getPlaceCategories(String userToken, String latitude, String longitude, String language, String radius) {
        Uri.Builder b = new Uri.Builder();
        // The same /place/categories path with coordinates, type and radius, all strings sent as
        // given.
        b
                .scheme(ENDPOINT_SCHEME)
                .encodedAuthority(ENDPOINT_URL)
                .appendPath("place").appendPath("categories")
                .appendQueryParameter("sessionToken", userToken)
                .appendQueryParameter("latitude", latitude)
                .appendQueryParameter("longitude", longitude)
                .appendQueryParameter("type", language).appendQueryParameter("radius", radius);
        String uri = b.build().toString();

        HttpURLConnection conn = doGet(uri);
        try {
            // PlaceCategories on 200.
            if (conn.getResponseCode() == 200)
                return new Gson().fromJson(readInputStreamToString(conn), PlaceCategories.class);
            else
                return new Gson().fromJson(readInputStreamToString(conn), EndpointError.class);
        } catch (Exception e) {
            Log.d(TAG, "getPlaceCategories : " + e.getMessage());
        }
        return null;
    }


    public Object getAllPlaceCategories(String userToken) {
        Uri.Builder b = new Uri.Builder();
        // The same path with only the token, so there is no city, location or type filter.
        b
                .scheme(ENDPOINT_SCHEME)
                .encodedAuthority(ENDPOINT_URL)
                .appendPath("place").appendPath("categories")
                .appendQueryParameter("sessionToken", userToken);
        String uri = b.build().toString();

        HttpURLConnection conn = doGet(uri);
        try {
            // PlaceCategories on 200.
            if (conn.getResponseCode() == 200)
                return new Gson().fromJson(readInputStreamToString(conn), PlaceCategories.class);
            else
                return new Gson().fromJson(readInputStreamToString(conn), EndpointError.class);
        } catch (Exception e) {
            Log.d(TAG, "getPlaceCategories : " + e.getMessage());
        }
        return null;
    }


    public Object redeemContestCode(String userToken, String code) {
        Uri.Builder b = new Uri.Builder();
        // POST to /contest/redeem.
        b
                .scheme(ENDPOINT_SCHEME)
                .encodedAuthority(ENDPOINT_URL)
                .appendPath("contest")
                .appendPath("redeem");
        String uri = b.build().toString();

        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("sessionToken", userToken));
        params.add(new BasicNameValuePair("code", code));

        HttpURLConnection conn = doPost(uri, params);
        try {
            if (conn.getResponseCode() == 200) {
                // Untyped Object on 200.
                Object object = new Gson().fromJson(readInputStreamToString(conn), Object.class);
                return object;
            }
            else
                return new Gson().fromJson(readInputStreamToString(conn), EndpointError.class);
        } catch (Exception e) {
            Log.d(TAG, "redeemContestCode : " + e.getMessage());
        }
        return null;
    }

    public Object redeemPromoCode(String userToken, String code) {
        Uri.Builder b = new Uri.Builder();
        // POST to /promocode/redeem, with the same "code" key.
        b
                .scheme(ENDPOINT_SCHEME)
                .encodedAuthority(ENDPOINT_URL)
                .appendPath("promocode")
                .appendPath("redeem");
        String uri = b.build().toString();

        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("sessionToken", userToken));
        params.add(new BasicNameValuePair("code", code));

        HttpURLConnection conn = doPost(uri, params);
        try {
            if (conn.getResponseCode() == 200) {
                // Untyped Object on 200.
                Object object = new Gson().fromJson(readInputStreamToString(conn), Object.class);
                return object;
            }else
                return new Gson().fromJson(readInputStreamToString(conn), EndpointError.class);
        } catch (Exception e) {
            Log.d(TAG, "redeemPromoCode : " + e.getMessage());
        }
        return null;
    }


    public Object rejectInvitation(String userToken, String matchingId, String reason) {
        Uri.Builder b = new Uri.Builder();
        // /matching/invite/reject by DELETE; the matchingId argument is sent under
        // matchingInviteId, and reason goes in the query.
        b
                .scheme(ENDPOINT_SCHEME)
                .encodedAuthority(ENDPOINT_URL)
                .appendPath("matching")
                .appendPath("invite").appendPath("reject")
                .appendQueryParameter("sessionToken", userToken)
                .appendQueryParameter("matchingInviteId", matchingId)
                .appendQueryParameter("reason", reason);
        String uri = b.build().toString();

        HttpURLConnection conn = doDelete(uri);
        try {
            if (conn.getResponseCode() == 200) {
                // Untyped Object on 200.
                Object object = new Gson().fromJson(readInputStreamToString(conn), Object.class);
                return object;
            }
            else
                return new Gson().fromJson(readInputStreamToString(conn), EndpointError.class);
        } catch (Exception e) {
            Log.d(TAG, "rejectInvitation : " + e.getMessage());
        }
        return null;
    }

    public Object checkCallInviteUserView(String userToken) {
        Uri.Builder b = new Uri.Builder();
        // GET on /user/invite/shouldshowdialog.
        b
                .scheme(ENDPOINT_SCHEME)
                .encodedAuthority(ENDPOINT_URL)
                .appendPath("user")
                .appendPath("invite")
                .appendPath("shouldshowdialog")
                .appendQueryParameter("sessionToken", userToken);
        String uri = b.build().toString();

        HttpURLConnection conn = doGet(uri);
        try {
            // Parsed as Boolean: a body of true or false gives that value, and a JSON null gives
            // null.
            if (conn.getResponseCode() == 200)
                return new Gson().fromJson(readInputStreamToString(conn), Boolean.class);
            else
                return new Gson().fromJson(readInputStreamToString(conn), EndpointError.class);
        } catch (Exception e) {
            Log.d(TAG, "checkCallInviteUserView : " + e.getMessage());
        }
        return null;
    }

    /**
     * Form keys differ from the parameter names: placeName is sent as "name" and postcode as
     * "zipcode". Pairs are added in this order and a pair with a null value is left out of the body.
     */
    public Object placeSuggest(String userToken, String userEmail, String contactPerson, String phone, String placeName, String street, String city, String postcode, String country, String category) {
        Uri.Builder b = new Uri.Builder();
        // POST to /place/suggest.
        b
                .scheme(ENDPOINT_SCHEME)
                .encodedAuthority(ENDPOINT_URL)
                .appendPath("place")
                .appendPath("suggest");
        String uri = b.build().toString();

        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("sessionToken", userToken));
        params.add(new BasicNameValuePair("email", userEmail));
        params.add(new BasicNameValuePair("contactPerson", contactPerson));
        params.add(new BasicNameValuePair("phone", phone));
        params.add(new BasicNameValuePair("name", placeName));
        params.add(new BasicNameValuePair("street", street));
        params.add(new BasicNameValuePair("city", city));
        params.add(new BasicNameValuePair("zipcode", postcode));
        params.add(new BasicNameValuePair("country", country));
        params.add(new BasicNameValuePair("category", category));

        HttpURLConnection conn = doPost(uri, params);
        try {
            if (conn.getResponseCode() == 200) {
                // Untyped Object on 200.
                Object object = new Gson().fromJson(readInputStreamToString(conn), Object.class);
                return object;
            }else
                return new Gson().fromJson(readInputStreamToString(conn), EndpointError.class);
        } catch (Exception e) {
            Log.d(TAG, "placeSuggest : " + e.getMessage());
        }
        return null;
    }

    public Object userLike(String userToken, String userId) {
        Uri.Builder b = new Uri.Builder();
        // /user/like, the path likeUsers also posts to.
        b
                .scheme(ENDPOINT_SCHEME)
                .encodedAuthority(ENDPOINT_URL)
                .appendPath("user").appendPath("like");
        String uri = b.build().toString();

        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("sessionToken", userToken));
        // One id under userId.
        params.add(new BasicNameValuePair("userId", userId));

        HttpURLConnection conn = doPost(uri, params);
        try {
            if (conn.getResponseCode() == 200) {
                // User on 200.
                User user = new Gson().fromJson(readInputStreamToString(conn), User.class);
                return user;
            }else
                return new Gson().fromJson(readInputStreamToString(conn), EndpointError.class);
        } catch (Exception e) {
            Log.d(TAG, "userLike : " + e.getMessage());
        }
        return null;
    }

    public Object likeUsers(String sessionToken, String userIds) {
        Uri.Builder b = new Uri.Builder();
        // The same /user/like path as userLike.
        b
                .scheme(ENDPOINT_SCHEME)
                .encodedAuthority(ENDPOINT_URL)
                .appendPath("user").appendPath("like");
        String uri = b.build().toString();

        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("sessionToken", sessionToken));
        // Several ids in one userIds string; the result is an untyped Object rather than a User.
        params.add(new BasicNameValuePair("userIds", userIds));

        HttpURLConnection conn = doPost(uri, params);
        try {
            if (conn.getResponseCode() == 200) {
                // Untyped Object on 200.
                return new Gson().fromJson(readInputStreamToString(conn), Object.class);
            }
            else
                return new Gson().fromJson(readInputStreamToString(conn), EndpointError.class);
        } catch (Exception e) {
            Log.d(TAG, "likeUsers : " + e.getMessage());
        }
        return null;
    }

    public Object getUserLiked(String userToken, String offset, String limit) {
        Uri.Builder b = new Uri.Builder();
        // GET on /user/liked with paging.
        b
                .scheme(ENDPOINT_SCHEME)
                .encodedAuthority(ENDPOINT_URL)
                .appendPath("user").appendPath("liked")
                .appendQueryParameter("sessionToken", userToken)
                .appendQueryParameter("offset", offset)
                .appendQueryParameter("limit", limit);
        String uri = b.build().toString();

        HttpURLConnection conn = doGet(uri);
        try {
            // Users on 200.
            if (conn.getResponseCode() == 200)
                return new Gson().fromJson(readInputStreamToString(conn), Users.class);
            else
                return new Gson().fromJson(readInputStreamToString(conn), EndpointError.class);
        } catch (Exception e) {
            Log.d(TAG, "getUserFavorites : " + e.getMessage());
        }
        return null;
    }

    public Object getBlockedUsers(String userToken, String offset, String limit) {
        Uri.Builder b = new Uri.Builder();
        // GET on /user/blocked with paging.
        b
                .scheme(ENDPOINT_SCHEME)
                .encodedAuthority(ENDPOINT_URL)
                .appendPath("user").appendPath("blocked")
                .appendQueryParameter("sessionToken", userToken)
                .appendQueryParameter("offset", offset)
                .appendQueryParameter("limit", limit);
        String uri = b.build().toString();

        HttpURLConnection conn = doGet(uri);
        try {
            // Users on 200.
            if (conn.getResponseCode() == 200)
                return new Gson().fromJson(readInputStreamToString(conn), Users.class);
            else
                return new Gson().fromJson(readInputStreamToString(conn), EndpointError.class);
        } catch (Exception e) {
            Log.d(TAG, "getBlockedUsers : " + e.getMessage());
        }
        return null;
    }

    public Object getUserFavored(String userToken, String offset, String limit) {
        Uri.Builder b = new Uri.Builder();
        // /user/likes, a different path from getUserLiked's /user/liked.
        b
                .scheme(ENDPOINT_SCHEME)
                .encodedAuthority(ENDPOINT_URL)
                .appendPath("user").appendPath("likes")
                .appendQueryParameter("sessionToken", userToken)
                .appendQueryParameter("offset", offset)
                .appendQueryParameter("limit", limit);
        String uri = b.build().toString();

        HttpURLConnection conn = doGet(uri);
        try {
            // Users on 200.
            if (conn.getResponseCode() == 200)
                return new Gson().fromJson(readInputStreamToString(conn), Users.class);
            else
                return new Gson().fromJson(readInputStreamToString(conn), EndpointError.class);
        } catch (Exception e) {
            Log.d(TAG, "getUserFavored : " + e.getMessage());
        }
        return null;
    }

    public Object getMatchUserFavorites(String userToken, long matchingId, double latitude,
                                        double longitude, int radius, int limit) {
        Uri.Builder b = new Uri.Builder();
        // /matching/likeduser/suggestions; only limit is sent, with no offset.
        b
                .scheme(ENDPOINT_SCHEME)
                .encodedAuthority(ENDPOINT_URL)
                .appendPath("matching").appendPath("likeduser").appendPath("suggestions")
                .appendQueryParameter("sessionToken", userToken)
                .appendQueryParameter("matchingId", String.valueOf(matchingId))
                .appendQueryParameter("limit", String.valueOf(limit))
                .appendQueryParameter("latitude", String.valueOf(latitude))
                .appendQueryParameter("longitude", String.valueOf(longitude))
                .appendQueryParameter("radius", String.valueOf(radius));
        String uri = b.build().toString();

        HttpURLConnection conn = doGet(uri);
        try {
            // Users on 200.
            if (conn.getResponseCode() == 200)
                return new Gson().fromJson(readInputStreamToString(conn), Users.class);
            else
                return new Gson().fromJson(readInputStreamToString(conn), EndpointError.class);
        } catch (Exception e) {
            Log.d(TAG, "getUserFavorites : " + e.getMessage());
        }
        return null;
    }


    public Object getUserExplore(String sessionToken, String fromAge, String toAge, String gender,
                                 String sortBy, String tags ,String radius, String lat, String lng, String from, String to) {
        // Starts null and is replaced only inside the try, so any caught exception leaves null as
        // the result.
        Object rtnObj = null;
        Uri.Builder uriBuilder = new Uri.Builder();
        // /user/explore with eleven query values; from and to go out as offset and limit.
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
            if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                // Users on 200.
                rtnObj = new Gson().fromJson(readInputStreamToString(urlConnection), Users.class);
            } else
                rtnObj = new Gson().fromJson(readInputStreamToString(urlConnection), EndpointError.class);
        }
        catch (Exception ex) {
            Log.d(TAG, "getUserExplore : " + ex.getMessage());
        }
        // Either the parsed object or the initial null.
        return rtnObj;
    }

    public Object getUserExplore(String sessionToken, String fromAge, String toAge, String gender,
                                 String sortBy, String tags ,String cityId, String from, String to) {
        Object rtnObj = null;
        Uri.Builder uriBuilder = new Uri.Builder();
        // cityId replaces radius, latitude and longitude, leaving nine query values.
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
                // Users on 200.
                rtnObj = new Gson().fromJson(readInputStreamToString(urlConnection), Users.class);
            } else
                rtnObj = new Gson().fromJson(readInputStreamToString(urlConnection), EndpointError.class);
        }
        catch (Exception ex) {
            Log.d(TAG, "getUserExplore : " + ex.getMessage());
        }
        return rtnObj;
    }

    public Object userUnlike(String sessionToken, String userId) {
        Object rtnObj = null;
        Uri.Builder uriBuilder = new Uri.Builder();
        // /user/unlike by DELETE.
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
                // User on 200.
                rtnObj = new Gson().fromJson(readInputStreamToString(urlConnection), User.class);
            } else
                rtnObj = new Gson().fromJson(readInputStreamToString(urlConnection), EndpointError.class);
        }
        catch (Exception ex) {
            Log.d(TAG, "deleteUserFavorite : " + ex.getMessage());
        }

        return rtnObj;
    }

    public Object deleteUserLike(String sessionToken, String userId) {
        Object rtnObj = null;
        Uri.Builder uriBuilder = new Uri.Builder();
        // /user/like/delete, a separate path from /user/unlike.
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
                // User on 200.
                rtnObj = new Gson().fromJson(readInputStreamToString(urlConnection), User.class);
            } else
                rtnObj = new Gson().fromJson(readInputStreamToString(urlConnection), EndpointError.class);
        }
        catch (Exception ex) {
            Log.d(TAG, "deleteUserFavorite : " + ex.getMessage());
        }
        return rtnObj;
    }


    public Object getPremiumDetails(String sessionToken) {
        Object rtnObj = null;
        Uri.Builder uriBuilder = new Uri.Builder();
        // GET on /user/premium/all.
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
                // PremiumSubscriptionList on 200.
                rtnObj = new Gson().fromJson(readInputStreamToString(urlConnection), PremiumSubscriptionList.class);
            } else
                rtnObj = new Gson().fromJson(readInputStreamToString(urlConnection), EndpointError.class);
        }
        catch (Exception ex) {
            Log.d(TAG, "getPremiumDetails : " + ex.getMessage());
        }
        return rtnObj;
    }


    public Object getPremiumSubscription(String sessionToken) {
        Object rtnObj = null;
        Uri.Builder uriBuilder = new Uri.Builder();
        // GET on /user/premium/subscription; validatePurchaseSubscription posts to the same path.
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
                // PremiumSubscription on 200.
                rtnObj = new Gson().fromJson(readInputStreamToString(urlConnection), PremiumSubscription.class);
            } else
                rtnObj = new Gson().fromJson(readInputStreamToString(urlConnection), EndpointError.class);
        }
        catch (Exception ex) {
            Log.d(TAG, "getPremiumDetails : " + ex.getMessage());
        }

        return rtnObj;
    }

    public Object getProfileVisitors(String sessionToken, String offset, String limit) {
        Object rtnObj = null;
        Uri.Builder uriBuilder = new Uri.Builder();
        // GET on /user/visitors with paging.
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
                // Users on 200.
                rtnObj = new Gson().fromJson(readInputStreamToString(urlConnection), Users.class);
            } else
                rtnObj = new Gson().fromJson(readInputStreamToString(urlConnection), EndpointError.class);
        }
        catch (Exception ex) {
            Log.d(TAG, "getProfileVisitors : " + ex.getMessage());
        }
        return rtnObj;
    }


    public Object getUserSuggestions(String sessionToken, String userId, String offset, String limit) {
        Object rtnObj = null;
        Uri.Builder uriBuilder = new Uri.Builder();
        // /user/suggestions for one userId; the two getUsersForUnlocking methods use the same path
        // with a hide flag instead of userId.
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
                // Users on 200.
                rtnObj = new Gson().fromJson(readInputStreamToString(urlConnection), Users.class);
            } else
                rtnObj = new Gson().fromJson(readInputStreamToString(urlConnection), EndpointError.class);
        }
        catch (Exception ex) {
            Log.d(TAG, "getUserSuggestions : " + ex.getMessage());
        }
        return rtnObj;
    }

    public Object validatePurchaseSubscription(String sessionToken, String packageName, String purchaseToken, String productId) {

        Object rtnObj = null;
        Uri.Builder uriBuilder = new Uri.Builder();
        // POST to /user/premium/subscription.
        uriBuilder.scheme(ENDPOINT_SCHEME)
                .encodedAuthority(ENDPOINT_URL)
                .appendPath("user")
                .appendPath("premium")
                .appendPath("subscription");
        String requestUrl = uriBuilder.build().toString();
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("sessionToken", sessionToken));
        // packageName, purchaseToken and productId go to the three google-prefixed keys, in list
        // order.
        params.add(new BasicNameValuePair("googlePackageName", packageName));
        params.add(new BasicNameValuePair("googlePurchaseToken", purchaseToken));
        params.add(new BasicNameValuePair("googleProductId", productId));
        HttpURLConnection urlConnection = doPost(requestUrl, params);
        try {
            if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                // PremiumSubscription on 200.
                rtnObj = new Gson().fromJson(readInputStreamToString(urlConnection), PremiumSubscription.class);
            } else
                rtnObj = new Gson().fromJson(readInputStreamToString(urlConnection), EndpointError.class);
        }
        catch (Exception ex) {
            Log.d(TAG, "validatePurchaseSubscription : " + ex.getMessage());
        }
        return rtnObj;
    }


    public Object validatePurchaseSinglematching(String sessionToken, String packageName, String purchaseToken, String productId) {
        Object rtnObj = null;
        Uri.Builder uriBuilder = new Uri.Builder();
        // /user/premium/singlematching, with the same four fields.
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
                // Also parsed as PremiumSubscription.
                rtnObj = new Gson().fromJson(readInputStreamToString(urlConnection), PremiumSubscription.class);
            } else
                rtnObj = new Gson().fromJson(readInputStreamToString(urlConnection), EndpointError.class);
        }
        catch (Exception ex) {
            Log.d(TAG, "validatePurchaseSinglematching : " + ex.getMessage());
        }
        return rtnObj;
    }

    public Object validatePurchaseChat(String sessionToken, String packageName, String purchaseToken, String productId) {

        Object rtnObj = null;
        Uri.Builder uriBuilder = new Uri.Builder();
        // /user/premium/chat, with the same four fields.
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
                // PremiumSubscription on 200.
                rtnObj = new Gson().fromJson(readInputStreamToString(urlConnection), PremiumSubscription.class);
            } else
                rtnObj = new Gson().fromJson(readInputStreamToString(urlConnection), EndpointError.class);
        }
        catch (Exception ex) {
            Log.d(TAG, "validatePurchaseSinglematching : " + ex.getMessage());
        }

        return rtnObj;
    }


    public Object unlockConversation(String sessionToken, String userId) {
        Object rtnObj = null;
        Uri.Builder uriBuilder = new Uri.Builder();
        // GET on /user/premium/chat, the path validatePurchaseChat posts to; only the HTTP method
        // tells the two apart.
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
                // Conversation on 200.
                rtnObj = new Gson().fromJson(readInputStreamToString(urlConnection), Conversation.class);
            } else
                rtnObj = new Gson().fromJson(readInputStreamToString(urlConnection), EndpointError.class);
        }
        catch (Exception ex) {
            Log.d(TAG, "unlockConversation : " + ex.getMessage());
        }
        return rtnObj;
    }

    public Object redeemConversation(String sessionToken, String conversationId) {

        Object rtnObj = null;
        Uri.Builder uriBuilder = new Uri.Builder();
        // POST to /user/premium/chat/redeem.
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
                // Conversation on 200.
                rtnObj = new Gson().fromJson(readInputStreamToString(urlConnection), Conversation.class);
            } else
                rtnObj = new Gson().fromJson(readInputStreamToString(urlConnection), EndpointError.class);
        }
        catch (Exception ex) {
            Log.d(TAG, "redeemConversation : " + ex.getMessage());
        }
        return rtnObj;
    }


    public Object redeemSingleMatching(String sessionToken, String matchingInviteId) {

        Object rtnObj = null;
        Uri.Builder uriBuilder = new Uri.Builder();
        // POST to /user/premium/singlematching/redeem.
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
                // MatchInvite on 200.
                rtnObj = new Gson().fromJson(readInputStreamToString(urlConnection), MatchInvite.class);
            } else
                rtnObj = new Gson().fromJson(readInputStreamToString(urlConnection), EndpointError.class);
        }
        catch (Exception ex) {
            Log.d(TAG, "redeemSingleMatching : " + ex.getMessage());
        }
        return rtnObj;
    }


    public Object appDeviceInfo(String sessionToken, String language, String appVersion, String os, String buildNumber, String deviceId) {

        Object rtnObj = null;
        Uri.Builder uriBuilder = new Uri.Builder();
        // POST to /user/update/appdeviceinfo.
        uriBuilder.scheme(ENDPOINT_SCHEME)
                .encodedAuthority(ENDPOINT_URL)
                .appendPath("user")
                .appendPath("update")
                .appendPath("appdeviceinfo");
        String requestUrl = uriBuilder.build().toString();
        List<NameValuePair> params = new ArrayList<>();
        // Each value is added only when it is non-null and non-empty, so an empty string is
        // dropped here, which getQuery alone would still send. With every value missing, the body
        // is the empty string.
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
            // os goes under deviceOs and buildNumber under appBuildnumber, the same keys that
            // updateDeviceOs and updateAppbuildnumber send.
            params.add(new BasicNameValuePair("deviceOs", os));
        }
        if (buildNumber != null && !buildNumber.isEmpty()){
            params.add(new BasicNameValuePair("appBuildnumber", buildNumber));
        }
        if (deviceId != null && !deviceId.isEmpty()){
            params.add(new BasicNameValuePair("deviceId", deviceId));
        }
        HttpURLConnection urlConnection = doPost(requestUrl, params);
        try {
            if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                // Untyped Object on 200.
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
        // POST to /user/rate; getUsersForRating reads the same path with GET.
        uriBuilder.scheme(ENDPOINT_SCHEME)
                .encodedAuthority(ENDPOINT_URL)
                .appendPath("user")
                .appendPath("rate");
        String requestUrl = uriBuilder.build().toString();
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("sessionToken", sessionToken));
        params.add(new BasicNameValuePair("userId", userId));
        params.add(new BasicNameValuePair("rating", rating));
        HttpURLConnection urlConnection = doPost(requestUrl, params);
        try {
            if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                // User on 200.
                rtnObj = new Gson().fromJson(readInputStreamToString(urlConnection), User.class);
            } else
                rtnObj = new Gson().fromJson(readInputStreamToString(urlConnection), EndpointError.class);
        }
        catch (Exception ex) {
            Log.d(TAG, "rateUser : " + ex.getMessage());
        }
        return rtnObj;
    }

    public Object getUsersForRating(String sessionToken, String limit) {
        Object rtnObj = null;
        Uri.Builder uriBuilder = new Uri.Builder();
        // GET on /user/rate with a string limit.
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
                // Users on 200.
                rtnObj = new Gson().fromJson(readInputStreamToString(urlConnection), Users.class);
            } else
                rtnObj = new Gson().fromJson(readInputStreamToString(urlConnection), EndpointError.class);
        }
        catch (Exception ex) {
            Log.d(TAG, "getUsersForRating : " + ex.getMessage());
        }
        return rtnObj;
    }

    public Object getUserFeed(String sessionToken, String limit, String lat, String lng, String radius) {
        Object rtnObj = null;
        Uri.Builder uriBuilder = new Uri.Builder();
        // /user/swipe by GET; swipeUser posts to the same path.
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
                // Users on 200.
                rtnObj = new Gson().fromJson(readInputStreamToString(urlConnection), Users.class);
            } else
                rtnObj = new Gson().fromJson(readInputStreamToString(urlConnection), EndpointError.class);
        }
        catch (Exception ex) {
            Log.d(TAG, "getUsersForRating : " + ex.getMessage());
        }
        return rtnObj;
    }

    public Object getUserFeed(String sessionToken, String limit,String cityId) {
        Object rtnObj = null;
        Uri.Builder uriBuilder = new Uri.Builder();
        // The same /user/swipe path, filtered by cityId.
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
                // Users on 200.
                rtnObj = new Gson().fromJson(readInputStreamToString(urlConnection), Users.class);
            } else
                rtnObj = new Gson().fromJson(readInputStreamToString(urlConnection), EndpointError.class);
        }
        catch (Exception ex) {
            Log.d(TAG, "getUsersForRating : " + ex.getMessage());
        }
        return rtnObj;
    }

    public Object swipeUser(String sessionToken, String userId) {
        Object rtnObj = null;
        Uri.Builder uriBuilder = new Uri.Builder();
        // POST to /user/swipe.
        uriBuilder.scheme(ENDPOINT_SCHEME)
                .encodedAuthority(ENDPOINT_URL)
                .appendPath("user")
                .appendPath("swipe");
        String requestUrl = uriBuilder.build().toString();
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("sessionToken", sessionToken));
        // The one user id goes under userId.
        params.add(new BasicNameValuePair("userId", userId));
        HttpURLConnection urlConnection = doPost(requestUrl, params);
        try {
            if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                // User on 200.
                rtnObj = new Gson().fromJson(readInputStreamToString(urlConnection), User.class);
            } else
                rtnObj = new Gson().fromJson(readInputStreamToString(urlConnection), EndpointError.class);
        }
        catch (Exception ex) {
            Log.d(TAG, "swipeUser : " + ex.getMessage());
        }
        return rtnObj;
    }

    public Object chooseTimeslot(String sessionToken ,String timestampFrom, String timestampTo) {
        Object rtnObj = null;
        Uri.Builder uriBuilder = new Uri.Builder();
        // POST to /user/timeslots with the range in the body; removeTimeslot sends the same range
        // in the query with DELETE.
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
                // Timeslot on 200.
                rtnObj = new Gson().fromJson(readInputStreamToString(urlConnection), Timeslot.class);
            } else
                rtnObj = new Gson().fromJson(readInputStreamToString(urlConnection), EndpointError.class);
        }
        catch (Exception ex) {
            Log.d(TAG, "chooseTimeslot : " + ex.getMessage());
        }
        return rtnObj;
    }

    public Object removeTimeslot(String sessionToken, String timestampFrom, String timestampTo) {
        Object rtnObj = null;
        Uri.Builder uriBuilder = new Uri.Builder();
        // The same /user/timeslots path by DELETE, with both timestamps in the query.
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
                // Timeslot on 200.
                rtnObj = new Gson().fromJson(readInputStreamToString(urlConnection), Timeslot.class);
            } else
                rtnObj = new Gson().fromJson(readInputStreamToString(urlConnection), EndpointError.class);
        }
        catch (Exception ex) {
            Log.d(TAG, "removeTimeslot : " + ex.getMessage());
        }
        return rtnObj;
    }

    public Object deleteUserPicture(String session, String pictureId) {
        Object rtnObj = null;
        Uri.Builder uriBuilder = new Uri.Builder();
        // /user/picture/delete by DELETE.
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
                // Picture on 200.
                rtnObj = new Gson().fromJson(readInputStreamToString(urlConnection), Picture.class);
            } else
                rtnObj = new Gson().fromJson(readInputStreamToString(urlConnection), EndpointError.class);
        }
        catch (Exception ex) {
            Log.d(TAG, "deleteUserPicture : " + ex.getMessage());
        }
        return rtnObj;
    }

    public Object changeUserProfilePicture(String sessionToken, String pictureId) {
        Uri.Builder builder = new Uri.Builder();
        // POST to /user/picture/update.
        builder.scheme(ENDPOINT_SCHEME)
                .encodedAuthority(ENDPOINT_URL)
                .appendPath("user")
                .appendPath("picture")
                .appendPath("update");
        String url = builder.build().toString();

        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("sessionToken", sessionToken));
        params.add(new BasicNameValuePair("pictureId", pictureId));
        HttpURLConnection connection = doPost(url, params);

        try {
            if (connection.getResponseCode() == 200) {
                // Picture on 200.
                return  new Gson().fromJson(readInputStreamToString(connection), Picture.class);
            } else {
                return  new Gson().fromJson(readInputStreamToString(connection), EndpointError.class);
            }
        } catch (Exception e) {
            Log.d(TAG, "changeUserProfilePicture : " + e.getMessage());
        }

        return null;
    }

    public Object getPlacesSuggestions(String sessionToken, String query, String limit, String radius) {
        Uri.Builder builder = new Uri.Builder();
        // /matching/place/suggestions; all values are strings sent as given.
        builder.scheme(ENDPOINT_SCHEME)
                .encodedAuthority(ENDPOINT_URL)
                .appendPath("matching")
                .appendPath("place")
                .appendPath("suggestions")
                .appendQueryParameter("sessionToken", sessionToken)
                .appendQueryParameter("query", query)
                .appendQueryParameter("limit", limit)
                .appendQueryParameter("radius", radius);
        String url = builder.build().toString();

        HttpURLConnection connection = doGet(url);
        try {
            if (connection.getResponseCode() == 200) {
                // Places on 200.
                return  new Gson().fromJson(readInputStreamToString(connection), Places.class);
            } else {
                return  new Gson().fromJson(readInputStreamToString(connection), EndpointError.class);
            }
        } catch (Exception e) {
            Log.d(TAG, "getPlacesSuggestions : " + e.getMessage());
        }

        return null;
    }

    public Object getGooglePlacesSuggestions(String sessionToken, String query, int limit, double latitude, double longitude, int radius) {
        Uri.Builder builder = new Uri.Builder();
        // /matching/googleplace/suggestions, with the numeric arguments converted by
        // String.valueOf.
        builder.scheme(ENDPOINT_SCHEME)
                .encodedAuthority(ENDPOINT_URL)
                .appendPath("matching")
                .appendPath("googleplace")
                .appendPath("suggestions")
                .appendQueryParameter("sessionToken", sessionToken)
                .appendQueryParameter("query", query)
                .appendQueryParameter("limit", String.valueOf(limit))
                .appendQueryParameter("latitude", String.valueOf(latitude))
                .appendQueryParameter("longitude", String.valueOf(longitude))
                .appendQueryParameter("radius", String.valueOf(radius));
        String url = builder.build().toString();

        HttpURLConnection connection = doGet(url);
        try {
            if (connection.getResponseCode() == 200) {
                // GooglePlaces on 200.
                return  new Gson().fromJson(readInputStreamToString(connection), GooglePlaces.class);
            } else {
                return  new Gson().fromJson(readInputStreamToString(connection), EndpointError.class);
            }
        } catch (Exception e) {
            Log.d(TAG, "getGooglePlacesSuggestions : " + e.getMessage());
        }

        return null;
    }
    
    public Object getAllUserWeekdays(String sessionToken) {
        Uri.Builder builder = new Uri.Builder();
        // GET on /user/weekday.
        builder.scheme(ENDPOINT_SCHEME)
                .encodedAuthority(ENDPOINT_URL)
                .appendPath("user")
                .appendPath("weekday")
                .appendQueryParameter("sessionToken", sessionToken);
        String url = builder.build().toString();

        HttpURLConnection connection = doGet(url);
        try {
            if (connection.getResponseCode() == 200) {
                // WeekDays on 200.
                return  new Gson().fromJson(readInputStreamToString(connection), WeekDays.class);
            } else {
                return  new Gson().fromJson(readInputStreamToString(connection), EndpointError.class);
            }
        } catch (Exception e) {
            Log.d(TAG, "getAllUserWeekdays : " + e.getMessage());
        }

        return null;
    }

    public Object checkShowChooseWeekdays(String sessionToken) {
        Uri.Builder builder = new Uri.Builder();
        // GET on /user/weekday/shouldshowdialog.
        builder.scheme(ENDPOINT_SCHEME)
                .encodedAuthority(ENDPOINT_URL)
                .appendPath("user")
                .appendPath("weekday")
                .appendPath("shouldshowdialog")
                .appendQueryParameter("sessionToken", sessionToken);
        String url = builder.build().toString();

        HttpURLConnection connection = doGet(url);
        try {
            if (connection.getResponseCode() == 200) {
                // ShouldShowdialog on 200.
                return  new Gson().fromJson(readInputStreamToString(connection), ShouldShowdialog.class);
            } else {
                return  new Gson().fromJson(readInputStreamToString(connection), EndpointError.class);
            }
        } catch (Exception e) {
            Log.d(TAG, "checkShowChooseWeekdays : " + e.getMessage());
        }

        return null;
    }

    public Object selectWeekdays(String sessionToken, String weekday, String active) {
        Uri.Builder builder = new Uri.Builder();
        // POST to /user/weekday.
        builder.scheme(ENDPOINT_SCHEME)
                .encodedAuthority(ENDPOINT_URL)
                .appendPath("user")
                .appendPath("weekday");
        String url = builder.build().toString();

        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("sessionToken", sessionToken));
        params.add(new BasicNameValuePair("weekday", weekday));
        // active is a string sent as given.
        params.add(new BasicNameValuePair("active", active));
        HttpURLConnection connection = doPost(url, params);

        try {
            if (connection.getResponseCode() == 200) {
                // Untyped Object on 200.
                return  new Gson().fromJson(readInputStreamToString(connection), Object.class);
            } else {
                return  new Gson().fromJson(readInputStreamToString(connection), EndpointError.class);
            }
        } catch (Exception e) {
            Log.d(TAG, "selectWeekdays : " + e.getMessage());
        }

        return null;
    }

    public Object getChoosedTimeslot(String sessionToken) {
        Uri.Builder builder = new Uri.Builder();
        // GET on /user/timeslots, the third method on that path.
        builder.scheme(ENDPOINT_SCHEME)
                .encodedAuthority(ENDPOINT_URL)
                .appendPath("user")
                .appendPath("timeslots")
                .appendQueryParameter("sessionToken", sessionToken);
        String url = builder.build().toString();

        HttpURLConnection connection = doGet(url);
        try {
            if (connection.getResponseCode() == 200) {
                // Timeslots on 200.
                return  new Gson().fromJson(readInputStreamToString(connection), Timeslots.class);
            } else {
                return  new Gson().fromJson(readInputStreamToString(connection), EndpointError.class);
            }
        } catch (Exception e) {
            Log.d(TAG, "getChoosedTimeslot : " + e.getMessage());
        }

        return null;
    }
    public Object getUsersForUnlockingProfileVisitors(String sessionToken, String offset, String limit) {
        Uri.Builder builder = new Uri.Builder();
        // /user/suggestions with hideLikedUsers=true fixed and no userId.
        builder.scheme(ENDPOINT_SCHEME)
                .encodedAuthority(ENDPOINT_URL)
                .appendPath("user")
                .appendPath("suggestions")
                .appendQueryParameter("sessionToken", sessionToken)
                .appendQueryParameter("hideLikedUsers", "true")
                .appendQueryParameter("offset", offset)
                .appendQueryParameter("limit", limit);
        String url = builder.build().toString();

        HttpURLConnection connection = doGet(url);
        try {
            if (connection.getResponseCode() == 200) {
                // Users on 200.
                return  new Gson().fromJson(readInputStreamToString(connection), Users.class);
            } else {
                return  new Gson().fromJson(readInputStreamToString(connection), EndpointError.class);
            }
        } catch (Exception e) {
            Log.d(TAG, "getUserFavorites : " + e.getMessage());
        }

        return null;
    }
    public Object redeemUserView(String sessionToken, String likedUserIds, String unlockUserId) {
        Uri.Builder builder = new Uri.Builder();
        // POST to /user/view/redeem; CheckProfileVisitorsRedeem reads the same path with GET.
        builder.scheme(ENDPOINT_SCHEME)
                .encodedAuthority(ENDPOINT_URL)
                .appendPath("user")
                .appendPath("view").
                appendPath("redeem");
        String url = builder.build().toString();

        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("sessionToken", sessionToken));
        // likedUserIds is one string sent as given, followed by the single unlockUserId.
        params.add(new BasicNameValuePair("likedUserIds", likedUserIds));
        params.add(new BasicNameValuePair("unlockUserId", unlockUserId));
        HttpURLConnection connection = doPost(url, params);

        try {
            if (connection.getResponseCode() == 200) {
                // User on 200.
                return  new Gson().fromJson(readInputStreamToString(connection), User.class);
            } else {
                return  new Gson().fromJson(readInputStreamToString(connection), EndpointError.class);
            }
        } catch (Exception e) {
            Log.d(TAG, "redeemUserView : " + e.getMessage());
        }

        return null;
    }
    public Object redeemUserLike(String sessionToken, String messagedUserIds, String unlockUserId) {
        Uri.Builder builder = new Uri.Builder();
        // POST to /user/like/redeem; messagedUserIds takes the place of likedUserIds.
        builder.scheme(ENDPOINT_SCHEME)
                .encodedAuthority(ENDPOINT_URL)
                .appendPath("user")
                .appendPath("like")
                .appendPath("redeem");
        String url = builder.build().toString();

        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("sessionToken", sessionToken));
        params.add(new BasicNameValuePair("messagedUserIds", messagedUserIds));
        params.add(new BasicNameValuePair("unlockUserId", unlockUserId));
        HttpURLConnection connection = doPost(url, params);

        try {
            if (connection.getResponseCode() == 200) {
                // User on 200.
                return  new Gson().fromJson(readInputStreamToString(connection), User.class);
            } else {
                return  new Gson().fromJson(readInputStreamToString(connection), EndpointError.class);
            }
        } catch (Exception e) {
            Log.d(TAG, "redeemUserLike : " + e.getMessage());
        }

        return null;
    }
    public Object getUsersForUnlockingFavored(String sessionToken, String offset, String limit) {
        Uri.Builder builder = new Uri.Builder();
        // hideMessagedUsers=true instead of hideLikedUsers.
        builder.scheme(ENDPOINT_SCHEME)
                .encodedAuthority(ENDPOINT_URL)
                .appendPath("user")
                .appendPath("suggestions")
                .appendQueryParameter("sessionToken", sessionToken)
                .appendQueryParameter("hideMessagedUsers", "true")
                .appendQueryParameter("offset", offset)
                .appendQueryParameter("limit", limit);
        String url = builder.build().toString();

        HttpURLConnection connection = doGet(url);
        try {
            if (connection.getResponseCode() == 200) {
                // Users on 200.
                return  new Gson().fromJson(readInputStreamToString(connection), Users.class);
            } else {
                return  new Gson().fromJson(readInputStreamToString(connection), EndpointError.class);
            }
        } catch (Exception e) {
            Log.d(TAG, "getUserFavorites : " + e.getMessage());
        }

        return null;
    }
    public Object CheckProfileVisitorsRedeem(String sessionToken) {
        Uri.Builder builder = new Uri.Builder();
        // GET on /user/view/redeem.
        builder.scheme(ENDPOINT_SCHEME)
                .encodedAuthority(ENDPOINT_URL)
                .appendPath("user")
                .appendPath("view")
                .appendPath("redeem")
                .appendQueryParameter("sessionToken", sessionToken);
        String url = builder.build().toString();

        HttpURLConnection connection = doGet(url);
        try {
            if (connection.getResponseCode() == 200) {
                // Boolean on 200.
                return  new Gson().fromJson(readInputStreamToString(connection), Boolean.class);
            } else {
                return  new Gson().fromJson(readInputStreamToString(connection), EndpointError.class);
            }
        } catch (Exception e) {
            Log.d(TAG, "CheckProfileVisitorsRedeem : " + e.getMessage());
        }

        return null;
    }
    public Object getInfoBanner(String sessionToken) {
        Uri.Builder builder = new Uri.Builder();
        // GET on /info/banner.
        builder.scheme(ENDPOINT_SCHEME)
                .encodedAuthority(ENDPOINT_URL)
                .appendPath("info")
                .appendPath("banner")
                .appendQueryParameter("sessionToken", sessionToken);
        String url = builder.build().toString();

        HttpURLConnection connection = doGet(url);
        try {
            if (connection.getResponseCode() == 200) {
                // InfoBanner on 200.
                return  new Gson().fromJson(readInputStreamToString(connection), InfoBanner.class);
            } else {
                return  new Gson().fromJson(readInputStreamToString(connection), EndpointError.class);
            }
        } catch (Exception e) {
            Log.d(TAG, "checkShowChooseWeekdays : " + e.getMessage());
        }

        return null;
    }
    public Object getWelcomePictureUrls(String sessionToken) {
        Uri.Builder builder = new Uri.Builder();
        // GET on /picture/welcome/urls, with no query string.
        builder.scheme(ENDPOINT_SCHEME)
                .encodedAuthority(ENDPOINT_URL)
                .appendPath("picture")
                .appendPath("welcome")
                .appendPath("urls");
        String url = builder.build().toString();

        HttpURLConnection connection = doGet(url);
        try {
            if (connection.getResponseCode() == 200) {
                // StringList, so the body must be a JSON array of strings.
                return  new Gson().fromJson(readInputStreamToString(connection), StringList.class);
            } else {
                return  new Gson().fromJson(readInputStreamToString(connection), EndpointError.class);
            }
        } catch (Exception e) {
            Log.d(TAG, "getUserInvites : " + e.getMessage());
        }

        return null;
    }
    public Object getAppConfig(String sessionToken) {
        Uri.Builder builder = new Uri.Builder();
        // GET on /app/config.
        builder.scheme(ENDPOINT_SCHEME)
                .encodedAuthority(ENDPOINT_URL)
                .appendPath("app")
                .appendPath("config")
                .appendQueryParameter("sessionToken", sessionToken);
        String url = builder.build().toString();

        HttpURLConnection connection = doGet(url);
        try {
            if (connection.getResponseCode() == 200) {
                // AppConfig on 200.
                return  new Gson().fromJson(readInputStreamToString(connection), AppConfig.class);
            } else {
                return  new Gson().fromJson(readInputStreamToString(connection), EndpointError.class);
            }
        } catch (Exception e) {
            Log.d(TAG, "checkShowChooseWeekdays : " + e.getMessage());
        }

        return null;
    }
    public Object CheckUserLikeRedeem(String sessionToken) {
        Uri.Builder builder = new Uri.Builder();
        // GET on /user/like/redeem, the path redeemUserLike posts to.
        builder.scheme(ENDPOINT_SCHEME)
                .encodedAuthority(ENDPOINT_URL)
                .appendPath("user")
                .appendPath("like")
                .appendPath("redeem")
                .appendQueryParameter("sessionToken", sessionToken);
        String url = builder.build().toString();

        HttpURLConnection connection = doGet(url);
        try {
            if (connection.getResponseCode() == 200) {
                // Boolean on 200.
                return  new Gson().fromJson(readInputStreamToString(connection), Boolean.class);
            } else {
                return  new Gson().fromJson(readInputStreamToString(connection), EndpointError.class);
            }
        } catch (Exception e) {
            Log.d(TAG, "CheckUserLikeRedeem : " + e.getMessage());
        }

        return null;
    }

    /**
     * Opens a GET connection but does not send it; the caller's first getResponseCode sends it.
     * Returns null when the URL cannot be parsed or opened.
     */
    private HttpURLConnection doGet(String url) {
        // The query carries the session token, so only the part before it is logged
        int queryStart = url == null ? -1 : url.indexOf('?');
        // For example, .../user/get/me?sessionToken=x is logged as .../user/get/me; a URL without
        // '?' is logged whole, and a null URL logs as null.
        Log.d(TAG, "doGet: " + (queryStart < 0 ? url : url.substring(0, queryStart)));

        try {
            // A malformed URL throws here, and the method returns null.
            URL url2Con = new java.net.URL(url);
            // openConnection does not contact the server.
            HttpURLConnection connection = (HttpURLConnection) url2Con.openConnection();
            connection.setRequestMethod("GET");
            connection.setDoInput(true);
            connection.setRequestProperty("User-Agent", "Android, gzip");
            // Setting Accept-Encoding by hand stops Android's HttpURLConnection from unzipping
            // transparently, which is why readInputStreamToString checks Content-Encoding and
            // unzips itself.
            connection.setRequestProperty("Accept-Encoding", "gzip");

            return connection;
        } catch (Exception e) {
            Log.d(TAG, "doGet : " + e.getMessage());
        }

        return null;
    }

    /**
     * Unlike doGet, it logs the whole URL; the POST URLs built here carry no query, and the body
     * with tokens and hashes is not logged.
     */
    private HttpURLConnection doPost(String url, List<NameValuePair> params) {
        Log.d(TAG, "doPost: " + url);

        try {
            URL url2Con = new java.net.URL(url);
            HttpURLConnection connection = (HttpURLConnection) url2Con.openConnection();
            connection.setRequestMethod("POST");
            connection.setRequestProperty("User-Agent", "Android, gzip");
            connection.setRequestProperty("Accept-Encoding", "gzip");
            // Read timeout 10 seconds and connect timeout 15 seconds; only this helper sets
            // timeouts.
            connection.setReadTimeout(10 * 1000);
            connection.setConnectTimeout(15 * 1000);
            connection.setDoInput(true);
            // Must be set before getOutputStream, which otherwise throws.
            connection.setDoOutput(true);

            // getOutputStream connects and sends the headers, so a network failure shows up here
            // and the method returns null.
            OutputStream outputStream = connection.getOutputStream();
            BufferedWriter writer = new BufferedWriter(
                    new OutputStreamWriter(outputStream, StandardCharsets.UTF_8));
            // The body comes from getQuery, for example sessionToken=t&userId=5.
            writer.write(getQuery(params));
            writer.flush();
            writer.close();
            outputStream.close();

            // The response is not read here; the caller's getResponseCode waits for it.
            return connection;
        } catch (Exception e) {
            Log.d(TAG, "ConnectToEndpoint : " + e.getMessage());
        }

        return null;
    }

    /**
     * Opens a DELETE connection without sending it; null when the URL cannot be opened.
     */
    private HttpURLConnection doDelete(String url) {
        // The query may carry the session token, so only the part before it is logged
        int queryStart = url == null ? -1 : url.indexOf('?');
        // For example, .../user/delete?sessionToken=x&userId=5 is logged as .../user/delete.
        Log.d(TAG, "doDelete: " + (queryStart < 0 ? url : url.substring(0, queryStart)));
        try {
            URL uri = new URL(url);
            HttpURLConnection connection =
                    (HttpURLConnection) uri.openConnection();
            // No body is written, so every DELETE caller puts its values in the query.
            connection.setRequestMethod("DELETE");
            connection.setDoInput(true);
            connection.setRequestProperty("User-Agent", "Android, gzip");
            connection.setRequestProperty("Accept-Encoding", "gzip");

            return connection;
        } catch (Exception e) {
            Log.d(TAG, "ConnectToEndpoint : " + e.getMessage());
        }

        return null;
    }

    // Builds a form-encoded body: name=value pairs joined by '&'. Pairs with a null value are left out.
    private String getQuery(List<NameValuePair> params)
            throws UnsupportedEncodingException
    {
        StringBuilder result = new StringBuilder();
        boolean first = true;

        for (NameValuePair pair : params)
        {
            if (pair.getValue() == null)
                continue;
            // first flips only when a pair is actually written, so nulls skipped at the start
            // leave no leading '&': [(a,null),(b,1),(c,"x y")] gives b=1&c=x+y.
            if (first)
                first = false;
            else
                result.append("&");

            // URLEncoder uses form encoding: a space becomes +, '&' becomes %26 and '=' becomes
            // %3D, so values cannot break the pair structure.
            result.append(URLEncoder.encode(pair.getName(), "UTF-8"));
            result.append("=");
            result.append(URLEncoder.encode(pair.getValue(), "UTF-8"));
        }

        // An empty list, or one with only null values, gives the empty string, and doPost then
        // sends an empty body.
        return result.toString();
    }

    /**
     * Runs a request off the main thread and reports the outcome back on it.
     */
    public static void asyncRequest(EndpointConnectorListener listener) {
        // THREAD_POOL_EXECUTOR lets several requests run in parallel, where plain execute() would
        // queue them behind each other on AsyncTask's serial executor; the empty Void array fills
        // the varargs parameter.
        new EndpointAsyncTask(listener).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
    }

    /**
     * Callback pair for asyncRequest: loadAsync does the blocking work, and onLoadingFinished
     * receives the outcome.
     */
    public static abstract class EndpointConnectorListener {
        /**
         * Runs on a pool thread, so it can call the blocking request methods but must not touch
         * views.
         */
        public abstract Object loadAsync();

        /**
         * Runs on the main thread after loadAsync, and exactly one of its two arguments is
         * non-null. The default does nothing, so a caller overrides it to get the result.
         */
        public void onLoadingFinished(Object object,EndpointError error) {

        }
    }

    /**
     * Carries one listener through one AsyncTask run; an AsyncTask runs only once, so asyncRequest
     * creates a new one on every call.
     */
    private static class EndpointAsyncTask extends AsyncTask<Void, Void, Object> {
        EndpointConnectorListener listener;

        public EndpointAsyncTask(EndpointConnectorListener listener) {
            this.listener = listener;
        }

        @Override
        protected Object doInBackground(Void... params) {
            // A null listener gives a null result, and onPostExecute then has no one to notify.
            if (listener != null) {
                return listener.loadAsync();
            }

            return null;
        }

        // An EndpointError result is passed as the error, anything else as the loaded object; no
        // result (a network error, an unreadable body or a parse error) as an empty error
        @Override
        protected void onPostExecute(Object object) {
            if (object != null) {
                // An exception thrown by the listener on this branch is caught and printed, so it
                // does not propagate from the main-thread callback.
                try {
                    if (listener != null) {
                        if (object instanceof EndpointError) {
                            listener.onLoadingFinished(null, (EndpointError) object);
                        } else {
                            listener.onLoadingFinished(object, null);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (listener != null) {
                // A new EndpointError built with no arguments represents the missing result, so a
                // null result reaches the listener the same way as a server error.
                listener.onLoadingFinished(null, new EndpointError());
            }
        }
    }

    public Object matchingLike(String sessionToken, String matchingId) {
        Uri.Builder builder = new Uri.Builder();
        // POST to /matching/like.
        builder.scheme(ENDPOINT_SCHEME)
                .encodedAuthority(ENDPOINT_URL)
                .appendPath("matching")
                .appendPath("like");
        String url = builder.build().toString();

        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("sessionToken", sessionToken));
        params.add(new BasicNameValuePair("matchingId", matchingId));
        HttpURLConnection connection = doPost(url, params);

        try {
            if (connection.getResponseCode() == 200) {
                // Match on 200.
                return  new Gson().fromJson(readInputStreamToString(connection), Match.class);
            } else {
                return  new Gson().fromJson(readInputStreamToString(connection), EndpointError.class);
            }
        } catch (Exception e) {
            Log.d(TAG, "userLike : " + e.getMessage());
        }

        return null;
    }

    public Object matchingUnlike(String sessionToken, String matchingId) {
        Uri.Builder builder = new Uri.Builder();
        // POST to /matching/unlike, whereas userUnlike uses DELETE.
        builder.scheme(ENDPOINT_SCHEME)
                .encodedAuthority(ENDPOINT_URL)
                .appendPath("matching")
                .appendPath("unlike");
        String url = builder.build().toString();

        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("sessionToken", sessionToken));
        params.add(new BasicNameValuePair("matchingId", matchingId));
        HttpURLConnection connection = doPost(url, params);

        try {
            if (connection.getResponseCode() == 200) {
                // Match on 200.
                return  new Gson().fromJson(readInputStreamToString(connection), Match.class);
            } else {
                return  new Gson().fromJson(readInputStreamToString(connection), EndpointError.class);
            }
        } catch (Exception e) {
            Log.d(TAG, "matchingUnlike : " + e.getMessage());
        }

        return null;
    }

    public Object getMatchingsLiked(String sessionToken) {
        Uri.Builder builder = new Uri.Builder();
        // GET on /matching/liked.
        builder.scheme(ENDPOINT_SCHEME)
                .encodedAuthority(ENDPOINT_URL)
                .appendPath("matching")
                .appendPath("liked")
                .appendQueryParameter("sessionToken", sessionToken);
        String url = builder.build().toString();

        HttpURLConnection connection = doGet(url);
        try {
            if (connection.getResponseCode() == 200) {
                // Matchings on 200.
                return  new Gson().fromJson(readInputStreamToString(connection), Matchings.class);
            } else {
                return  new Gson().fromJson(readInputStreamToString(connection), EndpointError.class);
            }
        } catch (Exception e) {
            Log.d(TAG, "getMatchingsLiked : " + e.getMessage());
        }

        return null;
    }

    //</editor-fold>
}
