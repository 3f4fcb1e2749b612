/*
 * Fetches a page of one of several user lists, chosen by requestCode, and loads it into the
 * listener. commit turns the code into a URL and, if one matches, queues a Volley StringRequest
 * with the data-fetch retry policy. On success it parses the JSON with Gson and clears the list
 * first when next is null. It then adds one list of users, saves the next marker both here and on
 * the listener, and reports success.
 */
package com.bj8264.alvetor.android.network.recommend.request;

import android.content.Context;
import android.util.Log;

import com.android.volley.toolbox.StringRequest;
import com.bj8264.alvetor.android.interfaces.ICustomerRecommendUserList;
import com.bj8264.alvetor.android.interfaces.common.ICommitable;
import com.bj8264.alvetor.android.models.result.ResultRecommendUserList;
import com.bj8264.alvetor.android.network.AlvetorNetStringErrorListener;
import com.bj8264.alvetor.android.network.AlvetorNetStringListener;
import com.bj8264.alvetor.android.network.recommend.Url;
import com.bj8264.alvetor.android.utils.VolleyNet;
import com.google.gson.Gson;

public class FindRecommendUserList implements ICommitable {
	private final static String TAG = "FindRecommendUserList";
	private Context context;
	private ICustomerRecommendUserList listener;
	private int requestCode;

	private String next;

	public FindRecommendUserList(Context context,
			ICustomerRecommendUserList listener, String next, int requestCode) {
		this.context = context;
		this.listener = listener;
		this.requestCode = requestCode;
		this.next = next;
	}

	@Override
	public void commit() {
		String url = null;
		// the request code selects which user list is fetched
		switch (requestCode) {
		// Only codes 1, 2 and 4 map to a URL. Any other code leaves url null, so commit sends
		// nothing and calls no listener method.
		case 1:
			url = Url.getUrlFindRecommendUserList(context, next);
			break;
		case 2:
			url = Url.getUrlFindWeiboUserList(context, next);
			break;
		case 4:
			url = Url.getUrlFindEditorProduceUserList(context, next);
			break;
		default:
			break;
		}

		if (url != null) {
            Log.e(TAG, "Url:" + url);
			StringRequest req = new StringRequest(
					url, new AlvetorNetStringListener(
							context, listener, requestCode) {

						@Override
						public void onSuccess(String response) {
							try {
								ResultRecommendUserList result = new Gson()
										.fromJson(response,
												ResultRecommendUserList.class);
								// Tested before next is overwritten below, so only a first-page
								// request clears the list.
								if (next == null) {
									((ICustomerRecommendUserList) listener)
											.listClear();
								}
								// The customer user list wins if present; the recommend user list
								// is used only when it is null.
								if (result.getCustomerUserList() != null) {
									((ICustomerRecommendUserList) listener)
											.listAddAll(result.getCustomerUserList());
								} else if (result.getCustomerRecommendUserList() != null) {
									((ICustomerRecommendUserList) listener)
											.listAddAll(result.getCustomerRecommendUserList());
								}

								// Stored here and on the listener, so a repeated commit on this
								// object fetches the following page and the listener can pass the
								// marker to a new request.
								next = result.getNext();
								((ICustomerRecommendUserList) listener).setNext(next);
								listener.netSuccess(requestCode);
							} catch (Exception e) {
								// Unlike the contact request, the exception is not printed; every
								// parse failure only reaches the listener as netError with no
								// error object.
								listener.netError(requestCode, null);
							}
						}
					}, new AlvetorNetStringErrorListener(context,
							listener, requestCode));
			req.setRetryPolicy(VolleyNet.getGetDataRetryPolicy());
			VolleyNet.getInstance(context).addToRequestQueue(req);
		}
	}
}
