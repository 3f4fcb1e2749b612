/*
 * Shows a pull-to-refresh list of feeds whose ids come in the "feedIdList" intent extra, fetched
 * once when the screen is created. The fetch task reports back through the ICustomerFeedList
 * callbacks: listAddAll appends feeds to mFeedList and mObjectList, netSuccess refreshes the
 * adapter built over mObjectList, and netError ends the loading state. Like, reply, block and
 * recommend buttons inside rows start network tasks or child screens. Their answers return through
 * the ILikeable, IBlockFeed and IRecommendFeed callbacks and onActivityResult, which patch a
 * single row by its index. Both lists must stay index-aligned, because callbacks and results
 * address rows only by position.
 */
package com.bj8264.alvetor.android.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.adapter.FeedAdapter;
import com.bj8264.alvetor.android.interfaces.IBlockFeed;
import com.bj8264.alvetor.android.interfaces.ICustomerFeedList;
import com.bj8264.alvetor.android.interfaces.ILikeable;
import com.bj8264.alvetor.android.interfaces.IRecommendFeed;
import com.bj8264.alvetor.android.models.customer.CustomerFeed;
import com.bj8264.alvetor.android.models.customer.CustomerQuestionFeed;
import com.bj8264.alvetor.android.models.customer.CustomerRecommendUser;
import com.bj8264.alvetor.android.models.entity.DataError;
import com.bj8264.alvetor.android.models.entity.RecommendFeed;
import com.bj8264.alvetor.android.network.feed.request.BlockFeedMethod;
import com.bj8264.alvetor.android.network.feed.request.FindCustomerFeedListByFeedIdList;
import com.bj8264.alvetor.android.network.feed.request.UnBlockFeedMethod;
import com.bj8264.alvetor.android.network.praise.request.PraiseMethod;
import com.bj8264.alvetor.android.network.praise.request.UnPraiseMethod;
import com.bj8264.alvetor.android.network.recommend.request.RecommendFeedMethod;
import com.bj8264.alvetor.android.utils.Utils;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;

