/*
 * Shows one event fetched by the id in the starting Intent, and lets the user share it, open its
 * meeting place on a map, chat with its leader, enroll and cancel an enrollment. onCreate prepares
 * the views and starts two network requests. Their replies arrive through the IEventDetail
 * setters, which store the detail, apply record, apply status, leader id and followers in fields;
 * netSuccess then fills the screen from those fields. The enroll page, started for a result,
 * reports a new apply id back through onActivityResult, and a cancel request clears it again.
 * Requests are told apart only by the integer code each one is created with.
 */
package com.bj8264.alvetor.android.activities;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.UiSettings;
import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.adapter.EventApplyUserAdapter;
import com.bj8264.alvetor.android.adapter.EventDetailPicAdapter;
import com.bj8264.alvetor.android.dialog.CustomAlertDialog;
import com.bj8264.alvetor.android.fragments.EventCollectPlaceShowFragment;
import com.bj8264.alvetor.android.fragments.EventCoverPicShowFragment;
import com.bj8264.alvetor.android.interfaces.IEventDetail;
import com.bj8264.alvetor.android.interfaces.ISendEventEnroll;
import com.bj8264.alvetor.android.interfaces.IShare;
import com.bj8264.alvetor.android.models.customer.CustomerEventDetail;
import com.bj8264.alvetor.android.models.customer.CustomerEventFollower;
import com.bj8264.alvetor.android.models.entity.DataError;
import com.bj8264.alvetor.android.models.entity.EventApply;
import com.bj8264.alvetor.android.models.entity.EventDetail;
import com.bj8264.alvetor.android.models.entity.EventFollower;
import com.bj8264.alvetor.android.models.entity.Picture;
import com.bj8264.alvetor.android.models.result.ResultEventDetail;
import com.bj8264.alvetor.android.network.Event.request.CancelEventEnroll;
import com.bj8264.alvetor.android.network.Event.request.FindEventDetailByTid;
import com.bj8264.alvetor.android.network.Event.request.RecordInterestedPerson;
import com.bj8264.alvetor.android.popupwindow.EventDetailReportPopupWindow;
import com.bj8264.alvetor.android.popupwindow.SharePopupWindow;
import com.bj8264.alvetor.android.utils.ScreenUtils;
import com.bj8264.alvetor.android.utils.TimeUtils;
import com.bj8264.alvetor.android.utils.Utils;
import com.bj8264.alvetor.android.widget.HorizontalListView;
import com.bj8264.alvetor.android.widget.ZwActionBar;
import com.liulishuo.share.ShareBlock;
import com.liulishuo.share.model.IShareManager;
import com.liulishuo.share.model.ShareContentWebpage;
import com.liulishuo.share.wechat.WechatShareManager;
import com.liulishuo.share.weibo.WeiboShareManager;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * One instance is the listener for its own views, its pager, the share popup and every network
 * request. onClick and netSuccess dispatch by view id and by request code.
 */
