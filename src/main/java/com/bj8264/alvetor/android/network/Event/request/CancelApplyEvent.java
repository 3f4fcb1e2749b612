/*
 * Cancels an application to an event and reports the outcome to an IApplyCancel listener, along
 * with the caller's row position and view. commit builds the URL from the user id, event id and
 * apply id, sends a GET, and reads "result" and "isVerified" from the JSON reply. The outcome
 * callback runs first, then the network success notice; a parse failure replaces both with
 * netError.
 */
package com.bj8264.alvetor.android.network.Event.request;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.android.volley.toolbox.StringRequest;
import com.bj8264.alvetor.android.interfaces.IApplyCancel;
import com.bj8264.alvetor.android.interfaces.common.ICommitable;
import com.bj8264.alvetor.android.network.Event.Url;
import com.bj8264.alvetor.android.network.AlvetorNetStringErrorListener;
import com.bj8264.alvetor.android.network.AlvetorNetStringListener;
import com.bj8264.alvetor.android.utils.VolleyNet;

import org.json.JSONObject;

public class CancelApplyEvent implements ICommitable {

	private Context context;
	private IApplyCancel mListener;

	private View mView;
	private Long mTId;
	private Long mUId;
	private Long mApplyId;
	private final int position;
	private int requestCode;
	private static final String TAG = "CancelApplyEvent";

	/**
	 * The user id comes before the event id here, and the URL builder takes them in the same
	 * order.
	 */
	public CancelApplyEvent(Context context, int code, int position,
			View view, Long uId, Long tId, Long applyId, IApplyCancel audit) {

		this.requestCode = code;
		this.mView = view;
		this.position = position;
		this.context = context;
		this.mUId = uId;
		this.mTId = tId;
		this.mApplyId = applyId;
		this.mListener = audit;
	}

	@Override
	public void commit() {

		String url = Url.getUrlApplyCancel(context, mUId, mTId, mApplyId);
		Log.e(TAG, url);
		if (url != null) {

			StringRequest req = new StringRequest(url,
					new AlvetorNetStringListener(context, mListener, requestCode) {

						@Override
						public void onSuccess(String response) {
							try {

								JSONObject object = new JSONObject(response);
								// Missing or null keys leave 0, so a reply without "result"
								// reports a failed cancel rather than throwing.
								int result = 0;
								int isVerified = 0;
								
								if(!object.isNull("result"))
									result = object.getInt("result");
								
								if(!object.isNull("isVerified"))
								isVerified = object.getInt("isVerified");

								// Only 1 means cancelled; any other number, for example 0, calls
								// cancelApplyResult(false, ...).
								if (result == 1) {
									mListener
											.cancelApplyResult(true, isVerified, position,
													mView);
								} else {
									mListener
											.cancelApplyResult(false, isVerified, position,
													mView);
								}
								// The success notice follows the outcome callback whatever the
								// result was; a JSON parse error skips both and goes to the catch.
								listener.netSuccess(requestCode);

							} catch (Exception e) {
								listener.netError(requestCode, null);
								e.printStackTrace();
							}
						}
					}, new AlvetorNetStringErrorListener(context, mListener,
							requestCode));
			req.setRetryPolicy(VolleyNet.getGetDataRetryPolicy());
			VolleyNet.getInstance(context).addToRequestQueue(req);
		}
	}
}
