/*
 * Searches customer users by keyword and page with a GET request and feeds the results into the
 * listener's list. When keyword is null, the list is cleared and success is reported without
 * adding anything. When page is null, the list is cleared before the new users are appended; a
 * non-null page appends to what is already there. A missing user list is appended as an empty
 * list. Parse errors end in netError with the request code.
 */
package com.bj8264.alvetor.android.net;

import android.content.Context;
import android.util.Log;

import com.android.volley.toolbox.StringRequest;
import com.bj8264.alvetor.android.it.ICommitable;
import com.bj8264.alvetor.android.it.ICustomerRecommendUserList;
import com.bj8264.alvetor.android.models.result.ResultRecommendUserList;
import com.bj8264.alvetor.android.utils.ApiUtils;
import com.bj8264.alvetor.android.utils.VolleyNet;
import com.google.gson.Gson;

import java.util.ArrayList;

public class SearchCustomerUserListByKeyWord implements ICommitable {
	private static final String TAG = "search user";

	private Context context;
	private ICustomerRecommendUserList listener;
	private int requestCode;
	private String keyword, page;

	public SearchCustomerUserListByKeyWord(Context context,
			ICustomerRecommendUserList listener, String keyword, String page,
			int requestCode) {
		this.context = context;
		this.listener = listener;
		this.requestCode = requestCode;
		this.keyword = keyword;
		this.page = page;
	}

	@Override
	public void commit() {
		String url = ApiUtils.getUrlSearchCustomerUserListByKeyWord(context,
				keyword, page);
		Log.e(TAG, url);
		StringRequest req = new StringRequest(url, new AlvetorNetStringListener(
				context, listener, requestCode) {

			@Override
			public void onSuccess(String response) {
				try {
					ResultRecommendUserList result = new Gson().fromJson(
							response, ResultRecommendUserList.class);
					// A null keyword leaves the listener's list empty whatever the reply holds;
					// the parsed result is not used on this path.
					if (keyword==null) {
						((ICustomerRecommendUserList) listener).listClear();
						listener.netSuccess(requestCode);
					}else{
						if(page==null){
							((ICustomerRecommendUserList) listener).listClear();
						}
						if (result.getCustomerUserList() != null) {
							((ICustomerRecommendUserList) listener).listAddAll(result.getCustomerUserList());
						} else {
							((ICustomerRecommendUserList) listener).listAddAll(new ArrayList<>());
						}
						listener.netSuccess(requestCode);
					}
				} catch (Exception e) {
					listener.netError(requestCode, null);
				}

			}

		}, new AlvetorNetStringErrorListener(context, listener, requestCode));
		req.setRetryPolicy(VolleyNet.getGetDataRetryPolicy());
		VolleyNet.getInstance(context).addToRequestQueue(req);
	}

}
