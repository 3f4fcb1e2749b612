/*
 * Loads one page of received likes for the current user into an ICustomerPraiseList listener.
 * commit builds the URL from page and queues a GET. On a reply it parses ResultCustomerPraiseList,
 * clears the list when this is the first page, appends any entries, stores the next-page value and
 * signals netSuccess.
 */
package com.bj8264.alvetor.android.network.praise.request;

import android.content.Context;
import android.util.Log;

import com.android.volley.toolbox.StringRequest;
import com.bj8264.alvetor.android.interfaces.ICustomerPraiseList;
import com.bj8264.alvetor.android.interfaces.common.ICommitable;
import com.bj8264.alvetor.android.models.result.ResultCustomerPraiseList;
import com.bj8264.alvetor.android.network.AlvetorNetStringErrorListener;
import com.bj8264.alvetor.android.network.AlvetorNetStringListener;
import com.bj8264.alvetor.android.network.praise.Url;
import com.bj8264.alvetor.android.utils.VolleyNet;
import com.google.gson.Gson;

public class FindNotifyLikeList implements ICommitable{

	private static final String TAG = "FindNotifyLikeList";
	
	private Context context;
	private ICustomerPraiseList listener;
	private int requestCode;
	private String page;

	public FindNotifyLikeList(Context c, ICustomerPraiseList l, int code, String p) {
		context = c;
		listener = l;
		requestCode = code;
		page = p;
	}	
	
	@Override
	public void commit() {
		Log.e(TAG, Url.getUrlFindLikeByUserId(context, page)); 
		StringRequest req = new StringRequest(Url.getUrlFindLikeByUserId(context, page),
				new AlvetorNetStringListener(context, listener, requestCode) {
					@Override
					public void onSuccess(String response) {
						try {
							ResultCustomerPraiseList rc = new Gson().fromJson(response, ResultCustomerPraiseList.class);	
							// A null page means a fresh load, so old entries are cleared before
							// new ones are added; a non-null page appends to what the listener
							// already holds.
							if (page == null) {
								((ICustomerPraiseList)listener).listClear();
							}
							// A missing or empty list adds nothing, but setNext still runs, so the
							// next value is updated even for an empty page.
							if (rc.getCustomerPraiseList() != null && rc.getCustomerPraiseList().size() != 0) {
								((ICustomerPraiseList)listener).listAddAll(rc.getCustomerPraiseList());
							}
							((ICustomerPraiseList)listener).setNext(rc.getNext());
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
