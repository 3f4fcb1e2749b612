/*
 * Builds the string URLs that the request classes pass to Volley. Each service getter joins the
 * host from NetworkUtils with a service path resource. Each method builder then appends a method
 * name (usually a resource string), the token text from NetworkUtils and its own query parameters.
 * Nothing is cached, so every call reads the host, resources and token again and takes the current
 * user id from Utils at call time. No method here sends anything; POST bodies are added by the
 * request classes.
 */
package com.bj8264.alvetor.android.network.other;

import android.content.Context;
import android.net.Uri;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.models.entity.Message;
import com.bj8264.alvetor.android.models.entity.PushHelper;
import com.bj8264.alvetor.android.models.entity.Report;
import com.bj8264.alvetor.android.network.NetworkUtils;
import com.bj8264.alvetor.android.utils.StringUtils;
import com.bj8264.alvetor.android.utils.Utils;
import com.google.gson.Gson;

/**
 * Builds request URLs by plain string concatenation in this order: host, service path from
 * resources, method name, token string from NetworkUtils, then query parameters. Only the subject
 * name and the report below go through a conversion, so every other value enters the URL as its
 * toString() text.
 */
public class Url {

//接口***************************************************************************************************************************

	// 从baseUrl中获取版本url
	public static String getUrlVersionService(Context context)
	{
		// Host and service path are joined with no separator, so any slash between them has to
		// come from one of the two strings; every service getter below has this same shape.
		return NetworkUtils.getUrlHost(context)+context.getString(R.string.addr_version_service);
	}
	// 从baseUrl中获取活动主题url
	public static String getUrlGroupService(Context context)
	{
		return NetworkUtils.getUrlHost(context)+context.getString(R.string.addr_group_service);
	}
	// 从baseUrl中获取更新推送令牌url
	public static String getUrlPushService(Context context)
	{
		return NetworkUtils.getUrlHost(context)+context.getString(R.string.addr_push_service);
	}
	// 从baseUrl中获取地理信息url
	public static String getUrlLocationService(Context context)
	{
		return NetworkUtils.getUrlHost(context)+context.getString(R.string.addr_location_service);
	}
	// 从baseUrl中获取口碑url
	public static String getUrlReferService(Context context) 
	{
		return NetworkUtils.getUrlHost(context)+context.getString(R.string.addr_refer_service);
	}
	// 从baseUrl中获取网络反馈url
	public static String getUrlReportService(Context context) 
	{
		return NetworkUtils.getUrlHost(context)+context.getString(R.string.addr_report_service);
	}
	// 从baseUrl中获取留言板url
	public static String getUrlMessageBoardService(Context context) 
	{
		return NetworkUtils.getUrlHost(context)+context.getString(R.string.addr_messageboard_service);
	}
	// 从baseUrl中获取目的地留言url
	public static String getUrlTerminiLeaveWordService(Context context) 
	{
		return NetworkUtils.getUrlHost(context)+context.getString(R.string.addr_termini_leave_word_service);
	}
	// 从baseUrl中获取专题url
	public static String getUrlSpecialSubjectService(Context context) 
	{
		return NetworkUtils.getUrlHost(context)+context.getString(R.string.addr_specialsubject_service);
	}
	// 从baseUrl中获取用户关注url
	public static String getUrlAttentionService(Context context)
	{
		return NetworkUtils.getUrlHost(context)+context.getString(R.string.addr_attention_service);
	}
	// 从baseUrl中获取分级目的地推荐url
	public static String getUrlRecommendHierarchicalTerminiService(Context context)
	{
		return NetworkUtils.getUrlHost(context)+context.getString(R.string.addr_recommend_hierarchical_termini_service);
	}
	// 从baseUrl中获取用户组url
	public static String getUrlChatGroupService(Context context)
	{
		return NetworkUtils.getUrlHost(context)+context.getString(R.string.addr_chat_group_service);
	}
	//获取分享url
	public static String getshareService(Context context){
		return NetworkUtils.getUrlHost(context)+context.getString(R.string.addr_share_service);
	}
	// 从baseUrl中获取AppClientError Url
	public static String getAppClientErrorService(Context context)
	{
		return NetworkUtils.getUrlHost(context)+context.getString(R.string.addr_add_app_client_error);
	}

//方法***************************************************************************************************************************

	// 获取新版本获取url
	public static String getUrlCheckVersion(Context context,Double versionNum)
	{
		String method = context.getString(R.string.method_check_version);
		String urlsToken = NetworkUtils.getUrlsToken(context);
		// Example: versionNum 2.5 gives "versionNum=2.5&osType=1". osType is fixed at 1 here and
		// in the client error URL. A null versionNum throws NullPointerException at toString().
		String params = "versionNum=" + versionNum.toString() + "&osType=" + 1;
		// The parameters follow urlsToken with no separator of their own, as in most builders in
		// this class.
		return getUrlVersionService(context) + method + urlsToken + params;
	}

