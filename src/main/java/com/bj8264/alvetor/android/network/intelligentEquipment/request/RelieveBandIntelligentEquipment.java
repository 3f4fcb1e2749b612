/*
 * Sends a GET request that unbinds equipment from a user and reports the outcome to an
 * IRelieveBand listener. commit logs and queues a request built from the user id alone. The
 * success handler reads result and calls relieveBandIntelligentEquipment with the request code,
 * passing true only when result is 1, then calls netSuccess. Parse errors go to netError with a
 * null error; network errors go to AlvetorNetStringErrorListener.
 */
package com.bj8264.alvetor.android.network.intelligentEquipment.request;

import android.content.Context;
import android.util.Log;

import com.android.volley.toolbox.StringRequest;
import com.bj8264.alvetor.android.interfaces.IRelieveBand;
import com.bj8264.alvetor.android.interfaces.common.ICommitable;
import com.bj8264.alvetor.android.network.AlvetorNetStringErrorListener;
import com.bj8264.alvetor.android.network.AlvetorNetStringListener;
import com.bj8264.alvetor.android.network.intelligentEquipment.Url;
import com.bj8264.alvetor.android.utils.VolleyNet;

import org.json.JSONObject;

public class RelieveBandIntelligentEquipment implements ICommitable {
	private Context context;
	private int requestCode;
	private IRelieveBand listener;
	private Long userId;

	/**
	 * The argument order differs from BandIntelligentEquipment: context comes before requestCode
	 * here.
	 */
	public RelieveBandIntelligentEquipment(Context context, int requestCode, Long userId, IRelieveBand listener) {
		this.requestCode = requestCode;
		this.context = context;
		this.userId = userId;
		this.listener = listener;
	}

	@Override
	public void commit() {
		Log.e("relieve band", Url.getUrlRelieveBandIntelligentEquipment(context, userId));
		StringRequest req = new StringRequest(Url.getUrlRelieveBandIntelligentEquipment(context, userId),
				new AlvetorNetStringListener(context, listener, requestCode) {

					@Override
					public void onSuccess(String response) {
						try {
							JSONObject objShow = new JSONObject(response);
							int result = objShow.getInt("result");

							// The request code is passed to this callback as well as to
							// netSuccess, unlike the bind request's callback.
							if (result == 1) {
								((IRelieveBand) listener).relieveBandIntelligentEquipment(requestCode, true);
							} else {
								((IRelieveBand) listener).relieveBandIntelligentEquipment(requestCode, false);
							}

							listener.netSuccess(requestCode);
						} catch (Exception e) {
							listener.netError(requestCode, null);
							e.printStackTrace();
						}
					}

				}, new AlvetorNetStringErrorListener(context, listener, requestCode));
		req.setRetryPolicy(VolleyNet.getGetDataRetryPolicy());
		VolleyNet.getInstance(context).addToRequestQueue(req);
	}
}
