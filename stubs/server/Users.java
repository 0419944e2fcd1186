// Stand-in for the app's backend, which cannot be had: users and profiles (edit, tags, pictures
// with upload and download), likes, favourites, visitors, blocks, reports, discovery lists,
// contacts and contact invites.
package server;

import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import server.StandInServer.ApiError;
import server.StandInServer.J;
import server.StandInServer.Raw;

class Users {

    static Object get(Req r) {
        r.me();
        return Views.user(r, r.user("userId"));
    }

    static Object view(Req r) {
        Store.User me = r.me(), u = r.user("userId");
        if (u.id != me.id && !Views.ghost(me)) {
            Store.Visit v = new Store.Visit();
            v.fromId = me.id;
            v.toId = u.id;
            v.timestamp = System.currentTimeMillis();
            r.store.visits.add(v);
        }
        return Views.user(r, u);
    }

    static Long birthday(String s) {
        if (s.matches("-?\\d+")) {
            long n = Long.parseLong(s);
            return Math.abs(n) < 100000000000L ? n * 1000 : n;
        }
        for (String f : new String[] {"yyyy-MM-dd", "dd.MM.yyyy", "dd/MM/yyyy"}) {
            try {
                SimpleDateFormat df = new SimpleDateFormat(f);
                df.setLenient(false);
                return df.parse(s).getTime();
            } catch (ParseException e) {
                // next format
            }
        }
        throw new ApiError(400, "bad birthday");
    }

    static Object edit(Req r) {
        Store.User me = r.me();
        if (r.has("name")) me.name = r.s("name").trim();
        if (r.params.containsKey("job")) me.job = r.params.get("job");
        if (r.params.containsKey("description")) me.description = r.params.get("description");
        if (r.params.containsKey("contact")) me.contact = r.params.get("contact");
        if (r.has("gender")) {
            String g = r.s("gender").toLowerCase();
            if (!g.equals("male") && !g.equals("female")) throw new ApiError(400, "bad gender");
            me.gender = g;
        }
        if (r.has("relationship")) {
            String rel = r.s("relationship").toLowerCase();
            if (!List.of("single", "relationship", "married", "none").contains(rel)) throw new ApiError(400, "bad relationship");
            me.relationship = rel;
        }
        if (r.has("birthday")) me.birthday = birthday(r.s("birthday"));
        if (r.params.containsKey("tags")) {
            List<Long> ids = new ArrayList<>();
            for (String t : r.list("tags")) {
                Store.Tag tag = t.matches("\\d+") && r.store.tags.containsKey(Long.parseLong(t))
                        ? r.store.tags.get(Long.parseLong(t)) : r.store.tag(t);
                if (!ids.contains(tag.id)) ids.add(tag.id);
            }
            me.tagIds = ids;
        }
        return Views.user(r, me);
    }

    static Object searchTag(Req r) {
        Store.User me = r.me();
        String q = r.s("name", "").toLowerCase();
        List<Object> out = new ArrayList<>();
        for (Store.Tag t : r.store.tags.values())
            if (t.name.toLowerCase().contains(q) && out.size() < 20)
                out.add(new J().p("id", t.id).p("name", t.name).f("selected", me.tagIds.contains(t.id)));
        return out;
    }

    static Object selectTag(Req r) {
        Store.User me = r.me();
        Store.Tag t = r.store.tag(r.need("name").trim());
        if (!me.tagIds.contains(t.id)) me.tagIds.add(t.id);
        return new J().p("id", t.id).p("name", t.name).f("selected", true);
    }

    /** An address that the multipart upload of utils/appengineuploader posts to (the newer client keeps it for later uploads). */
    static Object uploadUrl(Req r) {
        Store.User me = r.me();
        String key = r.store.newToken();
        r.store.uploadSlots.put(key, new long[] {me.id, r.path.startsWith("message") ? 1 : 0});
        return new J().p("uploadUrl", r.base + "upload/" + key);
    }

    static Object upload(Req r) {
        long[] slot = r.store.uploadSlots.get(r.path.substring("upload/".length()));
        if (slot == null) throw new ApiError(404, "upload address not valid");
        byte[] bytes = filePart(r.body, r.contentType);
        if (bytes == null || bytes.length == 0) throw new ApiError(400, "no file");
        Store.Picture p = r.store.addPicture(slot[0], slot[1] == 0 ? "user" : "message", bytes, contentType(bytes));
        return Views.picture(r, p);
    }

