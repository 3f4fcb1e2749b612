/*
 * Asks the service for an authorization string needed to upload one picture. commit() first opens
 * the local file to get a content length, builds the URL from method, bucketType and that length,
 * and only then queues the request. The parsed ResultPicAuthorizationStr is returned together with
 * the source path and position, so the caller can match it to the picture it belongs to.
 */
package com.bj8264.alvetor.android.network.common.request;

import android.content.Context;
import android.util.Log;

import com.android.volley.toolbox.StringRequest;
import com.bj8264.alvetor.android.interfaces.IUploadFeedPicDistributeResult;
import com.bj8264.alvetor.android.interfaces.common.ICommitable;
import com.bj8264.alvetor.android.models.result.ResultPicAuthorizationStr;
import com.bj8264.alvetor.android.network.AlvetorNetStringErrorListener;
import com.bj8264.alvetor.android.network.AlvetorNetStringListener;
import com.bj8264.alvetor.android.network.common.Url;
import com.bj8264.alvetor.android.utils.StringUtils;
import com.bj8264.alvetor.android.utils.VolleyNet;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class FindPicAuthorizationStr implements ICommitable {
	private static final String TAG = FindPicAuthorizationStr.class
			.getSimpleName();
	private Context context;
	private String method;
	private int bucketType;
	private String sourcePath;
	/**
	 * position is not sent to the server; it is only echoed back through setRequestResult.
	 */
	private int position;
	private IUploadFeedPicDistributeResult listener;
	private int requestCode;

	public FindPicAuthorizationStr(Context context, String method,
			int bucketType, String sourcePath, int position,
			IUploadFeedPicDistributeResult listener, int requestCode) {
		super();
		this.context = context;
		this.method = method;
		this.bucketType = bucketType;
		this.sourcePath = sourcePath;
		this.position = position;
		this.listener = listener;
		this.requestCode = requestCode;
	}

	@Override
	public void commit() {

		File file = new File(sourcePath);
		String contentLength;
		// Stays null if opening or reading the file throws, and that is how the failure reaches
		// the check after the try block.
		String url = null;
		InputStream is = null;
		try {
			is = new FileInputStream(file);
			// The length is the count available() reports right after opening. For example, a
			// count of 2048 becomes contentLength=2048 in the query.
			contentLength = String.valueOf(is.available());
			url = Url.getUrlFindPicAuthorizationStr(context, method,
					bucketType, contentLength);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// The stream is only needed for the length, so it is closed here whether or not
			// reading succeeded.
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		// With no URL, the error is reported at once inside commit() and no request is queued.
		if (StringUtils.isStringEmpty(url)) {
			listener.netError(requestCode, null);
		} else {

			Log.e(TAG, "Url = " + url);
			StringRequest req = new StringRequest(url,
					new AlvetorNetStringListener(context, listener, requestCode) {

						@Override
						public void onSuccess(String response) {
							try {
								ResultPicAuthorizationStr rc = new Gson()
										.fromJson(response,
												ResultPicAuthorizationStr.class);
								((IUploadFeedPicDistributeResult) listener).setRequestResult(rc, sourcePath,
										position, requestCode);
								listener.netSuccess(requestCode);

							} catch (Exception e) {
								// Parse or setter failures are reported here without printing a
								// stack trace.
								listener.netError(requestCode, null);
							}
						}
					}, new AlvetorNetStringErrorListener(context, listener,
							requestCode));

			req.setRetryPolicy(VolleyNet.getGetDataRetryPolicy());

			VolleyNet.getInstance(context).addToRequestQueue(req);
		}

	}
}
