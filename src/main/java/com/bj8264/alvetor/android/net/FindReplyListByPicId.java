/*
 * Fetches one page of replies attached to a picture and feeds them to an ICustomerReplyList
 * listener. commit places picId and page in the URL and queues a Volley request with the data
 * retry policy. On success the JSON becomes a ResultCustomerReplyList, the list is reset on a
 * first load, replies are appended, the cursor is forwarded and netSuccess follows. Exceptions
 * during that handling are reported as netError with the same requestCode.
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

public class FindReplyListByPicId implements ICommitable {

	private static final String TAG = "FindReplyListByPicId";
	private Context context;
	private Long picId;
	private int requestCode;
	private ICustomerReplyList listener;
	private String page;

	public FindReplyListByPicId(Context context, Long picId, int requestCode,
			ICustomerReplyList listener, String page) {
		super();
		this.context = context;
		this.picId = picId;
		this.requestCode = requestCode;
		this.listener = listener;
		this.page = page;
	}

	@Override
	public void commit() {
		Log.e(TAG, "url = " + ApiUtils.getUrlFindReplyListByPicId(context, picId, page));
		// page goes into the URL and is also captured by the callback, which uses it to decide
		// whether to clear.
		StringRequest req = new StringRequest(ApiUtils.getUrlFindReplyListByPicId(context, picId,
				page), new AlvetorNetStringListener(context, listener, requestCode) {
			@Override
			public void onSuccess(String response) {
				try {

					ResultCustomerReplyList rc = new Gson().fromJson(response,
							ResultCustomerReplyList.class);

					// A null page means a first load, so the list is cleared before the replies
					// are appended.
					if (page == null) {
						((ICustomerReplyList) listener).listClear();
					}
					// Any non-null reply list is forwarded, including an empty one. setNext then
					// receives the cursor even when it is null.
					if (rc.getCustomerReplyList() != null) {
						((ICustomerReplyList) listener).listAddAll(rc.getCustomerReplyList());
					}
					((ICustomerReplyList) listener).setNext(rc.getNext());

					// Success is reported only once the list and cursor are both updated, so the
					// listener can refresh from its own state.
					listener.netSuccess(requestCode);

				} catch (Exception e) {
					e.printStackTrace();
					listener.netError(requestCode, null);
				}
			}
		}, new AlvetorNetStringErrorListener(context, listener, requestCode));

		// Replaces Volley's default retry behaviour with the shared data policy.
		req.setRetryPolicy(VolleyNet.getGetDataRetryPolicy());

		VolleyNet.getInstance(context).addToRequestQueue(req);
	}

}
