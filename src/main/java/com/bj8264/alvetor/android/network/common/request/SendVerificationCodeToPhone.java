/*
 * Asks the service to send a verification code to a phone number, with a new-user flag and a
 * version string. The listener is only an INetBase, so the response body is logged but never
 * handed over. The caller learns of success only through netSuccess, and of failure only through
 * the shared error listener.
 */
package com.bj8264.alvetor.android.network.common.request;

import android.content.Context;
import android.util.Log;

import com.android.volley.toolbox.StringRequest;
import com.bj8264.alvetor.android.interfaces.common.ICommitable;
import com.bj8264.alvetor.android.interfaces.common.INetBase;
import com.bj8264.alvetor.android.network.AlvetorNetStringErrorListener;
import com.bj8264.alvetor.android.network.AlvetorNetStringListener;
import com.bj8264.alvetor.android.network.common.Url;
import com.bj8264.alvetor.android.utils.VolleyNet;

public class SendVerificationCodeToPhone implements ICommitable {
	private static final String TAG = "SendVerificationCode";
	
	private INetBase listener;
	private int requestCode;
	private Context context;
	private String number;
	private boolean isNew;
	private String version;

	public SendVerificationCodeToPhone(INetBase listener,
			int requestCode, Context context, String number, boolean isNew, String version) {
		super();
		this.listener = listener;
		this.requestCode = requestCode;
		this.context = context;
		this.number = number;
		this.isNew = isNew;
		this.version = version;
	}

	@Override
	public void commit() {
		// isNew selects isNewUser=1 or isNewUser=0, and the version is appended as given.
		String url = Url.getUrlSendVerifycation(context, number, isNew, version);
		
		Log.e(TAG, url);
		
		StringRequest req = new StringRequest(url, 
				new AlvetorNetStringListener(context, listener, requestCode) {
					
					@Override
					public void onSuccess(String response) {
						Log.e(TAG, "response = " + response);
						listener.netSuccess(requestCode);
						
					}
				}, new AlvetorNetStringErrorListener(context, listener, requestCode));
		
		req.setRetryPolicy(VolleyNet.getGetDataRetryPolicy());
		
		VolleyNet.getInstance(context).addToRequestQueue(req);
		
	}

}
