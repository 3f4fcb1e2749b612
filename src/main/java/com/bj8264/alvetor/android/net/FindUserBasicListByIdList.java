/*
 * Fetches basic user records for a list of user ids and appends them to an IUserBasicList
 * listener. commit builds the request URL through ApiUtils and queues a Volley StringRequest on
 * the shared VolleyNet queue. On success the body is parsed by Gson into ResultUserBasicList, its
 * list is handed to the listener, and then netSuccess is called with the request code. Network
 * failures go through AlvetorNetStringErrorListener.
 */
package com.bj8264.alvetor.android.net;

import android.content.Context;

import com.android.volley.toolbox.StringRequest;
import com.bj8264.alvetor.android.it.ICommitable;
import com.bj8264.alvetor.android.it.IUserBasicList;
import com.bj8264.alvetor.android.models.result.ResultUserBasicList;
import com.bj8264.alvetor.android.utils.ApiUtils;
import com.bj8264.alvetor.android.utils.VolleyNet;
import com.google.gson.Gson;

import java.util.List;

public class FindUserBasicListByIdList implements ICommitable{

	private static final String TAG = FindUserBasicListByIdList.class.getSimpleName();
	private Context context;
	private List<String> userIdList;
	private IUserBasicList listener;
	private int requestCode;
	
	public FindUserBasicListByIdList(Context context, List<String> userIdList,IUserBasicList listener,int requestCode){
		this.context = context;
		this.userIdList = userIdList;
		this.listener = listener;
		this.requestCode = requestCode;
	}
	
	@Override
	public void commit() {
		// A null or empty id list returns before any request is built, so the listener receives no
		// callback at all.
		if((userIdList == null || userIdList.size() < 1))
			return;
			String url = ApiUtils.getUrlFindUserBasicListByUserIdList(context, userIdList);
			if(url == null) return;
			StringRequest req = new StringRequest(url,new AlvetorNetStringListener(context,listener,requestCode){

				@Override
				public void onSuccess(String response) {
					try{
						// Any exception in this block, including a null result from Gson, is
						// reported through netError after nothing has been added.
						ResultUserBasicList rUbList = new Gson().fromJson(response, ResultUserBasicList.class);
						((IUserBasicList)listener).userListAddAll(rUbList.getUserBasicList());
						((IUserBasicList)listener).netSuccess(requestCode);
					}catch(Exception e){
						((IUserBasicList)listener).netError(requestCode, null);
					}
					
				}},new AlvetorNetStringErrorListener(context,listener,requestCode));
			
			// No retry policy is set here, so the request keeps the policy StringRequest starts
			// with.
			VolleyNet.getInstance(context).addToRequestQueue(req);
	}
}
