/*
 * Shows a paged, pull-to-refresh list of invite-helper feed items and lets the user open, reply
 * to, share, block, delete or report each one. Requests are objects committed with this activity
 * as their callback. They feed the list through setListData, setListClear and setNext, then end in
 * netSuccess or netError, where the request code picks the follow-up: empty view, toast, row
 * removal or a fresh reload. Paging runs on the cursor saved by setNext: an empty cursor ends
 * loading, otherwise the scroll listener asks for the next page. Positions picked in the share,
 * delete and report flows are kept in fields so the later callbacks know which row they act on.
 * Results from the detail, reply and settings screens patch single rows or reload the list.
 */
package com.bj8264.alvetor.android.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;

import butterknife.InjectView;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.adapter.InviteHelperAdapter;
import com.bj8264.alvetor.android.dialog.CustomAlertDialog;
import com.bj8264.alvetor.android.dialog.CustomProgressDialog;
import com.bj8264.alvetor.android.interfaces.ICustomInviteHelper;
import com.bj8264.alvetor.android.interfaces.IDelete;
import com.bj8264.alvetor.android.interfaces.common.ISetRequestResult;
import com.bj8264.alvetor.android.models.customer.CustomerBlockInviteContent;
import com.bj8264.alvetor.android.models.customer.CustomerFeed;
import com.bj8264.alvetor.android.models.customer.CustomerInviteHelperData;
import com.bj8264.alvetor.android.models.entity.DataError;
import com.bj8264.alvetor.android.models.entity.Report;
import com.bj8264.alvetor.android.network.feed.request.DeleteFeed;
import com.bj8264.alvetor.android.network.feed.request.FindCustomerInviteHelperDataList;
import com.bj8264.alvetor.android.network.feed.request.UpdateStateOfCustomerBlockInviteContentListBySourceUserId;
import com.bj8264.alvetor.android.network.other.request.AddReport;
import com.bj8264.alvetor.android.network.user.request.UpdatePrivacyNoticeStatus;
import com.bj8264.alvetor.android.popupwindow.InviteHelperBlockPopupWindow;
import com.bj8264.alvetor.android.popupwindow.SharePopupWindow;
import com.bj8264.alvetor.android.utils.ConstValues;
import com.bj8264.alvetor.android.utils.RecyclerViewStateUtils;
import com.bj8264.alvetor.android.utils.StringUtils;
import com.bj8264.alvetor.android.utils.Utils;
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
import com.alvetor.recyclerview.ZWRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the swipe listener, request callback, empty-view retry target and item click listener
 * at once, so `this` is handed to every request, adapter and empty view.
 */
