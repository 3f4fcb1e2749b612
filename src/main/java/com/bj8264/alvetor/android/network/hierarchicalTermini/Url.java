/*
 * Builds GET URLs for the destination service by joining the host from NetworkUtils, a service
 * path resource, a method path resource and a hand-built query string. Every method except the
 * base one starts its query with the current user's token, so each URL depends on the user state
 * that Utils reads from the context at call time. Request classes call these builders from commit
 * and send the result through Volley.
 */
package com.bj8264.alvetor.android.network.hierarchicalTermini;

import android.content.Context;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.network.NetworkUtils;
import com.bj8264.alvetor.android.utils.StringUtils;
import com.bj8264.alvetor.android.utils.Utils;

public class Url
{
    /**
     * 获取普通等级目的地相关接口地址
     * 
     * @param context
     * @return
     */
    public static String getUrlHierarchicalTerminiService(Context context)
    {
        // Shared prefix for every method below; each method resource is appended straight after it
        // with no separator added here, so any slash between them comes from the resources.
        return NetworkUtils.getUrlHost(context) + context.getString(R.string.addr_hierarchicalTermini_service);
    }

    /**
     * 查找周边的发现地
     * 
     * @param context
     * @param page
     *            分页参数，为null时不附加
     * @return
     */
    public static String getUrlFindCustomerPoiInfoListByDistance(Context context, String page)
    {
        // Page size is fixed at 10 through headNum; page is appended verbatim after an ampersand,
        // so it must already be a key=value pair, and a null page yields the first-page URL.
        return getUrlHierarchicalTerminiService(context) + context.getString(R.string.method_findCustomerPoiInfoListByDistance) 
                + "sToken=" + Utils.getCurrentUserToken(context)
                + "&lng=" + Utils.getCurrentLng(context)
                + "&lat=" + Utils.getCurrentLat(context)
                + "&headNum=10"
                + (page == null ? "" : "&" + page);
    }

    /**
     * 根据关键词搜索地点
     * 
     * @param context
     * @param keyWord
     *            关键词
     * @param page
     *            分页参数，为null时不附加
     * @param isFilterPoi
     *            是否过滤地点
     * @return
     */
    public static String getUrlFindTerminiListByKeyWord(Context context, String keyWord, String page, int isFilterPoi)
    {
        // Only keyWord goes through strToServer; page, when present, sits before the fixed
        // pageSize of 20, and isFilterPoi is written as its integer value.
        return getUrlHierarchicalTerminiService(context) + context.getString(R.string.method_findTerminiListByKeyWord) 
                + "sToken=" + Utils.getCurrentUserToken(context)
                + "&keyWord=" + StringUtils.strToServer(keyWord) 
                + (page == null ? "" : "&" + page)
                + "&pageSize=20"
                + "&isFilterPoi=" + isFilterPoi;
    }

    /**
     * 获取热门目的地URL
     * 
     * @param context
     * @return
     */
    public static String getUrlFindCustomerHotHierarchicalTermini(Context context)
    {
        return getUrlHierarchicalTerminiService(context) + context.getString(R.string.method_findCustomerHotHierarchicalTermini) 
                + "sToken=" + Utils.getCurrentUserToken(context);
    }

    /**
     * 获取某国家下的省份列表URL
     * 
     * @param context
     * @param nationInfoId
     * @return
     */
    public static String getUrlFindProvinceInfoListByNationInfoId(Context context, String nationInfoId)
    {
        // nationInfoId is appended as given, with no encoding.
        return getUrlHierarchicalTerminiService(context) + context.getString(R.string.method_find_province_info_list_by_nation_info_id)
                + "sToken=" + Utils.getCurrentUserToken(context)
                + "&nationInfoId=" + nationInfoId;
    }

}
