package com.bj8264.alvetor.android.net;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.bj8264.alvetor.android.it.ICommitable;
import com.bj8264.alvetor.android.it.IWrite;
import com.bj8264.alvetor.android.models.entity.DataError;
import com.bj8264.alvetor.android.models.entity.Reply;
import com.bj8264.alvetor.android.utils.ApiUtils;
import com.bj8264.alvetor.android.utils.VolleyNet;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Posts a reply and passes the new reply id back to the listener.
 */
public class AddReply implements ICommitable {

	private Context context;
	private IWrite listener;
	private Reply reply;
	private int requestCode;
	@SuppressWarnings("unused")
	private static final String TAG = "AddReply";
	
	public AddReply(Context context, IWrite listener, Reply reply, int requestCode) {
		this.context = context;
		this.listener = listener;
		this.reply = reply;
		this.requestCode = requestCode;
	}
	
	@Override
	public void commit() {
		Log.e(TAG, "url = "+ApiUtils.getUrlAddReply(context, reply));
		StringRequest req = new StringRequest(Request.Method.POST, ApiUtils.getUrlAddReply(context, reply), 
				new AlvetorNetStringListener(context, listener, requestCode) {

					@Override
					public void onSuccess(String response) {
						try {
							// Only a positive id counts as success. Zero or a negative id is
							// reported as netError.
							Long id = new JSONObject(response).getLong("id");
							// The id is set before sendResult(0), so the listener already has it
							// when the result arrives.
							if (id > 0) {
								((IWrite) listener).setReplyId(id);
								((IWrite) listener).sendResult(0);
							}
							else 
								listener.netError(requestCode, null);
						} catch (JSONException e) {
							listener.netError(requestCode, null);
							e.printStackTrace();
						}
					}
					
					@Override
					public void onFail(DataError error) {
						// The base failure handling runs first, then the listener gets netError.
						super.onFail(error);
						listener.netError(requestCode, null);
					}

		}, new AlvetorNetStringErrorListener(context, listener, requestCode));
		
		req.setRetryPolicy(VolleyNet.getFeedAndReplyRetryPolicy());
		VolleyNet.getInstance(context).addToRequestQueue(req);
	}

}
