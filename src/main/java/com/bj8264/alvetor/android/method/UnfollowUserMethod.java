/*
 * Sends a request to stop following one user and reports the outcome, keyed by list position, to
 * an IFollowUserable listener. The caller gives the row position, the current user id, the id to
 * unfollow and a request code, then calls unfollow. On success the listener's unfollow(position)
 * runs. On a network error, or if that callback throws, it gets followFail(position) followed by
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

public class UnfollowUserMethod {
	
	private Context context;
	private Long userId;
	private Long followUserId;
	private IFollowUserable listener;
	private int requestCode;
	private final static String TAG = "UnfollowUserMethod";
	private int position;
	
	
	public UnfollowUserMethod(int position, Context context, Long userId,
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
	 * 反关注用户
	 */
	public void unfollow(){
		Log.e(TAG,ApiUtils.getUrlUnfollowUser(context, followUserId));
		StringRequest req = new StringRequest(ApiUtils.getUrlUnfollowUser(context, followUserId),new AlvetorNetStringListener(context,listener,requestCode){
			@Override
			public void onSuccess(String result) {
				// An exception thrown from the listener's own unfollow callback is turned into the
				// failure path instead of leaving the network callback.
				try {
					((IFollowUserable)listener).unfollow(position);
				} catch (Exception e) {
					((IFollowUserable)listener).followFail(position);
					listener.netError(requestCode, null);
				}
			} 
		}, new AlvetorNetStringErrorListener(context, listener,requestCode){
			@Override
			public void onErrorResponse(VolleyError error) {
				// This override replaces the shared error handling. Without a listener the error
				// is dropped; with one, followFail comes before netError, matching the catch
				// above.
				if(UnfollowUserMethod.this.listener!=null){
					UnfollowUserMethod.this.listener.followFail(position);
					UnfollowUserMethod.this.listener.netError(UnfollowUserMethod.this.requestCode, null);
				}
			};
		});
		VolleyNet.getInstance(context).addToRequestQueue(req);
	}
}
