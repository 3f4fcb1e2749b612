/*
 * Searches for topics whose names resemble a given string and delivers the matches to an
 * ICustomerTopicList listener. commit() builds the search URL from nameStr, sends a GET, and on
 * success parses the body into ResultCustomerTopicList. It passes that list to setSearchTopicList
 * and then calls netSuccess. Any exception along that path, including a parse failure, results in
 * netError with a null second argument; transport errors go to AlvetorNetStringErrorListener.
 */
package com.bj8264.alvetor.android.network.topic.request;

import android.content.Context;
import android.util.Log;

import com.android.volley.toolbox.StringRequest;
import com.bj8264.alvetor.android.interfaces.ICustomerTopicList;
import com.bj8264.alvetor.android.interfaces.common.ICommitable;
import com.bj8264.alvetor.android.models.result.ResultCustomerTopicList;
import com.bj8264.alvetor.android.network.AlvetorNetStringErrorListener;
import com.bj8264.alvetor.android.network.AlvetorNetStringListener;
import com.bj8264.alvetor.android.network.topic.Url;
import com.bj8264.alvetor.android.utils.VolleyNet;
import com.google.gson.Gson;

public class SearchSimilarTopicByNameStr implements ICommitable{
	
	private static final String TAG = "SearchSimilarTopicByNameStr";
	
	private Context context;
	/**
	 * Stored as given; the URL builder converts it with strToServer each time commit() runs.
	 */
	private String nameStr;
	private ICustomerTopicList listener;
	private int requestCode;
	
	public SearchSimilarTopicByNameStr(Context context,String nameStr,ICustomerTopicList listener,int requestCode){
		this.context = context;
		this.listener = listener;
		this.nameStr = nameStr;
		this.requestCode = requestCode;
	}

	@Override
	public void commit() {
		StringRequest req = new StringRequest(Url.getUrlSimilarTopicByNameStr(context, nameStr),new AlvetorNetStringListener(context, listener, requestCode){

			@Override
			public void onSuccess(String t) {
				ResultCustomerTopicList resultTopicList;
				
				try {
					
					Log.e("success","success");					
					
					resultTopicList = new 
							Gson().fromJson(t, ResultCustomerTopicList.class);
									
					((ICustomerTopicList) listener).setSearchTopicList(resultTopicList.getCustomerTopicList());					
					listener.netSuccess(requestCode);	
				} catch (Exception e) {
					Log.e("success","erro");
					listener.netError(requestCode,null);				
					
					e.printStackTrace();
				}
				
			}
			
		},new AlvetorNetStringErrorListener(context, listener, requestCode));
		req.setRetryPolicy(VolleyNet.getGetDataRetryPolicy());
		VolleyNet.getInstance(context).addToRequestQueue(req);
		
	}
	
}
