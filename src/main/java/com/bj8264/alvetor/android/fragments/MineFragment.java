/*
 * Shows the signed-in user's profile page: avatar, name, signature, tags, counters, unread badges,
 * a fixed map of the places the user posted from, and entries that open other screens. onCreate
 * reads the stored user. onViewCreated sets up the map, fills the page from the local database and
 * the stored user, and wires the click handlers. onResume refreshes the badges from shared
 * preferences and starts two network requests that are given this fragment as their callback. Feed
 * and picture lists passed to setSimpleFeedList and setSimplePicList are turned into markers on
 * worker threads, grouped into clusters once, drawn through timeHandler, and also written to the
 * database; that marker work synchronizes on the fragment.
 */
package com.bj8264.alvetor.android.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.amap.api.maps2d.Projection;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.activities.FindFriendActivity;
import com.bj8264.alvetor.android.activities.HardActivity;
import com.bj8264.alvetor.android.activities.MyEventActivity2;
import com.bj8264.alvetor.android.activities.MyFeedActivity;
import com.bj8264.alvetor.android.activities.PlacesShowActivity;
import com.bj8264.alvetor.android.activities.QuestionAndAnswerActivity;
import com.bj8264.alvetor.android.activities.SettingActivity;
import com.bj8264.alvetor.android.activities.UserListActivity;
import com.bj8264.alvetor.android.activities.WebViewActivity;
import com.bj8264.alvetor.android.activities.YuebanFeedListActivity;
import com.bj8264.alvetor.android.activities.AlvetorActivity;
import com.bj8264.alvetor.android.adapter.MineMarkerCluster;
import com.bj8264.alvetor.android.interfaces.ICustomerUserDetail2;
import com.bj8264.alvetor.android.interfaces.IMap;
import com.bj8264.alvetor.android.listener.OnPicClickListener;
import com.bj8264.alvetor.android.models.customer.CustomerMarker;
import com.bj8264.alvetor.android.models.customer.CustomerUserDetail;
import com.bj8264.alvetor.android.models.entity.DataError;
import com.bj8264.alvetor.android.models.entity.Picture;
import com.bj8264.alvetor.android.models.entity.SimpleFeed;
import com.bj8264.alvetor.android.models.entity.SimplePic;
import com.bj8264.alvetor.android.models.entity.User;
import com.bj8264.alvetor.android.network.NetworkUtils;
import com.bj8264.alvetor.android.network.common.request.FindUserTrace;
import com.bj8264.alvetor.android.network.user.request.FindUserByUsername;
import com.bj8264.alvetor.android.utils.DBHelper;
import com.bj8264.alvetor.android.utils.HeadPortraitUtils;
import com.bj8264.alvetor.android.utils.SPUtils;
import com.bj8264.alvetor.android.utils.ScreenUtils;
import com.bj8264.alvetor.android.utils.StringUtils;
import com.bj8264.alvetor.android.utils.TimeUtils;
import com.bj8264.alvetor.android.utils.Utils;
import com.bj8264.alvetor.android.utils.VolleyNet;
import com.bj8264.alvetor.android.widget.RoundRectImageView;
import com.dalnenex.blelibrary.util.Util;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Vector;

/**
 * The class implements ICustomerUserDetail2 for the user-detail reply and IMap for the trace
 * lists. Both kinds of callback touch the injected views.
 */
public class MineFragment extends Fragment implements ICustomerUserDetail2, IMap {

    private static final String TAG = "MineFragment";
    /**
     * This request code is given to FindUserByUsername and is also passed to netSuccess after the
     * local-database load, so both paths report the same code.
     */
    private static final int REQUEST_USER = 10;

    /**
     * Request code handed to FindUserTrace in refreshUserInfo.
     */
    public static int REQUEST_USER_TRACE = 1;
    /**
     * The User.getSex value that selects the male drawables. A value of 0 selects the female
     * drawables, and any other value the unknown ones.
     */
    public static final int SEX_BOY = 1;

    /**
     * The annotated fields below are filled by MineFragment$$ViewInjector when onCreateView calls
     * ButterKnife.inject. Their names and types must stay in step with that class.
     */
    @InjectView(R.id.profile_map)
    MapView mMapView;

    @InjectView(R.id.profile_avatar)
    RoundRectImageView mAvatar;

    @InjectView(R.id.user_profile_lay_age_sex)
    LinearLayout mLayAgeSex;

    @InjectView(R.id.user_profile_image_sex)
    ImageView mImageSex;

    @InjectView(R.id.user_profile_tvw_age)
    TextView mTvwAge;

