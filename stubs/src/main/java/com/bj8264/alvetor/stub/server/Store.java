/*
 * Everything the stand-in server keeps in memory. Records are JSON objects in the field names the
 * app's models read; ids come from one rising sequence. Callers lock on the store.
 */
package com.bj8264.alvetor.stub.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

final class Store {
    String baseUrl = "http://127.0.0.1:" + StandInServer.DEFAULT_PORT + "/";
    private long seq;
    final Random random = new Random();

    // accounts
    final Map<Long, JsonObject> users = new LinkedHashMap<Long, JsonObject>();
    /** userId -> MD5 of the password, as the app sends it. */
    final Map<Long, String> passwords = new HashMap<Long, String>();
    final Map<String, Long> phones = new HashMap<String, Long>();
    /** "type:openId-or-token" -> userId for QQ/Weibo/WeChat logins. */
    final Map<String, Long> thirdAccounts = new HashMap<String, Long>();
    final Map<String, Long> tokens = new HashMap<String, Long>();
    final Map<String, String> codes = new HashMap<String, String>();
    final Map<String, String> picCodes = new HashMap<String, String>();
    final Map<String, String> messageTokens = new HashMap<String, String>();
    final Map<Long, JsonObject> pushBindings = new LinkedHashMap<Long, JsonObject>();
    final Map<Long, JsonObject> orientations = new HashMap<Long, JsonObject>();
    final List<JsonObject> contacts = new ArrayList<JsonObject>();

    // content
    final Map<Long, JsonObject> feeds = new LinkedHashMap<Long, JsonObject>();
    final Map<Long, JsonObject> pictures = new LinkedHashMap<Long, JsonObject>();
    final Map<Long, JsonObject> replies = new LinkedHashMap<Long, JsonObject>();
    final Map<Long, JsonObject> praises = new LinkedHashMap<Long, JsonObject>();
    final Map<Long, JsonObject> reports = new LinkedHashMap<Long, JsonObject>();
    final Map<Long, JsonObject> refers = new LinkedHashMap<Long, JsonObject>();
    final Map<Long, JsonObject> topics = new LinkedHashMap<Long, JsonObject>();
    final Map<Long, JsonObject> labels = new LinkedHashMap<Long, JsonObject>();
    final Map<Long, JsonObject> feedSupplies = new LinkedHashMap<Long, JsonObject>();
    final Map<Long, JsonObject> attentions = new LinkedHashMap<Long, JsonObject>();
    final Map<Long, JsonObject> leaveWords = new LinkedHashMap<Long, JsonObject>();
    /** nearby leave word id -> the other users it has been sent to in a board list. */
    final Map<Long, Set<Long>> leaveWordViewers = new HashMap<Long, Set<Long>>();
    final Map<Long, JsonObject> terminiLeaveWords = new LinkedHashMap<Long, JsonObject>();
    final Map<Long, JsonObject> messages = new LinkedHashMap<Long, JsonObject>();
    final Map<Long, JsonObject> recommendedFeeds = new LinkedHashMap<Long, JsonObject>();
    final Map<Long, JsonObject> clientErrors = new LinkedHashMap<Long, JsonObject>();
    final Map<Long, JsonObject> collections = new LinkedHashMap<Long, JsonObject>();
    /** userId -> the invite contents (a yueban's destination and dates) the user blocked: state 2 blocked, 0 not. */
    final Map<Long, List<JsonObject>> blockedInviteContents = new HashMap<Long, List<JsonObject>>();

    // people
    /** "a>b": a follows b. */
    final Set<String> follows = new HashSet<String>();
    /** "a>b": a blacklisted b. */
    final Set<String> blacks = new HashSet<String>();
    final Map<String, String> remarks = new HashMap<String, String>();
    /** "a>b" -> the id taken when a followed b (pushes count the follows since the user last read). */
    final Map<String, Long> followIds = new HashMap<String, Long>();
    /** "userId:msgType" -> the last id when the user last read that notice list (Push). */
    final Map<String, Long> readUpTo = new HashMap<String, Long>();

