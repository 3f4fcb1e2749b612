/*
 * Builds and queues one Volley GET for a page of recommended groups and feeds the parsed result to
 * an ICustomerGroupList. A null page means a first-page load, so the listener's list is cleared
 * before the new groups are added, while a cursor appends; then the next cursor is stored and
 * netSuccess fires. Any exception while parsing or delivering is reported as netError with a null
 * error, and transport errors go to AlvetorNetStringErrorListener.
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

public class FindRecommentGroupList implements ICommitable{
	private static final String TAG = FindRecommentGroupList.class.getSimpleName();
	
	private Context context;
	private ICustomerGroupList listener;
	private int requestCode;
	private String page;

	
	public FindRecommentGroupList(Context context, ICustomerGroupList listener, int requestCode, String page) {
		this.context = context;
		this.listener = listener;
		this.requestCode = requestCode;
		this.page = page;
	}


	@Override
	public void commit() {
		Log.e(TAG, ApiUtils.getUrlRecommentGroup(context, page));
		StringRequest req = new StringRequest(ApiUtils.getUrlRecommentGroup(context, page), new AlvetorNetStringListener(context, listener, requestCode) {

			@Override
			public void onSuccess(String response) {		
				try {
					Gson gson = new Gson();
					ResultCustomerGroupList rc = gson.fromJson(response, ResultCustomerGroupList.class);
					if(page == null)
						((ICustomerGroupList)listener).listClear();
					// An empty or missing group list adds nothing but still updates next and
					// reports success.
					if(rc.getChatGroupList() != null && rc.getChatGroupList().size() > 0) {
						((ICustomerGroupList)listener).listAddAll(rc.getChatGroupList());
					}
					((ICustomerGroupList)listener).setNext(rc.getNext());
					listener.netSuccess(requestCode);
				} catch(Exception e) {
				    e.printStackTrace();
					listener.netError(requestCode, null);
				}
			}	
			
		}, new AlvetorNetStringErrorListener(context, listener, requestCode));
		
		VolleyNet.getInstance(context).addToRequestQueue(req);
	}

}
