package com.bj8264.alvetor.android.activities;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.amap.api.location.CoordinateConverter;
import com.baidu.android.pushservice.PushConstants;
import com.baidu.android.pushservice.PushManager;
import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.application.UILApplication;
import com.bj8264.alvetor.android.chat.HXSDKHelper;
import com.bj8264.alvetor.android.chat.HXUser;
import com.bj8264.alvetor.android.chat.HXUtils;
import com.bj8264.alvetor.android.chat.InviteMessage;
import com.bj8264.alvetor.android.chat.AlveTorHXSDKHelper;
import com.bj8264.alvetor.android.chat.db.InviteMessageDao;
import com.bj8264.alvetor.android.dialog.CustomAlertDialog;
import com.bj8264.alvetor.android.fragments.HomeEventFragment;
import com.bj8264.alvetor.android.fragments.HomeFeedFragment;
import com.bj8264.alvetor.android.fragments.HomeFragment;
import com.bj8264.alvetor.android.fragments.MineFragment;
import com.bj8264.alvetor.android.fragments.MsgCenterFragment;
import com.bj8264.alvetor.android.fragments.YuebanHomeFragment;
import com.bj8264.alvetor.android.interfaces.IAddRefers;
import com.bj8264.alvetor.android.interfaces.ICheckVersion;
import com.bj8264.alvetor.android.interfaces.ICustomerAdvertisement;
import com.bj8264.alvetor.android.interfaces.IFinish;
import com.bj8264.alvetor.android.interfaces.IGetDefaultLocation;
import com.bj8264.alvetor.android.interfaces.IGetDefaultLocation2;
import com.bj8264.alvetor.android.interfaces.IHasAvailableFeed;
import com.bj8264.alvetor.android.interfaces.IResend;
import com.bj8264.alvetor.android.interfaces.ISendFeed;
import com.bj8264.alvetor.android.interfaces.ISendPicture;
import com.bj8264.alvetor.android.interfaces.IUnreadCount;
import com.bj8264.alvetor.android.interfaces.IUser;
import com.bj8264.alvetor.android.interfaces.common.ISetRequestResult;
import com.bj8264.alvetor.android.listener.UpYunUploadFinished;
import com.bj8264.alvetor.android.models.customer.CustomerAdvertisement;
import com.bj8264.alvetor.android.models.customer.CustomerFeed;
import com.bj8264.alvetor.android.models.entity.DataError;
import com.bj8264.alvetor.android.models.entity.DraftFeed;
import com.bj8264.alvetor.android.models.entity.Orientation;
import com.bj8264.alvetor.android.models.entity.SelectPicture;
import com.bj8264.alvetor.android.models.entity.User;
import com.bj8264.alvetor.android.models.entity.UserBasic;
import com.bj8264.alvetor.android.models.result.ResultCheckVersion;
import com.bj8264.alvetor.android.network.NetworkUtils;
import com.bj8264.alvetor.android.network.Picture.request.AddPicture;
import com.bj8264.alvetor.android.network.feed.request.AddFeed;
import com.bj8264.alvetor.android.network.feed.request.FindIsFirstFiltrateInviteFeed;
import com.bj8264.alvetor.android.network.orientation.request.UpdateOrientation;
import com.bj8264.alvetor.android.network.other.request.AddRefers;
import com.bj8264.alvetor.android.network.other.request.CheckVersion;
import com.bj8264.alvetor.android.network.other.request.FetchAdvertise;
import com.bj8264.alvetor.android.network.user.request.FindUserByUserId;
import com.bj8264.alvetor.android.popupwindow.WriteFeedOptionsPopupWindow;
import com.bj8264.alvetor.android.utils.DBHelper;
import com.bj8264.alvetor.android.utils.FeedUtils;
import com.bj8264.alvetor.android.utils.LocationGPS;
import com.bj8264.alvetor.android.utils.NotificationUtils;
import com.bj8264.alvetor.android.utils.SPUtils;
import com.bj8264.alvetor.android.utils.SaveHeadPortraitTask;
import com.bj8264.alvetor.android.utils.UpdateFansDBTask;
import com.bj8264.alvetor.android.utils.Utils;
import com.bj8264.alvetor.android.utils.upYun.UploadFeedPicDistributeTask;
import com.bj8264.alvetor.android.widget.CustomToast;
import com.easemob.EMConnectionListener;
import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.GroupChangeListener;
import com.easemob.chat.TextMessageBody;
import com.tencent.tauth.Tencent;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.dao.UserBasicDao;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

/**
 * 主界面
 *
 */
