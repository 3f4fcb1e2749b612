/*
 * Loads a page of feeds that others have commented on or praised for the given user and feeds them
 * into an ICustomerFeedList listener. commit builds the URL from userId, page and the two state
 * values, then queues a GET request on the VolleyNet queue. A successful response is parsed into
 * ResultCustomerFeedList. A null page resets the list first, then feeds are appended, the next
 * token is set and netSuccess fires. Parse errors and onFail both end in netError.
 */
package com.bj8264.alvetor.android.network.feed.request;

import android.content.Context;
import android.util.Log;

import com.android.volley.toolbox.StringRequest;
import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.interfaces.ICustomerFeedList;
import com.bj8264.alvetor.android.interfaces.common.ICommitable;
import com.bj8264.alvetor.android.models.entity.DataError;
import com.bj8264.alvetor.android.models.result.ResultCustomerFeedList;
import com.bj8264.alvetor.android.network.AlvetorNetStringErrorListener;
import com.bj8264.alvetor.android.network.AlvetorNetStringListener;
import com.bj8264.alvetor.android.network.feed.Url;
import com.bj8264.alvetor.android.utils.VolleyNet;
import com.google.gson.Gson;

/**
 * @ClassName        : FindCustomerFeedListReferedMeByUserId
 * @Description        : 根据userId查询其他人对发出Feed的评论和点赞消息
 *                      :
 */
public class FindCustomerFeedListReferedMeByUserId implements ICommitable {

    private static final String TAG = "FindCustomerReferList";
    
    private Context context;
    private ICustomerFeedList listener;
    
    private Long userId;
    private String page;
    private int requestCode;
    /**
     * feedState and retweetFeedState are passed unchanged into the URL, and this class reads them
     * nowhere else.
     */
    private int feedState;
    private int retweetFeedState;
    
    public FindCustomerFeedListReferedMeByUserId(Context context,
    		Long userId, ICustomerFeedList listener, int requestCode, String page, int feedState, int retweetFeedState) {
    	this.context = context;
    	this.userId = userId;
    	this.listener = listener;
    	this.requestCode = requestCode;
    	this.page = page;
    	this.feedState = feedState;
    	this.retweetFeedState = retweetFeedState;
    }

    @Override
    public void commit() {
    	String url = Url.getUrlFindCustomerFeedListReferedMeByUserId(context, userId, page,feedState,retweetFeedState);
    	Log.e(TAG, "Url = " + url);
        StringRequest stringRequest = new StringRequest(url,
                new AlvetorNetStringListener(context, listener, requestCode) {

            @Override
            public void onSuccess(String response) {
                try {
                    ResultCustomerFeedList customerReferResult
                        = new Gson().fromJson(response, ResultCustomerFeedList.class);
                    // Clearing waits until parsing has succeeded, so a bad response keeps the
                    // existing list.
                    if (page == null) {
                        ((ICustomerFeedList) listener).listClear();
                    }
                    if (customerReferResult.getCustomerFeedList() != null) {
                        ((ICustomerFeedList) listener).listAddAll(customerReferResult.getCustomerFeedList());
                    }
                    ((ICustomerFeedList) listener).setNext(customerReferResult.getNext());
                    listener.netSuccess(requestCode);
                } catch (Exception e) {
                    // The error carries no DataError here, unlike onFail, which builds one.
                    listener.netError(requestCode, null);
                }
            }

			@Override
			public void onFail(DataError dataError) {
				// The base handler runs first. The incoming dataError is then replaced by one
				// holding this request's code and the localized failed_to_request_data message,
				// and that replacement is what the listener receives.
				super.onFail(dataError);
				dataError = new DataError(requestCode,
	                     FindCustomerFeedListReferedMeByUserId.this.context.getResources().getString(R.string.failed_to_request_data));
				listener.netError(requestCode, dataError);
			}
        }, new AlvetorNetStringErrorListener(context, listener, requestCode));
        stringRequest.setRetryPolicy(VolleyNet.getGetDataRetryPolicy());
        VolleyNet.getInstance(context).addToRequestQueue(stringRequest);
    }

}
