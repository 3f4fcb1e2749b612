/*
 * Shows the signed-in user's profile screen: avatar, name, tags and counts, a fixed map of places
 * tied to feeds and pictures, an unread-fans bubble, and rows that open other screens. onCreate
 * reads the current user and creates the lists, and onViewCreated sets up the map, shows cached
 * database data and installs click handlers. Each onResume sends two network requests with this
 * fragment as the callback. Results arrive through setCustomerUserDetail2, setSimpleFeedList and
 * setSimplePicList, which redraw views and markers and write the data back to the database, the
 * trace on a background thread.
 */
package com.bj8264.alvetor.android.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.activities.FindFriendActivity;
import com.bj8264.alvetor.android.activities.Hardware;
import com.bj8264.alvetor.android.activities.MyEventActivity;
import com.bj8264.alvetor.android.activities.MyFeedActivity;
import com.bj8264.alvetor.android.activities.PlacesShowActivity;
import com.bj8264.alvetor.android.activities.SettingActivity;
import com.bj8264.alvetor.android.activities.UserListActivity;
import com.bj8264.alvetor.android.activities.WebViewActivity;
import com.bj8264.alvetor.android.activities.AlvetorActivity;
import com.bj8264.alvetor.android.it.ICustomerUserDetail2;
import com.bj8264.alvetor.android.it.IMap;
import com.android.volley.toolbox.NetworkImageView;
import com.bj8264.alvetor.android.listener.OnPicClickListener;
import com.bj8264.alvetor.android.models.entity.DataError;
import com.bj8264.alvetor.android.models.entity.SimpleFeed;
import com.bj8264.alvetor.android.models.entity.SimplePic;
import com.bj8264.alvetor.android.models.entity.User;
import com.bj8264.alvetor.android.models.customer.CustomerUserDetail;
import com.bj8264.alvetor.android.models.entity.Picture;
import com.bj8264.alvetor.android.net.FindUserByUsername;
import com.bj8264.alvetor.android.net.FindUserTrace;
import com.bj8264.alvetor.android.utils.ApiUtils;
import com.bj8264.alvetor.android.utils.DBHelper;
import com.bj8264.alvetor.android.utils.HeadPortraitUtils;
import com.bj8264.alvetor.android.utils.SPUtils;
import com.bj8264.alvetor.android.utils.Utils;
import com.bj8264.alvetor.android.utils.VolleyNet;
import com.dalnenex.blelibrary.util.Util;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Vector;

/**
 * It implements ICustomerUserDetail2 and IMap so it can pass itself to FindUserByUsername and
 * FindUserTrace. netSuccess and netError have empty bodies, so a failed request leaves whatever
 * the cached data already displayed.
 */
public class MineFragment2 extends Fragment implements ICustomerUserDetail2, IMap {

    /**
     * Request code sent with FindUserByUsername, and also passed to netSuccess from initLocalData.
     */
    private static final int REQUEST_USER = 10;

    /**
     * Compared with User.getSex(). Any other value gets the girl icon in updateUserInfo, so a sex
     * of 1 shows the boy icon while 0 or 2 shows the girl icon.
     */
    public static final int SEX_BOY = 1;

    @InjectView(R.id.profile_map)
    MapView mMapView;
    @InjectView(R.id.profile_avatar)
    NetworkImageView mAvatar; // 用户头像 (fragment_profile, shared with MineFragment, holds a RoundRectImageView)
    @InjectView(R.id.profile_sex)
    ImageView mSex; // 用户性别
    @InjectView(R.id.profile_user_name)
    TextView mUserName; // 用户名称
    @InjectView(R.id.profile_user_location)
    TextView mAddress; // 用户地址
    @InjectView(R.id.profile_tabs_container)
    LinearLayout mTabsLayout; // 用户标签容器
    @InjectView(R.id.profile_user_tab_one)
    TextView mTabOne; // 用户标签一
    @InjectView(R.id.profile_user_tab_two)
    TextView mTabTwo; // 用户标签二
    @InjectView(R.id.profile_user_tab_three)
    TextView mTabThree; // 用户标签三
    @InjectView(R.id.profile_signature)
    TextView mSignature; // 用户个性签名

