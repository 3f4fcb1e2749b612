/*
 * Shows another user's profile: a list whose header holds a static map of the user's trace points,
 * followed by a latest-feed row, an invite-feed row and a question/answer row. onCreate reads the
 * user id, name and icon from the intent, builds the header and map, and sends the trace request.
 * Once findUserDetailComplete is called it requests the feed list, and listAddAll turns the result
 * into rows. Trace points handed in through setSimpleFeedList and then setSimplePicList start
 * worker threads that build and cluster markers, then post to timeHandler so the map is redrawn on
 * the main thread. Results from detail, reply, option and remark screens return through
 * onActivityResult and patch the two row lists in place.
 */
package com.bj8264.alvetor.android.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.InjectView;
import butterknife.OnItemClick;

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
import com.amap.api.maps2d.model.MyLocationStyle;
import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.activities.header.PersonalHeader;
import com.bj8264.alvetor.android.adapter.MineMarkerCluster;
import com.bj8264.alvetor.android.adapter.PersonListAdapter;
import com.bj8264.alvetor.android.dialog.CustomAlertDialog;
import com.bj8264.alvetor.android.dialog.CustomProgressDialog;
import com.bj8264.alvetor.android.interfaces.ICustomerFeedList;
import com.bj8264.alvetor.android.interfaces.IFinish;
import com.bj8264.alvetor.android.interfaces.IFollowUserable;
import com.bj8264.alvetor.android.interfaces.IMap;
import com.bj8264.alvetor.android.interfaces.IUpdateActionBar;
import com.bj8264.alvetor.android.interfaces.common.ISetRequestListResult;
import com.bj8264.alvetor.android.models.customer.CustomerAnswerWithFeed;
import com.bj8264.alvetor.android.models.customer.CustomerFeed;
import com.bj8264.alvetor.android.models.customer.CustomerMarker;
import com.bj8264.alvetor.android.models.customer.CustomerQuestionFeed;
import com.bj8264.alvetor.android.models.customer.CustomerRecommendUser;
import com.bj8264.alvetor.android.models.customer.CustomerUserDetail;
import com.bj8264.alvetor.android.models.entity.DataError;
import com.bj8264.alvetor.android.models.entity.Feed;
import com.bj8264.alvetor.android.models.entity.Picture;
import com.bj8264.alvetor.android.models.entity.Reply;
import com.bj8264.alvetor.android.models.entity.SimpleFeed;
import com.bj8264.alvetor.android.models.entity.SimplePic;
import com.bj8264.alvetor.android.models.entity.UserBasic;
import com.bj8264.alvetor.android.models.result.ResultCustomerFeed;
import com.bj8264.alvetor.android.network.common.request.FindUserTrace;
import com.bj8264.alvetor.android.network.feed.request.FindFeedListByUserName;
import com.bj8264.alvetor.android.network.userRelation.request.AddBlackMethod;
import com.bj8264.alvetor.android.network.userRelation.request.AddRemark;
import com.bj8264.alvetor.android.network.userRelation.request.DeleteBlackMethod;
import com.bj8264.alvetor.android.utils.ConstValues;
import com.bj8264.alvetor.android.utils.ScreenUtils;
import com.bj8264.alvetor.android.utils.Utils;
import com.bj8264.alvetor.android.widget.SuperCoolListView;
import com.bj8264.alvetor.android.widget.ZwActionBar;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 他人主页
 */
