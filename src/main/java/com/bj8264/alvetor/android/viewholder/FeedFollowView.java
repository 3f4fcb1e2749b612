/*
 * Binds one feed post into a reusable row view: the author's head icon, name, time and location,
 * the text, up to nine pictures in a three-by-three grid, reply and like buttons, and a
 * follow-status icon. update(obj, position) is the entry point. It stores the CustomerFeed in the
 * feed field, which the bind, layout, click and callback methods all read, so it must run before
 * any of them. Like and follow clicks create praise or follow request objects with this view as
 * their callback, and those callbacks swap the spinners back and change the model or redraw. Reply
 * and manage clicks go to the outside listener, with the position and feed attached as view tags.
 */
package com.bj8264.alvetor.android.viewholder;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.activities.HXGroupInfo;
import com.bj8264.alvetor.android.activities.PersonActivity;
import com.bj8264.alvetor.android.adapter.FeedAdapter;
import com.bj8264.alvetor.android.it.IFollowUserable;
import com.bj8264.alvetor.android.it.IItemView;
import com.bj8264.alvetor.android.it.ILikeable;
import com.bj8264.alvetor.android.widget.CircleImageView;
import com.bj8264.alvetor.android.listener.OnPicClickListener;
import com.bj8264.alvetor.android.method.FollowUserMethod;
import com.bj8264.alvetor.android.method.PraiseMethod;
import com.bj8264.alvetor.android.method.UnPraiseMethod;
import com.bj8264.alvetor.android.method.UnfollowUserMethod;
import com.bj8264.alvetor.android.models.entity.DataError;
import com.bj8264.alvetor.android.models.customer.CustomerFeed;
import com.bj8264.alvetor.android.models.entity.UserBasic;
import com.bj8264.alvetor.android.utils.ApiUtils;
import com.bj8264.alvetor.android.utils.FeedUtils;
import com.bj8264.alvetor.android.utils.ScreenUtils;
import com.bj8264.alvetor.android.utils.StringUtils;
import com.bj8264.alvetor.android.utils.TimeUtils;
import com.bj8264.alvetor.android.utils.Utils;
import com.bj8264.alvetor.android.utils.VolleyNet;
import com.umeng.analytics.MobclickAgent;

import de.keyboardsurfer.android.widget.crouton.Style;

import java.util.ArrayList;
import java.util.List;

/**
 * Besides binding rows, the view serves as the callback target for the praise, unpraise, follow
 * and unfollow request objects it creates, so one instance holds both the drawing state and the
 * request results for its current feed.
 */
public class FeedFollowView extends FrameLayout implements IItemView,IFollowUserable,ILikeable {
	/**
	 * The mode is fixed per instance. In init it decides which admin parts are hidden. In
	 * updateContent any value other than TYPE_DETAIL caps the text at five lines.
	 */
	public static final int TYPE_DETAIL = 1;
	public static final int TYPE_LIST = 2;
	private int type;

	/**
	 * Made visible by updatePicture when the picture list is null or empty.
	 */
	private TextView buttomLine;
	private View feedBottom;
	private LinearLayout function;

	/**
	 * Shared outside handler for the reply and manage areas; it tells rows apart by the
	 * R.id.position and R.id.entity tags set on the clicked view.
	 */
	private View.OnClickListener listener;
	/**
	 * Screen width minus 24dp, computed in updatePicture just before the picture layout methods
	 * run. layoutTwoPictures and layoutMultiplePictures read it, so they depend on that order.
	 */
	private int mScreenWidth;

	private CircleImageView headicon;
	private TextView username;
	private TextView time;
	private TextView location;

	private RelativeLayout firstLineLayout;
	private RelativeLayout secondLineLayout;
	private RelativeLayout threePicLayout;

	private ImageView likeImage;
	private TextView like;
	private ProgressBar likeProgress;
	private TextView reply;

	/**
	 * Created once per row in init; follow() dismisses it after a successful follow result.
	 */
	private ProgressDialog pd;
	private RelativeLayout replyRel,likeRel;

	/**
	 * Request code handed to both PraiseMethod and UnPraiseMethod, so every like or unlike request
	 * from this row carries the same code.
	 */
	private static final int REQUEST_LIKE = 2;
	private ProgressBar statueProgress;
	private TextView content;
	private LinearLayout follow;

	/**
	 * The nine grid cells: pictureN shows index N of the picture list and passes N to
	 * OnPicClickListener as the starting index.
	 */
	private NetworkImageView picture0,picture1,picture2,picture3,picture4,picture5,picture6,picture7,picture8;
	private Context context;
	private CustomerFeed feed;
	/**
	 * Follow icon. While a follow or unfollow request is pending it is hidden and statueProgress
	 * is shown, and the result callbacks swap them back.
	 */
	private ImageView mTvwFollowStatus;
	private RelativeLayout mRelativeLayoutManage;
	/**
	 * Stays null unless the four-argument constructor is used.
	 */
	private FeedAdapter mAdapter;

	@SuppressLint("InflateParams")
	public FeedFollowView(Context context, OnClickListener listener,int type) {
		super(context);
		// Both constructors end here. mAdapter is set before this only by the four-argument
		// constructor, so rows built with the three-argument one leave it null, and likeDone and
		// unLikeDone then skip the adapter.
		init(context, listener,type);
	}

	/**
	 * Stores the adapter before init so like and unlike results can be passed to it.
	 */
	public FeedFollowView(Context context, OnClickListener listener,int type,FeedAdapter adapter) {
		super(context);
		this.mAdapter = adapter;
		init(context, listener,type);
	}