    @InjectView(R.id.profile_user_name)
    TextView mUserName;

    @InjectView(R.id.profile_user_location)
    TextView mAddress;

    @InjectView(R.id.profile_tabs_container)
    LinearLayout mTabsLayout;

    @InjectView(R.id.profile_user_tab_one)
    TextView mTabOne;

    @InjectView(R.id.profile_user_tab_two)
    TextView mTabTwo;

    @InjectView(R.id.profile_user_tab_three)
    TextView mTabThree;

    @InjectView(R.id.profile_signature)
    TextView mSignature;


    @InjectView(R.id.linear_feed_list)
    LinearLayout mLinearFeedList;

    @InjectView(R.id.profile_feed_num)
    TextView mFeedNum;

    @InjectView(R.id.profile_praise_num)
    TextView mPraiseNum;

    @InjectView(R.id.linear_followed)
    LinearLayout mLinearFollowed;

    @InjectView(R.id.profile_followed_num)
    TextView mFollowedNum;

    @InjectView(R.id.rl_follower)
    RelativeLayout mRlFollower;

    @InjectView(R.id.profile_follower_num)
    TextView mFansNum;

    /**
     * Fan badge, filled from the unread count stored under key 4 and capped at "99+".
     */
    @InjectView(R.id.profile_new_follower_num)
    TextView mNewFansNum;

    /**
     * Event badge, showing the sum of the unread counts under keys 13 and 12.
     */
    @InjectView(R.id.profile_bubble_event)
    TextView mEventBubble;

    @InjectView(R.id.profile_feed_container)
    RelativeLayout mFeedContainer;

    @InjectView(R.id.profile_textview_feed_praised_num)
    TextView mTvPraisedNum;

    @InjectView(R.id.profile_yue_ban_feed_container)
    RelativeLayout mYuebanFeedContainer;

    @InjectView(R.id.profile_event_container)
    RelativeLayout mEventContainer;

    @InjectView(R.id.profile_point_container)
    RelativeLayout mPointsContainer;

    @InjectView(R.id.profile_hardware_container)
    RelativeLayout mHardwareContainer;

    @InjectView(R.id.profile_health_container)
    RelativeLayout mHealthContainer;

    @InjectView(R.id.profile_invite_container)
    RelativeLayout mInviteContainer;

    @InjectView(R.id.profile_setting_container)
    RelativeLayout mSettingContainer;

    @InjectView(R.id.profile_image_more)
    ImageView mImgFindFriend;

    /**
     * Placeholder image that slides in when neither list has entries.
     */
    @InjectView(R.id.iv_map_empty_message)
    ImageView mIvMapEmptyMsg;

    @InjectView(R.id.relative_setting_my_huodong)
    RelativeLayout mRelaLayMyHuodong;

    @InjectView(R.id.profile_question_and_answer_container)
    RelativeLayout mRlQuestionAndAnswer;
    @InjectView(R.id.profile_text_question_and_answer_helped_num)
    TextView mTvHelpedNum;


    /**
     * Map taken from mMapView in onViewCreated. It is used for the click listener, the camera, the
     * projection and the markers.
     */
    private AMap mAMap;
    /**
     * The current user is read first from local storage and is then replaced by the user inside
     * each CustomerUserDetail reply.
     */
    private User mCurrentUser;
    /**
     * Key for the local database lookups and for the FindUserByUsername request. It is built as
     * getName() + "", so a null name becomes the text "null".
     */
    private String mCurrentUserName;
    /**
     * The same list instance lives as long as the fragment and is refilled in place. Intents,
     * marker building and trace storage therefore always read the latest contents.
     */
    private ArrayList<SimpleFeed> mSimpleFeedList;
    private ArrayList<SimplePic> mSimplePicList;
    private final int FLAG_FEED = 1;
    private final int FLAG_PIC = 2;
    /**
     * Rebuilt on each picture update: addFeedMarkers clears it and adds the feeds, then
     * addPicMarkers appends the pictures. firstResetMarkers groups its entries into clusters.
     */
    private ArrayList<CustomerMarker> mCustomerMarkerList = new ArrayList<>();
    /**
     * Stays true until the first clustering run. After that, resetMarks only redraws the existing
     * clustersMarker, so later lists are not regrouped.
     */
    private Boolean mIsfirstInit = true;
    /**
     * Clusters built by firstResetMarkers; resetClusterMarks draws one map marker for each.
     */
    private ArrayList<MineMarkerCluster> clustersMarker = new ArrayList<>();
    /**
     * Cluster size in dp; ScreenUtils.dip2px converts it to pixels before each MineMarkerCluster
     * is built.
     */
    private float mClusterBounds = 25;
    /**
     * Collects the position of every marker added from either list; nothing in this class resets
     * it.
     */
    private LatLngBounds.Builder mBuilder = new LatLngBounds.Builder();
    /**
     * Combined feeds and pictures handed to DBHelper.addUserTraceToDB. It is refilled only when no
     * earlier write is still running.
     */
    public Vector<Object> mUserTraceVector;
    /**
     * Set to false while a trace write runs. It is volatile so that the write thread's reset to
     * true is seen by the thread that next calls setSimplePicList.
     */
    private volatile Boolean mIsAddTraceComplete = true;

