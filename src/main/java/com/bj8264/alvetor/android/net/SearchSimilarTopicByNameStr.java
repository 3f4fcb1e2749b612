/*
 * Looks up topics whose names resemble a given name string with a GET request and passes the
 * matching customer topic list to the listener. On a reply, Gson parses the body into a result
 * object, the listener receives its topic list through setSearchTopicList, and netSuccess follows.
 * Any exception in that sequence logs a message and reports netError with the request code.
 * Network failures are routed by the error listener built with the same context, listener and
 * code.
 */
package com.bj8264.alvetor.android.net;

import android.content.Context;
import android.util.Log;

import com.android.volley.toolbox.StringRequest;
import com.bj8264.alvetor.android.it.ICommitable;
import com.bj8264.alvetor.android.it.ICustomerTopicList;
import com.bj8264.alvetor.android.models.result.ResultCustomerTopicList;
import com.bj8264.alvetor.android.utils.ApiUtils;
import com.bj8264.alvetor.android.utils.VolleyNet;
import com.google.gson.Gson;

public class SearchSimilarTopicByNameStr implements ICommitable {

	private final static String TAG = "SearchSimilarTopicByNameStr";

	private Context context;
	private ICustomerTopicList listener;
	private String nameStr;
	private int requestCode;

	public SearchSimilarTopicByNameStr(Context context, String nameStr,ICustomerTopicList listener, int requestCode) {
		this.context = context;
		this.listener = listener;
		this.nameStr = nameStr;
		this.requestCode = requestCode;
	}

	@Override
	public void commit() {
		Log.e("SimilarTopic", ApiUtils.getUrlSimilarTopicByNameStr(context, nameStr));
		StringRequest req = new StringRequest(ApiUtils.getUrlSimilarTopicByNameStr(context, nameStr),
				new AlvetorNetStringListener(context, listener, requestCode) {

					@Override
					public void onSuccess(String response) {
						try {
							Log.e("success", "success");
							// An empty body makes Gson return null, so the next line throws and
							// the catch reports netError.
							ResultCustomerTopicList resultTopicList = new Gson().fromJson(response, ResultCustomerTopicList.class);
							((ICustomerTopicList) listener).setSearchTopicList(resultTopicList.getCustomerTopicList());
							listener.netSuccess(requestCode);
						} catch (Exception e) {
							Log.e("success", "erro");
							listener.netError(requestCode, null);
							e.printStackTrace();
						}

					}

				}, new AlvetorNetStringErrorListener(context, listener,requestCode));
		req.setRetryPolicy(VolleyNet.getGetDataRetryPolicy());
		VolleyNet.getInstance(context).addToRequestQueue(req);
	}
}
