/*
 * Places an order for a spec by POSTing form fields to the create-order URL and passes the
 * server's "result" string to an ISetRequestResult listener. commit builds the StringRequest with
 * an anonymous getParams override, which Volley calls when it builds the body, so the fields are
 * read from this object's state at send time. The success listener then parses the reply; a reply
 * without "result" still ends in netSuccess.
 */
package com.bj8264.alvetor.android.network.Event.request;

import android.content.Context;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.bj8264.alvetor.android.interfaces.common.ICommitable;
import com.bj8264.alvetor.android.interfaces.common.ISetRequestResult;
import com.bj8264.alvetor.android.network.Event.Url;
import com.bj8264.alvetor.android.network.AlvetorNetStringErrorListener;
import com.bj8264.alvetor.android.network.AlvetorNetStringListener;
import com.bj8264.alvetor.android.utils.VolleyNet;

import java.util.HashMap;

import org.json.JSONObject;

public class CreateOrder implements ICommitable {

	private Context mContext;
	private ISetRequestResult mListener;
	private int mRequestCode;
	private String mSpecId;
	private int mNumber;
	private String mContactType;
	private String mContactInfo;
	private String mRemark;

	private static final String TAG = "CreateOrder";

	/**
	 * num becomes the "quantity" form field as decimal text; type, info and remark become
	 * contacts_type, contacts_info and postscript.
	 */
	public CreateOrder(Context ctx, String spec_id, int num, String type,
			String info, String remark, ISetRequestResult listener,
			int requestCode) {

		mContext = ctx;
		mSpecId = spec_id;
		mNumber = num;
		mContactType = type;
		mContactInfo = info;
		mRemark = remark;
		mListener = listener;
		mRequestCode = requestCode;
	}

	@Override
	public void commit() {
		String url = Url.getUrlCreateOrder(mContext);
		Log.e(TAG, url);
		if (url != null) {
			StringRequest req = new StringRequest(Request.Method.POST, url,
					new AlvetorNetStringListener(mContext, mListener,
							mRequestCode) {

						@Override
						public void onSuccess(String response) {

							try {
								JSONObject jsonObject = new JSONObject(response);
								// Without a "result" key setRequestResult is skipped, but
								// netSuccess below still fires; for example {"code":0} gives only
								// netSuccess.
								if (jsonObject.has("result")) {
									mListener.setRequestResult(
											jsonObject.getString("result"),
											requestCode);
								}
								mListener.netSuccess(mRequestCode);
							} catch (Exception e) {
								mListener.netError(mRequestCode, null);
							}
						}
					}, new AlvetorNetStringErrorListener(mContext, mListener,
							mRequestCode)) {
				@Override
				protected HashMap<String, String> getParams()
						throws AuthFailureError {
					// A new map is built on each call; quantity goes through String.valueOf, so 3
					// is sent as "3".
					HashMap<String, String> hashMap = new HashMap<String, String>();
					hashMap.put("spec_id", mSpecId);
					hashMap.put("quantity", String.valueOf(mNumber));
					hashMap.put("contacts_type", mContactType);
					hashMap.put("contacts_info", mContactInfo);
					hashMap.put("postscript", mRemark);
					return hashMap;
				}
			};
			req.setRetryPolicy(VolleyNet.getFeedAndReplyRetryPolicy());
			VolleyNet.getInstance(mContext).addToRequestQueue(req);
		}
	}

}
