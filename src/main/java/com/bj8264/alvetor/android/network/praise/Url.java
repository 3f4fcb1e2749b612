/*
 * Builds GET URLs for the praise service. Each one joins the host from NetworkUtils, a service
 * path and a method name from string resources, the token query from NetworkUtils, and the
 * parameters of the call.
 */
package com.bj8264.alvetor.android.network.praise;

import android.content.Context;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.models.entity.Praise;
import com.bj8264.alvetor.android.network.NetworkUtils;
import com.bj8264.alvetor.android.utils.Utils;
import com.google.gson.Gson;

public class Url {

	public static String getUrlPraiseService(Context c) {
		return NetworkUtils.getUrlHost(c)
				+ c.getString(R.string.addr_praise_service);
	}
	
	// page 是获取下一页的请求
	public static String getUrlFindLikeByUserId(Context c, String page) {
		// With page null the URL carries only toUserId; otherwise page is appended verbatim after
		// an extra "&", so it must already be in key=value form.
		if (page == null) {
			return getUrlPraiseService(c)
					+ c.getString(R.string.method_find_notify_like)
					+ NetworkUtils.getUrlsToken(c)
					+ "&toUserId="
					+ Utils.getCurrentUserId(c);			
		} else {
			return getUrlPraiseService(c)
					+ c.getString(R.string.method_find_notify_like)
					+ NetworkUtils.getUrlsToken(c)
					+ "&toUserId="
					+ Utils.getCurrentUserId(c)
					+ "&" + page;
		}
	}
	
	public static String getUrlAddPraise(Context c, Praise p) {
		return getUrlPraiseService(c)
				+ c.getString(R.string.method_add_praise)
				+ NetworkUtils.getUrlsToken(c) + "&praise=" + new Gson()
				.toJson(p);
	}

	
	public static String getUrlDeletePraise(Context c, Long praiseId) {
		return getUrlPraiseService(c)
				+ c.getString(R.string.method_delete_praise)
				+ NetworkUtils.getUrlsToken(c) + "&id=" + praiseId;
	}

}
