/*
 * Binds an account by sending a POST with token, ext, type and unionId in the URL and the password
 * in the form body. It then reads the JSON "result" field of the reply to decide the outcome. A
 * result of 1 calls netSuccess. Any other value, a missing field or an unparsable reply calls
 * netError with a null error, and transport failures go through AlvetorNetStringErrorListener.
 */
package com.bj8264.alvetor.android.network.user.request;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.bj8264.alvetor.android.interfaces.IFinish;
import com.bj8264.alvetor.android.interfaces.common.ICommitable;
import com.bj8264.alvetor.android.network.AlvetorNetStringErrorListener;
import com.bj8264.alvetor.android.network.AlvetorNetStringListener;
import com.bj8264.alvetor.android.network.user.Url;
import com.bj8264.alvetor.android.utils.VolleyNet;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class BindUser implements ICommitable {

	private Context		context;
	private String		token;
	private String		ext;
	private int			type;
	private String		unionId;
	private String		password;
	private IFinish		listener;
	private int			requestCode;

	public BindUser(Context context, String token, String ext, int type,
			String unionId, String password, int requestCode, IFinish listener) {
		this.context = context;
		this.token = token;
		this.ext = ext;
		this.type = type;
		this.unionId = unionId;
		this.password = password;
		this.requestCode = requestCode;
		this.listener = listener;
	}

	/**
	 * Sends the bind request as a POST. Every value but the password, including type and unionId,
	 * goes into the URL built by Url; the password goes in the body.
	 */
	@Override
	public void commit() {
		String url = Url.getUrlBindUser(context, token, ext, type,
				unionId);
		// Only the type is written to the log.
		Log.e("BindUser", "bind request, type " + type);
		StringRequest request = new StringRequest(Request.Method.POST, url,
				new AlvetorNetStringListener(context, listener, requestCode) {
					@Override
					public void onSuccess(String response) {
						try {
							JSONObject jsonObj = new JSONObject(response);
							// getInt throws JSONException when "result" is absent or not numeric;
							// the catch below then reports it the same way as a rejected bind.
							int result = jsonObj.getInt("result");
							if (result == 1) {
								listener.netSuccess(requestCode);
							} else {
								// A reply such as {"result":0} lands here, and the listener gets
								// no DataError text with it.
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
						// Volley's StringRequest reads getParams when it builds the POST body, so
						// this one-entry map is the whole body.
						Map<String, String> params = new HashMap<String, String>();
						// A bind without a password sends "null"; a null value would fail the form encoding.
						params.put("password", String.valueOf(password));
						return params;
					}
				};
		request.setRetryPolicy(VolleyNet.getFeedAndReplyRetryPolicy());
		VolleyNet.getInstance(context).addToRequestQueue(request);
	}

}
