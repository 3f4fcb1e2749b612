/*
 * Creates an attention on the server with a POST whose form field "attention" holds the Attention
 * object as Gson JSON. On success the response's "id" is read as a long and handed to the listener
 * through setRequestResult before netSuccess, so the caller already has the new id when it is told
 * of success. A missing or non-numeric id, or text that is not JSON, calls netError instead.
 * Transport errors go to AlvetorNetStringErrorListener.
 */
package com.bj8264.alvetor.android.network.other.request;

import android.content.Context;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.toolbox.StringRequest;
import com.bj8264.alvetor.android.interfaces.common.ICommitable;
import com.bj8264.alvetor.android.interfaces.common.ISetRequestResult;
import com.bj8264.alvetor.android.models.entity.Attention;
import com.bj8264.alvetor.android.network.AlvetorNetStringErrorListener;
import com.bj8264.alvetor.android.network.AlvetorNetStringListener;
import com.bj8264.alvetor.android.network.other.Url;
import com.bj8264.alvetor.android.utils.VolleyNet;
import com.google.gson.Gson;

import java.util.HashMap;

import org.json.JSONObject;

public class AddAttention implements ICommitable{

	private Context context;
	private Attention attention;
	private ISetRequestResult listener;
	private int requestCode;
	private static final String TAG = "AddAttention";

	public AddAttention(Context context,Attention attention,ISetRequestResult listener,int requestCode){
		this.context = context;
		this.attention = attention;
		this.listener = listener;
		this.requestCode = requestCode;
	}

	@Override
	public void commit() {
		String url = Url.getUrlAddAttention(context);
		Log.e(TAG, url);

		StringRequest request = new StringRequest(StringRequest.Method.POST,
			 url, new AlvetorNetStringListener(context,listener,requestCode){

			@Override
			public void onSuccess(String result) {
				try {
					JSONObject jsonobject = new JSONObject(result);
					// getLong throws when "id" is absent or not a number, which skips both
					// setRequestResult and netSuccess and lands in the catch.
					Long attentionId = jsonobject.getLong("id");
					((ISetRequestResult) listener).setRequestResult(attentionId,requestCode);
					listener.netSuccess(requestCode);
				} catch (Exception e) {
					listener.netError(requestCode,null);
					e.printStackTrace();
				}
			}
		},new AlvetorNetStringErrorListener(context,listener,requestCode)){

			@Override
			protected HashMap<String, String> getParams() throws AuthFailureError {
				HashMap<String,String> map = new HashMap<>();
				// The Attention is serialized when Volley asks for the body, not when commit runs.
				map.put("attention",new Gson().toJson(attention));
				return map;
			}
		};

		// Uses the same VolleyNet retry policy as the other request classes here, except
		// AddPushServicer.
		request.setRetryPolicy(VolleyNet.getFeedAndReplyRetryPolicy());
		VolleyNet.getInstance(context).addToRequestQueue(request);
	}
}
