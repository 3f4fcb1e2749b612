/*
 * Signs a user in with a third-party or mobile token and fills an IUser listener with the session
 * data. commit sends a Volley GET whose URL ApiUtils builds from the token, login type and ext
 * value. The reply must contain a "User" object. The flags isNewUser and isAppAdmin and the string
 * sToken are optional. They are passed to the listener in a fixed order before netSuccess, and any
 * parsing failure calls netError instead.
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

public class Login implements ICommitable {

	/**
	 * Login type values passed through type to ApiUtils.getUrlLogin.
	 */
	public static final int WEIXIN = 0;
	public final static int WEIBO = 1;
	public final static int QQ = 2;
	public final static int MOBILE = 3;
	
	private Context context;
	private IUser listener;
	private int requestCode;
	private int type;
	private String ext;
	private String token;
	private final static String TAG = "Login";
	
	public Login(Context context,String token,int type,String ext,IUser listener,int requestCode){
		this.context = context;
		this.token = token;
		this.type = type;
		this.ext = ext;
		this.listener = listener;
		this.requestCode = requestCode;
		
	}
	@Override
	public void commit() {
		Log.e(TAG, "login request, type " + type);
		StringRequest req = new StringRequest(ApiUtils.getUrlLogin(context, token, type, ext),new AlvetorNetStringListener(context,listener,requestCode){

					@Override
					public void onSuccess(String response) {
						try {
							JSONObject object = new JSONObject(response);
							String u = object.getString("User");
							
							User user = new Gson().fromJson(u, User.class);
							// Optional fields default when their key is absent: isNew and isAdmin
							// fall back to 0, and the session token stays null.
							int isNew = 0;
							if(object.has("isNewUser"))
								isNew = object.getInt("isNewUser");
							
							Log.e(TAG, "isNew = " + isNew);
							String s = null;
							if(object.has("sToken"))
								 s = object.getString("sToken");
							int isAdmin = 0;
							if(object.has("isAppAdmin"))
								isAdmin = object.getInt("isAppAdmin");
							((IUser)listener).setUser(user);;
							((IUser)listener).setSToken(s);
							((IUser)listener).setIsAppAdmin(isAdmin);
							((IUser)listener).setIsNewUser(isNew);
							listener.netSuccess(requestCode);
						} catch (Exception e) {
							e.printStackTrace();
							listener.netError(requestCode, null);
						}
						
					}}, new AlvetorNetStringErrorListener(context,listener,requestCode));
			// Uses the feed-and-reply retry policy, the same one the follow-list and upload
			// requests use.
			req.setRetryPolicy(VolleyNet.getFeedAndReplyRetryPolicy());
			VolleyNet.getInstance(context).addToRequestQueue(req);
	}
}
