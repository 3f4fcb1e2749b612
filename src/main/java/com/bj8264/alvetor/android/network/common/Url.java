/*
 * Builds the request URLs for the common service. Each method starts from the host plus the
 * common-service path, appends a method path taken from string resources, and then appends query
 * parameters by plain string concatenation. Some methods add the token text from
 * NetworkUtils.getUrlsToken, some add sToken with the current user's token, and others add
 * neither. Each request class in this package calls one of these in commit() and passes the string
 * straight to Volley.
 */
package com.bj8264.alvetor.android.network.common;

import android.content.Context;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.network.NetworkUtils;
import com.bj8264.alvetor.android.utils.StringUtils;
import com.bj8264.alvetor.android.utils.Utils;

public class Url {
	
	/**
	 * Every other builder starts from this value, so changing the host or the service path here
	 * changes all of them.
	 */
	public static String getUrlCommonService(Context mContext){
		return   NetworkUtils.getUrlHost(mContext) + mContext.getString(R.string.addr_common_service);
	}
	
	/**
	 * The user id is not a parameter. It is read from Utils.getCurrentUserId on each call, so the
	 * URL follows whoever is signed in at that moment.
	 */
	public static String getUrlFindUserCoreInfo(Context mContext){
		return getUrlCommonService(mContext) + mContext.getString(R.string.method_find_user_core_info) + NetworkUtils.getUrlsToken(mContext)+ 
				"userId=" + Utils.getCurrentUserId(mContext);
	}
	
    public static String getUrlFindUserTrace(Context context,Long userId) {
		
		// Unlike the other builders, the method path here is a literal rather than a string
		// resource.
		return getUrlCommonService(context) 
				+ "findUserTrace?"
				+ NetworkUtils.getUrlsToken(context) + "userId=" + userId;
	}
    
    /**
     * The two branches differ only in isNewUser. With isNew true, number 123 and version 2, the
     * tail is phone=123&isNewUser=1&version=2; with isNew false it reads isNewUser=0.
     */
    public static String getUrlSendVerifycation(Context context, String number, boolean isNew, String version){
        
    	if(isNew){
    		return getUrlCommonService(context) + context.getString(R.string.method_phone_num) + "phone=" + number + "&isNewUser=" + "1" + "&version=" + version;
    	}else{
    		return getUrlCommonService(context) + context.getString(R.string.method_phone_num) + "phone=" + number + "&isNewUser=" + "0" + "&version=" + version;
    	}
    }
    
    /**
     * A null picVerificationCode drops that parameter entirely, while any other value, including
     * an empty string, is appended.
     */
    public static String getUrlSendNewVerifycation(Context context, String number, boolean isNew, String picVerificationCode,String messagePassWord){
        
    	if(isNew){
    		return getUrlCommonService(context) + context.getString(R.string.method_send_new_verification_code) + "phone=" + number + "&isNewUser=" + "1" +"&messagePassWord="+messagePassWord+(picVerificationCode==null?"":"&picVerificationCode="+picVerificationCode);
    	}else{
    		return getUrlCommonService(context) + context.getString(R.string.method_send_new_verification_code) + "phone=" + number + "&isNewUser=" + "0"+"&messagePassWord="+messagePassWord+(picVerificationCode==null?"":"&picVerificationCode="+picVerificationCode);
    	}
    }
    
    public static String getUrlFindMessageToken(Context context,String phoneNum){
    	return getUrlCommonService(context) + context.getString(R.string.method_find_message_token) + "phone=" + phoneNum;
    }
    
    public static String getUrlSendPicVerifycationCode(Context context, String number){
    	return getUrlCommonService(context) + context.getString(R.string.method_send_pic_verification_code) + "phone=" + number;
    }
    
    public static String getUrlDiscoverPage(Context context){
    	return getUrlCommonService(context) + context.getString(R.string.method_discoverpage)
    			+ "sToken=" + Utils.getCurrentUserToken(context);
    }
    
    /**
     * Only the keyword goes through StringUtils.strToServer, and isFilterPoi is always 1.
     */
    public static String getUrlUnionSearch(Context context, String keyWord){
    	return getUrlCommonService(context) + context.getString(R.string.method_union_search)
    			+ "sToken=" + Utils.getCurrentUserToken(context)
    			+ "&keyWord=" + StringUtils.strToServer(keyWord)
    			+"&isFilterPoi=1";
    }
    
    /**
     * contentLength arrives already as text; FindPicAuthorizationStr fills it from the size of the
     * local picture file.
     */
    public static String getUrlFindPicAuthorizationStr(Context context, String method,int bucketType,String contentLength){
    	return getUrlCommonService(context) + context.getString(R.string.method_find_pic_authorization_str)
    			+ NetworkUtils.getUrlsToken(context)
    			+ "method=" + method
    			+ "&bucketType=" + bucketType
    			+ "&contentLength=" + contentLength;
    }
}
