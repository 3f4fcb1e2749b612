/*
 * Builds the request URLs for a remote HTTP API by joining strings, and runs the app-update
 * prompt. Each service base is the base_url resource followed by one service-path resource.
 * Endpoint builders then add a method name (from a resource or a literal), usually the
 * session-token fragment from getUrlsToken, and query parameters, often the signed-in user's id
 * read through Utils. Many list builders take an optional paging fragment that is added after an
 * '&' when non-null and left off when null. The update flow runs checkUpdateResult, then
 * showUpdateDialog, then downloadApk, which hands the APK to the system DownloadManager.
 */
package com.bj8264.alvetor.android.utils;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.util.Log;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.models.entity.IntelligentEquipment;
import com.bj8264.alvetor.android.models.entity.Message;
import com.bj8264.alvetor.android.models.entity.PushHelper;
import com.bj8264.alvetor.android.models.entity.User;
import com.bj8264.alvetor.android.models.entity.Collection;
import com.bj8264.alvetor.android.models.entity.EventEnroll;
import com.bj8264.alvetor.android.models.entity.Feed;
import com.bj8264.alvetor.android.models.entity.Orientation;
import com.bj8264.alvetor.android.models.entity.Picture;
import com.bj8264.alvetor.android.models.entity.Praise;
import com.bj8264.alvetor.android.models.entity.RecommendFeed;
import com.bj8264.alvetor.android.models.entity.Reply;
import com.bj8264.alvetor.android.models.entity.Report;
import com.bj8264.alvetor.android.models.entity.Topic;
import com.bj8264.alvetor.android.models.result.ResultCheckVersion;
import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

public class ApiUtils {
	 /**
	  * Log tag used only by the update-flow messages in this class.
	  */
	 private static final String TAG = "ApiUtils";
	 public static int loginWay = 0;
	 /**
	  * Key prefix for the session-token parameter. getUrlsToken and getUrlsTokenFromPush add a
	  * token value and a trailing '&' to it, so the next key can follow with no separator of its
	  * own.
	  */
	 public final static String sToken = "sToken=";
	 /**
	  * Acts on the server's version-check verdict. An up-to-date result only toasts when
	  * toastIfNew is true. The two optional-update results open a dialog that can be cancelled,
	  * and the must-update result opens one with no cancel button. A result type outside these
	  * four constants does nothing. toastIfNew is a boxed Boolean, so it must not be null when the
	  * up-to-date case runs, because auto-unboxing null throws NullPointerException.
	  */
	 public static void checkUpdateResult(Context c, ResultCheckVersion version, Boolean toastIfNew) {

	        switch (version.getCheckResultType()) {
	        case ResultCheckVersion.VERSION_NEW:// 已经是最新版本
	            if (toastIfNew) {
	                Utils.toast(c, "已经是最新版本了！");
	            }
	            break;

	        // VERSION_NO_NEED_UPDATE and VERSION_UPDATE are handled the same way: both offer an
	        // optional update that the user can cancel.
	        case ResultCheckVersion.VERSION_NO_NEED_UPDATE:
	            Log.e(TAG, "VERSION_NO_NEED_UPDATE");
	            showUpdateDialog(c, version, false);
	            break;

	        case ResultCheckVersion.VERSION_UPDATE:
	            Log.e(TAG, "VERSION_UPDATE");
	            showUpdateDialog(c, version, false);
	            break;

	        // The only case that passes mustUpdate=true, which leaves the dialog with the update
	        // button alone.
	        case ResultCheckVersion.VERSION_MUST_UPDATE:
	            Log.e(TAG, "VERSION_MUST_UPDATE");
	            showUpdateDialog(c, version, true);
	            break;
	        }
	    }
	 /**
	  * Shows a dialog that cannot be cancelled, with the server prompt as its message.
	  * setCancelable(false) stops the back key or an outside touch from closing it, so with
	  * mustUpdate=true the update button is the only way out. The Context must be able to host a
	  * dialog, which for AlertDialog means an Activity.
	  */
	 private static void showUpdateDialog(final Context c, final ResultCheckVersion version, Boolean mustUpdate) {
	        AlertDialog.Builder builder = new AlertDialog.Builder(c);
	      
	        // Turns each two-character backslash-n sequence in the prompt into a real newline, so
	        // text that reads "Fixes" backslash-n "New UI" shows as two lines. getPromptMessage()
	        // must not return null here, or replace throws NullPointerException.
	        String promptMessage = version.getPromptMessage().replace("\\n", "\n");
	        builder.setMessage(promptMessage);
	        builder.setCancelable(false);
	        builder.setPositiveButton(R.string.update, new  DialogInterface.OnClickListener() {
	            public void onClick(DialogInterface dialog, int which) {
	                // The download is queued before the dialog is dismissed. downloadApk reports a
	                // failed enqueue with a toast instead of throwing, so the dismiss still runs
	                // in that case.
	                downloadApk(c, version);
	                dialog.dismiss();
	            }
	        });
	        // The cancel button is added only for optional updates, and all it does is close the
	        // dialog.
	        if (!mustUpdate) {
	            builder.setNegativeButton(R.string.cancel, new  DialogInterface.OnClickListener() {
	                public void onClick(DialogInterface dialog, int which) {
	                    dialog.dismiss();
	                }
	            });
	        }
	        builder.create().show();
	    }
	 /**
	  * Queues the file at the version's update URL with the system DownloadManager. It is saved as
	  * alvetor.apk in the alvetor public external directory, and a notification stays visible
	  * after the download finishes. Returns the id that enqueue assigns, or 0 when enqueue throws.
	  */
	 public static Long downloadApk(Context c, ResultCheckVersion version) {

	        DownloadManager dm = (DownloadManager) c.getSystemService(Context.DOWNLOAD_SERVICE);
	        Log.e(TAG, version.getUpdateUrl());
	        // Uri.parse does no checking. The DownloadManager.Request constructor throws
	        // IllegalArgumentException for a scheme other than http or https, and that throw
	        // happens outside the try below.
	        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(version.getUpdateUrl()));
	        // The directory and file name are fixed, so every update download targets the same
	        // path.
	        request.setDestinationInExternalPublicDir("alvetor", "alvetor.apk");
	        request.setNotificationVisibility(
	        DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

	        // This toast appears before enqueue, so when enqueue fails the user sees it followed
	        // by the failure toast.
	        Utils.toast(c, c.getString(R.string.start_loading));
	        // Starts at 0 so the method still has a value to return when enqueue throws.
	        Long downloadId = new Long(0);
	        // Any exception from enqueue is turned into a toast for the user and does not reach
	        // the caller.
	        try {
	            downloadId = dm.enqueue(request);
	        } catch (Exception e1) {
	            Utils.toast(c, c.getString(R.string.upgrade_app_fail));
	        }

	        return downloadId;
	    }
    /**
     * Returns the same string as getUrlFeedService: the host followed by the feed service path.
     */
    public static String getFeedServiceUrl(Context c){
		return getUrlHost(c)+c.getString(R.string.addr_feed_service);
	}
	/**
	 * Base for the invite endpoint used by getUrlFindInviteAdvCustomerFeedListBySourceUserId.
	 */
	public static String getInviteAdvServiceUrl(Context c){
		return getUrlHost(c)+c.getString(R.string.addr_invite_service);
	}
	/**
	 * Joins the ids with commas, for example [3, 7, 9] becomes "3,7,9". A null element is added as
	 * the text "null", and a null list throws NullPointerException.
	 */
	public static String longListToString(List<Long> list) {
		StringBuffer sb = new StringBuffer();
		for (Long e : list) {
			sb.append(e);
			sb.append(",");
		}
		// Cuts off the trailing comma. For an empty list the length is 0, and Math.max keeps the
		// end index at 0 instead of -1, so the result is an empty string and substring does not
		// throw.
		return sb.substring(0, Math.max(0, sb.length() - 1));
	}
	/**
	 * Token fragment placed right after the method path by most builders. With the token abc it
	 * yields "sToken=abc&", ready for the next key to be appended directly.
	 */
	public static String getUrlsToken(Context c) {
		return sToken + Utils.getCurrentUserToken(c) + "&";
	}
	/**
	 * Percent-encodes a value as UTF-8 form data: spaces become '+' and braces become %7B and %7D.
	 * A null value is returned as null. The raw value is returned only if UTF-8 were unsupported,
	 * which cannot happen because every Java platform is required to support UTF-8.
	 */
	private static String encodeParam(String value) {
		if (value == null) {
			return null;
		}
		try {
			return URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return value;
		}
	}
	/**
	 * Same shape as getUrlsToken, but the token comes from SPUtils' stored push token instead of
	 * the current user token. In this class only getUrlDeletePushService uses it.
	 */
	public static String getUrlsTokenFromPush(Context c) {
		return sToken + SPUtils.getCurrentUserPushSToken(c) + "&";
	}
	/**
	 * Returns whatever integer Utils.getCurrentUserIsAddAdmin gives for the current user.
	 */
	public static int getIsAppAdmin(Context c) {
        return Utils.getCurrentUserIsAddAdmin(c);
    }

