/*
 * Feeds (type 0 post, 1 yueban/invite post, 2 question), their pictures' order, replies and
 * answers, praises, @-refers, reports, attentions, topics, supplements and recommendations.
 * A feed's state, as the app reads it: 0 shown, 1 deleted, 2 blocked by an admin.
 */
package com.bj8264.alvetor.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class Feeds {
    private final Router r;
    private final Store s;

    interface Filter {
        boolean keep(JsonObject feed);
    }

    Feeds(Router r) {
        this.r = r;
        this.s = r.store;
    }

    void register() {
        Pictures.register(r);
        r.on("addFeed", this::addFeed);
        r.on("addRefers", this::addRefers);
        r.on("addFeedSupply", this::addFeedSupply);
        r.on("findCustomerFeedDetailByFeedid", this::detail);
        r.on("deleteFeed", this::deleteFeed);
        r.on("blockFeed", req -> setState(req, 2));
        r.on("unblockFeed", req -> setState(req, 0));
        r.on("insertRecommendFeed", this::recommendFeed);
        r.on("addReport", this::addReport);

        // lists of posts (customerFeedList)
        r.on("findFeedForUser", req -> {
            final long me = r.currentId(req) != 0 ? r.currentId(req) : req.lng("userId", 0);
            return feedList(req, f -> type(f) != 2 && (author(f) == me || s.follows(me, author(f))), "customerFeedList");
        });
        r.on("findRecommendFeedList", req -> {
            if (!s.recommendedFeeds.isEmpty()) {
                return feedList(req, f -> type(f) != 2 && s.recommendedFeeds.containsKey(id(f)), "customerFeedList");
            }
            return feedList(req, f -> type(f) != 2, "customerFeedList");
        });
        r.on("findFeedByLocation", req -> nearby(req, f -> type(f) != 2, "customerFeedList"));
        r.on("findReferedMeListByUserid", req -> {
            final long me = req.lng("userId", r.currentId(req));
            return feedList(req, f -> referred(id(f), me), "customerFeedList");
        });
        r.on("searchFeedListByKeyword", req -> {
            final String kw = req.str("keyWord", "");
            return feedList(req, f -> type(f) != 2 && contains(f, kw), "customerFeedList");
        });
        r.on("findFeedByTopicId", req -> {
            final long topic = req.lng("topicId", 0);
            return feedList(req, f -> inTopic(f, topic), "customerFeedList");
        });
        r.on("findFeedByTopicIdOrderByFeedPraisedCount", req -> {
            final long topic = req.lng("topicId", 0);
            List<JsonObject> l = select(f -> inTopic(f, topic), r.current(req));
            Collections.sort(l, (a, b) -> r.praiseCount(id(b)) - r.praiseCount(id(a)));
            return answer(req, l, "customerFeedList");
        });
        r.on("findUserFeed", req -> {
            final long user = req.lng("userId", 0);
            final int t = req.integer("type", 0);
            return feedList(req, f -> author(f) == user && (t == 1 ? type(f) == 1 : type(f) != 2), "customerFeedList");
        });
        r.on("findFeedByUsername", this::feedsByUserName);
        r.on("findCustomerFeedListByFeedIdList", req -> {
            List<JsonObject> l = new ArrayList<JsonObject>();
            for (String id : req.str("feedIdList", "").split(",")) {
                try {
                    JsonObject f = s.feeds.get(Long.parseLong(id.trim()));
                    if (r.visible(f)) {
                        l.add(f);
                    }
                } catch (NumberFormatException e) {
                    // skip
                }
            }
            return answer(req, l, "customerFeedList");
        });
        r.on("findCustomerFeedListBySpecialSubjectName", req -> {
            final String name = req.str("specialSubjectName", "");
            JsonObject o = feedList(req, f -> type(f) != 2 && contains(f, name), "CustomerFeedList");
            o.remove("customerInviteFeedList");
            return o;
        });

        // yueban (invite) posts
        r.on("findInviteByLocation", req -> nearby(req, f -> type(f) == 1, "customerFeedList"));
        r.on("findInviteByUserId", req -> {
            final long user = req.lng("sourceUserId", r.currentId(req));
            return feedList(req, f -> type(f) == 1 && author(f) == user, "customerFeedList");
        });
        r.on("findInviteByCity", req -> {
            final String city = req.str("cityName", req.str("city", ""));
            return feedList(req, f -> type(f) == 1 && contains(f, city), "customerFeedList");
        });
        r.on("findNowInviteFeedList", req -> {
            final String today = Json.now().substring(0, 8);
            return feedList(req, f -> type(f) == 1 && startsBy(f, today), "customerFeedList");
        });
        r.on("findSelectedFeed", this::selectedInvites);
        r.on("findYuebanUserList", req -> feedList(req, f -> type(f) == 1, "customerFeedList"));
        r.on("findSimilarTravelList", req -> {
            final long me = req.lng("userId", r.currentId(req));
            final List<String> mine = myTermini(me);
            return feedList(req, f -> type(f) == 1 && author(f) != me && sharesTermini(f, mine), "customerFeedList");
        });
        r.on("findInviteFeedListForSameTermini", req -> {
            JsonObject base = s.feeds.get(req.lng("feedId", 0));
            final List<String> t = base == null ? new ArrayList<String>() : termini(base);
            final long baseId = base == null ? -1 : id(base);
            return feedList(req, f -> type(f) == 1 && id(f) != baseId && sharesTermini(f, t), "customerFeedList");
        });
        r.on("findProvinceOrNationInviteFeedListByTerminiId", req -> {
            // a province's id (isChinese 1) or a nation's (0), as Others.area gives them
            final long tid = req.lng("terminiId", 0);
            final int chinese = req.integer("isChinese", 1);
            return feedList(req, f -> type(f) == 1 && inArea(f, tid, chinese), "customerFeedList");
        });
        r.on("findIsFirstFilter", req -> {
            JsonObject u = r.current(req);
            JsonObject o = Json.ok();
            o.addProperty("result", u != null && Json.integer(u, "hasFiltered", 0) == 1 ? 0 : 1);
            return o;
        });
        r.on("findHasAvailableFeed", req -> {
            final long me = req.lng("userId", r.currentId(req));
            final String today = Json.now().substring(0, 8);
            JsonObject o = Json.ok();
            o.addProperty("result", select(f -> type(f) == 1 && author(f) == me && !endedBefore(f, today)).isEmpty() ? 0 : 1);
            return o;
        });
        r.on("findProvinceInviteFeedCountByLocation", req -> {
            final long province = provinceOf(req);
            JsonObject o = Json.ok();
            o.addProperty("count", select(f -> type(f) == 1 && postedIn(f, province)).size());
            return o;
        });
        r.on("findCustomerInviteHelperDataListByLocation", req -> {
            final JsonObject me = r.current(req);
            final long province = provinceOf(req);
            JsonObject o = feedList(req, f -> type(f) == 1 && author(f) != r.currentId(req) && !helperLeavesOut(me, f)
                    && postedIn(f, province), "customerFeedList");
            JsonArray helpers = new JsonArray();
            for (JsonElement e : o.getAsJsonArray("customerFeedList")) {
                JsonObject h = new JsonObject();
                h.add("customerFeed", e);
                h.addProperty("type", 0);
                helpers.add(h);
            }
            o.add("CustomerInviteHelperDataList", helpers);
            return o;
        });
        r.on("findBlockInviteContentListByUserid", req -> blockContents(req, null));
        r.on("findBlockInviteContentListByUseridAndFeedid", req -> {
            JsonObject f = s.feeds.get(req.lng("feedId", 0));
            return r.visible(f) ? blockContents(req, f) : Json.error(Json.FAIL, "该内容已被删除");
        });
        r.on("updateBlockInviteContentState", req -> {
            JsonObject u = r.current(req);
            JsonObject c = req.obj("customerBlockInviteContent");
            if (u == null) {
                return Router.notLoggedIn();
            }
            if (c == null || Json.str(c, "terminiName") == null) {
                return Json.error(Json.FAIL, "缺少屏蔽内容");
            }
            keepBlockContent(u, c, req.integer("state", 2));
            return result(1);
        });
        r.on("updateStateOfBlockInviteContentList", req -> {
            JsonObject u = r.current(req);
            if (u == null) {
                return Router.notLoggedIn();
            }
            // the app sends the list's items without the array's brackets: {...},{...}
            JsonArray l;
            try {
                l = com.google.gson.JsonParser.parseString("[" + req.str("customerBlockInviteContentList", "") + "]")
                        .getAsJsonArray();
            } catch (RuntimeException e) {
                return Json.error(Json.FAIL, "屏蔽内容有误");
            }
            int state = req.integer("state", 2);
            for (JsonElement e : l) {
                if (e.isJsonObject() && Json.str(e.getAsJsonObject(), "terminiName") != null) {
                    keepBlockContent(u, e.getAsJsonObject(), state);
                }
            }
            if (req.str("shieldSexType") != null) {
                u.addProperty("shieldSexType", req.integer("shieldSexType", -1));
            }
            return result(1);
        });

        // questions (customerQuestionFeedList)
        r.on("findQuestionFeedListForUser", req -> questions(req, select(f -> type(f) == 2, r.current(req))));
        r.on("findQuestionFeedListByUserId", req -> {
            final long user = req.lng("targetUserId", 0);
            return questions(req, select(f -> type(f) == 2 && author(f) == user, r.current(req)));
        });
        r.on("searchQuestionByKeyword", req -> {
            final String kw = req.str("keyword", "");
            return questions(req, select(f -> type(f) == 2 && contains(f, kw), r.current(req)));
        });

        // replies
        r.on("addReply", this::addReply);
        r.on("deleteReply", this::deleteReply);
        r.on("findFeedReplylist", req -> {
            final long feedId = req.lng("feedId", 0);
            if (!r.visible(s.feeds.get(feedId))) {
                return Json.error(Json.FAIL, "该内容已被删除");
            }
            return replies(req, rep -> Json.lng(rep, "sourceId", -1) == feedId && Json.integer(rep, "type", 0) != 1);
        });
        r.on("findFeedReplylistByReplyId", req -> {
            final long replyId = req.lng("replyId", 0);
            return replies(req, rep -> Json.lng(rep, "answerId", -1) == replyId || Json.lng(rep, "replyId", -1) == replyId);
        });
        r.on("findPicReplyList", req -> {
            final long picId = req.lng("picId", 0);
            return replies(req, rep -> Json.integer(rep, "type", 0) == 1 && Json.lng(rep, "sourceId", -1) == picId);
        });
        r.on("findReplyList", req -> {
            final long me = req.lng("userId", r.currentId(req));
            return replies(req, rep -> Json.lng(rep, "userId", -1) != me && Json.lng(rep, "toUserId", -1) == me);
        });
        r.on("findAnswerListByQuestionId", this::answers);
        r.on("findAnswerListByUserId", this::answersByUser);

        // praises
        r.on("addPraise", this::addPraise);
        r.on("deletePraise", this::deletePraise);
        r.on("findNotifyLike", this::notifyLike);

        // attention (following a question)
        r.on("addAttention", this::addAttention);
        r.on("deleteAttention", req -> {
            JsonObject u = r.current(req);
            if (u == null) {
                return Router.notLoggedIn();
            }
            JsonObject a = s.attentions.remove(req.lng("attentionId", 0));
            JsonObject o = Json.ok();
            o.addProperty("result", a == null ? 0 : 1);
            return o;
        });

        // topics
        r.on("findHotTopic", this::hotTopics);
        r.on("findSimilarTopicByNameStr", this::similarTopics);
        r.on("addTopic", this::addTopic);
    }

    // ---- helpers ----

    static long id(JsonObject f) {
        return Json.lng(f, "feedId", 0);
    }

    static long author(JsonObject f) {
        return Json.lng(f, "userId", 0);
    }

    static int type(JsonObject f) {
        return Json.integer(f, "type", 0);
    }

    private static boolean contains(JsonObject f, String kw) {
        if (kw == null || kw.isEmpty()) {
            return true;
        }
        for (String k : new String[] {"content", "title", "location", "terminis"}) {
            String v = Json.str(f, k);
            if (v != null && v.contains(kw)) {
                return true;
            }
        }
        return false;
    }

    private static boolean inTopic(JsonObject f, long topic) {
        JsonElement l = f.get("topicIdList");
        if (l != null && l.isJsonArray()) {
            for (JsonElement e : l.getAsJsonArray()) {
                if (!e.isJsonNull() && e.getAsLong() == topic) {
                    return true;
                }
            }
        }
        return false;
    }

    static List<String> termini(JsonObject f) {
        List<String> l = new ArrayList<String>();
        String t = Json.str(f, "terminis");
        // the newer composer (WriteYueBanActivity) names no terminis: its place is the destination
        if (t == null || t.trim().isEmpty() || t.equals("null")) {
            t = Json.str(f, "location");
        }
        if (t != null) {
            for (String x : t.split("[,，;；]")) {
                if (!x.trim().isEmpty()) {
                    l.add(x.trim());
                }
            }
        }
        return l;
    }

    /** Whether one of f's destinations lies in the province (chinese 1) or nation (0) of this id. */
    private static boolean inArea(JsonObject f, long id, int chinese) {
        for (String t : termini(f)) {
            long[] area = Others.area(t, f);
            if (chinese == 0 ? area[0] == id : area[0] == 0 && area[1] == id) {
                return true;
            }
        }
        return false;
    }

    /** The province of the position sent (else of the user's), 0 for none. */
    private long provinceOf(Req req) {
        JsonObject me = r.current(req);
        double lat = req.dbl("lat", me == null ? 0 : Json.dbl(me, "lat", 0));
        double lng = req.dbl("lng", me == null ? 0 : Json.dbl(me, "lng", 0));
        return lat == 0 && lng == 0 ? 0 : Others.provinceAt(lat, lng);
    }

    /** Whether yueban f was posted in the province (any for 0). */
    private static boolean postedIn(JsonObject f, long province) {
        return province == 0 || f.has("lat") && Others.provinceAt(Json.dbl(f, "lat", 0), Json.dbl(f, "lng", 0)) == province;
    }

    private List<String> myTermini(long me) {
        List<String> l = new ArrayList<String>();
        for (JsonObject f : s.feeds.values()) {
            if (author(f) == me && type(f) == 1 && r.visible(f)) {
                l.addAll(termini(f));
            }
        }
        return l;
    }

    private static boolean sharesTermini(JsonObject f, List<String> t) {
        for (String x : termini(f)) {
            if (t.contains(x)) {
                return true;
            }
        }
        return false;
    }

    private static String digitsOf(String date) {
        return date == null ? "" : date.replaceAll("\\D", "");
    }

    private static boolean startsBy(JsonObject f, String yyyymmdd) {
        String b = digitsOf(Json.str(f, "beginDate"));
        return b.length() >= 8 && b.substring(0, 8).compareTo(yyyymmdd) <= 0 && !endedBefore(f, yyyymmdd);
    }

    private static boolean endedBefore(JsonObject f, String yyyymmdd) {
        String e = digitsOf(Json.str(f, "endDate"));
        if (e.length() < 8) {
            e = digitsOf(Json.str(f, "beginDate"));
        }
        return e.length() >= 8 && e.substring(0, 8).compareTo(yyyymmdd) < 0;
    }

    private boolean referred(long feedId, long userId) {
        for (JsonObject ref : s.refers.values()) {
            if (Json.lng(ref, "sourceId", -1) == feedId && Json.lng(ref, "userId", -1) == userId) {
                return true;
            }
        }
        return false;
    }

    /** Shown feeds that pass f, newest first. */
    List<JsonObject> select(Filter filter) {
        return select(filter, null);
    }

    /** Shown feeds that pass f, newest first, and blocked ones (state 2) where the viewer is their author or an app admin. */
    List<JsonObject> select(Filter filter, JsonObject viewer) {
        List<JsonObject> l = new ArrayList<JsonObject>();
        for (JsonObject f : Router.reversed(s.feeds.values())) {
            int state = Json.integer(f, "state", 0);
            boolean blockedSeen = state == 2 && viewer != null
                    && (author(f) == Json.lng(viewer, "userId", 0) || Json.integer(viewer, "isAppAdmin", 0) == 1);
            if ((state == 0 || blockedSeen) && filter.keep(f)) {
                l.add(f);
            }
        }
        return l;
    }

    private List<JsonObject> withoutBlacklisted(Req req, List<JsonObject> l) {
        long me = r.currentId(req);
        if (me == 0) {
            return l;
        }
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject f : l) {
            if (!s.blacklisted(me, author(f)) && !s.blacklisted(author(f), me)) {
                out.add(f);
            }
        }
        return out;
    }

    private JsonObject answer(Req req, List<JsonObject> all, String listName) {
        JsonObject o = Json.ok();
        List<JsonObject> page = r.page(req, withoutBlacklisted(req, all), o, 10);
        JsonArray a = r.customerFeeds(page, r.currentId(req));
        o.add(listName, a);
        List<JsonObject> invites = new ArrayList<JsonObject>();
        for (JsonObject f : page) {
            if (type(f) == 1) {
                invites.add(f);
            }
        }
        o.add("customerInviteFeedList", r.customerFeeds(invites, r.currentId(req)));
        return o;
    }

    JsonObject feedList(Req req, Filter f, String listName) {
        return answer(req, select(f, r.current(req)), listName);
    }

    private JsonObject nearby(Req req, Filter filter, String listName) {
        JsonObject me = r.current(req);
        final double lat = req.dbl("lat", me == null ? 0 : Json.dbl(me, "lat", 0));
        final double lng = req.dbl("lng", me == null ? 0 : Json.dbl(me, "lng", 0));
        if (lat == 0 && lng == 0) {
            return Json.error(Json.NO_DATA, "无法获取您的位置");
        }
        List<JsonObject> l = select(f -> filter.keep(f) && f.has("lat") && f.has("lng"), me);
        Collections.sort(l, (a, b) -> Double.compare(
                Router.distanceKm(lat, lng, Json.dbl(a, "lat", 0), Json.dbl(a, "lng", 0)),
                Router.distanceKm(lat, lng, Json.dbl(b, "lat", 0), Json.dbl(b, "lng", 0))));
        JsonObject o = answer(req, l, listName);
        for (JsonElement e : o.getAsJsonArray(listName)) {
            JsonObject cf = e.getAsJsonObject();
            JsonObject f = cf.getAsJsonObject("feed");
            cf.addProperty("distance", Router.distanceM(lat, lng, Json.dbl(f, "lat", 0), Json.dbl(f, "lng", 0)));
        }
        return o;
    }

    private JsonObject selectedInvites(Req req) {
        final int sex = req.integer("sex", -1);
        final String begin = digitsOf(req.str("beginDate", req.str("startDate", "")));
        final String end = digitsOf(req.str("endDate", ""));
        // the older filter (YBMineFragment) sends its destinations as exp2
        final String termini = req.str("terminis", req.str("termini", req.str("exp2", "")));
        final String origin = req.str("originLocation", "");
        // the destination's province or nation (the app sends 0 for any)
        final long areaId = req.lng("filterAreaId", 0);
        JsonObject u = r.current(req);
        if (u != null) {
            u.addProperty("hasFiltered", 1);
        }
        return feedList(req, f -> {
            if (type(f) != 1) {
                return false;
            }
            JsonObject a = s.user(author(f));
            // the filter's sex: 0 either, 1 a man (a user's sex 1), 2 a woman (a user's sex 0)
            if (sex == 1 || sex == 2) {
                if (a == null || Json.integer(a, "sex", -1) != (sex == 1 ? 1 : 0)) {
                    return false;
                }
            }
            if (areaId != 0 && !inArea(f, areaId, 1) && !inArea(f, areaId, 0)) {
                return false;
            }
            if (!origin.isEmpty() && !(Json.str(f, "location") + Json.str(f, "originLocate")).contains(origin)) {
                return false;
            }
            String fb = digitsOf(Json.str(f, "beginDate"));
            if (begin.length() >= 8 && fb.length() >= 8 && fb.substring(0, 8).compareTo(begin.substring(0, 8)) < 0) {
                return false;
            }
            if (end.length() >= 8 && fb.length() >= 8 && fb.substring(0, 8).compareTo(end.substring(0, 8)) > 0) {
                return false;
            }
            return termini.isEmpty() || contains(f, termini);
        }, "customerFeedList");
    }

    private JsonObject feedsByUserName(Req req) {
        JsonObject target = null;
        String name = req.str("userName");
        for (JsonObject u : s.users.values()) {
            if (name != null && name.equals(Json.str(u, "name"))) {
                target = u;
            }
        }
        if (target == null) {
            return Json.error(Json.FAIL, "用户不存在");
        }
        final long id = Json.lng(target, "userId", 0);
        JsonObject o = feedList(req, f -> author(f) == id && type(f) != 2, "customerFeedList");
        List<JsonObject> invites = select(f -> author(f) == id && type(f) == 1);
        o.add("customerInviteFeedList", r.customerFeeds(invites.subList(0, Math.min(invites.size(),
                req.integer("inviteFeedNum", 1))), r.currentId(req)));
        List<JsonObject> qs = select(f -> author(f) == id && type(f) == 2);
        if (!qs.isEmpty()) {
            o.add("customerQuestionFeed", questionFeed(qs.get(0)));
        }
        for (JsonObject rep : Router.reversed(s.replies.values())) {
            JsonObject f = s.feeds.get(Json.lng(rep, "sourceId", 0));
            if (Json.lng(rep, "userId", -1) == id && f != null && type(f) == 2 && Json.integer(rep, "state", 1) == 1) {
                o.add("customerAnswerWithFeed", answerWithFeed(rep, f));
                break;
            }
        }
        return o;
    }

    // ---- writing feeds ----

    private JsonObject addFeed(Req req) {
        JsonObject u = r.current(req);
        if (u == null) {
            return Router.notLoggedIn();
        }
        JsonObject f = req.obj("Feed");
        if (f == null) {
            return Json.error(Json.FAIL, "缺少帖子内容");
        }
        String content = Json.str(f, "content");
        String ids = Json.str(f, "picIdList");
        if ((content == null || content.trim().isEmpty()) && (ids == null || ids.isEmpty())) {
            return Json.error(Json.FAIL, "内容不能为空");
        }
        if (content != null) {
            f.addProperty("content", Req.decode(content));
        }
        long id = s.nextId();
        long me = Json.lng(u, "userId", 0);
        f.addProperty("feedId", id);
        f.addProperty("userId", me);
        f.addProperty("state", 0);
        f.addProperty("addTime", Json.now());
        s.feeds.put(id, f);
        JsonObject o = Json.ok();
        o.addProperty("feedId", id);
        if (type(f) == 1) {
            List<String> t = termini(f);
            int same = select(x -> type(x) == 1 && id(x) != id && sharesTermini(x, t)).size();
            o.addProperty("sameTerminiFeedCount", same);
            int near = 0;
            if (f.has("lat")) {
                for (JsonObject x : select(x -> type(x) == 1 && author(x) != me && x.has("lat"))) {
                    if (Router.distanceKm(Json.dbl(f, "lat", 0), Json.dbl(f, "lng", 0), Json.dbl(x, "lat", 0),
                            Json.dbl(x, "lng", 0)) <= 50) {
                        near = 1;
                    }
                }
            }
            o.addProperty("ifAlertNearInviteFeed", near);
        }
        return o;
    }

    private JsonObject addRefers(Req req) {
        JsonObject u = r.current(req);
        if (u == null) {
            return Router.notLoggedIn();
        }
        JsonArray ids = new JsonArray();
        for (String id : req.str("userIdList", "").split(",")) {
            try {
                long to = Long.parseLong(id.trim());
                if (s.user(to) == null) {
                    continue;
                }
                long rid = s.nextId();
                JsonObject ref = new JsonObject();
                ref.addProperty("id", rid);
                ref.addProperty("userId", to);
                ref.addProperty("fromUserId", Json.lng(u, "userId", 0));
                ref.addProperty("sourceId", req.lng("sourceId", 0));
                ref.addProperty("type", req.integer("type", 0));
                ref.addProperty("time", Json.now());
                s.refers.put(rid, ref);
                r.push.send(to, Json.lng(u, "userId", 0), 1);
                ids.add(rid);
            } catch (NumberFormatException e) {
                // skip
            }
        }
        JsonObject o = Json.ok();
        o.add("referIdList", ids);
        return o;
    }

    private JsonObject addFeedSupply(Req req) {
        JsonObject u = r.current(req);
        if (u == null) {
            return Router.notLoggedIn();
        }
        JsonObject fs = req.obj("FeedSupply");
        if (fs == null) {
            fs = new JsonObject();
            fs.addProperty("feedId", req.lng("feedId", 0));
            fs.addProperty("content", req.str("content"));
        }
        JsonObject f = s.feeds.get(Json.lng(fs, "feedId", 0));
        if (!r.visible(f)) {
            return Json.error(Json.FAIL, "该内容已被删除");
        }
        if (author(f) != Json.lng(u, "userId", 0)) {
            return Json.error(Json.FAIL, "只能补充自己的帖子");
        }
        String c = Json.str(fs, "content");
        if (c == null || c.trim().isEmpty()) {
            return Json.error(Json.FAIL, "内容不能为空");
        }
        fs.addProperty("content", Req.decode(c));
        long id = s.nextId();
        fs.addProperty("id", id);
        fs.addProperty("createTime", Json.now());
        s.feedSupplies.put(id, fs);
        JsonObject o = Json.ok();
        o.addProperty("id", id);
        return o;
    }

    private JsonObject detail(Req req) {
        JsonObject f = s.feeds.get(req.lng("feedId", 0));
        if (f == null || Json.integer(f, "state", 0) == 1) {
            return Json.error(Json.FAIL, "该内容已被删除");
        }
        long me = r.currentId(req);
        if (me != 0 && s.blacklisted(author(f), me)) {
            return Json.error(Json.FAIL, "对方已将你加入黑名单");
        }
        f.addProperty("browserCount", Json.integer(f, "browserCount", 0) + 1);
        JsonObject o = Json.ok();
        o.add("CustomerFeedDetail", r.customerFeed(f, me));
        return o;
    }

    private JsonObject deleteFeed(Req req) {
        JsonObject u = r.current(req);
        if (u == null) {
            return Router.notLoggedIn();
        }
        JsonObject f = s.feeds.get(req.lng("feedId", 0));
        if (f == null || Json.integer(f, "state", 0) == 1) {
            JsonObject o = Json.ok();
            o.addProperty("result", 0);
            return o;
        }
        if (author(f) != Json.lng(u, "userId", 0) && Json.integer(u, "isAppAdmin", 0) != 1) {
            return Json.error(Json.FAIL, "只能删除自己的内容");
        }
        f.addProperty("state", 1);
        return result(1);
    }

    private JsonObject setState(Req req, int state) {
        JsonObject u = r.current(req);
        if (u == null) {
            return Router.notLoggedIn();
        }
        if (Json.integer(u, "isAppAdmin", 0) != 1) {
            return Json.error(Json.FAIL, "没有管理权限");
        }
        JsonObject f = s.feeds.get(req.lng("feedId", 0));
        if (f == null || Json.integer(f, "state", 0) == 1) {
            return Json.error(Json.FAIL, "该内容已被删除");
        }
        f.addProperty("state", state);
        return result(1);
    }

    private JsonObject recommendFeed(Req req) {
        JsonObject u = r.current(req);
        if (u == null) {
            return Router.notLoggedIn();
        }
        if (Json.integer(u, "isAppAdmin", 0) != 1) {
            return Json.error(Json.FAIL, "没有管理权限");
        }
        JsonObject rf = req.obj("RecommendFeed");
        if (rf == null || !s.feeds.containsKey(Json.lng(rf, "feedId", 0))) {
            return Json.error(Json.FAIL, "帖子不存在");
        }
        s.recommendedFeeds.put(Json.lng(rf, "feedId", 0), rf);
        return result(1);
    }

    private JsonObject addReport(Req req) {
        JsonObject u = r.current(req);
        if (u == null) {
            return Router.notLoggedIn();
        }
        JsonObject rep = req.obj("report");
        if (rep == null) {
            return Json.error(Json.FAIL, "缺少举报内容");
        }
        long id = s.nextId();
        rep.addProperty("id", id);
        rep.addProperty("userId", Json.lng(u, "userId", 0));
        rep.addProperty("time", Json.now());
        s.reports.put(id, rep);
        JsonObject o = Json.ok();
        o.addProperty("id", id);
        return o;
    }

    // ---- questions ----

    JsonObject questionFeed(JsonObject f) {
        JsonObject q = new JsonObject();
        q.add("feed", f.deepCopy());
        q.add("author", r.userBasic(author(f)));
        JsonObject best = null;
        int bestPraise = -1;
        for (JsonObject rep : s.replies.values()) {
            if (Json.lng(rep, "sourceId", -1) == id(f) && Json.integer(rep, "state", 1) == 1 && !rep.has("answerId")) {
                int p = replyPraises(Json.lng(rep, "id", 0));
                if (p > bestPraise) {
                    best = rep;
                    bestPraise = p;
                }
            }
        }
        if (best != null) {
            q.add("answer", best.deepCopy());
            q.add("answerAuthor", r.userBasic(Json.lng(best, "userId", 0)));
            q.addProperty("praisedCount", bestPraise);
        } else {
            q.addProperty("praisedCount", 0);
        }
        q.addProperty("replyCount", r.replyCount(id(f)));
        return q;
    }

    private JsonObject questions(Req req, List<JsonObject> l) {
        JsonObject o = Json.ok();
        JsonArray a = new JsonArray();
        for (JsonObject f : r.page(req, withoutBlacklisted(req, l), o, 10)) {
            a.add(questionFeed(f));
        }
        o.add("customerQuestionFeedList", a);
        return o;
    }

    private int replyPraises(long replyId) {
        int n = 0;
        for (JsonObject p : s.praises.values()) {
            if (Json.integer(p, "type", 0) == 2 && Json.lng(p, "replyId", Json.lng(p, "sourceId", -1)) == replyId) {
                n++;
            }
        }
        return n;
    }

    private JsonObject answerWithFeed(JsonObject rep, JsonObject f) {
        JsonObject a = new JsonObject();
        a.add("reply", rep.deepCopy());
        a.add("feed", f.deepCopy());
        a.add("author", r.userBasic(author(f)));
        a.add("answerAuthor", r.userBasic(Json.lng(rep, "userId", 0)));
        a.addProperty("praiseCount", replyPraises(Json.lng(rep, "id", 0)));
        a.addProperty("replyCount", countComments(Json.lng(rep, "id", 0)));
        return a;
    }

    private int countComments(long answerId) {
        int n = 0;
        for (JsonObject rep : s.replies.values()) {
            if (Json.lng(rep, "answerId", -1) == answerId && Json.integer(rep, "state", 1) == 1) {
                n++;
            }
        }
        return n;
    }

    /** CustomerAnswer list of a question: answers (replies without answerId), most praised first. */
    private JsonObject answers(Req req) {
        long q = req.lng("questionId", 0);
        long me = r.currentId(req);
        List<JsonObject> l = new ArrayList<JsonObject>();
        for (JsonObject rep : Router.reversed(s.replies.values())) {
            if (Json.lng(rep, "sourceId", -1) == q && Json.integer(rep, "state", 1) == 1 && !rep.has("answerId")) {
                l.add(rep);
            }
        }
        Collections.sort(l, (a, b) -> replyPraises(Json.lng(b, "id", 0)) - replyPraises(Json.lng(a, "id", 0)));
        JsonObject o = Json.ok();
        JsonArray a = new JsonArray();
        for (JsonObject rep : r.page(req, l, o, 10)) {
            long rid = Json.lng(rep, "id", 0);
            JsonObject ca = new JsonObject();
            ca.add("answer", rep.deepCopy());
            ca.add("reply", rep.deepCopy());
            ca.add("userBasic", r.userBasic(Json.lng(rep, "userId", 0)));
            ca.add("answerAuthor", r.userBasic(Json.lng(rep, "userId", 0)));
            ca.addProperty("praisedCount", replyPraises(rid));
            ca.addProperty("praiseCount", replyPraises(rid));
            ca.addProperty("replyCount", countComments(rid));
            long pid = 0;
            for (JsonObject p : s.praises.values()) {
                if (Json.integer(p, "type", 0) == 2 && Json.lng(p, "userId", -1) == me
                        && Json.lng(p, "replyId", Json.lng(p, "sourceId", -1)) == rid) {
                    pid = Json.lng(p, "id", 0);
                }
            }
            if (pid != 0) {
                // the app reads a present praiseId as "already liked"
                ca.addProperty("praiseId", pid);
            }
            a.add(ca);
        }
        o.add("customerAnswerList", a);
        return o;
    }

    private JsonObject answersByUser(Req req) {
        long user = req.lng("targetUserId", 0);
        List<JsonObject[]> l = new ArrayList<JsonObject[]>();
        for (JsonObject rep : Router.reversed(s.replies.values())) {
            JsonObject f = s.feeds.get(Json.lng(rep, "sourceId", 0));
            if (Json.lng(rep, "userId", -1) == user && f != null && type(f) == 2 && r.visible(f)
                    && Json.integer(rep, "state", 1) == 1 && !rep.has("answerId")) {
                l.add(new JsonObject[] {rep, f});
            }
        }
        JsonObject o = Json.ok();
        JsonArray a = new JsonArray();
        for (JsonObject[] x : r.page(req, l, o, 10)) {
            a.add(answerWithFeed(x[0], x[1]));
        }
        o.add("customerAnswerWithFeedList", a);
        return o;
    }

    // ---- replies ----

    interface ReplyFilter {
        boolean keep(JsonObject reply);
    }

    private JsonObject replies(Req req, ReplyFilter filter) {
        List<JsonObject> l = new ArrayList<JsonObject>();
        for (JsonObject rep : Router.reversed(s.replies.values())) {
            if (Json.integer(rep, "state", 1) == 1 && filter.keep(rep)) {
                l.add(rep);
            }
        }
        JsonObject o = Json.ok();
        JsonArray a = new JsonArray();
        for (JsonObject rep : r.page(req, l, o, 20)) {
            a.add(r.customerReply(rep));
        }
        o.add("customerReplyList", a);
        return o;
    }

    private JsonObject addReply(Req req) {
        JsonObject u = r.current(req);
        if (u == null) {
            return Router.notLoggedIn();
        }
        JsonObject rep = req.obj("reply");
        if (rep == null) {
            return Json.error(Json.FAIL, "缺少回复内容");
        }
        String c = Json.str(rep, "content");
        if (c == null || Req.decode(c).trim().isEmpty()) {
            return Json.error(Json.FAIL, "回复内容不能为空");
        }
        long me = Json.lng(u, "userId", 0);
        int type = Json.integer(rep, "type", 0);
        long source = Json.lng(rep, "sourceId", 0);
        long toUser = Json.lng(rep, "toUserId", 0);
        if (type == 1) {
            JsonObject p = s.pictures.get(source);
            if (p == null) {
                return Json.error(Json.FAIL, "图片不存在");
            }
            if (toUser == 0) {
                toUser = Json.lng(p, "userId", 0);
            }
        } else {
            JsonObject f = s.feeds.get(source);
            if (!r.visible(f)) {
                return Json.error(Json.FAIL, "该内容已被删除");
            }
            if (s.blacklisted(author(f), me)) {
                return Json.error(Json.FAIL, "对方已将你加入黑名单");
            }
            if (toUser == 0) {
                toUser = author(f);
            }
        }
        long id = s.nextId();
        rep.addProperty("id", id);
        rep.addProperty("userId", me);
        rep.addProperty("toUserId", toUser);
        rep.addProperty("content", Req.decode(c));
        rep.addProperty("time", Json.now());
        rep.addProperty("state", 1);
        for (String k : new String[] {"replyId", "answerId"}) {
            if (rep.has(k) && Json.lng(rep, k, 0) == 0) {
                rep.remove(k); // the app sends 0 for "none" (e.g. an answer to a question)
            }
        }
        s.replies.put(id, rep);
        r.push.send(toUser, me, 3);
        JsonObject o = Json.ok();
        o.addProperty("id", id);
        return o;
    }

    private JsonObject deleteReply(Req req) {
        JsonObject u = r.current(req);
        if (u == null) {
            return Router.notLoggedIn();
        }
        JsonObject rep = s.replies.get(req.lng("id", 0));
        if (rep == null || Json.integer(rep, "state", 1) == 0) {
            return result(0);
        }
        long me = Json.lng(u, "userId", 0);
        JsonObject f = s.feeds.get(Json.lng(rep, "sourceId", 0));
        if (Json.lng(rep, "userId", -1) != me && (f == null || author(f) != me) && Json.integer(u, "isAppAdmin", 0) != 1) {
            return Json.error(Json.FAIL, "只能删除自己的回复");
        }
        rep.addProperty("state", 0);
        return result(1);
    }

    // ---- praises ----

    private JsonObject addPraise(Req req) {
        JsonObject u = r.current(req);
        if (u == null) {
            return Router.notLoggedIn();
        }
        JsonObject p = req.obj("praise");
        if (p == null) {
            return Json.error(Json.FAIL, "缺少点赞信息");
        }
        long me = Json.lng(u, "userId", 0);
        int type = Json.integer(p, "type", 0);
        long source = Json.lng(p, "sourceId", 0);
        if (type == 0 && !r.visible(s.feeds.get(source))) {
            return Json.error(Json.FAIL, "该内容已被删除");
        }
        for (JsonObject old : s.praises.values()) {
            if (Json.lng(old, "userId", -1) == me && Json.integer(old, "type", 0) == type
                    && Json.lng(old, "sourceId", -1) == source
                    && Json.lng(old, "replyId", 0) == Json.lng(p, "replyId", 0)) {
                JsonObject o = Json.ok();
                o.addProperty("id", Json.lng(old, "id", 0));
                return o;
            }
        }
        long id = s.nextId();
        p.addProperty("id", id);
        p.addProperty("userId", me);
        p.addProperty("time", Json.now());
        if (!p.has("toUserId") || Json.lng(p, "toUserId", 0) == 0) {
            JsonObject f = s.feeds.get(source);
            if (f != null) {
                p.addProperty("toUserId", author(f));
            }
        }
        s.praises.put(id, p);
        r.push.send(Json.lng(p, "toUserId", 0), me, 2);
        JsonObject o = Json.ok();
        o.addProperty("id", id);
        return o;
    }

    private JsonObject deletePraise(Req req) {
        JsonObject u = r.current(req);
        if (u == null) {
            return Router.notLoggedIn();
        }
        JsonObject p = s.praises.get(req.lng("id", 0));
        if (p == null) {
            return result(0);
        }
        if (Json.lng(p, "userId", -1) != Json.lng(u, "userId", 0)) {
            return Json.error(Json.FAIL, "只能取消自己的赞");
        }
        s.praises.remove(Json.lng(p, "id", 0));
        return result(1);
    }

    /** Praises others gave to the user's feeds, answers and pictures (CustomerPraise). */
    private JsonObject notifyLike(Req req) {
        long me = req.lng("toUserId", r.currentId(req));
        List<JsonObject> l = new ArrayList<JsonObject>();
        for (JsonObject p : Router.reversed(s.praises.values())) {
            if (Json.lng(p, "toUserId", -1) == me && Json.lng(p, "userId", -1) != me) {
                l.add(p);
            }
        }
        JsonObject o = Json.ok();
        JsonArray a = new JsonArray();
        for (JsonObject p : r.page(req, l, o, 20)) {
            JsonObject cp = new JsonObject();
            cp.add("praise", p.deepCopy());
            cp.add("userBasic", r.userBasic(Json.lng(p, "userId", 0)));
            JsonObject f = s.feeds.get(Json.lng(p, "sourceId", 0));
            if (f != null) {
                cp.add("feed", f.deepCopy());
                JsonArray pics = r.pictureList(f);
                if (pics.size() > 0) {
                    cp.add("firstFeedPic", pics.get(0));
                    cp.add("picture", pics.get(0));
                }
            }
            JsonObject rep = s.replies.get(Json.lng(p, "replyId", 0));
            if (rep != null) {
                cp.add("reply", rep.deepCopy());
            }
            a.add(cp);
        }
        o.add("customerPraiseList", a);
        return o;
    }

    // ---- attention ----

    private JsonObject addAttention(Req req) {
        JsonObject u = r.current(req);
        if (u == null) {
            return Router.notLoggedIn();
        }
        JsonObject a = req.obj("attention");
        if (a == null) {
            a = req.obj("Attention");
        }
        if (a == null) {
            a = new JsonObject();
            a.addProperty("feedId", req.lng("feedId", req.lng("sourceId", 0)));
        }
        // the app's Attention names the followed question in attentionTo
        long feedId = Json.lng(a, "feedId", Json.lng(a, "sourceId", Json.lng(a, "attentionTo", 0)));
        if (!r.visible(s.feeds.get(feedId))) {
            return Json.error(Json.FAIL, "该内容已被删除");
        }
        long id = s.nextId();
        a.addProperty("id", id);
        a.addProperty("feedId", feedId);
        a.addProperty("userId", Json.lng(u, "userId", 0));
        s.attentions.put(id, a);
        JsonObject o = Json.ok();
        o.addProperty("id", id);
        return o;
    }

    // ---- topics ----

    private JsonObject customerTopic(JsonObject t) {
        long id = Json.lng(t, "id", 0);
        JsonObject ct = new JsonObject();
        ct.add("topicEntry", t.deepCopy());
        int count = 0;
        int today = 0;
        int praises = 0;
        String now = Json.now().substring(0, 8);
        JsonObject firstPic = null;
        for (JsonObject f : select(f -> inTopic(f, id))) {
            count++;
            if (Json.str(f, "addTime") != null && Json.str(f, "addTime").startsWith(now)) {
                today++;
            }
            praises += r.praiseCount(id(f));
            JsonArray pics = r.pictureList(f);
            if (firstPic == null && pics.size() > 0) {
                firstPic = pics.get(0).getAsJsonObject();
            }
        }
        ct.addProperty("feedCount", count);
        ct.addProperty("todayFeedCount", today);
        ct.addProperty("praiseCount", praises);
        if (firstPic != null) {
            ct.add("pictureEntry", firstPic);
        }
        return ct;
    }

    private JsonObject topicList(List<JsonObject> topics) {
        JsonObject o = Json.ok();
        JsonArray a = new JsonArray();
        for (JsonObject t : topics) {
            a.add(customerTopic(t));
        }
        o.add("customerTopicList", a);
        return o;
    }

    private JsonObject hotTopics(Req req) {
        List<JsonObject> l = new ArrayList<JsonObject>(s.topics.values());
        Collections.sort(l, (a, b) -> Json.integer(customerTopic(b), "feedCount", 0)
                - Json.integer(customerTopic(a), "feedCount", 0));
        int limit = req.integer("limit", l.size());
        return topicList(l.subList(0, Math.min(limit, l.size())));
    }

    private JsonObject similarTopics(Req req) {
        String name = req.str("nameStr", req.str("name", ""));
        List<JsonObject> l = new ArrayList<JsonObject>();
        for (JsonObject t : s.topics.values()) {
            String n = Json.str(t, "name");
            if (n != null && (name.isEmpty() || n.contains(name) || name.contains(n))) {
                l.add(t);
            }
        }
        return topicList(l);
    }

    private JsonObject addTopic(Req req) {
        JsonObject u = r.current(req);
        if (u == null) {
            return Router.notLoggedIn();
        }
        JsonObject t = req.obj("topic");
        String name = t == null ? null : Json.str(t, "name");
        if (name == null || name.trim().isEmpty()) {
            return Json.error(Json.FAIL, "话题名称不能为空");
        }
        name = Req.decode(name).trim();
        for (JsonObject old : s.topics.values()) {
            if (name.equals(Json.str(old, "name"))) {
                JsonObject o = Json.ok();
                o.addProperty("topicId", Json.lng(old, "id", 0));
                return o;
            }
        }
        long id = s.nextId();
        t.addProperty("id", id);
        t.addProperty("name", name);
        t.addProperty("state", 1);
        t.addProperty("userId", Json.lng(u, "userId", 0));
        s.topics.put(id, t);
        JsonObject o = Json.ok();
        o.addProperty("topicId", id);
        return o;
    }

    // ---- invite helper: the invite contents a user blocked ----

    /** A yueban's invite contents as the block popup lists them: one a destination, with its dates. */
    private static List<JsonObject> inviteContents(JsonObject f) {
        List<JsonObject> l = new ArrayList<JsonObject>();
        String end = Json.str(f, "endDate");
        for (String t : termini(f)) {
            JsonObject c = new JsonObject();
            c.addProperty("terminiName", t);
            c.addProperty("goTime", Json.str(f, "beginDate"));
            if (end != null && !end.isEmpty()) {
                c.addProperty("passTime", end);
            }
            long[] area = Others.area(t, f);
            if (area[0] != 0) {
                c.addProperty("nationId", area[0]);
            } else {
                c.addProperty("provinceId", area[1]);
            }
            c.addProperty("isChina", area[0] != 0 ? 0 : 1);
            c.addProperty("exp3", String.valueOf(id(f)));
            c.addProperty("state", 0);
            l.add(c);
        }
        return l;
    }

    /** The same content: the same destination and the same dates. */
    private static boolean sameContent(JsonObject a, JsonObject b) {
        return String.valueOf(Json.str(a, "terminiName")).equals(Json.str(b, "terminiName"))
                && digitsOf(Json.str(a, "goTime")).equals(digitsOf(Json.str(b, "goTime")))
                && digitsOf(Json.str(a, "passTime")).equals(digitsOf(Json.str(b, "passTime")));
    }

    private List<JsonObject> blockContentsOf(long userId) {
        List<JsonObject> l = s.blockedInviteContents.get(userId);
        if (l == null) {
            l = new ArrayList<JsonObject>();
            s.blockedInviteContents.put(userId, l);
        }
        return l;
    }

    /** Keeps content c with this state among the user's block contents (state 2 blocked, 0 shown again). */
    private void keepBlockContent(JsonObject u, JsonObject c, int state) {
        List<JsonObject> mine = blockContentsOf(Json.lng(u, "userId", 0));
        for (JsonObject k : mine) {
            if (sameContent(k, c)) {
                k.addProperty("state", state);
                return;
            }
        }
        JsonObject k = new JsonObject();
        for (String key : new String[] {"terminiName", "goTime", "passTime", "nationId", "isChina", "provinceId", "exp3"}) {
            if (c.has(key) && !c.get(key).isJsonNull()) {
                k.add(key, c.get(key).deepCopy());
            }
        }
        k.addProperty("state", state);
        mine.add(k);
    }

    /**
     * The user's block contents (feed null), or a yueban's contents marked as the user keeps them
     * (isChoosed where blocked); with the sex the user leaves out as userBasic.blockSexType (-1 none).
     */
    private JsonObject blockContents(Req req, JsonObject feed) {
        JsonObject u = r.current(req);
        if (u == null) {
            return Router.notLoggedIn();
        }
        List<JsonObject> mine = blockContentsOf(Json.lng(u, "userId", 0));
        JsonArray a = new JsonArray();
        if (feed == null) {
            for (JsonObject k : mine) {
                a.add(k.deepCopy());
            }
        } else {
            for (JsonObject c : inviteContents(feed)) {
                for (JsonObject k : mine) {
                    if (sameContent(k, c)) {
                        c.addProperty("state", Json.integer(k, "state", 0));
                    }
                }
                c.addProperty("isChoosed", Json.integer(c, "state", 0) == 2);
                a.add(c);
            }
        }
        JsonObject o = Json.ok();
        o.add("customerBlockInviteContentList", a);
        JsonObject basic = r.userBasic(u);
        basic.addProperty("blockSexType", Json.integer(u, "shieldSexType", -1));
        o.add("userBasic", basic);
        return o;
    }

    /** Whether the invite helper leaves yueban f out for user u: a content u blocked, or an author of the sex u blocked. */
    private boolean helperLeavesOut(JsonObject u, JsonObject f) {
        if (u == null) {
            return false;
        }
        int sex = Json.integer(u, "shieldSexType", -1);
        JsonObject a = s.user(author(f));
        if (sex >= 0 && a != null && Json.integer(a, "sex", -1) == sex) {
            return true;
        }
        List<JsonObject> mine = s.blockedInviteContents.get(Json.lng(u, "userId", 0));
        if (mine != null) {
            for (JsonObject c : inviteContents(f)) {
                for (JsonObject k : mine) {
                    if (Json.integer(k, "state", 0) == 2 && sameContent(k, c)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    // ----

    static JsonObject result(int v) {
        JsonObject o = Json.ok();
        o.addProperty("result", v);
        return o;
    }

    static JsonObject listOf(String name) {
        JsonObject o = Json.ok();
        o.add(name, new JsonArray());
        return o;
    }
}
