// Stand-in for the app's backend, which cannot be had: accounts and sessions (email, Facebook
// and Google sign-in), account changes and email verification, devices, settings, app configuration, weekdays, timeslots, premium
// state (only the store's own data decides it) and codes.
package server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;
import server.StandInServer.ApiError;
import server.StandInServer.J;

class Accounts {
    static final Pattern EMAIL = Pattern.compile("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$");
    static final String[] WEEKDAYS = {"monday", "tuesday", "wednesday", "thursday", "friday", "saturday", "sunday"};

    static J session(Req r, Store.User u) {
        String[] s = r.store.newSession(u);
        r.params.put("sessionToken", s[0]);
        u.lastOnline = System.currentTimeMillis();
        return new J().p("id", Long.parseLong(s[1])).p("token", s[0]).p("user", Views.user(r, u))
                .p("timestamp", u.lastOnline);
    }

    static Object register(Req r) {
        String name = r.need("name"), email = r.need("email").trim(), hash = r.need("passwordHash");
        if (!EMAIL.matcher(email).matches()) throw new ApiError(406, "invalid email");
        if (r.store.userByEmail(email) != null) throw new ApiError(409, "email already taken");
        Store.User u = r.store.newUser(name.trim(), email, hash);
        u.verificationToken = java.util.UUID.randomUUID().toString(); // the verification mail, as a resend sends it
        return session(r, u);
    }

    static Object loginEmail(Req r) {
        Store.User u = r.store.userByEmail(r.need("email").trim());
        if (u == null || u.passwordHash == null) throw new ApiError(406, "wrong credentials");
        if (!u.passwordHash.equals(r.need("passwordHash"))) throw new ApiError(403, "wrong credentials");
        return session(r, u);
    }

    /**
     * The sign-in stand-in hands any non-empty token: the account is keyed by that token, and its
     * name and email are the profile the service gives for it.
     */
    static Object loginFacebook(Req r) {
        String token = r.need("facebookToken");
        for (Store.User u : r.store.users.values())
            if (!u.deleted && token.equals(u.facebookToken)) return session(r, u);
        Store.User u = r.store.newUser("Facebook User", token + "@example.com", null);
        u.facebookToken = token;
        u.facebookUserId = Integer.toHexString(token.hashCode());
        u.facebookUser = true;
        u.emailVerified = true;
        return session(r, u);
    }

    /** The Google sign-in stand-in hands an ID token per install: the account is keyed by that token, named as above. */
    static Object loginGoogle(Req r) {
        String token = r.need("googleIdToken");
        for (Store.User u : r.store.users.values())
            if (!u.deleted && token.equals(u.googleToken)) return session(r, u);
        Store.User u = r.store.newUser("Google User", token + "@example.com", null);
        u.googleToken = token;
        u.emailVerified = true;
        return session(r, u);
    }

    static Object logout(Req r) {
        Store.User me = r.me();
        r.store.sessions.remove(r.s("sessionToken"));
        r.store.devices.values().removeIf(d -> d.userId == me.id);
        return Req.ok();
    }

    static Object me(Req r) { return Views.user(r, r.me()); }

    static Object resetPassword(Req r) {
        String email = r.need("email").trim();
        if (!EMAIL.matcher(email).matches() || r.store.userByEmail(email) == null) throw new ApiError(406, "invalid email");
        r.store.passwordResets.add(email);
        return Req.ok();
    }

    static Object changePassword(Req r) {
        Store.User me = r.me();
        if (me.passwordHash == null || !me.passwordHash.equals(r.need("passwordHashOld"))) throw new ApiError(403, "wrong password");
        me.passwordHash = r.need("passwordHashNew");
        return Req.ok();
    }

    static Object changeEmail(Req r) {
        Store.User me = r.me();
        String newEmail = r.need("emailNew").trim();
        if (me.email == null || !me.email.equalsIgnoreCase(r.need("email").trim())
                || me.passwordHash == null || !me.passwordHash.equals(r.need("passwordHash")))
            throw new ApiError(403, "wrong credentials");
        if (!EMAIL.matcher(newEmail).matches()) throw new ApiError(406, "invalid email");
        Store.User other = r.store.userByEmail(newEmail);
        if (other != null && other != me) throw new ApiError(409, "email already taken");
        me.email = newEmail;
        me.emailVerified = false;
        return Req.ok();
    }

