/*
 * Follows another user on behalf of the current user and reports the outcome to an IFollowUserable
 * listener. position is carried through so the listener can update the matching row. follow builds
 * the URL through Url and queues a Volley request. Any delivered response calls follow(position).
 * A failure in that callback, or any Volley error, calls followFail(position) and then
 * netError(requestCode).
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

public class FollowUserMethod {

	private static final String TAG = "FollowUserMethod";
	private Context context;
	private Long userId;
	private Long followUserId;
	private IFollowUserable listener;
	private int requestCode;
	/**
	 * Index passed back unchanged to the listener's follow and followFail callbacks.
	 */
	private int position;
	
	public FollowUserMethod(int position, Context context, Long userId, Long followUserId, IFollowUserable listener, int requestCode) {
		this.position = position;
		this.context = context;
		this.userId = userId;
		this.followUserId = followUserId;
		this.listener = listener;
		this.requestCode = requestCode;
	}

	public void follow() {
		Log.e(TAG, Url.getUrlFollowUser(context, followUserId));
		StringRequest req = new StringRequest(Url.getUrlFollowUser(context, followUserId), 
				new AlvetorNetStringListener(context, listener, requestCode) {
					@Override
					public void onSuccess(String response) {
						// The response body is not inspected; any delivered response is treated as
						// a successful follow.
						try {
							((IFollowUserable) listener).follow(FollowUserMethod.this.position);
						} catch (Exception e) {
							((IFollowUserable) listener).followFail(FollowUserMethod.this.position);
							listener.netError(requestCode, null);
						}
					}
		}, new AlvetorNetStringErrorListener(context, listener, requestCode) {
			// Replaces the base error handling so the listener also receives followFail for this
			// position. The null check means an error with no listener is silently dropped.
			@Override
			public void onErrorResponse(VolleyError error) {
				if (FollowUserMethod.this.listener != null) {
					FollowUserMethod.this.listener.followFail(FollowUserMethod.this.position);
			        FollowUserMethod.this.listener.netError(FollowUserMethod.this.requestCode, null);
				}
			}
		});
		VolleyNet.getInstance(context).addToRequestQueue(req);
	}
}
