/*
 * Fetches the intelligent equipment bound to a user with a GET request built from the user id.
 * Gson parses the reply into a result object. Its equipment list is passed straight to the
 * listener's searchResult before netSuccess is called, so the listener holds the list when it is
 * notified. No null check is made on the list here, so whatever the result object returns is
 * forwarded as is. A reply that fails to parse, or parses to null, throws inside the try and ends
 * in netError.
 */
package com.bj8264.alvetor.android.net;

import android.content.Context;
import android.util.Log;

import com.android.volley.toolbox.StringRequest;
import com.bj8264.alvetor.android.it.ICommitable;
import com.bj8264.alvetor.android.it.ISearchIntelligentEquipment;
import com.bj8264.alvetor.android.models.entity.IntelligentEquipment;
import com.bj8264.alvetor.android.models.result.ResultIntelligentEquipmentList;
import com.bj8264.alvetor.android.utils.ApiUtils;
import com.bj8264.alvetor.android.utils.VolleyNet;
import com.google.gson.Gson;

import java.util.ArrayList;

public class SearchIntelligentEquipmentByUserId implements ICommitable {
	private int requestCode;
	private Context context;
	private Long userId;
	private ISearchIntelligentEquipment listener;
	public SearchIntelligentEquipmentByUserId(int requestCode,Context context,Long userId,ISearchIntelligentEquipment listener){
		this.requestCode=requestCode;
		this.context=context;
		this.userId=userId;
		this.listener=listener;
	}
	@Override
	public void commit() {
		// The URL is built twice, once for logging and once for the request, with the same
		// arguments both times.
		Log.e("SearchHardware", ApiUtils.getUrlSearchIntelligentEquipment(context, userId));
		StringRequest req=new StringRequest(ApiUtils.getUrlSearchIntelligentEquipment(context, userId), 
				new AlvetorNetStringListener(context, listener, requestCode){

					@Override
					public void onSuccess(String response) {
						try {
							ResultIntelligentEquipmentList result=new Gson().fromJson(response, ResultIntelligentEquipmentList.class);
							ArrayList<IntelligentEquipment> resultList=result.getIntelligentEquipmentList();
							((ISearchIntelligentEquipment) listener).searchResult(resultList);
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
