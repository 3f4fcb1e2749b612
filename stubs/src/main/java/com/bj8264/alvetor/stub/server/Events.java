/*
 * The 8264 side: its accounts (openid/, c=authorize), events and enrolments (method_event_related,
 * c=thread / c=user, m=...), and the goods and orders API (method_hd, app=search|goods|order,
 * act=...). Acting on the 8264 side needs the userkey handed out at regist/user_bind. Goods are the
 * operator's catalogue: none exist until one is put in the store (StandInServer.addGoods).
 */
package com.bj8264.alvetor.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

final class Events {
    private final Router r;
    private final Store s;

    Events(Router r) {
        this.r = r;
        this.s = r.store;
    }

    void register() {
        r.on("openid", this::openid);
        r.on("eventRelated", this::event);
        r.on("hd", this::hd);
        r.on("findEventEnrollList", this::enrollHelperList);
        r.on("findMyActivitieList", this::myEnrollList);
        r.on("updateEventEnrollState", this::updateEnrollState);
        r.on("findEventNeaybyAll", this::nearbyAll);
        for (String m : new String[] {"addPopularizeActivitieClickedCount", "addPopularizeActivitieMoreClickedCount",
                "addPopularizeActivitieQuestionCount"}) {
            final String key = m;
            r.on(m, req -> {
                s.clickCounts.merge(key + ":" + req.str("id", req.str("goodsId", "")), 1, Integer::sum);
                return Json.ok();
            });
        }
    }

    /** Enrolments in the events the user leads (the enrolment helper), newest first. */
    private JsonObject enrollHelperList(Req req) {
        JsonObject u = r.current(req);
        if (u == null) {
            return Router.notLoggedIn();
        }
        long me = Json.lng(u, "userId", 0);
        List<JsonObject> l = new ArrayList<JsonObject>();
        for (JsonObject a : Router.reversed(s.enrolments.values())) {
            JsonObject e = s.events.get(Json.lng(a, "tid", 0));
            if (e == null || Json.lng(e, "leaderId", -1) != me) {
                continue;
            }
            l.add(customerEnroll(a, e));
        }
        JsonObject o = Json.ok();
        o.add("customerActivitieEnrollList", Json.array(r.page(req, l, o, 20)));
        return o;
    }

    /** The user's own enrolments (my events), newest first. */
    private JsonObject myEnrollList(Req req) {
        JsonObject u = r.current(req);
        if (u == null) {
            return Router.notLoggedIn();
        }
        long me = Json.lng(u, "userId", 0);
        List<JsonObject> l = new ArrayList<JsonObject>();
        for (JsonObject a : Router.reversed(s.enrolments.values())) {
            JsonObject e = s.events.get(Json.lng(a, "tid", 0));
            if (e != null && Json.lng(a, "appuserid", -1) == me) {
                l.add(customerEnroll(a, e));
            }
        }
        JsonObject o = Json.ok();
        o.add("customerActivitieList", Json.array(r.page(req, l, o, req.integer("pageSize", 20))));
        return o;
    }

    /**
     * One enrolment as CustomerEventEnroll: state 0 agreed, 1 cancelled, 3 waiting, 4 refused; the
     * event's dates as its batch (state 0 open, 6 ended).
     */
    private JsonObject customerEnroll(JsonObject a, JsonObject e) {
        long leader = Json.lng(e, "leaderId", 0);
        JsonObject ce = new JsonObject();
        JsonObject act = new JsonObject();
        act.addProperty("id", Json.lng(e, "tid", 0));
        act.addProperty("title", Json.str(e, "subject"));
        act.addProperty("location", Json.str(e, "collectplace"));
        act.addProperty("userId", leader);
        ce.add("activitieEntry", act);
        JsonObject en = new JsonObject();
        en.addProperty("id", Json.lng(a, "applyid", 0));
        en.addProperty("userId", Json.lng(a, "appuserid", 0));
        en.addProperty("activitieId", Json.lng(e, "tid", 0));
        en.addProperty("activitieBatchId", Json.lng(e, "tid", 0));
        en.addProperty("enrollCount", Json.integer(a, "nums", 1));
        en.addProperty("phone", Json.str(a, "mobile"));
        en.addProperty("remark", Json.str(a, "message"));
        en.addProperty("refuseReason", Json.str(a, "refuseReason"));
        en.addProperty("cancleReason", Json.str(a, "cancleReason"));
        en.addProperty("state", Json.integer(a, "cancelled", 0) == 1 ? 1 : Json.integer(a, "verified", 0) == 1 ? 0 :
                Json.integer(a, "verified", 0) == 2 ? 4 : 3);
        ce.add("activitieEnrollEntry", en);
        JsonObject batch = new JsonObject();
        batch.addProperty("id", Json.lng(e, "tid", 0));
        batch.addProperty("beginDate", Json.str(e, "starttime"));
        batch.addProperty("endDate", Json.str(e, "endtime"));
        batch.addProperty("price", Json.str(e, "cost") == null ? "0" : Json.str(e, "cost"));
        String end = Json.str(e, "endtime");
        batch.addProperty("state", end != null && end.matches("\\d+") && Long.parseLong(end) * 1000 < System.currentTimeMillis() ? 6 : 0);
        ce.add("activitieBatchEntry", batch);
        ce.add("userBasicEntry", r.userBasic(Json.lng(a, "appuserid", 0)));
        ce.add("leaderEntry", r.userBasic(leader));
        ce.addProperty("userCount", Json.integer(a, "nums", 1));
        return ce;
    }

