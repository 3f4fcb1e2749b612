/*
 * Builds the request URLs for the recommendation endpoints by joining the host from NetworkUtils,
 * a path held in string resources and the token text from NetworkUtils.getUrlsToken. Two service
 * bases, one for feeds and one for users, are the start of every URL here. Each list method adds
 * sourceUserId set to the current user's id. When a next-page string is given, it adds '&' plus
 * that string exactly as passed, so the caller supplies an already formed query fragment.
 */
package com.bj8264.alvetor.android.network.recommend;

import android.content.Context;
import android.net.Uri;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.models.entity.RecommendFeed;
import com.bj8264.alvetor.android.network.NetworkUtils;
import com.bj8264.alvetor.android.utils.Utils;
import com.google.gson.Gson;

public class Url {

	/**
	 * Host followed by the addr_recommend_feed_service resource. No separator is added between the
	 * parts, so any '/' must come from the resource values.
	 */
	public static String getUrlRecommendFeedService(Context context) {
		return NetworkUtils.getUrlHost(context)
				+ context.getString(R.string.addr_recommend_feed_service);
	}
	
	/**
	 * Same as the feed base but with the user service path; the four user-list methods below build
	 * on it.
	 */
	public static String getUrlRecommendUserService(Context context) {
		return NetworkUtils.getUrlHost(context)
				+ context.getString(R.string.addr_recommend_user_service);
	}

	/**
	 * 推荐动态的接口，动态以 JSON 形式附在参数中
	 */
	public static String getUrlRecommendFeed(Context context,RecommendFeed recommendFeed) {
		// The feed is serialized with Gson, percent-encoded with Uri.encode and appended after
		// "&RecommendFeed=".
		return getUrlRecommendFeedService(context)+"insertRecommendFeed?"
		+ NetworkUtils.getUrlsToken(context)+"&RecommendFeed="+Uri.encode(new Gson().toJson(recommendFeed));
	}

	/**
	 * A null nextPage gives the first page; otherwise the same URL gets '&' plus nextPage. No '&'
	 * is inserted between the token text and 'sourceUserId='. For example, nextPage "page=2" ends
	 * the URL with "sourceUserId=<id>&page=2".
	 */
	public static String getUrlFindRecommendFeedList(Context context, String nextPage) {
		return (nextPage == null ? getUrlRecommendFeedService(context)
				+ context.getString(R.string.method_find_recommend_feed_list)
				+ NetworkUtils.getUrlsToken(context)
				+"sourceUserId="+Utils.getCurrentUserId(context) :
					getUrlRecommendFeedService(context)
					+ context.getString(R.string.method_find_recommend_feed_list)
					+ NetworkUtils.getUrlsToken(context)
					+"sourceUserId="+Utils.getCurrentUserId(context)+"&"+nextPage);
	}

	/**
	 * Same shape as the feed list, but on the user service base with
	 * method_find_recommend_user_list.
	 */
	public static String getUrlFindRecommendUserList(Context context, String nextPage) {
		return (nextPage == null ? getUrlRecommendUserService(context)
				+ context.getString(R.string.method_find_recommend_user_list)
				+ NetworkUtils.getUrlsToken(context)+"sourceUserId="+Utils.getCurrentUserId(context) : 
					getUrlRecommendUserService(context)
					+ context.getString(R.string.method_find_recommend_user_list)
					+ NetworkUtils.getUrlsToken(context)+"sourceUserId="+Utils.getCurrentUserId(context)+"&"+nextPage);
	}

	/**
	 * Same shape on the user service base, using method_find_weibo_user_list.
	 */
	public static String getUrlFindWeiboUserList(Context context, String nextPage) {
		return (nextPage == null ? getUrlRecommendUserService(context)
				+ context.getString(R.string.method_find_weibo_user_list)
				+ NetworkUtils.getUrlsToken(context)+"sourceUserId="+Utils.getCurrentUserId(context) : getUrlRecommendUserService(context)
				+ context.getString(R.string.method_find_weibo_user_list)
				+ NetworkUtils.getUrlsToken(context)+"sourceUserId="+Utils.getCurrentUserId(context)+"&"+nextPage);
	}

	/**
	 * Same shape on the user service base, using method_find_editor_produce_user_list.
	 */
	public static String getUrlFindEditorProduceUserList(Context context, String nextPage) {
		return (nextPage == null ? getUrlRecommendUserService(context)
				+ context.getString(R.string.method_find_editor_produce_user_list)
				+ NetworkUtils.getUrlsToken(context)+"sourceUserId="+Utils.getCurrentUserId(context) : getUrlRecommendUserService(context)
				+ context.getString(R.string.method_find_editor_produce_user_list)
				+ NetworkUtils.getUrlsToken(context)+"sourceUserId="+Utils.getCurrentUserId(context)+"&"+nextPage);
	}
	
	/**
	 * Same shape on the user service base, using method_find_contact_friend_list.
	 */
	public static String getUrlFindCustomerContactFriendList(Context context, String nextPage) {
		return (nextPage == null ? getUrlRecommendUserService(context)
				+ context.getString(R.string.method_find_contact_friend_list)
				+ NetworkUtils.getUrlsToken(context)+"sourceUserId="+Utils.getCurrentUserId(context) : getUrlRecommendUserService(context)
				+ context.getString(R.string.method_find_contact_friend_list)
				+ NetworkUtils.getUrlsToken(context)+"sourceUserId="+Utils.getCurrentUserId(context)+"&"+nextPage);
	}
}
