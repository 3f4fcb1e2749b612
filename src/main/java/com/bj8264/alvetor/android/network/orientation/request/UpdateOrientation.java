/*
 * Sends an Orientation to the server as JSON inside the update URL and passes the reply's
 * ifAlertNearInviteFeed integer back to the listener. commit builds a GET (the default method) and
 * queues it. No retry policy is set, so Volley's default applies. A reply that cannot be read is
 * routed through a newly built AlvetorNetStringErrorListener, so parse failures reach the caller
 * the same way network errors do.
 */
package com.bj8264.alvetor.android.network.orientation.request;

import android.content.Context;
import android.util.Log;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bj8264.alvetor.android.interfaces.common.ICommitable;
import com.bj8264.alvetor.android.interfaces.common.ISetRequestResult;
import com.bj8264.alvetor.android.models.entity.Orientation;
import com.bj8264.alvetor.android.network.AlvetorNetStringErrorListener;
import com.bj8264.alvetor.android.network.AlvetorNetStringListener;
import com.bj8264.alvetor.android.network.orientation.Url;
import com.bj8264.alvetor.android.utils.VolleyNet;

import org.json.JSONObject;

public class UpdateOrientation implements ICommitable {
	
	private static final String TAG = "UpdateOrientation";
	
	private Context context;
	private Orientation orientation;
	private int requestCode;
	private ISetRequestResult listener;
	
	public UpdateOrientation (Context context, Orientation orientation, int requestCode, ISetRequestResult listener) {
		this.context = context;
		this.orientation = orientation;
		this.requestCode = requestCode;
		this.listener = listener;
	}

	@Override
	public void commit() {
		// The URL, including the serialized Orientation, is built twice: once for the log and once
		// for the request.
		Log.e(TAG, Url.getUrlUpdateOrientation(context, orientation));
		StringRequest req = new StringRequest(Url.getUrlUpdateOrientation(context, orientation),
				new AlvetorNetStringListener(context, listener, requestCode) {
					
					@SuppressWarnings("unchecked")
					@Override
					public void onSuccess(String s) {
						try {
							JSONObject jObject = new JSONObject(s);
							// A missing or non-integer key throws and is handed to the error
							// listener as a VolleyError. On success netSuccess is never called.
							int result = jObject.getInt("ifAlertNearInviteFeed");
							((ISetRequestResult)listener).setRequestResult(result, requestCode);
						} catch (Exception e) {
							e.printStackTrace();
							// The exception is wrapped in a VolleyError so that the error
							// listener's normal handling runs, using the outer instance's context,
							// listener and request code.
							new AlvetorNetStringErrorListener(UpdateOrientation.this.context,
									UpdateOrientation.this.listener, UpdateOrientation.this.requestCode)
									.onErrorResponse(new VolleyError(e));
						}
					}
				}, new AlvetorNetStringErrorListener(context, listener, requestCode));
		VolleyNet.getInstance(context).addToRequestQueue(req);
	}

}
