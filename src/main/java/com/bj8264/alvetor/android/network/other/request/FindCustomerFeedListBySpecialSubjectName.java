/*
 * Loads one page of customer feeds for a special subject named in the URL and merges it into the
 * listener's list. A null page marks the first page: the listener's list is cleared before the new
 * result is added, while any other page value appends. Gson parses the whole response body
 * directly into ResultSpecialSubject. Retries use the get-data policy.
 */
package com.bj8264.alvetor.android.network.other.request;

import android.content.Context;
import android.util.Log;

import com.android.volley.toolbox.StringRequest;
import com.bj8264.alvetor.android.interfaces.ISetSpecialSubjectResult;
import com.bj8264.alvetor.android.interfaces.common.ICommitable;
import com.bj8264.alvetor.android.models.result.ResultSpecialSubject;
import com.bj8264.alvetor.android.network.AlvetorNetStringErrorListener;
import com.bj8264.alvetor.android.network.AlvetorNetStringListener;
import com.bj8264.alvetor.android.network.other.Url;
import com.bj8264.alvetor.android.utils.VolleyNet;
import com.google.gson.Gson;

public class FindCustomerFeedListBySpecialSubjectName implements ICommitable {

	private static final String TAG = "BySpecialSubjectName";
	
	private Context context;
	private String specialSubjectName;
	private ISetSpecialSubjectResult listener;
	private int requestCode;
	/**
	 * Null for the first page. Otherwise it is the value passed to the URL builder, and here it is
	 * used only to decide whether to clear the list.
	 */
	private String page;
	
	public FindCustomerFeedListBySpecialSubjectName(Context context, String specialSubjectName, String page, ISetSpecialSubjectResult listener, int requestCode) {
		this.context = context;
		this.specialSubjectName = specialSubjectName;
		this.listener = listener;
		this.requestCode = requestCode;
		this.page = page;
	}
	
	@Override
	public void commit() {
	    String url = Url.getUrlFindCustomerFeedListBySpecialSubjectName(context, specialSubjectName, page);
	    Log.e(TAG, "Url = " + url);
		StringRequest req = new StringRequest(url,
				new AlvetorNetStringListener(context, listener, requestCode){

					@Override
					public void onSuccess(String response) {
                        try{
                            // A body that Gson cannot parse throws into the catch and is reported
                            // through netError with null.
                            ResultSpecialSubject resultSpecialSubject = new Gson().fromJson(response, ResultSpecialSubject.class);
                            // Clearing happens only inside the success path, so a failed
                            // first-page load leaves the listener's existing list untouched.
                            if(page == null) {
                            	((ISetSpecialSubjectResult)listener).listClear();
                            }
                            ((ISetSpecialSubjectResult)listener).setSpecialSubjectResult(resultSpecialSubject);
                            listener.netSuccess(requestCode);
                        }catch(Exception e) {
                        	e.printStackTrace();
                        	listener.netError(requestCode, null);
                        }
					}
			
				}, new AlvetorNetStringErrorListener(context, listener, requestCode));
		req.setRetryPolicy(VolleyNet.getGetDataRetryPolicy());
		VolleyNet.getInstance(context).addToRequestQueue(req);
	}

}
