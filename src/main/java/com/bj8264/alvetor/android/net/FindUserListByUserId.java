/*
 * Loads one page of the users a person follows, or of that person's followers, into an
 * ICustomerUserList listener. type picks the endpoint in commit. The queued Volley GET maps the
 * body to ResultCustomerUserList with Gson. The listener is cleared on the first page, then given
 * the users and the next-page cursor, and finally netSuccess. Parse failures call netError.
 */
package com.bj8264.alvetor.android.net;

import android.content.Context;
import android.util.Log;

import com.android.volley.toolbox.StringRequest;
import com.bj8264.alvetor.android.it.ICommitable;
import com.bj8264.alvetor.android.it.ICustomerUserList;
import com.bj8264.alvetor.android.models.result.ResultCustomerUserList;
import com.bj8264.alvetor.android.utils.ApiUtils;
import com.bj8264.alvetor.android.utils.VolleyNet;
import com.google.gson.Gson;

public class FindUserListByUserId implements ICommitable {

	private static final String TAG = "FindUserListByUserId";
	private Context context;
	private ICustomerUserList listener;
	private String page;
	private int requestCode;
	private String pageSize;
	private Long userId;
	/**
	 * Type 0 selects following and type 1 selects followers. Any other value leaves url null in
	 * commit.
	 */
	private int type;
	
	public FindUserListByUserId(Context context,String page,Long userId,int type,ICustomerUserList listener,int requestCode,String pageSize){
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
		switch (type) {
		case 0: // following
			url = ApiUtils.getUrlFindFollowingUser(context, userId, page,pageSize);
			break;
		case 1: // followers
			url = ApiUtils.getUrlFindFollowerUser(context, userId, page, pageSize);
			break;
		default:
			break;
		}
		// With an unknown type nothing is queued and the listener receives no callback.
		if(url!=null){
			Log.e(TAG, "url = " + url);
			StringRequest req = new StringRequest(url,new AlvetorNetStringListener(context,listener,requestCode){

						@Override
						public void onSuccess(String response) {
							try {
								ResultCustomerUserList rc = new Gson().fromJson(response, ResultCustomerUserList.class);
								// A null or empty page marks the first page, so earlier results
								// are cleared before the new ones are added.
								if(page == null || page.length() == 0) ((ICustomerUserList)listener).userListClear();
								// When the list is missing, the next cursor is not updated either.
								// netSuccess is still called.
								if(rc.getCustomerUserList()!=null){
									((ICustomerUserList)listener).userListAddAll(rc.getCustomerUserList());
									((ICustomerUserList)listener).userListSetNext(rc.getNext());
								}
								((ICustomerUserList)listener).netSuccess(requestCode);
							} catch (Exception e) {
								((ICustomerUserList)listener).netError(requestCode, null);
							}
							
						}}, new AlvetorNetStringErrorListener(context,listener,requestCode));
				// Uses the feed-and-reply retry policy rather than the read-data one.
				req.setRetryPolicy(VolleyNet.getFeedAndReplyRetryPolicy());
				VolleyNet.getInstance(context).addToRequestQueue(req);
		}
			
	}
}
