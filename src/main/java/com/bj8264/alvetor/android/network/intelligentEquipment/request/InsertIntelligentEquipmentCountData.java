/*
 * Uploads a batch of IntelligentEquipmentCount records for one user and equipment with a POST, and
 * reports the server's answer to an IInsertIEData listener. The URL carries the user id, the
 * equipment id, the converted equipment name and days. The records travel in the form field
 * IntelligentEquipmentCountData as comma-joined Gson JSON objects built in getParams. On result 1
 * the listener first gets resultInsert with the sent list, then any returned list and total parsed
 * from CustomerIntelligentEquipmentVO. netSuccess follows every parsed reply, and failures routed
 * to onFail reach netError with their DataError.
 */
package com.bj8264.alvetor.android.network.intelligentEquipment.request;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.bj8264.alvetor.android.interfaces.IInsertIEData;
import com.bj8264.alvetor.android.interfaces.common.ICommitable;
import com.bj8264.alvetor.android.models.customer.CustomerIntelligentEquipment;
import com.bj8264.alvetor.android.models.entity.DataError;
import com.bj8264.alvetor.android.models.entity.IntelligentEquipmentCount;
import com.bj8264.alvetor.android.network.AlvetorNetStringErrorListener;
import com.bj8264.alvetor.android.network.AlvetorNetStringListener;
import com.bj8264.alvetor.android.network.intelligentEquipment.Url;
import com.bj8264.alvetor.android.utils.StringUtils;
import com.bj8264.alvetor.android.utils.VolleyNet;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/** 插入数据 */
public class InsertIntelligentEquipmentCountData implements ICommitable{
	private Context mContext;
	private int mRequestCode;
	private IInsertIEData mListener;
	/**
	 * The same entity objects are serialized for upload and later handed back in resultInsert.
	 * getParams rewrites each entity's name in place.
	 */
	private List<IntelligentEquipmentCount> data;
	private String days;
	private Long mUserId;
	private Long mEqId;
	private String mEqName;
	public InsertIntelligentEquipmentCountData(Context context, int requestCode, List<IntelligentEquipmentCount> entity,
											   Long uId, Long eqId, String eqNm, String day, IInsertIEData listener) {
		this.mUserId = uId;
		this.mEqId = eqId;
		this.mEqName = StringUtils.strToServer(eqNm);
		this.data = entity;
		this.days = day;
		mRequestCode = requestCode;
		mContext = context;
		mListener = listener;
	}

	@Override
	public void commit() {
		String strReqUrl = Url.getUrlInsertIntelligentEquipmentCountData(mContext, mUserId, mEqId, mEqName, days);
		Log.e("insert data Url: ", strReqUrl);
		StringRequest req = new StringRequest(Request.Method.POST, strReqUrl,
				new AlvetorNetStringListener(mContext, mListener, mRequestCode) {

					@Override
					public void onSuccess(String response) {
						try {
							Log.e("insert data Url: ", "上传数据后返回结果："+response);
							JSONObject jsonObj = new JSONObject(response);
							// Defaults to 0 when result is absent or JSON null, which counts as
							// failure: no insert callback runs, but netSuccess still fires.
							int result = 0;
							if (!jsonObj.isNull("result")) {
								result = jsonObj.getInt("result");
							}
							if (result == 1) {
								// resultInsert is called before the returned data is parsed. If
								// that parse then throws, the listener has already seen the insert
								// and also receives netError.
								mListener.resultInsert(true, data);
								String str = null;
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
							}

							// requestCode is not a field of the outer class, so this name comes
							// from AlvetorNetStringListener.
							mListener.netSuccess(requestCode);
						} catch (Exception e) {
							e.printStackTrace();
							mListener.netError(requestCode, null);
						}

					}


					@Override
					public void onFail(DataError error) {
						// Replaces the base failure path and passes the DataError on to netError.
						mListener.netError(requestCode, error);
					}
				}, new AlvetorNetStringErrorListener(mContext, mListener, mRequestCode)) {
			@Override
			protected Map<String, String> getParams() {
				StringBuilder sb = new StringBuilder();
				Gson gson = new Gson();

				// For example, two records give {…},{…}: each object is followed by a comma, and
				// the last comma is then deleted. No enclosing brackets are added, and a null or
				// empty list sends an empty string.
				if (data != null && data.size() > 0) {
					for (IntelligentEquipmentCount entity : data) {
						String name = entity.getEquipmentName();
						entity.setEquipmentName(StringUtils.strToServer(name));
						sb.append(gson.toJson(entity));
						sb.append(",");
					}
					sb.deleteCharAt(sb.lastIndexOf(","));
				}
				Log.e("json", "json:" + sb.toString());
				Map<String, String> postMap = new HashMap<String, String>();
				postMap.put("IntelligentEquipmentCountData", sb.toString());

				return postMap;
			}
		};

		// Uses the feed-and-reply retry policy rather than the get-data policy used by the read
		// requests here.
		req.setRetryPolicy(VolleyNet.getFeedAndReplyRetryPolicy());
		VolleyNet.getInstance(mContext).addToRequestQueue(req);
	}

}
