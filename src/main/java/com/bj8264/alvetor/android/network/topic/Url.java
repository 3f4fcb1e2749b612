/*
 * Builds the topic service URLs: each starts from the host plus the topic service path resource,
 * then appends an endpoint name and the current user's token as sToken.
 */
package com.bj8264.alvetor.android.network.topic;

import android.content.Context;
import android.net.Uri;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.models.entity.Topic;
import com.bj8264.alvetor.android.network.NetworkUtils;
import com.bj8264.alvetor.android.utils.StringUtils;
import com.bj8264.alvetor.android.utils.Utils;
import com.google.gson.Gson;

public class Url {

	public static String getUrlTopicService(Context c){
		return NetworkUtils.getUrlHost(c) + c.getString(R.string.addr_topic_service);
		
	}		
	
	public static String getUrlFindHotTopicList(Context c){		
		// The fixed limit parameter caps the hot list at 15 topics.
		return getUrlTopicService(c) + "findHotTopic?limit=15&sToken="+
		Utils.getCurrentUserToken(c);
	}
	
	public static String getUrlSimilarTopicByNameStr(Context c,String nameStr){
		return getUrlTopicService(c) + "findSimilarTopicByNameStr?name="
		+ StringUtils.strToServer(nameStr) + "&sToken=" + Utils.getCurrentUserToken(c);
	}
	
	public static String getUrlAddTopic(Context c,Topic tp){
		// The whole Topic goes as Gson JSON, URI-encoded, in the topic query parameter, whereas
		// the search name above is passed through StringUtils.strToServer instead.
		return getUrlTopicService(c) + "addTopic?sToken=" + Utils.getCurrentUserToken(c)
		+ "&topic=" + Uri.encode(new Gson().toJson(tp));
	}
	
}
