// Stand-in for the app's backend, which cannot be had: matchings (group and one-to-one), their
// lists and filters, joining, leaving, requests, invites, likes, ratings and the notifications
// these actions create.
package server;

import java.text.SimpleDateFormat;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import server.StandInServer.ApiError;
import server.StandInServer.J;

class Matchings {
    static final List<String> RATIOS = List.of("mixed", "male_only", "female_only", "default");
    static final List<String> REJECT_REASONS = List.of("just_friends", "only_groups", "sick", "no_time");

    /** Date, place or position, title and the other fields that create and edit share. */
    static void fill(Req r, Store.Matching m, boolean creating) {
        long now = System.currentTimeMillis();
        if (creating || r.has("dateTime")) {
            m.dateTime = r.l("dateTime", 0);
            if (m.dateTime <= now) throw new ApiError(451, "date and time must be in the future");
        }
        if (r.has("title")) m.title = r.s("title").trim();
        if (r.params.containsKey("description")) m.description = r.params.get("description");
        if (r.has("category")) m.category = r.s("category");
        else if (creating && !r.list("prioritizedCategoryIds").isEmpty()) m.category = r.list("prioritizedCategoryIds").get(0);
        if (r.has("genderRatio")) {
            if (!RATIOS.contains(r.s("genderRatio"))) throw new ApiError(400, "bad genderRatio");
            m.genderRatio = r.s("genderRatio");
        }
        if (r.has("closed")) m.closed = r.b("closed");
        if (r.has("doorman")) m.doorman = r.b("doorman");
        if (r.has("chatDisabled")) m.chatDisabled = r.b("chatDisabled");
        if (r.has("duplicateAllowed")) m.duplicateAllowed = r.b("duplicateAllowed");
        if (r.has("radius")) m.radius = r.i("radius", 0);
        m.googlePlaceId = r.l("googlePlaceId", m.googlePlaceId);
        long placeId = r.l("placeId", 0);
        if (placeId == 0) for (long id : r.ids("prioritizedPlaceIds")) if (placeId == 0 && r.store.places.containsKey(id)) placeId = id;
        if (placeId == 0 && m.googlePlaceId != 0) for (Store.Place p : r.store.places.values()) if (p.googlePlaceId == m.googlePlaceId) placeId = p.id;
        Store.Place place = r.store.places.get(placeId);
        if (placeId != 0 && place == null) throw new ApiError(404, "place not found");
        if (place != null) {
            m.placeId = place.id;
            m.lat = place.lat;
            m.lng = place.lng;
        } else if (r.has("latitude") && r.has("longitude")) {
            m.placeId = 0;
            m.lat = r.d("latitude", 0);
            m.lng = r.d("longitude", 0);
        } else if (r.has("cityId")) {
            Store.City c = r.store.cities.get(r.l("cityId", -1));
            if (c == null) throw new ApiError(469, "city not found");
            m.lat = c.lat;
            m.lng = c.lng;
        } else if (creating) {
            Store.User me = r.me();
            if (me.lat == 0 && me.lng == 0) throw new ApiError(469, "no place or position");
            m.lat = me.lat;
            m.lng = me.lng;
        }
        m.cityId = r.store.nearestCity(m.lat, m.lng).id;
    }

    static Store.Matching create(Req r, String type) {
        Store.User me = r.me();
        if (me.blockedUntil > System.currentTimeMillis()) throw new ApiError(460, "time blocked");
        Store.Matching m = new Store.Matching();
        m.type = type;
        m.creatorId = me.id;
        fill(r, m, true);
        m.id = r.store.nextId();
        m.timestamp = System.currentTimeMillis();
        m.color = r.store.colors.get((int) (m.id % r.store.colors.size()));
        m.joined.add(me.id);
        r.store.matchings.put(m.id, m);
        return m;
    }

    static Object createGroup(Req r) {
        if (!r.has("title")) throw new ApiError(400, "missing parameter title");
        int max = r.i("maxUsers", 0);
        if (max < 2) throw new ApiError(400, "maxUsers must be 2 or more");
        Store.Matching m = create(r, "group");
        m.maxUsers = max;
        m.previousId = r.l("previousMatchingId", 0);
        return Views.matching(r, m);
    }

