/*
 * Loads one page of recommended chat groups into an ICustomerGroupList listener. commit builds the
 * URL from the page cursor and queues a Volley request with the shared data retry policy. On
 * success the JSON becomes a ResultCustomerGroupList. A null page resets the list, any non-empty
 * group list is appended, the next cursor is passed on and netSuccess follows. Exceptions during
 * this handling are reported as netError with a null DataError.
 */
package com.bj8264.alvetor.android.net;

import android.content.Context;
import android.util.Log;

import com.android.volley.toolbox.StringRequest;
import com.bj8264.alvetor.android.it.ICommitable;
import com.bj8264.alvetor.android.it.ICustomerGroupList;
import com.bj8264.alvetor.android.models.result.ResultCustomerGroupList;
import com.bj8264.alvetor.android.utils.ApiUtils;
import com.bj8264.alvetor.android.utils.VolleyNet;
import com.google.gson.Gson;

public class FindRecommendGroupList implements ICommitable {
	private static final String TAG = "FindRecommendGroupList";

	private Context context;
	private ICustomerGroupList listener;
	private int requestCode;
	private String page;

	public FindRecommendGroupList(Context context,
			ICustomerGroupList listener, int requestCode, String page) {
		super();
		this.context = context;
		this.listener = listener;
		this.requestCode = requestCode;
		this.page = page;
	}

	@Override
	public void commit() {

		Log.e(TAG, ApiUtils.getUrlRecommentGroup(context, page));

		StringRequest req = new StringRequest(
				ApiUtils.getUrlRecommentGroup(context, page),
				new AlvetorNetStringListener(context, listener, requestCode) {
					@Override
					public void onSuccess(String response) {
						try {

							ResultCustomerGroupList rc = new Gson().fromJson(
									response, ResultCustomerGroupList.class);

							// A null page is a first load. The reset happens only after parsing
							// succeeds, so a bad response keeps the groups already shown.
							if (page == null) {
								((ICustomerGroupList) listener).listClear();
							}

							// A missing or empty group list adds nothing, but setNext and
							// netSuccess still run, so an empty page still counts as a success.
							if (rc.getChatGroupList() != null
									&& rc.getChatGroupList().size() > 0) {
								((ICustomerGroupList) listener).listAddAll(rc
										.getChatGroupList());
							}
							((ICustomerGroupList) listener).setNext(rc
									.getNext());

							listener.netSuccess(requestCode);
						} catch (Exception e) {
							e.printStackTrace();
							listener.netError(requestCode, null);
						}
					}
				},
				new AlvetorNetStringErrorListener(context, listener, requestCode));

		// Replaces Volley's default retry behaviour with the shared data policy from VolleyNet.
		req.setRetryPolicy(VolleyNet.getGetDataRetryPolicy());
		VolleyNet.getInstance(context).addToRequestQueue(req);
	}

}
