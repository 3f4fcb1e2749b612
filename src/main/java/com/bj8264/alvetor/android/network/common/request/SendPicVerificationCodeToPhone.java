/*
 * Requests a picture verification code for a phone number. commit() builds the URL from the
 * number, logs it and queues a Volley GET. On success it logs the body and passes it unparsed to
 * setRequestResult before calling netSuccess, while failures go to the shared error listener.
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

public class SendPicVerificationCodeToPhone implements ICommitable {
	private static final String TAG = "SendPicVerificationCode";
	
	private ISetRequestResult listener;
	private int requestCode;
	private Context context;
	private String number;

	/**
	 * Only the number is sent. The listener, requestCode and context decide where and how the
	 * result is delivered.
	 */
	public SendPicVerificationCodeToPhone(ISetRequestResult listener,
			int requestCode, Context context, String number) {
		super();
		this.listener = listener;
		this.requestCode = requestCode;
		this.context = context;
		this.number = number;
	}

	@Override
	public void commit() {
		String url = Url.getUrlSendPicVerifycationCode(context, number);
		
		Log.e(TAG, url);
		
		StringRequest req = new StringRequest(url, 
				new AlvetorNetStringListener(context, listener, requestCode) {
					
					@Override
					public void onSuccess(String response) {
						Log.e(TAG, "response = " + response);
						((ISetRequestResult) listener).setRequestResult(response, requestCode);
						listener.netSuccess(requestCode);
						
					}
				}, new AlvetorNetStringErrorListener(context, listener, requestCode));
		
		// Uses the same get-data retry policy as the other verification requests.
		req.setRetryPolicy(VolleyNet.getGetDataRetryPolicy());
		
		VolleyNet.getInstance(context).addToRequestQueue(req);
		
	}

}
