package com.bj8264.alvetor.android.net;

import android.content.Context;
import android.util.Log;

import com.android.volley.toolbox.StringRequest;
import com.bj8264.alvetor.android.it.ICommitable;
import com.bj8264.alvetor.android.it.IFinish;
import com.bj8264.alvetor.android.models.entity.Report;
import com.bj8264.alvetor.android.utils.ApiUtils;
import com.bj8264.alvetor.android.utils.VolleyNet;

import org.json.JSONObject;

/**
 * Submits a report and reports plain success or error to the listener.
 */
public class AddReport implements ICommitable {
	private Context context;
	private int requestCode;
	private IFinish listener;
	private Report report;
	public AddReport(Context context, int requestCode, IFinish listener,
			Report report) {
		this.context = context;
		this.requestCode = requestCode;
		this.listener = listener;
		this.report = report;
		
	}
	@Override
	public void commit() {
		Log.e("AddReport", ApiUtils.getUrlAddReport(context, report));
		StringRequest req = new StringRequest(ApiUtils.getUrlAddReport(context, report), 
				new AlvetorNetStringListener(context, listener, requestCode) {

					@Override
					public void onSuccess(String response) {
						try {
							// The id is read as a string. It counts as success only when it is
							// non-empty and not "0", so an empty id or "0" is an
							// error.
							String id = new JSONObject(response).getString("id");
							Log.e("AddReport", "id = "+id);
							if (id != null && id.length() > 0 && !"0".equals(id))
								listener.netSuccess(requestCode);
							else 
								listener.netError(requestCode, null);
						} catch (Exception e) {
							e.printStackTrace();
							listener.netError(requestCode, null);
						}
					}

		}, new AlvetorNetStringErrorListener(context, listener, requestCode));
		
		req.setRetryPolicy(VolleyNet.getFeedAndReplyRetryPolicy());
		VolleyNet.getInstance(context).addToRequestQueue(req);
	}

}
