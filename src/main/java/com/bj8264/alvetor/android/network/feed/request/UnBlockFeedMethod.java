/*
 * Sends an unblock request for one feed and, on success, tells the IBlockFeed listener which feed
 * and list position were unblocked so the caller can update that row. It does not implement
 * ICommitable; callers start it with unBlock(). No retry policy is set, so Volley's default
 * applies, and errors go through the shared error listener with requestCode.
 */
package com.bj8264.alvetor.android.network.feed.request;

import android.content.Context;
import android.util.Log;

import com.android.volley.toolbox.StringRequest;
import com.bj8264.alvetor.android.interfaces.IBlockFeed;
import com.bj8264.alvetor.android.network.AlvetorNetStringErrorListener;
import com.bj8264.alvetor.android.network.AlvetorNetStringListener;
import com.bj8264.alvetor.android.network.feed.Url;
import com.bj8264.alvetor.android.utils.VolleyNet;

public class UnBlockFeedMethod {
	private Context context;
	private Long feedId;
	private int position;
	private IBlockFeed listener;
	private int requestCode;
	private static final String TAG = "PraiseMethod";
	public static final int TYPEFEED = 0;
	public static final int TYPEPICTURE = 1;
	private int type;

	/**
	 * position is only stored so that it can be handed back in the success callback.
	 */
	public UnBlockFeedMethod(Context context, Long feedId, int position,
			IBlockFeed listener, int requestCode) {
		this.context = context;
		this.feedId = feedId;
		this.position = position;
		this.listener = listener;
		this.requestCode = requestCode;
	}

	public void unBlock() {
		Log.e("UnBlockFeedMethod", Url.getUrlUnBlockFeed(context,feedId));
		StringRequest request = new StringRequest(
				Url.getUrlUnBlockFeed(context,feedId), new AlvetorNetStringListener(context,
						listener, requestCode) {

					@Override
					public void onSuccess(String response) {
						((IBlockFeed) listener).unBlockFeedDone(feedId,position);
					}

				}, new AlvetorNetStringErrorListener(context, listener,
						requestCode));
		// Unlike the sibling requests, no retry policy is set before queuing.
		VolleyNet.getInstance(context).addToRequestQueue(request);
	}

}