    /**
     * The older event home's list (ResultCustomerEventNearby): every open event as
     * CustomerEventNearby, by orderByType 0 newest published, 8 nearest gathering place (the
     * default), 9 most enrolled, 10 soonest start.
     */
    private JsonObject nearbyAll(Req req) {
        final double lat = req.dbl("lat", 0);
        final double lng = req.dbl("lng", 0);
        List<JsonObject> l = new ArrayList<JsonObject>();
        for (JsonObject e : Router.reversed(s.events.values())) {
            JsonObject n = new JsonObject();
            n.addProperty("distance", (int) Math.round(Router.distanceKm(lat, lng, Json.dbl(e, "lat", 0), Json.dbl(e, "lng", 0))));
            n.add("leaderEntry", r.userBasic(Json.lng(e, "leaderId", 0)));
            JsonObject act = new JsonObject();
            act.addProperty("id", Json.lng(e, "tid", 0));
            act.addProperty("title", Json.str(e, "subject"));
            act.addProperty("location", Json.str(e, "collectplace"));
            n.add("activitieEntry", act);
            JsonObject batch = new JsonObject();
            batch.addProperty("id", Json.lng(e, "tid", 0));
            batch.addProperty("beginDate", dateOf(Json.str(e, "starttime")));
            batch.addProperty("endDate", dateOf(Json.str(e, "endtime")));
            batch.addProperty("price", Json.dbl(e, "cost", 0));
            n.add("activitieBatchEntry", batch);
            n.addProperty("userCount", Json.integer(e, "passnumber", 0));
            n.addProperty("starttime", Json.lng(e, "starttime", 0));
            l.add(n);
        }
        int order = req.integer("orderByType", 8);
        if (order == 8) {
            Collections.sort(l, (a, b) -> Json.integer(a, "distance", 0) - Json.integer(b, "distance", 0));
        } else if (order == 9) {
            Collections.sort(l, (a, b) -> Json.integer(b, "userCount", 0) - Json.integer(a, "userCount", 0));
        } else if (order == 10) {
            Collections.sort(l, (a, b) -> Long.compare(Json.lng(a, "starttime", 0), Json.lng(b, "starttime", 0)));
        }
        JsonObject o = Json.ok();
        o.add("customerActiitieNearbyList", Json.array(r.page(req, l, o, 20)));
        return o;
    }

    /** An 8264 time (seconds) as the app's yyyyMMddHHmmss. */
    private static String dateOf(String seconds) {
        if (seconds == null || !seconds.matches("\\d+")) {
            return seconds;
        }
        return new java.text.SimpleDateFormat("yyyyMMddHHmmss").format(new java.util.Date(Long.parseLong(seconds) * 1000));
    }

    /** state 0 agree, 4 refuse (refuseReason), 1 cancel (cancleReason). */
    private JsonObject updateEnrollState(Req req) {
        JsonObject u = r.current(req);
        if (u == null) {
            return Router.notLoggedIn();
        }
        JsonObject a = s.enrolments.get(req.lng("activitieEnrollId", 0));
        JsonObject e = a == null ? null : s.events.get(Json.lng(a, "tid", 0));
        if (e == null) {
            return Json.error(Json.FAIL, "报名不存在");
        }
        long me = Json.lng(u, "userId", 0);
        int state = req.integer("state", -1);
        boolean leader = Json.lng(e, "leaderId", -1) == me;
        if (state == 0 && leader) {
            if (Json.integer(a, "verified", 0) != 1) {
                a.addProperty("verified", 1);
                e.addProperty("passnumber", Json.integer(e, "passnumber", 0) + Json.integer(a, "nums", 1));
            }
        } else if (state == 4 && leader) {
            a.addProperty("verified", 2);
            a.addProperty("refuseReason", req.str("refuseReason", ""));
        } else if (state == 1 && (leader || Json.lng(a, "appuserid", -1) == me)) {
            a.addProperty("cancelled", 1);
            a.addProperty("cancleReason", req.str("cancleReason", ""));
        } else {
            return Json.error(Json.FAIL, "无权操作该报名");
        }
        return Feeds.result(1);
    }

