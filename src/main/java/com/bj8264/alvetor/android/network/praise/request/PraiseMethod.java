/*
 * Builds a Praise for a feed, picture or reply, sends it to the add-praise URL and reports the
 * outcome to an ILikeable listener. The "id" field of the reply decides the result. A nonzero id
 * goes to likeDone with the stored position and type, while zero or a parse error goes to
 * likeFailed. Network errors go through AlvetorNetStringErrorListener.
 */
package com.bj8264.alvetor.android.network.praise.request;

import android.content.Context;
import android.util.Log;

import com.android.volley.toolbox.StringRequest;
import com.bj8264.alvetor.android.interfaces.ILikeable;
import com.bj8264.alvetor.android.models.entity.Praise;
import com.bj8264.alvetor.android.network.AlvetorNetStringErrorListener;
import com.bj8264.alvetor.android.network.AlvetorNetStringListener;
import com.bj8264.alvetor.android.network.praise.Url;
import com.bj8264.alvetor.android.utils.Utils;
import com.bj8264.alvetor.android.utils.VolleyNet;

import org.json.JSONException;
import org.json.JSONObject;

public class PraiseMethod {

	private static final String TAG = "PraiseMethod";
	/**
	 * These are the accepted values for type; praise copies the matching one into the Praise, and
	 * any other value leaves the Praise type unset.
	 */
	public static final int TYPEFEED = 0;
	public static final int TYPEPICTURE = 1;
	public static final int TYPEREPLY = 2;
	private Context context;
	private Long sourceId;
	private Long toUserId;
	private Long replyId;
	private int position;
	private ILikeable listener;
	private int type;
	private int requestCode;

	public PraiseMethod(Context c, Long sourceId, Long tou, int p,
			ILikeable l, int type, int code) {
		context = c;
		this.sourceId = sourceId;
		this.position = p;
		listener = l;
		this.type = type;
		toUserId = tou;
		requestCode = code;
	}
	
	/**
	 * This constructor also takes replyId, which praise uses only when type is TYPEREPLY; the
	 * other constructor leaves it null.
	 */
	public PraiseMethod(Context c, Long sourceId, Long tou, Long replyId, int p,
			ILikeable l, int type, int code){
		context = c;
		this.sourceId = sourceId;
		this.replyId = replyId;
		this.position = p;
		listener = l;
		this.type = type;
		toUserId = tou;
		requestCode = code;
	}

	public void praise() {
		Praise p = new Praise();
		p.setToUserId(toUserId);
		p.setUserId(Utils.getCurrentUserId(context));
		p.setSourceId(sourceId);
		// For TYPEREPLY the replyId is also set on the Praise; for a type outside 0 to 2, neither
		// type nor replyId is set.
		if(type==TYPEFEED)
			p.setType(TYPEFEED);
		else if(type==TYPEPICTURE)
			p.setType(TYPEPICTURE);
		else if(type==TYPEREPLY){
			p.setType(TYPEREPLY);
			p.setReplyId(replyId);
		}
		Log.e(TAG, Url.getUrlAddPraise(context, p));
		StringRequest req = new StringRequest(Url.getUrlAddPraise(context, p),
				new AlvetorNetStringListener(context, listener, requestCode) {

					@Override
					public void onSuccess(String response) {
						try {
							// A missing "id" key makes get throw JSONException, which ends in
							// likeFailed, as does an id of 0; for example {"id":0} gives
							// likeFailed and {"id":42} gives likeDone(42, position, type).
							if (new JSONObject(response).get("id") == null
									|| new JSONObject(response).getLong("id") == 0) {
								((ILikeable)listener).likeFailed();
							} else {
								Log.e(TAG, "position =" + position);
								((ILikeable)listener).likeDone(
										new JSONObject(response).getLong("id"), position, type);
							}
						} catch (JSONException e) {
							((ILikeable)listener).likeFailed();
							e.printStackTrace();
						}

					}
				}, new AlvetorNetStringErrorListener(context, listener, requestCode));

		// No retry policy is set, so Volley's default applies, unlike the commit-based requests
		// here.
		VolleyNet.getInstance(context).addToRequestQueue(req);
	}	
}
