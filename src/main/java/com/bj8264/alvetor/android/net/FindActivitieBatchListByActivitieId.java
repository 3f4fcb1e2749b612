/*
 * Loads the batch list for one activity, filtered by a begin-time flag, and appends it to an
 * ICustomerActivityBatchList listener. commit builds the URL from activitieId and
 * isBeginTimeAfterNow, queues a StringRequest with the shared retry policy, and decodes the whole
 * body with Gson as ResultCustomerEventBatch. Both the server-fail callback and the
 * transport-error callback are overridden here: each runs the base handling and then calls
 * netError itself.
 */
package com.bj8264.alvetor.android.net;

import android.content.Context;
import android.util.Log;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bj8264.alvetor.android.it.ICommitable;
import com.bj8264.alvetor.android.it.ICustomerActivityBatchList;
import com.bj8264.alvetor.android.models.entity.DataError;
import com.bj8264.alvetor.android.models.result.ResultCustomerEventBatch;
import com.bj8264.alvetor.android.utils.ApiUtils;
import com.bj8264.alvetor.android.utils.VolleyNet;
import com.google.gson.Gson;

public class FindActivitieBatchListByActivitieId implements ICommitable {
	
	private static final String TAG = "FindBatchListById";

	private Context context;
	
	private long activitieId;
	
	/**
	 * Passed as an int straight into the URL; ApiUtils turns it into the query.
	 */
	private int isBeginTimeAfterNow;
	
	private ICustomerActivityBatchList listener;
	
	private int requestCode;
	
	public FindActivitieBatchListByActivitieId(Context context, ICustomerActivityBatchList l, int requestCode,
			long activitieId, int isBeginTimeAfterNow){
		this.context = context;
		this.listener = l;
		this.isBeginTimeAfterNow = isBeginTimeAfterNow;
		this.activitieId = activitieId;
		this.requestCode = requestCode;
	}
		
	@Override
	public void commit() {
		Log.e(TAG, ApiUtils.getUrlFindEventBatchList(context, activitieId, isBeginTimeAfterNow));
		StringRequest req = new StringRequest(ApiUtils.getUrlFindEventBatchList(context, activitieId, isBeginTimeAfterNow),
				new AlvetorNetStringListener(context, listener, requestCode) {
				@Override
				public void onSuccess(String json) {
					try {
						Gson gson = new Gson();
						
						ResultCustomerEventBatch result = gson.fromJson(json, ResultCustomerEventBatch.class);
						
						// Gson returns null for an empty body, so that case skips the append but
						// still reports netSuccess. The list is never cleared here, so each call
						// adds to what the listener already holds.
						if(result != null) 
							((ICustomerActivityBatchList)listener).listAddAll(result.getActivitieBatchList());
						listener.netSuccess(requestCode);
					} catch (Exception e) {
						e.printStackTrace();
						listener.netError(requestCode, null);
					}
				}
				
				@Override
				public void onFail(DataError dataError) {
					// The base handling runs first; after it the listener also receives netError
					// for this requestCode, with a null error.
					super.onFail(dataError);
					listener.netError(requestCode, null);
				}
						
		        }, new AlvetorNetStringErrorListener(context, listener, requestCode){	
					@Override
					public void onErrorResponse(VolleyError error) {
						super.onErrorResponse(error);
						// Qualified with the outer class so the listener and requestCode of this
						// request object are the ones used inside the anonymous error listener.
						FindActivitieBatchListByActivitieId.this.listener.netError(
								FindActivitieBatchListByActivitieId.this.requestCode, null);
					}
			});
		req.setRetryPolicy(VolleyNet.getGetDataRetryPolicy());
        VolleyNet.getInstance(context).addToRequestQueue(req);		
	
	}
}