    /**
     * Returns the constant 1 for every caller; the Context is never consulted.
     */
    public static int getAdminPermissions(Context c) {
        //都给管理员权限
        int res = 1;
        return res;
    }

	 /**
	  * Root for the service URLs. Each get*Service method puts this value in front of its own path
	  * resource, so changing base_url moves all of them at once.
	  */
	 public static String getUrlHost(Context c) {
	        return c.getString(R.string.base_url);
	    }

    public static String getUrlCommonService(Context c) {
		return getUrlHost(c)+c.getString(R.string.addr_common_service);
	}
	
	public static String getUrlPushService(Context c){
		return getUrlHost(c)+c.getString(R.string.addr_push_service);
	}
    public static String getUrlUserService(Context c) {
        return getUrlHost(c) + c.getString(R.string.addr_user_service);
    }

    public static String getUrlTopicService(Context c) {
        return getUrlHost(c) + c.getString(R.string.addr_topic_service);
    }
    
    public static String getUrlTerminiServiceService(Context c){
    	 return getUrlHost(c) + c.getString(R.string.addr_terminiService_service);
    }
    
    public static String getUrlLocationService(Context c){
    	 return getUrlHost(c) + c.getString(R.string.addr_location_service);
    }

    /**
     * Same result as getFeedServiceUrl; the builders below use the two interchangeably.
     */
    public static String getUrlFeedService(Context c) {
        return getUrlHost(c) + c.getString(R.string.addr_feed_service);
    }

    public static String getUrlPicService(Context c) {
        return getUrlHost(c) + c.getString(R.string.addr_picture_service);
    }

    public static String getUrlReplyService(Context c) {
        return getUrlHost(c) + c.getString(R.string.addr_reply_service);
    }

    public static String getUrlReferService(Context c) {
        return getUrlHost(c) + c.getString(R.string.addr_refer_service);
    }

    public static String getUrlUserRelationService(Context c) {
        return getUrlHost(c) + c.getString(R.string.addr_user_relation_service);
    }

    public static String getUrlReportService(Context c) {
        return getUrlHost(c) + c.getString(R.string.addr_report_service);
    }
    
    public static String getUrlPraiseService(Context c) {
        return getUrlHost(c) + c.getString(R.string.addr_praise_service);
    }

	public static String getUrlMessageBoardService(Context c) {
		return getUrlHost(c) + c.getString(R.string.addr_messageboard_service);
	}

    public static String getUrlRecommendUserService(Context c) {
		return getUrlHost(c) + c.getString(R.string.addr_recommend_user_service);
	}
	
	public static String getUrlRecommendFeedService(Context c) {
		return getUrlHost(c) + c.getString(R.string.addr_recommend_feed_service);
	}

	public static String getUrlVersionService(Context c) {
		return getUrlHost(c) + c.getString(R.string.addr_version_service);
	}
	public static String getshareService(Context c){
		return getUrlHost(c) + c.getString(R.string.addr_share_service);
	}

	public static String getUrlGroupService(Context c){
		return getUrlHost(c) + c.getString(R.string.addr_group_service);
	}
	public static String getUrlOrientationService(Context c){
		return getUrlHost(c) + c.getString(R.string.addr_orientation_service);
	}
	public static String getUrlCensusTerminiService(Context c){
		return getUrlHost(c)+c.getString(R.string.addr_censusTermini_service);
	}
	public static String getUrlCollectionService(Context c){
		return getUrlHost(c) + c.getString(R.string.addr_collection_service);
	}
	public static String getUrlEventService(Context c){						
		return getUrlHost(c)+c.getString(R.string.addr_event_service);
	}
	
	public static String getUrlIntelligentEquipmentService(Context c){
		return getUrlHost(c)+c.getString(R.string.addr_intelligentEquipment_service);
	}

    /**
     * Looks up the userId passed in, which need not be the signed-in user. Only the token comes
     * from the current session.
     */
    public static String getUrlFindUserByUserId(Context c, Long userId) {
        return getUrlUserService(c) +
                c.getString(R.string.method_find_user_by_userid) +
                getUrlsToken(c) + "userId=" + userId;
    }

    /**
     * A new Gson instance turns the User into JSON, and the JSON text is appended as the User
     * value without going through encodeParam.
     */
    public static String getUrlUpdateUser(Context c, User user) {
        return getUrlUserService(c) + c.getString(R.string.method_update_user) +
                getUrlsToken(c) +
                "User=" + new Gson().toJson(user);
    }

    /**
     * Sends the caller's token, ext and type, a fixed osType of 1, and the signed-in user's id.
     * For example, type 2 gives "...token=T&type=2&osType=1&ext=E&userId=42" after the token
     * fragment.
     */
    public static String getUrlBindUser(Context c, String token, String ext, int type) {
        return getUrlUserService(c) +
                c.getString(R.string.method_bind_user) + getUrlsToken(c) +
                "token=" + token + "&type=" + type + "&osType=1" +
                "&ext=" + ext + "&userId=" + Utils.getCurrentUserId(c);
    }

    /**
     * Sends the type and the signed-in user's id after the token fragment; the type key is written
     * with its own leading '&'.
     */
    public static String getUrlUnbindUser(Context c, int type) {
        return getUrlUserService(c) + c.getString(R.string.method_unbind_user) + getUrlsToken(c) + "&type=" + type + "&userId=" + Utils.getCurrentUserId(c);
    }

    /**
     * The phone number and verification code are added exactly as given.
     */
    public static String getUrlResetPassword(Context c, String phone, String verify) {
        return getUrlUserService(c) + c.getString(R.string.method_reset_password) + getUrlsToken(c) + "phoneNum=" + phone + "&verificationCode=" + verify;
    }

    /**
     * The two branches differ only in the trailing "&" + page. page is a query fragment the caller
     * has already formatted, and null leaves paging off. username is passed through
     * StringUtils.strToServer before it is added.
     */
    public static String getUrlFindFeedListByUserName(Context c, String username, String page) {
        String res = null;
        if (page == null) {
            res = getUrlFeedService(c) + c.getString(R.string.method_find_feed_by_username) + getUrlsToken(c) + "userName=" + StringUtils.strToServer(username) + "&requestUserId=" + Utils.getCurrentUserId(c);
        } else {
            res = getUrlFeedService(c) + c.getString(R.string.method_find_feed_by_username) + getUrlsToken(c) + "userName=" + StringUtils.strToServer(username) + "&requestUserId=" + Utils.getCurrentUserId(c) + "&" + page;
        }

        return res;
    }


    /**
     * Unlike most builders, this one adds the token after topicId as an explicit "&sToken="
     * parameter instead of using getUrlsToken.
     */
    public static String getUrlFindFeedListByTopic(Context c, long topicId, String page) {
        String res = null;
        if (page == null) {
            res = getUrlFeedService(c) + c.getString(R.string.method_find_feed_by_topicId) + "topicId=" + topicId + "&sToken=" + Utils.getCurrentUserToken(c);
        } else {
            res = getUrlFeedService(c) + c.getString(R.string.method_find_feed_by_topicId) + "topicId=" + topicId + "&sToken=" + Utils.getCurrentUserToken(c) + "&" + page;
        }
        return res;
    }
    public static String getUrlChatGroupService(Context c){
    	 return getUrlHost(c) + c.getString(R.string.addr_chat_group_service);
    }
    /**
     * Asks about the signed-in user only; no other id can be passed in.
     */
    public static String getUrlFindHasRightToAddGroup(Context c){
    	return getUrlChatGroupService(c) + c.getString(R.string.method_has_right_to_add_group) + getUrlsToken(c) + "userId=" + Utils.getCurrentUserId(c);
    }

