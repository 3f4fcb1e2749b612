/*
 * Fetches one page of replies for a feed id and appends them to an ICustomerReplyList listener.
 * commit builds the URL from feedId and page and queues a Volley request with the data retry
 * policy. On success it parses a ResultCustomerReplyList, appends any replies, passes on the next
 * cursor and reports netSuccess. Exceptions raised while handling the response become netError
 * with a null DataError.
 */
package com.bj8264.alvetor.android.net;

import android.content.Context;
import android.util.Log;

import com.android.volley.toolbox.StringRequest;
import com.bj8264.alvetor.android.it.ICommitable;
import com.bj8264.alvetor.android.it.ICustomerReplyList;
import com.bj8264.alvetor.android.models.result.ResultCustomerReplyList;
import com.bj8264.alvetor.android.utils.ApiUtils;
import com.bj8264.alvetor.android.utils.VolleyNet;
import com.google.gson.Gson;

public class FindReplyListByFeedId implements ICommitable {
	private static final String TAG = "FindReplyListByFeedId";
	private Context context;
	private Long feedId;
	private ICustomerReplyList listener;
	private int requestCode;
	private String page;

	public FindReplyListByFeedId(Context context, Long feedId, ICustomerReplyList listener,
			int requestCode, String page) {
		super();
		this.context = context;
		this.feedId = feedId;
		this.listener = listener;
		this.requestCode = requestCode;
		this.page = page;
	}

	@Override
	public void commit() {
		Log.e(TAG, ApiUtils.getUrlFindReplyListByFeedId(context, feedId, page));
		StringRequest req = new StringRequest(ApiUtils.getUrlFindReplyListByFeedId(context, feedId,
				page), new AlvetorNetStringListener(context, listener, requestCode) {
			@Override
			public void onSuccess(String response) {
				try {
					ResultCustomerReplyList rc = new Gson().fromJson(response,
							ResultCustomerReplyList.class);

					// Nothing in this loader clears the listener's list, even when page is null,
					// so each commit appends after whatever replies the listener already holds. A
					// non-null empty list is still passed to listAddAll.
					if (rc.getCustomerReplyList() != null) {
						((ICustomerReplyList) listener).listAddAll(rc.getCustomerReplyList());
					}
					((ICustomerReplyList) listener).setNext(rc.getNext());
					// Reported after setNext, so the cursor is already stored when the listener
					// reacts.
					listener.netSuccess(requestCode);
				} catch (Exception e) {
					e.printStackTrace();
					listener.netError(requestCode, null);
				}
			}
		}, new AlvetorNetStringErrorListener(context, listener, requestCode));

		// Uses the shared data retry policy in place of Volley's default.
		req.setRetryPolicy(VolleyNet.getGetDataRetryPolicy());
		VolleyNet.getInstance(context).addToRequestQueue(req);
	}
}