    /** The verification mail: a new token for the user's address (kept as the mail's link). */
    static Object sendVerificationEmail(Req r) {
        Store.User me = r.me();
        if (me.email == null) throw new ApiError(406, "the account has no email address");
        me.verificationToken = java.util.UUID.randomUUID().toString();
        return Req.ok();
    }

    static Object verifyEmail(Req r) {
        Store.User me = r.me();
        String token = r.need("verificationToken");
        Store.User owner = null;
        for (Store.User u : r.store.users.values()) if (token.equals(u.verificationToken)) owner = u;
        if (owner == null) throw new ApiError(406, "unknown verification token");
        if (owner != me) throw new ApiError(403, "the token belongs to another account");
        me.emailVerified = true;
        me.verificationToken = null;
        return Req.ok();
    }

    /** A Facebook account becomes an email account; its password is then set by a reset. */
    static Object changeAccountType(Req r) {
        Store.User me = r.me();
        if (me.email == null) throw new ApiError(406, "the account has no email address");
        me.facebookUser = false;
        if (me.passwordHash == null) r.store.passwordResets.add(me.email);
        return Views.user(r, me);
    }

    static Object deleteAccount(Req r) {
        Store.User me = r.me();
        if (r.has("userId") && r.l("userId", 0) != me.id) throw new ApiError(403, "not your account");
        for (Store.Matching m : r.store.matchings.values())
            if (m.dateTime > System.currentTimeMillis() && m.joined.remove(me.id)) {
                if (m.joined.isEmpty() || "single".equals(m.type)) m.deleted = true;
                else if (m.creatorId == me.id) m.creatorId = m.joined.get(0);
            }
        J out = Views.user(r, me);
        me.deleted = true;
        me.email = null;
        me.facebookToken = null;
        me.googleToken = null;
        r.store.endSessions(me.id);
        return out;
    }

    static Object update(Req r) {
        Store.User me = r.me();
        if (r.has("appVersion")) me.appVersion = r.s("appVersion");
        if (r.has("language")) me.language = r.s("language");
        if (r.has("deviceOs")) me.deviceOs = r.s("deviceOs");
        if (r.has("appBuildnumber")) me.appBuildnumber = r.s("appBuildnumber");
        if (r.has("deviceId")) me.deviceId = r.s("deviceId");
        if (r.path.endsWith("deviceos") && !r.has("deviceOs")) me.deviceOs = "android";
        return Views.user(r, me);
    }

    /** Device info may come before sign-in; it is kept only for a signed-in user. */
    static Object appDeviceInfo(Req r) {
        if (r.meOrNull() != null) update(r);
        return Req.ok();
    }

    static Object updateColor(Req r) {
        Store.User me = r.me();
        List<String> colors = r.store.colors;
        me.color = colors.get((colors.indexOf(me.color) + 1) % colors.size());
        return Views.user(r, me);
    }

    static Object updateCity(Req r) {
        Store.User me = r.me();
        Store.City c = r.store.cities.get(r.l("cityId", -1));
        if (c == null) throw new ApiError(404, "city not found");
        me.cityId = c.id;
        me.lat = c.lat;
        me.lng = c.lng;
        me.radius = c.radius;
        return Views.city(r, c);
    }

    static Object updateCoordinates(Req r) {
        Store.User me = r.me();
        me.lat = r.d("latitude", me.lat);
        me.lng = r.d("longitude", me.lng);
        me.radius = r.i("radius", me.radius);
        Store.City c = r.store.nearestCity(me.lat, me.lng);
        me.cityId = c.id;
        return Views.city(r, c);
    }

    static Object deviceRegister(Req r) {
        Store.User me = r.me();
        String token = r.need("deviceToken");
        r.store.devices.values().removeIf(d -> d.token.equals(token));
        Store.Device d = new Store.Device();
        d.id = r.store.nextId();
        d.userId = me.id;
        d.token = token;
        d.os = r.s("deviceOs", "android");
        d.timestamp = System.currentTimeMillis();
        r.store.devices.put(d.id, d);
        return Views.user(r, me);
    }

