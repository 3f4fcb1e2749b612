package com.bj8264.alvetor.android.net;

import android.content.Context;
import android.util.Log;

import com.android.volley.toolbox.StringRequest;
import com.bj8264.alvetor.android.it.ICommitable;
import com.bj8264.alvetor.android.it.IFinish;
import com.bj8264.alvetor.android.utils.ApiUtils;
import com.bj8264.alvetor.android.utils.VolleyNet;

/**
 * Sets a remark for the target user.
 */
public class AddRemark implements ICommitable {

	private Context context;
	private int requestCode;
	private IFinish listener;
	private Long targetUserId;
	private String remarkStr;
	
	@SuppressWarnings("unused")
	private static final String TAG = "AddRemark";
	
	public AddRemark(Context context, int requestCode, IFinish listener, Long targetUserId, String remarkStr) {
		this.context = context;
		this.requestCode = requestCode;
		this.listener = listener;
		this.targetUserId = targetUserId;
		this.remarkStr = remarkStr;
		
	}
	
	
	@Override
	public void commit() {
		StringRequest req = new StringRequest(ApiUtils.getUrlSetRemark(context, targetUserId, remarkStr), 
				new AlvetorNetStringListener(context, listener, requestCode) {

			@Override
			public void onSuccess(String response) {
				try {
					// Success is reported without reading the response body. The catch block only
					// covers exceptions thrown by the listener itself.
					listener.netSuccess(requestCode);
					Log.d(TAG, "Remark Suc");
				} catch (Exception e) {
					e.printStackTrace();
					listener.netError(requestCode, null);
					Log.e(TAG, "Remark Excep");
				}
			}

		},  new AlvetorNetStringErrorListener(context, listener, requestCode));
		
		// Uses the same retry policy as feed and reply posts.
		req.setRetryPolicy(VolleyNet.getFeedAndReplyRetryPolicy());
		VolleyNet.getInstance(context).addToRequestQueue(req);
	}
	
}
