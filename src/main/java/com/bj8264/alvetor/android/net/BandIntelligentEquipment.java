package com.bj8264.alvetor.android.net;

import android.content.Context;
import android.util.Log;

import com.android.volley.toolbox.StringRequest;
import com.bj8264.alvetor.android.it.IBand;
import com.bj8264.alvetor.android.it.ICommitable;
import com.bj8264.alvetor.android.models.entity.IntelligentEquipment;
import com.bj8264.alvetor.android.utils.ApiUtils;
import com.bj8264.alvetor.android.utils.VolleyNet;

import org.json.JSONObject;

/**
 * Binds a device to the user and reports whether the binding took place.
 */
public class BandIntelligentEquipment implements ICommitable {

	@SuppressWarnings("unused")
	private int requestCode;
	private Context context;
	private IntelligentEquipment entity;
	private Long userId;
	private IBand listener;

	public BandIntelligentEquipment(int requestCode, Context context, Long userId, IntelligentEquipment entity, IBand listener) {
		this.requestCode = requestCode;
		this.context = context;
		this.userId = userId;
		this.listener = listener;
		this.entity = entity;
	}

	@Override
	public void commit() {
		
		Log.e("band", ApiUtils.getUrlBandIntelligentEquipment(context, userId, entity));
		StringRequest req = new StringRequest(ApiUtils.getUrlBandIntelligentEquipment(context, userId, entity),
				new AlvetorNetStringListener(context, listener, requestCode) {

					@Override
					public void onSuccess(String response) {
						try {
							
							int result = new JSONObject(response).getInt(
									"result");
							
							// Only result 1 means the device was bound, and only then is its id
							// read. Any other result reports false with id 0.
							if (result == 1) {
								
								long eqId = new JSONObject(response).getLong("id");
								
								((IBand) listener).bandIntelligentEquipment(true, eqId);
							} else {
								
								((IBand) listener).bandIntelligentEquipment(false, 0L);
							}
							// netSuccess follows the callback whether or not the device was bound.
							// Only a parse error leads to netError.
							listener.netSuccess(requestCode);
						} catch (Exception e) {
							listener.netError(requestCode, null);
							e.printStackTrace();
						}
					}

				}, new AlvetorNetStringErrorListener(context, listener,
						requestCode));
		// Uses the data-fetch retry policy, not the feed and reply one used for the other writes.
		req.setRetryPolicy(VolleyNet.getGetDataRetryPolicy());
		VolleyNet.getInstance(context).addToRequestQueue(req);
	}
}