    // ---- 8264 accounts ----

    private static JsonObject msg(String code, String info) {
        JsonObject o = Json.ok();
        JsonObject m = new JsonObject();
        m.addProperty("code", code);
        m.addProperty("info", info);
        o.add("msg", m);
        return o;
    }

    private JsonObject openid(Req req) {
        String m = req.str("m", "");
        long appUser = req.lng("appuid", req.lng("userid", 0));
        JsonObject user = s.user(appUser);
        if (user == null) {
            return msg("404", "用户不存在");
        }
        if (m.equals("token_unbind")) {
            String key = req.str("userkey");
            JsonObject acc = key == null ? null : account(key);
            if (acc == null || Json.lng(acc, "appuid", -1) != appUser) {
                return msg("403", "绑定信息无效");
            }
            acc.remove("appuid");
            acc.remove("userkey");
            user.addProperty("isBind8264", 0);
            user.remove("userKey8264");
            return msg("200", "解绑成功");
        }
        String name = req.str("username", "");
        String password = req.str("password", "");
        if (name.isEmpty() || password.isEmpty()) {
            return msg("400", "请输入用户名和密码");
        }
        JsonObject acc = s.eventAccounts.get(name);
        if (m.equals("regist")) {
            if (acc != null) {
                return msg("401", "用户名已存在");
            }
            String email = req.str("email", "");
            if (!email.contains("@")) {
                return msg("402", "邮箱格式不正确");
            }
            acc = new JsonObject();
            acc.addProperty("uid", s.nextId());
            acc.addProperty("username", name);
            acc.addProperty("password", Accounts.md5(password));
            acc.addProperty("email", email);
            s.eventAccounts.put(name, acc);
        } else if (m.equals("user_bind")) {
            if (acc == null || !Accounts.md5(password).equals(Json.str(acc, "password"))) {
                return msg("403", "用户名或密码错误");
            }
        } else {
            return msg("400", "未知操作");
        }
        String key = Accounts.md5(name + ":" + s.nextId() + ":" + s.random.nextLong());
        acc.addProperty("userkey", key);
        acc.addProperty("appuid", appUser);
        user.addProperty("isBind8264", 1);
        user.addProperty("userKey8264", key);
        JsonObject o = msg("200", m.equals("regist") ? "注册成功" : "绑定成功");
        JsonObject data = new JsonObject();
        data.addProperty("uid", Json.str(acc, "uid"));
        data.addProperty("username", name);
        data.addProperty("userkey", key);
        o.add("data", data);
        return o;
    }

    private JsonObject account(String userkey) {
        for (JsonObject a : s.eventAccounts.values()) {
            if (userkey.equals(Json.str(a, "userkey"))) {
                return a;
            }
        }
        return null;
    }

    /** The app user behind the request's userkey, or null. */
    private JsonObject keyUser(Req req) {
        String key = req.str("userkey");
        JsonObject acc = key == null ? null : account(key);
        return acc == null ? null : s.user(Json.lng(acc, "appuid", 0));
    }

    // ---- events ----

    private JsonObject event(Req req) {
        String c = req.str("c", "");
        String m = req.str("m", "");
        switch (c + "/" + m) {
            case "thread/actPost":
                return publish(req, null);
            case "thread/actEdit":
                return publish(req, s.events.get(req.lng("tid", 0)));
            case "thread/actEditInfo":
                return editInfo(req);
            case "thread/detail":
                return detail(req);
            case "thread/uploadCoverpic":
                return uploadCover(req);
            case "thread/actList":
                return actList(req);
            case "thread/cityList":
                return cityList();
            case "thread/status":
                return status(req);
            case "user/apply":
                return apply(req);
            case "user/applyCancel":
                return applyCancel(req);
            case "user/applyVerify":
                return applyVerify(req);
            case "user/follower":
                return follow(req);
            case "user/followerList":
                return followers(req);
            case "user/applyList":
                return applyList(req);
            case "user/myApply":
                return myApply(req);
            case "user/myActList":
                return myActList(req);
            default:
                return Json.error(Json.FAIL, "不支持的操作：" + c + "/" + m);
        }
    }

    /** The cover picture of an event to publish: kept in the picture store, answered with its attachment id. */
    private JsonObject uploadCover(Req req) {
        if (keyUser(req) == null) {
            return Json.error(Json.FAIL, "请先绑定8264账号");
        }
        long aid = s.nextId();
        String key = "event/cover/" + aid + ".jpg";
        s.uploads.put(key, req.body);
        s.uploadTypes.put(key, "image/jpeg");
        JsonObject o = Json.ok();
        o.addProperty("result", 1);
        o.addProperty("attachIid", aid);
        o.addProperty("imgUrl", s.baseUrl + "upyun/" + key);
        return o;
    }

