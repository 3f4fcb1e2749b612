/*
 * Renders one feed post as a reusable row: an author header, text content, a grid of up to nine
 * images, and a footer with a reply count and either a like or a chat button. The constructor
 * fixes the head type and footer type once, inflating one of two header stubs and hiding footer
 * parts to match. After that, update(obj, position) stores the post in the shared feed field and
 * rebinds every section from it. Like and follow taps start network requests that report back
 * through the ILikeable and IFollowUserable overrides, which either change the stored feed and
 * redraw or pass the result to the FeedAdapter by position. update must run before any method that
 * reads feed.
 */
package com.bj8264.alvetor.android.adapter.item;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.activities.ChatActivity;
import com.bj8264.alvetor.android.activities.PersonActivity;
import com.bj8264.alvetor.android.adapter.FeedAdapter;
import com.bj8264.alvetor.android.interfaces.IFollowUserable;
import com.bj8264.alvetor.android.interfaces.ILikeable;
import com.bj8264.alvetor.android.interfaces.IPromotionsItemView;
import com.bj8264.alvetor.android.listener.OnPicClickListener;
import com.bj8264.alvetor.android.models.customer.CustomerFeed;
import com.bj8264.alvetor.android.models.entity.DataError;
import com.bj8264.alvetor.android.models.entity.UserBasic;
import com.bj8264.alvetor.android.network.NetworkUtils;
import com.bj8264.alvetor.android.network.praise.request.PraiseMethod;
import com.bj8264.alvetor.android.network.praise.request.UnPraiseMethod;
import com.bj8264.alvetor.android.network.userRelation.request.FollowUserMethod;
import com.bj8264.alvetor.android.network.userRelation.request.UnfollowUserMethod;
import com.bj8264.alvetor.android.utils.FeedUtils;
import com.bj8264.alvetor.android.utils.HeadPortraitUtils;
import com.bj8264.alvetor.android.utils.ScreenUtils;
import com.bj8264.alvetor.android.utils.TimeUtils;
import com.bj8264.alvetor.android.utils.Utils;
import com.bj8264.alvetor.android.utils.VolleyNet;
import com.bj8264.alvetor.android.widget.RoundRectImageView;
import com.bj8264.alvetor.android.widget.TextViewFixTouchConsume;
import com.umeng.analytics.MobclickAgent;

import de.keyboardsurfer.android.widget.crouton.Style;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 帖子的widget视图
 */
public class FeedBasicItem extends FrameLayout implements IPromotionsItemView,IFollowUserable,ILikeable {
	
	/**
	 * Compared with mFeedHeadType: this value inflates the short header with only time and
	 * location, and any other value inflates the full author header.
	 */
	public static final int TYPE_DETAIL = 1;
	public static final int TYPE_LIST = 2;
	
	/**
	 * Promotion banner, shown by updatePromotions only for the row at position 0 inside a fixed
	 * date window.
	 */
	private ImageView mIvPromotions;
	/**
	 * Admin manage row; updateRelativeLayoutManage tags it with position and entity so the shared
	 * listener can tell which post was tapped.
	 */
	private RelativeLayout mRelativeLayoutManage;
	
	/**
	 * Used for inflating, reading resources, starting activities, showing toasts and building
	 * every network request in this class.
	 */
	private Context context;
	
	//head view
	private ImageView mTvwFollowStatus;
	/**
	 * Spinner for a pending follow or unfollow request; its visibility is mirrored in the feed's
	 * isFollowStatusProgressShow flag, so a rebind from the same feed restores it.
	 */
	private ProgressBar statueProgress;
	/**
	 * Whole footer include; hidden for footer types 3 and 4, and for type 3 in initBottomView as
	 * well.
	 */
	private View feedBottom;
	/**
	 * Assigned only by initHeadVIew, so it stays null in TYPE_DETAIL mode, where updateUsername is
	 * never reached; time and location are assigned in both header modes.
	 */
	private TextView username;
	private TextView time;
	private TextView location;
	
	//content
	private TextViewFixTouchConsume content;
	
	//picture
	private RelativeLayout nineGridLine1;
	/**
	 * Second and third grid rows; showMorePictures makes them visible only when there are more
	 * than three or more than six pictures.
	 */
	private RelativeLayout nineGridLine2;
	private RelativeLayout nineGridLine3;
	
	/**
	 * Available width for the grid: screen width minus 24dp, recomputed on each updatePicture; one
	 * cell is a third of it minus 8 px. If dip2px gives 72 px on a 1080 px screen, this is 1008,
	 * and a cell is 336 - 8 = 328 px.
	 */
	private int mScreenWidth;
	
	/**
	 * Cells are row-major: 0 to 2 in the first row, 3 to 5 in the second, 6 to 8 in the third.
	 */
	private NetworkImageView nineGridPic0;	
	private NetworkImageView nineGridPic1;	
	private NetworkImageView nineGridPic2;
	private NetworkImageView nineGridPic3;
	private NetworkImageView nineGridPic4;
	private NetworkImageView nineGridPic5;
	private NetworkImageView nineGridPic6;
	private NetworkImageView nineGridPic7;
	private NetworkImageView nineGridPic8;
	

	//divider line
	private TextView mTvFeedDriver;	
	/**
	 * Made visible when the post has no pictures.
	 */
	private TextView bottomLine;

	//like and reply button
	private RelativeLayout function;
	private RelativeLayout replyRel;
	private TextView reply;
	/**
	 * Shared between like mode and chat mode depending on footer type; the text, icon and click
	 * listener are rewritten on every bind.
	 */
	private RelativeLayout likeOrChatRel;
	private ImageView likeOrChatImage;
	private TextView likeOrChat;
	private ProgressBar likeProgress;
	
	/**
	 * The currently bound post. Callbacks read this field rather than the post that was tapped, so
	 * they act on whatever post is bound when they run.
	 */
	private CustomerFeed feed;
	private RoundRectImageView headicon;
	private ProgressDialog pd;
	/**
	 * Click handler supplied by the owner; it receives reply, manage and promotion taps and is
	 * passed into content rendering.
	 */
	private View.OnClickListener listener;
	
	/**
	 * Tap target for the follow toggle; it exists only in the full header.
	 */
	private RelativeLayout follow;
	/**
	 * Set only by the five-argument constructor; the like and follow completion callbacks report
	 * to it by position.
	 */
	private FeedAdapter mAdapter;
	