    // equipment (the band)
    final Map<Long, JsonObject> equipment = new LinkedHashMap<Long, JsonObject>();
    final List<JsonObject> equipmentCounts = new ArrayList<JsonObject>();

    // events (8264 API) and goods
    final Map<Long, JsonObject> events = new LinkedHashMap<Long, JsonObject>();
    final Map<Long, JsonObject> enrolments = new LinkedHashMap<Long, JsonObject>();
    final Map<String, JsonObject> eventAccounts = new HashMap<String, JsonObject>();
    final Set<String> eventFollowers = new HashSet<String>();
    final Map<Long, JsonObject> goods = new LinkedHashMap<Long, JsonObject>();
    final Map<Long, JsonObject> orders = new LinkedHashMap<Long, JsonObject>();
    final Map<String, Integer> clickCounts = new HashMap<String, Integer>();

    // operator settings: the release checkVersion answers from (0 = no release set) and the
    // splash advertisement fetchAdvertise hands out (null = none)
    double newestVersion;
    double oldestAllowedVersion;
    String releaseNote;
    JsonObject advertisement;
    String advertisementLink;
    /** The travel note the discover page's 长途旅行 card shows (null = none). */
    JsonObject longJourney;

    // picture store (UpYun stand-in)
    final Map<String, byte[]> uploads = new HashMap<String, byte[]>();
    final Map<String, String> uploadTypes = new HashMap<String, String>();
    /** bucket + path -> the Authorization granted for its PUT. */
    final Map<String, String> uploadGrants = new HashMap<String, String>();

    synchronized void clear() {
        seq = 0;
        users.clear();
        passwords.clear();
        phones.clear();
        thirdAccounts.clear();
        tokens.clear();
        codes.clear();
        picCodes.clear();
        messageTokens.clear();
        pushBindings.clear();
        orientations.clear();
        contacts.clear();
        feeds.clear();
        pictures.clear();
        replies.clear();
        praises.clear();
        reports.clear();
        refers.clear();
        topics.clear();
        labels.clear();
        feedSupplies.clear();
        attentions.clear();
        leaveWords.clear();
        leaveWordViewers.clear();
        terminiLeaveWords.clear();
        messages.clear();
        recommendedFeeds.clear();
        clientErrors.clear();
        collections.clear();
        blockedInviteContents.clear();
        follows.clear();
        blacks.clear();
        remarks.clear();
        followIds.clear();
        readUpTo.clear();
        equipment.clear();
        equipmentCounts.clear();
        events.clear();
        enrolments.clear();
        eventAccounts.clear();
        eventFollowers.clear();
        goods.clear();
        orders.clear();
        clickCounts.clear();
        newestVersion = 0;
        oldestAllowedVersion = 0;
        releaseNote = null;
        advertisement = null;
        advertisementLink = null;
        longJourney = null;
        uploads.clear();
        uploadTypes.clear();
        uploadGrants.clear();
    }

    synchronized long nextId() {
        return ++seq;
    }

    synchronized long lastId() {
        return seq;
    }

    synchronized String lastCode(String phone) {
        return codes.get(phone);
    }

    synchronized String lastPicCode(String phone) {
        return picCodes.get(phone);
    }

    String digits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(random.nextInt(10));
        }
        return sb.toString();
    }

    String newToken(long userId) {
        String t = Long.toHexString(random.nextLong() & Long.MAX_VALUE) + Long.toHexString(userId);
        tokens.put(t, userId);
        return t;
    }

    JsonObject user(long id) {
        return users.get(id);
    }

    boolean follows(long a, long b) {
        return follows.contains(a + ">" + b);
    }

    boolean blacklisted(long a, long b) {
        return blacks.contains(a + ">" + b);
    }
}
