/*
 * Loads one page of contact or recommended users into an ICustomerRecommendUserList listener.
 * commit builds the URL from the next cursor, queues a StringRequest with the shared retry policy,
 * and decodes the body as ResultRecommendUserList. A null cursor clears the listener's list before
 * adding. The new cursor from the reply is stored back in this object rather than handed to the
 * listener, so calling commit again on the same instance fetches the following page.
 */
package com.bj8264.alvetor.android.net;

import android.content.Context;
import android.util.Log;

import com.android.volley.toolbox.StringRequest;
import com.bj8264.alvetor.android.it.ICommitable;
import com.bj8264.alvetor.android.it.ICustomerRecommendUserList;
import com.bj8264.alvetor.android.models.result.ResultRecommendUserList;
import com.bj8264.alvetor.android.utils.ApiUtils;
import com.bj8264.alvetor.android.utils.VolleyNet;
import com.google.gson.Gson;

public class FindContactListBySourceUserId implements ICommitable {
	
	private static final String TAG = "FindContactList";

	private Context context;
	
	private ICustomerRecommendUserList listener;
	
	/**
	 * Paging cursor: null means start from the first page. It is overwritten after each reply that
	 * decodes.
	 */
	private String next;
	
	private int requestCode;
	
	public FindContactListBySourceUserId(Context context, ICustomerRecommendUserList l, String next, int requestCode){
		this.context = context;
		this.listener = l;
		this.requestCode = requestCode;
		this.next = next;
	}
	
	@Override
	public void commit() {
		Log.e(TAG, ApiUtils.getUrlFindCustomerContactFriendList(context, next));
		StringRequest req = new StringRequest(ApiUtils.getUrlFindCustomerContactFriendList(context, next),
		
		new AlvetorNetStringListener(context, listener, requestCode) {
				@Override
				public void onSuccess(String json) {
					
					try {
						Gson gson = new Gson();
						
						ResultRecommendUserList result = gson.fromJson(json, ResultRecommendUserList.class);
						
						if(FindContactListBySourceUserId.this.next == null){
							((ICustomerRecommendUserList)listener).listClear();
						}
						// Only one of the two lists is used. customerUserList wins when present,
						// and customerContactFriendList is read only when the first is null; with
						// both present, only the user list is added.
						if(result.getCustomerUserList() != null)
							((ICustomerRecommendUserList)listener).listAddAll(result.getCustomerUserList());
						else if(result.getCustomerContactFriendList() != null)
							((ICustomerRecommendUserList)listener).listAddAll(result.getCustomerContactFriendList());
						// The cursor is stored before netSuccess, so a listener that calls commit
						// again from its callback already sends the new cursor.
						FindContactListBySourceUserId.this.next = result.getNext();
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
