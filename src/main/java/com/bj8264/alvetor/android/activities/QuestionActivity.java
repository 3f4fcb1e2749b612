/*
 * Shows a pull-to-refresh, endlessly scrolling list of question feeds, and lets the user open,
 * answer or write a question. onRefresh and onLoadMore both send
 * FindCustomerQuestionFeedListForUser with this activity as the callback. The only two
 * ICustomerFeedList callbacks here that do anything append to or clear mList, and setNext stores
 * the next-page cursor in mPage. netSuccess and netError then redraw the adapter and reset the
 * spinner and footer. Results from the detail, reply and write screens come back through
 * onActivityResult, which edits mList in place or posts a new feed with AddFeed.
 */
package com.bj8264.alvetor.android.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.activities.header.FeedQuestionListHeader;
import com.bj8264.alvetor.android.adapter.QuestionAdapter;
import com.bj8264.alvetor.android.interfaces.ICustomerFeedList;
import com.bj8264.alvetor.android.interfaces.ISendFeed;
import com.bj8264.alvetor.android.models.customer.CustomerFeed;
import com.bj8264.alvetor.android.models.customer.CustomerQuestionFeed;
import com.bj8264.alvetor.android.models.customer.CustomerRecommendUser;
import com.bj8264.alvetor.android.models.entity.DataError;
import com.bj8264.alvetor.android.models.entity.DraftFeed;
import com.bj8264.alvetor.android.models.entity.Reply;
import com.bj8264.alvetor.android.models.entity.SelectPicture;
import com.bj8264.alvetor.android.models.entity.UserBasic;
import com.bj8264.alvetor.android.network.feed.request.AddFeed;
import com.bj8264.alvetor.android.network.feed.request.FindCustomerQuestionFeedListForUser;
import com.bj8264.alvetor.android.utils.FeedUtils;
import com.bj8264.alvetor.android.utils.RecyclerViewStateUtils;
import com.bj8264.alvetor.android.utils.StringUtils;
import com.bj8264.alvetor.android.utils.Utils;
import com.bj8264.alvetor.android.widget.CustomToast;
import com.bj8264.alvetor.android.widget.LoadingFooter;
import com.bj8264.alvetor.android.widget.ZwActionBar;
import com.alvetor.recyclerview.EndlessRecyclerOnScrollListener;
import com.alvetor.recyclerview.RecyclerViewUtils;
import com.alvetor.recyclerview.ZWRecyclerViewAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class QuestionActivity extends BaseRecyclerViewActivity implements SwipeRefreshLayout.OnRefreshListener, QuestionAdapter.OnItemClickListener, ICustomerFeedList, ISendFeed, View.OnClickListener {

    private static final String TAG = "QuestionActivity";
    /**
     * Request codes for startActivityForResult, matched again in onActivityResult to tell which
     * screen returned.
     */
    private static final int ACTION_WRITE_QUESTION = 0;
    private static final int ACTION_ADD_REPLY_QUESTION = 1;
    private static final int ACTION_QUESTION_DETAIL = 2;

    /**
     * Request codes handed to the network requests; netSuccess and netError ignore them and treat
     * every response the same way.
     */
    private static final int REQUEST_FIND_QUESTION_FEED_LIST = 0;
    private static final int REQUEST_ADD_FEED = 1;
    private SwipeRefreshLayout mSrlQuestion;
    private RecyclerView mRvQuestion;
    /**
     * Shared by reference with mAdapter, so any change here shows only after a notify call on the
     * adapter; items are cast to CustomerQuestionFeed when read.
     */
    private List<Object> mList;
    private LinearLayoutManager mLinearLayoutManager;
    private QuestionAdapter mAdapter;
    /**
     * Next-page cursor; an empty value means there are no more pages, and onRefresh ignores it by
     * passing null.
     */
    private String mPage;
    private FeedQuestionListHeader mHeader;

    /**
     * Wraps mAdapter so the list can carry a header, which shifts adapter positions by one
     * relative to mList (see onItemClick).
     */
    private ZWRecyclerViewAdapter mHeaderAndFooterRecyclerViewAdapter;


    /**
     * Runs when the list is scrolled near its end and either starts the next page load or marks
     * the footer as finished.
     */
    private EndlessRecyclerOnScrollListener mOnScrollListener = new EndlessRecyclerOnScrollListener() {
        @Override
        public void onLoadNextPage(View view) {
            super.onLoadNextPage(view);
            LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(mRvQuestion);
            // A footer already in Loading means a page request is in flight, so returning here
            // stops repeated scroll events from sending duplicate requests; netSuccess and
            // netError set it back to Normal.
            if (state == LoadingFooter.State.Loading) return;
            if (!StringUtils.isStringEmpty(mPage)) {
                // loading more
                RecyclerViewStateUtils.setFooterViewState(QuestionActivity.this, mRvQuestion, 1, LoadingFooter.State.Loading, null);
                onLoadMore();
            } else {
                // the end
                RecyclerViewStateUtils.setFooterViewState(QuestionActivity.this, mRvQuestion, 1, LoadingFooter.State.TheEnd, null);
            }
        }
    };


    /**
     * The order matters: initData must create mList before initRecyclerView hands it to the
     * adapter, and the swipe layout must exist before initRecyclerView fires the first request
     * whose response calls setRefreshing on it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initActionBar();
        initData();
        initSwipeRefresh();
        initRecyclerView();
    }

    /**
     * Hides the platform action bar and uses the custom one, with a back button and a
     * write-question button.
     */
    private void initActionBar() {
        getActionBar().hide();
        ZwActionBar anActionBar = getCustomerActionBar();
        anActionBar.setLeftStartAction(new ZwActionBar.BackAction(this, R.drawable.icon_title_back));
        anActionBar.setTitle(R.string.must_answer);

        anActionBar.addAction(new MoreClickAction());
    }

    private void initData() {
        mList = new ArrayList<>();
    }

    private void initSwipeRefresh() {
        mSrlQuestion = getSwipeRefreshLayout();
        mSrlQuestion.setOnRefreshListener(this);
        mSrlQuestion.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
    }

    private void initRecyclerView() {
        mRvQuestion = getRecyclerView();
        mAdapter = new QuestionAdapter(this, mList, 0);
        //Wrap a Header and Footer adapter
        mHeaderAndFooterRecyclerViewAdapter = new ZWRecyclerViewAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        mRvQuestion.setAdapter(mHeaderAndFooterRecyclerViewAdapter);
        mLinearLayoutManager = new LinearLayoutManager(this);
        mRvQuestion.setLayoutManager(mLinearLayoutManager);
        mRvQuestion.addOnScrollListener(mOnScrollListener);

        // The header has to exist before the first response arrives, because setEmptyView reads
        // mHeader.
        addHeaderView();

        // Shows the loading placeholder, then sends the first-page request; netSuccess or netError
        // hides the placeholder.
        showEmptyLoading();
        onRefresh();
    }

    private void addHeaderView() {
        mHeader = new FeedQuestionListHeader(this, this);
        RecyclerViewUtils.setHeaderView(mRvQuestion, mHeader);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onRefresh() {
        // A null cursor asks for the first page; this serves both the swipe gesture and the
        // initial load.
        new FindCustomerQuestionFeedListForUser(this, this, null, REQUEST_FIND_QUESTION_FEED_LIST).commit();
    }

    public void onLoadMore() {
        // Sends the cursor from the last response so the server returns the following page.
        new FindCustomerQuestionFeedListForUser(this, this, this.mPage, REQUEST_FIND_QUESTION_FEED_LIST).commit();
    }


    @Override
    public void onItemClick(View v, int position) {
        // Adapter position 0 is the header, so the list index is one less; for example a tap at
        // position 3 reads mList.get(2).
        int realPosition = position - 1;
        CustomerQuestionFeed customerQuestionFeed = (CustomerQuestionFeed) mList.get(realPosition);

        Intent intent = new Intent(this, QuestionDetailActivity.class);
        // The index goes to the detail screen so it can be returned with isDelete and the row
        // removed here.
        intent.putExtra("position", realPosition);
        intent.putExtra("questionId", customerQuestionFeed.getFeed().getFeedId());

        intent.putExtra("feed", (Serializable) customerQuestionFeed.getFeed());
        intent.putExtra("userBasic", (Serializable) customerQuestionFeed.getAuthor());

        startActivityForResult(intent, ACTION_QUESTION_DETAIL);
    }

    @Override
    public void onIAnswerClick(View v, int position) {
        // Uses the position as the mList index as given, and the same position is sent to the
        // reply screen and read back in onActivityResult.
        CustomerQuestionFeed customerQuestionFeed = (CustomerQuestionFeed) mList.get(position);
        UserBasic author = customerQuestionFeed.getAuthor();

        reply(5, author.getName(), author.getUserId(), position, customerQuestionFeed.getFeed().getFeedId(), customerQuestionFeed.getFeed().getFeedId(), null);
    }

    /**
     * Packs the reply arguments as extras for ReplyActivity; the position extra is what lets the
     * answered row be found again when the result returns.
     */
    private void reply(int replyType, String replyUser, Long toUserId, int position, Long sourceId, Long replyId, Long answerId) {
        Intent intent = new Intent(this, ReplyActivity.class);
        intent.putExtra("replyType", replyType);
        intent.putExtra("replyUser", replyUser);
        intent.putExtra("toUserId", toUserId);
        intent.putExtra("position", position);
        intent.putExtra("sourceId", sourceId);
        intent.putExtra("replyId", replyId);
        intent.putExtra("answerId", answerId);
        intent.putExtra("tag", ReplyActivity.TAG_REPLY_QUESTION);
        startActivityForResult(intent, ACTION_ADD_REPLY_QUESTION);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results are handled; cancelled ones go straight to super.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == ACTION_WRITE_QUESTION) {
                String title = data.getStringExtra("title");
                String content = data.getStringExtra("content");
                // draftId falls back to 0 when the extra is absent, and this activity is passed as
                // the ISendFeed callback for the outcome.
                Long draftId = data.getLongExtra("draftId", 0);
                new AddFeed(this, this, draftId, title, content, 2, REQUEST_ADD_FEED).commit();
            } else if (requestCode == ACTION_ADD_REPLY_QUESTION) {
                String content = data.getStringExtra("content");
                int position = data.getIntExtra("position", 0);
                // Builds the answer locally so the row shows it at once without a refetch; the
                // reply count is set to 1 and the answer author to the current user.
                Reply reply = new Reply();
                reply.setContent(content);

                ((CustomerQuestionFeed) mList.get(position)).setAnswer(reply);
                ((CustomerQuestionFeed) mList.get(position)).setReplyCount(1);
                ((CustomerQuestionFeed) mList.get(position)).setAnswerAuthor(Utils.getCurrentUserBasic(this));
                mAdapter.notifyItemChanged(position);
            } else if (requestCode == ACTION_QUESTION_DETAIL) { // delete question
                // A missing position yields -1, so a row is removed only when both a position and
                // isDelete=true were returned.
                int position = data.getIntExtra("position", -1);
                Boolean isDelete = data.getBooleanExtra("isDelete", false);
                if (position > -1 && isDelete) {
                    mList.remove(position);
                    // A full redraw after removal, since every later row's position shifts down by
                    // one.
                    mAdapter.notifyDataSetChanged();
                }
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Only logs and shows a success toast; the new question appears in the list after the next
     * refresh.
     */
    @Override
    public void setFeedId(Long feedId, long draftId, String title, String content, List<SelectPicture> list, int sameTerminiFeedCount, int ifAlertNearInviteFeed) {
        Log.e(TAG, "feedId = " + feedId);
        CustomToast.getInstance().show(this, "问题发布成功", R.drawable.icon_toast_view_success);
    }

    @Override
    public void deleteDraftById(Context context, long draftId) {
        // Looks up the stored draft by its id converted to a string.
        FeedUtils.deleteDraftFeed(context, String.valueOf(draftId));
    }

    @Override
    public void onCancel(long draftId, String title, String content, int type, String exp1, String exp3, String begin, String end, List<SelectPicture> list, long topicId, String topicName) {
        // Shows a failure toast and saves the entered title, content and pictures as a draft,
        // stamped with the current time, so the input is kept.
        CustomToast.getInstance().show(this, "问题发布失败", R.drawable.icon_toast_view_fail);
        DraftFeed draftFeed = new DraftFeed();
        draftFeed.setId(draftId);
        draftFeed.setTitle(title);
        draftFeed.setContent(content);
        draftFeed.setSelectPictureList(list);
        draftFeed.setType(type);
        draftFeed.setExp1(exp1);
        draftFeed.setExp2(exp3);
        draftFeed.setTime((new Date()).getTime());
        draftFeed.setTopicId(topicId);
        draftFeed.setTopicName(topicName);
        FeedUtils.saveDraftFeed(this, draftFeed);
    }


    /**
     * This screen shows only question feeds, so the other feed-type callbacks do nothing.
     */
    @Override
    public void listAddInviteFeedList(List<CustomerFeed> list) {

    }

    @Override
    public void listAddAll(List<CustomerFeed> list) {

    }

    @Override
    public void listAddInviteAdv(List<CustomerFeed> list) {

    }

    @Override
    public void listAddRecommendUserList(List<CustomerRecommendUser> list) {

    }

    @Override
    public void listAddQuestionFeedList(List<CustomerQuestionFeed> list) {
        // Appends without notifying; the adapter is redrawn in netSuccess or netError.
        mList.addAll(list);
    }

    @Override
    public void listClear() {
        mList.clear();
    }

    @Override
    public void setNext(String next) {
        this.mPage = next;
    }


    @Override
    public void netSuccess(int requestCode) {
        // Redraws the list, hides the loader, stops the refresh spinner and sets the footer back
        // to Normal so the next scroll can load again.
        mAdapter.notifyDataSetChanged();
        hideEmptyLoading();
        mSrlQuestion.setRefreshing(false);
        RecyclerViewStateUtils.setFooterViewState(mRvQuestion, LoadingFooter.State.Normal);
        setEmptyView(0);
    }

    @Override
    public void netError(int requestCode, DataError error) {
        mAdapter.notifyDataSetChanged();
        hideEmptyLoading();
        mSrlQuestion.setRefreshing(false);
        RecyclerViewStateUtils.setFooterViewState(mRvQuestion, LoadingFooter.State.Normal);
        // Same reset as netSuccess, but tag 1 marks a network error for the header's empty view.
        setEmptyView(1);//  1 代表网络错误
        // The generic network-error toast appears only when no error object came back.
        if (error == null) {
            Utils.toastCommonNetError(QuestionActivity.this);
        }
    }


    /**
     * Shows the header's empty view with the given tag only when mList is empty; after a failed
     * load with rows already shown, the rows stay and the empty view is hidden.
     */
    private void setEmptyView(int tag) {
        if (mList.size() > 0) {
            mHeader.hideEmptyView();
        } else {
            mHeader.showEmptyView(tag);
        }
    }

    /**
     * Action-bar button that opens WriteQuestionActivity; its result is handled under
     * ACTION_WRITE_QUESTION, which posts the question.
     */
    private class MoreClickAction extends ZwActionBar.AbstractAction {

        public MoreClickAction() {
            super(R.drawable.icon_question_write);
        }

        @Override
        public void performAction(View view) {
            Intent intent = new Intent(QuestionActivity.this, WriteQuestionActivity.class);
            startActivityForResult(intent, ACTION_WRITE_QUESTION);
        }

    }
}
