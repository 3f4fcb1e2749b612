/*
 * Sends one request that adds the user in balckUserId to the black list and reports back through
 * an IFinish listener. The caller builds the object with a context, the user id and a request
 * code, then calls commit. The request goes onto the shared VolleyNet queue, and success or
 * failure comes back later, tagged with that request code.
 */
package com.bj8264.alvetor.android.method;

import android.content.Context;
import android.util.Log;

import com.android.volley.toolbox.StringRequest;
import com.bj8264.alvetor.android.it.ICommitable;
import com.bj8264.alvetor.android.it.IFinish;
import com.bj8264.alvetor.android.net.AlvetorNetStringErrorListener;
import com.bj8264.alvetor.android.net.AlvetorNetStringListener;
import com.bj8264.alvetor.android.utils.ApiUtils;
import com.bj8264.alvetor.android.utils.VolleyNet;

public class AddBlackMethod implements ICommitable{

	private IFinish listener;
	private Long balckUserId;
	private Context context;
	private int requestCode;
	private final static String TAG = AddBlackMethod.class.getSimpleName();
	
	public AddBlackMethod(Context context, Long balckUserId,
			IFinish listener, int requestCode) {
		this.context = context;
		this.balckUserId = balckUserId;
		this.listener = listener;
		this.requestCode = requestCode;
	}
	
	/**
	 * 加入黑名单
	 */
	public void commit() {
		Log.d(TAG,ApiUtils.getUrlAddBlackUser(context, balckUserId));
		StringRequest req = new StringRequest(ApiUtils.getUrlAddBlackUser(context, balckUserId),
				new AlvetorNetStringListener(context, listener,requestCode){
					@Override
					public void onSuccess(String result) {
						// The response body is not read, so any success reply is reported only as
						// netSuccess with the request code; a caller running several commits tells
						// them apart by that code.
						listener.netSuccess(requestCode);
					}
				},
				new AlvetorNetStringErrorListener(context, listener,requestCode));
		VolleyNet.getInstance(context).addToRequestQueue(req);
	}

}