    private static final String[] EVENT_FIELDS = {"subject", "place", "collectplace", "lat", "lng", "aid", "starttime",
        "endtime", "exptime", "nature", "cost", "number", "clubname", "intro", "introCost", "introOther", "isIdcard"};

    private JsonObject publish(Req req, JsonObject old) {
        JsonObject u = keyUser(req);
        if (u == null) {
            return Json.error(Json.FAIL, "请先绑定8264账号");
        }
        long me = Json.lng(u, "userId", 0);
        if (old != null && Json.lng(old, "leaderId", -1) != me) {
            return Json.error(Json.FAIL, "只能修改自己发布的活动");
        }
        if (req.str("place") == null || req.str("starttime") == null || req.str("intro") == null) {
            return Json.error(Json.FAIL, "活动信息不完整");
        }
        JsonObject e = old != null ? old : new JsonObject();
        if (old == null) {
            long tid = s.nextId();
            e.addProperty("tid", tid);
            e.addProperty("leaderId", me);
            e.addProperty("author", Json.str(u, "name"));
            e.addProperty("dateline", Json.now());
            e.addProperty("applynumber", 0);
            e.addProperty("passnumber", 0);
            e.addProperty("followernum", 0);
            e.addProperty("status", "1");
            e.addProperty("displayorder", 0); // 0: shown (the 8264 side's order of a normal thread)
        }
        for (String k : EVENT_FIELDS) {
            String v = req.str(k);
            if (v == null || v.isEmpty()) {
                continue;
            }
            if (v.matches("-?\\d+") && v.length() < 18) {
                e.addProperty(k, Long.parseLong(v));
            } else if (v.matches("-?\\d+\\.\\d+")) {
                e.addProperty(k, Double.parseDouble(v));
            } else {
                e.addProperty(k, v);
            }
        }
        if (req.str("class") != null) {
            e.addProperty("type", req.str("class"));
        }
        // the 8264 side names the event after its places and play type (the app sends no title)
        String places = String.valueOf(Json.str(e, "place")).replace("zaiwaiapp", "、");
        String type = Json.str(e, "type");
        e.addProperty("subject", type == null || type.isEmpty() ? places : places + " · " + type);
        e.addProperty("title", Json.str(e, "subject"));
        if (s.uploads.containsKey("event/cover/" + Json.str(e, "aid") + ".jpg")) {
            e.addProperty("coverpic", s.baseUrl + "upyun/event/cover/" + Json.str(e, "aid") + ".jpg");
        }
        String club = Json.str(e, "clubname");
        if (club != null && !club.trim().isEmpty()) {
            e.addProperty("clubid", (long) (club.trim().hashCode() & 0x7fffffff)); // one id per club name
        }
        s.events.put(Json.lng(e, "tid", 0), e);
        JsonObject o = Json.ok();
        o.addProperty("result", 1);
        o.addProperty("tid", Json.lng(e, "tid", 0));
        return o;
    }

    private JsonObject detailView(JsonObject e) {
        JsonObject d = e.deepCopy();
        int number = Json.integer(e, "number", 0);
        int taken = 0;
        for (JsonObject a : enrolments(Json.lng(e, "tid", 0))) {
            if (Json.integer(a, "verified", 0) != 2) {
                taken += Json.integer(a, "nums", 1);
            }
        }
        d.addProperty("surplusnumber", Math.max(0, number - taken));
        d.addProperty("class", Json.str(e, "type"));
        for (String k : new String[] {"clubname", "intro", "introCost", "introOther"}) {
            if (!e.has(k)) {
                d.addProperty(k, ""); // left empty when published
            }
        }
        if (e.has("clubid")) {
            int count = 0;
            for (JsonObject x : s.events.values()) {
                if (Json.lng(x, "clubid", -1) == Json.lng(e, "clubid", 0)) {
                    count++;
                }
            }
            JsonObject stat = new JsonObject();
            stat.addProperty("clubid", Json.lng(e, "clubid", 0));
            stat.addProperty("clubname", Json.str(e, "clubname"));
            stat.addProperty("actnum", count);
            d.add("clubStat", stat);
        }
        String exp = Json.str(e, "exptime");
        boolean expired;
        if (exp != null && exp.matches("\\d{9,11}")) {
            expired = Long.parseLong(exp) * 1000 < System.currentTimeMillis();
        } else {
            expired = exp != null && exp.replaceAll("\\D", "").compareTo(Json.now()) < 0;
        }
        d.addProperty("isExpired", expired ? 1 : 0);
        // times the app sends as epoch seconds, also as yyyyMMddHHmmss (the *_f fields)
        for (String k : new String[] {"starttime", "endtime", "exptime", "dateline"}) {
            String v = Json.str(e, k);
            if (v != null && v.matches("\\d{9,11}")) {
                d.addProperty(k + "_f", new java.text.SimpleDateFormat("yyyyMMddHHmmss").format(new java.util.Date(Long.parseLong(v) * 1000)));
            } else if (v != null) {
                d.addProperty(k + "_f", v);
            }
        }
        return d;
    }