    /**
     * Paged list for the signed-in user; a null page leaves the paging fragment off.
     */
    public static String getUrlFindFeedForUser(Context c, String page) {
        String res = null;
        if (page == null) {
        	res = getFeedServiceUrl(c) + c.getString(R.string.method_find_feed_for_user)
					+ getUrlsToken(c)
					+ "userId=" + Utils.getCurrentUserId(c);
        } else {
        	res = getFeedServiceUrl(c) + c.getString(R.string.method_find_feed_for_user)
					+ getUrlsToken(c)
					+ "userId=" + Utils.getCurrentUserId(c)
            		+ "&" + page;
        }
        return res;
    }

    /**
     * The current location string from Utils is inserted exactly as returned, between the token
     * fragment and "userId=", with no key or separator added here.
     */
    public static String getUrlFindFeedByLocation(Context c, String page) {
        String res = null;
        if (page == null) {
            res = getFeedServiceUrl(c) + c.getString(R.string.method_find_feed_by_location) + getUrlsToken(c) + Utils.getCurrentLocation(c) + "userId=" + Utils.getCurrentUserId(c) ;
        } else {
            res = getFeedServiceUrl(c) + c.getString(R.string.method_find_feed_by_location) + getUrlsToken(c) + Utils.getCurrentLocation(c) + "userId=" + Utils.getCurrentUserId(c) + "&" + page;
        }
        return res;
    }

    /**
     * Uses the invite-service base instead of the feed base, with the signed-in user sent as
     * sourceUserId.
     */
    public static String getUrlFindInviteAdvCustomerFeedListBySourceUserId(Context c, String page){
        String res = null;
        if (page == null) {
            res = getInviteAdvServiceUrl(c) + c.getString(R.string.method_find_invite_by_user_id) + getUrlsToken(c) + "sourceUserId=" + Utils.getCurrentUserId(c);
        } else {
            res = getInviteAdvServiceUrl(c) + c.getString(R.string.method_find_invite_by_user_id) + getUrlsToken(c) + "sourceUserId=" + Utils.getCurrentUserId(c) + "&" + page;
        }
        return res;
    }
    /**
     * Same parameters as the previous builder, but on the feed service with a different method
     * resource.
     */
    public static String getUrlFindInviteCustomerFeedList(Context c, String page) {
    	String res = null;
    	if (page == null) {
            res = getUrlFeedService(c) + c.getString(R.string.method_find_yueban_user_list) + getUrlsToken(c) + "sourceUserId=" + Utils.getCurrentUserId(c);
        } else {
            res = getUrlFeedService(c) + c.getString(R.string.method_find_yueban_user_list) + getUrlsToken(c) + "sourceUserId=" + Utils.getCurrentUserId(c) + "&" + page;
        }
    	return res;
    }
    /**
     * Paged list keyed by the signed-in user's id, sent under the userId key.
     */
    public static String getUrlFindSimilarTravelPlan(Context c, String page){
        String res = null;
        if(page == null){
            res = getUrlFeedService(c) + c.getString(R.string.method_find_similar_travel_list) + getUrlsToken(c) + "userId=" + Utils.getCurrentUserId(c);
        } else {
            res = getUrlFeedService(c) + c.getString(R.string.method_find_similar_travel_list) + getUrlsToken(c) + "userId=" + Utils.getCurrentUserId(c) + "&" + page ;
        }
               return res;
	}
    /**
     * Differs from getUrlFindFeedByLocation in its method resource and in the fixed feedType=1,
     * which comes before any paging fragment.
     */
    public static String getUrlFindCustomerFeedListByLocation(Context c, String page) {
        String res = null;
        if (page == null) {
            res = getFeedServiceUrl(c) + c.getString(R.string.method_find_invite_by_location) + getUrlsToken(c) + Utils.getCurrentLocation(c) + "userId=" + Utils.getCurrentUserId(c)+"&feedType=1";
        } else {
            res = getFeedServiceUrl(c) + c.getString(R.string.method_find_invite_by_location) + getUrlsToken(c) + Utils.getCurrentLocation(c) + "userId=" + Utils.getCurrentUserId(c)+"&feedType=1"+ "&" + page;
        }
        return res;
    }

    /**
     * cityName is inserted exactly as given, directly after the location string and directly
     * before "sourceUserId=", with no key or separator added here.
     */
    public static String getUrlFindInviteCustomerFeedListByCityName(Context c, String page,String cityName){
        String res = null;
        if(page == null){
            res = getFeedServiceUrl(c) + c.getString(R.string.method_find_invite_by_city) + getUrlsToken(c) + Utils.getCurrentLocation(c) + cityName + "sourceUserId=" + Utils.getCurrentUserId(c);
        } else {
            res = getFeedServiceUrl(c) + c.getString(R.string.method_find_invite_by_city) + getUrlsToken(c) + Utils.getCurrentLocation(c) + cityName + "sourceUserId=" + Utils.getCurrentUserId(c) + "&" + page ;
        }
        return res;
    }

    /**
     * Paged list keyed by sourceUserId; page is appended after an '&' only when it is non-null.
     */
    public static String getUrlFindNowInviteCustomerFeedList(Context c, String page) {
        String res = null;
        if (page == null) {
            res = getFeedServiceUrl(c) + c.getString(R.string.method_find_now_invite_feed_list) + getUrlsToken(c) + "sourceUserId=" + Utils.getCurrentUserId(c);
        } else {
            res = getFeedServiceUrl(c) + c.getString(R.string.method_find_now_invite_feed_list) + getUrlsToken(c) + "sourceUserId=" + Utils.getCurrentUserId(c) + "&" + page;
        }
        return res;
    }

    /**
     * pic is added as given, so the caller supplies the full id-list text.
     */
    public static String getUrlFindPicListById(Context c, String pic) {
        return getUrlPicService(c) + c.getString(R.string.method_find_pic_list_by_pic_id_list) + getUrlsToken(c) + "picIdList=" + pic;
    }

    /**
     * The Message is turned into JSON and passed through encodeParam. Braces, quotes and any '&'
     * in the text are percent-encoded, so the whole object arrives as one parameter value.
     */
    public static String getUrlAddMessage(Context c, Message message) {
        return getUrlMessageBoardService(c) + c.getString(R.string.method_add_message) + getUrlsToken(c) + "Message=" + encodeParam(new Gson().toJson(message));
    }

    /**
     * Carries only the token fragment; no other parameters are sent.
     */
    public static String getUrlFindLocationList(Context c) {
        return getUrlLocationService(c) + c.getString(R.string.method_find_location_list) + getUrlsToken(c);
    }
    
    /**
     * The method name is a literal, not a string resource, as in several builders below. Renaming
     * the endpoint means editing the literal here.
     */
    public static String getUrlFindHotTabList(Context c) {
        return getUrlUserService(c) + "findHotTabList?" + getUrlsToken(c);
    }

    /**
     * Fixes limit=15 and puts the token last as an explicit parameter.
     */
    public static String getUrlFindHotTopicList(Context c) {
        return getUrlTopicService(c) + "findHotTopic?limit=15&sToken=" + Utils.getCurrentUserToken(c);
    }

    /**
     * The query always carries pageSize=1000 as a literal. The keyword goes through
     * StringUtils.strToServer.
     */
    public static String getUrlSearchTabListByKeyWord(Context c, String keyWord, String pageSize) {
        return getUrlUserService(c) + "searchTabListByKeyWord?" + getUrlsToken(c) + "pageSize=1000&keyWord=" + StringUtils.strToServer(keyWord);
    }

    /**
     * The name goes through StringUtils.strToServer, and the token is added as an explicit
     * trailing parameter.
     */
    public static String getUrlSimilarTopicByNameStr(Context c, String nameStr) {
      return getUrlTopicService(c) + "findSimilarTopicByNameStr?name=" + StringUtils.strToServer(nameStr) + "&sToken=" + Utils.getCurrentUserToken(c);
    }
    
    /**
     * Core info for the signed-in user, on the common service.
     */
    public static String getUrlFindUserCoreInfo(Context c) {
        return getUrlCommonService(c) + c.getString(R.string.method_find_user_core_info) + getUrlsToken(c) + "userId=" + Utils.getCurrentUserId(c);
    }
    
