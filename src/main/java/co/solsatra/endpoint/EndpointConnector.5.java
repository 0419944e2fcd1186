package co.solsatra.endpoint;

import android.net.Uri;
import android.util.Log;
import co.solsatra.endpoint.Objects.City;
import co.solsatra.endpoint.Objects.Conversation;
import co.solsatra.endpoint.Objects.Conversations;
import co.solsatra.endpoint.Objects.EndpointError;
import co.solsatra.endpoint.Objects.MatchInvites;
import co.solsatra.endpoint.Objects.Message;
import co.solsatra.endpoint.Objects.Messages;
import co.solsatra.endpoint.Objects.Notification;
import co.solsatra.endpoint.Objects.User;
import co.solsatra.endpoint.Objects.Users;

import com.google.gson.Gson;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

// Builds backend request URLs and parameters, sends them and parses the JSON reply.
public class EndpointConnector {

    /**
     * These fields are public, static and not final, so reassigning either one changes the target
     * of every request built afterwards, across all instances.
     */
    public static String ENDPOINT_SCHEME = "https";
    /**
     * This value holds a host plus a path prefix, not just a host. It is passed to
     * encodedAuthority, so it must already be in encoded form.
     */
    public static String ENDPOINT_URL = "api-server.example/_api";
    private static final String TAG;

