/*
 * Shares an event, identified by its id, to Weibo with a GET request queued on the shared Volley
 * queue. On any successful response the handler calls iFinish on the listener without reading the
 * body. Network errors go through the error listener with the request code.
 */
package com.bj8264.alvetor.android.net;

import android.content.Context;

import com.android.volley.toolbox.StringRequest;
import com.bj8264.alvetor.android.it.ICommitable;
import com.bj8264.alvetor.android.it.IShare;
import com.bj8264.alvetor.android.utils.ApiUtils;
import com.bj8264.alvetor.android.utils.VolleyNet;

public class ShareEventToWeibo implements ICommitable {
	private Context context;
	private Long activitieId;
	private IShare listener;
	private int requestCode;
	public ShareEventToWeibo(Context context,Long activitieId,IShare listener,int requestCode){
		this.context=context;
		this.activitieId=activitieId;
		this.listener=listener;
		this.requestCode=requestCode;
	}
	

	@Override
	public void commit() {
		StringRequest req=new StringRequest(ApiUtils.getUrlShareEventToWeibo(context, activitieId), 
				new AlvetorNetStringListener(context, listener, requestCode){

					@Override
					public void onSuccess(String response) {
						((IShare) listener).iFinish();
					}
		
		}, new AlvetorNetStringErrorListener(context, listener, requestCode));
		req.setRetryPolicy(VolleyNet.getGetDataRetryPolicy());
		VolleyNet.getInstance(context).addToRequestQueue(req);
	}	

}
