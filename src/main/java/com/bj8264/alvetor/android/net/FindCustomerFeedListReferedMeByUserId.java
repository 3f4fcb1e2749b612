/*
 * Fetches one page of feeds linked to a user and passes them to an ICustomerFeedList listener. The
 * constructor only stores its arguments; nothing is sent until commit builds the URL, attaches the
 * success and failure handlers and adds the request to the shared Volley queue. On success the
 * list is cleared when page is null, the returned feeds are added, the next-page marker is set and
 * netSuccess is called. Any exception while handling the reply becomes netError with a null error.
 */
package com.bj8264.alvetor.android.net;

import android.content.Context;
import android.util.Log;

import com.android.volley.toolbox.StringRequest;
import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.it.ICommitable;
import com.bj8264.alvetor.android.it.ICustomerFeedList;
import com.bj8264.alvetor.android.models.entity.DataError;
import com.bj8264.alvetor.android.models.result.ResultCustomerFeedList;
import com.bj8264.alvetor.android.utils.ApiUtils;
import com.bj8264.alvetor.android.utils.VolleyNet;
import com.google.gson.Gson;

/**
 * 根据用户id，查找referredMe动态列表
 * 
 */
public class FindCustomerFeedListReferedMeByUserId implements ICommitable {
	private static final String TAG = "FindCustomerReferList";
	private ICustomerFeedList listener;
	private Context context;
	private Long userId;
	private int requestCode;
	private String page;
	private int feedState;
	private int retweetFeedState;

	public FindCustomerFeedListReferedMeByUserId(Context context, Long userId,
			ICustomerFeedList l, int requestCode, String page,
			int feedState, int retweetFeedState) {
		this.context = context;
		this.userId = userId;
		listener = l;
		this.requestCode = requestCode;
		this.page = page;
		this.feedState = feedState;
		this.retweetFeedState = retweetFeedState;
	}

	@Override
	public void commit() {
		String url = ApiUtils.getUrlFindCustomerFeedListReferedMeByUserId(context, userId, page, feedState, retweetFeedState);
		Log.e(TAG, "url = " + url);

		StringRequest req = new StringRequest(url, new AlvetorNetStringListener(
				context, listener, requestCode) {

			@Override
			public void onSuccess(String response) {
				try {
					ResultCustomerFeedList result = new Gson().fromJson(response,
							ResultCustomerFeedList.class);
					// A null page means a fresh first load, so old entries are dropped before the
					// new ones go in. Any other page value appends to what the listener already
					// holds.
					if (page == null)
						((ICustomerFeedList) listener).listClear();
					if (result.getCustomerFeedList() != null)
						((ICustomerFeedList) listener).listAddAll(result.getCustomerFeedList());
					((ICustomerFeedList) listener).setNext(result.getNext());
					listener.netSuccess(requestCode);
				} catch (Exception e) {
					listener.netError(requestCode, null);
				}
			}

			@Override
			public void onFail(DataError error) {
				// The base handling runs first. Afterwards the listener gets a DataError that
				// carries the request code and the localized failure text.
				super.onFail(error);
				DataError dataError = new DataError(requestCode, context
						.getResources().getString(R.string.failed_to_request_data));
				listener.netError(requestCode, dataError);
			}

		}, new AlvetorNetStringErrorListener(context, listener, requestCode));
		req.setRetryPolicy(VolleyNet.getGetDataRetryPolicy());
		VolleyNet.getInstance(context).addToRequestQueue(req);
	}
}
