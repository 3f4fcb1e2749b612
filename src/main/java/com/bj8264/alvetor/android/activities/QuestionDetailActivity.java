/*
 * Shows a question feed with its paged answers: a header view carries the question, its author and
 * the empty state, and the RecyclerView lists the answers. onCreate reads the intent extras,
 * builds the list and calls onRefresh, which sends a detail request and a first-page answer
 * request. Their results come back through setCustomerFeed, listClear/listAddAll/setNext and
 * netSuccess/netError, each tagged with a REQUEST_ code. Reply screens report back through
 * onActivityResult under ACTION_ codes, and the affected rows are patched locally instead of
 * reloaded. mCustomerFeedDetail stays null until the detail arrives, so several handlers check it
 * before acting.
 */
package com.bj8264.alvetor.android.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.activities.header.FeedQuestionDetailHeader;
import com.bj8264.alvetor.android.adapter.QuestionAnswerListAdapter;
import com.bj8264.alvetor.android.dialog.CustomAlertDialog;
import com.bj8264.alvetor.android.dialog.CustomProgressDialog;
import com.bj8264.alvetor.android.interfaces.ICustomerFeedDetail;
import com.bj8264.alvetor.android.interfaces.IDelete;
import com.bj8264.alvetor.android.interfaces.IFinish;
import com.bj8264.alvetor.android.interfaces.ILikeable;
import com.bj8264.alvetor.android.interfaces.common.ISetRequestListResult;
import com.bj8264.alvetor.android.interfaces.common.ISetRequestResult;
import com.bj8264.alvetor.android.models.customer.CustomerAnswer;
import com.bj8264.alvetor.android.models.customer.CustomerFeedDetail;
import com.bj8264.alvetor.android.models.entity.Attention;
import com.bj8264.alvetor.android.models.entity.DataError;
import com.bj8264.alvetor.android.models.entity.Feed;
import com.bj8264.alvetor.android.models.entity.Reply;
import com.bj8264.alvetor.android.models.entity.Report;
import com.bj8264.alvetor.android.models.entity.UserBasic;
import com.bj8264.alvetor.android.network.feed.request.DeleteFeed;
import com.bj8264.alvetor.android.network.feed.request.FindFeedDetailByFeedId;
import com.bj8264.alvetor.android.network.other.request.AddAttention;
import com.bj8264.alvetor.android.network.other.request.AddReport;
import com.bj8264.alvetor.android.network.other.request.DeleteAttention;
import com.bj8264.alvetor.android.network.praise.request.PraiseMethod;
import com.bj8264.alvetor.android.network.praise.request.UnPraiseMethod;
import com.bj8264.alvetor.android.network.reply.request.DeleteReply;
import com.bj8264.alvetor.android.network.reply.request.FindCustomerAnswerListByQuestionId;
import com.bj8264.alvetor.android.popupwindow.SharePopupWindow;
import com.bj8264.alvetor.android.utils.ConstValues;
import com.bj8264.alvetor.android.utils.RecyclerViewStateUtils;
import com.bj8264.alvetor.android.utils.StringUtils;
import com.bj8264.alvetor.android.utils.TimeUtils;
import com.bj8264.alvetor.android.utils.Utils;
import com.bj8264.alvetor.android.widget.LoadingFooter;
import com.bj8264.alvetor.android.widget.ZwActionBar;
import com.liulishuo.share.ShareBlock;
import com.liulishuo.share.model.IShareManager;
import com.liulishuo.share.model.ShareContentWebpage;
import com.liulishuo.share.qq.QQShareManager;
import com.liulishuo.share.wechat.WechatShareManager;
import com.liulishuo.share.weibo.WeiboShareManager;
import com.alvetor.recyclerview.EndlessRecyclerOnScrollListener;
import com.alvetor.recyclerview.RecyclerViewUtils;
import com.alvetor.recyclerview.ZWRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 *
 * 问题详情页面
 *
 */
