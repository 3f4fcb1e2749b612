/*
 * Links a third-party account to a phone number, either one already registered or a new one, and
 * returns the server's answer to a generic result listener. The tag chosen at construction picks
 * the endpoint in commit. The old-phone path sends the third-party token, kind, open id, union id,
 * phone and password, and the new-phone path adds a user name and verification code. The reply is
 * parsed into ResultThirdLoginWithPhone and handed over whole with the request code, followed by
 * netSuccess.
 */
package com.bj8264.alvetor.android.network.user.request;

import android.content.Context;
import android.util.Log;

import com.android.volley.toolbox.StringRequest;
import com.bj8264.alvetor.android.interfaces.common.ICommitable;
import com.bj8264.alvetor.android.interfaces.common.ISetRequestResult;
import com.bj8264.alvetor.android.models.result.ResultThirdLoginWithPhone;
import com.bj8264.alvetor.android.network.AlvetorNetStringErrorListener;
import com.bj8264.alvetor.android.network.AlvetorNetStringListener;
import com.bj8264.alvetor.android.network.user.Url;
import com.bj8264.alvetor.android.utils.VolleyNet;
import com.google.gson.Gson;

public class ThirdLoginWithPhone implements ICommitable{
	private static final String TAG = "ThirdLoginWithPhone";
	private Context context;
	/**
	 * Selects the endpoint in commit; compared against TAG_OLD_PHONE only.
	 */
	private int tag;
	private String thirdToken;
	private int thirdType;
	private String openId;
	private String unionId;
	private String phone;
	private String passwd;
	private String userName;
	private String verificationCode;
	private ISetRequestResult listener;
	private int requestCode;
	public static final int TAG_OLD_PHONE = 0; //老手机号
	public static final int TAG_NEW_PHONE = 1; //新手机号
	
	
	/**
	 * Leaves userName and verificationCode null, which fits TAG_OLD_PHONE because that URL does
	 * not read them.
	 */
	public ThirdLoginWithPhone(Context context, int tag, String thirdToken, int thirdType, String openId,
			String unionId, String phone, String passwd, ISetRequestResult listener, int requestCode){
		this.context = context;
		this.tag = tag;
		this.thirdToken = thirdToken;
		this.thirdType = thirdType;
		this.openId = openId;
		this.unionId = unionId;
		this.phone = phone;
		this.passwd = passwd;
		this.listener = listener;
		this.requestCode = requestCode;
	}
	
	/**
	 * Sets every field, since the new-phone URL also takes userName and verificationCode.
	 */
	public ThirdLoginWithPhone(Context context, int tag, String thirdToken, int thirdType, String openId,
			String unionId, String phone, String passwd, String userName, String verificationCode, ISetRequestResult listener, int requestCode){
		this.context = context;
		this.tag = tag;
		this.thirdToken = thirdToken;
		this.thirdType = thirdType;
		this.openId = openId;
		this.unionId = unionId;
		this.phone = phone;
		this.passwd = passwd;
		this.userName = userName;
		this.verificationCode = verificationCode;
		this.listener = listener;
		this.requestCode = requestCode;
	}

	@Override
	public void commit() {
		String url;
		// Only 0 takes the old-phone URL. Any other value, not just TAG_NEW_PHONE, takes the
		// new-phone one; tag 5, for example, builds a new-phone URL.
		if(tag == TAG_OLD_PHONE){
			url = Url.getUrlThirdLoginWithOldPhone(context, thirdToken, thirdType, openId, unionId, phone, passwd);
		}else{
			url = Url.getUrlThirdLoginWithNewPhone(context, thirdToken, thirdType, openId, unionId, phone, passwd, userName, verificationCode);
		}
			
        StringRequest request = new StringRequest(url, new AlvetorNetStringListener(context, listener, requestCode) {
            @Override
            public void onSuccess(String response) {
                try{
                	ResultThirdLoginWithPhone resultThirdLoginWithPhone = new Gson().fromJson(response, ResultThirdLoginWithPhone.class);
                	((ISetRequestResult)listener).setRequestResult(resultThirdLoginWithPhone, requestCode);
                	listener.netSuccess(requestCode);
                }catch(Exception e){
                    e.printStackTrace();
                    listener.netError(requestCode, null);
                }
                
            }  
        }, new AlvetorNetStringErrorListener(context, listener, requestCode));
        // Uses the same feed-and-reply retry policy as the other login requests.
        request.setRetryPolicy(VolleyNet.getFeedAndReplyRetryPolicy());   //设置超时
        VolleyNet.getInstance(context).addToRequestQueue(request);
	}

}
