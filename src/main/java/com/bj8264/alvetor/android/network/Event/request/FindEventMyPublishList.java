/*
 * Loads one page of the events the user has published and passes them to an IEventMyPublishList
 * listener. It builds its URL with the same Url method as FindEventMyReleaseList and queues a
 * request whenever that URL is non-null, with no check for an empty page. On success a null page
 * clears the list first, and netSuccess is reported whether or not any events were set.
 */
package com.bj8264.alvetor.android.network.Event.request;

import android.content.Context;
import android.util.Log;

import com.android.volley.toolbox.StringRequest;
import com.bj8264.alvetor.android.interfaces.IEventMyPublishList;
import com.bj8264.alvetor.android.interfaces.common.ICommitable;
import com.bj8264.alvetor.android.models.result.ResultEventMyPublishList;
import com.bj8264.alvetor.android.network.Event.Url;
import com.bj8264.alvetor.android.network.AlvetorNetStringErrorListener;
import com.bj8264.alvetor.android.network.AlvetorNetStringListener;
import com.bj8264.alvetor.android.utils.VolleyNet;
import com.google.gson.Gson;

import org.json.JSONObject;

public class FindEventMyPublishList implements ICommitable {
	private static final String TAG = "FindEventMyPublishList";
	
	private Context 				mContext	= null;
	private IEventMyPublishList		mListener	= null;
	private int						mResCode;
	private String					mPage;
	
	
	/**
	 * Only stores arguments; a null page means the first page and triggers the clear on success.
	 */
	public FindEventMyPublishList(Context ctx, IEventMyPublishList listener, int resCode, String page) {
		this.mContext	= ctx;
		this.mListener	= listener;
		this.mResCode	= resCode;
		this.mPage	= page;
	}
	
	@Override
	public void commit() {
		String url = Url.getUrlFindReleaseEventList(mContext, mPage);
		
		if (url != null) {
			Log.e(TAG, url);
			StringRequest req = new StringRequest(url, 
					new AlvetorNetStringListener(mContext, mListener, mResCode) {
						
						@Override
						public void onSuccess(String response) {
							try {
								if (mPage == null) {
									mListener.listClear();
								}
								
								// The list is parsed only when "myActList" exists and is not the
								// empty string, so a response like {"myActList":""} leaves the
								// list and next marker untouched yet still reports success.
								if(new JSONObject(response).has("myActList")
										&& !new JSONObject(response).get("myActList").equals("")){
									ResultEventMyPublishList eventMyPublishList = new Gson().fromJson(response, ResultEventMyPublishList.class);
									mListener.setEventList(eventMyPublishList.getMyActList());
									mListener.setNext(eventMyPublishList.getNext());
								}
								
								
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
