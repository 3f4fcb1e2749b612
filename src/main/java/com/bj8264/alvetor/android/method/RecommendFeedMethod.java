/*
 * Sends one request that recommends a feed, described by a RecommendFeed entity, and reports
 * success or failure to an IRecommendFeed listener. The caller builds the object with the entity,
 * a row position and a request code, then calls recommend. ApiUtils turns the entity into the
 * request URL, and the request joins the shared VolleyNet queue.
 */
package com.bj8264.alvetor.android.method;

import android.content.Context;
import android.util.Log;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bj8264.alvetor.android.it.IRecommendFeed;
import com.bj8264.alvetor.android.models.entity.RecommendFeed;
import com.bj8264.alvetor.android.net.AlvetorNetStringErrorListener;
import com.bj8264.alvetor.android.net.AlvetorNetStringListener;
import com.bj8264.alvetor.android.utils.ApiUtils;
import com.bj8264.alvetor.android.utils.VolleyNet;

public class RecommendFeedMethod {

	private Context context;
	
	private IRecommendFeed listener;
	private RecommendFeed recommendFeed;
	private int position;
	private int requestCode;
	private final static String TAG = "PraiseMethod";
	public static final int TYPEFEED = 0;
	public static final int TYPEPICTURE = 1;
	private int type;
	
	
	
	public RecommendFeedMethod(Context context, RecommendFeed recommendFeed,
			int position, IRecommendFeed listener, int requestCode) {
		super();
		this.context = context;
		this.recommendFeed = recommendFeed;
		this.position = position;
		this.listener = listener;
		this.requestCode = requestCode;
	}

	public void recommend(){
		Log.e("RecommendFeedMethod",ApiUtils.getUrlRecommendFeed(context, recommendFeed));
		StringRequest req = new StringRequest(ApiUtils.getUrlRecommendFeed(context, recommendFeed),new AlvetorNetStringListener(context,listener,requestCode){
			// The reply body is not read, so any success response counts as a finished
			// recommendation.
			@Override
			public void onSuccess(String result) {
				((IRecommendFeed)listener).recommendFeedDone();
			} 
		}, new AlvetorNetStringErrorListener(context, listener,requestCode){
			// This override replaces the shared error handling, so a failure calls only
			// recommendFeedFailed. Unlike the other request classes here, no request code and no
			// netError reach the listener, and the listener is called without a null check.
			@Override
			public void onErrorResponse(VolleyError error) {
				RecommendFeedMethod.this.listener.recommendFeedFailed();
			}
		});
		VolleyNet.getInstance(context).addToRequestQueue(req);
	}
}
