/*
 * Builds the request URLs for the feed service as plain strings. Each builder joins the server
 * host, the feed-service path and a method name (mostly from string resources), an auth token part
 * and query fields. The current user id and location are read again from the Context on each call.
 * The class keeps no fields, so the builders can be called in any order. Many take an optional
 * extra-parameter string that is added after "&" only when it is not null, and two write JSON into
 * the URL with Gson.
 */
package com.bj8264.alvetor.android.network.feed;

import android.content.Context;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.models.customer.CustomerBlockInviteContent;
import com.bj8264.alvetor.android.models.entity.Feed;
import com.bj8264.alvetor.android.network.NetworkUtils;
import com.bj8264.alvetor.android.utils.SPUtils;
import com.bj8264.alvetor.android.utils.StringUtils;
import com.bj8264.alvetor.android.utils.Utils;
import com.google.gson.Gson;

import java.util.Iterator;
import java.util.List;

/**
 * Only static builders and no instance state; each call reads host, token and user data fresh, so
 * a URL built before a login change keeps the old values.
 */
public class Url {

	/**
	 * Gives exactly the same string as getUrlFeedService below; the builders use one or the other,
	 * so a change to the base path belongs in this shared expression of both.
	 */
	public static String getFeedServiceUrl(Context context) {
		return NetworkUtils.getUrlHost(context) + context.getString(R.string.addr_feed_service);
	}

	public static String getUrlFeedService(Context context) {
		return NetworkUtils.getUrlHost(context) + context.getString(R.string.addr_feed_service);
	}

	/**
	 * Ends right after the token part, with no query fields of its own.
	 */
	public static String getUrlAddFeed(Context context, Feed feed) {
		return getUrlFeedService(context) + context.getString(R.string.method_add_feed) + NetworkUtils.getUrlsToken(context);
	}
	
	/**
	 * A null strOptionParams drops the trailing part; any other value, even an empty one, is added
	 * after "&". For example "pageNo=2" gives ...userId=<id>&pageNo=2, and "" gives
	 * ...userId=<id>& with a dangling separator.
	 */
	public static String getUrlFindFeedForUser(Context context, String strOptionParams) {
		return strOptionParams == null ? getFeedServiceUrl(context) 
				+ context.getString(R.string.method_find_feed_for_user) 
				+ NetworkUtils.getUrlsToken(context) 
				+ "userId=" + Utils.getCurrentUserId(context)
				: getFeedServiceUrl(context) 
				+ context.getString(R.string.method_find_feed_for_user)
				+ NetworkUtils.getUrlsToken(context)
				+ "userId=" + Utils.getCurrentUserId(context)
				+ "&" + strOptionParams;
	}
	
	/**
	 * Same shape as getUrlFindFeedForUser, but the current-location part goes straight after the
	 * token and before userId, with no "&" added around it here.
	 */
	public static String getUrlFindFeedByLocation(Context context, String strOptionParams) {
		return strOptionParams == null ? getFeedServiceUrl(context)
				+ context.getString(R.string.method_find_feed_by_location)
				+ NetworkUtils.getUrlsToken(context)
				+ Utils.getCurrentLocation(context)
				+"userId=" + Utils.getCurrentUserId(context)
				: getFeedServiceUrl(context)
				+ context.getString(R.string.method_find_feed_by_location)
				+ NetworkUtils.getUrlsToken(context)
				+ Utils.getCurrentLocation(context)
				+"userId=" + Utils.getCurrentUserId(context)
				+ "&" + strOptionParams;
	}
	
	/**
	 * Fixes feedType at 1 in both branches; caller options, when given, come after it.
	 */
	public static String getUrlFindCustomerFeedListByLocation(Context context, String strOptionParams) {
		return strOptionParams == null ? getFeedServiceUrl(context)
				+ context.getString(R.string.method_find_invite_by_location)
				+ NetworkUtils.getUrlsToken(context)
				+ Utils.getCurrentLocation(context)
				+ "userId=" + Utils.getCurrentUserId(context)
				+ "&feedType=" + 1
				: getFeedServiceUrl(context)
				+ context.getString(R.string.method_find_invite_by_location)
				+ NetworkUtils.getUrlsToken(context)
				+ Utils.getCurrentLocation(context)
				+ "userId=" + Utils.getCurrentUserId(context)
				+ "&feedType=" + 1
				+ "&" + strOptionParams;
	}
	
