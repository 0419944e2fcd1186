package co.solsatra.endpoint;

import android.net.Uri;
import android.util.Log;

import co.solsatra.BaseActivity;
import co.solsatra.endpoint.Objects.EndpointError;
import co.solsatra.endpoint.Objects.Match;
import co.solsatra.endpoint.Objects.Matchings;
import co.solsatra.endpoint.Objects.Session;
import co.solsatra.endpoint.Objects.UploadUrl;
import co.solsatra.endpoint.Objects.User;

import com.google.gson.Gson;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Every request method returns a plain Object. It is the parsed success type on HTTP 200, an
 * EndpointError on any other status, and null when the request, the read or the parse throws.
 * Callers must check the type with instanceof before casting.
 */
public class EndpointConnector {
    private static final String TAG;

    public static String ENDPOINT_URL = "api-server.example/_api";
    /**
     * Read on every call, so a change applies to the next request built.
     */
    public static String ENDPOINT_SCHEME = "https";

    /**
     * Every argument is already a string and is posted as given. Mapping to watch: userHidden is
     * sent as "userId" and googleLocationId as "placeId". The server sees only the form keys.
     */
    public Object createSingleMatch(String sessionToken, String dateTime,
                                    String userHidden, String latitude,
                                    String longitude, String counterProposal, String prioritizedCategories, String prioritizedPlaces,
                                    String title, String description, String googleLocationId, String googlePlaceId, String radius) {
        Uri.Builder builder = new Uri.Builder();
        builder.scheme(ENDPOINT_SCHEME).encodedAuthority(ENDPOINT_URL);


        builder.appendPath("matching").appendPath("create").appendPath("single");

        String url = builder.build().toString();

        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("sessionToken", sessionToken));

        params.add(new BasicNameValuePair("dateTime", dateTime));
        params.add(new BasicNameValuePair("userId", userHidden));
        params.add(new BasicNameValuePair("latitude", latitude));
        params.add(new BasicNameValuePair("longitude", longitude));
        params.add(new BasicNameValuePair("counterproposal", counterProposal));
        params.add(new BasicNameValuePair("prioritizedCategoryIds", prioritizedCategories));
        params.add(new BasicNameValuePair("prioritizedPlaceIds", prioritizedPlaces));
        params.add(new BasicNameValuePair("title", title));
        params.add(new BasicNameValuePair("description", description));
        params.add(new BasicNameValuePair("placeId", googleLocationId));
        params.add(new BasicNameValuePair("googlePlaceId", googlePlaceId));
        params.add(new BasicNameValuePair("radius", radius));

        // The connection comes back before any status is read. getResponseCode below is what waits
        // for the server's answer.
        final HttpURLConnection connection = doPost(url, params);

