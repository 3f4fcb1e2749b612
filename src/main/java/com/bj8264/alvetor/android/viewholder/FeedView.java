/*
 * Builds and binds one feed row or detail header. The constructor inflates the feed unit layout
 * and caches its child views; update() then fills them from a CustomerFeed in a fixed order:
 * author, time, location, reply and like buttons, text, up to nine pictures, admin controls and
 * the follow button. The bound feed is kept in a field that every later callback reads, so
 * update() must run before any like, reply, block or follow callback. Reply, like and manage
 * clicks go to the listener given at construction, which finds the row's position and feed in view
 * tags. Follow clicks start requests that report back through follow(), unfollow(), followUpdtae()
 * or netError().
 */
package com.bj8264.alvetor.android.viewholder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.activities.HXGroupInfo;
import com.bj8264.alvetor.android.activities.PersonActivity;
import com.bj8264.alvetor.android.it.IFollowUserable;
import com.bj8264.alvetor.android.it.IItemView;
import com.bj8264.alvetor.android.widget.CircleImageView;
import com.bj8264.alvetor.android.listener.OnPicClickListener;
import com.bj8264.alvetor.android.method.FollowUserMethod;
import com.bj8264.alvetor.android.method.UnfollowUserMethod;
import com.bj8264.alvetor.android.models.entity.DataError;
import com.bj8264.alvetor.android.models.customer.CustomerFeed;
import com.bj8264.alvetor.android.models.entity.Picture;
import com.bj8264.alvetor.android.models.entity.UserBasic;
import com.bj8264.alvetor.android.utils.ApiUtils;
import com.bj8264.alvetor.android.utils.FeedUtils;
import com.bj8264.alvetor.android.utils.ScreenUtils;
import com.bj8264.alvetor.android.utils.StringUtils;
import com.bj8264.alvetor.android.utils.TimeUtils;
import com.bj8264.alvetor.android.utils.Utils;
import com.bj8264.alvetor.android.utils.VolleyNet;
import com.umeng.analytics.MobclickAgent;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Wrapping frame that holds the inflated unit. As both IItemView and IFollowUserable, it is the
 * object that like, reply and follow requests call back into.
 */
public class FeedView extends FrameLayout implements IItemView, IFollowUserable{

	/**
	 * Row modes passed to the constructor. Followed and near/hot rows cut the text to five lines
	 * while detail shows all of it, and only near/hot rows show the follow button.
	 */
	public static final int TYPE_LIST_FOLLOWED = 0;
	public static final int TYPE_DETAIL = 1;
	public static final int TYPE_LIST_NEAR_OR_HOT = 3;

	/**
	 * Shared click handler for the reply, like and manage areas. It receives the clicked view,
	 * which carries the row position and the feed in its R.id.position and R.id.entity tags.
	 */
	private View.OnClickListener listener;

	private int type;
	private Context context;

	/**
	 * Feed bound by the latest update(). Every callback below reads it, so none of them may run
	 * before the first bind.
	 */
	private CustomerFeed feed;

	private CircleImageView headicon;
	private TextView username;
	private TextView time;
	private TextView location;
	private TextView content;
	/**
	 * The three rows of the picture grid. A row is shown only when the picture count reaches into
	 * it.
	 */
	private RelativeLayout firstLine,secondLine,thirdLine;
	/**
	 * Grid cells in reading order: 0 to 2 in the first row, 3 to 5 in the second and 6 to 8 in the
	 * third. Cell n shows picture n of the list.
	 */
	private NetworkImageView picture0,picture1,picture2,picture3,picture4,picture5,picture6,picture7,picture8;
	private TextView buttomLine;
	private LinearLayout function;
	private RelativeLayout replyRel;
	private ImageView replyImage;
	private TextView reply;
	private RelativeLayout likeRel;
	private ImageView likeImage;
	private TextView like;
	private LinearLayout follow;
	private ImageView mTvwFollowStatus;
	/**
	 * Width available to the grid: the screen width less 24 dp. It is recomputed on each picture
	 * bind before the two- and multi-picture layouts size their cells from it.
	 */
	private int mScreenWidth;
	private TextView lineManage;
	/**
	 * Admin controls. The constructor hides them for non-admins, and no code here shows them
	 * again.
	 */
	private RelativeLayout mRelativeLayoutManage;