	/**
	 * Joins the stored location part and then the caller's location string directly, in that
	 * order, before sourceUserId; the caller's value is used as given, without
	 * StringUtils.strToServer.
	 */
	public static String getUrlFindInviteCustomerFeedListByCityName(Context context, String strOptionParams, String location) {
		return strOptionParams == null ? getFeedServiceUrl(context)
				+ context.getString(R.string.method_find_invite_by_city)
				+ NetworkUtils.getUrlsToken(context)
				+ Utils.getCurrentLocation(context)
				+ location
				+ "sourceUserId=" + Utils.getCurrentUserId(context)
				: getFeedServiceUrl(context)
				+ context.getString(R.string.method_find_invite_by_city)
				+ NetworkUtils.getUrlsToken(context)
				+ Utils.getCurrentLocation(context)
				+ location
				+ "sourceUserId=" + Utils.getCurrentUserId(context)
				+ "&" + strOptionParams;
	}
	
	/**
	 * Names the current user as sourceUserId rather than userId.
	 */
	public static String getUrlFindNowInviteCustomerFeedList(Context context, String strOptionParams) {
		return strOptionParams == null ? getFeedServiceUrl(context) 
				+ context.getString(R.string.method_find_now_invite_feed_list) 
				+ NetworkUtils.getUrlsToken(context)
				+ "sourceUserId=" + Utils.getCurrentUserId(context)
				: getFeedServiceUrl(context) 
				+ context.getString(R.string.method_find_now_invite_feed_list)
				+ NetworkUtils.getUrlsToken(context)
				+ "sourceUserId=" + Utils.getCurrentUserId(context)
				+ "&" + strOptionParams;
	}
	
	/**
	 * Adds "&" before feedId straight after the token part; a null feedId becomes the text
	 * "feedId=null" through string concatenation.
	 */
	public static String getUrlBlockFeed(Context context, Long feedId) {
		return getFeedServiceUrl(context)
				+ context.getString(R.string.method_block_feed)
				+ NetworkUtils.getUrlsToken(context)
				+ "&feedId=" + feedId;
	}
	
	/**
	 * The method name is a literal here, not a string resource, so editing the resource strings
	 * leaves this URL unchanged.
	 */
	public static String getUrlUnBlockFeed(Context context, Long feedId) {
		return getFeedServiceUrl(context)
				+"unblockFeed?"
				+ NetworkUtils.getUrlsToken(context)
				+ "&feedId=" + feedId;
	}
	
	/**
	 * Sends only the current user id after the token.
	 */
	public static String getUrlFindIsHasAvailableInviteFeed(Context context) {
		return getFeedServiceUrl(context)
				+ context.getString(R.string.method_find_has_available_feed)
				+ NetworkUtils.getUrlsToken(context)
				+ "userId=" + Utils.getCurrentUserId(context);
	}
	
	public static String getUrlFindIsFirstFiltrateInviteFeed(Context context) {
		return getFeedServiceUrl(context)
				+ context.getString(R.string.method_find_is_first_filter)
				+ NetworkUtils.getUrlsToken(context)
				+ "userId=" + Utils.getCurrentUserId(context);
	}
	
