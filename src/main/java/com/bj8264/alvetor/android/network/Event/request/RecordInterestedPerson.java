/*
 * Records interest in the event identified by a tid with a POST that has no form fields, and
 * reports the outcome to an INetBase listener. The URL carries the tid, and the reply counts as
 * success only when its integer "result" is 1. Other values, parse errors, onFail and transport
 * errors each call netError with a null error.
 */
package com.bj8264.alvetor.android.network.Event.request;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bj8264.alvetor.android.interfaces.common.ICommitable;
import com.bj8264.alvetor.android.interfaces.common.INetBase;
import com.bj8264.alvetor.android.models.entity.DataError;
import com.bj8264.alvetor.android.network.Event.Url;
import com.bj8264.alvetor.android.network.AlvetorNetStringErrorListener;
import com.bj8264.alvetor.android.network.AlvetorNetStringListener;
import com.bj8264.alvetor.android.utils.VolleyNet;

import org.json.JSONObject;

public class RecordInterestedPerson implements ICommitable {
	private static final String TAG = "RecordInterestedPerson";
	private Context mContext;
	private Long mTid;
	private INetBase listener;
	private int requestCode;
	
	public RecordInterestedPerson(Context context, Long tid, INetBase listener, int requestCode) {
		mContext = context;
		mTid = tid;
		this.listener = listener;
		this.requestCode = requestCode;
	}

	@Override
	public void commit() {
		String strReq = Url.getUrlRecordInterestedPerson(mContext, mTid);
		Log.e(TAG, strReq);
		StringRequest req = new StringRequest(Request.Method.POST, strReq, new AlvetorNetStringListener(mContext, listener, requestCode) {

				@Override
				public void onSuccess(String response) {
					try{
						JSONObject jsonObject = new JSONObject(response);
						// getInt also accepts a numeric string, and throws if the key is missing,
						// which the catch reports.
						int result = jsonObject.getInt("result");
						if(result == 1){
							Log.e(TAG, "success");
							listener.netSuccess(requestCode);
						}else{
							Log.e(TAG, "fail");
							listener.netError(requestCode, null);
						}
					}catch(Exception e){
						e.printStackTrace();
						listener.netError(requestCode, null);
					}
				}

				@Override
				public void onFail(DataError error) {
					super.onFail(error);
					listener.netError(requestCode, null);
				}
			},new AlvetorNetStringErrorListener(mContext, listener, requestCode){
				@Override
				public void onErrorResponse(VolleyError error) {
					super.onErrorResponse(error);
					// Qualified with RecordInterestedPerson.this so the outer listener and
					// requestCode are used, not any same-named members of the error listener.
					RecordInterestedPerson.this.listener.netError(RecordInterestedPerson.this.requestCode, null);
				}
			});
			// Queued with the same shared retry policy as the other requests in this package.
			req.setRetryPolicy(VolleyNet.getFeedAndReplyRetryPolicy());
			VolleyNet.getInstance(mContext).addToRequestQueue(req);
	}
}
