package com.bj8264.alvetor.android.network.Picture.request;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.bj8264.alvetor.android.utils.VolleyNet;

/**
 * Adds one uploaded picture to the server. The picture's local url is appended to the response,
 * so the listener gets "<json result>,<local url>" and can tell which picture the answer is for.
 */
public class AddImageToServerRequest extends StringRequest {

	private String localUrl;

	public AddImageToServerRequest(String localUrl, String url, Response.Listener<String> listener,
			Response.ErrorListener errorListener) {
		super(url, listener, errorListener);
		this.localUrl = localUrl;
		setRetryPolicy(VolleyNet.getFeedAndReplyRetryPolicy());
	}

	@Override
	protected Response<String> parseNetworkResponse(NetworkResponse response) {
		Response<String> parsed = super.parseNetworkResponse(response);
		if (!parsed.isSuccess()) {
			return parsed;
		}
		return Response.success(parsed.result + "," + localUrl, parsed.cacheEntry);
	}
}
