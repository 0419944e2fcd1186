package co.solsatra.endpoint;

import android.net.Uri;
import android.util.Log;
import co.solsatra.endpoint.Objects.Conversation;
import co.solsatra.endpoint.Objects.EndpointError;
import co.solsatra.endpoint.Objects.MatchInvite;
import co.solsatra.endpoint.Objects.Notification;
import co.solsatra.endpoint.Objects.Notifications;
import co.solsatra.endpoint.Objects.PlaceCategories;
import co.solsatra.endpoint.Objects.User;
import co.solsatra.endpoint.Objects.UserContact;
import co.solsatra.endpoint.Objects.Users;

import com.google.gson.Gson;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Client for the HTTP endpoint. Every call returns Object: the typed result when the response code
 * is 200, an EndpointError parsed from the body for any other code, or null when building, sending
 * or parsing throws. Callers must tell these apart with instanceof.
 */
public class EndpointConnector {

    private static final String TAG;

    /**
     * Both fields are public, static and mutable. A change affects every later call from every
     * instance, because each method reads them when it builds its URI.
     */
    public static String ENDPOINT_URL = "api.service.example/_api",
            ENDPOINT_SCHEME = "https";


    public Object deleteContact(String userToken, String userContactId) {

        Uri.Builder b = new Uri.Builder();
        // The authority is added with encodedAuthority, so ENDPOINT_URL goes in verbatim,
        // including its "/_api" part. The appendPath segments follow it and are encoded, giving
        // ".../_api/user/contact/delete".
        b.scheme(ENDPOINT_SCHEME)
                .encodedAuthority(ENDPOINT_URL).appendPath("user")
                .appendPath("contact")
                .appendPath("delete")
                .appendQueryParameter("sessionToken", userToken)
                .appendQueryParameter("contactId", userContactId);
        // appendQueryParameter encodes each value, so tokens and ids may hold reserved characters.
        // A null value reaches Uri.Builder as it is.
        String uri = b.build().toString();

        // All DELETE-style calls send their arguments in the query string; nothing is posted as a
        // body.
        HttpURLConnection conn = doDelete(uri);
        try {
            // A response code other than 200, including other 2xx codes, is parsed as
            // EndpointError.
            if (conn.getResponseCode() == 200)
                return new Gson().fromJson(readInputStreamToString(conn), UserContact.class);
            else
                return new Gson().fromJson(readInputStreamToString(conn), EndpointError.class);
        } catch (Exception e) {
            // The exception is only logged, so the caller cannot tell a network failure from a
            // parse failure; both give null.
            Log.d(TAG, "deleteContact : " + e.getMessage());
        }
        return null;
    }

