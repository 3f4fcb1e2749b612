package com.bj8264.alvetor.android.viewholder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.activities.ChatActivity;
import com.bj8264.alvetor.android.activities.HXGroupInfo;
import com.bj8264.alvetor.android.it.IItemView;
import com.bj8264.alvetor.android.listener.OnPicClickListener;
import com.bj8264.alvetor.android.models.customer.CustomerFeed;
import com.bj8264.alvetor.android.utils.ApiUtils;
import com.bj8264.alvetor.android.utils.FeedUtils;
import com.bj8264.alvetor.android.utils.ScreenUtils;
import com.bj8264.alvetor.android.utils.StringUtils;
import com.bj8264.alvetor.android.utils.TimeUtils;
import com.bj8264.alvetor.android.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**MyFeedYueView
 * 这是个人信息界面feed的相关约去显示的实现类
 */

public class MyFeedYueView extends FrameLayout implements IItemView {
	/**
	 * One instance is rebound to different feeds through update(), so every update step sets
	 * visibility both ways rather than relying on the inflated defaults.
	 */
	private static final String TAG = "FeedView";
	private int type;
	public static final int TYPE_DETAIL = 1;
	public static final int TYPE_LIST = 2;
	private Context context;
	private OnClickListener listener;

	/**
	 * 更新时间，动态发送的状态，地址，约伴相关
	 */

	private TextView time;
	private TextView location;

	private TextView content;
	private TextView leaveMonth;
	private TextView destination;

	/**
	 * 图片相关的控件
	 */
	private CustomerFeed feed;
	private RelativeLayout picLineFirst;// 第一排9宫格图
	private RelativeLayout picLineSecond;// 第二排9宫格图
	private RelativeLayout picLineThird;// 第三排9宫格图
	// 图片的9个位置
	private NetworkImageView picView0;
	private NetworkImageView picView1;
	private NetworkImageView picView2;
	private NetworkImageView picView3;
	private NetworkImageView picView4;
	private NetworkImageView picView5;
	private NetworkImageView picView6;
	private NetworkImageView picView7;
	private NetworkImageView picView8;

	private TextView buttomLine;
	private RelativeLayout replyRel;
	private TextView reply;
	private RelativeLayout chatToRel;
	private TextView chatTo;
	private int mScreenWidth;

	private RelativeLayout mRelativeLayoutManage;

	@SuppressLint("InflateParams")
	public MyFeedYueView(Context context, OnClickListener listener, int type) {
		super(context);
		this.context = context;
		this.listener = listener;
		this.type = type;
		LayoutInflater inflater = LayoutInflater.from(context);
		// Inflating with a null parent drops the root layout params from the XML, which is why the
		// lint warning is suppressed; the view is then attached with addView below.
		View view = inflater.inflate(R.layout.widget_my_feed_yue_unit, null);
		time = (TextView) view.findViewById(R.id.tv_widget_feed_head_time);
		location = (TextView) view.findViewById(R.id.tv_widget_feed_head_location);
		content = (TextView) view.findViewById(R.id.textview_widget_feed_content);
		leaveMonth = (TextView) view.findViewById(R.id.tv_widget_feed_head_leave);
		destination = (TextView) view.findViewById(R.id.tv_widget_feed_head_destination);
		picLineFirst = (RelativeLayout) view.findViewById(R.id.relative_widget_nine_pic_first_line);
		picLineSecond = (RelativeLayout) view.findViewById(R.id.relative_widget_nine_pic_second_line);
		picLineThird = (RelativeLayout) view.findViewById(R.id.relative_widget_nine_pic_third_line);
		picView0 = (NetworkImageView) view.findViewById(R.id.netimage_widget_nine_pic_first_line0);
		picView1 = (NetworkImageView) view.findViewById(R.id.netimage_widget_nine_pic_first_line1);
		picView2 = (NetworkImageView) view.findViewById(R.id.netimage_widget_nine_pic_first_line2);
		picView3 = (NetworkImageView) view.findViewById(R.id.netimage_widget_nine_pic_second_line0);
		picView4 = (NetworkImageView) view.findViewById(R.id.netimage_widget_nine_pic_second_line1);
		picView5 = (NetworkImageView) view.findViewById(R.id.netimage_widget_nine_pic_second_line2);
		picView6 = (NetworkImageView) view.findViewById(R.id.netimage_widget_nine_pic_third_line0);
		picView7 = (NetworkImageView) view.findViewById(R.id.netimage_widget_nine_pic_third_line1);
		picView8 = (NetworkImageView) view.findViewById(R.id.netimage_widget_nine_pic_third_line2);
		buttomLine = (TextView) view.findViewById(R.id.textview_widget_feed_buttom_line);
		replyRel = (RelativeLayout) view.findViewById(R.id.relative_widget_feed_reply);
		reply = (TextView) view.findViewById(R.id.textview_widget_feed_button_reply);
		chatToRel = (RelativeLayout) view.findViewById(R.id.relative_widget_feed_chat);
		chatTo = (TextView) view.findViewById(R.id.textview_widget_feed_button_chat);
		TextView lineManage = (TextView)view.findViewById(R.id.line_widget_feed_manage);

		mRelativeLayoutManage = (RelativeLayout)view.findViewById(R.id.relative_widget_feed_manage);
		// The manage row stays only when both admin checks return exactly 1. It is hidden once
		// here and never shown again, so its visibility is fixed for the life of the view.
		if (1 != ApiUtils.getAdminPermissions(context) || 1 != ApiUtils.getIsAppAdmin(context)) {
			mRelativeLayoutManage.setVisibility(View.GONE);
			lineManage.setVisibility(View.GONE);
		}
		addView(view);
	}

