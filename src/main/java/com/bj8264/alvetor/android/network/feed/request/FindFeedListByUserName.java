/*
 * Requests one page of feeds for a username and reports it to an ISetRequestListResult, passing
 * requestCode with every list callback. The body is parsed into a single ResultCustomerFeed, which
 * is handed over whole rather than as a list. When no page was given the listener is cleared
 * first; it then receives the result, the next cursor and netSuccess. Exceptions while handling
 * the body become netError with a null DataError.
 */
package com.bj8264.alvetor.android.network.feed.request;

import android.content.Context;
import android.util.Log;

import com.android.volley.toolbox.StringRequest;
import com.bj8264.alvetor.android.interfaces.common.ICommitable;
import com.bj8264.alvetor.android.interfaces.common.ISetRequestListResult;
import com.bj8264.alvetor.android.models.result.ResultCustomerFeed;
import com.bj8264.alvetor.android.network.AlvetorNetStringErrorListener;
import com.bj8264.alvetor.android.network.AlvetorNetStringListener;
import com.bj8264.alvetor.android.network.feed.Url;
import com.bj8264.alvetor.android.utils.VolleyNet;
import com.google.gson.Gson;

/**
 * 根据用户名获取行程列表
 */
public class FindFeedListByUserName implements ICommitable {
	
	private final static String TAG = "findFeedListByUserName";
	
    private Context context;
    private String username;
    private String page;
    private ISetRequestListResult listener;
    private int requestCode;

    public FindFeedListByUserName(Context context, String username, ISetRequestListResult listener, String page, int requestCode) {
        this.context = context;
        this.username = username;
        this.listener = listener;
        this.page = page;
        this.requestCode = requestCode;
    }

    @Override
    public void commit() {
    	Log.e(TAG, "Url = " + Url.getUrlFindFeedListByUserName(context, username, page));
        StringRequest req = new StringRequest(Url.getUrlFindFeedListByUserName(context, username, page), new AlvetorNetStringListener(context, listener, requestCode) {

            @Override
            public void onSuccess(String response) {
                try {
                    // Parsed as ResultCustomerFeed, not ResultCustomerFeedList. A null body yields
                    // a null result, which is passed to listAddAll before getNext throws and the
                    // catch reports netError.
                    ResultCustomerFeed result = new Gson().fromJson(response, ResultCustomerFeed.class);
                    if (page == null) {
                        ((ISetRequestListResult) listener).listClear(requestCode);
                    }

                    ((ISetRequestListResult) listener).listAddAll(result, requestCode);
                    
                    ((ISetRequestListResult) listener).setNext(result.getNext(), requestCode);

                    // Success is signalled only after the clear, add and setNext calls have all
                    // returned.
                    listener.netSuccess(requestCode);
                } catch (Exception e) {
                    e.printStackTrace();
                    listener.netError(requestCode, null);
                }
            }
        }, new AlvetorNetStringErrorListener(context, listener, requestCode));
        // Retry policy set before queueing, like the other list requests.
        req.setRetryPolicy(VolleyNet.getGetDataRetryPolicy());
        VolleyNet.getInstance(context).addToRequestQueue(req);
    }
}
