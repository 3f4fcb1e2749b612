/*
 * Shows a list of feed posts in a RecyclerView, each row with author avatar and name, publish
 * time, location, a date range, text, up to nine pictures, a chat button, a reply count and a more
 * button. onCreateViewHolder inflates a row and registers this adapter as the click handler for
 * the avatar, name and more button; onBindViewHolder resolves the row's CustomerFeed, runs
 * updateFeedData to fill every part, then tags those views with the holder and position so onClick
 * can find the feed again. Share, block, report-or-delete, reply and whole-row clicks go to the
 * OnItemClickListener set through setOnItemClickListener, while profile and chat clicks start
 * activities directly. mTag, fixed at construction, decides whether the block action and the chat
 * button can appear.
 */
package com.bj8264.alvetor.android.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.toolbox.NetworkImageView;
import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.activities.ChatActivity;
import com.bj8264.alvetor.android.activities.PersonActivity;
import com.bj8264.alvetor.android.activities.YuebanFeedListActivity;
import com.bj8264.alvetor.android.listener.OnPicClickListener;
import com.bj8264.alvetor.android.models.customer.CustomerFeed;
import com.bj8264.alvetor.android.models.customer.CustomerInviteHelperData;
import com.bj8264.alvetor.android.models.entity.UserBasic;
import com.bj8264.alvetor.android.utils.FeedUtils;
import com.bj8264.alvetor.android.utils.HeadPortraitUtils;
import com.bj8264.alvetor.android.utils.ScreenUtils;
import com.bj8264.alvetor.android.utils.StringUtils;
import com.bj8264.alvetor.android.utils.TimeUtils;
import com.bj8264.alvetor.android.utils.Utils;
import com.bj8264.alvetor.android.utils.VolleyNet;
import com.bj8264.alvetor.android.widget.RoundRectImageView;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * Acts as its own View.OnClickListener, so a single instance handles avatar, name and more-button
 * clicks for every row and tells them apart by view id.
 */
