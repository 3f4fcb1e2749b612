/*
 * Fetches one page of nearby leave words around a coordinate and feeds it into the listener's
 * list. commit builds the URL from the stored coordinates, page and page size, then queues a GET.
 * onSuccess parses the reply with Gson and calls, in order, clear (first page only), add, set next
 * and success.
 */
package com.bj8264.alvetor.android.network.nearbyLeaveWord.request;

import android.content.Context;
import android.util.Log;

import com.android.volley.toolbox.StringRequest;
import com.bj8264.alvetor.android.interfaces.common.ICommitable;
import com.bj8264.alvetor.android.interfaces.common.ISetRequestListResult;
import com.bj8264.alvetor.android.models.result.ResultNearbyLeaveWord;
import com.bj8264.alvetor.android.network.AlvetorNetStringErrorListener;
import com.bj8264.alvetor.android.network.AlvetorNetStringListener;
import com.bj8264.alvetor.android.network.nearbyLeaveWord.Url;
import com.bj8264.alvetor.android.utils.VolleyNet;
import com.google.gson.Gson;

public class FindNearbyLeaveWordList implements ICommitable {
	
	private static final String TAG = "FindNearbyLeaveWordList";
	
	private Context context;
	private String lat;
	private String lng;
	/**
	 * This is raw query text for a following page. null means a fresh first page.
	 */
	private String page;
	private int pageSize;
	private ISetRequestListResult listener;
	private int requestCode;
	
	public FindNearbyLeaveWordList (Context context, String lat, String lng, String page, int pageSize, ISetRequestListResult listener, int requestCode) {
		this.context = context;
		this.lat = lat;
		this.lng = lng;
		this.page = page;
		this.pageSize = pageSize;
		this.listener = listener;
		this.requestCode = requestCode;
	}

	@Override
	public void commit() {
		String urlStr = Url.getUrlFindNearbyLeaveWordList(context, lat, lng, page, pageSize);
		Log.e(TAG, urlStr);
		StringRequest req = new StringRequest(urlStr,
				new AlvetorNetStringListener (context, listener, requestCode) {
					@Override
					public void onSuccess(String s) {
						try {
							// A parse failure, or a reply that yields no object, ends in the catch
							// and reports netError.
							ResultNearbyLeaveWord result = new Gson().fromJson(s, ResultNearbyLeaveWord.class);
							// Only a first-page load clears the list. A non-null page appends to
							// what the listener already holds.
							if (page == null) {
								((ISetRequestListResult)listener).listClear(requestCode);
							}
							((ISetRequestListResult)listener).listAddAll(result, requestCode);
							((ISetRequestListResult)listener).setNext(result.getNext(), requestCode);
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
