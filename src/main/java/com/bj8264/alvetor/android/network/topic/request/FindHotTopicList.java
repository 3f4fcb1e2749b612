/*
 * Fetches the hot topics and passes them to an ICustomerTopicList listener. commit() sends a GET
 * to the hot-topic URL. On success the body is parsed with Gson into ResultCustomerTopicList, and
 * its list is handed to setHotTopicList before netSuccess, so the list is already in place when
 * netSuccess arrives. Any exception during parsing or delivery reports netError instead.
 */
package com.bj8264.alvetor.android.network.topic.request;

import android.content.Context;

import com.android.volley.toolbox.StringRequest;
import com.bj8264.alvetor.android.interfaces.ICustomerTopicList;
import com.bj8264.alvetor.android.interfaces.common.ICommitable;
import com.bj8264.alvetor.android.models.result.ResultCustomerTopicList;
import com.bj8264.alvetor.android.network.AlvetorNetStringErrorListener;
import com.bj8264.alvetor.android.network.AlvetorNetStringListener;
import com.bj8264.alvetor.android.network.topic.Url;
import com.bj8264.alvetor.android.utils.VolleyNet;
import com.google.gson.Gson;

public class FindHotTopicList implements ICommitable{

	private Context 							context;
	private ICustomerTopicList					listener;
	private int									requestCode;
	
	public FindHotTopicList(int requestCode, Context context , ICustomerTopicList listener){
		this.requestCode = requestCode;
		this.context = context;
		this.listener = listener;
	}
	
	@Override
	public void commit() {
		StringRequest req = new StringRequest(Url.getUrlFindHotTopicList(context), new AlvetorNetStringListener(context, listener, requestCode){

			@Override
			public void onSuccess(String t) {
				ResultCustomerTopicList resultHotTopicList;
				
				// Catching Exception also covers fromJson returning null, where the
				// getCustomerTopicList call would throw NullPointerException.
				try {
					resultHotTopicList = new 
							Gson().fromJson(t, ResultCustomerTopicList.class);					
					
					((ICustomerTopicList) listener).setHotTopicList(resultHotTopicList.getCustomerTopicList());					
					
					listener.netSuccess(requestCode);
					
				} catch (Exception e) {
				
					e.printStackTrace();
					listener.netError(requestCode,null);	
					
				}
				
			}
			
		}, new AlvetorNetStringErrorListener(context, listener, requestCode));
		// Uses the data-query retry policy rather than the feed-and-reply one that AddTopic uses.
		req.setRetryPolicy(VolleyNet.getGetDataRetryPolicy());
		VolleyNet.getInstance(context).addToRequestQueue(req);
		
	}
	
}
