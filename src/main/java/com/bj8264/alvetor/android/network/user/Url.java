/*
 * Builds request URLs for the user service as plain strings. Each static method starts from
 * getUrlUserService, which joins the host from NetworkUtils with the service path resource, then
 * appends a method path resource and query parameters. Most builders insert
 * NetworkUtils.getUrlsToken right after the method path and take the current user id from Utils,
 * so they depend on the session state those helpers read through the Context. The login,
 * registration and phone-check builders leave the token part out. A few builders hash credentials
 * with an MD5 helper or percent-encode them before appending. Nothing is stored between calls;
 * every method only concatenates and returns.
 */
package com.bj8264.alvetor.android.network.user;

import android.content.Context;
import android.net.Uri;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.models.entity.User;
import com.bj8264.alvetor.android.network.NetworkUtils;
import com.bj8264.alvetor.android.utils.StringUtils;
import com.bj8264.alvetor.android.utils.Utils;

import java.net.URLEncoder;
import java.util.List;

/**
 * Stateless holder of static builders; parameter values are appended as given unless a method
 * encodes or hashes them, so where no encoding is shown the caller must prepare values that hold
 * reserved characters.
 */
public class Url {

    /**
     * Base prefix for every other method here; because the host comes first, changing the host in
     * NetworkUtils moves all user-service URLs at once.
     */
    public static String getUrlUserService(Context ctx){
        return NetworkUtils.getUrlHost(ctx) + ctx.getString(R.string.addr_user_service);
    }

    /**
     * userId is concatenated through string conversion, so a null Long yields the literal text
     * "null" in the query.
     */
    public static String getUrlFindUserByUserId(Context ctx, Long userId) {
        return getUrlUserService(ctx) + ctx.getString(R.string.method_find_user_by_userid) +
                NetworkUtils.getUrlsToken(ctx) + "userId=" + userId;
    }

    /**
     * Only the token part is added; the user data itself is not placed in the query string here.
     */
    public static String getUrlUpdateUser(Context ctx, User curUser) {
        return getUrlUserService(ctx) + ctx.getString(R.string.method_update_user) + NetworkUtils.getUrlsToken(ctx);
    }

    /**
     * Builds the bind request for the current user; osType is fixed at 1 and number is sent as the
     * ext parameter.
     */
    public static String getUrlBindUser(Context ctx, String token, String number, int type, String unionId) {

        String urlBind = getUrlUserService(ctx)+
                ctx.getString(R.string.method_bind_user)+NetworkUtils.getUrlsToken(ctx)+
                "token="+token+
                "&type="+type+
                "&osType="+1+
                "&ext="+ number+
                "&userId="+Utils.getCurrentUserId(ctx);

        // Type 0 is the only case that carries unionId; for example, type 0 with unionId "u" ends
        // the URL with "&unionId=u", while type 1 ends at the userId.
        if(type == 0){
            urlBind+="&unionId="+unionId;
        }

        return urlBind;
    }

    /**
     * The type and userId pairs are each prefixed with "&" directly after the token part.
     */
    public static String getUrlUnbindUser(Context ctx, int type) {

        return getUrlUserService(ctx)+
                ctx.getString(R.string.method_unbind_user)+
                NetworkUtils.getUrlsToken(ctx)+
                "&type="+type+
                "&userId="+Utils.getCurrentUserId(ctx);
    }

    /**
     * The password goes through Uri.encode so characters such as "&" or "=" cannot split it into
     * extra query parameters; phone and code are appended unencoded.
     */
    public static String getUrlResetPassword(Context ctx, String phone, String code, String password) {
        return getUrlUserService(ctx) + ctx.getString(R.string.method_reset_password) +
                NetworkUtils.getUrlsToken(ctx) + "phoneNum=" + phone + "&verificationCode=" + code + "&password=" + Uri.encode(password);
    }

    /**
     * Same query as getUrlResetPassword minus the password, aimed at a separate method resource.
     */
    public static String getUrlResetPasswordEncrypt(Context ctx, String phone, String code) {
        return getUrlUserService(ctx) + ctx.getString(R.string.method_reset_password_encrypt) +
                NetworkUtils.getUrlsToken(ctx) + "phoneNum=" + phone + "&verificationCode=" + code;

    }