    /**
     * Reads the user before any view exists so onViewCreated can fill the page from it. The three
     * collections are created once here and reused by every later update.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCurrentUser = Utils.getCurrentUser(getActivity());
        if (mCurrentUser != null) {
            mCurrentUserName = mCurrentUser.getName()+"";
        }
        mSimpleFeedList = new ArrayList<SimpleFeed>();
        mSimplePicList = new ArrayList<SimplePic>();
        mUserTraceVector = new Vector<Object>();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile, container, false);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The map view receives the saved state before its map is read just below.
        mMapView.onCreate(savedInstanceState);
        // setUpMap runs whenever mAMap is unset or belongs to an earlier view.
        if (mAMap == null || mAMap != mMapView.getMap()) {
            mAMap = mMapView.getMap();
            setUpMap();
        }
        // Without BLE support the hardware and health entries are removed from the layout. Their
        // click listeners are still set but cannot be reached.
        if (!Util.isSupportBLE(getActivity())) {
            mHardwareContainer.setVisibility(View.GONE);
            mHealthContainer.setVisibility(View.GONE);
        }
        // Local data is loaded before the network refresh in onResume, so the counters have values
        // while the requests are outstanding.
        initLocalData();//如果能从本地数据库取到自己的信息，先用它更新数字
        updateUserInfo();//更新个人界面基本信息
        // initListener registers a listener on mAMap, so it must run after the map setup above.
        initListener();
    }

    /**
     * Fixes the camera at a set centre and zoom and turns off scrolling, zoom gestures and zoom
     * buttons. The map becomes a fixed overview whose tap opens PlacesShowActivity.
     */
    private void setUpMap() {
        LatLng center = new LatLng(37.90403, 104.407525);
        mAMap.moveCamera(CameraUpdateFactory.changeLatLng(center));
        mAMap.moveCamera(CameraUpdateFactory.zoomTo(3.7f));// 摄像机变更焦距
        UiSettings uiSettings = mAMap.getUiSettings();//地图控制类
        uiSettings.setScrollGesturesEnabled(false);
        uiSettings.setZoomGesturesEnabled(false);
        uiSettings.setZoomControlsEnabled(false);
    }

