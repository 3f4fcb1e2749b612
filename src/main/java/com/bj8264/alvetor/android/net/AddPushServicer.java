package com.bj8264.alvetor.android.net;

import android.content.Context;
import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bj8264.alvetor.android.it.ICommitable;
import com.bj8264.alvetor.android.it.IFinish;
import com.bj8264.alvetor.android.models.entity.PushHelper;
import com.bj8264.alvetor.android.utils.ApiUtils;
import com.bj8264.alvetor.android.utils.VolleyNet;

/**
 * Registers the push service with a GET request. The response is only logged, errors are ignored,
 * and the listener is never called.
 */
public class AddPushServicer implements ICommitable {

	private Context context;
	private PushHelper ps;
	@SuppressWarnings("unused")
	private static final String TAG = "AddPushServicer";
	@SuppressWarnings("unused")
	private IFinish listener;
	@SuppressWarnings("unused")
	private int requestCode;
	
	public AddPushServicer(Context context, IFinish listener, PushHelper ps, int requestCode) {
		this.context = context;
		this.ps = ps;
		this.listener = listener;
		this.requestCode = requestCode;
	}
	
	@Override
	public void commit() {
		// Logs the url that the request below builds again from the same arguments.
		Log.e(TAG, ApiUtils.getUrlAddPushService(context, ps));
		StringRequest req = new StringRequest(ApiUtils.getUrlAddPushService(context, ps),
				new Response.Listener<String>() {

			@Override
			public void onResponse(String response) {
				Log.e(TAG, "response = "+response);
			}
		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				
			}
		});
		
		VolleyNet.getInstance(context).addToRequestQueue(req);
	}

}
