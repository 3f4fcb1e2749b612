/*
 * Loads one page of the recommended feed for the current user and spreads the response across
 * several listener lists. commit builds the URL from page and queues a Volley StringRequest with
 * the data-fetch retry policy. On success it parses the response into ResultCustomerFeedList and
 * clears the list when page is null. It then hands over regular feeds, invite ads, recommended
 * users and question feeds, each only when present, before passing the next marker and signalling
 * success.
 */
package com.bj8264.alvetor.android.network.recommend.request;

import android.content.Context;
import android.util.Log;

import com.android.volley.toolbox.StringRequest;
import com.bj8264.alvetor.android.interfaces.ICustomerFeedList;
import com.bj8264.alvetor.android.interfaces.common.ICommitable;
import com.bj8264.alvetor.android.models.result.ResultCustomerFeedList;
import com.bj8264.alvetor.android.network.AlvetorNetStringErrorListener;
import com.bj8264.alvetor.android.network.AlvetorNetStringListener;
import com.bj8264.alvetor.android.network.recommend.Url;
import com.bj8264.alvetor.android.utils.VolleyNet;
import com.google.gson.Gson;

public class FindRecommendFeedList implements ICommitable {

	private static final String TAG = "FindRecommendFeed";

	private Context context;
	private ICustomerFeedList listener;
	private int requestCode;

	/**
	 * Paging marker for the URL; null requests the first page. Unlike the user-list requests, it
	 * is never updated here, so the next marker reaches the caller only through the listener's
	 * setNext.
	 */
	private String page;

	public FindRecommendFeedList(Context context, ICustomerFeedList listener,
			String page, int requestCode) {
		this.context = context;
		this.listener = listener;
		this.requestCode = requestCode;
		this.page = page;
	}

	@Override
	public void commit() {
        Log.e(TAG, Url.getUrlFindRecommendFeedList(context,page));
        Log.e(TAG, "hot page = " + page);
		StringRequest req = new StringRequest(
				Url.getUrlFindRecommendFeedList(context,page), new AlvetorNetStringListener(
						context, listener, requestCode) {

					@Override
					public void onSuccess(String response) {
						try {
							ResultCustomerFeedList result = new Gson().fromJson(
									response, ResultCustomerFeedList.class);
							// Clearing happens before any add, so a first page never mixes with
							// rows from an earlier load.
							if (page == null)
								((ICustomerFeedList) listener).listClear();

							// An empty feed list is skipped, so no empty batch is passed to
							// listAddAll.
							if (result.getCustomerFeedList() != null && result.getCustomerFeedList().size() > 0) {
								((ICustomerFeedList) listener).listAddAll(result
										.getCustomerFeedList());
							}
							// Invite ads and recommended users are passed whenever non-null, even
							// if the lists are empty.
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
							// Question feeds follow the same rule as regular feeds: both null and
							// empty lists are skipped.
							if(result.getCustomerQuestionFeedList() != null && result.getCustomerQuestionFeedList().size() > 0  ) {
								((ICustomerFeedList) listener).listAddQuestionFeedList(result.getCustomerQuestionFeedList());
							}
                            ((ICustomerFeedList) listener).setNext(result.getNext());
							// setNext has already run with whatever next the response held, null
							// included, before success is reported.
							listener.netSuccess(requestCode);
						} catch (Exception e) {
							// A malformed or empty response ends here and is reported as netError
							// with no error object. Parts already added to the listener stay.
							e.printStackTrace();
							listener.netError(requestCode, null);
						}
					}
				}, new AlvetorNetStringErrorListener(context, listener,
						requestCode));
		req.setRetryPolicy(VolleyNet.getGetDataRetryPolicy());
		VolleyNet.getInstance(context).addToRequestQueue(req);
	}
}
