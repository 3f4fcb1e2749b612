/*
 * Sends a delete request for one feed, by id, and tells an IDelete listener when the server
 * answers. commit builds the URL from context and feedId and queues a StringRequest with the
 * shared retry policy. Transport errors go to AlvetorNetStringErrorListener.
 */
package com.bj8264.alvetor.android.net;

import android.content.Context;
import android.util.Log;

import com.android.volley.toolbox.StringRequest;
import com.bj8264.alvetor.android.it.ICommitable;
import com.bj8264.alvetor.android.it.IDelete;
import com.bj8264.alvetor.android.utils.ApiUtils;
import com.bj8264.alvetor.android.utils.VolleyNet;

public class DeleteFeed implements ICommitable {

	private static final String	TAG	= "DeleteFeed";
	private Long				feedId;
	private Context				context;
	private IDelete				listener;

	private int					requestCode;

	public DeleteFeed(Context context, Long feedId, IDelete l, int requestCode) {
		this.context = context;
		this.feedId = feedId;
		this.listener = l;
		this.requestCode = requestCode;

	}

	@Override
	public void commit() {
		Log.e(TAG, ApiUtils.getUrlDeleteFeed(context, feedId));
		StringRequest req = new StringRequest(ApiUtils.getUrlDeleteFeed(context, feedId),
				new AlvetorNetStringListener(context, listener, requestCode) {

					@Override
					public void onSuccess(String json) {
						// The body is not parsed: any reply routed to onSuccess counts as a
						// finished deletion. The requestCode lets one listener tell several
						// requests apart.
						listener.netSuccess(requestCode);
					}

				}, new AlvetorNetStringErrorListener(context, listener, requestCode));

		req.setRetryPolicy(VolleyNet.getGetDataRetryPolicy());
		VolleyNet.getInstance(context).addToRequestQueue(req);

	}
}
