/*
 * Builds the request URLs that the app sends to two signed HTTP services: an event service (the
 * hwzlw host and key) and a second "hd" search and order service, plus a few unsigned counter URLs
 * on the general app host. For most URLs, the parameters are joined into one query string, the
 * secret key is appended, and the MD5 of that text is added as sign. The result is then prefixed
 * with the host and method path. In every signed string, the keys appear in alphabetical order and
 * qt carries the current time in seconds. Any change to a value's text or position therefore
 * changes the signature. Host and key are chosen together by comparing the general URL host with
 * the test_base resource.
 */
package com.bj8264.alvetor.android.network.Event;

import android.content.Context;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.models.entity.EventDetail;
import com.bj8264.alvetor.android.network.NetworkUtils;
import com.bj8264.alvetor.android.utils.SPUtils;
import com.bj8264.alvetor.android.utils.StringUtils;
import com.bj8264.alvetor.android.utils.Utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Date;

public class Url {

	@SuppressWarnings("unused")
	private static final String TAG = "Event.Url";

	/**
	 * Ends with qt=, so a timestamp value must follow before this prefix forms a complete
	 * parameter string.
	 */
	public static final String accessTokenFixedParams = "appname=zaiwaiapp&c=authorize&m=access_token&qt=";

	/**
	 * Returns the test host when the general URL host equals the test_base resource, otherwise the
	 * production API host. getHwzlwKey makes the same comparison, so a host and its key always
	 * come from the same environment.
	 */
	public final static String getHwzlwHost(Context c){
		return NetworkUtils.getUrlHost(c).equals(c.getString(R.string.test_base)) ? c.getString(R.string.hwzlw_test_host)
				: c.getString(R.string.hwzlw_api_host);
	}

	public static String getHwzlwKey(Context c){
		return NetworkUtils.getUrlHost(c).equals(c.getString(R.string.test_base)) ? c.getString(R.string.hwzlw_test_key)
				: c.getString(R.string.hwzlw_api_key);
	}
	
	/**
	 * Host for the hd service. Every hd builder below signs with getHdKey instead of the event
	 * key.
	 */
	public final static String getHdHost(Context c){
		return NetworkUtils.getUrlHost(c).equals(c.getString(R.string.test_base)) ? c.getString(R.string.hd_api_host)
				: c.getString(R.string.hd_api_host);
	}

	public static String getHdKey(Context c){
		return NetworkUtils.getUrlHost(c).equals(c.getString(R.string.test_base)) ? c.getString(R.string.hd_api_appsecret)
				: c.getString(R.string.hd_api_appsecret);
	}

	public static final String baseMD5Key = "YOUR_BASE_MD5_KEY";
	public static final String testMD5Key = "YOUR_TEST_MD5_KEY";

	/**
	 * Every event builder reaches its host through this alias and signs through getMD5Key, and
	 * both resolve through the same test_base comparison.
	 */
	public static String getUrlEventHost(Context c) {
		return getHwzlwHost(c);
	}
	
	public static String getMD5Key(Context c){
		return getHwzlwKey(c);
	}

	/**
	 * The user name is filtered and then raw-URL-encoded before it enters the signed string, so
	 * the signature covers exactly the encoded form that is sent. qt is whole seconds, for example
	 * 123456789 ms becomes 123456.
	 */
	public static String getUrlRegisterHwzlw(Context c) {
		String event_username =  StringUtils.strAndUnderLineFilter(Utils.getCurrentUserBasic(c).getName());
		event_username = StringUtils.getRawURLEncoder(event_username);
		String appuid = Utils.getCurrentUserId(c) + "";
		String toCheckmd5Params = "appname=zaiwaiapp&appuid=" + appuid
				+ "&appusername=" + event_username
				+ "&c=authorize&m=regist&qt="
				+ (System.currentTimeMillis() / 1000);
		// The sign is the MD5 of the parameter string with the key appended directly after it,
		// with no separator. The key itself never appears in the URL.
		return getHwzlwHost(c) + "openid/?"
				+ toCheckmd5Params 
				+ "&sign="
				+ com.faceplusplus.api.Utils.MD5(toCheckmd5Params
				+ getHwzlwKey(c));
	}

