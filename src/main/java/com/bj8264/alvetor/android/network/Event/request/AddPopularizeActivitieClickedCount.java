/*
 * Sends a one-way GET that records a click or a consulting tap on a promoted activity. The
 * constructor stores a tag that picks one of four counter endpoints. commit turns that tag into a
 * URL and puts the request on the shared Volley queue. On success only a log line is written, so
 * the caller's listener hears only what the base success and error listeners report.
 */
package com.bj8264.alvetor.android.network.Event.request;

import android.content.Context;
import android.util.Log;

import com.android.volley.toolbox.StringRequest;
import com.bj8264.alvetor.android.interfaces.common.ICommitable;
import com.bj8264.alvetor.android.interfaces.common.INetBase;
import com.bj8264.alvetor.android.network.Event.Url;
import com.bj8264.alvetor.android.network.AlvetorNetStringErrorListener;
import com.bj8264.alvetor.android.network.AlvetorNetStringListener;
import com.bj8264.alvetor.android.utils.VolleyNet;

public class AddPopularizeActivitieClickedCount implements ICommitable {

	/**
	 * These four values pick the endpoint in commit; any other tag leaves the URL null and nothing
	 * is sent.
	 */
	public static final int TAG_FEED_DETAIL_EVENT_MORE_CLICK = 0;
	public static final int TAG_FEED_DETAIL_EVENT_MORE_CONSULTING = 1;
	public static final int TAG_FEED_DETAIL_EVENT_CLICK = 2;
	public static final int TAG_FEED_DETAIL_EVENT_CONSULTING = 3;

	private Context context;
	private INetBase listener;
	private int tag;
	private int requestCode;

	private static final String TAG = "AddPopularizeActivitie";

	/**
	 * 记录点击次数
	 * 
	 * @param context
	 * @param tag
	 * @param listener
	 */
	public AddPopularizeActivitieClickedCount(Context context, int tag,
			INetBase listener, int requestCode) {
		this.context = context;
		this.tag = tag;
		this.listener = listener;
		this.requestCode = requestCode;
	}

	@Override
	public void commit() {
		// Stays null for an unknown tag, for example 7, and the null check below then skips the
		// request entirely.
		String url = null;
		switch (tag) {
		case TAG_FEED_DETAIL_EVENT_MORE_CLICK:
			url = Url.getUrlAddPopularizeActivitieMoreClickedCount(context);
			break;

		case TAG_FEED_DETAIL_EVENT_MORE_CONSULTING:
			url = Url.getUrlAddPopularizeActivitieMoreQuestionCount(context);
			break;
		case TAG_FEED_DETAIL_EVENT_CLICK:
			url = Url.getUrlAddPopularizeActivitieClickedCount(context);
			break;
		case TAG_FEED_DETAIL_EVENT_CONSULTING:
			url = Url.getUrlAddPopularizeActivitieQuestionCount(context);
			break;
		default:
			break;
		}
		if (url != null) {
			Log.e(TAG, "Url = " + url);
			StringRequest req = new StringRequest(url,
					new AlvetorNetStringListener(context, listener, requestCode) {

						@Override
						public void onSuccess(String response) {
							try {
								Log.e(TAG, "请求成功：" + AddPopularizeActivitieClickedCount.this.tag);
							} catch (Exception e) {
								e.printStackTrace();
								Log.e(TAG, "请求失败：" + AddPopularizeActivitieClickedCount.this.tag);
							}
						}

					}, new AlvetorNetStringErrorListener(context, listener,
							requestCode));
			// Retry timing comes from VolleyNet's feed-and-reply policy; nothing goes out until
			// the request is added to the shared queue.
			req.setRetryPolicy(VolleyNet.getFeedAndReplyRetryPolicy());
			VolleyNet.getInstance(context).addToRequestQueue(req);
		}
	}

}
