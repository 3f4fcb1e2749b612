/*
 * Registers, binds or unbinds a Hwzlw account with one POST, the operation being chosen by
 * requestCode. commit() picks the URL for codes 1, 2 or 3 and returns without sending for any
 * other code. getParams supplies username, password, email and the device IP only for register and
 * bind. The success handler reads the nested "msg" JSON and treats code "200" as success. For
 * register and bind it passes the returned userkey to the IHwzlwUser listener before netSuccess;
 * other codes become a DataError holding the code and the "info" text.
 */
package com.bj8264.alvetor.android.network.Event.request;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.bj8264.alvetor.android.interfaces.IHwzlwUser;
import com.bj8264.alvetor.android.interfaces.common.ICommitable;
import com.bj8264.alvetor.android.models.entity.DataError;
import com.bj8264.alvetor.android.network.Event.Url;
import com.bj8264.alvetor.android.network.AlvetorNetStringErrorListener;
import com.bj8264.alvetor.android.network.AlvetorNetStringListener;
import com.bj8264.alvetor.android.utils.Utils;
import com.bj8264.alvetor.android.utils.VolleyNet;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * @描述:根据requestCode注册、绑定或解绑Hwzlw账号，请求方式是post，
 *       通过返回的msg中的code判断是否成功
 */
public class LoginHwzlw implements ICommitable {
	private static final String TAG = "LoginHwzlw";
	private IHwzlwUser listener;
	private String username;
	private String password;
	private int requestCode;
	private Context context;
	private String email;

	public LoginHwzlw(Context context, int requestCode, IHwzlwUser listener, String username, String password,
			String email) {
		this.context = context;
		this.username = username;
		this.password = password;
		this.email = email;
		this.listener = listener;
		this.requestCode = requestCode; // Register = 1, Bind = 2, Unbind = 3;
	}

	@Override
	public void commit() {
		String url = null;
		if(1 == this.requestCode){
			url = Url.getUrlRegisterHwzlw(context);
		}
		else if(2 == this.requestCode){
			url = Url.getUrlBindHwzlw(context);
		}
		else if(3 == this.requestCode){
			url = Url.getUrlUnbindHwzlw(context);
		}
		else {
			return;
		}
		Log.e(TAG, url);
		StringRequest req = new StringRequest(Request.Method.POST, url, new AlvetorNetStringListener(context, listener, requestCode) {

			@Override
			public void onSuccess(String response) {
				String loginStatus = null;
				String uid, userkey, msgcode, username;
				Log.e(TAG, "on Suc, response = " + response);
				try {
					JSONObject jsonObject = new JSONObject(response);
					// "msg" is itself read as a string and parsed a second time to get code and
					// info.
					String msg = jsonObject.getString("msg");
					JSONObject jsonObjectMsg = new JSONObject(msg);

					if (jsonObjectMsg.has("code"))
						msgcode = jsonObjectMsg.getString("code");
					else
						msgcode = null;

					if (jsonObjectMsg.has("info"))
						loginStatus = jsonObjectMsg.getString("info");
					else
						loginStatus = null;

					// Success needs the code to equal "200"; anything else, including a missing
					// code, takes the error branch.
					if (msgcode != null && msgcode.equals("200")) {

						if (1 == requestCode || 2 == requestCode) { // Register = 1, Bind = 2
							// For register and bind the reply must hold "data"; without it
							// getString throws and the catch reports netError with null.
							String data = jsonObject.getString("data");
							JSONObject jsonObjectData = new JSONObject(data);
							if (jsonObjectData.has("uid"))
								uid = jsonObjectData.getString("uid");
							else
								uid = null;
							if (jsonObjectData.has("username"))
								username = jsonObjectData.getString("username");
							else
								username = null;
							// uid and username are read here, but only userkey is handed to the
							// listener; a missing userkey is passed on as null.
							if (jsonObjectData.has("userkey"))
								userkey = jsonObjectData.getString("userkey");
							else
								userkey = null;
							((IHwzlwUser) listener).setHwzlwUserkey(userkey);
						}
						else if (3 == requestCode) { // Unbind

						}

						Log.e(TAG, "net Suc");
						listener.netSuccess(requestCode);
					} else {
						Log.e(TAG, "net Err: Err Code");
						// Integer.valueOf throws when the code is missing or not numeric, so that
						// case also ends in the catch with a null error.
						DataError dataErr = new DataError(Integer.valueOf(msgcode), loginStatus);
						listener.netError(requestCode, dataErr);
					}
				} catch (Exception e) {
					Log.e(TAG, "net Err: Exception");
					e.printStackTrace();
					listener.netError(requestCode, null);
				}
			}
		}, new AlvetorNetStringErrorListener(context, listener, requestCode)) {
			@Override
			protected Map<String, String> getParams() {
				// Stays null for unbind, so that POST is sent without form fields.
				Map<String, String> params = null;
				if (1 == requestCode || 2 == requestCode) { // Register = 1, Bind = 2
					params = new HashMap<String, String>();
					params.put("username", username);
					params.put("password", password);
					params.put("email", email);
					params.put("clientip", Utils.getHostIp());
				}
				return params;
			}
		};
		req.setRetryPolicy(VolleyNet.getFeedAndReplyRetryPolicy());
		VolleyNet.getInstance(context).addToRequestQueue(req);
	}
}
