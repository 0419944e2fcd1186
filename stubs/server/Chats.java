// Stand-in for the app's backend, which cannot be had: conversations and messages (text and
// pictures, history and new since a timestamp), chat unlocking, notifications and the
// "last viewed" marks behind the badge counts.
package server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import server.StandInServer.ApiError;
import server.StandInServer.J;

class Chats {

    static boolean member(Req r, Store.Conversation c, Store.User u) {
        if (c.matchingId != 0) return r.store.matchings.get(c.matchingId).joined.contains(u.id);
        return c.userA == u.id || c.userB == u.id;
    }

    static List<Store.Message> messages(Req r, Store.Conversation c) {
        List<Store.Message> out = new ArrayList<>();
        for (Store.Message m : r.store.messages) if (m.conversationId == c.id) out.add(m);
        return out;
    }

    static long last(Req r, Store.Conversation c) {
        List<Store.Message> ms = messages(r, c);
        return ms.isEmpty() ? c.timestamp : ms.get(ms.size() - 1).timestamp;
    }

    static int unread(Req r, Store.Conversation c, Store.User u) {
        long read = c.lastRead.getOrDefault(u.id, 0L);
        int n = 0;
        for (Store.Message m : r.store.messages) if (m.conversationId == c.id && m.fromId != u.id && m.timestamp > read) n++;
        return n;
    }

    /** A direct chat is open between users who met, like each other, or when allowed by premium or setting. */
    static boolean mayChat(Req r, Store.User me, Store.User other) {
        return me.premiumLevel > 0 || Views.contacts(r.store, me).contains(other.id)
                || (me.likes.containsKey(other.id) && other.likes.containsKey(me.id))
                || "1".equals(Accounts.setting(r.store, other, "direct_chat"));
    }

    /** Pictures go into a direct chat once both sides have written in it. */
    static boolean picturesAllowed(Req r, Store.Conversation c) {
        if (c.matchingId != 0) return true;
        boolean a = false, b = false;
        for (Store.Message m : messages(r, c)) {
            a |= m.fromId == c.userA;
            b |= m.fromId == c.userB;
        }
        return a && b;
    }

    static J conversation(Req r, Store.Conversation c) {
        Store.User me = r.me();
        List<Store.Message> ms = messages(r, c);
        Store.User other = c.matchingId != 0 ? null : r.store.user(c.userA == me.id ? c.userB : c.userA);
        Store.Matching m = r.store.matchings.get(c.matchingId);
        List<Object> icons = new ArrayList<>();
        for (long id : m != null ? m.joined : List.of(other.id)) {
            Store.User u = r.store.user(id);
            if (id != me.id && !u.pictureIds.isEmpty() && icons.size() < 4)
                icons.add(Views.picture(r, r.store.pictures.get(u.pictureIds.get(0))));
        }
        return new J().p("id", c.id).p("user", Views.user(r, me)).p("toUser", other == null ? null : Views.user(r, other))
                .p("toMatching", m == null ? null : Views.matching(r, m))
                .p("lastMessage", ms.isEmpty() ? null : Views.message(r, ms.get(ms.size() - 1)))
                .p("unreadMessages", unread(r, c, me)).p("timestampLastRead", c.lastRead.getOrDefault(me.id, 0L))
                .p("timestamp", last(r, c))
                .p("unlocked", c.matchingId != 0 || c.unlocked).p("premiumInfo", false).p("iconPictures", icons)
                .p("isPictureAllowed", picturesAllowed(r, c)).p("chatDisabled", c.chatDisabled).p("muted", false).p("type", 0);
    }

    /** The conversation named by toUserId or toMatchingId (null when there is none yet). */
    static Store.Conversation target(Req r, boolean create) {
        Store.User me = r.me();
        if (r.has("toMatchingId")) {
            Store.Matching m = r.matching("toMatchingId");
            if (!m.joined.contains(me.id)) throw new ApiError(403, "not joined");
            return r.store.conversation(0, 0, m.id, true);
        }
        Store.User other = r.user("toUserId");
        if (Views.blockedBetween(r.store, me.id, other.id)) throw new ApiError(455, "blocked");
        return r.store.conversation(me.id, other.id, 0, create);
    }

    static List<Object> read(Req r, Store.Conversation c, List<Store.Message> ms) {
        c.lastRead.put(r.me().id, System.currentTimeMillis());
        List<Object> out = new ArrayList<>();
        for (Store.Message m : ms) out.add(Views.message(r, m));
        return out;
    }