    /**
     * Registers every click handler on the page. Each one starts another activity, and most of
     * them pass the id from Utils.getCurrentUserId.
     */
    private void initListener() {

        // The lists are passed as they stand at click time, so the next screen gets whatever the
        // last setSimpleFeedList and setSimplePicList calls stored, even if those lists are empty.
        mAMap.setOnMapClickListener(new AMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                MobclickAgent.onEvent(getActivity(), "mine_map_photo");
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
                MobclickAgent.onEvent(getActivity(), "mine_fans");
                // If no current user is known, the tap does nothing.
                if (mCurrentUser != null) {//标记的气泡，点击以后取消标记
                    // Zeroes the unread count under key 4, the key checkBubble reads for the fan
                    // badge. The badge therefore disappears at the next checkBubble, which runs in
                    // onResume when the user comes back.
                    SPUtils.putUnreadCount(getActivity(), String.valueOf(4), 0);
                    Intent intent = new Intent(getActivity(), UserListActivity.class);
                    // The type extra, 1 here and 0 in the followed handler, is the only difference
                    // between the two UserListActivity launches apart from analytics and the badge
                    // reset.
                    intent.putExtra("type", 1);
                    intent.putExtra("targetUserId", mCurrentUser.getUserId());
                    startActivity(intent);
                }
            }
        });
        // Opens the same screen as mFeedContainer below, but records no analytics event.
        mLinearFeedList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), MyFeedActivity.class);
                Long userId = Utils.getCurrentUserId(getActivity());
                intent.putExtra("userId", userId);
                startActivity(intent);
            }
        });
        mLinearFollowed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(getActivity(), "mine_follow");
                if (mCurrentUser != null) {
                    Intent intent = new Intent(getActivity(), UserListActivity.class);
                    intent.putExtra("type", 0);
                    intent.putExtra("targetUserId", mCurrentUser.getUserId());
                    startActivity(intent);
                }

            }
        });
        mFeedContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(getActivity(), "mine_feed_click");
                Intent intent = new Intent(getActivity(), MyFeedActivity.class);
                Long userId = Utils.getCurrentUserId(getActivity());
                intent.putExtra("userId", userId);
                startActivity(intent);
            }
        });
        // Passes a tag constant from YuebanFeedListActivity rather than a user id.
        mYuebanFeedContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), YuebanFeedListActivity.class);
                intent.putExtra("tag", YuebanFeedListActivity.TAG_MY_YUE_BAN);
                startActivity(intent);
            }
        });
        mEventContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(getActivity(), "mine_activity_click");
                Intent intent = new Intent(getActivity(), MyEventActivity2.class);
                startActivity(intent);
            }
        });
        mHardwareContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(getActivity(), "mine_smartshoe_click");
                Intent hardware = new Intent(getActivity(), HardActivity.class);
                startActivity(hardware);
            }
        });
        // The points, invite and my-activities entries all open WebViewActivity with a URL from
        // NetworkUtils and a post body made of the token string followed by "userId=" and the id.
        mPointsContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentWebView = new Intent(getActivity(), WebViewActivity.class);
                intentWebView.putExtra("post_url", NetworkUtils.getPoints(getActivity()));
                // No separator is added before "userId=", so any separator must already end the
                // string returned by getUrlsToken.
                intentWebView.putExtra("post_data", NetworkUtils.getUrlsToken(getActivity()) + "userId=" + Utils.getCurrentUserId(getActivity()));
                startActivity(intentWebView);
            }
        });
        mInviteContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentWebView = new Intent(getActivity(), WebViewActivity.class);
                intentWebView.putExtra("post_url", NetworkUtils.getInviteFriends(getActivity()));
                intentWebView.putExtra("post_data", NetworkUtils.getUrlsToken(getActivity()) + "userId=" + Utils.getCurrentUserId(getActivity()));
                startActivity(intentWebView);
            }
        });
        mSettingContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SettingActivity.class);
                startActivity(intent);
            }
        });
        mImgFindFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), FindFriendActivity.class));
            }
        });
        // Delegates to toMyHuoDong, which also sets a from_where extra that the other web pages do
        // not get.
        mRelaLayMyHuodong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toMyHuoDong();

            }
        });
        // Passes the signed-in user's own id as targetUserId.
        mRlQuestionAndAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), QuestionAndAnswerActivity.class).putExtra("targetUserId", Utils.getCurrentUserId(getActivity())));
            }
        });


    }

    /**
     * Fills the header views from mCurrentUser and does nothing when no user is known. It is
     * called from onViewCreated and again from setCustomerUserDetail2 after each reply.
     */
    private void updateUserInfo() {
        if (mCurrentUser != null) {
            // The avatar URL is chosen by the avatar's layout width, so that width must come from
            // the layout params.
            String headUrl = HeadPortraitUtils.getHeadPortraitUrl(mAvatar.getLayoutParams().width, mCurrentUser.getPicUrl(), mCurrentUser.getPicUrlHeader());
            mAvatar.setImageUrl(headUrl, VolleyNet.getInstance(getActivity()).getImageLoader());
            mUserName.setText(mCurrentUser.getName());
            // An empty signature is replaced by fixed placeholder text.
            mSignature.setText(StringUtils.isStringEmpty(mCurrentUser.getContent()) ? "还没有签名" : mCurrentUser.getContent());
            // A null, blank or whitespace-only address hides the location view entirely.
            if (mCurrentUser.getAddr() != null && mCurrentUser.getAddr().trim().length() > 0) {
                mAddress.setVisibility(View.VISIBLE);
                mAddress.setText(mCurrentUser.getAddr());
            } else {
                mAddress.setVisibility(View.GONE);
            }
            if (mCurrentUser.getSex() == SEX_BOY) {
                mLayAgeSex.setBackgroundResource(R.drawable.btn_sex_male);
                mImageSex.setImageResource(R.drawable.icon_sex_male);
            } else if (mCurrentUser.getSex() == 0) {
                mLayAgeSex.setBackgroundResource(R.drawable.btn_sex_female);
                mImageSex.setImageResource(R.drawable.icon_sex_female);
            } else {
                mLayAgeSex.setBackgroundResource(R.drawable.btn_sex_unknown);
                mImageSex.setImageResource(R.drawable.icon_sex_unkown);
            }
            Log.e(TAG, "updateUserInfo, birthday=" + mCurrentUser.getBirthday());
            // The age view is made visible only when a birthday is stored, and its text comes from
            // TimeUtils.getAge.
            if (!StringUtils.isStringEmpty(mCurrentUser.getBirthday())) {
                mTvwAge.setVisibility(View.VISIBLE);
                mTvwAge.setText(TimeUtils.getAge(mCurrentUser.getBirthday()));
            }

            String tab = mCurrentUser.getTabs();
            // A null or empty tag string hides the tag row while keeping its space, because it
            // uses INVISIBLE rather than GONE.
            if (tab == null || tab.length() == 0) {
                mTabsLayout.setVisibility(View.INVISIBLE);
            } else {
                // Tags are joined by the literal marker [tab]. For example, "run[tab]hike" gives
                // two pieces, so case 2 shows tabs one and two and hides tab three.
                String[] tabs = tab.split("\\[tab\\]");
                // A length of 0 happens when the string holds only separators, such as
                // "[tab][tab]", because split drops trailing empty strings.
                if (tabs.length > 0) {
                    mTabsLayout.setVisibility(View.VISIBLE);
                    switch (tabs.length) {
                        case 3:
                            mTabOne.setVisibility(View.VISIBLE);
                            mTabTwo.setVisibility(View.VISIBLE);
                            mTabThree.setVisibility(View.VISIBLE);
                            mTabOne.setText(tabs[0]);
                            mTabTwo.setText(tabs[1]);
                            mTabThree.setText(tabs[2]);
                            break;

                        case 2:
                            mTabOne.setVisibility(View.VISIBLE);
                            mTabTwo.setVisibility(View.VISIBLE);
                            mTabThree.setVisibility(View.INVISIBLE);
                            mTabOne.setText(tabs[0]);
                            mTabTwo.setText(tabs[1]);
                            break;

                        case 1:
                            mTabOne.setVisibility(View.VISIBLE);
                            mTabTwo.setVisibility(View.INVISIBLE);
                            mTabThree.setVisibility(View.INVISIBLE);
                            mTabOne.setText(tabs[0]);
                            break;

                        // Four or more pieces reach this branch, which leaves the three tab views
                        // as they were.
                        default:
                            break;
                    }
                } else {
                    mTabsLayout.setVisibility(View.INVISIBLE);
                }
            }

            // The avatar tap handler gets a one-picture list built from the raw picUrl, not from
            // the sized headUrl above.
            ArrayList<Picture> aPicList = new ArrayList<>();
            Picture p = new Picture();
            p.setUrl(mCurrentUser.getPicUrl());
            aPicList.add(p);
            mAvatar.setOnClickListener(new OnPicClickListener(getActivity(), aPicList, 0, 0L, 1));


        }

    }

    /**
     * Writes the counters from a CustomerUserDetail. It is called with local data from
     * initLocalData and with network data from setCustomerUserDetail2.
     */
    private void updateNum(CustomerUserDetail cud) {
        mFeedNum.setText(Utils.getTransformedData(cud.getFeedCount()));//动态数
        mPraiseNum.setText(Utils.getTransformedData(cud.getPraiseCount()));//获赞数
                mFollowedNum.setText(Utils.getTransformedData(cud.getFollowCount()));//关注数
                mFansNum.setText(Utils.getTransformedData(cud.getFansCount()));//粉丝数

                String feedPraisedCount = Utils.getTransformedData(cud.getFeedPraisedCount());
                // Both "" and "0" hide the line, so a user whose feeds have no praise sees no
                // text. Any other value fills the format slot of the string resource.
                if(feedPraisedCount.equals("") || feedPraisedCount.equals("0")){
                    mTvPraisedNum.setVisibility(View.GONE);
                } else {
                    mTvPraisedNum.setVisibility(View.VISIBLE);
                    mTvPraisedNum.setText(String.format(getString(R.string.feed_praised_num), feedPraisedCount));
                }

                // The answers-helped line follows the same rule: hidden for "" or "0", formatted
                // otherwise.
                String answerPraisedCount = Utils.getTransformedData(cud.getAnswerPraisedCount());
                if(answerPraisedCount.equals("") || answerPraisedCount.equals("0")){
                    mTvHelpedNum.setVisibility(View.GONE);
                } else {
                    mTvHelpedNum.setVisibility(View.VISIBLE);
                    mTvHelpedNum.setText(String.format(getString(R.string.feed_question_answer_helped_num), answerPraisedCount));
                }
    }

    /**
     * Reads the unread counts from SPUtils and updates both badges. It is public so the page can
     * be refreshed from outside, and it also runs on every onResume.
     */
    public void checkBubble(){
        int fansUnreadCount = SPUtils.getUnreadCount(getActivity(), String.valueOf(4));
        setFansBubbleCount(fansUnreadCount);
        int apply = SPUtils.getUnreadCount(getActivity(), String.valueOf(13));
        int release = SPUtils.getUnreadCount(getActivity(), String.valueOf(12));
        // For example, 2 under key 13 and 3 under key 12 give an event badge of 5.
        int hasReplay = apply + release;
        setEventBubbleCount( hasReplay);
        // The host activity's tab badge is rechecked only when this fragment sits inside
        // AlvetorActivity.
        if(getActivity() instanceof AlvetorActivity){
            ((AlvetorActivity)getActivity()).checkTabMineBubble();
        }
    }

    /**
     * Shows a capped count: 7 shows "7", 100 or 150 shows "99+", and 0 or a negative value hides
     * the badge.
     */
    private void setFansBubbleCount(int count) {
        String fansUnreadCount;
        if (count > 0) {
            if (count >= 100) {
                fansUnreadCount = "99+";
            } else {
                fansUnreadCount = "" + count;
            }
            mNewFansNum.setVisibility(View.VISIBLE);
            mNewFansNum.setText("" + fansUnreadCount);
        } else {
            mNewFansNum.setVisibility(View.GONE);
        }
    }

    /**
     * Applies the same rule as setFansBubbleCount to the event badge.
     */
    private void setEventBubbleCount(int count) {
        String eventUnreadCount;
        if (count > 0) {
            if (count >= 100) {
                eventUnreadCount = "99+";
            } else {
                eventUnreadCount = "" + count;
            }
            mEventBubble.setVisibility(View.VISIBLE);
            mEventBubble.setText("" + eventUnreadCount);
        } else {
            mEventBubble.setVisibility(View.GONE);
        }
    }

    private void toMyHuoDong() {
        Intent intentWebView = new Intent(getActivity(), WebViewActivity.class);
        intentWebView.putExtra("post_url", NetworkUtils.getHuodong(getActivity()));
        intentWebView.putExtra("post_data", NetworkUtils.getUrlsToken(getActivity()) + "userId=" + Utils.getCurrentUserId(getActivity()));
        // from_where marks which entry opened the web page; only this entry sets it.
        intentWebView.putExtra("from_where", "my_huo_dong");
        startActivity(intentWebView);
    }

    /**
     * 地图为空时的提示图渐现弹出动画
     */
    private void mapEmptyMessageShow() {
        // The slide_up_in animation is loaded on each call. setSimplePicList calls this only while
        // the image is GONE, so repeated empty results do not replay it.
        Animation anim = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_up_in);
        mIvMapEmptyMsg.startAnimation(anim);
        mIvMapEmptyMsg.setVisibility(View.VISIBLE);
    }

    /**
     * Stores the reply under mCurrentUserName, which is the same key initLocalData reads on the
     * next start.
     */
    private void addToDatabase(CustomerUserDetail customerUserDetail){
        DBHelper.getInstance(getActivity()).addSelfInfoToDB(customerUserDetail, mCurrentUserName);
    }

    /***************************************************************下面为异步调接口*********************************************************************************/

    private void initLocalData() {
        // Runs only when a user name is known. Any exception from the database or Gson work is
        // logged, and the views keep their layout values.
        if (mCurrentUserName != null) {
            try {
                // Two lookups follow: the user row by name, then the detail row by that user's id.
                User userData = DBHelper.getInstance(getActivity()).getUserByUserName(mCurrentUserName);
                if (userData != null) {
                    de.greenrobot.dao.CustomerUserDetail customerUserDetailData = DBHelper
                            .getInstance(getActivity())
                            .getCustomerUserDetailByUserId(userData.getUserId());
                    CustomerUserDetail customerUserDetail = new CustomerUserDetail();
                    if (customerUserDetailData != null) {
                        // Gson serialises the database entity and parses the JSON as the model
                        // class, which copies the fields whose JSON names match. Without a stored
                        // detail, the counters come from an empty CustomerUserDetail.
                        customerUserDetail = new Gson().fromJson(new Gson().toJson(customerUserDetailData),
                                CustomerUserDetail.class);
                    }
                    // The personal info is taken from the database user in both cases.
                    customerUserDetail.setPersonalInfo(userData);
                    updateNum(customerUserDetail);
                    // Reports REQUEST_USER through the same callback a network reply would use.
                    netSuccess(REQUEST_USER);
                }

            } catch (Exception e) {
                e.printStackTrace();
                Log.e("MinFragment2","初始化个人信息失败");
            }
        }
    }

    /**
     * Forwards resume to the map, then refreshes the badges and starts the network refresh, so
     * each return to this page reloads user and trace data.
     */
    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
        checkBubble();
        refreshUserInfo();
    }

    /**
     * Rereads the stored user, then sends a name lookup and a trace request with this fragment as
     * the callback. If no user is stored, the earlier name is reused, and that name is null when
     * none was ever found.
     */
    public void refreshUserInfo(){
        mCurrentUser = Utils.getCurrentUser(getActivity());
        if(mCurrentUser != null){
            mCurrentUserName = mCurrentUser.getName() + "";
        }
        new FindUserByUsername(getActivity(), mCurrentUserName, MineFragment.this, REQUEST_USER).commit();
        new FindUserTrace(REQUEST_USER_TRACE, getActivity(), Utils.getCurrentUserId(getActivity()), this).commit();
    }

    /**
     * onPause, onSaveInstanceState and onDestroy forward to mMapView, in the same way
     * onViewCreated and onResume do for create and resume.
     */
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

    /**
     * Handles a user-detail reply; a null reply is ignored. Otherwise the header and counters are
     * redrawn, the user is saved as the current user, and the detail is stored for initLocalData.
     */
    @Override
    public void setCustomerUserDetail2(CustomerUserDetail cud) {
        if (cud != null) {
            mCurrentUser = cud.getPersonalInfo();
            updateUserInfo();
            updateNum(cud);
            // Saved so the next Utils.getCurrentUser call, for example in onResume, returns the
            // updated user.
            Utils.putCurrentUserWithAdd(getActivity(), cud.getPersonalInfo());
            addToDatabase(cud);
        }
    }

    @Override
    public void setInviteFeedCount(int inviteFeedCount) {

    }

    @Override
    public void netSuccess(int requestCode) {

    }

    @Override
    public void netError(int requestCode, DataError error) {

    }

    /***************************************************************地图部分*********************************************************************************/
    @Override
    public void setSimpleFeedList(ArrayList<SimpleFeed> simpleFeedList) {
        // Removes all markers before the list changes. Markers reappear only when setSimplePicList
        // runs the clustering and drawing.
        mAMap.clear();
        // The lock is the fragment itself, the same monitor the marker thread holds, so the list
        // is not replaced while markers are being built from it.
        synchronized (this) {
            mSimpleFeedList.clear();
            mSimpleFeedList.addAll(simpleFeedList);
        }
    }

    @Override
    public void setSimplePicList(ArrayList<SimplePic> simplePicList) {
        synchronized (this) {
            mSimplePicList.clear();
            mSimplePicList.addAll(simplePicList);
        }
        // Marker building runs on a new thread. Holding the fragment's monitor keeps both lists
        // steady while addFeedMarkers and addPicMarkers read them. Feeds must be set before this
        // call to be included.
        new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (MineFragment.this) {
                    addFeedMarkers();
                    addPicMarkers();
                }
            }
        }).start();

        // Only one trace write runs at a time; if a write is still in progress, this batch is not
        // stored.
        if(mIsAddTraceComplete){
            mIsAddTraceComplete = false;
            mUserTraceVector.clear();
            // Feeds go in first and pictures after them; for example, 3 feeds and 2 pictures put 5
            // entries in the vector.
            mUserTraceVector.addAll(mSimpleFeedList);
            mUserTraceVector.addAll(mSimplePicList);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        DBHelper.getInstance(getActivity()).addUserTraceToDB(mUserTraceVector, Utils.getCurrentUserId(getActivity()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Set back to true in every case, including after a failed write, so a later
                    // call can store again.
                    mIsAddTraceComplete = true;
                }
            }).start();
        }

        // The empty-map image is hidden when either list has entries.
        if ((mSimpleFeedList.size() > 0 || mSimplePicList.size() > 0)) {
            mIvMapEmptyMsg.setVisibility(View.GONE);
        } else {
            if (mIvMapEmptyMsg.getVisibility() == View.GONE) {
                mapEmptyMessageShow();
            }
        }
    }

    /**
     * Rebuilds mCustomerMarkerList from the feed list. It must run before addPicMarkers, which
     * appends without clearing.
     */
    private void addFeedMarkers() {
        mCustomerMarkerList.clear();
        for (int i = 0; i < mSimpleFeedList.size(); i++) {
            // Each marker carries the item's id and position, with the default icon at hue value
            // 240.
            LatLng latLng = new LatLng(mSimpleFeedList.get(i).getLat(), mSimpleFeedList.get(i).getLng());
            CustomerMarker customerMarker = new CustomerMarker();
            customerMarker.setId(mSimpleFeedList.get(i).getId());
            customerMarker.setMarkerOptions(new MarkerOptions().position(latLng).icon(BitmapDescriptorFactory.defaultMarker(240)));
            mCustomerMarkerList.add(customerMarker);
            // Each position is also added to mBuilder.
            mBuilder.include(customerMarker.getMarkerOptions().getPosition());
        }
    }

    /**
     * Appends one marker per picture, including its URL, then starts clustering on another thread.
     */
    private void addPicMarkers() {
        for (int i = 0; i < mSimplePicList.size(); i++) {
            LatLng latLng = new LatLng(mSimplePicList.get(i).getLat(), mSimplePicList.get(i).getLng());
            CustomerMarker customerMarker = new CustomerMarker();
            customerMarker.setId(mSimplePicList.get(i).getId());
            customerMarker.setMarkerOptions(new MarkerOptions().position(latLng).icon(BitmapDescriptorFactory.defaultMarker(240)));
            customerMarker.setUrl(mSimplePicList.get(i).getUrl());
            mCustomerMarkerList.add(customerMarker);
            mBuilder.include(customerMarker.getMarkerOptions().getPosition());
        }
        // Runs once per picture update, after both lists have been added to mCustomerMarkerList.
        openThreadResetMarks();
    }

    /**
     * Exceptions from clustering are caught and logged instead of escaping the worker thread.
     */
    private void openThreadResetMarks() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    resetMarks();
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("计算聚合时失败", e.toString());
                }
            }
        }).start();
    }

    /**
     * Built with the no-argument constructor, so it handles messages on the looper of the thread
     * that constructs the fragment. Message 0 redraws the clusters on that thread.
     */
    Handler timeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    try {
                        resetClusterMarks();
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.e("更新地图时失败", e.toString());
                    }
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * Synchronized on the fragment, like the list updates. Clusters are built only on the first
     * call that finds data. Every call, with or without data, posts message 0, so the map is
     * redrawn from clustersMarker.
     */
    private synchronized void resetMarks() {
        if ((mSimpleFeedList != null && mSimpleFeedList.size() > 0) || (mSimplePicList != null && mSimplePicList.size() > 0)) {
            if (mIsfirstInit) {//第一次聚合
                mIsfirstInit = false;
                firstResetMarkers();
            }
        }
        timeHandler.sendEmptyMessage(0);
    }

    /**
     * Groups markers greedily in list order. Each marker joins the first cluster whose bounds
     * contain its position; otherwise it starts a new cluster sized from the projection and the 25
     * dp bound. For example, A starts cluster 1, B inside cluster 1's bounds joins it, and C
     * outside starts cluster 2, so two markers are drawn.
     */
    private void firstResetMarkers() {
        // The projection is read once, at the camera set in setUpMap, so every cluster is sized
        // for that fixed view.
        Projection projection = mAMap.getProjection();
        clustersMarker.clear();
        for (CustomerMarker customerMarker : mCustomerMarkerList) {
            if (clustersMarker.size() == 0) {//第一加标杆
                clustersMarker.add(new MineMarkerCluster(getActivity(), customerMarker, projection, ScreenUtils.dip2px(getActivity(), mClusterBounds)));
            } else {
                boolean isIn = false;//是否以加进了聚合中。
                for (MineMarkerCluster cluster : clustersMarker) {
                    if (cluster.getBounds().contains(customerMarker.getMarkerOptions().getPosition())) {
                        cluster.addMarker(customerMarker);
                        isIn = true;
                        break;
                    }
                }
                if (!isIn) {//没有匹配上
                    MineMarkerCluster mmc = new MineMarkerCluster(getActivity(), customerMarker, projection, ScreenUtils.dip2px(getActivity(), mClusterBounds));
                    clustersMarker.add(mmc);
                }
            }
        }
    }

    /**
     * Clears the map and adds one marker per cluster, attaching the cluster's data to that marker
     * with setObject.
     */
    private void resetClusterMarks() {
        mAMap.clear();
        for (MineMarkerCluster mmc : clustersMarker) {
            mmc.setpositionAndIcon();
            Marker marker = mAMap.addMarker(mmc.getOptions());
            marker.setObject(mmc.getCustomerMarkerCluster());
        }
    }
}