    @InjectView(R.id.linear_feed_list)
    LinearLayout mLinearFeedList; // 用户分享列表container
    @InjectView(R.id.profile_feed_num)
    TextView mFeedNum; // 帖子数量
    @InjectView(R.id.profile_praise_num)
    TextView mPraiseNum; // 赞数量
    @InjectView(R.id.linear_followed)
    LinearLayout mLinearFollowed; // 用户关注列表container
    @InjectView(R.id.profile_followed_num)
    TextView mFollowedNum; // 关注数据
    @InjectView(R.id.rl_follower)
    RelativeLayout mRlFollower; // 粉丝列表
    @InjectView(R.id.profile_follower_num)
    TextView mFansNum; // 粉丝数量
    @InjectView(R.id.profile_new_follower_num)
    TextView mNewFansNum; // 新粉丝数量

    @InjectView(R.id.profile_feed_container)
    RelativeLayout mFeedContainer; // 进入我的分享列表
    @InjectView(R.id.profile_event_container)
    RelativeLayout mEventContainer; // 进入我参加的活动列表
    @InjectView(R.id.profile_point_container)
    RelativeLayout mPointsContainer; // 积分container
    @InjectView(R.id.profile_hardware_container)
    RelativeLayout mHardwareContainer; // 硬件match container
    @InjectView(R.id.profile_health_container)
    RelativeLayout mHealthContainer;
    @InjectView(R.id.profile_invite_container)
    RelativeLayout mInviteContainer; // 邀请好友container
    @InjectView(R.id.profile_setting_container)
    RelativeLayout mSettingContainer; // 设置container
    @InjectView(R.id.profile_image_more)
    ImageView mImgFindFriend; // 查找好友页面
    @InjectView(R.id.iv_map_empty_message)
    ImageView mIvMapEmptyMsg; // 点亮地图提示

    @InjectView(R.id.relative_setting_my_huodong)
    RelativeLayout  mRelaLayMyHuodong; // 我的活动页面

    /**
     * Both lists are created once in onCreate and refilled in place by the callbacks, so the map
     * click handler always passes the latest contents and never a null list.
     */
    private ArrayList<SimpleFeed> mSimpleFeedList; // 地图轨迹中的feedlist
    private ArrayList<SimplePic> mSimplePicList;   // 地图轨迹中的piclist
    /**
     * Set from Utils in onCreate and refreshUserInfo, and from the server detail in
     * setCustomerUserDetail2. It may be null, which updateUserInfo and the follower and followed
     * click handlers check.
     */
    private User mCurrentUser;
    private String mCurrentUserName; // 当前登录用户名
    private AMap mAMap;

    /**
     * Holds feeds followed by pictures as one mixed list for addUserTraceToDB. This class only
     * clears and refills it while no write is running.
     */
    public Vector<Object> mUserTraceVector;
    private final int FLAG_FEED = 1; // 将SimpleFeedList标识为1
    private final int FLAG_PIC = 2;  // 将SimplePicList标识为2
    /**
     * true means no trace write is in flight. It is set false on the calling thread before the
     * writer starts, and back to true by the writer even when the write throws, because the catch
     * swallows the exception.
     */
    private volatile Boolean mIsAddTraceComplete = true; // 启用多线程之前要判断是否数据操作完成, 防止并发带来的问题

