/*
 * Resets a password by POSTing to a URL built from the phone number and verification code, with
 * the new password sent as a form parameter. The reply must be JSON with "result" equal to 1. In
 * that case the "sToken" value is handed to the listener before netSuccess is called, so the
 * caller can store the new token. Any other result, or a reply that cannot be parsed, ends in
 * netError with the same request code.
 */
package com.bj8264.alvetor.android.net;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.bj8264.alvetor.android.it.ICommitable;
import com.bj8264.alvetor.android.it.ISToken;
import com.bj8264.alvetor.android.utils.ApiUtils;
import com.bj8264.alvetor.android.utils.VolleyNet;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class ResetPassword implements ICommitable {
	private final static String TAG = "ResetPassword";

	private ISToken listener;
	private Context context;
	private int requestCode;
	private String phone, verifyCode, password;

	public ResetPassword(ISToken listener, Context context, int requestCode,
			String phone, String verifyCode, String password) {
		this.listener = listener;
		this.context = context;
		this.requestCode = requestCode;
		this.phone = phone;
		this.verifyCode = verifyCode;
		this.password = password;
	}

	@Override
	public void commit() {
		StringRequest req = new StringRequest(Request.Method.POST, ApiUtils.getUrlResetPassword(
				context, phone, verifyCode),
				new AlvetorNetStringListener(context, listener, requestCode) {

					@Override
					public void onSuccess(String response) {
						try {
							JSONObject jObject = new JSONObject(response);
							// For example, {"result":0} takes the else branch and reports netError
							// even though the HTTP call itself succeeded.
							if (jObject.getInt("result") == 1) {
								Log.e(TAG, "result = 1");
								if (jObject.getString("sToken")!=null) {
									((ISToken) listener).setSToken(jObject
											.getString("sToken"));
									listener.netSuccess(requestCode);
								}
							} else {
								listener.netError(requestCode, null);
							}
						} catch (Exception e) {
							e.printStackTrace();
							listener.netError(requestCode, null);
						}
						
					}

				}, new AlvetorNetStringErrorListener(context, listener,
						requestCode)) {
					@Override
					protected Map<String, String> getParams() {
						Map<String, String> params = new HashMap<String, String>();
						params.put("password", password);
						return params;
					}
				};
		req.setRetryPolicy(VolleyNet.getGetDataRetryPolicy());
		VolleyNet.getInstance(context).addToRequestQueue(req);
	}

}
