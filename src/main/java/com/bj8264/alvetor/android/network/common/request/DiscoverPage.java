/*
 * Fetches the discover page for the current user. commit() builds the URL, queues a Volley GET
 * StringRequest, parses the body into ResultDiscoverPage with Gson and hands it to the listener
 * before signalling success. Transport errors go to the shared error listener with the same
 * request code.
 */
package com.bj8264.alvetor.android.network.common.request;

import android.content.Context;

import com.android.volley.toolbox.StringRequest;
import com.bj8264.alvetor.android.interfaces.ISetResultDiscoverPage;
import com.bj8264.alvetor.android.interfaces.common.ICommitable;
import com.bj8264.alvetor.android.models.result.ResultDiscoverPage;
import com.bj8264.alvetor.android.network.AlvetorNetStringErrorListener;
import com.bj8264.alvetor.android.network.AlvetorNetStringListener;
import com.bj8264.alvetor.android.network.common.Url;
import com.bj8264.alvetor.android.utils.VolleyNet;
import com.google.gson.Gson;

public class DiscoverPage implements ICommitable {

	private static final String TAG = DiscoverPage.class.getSimpleName();

	private Context context;
	private ISetResultDiscoverPage listener;
	private int requestCode;

	public DiscoverPage(Context context, ISetResultDiscoverPage listener, int requestCode) {
		this.context = context;
		this.listener = listener;
		this.requestCode = requestCode;
	}

	@Override
	public void commit() {
		String url = Url.getUrlDiscoverPage(context);

		StringRequest req = new StringRequest(url, new AlvetorNetStringListener(context, listener, requestCode) {

			@Override
			public void onSuccess(String response) {
				// Any exception from parsing or from the listener's setter is caught and reported
				// as netError with a null second argument, so a malformed body never reaches
				// netSuccess.
				try {
					ResultDiscoverPage resultDiscoverPage = new Gson().fromJson(response, ResultDiscoverPage.class);
					((ISetResultDiscoverPage) listener).setResultDiscoverPage(resultDiscoverPage);
					// Called only after the result has been stored, so the listener can read it
					// when notified.
					listener.netSuccess(requestCode);
				} catch (Exception e) {
					e.printStackTrace();
					listener.netError(requestCode, null);
				}
			}

		}, new AlvetorNetStringErrorListener(context, listener, requestCode));

		// Uses the same get-data retry policy as the other lookups in this package except the
		// union search.
		req.setRetryPolicy(VolleyNet.getGetDataRetryPolicy());
		VolleyNet.getInstance(context).addToRequestQueue(req);
	}

}
