/*
 * Requests the same invite-helper page as FindCustomerInviteHelperDataList, but reports to a
 * generic ISetRequestListResult listener. commit skips the request only when the URL is null, and
 * otherwise queues a GET on the VolleyNet queue. On success a null page clears the list, the whole
 * parsed result and its next token are handed over, and netSuccess fires. Every list call carries
 * mResCode.
 */
package com.bj8264.alvetor.android.network.feed.request;

import android.content.Context;
import android.util.Log;

import com.android.volley.toolbox.StringRequest;
import com.bj8264.alvetor.android.interfaces.common.ICommitable;
import com.bj8264.alvetor.android.interfaces.common.ISetRequestListResult;
import com.bj8264.alvetor.android.models.result.ResultCustomInviteHelper;
import com.bj8264.alvetor.android.network.AlvetorNetStringErrorListener;
import com.bj8264.alvetor.android.network.AlvetorNetStringListener;
import com.bj8264.alvetor.android.network.feed.Url;
import com.bj8264.alvetor.android.utils.VolleyNet;
import com.google.gson.Gson;

public class FindCustomerInviteHelperDataList2 implements ICommitable {
	
	private static final String TAG = "InviteHelperData";
	private Context mContext;
	private String mPage;
	private ISetRequestListResult mListener;
	private int mResCode;
	
	public FindCustomerInviteHelperDataList2(Context context, ISetRequestListResult listener, int code, String page) {
		this.mContext = context;
        this.mListener = listener;
        this.mResCode = code;
        this.mPage = page;
	}

	@Override
	public void commit() {
		String url = Url.getUrlFindCustomerInviteHelperDataListByLocation(mContext, mPage);
		// Unlike the ICustomInviteHelper variant, an empty page string still sends a request.
		if (url == null) 
			return;
		
		Log.e(TAG, url);
		
		StringRequest request = new StringRequest(url, 
				new AlvetorNetStringListener(mContext, mListener, mResCode)
		{
			@Override
			public void onSuccess(String response) {
				try {
					if (mPage == null)
						mListener.listClear(mResCode);
					ResultCustomInviteHelper result = new Gson().fromJson(response, ResultCustomInviteHelper.class);
					// The entire result object is passed on, and this class does no null or empty
					// check on its list.
					mListener.listAddAll(result, mResCode);
					mListener.setNext(result.getNext(), mResCode);
					mListener.netSuccess(mResCode);
				} catch (Exception e) {
					mListener.netError(mResCode, null);
				}
			}
		}, new AlvetorNetStringErrorListener(mContext, mListener, mResCode));
		request.setRetryPolicy(VolleyNet.getFeedAndReplyRetryPolicy());
		VolleyNet.getInstance(mContext).addToRequestQueue(request);
	}

}
