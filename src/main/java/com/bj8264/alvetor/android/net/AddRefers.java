package com.bj8264.alvetor.android.net;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bj8264.alvetor.android.it.IAddRefers;
import com.bj8264.alvetor.android.it.ICommitable;
import com.bj8264.alvetor.android.models.entity.DataError;
import com.bj8264.alvetor.android.models.entity.UserBasic;
import com.bj8264.alvetor.android.utils.ApiUtils;
import com.bj8264.alvetor.android.utils.VolleyNet;

import java.util.List;

import org.json.JSONObject;

public class AddRefers implements ICommitable {

	private Context context;
	private IAddRefers listener;
	private String mReferUserIds;
	private List<UserBasic> mReferUserList;
	private Long mUserId;
	private Long mSourceId;
	private int mType;
	private int requestCode;
	
	@SuppressWarnings("unused")
	private static final String TAG = "AddRefers";
	
	public AddRefers(Context context, IAddRefers listener, List<UserBasic> referUserList, Long userId, Long longExtra, int type, int requestCode) {
		this.context = context;
		this.listener = listener;
		this.mReferUserList = referUserList;
		this.mUserId = userId;
		this.mSourceId = longExtra;
		this.mType = type;
		this.requestCode = requestCode;
		
	}
	
	@Override
	public void commit() {
		Log.e(TAG, "commit");
		// Joins the user ids with commas, dropping the trailing one. For example, users 5 and 9
		// give "5,9". With a null or empty list the field keeps its old value, null on first use,
		// and is still put into the url.
		if (mReferUserList != null && mReferUserList.size() != 0) {
			StringBuffer sb = new StringBuffer();
			for (int i=0; i< mReferUserList.size(); i++) {
				sb.append( mReferUserList.get(i).getUserId()+ ",");
			}
			mReferUserIds = sb.substring(0, sb.length() - 1).toString();
		}
		String url = ApiUtils.getUrlAddRefers(context, mReferUserIds, mUserId, mSourceId, mType);
		Log.e(TAG, url);
		StringRequest req = new StringRequest(Request.Method.GET, url, new AlvetorNetStringListener(context, listener, requestCode) {

			@Override
			public void onSuccess(String response) {
				try {
					// A missing "referIdList" key throws and is reported through the catch block
					// below.
					String referIds = new JSONObject(response).get("referIdList").toString();
					if (referIds != null) {
						((IAddRefers) listener).setReferIdList(referIds);
					} else {
						listener.netError(requestCode, null);
					}
				} catch (Exception e) {
					listener.netError(requestCode, null);
					e.printStackTrace();
				}
			}
			
			@Override
			public void onFail(DataError error) {
				// The base failure handling runs first, then the listener gets netError.
				super.onFail(error);
				listener.netError(requestCode, null);
			}
		}, new AlvetorNetStringErrorListener(context, listener, requestCode) {

			@Override
			public void onErrorResponse(VolleyError error) {

				super.onErrorResponse(error);
				listener.netError(requestCode, null);
			}
		});
		
		// Uses the same retry policy as feed and reply posts.
		req.setRetryPolicy(VolleyNet.getFeedAndReplyRetryPolicy());
		VolleyNet.getInstance(context).addToRequestQueue(req);
	}

}
