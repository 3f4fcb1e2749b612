package com.bj8264.alvetor.android.net;

import android.content.Context;
import android.util.Log;

import com.android.volley.toolbox.StringRequest;
import com.bj8264.alvetor.android.it.ICommitable;
import com.bj8264.alvetor.android.it.ICustomerUserDetail;
import com.bj8264.alvetor.android.models.customer.CustomerUserDetail;
import com.bj8264.alvetor.android.utils.ApiUtils;
import com.bj8264.alvetor.android.utils.VolleyNet;
import com.google.gson.Gson;

import org.json.JSONObject;

/**
 * Loads a user's statistics (praise count and the like) and delivers them through the
 * setCustomerUserDetail callback.
 */
public class FindUserStatisticsByUserId implements ICommitable {

	private static final String TAG = "FindUserStatisticsByUserId";
	private Context context;
	private String userId;
	private ICustomerUserDetail listener;
	private int requestCode;

	public FindUserStatisticsByUserId(Context context, String userId, ICustomerUserDetail listener, int requestCode) {
		this.context = context;
		this.userId = userId;
		this.listener = listener;
		this.requestCode = requestCode;
	}

	@Override
	public void commit() {
		String url = ApiUtils.getUrlFindUserStatisticsByUserId(context, userId);
		Log.e(TAG, url);
		StringRequest req = new StringRequest(url, new AlvetorNetStringListener(context, listener, requestCode) {

			@Override
			public void onSuccess(String response) {
				try {
					JSONObject jsonObject = new JSONObject(response);
					// The statistics sit under "CustomerUserDetail", like the other user lookups.
					String user = jsonObject.get("CustomerUserDetail").toString();
					CustomerUserDetail cud = new Gson().fromJson(user, CustomerUserDetail.class);
					((ICustomerUserDetail) listener).setCustomerUserDetail(cud);
					listener.netSuccess(requestCode);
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
