/*
 * Withdraws an enrollment in an event by POSTing to a URL built from the event id and apply id,
 * then reports a plain success or error to an ISendEventEnroll listener. There is no outcome
 * callback. The listener gets netSuccess only when "result" is 1. It gets netError for any other
 * value, for a malformed reply, when the base listener's onFail fires, and on a transport error.
 */
package com.bj8264.alvetor.android.network.Event.request;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bj8264.alvetor.android.interfaces.ISendEventEnroll;
import com.bj8264.alvetor.android.interfaces.common.ICommitable;
import com.bj8264.alvetor.android.models.entity.DataError;
import com.bj8264.alvetor.android.network.Event.Url;
import com.bj8264.alvetor.android.network.AlvetorNetStringErrorListener;
import com.bj8264.alvetor.android.network.AlvetorNetStringListener;
import com.bj8264.alvetor.android.utils.VolleyNet;

import org.json.JSONObject;

public class CancelEventEnroll implements ICommitable {

	private Context mContext;
	private ISendEventEnroll listener;
	private Long mTid;
	private Long mApplyId;
	private int requestCode;

	private static final String TAG = "CancelEventEnroll";

	public CancelEventEnroll(Context mContext, Long tid, Long applyId,
			ISendEventEnroll listener, int requestCode) {
		this.mContext = mContext;
		this.mTid = tid;
		this.mApplyId = applyId;
		this.listener = listener;
		this.requestCode = requestCode;
	}

	@Override
	public void commit() {
		String url = Url.getUrlCancelEventEnroll(mContext, mTid, mApplyId);
		Log.e(TAG, url);
		// The POST sends no body parameters; both ids travel in the URL.
		StringRequest req = new StringRequest(Request.Method.POST, url,
				new AlvetorNetStringListener(mContext, listener, requestCode) {

					@Override
					public void onSuccess(String response) {

						try {
							JSONObject ret = new JSONObject(response);
							@SuppressWarnings("null")
							Integer flag = null;
							// getInt throws when "result" is absent or not an int, which leads to
							// the catch. Only 1 counts as success.
							flag = ret.getInt("result");
							// For example {"result":1} logs success and calls netSuccess, while
							// {"result":0} calls netError with a null error object.
							if (flag == 1) {
								Log.e(TAG, "success");
								listener.netSuccess(requestCode);
							} else {
								Log.e(TAG, "fail");
								listener.netError(requestCode, null);
							}
						} catch (Exception e) {
							e.printStackTrace();
							listener.netError(requestCode, null);
						}
					}

					@Override
					public void onFail(DataError error) {
						// Calling super first keeps the base listener's own failure handling
						// before the caller is told.
						super.onFail(error);
						listener.netError(requestCode, null);
					}
				}, new AlvetorNetStringErrorListener(mContext, listener,
						requestCode) {
					@Override
					public void onErrorResponse(VolleyError error) {
						super.onErrorResponse(error);

						// Refers explicitly to this request's own listener and request code from
						// inside the anonymous error listener.
						CancelEventEnroll.this.listener.netError(CancelEventEnroll.this.requestCode, null);
					}
				});
		req.setRetryPolicy(VolleyNet.getFeedAndReplyRetryPolicy());
		VolleyNet.getInstance(mContext).addToRequestQueue(req);
	}

}
