/*
 * Unfollows another user and reports the outcome to an IFollowUserable listener, mirroring the
 * follow request. unfollow builds the URL with Url.getUrlUnfollowUser and queues it through
 * Volley. Any delivered response calls unfollow(position). A failure in that callback, or any
 * Volley error, calls followFail(position) and then netError(requestCode). Both this request and
 * the follow request report failure through the same followFail callback.
 */
package com.bj8264.alvetor.android.network.userRelation.request;

import android.content.Context;
import android.util.Log;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bj8264.alvetor.android.interfaces.IFollowUserable;
import com.bj8264.alvetor.android.network.AlvetorNetStringErrorListener;
import com.bj8264.alvetor.android.network.AlvetorNetStringListener;
import com.bj8264.alvetor.android.network.userRelation.Url;
import com.bj8264.alvetor.android.utils.VolleyNet;

public class UnfollowUserMethod {

	private static final String TAG = "UnfollowUserMethod";
	private Context context;
	private Long userId;
	private Long followUserId;
	private IFollowUserable listener;
	private int requestCode;
	/**
	 * Row index echoed back to unfollow or followFail so the listener can update the right item.
	 */
	private int position;
	
	public UnfollowUserMethod(int position, Context context, Long userId, Long followUserId, IFollowUserable listener, int requestCode) {
		this.position = position;
		this.context = context;
		this.userId = userId;
		this.followUserId = followUserId;
		this.listener = listener;
		this.requestCode = requestCode;
	}
	
	public void unfollow() {
		Log.e(TAG, Url.getUrlUnfollowUser(context, followUserId));
		StringRequest req = new StringRequest(Url.getUrlUnfollowUser(context, followUserId), 
				new AlvetorNetStringListener(context, listener, requestCode) {
					@Override
					public void onSuccess(String response) {
						// No check of the response body is made; delivery alone counts as success.
						try {
							((IFollowUserable) listener).unfollow(UnfollowUserMethod.this.position);
						} catch (Exception e) {
							((IFollowUserable) listener).followFail(UnfollowUserMethod.this.position);
							listener.netError(requestCode, null);
						}
					}
		}, new AlvetorNetStringErrorListener(context, listener, requestCode) {
			// Overrides the base error listener so the row can be restored through followFail
			// before netError is reported. Both calls are skipped when no listener was given.
			@Override
			public void onErrorResponse(VolleyError error) {
				if (UnfollowUserMethod.this.listener != null) {
					UnfollowUserMethod.this.listener.followFail(UnfollowUserMethod.this.position);
			        UnfollowUserMethod.this.listener.netError(UnfollowUserMethod.this.requestCode, null);
				}
			}
		});
		VolleyNet.getInstance(context).addToRequestQueue(req);
	}
}
