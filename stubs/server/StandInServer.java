// Stand-in for the app's backend, which cannot be had: a small in-memory HTTP server on loopback
// that serves the calls of endpoint/EndpointConnector under "/_api" (GET and DELETE with query
// parameters, POST with a form body, session as "sessionToken", gzip when asked for).
package server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class StandInServer {

    public static final String BASE = "/_api/";

    interface Handler { Object handle(Req r); }

    /** An error answer: HTTP status = code, body {"code":..., "message":...}. */
    static class ApiError extends RuntimeException {
        final int code;
        ApiError(int code, String message) { super(message); this.code = code; }
    }

    /** Raw bytes to send as they are (pictures). */
    static class Raw {
        final byte[] bytes; final String contentType;
        Raw(byte[] bytes, String contentType) { this.bytes = bytes; this.contentType = contentType; }
    }

    /** A JSON object under construction; booleans may also go out under their "is" name. */
    static class J extends LinkedHashMap<String, Object> {
        J p(String k, Object v) { put(k, v); return this; }
        J f(String k, boolean v) { put(k, v); put("is" + Character.toUpperCase(k.charAt(0)) + k.substring(1), v); return this; }
    }

    /**
     * The routing table: every path the clients call, with its method. A path ending in "*" also
     * serves what follows it (uploads and pictures).
     */
    static final Map<String, Handler> ROUTES = new LinkedHashMap<>();
    static {
        // a. start, sign-in, account, settings, devices, configuration
        route("POST user/register/email", Accounts::register);
        route("POST user/login/email", Accounts::loginEmail);
        route("POST user/login/facebook", Accounts::loginFacebook);
        route("POST user/login/google", Accounts::loginGoogle);
        route("POST user/logout", Accounts::logout);
        route("GET user/get/me", Accounts::me);
        route("POST user/password/reset", Accounts::resetPassword);
        route("POST user/password/change", Accounts::changePassword);
        route("POST user/email/change", Accounts::changeEmail);
        route("POST user/email/verification/send", Accounts::sendVerificationEmail);
        route("POST user/email/verify", Accounts::verifyEmail);
        route("POST user/changeaccounttype/email", Accounts::changeAccountType);
        route("DELETE user/delete", Accounts::deleteAccount);
        route("POST user/update/appversion", Accounts::update);
        route("POST user/update/language", Accounts::update);
        route("POST user/update/deviceos", Accounts::update);
        route("POST user/update/appbuildnumber", Accounts::update);
        route("POST user/update/appdeviceinfo", Accounts::appDeviceInfo);
        route("POST user/update/color", Accounts::updateColor);
        route("POST user/update/city", Accounts::updateCity);
        route("POST user/update/coordinates", Accounts::updateCoordinates);
        route("POST device/register", Accounts::deviceRegister);
        route("DELETE device/unregister", Accounts::deviceUnregister);
        route("GET user/settings/get", Accounts::settings);
        route("POST user/settings/set", Accounts::setSetting);
        route("POST user/settings/reset/email", Accounts::resetEmailSettings);
        route("POST user/settings/reset/push", Accounts::resetPushSettings);
        route("GET app/config", Accounts::appConfig);
        route("GET info/banner", Accounts::infoBanner);
        route("GET picture/welcome/urls", Users::welcomePictureUrls);
        route("GET user/weekday", Accounts::weekdays);
        route("POST user/weekday", Accounts::selectWeekday);
        route("GET user/weekday/shouldshowdialog", Accounts::weekdaysDialog);
        route("GET user/timeslots", Accounts::timeslots);
        route("POST user/timeslots", Accounts::addTimeslot);
        route("DELETE user/timeslots", Accounts::removeTimeslot);
        route("GET user/premium/all", Accounts::premiumAll);
        route("GET user/premium/subscription", Accounts::premiumSubscription);
        route("GET user/premium/shouldshowdialog", Accounts::premiumDialog);
        route("POST user/premium/subscription", Accounts::validatePurchase);
        route("POST user/premium/singlematching", Accounts::validatePurchase);
        route("POST user/premium/chat", Accounts::validatePurchase);
        route("POST user/unlock/singlematching", Accounts::unlockSingleMatching);
        route("POST user/unlock/profilestar", Accounts::unlockProfileStar);
        route("POST user/unlock/timeblocked", Accounts::unlockTimeBlocked);
        route("POST promocode/redeem", Accounts::redeemCode);
        route("POST contest/redeem", Accounts::redeemCode);
        route("GET guide/coupons", Accounts::coupons);
        route("POST guide/coupons/redeem", Accounts::redeemCoupon);
        // b. users and profiles
        route("GET user/get/id", Users::get);
        route("POST user/view", Users::view);
        route("POST user/edit", Users::edit);
        route("GET tag/search", Users::searchTag);
        route("POST tag/select", Users::selectTag);
        route("GET user/picture/uploadurl", Users::uploadUrl);
        route("GET message/picture/uploadurl", Users::uploadUrl);
        route("POST upload/*", Users::upload);
        route("GET picture/get/*", Users::picture);
        route("DELETE user/picture/delete", Users::deletePicture);
        route("POST user/picture/update", Users::mainPicture);
        route("POST user/like", Users::like);
        route("DELETE user/unlike", Users::unlike);
        route("DELETE user/like/delete", Users::deleteLikeOfMe);
        route("GET user/liked", Users::liked);
        route("GET user/likes", Users::likers);
        route("GET user/visitors", Users::visitors);
        route("POST user/view/redeem", Users::redeemView);
        route("GET user/view/redeem", Users::canRedeemView);
        route("POST user/like/redeem", Users::redeemLike);
        route("GET user/like/redeem", Users::canRedeemLike);
        route("POST user/block", Users::block);
        route("POST user/unblock", Users::unblock);
        route("GET user/blocked", Users::blocked);
        route("POST user/mute", Users::mute);
        route("POST user/unmute", Users::unmute);
        route("GET user/muted", Users::muted);
        route("POST user/report", Users::report);
        route("GET user/explore", Users::explore);
        route("GET user/search", Users::search);
        route("GET user/swipe", Users::swipeFeed);
        route("POST user/swipe", Users::swipe);
        route("GET user/stack", Users::stack);
        route("GET user/rate", Users::toRate);
        route("POST user/rate", Users::rate);
        route("GET user/active", Users::active);
        route("GET user/suggestions", Users::suggestions);
        route("GET user/contacts", Users::contacts);
        route("DELETE user/contact/delete", Users::deleteContact);
        route("POST user/contact/unlock", Users::unlockContact);
        route("POST user/invite/sms", Users::inviteSms);
        route("POST user/invite/email", Users::inviteEmail);
        route("GET user/invite/shouldshowdialog", Users::inviteDialog);
        route("GET user/find/friends", Users::findFriends);
        // c. matchings, invites, ratings
        route("POST matching/create/group", Matchings::createGroup);
        route("POST matching/edit/group", Matchings::editGroup);
        route("POST matching/create/single", Matchings::createSingle);
        route("GET matching/get/id", Matchings::get);
        route("POST matching/view", Matchings::view);
        route("GET matching/upcoming/openaccepted", Matchings::nearby);
        route("GET matching/nearby/search", Matchings::search);
        route("GET matching/finished", Matchings::finished);
        route("GET matching/finished/user", Matchings::finishedOfUser);
        route("GET matching/suggestions", Matchings::suggestions);
        route("GET matching/joined", Matchings::joined);
        route("GET matching/liked", Matchings::liked);
        route("POST matching/join", Matchings::join);
        route("DELETE matching/leave", Matchings::leave);
        route("GET matching/request", Matchings::request);
        route("GET matching/requests", Matchings::requests);
        route("POST matching/request/accept", Matchings::acceptRequest);
        route("DELETE matching/request/reject", Matchings::rejectRequest);
        route("DELETE matching/request/cancel", Matchings::cancelRequest);
        route("POST matching/invite", Matchings::invite);
        route("DELETE matching/invite/delete", Matchings::deleteInvite);
        route("DELETE matching/invite/hide", Matchings::hideInvite);
        route("DELETE matching/invite/reject", Matchings::rejectInvite);
        route("GET user/invites", Matchings::invites);
        route("GET user/invites/group", Matchings::invites);
        route("GET user/invites/single", Matchings::invites);
        route("GET user/invites/open", Matchings::invites);
        route("POST user/premium/singlematching/redeem", Matchings::redeemSingleMatching);
        route("POST matching/hide", Matchings::hide);
        route("GET matching/blocked", Matchings::blocked);
        route("POST matching/unblock", Matchings::unblock);
        route("POST matching/report", Matchings::report);
        route("POST matching/like", Matchings::like);
        route("POST matching/unlike", Matchings::unlike);
        route("GET matching/rating/check", Matchings::ratingCheck);
        route("POST matching/rating/rate", Matchings::rate);
        route("POST matching/update/color", Matchings::color);
        route("POST matching/info/late", Matchings::infoLate);
        route("POST matching/info/sick", Matchings::infoSick);
        route("GET matching/title/suggestions", Matchings::titleSuggestions);
        route("GET matching/template/id", Matchings::template);
        route("GET matching/categories", Matchings::categories);
        route("GET matching/user/joined", Matchings::joinedUsers);
        route("GET matching/user/invited", Matchings::invitedUsers);
        route("GET matching/likes", Matchings::likers);
        route("GET matching/visitors", Matchings::visitors);
        route("GET matching/user/suggestions", Matchings::userSuggestions);
        route("GET matching/likeduser/suggestions", Matchings::likedUserSuggestions);
        route("GET matching/knownuser/suggestions", Matchings::knownUserSuggestions);
        // c. chats and notifications
        route("GET message/history", Chats::history);
        route("GET message/new", Chats::newMessages);
        route("POST message/send", Chats::send);
        route("POST message/send/icebreaker", Chats::send);
        route("GET conversation/get", Chats::matchingConversation);
        route("GET conversation/user", Chats::conversations);
        route("GET conversation/requests", Chats::requests);
        route("DELETE conversation/delete", Chats::deleteConversation);
        route("POST conversation/report", Chats::reportConversation);
        route("POST message/report", Chats::reportMessage);
        route("POST conversation/activate", Chats::setChatDisabled);
        route("POST conversation/deactivate", Chats::setChatDisabled);
        route("GET user/premium/chat", Chats::unlockConversation);
        route("POST user/premium/chat/redeem", Chats::redeemConversation);
        route("GET notification/user", Chats::notifications);
        route("GET user/badges/unread", Chats::unreadBadges);
        route("POST notification/view", Chats::viewNotification);
        route("DELETE notification/delete", Chats::deleteNotification);
        route("DELETE notification/delete/all", Chats::deleteAllNotifications);
        route("POST notification/update/lastviewed", Chats::lastViewed);
        route("POST user/visitors/update/lastviewed", Chats::lastViewed);
        route("POST user/invites/update/lastviewed", Chats::lastViewed);
        route("POST matching/likes/update/lastviewed", Chats::lastViewed);
        route("POST user/likes/update/lastviewed", Chats::lastViewed);
        // c. cities and places
        route("GET city/active", Places::cities);
        route("GET city/all", Places::cities);
        route("GET city/get/id", Places::city);
        route("GET city/validate", Places::validateCity);
        route("GET place/city", Places::places);
        route("GET place/nearby", Places::places);
        route("GET place/categories", Places::categories);
        route("GET place/categories/gastronomy", Places::categories);
        route("GET matching/place/suggestions", Places::placeSuggestions);
        route("GET matching/googleplace/suggestions", Places::googlePlaceSuggestions);
        route("POST place/suggest", Places::suggestPlace);
    }

    static void route(String methodAndPath, Handler h) { ROUTES.put(methodAndPath, h); }

    /** The served routes as "METHOD path" (path under /_api/), for checking a client against them. */
    public static java.util.Set<String> paths() { return java.util.Collections.unmodifiableSet(ROUTES.keySet()); }

    private final HttpServer http;
    private final Store store = new Store();
    private final Gson gson = new Gson();

    private StandInServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::exchange);
        http.setExecutor(Executors.newFixedThreadPool(8));
        http.start();
    }

    public static StandInServer start(int port) throws IOException { return new StandInServer(port); }

    public int port() { return http.getAddress().getPort(); }

    public Store store() { return store; }

    public void stop() {
        http.stop(0);
        ((java.util.concurrent.ExecutorService) http.getExecutor()).shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        StandInServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Backend stand-in listening on http://127.0.0.1:" + s.port() + "/_api");
    }

    private void exchange(HttpExchange ex) throws IOException {
        int status = 200;
        Object result;
        try {
            String path = ex.getRequestURI().getPath();
            if (!path.startsWith(BASE)) throw new ApiError(404, "unknown path " + path);
            path = path.substring(BASE.length());
            while (path.endsWith("/")) path = path.substring(0, path.length() - 1);
            String method = ex.getRequestMethod();
            Handler h = ROUTES.get(method + " " + path);
            for (Map.Entry<String, Handler> e : ROUTES.entrySet()) {
                String key = e.getKey();
                if (h == null && key.endsWith("*") && (method + " " + path).startsWith(key.substring(0, key.length() - 1)))
                    h = e.getValue();
            }
            if (h == null) {
                for (String key : ROUTES.keySet())
                    if (key.substring(key.indexOf(' ') + 1).equals(path)) throw new ApiError(405, "method not allowed");
                throw new ApiError(404, "unknown path " + path);
            }
            byte[] body = readBody(ex);
            String host = ex.getRequestHeaders().getFirst("Host");
            if (host == null) host = "127.0.0.1:" + port();
            Req r = new Req(store, method, path, ex.getRequestURI().getRawQuery(), body,
                    ex.getRequestHeaders().getFirst("Content-Type"), "http://" + host + BASE);
            synchronized (store) {
                result = h.handle(r);
            }
        } catch (ApiError e) {
            status = e.code;
            result = new J().p("code", e.code).p("message", e.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            result = new J().p("code", 500).p("message", String.valueOf(e));
        }
        byte[] out;
        String type = "application/json; charset=utf-8";
        if (result instanceof Raw) {
            out = ((Raw) result).bytes;
            type = ((Raw) result).contentType;
        } else {
            out = gson.toJson(result).getBytes(StandardCharsets.UTF_8);
        }
        String accept = ex.getRequestHeaders().getFirst("Accept-Encoding");
        if (accept != null && accept.contains("gzip") && !(result instanceof Raw)) {
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            try (GZIPOutputStream z = new GZIPOutputStream(b)) { z.write(out); }
            out = b.toByteArray();
            ex.getResponseHeaders().set("Content-Encoding", "gzip");
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(out); }
    }

    private static byte[] readBody(HttpExchange ex) throws IOException {
        InputStream in = ex.getRequestBody();
        if ("gzip".equalsIgnoreCase(ex.getRequestHeaders().getFirst("Content-Encoding"))) in = new GZIPInputStream(in);
        return in.readAllBytes();
    }

    static Map<String, String> parseForm(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return into;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), StandardCharsets.UTF_8);
            String v = i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8);
            into.put(k, v);
        }
        return into;
    }
}
