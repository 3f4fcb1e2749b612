/*
 * Loads one page of similar travel plans into an ICustomerFeedList listener. commit builds the URL
 * from the page cursor alone and queues a Volley request with the data retry policy. On success a
 * null page clears the list, the JSON becomes a ResultCustomerFeedVOList, non-empty feeds are
 * appended, the cursor is forwarded and netSuccess follows. Exceptions are reported as netError
 * with the same requestCode.
 */
package com.bj8264.alvetor.android.net;

import android.content.Context;
import android.util.Log;

import com.android.volley.toolbox.StringRequest;
import com.bj8264.alvetor.android.it.ICommitable;
import com.bj8264.alvetor.android.it.ICustomerFeedList;
import com.bj8264.alvetor.android.models.result.ResultCustomerFeedVOList;
import com.bj8264.alvetor.android.utils.ApiUtils;
import com.bj8264.alvetor.android.utils.VolleyNet;
import com.google.gson.Gson;

public class FindSimilarTravelPlan implements ICommitable {

	private ICustomerFeedList listener;
	private Context context;
	private String page;
	private int requestCode;

	public FindSimilarTravelPlan(Context context, ICustomerFeedList listener,
			String page, int requestCode) {
		super();
		this.context = context;
		this.listener = listener;
		this.page = page;
		this.requestCode = requestCode;
	}

	@Override
	public void commit() {

		Log.e("FindSimilarTravelPlan",
				ApiUtils.getUrlFindSimilarTravelPlan(context, page));

		StringRequest req = new StringRequest(ApiUtils.getUrlFindSimilarTravelPlan(
				context, page), new AlvetorNetStringListener(context,
				listener, requestCode) {
			@Override
			public void onSuccess(String response) {
				try {

					// Clearing comes before parsing, so a bad first-page response still leaves the
					// list empty when netError is reported.
					if (page == null) {
						((ICustomerFeedList) listener).listClear();
					}

					ResultCustomerFeedVOList rc = new Gson().fromJson(
							response, ResultCustomerFeedVOList.class);

					// A null or empty feed list adds nothing. setNext and netSuccess still run, so
					// an empty page is reported as a success.
					if (rc.getCustomerFeedList() != null
							&& rc.getCustomerFeedList().size() > 0) {
						((ICustomerFeedList) listener).listAddAll(rc
								.getCustomerFeedList());
					}

					((ICustomerFeedList) listener).setNext(rc.getNext());

					listener.netSuccess(requestCode);
				} catch (Exception e) {
					e.printStackTrace();
					listener.netError(requestCode, null);
				}
			}
		}, new AlvetorNetStringErrorListener(context, listener, requestCode));
		// Uses the shared data retry policy from VolleyNet rather than Volley's default.
		req.setRetryPolicy(VolleyNet.getGetDataRetryPolicy());
		VolleyNet.getInstance(context).addToRequestQueue(req);
	}

}
