/*
 * Requests a message token for a phone number. commit() builds the URL from the stored number,
 * logs it and queues a Volley GET. On success it passes the raw response text, unparsed, to
 * setRequestResult with the request code and then signals netSuccess. Failures go to the shared
 * error listener.
 */
package com.bj8264.alvetor.android.network.common.request;

import android.content.Context;
import android.util.Log;

import com.android.volley.toolbox.StringRequest;
import com.bj8264.alvetor.android.interfaces.common.ICommitable;
import com.bj8264.alvetor.android.interfaces.common.ISetRequestResult;
import com.bj8264.alvetor.android.network.AlvetorNetStringErrorListener;
import com.bj8264.alvetor.android.network.AlvetorNetStringListener;
import com.bj8264.alvetor.android.network.common.Url;
import com.bj8264.alvetor.android.utils.VolleyNet;

public class FindMessageToken implements ICommitable {
	private static final String TAG = FindMessageToken.class.getSimpleName();
	
	private ISetRequestResult listener;
	private int requestCode;
	private Context context;
	private String number;

	public FindMessageToken(ISetRequestResult listener, int requestCode,
			Context context, String number) {
		super();
		this.listener = listener;
		this.requestCode = requestCode;
		this.context = context;
		this.number = number;
	}

	@Override
	public void commit() {
		String url = Url.getUrlFindMessageToken(context, number);
		
		Log.e(TAG, url);
		
		StringRequest req = new StringRequest(url, 
				new AlvetorNetStringListener(context, listener, requestCode) {
					
					// No try/catch is needed here, because the response stays a plain string and
					// nothing is parsed before it reaches the listener.
					@Override
					public void onSuccess(String response) {
						((ISetRequestResult) listener).setRequestResult(response, requestCode);
						listener.netSuccess(requestCode);
					}
				}, new AlvetorNetStringErrorListener(context, listener, requestCode));
		
		req.setRetryPolicy(VolleyNet.getGetDataRetryPolicy());
		VolleyNet.getInstance(context).addToRequestQueue(req);
	}
	
}
