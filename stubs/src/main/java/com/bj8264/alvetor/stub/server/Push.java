/*
 * The notices the server pushes, through the push service's stand-in, to the channel a user bound
 * (addPush) when another user does what the user's message tab counts: msgType 1 mentioned the
 * user (refer), 2 liked, 3 replied, 4 followed, 8 enrolled in an event the user leads. The message
 * is the push service's JSON, whose custom_content PushMessageReceiver reads as NotifyMessage:
 * msgCount is how many of that type the user has not read yet, that is since the user last fetched
 * the list that shows them (READ_BY).
 */
package com.bj8264.alvetor.stub.server;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

final class Push {
    private static final String[] DOING = {"", "提到了你", "赞了你", "回复了你", "关注了你", "", "", "", "报名了你的活动"};

    /** The list whose fetch marks a type read. */
    private static final Map<String, Integer> READ_BY = new HashMap<String, Integer>();

    static {
        READ_BY.put("findReferedMeListByUserid", 1);
        READ_BY.put("findNotifyLike", 2);
        READ_BY.put("findReplyList", 3);
        READ_BY.put("findFollowerUserList", 4);
        READ_BY.put("findEventEnrollList", 8);
    }

    private final Router r;
    private final Store s;

    Push(Router r) {
        this.r = r;
        this.s = r.store;
    }

    /** Pushes the user's unread count of this type, when another user did it and the user is bound. */
    void send(long toUser, long fromUser, int type) {
        JsonObject binding = s.pushBindings.get(toUser);
        if (toUser == fromUser || binding == null) {
            return;
        }
        JsonObject notice = new JsonObject();
        notice.addProperty("msgType", type);
        notice.addProperty("msgCount", unread(toUser, type));
        JsonObject message = new JsonObject();
        message.addProperty("title", "Alvetor");
        message.addProperty("description", Json.str(s.user(fromUser), "name") + DOING[type]);
        message.add("custom_content", notice);
        com.baidu.android.pushservice.PushDelivery.push(Json.str(binding, "channelId"), message.toString(), notice.toString());
    }

    /** What others did of this type to the user since the user last read its list. */
    int unread(long user, int type) {
        long seen = s.readUpTo.containsKey(user + ":" + type) ? s.readUpTo.get(user + ":" + type) : 0;
        int n = 0;
        if (type == 1) {
            for (JsonObject ref : s.refers.values()) {
                n += Json.lng(ref, "userId", -1) == user && Json.lng(ref, "id", 0) > seen ? 1 : 0;
            }
        } else if (type == 2) {
            for (JsonObject p : s.praises.values()) {
                n += Json.lng(p, "toUserId", -1) == user && Json.lng(p, "userId", -1) != user && Json.lng(p, "id", 0) > seen ? 1 : 0;
            }
        } else if (type == 3) {
            for (JsonObject rep : s.replies.values()) {
                n += Json.lng(rep, "toUserId", -1) == user && Json.lng(rep, "userId", -1) != user
                        && Json.integer(rep, "state", 1) == 1 && Json.lng(rep, "id", 0) > seen ? 1 : 0;
            }
        } else if (type == 4) {
            for (String f : s.follows) {
                n += f.endsWith(">" + user) && s.followIds.getOrDefault(f, 0L) > seen ? 1 : 0;
            }
        } else if (type == 8) {
            for (JsonObject a : s.enrolments.values()) {
                JsonObject e = s.events.get(Json.lng(a, "tid", 0));
                n += e != null && Json.lng(e, "leaderId", -1) == user && Json.lng(a, "applyid", 0) > seen ? 1 : 0;
            }
        }
        return n;
    }

    /** A fetch of the first page of a READ_BY list by its own user marks that type read. */
    void read(Req req) {
        Integer type = READ_BY.get(req.methodName());
        long me = r.currentId(req);
        long of = req.lng(type == null ? "userId" : type == 4 ? "targetUserId" : type == 2 ? "toUserId" : "userId", me);
        if (type != null && me != 0 && of == me && req.integer("pageNo", 1) == 1) {
            s.readUpTo.put(me + ":" + type, s.lastId());
        }
    }
}
