/*
 * Fetches the data the publish-event form needs and delivers it through the nested
 * ISetPublishEventFormInformation callback. commit() sends a GET on the shared queue. The success
 * handler reads the "actAttr" string from the reply and maps it with Gson to
 * ResultPublishEventFormInformation. It then passes the result to setClubEventList and reports
 * netSuccess.
 */
package com.bj8264.alvetor.android.network.Event.request;

import android.content.Context;
import android.util.Log;

import com.android.volley.toolbox.StringRequest;
import com.bj8264.alvetor.android.interfaces.common.ICommitable;
import com.bj8264.alvetor.android.interfaces.common.INetBase;
import com.bj8264.alvetor.android.models.result.ResultPublishEventFormInformation;
import com.bj8264.alvetor.android.network.Event.Url;
import com.bj8264.alvetor.android.network.AlvetorNetStringErrorListener;
import com.bj8264.alvetor.android.network.AlvetorNetStringListener;
import com.bj8264.alvetor.android.utils.VolleyNet;
import com.google.gson.Gson;

import org.json.JSONObject;

/**
 * @描述:获取发布活动界面的信息 
 */
public class FindPublishEventFormInformation implements ICommitable {
	private static final String TAG = "PublishEventFormInfor";
	/**
	 * Typed as the nested interface so the parsed form data and the INetBase success and error
	 * callbacks reach the same object.
	 */
	private ISetPublishEventFormInformation listener;
	private int requestCode;
	private Context context;

	public FindPublishEventFormInformation(Context context, ISetPublishEventFormInformation listener, int requestCode) {
		this.context = context;
		this.listener = listener;
		this.requestCode = requestCode;
	}
	
	@Override
	public void commit() {
		String strReq = Url.getUrlFindPublishEventFormInformation(context);
		if(strReq != null){
			Log.e(TAG, "Url = " + strReq);
			StringRequest req = new StringRequest(strReq, new AlvetorNetStringListener(context, listener, requestCode) {

				@Override
				public void onSuccess(String response) {
					ResultPublishEventFormInformation resultPublishEventFormInformation;
					try{
						JSONObject jsonObject = new JSONObject(response);
						// A reply without "actAttr" makes getString throw, which lands in the
						// catch as netError with a null error.
						resultPublishEventFormInformation = new Gson().fromJson(jsonObject.getString("actAttr"), ResultPublishEventFormInformation.class);
						((ISetPublishEventFormInformation)listener).setClubEventList(resultPublishEventFormInformation);
						listener.netSuccess(requestCode);
					}catch(Exception e){
						listener.netError(requestCode, null);
					}
				}
			},new AlvetorNetStringErrorListener(context, listener, requestCode));
			req.setRetryPolicy(VolleyNet.getFeedAndReplyRetryPolicy());
			VolleyNet.getInstance(context).addToRequestQueue(req);
		}
	}
	
	
	/*****接口********************************************************************************************************/	
	public interface ISetPublishEventFormInformation extends INetBase{
		/**
		 * Receives the parsed form data; it is called before netSuccess for the same request.
		 */
		public void setClubEventList(ResultPublishEventFormInformation result);
	}
}
