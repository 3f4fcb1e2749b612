/*
 * Loads one page of feeds for a given user name and hands them to an ICustomerFeedList listener.
 * commit builds the URL from the name and page, logs it at debug level and queues a Volley GET
 * with the data retry policy. On success the list is cleared when page is null, the returned feeds
 * are added when present, the next-page marker is set and netSuccess is called. Any exception in
 * that handler is printed and turned into netError with a null error.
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

/**
 * 根据用户名查找动态列表
 * 
 */
public class FindFeedListByUserName implements ICommitable {
	private static final String TAG = "findFeedListByUserName";
	private ICustomerFeedList listener;
	private Context context;
	private String page;
	private int requestCode;
	private String username;

	public FindFeedListByUserName(Context context, String username, ICustomerFeedList l,
			String page, int requestCode) {
		this.context = context;
		this.username = username;
		listener = l;
		this.page = page;
		this.requestCode = requestCode;
	}

	@Override
	public void commit() {
		Log.d(TAG, "url = " + ApiUtils.getUrlFindFeedListByUserName(context, username, page));
		
		StringRequest req = new StringRequest(ApiUtils.getUrlFindFeedListByUserName(
				context, username, page), new AlvetorNetStringListener(context, listener,
				requestCode) {
			@Override
			public void onSuccess(String response) {
				try {
					ResultCustomerFeedList result = new Gson().fromJson(
							response, ResultCustomerFeedList.class);
					// The clear only happens for a first-page load, where page is null. setNext
					// below runs even when the reply has no feed list, so a reply without feeds
					// still updates the paging marker.
					if (page == null)
						((ICustomerFeedList) listener).listClear();
					if (result.getCustomerFeedList() != null)
						((ICustomerFeedList) listener).listAddAll(result.getCustomerFeedList());
					((ICustomerFeedList) listener).setNext(result.getNext());
					((ICustomerFeedList) listener).netSuccess(requestCode);
				} catch (Exception e) {
					// This is reached for bodies Gson can't map, and also for a null result, which
					// Gson gives for an empty body.
					e.printStackTrace();
					((ICustomerFeedList) listener).netError(requestCode, null);
				}
			}
		}, new AlvetorNetStringErrorListener(context, listener, requestCode));
		req.setRetryPolicy(VolleyNet.getGetDataRetryPolicy());
		VolleyNet.getInstance(context).addToRequestQueue(req);
	}
}
