/*
 * Registers an account by phone and verification code, then returns the new user and session token
 * to the caller. The phone and code travel in the URL, while the password goes through the MD5
 * helper and is sent as a POST form field built in getParams. A reply counts as success only when
 * it carries both "User" and "sToken". The listener is then filled, marked as a new user and told
 * netSuccess.
 */
package com.bj8264.alvetor.android.network.user.request;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.bj8264.alvetor.android.interfaces.IUser;
import com.bj8264.alvetor.android.interfaces.common.ICommitable;
import com.bj8264.alvetor.android.models.entity.User;
import com.bj8264.alvetor.android.network.AlvetorNetStringErrorListener;
import com.bj8264.alvetor.android.network.AlvetorNetStringListener;
import com.bj8264.alvetor.android.network.user.Url;
import com.bj8264.alvetor.android.utils.VolleyNet;
import com.google.gson.Gson;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class Register implements ICommitable{
	private Context context;
	private IUser listener;
	private int requestCode;
	private String phone;
	private String code;
	private String pwd;
	
	public Register(Context context, int requestCode, IUser listener, String phone, String code, String pwd){
		this.context = context;
        this.requestCode = requestCode;
        this.listener = listener;
        this.phone = phone;
        this.code = code;
        this.pwd = pwd;
	}

	@Override
	public void commit() {
        // POST is needed here because Volley only consults getParams for requests that carry a
        // body.
        StringRequest request = new StringRequest(Request.Method.POST, Url.getUrlRegisterEncrypt(context, phone, code),
                new AlvetorNetStringListener(context, listener, requestCode) {
            @Override
            public void onSuccess(String response) {
                    try {
                        // If either key is missing, getString throws, so a reply lacking the token
                        // fails as a whole and no user is stored.
                        String uJson = new JSONObject(response).getString("User");
                        String sToken = new JSONObject(response).getString("sToken");
                        User user = new Gson().fromJson(uJson, User.class);
                        ((IUser) listener).setUser(user);
                        ((IUser) listener).setSToken(sToken);
                        ((IUser) listener).setIsNewUser(1); //用户注册过后就是新用户
                        // Runs after the three setters, so the listener reads a complete state.
                        listener.netSuccess(requestCode);
                    } catch (Exception e) {
                        e.printStackTrace();
                        listener.netError(requestCode, null);
                    }
            }

        }, new AlvetorNetStringErrorListener(context, listener, requestCode)) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                // The plain pwd is never put in the body; only the helper's hash is sent.
                params.put("password", com.faceplusplus.api.Utils.MD5(pwd));
                return params;
            }
        };
        // Uses the data-fetch retry policy, unlike Login, which uses the feed-and-reply one.
        request.setRetryPolicy(VolleyNet.getGetDataRetryPolicy());   //设置超时
        VolleyNet.getInstance(context).addToRequestQueue(request);
	}
}
