/*
 * Loads one page of event enrollment records into an ICustomerEventEnrollList listener. commit
 * builds the URL from the page cursor alone, queues a StringRequest with the shared retry policy,
 * and decodes the body with Gson as ResultCustomerEventEnrollList. When page is null the
 * listener's list is cleared first, so the reply replaces it; otherwise items are appended. The
 * reply's next cursor goes to the listener through setNext.
 */
package com.bj8264.alvetor.android.net;

import android.content.Context;
import android.util.Log;

import com.android.volley.toolbox.StringRequest;
import com.bj8264.alvetor.android.it.ICommitable;
import com.bj8264.alvetor.android.it.ICustomerEventEnrollList;
import com.bj8264.alvetor.android.models.result.ResultCustomerEventEnrollList;
import com.bj8264.alvetor.android.utils.ApiUtils;
import com.bj8264.alvetor.android.utils.VolleyNet;
import com.google.gson.Gson;

public class FindCustomerEventEnrollList implements ICommitable {
	
	private static final String TAG = "EventEnrollList";
	
	private Context 								context;
	
	private ICustomerEventEnrollList 				listener;
	
	/**
	 * Null asks for the first page and makes a successful reply clear the listener's list.
	 */
	private String									page;
	
	private int 									requestCode;
	
	public FindCustomerEventEnrollList(Context context, ICustomerEventEnrollList l, String page, int requestCode){
		this.context = context;
		this.listener = l;			
		this.page = page;
		this.requestCode = requestCode;
	}
	

	@Override
	public void commit() {
		Log.e(TAG, "url = "+ApiUtils.getUrlFindCustomerEventEnrollList(context, page));
		StringRequest req = new StringRequest(ApiUtils.getUrlFindCustomerEventEnrollList(context, page),
                new AlvetorNetStringListener(context, listener, requestCode) {
				@Override
                public void onSuccess(String json) {
					Log.e(TAG, "onSuccess");
					try {
						Gson gson = new Gson();
						ResultCustomerEventEnrollList result = gson.fromJson(json, ResultCustomerEventEnrollList.class);
						// The clear comes after parsing, so a body Gson cannot parse throws before
						// the clear and reports netError with the list intact.
						if(FindCustomerEventEnrollList.this.page == null){
							((ICustomerEventEnrollList)listener).listClear();
						}
						if(result.getCustomerActivitieEnrollList() != null)
							((ICustomerEventEnrollList)listener).listAddAll(result.getCustomerActivitieEnrollList());
						((ICustomerEventEnrollList)listener).setNext(result.getNext());					
						// setNext runs even when the enrollment list is null, so a page with no
						// items still updates the cursor before netSuccess.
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
