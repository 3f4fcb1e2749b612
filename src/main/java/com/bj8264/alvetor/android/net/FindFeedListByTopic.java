/*
 * Loads one page of feeds under a topic id and gives them to an ICustomerFeedList listener. commit
 * builds the URL from the topic and page, logs it at debug level and queues a Volley GET with the
 * data retry policy. On success a null page clears the list before the returned feeds are added.
 * The next-page marker is then set and netSuccess follows. Exceptions in that path are printed and
 * reported as netError with a null error, while network errors go to the separate error listener.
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

public class FindFeedListByTopic implements ICommitable {
	private static final String TAG = "findFeedListByTopic";
	private ICustomerFeedList listener;
	private Context context;
	private String page;
	private int requestCode;
	/**
	 * This is a primitive long, so unlike the Long ids used by other requests it can't be null.
	 */
	private long topicId;

	public FindFeedListByTopic(Context context, long topicId,
			ICustomerFeedList l, String page, int requestCode) {
		this.context = context;
		this.topicId = topicId;
		listener = l;
		this.page = page;
		this.requestCode = requestCode;
	}

	@Override
	public void commit() {
		Log.d(TAG, "url = " + ApiUtils.getUrlFindFeedListByTopic(context, topicId, page));
		
		StringRequest req = new StringRequest(ApiUtils.getUrlFindFeedListByTopic(
				context, topicId, page), new AlvetorNetStringListener(context, listener,
				requestCode) {
			@Override
			public void onSuccess(String response) {
				try {
					ResultCustomerFeedList result = new Gson().fromJson(
							response, ResultCustomerFeedList.class);
					// A null page means a fresh first load, so the list is emptied before the new
					// feeds arrive. Otherwise the feeds are appended.
					if (page == null)
						((ICustomerFeedList) listener).listClear();
					if (result.getCustomerFeedList() != null)
						((ICustomerFeedList) listener).listAddAll(result.getCustomerFeedList());
					((ICustomerFeedList) listener).setNext(result.getNext());
					((ICustomerFeedList) listener).netSuccess(requestCode);
				} catch (Exception e) {
					e.printStackTrace();
					((ICustomerFeedList) listener).netError(requestCode, null);
				}
			}
		}, new AlvetorNetStringErrorListener(context, listener, requestCode));
		req.setRetryPolicy(VolleyNet.getGetDataRetryPolicy());
		VolleyNet.getInstance(context).addToRequestQueue(req);
	}
}
