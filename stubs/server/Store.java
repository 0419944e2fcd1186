// Stand-in for the app's backend, which cannot be had: the in-memory data of the stand-in server
// (accounts, sessions, pictures, matchings, invites, chats, notifications) and the fixed data it
// loads from server/data.json. Tests may call its public methods directly.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;

public class Store {

    public static class User {
        public long id;
        public String name = "", email, passwordHash, facebookToken, facebookUserId, googleToken, verificationToken, gender;
        public String job = "", description = "", relationship = "none", contact = "", color;
        public Long birthday;
        public List<Long> tagIds = new ArrayList<>(), pictureIds = new ArrayList<>();
        public int premiumLevel, radius = 100000;
        public long premiumSince, premiumUntil, cityId, created, lastOnline, blockedUntil;
        public String premiumProductId = "";
        public double lat, lng;
        public boolean deleted, deactivated, emailVerified, facebookUser, invitedContacts;
        public boolean featureSingleMatching, featureProfileStar;
        public String appVersion, language, deviceOs, appBuildnumber, deviceId;
        public Map<String, String> settings = new HashMap<>();
        public Map<Long, Long> likes = new LinkedHashMap<>();          // users I like -> when
        public Map<Long, Integer> ratingsGiven = new HashMap<>();      // users I rated -> rating
        public Map<String, Long> lastViewed = new HashMap<>();         // badge kind -> when
        public Set<Long> blocked = new LinkedHashSet<>(), swiped = new HashSet<>();
        public Set<Long> muted = new LinkedHashSet<>();
        public Set<Long> hiddenMatchings = new HashSet<>(), likedMatchings = new LinkedHashSet<>();
        public Set<Long> unlockedVisitors = new HashSet<>(), unlockedLikers = new HashSet<>();
        public Set<Long> hiddenContacts = new HashSet<>(), unlockedContacts = new HashSet<>();
        public Set<Integer> weekdays = new TreeSet<>();
        public List<long[]> timeslots = new ArrayList<>();
    }

    public static class Matching {
        public long id, creatorId, dateTime, placeId, googlePlaceId, cityId, timestamp, previousId;
        public String type = "group", title = "", description = "", category, genderRatio = "default", color;
        public int maxUsers = 2, radius;
        public boolean closed, doorman, deleted, chatDisabled, duplicateAllowed;
        public double lat, lng;
        public List<Long> joined = new ArrayList<>();
        public Map<Long, Integer> ratings = new HashMap<>();          // rater -> score
        public Map<Long, Long> likes = new LinkedHashMap<>();          // user -> when
        public Map<Long, Long> views = new LinkedHashMap<>();          // user -> when
    }

    public static class Invite {
        public long id, matchingId, userId, inviteUserId, timestamp;
        public String type, status = "open", reason;                  // type: group, single, request
        public boolean hidden, unlocked;
    }

    public static class Conversation {
        public long id, userA, userB, matchingId, timestamp;
        public boolean unlocked, chatDisabled;
        public Map<Long, Long> lastRead = new HashMap<>();
        public Set<Long> deletedBy = new HashSet<>();
    }

    public static class Message {
        public long id, conversationId, fromId, toUserId, toMatchingId, pictureId, timestamp;
        public String text, type;
    }

    public static class Notification {
        public long id, userId, aboutUserId, matchingId, timestamp, timestampViewed;
        public String type, text, link;
        public boolean viewed;
    }

    public static class Picture {
        public long id, ownerId, timestamp;
        public byte[] bytes;
        public String contentType, kind;
    }

    public static class Device { public long id, userId, timestamp; public String os, token; }
    public static class Visit { public long fromId, toId, timestamp; }
    public static class Report { public String kind, reason; public long reporterId, targetId, timestamp; }
    public static class Code { public String code, type; public Set<Long> redeemedBy = new HashSet<>(); }
    public static class Coupon { public long id; public String code, title; public Set<Long> redeemedBy = new HashSet<>(); }
    public static class Purchase { public long userId; public String productId; public int level; public boolean validated; }
    public static class Tag { public long id; public String name; }
    public static class City { public long id; public String name, country; public double lat, lng; public boolean active; public int population, radius; }
    public static class Place { public long id, googlePlaceId, cityId; public String name, city, address, category, phone, email; public double lat, lng; }
    public static class Category { public String id, name, type; }

    private long nextId = 1;
    private final SecureRandom random = new SecureRandom();

