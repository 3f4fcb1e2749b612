/*
 * Asks the server to send a verification code to a phone number with a GET request whose URL is
 * built from the number, the isNew flag and a version string. The response body is only logged.
 * Any reply that reaches onSuccess counts as success and calls netSuccess, whatever its content.
 * Failures go through the error listener with the same request code.
 */
package com.bj8264.alvetor.android.net;

import android.content.Context;
import android.util.Log;

import com.android.volley.toolbox.StringRequest;
import com.bj8264.alvetor.android.it.ICommitable;
import com.bj8264.alvetor.android.it.INetBase;
import com.bj8264.alvetor.android.utils.ApiUtils;
import com.bj8264.alvetor.android.utils.VolleyNet;

public class SendVerificationCodeToPhone implements ICommitable {
	
	private INetBase listener;
	private int requestCode;
	private Context context;
	private String number;
	/**
	 * This flag is passed to the URL builder together with number and version; this class reads it
	 * nowhere else.
	 */
	private boolean isNew;
	private String version;
	
	public SendVerificationCodeToPhone(INetBase mListener
			,int mRequestCode,Context mContext,String number
			,boolean isNew,String version){
		this.listener=mListener;
		this.requestCode=mRequestCode;
		this.context=mContext;
		this.number=number;
		this.isNew=isNew;
		this.version=version;
	}

	@Override
	public void commit() {
		Log.e("SendCodeToPhone", ApiUtils.getUrlSendVerifycation(context, number, isNew, version));
		StringRequest  req=new StringRequest(ApiUtils.getUrlSendVerifycation(context, number, isNew, version),
				new AlvetorNetStringListener(context, listener, requestCode){

					@Override
					public void onSuccess(String response) {
						Log.e("SendCodeToPhone", "response = "+response);
						listener.netSuccess(requestCode);
						
					}
		
		},new AlvetorNetStringErrorListener(context, listener, requestCode));
		req.setRetryPolicy(VolleyNet.getGetDataRetryPolicy());
		VolleyNet.getInstance(context).addToRequestQueue(req);
		
	}
	
	

}
