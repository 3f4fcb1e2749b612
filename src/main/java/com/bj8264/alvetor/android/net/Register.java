/*
 * Registers a new account by POSTing to a register URL built from the phone number and
 * verification code, with the password sent as a form parameter. commit builds a Volley
 * StringRequest and queues it on the shared VolleyNet queue. The success handler reads the "User"
 * and "sToken" fields from the JSON reply, hands the parsed User, the token and a new-user flag of
 * 1 to the listener, then calls netSuccess with the request code. Any parse failure is reported as
 * netError with the same code.
 */
package com.bj8264.alvetor.android.net;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.bj8264.alvetor.android.it.ICommitable;
import com.bj8264.alvetor.android.it.IUser;
import com.bj8264.alvetor.android.models.entity.User;
import com.bj8264.alvetor.android.utils.ApiUtils;
import com.bj8264.alvetor.android.utils.VolleyNet;
import com.google.gson.Gson;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class Register implements ICommitable{
	
	private Context context;
	private int requestCode;
	private IUser listener;
	private String phone;
	private String code;
	private String pwd;
	
	public  Register(Context mContext,int mRequestCode,IUser mListener,String phone,String code,String pwd){
		this.context=mContext;
		this.requestCode=mRequestCode;
		this.listener=mListener;
		this.phone=phone;
		this.code=code;
		this.pwd=pwd;
	}

	@Override
	public void commit() {
		StringRequest  req=new StringRequest(Request.Method.POST, ApiUtils.getUrlRegister(context, phone, code), 
				new AlvetorNetStringListener(context, listener, requestCode){

					@Override
					public void onSuccess(String response) {
						try {
							// A reply without a "User" or "sToken" key throws JSONException, which
							// the catch below turns into netError.
							String uJson=new JSONObject(response).getString("User");
							String sToken=new JSONObject(response).getString("sToken");
							User u=new Gson().fromJson(uJson, User.class);
							((IUser) listener).setUser(u);
							((IUser) listener).setSToken(sToken);
							((IUser) listener).setIsNewUser(1);
							// netSuccess is called only after all three setters have run, so the
							// listener can read the user and token when it is notified.
							listener.netSuccess(requestCode);
						} catch (Exception e) {
							e.printStackTrace();
							listener.netError(requestCode, null);
						}
					}
			
		
		},new AlvetorNetStringErrorListener(context, listener, requestCode)){
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<String, String>();
				// Volley calls getParams for POST bodies, so the password goes form-encoded in the
				// body while phone and code go in the URL.
				params.put("password", pwd);
				return params;
			}
		};
		req.setRetryPolicy(VolleyNet.getGetDataRetryPolicy());
		VolleyNet.getInstance(context).addToRequestQueue(req);
	}

}