    static Store.Matching own(Req r) {
        Store.Matching m = r.matching("matchingId");
        if (m.creatorId != r.me().id) throw new ApiError(403, "only the creator may do this");
        if (m.deleted) throw new ApiError(462, "matching deleted");
        return m;
    }

    static Object editGroup(Req r) {
        Store.Matching m = own(r);
        int max = r.i("maxUsers", m.maxUsers);
        if (max < m.joined.size() || max < 2) throw new ApiError(461, "more users joined than maxUsers");
        fill(r, m, false);
        m.maxUsers = max;
        return Views.matching(r, m);
    }

    /** A one-to-one matching: an invite to userId, or an answer to a proposal (counterproposal). */
    static Object createSingle(Req r) {
        Store.User me = r.me(), u = r.user("userId");
        if (u.id == me.id) throw new ApiError(456, "cannot invite yourself");
        if (u.deleted) throw new ApiError(457, "user deleted");
        if (Views.blockedBetween(r.store, me.id, u.id)) throw new ApiError(455, "blocked");
        // counterproposal: "true" answers the open proposal of userId, or names the proposal's id
        Store.Matching old = null;
        String counter = r.has("counterproposal") ? r.s("counterproposal") : "false";
        if (counter.equals("true")) {
            for (Store.Invite i : r.store.invites.values())
                if (i.userId == me.id && i.inviteUserId == u.id && "single".equals(i.type) && "open".equals(i.status))
                    old = r.store.matchings.get(i.matchingId);
        } else if (!counter.equals("false")) old = r.store.matchings.get(r.l("counterproposal", 0));
        Store.Matching m = create(r, "single");
        m.maxUsers = 2;
        if (old != null && "single".equals(old.type) && old.joined.contains(u.id) && !old.deleted) {
            old.deleted = true;
            m.previousId = old.id;
            for (Store.Invite i : r.store.invites.values())
                if (i.matchingId == old.id && "open".equals(i.status)) i.status = "counterproposal";
        }
        invite(r, m, me, u, "single");
        r.store.notify(u.id, "matching_single_place_requested", me.id, m.id, m.title);
        return Views.matching(r, m);
    }

    static Store.Invite invite(Req r, Store.Matching m, Store.User from, Store.User to, String type) {
        Store.Invite i = new Store.Invite();
        i.id = r.store.nextId();
        i.matchingId = m.id;
        i.userId = to.id;
        i.inviteUserId = from.id;
        i.type = type;
        i.timestamp = System.currentTimeMillis();
        r.store.invites.put(i.id, i);
        return i;
    }

    static Object get(Req r) {
        r.me();
        return Views.matching(r, r.matching("matchingId"));
    }

    static Object view(Req r) {
        Store.User me = r.me();
        Store.Matching m = r.matching("matchingId");
        if (!Views.ghost(me)) m.views.put(me.id, System.currentTimeMillis());
        return Views.matching(r, m);
    }

    /** Matchings others may find: groups, not deleted, not hidden, not of a blocked user, near. */
    static List<Store.Matching> visible(Req r, boolean upcoming) {
        Store.User me = r.me();
        double[] pt = r.point();
        long now = System.currentTimeMillis();
        List<Store.Matching> out = new ArrayList<>();
        for (Store.Matching m : r.store.matchings.values())
            if ("group".equals(m.type) && !m.deleted && !me.hiddenMatchings.contains(m.id)
                    && (m.dateTime > now) == upcoming && !Views.blockedBetween(r.store, me.id, m.creatorId)
                    && Users.near(pt, m.lat, m.lng))
                out.add(m);
        return out;
    }

    /** The filters of the lists: age of the creator, gender ("type"), categories, day, full. */
    static List<Store.Matching> filter(Req r, List<Store.Matching> list) {
        int from = r.i("fromAge", 0), to = r.i("toAge", 0);
        String type = r.s("type", "");
        List<String> categories = r.list("categories");
        String day = r.has("date") ? new SimpleDateFormat("yyyyMMdd").format(new Date(r.l("date", 0))) : null;
        List<Store.Matching> out = new ArrayList<>();
        for (Store.Matching m : list) {
            int age = Views.age(r.store.user(m.creatorId));
            if ((from > 0 && age < from) || (to > 0 && age > to)) continue;
            if (type.equals("male") && m.genderRatio.equals("female_only")) continue;
            if (type.equals("female") && m.genderRatio.equals("male_only")) continue;
            if (RATIOS.contains(type) && !type.equals(m.genderRatio)) continue;
            if (type.equals("weekly") && m.dateTime > System.currentTimeMillis() + 7L * 24 * 3600 * 1000) continue;
            if (!categories.isEmpty() && !categories.contains(m.category)) continue;
            if (day != null && !day.equals(new SimpleDateFormat("yyyyMMdd").format(new Date(m.dateTime)))) continue;
            if (r.b("hideFull") && m.joined.size() >= m.maxUsers) continue;
            out.add(m);
        }
        return out;
    }

