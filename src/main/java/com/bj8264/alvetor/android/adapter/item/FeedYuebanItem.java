/*
 * A list-row view that shows one CustomerFeed: the author's details, journey dates, location,
 * text, up to nine pictures, supplementary updates, and chat and reply controls. The constructor
 * inflates widget_feed_yue_ban_unit, binds the annotated fields through ButterKnife and the rest
 * with findViewById, attaches fixed listeners, and sets the starting visibility of each section
 * from the head type passed in. Callers then call update() for each feed to show. update() stores
 * the feed in customerFeed and hands it to one method per section, and each method rewrites what
 * it shows so one view can be reused for different feeds. Click handlers read the author when
 * clicked and open the person, chat or feed-list screens.
 */
package com.bj8264.alvetor.android.adapter.item;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.toolbox.NetworkImageView;
import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.activities.ChatActivity;
import com.bj8264.alvetor.android.activities.PersonActivity;
import com.bj8264.alvetor.android.activities.YuebanFeedListActivity;
import com.bj8264.alvetor.android.interfaces.IPromotionsItemView;
import com.bj8264.alvetor.android.listener.OnPicClickListener;
import com.bj8264.alvetor.android.models.customer.CustomerFeed;
import com.bj8264.alvetor.android.models.entity.FeedSupply;
import com.bj8264.alvetor.android.models.entity.UserBasic;
import com.bj8264.alvetor.android.utils.FeedUtils;
import com.bj8264.alvetor.android.utils.HeadPortraitUtils;
import com.bj8264.alvetor.android.utils.ScreenUtils;
import com.bj8264.alvetor.android.utils.StringUtils;
import com.bj8264.alvetor.android.utils.TimeUtils;
import com.bj8264.alvetor.android.utils.Utils;
import com.bj8264.alvetor.android.utils.VolleyNet;
import com.bj8264.alvetor.android.widget.RoundRectImageView;

import java.util.List;

