/*
 * Builds a new post (a draft, an activity post or a picture post) from the constructor's values
 * and uploads it with one POST through the shared Volley queue. commit copies the fields into a
 * Feed, adding the activity fields only for type 1 and the title only for type 2, then queues the
 * request. The request sends the Feed as JSON under the form key "Feed". Every outcome calls
 * sendNotiication. The ISendFeed listener gets setFeedId on success and onCancel on failure, and
 * type 0 drafts are deleted or handed back depending on the result.
 */
package com.bj8264.alvetor.android.network.feed.request;

import android.content.Context;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Request.Method;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bj8264.alvetor.android.interfaces.ISendFeed;
import com.bj8264.alvetor.android.interfaces.common.ICommitable;
import com.bj8264.alvetor.android.models.entity.DataError;
import com.bj8264.alvetor.android.models.entity.Feed;
import com.bj8264.alvetor.android.models.entity.SelectPicture;
import com.bj8264.alvetor.android.network.AlvetorNetStringErrorListener;
import com.bj8264.alvetor.android.network.AlvetorNetStringListener;
import com.bj8264.alvetor.android.network.feed.Url;
import com.bj8264.alvetor.android.utils.NotificationUtils;
import com.bj8264.alvetor.android.utils.SPUtils;
import com.bj8264.alvetor.android.utils.VolleyNet;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * 发帖
 */
public class AddFeed implements ICommitable {
    private static final String TAG = "AddFeed";
private Context context;
    // 通知接口
    private ISendFeed listener;
    // 网络请求标识码
    private int requestCode;
    //本地草稿ID
    private long draftId;
    //帖子标题
    private String title;
    //帖子内容
    private String content;
    //帖子类型：0草稿；1活动；2图文
    private int type;
    //活动开始时间
    private String begin;
    //活动结束时间
    private String end;
    //活动价格
    private String exp1;
    //活动原价
    private String exp3;
    //帖子中图片的集合
    private List<SelectPicture> list;
    //是否允许报名
    private int inviteType;
    /**
     * Sent only for type 1 posts, where commit passes it through string concatenation.
     */
    private String terminis;
    //活动或帖子所在位置
    private String location;
    //活动或帖子所在位置的经纬度
    private Double latitude,longitude;
    //话题id
    private long topicId;
    //话题名称
    private String topicName;
    
    /**
     * Passed to Feed.setTopicIdList on every commit. The second constructor fills it with zero or
     * one id. The first constructor never assigns it, so it stays null there.
     */
    private List<Long> topicIdList;

    /**
     * 构造函数
     * @param context
     * @param listener
     * @param draftId
     * @param title
     * @param content
     * @param type
     * @param requestCode
     */
    public AddFeed(Context context, ISendFeed listener, long draftId, String title, String content,
            int type, int requestCode) {
        // Sets only the fields a draft or picture post needs. The picture list and location stay
        // null, so commit skips those branches.
        this.context = context;
        this.listener = listener;
        this.draftId = draftId;
        this.title = title;
        this.content = content;
        this.type = type;
        this.requestCode = requestCode;
    }

