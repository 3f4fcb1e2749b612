/*
 * Fetches a user by numeric id with a GET. It reads the "User" member of the JSON reply and
 * converts it with Gson into a User, which the IUser listener gets through setUser before
 * netSuccess. Any exception along the way becomes netError with a null error.
 */
package com.bj8264.alvetor.android.network.user.request;

import android.content.Context;
import android.util.Log;

import com.android.volley.toolbox.StringRequest;
import com.bj8264.alvetor.android.interfaces.IUser;
import com.bj8264.alvetor.android.interfaces.common.ICommitable;
import com.bj8264.alvetor.android.models.entity.User;
import com.bj8264.alvetor.android.network.AlvetorNetStringErrorListener;
import com.bj8264.alvetor.android.network.AlvetorNetStringListener;
import com.bj8264.alvetor.android.network.user.Url;
import com.bj8264.alvetor.android.utils.VolleyNet;
import com.google.gson.Gson;

import org.json.JSONObject;

public class FindUserByUserId implements ICommitable {

	private Context			context;
	private Long			userId;
	private IUser			listener;
	private int				requestCode;

	private static final String		TAG	= "FindUserByUserId";

	public FindUserByUserId(Context context, Long userId,
			IUser listener, int requestCode) {
		this.context = context;
		this.userId = userId;
		this.listener = listener;
		this.requestCode = requestCode;
	}

	@Override
	public void commit() {
		Log.e(TAG, "Url = "+ Url.getUrlFindUserByUserId(context, userId));
		StringRequest request = new StringRequest(Url.getUrlFindUserByUserId(context,
				userId), new AlvetorNetStringListener(context, listener,
				requestCode) {
			@Override
			public void onSuccess(String response) {
				try {
					JSONObject jsonObject = new JSONObject(response);
					// getString throws when "User" is absent, which sends control to the catch
					// below.
					String string = jsonObject.getString("User");
					Log.e(TAG, "response = " + string);
					// If Gson cannot map the text to User, it throws and the listener gets
					// netError instead of a user.
					User user = new Gson().fromJson(string, User.class);
					((IUser) listener).setUser(user);
					// This runs only after setUser has returned without throwing.
					listener.netSuccess(requestCode);
				} catch (Exception e) {
					e.printStackTrace();
					listener.netError(requestCode, null);
				}
			}
		}, new AlvetorNetStringErrorListener(context, listener, requestCode));
		request.setRetryPolicy(VolleyNet.getGetDataRetryPolicy());
		VolleyNet.getInstance(context).addToRequestQueue(request);
	}
}
