/*
 * Asks the server whether a phone number is registered, using a GET, and passes the raw
 * "isRegister" value to an ISetRequestResult listener before netSuccess. A reply without that key,
 * or one that is not a JSON object, gives netError with a null error. When Url gives no URL,
 * commit returns without any callback.
 */
package com.bj8264.alvetor.android.network.user.request;

import android.content.Context;
import android.util.Log;

import com.android.volley.toolbox.StringRequest;
import com.bj8264.alvetor.android.interfaces.common.ICommitable;
import com.bj8264.alvetor.android.interfaces.common.ISetRequestResult;
import com.bj8264.alvetor.android.network.AlvetorNetStringErrorListener;
import com.bj8264.alvetor.android.network.AlvetorNetStringListener;
import com.bj8264.alvetor.android.network.user.Url;
import com.bj8264.alvetor.android.utils.VolleyNet;

import org.json.JSONException;
import org.json.JSONObject;

public class IsPhoneRegister implements ICommitable {

	private Context mContext;
	private String mPhone;
	private ISetRequestResult mListener;
	private int mRequestCode;
	private static final String TAG = "IsPhoneRegister";

	/**
	 * 判断手机号是否注册
	 */
	public IsPhoneRegister(Context ctx, String phone, ISetRequestResult listener,
			int requestCode) {
		this.mContext = ctx;
		this.mPhone = phone;
		this.mListener = listener;
		this.mRequestCode = requestCode;
	}

	@Override
	public void commit() {
		String url = Url.getUrlIsPhoneRegister(mContext, mPhone);
		// A null URL means nothing is queued and the listener hears nothing.
		if (url == null) {
			return;
		}
		Log.e(TAG, url);
		StringRequest request = new StringRequest(url,

		new AlvetorNetStringListener(mContext, mListener, mRequestCode) {
			@Override
			public void onSuccess(String response) {

				try {
					JSONObject jsonObject = new JSONObject(response);
					// A valid JSON reply that lacks the key is treated as an error, not as "not
					// registered".
					if (!jsonObject.has("isRegister")) {
						listener.netError(mRequestCode, null);
					} else {
						((ISetRequestResult) listener).setRequestResult(
								jsonObject.get("isRegister"), requestCode);
						listener.netSuccess(mRequestCode);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					listener.netError(mRequestCode, null);
				}
			}
		}, new AlvetorNetStringErrorListener(mContext, mListener, mRequestCode));

		// This lookup uses the feed-and-reply retry policy rather than the get-data one that the
		// other lookups use.
		request.setRetryPolicy(VolleyNet.getFeedAndReplyRetryPolicy());

		VolleyNet.getInstance(mContext).addToRequestQueue(request);
	}

}
