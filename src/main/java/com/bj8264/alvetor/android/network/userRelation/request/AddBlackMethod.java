/*
 * Sends a request that adds a user to the current user's blacklist. Callers pass the result to an
 * IFinish listener, keyed by requestCode. commit builds the URL from Url and queues a Volley
 * StringRequest. A JSON "result" of 1 is reported as netSuccess. Any other value, unparsable JSON
 * or a transport error is reported as a network error.
 */
package com.bj8264.alvetor.android.network.userRelation.request;

import android.content.Context;
import android.util.Log;

import com.android.volley.toolbox.StringRequest;
import com.bj8264.alvetor.android.interfaces.IFinish;
import com.bj8264.alvetor.android.interfaces.common.ICommitable;
import com.bj8264.alvetor.android.network.AlvetorNetStringErrorListener;
import com.bj8264.alvetor.android.network.AlvetorNetStringListener;
import com.bj8264.alvetor.android.network.userRelation.Url;
import com.bj8264.alvetor.android.utils.VolleyNet;

import org.json.JSONException;
import org.json.JSONObject;

public class AddBlackMethod implements ICommitable {
	
	private static final String TAG = "AddBlackMethod";
	private Context context;
	private Long balckUserId;
	private IFinish listener;
	private int requestCode;
	
	public AddBlackMethod(Context context, Long balckUserId, IFinish listener, int requestCode) {
		this.context = context;
		this.balckUserId = balckUserId;
		this.listener = listener;
		this.requestCode = requestCode;
	}
	

	@Override
	public void commit() {
		// The URL is built twice, once for the log and once for the request; both calls give the
		// same string.
		Log.d(TAG, Url.getUrlAddBlackUser(context, balckUserId));
		StringRequest req = new StringRequest(Url.getUrlAddBlackUser(context, balckUserId), 
				new AlvetorNetStringListener(context, listener, requestCode) {
					@Override
					public void onSuccess(String response) {
						try {
							// Only an integer result equal to 1 counts as success. A body without
							// a "result" key throws JSONException and is handled as an error
							// below.
							if ((Integer) new JSONObject(response).get("result") == 1) {
								listener.netSuccess(requestCode);
							} else {
								listener.netError(requestCode, null);
							}
						} catch (JSONException e) {
							e.printStackTrace();
							listener.netError(requestCode, null);
						}
					}
		}, new AlvetorNetStringErrorListener(context, listener, requestCode));
		// Queued on the shared Volley queue with the default retry policy, unlike the remark and
		// list requests.
		VolleyNet.getInstance(context).addToRequestQueue(req);
	}

}
