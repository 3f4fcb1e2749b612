/*
 * Loads one page of similar travel plans as customer feeds. It sends a GET request whose URL
 * depends only on page, then writes the parsed feeds into the ICustomerFeedList listener. A null
 * page means a first load, and the existing list is cleared; later pages append. Results and
 * errors go back to the listener tagged with requestCode.
 */
package com.bj8264.alvetor.android.network.feed.request;

import android.content.Context;
import android.util.Log;

import com.android.volley.toolbox.StringRequest;
import com.bj8264.alvetor.android.interfaces.ICustomerFeedList;
import com.bj8264.alvetor.android.interfaces.common.ICommitable;
import com.bj8264.alvetor.android.models.result.ResultCustomerFeedVOList;
import com.bj8264.alvetor.android.network.AlvetorNetStringErrorListener;
import com.bj8264.alvetor.android.network.AlvetorNetStringListener;
import com.bj8264.alvetor.android.network.feed.Url;
import com.bj8264.alvetor.android.utils.VolleyNet;
import com.google.gson.Gson;

public class FindSimilarTravelPlan implements ICommitable {

	private Context context;
	private ICustomerFeedList listener;
	private int requestCode;
	private String page;
	
	public FindSimilarTravelPlan(Context context, ICustomerFeedList listener, String page, int requestCode){
		this.context = context;
		this.listener = listener;
		this.page = page;
		this.requestCode = requestCode;
	}
	
	@Override
	public void commit() {
		// The URL is built twice, once for logging and once for the request, from the same context
		// and page.
		Log.e("FindSimilarTravelPlan", Url.getUrlFindSimilarTravelPlan(context, page));
        StringRequest request = new StringRequest(Url.getUrlFindSimilarTravelPlan(context, page), new AlvetorNetStringListener(context, listener, requestCode){
			@Override
			public void onSuccess(String response) {
				try{
					// The clear comes before parsing, so a first load whose response fails to
					// parse ends with an empty list plus netError.
					if(page == null){
						((ICustomerFeedList) listener).listClear();
					}
					ResultCustomerFeedVOList result = new Gson().fromJson(response, ResultCustomerFeedVOList.class);
					// Only a non-empty list is appended, but setNext still runs on every
					// successful parse.
					if(result.getCustomerFeedList() != null && result.getCustomerFeedList().size() > 0){
						((ICustomerFeedList) listener).listAddAll(result.getCustomerFeedList());
					}
					((ICustomerFeedList) listener).setNext(result.getNext());
					listener.netSuccess(requestCode);
				}catch(Exception e){
					// Any exception during parsing or the listener updates is turned into netError
					// with a null DataError.
					e.printStackTrace();
					listener.netError(requestCode,null);
				}
			}
        }, new AlvetorNetStringErrorListener(context, listener, requestCode));

        request.setRetryPolicy(VolleyNet.getGetDataRetryPolicy());
        VolleyNet.getInstance(context).addToRequestQueue(request);
	}

}
