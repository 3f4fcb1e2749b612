/*
 * Fetches a ResultEventPlay from the URL given by Url.getUrlFindHdHomeMenuList, which takes only
 * the context, and delivers it through ISetRequestResult. commit queues a Volley string request
 * with the shared retry policy only when that URL is non-null. On success the JSON "result" member
 * is parsed and passed to setRequestResult before netSuccess.
 */
package com.bj8264.alvetor.android.network.Event.request;

import android.content.Context;
import android.util.Log;

import com.android.volley.toolbox.StringRequest;
import com.bj8264.alvetor.android.interfaces.common.ICommitable;
import com.bj8264.alvetor.android.interfaces.common.ISetRequestResult;
import com.bj8264.alvetor.android.models.result.ResultEventPlay;
import com.bj8264.alvetor.android.network.Event.Url;
import com.bj8264.alvetor.android.network.AlvetorNetStringErrorListener;
import com.bj8264.alvetor.android.network.AlvetorNetStringListener;
import com.bj8264.alvetor.android.utils.VolleyNet;
import com.google.gson.Gson;

import org.json.JSONObject;

public class FindHdHomeMenuList implements ICommitable {
	
	private static final String TAG = "FindHdHomeMenuList";
	private Context mContext;
	private ISetRequestResult mListener;
	private int mRequestCode;
	
	/**
	 * No paging or id is needed, so only the context, listener and request code are kept.
	 */
	public FindHdHomeMenuList (Context ctx, ISetRequestResult listener, int requestCode) { 
		mContext	= ctx;
		mListener	= listener;
		mRequestCode	= requestCode;
	}
	
	@Override
	public void commit() {
		String url = Url.getUrlFindHdHomeMenuList(mContext);
		
		if (url != null) {
			Log.e(TAG, url);
			StringRequest req= new StringRequest(url, 
					new AlvetorNetStringListener(mContext, mListener, mRequestCode) {
						@Override
						public void onSuccess(String response) {
							try {
								JSONObject jsonObject = new JSONObject(response);
								// Unlike the goods detail request, a missing "result" makes
								// getString throw, so the listener gets netError and no
								// setRequestResult call.
								ResultEventPlay resultEventPlay = new Gson().fromJson(jsonObject.getString("result"), ResultEventPlay.class);
			
								((ISetRequestResult) listener).setRequestResult(resultEventPlay, requestCode);
								mListener.netSuccess(mRequestCode);
								
							} catch (Exception e) {
								mListener.netError(mRequestCode, null);
							}
						}
					}, 
					new AlvetorNetStringErrorListener(mContext, mListener, mRequestCode));
			req.setRetryPolicy(VolleyNet.getFeedAndReplyRetryPolicy());
			VolleyNet.getInstance(mContext).addToRequestQueue(req);
		}
	}

}
