/*
 * Asks the server for an integer "result" flag about the invite-feed filter and passes it
 * unchanged to an IHasAvailableFeed listener. commit builds the URL once, logs it, and queues a
 * GET with the shared retry policy. The success handler reads "result" from the JSON body, calls
 * isFirstFilterYuebanFeed, then netSuccess. A missing or non-numeric "result" throws and is
 * reported as netError with a null error.
 */
package com.bj8264.alvetor.android.net;

import android.content.Context;
import android.util.Log;

import com.android.volley.toolbox.StringRequest;
import com.bj8264.alvetor.android.it.ICommitable;
import com.bj8264.alvetor.android.it.IHasAvailableFeed;
import com.bj8264.alvetor.android.utils.ApiUtils;
import com.bj8264.alvetor.android.utils.VolleyNet;

import org.json.JSONObject;

public class FindIsFirstFiltrateInviteFeed implements ICommitable {
	private static final String TAG="IsFirstFilter";
	
	private Context context;
	private IHasAvailableFeed listener;
	private int requestCode;
	
	public FindIsFirstFiltrateInviteFeed(Context context,IHasAvailableFeed listener,int requestCode) {
		
		this.context = context;
		this.listener = listener;
		this.requestCode=requestCode;
	}

	@Override
	public void commit() {

		
		// The URL is computed once and reused for both the log line and the request.
		String urlStr = ApiUtils.getUrlFindIsFirstFiltrateInviteFeed(context);
		
		Log.e(TAG, urlStr);
		
		StringRequest req = new StringRequest(
				urlStr,
				new AlvetorNetStringListener(context, listener, requestCode) {
					@Override
					public void onSuccess(String response) {
						
						try {
			
							JSONObject jsonObj=new JSONObject(response);
							// getInt accepts a JSON number or a numeric string. The value is
							// forwarded raw, so the listener decides what each integer means.
							int result=jsonObj.getInt("result");
							
							((IHasAvailableFeed) listener).isFirstFilterYuebanFeed(result);
							listener.netSuccess(requestCode);
						} catch (Exception e) {
							e.printStackTrace();
							listener.netError(requestCode, null);
						}
					}
				}, new AlvetorNetStringErrorListener(context, listener,
						requestCode));
		req.setRetryPolicy(VolleyNet.getGetDataRetryPolicy());
		VolleyNet.getInstance(context).addToRequestQueue(req);

	}
}
