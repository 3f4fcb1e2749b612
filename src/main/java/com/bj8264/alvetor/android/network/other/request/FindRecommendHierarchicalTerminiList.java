/*
 * Fetches a recommended termini list and hands the parsed result to an ISetRequestListResult
 * listener. commit resolves the URL through Url and queues a Volley GET on the shared VolleyNet
 * queue. On a reply it parses the body with Gson, adds the result to the listener's list and then
 * signals netSuccess. Network failures go through AlvetorNetStringErrorListener instead.
 */
package com.bj8264.alvetor.android.network.other.request;

import android.content.Context;
import android.util.Log;

import com.android.volley.toolbox.StringRequest;
import com.bj8264.alvetor.android.interfaces.common.ICommitable;
import com.bj8264.alvetor.android.interfaces.common.ISetRequestListResult;
import com.bj8264.alvetor.android.models.result.ResultRecommendHierarchicalTerminiList;
import com.bj8264.alvetor.android.network.AlvetorNetStringErrorListener;
import com.bj8264.alvetor.android.network.AlvetorNetStringListener;
import com.bj8264.alvetor.android.network.other.Url;
import com.bj8264.alvetor.android.utils.VolleyNet;
import com.google.gson.Gson;

public class FindRecommendHierarchicalTerminiList implements ICommitable{

	private static final String TAG = "RecommendTermini";
	
	private Context context;

	private ISetRequestListResult listener;
	private int requestCode;
	
	public FindRecommendHierarchicalTerminiList(Context c, ISetRequestListResult l, int code) {
		context = c;
		listener = l;
		requestCode = code;
	}
	
	@Override
	public void commit() {
		String url = Url.getUrlFindRecommendHierarchicalTerminiList(context);
		// When the URL builder returns null, nothing is queued and the listener is never called
		// back.
		if (url != null) {
			Log.e(TAG, "Url = " + url); 
			StringRequest req = new StringRequest(url,
					new AlvetorNetStringListener(context, listener, requestCode) {
						@Override
						public void onSuccess(String response) {
							// Any exception from parsing or from listAddAll ends in netError with
							// a null second argument, so netSuccess fires only after the list was
							// updated.
							try {
								ResultRecommendHierarchicalTerminiList result = new Gson().fromJson(response, ResultRecommendHierarchicalTerminiList.class);
								((ISetRequestListResult)listener).listAddAll(result, requestCode);
								listener.netSuccess(requestCode);
							} catch (Exception e) {
								listener.netError(requestCode, null);								
							} 
						}

					}, new AlvetorNetStringErrorListener(context, listener, requestCode));
			req.setRetryPolicy(VolleyNet.getFeedAndReplyRetryPolicy());
			VolleyNet.getInstance(context).addToRequestQueue(req);		
		}
	}
}
