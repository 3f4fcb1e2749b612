/*
 * Creates a topic on the server and reports the new id to an IAddTopic listener. The constructor
 * rewrites the topic name with strToServer. commit() then POSTs to the add-topic URL, whose query
 * string carries the topic as JSON. A positive topicId is passed to setTopicId before netSuccess;
 * a non-positive id, an unparsable response or onFail each end in netError with a null second
 * argument.
 */
package com.bj8264.alvetor.android.network.topic.request;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.bj8264.alvetor.android.interfaces.IAddTopic;
import com.bj8264.alvetor.android.interfaces.common.ICommitable;
import com.bj8264.alvetor.android.models.entity.DataError;
import com.bj8264.alvetor.android.models.entity.Topic;
import com.bj8264.alvetor.android.network.AlvetorNetStringErrorListener;
import com.bj8264.alvetor.android.network.AlvetorNetStringListener;
import com.bj8264.alvetor.android.network.topic.Url;
import com.bj8264.alvetor.android.utils.StringUtils;
import com.bj8264.alvetor.android.utils.VolleyNet;

import org.json.JSONException;
import org.json.JSONObject;

public class AddTopic implements ICommitable{
	
	private static final String TAG = "AddTopic";
	
	private Context context;
	private Topic topic;
	private IAddTopic listener;
	private int requestCode;
	
	public AddTopic(Context context,IAddTopic listener,int requestCode,Topic topic){
		this.context = context;
		this.listener = listener;
		this.requestCode = requestCode;
		this.topic = topic;
		// This changes the caller's Topic in place, so its name stays converted after the request;
		// building two AddTopic objects from the same Topic converts the name twice.
		topic.setName(StringUtils.strToServer(topic.getName()));
	}
	
	@Override
	public void commit() {
	
		StringRequest req = new StringRequest(Request.Method.POST,Url.getUrlAddTopic( context, topic), new AlvetorNetStringListener(context, listener, requestCode){

			@Override
			public void onSuccess(String t) {
				JSONObject json;
				Long id;
				
				try {
					json = new JSONObject(t);
					id= json.getLong("topicId");
					// A topicId of 0 or less counts as failure, e.g. {"topicId":0} leads to
					// netError and setTopicId is never called.
					if(id>0){
						((IAddTopic) listener).setTopicId(id);
						listener.netSuccess(requestCode);
					}else{
						listener.netError(requestCode,null);
					}	

	
				} catch (JSONException e) {
					
					// A missing or non-numeric topicId lands here and is reported the same way as
					// a rejected id.
					listener.netError(requestCode,null);										
					
					e.printStackTrace();
				}
								
			}

			@Override
			public void onFail(DataError d) {
				super.onFail(d);
				listener.netError(requestCode,null);	
			}
			
		},new AlvetorNetStringErrorListener(context, listener, requestCode));
		req.setRetryPolicy(VolleyNet.getFeedAndReplyRetryPolicy());
		VolleyNet.getInstance(context).addToRequestQueue(req);
		
	}

}
