/*
 * Loads one page of recommended chat groups with a GET and merges it into the listener. A null
 * page clears the listener's list first. Groups are appended only when the returned list is
 * non-empty. In every successful parse, setNext receives the response's next value before
 * netSuccess is called. Retries use the get-data policy.
 */
package com.bj8264.alvetor.android.network.other.request;

import android.content.Context;
import android.util.Log;

import com.android.volley.toolbox.StringRequest;
import com.bj8264.alvetor.android.interfaces.ICustomerGroupList;
import com.bj8264.alvetor.android.interfaces.common.ICommitable;
import com.bj8264.alvetor.android.models.result.ResultCustomerGroupList;
import com.bj8264.alvetor.android.network.AlvetorNetStringErrorListener;
import com.bj8264.alvetor.android.network.AlvetorNetStringListener;
import com.bj8264.alvetor.android.network.other.Url;
import com.bj8264.alvetor.android.utils.VolleyNet;
import com.google.gson.Gson;

public class FindRecommendGroupList implements ICommitable {

	private static final String TAG = "FindRecommendGroupList";
	
	private Context context;
	private ICustomerGroupList listener;
	private int requestCode;
	private String page;
	
	public FindRecommendGroupList(Context context, ICustomerGroupList listener,
			int requestCode, String page) {
		this.context = context;
		this.listener = listener;
		this.requestCode = requestCode;
		this.page = page;
	}
	
	@Override
	public void commit() {
	    Log.e(TAG, Url.getUrlRecommentGroup(context, page));
		StringRequest req = new StringRequest(Url.getUrlRecommentGroup(context, page),
				new AlvetorNetStringListener(context, listener, requestCode) {
					
					@Override
					public void onSuccess(String response) {
						try {
							// A body that Gson cannot parse, or a null result that makes
							// getChatGroupList throw, ends in the catch as netError with null.
							ResultCustomerGroupList rc = new Gson().fromJson(response, ResultCustomerGroupList.class);
							if(page == null) {
								((ICustomerGroupList)listener).listClear();
							}
							// A null or empty group list is not an error here: the list stays as
							// it is, or cleared for a null page, and success is still reported.
							// FindLocationList, by contrast, fails on an empty list.
							if(rc.getChatGroupList() != null && rc.getChatGroupList().size()>0) {
								((ICustomerGroupList)listener).listAddAll(rc.getChatGroupList());
							}
							((ICustomerGroupList)listener).setNext(rc.getNext());
							listener.netSuccess(requestCode);
						}catch(Exception e) {
							e.printStackTrace();
							listener.netError(requestCode, null);
						}
					}
			
		}, new AlvetorNetStringErrorListener(context, listener, requestCode));
		req.setRetryPolicy(VolleyNet.getGetDataRetryPolicy());
		VolleyNet.getInstance(context).addToRequestQueue(req);
	}

}
