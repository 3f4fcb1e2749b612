/*
 * Loads one page of feeds for a topic id and hands them to an ICustomerFeedList. commit() queues a
 * Volley GET for the topic URL and parses the response with Gson. The list is cleared when no page
 * cursor was given, then items are appended and the next cursor stored, with netSuccess firing
 * last. Any exception while handling the body is reported as netError with a null DataError.
 */
package com.bj8264.alvetor.android.network.feed.request;

import android.content.Context;
import android.util.Log;

import com.android.volley.toolbox.StringRequest;
import com.bj8264.alvetor.android.interfaces.ICustomerFeedList;
import com.bj8264.alvetor.android.interfaces.common.ICommitable;
import com.bj8264.alvetor.android.models.result.ResultCustomerFeedList;
import com.bj8264.alvetor.android.network.AlvetorNetStringErrorListener;
import com.bj8264.alvetor.android.network.AlvetorNetStringListener;
import com.bj8264.alvetor.android.network.feed.Url;
import com.bj8264.alvetor.android.utils.VolleyNet;
import com.google.gson.Gson;

/**
 * 获取hashTag话题列表
 */
public class FindFeedListByTopicId implements ICommitable {
	
	private final static String TAG = "findFeedListByTopic";
	
    private Context context;
    private long topicId;
    /**
     * Null means first page, which also makes onSuccess clear the listener's list before adding.
     */
    private String page;
    private ICustomerFeedList listener;
    private int requestCode;

    public FindFeedListByTopicId(Context context, long topicId, ICustomerFeedList listener, String page, int requestCode) {
        this.context = context;
        this.topicId = topicId;
        this.listener = listener;
        this.page = page;
        this.requestCode = requestCode;
    }

    @Override
    public void commit() {
    	// The URL is built here only for the log; the request below calls the builder again with
    	// the same arguments.
    	Log.d(TAG, "Url = " + Url.getUrlFindFeedListByTopicId(context, topicId, page));
        StringRequest req = new StringRequest(Url.getUrlFindFeedListByTopicId(context, topicId, page), new AlvetorNetStringListener(context, listener, requestCode) {

            @Override
            public void onSuccess(String response) {
                try {
                    ResultCustomerFeedList result = new Gson().fromJson(response, ResultCustomerFeedList.class);
                    if (page == null) {
                        ((ICustomerFeedList) listener).listClear();
                    }

                    // Unlike the location feed, a non-null but empty list is still passed to
                    // listAddAll; a null list leaves the current items untouched.
                    if (result.getCustomerFeedList() != null) {
                        ((ICustomerFeedList) listener).listAddAll(result.getCustomerFeedList());
                    }
                    
                    ((ICustomerFeedList) listener).setNext(result.getNext());

                    ((ICustomerFeedList) listener).netSuccess(requestCode);
                } catch (Exception e) {
                    e.printStackTrace();
                    ((ICustomerFeedList) listener).netError(requestCode, null);
                }
            }
        }, new AlvetorNetStringErrorListener(context, listener, requestCode));
        // Uses the same GET retry policy as the other feed-list requests here, set before the
        // request is queued so every attempt follows it.
        req.setRetryPolicy(VolleyNet.getGetDataRetryPolicy());
        VolleyNet.getInstance(context).addToRequestQueue(req);
    }
}
