/*
 * Searches customer feeds by keyword, one page per request, and feeds the parsed list into an
 * ICustomerFeedList listener. The GET request goes on the shared Volley queue. A null page clears
 * the listener's list, and other pages append. Unlike its sibling requests, it overrides onFail so
 * the listener receives a DataError with a localized message rather than only the base handling.
 * The constructor takes requestCode before page and keyWord, an order that differs from the other
 * request classes.
 */
package com.bj8264.alvetor.android.network.feed.request;

import android.content.Context;
import android.util.Log;

import com.android.volley.toolbox.StringRequest;
import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.interfaces.ICustomerFeedList;
import com.bj8264.alvetor.android.interfaces.common.ICommitable;
import com.bj8264.alvetor.android.models.entity.DataError;
import com.bj8264.alvetor.android.models.result.ResultCustomerFeedList;
import com.bj8264.alvetor.android.network.AlvetorNetStringErrorListener;
import com.bj8264.alvetor.android.network.AlvetorNetStringListener;
import com.bj8264.alvetor.android.network.feed.Url;
import com.bj8264.alvetor.android.utils.VolleyNet;
import com.google.gson.Gson;

public class SearchCommonCustomerFeedListByKeyWord implements ICommitable{

	private Context context;
	private ICustomerFeedList listener;
	private int requestCode;
	private String page;
	private String keyWord;
	
	private static final String TAG = "SearchCustomerFeedList";
	
	/**
	 * Callers must pass the arguments in this order: listener, request code, page, keyword.
	 */
	public SearchCommonCustomerFeedListByKeyWord(Context context, ICustomerFeedList listener,int resquestCode,String page,String keyWord){
		this.context = context;
		this.listener = listener;
		this.requestCode = resquestCode;
		this.page = page;
		this.keyWord = keyWord;
	}
	
	@Override
	public void commit() {
		String url = Url.getUrlSearchCommonCustomerFeedListByKeyWord(context, page, keyWord);
		Log.e(TAG, "Url = " + url);
		StringRequest request = new StringRequest(url, new AlvetorNetStringListener(context, listener, requestCode) {
			
			@Override
			public void onSuccess(String response) {
				try {
					// Parsing comes before the clear, so an unparseable response leaves the
					// current list untouched and only reports netError.
					ResultCustomerFeedList resultCustomerFeedList = new Gson().fromJson(response, ResultCustomerFeedList.class);
					if(page == null){
						((ICustomerFeedList) listener).listClear();
					}
					// An empty but non-null list is still passed to listAddAll; only null is
					// skipped.
					if(resultCustomerFeedList.getCustomerFeedList() != null)
						((ICustomerFeedList) listener).listAddAll(resultCustomerFeedList.getCustomerFeedList());
					((ICustomerFeedList) listener).setNext(resultCustomerFeedList.getNext());
					listener.netSuccess(requestCode);
				} catch (Exception e) {
					// The exception is not printed; the listener just gets netError with a null
					// DataError.
					listener.netError(requestCode, null);
				}
			}
			@Override
			public void onFail(DataError error) {
				// The base handling runs first, and then the listener also receives a DataError
				// built from requestCode and the failed-to-request-data string resource.
				super.onFail(error);
				DataError mError = new DataError(requestCode, context.getResources().getString(R.string.failed_to_request_data));
				listener.netError(requestCode, mError);
			}
			
		}, new AlvetorNetStringErrorListener(context, listener, requestCode));
		
		request.setRetryPolicy(VolleyNet.getGetDataRetryPolicy());
		VolleyNet.getInstance(context).addToRequestQueue(request);
	}	
}