    static Object history(Req r) {
        Store.Conversation c = target(r, false);
        if (c == null) return new ArrayList<>();
        List<Store.Message> ms = messages(r, c);
        int limit = r.i("limit", 0);
        return read(r, c, limit > 0 && ms.size() > limit ? ms.subList(ms.size() - limit, ms.size()) : ms);
    }

    static Object newMessages(Req r) {
        Store.Conversation c = target(r, false);
        if (c == null) return new ArrayList<>();
        long since = r.l("timestampLastMessage", 0);
        List<Store.Message> ms = new ArrayList<>();
        for (Store.Message m : messages(r, c)) if (m.timestamp > since) ms.add(m);
        return read(r, c, ms);
    }

    static Object send(Req r) {
        Store.User me = r.me();
        boolean icebreaker = r.path.endsWith("icebreaker");
        if (!Views.complete(me)) throw new ApiError(472, "profile not complete");
        Store.Conversation c = target(r, false);
        if (c == null || (c.matchingId == 0 && !c.unlocked)) {
            Store.User other = r.user("toUserId");
            if (other.deleted) throw new ApiError(457, "user deleted");
            if (!icebreaker && !mayChat(r, me, other)) throw new ApiError(478, "chat not unlocked");
            c = r.store.conversation(me.id, other.id, 0, true);
            c.unlocked = true;
        }
        if (c.chatDisabled) throw new ApiError(479, "chat deactivated");
        Store.Message m = new Store.Message();
        if (r.has("pictureId")) {
            Store.Picture p = r.store.pictures.get(r.l("pictureId", -1));
            if (p == null || p.ownerId != me.id) throw new ApiError(404, "picture not found");
            if (!picturesAllowed(r, c)) throw new ApiError(484, "only text messages in this chat");
            m.pictureId = p.id;
            m.type = "picture";
        } else {
            m.text = r.need("text");
            m.type = icebreaker ? "icebreaker" : "text";
        }
        List<Store.Message> all = r.store.messages;
        long now = System.currentTimeMillis();
        m.id = r.store.nextId();
        m.timestamp = all.isEmpty() ? now : Math.max(now, all.get(all.size() - 1).timestamp + 1);
        m.conversationId = c.id;
        m.fromId = me.id;
        m.toUserId = c.matchingId == 0 ? (c.userA == me.id ? c.userB : c.userA) : 0;
        m.toMatchingId = c.matchingId;
        all.add(m);
        c.deletedBy.clear();
        c.lastRead.put(me.id, m.timestamp);
        return Views.message(r, m);
    }

    static Object matchingConversation(Req r) {
        Store.User me = r.me();
        Store.Matching m = r.matching("matchingId");
        if (!m.joined.contains(me.id)) throw new ApiError(403, "not joined");
        return conversation(r, r.store.conversation(0, 0, m.id, true));
    }

    static Object conversations(Req r) {
        Store.User me = r.me();
        List<Store.Conversation> out = new ArrayList<>();
        for (Store.Conversation c : r.store.conversations.values())
            if (member(r, c, me) && !c.deletedBy.contains(me.id) && !messages(r, c).isEmpty()) out.add(c);
        out.sort(Comparator.comparingLong(c -> -last(r, c)));
        List<Object> page = new ArrayList<>();
        for (Store.Conversation c : r.page(out)) page.add(conversation(r, c));
        return page;
    }

    /** The direct conversations others started that the user has not answered yet. */
    static Object requests(Req r) {
        Store.User me = r.me();
        List<Store.Conversation> out = new ArrayList<>();
        for (Store.Conversation c : r.store.conversations.values()) {
            if (c.matchingId != 0 || !member(r, c, me) || c.deletedBy.contains(me.id)) continue;
            List<Store.Message> ms = messages(r, c);
            if (!ms.isEmpty() && ms.stream().noneMatch(m -> m.fromId == me.id)) out.add(c);
        }
        out.sort(Comparator.comparingLong(c -> -last(r, c)));
        List<Object> page = new ArrayList<>();
        for (Store.Conversation c : r.page(out)) page.add(conversation(r, c));
        return page;
    }

    static Store.Conversation mine(Req r) {
        Store.Conversation c = r.store.conversations.get(r.l("conversationId", -1));
        if (c == null || !member(r, c, r.me())) throw new ApiError(404, "conversation not found");
        return c;
    }

    static Object deleteConversation(Req r) {
        Store.Conversation c = mine(r);
        c.deletedBy.add(r.me().id);
        return conversation(r, c);
    }

