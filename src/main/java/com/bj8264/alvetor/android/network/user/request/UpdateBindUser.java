/*
 * Changes which third-party account is bound to a user and reports only success or failure. The
 * request is authenticated by the session token, user id and password. All values go into one GET
 * URL. The reply is logged, then judged by its "result" field, which must be present and equal to
 * 1.
 */
package com.bj8264.alvetor.android.network.user.request;

import android.content.Context;
import android.util.Log;

import com.android.volley.toolbox.StringRequest;
import com.bj8264.alvetor.android.interfaces.common.ICommitable;
import com.bj8264.alvetor.android.interfaces.common.ISetRequestResult;
import com.bj8264.alvetor.android.network.AlvetorNetStringErrorListener;
import com.bj8264.alvetor.android.network.AlvetorNetStringListener;
import com.bj8264.alvetor.android.network.user.Url;
import com.bj8264.alvetor.android.utils.VolleyNet;

import org.json.JSONObject;

public class UpdateBindUser implements ICommitable {
	private static final String TAG = "UpdateBindUser";
	private Context context;
	private String sToken;
	private String thirdToken;
	private int type;
	private String ext;
	private String unionId;
	/**
	 * Boxed, so it can be null; it is handed to the URL builder unchanged.
	 */
	private Long userId;
	private String password;
	private ISetRequestResult listener;
	private int requestCode;

	public UpdateBindUser(Context context, String sToken, String thirdToken,
			int type, String ext, String unionId, Long userId,
			String password, ISetRequestResult listener, int requestCode) {
		this.context = context;
		this.sToken = sToken;
		this.thirdToken = thirdToken;
		this.type = type;
		this.ext = ext;
		this.unionId = unionId;
		this.userId = userId;
		this.password = password;
		this.listener = listener;
		this.requestCode = requestCode;
	}

	@Override
	public void commit() {
		String url = Url.getUrlUpdateBindUser(context, sToken, thirdToken, type, ext, unionId, userId, password);
		StringRequest request = new StringRequest(url, new AlvetorNetStringListener(context, listener, requestCode) {
			@Override
			public void onSuccess(String response) {
				try {
					Log.e(TAG, response);
					JSONObject jsonObject = new JSONObject(response);
					// Without "result" the reply counts as a failure directly, without raising an
					// exception.
					if (jsonObject.has("result")) {
						// The cast needs an Integer. A reply of 1 passes, but a quoted "1" or a
						// value like 1.0 throws ClassCastException and ends in netError.
						if ((Integer)jsonObject.get("result") == 1) {
							listener.netSuccess(requestCode);
						} else
							listener.netError(requestCode, null);
					} else
						listener.netError(requestCode, null);
				} catch (Exception e) {
					e.printStackTrace();
					// The exception text is also logged under TAG so it can be filtered.
					Log.e(TAG, e.toString());
					listener.netError(requestCode, null);
				}
			}
		}, new AlvetorNetStringErrorListener(context, listener, requestCode));
		request.setRetryPolicy(VolleyNet.getFeedAndReplyRetryPolicy());
		VolleyNet.getInstance(context).addToRequestQueue(request);
	}

}
