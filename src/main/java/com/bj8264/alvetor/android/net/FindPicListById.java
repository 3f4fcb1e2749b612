/*
 * Fetches pictures by id and hands them to an IPictureList listener. commit settles the id string,
 * builds the URL through ApiUtils and queues a Volley string request. onSuccess parses the JSON
 * into a ResultPicList, appends its pictures with listAddAll and then reports netSuccess with the
 * caller's requestCode. Any exception while parsing or updating the listener is reported as
 * netError instead.
 */
package com.bj8264.alvetor.android.net;

import android.content.Context;
import android.util.Log;

import com.android.volley.toolbox.StringRequest;
import com.bj8264.alvetor.android.it.ICommitable;
import com.bj8264.alvetor.android.it.IPictureList;
import com.bj8264.alvetor.android.models.result.ResultPicList;
import com.bj8264.alvetor.android.utils.ApiUtils;
import com.bj8264.alvetor.android.utils.VolleyNet;
import com.google.gson.Gson;

import java.util.List;

public class FindPicListById implements ICommitable {
	private static final String TAG = "FindPicListById";

	private Context context;
	private IPictureList listener;
	/**
	 * Read only when ids is null at commit time, and then turned into the id string.
	 */
	private List<Long> idList;
	private String ids;
	private int requestCode;

	public FindPicListById(Context context, IPictureList listener, String ids,
			int requestCode) {
		super();
		this.context = context;
		this.listener = listener;
		this.ids = ids;
		this.requestCode = requestCode;
	}

	@Override
	public void commit() {

		// An ids string given to the constructor takes precedence. The converted value is stored
		// back in ids, so later commits on the same instance reuse it.
		if (ids == null) {
			ids = ApiUtils.longListToString(idList);
		}

		Log.e(TAG, "url = " + ApiUtils.getUrlFindPicListById(context, ids));

		StringRequest req = new StringRequest(
				ApiUtils.getUrlFindPicListById(context, ids),
				new AlvetorNetStringListener(context, listener, requestCode) {
					@Override
					public void onSuccess(String response) {
						try {
							ResultPicList rp = new Gson().fromJson(response,
									ResultPicList.class);
							((IPictureList) listener).listAddAll(rp
									.getPicList());
							// Reported only after the pictures are appended. Nothing here clears
							// the list, so every commit adds to what the listener already holds.
							listener.netSuccess(requestCode);
						} catch (Exception e) {
							e.printStackTrace();
							// Parse and listener failures pass no DataError. Transport failures go
							// to the separate AlvetorNetStringErrorListener.
							listener.netError(requestCode, null);
						}
					}
				},
				new AlvetorNetStringErrorListener(context, listener, requestCode));

		VolleyNet.getInstance(context).addToRequestQueue(req);
	}

}
