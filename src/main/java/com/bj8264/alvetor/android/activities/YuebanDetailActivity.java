/*
 * Shows one feed post with its reply list and lets the user reply to the post itself or to a
 * single reply. Startup reads the intent, starts a detail load and restores a draft saved under
 * the feed id. After that, numbered state callbacks drive the screen: flag 1 adds the headers and
 * starts the first reply page, and flag 2 refreshes the list, the count label and the paging mode.
 * prepareReplyTo sets the reply target in targetUserId, sourceId, replyId and replyType, and the
 * reply button sends it. newReplyCount adds local posts and subtracts local deletions on top of
 * the loaded count, and setResultData hands that total back to the caller.
 */
package com.bj8264.alvetor.android.activities;

import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnLongClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.adapter.ReplyAdapter;
import com.bj8264.alvetor.android.adapter.item.YuebanDetailItem;
import com.bj8264.alvetor.android.listener.ItemActionListener;
import com.bj8264.alvetor.android.listener.LoadErrorListener;
import com.bj8264.alvetor.android.listener.PagingListener;
import com.bj8264.alvetor.android.listener.ReplyPostListener;
import com.bj8264.alvetor.android.listener.api.ApiCallback;
import com.bj8264.alvetor.android.models.customer.CustomerFeed;
import com.bj8264.alvetor.android.models.customer.CustomerFeedDetail;
import com.bj8264.alvetor.android.models.customer.CustomerReply;
import com.bj8264.alvetor.android.models.entity.DataError;
import com.bj8264.alvetor.android.models.entity.FeedSupply;
import com.bj8264.alvetor.android.models.entity.Reply;
import com.bj8264.alvetor.android.net.feed.task.FeedDetailLoadTask;
import com.bj8264.alvetor.android.net.reply.task.ReplyListLoadTask;
import com.bj8264.alvetor.android.net.reply.task.ReplyPostTask;
import com.bj8264.alvetor.android.utils.AppSession;
import com.bj8264.alvetor.android.utils.FeedConverter;
import com.bj8264.alvetor.android.utils.StringUtils;
import com.bj8264.alvetor.android.widget.InputMethodLayout;
import com.bj8264.alvetor.android.widget.ZwActionBar;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class YuebanDetailActivity extends BaseActivity implements View.OnClickListener, ApiCallback, LoadErrorListener,
        ItemActionListener, ReplyPostListener, PagingListener {
    /**
     * position is the feed's row index in the calling screen and is only echoed back through
     * setResultData. A value of 1 in scrollTag makes the next flag-2 refresh jump to the first
     * reply once.
     */
    private int position;
    private int scrollTag;
    @InjectView(R.id.listview_feed_detail_replylist)
    PullToRefreshListView mPullToRefreshListView;
    CustomerFeed feed;

    CustomerFeedDetail feedDetail;
    private YuebanDetailItem detailItem;
    @InjectView(R.id.btn_feed_detail_like)
    ImageButton btnFeedLike;

    /**
     * These three ids, together with replyType, describe who and what the next post replies to.
     * onFeedDetailLoaded points them at the post itself with replyId 0, and prepareReplyTo
     * retargets them at a chosen reply.
     */
    long targetUserId = 0;
    long sourceId = 0;
    long replyId = 0;
    /**
     * Paging cursor stored by setNextCursor. When it is null or empty, flag 2 turns pulling off;
     * otherwise the next pull passes it to load the following page.
     */
    String nextCursor;
    /**
     * Replies backing replyAdapter. loadReplies creates the list, and addReplies, clearReplies and
     * the click and delete handlers expect it to exist already.
     */
    List<CustomerReply> replies;
    @InjectView(R.id.linearlayout_feed_detail_control)
    LinearLayout mLinearLayoutControl;
    @InjectView(R.id.linearlayout_yueban_detail_control)
    LinearLayout linearlayoutYuebanControl;
    @InjectView(R.id.layout_loading)
    LinearLayout loadLayout;
    @InjectView(R.id.progress_loading)
    ProgressBar loadProgress;

    @InjectView(R.id.main)
    InputMethodLayout mInputMethodLayout;
    @InjectView(R.id.edit_yueban_detail_reply)
    EditText mInputField;
    @InjectView(R.id.linear_lay_hint_feed_detail)
    LinearLayout mLayFeedDetailHint;
    @InjectView(R.id.tvw_hint_feed_detail)
    TextView mTvwFeedDetailHint;

    private View replyCountHeader;
    private TextView replyCountView;
    private RelativeLayout replyCountContainer;

    ListView listView;
    private int reqType;
    /**
     * Type sent with the next reply. It is 4 at startup, becomes 2 or 3 in prepareReplyTo, and is
     * reset to 4 or 0 by isYueban after flag 6 or a type-6 error.
     */
    int replyType;
    /**
     * Flags returned to the caller. Every flag-2 refresh sets deleteFlag 0 and replyFlag 1 before
     * setResultData.
     */
    private int deleteFlag = 0;
    private int replyFlag = 0;
    private String replyToName;
    private Long feedId;
    private ReplyAdapter replyAdapter;
    /**
     * Flags 1 and 2 both test these. Whichever flag arrives first only sets hasLoaded; the later
     * one shows its control bar and, on the first such pass only, applies any reply target from
     * the intent.
     */
    private Boolean hasLoaded = false;
    private Boolean firstLoad = true;
    /**
     * Local change to the reply count: +1 per successful post, -1 per deletion. For example, a
     * loaded count of 5 with one post gives a label and result of 6, and a later deletion brings
     * it back to 5.
     */
    private int newReplyCount = 0;
    boolean isYueban = false;
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters. Views must be injected before initViews touches them, initViews sets
        // listView before handleIntent can add a header, and handleIntent sets feedId before
        // initDraft uses it to name the preferences file.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_detail);
        ButterKnife.inject(this);
        getActionBar().hide();
        setupActionBar();
        initViews();
        handleIntent();
        initDraft();
    }

    /**
     * The draft is stored in a preferences file named after the feed id, under a fixed key, so
     * each feed keeps its own unsent text; onDestroy writes it back. The cursor is placed at the
     * end of the restored text.
     */
    private void initDraft() {
        // 读取SharedPreferences记录的已保存的草稿
        SharedPreferences mUserInfo = getSharedPreferences(String.valueOf(feedId),
                MODE_PRIVATE);
        draftText = mUserInfo.getString("mUserInfo", "");
        mInputField.setText(draftText);
        mInputField.setSelection(draftText.length());
    }

    private void setupActionBar() {
        ZwActionBar customerActionBar = this.getCustomerActionBar();
        customerActionBar.setLeftStartAction(new ZwActionBar.BackAction(this, R.drawable.icon_title_back));
        customerActionBar.setTitle(this.getString(R.string.feed_detail));
    }

    /**
     * The generic feed control bar starts hidden and the reply bar shown, while the loading layout
     * stays up until the first state or error callback hides it.
     */
    private void initViews() {
        mLinearLayoutControl.setVisibility(View.GONE);
        linearlayoutYuebanControl.setVisibility(View.VISIBLE);
        loadLayout.setVisibility(View.VISIBLE);
        listView = mPullToRefreshListView.getRefreshableView();
    }

    /**
     * A serialized feed in the intent lets the detail header be built at once, before loading. A
     * bare feedId starts an empty CustomerFeedDetail and only loads. An id of 0 (or none) shows a
     * not-found toast and starts nothing, so no state callback follows.
     */
    private void handleIntent() {
        Intent intent = getIntent();
        feed = (CustomerFeed)intent.getSerializableExtra("customerFeed");
        position = intent.getIntExtra("position", -1);
        reqType = intent.getIntExtra("ReqType", -1);
        position = intent.getIntExtra("position", -1);
        isYueban = intent.getBooleanExtra("isYueban", false);
        scrollTag = intent.getIntExtra("scrollTag", 0);

        // 4 is the default reply type for this screen, the same value flag 6 restores when
        // isYueban is true.
        this.replyType = 4;

        if (feed != null) {
            this.feedDetail = FeedConverter.toFeedDetail(feed);
            feedId = feedDetail.getFeed().getFeedId();
            addHeaderItem();
            FeedDetailLoadTask loadTask = new FeedDetailLoadTask(this, feedId, this, 1);
            loadTask.start();
        } else {
            feedId = intent.getLongExtra("feedId", 0);
            if (feedId != 0) {
                feedDetail = new CustomerFeedDetail();
                FeedDetailLoadTask loadTask = new FeedDetailLoadTask(this, feedId, this, 1);
                loadTask.start();
            } else {
                AppSession.showToast(this, getString(R.string.feed_not_find));
            }
        }
    }

    /**
     * The header is added with isSelectable false, so taps on it do not select it the way a list
     * item would. It counts in getHeaderViewsCount, which the item-click handler subtracts.
     */
    private void addHeaderItem() {
        detailItem = new YuebanDetailItem(this, this, 0);
        detailItem.bind(feed, 0);
        listView.addHeaderView(detailItem, null, false);
    }

    @Override
    public void onClick(View view) {
    }

    /**
     * Posting needs a login and non-blank text. The text is encoded, wrapped in a Reply with the
     * current target ids and type, and sent as task type 6, and then the keyboard is closed. The
     * progress dialog shown here is dismissed through dismissProgress or onReplySuccess.
     */
    @OnClick(R.id.btn_yueban_detail_reply)
    public void feedDetailReplyListener() {
        if (AppSession.isLoggedIn(this)) {
            // 判断是否为空
            MobclickAgent.onEvent(this, "yubandetail_reply_author_click");
            if (isInputEmpty()) {
                AppSession.showToast(this,
                        this.getResources().getString(R.string.feed_content_cannot_be_null));
            } else {
                showProgress(getString(R.string.uploading_picture)).show();
                String contentText = StringUtils.encode(mInputField.getText()
                        .toString());
                // An empty encoding only raises a toast; the code goes on to build and send the
                // reply anyway.
                if (contentText == null || contentText.length() == 0) {
                    AppSession.showToast(this, getString(R.string.encoding_wrong));
                }
                Reply reply = new Reply(this, contentText, Long.valueOf(sourceId), Long.valueOf(targetUserId), Integer.valueOf(replyType),
                        Long.valueOf(replyId), null);
                ReplyPostTask task = new ReplyPostTask(this, this, reply, 6);
                task.start();

                InputMethodManager inputManager = (InputMethodManager) getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(mInputField.getWindowToken(), 0);
            }
        } else {
            AppSession.showLogin(this);
        }
    }

    /**
     * Trimming makes input made only of spaces count as empty, so it is neither posted nor kept as
     * a reason to show the bar.
     */
    private boolean isInputEmpty() {
        return (mInputField.getEditableText().toString() == null) || (mInputField.getEditableText().toString().trim().equals(""));
    }

    /**
     * Replaces both the detail and the converted feed, and targets the post itself: the author as
     * user, the feed id as source and replyId 0.
     */
    @Override
    public void onFeedDetailLoaded(CustomerFeedDetail feedDetail) {
        this.feedDetail = feedDetail;
        feed = FeedConverter.toFeed(feedDetail);
        targetUserId = feed.getAuthor().getUserId();
        sourceId = feed.getFeed().getFeedId();
        replyId = 0;
    }

    /**
     * Every state hides the hint and loading layouts first. Flag 2 follows reply-list loads, flag
     * 1 sets up the screen, flag 9 only toasts, and flag 6 resets replyType after a post.
     */
    @Override
    public void onStateChanged(int stateFlag) {
        mLayFeedDetailHint.setVisibility(View.GONE);
        loadLayout.setVisibility(View.GONE);
        if (stateFlag == 2) {

            if (hasLoaded) {
                mLinearLayoutControl.setVisibility(View.VISIBLE);
                if (firstLoad) {
                    firstLoad = false;
                    replyFromIntent();
                }
            } else {
                hasLoaded = true;
            }
            mPullToRefreshListView.onRefreshComplete();
            Log.e("YuebanDetailActivity", "next = "+nextCursor);

            // Paging mode follows the cursor. A cursor of "abc" keeps PULL_FROM_END for the next
            // page, while null or "" disables pulling because there is nothing left to load.
            if (nextCursor == null || nextCursor.length() == 0) {
                Log.e("YuebanDetailActivity", "mPullTorefresh mode set to disable");
                mPullToRefreshListView.setMode(Mode.DISABLED);
            } else {
                Log.e("YuebanDetailActivity", "mPullTorefresh mode set to pull from end");
                mPullToRefreshListView.setMode(Mode.PULL_FROM_END);
            }

            replyAdapter.notifyDataSetChanged();

            // When isYueban is true, the detail header also receives the current reply list
            // through setContactInformation.
            if (isYueban) {
                detailItem.setContactInformation(replies);
            }

            // With no replies the label shows 0 whatever the loaded count is; otherwise it shows
            // the loaded count plus newReplyCount.
            if (replyAdapter.getCount() < 1) {
                replyCountContainer.setVisibility(View.VISIBLE);
                replyCountView.setText("全部评论 (" + 0 + ")");
            } else {
                replyCountContainer.setVisibility(View.VISIBLE);
                replyCountView.setText("全部评论 (" + (feedDetail.getReplyCount() + newReplyCount) + ")");
                // scrollTag 1 asks for one jump past the headers to the first reply. It is cleared
                // below so later reloads don't jump again.
                if (scrollTag == 1){
                    listView.setSelection(listView.getHeaderViewsCount());
                }
            }

            // Clearing scrollTag means later reloads, after a post or a pull, keep the scroll
            // position; setResultData then records the current count for the caller.
            scrollTag = 0;
            deleteFlag = 0;
            replyFlag = 1;
            setResultData();

        } else if (stateFlag == 1) {

            // Unlike flag 2, this path shows linearlayoutYuebanControl. It builds the detail
            // header if the intent carried no feed, or rebinds it with the loaded feed. It then
            // adds the count header, creates the list and adapter, and starts the first page.
            // Listeners are set last because the item-click handler and pull refresh read replies
            // and replyAdapter.
            if (hasLoaded) {
                linearlayoutYuebanControl.setVisibility(View.VISIBLE);
                if (firstLoad) {
                    firstLoad = false;
                    replyFromIntent();
                }
            } else {
                hasLoaded = true;
            }

            if (isYueban) {
                if (detailItem == null) {
                    addHeaderItem();
                } else {
                    detailItem.bind(feed, 0);
                }
            }

            // Each pass through flag 1 inflates and adds another count header, and the count
            // fields then point at the newest one.
            addReplyCountHeader();
            loadReplies();
            setListeners();
        } else if (stateFlag == 9) {
            AppSession.showToast(this, this.getString(R.string.reply_recevied));
        } else if (stateFlag == 6) {
            if (isYueban){
                replyType = 4;
            } else {
                replyType = 0;
            }
        }
    }

    /**
     * Sets up the keyboard, item-click, pull-refresh and contact long-press handlers. It is called
     * from flag 1, after the list and adapter exist.
     */
    private void setListeners() {
        mInputMethodLayout.setOnkeyboarddStateListener(new InputMethodLayout.OnKeyboardStateListener() {
            @Override
            public void onKeyboardStateChanged(int state) {
                switch (state) {
                    case InputMethodLayout.KEYBOARD_STATE_HIDE:
                        // 键盘隐藏则隐藏发布按钮布局
                        if (isInputEmpty()) {
                            mLinearLayoutControl.setVisibility(View.GONE);
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        listView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> paramAdapterView,
                    View paramView, int position, long paramLong) {
                if (AppSession.isLoggedIn(YuebanDetailActivity.this)) {
                    // The header views come before the first reply, so the first position after
                    // them is replies index 0.
                    prepareReplyTo(replies.get(position - listView.getHeaderViewsCount()));
                } else {
                    AppSession.showLogin(YuebanDetailActivity.this);
                }
            }
        });
        mPullToRefreshListView
                .setOnRefreshListener(new OnRefreshListener2<ListView>() {
                    @Override
                    public void onPullDownToRefresh(
                            PullToRefreshBase<ListView> refreshView) {
                    }

                    @Override
                    public void onPullUpToRefresh(
                            PullToRefreshBase<ListView> refreshView) {
                        // After a local post or deletion, page positions may no longer match, so
                        // the list is cleared and reloaded from the start with a null cursor.
                        // Otherwise the stored cursor fetches the next page, which addReplies
                        // appends.
                        if(newReplyCount > 0) {
                            clearReplies();
                            replyAdapter.notifyDataSetChanged();
                            ReplyListLoadTask task = new ReplyListLoadTask(YuebanDetailActivity.this, feedDetail.getFeed().getFeedId(),
                                    YuebanDetailActivity.this, 2, null);
                            task.start();
                        }
                        else {
                            ReplyListLoadTask task = new ReplyListLoadTask(YuebanDetailActivity.this, feedDetail.getFeed().getFeedId(),
                                    YuebanDetailActivity.this, 2, nextCursor);
                            task.start();
                        }
                    }
                });
        // Without a detail header there is no contact view, so the long-press copy is skipped; the
        // other listeners are already set.
        if (detailItem == null) {
            return;
        }
        contactView = (TextView) detailItem.findViewById(R.id.tv_contact);
        contactView.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View arg0) {
                clipboardManager = (ClipboardManager) YuebanDetailActivity.this.getSystemService(Context.CLIPBOARD_SERVICE);
                clipboardManager.setPrimaryClip(ClipData.newPlainText("text", contactView.getText()));
                AppSession.showToast(YuebanDetailActivity.this, "已复制到粘贴板!");
                // Returning false leaves the long press unconsumed, so other long-click handling
                // on the view can still run after the copy.
                return false;
            }
        });

    }

    ClipboardManager clipboardManager;
    TextView contactView;

    /**
     * Refreshed after every list refresh and every deletion, so the result reflects the latest
     * count even if the user leaves mid-load. The count sent is the loaded count plus
     * newReplyCount, the same value as the label.
     */
    private void setResultData() {
        Intent intent = new Intent();
        intent.putExtra("reqType", reqType);
        intent.putExtra("deleteFlag", deleteFlag);
        intent.putExtra("replyFlag", replyFlag);
        intent.putExtra("position", position);
        intent.putExtra("replyCount", feedDetail.getReplyCount() + newReplyCount);
        setResult(RESULT_OK, intent);
    }

    /**
     * Inflated without a parent and then added as a non-selectable header. replyCountContainer and
     * replyCountView are only set here, so flag 2 and deletions need this to have run first.
     */
    private void addReplyCountHeader() {
        replyCountHeader = LayoutInflater.from(this).inflate(
                R.layout.widget_feed_detail_reply_listview, null);
        replyCountContainer = ButterKnife.findById(replyCountHeader,
                R.id.relativelayout_reply_count_container);
        replyCountView = ButterKnife.findById(replyCountHeader,
                R.id.textview_reply_count);

        listView.addHeaderView(replyCountHeader, null, false);

    }

    /**
     * Creates a new list and adapter and starts from a null cursor, so whatever the old list held
     * is dropped. PULL_FROM_END is set until flag 2 checks the cursor.
     */
    private void loadReplies() {
        replies = new ArrayList<CustomerReply>();
        replyAdapter = new ReplyAdapter(this, replies);

        listView.setAdapter(replyAdapter);
        mPullToRefreshListView.setMode(Mode.PULL_FROM_END);
        listView.setDividerHeight(0);
        ReplyListLoadTask task = new ReplyListLoadTask(this, feedDetail.getFeed().getFeedId(), this, 2, null);
        task.start();
    }

    /**
     * Called once, through firstLoad, so a reply passed in the intent becomes the target only
     * after both load stages have reported.
     */
    private void replyFromIntent() {
        CustomerReply customerReply = (CustomerReply)getIntent().getSerializableExtra("customerReply");
        if (customerReply != null) {
            prepareReplyTo(customerReply);
        }
    }

    /**
     * Reply types 0, 2 and 4 map to 2, and types 1 and 3 map to 3. Any other type leaves replyType
     * unchanged, while the user, reply and source ids are always replaced. The hint shows the name
     * being replied to, and focus plus the soft keyboard are brought up for typing.
     */
    private void prepareReplyTo(CustomerReply customerReply) {
        if (customerReply.getReply().getType() == 0 || customerReply.getReply().getType() == 2
                || customerReply.getReply().getType() == 4) {
            replyType = 2;
        } else if (customerReply.getReply().getType() == 1 || customerReply.getReply().getType() == 3) {
            replyType = 3;
        }

        replyToName = customerReply.getUserBasic().getName();
        mInputField.setHint("回复："+replyToName);
        targetUserId = customerReply.getUserBasic().getUserId();
        Log.e("YuebanDetailActivity", customerReply.getUserBasic().getName());
        replyId = customerReply.getReply().getId();
        sourceId = customerReply.getReply().getSourceId();

        // click on reply cause soft keyboard up
        mInputField.requestFocus();
        InputMethodManager inputManager
        = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputManager.isActive()) {
            inputManager.toggleSoftInput(1, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * A null error gets a generic request toast. For non-post failures, pulling stops and the
     * failure hint appears only when no replies are held, so a failed next page keeps the list. A
     * failed post (type 6) resets replyType the same way flag 6 does.
     */
    @Override
    public void onLoadError(int type, DataError error) {

        loadLayout.setVisibility(View.GONE);
        if (error == null) {
            AppSession.showRequestError(this);
        }
        if (type != 6) {
            // keep the loaded replies, otherwise show the blank hint with the failure text
            mPullToRefreshListView.onRefreshComplete();
            if (replies != null && replies.size() > 0) {
                mLayFeedDetailHint.setVisibility(View.GONE);
            } else {
                mLayFeedDetailHint.setVisibility(View.VISIBLE);
                mTvwFeedDetailHint.setText(R.string.failed_to_request_data);
            }
        } else if (type == 6) {
            if (isYueban) {
                replyType = 4;
            } else {
                replyType = 0;
            }
        }
    }

    /**
     * Appends into the same list the adapter wraps. The adapter sees the change once flag 2 calls
     * notifyDataSetChanged.
     */
    @Override
    public void addReplies(List<CustomerReply> replies) {
        this.replies.addAll(replies);
    }

    @Override
    public void clearReplies() {
        this.replies.clear();
    }

    @Override
    public void setNextCursor(String nextCursor) {
        this.nextCursor = nextCursor;
    }

    /**
     * One dialog is created lazily and reused. dismissProgress fetches it through showProgress("")
     * just to dismiss it, so the same instance is always the one closed.
     */
    private ProgressDialog progressDialog;

    @Override
    public void dismissProgress(int type) {
        showProgress("").dismiss();
    }

    private ProgressDialog showProgress(String hint) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }
        progressDialog.setTitle(hint);
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(true);
        return progressDialog;
    }


    // callback of posting reply
    @Override
    public void onReplySuccess(Long replyId) {
        newReplyCount = newReplyCount + 1;
        showProgress(getString(R.string.comment_success)).dismiss();
        mInputField.setText("");

        replies.clear();
        ReplyListLoadTask task = new ReplyListLoadTask(YuebanDetailActivity.this, feedDetail.getFeed().getFeedId(),
                YuebanDetailActivity.this, 2, null);
        task.start();
        replyAdapter.notifyDataSetChanged();
    }

    /**
     * Act 7 adds the supply object to the feed's list. A delete act carries the reply index,
     * removes that reply, lowers newReplyCount, and updates the label and the caller's result at
     * once.
     */
    @Override
    public void onItemAction(Object obj, int act) {
        if (act == 7) {
            List<FeedSupply> list = feed.getFeedSupplyList() == null ?
                    new ArrayList<FeedSupply>() : feed.getFeedSupplyList();
            list.add((FeedSupply)obj);
        } else if (act == DELETE_REPLY) {
            int position = (Integer)obj;
            replies.remove(position);
            newReplyCount = newReplyCount - 1;
            replyCountView.setText("全部评论 (" + (feedDetail.getReplyCount() + newReplyCount) + ")");
            setResultData();
            replyAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onPause() {
        MobclickAgent.onPause(this);
        super.onPause();
    }

    @Override
    protected void onResume() {
        MobclickAgent.onResume(this);
        super.onResume();
    }

    /**
     * Value of the act passed to onItemAction for a reply deletion.
     */
    private static final int DELETE_REPLY = 8;
    private String draftText;

    @Override
    public void onEmptyCallback() {

    }

    /**
     * Saves the field's current text, even when it is empty, under the feed id's preferences, so
     * an emptied field clears the stored draft. commit writes it before returning.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        SharedPreferences mUserInfo = getSharedPreferences(String.valueOf(feedId),
                MODE_PRIVATE);
        SharedPreferences.Editor mEditInfo = mUserInfo.edit(); // 创建一个editor对象
        draftText = mInputField.getText().toString();
        mEditInfo.putString("mUserInfo", draftText); // 将输入数据保存在SharedPreferences中
        mEditInfo.commit(); // 提交
    }
}
