/*
 * Builds the header shown above a question's detail. The constructor inflates the layout into the
 * header, binds the child views, hides the empty-state block and wires clicks, in that order.
 * Callers then push data through update, updateReplyNum and updateAttentionState, and toggle the
 * empty state with showEmptyView and hideEmptyView. Clicks on the arrows, the avatar and the name
 * are handled here. Clicks on the attention block and the answer block go to the listener passed
 * in.
 */
package com.bj8264.alvetor.android.activities.header;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.activities.PersonActivity;
import com.bj8264.alvetor.android.models.entity.Feed;
import com.bj8264.alvetor.android.models.entity.UserBasic;
import com.bj8264.alvetor.android.utils.HeadPortraitUtils;
import com.bj8264.alvetor.android.utils.StringUtils;
import com.bj8264.alvetor.android.utils.TimeUtils;
import com.bj8264.alvetor.android.utils.VolleyNet;
import com.bj8264.alvetor.android.widget.RoundRectImageView;

public class FeedQuestionDetailHeader extends RelativeLayout implements View.OnClickListener {

	private static final String TAG = "FeedQuestionUnitView";
	@InjectView(R.id.textview_question_detail_header_title) 				TextView mTvTitle;
	@InjectView(R.id.textview_question_detail_header_content) 				TextView mTvContent;
	@InjectView(R.id.imageview_down_arrow)									ImageView mIvDownArrow;
	@InjectView(R.id.linearlayout_question_detail_header_bottom)			LinearLayout mLlBottom;
	@InjectView(R.id.relatvielayout_personal_info_container)				RelativeLayout mRlPersonalInfoContainer;
	@InjectView(R.id.roundrect_imageview_question_detail_header_head)		RoundRectImageView mRrIvHead;
	@InjectView(R.id.textviewview_question_detail_header_name)				TextView mTvName;
	@InjectView(R.id.textviewview_question_detail_header_time)				TextView mTvTime;
	@InjectView(R.id.textview_question_detail_header_answer_num)			TextView mTvAnswerNum;
	@InjectView(R.id.imageview_up_arrow)									ImageView mIvUpArrow;
	@InjectView(R.id.relativelayout_question_detail_header_attention)		RelativeLayout mRlAttention;
	@InjectView(R.id.imageview_question_detail_header_attention)			ImageView mIvAttention;
	@InjectView(R.id.textview_question_detail_header_attention)				TextView mTvAttention;
	@InjectView(R.id.relativelayout_question_detail_header_i_answer)		RelativeLayout mRlIAnswer;
	
	@InjectView(R.id.linearlayout_question_detail_empty_view)				LinearLayout mEmptyView;
	@InjectView(R.id.imageview_empty_view)									ImageView mIvEmptyView;
	@InjectView(R.id.textview_empty_view_title)								TextView mTvEmptyViewTitle;
	@InjectView(R.id.textview_empty_view_refresh)							TextView mTvEmptyViewRefresh;
	
	
	
	private Handler mHandler = new Handler();
	/**
	 * Author from the last update call. onClick reads it to open that user's profile, and does
	 * nothing while it is null.
	 */
	private UserBasic mUserBasic;

	
	/**
	 * The caller's listener. It receives clicks on the answer block directly, and clicks on the
	 * attention block forwarded from onClick.
	 */
	private OnClickListener mListener;	
	private Context mContext;

	
	public FeedQuestionDetailHeader(Context context, OnClickListener l) {
		super(context);
		
		mContext = context;
		mListener = l;
		
		// Inflating with this as the root attaches the layout as children of the header. rootView
		// is therefore the header itself, and the binding below finds every id under it.
		View rootView = LayoutInflater.from(mContext).inflate(R.layout.widget_question_detail_header, this);
		ButterKnife.inject(this, rootView);
		
		initView();
		initListener();
	}

	
	private void initView() {
		mEmptyView.setVisibility(View.GONE);
		mTvEmptyViewRefresh.setVisibility(View.GONE);
	}
	
	
	private void initListener() {

		mIvDownArrow.setOnClickListener(this);
		mIvUpArrow.setOnClickListener(this);
		mRlAttention.setOnClickListener(this);
		// This is the one view that bypasses the header's own onClick, so its click reaches the
		// caller with no local handling.
		mRlIAnswer.setOnClickListener(mListener);
		mRrIvHead.setOnClickListener(this);
		mTvName.setOnClickListener(this);
		
	}

	
	