	/**
	 * Built the same way as the register URL; only m=user_bind differs, so both share the username
	 * encoding and signing rules.
	 */
	public static String getUrlBindHwzlw(Context c) {
		String event_username =  StringUtils.strAndUnderLineFilter(Utils.getCurrentUserBasic(c).getName());
		event_username =  StringUtils.getRawURLEncoder(event_username);
		String appuid = Utils.getCurrentUserId(c) + "";
		String toCheckmd5Params = "appname=zaiwaiapp&appuid=" + appuid
				+ "&appusername=" + event_username
				+ "&c=authorize&m=user_bind&qt="
				+ (System.currentTimeMillis() / 1000);		
		return getHwzlwHost(c) + "openid/?"
				+ toCheckmd5Params
				+ "&sign="
				+ com.faceplusplus.api.Utils.MD5(toCheckmd5Params
				+ getHwzlwKey(c));
	}
	
	/**
	 * Identifies the user by numeric id and stored user key instead of name. userid and userkey
	 * come after qt to keep the keys alphabetical.
	 */
	public static String getUrlUnbindHwzlw(Context c){
		String encodekey  = StringUtils.getEncodedString(Utils.getCurrentUser(c).getUserKey8264());
		String toCheckmd5Params = "appname=zaiwaiapp&c=authorize&m=token_unbind"
				+ "&qt="
				+ (System.currentTimeMillis() / 1000)
				+ "&userid="
				+ Utils.getCurrentUserId(c)
				+ "&userkey=" + encodekey;
		return getHwzlwHost(c) + "openid/?"
				+ toCheckmd5Params
				+ "&sign="
				+ com.faceplusplus.api.Utils.MD5(toCheckmd5Params
				+ getHwzlwKey(c));
	}
	
	/**
	 * Truncates epoch milliseconds to seconds and casts to int. This gives the same value as the
	 * currentTimeMillis()/1000 used by the hwzlw builders, as long as the seconds stay within
	 * Integer.MAX_VALUE.
	 */
	public static int getTimestamp(){
		Date date = new Date();
		return (int) (date.getTime() / 1000);
	}
	
	/**
	 * Reads the saved event access token and ends with '&', so further parameters can be
	 * concatenated directly after it.
	 */
	public static String getAppNameAndAccessToken(Context context) {
		return "appname=zaiwaiapp&access_token=" + SPUtils.getEventAccessToken(context) + "&";
	}
	
	/**
	 * Base of every event request: event host plus the method path resource. Builders append their
	 * parameter string right after it, adding no separator of their own.
	 */
	public static String getEventMethod(Context context) {
		return 
				  getUrlEventHost(context)
				+ context.getString(R.string.method_event_related);
	}
		
	public static String getHdMethod(Context context){
		return
				getHdHost(context)
				+ context.getString(R.string.method_hd);
	}
	
	/**
	 * Maps 1 to 5 to an order parameter that carries its own leading '&'. Any other value,
	 * including 0, returns an empty string, so no order is sent. getUrlFindEventListByType uses a
	 * different numbering, in which 0 means nearest.
	 */
	public static String getUrlEventOrder(int order) {
		String orderStr = "";
		switch (order) {
		case 1:
			orderStr = "&order=nearest";
			break;
		case 2:
			orderStr = "&order=latest";
			break;
		case 3:
			orderStr = "&order=hottest";
			break;
		case 4:
			orderStr = "&order=recent";
			break;
		case 5:
			orderStr = "&order=lasttime";
			break;	
		}
		return orderStr;
	}

	/**
	 * lat and lng are added only when both are non-null and neither equals "0.0", which stands for
	 * no position fix. They sit between c and m so the signed keys stay alphabetical.
	 */
	public static String getUrlFindEventDetailByTid(Context c, Long tid) {
		String toCheckmd5FixedParams = "appname=zaiwaiapp&appuserid="
				+ Utils.getCurrentUserId(c)
				+ "&c=thread";		
		String url = "";
		if(Utils.getCurrentLat(c) != null && !Utils.getCurrentLat(c).equals("0.0") && Utils.getCurrentLng(c) != null && !Utils.getCurrentLng(c).equals("0.0")){
			toCheckmd5FixedParams += "&lat=" + Utils.getCurrentLat(c) + "&lng="
						+ Utils.getCurrentLng(c);
		}
		toCheckmd5FixedParams += "&m=detail&qt="
				+ getTimestamp()
				+ "&tid=" + tid;
		String md5Params = "&sign="
				+ com.faceplusplus.api.Utils.MD5(toCheckmd5FixedParams
						+ getMD5Key(c));
		url = getEventMethod(c) + toCheckmd5FixedParams + md5Params;
		return url;
	}

