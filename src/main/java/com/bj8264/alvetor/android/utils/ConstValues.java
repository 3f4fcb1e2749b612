/*
 * Holds the app's shared integer and string constants in groups marked by comment headers: feed
 * and view types, regions, account types, user tags, request codes, location settings, network
 * states and input limits. It has no state and no methods, so callers just compare against these
 * values or pass them along. Values repeat across groups and sometimes within one group, so a
 * number alone does not tell which constant produced it. Two constants with the same value also
 * cannot both be case labels in one switch, since that fails to compile.
 */
package com.bj8264.alvetor.android.utils;

public final class ConstValues {
	public static final int ACTIONBAR_HOME = 1;
	public static final int ACTIONBAR_NOTIFY = 3;

	public final static int FRAGMENT_OPRATE_REMOVE = 0;
	public final static int FRAGMENT_OPRATE_REPLY_COUNT = 1;
	public final static int FRAGMENT_OPRATE_SET_LIKE = 2;
	public final static int FRAGMENT_OPRATE_SET_UNLIKE = 3;

	/**
	 * Feed list sources are numbered 0 through 8 without gaps; TYPE_TOPIC_ALL_FEED and
	 * TYPE_TOPIC_HOT_FEED continue the same range.
	 */
	public final static int TYPE_ATTENTION_FEED = 0;
	public final static int TYPE_HOT_FEED = 1;
	public final static int TYPE_NEAR_FEED = 2;
	public final static int TYPE_MY_FEED = 3;
	public final static int TYPE_AD_FEED = 4;
	public final static int TYPE_REFERED_ME_FEED = 5;
	public final static int TYPE_SEARCH_RESULT_FEED = 6;
	public static final int TYPE_TOPIC_ALL_FEED = 7;
	public static final int TYPE_TOPIC_HOT_FEED = 8;

	public static final int FEED_NORMAL = 0;// 普通文章
	public static final int FEED_YUE = 1;// 约伴文章

	public static final int FEED_STATE_NORMAL = 0;
	public static final int FEED_STATE_DELETE = 1;

	public static final int TYPE_NORMAL_FEED = 0;
	/**
	 * Value 1 is skipped in this pair, while the separate TAG_QUESTION_FEED uses 3.
	 */
	public static final int TYPE_QUESTION_FEED = 2;
	
	/** 动态查看详情的入口 */
	/** 动态默认view */
	public static final int TYPE_FEED_NORMAL_VIEW = 0;
	/** 关注动态view */
	public static final int TYPE_FEED_FOLLOW_VIEW = 1;
	/** 约伴动态view */
	public static final int TYPE_FEED_YUE_VIEW = 2;
	/**
	 * /** 动态普通章详情
	 */
	public static final int TYPE_FEED_NORMAL_DETAIL_VIEW = 3;
	public static final int TYPE_FEED_YUE_DETAIL_VIEW = 4;
	public static final int TYPE_FEED_LIST_MICRO_TRAVELS_VIEW = 5;


	/**
	 * Watch the order: the normal style is 1 and the event style is 0, while in the pair below 0
	 * shows the hour only and 1 adds minutes.
	 */
	public static final int TYPE_NORMAL_H_AND_M = 1;// 普通的（格式：05月08日）
	public static final int TYPE_EVENT_H_AND_M = 0;// 带时间的（格式：12时24分）
    public static final int TYPE_SHOW_ONLY_HOUR = 0;
    public static final int TYPE_SHOW_HOUR_AND_MINUTE = 1;

	public static final int TYPE_YUE_BAN_FEED = 1;// 约伴文章列表view

	/** 区域 */
	public static final int TYPE_NATION = 1;// 国家：中国
	/**
	 * Region levels rise by one from nation (1) to attraction (5), so a larger value is a finer
	 * region.
	 */
	public static final int TYPE_PROVINCE = 2;//省
	public static final int TYPE_CITY = 3;//市
	public static final int TYPE_AREA = 4;//区、县
	public static final int TYPE_ATTRACTIONS = 5;//旅游地

	/** 运营商*/
	public static final int TYPE_MOBILE =3;
	/**
	 * These four types use 0 to 3 but not in declaration order: TYPE_WEIXIN is 0 and TYPE_MOBILE
	 * is 3.
	 */
	public static final int TYPE_QQ = 2;
	public static final int TYPE_WEIXIN = 0;
	public static final int TYPE_WEIBO = 1;