    static Object nearby(Req r) {
        List<Store.Matching> out = filter(r, visible(r, true));
        out.sort(order(r));
        return Views.matchings(r, r.page(out));
    }

    /** The order sortBy names, else the user's default sort: by date (also the algorithm's), distance, newest, most joined, for me. */
    static Comparator<Store.Matching> order(Req r) {
        double[] pt = r.point();
        Store.User me = r.me();
        switch (r.s("sortBy", Accounts.setting(r.store, me, "matching_sort_by"))) {
            case "distance": return Comparator.comparingDouble(m -> Store.distance(pt[0], pt[1], m.lat, m.lng));
            case "creation_date": case "created": return Comparator.comparingLong(m -> -m.timestamp);
            case "participants": case "joined_users": return Comparator.comparingInt(m -> -m.joined.size());
            case "for_me": return Comparator.comparingLong(m -> me.likes.containsKey(m.creatorId) ? 0 : 1);
            default: return Comparator.comparingLong(m -> m.dateTime);
        }
    }

    static Object search(Req r) {
        String q = r.s("searchQuery", "").toLowerCase();
        List<Store.Matching> out = new ArrayList<>();
        for (Store.Matching m : visible(r, true))
            if (m.title.toLowerCase().contains(q) || m.description.toLowerCase().contains(q)) out.add(m);
        out.sort(Comparator.comparingLong(m -> m.dateTime));
        return Views.matchings(r, r.page(out));
    }

    static Object finished(Req r) {
        List<Store.Matching> out = filter(r, visible(r, false));
        out.sort(Comparator.comparingLong(m -> -m.dateTime));
        return Views.matchings(r, r.page(out));
    }

    static Object finishedOfUser(Req r) {
        Store.User me = r.me();
        List<String> categories = r.list("categories");
        List<Store.Matching> out = new ArrayList<>();
        for (Store.Matching m : r.store.matchings.values())
            if (m.joined.contains(me.id) && !m.deleted && m.dateTime < System.currentTimeMillis() && !me.hiddenMatchings.contains(m.id)
                    && (categories.isEmpty() || categories.contains(m.category))) out.add(m);
        // By date the latest comes first; another sortBy orders as the other lists do.
        out.sort("date".equals(r.s("sortBy", "date")) ? Comparator.comparingLong(m -> -m.dateTime) : order(r));
        return Views.matchings(r, out.subList(0, Math.min(r.i("limit", 20), out.size())));
    }

    static Object suggestions(Req r) {
        Store.User me = r.me();
        double[] pt = r.point();
        List<Store.Matching> out = new ArrayList<>();
        for (Store.Matching m : visible(r, true)) if (Views.joinError(r, m, me) == 0) out.add(m);
        out.sort(Comparator.comparingDouble(m -> Store.distance(pt[0], pt[1], m.lat, m.lng)));
        return Views.matchings(r, out.subList(0, Math.min(10, out.size())));
    }

    static Object joined(Req r) {
        Store.User me = r.me();
        List<Store.Matching> out = new ArrayList<>();
        for (Store.Matching m : r.store.matchings.values())
            if (m.joined.contains(me.id) && !m.deleted && m.dateTime > System.currentTimeMillis()) out.add(m);
        out.sort(order(r));
        return Views.matchings(r, out);
    }

    static Object liked(Req r) {
        Store.User me = r.me();
        List<Store.Matching> out = new ArrayList<>();
        for (long id : me.likedMatchings) if (!r.store.matchings.get(id).deleted) out.add(r.store.matchings.get(id));
        out = filter(r, out);
        if (r.b("hideFinished")) out.removeIf(m -> "finished".equals(Views.status(m)));
        out.sort(order(r));
        return Views.matchings(r, out);
    }

