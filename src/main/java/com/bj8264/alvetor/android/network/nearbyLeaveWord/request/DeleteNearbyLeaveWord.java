/*
 * Asks the server to delete one nearby leave word by id. When the JSON reply has result 1, it
 * reports the list position back to the listener so the caller can locate the affected row. commit
 * builds a GET for the delete URL and queues it, and the anonymous listener interprets the reply.
 */
package com.bj8264.alvetor.android.network.nearbyLeaveWord.request;

import android.content.Context;
import android.util.Log;

import com.android.volley.toolbox.StringRequest;
import com.bj8264.alvetor.android.interfaces.common.ICommitable;
import com.bj8264.alvetor.android.interfaces.common.ISetRequestResult;
import com.bj8264.alvetor.android.network.AlvetorNetStringErrorListener;
import com.bj8264.alvetor.android.network.AlvetorNetStringListener;
import com.bj8264.alvetor.android.network.nearbyLeaveWord.Url;
import com.bj8264.alvetor.android.utils.VolleyNet;

import org.json.JSONObject;

public class DeleteNearbyLeaveWord implements ICommitable {
	
	private static final String TAG = "DeleteNearbyLeaveWord";
	
	private Context context;
	private Long id;
	/**
	 * The position is never sent to the server. It is only echoed back through setRequestResult on
	 * success.
	 */
	private int position;
	private ISetRequestResult listener;
	private int requestCode;
	
	public DeleteNearbyLeaveWord (Context context, Long id, int position, ISetRequestResult listener, int requestCode) {
		this.context = context;
		this.id = id;
		this.position = position;
		this.listener = listener;
		this.requestCode = requestCode;
	}

	@Override
	public void commit() {
		String urlStr = Url.getUrlDeleteNearbyLeaveWord(context, id);
		Log.e(TAG, urlStr);
		// The constructor that takes only a URL makes Volley issue a GET.
		StringRequest req = new StringRequest(urlStr,
				new AlvetorNetStringListener (context, listener, requestCode) {

					@Override
					public void onSuccess(String s) {
						try {
							JSONObject jObject = new JSONObject(s);
							// A result other than 1 reports netError with a null error. A missing
							// or non-integer "result" key throws and ends in the catch with the
							// same report.
							if (jObject.getInt("result") == 1) {
								((ISetRequestResult)listener).setRequestResult(position, requestCode);
								listener.netSuccess(requestCode);
							} else {
								listener.netError(requestCode, null);
							}
						} catch (Exception e) {
							e.printStackTrace();
							listener.netError(requestCode, null);
						}
					}
				}, new AlvetorNetStringErrorListener (context, listener, requestCode));
		req.setRetryPolicy(VolleyNet.getGetDataRetryPolicy());
		VolleyNet.getInstance(context).addToRequestQueue(req);
	}

}