    /**
     * Ties the phone change to the current user id read from Utils rather than to a parameter.
     */
    public static String getUrlResetPhone(Context ctx, String phone, String code) {
        return getUrlUserService(ctx) + ctx.getString(R.string.method_reset_phone) +
                NetworkUtils.getUrlsToken(ctx) + "userId=" + Utils.getCurrentUserId(ctx) +
                "&phoneNum=" + phone + "&verificationCode=" + code;
    }

    /**
     * The method path is a literal here rather than a string resource, so renaming it means
     * editing this line.
     */
    public static String getUrlFindHotTabList(Context ctx) {
        return getUrlUserService(ctx) + "findHotTabList?" + NetworkUtils.getUrlsToken(ctx);
    }

    /**
     * pageSize in the query is fixed at 1000, and keyWord goes through StringUtils.strToServer
     * before being appended.
     */
    public static String getUrlSearchTabListByKeyWord(Context ctx, String keyWord, String pageSize) {
        return getUrlUserService(ctx) + "searchTabListByKeyWord?" + NetworkUtils.getUrlsToken(ctx) + "pageSize=1000&keyWord=" + StringUtils.strToServer(keyWord);
    }

    /**
     * Returns null when building fails, for example when URLEncoder.encode throws on a null
     * headiconPath, so callers must check the result before use.
     */
    public static String getUrlUpdateHeadiconToServer(Context context, String headiconPath, int isPicRealPersopn) {
        String url = null;
        // UTF-8 URL encoding keeps the slashes and colons of the picture path from being read as
        // URL structure.
        try {
            url = getUrlUserService(context) +
                    context.getString(R.string.method_update_headicon_to_server) +
                    NetworkUtils.getUrlsToken(context) +
                    "userId=" + Utils.getCurrentUserId(context) +
                    "&picUrl=" + URLEncoder.encode(headiconPath,"UTF-8") +
                    "&isPicRealPersopn="+isPicRealPersopn;
        } catch (Exception e) {
            // The failure is only printed; url stays null.
            e.printStackTrace();
        }
        return url;
    }

    /**
     * Both passwords are percent-encoded with Uri.encode; the new one is sent before the old one.
     */
    public static String getUrlUpdatePassword(Context ctx, String passwordNew, String passwordInfo) {

        return getUrlUserService(ctx)+
                ctx.getString(R.string.method_update_password) +
                NetworkUtils.getUrlsToken(ctx)+
                "userId="+Utils.getCurrentUserId(ctx)+
                "&newPassword="+Uri.encode(passwordNew)+
                "&oldPassword="+Uri.encode(passwordInfo)
                ;
    }

    /**
     * Carries only the user id; unlike getUrlUpdatePassword it puts no password in the URL.
     */
    public static String getUrlUpdatePasswordEncrypt(Context ctx) {

        return getUrlUserService(ctx)+
                ctx.getString(R.string.method_update_password_encrypt) +
                NetworkUtils.getUrlsToken(ctx)+
                "userId="+Utils.getCurrentUserId(ctx);
    }

    /**
     * The searching user is sent as sourceUserId, and the searched name, passed through
     * strToServer, as targetUserName.
     */
    public static String getUrlFindUserByName(Context ctx, String userName) {
        return getUrlUserService(ctx) + ctx.getString(R.string.method_find_user_by_username) +
                NetworkUtils.getUrlsToken(ctx) + "sourceUserId="+ Utils.getCurrentUserId(ctx) +"&targetUserName=" + StringUtils.strToServer(userName);
    }

    /**
     * Joins the ids with commas: for ["12","34"] the buffer is "12,34," and the substring below
     * drops the last comma to give "12,34".
     */
    public static String getUrlFindCustomerUserListByUserIdList(Context ctx, List<String> userIdList) {

        StringBuffer strBufUbList = new StringBuffer();
        for(String str:userIdList){
            strBufUbList.append(str+",");
        }

        // Math.max guards the empty list: length 0 gives substring(0,0), an empty userIdList,
        // instead of substring(0,-1), which would throw.
        return getUrlUserService(ctx)
                + "findCustomerUserListByUserIdList?"
                + NetworkUtils.getUrlsToken(ctx)
                + "userIdList="+strBufUbList.substring(0,Math.max(0,strBufUbList.length()-1))
                + "&sourceUserId="+Utils.getCurrentUserId(ctx);
    }

