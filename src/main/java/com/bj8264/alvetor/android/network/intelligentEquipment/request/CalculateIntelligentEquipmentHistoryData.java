/*
 * Asks the server to compute history data for one equipment over a span given as a days string,
 * and tells an ICalculateHistory listener whether it worked. The equipment name is converted with
 * StringUtils.strToServer once, at construction. commit then logs the URL and queues a GET
 * StringRequest. The reply's result field picks calculateResult(true) or calculateResult(false),
 * after which netSuccess fires. Unparseable replies go to netError with a null error, and network
 * failures go to the shared error listener.
 */
package com.bj8264.alvetor.android.network.intelligentEquipment.request;

import android.content.Context;
import android.util.Log;

import com.android.volley.toolbox.StringRequest;
import com.bj8264.alvetor.android.interfaces.ICalculateHistory;
import com.bj8264.alvetor.android.interfaces.common.ICommitable;
import com.bj8264.alvetor.android.network.AlvetorNetStringErrorListener;
import com.bj8264.alvetor.android.network.AlvetorNetStringListener;
import com.bj8264.alvetor.android.network.intelligentEquipment.Url;
import com.bj8264.alvetor.android.utils.StringUtils;
import com.bj8264.alvetor.android.utils.VolleyNet;

import org.json.JSONObject;

public class CalculateIntelligentEquipmentHistoryData implements ICommitable {
	
	private Context context;
	private int requestCode;
	private Long equipmentId;
	private String equipmentName;
	private String days;
	private ICalculateHistory listener;
	
	public CalculateIntelligentEquipmentHistoryData(int requestCode , Context context, Long equipmentId, String equipmentName,String days, ICalculateHistory listener) {
		this.requestCode = requestCode;
		this.context = context;
		this.equipmentId = equipmentId;
		// The name is converted here, so every commit on this instance reuses the converted value;
		// calling commit twice does not convert it again.
		this.equipmentName = StringUtils.strToServer(equipmentName);
		this.days = days;
		this.listener = listener;
	}

	@Override
	public void commit() {
		Log.e("vo", Url.getUrlCalculateIntelligentEquipmentHistoryData(context, equipmentId, equipmentName, days));
		StringRequest req = new StringRequest(Url.getUrlCalculateIntelligentEquipmentHistoryData(context, equipmentId, equipmentName, days),
				new AlvetorNetStringListener(context, listener, requestCode) {
					@Override
					public void onSuccess(String response) {
						try {
							JSONObject objShow = new JSONObject(response);
							int result = objShow.getInt("result");
							// Any result other than 1, including 0, reports false. A missing
							// result key throws and is handled as a parse error below.
							if (result == 1) {
								((ICalculateHistory) listener).calculateResult(true);
							} else {
								((ICalculateHistory) listener).calculateResult(false);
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
