/*
 * Sends an audit decision for one event application and reports the outcome to an IApplyAudit
 * listener, along with the list position and view the caller passed in. commit builds the URL from
 * the event id and apply id, sends a GET, and reads "result" and "isVerified" from the JSON reply.
 * A reply that fails to parse is reported as netError with the same request code.
 */
package com.bj8264.alvetor.android.network.Event.request;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.android.volley.toolbox.StringRequest;
import com.bj8264.alvetor.android.interfaces.IApplyAudit;
import com.bj8264.alvetor.android.interfaces.common.ICommitable;
import com.bj8264.alvetor.android.network.Event.Url;
import com.bj8264.alvetor.android.network.AlvetorNetStringErrorListener;
import com.bj8264.alvetor.android.network.AlvetorNetStringListener;
import com.bj8264.alvetor.android.utils.VolleyNet;

import org.json.JSONObject;

public class AuditApplyEvent implements ICommitable {

	private Context context;
	private IApplyAudit mListener;

	private View mView;
	private Long mTId;
	private Long mApplyId;
	/**
	 * Not used in the request; position and mView are passed back unchanged to auditApplyResult.
	 */
	private final int position;
	private int requestCode;
	private static final String TAG = "AuditApplyEvent";

	public AuditApplyEvent(Context context, int code, int position,
			View view, Long tId, Long applyId, IApplyAudit audit) {

		this.requestCode = code;
		this.position = position;
		this.mView = view;
		this.context = context;
		this.mTId = tId;
		this.mApplyId = applyId;
		this.mListener = audit;
	}

	@Override
	public void commit() {

		String url = Url.getUrlApplyAudit(context, mTId, mApplyId);
		if (url != null) {

			Log.e("AuditApplyEvent", url);

			StringRequest req = new StringRequest(url,
					new AlvetorNetStringListener(context, mListener, requestCode) {

						@Override
						public void onSuccess(String response) {
							try {

								JSONObject object = new JSONObject(response);
								// Both stay 0 when the key is missing or JSON null, so a reply of
								// {} reports a failed audit with isVerified 0.
								int result = 0;
								int isVerified = 0;
								
								if(!object.isNull("result"))
									result = object.getInt("result");
								
								if(!object.isNull("isVerified"))
									isVerified = object.getInt("isVerified");

								// Only result 1 counts as approved; for example
								// {"result":2,"isVerified":1} leads to auditApplyResult(false, 1,
								// position, view).
								if (result == 1) {
									mListener
											.auditApplyResult(true, isVerified, position,
													mView);
								} else {
									mListener
											.auditApplyResult(false, isVerified, position,
													mView);
								}
								// Runs after auditApplyResult for both outcomes, so a rejected
								// audit still counts as a successful network call.
								mListener.netSuccess(requestCode);

							} catch (Exception e) {
								mListener
										.netError(requestCode, null);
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
