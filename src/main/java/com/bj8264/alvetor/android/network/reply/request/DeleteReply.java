/*
 * Asks the server to delete one reply by id and, on confirmation, hands the list position back to
 * an ISetRequestResult listener. The request is a Volley GET built from Url.getUrlDeleteReply. The
 * JSON reply must carry "result" equal to 1. Every other outcome, including parse failures, is
 * reported through netError with the same request code.
 */
package com.bj8264.alvetor.android.network.reply.request;

import android.content.Context;
import android.util.Log;

import com.android.volley.toolbox.StringRequest;
import com.bj8264.alvetor.android.interfaces.common.ICommitable;
import com.bj8264.alvetor.android.interfaces.common.ISetRequestResult;
import com.bj8264.alvetor.android.network.AlvetorNetStringErrorListener;
import com.bj8264.alvetor.android.network.AlvetorNetStringListener;
import com.bj8264.alvetor.android.network.reply.Url;
import com.bj8264.alvetor.android.utils.VolleyNet;

import org.json.JSONException;
import org.json.JSONObject;

public class DeleteReply implements ICommitable {
    private static final String TAG = "DeleteReply";

    private ISetRequestResult listener;
    /**
     * Never sent to the server; it is only echoed back through setRequestResult so the caller can
     * match the result to a row.
     */
    private int position;

    private Context context;
    private Long replyId;

    private int requestCode;

    public DeleteReply(Context context, Long replyId, int position, ISetRequestResult listener,
            int requestCode) {
        this.context = context;
        this.replyId = replyId;
        this.position = position;
        this.listener = listener;
        this.requestCode = requestCode;
    }

    @Override
    public void commit() {
        String url = Url.getUrlDeleteReply(context, replyId);
        Log.e(TAG, url);
        // The two-argument StringRequest constructor issues a GET, so the delete is carried
        // entirely by the URL's id parameter.
        StringRequest request = new StringRequest(url, new AlvetorNetStringListener(context,
                listener, requestCode) {
            @Override
            public void onSuccess(String result) {
                JSONObject js;
                try {
                    // A response without "result" is reported as an error. A value of 1 means
                    // deleted, and any other value is reported as an error.
                    if (new JSONObject(result).has("result")) {
                        // The body is parsed a second time here; the first parse only checked that
                        // the key exists.
                        js = new JSONObject(result);
                        // Example: {"result":1} calls setRequestResult(position, requestCode) and
                        // then netSuccess. {"result":0} calls netError. A non-numeric "result"
                        // makes getInt throw, which is also reported through netError.
                        if (js.getInt("result") == 1) {
                            // 成功
                            ((ISetRequestResult) listener).setRequestResult(position, requestCode);

                            listener.netSuccess(requestCode);
                        } else {
                            listener.netError(requestCode, null);
                        }
                    } else {
                        listener.netError(requestCode, null);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    listener.netError(requestCode, null);
                }
            }
        }, new AlvetorNetStringErrorListener(context, listener, requestCode));
        // Uses the same retry policy as the list fetches.
        request.setRetryPolicy(VolleyNet.getGetDataRetryPolicy());
        VolleyNet.getInstance(context).addToRequestQueue(request);

    }

}