	public void update(Feed feed, UserBasic userBasic) {
		
		mUserBasic = userBasic;
		if (feed != null) {
			
			// State 1 marks a deleted question. The title is replaced by a fixed message and the
			// body is hidden, but the time below is still filled in.
			if (feed.getState() == 1) {
				
				mTvTitle.setText(R.string.feed_question_is_deleted);
				mTvContent.setVisibility(View.GONE);
					
			}else {
				
				//处理高亮样式
				String title = feed.getTitle().replaceAll("<alvetor-hl>", "")
														.replaceAll("</alvetor-hl>", "");
				// The replaceAll calls drop the highlight tags but keep the text between them, so
				// "<alvetor-hl>cat</alvetor-hl> toys" shows as "cat toys".
				mTvTitle.setText(title);
				
				// Empty content hides the body view. The else branch makes it visible again, which
				// matters if update runs more than once.
				if (StringUtils.isStringEmpty(feed.getContent())) {
					mTvContent.setVisibility(View.GONE);
				}else {
					mTvContent.setVisibility(View.VISIBLE);
					
					//处理高亮样式
					String content = feed.getContent().replaceAll("<alvetor-hl>", "")
														  .replaceAll("</alvetor-hl>", "");
					mTvContent.setText(StringUtils.processEnterMark(content));
				}
				
			}
			mTvTime.setText(TimeUtils.getFeedShowTime(feed.getAddTime()));
			
		}
		
		if (userBasic != null) {
			// The avatar URL is derived from the width in the avatar view's layout params,
			// together with the user's two picture fields.
			String url = HeadPortraitUtils.getHeadPortraitUrl(mRrIvHead.getLayoutParams().width, 
																userBasic.getPicUrl(), 
																userBasic.getPicUrlHeader());
			mRrIvHead.setImageUrl(url, VolleyNet.getInstance(mContext).getImageLoader());
			mTvName.setText(userBasic.getName());
		}
		
	}
	
	
	public void updateReplyNum(Integer num) {
		
		mTvAnswerNum.setText(String.format(mContext.getString(R.string.feed_question_detail_answer_num), num));
	}
	
	
	/**
	 * A null or 0 state shows the follow prompt, and any other value shows the unsubscribe prompt.
	 * The null test comes first, so a null Integer is never unboxed.
	 */
	public void updateAttentionState (Integer attentionState) {
		
		if (attentionState == null || attentionState == 0) {

			mIvAttention.setImageResource(R.drawable.icon_question_detail_attentioned);
			mTvAttention.setTextColor(mContext.getResources().getColor(R.color.question_attention));
			mTvAttention.setText(R.string.follow);
			
		}else {
			
			mIvAttention.setImageResource(R.drawable.icon_question_detail_attention);
			mTvAttention.setTextColor(mContext.getResources().getColor(R.color.question_recall_attention));
			mTvAttention.setText(R.string.unsubscribe);
			
		}
		
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The down arrow and the up arrow show and hide the personal-info container. Neither
		// branch changes the up arrow's own visibility.
		case R.id.imageview_down_arrow:{
			mIvDownArrow.setVisibility(View.GONE);
			mRlPersonalInfoContainer.setVisibility(View.VISIBLE);
		}break;
		// The avatar and the name share one branch. It opens PersonActivity with the author's
		// name, id and picture URL as extras.
		case R.id.roundrect_imageview_question_detail_header_head:
		case R.id.textviewview_question_detail_header_name:{
			
			if (mUserBasic != null) {
				
				Intent intent = new Intent(mContext, PersonActivity.class);
				intent.putExtra("user_name", mUserBasic.getName());
				intent.putExtra("user_id", mUserBasic.getUserId());
				intent.putExtra("headicon", mUserBasic.getPicUrl());
				mContext.startActivity(intent);				
			}
			
		}break;
		case R.id.imageview_up_arrow:{
			mIvDownArrow.setVisibility(View.VISIBLE);
			mRlPersonalInfoContainer.setVisibility(View.GONE);
		}break;
		// The attention toggle itself is left to the caller. This header only changes its look
		// when updateAttentionState is called.
		case R.id.relativelayout_question_detail_header_attention:{
			
			mListener.onClick(mRlAttention);
			
		}break;
		}
		
	}
	
	
	public void showEmptyView(int flag) {
		
		mEmptyView.setVisibility(View.VISIBLE);
		
		// Any non-zero flag shows the request-failed text and icon, and 0 shows the detail page's
		// own empty title. The refresh text stays hidden either way, because nothing here makes it
		// visible after initView.
		if (flag != 0) {
			
			mTvEmptyViewTitle.setText(R.string.failed_to_request_data);
			mIvEmptyView.setImageResource(R.drawable.icon_page_empty);

			
		}else {
			
			mTvEmptyViewTitle.setText(R.string.feed_question_detail_empty_view_title);
			mIvEmptyView.setImageResource(R.drawable.icon_page_expected);
			
		}
		
	}
	
	
	public void hideEmptyView() {
		
		mEmptyView.setVisibility(View.GONE);
	}

	
}
