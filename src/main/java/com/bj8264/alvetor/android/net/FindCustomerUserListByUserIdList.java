/*
 * Asks the server for the user records that match a list of string ids and hands them to an
 * ICustomerUserList listener. commit builds the URL from the context and the id list, then queues
 * a Volley GET with the data retry policy. On success the parsed users are added before netSuccess
 * is called. Transport errors go to the separate error listener, and failures inside the success
 * handler become netError with a null error.
 */
package com.bj8264.alvetor.android.net;

import android.content.Context;
import android.util.Log;

import com.android.volley.toolbox.StringRequest;
import com.bj8264.alvetor.android.it.ICommitable;
import com.bj8264.alvetor.android.it.ICustomerUserList;
import com.bj8264.alvetor.android.models.result.ResultCustomerUserList;
import com.bj8264.alvetor.android.utils.ApiUtils;
import com.bj8264.alvetor.android.utils.VolleyNet;
import com.google.gson.Gson;

import java.util.List;

public class FindCustomerUserListByUserIdList implements ICommitable {
	private static final String TAG = "FindUserListByUserId";

	private Context context;
	private Long userId;
	private ICustomerUserList listener;
	private int requestCode;
	private List<String> mListCustomerUser;

	public FindCustomerUserListByUserIdList(Context context, Long userId,
			ICustomerUserList l, int requestCode,
			List<String> mListCustomerUser) {
		this.context = context;
		this.userId = userId;
		listener = l;
		this.requestCode = requestCode;
		this.mListCustomerUser = mListCustomerUser;
	}

	@Override
	public void commit() {

		// Only the context and the id list shape this URL.
		String url = ApiUtils.getUrlFindCustomerUserListByUserIdList(context,
				mListCustomerUser);
		Log.e(TAG, "url = " + url);

		StringRequest req = new StringRequest(url, new AlvetorNetStringListener(
				context, listener, requestCode) {

			@Override
			public void onSuccess(String response) {
				// Gson returns null for an empty body. In that case rc.getCustomerUserList throws,
				// and the catch below reports netError instead of adding anything.
				try {
					ResultCustomerUserList rc = new Gson().fromJson(response,
							ResultCustomerUserList.class);
					((ICustomerUserList) listener).userListAddAll(rc.getCustomerUserList());
					((ICustomerUserList) listener).netSuccess(requestCode);
				} catch (Exception e) {
					((ICustomerUserList) listener).netError(requestCode, null);
				}
			}

		}, new AlvetorNetStringErrorListener(context, listener, requestCode));
		req.setRetryPolicy(VolleyNet.getGetDataRetryPolicy());
		VolleyNet.getInstance(context).addToRequestQueue(req);
	}

}