    static Object deviceUnregister(Req r) {
        Store.User me = r.me();
        List<Object> out = new ArrayList<>();
        for (Store.Device d : new ArrayList<>(r.store.devices.values()))
            if (d.userId == me.id) {
                out.add(new J().p("id", d.id).p("os", d.os).p("token", d.token).p("timestamp", d.timestamp));
                r.store.devices.remove(d.id);
            }
        return out;
    }

    static String setting(Store store, Store.User u, String key) {
        return u.settings.getOrDefault(key, store.defaultSettings.get(key));
    }

    static Object settings(Req r) {
        Store.User me = r.me();
        List<Object> out = new ArrayList<>();
        for (String key : r.store.defaultSettings.keySet()) out.add(Views.setting(me, key, setting(r.store, me, key)));
        for (Map.Entry<String, String> e : me.settings.entrySet())
            if (!r.store.defaultSettings.containsKey(e.getKey())) out.add(Views.setting(me, e.getKey(), e.getValue()));
        return out;
    }

    static Object setSetting(Req r) {
        Store.User me = r.me();
        String key = r.need("key"), value = r.s("value", "");
        if ("ghost_mode".equals(key) && ("true".equalsIgnoreCase(value) || "1".equals(value)) && me.premiumLevel < 5)
            throw new ApiError(403, "ghost mode needs premium level 5");
        me.settings.put(key, value);
        return Views.setting(me, key, value);
    }

    static Object resetEmailSettings(Req r) {
        Store.User me = r.me();
        me.settings.keySet().removeIf(k -> k.startsWith("email_"));
        String key = "email_marketing";
        return Views.setting(me, key, setting(r.store, me, key));
    }

    /** Turns the push switches back to their defaults; answers all settings. */
    static Object resetPushSettings(Req r) {
        r.me().settings.keySet().removeIf(k -> k.startsWith("notifications_"));
        return settings(r);
    }

    static Object appConfig(Req r) { return r.store.appConfig; }

    static Object infoBanner(Req r) {
        r.me();
        return r.store.appConfig.get("infoBanner");
    }

    static int weekday(String s) {
        for (int i = 0; i < WEEKDAYS.length; i++) if (WEEKDAYS[i].startsWith(s.toLowerCase())) return i + 1;
        try { return Integer.parseInt(s); } catch (NumberFormatException e) { throw new ApiError(400, "bad weekday"); }
    }

    static Object weekdays(Req r) {
        Store.User me = r.me();
        List<Object> out = new ArrayList<>();
        for (int d = 1; d <= 7; d++)
            out.add(new J().p("id", d).p("weekday", WEEKDAYS[d - 1]).p("weekDayName", WEEKDAYS[d - 1]).p("weekDay", d <= 5)
                    .p("active", me.weekdays.contains(d)).p("selected", me.weekdays.contains(d)));
        return out;
    }

    static Object selectWeekday(Req r) {
        Store.User me = r.me();
        int d = weekday(r.need("weekday"));
        if (d < 1 || d > 7) throw new ApiError(400, "bad weekday");
        if (r.b("active")) me.weekdays.add(d); else me.weekdays.remove(d);
        return Req.ok();
    }

    static Object weekdaysDialog(Req r) {
        boolean show = r.me().weekdays.isEmpty();
        return new J().p("shouldShowDialog", show).p("showDialog", show);
    }

    static J timeslot(long[] t) {
        return new J().p("id", t[0]).p("timestamp", t[3]).p("timestampFrom", t[1]).p("timestampTo", t[2]).p("choosed", true);
    }

    static Object timeslots(Req r) {
        List<Object> out = new ArrayList<>();
        for (long[] t : r.me().timeslots) out.add(timeslot(t));
        return out;
    }

    static Object addTimeslot(Req r) {
        Store.User me = r.me();
        long from = r.l("timestampFrom", -1), to = r.l("timestampTo", -1);
        if (from < 0 || to <= from) throw new ApiError(400, "bad timeslot");
        for (long[] t : me.timeslots) if (t[1] == from && t[2] == to) return timeslot(t);
        long[] t = {r.store.nextId(), from, to, System.currentTimeMillis()};
        me.timeslots.add(t);
        return timeslot(t);
    }

    static Object removeTimeslot(Req r) {
        Store.User me = r.me();
        long from = r.l("timestampFrom", -1), to = r.l("timestampTo", -1);
        for (long[] t : me.timeslots)
            if (t[1] == from && t[2] == to) {
                me.timeslots.remove(t);
                return timeslot(t);
            }
        throw new ApiError(404, "timeslot not found");
    }

