/*
 * Asks the server about versions, given the client's current version, and hands the parsed answer
 * to an ICheckVersion listener. commit builds the URL from context and version, then queues a
 * StringRequest with the shared retry policy. On success it reads the "CheckVersionResult" field,
 * decodes it with Gson into ResultCheckVersion and passes it on with the toastIfNew flag captured
 * at construction.
 */
package com.bj8264.alvetor.android.net;

import android.content.Context;
import android.util.Log;

import com.android.volley.toolbox.StringRequest;
import com.bj8264.alvetor.android.it.ICheckVersion;
import com.bj8264.alvetor.android.it.ICommitable;
import com.bj8264.alvetor.android.models.result.ResultCheckVersion;
import com.bj8264.alvetor.android.utils.ApiUtils;
import com.bj8264.alvetor.android.utils.VolleyNet;
import com.google.gson.Gson;

import org.json.JSONObject;

public class CheckVersion implements ICommitable {

	private static final String	TAG = "CheckVersion";
	private Context				context;
	private Double				version;
	private ICheckVersion		listener;
	private int					requestCode;
	/**
	 * Forwarded unchanged to setResultCheckVersion; its effect is decided by the listener.
	 */
	private Boolean				toastIfNew;

	public CheckVersion(	Context context, Double version, ICheckVersion l,
							Boolean toastIfNew, int requestCode) {
		this.context = context;
		this.version = version;
		this.listener = l;
		this.toastIfNew = toastIfNew;
		this.requestCode = requestCode;
	}

	@Override
	public void commit() {
		Log.e(TAG, ApiUtils.getUrlCheckVersion(context, version));
		StringRequest req = new StringRequest(ApiUtils.getUrlCheckVersion(context, version),
				new AlvetorNetStringListener(context, listener, requestCode) {

					@Override
					public void onSuccess(String json) {
						// The success path calls no netSuccess, so the listener learns of success
						// only through setResultCheckVersion.
						try {
							JSONObject jsonObject = new JSONObject(json);
							// On Android, org.json's getString also returns a nested object as its
							// JSON text, so Gson can decode the field whether it arrives as a
							// string or an object.
							String resultString = jsonObject.getString("CheckVersionResult");
							ResultCheckVersion rc = new Gson().fromJson(resultString, ResultCheckVersion.class);
							((ICheckVersion) listener).setResultCheckVersion(rc, CheckVersion.this.toastIfNew);

						} catch (Exception e) {
							e.printStackTrace();
							// A missing field or malformed JSON reaches here and reports netError
							// with a null error.
							listener.netError(requestCode, null);
						}

					}

				},

				new AlvetorNetStringErrorListener(context, listener, requestCode));

		req.setRetryPolicy(VolleyNet.getGetDataRetryPolicy());
		VolleyNet.getInstance(context).addToRequestQueue(req);
	}
}
