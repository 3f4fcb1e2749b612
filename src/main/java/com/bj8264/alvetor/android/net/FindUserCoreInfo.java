/*
 * Fetches the current user's core info and gives it to an IMsgNotify listener. commit needs a
 * non-null context. It queues a Volley GET whose whole response body is mapped by Gson into
 * UserCoreInfo, then calls addMsgNotify followed by netSuccess. Parse errors call netError.
 */
package com.bj8264.alvetor.android.net;

import android.content.Context;
import android.util.Log;

import com.android.volley.toolbox.StringRequest;
import com.bj8264.alvetor.android.it.ICommitable;
import com.bj8264.alvetor.android.it.IMsgNotify;
import com.bj8264.alvetor.android.models.entity.UserCoreInfo;
import com.bj8264.alvetor.android.utils.ApiUtils;
import com.bj8264.alvetor.android.utils.VolleyNet;
import com.google.gson.Gson;

public class FindUserCoreInfo implements ICommitable {

	private static final String TAG = "FindUserCoreInfo";
	private Context context;
	private IMsgNotify listener;
	private int requestCode;
	
	public FindUserCoreInfo(Context context,IMsgNotify listener,int requestCode){
		this.context = context;
		this.listener = listener;
		this.requestCode = requestCode;
	}
	
	@Override
	public void commit() {
		// A null context is only logged. No request is made and the listener gets no callback, so
		// callers waiting on one never hear back.
		if(context == null) {
			Log.e(TAG, "context null");
			return;
		}
		Log.d(TAG, ApiUtils.getUrlFindUserCoreInfo(context));
		StringRequest req = new StringRequest(ApiUtils.getUrlFindUserCoreInfo(context),new AlvetorNetStringListener(context,listener,requestCode){

			@Override
			public void onSuccess(String response) {
				try {
					// The whole body is the object, with no wrapper key. An empty body makes Gson
					// return null, and addMsgNotify is then called with null.
					UserCoreInfo uci = new Gson().fromJson(response, UserCoreInfo.class);
					((IMsgNotify)listener).addMsgNotify(uci);
					listener.netSuccess(requestCode);
				} catch (Exception e) {
					e.printStackTrace();
					listener.netError(requestCode, null);
				}
				
			}
			}, new AlvetorNetStringErrorListener(context,listener,requestCode));
		req.setRetryPolicy(VolleyNet.getGetDataRetryPolicy());
		VolleyNet.getInstance(context).addToRequestQueue(req);
	}

}