public class QuestionDetailActivity extends BaseRecyclerViewActivity implements SwipeRefreshLayout.OnRefreshListener,
		QuestionAnswerListAdapter.OnItemClickListener, View.OnClickListener, ISetRequestListResult, ICustomerFeedDetail,
		ISetRequestResult, ILikeable, IFinish, IDelete {

	/**
	 * REQUEST_ codes tag network requests and return in the result callbacks, while ACTION_ codes
	 * go to startActivityForResult; the values overlap (0 to 2), but onActivityResult compares
	 * only ACTION_ codes and the network callbacks only REQUEST_ codes.
	 */
	private static final int REQUEST_FIND_QUESTION_ANSWER_LIST = 0;
	private static final int ACTION_ADD_REPLY_QUESTION = 0;
	private static final int ACTION_ADD_REPLY_FEED_REPLY = 1;
	private static final int ACTION_QUESTION_REPLY_LIST = 2;
	private static final int REQUEST_FIND_QUESTION_DETAIL = 1;
	private static final int REQUEST_ADD_ATTENTION = 2;
	private static final int REQUEST_DELETE_ATTENTION = 3;
	private static final int REQUEST_PRAISE = 4;
	private static final int REQUEST_UNPRAISE = 5;
	private static final int REQUEST_ADD_REPORT = 6;
	private static final int REQUEST_DELETE_FEED = 7;
	private static final int REQUEST_DELETE_REPLY = 8;
	
	private RecyclerView mRvQuestion;
	private SwipeRefreshLayout mSrlQuestion;
	
	private ZWRecyclerViewAdapter mHeaderAndFooterRecyclerViewAdapter;
	private LinearLayoutManager mLinearLayoutManager;
	private FeedQuestionDetailHeader mHeader;
	private List<CustomerAnswer> mList;                                 // 回答列表
	private QuestionAnswerListAdapter mAdapter;
	/**
	 * Next-page token from setNext; when StringUtils.isStringEmpty reports it empty, the scroll
	 * listener shows TheEnd instead of requesting another page.
	 */
	private String mPage;                                               // 做加载更多时需要用到的page参数
	private Long mQuestionId;                                           // 问题id
	private Feed mFeed;                                                 // feed信息
	private UserBasic mUserBasic;                                       // 用户信息
	/**
	 * Taken from the "position" extra, defaulting to 0; it is only passed to ReplyActivity when
	 * answering and echoed back in sendResult.
	 */
	private int mPosition;                                              // 问题在列表中的位置
	/**
	 * Set before the delete or report dialog opens, because the dialog listeners run later and
	 * read it from here.
	 */
	private Long mDeleteOrReportReplyId;                                // 删除或举报的回答的id
	private Boolean mIsDelete;                                          // 自己的问题是否已被删除
	private CustomProgressDialog mDialog;                               // 菊花
	private CustomerFeedDetail mCustomerFeedDetail;                     // 问题详细信息
	private int mReplyTotalNum;                                         // 回答和回复的总数
	/**
	 * Seeded from the detail's reply count in setCustomerFeed and incremented when a new answer
	 * comes back from ReplyActivity.
	 */
	private int mReplyQuestionNum;                                      // 问题的回答数
	/**
	 * Seeded from the detail's praise count, then moved by one on each successful like or unlike
	 * of an answer.
	 */
	private int mPraisedNum;                                            // 赞的数目
	private SharePopupWindow mPopupWindow;                              // 分享的弹出框
	/**
	 * Built once in initData, so it keeps the question id and user id from the intent even after
	 * the detail reloads.
	 */
	private String shareUrl;                                            // 分享链接
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initActionBar();
		initData();
		initSwipeRefresh();
		initRecyclerView();
	}
	
	/**
	 * 初始化ActionBar
	 */
	private void initActionBar() {
		// The platform action bar is hidden and the base class's ZwActionBar takes its place, with
		// a back action on the left and MoreClickAction added.
		this.getActionBar().hide();
		ZwActionBar zwActionBar = getCustomerActionBar();
		zwActionBar.setLeftStartAction(new ZwActionBar.BackAction(this, R.drawable.icon_title_back));
		zwActionBar.setTitle(R.string.question_detail);
		zwActionBar.addAction(new MoreClickAction());
	}
	
	/**
	 * 初始化数据
	 */
	private void initData() {
		mList = new ArrayList<CustomerAnswer>();
		// Missing extras fall back to 0 for position and question id and to null for feed and
		// user; the header first shows these and is redrawn once the detail loads.
		mPosition = getIntent().getIntExtra("position", 0);
		mQuestionId = getIntent().getLongExtra("questionId", 0);
		mFeed = (Feed) getIntent().getSerializableExtra("feed");
		mUserBasic = (UserBasic) getIntent().getSerializableExtra("userBasic");
		mDialog = new CustomProgressDialog(this);
		mIsDelete = false;
		mReplyTotalNum = 0;
		mReplyQuestionNum = 0;
		mPraisedNum = 0;
		// The share link carries the question id and the current user's id as query parameters.
		shareUrl = "http://share.example/?c=wap&m=showFeed&&fid="+mQuestionId+"&uid="+Utils.getCurrentUserId(this);
	}

	/**
	 * 初始化SwipeRefreshLayout,添加下拉刷新监听器
	 */
	private void initSwipeRefresh() {
		mSrlQuestion = getSwipeRefreshLayout();
		mSrlQuestion.setOnRefreshListener(this);
		mSrlQuestion.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
				android.R.color.holo_orange_light, android.R.color.holo_red_light);
	}

	/**
	 * 初始化RecyclerView
	 */
	private void initRecyclerView() {
		mRvQuestion = getRecyclerView();
		mAdapter = new QuestionAnswerListAdapter(this, mList);
		// The RecyclerView is given the wrapping ZWRecyclerViewAdapter, while item clicks and
		// change notifications go through mAdapter.
		mHeaderAndFooterRecyclerViewAdapter = new ZWRecyclerViewAdapter(mAdapter);
		mAdapter.setOnItemClickListener(this);
		mRvQuestion.setAdapter(mHeaderAndFooterRecyclerViewAdapter);
		mLinearLayoutManager = new LinearLayoutManager(this);
		mRvQuestion.setLayoutManager(mLinearLayoutManager);
		mRvQuestion.addOnScrollListener(mOnScrollListener);
		addHeaderView();
		// The first load takes the same path as pull-to-refresh, and runs after the header exists
		// so setCustomerFeed has a header to update.
		onRefresh();
	}
	
	/**
	 * 添加头部View
	 */
	private void addHeaderView() {
		mHeader = new FeedQuestionDetailHeader(this,this);
		mHeader.update(mFeed, mUserBasic);
		RecyclerViewUtils.setHeaderView(mRvQuestion, mHeader);
	}
	
	/**
	 * SwipeRefreshLayout的onRefresh()
	 */
	@Override
	public void onRefresh() {
		// Both requests go out together; the answer request passes a null page to get the first
		// page, and its results arrive through the ISetRequestListResult callbacks.
		new FindFeedDetailByFeedId(this, mQuestionId, this, REQUEST_FIND_QUESTION_DETAIL).commit();
		new FindCustomerAnswerListByQuestionId(this, mQuestionId,
				null, this, REQUEST_FIND_QUESTION_ANSWER_LIST).commit();
	}
	
	/**
	 * recyclerView加载页面回答列表分页
	 */
	private EndlessRecyclerOnScrollListener mOnScrollListener = new EndlessRecyclerOnScrollListener() {
        @Override
        public void onLoadNextPage(View view) {
            // While the footer is already Loading the call is ignored, so repeated scroll events
            // near the end send no duplicate page requests; netSuccess or netError later resets
            // the footer to Normal.
            super.onLoadNextPage(view);
            LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(mRvQuestion);
            if (state != LoadingFooter.State.Loading) {
                if (!StringUtils.isStringEmpty(mPage)) {
                	RecyclerViewStateUtils.setFooterViewState(QuestionDetailActivity.this, mRvQuestion, 1,
                            LoadingFooter.State.Loading, null);
                	onLoadMore();
                } else {
                	RecyclerViewStateUtils.setFooterViewState(QuestionDetailActivity.this, mRvQuestion, 1,
                            LoadingFooter.State.TheEnd, null);
                }
            }
        }
    };
	
	/**
	 * 加载更多时调用
	 */
	private void onLoadMore() {
		// Same request as in onRefresh, but with the saved page token instead of null.
		new FindCustomerAnswerListByQuestionId(this, mQuestionId,
				mPage, this, REQUEST_FIND_QUESTION_ANSWER_LIST).commit();
	}
	
	/**
	 * 从ReplyActivity或QuestionReplyListActivity返回时更新回答和回复数
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK results are handled; a cancelled child screen leaves the list untouched.
		if (resultCode == RESULT_OK) {
			if (requestCode == ACTION_ADD_REPLY_QUESTION) {
				// A new answer to the question is built locally from the returned content and
				// replyId, authored by the current user, stamped with the current time and a
				// praise count of 0, then placed at index 0 so it shows first without a reload.
				++mReplyQuestionNum;
				String content = data.getStringExtra("content");
				Long replyId = data.getLongExtra("replyId", 0);
				CustomerAnswer customerAnswer = new CustomerAnswer();
				customerAnswer.setAnswerAuthor(Utils.getCurrentUserBasic(this));
				Reply reply = new Reply();
				reply.setContent(content);
				reply.setId(replyId);
				reply.setTime(TimeUtils.getCurrentDateTime(TimeUtils.datePattern));
				reply.setSourceId(mFeed.getFeedId());
				customerAnswer.setReply(reply);
				customerAnswer.setPraiseCount(0);
				mList.add(0, customerAnswer);
				// With at least one item now in the list, this hides the header's empty view.
				setEmptyView(0);
				mAdapter.notifyDataSetChanged();
			} else if (requestCode == ACTION_ADD_REPLY_FEED_REPLY) {
				// A reply under an answer raises the header's total reply count (only once the
				// detail has loaded) and the answer's own count, treating null as 0: null becomes
				// 1 and 3 becomes 4.
				int position = data.getIntExtra("position", 0);
				if (null != mCustomerFeedDetail) {
					mCustomerFeedDetail.setReplyCount(mCustomerFeedDetail.getReplyCount() + 1);
					mHeader.updateReplyNum(mCustomerFeedDetail.getReplyCount());
				}
				mList.get(position).setReplyCount(
						mList.get(position).getReplyCount() == null ? 1 : mList.get(position).getReplyCount() + 1);
				mAdapter.notifyItemChanged(position);
			} else if (requestCode == ACTION_QUESTION_REPLY_LIST) {
				int position = data.getIntExtra("position", 0);
				// Back from the reply list, the returned count replaces the answer's count only
				// when it is larger or the stored count is null, and the header total shifts by
				// the difference: total 10, answer 2, returned 5 gives 13.
				int replyCount = data.getIntExtra("replyCount", 0);
				CustomerAnswer customerAnswer = mList.get(position);
				if (customerAnswer.getReplyCount() == null || customerAnswer.getReplyCount() < replyCount) {
					if (mCustomerFeedDetail != null) {
						mCustomerFeedDetail.setReplyCount(mCustomerFeedDetail.getReplyCount()
								- customerAnswer.getReplyCount() + replyCount);
						mHeader.updateReplyNum(mCustomerFeedDetail.getReplyCount());
					}
					mList.get(position).setReplyCount(replyCount);
					mAdapter.notifyItemChanged(position);
				}
			}
		}
		// super is called for every result, handled or not, so the base class still sees it.
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	/**
	 * 点击头部中‘关注问题’或‘参与回答’触发该事件
	 */
	@Override
	public void onClick(View v) {
		// These ids belong to the header, which received this activity as its click listener in
		// addHeaderView.
		switch (v.getId()) {
		case R.id.relativelayout_question_detail_header_attention: // 关注问题
			// Before the detail loads, a click does nothing, because the attention state and the
			// attention id both come from it.
			if (null == mCustomerFeedDetail) {
				break;
			}
			// A non-null, non-zero isAttentioned means the question is already followed, so the
			// click removes that attention by its id; otherwise it adds one for this question and
			// the current user, and setRequestResult stores the new id.
			if (null != mCustomerFeedDetail.getIsAttentioned() && mCustomerFeedDetail.getIsAttentioned() != 0) {
				new DeleteAttention(this, mCustomerFeedDetail.getAttentionId(), 
						this, REQUEST_DELETE_ATTENTION).commit();
			} else {
				Attention attention = new Attention();
				attention.setAttentionTo(mQuestionId);
				attention.setType(2);
				attention.setUserId(Utils.getCurrentUserId(this));
				new AddAttention(this, attention, this, REQUEST_ADD_ATTENTION).commit();
			}
			break;
		case R.id.relativelayout_question_detail_header_i_answer: //参与回答
			// Answering needs the question's author and feed, which come from the intent or from
			// the loaded detail.
			if (null == mUserBasic || null == mFeed) {
				break;
			}
			// Type 5 makes reply() open ReplyActivity as an answer to the question, under
			// ACTION_ADD_REPLY_QUESTION, addressed to the question's author.
			reply(5, mUserBasic.getName(), mUserBasic.getUserId(), mPosition, mFeed.getFeedId(), null, null);
			break;
		}
	}
	
	/**
	 * 点击回答回复某个问题
	 * @param replyType 回复类型
	 * @param replyUser 需要回复的用户名
	 * @param toUserId 需要回复的用户id
	 * @param position 问题在列表中的位置
	 * @param sourceId 当前feed id
	 * @param replyId 回复id为null是直接回复该feed; 回复id存在则回复该回复
	 * @param answerId 该回复所在回答的回答id
	 */
	private void reply(int replyType, String replyUser, Long toUserId, int position, Long sourceId,
				Long replyId, Long answerId) {
		// Each argument is copied into the intent under its own key; only replyType picks the tag
		// and the request code, which decides the onActivityResult branch the result reaches.
		Intent intent = new Intent(this, ReplyActivity.class);
		intent.putExtra("replyType", replyType);
		intent.putExtra("replyUser", replyUser);
		intent.putExtra("toUserId", toUserId);
		intent.putExtra("position", position);
		intent.putExtra("sourceId", sourceId);
		intent.putExtra("replyId", replyId);
		intent.putExtra("answerId", answerId);
		// Only 5 is treated as an answer to the question; any other type, such as the 2 passed
		// from onReplyClick, counts as a reply under an answer.
		if (replyType == 5) {
			intent.putExtra("tag", ReplyActivity.TAG_REPLY_QUESTION);
			startActivityForResult(intent, ACTION_ADD_REPLY_QUESTION);
		} else {
			intent.putExtra("tag", ReplyActivity.TAG_REPLY_OTHER);
			// Started under ACTION_ADD_REPLY_FEED_REPLY, so onActivityResult treats the
			// result as a reply under the answer at "position".
			startActivityForResult(intent, ACTION_ADD_REPLY_FEED_REPLY);
		}
	}
	
	/**
	 * 点击列表中的条目触发该事件
	 */
	@Override
	public void onItemClick(View v, int position) {

	}

	/**
	 * 点赞操作
	 */
	@Override
	public void onPraiseClick(View v, int position) {
		// A stored praise id means the current user already praised this answer, so the click
		// withdraws it by that id; otherwise the answer's reply is praised with its feed id,
		// author id and reply id. The position travels with the request so likeDone or unLikeDone
		// can update that row.
		CustomerAnswer customerAnswer = mList.get(position);
		if (null != customerAnswer.getPraiseId()) {
			new UnPraiseMethod(this, customerAnswer.getPraiseId(), 
					position, this, REQUEST_UNPRAISE).praise();
		} else {
			new PraiseMethod(this, customerAnswer.getReply().getSourceId(),
					customerAnswer.getAnswerAuthor().getUserId(),
					customerAnswer.getReply().getId(), position, this, 2, REQUEST_PRAISE).praise();
		}
	}
	
	/**
	 * 回复点击事件
	 */
	@Override
	public void onReplyClick(View v, int position) {
		// With at least one reply, the click opens the reply list and gets the new count back
		// under ACTION_QUESTION_REPLY_LIST; with a null or zero count it goes straight to
		// ReplyActivity, addressed to the answer's author. The reply id is passed as both replyId
		// and answerId.
		CustomerAnswer customerAnswer = mList.get(position);
		if (null != customerAnswer.getReplyCount() && customerAnswer.getReplyCount() > 0) {
			Intent intent = new Intent(this, QuestionReplyListActivity.class);
			intent.putExtra("customerAnswer", customerAnswer);
			intent.putExtra("position", position);
			intent.putExtra("replyId", customerAnswer.getReply().getId());
			intent.putExtra("answerId", customerAnswer.getReply().getId());
			startActivityForResult(intent, ACTION_QUESTION_REPLY_LIST);
		} else {
			reply(2, customerAnswer.getAnswerAuthor().getName(), customerAnswer.getAnswerAuthor().getUserId(),
					position, customerAnswer.getReply().getSourceId(), customerAnswer.getReply().getId(),
					customerAnswer.getReply().getId());
		}
	}
	
	/**
	 * 分享点击事件
	 */
	@Override
	public void onShareClick(View v, int position) {
		// The popup gets -1 as the user id and shows only share buttons; itemsOnClick still shares
		// the question's content and link, not this answer.
		mPopupWindow = new SharePopupWindow(this, itemsOnClick, (long)-1);
		mPopupWindow.setOnlyShareButtons();
		mPopupWindow.showAtLocation((View) findViewById(R.id.swiperefreshlayout), 
				Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}
	
	/**
	 * 举报或删除回答事件
	 */
	@Override
	public void onReortOrDeleteClick(View v, final int position) {
		// The reply id is saved for the dialog listeners; when the answer's author id equals the
		// current user id, a delete confirmation is shown, otherwise a list of report reasons.
		final CustomerAnswer customerAnswer = mList.get(position);
		mDeleteOrReportReplyId = customerAnswer.getReply().getId();
		if (customerAnswer.getAnswerAuthor().getUserId() == Utils.getCurrentUserId(this)) {
			CustomAlertDialog.Builder builder =new CustomAlertDialog.Builder(this);
			builder.setMessage(R.string.delete_answer);
			builder.setPositiveButton(R.string.delete, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// The progress dialog stays up until netSuccess or netError dismisses it; the
					// position goes out with the request and comes back to setRequestResult, which
					// removes that row.
					mDialog.show();
					new DeleteReply(QuestionDetailActivity.this, mDeleteOrReportReplyId,
							position, QuestionDetailActivity.this, REQUEST_DELETE_REPLY).commit();
					dialog.dismiss();
				}
			});
			builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}});
			builder.create().show();
		} else {
			new AlertDialog.Builder(this)
			.setTitle(R.string.why_report)
			.setItems(ConstValues.REPORT_REASONS, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// The index of the chosen list item is the report reason, sent with the
					// current user's id and the answer's reply id.
					Report report = new Report(which, Utils.getCurrentUserId(QuestionDetailActivity.this),
							mDeleteOrReportReplyId, 2);
					new AddReport(QuestionDetailActivity.this, REQUEST_ADD_REPORT, QuestionDetailActivity.this, report).commit();
					dialog.dismiss();
				}})
			.show();
		}
		
	}
	
	/**
	 * Shared by both popups: share buttons share the question, while report and delete act on the
	 * question itself; until the detail has loaded, any click only closes the popup.
	 */
	private View.OnClickListener itemsOnClick = new View.OnClickListener(){
        public void onClick(View v) {
        	if (null == mCustomerFeedDetail){
            	mPopupWindow.dismiss();
            } else {
	        	String title = "在外 - 户外旅行社区";
	    		// A null content becomes an empty string instead of throwing.
	    		String content = null == mFeed.getContent() ? "" : mFeed.getContent();
	    		String image_url;
	    		String image_url_weibo;
	    		// Without pictures, both images fall back to the app logo; otherwise the first
	    		// picture's url is joined to the image base url with a crop suffix, "!crop96" for
	    		// most targets and "!crop120" for image_url_weibo.
	    		if (null == mCustomerFeedDetail.getPictureList() || mCustomerFeedDetail.getPictureList().size() <= 0){
	    			image_url = Utils.getImagePath(QuestionDetailActivity.this, R.drawable.alvetor_logo);
	    			image_url_weibo = Utils.getImagePath(QuestionDetailActivity.this, R.drawable.alvetor_logo);
	    		} else {
	    			image_url = getResources().getString(R.string.image_base_url)
	    					+ mCustomerFeedDetail.getPictureList().get(0).getUrl() + "!crop96";
	    			image_url_weibo = getResources().getString(R.string.image_base_url)
	    					+ mCustomerFeedDetail.getPictureList().get(0).getUrl() + "!crop120";
	    		}
	    		
	                                switch ( v.getId() )
	                                {
	                                case R.id.btn_share_pyq:
	                                {
	                    			// The two WechatShareManager buttons build the same content
	                    			// and differ only in the second share argument, 1 here and 0
	                    			// below.
	                    			IShareManager manager = new WechatShareManager(QuestionDetailActivity.this);
				                    manager.share(new ShareContentWebpage(title, content, shareUrl, image_url, 3), 1);
	                                    break;
	                                }
	                                case R.id.btn_share_wxhy:
	                                {
	                    			IShareManager manager = new WechatShareManager(QuestionDetailActivity.this);
				                    manager.share(new ShareContentWebpage(title, content, shareUrl, image_url, 3), 0);
	                                    break;
	                                }
	                                case R.id.btn_share_xlwb:
	                                {
	        			IShareManager manager = new WeiboShareManager(QuestionDetailActivity.this);
	        			// This target gets an empty title, and empty content is replaced by fixed
	        			// text so the shared message is never blank.
	        			manager.share(new ShareContentWebpage("", 
	        						StringUtils.isStringEmpty(content) ? "分享" : content,
	        								shareUrl, image_url_weibo, 3), 0);
	                                    break;
	                                }
	                                case R.id.btn_share_qqkj:
	                                {
	                    			IShareManager manager = new QQShareManager(QuestionDetailActivity.this);
				                    manager.share(new ShareContentWebpage(title, content, shareUrl, image_url, 1), 0);
	                                    break;
	                                }
	                                case R.id.btn_report:
	                                {
	                                	new AlertDialog.Builder(QuestionDetailActivity.this)
	            						.setTitle(R.string.why_report)
	            						.setItems(ConstValues.REPORT_REASONS, new DialogInterface.OnClickListener() {
	            							@Override
	            							public void onClick(DialogInterface dialog, int which) {
	            								// Here the question's feed id is reported, with a
	            								// different last argument than the answer report in
	            								// onReortOrDeleteClick.
	            								Report report = new Report(which, Utils.getCurrentUserId(QuestionDetailActivity.this),
	            										mCustomerFeedDetail.getFeed().getFeedId(), 0);
	            								new AddReport(QuestionDetailActivity.this,REQUEST_ADD_REPORT, QuestionDetailActivity.this, report).commit();
	            								dialog.dismiss();
	            							}})
	            						.show();
	                                    break;
	                                }
	                                case R.id.btn_delete:
	                                {
	                                	CustomAlertDialog.Builder builder =new CustomAlertDialog.Builder(QuestionDetailActivity.this);
	                					builder.setMessage(R.string.delete_feed);
	                					builder.setPositiveButton(R.string.delete, new DialogInterface.OnClickListener() {
	                						@Override
	                						public void onClick(DialogInterface dialog, int which) {
	                							// A feed state of 1 only shows the already-deleted
	                							// toast; otherwise the delete goes out behind the
	                							// progress dialog, and netSuccess then returns the
	                							// result to the caller and finishes.
	                							if (mCustomerFeedDetail.getFeed().getState() == 1) {
	                								Utils.toast(QuestionDetailActivity.this,
	                										getString(R.string.feed_already_deleted));
	                							} else {
		                							mDialog.show();
	                								new DeleteFeed(QuestionDetailActivity.this, mFeed.getFeedId(), QuestionDetailActivity.this,
	                								REQUEST_DELETE_FEED).commit();
		    										dialog.dismiss();
	                							}
	                						}
	                					});
	                					builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
	                						@Override
	                						public void onClick(DialogInterface dialog, int which) {
	                							dialog.dismiss();
	                						}});
	                					builder.create().show();
	                                    break;
	                                }
	                                default:
	                                    break;
	                                }
	        		// The popup closes after any button, including report and delete, once their
	        		// dialogs have been shown.
	        		mPopupWindow.dismiss();
            }
        }
    };
	
	/**
	 * 清空列表list
	 */
	@Override
	public void listClear(int requestCode) {
		// The adapter is not notified here; netSuccess does that for
		// REQUEST_FIND_QUESTION_ANSWER_LIST.
		mList.clear();
	}

	/**
	 * 列表添加数据
	 */
	@Override
	public void listAddAll(Object object, int requestCode) {
		// Unchecked cast: the answer request must hand over a collection of CustomerAnswer.
		mList.addAll((Collection<CustomerAnswer>) object);
	}
	
	@Override
	public void setNext(String next, int requestCode) {
		// An empty token stops further paging in the scroll listener.
		mPage = next;
	}
	
	/**
	 * 赋值cfd
	 */
	@Override
	public void setCustomerFeed(CustomerFeedDetail cfd) {
		// The loaded feed and author replace the intent's copies, so answering, sharing and
		// deleting afterwards use them; the header's text, reply count and attention state are
		// refreshed to match.
		mCustomerFeedDetail = cfd;
		mFeed = cfd.getFeed();
		mUserBasic = cfd.getAuthor();
		mHeader.update(cfd.getFeed(), cfd.getAuthor());
		mHeader.updateReplyNum(cfd.getReplyCount());
		mHeader.updateAttentionState(cfd.getIsAttentioned());
		mReplyQuestionNum = cfd.getReplyCount();
		mPraisedNum = cfd.getPraiseCount();
	}

	/**
	 * 处理关注、取消关注和删除回答的请求结果
	 */
	@Override
	public void setRequestResult(Object object, int requestCode) {
		// The attention results rely on the detail, which onClick checks before sending either
		// request; the delete-reply result carries the row position, the row is removed here, and
		// netSuccess notifies the adapter.
		if (requestCode == REQUEST_ADD_ATTENTION) {
			Long id = (Long) object;
			mCustomerFeedDetail.setAttentionId(id);
			mCustomerFeedDetail.setIsAttentioned(1);
			mHeader.updateAttentionState(1);
		} else if (requestCode == REQUEST_DELETE_ATTENTION) {
			mCustomerFeedDetail.setAttentionId(null);
			mCustomerFeedDetail.setIsAttentioned(0);
			mHeader.updateAttentionState(0);
		} else if (requestCode == REQUEST_DELETE_REPLY) {
			int position = (Integer) object;
			mList.remove(position);
		}
	}
	
	/**
	 * 数据请求成功
	 */
	@Override
	public void netSuccess(int requestCode) {
		// Every successful request, whatever its code, first stops the refresh spinner, hides the
		// empty loading and the progress dialog and resets the footer, then takes its own step
		// below.
		mSrlQuestion.setRefreshing(false);
		hideEmptyLoading();
		mDialog.dismiss();
		RecyclerViewStateUtils
			.setFooterViewState(mRvQuestion,LoadingFooter.State.Normal);
		if (requestCode == REQUEST_ADD_REPORT) {
			Utils.toast(this, getString(R.string.reply_recevied));
		} else if (requestCode == REQUEST_DELETE_FEED) {
			// A deleted question sets the result for the caller and closes this screen.
			mIsDelete = true;
			sendResult();
			finish();
		} else if (requestCode == REQUEST_FIND_QUESTION_ANSWER_LIST || requestCode == REQUEST_DELETE_REPLY) {
			// A full refresh covers both an appended page and a removed row, and setEmptyView(0)
			// shows the no-data state if the list ended up empty.
			mAdapter.notifyDataSetChanged();
			setEmptyView(0);
		}
	}

	/**
	 * 数据请求失败
	 */
	@Override
	public void netError(int requestCode, DataError error) {
		// Same cleanup as netSuccess; the generic network toast appears only when no error object
		// is given, and an empty list then shows the empty view in its error form.
		mSrlQuestion.setRefreshing(false);
		hideEmptyLoading();
		mDialog.dismiss();
		RecyclerViewStateUtils
			.setFooterViewState(mRvQuestion,LoadingFooter.State.Normal);
		if (error == null) {
			Utils.toastCommonNetError(this);
		}
		setEmptyView(1);
	}
	
	/**
	 * 根据是否有数据而显示或隐藏空View
	 * @param tag 0:表示没有错误;1:表示有错误
	 */
	private void setEmptyView(int tag) {
		// The empty view lives in the header, so it is shown or hidden there; the tag matters only
		// when the list is empty.
		if (mList.size() > 0) {
			mHeader.hideEmptyView();
		} else {
			mHeader.showEmptyView(tag);
		}
	}

	/**
	 * 点赞成功后触发该事件
	 */
	@Override
	public void likeDone(long id, int position, int type) {
		// The new praise id makes the next click an unpraise; a null count is taken as 0, so null
		// becomes 1 and 4 becomes 5.
		++mPraisedNum;
		mList.get(position).setPraiseId(id);
		if (mList.get(position).getPraiseCount() != null) {
			mList.get(position).setPraiseCount(mList.get(position).getPraiseCount() + 1);
		} else {
			mList.get(position).setPraiseCount(1);
		}
		mAdapter.notifyItemChanged(position);
	}

	/**
	 * 取消赞成功后触发该事件
	 */
	@Override
	public void unLikeDone(int position) {
		// Clearing the praise id makes the next click praise again, and the row's count drops by
		// one.
		--mPraisedNum;
		mList.get(position).setPraiseId(null);
		mList.get(position).setPraiseCount(mList.get(position).getPraiseCount() - 1);
		mAdapter.notifyItemChanged(position);
	}

	/**
	 * 点赞失败后触发该事件
	 */
	@Override
	public void likeFailed() {
		Utils.toastCommonNetError(this);
	}

	/**
	 * 取消赞失败后触发该事件
	 */
	@Override
	public void unLikeFailed() {
		Utils.toastCommonNetError(this);
	}

	@Override
	public void iFinish() {
		
	}
	
	/**
	 * 删除问题成功后将删除结果返回给上一页面
	 */
	private void sendResult() {
		// Returns the caller's position and the delete flag with RESULT_OK; it is only called
		// after a successful feed delete, just before finish.
		Intent intent = new Intent();
		intent.putExtra("position", mPosition);
		intent.putExtra("isDelete", mIsDelete);
		setResult(RESULT_OK, intent);
	}
	
	/**
	 * 初始化actionbar上的‘更多’按钮
	 */
	private class MoreClickAction extends ZwActionBar.AbstractAction {

		public MoreClickAction() {
			super(R.drawable.icon_mine_more);
		}

		@Override
		public void performAction(View view) {
			// Nothing happens until the author is known; the share keys are read from string
			// resources, and the popup gets the author's id, unlike the -1 used from list items,
			// and shows only the more buttons.
			if (mUserBasic != null) {
				 ShareBlock.getInstance().initShare(
						 getResources().getString(R.string.share_wechat_appid), 
						 getResources().getString(R.string.share_weibo_appkey),
						 getResources().getString(R.string.share_qq_openid),
						 getResources().getString(R.string.share_wechat_appsecret));
				 mPopupWindow = new SharePopupWindow(QuestionDetailActivity.this, 
						 itemsOnClick, mUserBasic.getUserId());
				 mPopupWindow.setOnlyMoreButtons();
				 mPopupWindow.showAtLocation((View) findViewById(R.id.swiperefreshlayout), 
						 Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			}
		}

	}

}
