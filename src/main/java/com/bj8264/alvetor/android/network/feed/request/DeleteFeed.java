/*
 * Deletes a post with a GET to a URL built from its id and reports the result through IDelete.
 * Success requires the JSON field "result" to equal 1. Any other value, a missing key or
 * unparseable JSON ends in netError with a null error object. Transport errors go to the shared
 * error listener.
 */
package com.bj8264.alvetor.android.network.feed.request;

import android.content.Context;
import android.util.Log;

import com.android.volley.toolbox.StringRequest;
import com.bj8264.alvetor.android.interfaces.IDelete;
import com.bj8264.alvetor.android.interfaces.common.ICommitable;
import com.bj8264.alvetor.android.network.AlvetorNetStringErrorListener;
import com.bj8264.alvetor.android.network.AlvetorNetStringListener;
import com.bj8264.alvetor.android.network.feed.Url;
import com.bj8264.alvetor.android.utils.VolleyNet;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 删除帖子
 */
public class DeleteFeed implements ICommitable {
    private static final String TAG = "DeleteFeed";
private Context context;
    // 帖子ID
    private Long feedId;
    // 接口
    private IDelete listener;
    // 网络请求标识码
    private int requestCode;

    /**
     * 构造函数
     * @param context
     * @param feedId
     * @param listener
     * @param requestCode
     */
    public DeleteFeed(Context context, Long feedId, IDelete listener, int requestCode) {
        this.context = context;
        this.feedId = feedId;
        this.listener = listener;
        this.requestCode = requestCode;
    }

    @Override
    public void commit() {
        // The URL is built twice, once for the log and once for the request. Both calls use the
        // same context and feedId.
        Log.e(TAG, Url.getUrlDeleteFeed(context, feedId));
        // 新建网络请求
        StringRequest req = new StringRequest(Url.getUrlDeleteFeed(context, feedId),
                new AlvetorNetStringListener(context, listener, requestCode) {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            // If the "result" key is absent, the response is reported as netError
                            // with no error object.
                            if (new JSONObject(response).has("result")) {
                                // Only exactly 1 counts as deleted. For example, {"result":0} or
                                // {"result":2} both report netError.
                                if (new JSONObject(response).getInt("result") == 1) {
                                    listener.netSuccess(requestCode);
                                } else {
                                    listener.netError(requestCode, null);
                                }
                            } else {
                                listener.netError(requestCode, null);
                            }
                        } catch (JSONException e) {
                            // A non-numeric "result" also throws JSONException from getInt and
                            // ends here.
                            e.printStackTrace();
                            listener.netError(requestCode, null);
                        }
                    }
                }, new AlvetorNetStringErrorListener(context, listener, requestCode)
       );
        // 设置网络请求参数
        req.setRetryPolicy(VolleyNet.getGetDataRetryPolicy());
        // 加入请求栈中开始执行请求
        VolleyNet.getInstance(context).addToRequestQueue(req);
    }
}