	/**
	 * strOptionParams goes straight after the user id with no "&" added and no null check, so it
	 * must carry its own leading separator, and null becomes the text "null". The device model is
	 * passed through StringUtils.strToServer.
	 */
	public static String getUrlFindSelectedYueFeed(Context context, String strOptionParams,String strPageParams) {
		// Coordinates are left out when either stored value is null or exactly the string "0.0".
		// For example lat "39.9" with lng "0.0" takes this branch, and no lat or lng is sent.
		if(SPUtils.getLatitude(context)==null||SPUtils.getLatitude(context).equals("0.0")||SPUtils.getLongitude(context)==null||SPUtils.getLongitude(context).equals("0.0")){
			return getFeedServiceUrl(context)
					+ context.getString(R.string.method_find_selected_feed)
					+ NetworkUtils.getUrlsToken(context)
					+ "userId=" + Utils.getCurrentUserId(context)
					+ strOptionParams
					+"&equipment="+StringUtils.strToServer(Utils.getDeviceModel())
					+(strPageParams==null ? "" : "&"+strPageParams);
		}
		// Both coordinates are present and non-zero here, so they are added last, after the
		// optional page parameters.
		return getFeedServiceUrl(context)
				+ context.getString(R.string.method_find_selected_feed)
				+ NetworkUtils.getUrlsToken(context)
				+ "userId=" + Utils.getCurrentUserId(context)
				+ strOptionParams
				+"&equipment="+StringUtils.strToServer(Utils.getDeviceModel())
				+(strPageParams==null ? "" : "&"+strPageParams)
				+"&lat="+SPUtils.getLatitude(context)
				+"&lng="+SPUtils.getLongitude(context);
	}
	
	/**
	 * Reads the coordinates from Utils.getCurrentLng/Lat rather than SPUtils. It writes the token
	 * as sToken itself instead of using the NetworkUtils token part.
	 */
	public static String getUrlFindProvinceInviteFeedCountByLocation(Context context) {
		return getFeedServiceUrl(context)
				+context.getString(R.string.method_findProvinceInviteFeedCountByLocation)
				+"sToken="+Utils.getCurrentUserToken(context)
				+"&lng="+Utils.getCurrentLng(context)
				+"&lat="+Utils.getCurrentLat(context);
	}
	
	/**
	 * The user name is encoded with StringUtils.strToServer; inviteFeedNum=1 is always the last
	 * field, after any options.
	 */
	public static String getUrlFindFeedListByUserName(Context context, String userName, String options){
		return options == null ? getUrlFeedService(context)
				+ context.getString(R.string.method_find_feed_by_username)
				+ NetworkUtils.getUrlsToken(context)
				+ "userName=" + StringUtils.strToServer(userName)
				+ "&requestUserId=" + Utils.getCurrentUserId(context)
				+ "&inviteFeedNum=1"
				:
				getUrlFeedService(context)
				+ context.getString(R.string.method_find_feed_by_username)
				+ NetworkUtils.getUrlsToken(context)
				+ "userName=" + StringUtils.strToServer(userName)
				+ "&requestUserId=" + Utils.getCurrentUserId(context)
				+ "&" + options
				+ "&inviteFeedNum=1";
	}
	
	/**
	 * userId is the caller's argument, while customerUserId is always the current user; type comes
	 * last in both branches.
	 */
	public static String getUrlFindFeedListByUserId(Context context, Long userId, String options, int type) {
		return 	options == null ? getUrlFeedService(context)
				+ context.getString(R.string.method_find_user_feed)
				+ NetworkUtils.getUrlsToken(context)
				+ "userId=" + userId 
				+ "&customerUserId=" + Utils.getCurrentUserId(context)
				+ "&type=" + type
				:
				getUrlFeedService(context)
				+ context.getString(R.string.method_find_user_feed)
				+ NetworkUtils.getUrlsToken(context)
				+ "userId=" + userId 
				+ "&customerUserId=" + Utils.getCurrentUserId(context)
				+ "&" + options
				+ "&type=" + type;		
	}
	
	/**
	 * Sends only the feed id and optional options; no user id is added.
	 */
	public static String getUrlFindInviteCustomerFeedListForSameTermini(
			Context context, Long feedId, String options) {
		return options == null ? getUrlFeedService(context)
				+ context.getString(R.string.method_find_invite_feed_list_for_same_termini)
				+ NetworkUtils.getUrlsToken(context)
				+ "feedId=" + feedId
				:
				getUrlFeedService(context)
				+ context.getString(R.string.method_find_invite_feed_list_for_same_termini)
				+ NetworkUtils.getUrlsToken(context)
				+ "feedId=" + feedId
				+ "&" + options;	
	}
	
