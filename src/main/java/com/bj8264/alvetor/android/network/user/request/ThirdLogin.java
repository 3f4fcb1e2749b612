/*
 * Logs in with a third-party account token and passes the whole login result to an ILogin
 * listener. commit encodes the token, account kind, extra value and union id in a GET URL and uses
 * the feed-and-reply retry policy. The reply is parsed into ResultLogin in one step. Its five
 * parts (user, session token, admin flag, new-user flag and third-party return data) are set on
 * the listener before netSuccess.
 */
package com.bj8264.alvetor.android.network.user.request;

import android.content.Context;
import android.util.Log;

import com.android.volley.toolbox.StringRequest;
import com.bj8264.alvetor.android.interfaces.ILogin;
import com.bj8264.alvetor.android.interfaces.common.ICommitable;
import com.bj8264.alvetor.android.models.result.ResultLogin;
import com.bj8264.alvetor.android.network.AlvetorNetStringErrorListener;
import com.bj8264.alvetor.android.network.AlvetorNetStringListener;
import com.bj8264.alvetor.android.network.user.Url;
import com.bj8264.alvetor.android.utils.VolleyNet;
import com.google.gson.Gson;

/**
 * 第三方登录接口
 *
 */
public class ThirdLogin implements ICommitable{
	private static final String TAG = "ThirdLogin";
	private Context context;
	private String token;
	private int type;
	private String ext;
	private String unionId;
	private ILogin listener;
	private int requestCode;
	
	public ThirdLogin(Context context, String token, int type, String ext, String unionId, ILogin listener, int requestCode){
		this.context = context;
		this.token = token;
		this.type = type;
		this.ext = ext;
		this.unionId = unionId;
		this.listener = listener;
		this.requestCode = requestCode;
	}

	@Override
	public void commit() {
		// Unlike Login, the URL also carries unionId and is built by getUrlThirdLogin instead of
		// the encrypting variant.
		String url=Url.getUrlThirdLogin(context, token, type, ext, unionId);
        StringRequest request = new StringRequest(url, new AlvetorNetStringListener(context, listener, requestCode) {
            @Override
            public void onSuccess(String response) {
                try{
                	// Gson leaves missing fields at their default values instead of throwing, so a
                	// reply lacking, say, sToken still succeeds with that value unset.
                	ResultLogin resultLogin = new Gson().fromJson(response, ResultLogin.class);
                	((ILogin)listener).setUser(resultLogin.getUser());
                	((ILogin)listener).setSToken(resultLogin.getsToken());
                	((ILogin)listener).setIsAppAdmin(resultLogin.getIsAppAdmin());
                	((ILogin)listener).setIsNewUser(resultLogin.getIsNewUser());
                	((ILogin)listener).setThirdLoginReturn(resultLogin.getThirdLoginReturn());
                	// Called last, so the listener already holds all five values.
                	listener.netSuccess(requestCode);
                }catch(Exception e){
                    e.printStackTrace();
                    listener.netError(requestCode, null);
                }
                
            }  
        }, new AlvetorNetStringErrorListener(context, listener, requestCode));
        request.setRetryPolicy(VolleyNet.getFeedAndReplyRetryPolicy());   //设置超时
        VolleyNet.getInstance(context).addToRequestQueue(request);
	}
}
