/*
 * Asks the service to send a verification code to a phone number, carrying a new-user flag, a
 * message password and an optional picture code. commit() builds the URL through
 * Url.getUrlSendNewVerifycation and queues a Volley GET. On success it passes the raw response
 * text to setRequestResult and then signals netSuccess. Transport failures go to the shared error
 * listener.
 */
package com.bj8264.alvetor.android.network.common.request;

import android.content.Context;

import com.android.volley.toolbox.StringRequest;
import com.bj8264.alvetor.android.interfaces.common.ICommitable;
import com.bj8264.alvetor.android.interfaces.common.ISetRequestResult;
import com.bj8264.alvetor.android.network.AlvetorNetStringErrorListener;
import com.bj8264.alvetor.android.network.AlvetorNetStringListener;
import com.bj8264.alvetor.android.network.common.Url;
import com.bj8264.alvetor.android.utils.VolleyNet;

public class SendNewVerificationCodeToPhone implements ICommitable {
	private static final String TAG = "SendNewVerificationCode";
	
	private ISetRequestResult listener;
	private int requestCode;
	private Context context;
	private String number;
	private boolean isNew;
	/**
	 * May be null, in which case the URL builder leaves the picVerificationCode parameter out.
	 */
	private String picVerificationCode;
	private String messagePassWord;

	public SendNewVerificationCodeToPhone(ISetRequestResult listener,
			int requestCode, Context context, String number, boolean isNew,String picVerificationCode , String messagePassWord) {
		super();
		this.listener = listener;
		this.requestCode = requestCode;
		this.context = context;
		this.number = number;
		this.isNew = isNew;
		this.picVerificationCode = picVerificationCode;
		this.messagePassWord = messagePassWord;
	}

	@Override
	public void commit() {
		// isNew becomes isNewUser=1 or isNewUser=0 in the query.
		String url = Url.getUrlSendNewVerifycation(context, number, isNew,picVerificationCode, messagePassWord);
		
		StringRequest req = new StringRequest(url, 
				new AlvetorNetStringListener(context, listener, requestCode) {
					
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
