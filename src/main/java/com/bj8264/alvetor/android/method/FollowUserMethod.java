/*
 * Sends a request to follow one user and reports the outcome, keyed by list position, to an
 * IFollowUserable listener. The caller gives the row position, the current user id, the id to
 * follow and a request code, then calls follow. On success the listener's follow(position) runs.
 * On a network error, or if that callback throws, the listener gets followFail(position) and then
 * netError with the request code.
 */
package com.bj8264.alvetor.android.method;

import android.content.Context;
import android.util.Log;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bj8264.alvetor.android.it.IFollowUserable;
import com.bj8264.alvetor.android.net.AlvetorNetStringErrorListener;
import com.bj8264.alvetor.android.net.AlvetorNetStringListener;
import com.bj8264.alvetor.android.utils.ApiUtils;
import com.bj8264.alvetor.android.utils.VolleyNet;

public class FollowUserMethod {
	
	private Context context;
	private Long userId;
	private IFollowUserable listener;
	private Long followUserId;
	private int requestCode;
	private final static String TAG = "FollowUserMethod";
	private int position;
	
	
	public FollowUserMethod(int position, Context context, Long userId,
			Long followId, IFollowUserable listener, int requestCode) {
		super();
		this.position = position;
		this.context = context;
		this.userId = userId;
		this.followUserId = followId;
		this.listener = listener;
		this.requestCode = requestCode;
	}


	/**
	 * 关注用户
	 */
	public void follow(){
		Log.e(TAG,ApiUtils.getUrlFollowUser(context, followUserId));
		// Only followUserId is built into the URL; the position is held for the callbacks.
		StringRequest req = new StringRequest(ApiUtils.getUrlFollowUser(context, followUserId),new AlvetorNetStringListener(context,listener,requestCode){
			@Override
			public void onSuccess(String result) {
				// Any exception thrown from the listener's own follow callback is turned into the
				// failure path, so an error in that update is reported as a failed follow instead
				// of leaving the network callback.
				try {
					((IFollowUserable)listener).follow(position);
				} catch (Exception e) {
					((IFollowUserable)listener).followFail(position);
					listener.netError(requestCode, null);
				}
			} 
		},
		new AlvetorNetStringErrorListener(context, listener,requestCode){
			@Override
			public void onErrorResponse(VolleyError error) {
				// This override replaces the shared error handling. With no listener set, a
				// network error is dropped; with one, followFail comes before netError, the same
				// order as in the success path's catch.
				if(FollowUserMethod.this.listener!=null){
					FollowUserMethod.this.listener.followFail(position);
					FollowUserMethod.this.listener.netError(FollowUserMethod.this.requestCode, null);
				}
			};
		});
		VolleyNet.getInstance(context).addToRequestQueue(req);
	}
}
