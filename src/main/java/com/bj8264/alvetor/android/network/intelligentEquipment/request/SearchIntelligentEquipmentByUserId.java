/*
 * Looks up the equipment list for a user and delivers it to an ISearchIntelligentEquipment
 * listener. commit builds the URL once to test it for null; a null URL means nothing is sent and
 * no callback fires. When the reply's intelligentEquipmentList key is present and not null, Gson
 * parses the whole reply into ResultIntelligentEquipmentList. A non-empty list gives
 * searchResult(true, list), and an empty one gives searchResult(false, null). onFail is overridden
 * with an empty body.
 */
package com.bj8264.alvetor.android.network.intelligentEquipment.request;

import android.content.Context;
import android.util.Log;

import com.android.volley.toolbox.StringRequest;
import com.bj8264.alvetor.android.interfaces.ISearchIntelligentEquipment;
import com.bj8264.alvetor.android.interfaces.common.ICommitable;
import com.bj8264.alvetor.android.models.entity.DataError;
import com.bj8264.alvetor.android.models.result.ResultIntelligentEquipmentList;
import com.bj8264.alvetor.android.network.AlvetorNetStringErrorListener;
import com.bj8264.alvetor.android.network.AlvetorNetStringListener;
import com.bj8264.alvetor.android.network.intelligentEquipment.Url;
import com.bj8264.alvetor.android.utils.VolleyNet;
import com.google.gson.Gson;

import org.json.JSONObject;

public class SearchIntelligentEquipmentByUserId implements ICommitable {
	private Context mContext;
	private int requestCode;
	private Long mUserId;
	private ISearchIntelligentEquipment mListener;
	
	public SearchIntelligentEquipmentByUserId(int requestCode,Context context, Long uid, ISearchIntelligentEquipment listener) {
		this.requestCode = requestCode;
		this.mContext = context;
		this.mUserId = uid;
		this.mListener = listener;
	}

	@Override
	public void commit() {
		String strUrl = Url.getUrlSearchIntelligentEquipment(mContext, mUserId);
		// A null URL skips the request silently, unlike the data fetch in
		// FindIntelligentEquipmentVOByUserId, which reports netError.
		if (strUrl != null) {
			Log.e("SearchHardware", strUrl);
			StringRequest req = new StringRequest(Url.getUrlSearchIntelligentEquipment(mContext, mUserId),
					new AlvetorNetStringListener(mContext, mListener, requestCode) {

						@Override
						public void onSuccess(String response) {
							try {
								JSONObject jsonObj = new JSONObject(response);
								String str = null;
								// The whole response is kept, not the key's value, because Gson
								// maps the top-level object onto ResultIntelligentEquipmentList.
								if (!jsonObj.isNull("intelligentEquipmentList")) {
									str = response;
								}

								// When the key is missing or null, neither searchResult call
								// happens, yet netSuccess still fires.
								if (str != null) {
									Gson gson = new Gson();
									ResultIntelligentEquipmentList result = gson.fromJson(str, ResultIntelligentEquipmentList.class);
									if (result.getIntelligentEquipmentList() != null && result.getIntelligentEquipmentList().size() > 0) {
										mListener.searchResult(true, result.getIntelligentEquipmentList());
									} else {
										mListener.searchResult(false, null);
									}
								}

								mListener.netSuccess(requestCode);
							} catch (Exception e) {
								e.printStackTrace();
								mListener.netError(requestCode, null);
							}
						}

						// This empty override replaces the base onFail, so failures routed here
						// produce no listener callback from this class.
						@Override
						public void onFail(DataError error) {}
					}, new AlvetorNetStringErrorListener(mContext, mListener, requestCode));
			req.setRetryPolicy(VolleyNet.getGetDataRetryPolicy());
			VolleyNet.getInstance(mContext).addToRequestQueue(req);
		}
		
	}

}