public class AlvetorActivity extends BaseFragmentActivity implements View.OnClickListener, ICheckVersion, ISendFeed,
        IResend, UpYunUploadFinished, ISendPicture, IUnreadCount, IFinish, EMEventListener, IGetDefaultLocation, IAddRefers,
        IHasAvailableFeed, IUser, IGetDefaultLocation2, ICustomerAdvertisement, ISetRequestResult {

    /**
     * Request codes for startActivityForResult, handled in onActivityResult. Their values overlap
     * with the REQUEST_ codes below, which belong to network callbacks, so the two sets must not
     * be mixed.
     */
    public static final int ACTION_SEND_FEED = 1;
    public static final int ACTION_FEED_DETAIL = 2;
    public static final int ACTION_FILTER_YUEBAN_FEED = 3;
    public static final int ACTION_FEED_REPLY = 4;
    public static final int ACTION_SEND_QUESTION = 5;
    public static final int ACTION_EVENT_CHANGE_CITY = 6;
    /**
     * Network request codes passed back to netSuccess and netError. Only REQUEST_HAS_YB and
     * REQUEST_ADVERTISEMENT get extra handling on success. Every error shows the common network
     * toast.
     */
    private static final int REQUEST_CHECK_VERSION = 1;
    private static final int REQUEST_UPDATE_ORIENTATION = 2;
    private static final int REQUEST_HAS_YB = 3;
    private static final int REQUEST_ADD_FEED = 4;
    private static final int REQUEST_ADD_PICTURE = 5;
    private static final int REQUST_ADD_REFERS = 6;
    private static final int REQUEST_LOAD_HEAD_PORTRAIT = 7;
    private static final int REQUEST_USER = 8;
    private static final int REQUEST_EVENT_ACCESS_TOKEN = 9;
    private static final int REQUEST_ADVERTISEMENT = 19;
    private static final String TAG = "AlveTorActivity";
    private static boolean mIsResumed = false;
    @InjectView(R.id.relative_alvetor_tab_feed)
    RelativeLayout mTabFeed;
    @InjectView(R.id.relative_alvetor_tab_notifycation)
    RelativeLayout mTabInfo;
    @InjectView(R.id.relative_alvetor_tab_mine)
    RelativeLayout mTabMine;
    @InjectView(R.id.relative_alvetor_tab_recomd)
    RelativeLayout mTabRecommend;
    @InjectView(R.id.relative_alvetor_tab_new)
    RelativeLayout mTabNew;

    @InjectView(R.id.text_alvetor_tab_yue_ban_bubble)
    TextView mTvYuebanBubble;

    @InjectView(R.id.text_alvetor_tab_notifycation_bubble)
    TextView mBubbleInfo;
    @InjectView(R.id.text_alvetor_tab_notifycation_bubble_no_figures)
    TextView mBubbleInfoNoFigures;     // 没有数字的小红点
    @InjectView(R.id.text_alvetor_tab_mine_bubble)
    TextView mBubbleMine;
    private UserBasicDao userBasicDao;
    private InviteMessageDao mInviteMessageDao;
    private View mCurrentSelectedViewTab;
    private List<UserBasic> mReferUserList = new ArrayList<>();    // @的好友id列表
    private ResultCheckVersion version;
    public Boolean mIsAppearException = false;
    // 各Tab的Fragment切换
    private MineFragment mMineFragment;
    private MsgCenterFragment mNotifyFragment;    // 通知Fragment
    private YuebanHomeFragment mYuebanHomeFragment;    // 约伴首页
    private HomeFragment mHomeFragment;
    private HomeEventFragment mHomeEventFragment;

    private int mCurrentFragmentId = R.id.relative_alvetor_tab_feed;
    private CustomerAdvertisement mCusAdvertise;    // 用户广告对象

    private LocationGPS mLocationGPS;

    /**
     * 接收来自百度云推送的消息
     */
    private BroadcastReceiver pushMessageBroadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            final int msgType = intent.getIntExtra("msgType", -1);
            Log.d(TAG, "pushMessageBroadcastReceiver:msgType" + msgType);

            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    // Type 4 reloads the fans table, type 11 reloads the current user into
                    // setUser, and types 14 and 15 are logged to analytics. Every type, known or
                    // not, then refreshes the badges and the message fragment.
                    if (msgType == 4) {
                        UpdateFansDBTask updateFansDBTask = new UpdateFansDBTask();
                        updateFansDBTask.execute(AlvetorActivity.this, Utils.getCurrentUserId(AlvetorActivity.this));

                    } else if (msgType == 11) {
                        new FindUserByUserId(AlvetorActivity.this, Utils.getCurrentUserId(AlvetorActivity.this),
                                AlvetorActivity.this, REQUEST_USER).commit();

                    } else if (msgType == 14 || msgType == 15) {
                        // 约伴推送打点
                        MobclickAgent.onEvent(AlvetorActivity.this, "yue_push_receive");
                    }
                    updateUnreadLabel();
                    if (mNotifyFragment != null) {
                        mNotifyFragment.onRefresh();
                    }
                }
            });
        }
    };

    public static void finishThis() {
        if (null != instance) {
            instance.finish();
        }
    }

    private static Activity instance;

    public static Tencent mTencent;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 不显示标题栏
        if (null != getActionBar()) {
            getActionBar().hide();
        }

        // 若上一个账号已被删除，则跳转到欢迎界面
        if (null != savedInstanceState && savedInstanceState.getBoolean("account_removed", false)) {
            UILApplication.getInstance().logout(null);
            finish();
            startActivity(new Intent(this, WelcomeActivity.class));

        } else if (null != savedInstanceState && savedInstanceState.getBoolean("isAppearException", false)) {
            finish();
            startActivity(new Intent(this, WelcomeActivity.class));
        } else {
            setContentView(R.layout.activity_alvetor);
            initView();
            initData();
            initHomeTab();

            updateLocation();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Every saved state carries this flag, so any recreation from a Bundle takes the
        // isAppearException branch in onCreate. That branch restarts at WelcomeActivity and does
        // not rebuild the tabs from fields that were lost with the old instance.
        outState.putBoolean("isAppearException", true);
        mIsAppearException = true;
        super.onSaveInstanceState(outState);
    }

    /**
     * 初始化主界面布局
     */
    private void initView() {
        Utils.dismissProgress(this);

        mTabFeed = (RelativeLayout) findViewById(R.id.relative_alvetor_tab_feed);
        mTabInfo = (RelativeLayout) findViewById(R.id.relative_alvetor_tab_notifycation);
        mTabMine = (RelativeLayout) findViewById(R.id.relative_alvetor_tab_mine);
        mTabRecommend = (RelativeLayout) findViewById(R.id.relative_alvetor_tab_recomd);
        mTabNew = (RelativeLayout) findViewById(R.id.relative_alvetor_tab_new);

        mBubbleInfo = (TextView) findViewById(R.id.text_alvetor_tab_notifycation_bubble);
        mBubbleInfoNoFigures = (TextView) findViewById(R.id.text_alvetor_tab_notifycation_bubble_no_figures);
        mBubbleMine = (TextView) findViewById(R.id.text_alvetor_tab_mine_bubble);
        mTvYuebanBubble = (TextView) findViewById(R.id.text_alvetor_tab_yue_ban_bubble);

        mBubbleInfo.setVisibility(View.GONE);

        mTabFeed.setOnClickListener(this);
        mTabRecommend.setOnClickListener(this);
        mTabInfo.setOnClickListener(this);
        mTabMine.setOnClickListener(this);
        mTabNew.setOnClickListener(this);

        if (!SPUtils.getIsCurrentVersionAlreadyEnterYuebanHome(this)) {
            mTvYuebanBubble.setVisibility(View.VISIBLE);
        } else {
            mTvYuebanBubble.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化主界面数据
     */
    private void initData() {
        Log.e(TAG, "initData");

        // The static instance lets finishThis and postFeed reach this activity. It is set only on
        // a full start and is never cleared.
        instance = this;
        initServiceAbout();
        Utils.mkdirAlvetor();
        initHXChatAbout();
        // The Tencent instance is static and created once for the process. Later starts reuse it.
        if (mTencent == null) {
            mTencent = Tencent.createInstance(getString(R.string.qq_appid), this);
        }

        downloadAdvertise();

        SPUtils.clearUploadingFeedTotalNumAndUploadedFeedNum(this);
    }

    /**
     * Existing home fragments are kept, so a second call does not create another one.
     */
    private void initHomeTab() {
        if (mHomeFragment == null) {
            mHomeFragment = new HomeFragment();
        }

        if (mTabFeed.isSelected()) {
            // do nothing
        } else {
            // The first home fragment is placed with replace and its tab is marked selected. A
            // later tap on the feed tab then takes the refresh or scroll-to-top path instead of
            // adding the fragment a second time.
            getSupportFragmentManager().beginTransaction().replace(R.id.frame_alvetor, mHomeFragment).commit();
            mTabFeed.setSelected(true);
        }
    }

    /**
     * 环信聊天库的一些设置
     */
    private void initHXChatAbout() {

        userBasicDao = DBHelper.getInstance(this).getUserBasicDao();
        mInviteMessageDao = new InviteMessageDao(this);

        /*
         * 注册一个监听连接状态的listener
		 */
        EMChatManager.getInstance().addConnectionListener(new HXChatConnectionListener());

		/*
         * 注册群聊相关的listener
		 */
        EMGroupManager.getInstance().addGroupChangeListener(new HXChatGroupChangeListener());

        // 标记应用初始化完成
        EMChat.getInstance().setAppInited();

        // 如果用户不想听该讨论组的聊天消息，但同时又不想屏蔽该消息，就要加到NoNotifyGroup中
        List<String> groupList = SPUtils.getNotNotifyGroupList(this);
        // A null list leaves the SDK default in place.
        if (groupList != null) {
            EMChatManager.getInstance().getChatOptions().setReceiveNotNoifyGroup(groupList);
        }

        HXUtils.loginHx(this);
    }

    private void initServiceAbout() {
        try {

            FindIsFirstFiltrateInviteFeed findIsFirstFiltrateInviteFeed = new FindIsFirstFiltrateInviteFeed(this,
                    this, REQUEST_HAS_YB);
            findIsFirstFiltrateInviteFeed.commit();

            CheckVersion cv = new CheckVersion(this, Utils.getVersionCodeInDouble(this), this, false,
                    REQUEST_CHECK_VERSION);
            cv.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateLocation() {
        long userId = Utils.getCurrentUserId(this);
        String sex = String.valueOf(1);

        // Missing coordinates, or the string "0.0", count as no fix, and nothing is sent. The
        // second field of Orientation is passed as 0 and sex is always "1".
        if (SPUtils.getLatitude(this) == null || SPUtils.getLatitude(this).equals("0.0")
                || SPUtils.getLongitude(this) == null || SPUtils.getLongitude(this).equals("0.0")) {
            // 经纬度没获取到 do nothing
        } else {
            double lng = Double.valueOf(SPUtils.getLongitude(this));
            double lat = Double.valueOf(SPUtils.getLatitude(this));
            Orientation orientation = new Orientation(userId, 0, lng, lat, sex);
            UpdateOrientation uo = new UpdateOrientation(this, orientation, REQUEST_UPDATE_ORIENTATION, this);
            uo.commit();
        }
    }

    /**
     * 百度云推送相关初始化
     */
    private void initPushAbout() {
        PushManager.startWork(getApplicationContext(), PushConstants.LOGIN_TYPE_API_KEY, getString(R.string.baidu_api_key));
        IntentFilter filter = new IntentFilter("com.bj8264.alvetor.android.MSG_BROADCAST");
        // The receiver is registered in every onResume. It is only removed in onDestroy.
        registerReceiver(pushMessageBroadcastReceiver, filter);
    }

    @Override
    protected void onResume() {
        super.onResume();

        MobclickAgent.onResume(this);

        mLocationGPS = LocationGPS.getInstance(this, this, false);
        // A fix is requested on every resume. onPause and onStop both stop it.
        mLocationGPS.locate();      // 主页面每次重新Resume都进行定位
        initPushAbout();

        // 消除后台推送通知
        HXSDKHelper.getInstance().getNotifier().reset();
        // Unread counts are refreshed here only while the chat connection is up.
        if (EMChatManager.getInstance().isConnected()) {
            EMChatManager.getInstance().activityResumed();
            refreshUI();
        }

        AlveTorHXSDKHelper hxSDKHelper = (AlveTorHXSDKHelper) AlveTorHXSDKHelper.getInstance();
        hxSDKHelper.pushActivity(this);
        // onStop unregisters this listener and pops the activity, so chat events arrive only while
        // this screen is visible.
        EMChatManager.getInstance().registerEventListener(this,
                new EMNotifierEvent.Event[]{EMNotifierEvent.Event.EventNewMessage,
                        EMNotifierEvent.Event.EventOfflineMessage, EMNotifierEvent.Event.EventConversationListChanged});

        initHeadPortrait();

        showAbroadDialog();

        // 上次异常退出时，恢复当前Tab
        if (SPUtils.getIsCrashedInPrevious(this)) {
            Log.e(TAG, "crashed before");
            // Passing false forces the show path even though the tab is already selected. The
            // crash flag is then cleared so this runs only once per crash.
            setSelectedFragment(mCurrentFragmentId, false);
            SPUtils.putIsCrashedInPrevious(this, false);     // 状态重置
        }

        // This is static, so it reflects the last instance to resume. onStop clears it.
        mIsResumed = true;
    }

    private void initHeadPortrait() {
        String localPath = SPUtils.getCurrentUserHeadPortraitLocalPath(this);
        // Only a missing local file triggers a download here. With no saved current user nothing
        // happens.
        if (!Utils.getFileExist(localPath)) {
            if (Utils.getCurrentUser(this) == null) {

            } else {
                SaveHeadPortraitTask savetask = new SaveHeadPortraitTask(AlvetorActivity.this,
                        Utils.getCurrentUser(this).getPicUrl(), REQUEST_LOAD_HEAD_PORTRAIT);
                savetask.execute();
            }
        }
    }

    @Override
    protected void onPause() {
        MobclickAgent.onPause(this);
        if (null != mLocationGPS) mLocationGPS.stopLocation();
        super.onPause();
    }

    @Override
    protected void onStop() {
        if (null != mLocationGPS) mLocationGPS.stopLocation();
        EMChatManager.getInstance().unregisterEventListener(this);

        AlveTorHXSDKHelper sdkHelper = (AlveTorHXSDKHelper) AlveTorHXSDKHelper.getInstance();
        sdkHelper.popActivity(this);
        super.onStop();
        mIsResumed = false;
    }

    @Override
    protected void onDestroy() {

        Utils.dismissProgress(this);
        try {
            // The try covers an activity that never reached onResume, for example one that
            // finished early in onCreate. Then the receiver was never registered and
            // unregisterReceiver throws IllegalArgumentException.
            if (null != pushMessageBroadcastReceiver) unregisterReceiver(pushMessageBroadcastReceiver);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "解除注册：" + e.toString());
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK)// 返回键
        {
            // Back moves the whole task to the background instead of finishing, so the tabs and
            // fragments are kept as they are.
            moveTaskToBack(false);   // 此方法不干掉Activity,原来的状态不死
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onBackPressed() {
        // 提示退出应用
        CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(this);
        // The quit dialog exits the app through Utils.exitAlveTor instead of finishing this
        // activity alone.
        builder.setMessage(R.string.quit_app);
        builder.setPositiveButton(R.string.quit, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Utils.exitAlveTor(AlvetorActivity.this);
            }
        });
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    @Override
    public void onClick(View v) {
        mCurrentSelectedViewTab = v;
        // The id is kept so onResume can show this tab again after a previous crash.
        mCurrentFragmentId = v.getId();
        setSelectedFragment(mCurrentFragmentId, v.isSelected());
        if (!v.isSelected()) {
            v.setSelected(true);
        }
    }

    /**
     * The popup is static so its own click listener can dismiss it.
     */
    static WriteFeedOptionsPopupWindow popupWindow;

    public static void postFeed() {
        if (null != instance) {

            popupWindow = new WriteFeedOptionsPopupWindow(instance, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both write options return through ACTION_SEND_FEED. The "type" extra, 0 or
                    // 1, tells the two editors apart.
                    popupWindow.dismiss();
                    switch (v.getId()) {
                        case R.id.write_to_normal:
                            // 去发帖
                            Intent writeIntent = new Intent(instance, WriteActivity.class);
                            writeIntent.putExtra("type", 0);
                            instance.startActivityForResult(writeIntent, ACTION_SEND_FEED);
                            break;
                        case R.id.write_to_yue:
                            // 去发约伴
                            Intent yueIntent = new Intent(instance, WriteYueBanActivity.class);
                            yueIntent.putExtra("type", 1);
                            instance.startActivityForResult(yueIntent, ACTION_SEND_FEED);
                            break;
                        default:
                            break;
                    }
                }
            });

            popupWindow.showAtLocation((View) instance.findViewById(R.id.frame_alvetor),
                    Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent result) {

        if (resultCode == RESULT_OK && requestCode == ACTION_SEND_FEED) {
            try {

                String topicName = result.getStringExtra("topicName");
                long topicId = result.getLongExtra("topicId", 0L);
                long draftId = result.getLongExtra("draftId", 0L);
                List<SelectPicture> selectPicture = result.getParcelableArrayListExtra("sp");
                String content = result.getStringExtra("content");
                String location = result.getStringExtra("location");
                Double latitude = result.getDoubleExtra("latitude", 0);
                Double longitude = result.getDoubleExtra("longitude", 0);

                int type = result.getIntExtra("type", 0);
                String beginDate = result.getStringExtra("begin_date");
                String endDate = result.getStringExtra("end_date");
                String exp1 = result.getStringExtra("exp1");
                String exp3 = result.getStringExtra("exp3");
                int inviteType = result.getIntExtra("invite_type", 0);
                String terminis = result.getStringExtra("terminis");

                // This holds the list from the most recent send. setFeedId reads it whenever a
                // feed comes back with its id.
                mReferUserList = result.getParcelableArrayListExtra("referUserList");    // 获得 @的好友信息列表
                // The draft is deleted before the draftId check. A result without draftId (0)
                // therefore deletes under id "0" and then stops, without building a feed or
                // sending anything.
                deleteDraftById(this, draftId);

                if (draftId == 0) {
                    Log.e("AlveTorActivity", getString(R.string.create_feed_question));
                    return;
                }

                CustomerFeed cf = FeedUtils.SelectPictureToCustomerFeed(this, content, selectPicture, type, exp1, exp3,
                        beginDate, endDate, inviteType, terminis, topicId, topicName, location, latitude, longitude);
                cf.setDraftId(draftId);
                if (type == 0) {
                    // Only normal feeds (type 0) get a placeholder in the home list. If that draft
                    // is already shown as sending, its row is updated in place instead of adding a
                    // second row on top. This needs the home fragment, its feed fragment and the
                    // adapter to exist.
                    if (mHomeFragment.mHomeFeedFragment.adapter.myfeed.isDraftSending(draftId)) {
                        updateSendingFeed(draftId, content, selectPicture, null);
                    } else {
                        addToTopAtNewFeed(cf);    // 在首页上添加临时帖
                    }
                }
                // The uploading total is counted up for every send that passes the draftId check,
                // including types that get no placeholder. initData clears it on each fresh start.
                SPUtils.putUploadingFeedTotalNum(this);

                // With no pictures the feed is posted at once. With pictures the upload task runs
                // first, and posting continues from onUpYunUploadFinished through AddPicture to
                // AddPictureDone and then addNewFeed. The notification tag is
                // TAG_ADD_NEW_FEED_NO_PIC in the first case and TAG_ADD_NEW_FEED_WITH_PIC in the
                // second.
                if (selectPicture == null || selectPicture.size() == 0) {
                    NotificationUtils.sendNotification(this, "", NotificationUtils.TAG_ADD_NEW_FEED_NO_PIC);
                    addNewFeed(this, content, type, exp1, exp3, beginDate, endDate, inviteType, terminis, selectPicture,
                            this, draftId, location, latitude, longitude, topicId, topicName);
                } else {
                    NotificationUtils.sendNotification(this, "", NotificationUtils.TAG_ADD_NEW_FEED_WITH_PIC);
                    UploadFeedPicDistributeTask uploadTask = new UploadFeedPicDistributeTask(this, selectPicture, this,
                            this, content, type, exp1, exp3, beginDate, endDate, inviteType, terminis, draftId, location,
                            latitude, longitude, topicId, topicName);
                    uploadTask.execute();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (resultCode == RESULT_OK && requestCode == ACTION_FEED_DETAIL) {
            int feedPosition = result.getIntExtra("position", -1);
            int mReqType = result.getIntExtra("reqType", -1);
            int deleteFlag = result.getIntExtra("deleteFlag", -1);    // position内容是否删除判定flag
            int replyFlag = result.getIntExtra("replyFlag", -1);    // 更新reply flag
            int likeFlag = result.getIntExtra("likeFlag", -1);        // 更新like flag
            int unLikeFlag = result.getIntExtra("unLikeFlag", -1);        // 更新unLike flag
            int replyCount = result.getIntExtra("replyCount", 0);    // 评论数
            int likeCount = result.getIntExtra("likeCount", 0);        // 赞数
            int unLikeCount = result.getIntExtra("unLikeCount", 0);        // 踩数

            // A deleted feed is only removed (operation 0) and its reply and like flags are
            // ignored. Otherwise a reply update (1) may combine with one like (2) or unlike (3)
            // update, and like wins if both flags are set. Each flag defaults to -1, so a missing
            // extra means no change.
            if (deleteFlag == 1) {
                mHomeFragment.mHomeFeedFragment.adapter.operateFeed(mReqType, feedPosition, 0, 0, 0L);
            } else {
                if (replyFlag == 1) {
                    mHomeFragment.mHomeFeedFragment.adapter.operateFeed(mReqType, feedPosition, 1,
                            replyCount, 0L);
                }
                if (likeFlag == 1) {
                    mHomeFragment.mHomeFeedFragment.adapter.operateFeed(mReqType, feedPosition, 2,
                            likeCount, result.getLongExtra("praiseId", 1L));
                } else if (unLikeFlag == 1) {
                    mHomeFragment.mHomeFeedFragment.adapter.operateFeed(mReqType, feedPosition, 3,
                            unLikeCount, 0L);
                }
            }
        } else if (resultCode == RESULT_OK && requestCode == ACTION_FEED_REPLY) {
            int feedPosition = result.getIntExtra("position", -1);
            int mReqType = result.getIntExtra("reqType", -1);
            String content = result.getStringExtra("content");    // 帖子回复内容
            mHomeFragment.mHomeFeedFragment.adapter.refreshFirstReply(mReqType, feedPosition, content);
        } else if (resultCode == RESULT_OK && requestCode == ACTION_SEND_QUESTION) {
            String title = result.getStringExtra("title");
            String content = result.getStringExtra("content");
            Long draftId = result.getLongExtra("draftId", 0L);

            // Questions go straight to AddFeed as type 2 with title and content only. They get no
            // placeholder and no picture upload.
            AddFeed addFeed = new AddFeed(this, this, draftId, title, content, 2, REQUEST_ADD_FEED);
            addFeed.commit();

        } else if (resultCode == RESULT_OK && requestCode == ACTION_EVENT_CHANGE_CITY) {

            if (mHomeEventFragment != null) {
                String name = result.getStringExtra("name");
                mHomeEventFragment.updateEventCityName(name);
            }

        }
        super.onActivityResult(requestCode, resultCode, result);
    }

    @Override
    public void netSuccess(int requestCode) {
        switch (requestCode) {
            case REQUEST_HAS_YB:
                updateUnreadLabel();
                break;
            case REQUEST_ADVERTISEMENT:
                storeAdvertise();
                break;
        }
    }

    @Override
    public void netError(int requestCode, DataError error) {
        Utils.toastCommonNetError(this);
        Log.e(TAG, "netError: " + requestCode);
        if (null != error) {
            Log.e(TAG, "Error details: " + error.toString());
        }
    }


    @Override
    public void setLikeCount(int count) {
        SPUtils.putUnreadCount(this, String.valueOf(2), count);
    }

    @Override
    public void setReplyCount(int count) {
        SPUtils.putUnreadCount(this, String.valueOf(3), count);
    }

    @Override
    public void setEventCount(int count) {
        SPUtils.putUnreadCount(this, String.valueOf(8), count);
    }

    @Override
    public void setAtCount(int count) {
    }

    @Override
    public void setFollowerCount(int count) {
        SPUtils.putUnreadCount(this, String.valueOf(4), count);
    }

    // 版本检查获取值回调
    @Override
    public void setResultCheckVersion(ResultCheckVersion version, Boolean toastIfNew) {
        this.version = version;
        NetworkUtils.checkUpdateResult(this, this.version, toastIfNew);
    }

    @Override
    public void setFeedId(Long feedId, long draftId, String title, String content, List<SelectPicture> list,
                          int sameTerminiFeedCount, int ifAlertNearInviteFeed) {
        CustomToast.getInstance().show(this, "帖子发布成功", R.drawable.icon_toast_view_success);
        updateSendingFeed(draftId, content, list, feedId);        // 更新临时帖子的状态
        // @ references are sent only after the server returns a feedId, because AddRefers needs
        // that id.
        if (mReferUserList != null && mReferUserList.size() > 0) {    // 使用了@功能，则提交@信息
            AddRefers addRefers = new AddRefers(this, this, mReferUserList, Utils.getCurrentUserId(this), feedId,
                    0, REQUST_ADD_REFERS);
            addRefers.commit();
        }

        // 需要提醒附近留言板且本版本首次提醒时，弹出留言板提示，否则直接提示同目的地的约伴帖数量
        if (ifAlertNearInviteFeed == 1 && SPUtils.getIsCurrentVersionFirstAlertNearybyMessageBoard(this, 3)) {
            SPUtils.putIsCurrentVersionFirstAlertNearybyMessageBoard(this, 3);
            showMessageBoardPromptDialog(feedId, sameTerminiFeedCount);
        } else {
            showSameTerminiFeedCountDialog(feedId, sameTerminiFeedCount);
        }
    }

    private void showMessageBoardPromptDialog(final Long feedId, final int sameTerminiFeedCount) {
        CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(this);
        builder.setMessage(R.string.yue_ban_nearby_leave_message_dialog_text);
        builder.setPositiveButton("去看看", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent messageBoardIntent = new Intent(AlvetorActivity.this, YuebanMessageBoardActivity.class);
                startActivity(messageBoardIntent);
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("朕知道了", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                showSameTerminiFeedCountDialog(feedId, sameTerminiFeedCount);
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * 如果有同样目的地的约伴帖，则给出发布成功后的提示
     *
     * @param feedId
     * @param sameTerminiFeedCount
     */
    private void showSameTerminiFeedCountDialog(final Long feedId, int sameTerminiFeedCount) {
        // With no feeds to the same destination nothing is shown. The count fills the format
        // argument of the message string.
        if (sameTerminiFeedCount > 0) {
            CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(this);
            String msg = String.format(getString(R.string.yue_ban_same_termini_feed_count_msg), sameTerminiFeedCount);
            builder.setMessage(msg);

            builder.setPositiveButton(R.string.to_discover, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent(AlvetorActivity.this, YuebanFeedListActivity.class);
                    intent.putExtra("tag", YuebanFeedListActivity.TAG_SAME_DESTINATION_YUE_BAN);
                    intent.putExtra("feedId", feedId);
                    startActivity(intent);
                    dialog.dismiss();
                }
            });
            builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.create().show();
        }
    }


    @Override
    public void deleteDraftById(Context context, long draftId) {
        FeedUtils.deleteDraftFeed(context, String.valueOf(draftId));
    }

    @Override
    public void onUpYunUploadFinished(ISendFeed listener, String content, int type, String exp1, String exp3,
                                      String begin, String end, int invite, String terminis, List<SelectPicture> list,
                                      long draftId, String location, Double lat, Double lng, Long topicId, String topicName) {
        AddPicture ap = new AddPicture(this, listener, list, content, type, exp1, exp3, begin, end, invite, terminis,
                REQUEST_ADD_PICTURE, draftId, location, lat, lng, topicId, topicName);
        ap.commit();
    }

    @Override
    public void AddPictureDone(long draftId, String content, int type, String exp1, String exp3, String begin,
                               String end, int invite, String terminis, List<SelectPicture> list,
                               String location, Double lat, Double lng, Long topicId, String topicName) {
        addNewFeed(this, content, type, exp1, exp3, begin, end, invite, terminis, list, this, draftId, location, lat,
                lng, topicId, topicName);
    }

    @Override
    public void onCancel(long draftId, String title, String content, int type, String exp1, String exp3, String begin,
                         String end, List<SelectPicture> list, long topicId, String topicName) {
        // A missing feed fragment is replaced by a new one only so the check below can be reached.
        // A new instance has not been attached or populated.
        if (null == mHomeFragment.mHomeFeedFragment) mHomeFragment.mHomeFeedFragment = new HomeFeedFragment();
        if (null != mHomeFragment.mHomeFeedFragment.adapter.myfeed) {
            try {
                // If the draft is not in the list, getDraftPosition gives -1 and get(-1) throws.
                // The catch lets the draft still be saved and the failure toast still shown. A
                // feedId of -1 marks the row as failed.
                int position = mHomeFragment.mHomeFeedFragment.adapter.myfeed.getDraftPosition(draftId);
                mHomeFragment.mHomeFeedFragment.adapter.myfeed.mFeedList.get(position).getFeed().setFeedId(-1L);
                mHomeFragment.mHomeFeedFragment.adapter.myfeed.mAdapter.updateFeed(position);
            } catch (Exception e) {
                e.printStackTrace();
            }
            Log.e("AlveTorActivity", "draftId = " + draftId);
            DraftFeed df = new DraftFeed();
            df.setId(draftId);
            df.setContent(content);
            df.setSelectPictureList(list);
            df.setType(type);
            df.setExp1(exp1);
            // exp3 from the callback is stored in the draft's exp2 field. Dates are kept only for
            // type 1 and the title only for type 2.
            df.setExp2(exp3);
            df.setTime(new Date().getTime());
            df.setTopicId(topicId);
            df.setTopicName(topicName);
            if (type == 1) {
                df.setBeginDate(begin);
                df.setEndDate(end);
            } else if (type == 2) {
                df.setTitle(title);
            }
            FeedUtils.saveDraftFeed(this, df);
            CustomToast.getInstance().show(this, "帖子发布失败", R.drawable.icon_toast_view_fail);
        }
    }

    @Override
    public void resend() {

    }

    @Override
    public void iFinish() {

    }

    private void setSelectedFragment(int viewId, boolean isViewSelected) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        switch (viewId) {
            // ----------------------------------约伴首页B
            case R.id.relative_alvetor_tab_recomd:
                // 去约伴首页一次后就不在提示相关信息
                SPUtils.putIsCurrentVersionAlreadyEnterYuebanHome(this);
                mTvYuebanBubble.setVisibility(View.GONE);
                // Tapping a tab that is not selected hides every fragment and then adds this one
                // on first use, or shows it after that. Fragments are kept alive and only hidden,
                // so their list position and loaded data survive tab switches.
                if (!isViewSelected) {
                    MobclickAgent.onEvent(this, "tab_yue");
                    hideFragment(ft);
                    if (mYuebanHomeFragment == null) {
                        mYuebanHomeFragment = new YuebanHomeFragment();
                        ft.add(R.id.frame_alvetor, mYuebanHomeFragment);
                    } else {
                        ft.show(mYuebanHomeFragment);
                    }
                    ft.commit();
                    clearSelected();
                } else {
                    // A second tap on the selected tab refreshes when the list is already at the
                    // top, and otherwise scrolls it to the top.
                    if (mYuebanHomeFragment.isAtListTop()) {
                        mYuebanHomeFragment.refresh();
                    } else {
                        mYuebanHomeFragment.scrollListToTop();
                    }
                }
                break;
            // ----------------------------------约伴首页E
            case R.id.relative_alvetor_tab_new:    // 找活动
                if (!isViewSelected) {
                    MobclickAgent.onEvent(this, "tab_activity");
                    hideFragment(ft);
                    if (mHomeEventFragment == null) {
                        mHomeEventFragment = new HomeEventFragment();
                        ft.add(R.id.frame_alvetor, mHomeEventFragment);
                    } else {
                        ft.show(mHomeEventFragment);
                    }
                    ft.commit();
                    clearSelected();
                } else {
                    if (mHomeEventFragment.isAtListTop()) {
                        mHomeEventFragment.refresh();
                    } else {
                        mHomeEventFragment.scrollListToTop();
                    }
                }
                break;
            case R.id.relative_alvetor_tab_notifycation:        // 消息中心
                // The message and mine tabs have no action on a repeat tap.
                if (!isViewSelected) {
                    MobclickAgent.onEvent(this, "tab_notify");
                    hideFragment(ft);
                    if (mNotifyFragment == null) {
                        mNotifyFragment = new MsgCenterFragment();
                        ft.add(R.id.frame_alvetor, mNotifyFragment);
                    } else {
                        ft.show(mNotifyFragment);
                    }
                    ft.commit();
                    clearSelected();
                }
                break;
            case R.id.relative_alvetor_tab_mine:            // 个人信息
                if (!isViewSelected) {
                    MobclickAgent.onEvent(this, "tab_mine");
                    hideFragment(ft);
                    if (mMineFragment == null) {
                        mMineFragment = new MineFragment();
                        ft.add(R.id.frame_alvetor, mMineFragment);
                    } else {
                        ft.show(mMineFragment);
                    }
                    ft.commit();
                    clearSelected();
                }
                break;
            default:    // 首页
                if (!isViewSelected) {
                    MobclickAgent.onEvent(this, "tab_feed");
                    hideFragment(ft);
                    if (mHomeFragment == null) {
                        mHomeFragment = new HomeFragment();
                        ft.add(R.id.frame_alvetor, mHomeFragment);
                    } else {
                        ft.show(mHomeFragment);
                    }
                    ft.commit();
                    clearSelected();
                    mTabFeed.setSelected(true);
                } else {
                    // The home tab acts only on the page shown in the feed view pager.
                    int homeFeedCurrentItem = mHomeFragment.mHomeFeedFragment.viewPager.getCurrentItem();
                    if (null != mHomeFragment.mHomeFeedFragment.adapter) {
                        if (mHomeFragment.mHomeFeedFragment.adapter
                                .isNotAtListTop(homeFeedCurrentItem)) {
                            mHomeFragment.mHomeFeedFragment.adapter.scrollListToTop(homeFeedCurrentItem);
                        } else {
                            mHomeFragment.mHomeFeedFragment.adapter.refreshListView(homeFeedCurrentItem);
                        }
                    }
                }
                break;
        }
        // clearSelected unselects every tab, so the tapped view is selected again here. When
        // called from onResume the saved tab view is used, which is null until the first tap.
        if (null != mCurrentSelectedViewTab) {
            mCurrentSelectedViewTab.setSelected(true);
        }

    }

    private void clearSelected() {
        mTabFeed.setSelected(false);
        mTabRecommend.setSelected(false);
        mTabInfo.setSelected(false);
        mTabMine.setSelected(false);
        mTabNew.setSelected(false);
    }

    /**
     * 隐藏所有Fragment
     *
     * @param ft
     */
    private void hideFragment(FragmentTransaction ft) {
        if (mHomeFragment != null) {
            ft.hide(mHomeFragment);
        }
        if (mNotifyFragment != null) {
            ft.hide(mNotifyFragment);
        }
        if (mMineFragment != null) {
            ft.hide(mMineFragment);
        }
        if (mYuebanHomeFragment != null) {
            ft.hide(mYuebanHomeFragment);
        }
        if (mHomeEventFragment != null) {
            ft.hide(mHomeEventFragment);
        }
    }

    private void addToTopAtNewFeed(CustomerFeed cf) {
        mHomeFragment.mHomeFeedFragment.adapter.myfeed.mObjectList.add(0, cf);
        mHomeFragment.mHomeFeedFragment.adapter.myfeed.mFeedList.add(0, cf);
        mHomeFragment.mHomeFeedFragment.adapter.myfeed.mAdapter.notifyDataSetChanged();
    }

    public static void addNewFeed(final Context context, String content, int type, String exp1, String exp3,
                                  String begin, String end, int invite, String terminis, List<SelectPicture> list,
                                  ISendFeed listener, final long draftId, String mLocation, Double mLat, Double mLng, Long topicId,
                                  String topicName) {
        try {
            AddFeed addFeed = new AddFeed(context, listener, content, type, exp1, exp3, begin, end, invite, terminis,
                    list, draftId, mLocation, mLat, mLng, topicId, topicName, REQUEST_ADD_FEED);
            addFeed.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 用返回的数据更新发送中的帖子
    private void updateSendingFeed(long draftId, String content, List<SelectPicture> list, Long feedId) {
        int position = mHomeFragment.mHomeFeedFragment.adapter.myfeed.getDraftPosition(draftId);
        Log.e("AlveTorActivity", "position = " + position);
        // -1 means the draft is not in the list, and then nothing is changed. Null arguments leave
        // the matching fields as they were, so a failed or id-less call can still update text.
        if (position != -1) {
            if (feedId != null) {
                Log.e("AlveTorActivity", "feedId = " + feedId);
                mHomeFragment.mHomeFeedFragment.adapter.myfeed.mFeedList.get(position).getFeed().setFeedId(feedId);
            }
            if (content != null) {
                Log.e("AlveTorActivity", "content = " + content);
                mHomeFragment.mHomeFeedFragment.adapter.myfeed.mFeedList.get(position).getFeed().setContent(content);
            }
            if (list != null) {
                Log.e("AlveTorActivity", "list.size() = " + list.size());
                mHomeFragment.mHomeFeedFragment.adapter.myfeed.mFeedList.get(position).setPictureList(
                        FeedUtils.getPictureList(this, list));
            }
            setPicId(position, list);
            mHomeFragment.mHomeFeedFragment.adapter.myfeed.mAdapter.updateFeed(position);
        }
    }

    /**
     * 设置图片id和url
     */

    public void setPicId(int position, List<SelectPicture> list) {
        // Ids and urls are copied index by index only when both lists have the same length.
        // Otherwise the pictures keep the values set from the local selection.
        if (null != mHomeFragment.mHomeFeedFragment.adapter.myfeed.mFeedList.get(position).getPictureList()) {
            if (mHomeFragment.mHomeFeedFragment.adapter.myfeed.mFeedList.get(position).getPictureList().size() == list
                    .size()) {
                for (int i = 0; i < mHomeFragment.mHomeFeedFragment.adapter.myfeed.mFeedList.get(position)
                        .getPictureList().size(); i++) {
                    mHomeFragment.mHomeFeedFragment.adapter.myfeed.mFeedList.get(position).getPictureList().get(i)
                            .setId(list.get(i).getId());
                    mHomeFragment.mHomeFeedFragment.adapter.myfeed.mFeedList.get(position).getPictureList().get(i)
                            .setUrl(list.get(i).getUrl());
                }
            }
        } else
            Log.e("AlveTorActivity", getString(R.string.up_image_wrong));
    }

    @Override
    public void onEvent(EMNotifierEvent event) {
        // EventConversationListChanged is registered but has no action here. A new message
        // refreshes the badges before the notifier is told about it.
        switch (event.getEvent()) {
            case EventNewMessage: {
                Log.e("new  msg", "-----new msg----");
                refreshUI();
                EMMessage message = (EMMessage) event.getData();

                // 提示新消息
                HXSDKHelper.getInstance().getNotifier().onNewMsg(message);
                break;
            }
            case EventOfflineMessage: {
                refreshUI();
                break;
            }
            default:
                break;
        }
    }

    // 获取默认定位位置结果
    @Override
    public void setDefaultLocation(String defaultLocation) {
    }

    // 获取默认纬度
    @Override
    public void setDefaultLatitude(double defaultLatitude) {

    }

    // 获取默认经度
    @Override
    public void setDefaultLongitude(double defaultLongitude) {
    }

    // 获取默认定位成功
    @Override
    public void setDefaultLoactionSuccess() {
        // A default location also counts as a location change, so the server copy is updated.
        updateLocation();
    }

    // 获取默认定位失败
    @Override
    public void setDefaultLocationFail() {

    }

    @Override
    public void setReferIdList(String referIds) {
        Utils.toast(this, "@成功");
    }

    @Override
    public void hasAvailableFeed(boolean state) {
        SPUtils.putIsHasAvailableYB(this, state);
    }

    @Override
    public void isFirstFilterYuebanFeed(int result) {
        SPUtils.putIsFirstFilterYB(this, result);
    }

    @Override
    public void setUser(User user) {

        // The head image is downloaded again when its url changed or the cached file is gone. The
        // user is stored afterwards in both cases. getCurrentUser must not be null here.
        if (user.getPicUrl().equals(Utils.getCurrentUser(this).getPicUrl())) {

            boolean isExist = Utils.getFileExist(SPUtils.getCurrentUserHeadPortraitLocalPath(this));

            if (!isExist) {
                SaveHeadPortraitTask savetask = new SaveHeadPortraitTask(AlvetorActivity.this, user.getPicUrl(),
                        REQUEST_LOAD_HEAD_PORTRAIT);
                savetask.execute();
                Log.e(TAG, "头像url相同，但本地没有缓存，则缓存至本地");
            } else {
                Log.e(TAG, "头像url相同，且本地有缓存，不做处理");
            }

        } else {
            SaveHeadPortraitTask savetask = new SaveHeadPortraitTask(AlvetorActivity.this, user.getPicUrl(),
                    REQUEST_LOAD_HEAD_PORTRAIT);
            savetask.execute();
            Log.e(TAG, "头像url不同，缓存至本地");
        }

        Utils.putCurrentUserWithAdd(this, user);
    }

    @Override
    public void setSToken(String sToken) {
    }

    @Override
    public void setIsAppAdmin(int isAppAdmin) {
    }

    @Override
    public void setIsNewUser(int isNew) {

    }

    @Override
    public void notifyLocateDone() {
        // Every successful GPS fix uploads the position again and may trigger the abroad prompt.
        updateLocation();
        showAbroadDialog();
    }

    @Override
    public void notifyLocateFailed() {

    }

    @Override
    public void setRequestResult(Object object, int requestCode) {
        // The result object must be an Integer, and requestCode is not checked. Flag slot 1 makes
        // this prompt show once per app version.
        int ifAlertNearInviteFeed = (Integer) object;
        if (ifAlertNearInviteFeed == 1 && SPUtils.getIsCurrentVersionFirstAlertNearybyMessageBoard(this, 1)) {
            SPUtils.putIsCurrentVersionFirstAlertNearybyMessageBoard(this, 1);
            Utils.showMessageBoardPromptDialog(this);
        }
    }

    /**
     * 添加一个好友消息或者群聊消息
     *
     * @param msg
     */
    private void notifyNewInviteMessage(InviteMessage msg) {
        // The message is saved before updateUI runs, so the invite is in the store by the time the
        // conversation list refreshes.
        saveInviteMsg(msg);
        // 提示有新消息
        HXSDKHelper.getInstance().getNotifier().viberateAndPlayTone(null);

        // 刷新bottom bar消息未读数
        updateUI();
    }

    /**
     * 保存邀请等msg
     *
     * @param msg
     */
    private void saveInviteMsg(InviteMessage msg) {
        // 保存msg
        mInviteMessageDao.saveMessage(msg);
        // 未读数加1
        HXUser user = UILApplication.getInstance().getContactList().get("item_new_friends");
        // The new-friends entry only goes from 0 to 1. A count that is already above 0 is left
        // unchanged, so several invites still show 1. The contact list must hold
        // "item_new_friends", or the cast user is null here.
        if (user.getUnreadMsgCount() == 0) {
            user.setUnreadMsgCount(user.getUnreadMsgCount() + 1);
        }
    }

    /**
     * 连接监听listener
     *
     */
    public class HXChatConnectionListener implements EMConnectionListener {

        @Override
        public void onConnected() {

        }

        @Override
        public void onDisconnected(int error) {
        }

    }

    /**
     * 刷新UI
     */
    public void refreshUI() {
        Log.d(TAG, "refreshUI");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 刷新bottom bar消息未读数
                updateUnreadLabel();

                if (mNotifyFragment != null) {
                    // 刷新conversation list
                    mNotifyFragment.onRefreshConversionsAndHelpers();
                }
            }
        });
    }

    private void updateUI() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 刷新bottom bar消息未读数
                updateUnreadPlusOne();

                if (mNotifyFragment != null) {
                    // 刷新conversation list
                    mNotifyFragment.onRefreshConversionsAndHelpers();
                }
            }
        });
    }

    /**
     * 更新待办事宜和未读消息数
     */
    public void updateUnreadLabel() {

        checkTabInfoBubble();

        checkTabMineBubble();

        checkFansBubble();

        checkNearbyFeedBubble();
    }

    public void checkTabInfoBubble() {
        // 获取免打搅列表
        List<String> groupList = EMChatManager.getInstance().getChatOptions().getReceiveNoNotifyGroup();
        int likeCount = SPUtils.getUnreadCount(this, String.valueOf(2));
        int replyCount = SPUtils.getUnreadCount(this, String.valueOf(3));
        int eventCount = 0;
        int referCount = SPUtils.getUnreadCount(this, String.valueOf(1));
        int yuebanPeopleCount = SPUtils.getUnreadCount(this, String.valueOf(14));
        int yuebanFeedCount = SPUtils.getUnreadCount(this, String.valueOf(15));
        int unreadMsgCount = EMChatManager.getInstance().getUnreadMsgsCount();
        Log.d("unreadMsgCount", "-----" + unreadMsgCount + "----");
        int unNotifyGroupMsgCount = 0;
        if (groupList != null) {
            for (int i = 0; i < groupList.size(); i++) {
                unNotifyGroupMsgCount += EMChatManager.getInstance().getConversation(groupList.get(i)).getUnreadMsgCount();
            }
        }
        // Example: like 2, reply 1, refer 0, yueban people 3, yueban feed 0, chat unread 5 and
        // muted-group unread 1 give 10. Unread messages of groups in the no-notify list are taken
        // back out, because they are counted in getUnreadMsgsCount too. eventCount is held at 0,
        // so the count saved under key 8 by setEventCount does not reach this badge.
        int count = likeCount + replyCount + eventCount + referCount + yuebanPeopleCount + yuebanFeedCount
                + unreadMsgCount - unNotifyGroupMsgCount;
        Log.d("total count", "-----" + count + "----");
        if (count > 0) {
            // The total decides whether any badge shows; only the figure leaves out yueban people.
            // With the numbers above, 10 - 3 = 7 shows "7". If yueban people are the only unread
            // items, for example 3 - 3 = 0, the dot without figures shows instead.
            count -= yuebanPeopleCount;    // 数字中不计约伴人数部分
            String mainCount;
            // Any count of 100 or more is shown as "99+", so the badge never shows more than two
            // digits.
            if (count >= 100) {
                mainCount = "99+";
            } else {
                mainCount = count + "";
            }
            if (count > 0) {
                mBubbleInfo.setVisibility(View.VISIBLE);
                mBubbleInfoNoFigures.setVisibility(View.GONE);
                mBubbleInfo.setText(mainCount);
            } else {
                mBubbleInfo.setVisibility(View.GONE);
                mBubbleInfoNoFigures.setVisibility(View.VISIBLE);
                mBubbleInfo.setText("");
            }
        } else {
            mBubbleInfo.setVisibility(View.GONE);
            mBubbleInfoNoFigures.setVisibility(View.GONE);
        }
    }

    /**
     * 更新消息数量   +1
     */
    public void updateUnreadPlusOne() {
        // 获取免打搅列表
        List<String> groupList = EMChatManager.getInstance().getChatOptions().getReceiveNoNotifyGroup();
        int likeCount = SPUtils.getUnreadCount(this, String.valueOf(2));
        int replyCount = SPUtils.getUnreadCount(this, String.valueOf(3));
        int unreadMsgCount = EMChatManager.getInstance().getUnreadMsgsCount();
        int unNotifyGroupMsgCount = 0;
        if (groupList != null && groupList.size() > 0) {
            for (int i = 0; i < groupList.size(); i++) {
                unNotifyGroupMsgCount += EMChatManager.getInstance().getConversation(groupList.get(i)).getUnreadMsgCount();
            }
        }
        // This sums only like, reply and unmuted chat counts; refer, event and yueban counts are
        // left out here. Example: like 3, reply 2, chat 10 and muted 4 give 11, and the badge
        // reads "12". That covers the invite message just saved, which the chat count does not
        // include.
        int count = likeCount + replyCount + unreadMsgCount - unNotifyGroupMsgCount;

        // When the sum is 0 or less the badge hides, even though an invite message has just
        // arrived. Counts of 100 or more show "99+" without the added one.
        if (count > 0) {
            String mainCount;
            if (count >= 100) {
                mainCount = "99+";
            } else {
                mainCount = String.valueOf(count + 1);
            }
            mBubbleInfo.setVisibility(View.VISIBLE);
            mBubbleInfo.setText(mainCount);
        } else {
            mBubbleInfo.setVisibility(View.GONE);
        }
    }

    public void checkTabMineBubble() {
        int fans = SPUtils.getUnreadCount(this, String.valueOf(4));
        int apply = SPUtils.getUnreadCount(this, String.valueOf(13));
        int release = SPUtils.getUnreadCount(this, String.valueOf(12));
        int count = fans + apply + release;
        String fansUnreadCount;
        if (count > 0) {
            if (count >= 100) {
                fansUnreadCount = "99+";
            } else {
                fansUnreadCount = "" + count;
            }
            mBubbleMine.setVisibility(View.VISIBLE);
            mBubbleMine.setText("" + fansUnreadCount);
        } else {
            mBubbleMine.setVisibility(View.GONE);
        }
    }

    // 刷新个人信息界面红点刷新
    public void checkFansBubble() {
        if (null != mMineFragment) mMineFragment.checkBubble();
    }

    // 刷新首页下红点
    public void checkNearbyFeedBubble() {
        if (null != mHomeFragment.mHomeFeedFragment) mHomeFragment.mHomeFeedFragment.checkNearbyFeedBubble();
    }

    private class HXChatGroupChangeListener implements GroupChangeListener {

        @Override
        public void onInvitationReceived(String groupId, String groupName, String inviter, String reason) {

            Log.e(TAG, "onInvitationReceived");

            boolean hasGroup = false;
            // Only invitations to groups this client already knows create a message. Others are
            // ignored.
            for (EMGroup group : EMGroupManager.getInstance().getAllGroups()) {
                if (group.getGroupId().equals(groupId)) {
                    hasGroup = true;
                    break;
                }
            }
            if (hasGroup) {
                UserBasic u = userBasicDao.queryBuilder().where(UserBasicDao.Properties.UserId.eq(inviter)).unique();
                // The default text is used when the inviter is not in the local user table.
                String messageBody = "[Group]" + getResources().getString(R.string.invite_you_to_join_a_group_chat);
                if (u != null) {
                    messageBody = "[Group]" + u.getName() + "" + getResources().getString(R.string.agreed_to_your_group_chat_application);
                }

                EMMessage msg = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
                msg.setChatType(EMMessage.ChatType.GroupChat);
                msg.setFrom(inviter);
                msg.setTo(groupId);
                // A random UUID gives the locally made message an id that cannot clash with server
                // ids.
                msg.setMsgId(UUID.randomUUID().toString());
                msg.addBody(new TextMessageBody(messageBody));
                EMChatManager.getInstance().saveMessage(msg);
                // 新消息提示
                HXSDKHelper.getInstance().getNotifier().viberateAndPlayTone(msg);

                // 加入免打扰列表
                List<String> groupList = EMChatManager.getInstance().getChatOptions().getReceiveNoNotifyGroup();
                if (groupList == null)
                    groupList = new ArrayList<String>();
                groupList.add(groupId);
                Log.e(TAG, "add to group: " + groupId);
                EMChatManager.getInstance().getChatOptions().setReceiveNotNoifyGroup(groupList);
                SPUtils.saveNotNotifyGroupList(AlvetorActivity.this, groupList);
            }

        }

        @Override
        public void onInvitationAccpted(String groupId, String inviter, String reason) {

        }

        @Override
        public void onInvitationDeclined(String groupId, String invitee, String reason) {

        }

        @Override
        public void onUserRemoved(String groupId, String groupName) {

            if (ChatActivity.activityInstance != null) {
                ChatActivity.activityInstance.userRemoved(groupId, groupName);
            }
            refreshUI();

        }

        @Override
        public void onGroupDestroy(String groupId, String groupName) {

			/*
			 * 群被解散
			 */

            if (ChatActivity.activityInstance != null) {
                ChatActivity.activityInstance.groupDestroy(groupId, groupName);
            }

            refreshUI();

        }

        @Override
        public void onApplicationReceived(String groupId, String groupName, String applyer, String reason) {

            // 获得申请人的基本信息
            UserBasic u = userBasicDao.queryBuilder().where(UserBasicDao.Properties.UserId.eq(applyer)).unique();

            String string = getResources().getString(R.string.apply_group);
            if (u != null) {
                string = u.getName() + getResources().getString(R.string.apply_group);
            }

            InviteMessage msg = new InviteMessage();
            msg.setFrom(applyer);
            msg.setTime(System.currentTimeMillis());
            msg.setGroupId(groupId);
            msg.setGroupName(groupName);
            msg.setReason(string);
            msg.setStatus(InviteMessage.InviteMesageStatus.BEAPPLYED);
            notifyNewInviteMessage(msg);

        }

        @Override
        public void onApplicationAccept(String groupId, String groupName, String accepter) {

            // 获得同意人的基本信息
            UserBasic u = userBasicDao.queryBuilder().where(UserBasicDao.Properties.UserId.eq(accepter)).unique();
            String messageBody = "[Group]" + getResources().getString(R.string.agreed_to_your_group_chat_application);
            if (u != null) {
                messageBody = "[Group]" + u.getName() + "" + getResources().getString(R.string.agreed_to_your_group_chat_application);
            }

            EMMessage msg = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
            msg.setChatType(EMMessage.ChatType.GroupChat);
            msg.setFrom(accepter);
            msg.setTo(groupId);
            msg.setMsgId(UUID.randomUUID().toString());
            msg.addBody(new TextMessageBody(messageBody));
            EMChatManager.getInstance().saveMessage(msg);
            // 新消息提示
            HXSDKHelper.getInstance().getNotifier().viberateAndPlayTone(msg);
        }

        @Override
        public void onApplicationDeclined(String groupId, String groupName, String decliner, String reason) {

        }

    }

    //  -------------------------- 广告代码设置 B ---------------------- //

    @Override
    public void setCustomerAdvertisement(CustomerAdvertisement customeradvertisement) {
        mCusAdvertise = customeradvertisement;
    }

    private void downloadAdvertise() {
        // Only the callback for this request in netSuccess stores the advertisement.
        // setCustomerAdvertisement must run before it.
        FetchAdvertise advertise = new FetchAdvertise(this, this, REQUEST_ADVERTISEMENT);
        advertise.commit();
    }

    private void storeAdvertise() {

        // If the advertisement or its picture is missing, the saved path is cleared so no stale
        // image is used. The id and click url are left as they were.
        if (null != mCusAdvertise && null != mCusAdvertise.getAdvertisement() && null != mCusAdvertise.getPicture()) {
        } else {
            Log.e(TAG, "storeAdvertise, null");
            SPUtils.putAdvertisePicLocalPath(this, null);
            return;
        }

        new Thread(new Runnable() {
            @Override
            public void run() {
                String picPathAndName = null;
                try {
                    // The file name comes from the picture id, so an existing file with that name
                    // is reused and not downloaded again.
                    String picName = "adv_" + mCusAdvertise.getPicture().getId() + ".jpg";
                    if (!Utils.getFileExist(Utils.getDirAlvetor() + picName)) {
                        Log.e("AlveTorActivity", "storeAdvertise, pic not exist");
                        picPathAndName = Utils.saveNetPicToStorage(AlvetorActivity.this, mCusAdvertise
                                .getPicture().getUrl(), picName);
                    } else {
                        picPathAndName = Utils.getDirAlvetor() + picName;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // On IOException the path stays null and null is stored. The advertisement id and
                // click url are still saved. This runs on a background thread and reads
                // mCusAdvertise as it is at that time.
                long advertiseId = mCusAdvertise.getAdvertisement().getId();
                SPUtils.putAdvertisePicLocalPath(AlvetorActivity.this, picPathAndName);
                SPUtils.putAdvertiseClickUrl(AlvetorActivity.this,
                        NetworkUtils.getUrlAdvertiseClickTo(AlvetorActivity.this, String.valueOf(advertiseId)));
                SPUtils.putAdvertiseId(AlvetorActivity.this, advertiseId);
            }
        }).start();
    }

    //  -------------------------- 广告代码设置 E ---------------------- //

    // 外地用户引导提示
    private void showAbroadDialog() {
        if (Utils.getIsLocationEffective(this)) {
            CoordinateConverter coordinateConverter = new CoordinateConverter(this);
            Double lat = Double.valueOf(SPUtils.getLatitude(this));
            Double lng = Double.valueOf(SPUtils.getLongitude(this));
            Boolean isAMapDataAvailable = coordinateConverter.isAMapDataAvailable(lat, lng);
            // Flag slot 2 is used only here. The prompt shows once per version when the saved
            // position is outside the area AMap has data for. Latitude and longitude are parsed
            // from preferences, so Utils.getIsLocationEffective must reject values that
            // Double.valueOf cannot read.
            if (!isAMapDataAvailable && SPUtils.getIsCurrentVersionFirstAlertNearybyMessageBoard(this, 2)) {
                SPUtils.putIsCurrentVersionFirstAlertNearybyMessageBoard(this, 2);
                Utils.showMessageBoardPromptDialog(this);
            }
        }
    }
}