public class EventDetailActivity extends BaseActivity implements IEventDetail, View.OnClickListener, IShare,
        EventDetailPicAdapter.ITogglePhotoDetail, ViewPager.OnPageChangeListener, ISendEventEnroll,
        BaseActivity.IRefreshEmptyViewListener {
    private static final String TAG = "EventDetailActivity";

    private Context mAppContext;
    /**
     * Its height is set to half the window width in initHeaderView.
     */
    @InjectView(R.id.fragment_event_detail_header)
    RelativeLayout mRlHeader;
    /**
     * Created anew on each share tap and dismissed by itemsOnClick after any button.
     */
    SharePopupWindow menuWindow;
    /**
     * Codes passed to each network request and handed back to netSuccess and netError.
     * REQUEST_RECORD_INTERESTED_PERSON has no branch in netSuccess, so its success changes nothing
     * on screen.
     */
    private static final int REQUEST_EVENT_DETAIL = 0;
    private static final int REQUEST_EVENT_CANCEL = 1;
    private static final int REQUEST_REPORT_EVENT = 2;
    private static final int REQUEST_COLLECT_EVENT = 3;
    private static final int REQUEST_RECORD_INTERESTED_PERSON = 4;
    /**
     * Codes for startActivityForResult. ACTION_EVENT_ENROLL shares the value 0 with
     * REQUEST_EVENT_DETAIL, but the two never meet: network replies go to netSuccess and activity
     * results go to onActivityResult.
     */
    private static final int ACTION_EVENT_DELETE_REASON = 1;
    private static final int ACTION_EVENT_ENROLL = 0;
    /**
     * Values delivered through setApplyStatus. Any other value, such as the initial 0, makes
     * updateEventEnrollStatus show the plain enroll prompt.
     */
    private static final int STATUS_CAN_APPLY = 1;
    private static final int STATUS_APPLY_END = 2;
    private static final int STATUS_APPLY_FULL = 3;
    private static final int STATUS_APPLIED = 4;
    /**
     * Values of the verified flag on mEventApply. A fresh enrollment is stored as NOT_CHECK and a
     * cancel resets the flag to 0. Only CHECKED_PASS changes what a tap on the enroll bar does.
     */
    private static final int EVNET_ENROLL_STATUS_NOT_CHECK = 0;
    private static final int EVNET_ENROLL_STATUS_CHECKED_PASS = 1;
    private static final int EVNET_ENROLL_STATUS_REFILL = 2;

    EventDetailReportPopupWindow mReportMenuWindow;
    private ArrayList<Picture> mPicList;
    private List<EventFollower> mApplyUserList;
    /**
     * This is the list the adapter was built on, so it is cleared and refilled in place rather
     * than replaced.
     */
    private List<EventFollower> mSubApplyUserList;
    /**
     * Position passed in by the caller, -1 when the extra is absent. It is sent back unchanged as
     * res_position after an enrollment.
     */
    private int mPosition;
    /**
     * Event id from the tid extra, -1 when the extra is absent. It keys every request, both share
     * addresses and the pages opened from here.
     */
    private Long mTid;
    /**
     * The user's apply record: null until setEventApply delivers one or an enrollment creates it.
     * An applyid of 0 means not enrolled.
     */
    private EventApply mEventApply;
    ViewPageAdapter mViewpagerAdapter;
    /**
     * Backs the pager adapter directly; the adapter reads its size and items on every call.
     */
    private List<Fragment> mFragmentList;
    /**
     * Null until setEventDetail runs. Click handlers check it, so taps made before the reply
     * arrives do nothing.
     */
    private EventDetail mEventDetail;
    @InjectView(R.id.textview_event_detail_title)
    TextView mTvEventTitle;
    @InjectView(R.id.textview_event_detail_intro)
    TextView mTvEventIntro;
    @InjectView(R.id.textview_event_detail_introCost)
    TextView mTvEventIntroCost;
    @InjectView(R.id.textview_event_detail_introOther)
    TextView mTvEventIntroOther;
    @InjectView(R.id.textview_event_time)
    TextView mTvEventTime;
    @InjectView(R.id.textview_event_days_num)
    TextView mTvEventDaysNum;
    @InjectView(R.id.textview_event_price)
    TextView mTvEventPrice;
    @InjectView(R.id.textview_event_place)
    TextView mTvEventPlace;
    @InjectView(R.id.mapview_place)
    MapView mMapView;
    @InjectView(R.id.relative_event_chat)
    RelativeLayout mRlEventChat;
    @InjectView(R.id.relative_event_enroll_state)
    RelativeLayout mRlEventEnrollState;
    @InjectView(R.id.textview_event_enroll_state)
    TextView mTvEventEnrollState;
    @InjectView(R.id.viewpager_event_pic)
    ViewPager mViewPager;
    @InjectView(R.id.linearlayout_viewpager_guid)
    LinearLayout mViewpagerGuid;
    @InjectView(R.id.textview_event_club_name)
    TextView mTvClubName;
    @InjectView(R.id.textview_club_event_num)
    TextView mTvClubEventNum;
    @InjectView(R.id.textview_set_out_time_detail)
    TextView mTvSetOutTimeDetail;
    @InjectView(R.id.relativelayout_event_club)
    RelativeLayout mRlClub;
    @InjectView(R.id.relative_cancel_event_enroll)
    RelativeLayout mRlCancelEnroll;
    @InjectView(R.id.linearlayout_event_detail_to_destination)
    LinearLayout mLlToDestination;
    @InjectView(R.id.imageview_collect_place)
    ImageView mIvCollectPlace;
    @InjectView(R.id.textview_above_follow_space)
    TextView mTvAboveFollowSpace;
    /**
     * One indicator dot per pager page. indicateChange fills it and onPageSelected restyles it.
     */
    private ImageView[] imageViews;
    /**
     * Number of follower avatars that fit on one row, computed by applyedUserShowCount together
     * with mApplyUserSpace, the divider width in dp.
     */
    private int mShowMaxCount;
    private HorizontalListView mHlApplyUser;
    private TextView mTvFollowerNum;
    /**
     * The included follower row. It is hidden when there are fewer followers than fit on one row.
     */
    private View mFollowerView;
    private int mApplyUserSpace;
    private EventApplyUserAdapter mApplyUserAdapter;
    @InjectView(R.id.textview_event_surplusnumber)
    TextView mTvEventSurplusNum;
    @InjectView(R.id.textview_event_apply_end_time)
    TextView mTvEventApplyEndTime;
    @InjectView(R.id.linear_event_detail_bottom)
    LinearLayout mEventDetailBottom;
    @InjectView(R.id.imageview_event_chat)
    ImageView mIvEventChat;
    private int mEventAppliedNum;
    /**
     * Taken from mMapView once, in initData, and configured by setUpMap.
     */
    private AMap mAmap;
    /**
     * Listener returned by the QZone share, kept so that onActivityResult can hand the share
     * result to Tencent.
     */
    private IUiListener mQQListener;

    /**
     * Stays null until setResultEventDetail receives a non-empty leader id. The chat icon and the
     * chat tap both depend on it.
     */
    private Long mLeaderId;
    /**
     * One of the STATUS_ values once setApplyStatus has run, and 0 before that.
     */
    private int mApplyStatus;

    /**
     * Supplies the image for every img tag in the place text. It ignores the source value and
     * returns the collect-place icon bounded to 30 by 14 dp, so the icon sits inline after the
     * place name.
     */
    Html.ImageGetter imgGetter = new Html.ImageGetter() {

        @Override
        public Drawable getDrawable(String source) {
            Drawable drawable = getResources().getDrawable(R.drawable.icon_event_detail_collect_place);
            drawable.setBounds(0, 0, ScreenUtils.dip2px(EventDetailActivity.this, 30),
                    ScreenUtils.dip2px(EventDetailActivity.this, 14));
            return drawable;
        }
    };

    /**
     * Pages come straight from mFragmentList, so any change to that list needs a fresh adapter.
     * initEventCoverPicAndCollectPlace creates one each time.
     */
    public class ViewPageAdapter extends FragmentPagerAdapter {

        public ViewPageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int pos) {
            return mFragmentList.get(pos);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

    }

    /**
     * The share button on the custom action bar.
     */
    private class MoreClickAction extends ZwActionBar.AbstractAction {

        public MoreClickAction() {
            super(R.drawable.icon_share);
        }

        @Override
        public void performAction(View view) {

            // Sharing needs the title and the cover, and the share addresses carry mTid. So
            // nothing happens before the detail arrives, or when no valid id was passed: the
            // default of -1 fails the check.
            if (mEventDetail == null || mTid == null || mTid <= 0) {
                return;
            } else {
                MobclickAgent.onEvent(EventDetailActivity.this, "activity_detail_share_click");
                // The share library is initialised with the app keys from resources on every tap,
                // before the popup offers its targets.
                ShareBlock.getInstance().initShare(getResources().getString(R.string.share_wechat_appid),
                        getResources().getString(R.string.share_weibo_appkey),
                        getResources().getString(R.string.share_qq_openid),
                        getResources().getString(R.string.share_wechat_appsecret));
                // The popup's buttons report to itemsOnClick.
                menuWindow = new SharePopupWindow(EventDetailActivity.this, itemsOnClick,
                        -1L);
                // 显示窗口
                menuWindow.showAtLocation(EventDetailActivity.this.findViewById(R.id.linear_event_detail_bottom),
                        Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL, 0, 0); // 设置layout在PopupWindow中显示的位置
            }
        }

    }

    /**
     * Runs only from the share popup, which MoreClickAction shows only once mEventDetail is set,
     * so the getters below see a loaded detail. Each target gets its own text: WeChat gets the
     * current user's name plus the title, Weibo gets a tagged recruiting sentence, and QZone gets
     * the bare title.
     */
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {

        public void onClick(View v) {
            String title = "在外 周末活动";
            // getCurrentUser must return a user here, because that user's name starts the WeChat
            // text.
            String wxContent = Utils.getCurrentUser(EventDetailActivity.this).getName()
                    + "邀请您参加" + mEventDetail.getTitle();
            String qqContent = mEventDetail.getTitle();
            String wbContent = "#在外App#" + mEventDetail.getTitle() + "正在招募户外伙伴，点击即可参加。";
            switch (v.getId()) {
            case R.id.btn_share_pyq:
                // btn_share_pyq uses the invite text as both title and description, with the
                // WeChat address. The cover address gets the same fixed suffix for every target.
                IShareManager momentManager = new WechatShareManager(EventDetailActivity.this);
                String wxContentCopy = wxContent;
                momentManager.share(new ShareContentWebpage(wxContent, wxContentCopy, mWxShareUrl, mEventDetail.getCoverpic()
                        + "!t2w60h60", 3), 1);
                break;
            case R.id.btn_share_wxhy:
                // Uses the same WeChat manager, but with the fixed title and a different second
                // argument to share.
                IShareManager friendManager = new WechatShareManager(EventDetailActivity.this);
                friendManager.share(new ShareContentWebpage(title, wxContent, mWxShareUrl, mEventDetail.getCoverpic()
                        + "!t2w60h60", 3), 0);
                break;
            case R.id.btn_share_xlwb:
                // Weibo gets an empty title and the address built for Weibo and QQ.
                IShareManager wbManager = new WeiboShareManager(EventDetailActivity.this);
                wbManager.share(new ShareContentWebpage("", wbContent, mWbQQShareUrl, mEventDetail.getCoverpic()
                        + "!t2w60h60", 3), 0);
                break;
            case R.id.btn_share_qqkj:
                Log.e(TAG, "Share to QZone");
                // The listener returned here is kept in mQQListener so that onActivityResult can
                // pass the result on.
                mQQListener = Utils.shareToQQZone(EventDetailActivity.this, title, qqContent, mWbQQShareUrl, mEventDetail.getCoverpic()
                        + "!t2w60h60");
                break;
            default:
                break;
            }
            // Reached for every button, including ids that have no case, so any tap closes the
            // popup.
            menuWindow.dismiss();
        }

    };
    private String mWxShareUrl;
    private String mWbQQShareUrl;
    private ProgressDialog pd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // The system action bar is hidden because the screen uses its own ZwActionBar, set up in
        // initActionbarView.
        getActionBar().hide();
        // setContentView must come first, since the bound views, mMapView included, are used from
        // the next line on.
        setContentView(R.layout.activity_event_detail);
        mMapView.onCreate(savedInstanceState);
        // initData fetches the map from mMapView, so it follows mMapView.onCreate.
        // initApplyUserView finds the follower views that initListener then wires, and refresh
        // comes last so that the replies find every view ready.
        initData();
        initActionbarView();
        initApplyUserView();
        initHeaderView();
        initListener();
        refresh();
    }

    private void initData() {
        mAppContext = getApplicationContext();
        mApplyUserList = new ArrayList<EventFollower>();
        mSubApplyUserList = new ArrayList<EventFollower>();
        mPicList = new ArrayList<Picture>();
        mFragmentList = new ArrayList<Fragment>();
        mTid = getIntent().getLongExtra("tid", -1);
        // A failing read falls back to -1, the same value as a missing extra.
        try {
            mPosition = getIntent().getIntExtra("position", -1);
        } catch (Exception e) {
            e.printStackTrace();
            mPosition = -1;
        }
        // Both share addresses are fixed here from mTid, so they stay the same for the life of the
        // screen.
        mWxShareUrl = "http://share.example/?d=forum&c=activity&m=activity_info&tid="+mTid;
        mWbQQShareUrl = "http://share.example/?d=forum&c=activity&m=activity_info_weibo&tid="+mTid;
        // The null check keeps the map from being fetched and configured twice.
        if (mAmap == null) {
            mAmap = mMapView.getMap();
            setUpMap();
        }
        // The loading state stays until netSuccess for the detail request or netError hides it.
        showEmptyLoading();
    }

    /**
     * Turns the map into a static preview: scrolling, zoom gestures and zoom buttons are all off,
     * and the camera is set to a fixed zoom.
     */
    private void setUpMap() {
        UiSettings uiSettings = mAmap.getUiSettings();
        uiSettings.setScrollGesturesEnabled(false);
        uiSettings.setZoomGesturesEnabled(false);
        uiSettings.setZoomControlsEnabled(false);
        mAmap.moveCamera(CameraUpdateFactory.zoomTo(12));
    }

    private void initActionbarView() {
        ZwActionBar anActionBar = getCustomerActionBar();
        anActionBar.setLeftStartAction(new ZwActionBar.BackAction(this, R.drawable.icon_title_back));
        anActionBar.setTitle(getString(R.string.event_detail));
        anActionBar.addAction(new MoreClickAction());
    }

    /**
     * mSubApplyUserList is handed to the adapter here, so later updates change that list in place
     * and then notify the adapter.
     */
    private void initApplyUserView() {
        mFollowerView = findViewById(R.id.include_event_detail_apply_user);
        mHlApplyUser = (HorizontalListView) mFollowerView.findViewById(R.id.listview_event_detail_apply_user);
        mTvFollowerNum = (TextView) mFollowerView.findViewById(R.id.textview_follower_num);
        mApplyUserAdapter = new EventApplyUserAdapter(this, mSubApplyUserList);
        mHlApplyUser.setAdapter(mApplyUserAdapter);
    }

    /**
     * Makes the header half as tall as the window is wide. For a window 1080 pixels wide, the
     * header becomes 540 pixels high.
     */
    private void initHeaderView() {
        int width = ScreenUtils.getWindowWidth(this);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mRlHeader.getLayoutParams();
        layoutParams.height = width / 2;
        mRlHeader.setLayoutParams(layoutParams);
    }

    /**
     * mHlApplyUser and mTvFollowerNum come from initApplyUserView, so this must run after it.
     */
    private void initListener() {
        mRlEventChat.setOnClickListener(this);
        mHlApplyUser.setOnClickListener(this);
        mViewPager.setOnPageChangeListener(this);
        mRlEventEnrollState.setOnClickListener(this);
        mRlClub.setOnClickListener(this);
        mRlCancelEnroll.setOnClickListener(this);
        mLlToDestination.setOnClickListener(this);
        mIvCollectPlace.setOnClickListener(this);
        mTvFollowerNum.setOnClickListener(this);
    }

    /**
     * Called at start and again from the empty view's retry. Both requests report back to this
     * activity. The interested-person record has no effect on screen, because netSuccess has no
     * branch for its code.
     */
    private void refresh() {
        new RecordInterestedPerson(this, mTid, this, REQUEST_RECORD_INTERESTED_PERSON).commit();
        new FindEventDetailByTid(this, mTid, this, REQUEST_EVENT_DETAIL).commit();
    }

    /**
     * Fills the screen from the fields the setter callbacks have stored. It reads mEventDetail
     * without a null check, so it runs only from netSuccess for the detail request.
     */
    private void updateEventDetail() {
        mEventDetailBottom.setVisibility(View.VISIBLE);
        mTvEventTitle.setText(mEventDetail.getTitle());
        String beginTime = TimeUtils.getMDShowTime(mEventDetail.getStarttime_f());

		mTvEventTime.setText(beginTime + "出发");
		// Start and end are read as seconds. The span in whole days, plus one, counts both ends:
		// from 100000 to 272800 gives 172800 / 86400 + 1 = 3 days, and an event ending the second
		// it starts gives 1. Non-numeric text throws NumberFormatException.
		int daysNum = (Integer.parseInt(mEventDetail.getEndtime())
				- Integer.parseInt(mEventDetail.getStarttime())) / (60 * 60 * 24) + 1;

		mTvEventDaysNum.setText(daysNum + "天");
        // Nature 1 shows AA instead of a price. Any other value shows the cost per person, so a
        // cost of 200 shows ￥200/人.
        if (mEventDetail.getNature() == 1) {
            mTvEventPrice.setText("AA");
        } else {
            mTvEventPrice.setText("￥" + mEventDetail.getCost() + "/人");
        }

        String beginTimeDetail = TimeUtils.getEventShowTime(mEventDetail.getStarttime_f());

        // The img tag puts the icon after the place name. imgGetter ignores the tag's source, so
        // the number written in it does not choose the image.
        Spanned text = Html.fromHtml(mEventDetail.getCollectplace()+"  <img src=\"2130837959\">", imgGetter, null);
        mTvEventPlace.setGravity(Gravity.CENTER_VERTICAL);
        mTvEventPlace.setText(text);

        mTvSetOutTimeDetail.setText(beginTimeDetail);
        mTvEventIntro.setText(processEnterMark(mEventDetail.getIntro()));
        mTvEventIntroCost.setText(processEnterMark(mEventDetail.getIntroCost()));
        mTvEventIntroOther.setText(processEnterMark(mEventDetail.getIntroOther()));
        // exptime is in seconds; appending three zeros as text turns it into milliseconds for
        // Date, so 1500000000 becomes 1500000000000.
        String expTime = timestampFormat(mEventDetail.getExptime()+"000");
        mTvEventApplyEndTime.setText(expTime + "  截止报名");
        // A null or blank club name hides the club row, so a tap on it cannot open ClubActivity
        // without a name.
        if(mEventDetail.getClubname() == null || mEventDetail.getClubname().trim().equals("")){
            mRlClub.setVisibility(View.GONE);
        } else{
            mRlClub.setVisibility(View.VISIBLE);
            mTvClubName.setText(mEventDetail.getClubname()==null?"":mEventDetail.getClubname());
        }
        // The chat icon stays greyed out while no leader id has arrived.
        if(mEventDetail == null || mLeaderId == null || String.valueOf(mLeaderId).equals("")){
            mIvEventChat.setImageResource(R.drawable.icon_event_detail_chat_not_click);
        } else{
            mIvEventChat.setImageResource(R.drawable.icon_event_detail_chat);
        }
        // Runs last so the enroll bar reflects mApplyStatus as its callback set it.
        updateEventEnrollStatus();
    }

    /**
     * 处理活动详情文字输入框\n的逻辑
     */
    private String processEnterMark(String str) {
        // Paragraphs are split on blank lines, empty lines inside them are dropped, each line is
        // trimmed, and the paragraphs are rejoined with one blank line between them. For
        // "ab\r\n\r\nxyz", the \r\n pairs become \n, the parts "ab" and "xyz" survive, and the
        // result is "ab\n\nxyz".
        String resultStr;
        try {
            // \r\n -> \n
            str = str.replaceAll("\\r\\n", "\n");
            // 没有\n 则直接接受
            if(str.trim().equals("") || str.contains("\n") == false){
                resultStr = str.trim();
            } else{
                StringBuffer sb = new StringBuffer();
                // Three or more breaks in a row leave a leading \n on the next part. The inner
                // split turns it into an empty line, which is skipped.
                String[] strParas = str.split("\\n\\n");
                for(int i=0; i<strParas.length; i++){
                    StringBuffer sbLine = new StringBuffer();
                    String[] strLines = strParas[i].split("\\n");
                    for(int j=0; j<strLines.length; j++){
                        if(strLines[j].trim().equals("\n") || strLines[j].trim().equals("")){
                            continue;
                        } else{
                            // Each kept line has the characters in the class replaced by plain
                            // spaces, is trimmed, and then ends in \n.
                            sbLine.append(strLines[j].toString().replaceAll("[ 　]", " ").trim()).append("\n");
                        }
                    }

                    if(strParas[i].equals("\n\n") || strParas[i].trim().equals("") || sbLine.toString().trim().equals("")){
                        continue;
                    } else{
                        // If the trimmed block's last line break sits second from its end, the
                        // block's final two characters are overwritten with spaces before the
                        // trim. Otherwise the trimmed block is appended as it is.
                        int indexOfLineEnd = sbLine.toString().trim().lastIndexOf("\n");
                        if(sbLine.length() < 2){
                            sb.append(sbLine.toString().trim());
                        } else if(indexOfLineEnd == sbLine.toString().trim().length()-2){
                            sbLine.setCharAt(sbLine.length()-2, ' ');
                            sbLine.setCharAt(sbLine.length()-1, ' ');
                            sb.append(sbLine.toString().trim());
                        } else{
                            sb.append(sbLine.toString().trim());
                        }
                        // Every kept paragraph is followed by a blank line; the steps below deal
                        // with the one after the last paragraph.
                        sb.append("\n\n");
                    }
                }
                if(sb.toString().trim().equals("")){
                    resultStr = "";
                } else{
                    // If the trimmed text's last blank-line pair sits four from its end, the final
                    // four characters of sb are overwritten with spaces before the trim. For
                    // "ab\n\nxyz" the pair is at index 2 and the length is 7, so the trimmed text
                    // is returned unchanged.
                    int indexOfEnd = sb.toString().trim().lastIndexOf("\n\n");
                    if(sb.toString().trim().length() < 4){
                        resultStr = sb.toString().trim();
                    } else if(indexOfEnd == sb.toString().trim().length()-4){
                        sb.setCharAt(sb.length()-4, ' ');
                        sb.setCharAt(sb.length()-3, ' ');
                        sb.setCharAt(sb.length()-2, ' ');
                        sb.setCharAt(sb.length()-1, ' ');
                        resultStr = sb.toString().trim();
                    } else{
                        resultStr =sb.toString().trim();
                    }
                }
            }
        } catch (Exception e) {
            // A null str fails at the first replaceAll and ends here, giving an empty string.
            e.printStackTrace();
            resultStr = str == null ? "" : str.trim();
        }
        return resultStr;
    }

    //时间戳转换为时间
    private String timestampFormat(String timestamp) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // Expects milliseconds as decimal text and formats them to the minute in the device's
        // default time zone. Non-numeric text throws NumberFormatException.
        return simpleDateFormat.format(new Date(Long.parseLong(timestamp)));
    }

    private void updateEventEnrollStatus(){
        // Only an enrolment of this user can be cancelled.
        mRlCancelEnroll.setVisibility(mApplyStatus == STATUS_APPLIED ? View.VISIBLE : View.GONE);
        if (mApplyStatus == STATUS_CAN_APPLY) {
            // 可报名 状态
            mRlEventChat.setVisibility(View.VISIBLE);
            mTvEventEnrollState.setText(R.string.text_event_apply);
            mRlEventEnrollState.setBackgroundColor(getResources().getColor(R.color.text_enabled));
            // 如果活动剩余名额显示
            if(mEventDetail.getSurplusnumber() != null && mEventDetail.getSurplusnumber() > 0 && mEventDetail.getSurplusnumber() < 10){
                mTvEventSurplusNum.setVisibility(View.VISIBLE);
                mTvEventSurplusNum.setText("余"+mEventDetail.getSurplusnumber());
            } else{
                mTvEventSurplusNum.setVisibility(View.GONE);
            }
        } else if (mApplyStatus == STATUS_APPLY_FULL){
            // 报名满人 状态
            mRlEventChat.setVisibility(View.VISIBLE);
            mTvEventSurplusNum.setVisibility(View.GONE);
            mTvEventEnrollState.setText("活动满员");
            mRlEventEnrollState.setBackgroundColor(getResources().getColor(R.color.applied_status));
            // Disabling the bar blocks the enroll tap in the full, ended and applied states. The
            // can-apply branch does not call setEnabled, so in the code here only a cancel success
            // enables the bar again.
            mRlEventEnrollState.setEnabled(false);
        } else if (mApplyStatus == STATUS_APPLY_END){
            // 报名结束 状态
            mRlEventChat.setVisibility(View.GONE);
            mTvEventSurplusNum.setVisibility(View.GONE);
            mTvEventEnrollState.setText("报名结束");
            mRlEventEnrollState.setBackgroundColor(getResources().getColor(R.color.applied_status));
            mRlEventEnrollState.setEnabled(false);
        } else if(mApplyStatus == STATUS_APPLIED){
            // 已经报名 状态
            mRlEventChat.setVisibility(View.VISIBLE);
            mTvEventSurplusNum.setVisibility(View.GONE);
            mTvEventEnrollState.setText("已报名");
            mRlEventEnrollState.setBackgroundColor(getResources().getColor(R.color.applied_status));
            mRlEventEnrollState.setEnabled(false);
        } else{
            mRlEventChat.setVisibility(View.VISIBLE);
            mTvEventEnrollState.setText(R.string.text_event_apply);
            mRlEventEnrollState.setBackgroundColor(getResources().getColor(R.color.text_enabled));
            mTvEventSurplusNum.setVisibility(View.GONE);
        }
    }

    /**
     * Receives the result of the enroll page and of the QQ share.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent result) {

        // ACTION_EVENT_ENROLL is the enroll page started by getEventEnrollIntent. An applyid of 0
        // or none means no enrollment was made, and the screen stays as it was.
        if (resultCode == RESULT_OK && requestCode == ACTION_EVENT_ENROLL) {
            Long applyId = result.getLongExtra("applyid", 0);

            if (applyId != null && applyId != 0) {
                // Without a delivered apply record, a new one holds the id for a later cancel.
                if (mEventApply == null) {
                    mEventApply = new EventApply();
                }
                mEventApply.setApplyid(applyId);
                mEventApply.setVerified(EVNET_ENROLL_STATUS_NOT_CHECK);
                // appliedNum defaults to 0 when the enroll page does not send it.
                mEventAppliedNum = result.getIntExtra("appliedNum", 0);
                // set apply num result, is_verified
                Intent intent = new Intent();
                // Returns the position, the applied count and a verified flag to the activity that
                // started this screen, which reads them in its onActivityResult.
                intent.putExtra("res_position", mPosition);
                intent.putExtra("res_applyNum", mEventAppliedNum);
                intent.putExtra("res_isVerified", EVNET_ENROLL_STATUS_CHECKED_PASS);
                setResult(RESULT_OK, intent);

                // The bar is switched to the applied look directly, matching the STATUS_APPLIED
                // branch of updateEventEnrollStatus, while mApplyStatus is left unchanged.
                mTvEventEnrollState.setText("已报名");
                mRlEventEnrollState.setBackgroundColor(getResources().getColor(R.color.applied_status));
                mRlEventEnrollState.setEnabled(false);
                mRlCancelEnroll.setVisibility(View.VISIBLE);

                mTvEventSurplusNum.setVisibility(View.GONE);

            }
        } else if (resultCode == RESULT_OK && requestCode == REQUEST_EVENT_CANCEL) {
            result.getStringExtra("reason");
        } else if(requestCode == 10103){
            // Results for request code 10103 go to Tencent with the listener saved by the QZone
            // share. resultCode is not checked in this branch.
            Tencent.onActivityResultData(requestCode,resultCode,result,mQQListener);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The map view needs each activity lifecycle call forwarded to it. onResume, onPause,
        // onSaveInstanceState and onDestroy all do this.
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the Tencent instance shared through AlvetorActivity, not one owned by this
        // screen.
        if(AlvetorActivity.mTencent != null){
            AlvetorActivity.mTencent.releaseResource();
        }
        // The last lifecycle call forwarded to the map view.
        mMapView.onDestroy();
    }

    @Override
    public void setResultEventDetail(ResultEventDetail resultEventDetail) {
        // A null or empty leader id leaves mLeaderId as it was, so chat stays off.
        if (!(resultEventDetail.getLeaderId() == null || resultEventDetail.getLeaderId().equals(""))) {
            mLeaderId = Long.valueOf(resultEventDetail.getLeaderId());
        }
    }


    @Override
    public void setCustomerEventDetail(CustomerEventDetail customerEventDetail) {

    }

    @Override
    public void setEventDetail(EventDetail eventDetail) {
        mEventDetail = eventDetail;
        // Builds the pager every time it is called. Each call replaces the two fragments in
        // mFragmentList.
        initEventCoverPicAndCollectPlace();
    }

    /**
     * Builds the two pager pages from the detail: the cover picture first, then the meeting place
     * from lat and lng. The order in mFragmentList sets both the page order and the dot order.
     */
    private void initEventCoverPicAndCollectPlace(){
        EventCollectPlaceShowFragment eventCollectPlaceShowFragment = new EventCollectPlaceShowFragment();
        Bundle placeBundle = new Bundle();
        placeBundle.putDouble("lat", mEventDetail.getLat());
        placeBundle.putDouble("lng", mEventDetail.getLng());
        eventCollectPlaceShowFragment.setArguments(placeBundle);

        EventCoverPicShowFragment eventCoverPicShowFragment = new EventCoverPicShowFragment();
        Bundle coverBundle = new Bundle();
        coverBundle.putString("Url", mEventDetail.getCoverpic());
        eventCoverPicShowFragment.setArguments(coverBundle);

        mFragmentList.clear();
        mFragmentList.add(eventCoverPicShowFragment);
        mFragmentList.add(eventCollectPlaceShowFragment);

        // A new adapter is set on every call so that the pager picks up the refilled list.
        mViewpagerAdapter = new ViewPageAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(mViewpagerAdapter);
        // The dot array must be at least as long as mFragmentList, which holds exactly two entries
        // here.
        imageViews = new ImageView[2];

        indicateChange();

    }

    @Override
    public void setEventApply(EventApply eventApply) {
        mEventApply = eventApply;
    }

    @Override
    public void setCustomerEventFollower(CustomerEventFollower customerEventFollower) {
        mApplyUserList.clear();
        mApplyUserList.addAll(customerEventFollower.getFollowers());
        applyedUserShowCount();
        // The row shows only when at least as many followers exist as fit on one row. With 7
        // fitting, 10 followers show the first 7 plus the total, while 5 followers hide the row.
        if (mShowMaxCount <= mApplyUserList.size()) {
            mTvAboveFollowSpace.setVisibility(View.VISIBLE);
            mFollowerView.setVisibility(View.VISIBLE);
            mSubApplyUserList.clear();
            // subList cannot run past the end, because the check above guarantees mShowMaxCount is
            // at most the list size.
            mSubApplyUserList.addAll(mApplyUserList.subList(0, mShowMaxCount));
            // The number shown is the count from getFollowernum, not the size of the shown
            // sublist.
            mTvFollowerNum.setText(customerEventFollower.getFollowernum() + "");
            mApplyUserAdapter.notifyDataSetChanged();
            // The divider width from applyedUserShowCount is converted from dp to pixels.
            mHlApplyUser.setDividerWidth(ScreenUtils.dip2px(this, mApplyUserSpace));
        } else{
            mTvAboveFollowSpace.setVisibility(View.GONE);
            mFollowerView.setVisibility(View.GONE);
        }
    }

    /**
     * 获取活动报名状态
     * @param status 1 可报名  2 报名结束  3 活动满员  4 已报名
     */
    @Override
    public void setApplyStatus(int status) {
        // Only stored here; the enroll bar changes when updateEventDetail runs.
        mApplyStatus = status;
    }


    @Override
    public void netSuccess(int requestCode) {
        // The detail branch fills the screen and ends the loading state; this is where the data
        // from the setter callbacks becomes visible.
        if (requestCode == REQUEST_EVENT_DETAIL) {
            updateEventDetail();
            hideEmptyLoading();
        } else if (requestCode == REQUEST_EVENT_CANCEL) {
            Toast.makeText(this, "取消报名成功", Toast.LENGTH_SHORT).show();
            // Zeroing the apply id makes the next tap on the enroll bar open the enroll page
            // again, and the bar is enabled for that tap.
            mEventApply.setApplyid(0L);
            mEventApply.setVerified(0);
            mTvEventEnrollState.setText(R.string.text_event_apply);
            mRlCancelEnroll.setVisibility(View.GONE);
            mRlEventEnrollState.setEnabled(true);
            mRlEventEnrollState.setBackgroundColor(getResources().getColor(R.color.text_enabled));
        } else if (requestCode == REQUEST_REPORT_EVENT) {
            Utils.toast(this, getString(R.string.reply_recevied));
        } else if (requestCode == REQUEST_COLLECT_EVENT) {
            Utils.toast(this, getString(R.string.collect_success));
        }
    }

    @Override
    public void netError(int requestCode, DataError error) {
        // Every failed request, whatever its code, replaces the screen with the empty view. Its
        // retry calls OnRefreshEmptyView, which runs refresh.
        this.hideEmptyLoading();
        this.showBaseEmptyView(1, this);
        Utils.toastCommonNetError(this);
    }

    @Override
    public void iFinish() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.linearlayout_event_detail_to_destination:
        case R.id.imageview_collect_place:
            MobclickAgent.onEvent(this, "activity_detail_map_click");
            if (mEventDetail != null) {
                // When getMapList returns names, they are offered in a dialog and the chosen one
                // is passed to jumpToMap. With an empty list, EventCollectPlaceShowActivity opens
                // instead.
                final List<String> list = Utils.getMapList(this);
                if (list.size() > 0) {
                    final String[] items = list.toArray(new String[list.size()]);

                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle("提示");
                    builder.setItems(items, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // items[which] is the name the user chose, taken from the same array
                            // the dialog shows.
                            Utils.jumpToMap(EventDetailActivity.this, items[which], mEventDetail.getCollectplace(),
                                    mEventDetail.getLat(), mEventDetail.getLng());
                        }
                    });
                    builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });

                    builder.create().show();

                } else {
                    Intent eventCollectPlaceIntent = new Intent(this, EventCollectPlaceShowActivity.class);
                    eventCollectPlaceIntent.putExtra("lat", mEventDetail.getLat());
                    eventCollectPlaceIntent.putExtra("lng", mEventDetail.getLng());
                    eventCollectPlaceIntent.putExtra("collectplace", mEventDetail.getCollectplace());
                    eventCollectPlaceIntent.putExtra("distance", mEventDetail.getDistance());
                    startActivity(eventCollectPlaceIntent);
                }

            }
            break;
        case R.id.relativelayout_event_club:
            MobclickAgent.onEvent(this, "activity_detail_club_click");
            if (mEventDetail != null) {
                Intent intent = new Intent(this, ClubActivity.class);
                intent.putExtra("clubid", mEventDetail.getClubid());
                intent.putExtra("clubname", mEventDetail.getClubname());
                startActivity(intent);
            }

            break;
        case R.id.relative_event_chat:
            MobclickAgent.onEvent(this, "activity_detail_chat_click");
            // Chat opens only once a leader id is known; the id is passed as text.
            if (mEventDetail != null && !(mLeaderId == null || mLeaderId.equals(""))) {
                Intent intentChat = new Intent(this, ChatActivity.class);
                intentChat.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intentChat.putExtra("userId", String.valueOf(mLeaderId));
                startActivity(intentChat);
            }
            break;
        case R.id.relative_event_enroll_state:
            MobclickAgent.onEvent(this, "activity_detail_join_click");
            // No apply record, or an apply id of 0, opens the enroll page. An enrollment that has
            // passed verification shows a toast, and any other verified value does nothing.
            if (mEventApply != null) {
                if (mEventApply.getApplyid() == 0) {
                    // apply
                    getEventEnrollIntent();
                } else {
                    if (mEventApply.getVerified() == EVNET_ENROLL_STATUS_CHECKED_PASS) {
                        Toast.makeText(this, "群聊", Toast.LENGTH_SHORT).show();
                    }
                }
            } else{
                getEventEnrollIntent();
            }
            break;
        case R.id.relative_cancel_event_enroll:
            if (mEventDetail != null) {
                CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(this);
                builder.setMessage(getString(R.string.event_join_cancel_confirm));

                builder.setPositiveButton(R.string.confirm, new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The cancel request uses mTid and the apply id from mEventApply. Its
                        // success is handled in netSuccess under REQUEST_EVENT_CANCEL.
                        new CancelEventEnroll(EventDetailActivity.this, mTid, mEventApply.getApplyid(), EventDetailActivity.this,
                                REQUEST_EVENT_CANCEL).commit();
                        dialog.dismiss();
                    }
                });

                builder.setNegativeButton(R.string.cancel, new android.content.DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.create().show();

            }
            break;
        case R.id.listview_event_detail_apply_user:
        case R.id.textview_follower_num:
            MobclickAgent.onEvent(this, "activity_detail_view_list_click");
            if (mEventDetail != null) {
                // The full follower list opens in EventFollowersActivity, keyed by mTid.
                Intent intent = new Intent(this, EventFollowersActivity.class);
                intent.putExtra("tid", mTid);
                startActivity(intent);
            }
            break;
        default:
            break;
        }
    }

    private void getEventEnrollIntent() {
        // Passes the detail fields the enroll page needs. Nothing opens while mEventDetail is
        // null.
        if (mEventDetail != null) {
            Intent intent = new Intent(this, EventEnrollActivity.class);
            intent.putExtra("tid", mTid);
            intent.putExtra("coverpic", mEventDetail.getCoverpic());
            intent.putExtra("title", mEventDetail.getTitle());
            intent.putExtra("starttime", mEventDetail.getStarttime_f());
            intent.putExtra("collectplace", mEventDetail.getCollectplace());
            intent.putExtra("distance", mEventDetail.getDistance());
            intent.putExtra("clubname", mEventDetail.getClubname());
            intent.putExtra("cost", mEventDetail.getCost());
            intent.putExtra("number", mEventDetail.getNumber());
            intent.putExtra("passnumber", mEventDetail.getPassnumber());
            intent.putExtra("isIdCard", mEventDetail.getIsIdcard());
            // ACTION_EVENT_ENROLL routes the result to the first branch of onActivityResult.
            startActivityForResult(intent, ACTION_EVENT_ENROLL);
        }
    }

    @Override
    public void toggle() {

    }

    /**
     * 当滚动时调用。
     *
     * @param position
     *            当前页面，及你点击滑动的页面
     * @param positionOffset
     *            当前页面偏移的百分比
     * @param positionOffsetPixels
     *            当前页面偏移的像素位置
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * 当页面切换了，调用，pos是你当前选中的页面的Position(位置编号)
     *
     */
    @Override
    public void onPageSelected(int pos) {
        // Marks the dot at pos as selected and every other dot as not selected. With two pages,
        // selecting page 1 selects dot 1 and clears dot 0.
        for (int i = 0; i < imageViews.length; i++) {
            imageViews[pos].setBackgroundResource(R.drawable.icon_event_detail_pic_selected);
            if (pos != i) {
                imageViews[i].setBackgroundResource(R.drawable.icon_event_detail_pic_not_select);
            }
        }
    }

    /**
     * 当页面的滑动状态流发生了改变的时候，调用
     */
    @Override
    public void onPageScrollStateChanged(int state) {

    }

    private void indicateChange() {
        // Rebuilds the dot strip from scratch, one dot per fragment; clearing first keeps repeated
        // calls from piling up dots.
        mViewpagerGuid.removeAllViews();
        for (int i = 0; i < mFragmentList.size(); i++) {

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 0, ScreenUtils.dip2px(this, 6), 0);
            ImageView imageView = new ImageView(this);
            imageView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            imageViews[i] = imageView;
            // Only the first dot is added with the 6 dp right margin, which spaces it from the
            // next dot. It also starts selected, to match page 0.
            if (i == 0) {
                imageViews[i].setBackgroundResource(R.drawable.icon_event_detail_pic_selected);
                mViewpagerGuid.addView(imageViews[i], params);
            } else {
                imageViews[i].setBackgroundResource(R.drawable.icon_event_detail_pic_not_select);
                mViewpagerGuid.addView(imageViews[i]);
            }

        }
    }

    private void applyedUserShowCount() {
        DisplayMetrics dm = new DisplayMetrics();
        int screenWidth;
        int screenHeight;
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;

        // Works in dp: 66 dp of the width is set aside, and each avatar takes 33 dp plus 8 dp of
        // spacing. The height is only logged.
        int width = ScreenUtils.px2dip(this, screenWidth);
        int height = ScreenUtils.px2dip(this, screenHeight);
        Log.e(TAG, "width:" + width);
        Log.e(TAG, "height:" + height);
        int headWidth = 33;
        int spaceWidth = 8;
        // On a 360 dp wide screen, (360 - 66) / 41 = 7 avatars fit.
        mShowMaxCount = (width - 66) / (headWidth + spaceWidth);
        // 41 is headWidth plus spaceWidth written out. In the 360 dp case, the 7 dp left over
        // spread across 7 avatars gives a 1 dp divider.
        mApplyUserSpace = (width - 66 - mShowMaxCount * 41) / mShowMaxCount;
        Log.e(TAG, "mShowMaxCount:" + mShowMaxCount);
        Log.e(TAG, "mApplyUserSpace:" + mApplyUserSpace);
    }

    @Override
    public void setApplyId(Long applyId) {

    }

    @Override
    public void OnRefreshEmptyView() {
        // The retry from the empty view shown by netError reruns both requests.
        refresh();
    }

    private String mPathTemp = "";
    /**
     * Writes the drawable resId as a full-quality PNG named shareThumb.png in the temp folder and
     * returns that path. The path is returned even when decoding gives null or writing fails, so
     * the file may be missing or left over from an earlier call.
     */
    private String getImagePath(int resId){
        String shareThumbPath = getPathTemp() + File.separator + "shareThumb.png";

        try {
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), resId);
            if (bitmap != null) {
                FileOutputStream out = new FileOutputStream(shareThumbPath);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.close();
            }
        } catch (OutOfMemoryError e) {
        } catch (Exception e) {
            e.printStackTrace();
        }
        return shareThumbPath;
    }

    /**
     * Computes the temp folder under the external cache on first use, creating it if absent. Later
     * calls return the cached path.
     */
    public String getPathTemp(){
        if(TextUtils.isEmpty(mPathTemp)){
            mPathTemp = getExternalCacheDir()+ File.separator +"temp";

            File dir = new File(mPathTemp);
            if(!dir.exists()) {
                dir.mkdirs();
            }
        }
        return mPathTemp;
    }

}
