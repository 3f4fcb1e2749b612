/*
 * Loads one page of a user's collected items into an ICustomerFeedList listener, using a page
 * cursor. commit builds the URL from userId and page, queues a StringRequest with the shared retry
 * policy, and decodes the body as ResultCustomerFeedVOList. A null page means the first page: the
 * listener's list is cleared before new items are added, while later pages only append. The
 * server's next cursor is handed to setNext, so the caller can ask for the following page.
 */
package com.bj8264.alvetor.android.net;

import android.content.Context;
import android.util.Log;

import com.android.volley.toolbox.StringRequest;
import com.bj8264.alvetor.android.it.ICommitable;
import com.bj8264.alvetor.android.it.ICustomerFeedList;
import com.bj8264.alvetor.android.models.result.ResultCustomerFeedVOList;
import com.bj8264.alvetor.android.utils.ApiUtils;
import com.bj8264.alvetor.android.utils.VolleyNet;
import com.google.gson.Gson;

public class FindCollectedYueList implements ICommitable {
	
	private Context 			context;
	
	private long 				userId;
	
	/**
	 * Null asks for the first page; any other value goes into the URL unchanged as the cursor.
	 */
	private String				page;
	
	private int 				requestCode;
	
	private ICustomerFeedList  				listener;	
	
	public FindCollectedYueList(Context context, ICustomerFeedList l, 
			long userId, String page, int requestCode){
		this.context = context;
		this.listener = l;
		this.userId = userId;
		this.page = page;
		this.requestCode = requestCode;
	}
	
	@Override
	public void commit() {
		Log.e("FindCollectedYueList", ApiUtils.getUrlFindCollectedYueList(context, userId, page));
		StringRequest req = new StringRequest(ApiUtils.getUrlFindCollectedYueList(context, userId,page),
                new AlvetorNetStringListener(context, listener, requestCode) {

					@Override
                    public void onSuccess(String json) {		
						try {
	                       // The body is parsed before the list is cleared. A malformed or empty
	                       // body therefore leaves the existing list in place and reports
	                       // netError.
	                       ResultCustomerFeedVOList rc = new Gson().fromJson(json, ResultCustomerFeedVOList.class); 				
	                       // Example: with page null and a body holding three items, the list is
	                       // cleared and then holds those three. With page set to a cursor, the
	                       // clear is skipped and the three are appended after the existing items.
	                       if(FindCollectedYueList.this.page ==null && rc != null) {
	                   		((ICustomerFeedList)listener).listClear();
	                       }
	                       
	                       // An empty or absent list adds nothing, yet setNext and netSuccess
	                       // still run, so a page with no items still updates the cursor.
	                       if(rc.getCustomerFeedList() != null && rc.getCustomerFeedList().size() > 0){	                    	   
	                    	   ((ICustomerFeedList)listener).listAddAll(rc.getCustomerFeedList());
	                       }
	                      
	                       ((ICustomerFeedList)listener).setNext(rc.getNext());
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