    /**
     * 构造函数
     * @param context
     * @param listener
     * @param content
     * @param type
     * @param exp1
     * @param exp3
     * @param begin
     * @param end
     * @param invite
     * @param terminis
     * @param list
     * @param draftId
     * @param location
     * @param lat
     * @param lng
     * @param topicId
     * @param topicName
     * @param requestCode
     */
    public AddFeed(Context context, ISendFeed listener, String content, int type, String exp1, String exp3, String begin, String end, 
            int invite, String terminis, List<SelectPicture> list, long draftId, String location, Double lat, Double lng , Long topicId, String topicName, int requestCode) {
        // Assigns everything inside one try block, so a failure leaves the rest of the fields at
        // their defaults. This constructor never sets title, so title stays null and is passed as
        // null to the listener callbacks.
        try {
            Log.e(TAG, "AddFeed");
            this.context = context;
            this.listener = listener;
            this.content = content;
            this.type = type;
            this.exp1 = exp1;
            this.exp3 = exp3;
            this.begin = begin;
            this.end = end;
            this.inviteType = invite;
            this.terminis = terminis;
            this.list = list;
            this.draftId = draftId;
            this.location = location;
            this.latitude = lat;
            this.longitude = lng;
            this.requestCode = requestCode; 
            // The null check avoids unboxing a null Long. Without a topic, topicId keeps its
            // default of 0, and that 0 is what onCancel receives.
            if (topicId != null) {
                this.topicId = topicId;
            }
            this.topicName = topicName;
            
            // setTopicIdList takes a list, so the single topic id is wrapped. Without a topic the
            // list is empty.
            topicIdList = new ArrayList<Long>();
            if (topicId != null) {
                topicIdList.add(topicId);
            }
            
            Log.e(TAG, "AddFeed STOP");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void commit() {
        Log.e(TAG, "commit");
        // f is serialized only when Volley calls getParams, so every setter below must run before
        // the request is queued, and f must not change afterwards.
        final Feed f = new Feed(context,content);
        f.setOsType(1);
        
        // Joins the picture ids with commas and trims the trailing one. For example, ids 5 and 7
        // build "5,7," and are sent as "5,7". A null or empty list sends no picture ids.
        if (list != null && list.size() != 0) {
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < list.size(); i++) {
                sb.append(list.get(i).getId() + ",");
            }
            f.setPicIdList(sb.substring(0,sb.length() - 1).toString());
        }
        f.setType(type);
        
        f.setTopicIdList(topicIdList);

        // Activity fields are set only for type 1. Concatenating with "" turns a null value into
        // the text "null".
        if (type == 1) {
            // 活动帖
            f.setExp1(""+exp1);
            if (begin != null && begin.length() > 0) {
                f.setBeginDate(""+begin);
            }
            // exp3 is sent only when an end time is present, so a price given without an end date
            // is dropped.
            if (end != null && end.length() > 0) {
                f.setEndDate(""+end);
                f.setExp3(""+exp3);
            }
            f.setInvitetype(inviteType);
            f.setTerminis(""+terminis);
        }
        // Latitude and longitude are sent only together with a location, and they may still be
        // null Doubles.
        if (location != null) {
            f.setLocation(location);
            f.setLat(latitude);
            f.setLng(longitude);
        }
        if (type == 2) {
           f.setTitle(title);
        }
        f.setOsType(1);
        Log.e(TAG, Url.getUrlAddFeed(context,f));
        // 新建网络请求
        StringRequest req = new StringRequest(Method.POST,  Url.getUrlAddFeed(context,f),
                new AlvetorNetStringListener(context, listener, requestCode) {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            // A missing "feedId" key throws, which sends control to the catch
                            // block below, the same path as a rejected post.
                            Long feedId=new JSONObject(response).getLong("feedId");
                            int sameTerminiFeedCount = 0;
                            int ifAlertNearInviteFeed = 0;
                            // Both counts are optional in the response and default to 0 when
                            // absent. They are passed straight through to setFeedId.
                            if (new JSONObject(response).has("sameTerminiFeedCount")) {
                                sameTerminiFeedCount = new JSONObject(response).getInt("sameTerminiFeedCount");
                            }
                            if (new JSONObject(response).has("ifAlertNearInviteFeed")) {
                                ifAlertNearInviteFeed = new JSONObject(response).getInt("ifAlertNearInviteFeed");
                            }
                            // Only a positive id counts as success. For example, {"feedId":0}
                            // follows the failure branch.
                            if (feedId >0) {
                                ((ISendFeed) listener).setFeedId(feedId.longValue(), draftId, title, content, list, sameTerminiFeedCount, ifAlertNearInviteFeed);
                                // A published draft (type 0) is removed locally only after the
                                // server has returned a valid id.
                                if (type == 0) {
                                    ((ISendFeed) listener).deleteDraftById(AddFeed.this.context, draftId);
                                }
                                sendNotiication();
                            } else {
                                // A failed draft is handed back through onCancel so it can be
                                // kept. For other types, only netError is reported.
                                if (type == 0) {
                                    ((ISendFeed) listener).onCancel(draftId, title, content, type, exp1, exp3, begin, end, list, topicId, topicName);
                                }
                                listener.netError(requestCode, null);
                                sendNotiication();
                            }
                        } catch (Exception e) {
                            if (type == 0) {
                                ((ISendFeed) listener).onCancel(draftId, title, content, type, exp1, exp3, begin, end, list, topicId, topicName);
                            }
                            listener.netError(requestCode, null);
                            sendNotiication();
                            e.printStackTrace();
                        }
                    } 

                    // Unlike the parse-failure path, this server-side failure calls onCancel for
                    // every type, not only drafts. The base onFail runs first.
                    @Override
                    public void onFail(DataError dataError) {
                        super.onFail(dataError);
                        sendNotiication();
                        ((ISendFeed) listener).onCancel(draftId, title, content, type, exp1, exp3, begin, end, list, topicId, topicName);
                    }
                }, 
                new AlvetorNetStringErrorListener(context, listener, requestCode) {
                    // Transport errors get the base error handling first, then the notification,
                    // then onCancel for every type.
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        super.onErrorResponse(error);
                        sendNotiication();
                        AddFeed.this.listener.onCancel(draftId, title, content, type, exp1, exp3, begin, end, list,topicId, topicName);
                    }
                }) {
            @Override
            protected HashMap<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> hashMap = new HashMap<String, String>();
                hashMap.put("Feed",new Gson().toJson(f));
                return hashMap;
            }
        };
        // 设置网络请求参数
        req.setRetryPolicy(VolleyNet.getFeedAndReplyRetryPolicy());
        // 加入请求栈中开始执行请求
        VolleyNet.getInstance(context).addToRequestQueue(req);
    }
    /**
     * 更新用户已上传的帖子的数量
     */
    private void sendNotiication() {
        // When the post has pictures, only the notification is sent. Otherwise
        // SPUtils.putUploadedFeedNum runs before the same notification.
        if(list != null && list.size() > 0) {
            //有上传中的帖子
            NotificationUtils.sendNotification(context, "", 1);
        } else {
            SPUtils.putUploadedFeedNum(context);
            NotificationUtils.sendNotification(context, "", 1);
        }
    }
}
