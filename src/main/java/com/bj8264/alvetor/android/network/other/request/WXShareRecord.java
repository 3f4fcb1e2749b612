/*
 * Queues a GET to a URL supplied by the caller and tells an IFinish listener netSuccess on any
 * reply, ignoring its body. Failures are routed through AlvetorNetStringErrorListener.
 */
package com.bj8264.alvetor.android.network.other.request;

import android.content.Context;
import android.util.Log;

import com.android.volley.toolbox.StringRequest;
import com.bj8264.alvetor.android.interfaces.IFinish;
import com.bj8264.alvetor.android.interfaces.common.ICommitable;
import com.bj8264.alvetor.android.network.AlvetorNetStringErrorListener;
import com.bj8264.alvetor.android.network.AlvetorNetStringListener;
import com.bj8264.alvetor.android.network.other.Url;
import com.bj8264.alvetor.android.utils.VolleyNet;

public class WXShareRecord implements ICommitable{

	private Context context;
	private IFinish listener;
	private int requestCode;
	private String reqUrl;
	
	public WXShareRecord(Context c, IFinish l, int code, String reqUrl) {
		context = c;
		listener = l;
		requestCode = code;
		this.reqUrl = reqUrl;
	}
	
	@Override
	public void commit() {
		// Appending "" turns a null result from the builder into the text "null", so Log.e always
		// receives a string.
		Log.e("WXShareRecord", Url.getHuoDongShareRecord(context) + "");
		// The request targets reqUrl exactly as the caller passed it to the constructor, with no
		// further building or checks.
		StringRequest req = new StringRequest(reqUrl,
				new AlvetorNetStringListener(context, listener, requestCode) {
					@Override
					public void onSuccess(String response) {
						listener.netSuccess(requestCode);
					}
				}, new AlvetorNetStringErrorListener(context, listener, requestCode));
		req.setRetryPolicy(VolleyNet.getGetDataRetryPolicy());
		VolleyNet.getInstance(context).addToRequestQueue(req);
	}
}
