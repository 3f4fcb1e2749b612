/*
 * Looks up a user's detail by username and delivers it to an ICustomerUserDetail2 listener. commit
 * queues a Volley GET built by ApiUtils with the read-data retry policy. On success the
 * "CustomerUserDetail" member of the JSON body is mapped with Gson and passed to
 * setCustomerUserDetail2, and then netSuccess is called. Any parsing failure calls netError
 * instead. Unlike the source-id lookup, this has no throttle, so repeated calls each send a
 * request.
 */
package com.bj8264.alvetor.android.net;

import android.content.Context;
import android.util.Log;

import com.android.volley.toolbox.StringRequest;
import com.bj8264.alvetor.android.it.ICommitable;
import com.bj8264.alvetor.android.it.ICustomerUserDetail2;
import com.bj8264.alvetor.android.models.customer.CustomerUserDetail;
import com.bj8264.alvetor.android.utils.ApiUtils;
import com.bj8264.alvetor.android.utils.VolleyNet;
import com.google.gson.Gson;

import org.json.JSONObject;

public class FindUserByUsername implements ICommitable {

	private static final String TAG = "FindUserByUsername";
	private Context context;
	private ICustomerUserDetail2 listener;
	private int requestCode;
	private String username;
	
	public FindUserByUsername(Context context,String username,ICustomerUserDetail2 listener ,int requestCode){
		this.context = context;
		this.username = username;
		this.listener = listener;
		this.requestCode = requestCode;
	}
	
	@Override
	public void commit() {
		Log.e(TAG, ApiUtils.getUrlFindUserByName(context, username));
		StringRequest req = new StringRequest(ApiUtils.getUrlFindUserByName(context, username),new AlvetorNetStringListener(context,listener,requestCode){

					@Override
					public void onSuccess(String response) {
						try {
							JSONObject jsonObject = new JSONObject(response);
							// A missing "CustomerUserDetail" key throws here and ends in netError.
							// A JSON null value would reach Gson as the text "null".
							String user = jsonObject.get("CustomerUserDetail").toString();
							CustomerUserDetail cud = new Gson().fromJson(user, CustomerUserDetail.class);
							((ICustomerUserDetail2)listener).setCustomerUserDetail2(cud);
							((ICustomerUserDetail2)listener).netSuccess(requestCode);
						} catch (Exception e) {
							e.printStackTrace();
							listener.netError(requestCode, null);
						}
						
					}}, new AlvetorNetStringErrorListener(context,listener,requestCode));
			req.setRetryPolicy(VolleyNet.getGetDataRetryPolicy());
			VolleyNet.getInstance(context).addToRequestQueue(req);
		
	}
}
