/*
 * Updates the block state of a single invite-content entry with a GET request whose URL carries
 * state and the entry. On success it tells the ISetRequestResult listener which list position
 * changed and then calls netSuccess. The server reply must be a JSON object whose "result" equals
 * 1. A missing key, any other value, bad JSON or a wrong type all end in netError with a null
 * DataError.
 */
package com.bj8264.alvetor.android.network.feed.request;

import android.content.Context;
import android.util.Log;

import com.android.volley.toolbox.StringRequest;
import com.bj8264.alvetor.android.interfaces.common.ICommitable;
import com.bj8264.alvetor.android.interfaces.common.ISetRequestResult;
import com.bj8264.alvetor.android.models.customer.CustomerBlockInviteContent;
import com.bj8264.alvetor.android.network.AlvetorNetStringErrorListener;
import com.bj8264.alvetor.android.network.AlvetorNetStringListener;
import com.bj8264.alvetor.android.network.feed.Url;
import com.bj8264.alvetor.android.utils.VolleyNet;

import org.json.JSONObject;

public class UpdateCustomerBlockInviteContentStateBySourceUserId implements ICommitable{

	private Context context;
	private int state;
	private CustomerBlockInviteContent customerBlockInviteContent;
	private int position;
	private ISetRequestResult listener;
	private int requestCode;
	
	private static final String TAG = "BlockInviteContentState";
	
	
	/**
	 * position is not sent to the server; it is only echoed back through setRequestResult.
	 */
	public UpdateCustomerBlockInviteContentStateBySourceUserId(Context context,int state,CustomerBlockInviteContent customerBlockInviteContent,
			int position,ISetRequestResult listener,int requestCode){
		this.context =context;
		this.state = state;
		this.customerBlockInviteContent = customerBlockInviteContent;
		this.position = position;
		this.listener = listener;
		this.requestCode = requestCode;
	}
	
	@Override
	public void commit() {
		String url = Url.getUrlUpdateCustomerBlockInviteContentStateBySourceUserId(context, state, customerBlockInviteContent);
		Log.e(TAG, url);
		StringRequest request = new StringRequest(url, new AlvetorNetStringListener(context,listener, requestCode) {
			
			@Override
			public void onSuccess(String response) {
				try {
					// A body that is not a JSON object throws JSONException here and is handled by
					// the catch below.
					JSONObject jsonObject=new JSONObject(response);
					if(jsonObject.has("result")){
						// The cast unboxes through Integer, so a value that is not an Integer
						// throws ClassCastException and becomes netError; for example, "result":1
						// succeeds and "result":0 fails.
						if((int) jsonObject.get("result")==1){
							((ISetRequestResult) listener).setRequestResult(position,requestCode);
							// The listener learns the position before netSuccess, so its list is
							// updated by the time the success handler runs.
							listener.netSuccess(requestCode);
						}else
							listener.netError(requestCode, null);
					}else{
						listener.netError(requestCode, null);
					}
				} catch (Exception e) {
					// The stack trace is printed, and the listener still gets a netError so it is
					// never left waiting.
					e.printStackTrace();
					listener.netError(requestCode, null);
				}
			}
			
		}, new AlvetorNetStringErrorListener(context, listener,requestCode));
		
		request.setRetryPolicy(VolleyNet.getGetDataRetryPolicy());
		VolleyNet.getInstance(context).addToRequestQueue(request);
	}

}
