/*
 * Shows one RecyclerView row per CustomerAnswer in a caller-owned list, with author, time,
 * content, helpful count and reply count. onCreateViewHolder inflates a row and makes the adapter
 * the click listener of five child views; onBindViewHolder fills them and stores the row position
 * in each child's tag, so the shared onClick can find the answer. onClick opens a report-or-delete
 * popup, plays a praise animation, or opens the author's profile, and hands the other actions to
 * the OnItemClickListener. The constructor keeps the list by reference, so later changes to it are
 * what getItemCount and binding see.
 */
package com.bj8264.alvetor.android.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.activities.PersonActivity;
import com.bj8264.alvetor.android.models.customer.CustomerAnswer;
import com.bj8264.alvetor.android.models.entity.UserBasic;
import com.bj8264.alvetor.android.utils.HeadPortraitUtils;
import com.bj8264.alvetor.android.utils.ScreenUtils;
import com.bj8264.alvetor.android.utils.StringUtils;
import com.bj8264.alvetor.android.utils.TimeUtils;
import com.bj8264.alvetor.android.utils.Utils;
import com.bj8264.alvetor.android.utils.VolleyNet;
import com.bj8264.alvetor.android.widget.CircleImageView;

import java.util.List;

public class QuestionAnswerListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements
		View.OnClickListener {
	
	

	@SuppressWarnings("unused")
	private static final String TAG = "YuebanFeedListAdapter";
	private Context mContext;
	private List<CustomerAnswer> mList;
	/**
	 * Read each time a praise, reply or popup entry is clicked, with no null check, so it must be
	 * set before then; holders copy it when they are created, so holders made before
	 * setOnItemClickListener keep the old value.
	 */
	private QuestionAnswerListAdapter.OnItemClickListener onItemClickListener;
	
	public QuestionAnswerListAdapter(Context mContext, List<CustomerAnswer> mList) {

		this.mContext = mContext;
		this.mList = mList;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Passing parent with false gives the row the parent's layout params without attaching it;
		// RecyclerView attaches the row itself.
		View view = LayoutInflater.from(mContext).inflate(R.layout.activity_question_answer_unit, parent, false);
		QuestionAnswerListAdapter.QuestionViewHolder viewHodler = new QuestionAnswerListAdapter.QuestionViewHolder(view,
				onItemClickListener, mContext);
		// One adapter-wide listener serves all rows and tells the views apart by id, using the
		// position tag that onBindViewHolder sets.
		viewHodler.mRlHelp.setOnClickListener(this);
		viewHodler.mTvReplyNum.setOnClickListener(this);
		viewHodler.mCrIvHead.setOnClickListener(this);
		viewHodler.mTvName.setOnClickListener(this);
		viewHodler.mIvMore.setOnClickListener(this);
		return viewHodler;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
		QuestionAnswerListAdapter.QuestionViewHolder holder = (QuestionAnswerListAdapter.QuestionViewHolder) viewHolder;
		update(holder, mList.get(position));
		// The entity tag holds the help icon, so the praise branch can animate it from the clicked
		// container alone.
		holder.mRlHelp.setTag(R.id.entity, holder.mIvHelp);
		// Positions are rewritten on every bind because a recycled holder shows another row; stale
		// tags would make a click act on the previous answer.
		holder.mRlHelp.setTag(R.id.position, position);
		holder.mTvReplyNum.setTag(R.id.position, position);
		holder.mCrIvHead.setTag(R.id.position, position);
		holder.mTvName.setTag(R.id.position, position);
		holder.mIvMore.setTag(R.id.position, position);
	}
	
	public void update(QuestionViewHolder holder, CustomerAnswer customerAnswer) {
		updatePersonalInfo(holder, customerAnswer);
		updateHelpAndReply(holder, customerAnswer);
		holder.mTvContent.setText(StringUtils.processEnterMark(customerAnswer.getReply().getContent()));
	}

	
	/**
	 * The head image URL is sized from the layout width of the circle image view, and the time is
	 * formatted from the reply's timestamp.
	 */
	private void updatePersonalInfo(QuestionAnswerListAdapter.QuestionViewHolder holder, CustomerAnswer customerAnswer) {
		UserBasic user = customerAnswer.getAnswerAuthor();
		String url = HeadPortraitUtils.getHeadPortraitUrl(holder.mCrIvHead.getLayoutParams().width, user.getPicUrl(), user.getPicUrlHeader());
		holder.mCrIvHead.setImageUrl(url, VolleyNet.getInstance(mContext).getImageLoader());
		holder.mTvName.setText(user.getName());
		holder.mTvTime.setText(TimeUtils.getFeedShowTime(customerAnswer.getReply().getTime()));
	}
	
	@SuppressWarnings("deprecation")
	private void updateHelpAndReply(QuestionAnswerListAdapter.QuestionViewHolder holder, CustomerAnswer customerAnswer) {
		// A null praise id selects the normal icon and dark text; any non-null id selects the
		// helped icon and the highlight colour.
		if(customerAnswer.getPraiseId() == null) {
			holder.mIvHelp.setImageResource(R.drawable.icon_question_detail_help_normal);
			holder.mTvHelpNum.setTextColor(mContext.getResources().getColor(R.color.black_dark_2));
		} else {
			holder.mIvHelp.setImageResource(R.drawable.icon_question_detail_helped);
			holder.mTvHelpNum.setTextColor(mContext.getResources().getColor(R.color.alvetor_name));
		}
		// A count of null or 0 shows the label "有帮助"; a count of 3 shows "3".
		holder.mTvHelpNum.setText(customerAnswer.getPraiseCount() == null || customerAnswer.getPraiseCount() == 0 ? "有帮助" : customerAnswer.getPraiseCount()+"");
		// A reply count of 5 shows "回复 (5)"; null, zero or a negative count shows "回复" alone.
		holder.mTvReplyNum.setText("回复" + (customerAnswer.getReplyCount() == null || customerAnswer.getReplyCount() <= 0 ? "" : " ("
				+ customerAnswer.getReplyCount() + ")"));
	}

	@Override
	public int getItemCount() {
		return mList.size();
	}

	/**
	 * Its view fields are filled by ButterKnife.inject in the constructor, so they are usable as
	 * soon as the adapter receives the holder.
	 */
	public static class QuestionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

		@InjectView(R.id.circleimageview_question_answer_unit_head)
		CircleImageView mCrIvHead;
		@InjectView(R.id.textview_question_answer_unit_name)
		TextView mTvName;
		@InjectView(R.id.textview_question_answer_unit_time)
		TextView mTvTime;
		@InjectView(R.id.textview_question_answer_unit_content)
		TextView mTvContent;
		@InjectView(R.id.relativelayout_question_answer_unit_help_num)
		RelativeLayout mRlHelp;
		@InjectView(R.id.imageview_question_answer_unit_help_num)
		ImageView mIvHelp;
		@InjectView(R.id.textview_question_answer_unit_help_num)
		TextView mTvHelpNum;
		@InjectView(R.id.textview_question_answer_unit_reply_num)
		TextView mTvReplyNum;
		@InjectView(R.id.imageview_question_answer_unit_more)
		ImageView mIvMore;
		private OnItemClickListener mListener;
		private Context mContext;

		public QuestionViewHolder(View view, OnItemClickListener listener, Context mContext) {
			super(view);
			ButterKnife.inject(this, view);
			this.mListener = listener;
			this.mContext = mContext;
			// A click on any part of the row that is not one of the adapter's five listened-to
			// children reaches this holder's onClick.
			view.setOnClickListener(this);
		}

		@Override
		public void onClick(View view) {
			// Unlike the adapter's handler, this skips the callback when no listener was set.
			if (mListener != null) {
				mListener.onItemClick(view, this.getPosition());
			}
		}
	}
	
	@Override
	public void onClick(View v) {
		// All five listened-to views carry a position tag from bind, so the unboxing here finds a
		// value for each of them.
		final int position = (Integer) v.getTag(R.id.position);
		switch (v.getId()) {
		case R.id.imageview_question_answer_unit_more:
			CustomerAnswer customerAnswer = mList.get(position);
			View mPopupWindowView = LayoutInflater.from(mContext).inflate(
					R.layout.activity_yue_ban_filter_item_popup_window, null);
			final PopupWindow mPopupWindow = new PopupWindow(mPopupWindowView, WindowManager.LayoutParams.WRAP_CONTENT,
					WindowManager.LayoutParams.WRAP_CONTENT, true);
			ImageView mIvTriangleTop = (ImageView) mPopupWindowView
					.findViewById(R.id.imageview_triangle_top);
			TextView mTvShare = (TextView) mPopupWindowView.findViewById(R.id.textview_share);
			TextView mTvShareDivider = (TextView) mPopupWindowView
					.findViewById(R.id.textview_share_divider);

			TextView mTvReportOrDelete = (TextView) mPopupWindowView
					.findViewById(R.id.textview_report_or_delete);
			ImageView mIvTriangleBottom = (ImageView) mPopupWindowView
					.findViewById(R.id.imageview_triangle_bottom);

			// Hiding the share entry and its divider leaves only report-or-delete reachable,
			// although a share listener is still attached below.
			mTvShare.setVisibility(View.GONE);
			mTvShareDivider.setVisibility(View.GONE);

			// The author who matches the current user sees a delete label and anyone else sees
			// report; both go to the same callback, which has to tell them apart itself.
			if (customerAnswer.getAnswerAuthor().getUserId() == Utils.getCurrentUserId(mContext)) {
				mTvReportOrDelete.setText(R.string.delete);
			} else {
				mTvReportOrDelete.setText(R.string.report);
			}

			mTvShare.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onItemClickListener.onShareClick(v, position);
					mPopupWindow.dismiss();
				}
			});
			mTvReportOrDelete.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onItemClickListener.onReortOrDeleteClick(v, position);
					mPopupWindow.dismiss();
				}
			});
			// Filled with the button's x and y on screen; y decides whether the popup opens above
			// or below.
			int[] location = new int[2];
			v.getLocationOnScreen(location);
			// Show above the button when there is too little room below it
			if (ScreenUtils.getWindowHeight(mContext) - location[1] < ScreenUtils.dip2px(mContext, 90)) {
				mIvTriangleTop.setVisibility(View.GONE);
				mIvTriangleBottom.setVisibility(View.VISIBLE);
				mPopupWindow.setAnimationStyle(R.style.popw_bottom_in_out_anim_style_yue_ban_feed_more);
				mPopupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
				// If 90 dp is 270 px and the window is 1920 px tall, a button at y 1700 leaves 220
				// px, so the popup opens 50 dp above the button's top with the bottom arrow.
				mPopupWindow.showAtLocation(v, Gravity.NO_GRAVITY, location[0],
						location[1] - ScreenUtils.dip2px(mContext, 50));
			} else {
				mIvTriangleTop.setVisibility(View.VISIBLE);
				mIvTriangleBottom.setVisibility(View.GONE);
				mPopupWindow.setAnimationStyle(R.style.popw_top_in_out_anim_style_yue_ban_feed_more);
				mPopupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
				// When there is enough room, the popup hangs directly below the button, pointing
				// up at it.
				mPopupWindow.showAsDropDown(v, 0, 0);
			}

			break;
		case R.id.relativelayout_question_answer_unit_help_num:
			final ImageView iv = (ImageView) v.getTag(R.id.entity);
			Animation enLargeAnimation = AnimationUtils.loadAnimation(mContext, R.anim.dianzan_enlarge_anim);
			// fillAfter keeps the icon enlarged until the narrow animation replaces it.
			enLargeAnimation.setFillAfter(true);
			iv.startAnimation(enLargeAnimation);
			// The Handler posts to the looper of the thread handling the click, and after 200 ms
			// the narrowing animation starts in place of the enlarged state.
			new Handler().postDelayed(new Runnable() {
				public void run() {
					Animation narrowAnimation = AnimationUtils.loadAnimation(mContext, R.anim.dianzan_narrow_anim);
					narrowAnimation.setFillAfter(true);
					iv.startAnimation(narrowAnimation);
				}
			}, 200);
			// The praise is reported at once, not after the animation; the icon and count change
			// only when the row is bound again.
			onItemClickListener.onPraiseClick(v, position);
			break;
		case R.id.textview_question_answer_unit_reply_num:
			onItemClickListener.onReplyClick(v, position);
			break;
		// The head and the name both open the author's profile, passing name, id and picture URL
		// as extras.
		case R.id.circleimageview_question_answer_unit_head:
		case R.id.textview_question_answer_unit_name:
			UserBasic user = mList.get(position).getAnswerAuthor();
			Intent intent = new Intent(mContext, PersonActivity.class);
			intent.putExtra("user_name", user.getName());
			intent.putExtra("user_id", user.getUserId());
			intent.putExtra("headicon", user.getPicUrl());
			mContext.startActivity(intent);
			break;
		}
	}
	
	public void setOnItemClickListener(QuestionAnswerListAdapter.OnItemClickListener listener) {
		this.onItemClickListener = listener;
	}

	/**
	 * Each callback gets the clicked view and the row position; onItemClick comes from the holder,
	 * and the others come from the adapter's child-view handler.
	 */
	public static interface OnItemClickListener {
		void onItemClick(View view, int position);
		void onPraiseClick(View view, int position);
		void onReortOrDeleteClick(View view, int position);
		void onReplyClick(View view, int position);
		void onShareClick(View view, int position);
	}
}
