/*
 * Shows a pull-to-refresh, endlessly scrolling list of feeds, where the intent's "tag" extra picks
 * one of seven modes (filtered, area, own, another user's, saved filter, same destination, invite
 * helper) and with it the request, title and controls. onCreate wires listeners, reads extras,
 * builds the adapter over the shared mList, then initDifferentView configures the mode and calls
 * onRefresh. Each request is given this activity as its callback: the list callbacks clear and
 * refill mList and store the next-page cursor mPage, then netSuccess or netError redraw the list,
 * footer and empty view. Child screens for filtering, writing, replying and detail report back
 * through onActivityResult, which patches mList in place by position.
 */
package com.bj8264.alvetor.android.activities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.adapter.YuebanFeedListAdapter;
import com.bj8264.alvetor.android.dialog.CustomAlertDialog;
import com.bj8264.alvetor.android.dialog.CustomProgressDialog;
import com.bj8264.alvetor.android.interfaces.ICustomerFeedList;
import com.bj8264.alvetor.android.interfaces.IDelete;
import com.bj8264.alvetor.android.interfaces.IFinish;
import com.bj8264.alvetor.android.interfaces.ISendFeed;
import com.bj8264.alvetor.android.interfaces.ISendPicture;
import com.bj8264.alvetor.android.interfaces.common.ISetRequestListResult;
import com.bj8264.alvetor.android.interfaces.common.ISetRequestResult;
import com.bj8264.alvetor.android.listener.UpYunUploadFinished;
import com.bj8264.alvetor.android.models.customer.CustomerBlockInviteContent;
import com.bj8264.alvetor.android.models.customer.CustomerFeed;
import com.bj8264.alvetor.android.models.customer.CustomerInviteHelperData;
import com.bj8264.alvetor.android.models.customer.CustomerQuestionFeed;
import com.bj8264.alvetor.android.models.customer.CustomerRecommendUser;
import com.bj8264.alvetor.android.models.entity.DataError;
import com.bj8264.alvetor.android.models.entity.DraftFeed;
import com.bj8264.alvetor.android.models.entity.Report;
import com.bj8264.alvetor.android.models.entity.SelectPicture;
import com.bj8264.alvetor.android.models.entity.YuebanFilterRecord;
import com.bj8264.alvetor.android.models.result.ResultCustomInviteHelper;
import com.bj8264.alvetor.android.network.Picture.request.AddPicture;
import com.bj8264.alvetor.android.network.feed.request.DeleteFeed;
import com.bj8264.alvetor.android.network.feed.request.FindCustomerInviteHelperDataList2;
import com.bj8264.alvetor.android.network.feed.request.FindFeedListByUserId;
import com.bj8264.alvetor.android.network.feed.request.FindInviteCustomerFeedListForSameTermini;
import com.bj8264.alvetor.android.network.feed.request.FindProvinceOrNationInviteFeedListByTerminiId;
import com.bj8264.alvetor.android.network.feed.request.FindSelectedYueFeed;
import com.bj8264.alvetor.android.network.feed.request.UpdateStateOfCustomerBlockInviteContentListBySourceUserId;
import com.bj8264.alvetor.android.network.other.request.AddReport;
import com.bj8264.alvetor.android.network.user.request.UpdatePrivacyNoticeStatus;
import com.bj8264.alvetor.android.popupwindow.InviteHelperBlockPopupWindow;
import com.bj8264.alvetor.android.popupwindow.SharePopupWindow;
import com.bj8264.alvetor.android.utils.ConstValues;
import com.bj8264.alvetor.android.utils.FeedUtils;
import com.bj8264.alvetor.android.utils.NotificationUtils;
import com.bj8264.alvetor.android.utils.RecyclerViewStateUtils;
import com.bj8264.alvetor.android.utils.SPUtils;
import com.bj8264.alvetor.android.utils.ScreenUtils;
import com.bj8264.alvetor.android.utils.StringUtils;
import com.bj8264.alvetor.android.utils.TimeUtils;
import com.bj8264.alvetor.android.utils.Utils;
import com.bj8264.alvetor.android.utils.upYun.UploadFeedPicDistributeTask;
import com.bj8264.alvetor.android.widget.CustomToast;
import com.bj8264.alvetor.android.widget.LoadingFooter;
import com.bj8264.alvetor.android.widget.ZwActionBar;
import com.liulishuo.share.ShareBlock;
import com.liulishuo.share.model.IShareManager;
import com.liulishuo.share.model.ShareContentWebpage;
import com.liulishuo.share.qq.QQShareManager;
import com.liulishuo.share.wechat.WechatShareManager;
import com.liulishuo.share.weibo.WeiboShareManager;
import com.umeng.analytics.MobclickAgent;
import com.alvetor.recyclerview.EndlessRecyclerOnScrollListener;
import com.alvetor.recyclerview.RecyclerViewUtils;
import com.alvetor.recyclerview.ZWRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class YuebanFeedListActivity extends BaseActivity implements YuebanFeedListAdapter.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener
        , ICustomerFeedList, IFinish, View.OnClickListener, View.OnTouchListener, ISendFeed, ISendPicture, UpYunUploadFinished, IDelete, ISetRequestListResult, ISetRequestResult {
    /**
     * Values of the "tag" extra, read into mTag; 0 and 4 share the filtered request and 2 and 3
     * share the per-user request in onRefresh and onLoadMore.
     */
    public static final int TAG_FILTER_YUE_BAN = 0;
    public static final int TAG_AREA_YUE_BAN = 1;
    public static final int TAG_MY_YUE_BAN = 2;
    public static final int TAG_OTHER_PERSON_YUE_BAN = 3;
    public static final int TAG_RROM_FILTER_YUE_BAN_RECORD = 4;
    public static final int TAG_SAME_DESTINATION_YUE_BAN = 5;
    public static final int TAG_INVITE_HELPER = 6;
    /**
     * Request codes handed to each network request and passed back to netSuccess, netError and the
     * list callbacks so the activity can tell its concurrent calls apart.
     */
    private static final int REQUEST_AREA_YUE_BAN = 0;
    private static final int REQUEST_YUE_FEED = 1;
    private static final int REQUEST_ADD_PICTURE = 2;
    private static final int REQUEST_MY_YUE_FEED = 3;
    private static final int REQUEST_ADD_REPORT = 4;
    private static final int REQUEST_FEED_DELETE = 5;
    private static final int REQUEST_SAME_DESTINATION_FEED_LIST = 6;
    private static final int REQUEST_INVITE_HELPER_FEED_LIST = 7;
    private static final int REQUEST_UPDATE_STATE_OF_BLOCK_INVITE_CONTENT_LIST = 8;
    private static final int REQUEST_UPDATE_INVITE_HELPER_SHIELD_SEX_TYPE = 9;
    /**
     * Request codes for startActivityForResult, matched in onActivityResult; they sit above the
     * network codes 0 to 9, so the two sets never collide.
     */
    private static final int ACTION_SELECT_OPTIONS = 10;
    private static final int ACTION_SEND_YUE_BAN_FEED = 11;
    private static final int ACTION_FEED_DETAIL_ACTIVITY = 12;
    private static final int ACTION_REPLY_ACTIVITY = 13;
    private static final int ACTION_INVITE_HELPER_SETTING = 14;
    private static final String TAG = "YuebanFeedListActivity";
    private ZwActionBar mActionBar;
    /**
     * Sex filter sent as the sex parameter; 0 means no limit, 1 is shown as male and any other
     * value as female by setTopFilterConditionView.
     */
    private int mSex = 0;
    /**
     * Time in milliseconds at which a touch hid the write button; while it is -1 the button always
     * comes back with the half animation.
     */
    private long mFirstTime = -1;
    /**
     * The empty view stub is inflated only on the first empty result, so this stays null until
     * then and hideYuebanEmptyView checks for it.
     */
    private ViewStub mEmptyView;
    private ImageView mIvEmptyViewImage;
    private TextView mTvEmptyViewTitle;
    private TextView mTvEmptyViewRefresh;
    /**
     * Only set in TAG_SAME_DESTINATION_YUE_BAN mode, where it identifies the feed whose similar
     * trips are listed.
     */
    private Long mFeedId;
    @InjectView(R.id.textview_yue_ban_selected_options_title)
    TextView mTvFilterOptions;
    @InjectView(R.id.yue_selected_swipe_refresh)
    SwipeRefreshLayout mSwipeRefreshLay;
    @InjectView(R.id.yue_selected_recycler_view)
    RecyclerView mRecyclerView;
    @InjectView(R.id.yue_selected_img_write_yue)
    ImageView mImageWriteYue;
    /**
     * True between the touch that hid the write button and the up or cancel event that brings it
     * back, so the button is shown once per gesture.
     */
    private Boolean mIsActionDown = false;
    private int mTag;
    /**
     * Area id from the intent, 0 when absent; sent as filterAreaId, used by the area request and
     * compared with the current location for the message board prompt.
     */
    private Long mTerminiId;
    private int mIsChinese;
    private String mTitle;
    private YuebanFeedListAdapter mAdapter;
    private Long mUserId;
    private String mStrDepartureCityName;
    private String mStrSelectBeginDate;
    private String mStrSelectEndDate;
    private String mStrCityName;
    /**
     * The same list object is handed to the adapter's constructor; it holds CustomerFeed items, or
     * CustomerInviteHelperData items in invite helper mode, and every position passed around this
     * class indexes into it.
     */
    private List<Object> mList;
    /**
     * Cursor for the next page from the last response; null or empty means no further page, which
     * stops onLoadMore and shows the end footer.
     */
    private String mPage;
    /**
     * Runs when the list is scrolled to its end. A footer already in Loading means a page request
     * is still running, so it returns to avoid a second request; netSuccess and netError put the
     * footer back to Normal.
     */
    private EndlessRecyclerOnScrollListener mOnScrollListener = new EndlessRecyclerOnScrollListener() {
        @Override
        public void onLoadNextPage(View view) {
            super.onLoadNextPage(view);
            LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(mRecyclerView);
            if (state == LoadingFooter.State.Loading) {
                return;
            }
            if (!StringUtils.isStringEmpty(mPage)) {
                // The footer is set to Loading before onLoadMore so scroll events that arrive
                // during the request hit the early return above.
                RecyclerViewStateUtils.setFooterViewState(YuebanFeedListActivity.this, mRecyclerView, 1, LoadingFooter.State.Loading, null);
                onLoadMore();
            } else {
                RecyclerViewStateUtils.setFooterViewState(YuebanFeedListActivity.this, mRecyclerView, 1, LoadingFooter.State.TheEnd, null);
            }
        }
    };
    private CustomProgressDialog mDialog;
    private SharePopupWindow menuWindow;
    /**
     * Position of the feed whose share menu is open; -1 until a share is clicked, and
     * shareItemOnClick ignores clicks while it is negative.
     */
    private int mShareFeedPosition = -1;
    /**
     * Position and id of the feed chosen for deletion are saved together so netSuccess can check
     * that the row at that position still holds the same feed before removing it.
     */
    private int mDeleteFeedPosition = -1;
    private InviteHelperBlockPopupWindow mBlockPopupWindow;
    private String shareUrl;
    private Long mDeleteFeedId;
    /**
     * Builds the share content for the feed at mShareFeedPosition and sends it to the platform
     * matching the clicked button. The link carries the feed id and the current user id; the image
     * is the first picture in two crop sizes, or the app logo when the feed has no pictures. The
     * popup is dismissed after any click, even one whose id matches no case.
     */
    private View.OnClickListener shareItemOnClick = new View.OnClickListener() {
        public void onClick(View v) {
            if (mShareFeedPosition >= 0) {
                CustomerFeed customerFeed = getCustomerFeed(mShareFeedPosition);
                shareUrl = "http://share.app.example/?c=wap&m=showFeed&&fid=" + customerFeed.getFeed().getFeedId()
                        + "&uid=" + Utils.getCurrentUserId(YuebanFeedListActivity.this);
                String title = "在外 - 户外旅行社区";
                String content = "" + customerFeed.getFeed().getContent() + "";
                String url = null;
                String weiboUrl = null;
                if (customerFeed.getPictureList() != null && customerFeed.getPictureList().size() > 0) {
                    // The first picture gets two size suffixes: the smaller image is used for
                    // every target except Weibo, which gets the larger one.
                    url = getResources().getString(R.string.image_base_url) + customerFeed.getPictureList().get(0).getUrl() + "!crop96"; // 分享图标
                    weiboUrl = getResources().getString(R.string.image_base_url) + customerFeed.getPictureList().get(0).getUrl() + "!crop120";
                } else {
                    // Without pictures, a local logo image path serves both image slots.
                    url = Utils.getShareImagePath(YuebanFeedListActivity.this, R.drawable.alvetor_logo);
                    weiboUrl = url;
                }
                IShareManager shareManager = null;

                switch (v.getId()) {
                    // Both WeChat buttons send the same content; only the second share argument
                    // differs, 1 for btn_share_pyq and 0 for btn_share_wxhy.
                    case R.id.btn_share_pyq:
                        shareManager = new WechatShareManager(YuebanFeedListActivity.this);
                        shareManager.share(new ShareContentWebpage(title, content, shareUrl, url, 3), 1);
                        break;
                    case R.id.btn_share_wxhy:
                        shareManager = new WechatShareManager(YuebanFeedListActivity.this);
                        shareManager.share(new ShareContentWebpage(title, content, shareUrl, url, 3), 0);
                        break;
                    case R.id.btn_share_xlwb:
                        shareManager = new WeiboShareManager(YuebanFeedListActivity.this);
                        // Weibo gets an empty title, and when the feed text is empty a fixed
                        // default word is shared instead so the post is not blank.
                        shareManager.share(new ShareContentWebpage("", StringUtils.isStringEmpty(content) ? "分享" : content, shareUrl, weiboUrl, 3), 0);
                        break;
                    case R.id.btn_share_qqkj:
                        shareManager = new QQShareManager(YuebanFeedListActivity.this);
                        shareManager.share(new ShareContentWebpage(title, content, shareUrl, url, 1), 0);
                        break;
                }
                menuWindow.dismiss();
            }
        }
    };
    /**
     * Handles the confirm button of the block popup, which carries its choices as view tags: the
     * sex type, whether it is selected and the list of block contents. A non-empty list sends one
     * update for those contents; with an empty list the sex setting is sent only when selected,
     * and otherwise nothing happens. Either request shows mDialog, and its success in netSuccess
     * triggers a full refresh.
     */
    private View.OnClickListener blockItemOnClick = new View.OnClickListener() {
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.textview_invite_helper_block_popup_window_confirm:
                    int blockSexType = (Integer) v.getTag(R.id.sex);
                    Boolean isSelected = (Boolean) v.getTag(R.id.isSelected);
                    List<CustomerBlockInviteContent> list = (List<CustomerBlockInviteContent>) v.getTag(R.id.entity);
                    if (list.size() > 0) {
                        mDialog.show();
                        new UpdateStateOfCustomerBlockInviteContentListBySourceUserId(YuebanFeedListActivity.this
                                , blockSexType, 2, list, YuebanFeedListActivity.this
                                , REQUEST_UPDATE_STATE_OF_BLOCK_INVITE_CONTENT_LIST).commit();
                    } else {
                        if (isSelected) {
                            mDialog.show();
                            new UpdatePrivacyNoticeStatus(YuebanFeedListActivity.this, blockSexType, ConstValues.TAG_UPDATE_INVITE_HELPER_SHIELD_SEX_TYPE
                                    , YuebanFeedListActivity.this, REQUEST_UPDATE_INVITE_HELPER_SHIELD_SEX_TYPE).commit();
                        }
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yue_ban_feed_list);
        initActionbar();
        initListener();
        initData();
        initRecyclerView();
        initDifferentView();
    }

    /**
     * Sets the default title, which initDifferentView may replace, and registers the share keys
     * before any share can be triggered.
     */
    private void initActionbar() {
        mActionBar = getCustomerActionBar();
        mActionBar.setLeftStartAction(new ZwActionBar.BackAction(this, R.drawable.icon_title_back));
        mActionBar.setTitle(getString(R.string.filter_yue));
        // 分享到微信平台，需要在此设置 appid 和 app secret
        ShareBlock.getInstance().initShare(getResources().getString(R.string.share_wechat_appid),
                getResources().getString(R.string.share_weibo_appkey), getResources().getString(R.string.share_qq_openid),
                getResources().getString(R.string.share_wechat_appsecret));
    }

    private void initListener() {
        mImageWriteYue.setOnClickListener(this);
        mRecyclerView.setOnTouchListener(this);
        mTvFilterOptions.setOnClickListener(this);
    }

    /**
     * Defaults when extras are missing: mode TAG_FILTER_YUE_BAN, area id 0 and isChinese 1.
     */
    private void initData() {
        mTag = getIntent().getIntExtra("tag", TAG_FILTER_YUE_BAN);
        mStrCityName = getIntent().getStringExtra("yue_city");
        mTerminiId = getIntent().getLongExtra("terminiId", 0);
        mIsChinese = getIntent().getIntExtra("isChinese", 1);
        mTitle = getIntent().getStringExtra("destinationName");
        mList = new ArrayList<>();
        mDialog = new CustomProgressDialog(this);
    }

    /**
     * The feed adapter is wrapped in ZWRecyclerViewAdapter so RecyclerViewUtils can add the invite
     * helper header and RecyclerViewStateUtils can drive the loading footer on the wrapper.
     */
    private void initRecyclerView() {
        mSwipeRefreshLay.setOnRefreshListener(this);
        mSwipeRefreshLay.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new YuebanFeedListAdapter(this, mList, mTag);
        mAdapter.setOnItemClickListener(this);
        ZWRecyclerViewAdapter headerAndFooterRecyclerViewAdapter = new ZWRecyclerViewAdapter(mAdapter);
        mRecyclerView.setAdapter(headerAndFooterRecyclerViewAdapter);
        mRecyclerView.addOnScrollListener(mOnScrollListener);
    }

    /**
     * Configures the screen for mTag. The own and other-user modes set mUserId, saved-filter mode
     * loads its filter values and shows them, same-destination mode reads mFeedId, and invite
     * helper mode adds the settings action and a header. Modes 0 and 1 and any unknown tag take
     * the final branch. Every mode ends by showing the loading view and sending the first-page
     * request.
     */
    private void initDifferentView() {
        if (mTag == TAG_MY_YUE_BAN) {
            mActionBar.setTitle(R.string.my_yue_ban_feed);
            mTvFilterOptions.setVisibility(View.GONE);
            mImageWriteYue.setVisibility(View.GONE);
            mUserId = Utils.getCurrentUserId(this);
        } else if (mTag == TAG_OTHER_PERSON_YUE_BAN) {
            mActionBar.setTitle(R.string.yue_ban_feed);
            mTvFilterOptions.setVisibility(View.GONE);
            mImageWriteYue.setVisibility(View.GONE);
            mUserId = getIntent().getLongExtra("userId", 0);
        } else if (mTag == TAG_RROM_FILTER_YUE_BAN_RECORD) {
            // Saved-filter mode restores the full filter from the intent, so its first request and
            // the options screen start from those values.
            mSex = getIntent().getIntExtra("sex", 0);
            mStrDepartureCityName = getIntent().getStringExtra("departureName");
            mStrSelectBeginDate = getIntent().getStringExtra("beginTime");
            mStrSelectEndDate = getIntent().getStringExtra("endTime");
            mActionBar.addAction(new SortClickAction());
            if (!StringUtils.isStringEmpty(mTitle)) {
                mActionBar.setTitle(mTitle);
            }
            mTvFilterOptions.setVisibility(View.VISIBLE);
            mImageWriteYue.setVisibility(View.VISIBLE);
            setTopFilterConditionView();
        } else if (mTag == TAG_SAME_DESTINATION_YUE_BAN) {
            mFeedId = getIntent().getLongExtra("feedId", 0);
            mActionBar.setTitle("行程相似");
            mTvFilterOptions.setVisibility(View.GONE);
            mImageWriteYue.setVisibility(View.GONE);
        } else if (mTag == TAG_INVITE_HELPER) {
            mActionBar.addAction(new SettingClickAction());
            mActionBar.setTitle("约伴助手");
            mTvFilterOptions.setVisibility(View.GONE);
            mImageWriteYue.setVisibility(View.GONE);
            addInviteHelperHeader();
        } else {
            mActionBar.addAction(new SortClickAction());
            if (!StringUtils.isStringEmpty(mTitle)) {
                mActionBar.setTitle(mTitle);
            }
            mTvFilterOptions.setVisibility(View.VISIBLE);
            mImageWriteYue.setVisibility(View.VISIBLE);
            // One-time prompt under flag key 0: the flag is cleared before the dialog is shown,
            // and only when this list's area matches the user's current location id, compared by
            // int value.
            if (SPUtils.getIsCurrentVersionFirstAlertNearybyMessageBoard(this, 0)) {
                if (SPUtils.getCurrentLocationId(this) != null && SPUtils.getCurrentLocationId(this).intValue() == mTerminiId.intValue()) {
                    SPUtils.putIsCurrentVersionFirstAlertNearybyMessageBoard(this, 0);
                    Utils.showMessageBoardPromptDialog(this);
                }
            }
        }
        // The loading view stays until netSuccess or netError hides it.
        showEmptyLoading();
        onRefresh();
    }

    /**
     * Passes the current filter to the options screen so it opens preset; the result comes back
     * under ACTION_SELECT_OPTIONS with the same extra keys.
     */
    private void enterYuebanOptions() {
        Intent intent = new Intent(this, YuebanFilterOptionsActivity.class);
        intent.putExtra("begin_date", mStrSelectBeginDate);
        intent.putExtra("end_date", mStrSelectEndDate);
        intent.putExtra("yue_city", mStrDepartureCityName);
        intent.putExtra("yue_sex", mSex);
        startActivityForResult(intent, ACTION_SELECT_OPTIONS);
    }

    /**
     * The header is inflated without a parent, so its layout params are set explicitly to full
     * width and wrap height. The extra row makes adapter positions one larger than mList indices,
     * which onItemClick corrects.
     */
    private void addInviteHelperHeader() {
        View mHeader = LayoutInflater.from(this).inflate(R.layout.item_invite_helper_header, null);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mHeader.setLayoutParams(layoutParams);
        RecyclerViewUtils.setHeaderView(mRecyclerView, mHeader);
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.textview_yue_ban_selected_options_title:
                enterYuebanOptions();
                break;
            case R.id.yue_selected_img_write_yue:
                Intent intent = new Intent(this, WriteYueBanActivity.class);
                startActivityForResult(intent, ACTION_SEND_YUE_BAN_FEED);
                break;
        }
    }

    /**
     * Called once a new feed is posted. When ifAlertNearInviteFeed is 1 and the flag for key 3 is
     * still set, the flag is cleared and the message board prompt is shown first, whose dismiss
     * button then chains to the same-destination dialog; every other case goes straight to that
     * dialog.
     */
    public void setFeedId(Long feedId, long draftId, String title, String content, List<SelectPicture> list
            , int sameTerminiFeedCount, int ifAlertNearInviteFeed) {
        CustomToast.getInstance().show(this, "帖子发布成功", R.drawable.icon_toast_view_success);
        if (ifAlertNearInviteFeed == 1) {
            if (SPUtils.getIsCurrentVersionFirstAlertNearybyMessageBoard(this, 3)) {
                SPUtils.putIsCurrentVersionFirstAlertNearybyMessageBoard(this, 3);
                showMessageBoardPromptDialog(feedId, sameTerminiFeedCount);
            } else {
                showSameTerminiFeedCountDialog(feedId, sameTerminiFeedCount);
            }
        } else {
            showSameTerminiFeedCountDialog(feedId, sameTerminiFeedCount);
        }
    }

    /**
     * Offers the message board screen; only the dismiss button goes on to the same-destination
     * count dialog, so the two dialogs never show at once.
     */
    private void showMessageBoardPromptDialog(Long feedId, int sameTerminiFeedCount) {
        CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(this);
        builder.setMessage(R.string.yue_ban_nearby_leave_message_dialog_text);
        builder.setPositiveButton("去看看", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent messageBoardIntent = new Intent(YuebanFeedListActivity.this, YuebanMessageBoardActivity.class);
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
     * Shows nothing when the count is 0 or less. Otherwise a count of 3 is formatted into the
     * message, and confirming opens a new instance of this activity in
     * TAG_SAME_DESTINATION_YUE_BAN mode for the new feed id.
     */
    private void showSameTerminiFeedCountDialog(Long feedId, int sameTerminiFeedCount) {
        if (sameTerminiFeedCount > 0) {
            CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(this);
            String msg = String.format(getString(R.string.yue_ban_same_termini_feed_count_msg), sameTerminiFeedCount);
            builder.setMessage(msg);
            builder.setPositiveButton(R.string.to_discover, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent(YuebanFeedListActivity.this, YuebanFeedListActivity.class);
                    intent.putExtra("tag", TAG_SAME_DESTINATION_YUE_BAN);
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

    public void deleteDraftById(Context context, long draftId) {
        FeedUtils.deleteDraftFeed(context, String.valueOf(draftId));
    }

    /**
     * Called when posting fails; the content, pictures, type and topic are saved as a draft under
     * the same draft id, stamped with the current time, so the post can be retried.
     */
    @Override
    public void onCancel(long draftId, String title, String content, int type, String exp1, String exp3, String begin, String end
            , List<SelectPicture> list, long topicId, String topicName) {
        CustomToast.getInstance().show(this, "帖子发布失败", R.drawable.icon_toast_view_fail);
        DraftFeed df = new DraftFeed();
        df.setId(draftId);
        df.setContent(content);
        df.setSelectPictureList(list);
        df.setType(type);
        df.setExp1(exp1);
        df.setExp2(exp3);
        df.setTime(new Date().getTime());
        df.setTopicId(topicId);
        df.setTopicName(topicName);
        FeedUtils.saveDraftFeed(this, df);
    }

    /**
     * Step in the posting chain for feeds with pictures: onActivityResult starts
     * UploadFeedPicDistributeTask, whose finish lands here; AddPicture then registers the pictures
     * and reports back through AddPictureDone.
     */
    @Override
    public void onUpYunUploadFinished(ISendFeed listenner, String content, int type, String exp1, String exp3, String begin, String end
            , int invite, String terminis, List<SelectPicture> list, long draftId, String location, Double lat, Double lng
            , Long topicId, String topicName) {
        new AddPicture(this, this, list, content, type, exp1, exp3, begin, end, invite, terminis, REQUEST_ADD_PICTURE
                , draftId, location, lat, lng, topicId, topicName).commit();
    }

    /**
     * Last step of the picture chain; AlvetorActivity.addNewFeed is the same call used directly
     * for posts without pictures.
     */
    @Override
    public void AddPictureDone(long draftId, String content, int type, String exp1, String exp3, String begin, String end
            , int invite, String terminis, List<SelectPicture> list, String location, Double lat, Double lng, Long topicId, String topicName) {
        AlvetorActivity.addNewFeed(this, content, type, exp1, exp3, begin, end, invite, terminis, list, this
                , draftId, location, lat, lng, topicId, topicName);
    }

    /**
     * Builds the query fragment for the filtered request. Dates and departure city are added only
     * when non-empty, while sex and area are always sent. For example, mSex 1, mTerminiId 42 and
     * nothing else set gives "&sex=1&filterAreaId=42". Analytics events fire on every call,
     * including each page load.
     */
    private String getSelectedYueOptionParams() {
        StringBuilder paramsStrBld = new StringBuilder();
        if (!StringUtils.isStringEmpty(mStrSelectBeginDate)) {
            paramsStrBld.append("&beginDate=");
            paramsStrBld.append(mStrSelectBeginDate);
            MobclickAgent.onEvent(this, "yue_city_filter_result_date");
        }
        if (!StringUtils.isStringEmpty(mStrSelectEndDate)) {
            paramsStrBld.append("&endDate=");
            paramsStrBld.append(mStrSelectEndDate);
        }
        if (!StringUtils.isStringEmpty(mStrDepartureCityName)) {
            paramsStrBld.append("&originLocation=");
            // The city name goes through StringUtils.strToServer before being appended, unlike the
            // dates.
            paramsStrBld.append(StringUtils.strToServer(mStrDepartureCityName));
            MobclickAgent.onEvent(this, "yue_city_filter_result_from");
        }
        paramsStrBld.append("&sex=");
        paramsStrBld.append(mSex);
        paramsStrBld.append("&filterAreaId=");
        paramsStrBld.append(mTerminiId);
        if (mSex != 0) {
            MobclickAgent.onEvent(this, "yue_city_filter_result_sex");
        }
        return paramsStrBld.toString();
    }

    /**
     * Requests the first page of the current mode by passing a null page; the list callbacks then
     * replace mList. A tag outside 0 to 6 sends nothing.
     */
    public void onRefresh() {
        if (mTag == TAG_AREA_YUE_BAN) {
            new FindProvinceOrNationInviteFeedListByTerminiId(this, mTerminiId, mIsChinese, null, this, REQUEST_AREA_YUE_BAN).commit();
        } else if (mTag == TAG_FILTER_YUE_BAN || mTag == TAG_RROM_FILTER_YUE_BAN_RECORD) {
            new FindSelectedYueFeed(this, this, getSelectedYueOptionParams(), null, REQUEST_YUE_FEED).commit();
        } else if (mTag == TAG_MY_YUE_BAN || mTag == TAG_OTHER_PERSON_YUE_BAN) {
            new FindFeedListByUserId(this, mUserId, 1, null, this, REQUEST_MY_YUE_FEED).commit();
        } else if (mTag == TAG_SAME_DESTINATION_YUE_BAN) {
            new FindInviteCustomerFeedListForSameTermini(this, mFeedId, null, this, REQUEST_SAME_DESTINATION_FEED_LIST).commit();
        } else if (mTag == TAG_INVITE_HELPER) {
            new FindCustomerInviteHelperDataList2(this, this, REQUEST_INVITE_HELPER_FEED_LIST, null).commit();
        }
    }

    /**
     * Same requests as onRefresh with the stored cursor instead of null; it does nothing when
     * mPage is empty, so the end of the list sends no request.
     */
    public void onLoadMore() {
        if (!StringUtils.isStringEmpty(mPage)) {
            if (mTag == TAG_AREA_YUE_BAN) {
                new FindProvinceOrNationInviteFeedListByTerminiId(this, mTerminiId, mIsChinese, mPage, this, REQUEST_AREA_YUE_BAN).commit();
            } else if (mTag == TAG_FILTER_YUE_BAN || mTag == TAG_RROM_FILTER_YUE_BAN_RECORD) {
                new FindSelectedYueFeed(this, this, getSelectedYueOptionParams(), mPage, REQUEST_YUE_FEED).commit();
            } else if (mTag == TAG_MY_YUE_BAN || mTag == TAG_OTHER_PERSON_YUE_BAN) {
                new FindFeedListByUserId(this, mUserId, 1, mPage, this, REQUEST_MY_YUE_FEED).commit();
            } else if (mTag == TAG_SAME_DESTINATION_YUE_BAN) {
                new FindInviteCustomerFeedListForSameTermini(this, mFeedId, mPage, this, REQUEST_SAME_DESTINATION_FEED_LIST).commit();
            } else if (mTag == TAG_INVITE_HELPER) {
                new FindCustomerInviteHelperDataList2(this, this, REQUEST_INVITE_HELPER_FEED_LIST, mPage).commit();
            }
        }
    }

    /**
     * Resolves an mList index to its feed: a CustomerFeed is returned as is, an invite helper item
     * yields its nested feed, and any other item yields null. The position must be a valid mList
     * index.
     */
    private CustomerFeed getCustomerFeed(int position) {
        Object object = mList.get(position);
        if (object instanceof CustomerFeed) {
            object = (CustomerFeed) object;
        } else if (object instanceof CustomerInviteHelperData) {
            CustomerInviteHelperData customerInviteHelperData = (CustomerInviteHelperData) object;
            object = customerInviteHelperData.getCustomerFeed();
        } else {
            object = null;
        }
        return (CustomerFeed) object;
    }

    /**
     * Only RESULT_OK results are handled; a cancelled child leaves the list untouched.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent result) {
        if (resultCode == RESULT_OK) {
            // New filter options: they are shown in the top bar, saved as the last filter record
            // and marked as in use. mTag becomes TAG_FILTER_YUE_BAN, so a list opened in area or
            // saved-filter mode uses the filtered request from now on.
            if (ACTION_SELECT_OPTIONS == requestCode) {
                mStrSelectBeginDate = result.getStringExtra("begin_date");
                mStrSelectEndDate = result.getStringExtra("end_date");
                mStrDepartureCityName = result.getStringExtra("yue_city");
                mSex = result.getIntExtra("yue_sex", 0);
                setTopFilterConditionView();
                mTvFilterOptions.setVisibility(View.VISIBLE);
                mSwipeRefreshLay.setRefreshing(true);
                mTag = TAG_FILTER_YUE_BAN;
                YuebanFilterRecord record = new YuebanFilterRecord();
                record.setDestinationName(mTitle);
                record.setBeginTime(mStrSelectBeginDate);
                record.setEndTime(mStrSelectEndDate);
                record.setSex(mSex);
                record.setFilterAreaId(mTerminiId);
                record.setDepartureName(mStrDepartureCityName);
                SPUtils.putYuebanFilterRecord(this, record);
                SPUtils.putIsFilterYueban(this, true);
                MobclickAgent.onEvent(this, "yue_city_filter");
                onRefresh();
            } else if (ACTION_SEND_YUE_BAN_FEED == requestCode) {
                CustomerFeed cf = null;
                try {
                    String topicName = result.getStringExtra("topicName");
                    long topicId = result.getLongExtra("topicId", 0);
                    long draftId = result.getLongExtra("draftId", 0);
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
                    cf = FeedUtils.SelectPictureToCustomerFeed(this, content, selectPicture, type, exp1, exp3
                            , beginDate, endDate, inviteType, terminis, topicId, topicName, location, latitude, longitude);
                    cf.setDraftId(draftId);
                    // Bumps the stored count of uploads in progress before either path starts.
                    SPUtils.putUploadingFeedTotalNum(this);
                    boolean isEmpty = (selectPicture == null || selectPicture.size() == 0);
                    if (isEmpty) {
                        NotificationUtils.sendNotification(this, "", 1);
                        AlvetorActivity.addNewFeed(this, content, type, exp1, exp3, beginDate, endDate, inviteType
                                , terminis, selectPicture, this, draftId, location, latitude, longitude, topicId, topicName);
                    } else {
                        NotificationUtils.sendNotification(this, "", 2);
                        new UploadFeedPicDistributeTask(this, selectPicture, this, this, content, type, exp1, exp3, beginDate
                                , endDate, inviteType, terminis, draftId, location, latitude, longitude, topicId, topicName).execute();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (ACTION_REPLY_ACTIVITY == requestCode) {
                int position = result.getIntExtra("position", -1);
                Boolean hasReply = result.getBooleanExtra("hasReply", false);
                if (hasReply && position > -1) {
                    if (mList.get(position) instanceof CustomerFeed) {
                        ((CustomerFeed) mList.get(position)).setReplyCount(1);
                    } else if (mList.get(position) instanceof CustomerInviteHelperData) {
                        ((CustomerInviteHelperData) mList.get(position)).getCustomerFeed().setReplyCount(1);
                    }
                    mAdapter.notifyItemChanged(position);
                }
            } else if (ACTION_FEED_DETAIL_ACTIVITY == requestCode) {
                int feedPosition = result.getIntExtra("position", -1);
                int deleteFlag = result.getIntExtra("deleteFlag", -1);
                int replyFlag = result.getIntExtra("replyFlag", -1);
                int likeFlag = result.getIntExtra("likeFlag", -1);
                int unLikeFlag = result.getIntExtra("unLikeFlag", -1);
                int replyCount = result.getIntExtra("replyCount", 0);
                int likeCount = result.getIntExtra("likeCount", 0);
                int unLikeCount = result.getIntExtra("unLikeCount", 0);
                if (deleteFlag == 1) {
                    mList.remove(feedPosition);
                    mAdapter.notifyDataSetChanged();
                } else {
                    if (replyFlag == 1) {
                        if (mList.get(feedPosition) instanceof CustomerFeed) {
                            ((CustomerFeed) mList.get(feedPosition)).setReplyCount(replyCount);
                        } else if (mList.get(feedPosition) instanceof CustomerInviteHelperData) {
                            ((CustomerInviteHelperData) mList.get(feedPosition)).getCustomerFeed().setReplyCount(replyCount);
                        }
                        mAdapter.notifyItemChanged(feedPosition);
                    }
                    if (likeFlag == 1) {
                        if (mList.get(feedPosition) instanceof CustomerFeed) {
                            ((CustomerFeed) mList.get(feedPosition)).setPraiseId((long) 1);
                            ((CustomerFeed) mList.get(feedPosition)).setPraiseCount(likeCount);
                        } else if (mList.get(feedPosition) instanceof CustomerInviteHelperData) {
                            ((CustomerInviteHelperData) mList.get(feedPosition)).getCustomerFeed().setPraiseId((long) 1);
                            ((CustomerInviteHelperData) mList.get(feedPosition)).getCustomerFeed().setPraiseCount(likeCount);
                        }
                        mAdapter.notifyItemChanged(feedPosition);
                    } else if (unLikeFlag == 1) {
                        if (mList.get(feedPosition) instanceof CustomerFeed) {
                            ((CustomerFeed) mList.get(feedPosition)).setPraiseId(0L);
                            ((CustomerFeed) mList.get(feedPosition)).setPraiseCount(unLikeCount);
                        } else if (mList.get(feedPosition) instanceof CustomerInviteHelperData) {
                            ((CustomerInviteHelperData) mList.get(feedPosition)).getCustomerFeed().setPraiseId(0L);
                            ((CustomerInviteHelperData) mList.get(feedPosition)).getCustomerFeed().setPraiseCount(unLikeCount);
                        }
                        mAdapter.notifyItemChanged(feedPosition);
                    }
                }
            } else if (requestCode == ACTION_INVITE_HELPER_SETTING) {
                Boolean isChange = result.getBooleanExtra("isChange", false);
                if (isChange) {
                    mSwipeRefreshLay.setRefreshing(true);
                    onRefresh();
                }
            }
        }
    }

    /**
     * In invite helper mode the header occupies the first row, so one is subtracted: a click on
     * row 1 opens mList index 0. The returned position comes back to onActivityResult under
     * ACTION_FEED_DETAIL_ACTIVITY.
     */
    public void onItemClick(View v, int position) {
        if (mTag == TAG_INVITE_HELPER) {
            position--;
        }
        MobclickAgent.onEvent(this, "yue_city_topic_detail");
        Intent feedDetail = new Intent(this, FeedDetailActivity.class);
        feedDetail.putExtra("customerFeed", getCustomerFeed(position));
        feedDetail.putExtra("position", position);
        feedDetail.putExtra("isYueban", true);
        startActivityForResult(feedDetail, ACTION_FEED_DETAIL_ACTIVITY);
    }

    /**
     * The share popup is created once and reused; only the remembered position changes between
     * shares.
     */
    public void onShareClick(View v, int position) {
        mShareFeedPosition = position;
        if (menuWindow == null) {
            menuWindow = new SharePopupWindow(this, shareItemOnClick, -1L);
        }
        menuWindow.showAtLocation(findViewById(R.id.textview_yue_ban_selected_options_title), Gravity.BOTTOM
                | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * A new block popup is built for each click, carrying the feed id and author; its confirm
     * button reports to blockItemOnClick.
     */
    public void onBlockClick(View v, int position) {
        final CustomerFeed customerFeed = getCustomerFeed(position);
        mBlockPopupWindow = new InviteHelperBlockPopupWindow(this, customerFeed.getFeed().getFeedId()
                , customerFeed.getAuthor(), blockItemOnClick);
        mBlockPopupWindow.showAtLocation(findViewById(R.id.textview_yue_ban_selected_options_title)
                , Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * The author of the feed gets a delete confirmation, and anyone else gets a list of report
     * reasons. The position and id are stored before either dialog so netSuccess can match the
     * delete result to the row.
     */
    public void onReortOrDeleteClick(View v, int position) {
        final CustomerFeed customerFeed = getCustomerFeed(position);
        mDeleteFeedPosition = position;
        mDeleteFeedId = customerFeed.getFeed().getFeedId();
        if (customerFeed.getAuthor().getUserId() == Utils.getCurrentUserId(this)) {
            CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(this);
            builder.setMessage(R.string.delete_feed);
            builder.setPositiveButton(R.string.delete, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // A state of 1 leads to the already-deleted message; that branch does not
                    // dismiss the dialog, and no request is sent.
                    if (customerFeed.getFeed().getState() == 1) {
                        Utils.toast(YuebanFeedListActivity.this, getString(R.string.feed_already_deleted));
                    } else {
                        new DeleteFeed(YuebanFeedListActivity.this, customerFeed.getFeed().getFeedId(), YuebanFeedListActivity.this, REQUEST_FEED_DELETE).commit();
                        dialog.dismiss();
                    }
                }
            });
            builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.create().show();
        } else {
            new AlertDialog.Builder(this).setTitle(R.string.why_report)
                    .setItems(ConstValues.REPORT_REASONS, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The index of the chosen reason becomes the report reason sent with
                            // the current user and feed id.
                            Report report = new Report(which, Utils.getCurrentUserId(YuebanFeedListActivity.this), customerFeed.getFeed().getFeedId(), 0);
                            new AddReport(YuebanFeedListActivity.this, REQUEST_ADD_REPORT, YuebanFeedListActivity.this, report).commit();
                            dialog.dismiss();
                        }
                    }).show();
        }
    }

    /**
     * A feed with replies opens the detail screen scrolled to them (scrollTag 1); one without
     * opens the reply screen directly. The two come back under different request codes, which
     * update the reply count differently.
     */
    public void onReplyClick(View v, int position) {
        CustomerFeed customerFeed = getCustomerFeed(position);
        if (customerFeed.getReplyCount() > 0) {
            MobclickAgent.onEvent(this, "yue_city_topic_detail");
            Intent feedDetail = new Intent(this, FeedDetailActivity.class);
            feedDetail.putExtra("customerFeed", getCustomerFeed(position));
            feedDetail.putExtra("position", position);
            feedDetail.putExtra("isYueban", true);
            feedDetail.putExtra("scrollTag", 1);
            startActivityForResult(feedDetail, ACTION_FEED_DETAIL_ACTIVITY);
        } else {
            Intent intent = new Intent(this, ReplyActivity.class);
            intent.putExtra("replyType", 0);
            intent.putExtra("replyUser", customerFeed.getAuthor().getName());
            intent.putExtra("toUserId", customerFeed.getAuthor().getUserId());
            intent.putExtra("position", position);
            intent.putExtra("sourceId", customerFeed.getFeed().getFeedId());
            startActivityForResult(intent, ACTION_REPLY_ACTIVITY);
        }
    }

    /**
     * Callbacks of the shared list interfaces that this screen does not use have empty bodies.
     */
    @Override
    public void listAddInviteFeedList(List<CustomerFeed> list) {

    }

    /**
     * Appends a page of feeds after the current items and redraws.
     */
    @Override
    public void listAddAll(List<CustomerFeed> list) {
        mList.addAll(list);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Clears both mList and the adapter's own list.
     */
    @Override
    public void listClear() {
        mList.clear();
        mAdapter.clearList();
    }

    @Override
    public void setNext(String next) {
        mPage = next;
    }

    /**
     * Clears only mList; the redraw waits for netSuccess, which calls notifyDataSetChanged.
     */
    @Override
    public void listClear(int requestCode) {
        mList.clear();
    }

    /**
     * Only the invite helper request delivers its page here; the result is cast to
     * ResultCustomInviteHelper, and a null item list adds nothing.
     */
    @Override
    public void listAddAll(Object object, int requestCode) {
        if (requestCode == REQUEST_INVITE_HELPER_FEED_LIST) {
            ResultCustomInviteHelper resultCustomInviteHelper = (ResultCustomInviteHelper) object;
            if (resultCustomInviteHelper.getCustomerInviteHelperDataList() != null) {
                mList.addAll(resultCustomInviteHelper.getCustomerInviteHelperDataList());
            }
        }
    }

    @Override
    public void setNext(String next, int requestCode) {
        mPage = next;
    }

    @Override
    public void setRequestResult(Object object, int requestCode) {

    }

    @Override
    public void iFinish() {

    }

    @Override
    public void listAddInviteAdv(List<CustomerFeed> list) {

    }

    @Override
    public void listAddRecommendUserList(List<CustomerRecommendUser> list) {

    }

    @Override
    public void listAddQuestionFeedList(List<CustomerQuestionFeed> list) {

    }

    /**
     * Builds the filter summary in two forms, one line and one with a line break before the
     * departure city. If the one-line text plus the view's padding is wider than the window, the
     * two-line form is used: padding 16 + 16 and text width 700 on a 720-wide window gives 732, so
     * it wraps. An empty date string or departure city shows the unlimited label.
     */
    private void setTopFilterConditionView() {
        String title, titleChangeRow;
        if (mSex == 0) {
            title = "性别: 不限，";
        } else if (mSex == 1) {
            title = "性别: 男，";
        } else {
            title = "性别: 女，";
        }
        titleChangeRow = title;
        String time = TimeUtils.getDisplayJourneyMonth(mStrSelectBeginDate, mStrSelectEndDate, TimeUtils.mdPattern2);
        title += ("日期: " + (time.equals("") ? "不限" : time) + "，");
        titleChangeRow += ("日期: " + (time.equals("") ? "不限" : time) + "，");
        title += ("出发地: " + (StringUtils.isStringEmpty(mStrDepartureCityName) ? "不限" : mStrDepartureCityName));
        titleChangeRow += ("\n出发地: " + (StringUtils.isStringEmpty(mStrDepartureCityName) ? "不限" : mStrDepartureCityName));
        int textWidth = StringUtils.getTextViewWidth(title, mTvFilterOptions);
        if ((mTvFilterOptions.getPaddingLeft() + mTvFilterOptions.getPaddingRight() + textWidth) > ScreenUtils.getWindowWidth(this)) {
            mTvFilterOptions.setText(titleChangeRow);
        } else {
            mTvFilterOptions.setText(title);
        }
    }

    /**
     * fillAfter keeps the exit animation's end frame after it runs, and INVISIBLE keeps the
     * button's layout space for when it returns.
     */
    private void writeYuehide() {
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.anim_yue_ban_write_exit);
        anim.setFillAfter(true);
        mImageWriteYue.startAnimation(anim);
        mImageWriteYue.setVisibility(View.INVISIBLE);
    }

    /**
     * Tag 0 plays the full enter animation; any other value plays the half one.
     */
    private void writeYueShow(int tag) {
        Animation anim;
        if (tag == 0) {
            anim = AnimationUtils.loadAnimation(this, R.anim.anim_yue_ban_write_enter);
        } else {
            anim = AnimationUtils.loadAnimation(this, R.anim.anim_yue_ban_write_enter_half);
        }
        anim.setFillAfter(true);
        mImageWriteYue.startAnimation(anim);
        mImageWriteYue.setVisibility(View.VISIBLE);
    }

    /**
     * While the list is touched the write button is hidden, and it comes back when the gesture
     * ends. The first event that finds the button visible hides it and records the time; later
     * events see it invisible and skip this step. On up or cancel, more than 100 ms since hiding
     * gives the full animation, otherwise the half one: hidden at 1000 and released at 1050 is 50
     * ms, so half. In modes where the button is gone nothing happens, and returning false lets the
     * list still scroll.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v.getId() == R.id.yue_selected_recycler_view) {
            if (mImageWriteYue.getVisibility() == View.VISIBLE) {
                mIsActionDown = true;
                mFirstTime = new Date().getTime();
                Log.e("当前时间1：", "时间1：" + mFirstTime);
                writeYuehide();
            }
            if (event.getAction() == MotionEvent.ACTION_UP && mIsActionDown) {
                long endTime = new Date().getTime();
                Log.e("当前时间2：", "时间2：" + endTime);
                Log.e("结果", "" + (endTime - mFirstTime));
                mIsActionDown = false;
                if (mFirstTime != -1 && (endTime - mFirstTime) > 100) {
                    writeYueShow(0);
                } else {
                    writeYueShow(1);
                }
            }
            if (event.getAction() == MotionEvent.ACTION_CANCEL && mIsActionDown) {
                long endTime = new Date().getTime();
                Log.e("当前时间3：", "时间3：" + endTime);
                mIsActionDown = false;
                if (mFirstTime != -1 && (endTime - mFirstTime) > 100) {
                    writeYueShow(0);
                } else {
                    writeYueShow(1);
                }
            }
        }
        return false;
    }

    /**
     * Runs after any successful request, and the closing steps run for every request code: they
     * dismiss the progress dialog, hide the loading view, reset the footer, stop the refresh
     * spinner, redraw and choose the empty view.
     */
    @Override
    public void netSuccess(int requestCode) {
        if (requestCode == REQUEST_ADD_REPORT) {
            Utils.toast(this, getString(R.string.reply_recevied));
        } else if (requestCode == REQUEST_FEED_DELETE) {
            Utils.toast(this, "删除成功");
            // The feed is removed only when the row at the saved position still has the saved id;
            // if the list was reloaded in the meantime the row is left alone.
            if (mDeleteFeedId != null) {
                if (mDeleteFeedPosition > -1) {
                    if (getCustomerFeed(mDeleteFeedPosition).getFeed().getFeedId() == mDeleteFeedId.longValue()) {
                        mList.remove(mDeleteFeedPosition);
                    }
                }
            }
        } else if (requestCode == REQUEST_UPDATE_STATE_OF_BLOCK_INVITE_CONTENT_LIST
                || requestCode == REQUEST_UPDATE_INVITE_HELPER_SHIELD_SEX_TYPE) {
            mSwipeRefreshLay.setRefreshing(true);
            onRefresh();
        }
        mDialog.dismiss();
        hideEmptyLoading();
        RecyclerViewStateUtils.setFooterViewState(mRecyclerView, LoadingFooter.State.Normal);
        mSwipeRefreshLay.setRefreshing(false);
        mAdapter.notifyDataSetChanged();
        setEmptyView(0);
    }

    /**
     * Clears every loading indicator as netSuccess does. The failure view with its retry link
     * appears only if the list is empty, so items already loaded stay visible. The generic network
     * message is shown only when no error object is given.
     */
    @Override
    public void netError(int requestCode, DataError error) {
        mDialog.dismiss();
        hideEmptyLoading();
        mSwipeRefreshLay.setRefreshing(false);
        RecyclerViewStateUtils.setFooterViewState(mRecyclerView, LoadingFooter.State.Normal);
        setEmptyView(1);
        if (error == null) {
            Utils.toastCommonNetError(this);
        }
    }

    /**
     * Tag 0 means the request succeeded and tag 1 means it failed; the tag only matters when mList
     * is empty.
     */
    private void setEmptyView(int tag) {
        if (mList.size() > 0) {
            hideYuebanEmptyView();
        } else {
            showYuebanEmptyView(tag);
        }
    }

    /**
     * The stub is inflated on first use and its inner views are looked up once. After inflation,
     * setVisibility on the stub applies to the inflated view. Tag 0 shows a no-results message
     * chosen by mode, without retry; any other tag shows the failure message with a retry link
     * that reloads the first page.
     */
    public void showYuebanEmptyView(int tag) {
        if (mEmptyView == null) {
            mEmptyView = (ViewStub) findViewById(R.id.viewstub_yue_ban_selected_empty_view);
            mEmptyView.inflate();
            mIvEmptyViewImage = (ImageView) findViewById(R.id.imageview_empty_view);
            mTvEmptyViewTitle = (TextView) findViewById(R.id.textview_empty_view_title);
            mTvEmptyViewRefresh = (TextView) findViewById(R.id.textview_empty_view_refresh);
        }
        mEmptyView.setVisibility(View.VISIBLE);
        if (tag == 0) {
            mIvEmptyViewImage.setImageResource(R.drawable.icon_page_expected);
            if (mTag == TAG_MY_YUE_BAN) {
                mTvEmptyViewTitle.setText(getResources().getString(R.string.not_write_yue_ban_feed));
            } else if (mTag == TAG_OTHER_PERSON_YUE_BAN) {
                mTvEmptyViewTitle.setText(getResources().getString(R.string.feed_yue_ban_list_empty_other_people));
            } else if (mTag == TAG_INVITE_HELPER) {
                mTvEmptyViewTitle.setText(R.string.yue_ban_helper_empty_title);
            } else {
                mTvEmptyViewTitle.setText(R.string.yue_ban_filter_no_result);
            }
            mTvEmptyViewRefresh.setVisibility(View.GONE);
        } else {
            mIvEmptyViewImage.setImageResource(R.drawable.icon_page_empty);
            mTvEmptyViewTitle.setText(R.string.failed_to_request_data);
            mTvEmptyViewRefresh.setVisibility(View.VISIBLE);
            mTvEmptyViewRefresh.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showEmptyLoading();
                    onRefresh();
                }
            });
        }
    }

    /**
     * Does nothing if the empty view has never been inflated.
     */
    public void hideYuebanEmptyView() {
        if (mEmptyView != null) {
            mEmptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Action bar button in the filter modes that opens the filter options with the current values.
     */
    private class SortClickAction extends ZwActionBar.AbstractAction {
        public SortClickAction() {
            super(R.drawable.icon_yue_ban_filter);
        }

        @Override
        public void performAction(View view) {
            enterYuebanOptions();
        }
    }

    /**
     * Action bar text button in invite helper mode; the settings screen returns isChange, which
     * decides in onActivityResult whether the list is reloaded.
     */
    private class SettingClickAction extends ZwActionBar.AbstractAction {
        public SettingClickAction() {
            super(YuebanFeedListActivity.this.getResources().getString(R.string.setting));
        }

        @Override
        public void performAction(View view) {
            Intent intent = new Intent(YuebanFeedListActivity.this, InviteHelperSettingActivity.class);
            startActivityForResult(intent, ACTION_INVITE_HELPER_SETTING);
        }
    }

}
