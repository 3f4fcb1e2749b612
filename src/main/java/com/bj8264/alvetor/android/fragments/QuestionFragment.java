/*
 * Shows a pull-to-refresh, paged list of one user's questions or answers, and lets the viewer
 * open, answer or post questions. The "tag" argument chooses which list loads. newInstance stores
 * the tag and user id as fragment arguments, onCreate reads them, and onActivityCreated builds the
 * list and starts the first load. List requests get this fragment as their listener, so their
 * callbacks fill the shared mList and the mPage cursor, then netSuccess or netError redraw the
 * list and choose an empty view. Results from the detail, reply and write-question screens come
 * back through onActivityResult and change mList in place, while AddFeed reports back through
 * setFeedId or onCancel.
 */
package com.bj8264.alvetor.android.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.activities.QuestionDetailActivity;
import com.bj8264.alvetor.android.activities.ReplyActivity;
import com.bj8264.alvetor.android.activities.WriteQuestionActivity;
import com.bj8264.alvetor.android.adapter.QuestionAdapter;
import com.bj8264.alvetor.android.interfaces.ICustomerFeedList;
import com.bj8264.alvetor.android.interfaces.ISendFeed;
import com.bj8264.alvetor.android.interfaces.common.ISetRequestListResult;
import com.bj8264.alvetor.android.models.customer.CustomerAnswerWithFeed;
import com.bj8264.alvetor.android.models.customer.CustomerFeed;
import com.bj8264.alvetor.android.models.customer.CustomerQuestionFeed;
import com.bj8264.alvetor.android.models.customer.CustomerRecommendUser;
import com.bj8264.alvetor.android.models.entity.DataError;
import com.bj8264.alvetor.android.models.entity.DraftFeed;
import com.bj8264.alvetor.android.models.entity.Feed;
import com.bj8264.alvetor.android.models.entity.Reply;
import com.bj8264.alvetor.android.models.entity.SelectPicture;
import com.bj8264.alvetor.android.models.entity.UserBasic;
import com.bj8264.alvetor.android.network.feed.request.AddFeed;
import com.bj8264.alvetor.android.network.feed.request.FindCustomerQuestionFeedListByUserId;
import com.bj8264.alvetor.android.network.reply.request.FindCustomerAnswerWithFeedListBySourceUserId;
import com.bj8264.alvetor.android.utils.FeedUtils;
import com.bj8264.alvetor.android.utils.RecyclerViewStateUtils;
import com.bj8264.alvetor.android.utils.StringUtils;
import com.bj8264.alvetor.android.utils.Utils;
import com.bj8264.alvetor.android.widget.CustomToast;
import com.bj8264.alvetor.android.widget.LoadingFooter;
import com.alvetor.recyclerview.EndlessRecyclerOnScrollListener;
import com.alvetor.recyclerview.ZWRecyclerViewAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