public class InviteHelperActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, ICustomInviteHelper,
        BaseActivity.IRefreshEmptyViewListener, InviteHelperAdapter.OnItemClickListener, IDelete, ISetRequestResult {
    /**
     * Set by the generated view injector, which requires both views to exist in the layout.
     */
    @InjectView(R.id.swipe_container)
    SwipeRefreshLayout mSwipeContainer;
    @InjectView(R.id.invite_list)
    RecyclerView mRecyclerView;

    /**
     * Shown only before block requests, but dismissed on every network callback, whichever request
     * finished.
     */
    private CustomProgressDialog mDialog;
    private static final int REQUEST_FEED_DELETE = 3;
    private static final int REQUEST_ADD_REPORT = 2;
    /**
     * Shared by the first-page refresh and later page loads, so both take the same success and
     * error path; the scroll listener also tags footer states with it.
     */
    public static final int REQUEST_HELPER_REFRESH = 1;
    private static final int REQUEST_UPDATE_STATE_OF_BLOCK_INVITE_CONTENT_LIST = 4;
    private static final int REQUEST_UPDATE_INVITE_HELPER_SHIELD_SEX_TYPE = 5;

    /**
     * Codes for startActivityForResult. They reuse values of the REQUEST_ codes but are only
     * compared in onActivityResult, so the two sets never meet.
     */
    private static final int ACTION_FEED_DETAIL_ACTIVITY = 0;
    private static final int ACTION_REPLY_ACTIVITY = 1;
    private static final int ACTION_INVITE_HELPER_SETTING = 2;
    InviteHelperAdapter mAdapter;
    /**
     * The same list object is handed to the adapter, so any change here needs a notify call on
     * mAdapter before the screen updates.
     */
    List<CustomerInviteHelperData> mLists = new ArrayList<CustomerInviteHelperData>();

    private SharePopupWindow menuWindow;
    /**
     * Stays -1 until a share button is tapped; the share click handler ignores clicks while it is
     * negative.
     */
    private int mShareFeedPosition = -1;
    /**
     * Row index and feed id chosen for delete or report; netSuccess checks the id again before
     * removing, in case the list changed while the request was in flight.
     */
    private int mDeleteFeedPosition = -1;
    private Long mDeleteFeedId;
    /**
     * Paging cursor from the last list response; null or empty means there is no further page.
     */
    private String next;
    private InviteHelperBlockPopupWindow mBlockPopupWindow;

    private EndlessRecyclerOnScrollListener mOnScrollListener = new
            EndlessRecyclerOnScrollListener() {

                @Override
                public void onLoadNextPage(View view) {
                    super.onLoadNextPage(view);

                    // If a load is already in flight, further scroll events near the end are
                    // ignored, so only one next-page request runs at a time.
                    LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(mRecyclerView);

                    if (state == LoadingFooter.State.Loading) {
                        return;
                    }

                    if (StringUtils.isStringEmpty(next)) {
                        // the end
                        RecyclerViewStateUtils.setFooterViewState(InviteHelperActivity.this, mRecyclerView, REQUEST_HELPER_REFRESH,
                                LoadingFooter.State.Normal, null);
                    } else {
                        // loading more
                        RecyclerViewStateUtils.setFooterViewState(InviteHelperActivity.this, mRecyclerView, REQUEST_HELPER_REFRESH,
                                LoadingFooter.State.Loading, null);
                        // The footer is set to Loading before the request, so the check above
                        // blocks repeats until netSuccess or netError sets it back to Normal.
                        onLoadMore();
                    }
                }
            };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_helper);
        initActionBar();
        initData();
        initSwipeRefresh();
        initRecyclerView();

        // Posting runs the first load after onCreate has returned and the view is attached; the
        // empty-loading view and the spinner show before the request starts.
        mSwipeContainer.post(new Runnable() {

            @Override
            public void run() {
                showEmptyLoading();
                mSwipeContainer.setRefreshing(true);
                onRefresh();
            }
        });

        //初始化分享
        ShareBlock.getInstance().initShare(getResources().getString(R.string.share_wechat_appid),
                getResources().getString(R.string.share_weibo_appkey),
                getResources().getString(R.string.share_qq_openid),
                getResources().getString(R.string.share_wechat_appsecret));
    }

    private void initActionBar() {
        // The platform action bar is hidden and the custom bar from getCustomerActionBar is used
        // in its place, with a back action and a settings action.
        getActionBar().hide();
        ZwActionBar anActionBar = getCustomerActionBar();
        anActionBar.setLeftStartAction(new ZwActionBar.BackAction(this, R.drawable.icon_title_back));
        anActionBar.setTitle(getString(R.string.textview_feed_invite_helper));
        anActionBar.addAction(new SettingClickAction());
    }

    /**
     * Starts settings with a request code, so a changed filter can trigger a reload in
     * onActivityResult.
     */
    private class SettingClickAction extends ZwActionBar.AbstractAction {
        public SettingClickAction() {
            super(InviteHelperActivity.this.getResources().getString(R.string.setting));
        }

        @Override
        public void performAction(View view) {
            Intent intent = new Intent(InviteHelperActivity.this, InviteHelperSettingActivity.class);
            startActivityForResult(intent, ACTION_INVITE_HELPER_SETTING);
        }
    }

    private void initData() {
        mDialog = new CustomProgressDialog(this);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private void initSwipeRefresh() {
        mSwipeContainer.setOnRefreshListener(this);
        mSwipeContainer.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
    }

    /**
     * The recycler gets the ZWRecyclerViewAdapter wrapper, while every notify call in this class
     * goes to the inner mAdapter.
     */
    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());

        mRecyclerView.addOnScrollListener(mOnScrollListener);

        mAdapter = new InviteHelperAdapter(this, mLists);
        mAdapter.setOnItemClickListener(this);

        ZWRecyclerViewAdapter headerAndFooterRecyclerViewAdapter = new ZWRecyclerViewAdapter(mAdapter);

        mRecyclerView.setAdapter(headerAndFooterRecyclerViewAdapter);
    }

    @Override
    public void onRefresh() {
        // A null cursor asks for the first page.
        new FindCustomerInviteHelperDataList(this, this, REQUEST_HELPER_REFRESH, null).commit();
    }

    public void onLoadMore() {
        // Sends the saved cursor so the response continues after the rows already loaded; it uses
        // the same request code as refresh.
        new FindCustomerInviteHelperDataList(this, this, REQUEST_HELPER_REFRESH, next).commit();
    }

    @Override
    public void setListData(List<CustomerInviteHelperData> list) {
        // Appends without notifying. The redraw comes from setEmptyView, which netSuccess calls
        // for the list request code.
        mLists.addAll(list);
    }

    @Override
    public void setListClear() {
        mLists.clear();
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void setNext(String next) {
        this.next = next;
    }

    @Override
    public void iFinish() {

    }

    @Override
    public void setRequestResult(Object object, int requestCode) {
        // do nothing
    }

    @Override
    public void netSuccess(int requestCode) {
        // Each success first resets every busy indicator (dialog, spinner, empty loading view and
        // footer), whichever request it was.
        mDialog.dismiss();
        mSwipeContainer.setRefreshing(false);
        hideEmptyLoading();
        RecyclerViewStateUtils.setFooterViewState(mRecyclerView, LoadingFooter.State.Normal);

        // Tag 0 marks the empty view after success, and tag 1 marks it after an error.
        if (requestCode == REQUEST_HELPER_REFRESH) {
            setEmptyView(0);
        } else if (requestCode == REQUEST_ADD_REPORT) {
            Utils.toast(this, getString(R.string.reply_recevied));
        } else if (requestCode == REQUEST_FEED_DELETE) {
            Utils.toast(this, "删除成功");

            // 确保要删除的position数据正确
            if (null != mDeleteFeedId) {
                // Removes the row only if the index is in range and still holds the same feed id.
                // Example: if a refresh replaced the list so that index 2 now holds another feed,
                // nothing is removed.
                if (mDeleteFeedPosition > -1 && mDeleteFeedPosition < mLists.size()
                        && mLists.get(mDeleteFeedPosition).getCustomerFeed().getFeed().getFeedId() == mDeleteFeedId.longValue()) {
                    mLists.remove(mDeleteFeedPosition);
                    mAdapter.notifyDataSetChanged();
                }
            }
        } else if (requestCode == REQUEST_UPDATE_STATE_OF_BLOCK_INVITE_CONTENT_LIST
                || requestCode == REQUEST_UPDATE_INVITE_HELPER_SHIELD_SEX_TYPE) {
            // A block change alters which items the server returns, so the whole list is reloaded
            // with the spinner shown.
            mSwipeContainer.setRefreshing(true);
            onRefresh();
        }
    }

    @Override
    public void netError(int requestCode, DataError error) {
        mDialog.dismiss();
        mSwipeContainer.setRefreshing(false);
        hideEmptyLoading();
        RecyclerViewStateUtils.setFooterViewState(mRecyclerView, LoadingFooter.State.Normal);
        // Only list loads touch the empty view; a failed delete or report leaves the list as it
        // is.
        if (requestCode == REQUEST_HELPER_REFRESH) {
            setEmptyView(1);
        }

        // A null error gets the generic network toast; a non-null error gets no toast here.
        if (error == null) {
            Utils.toastCommonNetError(this);
        }
    }

    private void setEmptyView(int tag) {
        // The empty view appears only when no rows are loaded. The tag picks the success or error
        // look, and this activity gets the retry through OnRefreshEmptyView.
        if (mLists.size() > 0) {
            hideBaseEmptyView();
        } else {
            setEmptyViewTitle(getResources().getString(R.string.yue_ban_helper_empty_title));
            showBaseEmptyView(tag, this);
        }

        // This notify is what makes rows appended by setListData appear on screen.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void OnRefreshEmptyView() {
        // A retry from the empty view reloads the first page.
        onRefresh();
    }

    @Override
    public void onItemClick(View v, int position) {
        CustomerFeed feed = mLists.get(position).getCustomerFeed();
        // Rows without a feed ignore taps.
        if (feed != null) {
            MobclickAgent.onEvent(this, "yue_helper_topic_detail");
            Intent feedDetail = new Intent(this, FeedDetailActivity.class);
            feedDetail.putExtra("customerFeed", mLists.get(position).getCustomerFeed());
            // The position travels with the intent and comes back in the result, so
            // onActivityResult can patch that row.
            feedDetail.putExtra("position", position);
            feedDetail.putExtra("isYueban", true);
            startActivityForResult(feedDetail, ACTION_FEED_DETAIL_ACTIVITY);
        }
    }

    @Override
    public void onShareClick(View v, int position) {
        // Saved for shareItemOnClick, which runs later from the popup.
        mShareFeedPosition = position;

        // The share popup is built once and reused for every row.
        if (menuWindow == null) {
            menuWindow = new SharePopupWindow(this, shareItemOnClick, -1l);
        }

        menuWindow.showAtLocation(findViewById(R.id.swipe_container), Gravity.BOTTOM | Gravity.CENTER, 0, 0);
    }

    @Override
    public void onBlockClick(View v, int position) {
        CustomerFeed customerFeed = mLists.get(position).getCustomerFeed();

        // A new block popup is made on each tap and bound to the feed id and author of the tapped
        // row.
        mBlockPopupWindow = new InviteHelperBlockPopupWindow(this, customerFeed.getFeed().getFeedId(), customerFeed.getAuthor(), blockItemOnClick);
        mBlockPopupWindow.showAtLocation(findViewById(R.id.swipe_container), Gravity.BOTTOM | Gravity.CENTER, 0, 0);
    }

    @Override
    public void onReortOrDeleteClick(View v, int position) {
        final CustomerFeed customerFeed = mLists.get(position).getCustomerFeed();
        // Saved before any dialog appears, so netSuccess can find the row when the delete returns.
        mDeleteFeedPosition = position;
        mDeleteFeedId = customerFeed.getFeed().getFeedId();

        // The user's own feeds get a delete confirmation; other users' feeds get a report-reason
        // picker.
        if (customerFeed.getAuthor().getUserId() == Utils.getCurrentUserId(this)) {
            CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(this);
            builder.setMessage(R.string.delete_feed);

            builder.setPositiveButton(R.string.delete,
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // A feed whose state is 1 only gets a toast, and the dialog is not
                            // dismissed.
                            if (customerFeed.getFeed().getState() == 1) {
                                Utils.toast(InviteHelperActivity.this, getString(R.string.feed_already_deleted));
                            } else {
                                new DeleteFeed(InviteHelperActivity.this, customerFeed.getFeed().getFeedId(), InviteHelperActivity.this,
                                        REQUEST_FEED_DELETE).commit();
                                dialog.dismiss();
                            }
                        }
                    });
            builder.setNegativeButton(R.string.cancel,
                    new DialogInterface.OnClickListener() {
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
                            // which, the index of the entry picked from REPORT_REASONS, is sent as
                            // the report's first value, with the current user and this feed's id.
                            Report report = new Report(which, Utils.getCurrentUserId(InviteHelperActivity.this),
                                    customerFeed.getFeed().getFeedId(), 0);
                            new AddReport(InviteHelperActivity.this, REQUEST_ADD_REPORT, InviteHelperActivity.this, report).commit();
                            dialog.dismiss();
                        }
                    })
                    .show();
        }
    }

    @Override
    public void onReplyClick(View v, int position) {
        CustomerFeed customerFeed = mLists.get(position).getCustomerFeed();
        if (customerFeed != null) {
            // With replies, the detail screen opens scrolled to the replies. Without any, the
            // reply screen opens aimed at the feed's author.
            if (customerFeed.getReplyCount() > 0) {
                MobclickAgent.onEvent(this, "yue_helper_topic_detail");
                Intent feedDetail = new Intent(this, FeedDetailActivity.class);
                feedDetail.putExtra("customerFeed", mLists.get(position).getCustomerFeed());
                feedDetail.putExtra("position", position);
                feedDetail.putExtra("isYueban", true);
                feedDetail.putExtra("scrollTag", FeedDetailActivity.TAG_SCROLL_TO_REPLY);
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
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // -1 is Activity.RESULT_OK; any other result changes nothing here.
        if (resultCode == -1) {
            if (ACTION_REPLY_ACTIVITY == requestCode) { //回复列表
                int position = data.getIntExtra("position", -1);
                Boolean hasReply = data.getBooleanExtra("hasReply", false);
                // Setting the count to 1 is enough for onReplyClick to send later taps on this row
                // to the detail screen.
                if (hasReply && position > -1) {
                    mLists.get(position).getCustomerFeed().setReplyCount(1);
                    mAdapter.notifyItemChanged(position);
                }
            } else if (requestCode == ACTION_FEED_DETAIL_ACTIVITY) {
                // Flags default to -1 and counts to 0 when the detail screen did not set them, so
                // only flags equal to 1 take effect.
                int feedPosition = data.getIntExtra("position", -1);
                int deleteFlag = data.getIntExtra("deleteFlag", -1);
                int replyFlag = data.getIntExtra("replyFlag", -1);
                int likeFlag = data.getIntExtra("likeFlag", -1);
                int unLikeFlag = data.getIntExtra("unLikeFlag", -1);
                int replyCount = data.getIntExtra("replyCount", 0);
                int likeCount = data.getIntExtra("likeCount", 0);
                int unLikeCount = data.getIntExtra("unLikeCount", 0);

                // A delete takes priority, and the reply and like flags are then ignored; the row
                // is removed by the position the detail screen returned.
                if (deleteFlag == 1) {
                    mLists.remove(feedPosition);
                    mAdapter.notifyDataSetChanged();
                } else {
                    if (replyFlag == 1) {
                        mLists.get(feedPosition).getCustomerFeed().setReplyCount(replyCount);
                        mAdapter.notifyItemChanged(feedPosition);
                    }

                    // Like and unlike exclude each other. The praise id becomes 1 or 0, and the
                    // count from the detail screen replaces the local one.
                    if (likeFlag == 1) {
                        mLists.get(feedPosition).getCustomerFeed().setPraiseId(1L);
                        mLists.get(feedPosition).getCustomerFeed().setPraiseCount(likeCount);
                        mAdapter.notifyItemChanged(feedPosition);
                    } else if (unLikeFlag == 1) {
                        mLists.get(feedPosition).getCustomerFeed().setPraiseId(0L);
                        mLists.get(feedPosition).getCustomerFeed().setPraiseCount(unLikeCount);
                        mAdapter.notifyItemChanged(feedPosition);
                    }
                }
            } else if (requestCode == ACTION_INVITE_HELPER_SETTING) {
                // 设置过滤过，需要刷新数据
                Boolean isChange = data.getBooleanExtra("isChange", false);
                // Reloads only if the settings screen reports a change.
                if (isChange) {
                    mSwipeContainer.setRefreshing(true);
                    onRefresh();
                }
            }
        }

        // Runs for every result, including those handled above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 屏蔽
     */
    private View.OnClickListener blockItemOnClick = new View.OnClickListener() {

        // The popup stores the user's choices as tags on the confirm button, and they are read
        // back here.
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.textview_invite_helper_block_popup_window_confirm:
                    int blockSexType = (Integer)v.getTag(R.id.sex);
                    Boolean isSelected = (Boolean) v.getTag(R.id.isSelected);
                    List<CustomerBlockInviteContent> list = (List<CustomerBlockInviteContent>) v.getTag(R.id.entity);

                    // A non-empty content list sends the block update. Otherwise a sex-type update
                    // is sent only when the selected tag is true, and if neither applies no
                    // request is made. Both requests end in netSuccess, which reloads the list.
                    if (list.size() > 0) {
                        mDialog.show();

                        new UpdateStateOfCustomerBlockInviteContentListBySourceUserId(InviteHelperActivity.this,
                                blockSexType, 2, list, InviteHelperActivity.this, REQUEST_UPDATE_STATE_OF_BLOCK_INVITE_CONTENT_LIST).commit();
                    } else {
                        if (isSelected) {
                            mDialog.show();
                            new UpdatePrivacyNoticeStatus(InviteHelperActivity.this, blockSexType, ConstValues.TAG_UPDATE_INVITE_HELPER_SHIELD_SEX_TYPE, InviteHelperActivity.this,
                                    REQUEST_UPDATE_INVITE_HELPER_SHIELD_SEX_TYPE).commit();
                        }
                    }
                    break;
                default:
                    break;
            }

        }
    };

    /**
     * 分享
     */
    private View.OnClickListener shareItemOnClick = new View.OnClickListener() {

        public void onClick(View v) {
            // Ignores taps made before any row was chosen for sharing.
            if (mShareFeedPosition >= 0) {
                CustomerInviteHelperData data = mLists.get(mShareFeedPosition);
                CustomerFeed customerFeed = data.getCustomerFeed();
                String sharedUrl = "http://share.outdoor-app.example/?c=wap&m=showFeed&&fid=" +
                        customerFeed.getFeed().getFeedId() + "&uid=" + Utils.getCurrentUserId(InviteHelperActivity.this);
                String title = "在外 - 户外旅行社区";
                String text = "" + customerFeed.getFeed().getContent();

                String imgUrl = null;
                String wbImgUrl = null;
                // The first picture supplies both thumbnails, with different size suffixes.
                // Without pictures, both platforms get the path of the app logo image.
                if (customerFeed.getPictureList() != null && customerFeed.getPictureList().size() > 0) {
                    // QQ, 微信好友/朋友圈, 用96的图，新浪微博120的图
                    imgUrl = getResources().getString(R.string.image_base_url) + customerFeed.getPictureList().get(0).getUrl() + "!crop96";
                    wbImgUrl = getResources().getString(R.string.image_base_url) + customerFeed.getPictureList().get(0).getUrl() + "!crop120";
                } else {
                    imgUrl = Utils.getShareImagePath(InviteHelperActivity.this, R.drawable.alvetor_logo);
                    wbImgUrl = imgUrl;
                }

                // The button id picks the platform; the numbers given to ShareContentWebpage and
                // share are passed to the share library unchanged.
                switch (v.getId()) {
                    case R.id.btn_share_pyq:
                        IShareManager shareManager = new WechatShareManager(InviteHelperActivity.this);
                        ShareContentWebpage content = new ShareContentWebpage(
                                title,
                                text,
                                sharedUrl,
                                imgUrl,
                                3);

                        shareManager.share(content, 1);
                        break;
                    case R.id.btn_share_wxhy:
                        shareManager = new WechatShareManager(InviteHelperActivity.this);
                        content = new ShareContentWebpage(
                                title,
                                text,
                                sharedUrl,
                                imgUrl,
                                3);

                        shareManager.share(content, 0);
                        break;
                    case R.id.btn_share_xlwb:
                        IShareManager wb = new WeiboShareManager(InviteHelperActivity.this);
                        // The Weibo content has an empty title and uses a fixed word as text when
                        // the feed text is empty.
                        ShareContentWebpage wbContent = new ShareContentWebpage(
                                "",
                                StringUtils.isStringEmpty(text) ? "分享" : text,
                                sharedUrl,
                                wbImgUrl,
                                3);

                        wb.share(wbContent, 0);
                        break;
                    case R.id.btn_share_qqkj:
                        IShareManager qzoneManager = new QQShareManager(InviteHelperActivity.this);
                        ShareContentWebpage qzoneContent = new ShareContentWebpage(
                                title,
                                text,
                                sharedUrl,
                                imgUrl,
                                1);
                        qzoneManager.share(qzoneContent, 0);
                        break;
                    default:
                        break;
                }

                // The popup is dismissed after any click on it, even for an id not handled above.
                menuWindow.dismiss();
            }
        }
    };
}
