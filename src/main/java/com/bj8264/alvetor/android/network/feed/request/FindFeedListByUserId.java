/*
 * Fetches one page of a user's feeds for a given type code and fills an ICustomerFeedList. The URL
 * comes from the user id, page cursor and type. A parsed response clears the list on a first-page
 * request, appends any items, records the next cursor and then signals netSuccess. Failures while
 * handling the body go to netError with null. AlvetorNetStringErrorListener receives the same
 * listener and request code.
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
 * 获取用户的行程列表
 */
public class FindFeedListByUserId implements ICommitable {
	
	private final static String TAG = "FindFeedListByUserId";

    private Context context;
    private Long userId;
    /**
     * Passed straight to the URL builder as its last argument; this class does not interpret it.
     */
    private int type;
    private String page;
    private ICustomerFeedList listener;
    private int requestCode;

    /**
     * The argument order differs from the topic and location requests: page comes before listener
     * here.
     */
    public FindFeedListByUserId(Context context, Long userId, int type, String page, ICustomerFeedList listener, int requestCode) {
        this.context = context;
        this.userId = userId;
        this.type = type;
        this.page = page;
        this.listener = listener;
        this.requestCode = requestCode;
    }

    @Override
    public void commit() {
        String url = Url.getUrlFindFeedListByUserId(context, userId, page, type);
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

                    // Any non-null list, including an empty one, is appended; a null list leaves
                    // the existing items as they are.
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
        // The retry policy must be set before addToRequestQueue so the queued request carries it
        // from its first attempt.
        req.setRetryPolicy(VolleyNet.getGetDataRetryPolicy());
        VolleyNet.getInstance(context).addToRequestQueue(req);
    }
}