	/**
	 * 时间和新鲜事状态的显示
	 */
	private void updateTime(final CustomerFeed feed, final int position) {
		// A feed id of 0 shows the sending label and -1 shows the failure text, both in red; any
		// other id is treated as posted and shows a formatted time.
		if (feed.getFeed().getFeedId() == 0) {
			time.setText("发送中");
			time.setTextColor(context.getResources().getColor(R.color.red));
		} else if (feed.getFeed().getFeedId() == -1) {
			time.setText(context.getString(R.string.send_fail));
			time.setTextColor(context.getResources().getColor(R.color.red));
		} else {
			try {
				time.setText(TimeUtils.getShowTime(feed.getFeed().getAddTime()));
				time.setTextColor(context.getResources().getColor(R.color.gray_text_2));
			} catch (Exception e) {
				// If formatting throws, the raw add-time string is shown instead, so a bad
				// timestamp never stops the row from binding.
				time.setText(feed.getFeed().getAddTime());
				time.setTextColor(context.getResources().getColor(R.color.gray_text_2));
				e.printStackTrace();
			}
		}
	}

	/**
	 * 把用户Id传入点击效果的事件中
	 */
	private void updateUsername(final CustomerFeed feed, final int position) {
		// The listener captures this call's feed, so rebinding replaces it and a click always
		// opens the chat for the current author.
		chatToRel.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ChatActivity.class);
                // The user id is passed as a String extra under "userId", built by concatenating
                // with an empty string.
                intent.putExtra("userId", "" + feed.getAuthor().getUserId());
                // The context may not be an Activity, and Android needs this flag to start an
                // activity from a non-Activity context.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
	}

	/**
	 * 离开时间的显示
	 * @param feed
	 * @param position
	 */
	private void updateFeedLeaveTime(final CustomerFeed feed, final int position){
		// Only null hides the field; an empty string still makes it visible with no text.
		if (feed.getFeed().getExp1() != null){
			leaveMonth.setVisibility(View.VISIBLE);
			leaveMonth.setText(feed.getFeed().getExp1());
		}else{
			leaveMonth.setVisibility(View.GONE);
		}
	}
	/**
	 * 目的地的显示
	 * @param feed
	 * @param position
	 */
	private void updateFeedDestination(final CustomerFeed feed, final int position){
		if (feed.getFeed().getExp2() != null){
			destination.setVisibility(View.VISIBLE);
			destination.setText(feed.getFeed().getExp2());
		}else{
			destination.setVisibility(View.GONE);
		}
	}
	/**
	 * 位置的显示
	 * @param feed
	 * @param position
	 */
	private void updateFeedLocation(CustomerFeed feed,int position){
		// Same rule as the leave time and destination: null hides the location, anything else
		// shows it as given.
		if (feed.getFeed().getLocation() != null){
			location.setVisibility(View.VISIBLE);
			location.setText(feed.getFeed().getLocation());
		}else{
			location.setVisibility(View.GONE);
		}
	}
	/**
	 * 评论按钮的更新
	 */
	private void updateReplyButton(CustomerFeed feed, int position) {
		// Position and feed are kept as tags under R.id.position and R.id.entity so code holding
		// only replyRel can find the item it belongs to.
		replyRel.setTag(R.id.position, position);
		replyRel.setTag(R.id.entity, feed);
		replyUpdate();
	}
	/**
	 * 状态为0时显示内容
	 * 状态为1时显示此动态已删除
	 *@param feed
	*/
	private void updateContent(final CustomerFeed feed,int position) {
		content.setOnClickListener(null);
		content.setClickable(false);

		// State 2, set by blockFeedUpdate, shows the content as state 0 does.
		if (feed.getFeed().getState() == 0 || feed.getFeed().getState() == 2) {
			if (feed.getFeed().getContent() == null
					|| feed.getFeed().getContent().equals("")) {
				content.setVisibility(View.GONE);
			} else {
				content.setVisibility(View.VISIBLE);
				String feedContent = feed.getFeed().getContent();
				List<String> groupIds = new ArrayList<String>();
				SpannableStringBuilder groupStrStyle = StringUtils
						.dealGroupString(feedContent, groupIds);
				// A non-null result means the content held a group reference. In that case
				// groupIds must hold at least one id, or get(0) throws.
				if (groupStrStyle != null) {
					content.setText(groupStrStyle);
					final String putGroupID = groupIds.get(0);
					content.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							Intent intent = new Intent(context,
									HXGroupInfo.class);
							intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							intent.putExtra("groupId", putGroupID);
							context.startActivity(intent);
						}
					});
				} else if (type == TYPE_DETAIL) {
					content.setText(StringUtils.strFromServer(feedContent));
				} else if (type == TYPE_LIST) {
					content.setMaxLines(5);
					content.setEllipsize(TextUtils.TruncateAt.END);
					content.setText(StringUtils.strFromServer(feedContent));
				}
			}
		} else if (feed.getFeed().getState() == 1) {
			content.setVisibility(View.VISIBLE);
			content.setText(context.getString(R.string.feed_deleted));
		}
	}

	/**
	 * 更新显示
	 */
	@Override
	public void update(Object obj, int position) {
		// The field is assigned before the helpers run because updatePicture and the show*Picture
		// methods read this.feed, not their parameter.
		this.feed = (CustomerFeed) obj;
		updateTime(feed, position);
		updateUsername(feed, position);
		updateFeedLeaveTime(feed,position);
		updateFeedDestination(feed,position);
		updateFeedLocation(feed, position);
		updateReplyButton(feed, position);
		updateContent(feed,position);
		updatePicture(feed, position);
		updateRelativeLayoutManage(feed,position);
	}
	
	private void updateRelativeLayoutManage(CustomerFeed feed, int position) {
		mRelativeLayoutManage.setTag(R.id.position, position);
		mRelativeLayoutManage.setTag(R.id.entity, feed);
	}

	/**
	 * 按图片数量显示九宫格图片
	 */
	private void updatePicture(CustomerFeed customerfeed, int position) {
		// A deleted feed (state 1) hides all three picture rows whatever its picture list holds.
		if (feed.getFeed().getState() == 1) {
			setPictureGone();
		} else {
			// mScreenWidth must be set here before showTwoPictures or showNinePictures runs,
			// because both derive the cell size from it. It is the screen width minus 24dp of side
			// padding.
			mScreenWidth = Utils.getScreenWidth(context)
					- ScreenUtils.dip2px(context, 12 + 12);
			if (feed.getPictureList() == null
					|| feed.getPictureList().size() == 0) {// 0张
				buttomLine.setVisibility(View.VISIBLE);
				picLineFirst.setVisibility(View.GONE);
				picLineSecond.setVisibility(View.GONE);
				picLineThird.setVisibility(View.GONE);
			} else {
				buttomLine.setVisibility(View.GONE);
				// Any count of 3 or more goes to showNinePictures, which shows at most the first
				// nine.
				switch (feed.getPictureList().size()) {
				default:
					showNinePictures();
					break;
				case 1:
					showSinglePicture();
					break;
				case 2:
					showTwoPictures();
					break;
				case 0:
					picLineFirst.setVisibility(View.GONE);
					picLineSecond.setVisibility(View.GONE);
					picLineThird.setVisibility(View.GONE);
					break;
				}
			}
		}
	}

	/**
	 * 图片设置为：第一，第二，第三排都为gone时
	 */
	private void setPictureGone() {
		picLineFirst.setVisibility(View.GONE);
		picLineSecond.setVisibility(View.GONE);
		picLineThird.setVisibility(View.GONE);
	}
	private int getlongSize(int width) {
		// Always half the screen width; the argument is not used. On a 1080px screen this gives
		// 540.
		return Utils.getScreenWidth(context) / 2;
	}

	/**
	 * 一张图片时的设置
	 */
	private void showSinglePicture() {
		// 200 is the width passed to the image loader. The on-screen size comes from the layout
		// params computed below.
		int aPictureWidth = 200;
		picLineFirst.setVisibility(View.VISIBLE);
		picLineSecond.setVisibility(View.GONE);
		picLineThird.setVisibility(View.GONE);
		picView0.setVisibility(View.VISIBLE);
		picView1.setVisibility(View.GONE);
		picView2.setVisibility(View.GONE);
		picView3.setVisibility(View.GONE);
		picView4.setVisibility(View.GONE);
		picView5.setVisibility(View.GONE);
		picView6.setVisibility(View.GONE);
		picView7.setVisibility(View.GONE);
		picView8.setVisibility(View.GONE);

		RelativeLayout.LayoutParams imageViewParams = null;
		int pictureWidth = feed.getPictureList().get(0).getWidth();
		int pictureHeight = feed.getPictureList().get(0).getHigh();

		// For a landscape or square picture the width is fixed to half the screen. Example with an
		// 800x600 picture on a 1080px screen: height 540*600/800 = 405, width 800*405/600 = 540.
		if (pictureWidth >= pictureHeight && pictureWidth != 0 && pictureHeight != 0) {
			int changedHeight = (getlongSize(pictureWidth) * pictureHeight / pictureWidth);

			int changedWidth = pictureWidth * changedHeight / pictureHeight;
			imageViewParams = new RelativeLayout.LayoutParams(changedWidth, changedHeight);
		} else if (pictureHeight > pictureWidth && pictureWidth != 0) {
			int changedHight = getlongSize(pictureWidth);
			int changedWidth = pictureWidth * changedHight / pictureHeight;
			imageViewParams = new RelativeLayout.LayoutParams(changedWidth, changedHight);
		} else if ((pictureWidth == 0) || (pictureHeight == 0)) {

			// With an unknown dimension a square is used. Example on a 1080px screen: (540 - 20) /
			// 10 * 8 = 416.
			int size = (getlongSize(pictureWidth) - 20) / 10 * 8;
			imageViewParams = new RelativeLayout.LayoutParams(size, size);
		}

		picView0.setLayoutParams(imageViewParams);
		// An id of 0 or below (sending or failed, as in updateTime) loads from disk and clears the
		// click listener. A posted feed loads over the network with a placeholder and opens the
		// picture viewer on click.
		if (feed.getFeed().getFeedId() <= 0) {
			FeedUtils.setImageFromDisk(context, picView0, aPictureWidth,
					feed.getPictureList().get(0).getUrl());
			picView0.setOnClickListener(null);
		} else {
			picView0.setDefaultImageResId(R.drawable.image_temp);
			picView0.setErrorImageResId(R.drawable.image_temp);
			FeedUtils.setOneImageView(context, picView0, aPictureWidth,
					feed.getPictureList().get(0).getUrl());
			picView0.setTag(feed.getPictureList());
			picView0.setOnClickListener(new OnPicClickListener(context,
					feed.getPictureList(), 0, feed.getAuthor().getUserId(), 0));
		}
	}

	/**
	 * 两张图片布局显示的设置
	 */
	private void showTwoPictures() {
		int aPictureWidth = 0;
		int gridPictureWidth;
		// When getNetConnectionType returns 53 the loader is asked for 160px images, otherwise
		// 240px.
		if (Utils.getNetConnectionType(context) == 53) {
			aPictureWidth = 160;
		} else {
			aPictureWidth = 240;
		}
		// Cell size example: a 1080px screen at density 3 gives mScreenWidth 1080 - 72 = 1008, so
		// (1008 - 150) / 3 - 8 = 278px square cells.
		gridPictureWidth = ((mScreenWidth - 150) / 3) - 8;
		picLineFirst.setVisibility(View.VISIBLE);
		picLineSecond.setVisibility(View.GONE);
		picLineThird.setVisibility(View.GONE);
		picView0.setVisibility(View.VISIBLE);
		picView1.setVisibility(View.VISIBLE);
		picView2.setVisibility(View.GONE);
		picView3.setVisibility(View.GONE);
		picView4.setVisibility(View.GONE);
		picView5.setVisibility(View.GONE);
		picView6.setVisibility(View.GONE);
		picView7.setVisibility(View.GONE);
		picView8.setVisibility(View.GONE);

		RelativeLayout.LayoutParams imageViewParams0 = new RelativeLayout.LayoutParams(gridPictureWidth,
				gridPictureWidth);
		RelativeLayout.LayoutParams imageViewParams1 = new RelativeLayout.LayoutParams(gridPictureWidth,
				gridPictureWidth);
		// The second cell is placed right of the first with a 12px gap; the first keeps default
		// params so it sits at the row start.
		imageViewParams1.addRule(RelativeLayout.RIGHT_OF,
				R.id.netimage_widget_nine_pic_first_line0);
		imageViewParams1.setMargins(12, 0, 0, 0);
		picView0.setLayoutParams(imageViewParams0);
		picView1.setLayoutParams(imageViewParams1);
		if (feed.getFeed().getFeedId()<=0) {
			FeedUtils.setImageFromDisk(context, picView0, aPictureWidth,
					feed.getPictureList().get(0).getUrl());
			FeedUtils.setImageFromDisk(context, picView1, aPictureWidth,
					feed.getPictureList().get(1).getUrl());
			picView0.setOnClickListener(null);
			picView1.setOnClickListener(null);
		} else {
			picView0.setDefaultImageResId(R.drawable.image_temp);
			picView0.setErrorImageResId(R.drawable.image_temp);
			picView1.setDefaultImageResId(R.drawable.image_temp);
			picView1.setErrorImageResId(R.drawable.image_temp);
			FeedUtils.setImageView(context, picView0, aPictureWidth, feed
					.getPictureList().get(0).getUrl());
			FeedUtils.setImageView(context, picView1, aPictureWidth, feed
					.getPictureList().get(1).getUrl());
			picView0.setTag(feed.getPictureList());
			picView1.setTag(feed.getPictureList());
			picView0.setOnClickListener(new OnPicClickListener(context, feed
					.getPictureList(), 0, feed.getAuthor().getUserId(), 0));
			picView1.setOnClickListener(new OnPicClickListener(context, feed
					.getPictureList(), 1, feed.getAuthor().getUserId(), 0));
		}
	}

	/**
	 * 三张及以上图片布局显示的设置
	 */
	public void showNinePictures() {
		int aPictureWidth = 0;
		int gridPictureWidth;
		if (Utils.getNetConnectionType(context) == 53) {
			aPictureWidth = 160;
		} else {
			aPictureWidth = 240;
		}
		gridPictureWidth = ((mScreenWidth - 150) / 3) - 8;
		// The second and third rows start hidden and are re-shown only when the count needs them,
		// so a reused view drops cells from a previous, larger feed.
		picLineFirst.setVisibility(View.VISIBLE);
		picLineSecond.setVisibility(View.GONE);
		picLineThird.setVisibility(View.GONE);
		picView0.setVisibility(View.VISIBLE);
		picView1.setVisibility(View.VISIBLE);
		picView2.setVisibility(View.VISIBLE);
		picView3.setVisibility(View.GONE);
		picView4.setVisibility(View.GONE);
		picView5.setVisibility(View.GONE);
		picView6.setVisibility(View.GONE);
		picView7.setVisibility(View.GONE);
		picView8.setVisibility(View.GONE);
		RelativeLayout.LayoutParams imageViewParams0 = new RelativeLayout.LayoutParams(gridPictureWidth,
				gridPictureWidth);
		RelativeLayout.LayoutParams imageViewParams1 = new RelativeLayout.LayoutParams(gridPictureWidth,
				gridPictureWidth);
		RelativeLayout.LayoutParams imageViewParams2 = new RelativeLayout.LayoutParams(gridPictureWidth,
				gridPictureWidth);
		imageViewParams1.addRule(RelativeLayout.RIGHT_OF,
				R.id.netimage_widget_nine_pic_first_line0);
		imageViewParams1.setMargins(12, 0, 0, 0);
		imageViewParams2.addRule(RelativeLayout.RIGHT_OF,
				R.id.netimage_widget_nine_pic_first_line1);
		imageViewParams2.setMargins(12, 0, 0, 0);
		picView0.setLayoutParams(imageViewParams0);
		picView1.setLayoutParams(imageViewParams1);
		picView2.setLayoutParams(imageViewParams2);
		if (feed.getFeed().getFeedId() <= 0) {
			FeedUtils.setImageFromDisk(context, picView0, aPictureWidth,
					feed.getPictureList().get(0).getUrl());
			FeedUtils.setImageFromDisk(context, picView1, aPictureWidth,
					feed.getPictureList().get(1).getUrl());
			FeedUtils.setImageFromDisk(context, picView2, aPictureWidth,
					feed.getPictureList().get(2).getUrl());
			picView0.setOnClickListener(null);
			picView1.setOnClickListener(null);
			picView2.setOnClickListener(null);
		} else {
			picView0.setDefaultImageResId(R.drawable.image_temp);
			picView0.setErrorImageResId(R.drawable.image_temp);
			picView1.setDefaultImageResId(R.drawable.image_temp);
			picView1.setErrorImageResId(R.drawable.image_temp);
			picView2.setDefaultImageResId(R.drawable.image_temp);
			picView2.setErrorImageResId(R.drawable.image_temp);
			FeedUtils.setImageView(context, picView0, aPictureWidth, feed
					.getPictureList().get(0).getUrl());
			FeedUtils.setImageView(context, picView1, aPictureWidth, feed
					.getPictureList().get(1).getUrl());
			FeedUtils.setImageView(context, picView2, aPictureWidth, feed
					.getPictureList().get(2).getUrl());
			picView0.setTag(feed.getPictureList());
			picView1.setTag(feed.getPictureList());
			picView2.setTag(feed.getPictureList());
			picView0.setOnClickListener(new OnPicClickListener(context, feed
					.getPictureList(), 0, feed.getAuthor().getUserId(), 0));
			picView1.setOnClickListener(new OnPicClickListener(context, feed
					.getPictureList(), 1, feed.getAuthor().getUserId(), 0));
			picView2.setOnClickListener(new OnPicClickListener(context, feed
					.getPictureList(), 2, feed.getAuthor().getUserId(), 0));
		}
		// Index 3 is placed below cell 0 and starts the second row. The later checks each add one
		// cell, up to index 8, so lists longer than nine show only nine.
		if (feed.getPictureList().size() > 3) {
			picLineSecond.setVisibility(View.VISIBLE);
			picView3.setVisibility(View.VISIBLE);
			RelativeLayout.LayoutParams imageViewParams3 = new RelativeLayout.LayoutParams(gridPictureWidth,
					gridPictureWidth);
			imageViewParams3.addRule(RelativeLayout.BELOW,
					R.id.netimage_widget_nine_pic_first_line0);
			imageViewParams3.setMargins(0, 12, 0, 0);
			picView3.setLayoutParams(imageViewParams3);
			if (feed.getFeed().getFeedId() <= 0) {
				FeedUtils.setImageFromDisk(context, picView3, aPictureWidth,
						feed.getPictureList().get(3).getUrl());
				picView3.setOnClickListener(null);
			} else {
				picView3.setDefaultImageResId(R.drawable.image_temp);
				picView3.setErrorImageResId(R.drawable.image_temp);
				FeedUtils.setImageView(context, picView3, aPictureWidth, feed
						.getPictureList().get(3).getUrl());
				picView3.setOnClickListener(new OnPicClickListener(context,
						feed.getPictureList(), 3, feed.getAuthor().getUserId(),
						0));
			}
		}
		if (feed.getPictureList().size() > 4) {
			picView4.setVisibility(View.VISIBLE);
			RelativeLayout.LayoutParams imageViewParams4 = new RelativeLayout.LayoutParams(gridPictureWidth,
					gridPictureWidth);
			imageViewParams4.addRule(RelativeLayout.RIGHT_OF,
					R.id.netimage_widget_nine_pic_second_line0);
			imageViewParams4.setMargins(12, 12, 0, 0);
			picView4.setLayoutParams(imageViewParams4);
			if (feed.getFeed().getFeedId() <= 0) {
				FeedUtils.setImageFromDisk(context, picView4, aPictureWidth,
						feed.getPictureList().get(4).getUrl());
				picView4.setOnClickListener(null);
			} else {
				picView4.setDefaultImageResId(R.drawable.image_temp);
				picView4.setErrorImageResId(R.drawable.image_temp);
				FeedUtils.setImageView(context, picView4, aPictureWidth, feed
						.getPictureList().get(4).getUrl());
				picView4.setOnClickListener(new OnPicClickListener(context,
						feed.getPictureList(), 4, feed.getAuthor().getUserId(),
						0));
			}
		}
		if (feed.getPictureList().size() > 5) {
			picView5.setVisibility(View.VISIBLE);
			RelativeLayout.LayoutParams imageViewParams5 = new RelativeLayout.LayoutParams(gridPictureWidth,
					gridPictureWidth);
			imageViewParams5.addRule(RelativeLayout.RIGHT_OF,
					R.id.netimage_widget_nine_pic_second_line1);
			imageViewParams5.setMargins(12, 12, 0, 0);
			picView5.setLayoutParams(imageViewParams5);
			if (feed.getFeed().getFeedId() <= 0) {
				FeedUtils.setImageFromDisk(context, picView5, aPictureWidth,
						feed.getPictureList().get(5).getUrl());
				picView5.setOnClickListener(null);
			} else {
				picView5.setDefaultImageResId(R.drawable.image_temp);
				picView5.setErrorImageResId(R.drawable.image_temp);
				FeedUtils.setImageView(context, picView5, aPictureWidth, feed
						.getPictureList().get(5).getUrl());
				picView5.setOnClickListener(new OnPicClickListener(context,
						feed.getPictureList(), 5, feed.getAuthor().getUserId(),
						0));
			}
		}
		// The third row becomes visible only with seven or more pictures.
		if (feed.getPictureList().size() > 6) {
			picLineThird.setVisibility(View.VISIBLE);
			picView6.setVisibility(View.VISIBLE);
			RelativeLayout.LayoutParams imageViewParams6 = new RelativeLayout.LayoutParams(gridPictureWidth,
					gridPictureWidth);
			imageViewParams6.addRule(RelativeLayout.BELOW,
					R.id.netimage_widget_nine_pic_second_line0);
			imageViewParams6.setMargins(0, 12, 0, 0);
			picView6.setLayoutParams(imageViewParams6);
			if (feed.getFeed().getFeedId() <= 0) {
				FeedUtils.setImageFromDisk(context, picView6, aPictureWidth,
						feed.getPictureList().get(6).getUrl());
				picView6.setOnClickListener(null);
			} else {
				picView6.setDefaultImageResId(R.drawable.image_temp);
				picView6.setErrorImageResId(R.drawable.image_temp);
				FeedUtils.setImageView(context, picView6, aPictureWidth, feed
						.getPictureList().get(6).getUrl());
				picView6.setOnClickListener(new OnPicClickListener(context,
						feed.getPictureList(), 6, feed.getAuthor().getUserId(),
						0));
			}
		}
		if (feed.getPictureList().size() > 7) {
			picView7.setVisibility(View.VISIBLE);
			RelativeLayout.LayoutParams imageViewParams7 = new RelativeLayout.LayoutParams(gridPictureWidth,
					gridPictureWidth);
			imageViewParams7.addRule(RelativeLayout.RIGHT_OF,
					R.id.netimage_widget_nine_pic_third_line0);
			imageViewParams7.setMargins(12, 12, 0, 0);
			picView7.setLayoutParams(imageViewParams7);
			if (feed.getFeed().getFeedId() <= 0) {
				FeedUtils.setImageFromDisk(context, picView7, aPictureWidth,
						feed.getPictureList().get(7).getUrl());
				picView7.setOnClickListener(null);
			} else {
				picView7.setDefaultImageResId(R.drawable.image_temp);
				picView7.setErrorImageResId(R.drawable.image_temp);
				FeedUtils.setImageView(context, picView7, aPictureWidth, feed
						.getPictureList().get(7).getUrl());
				picView7.setOnClickListener(new OnPicClickListener(context,
						feed.getPictureList(), 7, feed.getAuthor().getUserId(),
						0));
			}
		}
		if (feed.getPictureList().size() > 8) {
			picView8.setVisibility(View.VISIBLE);
			RelativeLayout.LayoutParams imageViewParams8 = new RelativeLayout.LayoutParams(gridPictureWidth,
					gridPictureWidth);
			imageViewParams8.addRule(RelativeLayout.RIGHT_OF,
					R.id.netimage_widget_nine_pic_third_line1);
			picView8.setLayoutParams(imageViewParams8);
			imageViewParams8.setMargins(12, 12, 0, 0);
			if (feed.getFeed().getFeedId() <= 0) {
				FeedUtils.setImageFromDisk(context, picView8, aPictureWidth,
						feed.getPictureList().get(8).getUrl());
				picView8.setOnClickListener(null);
			} else {
				picView8.setDefaultImageResId(R.drawable.image_temp);
				picView8.setErrorImageResId(R.drawable.image_temp);
				FeedUtils.setImageView(context, picView8, aPictureWidth, feed
						.getPictureList().get(8).getUrl());
				picView8.setOnClickListener(new OnPicClickListener(context,
						feed.getPictureList(), 8, feed.getAuthor().getUserId(),
						0));
			}
		}
	}

	/**
	 * 有关Feed属性的设置
	 * 点赞，评论，赞的个数，不喜欢等
	 */

	@Override
	public void blockFeedUpdate() {
		// This only changes the model state; nothing on screen changes until the view is bound
		// again.
		feed.getFeed().setState(2);
	}

	@Override
	public void unBlockFeedUpdate() {
		feed.getFeed().setState(0);
	}

	@Override
	public void replyUpdate() {
		// With zero replies the plain label is shown; otherwise the count is appended, for example
		// "评论 3".
		if (feed.getReplyCount() == 0) {
			reply.setText(R.string.textview_feed_reply);
		} else {
			reply.setVisibility(View.VISIBLE);
			reply.setText("评论 " + String.valueOf(feed.getReplyCount()));
		}
		// The cast requires replyRel's parent to be a LinearLayout, or it throws
		// ClassCastException.
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) replyRel
				.getLayoutParams();
		lp.gravity = Gravity.CENTER;
		replyRel.setLayoutParams(lp);
	}

	@Override
	public void replyPlus() {
		// This only increments the stored count; replyUpdate or a rebind is needed to show it.
		feed.setReplyCount(feed.getReplyCount() + 1);
	}

	@Override
	public void likeUpdate() {
	}

	@Override
	public void likePlus(long praiseId) {
	}

	@Override
	public void likeMinus() {
	}

	@Override
	public void followUpdtae(int position, int status, Boolean isRequestSuccess) {
	}

	@Override
	public boolean hasPraiseId() {
		// Returns true when the stored praise id is zero or negative.
		return (feed.getPraiseId() <= 0);
	}

	@Override
	public void updateFeed(int position) {
		// Rebinds the feed already held, for example after its state or reply count was changed
		// above.
		update(feed, position);
	}
}
