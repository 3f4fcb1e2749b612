/*
 * Fetches a page of question feeds for a target user and adds them to an ICustomerFeedList
 * listener. commit builds the URL from targetUserId and page, logs it, and queues a GET request
 * with the get-data retry policy on the VolleyNet queue. The response is parsed into
 * ResultCustomerFeedList, and only its question-feed list is passed on, not the plain feed list. A
 * null page clears the listener first, the next token is always set, and netSuccess follows.
 * Exceptions are printed and reported through netError with no DataError.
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

public class FindCustomerQuestionFeedListByUserId implements ICommitable {
    private static final String TAG = "QuestionFeedList";
    
    private Context context;
    private ICustomerFeedList listener;
    private Long targetUserId;
    private int requestCode;
    /**
     * Null requests the first page, which resets the listener's list on success.
     */
    private String page;
    
    public FindCustomerQuestionFeedListByUserId(Context context, Long targetUserId,ICustomerFeedList listener,
            String page, int requestCode) {
        this.context = context;
        this.targetUserId = targetUserId;
        this.listener = listener;
        this.requestCode = requestCode;
        this.page = page;
    }
    
    @Override
    public void commit() {
        String url = Url.getUrlFindCustomerQuestionFeedListByUserId(context, targetUserId, page);
        Log.e(TAG, url);
        StringRequest request = new StringRequest(url, new AlvetorNetStringListener(context, listener, requestCode) {
            @Override
            public void onSuccess(String response) {
                try {
                    ResultCustomerFeedList result = new Gson().fromJson(response, ResultCustomerFeedList.class);
                    if (page == null) {
                        ((ICustomerFeedList) listener).listClear();
                    }
                    // An empty or missing question list adds nothing, but setNext and netSuccess
                    // still run, so an empty first page leaves a cleared list.
                    if (result.getCustomerQuestionFeedList() != null && result.getCustomerQuestionFeedList().size() > 0) {
                        ((ICustomerFeedList) listener).listAddQuestionFeedList(result.getCustomerQuestionFeedList());
                    }
                    ((ICustomerFeedList) listener).setNext(result.getNext());
                    listener.netSuccess(requestCode);
                } catch (Exception e) {
                    e.printStackTrace();
                    listener.netError(requestCode, null);
                }
            }
        }, new AlvetorNetStringErrorListener(context, listener, requestCode));
        request.setRetryPolicy(VolleyNet.getGetDataRetryPolicy());
        VolleyNet.getInstance(context).addToRequestQueue(request);
    }

}