    /**
     * page, when given, is a ready-made query fragment appended after "&"; null omits it.
     */
    public static String getUrlSearchCustomerUserListByKeyWord(Context ctx, String keyWord, String page) {


        String url = null;
        // Both branches share the same prefix; only the trailing page fragment differs.
        if(page == null){
            url = getUrlUserService(ctx) + ctx.getString(R.string.method_find_search_user_by_keyword) +
                    NetworkUtils.getUrlsToken(ctx) + "sourceUserId="+ Utils.getCurrentUserId(ctx) +"&keyWord=" + StringUtils.strToServer(keyWord);
        }else{
            url = getUrlUserService(ctx) + ctx.getString(R.string.method_find_search_user_by_keyword) +
                    NetworkUtils.getUrlsToken(ctx) + "sourceUserId="+ Utils.getCurrentUserId(ctx) +"&keyWord=" + StringUtils.strToServer(keyWord) +
                    "&" +page;
        }
        return url;
    }

    /**
     * userId here names the target user; the current user always goes in sourceUserId.
     */
    public static String getUrlFindUserBySourceUserId(Context ctx, String userId) {
        return getUrlUserService(ctx) + ctx.getString(R.string.method_find_user_by_source_userid) +
                NetworkUtils.getUrlsToken(ctx) + "sourceUserId="+ Utils.getCurrentUserId(ctx) + "&targetUserId=" + StringUtils.strToServer(userId);
    }

    /**
     * The user id parameter starts with "&" right after the token part and is passed through
     * strToServer.
     */
    public static String getUrlFindUserStatisticsByUserId(Context ctx, String userId) {
        return getUrlUserService(ctx) + ctx.getString(R.string.method_find_user_statistics_by_userid) +
                NetworkUtils.getUrlsToken(ctx) + "&userId=" + StringUtils.strToServer(userId);
    }

    /**
     * No token part is added; osType is fixed at 1, and token and passwordInfo are appended as
     * given.
     */
    public static String getUrlLogin(Context ctx, String token, int type, String passwordInfo) {
        return getUrlUserService(ctx)+
                ctx.getString(R.string.method_login)+
                "osType="+1+
                "&type="+type
                +"&token="+token
                +"&ext="+passwordInfo;
    }

    /**
     * Same query as getUrlLogin against a separate method resource, plus unionId when type is 0.
     */
    public static String getUrlThirdLogin(Context ctx, String token, int type, String passwordInfo,String unionId) {

        String url = getUrlUserService(ctx) +
                ctx.getString(R.string.method_third_login) +
                "osType=" + 1 +
                "&type=" + type
                + "&token=" + token
                + "&ext=" + passwordInfo;

        if(type==0){
            url+="&unionId="+unionId;
        }
        return url;
    }

    /**
     * Links a third-party account to an existing phone; the password is sent only as its MD5 hash
     * under passwd.
     */
    public static String getUrlThirdLoginWithOldPhone(Context ctx, String token, int type, String openId,String unionId, String phone, String passwordInfo) {

        String url = getUrlUserService(ctx)+
                ctx.getString(R.string.method_third_login_with_old_phone)+
                "osType="+1+
                "&thirdToken="+token
                +"&thirdType="+type
                +"&openId="+openId
                +"&phone="+phone
                +"&passwd="+com.faceplusplus.api.Utils.MD5(passwordInfo);

        // As in the other builders, unionId is added only for type 0.
        if(type==0){
            url+="&unionId="+unionId;
        }
        return url;
    }

    /**
     * Registers a new phone with a third-party account; passwd is hashed with MD5 and userName
     * goes through strToServer, while validateCode is appended as given.
     */
    public static String getUrlThirdLoginWithNewPhone(Context ctx, String token, int type, String openId,String unionId, String phone, String passwordInfo, String name, String validateCode) {
        String url = getUrlUserService(ctx)+
                ctx.getString(R.string.method_third_login_with_new_phone)+
                "osType="+1+
                "&thirdToken="+token
                +"&thirdType="+type
                +"&openId="+openId
                +"&phone="+phone
                +"&passwd="+com.faceplusplus.api.Utils.MD5(passwordInfo)
                +"&userName="+StringUtils.strToServer(name)
                +"&verificationCode="+validateCode;

        if(type==0){
            url+="&unionId="+unionId;
        }
        return url;
    }