    static Object join(Req r) {
        Store.User me = r.me();
        Store.Matching m = r.matching("matchingId");
        int error = Views.joinError(r, m, me);
        if (error != 0) throw new ApiError(error, "cannot join");
        m.joined.add(me.id);
        for (Store.Invite i : r.store.invites.values())
            if (i.matchingId == m.id && i.userId == me.id && "open".equals(i.status)) i.status = "accepted";
        for (long id : m.joined) r.store.notify(id, "matching_join", me.id, m.id, m.title);
        return Views.matching(r, m);
    }

    static Object leave(Req r) {
        Store.User me = r.me();
        Store.Matching m = r.matching("matchingId");
        if (!m.joined.remove(me.id)) throw new ApiError(400, "not joined");
        if (r.has("reason")) r.store.matchingInfos.add(new String[] {"" + m.id, "" + me.id, "leave", r.s("reason")});
        if ("single".equals(m.type) || m.joined.isEmpty()) {
            m.deleted = true;
            for (long id : m.joined) r.store.notify(id, "matching_cancel", me.id, m.id, m.title);
        } else if (m.creatorId == me.id) {
            m.creatorId = m.joined.get(0);
        }
        return Views.matching(r, m);
    }

    /** Asks the creator of a closed matching to be let in; the creator answers with an invite. */
    static Object request(Req r) {
        Store.User me = r.me();
        Store.Matching m = r.matching("matchingId");
        if (m.joined.contains(me.id)) throw new ApiError(463, "already joined");
        for (Store.Invite i : r.store.invites.values())
            if (i.matchingId == m.id && i.userId == me.id && "request".equals(i.type) && "open".equals(i.status))
                throw new ApiError(450, "already requested");
        if (Views.blockedBetween(r.store, me.id, m.creatorId)) throw new ApiError(455, "blocked");
        if (me.pictureIds.isEmpty()) throw new ApiError(486, "no profile picture");
        invite(r, m, me, me, "request");
        r.store.notify(m.creatorId, "matching_group_request", me.id, m.id, m.title);
        return Views.matching(r, m);
    }

    /** The open requests to join the user's own matchings, and those the user sent, newest first. */
    static Object requests(Req r) {
        Store.User me = r.me();
        List<Store.Invite> out = new ArrayList<>();
        for (Store.Invite i : r.store.invites.values()) {
            Store.Matching m = r.store.matchings.get(i.matchingId);
            if ("request".equals(i.type) && "open".equals(i.status) && !m.deleted && (m.creatorId == me.id || i.userId == me.id)) out.add(0, i);
        }
        return Views.invites(r, r.page(out));
    }

    /** The creator lets a requesting user in: the user joins, and the joined user is answered. */
    static Object acceptRequest(Req r) {
        Store.User me = r.me();
        Store.Matching m = r.matching("matchingId");
        Store.User u = r.user("userId");
        if (m.creatorId != me.id) throw new ApiError(403, "only the creator may accept");
        Store.Invite request = null;
        for (Store.Invite i : r.store.invites.values())
            if (i.matchingId == m.id && i.userId == u.id && "request".equals(i.type) && "open".equals(i.status)) request = i;
        if (request == null) throw new ApiError(404, "request not found");
        if (m.joined.contains(u.id)) throw new ApiError(463, "already joined");
        if (m.joined.size() >= m.maxUsers) throw new ApiError(461, "matching is full");
        m.joined.add(u.id);
        request.status = "accepted";
        r.store.notify(u.id, "matching_join", me.id, m.id, m.title);
        return Views.user(r, u);
    }

    /** The creator turns a request down, with an optional reason the requester is told. */
    static Object rejectRequest(Req r) {
        Store.Invite i = invite(r, false);
        if (!"request".equals(i.type)) throw new ApiError(400, "not a request");
        Store.Matching m = r.store.matchings.get(i.matchingId);
        if (m.creatorId != r.me().id) throw new ApiError(403, "only the creator may reject");
        i.status = "rejected";
        i.reason = r.s("reason", "");
        r.store.notify(i.userId, "matching_cancel", m.creatorId, m.id, i.reason.isEmpty() ? m.title : i.reason);
        return Req.ok();
    }

