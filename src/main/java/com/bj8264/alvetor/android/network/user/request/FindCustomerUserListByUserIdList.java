/*
 * Requests customer user records for a list of ids with a GET and appends the parsed list to an
 * ICustomerUserList listener through userListAddAll, then calls netSuccess. Any exception while
 * parsing or adding, such as malformed JSON rejected by Gson, becomes netError with a null error,
 * and netSuccess is then skipped.
 */
package com.bj8264.alvetor.android.network.user.request;

import android.content.Context;
import android.util.Log;

import com.android.volley.toolbox.StringRequest;
import com.bj8264.alvetor.android.interfaces.ICustomerUserList;
import com.bj8264.alvetor.android.interfaces.common.ICommitable;
import com.bj8264.alvetor.android.models.result.ResultCustomerUserList;
import com.bj8264.alvetor.android.network.AlvetorNetStringErrorListener;
import com.bj8264.alvetor.android.network.AlvetorNetStringListener;
import com.bj8264.alvetor.android.network.user.Url;
import com.bj8264.alvetor.android.utils.VolleyNet;
import com.google.gson.Gson;

import java.util.List;

public class FindCustomerUserListByUserIdList implements ICommitable {

	private Context					context;
	private Long					userId;
	private ICustomerUserList		listener;
	private int						requestCode;
	private List<String>			mListCustomerUser;

	private static final String	TAG	= "FindUserListByUserId";

	public FindCustomerUserListByUserIdList(Context context, Long userId,
			ICustomerUserList listener, int requestCode,
			List<String> mListCustomerUser) {
		this.context = context;
		this.userId = userId;
		this.listener = listener;
		this.requestCode = requestCode;
		this.mListCustomerUser = mListCustomerUser;
	}

	@Override
	public void commit() {
		// The URL is built from the id list alone.
		String url = Url.getUrlFindCustomerUserListByUserIdList(context,
				mListCustomerUser);
		Log.e(TAG, "Url = " + url);
		StringRequest request = new StringRequest(url,
				new AlvetorNetStringListener(context, listener, requestCode) {
					@Override
					public void onSuccess(String response) {
						try {
							ResultCustomerUserList rc = new Gson().fromJson(
									response, ResultCustomerUserList.class);
							((ICustomerUserList) listener)
									.userListAddAll(rc.getCustomerUserList());
							// This runs only after userListAddAll has returned without throwing.
							listener.netSuccess(requestCode);
						} catch (Exception e) {
							listener.netError(requestCode, null);
						}
					}
				}, new AlvetorNetStringErrorListener(context, listener,
						requestCode));
		// The request is queued on the shared VolleyNet queue with the get-data retry policy.
		request.setRetryPolicy(VolleyNet.getGetDataRetryPolicy());
		VolleyNet.getInstance(context).addToRequestQueue(request);
	}

}