	/**
	 * When the user key is empty, the userkey parameter is left out instead of being sent blank.
	 * Otherwise it is encoded with the single-argument URLEncoder.encode, which uses the platform
	 * default charset, before signing.
	 */
	public static String getUrlSubmitEventEnroll(Context c, Long tid) {
		String userKey = Utils.getCurrentUser(c).getUserKey8264();
		String toCheckmd5FixedParams = "";
		
		if (StringUtils.isStringEmpty(userKey)) {
			toCheckmd5FixedParams = "appname=zaiwaiapp&c=user&m=apply&qt="
					+ getTimestamp()
					+ "&tid=" + tid;
		}else{
			toCheckmd5FixedParams = "appname=zaiwaiapp&c=user&m=apply&qt="
					+ getTimestamp()
					+ "&tid=" 
					+ tid 
					+ "&userkey=" + URLEncoder.encode(userKey);
		}
		
		String md5Params = "&sign="
				+ com.faceplusplus.api.Utils.MD5(toCheckmd5FixedParams
						+ getMD5Key(c));
		return getEventMethod(c) + toCheckmd5FixedParams + md5Params;
	}

	/**
	 * Not signed and carries no qt: this request relies on the saved access token from
	 * getAppNameAndAccessToken instead.
	 */
	public static String getUrlFindEventStatus(Context c, Long tid) {
		String toCheckmd5FixedParams = getAppNameAndAccessToken(c) + "&c=thread";
		toCheckmd5FixedParams +="&m=status&tid="+tid;
		return getEventMethod(c)
				+ toCheckmd5FixedParams;
	}

	/**
	 * applyid comes first because it sorts before appname. The user is identified by numeric id
	 * only, whereas getUrlApplyCancel also adds a user key.
	 */
	public static String getUrlCancelEventEnroll(Context c, Long tid, Long applyid) {
		String toCheckmd5FixedParams = "applyid=" + applyid
				+ "&appname=zaiwaiapp&appuserid="
				+ Utils.getCurrentUserId(c)
				+ "&c=user&m=applyCancel&qt="
				+ getTimestamp() + "&tid=" + tid;
		String md5Params = "&sign="
				+ com.faceplusplus.api.Utils.MD5(toCheckmd5FixedParams
						+ getMD5Key(c));
		return getEventMethod(c) + toCheckmd5FixedParams + md5Params;
	}

	/**
	 * The current user's name passes through strToServer before it is placed in the signed string.
	 */
	public static String getUrlRecordInterestedPerson(Context c, Long tid) {
		String toCheckmd5FixedParams = "appname=zaiwaiapp&appuserid="
				+ Utils.getCurrentUserId(c) + "&appusername="
				+ (StringUtils.strToServer(Utils.getCurrentUser(c).getName()))
				+ "&c=user&m=follower&qt="
				+ getTimestamp() + "&tid=" + tid;
		String md5Params = "&sign="
				+ com.faceplusplus.api.Utils.MD5(toCheckmd5FixedParams
						+ getMD5Key(c));		
		return getEventMethod(c) + toCheckmd5FixedParams + md5Params;
	}