	/**
	 * Called by both constructors. It looks up every child view once, applies the admin rule, and
	 * attaches the tree; the bind methods later only change these cached views.
	 */
	private void init(Context context, OnClickListener listener,int type) {
		this.context = context;
		this.listener = listener;
		this.type = type;
		// Inflated with no parent and added as the only child at the end of init, so the views are
		// found in the detached tree before it is attached.
		View view = LayoutInflater.from(context).inflate(
				R.layout.widget_feed_follow_unit, null);
		feedBottom = view.findViewById(R.id.include_widget_feed_unit_buttom);
		headicon = (CircleImageView)view.findViewById(R.id.ci_widget_feed_head_headicon);
		username = (TextView)view.findViewById(R.id.tv_widget_feed_head_username);
		time = (TextView)view.findViewById(R.id.tv_widget_feed_head_time);
		location =  (TextView)view.findViewById(R.id.tv_widget_feed_head_location);
		
		content = (TextView) view.findViewById(R.id.textview_widget_feed_content);

		// The first row holds picture0-2, the second picture3-5 and the third picture6-8. The
		// layout methods place cells relative to these ids with RIGHT_OF and BELOW rules.
		firstLineLayout = (RelativeLayout)view.findViewById(R.id.relative_widget_nine_pic_first_line);
		secondLineLayout = (RelativeLayout)view.findViewById(R.id.relative_widget_nine_pic_second_line);
		threePicLayout = (RelativeLayout)view.findViewById(R.id.relative_widget_nine_pic_third_line);
		picture0 = (NetworkImageView)view.findViewById(R.id.netimage_widget_nine_pic_first_line0);
		picture1 = (NetworkImageView)view.findViewById(R.id.netimage_widget_nine_pic_first_line1);
		picture2 = (NetworkImageView)view.findViewById(R.id.netimage_widget_nine_pic_first_line2);
		picture3 = (NetworkImageView)view.findViewById(R.id.netimage_widget_nine_pic_second_line0);
		picture4 = (NetworkImageView)view.findViewById(R.id.netimage_widget_nine_pic_second_line1);
		picture5 = (NetworkImageView)view.findViewById(R.id.netimage_widget_nine_pic_second_line2);
		picture6 = (NetworkImageView)view.findViewById(R.id.netimage_widget_nine_pic_third_line0);
		picture7 = (NetworkImageView)view.findViewById(R.id.netimage_widget_nine_pic_third_line1);
		picture8 = (NetworkImageView)view.findViewById(R.id.netimage_widget_nine_pic_third_line2);

		buttomLine = (TextView)view.findViewById(R.id.textview_widget_feed_buttom_line);
		
		function = (LinearLayout) view.findViewById(R.id.linear_widget_feed_function);
		replyRel = (RelativeLayout) view.findViewById(R.id.relative_widget_feed_reply);
		reply = (TextView) view.findViewById(R.id.textview_widget_feed_button_reply);
		likeRel = (RelativeLayout) view.findViewById(R.id.relative_widget_feed_like);
		likeImage = (ImageView) view.findViewById(R.id.image_widget_feed_button_like);
		like = (TextView) view.findViewById(R.id.textview_widget_feed_button_like);
		likeProgress = (ProgressBar) view.findViewById(R.id.progress_widget_feed_button_like);
		statueProgress = (ProgressBar) view.findViewById(R.id.progress_widget_user_unit_status);
		follow = (LinearLayout) view.findViewById(R.id.user_unit_status);
		mTvwFollowStatus = (ImageView) view.findViewById(R.id.iv_widget_user_unit_status);
		// Local only, because it is used just by the admin check below.
		TextView lineManage = (TextView) view.findViewById(R.id.line_widget_feed_manage);
		mRelativeLayoutManage = (RelativeLayout) view.findViewById(R.id.relative_widget_feed_manage);
		
		pd = Utils.showNotifyDialog(context);
		
		// The manage parts stay only when both ApiUtils checks return 1. For example, permissions
		// 1 with app-admin 0 hides them. In detail mode the whole bottom block and its line go; in
		// list mode only the manage area and its line. The check runs once at construction and is
		// not repeated on rebinds.
		if(1 != ApiUtils.getAdminPermissions(context) || 1 != ApiUtils.getIsAppAdmin(context))
		{
			if(this.type == TYPE_DETAIL){
				feedBottom.setVisibility(View.GONE);
				lineManage.setVisibility(View.GONE);
			}else{
				mRelativeLayoutManage.setVisibility(View.GONE);
				lineManage.setVisibility(View.GONE);
			}
		}

		this.addView(view);
	}
	
	/**
	 * The feed id doubles as a send state: 0 means still sending, -1 means the send failed, and
	 * any other value is a server id shown as a formatted add time.
	 */
	private void updateTime(CustomerFeed feed, int position) {
		if(feed.getFeed().getFeedId() == 0){
			time.setText("发送中");
			time.setTextColor(context.getResources().getColor(R.color.red));
		}else if(feed.getFeed().getFeedId() == -1){
			time.setText(context.getString(R.string.send_fail));
			time.setTextColor(context.getResources().getColor(R.color.red));
		}else{
			// If TimeUtils cannot format the add time, the raw string is shown instead. The colour
			// is not set on that path, so it keeps whatever the row last used.
			try {
				time.setText(TimeUtils.getShowTime(feed.getFeed().getAddTime()));
				time.setTextColor(context.getResources().getColor(R.color.gray_text_2));
			} catch (Exception e) {
				time.setText(feed.getFeed().getAddTime());
				e.printStackTrace();
			}
		}
	}

	/**
	 * Any exception while setting the image URL is swallowed, so the icon keeps its previous
	 * image. The click listener captures the feed passed in at bind time and opens PersonActivity
	 * with the author's name, id and picture URL.
	 */
	private void updateHeadicon(final CustomerFeed feed, int position) {
		try {
			headicon.setImageUrl(feed.getAuthor().getPicUrl(), VolleyNet.getInstance(context).getImageLoader());
		} catch (Exception e) {
		}
		headicon.setOnClickListener(
				new OnClickListener() {
					@Override
					public void onClick(View v) {
						MobclickAgent.onEvent(context, "feed_author_click");
						UserBasic user = feed.getAuthor();
						Intent intent = new Intent(context, PersonActivity.class);
						intent.putExtra("user_name", user.getName());
						intent.putExtra("user_id", user.getUserId());
						intent.putExtra("headicon", user.getPicUrl());
						context.startActivity(intent);
					}
				});
	}
	
