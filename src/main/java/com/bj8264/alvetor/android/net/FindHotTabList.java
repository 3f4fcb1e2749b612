/*
 * Fetches the list of hot tabs and hands it to an IHotTabs listener. commit queues a Volley GET
 * whose URL depends only on the context, using the data retry policy. On success the parsed tab
 * list is passed to setHotTabList and then netSuccess is called. Any exception there calls
 * netError with a null error before the stack trace is printed.
 */
package com.bj8264.alvetor.android.net;

import android.content.Context;
import android.util.Log;

import com.android.volley.toolbox.StringRequest;
import com.bj8264.alvetor.android.it.ICommitable;
import com.bj8264.alvetor.android.it.IHotTabs;
import com.bj8264.alvetor.android.models.result.ResultHotTabList;
import com.bj8264.alvetor.android.utils.ApiUtils;
import com.bj8264.alvetor.android.utils.VolleyNet;
import com.google.gson.Gson;

public class FindHotTabList implements ICommitable {

	private int requestCode;
	private Context context;
	private IHotTabs listener;
	
	/**
	 * The argument order here differs from the other requests: the request code comes first, then
	 * the context and the listener.
	 */
	public FindHotTabList(int requestCode, Context context,IHotTabs l) {
		this.requestCode = requestCode;
		this.context = context;
		this.listener =l;
	}

	@Override
	public void commit() {
		Log.e("FindLocationList", ApiUtils.getUrlFindHotTabList(context));
		StringRequest req = new StringRequest(ApiUtils.getUrlFindHotTabList(context),
				new AlvetorNetStringListener(context, listener, requestCode) {

					@Override
					public void onSuccess(String response) {
						try {
							// A null result, as Gson gives for an empty body, makes getHotTabList
							// throw, which leads to netError.
							ResultHotTabList resultHotTabList = new Gson().fromJson(response, ResultHotTabList.class);
							((IHotTabs) listener).setHotTabList(resultHotTabList.getHotTabList());
							listener.netSuccess(requestCode);
						} catch (Exception e) {
							listener.netError(requestCode, null);
							e.printStackTrace();
						}
					}
				}, new AlvetorNetStringErrorListener(context, listener, requestCode));
		req.setRetryPolicy(VolleyNet.getGetDataRetryPolicy());
		VolleyNet.getInstance(context).addToRequestQueue(req);
	}

}
