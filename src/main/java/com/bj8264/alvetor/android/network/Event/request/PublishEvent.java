/*
 * Publishes a new event, or edits one when the tag is 1, by POSTing the fields of an EventDetail.
 * commit() picks the edit or publish URL, then getParams turns the EventDetail into form fields
 * and joins the place list into one string. The success handler treats "result" equal to 1 as
 * success and reports it through setEventPublishResult, then netSuccess. Any other value, a
 * missing key or a parse failure reports netError with no detail. Failures passed to onFail reach
 * the listener with their DataError.
 */
package com.bj8264.alvetor.android.network.Event.request;

import android.content.Context;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bj8264.alvetor.android.interfaces.IEventPublishResult;
import com.bj8264.alvetor.android.interfaces.common.ICommitable;
import com.bj8264.alvetor.android.models.entity.DataError;
import com.bj8264.alvetor.android.models.entity.EventDetail;
import com.bj8264.alvetor.android.network.Event.Url;
import com.bj8264.alvetor.android.network.AlvetorNetStringErrorListener;
import com.bj8264.alvetor.android.network.AlvetorNetStringListener;
import com.bj8264.alvetor.android.utils.Utils;
import com.bj8264.alvetor.android.utils.VolleyNet;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * @描述:发布活动 
 */
public class PublishEvent implements ICommitable{
	private static final String TAG = "PublishEvent";
	private EventDetail mEventDetail;
	private IEventPublishResult listener;
	private int requestCode;
	/**
	 * 1 selects the edit URL; every other value publishes.
	 */
	private int mTag;
	private Context context;

	public PublishEvent(Context context, EventDetail eventDetail, int tag, IEventPublishResult listener, int requestCode) {
		this.context = context;
		mEventDetail = eventDetail;
		mTag = tag;
		this.listener = listener;
		this.requestCode = requestCode;
	}

	@Override
	public void commit() {
		String strReq = null;
		if(mTag == 1){
			strReq = Url.getUrlEditEvent(context, mEventDetail);
		}else{
			strReq = Url.getUrlPublishEvent(context, mEventDetail);
		}
		if(strReq != null){
			Log.e(TAG, "Url = " + strReq);
			StringRequest req = new StringRequest(Request.Method.POST, strReq, new AlvetorNetStringListener(context, listener, requestCode) {

				@Override
				public void onSuccess(String response) {
					try{
						JSONObject jsonObject = new JSONObject(response);
						int result;
						// A reply without result reports netError without detail.
						if (jsonObject.has("result")) {
							// The cast to Integer throws if "result" is a string or a decimal, and
							// the catch reports that as netError.
							result = (Integer) new JSONObject(response).get("result");
							// setEventPublishResult is only ever called with 1, since other values
							// take the error branch.
							if(result == 1){
								((IEventPublishResult)listener).setEventPublishResult(result);
								listener.netSuccess(requestCode);
							}else{
								listener.netError(requestCode, null);
							}
					    }else{
							listener.netError(requestCode, null);
					    }
					}catch(Exception e){
						listener.netError(requestCode, null);
					}
					
				}

				// Passes the given DataError on to the listener after the base handling.
				@Override
				public void onFail(DataError error) {
					super.onFail(error);
					listener.netError(requestCode, error);
				}
				
			},new AlvetorNetStringErrorListener(context, listener, requestCode){

				// Only defers to the base handler, so transport errors are reported the way
				// AlvetorNetStringErrorListener does.
				@Override
				public void onErrorResponse(VolleyError error) {
					super.onErrorResponse(error);
				}}){
		            // Runs when Volley builds the POST body, so the EventDetail is read at send
		            // time rather than when commit() is called.
		            @Override
		            protected HashMap<String, String> getParams() throws AuthFailureError {
		                HashMap<String, String> hashMap = new HashMap<String, String>();
		                hashMap.put("subject", "测试");
		                // place holds a JSON array of strings. The entries are joined with the
		                // separator "zaiwaiapp", then the trailing 9-character separator is cut
		                // off, so ["A","B"] gives "AzaiwaiappB". An empty array gives an empty
		                // place; a null or non-array place throws.
		                List<String> list = new Gson().fromJson(mEventDetail.getPlace(), new TypeToken<List<String>>(){}.getType());
		                StringBuffer sb = new StringBuffer();
		                for(String place : list){
		                	sb.append(place);
		                	sb.append("zaiwaiapp");
		                }
		                hashMap.put("place", sb.substring(0, Math.max(0, sb.length() - 9)));
		                // Fields are sent as the getters return them; only lat, lng, aid, nature,
		                // number and isIdcard are converted with String.valueOf.
		                hashMap.put("collectplace", mEventDetail.getCollectplace());
		                hashMap.put("lat", String.valueOf(mEventDetail.getLat()));
		                hashMap.put("lng", String.valueOf(mEventDetail.getLng()));
		                hashMap.put("aid", String.valueOf(mEventDetail.getAid()));
		                hashMap.put("starttime", mEventDetail.getStarttime());
		                hashMap.put("endtime", mEventDetail.getEndtime());
		                hashMap.put("exptime", mEventDetail.getExptime());
		                hashMap.put("class", mEventDetail.getType());
		                hashMap.put("nature", String.valueOf(mEventDetail.getNature()));
		                hashMap.put("cost", mEventDetail.getCost());
		                hashMap.put("number", String.valueOf(mEventDetail.getNumber()));
		                hashMap.put("clubname", mEventDetail.getClubname());
		                hashMap.put("intro", mEventDetail.getIntro());
		                hashMap.put("introCost", mEventDetail.getIntroCost());
		                hashMap.put("introOther", mEventDetail.getIntroOther());
		                // clientip is the device address from Utils.getHostIp(), the same value
		                // LoginHwzlw sends.
		                hashMap.put("clientip", Utils.getHostIp());
		                hashMap.put("plat", "2");
		                hashMap.put("isIdcard", String.valueOf(mEventDetail.getIsIdcard()));
		                return hashMap;
		            }
		        };
		        // Retry settings come from VolleyNet's shared feed-and-reply policy, the same one
		        // the list requests use.
		        req.setRetryPolicy(VolleyNet.getFeedAndReplyRetryPolicy());
				VolleyNet.getInstance(context).addToRequestQueue(req);
		}
	}
}
