/*
 * Fetches one page of feeds under a topic, ordered by praise count, and merges it into an
 * ICustomerFeedList listener. The constructor stores the query, and commit builds the URL, queues
 * a GET StringRequest on the shared VolleyNet queue and returns at once. On success the JSON is
 * parsed into ResultCustomerFeedList. A null page resets the listener's list, then new feeds are
 * appended, the next-page token is stored and netSuccess fires. Parse failures go to netError.
 */
package com.bj8264.alvetor.android.network.feed.request;

import android.content.Context;
import android.util.Log;

import com.android.volley.toolbox.StringRequest;
import com.bj8264.alvetor.android.interfaces.ICustomerFeedList;
import com.bj8264.alvetor.android.interfaces.common.ICommitable;
import com.bj8264.alvetor.android.models.result.ResultCustomerFeedList;
import com.bj8264.alvetor.android.network.AlvetorNetStringErrorListener;
import com.bj8264.alvetor.android.network.AlvetorNetStringListener;
import com.bj8264.alvetor.android.network.feed.Url;
import com.bj8264.alvetor.android.utils.VolleyNet;
import com.google.gson.Gson;

/**
 * @ClassName		: FindCustomerFeedListByTopicIdOrderByFeedPraiseCount
 * @Description		: 根据话题Id查找该话题下的Feed信息列表，按照Feed点赞数排序
 * 					: 
 * 
 */
public class FindCustomerFeedListByTopicIdOrderByFeedPraiseCount implements ICommitable {

	private static final String TAG = "FeedListByPraiseCount";
	
	private Context context;
	private ICustomerFeedList listener;
	
	private long topicId;
	/**
	 * Paging token. Null asks for the first page and makes onSuccess clear the list before adding.
	 */
	private String page;
	/**
	 * Echoed back in every listener callback.
	 */
	private int requestCode;
	
	public FindCustomerFeedListByTopicIdOrderByFeedPraiseCount(Context context, long topicId, ICustomerFeedList listener, String page, int requestCode) {
		this.context = context;
		this.topicId = topicId;
		this.listener = listener;
		this.page = page;
		this.requestCode = requestCode;
	}
	
	@Override
	public void commit() {
		//分页显示
		String url = Url.getUrlFindFeedListByTopicIdOrderByFeedPraiseCount(context, topicId, page);
		Log.d(TAG, "Url = " + url);
		StringRequest request = new StringRequest(url, new AlvetorNetStringListener(context, listener, requestCode) {

			@Override
			public void onSuccess(String response) {
				try {
					ResultCustomerFeedList result = new Gson().fromJson(response, ResultCustomerFeedList.class);
					// Parsing runs before clearing, so a malformed response leaves the current
					// list untouched and only netError is sent.
					if (page == null) {
						((ICustomerFeedList) listener).listClear();
					}
					if (result.getCustomerFeedList() != null) {
						((ICustomerFeedList) listener).listAddAll(result.getCustomerFeedList());
					}
					((ICustomerFeedList) listener).setNext(result.getNext());
					((ICustomerFeedList) listener).netSuccess(requestCode);
				} catch (Exception e) {
					e.printStackTrace();
					((ICustomerFeedList) listener).netError(requestCode, null);
				}
			}
			
		}, new AlvetorNetStringErrorListener(context, listener, requestCode));
		request.setRetryPolicy(VolleyNet.getGetDataRetryPolicy());
		VolleyNet.getInstance(context).addToRequestQueue(request);
	}
}
