/*
 * Sends a status request for one event by tid and reports only whether it succeeded to an
 * IEventDetail listener. The response body is never read: any successful reply calls netSuccess,
 * and network failures go to the error listener, which gets the same context, listener and request
 * code.
 */
package com.bj8264.alvetor.android.network.Event.request;

import android.content.Context;
import android.util.Log;

import com.android.volley.toolbox.StringRequest;
import com.bj8264.alvetor.android.interfaces.IEventDetail;
import com.bj8264.alvetor.android.interfaces.common.ICommitable;
import com.bj8264.alvetor.android.network.Event.Url;
import com.bj8264.alvetor.android.network.AlvetorNetStringErrorListener;
import com.bj8264.alvetor.android.network.AlvetorNetStringListener;
import com.bj8264.alvetor.android.utils.VolleyNet;

public class FindEventStatusByTid implements ICommitable {

	private static final String TAG = "FindEventStatusByTid";
	
	private Context context;
	private Long tid;
	private IEventDetail listener;
	private int requestCode;
	
	public FindEventStatusByTid(Context cxt, Long tid, IEventDetail listener, int requestCode){
		this.context = cxt;
		this.tid = tid;
		this.listener = listener;
		this.requestCode = requestCode;
	}
	
	@Override
	public void commit() {

		String url = Url.getUrlFindEventStatus(context, tid);
		
		
		if(url != null){
			Log.e(TAG, "Url = " + url);
			StringRequest req = new StringRequest(url, 
					new AlvetorNetStringListener(context, listener, requestCode){
						@Override
						public void onSuccess(String response) {
							try {
								// Since nothing is parsed, the catch only fires if netSuccess
								// itself throws, in which case netError is reported with the same
								// code.
								listener.netSuccess(requestCode);
							} catch (Exception e) {
								listener.netError(requestCode, null);
							}
						}
					}, 
					new AlvetorNetStringErrorListener(context, listener, requestCode));
			
			req.setRetryPolicy(VolleyNet.getFeedAndReplyRetryPolicy());
			VolleyNet.getInstance(context).addToRequestQueue(req);
		}
	}
}
