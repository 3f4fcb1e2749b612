/*
 * Loads basic user records for a list of user ids with a GET and appends them through
 * IUserBasicList.userListAddAll before netSuccess. commit returns silently, with no callback at
 * all, when the id list is null or empty or when Url gives back no URL.
 */
package com.bj8264.alvetor.android.network.user.request;

import android.content.Context;

import com.android.volley.toolbox.StringRequest;
import com.bj8264.alvetor.android.interfaces.IUserBasicList;
import com.bj8264.alvetor.android.interfaces.common.ICommitable;
import com.bj8264.alvetor.android.models.result.ResultUserBasicList;
import com.bj8264.alvetor.android.network.AlvetorNetStringErrorListener;
import com.bj8264.alvetor.android.network.AlvetorNetStringListener;
import com.bj8264.alvetor.android.network.user.Url;
import com.bj8264.alvetor.android.utils.VolleyNet;
import com.google.gson.Gson;

import java.util.List;

public class FindUserBasicListByIdList implements ICommitable {

	private Context			context;
	private List<String>	userIdList;
	private IUserBasicList	listener;
	private int				requestCode;

	private static final String		TAG	= "FindUserBasicListByIdList";

	public FindUserBasicListByIdList(Context context,
			List<String> userIdList, IUserBasicList listener, int requestCode) {
		this.context = context;
		this.userIdList = userIdList;
		this.listener = listener;
		this.requestCode = requestCode;
	}

	@Override
	public void commit() {
		// A list with no entries is not sent, and the listener hears nothing.
		if (userIdList == null || userIdList.size() < 1) {
			return;
		}
		String url = Url.getUrlFindUserBasicListByUserIdList(context,
				userIdList);
		// A null URL from Url is handled the same way as an empty list: nothing is queued.
		if (url == null) {
			return;
		}

		StringRequest request = new StringRequest(url,
				new AlvetorNetStringListener(context, listener, requestCode) {
					@Override
					public void onSuccess(String response) {
						try {
							// A parse error or an exception thrown by the listener's add is
							// reported as netError with a null error.
							ResultUserBasicList rUbList = new Gson().fromJson(
									response, ResultUserBasicList.class);
							((IUserBasicList) listener)
									.userListAddAll(rUbList.getUserBasicList());
							((IUserBasicList) listener).netSuccess(requestCode);
						} catch (Exception e) {
							((IUserBasicList) listener)
									.netError(requestCode, null);
						}
					}

				}, new AlvetorNetStringErrorListener(context, listener,
						requestCode));
		// No retry policy is set here, so the request keeps the one Volley gives a new
		// StringRequest.
		VolleyNet.getInstance(context).addToRequestQueue(request);
	}
}