	/** 上传的图片类型*/
	public static final int TYPE_UPYUN_PIC_FEED = 0;
	public static final int TYPE_UPYUN_PIC_HEAD = 1;
	public static final int TYPE_UPYUN_YUE_BAN_BG = 2;

	/*
	 * Mine page
	 */
	public static final int MINE_PAGE = -1;

	/*
	 * Interface param ToOptionsDialog onItemSelected to activity
	 */
	public static final int TO_OPTIONS_DIALOG = 1001; //go to system options Dialog
	/**
	 * CHANGE_BACKGROUND_PIC and CHANGE_BACKGROUND_CAMERA continue this range at 1003 and 1004, so
	 * the four codes stay distinct.
	 */
	public static final int TO_OPTIONS_ADD_REMARK = 1002; //go to Add Remark

	// the User type
	public static final int TAG_FEED = 0;
	/**
	 * Values overlap within this block: 1 is shared by TAG_AD_YUE_FEED and TAG_PLATFORM_USER, 2 by
	 * TAG_APP_USER and TAG_RECOMMEND_USER, and 3 by TAG_WEIXIN_USER and TAG_QUESTION_FEED.
	 */
	public static final int TAG_AD_YUE_FEED = 1;
	public static final int TAG_APP_USER = 2;
	public static final int TAG_PLATFORM_USER = 1;
	public static final int TAG_WEIXIN_USER = 3;
	public static final int TAG_OTHER = 10;
	public static final int TAG_RECOMMEND_USER = 2;
	public static final int TAG_QUESTION_FEED = 3;

	public static final int TAG_MY_YUEBAN_FEED = 0;
	public static final int TAG_OTHER_YUEBAN_FEED = 1;

	public static final int TAG_NET_SUCCESS = 0;
	public static final int TAG_NET_ERROR = 1;

	public static final int TAG_CACHE_SEARCH_RECORD = 1;
	public static final int TAG_NOT_CACHE_SEARCH_RECORD = 2;

	public static final int ORIENTATION_TYPE_USER = 0;
	
	public static final int EVENT_APPLY_USER_LIST = 1;
	public static final int FEED_PRAISED_USER_LIST = 0;
	
	// the edit type
	public static final int TAG_UPDATE_IS_OPEN_REPLY_NOTIFY = 1;
	/**
	 * Edit-type tags run 1 through 8 with one value each.
	 */
	public static final int TAG_UPDATE_IS_OPEN_REFER_NOTIFY = 2;
	public static final int TAG_UPDATE_IS_OPEN_INVITE_HELPER_NOTIFY = 3;
	public static final int TAG_UPDATE_IS_OPEN_GROUP_NOTIFY = 4;
	public static final int TAG_UPDATE_IS_OPEN_CHAT_NOTIFY = 5;
	public static final int TAG_UPDATE_IS_ACCESS_PHONE_SEARCH = 6;
	public static final int TAG_UPDATE_IS_ACCESS_SHOW_REQUEST_TIME = 7;
    public static final int TAG_UPDATE_INVITE_HELPER_SHIELD_SEX_TYPE = 8;
	
	public static final int UNFOLLOW = 0;
	
	/**
	 * FOLLOWED and FOLLOWER are both 1, and FOLLOWING equals UNFOLLOW at 0, so code reading a
	 * relation value cannot tell either pair apart.
	 */
	public static final int FOLLOWED = 1;// 对别人加了好友
	public static final int FOLLOWING = 0;// 单向关注
	public static final int BOTH_FOLLOW = 3;// 双向关注，互相加了好友
	public static final int FOLLOWER = 1;// 别人关注了你

	public static final int BLACK_LIST = 2;// 被拉黑（对别人加了好友，但同时被拉黑）

	/** 反馈类型 */
	public final static String[] REPORT_REASONS = { "色情", "暴力", "侮辱", "侵权", "其他" };

	/** 性别 */
	public static final int GIRL = 0;
	public static final int BOY = 1;

	/**
	 * 系统消息相关内容
	 * */
	public final static int GET_DATE_AND_TIME = 63;
	/**
	 * Codes run 61 to 64, with GET_DATE_AND_TIME at 63 even though it is declared first.
	 */
	public final static int GET_DATE = 61;
	public final static int GET_TIME = 62;
	public final static int GET_BIRTHDAY = 64;

	/**
	 * 分享
	 * */
	public final static int SHARE_TO_WEIBO = 51;
	
	/**
	 * service通知
	 * */
	public final static String ACCOUNT_REMOVED = "account_removed";
	
