/*
 * Posts a keyword search for events and passes the paged results to an ISetRequestListResult
 * listener. commit() builds the URL from keyword and page, then sends a POST whose body carries
 * the keyword as "title". On success the list is cleared when no page is given, then the parsed
 * "result" and its next-page value are added. Parse failures report netError with no detail, and
 * transport errors go through AlvetorNetStringErrorListener.
 */
package com.bj8264.alvetor.android.network.Event.request;

import android.content.Context;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.bj8264.alvetor.android.interfaces.common.ICommitable;
import com.bj8264.alvetor.android.interfaces.common.ISetRequestListResult;
import com.bj8264.alvetor.android.models.result.ResultGoods;
import com.bj8264.alvetor.android.network.Event.Url;
import com.bj8264.alvetor.android.network.AlvetorNetStringErrorListener;
import com.bj8264.alvetor.android.network.AlvetorNetStringListener;
import com.bj8264.alvetor.android.utils.StringUtils;
import com.bj8264.alvetor.android.utils.VolleyNet;
import com.google.gson.Gson;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * @描述:根据关键字获取活动列表
 */
public class FindHdListByKeyWord implements ICommitable {
	private static final String TAG = "FindHdListByKeyWord";
	private Context mContext;
	private String mKeyWord;
	private String mPage;
	private ISetRequestListResult mListener;
	private int mRequestCode;

	public FindHdListByKeyWord(Context ctx, String keyWord, String page, ISetRequestListResult listener, int requestCode) {
		mContext = ctx;
		mKeyWord = keyWord;
		mPage = page;
		mListener = listener;
		mRequestCode = requestCode;
	}

	@Override
	public void commit() {
		String strReq = null;
		// The keyword goes into the URL here as well as into the POST body below.
		strReq = Url.getUrlFindHdHomeListByKeyWord(mContext, mKeyWord, mPage);
		Log.e(TAG, String.valueOf(strReq));
		if(strReq != null){
			StringRequest req = new StringRequest(Request.Method.POST, strReq, new AlvetorNetStringListener(mContext, mListener, mRequestCode) {

				@Override
				public void onSuccess(String response) {
					try{
						JSONObject jsonObject = new JSONObject(response);
						// With no page the list is cleared first, so a new keyword replaces
						// earlier results instead of appending to them.
						if(StringUtils.isStringEmpty(mPage)){
							((ISetRequestListResult)listener).listClear(mRequestCode);
						}
						if (jsonObject.has("result")) {
							String jsonData = jsonObject.getString("result");
							ResultGoods resultGoods = new Gson().fromJson(jsonData, ResultGoods.class);
							((ISetRequestListResult)listener).listAddAll(resultGoods, mRequestCode);
							((ISetRequestListResult)listener).setNext(resultGoods.getNextpage(), mRequestCode);
					    }
						// Reached even when "result" is absent, which leaves the list unchanged
						// apart from any clear.
						mListener.netSuccess(mRequestCode);
					}catch(Exception e){
						mListener.netError(mRequestCode, null);
					}
				}
			},new AlvetorNetStringErrorListener(mContext, mListener, mRequestCode)){
	            // Volley calls this while building the POST body; mKeyWord is sent as the "title"
	            // form field.
	            @Override
	            protected HashMap<String, String> getParams() throws AuthFailureError {
	                HashMap<String, String> hashMap = new HashMap<String, String>();
	                hashMap.put("title", mKeyWord);
	                return hashMap;
	            }
	        };
	        req.setRetryPolicy(VolleyNet.getFeedAndReplyRetryPolicy());
			VolleyNet.getInstance(mContext).addToRequestQueue(req);
		}
	}

}
