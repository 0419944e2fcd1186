// Stand-in for the app's backend, which cannot be had: the JSON the stand-in server answers with.
// For one entity it holds the fields both client generations read: the older Gson models
// (Java field names, and the Kotlin property names where Gson reads a Kotlin class, such as
// "isFacebookUser") and the newer Moshi adapters (their Options.of names, such as "facebookUser").
package server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import server.StandInServer.J;

class Views {
    static final long ONLINE_MILLIS = 10 * 60 * 1000L;

    static boolean ghost(Store.User u) {
        return u.premiumLevel >= 5 && "1".equals(u.settings.get("ghost_mode"));
    }

    static int age(Store.User u) {
        if (u.birthday == null) return 0;
        Date b = new Date(u.birthday), now = new Date();
        SimpleDateFormat y = new SimpleDateFormat("yyyy"), md = new SimpleDateFormat("MMdd");
        int age = Integer.parseInt(y.format(now)) - Integer.parseInt(y.format(b));
        return md.format(now).compareTo(md.format(b)) < 0 ? age - 1 : age;
    }

    static boolean complete(Store.User u) {
        return !u.name.isEmpty() && u.gender != null && u.birthday != null;
    }

    /** Users who share a joined matching with u, less the ones u removed. */
    static List<Long> contacts(Store store, Store.User u) {
        List<Long> out = new ArrayList<>();
        for (Store.Matching m : store.matchings.values())
            if (!m.deleted && m.joined.contains(u.id))
                for (long id : m.joined)
                    if (id != u.id && !out.contains(id) && !u.hiddenContacts.contains(id)) out.add(id);
        return out;
    }

    static List<Long> likers(Store store, Store.User u) {
        List<Long> out = new ArrayList<>();
        for (Store.User o : store.users.values())
            if (!o.deleted && o.likes.containsKey(u.id)) out.add(o.id);
        return out;
    }

    static long badge(Store.User u, String kind) { return u.lastViewed.getOrDefault(kind, 0L); }