public class FeedYuebanItem extends FrameLayout implements
		IPromotionsItemView, View.OnClickListener{

	private static final String TAG = "FeedYueBanUnitView";

	@InjectView(R.id.relativelayout_feed_yue_ban_unit_header)
	RelativeLayout mRlHeader;
	@InjectView(R.id.textview_feed_yue_ban_unit_header)
	TextView mTvHeader;

	@InjectView(R.id.linearlayout_feed_yue_ban_unit_container)
	LinearLayout mLlContainer;

	@InjectView(R.id.relativelayout_yue_ban_unit_personal_info_container)
	RelativeLayout mRlPersonalInfoContainer;
	@InjectView(R.id.roundrect_imageview_attractions_message_board_item_head)
	RoundRectImageView mRrIvHead;
	@InjectView(R.id.textview_attractions_message_board_item_name)
	TextView mTvName;
	@InjectView(R.id.linearlayout_attractions_message_board_item_sex_and_age_and_time)
	LinearLayout mLlSexAgeTime;
	@InjectView(R.id.linearlayout_attractions_message_board_item_sex_and_age)
	LinearLayout mLlSexAndAge;
	@InjectView(R.id.imageview_attractions_message_board_item_sex)
	ImageView mIvSex;
	@InjectView(R.id.textview_attractions_message_board_item_age)
	TextView mTvAge;
	@InjectView(R.id.textview_feed_create_time)
	TextView mTvFeedCreateTime;
	@InjectView(R.id.textview_feed_yue_ban_unit_divider)
	TextView mTvDivider;

	@InjectView(R.id.widget_feed_yue_ban_unit_textview_supply_content)
	TextView mTvSupplyContent;
	@InjectView(R.id.linearlayout_feed_supply_content_container)
	LinearLayout mLlSupplyContentContainer;

	@InjectView(R.id.include_widget_feed_unit_base_bottom)
	View mViewChatAndReply;
	@InjectView(R.id.relative_widget_feed_like_or_chat)
	RelativeLayout mRlChat;
	@InjectView(R.id.image_widget_feed_button_like_or_chat)
	ImageView mIvChat;
	@InjectView(R.id.textview_widget_feed_button_like_or_chat)
	TextView mTvChat;
	@InjectView(R.id.relative_widget_feed_reply)
	RelativeLayout mRlRply;
	@InjectView(R.id.textview_widget_feed_button_reply)
	TextView mTvReplyCount;

	@InjectView(R.id.textview_feed_yue_ban_unit_bottom_divider)
	TextView mTvBottomDivider;

	/**
	 * The feed last passed to update(). The header, chat and profile click handlers dereference it
	 * when clicked, so they need update() to have run first.
	 */
	private CustomerFeed customerFeed;
	private Context mContext;
	/**
	 * Supplied by the caller and attached only to mTvSupplyContent in initListener.
	 */
	private OnClickListener mListener;
	/**
	 * Read by initDifferentView for the layout, by updateFeedCountAndPraisedCount (header text is
	 * set only for 2) and by updateFeedSupplyContent (the supply button can show only for 0).
	 */
	private int mFeedHeadType;// 0-普通(不显示约伴头) 1-从头 2-从约伴列表

	public FeedYuebanItem(Context context, OnClickListener listener,
			int feedHeadType) {
		super(context);

		mContext = context;
		mListener = listener;
		mFeedHeadType = feedHeadType;
		// Inflated with no parent, so the root's layout_* attributes from the XML are not applied.
		// The result is added as this FrameLayout's child at the end of the constructor.
		View view = LayoutInflater.from(context).inflate(
				R.layout.widget_feed_yue_ban_unit, null);
		// Must run before initListener and initDifferentView, which dereference the injected
		// fields.
		ButterKnife.inject(this, view);
		// These views are not annotated, so they are looked up by hand. The picture ids name their
		// row and column: pictureView0-2 are the first line, 3-5 the second and 6-8 the third.
		publishTime = (TextView) view
				.findViewById(R.id.item_yue_selected_tvw_publish_time);
		realLocation = (TextView) view
				.findViewById(R.id.item_yue_selected_tvw_head_real_location);

		journeyDate = (TextView) view
				.findViewById(R.id.item_yue_selected_journey_date);
		content = (TextView) view
				.findViewById(R.id.item_yue_selected_feed_content);
		lineLayout1 = (RelativeLayout) view
				.findViewById(R.id.relative_widget_nine_pic_first_line);
		lineLayout2 = (RelativeLayout) view
				.findViewById(R.id.relative_widget_nine_pic_second_line);
		lineLayout3 = (RelativeLayout) view
				.findViewById(R.id.relative_widget_nine_pic_third_line);
		pictureView0 = (NetworkImageView) view
				.findViewById(R.id.netimage_widget_nine_pic_first_line0);
		pictureView1 = (NetworkImageView) view
				.findViewById(R.id.netimage_widget_nine_pic_first_line1);
		pictureView2 = (NetworkImageView) view
				.findViewById(R.id.netimage_widget_nine_pic_first_line2);
		pictureView3 = (NetworkImageView) view
				.findViewById(R.id.netimage_widget_nine_pic_second_line0);
		pictureView4 = (NetworkImageView) view
				.findViewById(R.id.netimage_widget_nine_pic_second_line1);
		pictureView5 = (NetworkImageView) view
				.findViewById(R.id.netimage_widget_nine_pic_second_line2);
		pictureView6 = (NetworkImageView) view
				.findViewById(R.id.netimage_widget_nine_pic_third_line0);
		pictureView7 = (NetworkImageView) view
				.findViewById(R.id.netimage_widget_nine_pic_third_line1);
		pictureView8 = (NetworkImageView) view
				.findViewById(R.id.netimage_widget_nine_pic_third_line2);
		initListener();
		// update() never changes the visibility of the header, personal-info block, publish time,
		// dividers, supply container or chat/reply bar, so these stay as chosen here for the life
		// of the view.
		initDifferentView(feedHeadType);
		addView(view);
	}

	/**
	 * Type 1 shows the publish time and both dividers and hides the header, author block, supply
	 * section and chat/reply bar. Type 2 is the same but also shows the header and the chat/reply
	 * bar. Any other value, including 0, shows the author block and supply section and hides the
	 * publish time and dividers. The chat button's icon and label are set the same for every type.
	 */
	private void initDifferentView(int feedHeadType) {
		if (feedHeadType == 1) {
			mRlHeader.setVisibility(View.GONE);
			mRlPersonalInfoContainer.setVisibility(View.GONE);
			publishTime.setVisibility(View.VISIBLE);
			mTvDivider.setVisibility(View.VISIBLE);
			mTvBottomDivider.setVisibility(View.VISIBLE);
			// This is only a starting value. Each update() with content overwrites it and shows
			// the button only for type 0 on the current user's own feed.
			mTvSupplyContent.setVisibility(View.GONE);
			mLlSupplyContentContainer.setVisibility(View.GONE);
			mViewChatAndReply.setVisibility(View.GONE);
		} else if (feedHeadType == 2) {
			mRlHeader.setVisibility(View.VISIBLE);
			mRlPersonalInfoContainer.setVisibility(View.GONE);
			publishTime.setVisibility(View.VISIBLE);
			mTvDivider.setVisibility(View.VISIBLE);
			mTvBottomDivider.setVisibility(View.VISIBLE);
			mTvSupplyContent.setVisibility(View.GONE);
			mLlSupplyContentContainer.setVisibility(View.GONE);
			mViewChatAndReply.setVisibility(View.VISIBLE);
		} else {
			mRlHeader.setVisibility(View.GONE);
			mRlPersonalInfoContainer.setVisibility(View.VISIBLE);
			publishTime.setVisibility(View.GONE);
			mTvDivider.setVisibility(View.GONE);
			mTvBottomDivider.setVisibility(View.GONE);
			mTvSupplyContent.setVisibility(View.VISIBLE);
			mLlSupplyContentContainer.setVisibility(View.VISIBLE);
			mViewChatAndReply.setVisibility(View.GONE);
		}
		mIvChat.setImageResource(R.drawable.btn_feed_chat);
		mTvChat.setText(R.string.single_chat);
	}

	/**
	 * The header click opens YuebanFeedListActivity for the author of the stored feed. Because
	 * customerFeed is read when clicked, the list always matches the feed currently shown.
	 */
	private void initListener() {
		mTvSupplyContent.setOnClickListener(mListener);
		mRlHeader.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext,
						YuebanFeedListActivity.class);
				intent.putExtra("tag", YuebanFeedListActivity.TAG_OTHER_PERSON_YUE_BAN);
				intent.putExtra("userId", customerFeed.getAuthor().getUserId());
				mContext.startActivity(intent);
			}
		});
	}

	/**
	 * obj must be a CustomerFeed or the cast throws. The header count is refreshed even when the
	 * feed has no content. A missing feed or null content hides the whole container and skips
	 * every other section, so the hidden views keep the previous feed's values.
	 */
	@Override
	public void update(Object obj, int position) {
		customerFeed = (CustomerFeed) obj;
		updateFeedCountAndPraisedCount(customerFeed);

		if (customerFeed.getFeed() != null
				&& customerFeed.getFeed().getContent() != null) {
			mLlContainer.setVisibility(View.VISIBLE);
			updatePersonalInfo(customerFeed);
			updateFeedSupplyContent(customerFeed);
			updateLastRequestTime(customerFeed);
			updateLocation(customerFeed);
			updateFeedLeaveTime(customerFeed);
			updatePicture(customerFeed);
			updateContent(customerFeed);
			updateChatAndReply(customerFeed);
		} else {
			mLlContainer.setVisibility(View.GONE);
		}
	}

	/**
	 * Only type 2 shows the header, so the other types skip this work. Utils.getTransformedData
	 * turns the total count into display text. An empty or "0" result leaves the bare label, and
	 * anything else is appended in parentheses; for example, a result of "12" gives 约伴(12).
	 */
	private void updateFeedCountAndPraisedCount(CustomerFeed feed) {
		if (mFeedHeadType == 2) {
			String feedCount = Utils.getTransformedData(feed
					.getTotalFeedCount());

			if (feedCount.equals("") || feedCount.equals("0")) {
				mTvHeader.setText("约伴");
			} else {
				mTvHeader.setText("约伴"
						+ (feedCount.equals("") ? "" : ("(" + feedCount + ")")));
			}
		}
	}

	private void updatePersonalInfo(CustomerFeed customerFeed) {
		UserBasic userBasic = customerFeed.getAuthor();
		// Passes the head view's layout-params width, which is the value from the XML (a pixel
		// size, or a negative constant for match or wrap), not the measured width.
		String url = HeadPortraitUtils.getHeadPortraitUrl(
				mRrIvHead.getLayoutParams().width, userBasic.getPicUrl(),
				userBasic.getPicUrlHeader());
		mRrIvHead.setImageUrl(url, VolleyNet.getInstance(mContext)
				.getImageLoader());
		mTvName.setText(customerFeed.getAuthor().getName());

		mTvFeedCreateTime.setText(TimeUtils.getShowTime(customerFeed.getFeed()
				.getAddTime()));

		// Sex code 1 selects the male style, 0 the female style and any other value the unknown
		// style. The background and the icon are always set together, so a reused view never mixes
		// two styles.
		if (userBasic.getSex() == 1) {
			mLlSexAndAge.setBackgroundResource(R.drawable.btn_sex_male);
			mIvSex.setImageResource(R.drawable.icon_sex_male);
		} else if (userBasic.getSex() == 0) {
			mLlSexAndAge.setBackgroundResource(R.drawable.btn_sex_female);
			mIvSex.setImageResource(R.drawable.icon_sex_female);
		} else {
			mLlSexAndAge.setBackgroundResource(R.drawable.btn_sex_unknown);
			mIvSex.setImageResource(R.drawable.icon_sex_unkown);
		}

		// The age is hidden when the birthday is empty; otherwise TimeUtils.getAge derives the
		// shown text from the birthday string.
		if (!StringUtils.isStringEmpty(userBasic.getBirthday())) {
			mTvAge.setVisibility(View.VISIBLE);
			mTvAge.setText(TimeUtils.getAge(userBasic.getBirthday()));
		} else {
			mTvAge.setVisibility(View.GONE);
		}

		// These listeners are replaced on every call and read the author when clicked. Both open
		// PersonActivity with the same three extras, so the name and avatar clicks behave the
		// same.
		mTvName.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				UserBasic user = customerFeed.getAuthor();
				Intent intent = new Intent(mContext, PersonActivity.class);
				intent.putExtra("user_name", user.getName());
				intent.putExtra("user_id", user.getUserId());
				intent.putExtra("headicon", user.getPicUrl());
				mContext.startActivity(intent);
			}
		});
		mRrIvHead.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				UserBasic user = customerFeed.getAuthor();
				Intent intent = new Intent(mContext, PersonActivity.class);
				intent.putExtra("user_name", user.getName());
				intent.putExtra("user_id", user.getUserId());
				intent.putExtra("headicon", user.getPicUrl());
				mContext.startActivity(intent);
			}
		});
	}

	/**
	 * Public, so it can be called on its own to refresh the supplements. The add-supplement button
	 * appears only when the author's id matches Utils.getCurrentUserId and the head type is 0.
	 */
	public void updateFeedSupplyContent(final CustomerFeed customerFeed) {
		if (customerFeed.getAuthor().getUserId() == Utils
				.getCurrentUserId(mContext) && mFeedHeadType == 0) {
			mTvSupplyContent.setVisibility(View.VISIBLE);
		} else {
			mTvSupplyContent.setVisibility(View.GONE);
		}

		// Cleared first because a reused view would otherwise stack this feed's rows under the
		// previous feed's rows.
		mLlSupplyContentContainer.removeAllViews();

		List<FeedSupply> feedSupplyList = customerFeed.getFeedSupplyList();
		if (feedSupplyList != null && feedSupplyList.size() > 0) {
			mTvSupplyContent.setText(R.string.yue_ban_continue_add_feed_supply);
			// One row is inflated for each supplement, in list order, showing its create time from
			// TimeUtils.getShowTime with a fixed suffix, followed by its content. Rows are
			// inflated without a parent, so the container's default layout params apply when they
			// are added.
			for (FeedSupply feedSupply : feedSupplyList) {
				View view = LayoutInflater.from(mContext).inflate(
						R.layout.widget_feed_supply_content_item, null);

				TextView tvSupplyTime = (TextView) view
						.findViewById(R.id.textview_yue_ban_feed_supply_time);
				TextView tvSupplyContent = (TextView) view
						.findViewById(R.id.textview_yue_ban_feed_supply_content);

				tvSupplyTime.setText(TimeUtils.getShowTime(feedSupply
						.getCreateTime())
						+ " 更新");
				tvSupplyContent.setText(feedSupply.getContent());

				mLlSupplyContentContainer.addView(view);
			}
		} else {
			mTvSupplyContent.setText(R.string.yue_ban_add_feed_supply);
		}
	}

	/**
	 * These views are found by hand in the constructor rather than injected, so the injector's
	 * reset() does not clear them.
	 */
	private TextView publishTime;
	private TextView realLocation;
	private TextView journeyDate;
	private TextView content;
	private RelativeLayout lineLayout1;
	private RelativeLayout lineLayout2;
	private RelativeLayout lineLayout3;
	private NetworkImageView pictureView0;
	private NetworkImageView pictureView1;
	private NetworkImageView pictureView2;
	private NetworkImageView pictureView3;
	private NetworkImageView pictureView4;
	private NetworkImageView pictureView5;
	private NetworkImageView pictureView6;
	private NetworkImageView pictureView7;
	private NetworkImageView pictureView8;

	/**
	 * Fills the publish-time view from the feed's add time even for type 0, where
	 * initDifferentView has hidden it.
	 */
	private void updateLastRequestTime(CustomerFeed feed) {
		publishTime.setText(TimeUtils.getShowTime(feed.getFeed().getAddTime()));
	}

	private void updateLocation(CustomerFeed feed) {

		// GONE rather than blank text, so an empty location takes up no space in the row.
		if (!StringUtils.isStringEmpty(feed.getFeed().getLocation())) {
			realLocation.setVisibility(View.VISIBLE);
			realLocation.setText(feed.getFeed().getLocation());
		} else {
			realLocation.setVisibility(View.GONE);
		}

	}

	/**
	 * Chooses among three outputs in order. A formatted begin-to-end range is used when a begin
	 * date exists. Otherwise the raw getExp1 text is shown, and if that is null the text is empty.
	 */
	private void updateFeedLeaveTime(CustomerFeed feed) {

		if (!StringUtils.isStringEmpty(feed.getFeed().getBeginDate())) {
			String beginDate = "";
			// These defaults survive a failed parse. If getYuebanShowTime throws, the exception is
			// printed and the begin part stays empty or the end part keeps its placeholder, so the
			// row still renders.
			String endDate = "待定";
			if (feed.getFeed().getBeginDate().length() > 0) {
				try {
					beginDate = TimeUtils.getYuebanShowTime(feed.getFeed()
							.getBeginDate());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The end date is optional. A null or empty end keeps the placeholder, so a feed with
			// only a begin date shows the formatted begin date, the separator and the placeholder.
			if (feed.getFeed().getEndDate() != null
					&& feed.getFeed().getEndDate().length() > 0) {
				try {
					endDate = TimeUtils.getYuebanShowTime(feed.getFeed()
							.getEndDate());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			journeyDate.setText(mContext.getString(R.string.journey_date)
					+ ": " + beginDate + " 至 " + endDate);
		} else if (feed.getFeed().getExp1() != null) {
			journeyDate.setText(mContext.getString(R.string.journey_date) + ": "
					+ feed.getFeed().getExp1());
		} else {
			// Cleared explicitly so a reused view does not keep the previous feed's dates.
			journeyDate.setText("");
		}
	}

	/**
	 * States 0 and 2 show the text after StringUtils.processEnterMark, or hide it when empty.
	 * State 1 shows the feed_deleted string, and updatePicture also hides every picture row for
	 * state 1, so such a feed shows only that notice.
	 */
	private void updateContent(CustomerFeed feed) {
		if (feed.getFeed().getState() == 0 || feed.getFeed().getState() == 2) {
			if (feed.getFeed().getContent() != null
					&& !feed.getFeed().getContent().equals("")) {
				content.setVisibility(View.VISIBLE);
				content.setText(StringUtils.processEnterMark(feed.getFeed()
						.getContent()));
			} else {
				content.setVisibility(View.GONE);
			}
		} else if (feed.getFeed().getState() == 1) {
			content.setVisibility(View.VISIBLE);
			content.setText(mContext.getString(R.string.feed_deleted));
		} else {
			content.setVisibility(View.GONE);
		}
	}

	private void updateChatAndReply(CustomerFeed feed) {
		// The chat listener reads the stored feed's author when clicked and passes the id as a
		// String extra, while the header and profile screens receive it unconverted.
		mRlChat.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent chat = new Intent(mContext, ChatActivity.class);
				chat.putExtra("userId",
						"" + customerFeed.getAuthor().getUserId());
				chat.putExtra("chatType", ChatActivity.CHATTYPE_SINGLE);
				mContext.startActivity(chat);

			}
		});

		// Concatenating with "" selects setText's text overload; a bare numeric count would pick
		// setText(int), which treats the number as a string resource id.
		mTvReplyCount.setText("" + feed.getReplyCount());

	}

	/**
	 * Usable row width in pixels: the screen width minus 24dp. updatePicture sets it just before
	 * it calls a show method, and all three show methods read it to size their cells.
	 */
	private int mScreenWidth;

	private void updatePicture(CustomerFeed feed) {
		// State 1 hides all three rows before the width or the picture list is read.
		if (feed.getFeed().getState() == 1) {
			lineLayout1.setVisibility(View.GONE);
			lineLayout2.setVisibility(View.GONE);
			lineLayout3.setVisibility(View.GONE);
		} else {
			mScreenWidth = Utils.getScreenWidth(mContext)
					- ScreenUtils.dip2px(mContext, 24);
			// A null list and an empty list both hide every row. Sizes 1 and 2 get dedicated
			// layouts, and three or more go to showMultiplePictures, which shows at most nine.
			if (feed.getPictureList() == null
					|| feed.getPictureList().size() == 0) {
				lineLayout1.setVisibility(View.GONE);
				lineLayout2.setVisibility(View.GONE);
				lineLayout3.setVisibility(View.GONE);
			} else
				switch (feed.getPictureList().size()) {
				case 0:
					lineLayout1.setVisibility(View.GONE);
					lineLayout2.setVisibility(View.GONE);
					lineLayout3.setVisibility(View.GONE);
					break;
				case 1:
					showSinglePicture(feed);
					break;
				case 2:
					showTwoPictures(feed);
					break;
				default:
					showMultiplePictures(feed);
					break;
				}
		}
	}

	/**
	 * Half the screen width in pixels, by integer division; a 1080 px screen gives 540.
	 */
	private int getlongSize(int width) {
		return Utils.getScreenWidth(mContext) / 2;
	}

	/**
	 * Shows only the first slot, sized like one cell of the three-column grid with height 0.8
	 * times width. edge = (mScreenWidth - 4dp - 24 px) / 3. If dip2px gives 72 for 24 and 12 for 4
	 * on a 1080 px screen, mScreenWidth is 1008, edge is (1008 - 12 - 24) / 3 = 324 and the height
	 * is (int)(324 * 0.8) = 259.
	 */
	private void showSinglePicture(CustomerFeed feed) {
		// A fixed width handed to FeedUtils for loading; it does not depend on the on-screen edge
		// computed below.
		int aPictureWidth = 200;
		lineLayout1.setVisibility(View.VISIBLE);
		lineLayout2.setVisibility(View.GONE);
		lineLayout3.setVisibility(View.GONE);
		// Every other slot and row is hidden explicitly, so a reused view that last showed more
		// pictures does not keep them.
		pictureView0.setVisibility(View.VISIBLE);
		pictureView1.setVisibility(View.GONE);
		pictureView2.setVisibility(View.GONE);
		pictureView3.setVisibility(View.GONE);
		pictureView4.setVisibility(View.GONE);
		pictureView5.setVisibility(View.GONE);
		pictureView6.setVisibility(View.GONE);
		pictureView7.setVisibility(View.GONE);
		pictureView8.setVisibility(View.GONE);
		int edge = (mScreenWidth - ScreenUtils.dip2px(mContext, 4) - 24) / 3;
		RelativeLayout.LayoutParams params0 = new RelativeLayout.LayoutParams(edge,
				(int) (edge * 0.8));
		pictureView0.setLayoutParams(params0);
		// An id of zero or below loads from disk and clears any click listener left from an
		// earlier feed. Positive ids load over the network with image_temp as the placeholder and
		// error image, tag the view with the picture list and attach an OnPicClickListener for
		// index 0.
		if (feed.getFeed().getFeedId() <= 0) {// Load from local.
			FeedUtils.setImageFromDisk(mContext, pictureView0, aPictureWidth,
					feed.getPictureList().get(0).getUrl());
			pictureView0.setOnClickListener(null);
		} else {
			pictureView0.setDefaultImageResId(R.drawable.image_temp);
			pictureView0.setErrorImageResId(R.drawable.image_temp);
			FeedUtils.setOneImageView(mContext, pictureView0, aPictureWidth,
					feed.getPictureList().get(0).getUrl());
			pictureView0.setTag(feed.getPictureList());
			pictureView0.setOnClickListener(new OnPicClickListener(mContext,
					feed.getPictureList(), 0, feed.getAuthor().getUserId(), 3));
		}
	}

	/**
	 * Uses the same cell size and load rules as showSinglePicture, with two cells side by side.
	 * The second cell is placed RIGHT_OF the first, whose 4dp right margin forms the gap.
	 */
	private void showTwoPictures(CustomerFeed feed) {
		int aPictureWidth;
		// The load width drops from 240 to 160 when Utils.getNetConnectionType returns 53; the
		// on-screen cell size is unaffected.
		if (Utils.getNetConnectionType(mContext) == 53) {
			aPictureWidth = 160;
		} else {
			aPictureWidth = 240;
		}
		int edge = (mScreenWidth - ScreenUtils.dip2px(mContext, 4) - 24) / 3;
		int margin = ScreenUtils.dip2px(mContext, 4);
		lineLayout1.setVisibility(View.VISIBLE);
		lineLayout2.setVisibility(View.GONE);
		lineLayout3.setVisibility(View.GONE);
		pictureView0.setVisibility(View.VISIBLE);
		pictureView1.setVisibility(View.VISIBLE);
		pictureView2.setVisibility(View.GONE);
		pictureView3.setVisibility(View.GONE);
		pictureView4.setVisibility(View.GONE);
		pictureView5.setVisibility(View.GONE);
		pictureView6.setVisibility(View.GONE);
		pictureView7.setVisibility(View.GONE);
		pictureView8.setVisibility(View.GONE);
		RelativeLayout.LayoutParams params0 = new RelativeLayout.LayoutParams(edge,
				(int) (edge * 0.8));

		RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(edge,
				(int) (edge * 0.8));

		params0.setMargins(0, 0, margin, 0);
		params1.addRule(RelativeLayout.RIGHT_OF,
				R.id.netimage_widget_nine_pic_first_line0);

		pictureView0.setLayoutParams(params0);
		pictureView1.setLayoutParams(params1);
		if (feed.getFeed().getFeedId() <= 0) {// Load from local.
			FeedUtils.setImageFromDisk(mContext, pictureView0, aPictureWidth,
					feed.getPictureList().get(0).getUrl());
			FeedUtils.setImageFromDisk(mContext, pictureView1, aPictureWidth,
					feed.getPictureList().get(1).getUrl());
			pictureView0.setOnClickListener(null);
			pictureView1.setOnClickListener(null);
		} else {
			pictureView0.setDefaultImageResId(R.drawable.image_temp);
			pictureView0.setErrorImageResId(R.drawable.image_temp);
			pictureView1.setDefaultImageResId(R.drawable.image_temp);
			pictureView1.setErrorImageResId(R.drawable.image_temp);
			FeedUtils.setImageView(mContext, pictureView0, aPictureWidth, feed
					.getPictureList().get(0).getUrl());
			FeedUtils.setImageView(mContext, pictureView1, aPictureWidth, feed
					.getPictureList().get(1).getUrl());
			pictureView0.setTag(feed.getPictureList());
			pictureView1.setTag(feed.getPictureList());
			pictureView0.setOnClickListener(new OnPicClickListener(mContext,
					feed.getPictureList(), 0, feed.getAuthor().getUserId(), 3));
			pictureView1.setOnClickListener(new OnPicClickListener(mContext,
					feed.getPictureList(), 1, feed.getAuthor().getUserId(), 3));
		}

	}

	/**
	 * Reads indexes 0-2 unconditionally, so it needs at least three pictures; updatePicture calls
	 * it only in that case. The first row always gets three cells at the 0.8-height size. Cells
	 * 3-8 are added one at a time, each only when the list is longer than that cell's index. A
	 * list of 5 therefore shows cells 0-2 and 3-4, and any picture past the ninth is not shown.
	 */
	public void showMultiplePictures(CustomerFeed feed) {
		int aPictureWidth;
		if (Utils.getNetConnectionType(mContext) == 53) {
			aPictureWidth = 160;
		} else {
			aPictureWidth = 240;
		}

		int edge = (mScreenWidth - ScreenUtils.dip2px(mContext, 4) - 24) / 3;
		int margin = ScreenUtils.dip2px(mContext, 4);
		// The second and third rows and cells 3-8 start hidden and are shown again below only as
		// needed, which clears leftovers from a previous, longer list.
		lineLayout1.setVisibility(View.VISIBLE);
		lineLayout2.setVisibility(View.GONE);
		lineLayout3.setVisibility(View.GONE);
		pictureView0.setVisibility(View.VISIBLE);
		pictureView1.setVisibility(View.VISIBLE);
		pictureView2.setVisibility(View.VISIBLE);
		pictureView3.setVisibility(View.GONE);
		pictureView4.setVisibility(View.GONE);
		pictureView5.setVisibility(View.GONE);
		pictureView6.setVisibility(View.GONE);
		pictureView7.setVisibility(View.GONE);
		pictureView8.setVisibility(View.GONE);
		RelativeLayout.LayoutParams params0 = new RelativeLayout.LayoutParams(edge,
				(int) (edge * 0.8));

		RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(edge,
				(int) (edge * 0.8));

		RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(edge,
				(int) (edge * 0.8));

		// The first two cells carry a 4dp right margin, and each later cell anchors RIGHT_OF the
		// cell before it, so the three cells form an evenly spaced row.
		params0.setMargins(0, 0, margin, 0);
		params1.addRule(RelativeLayout.RIGHT_OF,
				R.id.netimage_widget_nine_pic_first_line0);
		params1.setMargins(0, 0, margin, 0);
		params2.addRule(RelativeLayout.RIGHT_OF,
				R.id.netimage_widget_nine_pic_first_line1);

		pictureView0.setLayoutParams(params0);
		pictureView1.setLayoutParams(params1);
		pictureView2.setLayoutParams(params2);
		if (feed.getFeed().getFeedId() <= 0) {// Load from local.
			FeedUtils.setImageFromDisk(mContext, pictureView0, aPictureWidth,
					feed.getPictureList().get(0).getUrl());
			FeedUtils.setImageFromDisk(mContext, pictureView1, aPictureWidth,
					feed.getPictureList().get(1).getUrl());
			FeedUtils.setImageFromDisk(mContext, pictureView2, aPictureWidth,
					feed.getPictureList().get(2).getUrl());
			pictureView0.setOnClickListener(null);
			pictureView1.setOnClickListener(null);
			pictureView2.setOnClickListener(null);
		} else {
			pictureView0.setDefaultImageResId(R.drawable.image_temp);
			pictureView0.setErrorImageResId(R.drawable.image_temp);
			pictureView1.setDefaultImageResId(R.drawable.image_temp);
			pictureView1.setErrorImageResId(R.drawable.image_temp);
			pictureView2.setDefaultImageResId(R.drawable.image_temp);
			pictureView2.setErrorImageResId(R.drawable.image_temp);
			FeedUtils.setImageView(mContext, pictureView0, aPictureWidth, feed
					.getPictureList().get(0).getUrl());
			FeedUtils.setImageView(mContext, pictureView1, aPictureWidth, feed
					.getPictureList().get(1).getUrl());
			FeedUtils.setImageView(mContext, pictureView2, aPictureWidth, feed
					.getPictureList().get(2).getUrl());
			pictureView0.setTag(feed.getPictureList());
			pictureView1.setTag(feed.getPictureList());
			pictureView2.setTag(feed.getPictureList());
			pictureView0.setOnClickListener(new OnPicClickListener(mContext,
					feed.getPictureList(), 0, feed.getAuthor().getUserId(), 3));
			pictureView1.setOnClickListener(new OnPicClickListener(mContext,
					feed.getPictureList(), 1, feed.getAuthor().getUserId(), 3));
			pictureView2.setOnClickListener(new OnPicClickListener(mContext,
					feed.getPictureList(), 2, feed.getAuthor().getUserId(), 3));
		}

		// lineLayout2 becomes visible with the fourth picture and lineLayout3 with the seventh. A
		// row's first cell sits BELOW the first cell of the row above with a 12 px top margin.
		// Later cells are square, edge by edge, and each is placed RIGHT_OF its left neighbour
		// with 12 px left and top margins.
		if (feed.getPictureList().size() > 3) {
			lineLayout2.setVisibility(View.VISIBLE);
			pictureView3.setVisibility(View.VISIBLE);
			RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(
					edge, edge);
			params3.addRule(RelativeLayout.BELOW,
					R.id.netimage_widget_nine_pic_first_line0);
			params3.setMargins(0, 12, 0, 0);
			pictureView3.setLayoutParams(params3);
			if (feed.getFeed().getFeedId() <= 0) {// Load from local.
				FeedUtils.setImageFromDisk(mContext, pictureView3,
						aPictureWidth, feed.getPictureList().get(3).getUrl());
				pictureView3.setOnClickListener(null);
			} else {
				pictureView3.setDefaultImageResId(R.drawable.image_temp);
				pictureView3.setErrorImageResId(R.drawable.image_temp);
				FeedUtils.setImageView(mContext, pictureView3, aPictureWidth,
						feed.getPictureList().get(3).getUrl());
				pictureView3.setOnClickListener(new OnPicClickListener(mContext, feed
						.getPictureList(), 3, feed.getAuthor().getUserId(), 0));
			}
			
		}
		if (feed.getPictureList().size() > 4) {
			pictureView4.setVisibility(View.VISIBLE);
			RelativeLayout.LayoutParams params4 = new RelativeLayout.LayoutParams(
					edge, edge);
			params4.addRule(RelativeLayout.RIGHT_OF,
					R.id.netimage_widget_nine_pic_second_line0);
			params4.setMargins(12, 12, 0, 0);

			pictureView4.setLayoutParams(params4);
			if (feed.getFeed().getFeedId() <= 0) {// Load from local.
				FeedUtils.setImageFromDisk(mContext, pictureView4,
						aPictureWidth, feed.getPictureList().get(4).getUrl());
				pictureView4.setOnClickListener(null);
			} else {
				pictureView4.setDefaultImageResId(R.drawable.image_temp);
				pictureView4.setErrorImageResId(R.drawable.image_temp);
				FeedUtils.setImageView(mContext, pictureView4, aPictureWidth,
						feed.getPictureList().get(4).getUrl());
				pictureView4.setOnClickListener(new OnPicClickListener(mContext, feed
						.getPictureList(), 4, feed.getAuthor().getUserId(), 0));
			}
			
		}
		if (feed.getPictureList().size() > 5) {
			pictureView5.setVisibility(View.VISIBLE);
			RelativeLayout.LayoutParams params5 = new RelativeLayout.LayoutParams(
					edge, edge);
			params5.addRule(RelativeLayout.RIGHT_OF,
					R.id.netimage_widget_nine_pic_second_line1);
			params5.setMargins(12, 12, 0, 0);

			pictureView5.setLayoutParams(params5);
			if (feed.getFeed().getFeedId() <= 0) {// Load from local.
				FeedUtils.setImageFromDisk(mContext, pictureView5,
						aPictureWidth, feed.getPictureList().get(5).getUrl());
				pictureView5.setOnClickListener(null);
			} else {
				pictureView5.setDefaultImageResId(R.drawable.image_temp);
				pictureView5.setErrorImageResId(R.drawable.image_temp);
				FeedUtils.setImageView(mContext, pictureView5, aPictureWidth,
						feed.getPictureList().get(5).getUrl());
				pictureView5.setOnClickListener(new OnPicClickListener(mContext, feed
						.getPictureList(), 5, feed.getAuthor().getUserId(), 0));
			}
		}
		if (feed.getPictureList().size() > 6) {
			lineLayout3.setVisibility(View.VISIBLE);
			pictureView6.setVisibility(View.VISIBLE);
			RelativeLayout.LayoutParams params6 = new RelativeLayout.LayoutParams(
					edge, edge);
			params6.addRule(RelativeLayout.BELOW,
					R.id.netimage_widget_nine_pic_second_line0);
			params6.setMargins(0, 12, 0, 0);

			pictureView6.setLayoutParams(params6);
			if (feed.getFeed().getFeedId() <= 0) {// Load from local.
				FeedUtils.setImageFromDisk(mContext, pictureView6,
						aPictureWidth, feed.getPictureList().get(6).getUrl());
				pictureView6.setOnClickListener(null);
			} else {
				pictureView6.setDefaultImageResId(R.drawable.image_temp);
				pictureView6.setErrorImageResId(R.drawable.image_temp);
				FeedUtils.setImageView(mContext, pictureView6, aPictureWidth,
						feed.getPictureList().get(6).getUrl());
				pictureView6.setOnClickListener(new OnPicClickListener(mContext, feed
						.getPictureList(), 6, feed.getAuthor().getUserId(), 0));
			}
			
		}
		if (feed.getPictureList().size() > 7) {
			pictureView7.setVisibility(View.VISIBLE);
			RelativeLayout.LayoutParams params7 = new RelativeLayout.LayoutParams(
					edge, edge);
			params7.addRule(RelativeLayout.RIGHT_OF,
					R.id.netimage_widget_nine_pic_third_line0);
			params7.setMargins(12, 12, 0, 0);

			pictureView7.setLayoutParams(params7);
			if (feed.getFeed().getFeedId() <= 0) {// Load from local.
				FeedUtils.setImageFromDisk(mContext, pictureView7,
						aPictureWidth, feed.getPictureList().get(7).getUrl());
				pictureView7.setOnClickListener(null);
			} else {
				pictureView7.setDefaultImageResId(R.drawable.image_temp);
				pictureView7.setErrorImageResId(R.drawable.image_temp);
				FeedUtils.setImageView(mContext, pictureView7, aPictureWidth,
						feed.getPictureList().get(7).getUrl());
				pictureView7.setOnClickListener(new OnPicClickListener(mContext, feed
						.getPictureList(), 7, feed.getAuthor().getUserId(), 0));
			}
			
		}
		if (feed.getPictureList().size() > 8) {
			pictureView8.setVisibility(View.VISIBLE);
			RelativeLayout.LayoutParams params8 = new RelativeLayout.LayoutParams(
					edge, edge);
			params8.addRule(RelativeLayout.RIGHT_OF,
					R.id.netimage_widget_nine_pic_third_line1);
			pictureView8.setLayoutParams(params8);
			params8.setMargins(12, 12, 0, 0);

			if (feed.getFeed().getFeedId() <= 0) {// Load from local.
				FeedUtils.setImageFromDisk(mContext, pictureView8,
						aPictureWidth, feed.getPictureList().get(8).getUrl());
				pictureView8.setOnClickListener(null);
			} else {
				pictureView8.setDefaultImageResId(R.drawable.image_temp);
				pictureView8.setErrorImageResId(R.drawable.image_temp);
				FeedUtils.setImageView(mContext, pictureView8, aPictureWidth,
						feed.getPictureList().get(8).getUrl());
				pictureView8.setOnClickListener(new OnPicClickListener(mContext, feed
						.getPictureList(), 8, feed.getAuthor().getUserId(), 0));
			}
			
		}

	}

	@Override
	public void updateFeed(int position) {
	
	}

	@Override
	public void updatePromotions(int position) {
		
	}

	@Override
	public void onClick(View v) {
		v.getId();
	}

	@Override
	public void likeUpdate() {
		
		
	}
	
	@Override
	public void replyUpdate() {
		
		
	}
	
	@Override
	public void likePlus(long praiseId) {
		
	}

	@Override
	public void likeMinus() {
		
	}

	@Override
	public void replyPlus() {
		
	}

	/**
	 * Always false for this item type.
	 */
	@Override
	public boolean hasPraiseId() {
		return false;
	}

	@Override
	public void blockFeedUpdate() {

	}

	@Override
	public void unBlockFeedUpdate() {

	}

	@Override
	public void followUpdtae(int position, int status, Boolean isRequestSuccess) {

	}
}