public class YuebanFeedListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

	private static final String TAG = "YuebanFeedListAdapter";
	/**
	 * Holds the caller's list itself, not a copy; its items are either CustomerFeed or
	 * CustomerInviteHelperData, and clearList empties the caller's list too.
	 */
	private List<Object> mList;
	private Context mContext;
	/**
	 * Compared against YuebanFeedListActivity.TAG_INVITE_HELPER to show the block action and
	 * against TAG_MY_YUE_BAN to hide the chat button.
	 */
	private int mTag;
	/**
	 * Only assigned inside updatePicture, right before the two- and multi-picture binders read it
	 * to size their cells; until a bind with pictures has run it is 0.
	 */
	private int mPicScreenWidth;

	/** 监听点击事件 **/
	private OnItemClickListener onItemClickListener;

	/**
	 * The list reference is kept as given, so later changes to it by the caller show up here only
	 * after a notify call.
	 */
	public YuebanFeedListAdapter(Context context, List<Object> list, int tag) {
		this.mContext = context;
		this.mList = list;
		this.mTag = tag;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		// Passing the parent with attachToRoot false lets the row's layout params come from the
		// RecyclerView while leaving the attach step to the RecyclerView.
		View view = LayoutInflater.from(this.mContext).inflate(R.layout.activity_yue_ban_feed_list_item, viewGroup, false);
		// The holder keeps the listener value current at this moment, so setOnItemClickListener
		// has to be called before rows are created for whole-row clicks to reach it.
		YuebanFeedListViewHolder yuebanFeedListViewHolder = new YuebanFeedListViewHolder(view, onItemClickListener, this.mContext);
		// These three listeners are set once per holder, not per bind; the per-bind tags set in
		// onBindViewHolder tell onClick which row was hit.
		yuebanFeedListViewHolder.headicon.setOnClickListener(this);
		yuebanFeedListViewHolder.username.setOnClickListener(this);
		yuebanFeedListViewHolder.mIvMore.setOnClickListener(this);
		return yuebanFeedListViewHolder;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
		final YuebanFeedListViewHolder feedListViewHolder = (YuebanFeedListViewHolder) viewHolder;
		final CustomerFeed customerFeed = getCustomerFeed(i);
		// An item of any other type gives a null feed; the row keeps whatever a recycled holder
		// last showed, but its tags are still refreshed below.
		if (customerFeed != null) {
			this.updateFeedData(feedListViewHolder, customerFeed, i);
		}
		// The holder and position are stored under separate tag keys on each clickable view, so
		// onClick can read both from the clicked view alone.
		feedListViewHolder.content.setTag(R.id.entity, feedListViewHolder);
		feedListViewHolder.content.setTag(R.id.position, i);
		feedListViewHolder.headicon.setTag(R.id.entity, feedListViewHolder);
		feedListViewHolder.headicon.setTag(R.id.position, i);
		feedListViewHolder.username.setTag(R.id.entity, feedListViewHolder);
		feedListViewHolder.username.setTag(R.id.position, i);
		feedListViewHolder.mIvMore.setTag(R.id.entity, feedListViewHolder);
		feedListViewHolder.mIvMore.setTag(R.id.position, i);
	}

	@Override
	public int getItemCount() {
		return mList.size();
	}

	@Override
	public void onClick(View v) {
		YuebanFeedListViewHolder yuebanFeedListViewHolder = (YuebanFeedListViewHolder)v.getTag(R.id.entity);
		// Unboxes the position tag; a view clicked before any bind has no tag and would fail here,
		// but tags are set on every bind.
		final int position = (Integer)v.getTag(R.id.position);
		final CustomerFeed customerFeed = this.getCustomerFeed(position);
		switch (v.getId()){
			case R.id.item_yue_selected_lay_chat :
				MobclickAgent.onEvent(mContext, "yue_city_user_message");
				if(customerFeed != null){
					Intent intent = new Intent(mContext, ChatActivity.class);
					intent.putExtra("userId", customerFeed.getAuthor().getUserId() + "");
					intent.putExtra("chatType", ChatActivity.CHATTYPE_SINGLE);
					mContext.startActivity(intent);
				}
				break;

			// Avatar and name share this branch, so both open the same profile screen for the
			// author.
			case R.id.item_yue_selected_image_icon :
			case R.id.item_yue_selected_tvw_name :
				MobclickAgent.onEvent(mContext, "yue_city_user_detail");
				if (customerFeed != null) {
					final UserBasic user = customerFeed.getAuthor();
					Intent intent = new Intent(mContext, PersonActivity.class);
					intent.putExtra("user_name", user.getName());
					intent.putExtra("user_id", user.getUserId());
					intent.putExtra("headicon", user.getPicUrl());
					this.mContext.startActivity(intent);
				}
				break;

			case R.id.imageview_yue_ban_selected_more :
				if (customerFeed != null) {
					// A fresh popup is built on every click, so its listeners always capture the
					// current row's position.
					final View mPopupWindowView = LayoutInflater.from(mContext).inflate(R.layout.activity_yue_ban_filter_item_popup_window, null);
					// The last constructor argument makes the popup focusable, so it takes key
					// input while shown.
					final PopupWindow mPopupWindow = new PopupWindow(mPopupWindowView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
					final ImageView mIvTriangleTop = (ImageView) mPopupWindowView.findViewById(R.id.imageview_triangle_top);
					final TextView mTvShare = (TextView) mPopupWindowView.findViewById(R.id.textview_share);
					final TextView mTvBlock = (TextView) mPopupWindowView.findViewById(R.id.textview_block);
					final TextView mTvBlockDivider = (TextView) mPopupWindowView.findViewById(R.id.textview_block_divider);
					final TextView mTvReportOrDelete = (TextView) mPopupWindowView.findViewById(R.id.textview_report_or_delete);
					final ImageView mIvTriangleBottom = (ImageView) mPopupWindowView.findViewById(R.id.imageview_triangle_bottom);
                    // The current user's own post offers delete in place of report; the listener
                    // below is the same either way, and the callback must tell the two apart.
                    if (customerFeed.getAuthor().getUserId() == Utils.getCurrentUserId(mContext)) {
                        mTvReportOrDelete.setText(R.string.delete);
                    } else {
						mTvReportOrDelete.setText(R.string.report);
					}
					// The block action and its divider appear only when the adapter was built with
					// TAG_INVITE_HELPER.
					if (mTag == YuebanFeedListActivity.TAG_INVITE_HELPER) {
						mTvBlock.setVisibility(View.VISIBLE);
						mTvBlockDivider.setVisibility(View.VISIBLE);
					} else {
						mTvBlock.setVisibility(View.GONE);
						mTvBlockDivider.setVisibility(View.GONE);
					}
					// Each popup action calls onItemClickListener directly, so one must have been
					// set before the popup is used, and then closes the popup.
					mTvShare.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(final View v) {
							onItemClickListener.onShareClick(v, position);
							mPopupWindow.dismiss();
						}
					});
					mTvBlock.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							onItemClickListener.onBlockClick(v, position);
							mPopupWindow.dismiss();
						}
					});
					mTvReportOrDelete.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(final View v) {
							onItemClickListener.onReortOrDeleteClick(v, position);
							mPopupWindow.dismiss();
						}
					});
					// Takes the more button's screen position to choose whether the popup opens
					// above or below it.
					final int[] location = new int[2];
					v.getLocationOnScreen(location);
					// When less than 140 dp remain between the button's top and the window bottom,
					// the popup opens above it. For example, with a 1920 px window at 3 px per dp,
					// 140 dp is 420 px; a button at y = 1600 leaves 320 px, so the popup is placed
					// above, at y = 1600 − 270 = 1330, with the bottom triangle pointing down.
					if (ScreenUtils.getWindowHeight(mContext) - location[1] < ScreenUtils.dip2px(mContext, 140)) {
						mIvTriangleTop.setVisibility(View.GONE);
						mIvTriangleBottom.setVisibility(View.VISIBLE);
						mPopupWindow.setAnimationStyle(R.style.popw_bottom_in_out_anim_style_yue_ban_feed_more);
						mPopupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
						mPopupWindow.showAtLocation(v, Gravity.NO_GRAVITY, location[0], location[1] - ScreenUtils.dip2px(mContext, 90));
					} else {
						mIvTriangleTop.setVisibility(View.VISIBLE);
						mIvTriangleBottom.setVisibility(View.GONE);
						mPopupWindow.setAnimationStyle(R.style.popw_top_in_out_anim_style_yue_ban_feed_more);
						mPopupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
						// With enough room, the popup drops down directly under the button with no
						// offset and uses the top triangle.
						mPopupWindow.showAsDropDown(v, 0, 0);
					}
				}
				break;
		}
	}


	/**
	 * Unwraps the row item: a CustomerFeed is returned as is, a CustomerInviteHelperData yields
	 * its embedded feed, and any other type or a null item gives null. Callers must check for
	 * null.
	 */
	private CustomerFeed getCustomerFeed(int position) {
		Object object = mList.get(position);
		CustomerFeed customerFeed = null;
		if (object instanceof CustomerFeed) {
			customerFeed = (CustomerFeed) object;
		} else if (object instanceof CustomerInviteHelperData) {
			CustomerInviteHelperData inviteHelperData = (CustomerInviteHelperData) object;
			customerFeed = inviteHelperData.getCustomerFeed();
		}
		return customerFeed;
	}

	/**
	 * The row, share, block, report-or-delete and reply actions all report the clicked view and
	 * the adapter position; the handler decides what to do with them.
	 */
	public interface OnItemClickListener {
		void onItemClick(View view, int position);
		void onShareClick(View v, int position);
		void onBlockClick(View v, int position);
		void onReortOrDeleteClick(View v, int position);
		void onReplyClick(View v, int position);
	}

	/**
	 * Takes effect at once for popup and reply clicks, which read the field at click time, but
	 * only for holders created afterward for whole-row clicks.
	 */
	public void setOnItemClickListener(OnItemClickListener listener) {
		this.onItemClickListener = listener;
	}

	/**
	 * Empties the list shared with the caller and redraws the whole list.
	 */
	public void clearList() {
		mList.clear();
		notifyDataSetChanged();
	}

	/**
	 * Holds the views of one row, filled by ButterKnife.inject in the constructor, and forwards a
	 * click anywhere on the row to the listener it was given.
	 */
	public static class YuebanFeedListViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
		@InjectView(R.id.item_yue_selected_image_icon) RoundRectImageView headicon;
		@InjectView(R.id.item_yue_selected_tvw_name) TextView username;
		@InjectView(R.id.item_yue_selected_tvw_publish_time) TextView publishTime;
		@InjectView(R.id.item_yue_selected_tvw_head_real_location) TextView realLocation;
		@InjectView(R.id.item_yue_selected_journey_date) TextView journeyDate;
		@InjectView(R.id.item_yue_selected_feed_content) TextView content;

		@InjectView(R.id.relative_widget_nine_pic_first_line) RelativeLayout rowLayout1;
		@InjectView(R.id.relative_widget_nine_pic_second_line) RelativeLayout rowLayout2;
		@InjectView(R.id.relative_widget_nine_pic_third_line) RelativeLayout rowLayout3;
		@InjectView(R.id.netimage_widget_nine_pic_first_line0) NetworkImageView picture0;
		@InjectView(R.id.netimage_widget_nine_pic_first_line1) NetworkImageView picture1;
		@InjectView(R.id.netimage_widget_nine_pic_first_line2) NetworkImageView picture2;
		@InjectView(R.id.netimage_widget_nine_pic_second_line0) NetworkImageView picture3;
		@InjectView(R.id.netimage_widget_nine_pic_second_line1) NetworkImageView picture4;
		@InjectView(R.id.netimage_widget_nine_pic_second_line2) NetworkImageView picture5;
		@InjectView(R.id.netimage_widget_nine_pic_third_line0) NetworkImageView picture6;
		@InjectView(R.id.netimage_widget_nine_pic_third_line1) NetworkImageView picture7;
		@InjectView(R.id.netimage_widget_nine_pic_third_line2) NetworkImageView picture8;
		@InjectView(R.id.item_yue_selected_lay_chat) LinearLayout chatTo;
		@InjectView(R.id.linearlayout_reply_count) LinearLayout mLlReplyCount;
		@InjectView(R.id.textview_reply_count) TextView mTvReplyCount;
		@InjectView(R.id.imageview_yue_ban_selected_more) ImageView mIvMore;

		private OnItemClickListener mListener;
		private Context mContext;
		/**
		 * Inject must run first, because the adapter reads these fields as soon as the holder is
		 * returned from onCreateViewHolder.
		 */
		public YuebanFeedListViewHolder(View view, OnItemClickListener listener, Context context) {
			super(view);
			ButterKnife.inject(this, view);
			this.mListener = listener;
			this.mContext = context;
			view.setOnClickListener(this);
		}

		/**
		 * Reports the holder's position at click time, not at bind time. A null listener just
		 * ignores the click.
		 */
		@Override
		public void onClick(View v) {
			if (mListener != null) {
				mListener.onItemClick(v, getPosition());
			}
		}
	}

	/**
	 * Each part is refreshed on every bind so a recycled holder shows no stale data; updatePicture
	 * must run before anything reads mPicScreenWidth, which it sets.
	 */
	public void updateFeedData(final YuebanFeedListViewHolder viewHolder, final CustomerFeed feed, final int position) {
		this.updateHeadicon(viewHolder, feed);
		this.updateUsername(viewHolder, feed);
		this.updatePublishTime(viewHolder, feed);
		this.updateLocation(viewHolder, feed);
		this.updateFeedLeaveTime(viewHolder, feed);
		this.updatePicture(viewHolder, feed);
		this.updateContent(viewHolder, feed);
		this.updateChatAndReply(viewHolder, feed, position);
	}

	/**
	 * Asks HeadPortraitUtils for a URL sized to the avatar's layout width; any failure, such as a
	 * missing author, is logged and leaves the previous image.
	 */
	private void updateHeadicon(YuebanFeedListViewHolder viewHolder, CustomerFeed feed) {
		try {
			final String url = HeadPortraitUtils.getHeadPortraitUrl(viewHolder.headicon.getLayoutParams().width, feed.getAuthor().getPicUrl(), feed.getAuthor().getPicUrlHeader());
			viewHolder.headicon.setImageUrl(url, VolleyNet.getInstance(mContext).getImageLoader());
		} catch (Exception e) {
			Log.e(TAG, "updateHeadicon Exception");
		}
	}

	private void updateUsername(YuebanFeedListViewHolder viewHolder, CustomerFeed feed) {
		viewHolder.username.setText(feed.getAuthor().getName());
	}

	private void updatePublishTime(YuebanFeedListViewHolder viewHolder, CustomerFeed feed) {
		viewHolder.publishTime.setText(TimeUtils.getShowTime(feed.getFeed().getAddTime()));
	}

	private void updateLocation(YuebanFeedListViewHolder viewHolder, CustomerFeed feed) {
		// The location line is hidden, not blanked, when the feed has no location, so the row
		// closes up.
		if (!StringUtils.isStringEmpty(feed.getFeed().getLocation())) {
			viewHolder.realLocation.setVisibility(View.VISIBLE);
			viewHolder.realLocation.setText(feed.getFeed().getLocation());
		} else {
			viewHolder.realLocation.setVisibility(View.GONE);
		}
	}

	/**
	 * With a begin date the label reads as the begin date, the fixed separator and the end date;
	 * each date goes through TimeUtils.getYuebanShowTime, and a formatting failure leaves that
	 * part at its default.
	 */
	private void updateFeedLeaveTime(YuebanFeedListViewHolder viewHolder, CustomerFeed feed) {
		if (!StringUtils.isStringEmpty(feed.getFeed().getBeginDate())) {
			String beginDate = "";
			// The end date keeps this fixed placeholder when the feed has none or it cannot be
			// formatted; a begin date that fails to format becomes an empty string.
			String endDate = "待定";

			if (feed.getFeed().getBeginDate().length() > 0) {
				try {
					beginDate = TimeUtils.getYuebanShowTime(feed.getFeed().getBeginDate());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			if (feed.getFeed().getEndDate() != null && feed.getFeed().getEndDate().length() > 0) {
				try {
					endDate = TimeUtils.getYuebanShowTime(feed.getFeed().getEndDate());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			viewHolder.journeyDate.setText(mContext.getString(R.string.journey_date) + ": " + beginDate + " 至 " + endDate);
		} else if (feed.getFeed().getExp1() != null) {
			viewHolder.journeyDate.setText(mContext.getString(R.string.journey_date) + ": " + feed.getFeed().getExp1());
		}
	}

	/**
	 * State 0 or 2 shows the text with enter marks processed, or hides the view if the text is
	 * empty; state 1 shows the deleted-feed message; any other state hides the text.
	 */
	private void updateContent(YuebanFeedListViewHolder viewHolder, CustomerFeed feed) {
		if (feed.getFeed().getState() == 0 || feed.getFeed().getState() == 2) {
			if (feed.getFeed().getContent() != null && !feed.getFeed().getContent().equals("")) {
				viewHolder.content.setVisibility(View.VISIBLE);
				viewHolder.content.setText(StringUtils.processEnterMark(feed.getFeed().getContent()));
			} else {
				viewHolder.content.setVisibility(View.GONE);
			}
		} else if (feed.getFeed().getState() == 1) {
			viewHolder.content.setVisibility(View.VISIBLE);
			viewHolder.content.setText(mContext.getString(R.string.feed_deleted));
		} else {
			viewHolder.content.setVisibility(View.GONE);
		}
	}

	/**
	 * The chat button is hidden in the TAG_MY_YUE_BAN list and on the current user's own posts.
	 */
	private void updateChatAndReply(final YuebanFeedListViewHolder viewHolder, final CustomerFeed feed, final int position) {
		if (mTag == YuebanFeedListActivity.TAG_MY_YUE_BAN) {
			viewHolder.chatTo.setVisibility(View.GONE);
		} else {
			if (feed.getAuthor().getUserId() == Utils.getCurrentUserId(mContext)) {
				viewHolder.chatTo.setVisibility(View.GONE);
			} else {
				viewHolder.chatTo.setVisibility(View.VISIBLE);
			}
		}

		// A new listener is set on every bind so it captures this row's feed; the adapter's own
		// onClick is not registered on chatTo.
		viewHolder.chatTo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (feed.getAuthor() != null) {
					Intent intent = new Intent(mContext, ChatActivity.class);
					intent.putExtra("userId", feed.getAuthor().getUserId() + "");
					intent.putExtra("chatType", ChatActivity.CHATTYPE_SINGLE);
					mContext.startActivity(intent);
				}
			}
		});

		// The reply callback gets the reply-count layout and the bind-time position, and needs
		// onItemClickListener to be set.
		viewHolder.mLlReplyCount.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onItemClickListener.onReplyClick(viewHolder.mLlReplyCount, position);
			}
		});
		// A count of 0 shows a text label in place of a number.
		if (feed.getReplyCount() == 0) {
            viewHolder.mTvReplyCount.setText(R.string.textview_feed_reply);
        } else {
			viewHolder.mTvReplyCount.setText(feed.getReplyCount() + "");
        }
	}

	/**
	 * A feed in state 1 hides all three picture rows; otherwise the picture count picks the
	 * layout: one picture, two side by side, or three or more in a grid of up to nine.
	 */
	private void updatePicture(final YuebanFeedListViewHolder viewHolder, final CustomerFeed feed) {
		if (feed.getFeed().getState() == 1) {
			viewHolder.rowLayout1.setVisibility(View.GONE);
			viewHolder.rowLayout2.setVisibility(View.GONE);
			viewHolder.rowLayout3.setVisibility(View.GONE);
		} else {
			// Content width in pixels for the grid. For example, a 1080 px screen at 3 px per dp
			// gives 1080 − 72 − 24 = 984.
			mPicScreenWidth = Utils.getScreenWidth(mContext) - ScreenUtils.dip2px(mContext, 24) - 24;
			if (feed.getPictureList() == null || feed.getPictureList().size() == 0) {
				viewHolder.rowLayout1.setVisibility(View.GONE);
				viewHolder.rowLayout2.setVisibility(View.GONE);
				viewHolder.rowLayout3.setVisibility(View.GONE);
			} else {
				// Any count of three or more goes to bindMultiPictures, which fills at most nine
				// cells; extra pictures are not shown.
				switch (feed.getPictureList().size()){
					case 0 :
						viewHolder.rowLayout1.setVisibility(View.GONE);
						viewHolder.rowLayout2.setVisibility(View.GONE);
						viewHolder.rowLayout3.setVisibility(View.GONE);
						break;
					case 1 :
						bindSinglePicture(viewHolder, feed);
						break;

					case 2 :
						bindTwoPictures(viewHolder, feed);
						break;

					default:
						bindMultiPictures(viewHolder, feed);
						break;
				}
			}

		}
	}

	/**
	 * Shows only picture0, sized to keep the picture's aspect ratio, and passes the width used for
	 * sizing to the image loader.
	 */
	private void bindSinglePicture(YuebanFeedListViewHolder viewHolder, CustomerFeed feed) {
		viewHolder.rowLayout1.setVisibility(View.VISIBLE);
		viewHolder.rowLayout2.setVisibility(View.GONE);
		viewHolder.rowLayout3.setVisibility(View.GONE);
		viewHolder.picture0.setVisibility(View.VISIBLE);
		viewHolder.picture1.setVisibility(View.GONE);
		viewHolder.picture2.setVisibility(View.GONE);
		viewHolder.picture3.setVisibility(View.GONE);
		viewHolder.picture4.setVisibility(View.GONE);
		viewHolder.picture5.setVisibility(View.GONE);
		viewHolder.picture6.setVisibility(View.GONE);
		viewHolder.picture7.setVisibility(View.GONE);
		viewHolder.picture8.setVisibility(View.GONE);
		int width;
		try {
			int widthOriginal = feed.getPictureList().get(0).getWidth();
			int heightOriginal = feed.getPictureList().get(0).getHigh();
			final LayoutParams layoutParams;


			// For a landscape or square picture on a 1080 px screen, width starts at 540. An
			// 800×600 picture gives height 540 × 600 / 800 = 405 and width 800 × 405 / 600 = 540,
			// so the cell is 540×405.
			if (widthOriginal >= heightOriginal && widthOriginal != 0) {
				int height;
				width = getlongSize(widthOriginal);
				height = width * heightOriginal/widthOriginal;
				layoutParams = new LayoutParams(widthOriginal * height/heightOriginal, height);
				width = widthOriginal * height/heightOriginal;
			} else if (heightOriginal > widthOriginal && widthOriginal != 0) {
				width = getlongSize(widthOriginal);
				layoutParams = new LayoutParams(width* widthOriginal/heightOriginal , width);
			} else if (widthOriginal == 0 || heightOriginal == 0) {
				width = getlongSize(widthOriginal);
				width = (width - 20)/10 * 8;
				layoutParams = new LayoutParams(width, width);
			} else {
				width = 200;
				layoutParams = null;
			}
			viewHolder.picture0.setLayoutParams(layoutParams);
		} catch (Exception e) {
			e.printStackTrace();
			width = 200;
		}

		// A feed id of 0 or less loads the picture through setImageFromDisk and removes click
		// handling; a positive id loads it over the network with a placeholder and opens the
		// picture viewer on click.
		if (feed.getFeed().getFeedId() <= 0) {
			FeedUtils.setImageFromDisk(mContext, viewHolder.picture0, width, feed.getPictureList().get(0).getUrl());
			viewHolder.picture0.setOnClickListener(null);
		} else {
			viewHolder.picture0.setDefaultImageResId(R.drawable.image_temp);
			viewHolder.picture0.setErrorImageResId(R.drawable.image_temp);
			FeedUtils.setOneImageView(mContext, viewHolder.picture0, width, feed.getPictureList().get(0).getUrl());
			viewHolder.picture0.setTag(feed.getPictureList());
			viewHolder.picture0.setOnClickListener(new OnPicClickListener(mContext, feed.getPictureList(), 0, feed.getAuthor().getUserId(), 0));
		}
	}

	/**
	 * Ignores its argument and always returns half the screen width, so every single-picture size
	 * above is based on that value.
	 */
	private int getlongSize(int width) {
		return Utils.getScreenWidth(mContext)/2;
	}

	/**
	 * Lays out two equal cells in the first row. Each cell is (mPicScreenWidth − 70 dp) / 3 wide,
	 * the same width as a three-picture cell, and 0.8 of that tall.
	 */
	private void bindTwoPictures(YuebanFeedListViewHolder viewHolder, CustomerFeed feed) {
		final int requestPicWidth;
		// The width asked from the image loader depends only on the connection type: 160 px when
		// getNetConnectionType returns 53, otherwise 240 px.
		if (Utils.getNetConnectionType(mContext) == 53) {
			requestPicWidth = 160;
		} else {
			requestPicWidth = 240;
		}
		// With mPicScreenWidth = 984 at 3 px per dp, this is (984 − 210) / 3 = 258 px wide and
		// (int)(258 × 0.8) = 206 px tall, with a 12 px gap.
		final int twoImageWidth = (mPicScreenWidth - ScreenUtils.dip2px(mContext, 70))/3;
		final int PICPADDING = ScreenUtils.dip2px(mContext, 4);

		viewHolder.rowLayout1.setVisibility(View.VISIBLE);
		viewHolder.rowLayout2.setVisibility(View.GONE);
		viewHolder.rowLayout3.setVisibility(View.GONE);
		viewHolder.picture0.setVisibility(View.VISIBLE);
		viewHolder.picture1.setVisibility(View.VISIBLE);
		viewHolder.picture2.setVisibility(View.GONE);
		viewHolder.picture3.setVisibility(View.GONE);
		viewHolder.picture4.setVisibility(View.GONE);
		viewHolder.picture5.setVisibility(View.GONE);
		viewHolder.picture6.setVisibility(View.GONE);
		viewHolder.picture7.setVisibility(View.GONE);
		viewHolder.picture8.setVisibility(View.GONE);

		LayoutParams params0 = new LayoutParams(twoImageWidth, (int)(twoImageWidth * 0.8));
		LayoutParams params1 = new LayoutParams(twoImageWidth, (int)(twoImageWidth * 0.8));

		params0.setMargins(0, 0, PICPADDING, 0);
		// Positions picture1 to the right of picture0, which carries the right margin, so the gap
		// sits between the two.
		params1.addRule(RelativeLayout.RIGHT_OF, R.id.netimage_widget_nine_pic_first_line0);
		viewHolder.picture0.setLayoutParams(params0);
		viewHolder.picture1.setLayoutParams(params1);

		if (feed.getFeed().getFeedId() <= 0) {
			FeedUtils.setImageFromDisk(mContext, viewHolder.picture0, requestPicWidth, feed.getPictureList().get(0).getUrl());
			FeedUtils.setImageFromDisk(mContext, viewHolder.picture1, requestPicWidth, feed.getPictureList().get(1).getUrl());
			viewHolder.picture0.setOnClickListener(null);
			viewHolder.picture1.setOnClickListener(null);
		} else {
			viewHolder.picture0.setDefaultImageResId(R.drawable.image_temp);
			viewHolder.picture0.setErrorImageResId(R.drawable.image_temp);
			viewHolder.picture1.setDefaultImageResId(R.drawable.image_temp);
			viewHolder.picture1.setErrorImageResId(R.drawable.image_temp);
			FeedUtils.setImageView(mContext, viewHolder.picture0, requestPicWidth, feed.getPictureList().get(0).getUrl());
			FeedUtils.setImageView(mContext, viewHolder.picture1, requestPicWidth, feed.getPictureList().get(1).getUrl());
			viewHolder.picture0.setTag(feed.getPictureList());
			viewHolder.picture1.setTag(feed.getPictureList());
			viewHolder.picture0.setOnClickListener(new OnPicClickListener(mContext, feed.getPictureList(), 0, feed.getAuthor().getUserId(), 3));
			viewHolder.picture1.setOnClickListener(new OnPicClickListener(mContext, feed.getPictureList(), 1, feed.getAuthor().getUserId(), 3));
		}
	}


	/**
	 * Always fills the first row with three cells, then adds one cell for each picture beyond the
	 * third, up to the ninth, opening the second row at four pictures and the third at seven. It
	 * reads mPicScreenWidth, so updatePicture must have set it first.
	 */
	public void bindMultiPictures(final YuebanFeedListViewHolder viewHolder, final CustomerFeed feed) {
		final int requestPicWidth;
		if (Utils.getNetConnectionType(mContext) == 53) {
			requestPicWidth = 160;
		} else {
			requestPicWidth = 240;
		}
		final int threeImageWidth = (mPicScreenWidth - ScreenUtils.dip2px(mContext, 70))/3;
		final int PICPADDING = ScreenUtils.dip2px(mContext, 4);

		viewHolder.rowLayout1.setVisibility(View.VISIBLE);
		viewHolder.rowLayout2.setVisibility(View.GONE);
		viewHolder.rowLayout3.setVisibility(View.GONE);
		viewHolder.picture0.setVisibility(View.VISIBLE);
		viewHolder.picture1.setVisibility(View.VISIBLE);
		viewHolder.picture2.setVisibility(View.VISIBLE);
		viewHolder.picture3.setVisibility(View.GONE);
		viewHolder.picture4.setVisibility(View.GONE);
		viewHolder.picture5.setVisibility(View.GONE);
		viewHolder.picture6.setVisibility(View.GONE);
		viewHolder.picture7.setVisibility(View.GONE);
		viewHolder.picture8.setVisibility(View.GONE);

		// First-row cells are 0.8 as tall as they are wide, while the cells in later rows are
		// square.
		LayoutParams params0 = new LayoutParams(threeImageWidth, (int)(threeImageWidth * 0.8));
		LayoutParams params1 = new LayoutParams(threeImageWidth, (int)(threeImageWidth * 0.8));
		LayoutParams params2 = new LayoutParams(threeImageWidth, (int)(threeImageWidth * 0.8));

		params0.setMargins(0, 0, PICPADDING, 0);
		params1.addRule(RelativeLayout.RIGHT_OF, R.id.netimage_widget_nine_pic_first_line0);
		params1.setMargins(0, 0, PICPADDING, 0);
		params2.addRule(RelativeLayout.RIGHT_OF, R.id.netimage_widget_nine_pic_first_line1);
		viewHolder.picture0.setLayoutParams(params0);
		viewHolder.picture1.setLayoutParams(params1);
		viewHolder.picture2.setLayoutParams(params2);

		if (feed.getFeed().getFeedId() <= 0) {
			FeedUtils.setImageFromDisk(mContext, viewHolder.picture0, requestPicWidth, feed.getPictureList().get(0).getUrl());
			FeedUtils.setImageFromDisk(mContext, viewHolder.picture1, requestPicWidth, feed.getPictureList().get(1).getUrl());
			FeedUtils.setImageFromDisk(mContext, viewHolder.picture2, requestPicWidth, feed.getPictureList().get(2).getUrl());
			viewHolder.picture0.setOnClickListener(null);
			viewHolder.picture1.setOnClickListener(null);
			viewHolder.picture2.setOnClickListener(null);
		} else {
			viewHolder.picture0.setDefaultImageResId(R.drawable.image_temp);
			viewHolder.picture0.setErrorImageResId(R.drawable.image_temp);
			viewHolder.picture1.setDefaultImageResId(R.drawable.image_temp);
			viewHolder.picture1.setErrorImageResId(R.drawable.image_temp);
			viewHolder.picture2.setDefaultImageResId(R.drawable.image_temp);
			viewHolder.picture2.setErrorImageResId(R.drawable.image_temp);
			FeedUtils.setImageView(mContext, viewHolder.picture0, requestPicWidth, feed.getPictureList().get(0).getUrl());
			FeedUtils.setImageView(mContext, viewHolder.picture1, requestPicWidth, feed.getPictureList().get(1).getUrl());
			FeedUtils.setImageView(mContext, viewHolder.picture2, requestPicWidth, feed.getPictureList().get(2).getUrl());
			viewHolder.picture0.setTag(feed.getPictureList());
			viewHolder.picture1.setTag(feed.getPictureList());
			viewHolder.picture2.setTag(feed.getPictureList());
			viewHolder.picture0.setOnClickListener(new OnPicClickListener(mContext, feed.getPictureList(), 0, feed.getAuthor().getUserId(), 3));
			viewHolder.picture1.setOnClickListener(new OnPicClickListener(mContext, feed.getPictureList(), 1, feed.getAuthor().getUserId(), 3));
			viewHolder.picture2.setOnClickListener(new OnPicClickListener(mContext, feed.getPictureList(), 2, feed.getAuthor().getUserId(), 3));
		}

		// Picture3 starts the second row below picture0; the cells to its right chain with
		// RIGHT_OF and 12 px margins.
		if (feed.getPictureList().size() > 3) {
			viewHolder.rowLayout2.setVisibility(View.VISIBLE);
			viewHolder.picture3.setVisibility(View.VISIBLE);
			LayoutParams params3 = new LayoutParams(threeImageWidth, threeImageWidth);
			params3.addRule(RelativeLayout.BELOW, R.id.netimage_widget_nine_pic_first_line0);
			params3.setMargins(0, 12, 0, 0);
			viewHolder.picture3.setLayoutParams(params3);

			if (feed.getFeed().getFeedId() <= 0) {
				FeedUtils.setImageFromDisk(mContext, viewHolder.picture3, requestPicWidth, feed.getPictureList().get(3).getUrl());
				viewHolder.picture3.setOnClickListener(null);
			} else {
				viewHolder.picture3.setDefaultImageResId(R.drawable.image_temp);
				viewHolder.picture3.setErrorImageResId(R.drawable.image_temp);
				FeedUtils.setImageView(mContext, viewHolder.picture3, requestPicWidth, feed.getPictureList().get(3).getUrl());
				viewHolder.picture3.setOnClickListener(new OnPicClickListener(mContext, feed.getPictureList(), 3, feed.getAuthor().getUserId(), 0));
			}
		}

		if (feed.getPictureList().size() > 4) {
			viewHolder.picture4.setVisibility(View.VISIBLE);
			LayoutParams params4 = new LayoutParams(threeImageWidth, threeImageWidth);
			params4.addRule(RelativeLayout.RIGHT_OF, R.id.netimage_widget_nine_pic_second_line0);
			params4.setMargins(12, 12, 0, 0);
			viewHolder.picture4.setLayoutParams(params4);

			if (feed.getFeed().getFeedId() <= 0) {
				FeedUtils.setImageFromDisk(mContext, viewHolder.picture4, requestPicWidth, feed.getPictureList().get(4).getUrl());
				viewHolder.picture4.setOnClickListener(null);
			} else {
				viewHolder.picture4.setDefaultImageResId(R.drawable.image_temp);
				viewHolder.picture4.setErrorImageResId(R.drawable.image_temp);
				FeedUtils.setImageView(mContext, viewHolder.picture4, requestPicWidth, feed.getPictureList().get(4).getUrl());
				viewHolder.picture4.setOnClickListener(new OnPicClickListener(mContext, feed.getPictureList(), 4, feed.getAuthor().getUserId(), 0));
			}
		}

		if (feed.getPictureList().size() > 5) {
			viewHolder.picture5.setVisibility(View.VISIBLE);
			LayoutParams params5 = new LayoutParams(threeImageWidth, threeImageWidth);
			params5.addRule(RelativeLayout.RIGHT_OF, R.id.netimage_widget_nine_pic_second_line1);
			params5.setMargins(12, 12, 0, 0);
			viewHolder.picture5.setLayoutParams(params5);

			if (feed.getFeed().getFeedId() <= 0) {
				FeedUtils.setImageFromDisk(mContext, viewHolder.picture5, requestPicWidth, feed.getPictureList().get(5).getUrl());
				viewHolder.picture5.setOnClickListener(null);
			} else {
				viewHolder.picture5.setDefaultImageResId(R.drawable.image_temp);
				viewHolder.picture5.setErrorImageResId(R.drawable.image_temp);
				FeedUtils.setImageView(mContext, viewHolder.picture5, requestPicWidth, feed.getPictureList().get(5).getUrl());
				viewHolder.picture5.setOnClickListener(new OnPicClickListener(mContext, feed.getPictureList(), 5, feed.getAuthor().getUserId(), 0));
			}
		}

		// Picture6 starts the third row below picture3, in the same way the second row is placed
		// below the first.
		if (feed.getPictureList().size() > 6) {
			viewHolder.rowLayout3.setVisibility(View.VISIBLE);
			viewHolder.picture6.setVisibility(View.VISIBLE);
			LayoutParams params6 = new LayoutParams(threeImageWidth, threeImageWidth);
			params6.addRule(RelativeLayout.BELOW, R.id.netimage_widget_nine_pic_second_line0);
			params6.setMargins(0, 12, 0, 0);
			viewHolder.picture6.setLayoutParams(params6);

			if (feed.getFeed().getFeedId() <= 0) {
				FeedUtils.setImageFromDisk(mContext, viewHolder.picture6, requestPicWidth, feed.getPictureList().get(6).getUrl());
				viewHolder.picture6.setOnClickListener(null);
			} else {
				viewHolder.picture6.setDefaultImageResId(R.drawable.image_temp);
				viewHolder.picture6.setErrorImageResId(R.drawable.image_temp);
				FeedUtils.setImageView(mContext, viewHolder.picture6, requestPicWidth, feed.getPictureList().get(6).getUrl());
				viewHolder.picture6.setOnClickListener(new OnPicClickListener(mContext, feed.getPictureList(), 6, feed.getAuthor().getUserId(), 0));
			}
		}

		if (feed.getPictureList().size() > 7) {
			viewHolder.picture7.setVisibility(View.VISIBLE);
			LayoutParams params7 = new LayoutParams(threeImageWidth, threeImageWidth);
			params7.addRule(RelativeLayout.RIGHT_OF, R.id.netimage_widget_nine_pic_third_line0);
			params7.setMargins(12, 12, 0, 0);
			viewHolder.picture7.setLayoutParams(params7);

			if (feed.getFeed().getFeedId() <= 0) {
				FeedUtils.setImageFromDisk(mContext, viewHolder.picture7, requestPicWidth, feed.getPictureList().get(7).getUrl());
				viewHolder.picture7.setOnClickListener(null);
			} else {
				viewHolder.picture7.setDefaultImageResId(R.drawable.image_temp);
				viewHolder.picture7.setErrorImageResId(R.drawable.image_temp);
				FeedUtils.setImageView(mContext, viewHolder.picture7, requestPicWidth, feed.getPictureList().get(7).getUrl());
				viewHolder.picture7.setOnClickListener(new OnPicClickListener(mContext, feed.getPictureList(), 7, feed.getAuthor().getUserId(), 0));
			}
		}

		// Cells past the ninth picture do not exist in the layout, so a list longer than nine
		// shows only its first nine.
		if (feed.getPictureList().size() > 8) {
			viewHolder.picture8.setVisibility(View.VISIBLE);
			LayoutParams params8 = new LayoutParams(threeImageWidth, threeImageWidth);
			params8.addRule(RelativeLayout.RIGHT_OF, R.id.netimage_widget_nine_pic_third_line1);
			viewHolder.picture8.setLayoutParams(params8);
			params8.setMargins(12, 12, 0, 0);

			if (feed.getFeed().getFeedId() <= 0) {
				FeedUtils.setImageFromDisk(mContext, viewHolder.picture8, requestPicWidth, feed.getPictureList().get(8).getUrl());
				viewHolder.picture8.setOnClickListener(null);
			} else {
				viewHolder.picture8.setDefaultImageResId(R.drawable.image_temp);
				viewHolder.picture8.setErrorImageResId(R.drawable.image_temp);
				FeedUtils.setImageView(mContext, viewHolder.picture8, requestPicWidth, feed.getPictureList().get(8).getUrl());
				viewHolder.picture8.setOnClickListener(new OnPicClickListener(mContext, feed.getPictureList(), 8, feed.getAuthor().getUserId(), 0));
			}
		}
	}
}
