/*
 * Fetches advertisement data with a GET and hands the parsed object to the listener. The reply is
 * a JSON object whose customerAdvertisement field holds a JSON string. Gson parses that string
 * again into CustomerAdvertisement, which goes to setCustomerAdvertisement before netSuccess is
 * called. Retries use the get-data policy.
 */
package com.bj8264.alvetor.android.network.other.request;

import android.content.Context;
import android.util.Log;

import com.android.volley.toolbox.StringRequest;
import com.bj8264.alvetor.android.interfaces.ICustomerAdvertisement;
import com.bj8264.alvetor.android.interfaces.common.ICommitable;
import com.bj8264.alvetor.android.models.customer.CustomerAdvertisement;
import com.bj8264.alvetor.android.network.AlvetorNetStringErrorListener;
import com.bj8264.alvetor.android.network.AlvetorNetStringListener;
import com.bj8264.alvetor.android.network.other.Url;
import com.bj8264.alvetor.android.utils.VolleyNet;
import com.google.gson.Gson;

import org.json.JSONObject;

public class FetchAdvertise implements ICommitable {

	private static final String TAG = "FetchAdvertise";
	
	private Context context;
	private ICustomerAdvertisement listener;
	private int requestCode;
	
	public FetchAdvertise(Context context, ICustomerAdvertisement listener, int requestCode) {
		this.context = context;
		this.listener = listener;
		this.requestCode = requestCode;
	}
	
	@Override
	public void commit() {
		Log.e(TAG, "Url = " + Url.getUrlFetchAdvertise(context));
		StringRequest req = new StringRequest(Url.getUrlFetchAdvertise(context), 
				new AlvetorNetStringListener(context, listener, requestCode) {

			@Override
			public void onSuccess(String response) {
				// The full raw response is logged before parsing, so a failed parse can be
				// compared with what actually arrived.
				Log.e(TAG, "Suc, response = " + response);
				try {
                    JSONObject json = new JSONObject(response);
                    // getString throws JSONException when the field is missing. That exception, or
                    // a Gson syntax error on the inner string, goes to the catch, which logs it
                    // and reports netError with null.
                    String advertisementJson = json.getString("customerAdvertisement");
                    CustomerAdvertisement cusAdv = new Gson().fromJson(advertisementJson, CustomerAdvertisement.class);
                    ((ICustomerAdvertisement)listener).setCustomerAdvertisement(cusAdv);
                    listener.netSuccess(requestCode);
				}catch(Exception e) {
					Log.e(TAG, "Err, Exception = " + e.toString());
					e.printStackTrace();
					listener.netError(requestCode, null);
				}
			}
			
		}, new AlvetorNetStringErrorListener(context, listener, requestCode));
		req.setRetryPolicy(VolleyNet.getGetDataRetryPolicy());
		VolleyNet.getInstance(context).addToRequestQueue(req);

	}

}