	/**
	 * Uses no NetworkUtils token part: sToken follows topicId, and options, when given, go last.
	 */
	public static String getUrlFindFeedListByTopicId(Context context, long topicId,
			String options) {
		return options == null ? getUrlFeedService(context)
				+ context.getString(R.string.method_find_feed_by_topicId)
				+ "topicId=" + topicId
				+ "&sToken=" + Utils.getCurrentUserToken(context)
				:
				getUrlFeedService(context)
				+ context.getString(R.string.method_find_feed_by_topicId)
				+ "topicId=" + topicId
				+ "&sToken=" + Utils.getCurrentUserToken(context)
				+ "&" + options;	
	}
	
	/**
	 * Same fields as getUrlFindFeedListByTopicId; only the method resource differs.
	 */
	public static String getUrlFindFeedListByTopicIdOrderByFeedPraiseCount(
			Context context, long topicId, String options) {
		return options == null ? getUrlFeedService(context)
				+ context.getString(R.string.method_find_feed_by_topicId_order_by_feed_praised_count)
				+ "topicId=" + topicId
				+ "&sToken=" + Utils.getCurrentUserToken(context)
				:
				getUrlFeedService(context)
				+ context.getString(R.string.method_find_feed_by_topicId_order_by_feed_praised_count)
				+ "topicId=" + topicId
				+ "&sToken=" + Utils.getCurrentUserToken(context)
				+ "&" + options;
	}

	public static String getUrlFindInviteCustomerFeedList(Context context,
			String options) {
		return options == null ? getUrlFeedService(context)
				+ context.getString(R.string.method_find_yueban_user_list)
				+ NetworkUtils.getUrlsToken(context)
				+ "sourceUserId=" + Utils.getCurrentUserId(context)
				:
				getUrlFeedService(context)
				+ context.getString(R.string.method_find_yueban_user_list)
				+ NetworkUtils.getUrlsToken(context)
				+ "sourceUserId=" + Utils.getCurrentUserId(context)
				+ "&" + options;
	}

	public static String getUrlFindSimilarTravelPlan(Context context,
			String options) {
		return options == null ? getUrlFeedService(context)
				+ context.getString(R.string.method_find_similar_travel_list)
				+ NetworkUtils.getUrlsToken(context)
				+ "userId=" + Utils.getCurrentUserId(context)
				:
				getUrlFeedService(context)
				+ context.getString(R.string.method_find_similar_travel_list)
				+ NetworkUtils.getUrlsToken(context)
				+ "userId=" + Utils.getCurrentUserId(context)
				+ "&" + options;
	}

	/**
	 * userId is the argument, not the current user, and the two state ints are sent as given.
	 */
	public static String getUrlFindCustomerFeedListReferedMeByUserId(
			Context context, Long userId, String options, int feedState, int retweetFeedState) {
		return options == null ? getUrlFeedService(context)
				+ context.getString(R.string.method_find_refered_me_list_by_userid)
				+ NetworkUtils.getUrlsToken(context)
				+ "userId=" + userId
				+ "&feedState=" + feedState
				+ "&retweetFeedState=" + retweetFeedState
				:
				getUrlFeedService(context)
				+ context.getString(R.string.method_find_refered_me_list_by_userid)
				+ NetworkUtils.getUrlsToken(context)
				+ "userId=" + userId
				+ "&feedState=" + feedState
				+ "&retweetFeedState=" + retweetFeedState
				+ "&" + options;
	}

	/**
	 * The keyword is encoded with StringUtils.strToServer; no user id is sent.
	 */
	public static String getUrlSearchCommonCustomerFeedListByKeyWord(
			Context context, String options, String keyWord) {
		return options == null ? getUrlFeedService(context)
				+ context.getString(R.string.method_search_feed_list_by_keyword)
				+ NetworkUtils.getUrlsToken(context)
				+ "keyWord=" + StringUtils.strToServer(keyWord)
				:
				getUrlFeedService(context)
				+ context.getString(R.string.method_search_feed_list_by_keyword)
				+ NetworkUtils.getUrlsToken(context)
				+ "keyWord=" + StringUtils.strToServer(keyWord)
				+ "&" + options;
	}

