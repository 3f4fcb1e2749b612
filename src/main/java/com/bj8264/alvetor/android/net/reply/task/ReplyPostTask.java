package com.bj8264.alvetor.android.net.reply.task;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.bj8264.alvetor.android.interfaces.common.INetBase;
import com.bj8264.alvetor.android.listener.LoadErrorListener;
import com.bj8264.alvetor.android.listener.ReplyPostListener;
import com.bj8264.alvetor.android.listener.api.ApiCallback;
import com.bj8264.alvetor.android.models.entity.DataError;
import com.bj8264.alvetor.android.models.entity.Reply;
import com.bj8264.alvetor.android.network.AlvetorNetStringErrorListener;
import com.bj8264.alvetor.android.network.AlvetorNetStringListener;
import com.bj8264.alvetor.android.network.reply.Url;
import com.bj8264.alvetor.android.utils.VolleyNet;

import org.json.JSONObject;

/**
 * Posts a reply. A positive "id" in the answer is a success: onReplySuccess(id), then
 * onStateChanged(flag) when the listener is also an ApiCallback. On anything else the progress
 * is dismissed (dismissProgress(flag), ApiCallback) and onLoadError(flag, error) follows when the
 * listener is also a LoadErrorListener.
 */
public class ReplyPostTask {

    private static final String TAG = "ReplyPostTask";

    private Context context;
    private ReplyPostListener callback;
    private Reply reply;
    private int flag;

    public ReplyPostTask(Context context, ReplyPostListener callback, Reply reply, int flag) {
        this.context = context;
        this.callback = callback;
        this.reply = reply;
        this.flag = flag;
    }

    public void start() {
        String url = Url.getUrlAddReply(context, reply);
        Log.e(TAG, url);

        INetBase netBase = new INetBase() {
            @Override
            public void netSuccess(int flag) {
                if (callback instanceof ApiCallback) {
                    ((ApiCallback) callback).onStateChanged(flag);
                }
            }

            @Override
            public void netError(int flag, DataError error) {
                if (callback instanceof ApiCallback) {
                    ((ApiCallback) callback).dismissProgress(flag);
                }
                if (callback instanceof LoadErrorListener) {
                    ((LoadErrorListener) callback).onLoadError(flag, error);
                }
            }
        };

        StringRequest req = new StringRequest(Request.Method.POST, url,
                new AlvetorNetStringListener(context, netBase, flag) {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            JSONObject js = new JSONObject(response);
                            Long replyId = js.getLong("id");
                            if (replyId > 0) {
                                callback.onReplySuccess(replyId);
                                listener.netSuccess(requestCode);
                            } else {
                                listener.netError(requestCode, null);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            listener.netError(requestCode, null);
                        }
                    }
                }, new AlvetorNetStringErrorListener(context, netBase, flag));
        req.setRetryPolicy(VolleyNet.getFeedAndReplyRetryPolicy());
        VolleyNet.getInstance(context).addToRequestQueue(req);
    }
}