    private List<JsonObject> enrolments(long tid) {
        List<JsonObject> l = new ArrayList<JsonObject>();
        for (JsonObject a : s.enrolments.values()) {
            if (Json.lng(a, "tid", -1) == tid && Json.integer(a, "cancelled", 0) == 0) {
                l.add(a);
            }
        }
        return l;
    }

    private JsonObject detail(Req req) {
        JsonObject e = s.events.get(req.lng("tid", 0));
        if (e == null) {
            return Json.error(Json.FAIL, "活动不存在");
        }
        long me = req.lng("appuserid", r.currentId(req));
        JsonObject o = Json.ok();
        JsonObject view = detailView(e);
        o.add("detail", view);
        // 1 can apply, 2 enrolment over, 3 full, 4 applied; apply.verified 0 unchecked, 1 passed, 2 to refill
        int status = Json.integer(view, "isExpired", 0) == 1 ? 2 : Json.integer(view, "surplusnumber", 0) <= 0 ? 3 : 1;
        JsonObject none = new JsonObject();
        none.addProperty("applyid", 0);
        none.addProperty("verified", 0);
        o.add("apply", none); // applyid 0: not enrolled
        for (JsonObject a : enrolments(Json.lng(e, "tid", 0))) {
            if (Json.lng(a, "appuserid", -1) == me) {
                JsonObject apply = new JsonObject();
                apply.addProperty("applyid", Json.lng(a, "applyid", 0));
                apply.addProperty("verified", Json.integer(a, "verified", 0));
                o.add("apply", apply);
                status = 4;
            }
        }
        o.addProperty("applyStatus", String.valueOf(status));
        o.add("follower", followerList(Json.lng(e, "tid", 0), req, new JsonObject()));
        o.addProperty("leaderId", Json.str(e, "leaderId"));
        return o;
    }

    private JsonObject editInfo(Req req) {
        JsonObject u = keyUser(req);
        JsonObject e = s.events.get(req.lng("tid", 0));
        if (u == null || e == null || Json.lng(e, "leaderId", -1) != Json.lng(u, "userId", 0)) {
            return Json.error(Json.FAIL, "只能修改自己发布的活动");
        }
        JsonObject o = Json.ok();
        o.add("activityShow", detailView(e));
        return o;
    }

    private int eventPage(Req req) {
        return Math.max(1, req.integer("page", 1));
    }

    private JsonObject pageOf(Req req, List<JsonObject> all, String listName, int perPage) {
        int page = eventPage(req);
        int size = req.integer("perpage", perPage);
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (int i = (page - 1) * size; i < all.size() && i < page * size; i++) {
            out.add(all.get(i));
        }
        JsonObject o = Json.ok();
        o.add(listName, Json.array(out));
        if (page * size < all.size()) {
            o.addProperty("next", "page=" + (page + 1));
        }
        return o;
    }

    private JsonObject actList(Req req) {
        long club = req.lng("clubid", 0);
        String fid = req.str("fid");
        List<JsonObject> l = new ArrayList<JsonObject>();
        for (JsonObject e : Router.reversed(s.events.values())) {
            if (club != 0 && !String.valueOf(club).equals(Json.str(e, "clubid"))) {
                continue;
            }
            if (fid != null && !fid.isEmpty() && !fid.equals("0") && !String.valueOf(Json.str(e, "place")).contains(fid)
                    && !fid.equals(Json.str(e, "fid"))) {
                continue;
            }
            l.add(detailView(e));
        }
        if ("hottest".equals(req.str("order"))) {
            Collections.sort(l, (a, b) -> Json.integer(b, "applynumber", 0) - Json.integer(a, "applynumber", 0));
        }
        return pageOf(req, l, "actList", 20);
    }

