/*
 * Loads one page of the current user's blacklist into an ICustomerRecommendUserList listener.
 * commit builds the URL from the page fragment and queues a Volley request with the get-data retry
 * policy. On response, the JSON is parsed with Gson into ResultRecommendUserList. A first-page
 * load clears the listener's list; the users are then appended, the next-page marker is stored,
 * and netSuccess is reported. The listener must hold the accumulated list between calls so that
 * later pages append to it.
 */
package com.bj8264.alvetor.android.network.userRelation.request;

import android.content.Context;
import android.util.Log;

import com.android.volley.toolbox.StringRequest;
import com.bj8264.alvetor.android.interfaces.ICustomerRecommendUserList;
import com.bj8264.alvetor.android.interfaces.common.ICommitable;
import com.bj8264.alvetor.android.models.result.ResultRecommendUserList;
import com.bj8264.alvetor.android.network.AlvetorNetStringErrorListener;
import com.bj8264.alvetor.android.network.AlvetorNetStringListener;
import com.bj8264.alvetor.android.network.userRelation.Url;
import com.bj8264.alvetor.android.utils.VolleyNet;
import com.google.gson.Gson;

/**
 * 获取黑名单列表
 *
 */
public class FindBlackCustomerUserListByUserId implements ICommitable {
	private static final String TAG = "BlackCustomerUserList";
	private ICustomerRecommendUserList listener;
	/**
	 * A null page means a fresh load. Any other value is a query fragment, usually derived from
	 * the previous response's next marker.
	 */
	private String page;
	private Context context;
	private int requestCode;

	public FindBlackCustomerUserListByUserId(Context context, String page,
			ICustomerRecommendUserList listener, int requestCode) {
		this.context = context;
		this.page = page;
		this.listener = listener;
		this.requestCode = requestCode;
	}

	@Override
	public void commit() {
		String url = Url.getUrlFindBlackCustomerUserListByUserId(context, page);
		Log.e(TAG, "Url = " + url);
		StringRequest req = new StringRequest(url,
				new AlvetorNetStringListener(context, listener, requestCode) {

					@Override
					public void onSuccess(String respone) {
						try {
							// The list is cleared before parsing, so if the response then fails to
							// parse, the listener is left with an empty list and an error.
							if (FindBlackCustomerUserListByUserId.this.page == null) {
								((ICustomerRecommendUserList) listener).listClear();
							}

							Gson gson = new Gson();
							ResultRecommendUserList rc = gson.fromJson(respone,
									ResultRecommendUserList.class);

							// A response without a user list adds nothing, but setNext below still
							// runs and may store a null marker.
							if (rc.getCustomerUserList() != null) {
								((ICustomerRecommendUserList) listener)
										.listAddAll(rc.getCustomerUserList());
							}

							((ICustomerRecommendUserList) listener).setNext(rc
									.getNext());

							listener.netSuccess(requestCode);
						} catch (Exception e) {
							// Any exception, including a Gson parse failure or a null parsed
							// result, is reported as a network error with no detail.
							listener.netError(requestCode, null);
						}

					}
				}, new AlvetorNetStringErrorListener(context, listener,
						requestCode));
		// Uses the get-data retry policy, which differs from the policy the remark and follow-list
		// requests use.
		req.setRetryPolicy(VolleyNet.getGetDataRetryPolicy());
		VolleyNet.getInstance(context).addToRequestQueue(req);

	}

}
