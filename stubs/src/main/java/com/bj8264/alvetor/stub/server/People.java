/*
 * People: follow, unfollow, blacklist, remarks, follower/following lists, user search,
 * recommended / nearby / contact users, honour roll, labels (tabs).
 */
package com.bj8264.alvetor.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class People {
    private final Router r;
    private final Store s;

    interface UserFilter {
        boolean keep(JsonObject user);
    }

    People(Router r) {
        this.r = r;
        this.s = r.store;
    }

    void register() {
        r.on("followUser", req -> relation(req, req.lng("followUserId", 0), true, false));
        r.on("unfollowUser", req -> relation(req, req.lng("unfollowUserId", 0), false, false));
        r.on("blackUser", req -> relation(req, req.lng("balckUserId", 0), true, true));
        r.on("unblackUser", req -> relation(req, req.lng("balckUserId", 0), false, true));
        r.on("setRemark", this::setRemark);
        r.on("findFollowingUserList", req -> {
            final long target = req.lng("targetUserId", 0);
            return users(req, u -> s.follows(target, id(u)), "customerUserList");
        });
        r.on("findFollowerUserList", req -> {
            final long target = req.lng("targetUserId", 0);
            return users(req, u -> s.follows(id(u), target), "customerUserList");
        });
        r.on("findBlackCustomerUserListByUserId", req -> {
            final long me = r.currentId(req);
            if (me == 0) {
                return Router.notLoggedIn();
            }
            // no distance: the server knows none between the user and these users
            return users(req, u -> s.blacklisted(me, id(u)), "customerUserList");
        });
        r.on("findSearchUserByKeyword", req -> {
            final String kw = req.str("keyWord", "");
            final long me = r.currentId(req);
            return users(req, u -> id(u) != me && matches(u, kw), "customerUserList");
        });
        r.on("findRecommendUserList", req -> recommended(req, false));
        r.on("findEditorProduceUserList", req -> recommended(req, false));
        r.on("findWeiboUserList", req -> recommended(req, true));
        r.on("findContactFriendList", this::contactFriends);
        r.on("findRecommentNearUser", this::nearUsers);
        r.on("findUserBasicListByUseridList", req -> {
            JsonObject o = Json.ok();
            JsonArray a = new JsonArray();
            for (JsonObject u : byIds(req.str("userIdList", ""))) {
                a.add(r.userBasic(u));
            }
            o.add("userBasicDtoList", a);
            return o;
        });
        r.on("findCustomerUserListByUserIdList", req -> {
            JsonObject o = Json.ok();
            JsonArray a = new JsonArray();
            long me = r.currentId(req);
            for (JsonObject u : byIds(req.str("userIdList", ""))) {
                a.add(customerUser(u, me));
            }
            o.add("customerUserList", a);
            return o;
        });
        r.on("findCustomerHonorRollList", this::honorRoll);
        r.on("findHotTabList", this::hotTabs);
        r.on("searchTabListByKeyWord", this::searchTabs);
    }

    static long id(JsonObject u) {
        return Json.lng(u, "userId", 0);
    }

    private static boolean matches(JsonObject u, String kw) {
        if (kw.isEmpty()) {
            return false;
        }
        String name = Json.str(u, "name");
        if (name != null && name.contains(kw)) {
            return true;
        }
        String phone = Json.str(u, "phone");
        return phone != null && phone.equals(kw) && Json.integer(u, "isAccessPhoneSearch", 1) == 1;
    }

    JsonObject customerUser(JsonObject u, long viewer) {
        JsonObject o = r.customerUser(u, viewer);
        o.add("userBasicDto", o.get("userBasic").deepCopy());
        return o;
    }

    private List<JsonObject> byIds(String ids) {
        List<JsonObject> l = new ArrayList<JsonObject>();
        for (String id : ids.split(",")) {
            try {
                JsonObject u = s.user(Long.parseLong(id.trim()));
                if (u != null) {
                    l.add(u);
                }
            } catch (NumberFormatException e) {
                // skip
            }
        }
        return l;
    }

    private JsonObject users(Req req, UserFilter f, String listName) {
        List<JsonObject> l = new ArrayList<JsonObject>();
        for (JsonObject u : Router.reversed(s.users.values())) {
            if (f.keep(u)) {
                l.add(u);
            }
        }
        JsonObject o = Json.ok();
        long me = r.currentId(req);
        JsonArray a = new JsonArray();
        for (JsonObject u : r.page(req, l, o, 20)) {
            a.add(customerUser(u, me));
        }
        o.add(listName, a);
        return o;
    }

    private JsonObject relation(Req req, long target, boolean add, boolean black) {
        JsonObject u = r.current(req);
        if (u == null) {
            return Router.notLoggedIn();
        }
        long me = id(u);
        if (s.user(target) == null) {
            return Json.error(Json.FAIL, "用户不存在");
        }
        if (target == me) {
            return Json.error(Json.FAIL, black ? "不能把自己加入黑名单" : "不能关注自己");
        }
        String key = me + ">" + target;
        if (black) {
            if (add) {
                s.blacks.add(key);
                s.follows.remove(key);
                s.follows.remove(target + ">" + me);
            } else {
                s.blacks.remove(key);
            }
        } else if (add) {
            if (s.blacklisted(target, me)) {
                return Json.error(Json.FAIL, "对方已将你加入黑名单，无法关注");
            }
            s.blacks.remove(key);
            s.follows.add(key);
            s.followIds.put(key, s.nextId());
            r.push.send(target, me, 4);
        } else {
            s.follows.remove(key);
        }
        JsonObject o = Json.ok();
        o.addProperty("result", 1);
        o.addProperty("relationType", r.relationType(me, target));
        return o;
    }

    private JsonObject setRemark(Req req) {
        JsonObject u = r.current(req);
        if (u == null) {
            return Router.notLoggedIn();
        }
        long target = req.lng("targetUserId", 0);
        if (s.user(target) == null) {
            return Json.error(Json.FAIL, "用户不存在");
        }
        String remark = req.str("remark", "");
        String key = id(u) + ">" + target;
        if (remark.trim().isEmpty()) {
            s.remarks.remove(key);
        } else {
            s.remarks.put(key, remark.trim());
        }
        JsonObject o = Json.ok();
        o.addProperty("result", 1);
        return o;
    }

    /**
     * Users the current one does not follow yet, most followed first, with the reason shown. With
     * none, an empty list, for which the screens have their own text.
     */
    private JsonObject recommended(Req req, boolean weibo) {
        final long me = r.currentId(req) != 0 ? r.currentId(req) : req.lng("sourceUserId", 0);
        List<JsonObject> l = new ArrayList<JsonObject>();
        for (JsonObject u : s.users.values()) {
            long id = id(u);
            if (id != me && !s.follows(me, id) && !s.blacklisted(me, id) && !s.blacklisted(id, me)
                    && (!weibo || Json.integer(u, "isBindWeibo", 0) == 1)) {
                l.add(u);
            }
        }
        Collections.sort(l, (a, b) -> fans(id(b)) - fans(id(a)));
        JsonObject o = Json.ok();
        JsonArray a = new JsonArray();
        for (JsonObject u : r.page(req, l, o, 20)) {
            JsonObject cu = customerUser(u, me);
            int fans = fans(id(u));
            cu.addProperty("reason", fans > 0 ? fans + "人关注" : "新加入的驴友");
            a.add(cu);
        }
        o.add("customerRecommendUserList", a);
        o.add("customerUserList", a.deepCopy());
        return o;
    }

    private int fans(long id) {
        int n = 0;
        for (String f : s.follows) {
            if (f.endsWith(">" + id)) {
                n++;
            }
        }
        return n;
    }

    /** Registered users whose phone is among the contacts the user uploaded. */
    private JsonObject contactFriends(Req req) {
        long me = r.currentId(req);
        if (me == 0) {
            return Router.notLoggedIn();
        }
        Map<String, String> numbers = new LinkedHashMap<String, String>();
        for (JsonObject c : s.contacts) {
            if (Json.lng(c, "userId", -1) != me) {
                continue;
            }
            for (String k : c.keySet()) {
                String v = Json.str(c, k);
                if (v == null) {
                    continue;
                }
                java.util.regex.Matcher m = java.util.regex.Pattern.compile("1\\d{10}").matcher(v.replaceAll("[\\s-]", ""));
                while (m.find()) {
                    numbers.put(m.group(), k);
                }
            }
        }
        JsonObject o = Json.ok();
        JsonArray a = new JsonArray();
        for (String phone : numbers.keySet()) {
            Long id = s.phones.get(phone);
            if (id != null && id != me) {
                JsonObject cu = customerUser(s.user(id), me);
                cu.addProperty("phoneNum", phone);
                cu.addProperty("contactName", Json.str(s.user(id), "name"));
                a.add(cu);
            }
        }
        o.add("customerContactFriendList", a);
        return o;
    }

    private JsonObject nearUsers(Req req) {
        JsonObject meU = r.current(req);
        final long me = meU == null ? req.lng("sourceUserId", 0) : id(meU);
        final double lat = req.dbl("lat", meU == null ? 0 : Json.dbl(meU, "lat", 0));
        final double lng = req.dbl("lng", meU == null ? 0 : Json.dbl(meU, "lng", 0));
        if (lat == 0 && lng == 0) {
            return Json.error(Json.NO_DATA, "无法获取您的位置");
        }
        final int sex = req.integer("sex", -1);
        List<JsonObject> l = new ArrayList<JsonObject>();
        for (JsonObject u : s.users.values()) {
            if (id(u) != me && u.has("lat") && (sex < 0 || sex > 1 || Json.integer(u, "sex", -1) == sex)
                    && !s.blacklisted(id(u), me)) {
                l.add(u);
            }
        }
        Collections.sort(l, (a, b) -> Double.compare(Router.distanceKm(lat, lng, Json.dbl(a, "lat", 0), Json.dbl(a, "lng", 0)),
                Router.distanceKm(lat, lng, Json.dbl(b, "lat", 0), Json.dbl(b, "lng", 0))));
        JsonObject o = Json.ok();
        JsonArray a = new JsonArray();
        for (JsonObject u : r.page(req, l, o, 20)) {
            JsonObject cu = customerUser(u, me);
            cu.addProperty("distance", String.valueOf(Router.distanceM(lat, lng, Json.dbl(u, "lat", 0), Json.dbl(u, "lng", 0))));
            a.add(cu);
        }
        o.add("customerUserList", a);
        return o;
    }

    /**
     * As the app's honour roll asks (PraisedRollFragment): honorType 1 praised (likes received),
     * 2 replied (answers), 3 score; timeRangeType 1 this week, 3 this month, else all time.
     */
    private JsonObject honorRoll(Req req) {
        int honorType = req.integer("honorType", 1);
        int range = req.integer("timeRangeType", 5);
        String since = range == 1 ? daysAgo(7) : range == 3 ? daysAgo(30) : "0";
        Map<Long, int[]> score = new LinkedHashMap<Long, int[]>();
        for (JsonObject p : s.praises.values()) {
            String t = Json.str(p, "time");
            long to = Json.lng(p, "toUserId", 0);
            if (to != 0 && t != null && t.compareTo(since) >= 0 && s.user(to) != null) {
                score.computeIfAbsent(to, k -> new int[3])[0]++;
            }
        }
        for (JsonObject rep : s.replies.values()) {
            String t = Json.str(rep, "time");
            long uid = Json.lng(rep, "userId", 0);
            if (t != null && t.compareTo(since) >= 0 && Json.integer(rep, "state", 1) == 1 && s.user(uid) != null) {
                score.computeIfAbsent(uid, k -> new int[3])[1]++;
            }
        }
        for (int[] v : score.values()) {
            v[2] = v[0] * 2 + v[1];
        }
        final int idx = honorType == 2 ? 1 : honorType == 3 ? 2 : 0;
        List<Long> ids = new ArrayList<Long>(score.keySet());
        ids.removeIf(id -> score.get(id)[idx] == 0);
        Collections.sort(ids, (a, b) -> score.get(b)[idx] - score.get(a)[idx]);
        JsonObject o = Json.ok();
        JsonArray a = new JsonArray();
        for (Long id : r.page(req, ids, o, 20)) {
            JsonObject h = new JsonObject();
            h.add("userBasic", r.userBasic(id));
            h.addProperty("praisedCount", score.get(id)[0]);
            h.addProperty("repliedCount", score.get(id)[1]);
            h.addProperty("scoreCount", score.get(id)[2]);
            h.addProperty("type", score.get(id)[0] > 0 && score.get(id)[1] > 0 ? 2 : score.get(id)[1] > 0 ? 1 : 0);
            a.add(h);
        }
        o.add("customerHonorRollList", a);
        return o;
    }

    private static String daysAgo(int days) {
        return new java.text.SimpleDateFormat("yyyyMMddHHmmss").format(new java.util.Date(System.currentTimeMillis() - days * 86400000L));
    }

    /** Labels in use on profiles, most used first. */
    private Map<String, Integer> tabCounts() {
        Map<String, Integer> counts = new LinkedHashMap<String, Integer>();
        for (JsonObject u : s.users.values()) {
            String tabs = Json.str(u, "tabs");
            if (tabs == null) {
                continue;
            }
            // The app joins a profile's labels with "[tab]".
            for (String t : tabs.split("\\[tab\\]|[,，\\s]+")) {
                if (!t.trim().isEmpty()) {
                    counts.merge(t.trim(), 1, Integer::sum);
                }
            }
        }
        return counts;
    }

    private JsonObject hotTabs(Req req) {
        Map<String, Integer> counts = tabCounts();
        List<String> names = new ArrayList<String>(counts.keySet());
        Collections.sort(names, (a, b) -> counts.get(b) - counts.get(a));
        JsonObject o = Json.ok();
        JsonArray a = new JsonArray();
        for (String n : names) {
            JsonObject t = new JsonObject();
            t.addProperty("name", n);
            t.addProperty("count", counts.get(n));
            a.add(t);
        }
        o.add("hotTabList", a);
        return o;
    }

    private JsonObject searchTabs(Req req) {
        String kw = req.str("keyWord", "");
        JsonObject o = Json.ok();
        JsonArray a = new JsonArray();
        for (String n : tabCounts().keySet()) {
            if (!kw.isEmpty() && n.contains(kw)) {
                a.add(n);
            }
        }
        o.add("tabList", a);
        return o;
    }
}