        try {
            // Only exactly 200 counts as success. Other 2xx codes also fall into the error branch
            // and get parsed as EndpointError.
            if(connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                // A body that does not match Match makes Gson throw, and the catch below turns
                // that into null rather than an error object.
                return new Gson().fromJson(readInputStreamToString(connection), Match.class);
            } else {
                return new Gson().fromJson(readInputStreamToString(connection), EndpointError.class);
            }
        } catch(Exception e) {
            Log.d(TAG, "createSingleMatch : " + e.getMessage());
            return null;
        }
    }

    /**
     * Posts the session token and the matching id as form fields. The reply on success is the
     * updated Match.
     */
    public Object joinMatch(String sessionToken, String matchId) {
        Uri.Builder builder = new Uri.Builder();
        builder.scheme(ENDPOINT_SCHEME).encodedAuthority(ENDPOINT_URL);

        builder.appendPath("matching").appendPath("join");

        String url = builder.build().toString();

        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("sessionToken", sessionToken));

        params.add(new BasicNameValuePair("matchingId", matchId));

        final HttpURLConnection connection = doPost(url, params);

        try {
            if(connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                return new Gson().fromJson(readInputStreamToString(connection), Match.class);
            } else {
                return new Gson().fromJson(readInputStreamToString(connection), EndpointError.class);
            }
        } catch(Exception e) {
            Log.d(TAG, "joinMatch : " + e.getMessage());
            return null;
        }
    }

    /**
     * Uses DELETE, so the parameters go in the query string, not a body.
     */
    public Object leaveMatch(String sessionToken, String matchId) {
        Uri.Builder builder = new Uri.Builder();
        builder.scheme(ENDPOINT_SCHEME).encodedAuthority(ENDPOINT_URL);

        builder.appendPath("matching").appendPath("leave");

        builder.appendQueryParameter("sessionToken", sessionToken);
        builder.appendQueryParameter("matchingId", matchId);

        final HttpURLConnection connection = doDelete(builder.build().toString());

        try {
            if(connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                return new Gson().fromJson(readInputStreamToString(connection), Match.class);
            } else {
                return new Gson().fromJson(readInputStreamToString(connection), EndpointError.class);
            }
        } catch(Exception e) {
            Log.d(TAG, "leaveMatch : " + e.getMessage());
            return null;
        }
    }

    /**
     * Same as the two-argument leaveMatch, plus a "reason" query parameter. appendQueryParameter
     * percent-encodes the free text, so spaces and symbols survive.
     */
    public Object leaveMatch(String sessionToken, String matchId, String text) {
        Uri.Builder builder = new Uri.Builder();
        builder.scheme(ENDPOINT_SCHEME).encodedAuthority(ENDPOINT_URL);

        builder.appendPath("matching").appendPath("leave");

        builder.appendQueryParameter("sessionToken", sessionToken);
        builder.appendQueryParameter("matchingId", matchId);
        builder.appendQueryParameter("reason", text);

        final HttpURLConnection connection = doDelete(builder.build().toString());

        try {
            if(connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                return new Gson().fromJson(readInputStreamToString(connection), Match.class);
            } else {
                return new Gson().fromJson(readInputStreamToString(connection), EndpointError.class);
            }
        } catch(Exception e) {
            Log.d(TAG, "leaveMatch : " + e.getMessage());
            return null;
        }
    }

    /**
     * A GET with the ids in the query string. The reply on success is parsed as a single Match.
     */
    public Object requestJoinMatch(String sessionToken, String matchingId) {
        Uri.Builder builder = new Uri.Builder();
        builder.scheme(ENDPOINT_SCHEME).encodedAuthority(ENDPOINT_URL);

        builder.appendPath("matching").appendPath("request");

        builder.appendQueryParameter("sessionToken", sessionToken);
        builder.appendQueryParameter("matchingId", matchingId);

        final HttpURLConnection connection = doGet(builder.build().toString());

        try {
            if(connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                return new Gson().fromJson(readInputStreamToString(connection), Match.class);
            } else {
                return new Gson().fromJson(readInputStreamToString(connection), EndpointError.class);
            }
        } catch(Exception e) {
            Log.d(TAG, "requestJoinMatch : " + e.getMessage());
            return null;
        }
    }

    /**
     * Filters by city id. This shares its path with the coordinate-based overload below, and the
     * server tells them apart by which parameters are present.
     */
    public Object getNearbyMatchings(String sessionToken, String cityId) {
        Uri.Builder builder = new Uri.Builder();
        builder.scheme(ENDPOINT_SCHEME).encodedAuthority(ENDPOINT_URL);

        builder.appendPath("matching").appendPath("upcoming").appendPath("openaccepted");

        builder.appendQueryParameter("sessionToken", sessionToken);
        builder.appendQueryParameter("cityId", cityId);

        final HttpURLConnection connection = doGet(builder.build().toString());

        try {
            if(connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                return new Gson().fromJson(readInputStreamToString(connection), Matchings.class);
            } else {
                return new Gson().fromJson(readInputStreamToString(connection), EndpointError.class);
            }
        } catch(Exception e) {
            Log.d(TAG, "getMatchings : " + e.getMessage());
            return null;
        }
    }

    /**
     * Coordinate-based listing with optional filters. Zero or negative ages, a zero date, a null
     * gender, and a null or empty category list all leave their parameter out entirely instead of
     * sending a default.
     */
    public Object getNearbyMatchings(String sessionToken, double latitude, double longitude, int radius, int minAge, int maxAge,String gender,
                                     List<String> categoryIds, long date, boolean excludeFull, int offset, int limit) {
        Uri.Builder builder = new Uri.Builder();
        builder.scheme(ENDPOINT_SCHEME).encodedAuthority(ENDPOINT_URL);

        builder.appendPath("matching").appendPath("upcoming").appendPath("openaccepted");

        builder.appendQueryParameter("sessionToken", sessionToken);

        // String.valueOf on a double may produce exponent notation. For example 0.0001 becomes
        // "1.0E-4", while 52.52 stays "52.52".
        builder.appendQueryParameter("latitude", String.valueOf(latitude));
        builder.appendQueryParameter("longitude", String.valueOf(longitude));
        builder.appendQueryParameter("radius", String.valueOf(radius));
        // offset and limit are always sent, even when zero, so paging is fully up to the caller.
        builder.appendQueryParameter("offset", String.valueOf(offset));
        builder.appendQueryParameter("limit", String.valueOf(limit));


        if(minAge > 0) {
            builder.appendQueryParameter("fromAge", String.valueOf(minAge));
        }
        if(maxAge > 0) {
            builder.appendQueryParameter("toAge", String.valueOf(maxAge));
        }
        if(gender!= null) {
            // The gender filter goes out under the key "type".
            builder.appendQueryParameter("type", gender);
        }

        // Joins ids with commas and no spaces: ["3", "7"] becomes "3,7". An empty list leaves
        // categorieList null, so no parameter is added.
        if(categoryIds!= null){
            String categorieList = null;
            for(String categoryId: categoryIds){
                if(categorieList==null) {
                    categorieList = categoryId;
                }else{
                    categorieList += ","+categoryId;
                }
            }
            // The isEmpty check also drops a list whose only element is an empty string.
            if(categorieList!=null && !categorieList.isEmpty()) {
                builder.appendQueryParameter("categories", categorieList);
            }
        }

        if(date > 0){
            // The date is sent as the raw long with no unit conversion. Callers must pass whatever
            // unit the server expects.
            builder.appendQueryParameter("date", String.valueOf(date));
        }
        if(excludeFull){
            // The flag is sent only when true. Leaving it off means full matchings are included.
            builder.appendQueryParameter("hideFull", "true");
        }


        final HttpURLConnection connection = doGet(builder.build().toString());

        try {
            if(connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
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
        // Logs paging values at debug level on every search.
        Log.d(TAG, "search nearby. offset: " + offset + "; limit: " + limit);
        Uri.Builder builder = new Uri.Builder();
        builder.scheme(ENDPOINT_SCHEME).encodedAuthority(ENDPOINT_URL);

        builder.appendPath("matching").appendPath("nearby").appendPath("search");

        builder.appendQueryParameter("sessionToken", sessionToken);

        builder.appendQueryParameter("latitude", String.valueOf(latitude));
        builder.appendQueryParameter("longitude", String.valueOf(longitude));
        builder.appendQueryParameter("radius", String.valueOf(radius));
        builder.appendQueryParameter("offset", String.valueOf(offset));
        builder.appendQueryParameter("limit", String.valueOf(limit));
        // String.valueOf turns a null query into the text "null", which the server then receives
        // as the search term.
        builder.appendQueryParameter("searchQuery", String.valueOf(searchQuery));

        final HttpURLConnection connection = doGet(builder.build().toString());

        try {
            if(connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                // The body is read once into a string so it can be both logged and parsed. A
                // stream can only be consumed once.
                final String result = readInputStreamToString(connection);
                Log.d(TAG, "result: " + result);

                return new Gson().fromJson(result, Matchings.class);
            } else {
                return new Gson().fromJson(readInputStreamToString(connection), EndpointError.class);
            }
        } catch(Exception e) {
            Log.d(TAG, "searchNearbyMatchings : " + e.getMessage());
            return null;
        }
    }

    /**
     * Same filter rules as the coordinate-based getNearbyMatchings: ages and categories are sent
     * only when positive or non-empty, and gender only when non-null. There are no date or
     * hideFull options here.
     */
    public Object getFinishedMatches(String sessionToken, double latitude, double longitude, int radius, int minAge,
                                     int maxAge, String gender, List<String> categoriesIds, int offset, int limit) {
        Uri.Builder builder = new Uri.Builder();
        builder.scheme(ENDPOINT_SCHEME).encodedAuthority(ENDPOINT_URL);

        builder.appendPath("matching").appendPath("finished");

        builder.appendQueryParameter("sessionToken", sessionToken);
        builder.appendQueryParameter("latitude", String.valueOf(latitude));
        builder.appendQueryParameter("longitude", String.valueOf(longitude));
        builder.appendQueryParameter("radius", String.valueOf(radius));
        builder.appendQueryParameter("offset", String.valueOf(offset));
        builder.appendQueryParameter("limit", String.valueOf(limit));

        if(minAge > 0) {
            builder.appendQueryParameter("fromAge", String.valueOf(minAge));
        }
        if(maxAge > 0) {
            builder.appendQueryParameter("toAge", String.valueOf(maxAge));
        }
        if(gender!= null) {
            builder.appendQueryParameter("type", gender);
        }

        // Same comma join as in getNearbyMatchings: ["3", "7"] becomes "3,7".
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
                return new Gson().fromJson(readInputStreamToString(connection), Matchings.class);
            } else {
                return new Gson().fromJson(readInputStreamToString(connection), EndpointError.class);
            }
        } catch(Exception e) {
            Log.d(TAG, "getFinishedMatches : " + e.getMessage());
            return null;
        }
    }

    /**
     * City-based variant of finished matchings on the same path as the coordinate overload.
     */
    public Object getFinishedMatches(String sessionToken, String cityId) {
        Uri.Builder builder = new Uri.Builder();
        builder.scheme(ENDPOINT_SCHEME).encodedAuthority(ENDPOINT_URL);

        builder.appendPath("matching").appendPath("finished");

        builder.appendQueryParameter("sessionToken", sessionToken);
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

    /**
     * maxResult is sent as "limit". No offset is sent, so only the first page is returned.
     */
    public Object getFinishedUserMatches(String sessionToken, int maxResult) {
        Uri.Builder builder = new Uri.Builder();
        builder.scheme(ENDPOINT_SCHEME).encodedAuthority(ENDPOINT_URL);

        builder.appendPath("matching").appendPath("finished").appendPath("user");

        builder.appendQueryParameter("sessionToken", sessionToken);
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


    /**
     * Latitude, longitude and radius are passed through as strings, unformatted. Callers control
     * their text form here.
     */
    public Object getSuggestionsMatches(String sessionToken, String latitude, String longitude, String radius) {
        Uri.Builder builder = new Uri.Builder();
        builder.scheme(ENDPOINT_SCHEME).encodedAuthority(ENDPOINT_URL);

        builder.appendPath("matching").appendPath("suggestions");

        builder.appendQueryParameter("sessionToken", sessionToken);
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

    /**
     * City-based variant on the same suggestions path.
     */
    public Object getSuggestionsMatches(String sessionToken, String cityId) {
        Uri.Builder builder = new Uri.Builder();
        builder.scheme(ENDPOINT_SCHEME).encodedAuthority(ENDPOINT_URL);

        builder.appendPath("matching").appendPath("suggestions");

        builder.appendQueryParameter("sessionToken", sessionToken);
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

    /**
     * Same path as getSuggestionsMatches but with only the session token, leaving location
     * filtering to the server's defaults.
     */
    public Object getMatchingsSuggestions(String sessionToken) {
        Uri.Builder builder = new Uri.Builder();
        builder.scheme(ENDPOINT_SCHEME).encodedAuthority(ENDPOINT_URL);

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

    /**
     * No session token is sent, so this works for a user who is not logged in.
     */
    public Object resetPassword(String email) {
        Uri.Builder builder = new Uri.Builder();
        builder.scheme(ENDPOINT_SCHEME).encodedAuthority(ENDPOINT_URL);

        builder.appendPath("user").appendPath("password").appendPath("reset");

        String url = builder.build().toString();

        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("email", email));

        final HttpURLConnection connection = doPost(url, params);

        try {
            if(connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                // The body is read and discarded. On success the caller gets the empty string "",
                // which is the marker distinguishing success from an EndpointError or from null.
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

    /**
     * Both passwords pass through BaseActivity.hashString before they are posted. The server
     * compares hashes, so the hashing must match what was used when the password was set.
     */
    public Object changePassword(String sessionToken, String oldPassword, String newPassword) {
        Uri.Builder builder = new Uri.Builder();
        builder.scheme(ENDPOINT_SCHEME).encodedAuthority(ENDPOINT_URL);

        builder.appendPath("user").appendPath("password").appendPath("change");

        String url = builder.build().toString();

        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("passwordHashOld", BaseActivity.hashString(oldPassword)));
        params.add(new BasicNameValuePair("passwordHashNew", BaseActivity.hashString(newPassword)));
        params.add(new BasicNameValuePair("sessionToken", sessionToken));

        final HttpURLConnection connection = doPost(url, params);

        try {
            if(connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                readInputStreamToString(connection);
                // An empty string signals success, as in resetPassword.
                return "";
            } else {
                return new Gson().fromJson(readInputStreamToString(connection), EndpointError.class);
            }
        } catch(Exception e) {
            Log.d(TAG, "changePassword : " + e.getMessage());
            return null;
        }
    }

    /**
     * The current email and the hashed password are sent together with the new email. The server
     * checks the pair before switching.
     */
    public Object changeEmail(String sessionToken, String oldEmail, String password, String newEmail) {
        Uri.Builder builder = new Uri.Builder();
        builder.scheme(ENDPOINT_SCHEME).encodedAuthority(ENDPOINT_URL);

        builder.appendPath("user").appendPath("email").appendPath("change");

        String url = builder.build().toString();

        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("sessionToken", sessionToken));
        params.add(new BasicNameValuePair("email", oldEmail));
        // Hashed the same way as in changePassword, so the hashing must stay in step with it.
        params.add(new BasicNameValuePair("passwordHash", BaseActivity.hashString(password)));
        params.add(new BasicNameValuePair("emailNew", newEmail));

        final HttpURLConnection connection = doPost(url, params);

        try {
            if(connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                readInputStreamToString(connection);
                // An empty string signals success.
                return "";
            } else {
                return new Gson().fromJson(readInputStreamToString(connection), EndpointError.class);
            }
        } catch(Exception e) {
            // This log label reads "changePassword" although it belongs to changeEmail. Search
            // logs by that label.
            Log.d(TAG, "changePassword : " + e.getMessage());
            return null;
        }
    }

    /**
     * Sends only the session token. On success the reply is the updated User, not an empty string.
     */
    public Object changeAccountTypeToEmail(String sessionToken) {
        Uri.Builder builder = new Uri.Builder();
        builder.scheme(ENDPOINT_SCHEME).encodedAuthority(ENDPOINT_URL);

        builder.appendPath("user").appendPath("changeaccounttype").appendPath("email");

        String url = builder.build().toString();

        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("sessionToken", sessionToken));

        final HttpURLConnection connection = doPost(url, params);

        try {
            if(connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                return new Gson().fromJson(readInputStreamToString(connection), User.class);
            } else {
                return new Gson().fromJson(readInputStreamToString(connection), EndpointError.class);
            }
        } catch(Exception e) {
            Log.d(TAG, "changeAccountTypeToEmail error: " + e.getMessage());
            return null;
        }
    }

    /**
     * A GET that returns an UploadUrl for the profile picture. The upload itself happens elsewhere
     * with that URL.
     */
    public Object getPictureUploadurl(String sessionToken) {
        Uri.Builder builder = new Uri.Builder();
        builder.scheme(ENDPOINT_SCHEME).encodedAuthority(ENDPOINT_URL);

        builder.appendPath("user").appendPath("picture").appendPath("uploadurl");

        builder.appendQueryParameter("sessionToken", sessionToken);

        final HttpURLConnection connection = doGet(builder.build().toString());

        try {
            if(connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                return new Gson().fromJson(readInputStreamToString(connection), UploadUrl.class);
            } else {
                return new Gson().fromJson(readInputStreamToString(connection), EndpointError.class);
            }
        } catch(Exception e) {
            Log.d(TAG, "getPictureUploadurl : " + e.getMessage());

            return null;
        }
    }

    /**
     * Same as getPictureUploadurl but on the message path, giving a separate upload target for
     * pictures in messages.
     */
    public Object getMessagePictureUploadurl(String sessionToken) {
        Uri.Builder builder = new Uri.Builder();
        builder.scheme(ENDPOINT_SCHEME).encodedAuthority(ENDPOINT_URL);

        builder.appendPath("message").appendPath("picture").appendPath("uploadurl");

        builder.appendQueryParameter("sessionToken", sessionToken);

        final HttpURLConnection connection = doGet(builder.build().toString());

        try {
            if(connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                return new Gson().fromJson(readInputStreamToString(connection), UploadUrl.class);
            } else {
                return new Gson().fromJson(readInputStreamToString(connection), EndpointError.class);
            }
        } catch(Exception e) {
            Log.d(TAG, "getMessagePictureUploadurl : " + e.getMessage());

            return null;
        }
    }

    /**
     * Exchanges a Facebook access token for a Session. No session token exists yet at this point,
     * so none is sent.
     */
    public Object UserLoginFacebook(String facebookToken) {
        Uri.Builder builder = new Uri.Builder();
        builder.scheme(ENDPOINT_SCHEME).encodedAuthority(ENDPOINT_URL);

        builder.appendPath("user").appendPath("login").appendPath("facebook");

        String url = builder.build().toString();

        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("facebookToken", facebookToken));

        final HttpURLConnection connection = doPost(url, params);

        try {
            if(connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                // The Session parsed here carries the token that every other call in this class
                // expects as sessionToken.
                return new Gson().fromJson(readInputStreamToString(connection), Session.class);
            } else {
                return new Gson().fromJson(readInputStreamToString(connection), EndpointError.class);
            }
        } catch(Exception e) {
            Log.d(TAG, "UserLoginFacebook : " + e.getMessage());
            return null;
        }
    }

}