	// 添加推送令牌url
	public static String getUrlAddPushService(Context context,PushHelper ps)
	{
		String method = context.getString(R.string.method_add_push);
		String urlsToken = NetworkUtils.getUrlsToken(context);
		// A new Gson serializes the PushHelper to JSON, which is placed in the query after
		// "&PushServicer=".
		return getUrlPushService(context) + method + urlsToken + "&PushServicer=" + new Gson().toJson(ps);
	}

	// 删除推送令牌url
	public static String getUrlDeletePushService(Context context,PushHelper ps)
	{
		String method = context.getString(R.string.method_delete_push);
		// Deletion takes its token text from getUrlsTokenFromPush instead of getUrlsToken, and its
		// parameter follows with no leading "&".
		String urlsToken = NetworkUtils.getUrlsTokenFromPush(context);
		return getUrlPushService(context) + method + urlsToken + "PushServicer=" + new Gson().toJson(ps);
	}
	// 推荐列表url
	public static String getUrlRecommentGroup(Context context,String page)
	{
		String method = context.getString(R.string.method_find_recomment_group);
		// A non-null page is appended as given after one "&"; a null page leaves the URL ending at
		// the token.
		if (page == null) {
			String urlsToken = NetworkUtils.getUrlsToken(context);
			return getUrlGroupService(context) + method + urlsToken;
		} else {
			String urlsToken = NetworkUtils.getUrlsToken(context);
			return getUrlGroupService(context) + method + urlsToken+"&"+page;
		}
		
	}
	// 分享到微博
		public static String getShareToWeibo(Context context,String groupId)
		{
			String method = context.getString(R.string.method_share_chat_to_weibo);
			String urlsToken = NetworkUtils.getUrlsToken(context);
			// groupId is inserted as given, so a null groupId appears as the text "null"; the
			// sharing user is always the current user from Utils.
			return getUrlGroupService(context) + method + urlsToken + "groupId=" + groupId +"&sourceUserId="+Utils.getCurrentUserId(context);
		}
	
	// 查找地理位置列表url
	public static String getUrlFindLocationList(Context context)
	{
		String method = context.getString(R.string.method_find_location_list);
		String urlsToken = NetworkUtils.getUrlsToken(context);
		return getUrlLocationService(context) + method + urlsToken;
	}

	// 新增口碑url
	public static String getUrlAddRefers(Context context,String referUserIds,Long userId,Long sourceId,int type)
	{
		// The method name here is a literal that already includes its "?" instead of a resource
		// string.
		String method = "addRefers?";
		String urlsToken = NetworkUtils.getUrlsToken(context);
		// Example: referUserIds "7,9", userId 3, sourceId 42 and type 1 give
		// "userIdList=7,9&userId=3&sourceId=42&type=1". Null Long values concatenate as "null".
		String params = getUrlReferService(context) + method + urlsToken + "userIdList=" + referUserIds + "&userId=" + userId
			 + "&sourceId=" + sourceId + "&type=" + type;
		return params;
	}

	// 新增网络反馈
	public static String getUrlAddReport(Context context,Report report)
	{
		String method = context.getString(R.string.method_add_report);
		String urlsToken = NetworkUtils.getUrlsToken(context);
		// The report JSON is percent-encoded with Uri.encode, so characters such as "&", "=" and
		// quotes inside it stay within the report value.
		return getUrlReportService(context) + method + urlsToken + "report=" + Uri.encode(new Gson().toJson(report));
	}

	// 新增留言板留言
	public static String getUrlAddMessage(Context context,Message message)
	{
		String method = context.getString(R.string.method_add_message);
		String urlsToken = NetworkUtils.getUrlsToken(context);
		// The URL holds no message fields; AddMessage sends the message as a POST form parameter.
		return getUrlMessageBoardService(context) + method + urlsToken;
	}

	// 目的地留言列表
	public static String getUrlFindCustomerTerminiLeaveWordListByTerminiId(Context context,Long terminiId, Integer isLimitTime,
		String lat, String lng, int headNum, String page)
	{
		String method = context.getString(R.string.method_find_termini_leave_word);
		String urlsToken = NetworkUtils.getUrlsToken(context);
		// Example: terminiId 5, isLimitTime 1, lat "39.9", lng "116.4", headNum 10, current user 8
		// and a null page give
		// "terminiId=5&isLimitTime=1&lat=39.9&lng=116.4&headNum=10&sourceUserId=8". A non-null
		// page adds one more "&" and its text.
		String params = "terminiId=" + terminiId + "&isLimitTime=" + isLimitTime + "&lat=" + lat + "&lng=" + lng
			+ "&headNum=" + headNum+"&sourceUserId="+Utils.getCurrentUserId(context) +(page == null ? "" : ("&" + page));
		return getUrlTerminiLeaveWordService(context) + method + urlsToken + params;
	}

