package com.bj8264.alvetor.android.net;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bj8264.alvetor.android.it.ICommitable;
import com.bj8264.alvetor.android.it.IFinish;
import com.bj8264.alvetor.android.utils.ApiUtils;
import com.bj8264.alvetor.android.utils.VolleyNet;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Binds the current user to an outside account, using the token, type and password.
 */
public class BindUser implements ICommitable {
	
	@SuppressWarnings("unused")
	private String ext;
	
	private Context context;
	private String token;
	private int type;
	private String password;
	private int requestCode;
	private IFinish listener;
	
	@SuppressWarnings("unused")
	private static final String TAG = "BindUser";
	
	public BindUser(Context context, String token, String ext, int type, String password, int requestCode, IFinish listener) {
		this.context = context;
		this.token = token;
		// ext is marked unused, but it is still passed into the bind url.
		this.ext = ext;
		this.type = type;
		this.password = password;
		this.requestCode = requestCode;
		this.listener = listener;
	}
	
	@Override
	public void commit() {
		
		StringRequest req = new StringRequest(Request.Method.POST, ApiUtils.getUrlBindUser(context, token, ext, type), 
				new AlvetorNetStringListener(context, listener, requestCode) {

					@Override
					public void onSuccess(String response) {
						try {
							int result = new JSONObject(response).getInt("result");
							// Only result 1 counts as success. Any other value, or a missing key,
							// goes to netError.
							if (result == 1) {
								listener.netSuccess(requestCode);
							} else {
								listener.netError(requestCode, null);
							}
						}catch(Exception e) {
							
							e.printStackTrace();
							listener.netError(requestCode, null);
						}
					}
			
		}, new AlvetorNetStringErrorListener(context, listener, requestCode) {

			@Override
			public void onErrorResponse(VolleyError error) {

				super.onErrorResponse(error);
			}
			
		}) {
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<String, String>();
				// A bind without a password sends "null"; a null value would fail the form encoding.
				params.put("password", String.valueOf(password));
				return params;
			}
		};
		
		// Uses the same retry policy as feed and reply posts.
		req.setRetryPolicy(VolleyNet.getFeedAndReplyRetryPolicy());
		VolleyNet.getInstance(context).addToRequestQueue(req);
	}
}