    static Object reportConversation(Req r) {
        Store.Conversation c = mine(r);
        Users.report(r, "conversation", r.me().id, c.id, r.s("reason", ""));
        return conversation(r, c);
    }

    /** A message of a conversation the user is in, reported with the reason. */
    static Object reportMessage(Req r) {
        Store.Message m = null;
        for (Store.Message each : r.store.messages) if (each.id == r.l("messageId", -1)) m = each;
        Store.Conversation c = m == null ? null : r.store.conversations.get(m.conversationId);
        if (c == null || !member(r, c, r.me())) throw new ApiError(404, "message not found");
        Users.report(r, "message", r.me().id, m.id, r.s("reason", ""));
        return Views.message(r, m);
    }

    /** conversation/activate and conversation/deactivate: the chat enabled or disabled for both sides. */
    static Object setChatDisabled(Req r) {
        Store.Conversation c = mine(r);
        c.chatDisabled = r.path.endsWith("deactivate");
        return conversation(r, c);
    }

    /** Opens the direct chat with userId when allowed (478 asks for premium). */
    static Object unlockConversation(Req r) {
        Store.User me = r.me(), other = r.user("userId");
        if (other.id == me.id) throw new ApiError(456, "cannot chat with yourself");
        if (Views.blockedBetween(r.store, me.id, other.id)) throw new ApiError(455, "blocked");
        Store.Conversation c = r.store.conversation(me.id, other.id, 0, false);
        if (c == null || !c.unlocked) {
            if (!mayChat(r, me, other)) throw new ApiError(478, "chat not unlocked");
            c = r.store.conversation(me.id, other.id, 0, true);
            c.unlocked = true;
        }
        c.deletedBy.remove(me.id);
        return conversation(r, c);
    }

    static Object redeemConversation(Req r) {
        Store.Conversation c = mine(r);
        if (r.me().premiumLevel <= 0) throw new ApiError(482, "premium needed");
        c.unlocked = true;
        return conversation(r, c);
    }

    static Object notifications(Req r) {
        Store.User me = r.me();
        List<Store.Notification> out = new ArrayList<>();
        for (Store.Notification n : r.store.notifications.values()) if (n.userId == me.id) out.add(0, n);
        List<Object> page = new ArrayList<>();
        for (Store.Notification n : r.page(out)) page.add(Views.notification(r, n));
        return page;
    }

    static Store.Notification notification(Req r) {
        Store.Notification n = r.store.notifications.get(r.l("notificationId", -1));
        if (n == null || n.userId != r.me().id) throw new ApiError(404, "notification not found");
        return n;
    }

    static Object viewNotification(Req r) {
        Store.Notification n = notification(r);
        if (!n.viewed) n.timestampViewed = System.currentTimeMillis();
        n.viewed = true;
        return Views.notification(r, n);
    }

    static Object deleteNotification(Req r) {
        Store.Notification n = notification(r);
        J out = Views.notification(r, n);
        r.store.notifications.remove(n.id);
        return out;
    }

    static Object deleteAllNotifications(Req r) {
        Store.User me = r.me();
        List<Object> out = new ArrayList<>();
        for (Store.Notification n : new ArrayList<>(r.store.notifications.values()))
            if (n.userId == me.id) {
                out.add(Views.notification(r, n));
                r.store.notifications.remove(n.id);
            }
        return out;
    }

    /** Sets the mark that the badge of the path's kind counts from. */
    static Object lastViewed(Req r) {
        String kind = r.path.startsWith("notification") ? "notifications" : r.path.startsWith("user/visitors") ? "visitors"
                : r.path.startsWith("user/invites") ? "invites" : r.path.startsWith("matching") ? "matchingLikes" : "likes";
        r.me().lastViewed.put(kind, System.currentTimeMillis());
        return Req.ok();
    }

    /** The unread counts of the newer client's badges: the same counts the user's own view carries. */
    static Object unreadBadges(Req r) {
        J u = Views.user(r, r.me());
        return new J().p("notificationCount", u.get("notificationsBadgeNumber")).p("conversationCount", u.get("conversationsBadgeNumber"))
                .p("invitesCount", u.get("invitesBadgeNumber")).p("guideCouponCount", 0)
                .p("matchingLikesCount", u.get("matchingLikesBadgeNumber")).p("matchingRequestsCount", 0)
                .p("profileVisitorsCount", u.get("profileVisitorsBadgeNumber")).p("userLikesCount", u.get("userLikesBadgeNumber"));
    }
}
