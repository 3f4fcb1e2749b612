/*
 * Nearby leave words and destination words, feedback messages, client error reports, the user's
 * footprint, discover page, union search, destinations (from the termini of yueban posts), chat
 * group rights, shares, and the band (intelligent equipment) data.
 */
package com.bj8264.alvetor.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Others {
    private final Router r;
    private final Store s;
    private final Feeds feeds;

    Others(Router r) {
        this.r = r;
        this.s = r.store;
        this.feeds = new Feeds(r);
    }

    void register() {
        r.on("addNearbyLeaveWord", this::addLeaveWord);
        r.on("deleteNearbyLeaveWord", this::deleteLeaveWord);
        r.on("findNearbyLeaveWordList", this::leaveWords);
        r.on("addTerminiLeaveWord", this::addTerminiLeaveWord);
        r.on("findTerminiLeaveWord", this::terminiLeaveWords);
        r.on("addMessage", req -> keep(req, "Message", s.messages));
        r.on("addAppClientError", req -> {
            JsonObject e = new JsonObject();
            for (Map.Entry<String, String> p : req.params.entrySet()) {
                e.addProperty(p.getKey(), p.getValue());
            }
            long id = s.nextId();
            s.clientErrors.put(id, e);
            JsonObject o = Json.ok();
            o.addProperty("id", id);
            return o;
        });
        r.on("addCollection", req -> keep(req, "collection", s.collections));
        r.on("findUserTrace", this::userTrace);
        r.on("discoverpage", this::discover);
        r.on("unionSearch", this::unionSearch);
        r.on("findProvinceInfoListByNationInfoId", req -> {
            JsonObject o = Json.ok();
            JsonArray a = new JsonArray();
            if (req.lng("nationInfoId", 1) == 1) {
                long id = 1;
                for (String p : PROVINCES) {
                    JsonObject pi = new JsonObject();
                    pi.addProperty("id", id++);
                    pi.addProperty("name", p);
                    pi.addProperty("alias", p);
                    a.add(pi);
                }
            }
            o.add("provinceInfoList", a);
            return o;
        });
        r.on("findLocationList", req -> {
            // Provinces (parentCode "0", code "p<n>") followed by their cities (parentCode the
            // province's code), as the profile's province/city picker reads them.
            JsonObject o = Json.ok();
            JsonArray a = new JsonArray();
            for (int i = 0; i < PROVINCES.length; i++) {
                a.add(location("p" + (i + 1), "0", PROVINCES[i]));
            }
            for (int i = 0; i < PROVINCES.length; i++) {
                int c = 1;
                for (String city : CITIES[i].split(",")) {
                    a.add(location("p" + (i + 1) + "c" + c++, "p" + (i + 1), city));
                }
            }
            o.add("locationList", a);
            return o;
        });
        r.on("hasRightToAddGroup", req -> {
            JsonObject u = r.current(req);
            if (u == null) {
                return Router.notLoggedIn();
            }
            JsonObject o = Json.ok();
            o.addProperty("result", 1);
            o.addProperty("reason", "");
            return o;
        });
        r.on("findRecommentGroup", req -> {
            // hot groups: the chat service's public groups, most members first, a page at a time
            JsonObject o = Json.ok();
            JsonArray groups = new JsonArray();
            for (com.easemob.chat.EMGroup g : r.page(req,
                    com.easemob.chat.EMChatServer.getInstance().publicGroups(), o, 20)) {
                JsonObject cg = new JsonObject();
                cg.addProperty("groupId", g.getGroupId());
                groups.add(cg);
            }
            o.add("chatGroupList", groups);
            return o;
        });
        r.on("shareChatToWeibo", req -> r.current(req) == null ? Router.notLoggedIn() : Feeds.result(1));
        r.on("shareHuodongRecord", req -> r.current(req) == null ? Router.notLoggedIn() : Feeds.result(1));
        r.on("findTerminiListByKeyWord", req -> termini(req, req.str("keyWord", ""), false));
        r.on("findSearchDestinationByKeyword", req -> termini(req, req.str("keyWord", req.str("keyword", "")), false));
        r.on("findCustomerHotHierarchicalTermini", req -> termini(req, "", false));
        r.on("findRecommendHierarchicalTerminiList", req -> termini(req, "", false));
        r.on("findHotTermini", req -> termini(req, "", false));
        r.on("findCustomerPoiInfoListByDistance", req -> termini(req, "", true));

        // the band
        r.on("searchIntelligentEquipmentByUserId", this::searchEquipment);
        r.on("bandIntelligentEquipment", this::bindEquipment);
        r.on("relieveBandIntelligentEquipment", this::unbindEquipment);
        r.on("newInsertIntelligentEquipmentCountData", this::insertCounts);
        r.on("insertIntelligentEquipmentCountData", this::insertCounts);
        r.on("addHistoryData", req -> history(req, true));
        r.on("findIntelligentEquipmentVO", req -> history(req, false));
        r.on("findIntelligentEquipmentVOByUserId", req -> history(req, false));
    }

    /** China's provincial-level divisions (reference data of the departure picker). */
    private static final String[] PROVINCES = {"北京", "天津", "河北", "山西", "内蒙古", "辽宁", "吉林", "黑龙江", "上海", "江苏",
        "浙江", "安徽", "福建", "江西", "山东", "河南", "湖北", "湖南", "广东", "广西", "海南", "重庆", "四川", "贵州", "云南",
        "西藏", "陕西", "青海", "甘肃", "宁夏", "新疆", "台湾", "香港", "澳门"};

    /** A few cities (or districts) of each of PROVINCES, in the same order. */
    private static final String[] CITIES = {"东城,西城,朝阳,海淀,昌平,延庆", "和平,河西,南开,蓟州", "石家庄,保定,承德,张家口",
        "太原,大同,忻州", "呼和浩特,包头,呼伦贝尔", "沈阳,大连,丹东", "长春,吉林,延边", "哈尔滨,大庆,牡丹江", "黄浦,徐汇,浦东",
        "南京,苏州,无锡", "杭州,宁波,温州", "合肥,黄山,安庆", "福州,厦门,泉州", "南昌,九江,上饶", "济南,青岛,泰安", "郑州,洛阳,开封",
        "武汉,宜昌,恩施", "长沙,张家界,湘西", "广州,深圳,韶关", "南宁,桂林,北海", "海口,三亚", "渝中,万州,武隆", "成都,阿坝,甘孜,乐山",
        "贵阳,遵义,黔东南", "大理,昆明,丽江,迪庆", "拉萨,林芝,日喀则", "西安,宝鸡,汉中", "西宁,海西,玉树", "兰州,敦煌,甘南", "银川,中卫",
        "乌鲁木齐,喀什,伊犁,阿勒泰", "台北,高雄,花莲", "香港岛,九龙,新界", "澳门半岛,氹仔"};

    /** The seat of each of PROVINCES (lat, lng), in the same order. */
    private static final double[][] SEATS = {{39.90, 116.41}, {39.13, 117.20}, {38.04, 114.51}, {37.87, 112.55},
        {40.84, 111.75}, {41.81, 123.43}, {43.82, 125.32}, {45.80, 126.53}, {31.23, 121.47}, {32.06, 118.80}, {30.27, 120.16},
        {31.82, 117.23}, {26.07, 119.30}, {28.68, 115.86}, {36.65, 117.12}, {34.75, 113.63}, {30.59, 114.31}, {28.23, 112.94},
        {23.13, 113.26}, {22.82, 108.37}, {20.04, 110.20}, {29.56, 106.55}, {30.57, 104.07}, {26.65, 106.63}, {25.04, 102.71},
        {29.65, 91.14}, {34.34, 108.94}, {36.62, 101.78}, {36.06, 103.83}, {38.49, 106.23}, {43.83, 87.62}, {25.03, 121.57},
        {22.32, 114.17}, {22.20, 113.54}};

    /** Nations abroad that destinations name, and their ids (the nation's calling code). */
    private static final String[] NATIONS = {"尼泊尔", "泰国", "日本", "韩国", "越南", "印度", "新加坡", "马来西亚", "蒙古"};
    private static final long[] NATION_IDS = {977, 66, 81, 82, 84, 91, 65, 60, 976};

    /**
     * A destination in the id scheme of the app's data (assets/text/HotDestination.txt): {nation id, province id, city
     * id}, 0 where none. A province's id is its place in PROVINCES from 1; a city's is its province's id times 100 plus
     * its place in CITIES from 1. A place not listed here is a city of the province at the position of the post naming
     * it (its id taken from its name); with no such position it stands as a province of its own.
     */
    static long[] area(String name, JsonObject post) {
        for (int i = 0; i < NATIONS.length; i++) {
            if (name.startsWith(NATIONS[i])) {
                return new long[] {NATION_IDS[i], 0, 0};
            }
        }
        for (int i = 0; i < PROVINCES.length; i++) {
            if (name.startsWith(PROVINCES[i])) {
                return new long[] {0, i + 1, 0};
            }
        }
        for (int i = 0; i < PROVINCES.length; i++) {
            String[] cities = CITIES[i].split(",");
            for (int j = 0; j < cities.length; j++) {
                if (name.startsWith(cities[j])) {
                    return new long[] {0, i + 1, (i + 1) * 100 + j + 1};
                }
            }
        }
        double lat = post == null ? 0 : Json.dbl(post, "lat", 0);
        double lng = post == null ? 0 : Json.dbl(post, "lng", 0);
        if (lat != 0 || lng != 0) {
            return new long[] {0, provinceAt(lat, lng), Math.abs((long) name.hashCode())};
        }
        return new long[] {0, Math.abs((long) name.hashCode()), 0};
    }

    /** The id of the province a position lies in (the one with the nearest seat). */
    static long provinceAt(double lat, double lng) {
        int best = 0;
        for (int i = 1; i < SEATS.length; i++) {
            if (Router.distanceKm(lat, lng, SEATS[i][0], SEATS[i][1])
                    < Router.distanceKm(lat, lng, SEATS[best][0], SEATS[best][1])) {
                best = i;
            }
        }
        return best + 1;
    }

    private static JsonObject location(String code, String parentCode, String name) {
        JsonObject l = new JsonObject();
        l.addProperty("locationCode", code);
        l.addProperty("parentCode", parentCode);
        l.addProperty("name", name);
        return l;
    }

    private JsonObject keep(Req req, String key, Map<Long, JsonObject> into) {
        JsonObject u = r.current(req);
        if (u == null) {
            return Router.notLoggedIn();
        }
        JsonObject m = req.obj(key);
        if (m == null) {
            return Json.error(Json.FAIL, "内容不能为空");
        }
        String c = Json.str(m, "content");
        if (c != null) {
            m.addProperty("content", Req.decode(c));
        }
        long id = s.nextId();
        m.addProperty("id", id);
        m.addProperty("userId", Json.lng(u, "userId", 0));
        m.addProperty("createTime", Json.now());
        into.put(id, m);
        JsonObject o = Json.ok();
        o.addProperty("id", id);
        return o;
    }

    // ---- nearby leave words ----

    private JsonObject addLeaveWord(Req req) {
        JsonObject u = r.current(req);
        if (u == null) {
            return Router.notLoggedIn();
        }
        JsonObject w = req.obj("nearbyLeaveWord");
        if (w == null || Json.str(w, "content") == null || Req.decode(Json.str(w, "content")).trim().isEmpty()) {
            return Json.error(Json.FAIL, "内容不能为空");
        }
        if (!w.has("lat") || !w.has("lng")) {
            return Json.error(Json.FAIL, "无法获取您的位置");
        }
        long id = s.nextId();
        w.addProperty("id", id);
        w.addProperty("userId", Json.lng(u, "userId", 0));
        w.addProperty("content", Req.decode(Json.str(w, "content")));
        w.addProperty("createTime", Json.now());
        s.leaveWords.put(id, w);
        JsonObject o = Json.ok();
        o.addProperty("id", id);
        return o;
    }

    private JsonObject deleteLeaveWord(Req req) {
        JsonObject u = r.current(req);
        if (u == null) {
            return Router.notLoggedIn();
        }
        JsonObject w = s.leaveWords.get(req.lng("id", 0));
        if (w == null) {
            return Feeds.result(0);
        }
        if (Json.lng(w, "userId", -1) != Json.lng(u, "userId", 0)) {
            return Json.error(Json.FAIL, "只能删除自己的留言");
        }
        s.leaveWords.remove(req.lng("id", 0));
        return Feeds.result(1);
    }

    /**
     * Leave words within 20 km of lat/lng, nearest first; no position answers code 3. A word's browseCount is the
     * number of other users it has been sent to in this list.
     */
    private JsonObject leaveWords(Req req) {
        final double lat = req.dbl("lat", 0);
        final double lng = req.dbl("lng", 0);
        if (lat == 0 && lng == 0) {
            return Json.error(Json.NO_DATA, "无法获取您的位置");
        }
        List<JsonObject> l = new ArrayList<JsonObject>();
        for (JsonObject w : Router.reversed(s.leaveWords.values())) {
            if (Router.distanceKm(lat, lng, Json.dbl(w, "lat", 0), Json.dbl(w, "lng", 0)) <= 20) {
                l.add(w);
            }
        }
        JsonObject o = Json.ok();
        JsonArray a = new JsonArray();
        double nearest = -1;
        long viewer = r.currentId(req);
        for (JsonObject w : r.page(req, l, o, 20)) {
            Set<Long> seen = s.leaveWordViewers.computeIfAbsent(Json.lng(w, "id", 0), k -> new HashSet<Long>());
            if (viewer != 0 && viewer != Json.lng(w, "userId", 0)) {
                seen.add(viewer);
            }
            JsonObject cw = new JsonObject();
            cw.add("nearbyLeaveWord", w.deepCopy());
            cw.add("author", r.userBasic(Json.lng(w, "userId", 0)));
            cw.addProperty("browseCount", seen.size());
            a.add(cw);
            double d = Router.distanceKm(lat, lng, Json.dbl(w, "lat", 0), Json.dbl(w, "lng", 0));
            nearest = nearest < 0 ? d : Math.min(nearest, d);
        }
        o.add("customerNearbyLeaveWordList", a);
        if (nearest >= 0) {
            o.addProperty("distance", Math.round(nearest * 1000));
        }
        return o;
    }

    private JsonObject addTerminiLeaveWord(Req req) {
        JsonObject u = r.current(req);
        if (u == null) {
            return Router.notLoggedIn();
        }
        JsonObject w = req.obj("terminiLeaveWord");
        if (w == null || Json.str(w, "context") == null || Req.decode(Json.str(w, "context")).trim().isEmpty()) {
            return Json.error(Json.FAIL, "内容不能为空");
        }
        long id = s.nextId();
        w.addProperty("id", id);
        w.addProperty("userId", Json.lng(u, "userId", 0));
        w.addProperty("context", Req.decode(Json.str(w, "context")));
        w.addProperty("createTime", Json.now());
        s.terminiLeaveWords.put(id, w);
        JsonObject o = Json.ok();
        o.addProperty("id", id);
        return o;
    }

    private JsonObject terminiLeaveWords(Req req) {
        long termini = req.lng("terminiId", 0);
        List<JsonObject> l = new ArrayList<JsonObject>();
        for (JsonObject w : Router.reversed(s.terminiLeaveWords.values())) {
            if (Json.lng(w, "terminiId", -1) == termini) {
                l.add(w);
            }
        }
        JsonObject o = Json.ok();
        JsonArray a = new JsonArray();
        for (JsonObject w : r.page(req, l, o, 20)) {
            JsonObject cw = new JsonObject();
            cw.add("terminiLeaveWord", w.deepCopy());
            cw.add("userBasic", r.userBasic(Json.lng(w, "userId", 0)));
            a.add(cw);
        }
        o.add("customerTerminiLeaveWordList", a);
        o.addProperty("interestedPeopleCount", l.size());
        return o;
    }

    // ---- footprint, discover, search ----

    private JsonObject userTrace(Req req) {
        long user = req.lng("userId", 0);
        JsonArray feedsA = new JsonArray();
        JsonArray pics = new JsonArray();
        for (JsonObject f : s.feeds.values()) {
            if (Feeds.author(f) == user && Json.integer(f, "state", 0) == 0 && f.has("lat")) {
                JsonObject sf = new JsonObject();
                sf.addProperty("id", Feeds.id(f));
                sf.addProperty("lat", Json.dbl(f, "lat", 0));
                sf.addProperty("lng", Json.dbl(f, "lng", 0));
                feedsA.add(sf);
                for (JsonElement p : r.pictureList(f)) {
                    JsonObject sp = new JsonObject();
                    sp.addProperty("id", Json.lng(p.getAsJsonObject(), "id", 0));
                    sp.addProperty("lat", Json.dbl(f, "lat", 0));
                    sp.addProperty("lng", Json.dbl(f, "lng", 0));
                    sp.addProperty("url", Json.str(p.getAsJsonObject(), "url"));
                    pics.add(sp);
                }
            }
        }
        JsonObject o = Json.ok();
        o.add("simpleFeedList", feedsA);
        o.add("simplePicList", pics);
        return o;
    }

    private JsonObject discover(Req req) throws Exception {
        JsonObject o = Json.ok();
        JsonObject topics = r.handlerResult("findHotTopic", req);
        o.add("customerTopicList", topics.get("customerTopicList"));
        Req praised = new Req("GET", "/x?honorType=1&timeRangeType=1&pageSize=3");
        Req replied = new Req("GET", "/x?honorType=2&timeRangeType=1&pageSize=3");
        Req scored = new Req("GET", "/x?honorType=3&timeRangeType=1&pageSize=3");
        o.add("praisedCustomerHonorRollList", r.handlerResult("findCustomerHonorRollList", praised).get("customerHonorRollList"));
        o.add("repliedCustomerHonorRollList", r.handlerResult("findCustomerHonorRollList", replied).get("customerHonorRollList"));
        o.add("scoreCustomerHonorRollList", r.handlerResult("findCustomerHonorRollList", scored).get("customerHonorRollList"));
        // 户外女王: the newest feed with a picture of the special subject its screen lists; 长途旅行: the operator's travel note
        Req queen = new Req("GET", "/x?pageSize=10000");
        queen.params.put("specialSubjectName", "女王驾到");
        for (JsonElement f : r.handlerResult("findCustomerFeedListBySpecialSubjectName", queen).getAsJsonArray("CustomerFeedList")) {
            if (f.getAsJsonObject().getAsJsonArray("pictureList").size() > 0) {
                o.add("nvWangCustomerFeed", f);
                break;
            }
        }
        if (s.longJourney != null) {
            o.add("longJourney", s.longJourney.deepCopy());
        }
        return o;
    }

    private JsonObject unionSearch(Req req) throws Exception {
        String kw = req.str("keyWord", "");
        if (kw.trim().isEmpty()) {
            return Json.error(Json.FAIL, "请输入关键字");
        }
        JsonObject o = Json.ok();
        JsonObject users = r.handlerResult("findSearchUserByKeyword", req);
        o.add("customerUserList", users.get("customerUserList"));
        JsonObject fs = r.handlerResult("searchFeedListByKeyword", req);
        o.add("customerFeedList", fs.get("customerFeedList"));
        o.add("customerHierarchicalTerminiList", termini(req, kw, false).get("customerHierarchicalTerminiList"));
        return o;
    }

    /**
     * Destinations named in yueban posts (their terminis), matching kw, most posted first (nearest first byDistance).
     * The position is the one sent, else the user's; a destination's distance is that of its nearest yueban post, and
     * a place area() does not list lies in the province of the first post naming it with a position.
     */
    private JsonObject termini(Req req, String kw, boolean byDistance) {
        JsonObject me = r.current(req);
        final double lat = req.dbl("lat", me == null ? 0 : Json.dbl(me, "lat", 0));
        final double lng = req.dbl("lng", me == null ? 0 : Json.dbl(me, "lng", 0));
        Map<String, Integer> counts = new LinkedHashMap<String, Integer>();
        Map<String, Double> distances = new LinkedHashMap<String, Double>();
        Map<String, JsonObject> posts = new LinkedHashMap<String, JsonObject>();
        for (JsonObject f : feeds.select(f -> Feeds.type(f) == 1)) {
            for (String t : Feeds.termini(f)) {
                if (kw.isEmpty() || t.contains(kw)) {
                    counts.merge(t, 1, Integer::sum);
                    if (f.has("lat")) {
                        posts.putIfAbsent(t, f);
                    }
                    if ((lat != 0 || lng != 0) && f.has("lat")) {
                        distances.merge(t, Router.distanceKm(lat, lng, Json.dbl(f, "lat", 0), Json.dbl(f, "lng", 0)), Math::min);
                    }
                }
            }
        }
        List<String> names = new ArrayList<String>(counts.keySet());
        Collections.sort(names, (a, b) -> Double.compare(distances.getOrDefault(a, Double.MAX_VALUE),
                distances.getOrDefault(b, Double.MAX_VALUE)));
        if (!byDistance) {
            Collections.sort(names, (a, b) -> counts.get(b) - counts.get(a));
        }
        JsonObject o = Json.ok();
        JsonArray a = new JsonArray();
        List<String> page = r.page(req, names, o, 20);
        for (String n : page) {
            JsonObject ct = new JsonObject();
            long[] area = area(n, posts.get(n));
            JsonObject place = new JsonObject();
            place.addProperty("id", area[0] != 0 ? area[0] : area[2] != 0 ? area[2] : area[1]);
            place.addProperty("name", n);
            JsonObject province = new JsonObject();
            province.addProperty("id", area[1]);
            province.addProperty("name", area[2] != 0 ? PROVINCES[(int) area[1] - 1] : n);
            if (area[0] != 0) {
                ct.add("nationInfo", place);
                ct.addProperty("terminiType", 1);
            } else {
                ct.add("cityInfo", place);
                ct.add("provinceInfo", province);
                ct.addProperty("terminiType", area[2] != 0 ? 3 : 2);
            }
            ct.addProperty("isChina", area[0] != 0 ? 0 : 1);
            ct.addProperty("inviteFeedSum", counts.get(n));
            ct.addProperty("feedCount", counts.get(n));
            if (distances.containsKey(n)) {
                ct.addProperty("distance", distances.get(n));
            }
            int words = 0;
            for (JsonObject w : s.terminiLeaveWords.values()) {
                if (Json.lng(w, "terminiId", -1) == Json.lng(place, "id", 0)) {
                    words++;
                }
            }
            ct.addProperty("terminiLeaveSum", words);
            a.add(ct);
        }
        o.add("customerHierarchicalTerminiList", a);
        o.add("customerHotHierarchicalTerminiList", a.deepCopy());
        o.add("CustomerHotHierarchicalTerminiList", a.deepCopy());
        JsonArray plain = new JsonArray();
        JsonArray census = new JsonArray();
        for (String n : page) {
            plain.add(n);
            JsonObject c = new JsonObject();
            c.addProperty("termini", n);
            census.add(c);
        }
        o.add("terminiList", plain);
        o.add("hotTerminiList", census);
        return o;
    }

    // ---- the band ----

    private JsonObject mine(long userId) {
        for (JsonObject e : s.equipment.values()) {
            if (Json.lng(e, "userId", -1) == userId) {
                return e;
            }
        }
        return null;
    }

    private JsonObject searchEquipment(Req req) {
        long user = req.lng("userId", r.currentId(req));
        JsonObject o = Json.ok();
        JsonArray a = new JsonArray();
        JsonObject e = mine(user);
        if (e != null) {
            a.add(e.deepCopy());
        }
        o.add("intelligentEquipmentList", a);
        return o;
    }

    private JsonObject bindEquipment(Req req) {
        long user = req.lng("userId", 0);
        if (s.user(user) == null) {
            return Json.error(Json.FAIL, "用户不存在");
        }
        JsonObject e = req.obj("IntelligentEquipment");
        if (e == null || Json.str(e, "bluetooth") == null) {
            return Json.error(Json.FAIL, "设备信息不完整");
        }
        JsonObject old = mine(user);
        if (old != null && !Json.str(e, "bluetooth").equals(Json.str(old, "bluetooth"))) {
            return Json.error(Json.EQUIPMENT_BOUND_ELSEWHERE, "您的账号已经绑定其他硬件设备");
        }
        for (JsonObject other : s.equipment.values()) {
            if (Json.str(e, "bluetooth").equals(Json.str(other, "bluetooth")) && Json.lng(other, "userId", -1) != user) {
                return Json.error(Json.FAIL, "该设备已被其他账号绑定");
            }
        }
        long id = old != null ? Json.lng(old, "id", 0) : s.nextId();
        e.addProperty("id", id);
        e.addProperty("userId", user);
        s.equipment.put(id, e);
        JsonObject o = Json.ok();
        o.addProperty("result", 1);
        o.addProperty("id", id);
        return o;
    }

    private JsonObject unbindEquipment(Req req) {
        long user = req.lng("userId", 0);
        JsonObject e = mine(user);
        if (e == null) {
            return Json.error(Json.EQUIPMENT_NOT_BOUND, "您的账号未绑定设备");
        }
        s.equipment.remove(Json.lng(e, "id", 0));
        return Feeds.result(1);
    }

    private JsonObject insertCounts(Req req) {
        long user = req.lng("userId", 0);
        JsonObject e = mine(user);
        if (e == null) {
            return Json.error(Json.EQUIPMENT_NOT_BOUND, "您的账号未绑定设备或已解绑设备");
        }
        String eqId = req.str("equipmentId");
        if (eqId != null && !eqId.equals(String.valueOf(Json.lng(e, "id", 0))) && !eqId.equals(Json.str(e, "bluetooth"))) {
            return Json.error(Json.EQUIPMENT_BOUND_ELSEWHERE, "您的账号已经绑定其他硬件设备");
        }
        String data = req.str("IntelligentEquipmentCountData", "");
        if (!data.trim().isEmpty()) {
            JsonArray arr = JsonParser.parseString("[" + data + "]").getAsJsonArray();
            for (JsonElement x : arr) {
                JsonObject c = x.getAsJsonObject();
                c.addProperty("equipmentId", Json.lng(e, "id", 0));
                String name = Json.str(c, "equipmentName");
                if (name != null) {
                    c.addProperty("equipmentName", Req.decode(name));
                }
                // one record per day and hour: a later sync replaces it
                s.equipmentCounts.removeIf(old -> Json.lng(old, "equipmentId", -1) == Json.lng(e, "id", 0)
                        && String.valueOf(Json.str(old, "day")).equals(Json.str(c, "day"))
                        && String.valueOf(Json.str(old, "hour")).equals(Json.str(c, "hour")));
                c.addProperty("id", s.nextId());
                s.equipmentCounts.add(c);
            }
        }
        JsonObject o = history(req, false);
        JsonObject out = Json.ok();
        out.addProperty("result", 1);
        out.addProperty("CustomerIntelligentEquipmentVO", o.get("CustomerIntelligentEquipmentVO").getAsString());
        return out;
    }

    /** Day totals (oldest day first, as the chart and the database read them) and the all-time total of the user's band. */
    private JsonObject history(Req req, boolean resultOnly) {
        JsonObject e = null;
        String eqId = req.str("equipmentId");
        if (eqId != null) {
            try {
                e = s.equipment.get(Long.parseLong(eqId));
            } catch (NumberFormatException ex) {
                e = null;
            }
        }
        if (e == null) {
            e = mine(req.lng("userId", r.currentId(req)));
        }
        if (e == null) {
            return Json.error(Json.EQUIPMENT_NOT_BOUND, "您的账号未绑定设备");
        }
        long eq = Json.lng(e, "id", 0);
        Map<String, long[]> days = new LinkedHashMap<String, long[]>();
        long allStep = 0;
        long allTime = 0;
        for (JsonObject c : s.equipmentCounts) {
            if (Json.lng(c, "equipmentId", -1) != eq) {
                continue;
            }
            long walk = Json.lng(c, "wakling", 0);
            long run = Json.lng(c, "running", 0);
            long sport = Json.lng(c, "sporttime", 0);
            long[] d = days.computeIfAbsent(String.valueOf(Json.str(c, "day")), k -> new long[3]);
            d[0] += walk;
            d[1] += run;
            d[2] += sport;
            allStep += walk + run;
            allTime += sport;
        }
        List<String> keys = new ArrayList<String>(days.keySet());
        Collections.sort(keys);
        JsonArray list = new JsonArray();
        for (String day : keys) {
            long[] d = days.get(day);
            JsonObject t = new JsonObject();
            t.addProperty("day", day);
            t.addProperty("totalWalking", d[0]);
            t.addProperty("totalRunning", d[1]);
            t.addProperty("totalStep", d[0] + d[1]);
            t.addProperty("totalSporttime", d[2]);
            list.add(t);
        }
        JsonObject vo = new JsonObject();
        vo.add("list", list);
        JsonObject all = new JsonObject();
        all.addProperty("id", eq);
        all.addProperty("allStep", allStep);
        all.addProperty("allTime", allTime);
        vo.add("all", all);
        JsonObject o = Json.ok();
        if (resultOnly) {
            o.addProperty("result", 1);
        }
        o.addProperty("CustomerIntelligentEquipmentVO", vo.toString());
        return o;
    }
}
