/*
 * Loads a page of users related to userId into an ICustomerUserList listener. type selects the URL
 * builder in Url, and page and pageSize are passed through unchanged. The response is parsed with
 * Gson into ResultCustomerUserList. A first page replaces the listener's list and later pages
 * append to it. The next-page marker is updated only when a user list is present. netSuccess or
 * netError closes each call under requestCode.
 */
package com.bj8264.alvetor.android.network.userRelation.request;

import android.content.Context;
import android.util.Log;

import com.android.volley.toolbox.StringRequest;
import com.bj8264.alvetor.android.interfaces.ICustomerUserList;
import com.bj8264.alvetor.android.interfaces.common.ICommitable;
import com.bj8264.alvetor.android.models.result.ResultCustomerUserList;
import com.bj8264.alvetor.android.network.AlvetorNetStringErrorListener;
import com.bj8264.alvetor.android.network.AlvetorNetStringListener;
import com.bj8264.alvetor.android.network.userRelation.Url;
import com.bj8264.alvetor.android.utils.VolleyNet;
import com.google.gson.Gson;

public class FindUserListByUserId implements ICommitable {

	private static final String TAG = "FindUserListByUserId";
	
	private ICustomerUserList listener;
	
	private String page;
	
	private String pageSize;
	
	private Context context;
	
	private Long userId;
	
	/**
	 * 0 builds the URL with getUrlFindFollowingUser and 1 with getUrlFindFollowerUser.
	 */
	private int type;
	
	private int requestCode;
	
	public FindUserListByUserId(Context context, String page, Long userId, int type, ICustomerUserList listener, int requestCode, String pageSize) {
		this.context = context;
		this.userId = userId;
		this.type = type;
		this.listener = listener;
		this.page = page;
		this.requestCode = requestCode;
		this.pageSize = pageSize;
	}

	@Override
	public void commit() {
		String url = null;
		// Any other type leaves url null, so commit sends nothing and never calls the listener.
		switch(type) {
		case 0:
			url = Url.getUrlFindFollowingUser(context, userId, page, pageSize);
			break;
		case 1:
			url = Url.getUrlFindFollowerUser(context, userId, page, pageSize);
			break;
		}
		if (url != null) {
			Log.e(TAG, "Url = " + url);
			StringRequest req = new StringRequest(url, new AlvetorNetStringListener(context, listener, requestCode) {

				@Override
				public void onSuccess(String respone) {
					try {
						Gson gson = new Gson();
						ResultCustomerUserList rc = gson.fromJson(respone, ResultCustomerUserList.class);
						
						// Both a null page and an empty page count as a first page. Clearing
						// happens after parsing, so a malformed response leaves the existing list
						// untouched.
						if (FindUserListByUserId.this.page == null || FindUserListByUserId.this.page.length() == 0)
							((ICustomerUserList) listener).userListClear();
						
						// When the list is absent, the stored next marker keeps its previous
						// value.
						if (rc.getCustomerUserList() != null) {
							((ICustomerUserList) listener).userListAddAll(rc.getCustomerUserList());
							((ICustomerUserList) listener).userListSetNext(rc.getNext());
						}
						
						((ICustomerUserList) listener).netSuccess(requestCode);
					} catch (Exception e) {
						((ICustomerUserList) listener).netError(requestCode, null);
					}
				}
			}, new AlvetorNetStringErrorListener(context, listener, requestCode));
			// Shares the feed-and-reply retry policy with AddRemark.
			req.setRetryPolicy(VolleyNet.getFeedAndReplyRetryPolicy());
			VolleyNet.getInstance(context).addToRequestQueue(req);
		}
	}
}
