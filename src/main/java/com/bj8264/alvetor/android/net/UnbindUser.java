/*
 * Unbinds an account link of the given type with a GET request built from that type. netSuccess is
 * called only when the reply is JSON whose integer "result" is 1. Any other value, or a body that
 * is not JSON or lacks "result", ends in netError with the request code.
 */
package com.bj8264.alvetor.android.net;

import android.content.Context;
import android.util.Log;

import com.android.volley.toolbox.StringRequest;
import com.bj8264.alvetor.android.it.ICommitable;
import com.bj8264.alvetor.android.it.IFinish;
import com.bj8264.alvetor.android.utils.ApiUtils;
import com.bj8264.alvetor.android.utils.VolleyNet;

import org.json.JSONObject;

public class UnbindUser implements ICommitable {
	private static final String TAG = "UnbindUser";

	private Context context;
	private int type;
	private int requestCode;
	private IFinish listener;
	
	public UnbindUser(Context context,int type,int requestCode,IFinish listener){
		this.context=context;
		this.type=type;
		this.requestCode=requestCode;
		this.listener=listener;
	}
	@Override
	public void commit() {
		Log.e(TAG, ApiUtils.getUrlUnbindUser(context, type));
		StringRequest req=new StringRequest(ApiUtils.getUrlUnbindUser(context, type), 
				new AlvetorNetStringListener(context, listener, requestCode){

					@Override
					public void onSuccess(String response) {
						try {
							// For example, {"result":1} gives netSuccess, while {"result":0} and a
							// plain-text "OK" both give netError, the latter through the catch.
							if (new JSONObject(response).getInt("result")==1) {
								listener.netSuccess(requestCode);
							}else{
								listener.netError(requestCode, null);
							}
						} catch (Exception e) {
							e.printStackTrace();
							listener.netError(requestCode, null);
						}
						
					}
			
		}, new AlvetorNetStringErrorListener(context, listener, requestCode));
		req.setRetryPolicy(VolleyNet.getGetDataRetryPolicy());
		VolleyNet.getInstance(context).addToRequestQueue(req);
	}

}
