/*
 * Runs a combined keyword search. commit() builds the URL with the current user's token and the
 * converted keyword, queues a Volley GET, parses the body into ResultUnionSearch with Gson and
 * gives it to the listener before netSuccess. Parsing or setter failures become netError with a
 * null second argument.
 */
package com.bj8264.alvetor.android.network.common.request;

import android.content.Context;

import com.android.volley.toolbox.StringRequest;
import com.bj8264.alvetor.android.interfaces.ISetUnionSearchResult;
import com.bj8264.alvetor.android.interfaces.common.ICommitable;
import com.bj8264.alvetor.android.models.result.ResultUnionSearch;
import com.bj8264.alvetor.android.network.AlvetorNetStringErrorListener;
import com.bj8264.alvetor.android.network.AlvetorNetStringListener;
import com.bj8264.alvetor.android.network.common.Url;
import com.bj8264.alvetor.android.utils.VolleyNet;
import com.google.gson.Gson;

public class UnionSearchByKeyWord implements ICommitable{

	private static final String TAG = UnionSearchByKeyWord.class.getSimpleName();
	
	private Context context;
	private String mKeyWord;
	private ISetUnionSearchResult listener;
	private int requestCode;
	
	/**
	 * The request code arrives as request and is kept unchanged for every callback.
	 */
	public UnionSearchByKeyWord(Context context, String keyWord, ISetUnionSearchResult listener, int request){
		this.context = context;
		mKeyWord = keyWord;
		this.listener = listener;
		requestCode = request;
	}
	
	@Override
	public void commit(){
		String url = Url.getUrlUnionSearch(context, mKeyWord);
		
		if(url != null){
			StringRequest req = new StringRequest(url, 
					new AlvetorNetStringListener(context, listener, requestCode){
						
						@Override
						public void onSuccess(String response){
							try{
								ResultUnionSearch resultUnionSearch = new Gson().fromJson(response, ResultUnionSearch.class);
								((ISetUnionSearchResult) listener).setUnionSearchResult(resultUnionSearch);
								listener.netSuccess(requestCode);
							}catch(Exception e){
								listener.netError(requestCode, null);
							}
						}
					}, new AlvetorNetStringErrorListener(context, listener, requestCode));
			// Uses the feed-and-reply retry policy from VolleyNet rather than the get-data policy
			// used by the other lookups here.
			req.setRetryPolicy(VolleyNet.getFeedAndReplyRetryPolicy());
			VolleyNet.getInstance(context).addToRequestQueue(req);
		}
	}
	
}