    public final Map<Long, User> users = new LinkedHashMap<>();
    public final Map<String, Long> sessions = new HashMap<>();        // token -> user id
    public final Map<Long, Long> sessionIds = new HashMap<>();        // user id -> session id
    public final Map<Long, Matching> matchings = new LinkedHashMap<>();
    public final Map<Long, Invite> invites = new LinkedHashMap<>();
    public final Map<Long, Conversation> conversations = new LinkedHashMap<>();
    public final List<Message> messages = new ArrayList<>();
    public final Map<Long, Notification> notifications = new LinkedHashMap<>();
    public final Map<Long, Picture> pictures = new HashMap<>();
    public final Map<String, long[]> uploadSlots = new HashMap<>();   // key -> {user id, 0 user / 1 message}
    public final Map<Long, Device> devices = new LinkedHashMap<>();
    public final List<Visit> visits = new ArrayList<>();
    public final List<Report> reports = new ArrayList<>();
    public final Map<String, Code> codes = new HashMap<>();
    public final Map<Long, Coupon> coupons = new LinkedHashMap<>();                  // guide coupons, every user holds each
    public final Map<String, Purchase> purchases = new HashMap<>();                 // store token -> purchase
    public final Map<Long, Tag> tags = new LinkedHashMap<>();
    public final List<String> passwordResets = new ArrayList<>();
    public final List<String[]> contactInvites = new java.util.concurrent.CopyOnWriteArrayList<>();   // {user id, "sms"/"email", address}
    public final List<String[]> placeSuggestions = new ArrayList<>();
    public final List<String[]> matchingInfos = new ArrayList<>();    // {matching id, user id, kind, text}

    public final Map<Long, City> cities = new LinkedHashMap<>();
    public final Map<Long, Place> places = new LinkedHashMap<>();
    public final Map<Long, JsonObject> templates = new LinkedHashMap<>();   // ready-made matchings
    public final List<Category> categories = new ArrayList<>();
    public final List<String> matchingCategories = new ArrayList<>(), colors = new ArrayList<>();
    public final Map<String, String> defaultSettings = new LinkedHashMap<>();
    public JsonObject appConfig = new JsonObject();
    /** Premium early access: for this long after a matching is made, users without premium wait to join it (0: no wait). */
    public long waitingPeriodMillis;