    public Object deleteConversation(String usertoken, String conversationId) {
        Uri.Builder b = new Uri.Builder();

        b.scheme(ENDPOINT_SCHEME).encodedAuthority(ENDPOINT_URL).appendPath("conversation").appendPath("delete").appendQueryParameter("sessionToken", usertoken).appendQueryParameter("conversationId", conversationId);

        String uri = b.build().toString();

        HttpURLConnection conn = doDelete(uri);
        try {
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

        b.scheme(ENDPOINT_SCHEME).encodedAuthority(ENDPOINT_URL).appendPath("notification").appendPath("delete").appendQueryParameter("sessionToken", usertoken).appendQueryParameter("notificationId", notificationId);

        String uri = b.build().toString();

        HttpURLConnection conn = doDelete(uri);
        try {
            if (conn.getResponseCode() == 200)
                return new Gson().fromJson(readInputStreamToString(conn), Notification.class);
            else
                return new Gson().fromJson(readInputStreamToString(conn), EndpointError.class);
        } catch (Exception e) {
            Log.d(TAG, "deleteNotification : " + e.getMessage());
        }
        return null;
    }


    /**
     * This is the same path as deleteNotification with an extra "all" segment. It carries no id,
     * and the result is parsed as Notifications rather than Notification.
     */
    public Object deleteAllNotifications(String usertoken) {
        Uri.Builder b = new Uri.Builder();

        b.scheme(ENDPOINT_SCHEME).encodedAuthority(ENDPOINT_URL).appendPath("notification").appendPath("delete").appendPath("all").appendQueryParameter("sessionToken", usertoken);

        String uri = b.build().toString();

        HttpURLConnection conn = doDelete(uri);
        try {
            if (conn.getResponseCode() == 200)
                return new Gson().fromJson(readInputStreamToString(conn), Notifications.class);
            else
                return new Gson().fromJson(readInputStreamToString(conn), EndpointError.class);
        } catch (Exception e) {
            Log.d(TAG, "deleteAllNotifications : " + e.getMessage());
        }
        return null;
    }


    /**
     * This goes through doDelete even though the last path segment is "hide". The id is sent under
     * the key "matchingInviteId".
     */
    public Object hideMatchInvite(String userToken, String matchInviteId) {

        Uri.Builder b = new Uri.Builder();
        b.scheme(ENDPOINT_SCHEME)
                .encodedAuthority(ENDPOINT_URL)
                .appendPath("matching").appendPath("invite").appendPath("hide")
                .appendQueryParameter("sessionToken", userToken)
                .appendQueryParameter("matchingInviteId", matchInviteId);
        String uri = b.build().toString();

        HttpURLConnection conn = doDelete(uri);
        try {
            if (conn.getResponseCode() == 200) {
                return new Gson().fromJson(readInputStreamToString(conn), MatchInvite.class);
            }
            else
                return new Gson().fromJson(readInputStreamToString(conn), EndpointError.class);
        } catch (Exception e) {
            // The log label reads "deleteActiveInvite", not the method name, so search the logs
            // for that label.
            Log.d(TAG, "deleteActiveInvite : " + e.getMessage());
        }
        return null;
    }



    /**
     * POST call. The path carries no query string; the token and fields travel as form pairs in
     * doPost.
     */
    public Object userSick(String userToken, String matchingId, String text) {
        Uri.Builder b = new Uri.Builder();
        b
                .scheme(ENDPOINT_SCHEME)
                .encodedAuthority(ENDPOINT_URL)
                .appendPath("matching").appendPath("info").appendPath("sick");
        String uri = b.build().toString();

        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("sessionToken", userToken));
        params.add(new BasicNameValuePair("matchingId", matchingId));
        params.add(new BasicNameValuePair("text", text));

        HttpURLConnection conn = doPost(uri, params);
        try {
            if (conn.getResponseCode() == 200) {
                // On success the body is parsed as plain Object. Gson then returns maps, lists,
                // strings, numbers or booleans, so the caller has to read the fields by key.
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
        b
                .scheme(ENDPOINT_SCHEME)
                .encodedAuthority(ENDPOINT_URL).appendPath("user")
                .appendPath("contact").appendPath("unlock");
        String uri = b.build().toString();

        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("sessionToken", userToken));
        params.add(new BasicNameValuePair("contactId", userContactId));

        HttpURLConnection conn = doPost(uri, params);
        try {
            if (conn.getResponseCode() == 200) {
                Object object = new Gson().fromJson(readInputStreamToString(conn), Object.class);
                return object;
            }else
                return new Gson().fromJson(readInputStreamToString(conn), EndpointError.class);
        } catch (Exception e) {
            Log.d(TAG, "unlockUserContact : " + e.getMessage());
        }
        return null;
    }

    /**
     * The token is the only parameter. The last path segment selects what is unlocked; the three
     * unlock methods below differ only in that segment.
     */
    public Object unlockSingleMatch(String userToken) {
        Uri.Builder b = new Uri.Builder();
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
                Object object = new Gson().fromJson(readInputStreamToString(conn), Object.class);
                return object;
            }else
                return new Gson().fromJson(readInputStreamToString(conn), EndpointError.class);
        } catch (Exception e) {
            Log.d(TAG, "unlockBlocked : " + e.getMessage());
        }
        return null;
    }


    /**
     * GET with a fixed "gastronomy" path segment. It returns the same PlaceCategories type as the
     * other category queries.
     */
    public Object getPlaceCategoriesGastro(String userToken) {
        Uri.Builder b = new Uri.Builder();
        b
                .scheme(ENDPOINT_SCHEME)
                .encodedAuthority(ENDPOINT_URL)
                .appendPath("place").appendPath("categories").appendPath("gastronomy")
                .appendQueryParameter("sessionToken", userToken);
        String uri = b.build().toString();

        HttpURLConnection conn = doGet(uri);
        try {
            if (conn.getResponseCode() == 200)
                return new Gson().fromJson(readInputStreamToString(conn), PlaceCategories.class);
            else
                return new Gson().fromJson(readInputStreamToString(conn), EndpointError.class);
        } catch (Exception e) {
            Log.d(TAG, "getPlaceCategoriesGastro : " + e.getMessage());
        }
        return null;
    }

    /**
     * The cityName argument is sent as "cityId" and language is sent as "type". The server sees
     * only those keys, whatever the caller passes.
     */
    public Object getPlaceCategories(String userToken, String cityName, String language) {
        Uri.Builder b = new Uri.Builder();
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
            if (conn.getResponseCode() == 200)
                return new Gson().fromJson(readInputStreamToString(conn), PlaceCategories.class);
            else
                return new Gson().fromJson(readInputStreamToString(conn), EndpointError.class);
        } catch (Exception e) {
            Log.d(TAG, "getPlaceCategories : " + e.getMessage());
        }
        return null;
    }

    /**
     * Location overload of the same path. The coordinates and radius are strings here and pass
     * through unchanged, so the caller decides their format. As above, language is sent as "type".
     */
    public Object getPlaceCategories(String userToken, String latitude, String longitude, String language, String radius) {
        Uri.Builder b = new Uri.Builder();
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
            if (conn.getResponseCode() == 200)
                return new Gson().fromJson(readInputStreamToString(conn), PlaceCategories.class);
            else
                return new Gson().fromJson(readInputStreamToString(conn), EndpointError.class);
        } catch (Exception e) {
            Log.d(TAG, "getPlaceCategories : " + e.getMessage());
        }
        return null;
    }


    /**
     * Same path as the overloads above, but with only the token, so no city, location or type
     * filter is sent.
     */
    public Object getAllPlaceCategories(String userToken) {
        Uri.Builder b = new Uri.Builder();
        b
                .scheme(ENDPOINT_SCHEME)
                .encodedAuthority(ENDPOINT_URL)
                .appendPath("place").appendPath("categories")
                .appendQueryParameter("sessionToken", userToken);
        // All three getPlaceCategories variants log under "getPlaceCategories", so log lines do
        // not show which overload failed.
        String uri = b.build().toString();

        HttpURLConnection conn = doGet(uri);
        try {
            if (conn.getResponseCode() == 200)
                return new Gson().fromJson(readInputStreamToString(conn), PlaceCategories.class);
            else
                return new Gson().fromJson(readInputStreamToString(conn), EndpointError.class);
        } catch (Exception e) {
            Log.d(TAG, "getPlaceCategories : " + e.getMessage());
        }
        return null;
    }


    /**
     * redeemContestCode and redeemPromoCode build the same form pairs; only the first path segment
     * differs ("contest" or "promocode").
     */
    public Object redeemContestCode(String userToken, String code) {
        Uri.Builder b = new Uri.Builder();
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
                Object object = new Gson().fromJson(readInputStreamToString(conn), Object.class);
                return object;
            }else
                return new Gson().fromJson(readInputStreamToString(conn), EndpointError.class);
        } catch (Exception e) {
            Log.d(TAG, "redeemPromoCode : " + e.getMessage());
        }
        return null;
    }


    /**
     * The matchingId argument is sent as "matchingInviteId". The reason travels in the query
     * string and is encoded by appendQueryParameter.
     */
    public Object rejectInvitation(String userToken, String matchingId, String reason) {
        Uri.Builder b = new Uri.Builder();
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

    /**
     * A 200 body is parsed as Boolean, so the server must answer with a bare JSON true or false.
     * An object body makes Gson throw, and the method then returns null.
     */
    public Object checkCallInviteUserView(String userToken) {
        Uri.Builder b = new Uri.Builder();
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
     * "zipcode". Pairs are added in this order and each null value is passed along as it is.
     */
    public Object placeSuggest(String userToken, String userEmail, String contactPerson, String phone, String placeName, String street, String city, String postcode, String country, String category) {
        Uri.Builder b = new Uri.Builder();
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
                Object object = new Gson().fromJson(readInputStreamToString(conn), Object.class);
                return object;
            }else
                return new Gson().fromJson(readInputStreamToString(conn), EndpointError.class);
        } catch (Exception e) {
            Log.d(TAG, "placeSuggest : " + e.getMessage());
        }
        return null;
    }

    /**
     * userLike and likeUsers post to the same "user/like" path. This one sends a single "userId"
     * and parses a User on success.
     */
    public Object userLike(String userToken, String userId) {
        Uri.Builder b = new Uri.Builder();
        b
                .scheme(ENDPOINT_SCHEME)
                .encodedAuthority(ENDPOINT_URL)
                .appendPath("user").appendPath("like");
        String uri = b.build().toString();

        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("sessionToken", userToken));
        params.add(new BasicNameValuePair("userId", userId));

        HttpURLConnection conn = doPost(uri, params);
        try {
            if (conn.getResponseCode() == 200) {
                User user = new Gson().fromJson(readInputStreamToString(conn), User.class);
                return user;
            }else
                return new Gson().fromJson(readInputStreamToString(conn), EndpointError.class);
        } catch (Exception e) {
            Log.d(TAG, "userLike : " + e.getMessage());
        }
        return null;
    }

    /**
     * The other method on "user/like": it sends "userIds" as one string, so the caller must
     * already have joined the ids in the form the server expects. A 200 body is parsed as plain
     * Object.
     */
    public Object likeUsers(String sessionToken, String userIds) {
        Uri.Builder b = new Uri.Builder();
        b
                .scheme(ENDPOINT_SCHEME)
                .encodedAuthority(ENDPOINT_URL)
                .appendPath("user").appendPath("like");
        String uri = b.build().toString();

        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("sessionToken", sessionToken));
        params.add(new BasicNameValuePair("userIds", userIds));

        HttpURLConnection conn = doPost(uri, params);
        try {
            if (conn.getResponseCode() == 200) {
                return new Gson().fromJson(readInputStreamToString(conn), Object.class);
            }
            else
                return new Gson().fromJson(readInputStreamToString(conn), EndpointError.class);
        } catch (Exception e) {
            Log.d(TAG, "likeUsers : " + e.getMessage());
        }
        return null;
    }

    /**
     * offset and limit are strings and are sent as given, for example offset "20" with limit "10"
     * for the third page of ten.
     */
    public Object getUserLiked(String userToken, String offset, String limit) {
        Uri.Builder b = new Uri.Builder();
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
            if (conn.getResponseCode() == 200)
                return new Gson().fromJson(readInputStreamToString(conn), Users.class);
            else
                return new Gson().fromJson(readInputStreamToString(conn), EndpointError.class);
        } catch (Exception e) {
            // The log label is "getUserFavorites", which getMatchUserFavorites also uses.
            Log.d(TAG, "getUserFavorites : " + e.getMessage());
        }
        return null;
    }

    public Object getBlockedUsers(String userToken, String offset, String limit) {
        Uri.Builder b = new Uri.Builder();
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
            if (conn.getResponseCode() == 200)
                return new Gson().fromJson(readInputStreamToString(conn), Users.class);
            else
                return new Gson().fromJson(readInputStreamToString(conn), EndpointError.class);
        } catch (Exception e) {
            Log.d(TAG, "getBlockedUsers : " + e.getMessage());
        }
        return null;
    }

    /**
     * The path segment is "likes", while getUserLiked uses "liked"; one letter separates the two
     * queries.
     */
    public Object getUserFavored(String userToken, String offset, String limit) {
        Uri.Builder b = new Uri.Builder();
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
            if (conn.getResponseCode() == 200)
                return new Gson().fromJson(readInputStreamToString(conn), Users.class);
            else
                return new Gson().fromJson(readInputStreamToString(conn), EndpointError.class);
        } catch (Exception e) {
            Log.d(TAG, "getUserFavored : " + e.getMessage());
        }
        return null;
    }

    /**
     * The numeric arguments are turned into text with String.valueOf. A latitude of 48.1 becomes
     * "48.1", but a very small double such as 0.0001 becomes "1.0E-4" in scientific notation. A
     * matchingId of 42 becomes "42".
     */
    public Object getMatchUserFavorites(String userToken, long matchingId, double latitude,
                                        double longitude, int radius, int limit) {
        Uri.Builder b = new Uri.Builder();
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
        // Parameter order in the query is the order appended above: sessionToken, matchingId,
        // limit, latitude, longitude, radius.
        String uri = b.build().toString();

        HttpURLConnection conn = doGet(uri);
        try {
            if (conn.getResponseCode() == 200)
                return new Gson().fromJson(readInputStreamToString(conn), Users.class);
            else
                return new Gson().fromJson(readInputStreamToString(conn), EndpointError.class);
        } catch (Exception e) {
            Log.d(TAG, "getUserFavorites : " + e.getMessage());
        }
        return null;
    }
}
