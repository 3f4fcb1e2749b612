/*
 * Lets the user search question feeds by keyword and, while the box is empty, shows the questions
 * they opened before. Typing sends a first-page search, results come back through the list
 * callbacks and then netSuccess or netError, and scrolling to the end asks for the next page with
 * the cursor stored by setNext. mList is shared by the adapter, the callbacks and the click
 * handlers, so each change to it is followed by a notify call. Opening a question moves it to the
 * front of the saved records, and answering one comes back through onActivityResult to update its
 * row.
 */
package com.bj8264.alvetor.android.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.InjectView;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.adapter.QuestionAdapter;
import com.bj8264.alvetor.android.interfaces.common.ISetRequestListResult;
import com.bj8264.alvetor.android.models.customer.CustomerQuestionFeed;
import com.bj8264.alvetor.android.models.entity.DataError;
import com.bj8264.alvetor.android.models.entity.Reply;
import com.bj8264.alvetor.android.models.entity.UserBasic;
import com.bj8264.alvetor.android.network.feed.request.SearchCustomerQuestionFeedListByKeyword;
import com.bj8264.alvetor.android.utils.RecyclerViewStateUtils;
import com.bj8264.alvetor.android.utils.SPUtils;
import com.bj8264.alvetor.android.utils.StringUtils;
import com.bj8264.alvetor.android.utils.Utils;
import com.bj8264.alvetor.android.widget.CustomEditText;
import com.bj8264.alvetor.android.widget.LoadingFooter;
import com.google.gson.Gson;
import com.alvetor.recyclerview.EndlessRecyclerOnScrollListener;
import com.alvetor.recyclerview.ZWRecyclerViewAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class QuestionSearchActivity extends BaseActivity implements QuestionAdapter.OnItemClickListener, ISetRequestListResult, View.OnClickListener, CustomEditText.OnDeleteClickListener {

    /**
     * Request id sent with each search. There is only this one kind of request here, and the
     * callbacks below do not check it.
     */
    private static final int REQUEST_SEARCH_QUESTION_FEED_LIST = 0;
    /**
     * Request code for the reply screen. It shares the value 0 with the search id, but one is used
     * for network callbacks and the other for activity results.
     */
    private static final int ACTION_ADD_REPLY_QUESTION = 0;
    /**
     * Fires when the list is scrolled to its end. A footer already in the Loading state means a
     * page request is in flight, so no second request is sent.
     */
    private EndlessRecyclerOnScrollListener mOnScrollListener = new EndlessRecyclerOnScrollListener() {

        @Override
        public void onLoadNextPage(View view) {
            super.onLoadNextPage(view);
            LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(mRvSearchList);
            if (state == LoadingFooter.State.Loading) {
                return;
            }

            // mPage holds the cursor from the last setNext. It is null before any result and after
            // showSearchRecord, so scrolling the record list shows the end footer instead of
            // requesting.
            if (!StringUtils.isStringEmpty(mPage)) {
                //loading more
                RecyclerViewStateUtils.setFooterViewState(QuestionSearchActivity.this, mRvSearchList, 1,
                        LoadingFooter.State.Loading, null);
                onLoadMore();
            } else {
                //the end
                RecyclerViewStateUtils.setFooterViewState(QuestionSearchActivity.this, mRvSearchList, 1,
                        LoadingFooter.State.TheEnd, null);
            }
        }
    };

    @InjectView(R.id.textview_search_cancel) TextView mTvSearchCancel;
    @InjectView(R.id.customedittext_search) CustomEditText mCetSearch;
    @InjectView(R.id.progressbar_search) ProgressBar mPbSearch;
    @InjectView(R.id.recyclerview_question_search_list) RecyclerView mRvSearchList;

    private LinearLayoutManager mLinearLayoutManager;
    private QuestionAdapter mAdapter;
    /**
     * Assigned at the end of initData. The touch listeners that use it run only on later touches,
     * so it is set by then.
     */
    private InputMethodManager manager;
    private Drawable mDLeft;
    /**
     * Delete icon on the right of the box. search takes it off while a request runs, and
     * netSuccess or netError put it back.
     */
    private Drawable mDRight;
    /**
     * Backing list shared with the adapter, holding either saved records or search results. It is
     * cleared and refilled in place so the adapter keeps the same list object.
     */
    private List<Object> mList;
    private String mKeyWord;
    /**
     * Next-page cursor from the server. Null or empty means there are no more pages.
     */
    private String mPage;
    private ZWRecyclerViewAdapter mHeaderAndFooterRecyclerViewAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_search);
        // initData runs before initListener, so putting a passed keyword into the box does not set
        // off the text watcher. Only the explicit search call sends a request.
        initData();
        initRecyclerView();
        initListener();
    }

    private void initData() {
        getActionBar().hide();
        hidSoftInput(findViewById(R.id.linearlayout_question_search_root));

        // Bounds are set to the drawable's own size because setCompoundDrawables draws nothing for
        // a drawable without bounds.
        mDLeft = this.getResources().getDrawable(
                R.drawable.icon_search);
        mDLeft.setBounds(0, 0, mDLeft.getMinimumWidth(),
                mDLeft.getMinimumHeight());

        mDRight = this.getResources().getDrawable(
                R.drawable.icon_search_delete);
        mDRight.setBounds(0, 0, mDRight.getMinimumWidth(),
                mDRight.getMinimumHeight());

        mList = new ArrayList<>();
        mCetSearch.setHint(R.string.feed_question_search_msg);
        mKeyWord = getIntent().getStringExtra("keyWord");
        if (!StringUtils.isStringEmpty(mKeyWord)) {
            mCetSearch.setText(mKeyWord);
            mCetSearch.setSelection(mKeyWord.length());
            search(mKeyWord, null);
        } else {
            loadSearchRecord();
        }

        manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    private void loadSearchRecord() {
        // Null or empty stored records leave mList unchanged. Both callers reach this with mList
        // empty.
        List<CustomerQuestionFeed> list = SPUtils.getQuestionSearchRecord(QuestionSearchActivity.this);
        if (list != null && list.size() > 0) {
            mList.addAll(list);
        }
    }

    private void initRecyclerView() {
        mAdapter = new QuestionAdapter(QuestionSearchActivity.this, mList, 1);
        mHeaderAndFooterRecyclerViewAdapter = new ZWRecyclerViewAdapter(mAdapter);
        mAdapter.setOnItemClickListener(QuestionSearchActivity.this);
        // The recycler view shows the wrapping adapter, while notify calls elsewhere go to
        // mAdapter, the inner one.
        mRvSearchList.setAdapter(mHeaderAndFooterRecyclerViewAdapter);
        mLinearLayoutManager = new LinearLayoutManager(this);
        mRvSearchList.setLayoutManager(mLinearLayoutManager);
        mRvSearchList.addOnScrollListener(mOnScrollListener);
    }

    private void initListener() {
        // 对seachView设置文字变化监听器
        mCetSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mCetSearch.setEditTextDrawable();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // 如果长度为0则不显示搜索结果
                if (s.length() > 0) {
                    // Every change that leaves text sends a new first-page search with the whole
                    // box text. Typing a word letter by letter therefore sends one request per
                    // letter.
                    mKeyWord = s.toString();
                    search(mKeyWord, null);
                } else {
                    showSearchRecord();
                }
            }
        });

        mTvSearchCancel.setOnClickListener(this);

        // The box's delete icon also goes back to the saved records, through deleteClick.
        mCetSearch.setOnDeleteCickListener(this);
    }

    /**
     * Walks the view tree from the given view and gives every view that is not an EditText a touch
     * listener that hides the keyboard. Tapping anywhere outside the box then closes it.
     */
    public void hidSoftInput(View view) {
        if (!(view instanceof EditText)) {
            view.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    manager.hideSoftInputFromWindow(
                            QuestionSearchActivity.this.getCurrentFocus()
                                    .getWindowToken(), 2);
                    // Returning false leaves the touch unconsumed, so the view's own click and
                    // scroll handling still runs.
                    return false;
                }
            });
        }
        // ViewGroups get the listener themselves and then pass it to their children, one recursive
        // call per child.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View childView = ((ViewGroup) view).getChildAt(i);
                hidSoftInput(childView);
            }
        }
    }

    /**
     * A null page asks for the first page.
     */
    private void search(String keyWord, String page) {
        mPbSearch.setVisibility(View.VISIBLE);
        mCetSearch.setCompoundDrawables(mDLeft, null, null, null);
        new SearchCustomerQuestionFeedListByKeyword(QuestionSearchActivity.this, keyWord, page, QuestionSearchActivity.this, REQUEST_SEARCH_QUESTION_FEED_LIST).commit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful reply screen changes the list. The returned text becomes a Reply set
        // as the row's answer, with the current user as its author.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == ACTION_ADD_REPLY_QUESTION) {
                String content = data.getStringExtra("content");
                // position is the row index that reply sent to the reply screen. It defaults to 0
                // when absent.
                int position = data.getIntExtra("position", 0);
                Reply reply = new Reply();
                reply.setContent(content);
                ((CustomerQuestionFeed) mList.get(position)).setAnswer(reply);
                ((CustomerQuestionFeed) mList.get(position)).setAnswerAuthor(Utils.getCurrentUserBasic(QuestionSearchActivity.this));
                mAdapter.notifyItemChanged(position);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        // Only the cancel text is handled, and it closes the screen.
        switch (v.getId()) {
            case R.id.textview_search_cancel:
                finish();
                break;
        }
    }

    /**
     * Repeats the last keyword with the stored cursor. Results come back through the same
     * callbacks as a first search, and listAddAll appends them after the earlier rows.
     */
    private void onLoadMore() {
        new SearchCustomerQuestionFeedListByKeyword(QuestionSearchActivity.this, mKeyWord, mPage, QuestionSearchActivity.this, REQUEST_SEARCH_QUESTION_FEED_LIST).commit();
    }

    @Override
    public void onItemClick(View v, int position) {
        CustomerQuestionFeed customerQuestionFeed = (CustomerQuestionFeed) mList.get(position);
        // Keeps a most-recent-first history. An entry with the same feed id is removed (when
        // several match, the loop keeps the last one), the opened question is marked as cached and
        // put at index 0, and the whole list is stored as JSON. For example, history [A, B, C]
        // with B opened becomes [B, A, C].
        List<CustomerQuestionFeed> list = SPUtils.getQuestionSearchRecord(QuestionSearchActivity.this);
        if (list == null) {
            list = new ArrayList<>();
            customerQuestionFeed.setIsCacheData(true);
            list.add(customerQuestionFeed);
        } else {
            int index = -1;
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getFeed().getFeedId() == customerQuestionFeed.getFeed().getFeedId()) {
                    index = i;
                }
            }
            if (index > -1) {
                list.remove(index);
            }
            customerQuestionFeed.setIsCacheData(true);
            list.add(0, customerQuestionFeed);
        }
        SPUtils.putQuestionSearchRecord(QuestionSearchActivity.this, new Gson().toJson(list));
        // Opens the detail screen with the row position, the feed id, the feed and its author.
        Intent intent = new Intent(QuestionSearchActivity.this, QuestionDetailActivity.class);
        intent.putExtra("position", position);
        intent.putExtra("questionId", customerQuestionFeed.getFeed().getFeedId());
        intent.putExtra("feed", (Serializable) customerQuestionFeed.getFeed());
        intent.putExtra("userBasic", (Serializable) customerQuestionFeed.getAuthor());
        startActivity(intent);
    }

    @Override
    public void onIAnswerClick(View v, int position) {
        CustomerQuestionFeed customerQuestionFeed = (CustomerQuestionFeed) mList.get(position);
        UserBasic userBasic = customerQuestionFeed.getAuthor();
        // The question's own feed id is sent as both the source id and the reply id, and the
        // question's author is the user replied to.
        reply(5, userBasic.getName(), userBasic.getUserId(), position, customerQuestionFeed.getFeed().getFeedId(),
                customerQuestionFeed.getFeed().getFeedId());
    }

    /**
     * Starts the reply screen for one row. onActivityResult reads back the content and the
     * position it returns.
     */
    private void reply(int replyType, String replyUser, Long toUserId,
                               int position, Long sourceId, Long replyId) {
        Intent intent = new Intent(QuestionSearchActivity.this, ReplyActivity.class);
        intent.putExtra("replyType", replyType);
        intent.putExtra("replyUser", replyUser);
        intent.putExtra("toUserId", toUserId);
        intent.putExtra("position", position);
        intent.putExtra("sourceId", sourceId);
        intent.putExtra("replyId", replyId);
        startActivityForResult(intent, ACTION_ADD_REPLY_QUESTION);
    }

    @Override
    public void deleteClick() {
        showSearchRecord();
    }

    /**
     * Clears the paging cursor so scrolling the records fetches no further search page, then
     * refills the list from storage.
     */
    private void showSearchRecord() {
        mList.clear();
        mPage = null;
        loadSearchRecord();
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void listClear(int requestCode) {
        // A search answered after the box was cleared must not replace the records.
        if (mCetSearch.getText().length() == 0) {
            return;
        }
        mList.clear();
    }

    @Override
    public void listAddAll(Object object, int requestCode) {
        if (mCetSearch.getText().length() == 0) {
            return;
        }
        // Appends rather than replaces, so a later page extends the list after the earlier ones.
        mList.addAll((Collection<? extends Object>)object);
    }

    @Override
    public void setNext(String next, int requestCode) {
        // This keeps a late response from overwriting the null that showSearchRecord set, which
        // would restart paging over the records.
        if (mCetSearch.getText().length() == 0) {
            return;
        }
        mPage = next;
    }

    @Override
    public void netSuccess(int requestCode) {
        // Hides the progress bar, restores the delete icon that search removed, refreshes the list
        // and sets the footer back to Normal so the next scroll to the end can load again.
        mPbSearch.setVisibility(View.GONE);
        mCetSearch.setCompoundDrawables(mDLeft, null,
                mDRight, null);
        mAdapter.notifyDataSetChanged();
        RecyclerViewStateUtils.setFooterViewState(mRvSearchList, LoadingFooter.State.Normal);
    }

    @Override
    public void netError(int requestCode, DataError error) {
        // Makes the same reset as on success, so after a failed page the footer is Normal and
        // scrolling to the end tries again.
        mAdapter.notifyDataSetChanged();
        mPbSearch.setVisibility(View.GONE);
        mCetSearch.setCompoundDrawables(mDLeft, null,
                mDRight, null);
        RecyclerViewStateUtils.setFooterViewState(mRvSearchList, LoadingFooter.State.Normal);
    }
}
