/*
 * Fetches one event's detail by its tid and hands the parsed pieces to an IEventDetail listener.
 * commit builds the URL and queues a Volley string request only when that URL is non-null.
 * onSuccess parses the whole response into a ResultEventDetail, parses the "detail" object into a
 * separate EventDetail, and parses the optional "apply", "applyStatus" and "follower" members for
 * their own setters. Every setter runs before netSuccess, so the listener's success handler can
 * read them. Any parse failure sends netError instead, and setters that already ran are not
 * undone.
 */
package com.bj8264.alvetor.android.network.Event.request;

import android.content.Context;
import android.util.Log;

import com.android.volley.toolbox.StringRequest;
import com.bj8264.alvetor.android.interfaces.IEventDetail;
import com.bj8264.alvetor.android.interfaces.common.ICommitable;
import com.bj8264.alvetor.android.models.customer.CustomerEventFollower;
import com.bj8264.alvetor.android.models.entity.EventApply;
import com.bj8264.alvetor.android.models.entity.EventDetail;
import com.bj8264.alvetor.android.models.result.ResultEventDetail;
import com.bj8264.alvetor.android.network.Event.Url;
import com.bj8264.alvetor.android.network.AlvetorNetStringErrorListener;
import com.bj8264.alvetor.android.network.AlvetorNetStringListener;
import com.bj8264.alvetor.android.utils.VolleyNet;
import com.google.gson.Gson;

import org.json.JSONObject;

public class FindEventDetailByTid implements ICommitable{

	private static final String TAG = "FindEventDetailByTid";
	
	private Context context;
	private Long tid;
	private IEventDetail listener;
	private int requestCode;
	
	/**
	 * Only stores its arguments; nothing is sent until commit is called.
	 */
	public FindEventDetailByTid(Context cxt, Long tid, IEventDetail listener, int requestCode){
		this.context = cxt;
		this.tid = tid;
		this.listener = listener;
		this.requestCode = requestCode;
	}
	@Override
	public void commit() {
		String url = Url.getUrlFindEventDetailByTid(context, this.tid);
		
		if(url != null){
			Log.e(TAG, "Url = " + url);
			StringRequest req = new StringRequest(url, 
					new AlvetorNetStringListener(context, listener, requestCode){
						@Override
						public void onSuccess(String response) {
							
							try {
								
								ResultEventDetail resultEventDetail = new Gson().fromJson(response, ResultEventDetail.class);
								
								// 给 activity 中的属性赋值
								((IEventDetail) listener).setResultEventDetail(resultEventDetail);
								
								// The detail is parsed a second time on its own, so
								// resultEventDetail.getDetail() and eventDetail are two separate
								// objects; getString throws when "detail" is missing, which ends
								// in netError.
								String detailStr = new JSONObject(response).getString("detail");
								EventDetail eventDetail = new Gson().fromJson(detailStr, EventDetail.class);
								((IEventDetail) listener).setEventDetail(eventDetail);
								
								// The JSON "class" value is copied into type on both detail
								// objects after they were handed to the listener, so the listener
								// sees it through the same references; if getDetail() returns null
								// this throws and netError follows.
								if(new JSONObject(detailStr).has("class")){
									
									resultEventDetail.getDetail().setType(String.valueOf(new JSONObject(detailStr).get("class")));
									eventDetail.setType(String.valueOf(new JSONObject(detailStr).get("class")));
								}
								
								if(new JSONObject(response).has("apply")){
									String EventApplyStr = new JSONObject(response).getString("apply");
									EventApply eventApply = new Gson().fromJson(EventApplyStr, EventApply.class);
									((IEventDetail) listener).setEventApply(eventApply);
								}
								
								if(new JSONObject(response).has("applyStatus")){
									
									// applyStatus is read as a string and then parsed, so a value
									// of 2 gives 2, while a non-numeric value throws
									// NumberFormatException and reports netError.
									int applyStatus = Integer.parseInt(new JSONObject(response).getString("applyStatus"));
									((IEventDetail) listener).setApplyStatus(applyStatus);
								}
								
								if(new JSONObject(response).has("follower")){
									
									String customerEventFollowerStr = new JSONObject(response).getString("follower");
									CustomerEventFollower customerEventFollower = new Gson().fromJson(customerEventFollowerStr, CustomerEventFollower.class);
									((IEventDetail) listener).setCustomerEventFollower(customerEventFollower);
								}
								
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