    static J user(Req r, Store.User u) {
        Store store = r.store;
        Store.User v = r.meOrNull();
        boolean self = v != null && v.id == u.id;
        List<Object> pics = new ArrayList<>();
        for (long id : u.pictureIds) pics.add(picture(r, store.pictures.get(id)));
        List<Object> tags = new ArrayList<>();
        List<String> names = new ArrayList<>();
        for (long id : u.tagIds) {
            Store.Tag t = store.tags.get(id);
            tags.add(new J().p("id", t.id).p("name", t.name).f("selected", true));
            names.add(t.name);
        }
        int visitors = 0;
        for (Store.Visit vi : store.visits) if (vi.toId == u.id) visitors++;
        boolean online = !ghost(u) && System.currentTimeMillis() - u.lastOnline < ONLINE_MILLIS;
        Store.City city = u.cityId != 0 ? store.cities.get(u.cityId) : null;
        J j = new J().p("id", u.id).p("name", u.deleted ? "" : u.name).p("birthday", u.birthday).p("age", age(u))
                .p("job", u.job).p("gender", u.gender).p("description", u.description).p("descriptionRaw", u.description)
                .p("relationship", u.relationship)
                .p("picture", pics.isEmpty() ? placeholderPicture() : pics.get(0)).p("pictures", pics)
                .p("tags", tags).p("tagsFormatted", String.join(", ", names))
                .p("color", u.color).p("colorPalette", palette(u.color))
                .f("profileComplete", complete(u)).f("online", online).f("facebookUser", u.facebookUser)
                .f("appleSignInUser", false).f("premium", u.premiumLevel > 0).p("premiumLevel", u.premiumLevel)
                .f("verified", u.emailVerified || u.facebookUser).f("deleted", u.deleted).f("deactivated", u.deactivated)
                .f("latestVersion", true).p("timestamp", u.created).p("timestampLastOnline", ghost(u) ? 0 : u.lastOnline)
                .p("totalProfileVisitorsCount", visitors).p("totalLikedCount", u.likes.size())
                .p("totalLikeCount", u.likes.size()).p("totalLikesCount", likers(store, u).size())
                .p("currentCity", city == null ? null : city(r, city)).p("badges", new ArrayList<>());
        if (v != null && !self)
            j.f("liked", v.likes.containsKey(u.id)).f("blocked", v.blocked.contains(u.id))
                    .f("contact", contacts(store, v).contains(u.id)).f("muted", v.muted.contains(u.id));
        if (self) {
            long nv = badge(u, "notifications"), vv = badge(u, "visitors"), iv = badge(u, "invites");
            long lv = badge(u, "likes"), mv = badge(u, "matchingLikes");
            int notes = 0, invites = 0, visits = 0, likes = 0, mlikes = 0, convs = 0;
            for (Store.Notification n : store.notifications.values())
                if (n.userId == u.id && !n.viewed && n.timestamp > nv) notes++;
            for (Store.Invite i : store.invites.values())
                if (i.userId == u.id && "open".equals(i.status) && !i.hidden && i.timestamp > iv) invites++;
            for (Store.Visit vi : store.visits) if (vi.toId == u.id && vi.timestamp > vv) visits++;
            for (Store.User o : store.users.values()) {
                Long t = o.likes.get(u.id);
                if (!o.deleted && t != null && t > lv) likes++;
            }
            for (Store.Matching m : store.matchings.values())
                if (m.creatorId == u.id) for (long t : m.likes.values()) if (t > mv) mlikes++;
            for (Store.Conversation c : store.conversations.values())
                if (Chats.member(r, c, u) && Chats.unread(r, c, u) > 0) convs++;
            j.p("email", u.email).p("facebookUserId", u.facebookUserId)
                    .p("emailUserVerified", u.emailVerified).p("isEmailVerified", u.emailVerified)
                    .p("location", new J().p("latitude", u.lat).p("longitude", u.lng).p("radius", u.radius).p("radiusM", u.radius))
                    .p("notificationsBadgeNumber", notes).p("conversationsBadgeNumber", convs)
                    .p("invitesBadgeNumber", invites).p("profileVisitorsBadgeNumber", visits)
                    .p("userLikesBadgeNumber", likes).p("matchingLikesBadgeNumber", mlikes)
                    .p("timestampBlockedUntil", u.blockedUntil).p("timeBlocked", u.blockedUntil > System.currentTimeMillis())
                    .p("featureSingleMatching", u.featureSingleMatching).p("featureProfileStar", u.featureProfileStar)
                    .p("inviteContacts", !u.invitedContacts);
        }
        return j;
    }

    static List<Object> users(Req r, List<Long> ids) {
        List<Object> out = new ArrayList<>();
        for (long id : ids) out.add(user(r, r.store.user(id)));
        return out;
    }

    static J palette(String color) {
        return new J().p("primaryColor", color).p("primaryTextColor", "#FFFFFF")
                .p("secondaryColor", color).p("secondaryTextColor", "#FFFFFF");
    }

    static J picture(Req r, Store.Picture p) {
        String url = r.base + "picture/get/" + p.id;
        return new J().p("id", p.id).p("url", url).p("urlLarge", url + "/large").p("urlMedium", url + "/medium")
                .p("urlMediumSquare", url + "/mediumsquare").p("urlSmallSquare", url + "/smallsquare")
                .p("urlSmall", url + "/small").p("urlMicroSquare", url + "/microsquare")
                .f("placeholder", false).p("date", p.timestamp).p("type", "picture");
    }

    static J placeholderPicture() {
        return new J().p("id", 0).p("url", "").p("urlLarge", "").p("urlMedium", "").p("urlMediumSquare", "")
                .p("urlSmallSquare", "").p("urlSmall", "").p("urlMicroSquare", "").f("placeholder", true);
    }

    static String status(Store.Matching m) {
        if (m.deleted) return "deleted";
        if (m.dateTime < System.currentTimeMillis()) return m.joined.size() >= 2 ? "finished" : "not_take_place";
        if ("single".equals(m.type)) return m.joined.size() >= 2 ? "accepted" : "requested";
        return "open";
    }

    static List<Store.Invite> openInvites(Req r, Store.Matching m) {
        List<Store.Invite> out = new ArrayList<>();
        for (Store.Invite i : r.store.invites.values())
            if (i.matchingId == m.id && "open".equals(i.status) && !"request".equals(i.type)) out.add(i);
        return out;
    }

