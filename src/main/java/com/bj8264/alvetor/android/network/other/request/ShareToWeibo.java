/*
 * Queues a GET, built by Url.getShareToWeibo for one groupId, and reports the outcome to an IShare
 * listener. Only the arrival of a reply is reported, through netSuccess; errors go to the shared
 * error listener.
 */
package com.bj8264.alvetor.android.network.other.request;

import android.content.Context;

import com.android.volley.toolbox.StringRequest;
import com.bj8264.alvetor.android.interfaces.IShare;
import com.bj8264.alvetor.android.interfaces.common.ICommitable;
import com.bj8264.alvetor.android.network.AlvetorNetStringErrorListener;
import com.bj8264.alvetor.android.network.AlvetorNetStringListener;
import com.bj8264.alvetor.android.network.other.Url;
import com.bj8264.alvetor.android.utils.VolleyNet;

public class ShareToWeibo implements ICommitable{

	private Context context;
	private IShare listener;
	private String groupId;
	private int requestCode;
	
	public ShareToWeibo(Context c, String groupId, IShare l, int code) { 
		context = c;
		this.groupId = groupId;
		listener = l;
		requestCode = code;
	}
	
	@Override
	public void commit() {
		// The URL is built when commit runs, not in the constructor, so each commit builds it
		// afresh from the stored context and groupId.
		StringRequest req = new StringRequest(Url.getShareToWeibo(context, groupId),
				new AlvetorNetStringListener(context, listener, requestCode) {
					@Override
					public void onSuccess(String response) {
						// Any response that reaches here counts as success, whatever its content.
						// Failures go through AlvetorNetStringErrorListener.
						listener.netSuccess(requestCode);
					}
				}, new AlvetorNetStringErrorListener(context, listener, requestCode));
		// Uses the get-data retry policy, not the feed-and-reply policy used by the login and
		// recommend requests.
		req.setRetryPolicy(VolleyNet.getGetDataRetryPolicy());
		VolleyNet.getInstance(context).addToRequestQueue(req);
	}
}