    /** Cities that events were published for, with how many. */
    private JsonObject cityList() {
        Map<String, Integer> counts = new java.util.LinkedHashMap<String, Integer>();
        for (JsonObject e : s.events.values()) {
            String place = Json.str(e, "place");
            if (place != null && !place.isEmpty()) {
                counts.merge(place, 1, Integer::sum);
            }
        }
        JsonArray hot = new JsonArray();
        JsonArray other = new JsonArray();
        for (Map.Entry<String, Integer> c : counts.entrySet()) {
            JsonObject city = new JsonObject();
            city.addProperty("fid", c.getKey());
            city.addProperty("name", c.getKey());
            (c.getValue() > 1 ? hot : other).add(city);
        }
        JsonObject lists = new JsonObject();
        lists.add("cityListHot", hot);
        lists.add("cityListOther", other);
        JsonObject o = Json.ok();
        o.add("cityList", lists);
        return o;
    }

    private JsonObject status(Req req) {
        JsonObject e = s.events.get(req.lng("tid", 0));
        if (e == null) {
            return Json.error(Json.FAIL, "活动不存在");
        }
        JsonObject o = Json.ok();
        o.addProperty("status", Json.str(e, "status"));
        return o;
    }

    private JsonObject apply(Req req) {
        JsonObject e = s.events.get(req.lng("tid", 0));
        if (e == null) {
            return Json.error(Json.FAIL, "活动不存在");
        }
        long me = req.lng("appuserid", r.currentId(req));
        if (s.user(me) == null) {
            return Router.notLoggedIn();
        }
        if (Json.lng(e, "leaderId", -1) == me) {
            return Json.error(Json.FAIL, "不能报名自己发布的活动");
        }
        for (JsonObject a : enrolments(Json.lng(e, "tid", 0))) {
            if (Json.lng(a, "appuserid", -1) == me) {
                return Json.error(Json.FAIL, "您已报名该活动");
            }
        }
        int nums = req.integer("nums", 1);
        if (nums < 1 || nums > Json.integer(detailView(e), "surplusnumber", 0)) {
            return Json.error(Json.FAIL, "报名人数超过剩余名额");
        }
        if (Json.integer(e, "isIdcard", 0) == 1 && req.str("idcard", "").isEmpty()) {
            return Json.error(Json.FAIL, "请填写身份证号");
        }
        long id = s.nextId();
        JsonObject a = new JsonObject();
        a.addProperty("applyid", id);
        a.addProperty("tid", Json.lng(e, "tid", 0));
        a.addProperty("appuserid", me);
        a.addProperty("appusername", req.str("appusername", Json.str(s.user(me), "name")));
        a.addProperty("username", Json.str(s.user(me), "name"));
        a.addProperty("avatar", Json.str(s.user(me), "picUrl"));
        for (String k : new String[] {"realname", "message", "mobile", "idcard"}) {
            a.addProperty(k, req.str(k, ""));
        }
        a.addProperty("nums", nums);
        a.addProperty("verified", 0);
        s.enrolments.put(id, a);
        e.addProperty("applynumber", Json.integer(e, "applynumber", 0) + nums);
        r.push.send(Json.lng(e, "leaderId", 0), me, 8);
        JsonObject o = Json.ok();
        o.addProperty("applyid", id);
        return o;
    }

    private JsonObject applyCancel(Req req) {
        JsonObject a = s.enrolments.get(req.lng("applyid", 0));
        if (a == null || Json.integer(a, "cancelled", 0) == 1) {
            return Json.error(Json.FAIL, "报名不存在");
        }
        JsonObject e = s.events.get(Json.lng(a, "tid", 0));
        long me = req.lng("appuserid", 0);
        JsonObject leader = keyUser(req);
        boolean isLeader = leader != null && e != null && Json.lng(e, "leaderId", -1) == Json.lng(leader, "userId", 0);
        if (Json.lng(a, "appuserid", -1) != me && !isLeader) {
            return Json.error(Json.FAIL, "只能取消自己的报名");
        }
        a.addProperty("cancelled", 1);
        if (e != null) {
            e.addProperty("applynumber", Math.max(0, Json.integer(e, "applynumber", 0) - Json.integer(a, "nums", 1)));
            if (Json.integer(a, "verified", 0) == 1) {
                e.addProperty("passnumber", Math.max(0, Json.integer(e, "passnumber", 0) - Json.integer(a, "nums", 1)));
            }
        }
        JsonObject o = Json.ok();
        o.addProperty("result", 1);
        o.addProperty("isVerified", Json.integer(a, "verified", 0));
        return o;
    }

    private JsonObject applyVerify(Req req) {
        JsonObject leader = keyUser(req);
        JsonObject a = s.enrolments.get(req.lng("applyid", 0));
        JsonObject e = a == null ? null : s.events.get(Json.lng(a, "tid", 0));
        if (leader == null || e == null || Json.lng(e, "leaderId", -1) != Json.lng(leader, "userId", 0)) {
            return Json.error(Json.FAIL, "只有领队可以审核");
        }
        if (Json.integer(a, "verified", 0) != 1) {
            a.addProperty("verified", 1);
            e.addProperty("passnumber", Json.integer(e, "passnumber", 0) + Json.integer(a, "nums", 1));
        }
        JsonObject o = Json.ok();
        o.addProperty("result", 1);
        o.addProperty("isVerified", 1);
        return o;
    }

