/*
 * Loads a page of invite feeds into an ICustomerFeedList listener. The request code does two jobs:
 * it selects the endpoint and it is the code reported back. The queued Volley GET is mapped to
 * ResultCustomerFeedList with Gson. A null page clears the listener. Entries are appended when
 * present, the next cursor is always set, and then netSuccess is called.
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

public class FindYueFeedList implements ICommitable {

	private Context context;
	private ICustomerFeedList listener;
	private int requestCode;
	private String page;
	private String cityName;
	
	public FindYueFeedList(Context context,ICustomerFeedList listener,String page,String cityName,int requestCode){
		this.context = context;
		this.listener = listener;
		this.requestCode = requestCode;
		this.page = page;
		this.cityName = cityName;
	}
	
	@Override
	public void commit() {
		// This default makes any request code outside 1 to 4 fall back to the same endpoint as
		// code 0.
		String requestUrl = ApiUtils.getUrlFindInviteAdvCustomerFeedListBySourceUserId (context, page);  
		
		// The request code selects which feed list is fetched
		switch (requestCode) {
		case 0:
			requestUrl = ApiUtils.getUrlFindInviteAdvCustomerFeedListBySourceUserId (context, page);  
			break;
		case 1:
			requestUrl = ApiUtils.getUrlFindCustomerFeedListByLocation(context,page);
			break;
		case 2:
			// Codes 2 and 4 build the same city-name URL. cityName is used only by these two
			// codes.
			requestUrl = ApiUtils.getUrlFindInviteCustomerFeedListByCityName(context, page, cityName);
			break;
		case 3:
			requestUrl = ApiUtils.getUrlFindNowInviteCustomerFeedList(context, page);
			break;
		case 4:
			requestUrl = ApiUtils.getUrlFindInviteCustomerFeedListByCityName(context, page, cityName);
			break;
		default:
			break;
		}
		
		Log.e("FindYueFeedList " + requestCode, requestUrl);
		
		StringRequest req = new StringRequest(requestUrl,
				new AlvetorNetStringListener(context,listener,requestCode){

			@Override
			public void onSuccess(String  response) {
				try {
					ResultCustomerFeedList result = new Gson().fromJson(response, ResultCustomerFeedList.class);
					// Only a null page clears the list. An empty page string appends to the
					// existing entries, unlike the user-list request, which also treats an empty
					// page as the first page.
					if(page == null) ((ICustomerFeedList)listener).listClear();
					if(result.getCustomerFeedList() != null && result.getCustomerFeedList().size() > 0)
						((ICustomerFeedList)listener).listAddAll(result.getCustomerFeedList());
					((ICustomerFeedList)listener).setNext(result.getNext());
					listener.netSuccess(requestCode);
				} catch (Exception e) {
					e.printStackTrace();
					listener.netError(requestCode, null);
				}
				
			}
			}, new AlvetorNetStringErrorListener(context,listener,requestCode));
		req.setRetryPolicy(VolleyNet.getGetDataRetryPolicy());
		VolleyNet.getInstance(context).addToRequestQueue(req);
		
	}

}
