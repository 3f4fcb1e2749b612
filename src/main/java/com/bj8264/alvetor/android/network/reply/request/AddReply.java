/*
 * Sends a new reply to the server as a Volley POST and reports the outcome to an IWrite listener.
 * The reply is serialized into the URL by Url.getUrlAddReply. A JSON response is parsed, and a
 * positive "id" is taken as the created reply's id. Callers construct the object and then call
 * commit(); each commit enqueues a new request.
 */
package com.bj8264.alvetor.android.network.reply.request;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.bj8264.alvetor.android.interfaces.IWrite;
import com.bj8264.alvetor.android.interfaces.common.ICommitable;
import com.bj8264.alvetor.android.models.entity.Reply;
import com.bj8264.alvetor.android.network.AlvetorNetStringErrorListener;
import com.bj8264.alvetor.android.network.AlvetorNetStringListener;
import com.bj8264.alvetor.android.network.reply.Url;
import com.bj8264.alvetor.android.utils.VolleyNet;

import org.json.JSONException;
import org.json.JSONObject;

public class AddReply implements ICommitable {
    private static final String TAG = "AddReply";

    private IWrite listener;
    private Context context;
    private Reply reply;
    private int requestCode;

    public AddReply(Context context, IWrite listener, Reply reply, int requestCode) {
        this.context = context;
        this.listener = listener;
        this.reply = reply;
        this.requestCode = requestCode;
    }

    @Override
    public void commit() {
        // The URL is built twice, once for the log and once for the request, so the reply is
        // serialized to JSON twice.
        Log.e(TAG, "Url = " + Url.getUrlAddReply(context, reply));
        StringRequest request = new StringRequest(Request.Method.POST, Url.getUrlAddReply(context, reply),
                new AlvetorNetStringListener(context, listener, requestCode) {
                    @Override
                    public void onSuccess(String result) {
                        JSONObject js;
                        try {
                            js = new JSONObject(result);
                            // getLong throws JSONException when "id" is missing or not numeric.
                            // That exception reaches the catch below and is reported as an error.
                            Long replyId = js.getLong("id");
                            // Example: {"id":42} calls setReplyId(42), then sendResult(0), then
                            // netSuccess. {"id":0} or a negative id calls only netError.
                            if (replyId > 0) {
                                // 成功
                                ((IWrite) listener).setReplyId(replyId);
                                ((IWrite) listener).sendResult(0);
                                // netSuccess comes after setReplyId and sendResult, so the
                                // listener already holds the new id when its success handling
                                // runs.
                                listener.netSuccess(requestCode);
                            } else {
                                listener.netError(requestCode, null);
                            }
                        } catch (JSONException e) {
                            listener.netError(requestCode, null);
                            e.printStackTrace();
                        }
                    }
                }, new AlvetorNetStringErrorListener(context, listener, requestCode));

        // This uses the feed and reply retry policy, not getGetDataRetryPolicy, which the list and
        // delete requests use.
        request.setRetryPolicy(VolleyNet.getFeedAndReplyRetryPolicy());
        // Transport and HTTP failures go to AlvetorNetStringErrorListener and never reach
        // onSuccess above.
        VolleyNet.getInstance(context).addToRequestQueue(request);
    }
}
