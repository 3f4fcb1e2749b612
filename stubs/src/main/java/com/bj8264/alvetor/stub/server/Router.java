/*
 * Sends each request to the handler of its URL method (the last path segment, the value of an
 * R.string.method_* minus its "?"), plus the picture store under upyun/ and plain pages under
 * front/. Shared pieces (current user, paging, the JSON views of users, feeds and replies) live
 * here; the handlers are in Accounts, Feeds, People and Others.
 */
package com.bj8264.alvetor.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Base64;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class Router {

    interface Handler {
        JsonObject handle(Req req) throws Exception;
    }

    final Store store;
    final Push push;
    private final Map<String, Handler> handlers = new HashMap<String, Handler>();

    Router(Store store) {
        this.store = store;
        this.push = new Push(this);
        new Accounts(this).register();
        new Feeds(this).register();
        new People(this).register();
        new Others(this).register();
        new Events(this).register();
    }

    void on(String method, Handler h) {
        handlers.put(method, h);
    }

    /** Runs another handler (for answers made of other answers). */
    JsonObject handlerResult(String method, Req req) throws Exception {
        return handlers.get(method).handle(req);
    }

    Resp handle(Req req) throws Exception {
        String path = req.path;
        if (path.startsWith("/upyun/")) {
            return Pictures.serve(store, req);
        }
        if (path.startsWith("/front/")) {
            return Resp.html("<html><head><meta charset=\"utf-8\"></head><body><h3>" + req.methodName()
                    + "</h3><p>户外活动页面</p></body></html>");
        }
        if (req.methodName().equals("sendPicVerificationCode")) {
            return Pictures.picCode(store, req);
        }
        if (req.methodName().equals("advertiseClickTo")) {
            return Accounts.advertiseClick(store, req);
        }
        Handler h = handlers.get(req.methodName());
        if (h == null) {
            return Resp.notFound(req.path);
        }
        synchronized (store) {
            JsonObject answer = h.handle(req);
            push.read(req);
            return Resp.json(answer);
        }
    }

    // ---- current user ----

    /** The user whose sToken the request carries, or null. */
    JsonObject current(Req req) {
        String t = req.str("sToken");
        if (t == null) {
            return null;
        }
        Long id = store.tokens.get(t);
        return id == null ? null : store.user(id);
    }

    long currentId(Req req) {
        JsonObject u = current(req);
        return u == null ? 0 : Json.lng(u, "userId", 0);
    }

    static JsonObject notLoggedIn() {
        return Json.error(Json.NOT_LOGGED_IN, "登录已失效，请重新登录");
    }

    // ---- paging: the app passes back the "next" string we hand out (e.g. "pageNo=2") ----

    <T> List<T> page(Req req, List<T> all, JsonObject answer, int defSize) {
        int size = req.integer("pageSize", defSize);
        if (size <= 0) {
            size = defSize;
        }
        int pageNo = Math.max(1, req.integer("pageNo", 1));
        int from = (pageNo - 1) * size;
        List<T> out = new ArrayList<T>();
        for (int i = from; i < all.size() && i < from + size; i++) {
            out.add(all.get(i));
        }
        if (from + size < all.size()) {
            answer.addProperty("next", "pageNo=" + (pageNo + 1) + (req.str("pageSize") != null ? "&pageSize=" + size : ""));
        }
        return out;
    }

    static <T> List<T> reversed(Collection<T> c) {
        List<T> l = new ArrayList<T>(c);
        java.util.Collections.reverse(l);
        return l;
    }

    // ---- views ----

    /** The UserBasic the app shows for a user (models.entity.UserBasic). */
    JsonObject userBasic(JsonObject u) {
        JsonObject b = new JsonObject();
        if (u == null) {
            return b;
        }
        for (String k : new String[] {"userId", "name", "picUrl", "picUrlHeader", "sex", "birthday", "content",
                "tabs", "addr", "isPicRealPersopn", "lastRequestTime", "isAccessShowRequestTime", "createTime",
                "bgPicUrl", "blockSexType"}) {
            if (u.has(k)) {
                b.add(k, u.get(k).deepCopy());
            }
        }
        return b;
    }

    JsonObject userBasic(long userId) {
        return userBasic(store.user(userId));
    }

    /** 0 not followed, 1 followed, 2 blacklisted, 3 following each other. */
    int relationType(long viewer, long target) {
        if (viewer == 0 || viewer == target) {
            return 0;
        }
        if (store.blacklisted(viewer, target)) {
            return 2;
        }
        if (store.follows(viewer, target)) {
            return store.follows(target, viewer) ? 3 : 1;
        }
        return 0;
    }

    int oppositeRelationType(long viewer, long target) {
        return viewer != 0 && store.follows(target, viewer) ? 1 : 0;
    }

    /** CustomerUser / CustomerRecommendUser / CustomerNearUser. */
    JsonObject customerUser(JsonObject u, long viewer) {
        long id = Json.lng(u, "userId", 0);
        JsonObject o = new JsonObject();
        o.add("userBasic", userBasic(u));
        o.addProperty("relationType", relationType(viewer, id));
        o.addProperty("oppositeRelationType", oppositeRelationType(viewer, id));
        String remark = store.remarks.get(viewer + ">" + id);
        if (remark != null) {
            o.addProperty("remark", remark);
        }
        JsonArray pics = new JsonArray();
        for (JsonObject f : reversed(store.feeds.values())) {
            if (Json.lng(f, "userId", -1) == id && Json.integer(f, "state", 0) == 0) {
                for (JsonElement p : pictureList(f)) {
                    if (pics.size() < 4) {
                        pics.add(p);
                    }
                }
            }
        }
        o.add("pictureList", pics);
        o.addProperty("lastRequestTime", Json.str(u, "lastRequestTime"));
        // the index letter of the user lists (A-Z by the name's first letter, "#" for the rest)
        String name = Json.str(u, "name");
        char first = name == null || name.isEmpty() ? '#' : Character.toUpperCase(name.charAt(0));
        o.addProperty("sortLetters", first >= 'A' && first <= 'Z' ? String.valueOf(first) : "#");
        return o;
    }

    JsonArray pictureList(JsonObject feed) {
        JsonArray a = new JsonArray();
        String ids = Json.str(feed, "picIdList");
        if (ids == null) {
            return a;
        }
        for (String s : ids.split(",")) {
            try {
                JsonObject p = store.pictures.get(Long.parseLong(s.trim()));
                if (p != null) {
                    a.add(p.deepCopy());
                }
            } catch (NumberFormatException e) {
                // skip
            }
        }
        return a;
    }

    boolean visible(JsonObject feed) {
        return feed != null && Json.integer(feed, "state", 0) != 1;
    }

    int replyCount(long feedId) {
        int n = 0;
        for (JsonObject r : store.replies.values()) {
            if (Json.lng(r, "sourceId", -1) == feedId && Json.integer(r, "state", 1) != 0) {
                n++;
            }
        }
        return n;
    }

    int praiseCount(long feedId) {
        int n = 0;
        for (JsonObject p : store.praises.values()) {
            if (Json.lng(p, "sourceId", -1) == feedId && Json.integer(p, "type", 0) == 0) {
                n++;
            }
        }
        return n;
    }

    long praiseId(long feedId, long userId, int type) {
        for (JsonObject p : store.praises.values()) {
            if (Json.lng(p, "sourceId", -1) == feedId && Json.lng(p, "userId", -1) == userId
                    && Json.integer(p, "type", 0) == type) {
                return Json.lng(p, "id", 0);
            }
        }
        return 0;
    }

    /** CustomerFeed (and the CustomerFeedDetail fields). */
    JsonObject customerFeed(JsonObject feed, long viewer) {
        long feedId = Json.lng(feed, "feedId", 0);
        long author = Json.lng(feed, "userId", 0);
        JsonObject o = new JsonObject();
        o.add("feed", feed.deepCopy());
        o.add("author", userBasic(author));
        o.add("pictureList", pictureList(feed));
        o.addProperty("praiseId", praiseId(feedId, viewer, 0));
        o.addProperty("praiseCount", praiseCount(feedId));
        o.addProperty("replyCount", replyCount(feedId));
        o.addProperty("browserCount", Json.integer(feed, "browserCount", 0));
        int collections = 0;
        for (JsonObject c : store.collections.values()) {
            collections += Json.lng(c, "sourceId", -1) == feedId ? 1 : 0;
        }
        o.addProperty("collecttionCount", collections);
        // no request of the app records a forward, so the server holds none
        o.addProperty("forwardCount", 0);
        o.addProperty("relationType", relationType(viewer, author));
        o.addProperty("oppositeRelationType", oppositeRelationType(viewer, author));
        String remark = store.remarks.get(viewer + ">" + author);
        if (remark != null) {
            o.addProperty("remark", remark);
        }
        long attentionId = 0;
        for (JsonObject a : store.attentions.values()) {
            if (Json.lng(a, "userId", -1) == viewer && Json.lng(a, "feedId", -2) == feedId) {
                attentionId = Json.lng(a, "id", 0);
            }
        }
        o.addProperty("isAttentioned", attentionId > 0 ? 1 : 0);
        o.addProperty("attentionId", attentionId);
        JsonArray supplies = new JsonArray();
        for (JsonObject s : store.feedSupplies.values()) {
            if (Json.lng(s, "feedId", -1) == feedId) {
                supplies.add(s.deepCopy());
            }
        }
        o.add("feedSupplyList", supplies);
        JsonArray topics = new JsonArray();
        JsonElement ids = feed.get("topicIdList");
        if (ids != null && ids.isJsonArray()) {
            for (JsonElement t : ids.getAsJsonArray()) {
                JsonObject topic = t.isJsonNull() ? null : store.topics.get(t.getAsLong());
                if (topic != null) {
                    topics.add(topic.deepCopy());
                }
            }
        }
        o.add("topicEntryList", topics);
        JsonArray likers = new JsonArray();
        for (JsonObject p : store.praises.values()) {
            if (Json.lng(p, "sourceId", -1) == feedId && Json.integer(p, "type", 0) == 0) {
                likers.add(userBasic(Json.lng(p, "userId", 0)));
            }
        }
        o.add("praisedUserList", likers);
        JsonObject me = store.user(viewer);
        if (me != null && feed.has("lat") && me.has("lat")) {
            o.addProperty("distance", distanceM(Json.dbl(me, "lat", 0), Json.dbl(me, "lng", 0),
                    Json.dbl(feed, "lat", 0), Json.dbl(feed, "lng", 0)));
        }
        return o;
    }

    JsonArray customerFeeds(List<JsonObject> feeds, long viewer) {
        JsonArray a = new JsonArray();
        for (JsonObject f : feeds) {
            a.add(customerFeed(f, viewer));
        }
        return a;
    }

    /** CustomerReply. */
    JsonObject customerReply(JsonObject reply) {
        JsonObject o = new JsonObject();
        o.add("reply", reply.deepCopy());
        o.add("userBasic", userBasic(Json.lng(reply, "userId", 0)));
        long toId = Json.lng(reply, "replyId", 0);
        JsonObject to = toId > 0 ? store.replies.get(toId) : null;
        if (to != null) {
            o.add("toReply", to.deepCopy());
            o.add("toReplyUserBasic", userBasic(Json.lng(to, "userId", 0)));
        }
        JsonObject feed = store.feeds.get(Json.lng(reply, "sourceId", 0));
        if (feed != null) {
            o.add("feed", feed.deepCopy());
            JsonArray pics = pictureList(feed);
            if (pics.size() > 0) {
                o.add("picture", pics.get(0));
                o.add("firstFeedPic", pics.get(0));
            }
        }
        return o;
    }

    static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double r = 6371.0;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return Math.round(r * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a)) * 100) / 100.0;
    }

    /** The same distance in metres, the unit the app's readers (Utils.getDistanceInKM) take. */
    static long distanceM(double lat1, double lng1, double lat2, double lng2) {
        return Math.round(distanceKm(lat1, lng1, lat2, lng2) * 1000);
    }

    static String b64decode(String s) {
        if (s == null) {
            return null;
        }
        s = s.trim().replace(' ', '+');
        try {
            return new String(Base64.getDecoder().decode(s), "UTF-8");
        } catch (Exception e) {
            try {
                return new String(Base64.getUrlDecoder().decode(s), "UTF-8");
            } catch (Exception e2) {
                return null;
            }
        }
    }

    static String b64encode(String s) {
        try {
            return Base64.getEncoder().encodeToString(s.getBytes("UTF-8"));
        } catch (Exception e) {
            return s;
        }
    }
}
