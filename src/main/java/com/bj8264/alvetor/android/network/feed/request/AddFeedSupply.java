/*
 * Sends a like as a POST and returns it to the listener completed with its server id. commit
 * serializes the FeedSupply with Gson under the form key "FeedSupply" and queues it with the
 * feed-and-reply retry policy. On success, the same FeedSupply object gets its id and creation
 * time and is passed to setRequestResult before netSuccess.
 */
package com.bj8264.alvetor.android.network.feed.request;

import android.content.Context;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Request.Method;
import com.android.volley.toolbox.StringRequest;
import com.bj8264.alvetor.android.interfaces.common.ICommitable;
import com.bj8264.alvetor.android.interfaces.common.ISetRequestResult;
import com.bj8264.alvetor.android.models.entity.FeedSupply;
import com.bj8264.alvetor.android.network.AlvetorNetStringErrorListener;
import com.bj8264.alvetor.android.network.AlvetorNetStringListener;
import com.bj8264.alvetor.android.network.feed.Url;
import com.bj8264.alvetor.android.utils.TimeUtils;
import com.bj8264.alvetor.android.utils.VolleyNet;
import com.google.gson.Gson;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 添加点赞信息
 */
public class AddFeedSupply implements ICommitable {
    private final static String TAG = "AddFeedSupply";
private Context context;
    // 点赞信息
    private FeedSupply feedSupply;
    // 接口
    private ISetRequestResult listener;
    // 网络请求标识码
    private int requestCode;

    public AddFeedSupply(Context context, FeedSupply feedSupply,
            ISetRequestResult listener, int requestCode) {
        this.context = context;
        this.feedSupply = feedSupply;
        this.listener = listener;
        this.requestCode = requestCode;
    }

    @Override
    public void commit() {
        // The URL depends only on the context. The like itself travels in the POST body, not the
        // URL.
        String url = Url.getUrlAddFeedSupply(context);
        Log.e(TAG, url);

        // 新建网络请求
        StringRequest req = new StringRequest(Method.POST, url,
                new AlvetorNetStringListener(context, listener, requestCode) {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            // A missing "id" key or a non-JSON body throws here, and the catch
                            // reports netError with no error object.
                            Long id = new JSONObject(response).getLong("id");
                                feedSupply.setId(id);
                                // The creation time is taken from the device clock when the reply
                                // arrives, formatted with TimeUtils.datePattern, not read from the
                                // response.
                                feedSupply.setCreateTime(TimeUtils
                                        .getCurrentDateTime(TimeUtils.datePattern));
                                ((ISetRequestResult) listener).setRequestResult(feedSupply,
                                        requestCode);
                                // netSuccess comes after setRequestResult, so the listener already
                                // holds the updated object when the success callback fires.
                                listener.netSuccess(requestCode);
                            
                        } catch (Exception e) {
                            listener.netError(requestCode, null);
                            e.printStackTrace();
                        }
                    }
                }, new AlvetorNetStringErrorListener(context, listener, requestCode)) {

            @Override
            protected HashMap<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> table = new HashMap<String, String>();
                // Gson reads feedSupply when Volley builds the body, so any change made to it
                // before sending is included.
                table.put("FeedSupply", new Gson().toJson(feedSupply));

                return table;
            }

        };

        // 设置网络请求参数
        req.setRetryPolicy(VolleyNet.getFeedAndReplyRetryPolicy());
        // 加入请求栈中开始执行请求
        VolleyNet.getInstance(context).addToRequestQueue(req);

    }
}
