/*
 * Sends a single POST that carries app credentials from string resources plus the caller's code,
 * and delivers the parsed ResultWX to an IWXLogin listener. The constructor reads appId and secret
 * once. commit builds the request, whose form body comes from getParams, and queues it on the
 * shared VolleyNet queue with the feed-and-reply retry policy.
 */
package com.bj8264.alvetor.android.network.other.request;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.interfaces.IWXLogin;
import com.bj8264.alvetor.android.interfaces.common.ICommitable;
import com.bj8264.alvetor.android.models.result.ResultWX;
import com.bj8264.alvetor.android.network.AlvetorNetStringErrorListener;
import com.bj8264.alvetor.android.network.AlvetorNetStringListener;
import com.bj8264.alvetor.android.utils.VolleyNet;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

/**
 * Exchanges an OAuth authorization code for a login token by POSTing to R.string.wx_access_token_url.
 */
public class LoginWX implements ICommitable{

	private Context mContext;
	private String code;
	private int requestCode;
	private IWXLogin mListener;
	private String appId;
	private String secret;
	
	public LoginWX(Context c, int reCode, IWXLogin l, String code){
		mContext = c;
		this.code = code;
		mListener = l;
		requestCode = reCode;
		// Both values are read once here, so every commit of this object posts the credentials
		// fetched at construction.
		appId = c.getResources().getString(R.string.share_wechat_appid);
		secret = c.getResources().getString(R.string.share_wechat_appsecret);
	}
	
	@Override
	public void commit() {
		StringRequest req = new StringRequest(Request.Method.POST, mContext.getString(R.string.wx_access_token_url), 
				new AlvetorNetStringListener(mContext, mListener, requestCode) {
					@Override
					public void onSuccess(String response) {
						try {
							ResultWX result = new Gson().fromJson(response, ResultWX.class);
							// resultLoginToken runs before netSuccess; if parsing or either call
							// throws, netError is called and the stack trace printed, so
							// resultLoginToken may already have run when netError follows.
							mListener.resultLoginToken(result);
							mListener.netSuccess(requestCode);
						} catch (Exception e) {
							mListener.netError(requestCode, null);
							e.printStackTrace();
						}
					}
				}, new AlvetorNetStringErrorListener(mContext, mListener, requestCode)) {
					@Override
					protected Map<String, String> getParams() {
						Map<String, String> postMap = new HashMap<String, String>();
						postMap.put("appid", appId);
						postMap.put("secret", secret);
						postMap.put("code", code);
						postMap.put("grant_type", "authorization_code");
						return postMap;
					}
			    };
			    req.setRetryPolicy(VolleyNet.getFeedAndReplyRetryPolicy());
			    VolleyNet.getInstance(mContext).addToRequestQueue(req);
	}

}
