/*
 * Searches question feeds by keyword and writes each page into an ISetRequestListResult listener,
 * whose methods all take requestCode, so one listener can hold several lists keyed by that code. A
 * null page clears the list for this requestCode before adding; other pages append. The request
 * uses the feed-and-reply retry policy instead of the get-data policy that most sibling requests
 * use.
 */
package com.bj8264.alvetor.android.network.feed.request;

import android.content.Context;
import android.util.Log;

import com.android.volley.toolbox.StringRequest;
import com.bj8264.alvetor.android.interfaces.common.ICommitable;
import com.bj8264.alvetor.android.interfaces.common.ISetRequestListResult;
import com.bj8264.alvetor.android.models.result.ResultCustomerFeedList;
import com.bj8264.alvetor.android.network.AlvetorNetStringErrorListener;
import com.bj8264.alvetor.android.network.AlvetorNetStringListener;
import com.bj8264.alvetor.android.network.feed.Url;
import com.bj8264.alvetor.android.utils.VolleyNet;
import com.google.gson.Gson;

public class SearchCustomerQuestionFeedListByKeyword implements ICommitable{

	private Context context;
	private ISetRequestListResult listener;
	private int requestCode;
	private String page;
	private String mKeyWord;
	
	private static final String TAG = "QuestionFeedByKeyword";
	
	public SearchCustomerQuestionFeedListByKeyword(Context context,String keyWord,String page,ISetRequestListResult listener, int requestCode){
		this.context = context;
		mKeyWord = keyWord;
		this.page = page;
		this.listener = listener;
		this.requestCode = requestCode;
	}
	
	@Override
	public void commit() {
		String url = Url.getUrlSearchCustomerQuestionFeedListByKeyword(context, mKeyWord, page);
		// A null URL sends nothing, and the listener then gets no callback at all, neither success
		// nor error.
		if(url != null){
			Log.e(TAG, "Url = " + url);
			StringRequest request = new StringRequest(url, new AlvetorNetStringListener(context,listener, requestCode) {
				
				@Override
				public void onSuccess(String response) {
					try {
						// The response is parsed before the clear, so bad JSON leaves the existing
						// list as it was.
						ResultCustomerFeedList resultCustomerFeedList = new Gson().fromJson(response, ResultCustomerFeedList.class);
						if(page == null){
							((ISetRequestListResult) listener).listClear(requestCode);
						}
						// The question list is read from the result, not the plain customer feed
						// list used by the keyword feed search.
						if(resultCustomerFeedList.getCustomerQuestionFeedList() != null)
							((ISetRequestListResult) listener).listAddAll(resultCustomerFeedList.getCustomerQuestionFeedList(),requestCode);
						((ISetRequestListResult) listener).setNext(resultCustomerFeedList.getNext(),requestCode);
						listener.netSuccess(requestCode);
					} catch (Exception e) {
						// Failures are reported as netError with a null DataError and no stack
						// trace.
						listener.netError(requestCode, null);
					}
				}
				
			}, new AlvetorNetStringErrorListener(context, listener, requestCode));
			
			request.setRetryPolicy(VolleyNet.getFeedAndReplyRetryPolicy());
			VolleyNet.getInstance(context).addToRequestQueue(request);
		}
	}	
}
