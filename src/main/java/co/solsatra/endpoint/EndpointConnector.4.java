package co.solsatra.endpoint;

import android.net.Uri;
import android.util.Log;
import co.solsatra.endpoint.Objects.Cities;
import co.solsatra.endpoint.Objects.City;
import co.solsatra.endpoint.Objects.EndpointError;
import co.solsatra.endpoint.Objects.Match;
import co.solsatra.endpoint.Objects.MatchInvite;
import co.solsatra.endpoint.Objects.MatchInvites;
import co.solsatra.endpoint.Objects.Notifications;
import co.solsatra.endpoint.Objects.Places;
import co.solsatra.endpoint.Objects.Setting;
import co.solsatra.endpoint.Objects.Settings;
import co.solsatra.endpoint.Objects.User;
import co.solsatra.endpoint.Objects.Users;

import com.google.gson.Gson;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Every call builds its URL from the two public statics below, so changing them at runtime
 * redirects all later requests. Each method returns Object: the typed result on HTTP 200, an
 * EndpointError for any other status, or null when an exception is caught. Callers must check the
 * type with instanceof before using the value.
 */
public class EndpointConnector {
    /**
     * Passed to Uri.Builder.scheme on every request. It is non-final and public, so any class can
     * switch all calls to another scheme.
     */
    public static String ENDPOINT_SCHEME = "https";
    public static String ENDPOINT_URL = "backend.example/_api";
    private static final String TAG;

    /**
     * GET user/active. Returns Users on 200 and EndpointError on any other status. The three query
     * values are passed as strings and appended in this order.
     */
    public Object getMatchUserActive(String sessionToken, String cityId, String matchingId) {
        Uri.Builder builder = new Uri.Builder();
        builder.scheme(ENDPOINT_SCHEME)
                .encodedAuthority(ENDPOINT_URL)
                .appendPath("user")
                .appendPath("active")
                .appendQueryParameter("sessionToken", sessionToken)
                .appendQueryParameter("cityId", cityId)
                .appendQueryParameter("matchingId", matchingId);

        // Query values added through appendQueryParameter are percent-encoded by the builder, so
        // reserved characters in a token or id do not break the query string.
        String url = builder.build().toString();

        // doGet is called before the try block, so anything it throws is not caught or logged here
        // and reaches the caller.
        HttpURLConnection conn = doGet(url);
        try {
            int responseCode = conn.getResponseCode();
            // Only exactly 200 counts as success. Other 2xx codes, such as 201 or 204, take the
            // error branch and are parsed as EndpointError.
            if (responseCode == HttpURLConnection.HTTP_OK) {
                String jsonResp = readInputStreamToString(conn);
                // Gson returns null for an empty body, so a 200 with no content gives the caller
                // null, the same as a caught exception.
                Users result = new Gson().fromJson(jsonResp, Users.class);
                return result;
            } else {
                String jsonBadResp = readInputStreamToString(conn);
                // A non-200 body that is not JSON makes Gson throw. The catch below then turns
                // that into a null return instead of an EndpointError.
                EndpointError result = new Gson().fromJson(jsonBadResp, EndpointError.class);
                return result;
            }
        } catch (Exception e) {
            Log.d(TAG, "getUserActive : " + e.getMessage());
            return null;
        }
    }

