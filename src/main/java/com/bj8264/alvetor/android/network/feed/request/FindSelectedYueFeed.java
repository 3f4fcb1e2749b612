/*
 * Requests one page of feeds selected by an options string, queues the GET request on the shared
 * Volley queue, and fills the ICustomerFeedList listener with the parsed result. A null page
 * clears the listener's list first; a non-null page appends to it. Success and failure both report
 * back with the constructor's requestCode.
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

public class FindSelectedYueFeed implements ICommitable {

	private Context context;
	private ICustomerFeedList listener;
	private int requestCode;
	private String options;
	private String page;
	
	public FindSelectedYueFeed(Context context, ICustomerFeedList listener, String options, String page, int requestCode){
		this.context = context;
		this.listener = listener;
		this.options =  options;
		this.page = page;
		this.requestCode = requestCode;
	}
	
	@Override
	public void commit() {
		// The URL is built once for the log and again for the request; both builds use the same
		// fields.
		Log.e("FindSelectedYueFeed", Url.getUrlFindSelectedYueFeed(context, options, page));
        StringRequest request = new StringRequest(Url.getUrlFindSelectedYueFeed(context, options, page), new AlvetorNetStringListener(context, listener, requestCode){
        	
			@Override
			public void onSuccess(String response) {
				try{
					// Clearing happens before the response is parsed, so a parse failure still
					// leaves the list empty on a first-page load.
					if(page == null){
						((ICustomerFeedList) listener).listClear();
					}
					ResultCustomerFeedVOList result = new Gson().fromJson(response, ResultCustomerFeedVOList.class);
					// setNext below runs even when this adds nothing, so the next-page value is
					// always replaced on success.
					if(result.getCustomerFeedList() != null && result.getCustomerFeedList().size() > 0){
						((ICustomerFeedList) listener).listAddAll(result.getCustomerFeedList());
					}
					((ICustomerFeedList) listener).setNext(result.getNext());
					listener.netSuccess(requestCode);
				}catch(Exception e){
					// Exceptions from Gson or from the listener become netError with a null
					// DataError instead of propagating out of the Volley callback.
					e.printStackTrace();
					listener.netError(requestCode,null);
				}
			}
        	
        }, new AlvetorNetStringErrorListener(context, listener, requestCode));

        request.setRetryPolicy(VolleyNet.getGetDataRetryPolicy());
        VolleyNet.getInstance(context).addToRequestQueue(request);
	}

}
