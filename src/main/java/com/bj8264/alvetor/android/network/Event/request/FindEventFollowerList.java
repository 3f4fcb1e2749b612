/*
 * Requests one page of an event's follower list by tid and page and passes the parsed
 * CustomerEventFollower to an ISetCustomerEventFollower listener. commit queues a Volley string
 * request only when the URL builder returns non-null, with no check for an empty page. On success
 * a null page clears the listener's list before the new data is set, and netSuccess follows. A
 * parse failure reports netError with the same request code.
 */
package com.bj8264.alvetor.android.network.Event.request;

import android.content.Context;
import android.util.Log;

import com.android.volley.toolbox.StringRequest;
import com.bj8264.alvetor.android.interfaces.common.ICommitable;
import com.bj8264.alvetor.android.interfaces.common.INetBase;
import com.bj8264.alvetor.android.models.customer.CustomerEventFollower;
import com.bj8264.alvetor.android.network.Event.Url;
import com.bj8264.alvetor.android.network.AlvetorNetStringErrorListener;
import com.bj8264.alvetor.android.network.AlvetorNetStringListener;
import com.bj8264.alvetor.android.utils.VolleyNet;
import com.google.gson.Gson;

public class FindEventFollowerList implements ICommitable{

	private static final String TAG = "FindEventFollowerList";
	
	private Context context;
	private Long tid;
	private String page;
	private ISetCustomerEventFollower listener;
	private int requestCode;
	
	/**
	 * A null page marks the first page; it is kept so the success handler can decide whether to
	 * clear.
	 */
	public FindEventFollowerList(Context cxt, Long tid, String page,ISetCustomerEventFollower listener, int requestCode){
		this.context = cxt;
		this.tid = tid;
		this.page = page;
		this.listener = listener;
		this.requestCode = requestCode;
	}
	@Override
	public void commit() {
		String url = Url.getUrlFindEventFollowerList(context,this.tid, this.page);
		
		if(url != null){

			Log.e(TAG, "Url = " + url);
			StringRequest req = new StringRequest(url, 
					new AlvetorNetStringListener(context, listener, requestCode){
						@Override
						public void onSuccess(String response) {
							
							try {
								
								CustomerEventFollower customerEventFollower = new Gson().fromJson(response, CustomerEventFollower.class);
								
								// 给 activity 中的属性赋值
								if(FindEventFollowerList.this.page == null){
									
									((ISetCustomerEventFollower) listener).listClear();
								}
								
								((ISetCustomerEventFollower) listener).setCustomerEventFollower(customerEventFollower);
								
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

	/**
	 * Callback contract for this request: listClear is called only for a null page and always
	 * before setCustomerEventFollower, and the INetBase success or error call comes last.
	 */
	public interface ISetCustomerEventFollower extends INetBase{

		void setCustomerEventFollower(CustomerEventFollower customerEventFollower);
		void listClear();
		
	}
	
}
