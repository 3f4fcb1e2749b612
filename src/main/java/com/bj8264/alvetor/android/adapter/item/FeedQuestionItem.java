package com.bj8264.alvetor.android.adapter.item;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.activities.PersonActivity;
import com.bj8264.alvetor.android.activities.QuestionAndAnswerActivity;
import com.bj8264.alvetor.android.interfaces.IPromotionsItemView;
import com.bj8264.alvetor.android.models.customer.CustomerAnswerWithFeed;
import com.bj8264.alvetor.android.models.customer.CustomerFeed;
import com.bj8264.alvetor.android.models.customer.CustomerQuestionFeed;
import com.bj8264.alvetor.android.models.entity.Feed;
import com.bj8264.alvetor.android.models.entity.Reply;
import com.bj8264.alvetor.android.models.entity.UserBasic;
import com.bj8264.alvetor.android.utils.HeadPortraitUtils;
import com.bj8264.alvetor.android.utils.StringUtils;
import com.bj8264.alvetor.android.utils.Utils;
import com.bj8264.alvetor.android.utils.VolleyNet;
import com.bj8264.alvetor.android.widget.CircleImageView;

import java.util.ArrayList;

public class FeedQuestionItem extends FrameLayout implements IPromotionsItemView, View.OnClickListener {
	private final static String TAG = "FeedQuestionUnitView";
	@InjectView(R.id.relativelayout_feed_question_unit_header)
	RelativeLayout mRlHeader;
	@InjectView(R.id.textview_feed_question_unit_header)
	TextView mTvHeader;
	@InjectView(R.id.textview_feed_question_unit_header_praised_num)
	TextView mTvPraisedNum;
	@InjectView(R.id.textview_feed_question_unit_divider)
	TextView mTvDivider;
	@InjectView(R.id.linearlayout_feed_question_unit_container)
	LinearLayout mLlContainer;
	@InjectView(R.id.textview_feed_question_unit_question_title)
	TextView mTvQuestionTitle;
	@InjectView(R.id.textview_feed_question_unit_i_answer )
	TextView mTvIAnswer;
	@InjectView(R.id.relativelayout_feed_question_unit_first_answer_container)
	RelativeLayout mRlFirstAnswerContainer;
	@InjectView(R.id.textview_feed_question_unit_first_answer_content)
	TextView mTvFirstAnswerContent;
	@InjectView(R.id.circleimageview_feed_question_unit_head)
	CircleImageView mIvHead;
	@InjectView(R.id.textview_feed_question_unit_num_or_empty_text)
	TextView mTvNumOrEmptyText;
	@InjectView(R.id.textview_feed_question_unit_bottom_divider)
	TextView mTvBottomDivider;
	
	private View.OnClickListener mListener;
	/**
	 * Only the value 2 shows the header and top divider and fills the header counts; any other
	 * value hides them.
	 */
	private int mHeaderType;
	private Context mContext;
	/**
	 * The list from the last update call; updateFeed replays it.
	 */
	private ArrayList mList;
	// 0: question, 1: answer
	private Integer mTag;
	/**
	 * In the question case this holds the question author's id; in the answer case it holds the
	 * answer author's id. It is null when that author is null, and then a header tap does nothing.
	 */
	private Long mUserId;
	/**
	 * Author of the displayed answer. It supplies the head portrait URL, and a tap on the head
	 * opens this author's page.
	 */
	private UserBasic mAnswerAuthor;

	/**
	 * The views must be injected before initView and initListener run, since both touch the bound
	 * fields. The layout is inflated with no parent and then added as this frame's only child.
	 */
	public FeedQuestionItem(Context context, View.OnClickListener listener, int headerType) {
		super(context);
		mContext = context;
		mListener = listener;
		mHeaderType = headerType;
		View view = LayoutInflater.from(context).inflate(R.layout.widget_feed_question_unit, null);
		ButterKnife.inject(this, view);
		initView();
		initListener();
		addView(view);
	}

	/**
	 * Sets the visibility that holds before any data arrives. update later re-sets the top
	 * divider, but nothing else ever changes the bottom divider.
	 */
	private void initView() {
		if(mHeaderType == 2)
		{
			mRlHeader.setVisibility(VISIBLE);
			mTvDivider.setVisibility(VISIBLE);
		}else
		{
			mRlHeader.setVisibility(GONE);
			mTvDivider.setVisibility(GONE);
		}
		mTvBottomDivider.setVisibility(VISIBLE);
	}
	
