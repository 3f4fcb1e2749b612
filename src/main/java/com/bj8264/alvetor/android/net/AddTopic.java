package com.bj8264.alvetor.android.net;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.bj8264.alvetor.android.it.IAddTopic;
import com.bj8264.alvetor.android.it.ICommitable;
import com.bj8264.alvetor.android.models.entity.DataError;
import com.bj8264.alvetor.android.models.entity.Topic;
import com.bj8264.alvetor.android.utils.ApiUtils;
import com.bj8264.alvetor.android.utils.StringUtils;
import com.bj8264.alvetor.android.utils.VolleyNet;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Creates a topic and passes the new topic id back to the listener.
 */
public class AddTopic implements ICommitable {

	private IAddTopic listener;
	private Context context;
	private int requestCode;
	private Topic topic;

	@SuppressWarnings("unused")
	private static final String TAG = "AddTopic";

	public AddTopic(Context context, IAddTopic listener, int requestCode,
			Topic topic) {
		this.context = context;
		this.listener = listener;
		this.requestCode = requestCode;
		this.topic = topic;
		// This converts the name on the caller's Topic object itself. Building a second AddTopic
		// from the same Topic converts the name again.
		this.topic.setName(StringUtils.strToServer(this.topic.getName()));
	}

	@Override
	public void commit() {
		Log.e("AddTopic", "url = " + ApiUtils.getUrlAddTopic(context, topic));
		StringRequest req = new StringRequest(Request.Method.POST,
				ApiUtils.getUrlAddTopic(context, topic),
				new AlvetorNetStringListener(context, listener, requestCode) {

					@Override
					public void onSuccess(String response) {
						try {
							Long id = new JSONObject(response).getLong("topicId");
							// Only a positive topicId counts as success. The id is handed over
							// before netSuccess, so the listener has it when success is signalled.
							if (id > 0) {
								((IAddTopic) listener).setTopicId(id);
								listener.netSuccess(requestCode);
							} else {
								listener.netError(requestCode, null);
							}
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

				}, new AlvetorNetStringErrorListener(context, listener,
						requestCode));

		req.setRetryPolicy(VolleyNet.getFeedAndReplyRetryPolicy());
		VolleyNet.getInstance(context).addToRequestQueue(req);
	}

}