    /** The requesting user takes a request back. */
    static Object cancelRequest(Req r) {
        Store.Invite i = invite(r, true);
        if (!"request".equals(i.type)) throw new ApiError(400, "not a request");
        i.status = "cancelled";
        return Req.ok();
    }

    static Object invite(Req r) {
        Store.User me = r.me();
        Store.Matching m = r.matching("matchingId");
        if (!m.joined.contains(me.id)) throw new ApiError(403, "only joined users may invite");
        if (!"open".equals(Views.status(m))) throw new ApiError(467, "matching not open");
        if (m.doorman && m.creatorId != me.id) throw new ApiError(403, "only the creator may invite");
        List<Long> ids = r.has("userIds") ? r.ids("userIds") : List.of(r.l("userId", -1));
        List<Long> done = new ArrayList<>();
        for (long id : ids) {
            Store.User u = r.store.user(id);
            if (u == null) throw new ApiError(404, "user not found");
            if (u.id == me.id) throw new ApiError(456, "cannot invite yourself");
            if (u.deleted) throw new ApiError(457, "user deleted");
            if (Views.blockedBetween(r.store, me.id, u.id)) throw new ApiError(455, "blocked");
            if (m.joined.contains(u.id)) throw new ApiError(463, "already joined");
            if (m.joined.size() >= m.maxUsers) throw new ApiError(461, "matching is full");
            if (Views.invited(r, m, u.id)) {
                if (!r.has("userIds")) throw new ApiError(450, "already invited");
                continue;
            }
            for (Store.Invite i : r.store.invites.values())
                if (i.matchingId == m.id && i.userId == u.id && "request".equals(i.type) && "open".equals(i.status)) i.status = "accepted";
            invite(r, m, me, u, m.type);
            r.store.notify(u.id, "matching_group_invite", me.id, m.id, m.title);
            done.add(u.id);
        }
        if (r.has("userIds")) return Views.users(r, done);
        return Views.user(r, r.store.user(ids.get(0))).f("invitedUser", true).f("invited", true);
    }

    static Store.Invite invite(Req r, boolean mine) {
        Store.Invite i = r.store.invites.get(r.l("matchingInviteId", -1));
        Store.User me = r.me();
        if (i == null) throw new ApiError(404, "invite not found");
        Store.Matching m = r.store.matchings.get(i.matchingId);
        boolean allowed = mine ? i.userId == me.id : i.inviteUserId == me.id || m.creatorId == me.id;
        if (!allowed) throw new ApiError(403, "not your invite");
        return i;
    }

    static Object deleteInvite(Req r) {
        Store.Invite i = invite(r, false);
        i.status = "deleted";
        return Views.invite(r, i);
    }

    static Object hideInvite(Req r) {
        Store.Invite i = invite(r, true);
        i.hidden = true;
        return Views.invite(r, i);
    }

    static Object rejectInvite(Req r) {
        Store.Invite i = invite(r, true);
        Store.Matching m = r.store.matchings.get(i.matchingId);
        String reason = r.s("reason", "");
        i.status = "rejected";
        i.reason = reason;
        if ("single".equals(m.type)) {
            m.deleted = true;
            String type = REJECT_REASONS.contains(reason) ? "matching_single_invite_rejected_" + reason : "matching_cancel";
            r.store.notify(m.creatorId, type, i.userId, m.id, m.title);
        }
        return Req.ok();
    }

    static Object invites(Req r) {
        Store.User me = r.me();
        String kind = r.path.substring("user/invites".length());
        List<Store.Invite> out = new ArrayList<>();
        for (Store.Invite i : r.store.invites.values()) {
            Store.Matching m = r.store.matchings.get(i.matchingId);
            if (i.userId != me.id || !"open".equals(i.status) || i.hidden || m.deleted || "request".equals(i.type)) continue;
            if (filter(r, Collections.singletonList(m)).isEmpty()) continue;
            if (kind.equals("/group") && !"group".equals(m.type)) continue;
            if (kind.equals("/single") && !"single".equals(m.type)) continue;
            if (kind.equals("/open") && m.dateTime < System.currentTimeMillis()) continue;
            out.add(0, i);
        }
        // Newest first, or by the matchings' dates (sortBy=date).
        if ("date".equals(r.s("sortBy", "newest"))) out.sort(Comparator.comparingLong(i -> r.store.matchings.get(i.matchingId).dateTime));
        // Each invite here was received, so its user is the one who sent it.
        List<Object> views = Views.invites(r, out);
        for (int n = 0; n < out.size(); n++) ((J) views.get(n)).p("user", Views.user(r, r.store.user(out.get(n).inviteUserId)));
        return views;
    }

