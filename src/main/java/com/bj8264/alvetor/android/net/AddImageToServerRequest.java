package com.bj8264.alvetor.android.net;

import com.android.volley.Response;

/**
 * The older package's name for network.Picture.request.AddImageToServerRequest.
 */
public class AddImageToServerRequest extends
		com.bj8264.alvetor.android.network.Picture.request.AddImageToServerRequest {

	public AddImageToServerRequest(String localUrl, String url, Response.Listener<String> listener,
			Response.ErrorListener errorListener) {
		super(localUrl, url, listener, errorListener);
	}
}