    /**
     * Unlike getUrlFindUserCoreInfo, this takes the target userId from the caller.
     */
    public static String getUrlFindUserTrace(Context c, Long userId) {
        return getUrlCommonService(c) + "findUserTrace?" + getUrlsToken(c) + "userId=" + userId;
    }
    /**
     * The four equipment builders below share the same service base and the "userId=" key after
     * the token fragment.
     */
    public static String getUrlSearchIntelligentEquipment(Context c, Long userId) {
        return getUrlIntelligentEquipmentService(c) + "searchIntelligentEquipmentByUserId?" + getUrlsToken(c) + "userId=" + userId;
    }
    
    
    /**
     * The equipment object is sent as JSON passed through encodeParam, after userId.
     */
    public static String getUrlBandIntelligentEquipment(Context c, Long userId,IntelligentEquipment data) {
        return getUrlIntelligentEquipmentService(c) + "bandIntelligentEquipment?" + getUrlsToken(c) + "userId=" + userId+"&IntelligentEquipment="+encodeParam(new Gson().toJson(data));
    }
    public static String getUrlInsertIntelligentEquipmentCountData(Context c, Long userId) {
        return getUrlIntelligentEquipmentService(c) + "insertIntelligentEquipmentCountData?" + getUrlsToken(c) + "userId=" + userId;
    }
    public static String getUrlRelieveBandIntelligentEquipment(Context c, Long userId) {
        return getUrlIntelligentEquipmentService(c) + "relieveBandIntelligentEquipment?" + getUrlsToken(c) + "userId=" + userId;
    }
    
   
    /**
     * eqNm is percent-encoded, while eqId and days are added as given. For example, eqId 5, eqNm
     * "Band A" and days "7" give "...equipmentId=5&equipmentName=Band+A&days=7".
     */
    public static String getUrlCalculateIntelligentEquipmentHistoryData(Context c,Long eqId,String eqNm,String days) {
        return getUrlIntelligentEquipmentService(c) + "addHistoryData?" + getUrlsToken(c)+ "equipmentId="+eqId+"&equipmentName="+encodeParam(eqNm)+ "&days="+days;
    }
    
    /**
     * The page fragment comes after equipmentId when it is non-null. The argument order is (page,
     * eqId), not the other way round.
     */
    public static String getUrlFindIntelligentEquipmentVOByIntelligentmentId(Context c, String page,Long eqId) {
    	String res = null;
    	if (page == null) {
    		res = getUrlIntelligentEquipmentService(c) + c.getString(R.string.method_find_intelligentEquipmentVO) + getUrlsToken(c) +"equipmentId=" + eqId;
    	} else {
    		res = getUrlIntelligentEquipmentService(c) + c.getString(R.string.method_find_intelligentEquipmentVO) + getUrlsToken(c) +"equipmentId=" + eqId+ "&" + page;
    	}
    	return res;
    }



    /**
     * The version is written with Double.toString, so 1.2 gives "versionNum=1.2" and 2.0 gives
     * "versionNum=2.0". osType is fixed at 1, and a null version throws NullPointerException.
     */
    public static String getUrlCheckVersion(Context c, Double version) {
        /**
         * params: Name: "versionNum" Type: double
         * Name: "osType"  Type: int
         */
        return getUrlVersionService(c) + c.getString(R.string.method_check_version) + getUrlsToken(c) + "versionNum=" + version.toString() + "&osType=1";
    }

    /**
     * Returns the endpoint followed only by the token fragment.
     */
    public static String getUrlAddFeed(Context c, Feed feed) {
    	return getUrlFeedService(c) + c.getString(R.string.method_add_feed) + getUrlsToken(c);
    }

    /**
     * userIds is added as given, so the caller supplies the id-list text. userId, sourceId and
     * type follow, in that order.
     */
    public static String getUrlAddRefers(Context c, String userIds, Long userId, Long sourceId, int type) {
        /**
         * params: Name: "userIdList" Type: String
         * Name: "userId"  Type: Long
         * sourceId           Type:Long
         * type               Type :int
         */
        return getUrlReferService(c) + "addRefers?" + getUrlsToken(c) + "userIdList=" + userIds + "&userId=" + userId + "&sourceId=" + sourceId + "&type=" + type;
    }

    /**
     * userId is written with String.valueOf semantics, so a null Long becomes the text "null". The
     * two state flags come before the optional page fragment.
     */
    public static String getUrlFindCustomerFeedListReferedMeByUserId(Context c, Long userId, String page, int feedState, int retweetFeedState) {
        String res = null;
        /**
         * params: Name: "userId" type: Long
         * Name: "feedState" type: Int
         * Name : "retweetFeedState" type: Int
         * Name: "page"
         */
        if (page == null) {
            res = getUrlFeedService(c) + c.getString(R.string.method_find_refered_me_list_by_userid) + getUrlsToken(c) + "userId=" + (userId) + "&feedState=" + feedState + "&retweetFeedState=" + retweetFeedState;
        } else {
            res = getUrlFeedService(c) + c.getString(R.string.method_find_refered_me_list_by_userid) + getUrlsToken(c) + "userId=" + (userId) + "&feedState=" + feedState + "&retweetFeedState=" + retweetFeedState + "&" + page;
        }
        return res;
    }