	public static String getUrlFindCustomerQuestionFeedListForUser(
			Context context, String options) {
		return options == null ? getUrlFeedService(context)
				+ context.getString(R.string.method_find_question_feed_list_for_user)
				+ NetworkUtils.getUrlsToken(context)
				+ "sourceUserId=" + Utils.getCurrentUserId(context)
				:
				getUrlFeedService(context)
				+ context.getString(R.string.method_find_question_feed_list_for_user)
				+ NetworkUtils.getUrlsToken(context)
				+ "sourceUserId=" + Utils.getCurrentUserId(context)
				+ "&" + options;
	}

	/**
	 * Sends the current user as sourceUserId and the caller's target as targetUserId.
	 */
	public static String getUrlFindCustomerQuestionFeedListByUserId(
			Context context, Long targetUserId, String options) {
		return options == null ? getUrlFeedService(context)
				+ context.getString(R.string.method_find_question_feed_list_by_user_id)
				+ NetworkUtils.getUrlsToken(context)
				+ "sourceUserId=" + Utils.getCurrentUserId(context)
				+ "&targetUserId=" + targetUserId
				:
				getUrlFeedService(context)
				+ context.getString(R.string.method_find_question_feed_list_by_user_id)
				+ NetworkUtils.getUrlsToken(context)
				+ "sourceUserId=" + Utils.getCurrentUserId(context)
				+ "&targetUserId=" + targetUserId
				+ "&" + options;
	}

	public static String getUrlFindCustomerFeedListByFeedIdList(
			Context context, List<String> feedIds) {
		// Builds a comma-joined list and then drops the trailing comma, e.g. ["12","34"] gives
		// "12,34," and then "12,34". An empty list gives an empty feedIdList. A null list throws
		// at iterator().
		StringBuffer strBufUbList = new StringBuffer();
		// Ids are added as given, without encoding, so any comma inside an id would split it on
		// the server side.
		Iterator<String> it = feedIds.iterator();
		while(it.hasNext()) {
			String feedId = it.next();
			strBufUbList.append(feedId+",");
		}
		// The method name is a literal here rather than a string resource.
		return getUrlFeedService(context)
				+ "findCustomerFeedListByFeedIdList?"
				+ NetworkUtils.getUrlsToken(context)
				+ "feedIdList=" + strBufUbList.substring(0, Math.max(0, strBufUbList.length() - 1))
				+ "&sourceUserId=" + Utils.getCurrentUserId(context);
	}

	/**
	 * Pairs the feed id with the current user id so the detail is asked for on that user's behalf.
	 */
	public static String getUrlFindFeedDetail(Context context, Long feedId) {
		return getUrlFeedService(context)
				+ context.getString(R.string.method_find_customer_feed_detail_by_feedid)
				+ NetworkUtils.getUrlsToken(context)
				+ "feedId=" + feedId
				+ "&userId=" + Utils.getCurrentUserId(context);
	}
	
	/**
	 * Sends the feed id only; the current user is identified by the token part alone.
	 */
	public static String getUrlDeleteFeed(Context context, Long feedId) {
		return getUrlFeedService(context)
				+ context.getString(R.string.method_delete_feed)
				+ NetworkUtils.getUrlsToken(context)
				+ "feedId=" + feedId;
	}
	
	/**
	 * Reads coordinates from SPUtils without the null or "0.0" check of getUrlFindSelectedYueFeed,
	 * so stored values are sent as they are. pageSize is fixed at 20 and always last.
	 */
	public static String getUrlFindCustomerInviteHelperDataListByLocation(Context context, String options) {
		return getUrlFeedService(context)
				+ context.getString(R.string.method_findCustomerInviteHelperDataListByLocation)
				+"sToken="+Utils.getCurrentUserToken(context)
				+"&userId="+Utils.getCurrentUserId(context)
				+(options==null?"":"&"+options)
				+"&lat="+SPUtils.getLatitude(context)
				+"&lng="+SPUtils.getLongitude(context)
				+"&pageSize=20";
	}
	
