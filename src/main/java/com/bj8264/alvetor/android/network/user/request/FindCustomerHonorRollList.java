/*
 * Fetches one page of an honor roll, chosen by honor type and time range, with a GET, and hands
 * the parsed ResultHonorRollList to an ISetHonorRollResult listener. A null page marks a fresh
 * load: the listener's list is cleared before the new result is set. A non-null page is passed on
 * without clearing. Parse errors and failures that reach onFail both end in netError.
 */
package com.bj8264.alvetor.android.network.user.request;

import android.content.Context;
import android.util.Log;

import com.android.volley.toolbox.StringRequest;
import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.interfaces.ISetHonorRollResult;
import com.bj8264.alvetor.android.interfaces.common.ICommitable;
import com.bj8264.alvetor.android.models.entity.DataError;
import com.bj8264.alvetor.android.models.result.ResultHonorRollList;
import com.bj8264.alvetor.android.network.AlvetorNetStringErrorListener;
import com.bj8264.alvetor.android.network.AlvetorNetStringListener;
import com.bj8264.alvetor.android.network.user.Url;
import com.bj8264.alvetor.android.utils.VolleyNet;
import com.google.gson.Gson;

public class FindCustomerHonorRollList implements ICommitable {

	private Context				context;
	private int					honorType;
	private int					timeRangeType;
	private String				page;
	private ISetHonorRollResult	listener;
	private int					requestCode;

	private static final String	TAG	= "FindHonorRollList";

	public FindCustomerHonorRollList(Context context, int honorType,
			int timeRangeType, String page, ISetHonorRollResult listener,
			int requestCode) {
		this.context = context;
		this.honorType = honorType;
		this.timeRangeType = timeRangeType;
		this.page = page;
		this.listener = listener;
		this.requestCode = requestCode;
	}

	@Override
	public void commit() {
		String url = Url.getUrlFindCustomerHonorRollList(context, honorType,
				timeRangeType, page);
		Log.e(TAG, "Url = " + url);
		// The StringRequest constructor without a method argument issues a GET.
		StringRequest request = new StringRequest(url,
				new AlvetorNetStringListener(context, listener, requestCode) {
					@Override
					public void onSuccess(String response) {
						try {
							// The listener cast below holds because the ISetHonorRollResult given
							// to the constructor is what gets passed to AlvetorNetStringListener.
							ResultHonorRollList rc = new Gson().fromJson(
									response, ResultHonorRollList.class);
							// listClear runs before setResultHonorRollList, so on a fresh load the
							// old entries are gone before the new ones arrive; with page "2" the
							// clear is skipped.
							if (page == null) {
								((ISetHonorRollResult) listener).listClear();
							}
							((ISetHonorRollResult) listener)
									.setResultHonorRollList(rc);
							// netSuccess comes only after the result has been handed over, so the
							// listener can read its data inside that callback.
							listener.netSuccess(requestCode);
						} catch (Exception e) {
							listener.netError(requestCode, null);
						}
					}
					
					@Override
					public void onFail(DataError error) {
						// The superclass handling runs first; after it, the listener receives a
						// DataError that carries the request code and the localized
						// failed-to-request text.
						super.onFail(error);
						DataError e = new DataError(requestCode, FindCustomerHonorRollList.this.context.getResources()
								.getString(R.string.failed_to_request_data));
						listener.netError(requestCode, e);
					}
				}, new AlvetorNetStringErrorListener(context, listener,
						requestCode));
		// This request uses the get-data retry policy, not the one used for posts.
		request.setRetryPolicy(VolleyNet.getGetDataRetryPolicy());
		VolleyNet.getInstance(context).addToRequestQueue(request);
	}

}
