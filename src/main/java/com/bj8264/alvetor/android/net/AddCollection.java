/*
 * Sends a GET request that adds a Collection, which ApiUtils encodes into the URL, and reports the
 * outcome to an IFinish listener tagged with the caller's request code. commit builds a Volley
 * StringRequest whose success callback parses the JSON reply's id and calls netSuccess or
 * netError. The request is then queued on the shared VolleyNet queue with the feed-and-reply retry
 * policy.
 */
package com.bj8264.alvetor.android.net;

import android.content.Context;
import android.util.Log;

import com.android.volley.toolbox.StringRequest;
import com.bj8264.alvetor.android.it.ICommitable;
import com.bj8264.alvetor.android.it.IFinish;
import com.bj8264.alvetor.android.models.entity.Collection;
import com.bj8264.alvetor.android.utils.ApiUtils;
import com.bj8264.alvetor.android.utils.VolleyNet;

import org.json.JSONObject;

public class AddCollection implements ICommitable {
	private static final String TAG = "AddCollection";
	private Context context;
	private int requestCode;
	private IFinish listener;
	private Collection collection;

	public AddCollection(Context context, int requestCode, IFinish listener,
			Collection collection) {
		this.context = context;
		this.requestCode = requestCode;
		this.listener = listener;
		this.collection = collection;
	}

	@Override
	public void commit() {
		Log.e(TAG, ApiUtils.getUrlAddCollection(context, collection));
		StringRequest req = new StringRequest(
				ApiUtils.getUrlAddCollection(context, collection),
				new AlvetorNetStringListener(context, listener, requestCode) {

					@Override
					public void onSuccess(String response) {
						try {
							JSONObject obj = new JSONObject(response);
							String id = obj.getString("id");
							Log.e(TAG, "id = " + id);
							if (id != null) {
								// Success needs an id longer than one character, so "12" counts,
								// while "7" or an empty string goes to netError.
								if (id.length() > 1) {
									listener.netSuccess(requestCode);
								} else {
									listener.netError(requestCode, null);
								}
							} else {
								listener.netError(requestCode, null);
							}
						} catch (Exception e) {
							// A missing id key or a body that is not JSON throws inside the try
							// and is reported as netError with a null second argument.
							e.printStackTrace();
							listener.netError(requestCode, null);
						}
					}

				}, new AlvetorNetStringErrorListener(context, listener,
						requestCode));
		// Set before queueing, so the request uses this policy's timeout and retries from its
		// first attempt.
		req.setRetryPolicy(VolleyNet.getFeedAndReplyRetryPolicy());
		VolleyNet.getInstance(context).addToRequestQueue(req);

	}

}
