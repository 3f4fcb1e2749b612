/*
 * Loads one page of the recommended feed into an ICustomerFeedList listener. commit queues a
 * Volley request that uses the VolleyNet data retry policy. On success the JSON becomes a
 * ResultCustomerFeedList, and its feeds, invite ads and recommended users are each forwarded when
 * present, followed by the next-page cursor and netSuccess. A null page marks a first load that
 * resets the listener's list. Any exception while parsing or updating is reported as netError with
 * the same requestCode.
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

public class FindRecommendFeedList implements ICommitable {
	private static final String TAG = "FindRecommendFeed";
	private ICustomerFeedList listener;
	private int requestCode;
	private Context context;
	/**
	 * Paging cursor placed in the URL; null requests the first page.
	 */
	private String page;

	public FindRecommendFeedList(Context context, ICustomerFeedList listener,
			String page, int requestCode) {
		super();
		this.context = context;
		this.listener = listener;
		this.requestCode = requestCode;
		this.page = page;
	}

	@Override
	public void commit() {

		Log.e(TAG, ApiUtils.getUrlFindRecommendFeedList(context, page));
		Log.e(TAG, "hot page = " + page);
		StringRequest req = new StringRequest(
				ApiUtils.getUrlFindRecommendFeedList(context, page),
				new AlvetorNetStringListener(context, listener, requestCode) {
					@Override
					public void onSuccess(String response) {
						try {
							ResultCustomerFeedList result = new Gson()
									.fromJson(response,
											ResultCustomerFeedList.class);

							// The list is cleared only after the parse succeeds, so a malformed
							// first-page response leaves the existing feed untouched.
							if (page == null) {
								((ICustomerFeedList) listener).listClear();
							}

							// Empty feed lists are skipped. The invite and recommend-user lists
							// below are forwarded whenever they are non-null, even if they are
							// empty.
							if (result.getCustomerFeedList() != null
									&& result.getCustomerFeedList().size() > 0) {
								((ICustomerFeedList) listener)
										.listAddAll(result.getCustomerFeedList());
							}

							if (result.getInviteAdvCustomerFeedList() != null) {
								((ICustomerFeedList) listener)
										.listAddInviteAdv(result
												.getInviteAdvCustomerFeedList());
							}

							if (result.getCustomerRecommendUserList() != null) {
								((ICustomerFeedList) listener)
										.listAddRecommendUserList(result
												.getCustomerRecommendUserList());
							}
							((ICustomerFeedList) listener).setNext(result
									.getNext());

							// Success comes last, after setNext has stored the cursor, which may
							// be null. The listener can therefore read the new cursor while
							// handling success.
							listener.netSuccess(requestCode);
						} catch (Exception e) {
							e.printStackTrace();
							listener.netError(requestCode, null);
						}
					}
				},
				new AlvetorNetStringErrorListener(context, listener, requestCode));

		// Overrides Volley's default timeout and retry behaviour with the shared policy used for
		// data fetches.
		req.setRetryPolicy(VolleyNet.getGetDataRetryPolicy());
		VolleyNet.getInstance(context).addToRequestQueue(req);
	}

}