    static Object redeemSingleMatching(Req r) {
        Store.Invite i = invite(r, true);
        if (r.me().premiumLevel <= 0) throw new ApiError(482, "premium needed");
        i.unlocked = true;
        return Views.invite(r, i);
    }

    static Object hide(Req r) {
        Store.Matching m = r.matching("matchingId");
        r.me().hiddenMatchings.add(m.id);
        return Views.matching(r, m);
    }

    /** The matchings I blocked (hid), as a page. */
    static Object blocked(Req r) {
        List<Store.Matching> out = new ArrayList<>();
        for (long id : r.me().hiddenMatchings) if (!r.store.matchings.get(id).deleted) out.add(r.store.matchings.get(id));
        out.sort(Comparator.comparingLong(m -> m.id));
        return Views.matchings(r, r.page(out));
    }

    static Object unblock(Req r) {
        Store.Matching m = r.matching("matchingId");
        if (!r.me().hiddenMatchings.remove(m.id)) throw new ApiError(409, "matching not blocked");
        return Views.matching(r, m);
    }

    static Object report(Req r) {
        Store.Matching m = r.matching("matchingId");
        Users.report(r, "matching", r.me().id, m.id, r.s("reason", ""));
        return Views.matching(r, m);
    }

    static Object like(Req r) {
        Store.User me = r.me();
        Store.Matching m = r.matching("matchingId");
        m.likes.putIfAbsent(me.id, System.currentTimeMillis());
        me.likedMatchings.add(m.id);
        return Views.matching(r, m);
    }

    static Object unlike(Req r) {
        Store.User me = r.me();
        Store.Matching m = r.matching("matchingId");
        m.likes.remove(me.id);
        me.likedMatchings.remove(m.id);
        return Views.matching(r, m);
    }

    static Object ratingCheck(Req r) {
        Store.User me = r.me();
        Store.Matching best = null;
        for (Store.Matching m : r.store.matchings.values())
            if (m.joined.contains(me.id) && "finished".equals(Views.status(m)) && !m.ratings.containsKey(me.id)
                    && (best == null || m.dateTime > best.dateTime))
                best = m;
        if (best == null) throw new ApiError(404, "no matching to rate");
        return Views.matching(r, best);
    }

    static Object rate(Req r) {
        Store.User me = r.me();
        Store.Matching m = r.matching("matchingId");
        if (!m.joined.contains(me.id) || !"finished".equals(Views.status(m))) throw new ApiError(403, "matching cannot be rated");
        if (m.ratings.containsKey(me.id)) throw new ApiError(409, "already rated");
        m.ratings.put(me.id, r.i("score", 0));
        for (long id : r.ids("participantUserIds")) if (m.joined.contains(id) && id != me.id) me.ratingsGiven.put(id, 1);
        return Views.matching(r, m);
    }

    static Object color(Req r) {
        Store.Matching m = own(r);
        List<String> colors = r.store.colors;
        m.color = colors.get((colors.indexOf(m.color) + 1) % colors.size());
        return Views.matching(r, m);
    }

    static Object info(Req r, String kind, String type) {
        Store.User me = r.me();
        Store.Matching m = r.matching("matchingId");
        if (!m.joined.contains(me.id)) throw new ApiError(403, "not joined");
        r.store.matchingInfos.add(new String[] {"" + m.id, "" + me.id, kind, r.s("text", "")});
        for (long id : m.joined) r.store.notify(id, type, me.id, m.id, r.s("text", m.title));
        return Req.ok();
    }

    static Object infoLate(Req r) { return info(r, "late", "matching_user_info_late"); }

    static Object infoSick(Req r) { return info(r, "sick", "matching_user_info_sick"); }

