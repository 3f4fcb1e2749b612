/*
 * Fetches one page of customer feeds for a termini id and an isChinese flag with a GET request on
 * the shared Volley queue, then loads the parsed list into the ICustomerFeedList listener. A null
 * page marks a first load, and the listener's list is cleared before items are added; any other
 * page appends. Every outcome is reported to the listener with the requestCode given to the
 * constructor, so a caller running several requests can tell them apart.
 */
package com.bj8264.alvetor.android.network.feed.request;

import android.content.Context;
import android.util.Log;

import com.android.volley.toolbox.StringRequest;
import com.bj8264.alvetor.android.interfaces.ICustomerFeedList;
import com.bj8264.alvetor.android.interfaces.common.ICommitable;
import com.bj8264.alvetor.android.models.result.ResultCustomerFeedVOList;
import com.bj8264.alvetor.android.network.AlvetorNetStringErrorListener;
import com.bj8264.alvetor.android.network.AlvetorNetStringListener;
import com.bj8264.alvetor.android.network.feed.Url;
import com.bj8264.alvetor.android.utils.VolleyNet;
import com.google.gson.Gson;

public class FindProvinceOrNationInviteFeedListByTerminiId implements ICommitable{

	private Context context;
	private String page;
	private ICustomerFeedList listener;
	private int requestCode;
	private Long terminiId;
	private int isChinese;
	private static final String TAG = "ProvinceOrNationInvite";
	
	public FindProvinceOrNationInviteFeedListByTerminiId(Context context, Long terminiId,int isChinese ,String page, ICustomerFeedList listener, int requestCode){
		this.context = context;
		this.terminiId = terminiId;
		this.isChinese = isChinese;
		this.page = page;
		this.listener = listener;
		this.requestCode = requestCode;
	}
	
	@Override
	public void commit() {
		// page may be null here, and the same null is what later triggers the clear in onSuccess.
		String url = Url.getUrlFindProvinceOrNationInviteFeedListByTerminiId(context, terminiId, isChinese, page);
		Log.e(TAG, url);
		StringRequest request = new StringRequest(url, new AlvetorNetStringListener(context, listener, requestCode){

			@Override
			public void onSuccess(String response) {
				try{
					// The clear runs before parsing, so a response that then fails to parse leaves
					// the listener with an emptied list.
					if(page == null){
						((ICustomerFeedList) listener).listClear();
					}
					ResultCustomerFeedVOList result = new Gson().fromJson(response, ResultCustomerFeedVOList.class);
					// A missing or empty list adds nothing, but setNext still runs, so the paging
					// cursor follows the server even on an empty page.
					if(result.getCustomerFeedList() != null && result.getCustomerFeedList().size() > 0){
						((ICustomerFeedList) listener).listAddAll(result.getCustomerFeedList());
					}
					((ICustomerFeedList) listener).setNext(result.getNext());
					listener.netSuccess(requestCode);
				}catch(Exception e){
					// Any exception from parsing or from the listener calls ends here and is
					// reported as netError with no DataError.
					e.printStackTrace();
					listener.netError(requestCode, null);
				}
			}
			
		}, new AlvetorNetStringErrorListener(context, listener, requestCode));
		
		request.setRetryPolicy(VolleyNet.getGetDataRetryPolicy());
		VolleyNet.getInstance(context).addToRequestQueue(request);
		
	}

}
