/*
 * Submits a report with a Volley GET whose URL carries the Report as encoded JSON from
 * Url.getUrlAddReport. The response's "id", read as text, decides the outcome: empty or "0" calls
 * netError, and anything else calls netSuccess. Text that is not JSON, or a missing id, also calls
 * netError. Transport errors go to AlvetorNetStringErrorListener.
 */
package com.bj8264.alvetor.android.network.other.request;

import android.content.Context;
import android.util.Log;

import com.android.volley.toolbox.StringRequest;
import com.bj8264.alvetor.android.interfaces.IFinish;
import com.bj8264.alvetor.android.interfaces.common.ICommitable;
import com.bj8264.alvetor.android.models.entity.Report;
import com.bj8264.alvetor.android.network.AlvetorNetStringErrorListener;
import com.bj8264.alvetor.android.network.AlvetorNetStringListener;
import com.bj8264.alvetor.android.network.other.Url;
import com.bj8264.alvetor.android.utils.VolleyNet;

import org.json.JSONObject;

public class AddReport implements ICommitable{

	private Report report;
	private IFinish listener;
	private int requestCode;
	private Context context;
	
	public AddReport(Context context,int requestCode,IFinish listener,Report report){
		this.context = context;
		this.requestCode = requestCode;
		this.listener = listener;
		this.report = report;
	}
	
	@Override
	public void commit() {
		Log.e("AddReport",Url.getUrlAddReport(context, report));
		// With only a URL and listeners, StringRequest sends a GET; the URL is built again here
		// after being built for the log.
		StringRequest request = new StringRequest(Url.getUrlAddReport(context, report),new AlvetorNetStringListener(context,listener,requestCode){

			@Override
			public void onSuccess(String s) {
				try {
					JSONObject jsonobject = new JSONObject(s);
					// getString turns numbers into text, so {"id":15} gives "15" and netSuccess,
					// while {"id":0} gives "0" and netError. A missing key throws into the catch.
					String id = jsonobject.getString(
						 "id");
					Log.e("AddReport", "id = "+id);
					if (id == null
							|| id.length() == 0 || "0".equals(id)) {
						listener.netError(requestCode, null);
					} else {
						listener.netSuccess(requestCode);
					}
				} catch (Exception e) {
					e.printStackTrace();
					listener.netError(requestCode,null);
				}
			}
		},new AlvetorNetStringErrorListener(context,listener,requestCode));
		request.setRetryPolicy(VolleyNet.getFeedAndReplyRetryPolicy());
		VolleyNet.getInstance(context).addToRequestQueue(request);
	}
}