	/**
	 * Both branches send fixed daterange=mine and order=latest. The location branch is taken under
	 * the same both-coordinates-non-zero test as getUrlFindEventDetailByTid, and sends the pair as
	 * one strToServer-encoded "lat,lng" value.
	 */
	public static String getUrlClubEventList(Context c, Long clubId, String page) {
		String url = "";
		String toCheckmd5FixedParams = null;
		if(Utils.getCurrentLat(c) != null && !Utils.getCurrentLat(c).equals("0.0") && Utils.getCurrentLng(c) != null && !Utils.getCurrentLng(c).equals("0.0")){
			toCheckmd5FixedParams = "appname=zaiwaiapp&c=thread&clubid=" 
					+ clubId 
					+ "&daterange=mine&location=" 
					+ StringUtils.strToServer(Utils.getCurrentLat(c) + "," + Utils.getCurrentLng(c)) 
					+ "&m=actList&order=latest&" 
					+ (page == null ? "page=1" : page) 
					+ "&qt=" 
					+ getTimestamp();
			String md5Params = "&sign="
					+ com.faceplusplus.api.Utils.MD5(toCheckmd5FixedParams
							+ getMD5Key(c));
			url = getEventMethod(c) + toCheckmd5FixedParams + md5Params;
		}else{
			// Without a position fix, location is left out; page is the same "page=N" token as
			// above, null becomes page=1.
			toCheckmd5FixedParams = "appname=zaiwaiapp&c=thread&clubid=" 
					+ clubId 
					+ "&daterange=mine&m=actList&order=latest&" 
					+ (page == null ? "page=1" : page) 
					+ "&qt=" 
					+ getTimestamp();
			String md5Params = "&sign="
					+ com.faceplusplus.api.Utils.MD5(toCheckmd5FixedParams
							+ getMD5Key(c));
			url = getEventMethod(c) + toCheckmd5FixedParams + md5Params;
		}
		
		return url;
	}

	/**
	 * Location is sent without any position-fix check, built from whatever the two stored
	 * coordinates concatenate to. page is a full "page=N" token, and a null page becomes page=1.
	 */
	public static String getUrlFindEventFollowerList(Context c, Long tid, String page) {
		String toCheckmd5FixedParams = "appname=zaiwaiapp&appuserid="
				+ Utils.getCurrentUserId(c)
				+ "&c=user&location="
				+ StringUtils.strToServer(Utils.getCurrentLat(c) + "," + Utils.getCurrentLng(c))
				+ "&m=followerList&"
				+ (page == null ? "page=1" : page)
				+ "&qt="
				+ getTimestamp()
				+ "&tid="
				+ tid;
		String md5Params = "&sign="
				+ com.faceplusplus.api.Utils.MD5(toCheckmd5FixedParams
						+ getMD5Key(c));
		return getEventMethod(c) + toCheckmd5FixedParams + md5Params;
	}

	/**
	 * The only varying input is qt, so two calls within the same second return identical URLs.
	 */
	public static String getUrlFindEventCityList(Context ctx) {
		String toCheckmd5FixedParams = "appname=zaiwaiapp&c=thread&m=cityList&qt="
				+ getTimestamp();

		String md5Params = "&sign="
				+ com.faceplusplus.api.Utils.MD5(toCheckmd5FixedParams
						+ getMD5Key(ctx));

		return getEventMethod(ctx) + toCheckmd5FixedParams + md5Params;
	}

	/**
	 * eventListType values 0, 1 and 2 map to nearest, hottest and recent; any other value omits
	 * order. The caller's lat and lng are always sent, while location comes from the stored
	 * position and may be empty. cityId is concatenated unchanged as fid.
	 */
	public static String getUrlFindEventListByType(Context ctx, int eventListType,
			String cityId, String currentLat, String currentLng, String page) {
		String orderStr = "";
		switch (eventListType) {
		case 0:
			orderStr = "&order=nearest";
			break;
		case 1:
			// hottest
			orderStr = "&order=hottest";
			break;
		case 2:
			// latest(newest)
			orderStr = "&order=recent";
			break;
		}
		
		String fidStr = "&fid=" + cityId;
		String latLngStr = "&lat=" + currentLat + "&lng=" + currentLng;
		
		String locationStr = getLocationStr(ctx);
						
		// page is a full "page=N" token placed after '&', and null falls back to page=1. perpage
		// is fixed at 20.
		String pageNumStr = page != null ? "&" + page : "&page=1";
		String toCheckmd5FixedParams = 
				"appname=zaiwaiapp"
				+ "&c=thread"
				+ fidStr 
				+ latLngStr 
				+ locationStr 				
				+ "&m=actList" 
				+ orderStr 
				+ pageNumStr 
				+ "&perpage=20&qt="
				+ getTimestamp();

		String md5Params = "&sign="
				+ com.faceplusplus.api.Utils.MD5(toCheckmd5FixedParams
						+ getMD5Key(ctx));

		return getEventMethod(ctx) + toCheckmd5FixedParams
				+ md5Params;
	}

