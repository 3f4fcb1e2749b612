/*
 * Shows the replies under one reply to an answer, fetched page by page with
 * FindReplyListByReplyId, and lets the user post a new reply with AddReply. Fetch results come
 * back through the ICustomerReplyList methods, which fill mReplyList and store the next-page
 * token, and netSuccess then refreshes the adapter and decides whether pulling for more stays
 * enabled. The reply-target fields are shared state: initData, item clicks and the keyboard-hide
 * listener set them, and onClick reads them when it builds the Reply. Leaving the screen returns
 * the original list position and the updated reply count as the activity result.
 */
package com.bj8264.alvetor.android.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.adapter.ReplyAdapter;
import com.bj8264.alvetor.android.dialog.CustomProgressDialog;
import com.bj8264.alvetor.android.interfaces.ICustomerReplyList;
import com.bj8264.alvetor.android.interfaces.IWrite;
import com.bj8264.alvetor.android.models.customer.CustomerAnswer;
import com.bj8264.alvetor.android.models.customer.CustomerReply;
import com.bj8264.alvetor.android.models.entity.DataError;
import com.bj8264.alvetor.android.models.entity.Reply;
import com.bj8264.alvetor.android.network.reply.request.AddReply;
import com.bj8264.alvetor.android.network.reply.request.FindReplyListByReplyId;
import com.bj8264.alvetor.android.utils.StringUtils;
import com.bj8264.alvetor.android.utils.Utils;
import com.bj8264.alvetor.android.widget.InputMethodLayout;
import com.bj8264.alvetor.android.widget.ZwActionBar;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class QuestionReplyListActivity extends BaseActivity implements ICustomerReplyList, View.OnClickListener, IWrite{

    @InjectView(R.id.listview_feed_detail_replylist)
    PullToRefreshListView mPullToRefreshListView;
    /**
     * The list inside mPullToRefreshListView, taken in initView; the adapter and item clicks are
     * attached to it.
     */
    private ListView mListView;
    private ReplyAdapter mAdapter;
    private List<CustomerReply> mReplyList;
    /**
     * Next-page token from setNext; pull-up requests send it, and when it is null or empty
     * netSuccess turns pulling off.
     */
    private String mPage;

    private CustomProgressDialog mDialog;
    /**
     * Parent reply id from the intent, 0 when the extra is absent; every list fetch is keyed by
     * it.
     */
    private Long mReplyId;
    /**
     * Starts at the answer's reply count, goes up by one in setReplyId and is handed back in
     * back().
     */
    private int mReplyCount;

    private CustomerAnswer mCustomerAnswer;

    @InjectView(R.id.linearlayout_feed_detail_control)
    LinearLayout mLinearLayoutControl;
    @InjectView(R.id.edit_feed_detail_reply)
    EditText mInputField;
    @InjectView(R.id.main)
    InputMethodLayout mInputMethodLayout;
    @InjectView(R.id.linear_lay_hint_feed_detail)
    LinearLayout mLayFeedDetailHint;
    @InjectView(R.id.tvw_hint_feed_detail)
    TextView mTvwFeedDetailHint;
    @InjectView(R.id.btn_feed_detail_reply)
    Button mBtReply;

    /**
     * These five fields describe whom the next reply is addressed to; onClick copies them into the
     * Reply it sends.
     */
    private int replyType = 0;
    private String replyUser;
    private Long toUserId;
    private Long sourceId;
    private Long replyId;
    private Long answerId;

    private static final int REQUEST_FIND_REPLY_LIST_BY_REPLY_ID = 0;
    private static final int REQUEST_REPLY = 1;

    /**
     * Taken from the intent and returned unchanged in the result so the caller can find the row it
     * opened.
     */
    private int mPosition;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_reply_list);

        // initView must run before initData, because initData sets the adapter on mListView, which
        // initView assigns.
        initActionBar();
        initView();
        initData();
        initListener();
    }

    private void initActionBar()
    {
        getActionBar().hide();
        ZwActionBar anActionBar = getCustomerActionBar();
        anActionBar.setLeftStartAction(new BackClickAction());
        anActionBar.setTitle(getString(R.string.reply));
    }

    private void initView()
    {
        mListView = mPullToRefreshListView.getRefreshableView();
        // The input bar stays hidden until the first successful response makes it visible in
        // netSuccess.
        mLinearLayoutControl.setVisibility(View.INVISIBLE);
    }

    private void initData()
    {
        mDialog = new CustomProgressDialog(this);
        mPosition = getIntent().getIntExtra("position", 0);
        // The customerAnswer extra is required: getReplyCount is called on it right away.
        mCustomerAnswer = (CustomerAnswer) getIntent().getSerializableExtra("customerAnswer");
        mReplyId = getIntent().getLongExtra("replyId", 0);
        mReplyCount = mCustomerAnswer.getReplyCount();

        replyType = 2;
        toUserId = mCustomerAnswer.getAnswerAuthor().getUserId();
        sourceId = mCustomerAnswer.getReply().getSourceId();
        replyId = mReplyId;
        answerId = getIntent().getLongExtra("answerId", 0);;

        mReplyList = new ArrayList<CustomerReply>();
        mAdapter = new ReplyAdapter(QuestionReplyListActivity.this, mReplyList);
        mListView.setAdapter(mAdapter);
        // Only pulling from the end is allowed at first; netSuccess later disables it or keeps it,
        // depending on mPage.
        mPullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        mListView.setDividerHeight(0);
        showEmptyLoading();
        // A null page asks for the first page.
        new FindReplyListByReplyId(this, mReplyId, null, this, REQUEST_FIND_REPLY_LIST_BY_REPLY_ID).commit();
    }

    private void initListener()
    {
        mInputMethodLayout.setOnkeyboarddStateListener(new InputMethodLayout.onKeyboardsChangeListener() {
            public void onKeyBoardStateChange(int state) {
                switch (state) {
                    // keyboard hidden: reset the reply target to the answer itself
                    case InputMethodLayout.KEYBOARD_STATE_HIDE:
                        replyType = 2;
                        toUserId = mCustomerAnswer.getAnswerAuthor().getUserId();
                        sourceId = mCustomerAnswer.getReply().getSourceId();
                        replyId = mReplyId;
                        answerId = mReplyId;
                        mInputField.setHint(getResources().getString(R.string.say_any_about_this));
                        break;
                    default:
                        break;
                }
            }
        });
        mPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                new FindReplyListByReplyId(QuestionReplyListActivity.this, mReplyId, null, QuestionReplyListActivity.this, REQUEST_FIND_REPLY_LIST_BY_REPLY_ID).commit();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Sends the stored token to fetch the page after the ones already shown.
                new FindReplyListByReplyId(QuestionReplyListActivity.this, mReplyId, mPage, QuestionReplyListActivity.this, REQUEST_FIND_REPLY_LIST_BY_REPLY_ID).commit();
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // the refreshable list has a header row at position 0
                int i = position - 1;
                // With the header row, a tap at position 1 maps to mReplyList index 0; taps on the
                // header give -1 and are ignored.
                if(i >= 0){
                    replyToReply(mReplyList.get(i));
                }
            }
        });
        mBtReply.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_feed_detail_reply:
                // Text that is empty or only whitespace is rejected before any conversion.
                if (isReplyEmpty())
                {
                    Utils.toast(QuestionReplyListActivity.this, getResources().getString(R.string.feed_content_cannot_be_null));
                }else
                {
                    String content = mInputField.getText().toString();
                    // When strToServer returns null or an empty string, an encoding error is shown
                    // and nothing is sent.
                    String replyContent = StringUtils.strToServer(content);
                    if(replyContent == null || replyContent.length() == 0)
                    {
                        Utils.toast(QuestionReplyListActivity.this, getString(R.string.encoding_wrong));
                        return;
                    }
                    Reply reply = new Reply(QuestionReplyListActivity.this, replyContent, sourceId, toUserId, replyType, replyId, answerId);
                    // Results come back to this activity tagged REQUEST_REPLY; the keyboard is
                    // hidden straight after the request is issued.
                    new AddReply(QuestionReplyListActivity.this, QuestionReplyListActivity.this, reply, REQUEST_REPLY).commit();

                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(mInputField.getWindowToken(),0);
                }
                break;
        }
    }

    /**
     * Trims before comparing, so a field holding only spaces counts as empty.
     */
    private boolean isReplyEmpty() {
        if (mInputField.getEditableText().toString() == null
                || mInputField.getEditableText().toString().trim().equals(""))
        {
            return true;
        }
        return false;
    }

    /**
     * Addresses the next reply to the tapped reply's author and to that reply's id, while sourceId
     * and answerId stay tied to the answer being viewed.
     */
    private void replyToReply(CustomerReply customerReply)
    {
        replyType = 2;
        replyUser = customerReply.getUserBasic().getName();
        mInputField.setHint("回复：" + replyUser);
        toUserId = customerReply.getUserBasic().getUserId();
        replyId = customerReply.getReply().getId();
        answerId = mReplyId;
        sourceId = mCustomerAnswer.getReply().getSourceId();

        mInputField.requestFocus();
        InputMethodManager imm = (InputMethodManager) this
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is toggled only when the input method manager reports it is active.
        if (imm.isActive()) {
            imm.toggleSoftInput(1, InputMethodManager.RESULT_SHOWN);
        }
    }

    @Override
    public void listAddAll(List<CustomerReply> list) {
        // Appends the given page as is; only listClear removes earlier entries.
        mReplyList.addAll(list);
    }

    @Override
    public void listClear() {
        mReplyList.clear();
    }

    @Override
    public void setNext(String next) {
        // Stores the token used by the next pull-up and by netSuccess's mode check.
        mPage = next;
    }

    @Override
    public void sendResult(int done){
    }

    @Override
    public void setReplyId(Long id) {
        // Clears the sent text, counts the new reply and asks for the first page again so the new
        // reply is shown.
        mInputField.setText("");
        mReplyCount++;
        new FindReplyListByReplyId(QuestionReplyListActivity.this, mReplyId, null, QuestionReplyListActivity.this, REQUEST_FIND_REPLY_LIST_BY_REPLY_ID).commit();
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void netSuccess(int requestCode) {

        hideEmptyLoading();
        mDialog.dismiss();
        mPullToRefreshListView.onRefreshComplete();
        // For example, a next token of null or "" disables pulling, while any non-empty token
        // keeps pull-from-end on.
        if (StringUtils.isStringEmpty(mPage)) {
            mPullToRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
        } else {
            mPullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        }
        mAdapter.notifyDataSetChanged();
        // The input bar becomes usable only after a response has loaded.
        mLinearLayoutControl.setVisibility(View.VISIBLE);
    }

    @Override
    public void netError(int requestCode, DataError dataError) {
        hideEmptyLoading();
        mDialog.dismiss();
        mPullToRefreshListView.onRefreshComplete();
        // Only a null error gets the generic network toast; a non-null DataError is not shown
        // here.
        if(dataError == null)
        {
            Utils.toastCommonNetError(this);
        }
    }


    @Override
    public void onBackPressed() {
        back();
    }
    /**
     * Both the system back key and the action-bar back button end here, so the caller always gets
     * RESULT_OK with position and replyCount.
     */
    private void back()
    {
        Intent intent = new Intent();
        intent.putExtra("position", mPosition);
        intent.putExtra("replyCount", mReplyCount);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
    /**
     * Action-bar item drawn with the back icon; tapping it runs the same back() path as the back
     * key.
     */
    private class BackClickAction extends ZwActionBar.AbstractAction {

        public BackClickAction() {
            super(R.drawable.icon_title_back);
        }

        @Override
        public void performAction(View view) {
            back();
        }
    }

}
