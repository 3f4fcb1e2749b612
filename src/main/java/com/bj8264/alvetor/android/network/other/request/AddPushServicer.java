/*
 * Registers a push token by sending a Volley GET to the URL from Url.getUrlAddPushService, which
 * carries the PushHelper as JSON in its query. The response is only logged and the error callback
 * is empty, so commit gives the listener no result. No retry policy is set, so Volley's default
 * applies.
 */
package com.bj8264.alvetor.android.network.other.request;

import android.content.Context;
import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bj8264.alvetor.android.interfaces.IFinish;
import com.bj8264.alvetor.android.interfaces.common.ICommitable;
import com.bj8264.alvetor.android.models.entity.PushHelper;
import com.bj8264.alvetor.android.network.other.Url;
import com.bj8264.alvetor.android.utils.VolleyNet;

public class AddPushServicer implements ICommitable{

	private PushHelper ps;
	private IFinish listener;
	private int requestCode;
	private Context context;
	private static final String TAG = "AddPushServicer";
	
	public AddPushServicer(Context context,IFinish listener,PushHelper ps,int requestCode){
		this.context = context;
		this.ps = ps;
		this.listener = listener;
		this.requestCode = requestCode;
	}
	
	@Override
	public void commit() {
		// The URL is built twice, once for the log and once for the request; the two match only
		// while host, token and ps stay the same between the calls.
		Log.e(TAG, Url.getUrlAddPushService(context,ps));
		// The StringRequest constructor that takes only a URL and listeners sends a GET.
		StringRequest request = new StringRequest(Url.getUrlAddPushService(context,ps),new Response.Listener<String>() {

			@Override
			public void onResponse(String s) {
				Log.e(TAG,"response = "+s);
			}
		},new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError volleyError) {
			}
		}) ;
		VolleyNet.getInstance(context).addToRequestQueue(request);
	}

}
