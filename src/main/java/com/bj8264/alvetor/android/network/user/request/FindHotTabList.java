/*
 * Fetches the hot tab list with a GET and gives it to an IHotTabs listener. A reply whose tab list
 * is null is still reported as success, so the listener can receive netSuccess without any
 * setHotTabList call.
 */
package com.bj8264.alvetor.android.network.user.request;

import android.content.Context;
import android.util.Log;

import com.android.volley.toolbox.StringRequest;
import com.bj8264.alvetor.android.interfaces.IHotTabs;
import com.bj8264.alvetor.android.interfaces.common.ICommitable;
import com.bj8264.alvetor.android.models.result.ResultHotTabList;
import com.bj8264.alvetor.android.network.AlvetorNetStringErrorListener;
import com.bj8264.alvetor.android.network.AlvetorNetStringListener;
import com.bj8264.alvetor.android.network.user.Url;
import com.bj8264.alvetor.android.utils.VolleyNet;
import com.google.gson.Gson;

public class FindHotTabList implements ICommitable {

	private int requestCode;
	private Context context;
	private IHotTabs listener;

	public FindHotTabList(int requestCode, Context context, IHotTabs listener) {
		this.requestCode = requestCode;
		this.context = context;
		this.listener = listener;
	}

	@Override
	public void commit() {

		// Url.getUrlFindHotTabList is called once for this log line and once more for the request
		// itself.
		Log.e("FindLocationList", Url.getUrlFindHotTabList(context));
		StringRequest request = new StringRequest(
				Url.getUrlFindHotTabList(context),
				new AlvetorNetStringListener(context, listener, requestCode) {

					@Override
					public void onSuccess(String response) {
						try {
							ResultHotTabList resultHotTabList = new Gson().fromJson(
									response, ResultHotTabList.class);
							// For a reply such as {}, Gson leaves the list null, and the
							// listener's current tabs are not touched.
							if (resultHotTabList.getHotTabList() != null) {
								((IHotTabs) listener).setHotTabList(resultHotTabList.getHotTabList());
							}
							listener.netSuccess(requestCode);
						} catch (Exception e) {
							// A malformed reply makes Gson throw; the exception is caught here and
							// becomes netError with a null error.
							listener.netError(requestCode, null);
							e.printStackTrace();
						}
					}
				}, new AlvetorNetStringErrorListener(context, listener,
						requestCode));
		request.setRetryPolicy(VolleyNet.getGetDataRetryPolicy());
		VolleyNet.getInstance(context).addToRequestQueue(request);
	}

}