	/**
	 * feed view 的 注脚类型，必须在widget未被布局前设置，否则会出现重用时不必要的显示和隐藏，建议在构造函数中设置
	 */
	private int mFeedViewType;
	/**
	 * feed view 的 头部类型，必须在widget未被布局前设置，否则会出现重用时不必要的显示和隐藏，建议在构造函数中设置
	 */
	private int mFeedHeadType;
	
	/**
	 * Request codes passed with like and follow requests; netSuccess and netError get them back.
	 */
	private static final int REQUEST_LIKE = 2;
	private static final int REQUEST_FOLLOW = 3;
	
	/**
	 * mAdapter stays null with this constructor, while likeDone, unLikeDone, follow, unfollow and
	 * followFail call it, so rows that send likes or follows use the adapter form.
	 */
	public FeedBasicItem(Context context, OnClickListener listener, int feedViewType, int feedHeadType) {
		super(context);
		init(context, listener, feedViewType, feedHeadType);
	}
	
	public FeedBasicItem(Context context, OnClickListener listener, FeedAdapter adapter, int feedViewType, int feedHeadType) {
		super(context);
		// Stored before init, although init itself does not read it.
		this.mAdapter = adapter;
		init(context, listener, feedViewType, feedHeadType);
	}

	/**
	 * @param listener
	 * @param feedViewType 注脚显示控制
	 * @param feedHeadType 头部显示控制
	 */
	private void init(Context context, OnClickListener listener, int feedViewType, int feedHeadType) {
		// Head and footer types are stored first because initBottomView and initLayoutVisibility
		// read them while the layout is being built.
		this.context = context;
		this.listener = listener;
		this.mFeedViewType = feedViewType;
		this.mFeedHeadType = feedHeadType;
		
		// Inflated without a parent and attached by addView at the end of init, so the XML root's
		// layout attributes are not resolved against a parent at inflation time.
		View view = LayoutInflater.from(context).inflate(R.layout.widget_feed_base_unit, null);
		mIvPromotions = (ImageView) view.findViewById(R.id.iv_promotions);
		// The footer must be initialised before initLayoutVisibility, which hides mTvFeedDriver
		// and feedBottom looked up there.
		initContent(view);
		initNicePicView(view);
		initBottomView(view);
		// initLayoutVisibility runs only on the full-header path because it uses follow, which the
		// short header does not contain.
		if (mFeedHeadType == TYPE_DETAIL) {
			initMineHeadView(view);
		} else {
			initHeadVIew(view);
			initLayoutVisibility();
		}
		addView(view);
	}
	
	private void initHeadVIew(View view){
		ViewStub stub = (ViewStub) view.findViewById(R.id.include_widget_feed_unit_head);
		// The stub must be inflated before the lookups below; until then the header views are not
		// in the hierarchy and findViewById returns null.
		stub.inflate();
		headicon = (RoundRectImageView) view.findViewById(R.id.ci_widget_feed_head_headicon);
		username = (TextView) view.findViewById(R.id.tv_widget_feed_head_username);
		time = (TextView) view.findViewById(R.id.tv_widget_feed_head_time);
		location = (TextView) view.findViewById(R.id.tv_widget_feed_head_location);
		follow=(RelativeLayout)view.findViewById(R.id.user_unit_status);
		mTvwFollowStatus = (ImageView) view.findViewById(R.id.iv_widget_user_unit_status);
		statueProgress = (ProgressBar) view.findViewById(R.id.progress_widget_user_unit_status);
	}
	
	/**
	 * The short header supplies only time and location; headicon, username, follow,
	 * mTvwFollowStatus and statueProgress stay null in this mode.
	 */
	private void initMineHeadView(View view) {
		ViewStub stub = (ViewStub) view.findViewById(R.id.include_widget_my_feed_unit_head);
		stub.inflate();
		time = (TextView) view.findViewById(R.id.tv_widget_feed_head_time);
		location = (TextView) view.findViewById(R.id.tv_widget_feed_head_location);
	}
	
	private void initContent(View view) {
		content = (TextViewFixTouchConsume) view.findViewById(R.id.textview_widget_feed_content);
	}
	
	/**
	 * Caches the three grid rows and nine cells that the show*Picture methods resize and fill on
	 * each bind.
	 */
	private void initNicePicView(View view) {
		nineGridLine1 = (RelativeLayout) view.findViewById(R.id.relative_widget_nine_pic_first_line);
		nineGridLine2 = (RelativeLayout) view.findViewById(R.id.relative_widget_nine_pic_second_line);
		nineGridLine3 = (RelativeLayout) view.findViewById(R.id.relative_widget_nine_pic_third_line);
		
		nineGridPic0 = (NetworkImageView) view.findViewById(R.id.netimage_widget_nine_pic_first_line0);	
		nineGridPic1 = (NetworkImageView) view.findViewById(R.id.netimage_widget_nine_pic_first_line1);	
		nineGridPic2 = (NetworkImageView) view.findViewById(R.id.netimage_widget_nine_pic_first_line2);
		nineGridPic3 = (NetworkImageView) view.findViewById(R.id.netimage_widget_nine_pic_second_line0);
		nineGridPic4 = (NetworkImageView) view.findViewById(R.id.netimage_widget_nine_pic_second_line1);
		nineGridPic5 = (NetworkImageView) view.findViewById(R.id.netimage_widget_nine_pic_second_line2);
		nineGridPic6 = (NetworkImageView) view.findViewById(R.id.netimage_widget_nine_pic_third_line0);
		nineGridPic7 = (NetworkImageView) view.findViewById(R.id.netimage_widget_nine_pic_third_line1);
		nineGridPic8 = (NetworkImageView) view.findViewById(R.id.netimage_widget_nine_pic_third_line2);
	}
	
