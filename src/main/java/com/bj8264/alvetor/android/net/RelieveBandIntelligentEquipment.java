/*
 * Asks the server to unbind the user's intelligent equipment with a GET request to a URL built
 * from the user id, queued on the shared VolleyNet queue. The success handler reads the integer
 * "result" field and passes true to the listener only when it equals 1, false for any other value,
 * then calls netSuccess. A reply that is not JSON or lacks "result" goes to netError instead.
 * Transport failures go through the error listener with the same request code.
 */
package com.bj8264.alvetor.android.net;

import android.content.Context;
import android.util.Log;

import com.android.volley.toolbox.StringRequest;
import com.bj8264.alvetor.android.it.ICommitable;
import com.bj8264.alvetor.android.it.IRelieveBand;
import com.bj8264.alvetor.android.utils.ApiUtils;
import com.bj8264.alvetor.android.utils.VolleyNet;

import org.json.JSONObject;

public class RelieveBandIntelligentEquipment implements ICommitable {
	private int requestCode;
	private Context context;
	private Long userId;
	private IRelieveBand listener;
	public RelieveBandIntelligentEquipment(int requestCode,Context context,Long userId,IRelieveBand listener){
		this.requestCode=requestCode;
		this.context=context;
		this.userId=userId;
		this.listener=listener;
	}
	@Override
	public void commit() {
		Log.e("relieve band", ApiUtils.getUrlRelieveBandIntelligentEquipment(context, userId));
		StringRequest req=new StringRequest(ApiUtils.getUrlRelieveBandIntelligentEquipment(context, userId), 
				new AlvetorNetStringListener(context, listener, requestCode){

					@Override
					public void onSuccess(String response) {
						int result;
						try {
							// For example, {"result":0} still counts as a completed call: the
							// listener gets false, then netSuccess.
							result = new JSONObject(response).getInt("result");
							if(result==1){
								((IRelieveBand) listener).relieveBandIntelligentEquipment(true);
							}else{
								((IRelieveBand) listener).relieveBandIntelligentEquipment(false);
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
