/*
 * Asks the server to remove a push registration described by a PushHelper, as fire-and-forget.
 * commit builds the URL from the helper and queues a StringRequest with plain Volley listeners, so
 * both outcomes are only logged under this class's tag.
 */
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

public class DeletePushServicer implements ICommitable {
	private static final String	TAG	= "DeletePushServicer";
	private Context				context;
	private PushHelper			ps;
	private IFinish				listener;

	private int					requestCode;

	public DeletePushServicer(Context context, PushHelper pushHelper,
			IFinish l, int requestCode) {
		this.context = context;
		this.ps = pushHelper;
		this.listener = l;
		this.requestCode = requestCode;

	}

	@Override
	public void commit() {
		Log.e(TAG, ApiUtils.getUrlDeletePushService(context, ps));
		
		// Plain Response listeners are used here instead of the Alvetor listener classes, so no
		// shared success or error handling runs for this request.
		StringRequest req = new StringRequest(ApiUtils.getUrlDeletePushService(context, ps),				
			new Response.Listener<String>() {
					@Override
					public void onResponse(String json) {
						// The reply body is written to the log and not parsed.
						Log.e(TAG, "Suc, response = " + json);
						
					}

				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						// Network and HTTP failures arrive as a VolleyError, which is logged
						// through its toString.
						Log.e(TAG, "Fail, error = " + error.toString());
						
					}
				}

		);	

		// No retry policy is set before queueing, so Volley's default policy on the request
		// applies.
		VolleyNet.getInstance(context).addToRequestQueue(req);

	}
}