	private void updateUsername(final CustomerFeed feed, int position) {
		username.setText(feed.getAuthor().getName());
	}
	
	/**
	 * Only null hides the location; an empty string keeps the view visible with no text.
	 */
	private void updateFeedLocation(CustomerFeed feed, int position) {
		if (feed.getFeed().getLocation() != null) {
			location.setVisibility(View.VISIBLE);
			location.setText(feed.getFeed().getLocation());
		}else {
			location.setVisibility(View.GONE);
		}
	}
	
	/**
	 * The tags are rewritten on every bind, so the shared listener always sees the position and
	 * feed that this row currently shows.
	 */
	private void updateReplyButton(CustomerFeed feed, int position) {
		replyRel.setTag(R.id.position, position);
		replyRel.setTag(R.id.entity, feed);
		replyRel.setOnClickListener(listener);
		
		replyUpdate();
		
	}
		
	/**
	 * The click handler reads the feed and position back from the view tags rather than capturing
	 * them. Because the tags are rewritten on each bind, a recycled row acts on its latest feed.
	 */
	private void updateLikeButton(final CustomerFeed feed, int position) {
		likeRel.setTag(R.id.position, position);
		likeRel.setTag(R.id.entity, feed);
		likeRel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Log.e("click", "点击");
				MobclickAgent.onEvent(context, "feed_like_click");
				int likePosition = (Integer) v.getTag(R.id.position);
				CustomerFeed forward = (CustomerFeed)v.getTag(R.id.entity);

				//没有拿到正确的feedId是不能赞的
				if(forward.getFeed().getFeedId() == 0){
					Utils.toast(context, context.getString(R.string.please_wait_while_sending));
					return;
				}

				// A positive praise id means the current user already liked the feed and is the id
				// the unlike request sends. Either way the icon gives way to a spinner until
				// likeDone, unLikeDone, likeFailed or unLikeFailed restores it.
				if (forward.getPraiseId() > 0) {
					likeImage.setVisibility(View.GONE);
					likeProgress.setVisibility(View.VISIBLE);

					UnPraiseMethod unPraise = new UnPraiseMethod(context,
							forward.getPraiseId(), likePosition,
							FeedFollowView.this, REQUEST_LIKE);
					unPraise.praise();

				} else {
					likeImage.setVisibility(View.GONE);
					likeProgress.setVisibility(View.VISIBLE);
					// A like request needs the server feed id and the author's user id, with
					// TYPEFEED marking the target as a feed.
					PraiseMethod praise = new PraiseMethod(context, 
							forward.getFeed().getFeedId(), forward.getAuthor().getUserId(), likePosition, 
							FeedFollowView.this, PraiseMethod.TYPEFEED,
							REQUEST_LIKE);
					praise.praise();
				}
			}
		});
		
		// Redraws from the feed field, which update set to this same object just before.
		likeUpdate();
	}

	/**
	 * State 0 is a normal post and state 1 a deleted one. Any other state, such as 2 from
	 * blockFeedUpdate, changes nothing here, so the text view keeps what the last bind left in it.
	 */
	private void updateContent(final CustomerFeed feed, int position) {
		if (feed.getFeed().getState() == 0) {// 正常帖子
			if (feed.getFeed().getContent() == null || feed.getFeed().getContent().equals("")) {
				content.setVisibility(View.GONE);
			}else {
				content.setVisibility(View.VISIBLE);
				String feedContent = feed.getFeed().getContent();
				final List<String> groupIds = new ArrayList<String>();
				// dealGroupString fills groupIds while styling the text. A non-null result makes
				// the whole text view a link to HXGroupInfo for the first id collected.
				SpannableStringBuilder groupStrStyle = StringUtils.dealGroupString(feedContent, groupIds);
				if(groupStrStyle != null){
					content.setText(groupStrStyle);
					final String putGroupID = groupIds.get(0);
					content.setOnClickListener(new OnClickListener()
		            {
		            	@Override
						public void onClick(View v) 
		                {
		            		Intent intent = new Intent(context, HXGroupInfo.class);
		            		// NEW_TASK lets startActivity work when the context is not an
		            		// activity.
		            		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		            		intent.putExtra("groupId", putGroupID);
		            		context.startActivity(intent);
		                }
		            });
				}else {
					// Clearing the listener keeps a recycled row from still opening a group that a
					// previous feed linked to.
					content.setOnClickListener(null);
					content.setClickable(false);
					if(type == TYPE_DETAIL){
						content.setText(StringUtils.strFromServer(feedContent));
					}else {
						// List rows are cut to five lines with a trailing ellipsis; detail rows
						// show the full text.
						content.setMaxLines(5);
						content.setEllipsize(TextUtils.TruncateAt.END);
						content.setText(StringUtils.strFromServer(feedContent));
					}
				}
			}
		}else if (feed.getFeed().getState() == 1) {//被删帖子
			content.setOnClickListener(null);
			content.setClickable(false);
			content.setVisibility(View.VISIBLE);
			content.setText(context.getString(R.string.feed_deleted));
		}
	}

	/**
	 * The bind steps only redraw and attach listeners, so their order does not matter except that
	 * the feed field is set first. The follow click handler reads the field at click time, so it
	 * acts on whichever feed is bound then.
	 */
	@Override
	public void update(Object obj, int position) {
		this.feed = (CustomerFeed)obj;
		updateHeadicon(feed, position);
		updateTime(feed, position);
		updateUsername(feed, position);
		updateFeedLocation(feed, position);
		updateReplyButton(feed, position);
		updateLikeButton(feed, position);
		updateContent(feed, position);
		updatePicture(feed,position);
		updateRelativeLayoutManage(feed, position);

		setFollowStatus();

		follow.setOnClickListener(
				new OnClickListener() {

					@Override
					public void onClick(View arg0) {

						// Relation codes: 0 follows at once; 1 or 3 ask for confirmation before
						// unfollowing; 2 shows the blacklist toast; any other value does nothing.
						if (feed.getRelationType() == 0) {
							mTvwFollowStatus.setVisibility(View.GONE);
							statueProgress.setVisibility(View.VISIBLE);
							FollowUserMethod follower = new FollowUserMethod(
									0, context, Utils.getCurrentUserId(context), feed.getAuthor().getUserId(), FeedFollowView.this, 3);
							follower.follow();

						}else if (feed.getRelationType() == 1
								|| feed.getRelationType() == 3) {
							
							AlertDialog.Builder builder = new AlertDialog.Builder(context);
							builder.setMessage("是否确定取消对该用户关注");
							builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog, int which) {
									dialog.dismiss();
									
									mTvwFollowStatus.setVisibility(View.GONE);
									statueProgress.setVisibility(View.VISIBLE);
									UnfollowUserMethod unfollower = new UnfollowUserMethod(
											0, context, Utils.getCurrentUserId(context), feed.getAuthor().getUserId(), FeedFollowView.this, 3);
									unfollower.unfollow();
								}
							});

							builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									dialog.dismiss();
								}
							});
							builder.create().show();
						}else if (feed.getRelationType() == 2) {
							Utils.toast(context, context.getString(R.string.user_should_removed_from_blacklist));
						}
					}
				});

	}
	
	/**
	 * Same tagging scheme as the reply button, so the outside listener can tell which feed's
	 * manage area was tapped.
	 */
	private void updateRelativeLayoutManage(CustomerFeed feed, int position) {
		mRelativeLayoutManage.setTag(R.id.position, position);
		mRelativeLayoutManage.setTag(R.id.entity, feed);
		mRelativeLayoutManage.setOnClickListener(listener);
	}

	/**
	 * Reads the feed field, which update set to the same object as the parameter. A deleted feed
	 * hides all three rows. Otherwise the count picks the layout: one, two, or three and more.
	 */
	private void updatePicture(CustomerFeed feed2, int position) {
		if (feed.getFeed().getState() == 1) {//已删除的贴
			setPictureGone();
		}else {
			// 24dp is the 12dp padding on each side. For example, a 1080-pixel screen at density 3
			// gives 1080 - 72 = 1008.
			mScreenWidth = Utils.getScreenWidth(context) - ScreenUtils.dip2px(context,24);//12+12
			if (feed.getPictureList() == null || feed.getPictureList().size() == 0) {
				// With no pictures the separator line is shown instead of the grid.
				buttomLine.setVisibility(View.VISIBLE);
				firstLineLayout.setVisibility(View.GONE);
				secondLineLayout.setVisibility(View.GONE);
				threePicLayout.setVisibility(View.GONE);
			}else {
				switch (feed.getPictureList().size()) {
				case 0:
					//不需要显示
					firstLineLayout.setVisibility(View.GONE);
					secondLineLayout.setVisibility(View.GONE);
					threePicLayout.setVisibility(View.GONE);
					break;
			
				case 1:
					//第一行只有一个
					layoutSinglePicture();
					break;
				case 2://第一行显示两个图
					layoutTwoPictures();
					break;
				default://第一行显示三个
					layoutMultiplePictures();
					break;
				}
			}
		}
	}
	
	/**
	 * Hides the rows but not the cells inside them, and leaves buttomLine as it was.
	 */
	private void setPictureGone(){
		firstLineLayout.setVisibility(View.GONE);
		secondLineLayout.setVisibility(View.GONE);
		threePicLayout.setVisibility(View.GONE);
	}

	/**
	 * The result depends only on the screen width: half of it, such as 540 on a 1080-pixel screen.
	 */
	private int getlongSize(int width) {
		return Utils.getScreenWidth(context)/2;
	}

	/**
	 * Shows picture0 alone, sized from the picture's own width and height. The three branches
	 * cover every case, so params is always set. The 200 is the width passed to the FeedUtils
	 * loaders.
	 */
	private void layoutSinglePicture() {
		int aPictureWidth = 200;
		firstLineLayout.setVisibility(View.VISIBLE);
		secondLineLayout.setVisibility(View.GONE);

		threePicLayout.setVisibility(View.GONE);
		picture0.setVisibility(View.VISIBLE);
		picture1.setVisibility(View.GONE);
		picture2.setVisibility(View.GONE);
		picture3.setVisibility(View.GONE);
		picture4.setVisibility(View.GONE);
		picture5.setVisibility(View.GONE);
		picture6.setVisibility(View.GONE);
		picture7.setVisibility(View.GONE);
		picture8.setVisibility(View.GONE);
		RelativeLayout.LayoutParams params = null;

		int pictureWidth = feed.getPictureList().get(0).getWidth();
		int pictureHeight = feed.getPictureList().get(0).getHigh();
		// For a wide or square image, the height is half-screen times h/w and the width scales
		// back by w/h. For example, 800x600 on a 1080 screen gives height 540*600/800 = 405 and
		// width 405*800/600 = 540.
		if(pictureWidth >= pictureHeight && pictureWidth != 0 && pictureHeight != 0){
			int  pictureParamsWidthHeight = getlongSize(pictureWidth)  * pictureHeight / pictureWidth;

			params = new RelativeLayout.LayoutParams(
					pictureParamsWidthHeight * pictureWidth / pictureHeight,
					pictureParamsWidthHeight);

		}else if(pictureHeight > pictureWidth && pictureWidth != 0){
			int  pictureParamsWidthHeight = getlongSize(pictureWidth);

			params = new RelativeLayout.LayoutParams(
					pictureParamsWidthHeight * pictureWidth / pictureHeight,
					pictureParamsWidthHeight);

		}else if(pictureWidth == 0 || pictureHeight ==0){
			int  pictureParamsWidthHeight = ((getlongSize(pictureWidth) - 20)/10) * 8;

			params = new RelativeLayout.LayoutParams(
					pictureParamsWidthHeight, pictureParamsWidthHeight);
		}

		picture0.setLayoutParams(params);

		// Ids of 0 or below (sending or failed) have no server copy, so the local file is shown
		// with no click. Other ids load from the network with image_temp as both placeholder and
		// error image, and a tap opens the viewer at index 0.
		if (feed.getFeed().getFeedId() <= 0) {
			FeedUtils.setImageFromDisk(context, picture0,aPictureWidth, feed.getPictureList().get(0).getUrl());
			picture0.setOnClickListener(null);
		}else {
			picture0.setDefaultImageResId(R.drawable.image_temp);
			picture0.setErrorImageResId(R.drawable.image_temp);
			FeedUtils.setOneImageView(context, picture0, aPictureWidth, feed.getPictureList().get(0).getUrl());
			picture0.setTag(feed.getPictureList());
			picture0.setOnClickListener(
					new OnPicClickListener(context, feed.getPictureList(), 0, feed.getAuthor().getUserId(), 0));
		}
	}

	/**
	 * The switch in updatePicture calls this only for exactly two pictures, so indexes 0 and 1
	 * exist. Connection type 53 lowers the requested width from 240 to 160.
	 */
	private void layoutTwoPictures() {
		int aPictureWidth;
		if (Utils.getNetConnectionType(context) == 53) {
			aPictureWidth = 160;
		}else {
			aPictureWidth = 240;
		}
		// Cell side in pixels. For example, mScreenWidth 1008 gives (1008-150)/3 - 8 = 278, used
		// for both width and height.
		int parentLayoutWidthHiehgt = (mScreenWidth - 150) / 3  - 8;

		firstLineLayout.setVisibility(View.VISIBLE);
		secondLineLayout.setVisibility(View.GONE);
		threePicLayout.setVisibility(View.GONE);
		picture0.setVisibility(View.VISIBLE);
		picture1.setVisibility(View.VISIBLE);
		picture2.setVisibility(View.GONE);
		picture3.setVisibility(View.GONE);
		picture4.setVisibility(View.GONE);
		picture5.setVisibility(View.GONE);
		picture6.setVisibility(View.GONE);
		picture7.setVisibility(View.GONE);
		picture8.setVisibility(View.GONE);
		RelativeLayout.LayoutParams picture0Params = new RelativeLayout.LayoutParams(parentLayoutWidthHiehgt, parentLayoutWidthHiehgt);
		RelativeLayout.LayoutParams picture1Params = new RelativeLayout.LayoutParams(parentLayoutWidthHiehgt, parentLayoutWidthHiehgt);
		picture1Params.addRule(RelativeLayout.RIGHT_OF, R.id.netimage_widget_nine_pic_first_line0);
		// setMargins takes pixels: a 12-pixel gap to the left of the second cell.
		picture1Params.setMargins(12, 0, 0, 0);
		picture0.setLayoutParams(picture0Params);
		picture1.setLayoutParams(picture1Params);

		if (feed.getFeed().getFeedId() <= 0) {
			FeedUtils.setImageFromDisk(context, picture0,aPictureWidth, feed.getPictureList().get(0).getUrl());
			FeedUtils.setImageFromDisk(context, picture1,aPictureWidth, feed.getPictureList().get(1).getUrl());
			picture0.setOnClickListener(null);
			picture1.setOnClickListener(null);
		}else {
			picture0.setDefaultImageResId(R.drawable.image_temp);
			picture0.setErrorImageResId(R.drawable.image_temp);
			picture1.setDefaultImageResId(R.drawable.image_temp);
			picture1.setErrorImageResId(R.drawable.image_temp);
			FeedUtils.setImageView(context, picture0, aPictureWidth, feed.getPictureList().get(0).getUrl());
			FeedUtils.setImageView(context, picture1, aPictureWidth, feed.getPictureList().get(1).getUrl());
			picture0.setTag(feed.getPictureList());
			picture1.setTag(feed.getPictureList());
			picture0.setOnClickListener(
					new OnPicClickListener(context, feed.getPictureList(), 0, feed.getAuthor().getUserId(), 0));
			picture1.setOnClickListener(
					new OnPicClickListener(context, feed.getPictureList(), 1, feed.getAuthor().getUserId(), 0));

		}
	}

	/**
	 * Depends on updatePicture having set mScreenWidth and on a list of at least three pictures.
	 * All cells past the first row are hidden first, and then each size threshold turns one more
	 * back on.
	 */
	public void layoutMultiplePictures() {
		int aPictureWidth;
		if (Utils.getNetConnectionType(context) == 53) {
			aPictureWidth = 160;
		}else {
			aPictureWidth = 240;
		}
		int parentLayoutWidthHiehgt = (mScreenWidth - 150) / 3  - 8;

		firstLineLayout.setVisibility(View.VISIBLE);
		secondLineLayout.setVisibility(View.GONE);
		threePicLayout.setVisibility(View.GONE);
		picture0.setVisibility(View.VISIBLE);
		picture1.setVisibility(View.VISIBLE);
		picture2.setVisibility(View.VISIBLE);
		picture3.setVisibility(View.GONE);
		picture4.setVisibility(View.GONE);
		picture5.setVisibility(View.GONE);
		picture6.setVisibility(View.GONE);
		picture7.setVisibility(View.GONE);
		picture8.setVisibility(View.GONE);
		RelativeLayout.LayoutParams picture0Params = new RelativeLayout.LayoutParams(parentLayoutWidthHiehgt, parentLayoutWidthHiehgt);
		RelativeLayout.LayoutParams picture1Params = new RelativeLayout.LayoutParams(parentLayoutWidthHiehgt, parentLayoutWidthHiehgt);
		RelativeLayout.LayoutParams picture2Params = new RelativeLayout.LayoutParams(parentLayoutWidthHiehgt, parentLayoutWidthHiehgt);
		picture1Params.addRule(RelativeLayout.RIGHT_OF, R.id.netimage_widget_nine_pic_first_line0);
		picture1Params.setMargins(12, 0, 0, 0);
		picture2Params.addRule(RelativeLayout.RIGHT_OF, R.id.netimage_widget_nine_pic_first_line1);
		picture2Params.setMargins(12, 0, 0, 0);
		picture0.setLayoutParams(picture0Params);
		picture1.setLayoutParams(picture1Params);
		picture2.setLayoutParams(picture2Params);

		if (feed.getFeed().getFeedId() <= 0) {
			FeedUtils.setImageFromDisk(context, picture0,aPictureWidth, feed.getPictureList().get(0).getUrl());
			FeedUtils.setImageFromDisk(context, picture1,aPictureWidth, feed.getPictureList().get(1).getUrl());
			FeedUtils.setImageFromDisk(context, picture2,aPictureWidth, feed.getPictureList().get(2).getUrl());
			picture0.setOnClickListener(null);
			picture1.setOnClickListener(null);
			picture2.setOnClickListener(null);
		}else {
			picture0.setDefaultImageResId(R.drawable.image_temp);
			picture0.setErrorImageResId(R.drawable.image_temp);
			picture1.setDefaultImageResId(R.drawable.image_temp);
			picture1.setErrorImageResId(R.drawable.image_temp);
			picture2.setDefaultImageResId(R.drawable.image_temp);
			picture2.setErrorImageResId(R.drawable.image_temp);

			FeedUtils.setImageView(context, picture0, aPictureWidth, feed.getPictureList().get(0).getUrl());
			FeedUtils.setImageView(context, picture1, aPictureWidth, feed.getPictureList().get(1).getUrl());
			FeedUtils.setImageView(context, picture2, aPictureWidth, feed.getPictureList().get(2).getUrl());

			picture0.setTag(feed.getPictureList());
			picture1.setTag(feed.getPictureList());
			picture2.setTag(feed.getPictureList());
			picture0.setOnClickListener(
					new OnPicClickListener(context, feed.getPictureList(), 0, feed.getAuthor().getUserId(), 0));
			picture1.setOnClickListener(
					new OnPicClickListener(context, feed.getPictureList(), 1, feed.getAuthor().getUserId(), 0));
			picture2.setOnClickListener(
					new OnPicClickListener(context, feed.getPictureList(), 2, feed.getAuthor().getUserId(), 0));
		}

		//第二行开始有显示了
		if (feed.getPictureList().size() > 3) {
			secondLineLayout.setVisibility(View.VISIBLE);
			picture3.setVisibility(View.VISIBLE);
			RelativeLayout.LayoutParams picture3Params = new RelativeLayout.LayoutParams(parentLayoutWidthHiehgt, parentLayoutWidthHiehgt);
			// The first cell of a row sits below the first cell of the row above, with a 12-pixel
			// top gap; the other cells go RIGHT_OF their left neighbour.
			picture3Params.addRule(RelativeLayout.BELOW, R.id.netimage_widget_nine_pic_first_line0);
			picture3Params.setMargins(0, 12, 0, 0);
			picture3.setLayoutParams(picture3Params);
			if (feed.getFeed().getFeedId() <= 0) {
				FeedUtils.setImageFromDisk(context, picture3, aPictureWidth,feed.getPictureList().get(3).getUrl());
				picture3.setOnClickListener(null);
			}else {
				picture3.setDefaultImageResId(R.drawable.image_temp);
				picture3.setErrorImageResId(R.drawable.image_temp);
				FeedUtils.setImageView(context, picture3, aPictureWidth, feed.getPictureList().get(3).getUrl());
				picture3.setOnClickListener(
						new OnPicClickListener(context, feed.getPictureList(), 3, feed.getAuthor().getUserId(), 0));
			}
		}
		if (feed.getPictureList().size() > 4) {
			picture4.setVisibility(View.VISIBLE);
			RelativeLayout.LayoutParams picture4Params = new RelativeLayout.LayoutParams(parentLayoutWidthHiehgt, parentLayoutWidthHiehgt);
			picture4Params.addRule(RelativeLayout.RIGHT_OF, R.id.netimage_widget_nine_pic_second_line0);
			picture4Params.setMargins(12, 12, 0, 0);
			picture4.setLayoutParams(picture4Params);
			if (feed.getFeed().getFeedId() <= 0) {
				FeedUtils.setImageFromDisk(context, picture4, aPictureWidth,feed.getPictureList().get(4).getUrl());
				picture4.setOnClickListener(null);
			}else {
				picture4.setDefaultImageResId(R.drawable.image_temp);
				picture4.setErrorImageResId(R.drawable.image_temp);
				FeedUtils.setImageView(context, picture4, aPictureWidth, feed.getPictureList().get(4).getUrl());
				picture4.setOnClickListener(
						new OnPicClickListener(context, feed.getPictureList(), 4, feed.getAuthor().getUserId(), 0));
			}
		}
		if (feed.getPictureList().size() > 5) {
			picture5.setVisibility(View.VISIBLE);
			RelativeLayout.LayoutParams picture5Params = new RelativeLayout.LayoutParams(parentLayoutWidthHiehgt, parentLayoutWidthHiehgt);
			picture5Params.addRule(RelativeLayout.RIGHT_OF, R.id.netimage_widget_nine_pic_second_line1);
			picture5Params.setMargins(12, 12, 0, 0);
			picture5.setLayoutParams(picture5Params);
			if (feed.getFeed().getFeedId() <= 0) {
				FeedUtils.setImageFromDisk(context, picture5, aPictureWidth,feed.getPictureList().get(5).getUrl());
				picture5.setOnClickListener(null);
			}else {
				picture5.setDefaultImageResId(R.drawable.image_temp);
				picture5.setErrorImageResId(R.drawable.image_temp);
				FeedUtils.setImageView(context, picture5, aPictureWidth, feed.getPictureList().get(5).getUrl());
				picture5.setOnClickListener(
						new OnPicClickListener(context, feed.getPictureList(), 5, feed.getAuthor().getUserId(), 0));
			}
		}
		//第三行开始了
		if (feed.getPictureList().size() > 6) {
			threePicLayout.setVisibility(View.VISIBLE);
			picture6.setVisibility(View.VISIBLE);
			RelativeLayout.LayoutParams picture6Params = new RelativeLayout.LayoutParams(parentLayoutWidthHiehgt, parentLayoutWidthHiehgt);
			picture6Params.addRule(RelativeLayout.BELOW, R.id.netimage_widget_nine_pic_second_line0);
			picture6Params.setMargins(0, 12, 0, 0);
			picture6.setLayoutParams(picture6Params);
			if (feed.getFeed().getFeedId() <= 0) {
				FeedUtils.setImageFromDisk(context, picture6, aPictureWidth,feed.getPictureList().get(6).getUrl());
				picture6.setOnClickListener(null);
			}else {
				picture6.setDefaultImageResId(R.drawable.image_temp);
				picture6.setErrorImageResId(R.drawable.image_temp);
				FeedUtils.setImageView(context, picture6, aPictureWidth, feed.getPictureList().get(6).getUrl());
				picture6.setOnClickListener(
						new OnPicClickListener(context, feed.getPictureList(), 6, feed.getAuthor().getUserId(),0));
			}
		}
		if (feed.getPictureList().size() > 7) {
			picture7.setVisibility(View.VISIBLE);
			RelativeLayout.LayoutParams picture7Params = new RelativeLayout.LayoutParams(parentLayoutWidthHiehgt, parentLayoutWidthHiehgt);
			picture7Params.addRule(RelativeLayout.RIGHT_OF, R.id.netimage_widget_nine_pic_third_line0);
			picture7Params.setMargins(12, 12, 0, 0);
			picture7.setLayoutParams(picture7Params);
			if (feed.getFeed().getFeedId() <= 0) {
				FeedUtils.setImageFromDisk(context, picture7, aPictureWidth,feed.getPictureList().get(7).getUrl());
				picture7.setOnClickListener(null);
			}else {
				picture7.setDefaultImageResId(R.drawable.image_temp);
				picture7.setErrorImageResId(R.drawable.image_temp);
				FeedUtils.setImageView(context, picture7, aPictureWidth, feed.getPictureList().get(7).getUrl());
				picture7.setOnClickListener(
						new OnPicClickListener(context, feed.getPictureList(), 7, feed.getAuthor().getUserId(), 0));
			}
		}
		if (feed.getPictureList().size() > 8) {
			picture8.setVisibility(View.VISIBLE);
			RelativeLayout.LayoutParams picture8Params = new RelativeLayout.LayoutParams(parentLayoutWidthHiehgt, parentLayoutWidthHiehgt);
			picture8Params.addRule(RelativeLayout.RIGHT_OF, R.id.netimage_widget_nine_pic_third_line1);
			picture8.setLayoutParams(picture8Params);
			picture8Params.setMargins(12, 12, 0, 0);
			if (feed.getFeed().getFeedId() <= 0) {
				FeedUtils.setImageFromDisk(context, picture8, aPictureWidth,feed.getPictureList().get(8).getUrl());
				picture8.setOnClickListener(null);
			}else {
				picture8.setDefaultImageResId(R.drawable.image_temp);
				picture8.setErrorImageResId(R.drawable.image_temp);
				FeedUtils.setImageView(context, picture8, aPictureWidth, feed.getPictureList().get(8).getUrl());
				picture8.setOnClickListener(
						new OnPicClickListener(context, feed.getPictureList(), 8, feed.getAuthor().getUserId(), 0));
			}
		}
	}

	/**
	 * Reads only the model. A positive praise id selects the icon and highlights the label. A
	 * count of 0 shows the plain label; otherwise the label reads with the count, e.g. a count of
	 * 3 adds 3.
	 */
	@Override
	public void likeUpdate() {
		if (feed.getPraiseId() > 0) {
			likeImage.setSelected(true);
			like.setTextColor(context.getResources().getColor(R.color.alvetor_name));
		} else {
			likeImage.setSelected(false);
			like.setTextColor(context.getResources().getColor(R.color.gray_text_2));
		}
		if (feed.getPraiseCount() == 0) {
			like.setText(R.string.textview_feed_like);
		} else {
			like.setVisibility(View.VISIBLE);
			like.setText("赞 " + String.valueOf(feed.getPraiseCount()));
		}
		// The cast requires likeRel's parent to be a LinearLayout; re-setting the params applies
		// the centre gravity.
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)likeRel.getLayoutParams();
		lp.gravity = Gravity.CENTER;
		likeRel.setLayoutParams(lp);
	}

	/**
	 * Changes only the model: it stores the new praise id and adds one, e.g. 4 to 5. likeUpdate
	 * must be called to show it.
	 */
	@Override
	public void likePlus(long praiseId) {
		feed.setPraiseId(praiseId);
		feed.setPraiseCount(feed.getPraiseCount() + 1);		
	}

	/**
	 * A praise id of 0 marks the feed as not liked. The count drops by one with no lower bound, so
	 * 0 becomes -1.
	 */
	@Override
	public void likeMinus() {
		feed.setPraiseId(0);
		feed.setPraiseCount(feed.getPraiseCount() - 1);
	}

	/**
	 * State 2 falls through both branches of updateContent and is drawn like a normal post by
	 * updatePicture.
	 */
	@Override
	public void blockFeedUpdate() {
		feed.getFeed().setState(2);
	}

	@Override
	public void unBlockFeedUpdate() {
		feed.getFeed().setState(0);
	}

	/**
	 * Like forwardPlus, this only changes the count; replyUpdate or a rebind shows it.
	 */
	@Override
	public void replyPlus() {
		feed.setReplyCount(feed.getReplyCount() + 1);
	}

	public void forwardPlus() {
		feed.setForwardCount(feed.getForwardCount() + 1);
	}

	/**
	 * Same drawing rule as likeUpdate. A count of 0 keeps the plain label, and the cast again
	 * needs a LinearLayout parent.
	 */
	@Override
	public void replyUpdate() {
		if (feed.getReplyCount() == 0) {
			reply.setText(R.string.textview_feed_reply);
		} else {
			reply.setVisibility(View.VISIBLE);
			reply.setText("评论 " + String.valueOf(feed.getReplyCount()));
		}
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)replyRel.getLayoutParams();
		lp.gravity = Gravity.CENTER;
		replyRel.setLayoutParams(lp);
	}

	/**
	 * Nothing in this class makes these visible again, so a row that calls this keeps its bottom
	 * bar hidden through later binds.
	 */
	public void hideBottom() {
		function.setVisibility(View.GONE);
		replyRel.setVisibility(View.GONE);
		likeRel.setVisibility(View.GONE);
	}

	/** The relation is left as it was; the spinner shown for the request gives way to the icon. */
	@Override
	public void followFail(int userId) {
		statueProgress.setVisibility(View.GONE);
		mTvwFollowStatus.setVisibility(View.VISIBLE);
	}

	/**
	 * As the newer item views do: the relation changes only when the request worked.
	 */
	@Override
	public void followUpdtae(int position, int status, Boolean isRequestSuccess) {
		if (isRequestSuccess) {
			feed.setRelationType(status);
		}
		setFollowStatus();
	}

	/**
	 * Same test the like click uses to choose between like and unlike.
	 */
	@Override
	public boolean hasPraiseId() {
		return feed.getPraiseId() > 0;
	}
	/**
	 * A full rebind of the current feed, which also replaces every click listener and tag with the
	 * new position.
	 */
	@Override
	public void updateFeed(int position) {
		update(feed, position);
	}

	/**
	 * Relation 0 shows the unfollow icon. Relation 3, or 1 with an opposite relation of 1, shows
	 * the mutual icon; any other 1 shows the followed icon. For example, relation 1 with opposite
	 * 0 shows ic_followed. Every other value, including 2, hides the area, which is made visible
	 * first so a recycled row can reappear.
	 */
	private void setFollowStatus() {
		follow.setVisibility(View.VISIBLE);
		if (feed.getRelationType() == 0) {
			mTvwFollowStatus.setBackgroundResource(R.drawable.ic_unfollow);
		}else if(feed.getRelationType() == 1 &&
				feed.getOppositeRelationType() == 1) {
			mTvwFollowStatus.setBackgroundResource(R.drawable.ic_follow_each);
		}else if (feed.getRelationType() == 3) {
			mTvwFollowStatus.setBackgroundResource(R.drawable.ic_follow_each);
		}else if (feed.getRelationType() == 1 &&
				feed.getOppositeRelationType() != 1) {
			mTvwFollowStatus.setBackgroundResource(R.drawable.ic_followed);
		}else {
			follow.setVisibility(View.GONE);
		}

	}

	@Override
	public void netSuccess(int requestCode) {
	}

	/**
	 * Only a toast is shown; the like and follow spinners are not changed here.
	 */
	@Override
	public void netError(int requestCode, DataError error) {
		Utils.toastCommonNetError(context);
	}

	/**
	 * Called with the follow result. A blacklisted author (relation 2) keeps the relation and gets
	 * the toast. Otherwise the relation becomes 1, and setFollowStatus then picks the mutual icon
	 * if the opposite relation is 1.
	 */
	@Override
	public void follow(int position) {
		statueProgress.setVisibility(View.GONE);
		mTvwFollowStatus.setVisibility(View.VISIBLE);
		if (feed.getRelationType() == 2) {
			Utils.toast(context, context.getString(R.string.user_should_removed_from_blacklist));
		}else {
			pd.dismiss();
			feed.setRelationType(1);
			setFollowStatus();
		}
	}

	@Override
	public void block(int position) {
	}

	/**
	 * A relation of 2 is kept as it is; any other relation drops to 0 and the icon is redrawn as
	 * not followed.
	 */
	@Override
	public void unfollow(int position) {
		statueProgress.setVisibility(View.GONE);
		mTvwFollowStatus.setVisibility(View.VISIBLE);
		if (feed.getRelationType() != 2) {
			feed.setRelationType(0);
			setFollowStatus();
		}
	}

	@Override
	public void unblock(int position) {
	}

	/**
	 * Restores the like icon. The model change is left to the adapter, which gets the new praise
	 * id. Without an adapter, nothing here updates praiseId or the count.
	 */
	@Override
	public void likeDone(long id, int position, int type) {
		likeImage.setVisibility(View.VISIBLE);
		likeProgress.setVisibility(View.GONE);
		if (mAdapter != null) {
			mAdapter.motifyLike(position, id, FeedAdapter.MOTIFYPLUS);
		}
	}

	/**
	 * Mirrors likeDone, passing a null id and MOTIFYMINUS so the adapter lowers the count.
	 */
	@Override
	public void unLikeDone(int position) {
		likeImage.setVisibility(View.VISIBLE);
		likeProgress.setVisibility(View.GONE);
		if (mAdapter != null) {
			mAdapter.motifyLike(position, null, FeedAdapter.MOTIFYMINUS);
		}
	}

	/**
	 * Only the spinner is undone. The praise id is unchanged, so the next tap repeats the same
	 * request.
	 */
	@Override
	public void likeFailed() {
		likeImage.setVisibility(View.VISIBLE);
		likeProgress.setVisibility(View.GONE);
		Utils.toast(context, context.getString(R.string.failed_to_like),Style.ALERT);
	}

	/**
	 * Shows the same failed_to_like message as likeFailed and leaves the praise id as it was.
	 */
	@Override
	public void unLikeFailed() {
		likeImage.setVisibility(View.VISIBLE);
		likeProgress.setVisibility(View.GONE);
		Utils.toast(context, context.getString(R.string.failed_to_like),Style.ALERT);
	}
}
