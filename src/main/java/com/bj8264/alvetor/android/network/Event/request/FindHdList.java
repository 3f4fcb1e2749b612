/*
 * Builds and queues a paged GET request for an event list, choosing the URL from the type code
 * given at construction. commit() maps the type to a Url builder and sends the request through the
 * shared VolleyNet queue. The success handler parses the "result" object into ResultGoods and
 * passes it to the ISetRequestListResult listener, which holds the list. Parse failures come back
 * as netError with no detail, and transport errors go through AlvetorNetStringErrorListener.
 */
package com.bj8264.alvetor.android.network.Event.request;

import android.content.Context;
import android.util.Log;

import com.android.volley.toolbox.StringRequest;
import com.bj8264.alvetor.android.interfaces.common.ICommitable;
import com.bj8264.alvetor.android.interfaces.common.ISetRequestListResult;
import com.bj8264.alvetor.android.models.entity.EventPlay;
import com.bj8264.alvetor.android.models.result.ResultGoods;
import com.bj8264.alvetor.android.network.Event.Url;
import com.bj8264.alvetor.android.network.AlvetorNetStringErrorListener;
import com.bj8264.alvetor.android.network.AlvetorNetStringListener;
import com.bj8264.alvetor.android.utils.StringUtils;
import com.bj8264.alvetor.android.utils.VolleyNet;
import com.google.gson.Gson;

import org.json.JSONObject;

/**
 * @描述: 获取主页线下活动列表
 */
public class FindHdList implements ICommitable{
	private static final String TAG = "FindHdList";
	private Context mContext;
	/**
	 * Type codes read by commit(). TYPE_SEARCH_EVENT_LIST has no case there, so that type leaves
	 * the URL null and nothing is queued.
	 */
	public static final int TYPE_RECOMMEND_EVENT_LIST = 0;
	public static final int TYPE_LOCATION_EVENT_LIST = 1;
	public static final int TYPE_SEARCH_EVENT_LIST = 2;
	public static final int TYPE_EVENT_LIST_BY_CAT_ID = 3;
	public static final int TYPE_EVENT_LIST_BY_PLACE_ID = 4;
	public static final int TYPE_EVENT_LIST_BY_DATE_CODE = 5;
	public static final int TYPE_EVENT_LIST_BY_DAY_CODE = 6;
	
	private int mType;
	/**
	 * Supplies the name for the location list and the id for the category, place, date and day
	 * lists; the recommend list does not read it.
	 */
	private EventPlay mEventPlay;
	/**
	 * Page cursor handed to the URL builder; whether it is empty also decides, in onSuccess,
	 * whether the list is cleared.
	 */
	private String mPage;
	private ISetRequestListResult mListener;
	/**
	 * Passed back in every listener callback so one listener can tell several requests apart.
	 */
	private int mRequestCode;

	public FindHdList(Context ctx, int type, EventPlay eventPlay, String page, ISetRequestListResult listener, int requestCode) {
		mContext = ctx;
		mType = type;
		mEventPlay = eventPlay;
		mPage = page;
		mListener = listener;
		mRequestCode = requestCode;
	}

	@Override
	public void commit() {
		String strReq = null;
		switch(mType){
		case TYPE_RECOMMEND_EVENT_LIST:
			strReq = Url.getUrlFindHdHomeRecommendList(mContext, mPage);
			break;
		case TYPE_LOCATION_EVENT_LIST:
			strReq = Url.getUrlFindHdHomeLocationList(mContext, mEventPlay.getName(), mPage);
			break;
		case TYPE_EVENT_LIST_BY_CAT_ID:
			strReq = Url.getUrlFindHdHomeListByCatId(mContext, mEventPlay.getId(), mPage);
			break;
		case TYPE_EVENT_LIST_BY_PLACE_ID:
			strReq = Url.getUrlFindHdHomeListByPlaceId(mContext, mEventPlay.getId(), mPage);
			break;
		case TYPE_EVENT_LIST_BY_DATE_CODE:
			strReq = Url.getUrlFindHdHomeListByDateCode(mContext, mEventPlay.getId(), mPage);
			break;
		case TYPE_EVENT_LIST_BY_DAY_CODE:
			strReq = Url.getUrlFindHdHomeListByDayCode(mContext, mEventPlay.getId(), mPage);
			break;
		}
		Log.e(TAG, String.valueOf(strReq));
		if(strReq != null){
			StringRequest req = new StringRequest(strReq, new AlvetorNetStringListener(mContext, mListener, mRequestCode) {

				@Override
				public void onSuccess(String response) {
					// listener is the field inherited from AlvetorNetStringListener, hence the
					// casts back to ISetRequestListResult.
					try{
						JSONObject jsonObject = new JSONObject(response);
						// With no page the list is cleared before the result check, so later pages
						// append while a fresh load replaces. An empty-page reply without "result"
						// still leaves the list emptied.
						if(StringUtils.isStringEmpty(mPage)){
							((ISetRequestListResult)listener).listClear(mRequestCode);
						}
						if (jsonObject.has("result")) {
							String jsonData = jsonObject.getString("result");
							ResultGoods resultGoods = new Gson().fromJson(jsonData, ResultGoods.class);
							((ISetRequestListResult)listener).listAddAll(resultGoods, mRequestCode);
							((ISetRequestListResult)listener).setNext(resultGoods.getNextpage(), mRequestCode);
					    }
						// netSuccess is reported even when the reply has no "result", as long as
						// it parsed as JSON.
						mListener.netSuccess(mRequestCode);
					}catch(Exception e){
						// Any parse or listener exception ends here and is reported with a null
						// error.
						mListener.netError(mRequestCode, null);
					}
				}
			},new AlvetorNetStringErrorListener(mContext, mListener, mRequestCode));
			req.setRetryPolicy(VolleyNet.getFeedAndReplyRetryPolicy());
			VolleyNet.getInstance(mContext).addToRequestQueue(req);
		}
	}
	
}
