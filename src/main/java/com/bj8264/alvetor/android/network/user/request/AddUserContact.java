/*
 * Uploads a list of contact strings to the server in one form-encoded POST and reports the outcome
 * to an IFinish listener under the caller's request code. commit does nothing when the list is
 * null or empty. Otherwise it builds the upload URL and queues a Volley StringRequest whose body
 * is assembled by hand in getBody. Success goes through the AlvetorNetStringListener subclass and
 * failures through AlvetorNetStringErrorListener.
 */
package com.bj8264.alvetor.android.network.user.request;

import android.content.Context;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Request.Method;
import com.android.volley.toolbox.StringRequest;
import com.bj8264.alvetor.android.interfaces.IFinish;
import com.bj8264.alvetor.android.interfaces.common.ICommitable;
import com.bj8264.alvetor.android.network.AlvetorNetStringErrorListener;
import com.bj8264.alvetor.android.network.AlvetorNetStringListener;
import com.bj8264.alvetor.android.network.user.Url;
import com.bj8264.alvetor.android.utils.VolleyNet;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

/**
 * 上传联系人
 * 
 */
public class AddUserContact implements ICommitable {

	private static final String TAG = "AddUserContact";
	private Context mContext;
	private List<String> mUrlList;
	private IFinish mListener;
	private int mRequestCode;

	public AddUserContact(Context mContext, IFinish mListener,
			int mRequestCode, List<String> mUrlList) {
		super();
		this.mContext = mContext;
		this.mUrlList = mUrlList;
		this.mListener = mListener;
		this.mRequestCode = mRequestCode;
	}

	@Override
	public void commit() {
		// An empty upload never reaches the network and the listener is never called, so a caller
		// must not wait for a callback in that case.
		if (mUrlList == null || mUrlList.size() == 0) {
			return;
		}
		String strReq = Url.getUploadContactsPostUrl(mContext);

		Log.e(TAG, strReq);
		StringRequest req = new StringRequest(Method.POST, strReq,

		new AlvetorNetStringListener(mContext, mListener, mRequestCode) {
			@Override
			public void onSuccess(String response) {
				Log.e(TAG, "AddUserContact commit onSuccess");
				// The response text is not examined; reaching onSuccess is reported as success,
				// using the listener and request code that the superclass received.
				listener.netSuccess(requestCode);
			}
		}, new AlvetorNetStringErrorListener(mContext, mListener, mRequestCode)) {
			// The POST form body holds one userContactList pair per entry; a map of params could
			// keep only one of them.
			@Override
			public byte[] getBody() throws AuthFailureError {
				StringBuilder body = new StringBuilder();
				try {
					// For the entries "a b" and "c", the body becomes
					// userContactList=a+b&userContactList=c; the '&' goes only between pairs, and
					// URLEncoder turns the space into '+'.
					for (int i = 0; i < mUrlList.size(); i++) {
						if (i > 0) {
							body.append('&');
						}
						body.append(URLEncoder.encode("userContactList", getParamsEncoding()));
						body.append('=');
						body.append(URLEncoder.encode(mUrlList.get(i), getParamsEncoding()));
					}
					return body.toString().getBytes(getParamsEncoding());
				} catch (UnsupportedEncodingException e) {
					// getBody may only throw AuthFailureError, so the checked encoding exception
					// is wrapped in an unchecked one.
					throw new RuntimeException("Encoding not supported: " + getParamsEncoding(), e);
				}
			}
		};
		req.setRetryPolicy(VolleyNet.getFeedAndReplyRetryPolicy());
		VolleyNet.getInstance(mContext).addToRequestQueue(req);
	}
}
