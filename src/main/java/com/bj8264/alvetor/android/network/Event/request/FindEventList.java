/*
 * Loads one page of the event list for a given order, city, latitude, longitude and page, and
 * delivers it to an IEventList2 listener. commit sends a Volley string request only when the URL
 * is non-null and the page is not the empty string. The success handler clears the list for a null
 * page, parses an EventList, and reports netSuccess, or netError on any exception.
 */
package com.bj8264.alvetor.android.network.Event.request;

import android.content.Context;
import android.util.Log;

import com.android.volley.toolbox.StringRequest;
import com.bj8264.alvetor.android.interfaces.IEventList2;
import com.bj8264.alvetor.android.interfaces.common.ICommitable;
import com.bj8264.alvetor.android.models.entity.EventList;
import com.bj8264.alvetor.android.network.Event.Url;
import com.bj8264.alvetor.android.network.AlvetorNetStringErrorListener;
import com.bj8264.alvetor.android.network.AlvetorNetStringListener;
import com.bj8264.alvetor.android.utils.VolleyNet;
import com.google.gson.Gson;

public class FindEventList implements ICommitable {
	private static final String TAG = "FindEventList";
	private Context 	mContext;
	private IEventList2 mListener;
	private int			mResCode;
	private int			mOrder;
	private String		mCityId;
	private String		mLat;
	private String		mLng;
	private String		mPage;
	
	public FindEventList(Context ctx, IEventList2 listener, int resCode, int order, 
			String cityId, String lat, String lng, String page){
		this.mContext	= ctx;
		this.mListener	= listener;
		this.mResCode	= resCode;
		this.mOrder	= order;
		this.mCityId	= cityId;
		this.mLat	= lat;
		this.mLng	= lng;
		this.mPage	= page;
	}
	
	@Override
	public void commit() {
		String url = Url.getUrlFindEventListByType(mContext, mOrder, mCityId, mLat, mLng, mPage);
		
		
		// For example, page null sends the first page, page "" sends nothing and no callback
		// fires, and any other value sends that page without clearing.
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
								EventList eventList = new Gson().fromJson(response, EventList.class);
								// An absent or empty actList still counts as success, but neither
								// the list nor the next marker is updated.
								if (eventList.getActList() != null && eventList.getActList().size() > 0) {
									mListener.setEventList(eventList.getActList());
									mListener.setNext(eventList.getNext());
								}
								mListener.netSuccess(mResCode);
							} catch (Exception e) {
								e.printStackTrace();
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