	private void initBottomView(View view) {
		
		feedBottom = view.findViewById(R.id.include_widget_feed_unit_base_bottom);
		mTvFeedDriver = (TextView) view.findViewById(R.id.textview_feed_divider);
		bottomLine = (TextView) view.findViewById(R.id.textview_widget_feed_buttom_line);
		function = (RelativeLayout) view.findViewById(R.id.relative_widget_feed_function);
		replyRel = (RelativeLayout) view.findViewById(R.id.relative_widget_feed_reply);
		reply = (TextView) view.findViewById(R.id.textview_widget_feed_button_reply);
		likeOrChatRel = (RelativeLayout) view.findViewById(R.id.relative_widget_feed_like_or_chat);
		likeOrChatImage = (ImageView) view.findViewById(R.id.image_widget_feed_button_like_or_chat);
		likeOrChat = (TextView) view.findViewById(R.id.textview_widget_feed_button_like_or_chat);
		TextView lineManage = (TextView) view.findViewById(R.id.line_widget_feed_manage);
		mRelativeLayoutManage = (RelativeLayout) view.findViewById(R.id.relative_widget_feed_manage);
		
		pd = Utils.showNotifyDialog(context);
		
		// 判断是否需要显示处理反馈按钮
		if (1 == NetworkUtils.getAdminPermissions(context) && 1 == NetworkUtils.getIsAppAdmin(context)) {
			// The admin case needs both flags equal to 1. There, footer type 3 hides the footer,
			// like and reply, and leaves the manage row and its line as inflated.
			if (mFeedViewType == 3) {
				feedBottom.setVisibility(View.GONE);
				likeOrChatRel.setVisibility(View.GONE);
				replyRel.setVisibility(View.GONE);
			}
		} else {
			// For non-admins, footer type 3 hides the footer and the manage line; every other type
			// hides the manage row and its line, so only admins see the manage control outside
			// type 3.
			if (mFeedViewType == 3) {
				feedBottom.setVisibility(View.GONE);
				lineManage.setVisibility(View.GONE);
			} else {
				mRelativeLayoutManage.setVisibility(View.GONE);
				lineManage.setVisibility(View.GONE);
			}
		}

	}
	/**
	 * 通过记录feed view 的 注脚类型
	 * 控制feed view 的 注脚显示或隐藏
	 * 避免重用时出现不必要的显示和隐藏
	 */
	private void initLayoutVisibility(){
		// Runs once at construction, so the visibility chosen here stays with the view: 1 shows
		// the follow badge, 0 and 2 hide it, 3 and 4 also hide the divider and footer, and other
		// values change nothing. Rows are therefore reusable only for the same footer type.
		switch (mFeedViewType) {
		case 0:
			follow.setVisibility(View.GONE);
			break;
		case 1:
			follow.setVisibility(View.VISIBLE);
			break;
		case 2:
			follow.setVisibility(View.GONE);
			break;
		case 3:
			follow.setVisibility(View.GONE);
			
			mTvFeedDriver.setVisibility(View.GONE);
			feedBottom.setVisibility(View.GONE);
			
			break;
		case 4:
			follow.setVisibility(View.GONE);
			
			mTvFeedDriver.setVisibility(View.GONE);
			feedBottom.setVisibility(View.GONE);
			
			break;
		default:
			break;
		}
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public void update(Object obj, int position) {
		// Assigned before any other step because replyUpdate, likeUpdate, updatePicture and its
		// helpers, and updateFollowStatus read this field, not their parameter.
		feed=(CustomerFeed) obj;
		// Content is bound last, after the header and footer steps have set its line limits for
		// this footer type.
		updateReplyButton(feed, position);
		updatePicture(feed, position);
		updateRelativeLayoutManage(feed, position);
		updateDifferentView(feed, position);
		updateContent(feed, position);
	}
	
	/**
	 * 根据feed的头部类型和帖子的类型为不同的帖子类型显示不同的头部 和底部 视图
	 * @param feed
	 * @param position
	 */
	private void updateDifferentView(CustomerFeed feed,int position){
		// Only head types 0 and TYPE_DETAIL are bound here; for any other value, the header text
		// and the like/chat button keep what they held before.
		if (mFeedHeadType == 0) { // 列表类帖子视图，即不是帖子详情页的帖子视图
			updateHeadView(feed,position);
			switch (mFeedViewType) {
			case 0:
			case 1:
				// Only footer types 0 and 1 reset single-line mode before capping the text at five
				// lines; they are also the only list types that bind the follow badge.
				content.setSingleLine(false);
				content.setMaxLines(5);
				content.setEllipsize(TextUtils.TruncateAt.END);
				updateLikeButton(feed, position);
				updateFollowStatus(position);
				break;
			case 2:
				content.setMaxLines(5);
				content.setEllipsize(TextUtils.TruncateAt.END);
				updateChatButton(feed, position);
				break;
			// Type 3 binds only the like button and leaves the content line limits as they were.
			case 3:
				updateLikeButton(feed, position);
				break;
			default:
				break;
			}
		} else if (mFeedHeadType == TYPE_DETAIL) {
			updateMyHeadView(feed, position);
			switch (mFeedViewType) {
			case 0:
				content.setMaxLines(5);
				content.setEllipsize(TextUtils.TruncateAt.END);
				updateLikeButton(feed, position);
				break;
			case 2:
				content.setMaxLines(5);
				content.setEllipsize(TextUtils.TruncateAt.END);
				updateChatButton(feed, position);
				break;
			default:
				break;
			}
		
		}
	}
	
	private void updateHeadView(final CustomerFeed feed,int position) {
		updateHeadicon(feed, position);
		updateUsername(feed, position);
		updateTime(feed, position);
		updateFeedLocation(feed, position);
	}
		
	private void updateMyHeadView(final CustomerFeed feed,int position) {
		updateTime(feed, position);
		updateFeedLocation(feed, position);
	}
	
	/**
	 * The avatar URL is built for the avatar's layout width. Any exception during loading is
	 * swallowed, so the image is just not reloaded, while the click listener below is still
	 * installed.
	 */
	private void updateHeadicon(final CustomerFeed feed,int position) {
		try {
			String url = HeadPortraitUtils.getHeadPortraitUrl(headicon.getLayoutParams().width, 
					feed.getAuthor().getPicUrl(), feed.getAuthor().getPicUrlHeader());
			headicon.setImageUrl(url, VolleyNet.getInstance(context).getImageLoader());
		} catch (Exception e) {
		}
		headicon.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				MobclickAgent.onEvent(context, "feed_author_click");
				// Reads the author from the feed captured when this listener was set; each rebind
				// installs a new listener with the new feed.
				UserBasic user = feed.getAuthor();
				Intent intent = new Intent(context, PersonActivity.class);
				intent.putExtra("user_name", user.getName());
				intent.putExtra("user_id", user.getUserId());
				intent.putExtra("headicon", user.getPicUrl());
				context.startActivity(intent);
			}
		});
	}
	
	/**
	 * A feed id of 0 marks a post still being sent, and -1 marks one that failed; both show red
	 * status text instead of a time.
	 */
	private void updateTime(final CustomerFeed feed,int position) {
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
				// If formatting throws, the raw addTime string is shown, and the text colour keeps
				// whatever the previous bind set.
				time.setText(feed.getFeed().getAddTime());
				e.printStackTrace();
			}
		}
	}
	
	private void updateUsername(final CustomerFeed feed,int position) {
		username.setText(feed.getAuthor().getName());
	}
	
	private void updateFeedLocation(final CustomerFeed feed,int position) {
		// Only null hides the location; an empty string keeps the view visible with no text.
		if (feed.getFeed().getLocation() != null) {
			location.setVisibility(View.VISIBLE);
			location.setText(feed.getFeed().getLocation());
		} else {
			location.setVisibility(View.GONE);
		}
	}
	
	private void updateReplyButton(final CustomerFeed feed,int position) {
		// The position and entity tags let the shared listener identify the row; replyUpdate then
		// draws the count from the field feed.
		replyRel.setTag(R.id.position, position);
		replyRel.setTag(R.id.entity, feed);
		replyRel.setOnClickListener(listener);
		replyUpdate();
	}
	
	private void updateLikeButton(final CustomerFeed feed,int position) {
		// The label is temporary: likeUpdate at the end replaces it with the praise count.
		likeOrChat.setText(R.string.textview_feed_like);
		likeOrChatImage.setImageResource(R.drawable.btn_feed_like_xml);
		likeOrChatRel.setTag(R.id.position, position);
		likeOrChatRel.setTag(R.id.entity, feed);
		likeOrChatRel.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Log.e("click", "点击");
				MobclickAgent.onEvent(context, "feed_like_click");
				
				// The tags are read at tap time, so the request uses whichever position and post
				// the latest bind stored on the button.
				int likePosition = (Integer) v.getTag(R.id.position);
				CustomerFeed forward = (CustomerFeed) v
						.getTag(R.id.entity);
				
				// A post still being sent has no server id yet, so the tap only shows a toast and
				// sends nothing.
				if(forward.getFeed().getFeedId() == 0) {
					Utils.toast(context, context.getString(R.string.please_wait_while_sending));
					return;
				}
				
				// A positive praise id means the post is already liked: unlike by that praise id;
				// otherwise like by feed id and author id. Counts are not changed here; the
				// results come back through likeDone or unLikeDone.
				if (forward.getPraiseId() > 0) {
					likeOrChatImage.startAnimation(AnimationUtils.loadAnimation(context, R.anim.dianzan_enlarge_anim));
					new UnPraiseMethod(context, forward.getPraiseId(), likePosition,
							FeedBasicItem.this,REQUEST_LIKE).praise();
				} else {
					likeOrChatImage.startAnimation(AnimationUtils.loadAnimation(context, R.anim.dianzan_enlarge_anim));
					new PraiseMethod(context, forward.getFeed().getFeedId(), forward.getAuthor().getUserId(), likePosition, FeedBasicItem.this, PraiseMethod.TYPEFEED, REQUEST_LIKE).praise();
				}
			}
		});
		likeUpdate();
	}
	
	private void updateContent(final CustomerFeed feed, int position) {
		// Content rendering is delegated to FeedUtils along with the shared listener, so links
		// inside the text can report to the same handler.
		FeedUtils.updateContent(context, content, feed, position, listener, 1);
	}
	
	/**
	 * 聊天按钮设置
	 * @param feed
	 * @param position
	 */
	private void updateChatButton(final CustomerFeed feed, int position) {
		// No position or entity tags are set in chat mode; the listener captures the feed
		// parameter directly.
		likeOrChat.setText(R.string.single_chat);
		likeOrChatImage.setImageResource(R.drawable.btn_feed_chat_xml);
		likeOrChatRel.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, ChatActivity.class);
				// The author id is passed as a string extra. FLAG_ACTIVITY_NEW_TASK allows the
				// start when context is not an Activity.
				intent.putExtra("userId", "" + feed.getAuthor().getUserId());
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
			}
		});
	}
	
	private void updateRelativeLayoutManage(final CustomerFeed feed,int position) {
		mRelativeLayoutManage.setTag(R.id.position, position);
		mRelativeLayoutManage.setTag(R.id.entity, feed);
		mRelativeLayoutManage.setOnClickListener(listener);		
	}
	
	
	/***
	 * 判断是布局图片的部分的显示
	 * 帖子状态为1时不显示图片
	 * @param feed2
	 * @param position
	 */
	private void updatePicture(CustomerFeed feed2 , int position) {
		if(feed.getFeed().getState() == 1) {
			setPictureGone();
		}else {
			mScreenWidth = Utils.getScreenWidth(context)-ScreenUtils.dip2px(context, 24.0F);
			// A null or empty list shows the bottom line and hides every row. Counts of three or
			// more go to showMorePictures, which fills at most nine cells.
			if (feed.getPictureList() == null || feed.getPictureList().size() == 0) {
				bottomLine.setVisibility(View.VISIBLE);
				nineGridLine1.setVisibility(View.GONE);
				nineGridLine2.setVisibility(View.GONE);
				nineGridLine3.setVisibility(View.GONE);
			} else {
				switch (feed.getPictureList().size()) {
				case 0:
					nineGridLine1.setVisibility(View.GONE);
					nineGridLine2.setVisibility(View.GONE);
					nineGridLine3.setVisibility(View.GONE);
					break;
				case 1:
					showOnePicture();
					break;
				case 2:
					showTwoPictures();
					break;
				default:
					showMorePictures();
					break;
				}	
			}
		}
	}
	
	private void setPictureGone() {
		nineGridLine1.setVisibility(View.GONE);
		nineGridLine2.setVisibility(View.GONE);
		nineGridLine3.setVisibility(View.GONE);
	}

	/**
	 * Returns half the screen width whatever the argument, e.g. 540 on a 1080 px screen.
	 */
	private int getlongSize(int width){
		return Utils.getScreenWidth(context) / 2;
	}
	
	/**
	 * 显示一张图片 如果有返回图片的width high 则加载的时候会根据宽高来进行缩放
	 */
	private void showOnePicture() {
		
		// Width hint passed to the image loaders; every branch below or the catch overwrites it.
		int mSingleImageWidth = 0;
		
		nineGridLine1.setVisibility(View.VISIBLE);
		nineGridLine2.setVisibility(View.GONE);
		nineGridLine3.setVisibility(View.GONE);

		nineGridPic0.setVisibility(View.VISIBLE);
		nineGridPic1.setVisibility(View.GONE);
		nineGridPic2.setVisibility(View.GONE);
		nineGridPic3.setVisibility(View.GONE);
		nineGridPic4.setVisibility(View.GONE);
		nineGridPic5.setVisibility(View.GONE);
		nineGridPic6.setVisibility(View.GONE);
		nineGridPic7.setVisibility(View.GONE);
		nineGridPic8.setVisibility(View.GONE);

		RelativeLayout.LayoutParams params = null;
        try {
			int width = feed.getPictureList().get(0).getWidth();
			int hight = feed.getPictureList().get(0).getHigh();
			// For a wide image, the height is scaled to fit half the screen width. A 1080 px
			// screen and an 800x400 image give heightNew = 540*400/800 = 270 and width =
			// 800*270/400 = 540, so the box is 540x270.
			if (width >= hight && width != 0) {// 宽图片
				int heightNew = getlongSize(width) * hight / width;
				params = new RelativeLayout.LayoutParams(width * heightNew
						/ hight, heightNew);
				mSingleImageWidth = width * heightNew / hight;
			} else if (hight > width && width != 0) {// 长图片
				int heightNew = getlongSize(width);
				int widthNew = getlongSize(width) * width / hight;
				params = new RelativeLayout.LayoutParams(widthNew, heightNew);
				mSingleImageWidth = heightNew;
			} else if (width == 0 || hight == 0){
				int heightNew = (this.getlongSize(width) - 20) / 10 * 8;
				int widthNew = (this.getlongSize(width) - 20) / 10 * 8;
				params = new RelativeLayout.LayoutParams(widthNew, heightNew);
				mSingleImageWidth = widthNew;
			} else {
				mSingleImageWidth = 200;
			}
			nineGridPic0.setLayoutParams(params);
		} catch (Exception e) {
			e.printStackTrace();
			mSingleImageWidth = 200;
		}
		// A feed id of 0 or below means an unsent or failed local post: images are read from the
		// disk path, and the click viewer is removed because there is no server copy.
		if (feed.getFeed().getFeedId() <= 0) {
			// 如果是本地的帖子，则显示本地图片
			FeedUtils.setImageFromDisk(context,nineGridPic0, mSingleImageWidth, feed.getPictureList().get(0).getUrl());
			nineGridPic0.setOnClickListener(null);
		} else {
			nineGridPic0.setDefaultImageResId(R.drawable.image_temp);
			nineGridPic0.setErrorImageResId(R.drawable.image_temp);
			
			FeedUtils.setOneImageView(context,nineGridPic0 , mSingleImageWidth, feed.getPictureList().get(0).getUrl());
			// 将图片地址数组传进去，用于图片左右滑动
			nineGridPic0.setTag(feed.getPictureList());
			nineGridPic0.setOnClickListener(new OnPicClickListener(context,feed.getPictureList(),0,feed.getAuthor().getUserId(),0));
		}
	}
	
	/**
	 * 显示两张图片
	 */
	private void showTwoPictures() {
		// Two square cells share the first row; the second is placed right of the first with a 12
		// px gap, in raw pixels rather than dp.
		int smallpicwidth = (mScreenWidth / 3) - 8;
		int mImageViewWidth = smallpicwidth;
		nineGridLine1.setVisibility(View.VISIBLE);
		nineGridLine2.setVisibility(View.GONE);
		nineGridLine3.setVisibility(View.GONE);

		nineGridPic0.setVisibility(View.VISIBLE);
		nineGridPic1.setVisibility(View.VISIBLE);
		nineGridPic2.setVisibility(View.GONE);
		nineGridPic3.setVisibility(View.GONE);
		nineGridPic4.setVisibility(View.GONE);
		nineGridPic5.setVisibility(View.GONE);
		nineGridPic6.setVisibility(View.GONE);
		nineGridPic7.setVisibility(View.GONE);
		nineGridPic8.setVisibility(View.GONE);

		RelativeLayout.LayoutParams pic0Params=new RelativeLayout.LayoutParams(smallpicwidth,smallpicwidth);
		RelativeLayout.LayoutParams pic1Params=new RelativeLayout.LayoutParams(smallpicwidth, smallpicwidth);
		pic1Params.addRule(RelativeLayout.RIGHT_OF, R.id.netimage_widget_nine_pic_first_line0);
		pic1Params.setMargins(12, 0, 0, 0);
		
		nineGridPic0.setLayoutParams(pic0Params);
		nineGridPic1.setLayoutParams(pic1Params);
		
		// Same split as the single picture: local posts load from disk without clicks; server
		// posts get placeholders, a network load and a viewer opened at each cell's index.
		if (feed.getFeed().getFeedId() <= 0) {
			FeedUtils.setImageFromDisk(context, nineGridPic0, mImageViewWidth, feed.getPictureList().get(0).getUrl());
			FeedUtils.setImageFromDisk(context, nineGridPic1, mImageViewWidth, feed.getPictureList().get(1).getUrl());
			nineGridPic0.setOnClickListener(null);
			nineGridPic1.setOnClickListener(null);
		} else {
			nineGridPic0.setDefaultImageResId(R.drawable.image_temp);
			nineGridPic0.setErrorImageResId(R.drawable.image_temp);
			
			nineGridPic1.setDefaultImageResId(R.drawable.image_temp);
			nineGridPic1.setErrorImageResId(R.drawable.image_temp);
			
			FeedUtils.setImageView(context, nineGridPic0, mImageViewWidth, feed.getPictureList().get(0).getUrl());
			FeedUtils.setImageView(context, nineGridPic1, mImageViewWidth, feed.getPictureList().get(1).getUrl());
			nineGridPic0.setTag(feed.getPictureList());
			nineGridPic1.setTag(feed.getPictureList());
			nineGridPic0.setOnClickListener(new OnPicClickListener(context,feed.getPictureList(),0,feed.getAuthor().getUserId(),0));
			nineGridPic1.setOnClickListener(new OnPicClickListener(context,feed.getPictureList(),1,feed.getAuthor().getUserId(),0));
		}
	}
	
	/**
	 * 显示三张或多张图片
	 */
	public void showMorePictures()
	{
		// Always lays out the full first row; cells 3 to 8 are then added one by one by the size
		// checks below. With five pictures, cells 3 and 4 fill row two, cell 5 stays hidden from
		// the reset above, and row three stays hidden.
		int smallpicwidth = (mScreenWidth/3)-8;
		int mImageViewWidth = smallpicwidth;
		nineGridLine1.setVisibility(View.VISIBLE);
		nineGridLine2.setVisibility(View.GONE);
		nineGridLine3.setVisibility(View.GONE);

		nineGridPic0.setVisibility(View.VISIBLE);
		nineGridPic1.setVisibility(View.VISIBLE);
		nineGridPic2.setVisibility(View.VISIBLE);
		nineGridPic3.setVisibility(View.GONE);
		nineGridPic4.setVisibility(View.GONE);
		nineGridPic5.setVisibility(View.GONE);
		nineGridPic6.setVisibility(View.GONE);
		nineGridPic7.setVisibility(View.GONE);
		nineGridPic8.setVisibility(View.GONE);

		RelativeLayout.LayoutParams pic0Params=new RelativeLayout.LayoutParams(smallpicwidth,smallpicwidth);
		RelativeLayout.LayoutParams pic1Params=new RelativeLayout.LayoutParams(smallpicwidth, smallpicwidth);
		RelativeLayout.LayoutParams pic2Params=new RelativeLayout.LayoutParams(smallpicwidth, smallpicwidth);
		pic1Params.addRule(RelativeLayout.RIGHT_OF, R.id.netimage_widget_nine_pic_first_line0);
		pic1Params.setMargins(12, 0, 0, 0);
		pic2Params.addRule(RelativeLayout.RIGHT_OF, R.id.netimage_widget_nine_pic_first_line1);
		pic2Params.setMargins(12, 0, 0, 0);
		
		nineGridPic0.setLayoutParams(pic0Params);
		nineGridPic1.setLayoutParams(pic1Params);
		nineGridPic2.setLayoutParams(pic2Params);
		
		if (feed.getFeed().getFeedId() <= 0) {
			FeedUtils.setImageFromDisk(context, nineGridPic0, mImageViewWidth, feed.getPictureList().get(0).getUrl());
			FeedUtils.setImageFromDisk(context, nineGridPic1, mImageViewWidth, feed.getPictureList().get(1).getUrl());
			FeedUtils.setImageFromDisk(context, nineGridPic2, mImageViewWidth, feed.getPictureList().get(2).getUrl());
			nineGridPic0.setOnClickListener(null);
			nineGridPic1.setOnClickListener(null);
			nineGridPic2.setOnClickListener(null);
		} else {
			nineGridPic0.setDefaultImageResId(R.drawable.image_temp);
			nineGridPic0.setErrorImageResId(R.drawable.image_temp);
			
			nineGridPic1.setDefaultImageResId(R.drawable.image_temp);
			nineGridPic1.setErrorImageResId(R.drawable.image_temp);
			
			nineGridPic2.setDefaultImageResId(R.drawable.image_temp);
			nineGridPic2.setErrorImageResId(R.drawable.image_temp);
			
			FeedUtils.setImageView(context, nineGridPic0, mImageViewWidth, feed.getPictureList().get(0).getUrl());
			FeedUtils.setImageView(context, nineGridPic1, mImageViewWidth, feed.getPictureList().get(1).getUrl());
			FeedUtils.setImageView(context, nineGridPic2, mImageViewWidth, feed.getPictureList().get(2).getUrl());
			
			nineGridPic0.setTag(feed.getPictureList());
			nineGridPic1.setTag(feed.getPictureList());
			nineGridPic2.setTag(feed.getPictureList());
			nineGridPic0.setOnClickListener(new OnPicClickListener(context,feed.getPictureList(),0,feed.getAuthor().getUserId(),0));
			nineGridPic1.setOnClickListener(new OnPicClickListener(context,feed.getPictureList(),1,feed.getAuthor().getUserId(),0));
			nineGridPic2.setOnClickListener(new OnPicClickListener(context,feed.getPictureList(),2,feed.getAuthor().getUserId(), 0));
		}
		// A fourth picture opens row two, with cell 3 below cell 0 and a 12 px top margin.
		if ( feed.getPictureList().size() > 3) {
			nineGridLine2.setVisibility(View.VISIBLE);
			nineGridPic3.setVisibility(View.VISIBLE);

			RelativeLayout.LayoutParams pic3Params=new RelativeLayout.LayoutParams(smallpicwidth,smallpicwidth);
			pic3Params.addRule(RelativeLayout.BELOW, R.id.netimage_widget_nine_pic_first_line0);
			pic3Params.setMargins(0, 12, 0, 0);
			nineGridPic3.setLayoutParams(pic3Params);
			if (feed.getFeed().getFeedId() <= 0) {
				FeedUtils.setImageFromDisk(context, nineGridPic3, mImageViewWidth, feed.getPictureList().get(3).getUrl());
				nineGridPic3.setOnClickListener(null);
			} else {
				nineGridPic3.setDefaultImageResId(R.drawable.image_temp);
				nineGridPic3.setErrorImageResId(R.drawable.image_temp);
				
				FeedUtils.setImageView(context, nineGridPic3, mImageViewWidth, feed.getPictureList().get(3).getUrl());
				nineGridPic3.setOnClickListener(new OnPicClickListener(context,feed.getPictureList(),3,feed.getAuthor().getUserId(),0));
			}
		}

		// Cell 4 sits right of cell 3 with 12 px left and top margins; cell 5 repeats the pattern
		// to the right of cell 4.
		if ( feed.getPictureList().size() > 4) {
			nineGridPic4.setVisibility(View.VISIBLE);

			RelativeLayout.LayoutParams pic4Params=new RelativeLayout.LayoutParams(smallpicwidth,smallpicwidth);
			pic4Params.addRule(RelativeLayout.RIGHT_OF, R.id.netimage_widget_nine_pic_second_line0);
			pic4Params.setMargins(12, 12, 0, 0);
			nineGridPic4.setLayoutParams(pic4Params);
			if (feed.getFeed().getFeedId() <= 0) {
				FeedUtils.setImageFromDisk(context, nineGridPic4, mImageViewWidth, feed.getPictureList().get(4).getUrl());
				nineGridPic4.setOnClickListener(null);
			} else {
				nineGridPic4.setDefaultImageResId(R.drawable.image_temp);
				nineGridPic4.setErrorImageResId(R.drawable.image_temp);
				
				FeedUtils.setImageView(context, nineGridPic4, mImageViewWidth, feed.getPictureList().get(4).getUrl());
				nineGridPic4.setOnClickListener(new OnPicClickListener(context,feed.getPictureList(),4,feed.getAuthor().getUserId(),0));
			}
		}

		if ( feed.getPictureList().size() > 5) {
			nineGridPic5.setVisibility(View.VISIBLE);

			RelativeLayout.LayoutParams pic5Params=new RelativeLayout.LayoutParams(smallpicwidth,smallpicwidth);
			pic5Params.addRule(RelativeLayout.RIGHT_OF, R.id.netimage_widget_nine_pic_second_line1);
			pic5Params.setMargins(12, 12, 0, 0);
			nineGridPic5.setLayoutParams(pic5Params);
			if (feed.getFeed().getFeedId() <= 0) {
				FeedUtils.setImageFromDisk(context, nineGridPic5, mImageViewWidth, feed.getPictureList().get(5).getUrl());
				nineGridPic5.setOnClickListener(null);
			} else {
				nineGridPic5.setDefaultImageResId(R.drawable.image_temp);
				nineGridPic5.setErrorImageResId(R.drawable.image_temp);
				
				FeedUtils.setImageView(context, nineGridPic5, mImageViewWidth, feed.getPictureList().get(5).getUrl());
				nineGridPic5.setOnClickListener(new OnPicClickListener(context,feed.getPictureList(),5,feed.getAuthor().getUserId(),0));
			}
		}

		// A seventh picture opens row three, with cell 6 below the first cell of row two.
		if ( feed.getPictureList().size() > 6) {
			nineGridLine3.setVisibility(View.VISIBLE);
			nineGridPic6.setVisibility(View.VISIBLE);

			RelativeLayout.LayoutParams pic6Params=new RelativeLayout.LayoutParams(smallpicwidth,smallpicwidth);
			pic6Params.addRule(RelativeLayout.BELOW, R.id.netimage_widget_nine_pic_second_line0);
			pic6Params.setMargins(0, 12, 0, 0);
			nineGridPic6.setLayoutParams(pic6Params);
			
			if (feed.getFeed().getFeedId() <= 0) {
				FeedUtils.setImageFromDisk(context, nineGridPic6, mImageViewWidth, feed.getPictureList().get(6).getUrl());
				nineGridPic6.setOnClickListener(null);
			} else {
				nineGridPic6.setDefaultImageResId(R.drawable.image_temp);
				nineGridPic6.setErrorImageResId(R.drawable.image_temp);
				
				FeedUtils.setImageView(context, nineGridPic6, mImageViewWidth, feed.getPictureList().get(6).getUrl());
				nineGridPic6.setOnClickListener(new OnPicClickListener(context,feed.getPictureList(),6,feed.getAuthor().getUserId(),0));
			}
		}

		if ( feed.getPictureList().size() > 7) {
			nineGridPic7.setVisibility(View.VISIBLE);
			
			RelativeLayout.LayoutParams pic7Params=new RelativeLayout.LayoutParams(smallpicwidth,smallpicwidth);
			pic7Params.addRule(RelativeLayout.RIGHT_OF, R.id.netimage_widget_nine_pic_third_line0);
			pic7Params.setMargins(12, 12, 0, 0);
			nineGridPic7.setLayoutParams(pic7Params);
			if (feed.getFeed().getFeedId() <= 0) {
				FeedUtils.setImageFromDisk(context, nineGridPic7, mImageViewWidth, feed.getPictureList().get(7).getUrl());
				nineGridPic7.setOnClickListener(null);
			} else {
				nineGridPic7.setDefaultImageResId(R.drawable.image_temp);
				nineGridPic7.setErrorImageResId(R.drawable.image_temp);
				
				FeedUtils.setImageView(context, nineGridPic7, mImageViewWidth, feed.getPictureList().get(7).getUrl());
				nineGridPic7.setOnClickListener(new OnPicClickListener(context,feed.getPictureList(),7,feed.getAuthor().getUserId(),0));
			}
		}

		// The ninth cell is the last one; pictures past index 8 are not shown.
		if ( feed.getPictureList().size() > 8) {
			nineGridPic8.setVisibility(View.VISIBLE);
			
			RelativeLayout.LayoutParams pic8Params=new RelativeLayout.LayoutParams(smallpicwidth,smallpicwidth);
			pic8Params.addRule(RelativeLayout.RIGHT_OF, R.id.netimage_widget_nine_pic_third_line1);
			nineGridPic8.setLayoutParams(pic8Params);
			pic8Params.setMargins(12, 12, 0, 0);
			if (feed.getFeed().getFeedId() <= 0) {
				FeedUtils.setImageFromDisk(context, nineGridPic8, mImageViewWidth, feed.getPictureList().get(8).getUrl());
				nineGridPic8.setOnClickListener(null);
			} else {
				nineGridPic8.setDefaultImageResId(R.drawable.image_temp);
				nineGridPic8.setErrorImageResId(R.drawable.image_temp);
				
				FeedUtils.setImageView(context, nineGridPic8, mImageViewWidth, feed.getPictureList().get(8).getUrl());
				nineGridPic8.setOnClickListener(new OnPicClickListener(context,feed.getPictureList(),8,feed.getAuthor().getUserId(),0));
			}
		}
	}
	
	/**
	 * Selected state and colour follow praiseId > 0, and the text shows the praise count, "0" when
	 * it is zero. Setting the same layout params again makes the button lay out again with its new
	 * text.
	 */
	@Override
	public void likeUpdate() {
		if (feed.getPraiseId() > 0) {
			likeOrChatImage.setSelected(true);
			likeOrChat
					.setTextColor(context.getResources().getColor(R.color.alvetor_name));
		} else {
			likeOrChatImage.setSelected(false);
			likeOrChat.setTextColor(context.getResources().getColor(
					R.color.gray_text_2));
		}

		if (feed.getPraiseCount() == 0) {
			likeOrChat.setText("0");
		} else {
			likeOrChat.setVisibility(View.VISIBLE);
			likeOrChat.setText(String.valueOf(feed.getPraiseCount()));
		}
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) likeOrChatRel.getLayoutParams();
		likeOrChatRel.setLayoutParams(lp);
	}
	
	/**
	 * Only updates the model, without redrawing; likeUpdate must follow. Example: count 4 and
	 * praise id 0 become praise id 77 and count 5 after likePlus(77).
	 */
	@Override
	public void likePlus(long forwardId){
		feed.setPraiseId(forwardId);
		feed.setPraiseCount(feed.getPraiseCount() + 1);
	}
	
	/**
	 * A zero praise id is what the tap handler and likeUpdate treat as not liked.
	 */
	@Override
	public void likeMinus() {
		feed.setPraiseId(0);
		feed.setPraiseCount(feed.getPraiseCount() - 1);
	}

	/**
	 * Sets the post's state to 2 (unblock sets 0); updatePicture hides pictures only for state 1,
	 * so neither changes the grid.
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
	 * Increments the model only; replyUpdate draws the new count.
	 */
	@Override
	public void replyPlus(){
		feed.setReplyCount(feed.getReplyCount()+1);
	}
	
	@Override
	public void replyUpdate(){
		if (feed.getReplyCount() == 0) {
			reply.setText("0");
		} else {
			reply.setVisibility(View.VISIBLE);
			reply.setText(String.valueOf(feed.getReplyCount()));
		}
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) replyRel.getLayoutParams();
		replyRel.setLayoutParams(lp);
	}
	
	@Override 
	public void followUpdtae(int position, int status, Boolean isRequestSuccess){
		feed.setIsFollowStatusProgressShow(false);
		if(isRequestSuccess){
			feed.setRelationType(status);
		}
		updateFollowStatus(position);
	}

	@Override
	public boolean hasPraiseId() {
		return feed.getPraiseId()>0;
	}
	
	/**
	 * Success needs no action here because results arrive through the dedicated like and follow
	 * callbacks; netError shows the same toast for every request code.
	 */
	@Override
	public void netSuccess(int requestCode) {
		
	}

	@Override
	public void netError(int requestCode, DataError error) {
		Utils.toastCommonNetError(context);
	}
	
	/**
	 * Hands the new praise id and the position captured at tap time to the adapter with
	 * MOTIFYPLUS; unLikeDone passes a null id with MOTIFYMINUS.
	 */
	@Override
	public void likeDone(long id, int position, int requestCode) {
		likeOrChatImage.setVisibility(View.VISIBLE);
		mAdapter.motifyLike(position, id, FeedAdapter.MOTIFYPLUS);
	}

	@Override
	public void unLikeDone(int position) {
		likeOrChatImage.setVisibility(View.VISIBLE);
		mAdapter.motifyLike(position, null, FeedAdapter.MOTIFYMINUS);
	}

	/**
	 * Like and unlike failures show the same alert message.
	 */
	@Override
	public void likeFailed() {
		Utils.toast(context, context.getString(R.string.failed_to_like),Style.ALERT);
	}

	@Override
	public void unLikeFailed() {
		Utils.toast(context, context.getString(R.string.failed_to_like),Style.ALERT);
	}
	
	/**
	 * Rebinds the same post at a new position, refreshing every view, tag and listener.
	 */
	@Override
	public void updateFeed(int position) {
		this.update(feed, position);
	}
	
	@Override
	public void updatePromotions(int position) {
		// The banner can appear only in the row at position 0; the listener is installed even when
		// the banner is hidden.
		if (position == 0) {
			if (isShowPromotions()) {
				mIvPromotions.setVisibility(View.VISIBLE);
			} else {
				mIvPromotions.setVisibility(View.GONE);
			}
		} else {
			mIvPromotions.setVisibility(View.GONE);
		}
		
		mIvPromotions.setOnClickListener(listener);
	}
	
	private Boolean isShowPromotions() {
		// Today is formatted to a date-only string and parsed back, so the time of day is dropped
		// before comparing in the default time zone.
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		String currentDate = df.format(new Date());
		
		try {
			// 第一次活动开始时间
			Date firstBeginDate = df.parse("2015-12-18");
			// 第一次活动结束时间
			Date firstEndDate = df.parse("2015-12-24");
			
			Date date = df.parse(currentDate);
			// Both ends of the window are inclusive, and a parse failure returns false.
			if (!date.before(firstBeginDate) && !date.after(firstEndDate)) {
				return true;
			} else {
				return false;
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		
		return false;
	}
	
	private void updateFollowStatus(int position) {
		/*
		 * 根据服务器返回的RelationType设置相应的关注
		 * 注意考虑队友关系,队友关系不同于互相关注
		 */
		if (feed.getIsFollowStatusProgressShow() != null && feed.getIsFollowStatusProgressShow()) {
			statueProgress.setVisibility(View.VISIBLE);
		} else {
			statueProgress.setVisibility(View.GONE);
		}
		// Relation type 2 and any unlisted value leave the badge image as the previous bind set
		// it.
		if (feed.getRelationType() == 0) { // 未关注
			mTvwFollowStatus.setBackgroundResource(R.drawable.ic_unfollow);
		} else if (feed.getRelationType() == 1
				&& feed.getOppositeRelationType() == 1) { // 互相关注
			mTvwFollowStatus.setBackgroundResource(R.drawable.ic_follow_each);
		} else if (feed.getRelationType() == 3) { // 队友关系
			mTvwFollowStatus.setBackgroundResource(R.drawable.ic_follow_each);
		} else if (feed.getRelationType() == 1
				&& feed.getOppositeRelationType() != 1) { // 已关注
			mTvwFollowStatus.setBackgroundResource(R.drawable.ic_followed);
		}

		// 未关注时直接关注，已关注时弹出对话框确认是否取消关注
		follow.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// The relation type is read at tap time from the field feed: 0 follows directly, 1
				// or 3 asks for confirmation before unfollowing, 2 shows a blacklist toast, and
				// other values do nothing.
				if (feed.getRelationType() == 0) { // 未关注
					statueProgress.setVisibility(View.VISIBLE);
					// The flag is stored on the model so a rebind during the request keeps the
					// spinner visible.
					feed.setIsFollowStatusProgressShow(true);
					// The position captured at bind time travels with the request and comes back
					// in follow, unfollow or followFail.
					new FollowUserMethod(position,context, Utils.getCurrentUserId(context), feed.getAuthor().getUserId(), FeedBasicItem.this, REQUEST_FOLLOW).follow();
				} else if (feed.getRelationType() == 1
						|| feed.getRelationType() == 3) {
					AlertDialog.Builder builder = new AlertDialog.Builder(context);
					builder.setMessage("是否确定取消对该用户关注");
					builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							statueProgress.setVisibility(View.VISIBLE);
							feed.setIsFollowStatusProgressShow(true);
							new UnfollowUserMethod(position, context, Utils.getCurrentUserId(context), feed.getAuthor().getUserId(), FeedBasicItem.this, REQUEST_FOLLOW).unfollow();
						}
					});
					builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
					builder.create().show();
				} else if (feed.getRelationType() == 2) { // 该用户处于黑名单
					Utils.toast(context, context.getString(R.string.user_should_removed_from_blacklist));
				}
				
			}
		});
	}
	
	/**
	 * Successful follow and unfollow report relation 1 and 0 to the adapter; a failure reports -1
	 * with the success flag false.
	 */
	@Override
	public void follow(int position) {
		mAdapter.modifyFollow(position, 1,true);
	}
	
	@Override
	public void unfollow(int position) {
		mAdapter.modifyFollow(position, 0,true);
	}
	
	@Override
	public void block(int position) {

	}

	@Override
	public void unblock(int position) {

	}
	@Override
	public void followFail(int position) {
		mAdapter.modifyFollow(position, -1,false);
	}
}
