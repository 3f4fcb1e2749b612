/*
 * Asks the server whether the current user may create a group, and reports the answer through an
 * IAbleCreateGroup listener. commit logs the URL and queues a Volley GET with the data retry
 * policy. The reply is parsed into HasRightAddGroup. If parsing fails or yields null, a new
 * AlvetorNetStringErrorListener built with this request's context, listener and code receives a
 * ParseError. That way an unreadable body reaches the listener by the same path as a transport
 * error.
 */
package com.bj8264.alvetor.android.net;

import android.content.Context;
import android.util.Log;

import com.android.volley.ParseError;
import com.android.volley.toolbox.StringRequest;
import com.bj8264.alvetor.android.it.IAbleCreateGroup;
import com.bj8264.alvetor.android.it.ICommitable;
import com.bj8264.alvetor.android.models.result.HasRightAddGroup;
import com.bj8264.alvetor.android.utils.ApiUtils;
import com.bj8264.alvetor.android.utils.VolleyNet;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

public class FindHasRightToAddGroup implements ICommitable {

	private int requestCode;
	private Context context;
	private IAbleCreateGroup listener;
	public FindHasRightToAddGroup(Context context,int requestCode, IAbleCreateGroup l) {
		this.context = context;
		this.requestCode=requestCode;
		listener = l;
	}

	@Override
	public void commit() {
		Log.e(TAG, ApiUtils.getUrlFindHasRightToAddGroup(context));
		StringRequest req = new StringRequest(ApiUtils
				.getUrlFindHasRightToAddGroup(context),
				new AlvetorNetStringListener(context, listener, requestCode) {

					@Override
					public void onSuccess(String response) {
						Log.e(TAG, "response = " + response);
						// setReason is called before setRight. For a readable reply neither netSuccess
						// nor netError is called, so the outcome reaches callers only through those
						// two setters; an unreadable reply is passed to the error listener.
						HasRightAddGroup result = null;
						try {
							result = new Gson().fromJson(
									response, HasRightAddGroup.class);
						} catch (JsonParseException e) {
							Log.e(TAG, "could not parse response", e);
						}
						// Gson returns null for an empty body, and a JsonParseException also
						// leaves result null, so both cases take this branch.
						if (result == null) {
							new AlvetorNetStringErrorListener(FindHasRightToAddGroup.this.context,
									FindHasRightToAddGroup.this.listener,
									FindHasRightToAddGroup.this.requestCode)
									.onErrorResponse(new ParseError());
							// The return keeps the setters below from running on a failed parse.
							return;
						}
						((IAbleCreateGroup) listener).setReason(result.getReason());
						((IAbleCreateGroup) listener).setRight(result.getResult());
					}
				}, new AlvetorNetStringErrorListener(context, listener,requestCode));
		req.setRetryPolicy(VolleyNet.getGetDataRetryPolicy());
		VolleyNet.getInstance(context).addToRequestQueue(req);

	}

	/**
	 * TAG is declared after the methods, but because it is a static field the handlers above can
	 * still use it.
	 */
	private static final String TAG = "FindHasRightToAddGroup";

}