    /**
     * Request code sent with FindUserTrace in refreshUserInfo.
     */
    public static int REQUEST_USER_TRACE = 1;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reading the user here, before any view exists, lets initLocalData look up cached data by
        // name in onViewCreated.
        mCurrentUser = Utils.getCurrentUser(getActivity());
        if (mCurrentUser != null)
            mCurrentUserName = mCurrentUser.getName() + "";
        mSimpleFeedList = new ArrayList<>();
        mSimplePicList =  new ArrayList<>();
        mUserTraceVector = new Vector<Object>();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view = inflater.inflate(R.layout.fragment_profile, container, false);
        // Must run before onViewCreated touches any view field, since it fills them all from this
        // layout.
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The saved state is handed on so the map can restore itself. The remaining map lifecycle
        // calls are forwarded in onResume, onPause, onSaveInstanceState and onDestroy.
        mMapView.onCreate(savedInstanceState);// 此方法必须重写
        // setUpMap runs whenever mAMap is unset or belongs to an earlier view, so camera and
        // gesture settings are applied once per map view.
        if (mAMap == null || mAMap != mMapView.getMap()) {
            mAMap = mMapView.getMap();
            setUpMap();
        }
        // The hardware click handler is still attached below, but it cannot be tapped while its
        // row is GONE.
        if (!Util.isSupportBLE(getActivity())) {
            mHardwareContainer.setVisibility(View.GONE);
            mHealthContainer.setVisibility(View.GONE);
        }
        // Order matters here. Cached counts are shown first and updateUserInfo then fills the
        // profile from mCurrentUser. initListener needs mAMap, which the block above guarantees,
        // and checkBubble comes last.
        initLocalData();
        updateUserInfo();
        initListener();
        checkBubble(); // 检查新粉丝未读数量，显示或隐藏气泡
    }


    /**
     * 设置一些amap的属性
     */
    private void setUpMap() {
        LatLng currentLatLng = new LatLng(37.90403, 104.407525); // 将初始地图定位到中国中心
        mAMap.moveCamera(CameraUpdateFactory.changeLatLng(currentLatLng));
        mAMap.moveCamera(CameraUpdateFactory.zoomTo(4));
        // Scroll and zoom gestures and the zoom buttons are all disabled below, so the centre and
        // zoom set above never change from user input. The map acts as a static picture whose taps
        // go to the click listener.
        UiSettings uiSettings = mAMap.getUiSettings();
        uiSettings.setScrollGesturesEnabled(false); // 滚动
        uiSettings.setZoomGesturesEnabled(false); // 缩放
        uiSettings.setZoomControlsEnabled(false);// 隐藏缩放按钮

    }

    /**
     * 给地图及各控件添加点击监听事件
     */
    private void initListener() {

        // Any tap opens PlacesShowActivity with both lists as parcelables and the current user id,
        // wherever the tap lands; the tapped LatLng is not used.
        mAMap.setOnMapClickListener(new AMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                Intent intent = new Intent(getActivity(), PlacesShowActivity.class);
                intent.putParcelableArrayListExtra("showFeedList", mSimpleFeedList);
                intent.putParcelableArrayListExtra("picList", mSimplePicList);
                intent.putExtra("userId", Utils.getCurrentUserId(getActivity()));
                startActivity(intent);
            }
        });

        mRlFollower.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mCurrentUser can be null when no user was found, and there is then no id to open
                // the list for.
                if(mCurrentUser == null)
                    return;
                Intent intent = new Intent(getActivity(), UserListActivity.class);
                intent.putExtra("type", 1); // 1代表进入fans列表
                intent.putExtra("targetUserId", mCurrentUser.getUserId());
                startActivity(intent);
                // The activity class is compared by name, so the bubble reset only happens when
                // the host is AlvetorActivity, and the cast on the next line depends on this
                // check.
                if (getActivity().getClass().getName().equals("com.bj8264.alvetor.android.activities.AlvetorActivity")) {
                    ((AlvetorActivity)getActivity()).checkTabMineBubble();
                    // Zeroing the stored count makes the following checkBubble take its else
                    // branch. For example, 3 unread becomes 0 and mNewFansNum goes GONE.
                    SPUtils.putUnreadCount(getActivity(), String.valueOf(4), 0);
                    checkBubble();
                }
            }
        });

        // This list row and mFeedContainer below both open MyFeedActivity.
        mLinearFeedList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), MyFeedActivity.class);
                startActivity(intent);
            }
        });
        mLinearFollowed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mCurrentUser == null)
                    return;
                Intent intent = new Intent(getActivity(), UserListActivity.class);
                intent.putExtra("type", 0); // 0代表进入follow列表
                intent.putExtra("targetUserId", mCurrentUser.getUserId());
                startActivity(intent);
            }
        });
        mFeedContainer.setOnClickListener(new View.OnClickListener() { // 进入我分享的帖子列表页面
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), MyFeedActivity.class);
                startActivity(intent);
            }
        });
        mEventContainer.setOnClickListener(new View.OnClickListener() { // 进入我参加的活动页面
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), MyEventActivity.class);
                startActivity(intent);

            }
        });
        mHardwareContainer.setOnClickListener(new View.OnClickListener() { // 硬件match
            @Override
            public void onClick(View v) {
                Intent hardware = new Intent(getActivity(), Hardware.class);
                startActivity(hardware);
            }
        });
        mPointsContainer.setOnClickListener(new View.OnClickListener() { // 积分活动页面
            @Override
            public void onClick(View v) {
                Intent intentWebView = new Intent(getActivity(), WebViewActivity.class);
                // post_data joins the token string from ApiUtils with "userId=" and the current
                // id, so for user id 42 it ends in "userId=42".
                intentWebView.putExtra("post_url", ApiUtils.getPoints(getActivity()));
                intentWebView.putExtra("post_data", ApiUtils.getUrlsToken(getActivity()) + "userId=" + Utils.getCurrentUserId(getActivity()));
                startActivity(intentWebView);
            }
        });
        mInviteContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentWebView = new Intent(getActivity(), WebViewActivity.class);
                intentWebView.putExtra("post_url", ApiUtils.getInviteFriends(getActivity()));
                intentWebView.putExtra("post_data", ApiUtils.getUrlsToken(getActivity()) + "userId=" + Utils.getCurrentUserId(getActivity()));
                startActivity(intentWebView);
            }
        });
        mSettingContainer.setOnClickListener(new View.OnClickListener() { // 设置页面
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SettingActivity.class);
                startActivity(intent);
            }
        });
        mImgFindFriend.setOnClickListener(new View.OnClickListener() { // 进入查找好友的页面
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), FindFriendActivity.class));
            }
        });
        // 点击我的活动, 进入webView显示
        mRelaLayMyHuodong.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                toMyHuoDong();
            }
        });
    }



    /**
     * 显示个人的头像以及个人信息
     */
    private void updateUserInfo() {
        // With no current user nothing on screen changes, and the views keep what the layout or an
        // earlier call set.
        if (mCurrentUser != null) {
            // 用户头像
            String headUrl = HeadPortraitUtils.getHeadPortraitUrl(mAvatar.getLayoutParams().width, mCurrentUser.getPicUrl());
            mAvatar.setImageUrl(headUrl, VolleyNet.getInstance(getActivity()).getImageLoader());

            // 用户名
            mUserName.setText(mCurrentUser.getName());

            // 签名
            mSignature.setText(mCurrentUser.getContent());

            // 地址
            if (mCurrentUser.getAddr() != null && mCurrentUser.getAddr().length() > 0) {
                // A null or empty address hides the row with GONE, so its space collapses instead
                // of showing a blank line.
                mAddress.setVisibility(View.VISIBLE);
                mAddress.setText(mCurrentUser.getAddr());
            } else {
                mAddress.setVisibility(View.GONE);
            }

            // 性别
            if (mCurrentUser.getSex() == SEX_BOY) {
                mSex.setImageResource(R.drawable.profile_sex_boy);
            }else {
                mSex.setImageResource(R.drawable.profile_sex_girl);
            }

            // 标签
            String tab = mCurrentUser.getTabs();
            if (tab != null && tab.length() != 0) {
                // Tags arrive as one string joined by the literal "[tab]". For
                // "hiking[tab]running" the split gives two entries, so tabs one and two show and
                // tab three is INVISIBLE. A string made only of separators splits to an empty
                // array and takes the else branch.
                String[] tabs = tab.split("\\[tab\\]");
                if (tabs.length > 0) {
                    mTabsLayout.setVisibility(View.VISIBLE);
                    switch (tabs.length) {
                        case 1:
                            mTabOne.setVisibility(View.VISIBLE);
                            mTabTwo.setVisibility(View.INVISIBLE);
                            mTabThree.setVisibility(View.INVISIBLE);
                            mTabOne.setText(tabs[0]);
                            break;
                        case 2:
                            mTabOne.setVisibility(View.VISIBLE);
                            mTabTwo.setVisibility(View.VISIBLE);
                            mTabThree.setVisibility(View.INVISIBLE);
                            mTabOne.setText(tabs[0]);
                            mTabTwo.setText(tabs[1]);
                            break;
                        case 3:
                            mTabOne.setVisibility(View.VISIBLE);
                            mTabTwo.setVisibility(View.VISIBLE);
                            mTabThree.setVisibility(View.VISIBLE);
                            mTabOne.setText(tabs[0]);
                            mTabTwo.setText(tabs[1]);
                            mTabThree.setText(tabs[2]);
                            break;
                        // With more than three tags the container is shown, but the three tag
                        // views keep their previous text and visibility, and no tag is updated.
                        default:
                            break;
                    }
                }else {
                    // INVISIBLE rather than GONE keeps the tag row's space in the layout.
                    mTabsLayout.setVisibility(View.INVISIBLE);
                }
            }else {
                mTabsLayout.setVisibility(View.INVISIBLE);
            }

            // 设置头像的点击监听，进入图片阅读
            ArrayList<Picture> aPicList = new ArrayList<>();
            // The avatar click opens the picture viewer on a one-item list holding the raw picUrl,
            // not the resized headUrl used for display.
            Picture p = new Picture();
            p.setUrl(mCurrentUser.getPicUrl());
            aPicList.add(p);
            mAvatar.setOnClickListener(new OnPicClickListener(getActivity(), aPicList, 0
                    , 0L, 1));

        }

    }

    /**
     * 更新帖子、赞、关注和粉丝数量
     */
    private void updateNum(CustomerUserDetail cud) {
        // cud must be non-null, and both callers ensure this: initLocalData always builds one and
        // setCustomerUserDetail2 checks for null first.
        mFeedNum.setText(Utils.getTransformedData(cud.getFeedCount()));
        mPraiseNum.setText(Utils.getTransformedData(cud.getPraiseCount()));
        mFollowedNum.setText(Utils.getTransformedData(cud.getFollowCount()));
        mFansNum.setText(Utils.getTransformedData(cud.getFansCount()));
    }

    /**
     * 初始化新粉丝未读数量显示
     */
    public void checkBubble(){
        // Only a positive stored count shows the bubble, so zero or a negative value hides it.
        int fansUnreadCount = SPUtils.getUnreadCount(getActivity(), String.valueOf(4));
        if (fansUnreadCount > 0)
            setBubbleCount(fansUnreadCount);
        else
            setBubbleGone();

    }

    private void setBubbleGone(){
        mNewFansNum.setVisibility(View.GONE);
    }

    /**
     * The bubble is made visible before its text is set, so a count of 12 shows "12".
     */
    private void setBubbleCount(int count){
        mNewFansNum.setVisibility(View.VISIBLE);
        mNewFansNum.setText(String.valueOf(count));
    }

    /**
     * 向地图添加marker
     * flag 为1时向高德地图中添加feed，flag为2时向地图中添加照片
     */
    private void addMarker(int flag) {
        // Only adds markers and never removes them; clearing the map happens in setSimpleFeedList.
        switch (flag) {
            case FLAG_FEED:
                for(SimpleFeed simpleFeed : mSimpleFeedList) {

                    double feedLat = simpleFeed.getLat();
                    double feedLng = simpleFeed.getLng();

                    // Points with a latitude or longitude of zero or below get no marker. Unset
                    // (0,0) coordinates are skipped, and so is any negative coordinate such as
                    // latitude -33.8.
                    if (feedLng > 0 && feedLat > 0) {
                        MarkerOptions mo = new MarkerOptions();
                        mo.position(new LatLng(feedLat, feedLng));
                        mo.icon(BitmapDescriptorFactory
                                .fromResource(R.drawable.map_mark));
                        // Anchor (0.5, 1) puts the bottom centre of the pin image on the
                        // coordinate.
                        mo.anchor(0.5f, 1);
                        mAMap.addMarker(mo);
                    }

                }
                break;
            // Pictures use the same icon and filter as feeds, so the map does not tell the two
            // kinds apart.
            case FLAG_PIC:
                for(SimplePic simplePic : mSimplePicList) {

                    double feedLat = simplePic.getLat();
                    double feedLng = simplePic.getLng();

                    if (feedLng > 0 && feedLat > 0) {
                        MarkerOptions mo = new MarkerOptions();
                        mo.position(new LatLng(feedLat, feedLng));
                        mo.icon(BitmapDescriptorFactory
                                .fromResource(R.drawable.map_mark));
                        mo.anchor(0.5f, 1);
                        mAMap.addMarker(mo);
                    }

                }
                break;

        }

    }

    /**
     * 如果整个pic和feed集合内都没有数据，则显示 点亮地图 提示
     */
    private void mapEmptyMessageShow(){
        // The hint slides in on every call, but setSimplePicList only calls this while the hint is
        // GONE, so repeated empty results do not replay the animation.
        Animation anim = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_up_in);
        mIvMapEmptyMsg.startAnimation(anim);
        mIvMapEmptyMsg.setVisibility(View.VISIBLE);

    }

    private void addToDatabase(CustomerUserDetail customerUserDetail) {
        // The detail is saved under the name read at creation or at the last refresh, which is the
        // name initLocalData later uses to find the cached user.
        DBHelper.getInstance(getActivity()).addSelfInfoToDB(customerUserDetail,
                mCurrentUserName);
    }

    private void initLocalData() {
        // Without a name there is nothing to look up, and the views keep their layout defaults
        // until the network result arrives.
        if (mCurrentUserName == null)
            return;
        try {
            User userData = DBHelper.getInstance(getActivity()).getUserByUserName(mCurrentUserName);
            if (userData == null) {
                return;
            }
            // The cached detail is an entity type with the same simple name as the model, hence
            // the fully qualified type.
            de.greenrobot.dao.CustomerUserDetail customerUserDetailData = DBHelper.getInstance(getActivity()).getCustomerUserDetailByUserId(userData.getUserId());
            CustomerUserDetail customerUserDetail = new CustomerUserDetail();
            if (customerUserDetailData != null) { // 从本地获取feed num
                // Copies the entity into the model by a Gson round trip, which matches fields by
                // their JSON names. When nothing is cached, the empty model built above is used
                // instead.
                customerUserDetail = new Gson().fromJson(new Gson().toJson(customerUserDetailData), CustomerUserDetail.class);
            }
            // This attaches the cached user to the detail but leaves mCurrentUser alone, so
            // updateUserInfo still shows the user from Utils.
            customerUserDetail.setPersonalInfo(userData);
            // 显示customerUserDetail
            updateNum(customerUserDetail);
            netSuccess(REQUEST_USER);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("MinFragment2", "初始化个人信息失败");
        }

    }


    @Override
    public void onResume() {
        super.onResume();
        // Both requests are sent on every resume, not only the first, so the screen refreshes each
        // time the fragment returns.
        mMapView.onResume();
        refreshUserInfo();
    }

    public void refreshUserInfo() {
        // If Utils returns null, mCurrentUserName keeps its previous value, possibly null, and
        // both requests are still sent.
        mCurrentUser = Utils.getCurrentUser(getActivity());
        if (mCurrentUser != null)
            mCurrentUserName = mCurrentUser.getName() + "";
        // Both requests take this fragment as the callback, and their results come back through
        // the interface methods below.
        new FindUserByUsername(getActivity(), mCurrentUserName, this, REQUEST_USER).commit();
        new FindUserTrace(REQUEST_USER_TRACE, getActivity(), Utils.getCurrentUserId(getActivity()), this).commit();

    }


    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
    }

    @Override
    public void netSuccess(int requestCode) {
    }

    @Override
    public void netError(int requestCode, DataError error) {
    }

    @Override
    public void setCustomerUserDetail2(CustomerUserDetail cud) {
        if (cud != null) {
            // The server's personal info replaces mCurrentUser, so later clicks use the fresh
            // user. The detail is then saved for initLocalData to show on the next start.
            mCurrentUser = cud.getPersonalInfo();
            updateUserInfo();
            updateNum(cud);
            addToDatabase(cud);
        }
    }

    @Override
    public void setSimpleFeedList(ArrayList<SimpleFeed> simpleFeedList) {
        // clear() removes every marker, picture markers included, so both kinds only stay on the
        // map if the feed list is set before the picture list in each refresh.
        mAMap.clear(); // 清除地图内所有Marker图标
        mSimpleFeedList.clear();
        // The incoming list is copied into the existing one instead of replacing it, which keeps
        // the reference the fragment has held since onCreate.
        mSimpleFeedList.addAll(simpleFeedList);
        addMarker(FLAG_FEED);
    }

    @Override
    public void setSimplePicList(ArrayList<SimplePic> simplePicList) {
        mSimplePicList.clear();
        mSimplePicList.addAll(simplePicList);
        addMarker(FLAG_PIC);    // mSimpleFeedList, mSimplePicList数据更新完成后更新Trace数据库
        // If an earlier write is still running, this refresh's trace is not saved. The next call
        // after the writer finishes saves again.
        if (mIsAddTraceComplete) {
            mIsAddTraceComplete = false;
            mUserTraceVector.clear();
            mUserTraceVector.addAll(mSimpleFeedList);
            mUserTraceVector.addAll(mSimplePicList);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Runs off the main thread so the database write does not block the UI.
                        // The vector is not refilled until this finishes, because the flag stays
                        // false until then.
                        DBHelper.getInstance(getActivity()).addUserTraceToDB(mUserTraceVector, Utils.getCurrentUserId(getActivity()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    mIsAddTraceComplete = true;
                }
            }).start();
        }

        // The hint shows only when both lists are empty. A single feed or picture hides it, even
        // one whose coordinates addMarker filtered out.
        if(mSimpleFeedList.size() <= 0 && mSimplePicList.size() <= 0) {
            if(mIvMapEmptyMsg.getVisibility() == View.GONE) // 如果显示的是gone
                mapEmptyMessageShow();
        }else {
            mIvMapEmptyMsg.setVisibility(View.GONE);
        }

    }

    /**
     * 跳转到我的活动页面
     */
    private void toMyHuoDong() {
        // Same extras as the points and invite rows, plus from_where set to "my_huo_dong".
        Intent intentWebView = new Intent(getActivity(), WebViewActivity.class);
        intentWebView.putExtra("post_url", ApiUtils.getHuodong(getActivity()));
        intentWebView.putExtra("post_data", ApiUtils.getUrlsToken(getActivity()) + "userId=" + Utils.getCurrentUserId(getActivity()));
        intentWebView.putExtra("from_where", "my_huo_dong");
        startActivity(intentWebView);
    }
}
