/*
 * Searches tabs by keyword with a GET request whose URL also carries a page size. The parsed tab
 * list goes to the listener through setSearchTabList before netSuccess is called. pageSize is a
 * string passed unchanged into the URL builder. A reply that Gson cannot parse, or an empty one
 * that yields a null result, raises inside the try and is reported as netError with the request
 * code.
 */
package com.bj8264.alvetor.android.net;

import android.content.Context;
import android.util.Log;

import com.android.volley.toolbox.StringRequest;
import com.bj8264.alvetor.android.it.ICommitable;
import com.bj8264.alvetor.android.it.IHotTabs;
import com.bj8264.alvetor.android.models.result.ResultSearchTabList;
import com.bj8264.alvetor.android.utils.ApiUtils;
import com.bj8264.alvetor.android.utils.VolleyNet;
import com.google.gson.Gson;

public class SearchTabListByKeyWord implements ICommitable {

	private final static String TAG = "SearchTabListByKeyWord";

	private Context context;
	private IHotTabs listener;
	private String keyWord;
	private int requestCode;
	private String pageSize;

	public SearchTabListByKeyWord(Context context, String keyWord,
			IHotTabs listener, int requestCode,String pageSize) {
		this.context = context;
		this.listener = listener;
		this.keyWord = keyWord;
		this.requestCode = requestCode;
		this.pageSize=pageSize;
	}

	@Override
	public void commit() {
		Log.e("FindLocationList",
				ApiUtils.getUrlSearchTabListByKeyWord(context, keyWord,pageSize));
		StringRequest req = new StringRequest(ApiUtils.getUrlSearchTabListByKeyWord(context, keyWord,pageSize),
				new AlvetorNetStringListener(context, listener, requestCode) {

					@Override
					public void onSuccess(String response) {
						try {
							// The listener gets the tab list before netSuccess, so it can read the
							// list when it is notified.
							ResultSearchTabList resultSearchTabList = new Gson().fromJson(response, ResultSearchTabList.class);
							((IHotTabs) listener).setSearchTabList(resultSearchTabList.getTabList());
							listener.netSuccess(requestCode);
						} catch (Exception e) {
							listener.netError(requestCode, null);
							e.printStackTrace();
						}

					}

				}, new AlvetorNetStringErrorListener(context, listener,
						requestCode));
		req.setRetryPolicy(VolleyNet.getGetDataRetryPolicy());
		VolleyNet.getInstance(context).addToRequestQueue(req);
	}
}
