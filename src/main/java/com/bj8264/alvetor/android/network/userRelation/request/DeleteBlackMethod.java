/*
 * Sends a request that removes a user from the current user's blacklist and reports the result to
 * an IFinish listener under requestCode. It mirrors the blacklist-add request; the only difference
 * is that the URL comes from Url.getUrlDeleteBlackUser. A JSON "result" of 1 means success. Other
 * results, parse failures and Volley errors all go to the listener as network errors.
 */
package com.bj8264.alvetor.android.network.userRelation.request;

import android.content.Context;
import android.util.Log;

import com.android.volley.toolbox.StringRequest;
import com.bj8264.alvetor.android.interfaces.IFinish;
import com.bj8264.alvetor.android.interfaces.common.ICommitable;
import com.bj8264.alvetor.android.network.AlvetorNetStringErrorListener;
import com.bj8264.alvetor.android.network.AlvetorNetStringListener;
import com.bj8264.alvetor.android.network.userRelation.Url;
import com.bj8264.alvetor.android.utils.VolleyNet;

import org.json.JSONException;
import org.json.JSONObject;

public class DeleteBlackMethod implements ICommitable {
	
	private static final String TAG = "DeleteBlackMethod";
	private Context context;
	private Long balckUserId;
	private IFinish listener;
	private int requestCode;
	
	public DeleteBlackMethod(Context context, Long balckUserId, IFinish listener, int requestCode) {
		this.context = context;
		this.balckUserId = balckUserId;
		this.listener = listener;
		this.requestCode = requestCode;
	}
	
	@Override
	public void commit() {
		// The URL is logged, then rebuilt with the same arguments for the request itself.
		Log.d(TAG, Url.getUrlDeleteBlackUser(context, balckUserId));
		StringRequest req = new StringRequest(Url.getUrlDeleteBlackUser(context, balckUserId), 
				new AlvetorNetStringListener(context, listener, requestCode) {
					@Override
					public void onSuccess(String response) {
						try {
							// Success requires the integer result 1. If the "result" key is
							// missing, JSONException sends control to the catch, which also
							// reports netError.
							if ((Integer) new JSONObject(response).get("result") == 1) {
								listener.netSuccess(requestCode);
							} else {
								listener.netError(requestCode, null);
							}
						} catch (JSONException e) {
							e.printStackTrace();
							listener.netError(requestCode, null);
						}
					}
		}, new AlvetorNetStringErrorListener(context, listener, requestCode));
		VolleyNet.getInstance(context).addToRequestQueue(req);
	}

}
