/*
 * A FrameLayout that inflates a detail layout, gets its child views through ButterKnife injection
 * plus three NetworkImageViews found directly, and fills them from a CustomerFeed when bind is
 * called. bind collapses the container unless the feed entity and its content exist; otherwise it
 * runs the author, location, journey-date, content, picture and chat-button binders in that order.
 * These binders share the feed and context fields, and the picture binders read contentWidth,
 * which bindPictures sets before calling them. Contact details are shown to the post's author
 * during bind, and setContactInformation reveals them to a user found among the given replies; it
 * must come after bind because it reads the stored feed. The remaining FeedItemView callbacks are
 * empty.
 */
package com.bj8264.alvetor.android.adapter.item;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.toolbox.NetworkImageView;
import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.interfaces.FeedItemView;
import com.bj8264.alvetor.android.listener.PictureClickListener;
import com.bj8264.alvetor.android.models.customer.CustomerFeed;
import com.bj8264.alvetor.android.models.customer.CustomerReply;
import com.bj8264.alvetor.android.models.entity.Feed;
import com.bj8264.alvetor.android.models.entity.Picture;
import com.bj8264.alvetor.android.models.entity.UserBasic;
import com.bj8264.alvetor.android.utils.AppSession;
import com.bj8264.alvetor.android.utils.DateFormatter;
import com.bj8264.alvetor.android.utils.DimenUtils;
import com.bj8264.alvetor.android.utils.FeedConverter;
import com.bj8264.alvetor.android.utils.ImageUrlUtils;
import com.bj8264.alvetor.android.utils.StringUtils;
import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