    /**
     * Parameter order is fixed: sToken, osType, token, type, ext, then unionId for type 0, then
     * userId, then password if present.
     */
    public static String getUrlUpdateBindUser(Context ctx,String sToken,String token,int type,String passwordInfo,String unionId,Long userId,String password) {

        String url = getUrlUserService(ctx)+
                ctx.getString(R.string.method_update_bind_user)+
                "sToken="+sToken+
                "&osType="+1+
                "&token="+token+
                "&type="+type+
                "&ext="+passwordInfo;

        if(type==0){
            url+="&unionId="+unionId;
        }

        // userId comes from the argument, not from Utils, so the caller chooses which account is
        // updated.
        url+="&userId="+userId;

        // A null password leaves the parameter out entirely; otherwise only its MD5 hash is sent.
        url+= password==null?"":"&password="+com.faceplusplus.api.Utils.MD5(password);

        return url;
    }

    /**
     * No token part is added; phone is appended unencoded.
     */
    public static String getUrlIsPhoneRegister(Context ctx, String phone) {
        return getUrlUserService(ctx) + ctx.getString(R.string.method_is_phone_register)
                +"phone="+phone;
    }

    /**
     * Differs from getUrlLogin only in the method resource and in sending the MD5 hash of token
     * instead of the token itself.
     */
    public static String getUrlLoginEncrypt(Context ctx, String token, int type, String passwordInfo) {
        return getUrlUserService(ctx)+
                ctx.getString(R.string.method_login_encrypt)+
                "osType="+1+
                "&type="+type
                +"&token="+ com.faceplusplus.api.Utils.MD5(token)
                +"&ext="+passwordInfo;
    }

    /**
     * The password is percent-encoded; osType is written as "&osType" plus "=" plus 1, giving
     * "&osType=1".
     */
    public static String getUrlRegister(Context ctx, String phone, String code, String pswd) {
        return getUrlUserService(ctx)
                + ctx.getString(R.string.method_register)
                + "phoneNum=" + phone
                + "&verificationCode=" + code
                + "&osType" + "=" + 1
                + "&password=" + Uri.encode(pswd);
    }


    /**
     * Same as getUrlRegister without the password parameter.
     */
    public static String getUrlRegisterEncrypt(Context ctx, String phone, String code) {

        return getUrlUserService(ctx)
                + ctx.getString(R.string.method_register_encrypt)
                + "phoneNum=" + phone
                + "&verificationCode=" + code
                + "&osType" + "=" + 1;
    }

