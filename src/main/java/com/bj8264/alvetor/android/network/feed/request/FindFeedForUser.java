/*
 * Fetches a page of the feed built from followed users and merges every section of the reply into
 * an ICustomerFeedList listener. commit logs the URL and page, then queues a GET request on the
 * VolleyNet queue. On success the response is parsed into ResultCustomerFeedList, and a null page
 * clears the list. Plain feeds, invite adverts, recommended users and question feeds are then
 * added in that order, the next token is set and netSuccess fires. Any exception goes to netError
 * without a DataError.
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
 * @ClassName        : 查询关注用户的Feed
 * @Description        : 所有关注人的Feed信息
 *                      :
 * 
 */
public class FindFeedForUser implements ICommitable {

    private static final String TAG = "FindFeedForUser";
    
    private Context context;
    private ICustomerFeedList listener;
    
    /**
     * Null fetches the first page and causes a list reset on success.
     */
    private String page;
    private int requestCode;
    
    public FindFeedForUser(Context context,
            ICustomerFeedList listener, String page, int requestCode) {
        this.requestCode = requestCode;
        this.context = context;
        this.page = page;
        this.listener = listener;
    }
    
    @Override
    public void commit() {
        Log.e(TAG, Url.getUrlFindFeedForUser(context, page));
        Log.e(TAG, "follow page = " + page);
        StringRequest stringRequest
            = new StringRequest(Url.getUrlFindFeedForUser(context, page),
                new AlvetorNetStringListener(context, listener, requestCode) {

            @Override
            public void onSuccess(String response) {
                try {
                    ResultCustomerFeedList result 
                        = new Gson().fromJson(response, ResultCustomerFeedList.class);
                    // Clearing comes after a successful parse, so a bad reply leaves the old list
                    // in place.
                    if (page == null) {
                        ((ICustomerFeedList) listener).listClear();
                    }
                    if (result.getCustomerFeedList() != null) {
                        ((ICustomerFeedList) listener).listAddAll(result.getCustomerFeedList());
                    }
                    // The first three sections are added whenever they are non-null, even if
                    // empty, while question feeds also need at least one entry.
                    if (result.getInviteAdvCustomerFeedList() != null) {
                    	((ICustomerFeedList) listener).listAddInviteAdv(result.getInviteAdvCustomerFeedList());
                    }
                    if (result.getCustomerRecommendUserList() != null) {
                    	((ICustomerFeedList) listener).listAddRecommendUserList(result.getCustomerRecommendUserList());
                    }
                    if (result.getCustomerQuestionFeedList() != null && result.getCustomerQuestionFeedList().size() > 0) {
                        ((ICustomerFeedList) listener).listAddQuestionFeedList(result.getCustomerQuestionFeedList());
                    }
                    ((ICustomerFeedList) listener).setNext(result.getNext());
                    // This runs even when every section was missing, so an empty first page yields
                    // a cleared list and a success.
                    listener.netSuccess(requestCode);
                } catch (Exception e) {
                    // No stack trace is printed here, unlike the question-feed requests.
                    listener.netError(requestCode, null);
                }
            }
            
        }, new AlvetorNetStringErrorListener(context, listener, requestCode));
        stringRequest.setRetryPolicy(VolleyNet.getGetDataRetryPolicy());
        VolleyNet.getInstance(context).addToRequestQueue(stringRequest);
    }

}