public class PersonActivity extends BaseActivity implements IFinish,
        View.OnClickListener, IUpdateActionBar, IFollowUserable,
        ICustomerFeedList, IMap, ISetRequestListResult,
        PersonalHeader.IRefreshFeedCount {

    private static final String TAG = "PersonActivity";
    /**
     * Codes 8 and 9 are activity request codes, and REQUEST_FEED_DETAIL is one too; the other
     * REQUEST_ values tag network requests so that netSuccess, netError and listAddAll can tell
     * their results apart.
     */
    private final static int ACTION_QUESTION_DETAIL = 8;
    private final static int ACTION_REPLY_QUESTION = 9;
    private static final int REQUEST_FEEDLIST = 1;
    private static final int REQUEST_LIKE = 2;
    private static final int REQUEST_SET_REMARK = 3;
    private static final int REQUEST_FEED_DETAIL = 4;
    private static final int REQUEST_ADD_BLACK = 5;
    private static final int REQUEST_DELETE_BLACK = 6;
    private static final int REQUEST_USER_TRACE = 7;
    /**
     * Taken once from mMapView in initView; initListener and the marker code rely on it being set
     * by then.
     */
    private AMap mAMap;
    // 地图控制
    private MapView mMapView;
    /**
     * Paging cursor stored by setNext; netSuccess removes the load-more listener when it is null
     * or empty and installs one otherwise.
     */
    private String next;
    private String mHeadiconUrl;
    /**
     * Rows backing the adapter: CustomerFeed objects and single-element lists holding a question
     * or answer. Because of the header view, list position p shows row p - 1.
     */
    private List<Object> mObjectList;
    /**
     * Only the CustomerFeed rows. listAddAll appends both feed rows before the question row, so a
     * feed's index is the same here and in mObjectList, which lets an mObjectList index sent to a
     * detail screen address this list when the result returns.
     */
    private List<CustomerFeed> mFeedList;
    private PersonListAdapter adapter;
    /**
     * Created lazily on the first reply click on a feed that has no replies.
     */
    private Random ran;
    private CustomProgressDialog mDialog;

    /**
     * -1 when the profile is the current user's own, set in onCreate; follow and unfollow set 1
     * and 0, a successful blacklist add sets 2, and onMoreClick and showAddBlackListDialog treat 2
     * as already blacklisted.
     */
    private int mFollowStatus = 0;
    @InjectView(R.id.supercool_person_listview)
    SuperCoolListView mListView;
    private PersonalHeader mHeader;
    /**
     * 0 when the intent carries no user_id extra.
     */
    private long mUserId;
    private String mUsername;
    private LinearLayout loadLayout;
    /**
     * Kept so netSuccess can show the remark once REQUEST_SET_REMARK succeeds, because the result
     * callback carries only the request code.
     */
    private String mStrRemarkToAdd;
    /**
     * These counts come from the header callbacks and are copied onto the rows in listAddAll. They
     * stay null if they arrive after that.
     */
    private Integer feedCount;
    private Integer feedPraisedCount;
    private Integer inviteFeedCount;
    private Integer questionAndAnswerCount;
    private Integer answerPraisedCount;
    /**
     * Supplies the author id for the placeholder rows in listAddAll, so it has to be set before
     * the feed list result arrives.
     */
    private CustomerUserDetail mCustomerUserDetail;
    // 记录所有区域中的点的集合
    private ArrayList<CustomerMarker> mCustomerMarkerList = new ArrayList<CustomerMarker>();
    // 单个大头针对象的option数据
    private ArrayList<SimpleFeed> mSimpleFeedList;
    /**
     * Filled by setSimplePicList. Both trace lists are read on worker threads by the marker
     * builders.
     */
    private ArrayList<SimplePic> mSimplePicList;
    /**
     * Cleared by the first resetMarks that finds any trace points, so clustering runs at most once
     * per activity instance.
     */
    private Boolean mIsfirstInit = true;
    /**
     * Clusters computed by firstResetMarkers and drawn by resetClusterMarks, one map marker per
     * cluster.
     */
    private ArrayList<MineMarkerCluster> clustersMarker = new ArrayList<MineMarkerCluster>();

    // 用于计算聚合的直径(dp)
    private float mClusterBounds = 25;
    // 包含所有点经纬度的范围构建器
    private LatLngBounds.Builder mBuilder = new LatLngBounds.Builder();
    private ImageView mIvMapEmptyMsg;

    // 清理地图上的覆盖物
    Handler timeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 0 is posted by resetMarks from a worker thread. This handler is created with
            // the activity on the main thread, so the redraw runs where map calls are allowed.
            switch (msg.what) {
                case 0: {
                    // A redraw failure is logged and swallowed rather than crashing the screen.
                    try {
                        resetClusterMarks();
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.e("更新地图时失败", e.toString());
                    }
                }
                break;
            }
        }
    };



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person);
        // Missing extras give id 0 and null name and icon.
        mUserId = getIntent().getLongExtra("user_id", 0);
        mUsername = getIntent().getStringExtra("user_name");
        mHeadiconUrl = getIntent().getStringExtra("headicon");
        // Viewing your own profile sets status -1. The action bar then omits the more button, and
        // the header receives -1.
        if (Utils.getCurrentUserId(this) == mUserId) {
            mFollowStatus = -1;
        }
        // initView must run before initListener, which registers on mAMap. initData builds the
        // adapter over the freshly created mObjectList and sends the trace request.
        initActionbar();
        initView(savedInstanceState);
        initData();
        initListener();
    }

    private void initActionbar() {
        getActionBar().hide();
        ZwActionBar mActionBar = getCustomerActionBar();
        mActionBar.setTitle(mUsername);
        mActionBar.setLeftStartAction(new ZwActionBar.BackAction(this,
                R.drawable.icon_title_back));
        // Stays visible until the first netSuccess or netError; onMoreClick refuses to open the
        // options while it is showing.
        loadLayout = (LinearLayout) findViewById(R.id.layout_loading);
        loadLayout.setVisibility(View.VISIBLE);
        if (mFollowStatus != -1) {
            mActionBar.addAction(new MoreClickAction());
        }
    }

    private void initView(Bundle savedInstanceState) {
        mDialog = new CustomProgressDialog(this);
        // The header gets the activity as several listeners and as the count callback, plus the
        // current follow status and icon URL.
        mHeader = new PersonalHeader(PersonActivity.this, mListView,
                PersonActivity.this, this, mFollowStatus, mHeadiconUrl, PersonActivity.this);
        mHeader.update(mUsername, 0);
        mListView.addHeaderView(mHeader);
        // The MapView is part of the header layout, so it can only be found through the list after
        // addHeaderView.
        mMapView = (MapView) mListView.findViewById(R.id.map_show);
        // MapView needs its lifecycle calls forwarded; the saved state given here matches what
        // onSaveInstanceState writes into the bundle.
        mMapView.onCreate(savedInstanceState);
        if (mAMap == null) {
            mAMap = mMapView.getMap();
            setUpMap();
        }
        mIvMapEmptyMsg = (ImageView) mListView
                .findViewById(R.id.iv_map_empty_message);
        mListView.setDividerHeight(0);
        mListView.setHeaderDividersEnabled(false);
        mListView.setFooterDividersEnabled(false);
    }

    private void setUpMap() {
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory
                .fromResource(R.drawable.location_marker));
        // Fixed starting center and zoom 3.6. The clustering projection is taken from this camera,
        // because scrolling and zooming are switched off below and it never moves.
        LatLng latLng = new LatLng(35.904030, 104.407525);
        // 设置中心点
        mAMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng));
        mAMap.moveCamera(CameraUpdateFactory.zoomTo(3.6f));
        UiSettings mapSettings = mAMap.getUiSettings();
        mapSettings.setScrollGesturesEnabled(false);
        mapSettings.setZoomGesturesEnabled(false);
        mapSettings.setZoomControlsEnabled(false);
    }

    private void initListener() {
        mAMap.setOnMapClickListener(new AMap.OnMapClickListener() {
            // 点击地图打开足迹页
            @Override
            public void onMapClick(LatLng latLng) {
                // Collects the Feed of every row in mFeedList, placeholders included, plus all
                // pictures from rows that have any, and opens PlacesShowActivity with them and the
                // user id.
                Intent intent = new Intent(PersonActivity.this,
                        PlacesShowActivity.class);
                ArrayList<Feed> mShowFeedList = new ArrayList<Feed>();
                ArrayList<Picture> mPicList = new ArrayList<Picture>();
                for (CustomerFeed customerFeed : mFeedList) {
                    mShowFeedList.add(customerFeed.getFeed());
                    ArrayList<Picture> mFeedPicList = customerFeed
                            .getPictureList();
                    if (mFeedPicList != null && mFeedPicList.size() > 0) {
                        mPicList.addAll(mFeedPicList);
                    }
                }
                intent.putParcelableArrayListExtra("showFeedList",
                        mShowFeedList);
                intent.putParcelableArrayListExtra("picList", mPicList);
                intent.putExtra("userId", mUserId);
                PersonActivity.this.startActivity(intent);
            }
        });
    }

    /**
     * Position 0 is the header and is ignored. Position 3, for example, opens mObjectList[2], the
     * question/answer row.
     */
    @OnItemClick(R.id.supercool_person_listview)
    public void onItemClick(int position) {
        if (position != 0) {
            int pos = position - 1;
            if (mObjectList.get(pos) instanceof CustomerFeed) {
                CustomerFeed customerFeed = (CustomerFeed) mObjectList.get(pos);

                Intent intent = new Intent(this, FeedDetailActivity.class);
                intent.putExtra("customerFeed", customerFeed);
                intent.putExtra("position", pos);
                // Type 1 is the type listAddAll gives the invite row, so invite feeds open their
                // detail flagged isYueban.
                if (customerFeed.getFeed().getType() == 1) {
                    intent.putExtra("isYueban", true);
                }
                startActivityForResult(intent, REQUEST_FEED_DETAIL);
            } else if (mObjectList.get(pos) instanceof ArrayList) {
                // Question/answer rows are lists, and only their first element is used.
                ArrayList list = (ArrayList) mObjectList.get(pos);
                if (list.size() > 0) {
                    Object object = list.get(0);
                    Feed feed;
                    // Only a question row supplies an author; an answer row passes null userBasic.
                    UserBasic userBasic = null;
                    Long questionId;
                    if (object instanceof CustomerQuestionFeed) {
                        CustomerQuestionFeed customerQuestionFeed = (CustomerQuestionFeed) object;
                        feed = customerQuestionFeed.getFeed();
                        // A placeholder question row has no Feed, so tapping it opens nothing.
                        if (feed == null) {
                            return;
                        }
                        userBasic = customerQuestionFeed.getAuthor();
                        questionId = customerQuestionFeed.getFeed().getFeedId();
                    } else if (object instanceof CustomerAnswerWithFeed) {
                        CustomerAnswerWithFeed customerAnswerWithFeed = (CustomerAnswerWithFeed) object;
                        feed = customerAnswerWithFeed.getFeed();
                        if(feed == null ) {
                            return;
                        }
                        questionId = customerAnswerWithFeed.getFeed()
                                .getFeedId();
                    } else {
                        return;
                    }
                    Intent intent = new Intent(this,
                            QuestionDetailActivity.class);
                    intent.putExtra("position", pos);
                    intent.putExtra("questionId", questionId);
                    intent.putExtra("feed", (Serializable) feed);
                    intent.putExtra("userBasic", (Serializable) userBasic);
                    startActivityForResult(intent, ACTION_QUESTION_DETAIL);
                }
            }
        }
    }

    @Override
    public void setSimpleFeedList(ArrayList<SimpleFeed> simpleFeedList) {
        mSimpleFeedList.addAll(simpleFeedList);
    }

    @Override
    public void setSimplePicList(ArrayList<SimplePic> simplePicList) {
        mSimplePicList.addAll(simplePicList);
        // Builds markers off the main thread. addPicMarkers ends by starting a second thread that
        // clusters the points and posts the redraw.
        new Thread(new Runnable() {
            @Override
            public void run() {
                addFeedMarkers();
                addPicMarkers();
            }
        }).start();
    }

    @Override
    public void setCustomerUserDetail(CustomerUserDetail customerUserDetail) {
        mCustomerUserDetail = customerUserDetail;
    }

    @Override
    public void refreshFeedCount(Integer feedCount, Integer feedPraisedCount) {
        // Only counts stored before listAddAll runs reach the rows.
        this.feedCount = feedCount;
        this.feedPraisedCount = feedPraisedCount;
    }

    @Override
    public void refreshInviteFeedCount(Integer inviteFeedCount) {
        this.inviteFeedCount = inviteFeedCount;
    }

    @Override
    public void refreshQuestionAndAnswerCount(Integer questionAndAnswerCount,
                                              Integer answerPraisedCount) {
        this.questionAndAnswerCount = questionAndAnswerCount;
        this.answerPraisedCount = answerPraisedCount;
    }

    @Override
    public void findUserDetailComplete() {
        // First page: a null cursor. The result flows through listClear or listAddAll and then
        // netSuccess with REQUEST_FEEDLIST.
        new FindFeedListByUserName(this, mUsername, this, null, REQUEST_FEEDLIST).commit();
    }

    private void initList() {
        // mObjectList is a new instance each time, so this must run before the adapter captures it
        // in initData. mFeedList keeps its instance.
        mObjectList = new ArrayList<Object>();
        if (mFeedList == null) {
            mFeedList = new ArrayList<CustomerFeed>();
        } else {
            mFeedList.clear();
        }

    }

    private void initData() {
        initList();
        adapter = new PersonListAdapter(this, mObjectList, mListView, this, 2);
        mListView.setAdapter(adapter);
        // Created before the trace request is sent, since setSimpleFeedList and setSimplePicList
        // append to them.
        mSimpleFeedList = new ArrayList<SimpleFeed>();
        mSimplePicList = new ArrayList<SimplePic>();
        // 请求历史足迹
        new FindUserTrace(REQUEST_USER_TRACE, this, mUserId, this)
                .commit();
    }



    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            mListView.setViewsBounds(2.0);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.textview_feed_question_unit_i_answer: {
                // Reply type 5 is used for the answer button; the result returns under
                // ACTION_REPLY_QUESTION.
                startActivityForResult(getReplyForwardIntent(v, 5), ACTION_REPLY_QUESTION);
                break;
            }
            case R.id.relative_widget_feed_reply: {
                int pos = (Integer) v.getTag(R.id.position);
                // With no replies yet, the reply screen opens directly under
                // ACTION_QUESTION_DETAIL. No requestCode branch matches that code, so only the
                // shared hasReply step in onActivityResult applies. Otherwise feed detail opens
                // with scrollTag 1 to show its comment box.
                if (mFeedList.get(pos).getReplyCount() == 0) {
                    if (ran == null) {
                        ran = new Random();
                    }
                    ran.nextInt(1000);
                    startActivityForResult(getReplyForwardIntent(v, 0), ACTION_QUESTION_DETAIL);
                } else {
                    Intent intent = new Intent(this, FeedDetailActivity.class);
                    intent.putExtra("customerFeed", mFeedList.get(pos));
                    intent.putExtra("position", pos);
                    // 打开评论框
                    intent.putExtra("scrollTag", 1);
                    startActivityForResult(intent, REQUEST_FEED_DETAIL);
                }
            }
            break;
        }
    }

    /**
     * Reads the row index and CustomerFeed from the clicked view's tags. It returns null when no
     * entity tag is set; otherwise the intent addresses the feed's author and uses the feed id as
     * sourceId.
     */
    private Intent getReplyForwardIntent(View v, int replyType) {
        int position = (Integer) v.getTag(R.id.position);
        CustomerFeed customerFeed = (CustomerFeed) v.getTag(R.id.entity);
        if (customerFeed == null) {
            return null;
        }
        Intent intent = new Intent(this, ReplyActivity.class);
        intent.putExtra("replyType", replyType);
        intent.putExtra("replyUser", customerFeed.getAuthor().getName());
        intent.putExtra("toUserId", customerFeed.getAuthor().getUserId());
        intent.putExtra("position", position);
        intent.putExtra("sourceId", customerFeed.getFeed().getFeedId());
        return intent;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled screens change nothing.
        if (resultCode == RESULT_OK) {
            if (requestCode == ConstValues.TO_OPTIONS_DIALOG) {
                // Index 0 and 1 match option1 (blacklist toggle) and option2 (add remark) as
                // ordered in onMoreClick.
                int which_pressed = data.getIntExtra("which_pressed", -1);
                if (which_pressed == 0) {
                    showAddBlackListDialog();
                } else if (which_pressed == 1) {
                    addRemark();
                }
            } else if (requestCode == ConstValues.TO_OPTIONS_ADD_REMARK) {
                // Stored for netSuccess, which shows it beside the name after the AddRemark
                // request succeeds.
                mStrRemarkToAdd = data.getStringExtra("edittext");
                new AddRemark(this, REQUEST_SET_REMARK, this,
                        mUserId, data.getStringExtra("edittext"))
                        .commit();
            } else if (requestCode == REQUEST_FEED_DETAIL) {
                int position = data.getIntExtra("position", -1);
                data.getIntExtra("reqType", -1);
                int deleteFlag = data.getIntExtra("deleteFlag", -1);
                int replyFlag = data.getIntExtra("replyFlag", -1);
                int likeFlag = data.getIntExtra("likeFlag", -1);
                int unLikeFlag = data.getIntExtra("unLikeFlag", -1);
                int replyCount = data.getIntExtra("replyCount", 0);
                int likeCount = data.getIntExtra("likeCount", 0);
                int unLikeCount = data.getIntExtra("unLikeCount", 0);
                // Flags default to -1, so an absent flag counts as not set. The bounds check drops
                // results whose position no longer fits mFeedList.
                if (mFeedList != null && position > -1
                        && position < mFeedList.size()) {
                    if (deleteFlag == 1) {
                        // The object removed from mFeedList is removed from mObjectList too,
                        // keeping the two lists aligned.
                        mObjectList.remove(mFeedList.remove(position));
                        adapter.notifyDataSetChanged();
                    } else {
                        if (replyFlag == 1) {
                            mFeedList.get(position).setReplyCount(
                                    replyCount);
                            adapter.updateFeed(position);
                        }
                        // Like and unlike are exclusive here, and like wins if both flags are set.
                        // The returned praise id marks the feed as liked and 0 as not liked.
                        if (likeFlag == 1) {
                            mFeedList.get(position).setPraiseId(data.getLongExtra("praiseId", 1L));
                            mFeedList.get(position).setPraiseCount(likeCount);
                            adapter.updateFeed(position);
                        } else if (unLikeFlag == 1) {

                            mFeedList.get(position).setPraiseId(0L);
                            mFeedList.get(position).setPraiseCount(unLikeCount);
                            adapter.updateFeed(position);
                        }
                    }
                }
            } else if (requestCode == ACTION_REPLY_QUESTION) {
                int position = data.getIntExtra("position", -1);
                String content = data.getStringExtra("content");
                // Here position is an mObjectList index, as set by the reply intent.
                Object object = mObjectList.get(position);
                if (object instanceof CustomerFeed) {
                    ((CustomerFeed) mObjectList.get(position)).setReplyCount(1);
                    adapter.updateFeed(position);
                } else if (object instanceof ArrayList) {
                    ArrayList list = (ArrayList) object;
                    if (list != null && list.size() > 0) {
                        // Builds a local answer from the returned text, with the current user as
                        // its author, so the row shows the new answer without reloading.
                        Reply answer = new Reply();
                        answer.setContent(content);
                        ((CustomerQuestionFeed) ((ArrayList) mObjectList.get(position)).get(0)).setAnswer(answer);
                        ((CustomerQuestionFeed) ((ArrayList) mObjectList.get(position)).get(0)).setReplyCount(1);
                        ((CustomerQuestionFeed) ((ArrayList) mObjectList.get(position)).get(0)).setAnswerAuthor(Utils
                                .getCurrentUserBasic(this));
                        adapter.updateFeed(position);
                    }
                }

            }
            // Runs after any matched branch for every OK result, incrementing the reply count in
            // the adapter when the returning screen reports a reply.
            if (data.getBooleanExtra("hasReply", false)) {
                // 仅在有回复数发生增加时有用
                int position = data.getIntExtra("position", -1);
                if (position != -1) {
                    adapter.replyPlus(position);
                }
            }
        }

    }

    /**
     * Same as the two-argument form with replyType fixed at 0.
     */
    private Intent getReplyForwardIntent(View v) {
        int position = (Integer) v.getTag(R.id.position);
        CustomerFeed customerFeed = (CustomerFeed) v.getTag(R.id.entity);
        if (customerFeed == null) {
            return null;
        }
        Intent intent = new Intent(this, ReplyActivity.class);
        intent.putExtra("replyType", 0);
        intent.putExtra("replyUser", customerFeed.getAuthor().getName());
        intent.putExtra("toUserId", customerFeed.getAuthor().getUserId());
        intent.putExtra("position", position);
        intent.putExtra("sourceId", customerFeed.getFeed().getFeedId());
        return intent;
    }

    @Override
    public void updateActionBar(int followStatus) {
        // Only 0 to 3 are stored; any other value leaves mFollowStatus unchanged.
        switch (followStatus) {
            case 0:
                mFollowStatus = 0;
                break;
            case 1:
                mFollowStatus = 1;
                break;
            case 2:
                mFollowStatus = 2;
                break;
            case 3:
                mFollowStatus = 3;
                break;
        }
    }

    @Override
    public void follow(int result) {
        mDialog.dismiss();
        // Status 2 survives follow and unfollow results, so a blacklisted state is not overwritten
        // by them.
        if (mFollowStatus != 2) {
            mFollowStatus = 1;
            mHeader.setFollowStatus(mFollowStatus);
        }
    }

    @Override
    public void unfollow(int result) {
        mDialog.dismiss();
        if (mFollowStatus != 2) {
            mFollowStatus = 0;
            mHeader.setFollowStatus(mFollowStatus);
        }
    }

    @Override
    public void block(int result) {
    }

    @Override
    public void unblock(int result) {
    }

    @Override
    public void followFail(int followStatus) {
    }

    @Override
    public void netSuccess(int reqType) {
        // Every successful request hides the loading layout, ends any load-more, refreshes the
        // list and re-evaluates paging from next before the per-request handling below.
        mDialog.dismiss();
        loadLayout.setVisibility(View.GONE);
        mListView.onLoadMoreComplete();
        adapter.notifyDataSetChanged();
        if (next == null || next.length() == 0) {
            mListView.setOnLoadMoreListener(null);
        } else {
            setLoadMoreFeedsEnable();
        }
        if (reqType == REQUEST_SET_REMARK) {
            // A blank remark shows the bare name. Otherwise the header shows name(remark): for
            // example, a name of lee and a remark of hiking give lee(hiking).
            if (mStrRemarkToAdd == null || mStrRemarkToAdd.trim().equals("")) {
                mHeader.updateRemark(mUsername);
            } else {
                mHeader.updateRemark(mUsername + "(" + mStrRemarkToAdd + ")");
            }
        } else if (reqType == REQUEST_DELETE_BLACK) {
            mFollowStatus = 0;
            mHeader.setFollowStatus(mFollowStatus);
        } else if (reqType == REQUEST_ADD_BLACK) {
            mFollowStatus = 2;
            mHeader.setFollowStatus(mFollowStatus);
        }
    }

    @Override
    public void netError(int reqType, DataError error) {
        mDialog.dismiss();
        loadLayout.setVisibility(View.GONE);
        // A toast appears only when no error object is supplied; a non-null error is not shown
        // here.
        if (error == null) {
            Utils.toastCommonNetError(this);
        }
    }

    @Override
    public void listClear(int reqType) {
        // Both lists are cleared together so feed indexes stay aligned.
        mObjectList.clear();
        mFeedList.clear();
    }

    @Override
    public void listAddAll(Object result, int reqType) {
        // Builds three rows in a fixed order, so the row positions never vary: latest feed, invite
        // feed, then question/answer. Each uses only the first item the server returned, or a
        // placeholder carrying just the author id and the totals.
        if (reqType == REQUEST_FEEDLIST) {
            CustomerFeed customerFeed;
            ResultCustomerFeed resultCustomerFeed = (ResultCustomerFeed) result;
            // When there is no feed, a type 0 placeholder still carries the totals, so the section
            // can show counts with no content.
            if (resultCustomerFeed.getCustomerFeedList() != null
                    && resultCustomerFeed.getCustomerFeedList().size() > 0) {
                customerFeed = resultCustomerFeed.getCustomerFeedList().get(0);
                customerFeed.setTotalFeedCount(feedCount);
                customerFeed.setTotalFeedPraisedCount(feedPraisedCount);
                mObjectList.add(customerFeed);
                mFeedList.add(customerFeed);
            } else {
                customerFeed = new CustomerFeed();
                UserBasic userBasic = new UserBasic();
                userBasic.setUserId(mCustomerUserDetail.getPersonalInfo()
                        .getUserId());
                customerFeed.setAuthor(userBasic);
                Feed feed = new Feed();
                feed.setType(0);
                customerFeed.setFeed(feed);
                customerFeed.setTotalFeedCount(feedCount);
                customerFeed.setTotalFeedPraisedCount(feedPraisedCount);
                mObjectList.add(customerFeed);
                mFeedList.add(customerFeed);
            }

            // Invite rows receive only the invite count, with no praised count.
            if (resultCustomerFeed.getCustomerInviteFeedList() != null
                    && resultCustomerFeed.getCustomerInviteFeedList().size() > 0) {
                customerFeed = resultCustomerFeed.getCustomerInviteFeedList().get(0);
                customerFeed.setTotalFeedCount(inviteFeedCount);
                mObjectList.add(customerFeed);
                mFeedList.add(customerFeed);
            } else {
                customerFeed = new CustomerFeed();
                UserBasic userBasic = new UserBasic();
                userBasic.setUserId(mCustomerUserDetail.getPersonalInfo()
                        .getUserId());
                customerFeed.setAuthor(userBasic);
                Feed feed = new Feed();
                feed.setType(1);
                customerFeed.setFeed(feed);
                customerFeed.setTotalFeedCount(inviteFeedCount);
                mObjectList.add(customerFeed);
                mFeedList.add(customerFeed);
            }

            // A question takes precedence over an answer. Either one is wrapped in a one-element
            // list, which is how onItemClick and the adapter tell it from a feed row.
            if (resultCustomerFeed.getCustomerQuestionFeed() != null) {
                CustomerQuestionFeed customerQuestionFeed = resultCustomerFeed
                        .getCustomerQuestionFeed();
                List<CustomerQuestionFeed> customerQuestionFeedList = new ArrayList<CustomerQuestionFeed>();
                customerQuestionFeed.setTotalFeedCount(questionAndAnswerCount);
                customerQuestionFeed
                        .setTotalFeedPraisedCount(answerPraisedCount);
                customerQuestionFeedList.add(customerQuestionFeed);
                mObjectList.add(customerQuestionFeedList);
            } else if (resultCustomerFeed.getCustomerAnswerWithFeed() != null) {
                CustomerAnswerWithFeed customerAnswerWithFeed = resultCustomerFeed.getCustomerAnswerWithFeed();
                customerAnswerWithFeed.setTotalFeedCount(questionAndAnswerCount);
                customerAnswerWithFeed.setTotalFeedPraisedCount(answerPraisedCount);
                List<CustomerAnswerWithFeed> customerAnswerWithFeedList = new ArrayList<CustomerAnswerWithFeed>();
                customerAnswerWithFeedList.add(customerAnswerWithFeed);

                mObjectList.add(customerAnswerWithFeedList);

            } else {
                // The placeholder question has an author but no Feed, so onItemClick ignores taps
                // on it.
                CustomerQuestionFeed customerQuestionFeed = new CustomerQuestionFeed();
                customerQuestionFeed.setTotalFeedCount(questionAndAnswerCount);
                customerQuestionFeed
                        .setTotalFeedPraisedCount(answerPraisedCount);
                UserBasic userBasic = new UserBasic();
                userBasic.setUserId(mCustomerUserDetail.getPersonalInfo()
                        .getUserId());
                customerQuestionFeed.setAuthor(userBasic);
                List<CustomerQuestionFeed> customerQuestionFeedList = new ArrayList<CustomerQuestionFeed>();
                customerQuestionFeedList.add(customerQuestionFeed);
                mObjectList.add(customerQuestionFeedList);
            }
        }
    }

    @Override
    public void setNext(String next, int reqType) {
    }

    @Override
    public void listAddInviteFeedList(List<CustomerFeed> list) {
        // Like the other list callbacks, this adds only the first item and ignores the rest.
        if (list.size() > 0) {
            mObjectList.add(list.get(0));
            mFeedList.add(list.get(0));
        }
    }

    @Override
    public void listAddAll(List<CustomerFeed> list) {
        if (list.size() > 0) {
            mObjectList.add(list.get(0));
            mFeedList.add(list.get(0));
        }
    }

    @Override
    public void listAddInviteAdv(List<CustomerFeed> feedList) {
    }

    @Override
    public void listAddRecommendUserList(List<CustomerRecommendUser> list) {
    }

    @Override
    public void listAddQuestionFeedList(List<CustomerQuestionFeed> list) {
        // The whole list becomes one row, matching the one-element question rows built in
        // listAddAll.
        if (list.size() > 0) {
            mObjectList.add(list);
        }
    }

    @Override
    public void listClear() {
        mObjectList.clear();
        mFeedList.clear();
    }

    @Override
    public void setNext(String next) {
        this.next = next;
    }

    @Override
    protected void onPause() {
        // MobclickAgent records the analytics session; the MapView receives the same lifecycle
        // step.
        MobclickAgent.onPause(this);
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onResume() {
        MobclickAgent.onResume(this);
        super.onResume();
        mMapView.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the map state that onCreate passes back to MapView.onCreate.
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
    }

    /**
     * 更多点击事件
     */
    private void onMoreClick() {
        // Opens only after loading has finished, since the first option's label depends on
        // mFollowStatus: remove from blacklist when it is 2, add to blacklist otherwise.
        if (loadLayout.getVisibility() == View.GONE) {

            startActivityForResult(
                    new Intent(this, OptionsDialog.class)
                            .putExtra(
                                    "option1",
                                    (mFollowStatus == 2 ? getString(R.string.remove_from_blacklist)
                                            : getString(R.string.blacklist_func)))
                            .putExtra("option2",
                                    getString(R.string.add_remark)),
                    ConstValues.TO_OPTIONS_DIALOG);
        }
    }

    /**
     * 添加黑名单
     */
    private void showAddBlackListDialog() {
        CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(this);
        boolean isBlackUser;
        // The dialog asks to remove when already blacklisted (status 2) and to add otherwise.
        if (mFollowStatus == 2) {
            builder.setMessage(R.string.remove_from_blacklist);
            isBlackUser = true;
        } else {
            builder.setMessage(R.string.whether_add_to_blacklist);
            isBlackUser = false;
        }
        // Copied into a final variable so the button listener can read the choice made when the
        // dialog was built.
        final boolean removeFromBlacklist = isBlackUser;
        builder.setPositiveButton(R.string.confirm,
                new android.content.DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The progress dialog is dismissed by netSuccess or netError when the
                        // request finishes.
                        mDialog.show();
                        if (removeFromBlacklist) {
                            new DeleteBlackMethod(PersonActivity.this, mUserId,
                                    PersonActivity.this, REQUEST_DELETE_BLACK).commit();
                        } else {
                            new AddBlackMethod(PersonActivity.this, mUserId,
                                    PersonActivity.this, REQUEST_ADD_BLACK).commit();
                        }

                        dialog.dismiss();
                    }
                });

        builder.setNegativeButton(R.string.cancel,
                new android.content.DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

        builder.create().show();
    }

    /**
     * 添加备注
     */
    private void addRemark() {
        startActivityForResult(
                new Intent(this, AlertDialogActivity.class)
                        .putExtra("title", getString(R.string.add_remark))
                        .putExtra("editTextShow", true),
                ConstValues.TO_OPTIONS_ADD_REMARK);
    }

    /**
     * Added to the action bar only when the profile is not the current user's own.
     */
    private class MoreClickAction extends ZwActionBar.AbstractAction {

        public MoreClickAction() {
            super(R.drawable.icon_mine_more);
        }

        @Override
        public void performAction(View view) {
            onMoreClick();
        }
    }

    @Override
    public void iFinish() {
        // Resets the local status to not-followed without touching the header.
        mFollowStatus = 0;
    }

    /**
     * 加载更多订阅
     */
    private void setLoadMoreFeedsEnable() {
        // Reinstalled after each successful request while a cursor exists. The listener reads the
        // next field when it fires, so it always requests the latest cursor.
        mListView.setOnLoadMoreListener(new SuperCoolListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                new FindFeedListByUserName(PersonActivity.this, mUsername, PersonActivity.this, next, REQUEST_FEEDLIST)
                        .commit();
            }
        });
    }

    /**
     * 画点位Marker
     */
    private void addFeedMarkers() {
        // Each trace feed becomes a CustomerMarker with its id and position, and each position
        // widens mBuilder.
        for (int i = 0; i < mSimpleFeedList.size(); i++) {
            LatLng latlng = new LatLng(mSimpleFeedList.get(i).getLat(),
                    mSimpleFeedList.get(i).getLng());
            CustomerMarker customerMarker = new CustomerMarker();
            customerMarker.setId(mSimpleFeedList.get(i).getId());
            // defaultMarker takes a hue; feed and picture markers share 240.0f, so they look the
            // same.
            customerMarker.setMarkerOptions(new MarkerOptions().position(latlng)
                    .icon(BitmapDescriptorFactory
                            .defaultMarker(240.0f)));
            mCustomerMarkerList.add(customerMarker);
            mBuilder.include(customerMarker.getMarkerOptions().getPosition());
        }
    }

    /**
     * Same as addFeedMarkers, but each marker also keeps the picture URL.
     */
    private void addPicMarkers() {
        for (int i = 0; i < mSimplePicList.size(); i++) {
            LatLng latlng = new LatLng(mSimplePicList.get(i).getLat(),
                    mSimplePicList.get(i).getLng());

            CustomerMarker customerMarker = new CustomerMarker();
            customerMarker.setId(mSimplePicList.get(i).getId());
            customerMarker.setMarkerOptions(new MarkerOptions().position(latlng)
                    .icon(BitmapDescriptorFactory
                            .defaultMarker(240.0f)));
            customerMarker.setUrl(mSimplePicList.get(i).getUrl());
            mCustomerMarkerList.add(customerMarker);

            mBuilder.include(customerMarker.getMarkerOptions().getPosition());
        }
        // Clustering starts only after both lists have been converted, so it sees every point.
        openThreadResetMarks();
    }

    /**
     * 开线程执行计算聚合
     */
    private void openThreadResetMarks() {
        // Clustering runs on its own thread; any exception is logged and the redraw message is
        // then not sent.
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
     * 计算聚合
     */
    private synchronized void resetMarks() {
        // Synchronized so two threads cannot both pass the first-init check. Only the first call
        // that finds trace points clusters them; later calls just redraw the existing clusters.
        if (((mSimpleFeedList != null && mSimpleFeedList.size() > 0) || (mSimplePicList != null && mSimplePicList
                .size() > 0)) && mIsfirstInit) {
            mIsfirstInit = false;
            // 第一次初始化整个页面
            firstResetMarkers();
        }
        // Sent even when no clustering happened. The handler applies the redraw on the main
        // thread.
        timeHandler.sendEmptyMessage(0);
    }

    /**
     * 第一次初始化进行聚合
     */
    private void firstResetMarkers() {
        // 计算当前地图bounds
        Projection projection = mAMap.getProjection();
        // Greedy grouping in list order: each marker joins the first cluster whose bounds contain
        // its position, or else seeds a new cluster whose size is 25 dp converted to pixels. For
        // markers A, B and C, where B falls inside A's bounds and C does not, the result is [A, B]
        // and [C].
        clustersMarker.clear();
        for (final CustomerMarker marker1 : mCustomerMarkerList) {
            if (clustersMarker.size() == 0) {
                MineMarkerCluster cluster = new MineMarkerCluster(this, marker1,
                        projection,
                        ScreenUtils.dip2px(this, mClusterBounds));
                clustersMarker.add(cluster);
            } else {
                boolean isadd = false;
                for (MineMarkerCluster cluster : clustersMarker) {
                    if (cluster.getBounds().contains(
                            marker1.getMarkerOptions().getPosition())) {
                        cluster.addMarker(marker1);
                        isadd = true;
                        break;
                    }
                }
                if (!isadd) {
                    MineMarkerCluster cluster = new MineMarkerCluster(this,
                            marker1, projection, ScreenUtils.dip2px(this,
                            mClusterBounds));
                    clustersMarker.add(cluster);
                }
            }
        }
    }

    /**
     * 计算聚合后重置地图上的覆盖物
     */
    private void resetClusterMarks() {
        // Removes every overlay before redrawing, so each cluster appears exactly once, as one
        // marker.
        mAMap.clear();
        // 重新开始展示
        for (MineMarkerCluster marcluster : clustersMarker) {
            marcluster.setpositionAndIcon();
            Marker m = mAMap.addMarker(marcluster.getOptions());
            // Attaches the cluster's markers to the map marker, so they can be retrieved from it.
            m.setObject(marcluster.getCustomerMarkerCluster());
        }
    }

}
