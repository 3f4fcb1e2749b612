/*
 * Posts a new nearby leave word as a form parameter that holds its Gson JSON. On a reply, it fills
 * in the same entity's id and creation time and hands the entity back through the listener. commit
 * builds and queues the Volley request, getParams supplies the POST body, and onSuccess interprets
 * the reply.
 */
package com.bj8264.alvetor.android.network.nearbyLeaveWord.request;

import android.content.Context;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.bj8264.alvetor.android.interfaces.common.ICommitable;
import com.bj8264.alvetor.android.interfaces.common.ISetRequestResult;
import com.bj8264.alvetor.android.models.entity.NearbyLeaveWord;
import com.bj8264.alvetor.android.network.AlvetorNetStringErrorListener;
import com.bj8264.alvetor.android.network.AlvetorNetStringListener;
import com.bj8264.alvetor.android.network.nearbyLeaveWord.Url;
import com.bj8264.alvetor.android.utils.TimeUtils;
import com.bj8264.alvetor.android.utils.VolleyNet;
import com.google.gson.Gson;

import java.util.HashMap;

import org.json.JSONObject;

public class AddNearbyLeaveWord implements ICommitable {
	
	/**
	 * The tag is used only for the log call in commit.
	 */
	private static final String TAG = "AddTerminiLeaveWord";
	
	private Context context;
	private NearbyLeaveWord nearbyLeaveWord;
	private ISetRequestResult listener;
	private int requestCode;
	
	public AddNearbyLeaveWord (Context context, NearbyLeaveWord nearbyLeaveWord, ISetRequestResult listener, int requestCode) {
		this.context = context;
		this.nearbyLeaveWord = nearbyLeaveWord;
		this.listener = listener;
		this.requestCode = requestCode;
	}

	@Override
	public void commit() {
		String urlStr = Url.getUrlAddNearbyLeaveWord(context);
		Log.e(TAG, urlStr);
		StringRequest req = new StringRequest(Request.Method.POST, urlStr,
				new AlvetorNetStringListener (context, listener, requestCode) {
			@SuppressWarnings("unchecked")
			@Override
			public void onSuccess(String s) {
				try {
					JSONObject json = new JSONObject(s);
					// getLong throws when "id" is missing or not numeric. The catch then reports
					// netError with a null error object, and the entity is left unchanged.
					Long id = json.getLong("id");
					// The entity passed to the constructor is modified in place, so the caller's
					// object receives the server id. Its creation time is set locally when the
					// reply is handled.
					nearbyLeaveWord.setId(id);
					nearbyLeaveWord.setCreateTime(TimeUtils.getCurrentDateTime(TimeUtils.datePattern));
					((ISetRequestResult)listener).setRequestResult(nearbyLeaveWord, requestCode);
					// The result is delivered before netSuccess, so the listener already holds the
					// entity when it is told the request succeeded.
					listener.netSuccess(requestCode);
				} catch (Exception e) {
					listener.netError(requestCode, null);
					e.printStackTrace();
				}
			}
				}, new AlvetorNetStringErrorListener (context, listener, requestCode)) {
			@Override
			protected HashMap<String, String> getParams() throws AuthFailureError {
				HashMap<String, String> params = new HashMap<String, String> ();
				Gson gson = new Gson ();
				params.put("nearbyLeaveWord", gson.toJson(nearbyLeaveWord));
				return params;
			}
		};
		// This uses the feed-and-reply retry policy, while the GET requests in these files use the
		// data retry policy.
		req.setRetryPolicy(VolleyNet.getFeedAndReplyRetryPolicy());
		VolleyNet.getInstance(context).addToRequestQueue(req);
	}

}
