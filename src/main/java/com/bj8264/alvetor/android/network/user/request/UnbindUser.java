/*
 * Unbinds a linked account of the given type from the current user and reports only success or
 * failure. commit sends a GET to the URL for that type, and the handler reads the reply's "result"
 * field. A value of 1 means success; anything else leads to netError.
 */
package com.bj8264.alvetor.android.network.user.request;

import android.content.Context;
import android.util.Log;

import com.android.volley.toolbox.StringRequest;
import com.bj8264.alvetor.android.interfaces.IFinish;
import com.bj8264.alvetor.android.interfaces.common.ICommitable;
import com.bj8264.alvetor.android.network.AlvetorNetStringErrorListener;
import com.bj8264.alvetor.android.network.AlvetorNetStringListener;
import com.bj8264.alvetor.android.network.user.Url;
import com.bj8264.alvetor.android.utils.VolleyNet;

import org.json.JSONObject;

public class UnbindUser implements ICommitable{
	private static final String TAG = "UnbindUser";
	private Context context;
	private int type;
	private int requestCode;
	private IFinish listener;
	
	public UnbindUser(Context context, int type, int requestCode, IFinish listener){
		this.context = context;
		this.type = type;
		this.requestCode = requestCode;
		this.listener = listener;
	}

	@Override
	public void commit() {
		// The URL is built twice, once for this log and once for the request, so the logged text
		// matches what is sent.
		Log.e(TAG, Url.getUrlUnbindUser(context, type));
		StringRequest request = new StringRequest(Url.getUrlUnbindUser(context, type), new AlvetorNetStringListener(context,listener,requestCode) {
            @Override
            public void onSuccess(String response) {
            	try{
            		JSONObject jsonObject = new JSONObject(response);
            		// A reply without "result", or one that is not JSON, throws and is reported as
            		// netError by the catch.
            		if(jsonObject.getInt("result") == 1)
            			listener.netSuccess(requestCode);
            		else  listener.netError(requestCode, null);
            	}catch(Exception e){
            		e.printStackTrace();
            		listener.netError(requestCode, null);
            	}
            }
        }, new AlvetorNetStringErrorListener(context,listener,requestCode));
        // Uses the data-fetch retry policy.
        request.setRetryPolicy(VolleyNet.getGetDataRetryPolicy());
        VolleyNet.getInstance(context).addToRequestQueue(request);
	}

}