    private JsonObject follow(Req req) {
        JsonObject e = s.events.get(req.lng("tid", 0));
        long me = req.lng("appuserid", 0);
        if (e == null || s.user(me) == null) {
            return Json.error(Json.FAIL, "活动不存在");
        }
        if (s.eventFollowers.add(Json.lng(e, "tid", 0) + ">" + me)) {
            e.addProperty("followernum", Json.integer(e, "followernum", 0) + 1);
        }
        JsonObject o = Json.ok();
        o.addProperty("result", 1);
        return o;
    }

    private JsonObject followerList(long tid, Req req, JsonObject into) {
        long viewer = req.lng("appuserid", r.currentId(req));
        List<JsonObject> l = new ArrayList<JsonObject>();
        for (JsonObject u : s.users.values()) {
            long id = Json.lng(u, "userId", 0);
            boolean enrolled = false;
            int status = 0;
            for (JsonObject a : enrolments(tid)) {
                if (Json.lng(a, "appuserid", -1) == id) {
                    enrolled = true;
                    status = Json.integer(a, "verified", 0) + 1;
                }
            }
            if (s.eventFollowers.contains(tid + ">" + id) || enrolled) {
                JsonObject f = new JsonObject();
                f.addProperty("userid", String.valueOf(id));
                f.addProperty("username", Json.str(u, "name"));
                f.addProperty("avatar", Json.str(u, "picUrl"));
                f.addProperty("content", Json.str(u, "content") == null ? "" : Json.str(u, "content"));
                f.addProperty("tabs", Json.str(u, "tabs") == null ? "" : Json.str(u, "tabs"));
                f.addProperty("distance", ""); // the 8264 side knows no position of the viewer
                f.addProperty("lastRequestTime", Json.str(u, "lastRequestTime"));
                f.addProperty("relationType", String.valueOf(r.relationType(viewer, id)));
                f.addProperty("usertype", 2);
                f.addProperty("applystatus", status);
                l.add(f);
            }
        }
        JsonObject page = pageOf(req, l, "followers", 20);
        into.add("followers", page.get("followers"));
        into.addProperty("followernum", l.size());
        if (page.has("next")) {
            into.add("next", page.get("next"));
        }
        return into;
    }

    private JsonObject followers(Req req) {
        if (!s.events.containsKey(req.lng("tid", 0))) {
            return Json.error(Json.FAIL, "活动不存在");
        }
        return followerList(req.lng("tid", 0), req, Json.ok());
    }

    private JsonObject applyList(Req req) {
        // the app asks with the tid alone (its audit screen is reached from the leader's own list)
        JsonObject leader = keyUser(req);
        JsonObject e = s.events.get(req.lng("tid", 0));
        if (e == null || (leader != null && Json.lng(e, "leaderId", -1) != Json.lng(leader, "userId", 0))) {
            return Json.error(Json.FAIL, "只有领队可以查看报名");
        }
        return pageOf(req, enrolments(Json.lng(e, "tid", 0)), "applyList", 20);
    }

    private JsonObject myApply(Req req) {
        long me = req.lng("appuserid", r.currentId(req));
        List<JsonObject> l = new ArrayList<JsonObject>();
        for (JsonObject a : Router.reversed(s.enrolments.values())) {
            JsonObject e = s.events.get(Json.lng(a, "tid", 0));
            if (Json.lng(a, "appuserid", -1) == me && Json.integer(a, "cancelled", 0) == 0 && e != null) {
                JsonObject x = detailView(e);
                x.addProperty("applyid", Json.lng(a, "applyid", 0));
                x.addProperty("isVerified", Json.integer(a, "verified", 0));
                l.add(x);
            }
        }
        return pageOf(req, l, "myApply", 20);
    }

    private JsonObject myActList(Req req) {
        long me = req.lng("appuserid", r.currentId(req));
        List<JsonObject> l = new ArrayList<JsonObject>();
        int applies = 0;
        int unverified = 0;
        for (JsonObject e : Router.reversed(s.events.values())) {
            if (Json.lng(e, "leaderId", -1) == me) {
                JsonObject x = detailView(e);
                x.addProperty("isEdit", Json.integer(e, "applynumber", 0) == 0 ? 1 : 0);
                l.add(x);
                int waiting = 0;
                for (JsonObject a : enrolments(Json.lng(e, "tid", 0))) {
                    applies++;
                    if (Json.integer(a, "verified", 0) == 0) {
                        unverified++;
                        waiting++;
                    }
                }
                x.addProperty("isVerified", waiting == 0 ? 1 : 0); // 1: every applicant audited
            }
        }
        JsonObject o = pageOf(req, l, "myActList", 20);
        o.addProperty("applyNums", applies);
        o.addProperty("applyUnverifies", unverified);
        return o;
    }

