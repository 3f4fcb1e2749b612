/*
 * Loads equipment data for an equipment id and pushes the records and the total to an
 * IInsertIEData listener. commit first builds the URL with a null page. If Url returns null, no
 * request is sent and the listener gets netError at once. Otherwise a GET request is queued. If
 * the reply's CustomerIntelligentEquipmentVO entry is present and not JSON null, Gson parses it: a
 * non-empty list goes to resultListEntity and a non-null total goes to resultTotalEntity.
 * netSuccess follows whether or not that entry was present.
 */
package com.bj8264.alvetor.android.network.intelligentEquipment.request;

import android.content.Context;
import android.util.Log;

import com.android.volley.toolbox.StringRequest;
import com.bj8264.alvetor.android.interfaces.IInsertIEData;
import com.bj8264.alvetor.android.interfaces.common.ICommitable;
import com.bj8264.alvetor.android.models.customer.CustomerIntelligentEquipment;
import com.bj8264.alvetor.android.network.AlvetorNetStringErrorListener;
import com.bj8264.alvetor.android.network.AlvetorNetStringListener;
import com.bj8264.alvetor.android.network.intelligentEquipment.Url;
import com.bj8264.alvetor.android.utils.VolleyNet;
import com.google.gson.Gson;

import org.json.JSONObject;

/** 数据列表 */
public class FindIntelligentEquipmentVOByUserId implements ICommitable{
	private int requestCode;
	private Context mContext;
	private Long equipmentId;
	private IInsertIEData mListener;
	
	public FindIntelligentEquipmentVOByUserId(int requestCode ,Context context ,Long equipmentId ,IInsertIEData listener) {
		this.requestCode = requestCode;
		this.mContext = context;
		this.equipmentId = equipmentId;
		this.mListener = listener;
	}
	
	@Override
	public void commit() {
		// The null argument stands for the page. The URL builder may return null, which is handled
		// just below.
		String strUrl = Url.getUrlFindIntelligentEquipmentVOByUserId(mContext, null, equipmentId);
		if (strUrl == null) {
			mListener.netError(requestCode, null);
		} else {
			Log.e("EquipmentVO", strUrl);
			StringRequest req = new StringRequest(strUrl,new AlvetorNetStringListener(mContext,mListener,requestCode) {
				@Override
				public void onSuccess(String response) {
					try {
						JSONObject jsonObj = new JSONObject(response);
						String str = null;
						// isNull is true both for a missing key and for a JSON null. Either case
						// leaves str null and skips both result callbacks.
						if (!jsonObj.isNull("CustomerIntelligentEquipmentVO")) {
							str = jsonObj.getString("CustomerIntelligentEquipmentVO");
						}

						if (str != null) {
							Gson gson = new Gson();
							CustomerIntelligentEquipment rc = gson.fromJson(str, CustomerIntelligentEquipment.class);
							if (rc.getList() != null && rc.getList().size() > 0) {
								mListener.resultListEntity(rc.getList());
							}

							if (rc.getAll() != null) {
								mListener.resultTotalEntity(rc.getAll());
							}
						}
						// Reached even when no data entry came back, so success here does not
						// imply any records were delivered.
						mListener.netSuccess(requestCode);
					} catch (Exception e) {
						e.printStackTrace();
						mListener.netError(requestCode, null);
					}
				}

			}, new AlvetorNetStringErrorListener(mContext, mListener, requestCode));

			req.setRetryPolicy(VolleyNet.getGetDataRetryPolicy());
			VolleyNet.getInstance(mContext).addToRequestQueue(req);
		}
	}

}