    public static String getUrlUpdateHeadiconToServer(Context c, String url, int isPicRealPersopn) {
        try {
            /**
             * params:Name: "userId" type: Long
             * Name: "picUrl" type: String
             * Name: "isPicRealPersopn" type:Integer
             */
            return getUrlUserService(c) + c.getString(R.string.method_update_headicon_to_server) + getUrlsToken(c) + "userId=" + Utils.getCurrentUserId(c) + "&picUrl=" + URLEncoder.encode(url, "UTF-8") + "&isPicRealPersopn=" + isPicRealPersopn;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Carries only the token fragment and the signed-in user's id.
     */
    public static String getUrlUpdatePassword(Context c) {
        return getUrlUserService(c) + c.getString(R.string.method_update_password) + getUrlsToken(c) + "userId=" + Utils.getCurrentUserId(c);
    }

    /**
     * Like getUrlAddMessage, the Reply JSON is passed through encodeParam before it is added.
     */
    public static String getUrlAddReply(Context c, Reply reply) {
        return getUrlReplyService(c) + c.getString(R.string.method_add_reply) + getUrlsToken(c) + "reply=" + encodeParam(new Gson().toJson(reply));
    }

    /**
     * Writes the token inline and appends the Topic as plain Gson JSON text.
     */
    public static String getUrlAddTopic(Context c, Topic topic) {
        return getUrlTopicService(c) + "addTopic?sToken=" + Utils.getCurrentUserToken(c) + "&topic=" + new Gson().toJson(topic);
    }

    /**
     * next is a cursor fragment in the same form as page: it is appended after an '&' when
     * non-null.
     */
    public static String getUrlFindRecommendUserList(Context c, String next) {
        String res = null;
        if (next == null) {
            res = getUrlRecommendUserService(c) + c.getString(R.string.method_find_recommend_user_list) + getUrlsToken(c) + "sourceUserId=" + Utils.getCurrentUserId(c);
        } else {
            res = getUrlRecommendUserService(c) + c.getString(R.string.method_find_recommend_user_list) + getUrlsToken(c) + "sourceUserId=" + Utils.getCurrentUserId(c) + "&" + next;
        }
        return res;
    }

    /**
     * Same shape as getUrlFindRecommendUserList, with a different method resource.
     */
    public static String getUrlFindWeiboUserList(Context c, String next) {
        String res = null;
        if (next == null) {
            res = getUrlRecommendUserService(c) + c.getString(R.string.method_find_weibo_user_list) + getUrlsToken(c) + "sourceUserId=" + Utils.getCurrentUserId(c);
        } else {
            res = getUrlRecommendUserService(c) + c.getString(R.string.method_find_weibo_user_list) + getUrlsToken(c) + "sourceUserId=" + Utils.getCurrentUserId(c) + "&" + next;
        }
        return res;
    }

    /**
     * Same shape again, with the editor-produce method resource.
     */
    public static String getUrlFindEditorProduceUserList(Context c, String next) {
        String res = null;
        if (next == null) {
            res = getUrlRecommendUserService(c) + c.getString(R.string.method_find_editor_produce_user_list) + getUrlsToken(c) + "sourceUserId=" + Utils.getCurrentUserId(c);
        } else {
            res = getUrlRecommendUserService(c) + c.getString(R.string.method_find_editor_produce_user_list) + getUrlsToken(c) + "sourceUserId=" + Utils.getCurrentUserId(c) + "&" + next;
        }
        return res;
    }

    /**
     * Paged recommended feeds on the recommend-feed service, keyed by sourceUserId.
     */
    public static String getUrlFindRecommendFeedList(Context c, String page) {
        String res = null;
        if(page == null){
            res = getUrlRecommendFeedService(c) + c.getString(R.string.method_find_recommend_feed_list) + getUrlsToken(c) + "sourceUserId=" + Utils.getCurrentUserId(c);
        } else {
            res = getUrlRecommendFeedService(c) + c.getString(R.string.method_find_recommend_feed_list) + getUrlsToken(c) + "sourceUserId=" + Utils.getCurrentUserId(c) + "&" + page;
        }
        return res;
    }

    /**
     * The name goes through StringUtils.strToServer; the signed-in user is sent as sourceUserId.
     */
    public static String getUrlFindUserByName(Context c, String name) {
        return getUrlUserService(c)+c.getString(R.string.method_find_user_by_username)+getUrlsToken(c)+"sourceUserId="+Utils.getCurrentUserId(c)+
        		"&targetUserName="+StringUtils.strToServer(name);
    }

    /**
     * Joins the string ids with commas, the same way longListToString does for Long ids. ["4","8"]
     * becomes "4,8", and an empty list gives an empty userIdList value.
     */
    public static String getUrlFindCustomerUserListByUserIdList(Context c, List<String> list){
        StringBuffer strBufUbList = new StringBuffer();
        for(String userId : list){
            strBufUbList.append(userId+",");
        }
        return getUrlUserService(c)+"findCustomerUserListByUserIdList?"+getUrlsToken(c)+
                "userIdList="+strBufUbList.substring(0, Math.max(0, strBufUbList.length()-1))+"&sourceUserId="+Utils.getCurrentUserId(c);
    }
    /**
     * Same comma-joining as above, applied to feed ids and sent as feedIdList.
     */
    public static String getUrlFindCustomerFeedListByFeedIdList(Context c, List<String> list){
        StringBuffer strBufUbList = new StringBuffer();
        for(String feedId : list){
            strBufUbList.append(feedId+",");
        }
        return getUrlFeedService(c)+"findCustomerFeedListByFeedIdList?"+getUrlsToken(c)+
                "feedIdList="+strBufUbList.substring(0, Math.max(0, strBufUbList.length()-1))+"&sourceUserId="+Utils.getCurrentUserId(c);
    }
    /**
     * Enrolment list for the signed-in user, on the event service.
     */
    public static String getUrlFindCustomerEventEnrollList(Context c, String page) {
        String res = null;
        if (page == null) {
            res = getUrlEventService(c) + c.getString(R.string.method_find_event_enroll_list) + getUrlsToken(c) + "userId=" + Utils.getCurrentUserId(c);
        } else {
            res = getUrlEventService(c) + c.getString(R.string.method_find_event_enroll_list) + getUrlsToken(c) + "userId=" + Utils.getCurrentUserId(c) + "&" + page;
        }
        return res;
    }

    /**
     * Paging here is sent as the named parameter "&page=" + page, so page must be a bare value,
     * unlike the pre-formatted fragment the other paged builders take.
     */
    public static String getUrlSearchCustomerUserListByKeyWord(Context c, String name,String page) {
        String res = null;
        if(page == null){
            res = getUrlUserService(c)+c.getString(R.string.method_find_search_user_by_keyword)+getUrlsToken(c)+"sourceUserId="+Utils.getCurrentUserId(c)+
                    "&keyWord="+StringUtils.strToServer(name);
        } else {
            res = getUrlUserService(c)+c.getString(R.string.method_find_search_user_by_keyword)+getUrlsToken(c)+"sourceUserId="+Utils.getCurrentUserId(c)+
                    "&keyWord="+StringUtils.strToServer(name)+"&page="+page;
        }

        return res;
    }
    
    /**
     * Back to the fragment form: page is appended after a plain '&', and the keyword goes through
     * StringUtils.strToServer.
     */
    public static String getUrlDestinationSearchListByKeyWord(Context c, String name,String page) {
        String res = null;
        if(page == null){
            res = getUrlTerminiServiceService(c)+c.getString(R.string.method_find_search_destination_by_keyword)+getUrlsToken(c)+"sourceUserId="+Utils.getCurrentUserId(c)+
                    "&keyWord="+StringUtils.strToServer(name);
        } else {
            res = getUrlTerminiServiceService(c)+c.getString(R.string.method_find_search_destination_by_keyword)+getUrlsToken(c)+"sourceUserId="+Utils.getCurrentUserId(c)+
                    "&keyWord="+StringUtils.strToServer(name)+"&"+page;
        }

        return res;
    }

    /**
     * next is appended after an '&' when non-null; the signed-in user is sent as sourceUserId.
     */
    public static String getUrlFindCustomerContactFriendList(Context c, String next){
        String res = null;
        if (next == null) {
			res = getUrlRecommendUserService(c)
					+ c.getString(R.string.method_find_contact_friend_list)
					+ getUrlsToken(c) + "sourceUserId="
					+ Utils.getCurrentUserId(c);
        } else {
            res = getUrlRecommendUserService(c) + c.getString(R.string.method_find_contact_friend_list) + getUrlsToken(c) + "sourceUserId=" + Utils.getCurrentUserId(c) + "&" + next;
        }
        return res;
    }

    /**
     * targetUserId is a String here and goes through StringUtils.strToServer, unlike the Long ids
     * used elsewhere.
     */
    public static String getUrlFindUserBySourceUserId(Context c,String targetUserId){
        return getUrlUserService(c)+c.getString(R.string.method_find_user_by_source_userid)+getUrlsToken(c)+"sourceUserId="+Utils.getCurrentUserId(c)+
                "&targetUserId="+StringUtils.strToServer(targetUserId);
    }

    /**
     * Sends only the target user's id after the token fragment; that key is written with its own
     * leading '&'.
     */
    public static String getUrlFindUserStatisticsByUserId(Context c,String targetUserId){
        return getUrlUserService(c)+c.getString(R.string.method_find_user_statistics_by_userid)+getUrlsToken(c)+
                "&userId="+StringUtils.strToServer(targetUserId);
    }
    /**
     * Sends the feed id together with the signed-in user's id.
     */
    public static String getUrlFindFeedDetail(Context c, Long feedId){
        return getUrlFeedService(c) + c.getString(R.string.method_find_customer_feed_detail_by_feedid) + getUrlsToken(c) + "feedId=" + feedId + "&userId=" + Utils.getCurrentUserId(c);
    }
    /**
     * Paged replies for one feed. A null page leaves the fragment off.
     */
    public static String getUrlFindReplyListByFeedId(Context c, Long feedId, String page){
        String res = null;
        if (page == null) {
            res = getUrlReplyService(c) + c.getString(R.string.method_find_feed_replylist) + getUrlsToken(c) + "feedId=" + feedId;
        } else {
            res = getUrlReplyService(c) + c.getString(R.string.method_find_feed_replylist) + getUrlsToken(c) + "feedId=" + feedId + "&" + page;
        }
        return res;

    }

    /**
     * Carries no session token, like getUrlRegister and getUrlSendVerifycation. osType is fixed at
     * 1, followed by type, token and ext as given.
     */
    public static String getUrlLogin(Context c, String token, int type, String ext) {
        return getUrlUserService(c) + c.getString(R.string.method_login) + "osType=1&type=" + type + "&token=" + token + "&ext=" + ext;
    }

    /**
     * Replies list for the signed-in user; the userId key is written with its own leading '&'.
     */
    public static String getUrlFindReplyByUserId(Context c, String page) {
        String res = null;
        if(page == null){
            res = getUrlReplyService(c)+c.getString(R.string.method_find_reply_list)+getUrlsToken(c)+"&userId="+Utils.getCurrentUserId(c);
        } else {
            res = getUrlReplyService(c)+c.getString(R.string.method_find_reply_list)+getUrlsToken(c)+"&userId="+Utils.getCurrentUserId(c)+"&"+ page;
        }
       return res;
    }

    /**
     * Paged replies for one picture id.
     */
    public static String getUrlFindReplyListByPicId(Context c, Long picId,String page) {
        String res = null;
        if(page == null){
            res = getUrlReplyService(c)+c.getString(R.string.method_find_pic_reply_list)+getUrlsToken(c)+"picId="+picId;
        } else {
            res = getUrlReplyService(c)+c.getString(R.string.method_find_pic_reply_list)+getUrlsToken(c)+"picId="+picId+"&"+ page;
        }
        return res;
    }

    /**
     * Sends the signed-in user as toUserId, with the optional page fragment after it.
     */
    public static String getUrlFindLikeByUserId(Context c,String page){
       String res =null;
        if(page == null){
           res=getUrlPraiseService(c)+c.getString(R.string.method_find_notify_like)+getUrlsToken(c)+"&toUserId="+Utils.getCurrentUserId(c);
        } else {
            res=getUrlPraiseService(c)+c.getString(R.string.method_find_notify_like)+getUrlsToken(c)+"&toUserId="+Utils.getCurrentUserId(c)+ "&"+page;
        }
       return res;
    }

    /**
     * Has no parameters besides the token and an optional page fragment.
     */
    public static String getUrlRecommentGroup(Context c, String page){
        String res = null;
        if (page == null) {
            res = getUrlGroupService(c) + c.getString(R.string.method_find_recomment_group) + getUrlsToken(c);
        } else {
            res = getUrlGroupService(c) + c.getString(R.string.method_find_recomment_group) + getUrlsToken(c) + "&" + page;
        }
        return res;
    }

    /**
     * Four variants. A non-null sex adds "sex=<value>&" ahead of the location string, and a
     * non-null page adds a trailing fragment. For example, sex "1" with no page gives
     * "...sToken=T&sex=1&<location>&sourceUserId=42".
     */
    public static String getUrlRecommentNearUser(Context c,String sex,String page){
        String res = null;
        if(page == null){
            if(sex != null)
                res = getUrlOrientationService(c)+c.getString(R.string.method_find_recomment_near_user)+getUrlsToken(c)+"sex="+sex+"&"+Utils.getCurrentLocation(c)+"&sourceUserId="+Utils.getCurrentUserId(c);
            else
                res = getUrlOrientationService(c)+c.getString(R.string.method_find_recomment_near_user)+getUrlsToken(c)+Utils.getCurrentLocation(c)+"&sourceUserId="+Utils.getCurrentUserId(c);
        } else{
            if(sex !=null)
                res = getUrlOrientationService(c)+c.getString(R.string.method_find_recomment_near_user)+getUrlsToken(c)+"sex="+sex+"&"+Utils.getCurrentLocation(c)+"&sourceUserId="+Utils.getCurrentUserId(c)+"&"+page;
            else 
                res = getUrlOrientationService(c)+c.getString(R.string.method_find_recomment_near_user)+getUrlsToken(c)+Utils.getCurrentLocation(c)+"&sourceUserId="+Utils.getCurrentUserId(c)+"&"+page;
        }
        return res;
    }

	/**
	 * Sends the feed id under a key written with its own leading '&'.
	 */
	public static String getUrlBlockFeed(Context c, Long feedId) {
		return getFeedServiceUrl(c) + c.getString(R.string.method_block_feed)
				+ getUrlsToken(c) + "&feedId=" + feedId;
	}

	/**
	 * Uses a literal method name, where the block builder above uses a resource.
	 */
	public static String getUrlUnBlockFeed(Context c, Long feedId) {
		return getFeedServiceUrl(c) + "unblockFeed?"
				+ getUrlsToken(c) + "&feedId=" + feedId;
	}

	/**
	 * The RecommendFeed is appended as plain Gson JSON text.
	 */
	public static String getUrlRecommendFeed(Context c,RecommendFeed recommendFeed){
		return getUrlRecommendFeedService(c) + "insertRecommendFeed?"
				+ getUrlsToken(c) + "&RecommendFeed="+ new Gson().toJson(recommendFeed);
	}

	/**
	 * The Orientation is sent as plain Gson JSON text, directly after the token fragment.
	 */
	public static String getUrlUpdateOrientation(Context c,Orientation orientation){
		return getUrlOrientationService(c)+c.getString(R.string.method_update_orientation)+getUrlsToken(c)+"Orientation="+
		     new Gson().toJson(orientation);
	}
	/**
	 * The Praise is sent as plain Gson JSON under the praise key.
	 */
	public static String getUrlAddPraise(Context c,Praise praise){
		return getUrlPraiseService(c) + c.getString(R.string.method_add_praise)
				+ getUrlsToken(c) + "&praise=" + new Gson().toJson(praise);
	}
	/**
	 * Removes a praise by its id.
	 */
	public static String getUrlDeletePraise(Context c,Long id){
		return getUrlPraiseService(c) + c.getString(R.string.method_delete_praise)
				+ getUrlsToken(c) + "&id=" + id;
	}
	/**
	 * Uses the regular session-token fragment, whereas the delete builder below uses the push
	 * token SPUtils stored.
	 */
	public static String getUrlAddPushService(Context c,PushHelper ps){
			return getUrlPushService(c)+	c.getString(R.string.method_add_push)+getUrlsToken(c)+"&PushServicer="+
					new Gson().toJson(ps);			
	}
	/**
	 * The same PushServicer JSON is sent, but with the push token in place of the current user
	 * token.
	 */
	public static String getUrlDeletePushService(Context c,PushHelper ps){
		return getUrlPushService(c)+c.getString(R.string.method_delete_push)+getUrlsTokenFromPush(c)
			+"PushServicer="+ new Gson().toJson(ps);
		}
	
	/**
	 * The feed id follows the token fragment directly.
	 */
	public static String getUrlDeleteFeed(Context c,Long feedId){
		return getUrlFeedService(c)+c.getString(R.string.method_delete_feed)+ getUrlsToken(c)
		        + "feedId=" + feedId;
         
	}
	
	/**
	 * The Report is sent as plain Gson JSON under the report key.
	 */
	public static String getUrlAddReport(Context c,Report report ){
		return getUrlReportService(c) + c.getString(R.string.method_add_report)
				+ getUrlsToken(c) + "report=" + new Gson().toJson(report);
	}


    /**
     * The signed-in user follows followUserId. The unfollow builder has the same shape with a
     * different key.
     */
    public static String getUrlFollowUser(Context c,Long followUserId) {
        return getUrlUserRelationService(c) + c.getString(R.string.method_follow_user) + getUrlsToken(c) + "userId=" + Utils.getCurrentUserId(c) + "&followUserId=" + followUserId ;
    }

    public static String getUrlUnfollowUser(Context c,Long unfollowUserId) {
        return getUrlUserRelationService(c) + c.getString(R.string.method_unfollow_user) + getUrlsToken(c) + "userId=" + Utils.getCurrentUserId(c) + "&unfollowUserId=" + unfollowUserId ;
    }

    /**
     * Both black-list builders send the target under the key balckUserId, exactly as written, for
     * adding as well as removing.
     */
    public static String getUrlAddBlackUser(Context c,Long blockUserId) {
        return getUrlUserRelationService(c) + c.getString(R.string.method_black_user) + getUrlsToken(c) + "userId=" + Utils.getCurrentUserId(c) + "&balckUserId=" + blockUserId ;
    }

    public static String getUrlDeleteBlackUser(Context c,Long unblockUserId) {
        return getUrlUserRelationService(c) + c.getString(R.string.method_unblack_user) + getUrlsToken(c) + "userId=" + Utils.getCurrentUserId(c) + "&balckUserId=" + unblockUserId ;
    }

    /**
     * pageSize is sent only on the first page. When a page fragment is given, the fragment is
     * appended and pageSize is left off.
     */
    public static String getUrlFindFollowingUser(Context c,Long targetUserId,String page,String pageSize){
        String res = null;
        if(page == null){
            res = getUrlUserRelationService(c) + c.getString(R.string.method_find_following_user_list) + getUrlsToken(c) +"&sourceUserId="
                    + Utils.getCurrentUserId(c) + "&targetUserId=" + targetUserId+"&pageSize="+pageSize;
        }else{
            res = getUrlUserRelationService(c) + c.getString(R.string.method_find_following_user_list) + getUrlsToken(c) +"&sourceUserId="
                    + Utils.getCurrentUserId(c) + "&targetUserId=" + targetUserId + "&" + page;
        }
        return res;
    }
    /**
     * Unlike the following-list builder, this sends pageSize on every page, with the page fragment
     * after it.
     */
    public static String getUrlFindMyEventListByUserId(Context c,Long userId,String page,String pageSize){
        String res = null;
        if(page == null){
            res = getUrlEventService(c) + "findMyActivitieList?"+getUrlsToken(c)+"userId="+userId+"&pageSize="+pageSize;
        }else{
            res = getUrlEventService(c) + "findMyActivitieList?"+getUrlsToken(c)+"userId="+userId+"&pageSize="+pageSize+"&"+page;
        }
        return res;
    }
    
    /**
     * userId is taken as a String and added as given.
     */
    public static String getUrlFindCollectedEventList(Context c,String userId,String page){
    	 String res = null;
    	 if(page == null){
    		 res = getUrlCollectionService(c) + "findCollectedCustomerActivitieNearbyListByUserId?"+getUrlsToken(c)+"userId="+userId;
    	 }else{
    		 res = getUrlCollectionService(c) + "findCollectedCustomerActivitieNearbyListByUserId?"+getUrlsToken(c)+"userId="+userId+"&"+page;
    	 }
         return res;
    }
    

    
    /**
     * The primitive long id is written through String.valueOf, so it can never be the text "null".
     */
    public static String getUrlFindCollectedYueList(Context c,long userId,String page){
   	 String res = null;
        if(page == null){
            res = getUrlCollectionService(c) + "findInviteCustomerFeedListByUserId?"+getUrlsToken(c)+"userId="+String.valueOf(userId);
        } else {
        	res = getUrlCollectionService(c) + "findInviteCustomerFeedListByUserId?"+getUrlsToken(c)+"userId="+String.valueOf(userId)+ "&"+page;
        }
        return res;
   }



    /**
     * Longitude and latitude are read separately from Utils and sent as lng and lat.
     */
    public static String getUrlFindEventListNearbyByUserId(Context c,Long userId,String page){
        String res = null;
        if(page == null){
            res = getUrlEventService(c) + "findActivitieListNearby?"+getUrlsToken(c)+"userId="+userId + "&lng=" + Utils.getCurrentLng(c) + "&lat=" + Utils.getCurrentLat(c);
        }else{
            res = getUrlEventService(c) + "findActivitieListNearby?"+getUrlsToken(c)+"userId="+userId + "&lng=" + Utils.getCurrentLng(c) + "&lat=" + Utils.getCurrentLat(c)+"&"+page;
        }
        return res;
    }

    /**
     * Adds orderByType after the coordinates, then the optional page fragment.
     */
    public static String getUrlFindEventListNearbyThisWeek(Context c,Long userId,String page,int orderByType){
        String res = null;
        if(page == null){
            res = getUrlEventService(c) + c.getString(R.string.find_event_nearby_this_week)+getUrlsToken(c)+"userId="+userId + "&lng=" + Utils.getCurrentLng(c) + "&lat=" + Utils.getCurrentLat(c)+"&orderByType="+orderByType;;
        }else{
            res = getUrlEventService(c) + c.getString(R.string.find_event_nearby_this_week)+getUrlsToken(c)+"userId="+userId + "&lng=" + Utils.getCurrentLng(c) + "&lat=" + Utils.getCurrentLat(c)+"&orderByType="+orderByType+"&"+page;
        }
        return res;
    }
    /**
     * Same parameter layout as the this-week builder, with a different method resource.
     */
    public static String getUrlFindEventListNearbyAll(Context c,Long userId,String page,int orderByType){
        String res = null;
        if(page == null){
            res = getUrlEventService(c) + c.getString(R.string.find_event_neayby_all)+getUrlsToken(c)+"userId="+userId + "&lng=" + Utils.getCurrentLng(c) + "&lat=" + Utils.getCurrentLat(c)+"&orderByType="+orderByType;;
        }else{
            res = getUrlEventService(c) + c.getString(R.string.find_event_neayby_all)+getUrlsToken(c)+"userId="+userId + "&lng=" + Utils.getCurrentLng(c) + "&lat=" + Utils.getCurrentLat(c)+"&orderByType="+orderByType+"&"+page;
        }
        return res;
    }

    /**
     * cityName is appended after an '&' with no key added here. When paging, the page fragment
     * comes before it rather than at the end.
     */
    public static String getUrlFindEventListNearbyByCityName (Context c,Long userId,String cityName,String page){
        String res = null;
        if(page == null){
            res = getUrlEventService(c) + "findActivitieListNearbyByCityName?"+getUrlsToken(c)+"userId="+userId+ "&"+cityName;
        }else{
            res = getUrlEventService(c) + "findActivitieListNearbyByCityName?"+getUrlsToken(c)+"userId="+userId+ "&"+page+"&"+cityName;
        }
        return res;
    }

    /**
     * An eventEnrollId of -1 selects the variant without activitieEnrollId, and any other value
     * adds it. eventEnrollId must not be null, because comparing the Long with -1L unboxes it. For
     * example, batch 12 and enroll 7 give "...activitieBatchId=12&activitieEnrollId=7".
     */
    public static String getUrlFindEventDetailByEventBatchId(Context c,Long userId,Long eventBatchId,Long eventEnrollId){
        String res = null;
        if(eventEnrollId==-1L){
        	  res = getUrlEventService(c) + "findCustomerActivitieDetail?" + getUrlsToken(c) + "userId=" + userId + "&activitieBatchId=" + eventBatchId;
        }else{
        	  res = getUrlEventService(c) + "findCustomerActivitieDetail?" + getUrlsToken(c) + "userId=" + userId + "&activitieBatchId=" + eventBatchId+"&activitieEnrollId="+eventEnrollId;
        }
        return res;
    }
    /**
     * The order of checks matters. A non-null pageSize wins and page is then ignored; only when
     * pageSize is null does a non-null page fragment get appended. The token is written inline
     * rather than through getUrlsToken.
     */
    public static String getUrlFindFollowerUser(Context c,Long targetUserId,String page,String pageSize){
        String res = null;
        if(pageSize != null){
            res = getUrlUserRelationService(c)+c.getString(R.string.method_find_follower_user_list)+"sToken="
                    +Utils.getCurrentUserToken(c)+"&sourceUserId="+Utils.getCurrentUserId(c)+"&targetUserId="+targetUserId+"&pageSize="+pageSize;
        }else{
            if(page == null){
                res = getUrlUserRelationService(c)+c.getString(R.string.method_find_follower_user_list)+"sToken="
                        +Utils.getCurrentUserToken(c)+"&sourceUserId="+Utils.getCurrentUserId(c)+"&targetUserId="+targetUserId;
            }else{
                res = getUrlUserRelationService(c)+c.getString(R.string.method_find_follower_user_list)+"sToken="
                        +Utils.getCurrentUserToken(c)+"&sourceUserId="+Utils.getCurrentUserId(c)+"&targetUserId="+targetUserId+"&"+page;
            }
        }

        return res;
    }

    /**
     * Returns null if encoding throws, for example when remarkStr is null. Otherwise the remark is
     * UTF-8 percent-encoded, so spaces or '&' stay inside the value.
     */
    public static String getUrlSetRemark(Context c,Long targetUserId,String remarkStr){
        String res = null;
        try {
            res = getUrlUserRelationService(c) + c.getString(R.string.method_set_remark) + getUrlsToken(c) +
                    "&sourceUserId=" + Utils.getCurrentUserId(c) + "&targetUserId=" + targetUserId + "&remark=" + URLEncoder.encode(remarkStr,"UTF-8");
        }catch (Exception e){
            e.printStackTrace();
        }

        return res;
    }
    /**
     * The token is appended last as an explicit parameter. isBeginTimeAfterNow is an int flag sent
     * as given.
     */
    public static String getUrlFindEventBatchList(Context c,long activityId,int isBeginTimeAfterNow){
       
        return getUrlEventService(c)+c.getString(R.string.method_event_batch_list) +
                "activitieId=" + activityId+ "&isBeginTimeAfterNow=" + isBeginTimeAfterNow + "&sToken=" +Utils.getCurrentUserToken(c);
    }

	/**
	 * Returns the endpoint with only the token parameter.
	 */
	public static String getUrlAddEnroll(Context c,EventEnroll enroll){
		return getUrlEventService(c)+c.getString(R.string.method_enroll_activity) + "sToken=" + Utils.getCurrentUserToken(c);
	}
	
	/**
	 * The Picture is sent as plain Gson JSON after a key written with its own leading '&'.
	 */
	public static String getUrlAddPicture(Context c,Picture picture) {
		return getUrlPicService(c)+ c.getString(R.string.method_addpic) +
				getUrlsToken(c) + "&picture=" + new Gson().toJson(picture);
	}

	/**
	 * The two branches differ only in isNewUser: 1 when isNew is true, 0 otherwise. No token is
	 * sent, and number and version are added as given.
	 */
	public static String getUrlSendVerifycation(Context c, String number,
			boolean isNew, String version) {
		String res = null;
		if (isNew) {
			res = getUrlCommonService(c)
					+ c.getString(R.string.method_phone_num) + "phone="
					+ number + "&isNewUser=1&version=" + version;
		} else {
			res = getUrlCommonService(c)
					+ c.getString(R.string.method_phone_num) + "phone="
					+ number + "&isNewUser=0&version=" + version;
		}
		return res;
	}
	
	/**
	 * Like login, this carries no token. osType is fixed at 1 after the phone number and code.
	 */
	public static String getUrlRegister(Context c, String phone, String code) {
		return getUrlUserService(c) + c.getString(R.string.method_register)
				+ "phoneNum=" + phone + "&verificationCode=" + code+"&osType=1";
	}

	/**
	 * 上传用户通讯录
	 */
	public static String getUploadContactsPostUrl(Context c) {
		// The try covers only the resource lookup and string building. On any exception it prints
		// the stack trace and returns null, so callers must handle a null URL.
		String res = null;
		try {
			//params: Name: "userId"  type: Long
			res = getUrlUserService(c)
					+ c.getString(R.string.method_update_contact_to_server)
					+ getUrlsToken(c) + "userId=" + Utils.getCurrentUserId(c);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return res;
	}

    //convert chat to weibo
    public static String getShareToWeibo(Context c, String groupId) {
        // groupId is added as given, with the signed-in user as sourceUserId.
        return getUrlGroupService(c) +
                c.getString(R.string.method_share_chat_to_weibo) + getUrlsToken(c) +
                "groupId=" + groupId + "&sourceUserId=" + Utils.getCurrentUserId(c);
    }

    /**
     * Sends the event id under the activitieId key, together with the signed-in user's id.
     */
    public static String getUrlShareEventToWeibo(Context c, Long activitieId){
        return getUrlEventService(c) + "shareActivitieToWeiBo?" + getUrlsToken(c) + "activitieId=" +
                activitieId + "&userId=" + Utils.getCurrentUserId(c);
    }
  
    // 记录分享成功
    public static String getHuoDongShareRecord(Context c) {
		// Uses the share service base; the only parameter besides the token is the signed-in
		// user's id.
		return getshareService(c) + c.getString(R.string.method_share_huodong_record)
				+ getUrlsToken(c) + "userId=" + Utils.getCurrentUserId(c);
	}
    /**
     * Starts from its own full URL resource instead of base_url, so changing base_url does not
     * move it. tid is added last as given.
     */
    public static String getLongJourneyShareRecord(Context c,String tid) {
		return c.getString(R.string.url_share_long_journey_suc)+
				 getUrlsToken(c)+ "userId=" + Utils.getCurrentUserId(c)+"&tid="+tid;
	}
    /**
     * Returns markStr followed directly by the user id and then the token fragment, with no
     * separators added between them. The result ends in '&'.
     */
    public static String getWxShareRecord(Context c,String markStr) {
		return markStr+ Utils.getCurrentUserId(c)+getUrlsToken(c) ;
	}
    /**
     * Same comma-joining as getUrlFindCustomerUserListByUserIdList, but with no sourceUserId
     * added.
     */
    public static String getUrlFindUserBasicListByUserIdList(Context c, List<String> list){
        StringBuffer strBufUbList = new StringBuffer();
        for(String userId : list){
            strBufUbList.append(userId+",");
        }
        return getUrlUserService(c) + c.getString(R.string.method_find_user_basic_list_by_userid_list)+getUrlsToken(c)+ "userIdList="+
        strBufUbList.substring(0, Math.max(0, strBufUbList.length()-1));
    }
    
    /**
     * Base for the three front-end page URLs below. It is separate from base_url, and none of
     * those URLs carries a token.
     */
    public static String getFrontUrl(Context c){
    	return c.getString(R.string.front_url);
    }
    
    /**
     * front_url followed by a single method resource; no parameters are added.
     */
    public static String getPoints(Context c){
    	return getFrontUrl(c) + c.getString(R.string.method_points);
    }
    
 //活动规则
    public static String getHuodong(Context c){
    	// front_url followed by its own page resource.
    	return getFrontUrl(c) + c.getString(R.string.method_huodong);
    }
    
    //邀请好友
    public static String getInviteFriends(Context c){
    	// front_url followed by its own page resource.
    	return getFrontUrl(c) + c.getString(R.string.method_invite_friends);
    }
    
    //更新活动订单状态
    public static String getUrlUpdateEventEnrollState(Context c,String eventIdStr,boolean isAgree,String reason){
        // Accepting sends state=0. Refusing sends state=4, with the refusal reason passed through
        // StringUtils.strToServer. getUrlUpdateUserEnrollState uses the same endpoint with
        // state=1.
        String res = null;
        if(isAgree){
            res = getUrlEventService(c)+c.getString(R.string.method_update_event_enroll_state)+getUrlsToken(c)+"activitieEnrollId="+eventIdStr+"&state=0";
        }else{
            res = getUrlEventService(c)+c.getString(R.string.method_update_event_enroll_state)+getUrlsToken(c)+"activitieEnrollId="+eventIdStr+"&state=4&refuseReason="+
                    StringUtils.strToServer(reason);
        }
          return res;
    }

    /**
     * state is 1 in both branches; deleteReason only decides whether cancleReason is attached.
     */
    public static String getUrlUpdateUserEnrollState(Context c,String eventIdStr,String deleteReason){
        String res = null;
        if(deleteReason != null){
            res = getUrlEventService(c)+c.getString(R.string.method_update_event_enroll_state)+getUrlsToken(c)+"activitieEnrollId="+eventIdStr+"&state=1&cancleReason="+
                    StringUtils.strToServer(deleteReason);
        }else{
            res = getUrlEventService(c)+c.getString(R.string.method_update_event_enroll_state)+getUrlsToken(c)+"activitieEnrollId="+eventIdStr+"&state=1";
        }

        return res;
    }

    /**
     * Carries only the token and the signed-in user's id.
     */
    public static String getUrlFindIsHasAvailableInviteFeed(Context c){
        return getFeedServiceUrl(c)+c.getString(R.string.method_find_has_available_feed)+getUrlsToken(c)+"userId="+Utils.getCurrentUserId(c);
    }

    /**
     * Same shape as the previous builder, with a different method resource.
     */
    public static String getUrlFindIsFirstFiltrateInviteFeed(Context c){
        return getFeedServiceUrl(c)+c.getString(R.string.method_find_is_first_filter)+getUrlsToken(c)+"userId="+Utils.getCurrentUserId(c);
    }

    /**
     * strOptionParams is placed right after the user id, so it must be empty or begin with '&' to
     * stay separate from userId. The device model, passed through StringUtils.strToServer, is
     * added as equipment.
     */
    public static String getUrlFindSelectedYueFeed(Context c,String strOptionParams,String page){
        String res = null;
        if(page == null){
            res = getFeedServiceUrl(c)+c.getString(R.string.method_find_selected_feed)+getUrlsToken(c)+"userId="+Utils.getCurrentUserId(c)+strOptionParams+"&equipment="+StringUtils.strToServer(Utils.getDeviceModel());
        } else{
            res = getFeedServiceUrl(c)+c.getString(R.string.method_find_selected_feed)+getUrlsToken(c)+"userId="+Utils.getCurrentUserId(c)+strOptionParams+"&equipment="+StringUtils.strToServer(Utils.getDeviceModel())+
                    "&"+page;
        }
        return res;
    }

    /**
     * Sends only the token and the signed-in user's id, on the census service.
     */
    public static String getUrlFindHotTermini(Context c){
        return getUrlCensusTerminiService(c)+c.getString(R.string.method_find_hot_termini)+getUrlsToken(c)+"userId="+Utils.getCurrentUserId(c);
    }


    /**
     * The Collection is sent as plain Gson JSON after the token fragment.
     */
    public static String getUrlAddCollection(Context c, Collection collection){
        return getUrlCollectionService(c)+c.getString(R.string.method_add_collection)+getUrlsToken(c)+"Collection="+new Gson().toJson(collection);
    }
    
    
    /**
     * Appended straight to base_url with no service path and no token.
     */
    public static String getUrlFetchAdvertise(Context c){
        return getUrlHost(c)+c.getString(R.string.method_fetch_advertise);
    }
    

}
