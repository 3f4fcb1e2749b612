/*
 * Builds URLs for the orientation service. Each is the host and service path from string
 * resources, then a method path, the token fragment from NetworkUtils and the query parameters.
 * The recommend-near-user URL reads the current location and user id from Utils at call time. The
 * update URL embeds a whole Orientation as JSON.
 */
package com.bj8264.alvetor.android.network.orientation;

import android.content.Context;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.models.entity.Orientation;
import com.bj8264.alvetor.android.network.NetworkUtils;
import com.bj8264.alvetor.android.utils.Utils;
import com.google.gson.Gson;

public class Url {

	public static String getUrlOrientationService (Context context) {
		return NetworkUtils.getUrlHost(context) + context.getString(R.string.addr_orientation_service);
	}
	
	public static String getUrlRecommentNearUser (Context context, String sex, String page) {
		// Four branches cover sex and page each being present or absent. A non-null sex adds
		// "sex=<sex>&" before the location, and a non-null page is appended after "&" as raw text.
		// For example, sex "1" with a null page gives the token fragment, then "sex=1&", the
		// location, and "&sourceUserId=" plus the user id.
		return page == null ? 
				(sex != null ? 
						getUrlOrientationService(context) + context.getString(R.string.method_find_recomment_near_user) 
						+ NetworkUtils.getUrlsToken(context) + "sex=" + sex + "&" + Utils.getCurrentLocation(context)
						+ "&sourceUserId=" + Utils.getCurrentUserId(context)
				:
						getUrlOrientationService(context) + context.getString(R.string.method_find_recomment_near_user) 
						+ NetworkUtils.getUrlsToken(context) + Utils.getCurrentLocation(context)
						+ "&sourceUserId=" + Utils.getCurrentUserId(context))
				:
						(sex != null ?
								getUrlOrientationService(context) + context.getString(R.string.method_find_recomment_near_user) 
								+ NetworkUtils.getUrlsToken(context) + "sex=" + sex + "&" + Utils.getCurrentLocation(context)
								+ "&sourceUserId=" + Utils.getCurrentUserId(context) + "&" + page
				:
						getUrlOrientationService(context) + context.getString(R.string.method_find_recomment_near_user) 
						+ NetworkUtils.getUrlsToken(context) + Utils.getCurrentLocation(context)
						+ "&sourceUserId=" + Utils.getCurrentUserId(context) + "&" + page);
	}
	
	public static String getUrlUpdateOrientation (Context context, Orientation orientation) {
		// The Gson JSON is placed in the query string without URL encoding.
		return getUrlOrientationService(context) + context.getString(R.string.method_update_orientation)
				+ NetworkUtils.getUrlsToken(context) + "Orientation=" + new Gson().toJson(orientation);
	}
}
