/*
 * Records mentions of users. commit joins the mentioned users' ids into a comma list, builds the
 * refer URL with the user, source and type, and sends a Volley GET. A response containing
 * "referIdList" passes that value's text to setReferIdList. Parse errors, onFail and transport
 * errors each call netError after the superclass handling. Success never calls netSuccess here.
 */
package com.bj8264.alvetor.android.network.other.request;

import android.content.Context;
import android.util.Log;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bj8264.alvetor.android.interfaces.IAddRefers;
import com.bj8264.alvetor.android.interfaces.common.ICommitable;
import com.bj8264.alvetor.android.models.entity.DataError;
import com.bj8264.alvetor.android.models.entity.UserBasic;
import com.bj8264.alvetor.android.network.AlvetorNetStringErrorListener;
import com.bj8264.alvetor.android.network.AlvetorNetStringListener;
import com.bj8264.alvetor.android.network.other.Url;
import com.bj8264.alvetor.android.utils.VolleyNet;

import java.util.List;

import org.json.JSONObject;

public class AddRefers implements ICommitable{
	
	private IAddRefers listener;
	private int requestCode;
	private List<UserBasic> mReferUserList;
	private String mReferUserIds;
	private Long mUserId;
	private Long mSourceId ;
	private int mType ;
	private static final String TAG = "AddRefers";
	private Context context;
	
	public AddRefers (Context context,IAddRefers listener,
							 List<UserBasic> referUserList,
							 Long userId,Long sourceId,int type,int requestCode){
		
		this.context = context;
		this.listener = listener;
		this.mReferUserList = referUserList ;
		this.mUserId = userId;
		this.mSourceId = sourceId ;
		this.mType = type ;
		this.requestCode = requestCode;
		
	}

	@Override
	public void commit() {
		Log.e(TAG,"commit");
		// 将被提及用户的id拼成以逗号分隔的字符串
		if(mReferUserList != null && mReferUserList.size() != 0){
			StringBuffer sb = new StringBuffer();
			for(int i=0;i<mReferUserList.size();i++){
				sb.append(mReferUserList.get(i).getUserId()+",");
			}
			// Example: ids 7 and 9 build "7,9,", and dropping the last character gives "7,9". The
			// list is non-empty here, so there is always a trailing comma to drop.
			mReferUserIds = sb.substring(0,sb.length()-1).toString();	
		}
		String url = Url.getUrlAddRefers(context,mReferUserIds,mUserId, mSourceId, mType);
		Log.e(TAG, url);
		StringRequest request = new StringRequest(StringRequest.Method.GET,
			 url, new AlvetorNetStringListener(context,listener,requestCode){
				
			@Override
			public void onSuccess(String result) {
				try {
					JSONObject jsonobject = new JSONObject(result);
					// get throws if "referIdList" is missing, which calls netError through the
					// catch. Any JSON value, such as an array or a number, is passed on as its
					// toString text.
					Object referIdList = jsonobject.get("referIdList");
					String str_referIdList = referIdList.toString();
					if(str_referIdList != null){
						((IAddRefers) listener).setReferIdList(str_referIdList);
					}else{
						listener.netError(requestCode, null);
					}
				} catch (Exception e) {
					listener.netError(requestCode,null);
					e.printStackTrace();
				}
		}

		@Override
		public void onFail(DataError data) {
			// The superclass handling runs first, then the listener is told of the error.
			super.onFail(data);
			listener.netError(requestCode, null);
		}
		},new AlvetorNetStringErrorListener(context,listener,requestCode){
			@Override
			public void onErrorResponse(VolleyError volleyError) {
				super.onErrorResponse(volleyError);

				// AddRefers.this explicitly selects the outer instance's listener and requestCode
				// from inside the anonymous error-listener subclass.
				AddRefers.this.listener.netError(AddRefers.this.requestCode,null);
			}
		});
		request.setRetryPolicy(VolleyNet.getFeedAndReplyRetryPolicy());
		VolleyNet.getInstance(context).addToRequestQueue(request);
	}
}
