/*
 * Asks the server whether a newer app version exists and passes the parsed answer to the listener;
 * the given version number goes into the GET URL. The reply is a JSON object whose
 * CheckVersionResult field holds a JSON string, and Gson parses that string a second time into
 * ResultCheckVersion. Retries use the get-data policy.
 */
package com.bj8264.alvetor.android.network.other.request;

import android.content.Context;
import android.util.Log;

import com.android.volley.toolbox.StringRequest;
import com.bj8264.alvetor.android.interfaces.ICheckVersion;
import com.bj8264.alvetor.android.interfaces.common.ICommitable;
import com.bj8264.alvetor.android.models.result.ResultCheckVersion;
import com.bj8264.alvetor.android.network.AlvetorNetStringErrorListener;
import com.bj8264.alvetor.android.network.AlvetorNetStringListener;
import com.bj8264.alvetor.android.network.other.Url;
import com.bj8264.alvetor.android.utils.VolleyNet;
import com.google.gson.Gson;

import org.json.JSONObject;

public class CheckVersion implements ICommitable {

	private static final String TAG = "CheckVersion";
	
	private Context context;
	private Double version;
	private ICheckVersion listener;
	/**
	 * Handed unchanged to setResultCheckVersion together with the parsed result; commit itself
	 * never reads it.
	 */
	private Boolean toastIfNew;
	private int requestCode;
	
	public CheckVersion(Context context, Double version, ICheckVersion listener, Boolean toastIfNew, int requestCode) {
		this.context = context;
		this.version = version;
		this.listener = listener;
		this.toastIfNew = toastIfNew;
		this.requestCode = requestCode;
	}
	
	@Override
	public void commit() {
	    Log.e(TAG, Url.getUrlCheckVersion(context, version));
		StringRequest req = new StringRequest(Url.getUrlCheckVersion(context, version),
				new AlvetorNetStringListener(context, listener, requestCode) {
					
					@Override
					public void onSuccess(String response) {
						try {
						    JSONObject json = new JSONObject(response);
						    // getString throws if CheckVersionResult is absent, and the catch then
						    // reports netError with null. On success, setResultCheckVersion is the
						    // only listener method called; no netSuccess call follows.
						    String checkVersionJson = json.getString("CheckVersionResult");
						    ResultCheckVersion rc = new Gson().fromJson(checkVersionJson, ResultCheckVersion.class);
						    ((ICheckVersion)listener).setResultCheckVersion(rc, toastIfNew);
						}catch(Exception e) {
							e.printStackTrace();
							listener.netError(requestCode, null);
						}
					}

		}, new AlvetorNetStringErrorListener(context, listener, requestCode));
		req.setRetryPolicy(VolleyNet.getGetDataRetryPolicy());
		VolleyNet.getInstance(context).addToRequestQueue(req);
	}

}
