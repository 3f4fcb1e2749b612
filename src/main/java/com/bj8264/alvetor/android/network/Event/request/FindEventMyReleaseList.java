/*
 * Loads one page of the user's released events and passes them to an IEventMyReleaseList listener.
 * commit queues a Volley string request only when the URL is non-null and the page is null or
 * non-empty, using the shared retry policy and the VolleyNet queue. In the success handler a null
 * page clears the listener's list. The parsed myActList and next marker are then set, followed by
 * netSuccess, and any exception, such as a malformed body, reports netError.
 */
package com.bj8264.alvetor.android.network.Event.request;

import android.content.Context;
import android.util.Log;

import com.android.volley.toolbox.StringRequest;
import com.bj8264.alvetor.android.interfaces.IEventMyReleaseList;
import com.bj8264.alvetor.android.interfaces.common.ICommitable;
import com.bj8264.alvetor.android.models.result.ResultEventMyReleaseList;
import com.bj8264.alvetor.android.network.Event.Url;
import com.bj8264.alvetor.android.network.AlvetorNetStringErrorListener;
import com.bj8264.alvetor.android.network.AlvetorNetStringListener;
import com.bj8264.alvetor.android.utils.VolleyNet;
import com.google.gson.Gson;

public class FindEventMyReleaseList implements ICommitable {
	
	private static final String TAG = "FindEventMyReleaseList";
	
	private Context 				mContext;
	private IEventMyReleaseList		mListener;
	private int						mResCode;
	private String					mPage;
	
	public FindEventMyReleaseList(Context ctx, IEventMyReleaseList listener, int resCode, String page) {
		this.mContext	= ctx;
		this.mListener	= listener;
		this.mResCode	= resCode;
		this.mPage	= page;
	}
	
	@Override
	public void commit() {
		String url = Url.getUrlFindReleaseEventList(mContext, mPage);
		
		// Page "" means no request and no callback at all, so a caller waiting on this request
		// code gets no answer.
		if(url != null && (mPage == null || !mPage.equals(""))){
			Log.e(TAG, url);
			
			StringRequest req = new StringRequest(url, 
					new AlvetorNetStringListener(mContext, mListener, mResCode) {
						
						@Override
						public void onSuccess(String response) {
							try {
								if (mPage == null) {
									mListener.listClear();
								}
								ResultEventMyReleaseList eventMyReleaseList = new Gson().fromJson(response, ResultEventMyReleaseList.class);
								mListener.setEventList(eventMyReleaseList.getMyActList());
								mListener.setNext(eventMyReleaseList.getNext());
								mListener.netSuccess(mResCode);
							} catch (Exception e) {
								mListener.netError(mResCode, null);
							}
						}
					}, 
					new AlvetorNetStringErrorListener(mContext, mListener, mResCode));
			req.setRetryPolicy(VolleyNet.getFeedAndReplyRetryPolicy());
			VolleyNet.getInstance(mContext).addToRequestQueue(req);
		}
	}

}
