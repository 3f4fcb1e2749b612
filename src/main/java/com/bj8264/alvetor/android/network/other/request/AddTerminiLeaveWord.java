/*
 * Sends a new leave-word entry to the server as a form POST. When the server replies, it writes
 * the server-assigned id and a local creation time into the same entity and hands that entity back
 * to the listener. commit builds the request with two callbacks: getParams serializes the entity
 * to JSON under a single form field, and onSuccess parses the reply. Retries follow VolleyNet's
 * feed-and-reply policy, and the request runs on the shared queue.
 */
package com.bj8264.alvetor.android.network.other.request;

import android.content.Context;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.bj8264.alvetor.android.interfaces.common.ICommitable;
import com.bj8264.alvetor.android.interfaces.common.ISetRequestResult;
import com.bj8264.alvetor.android.models.entity.TerminiLeaveWord;
import com.bj8264.alvetor.android.network.AlvetorNetStringErrorListener;
import com.bj8264.alvetor.android.network.AlvetorNetStringListener;
import com.bj8264.alvetor.android.network.other.Url;
import com.bj8264.alvetor.android.utils.TimeUtils;
import com.bj8264.alvetor.android.utils.VolleyNet;
import com.google.gson.Gson;

import java.util.HashMap;

import org.json.JSONObject;

public class AddTerminiLeaveWord implements ICommitable {

	private static final String TAG = "AddTerminiLeaveWord";
	
	private Context context;
	private TerminiLeaveWord terminiLeaveWord;
	private ISetRequestResult listener;
	private int requestCode;
	
	public AddTerminiLeaveWord(Context context, TerminiLeaveWord terminiLeaveWord, ISetRequestResult listener, int requestCode) {
		this.context = context;
		this.terminiLeaveWord = terminiLeaveWord;
		this.listener = listener;
		this.requestCode = requestCode;
	}
	
	@Override
	public void commit() {
	    String url = Url.getUrlAddTerminiLeaveWord(context);
	    Log.e(TAG, url);
		// Volley calls getParams when it builds the POST body, so the entity is serialized as it
		// stands at that moment, before onSuccess has set any id.
		StringRequest req = new StringRequest(Request.Method.POST, url, 
				new AlvetorNetStringListener(context, listener, requestCode) {
					
					@Override
					public void onSuccess(String response) {
						try {
						    JSONObject json = new JSONObject(response);
						    // A reply such as {"id": 42} sets the entity id to 42. A missing or
						    // non-numeric id makes getLong throw JSONException, which lands in the
						    // catch and reports netError with null.
						    Long id = json.getLong("id");
						    terminiLeaveWord.setId(id);
						    terminiLeaveWord.setCreateTime(TimeUtils.getCurrentDateTime(TimeUtils.datePattern));
						    ((ISetRequestResult)listener).setRequestResult(terminiLeaveWord, requestCode);
						    // setRequestResult runs before netSuccess, so the listener already
						    // holds the updated entity when it is told of success.
						    listener.netSuccess(requestCode);
						}catch(Exception e) {
						    listener.netError(requestCode, null);
						    e.printStackTrace();
						}
					}
				}, new AlvetorNetStringErrorListener(context, listener, requestCode)) {
			@Override
			protected HashMap<String, String> getParams() throws AuthFailureError {
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("terminiLeaveWord", new Gson().toJson(terminiLeaveWord));
				return map;
			};
		};	
		req.setRetryPolicy(VolleyNet.getFeedAndReplyRetryPolicy());
		VolleyNet.getInstance(context).addToRequestQueue(req);
	}

}
