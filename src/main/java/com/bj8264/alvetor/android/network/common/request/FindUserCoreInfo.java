/*
 * Loads core information about the signed-in user and passes it to an IMsgNotify listener through
 * addMsgNotify. commit() queues a Volley GET for the URL from Url.getUrlFindUserCoreInfo, parses
 * the body into UserCoreInfo with Gson and signals netSuccess. A parse or listener failure is
 * turned into netError with a null second argument.
 */
package com.bj8264.alvetor.android.network.common.request;

import android.content.Context;
import android.util.Log;

import com.android.volley.toolbox.StringRequest;
import com.bj8264.alvetor.android.interfaces.IMsgNotify;
import com.bj8264.alvetor.android.interfaces.common.ICommitable;
import com.bj8264.alvetor.android.models.entity.UserCoreInfo;
import com.bj8264.alvetor.android.network.AlvetorNetStringErrorListener;
import com.bj8264.alvetor.android.network.AlvetorNetStringListener;
import com.bj8264.alvetor.android.network.common.Url;
import com.bj8264.alvetor.android.utils.VolleyNet;
import com.google.gson.Gson;

public class FindUserCoreInfo implements ICommitable {
	private static final String TAG = FindUserCoreInfo.class.getSimpleName();
	
	private Context context;
	private IMsgNotify listener;
	private int requestCode;
	
	public FindUserCoreInfo(Context context, IMsgNotify listener, int requestCode) {
		this.context = context;
		this.listener = listener;
		this.requestCode = requestCode;
	}

	@Override
	public void commit() {
		// With a null context nothing is queued, and the listener gets no callback at all.
		if(context != null){
			Log.e(TAG, Url.getUrlFindUserCoreInfo(context));
			
			// The URL is built a second time here, after logging, so the logged URL and the
			// requested URL come from separate calls.
			StringRequest req = new StringRequest(Url.getUrlFindUserCoreInfo(context),
					new AlvetorNetStringListener(context, listener, requestCode) {
						
						@Override
						public void onSuccess(String response) {
							try {
								UserCoreInfo uci = new Gson().fromJson(response, UserCoreInfo.class);
								((IMsgNotify) listener).addMsgNotify(uci);
								listener.netSuccess(requestCode);
							}catch(Exception e) {
								e.printStackTrace();
								listener.netError(requestCode, null);
							}
						}
					}, new AlvetorNetStringErrorListener(context, listener, requestCode));
			
			req.setRetryPolicy(VolleyNet.getGetDataRetryPolicy());
			VolleyNet.getInstance(context).addToRequestQueue(req);
		}
	}
	
}
