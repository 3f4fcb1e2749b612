/*
 * Fetches tags matching a keyword, limited to pageSize entries, and hands the list to an IHotTabs
 * listener. commit builds the GET URL twice, once for the log and once for the request. The
 * success handler parses the reply with Gson into ResultSearchTabList and passes its tab list on.
 * Parse failures report netError, and transport failures go to the shared error listener.
 */
package com.bj8264.alvetor.android.network.user.request;

import android.content.Context;
import android.util.Log;

import com.android.volley.toolbox.StringRequest;
import com.bj8264.alvetor.android.interfaces.IHotTabs;
import com.bj8264.alvetor.android.interfaces.common.ICommitable;
import com.bj8264.alvetor.android.models.result.ResultSearchTabList;
import com.bj8264.alvetor.android.network.AlvetorNetStringErrorListener;
import com.bj8264.alvetor.android.network.AlvetorNetStringListener;
import com.bj8264.alvetor.android.network.user.Url;
import com.bj8264.alvetor.android.utils.VolleyNet;
import com.google.gson.Gson;

/**
 * 通过关键字, {更多} 标签的获取
 *
 */
public class SearchTabListByKeyWord implements ICommitable{
	private static final String TAG = "SearchTabListByKeyWord";
	private IHotTabs listener;
	private Context context;
	private int requestCode;
	private String keyWord;
	private String pageSize;
	public SearchTabListByKeyWord(Context context, String keyWord, IHotTabs listener, int requestCode, String pageSize){
		this.context = context;
		this.listener = listener;
		this.keyWord = keyWord;
		this.requestCode = requestCode;
		this.pageSize = pageSize;
	}

	@Override
	public void commit() {
		// Logged under a different tag than TAG, so filter on "FindLocationList" to see it.
		Log.e("FindLocationList", Url.getUrlSearchTabListByKeyWord(context, keyWord, pageSize));
        StringRequest request = new StringRequest(Url.getUrlSearchTabListByKeyWord(context, keyWord, pageSize),
                                                  new AlvetorNetStringListener(context, listener, requestCode) {
        @Override
        public void onSuccess(String response) {
            try {
            	// An empty body gives a null result, so the next line throws and netError follows.
            	ResultSearchTabList resultSearchTabList = new Gson().fromJson(response, ResultSearchTabList.class);
            	((IHotTabs)listener).setSearchTabList(resultSearchTabList.getTabList());
            	// Reached only after the list is set, so the listener reads the new tabs.
            	listener.netSuccess(requestCode);
            }catch (Exception e){
            	listener.netError(requestCode, null);
            	e.printStackTrace();
            }
        }
    								}, new AlvetorNetStringErrorListener(context, listener, requestCode));
    
    	request.setRetryPolicy(VolleyNet.getGetDataRetryPolicy());   //设置超时
    	VolleyNet.getInstance(context).addToRequestQueue(request);
	}

}
