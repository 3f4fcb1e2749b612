/*
 * Requests one page of invite feeds from the same-termini endpoint for a user id and fills an
 * ICustomerFeedList. The URL is built once from the user id and page cursor, logged, and queued as
 * a Volley GET. A parsed response clears the list on a first-page request, appends any non-null
 * feed list, stores the next cursor and then reports netSuccess. Exceptions while handling the
 * body become netError with a null DataError.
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
 * 获取相同目的地的约伴列表
 */
public class FindInviteCustomerFeedListForSameTermini implements ICommitable {

	private final static String TAG = "FeedForSameTermini";

    private Context context;
    /**
     * Boxed Long passed unchanged into the URL builder.
     */
    private Long userId;
    private int type;
    private String page;
    private ICustomerFeedList listener;
    private int requestCode;

    /**
     * Page comes before listener in this constructor, the same order as the user-id request but
     * not the topic one.
     */
    public FindInviteCustomerFeedListForSameTermini(Context context, Long userId, String page, ICustomerFeedList listener, int requestCode) {
        this.context = context;
        this.userId = userId;
        this.page = page;
        this.listener = listener;
        this.requestCode = requestCode;
    }

    @Override
    public void commit() {
        // Built once and reused for both the log line and the request, so the two always match.
        String url = Url.getUrlFindInviteCustomerFeedListForSameTermini(context, userId, page);
        Log.e(TAG, "Url = " + url);
        StringRequest req = new StringRequest(url,
        		/** listener **/ 
        		new AlvetorNetStringListener(context, listener, requestCode) {

            @Override
            public void onSuccess(String response) {
                try {
                    ResultCustomerFeedList result = new Gson().fromJson(response, ResultCustomerFeedList.class);
                    if (page == null) {
                        ((ICustomerFeedList) listener).listClear();
                    }

                    // A non-null list is appended even when empty; a null list leaves the current
                    // items untouched.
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
        }, 
        /** errorListener **/
        new AlvetorNetStringErrorListener(context, listener, requestCode)
        );
        // Retry policy applied before the request enters the queue.
        req.setRetryPolicy(VolleyNet.getGetDataRetryPolicy());
        VolleyNet.getInstance(context).addToRequestQueue(req);
    }
}
