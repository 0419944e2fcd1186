package co.solsatra.endpoint;

import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;
import co.solsatra.endpoint.Objects.AppConfig;
import co.solsatra.endpoint.Objects.EndpointError;
import co.solsatra.endpoint.Objects.GooglePlaces;
import co.solsatra.endpoint.Objects.InfoBanner;
import co.solsatra.endpoint.Objects.Match;
import co.solsatra.endpoint.Objects.Matchings;
import co.solsatra.endpoint.Objects.Picture;
import co.solsatra.endpoint.Objects.Places;
import co.solsatra.endpoint.Objects.ShouldShowdialog;
import co.solsatra.endpoint.Objects.Timeslots;
import co.solsatra.endpoint.Objects.User;
import co.solsatra.endpoint.Objects.Users;
import co.solsatra.endpoint.Objects.WeekDays;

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
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class EndpointConnector {
    /**
     * The scheme and authority are public and mutable, so they can be repointed. Every URL built
     * afterwards uses the new values.
     */
    public static String ENDPOINT_SCHEME = "https";
    /**
     * Used as an encoded authority, so a path segment such as "_api" here is taken as it is, and
     * appendPath segments follow it.
     */
    public static String ENDPOINT_URL = "service.example/_api";
    private static final String TAG;

    /**
     * All endpoint methods share one contract. On a 200 response they return the parsed success
     * type; on any other status they return the body parsed as EndpointError. If the connection is
     * null or parsing throws, the exception is caught and the method returns null. They block, so
     * call them from loadAsync.
     */
    public Object changeUserProfilePicture(String sessionToken, String pictureId) {
        Uri.Builder builder = new Uri.Builder();
        builder.scheme(ENDPOINT_SCHEME)
                .encodedAuthority(ENDPOINT_URL)
                .appendPath("user")
                .appendPath("picture")
                .appendPath("update");
        String url = builder.build().toString();

        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("sessionToken", sessionToken));
        params.add(new BasicNameValuePair("pictureId", pictureId));
        // If doPost returned null, getResponseCode below throws NullPointerException. That
        // exception is caught, and the method returns null.
        HttpURLConnection connection = doPost(url, params);

        try {
            if (connection.getResponseCode() == 200) {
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

        // limit and radius are passed through as given. A null query parameter value is left to
        // Uri.Builder.
        HttpURLConnection connection = doGet(url);
        try {
            if (connection.getResponseCode() == 200) {
                return  new Gson().fromJson(readInputStreamToString(connection), Places.class);
            } else {
                return  new Gson().fromJson(readInputStreamToString(connection), EndpointError.class);
            }
        } catch (Exception e) {
            Log.d(TAG, "getPlacesSuggestions : " + e.getMessage());
        }

        return null;
    }

    /**
     * Numbers are formatted with String.valueOf. For example, a latitude of 52.5 is sent as "52.5"
     * and a limit of 10 as "10".
     */
    public Object getGooglePlacesSuggestions(String sessionToken, String query, int limit, double latitude, double longitude, int radius) {
        Uri.Builder builder = new Uri.Builder();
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
        builder.scheme(ENDPOINT_SCHEME)
                .encodedAuthority(ENDPOINT_URL)
                .appendPath("user")
                .appendPath("weekday")
                .appendQueryParameter("sessionToken", sessionToken);
        String url = builder.build().toString();

        HttpURLConnection connection = doGet(url);
        try {
            if (connection.getResponseCode() == 200) {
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
        builder.scheme(ENDPOINT_SCHEME)
                .encodedAuthority(ENDPOINT_URL)
                .appendPath("user")
                .appendPath("weekday");
        String url = builder.build().toString();

        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("sessionToken", sessionToken));
        params.add(new BasicNameValuePair("weekday", weekday));
        params.add(new BasicNameValuePair("active", active));
        HttpURLConnection connection = doPost(url, params);

        try {
            if (connection.getResponseCode() == 200) {
                // The success body is parsed as a generic Object, so callers get Gson's untyped
                // tree (a map, list, string, number or boolean) instead of a model class.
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
        builder.scheme(ENDPOINT_SCHEME)
                .encodedAuthority(ENDPOINT_URL)
                .appendPath("user")
                .appendPath("timeslots")
                .appendQueryParameter("sessionToken", sessionToken);
        String url = builder.build().toString();

        HttpURLConnection connection = doGet(url);
        try {
            if (connection.getResponseCode() == 200) {
                return  new Gson().fromJson(readInputStreamToString(connection), Timeslots.class);
            } else {
                return  new Gson().fromJson(readInputStreamToString(connection), EndpointError.class);
            }
        } catch (Exception e) {
            Log.d(TAG, "getChoosedTimeslot : " + e.getMessage());
        }

        return null;
    }
    /**
     * Same path as getUsersForUnlockingFavored. Only the hideLikedUsers flag differs.
     */
    public Object getUsersForUnlockingProfileVisitors(String sessionToken, String offset, String limit) {
        Uri.Builder builder = new Uri.Builder();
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
                return  new Gson().fromJson(readInputStreamToString(connection), Users.class);
            } else {
                return  new Gson().fromJson(readInputStreamToString(connection), EndpointError.class);
            }
        } catch (Exception e) {
            Log.d(TAG, "getUserFavorites : " + e.getMessage());
        }

        return null;
    }
    /**
     * POSTing to user/view/redeem redeems, while a GET to the same path in
     * CheckProfileVisitorsRedeem only checks.
     */
    public Object redeemUserView(String sessionToken, String likedUserIds, String unlockUserId) {
        Uri.Builder builder = new Uri.Builder();
        builder.scheme(ENDPOINT_SCHEME)
                .encodedAuthority(ENDPOINT_URL)
                .appendPath("user")
                .appendPath("view").
                appendPath("redeem");
        String url = builder.build().toString();

        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("sessionToken", sessionToken));
        params.add(new BasicNameValuePair("likedUserIds", likedUserIds));
        params.add(new BasicNameValuePair("unlockUserId", unlockUserId));
        HttpURLConnection connection = doPost(url, params);

        try {
            if (connection.getResponseCode() == 200) {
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
                return  new Gson().fromJson(readInputStreamToString(connection), User.class);
            } else {
                return  new Gson().fromJson(readInputStreamToString(connection), EndpointError.class);
            }
        } catch (Exception e) {
            Log.d(TAG, "redeemUserLike : " + e.getMessage());
        }

        return null;
    }
    /**
     * Same path as getUsersForUnlockingProfileVisitors, but with hideMessagedUsers instead of
     * hideLikedUsers.
     */
    public Object getUsersForUnlockingFavored(String sessionToken, String offset, String limit) {
        Uri.Builder builder = new Uri.Builder();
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
                return  new Gson().fromJson(readInputStreamToString(connection), Users.class);
            } else {
                return  new Gson().fromJson(readInputStreamToString(connection), EndpointError.class);
            }
        } catch (Exception e) {
            Log.d(TAG, "getUserFavorites : " + e.getMessage());
        }

        return null;
    }
    /**
     * The success body is expected to be a bare JSON boolean.
     */
    public Object CheckProfileVisitorsRedeem(String sessionToken) {
        Uri.Builder builder = new Uri.Builder();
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
        builder.scheme(ENDPOINT_SCHEME)
                .encodedAuthority(ENDPOINT_URL)
                .appendPath("info")
                .appendPath("banner")
                .appendQueryParameter("sessionToken", sessionToken);
        String url = builder.build().toString();

        HttpURLConnection connection = doGet(url);
        try {
            if (connection.getResponseCode() == 200) {
                return  new Gson().fromJson(readInputStreamToString(connection), InfoBanner.class);
            } else {
                return  new Gson().fromJson(readInputStreamToString(connection), EndpointError.class);
            }
        } catch (Exception e) {
            Log.d(TAG, "checkShowChooseWeekdays : " + e.getMessage());
        }

        return null;
    }
    /**
     * This request carries no session token, even though one is accepted as a parameter.
     */
    public Object getWelcomePictureUrls(String sessionToken) {
        Uri.Builder builder = new Uri.Builder();
        builder.scheme(ENDPOINT_SCHEME)
                .encodedAuthority(ENDPOINT_URL)
                .appendPath("picture")
                .appendPath("welcome")
                .appendPath("urls");
        String url = builder.build().toString();

        HttpURLConnection connection = doGet(url);
        try {
            if (connection.getResponseCode() == 200) {
                // Parsed into StringList because a concrete subclass keeps the String element type
                // for Gson.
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
        builder.scheme(ENDPOINT_SCHEME)
                .encodedAuthority(ENDPOINT_URL)
                .appendPath("app")
                .appendPath("config")
                .appendQueryParameter("sessionToken", sessionToken);
        String url = builder.build().toString();

        HttpURLConnection connection = doGet(url);
        try {
            if (connection.getResponseCode() == 200) {
                return  new Gson().fromJson(readInputStreamToString(connection), AppConfig.class);
            } else {
                return  new Gson().fromJson(readInputStreamToString(connection), EndpointError.class);
            }
        } catch (Exception e) {
            Log.d(TAG, "checkShowChooseWeekdays : " + e.getMessage());
        }

        return null;
    }
    /**
     * A GET on user/like/redeem. POSTing to the same path in redeemUserLike performs the redeem.
     */
    public Object CheckUserLikeRedeem(String sessionToken) {
        Uri.Builder builder = new Uri.Builder();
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
     * Only configures the connection. The request goes out when the caller first asks for the
     * response code. Returns null if the URL is malformed or opening the connection fails.
     */
    private HttpURLConnection doGet(String url) {
        // The query carries the session token, so only the part before it is logged
        int queryStart = url == null ? -1 : url.indexOf('?');
        Log.d(TAG, "doGet: " + (queryStart < 0 ? url : url.substring(0, queryStart)));

        try {
            URL url2Con = new java.net.URL(url);
            HttpURLConnection connection = (HttpURLConnection) url2Con.openConnection();
            connection.setRequestMethod("GET");
            connection.setDoInput(true);
            connection.setRequestProperty("User-Agent", "Android, gzip");
            connection.setRequestProperty("Accept-Encoding", "gzip");

            return connection;
        } catch (Exception e) {
            Log.d(TAG, "doGet : " + e.getMessage());
        }

        return null;
    }

    /**
     * Writes the form body right away, which sends the request. Returns null if any step fails,
     * including encoding the parameters. The caller reads the response code afterwards.
     */
    private HttpURLConnection doPost(String url, List<NameValuePair> params) {
        // The full URL is logged here. It is safe to log only while POST requests keep the session
        // token in the body rather than in the query.
        Log.d(TAG, "doPost: " + url);

        try {
            URL url2Con = new java.net.URL(url);
            HttpURLConnection connection = (HttpURLConnection) url2Con.openConnection();
            connection.setRequestMethod("POST");
            connection.setRequestProperty("User-Agent", "Android, gzip");
            connection.setRequestProperty("Accept-Encoding", "gzip");
            // The read timeout is 10 s and the connect timeout is 15 s, both given in
            // milliseconds.
            connection.setReadTimeout(10 * 1000);
            connection.setConnectTimeout(15 * 1000);
            connection.setDoInput(true);
            connection.setDoOutput(true);

            // The body must be written and the stream closed before the caller asks for the
            // response code. Otherwise the request is not complete.
            OutputStream outputStream = connection.getOutputStream();
            BufferedWriter writer = new BufferedWriter(
                    new OutputStreamWriter(outputStream, StandardCharsets.UTF_8));
            writer.write(getQuery(params));
            writer.flush();
            writer.close();
            outputStream.close();

            return connection;
        } catch (Exception e) {
            Log.d(TAG, "ConnectToEndpoint : " + e.getMessage());
        }

        return null;
    }

    /**
     * Configured the same way as doGet, but with the DELETE method.
     */
    private HttpURLConnection doDelete(String url) {
        // The query may carry the session token, so only the part before it is logged
        int queryStart = url == null ? -1 : url.indexOf('?');
        Log.d(TAG, "doDelete: " + (queryStart < 0 ? url : url.substring(0, queryStart)));
        try {
            URL uri = new URL(url);
            HttpURLConnection connection =
                    (HttpURLConnection) uri.openConnection();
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

    // Builds a form-encoded body: name=value pairs joined by '&'
    private String getQuery(List<NameValuePair> params)
            throws UnsupportedEncodingException
    {
        StringBuilder result = new StringBuilder();
        boolean first = true;

        for (NameValuePair pair : params)
        {
            if (first)
                first = false;
            else
                result.append("&");

            result.append(URLEncoder.encode(pair.getName(), "UTF-8"));
            result.append("=");
            result.append(URLEncoder.encode(pair.getValue(), "UTF-8"));
        }

        return result.toString();
    }

    public static void asyncRequest(EndpointConnectorListener listener) {
        // Uses the shared thread pool instead of the default serial executor, so several requests
        // can be in flight at once and their callbacks may arrive in any order.
        new EndpointAsyncTask(listener).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
    }

    /**
     * The subclass does the blocking call in loadAsync, usually one of the connector methods
     * returning Object. onLoadingFinished receives exactly one non-null argument: the loaded
     * object or the EndpointError.
     */
    public static abstract class EndpointConnectorListener {
        public abstract Object loadAsync();

        public void onLoadingFinished(Object object,EndpointError error) {

        }
    }

    /**
     * Runs a listener's loadAsync off the main thread and hands the result back on the main thread
     * through onPostExecute.
     */
    private static class EndpointAsyncTask extends AsyncTask<Void, Void, Object> {
        EndpointConnectorListener listener;

        public EndpointAsyncTask(EndpointConnectorListener listener) {
            this.listener = listener;
        }

        @Override
        protected Object doInBackground(Void... params) {
            if (listener != null) {
                return listener.loadAsync();
            }

            return null;
        }

        // An EndpointError result is passed as the error, anything else as the loaded object
        @Override
        protected void onPostExecute(Object object) {
            if (object != null) {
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
            }
        }
    }

    public Object matchingLike(String sessionToken, String matchingId) {
        Uri.Builder builder = new Uri.Builder();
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
        builder.scheme(ENDPOINT_SCHEME)
                .encodedAuthority(ENDPOINT_URL)
                .appendPath("matching")
                .appendPath("liked")
                .appendQueryParameter("sessionToken", sessionToken);
        String url = builder.build().toString();

        HttpURLConnection connection = doGet(url);
        try {
            if (connection.getResponseCode() == 200) {
                return  new Gson().fromJson(readInputStreamToString(connection), Matchings.class);
            } else {
                return  new Gson().fromJson(readInputStreamToString(connection), EndpointError.class);
            }
        } catch (Exception e) {
            Log.d(TAG, "getMatchingsLiked : " + e.getMessage());
        }

        return null;
    }

    /**
     * A named subclass, so Gson can see the String element type of the list that type erasure
     * would otherwise hide.
     */
    public static class StringList extends ArrayList<String> {}

}