	/**
	 * Returns "&location=" plus the UTF-8 encoded "lat,lng", where the comma becomes %2C; for
	 * example "39.9" and "116.4" give &location=39.9%2C116.4. Returns an empty string when a
	 * coordinate is null or ends with "0.0". The catch only satisfies the checked exception, since
	 * UTF-8 is a required charset.
	 */
	public static String getLocationStr(Context ctx) {
		String locationStr = "";
		try {
			String currentLat = Utils.getCurrentLat(ctx);
			String currentLng = Utils.getCurrentLng(ctx);
			
			if (currentLat != null && currentLng != null
					&& !currentLat.endsWith("0.0")
					&& !currentLng.endsWith("0.0")) {
				locationStr = "&location=" + URLEncoder.encode(currentLat + "," + currentLng, "UTF-8");
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();			
		}
		
		return locationStr;
	}

	/**
	 * userkey is sent only when longer than one character, and appended after qt. A null page
	 * leaves out paging entirely instead of defaulting to page=1.
	 */
	public static String getUrlFindApplyEventList(Context ctx, String page) {

		long userid = Utils.getCurrentUserId(ctx);
		String userkey = Utils.getCurrentUser(ctx).getUserKey8264();
		String userkeyStr = "";
		if (userkey != null && userkey.length() > 1) {
			userkeyStr = "&userkey=" + StringUtils.getEncodedString(userkey);
		}
		String pageStr = page == null ? "" : "&" + page;
		String toCheckmd5FixedParams = "appname=zaiwaiapp&appuserid="
				+ userid + "&c=user&m=myApply" + pageStr 
				+ "&qt=" + getTimestamp() 
				+ userkeyStr;
		
		String md5Params = "&sign="
				+ com.faceplusplus.api.Utils.MD5(toCheckmd5FixedParams
						+ getMD5Key(ctx));
		return getEventMethod(ctx) + toCheckmd5FixedParams + md5Params;		

	}

	/**
	 * Returns null when the current user has no key, since no URL is built in that case; callers
	 * must handle a null result.
	 */
	public static String getUrlFindReleaseEventList(Context ctx, String page) {
		String url = null;
		long userid = Utils.getCurrentUserId(ctx);
		String userKey = Utils.getCurrentUser(ctx).getUserKey8264();
		String userkeyStr = "";
		if (userKey != null && userKey.length() > 0) {
			userkeyStr = "&userkey=" + StringUtils.getEncodedString(userKey);
			String pageStr = page == null ? "" : "&" + page;
			String toCheckmd5FixedParams = "appname=zaiwaiapp&appuserid="
					+ userid + "&c=user&m=myActList" + pageStr + "&qt="
					+ getTimestamp() + userkeyStr;
			String md5Params = "&sign="
					+ com.faceplusplus.api.Utils.MD5(toCheckmd5FixedParams
							+ getMD5Key(ctx));
			url = getEventMethod(ctx) + toCheckmd5FixedParams + md5Params;
		}
		return url;		

	}

	/**
	 * Signed with qt only; no user or event identifier is included.
	 */
	public static String getUrlFindPublishEventFormInformation(Context ctx) {

		String toCheckmd5FixedParams =
				"appname=zaiwaiapp" 
				+ "&c=thread&m=actAttr&qt=" 
				+ getTimestamp();
		String md5Params = "&sign="
				+ com.faceplusplus.api.Utils.MD5(toCheckmd5FixedParams
						+ getMD5Key(ctx));

		return getEventMethod(ctx) + toCheckmd5FixedParams
				+ md5Params;		

	}

	/**
	 * Carries no user id or key, only the event tid. A null page omits the page parameter.
	 */
	public static String getUrlFindAuditEventList(Context ctx, Long tid, String page) {

		String pageStr = page == null ? "" : "&" + page;
		String toCheckmd5FixedParams =
				"appname=zaiwaiapp" 
				+ "&c=user&m=applyList" + pageStr 
				+ "&qt=" + getTimestamp() 
				+ "&tid=" + tid;
		String md5Params = "&sign="
				+ com.faceplusplus.api.Utils.MD5(toCheckmd5FixedParams
						+ getMD5Key(ctx));
		return getEventMethod(ctx) + toCheckmd5FixedParams + md5Params;		

	}

	/**
	 * The user id comes from the caller, but the user key is always read from the current user.
	 * The key is added only when it is longer than one character.
	 */
	public static String getUrlApplyCancel(Context ctx, Long userId, Long tid, Long aid) {

		String userkey = Utils.getCurrentUser(ctx).getUserKey8264();
		String userkeyStr = "";
		if (userkey != null && userkey.length() > 1) {
			userkeyStr = "&userkey=" + StringUtils.getEncodedString(userkey);
		}
		String toCheckmd5FixedParams = "applyid=" + aid	
				+ "&appname=zaiwaiapp&appuserid=" + userId				
				+ "&c=user&m=applyCancel&qt=" 
				+ getTimestamp() 
				+ "&tid=" + tid 
				+ userkeyStr;
		
		String md5Params = "&sign="
				+ com.faceplusplus.api.Utils.MD5(toCheckmd5FixedParams
						+ getMD5Key(ctx));
		return getEventMethod(ctx) + toCheckmd5FixedParams + md5Params;		

	}

	/**
	 * Like getUrlFindReleaseEventList, returns null when the current user has no key. applyid
	 * leads the string because it sorts first.
	 */
	public static String getUrlApplyAudit(Context ctx, Long tid, Long aid) {
		
		String url = null;
		String userKey = Utils.getCurrentUser(ctx).getUserKey8264();
		String userkeyStr = "";
		if (userKey != null && userKey.length() > 0) {
			userkeyStr = "&userkey=" + StringUtils.getEncodedString(userKey);
			String toCheckmd5FixedParams = "applyid=" + aid
					+ "&appname=zaiwaiapp&c=user&m=applyVerify&qt="
					+ getTimestamp() + "&tid=" + tid + userkeyStr;
			String md5Params = "&sign="
					+ com.faceplusplus.api.Utils.MD5(toCheckmd5FixedParams
							+ getMD5Key(ctx));
			url = getEventMethod(ctx) + toCheckmd5FixedParams + md5Params;
		}
		return url;

	}

	/**
	 * No check is made on the key here; whatever getEncodedString returns for it is signed and
	 * sent.
	 */
	public static String getUrlUploadEventCoverPic(Context c) {
		String key = Utils.getCurrentUser(c).getUserKey8264();		
			
		String toCheckmd5FixedParams = "appname=zaiwaiapp&c=thread&m=uploadCoverpic"
				+ "&qt="
				+ getTimestamp()
				+ "&userkey=" + StringUtils.getEncodedString(key);
		String md5Params = "&sign="
				+ com.faceplusplus.api.Utils.MD5(toCheckmd5FixedParams
						+ getMD5Key(c));
		return getEventMethod(c) + toCheckmd5FixedParams + md5Params;
	}
	
	/**
	 * The key is encoded as UTF-8 here rather than with the default charset. The catch exists only
	 * for the checked exception.
	 */
	public static String getUrlPublishEvent(Context c, EventDetail eventDetail) {
		String toCheckmd5FixedParams = null;
		try {
			String key = Utils.getCurrentUser(c).getUserKey8264();		
			
			toCheckmd5FixedParams = "appname=zaiwaiapp&c=thread&m=actPost"
					+ "&qt="
					+ getTimestamp()
					+ "&userkey=" + URLEncoder.encode(key, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		String md5Params = "&sign="
				+ com.faceplusplus.api.Utils.MD5(toCheckmd5FixedParams
						+ getMD5Key(c));
		return getEventMethod(c) + toCheckmd5FixedParams + md5Params;
	}
	
	/**
	 * Same as the publish URL, except that m=actEdit is used and the tid read from eventDetail is
	 * placed between qt and userkey.
	 */
	public static String getUrlEditEvent(Context c, EventDetail eventDetail) {
		String toCheckmd5FixedParams = null;
		try {
			String key = Utils.getCurrentUser(c).getUserKey8264();		
			
			toCheckmd5FixedParams = "appname=zaiwaiapp&c=thread&m=actEdit"
					+ "&qt="
					+ getTimestamp()
					+ "&tid="
					+ eventDetail.getTid()
					+ "&userkey=" + URLEncoder.encode(key, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		String md5Params = "&sign="
				+ com.faceplusplus.api.Utils.MD5(toCheckmd5FixedParams
						+ getMD5Key(c));
		return getEventMethod(c) + toCheckmd5FixedParams + md5Params;
	}
	
	/**
	 * Takes the tid directly instead of from an EventDetail; the signing and key encoding match
	 * the edit URL.
	 */
	public static String getUrlFindEditEventDetailByTid(Context c, Long tid) {
		String toCheckmd5FixedParams = null;
		try {
			String key = Utils.getCurrentUser(c).getUserKey8264();		
			
			toCheckmd5FixedParams = "appname=zaiwaiapp&c=thread&m=actEditInfo"
					+ "&qt="
					+ getTimestamp()
					+ "&tid=" + tid
					+ "&userkey=" + URLEncoder.encode(key, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		String md5Params = "&sign="
				+ com.faceplusplus.api.Utils.MD5(toCheckmd5FixedParams
						+ getMD5Key(c));
		return getEventMethod(c) + toCheckmd5FixedParams + md5Params;
	}
	
	/**
	 * hd requests name their action with act and app instead of c and m, and are signed with
	 * getHdKey. A signature made for one service therefore does not carry over to the other.
	 */
	public static String getUrlFindHdHomeMenuList(Context context){

		String toCheckmd5FixedParams = "act=getmenu&app=search&appname=zaiwaiapp"
				+ "&qt="
				+ getTimestamp();
		String md5Params = "&sign="
				+ com.faceplusplus.api.Utils.MD5(toCheckmd5FixedParams
						+ getHdKey(context));
		return getHdMethod(context) + toCheckmd5FixedParams + md5Params;

	}
	
	/**
	 * Here page is a bare value placed after page=, unlike the event builders, where it is a full
	 * token. A null page becomes 1.
	 */
	public static String getUrlFindHdHomeRecommendList(Context context, String page) {
		
		String toCheckmd5FixedParams = "act=index&app=search&appname=zaiwaiapp&page=" 
				+ (page == null ? 1 : page)
				+ "&qt="
				+ getTimestamp();
		String md5Params = "&sign="
				+ com.faceplusplus.api.Utils.MD5(toCheckmd5FixedParams
						+ getHdKey(context));
		return getHdMethod(context) + toCheckmd5FixedParams + md5Params;
	}
	
	/**
	 * city is encoded with the single-argument URLEncoder.encode, which uses the platform default
	 * charset. start_place sorts after qt, so it comes last.
	 */
	public static String getUrlFindHdHomeLocationList(Context context, String city, String page) {

		String toCheckmd5FixedParams = "act=indexlist&app=search&appname=zaiwaiapp&page=" 
				+ (page == null ? 1 : page)
				+ "&qt="
				+ getTimestamp()
				+ "&start_place="
				+ URLEncoder.encode(city);
		String md5Params = "&sign="
				+ com.faceplusplus.api.Utils.MD5(toCheckmd5FixedParams
						+ getHdKey(context));
		return getHdMethod(context) + toCheckmd5FixedParams + md5Params;
	}
	
	public static String getUrlFindHdHomeListByKeyWord(Context context, String keyword, String page) {

		String toCheckmd5FixedParams = "act=indexlist&app=search&appname=zaiwaiapp&page=" 
				+ (page == null ? 1 : page)
				+ "&qt="
				+ getTimestamp();
		String md5Params = "&sign="
				+ com.faceplusplus.api.Utils.MD5(toCheckmd5FixedParams
						+ getHdKey(context));
		return getHdMethod(context) + toCheckmd5FixedParams + md5Params;

	}
	
	/**
	 * cat_id is concatenated unencoded as cate, which sorts before page. The same indexlist
	 * pattern repeats below with tag, date and label.
	 */
	public static String getUrlFindHdHomeListByCatId(Context context, String cat_id, String page) {

		String toCheckmd5FixedParams = "act=indexlist&app=search&appname=zaiwaiapp&cate=" 
				+ cat_id
				+ "&page=" 
				+ (page == null ? 1 : page)
				+ "&qt="
				+ getTimestamp();
		String md5Params = "&sign="
				+ com.faceplusplus.api.Utils.MD5(toCheckmd5FixedParams
						+ getHdKey(context));
		return getHdMethod(context) + toCheckmd5FixedParams + md5Params;
	}
	
	/**
	 * tag sorts after qt, so the id goes at the end, unencoded.
	 */
	public static String getUrlFindHdHomeListByPlaceId(Context context, String id, String page) {
		String toCheckmd5FixedParams = "act=indexlist&app=search&appname=zaiwaiapp&page=" 
				+ (page == null ? 1 : page)
				+ "&qt="
				+ getTimestamp()
				+ "&tag=" 
				+ id;
		String md5Params = "&sign="
				+ com.faceplusplus.api.Utils.MD5(toCheckmd5FixedParams
						+ getHdKey(context));
		return getHdMethod(context) + toCheckmd5FixedParams + md5Params;
	}
	
	/**
	 * date precedes page alphabetically; dateCode is concatenated unencoded.
	 */
	public static String getUrlFindHdHomeListByDateCode(Context context, String dateCode, String page) {
		
		String toCheckmd5FixedParams = "act=indexlist&app=search&appname=zaiwaiapp&date=" 
				+ dateCode 
				+ "&page="
				+ (page == null ? 1 : page)
				+ "&qt="
				+ getTimestamp();
		String md5Params = "&sign="
				+ com.faceplusplus.api.Utils.MD5(toCheckmd5FixedParams
						+ getHdKey(context));
		return getHdMethod(context) + toCheckmd5FixedParams + md5Params;
	}
	
	/**
	 * label precedes page alphabetically; dayCode is concatenated unencoded.
	 */
	public static String getUrlFindHdHomeListByDayCode(Context context, String dayCode, String page) {

		String toCheckmd5FixedParams = "act=indexlist&app=search&appname=zaiwaiapp&label=" 
				+ dayCode 
				+ "&page="
				+ (page == null ? 1 : page)
				+ "&qt="
				+ getTimestamp();
		String md5Params = "&sign="
				+ com.faceplusplus.api.Utils.MD5(toCheckmd5FixedParams
						+ getHdKey(context));
		return getHdMethod(context) + toCheckmd5FixedParams + md5Params;

	}
	
	/**
	 * goods_id is concatenated unencoded and signed with the hd key.
	 */
	public static String getUrlFindGoodsDetailByGoodsId(Context context, String goodsId) {

		String toCheckmd5FixedParams = "act=info&app=goods&appname=zaiwaiapp&goods_id=" 
				+ goodsId
				+ "&qt="
				+ getTimestamp();
		String md5Params = "&sign="
				+ com.faceplusplus.api.Utils.MD5(toCheckmd5FixedParams
						+ getHdKey(context));
		return getHdMethod(context) + toCheckmd5FixedParams + md5Params;

	}
	
	/**
	 * Only act, app, appname and qt are signed; the order contents are not part of this URL.
	 */
	public static String getUrlCreateOrder(Context context) {
		String toCheckmd5FixedParams = "act=create_order&app=order&appname=zaiwaiapp&qt=" 
				+ getTimestamp();
		String md5Params = "&sign="
				+ com.faceplusplus.api.Utils.MD5(toCheckmd5FixedParams
						+ getHdKey(context));
		return getHdMethod(context) + toCheckmd5FixedParams + md5Params;

	}
	
	
	//popularizeActivitie	
	
	public static String getActiviteServiceUrl(Context c) {
		// The counter URLs use the general app host and a token from NetworkUtils instead of an
		// MD5 sign.
		return NetworkUtils.getUrlHost(c) + c.getString(R.string.addr_activitie_service);
	}
	/**
	 * Each counter URL is the service base, an endpoint name, '?', and the token string.
	 */
	public static String getUrlAddPopularizeActivitieMoreClickedCount(Context c) {
		return getActiviteServiceUrl(c) + "addPopularizeActivitieMoreClickedCount?" + NetworkUtils.getUrlsToken(c);
	}
	
	public static String getUrlAddPopularizeActivitieMoreQuestionCount(Context c) {
		return getActiviteServiceUrl(c) + "addPopularizeActivitieMoreClickedCount?" + NetworkUtils.getUrlsToken(c);
	}
	
	public static String getUrlAddPopularizeActivitieClickedCount(Context c) {
		return getActiviteServiceUrl(c) + "addPopularizeActivitieClickedCount?" + NetworkUtils.getUrlsToken(c);
	}
	
	public static String getUrlAddPopularizeActivitieQuestionCount(Context c) {
		return getActiviteServiceUrl(c) + "addPopularizeActivitieQuestionCount?" + NetworkUtils.getUrlsToken(c);
	}

}
