/*
 * Loads one page of replies for a user into an ICustomerReplyList listener. The URL builder
 * receives only the context and page, so no user id is passed in from this class. On success the
 * JSON becomes a ResultCustomerReplyList. A null page clears the list, non-empty replies are
 * appended, the cursor is forwarded and netSuccess is reported. Parse or listener exceptions
 * become netError with a null DataError.
 */
package com.bj8264.alvetor.android.net;

import android.content.Context;
import android.util.Log;

import com.android.volley.toolbox.StringRequest;
import com.bj8264.alvetor.android.it.ICommitable;
import com.bj8264.alvetor.android.it.ICustomerReplyList;
import com.bj8264.alvetor.android.models.result.ResultCustomerReplyList;
import com.bj8264.alvetor.android.utils.ApiUtils;
import com.bj8264.alvetor.android.utils.VolleyNet;
import com.google.gson.Gson;

public class FindReplyListByUserId implements ICommitable {

	private static final String TAG = "FindReplyListByUserId";
	private Context context;
	private int requestCode;
	private ICustomerReplyList listener;
	private String page;

	public FindReplyListByUserId(Context context, int requestCode, ICustomerReplyList listener,
			String page) {
		super();
		this.context = context;
		this.requestCode = requestCode;
		this.listener = listener;
		this.page = page;
	}

	@Override
	public void commit() {

		Log.e(TAG, ApiUtils.getUrlFindReplyByUserId(context, page));

		StringRequest req = new StringRequest(ApiUtils.getUrlFindReplyByUserId(context, page),
				new AlvetorNetStringListener(context, listener, requestCode) {
					@Override
					public void onSuccess(String response) {
						try {

							ResultCustomerReplyList rc = new Gson().fromJson(response,
									ResultCustomerReplyList.class);

							// The reset follows a successful parse, so a malformed first-page
							// response leaves the old replies in place.
							if (page == null) {
								((ICustomerReplyList) listener).listClear();
							}

							// Both null and empty reply lists skip listAddAll, but setNext and
							// netSuccess still run, so an empty page is still a success.
							if (rc.getCustomerReplyList() != null
									&& rc.getCustomerReplyList().size() != 0) {
								((ICustomerReplyList) listener).listAddAll(rc
										.getCustomerReplyList());
							}
							((ICustomerReplyList) listener).setNext(rc.getNext());

							listener.netSuccess(requestCode);

						} catch (Exception e) {
							e.printStackTrace();
							((ICustomerReplyList) listener).netError(requestCode, null);
						}
					}
				}, new AlvetorNetStringErrorListener(context, listener, requestCode));

		// Uses the VolleyNet data retry policy instead of Volley's default.
		req.setRetryPolicy(VolleyNet.getGetDataRetryPolicy());
		VolleyNet.getInstance(context).addToRequestQueue(req);
	}
}
