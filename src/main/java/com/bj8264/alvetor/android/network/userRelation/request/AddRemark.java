/*
 * Sends a remark for another user. commit builds a URL with the URL-encoded remark text and queues
 * it through Volley. It then tells the IFinish listener the outcome under requestCode. Success and
 * failure are decided only by whether Volley delivers a response or an error; the response body is
 * never read.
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

/**
 * 添加备注
 *
 */
public class AddRemark implements ICommitable {
	
	private static final String TAG = "AddRemark";
	private Context context;
	private Long targetUserId;
	private IFinish listener;
	private int requestCode;
	private String remarkStr;
	
	public AddRemark(Context context, int requestCode, IFinish listener, Long targetUserId, String remarkStr) {
		this.context = context;
		this.requestCode = requestCode;
		this.listener = listener;
		this.targetUserId = targetUserId;
		this.remarkStr = remarkStr;
	}

	@Override
	public void commit() {
		StringRequest req = new StringRequest(Url.getUrlSetRemark(context, targetUserId, remarkStr), new AlvetorNetStringListener(context, listener, requestCode) {
			
			@Override
			public void onSuccess(String response) {
				try {
					// Any delivered response counts as success, whatever the server put in the
					// body. The catch below is entered only if the listener's own callback throws.
					listener.netSuccess(requestCode);
					Log.d(TAG, "Remark Suc");
				} catch (Exception e) {
					e.printStackTrace();
					listener.netError(requestCode, null);
					Log.e(TAG, "Remark Excep");
				}
			}
		}, new AlvetorNetStringErrorListener(context, listener, requestCode));
		// Uses the same retry policy as feed and reply requests rather than the default one.
		req.setRetryPolicy(VolleyNet.getFeedAndReplyRetryPolicy());
		VolleyNet.getInstance(context).addToRequestQueue(req);
	}

}