    /** A ready-made matching: its place, and the date its days ahead at its hour (the user's time zone is the server's). */
    static Object template(Req r) {
        r.me();
        JsonObject t = r.store.templates.get(r.l("templateId", -1));
        if (t == null) throw new ApiError(404, "template not found");
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, t.get("daysAhead").getAsInt());
        day.set(Calendar.HOUR_OF_DAY, t.get("hour").getAsInt());
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return new J().p("id", t.get("id").getAsLong()).p("title", t.get("title").getAsString())
                .p("description", t.get("description").getAsString()).p("category", t.get("category").getAsString())
                .p("maxUsers", t.get("maxUsers").getAsInt()).p("dateTime", day.getTimeInMillis())
                .p("place", Views.place(r.store.places.get(t.get("placeId").getAsLong())));
    }

    /** The typed title first (a title of the user's own), then the titles of matchings that contain it. */
    static Object titleSuggestions(Req r) {
        r.me();
        String typed = r.s("query", "").trim(), q = typed.toLowerCase();
        List<String> out = new ArrayList<>();
        if (!typed.isEmpty()) out.add(typed);
        for (Store.Matching m : r.store.matchings.values())
            if (!m.deleted && !m.title.isEmpty() && m.title.toLowerCase().contains(q) && !out.contains(m.title) && out.size() < 10)
                out.add(m.title);
        return out;
    }

    static Object categories(Req r) {
        r.me();
        return r.store.matchingCategories;
    }

    static Object joinedUsers(Req r) {
        r.me();
        return Views.users(r, r.page(r.matching("matchingId").joined));
    }

    /** The users who like a matching, the newest like first. */
    static Object likers(Req r) {
        r.me();
        return newestFirst(r, r.matching("matchingId").likes);
    }

    /** The users who looked at a matching, the last look first. */
    static Object visitors(Req r) {
        r.me();
        return newestFirst(r, r.matching("matchingId").views);
    }

    static Object newestFirst(Req r, Map<Long, Long> when) {
        List<Long> ids = new ArrayList<>(when.keySet());
        ids.sort(Comparator.comparingLong(id -> -when.get(id)));
        return Users.list(r, ids);
    }

    static Object invitedUsers(Req r) {
        r.me();
        List<Long> ids = new ArrayList<>();
        for (Store.Invite i : Views.openInvites(r, r.matching("matchingId"))) if (!ids.contains(i.userId)) ids.add(i.userId);
        return Views.users(r, r.page(ids));
    }

    static Object userSuggestions(Req r) {
        Store.Matching m = r.matching("matchingId");
        double[] pt = r.point();
        List<Store.User> out = new ArrayList<>();
        for (Store.User u : Users.others(r, pt))
            if (!m.joined.contains(u.id) && !Views.invited(r, m, u.id) && named(r, u.id)) out.add(u);
        Users.byDistance(out, pt);
        return Views.users(r, r.page(Users.ids(out)));
    }

    static Object likedUserSuggestions(Req r) {
        Store.User me = r.me();
        Store.Matching m = r.matching("matchingId");
        List<Long> out = new ArrayList<>();
        for (long id : me.likes.keySet()) {
            Store.User u = r.store.user(id);
            if (!u.deleted && !m.joined.contains(id) && !Views.invited(r, m, id) && !Views.blockedBetween(r.store, me.id, id)
                    && named(r, id)) out.add(id);
        }
        return Views.users(r, out.subList(0, Math.min(r.i("limit", 20), out.size())));
    }

    /** The users who were in a matching with the user (known users), not yet joined to or invited into this one. */
    static Object knownUserSuggestions(Req r) {
        Store.User me = r.me();
        Store.Matching m = r.matching("matchingId");
        Set<Long> out = new LinkedHashSet<>();
        for (Store.Matching other : r.store.matchings.values())
            if (other.id != m.id && !other.deleted && other.joined.contains(me.id))
                for (long id : other.joined)
                    if (id != me.id && !r.store.user(id).deleted && !m.joined.contains(id) && !Views.invited(r, m, id)
                            && !Views.blockedBetween(r.store, me.id, id) && named(r, id)) out.add(id);
        return Views.users(r, r.page(new ArrayList<>(out)));
    }

    /** The invite lists' search: with a query, only users whose name contains it (any case). */
    static boolean named(Req r, long id) {
        String query = r.s("query", "").trim().toLowerCase(Locale.ROOT);
        return r.store.user(id).name.toLowerCase(Locale.ROOT).contains(query);
    }
}