    // ---- goods and orders ----

    private JsonObject hd(Req req) {
        String app = req.str("app", "");
        String act = req.str("act", "");
        JsonObject o = Json.ok();
        if (app.equals("search") && act.equals("getmenu")) {
            JsonObject menu = new JsonObject();
            JsonArray cats = new JsonArray();
            List<String> seen = new ArrayList<String>();
            for (JsonObject g : s.goods.values()) {
                String cate = Json.str(g, "cate_name");
                if (cate != null && !seen.contains(cate)) {
                    seen.add(cate);
                    JsonObject p = new JsonObject();
                    p.addProperty("id", cate);
                    p.addProperty("name", cate);
                    p.addProperty("type", "cate");
                    cats.add(p);
                }
            }
            menu.add("menu", cats);
            // the departure cities of the catalogue, for the change-city screen
            JsonArray places = new JsonArray();
            List<String> seenPlaces = new ArrayList<String>();
            for (JsonObject g : s.goods.values()) {
                String place = Json.str(g, "start_place");
                if (place != null && !seenPlaces.contains(place)) {
                    seenPlaces.add(place);
                    JsonObject c = new JsonObject();
                    c.addProperty("fid", place);
                    c.addProperty("name", place);
                    places.add(c);
                }
            }
            JsonObject startPlace = new JsonObject();
            startPlace.add("top", places);
            startPlace.add("all", places);
            menu.add("start_place", startPlace);
            o.add("result", menu);
            return o;
        }
        if (app.equals("search")) {
            String kw = req.str("keyword", req.str("keyWord", req.str("title", "")));
            String cate = req.str("cate", "");
            String place = req.str("start_place", "");
            List<JsonObject> l = new ArrayList<JsonObject>();
            for (JsonObject g : Router.reversed(s.goods.values())) {
                if ((kw.isEmpty() || String.valueOf(Json.str(g, "title")).contains(kw))
                        && (cate.isEmpty() || cate.equals(Json.str(g, "cate_name")) || cate.equals(Json.str(g, "cate_id")))
                        && (place.isEmpty() || String.valueOf(Json.str(g, "start_place")).contains(place))) {
                    l.add(g);
                }
            }
            int page = Math.max(1, req.integer("page", 1));
            List<JsonObject> out = new ArrayList<JsonObject>();
            for (int i = (page - 1) * 10; i < l.size() && i < page * 10; i++) {
                out.add(l.get(i));
            }
            JsonObject result = new JsonObject();
            result.add("list", Json.array(out));
            result.addProperty("nextpage", page * 10 < l.size() ? String.valueOf(page + 1) : "0");
            result.addProperty("no_goods", l.isEmpty());
            o.add("result", result);
            return o;
        }
        if (app.equals("goods") && act.equals("info")) {
            JsonObject g = goods(req.str("goods_id"));
            if (g == null) {
                return Json.error(Json.FAIL, "商品不存在");
            }
            o.add("result", g.deepCopy());
            return o;
        }
        if (app.equals("order") && act.equals("create_order")) {
            // the goods API carries no app user; the order keeps the contact the user gave
            String spec = req.str("spec_id");
            JsonObject g = null;
            for (JsonObject x : s.goods.values()) {
                if (x.has("spec_info") && x.get("spec_info").toString().contains("\"" + spec + "\"")) {
                    g = x;
                }
            }
            if (spec == null || g == null) {
                return Json.error(Json.FAIL, "请选择出行日期");
            }
            if (req.integer("quantity", 0) < 1) {
                return Json.error(Json.FAIL, "人数至少为1");
            }
            long id = s.nextId();
            JsonObject order = new JsonObject();
            order.addProperty("order_id", id);
            for (String k : new String[] {"spec_id", "quantity", "contacts_type", "contacts_info", "postscript"}) {
                order.addProperty(k, req.str(k, ""));
            }
            order.addProperty("goods_id", Json.str(g, "goods_id"));
            s.orders.put(id, order);
            o.addProperty("result", String.valueOf(id));
            return o;
        }
        return Json.error(Json.FAIL, "不支持的操作：" + app + "/" + act);
    }

    private JsonObject goods(String id) {
        for (JsonObject g : s.goods.values()) {
            if (id != null && id.equals(Json.str(g, "goods_id"))) {
                return g;
            }
        }
        return null;
    }
}
