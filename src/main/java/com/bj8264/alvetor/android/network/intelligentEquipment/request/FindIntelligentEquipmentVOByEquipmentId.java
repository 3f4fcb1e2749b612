/*
 * Fetches one page of equipment data records for a given equipment id and feeds them to an
 * IIntelligentEquipmentVO listener. A null page marks the first load and makes the listener clear
 * its list before new items arrive. On success, the CustomerIntelligentEquipmentVO string inside
 * the JSON reply is parsed with Gson into CustomerIntelligentEquipment. Its list, total and next
 * values are passed on in that order, followed by netSuccess.
 */
package com.bj8264.alvetor.android.network.intelligentEquipment.request;

import android.content.Context;
import android.util.Log;

import com.android.volley.toolbox.StringRequest;
import com.bj8264.alvetor.android.interfaces.IIntelligentEquipmentVO;
import com.bj8264.alvetor.android.interfaces.common.ICommitable;
import com.bj8264.alvetor.android.models.customer.CustomerIntelligentEquipment;
import com.bj8264.alvetor.android.network.AlvetorNetStringErrorListener;
import com.bj8264.alvetor.android.network.AlvetorNetStringListener;
import com.bj8264.alvetor.android.network.intelligentEquipment.Url;
import com.bj8264.alvetor.android.utils.VolleyNet;
import com.google.gson.Gson;

import org.json.JSONObject;

public class FindIntelligentEquipmentVOByEquipmentId implements ICommitable {
	private int requestCode;
	private Context context;
	/**
	 * Null requests the first page and triggers the list clear in onSuccess.
	 */
	private String page;
	private Long equipmentId;
	private IIntelligentEquipmentVO listener;
	
	public FindIntelligentEquipmentVOByEquipmentId(int requestCode , Context context, Long equipmentId, String page, IIntelligentEquipmentVO listener) {
		this.requestCode = requestCode;
		this.context = context;
		this.page = page;
		this.equipmentId = equipmentId;
		this.listener = listener;
	}

	@Override
	public void commit() {
		Log.e("hardware vo data", Url.getUrlFindIntelligentEquipmentVOByIntelligentmentId(context, page, equipmentId));
		StringRequest req = new StringRequest(Url.getUrlFindIntelligentEquipmentVOByIntelligentmentId(context, page, equipmentId), 
			new AlvetorNetStringListener(context,listener,requestCode){

				@Override
				public void onSuccess(String response) {
					try {
						// The list is cleared before parsing. If the reply then fails to parse,
						// the listener is left with an empty list and receives netError.
						if (page == null) {
							((IIntelligentEquipmentVO) listener).listClear();
						}

						String res = new JSONObject(response).getString("CustomerIntelligentEquipmentVO");
						Gson gson = new Gson();
						CustomerIntelligentEquipment rc = gson.fromJson(res, CustomerIntelligentEquipment.class);
						// An empty or missing list is not forwarded, so the listener keeps what it
						// already has, or the cleared list on a first page.
						if(rc.getList() != null && rc.getList().size() > 0){
							((IIntelligentEquipmentVO) listener).listResult(rc.getList());
						}
						
						if (rc.getAll() != null) {
							((IIntelligentEquipmentVO) listener).totalResult(rc.getAll());
						}
						((IIntelligentEquipmentVO) listener).setNext(rc.getNext());
						
						listener.netSuccess(requestCode);
					} catch (Exception e) {
						e.printStackTrace();
						listener.netError(requestCode, null);
					}
				}
				
		},new AlvetorNetStringErrorListener(context,listener,requestCode));
		req.setRetryPolicy(VolleyNet.getGetDataRetryPolicy());
		VolleyNet.getInstance(context).addToRequestQueue(req);
	}
}