    static J subscription(Store.User u) {
        return new J().p("id", u.id).p("userId", u.id).p("type", "premium_subscription").p("storeType", u.premiumProductId.isEmpty() ? "system_promo" : "playstore")
                .p("amount", u.premiumLevel).p("timestamp", u.premiumSince).p("timestampStart", u.premiumSince)
                .p("originalTimestampStart", u.premiumSince).p("timestampEnd", u.premiumUntil).p("productId", u.premiumProductId);
    }

    static Object premiumAll(Req r) {
        Store.User me = r.me();
        List<Object> out = new ArrayList<>();
        if (me.premiumLevel > 0) out.add(subscription(me));
        return out;
    }

    static Object premiumSubscription(Req r) {
        Store.User me = r.me();
        if (me.premiumLevel <= 0) throw new ApiError(404, "no subscription");
        return subscription(me);
    }

    static Object premiumDialog(Req r) {
        boolean show = r.me().premiumLevel <= 0;
        return new J().p("shouldShowDialog", show).p("showDialog", show);
    }

    /**
     * Only a token that the store issued (Store.issuePurchaseToken, a test's call) for this user
     * and product is valid, once; the billing stand-in itself never makes a purchase. A valid
     * subscription gives its premium level until the end of its months ("_6m" ids).
     */
    static Object validatePurchase(Req r) {
        Store.User me = r.me();
        String productId = r.need("googleProductId");
        Store.Purchase p = r.store.purchases.get(r.need("googlePurchaseToken"));
        if (p == null || p.validated || p.userId != me.id || !p.productId.equals(productId))
            throw new ApiError(406, "purchase could not be validated");
        p.validated = true;
        if (r.path.endsWith("subscription")) {
            java.util.regex.Matcher months = Pattern.compile("_(\\d+)m").matcher(productId);
            me.premiumLevel = Math.max(me.premiumLevel, p.level);
            me.premiumSince = System.currentTimeMillis();
            me.premiumUntil = months.find() ? me.premiumSince + Long.parseLong(months.group(1)) * 30 * 86400000L : 0;
            me.premiumProductId = productId;
        }
        return subscription(me);
    }

    static Object unlockSingleMatching(Req r) {
        Store.User me = r.me();
        if (me.premiumLevel <= 0) throw new ApiError(478, "premium needed");
        me.featureSingleMatching = true;
        return Req.ok();
    }

    static Object unlockProfileStar(Req r) {
        Store.User me = r.me();
        if (!me.invitedContacts) throw new ApiError(403, "invite contacts first");
        me.featureProfileStar = true;
        return Req.ok();
    }

    static Object unlockTimeBlocked(Req r) {
        Store.User me = r.me();
        if (!me.invitedContacts) throw new ApiError(403, "invite contacts first");
        me.blockedUntil = 0;
        return Req.ok();
    }

    static Object redeemCode(Req r) {
        Store.User me = r.me();
        String type = r.path.startsWith("contest") ? "contest" : "promo";
        Store.Code c = r.store.codes.get(r.need("code").trim().toLowerCase());
        if (c == null || !c.type.equals(type)) throw new ApiError(404, "code not valid");
        if (!c.redeemedBy.add(me.id)) throw new ApiError(409, "code already redeemed");
        return new J().p("code", c.code).p("type", c.type).p("redeemed", true);
    }

    static J coupon(Store.Coupon c, Store.User u) {
        return new J().p("id", c.id).p("code", c.code).p("title", c.title).p("redeemed", c.redeemedBy.contains(u.id));
    }

    static Object coupons(Req r) {
        Store.User me = r.me();
        List<Object> out = new ArrayList<>();
        for (Store.Coupon c : r.store.coupons.values()) out.add(coupon(c, me));
        return r.page(out);
    }

    static Object redeemCoupon(Req r) {
        Store.User me = r.me();
        Store.Coupon c = r.store.coupons.get(r.l("couponId", -1));
        if (c == null) throw new ApiError(404, "coupon not found");
        if (!c.redeemedBy.add(me.id)) throw new ApiError(409, "coupon already redeemed");
        return coupon(c, me);
    }
}