    /**
     * GET matching/user/suggestions, paged by offset and limit. The numbers are turned into
     * strings with String.valueOf. A latitude of 52.5 becomes "52.5", but very small doubles such
     * as 0.0001 become "1.0E-4".
     */
    public Object getMatchUserSuggestion(String sessionToken, long matchingId, double latitude, double longitude, int radius, int offset, int limit) {
        Uri.Builder builder = new Uri.Builder();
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

        // As in every method here, doGet runs outside the try block.
        HttpURLConnection conn = doGet(url);
        try {
            int responseCode = conn.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK) {
                String jsonResp = readInputStreamToString(conn);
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

    /**
     * GET user/settings/get. Returns Settings on 200.
     */
    public Object getSettings(String sessionToken) {
        Uri.Builder builder = new Uri.Builder();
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

    /**
     * POST matching/rating/rate. All fields go in the request body, not the URL, so the URL has no
     * query part. score and participantUserIds are sent exactly as the caller formats them.
     */
    public Object rateMatch(String sessionToken, String matchingId, String score, String participantUserIds) {
        Uri.Builder builder = new Uri.Builder();
        builder.scheme(ENDPOINT_SCHEME)
                .encodedAuthority(ENDPOINT_URL)
                .appendPath("matching")
                .appendPath("rating")
                .appendPath("rate");

        String url = builder.build().toString();

        // The pairs are handed to doPost in list order, and the body follows that order.
        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        nameValuePairs.add(new BasicNameValuePair("sessionToken", sessionToken));
        nameValuePairs.add(new BasicNameValuePair("matchingId", matchingId));
        nameValuePairs.add(new BasicNameValuePair("score", score));
        nameValuePairs.add(new BasicNameValuePair("participantUserIds", participantUserIds));

        // doPost is called outside the try block, so anything it throws goes to the caller.
        HttpURLConnection conn = doPost(url, nameValuePairs);
        try {
            int responseCode = conn.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK) {
                String jsonResp = readInputStreamToString(conn);
                // A successful rating is parsed as a Match.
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

    /**
     * POST user/settings/set. Sends one key/value pair and returns the resulting Setting on 200.
     */
    public Object setSettings(String sessionToken, String key, String value) {
        Uri.Builder builder = new Uri.Builder();
        builder.scheme(ENDPOINT_SCHEME)
                .encodedAuthority(ENDPOINT_URL)
                .appendPath("user")
                .appendPath("settings")
                .appendPath("set");

        String url = builder.build().toString();

        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        nameValuePairs.add(new BasicNameValuePair("sessionToken", sessionToken));
        nameValuePairs.add(new BasicNameValuePair("key", key));
        nameValuePairs.add(new BasicNameValuePair("value", value));

        HttpURLConnection conn = doPost(url, nameValuePairs);
        try {
            int responseCode = conn.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK) {
                String jsonResp = readInputStreamToString(conn);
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

    /**
     * POST user/settings/reset/email. Only the session token is sent. A Setting is parsed on 200.
     */
    public Object resetEmailSettings(String sessionToken) {
        Uri.Builder builder = new Uri.Builder();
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

    /**
     * POST user/update/color. Only the session token is sent. The updated User is parsed on 200.
     */
    public Object changeProfileColor(String sessionToken) {
        Uri.Builder builder = new Uri.Builder();
        builder.scheme(ENDPOINT_SCHEME)
                .encodedAuthority(ENDPOINT_URL)
                .appendPath("user")
                .appendPath("update")
                .appendPath("color");

        String url = builder.build().toString();

        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        nameValuePairs.add(new BasicNameValuePair("sessionToken", sessionToken));

        HttpURLConnection conn = doPost(url, nameValuePairs);
        try {
            int responseCode = conn.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK) {
                String jsonResp = readInputStreamToString(conn);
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

    /**
     * POST matching/update/color for a single matchingId. A Match is parsed on 200.
     */
    public Object changeMatchColor(String sessionToken, String matchingId) {
        Uri.Builder builder = new Uri.Builder();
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

    /**
     * POST matching/invite with one userId. matchUsersInvite posts to the same path but sends the
     * field userIds and parses Users. This method parses a single User.
     */
    public Object matchUserInvite(String sessionToken, String userId, String matchingId) {
        Uri.Builder builder = new Uri.Builder();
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

    /**
     * GET user/invites. The group and single variants below add one more path segment and parse
     * the same MatchInvites type.
     */
    public Object getAllUserInvites(String sessionToken) {
        Uri.Builder builder = new Uri.Builder();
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

    /**
     * GET user/invites/group. Returns MatchInvites on 200.
     */
    public Object getGroupMatchUserInvites(String sessionToken) {
        Uri.Builder builder = new Uri.Builder();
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

    /**
     * GET user/invites/single. Returns MatchInvites on 200.
     */
    public Object getSingleMatchUserInvites(String sessionToken) {
        Uri.Builder builder = new Uri.Builder();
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

    /**
     * GET place/city, filtered by cityId. Returns Places on 200.
     */
    public Object getPlaces(String sessionToken, String cityId) {
        Uri.Builder builder = new Uri.Builder();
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

    /**
     * This overload uses the same place/city path but sends latitude, longitude and radius instead
     * of cityId. The values are already strings and are sent unchanged.
     */
    public Object getPlaces(String sessionToken, String latitude, String longitude, String radius) {
        Uri.Builder builder = new Uri.Builder();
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

    /**
     * GET place/nearby, with the same parameters as the coordinate overload of getPlaces. It logs
     * under the tag "getPlaces", so its log lines look the same as that method's.
     */
    public Object getNearbyPlaces(String sessionToken, String latitude, String longitude, String radius) {
        Uri.Builder builder = new Uri.Builder();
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

    /**
     * GET city/active. getAllCities differs only in the last path segment. Both parse Cities.
     */
    public Object getCities(String sessionToken) {
        Uri.Builder builder = new Uri.Builder();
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

    /**
     * GET city/all. Returns Cities on 200.
     */
    public Object getAllCities(String sessionToken) {
        Uri.Builder builder = new Uri.Builder();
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

    /**
     * GET city/get/id for one cityId. Returns a single City on 200.
     */
    public Object getCity(String sessionToken, String cityId) {
        Uri.Builder builder = new Uri.Builder();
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

    /**
     * POST matching/invite with several users in one string field. The caller decides how the ids
     * are joined. A Users list is parsed on 200.
     */
    public Object matchUsersInvite(String sessionToken, String userIds, String matchingId) {
        Uri.Builder builder = new Uri.Builder();
        builder.scheme(ENDPOINT_SCHEME)
                .encodedAuthority(ENDPOINT_URL)
                .appendPath("matching")
                .appendPath("invite");

        String url = builder.build().toString();

        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        nameValuePairs.add(new BasicNameValuePair("sessionToken", sessionToken));
        nameValuePairs.add(new BasicNameValuePair("userIds", userIds));
        nameValuePairs.add(new BasicNameValuePair("matchingId", matchingId));

        HttpURLConnection conn = doPost(url, nameValuePairs);
        try {
            int responseCode = conn.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK) {
                String jsonResp = readInputStreamToString(conn);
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

    /**
     * POST user/update/city. The response is parsed as the City that was set.
     */
    public Object updateCity(String sessionToken, String cityId) {
        Uri.Builder builder = new Uri.Builder();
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

    /**
     * POST user/update/coordinates. The doubles are formatted with String.valueOf, for example
     * -0.1276 becomes "-0.1276". A City is parsed on 200.
     */
    public Object updateCurrentLatLng(String sessionToken, double latitude, double longitude, int radius) {
        Uri.Builder builder = new Uri.Builder();
        builder.scheme(ENDPOINT_SCHEME)
                .encodedAuthority(ENDPOINT_URL)
                .appendPath("user")
                .appendPath("update")
                .appendPath("coordinates");

        String url = builder.build().toString();

        // Numbers in the body are formatted the same way as in the GET query methods, so both
        // kinds of call encode coordinates alike.
        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        nameValuePairs.add(new BasicNameValuePair("sessionToken", sessionToken));
        nameValuePairs.add(new BasicNameValuePair("latitude", String.valueOf(latitude)));
        nameValuePairs.add(new BasicNameValuePair("longitude", String.valueOf(longitude)));
        nameValuePairs.add(new BasicNameValuePair("radius", String.valueOf(radius)));

        HttpURLConnection conn = doPost(url, nameValuePairs);
        try {
            int responseCode = conn.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK) {
                String jsonResp = readInputStreamToString(conn);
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

    /**
     * DELETE matching/invite/delete. Unlike the POST methods, the token and id go in the query
     * string. The removed MatchInvite is parsed on 200.
     */
    public Object deleteUserInvite(String sessionToken, String matchingInviteId) {
        Uri.Builder builder = new Uri.Builder();
        builder.scheme(ENDPOINT_SCHEME)
                .encodedAuthority(ENDPOINT_URL)
                .appendPath("matching")
                .appendPath("invite")
                .appendPath("delete")
                .appendQueryParameter("sessionToken", sessionToken)
                .appendQueryParameter("matchingInviteId", matchingInviteId);

        String url = builder.build().toString();

        // doDelete runs outside the try block, like doGet and doPost.
        HttpURLConnection conn = doDelete(url);
        try {
            int responseCode = conn.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK) {
                String jsonResp = readInputStreamToString(conn);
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

    /**
     * DELETE user/delete. It sends both the session token and the target userId in the query
     * string. The User is parsed on 200.
     */
    public Object deleteAccount(String sessionToken, String userId) {
        Uri.Builder builder = new Uri.Builder();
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

    /**
     * GET user/search. Query parameters are appended in this order, with query last. The builder
     * keeps that order in the final URL.
     */
    public Object searchUser(String sessionToken, String query, double latitude, double longitude, int radius, int offset, int limit) {
        Uri.Builder builder = new Uri.Builder();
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

    /**
     * GET notification/user. offset and limit are taken as strings and sent without checks.
     * Callers must pass numeric text themselves, for example "0" and "20".
     */
    public Object getNotifications(String sessionToken, String offset, String limit) {
        Uri.Builder builder = new Uri.Builder();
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
}