    static boolean invited(Req r, Store.Matching m, long userId) {
        for (Store.Invite i : openInvites(r, m)) if (i.userId == userId) return true;
        return false;
    }

    static boolean blockedBetween(Store store, long a, long b) {
        Store.User ua = store.user(a), ub = store.user(b);
        return ua != null && ub != null && (ua.blocked.contains(b) || ub.blocked.contains(a));
    }

    /** The join error code for the user, or 0 when the user may join. */
    static int joinError(Req r, Store.Matching m, Store.User u) {
        if (m.deleted) return 462;
        if (m.joined.contains(u.id)) return 463;
        if (!"open".equals(status(m)) && !("single".equals(m.type) && "requested".equals(status(m)))) return 467;
        if (blockedBetween(r.store, m.creatorId, u.id)) return 455;
        if (u.blockedUntil > System.currentTimeMillis()) return 460;
        if (m.joined.size() >= m.maxUsers) return 461;
        if ("male_only".equals(m.genderRatio) && !"male".equals(u.gender)) return 466;
        if ("female_only".equals(m.genderRatio) && !"female".equals(u.gender)) return 465;
        if ("mixed".equals(m.genderRatio) && u.gender != null) {
            int same = 0;
            for (long id : m.joined) if (u.gender.equals(r.store.user(id).gender)) same++;
            if (same >= (m.maxUsers + 1) / 2) return 464;
        }
        if (("single".equals(m.type) || m.closed) && !invited(r, m, u.id)) return 468;
        if (u.pictureIds.isEmpty()) return 486;
        return 0;
    }

    static J matching(Req r, Store.Matching m) {
        Store store = r.store;
        Store.User v = r.meOrNull();
        List<Long> invitedIds = new ArrayList<>();
        for (Store.Invite i : openInvites(r, m)) if (!invitedIds.contains(i.userId)) invitedIds.add(i.userId);
        boolean joined = v != null && m.joined.contains(v.id);
        String status = status(m);
        Store.Place place = store.places.get(m.placeId);
        Store.City city = store.cities.get(m.cityId);
        int remaining = Math.max(0, m.maxUsers - m.joined.size());
        Date d = new Date(m.dateTime);
        List<Object> invited = users(r, invitedIds);
        return new J().p("id", m.id).p("type", m.type).p("title", m.title).p("description", m.description)
                .p("descriptionRaw", m.description).p("dateTime", m.dateTime)
                .p("dateTimeFormattedDe", new SimpleDateFormat("EE, dd.MM. HH:mm", Locale.GERMAN).format(d))
                .p("dateTimeFormattedEn", new SimpleDateFormat("EE, MM/dd h:mm a", Locale.ENGLISH).format(d))
                .p("creator", user(r, store.user(m.creatorId))).p("place", place == null ? null : place(place))
                .p("joinedUsers", users(r, m.joined)).p("invitedUsers", invited)
                .p("invitedPreviewUsers", invited.subList(0, Math.min(3, invited.size())))
                .p("totalInvitedUsersCount", invitedIds.size()).p("timestamp", m.timestamp)
                .p("color", m.color).p("colorPalette", palette(m.color)).p("status", status)
                .p("maxUsers", m.maxUsers).p("remainingUsers", remaining).p("city", city == null ? null : city(r, city))
                .p("waitingPeriodMillis", v == null || v.premiumLevel > 0 ? 0 : Math.max(0, m.timestamp + store.waitingPeriodMillis - System.currentTimeMillis())).p("category", m.category).p("genderRatio", m.genderRatio)
                .p("reservationName", "").p("latitude", m.lat).p("longitude", m.lng).p("radius", m.radius)
                .p("externalUrl", "").p("joined", joined).p("closed", m.closed).p("doorman", m.doorman)
                .p("allowedToJoin", v != null && joinError(r, m, v) == 0)
                // an accepted matching is left with a reason (the app asks for one)
                .p("allowedToLeave", joined && ("open".equals(status) || "requested".equals(status)))
                .p("liked", v != null && m.likes.containsKey(v.id))
                .p("allowedToRate", joined && "finished".equals(status) && !m.ratings.containsKey(v.id))
                .p("isRated", v != null && m.ratings.containsKey(v.id))
                .p("isBlocked", v != null && blockedBetween(store, v.id, m.creatorId))
                .p("duplicateAllowed", m.duplicateAllowed).p("chatDisabled", m.chatDisabled).p("infoCard", false)
                .p("details", new J().p("joinedUsers", m.joined.size()).p("maxUsers", m.maxUsers)
                        .p("remainingUsers", remaining).p("invitedUsers", invitedIds.size()))
                .p("badges", new ArrayList<>());
    }