    /**
     * Only the address is built; no contact data is placed in the query, and null is returned if
     * any step throws.
     */
    public static String getUploadContactsPostUrl(Context ctx) {

        String url = null;
        try {
            url = getUrlUserService(ctx) +
                     ctx.getString(R.string.method_update_contact_to_server)+
                     NetworkUtils.getUrlsToken(ctx) +
                    "userId=" + Utils.getCurrentUserId(ctx);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return url;
    }

    /**
     * Same comma join and empty-list guard as getUrlFindCustomerUserListByUserIdList, but without
     * sourceUserId.
     */
    public static String getUrlFindUserBasicListByUserIdList(Context ctx, List<String> ubList) {

        StringBuffer strBufUbList = new StringBuffer();
        for(String str:ubList){
            strBufUbList.append(str+",");
        }

        return (getUrlUserService(ctx) +
                            ctx.getString(R.string.method_find_user_basic_list_by_userid_list) +
                            NetworkUtils.getUrlsToken(ctx) +
                            "userIdList="+strBufUbList.substring(0,Math.max(0,strBufUbList.length()-1)));
    }

    /**
     * Uses the session token from Utils.getCurrentUserToken as sToken instead of the getUrlsToken
     * part; a null page omits the paging fragment.
     */
    public static String getUrlFindCustomerHonorRollList(Context ctx, int honorType,int timeRangeType, String page){

        return getUrlUserService(ctx) +
                ctx.getString(R.string.method_findCustomerHonorRollList) +
                "sToken="+Utils.getCurrentUserToken(ctx) +
                "&honorType="+honorType +
                "&timeRangeType="+timeRangeType+
                (page==null?"":"&"+page)
                ;
    }

    /**
     * The settings updaters from here down share one shape: method resource, token part, current
     * userId, then a single flag value appended as given.
     */
    public static String getUrlUpdateIsAccessPhoneSearch(Context ctx, int isAccessPhoneSearch) {

        return getUrlUserService(ctx)
                        + ctx.getString(R.string.method_updateIsAccessPhoneSearch)
                        +NetworkUtils.getUrlsToken(ctx)
                        +"userId="+Utils.getCurrentUserId(ctx)
                        +"&isAccessPhoneSearch="+isAccessPhoneSearch;
    }

    public static String getUrlUpdateIsAccessShowRequestTime(Context ctx, int isAccessShowRequestTime) {

        return getUrlUserService(ctx)
                + ctx.getString(R.string.method_updateIsAccessShowRequestTime)
                +NetworkUtils.getUrlsToken(ctx)
                +"userId="+Utils.getCurrentUserId(ctx)
                +"&isAccessShowRequestTime="+isAccessShowRequestTime;
    }

    public static String getUrlUpdateIsOpenReplyNotify(Context ctx, int isOpenReplyNotify) {

        return getUrlUserService(ctx)
                + ctx.getString(R.string.method_updateIsOpenReplyNotify)
                +NetworkUtils.getUrlsToken(ctx)
                +"userId="+Utils.getCurrentUserId(ctx)
                +"&isOpenReplyNotify="+isOpenReplyNotify;
    }

    public static String getUrlUpdateIsOpenReferNotify(Context ctx, int isOpenReferNotify) {

        return getUrlUserService(ctx)
                + ctx.getString(R.string.method_updateIsOpenReferNotify)
                +NetworkUtils.getUrlsToken(ctx)
                +"userId="+Utils.getCurrentUserId(ctx)
                +"&isOpenReferNotify="+isOpenReferNotify;
    }

    public static String getUrlUpdateIsOpenInviteHeplerFeedNotify(Context ctx, int isOpenInviteHeplerFeedNotify){
        return getUrlUserService(ctx)
                + ctx.getString(R.string.method_updateIsOpenInviteHeplerFeedNotify)
                +NetworkUtils.getUrlsToken(ctx)
                +"userId="+Utils.getCurrentUserId(ctx)
                +"&isOpenInviteHeplerFeedNotify="+isOpenInviteHeplerFeedNotify;
    }

    public static String getUrlUpdateIsOpenGroupNotify(Context ctx, int isOpenGroupNotify){
        return getUrlUserService(ctx)
                + ctx.getString(R.string.method_updateIsOpenGroupNotify)
                +NetworkUtils.getUrlsToken(ctx)
                +"userId="+Utils.getCurrentUserId(ctx)
                +"&isOpenGroupNotify="+isOpenGroupNotify;
    }

    public static String getUrlUpdateIsOpenChatNotify(Context ctx, int isOpenChatNotify) {
        return getUrlUserService(ctx)
                + ctx.getString(R.string.method_updateIsOpenChatNotify)
                +NetworkUtils.getUrlsToken(ctx)
                +"userId="+Utils.getCurrentUserId(ctx)
                +"&isOpenChatNotify="+isOpenChatNotify;
    }

    /**
     * shieldSexType is sent as a raw int; the values the server accepts are not checked here.
     */
    public static String getUrlUpdateInviteHelperShieldSexType(Context ctx, int shieldSexType) {
        return getUrlUserService(ctx)
                + ctx.getString(R.string.method_updateInviteHelperShieldSexType)
                +NetworkUtils.getUrlsToken(ctx)
                +"userId="+Utils.getCurrentUserId(ctx)
                +"&shieldSexType="+shieldSexType;
    }

    /**
     * noDisturbBegin and noDisturbEnd are appended unencoded, so they must already be in a form
     * the query string can carry.
     */
    public static String getUrlUpdateIsOpenNoDisturbTime(Context ctx, int isOpenNoDisturbTime, String noDisturbBegin, String noDisturbEnd) {
        return getUrlUserService(ctx)
                + ctx.getString(R.string.method_updateIsOpenNoDisturbTime)
                +NetworkUtils.getUrlsToken(ctx)
                +"userId="+Utils.getCurrentUserId(ctx)
                +"&isOpenNoDisturbTime="+isOpenNoDisturbTime
                +"&noDisturbBegin="+noDisturbBegin
                +"&noDisturbEnd="+noDisturbEnd;
    }
}
