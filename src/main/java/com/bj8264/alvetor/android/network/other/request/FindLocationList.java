/*
 * Fetches the location list with a GET, parses the whole body into ResultLocationList, and appends
 * its entries to the listener. An empty or missing list is treated as a failure, so netSuccess is
 * reported only when at least one location arrived. Retries use the get-data policy.
 */
package com.bj8264.alvetor.android.network.other.request;

import android.content.Context;
import android.util.Log;

import com.android.volley.toolbox.StringRequest;
import com.bj8264.alvetor.android.interfaces.ILocation;
import com.bj8264.alvetor.android.interfaces.common.ICommitable;
import com.bj8264.alvetor.android.models.result.ResultLocationList;
import com.bj8264.alvetor.android.network.AlvetorNetStringErrorListener;
import com.bj8264.alvetor.android.network.AlvetorNetStringListener;
import com.bj8264.alvetor.android.network.other.Url;
import com.bj8264.alvetor.android.utils.VolleyNet;
import com.google.gson.Gson;

public class FindLocationList implements ICommitable {

	private int requestCode;
	private Context context;
	private ILocation listener;
	
	public FindLocationList(int requestCode, Context context, ILocation listener) {
		this.requestCode = requestCode;
		this.context = context;
		this.listener = listener;
	}
	
	@Override
	public void commit() {
	    Log.e("FindLocationList", Url.getUrlFindLocationList(context));
		StringRequest req = new StringRequest(Url.getUrlFindLocationList(context), 
			new AlvetorNetStringListener(context, listener, requestCode) {

				@Override
				public void onSuccess(String response) {
					try {
					    ResultLocationList rll = new Gson().fromJson(response, ResultLocationList.class);
					    // A null list and a list of size 0 both report netError with null, so
					    // listAddAll is never handed an empty list. No page or clear step exists
					    // here.
					    if(rll.getLocationList() == null || rll.getLocationList().size() == 0) {
					        listener.netError(requestCode, null);
					    }else {
					        ((ILocation)listener).listAddAll(rll.getLocationList());
					        listener.netSuccess(requestCode);
					    }
					}catch(Exception e) {
					    // If Gson returns null, getLocationList throws NullPointerException, and
					    // that also ends here as netError with null.
					    listener.netError(requestCode, null);
					    e.printStackTrace();
					}
				}
		
			}, new AlvetorNetStringErrorListener(context,listener,requestCode)
						
		);
		req.setRetryPolicy(VolleyNet.getGetDataRetryPolicy());
		VolleyNet.getInstance(context).addToRequestQueue(req);
	}

}
