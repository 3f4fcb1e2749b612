/*
 * Loads users from one of several recommendation sources into an ICustomerRecommendUserList
 * listener, with requestCode choosing the source. commit maps requestCode to an ApiUtils URL
 * builder and queues a Volley request using the data retry policy. On success the JSON becomes a
 * ResultRecommendUserList. A null cursor clears the list first, then one of two user lists is
 * appended, the new cursor is kept in this object and netSuccess is reported.
 */
package com.bj8264.alvetor.android.net;

import android.content.Context;
import android.util.Log;

import com.android.volley.toolbox.StringRequest;
import com.bj8264.alvetor.android.it.ICommitable;
import com.bj8264.alvetor.android.it.ICustomerRecommendUserList;
import com.bj8264.alvetor.android.models.result.ResultRecommendUserList;
import com.bj8264.alvetor.android.utils.ApiUtils;
import com.bj8264.alvetor.android.utils.VolleyNet;
import com.google.gson.Gson;

public class FindRecommendUserList implements ICommitable {
	private static final String TAG = "FindRecommendUserList";

	private Context context;
	private ICustomerRecommendUserList listener;
	private int requestCode;
	/**
	 * Paging cursor shared by commit and the success callback. null asks for the first page. Each
	 * successful response overwrites it with the server's next value, so a second commit on the
	 * same instance requests the following page.
	 */
	private String next;

	public FindRecommendUserList(Context context,
			ICustomerRecommendUserList listener, String next, int requestCode) {
		super();
		this.context = context;
		this.listener = listener;
		this.requestCode = requestCode;
		this.next = next;
	}

	@Override
	public void commit() {
		String url = null;
		// requestCode also selects the source, so only 1, 2 and 4 send a request. For example, 3
		// falls to default, url stays null and commit returns without calling the listener at all.
		switch (requestCode) {
		// 推荐用户
		case 1:
			url = ApiUtils.getUrlFindRecommendUserList(context, next);
			break;
		// 微博推荐
		case 2:
			url = ApiUtils.getUrlFindWeiboUserList(context, next);
			break;
		// 小编推荐
		case 4:
			url = ApiUtils.getUrlFindEditorProduceUserList(context, next);
			break;

		default:
			break;
		}

		if (url != null) {
			Log.e(TAG, "url:" + url);
			StringRequest req = new StringRequest(url, new AlvetorNetStringListener(context,
					listener, requestCode) {
				@Override
				public void onSuccess(String response) {
					try {

						ResultRecommendUserList result = new Gson().fromJson(response,
								ResultRecommendUserList.class);

						if (next == null) {
							((ICustomerRecommendUserList) listener).listClear();
						}

						// customerUserList takes priority, even when it is non-null but empty.
						// customerRecommendUserList is used only when the first list is null.
						if (result.getCustomerUserList() != null) {
							((ICustomerRecommendUserList) listener).listAddAll(result
									.getCustomerUserList());
						} else if (result.getCustomerRecommendUserList() != null) {
							((ICustomerRecommendUserList) listener).listAddAll(result
									.getCustomerRecommendUserList());
						}

						next = result.getNext();
						listener.netSuccess(requestCode);

					} catch (Exception e) {
						// No stack trace is printed here. The listener receives only netError with
						// a null DataError.
						listener.netError(requestCode, null);
					}
				}
			}, new AlvetorNetStringErrorListener(context, listener, requestCode));
			req.setRetryPolicy(VolleyNet.getGetDataRetryPolicy());
			VolleyNet.getInstance(context).addToRequestQueue(req);
		}
	}

}
