/*
 * Posts a message-board entry. The URL comes from Url.getUrlAddMessage, and the Message travels as
 * Gson JSON in the form field "Message", whose key is capitalized, unlike the keys in the other
 * classes. A response JSON containing "id" calls netSuccess. A missing id or text that is not JSON
 * calls netError through the catch, and HTTP errors go to AlvetorNetStringErrorListener.
 */
package com.bj8264.alvetor.android.network.other.request;

import android.content.Context;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.toolbox.StringRequest;
import com.bj8264.alvetor.android.interfaces.IFinish;
import com.bj8264.alvetor.android.interfaces.common.ICommitable;
import com.bj8264.alvetor.android.models.entity.Message;
import com.bj8264.alvetor.android.network.AlvetorNetStringErrorListener;
import com.bj8264.alvetor.android.network.AlvetorNetStringListener;
import com.bj8264.alvetor.android.network.other.Url;
import com.bj8264.alvetor.android.utils.VolleyNet;
import com.google.gson.Gson;

import java.util.HashMap;

import org.json.JSONObject;

public class AddMessage implements ICommitable{

	/**
	 * The log tag differs from the class name, so this class's output appears under
	 * "IMessageBoard".
	 */
	private static final String TAG = "IMessageBoard";

	private Message message;
	private Context context;
	private IFinish listener;
	private int requestCode;

	public AddMessage(Message message,Context context,IFinish listener,int requestCode){
		this.message = message;
		this.context = context;
		this.listener = listener;
		this.requestCode = requestCode;
	}

	@Override
	public void commit() {
		String url = Url.getUrlAddMessage(context, message);
		Log.e(TAG, "Url = " + url);
		// A POST to the token-only URL; all message data is in the body built by getParams.
		StringRequest request = new StringRequest(StringRequest.Method.POST,url,new AlvetorNetStringListener(context,listener,requestCode){

			@Override
			public void onSuccess(String result) {
				try {
					Log.e(TAG, "response = " + result);

					JSONObject jsonobject = new JSONObject(result);
					// get throws on a missing key, so this test never sees null; a response
					// without "id" reaches netError through the catch.
					if (jsonobject.get("id") != null){
						listener.netSuccess(requestCode);
					}
				} catch(Exception e){
					e.printStackTrace();
					listener.netError(requestCode,null);
				}
			}

		},new AlvetorNetStringErrorListener(context,listener,requestCode)){

			@Override
			protected HashMap<String, String> getParams() throws AuthFailureError {
				HashMap<String,String> map = new HashMap<String,String>();
 				map.put("Message", new Gson().toJson(message));
				return map;
			}
		};
		request.setRetryPolicy(VolleyNet.getFeedAndReplyRetryPolicy());
		VolleyNet.getInstance(context).addToRequestQueue(request);
	}
}
