/*
 * Requests one User by numeric id and passes it to an IUser listener. commit queues a Volley GET
 * built from ApiUtils. The success handler parses the body as JSON, takes the "User" member as
 * text, maps it with Gson and calls setUser before netSuccess. Parse failures call netError.
 * Transport errors are left to AlvetorNetStringErrorListener.
 */
package com.bj8264.alvetor.android.net;

import android.content.Context;
import android.util.Log;

import com.android.volley.toolbox.StringRequest;
import com.bj8264.alvetor.android.it.ICommitable;
import com.bj8264.alvetor.android.it.IUser;
import com.bj8264.alvetor.android.models.entity.User;
import com.bj8264.alvetor.android.utils.ApiUtils;
import com.bj8264.alvetor.android.utils.VolleyNet;
import com.google.gson.Gson;

import org.json.JSONObject;

public class FindUserByUserId implements ICommitable {

	private static final String TAG = "FindUserByUserId";
	private Context context;
	private IUser listener;
	private int requestCode;
	private Long userId;
	
	public FindUserByUserId(Context context,Long userId,IUser listener,int requestCode){
		this.context = context;
		this.userId = userId;
		this.listener = listener;
		this.requestCode = requestCode;
	}
	
	@Override
	public void commit() {
		Log.e(TAG, "url = " + ApiUtils.getUrlFindUserByUserId(context, userId));
		StringRequest req = new StringRequest(ApiUtils.getUrlFindUserByUserId(context, userId),new AlvetorNetStringListener(context,listener,requestCode){

			@Override
			public void onSuccess(String response) {
				try {
					JSONObject object = new JSONObject(response);
					// getString throws if "User" is absent. For a nested object it returns that
					// object's JSON text, which Gson then reads.
					String u = object.getString("User");
					Log.e(TAG, "response = " + u);
					User user =  new Gson().fromJson(u, User.class);
					((IUser)listener).setUser(user);;
					listener.netSuccess(requestCode);
				} catch (Exception e) {
					e.printStackTrace();
					listener.netError(requestCode, null);
				}
				
			}
		}, new AlvetorNetStringErrorListener(context,listener,requestCode));
		req.setRetryPolicy(VolleyNet.getGetDataRetryPolicy());
		VolleyNet.getInstance(context).addToRequestQueue(req);
	}
}
