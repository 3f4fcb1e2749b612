/*
 * Fetches the list of event cities, passes it to an IEventCity listener and caches the raw JSON.
 * commit sends a GET, takes the "cityList" value from the reply and maps it to ResultEventCityList
 * with Gson. The cache write through SPUtils comes last, after the listener has been told of
 * success.
 */
package com.bj8264.alvetor.android.network.Event.request;

import android.content.Context;
import android.util.Log;

import com.android.volley.toolbox.StringRequest;
import com.bj8264.alvetor.android.interfaces.IEventCity;
import com.bj8264.alvetor.android.interfaces.common.ICommitable;
import com.bj8264.alvetor.android.models.result.ResultEventCityList;
import com.bj8264.alvetor.android.network.Event.Url;
import com.bj8264.alvetor.android.network.AlvetorNetStringErrorListener;
import com.bj8264.alvetor.android.network.AlvetorNetStringListener;
import com.bj8264.alvetor.android.utils.SPUtils;
import com.bj8264.alvetor.android.utils.VolleyNet;
import com.google.gson.Gson;

import org.json.JSONObject;

public class FindEventCityList implements ICommitable {

	private Context mContext;
	private IEventCity mListener;
	private int mResCode;

	private static final String TAG = "FindEventCityList";

	public FindEventCityList(Context ctx, IEventCity listener, int code) {
		this.mContext = ctx;
		this.mListener = listener;
		this.mResCode = code;
	}

	@Override
	public void commit() {

		String url = Url.getUrlFindEventCityList(mContext);
		if (url != null) {

			Log.e(TAG, url);
			StringRequest req = new StringRequest(url,
					new AlvetorNetStringListener(mContext, mListener, mResCode) {

						@Override
						public void onSuccess(String response) {

							try {
								JSONObject obj = new JSONObject(response);
								// getString throws when "cityList" is missing, so nothing is
								// delivered or cached and netError is sent.
								String jsStr = obj.getString("cityList");
								ResultEventCityList result = new Gson()
										.fromJson(jsStr,
												ResultEventCityList.class);
								mListener.setCityList(result);
								mListener.netSuccess(mResCode);
								// Stores the unparsed cityList text, and only after it parsed and
								// the listener was called.
								SPUtils.saveEventCityList(mContext, jsStr);

							} catch (Exception e) {
								mListener.netError(mResCode, null);
							}
						}
					}, new AlvetorNetStringErrorListener(mContext, mListener,
							mResCode));
			req.setRetryPolicy(VolleyNet.getFeedAndReplyRetryPolicy());
			VolleyNet.getInstance(mContext).addToRequestQueue(req);
		}
	}
}