	@SuppressLint("InflateParams") 
	public FeedView(Context context, View view, View.OnClickListener listener, int type) {
		super(context);

		this.context = context;
		this.listener = listener;
		this.type = type;

		// Inflated with no parent and attached to this frame by addView at the end of the
		// constructor.
		View view2 = LayoutInflater.from(context).inflate(R.layout.widget_feed_unit, null);

		headicon = (CircleImageView) view2.findViewById(R.id.ci_widget_feed_head_headicon);
		username = (TextView) view2.findViewById(R.id.tv_widget_feed_head_username);
		time = (TextView) view2.findViewById(R.id.tv_widget_feed_head_time);
		location = (TextView) view2.findViewById(R.id.tv_widget_feed_head_location);
		content = (TextView) view2.findViewById(R.id.textview_widget_feed_content);

		firstLine = (RelativeLayout) view2.findViewById(R.id.relative_widget_nine_pic_first_line);
		secondLine = (RelativeLayout) view2.findViewById(R.id.relative_widget_nine_pic_second_line);
		thirdLine = (RelativeLayout) view2.findViewById(R.id.relative_widget_nine_pic_third_line);
		picture0 = (NetworkImageView) view2.findViewById(R.id.netimage_widget_nine_pic_first_line0);
		picture1 = (NetworkImageView) view2.findViewById(R.id.netimage_widget_nine_pic_first_line1);
		picture2 = (NetworkImageView) view2.findViewById(R.id.netimage_widget_nine_pic_first_line2);
		picture3 = (NetworkImageView) view2.findViewById(R.id.netimage_widget_nine_pic_second_line0);
		picture4 = (NetworkImageView) view2.findViewById(R.id.netimage_widget_nine_pic_second_line1);
		picture5 = (NetworkImageView) view2.findViewById(R.id.netimage_widget_nine_pic_second_line2);
		picture6 = (NetworkImageView) view2.findViewById(R.id.netimage_widget_nine_pic_third_line0);
		picture7 = (NetworkImageView) view2.findViewById(R.id.netimage_widget_nine_pic_third_line1);
		picture8 = (NetworkImageView) view2.findViewById(R.id.netimage_widget_nine_pic_third_line2);

		buttomLine = (TextView) view2.findViewById(R.id.textview_widget_feed_buttom_line);

		function = (LinearLayout) view2.findViewById(R.id.linear_widget_feed_function);
		replyRel = (RelativeLayout) view2.findViewById(R.id.relative_widget_feed_reply);
		replyImage = (ImageView) view2.findViewById(R.id.image_widget_feed_button_reply);
		reply = (TextView) view2.findViewById(R.id.textview_widget_feed_button_reply);
		likeRel = (RelativeLayout) view2.findViewById(R.id.relative_widget_feed_like);
		likeImage = (ImageView) view2.findViewById(R.id.image_widget_feed_button_like);
		like = (TextView) view2.findViewById(R.id.textview_widget_feed_button_like);

		follow = (LinearLayout)view2.findViewById(R.id.user_unit_status);
		mTvwFollowStatus = (ImageView)view2.findViewById(R.id.iv_widget_user_unit_status);

		lineManage = (TextView) view2.findViewById(R.id.line_widget_feed_manage);
		mRelativeLayoutManage = (RelativeLayout) view2.findViewById(R.id.relative_widget_feed_manage);
		// The manage area and its divider stay only when both the admin-permission value and the
		// app-admin value equal 1. Any other value of either one hides them for the life of this
		// view.
		if(ApiUtils.getAdminPermissions(context)!=1 || ApiUtils.getIsAppAdmin(context)!=1){
			mRelativeLayoutManage.setVisibility(View.GONE);
			lineManage.setVisibility(View.GONE);
		}

		// update() sets this again on every bind, because setFollowStatus can hide the button for
		// some relation types.
		if(type == TYPE_LIST_NEAR_OR_HOT){
			follow.setVisibility(View.VISIBLE);
		}else{
			follow.setVisibility(View.GONE);
		}
		addView(view2);
	}

