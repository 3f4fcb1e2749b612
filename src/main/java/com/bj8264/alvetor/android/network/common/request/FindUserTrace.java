/*
 * Fetches a user's trace for a map listener. The response is parsed into ResultUserTraceList, and
 * its feed list and picture list are handed to the IMap listener separately before success is
 * signalled. The request is a Volley GET with the get-data retry policy, and transport errors go
 * to the shared error listener.
 */
package com.bj8264.alvetor.android.network.common.request;

import android.content.Context;
import android.util.Log;

import com.android.volley.toolbox.StringRequest;
import com.bj8264.alvetor.android.interfaces.IMap;
import com.bj8264.alvetor.android.interfaces.common.ICommitable;
import com.bj8264.alvetor.android.models.entity.SimpleFeed;
import com.bj8264.alvetor.android.models.entity.SimplePic;
import com.bj8264.alvetor.android.models.result.ResultUserTraceList;
import com.bj8264.alvetor.android.network.AlvetorNetStringErrorListener;
import com.bj8264.alvetor.android.network.AlvetorNetStringListener;
import com.bj8264.alvetor.android.network.common.Url;
import com.bj8264.alvetor.android.utils.VolleyNet;
import com.google.gson.Gson;

import java.util.ArrayList;

public class FindUserTrace implements ICommitable {
	private int requestCode;
	private Context context;
	/**
	 * A boxed Long, appended to the URL as text by Url.getUrlFindUserTrace.
	 */
	private Long userId;
	private IMap listener;

	public FindUserTrace(int requestCode, Context context, Long userId,
			IMap listener) {
		super();
		this.requestCode = requestCode;
		this.context = context;
		this.userId = userId;
		this.listener = listener;
	}

	@Override
	public void commit() {
		Log.e("FindUserTrace", Url.getUrlFindUserTrace(context, userId));

		StringRequest req = new StringRequest(
				Url.getUrlFindUserTrace(context, userId),
				new AlvetorNetStringListener(context, listener, requestCode) {
					@Override
					public void onSuccess(String response) {
						try {
							// Gson returns null for an empty body, so the getter below then throws
							// and the catch reports netError.
							ResultUserTraceList resultUserTraceList = new Gson().fromJson(response,
									ResultUserTraceList.class);
							ArrayList<SimpleFeed> simpleFeedList = resultUserTraceList.getSimpleFeedList();
							ArrayList<SimplePic> simplePicList = resultUserTraceList.getSimplePicList();
							// Each list is passed on only when present. A missing list just skips
							// its setter, and netSuccess is still sent.
							if(simpleFeedList != null)
								((IMap) listener).setSimpleFeedList(simpleFeedList);
							if(simplePicList != null)
								((IMap) listener).setSimplePicList(simplePicList);
							listener.netSuccess(requestCode);
						} catch (Exception e) {
							// netError is sent before the stack trace is printed.
							listener.netError(requestCode, null);
							e.printStackTrace();
						}
					}
				}, new AlvetorNetStringErrorListener(context,
						listener, requestCode));
		
		req.setRetryPolicy(VolleyNet.getGetDataRetryPolicy());
		VolleyNet.getInstance(context).addToRequestQueue(req);
	}
}
