/*
 * Shares a group, identified by a string id, to Weibo with a GET request built from that id and
 * queued on the shared Volley queue. Any reply that reaches onSuccess triggers netSuccess with the
 * request code, whatever the body holds. Failures go through the error listener with the same
 * code.
 */
package com.bj8264.alvetor.android.net;

import android.content.Context;

import com.android.volley.toolbox.StringRequest;
import com.bj8264.alvetor.android.it.ICommitable;
import com.bj8264.alvetor.android.it.IShare;
import com.bj8264.alvetor.android.utils.ApiUtils;
import com.bj8264.alvetor.android.utils.VolleyNet;

public class ShareToWeibo implements ICommitable{
	private Context context;
	private String groupId;
	private IShare listener;
	private int requestCode;

	public ShareToWeibo(Context context,String groupId,IShare listener,int requestCode){
		this.context=context;
		this.groupId=groupId;
		this.listener=listener;
		this.requestCode=requestCode;
	}
	
	@Override
	public void commit() {
		StringRequest req=new StringRequest(ApiUtils.getShareToWeibo(context, groupId), 
				new AlvetorNetStringListener(context, listener, requestCode){

					@Override
					public void onSuccess(String response) {
						listener.netSuccess(requestCode);
					}
			
			
			}, new AlvetorNetStringErrorListener(context, listener, requestCode));
		req.setRetryPolicy(VolleyNet.getGetDataRetryPolicy());
		VolleyNet.getInstance(context).addToRequestQueue(req);
		
	}	

}
