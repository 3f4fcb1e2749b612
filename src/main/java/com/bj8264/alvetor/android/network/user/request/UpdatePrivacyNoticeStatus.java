/*
 * Turns one of the user's notice or privacy switches on or off. commit picks the URL builder from
 * mTag, passes mStatus to it, and queues one GET on the VolleyNet queue. A JSON reply with result
 * 1 becomes netSuccess and any other reply becomes netError, both under mRequestCode. Transport
 * failures go through AlvetorNetStringErrorListener. One object updates exactly one switch, so
 * several switches need several objects.
 */
package com.bj8264.alvetor.android.network.user.request;

import android.content.Context;
import android.util.Log;

import com.android.volley.toolbox.StringRequest;
import com.bj8264.alvetor.android.interfaces.common.ICommitable;
import com.bj8264.alvetor.android.interfaces.common.INetBase;
import com.bj8264.alvetor.android.network.AlvetorNetStringErrorListener;
import com.bj8264.alvetor.android.network.AlvetorNetStringListener;
import com.bj8264.alvetor.android.network.user.Url;
import com.bj8264.alvetor.android.utils.VolleyNet;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改隐私通知类
 * <p/>
 */
public class UpdatePrivacyNoticeStatus implements ICommitable {

    /**
     * Log tag used only for the URL log line in commit.
     */
    private static final String TAG = "PrivacyNoticeStatus";

    private Context mContext;
    /**
     * Passed unchanged to whichever URL builder mTag selects.
     */
    private int mStatus;

    /**
     * Selects the switch, from 1 to 8 as the constructor's list gives; any other value selects
     * none.
     */
    private int mTag;

    private INetBase mListener;
    private int mRequestCode;

    /**
     * @param tag 区分要修改的开关，1是回复通知，2是组团通知，3是邀请路人反馈通知，4是群聊通知，5是私聊通知，6是手机号搜索，7是显示请求时间，8是屏蔽性别类型
     * @param status 该开关的新状态
     */
    public UpdatePrivacyNoticeStatus(Context context, int status, int tag,
                                     INetBase listener, int requestCode) {
        this.mContext = context;
        this.mStatus = status;
        this.mTag = tag;
        this.mListener = listener;
        this.mRequestCode = requestCode;
    }

    @Override
    public void commit() {
        // Stays null for a tag outside 1 to 8, and also when the chosen builder returns null.
        String url = null;

        // For example, tag 4 with status 0 calls getUrlUpdateIsOpenGroupNotify(mContext, 0), while
        // tag 9 matches no case and falls through to default.
        switch (mTag) {
            case 1:
                url = Url.getUrlUpdateIsOpenReplyNotify(mContext,mStatus);
                break;
            case 2:
                url = Url.getUrlUpdateIsOpenReferNotify(mContext, mStatus);
                break;
            case 3:
                url = Url.getUrlUpdateIsOpenInviteHeplerFeedNotify(mContext, mStatus);
                break;
            case 4:
                url = Url.getUrlUpdateIsOpenGroupNotify(mContext, mStatus);
                break;
            case 5:
                url = Url.getUrlUpdateIsOpenChatNotify(mContext, mStatus);
                break;
            case 6:
                url = Url.getUrlUpdateIsAccessPhoneSearch(mContext,mStatus);
                break;
            case 7:
                url = Url.getUrlUpdateIsAccessShowRequestTime(mContext,mStatus);
                break;
            case 8:
                url = Url.getUrlUpdateInviteHelperShieldSexType(mContext,mStatus);
                break;
            default:
                break;
        }
        // With no URL, commit returns without sending anything and without calling the listener,
        // so an unknown tag gives the caller no callback at all.
        if (url != null) {
            Log.e(TAG, url);
            StringRequest req = new StringRequest(url, new AlvetorNetStringListener(mContext, mListener, mRequestCode) {

                @Override
                public void onSuccess(String response) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // A reply without a result key, or any result other than 1, is reported
                        // as netError with no DataError.
                        if (jsonObject.has("result")) {
                            // The reply's result must be a JSON number for the Integer cast, and 1
                            // is the only success value.
                            if (((Integer) jsonObject.get("result")) == 1) {
                                // listener is the field inherited from AlvetorNetStringListener,
                                // and the outer mRequestCode is the same code both listener
                                // objects were given.
                                listener.netSuccess(UpdatePrivacyNoticeStatus.this.mRequestCode);
                            } else {
                                listener.netError(UpdatePrivacyNoticeStatus.this.mRequestCode, null);
                            }
                        } else {
                            listener.netError(UpdatePrivacyNoticeStatus.this.mRequestCode, null);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        listener.netError(UpdatePrivacyNoticeStatus.this.mRequestCode, null);
                    }
                }
            }, new AlvetorNetStringErrorListener(mContext, mListener, mRequestCode));

            // Same feed-and-reply retry policy as the no-disturb and head icon updates.
            req.setRetryPolicy(VolleyNet.getFeedAndReplyRetryPolicy());
            VolleyNet.getInstance(mContext).addToRequestQueue(req);
        }
    }

}