@SuppressLint("ViewConstructor")
public class YuebanDetailItem extends FrameLayout implements View.OnClickListener,
		FeedItemView {

	@InjectView(R.id.iv_yueban_private_chat)
	ImageView ivYuebanChat;
	@InjectView(R.id.circle_imageview_user_head_picture)
	CircleImageView userHeadPicture;
	@InjectView(R.id.tv_nickname)
	TextView tvNickname;
	@InjectView(R.id.iv_user_sex)
	ImageView ivUserSex;
	@InjectView(R.id.tv_contact)
	TextView tvContact;
	@InjectView(R.id.tv_yuban_content)
	TextView content;
	@InjectView(R.id.item_yue_selected_journey_date)
	TextView journeyDate;
	@InjectView(R.id.write_my_location)
	TextView mLocation;
	@InjectView(R.id.layout_feed_yue_ban_unit_container)
	RelativeLayout mRlContainer;

	/**
	 * Set by bind and read later by setContactInformation; it stays null until bind has run.
	 */
	CustomerFeed feed;
	Context context;

	private View.OnClickListener clickListener;
	private int position;
	/**
	 * Screen width minus 24dp, recomputed by bindPictures and read by the picture binders to size
	 * each image.
	 */
	private int contentWidth;

	/**
	 * Found with findViewById rather than injected, so the view injector's reset leaves these
	 * three set.
	 */
	private NetworkImageView firstImage;
	private NetworkImageView secondImage;
	private NetworkImageView thirdImage;

	public YuebanDetailItem(Context context, OnClickListener listener,
			int position) {
		super(context);
		this.context = context;
		this.clickListener = listener;
		this.position = position;
		// Inflating with a null root means the layout's own root layout attributes are not
		// applied; the inflated view then becomes this FrameLayout's child through addView.
		View view = LayoutInflater.from(context).inflate(
				R.layout.widget_yue_ban_detail_unit, null);
		ButterKnife.inject(this, view);
		firstImage = (NetworkImageView) view
				.findViewById(R.id.netimage_widget_pic_first_line0);
		secondImage = (NetworkImageView) view
				.findViewById(R.id.netimage_widget_pic_first_line1);
		thirdImage = (NetworkImageView) view
				.findViewById(R.id.netimage_widget_pic_first_line2);
		addView(view);
	}

	/**
	 * Clicks are handled by listeners set on individual child views during bind, so this callback
	 * does nothing.
	 */
	@Override
	public void onClick(View v) {

	}

	@Override
	public void bind(Object object, int position) {
		feed = (CustomerFeed) object;
		// A missing Feed entity or null content collapses the whole container. An empty content
		// string still passes this check and is handled later by bindContent.
		if (feed.getFeed() != null
				&& feed.getFeed().getContent() != null) {
			mRlContainer.setVisibility(View.VISIBLE);
			bindAuthor(feed);
			bindLocation(feed);
			bindJourneyDate(feed);
			bindContent(feed);
			bindPictures(feed);
			bindChatButton(feed);
		} else
			mRlContainer.setVisibility(View.GONE);
	}

	private void bindAuthor(CustomerFeed feed) {
		UserBasic userBasic = feed.getAuthor();
		// The avatar URL is requested at the avatar view's layout-params width, so that value
		// feeds the image size.
		String url = ImageUrlUtils.getSizedImageUrl(userHeadPicture.getLayoutParams().width,
				userBasic.getPicUrl(), userBasic.getPicUrlHeader());
		// dontAnimate skips Glide's transition, and the placeholder shows until the image is
		// loaded.
		Glide.with(context).load(url).dontAnimate()
				.placeholder(R.drawable.image_user_headicon_temp).into(userHeadPicture);
		tvNickname.setText(userBasic.getName());
		Feed feedStr = feed.getFeed();
		String wechatFeed = feedStr.getWechatContact();
		String contactFeed = feedStr.getPhoneContact();
		// the author always sees the own contact details
		if (AppSession.getUserId(context) == userBasic.getUserId()) {
			// With both contacts non-empty they are shown together after the label, separated by a
			// space. For example, WeChat "abc" and phone "123" give the label followed by "abc
			// 123". Otherwise whichever one is non-empty is shown in the same color, and with
			// neither the hint text is set without changing the color.
			if (wechatFeed != null && !wechatFeed.equals("")
					&& contactFeed != null && !contactFeed.equals("")) {
				tvContact.setText("联系方式："
						+ feed.getFeed().getWechatContact() + " "
						+ feed.getFeed().getPhoneContact());
				tvContact.setTextColor(Color.parseColor("#4EA0A5"));
			}
			else if (wechatFeed != null && !wechatFeed.equals("")) {
				tvContact.setText("联系方式：" + feed.getFeed().getWechatContact());
				tvContact.setTextColor(Color.parseColor("#4EA0A5"));
			} else if (contactFeed != null && !contactFeed.equals("")) {
				tvContact.setText("联系方式：" + feed.getFeed().getPhoneContact());
				tvContact.setTextColor(Color.parseColor("#4EA0A5"));
			} else {
				tvContact.setText("联系方式评论后可见");
			}
		}
		// Sex 1 selects the man icon; 0 and every other value select the woman icon.
		if (userBasic.getSex() == 1) {
			ivUserSex.setImageResource(R.drawable.icon_man_n);
		} else if (userBasic.getSex() == 0) {
			ivUserSex.setImageResource(R.drawable.icon_woman_n);
		} else {
			ivUserSex.setImageResource(R.drawable.icon_woman_n);
		}
		// New listeners are created on each bind so they capture the feed just bound; rebinding
		// replaces them.
		tvNickname.setOnClickListener(new NicknameClickListener(YuebanDetailItem.this, feed));
		userHeadPicture.setOnClickListener(new HeadClickListener(YuebanDetailItem.this, feed));
	}

	private void bindLocation(CustomerFeed feed) {
		// When the location is not empty, a null origin or a location that already contains the
		// origin shows the location alone. Otherwise the origin is prefixed with no separator, for
		// example origin "A" and location "B" give "AB". An empty location shows the no-location
		// text.
		if (!StringUtils.isEmpty(feed.getFeed().getLocation())) {
			if (feed.getFeed().getOriginLocate() == null || feed.getFeed().getLocation()
					.contains(feed.getFeed().getOriginLocate()))
				mLocation.setText(feed.getFeed().getLocation());
			else {
				String string = feed.getFeed().getOriginLocate()
						+ feed.getFeed().getLocation();
				mLocation.setText(string);
			}
		} else {
			mLocation.setText("没有定位！");
		}
	}

	private void bindJourneyDate(CustomerFeed feed) {
		// Only endDateStr starts with the placeholder text; each branch below assigns beginDateStr
		// before it is used.
		String beginDateStr, endDateStr = "待定";
		if (!StringUtils.isEmpty(feed.getFeed().getBeginDate())) {
			if (feed.getFeed().getBeginDate().length() > 0) {
				try {
					beginDateStr = DateFormatter.formatDate(feed.getFeed()
							.getBeginDate());
				} catch (Exception e) {
					// An unparseable begin date shows as empty rather than aborting the bind.
					beginDateStr = "";
					e.printStackTrace();
				}
			} else {
				beginDateStr = "";
			}
			// A null, empty or unparseable end date keeps the placeholder, so a valid begin with
			// no end reads label, formatted begin, separator, placeholder.
			if (feed.getFeed().getEndDate() != null
					&& feed.getFeed().getEndDate().length() > 0) {
				try {
					endDateStr = DateFormatter.formatDate(feed.getFeed().getEndDate());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			journeyDate.setText(context.getString(R.string.journey_date) + ": "
					+ beginDateStr + " 至 " + endDateStr);
		} else if (feed.getFeed().getExp1() != null) {
			journeyDate.setText(context.getString(R.string.journey_date) + ": "
					+ feed.getFeed().getExp1());
		}
	}

	private void bindContent(CustomerFeed feed) {
		// States 0 and 2 show the formatted content when it is non-empty and hide it when it is
		// empty. State 1 shows the R.string.feed_deleted text, and any other state hides the view.
		if (feed.getFeed().getState() == 0 || feed.getFeed().getState() == 2) {
			if (feed.getFeed().getContent() != null
					&& !feed.getFeed().getContent().equals("")) {
				content.setVisibility(View.VISIBLE);
				content.setText(StringUtils.formatContent(feed.getFeed()
						.getContent()));
			} else {
				content.setVisibility(View.GONE);
			}
		} else if (feed.getFeed().getState() == 1) {
			content.setVisibility(View.VISIBLE);
			content.setText(context.getString(R.string.feed_deleted));
		} else {
			content.setVisibility(View.GONE);
		}
	}

	private void bindPictures(CustomerFeed feed) {
		// State 1 hides all three pictures, matching the state-1 text shown by bindContent.
		if (feed.getFeed().getState() == 1) {
			firstImage.setVisibility(View.GONE);
			secondImage.setVisibility(View.GONE);
			thirdImage.setVisibility(View.GONE);
		} else {
			// Example: a 1080px screen at density 3 gives 1080 - 72 = 1008px. The picture binders
			// then use 1008 - 30 = 978px as the image width.
			contentWidth = AppSession.getScreenWidth(context)
					- DimenUtils.dpToPx(context, 24);

			if (feed.getPictureList() == null
					|| feed.getPictureList().size() == 0) {
				firstImage.setVisibility(View.GONE);
				secondImage.setVisibility(View.GONE);
				thirdImage.setVisibility(View.GONE);
			} else {
				// One and two pictures have their own binders; three or more go to
				// bindThreePictures, which shows only the first three.
				switch (feed.getPictureList().size()) {
				case 0:
					firstImage.setVisibility(View.GONE);
					secondImage.setVisibility(View.GONE);
					thirdImage.setVisibility(View.GONE);
					break;
				case 1:
					bindSinglePicture(feed);
					break;
				case 2:
					bindTwoPictures(feed);
					break;
				default:
					bindThreePictures(feed);
					break;
				}
			}
		}
	}

	private void bindSinglePicture(CustomerFeed feed) {
		int targetWidth, targetHeight;
		firstImage.setVisibility(View.VISIBLE);
		secondImage.setVisibility(View.GONE);
		thirdImage.setVisibility(View.GONE);
		try {
			int picWidth = feed.getPictureList().get(0).getWidth();
			int picHeight = feed.getPictureList().get(0).getHigh();
			// The height keeps the picture's aspect ratio, multiplying before dividing to keep
			// integer precision. Example: with a width of 978, an 800x600 picture gives 600 * 978
			// / 800 = 733.
			targetWidth = contentWidth - 30;
			targetHeight = picHeight * targetWidth / picWidth;
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
					targetWidth, targetHeight);
			layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
			firstImage.setLayoutParams(layoutParams);
		} catch (Exception e) {
			e.printStackTrace();
			targetWidth = 200;
		}
		// A feed id of 0 or below loads the picture as a local image and removes click handling. A
		// positive id loads it remotely with placeholder and error drawables and attaches a
		// PictureClickListener for index 0.
		if (feed.getFeed().getFeedId() <= 0) {
			FeedConverter.loadLocalImage(context, firstImage, targetWidth, feed
					.getPictureList().get(0).getUrl());
			firstImage.setOnClickListener(null);
		} else {
			firstImage.setDefaultImageResId(R.drawable.image_temp);
			firstImage.setErrorImageResId(R.drawable.image_temp);
			FeedConverter.loadImage(context, firstImage, targetWidth, feed
					.getPictureList().get(0).getUrl());
			firstImage.setTag(feed.getPictureList());
			firstImage.setOnClickListener(new PictureClickListener(context,
					feed.getPictureList(), 0, feed.getAuthor().getUserId(), 0));
		}
	}

	private void bindTwoPictures(CustomerFeed feed) {
		int targetWidth, targetHeight;
		firstImage.setVisibility(View.VISIBLE);
		secondImage.setVisibility(View.VISIBLE);
		thirdImage.setVisibility(View.GONE);
		// 12dp gap used as the top margin between stacked images.
		int paddingPx = DimenUtils.dpToPx(context, 12.0F);
		try {
			int picWidth = feed.getPictureList().get(0).getWidth();
			int picHeight = feed.getPictureList().get(0).getHigh();
			targetWidth = contentWidth - 30;
			targetHeight = picHeight * targetWidth / picWidth;
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
					targetWidth, targetHeight);
			layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
			firstImage.setLayoutParams(layoutParams);
		} catch (Exception e) {
			e.printStackTrace();
			targetWidth = 200;
		}
		int secondWidth;
		try {
			// Each picture is sized independently from its own stored dimensions, so the two
			// images may differ in height.
			int picWidth = feed.getPictureList().get(1).getWidth();
			int picHeight = feed.getPictureList().get(1).getHigh();
			secondWidth = contentWidth - 30;
			targetHeight = picHeight * secondWidth / picWidth;
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
					secondWidth, targetHeight);
			// The second image is placed below the first and centered, so the first image's ID
			// must stay on that view in the layout.
			layoutParams.addRule(RelativeLayout.BELOW,
					R.id.netimage_widget_pic_first_line0);
			layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
			layoutParams.setMargins(0, paddingPx, 0, 0);
			secondImage.setLayoutParams(layoutParams);
		} catch (Exception e) {
			e.printStackTrace();
			secondWidth = 200;
		}
		// Same local/remote split as bindSinglePicture, applied to both views with each one's own
		// computed width.
		if (feed.getFeed().getFeedId() <= 0) {
			FeedConverter.loadLocalImage(context, firstImage, targetWidth, feed
					.getPictureList().get(0).getUrl());
			FeedConverter.loadLocalImage(context, secondImage, secondWidth, feed
					.getPictureList().get(1).getUrl());
			firstImage.setOnClickListener(null);
			secondImage.setOnClickListener(null);
		} else {
			firstImage.setDefaultImageResId(R.drawable.image_temp);
			firstImage.setErrorImageResId(R.drawable.image_temp);
			secondImage.setDefaultImageResId(R.drawable.image_temp);
			secondImage.setErrorImageResId(R.drawable.image_temp);
			FeedConverter.loadImage(context, firstImage, targetWidth, feed
					.getPictureList().get(0).getUrl());
			FeedConverter.loadImage(context, secondImage, secondWidth, feed
					.getPictureList().get(1).getUrl());
			firstImage.setTag(feed.getPictureList());
			secondImage.setTag(feed.getPictureList());
			// Every listener gets the full picture list together with its own image's index.
			firstImage.setOnClickListener(new PictureClickListener(context,
					feed.getPictureList(), 0, feed.getAuthor().getUserId(), 3));
			secondImage.setOnClickListener(new PictureClickListener(context,
					feed.getPictureList(), 1, feed.getAuthor().getUserId(), 3));
		}
	}

	private void bindThreePictures(CustomerFeed feed) {
		int targetWidth, targetHeight;
		firstImage.setVisibility(View.VISIBLE);
		secondImage.setVisibility(View.VISIBLE);
		thirdImage.setVisibility(View.VISIBLE);
		int paddingPx = DimenUtils.dpToPx(context, 12.0F);
		try {
			int picWidth = feed.getPictureList().get(0).getWidth();
			int picHeight = feed.getPictureList().get(0).getHigh();
			targetWidth = contentWidth - 30;
			targetHeight = picHeight * targetWidth / picWidth;
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
					targetWidth, targetHeight);
			layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
			firstImage.setLayoutParams(layoutParams);
		} catch (Exception e) {
			e.printStackTrace();
			targetWidth = 200;
		}
		int secondWidth;
		try {
			int picWidth = feed.getPictureList().get(1).getWidth();
			int picHeight = feed.getPictureList().get(1).getHigh();
			secondWidth = contentWidth - 30;
			targetHeight = picHeight * secondWidth / picWidth;
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
					secondWidth, targetHeight);
			layoutParams.addRule(RelativeLayout.BELOW,
					R.id.netimage_widget_pic_first_line0);
			layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
			layoutParams.setMargins(0, paddingPx, 0, 0);
			secondImage.setLayoutParams(layoutParams);
		} catch (Exception e) {
			e.printStackTrace();
			secondWidth = 200;
		}
		int thirdWidth;
		try {
			int picWidth = feed.getPictureList().get(2).getWidth();
			int picHeight = feed.getPictureList().get(2).getHigh();
			thirdWidth = contentWidth - 30;
			targetHeight = picHeight * thirdWidth / picWidth;
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
					thirdWidth, targetHeight);
			// The third image stacks below the second, giving a vertical column of three separated
			// by 12dp.
			layoutParams.addRule(RelativeLayout.BELOW,
					R.id.netimage_widget_pic_first_line1);
			layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
			layoutParams.setMargins(0, paddingPx, 0, 0);
			thirdImage.setLayoutParams(layoutParams);
		} catch (Exception e) {
			e.printStackTrace();
			thirdWidth = 200;
		}

		// Uses the same local/remote split; images beyond the third are never loaded.
		if (feed.getFeed().getFeedId() <= 0) {
			FeedConverter.loadLocalImage(context, firstImage, targetWidth, feed
					.getPictureList().get(0).getUrl());
			FeedConverter.loadLocalImage(context, secondImage, secondWidth, feed
					.getPictureList().get(1).getUrl());
			FeedConverter.loadLocalImage(context, thirdImage, thirdWidth, feed
					.getPictureList().get(2).getUrl());
			firstImage.setOnClickListener(null);
			secondImage.setOnClickListener(null);
			thirdImage.setOnClickListener(null);
		} else {
			firstImage.setDefaultImageResId(R.drawable.image_temp);
			firstImage.setErrorImageResId(R.drawable.image_temp);
			secondImage.setDefaultImageResId(R.drawable.image_temp);
			secondImage.setErrorImageResId(R.drawable.image_temp);
			thirdImage.setDefaultImageResId(R.drawable.image_temp);
			thirdImage.setErrorImageResId(R.drawable.image_temp);
			FeedConverter.loadImage(context, firstImage, targetWidth, feed
					.getPictureList().get(0).getUrl());
			FeedConverter.loadImage(context, secondImage, secondWidth, feed
					.getPictureList().get(1).getUrl());
			FeedConverter.loadImage(context, thirdImage, thirdWidth, feed
					.getPictureList().get(2).getUrl());
			firstImage.setTag(feed.getPictureList());
			secondImage.setTag(feed.getPictureList());
			thirdImage.setTag(feed.getPictureList());
			firstImage.setOnClickListener(new PictureClickListener(context,
					feed.getPictureList(), 0, feed.getAuthor().getUserId(), 3));
			secondImage.setOnClickListener(new PictureClickListener(context,
					feed.getPictureList(), 1, feed.getAuthor().getUserId(), 3));
			thirdImage.setOnClickListener(new PictureClickListener(context,
					feed.getPictureList(), 2, feed.getAuthor().getUserId(), 3));
		}
	}

	/**
	 * A new ChatClickListener holding this item is attached on every bind.
	 */
	private void bindChatButton(CustomerFeed feed) {
		ivYuebanChat.setOnClickListener(new ChatClickListener(
				YuebanDetailItem.this));
	}

	/**
	 * Lifecycle, scroll, timer and count callbacks from FeedItemView need no work in this item and
	 * stay empty.
	 */
	@Override
	public void reset() {
	}

	@Override
	public void onScrollChanged(int l, int t, Boolean isFast) {
		
	}

	@Override
	public void onTimeChanged(long time) {
	}

	@Override
	public void onPause() {
	}

	@Override
	public void onResume() {
	}

	@Override
	public void onDestroy() {
	}

	@Override
	public boolean hasMore() {
		// Always reports that there is nothing more to load.
		return false;
	}

	@Override
	public void onShow() {
	}

	@Override
	public void setCount(int count) {
	}

	@Override
	public void onItemCountChanged(int count) {
	}

	@Override
	public void onHide() {
	}

	/**
	 * Must be called after bind, since it reads the stored feed. A null list throws on the loop,
	 * and an empty list leaves the contact text unchanged. Every reply by the current user
	 * rewrites the same text, so duplicate replies give the same result as one reply. Each reply
	 * must carry non-null user data for the id comparison.
	 */
	public void setContactInformation(List<CustomerReply> data) {
		Feed feedStr = feed.getFeed();
		String wechatFeed = feedStr.getWechatContact();
		String contactFeed = feedStr.getPhoneContact();
		// contact details become visible once the current user has replied
		for(CustomerReply replay:data){
			if (replay.getUserBasic().getUserId() == AppSession.getUserId(context)) {
				if (wechatFeed != null && !wechatFeed.equals("")
						&& contactFeed != null && !contactFeed.equals("")) {
					tvContact.setText("联系方式："
							+ feed.getFeed().getWechatContact() + " "
							+ feed.getFeed().getPhoneContact());
					tvContact.setTextColor(Color.parseColor("#4EA0A5"));
				}
				else if (wechatFeed != null && !wechatFeed.equals("")) {
					tvContact
							.setText("联系方式：" + feed.getFeed().getWechatContact());
					tvContact.setTextColor(Color.parseColor("#4EA0A5"));
				} else if (contactFeed != null && !contactFeed.equals("")) {
					tvContact
							.setText("联系方式：" + feed.getFeed().getPhoneContact());
					tvContact.setTextColor(Color.parseColor("#4EA0A5"));
				} else {
					tvContact.setText("联系方式评论后可见");
				}
			}
		}
	}
}
