/*
 * Sends an event enrollment as a Volley POST form and reports the outcome to an ISendEventEnroll
 * listener under the caller's request code. The constructor only stores the form values. commit
 * builds the URL from the event id, supplies the form fields through getParams, and queues the
 * request on the shared VolleyNet queue. On success the applyid from the JSON reply is handed to
 * the listener before netSuccess, while parse errors and server-reported failures go to netError
 * with a null second argument.
 */
package com.bj8264.alvetor.android.network.Event.request;

import android.content.Context;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bj8264.alvetor.android.interfaces.ISendEventEnroll;
import com.bj8264.alvetor.android.interfaces.common.ICommitable;
import com.bj8264.alvetor.android.models.entity.DataError;
import com.bj8264.alvetor.android.network.Event.Url;
import com.bj8264.alvetor.android.network.AlvetorNetStringErrorListener;
import com.bj8264.alvetor.android.network.AlvetorNetStringListener;
import com.bj8264.alvetor.android.utils.Utils;
import com.bj8264.alvetor.android.utils.VolleyNet;

import java.util.HashMap;

import org.json.JSONObject;

public class SubmitEventEnroll implements ICommitable{

	private static final String TAG = "SubmitEventEnroll";
	
	private Context mContext;
	private Long mTid;
	private String mRealName;
	private String mMessage;
	private String mMobile;
	private String mNums;
	private String mIdcard;
	private ISendEventEnroll listener;
	private int requestCode;
	
	/**
	 * Stores the values only: nothing is checked or sent until commit, and getParams reads these
	 * fields when Volley builds the body.
	 */
	public SubmitEventEnroll(Context context, Long tid, String realName, String message, String mobile, String nums, String idcard, ISendEventEnroll listener, int requestCode){
		
		this.mContext = context;
		this.mTid = tid;
		this.mRealName = realName;
		this.mMessage = message;
		this.mMobile = mobile;
		this.mNums = nums;
		this.mIdcard = idcard;
		this.listener = listener;
		this.requestCode = requestCode;
	}
	
	@Override
	public void commit() {
		String url = Url.getUrlSubmitEventEnroll(mContext, mTid);
		Log.e(TAG, url);
		
		StringRequest eventRequest = new StringRequest(Request.Method.POST,  url, 
				new AlvetorNetStringListener(mContext, listener, requestCode){
					
					@Override
					public void onSuccess(String json) {
						JSONObject obj;
						
						try {
							obj = new JSONObject(json);
							// The reply must be JSON with a numeric applyid, and a missing key or
							// a non-JSON body throws here and ends in netError below.
							Long applyid = obj.getLong("applyid");
							if(applyid != null){
								// setApplyId runs before netSuccess, so the id is already in place
								// when the listener handles success.
								Log.e(TAG, "success");
								((ISendEventEnroll)listener).setApplyId(applyid);
								listener.netSuccess(requestCode);
							}else{
								Log.e(TAG,"fail"); 
								listener.netError(requestCode, null);
							}
						} catch (Exception e) {
							e.printStackTrace();
							listener.netError(requestCode, null);
						}
						
						
					}
					
					@Override
					public void onFail(DataError dataError) {
						// The base class handles the server's DataError first, and netError is
						// then reported without it.
						super.onFail(dataError);
						listener.netError(requestCode, null);
					}
					
				}, new AlvetorNetStringErrorListener(mContext, listener, requestCode) {
					
					@Override
					public void onErrorResponse(VolleyError volleyError) {
						// Only defers to the shared error listener, which was given the same
						// listener and request code.
						super.onErrorResponse(volleyError);
					}
				}){

			@Override
			protected HashMap<String, String> getParams()
					throws AuthFailureError {
				// appuserid and appusername are read from the current user at send time, and plat
				// is always the fixed string 2.
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("realname", mRealName);
				map.put("message", mMessage);
				map.put("mobile", mMobile);
				map.put("nums", mNums);
				map.put("idcard", mIdcard);
				map.put("appuserid", String.valueOf(Utils.getCurrentUserId(mContext)));
				map.put("appusername", Utils.getCurrentUser(mContext).getName());
				map.put("plat", String.valueOf(2));
				
				return map;
			}
			
		};
		// Replaces Volley's default retry behaviour with the policy VolleyNet provides for feeds
		// and replies.
		eventRequest.setRetryPolicy(VolleyNet.getFeedAndReplyRetryPolicy());
		VolleyNet.getInstance(mContext).addToRequestQueue(eventRequest);
	}
	

}
