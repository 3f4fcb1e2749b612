/*
 * Fetches the current advertisement from the server and hands it to an ICustomerAdvertisement
 * listener. commit builds a URL from the context alone and queues a StringRequest with the shared
 * retry policy. On success it pulls the "customerAdvertisement" field out of the reply, decodes it
 * with Gson into CustomerAdvertisement, stores it on the listener, then signals netSuccess.
 */
package com.bj8264.alvetor.android.net;

import android.content.Context;
import android.util.Log;

import com.android.volley.toolbox.StringRequest;
import com.bj8264.alvetor.android.it.ICommitable;
import com.bj8264.alvetor.android.it.ICustomerAdvertisement;
import com.bj8264.alvetor.android.models.customer.CustomerAdvertisement;
import com.bj8264.alvetor.android.utils.ApiUtils;
import com.bj8264.alvetor.android.utils.VolleyNet;
import com.google.gson.Gson;

import org.json.JSONObject;

public class FetchAdvertise implements ICommitable {
	
	private static final String 			TAG = "FetchAdvertise";
	
	private Context 						context;
	
	
	private ICustomerAdvertisement 			listener;
	
	private int 		requestCode;
	
	public FetchAdvertise(Context context, ICustomerAdvertisement l, int requestCode){
		this.context = context;
		this.listener = l;	
		this.requestCode = requestCode;
	}

	
	@Override
	public void commit() {
		Log.e(TAG, "url = "+ApiUtils.getUrlFetchAdvertise(context));
		StringRequest req = new StringRequest(ApiUtils.getUrlFetchAdvertise(context),
                new AlvetorNetStringListener(context, listener, requestCode) {
				@Override
                public void onSuccess(String json) {	
					Log.e(TAG, "Suc, response = " + json);
					
					try {
						JSONObject jsonObj = new JSONObject(json);
						
						// getString throws a JSONException when the field is absent, so that reply
						// goes to the catch block and nothing is stored on the listener.
						String adverJsonStr = jsonObj.getString("customerAdvertisement");
						Gson g = new Gson();
						CustomerAdvertisement adver = g.fromJson(adverJsonStr, CustomerAdvertisement.class)	;					
						((ICustomerAdvertisement)listener).setCustomerAdvertisement(adver);
							
						// netSuccess comes after setCustomerAdvertisement, so the listener already
						// holds the new value when it is notified.
						listener.netSuccess(requestCode);	
					} catch (Exception e) {
						Log.e(TAG, "Err, Exception = " + e.toString());
						e.printStackTrace();
						// Any parse failure reports netError with a null error and leaves the
						// listener's advertisement as it was.
						listener.netError(requestCode, null);
					}
					
               }


		        }, new AlvetorNetStringErrorListener(context, listener, requestCode));
			req.setRetryPolicy(VolleyNet.getGetDataRetryPolicy());
	        VolleyNet.getInstance(context).addToRequestQueue(req);		
		
		
		
	}
}
