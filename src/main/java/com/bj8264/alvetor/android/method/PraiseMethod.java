/*
 * Posts a like on a feed or picture and reports the server's new praise id to an ILikeable
 * listener. praise builds a Praise entity from the current user id, the target's owner id, the
 * source id and the type, then turns it into a request URL and queues it. The reply is read as
 * JSON. A missing or zero id, or a body that is not valid JSON, becomes likeFailed, while a
 * nonzero id goes to likeDone with the row position and type.
 */
package com.bj8264.alvetor.android.method;

import android.content.Context;
import android.util.Log;

import com.android.volley.toolbox.StringRequest;
import com.bj8264.alvetor.android.it.ILikeable;
import com.bj8264.alvetor.android.models.entity.Praise;
import com.bj8264.alvetor.android.net.AlvetorNetStringErrorListener;
import com.bj8264.alvetor.android.net.AlvetorNetStringListener;
import com.bj8264.alvetor.android.utils.ApiUtils;
import com.bj8264.alvetor.android.utils.Utils;
import com.bj8264.alvetor.android.utils.VolleyNet;

import org.json.JSONException;
import org.json.JSONObject;

public class PraiseMethod {

	private Context context;
	private Long sourceId;
	private Long toUserId;
	private int position;
	private ILikeable listener;
	private int requestCode;
	private final static String TAG = "PraiseMethod";
	public static final int TYPEFEED = 0;
	public static final int TYPEPICTURE = 1;
	private int type;
	
	
	
	public PraiseMethod(Context context, Long sourceId, Long toUserId,
			int position, ILikeable listener,int type ,int requestCode) {
		this.context = context;
		this.sourceId = sourceId;
		this.position = position;
		this.listener = listener;
		this.type = type;
		this.toUserId = toUserId;
		this.requestCode = requestCode;
	}



	/**
	 * 点赞
	 */
	public void praise(){
		Praise p = new Praise();
		p.setToUserId(toUserId);
		p.setUserId(Utils.getCurrentUserId(context));
		p.setSourceId(sourceId);
		// Only TYPEFEED (0) and TYPEPICTURE (1) are copied onto the Praise. Any other value leaves
		// the entity's type as Praise sets it, though the raw type is still passed to likeDone.
		if(type == TYPEFEED){
			p.setType(TYPEFEED);
		}else if(type == TYPEPICTURE){
			p.setType(TYPEPICTURE);
		}
		Log.e(TAG,ApiUtils.getUrlAddPraise(context, p));
		StringRequest req = new StringRequest(ApiUtils.getUrlAddPraise(context, p),new AlvetorNetStringListener(context,listener,requestCode){
			@Override
			public void onSuccess(String result) {
				try {
					// JSONObject.get throws JSONException rather than returning null when "id" is
					// absent, so a missing key ends in the catch branch. A body of {"id":0} calls
					// likeFailed here, while {"id":57} calls likeDone with 57. The body is parsed
					// again for each read.
					if(new JSONObject(result).get("id")==null||new JSONObject(result).getLong("id") == 0){
						((ILikeable)listener).likeFailed();
					}else{
						Log.e(TAG,"position ="+position);
						((ILikeable)listener).likeDone(new JSONObject(result).getLong("id"),position,type);
					}
				} catch (JSONException e) {
					((ILikeable)listener).likeFailed();
					e.printStackTrace();
				}
			} 
		}, new AlvetorNetStringErrorListener(context, listener,requestCode));
		VolleyNet.getInstance(context).addToRequestQueue(req);
	}
}