	public final static int CHANGE_BACKGROUND_PIC = 1003;
	public final static int CHANGE_BACKGROUND_CAMERA = 1004;
	
	/**
	 * huawei sms
	 * */
	public final static int ACTION_HWZLW_CREATE_USER = 1;
	public final static int ACTION_HWZLW_BIND_USER = 2;
	public final static int ACTION_HWZLW_UNBIND = 3;
	
	/**
	 * login
	 * */
	public final static String LOGIN_WAY = "loginWay";
	
	/**
	 * 环信相关
	 */
	//群消息的user name
	public final static String GROUP_USERNAME = "item_groups";
	//新朋友消息的user name
	public final static String NEW_FRIENDS_USERNAME = "item_new_friends";
	//环信匿名用户登录密码
	public final static String HX_DEFAULT_PWD = "<HX_DEFAULT_PASSWORD>";
	//单个群组人数上限
	public final static int GROUP_MAX_MEMBER = 200;
	/** 单次添加联系人时可一次添加的上限人数 */
	public static final int MAX_CONTACT_PER_TIME = 5000;

	/*******************************************
	 * 
	 * HttpRequester requesting data states
	 * 
	 *******************************************/
	public final static int REQUEST_FEEDLIST = 1;
	/**
	 * Request codes repeat in pairs. REQUEST_FEEDLIST and REQUEST_RECOMMEND_USER_LIST share 1, and
	 * 2, 3 and 4 each appear twice; only REQUEST_ADD_FEED at 31 stands alone.
	 */
	public final static int REQUEST_LIKE = 2;// 收藏赞接口
	public final static int REQUEST_WEIBO_USER = 2;
	public final static int REQUEST_CONTACT_USER = 3;
	public final static int REQUEST_FOLLOW = 3;
	public final static int REQUEST_ADD_FEED = 31;	
	public final static int REQUEST_EDITOR_PRODUCE_USER = 4;
	public final static int REQUEST_USER_BASIC_LIST_BY_ID_LIST = 4;// 通过一系列id来请求用户
	public final static int REQUEST_RECOMMEND_USER_LIST = 1;// 获取推荐好友列表
	
	public final static int ACTION_SEND_FEED = 1;

	/**
	 * time 
	 * */
	public static final int LOCATE_UPDATE_FREQUENCY = 2;
	/**
	 * 5 * 60 * 1000 = 300000 milliseconds, which is five minutes and fits easily in an int.
	 */
	public static final int LOCATE_UPDATE_TIME_GAP = 5 * 60 * 1000;// 位置更新的时间间隔
	public static final int LOCATE_UPDATE_MIN_DISTANCE = 500;// 位置更新的位移间隔
	public static final int LOCATE_UPDATE_ONCE = -1;// 单次更新位置
	/**
	 * Both coordinates fall back to 0.0, so a real reading of exactly zero looks the same as a
	 * failed one.
	 */
	public static final double LOCATE_DEFAULT_LAT_OR_LNG = 0.0d;// 定位获取不到经纬度时，给予一个默认的经度或纬度
	/**
	 * The fallback name is null, so any code reading a location name must handle null.
	 */
	public static final String LOCATE_DEFAULT_LOCATION_NAME = null;//定位获取不到LocationName时，给予一个默认的字符串

	public static final int LOCATE_TIMEOUT = 5;
	
	public static final int TAG_LOCATION_SUCCESS = 2;
	public static final int TAG_LOCATION_FAIL = 3;

	/*******************************************
	 *
	 * 地址常量定义
	 * 
	 *******************************************/
	public final static String MENTION_GROUP_SCHEMA = "http://admin.app.example/group/";// 环信提供的群名片
	public final static String MENTION_GROUP_SCHEMA_NEW = "http://admin.app.example/?c=wap&m=join&groupid=";
	/*******************************************
	 *
	 * 消息扩展属性
	 *
	 *******************************************/
	public static final String MESSAGE_ATTR_IS_VOICE_CALL = "is_voice_call"; 
	public static final String MESSAGE_ATTR_IS_VIDEO_CALL = "is_video_call";
	