	// 时间显示变化
	private void updateTime(CustomerFeed feed, int position) {

		// Feed id 0 marks a post still being sent and -1 a failed send, and both show red status
		// text instead of a time. Any other id shows the formatted add time in gray.
		if (feed.getFeed().getFeedId() == 0) {// 发送中的feed，新建的时候，id=0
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
				time.setText(feed.getFeed().getAddTime());
				e.printStackTrace();
			}
		}
	}

	// 头像变化
	private void updateHeadicon(final CustomerFeed feed, int position) {
		// 图片
		try {
			// Any failure while loading the avatar is swallowed, so the rest of the row still
			// binds.
			headicon.setImageUrl(feed.getAuthor().getPicUrl(), VolleyNet.getInstance(context).getImageLoader());
		} catch (Exception e0) {
		}
		headicon.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Logs an analytics event, then opens the author's profile with the name, id and
				// avatar URL as extras.
				MobclickAgent.onEvent(context, "feed_author_click");
				UserBasic user=feed.getAuthor();
				Intent intent = new Intent(context, PersonActivity.class);
				intent.putExtra("user_name", user.getName());
				intent.putExtra("user_id", user.getUserId());
				intent.putExtra("headicon", user.getPicUrl());
				context.startActivity(intent);
				
			}
		});
	}

	// 用户名
	private void updateUsername(CustomerFeed feed, int position) {
		username.setText(feed.getAuthor().getName());
	}

	private void updateFeedLocation(CustomerFeed feed, int position) {
		// Only null hides the location. An empty string still leaves the view visible.
		if (feed.getFeed().getLocation() != null) {
			location.setVisibility(View.VISIBLE);
			location.setText(feed.getFeed().getLocation());
		} else {
			location.setVisibility(View.GONE);
		}
	}

	private void updateReplyButton(final CustomerFeed feed, int position) {
		// The position and feed ride on the view tags so the shared listener can tell which row
		// was tapped. replyUpdate then redraws the count from the bound feed.
		replyRel.setTag(R.id.position, position);
		replyRel.setTag(R.id.entity, feed);
		replyRel.setOnClickListener(listener);
		replyUpdate();
	}

	private void updateLikeButton(final CustomerFeed feed, int position) {
		likeRel.setTag(R.id.position, position);
		likeRel.setTag(R.id.entity, feed);
		likeRel.setOnClickListener(listener);
		likeUpdate();
	}

	// pass state
	private void updateContent(final CustomerFeed feed, int position) {
		// State 0 shows the text and state 1 replaces it with the deleted notice. Any other state,
		// such as 2 set by blockFeedUpdate, leaves the text and visibility as the previous bind
		// set them.
		if (feed.getFeed().getState() == 0) {
			if (feed.getFeed().getContent() != null && !feed.getFeed().getContent().equals("")) {
				content.setVisibility(View.VISIBLE);
				String feedContent = feed.getFeed().getContent();
				String contains = "http://admin.feeds.example/group/";
				// Clears the group-link click from any earlier bind, since this view may be reused
				// for a row without a link.
				content.setOnClickListener(null);
				content.setClickable(false);
				// When the group link prefix appears, the text is turned into a colored group
				// label that opens the group page when tapped.
				if (feedContent.contains(contains)) {
					String regex = "([1-9]\\d*)"; // 正整数
					Pattern pattern = Pattern.compile(regex);
					Matcher matcher = pattern.matcher(feedContent);
					String groupID = null;
					// Each positive-integer run found in the original text is removed from the
					// working text wherever it occurs, and groupID keeps the last run found. For
					// text ending in the prefix followed by 42, groupID is "42" and the bare
					// prefix is left behind. Digits elsewhere in the text are matched and removed
					// in the same way.
					while (matcher.find()) {
						groupID = feedContent.substring(matcher.start(), matcher.end());
						feedContent = feedContent.replaceAll(groupID, "");
					}
					// The prefix becomes a label in angle brackets. The brackets only mark where
					// the color span goes.
					feedContent = feedContent.replaceAll(contains, "<在外群组>");
					int bstart = feedContent.indexOf("<");
					int bend = feedContent.lastIndexOf(">");
					// The brackets become spaces, so the length and both indices stay valid. For
					// "hi <X>", bstart is 3 and bend is 5, so the span colors positions 3 and 4.
					// Any other '<' or '>' in the text widens the colored range.
					feedContent = feedContent.replace("<", " ").replace(">", " ");
					SpannableStringBuilder style = new SpannableStringBuilder(feedContent);
					style.setSpan(new ForegroundColorSpan(Color.parseColor("#0dbec8")), bstart, bend, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
					content.setText(style);
					// A final copy is needed because the click handler reads the id after this
					// method returns.
					final String putGroupID = groupID;
					content.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							Intent intent = new Intent(context, HXGroupInfo.class);
							intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							intent.putExtra("groupId", putGroupID);
							context.startActivity(intent);
						}
					});
				} else if (type == TYPE_DETAIL) {
					// Detail pages show the full text. List rows are cut to five lines with a
					// trailing ellipsis in the next branch.
					content.setText(StringUtils.strFromServer(feedContent));
				} else {
					content.setMaxLines(5);
					content.setEllipsize(TextUtils.TruncateAt.END);
					content.setText(StringUtils.strFromServer(feedContent));
				}
			} else {
				content.setVisibility(View.GONE);
			}
		} else if (feed.getFeed().getState() == 1) {
			// A deleted feed drops any group-link click left from a reused row and shows only the
			// notice.
			content.setOnClickListener(null);
			content.setClickable(false);
			content.setVisibility(View.VISIBLE);
			content.setText(context.getString(R.string.feed_deleted));
		}
	}

	@Override
	public void update(Object obj, int position) {

		// The field is assigned first because updatePicture, replyUpdate and likeUpdate read the
		// field rather than their argument.
		feed = (CustomerFeed) obj;
		updateHeadicon(feed, position);
		updateTime(feed, position);
		updateUsername(feed, position);
		updateFeedLocation(feed, position);
		updateReplyButton(feed, position);
		updateLikeButton(feed, position);
		updateContent(feed, position);
		updatePicture(feed, position);
		updateRelativeLayoutManage(feed, position);

		// Visibility is reset on every bind before setFollowStatus, which may hide the button for
		// the current relation.
		follow.setVisibility(type == TYPE_LIST_NEAR_OR_HOT ? View.VISIBLE : View.GONE);
		setFollowStatus();
		follow.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// Relation 0 sends a follow request, 1 or 3 sends an unfollow, and 2 shows a toast
				// asking to remove the user from the blacklist. Other values do nothing. Each
				// request gets this view as its callback target.
				if(feed.getRelationType()==0){
					new FollowUserMethod(0, context,Utils.getCurrentUserId(context),feed.getAuthor().getUserId(), FeedView.this, 3).follow();
				}else if(feed.getRelationType()==1||feed.getRelationType()==3){
					new UnfollowUserMethod(0, context,Utils.getCurrentUserId(context),feed.getAuthor().getUserId(), FeedView.this, 3).unfollow();
				}else if(feed.getRelationType()==2){
					Utils.toast(context, context.getString(R.string.user_should_removed_from_blacklist));
				}
			}
		});

	}

	private void updateRelativeLayoutManage(final CustomerFeed feed, int position) {

		// Same tag scheme as the reply and like areas, so the shared listener can find the row and
		// feed.
		mRelativeLayoutManage.setTag(R.id.position, position);
		mRelativeLayoutManage.setTag(R.id.entity, feed);
		mRelativeLayoutManage.setOnClickListener(listener);
	}

	private void updatePicture(final CustomerFeed feed2, int position) {

		// A deleted feed (state 1) hides all grid rows. Any other state lays out the pictures.
		if (feed.getFeed().getState() == 1) {
			setPictureGone();
		} else {
			// If the screen is 1080 px wide and 24 dp is 72 px, this is 1008.
			mScreenWidth = Utils.getScreenWidth(context) - ScreenUtils.dip2px(context, 24);
			// A null or empty list hides the grid and shows the bottom line. One picture, two
			// pictures, or three and more each take their own layout. Beyond nine pictures, only
			// the first nine get cells.
			if (feed.getPictureList() != null && feed.getPictureList().size() != 0) {
				switch(feed.getPictureList().size()){
				case 0:
					firstLine.setVisibility(View.GONE);
					secondLine.setVisibility(View.GONE);
					thirdLine.setVisibility(View.GONE);
					break;
				case 1:
					showOnePicture();
					break;
				case 2:
					showTwoPictures();
					break;
				default:
					showMultiplePictures();
					break;
				}
			} else{
				buttomLine.setVisibility(View.VISIBLE);
				firstLine.setVisibility(View.GONE);
				secondLine.setVisibility(View.GONE);
				thirdLine.setVisibility(View.GONE);
			}
		}
	}

	private void setPictureGone() {
		firstLine.setVisibility(View.GONE);
		secondLine.setVisibility(View.GONE);
		thirdLine.setVisibility(View.GONE);
	}

	/**
	 * Returns half the screen width whatever width is passed. That half width caps the longer side
	 * of a single picture.
	 */
	private int getlongSize(int width) {
		return Utils.getScreenWidth(context)/2;
	}

	/**
	 * A single picture keeps its aspect ratio instead of using a square cell, and it requests
	 * images at 200 wide.
	 */
	@SuppressLint("NewApi") private void showOnePicture() {

		int aPictureWidth = 200;
		firstLine.setVisibility(View.VISIBLE);
		secondLine.setVisibility(View.GONE);
		thirdLine.setVisibility(View.GONE);

		picture0.setVisibility(View.VISIBLE);
		picture1.setVisibility(View.GONE);
		picture2.setVisibility(View.GONE);
		picture3.setVisibility(View.GONE);
		picture4.setVisibility(View.GONE);
		picture5.setVisibility(View.GONE);
		picture6.setVisibility(View.GONE);
		picture7.setVisibility(View.GONE);
		picture8.setVisibility(View.GONE);

		// A picture's width and height scale it so its longer side is half the screen. On a 1080
		// px screen, 800x600 gives height 540*600/800 = 405 and width 800*405/600 = 540, while
		// 600x800 gives height 540 and width 600*540/800 = 405.
		int width0 = feed.getPictureList().get(0).getWidth();
		int height0 = feed.getPictureList().get(0).getHigh();
		RelativeLayout.LayoutParams picture0Params = null;
		if (width0 >= height0 && width0 != 0 && height0 != 0) {
			int imageHeight = getlongSize(width0) * height0 / width0;
			int imageWidth = width0 * imageHeight / height0;
			picture0Params = new RelativeLayout.LayoutParams(imageWidth, imageHeight);
		} else if (height0 > width0 && width0 != 0) {
			int imageHeight = getlongSize(width0);
			int imageWidth = width0 * imageHeight / height0;
			picture0Params = new RelativeLayout.LayoutParams(imageWidth, imageHeight);
		} else if (width0 == 0 || height0 == 0) {
			// When a dimension is 0, a square is used: (540 - 20) / 10 * 8 = 416 on a 1080px
			// screen.
			int imageHeight = (getlongSize(width0) - 20) / 10 * 8;
			int imageWidth = imageHeight;
			picture0Params = new RelativeLayout.LayoutParams(imageWidth, imageHeight);
		}
		picture0.setLayoutParams(picture0Params);

		// An id of 0 or less means the feed is not stored on the server (still sending or failed).
		// In that case the picture is read from its local path and is not clickable. Otherwise it
		// loads over the network with a placeholder, and a tap opens the viewer at index 0.
		if (feed.getFeed().getFeedId() <= 0) {
			FeedUtils.setImageFromDisk(context, picture0, aPictureWidth, feed.getPictureList().get(0).getUrl());
			picture0.setOnClickListener(null);
		} else {
			picture0.setDefaultImageResId(R.drawable.image_temp);
			picture0.setErrorImageResId(R.drawable.image_temp);
			FeedUtils.setOneImageView(context, picture0, aPictureWidth, feed.getPictureList().get(0).getUrl());
			picture0.setTag(feed.getPictureList());
			picture0.setOnClickListener(new OnPicClickListener(context, feed.getPictureList(), 0, feed.getAuthor().getUserId(), 0));
		}
	}

	private void showTwoPictures() {

		int aPictureWidth;
		// A connection type of 53 requests images 160 wide, and any other type requests 240.
		if (Utils.getNetConnectionType(context) == 53) {
			aPictureWidth = 160; 
		}else{
			aPictureWidth = 240; 
		}
		// Both cells are square. With mScreenWidth at 1008, size is (1008 - 150) / 3 - 8 = 278 px.
		int size = (mScreenWidth - 150) / 3 - 8;

		firstLine.setVisibility(View.VISIBLE);
		secondLine.setVisibility(View.GONE);
		thirdLine.setVisibility(View.GONE);
		picture0.setVisibility(View.VISIBLE);
		picture1.setVisibility(View.VISIBLE);
		picture2.setVisibility(View.GONE);
		picture3.setVisibility(View.GONE);
		picture4.setVisibility(View.GONE);
		picture5.setVisibility(View.GONE);
		picture6.setVisibility(View.GONE);
		picture7.setVisibility(View.GONE);
		picture8.setVisibility(View.GONE);

		RelativeLayout.LayoutParams picture0Params = new RelativeLayout.LayoutParams(size, size);
		RelativeLayout.LayoutParams picture1Params = new RelativeLayout.LayoutParams(size, size);
		// Cell 1 sits to the right of cell 0 with a 12 px gap.
		picture1Params.addRule(RelativeLayout.RIGHT_OF, R.id.netimage_widget_nine_pic_first_line0);
		picture1Params.setMargins(12, 0, 0, 0);
		picture0.setLayoutParams(picture0Params);
		picture1.setLayoutParams(picture1Params);

		// Same split as the single-picture case: local files without clicks for unsent feeds, and
		// network images that open the viewer at their own index for stored ones.
		if(feed.getFeed().getFeedId()<=0){
			FeedUtils.setImageFromDisk(context, picture0, aPictureWidth, feed.getPictureList().get(0).getUrl());
			FeedUtils.setImageFromDisk(context, picture1, aPictureWidth, feed.getPictureList().get(1).getUrl());
			picture0.setOnClickListener(null);
			picture1.setOnClickListener(null);
		}else{
			picture0.setDefaultImageResId(R.drawable.image_temp);
			picture0.setErrorImageResId(R.drawable.image_temp);
			picture1.setDefaultImageResId(R.drawable.image_temp);
			picture1.setErrorImageResId(R.drawable.image_temp);
			FeedUtils.setImageView(context, picture0,aPictureWidth, feed.getPictureList().get(0).getUrl());
			FeedUtils.setImageView(context, picture1,aPictureWidth, feed.getPictureList().get(1).getUrl());
			picture0.setTag(feed.getPictureList());
			picture1.setTag(feed.getPictureList());
			picture0.setOnClickListener(new OnPicClickListener(context, feed.getPictureList(), 0,feed.getAuthor().getUserId(),0));
			picture1.setOnClickListener(new OnPicClickListener(context, feed.getPictureList(), 1,feed.getAuthor().getUserId(),0));
		}
	}

	@SuppressLint("NewApi") public void showMultiplePictures() {

		int aPictureWidth;
		if (Utils.getNetConnectionType(context) == 53) {
			aPictureWidth = 160; 
		}else{
			aPictureWidth = 240; 
		}
		// Same square size as the two-picture layout, so every cell in the grid matches.
		int size = (mScreenWidth - 150) / 3 - 8;

		// The first row is always filled. Later rows and cells switch on below as the count passes
		// 3 through 8.
		firstLine.setVisibility(View.VISIBLE);
		secondLine.setVisibility(View.GONE);
		thirdLine.setVisibility(View.GONE);
		picture0.setVisibility(View.VISIBLE);
		picture1.setVisibility(View.VISIBLE);
		picture2.setVisibility(View.VISIBLE);
		picture3.setVisibility(View.GONE);
		picture4.setVisibility(View.GONE);
		picture5.setVisibility(View.GONE);
		picture6.setVisibility(View.GONE);
		picture7.setVisibility(View.GONE);
		picture8.setVisibility(View.GONE);

		RelativeLayout.LayoutParams picture0Params = new RelativeLayout.LayoutParams(size, size);
		RelativeLayout.LayoutParams picture1Params = new RelativeLayout.LayoutParams(size, size);
		RelativeLayout.LayoutParams picture2Params = new RelativeLayout.LayoutParams(size, size);
		picture1Params.addRule(RelativeLayout.RIGHT_OF, R.id.netimage_widget_nine_pic_first_line0);
		picture1Params.setMargins(12, 0, 0, 0);
		picture2Params.addRule(RelativeLayout.RIGHT_OF, R.id.netimage_widget_nine_pic_first_line1);
		picture2Params.setMargins(12, 0, 0, 0);
		picture0.setLayoutParams(picture0Params);
		picture1.setLayoutParams(picture1Params);
		picture2.setLayoutParams(picture2Params);

		if(feed.getFeed().getFeedId()<=0){
			FeedUtils.setImageFromDisk(context, picture0, aPictureWidth, feed.getPictureList().get(0).getUrl());
			FeedUtils.setImageFromDisk(context, picture1, aPictureWidth, feed.getPictureList().get(1).getUrl());
			FeedUtils.setImageFromDisk(context, picture2, aPictureWidth, feed.getPictureList().get(2).getUrl());
			picture0.setOnClickListener(null);
			picture1.setOnClickListener(null);
			picture2.setOnClickListener(null);
		}else{
			picture0.setDefaultImageResId(R.drawable.image_temp);
			picture0.setErrorImageResId(R.drawable.image_temp);
			picture1.setDefaultImageResId(R.drawable.image_temp);
			picture1.setErrorImageResId(R.drawable.image_temp);
			picture2.setDefaultImageResId(R.drawable.image_temp);
			picture2.setErrorImageResId(R.drawable.image_temp);
			FeedUtils.setImageView(context, picture0,aPictureWidth, feed.getPictureList().get(0).getUrl());
			FeedUtils.setImageView(context, picture1,aPictureWidth, feed.getPictureList().get(1).getUrl());
			FeedUtils.setImageView(context, picture2,aPictureWidth, feed.getPictureList().get(2).getUrl());
			picture0.setTag(feed.getPictureList());
			picture1.setTag(feed.getPictureList());
			picture2.setTag(feed.getPictureList());
			picture0.setOnClickListener(new OnPicClickListener(context, feed.getPictureList(), 0,feed.getAuthor().getUserId(),0));
			picture1.setOnClickListener(new OnPicClickListener(context, feed.getPictureList(), 1,feed.getAuthor().getUserId(),0));
			picture2.setOnClickListener(new OnPicClickListener(context, feed.getPictureList(), 2,feed.getAuthor().getUserId(),0));
		}

		// Cells 3 and 6 start a new row below the first cell of the row above. Every other cell
		// sits right of its neighbor with 12 px gaps.
		if (feed.getPictureList().size() > 3) {
			secondLine.setVisibility(View.VISIBLE);
			picture3.setVisibility(View.VISIBLE);
			RelativeLayout.LayoutParams picture3Params = new RelativeLayout.LayoutParams(size, size);
			picture3Params.addRule(RelativeLayout.BELOW, R.id.netimage_widget_nine_pic_first_line0);
			picture3Params.setMargins(0, 12, 0, 0);
			picture3.setLayoutParams(picture3Params);
			if(feed.getFeed().getFeedId()<=0){
				FeedUtils.setImageFromDisk(context, picture3, aPictureWidth, feed.getPictureList().get(3).getUrl());
				picture3.setOnClickListener(null);
			}else{
				picture3.setDefaultImageResId(R.drawable.image_temp);
				picture3.setErrorImageResId(R.drawable.image_temp);
				FeedUtils.setImageView(context, picture3,aPictureWidth, feed.getPictureList().get(3).getUrl());
				picture3.setOnClickListener(new OnPicClickListener(context, feed.getPictureList(), 3,feed.getAuthor().getUserId(),0));
			}
		}
		if (feed.getPictureList().size() > 4) {
			picture4.setVisibility(View.VISIBLE);
			RelativeLayout.LayoutParams picture4Params = new RelativeLayout.LayoutParams(size, size);
			picture4Params.addRule(RelativeLayout.RIGHT_OF, R.id.netimage_widget_nine_pic_second_line0);
			picture4Params.setMargins(12, 12, 0, 0);
			picture4.setLayoutParams(picture4Params);
			if(feed.getFeed().getFeedId()<=0){
				FeedUtils.setImageFromDisk(context, picture4, aPictureWidth, feed.getPictureList().get(4).getUrl());
				picture4.setOnClickListener(null);
			}else{
				picture4.setDefaultImageResId(R.drawable.image_temp);
				picture4.setErrorImageResId(R.drawable.image_temp);
				FeedUtils.setImageView(context, picture4,aPictureWidth, feed.getPictureList().get(4).getUrl());
				picture4.setOnClickListener(new OnPicClickListener(context, feed.getPictureList(), 4,feed.getAuthor().getUserId(),0));
			}
		}
		if (feed.getPictureList().size() > 5) {
			picture5.setVisibility(View.VISIBLE);
			RelativeLayout.LayoutParams picture5Params = new RelativeLayout.LayoutParams(size, size);
			picture5Params.addRule(RelativeLayout.RIGHT_OF, R.id.netimage_widget_nine_pic_second_line1);
			picture5Params.setMargins(12, 12, 0, 0);
			picture5.setLayoutParams(picture5Params);
			if(feed.getFeed().getFeedId()<=0){
				FeedUtils.setImageFromDisk(context, picture5, aPictureWidth, feed.getPictureList().get(5).getUrl());
				picture5.setOnClickListener(null);
			}else{
				picture5.setDefaultImageResId(R.drawable.image_temp);
				picture5.setErrorImageResId(R.drawable.image_temp);
				FeedUtils.setImageView(context, picture5,aPictureWidth, feed.getPictureList().get(5).getUrl());
				picture5.setOnClickListener(new OnPicClickListener(context, feed.getPictureList(), 5,feed.getAuthor().getUserId(),0));
			}
		}
		if (feed.getPictureList().size() > 6) {
			thirdLine.setVisibility(View.VISIBLE);
			picture6.setVisibility(View.VISIBLE);
			RelativeLayout.LayoutParams picture6Params = new RelativeLayout.LayoutParams(size, size);
			picture6Params.addRule(RelativeLayout.BELOW, R.id.netimage_widget_nine_pic_second_line0);
			picture6Params.setMargins(0, 12, 0, 0);
			picture6.setLayoutParams(picture6Params);
			if(feed.getFeed().getFeedId()<=0){
				FeedUtils.setImageFromDisk(context, picture6, aPictureWidth, feed.getPictureList().get(6).getUrl());
				picture6.setOnClickListener(null);
			}else{
				picture6.setDefaultImageResId(R.drawable.image_temp);
				picture6.setErrorImageResId(R.drawable.image_temp);
				FeedUtils.setImageView(context, picture6,aPictureWidth, feed.getPictureList().get(6).getUrl());
				picture6.setOnClickListener(new OnPicClickListener(context, feed.getPictureList(), 6,feed.getAuthor().getUserId(),0));
			}
		}
		if (feed.getPictureList().size() > 7) {
			picture7.setVisibility(View.VISIBLE);
			RelativeLayout.LayoutParams picture7Params = new RelativeLayout.LayoutParams(size, size);
			picture7Params.addRule(RelativeLayout.RIGHT_OF, R.id.netimage_widget_nine_pic_third_line0);
			picture7Params.setMargins(12, 12, 0, 0);
			picture7.setLayoutParams(picture7Params);
			if(feed.getFeed().getFeedId()<=0){
				FeedUtils.setImageFromDisk(context, picture7, aPictureWidth, feed.getPictureList().get(7).getUrl());
				picture7.setOnClickListener(null);
			}else{
				picture7.setDefaultImageResId(R.drawable.image_temp);
				picture7.setErrorImageResId(R.drawable.image_temp);
				FeedUtils.setImageView(context, picture7,aPictureWidth, feed.getPictureList().get(7).getUrl());
				picture7.setOnClickListener(new OnPicClickListener(context, feed.getPictureList(), 7,feed.getAuthor().getUserId(),0));
			}
		}
		if (feed.getPictureList().size() > 8) {
			picture8.setVisibility(View.VISIBLE);
			RelativeLayout.LayoutParams picture8Params = new RelativeLayout.LayoutParams(size, size);
			picture8Params.addRule(RelativeLayout.RIGHT_OF, R.id.netimage_widget_nine_pic_third_line1);
			// Cell 8 uses the same 12 px gaps as the other cells in the third row.
			picture8.setLayoutParams(picture8Params);
			picture8Params.setMargins(12, 12, 0, 0);
			if(feed.getFeed().getFeedId()<=0){
				FeedUtils.setImageFromDisk(context, picture8, aPictureWidth, feed.getPictureList().get(8).getUrl());
				picture8.setOnClickListener(null);
			}else{
				picture8.setDefaultImageResId(R.drawable.image_temp);
				picture8.setErrorImageResId(R.drawable.image_temp);
				FeedUtils.setImageView(context, picture8,aPictureWidth, feed.getPictureList().get(8).getUrl());
				picture8.setOnClickListener(new OnPicClickListener(context, feed.getPictureList(), 8,feed.getAuthor().getUserId(),0));

			}
		}
	}

	@Override
	public void likeUpdate() {
		// A non-null praise id means the current user has liked the feed. It selects the icon and
		// colors the label.
		if (feed.getPraiseId() != null) {

			likeImage.setSelected(true);
			like.setTextColor(context.getResources().getColor(R.color.alvetor_name));
		} else {
			likeImage.setSelected(false);
			like.setTextColor(context.getResources().getColor(R.color.gray_text_2));
		}
		// A count of 0 shows the plain like label. Otherwise the label shows the count, for
		// example "赞 3".
		if (feed.getPraiseCount() == 0) {// 修改点赞
			like.setText(R.string.textview_feed_like); 
		} else {
			like.setVisibility(View.VISIBLE);
			like.setText("赞 " +feed.getPraiseCount());
		}
		// Centers the like area in its parent on each redraw. The cast needs that parent to be a
		// LinearLayout.
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)likeRel.getLayoutParams();
		lp.gravity = Gravity.CENTER;
		likeRel.setLayoutParams(lp);

	}

	@Override
	public void likePlus(long id) {

		// Changes only the model. The button shows the change once likeUpdate or update runs.
		feed.setPraiseId(id);
		feed.setPraiseCount(feed.getPraiseCount() + 1);
	}

	@Override
	public void likeMinus() {

		// Clears the praise id and lowers the count by one, again without redrawing.
		feed.setPraiseId(null);
		feed.setPraiseCount(feed.getPraiseCount() - 1);
	}

	@Override
	public void blockFeedUpdate() {

		// State 2 is not handled by updateContent, so the text keeps its last look, while
		// updatePicture still lays out the pictures.
		feed.getFeed().setState(2);
	}

	@Override
	public void unBlockFeedUpdate() {

		feed.getFeed().setState(0);
	}

	@Override
	public void replyPlus() {

		// Model only. replyUpdate redraws the label.
		feed.setReplyCount(feed.getReplyCount() + 1);
	}
	/**
	 * Not part of the interfaces implemented here, and no view in this row shows the forward
	 * count.
	 */
	public void forwardPlus() {
		feed.setForwardCount(feed.getForwardCount() + 1);
	}

	@Override
	public void replyUpdate() {

		// A count of 0 shows the plain reply label. Otherwise the label shows the count, for
		// example "评论 5".
		if (feed.getReplyCount() == 0)// 修改评论
			reply.setText(R.string.textview_feed_reply);
		else {
			reply.setVisibility(View.VISIBLE);
			reply.setText("评论 "+String.valueOf(feed.getReplyCount()));
		}
		// Centers the reply area the same way likeUpdate centers the like area.
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)replyRel.getLayoutParams();
		lp.gravity = Gravity.CENTER;
		replyRel.setLayoutParams(lp);
	}

	public void hideBottom() {

		// Hides the whole action bar along with both of its buttons.
		function.setVisibility(View.GONE);
		replyRel.setVisibility(View.GONE);
		likeRel.setVisibility(View.GONE);
	}

	/** The relation was not changed before the request, so a failure leaves nothing to undo. */
	@Override
	public void followFail(int userId) {
	}

	/**
	 * As the newer item views do: the relation changes only when the request worked.
	 */
	@Override
	public void followUpdtae(int position, int status, Boolean isRequestSuccess) {
		// On a failed request the relation is kept, and the icon is redrawn from the unchanged
		// value.
		if (isRequestSuccess) {
			feed.setRelationType(status);
		}
		setFollowStatus();
	}

	@Override
	public boolean hasPraiseId() {

		// Lets callers choose between a like and an unlike request from the model state.
		return feed.getPraiseId() != null;
	}

	@Override
	public void updateFeed(int position) {
		// Re-binds the same feed at the given position, which redraws every part of the row.
		update(feed, position);
	}

	/**
	 * Relation 0 shows the unfollowed icon. Type 3, or 1 when the opposite relation is also 1,
	 * shows the mutual icon, and 1 alone shows followed. Any other type hides the button, and
	 * update() shows it again for near/hot rows on the next bind.
	 */
	private void setFollowStatus() {
		if(feed.getRelationType()==0){
			mTvwFollowStatus.setBackgroundResource(R.drawable.ic_unfollow);
		}else if(feed.getRelationType()==1 && feed.getOppositeRelationType()==1){
			mTvwFollowStatus.setBackgroundResource(R.drawable.ic_follow_each);
		}else if(feed.getRelationType()==3){
			mTvwFollowStatus.setBackgroundResource(R.drawable.ic_follow_each);
		}else if(feed.getRelationType()==1 && feed.getOppositeRelationType()!=1){
			mTvwFollowStatus.setBackgroundResource(R.drawable.ic_followed);
		}else{
			follow.setVisibility(View.GONE);
		}
	}

	@Override
	public void follow(int requestCode) {
		// A blacklisted author (relation 2) gets a toast and no change. Otherwise the relation
		// becomes 1, which shows the mutual icon when the opposite relation is also 1.
		if(feed.getRelationType()==2){
			Utils.toast(context, context.getString(R.string.user_should_removed_from_blacklist));
		}else{
			feed.setRelationType(1);
			setFollowStatus();
		}
	}

	@Override
	public void unfollow(int requestCode) {
		// A blacklisted relation is kept as it is. Any other relation becomes 0, which shows the
		// unfollowed icon.
		if(feed.getRelationType()!=2){
			feed.setRelationType(0);
			setFollowStatus();
		}
	}

	@Override
	public void block(int relationId) {
	}

	@Override
	public void unblock(int relationId) {

	}

	@Override
	public void netSuccess(int requestCode) {

	}

	@Override
	public void netError(int requestCode, DataError error) {
		// Any request error shows the common network toast and leaves the model unchanged.
		Utils.toastCommonNetError(context);
	}
}
