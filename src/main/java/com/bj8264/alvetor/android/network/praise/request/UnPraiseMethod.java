/*
 * Deletes one praise by id through the delete-praise URL and reports to an ILikeable listener.
 * praise() queues the GET, and the "result" field of the reply decides the outcome. A nonzero
 * value calls unLikeDone with the stored position, while zero or an unparsable reply calls
 * unLikeFailed.
 */
package com.bj8264.alvetor.android.network.praise.request;

import android.content.Context;
import android.util.Log;

import com.android.volley.toolbox.StringRequest;
import com.bj8264.alvetor.android.interfaces.ILikeable;
import com.bj8264.alvetor.android.network.AlvetorNetStringErrorListener;
import com.bj8264.alvetor.android.network.AlvetorNetStringListener;
import com.bj8264.alvetor.android.network.praise.Url;
import com.bj8264.alvetor.android.utils.VolleyNet;

import org.json.JSONException;
import org.json.JSONObject;

public class UnPraiseMethod {

	private Context context;
	private Long praiseId;
	private int position;
	private ILikeable listener;
	private int requestCode;
	
	
	public UnPraiseMethod(Context c, Long praiseId, int position, ILikeable l, int code) {
		super();
		this.context = c;
		this.praiseId = praiseId;
		this.position = position;
		this.listener = l;
		this.requestCode = code;
	}


	public void praise() {
		Log.e("UnPariseMethod", Url.getUrlDeletePraise(context, praiseId));
		StringRequest req = new StringRequest(Url.getUrlDeletePraise(context, praiseId),
				new AlvetorNetStringListener(context, listener, requestCode) {

					@Override
					public void onSuccess(String response) {
						try {
							// A reply like {"result":1} leads to unLikeDone(position);
							// {"result":0}, a missing key or invalid JSON all lead to
							// unLikeFailed, and getLong also accepts a numeric string.
							if (new JSONObject(response).get("result") == null
									|| new JSONObject(response).getLong("result") == 0) {
								((ILikeable)listener).unLikeFailed();
							} else {
								Log.e("UnPariseMethod", "unlike done");
								((ILikeable)listener).unLikeDone(position);
							}
						} catch (JSONException e) {
							((ILikeable)listener).unLikeFailed();
							e.printStackTrace();
						}

					}
				}, new AlvetorNetStringErrorListener(context, listener, requestCode));

		// Volley's default retry policy applies here because none is set.
		VolleyNet.getInstance(context).addToRequestQueue(req);
	}
}
