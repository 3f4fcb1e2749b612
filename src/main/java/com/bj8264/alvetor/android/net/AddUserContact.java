package com.bj8264.alvetor.android.net;

import android.content.Context;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.bj8264.alvetor.android.it.ICommitable;
import com.bj8264.alvetor.android.it.IFinish;
import com.bj8264.alvetor.android.utils.ApiUtils;
import com.bj8264.alvetor.android.utils.VolleyNet;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

/**
 * Uploads the user's contact list as POST form parameters. Nothing is sent when the list is null
 * or empty.
 */
public class AddUserContact implements ICommitable {

	private Context mContext;
	private List<String> mUrlList;
	private IFinish mListener;
	private int mRequestCode;
	
	@SuppressWarnings("unused")
	private static final String TAG = "AddUserContact";
	
	public AddUserContact(Context context, IFinish listener, int requestCode, List<String> urlList) {
		this.mContext = context;
		this.mUrlList = urlList;
		this.mListener = listener;
		this.mRequestCode = requestCode;
		
	}
	
	@Override
	public void commit() {
		//不能发送空数组
		if (mUrlList == null || mUrlList.size() == 0)
			return;
		String strReq = ApiUtils.getUploadContactsPostUrl(mContext);
		Log.e(TAG, strReq);
		
		StringRequest req = new StringRequest(Request.Method.POST, strReq, 
				new AlvetorNetStringListener(mContext, mListener, mRequestCode) {

					@Override
					public void onSuccess(String response) {
						Log.e(TAG, "AddUserContact commit onSuccess");
						listener.netSuccess(requestCode);
					}
			
		}, new AlvetorNetStringErrorListener(mContext, mListener, mRequestCode)) {
		
			// Volley builds the form body when the request is sent, so mUrlList is read at that
			// time, not at commit. The body holds one userContactList pair per entry.
			@Override
			public byte[] getBody() throws AuthFailureError {
				StringBuilder body = new StringBuilder();
				try {
					for (int i=0; i< mUrlList.size(); i++) {
						if (i > 0) {
							body.append('&');
						}
						body.append(URLEncoder.encode("userContactList", getParamsEncoding()));
						body.append('=');
						body.append(URLEncoder.encode(mUrlList.get(i), getParamsEncoding()));
					}
					return body.toString().getBytes(getParamsEncoding());
				} catch (UnsupportedEncodingException e) {
					throw new RuntimeException("Encoding not supported: " + getParamsEncoding(), e);
				}
			}
		};
		
		req.setRetryPolicy(VolleyNet.getFeedAndReplyRetryPolicy());
		VolleyNet.getInstance(mContext).addToRequestQueue(req);
	}

}
