/*
 * Requests the hot-topic list over Volley and delivers it to an ICustomerTopicList listener.
 * commit queues a GET on the shared VolleyNet queue. On success the body is parsed with Gson into
 * ResultCustomerTopicList, and its topic list goes to setHotTopicList before netSuccess fires with
 * the stored requestCode. Nothing is cleared first, and the list is forwarded even when it is null
 * or empty.
 */
package com.bj8264.alvetor.android.net;

import android.content.Context;
import android.util.Log;

import com.android.volley.toolbox.StringRequest;
import com.bj8264.alvetor.android.it.ICommitable;
import com.bj8264.alvetor.android.it.ICustomerTopicList;
import com.bj8264.alvetor.android.models.result.ResultCustomerTopicList;
import com.bj8264.alvetor.android.utils.ApiUtils;
import com.bj8264.alvetor.android.utils.VolleyNet;
import com.google.gson.Gson;

/**
 * 获取热门话题列表
 *
 */
public class FindHotTopicList implements ICommitable {

    private Context context;
    private ICustomerTopicList listener;
    private int requestCode;

    public FindHotTopicList(int requestCode, Context context,
                            ICustomerTopicList listener) {
        this.requestCode = requestCode;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void commit() {
        Log.e("FindHotTopicList", ApiUtils.getUrlFindHotTopicList(context));
        StringRequest req = new StringRequest(ApiUtils.getUrlFindHotTopicList(context),
                new AlvetorNetStringListener(context, listener, requestCode) {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            Gson gson = new Gson();
                            // The parsed object is used without a null check. An empty body makes
                            // Gson return null, so the call below throws and is turned into
                            // netError.
                            ResultCustomerTopicList resultHotTopicList = gson
                                    .fromJson(response, ResultCustomerTopicList.class);
                            ((ICustomerTopicList) listener)
                                    .setHotTopicList(resultHotTopicList
                                            .getCustomerTopicList());
                            listener.netSuccess(requestCode);
                        } catch (Exception e) {
                            // The stack trace is printed before the listener is told, so parse
                            // failures still show in logcat.
                            e.printStackTrace();
                            listener.netError(requestCode, null);
                        }
                    }

                }, new AlvetorNetStringErrorListener(context, listener,
                requestCode));
        // The retry policy is set before the request is handed to the queue, so it covers every
        // attempt.
        req.setRetryPolicy(VolleyNet.getGetDataRetryPolicy());
        VolleyNet.getInstance(context).addToRequestQueue(req);
    }
}