    public Store() {
        JsonObject data = loadData();
        for (JsonElement e : arr(data, "cities")) {
            JsonObject o = e.getAsJsonObject();
            City c = new City();
            c.id = o.get("id").getAsLong();
            c.name = o.get("name").getAsString();
            c.country = o.get("country").getAsString();
            c.lat = o.get("latitude").getAsDouble();
            c.lng = o.get("longitude").getAsDouble();
            c.active = o.get("active").getAsBoolean();
            c.population = o.get("population").getAsInt();
            c.radius = o.get("radius").getAsInt();
            cities.put(c.id, c);
        }
        for (JsonElement e : arr(data, "placeCategories")) {
            JsonObject o = e.getAsJsonObject();
            Category c = new Category();
            c.id = o.get("id").getAsString();
            c.name = o.get("name").getAsString();
            c.type = o.get("type").getAsString();
            categories.add(c);
        }
        for (JsonElement e : arr(data, "places")) {
            JsonObject o = e.getAsJsonObject();
            Place p = new Place();
            p.id = o.get("id").getAsLong();
            p.googlePlaceId = o.get("googlePlaceId").getAsLong();
            p.cityId = o.get("cityId").getAsLong();
            p.city = cities.get(p.cityId).name;
            p.name = o.get("name").getAsString();
            p.address = o.get("address").getAsString();
            p.category = o.get("category").getAsString();
            p.phone = o.get("phone").getAsString();
            p.email = o.get("email").getAsString();
            p.lat = o.get("latitude").getAsDouble();
            p.lng = o.get("longitude").getAsDouble();
            places.put(p.id, p);
        }
        for (JsonElement e : arr(data, "templates")) templates.put(e.getAsJsonObject().get("id").getAsLong(), e.getAsJsonObject());
        for (JsonElement e : arr(data, "matchingCategories")) matchingCategories.add(e.getAsString());
        for (JsonElement e : arr(data, "colors")) colors.add(e.getAsString());
        for (JsonElement e : arr(data, "tags")) tag(e.getAsString());
        for (JsonElement e : arr(data, "codes"))
            addCode(e.getAsJsonObject().get("code").getAsString(), e.getAsJsonObject().get("type").getAsString());
        for (JsonElement e : arr(data, "coupons")) {
            Coupon c = new Coupon();
            c.id = coupons.size() + 1;
            c.code = e.getAsJsonObject().get("code").getAsString();
            c.title = e.getAsJsonObject().get("title").getAsString();
            coupons.put(c.id, c);
        }
        for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("defaultSettings").entrySet())
            defaultSettings.put(e.getKey(), e.getValue().getAsString());
        appConfig = data.getAsJsonObject("appConfig");
        for (long id : cities.keySet()) nextId = Math.max(nextId, id + 1);
        for (long id : places.keySet()) nextId = Math.max(nextId, id + 1);
        for (long id : templates.keySet()) nextId = Math.max(nextId, id + 1);
    }

    private static JsonArray arr(JsonObject o, String key) {
        return o.has(key) ? o.getAsJsonArray(key) : new JsonArray();
    }

    /** Reads server/data.json from the class path, else stubs/server/data.json from the disk. */
    static JsonObject loadData() {
        try (InputStream in = Store.class.getResourceAsStream("/server/data.json")) {
            if (in != null)
                return new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonObject.class);
            return new Gson().fromJson(Files.readString(Path.of("stubs/server/data.json")), JsonObject.class);
        } catch (Exception e) {
            throw new IllegalStateException("server/data.json not found", e);
        }
    }

    public synchronized long nextId() { return nextId++; }

    public synchronized String newToken() {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < 32; i++) b.append(Integer.toHexString(random.nextInt(16)));
        return b.toString();
    }

    public synchronized User user(long id) { return users.get(id); }

    public synchronized User userByEmail(String email) {
        if (email == null) return null;
        for (User u : users.values())
            if (!u.deleted && email.equalsIgnoreCase(u.email)) return u;
        return null;
    }

    public synchronized User sessionUser(String token) {
        Long id = token == null ? null : sessions.get(token);
        User u = id == null ? null : users.get(id);
        return u == null || u.deleted ? null : u;
    }

    public synchronized User newUser(String name, String email, String passwordHash) {
        User u = new User();
        u.id = nextId();
        u.name = name == null ? "" : name;
        u.email = email;
        u.passwordHash = passwordHash;
        u.created = u.lastOnline = System.currentTimeMillis();
        u.color = colors.get((int) (u.id % colors.size()));
        users.put(u.id, u);
        return u;
    }

    /** Opens a session for the user; returns {token, session id}. */
    public synchronized String[] newSession(User u) {
        String token = newToken();
        long sid = nextId();
        sessions.put(token, u.id);
        sessionIds.put(u.id, sid);
        return new String[] {token, String.valueOf(sid)};
    }

    public synchronized void endSessions(long userId) {
        sessions.values().removeIf(id -> id == userId);
        devices.values().removeIf(d -> d.userId == userId);
    }

    /** The only way a user gets a premium level: a test's own call. */
    public synchronized void setPremiumLevel(long userId, int level) {
        User u = users.get(userId);
        u.premiumLevel = level;
        u.premiumSince = level > 0 ? System.currentTimeMillis() : 0;
    }

    /**
     * For tests only: the store's record of a purchase of productId by the user, worth the premium
     * level; answers the purchase token that the store would hand the app. Validation accepts no
     * other token.
     */
    public synchronized String issuePurchaseToken(long userId, String productId, int level) {
        Purchase p = new Purchase();
        p.userId = userId;
        p.productId = productId;
        p.level = level;
        String token = "purchase-" + UUID.randomUUID();
        purchases.put(token, p);
        return token;
    }

    /** Adds a promo or contest code ("promo" / "contest") that users may then redeem once each. */
    public synchronized void addCode(String code, String type) {
        Code c = new Code();
        c.code = code;
        c.type = type;
        codes.put(code.toLowerCase(), c);
    }

    public synchronized void verifyEmail(long userId) { users.get(userId).emailVerified = true; }

    public synchronized Tag tag(String name) {
        for (Tag t : tags.values()) if (t.name.equalsIgnoreCase(name)) return t;
        Tag t = new Tag();
        t.id = nextId();
        t.name = name;
        tags.put(t.id, t);
        return t;
    }

    public synchronized Notification notify(long userId, String type, long aboutUserId, long matchingId, String text) {
        User u = users.get(userId);
        if (u == null || u.deleted || userId == aboutUserId) return null;
        Notification n = new Notification();
        n.id = nextId();
        n.userId = userId;
        n.type = type;
        n.aboutUserId = aboutUserId;
        n.matchingId = matchingId;
        n.text = text;
        n.timestamp = System.currentTimeMillis();
        notifications.put(n.id, n);
        return n;
    }

    public synchronized Picture addPicture(long ownerId, String kind, byte[] bytes, String contentType) {
        Picture p = new Picture();
        p.id = nextId();
        p.ownerId = ownerId;
        p.kind = kind;
        p.bytes = bytes;
        p.contentType = contentType;
        p.timestamp = System.currentTimeMillis();
        pictures.put(p.id, p);
        if ("user".equals(kind)) users.get(ownerId).pictureIds.add(p.id);
        return p;
    }

    /** The conversation between two users, or of a matching (b = 0); created when asked to. */
    public synchronized Conversation conversation(long a, long b, long matchingId, boolean create) {
        for (Conversation c : conversations.values()) {
            if (matchingId != 0 ? c.matchingId == matchingId
                    : c.matchingId == 0 && ((c.userA == a && c.userB == b) || (c.userA == b && c.userB == a)))
                return c;
        }
        if (!create) return null;
        Conversation c = new Conversation();
        c.id = nextId();
        c.userA = matchingId != 0 ? 0 : a;
        c.userB = matchingId != 0 ? 0 : b;
        c.matchingId = matchingId;
        c.timestamp = System.currentTimeMillis();
        conversations.put(c.id, c);
        return c;
    }

    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double r = 6371000, p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double dp = p2 - p1, dl = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 2 * r * Math.asin(Math.sqrt(a));
    }

    public synchronized City nearestCity(double lat, double lng) {
        City best = null;
        for (City c : cities.values())
            if (best == null || distance(lat, lng, c.lat, c.lng) < distance(lat, lng, best.lat, best.lng)) best = c;
        return best;
    }
}
