/*
 * Sends one RecommendFeed to the insertRecommendFeed endpoint and reports the outcome through
 * IRecommendFeed. Url.getUrlRecommendFeed serializes the feed into the query string. recommend is
 * the only action: a successful response calls recommendFeedDone, and any Volley error calls
 * recommendFeedFailed.
 */
package com.bj8264.alvetor.android.network.recommend.request;

import android.content.Context;
import android.util.Log;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bj8264.alvetor.android.interfaces.IRecommendFeed;
import com.bj8264.alvetor.android.models.entity.RecommendFeed;
import com.bj8264.alvetor.android.network.AlvetorNetStringErrorListener;
import com.bj8264.alvetor.android.network.AlvetorNetStringListener;
import com.bj8264.alvetor.android.network.recommend.Url;
import com.bj8264.alvetor.android.utils.VolleyNet;

public class RecommendFeedMethod {

	private static final String TAG = "PraiseMethod";

	public static final int TYPEFEED = 0;
	public static final int TYPEPICTURE = 1;
	
	private Context context;
	private RecommendFeed recommendFeed;
	private int position;
	private IRecommendFeed listener;
	
	private int requestCode;
	
	private int type;
	
	public RecommendFeedMethod(Context context, RecommendFeed recommendFeed, int position,
			IRecommendFeed listener, int requestCode) {
		this.context = context;
		this.recommendFeed = recommendFeed;
		this.position = position;
		this.listener = listener;
		this.requestCode = requestCode;
	}

	/**
	 * The URL is built twice, once for the log and once for the request, so the feed is serialized
	 * to JSON twice. No retry policy is set, so the request keeps Volley's default one.
	 */
	public void recommend() {
		Log.e("RecommendFeedMethod",Url.getUrlRecommendFeed(context,recommendFeed));
		StringRequest req = new StringRequest(
				Url.getUrlRecommendFeed(context,recommendFeed), new AlvetorNetStringListener(context,
						listener, requestCode) {

					// The response body is not read; any successful response counts as done.
					@Override
					public void onSuccess(String response) {
						((IRecommendFeed) listener).recommendFeedDone();
					}
				}, new AlvetorNetStringErrorListener(context, listener,
						requestCode) {

					// This override does not call super, so the inherited error handling is
					// skipped and only recommendFeedFailed runs.
					@Override
					public void onErrorResponse(VolleyError error) {
						RecommendFeedMethod.this.listener.recommendFeedFailed();
					}
				});
		VolleyNet.getInstance(context).addToRequestQueue(req);
	}
}
