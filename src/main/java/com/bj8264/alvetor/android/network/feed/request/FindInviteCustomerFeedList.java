/*
 * Fetches one page of invite feeds and fills an ICustomerFeedList. commit() logs and queues a
 * Volley GET for the URL built from the page cursor. onSuccess clears the list on a first-page
 * request, adds the feed list if it has items, stores the next cursor and reports netSuccess. A
 * failure while handling the body becomes netError with a null DataError.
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
 * 获取约伴列表
 */
public class FindInviteCustomerFeedList implements ICommitable {

    private Context context;
    /**
     * Null requests the first page and makes onSuccess call listClear.
     */
    private String page;
    private ICustomerFeedList listener;
    private int requestCode;

    public FindInviteCustomerFeedList(Context context, ICustomerFeedList listener, String page, int requestCode) {
        this.context = context;
        this.listener = listener;
        this.page = page;
        this.requestCode = requestCode;
    }

    @Override
    public void commit() {
        Log.e("Find yb Feed", Url.getUrlFindInviteCustomerFeedList(context, page));
        StringRequest req = new StringRequest(Url.getUrlFindInviteCustomerFeedList(context, page), new AlvetorNetStringListener(context, listener, requestCode) {

            @Override
            public void onSuccess(String response) {
                try {

                    // Here the clear runs before parsing, so on a first-page request a body that
                    // fails to parse still empties the list before netError is reported.
                    if (page == null) {
                        ((ICustomerFeedList) listener).listClear();
                    }

                    ResultCustomerFeedList rc = new Gson().fromJson(response, ResultCustomerFeedList.class);
                    // Empty lists are skipped, so listAddAll is only ever called with at least one
                    // item.
                    if (rc.getCustomerFeedList() != null && rc.getCustomerFeedList().size() > 0) {
                        ((ICustomerFeedList) listener).listAddAll(rc.getCustomerFeedList());
                    }
                    
                    ((ICustomerFeedList) listener).setNext(rc.getNext());

                    listener.netSuccess(requestCode);
                } catch (Exception e) {
                    e.printStackTrace();
                    // The null DataError marks an exception raised while parsing or while calling
                    // the listener.
                    listener.netError(requestCode, null);
                }
            }
        }, new AlvetorNetStringErrorListener(context, listener, requestCode) );
        req.setRetryPolicy(VolleyNet.getGetDataRetryPolicy());
        VolleyNet.getInstance(context).addToRequestQueue(req);
    }
}
