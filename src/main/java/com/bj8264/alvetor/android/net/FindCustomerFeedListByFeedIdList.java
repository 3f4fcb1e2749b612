/*
 * Fetches the feeds for a given list of feed ids and appends them to an ICustomerFeedList
 * listener. ApiUtils turns the id list supplied at construction into a URL, the request is queued
 * with the shared retry policy, and the body is decoded with Gson as ResultCustomerFeedList. The
 * listener's list is never cleared here, so repeated calls add to it. The server's next cursor
 * goes through setNext before netSuccess.
 */
package com.bj8264.alvetor.android.net;

import android.content.Context;
import android.util.Log;

import com.android.volley.toolbox.StringRequest;
import com.bj8264.alvetor.android.it.ICommitable;
import com.bj8264.alvetor.android.it.ICustomerFeedList;
import com.bj8264.alvetor.android.models.result.ResultCustomerFeedList;
import com.bj8264.alvetor.android.utils.ApiUtils;
import com.bj8264.alvetor.android.utils.VolleyNet;
import com.google.gson.Gson;

import java.util.List;

public class FindCustomerFeedListByFeedIdList implements ICommitable {

	private static final String TAG = "findFeedListByUserName";
	
	private Context 			context;
	
	private String				username;
	
	private int 				requestCode;
	
	private ICustomerFeedList  	listener;	
	
	/**
	 * Holds the caller's list by reference, so changes the caller makes to it before commit show
	 * up in the URL.
	 */
	private List<String>		mFeedIdList;
	
	public FindCustomerFeedListByFeedIdList(Context context, ICustomerFeedList l, 
			List<String> feedIdList, int requestCode){
		this.context = context;
		this.listener = l;	
		mFeedIdList = feedIdList;
		this.requestCode = requestCode;
	}
	
	@Override
	public void commit() {
		// The URL is built twice, once for the log and once for the request, and both calls read
		// the same id list.
		Log.d(TAG, "url = "+ApiUtils.getUrlFindCustomerFeedListByFeedIdList(context, mFeedIdList));
		StringRequest req = new StringRequest(ApiUtils.getUrlFindCustomerFeedListByFeedIdList(context, mFeedIdList),
                new AlvetorNetStringListener(context, listener, requestCode) {

					@Override
                    public void onSuccess(String json) {		
						try {
	                       ResultCustomerFeedList result = new Gson().fromJson(json, ResultCustomerFeedList.class); 				
	                       
	                       // A null feed list skips the append, but setNext and netSuccess still
	                       // run. A null result throws, and the catch block reports that through
	                       // netError.
	                       if(result.getCustomerFeedList() != null)
	                    	   ((ICustomerFeedList)listener).listAddAll(result.getCustomerFeedList());
	                       
	                       ((ICustomerFeedList)listener).setNext(result.getNext());
	                       
	                       ((ICustomerFeedList)listener).netSuccess(requestCode);
						} catch (Exception e) {
							e.printStackTrace();
							((ICustomerFeedList)listener).netError(requestCode, null);
						}
                    }
                		

		        }, new AlvetorNetStringErrorListener(context, listener, requestCode));
			req.setRetryPolicy(VolleyNet.getGetDataRetryPolicy());
	        VolleyNet.getInstance(context).addToRequestQueue(req);		
		
	}

}
