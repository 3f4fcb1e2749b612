/*
 * Fetches one page of contact friends for the current user through Volley and loads them into the
 * listener's list. commit builds the URL from the stored next value and queues a StringRequest,
 * which Volley sends as GET. On success the JSON is parsed with Gson, and the list is cleared
 * first when next is null, so a first-page load replaces old rows. Afterwards next holds the
 * server's next-page marker, so a later commit on the same object asks for the following page.
 */
package com.bj8264.alvetor.android.network.recommend.request;

import android.content.Context;
import android.util.Log;

import com.android.volley.toolbox.StringRequest;
import com.bj8264.alvetor.android.interfaces.ICustomerRecommendUserList;
import com.bj8264.alvetor.android.interfaces.common.ICommitable;
import com.bj8264.alvetor.android.models.result.ResultRecommendUserList;
import com.bj8264.alvetor.android.network.AlvetorNetStringErrorListener;
import com.bj8264.alvetor.android.network.AlvetorNetStringListener;
import com.bj8264.alvetor.android.network.recommend.Url;
import com.bj8264.alvetor.android.utils.VolleyNet;
import com.google.gson.Gson;

public class FindContactListBySourceUserId implements ICommitable {
	private static final String TAG = "FindContactList";
	private Context context;
	private ICustomerRecommendUserList listener;
	private int requestCode;

	/**
	 * Paging marker where null means the first page. It is overwritten with the response's next
	 * value after each successful parse.
	 */
	private String next;

	public FindContactListBySourceUserId(Context context,
			ICustomerRecommendUserList listener, String next, int requestCode) {
		this.context = context;
		this.listener = listener;
		this.requestCode = requestCode;
		this.next = next;
	}

	@Override
	public void commit() {
        Log.e(TAG, Url.getUrlFindCustomerContactFriendList(context,next));
		StringRequest req = new StringRequest(
				Url.getUrlFindCustomerContactFriendList(context,next), new AlvetorNetStringListener(
						context, listener, requestCode) {

					@Override
					public void onSuccess(String response) {
						try {
							ResultRecommendUserList result = new Gson()
									.fromJson(response,
											ResultRecommendUserList.class);
							// Checked before next is overwritten below, so it still reflects the
							// page that was requested.
							if (next == null) {
								((ICustomerRecommendUserList) listener)
										.listClear();
							}
							// Only one list is added: the customer user list if present, otherwise
							// the contact friend list. If both are null nothing is added, but
							// success is still reported.
							if (result.getCustomerUserList() != null) {
								((ICustomerRecommendUserList) listener)
										.listAddAll(result.getCustomerUserList());
							} else if (result.getCustomerContactFriendList() != null) {
								((ICustomerRecommendUserList) listener)
										.listAddAll(result.getCustomerContactFriendList());
							}
							next = result.getNext();
							listener.netSuccess(requestCode);
						} catch (Exception e) {
							e.printStackTrace();
							listener.netError(requestCode, null);
						}
					}
				}, new AlvetorNetStringErrorListener(context, listener,
						requestCode));
		// Network and HTTP failures go to AlvetorNetStringErrorListener, and the request uses the
		// shared data-fetch retry policy.
		req.setRetryPolicy(VolleyNet.getGetDataRetryPolicy());
		VolleyNet.getInstance(context).addToRequestQueue(req);
	}
}
