/*
 * Fetches the detail of one event for a user, batch and enrollment id, and passes it to an
 * IEventDetail listener. commit asks ApiUtils for the URL, and when that is null it sends nothing.
 * Otherwise a Volley GET is queued with the feed-and-reply retry policy. The reply is read as a
 * JSON object whose customerActivitieDetail field holds the detail as a string, which Gson then
 * maps to CustomerEventDetail.
 */
package com.bj8264.alvetor.android.net;

import android.content.Context;
import android.util.Log;

import com.android.volley.toolbox.StringRequest;
import com.bj8264.alvetor.android.it.ICommitable;
import com.bj8264.alvetor.android.it.IEventDetail;
import com.bj8264.alvetor.android.models.customer.CustomerEventDetail;
import com.bj8264.alvetor.android.utils.ApiUtils;
import com.bj8264.alvetor.android.utils.VolleyNet;
import com.google.gson.Gson;

import org.json.JSONObject;

public class FindEventDetailByEventBatchId implements ICommitable {

	private static final String TAG = "FindEventDetail";
	private Context context;
	private Long userId;
	private Long eventBatchId;
	private Long eventEnrollId;
	private int requestCode;
	private IEventDetail listener;
	
	public FindEventDetailByEventBatchId(Context context, Long userId, Long eventBatchId,
			Long eventEnrollId, IEventDetail listener, int requestCode) {
		this.context = context;
		this.userId = userId;
		this.eventBatchId = eventBatchId;
		this.eventEnrollId = eventEnrollId;
		this.listener = listener;
		this.requestCode = requestCode;
	}

	@Override
	public void commit() {
		
		String url = ApiUtils.getUrlFindEventDetailByEventBatchId(context, userId, eventBatchId, eventEnrollId);

		// A null URL ends commit quietly. No request is sent, and the listener hears neither
		// netSuccess nor netError.
		if (url != null) {
			Log.e(TAG, "url = " + url);
			StringRequest req = new StringRequest(url, new AlvetorNetStringListener(context, listener, requestCode){

				@Override
				public void onSuccess(String response) {
					try {
						// new JSONObject throws when the body is not a JSON object, and getString
						// throws when the key is missing. Both cases land in the catch and are
						// reported as netError with a null error.
						CustomerEventDetail customerEventDetail = new Gson().fromJson(new JSONObject(response).getString("customerActivitieDetail"), CustomerEventDetail.class);
						((IEventDetail) listener).setCustomerEventDetail(customerEventDetail);
						((IEventDetail) listener).netSuccess(requestCode);
					} catch (Exception e) {
						((IEventDetail) listener).netError(requestCode, null);
					}
				}
				
			}, new AlvetorNetStringErrorListener(context, listener, requestCode));
			// This lookup uses getFeedAndReplyRetryPolicy, while the others in this package use
			// getGetDataRetryPolicy.
			req.setRetryPolicy(VolleyNet.getFeedAndReplyRetryPolicy());
			VolleyNet.getInstance(context).addToRequestQueue(req);
		}
	}
}