	/**
	 * The optional sort string goes between the token and terminiId with its own "&". isChinese is
	 * sent as the int given.
	 */
	public static String getUrlFindProvinceOrNationInviteFeedListByTerminiId(
			Context context, Long terminiId, int isChinese, String sort) {
		return getUrlFeedService(context)
				+ context.getString(R.string.method_findProvinceOrNationInviteFeedListByTerminiId)
				+ "sToken=" + Utils.getCurrentUserToken(context)
				+(sort==null?"":"&"+sort)
				+ "&terminiId=" + terminiId
				+ "&isChinese="+isChinese;
	}
	
	public static String getUrlFindCustomerBlockInviteContentListBySourceUserId(
			Context context) {
		return getUrlFeedService(context)
				+ context.getString(R.string.method_find_block_invite_content_list_by_userid)
				+ NetworkUtils.getUrlsToken(context)
				+ "sourceUserId=" + Utils.getCurrentUserId(context);
	}
	
	/**
	 * Same as the method above, plus the feed id after sourceUserId.
	 */
	public static String getUrlFindCustomerBlockInviteContentListBySourceUserIdAndFeedId(
			Context context, Long feedId) {
		return getUrlFeedService(context)
				+ context.getString(R.string.method_find_block_invite_content_list_by_userid_and_feedid)
				+ NetworkUtils.getUrlsToken(context)
				+ "sourceUserId=" + Utils.getCurrentUserId(context)
				+ "&feedId=" + feedId;
	}
	
	/**
	 * Serialises the object with a new Gson and adds the JSON text as is, without URL encoding;
	 * Gson writes a null object as "null".
	 */
	public static String getUrlUpdateCustomerBlockInviteContentStateBySourceUserId(
			Context context, int state, CustomerBlockInviteContent customerBlockInviteContent) {
		Gson gson = new Gson();
		return getUrlFeedService(context)
				+ context.getString(R.string.method_update_block_invite_content_state)
				+ NetworkUtils.getUrlsToken(context)
				+ "sourceUserId=" + Utils.getCurrentUserId(context)
				+ "&state=" + state
				+ "&customerBlockInviteContent=" + gson.toJson(customerBlockInviteContent);
	}
	
	public static String getUrlUpdateStateOfCustomerBlockInviteContentListBySourceUserId(
			Context context, int shieldSexType, int state, List<CustomerBlockInviteContent> customerBlockInviteContentList) {
		Gson gson = new Gson();
		// Gson writes the list as a JSON array, such as "[{...},{...}]".
		String jsonList = gson.toJson(customerBlockInviteContentList);
		// Drops the first and last characters, the brackets, so "[{a},{b}]" becomes "{a},{b}" and
		// "[]" becomes empty.
		String strBufBlockList = "&customerBlockInviteContentList=" + jsonList.substring(1, jsonList.length()-1);
		// The returned URL ends with shieldSexType, after state.
		return getUrlFeedService(context)
				+ context.getString(R.string.method_update_state_of_block_invite_content_list)
				+ NetworkUtils.getUrlsToken(context)
				+ "sourceUserId=" + Utils.getCurrentUserId(context)
				+ "&state=" + state
				+ "&shieldSexType=" + shieldSexType;
	}
	
	/**
	 * Ends with the token part, so no query fields of its own follow.
	 */
	public static String getUrlAddFeedSupply(Context context) {
		return getUrlFeedService(context)
				+ context.getString(R.string.method_add_feed_supply)
				+ NetworkUtils.getUrlsToken(context);
	}
	
	/**
	 * The keyword is encoded with StringUtils.strToServer; page parameters are added after "&"
	 * only when not null.
	 */
	public static String getUrlSearchCustomerQuestionFeedListByKeyword(Context context, String keyword, String strPageParams) {
		return getUrlFeedService(context)
				+context.getString(R.string.method_search_question_by_keyword)
				+NetworkUtils.getUrlsToken(context)
				+"keyword="+StringUtils.strToServer(keyword)
				+"&sourceUserId="+Utils.getCurrentUserId(context)
				+(strPageParams==null ? "" : "&"+strPageParams);
	}
}
