/*
 * Loads one page of the user's feed and passes it to an ICustomerFeedList listener, together with
 * any extra sections. commit queues a Volley GET built from the page value. On success the list is
 * first cleared when page is null. Then the feeds, invite ads and recommended users are each added
 * only when the reply carries them. The next-page marker is set before netSuccess, and any
 * exception in that handler becomes netError with a null error.
 */
package com.bj8264.alvetor.android.net;

import android.content.Context;
import android.util.Log;

import com.android.volley.toolbox.StringRequest;
import com.bj8264.alvetor.android.it.ICommitable;
import com.bj8264.alvetor.android.it.ICustomerFeedList;
import com.bj8264.alvetor.android.models.result.ResultCustomerFeedList;
import com.bj8264.alvetor.android.utils.ApiUtils;
import com.bj8264.alvetor.android.utils.VolleyNet;
import com.google.gson.Gson;

public class FindFeedForUser implements ICommitable {
	private static final String TAG = "FindFeedForUser";
	
	private ICustomerFeedList listener;
	private Context context;
	/**
	 * A null value selects the first page and makes the success handler clear the list. Any other
	 * value appends to the current list.
	 */
	private String page;// 第几页
	private int requestCode;

	public FindFeedForUser(Context context, ICustomerFeedList l,
			String page, int requestCode) {
		this.requestCode = requestCode;
		this.context = context;
		this.page = page;
		this.listener = l;
	}

	@Override
	public void commit() {
		Log.e(TAG, ApiUtils.getUrlFindFeedForUser(context, this.page));
		Log.e(TAG, "follow page = " + page);
		StringRequest req = new StringRequest(ApiUtils.getUrlFindFeedForUser(
				context, this.page), new AlvetorNetStringListener(context,
				listener, requestCode) {

			@Override
			public void onSuccess(String response) {
				try {
					ResultCustomerFeedList result = new Gson().fromJson(
							response, ResultCustomerFeedList.class);
					if (page == null)
						((ICustomerFeedList) listener).listClear();
					if (result.getCustomerFeedList() != null)
						((ICustomerFeedList) listener).listAddAll(result.getCustomerFeedList());
					// Each optional section is checked for null on its own, so a reply may carry
					// any mix of feeds, invite ads and recommended users.
					if (result.getInviteAdvCustomerFeedList()!=null)
						((ICustomerFeedList) listener).listAddInviteAdv(result.getInviteAdvCustomerFeedList());
					if (result.getCustomerRecommendUserList()!=null)
						((ICustomerFeedList) listener).listAddRecommendUserList(result.getCustomerRecommendUserList());
					((ICustomerFeedList) listener).setNext(result.getNext());
					listener.netSuccess(requestCode);
				} catch (Exception e) {
					listener.netError(requestCode, null);
				}
			}
		}, new AlvetorNetStringErrorListener(context, listener, requestCode));
		req.setRetryPolicy(VolleyNet.getGetDataRetryPolicy());
		VolleyNet.getInstance(context).addToRequestQueue(req);
	}
}
