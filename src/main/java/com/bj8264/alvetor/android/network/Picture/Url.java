/*
 * Builds picture service URLs by appending string resources to the host from NetworkUtils. The
 * find and add URLs both start from getUrlPicService and append the token segment from
 * NetworkUtils.getUrlsToken before their query values.
 */
package com.bj8264.alvetor.android.network.Picture;

import android.content.Context;
import android.net.Uri;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.models.entity.Picture;
import com.bj8264.alvetor.android.network.NetworkUtils;
import com.google.gson.Gson;

public class Url {
	
	public static String getUrlPicService(Context context) {
		return NetworkUtils.getUrlHost(context) + context.getString(R.string.addr_picture_service);
	}
	
	public static String getUrlFindPicListById(Context context, String ids) {
		return getUrlPicService(context) + context.getString(R.string.method_find_pic_list_by_pic_id_list)
			+ NetworkUtils.getUrlsToken(context) + "picIdList=" + ids;
	}
	
	public static String getUrlAddPicture(Context context, Picture picture){
		// The Picture is serialized to JSON with Gson and percent-encoded by Uri.encode so the
		// whole object fits in one query value.
		return getUrlPicService(context)+context.getString(R.string.method_addpic)+NetworkUtils.getUrlsToken(context)+
				"&picture="+Uri.encode(new Gson().toJson(picture));
	}
}