    /** The bytes of the part named "file" of a multipart body, or the body itself for an image. */
    static byte[] filePart(byte[] body, String contentType) {
        if (contentType == null || !contentType.startsWith("multipart/"))
            return contentType != null && contentType.startsWith("image/") ? body : null;
        int bi = contentType.indexOf("boundary=");
        if (bi < 0) return null;
        String boundary = contentType.substring(bi + 9).split(";")[0].trim().replace("\"", "");
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length + 2;
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd > 0 && headerEnd < next) {
                String headers = new String(body, start, headerEnd - start, StandardCharsets.ISO_8859_1);
                if (headers.matches("(?is).*name=\"?file\"?.*")) {
                    byte[] out = new byte[next - 2 - (headerEnd + 4)];
                    System.arraycopy(body, headerEnd + 4, out, 0, out.length);
                    return out;
                }
            }
            pos = next;
        }
        return null;
    }

    static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = Math.max(0, from); i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    static String contentType(byte[] b) {
        if (b.length > 3 && (b[0] & 0xff) == 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G') return "image/png";
        if (b.length > 2 && (b[0] & 0xff) == 0xff && (b[1] & 0xff) == 0xd8) return "image/jpeg";
        if (b.length > 3 && b[0] == 'G' && b[1] == 'I' && b[2] == 'F') return "image/gif";
        if (b.length > 11 && b[8] == 'W' && b[9] == 'E' && b[10] == 'B' && b[11] == 'P') return "image/webp";
        return "application/octet-stream";
    }

    static Object picture(Req r) {
        String[] parts = r.path.split("/");
        Store.Picture p;
        try {
            p = r.store.pictures.get(Long.parseLong(parts[2]));
        } catch (RuntimeException e) {
            p = null;
        }
        if (p == null) throw new ApiError(404, "picture not found");
        return new Raw(p.bytes, p.contentType);
    }

    static Store.Picture ownPicture(Req r, Store.User me) {
        long id = r.l("pictureId", -1);
        if (!me.pictureIds.contains(id)) throw new ApiError(404, "picture not found");
        return r.store.pictures.get(id);
    }

    static Object deletePicture(Req r) {
        Store.User me = r.me();
        Store.Picture p = ownPicture(r, me);
        me.pictureIds.remove(p.id);
        return Views.picture(r, p);
    }

    static Object mainPicture(Req r) {
        Store.User me = r.me();
        Store.Picture p = ownPicture(r, me);
        me.pictureIds.remove(p.id);
        me.pictureIds.add(0, p.id);
        return Views.picture(r, p);
    }

    static void like(Req r, Store.User me, Store.User u) {
        if (u.id == me.id || u.deleted) throw new ApiError(u.id == me.id ? 456 : 457, "user cannot be liked");
        if (Views.blockedBetween(r.store, me.id, u.id)) throw new ApiError(455, "blocked");
        me.likes.putIfAbsent(u.id, System.currentTimeMillis());
    }

    static Object like(Req r) {
        Store.User me = r.me();
        if (r.has("userIds")) {
            for (long id : r.ids("userIds")) {
                Store.User u = r.store.user(id);
                if (u == null) throw new ApiError(404, "user not found");
                like(r, me, u);
            }
            return Req.ok();
        }
        Store.User u = r.user("userId");
        like(r, me, u);
        return Views.user(r, u);
    }

    static Object unlike(Req r) {
        Store.User me = r.me(), u = r.user("userId");
        me.likes.remove(u.id);
        return Views.user(r, u);
    }

    static Object deleteLikeOfMe(Req r) {
        Store.User me = r.me(), u = r.user("userId");
        u.likes.remove(me.id);
        return Views.user(r, u);
    }

    static List<Object> list(Req r, List<Long> ids) {
        List<Long> visible = new ArrayList<>();
        for (long id : ids) if (!r.store.user(id).deleted) visible.add(id);
        return Views.users(r, r.page(visible));
    }

    static Object liked(Req r) {
        List<Long> ids = new ArrayList<>(r.me().likes.keySet());
        Collections.reverse(ids);
        return list(r, ids);
    }

    /** Users who like me, newest first; blurred below premium level 10 unless unlocked. */
    static Object likers(Req r) {
        Store.User me = r.me();
        List<Long> ids = Views.likers(r.store, me);
        ids.sort(Comparator.comparingLong(id -> -r.store.user(id).likes.get(me.id)));
        return blur(r, list(r, ids), me, me.unlockedLikers);
    }

    static List<Long> visitorIds(Req r, Store.User me) {
        List<Long> ids = new ArrayList<>();
        for (int i = r.store.visits.size() - 1; i >= 0; i--) {
            Store.Visit v = r.store.visits.get(i);
            if (v.toId == me.id && !ids.contains(v.fromId)) ids.add(v.fromId);
        }
        return ids;
    }

    static Object visitors(Req r) {
        Store.User me = r.me();
        return blur(r, list(r, visitorIds(r, me)), me, me.unlockedVisitors);
    }

    static List<Object> blur(Req r, List<Object> users, Store.User me, java.util.Set<Long> unlocked) {
        for (Object o : users) {
            J j = (J) o;
            j.f("blurred", me.premiumLevel < 10 && !unlocked.contains((Long) j.get("id")));
        }
        return users;
    }

    static boolean blurredLeft(Req r, Store.User me, List<Long> ids, java.util.Set<Long> unlocked) {
        if (me.premiumLevel >= 10) return false;
        for (long id : ids) if (!unlocked.contains(id)) return true;
        return false;
    }

    /** Unlocks one visitor after liking at least three users. */
    static Object redeemView(Req r) {
        Store.User me = r.me(), u = r.user("unlockUserId");
        List<Long> ids = r.ids("likedUserIds");
        if (ids.size() < 3) throw new ApiError(406, "like three users first");
        for (long id : ids) {
            Store.User o = r.store.user(id);
            if (o == null) throw new ApiError(404, "user not found");
            like(r, me, o);
        }
        me.unlockedVisitors.add(u.id);
        return Views.user(r, u);
    }

    static Object canRedeemView(Req r) {
        Store.User me = r.me();
        return blurredLeft(r, me, visitorIds(r, me), me.unlockedVisitors);
    }

    /** Unlocks one user who likes me after having written to at least three users. */
    static Object redeemLike(Req r) {
        Store.User me = r.me(), u = r.user("unlockUserId");
        int written = 0;
        for (long id : r.ids("messagedUserIds")) {
            Store.Conversation c = r.store.conversation(me.id, id, 0, false);
            if (c == null) continue;
            for (Store.Message m : r.store.messages)
                if (m.conversationId == c.id && m.fromId == me.id) {
                    written++;
                    break;
                }
        }
        if (written < 3) throw new ApiError(406, "write to three users first");
        me.unlockedLikers.add(u.id);
        return Views.user(r, u);
    }

    static Object canRedeemLike(Req r) {
        Store.User me = r.me();
        return blurredLeft(r, me, Views.likers(r.store, me), me.unlockedLikers);
    }

    static Object block(Req r) {
        Store.User me = r.me(), u = r.user("userId");
        if (u.id == me.id) throw new ApiError(456, "cannot block yourself");
        me.blocked.add(u.id);
        return Views.user(r, u);
    }

    static Object unblock(Req r) {
        Store.User me = r.me(), u = r.user("userId");
        me.blocked.remove(u.id);
        return Views.user(r, u);
    }

    /** Mutes a user for me; 409 when already muted. */
    static Object mute(Req r) {
        Store.User me = r.me(), u = r.user("userId");
        if (!me.muted.add(u.id)) throw new ApiError(409, "user already muted");
        return Views.user(r, u);
    }

    static Object unmute(Req r) {
        Store.User me = r.me(), u = r.user("userId");
        if (!me.muted.remove(u.id)) throw new ApiError(409, "user not muted");
        return Views.user(r, u);
    }

    static Object muted(Req r) {
        List<Long> ids = new ArrayList<>(r.me().muted);
        Collections.reverse(ids);
        return list(r, ids);
    }

    static Object blocked(Req r) {
        List<Long> ids = new ArrayList<>(r.me().blocked);
        Collections.reverse(ids);
        return list(r, ids);
    }

    static Object report(Req r) {
        Store.User me = r.me(), u = r.user("userId");
        report(r, "user", me.id, u.id, r.s("reason", ""));
        return Views.user(r, u);
    }

    static void report(Req r, String kind, long reporter, long target, String reason) {
        Store.Report rep = new Store.Report();
        rep.kind = kind;
        rep.reporterId = reporter;
        rep.targetId = target;
        rep.reason = reason;
        rep.timestamp = System.currentTimeMillis();
        r.store.reports.add(rep);
    }

    static boolean near(double[] pt, double lat, double lng) {
        return pt[2] <= 0 || (pt[0] == 0 && pt[1] == 0) || Store.distance(pt[0], pt[1], lat, lng) <= pt[2];
    }

    /** Other users that the signed-in user may see, near the request's point. */
    static List<Store.User> others(Req r, double[] pt) {
        Store.User me = r.me();
        List<Store.User> out = new ArrayList<>();
        for (Store.User u : r.store.users.values())
            if (u.id != me.id && !u.deleted && !u.deactivated && !u.name.isEmpty()
                    && !Views.blockedBetween(r.store, me.id, u.id) && near(pt, u.lat, u.lng))
                out.add(u);
        return out;
    }

    static List<Long> ids(List<Store.User> users) {
        List<Long> out = new ArrayList<>();
        for (Store.User u : users) out.add(u.id);
        return out;
    }

    static void byDistance(List<Store.User> users, double[] pt) {
        users.sort(Comparator.comparingDouble(u -> Store.distance(pt[0], pt[1], u.lat, u.lng)));
    }

    static Object explore(Req r) {
        double[] pt = r.point();
        int from = r.i("fromAge", 0), to = r.i("toAge", 0);
        String gender = r.s("gender", "");
        List<Long> tags = new ArrayList<>();
        for (String t : r.list("tags")) if (t.matches("\\d+")) tags.add(Long.parseLong(t));
        List<Store.User> out = new ArrayList<>();
        for (Store.User u : others(r, pt)) {
            int age = Views.age(u);
            if ((from > 0 || to > 0) && u.birthday == null) continue;
            if ((from > 0 && age < from) || (to > 0 && age > to)) continue;
            if ((gender.equals("male") || gender.equals("female")) && !gender.equals(u.gender)) continue;
            if (!tags.isEmpty() && Collections.disjoint(tags, u.tagIds)) continue;
            out.add(u);
        }
        switch (r.s("sortBy", "distance")) {
            case "age": out.sort(Comparator.comparingInt(Views::age)); break;
            case "name": out.sort(Comparator.comparing(u -> u.name.toLowerCase())); break;
            case "latest": out.sort(Comparator.comparingLong(u -> -u.created)); break;
            case "online": out.sort(Comparator.comparingLong(u -> -u.lastOnline)); break;
            case "random": Collections.shuffle(out); break;
            default: byDistance(out, pt);
        }
        return Views.users(r, r.page(ids(out)));
    }

    static Object search(Req r) {
        double[] pt = r.point();
        String q = r.s("query", "").toLowerCase();
        List<Store.User> out = new ArrayList<>();
        for (Store.User u : others(r, pt)) if (u.name.toLowerCase().contains(q)) out.add(u);
        byDistance(out, pt);
        return Views.users(r, r.page(ids(out)));
    }

    /** Users not yet liked or swiped, nearest first. */
    static Object swipeFeed(Req r) {
        Store.User me = r.me();
        double[] pt = r.point();
        List<Store.User> out = new ArrayList<>();
        for (Store.User u : others(r, pt))
            if (!me.likes.containsKey(u.id) && !me.swiped.contains(u.id) && !u.pictureIds.isEmpty()) out.add(u);
        byDistance(out, pt);
        int limit = r.i("limit", 20);
        return Views.users(r, ids(out.subList(0, Math.min(limit, out.size()))));
    }

    static Object swipe(Req r) {
        Store.User me = r.me(), u = r.user("userId");
        me.swiped.add(u.id);
        return Views.user(r, u);
    }

    static Object stack(Req r) {
        r.params.remove("latitude");
        r.params.remove("cityId");
        return swipeFeed(r);
    }

    /** Users met in my finished matchings that I have not rated yet. */
    static Object toRate(Req r) {
        Store.User me = r.me();
        List<Long> ids = new ArrayList<>();
        for (Store.Matching m : r.store.matchings.values())
            if (m.joined.contains(me.id) && "finished".equals(Views.status(m)))
                for (long id : m.joined)
                    if (id != me.id && !ids.contains(id) && !me.ratingsGiven.containsKey(id) && !r.store.user(id).deleted) ids.add(id);
        if (ids.isEmpty()) throw new ApiError(404, "nobody left to rate");
        int limit = r.i("limit", 20);
        return Views.users(r, ids.subList(0, Math.min(limit, ids.size())));
    }

    static Object rate(Req r) {
        Store.User me = r.me(), u = r.user("userId");
        if (u.id == me.id) throw new ApiError(456, "cannot rate yourself");
        me.ratingsGiven.put(u.id, r.i("rating", 0));
        return Views.user(r, u);
    }

    /** Users active in the last day near the point, newest first; for a matching, not yet in it. */
    static Object active(Req r) {
        double[] pt = r.point();
        Store.Matching m = r.has("matchingId") ? r.matching("matchingId") : null;
        List<Store.User> out = new ArrayList<>();
        for (Store.User u : others(r, pt))
            if (System.currentTimeMillis() - u.lastOnline < 24 * 3600 * 1000L && !Views.ghost(u)
                    && (m == null || !m.joined.contains(u.id)))
                out.add(u);
        out.sort(Comparator.comparingLong(u -> -u.lastOnline));
        return Views.users(r, ids(out.subList(0, Math.min(50, out.size()))));
    }

    static boolean wroteTo(Req r, Store.User me, long id) {
        Store.Conversation c = r.store.conversation(me.id, id, 0, false);
        if (c != null) for (Store.Message m : r.store.messages) if (m.conversationId == c.id && m.fromId == me.id) return true;
        return false;
    }

    static Object suggestions(Req r) {
        Store.User me = r.me();
        double[] pt = r.point();
        long except = r.l("userId", 0);
        List<Store.User> out = new ArrayList<>();
        for (Store.User u : others(r, pt)) {
            if (u.id == except) continue;
            if (r.b("hideLikedUsers") && me.likes.containsKey(u.id)) continue;
            if (r.b("hideMessagedUsers") && wroteTo(r, me, u.id)) continue;
            out.add(u);
        }
        byDistance(out, pt);
        return Views.users(r, r.page(ids(out)));
    }

    static Object contacts(Req r) { return list(r, Views.contacts(r.store, r.me())); }

    static Object deleteContact(Req r) {
        Store.User me = r.me(), u = r.user("contactId");
        me.hiddenContacts.add(u.id);
        return new J().p("id", u.id).p("user", Views.user(r, me)).p("contactUser", Views.user(r, u))
                .p("contact", u.contact).p("unlocked", me.unlockedContacts.contains(u.id));
    }

    static Object unlockContact(Req r) {
        Store.User me = r.me(), u = r.user("contactId");
        if (!Views.contacts(r.store, me).contains(u.id)) throw new ApiError(404, "not a contact");
        me.unlockedContacts.add(u.id);
        return Req.ok();
    }

    static void recordInvites(Req r, Store.User me, String kind, List<String> addresses) {
        if (addresses.isEmpty()) throw new ApiError(400, "nobody to invite");
        for (String a : addresses) r.store.contactInvites.add(new String[] {String.valueOf(me.id), kind, a});
        me.invitedContacts = true;
    }

    static Object inviteSms(Req r) {
        Store.User me = r.me();
        List<String> numbers = r.list("phoneNumbers");
        if (r.has("phoneNumber")) numbers.add(r.s("phoneNumber"));
        recordInvites(r, me, "sms", numbers);
        return Views.user(r, me);
    }

    static Object inviteEmail(Req r) {
        recordInvites(r, r.me(), "email", r.list("emailAddresses"));
        return Req.ok();
    }

    static Object inviteDialog(Req r) { return !r.me().invitedContacts; }

    static Object findFriends(Req r) {
        Store.User me = r.me();
        List<Long> ids = new ArrayList<>();
        for (String e : r.list("emailAddresses")) {
            Store.User u = r.store.userByEmail(e);
            if (u != null && u.id != me.id && !ids.contains(u.id)) ids.add(u.id);
        }
        return Views.users(r, ids);
    }

    /** The welcome grid: the main pictures of the newest users. */
    static Object welcomePictureUrls(Req r) {
        List<String> out = new ArrayList<>();
        List<Store.User> all = new ArrayList<>(r.store.users.values());
        Collections.reverse(all);
        for (Store.User u : all)
            if (!u.deleted && !u.pictureIds.isEmpty() && out.size() < 30)
                out.add(r.base + "picture/get/" + u.pictureIds.get(0) + "/mediumsquare");
        return out;
    }
}
