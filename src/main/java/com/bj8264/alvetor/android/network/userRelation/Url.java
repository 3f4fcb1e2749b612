/*
 * Builds the request URLs for the user-relation service: following, unfollowing, blacklisting,
 * remarks and relation lists. Every URL starts from getUrlUserRelationService, adds a method path
 * from string resources, then a token and query parameters. The signed-in user's id is always read
 * from Utils, never taken from a parameter. The request classes in this package call these
 * builders and pass the results to Volley.
 */
package com.bj8264.alvetor.android.network.userRelation;

import android.content.Context;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.network.NetworkUtils;
import com.bj8264.alvetor.android.utils.Utils;

import java.net.URLEncoder;

public class Url {

	public static String getUrlUserRelationService(Context context) {
		// Base of every URL here: the network host followed by the service path resource.
		return NetworkUtils.getUrlHost(context) + context.getString(R.string.addr_user_relation_service);
	}
	
	/**
	 * 关注用户
	 * */
	public static String getUrlFollowUser(Context context, Long followUserId) {
		// The token fragment from NetworkUtils is placed directly before "userId=", so whatever
		// separator the query needs must come from that fragment.
		return getUrlUserRelationService(context) + context.getString(R.string.method_follow_user) + NetworkUtils.getUrlsToken(context)
				+ "userId=" + Utils.getCurrentUserId(context) + "&followUserId=" + followUserId;
	}
	
	/**
	 * 取消关注用户
	 * */
	public static String getUrlUnfollowUser(Context context, Long unfollowUserId) {
		return getUrlUserRelationService(context) + context.getString(R.string.method_unfollow_user) + NetworkUtils.getUrlsToken(context)
				+ "userId=" + Utils.getCurrentUserId(context) + "&unfollowUserId=" + unfollowUserId;
	}
	
	/**
	 * 将用户加入黑名单
	 * */
	public static String getUrlAddBlackUser(Context context, Long blockUserId) {
		// Adding to and removing from the blacklist both send the target under the parameter name
		// "balckUserId"; only the method path differs.
		return getUrlUserRelationService(context) + context.getString(R.string.method_black_user) + NetworkUtils.getUrlsToken(context)
				+ "userId=" + Utils.getCurrentUserId(context) + "&balckUserId=" + blockUserId;
	}
	
	/**
	 * 将用户移出黑名单
	 * */
	public static String getUrlDeleteBlackUser(Context context, Long unblockUserId) {
		return getUrlUserRelationService(context) + context.getString(R.string.method_unblack_user) + NetworkUtils.getUrlsToken(context)
				+ "userId=" + Utils.getCurrentUserId(context) + "&balckUserId=" + unblockUserId;
	}
	
	/**
	 * 获取某用户的粉丝列表
	 * 
	 * */
	public static String getUrlFindFollowingUser(Context context, Long targetUserId, String page, String pageSize) {
		// With no page, pageSize is added only when it is non-null. With a page, pageSize is
		// dropped and page is appended verbatim after "&", so it must already be a key=value
		// fragment; for example, "lastId=5" gives "...&targetUserId=7&lastId=5".
		if (page == null) {
			return getUrlUserRelationService(context) + context.getString(R.string.method_find_following_user_list) + NetworkUtils.getUrlsToken(context)
			+ "&sourceUserId=" + Utils.getCurrentUserId(context) + "&targetUserId=" + targetUserId + (pageSize == null ? "" : "&pageSize=" + pageSize);
		} else {
			return getUrlUserRelationService(context) + context.getString(R.string.method_find_following_user_list) + NetworkUtils.getUrlsToken(context)
			+ "&sourceUserId=" + Utils.getCurrentUserId(context) + "&targetUserId=" + targetUserId + "&" + page;
		}
	}
	
	/**
	 * 获取关注某用户的用户列表
	 * */
	public static String getUrlFindFollowerUser(Context context, Long targetUserId, String page, String pageSize) {
		// pageSize takes priority here, so page is ignored whenever pageSize is set. Unlike the
		// other builders, the token is written as a literal "sToken=" followed by
		// Utils.getCurrentUserToken.
		if (pageSize != null)
			return getUrlUserRelationService(context) + context.getString(R.string.method_find_follower_user_list) + "sToken=" + Utils.getCurrentUserToken(context)
			+ "&sourceUserId=" + Utils.getCurrentUserId(context) + "&targetUserId=" + targetUserId + "&pageSize=" + pageSize;
		else {
			// Reached only when pageSize is null: the first request has no paging parameter, and
			// later pages append the raw page fragment.
			if (page == null) {
				return getUrlUserRelationService(context) + context.getString(R.string.method_find_follower_user_list) + "sToken=" + Utils.getCurrentUserToken(context)
				+ "&sourceUserId=" + Utils.getCurrentUserId(context) + "&targetUserId=" + targetUserId;
			} else {
				return getUrlUserRelationService(context) + context.getString(R.string.method_find_follower_user_list) + "sToken=" + Utils.getCurrentUserToken(context)
				+ "&sourceUserId=" + Utils.getCurrentUserId(context) + "&targetUserId=" + targetUserId + "&"+ page;
			}
		}
	}

	/**
	 * 添加备注
	 * @param remarkStr 
	 * @param targetUserId 
	 * @param context
	 * @return url地址
	 */
	public static String getUrlSetRemark(Context context, Long targetUserId, String remarkStr) {
		String url = null;
		try{
			// The remark is URL-encoded as UTF-8 so spaces, '&' and non-ASCII text cannot break
			// the query.
			url = getUrlUserRelationService(context) + context.getString(R.string.method_set_remark)
			+ NetworkUtils.getUrlsToken(context) + "&sourceUserId=" + Utils.getCurrentUserId(context)
			+ "&targetUserId=" + targetUserId + "&remark=" + URLEncoder.encode(remarkStr, "UTF-8");
		}catch(Exception e){
			// When building or encoding fails, the exception is only printed and the method
			// returns null, so callers can receive a null URL.
			e.printStackTrace();
		}
		return url;
	}
	
	/**
	 * 获取当前用户的黑名单列表
	 * @param page
	 * @param context
	 * @return
	 */
	public static String getUrlFindBlackCustomerUserListByUserId(Context context, String page){
		// A null page requests the first page; otherwise the page fragment is appended after "&".
		return getUrlUserRelationService(context) + context.getString(R.string.method_findBlackCustomerUserListByUserId) + NetworkUtils.getUrlsToken(context)
				+ "userId=" + Utils.getCurrentUserId(context) + (page == null ? "" : "&" + page);
	}

}
