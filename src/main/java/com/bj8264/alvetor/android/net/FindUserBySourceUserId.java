/*
 * Loads the detail of one user by source user id and passes it to an ICustomerUserDetail listener.
 * commit first drops a request if it repeats the previous user id within two seconds. It then
 * queues a Volley GET whose success handler reads the "CustomerUserDetail" member of the JSON
 * response, maps it with Gson and calls setCustomerUserDetail before netSuccess. The throttle
 * state is static, so it is shared by every instance of this class in the process.
 */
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

public class FindUserBySourceUserId implements ICommitable {

	private Context context;
	private ICustomerUserDetail listener;
	private String userid;
	private int requestCode;
	private static final String TAG = "FindUserBySourceUserId";
	/**
	 * Time of the last request that was sent; zero means no request has been sent yet in this
	 * process.
	 */
	private static long mCurTime = 0l;
	private static String mPrevUid;
	
	public FindUserBySourceUserId(Context context, String userid,ICustomerUserDetail listener,int requestCode){
		this.context = context;
		this.userid = userid;
		this.listener = listener;
		this.requestCode = requestCode;
	}
	
	@Override
	public void commit() {
		// Skip a repeated request for the same user within two seconds
		if (mCurTime == 0) {
			mCurTime = System.currentTimeMillis();
			mPrevUid = userid;
		} else {
			long timeSpan = System.currentTimeMillis() - mCurTime;
			// For example, user "42" is sent at 1000 ms and asked for again at 2500 ms: the span
			// is 1500, under 2000, and the id matches, so the call returns. Skipped calls leave
			// mCurTime unchanged, so a third call at 3100 ms is sent. A different id is always
			// sent. userid must be non-null here, because equals is called on it.
			if ((timeSpan < 2000)
					&& userid.equals(mPrevUid))
				return;

			mCurTime = System.currentTimeMillis();
			mPrevUid = userid;
		}

		Log.e(TAG, ApiUtils.getUrlFindUserBySourceUserId(context, userid));
		StringRequest req = new StringRequest(ApiUtils.getUrlFindUserBySourceUserId(context, userid),new AlvetorNetStringListener(context,listener,requestCode){

					@Override
					public void onSuccess(String response) {
						try {
							JSONObject jsonObject = new JSONObject(response);
							// get throws when the key is missing. That exception is caught below
							// and reported through netError.
							String user = jsonObject.get("CustomerUserDetail").toString();
							CustomerUserDetail cud = new Gson().fromJson(user, CustomerUserDetail.class);
							((ICustomerUserDetail)listener).setCustomerUserDetail(cud);
							((ICustomerUserDetail)listener).netSuccess(requestCode);
						} catch (Exception e) {
							e.printStackTrace();
							listener.netError(requestCode, null);
						}
						
					}}, new AlvetorNetStringErrorListener(context,listener,requestCode));
			// Uses the retry policy VolleyNet provides for data reads.
			req.setRetryPolicy(VolleyNet.getGetDataRetryPolicy());
			VolleyNet.getInstance(context).addToRequestQueue(req);
				
	}
}