import de.keyboardsurfer.android.widget.crouton.Style;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class MapFeedListActivity extends BaseActivity implements View.OnClickListener, ILikeable, ICustomerFeedList, IBlockFeed, IRecommendFeed {
    private static final String TAG = "FeedFragment";
    public static final int TYPE_TOPIC_SELECTED = 1;
    public static final int TYPE_TOPIC_TOTAL = 2;
    /**
     * Ids of the feeds to show, taken from the intent and handed to the fetch request; listClear
     * empties it.
     */
    private List<String> mFeedIdList;

    /**
     * REQUEST_FEED and REQUEST_LIKE tag network tasks and come back as requestCode in netSuccess
     * and netError. ACTION_FEED_DETAIL is an activity request code checked in onActivityResult, so
     * its equal value with REQUEST_FEED does not clash.
     */
    private static final int REQUEST_FEED = 1;
    private static final int REQUEST_LIKE = 2;
    private static final int ACTION_FEED_DETAIL = 1;

    @InjectView(R.id.pull_to_refresh_listview) PullToRefreshListView mPullToRefreshListView;
    @InjectView(R.id.linear_lay_hint) LinearLayout mLinearLayHint;
    @InjectView(R.id.tvw_hint) TextView mTvwHint;
    @InjectView(R.id.tvw_hint_action) TextView mTvwHintAction;
    @InjectView(R.id.img_list_empty) ImageView mImgEmpty;

    public FeedAdapter mAdapter;
    public ListView mListView;
    /**
     * mFeedList and mObjectList hold the same feeds at the same indices; mObjectList backs the
     * adapter while mFeedList is read by position in click handlers, so every add or remove is
     * done on both.
     */
    public List<CustomerFeed> mFeedList;
    public List<Object> mObjectList;
    private ProgressDialog pd;
    private View footer;
    private LayoutInflater inflater;
    private String next = null;
    private int action;

    private int recommCode; //推薦帖子
    private int replyCode;  //直接回复

    private Random ran;     //用做回复的REQUESTCODE（0-999）

    private TextView text_back, text_finish;
    private LinearLayout back;

    /**
     * Passed to the adapter and the detail screen; it starts at -1 and is set to 1 when a result
     * matches recommCode.
     */
    private int mReqType = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_feed_list);
        // The screen uses its own top bar from include_widget_common_top, so the system action bar
        // is hidden.
        getActionBar().hide();

        // initListView must run first: initData builds the adapter on mListView, and initListener
        // attaches to it.
        initListView();
        initData();
        initListener();
    }

    private void initListView() {
        View view = this.findViewById(R.id.include_widget_common_top);
        back = (LinearLayout) view.findViewById(R.id.layout_back);
        text_finish = (TextView) view.findViewById(R.id.text_finish);
        text_back = (TextView) view.findViewById(R.id.text_back);
        text_back.setText("帖子列表");

        text_finish.setVisibility(View.GONE);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        text_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clickedView) {
                finish();
            }
        });

        // Row and footer settings apply to the inner ListView, not to the pull-to-refresh wrapper.
        mListView = mPullToRefreshListView.getRefreshableView();
        mListView.setHeaderDividersEnabled(false);
        mListView.setFooterDividersEnabled(false);
        // The loading dialog stays up until netSuccess or netError dismisses it, and it is reused
        // later for like and unlike progress.
        pd = Utils.showNotifyDialog(MapFeedListActivity.this);
        pd.setMessage(getResources().getString(R.string.loading));
        pd.show();

    }

    private void initData() {
        mObjectList = new ArrayList<Object>();
        mFeedIdList = new ArrayList<>();
        mFeedList = new ArrayList<CustomerFeed>();

        // The list created just above is replaced by the one carried in the intent.
        mFeedIdList = getIntent().getStringArrayListExtra("feedIdList");
        // The adapter is built over mObjectList, which stays empty until listAddAll fills it.
        mAdapter = new FeedAdapter(this,mObjectList,mListView,this,mReqType);
        mListView.setAdapter(mAdapter);

        FindCustomerFeedListByFeedIdList taskFindCustomerFeedListByFeedIdList = new FindCustomerFeedListByFeedIdList(MapFeedListActivity.this,MapFeedListActivity.this,mFeedIdList,REQUEST_FEED);
        // This activity is the callback and REQUEST_FEED the code, so the answer arrives in
        // listAddAll and netSuccess, or in netError.
        taskFindCustomerFeedListByFeedIdList.commit();
    }

    private void initListener(){
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener(){

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                Log.e(TAG, "feed_detail_click");
                MobclickAgent.onEvent(MapFeedListActivity.this, "feed_detail_click");
                Intent intent = new Intent(MapFeedListActivity.this, FeedDetailActivity.class);
                // position is offset by one for the pull-to-refresh header
                intent.putExtra("customerFeed", mFeedList.get(position - 1));
                intent.putExtra("position", position - 1);
                intent.putExtra("ReqType", mReqType);
                startActivityForResult(intent, ACTION_FEED_DETAIL);
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Automatic activity timing is turned off and the page is tracked manually under the
        // class's simple name; onPause ends the same page name.
        MobclickAgent.openActivityDurationTrack(false);
        MobclickAgent.onPageStart(getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 响应底部小部件的点击
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.relative_widget_feed_like:  //喜欢按钮的点击响应
                MobclickAgent.onEvent(MapFeedListActivity.this, "feed_like_click");
                Log.e("FeedFragment", "LIKE CLICKED");
                // The row index and the feed are read from tags stored on the clicked widget under
                // R.id.position and R.id.entity.
                int likePosition = (Integer) v.getTag(R.id.position);
                CustomerFeed forward = (CustomerFeed) v.getTag(R.id.entity);
                // A feed id of 0 marks a feed that has not finished sending, so no like request is
                // made for it yet.
                if(forward.getFeed().getFeedId() == 0){
                    Utils.toast(this, getString(R.string.please_wait_while_sending));
                    break;
                }
                // A positive praiseId means the feed is already liked, so this click unlikes it.
                // onActivityResult keeps this rule by writing the returned praise id or 0.
                if(forward.getPraiseId() > 0){
                    pd.setMessage(getResources().getString(R.string.cancel_like));
                    pd.show();
                    UnPraiseMethod task = new UnPraiseMethod(MapFeedListActivity.this, forward.getPraiseId(), likePosition, MapFeedListActivity.this,REQUEST_LIKE);
                    task.praise();
                }else{
                    pd.setMessage(getResources().getString(R.string.liking));
                    pd.show();
                    // Feed id and author id are boxed as Long; the result comes back in likeDone
                    // or likeFailed with likePosition.
                    PraiseMethod task = new PraiseMethod(MapFeedListActivity.this,Long.valueOf(forward.getFeed().getFeedId()),Long.valueOf(forward.getAuthor().getUserId()),likePosition,MapFeedListActivity.this,0,REQUEST_LIKE);
                    task.praise();
                }
                break;

            case R.id.relative_widget_feed_reply:  //评论按钮的响应
                MobclickAgent.onEvent(MapFeedListActivity.this, "feed_reply_click");
                int replyPosition = (Integer) v.getTag(R.id.position);
                // A feed id of -1 makes the click do nothing, while 0 shows the still-sending
                // toast.
                if (mFeedList.get(replyPosition).getFeed().getFeedId() != -1) {
                    if (mFeedList.get(replyPosition).getFeed().getFeedId() != 0) {  //如果帖子的ID不是0
                        if (mFeedList.get(replyPosition).getReplyCount() == 0){  //如果回复列表的数量为0
                            if(ran == null){
                                ran = new Random();
                            }
                            // nextInt(998) + 2 gives a request code from 2 to 999, so it never
                            // equals ACTION_FEED_DETAIL (1) or 0. The reply screen's result
                            // therefore reaches the final else branch of onActivityResult.
                            replyCode = ran.nextInt(998) + 2;
                            startActivityForResult(getReplyForwardIntent(v), replyCode);
                        }else{
                            Intent intentDetail = new Intent(this, FeedDetailActivity.class);
                            intentDetail.putExtra("customerFeed", mFeedList.get(replyPosition));
                            intentDetail.putExtra("position", replyPosition);
                            // A feed that already has replies opens its detail screen instead. Its
                            // result is handled like any other detail screen result.
                            startActivityForResult(intentDetail, ACTION_FEED_DETAIL);
                        }
                    } else {
                        Utils.toast(this , getString(R.string.please_wait_while_sending));
                    }
                }
                break;

            case R.id.relative_widget_feed_manage: //管理帖子的点击响应
                MobclickAgent.onEvent(MapFeedListActivity.this, "feed_like_click");
                // These are final so the dialog button listeners below can use them after onClick
                // returns.
                final int managePosition = (Integer) v.getTag(R.id.position);
                final CustomerFeed mCustomerFeedManage = (CustomerFeed) v.getTag(R.id.entity);
                String mStringRecommend = "推荐帖子";
                String mStringBlock;
                // A feed state of 2 is treated as blocked, so the positive button offers unblock;
                // any other state offers block.
                if(2 == mCustomerFeedManage.getFeed().getState()){
                    mStringBlock = "解除屏蔽";
                }else{
                    mStringBlock = "屏蔽帖子";
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage("请选择操作");
                final MapFeedListActivity activity = this;
                builder.setPositiveButton(mStringBlock, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The state is checked again when the button is pressed, and that check
                        // picks between UnBlockFeedMethod and BlockFeedMethod.
                        if(2 == mCustomerFeedManage.getFeed().getState()){
                            UnBlockFeedMethod task = new UnBlockFeedMethod(MapFeedListActivity.this,mCustomerFeedManage.getFeed().getFeedId(),managePosition,activity,1);
                            task.unBlock();
                        }else{
                            BlockFeedMethod task = new BlockFeedMethod(MapFeedListActivity.this,mCustomerFeedManage.getFeed().getFeedId(),managePosition, (IBlockFeed) activity,1);
                            task.block();
                        }

                    }
                });
                builder.setNegativeButton(mStringRecommend, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Every recommendation from this screen is sent with rank 1.
                        RecommendFeed recommendFeed = new RecommendFeed();
                        recommendFeed.setFeedId(mCustomerFeedManage.getFeed().getFeedId());
                        recommendFeed.setRank(1);
                        RecommendFeedMethod task = new RecommendFeedMethod(MapFeedListActivity.this,recommendFeed,managePosition,activity,1);
                        task.recommend();
                        dialog.dismiss();
                    }
                });
                builder.create().show();
                break;
        }
    }

    /*这里逻辑是发帖人点击回复，回复选项0，收件人即此人，收件人ID即此人，传入REPLYCODE作为REQUESTCODE*/
    private Intent getReplyForwardIntent(View v) {
        int position = (Integer) v.getTag(R.id.position);
        CustomerFeed customerFeed = (CustomerFeed) v.getTag(R.id.entity);
        Intent intent = null;
        // With no feed tagged on the view, null is returned, and that null is passed on to
        // startActivityForResult.
        if (customerFeed == null) {
            return intent;
        } else {
            intent = new Intent(this,ReplyActivity.class);
            intent.putExtra("type", action);
            // Reply type 0 addresses the feed's author, with the feed id as the source.
            intent.putExtra("replyType", 0);
            intent.putExtra("replyUser", customerFeed.getAuthor().getName());
            intent.putExtra("toUserId", customerFeed.getAuthor().getUserId());
            intent.putExtra("position", position);
            intent.putExtra("sourceId", customerFeed.getFeed().getFeedId());
        }
        return intent;
    }

    @Override
    public void likeDone(long praiseId,int position,int requestCode) {
        pd.dismiss();
        // Flag 0 marks a like and carries the new praiseId; unLikeDone passes flag 1 with a null
        // id.
        mAdapter.motifyLike(position, praiseId, 0);

    }

    @Override
    public void unLikeDone(int position) {
        pd.dismiss();
        mAdapter.motifyLike(position, null, 1);
    }

    @Override
    public void likeFailed() {
        pd.dismiss();
        // Like and unlike failures both close the progress dialog and show the same alert toast.
        Utils.toast(this, getString(R.string.failed_to_like), Style.ALERT);
    }

    @Override
    public void unLikeFailed() {
        pd.dismiss();
        Utils.toast(this, getString(R.string.failed_to_like), Style.ALERT);
    }

    // 返回刷新列表
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results are ignored, so a child screen must set RESULT_OK for any change to
        // reach the list.
        if (resultCode == Activity.RESULT_OK) { //回调判断
            if (requestCode == recommCode) {//推薦列表刷新
                mReqType = 1;
            } else if(requestCode == ACTION_FEED_DETAIL){  //点击某条帖子查看详情返回
                // Position defaults to -1 when absent; the branches below use it directly as a
                // list index.
                int position = data.getIntExtra("position", -1);
                data.getIntExtra("reqType", -1);
                int deleteFlag = data.getIntExtra("deleteFlag", -1);
                int replyFlag = data.getIntExtra("replyFlag", -1);
                int likeFlag = data.getIntExtra("likeFlag", -1);
                int unLikeFlag = data.getIntExtra("unLikeFlag", -1);
                int replyCount = data.getIntExtra("replyCount", 0);
                int likeCount = data.getIntExtra("likeCount", 0);
                int unLikeCount = data.getIntExtra("unLikeCount", 0);
                // A deleted feed is removed from both lists at the same index so they stay
                // aligned.
                if(deleteFlag == 1){
                    mObjectList.remove(position);
                    mFeedList.remove(position);
                    mAdapter.notifyDataSetChanged();
                }else{
                    if(replyFlag == 1){
                        ((CustomerFeed) mObjectList.get(position)).setReplyCount(replyCount);
                        mAdapter.updateFeed(position);
                    }
                    // Liked and unliked are exclusive; only one is applied. praiseId is set to the
                    // returned praise id or 0 so the test in onClick picks the right action next time.
                    if(likeFlag == 1){
                        ((CustomerFeed) mObjectList.get(position)).setPraiseId(data.getLongExtra("praiseId", 1));
                        ((CustomerFeed) mObjectList.get(position)).setPraiseCount(likeCount);
                        mAdapter.updateFeed(position);
                    }else if(unLikeFlag == 1){
                        ((CustomerFeed) mObjectList.get(position)).setPraiseId(0);
                        ((CustomerFeed) mObjectList.get(position)).setPraiseCount(unLikeCount);
                        mAdapter.updateFeed(position);
                    }
                }
            }else{

                // Results from the reply screen land here; the row is updated only when a reply
                // was made and a position came back.
                boolean hasReply = data.getBooleanExtra("hasReply", false);
                if(hasReply){
                    int position = data.getIntExtra("position", -1);
                    if(position != -1){
                        mAdapter.replyPlus(position);
                    }
                }
            }
        }
    }

    @Override
    public void netSuccess(int requestCode) {
        // Ends both the dialog and the pull gesture, then redraws the rows that listAddAll
        // appended.
        pd.dismiss();
        mPullToRefreshListView.onRefreshComplete();
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void netError(int requestCode,DataError dataError) {
        // A failure while dismissing the dialog is swallowed so the refresh still completes and
        // the error path goes on.
        try {
            pd.dismiss();
        } catch (Exception e) {
        }
        mPullToRefreshListView.onRefreshComplete();

        // Like and unlike errors skip the common network toast; all other request codes show it.
        if (requestCode != REQUEST_LIKE) {
            Utils.toastCommonNetError(this);
        }
    }

    @Override
    public void listAddInviteFeedList(List<CustomerFeed> inviteFeedList) {

    }

    @Override
    public void listAddAll(List<CustomerFeed> list) {
        // Appending the same list to both keeps an index pointing to the same feed in each.
        mFeedList.addAll(list);
        mObjectList.addAll(list);
    }

    @Override
    public void listAddInviteAdv(List<CustomerFeed> mAdvList) {
    }

    @Override
    public void listAddRecommendUserList(List<CustomerRecommendUser> recommendList) {
    }

    @Override
    public void listAddQuestionFeedList(List<CustomerQuestionFeed> questionFeedList) {

    }

    @Override
    public void listClear() {
        // The loop runs backwards so removing index i never shifts the entries still to visit.
        // Entries with a null feed or a non-zero id are removed, and those with id 0 (still
        // sending) are kept. For example, ids [5, 0, 7] leave only [0].
        for(int i=mFeedList.size()-1;i>=0;i--){
            if(mFeedList.get(i).getFeed() == null){
                mFeedList.remove(i);
                mObjectList.remove(i);
                continue;
            }
            if(mFeedList.get(i).getFeed().getFeedId() == 0){
                continue;
            }
            mFeedList.remove(i);
            mObjectList.remove(i);
        }
        mFeedIdList.clear();
        // After clearing, the hint layout is shown whenever the list has no rows.
        mListView.setEmptyView(mLinearLayHint);
    }

    @Override
    public void setNext(String next) {
        Log.e(TAG, "setNext");
        this.next = next;
    }

    @Override
    public void blockFeedDone(long feedId, int position) {
        // Flag 0 applies the block to the row and unBlockFeedDone passes 1; each then confirms
        // with a toast.
        mAdapter.modifyBlock(feedId, position, 0);
        Utils.toast(this, getString(R.string.screen_feed));
    }

    @Override
    public void unBlockFeedDone(long feedId, int position) {
        mAdapter.modifyBlock(feedId, position, 1);
        Utils.toast(this, getString(R.string.release_success));
    }

    @Override
    public void recommendFeedDone() {
        // Only success gives feedback; recommendFeedFailed leaves the screen unchanged.
        Utils.toast(this, getString(R.string.recommend_feed));
    }

    @Override
    public void recommendFeedFailed() {

    }
}
