/*
 * Requests one page of invite-helper data and delivers it to an ICustomInviteHelper listener.
 * commit builds a location-based URL and queues a GET request on the VolleyNet queue, unless the
 * URL is null or the page token is empty. On success a null page clears the listener's list, and
 * the parsed ResultCustomInviteHelper entries are passed on when present. The next token is then
 * set and netSuccess fires, while any exception becomes netError.
 */
package com.bj8264.alvetor.android.network.feed.request;

import android.content.Context;
import android.util.Log;

import com.android.volley.toolbox.StringRequest;
import com.bj8264.alvetor.android.interfaces.ICustomInviteHelper;
import com.bj8264.alvetor.android.interfaces.common.ICommitable;
import com.bj8264.alvetor.android.models.result.ResultCustomInviteHelper;
import com.bj8264.alvetor.android.network.AlvetorNetStringErrorListener;
import com.bj8264.alvetor.android.network.AlvetorNetStringListener;
import com.bj8264.alvetor.android.network.feed.Url;
import com.bj8264.alvetor.android.utils.VolleyNet;
import com.google.gson.Gson;

public class FindCustomerInviteHelperDataList implements ICommitable {

	private static final String TAG = "约伴助手";
	private Context mContext;
	private String mPage;
	private ICustomInviteHelper mListener;
	private int mResCode;
	
	public FindCustomerInviteHelperDataList(Context context, ICustomInviteHelper listener, int code, String page) {
		this.mContext = context;
        this.mListener = listener;
        this.mResCode = code;
        this.mPage = page;
	}
	
	@Override
	public void commit() {
		
		String url = Url.getUrlFindCustomerInviteHelperDataListByLocation(mContext, mPage);
		// Returning here sends no request and no callback, so the caller gets neither netSuccess
		// nor netError.
		if (url == null || (mPage != null && mPage.equals("")))
			return;
		
		Log.e(TAG, url);
		
		StringRequest request = new StringRequest(url, 
				new AlvetorNetStringListener(mContext, mListener, mResCode)
		{
			@Override
			public void onSuccess(String response) {
				try {
					// The clear happens before parsing, so if a first-page response fails to
					// parse, the list is already empty when netError arrives.
					if (mPage == null)
						mListener.setListClear();
					ResultCustomInviteHelper result = new Gson().fromJson(response, ResultCustomInviteHelper.class);
					if (result.getCustomerInviteHelperDataList() != null && result.getCustomerInviteHelperDataList().size() > 0)
						mListener.setListData(result.getCustomerInviteHelperDataList());
					mListener.setNext(result.getNext());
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
