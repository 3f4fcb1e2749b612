/*
 * Builds GET URLs for the smart-equipment service: each starts with the host and a service path,
 * adds a method path, then the token fragment from NetworkUtils and the query. Most method paths
 * are literal strings ending in a question mark; the two VO finders take theirs from a string
 * resource instead. Free-text and JSON values go through Uri.encode, while ids and days are
 * appended as given, so a null Long shows up as the text null.
 */
package com.bj8264.alvetor.android.network.intelligentEquipment;

import android.content.Context;
import android.net.Uri;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.models.entity.IntelligentEquipment;
import com.bj8264.alvetor.android.network.NetworkUtils;
import com.bj8264.alvetor.android.utils.Utils;
import com.google.gson.Gson;

public class Url {
    /**
     * 获取智能设备相关接口地址
     *
     * @param context
     * @return
     */
    public static String getUrlIntelligentEquipmentService(Context context) {
        return NetworkUtils.getUrlHost(context) + context.getString(R.string.addr_intelligentEquipment_service);
    }

    public static String getUrlSearchIntelligentEquipment(Context context,Long userId) {
        // The token fragment is followed directly by userId with no separator added here, so the
        // query is only well formed if getUrlsToken ends with its own ampersand.
        return  getUrlIntelligentEquipmentService(context) + "searchIntelligentEquipmentByUserId?"
                + NetworkUtils.getUrlsToken(context)
                + "userId="+userId;
    }

    /**
     * The whole entity is serialized to JSON and used, URL-encoded, as the IntelligentEquipment
     * query value.
     */
    public static String getUrlBandIntelligentEquipment(Context context, Long userId, IntelligentEquipment data) {
        return  getUrlIntelligentEquipmentService(context) + "bandIntelligentEquipment?"
                + NetworkUtils.getUrlsToken(context)
                + "userId="+userId
                + "&IntelligentEquipment="+Uri.encode(new Gson().toJson(data));
    }

    //插入背包中某件装备的运动数据
    public static String getUrlInsertIntelligentEquipmentCountData(Context context, Long userId, Long eqId, String eqNm, String days)
    {
        // Uses the newInsert path and sends one equipment's id, URL-encoded name and days; for
        // example an equipment name a b becomes a%20b.
        return getUrlIntelligentEquipmentService(context) + "newInsertIntelligentEquipmentCountData?"
                + NetworkUtils.getUrlsToken(context)
                + "userId="+userId
                + "&equipmentId="+eqId
                + "&equipmentName="+Uri.encode(eqNm)
                + "&days="+days;
    }
    //重载 插入背包中装备的运动数据
    public static String getUrlInsertIntelligentEquipmentCountData(Context context, Long userId)
    {
        // Unlike the five-argument overload, this targets the insertIntelligentEquipmentCountData
        // path and sends only userId.
        return getUrlIntelligentEquipmentService(context) + "insertIntelligentEquipmentCountData?"
                + NetworkUtils.getUrlsToken(context)
                + "userId="+userId;
    }
	
	//解除对某件装备的绑定
    public static String getUrlRelieveBandIntelligentEquipment(Context context,Long userId)
    {
        return getUrlIntelligentEquipmentService(context) + "relieveBandIntelligentEquipment?"
                + NetworkUtils.getUrlsToken(context)
                + "userId="+userId;
    }

  //计算某件装备的轨迹数据
    public static String getUrlCalculateIntelligentEquipmentHistoryData(Context context, Long eqId, String eqNm, String days)
    {
        // No userId here; the equipment is identified by id and encoded name, with days appended
        // unencoded.
        return getUrlIntelligentEquipmentService(context) + "addHistoryData?"
                + NetworkUtils.getUrlsToken(context)
                + "equipmentId="+eqId
                + "&equipmentName="+Uri.encode(eqNm)
                + "&days="+days;
    }

    
    /**
     * 根据用户的userId查找装备列表
     * equipmentId=xxx&userId=xxx
     * 
     */
    public static String getUrlFindIntelligentEquipmentVOByUserId(Context context,String page, Long eqId) {
        // The userId query value comes from Utils.getCurrentUserId, not from a parameter; the two
        // branches differ only in appending page after an ampersand when it is non-null.
        return  page == null ?
                getUrlIntelligentEquipmentService(context) + context.getString(R.string.method_find_intelligentEquipmentVO) 
         + NetworkUtils.getUrlsToken(context)
         + "equipmentId="+eqId
         + "&userId=" + Utils.getCurrentUserId(context) 
         : getUrlIntelligentEquipmentService(context) + context.getString(R.string.method_find_intelligentEquipmentVO) 
                 + NetworkUtils.getUrlsToken(context)
                 + "equipmentId="+eqId
                 + "&userId=" + Utils.getCurrentUserId(context) + "&" + page;
    }
    
    /**
     * 根据智能装备的id查找装备列表
     * equipmentId=xxx
     * 
     */
    public static String getUrlFindIntelligentEquipmentVOByIntelligentmentId(Context context,String page, Long eqId) {
        // Same layout as the user-based finder but without userId, so only equipmentId and the
        // optional page follow the token.
        return  page == null ?
                getUrlIntelligentEquipmentService(context) + context.getString(R.string.method_find_intelligentEquipmentVO) 
         + NetworkUtils.getUrlsToken(context)
         + "equipmentId="+eqId
         : getUrlIntelligentEquipmentService(context) + context.getString(R.string.method_find_intelligentEquipmentVO) 
                 + NetworkUtils.getUrlsToken(context)
                 + "equipmentId="+eqId+"&"+page;
    }

}
