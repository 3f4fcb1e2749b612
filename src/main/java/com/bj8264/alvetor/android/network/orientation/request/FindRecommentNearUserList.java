/*
 * Loads recommended nearby users for the current user, optionally filtered by sex, and pages them
 * into an ICustomerNearUserList listener. commit first checks the stored latitude and longitude.
 * Only when both are present and not "0.0" does it queue a GET; otherwise it reports a location
 * error at once, with no network call. The reply is parsed with Gson and applied in order as clear
 * (first page only), add, set next and success.
 */
package com.bj8264.alvetor.android.network.orientation.request;

import android.content.Context;
import android.util.Log;

import com.android.volley.toolbox.StringRequest;
import com.bj8264.alvetor.android.interfaces.ICustomerNearUserList;
import com.bj8264.alvetor.android.interfaces.common.ICommitable;
import com.bj8264.alvetor.android.models.entity.DataError;
import com.bj8264.alvetor.android.models.result.ResultCustomerNearUserList;
import com.bj8264.alvetor.android.network.AlvetorNetStringErrorListener;
import com.bj8264.alvetor.android.network.AlvetorNetStringListener;
import com.bj8264.alvetor.android.network.orientation.Url;
import com.bj8264.alvetor.android.utils.SPUtils;
import com.bj8264.alvetor.android.utils.VolleyNet;
import com.google.gson.Gson;

public class FindRecommentNearUserList implements ICommitable {
	
	private static final String TAG = "nearUserList";
	
	private Context context;
	private ICustomerNearUserList listener;
	private int requestCode;
	private String page;
	private String sex;
	
	public FindRecommentNearUserList (Context context, ICustomerNearUserList listener, int requestCode, String sex, String page) {
		this.context = context;
		this.listener = listener;
		this.requestCode = requestCode;
		this.page = page;
		this.sex = sex;
	}

	@Override
	public void commit() {
		Log.e(TAG, "lat = " + SPUtils.getLatitude(context));
		Log.e(TAG, "lng = " + SPUtils.getLongitude(context));
		// The string "0.0" counts as no location, the same as null, and both coordinates must
		// pass. Each getter is called again rather than cached.
		if (SPUtils.getLatitude(context) != null && !SPUtils.getLatitude(context).equals("0.0")
				&& SPUtils.getLongitude(context) != null && !SPUtils.getLongitude(context).equals("0.0")) {
			Log.e(TAG, "Url = " + Url.getUrlRecommentNearUser(context, sex, page));
			// The URL is built a second time here instead of reusing the logged one, and both
			// builds read the location and user id at that moment.
			StringRequest req = new StringRequest(Url.getUrlRecommentNearUser(context, sex, page),
					new AlvetorNetStringListener(context, listener, requestCode) {
						@Override
						public void onSuccess(String s) {
							try {
								ResultCustomerNearUserList rc = new Gson().fromJson(s, ResultCustomerNearUserList.class);
								if (page == null) {
									((ICustomerNearUserList)listener).listClear();
								}
								// An empty or missing user list skips listAddAll, but setNext and
								// netSuccess still run.
								if (rc.getCustomerUserList() != null && rc.getCustomerUserList().size() > 0) {
									((ICustomerNearUserList)listener).listAddAll(rc.getCustomerUserList());
								}
								((ICustomerNearUserList)listener).setNext(rc.getNext());
								listener.netSuccess(requestCode);
							} catch (Exception e) {
								e.printStackTrace();
								listener.netError(requestCode, null);
							}
						}
					}, new AlvetorNetStringErrorListener(context, listener, requestCode));
			req.setRetryPolicy(VolleyNet.getGetDataRetryPolicy());
			VolleyNet.getInstance(context).addToRequestQueue(req);
		} else {
			// The DataError carries the request code and a fixed message saying that getting the
			// location failed, and it is reported synchronously from commit.
			listener.netError(requestCode, new DataError(requestCode, "获取位置失败"));
		}
	}

}
