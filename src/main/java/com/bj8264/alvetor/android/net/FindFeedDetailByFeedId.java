/*
 * Loads one feed's detail by id and hands it to an ICustomerFeedDetail listener. commit computes
 * the URL twice, once for the log and once for the request. It then queues a Volley GET with the
 * data retry policy. On success it takes the CustomerFeedDetail field out of the JSON reply and
 * maps it with Gson.
 */
package com.bj8264.alvetor.android.net;

import android.content.Context;
import android.util.Log;

import com.android.volley.toolbox.StringRequest;
import com.bj8264.alvetor.android.it.ICommitable;
import com.bj8264.alvetor.android.it.ICustomerFeedDetail;
import com.bj8264.alvetor.android.models.customer.CustomerFeedDetail;
import com.bj8264.alvetor.android.utils.ApiUtils;
import com.bj8264.alvetor.android.utils.VolleyNet;
import com.google.gson.Gson;

import org.json.JSONObject;

public class FindFeedDetailByFeedId implements ICommitable {
	private static final String TAG = "findFeedDetailByFeedId";
	private ICustomerFeedDetail listener;
	private Context context;
	private Long feedId;
	private int requestCode;

	public FindFeedDetailByFeedId(Context context, Long feedId,
			ICustomerFeedDetail l, int requestCode) {
		this.context = context;
		this.feedId = feedId;
		listener = l;
		this.requestCode = requestCode;
	}

	@Override
	public void commit() {
		Log.e(TAG, ApiUtils.getUrlFindFeedDetail(context, feedId));

		StringRequest req = new StringRequest(ApiUtils.getUrlFindFeedDetail(
				context, feedId), new AlvetorNetStringListener(context, listener,
				requestCode) {
			@Override
			public void onSuccess(String response) {
				try {
					CustomerFeedDetail cfd = new Gson().fromJson(
							new JSONObject(response)
									.getString("CustomerFeedDetail"),
							CustomerFeedDetail.class);
					// When Gson yields null, setCustomerFeed is skipped but netSuccess is still
					// called. Callers therefore can't assume that a success means a feed was set.
					if (cfd != null)
						((ICustomerFeedDetail) listener).setCustomerFeed(cfd);
					listener.netSuccess(requestCode);
				} catch (Exception e) {
					// Any failure here, such as a body that isn't JSON or a missing
					// CustomerFeedDetail key, is printed and then reported as netError with a null
					// error.
					e.printStackTrace();
					listener.netError(requestCode, null);
				}
			}
		}, new AlvetorNetStringErrorListener(context, listener, requestCode));
		req.setRetryPolicy(VolleyNet.getGetDataRetryPolicy());
		VolleyNet.getInstance(context).addToRequestQueue(req);
	}
}
