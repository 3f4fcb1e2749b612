/*
 * Sends one request that takes the user in balckUserId off the black list and reports through an
 * IFinish listener. Callers build it with a context, the user id and a request code, then call
 * commit. That call queues a single request on the shared VolleyNet queue.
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

public class DeleteBlackMethod implements ICommitable{

	private IFinish listener;
	private Long balckUserId;
	private Context context;
	private int requestCode;
	private final static String TAG = DeleteBlackMethod.class.getSimpleName();
	
	public DeleteBlackMethod(Context context, Long balckUserId,
			IFinish listener, int requestCode) {
		this.context = context;
		this.balckUserId = balckUserId;
		this.listener = listener;
		this.requestCode = requestCode;
	}
	/**
	 * The outcome arrives on a later callback, not as a return value. Success calls netSuccess
	 * with the request code and ignores the body, while failure goes to the shared error listener
	 * with the same code.
	 */
	public void commit() {
		Log.d(TAG,ApiUtils.getUrlDeleteBlackUser(context, balckUserId));
		StringRequest req =new StringRequest(ApiUtils.getUrlDeleteBlackUser(context, balckUserId), new AlvetorNetStringListener(context,listener,requestCode){
			@Override
			public void onSuccess(String result) {
				listener.netSuccess(requestCode);
			} 
		}, new AlvetorNetStringErrorListener(context, listener,requestCode));
		VolleyNet.getInstance(context).addToRequestQueue(req);
			
	}
}
