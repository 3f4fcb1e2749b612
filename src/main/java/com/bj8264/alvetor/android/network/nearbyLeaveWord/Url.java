/*
 * Builds the request URLs for the nearby leave-word service. Each URL is the host, a service path
 * and a method path read from string resources, followed by query text. The list URL writes its
 * own sToken parameter, while the add and delete URLs append the fragment returned by
 * NetworkUtils.getUrlsToken.
 */
package com.bj8264.alvetor.android.network.nearbyLeaveWord;

import android.content.Context;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.network.NetworkUtils;
import com.bj8264.alvetor.android.utils.Utils;

public class Url {

	public static String getUrlNearbyLeaveWordService (Context context) {
		return NetworkUtils.getUrlHost(context) + context.getString(R.string.addr_nearby_leave_wrod_service);
	}
	
	/**
	 * A non-null page is inserted after "&" as raw query text, and a null page leaves it out,
	 * which requests the first page. lat and lng are concatenated without URL encoding.
	 */
	public static String getUrlFindNearbyLeaveWordList (Context context, String lat, String lng, String page, int pageSize) {
		return getUrlNearbyLeaveWordService(context) + context.getString(R.string.method_find_nearby_leave_word_list)
				+ "sToken=" + Utils.getCurrentUserToken(context)
				+ (page == null ? "" : ("&" + page))
				+ "&lat=" + lat + "&lng=" + lng
				+ "&pageSize=" + pageSize;
	}
	
	public static String getUrlAddNearbyLeaveWord (Context context) {
		return getUrlNearbyLeaveWordService(context) + context.getString(R.string.method_add_nearby_leave_word)
				+ NetworkUtils.getUrlsToken(context);
	}
	
	/**
	 * "id=" follows the token fragment directly, and no separator is added here. A null id
	 * produces "id=null".
	 */
	public static String getUrlDeleteNearbyLeaveWord (Context context, Long id) {
		return getUrlNearbyLeaveWordService(context) + context.getString(R.string.method_delete_nearby_leave_word)
				+ NetworkUtils.getUrlsToken(context) + "id=" + id;
	}
}
