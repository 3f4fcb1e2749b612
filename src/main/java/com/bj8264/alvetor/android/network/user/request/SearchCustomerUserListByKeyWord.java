/*
 * Searches users by keyword one page at a time and feeds the results into a list held by the
 * listener. The page argument acts as a cursor. A null page means a fresh search, so the list is
 * cleared before the new users are appended, while a non-null page appends to what is already
 * there. After each page the server's next value is handed back for the following call.
 */
package com.bj8264.alvetor.android.network.user.request;

import android.content.Context;
import android.util.Log;

import com.android.volley.toolbox.StringRequest;
import com.bj8264.alvetor.android.interfaces.ICustomerRecommendUserList;
import com.bj8264.alvetor.android.interfaces.common.ICommitable;
import com.bj8264.alvetor.android.models.result.ResultRecommendUserList;
import com.bj8264.alvetor.android.network.AlvetorNetStringErrorListener;
import com.bj8264.alvetor.android.network.AlvetorNetStringListener;
import com.bj8264.alvetor.android.network.user.Url;
import com.bj8264.alvetor.android.utils.VolleyNet;
import com.google.gson.Gson;

/**
 * 搜索用户
 * 
 */
public class SearchCustomerUserListByKeyWord implements ICommitable {
	private static final String TAG = "search user";
	private Context context;
	private ICustomerRecommendUserList listener;
	private int requestCode;
	private String page;
	private String keyword;

	public SearchCustomerUserListByKeyWord(Context context,
			ICustomerRecommendUserList listener, String keyword, String page, int requestCode) {
		this.context = context;
		this.listener = listener;
		this.requestCode = requestCode;
		this.keyword = keyword;
		this.page = page;
	}

	@Override
	public void commit() {
		String url=Url.getUrlSearchCustomerUserListByKeyWord(context, keyword, page);
		Log.e(TAG,url);
		StringRequest request = new StringRequest(url,  
				new AlvetorNetStringListener(context, listener, requestCode) {
			@Override
			public void onSuccess(String response) {
				try {
					ResultRecommendUserList result = new Gson().fromJson(response, ResultRecommendUserList.class);
					// A null keyword clears the list and reports success without reading the
					// parsed result.
					if(keyword == null){
						((ICustomerRecommendUserList)listener).listClear();
						listener.netSuccess(requestCode);
					}else{
						// Clearing only on the first page keeps earlier pages while paging onward,
						// e.g. a call with page null followed by one with the value from getNext.
						if(page == null){
							((ICustomerRecommendUserList)listener).listClear();
						}
						// A page with no user list still updates next and counts as success.
						if(result.getCustomerUserList() != null){
							((ICustomerRecommendUserList)listener).listAddAll(result.getCustomerUserList());
						}
						
						((ICustomerRecommendUserList)listener).setNext(result.getNext());
						listener.netSuccess(requestCode);
					}
				} catch (Exception e) {
					// Catches a malformed body and also the NullPointerException on result, since
					// Gson yields null for an empty body. No stack trace is printed here.
					listener.netError(requestCode, null);
				}
			}

		}, new AlvetorNetStringErrorListener(context, listener, requestCode));
		request.setRetryPolicy(VolleyNet.getGetDataRetryPolicy());
		VolleyNet.getInstance(context).addToRequestQueue(request);
	}
}