public class QuestionFragment extends BaseRecyclerViewFragment implements SwipeRefreshLayout.OnRefreshListener, 
	QuestionAdapter.OnItemClickListener, ICustomerFeedList, ISetRequestListResult, View.OnClickListener, ISendFeed, BaseRecyclerViewFragment.IRefreshEmptyViewListener {

	/**
	 * Values for the "tag" argument; onRefresh and onLoadMore load the answer list for any value
	 * other than TAG_MY_QUESTION_FEED_LSIT.
	 */
	public static final int TAG_MY_QUESTION_FEED_LSIT = 1;
	public static final int TAG_MY_ANSWER_LSIT = 2;
	
	/**
	 * Request codes given to startActivityForResult and matched again in onActivityResult.
	 */
	private static final int ACTION_WRITE_QUESTION = 0;
	private static final int ACTION_QUESTION_DETAIL = 1;
	private static final int ACTION_ADD_REPLY_QUESTION = 2;
	
	private static final String TAG = "QuestionFragment";
	
	/**
	 * Both list queries send REQUEST_FIND_QUESTION_FEED_LIST, so the list callbacks cannot tell a
	 * question load from an answer load by request code.
	 */
	private static final int REQUEST_FIND_QUESTION_FEED_LIST = 0;
	private static final int REQUEST_ADD_FEED = 1;

	/**
	 * mTag is read once in onCreate and decides which request onRefresh and onLoadMore send.
	 */
	private int mTag;
	/**
	 * Whose list is shown; setEmptyView compares it with the current user to pick the empty-view
	 * text.
	 */
	private Long mTargetUserId;
	
	/**
	 * Set to 0 by successful loads and to 1 by errors; onClick reads it to decide whether the
	 * empty-view button retries or opens the write-question screen.
	 */
	private int mNetTag;
	
	/**
	 * Holds CustomerQuestionFeed or CustomerAnswerWithFeed items, depending on mTag; indexes into
	 * it are sent to other screens as "position" and used again when their results come back.
	 */
	private List<Object> mList;
	private QuestionAdapter mAdapter;
	/**
	 * Paging cursor from the last response; an empty value makes the scroll listener show the end
	 * footer instead of loading more.
	 */
	private String mPage;

	private RecyclerView mRvQuestion;
	private SwipeRefreshLayout mSrlQuestion;
	private LinearLayoutManager mLinearLayoutManager;
	private ZWRecyclerViewAdapter mHeaderAndFooterRecyclerViewAdapter;
	
	/**
	 * putLong takes a primitive long, so a null targetUserId fails here when it is unboxed.
	 */
	public static QuestionFragment newInstance(int tag, Long targetUserId) {
		QuestionFragment questionFragment = new QuestionFragment();
		
		Bundle b = new Bundle();
		b.putInt("tag", tag);
		b.putLong("targetUserId", targetUserId);
		questionFragment.setArguments(b);
		
		return questionFragment;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		Bundle bundle = getArguments();
		mTag = bundle.getInt("tag", TAG_MY_QUESTION_FEED_LSIT);
		// getLong gives 0 when the argument is absent.
		mTargetUserId = bundle.getLong("targetUserId");
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		// Order matters: mList must exist before initRecyclerView gives it to the adapter, and the
		// network callbacks that the first refresh triggers use mSrlQuestion.
		initData();
		initSwipeRefresh();
		initRecyclerView();
	}
	
	private void initData() {
		mList = new ArrayList<Object>();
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
		
		mAdapter = new QuestionAdapter(getActivity(), mList, 0);
	    // The wrapper, not mAdapter, is set on the RecyclerView so that RecyclerViewStateUtils can
	    // attach the loading footer to it.
	    mHeaderAndFooterRecyclerViewAdapter = new ZWRecyclerViewAdapter(mAdapter);
	    mAdapter.setOnItemClickListener(this);
	    
		mRvQuestion.setAdapter(mHeaderAndFooterRecyclerViewAdapter);
		mLinearLayoutManager = new LinearLayoutManager(getActivity());
		mRvQuestion.setLayoutManager(mLinearLayoutManager);
		
		mRvQuestion.addOnScrollListener(mOnScrollListener);
		
		// The full-screen spinner stays up until netSuccess or netError hides it.
		showEmptyLoading();
		onRefresh();
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		Activity activity = getActivity();
	    // Cancelled or failed results skip all handling and go straight to super.
	    if (resultCode == activity.RESULT_OK) {
	    	if(requestCode == ACTION_WRITE_QUESTION){
	    		
	    		String title = data.getStringExtra("title");
	    		String content = data.getStringExtra("content");
	    		Long draftId = data.getLongExtra("draftId", 0l);
	    		
	    		// The fragment passes itself as the ISendFeed listener, so success arrives in
	    		// setFeedId and failure in onCancel.
	    		AddFeed addFeed = new AddFeed(getActivity(), this, draftId, title, content, 2, 1);
	    		addFeed.commit();
	    	}else if(requestCode == ACTION_QUESTION_DETAIL){
	    		
	    		// 在问题详情页被删除
	    		int position = data.getIntExtra("position", -1);
	    		Boolean isDelete = data.getBooleanExtra("isDelete", false);
	    		
	    		// A missing "position" gives -1, so nothing is removed; after a removal
	    		// setEmptyView(0) shows the empty view if the list is now empty.
	    		if(position > -1 && isDelete){
	    			mList.remove(position);
	    			mAdapter.notifyDataSetChanged();
	    			setEmptyView(0);
	    		}
	    	}else if(requestCode == ACTION_ADD_REPLY_QUESTION){
	    		
	    		String content = data.getStringExtra("content");
	    		// Patches the item with a locally built reply instead of reloading; the casts
	    		// assume the question list, the only list whose answer click (onIAnswerClick)
	    		// opens this screen.
	    		int position = data.getIntExtra("position", 0);
	    		
	    		Reply reply = new Reply();
	    		reply.setContent(content);
	    		((CustomerQuestionFeed)mList.get(position)).setAnswer(reply);
	    		((CustomerQuestionFeed)mList.get(position)).setReplyCount(1);
	    		((CustomerQuestionFeed)mList.get(position)).setAnswerAuthor(Utils.getCurrentUserBasic(getActivity()));
	    		
	    		mAdapter.notifyItemChanged(position);
	    	}
	    	
	    }
	    
	    super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public void onRefresh() {
		// A null page asks for the first page; onLoadMore sends the saved mPage cursor instead.
		if(mTag == TAG_MY_QUESTION_FEED_LSIT){
			FindCustomerQuestionFeedListByUserId request = new FindCustomerQuestionFeedListByUserId(getActivity(), mTargetUserId, this, null, REQUEST_FIND_QUESTION_FEED_LIST);
			request.commit();
		}else{
			FindCustomerAnswerWithFeedListBySourceUserId request = new FindCustomerAnswerWithFeedListBySourceUserId(getActivity(), mTargetUserId, this, null, REQUEST_FIND_QUESTION_FEED_LIST);
			request.commit();
		}
		
	}
	
	private void onLoadMore(){
		if(mTag == TAG_MY_QUESTION_FEED_LSIT){
			FindCustomerQuestionFeedListByUserId request = new FindCustomerQuestionFeedListByUserId(getActivity(), mTargetUserId, this, mPage, REQUEST_FIND_QUESTION_FEED_LIST);
			request.commit();
		}else{
			FindCustomerAnswerWithFeedListBySourceUserId request = new FindCustomerAnswerWithFeedListBySourceUserId(getActivity(), mTargetUserId, this, mPage, REQUEST_FIND_QUESTION_FEED_LIST);
			request.commit();
		}
	}
	
	@Override
	public void onItemClick(View v, int position) {
		
		Object object = mList.get(position);

		Feed feed;
		UserBasic userBasic;
		Long questionId;
		
		// Items without a feed and items of any other type are ignored, so no detail screen opens.
		if(object instanceof CustomerQuestionFeed){
			CustomerQuestionFeed customerQuestionFeed = (CustomerQuestionFeed) object;
			feed = customerQuestionFeed.getFeed();
			
			if(feed == null){
				return;
			}
			
			userBasic = customerQuestionFeed.getAuthor();
			questionId = customerQuestionFeed.getFeed().getFeedId();
		}else if(object instanceof CustomerAnswerWithFeed){
			CustomerAnswerWithFeed customerAnswerWithFeed = (CustomerAnswerWithFeed) object;
			feed = customerAnswerWithFeed.getFeed();
			
			if(feed == null){
				return;
			}
			
			// Answer items send no author to the detail screen.
			userBasic = null;
			questionId = customerAnswerWithFeed.getFeed().getFeedId();
		}else{
			return;
		}
		
		Intent intent = new Intent(getActivity(), QuestionDetailActivity.class);
		intent.putExtra("position", position);
		intent.putExtra("questionId", questionId);
		// Runtime casts; the extras need Serializable models.
		intent.putExtra("feed", (Serializable)feed);
		intent.putExtra("userBasic", (Serializable)userBasic);
		
		startActivityForResult(intent, ACTION_QUESTION_DETAIL);
	}
	
	@Override
	public void onIAnswerClick(View v, int position) {
		// Assumes a question item, so this click handler only fits the question list.
		CustomerQuestionFeed customerQuestionFeed = (CustomerQuestionFeed) mList.get(position);
		UserBasic userBasic = customerQuestionFeed.getAuthor();
		
		// The question's feed id is passed as both sourceId and replyId, and answerId stays null.
		reply(5, userBasic.getName(), userBasic.getUserId(),  position, customerQuestionFeed.getFeed().getFeedId(), customerQuestionFeed.getFeed().getFeedId(), null);
	}
	
	private void reply(int replyType, String replyUser, Long toUserId, int position, Long sourceId, Long replyId, Long answerId) {
		Intent intent = new Intent(getActivity(), ReplyActivity.class);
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
	
	/**
	 * Feed-list callbacks this fragment does not use; their data is dropped.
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
		// Appends without clearing; a refresh depends on listClear being called first.
		mList.addAll(list);
	}

	@Override
	public void listClear() {
		mList.clear();
	}

	@Override
	public void setNext(String next) {
		mPage = next;
	}

	@Override
	public void netSuccess(int requestCode) {
		// Success and error both reset the spinner, the pull-to-refresh indicator and the footer
		// to Normal, so the scroll listener can load again afterwards.
		hideEmptyLoading();
		mSrlQuestion.setRefreshing(false);
		mAdapter.notifyDataSetChanged();
		RecyclerViewStateUtils.setFooterViewState(mRvQuestion, LoadingFooter.State.Normal);
		
		setEmptyView(0);
	}

	@Override
	public void netError(int requestCode, DataError error) {
		hideEmptyLoading();
		mSrlQuestion.setRefreshing(false);
		mAdapter.notifyDataSetChanged();
		RecyclerViewStateUtils.setFooterViewState(mRvQuestion, LoadingFooter.State.Normal);
		
		// The generic network toast appears only when no DataError is given.
		if(error == null){
			Utils.toastCommonNetError(getActivity());
		}
		
		// Tag 1 makes the empty-view button retry through onClick.
		setEmptyView(1);
	}
	
	/**
	 * Records the tag for onClick and shows the empty view only when mList is empty. For example,
	 * an empty own-question list shows the "my question" title plus a write-question button, an
	 * empty own-answer list shows only a title, and another user's empty list shows the generic
	 * title.
	 */
	private void setEmptyView(int tag){
		mNetTag = tag;
		
		if(mList.size() > 0){
			hideBaseEmptyView();
		}else{
			showBaseEmptyView(tag, this);
			
			if(mTargetUserId.longValue() == Utils.getCurrentUserId(getActivity())){
				if(mTag == TAG_MY_QUESTION_FEED_LSIT){
					setEmptyViewTitle(R.string.my_question_empty_view_title);
					showRefreshText();
					setRefreshTitle(R.string.feed_question_write);
				}else{
					setEmptyViewTitle(R.string.my_answer_empty_view_title);
				}
			}else{
				setEmptyViewTitle(R.string.feed_question_list_empty_other_people);
			}
		}
		
	}

	@Override
	public void listClear(int requestCode) {
		mList.clear();
	}

	@Override
	public void listAddAll(Object object, int requestCode) {
		// Unchecked cast; the request must pass a Collection or this throws.
		mList.addAll((Collection<Object>)object);
	}

	@Override
	public void setNext(String next, int requestCode) {
		mPage = next;
	}

	@Override
	public void onClick(View v) {
		// After an error the button reloads; otherwise it opens the write-question screen.
		if(mNetTag == 1){
			showEmptyLoading();
			onRefresh();
		}else{
			Intent intent = new Intent(getActivity(), WriteQuestionActivity.class);
			startActivityForResult(intent, ACTION_WRITE_QUESTION);
		}
	}

	@Override
	public void setFeedId(Long feedId, long draftId, String title, String content,
			List<SelectPicture> pictures, int sameTerminiFeedCount,
			int ifAlertNearInviteFeed) {
		
		CustomToast.getInstance().show(getActivity(), "问题发布成功", R.drawable.icon_toast_view_success);

		// Builds a local entry from the posted id, title, content and current user instead of
		// reloading, then appends it to the end of mList.
		CustomerQuestionFeed customerQuestionFeed = new CustomerQuestionFeed();
		UserBasic userBasic = Utils.getCurrentUserBasic(getActivity());
		Feed feed = new Feed();
		feed.setFeedId(feedId);
		feed.setTitle(title);
		feed.setContent(content);
		customerQuestionFeed.setFeed(feed);
		customerQuestionFeed.setAuthor(userBasic);
		
		mList.add(customerQuestionFeed);
		// Hides the empty view now that the list has an item.
		setEmptyView(0);
		mAdapter.notifyDataSetChanged();
		
	}

	@Override
	public void deleteDraftById(Context context, long draftId) {
		FeedUtils.deleteDraftFeed(context, String.valueOf(draftId));
	}

	@Override
	public void onCancel(long draftId, String title, String content, int type, String exp1, String exp3, String begin, String end, 
			List<SelectPicture> selectPictureList, long topicId, String topicName) {
		
		CustomToast.getInstance().show(getActivity(), "问题发布失败", R.drawable.icon_toast_view_fail);
		
		// 发布失败时存为本地草稿
		DraftFeed df = new DraftFeed();
		df.setId(draftId);
		df.setTitle(title);
		df.setContent(content);
		df.setSelectPictureList(selectPictureList);
		df.setType(type);
		df.setExp1(exp1);
		df.setExp2(exp3);
		// Save time in milliseconds.
		df.setTime(new Date().getTime());
		df.setTopicId(topicId);
		df.setTopicName(topicName);

		FeedUtils.saveDraftFeed(getActivity(), df);
	}
	
	private EndlessRecyclerOnScrollListener mOnScrollListener = new EndlessRecyclerOnScrollListener() {
        @Override
        public void onLoadNextPage(View view) {
            super.onLoadNextPage(view);

            // Skips the call while a page is still loading, so scrolling cannot send duplicate
            // requests; netSuccess and netError set the footer back to Normal.
            LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(mRvQuestion);
            if (state == LoadingFooter.State.Loading) {
                return;
            }

            if (!StringUtils.isStringEmpty(mPage)) {
                // loading more
                RecyclerViewStateUtils.setFooterViewState(getActivity(), mRvQuestion, 1, LoadingFooter.State.Loading, null);
                onLoadMore();
            } else {
                // the end
                RecyclerViewStateUtils.setFooterViewState(getActivity(), mRvQuestion, 1, LoadingFooter.State.TheEnd, null);
            }
        }
    };

	/**
	 * Same reload path as the error case of onClick.
	 */
	@Override
	public void onErrorRefresh() {
		showEmptyLoading();
		onRefresh();
	}

	@Override
	public void onNormalClick() {
		Intent intent = new Intent(getActivity(), WriteQuestionActivity.class);
		startActivityForResult(intent, ACTION_WRITE_QUESTION);
	}

}