	/*******************************************
	 *
	 * 页面常量定义（广告、启动页）
	 * 
	 *******************************************/
	public static final int SHOW_ADVERTISE_MILLI_SECONDS = 1000;
	/**
	 * Timings in milliseconds: 1000 for the advertisement and 500 for the logo.
	 */
	public static final int SHOW_LOGO_MILLI_SECONDS = 500;
	/*******************************************
	 *
	 * 页面常量定义（Header and Footer）
	 * 
	 *******************************************/
	public final static int TYPE_NORMAL_FEED_HEAD = 0;
	public final static int TYPE_MY_FEED_HEAD = 1;
	public final static int TYPE_OTHER_PEOPLE_FEED_HEAD = 2;

	public static final int TYPE_NORMAL_USER_LIST = 1;// 普通的用户列表
	public static final int TYPE_RECOMMEDN_USER_LIST = 2;// 你可能感兴趣的人
	/**
	 * Feed list item types start at 100; HX_GROUP_ADD and HX_GROUP_INFO below reuse 101 and 102.
	 */
	public static final int FEED_LIST_TYPE_NORMAL = 100;
	public static final int FEED_LIST_TYPE_AD = 101;
	public static final int FEED_LIST_TYPE_AD_YUE = 102;

	/**
	 * gallery 
	 * */
	public static final int FLAG_BIG_PIC_FEED = 0;// 点击了动态中的普通大图
	/**
	 * Together with the two flags below, big-picture flags run 0 to 4 without repeats.
	 */
	public static final int FLAG_BIG_PIC_HEAD = 1;// 点击了动态中头像
	public static final int FLAG_BIG_PIC_EVENT = 2;//点击了事件中的图片。

	public static final int FLAG_BIG_PIC_AREA_YUE_BAN_FEED = 3;// 点击了内容详情的头像（约伴文章）
	public static final int FLAG_BIG_PIC_HELPER_YUE_BAN_FEED = 4;// 点击内容详情的头像（冲手）

	/**
	 * fragment
	 *  */
	public static final int TYPE_HONOR_ROLL_THIS_WEEK = 1;
    /**
     * Two names share 1 and two share 3: TYPE_HONOR_ROLL_THIS_WEEK with TYPE_PRAISED_HONOR_ROLL,
     * and TYPE_HONOR_ROLL_THIS_MONTH with TYPE_SCORE_HONOR_ROLL. 2 and 5 are used once each, and 4
     * is not used.
     */
    public static final int TYPE_PRAISED_HONOR_ROLL = 1;// 本周获赞排行榜
	public static final int TYPE_HONOR_ROLL_THIS_MONTH = 3; // 本月评分排行榜

    public static final int TYPE_REPLIED_HONOR_ROLL = 2;//本周回复行榜
    public static final int TYPE_HONOR_ROLL_ALL= 5;//人气行榜（总榜）
    public static final int TYPE_SCORE_HONOR_ROLL = 3;//本月评分行榜
	
	public final static int STRING_ITEM = 1;
	public final static int IMG_ITEM = 2;
	public final static int EMPTY_ITEM = 3;
	
	public static final int HX_GROUP_ADD = 101;
    public static final int HX_GROUP_INFO = 102;
    public static final int HX_GROUP_MEMBERS = 103;
    public static final int HX_GROUP_REMOVE = 104;

	/**
	 * Connection states use 51 to 53 across this line and CONNECT_UNKNOW and CONNECT_WIFI below;
	 * SHARE_TO_WEIBO is also 51.
	 */
	public static final int CONNCT_MOBILE = 53;//Network connect mobile

	/************************HWZLW Error Start*****************************/
		//标识验证码错误
		public static final int ERR_VERIFY_CODE_ERR = 12;
	    //标识该号码已经注册过了
		public static final int ERR_ALREADY_REGISTER = 14;
	/************************HWZLW Error End*******************************/



    public static final int NET_CODE_FORBIDDEN_UNBIND = 450;//BLE unbind

	public static final int CONNECT_UNKNOW = 51;//unknow
	public static final int CONNECT_WIFI = 52;//wifi
	/**
	 * Input limits: passwords between 6 and 16 characters, phone numbers at most 11.
	 */
	public static final int PASSWORD_MIN_NUM = 6;
	public static final int PASSWORD_MAX_NUM = 16;
	public static final int PHONE_MAX_NUM = 11;
	public static final int RESEND_VERIFY_SECONDS = 60;
	public static final int UPLOAD_PHOTO_WIDTH = 960;
    public static final int MAX_FANS_PER_PAGE = 99999;
    /**
     * Picture width depends on the connection: 720 on Wi-Fi and 480 on mobile.
     */
    public static final int PIC_WIDTH_IN_WIFI = 720;
    public static final int PIC_WIDTH_IN_MOBILE = 480;
}
