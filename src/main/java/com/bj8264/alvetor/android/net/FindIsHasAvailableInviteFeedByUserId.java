/*
 * Checks whether the current user has an available invite feed and reports the answer as a boolean
 * to an IHasAvailableFeed listener. commit builds the URL once, logs it, and queues a GET with the
 * shared retry policy. The success handler reads the integer "result" from the JSON body, maps it
 * to a boolean, calls hasAvailableFeed, then netSuccess. A body that is not JSON, or lacks a
 * numeric "result", is reported as netError with a null error.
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

public class FindIsHasAvailableInviteFeedByUserId implements ICommitable {
	private static final String TAG="hasAvailableFeed";
	
	private Context context;
	private IHasAvailableFeed listener;
	private int requestCode;
	
	public FindIsHasAvailableInviteFeedByUserId(Context context,IHasAvailableFeed listener,int requestCode) {
		
		this.context = context;
		this.listener = listener;
		this.requestCode=requestCode;
	}

	@Override
	public void commit() {

		
		String urlStr = ApiUtils.getUrlFindIsHasAvailableInviteFeed(context);
		
		Log.e(TAG, urlStr);
		
		StringRequest req = new StringRequest(
				urlStr,
				new AlvetorNetStringListener(context, listener, requestCode) {
					@Override
					public void onSuccess(String response) {
						
						try {
			
							JSONObject jsonObj=new JSONObject(response);
							int result=jsonObj.getInt("result");
							// The default is false, so the listener gets true only when the server
							// says so explicitly.
							boolean hasAvaFeed=false;
							// Only exactly 1 counts as available. For example, 1 gives true, while
							// 0, 2 or -1 all give false.
							if(result==1){
								hasAvaFeed=true;
							}
							
							((IHasAvailableFeed) listener).hasAvailableFeed(hasAvaFeed);
							// netSuccess comes after hasAvailableFeed, so the flag is already set
							// when the listener is notified.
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
