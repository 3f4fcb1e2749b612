/*
 * Posts a reply to a feed or picture and hands the finished Reply, with the server's id, to an
 * IAddReplyToList listener. reply converts the typed text with StringUtils.strToServer and builds
 * a Reply from it plus the source id, the target user and the type. It then queues the request
 * with the feed-and-reply retry policy. On success it stores the returned id and puts the caller's
 * original text back before passing the Reply on.
 */
package com.bj8264.alvetor.android.method;

import android.content.Context;
import android.util.Log;

import com.android.volley.toolbox.StringRequest;
import com.bj8264.alvetor.android.it.IAddReplyToList;
import com.bj8264.alvetor.android.models.entity.Reply;
import com.bj8264.alvetor.android.net.AlvetorNetStringErrorListener;
import com.bj8264.alvetor.android.net.AlvetorNetStringListener;
import com.bj8264.alvetor.android.utils.ApiUtils;
import com.bj8264.alvetor.android.utils.StringUtils;
import com.bj8264.alvetor.android.utils.VolleyNet;

import org.json.JSONException;
import org.json.JSONObject;

public class ReplyMethod {

	private Context context;
	private IAddReplyToList listener;
	private Long sourceId;
	private String content;
	private Reply r;
	private Long toUserId;
	private int type;
	private int requestCode;
	private final static String TAG = "ReplyMehtod";
	public static final int TYPEFEED = 0;
	public static final int TYPEPIC = 1;
	
	public ReplyMethod(Context context, IAddReplyToList listener,
			Long sourceId, String content, Long ToUserId, int type,int requestCode) {
		super();
		this.context = context;
		this.listener = listener;
		this.sourceId = sourceId;
		this.content = content;
		this.toUserId = ToUserId;
		this.type = type;
		this.requestCode = requestCode;
	}

	/**
	 * 回复
	 */
	public void reply(){
		// The converted text is what goes to the server. The content field keeps the text as typed
		// so the success callback can restore it on the Reply given to the listener.
		String str = StringUtils.strToServer(content);
		r = new Reply(context,str,sourceId,toUserId,type);
		Log.e(TAG,ApiUtils.getUrlAddReply(context, r));
		StringRequest req  = new StringRequest(ApiUtils.getUrlAddReply(context,r), new AlvetorNetStringListener(context,listener,requestCode){
			@Override
			public void onSuccess(String result) {
				try {
					// The id must be set before addReplyToList so the listener receives a Reply
					// that carries its server id.
					r.setId(new JSONObject(result).getLong("id"));
					r.setContent(content);
					((IAddReplyToList)listener).addReplyToList(r);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} 
		}, new AlvetorNetStringErrorListener(context, listener,requestCode));
		// VolleyNet's feed-and-reply policy replaces Volley's default timeout and retry settings
		// for this request only.
		req.setRetryPolicy(VolleyNet.getFeedAndReplyRetryPolicy());
		VolleyNet.getInstance(context).addToRequestQueue(req);
	}
}