	/**
	 * Taps on the head and the header are routed to this item's onClick.
	 */
	private void initListener()
	{
		mIvHead.setOnClickListener(this);
		mRlHeader.setOnClickListener(this);
		// "I answer" button is handled by the outer listener
		mTvIAnswer.setOnClickListener(mListener);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void update(Object object, int position) {
		ArrayList list = (ArrayList)object;
		mList = list;
		Feed feed = null;
		UserBasic author = null;
		Reply firstAnswer = null;
		Integer replyCount = null;
		Integer praisedCount = null;
		if(list.get(0) instanceof CustomerQuestionFeed)
		{
			CustomerQuestionFeed questionFeed = (CustomerQuestionFeed)list.get(0);
			// A null author gives a null id, which turns off the header's click action.
			mUserId = null == questionFeed.getAuthor() ? null : questionFeed.getAuthor().getUserId();
			// Has a visible effect only when the header type is 2.
			updateFeedCountAndPraisedCount(questionFeed.getTotalFeedCount(), questionFeed.getTotalFeedPraisedCount(), questionFeed.getAuthor());
			mTag = 0;
			
			mAnswerAuthor = questionFeed.getAnswerAuthor();
			feed = questionFeed.getFeed();
			author = questionFeed.getAuthor();
			firstAnswer = questionFeed.getAnswer();
			replyCount = questionFeed.getReplyCount();
			praisedCount = questionFeed.getPraisedCount();
		}else if(list.get(0) instanceof CustomerAnswerWithFeed)
		{
			CustomerAnswerWithFeed answerWithFeed = (CustomerAnswerWithFeed)list.get(0);
			mUserId = null == answerWithFeed.getAnswerAuthor() ? null : answerWithFeed.getAnswerAuthor().getUserId();
	    	updateFeedCountAndPraisedCount(answerWithFeed.getTotalFeedCount(), answerWithFeed.getTotalFeedPraisedCount(), answerWithFeed.getAnswerAuthor());
			mTag = 1;
			
			mAnswerAuthor = answerWithFeed.getAnswerAuthor();
			feed = answerWithFeed.getFeed();
			firstAnswer = answerWithFeed.getReply();
			replyCount = answerWithFeed.getReplyCount();
		}
		CustomerFeed customerFeed = new CustomerFeed();
		customerFeed.setAuthor(author);
		customerFeed.setFeed(feed);
		// data for the "I answer" button
		mTvIAnswer.setTag(R.id.position, position);
		mTvIAnswer.setTag(R.id.entity, customerFeed);
		// Content is shown only when the feed, its content and its title are all non-null;
		// otherwise the whole block is hidden below.
		if(feed != null && feed.getContent() != null && feed.getTitle() != null)
		{
			mLlContainer.setVisibility(VISIBLE);
			// Applied again on every update because the else branch hides the divider, and this
			// view may be reused for a different entry.
			mTvDivider.setVisibility(mHeaderType == 2 ? VISIBLE : GONE);
			mTvQuestionTitle.setText(feed.getTitle());
			if(firstAnswer != null && !StringUtils.isStringEmpty(firstAnswer.getContent()))
			{
				mRlFirstAnswerContainer.setVisibility(VISIBLE);
				mTvNumOrEmptyText.setVisibility(VISIBLE);
				mTvIAnswer.setVisibility(GONE);
				
				// The portrait URL is built from the head view's layout width together with the
				// answer author's picture fields.
				String headPortraitUrl = HeadPortraitUtils
						.getHeadPortraitUrl(mIvHead.getLayoutParams().width, mAnswerAuthor.getPicUrl(),
								mAnswerAuthor.getPicUrlHeader());
				mIvHead.setImageUrl(headPortraitUrl, VolleyNet.getInstance(mContext).getImageLoader());
				mTvFirstAnswerContent.setText(StringUtils.processEnterMark(firstAnswer.getContent()));
				// The deleted-question text takes precedence over any count text.
				if (feed.getState() == 1) {
					// 问题已删除
					mTvNumOrEmptyText.setText(R.string.feed_question_is_deleted);
				}else
				{
					// A question entry shows the answer count and the praised count; an answer
					// entry shows only the praised count. A null count is shown as 0: for example,
					// replyCount 3 with praisedCount null is formatted as 3 and 0.
					if(mTag == 0)
					{
						// 问题
						mTvNumOrEmptyText.setText(String.format(
								mContext.getString(R.string.feed_question_answer_num_and_helped_num), 
								replyCount == null ? 0 : replyCount, praisedCount == null ? 0 : praisedCount));
					}else
					{
						mTvNumOrEmptyText.setText(String.format(
								mContext.getString(R.string.feed_question_answer_helped_num), 
								praisedCount == null ? 0 : praisedCount));
					}
				}
			}else
			{
				mRlFirstAnswerContainer.setVisibility(GONE);
				if(author != null && Utils.getCurrentUserId(mContext) != author.getUserId())
				{
					mTvIAnswer.setVisibility(VISIBLE);
					mTvNumOrEmptyText.setVisibility(GONE);
				}else
				{
					mTvIAnswer.setVisibility(GONE);
					mTvNumOrEmptyText.setVisibility(VISIBLE);
					mTvNumOrEmptyText.setText(R.string.feed_question_no_answer_message);
				}
			}
		}else
		{
			// No usable question: the whole body and the top divider are hidden.
			mLlContainer.setVisibility(GONE);
			mTvDivider.setVisibility(GONE);
		}
	}
	
	/**
	 * Only header type 2 changes anything here. The feed count is turned into text first: an empty
	 * result or "0" leaves the plain label, while a value such as "12" is appended as "(12)". An
	 * empty or "0" praised count hides the praised view and returns early; any other value is
	 * shown through the helped-number format string.
	 */
	private void updateFeedCountAndPraisedCount(Integer feedCount, Integer feedPraisedCount, UserBasic userBasic)
    {
    	if(mHeaderType == 2)
    	{
    		String feedCountData = Utils.getTransformedData(feedCount);
    		if(feedCountData.equals("") || feedCountData.equals("0"))
    			mTvHeader.setText("必答");
    		else
    			mTvHeader.setText("必答" + (feedCountData.equals("") ? "" : ("(" + feedCountData+ ")")));
    		String feedPraisedCountData = Utils.getTransformedData(feedPraisedCount);
    		if(feedPraisedCountData.equals("") || feedPraisedCountData.equals("0"))
    		{
    			mTvPraisedNum.setVisibility(GONE);
    			return ;
    		}else 
    			mTvPraisedNum.setVisibility(VISIBLE);
    		mTvPraisedNum.setText(String.format(mContext.getString(R.string.feed_question_answer_helped_num), feedPraisedCountData));
    	}
    }

	/**
	 * This row does not react to like, reply, follow, block or promotion callbacks; those methods
	 * do nothing.
	 */
	@Override
	public void likeUpdate() {

	}

	@Override
	public void replyUpdate() {

	}

	@Override
	public void followUpdtae(int feedPosition, int followingState, Boolean isRequestSuccess) {

	}

	@Override
	public void likePlus(long praiseId) {
	}

	@Override
	public void likeMinus() {

	}

	@Override
	public void blockFeedUpdate() {

	}

	@Override
	public void unBlockFeedUpdate() {

	}

	@Override
	public void replyPlus() {

	}

	/**
	 * This row never carries a praise id.
	 */
	@Override
	public boolean hasPraiseId() {
		return false;
	}

	/**
	 * Redraws the row from the stored list at a new position, so it depends on update having run
	 * at least once.
	 */
	@Override
	public void updateFeed(int position) {
		update(mList, position);
	}

	@Override
	public void updatePromotions(int position) {

	}

	@Override
	public void onClick(View v) {
		switch(v.getId())
		{
		case R.id.relativelayout_feed_question_unit_header:
			if(mUserId != null)
				mContext.startActivity(new Intent(mContext, QuestionAndAnswerActivity.class).
						putExtra("targetUserId", mUserId).putExtra("type", QuestionAndAnswerActivity.TYPE_OTHER_PEOPLE_QUESTION_AND_ANSWER));
			break;
		case R.id.circleimageview_feed_question_unit_head:
			Intent intent = new Intent(mContext, PersonActivity.class);
			intent.putExtra("user_name", mAnswerAuthor.getName());
			intent.putExtra("user_id", mAnswerAuthor.getUserId());
			intent.putExtra("headicon", mAnswerAuthor.getPicUrl());
			mContext.startActivity(intent);
			break;
		default:
				break;
		}
	}

}