	// 添加留言
	public static String getUrlAddTerminiLeaveWord(Context context)
	{
		String method = context.getString(R.string.method_add_termini_leave_word);
		String urlsToken = NetworkUtils.getUrlsToken(context);
		return getUrlTerminiLeaveWordService(context) + method + urlsToken;
	}

	// 根据专题名称查找动态列表
	public static String getUrlFindCustomerFeedListBySpecialSubjectName(Context context,String name, String page)
	{
		String method = context.getString(R.string.method_findCustomerFeedListBySpecialSubjectName);
		// Both branches build the same prefix, with the name passed through
		// StringUtils.strToServer; page only adds "&" and its text at the end.
		if (page == null) {
			String urlsToken = NetworkUtils.getUrlsToken(context);
			return getUrlSpecialSubjectService(context) + method + urlsToken+"sourceUserId="+Utils.getCurrentUserId(context)+"&specialSubjectName="
					+ StringUtils.strToServer(name);
		} else {
			String urlsToken = NetworkUtils.getUrlsToken(context);
			return getUrlSpecialSubjectService(context) + method + urlsToken+"sourceUserId="+Utils.getCurrentUserId(context)+"&specialSubjectName="
				+ StringUtils.strToServer(name)+"&"+ page;
		}

	}

	// 增加会员关注url
	public static String getUrlAddAttention(Context context)
	{
		String method = context.getString(R.string.method_add_attention);
		String urlsToken = NetworkUtils.getUrlsToken(context);
		return getUrlAttentionService(context) + method + urlsToken;
	}

	//取消关注
	public static String getUrlDeleteAttention(Context context,Long attentionId)
	{
		String method = context.getString(R.string.method_delete_attention);
		String urlsToken = NetworkUtils.getUrlsToken(context);
		// attentionId goes in as its decimal text, and null becomes "null".
		return getUrlAttentionService(context) + method + urlsToken +"attentionId="+attentionId;
	}
	 
	//获取分级地点列表
	public static String getUrlFindRecommendHierarchicalTerminiList(Context context)
	{
		String method = context.getString(R.string.method_find_recommend_hierarchical_termini_list);
		String urlsToken = NetworkUtils.getUrlsToken(context);
		return getUrlRecommendHierarchicalTerminiService(context) + method + urlsToken;
	}
	
	//获取用户是否有权限创建活动
	public static String getUrlFindHasRightToAddGroup(Context context)
	{
		String method = context.getString(R.string.method_has_right_to_add_group);
		String urlsToken = NetworkUtils.getUrlsToken(context);
		// The user id is not a parameter of this method; it is always the current user read from
		// Utils.
		return getUrlChatGroupService(context) + method + urlsToken + "userId=" + Utils.getCurrentUserId(context);
	}
	//获取活动的分享次数
	public static String getHuoDongShareRecord(Context context)
	{
		String method = context.getString(R.string.method_share_huodong_record);
		String urlsToken = NetworkUtils.getUrlsToken(context);
		return getshareService(context) + method + urlsToken + "userId=" + Utils.getCurrentUserId(context);
	}
	//广告位
	public static String getUrlFetchAdvertise(Context context)
	{
		String method = context.getString(R.string.method_fetch_advertise);
		// Only this builder skips both the service path and the token: the URL is the host
		// followed directly by the method resource.
		return NetworkUtils.getUrlHost(context) + method;
	}

	// 上报客户端错误的url，构造失败时返回null
	public static String getUrlAddAppClientError(Context context)
	{
		// url stays null if anything below throws, and AddAppClientError then sends nothing.
		String url = null;
		try {
			String method = "addAppClientError?";
			String urlsToken = NetworkUtils.getUrlsToken(context);
			// Spaces are removed from the model name because the value goes into the query
			// unencoded. For example, model "Pixel 7" and version "13" give "Pixel7_13".
			String phone = Utils.getDeviceModel().replace(" ", "") + "_" + Utils.getDeviceVersion();
			url = getAppClientErrorService(context) + method + urlsToken + "userId=" + Utils.getCurrentUserId(context) +
				 "&osType=" + 1 + "&phoneSys=" + phone + "&alvetorVersion=" + Utils.getVersionName(context);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return url;
	}

}
