/*
 * Fetches a goods detail by its id and delivers it through the generic ISetRequestResult callback.
 * commit queues a Volley string request only for a non-null URL. The success handler reads the
 * JSON "result" member, parses it into a GoodsDetail and passes it on with the request code, then
 * reports netSuccess. Parse failures report netError.
 */
package com.bj8264.alvetor.android.network.Event.request;

import android.content.Context;
import android.util.Log;

import com.android.volley.toolbox.StringRequest;
import com.bj8264.alvetor.android.interfaces.common.ICommitable;
import com.bj8264.alvetor.android.interfaces.common.ISetRequestResult;
import com.bj8264.alvetor.android.models.entity.GoodsDetail;
import com.bj8264.alvetor.android.network.Event.Url;
import com.bj8264.alvetor.android.network.AlvetorNetStringErrorListener;
import com.bj8264.alvetor.android.network.AlvetorNetStringListener;
import com.bj8264.alvetor.android.utils.VolleyNet;
import com.google.gson.Gson;

import org.json.JSONObject;

public class FindGoodsDetailByGoodsId implements ICommitable {
	
	private static final String TAG = "FindGoodsDetail";
	private Context mContext;
	private String mGoodsId;
	private ISetRequestResult mListener;
	private int mRequestCode;

	/**
	 * The goods id is a String and goes to the URL builder unchanged.
	 */
	public FindGoodsDetailByGoodsId (Context ctx, String goodsId, ISetRequestResult listener, int requestCode) {
		mContext	= ctx;
		mGoodsId	= goodsId;
		mListener	= listener;
		mRequestCode	= requestCode;
	}
	@Override
	public void commit() {
		String url = Url.getUrlFindGoodsDetailByGoodsId(mContext, mGoodsId);
		
		if (url != null) {
			Log.e(TAG, url);
			StringRequest req= new StringRequest(url, 
					new AlvetorNetStringListener(mContext, mListener, mRequestCode) {
						@Override
						public void onSuccess(String response) {
							try {
								JSONObject jsonObject = new JSONObject(response);
								// A missing "result" is not an error: setRequestResult is skipped
								// but netSuccess is still called, so the listener can receive
								// success without any data.
								if (jsonObject.has("result")) {
									GoodsDetail goodsDetail = new Gson().fromJson(jsonObject.getString("result"), GoodsDetail.class);
									((ISetRequestResult) listener).setRequestResult(goodsDetail, mRequestCode);
								}
								
								mListener.netSuccess(mRequestCode);
								
							} catch (Exception e) {
								mListener.netError(mRequestCode, null);
							}
						}
					}, 
					new AlvetorNetStringErrorListener(mContext, mListener, mRequestCode));
			req.setRetryPolicy(VolleyNet.getFeedAndReplyRetryPolicy());
			VolleyNet.getInstance(mContext).addToRequestQueue(req);
		}
	}
}
