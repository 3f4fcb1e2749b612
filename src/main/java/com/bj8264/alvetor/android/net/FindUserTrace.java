/*
 * Fetches a user's trace, meaning a list of simple feeds and a list of simple pictures, for an
 * IMap listener. commit queues a Volley GET built by ApiUtils from the user id. Gson maps the body
 * into ResultUserTraceList. Both lists are handed to the listener, in feed-then-picture order,
 * before netSuccess is called. Either list may be null when the response lacks it, and it is
 * passed on as null.
 */
package com.bj8264.alvetor.android.net;

import android.content.Context;
import android.util.Log;

import com.android.volley.toolbox.StringRequest;
import com.bj8264.alvetor.android.it.ICommitable;
import com.bj8264.alvetor.android.it.IMap;
import com.bj8264.alvetor.android.models.entity.SimpleFeed;
import com.bj8264.alvetor.android.models.entity.SimplePic;
import com.bj8264.alvetor.android.models.result.ResultUserTraceList;
import com.bj8264.alvetor.android.utils.ApiUtils;
import com.bj8264.alvetor.android.utils.VolleyNet;
import com.google.gson.Gson;

import java.util.ArrayList;

public class FindUserTrace implements ICommitable {
    private int requestCode;
    private Context context;
    private Long userId;
    private IMap listener;

    /**
     * The request code comes first in this constructor, unlike the other requests in this package.
     */
    public FindUserTrace(int requestCode, Context context, Long userId, IMap listener) {
        this.requestCode = requestCode;
        this.context = context;
        this.userId = userId;
        this.listener = listener;
    }

    @Override
    public void commit() {
        Log.e("FindUserTrace", ApiUtils.getUrlFindUserTrace(context, userId));
        StringRequest req = new StringRequest(ApiUtils.getUrlFindUserTrace(context, userId), new AlvetorNetStringListener(context, listener, requestCode) {
            @Override
            public void onSuccess(String response) {
                try {
                    Gson gson = new Gson();
                    // An empty body makes resultUserTraceList null. The getter calls below then
                    // throw and the catch reports netError.
                    ResultUserTraceList resultUserTraceList = gson.fromJson(response, ResultUserTraceList.class);
                    ArrayList<SimpleFeed> simpleFeedList = resultUserTraceList.getSimpleFeedList();
                    ArrayList<SimplePic> simplePicList = resultUserTraceList.getSimplePicList();
                    ((IMap) listener).setSimpleFeedList(simpleFeedList);
                    ((IMap) listener).setSimplePicList(simplePicList);
                    listener.netSuccess(requestCode);
                } catch (Exception e) {
                    // netError is called before the stack trace is printed, so the listener is
                    // told even if logging is slow.
                    listener.netError(requestCode, null);
                    e.printStackTrace();
                }
            }
        }, new AlvetorNetStringErrorListener(context, listener, requestCode));
        req.setRetryPolicy(VolleyNet.getGetDataRetryPolicy());
        VolleyNet.getInstance(context).addToRequestQueue(req);
    }
}
