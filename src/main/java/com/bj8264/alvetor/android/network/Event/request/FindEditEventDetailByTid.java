/*
 * Fetches the editable details of one event by its id and passes them to an IEditEventDetail
 * listener. commit sends a GET, takes the "activityShow" value from the JSON reply and maps it to
 * EventDetail with Gson. A "class" field, if present, is then copied into the detail's type. A
 * failure at any of these steps becomes netError.
 */
package com.bj8264.alvetor.android.network.Event.request;

import android.content.Context;
import android.util.Log;

import com.android.volley.toolbox.StringRequest;
import com.bj8264.alvetor.android.interfaces.IEditEventDetail;
import com.bj8264.alvetor.android.interfaces.common.ICommitable;
import com.bj8264.alvetor.android.models.entity.EventDetail;
import com.bj8264.alvetor.android.network.Event.Url;
import com.bj8264.alvetor.android.network.AlvetorNetStringErrorListener;
import com.bj8264.alvetor.android.network.AlvetorNetStringListener;
import com.bj8264.alvetor.android.utils.VolleyNet;
import com.google.gson.Gson;

import org.json.JSONObject;

public class FindEditEventDetailByTid implements ICommitable {

	private Context context;
	private IEditEventDetail listener;
	private int requestCode;
	private Long tid;

	private static final String TAG = "FindEditEventDetail";

	public FindEditEventDetailByTid(Context context, Long tid,
			IEditEventDetail listener, int requestCode) {
		this.context = context;
		this.tid = tid;
		this.listener = listener;
		this.requestCode = requestCode;
	}

	@Override
	public void commit() {

		String url = Url.getUrlFindEditEventDetailByTid(context, tid);
		if (url != null) {

			Log.e(TAG, "Url = " + url);
			StringRequest req = new StringRequest(url,
					new AlvetorNetStringListener(context, listener, requestCode) {

						@Override
						public void onSuccess(String response) {
							try {

								JSONObject jResponse = new JSONObject(response);
								// getString throws when "activityShow" is absent, which ends in
								// netError; a nested object comes back as its JSON text, which
								// Gson then parses.
								String activityShow = jResponse.getString("activityShow");
								EventDetail eventDetail = new Gson().fromJson(
										activityShow, EventDetail.class);
								// 如果约玩详情数据中有“class”，用作类型
								if(new JSONObject(activityShow).has("class")){
									// Set after the Gson mapping, so it overrides any type Gson
									// filled in; for example "class": 5 becomes type "5" through
									// String.valueOf.
									eventDetail.setType(String.valueOf(new JSONObject(activityShow).get("class")));
								}
								((IEditEventDetail) listener)
										.setEditEventDetail(eventDetail);
								listener.netSuccess(requestCode);

							} catch (Exception e) {
								listener.netError(requestCode, null);
							}
						}
					}, new AlvetorNetStringErrorListener(context, listener,
							requestCode));
			req.setRetryPolicy(VolleyNet.getFeedAndReplyRetryPolicy());
			VolleyNet.getInstance(context).addToRequestQueue(req);
		}
	}

}
