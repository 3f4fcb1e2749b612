package com.bj8264.alvetor.android.net.reply.task;

import android.content.Context;
import android.util.Log;

import com.android.volley.toolbox.StringRequest;
import com.bj8264.alvetor.android.interfaces.common.INetBase;
import com.bj8264.alvetor.android.listener.LoadErrorListener;
import com.bj8264.alvetor.android.listener.PagingListener;
import com.bj8264.alvetor.android.listener.api.ApiCallback;
import com.bj8264.alvetor.android.models.entity.DataError;
import com.bj8264.alvetor.android.models.result.ResultCustomerReplyList;
import com.bj8264.alvetor.android.network.AlvetorNetStringErrorListener;
import com.bj8264.alvetor.android.network.AlvetorNetStringListener;
import com.bj8264.alvetor.android.network.reply.Url;
import com.bj8264.alvetor.android.utils.VolleyNet;
import com.google.gson.Gson;

/**
 * Loads one page of a feed's replies. A null cursor asks for the first page, otherwise the cursor
 * (the "next" of the previous page) is passed on as it is. Through the PagingListener a first page
 * replaces the list and a later page is appended, and the new cursor is set; then
 * onStateChanged(STATE_REPLIES_LOADED) follows, whatever the type. Failures go to
 * onLoadError(type, error).
 */
public class ReplyListLoadTask {

    private static final String TAG = "ReplyListLoadTask";
    /**
     * The state reported once a page of replies has been added.
     */
    public static final int STATE_REPLIES_LOADED = 2;

    private Context context;
    private Long feedId;
    private ApiCallback callback;
    private int type;
    private String cursor;

    public ReplyListLoadTask(Context context, Long feedId, ApiCallback callback, int type, String cursor) {
        this.context = context;
        this.feedId = feedId;
        this.callback = callback;
        this.type = type;
        this.cursor = cursor;
    }

    public void start() {
        String url = Url.getUrlFindReplyListByFeedId(context, feedId, cursor);
        Log.e(TAG, url);

        INetBase netBase = new INetBase() {
            @Override
            public void netSuccess(int flag) {
                callback.onStateChanged(STATE_REPLIES_LOADED);
            }

            @Override
            public void netError(int flag, DataError error) {
                if (callback instanceof LoadErrorListener) {
                    ((LoadErrorListener) callback).onLoadError(flag, error);
                }
            }
        };

        StringRequest req = new StringRequest(url,
                new AlvetorNetStringListener(context, netBase, type) {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            ResultCustomerReplyList rc = new Gson().fromJson(response,
                                    ResultCustomerReplyList.class);
                            if (callback instanceof PagingListener) {
                                PagingListener paging = (PagingListener) callback;
                                // A load from the first page replaces the list.
                                if (cursor == null) {
                                    paging.clearReplies();
                                }
                                if (rc.getCustomerReplyList() != null) {
                                    paging.addReplies(rc.getCustomerReplyList());
                                }
                                paging.setNextCursor(rc.getNext());
                            }
                            listener.netSuccess(requestCode);
                        } catch (Exception e) {
                            e.printStackTrace();
                            listener.netError(requestCode, null);
                        }
                    }
                }, new AlvetorNetStringErrorListener(context, netBase, type));
        req.setRetryPolicy(VolleyNet.getGetDataRetryPolicy());
        VolleyNet.getInstance(context).addToRequestQueue(req);
    }
}
