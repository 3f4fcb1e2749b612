/*
 * Loads nearby users filtered by sex into an ICustomerNearUserList listener, but only when a
 * current location is known and GPS is on. commit checks the stored latitude and longitude first
 * and GPS second. If either check fails, it reports netError with a DataError carrying a
 * user-facing message. Otherwise it queues a Volley request with the data retry policy. On success
 * a null page clears the list, non-empty users are appended, the next cursor is set and netSuccess
 * follows.
 */
package com.bj8264.alvetor.android.net;

import android.content.Context;
import android.util.Log;

import com.android.volley.toolbox.StringRequest;
import com.bj8264.alvetor.android.it.ICommitable;
import com.bj8264.alvetor.android.it.ICustomerNearUserList;
import com.bj8264.alvetor.android.models.entity.DataError;
import com.bj8264.alvetor.android.models.result.ResultCustomerNearUserList;
import com.bj8264.alvetor.android.utils.ApiUtils;
import com.bj8264.alvetor.android.utils.Utils;
import com.bj8264.alvetor.android.utils.VolleyNet;
import com.google.gson.Gson;

public class FindRecommentNearUserList implements ICommitable {
	private static final String TAG = "nearUserList";
	private Context context;
	private int requestCode;
	private ICustomerNearUserList listener;
	private String page;
	/**
	 * Passed unchecked into the URL builder together with page.
	 */
	private String sex;

	public FindRecommentNearUserList(Context context, ICustomerNearUserList listener,
			int requestCode, String sex, String page) {
		super();
		this.context = context;
		this.listener = listener;
		this.requestCode = requestCode;
		this.page = page;
		this.sex = sex;
	}

	@Override
	public void commit() {

		Log.e(TAG, "lat = " + Utils.getCurrentLat(context));
		Log.e(TAG, "lng = " + Utils.getCurrentLng(context));
		// Coordinates arrive as strings, and "0.0" for either one counts as no known position. For
		// example, lat "39.9" with lng "0.0" takes the location error branch. equals is called on
		// the returned values, so they must not be null.
		if (!Utils.getCurrentLat(context).equals("0.0")
				&& !Utils.getCurrentLng(context).equals("0.0")) {

			// Runs only once a position is known, so a device with GPS off but a stored position
			// gets the GPS message rather than the location one.
			if (!Utils.isGpsOpen(context)) {
				// No request is queued on this path; the error is delivered directly from inside
				// commit.
				listener.netError(requestCode, new DataError(requestCode, "请开启GPS服务"));
			} else {
				Log.e(TAG, "url = " + ApiUtils.getUrlRecommentNearUser(context, sex, page));

				StringRequest req = new StringRequest(ApiUtils.getUrlRecommentNearUser(context, sex,
						page), new AlvetorNetStringListener(context, listener, requestCode) {
					@Override
					public void onSuccess(String response) {
						try {

							ResultCustomerNearUserList rc = new Gson().fromJson(response,
									ResultCustomerNearUserList.class);

							// Clearing waits for a successful parse, so a failed first load keeps
							// the users shown before.
							if (page == null) {
								((ICustomerNearUserList) listener).listClear();
							}

							if (rc.getCustomerUserList() != null
									&& rc.getCustomerUserList().size() > 0) {
								((ICustomerNearUserList) listener).listAddAll(rc
										.getCustomerUserList());
							}
							((ICustomerNearUserList) listener).setNext(rc.getNext());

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
		} else {
			listener.netError(requestCode, new DataError(requestCode, "获取位置失败"));
		}
	}
}