    /**
     * Get all active invites from matchings.
     *
     * @param sessionToken Session token of the current user.
     * @return Null if there was an error, {@link co.solsatra.endpoint.Objects.EndpointError} if the
     * request was sent but an error occurred, {@link co.solsatra.endpoint.Objects.MatchInvites} if successful.
     */
    public Object getMatchActiveInvites(String sessionToken) {

        Uri.Builder builder = new Uri.Builder();
        builder.scheme(ENDPOINT_SCHEME).encodedAuthority(ENDPOINT_URL).appendPath("user").appendPath("invites").appendPath("open").appendQueryParameter("sessionToken", sessionToken);

        // The session token travels in the query string for GET requests. For POST requests it is
        // sent as a form value instead.
        HttpURLConnection connection = doGet(builder.build().toString());
        try {
            // Only a status of exactly 200 counts as success. Any other code, including other 2xx
            // codes, is parsed as an EndpointError. Callers tell the three outcomes apart with
            // instanceof: the success type, EndpointError, or null.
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
        // Latitude and longitude are passed as strings, just as the caller formatted them.
        // appendQueryParameter percent-encodes them but does not check that they are numbers.
        builder.scheme(ENDPOINT_SCHEME).encodedAuthority(ENDPOINT_URL).appendPath("city").appendPath("validate").appendQueryParameter("sessionToken", sessionToken).appendQueryParameter("latitude", latitude).appendQueryParameter("longitude", longitude);

        HttpURLConnection connection = doGet(builder.build().toString());
        try {
            if (connection.getResponseCode() == 200) { // Request successful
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
        // This POST has no query string. All of its parameters, including the session token, go in
        // the body.
        builder.scheme(ENDPOINT_SCHEME).encodedAuthority(ENDPOINT_URL).appendPath("notification").appendPath("update").appendPath("lastviewed");

        String url = builder.build().toString();

        // The POST body is built as name/value pairs and passed to doPost. The order of the pairs
        // is the order in which they are added.
        List<NameValuePair> postValues = new ArrayList<>();
        postValues.add(new BasicNameValuePair("sessionToken", sessionToken));

        HttpURLConnection connection = doPost(url, postValues);
        try {
            if (connection.getResponseCode() == 200) { // Request successful
                // Parsing into Object.class means Gson returns a generic structure, such as a map
                // for a JSON object. There is no typed result, so callers can only test whether
                // the result is an EndpointError or null.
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
        builder.scheme(ENDPOINT_SCHEME).encodedAuthority(ENDPOINT_URL).appendPath("notification").appendPath("view");

        String url = builder.build().toString();

        List<NameValuePair> postValues = new ArrayList<>();
        postValues.add(new BasicNameValuePair("sessionToken", sessionToken));
        // Both values are sent as form fields. notificationId is passed as a string without any
        // validation on this side.
        postValues.add(new BasicNameValuePair("notificationId", notificationId));

        HttpURLConnection connection = doPost(url, postValues);
        try {
            if (connection.getResponseCode() == 200) { // Request successful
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
        // resetProfileVisitorsCount, resetInvitedMatchingsCount, resetLikedMatchingsCount and
        // resetFavoredCount differ only in the path. Each path ends in "update/lastviewed" and
        // sends only the session token.
        builder.scheme(ENDPOINT_SCHEME).encodedAuthority(ENDPOINT_URL).appendPath("user").appendPath("visitors").appendPath("update").appendPath("lastviewed");

        String url = builder.build().toString();

        List<NameValuePair> postValues = new ArrayList<>();
        postValues.add(new BasicNameValuePair("sessionToken", sessionToken));

        HttpURLConnection connection = doPost(url, postValues);
        try {
            if (connection.getResponseCode() == 200) { // Request successful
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
        builder.scheme(ENDPOINT_SCHEME).encodedAuthority(ENDPOINT_URL).appendPath("user").appendPath("invites").appendPath("update").appendPath("lastviewed");

        String url = builder.build().toString();

        List<NameValuePair> postValues = new ArrayList<>();
        postValues.add(new BasicNameValuePair("sessionToken", sessionToken));

        HttpURLConnection connection = doPost(url, postValues);
        try {
            if (connection.getResponseCode() == 200) { // Request successful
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
        builder.scheme(ENDPOINT_SCHEME).encodedAuthority(ENDPOINT_URL).appendPath("matching").appendPath("likes").appendPath("update").appendPath("lastviewed");

        String url = builder.build().toString();

        List<NameValuePair> postValues = new ArrayList<>();
        postValues.add(new BasicNameValuePair("sessionToken", sessionToken));

        HttpURLConnection connection = doPost(url, postValues);
        try {
            if (connection.getResponseCode() == 200) { // Request successful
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
        builder.scheme(ENDPOINT_SCHEME).encodedAuthority(ENDPOINT_URL).appendPath("user").appendPath("likes").appendPath("update").appendPath("lastviewed");

        String url = builder.build().toString();

        List<NameValuePair> postValues = new ArrayList<>();
        postValues.add(new BasicNameValuePair("sessionToken", sessionToken));

        HttpURLConnection connection = doPost(url, postValues);
        try {
            if (connection.getResponseCode() == 200) { // Request successful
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
        builder.scheme(ENDPOINT_SCHEME).encodedAuthority(ENDPOINT_URL).appendPath("user").appendPath("invite").appendPath("sms");

        String url = builder.build().toString();

        List<NameValuePair> postValues = new ArrayList<>();
        postValues.add(new BasicNameValuePair("sessionToken", sessionToken));
        // phoneNumbers is sent as one string. Splitting it into separate numbers is left to the
        // server.
        postValues.add(new BasicNameValuePair("phoneNumbers", phoneNumbers));

        HttpURLConnection connection = doPost(url, postValues);
        try {
            if (connection.getResponseCode() == 200) { // Request successful
                // A success is parsed as a User, even though this call sends invitations.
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
        // This is the same URL as inviteContacts. Only the form fields differ.
        builder.scheme(ENDPOINT_SCHEME).encodedAuthority(ENDPOINT_URL).appendPath("user").appendPath("invite").appendPath("sms");

        String url = builder.build().toString();

        List<NameValuePair> postValues = new ArrayList<>();
        postValues.add(new BasicNameValuePair("sessionToken", sessionToken));
        // A single number goes in "phoneNumber". An empty "phoneNumbers" field is sent alongside
        // it, so both field names are always present in this request.
        postValues.add(new BasicNameValuePair("phoneNumber", phoneNumber));
        postValues.add(new BasicNameValuePair("phoneNumbers", ""));

        HttpURLConnection connection = doPost(url, postValues);
        try {
            if (connection.getResponseCode() == 200) { // Request successful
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
        builder.scheme(ENDPOINT_SCHEME).encodedAuthority(ENDPOINT_URL).appendPath("user").appendPath("invite").appendPath("email");

        String url = builder.build().toString();

        List<NameValuePair> postValues = new ArrayList<>();
        postValues.add(new BasicNameValuePair("sessionToken", sessionToken));
        // The form field is named "emailAddresses", not "emails". The server-side name must stay
        // in step with this string.
        postValues.add(new BasicNameValuePair("emailAddresses", emails));

        HttpURLConnection connection = doPost(url, postValues);
        try {
            if (connection.getResponseCode() == 200) { // Request successful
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
        // The email list goes in the query string of a GET. appendQueryParameter encodes
        // separators such as commas or "@" as needed.
        builder.scheme(ENDPOINT_SCHEME).encodedAuthority(ENDPOINT_URL).appendPath("user").appendPath("find").appendPath("friends").appendQueryParameter("sessionToken", sessionToken).appendQueryParameter("emailAddresses", emails);

        HttpURLConnection connection = doGet(builder.build().toString());
        try {
            if (connection.getResponseCode() == 200) { // Request successful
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
        // The matching is identified by the "matchingId" form field, sent as the caller gave it.
        builder.scheme(ENDPOINT_SCHEME).encodedAuthority(ENDPOINT_URL).appendPath("matching").appendPath("info").appendPath("late");

        String url = builder.build().toString();

        List<NameValuePair> postValues = new ArrayList<>();
        postValues.add(new BasicNameValuePair("sessionToken", sessionToken));
        postValues.add(new BasicNameValuePair("matchingId", matchingId));

        HttpURLConnection connection = doPost(url, postValues);
        try {
            if (connection.getResponseCode() == 200) { // Request successful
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
        // This call and getMessageHistoryFromMatch share the same path. The server tells them
        // apart by whether "toUserId" or "toMatchingId" is present. "limit" is passed through as a
        // string.
        builder.scheme(ENDPOINT_SCHEME).encodedAuthority(ENDPOINT_URL).appendPath("message").appendPath("history").appendQueryParameter("sessionToken", sessionToken).appendQueryParameter("toUserId", toUserId).appendQueryParameter("limit", limit);

        HttpURLConnection connection = doGet(builder.build().toString());
        try {
            if (connection.getResponseCode() == 200) { // Request successful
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
        // The "toMatchingId" parameter selects match history on the shared message/history path.
        builder.scheme(ENDPOINT_SCHEME).encodedAuthority(ENDPOINT_URL).appendPath("message").appendPath("history").appendQueryParameter("sessionToken", sessionToken).appendQueryParameter("toMatchingId", matchingId).appendQueryParameter("limit", limit);

        HttpURLConnection connection = doGet(builder.build().toString());
        try {
            if (connection.getResponseCode() == 200) { // Request successful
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
        // The "offset" argument is sent under the name "timestampLastMessage". It is the timestamp
        // of the newest message the caller already holds, not a count.
        builder.scheme(ENDPOINT_SCHEME).encodedAuthority(ENDPOINT_URL).appendPath("message").appendPath("new").appendQueryParameter("sessionToken", sessionToken).appendQueryParameter("toUserId", toUserId).appendQueryParameter("timestampLastMessage", offset);

        HttpURLConnection connection = doGet(builder.build().toString());
        try {
            if (connection.getResponseCode() == 200) { // Request successful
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
        // This overload always sends a normal message, with the first-message length check in
        // force, because the flag is false.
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
        // This shares the message/new path with getNewMessagesFromUser. It uses "toMatchingId" in
        // place of "toUserId".
        builder.scheme(ENDPOINT_SCHEME).encodedAuthority(ENDPOINT_URL).appendPath("message").appendPath("new").appendQueryParameter("sessionToken", sessionToken).appendQueryParameter("toMatchingId", matchingId).appendQueryParameter("timestampLastMessage", offset);

        HttpURLConnection connection = doGet(builder.build().toString());
        try {
            if (connection.getResponseCode() == 200) { // Request successful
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
        // Text messages, picture messages and match messages all post to message/send. The kind of
        // message is defined only by which fields are included.
        builder.scheme(ENDPOINT_SCHEME).encodedAuthority(ENDPOINT_URL).appendPath("message").appendPath("send");

        String url = builder.build().toString();

        List<NameValuePair> postValues = new ArrayList<>();
        postValues.add(new BasicNameValuePair("sessionToken", sessionToken));
        postValues.add(new BasicNameValuePair("text", text));
        postValues.add(new BasicNameValuePair("toUserId", toUserId));
        // The flag is sent only when true. When it is false the field is left out entirely rather
        // than sent as "false", so the server applies its default behaviour.
        if (ignoreFirstMessageLength)
            postValues.add(new BasicNameValuePair("ignoreFirstMessageLength", "true"));

        HttpURLConnection connection = doPost(url, postValues);
        try {
            if (connection.getResponseCode() == 200) { // Request successful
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
        builder.scheme(ENDPOINT_SCHEME).encodedAuthority(ENDPOINT_URL).appendPath("message").appendPath("send");

        String url = builder.build().toString();

        List<NameValuePair> postValues = new ArrayList<>();
        postValues.add(new BasicNameValuePair("sessionToken", sessionToken));
        // "pictureId" takes the place of "text". No text field is sent with a picture.
        postValues.add(new BasicNameValuePair("pictureId", pictureId));
        postValues.add(new BasicNameValuePair("toUserId", toUserId));

        HttpURLConnection connection = doPost(url, postValues);
        try {
            if (connection.getResponseCode() == 200) { // Request successful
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
        // Icebreakers use their own message/send/icebreaker path. The form fields are otherwise
        // the same as for a text message to a user.
        builder.scheme(ENDPOINT_SCHEME).encodedAuthority(ENDPOINT_URL).appendPath("message").appendPath("send").appendPath("icebreaker");

        String url = builder.build().toString();

        List<NameValuePair> postValues = new ArrayList<>();
        postValues.add(new BasicNameValuePair("sessionToken", sessionToken));
        postValues.add(new BasicNameValuePair("text", text));
        postValues.add(new BasicNameValuePair("toUserId", toUserId));

        HttpURLConnection connection = doPost(url, postValues);
        try {
            if (connection.getResponseCode() == 200) { // Request successful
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
        builder.scheme(ENDPOINT_SCHEME).encodedAuthority(ENDPOINT_URL).appendPath("message").appendPath("send");

        String url = builder.build().toString();

        List<NameValuePair> postValues = new ArrayList<>();
        postValues.add(new BasicNameValuePair("sessionToken", sessionToken));
        postValues.add(new BasicNameValuePair("text", text));
        // "toMatchingId" takes the place of "toUserId", so this message goes to a match and not to
        // a single user.
        postValues.add(new BasicNameValuePair("toMatchingId", toMatchingId));

        HttpURLConnection connection = doPost(url, postValues);
        try {
            if (connection.getResponseCode() == 200) { // Request successful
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
        builder.scheme(ENDPOINT_SCHEME).encodedAuthority(ENDPOINT_URL).appendPath("message").appendPath("send");

        String url = builder.build().toString();

        List<NameValuePair> postValues = new ArrayList<>();
        postValues.add(new BasicNameValuePair("sessionToken", sessionToken));
        // A picture sent to a match combines "pictureId" and "toMatchingId" on the shared send
        // path.
        postValues.add(new BasicNameValuePair("pictureId", pictureId));
        postValues.add(new BasicNameValuePair("toMatchingId", toMatchingId));

        HttpURLConnection connection = doPost(url, postValues);
        try {
            if (connection.getResponseCode() == 200) { // Request successful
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
        // matchingId is a long here but a String in other methods. String.valueOf turns it into
        // decimal text, so 42 becomes "42".
        builder.scheme(ENDPOINT_SCHEME).encodedAuthority(ENDPOINT_URL).appendPath("conversation").appendPath("get").appendQueryParameter("sessionToken", sessionToken).appendQueryParameter("matchingId", String.valueOf(matchingId));

        HttpURLConnection connection = doGet(builder.build().toString());
        try {
            if (connection.getResponseCode() == 200) { // Request successful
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
        // offset and limit are ints turned into decimal text. For example, offset 20 with limit 10
        // sends "offset=20&limit=10". No range check is done, so negative values are sent as they
        // are.
        builder.scheme(ENDPOINT_SCHEME).encodedAuthority(ENDPOINT_URL).appendPath("conversation").appendPath("user").appendQueryParameter("sessionToken", sessionToken).appendQueryParameter("offset", String.valueOf(offset)).appendQueryParameter("limit", String.valueOf(limit));

        HttpURLConnection connection = doGet(builder.build().toString());
        try {
            if (connection.getResponseCode() == 200) { // Request successful
                return new Gson().fromJson(readInputStreamToString(connection), Conversations.class);
            } else { // Request failed
                return new Gson().fromJson(readInputStreamToString(connection), EndpointError.class);
            }
        } catch (Exception e) {
            Log.d(TAG, "getConversations : " + e.getMessage());
            return null;
        }

    }

}
