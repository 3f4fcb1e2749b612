/*
 * Loads a customer's detail by a source user id string. It takes the "CustomerUserDetail" object
 * out of the JSON reply, converts it with Gson and passes it to an ICustomerUserDetail listener.
 * Two static fields shared by all instances throttle the calls: a commit for the same id within
 * 2000 ms of the last accepted one returns with no request and no callback.
 */
package com.bj8264.alvetor.android.network.user.request;

import android.content.Context;
import android.util.Log;

import com.android.volley.toolbox.StringRequest;
import com.bj8264.alvetor.android.interfaces.ICustomerUserDetail;
import com.bj8264.alvetor.android.interfaces.common.ICommitable;
import com.bj8264.alvetor.android.models.customer.CustomerUserDetail;
import com.bj8264.alvetor.android.network.AlvetorNetStringErrorListener;
import com.bj8264.alvetor.android.network.AlvetorNetStringListener;
import com.bj8264.alvetor.android.network.user.Url;
import com.bj8264.alvetor.android.utils.VolleyNet;
import com.google.gson.Gson;

import org.json.JSONObject;

public class FindUserBySourceUserId implements ICommitable {

	private Context					context;
	private String					userid;
	private ICustomerUserDetail		listener;
	private int						requestCode;
	/**
	 * Time of the last accepted commit, where 0 means none yet; because it is static, the throttle
	 * spans every instance.
	 */
	private static long				mCurTime	= 0;
	private static String			mPrevUid;

	private static final String	TAG	= "FindUserBySourceUserId";

	public FindUserBySourceUserId(Context context, String uid,
			ICustomerUserDetail listener, int requestCode) {
		this.context = context;
		this.userid = uid;
		this.listener = listener;
		this.requestCode = requestCode;
	}

	@Override
	public void commit() {
		// skip a repeated request for the same user within 2 seconds
		if (mCurTime == 0) {
			mCurTime = System.currentTimeMillis();
			mPrevUid = userid;
		} else {
			// A commit for "42" at t=1000 and another for "42" at t=2500 differ by 1500 ms, so the
			// second is dropped and mCurTime stays 1000. A third at t=3100 differs by 2100 ms and
			// is sent. A different id is always sent and becomes the new mPrevUid.
			if (System.currentTimeMillis() - mCurTime < 2000
					&& userid.equals(mPrevUid))
				return;
			mCurTime = System.currentTimeMillis();
			mPrevUid = userid;
		}

		Log.e(TAG, Url.getUrlFindUserBySourceUserId(context, userid));
		StringRequest request = new StringRequest(Url.getUrlFindUserBySourceUserId(context,
				userid), new AlvetorNetStringListener(context, listener,
				requestCode) {
			@Override
			public void onSuccess(String response) {
				try {
					JSONObject jsonObject = new JSONObject(response);
					// get throws JSONException when the key is absent. Otherwise toString turns
					// the nested value back into JSON text for Gson to parse.
					String user = jsonObject.get("CustomerUserDetail")
							.toString();
					CustomerUserDetail cud = new Gson().fromJson(user, CustomerUserDetail.class);
					((ICustomerUserDetail) listener)
							.setCustomerUserDetail(cud);
					((ICustomerUserDetail) listener).netSuccess(requestCode);
				} catch (Exception e) {
					e.printStackTrace();
					listener.netError(requestCode, null);
				}
			}
		}, new AlvetorNetStringErrorListener(context, listener, requestCode));
		request.setRetryPolicy(VolleyNet.getGetDataRetryPolicy());
		VolleyNet.getInstance(context).addToRequestQueue(request);
	}
}
