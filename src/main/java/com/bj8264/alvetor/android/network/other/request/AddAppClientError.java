/*
 * Reports an error text to the server. commit builds the client error URL and queues a Volley POST
 * only when that URL is non-empty, with the text in the form field "content". A response whose
 * JSON has an "id" calls netSuccess, and a parse failure calls netError. HTTP errors go to
 * AlvetorNetStringErrorListener.
 */
package com.bj8264.alvetor.android.network.other.request;

import android.content.Context;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.toolbox.StringRequest;
import com.bj8264.alvetor.android.interfaces.common.ICommitable;
import com.bj8264.alvetor.android.interfaces.common.INetBase;
import com.bj8264.alvetor.android.network.AlvetorNetStringErrorListener;
import com.bj8264.alvetor.android.network.AlvetorNetStringListener;
import com.bj8264.alvetor.android.network.other.Url;
import com.bj8264.alvetor.android.utils.StringUtils;
import com.bj8264.alvetor.android.utils.VolleyNet;

import java.util.HashMap;

import org.json.JSONObject;

public class AddAppClientError implements ICommitable{

	private static final String TAG = "AddAppClientError";

	private Context context;
	private String error;
	private INetBase listener;
	private int requestCode;

	public AddAppClientError(Context context,String error,INetBase listener,int requestCode){
		this.context = context;
		this.error = error;
		this.listener = listener;
		this.requestCode = requestCode;
	}
	@Override
	public void commit() {
		String url = Url.getUrlAddAppClientError(context);
		Log.e(TAG, "Url = " + url);
		// Url.getUrlAddAppClientError returns null when building the URL throws, so this check
		// stops a request that has no URL.
		if(!StringUtils.isStringEmpty(url)){
			StringRequest request = new StringRequest(StringRequest.Method.POST,
				 url, new AlvetorNetStringListener(context,listener,requestCode){

				@Override
				public void onSuccess(String result) {
					try {
						Log.e(TAG, "response = " + result);
						JSONObject jsonobject = new JSONObject(result);
						// org.json's get throws JSONException for a missing key instead of
						// returning null, so a response without "id" ends in the catch and calls
						// netError.
						if (jsonobject.get("id") != null){
							listener.netSuccess(requestCode);
						}
					} catch (Exception e) {
						e.printStackTrace();
						listener.netError(requestCode,null);
					}
				}

			},new AlvetorNetStringErrorListener(context,listener,requestCode)){

				@Override
				protected HashMap<String, String> getParams() throws AuthFailureError {
					HashMap<String,String> map = new HashMap<String,String>();
					map.put("content",error);
					return map;
				}
			};

			request.setRetryPolicy(VolleyNet.getFeedAndReplyRetryPolicy());
			VolleyNet.getInstance(context).addToRequestQueue(request);
		}
	}
}
