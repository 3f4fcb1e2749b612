/*
 * Loads one page of the events the user has applied to and passes them to an IEventMyApplyList
 * listener. commit queues a Volley string request only for a non-null URL and a page that is null
 * or non-empty. On success a null page clears the listener's list, then the parsed myApply list
 * and next marker are set before netSuccess.
 */
package com.bj8264.alvetor.android.network.Event.request;

import android.content.Context;
import android.util.Log;

import com.android.volley.toolbox.StringRequest;
import com.bj8264.alvetor.android.interfaces.IEventMyApplyList;
import com.bj8264.alvetor.android.interfaces.common.ICommitable;
import com.bj8264.alvetor.android.models.result.ResultEventMyApplyList;
import com.bj8264.alvetor.android.network.Event.Url;
import com.bj8264.alvetor.android.network.AlvetorNetStringErrorListener;
import com.bj8264.alvetor.android.network.AlvetorNetStringListener;
import com.bj8264.alvetor.android.utils.VolleyNet;
import com.google.gson.Gson;

public class FindEventMyApplyList implements ICommitable {
	private static final String TAG = "FindEventMyApplyList";
	private Context 				mContext;
	private IEventMyApplyList		mListener;
	private int						mResCode;
	private String					mPage;
	
	public FindEventMyApplyList (Context ctx, IEventMyApplyList listener, int resCode, String page) {
		this.mContext	= ctx;
		this.mListener	= listener;
		this.mResCode	= resCode;
		this.mPage	= page;
	}
	
	@Override
	public void commit() {
		String url = Url.getUrlFindApplyEventList(mContext, mPage);
		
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
								// No emptiness check is made here: whatever getMyApply and getNext
								// return, even null, is passed on, and only a thrown exception
								// turns the result into netError.
								ResultEventMyApplyList eventMyApplyList = new Gson().fromJson(response, ResultEventMyApplyList.class);
								mListener.setEventList(eventMyApplyList.getMyApply());
								mListener.setNext(eventMyApplyList.getNext());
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
