/*
 * Sends a GET request that binds an equipment entity to a user and reports the outcome through an
 * IBand listener. The constructor stores all inputs, and commit builds the URL from them, logs it
 * and queues a Volley StringRequest. The success handler parses the JSON reply, passes the bind
 * result and the server-side id to bandIntelligentEquipment, and then calls netSuccess. Network
 * errors go to AlvetorNetStringErrorListener; parse errors go to netError with a null error.
 */
package com.bj8264.alvetor.android.network.intelligentEquipment.request;

import android.content.Context;
import android.util.Log;

import com.android.volley.toolbox.StringRequest;
import com.bj8264.alvetor.android.interfaces.IBand;
import com.bj8264.alvetor.android.interfaces.common.ICommitable;
import com.bj8264.alvetor.android.models.entity.IntelligentEquipment;
import com.bj8264.alvetor.android.network.AlvetorNetStringErrorListener;
import com.bj8264.alvetor.android.network.AlvetorNetStringListener;
import com.bj8264.alvetor.android.network.intelligentEquipment.Url;
import com.bj8264.alvetor.android.utils.VolleyNet;

import org.json.JSONObject;

public class BandIntelligentEquipment implements ICommitable {
	private Context context;
	private int requestCode;
	private IBand listener;
	private IntelligentEquipment entity;
	private Long userId;

	public BandIntelligentEquipment(int requestCode, Context context,
			Long userId, IntelligentEquipment entity, IBand listener) {
		this.requestCode = requestCode;
		this.context = context;
		this.userId = userId;
		this.listener = listener;
		this.entity = entity;
	}

	@Override
	public void commit() {
		Log.e("band", Url.getUrlBandIntelligentEquipment(context, userId, entity));
		StringRequest req = new StringRequest(Url.getUrlBandIntelligentEquipment(context, userId, entity),
				new AlvetorNetStringListener(context, listener, requestCode) {

					@Override
					public void onSuccess(String response) {
						try {
							JSONObject objShow = new JSONObject(response);
							int result = objShow.getInt("result");
							// Only a result of 1 counts as bound, and the id is read only then. A
							// failure reply therefore needs no id field and is reported with 0.
							if (result == 1) {
								long eqId = new JSONObject(response).getLong("id");
								((IBand) listener).bandIntelligentEquipment(true, eqId);
							} else {
								((IBand) listener).bandIntelligentEquipment(false, 0L);
							}

							// netSuccess runs after the bind callback in both branches, so it
							// marks a parsed reply, not a successful bind.
							listener.netSuccess(requestCode);
						} catch (Exception e) {
							// Any JSON problem, such as a missing result key, lands here and skips
							// netSuccess.
							listener.netError(requestCode, null);
							e.printStackTrace();
						}
					}

				}, new AlvetorNetStringErrorListener(context, listener, requestCode));
		req.setRetryPolicy(VolleyNet.getGetDataRetryPolicy());
		VolleyNet.getInstance(context).addToRequestQueue(req);
	}
}
