/*
 * Updates the block state of a whole list of invite-content entries with a POST request. The URL
 * is built from shieldSexType, state and the list, and the list is also sent as a form parameter
 * serialized with Gson. A JSON reply whose "result" equals 1 is passed to setRequestResult and
 * then netSuccess; every other reply, parse error or cast failure ends in netError with a null
 * DataError. The retry policy is the same get-data policy that the GET requests use.
 */
package com.bj8264.alvetor.android.network.feed.request;

import android.content.Context;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Request.Method;
import com.android.volley.toolbox.StringRequest;
import com.bj8264.alvetor.android.interfaces.common.ICommitable;
import com.bj8264.alvetor.android.interfaces.common.ISetRequestResult;
import com.bj8264.alvetor.android.models.customer.CustomerBlockInviteContent;
import com.bj8264.alvetor.android.network.AlvetorNetStringErrorListener;
import com.bj8264.alvetor.android.network.AlvetorNetStringListener;
import com.bj8264.alvetor.android.network.feed.Url;
import com.bj8264.alvetor.android.utils.VolleyNet;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class UpdateStateOfCustomerBlockInviteContentListBySourceUserId implements ICommitable{

	private Context context;
	private int state;
	private List<CustomerBlockInviteContent> customerBlockInviteContentList;
	private ISetRequestResult listener;
	private int requestCode;
	private int shieldSexType;
	
	private static final String TAG = "BlockInviteContentList";
	
	
	/**
	 * shieldSexType is the first int argument and state the second, and both go into the URL.
	 */
	public UpdateStateOfCustomerBlockInviteContentListBySourceUserId(Context context,int shieldSexType, int state,List<CustomerBlockInviteContent> customerBlockInviteContentList,
			ISetRequestResult listener,int requestCode){
		this.context =context;
		this.shieldSexType = shieldSexType;
		this.state = state;
		this.customerBlockInviteContentList = customerBlockInviteContentList;
		this.listener = listener;
		this.requestCode = requestCode;
	}
	
	@Override
	public void commit() {
		String url = Url.getUrlUpdateStateOfCustomerBlockInviteContentListBySourceUserId(context, shieldSexType, state, customerBlockInviteContentList);
		Log.e(TAG, url);
		// Method.POST is needed here so that Volley sends the getParams map as a form body.
		StringRequest request = new StringRequest(Method.POST,url, new AlvetorNetStringListener(context,listener, requestCode) {
			
			@Override
			public void onSuccess(String response) {
				try {
					JSONObject jsonObject=new JSONObject(response);
					if(jsonObject.has("result")){
						// A non-Integer "result" throws ClassCastException in the unboxing cast
						// and is reported through the catch as netError.
						if((int) jsonObject.get("result") == 1){
							((ISetRequestResult) listener).setRequestResult(jsonObject.get("result"),requestCode);
							listener.netSuccess(requestCode);
						}
						else
							listener.netError(requestCode, null);
					}else{
						listener.netError(requestCode, null);
					}
				} catch (Exception e) {
					e.printStackTrace();
					listener.netError(requestCode, null);
				}
			}
			
		}, new AlvetorNetStringErrorListener(context, listener,requestCode)){
			@Override
			protected HashMap<String, String> getParams()throws AuthFailureError {
				// getParams is called by Volley when it builds the body, so it serializes the list
				// as it stands at send time, not at construction.
				HashMap<String, String> params = new HashMap<String, String>();
				// The list is sent without its surrounding JSON array brackets
				String json = new Gson().toJson(customerBlockInviteContentList);
				// For example, two entries serialize as "[{...},{...}]" and are sent as
				// "{...},{...}"; an empty list "[]" is sent as an empty string.
				params.put("customerBlockInviteContentList", json.substring(1,json.length()-1));
				return params;
			}
		};
		
		// The request is queued right away; the body is produced later by getParams.
		request.setRetryPolicy(VolleyNet.getGetDataRetryPolicy());
		VolleyNet.getInstance(context).addToRequestQueue(request);
	}

}
