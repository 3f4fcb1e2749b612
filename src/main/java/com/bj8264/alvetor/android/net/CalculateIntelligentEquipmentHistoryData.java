/*
 * Asks the server to run a history calculation for one piece of equipment over a span of days,
 * then reports a yes/no outcome to an ICalculateHistory listener. The constructor stores the
 * parameters. commit builds the URL from them, queues a Volley StringRequest with the shared retry
 * policy, and the success handler reads the integer "result" field of the reply.
 */
package com.bj8264.alvetor.android.net;

import android.content.Context;
import android.util.Log;

import com.android.volley.toolbox.StringRequest;
import com.bj8264.alvetor.android.it.ICalculateHistory;
import com.bj8264.alvetor.android.it.ICommitable;
import com.bj8264.alvetor.android.utils.ApiUtils;
import com.bj8264.alvetor.android.utils.StringUtils;
import com.bj8264.alvetor.android.utils.VolleyNet;

import org.json.JSONObject;

public class CalculateIntelligentEquipmentHistoryData implements ICommitable {

	private Context context;

	private Long equipmentId;

	private String equipmentName;

	private String days;

	private ICalculateHistory listener;

	private int requestCode;

	public CalculateIntelligentEquipmentHistoryData(int requestCode,
			Context context, Long equipmentId, String equipmentName,
			String days, ICalculateHistory l) {

		this.requestCode = requestCode;
		this.context = context;
		this.equipmentId = equipmentId;
		// The name is converted once, here, so every URL built later in commit uses the converted
		// form and not the raw argument.
		this.equipmentName = StringUtils.strToServer(equipmentName);
		this.days = days;
		this.listener = l;
	}

	@Override
	public void commit() {
		Log.e("vo", ApiUtils.getUrlCalculateIntelligentEquipmentHistoryData(
				context, equipmentId, equipmentName, days));
		StringRequest req = new StringRequest(
				ApiUtils.getUrlCalculateIntelligentEquipmentHistoryData(
						context, equipmentId, equipmentName, days),
				new AlvetorNetStringListener(context, listener, requestCode) {

					@Override
					public void onSuccess(String json) {
						try {
							JSONObject jsonObject = new JSONObject(json);
							int suc = jsonObject.getInt("result");
							// Only a result of exactly 1 counts as success; 0 or any other integer
							// reports false. Either way netSuccess follows, so the listener must
							// read the boolean to learn the outcome.
							if (suc == 1) {
								((ICalculateHistory) listener)
										.calculateResult(true);
							} else {
								((ICalculateHistory) listener)
										.calculateResult(false);
							}
							listener.netSuccess(requestCode);
						} catch (Exception e) {
							// A body that is not JSON or lacks an integer "result" lands here.
							// calculateResult is not called, and netError receives a null error.
							listener.netError(requestCode, null);
							e.printStackTrace();
						}
					}

				}, new AlvetorNetStringErrorListener(context, listener,
						requestCode));
		req.setRetryPolicy(VolleyNet.getGetDataRetryPolicy());
		VolleyNet.getInstance(context).addToRequestQueue(req);
	}
}
