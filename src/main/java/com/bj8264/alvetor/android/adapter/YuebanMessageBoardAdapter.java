/*
 * Shows CustomerNearbyLeaveWord messages in a RecyclerView in one of two modes fixed by mTag. The
 * map-data-list mode uses the second row layout and a small popup background, and it always hides
 * the delete button. The normal mode uses the regular layout and shows delete only on messages
 * written by the current user. onBindViewHolder first sets the background and delete visibility,
 * then fills in the author's photo, name, time, sex, age, content and request count. Finally it
 * tags the head, name and delete views with position and entity and routes their clicks to the
 * adapter's onClick. Head or name taps open PersonActivity for the author, delete taps go to
 * onDeleteClick, and a tap elsewhere on the row goes through the holder to onItemClick.
 */
package com.bj8264.alvetor.android.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.activities.PersonActivity;
import com.bj8264.alvetor.android.models.customer.CustomerNearbyLeaveWord;
import com.bj8264.alvetor.android.models.entity.UserBasic;
import com.bj8264.alvetor.android.utils.HeadPortraitUtils;
import com.bj8264.alvetor.android.utils.StringUtils;
import com.bj8264.alvetor.android.utils.TimeUtils;
import com.bj8264.alvetor.android.utils.Utils;
import com.bj8264.alvetor.android.utils.VolleyNet;
import com.bj8264.alvetor.android.widget.RoundRectImageView;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class YuebanMessageBoardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

	public final static int TAG_NORMAL_MESSAGE_BOARD = 0;
	public final static int TAG_MESSAGE_BOARD_MAP_DATA_LIST = 1;
	private Context mContext;
	private List<CustomerNearbyLeaveWord> mList;
	private OnItemClickListener onItemClickListener;
	/**
	 * Set once in the constructor with no setter, because both the inflated layout and the
	 * background styling depend on it. Any value other than TAG_MESSAGE_BOARD_MAP_DATA_LIST gets
	 * the normal message-board presentation.
	 */
	private int mTag;

	public static class AttractionsMessageBoardItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
		@InjectView(R.id.roundrect_imageview_attractions_message_board_item_head)
		RoundRectImageView mRrIvHead;

		@InjectView(R.id.textview_attractions_message_board_item_name)
		TextView mTvName;

		@InjectView(R.id.linearlayout_attractions_message_board_item_sex_and_age_and_time)
		LinearLayout mLlSexAndAgeAndTime;
		
		@InjectView(R.id.linearlayout_attractions_message_board_item_sex_and_age)
		LinearLayout mLlSexAndAge;

		@InjectView(R.id.imageview_attractions_message_board_item_sex)
		ImageView mIvSex;

		@InjectView(R.id.textview_attractions_message_board_item_age)
		TextView mTvAge;
		
		@InjectView(R.id.textView_message_create_time)
		TextView mTvMsgCreateTime;

		@InjectView(R.id.textview_attractions_messaage_board_item_content)
		TextView mTvContent;

		@InjectView(R.id.textview_attractions_messaage_board_item_request_count)
		TextView mTvRequestCount;

		@InjectView(R.id.textview_attractions_messaage_board_item_delete)
		TextView mTvDelete;
		
		@InjectView(R.id.framelayout_message_board_item_container)
		FrameLayout mFlContainer;

		private OnItemClickListener mListener;

		private Context mContext;

		/**
		 * Fills the annotated fields from the row view, then keeps the listener passed in at this
		 * moment. A holder created before setOnItemClickListener keeps a null listener and ignores
		 * row taps.
		 */
		public AttractionsMessageBoardItemViewHolder(View v, OnItemClickListener listener, Context context) {
			super(v);
			ButterKnife.inject(this, v);
			this.mListener = listener;
			this.mContext = context;
			v.setOnClickListener(this);
		}

		@Override
		public void onClick(View v) {
			if (null != mListener)
				mListener.onItemClick(v, getPosition());
		}
	}


	public YuebanMessageBoardAdapter(Context context, List<CustomerNearbyLeaveWord> list, int tag) {
		this.mContext = context;
		this.mList = list;
		mTag = tag;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// 地图数据列表和普通的留言板使用不同的布局
		View v;
		// The choice depends on the adapter-wide tag, not on viewType, so every row in one adapter
		// uses the same layout.
		if (TAG_MESSAGE_BOARD_MAP_DATA_LIST == mTag) {
			v = LayoutInflater.from(mContext).inflate(R.layout.activity_yue_ban_attractions_message_board_item_2, parent, false);		
		} else {
			v = LayoutInflater.from(mContext).inflate(R.layout.activity_yue_ban_attractions_message_board_item, parent, false);
		}
		return new AttractionsMessageBoardItemViewHolder(v, onItemClickListener, mContext);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		AttractionsMessageBoardItemViewHolder itemViewHolder = (AttractionsMessageBoardItemViewHolder) holder;
		updateBackgroundView(itemViewHolder, mList.get(position));
		updateMessageBoardItemView(itemViewHolder, mList.get(position));
		
		// onClick reads both the entity tag and the position tag from whatever view was tapped, so
		// every view given this adapter as its listener needs both tags. Head, name and delete all
		// get them here on every bind.
		itemViewHolder.mRrIvHead.setTag(R.id.position, position);
		itemViewHolder.mRrIvHead.setTag(R.id.entity, mList.get(position));
		itemViewHolder.mRrIvHead.setOnClickListener(this);
		
		itemViewHolder.mTvName.setTag(R.id.position, position);
		itemViewHolder.mTvName.setTag(R.id.entity, mList.get(position));
		itemViewHolder.mTvName.setOnClickListener(this);
		
		itemViewHolder.mTvDelete.setTag(R.id.position, position);
		itemViewHolder.mTvDelete.setTag(R.id.entity, mList.get(position));
		itemViewHolder.mTvDelete.setOnClickListener(this);
	}
	
	/**
	 * Delete visibility is set in every branch because holders are recycled. Otherwise a row might
	 * keep the delete button from a message bound earlier.
	 */
	private void updateBackgroundView(AttractionsMessageBoardItemViewHolder itemViewHolder, CustomerNearbyLeaveWord customerNearbyLeaveWord) {
		if (TAG_MESSAGE_BOARD_MAP_DATA_LIST == mTag) {  // 地图数据中的留言板
			itemViewHolder.mFlContainer.setBackgroundResource(R.drawable.icon_popup_window_message_board_unit_bg_small);
			itemViewHolder.mTvDelete.setVisibility(View.GONE);
		} else {
			itemViewHolder.mFlContainer.setBackgroundResource(R.drawable.shape_attractions_message_board_item);
			if (customerNearbyLeaveWord.getAuthor().getUserId() == Utils.getCurrentUserId(mContext)) {  // 自己留言的才有删除功能
				itemViewHolder.mTvDelete.setVisibility(View.VISIBLE);
			} else {
				itemViewHolder.mTvDelete.setVisibility(View.GONE);
			}
		}
	}

	private void updateMessageBoardItemView(AttractionsMessageBoardItemViewHolder itemViewHolder, CustomerNearbyLeaveWord customerNearbyLeaveWord) {
		updatePersonalInfo(itemViewHolder, customerNearbyLeaveWord);
		itemViewHolder.mTvContent.setText(customerNearbyLeaveWord.getNearbyLeaveWord().getContent());
	}
	
	private void updatePersonalInfo(AttractionsMessageBoardItemViewHolder itemViewHolder, CustomerNearbyLeaveWord customerNearbyLeaveWord) {
		UserBasic userBasic = customerNearbyLeaveWord.getAuthor();
		// The URL is built from the head view's layout-param width, not its measured size, since
		// the view may not be measured yet at bind time.
		String headUrl = HeadPortraitUtils.getHeadPortraitUrl(itemViewHolder.mRrIvHead.getLayoutParams().width, 
				userBasic.getPicUrl(), userBasic.getPicUrlHeader());
		itemViewHolder.mRrIvHead.setImageUrl(headUrl, VolleyNet.getInstance(mContext).getImageLoader());
		itemViewHolder.mTvName.setText(userBasic.getName());
		itemViewHolder.mTvMsgCreateTime.setText(TimeUtils.getMesageBoardUnitShowTime(mContext, customerNearbyLeaveWord.getNearbyLeaveWord().getCreateTime()));
		// A sex value of 1 gets the male style and 0 the female style. Any other value falls
		// through to the unknown style.
		if (userBasic.getSex() == 1) {
			itemViewHolder.mLlSexAndAge.setBackgroundResource(R.drawable.btn_sex_male);
			itemViewHolder.mIvSex.setImageResource(R.drawable.icon_sex_male);			
		} else if (userBasic.getSex() == 0) {
			itemViewHolder.mLlSexAndAge.setBackgroundResource(R.drawable.btn_sex_female);
			itemViewHolder.mIvSex.setImageResource(R.drawable.icon_sex_female);		
		} else {
			itemViewHolder.mLlSexAndAge.setBackgroundResource(R.drawable.btn_sex_unknown);
			itemViewHolder.mIvSex.setImageResource(R.drawable.icon_sex_unkown);	
		}
		
		// Age is shown only when a birthday string is present. It is hidden explicitly otherwise,
		// so a recycled row never shows the previous author's age.
		if (!StringUtils.isStringEmpty(userBasic.getBirthday())) {
			itemViewHolder.mTvAge.setVisibility(View.VISIBLE);
			itemViewHolder.mTvAge.setText(TimeUtils.getAge(userBasic.getBirthday()));			
		} else {
			itemViewHolder.mTvAge.setVisibility(View.GONE);
		}
		// The browse count is passed as the format argument of the request-count string resource.
		itemViewHolder.mTvRequestCount.setText(String.format(mContext.getString(R.string.yue_ban_attractions_message_request_count), customerNearbyLeaveWord.getBrowseCount()));
	}

	/**
	 * Records the old size before appending and uses it as the start of the insert notification.
	 * For example, 10 items plus 5 new ones notifies the range starting at 10 with count 5. An
	 * empty list leaves addAll returning false, so no notification is sent.
	 */
	public void addList(List<CustomerNearbyLeaveWord> list) {
		int position = mList.size();
		if (mList.addAll(list)) {
			notifyItemRangeInserted(position, list.size());
		}
	}

	@Override
	public int getItemCount() {
		return mList.size();
	}

	@Override
	public void onClick(View v) {
		// Both tags are read before the id is checked, so this method expects every view routed
		// here to carry an entity tag and a non-null position tag.
		CustomerNearbyLeaveWord customerNearbyLeaveWord = (CustomerNearbyLeaveWord) v.getTag(R.id.entity);
		int position = (Integer) v.getTag(R.id.position);
		switch (v.getId()) {
		case R.id.roundrect_imageview_attractions_message_board_item_head:
		case R.id.textview_attractions_message_board_item_name:
			// A head tap and a name tap take the same path. They log the analytics event, then
			// open PersonActivity with the author's id, name and photo URL under the extra keys
			// "user_id", "user_name" and "headicon".
			MobclickAgent.onEvent(mContext, "yue_poi_topic_user_detail");
			UserBasic userBasic = customerNearbyLeaveWord.getAuthor();
			Intent personIntent = new Intent(mContext, PersonActivity.class);
			personIntent.putExtra("user_id", userBasic.getUserId());
			personIntent.putExtra("user_name", userBasic.getName());
			personIntent.putExtra("headicon", userBasic.getPicUrl());
			mContext.startActivity(personIntent);
			break;
		case R.id.textview_attractions_messaage_board_item_delete:
			// There is no null check here, so a listener must be set before a delete button can be
			// tapped.
			onItemClickListener.onDeleteClick(v, position);
			break;
		}
	}

	/**
	 * onItemClick is called from the holder for taps on the row itself. onDeleteClick is called
	 * from the adapter for the delete button, with the position stored when the row was bound.
	 */
	public interface OnItemClickListener {
		public void onItemClick(View v, int position);
		public void onDeleteClick(View v, int position);
	}


	/**
	 * Delete taps read this field when they happen. Row taps use the copy each holder took at
	 * creation, so set this before the RecyclerView builds rows.
	 */
	public void setOnItemClickListener(OnItemClickListener listener) {
		this.onItemClickListener = listener;
	}
	
}