    static List<Object> matchings(Req r, List<Store.Matching> list) {
        List<Object> out = new ArrayList<>();
        for (Store.Matching m : list) out.add(matching(r, m));
        return out;
    }

    static J invite(Req r, Store.Invite i) {
        J m = matching(r, r.store.matchings.get(i.matchingId));
        return new J().p("id", i.id).p("matching", m).p("match", m).p("user", user(r, r.store.user(i.userId)))
                .p("inviteUser", user(r, r.store.user(i.inviteUserId))).p("timestamp", i.timestamp)
                .p("type", i.type).p("status", i.status).f("unlocked", i.unlocked).p("hidden", i.hidden);
    }

    static List<Object> invites(Req r, List<Store.Invite> list) {
        List<Object> out = new ArrayList<>();
        for (Store.Invite i : list) out.add(invite(r, i));
        return out;
    }

    static J message(Req r, Store.Message m) {
        Store.Matching to = r.store.matchings.get(m.toMatchingId);
        Store.Picture p = r.store.pictures.get(m.pictureId);
        return new J().p("id", m.id).p("user", user(r, r.store.user(m.fromId)))
                .p("toUser", m.toUserId == 0 ? null : user(r, r.store.user(m.toUserId)))
                .p("toMatching", to == null ? null : new J().p("id", to.id).p("title", to.title).p("type", to.type))
                .p("text", m.text == null ? "" : m.text).p("timestamp", m.timestamp)
                .p("picture", p == null ? null : picture(r, p)).p("type", m.type);
    }

    static J notification(Req r, Store.Notification n) {
        Store.Matching m = r.store.matchings.get(n.matchingId);
        Store.User about = r.store.user(n.aboutUserId);
        return new J().p("id", n.id).p("user", about == null ? null : user(r, about)).p("type", n.type)
                .p("matching", m == null ? null : matching(r, m)).p("notificationUser", about == null ? null : user(r, about))
                .f("viewed", n.viewed).p("timestampViewed", n.timestampViewed).p("timestamp", n.timestamp)
                .p("text", n.text == null ? "" : n.text).p("link", n.link == null ? "" : n.link);
    }

    static J city(Req r, Store.City c) {
        Store.User v = r.meOrNull();
        return new J().p("id", c.id).p("name", c.name).p("type", "city").p("country", c.country)
                .p("countryId", c.country).p("latitude", c.lat).p("longitude", c.lng).f("active", c.active)
                .p("population", c.population).p("userDefaultRadius", c.radius).p("radius", c.radius)
                .p("areaId", "").p("nameId", c.name.toLowerCase(Locale.ROOT))
                .f("selected", v != null && v.cityId == c.id).f("info", false).p("infoText", false);
    }

    static J place(Store.Place p) {
        return new J().p("id", p.id).p("googlePlaceId", p.googlePlaceId).p("name", p.name).p("city", p.city)
                .p("address", p.address).p("addressFormatted", p.address + ", " + p.city)
                .p("latitude", p.lat).p("longitude", p.lng).p("category", p.category)
                .p("phone", p.phone).p("email", p.email);
    }

    static J setting(Store.User u, String key, String value) {
        J j = new J().p("id", (long) key.hashCode() & 0xffffffL).p("key", key).p("value", value)
                .p("valueAsBoolean", "true".equalsIgnoreCase(value) || "1".equals(value));
        try {
            j.p("valueAsDouble", Double.parseDouble(value)).p("valueAsInteger", (int) Double.parseDouble(value));
        } catch (NumberFormatException e) {
            j.p("valueAsDouble", 0).p("valueAsInteger", 0);
        }
        return j;
    }
}
