/*
 * Removes a like, named by its praise id, and reports the outcome to an ILikeable listener under
 * the row position given at construction. praise queues one delete-praise request built from
 * praiseId on the shared VolleyNet queue. The reply's "result" field then decides which listener
 * callback runs.
 */
package com.bj8264.alvetor.android.method;

import android.content.Context;
import android.util.Log;

import com.android.volley.toolbox.StringRequest;
import com.bj8264.alvetor.android.it.ILikeable;
import com.bj8264.alvetor.android.net.AlvetorNetStringErrorListener;
import com.bj8264.alvetor.android.net.AlvetorNetStringListener;
import com.bj8264.alvetor.android.utils.ApiUtils;
import com.bj8264.alvetor.android.utils.VolleyNet;

import org.json.JSONException;
import org.json.JSONObject;

public class UnPraiseMethod {

	private Context context;
	private Long praiseId;
	private int position;
	private ILikeable listener;
	private int requestCode;
	
	public UnPraiseMethod(Context context, Long praiseId, int position,
			ILikeable listener, int requestCode) {
		super();
		this.context = context;
		this.praiseId = praiseId;
		this.position = position;
		this.listener = listener;
		this.requestCode = requestCode;
	}

	public void praise(){
		Log.e("UnPariseMethod",ApiUtils.getUrlDeletePraise(context, praiseId));
		StringRequest req = new StringRequest(ApiUtils.getUrlDeletePraise(context, praiseId), new AlvetorNetStringListener(context,listener,requestCode){
			@Override
			public void onSuccess(String result) {
				try {
					// A missing "result" key throws JSONException and ends in the catch branch
					// with unLikeFailed. A body of {"result":0} also calls unLikeFailed, and any
					// nonzero value such as {"result":1} calls unLikeDone with the stored
					// position.
					if(new JSONObject(result).get("result")==null||new JSONObject(result).getLong("result")==0){
						((ILikeable)listener).unLikeFailed();
					}else{
						Log.e("UnPariseMethod","unlike done");
						((ILikeable)listener).unLikeDone(position);
					}
				} catch (JSONException e) {
					((ILikeable)listener).unLikeFailed();
					e.printStackTrace();
				}
			} 
		}, new AlvetorNetStringErrorListener(context, listener,requestCode));
		 
		VolleyNet.getInstance(context).addToRequestQueue(req);
	}
}
