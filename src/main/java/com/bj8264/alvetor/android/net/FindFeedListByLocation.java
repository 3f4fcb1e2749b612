/*
 * Loads one page of feeds near the device and hands them to an ICustomerFeedList listener. It only
 * does this when a location is known or GPS is on. If that check fails, the listener gets netError
 * at once with a DataError asking for GPS to be enabled, and no request is sent. Otherwise a
 * Volley GET is queued. Its reply clears the list on a null page, adds the feeds, invite ads and
 * recommended users that are present, sets the next marker and then calls netSuccess.
 */
package com.bj8264.alvetor.android.net;

import android.content.Context;
import android.util.Log;

import com.android.volley.toolbox.StringRequest;
import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.it.ICommitable;
import com.bj8264.alvetor.android.it.ICustomerFeedList;
import com.bj8264.alvetor.android.models.entity.DataError;
import com.bj8264.alvetor.android.models.result.ResultCustomerFeedList;
import com.bj8264.alvetor.android.utils.ApiUtils;
import com.bj8264.alvetor.android.utils.Utils;
import com.bj8264.alvetor.android.utils.VolleyNet;
import com.google.gson.Gson;

public class FindFeedListByLocation implements ICommitable {
	private static final String TAG = "FindFeedListByLocation";
	private ICustomerFeedList listener;
	private Context context;
	private int requestCode;
	private String page;// 第几页

	public FindFeedListByLocation(Context context, ICustomerFeedList l,
			String page, int requestCode) {
		this.context = context;
		listener = l;
		this.requestCode = requestCode;
		this.page = page;
	}

	@Override
	public void commit() {
		// && binds tighter than ||, so the test reads as (lat is not "0.0" and lng is not "0.0")
		// or GPS is open. For example, lat "0.0" with lng "116.3" and GPS off fails and reaches
		// the else branch. Both at "0.0" with GPS on passes.
		if (!Utils.getCurrentLat(context).equals("0.0") && !Utils.getCurrentLng(
				context).equals("0.0")
				|| Utils.isGpsOpen(context)) {
			Log.e(TAG, ApiUtils.getUrlFindFeedByLocation(context, this.page));
			StringRequest req = new StringRequest(ApiUtils
					.getUrlFindFeedByLocation(context, this.page),
					new AlvetorNetStringListener(context, listener, requestCode) {

						@Override
						public void onSuccess(String response) {
							try {
								ResultCustomerFeedList result = new Gson()
										.fromJson(response,
												ResultCustomerFeedList.class);
								if (page == null)
									((ICustomerFeedList) listener).listClear();
								// Both a null list and an empty one are skipped here, so
								// listAddAll only ever receives at least one feed.
								if (result.getCustomerFeedList() != null
										&& result.getCustomerFeedList().size() > 0)
									((ICustomerFeedList) listener).listAddAll(result.getCustomerFeedList());
								if (result.getInviteAdvCustomerFeedList()!=null)
									((ICustomerFeedList) listener).listAddInviteAdv(result.getInviteAdvCustomerFeedList());
								if (result.getCustomerRecommendUserList()!=null)
									((ICustomerFeedList) listener).listAddRecommendUserList(result.getCustomerRecommendUserList());
								((ICustomerFeedList) listener).setNext(result.getNext());
								listener.netSuccess(requestCode);
							} catch (Exception e) {
								e.printStackTrace();
								listener.netError(requestCode, null);
							}
						}

						@Override
						public void onFail(DataError error) {
							// The base handling runs first. Then the listener receives a DataError
							// with the request code and the localized failure message.
							super.onFail(error);
							DataError dataError = new DataError(requestCode,
									context.getResources().getString(
											R.string.failed_to_request_data));
							listener.netError(requestCode, dataError);
						}

					}, new AlvetorNetStringErrorListener(context, listener,
							requestCode));
			req.setRetryPolicy(VolleyNet.getGetDataRetryPolicy());
			VolleyNet.getInstance(context).addToRequestQueue(req);
		} else
			listener.netError(requestCode, new DataError(requestCode, "请开启GPS服务"));
	}
}
