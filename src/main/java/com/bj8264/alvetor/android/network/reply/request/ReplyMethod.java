/*
 * Sends one reply to the server and, once the server returns the new reply's id, hands the
 * finished Reply to the listener so it can be added to a list. The constructor only stores its
 * arguments. reply() builds the Reply and issues a Volley GET to the add-reply URL, and the
 * success callback fills in the id before calling addReplyToList. Transport errors go to
 * AlvetorNetStringErrorListener with the same listener and request code.
 */
package com.bj8264.alvetor.android.network.reply.request;

import android.content.Context;
import android.util.Log;

import com.android.volley.toolbox.StringRequest;
import com.bj8264.alvetor.android.interfaces.IAddReplyToList;
import com.bj8264.alvetor.android.models.entity.Reply;
import com.bj8264.alvetor.android.network.AlvetorNetStringErrorListener;
import com.bj8264.alvetor.android.network.AlvetorNetStringListener;
import com.bj8264.alvetor.android.network.reply.Url;
import com.bj8264.alvetor.android.utils.StringUtils;
import com.bj8264.alvetor.android.utils.VolleyNet;

import org.json.JSONException;
import org.json.JSONObject;

public class ReplyMethod {

	private static final String TAG = "ReplyMehtod";	
	
	/**
	 * Values for the type argument, passed unchanged into the Reply.
	 */
	public static final int 						TYPEFEED = 0;							
	public static final int							TYPEPIC  = 1;
	
	private Context 								context;				
	private IAddReplyToList 						listener;	
	private Long									sourceId;
	private Long									toUserId;
	private String									content;
	private int										type;
	/**
	 * Built by reply() and kept in a field so the asynchronous success callback can set its id; a
	 * second call to reply() replaces it.
	 */
	private Reply 									r;
	private int										requestCode;
	
	public ReplyMethod(Context context, IAddReplyToList listener ,Long sourceId, 
			String replyContent, Long toUserId, int type ,int requestCode){
		this.context	= context;	
		this.listener 	= listener;
		this.sourceId 	= sourceId;
		this.content 	= replyContent;
		this.toUserId 	= toUserId;
		this.type 		= type;
		this.requestCode = requestCode;
	}
	
 	public void reply(){

		// The server receives the strToServer form of the text, while the success callback puts
		// the unconverted content back on the local Reply.
		String str = StringUtils.strToServer(content);
		r = new Reply(context, str, sourceId, toUserId, type);
		
		Log.e(TAG, Url.getUrlAddReply(context, r));
		StringRequest req = new StringRequest(Url.getUrlAddReply(context, r)
				,new AlvetorNetStringListener(context, listener, requestCode){
					@Override
					public void onSuccess(String t) {						
						JSONObject json;
						try {
							json = new JSONObject(t);
							// The response must be a JSON object with a numeric "id"; otherwise
							// JSONException is thrown and addReplyToList is not reached.
							r.setId(json.getLong("id"));
							r.setContent(content);
							((IAddReplyToList) listener).addReplyToList(r);
						} catch (JSONException e) {
							e.printStackTrace();
						}					
						
					}
				},new AlvetorNetStringErrorListener(context, listener, requestCode));
		// Uses the feed-and-reply retry policy, the same one AddTopic uses.
		req.setRetryPolicy(VolleyNet.getFeedAndReplyRetryPolicy());
		VolleyNet.getInstance(context).addToRequestQueue(req);
	}

}
