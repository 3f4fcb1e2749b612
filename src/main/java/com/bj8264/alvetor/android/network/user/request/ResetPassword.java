/*
 * Resets the password for a phone number using a verification code and stores the session token
 * that comes back. As in registration, the phone and code go into the URL, and the MD5 hash of the
 * new password is posted from getParams. The reply's "result" field decides the outcome. Only 1
 * leads on to reading "sToken", saving it through the ISToken listener and calling netSuccess. Any
 * other value, or a JSON error, calls netError.
 */
package com.bj8264.alvetor.android.network.user.request;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.bj8264.alvetor.android.interfaces.ISToken;
import com.bj8264.alvetor.android.interfaces.common.ICommitable;
import com.bj8264.alvetor.android.network.AlvetorNetStringErrorListener;
import com.bj8264.alvetor.android.network.AlvetorNetStringListener;
import com.bj8264.alvetor.android.network.user.Url;
import com.bj8264.alvetor.android.utils.VolleyNet;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class ResetPassword implements ICommitable {
	private static final String TAG = "ResetPassword";
	private Context context;
    private ISToken listener;
    private int requestCode;
    private String phone;
    private String verifyCode;
    private String password;

    public ResetPassword(ISToken listener, Context context, int requestCode, String phone, String verifyCode, String password){
        this.listener = listener;
        this.context = context;
        this.requestCode = requestCode;
        this.phone = phone;
        this.verifyCode = verifyCode;
        this.password = password;
    }

	@Override
	public void commit() {
        StringRequest request = new StringRequest(Request.Method.POST, Url.getUrlResetPasswordEncrypt(context, phone, verifyCode), 
        		new AlvetorNetStringListener(context, listener, requestCode) {
            @Override
            public void onSuccess(String response) {
                try{
                    JSONObject jObject=new JSONObject(response);
                    // A missing "result" key throws, so the catch reports netError.
                    int result = jObject.getInt("result");//返回值说明,1为重置成功
                    if(result == 1){
                    	Log.e(TAG, "result = 1");
                    	// org.json's getString throws rather than returning null when "sToken" is
                    	// absent, so that case also ends in the catch with netError.
                    	if(jObject.getString("sToken") != null){
                    		Log.e(TAG, "sToken received");
                    		((ISToken)listener).setSToken(jObject.getString("sToken"));//保存sToken
                    		// Sent only after the token is stored, so the listener can use it at
                    		// once.
                    		listener.netSuccess(requestCode);
                    	}
                    }else{
                    	// For example, result 0 or 2 lands here and no token is touched.
                    	listener.netError(requestCode, null);
                    }
                }catch (Exception e){
                	e.printStackTrace();
                	listener.netError(requestCode, null);
                }
            }
           
        }, new AlvetorNetStringErrorListener(context, listener, requestCode)) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                // The raw new password never enters the body; only its hash does.
                params.put("password", com.faceplusplus.api.Utils.MD5(password));
                return params;
            }
        };
        // Same data-fetch retry policy as Register.
        request.setRetryPolicy(VolleyNet.getGetDataRetryPolicy());   //设置超时
        VolleyNet.getInstance(context).addToRequestQueue(request);
		
	}
}
