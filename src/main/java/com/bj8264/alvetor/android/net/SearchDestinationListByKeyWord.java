/*
 * Searches destinations by keyword and page with a GET request and loads the results into the
 * listener's destination list. A null keyword only clears the list. Otherwise a null page clears
 * it first, any returned termini list is appended, the next-page value from the reply goes to
 * setNext, and netSuccess is called. Replies that Gson cannot parse, or that parse to null, end in
 * netError with the request code.
 */
package com.bj8264.alvetor.android.net;

import android.content.Context;
import android.util.Log;

import com.android.volley.toolbox.StringRequest;
import com.bj8264.alvetor.android.it.ICommitable;
import com.bj8264.alvetor.android.it.IDestinationList;
import com.bj8264.alvetor.android.models.result.ResultDestinationList;
import com.bj8264.alvetor.android.utils.ApiUtils;
import com.bj8264.alvetor.android.utils.VolleyNet;
import com.google.gson.Gson;

public class SearchDestinationListByKeyWord implements ICommitable {
	private static final String TAG = "search Destination";
	private Context context;
	private IDestinationList listener;
	private int requestCode;
	private String keyword,page;
	
	public SearchDestinationListByKeyWord(Context mContext,IDestinationList mListener,String keyword,String page,int mRequestCode){
		this.context=mContext;
		this.listener=mListener;
		this.requestCode=mRequestCode;
		this.keyword=keyword;
		this.page=page;
	}

	@Override
	public void commit() {
		String url=ApiUtils.getUrlDestinationSearchListByKeyWord(context, keyword, page);
		Log.e(TAG, url);
		StringRequest req=new StringRequest(url, 
				new AlvetorNetStringListener(context, listener, requestCode){

					@Override
					public void onSuccess(String response) {
						try {
							ResultDestinationList result=new Gson().fromJson(response, ResultDestinationList.class);
							if (keyword==null) {
								((IDestinationList) listener).listClear();
							}else{
								// A null page means a first page, so earlier results are dropped
								// before appending; a non-null page adds to them.
								if(page==null){
									((IDestinationList) listener).listClear();
								}
								if (result.getTerminiList()!=null) {
									((IDestinationList) listener).listAddAllNormalDestination(result.getTerminiList());
								}
								((IDestinationList) listener).setNext(result.getNext());
								listener.netSuccess(requestCode);
							}
						} catch (Exception e) {
							listener.netError(requestCode, null);
						}
						
					}
		
		}, new AlvetorNetStringErrorListener(context, listener, requestCode));
		req.setRetryPolicy(VolleyNet.getGetDataRetryPolicy());
		VolleyNet.getInstance(context).addToRequestQueue(req);
	}
}
