/*
 * Renders one feed item as a FrameLayout: an author head, the text, up to nine pictures, and a
 * bottom bar with reply, like-or-chat and admin manage buttons. Construction inflates one layout,
 * fills one of two head stubs by head type and hides parts by view type. Then update(obj,
 * position) stores the feed in a field and rebinds every part from it. Like and follow taps start
 * network request objects that report back through this view's callbacks, which change the stored
 * feed or forward to the adapter. Reply and manage taps go to the listener passed in, with
 * position and feed kept as view tags.
 */
package com.bj8264.alvetor.android.viewholder;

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
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.activities.ChatActivity;
import com.bj8264.alvetor.android.activities.PersonActivity;
import com.bj8264.alvetor.android.adapter.FeedAdapter;
import com.bj8264.alvetor.android.it.IFollowUserable;
import com.bj8264.alvetor.android.it.IItemView;
import com.bj8264.alvetor.android.it.ILikeable;
import com.bj8264.alvetor.android.widget.CircleImageView;
import com.bj8264.alvetor.android.widget.TextViewFixTouchConsume;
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
import com.bj8264.alvetor.android.utils.HeadPortraitUtils;
import com.bj8264.alvetor.android.utils.ScreenUtils;
import com.bj8264.alvetor.android.utils.TimeUtils;
import com.bj8264.alvetor.android.utils.Utils;
import com.bj8264.alvetor.android.utils.VolleyNet;
import com.umeng.analytics.MobclickAgent;

import de.keyboardsurfer.android.widget.crouton.Style;

/**
 * Implements the item, follow and like callback interfaces so the request objects it creates can
 * report results to it; every callback reads the feed field, so it only makes sense after update
 * has run at least once.
 */
public class FeedBaseUnitView extends FrameLayout implements IItemView,
		IFollowUserable, ILikeable {
	/**
	 * Public view-type constants; the switches in this class compare mFeedViewType with the
	 * literals 0 to 4 rather than with these names.
	 */
	public static final int TYPE_DETAIL = 1;
	public static final int TYPE_LIST = 2;
	/**
	 * Request codes handed to the praise and follow request objects; netSuccess and netError
	 * receive a code but do not branch on it.
	 */
	private static final int REQUEST_LIKE = 2;
	private static final int REQUEST_FOLLOW = 3;

	/**
	 * Selects which head, bottom and button parts are shown; values 0 to 4 are handled, and 3 and
	 * 4 also hide the divider and bottom bar.
	 */
	private int mFeedViewType;
	/**
	 * 1 selects the own-feed head with only time and location; init treats any other value as the
	 * full head, but update binds the full head only for 0.
	 */
	private int mFeedHeadType;

	private View feedBottom;

	private TextView mTvFeedDriver;
	private RelativeLayout follow;
	private ProgressBar statueProgress; // 关注行为进度条
	private ImageView mTvwFollowStatus;
	
	
	/**
	 * Set only when the full head stub is inflated; with head type 1 only time and location are
	 * looked up and these stay null.
	 */
	private CircleImageView headicon;
	private TextView username;
	private TextView time;
	private TextView location;

	private TextViewFixTouchConsume content;

	/**
	 * Nine cells of a three-by-three grid, row by row (0 to 2 first line, 3 to 5 second, 6 to 8
	 * third); their ids serve as RIGHT_OF and BELOW anchors in showPictureGrid.
	 */
	private NetworkImageView picture0;
	private NetworkImageView picture1;
	private NetworkImageView picture2;
	private NetworkImageView picture3;
	private NetworkImageView picture4;
	private NetworkImageView picture5;
	private NetworkImageView picture6;
	private NetworkImageView picture7;
	private NetworkImageView picture8;
	private RelativeLayout firstLine;
	private RelativeLayout secondLine;
	private RelativeLayout thirdLine;
	private TextView bottomLine;

	private TextView reply;
	private TextView likeOrChat;
	private ImageView likeOrChatImage;
	private ProgressBar likeProgress;
	private View.OnClickListener listener;
	private RelativeLayout function;
	private RelativeLayout replyRel;
	private RelativeLayout likeOrChatRel;

	private ProgressDialog pd;

	/**
	 * Feed currently bound; assigned at the start of update and read by every callback and click
	 * handler, so a callback arriving before the first update would find it null.
	 */
	private CustomerFeed feed;
	private Context context;

	/**
	 * Picture area width in px, screen width minus 24dp, recomputed in updatePicture before the
	 * two-picture and grid layouts divide it by three.
	 */
	private int mScreenWidth;

	private LinearLayout mTimeAndDestinationContainer;
	private TextView leaveMonth; // 出发日期
	private TextView destination; // 目的地
	private RelativeLayout mRlLeaveMonth;
	private RelativeLayout mRlDestination;
	
	/**
	 * Receives like and follow results; only the five-argument constructor assigns it.
	 */
	private FeedAdapter mAdapter;
	/**
	 * 管理员用
	 */
	private RelativeLayout mRelativeLayoutManage; // 管理按钮的布局

	/**
	 * Leaves mAdapter unassigned, so the like and follow result callbacks that forward to the
	 * adapter rely on the other constructor.
	 */
	public FeedBaseUnitView(Context context, View.OnClickListener listener,
			int feedViewType, int feedHeadType) {
		super(context);
		init(context, listener, feedViewType,feedHeadType);
	}
	/**
	 * The adapter is stored before init so it is already in place when any click can start a
	 * request.
	 */
	public FeedBaseUnitView(Context context, View.OnClickListener listener,FeedAdapter adapter,
			int feedViewType, int feedHeadType) {
		super(context);
		mAdapter = adapter;
		init(context, listener, feedViewType,feedHeadType);
	}
	/**
	 * Fields are assigned first because the init helpers read them, for example initBottomView
	 * reads mFeedViewType and context. initContent must run before initBottomView, which sets the
	 * link movement method on content. The inflated tree is added to this FrameLayout only after
	 * every lookup is done.
	 */
	@SuppressWarnings("deprecation")
	private void init(Context context, View.OnClickListener listener, int feedViewType, int feedHeadType) {
		this.context = context;
		this.listener = listener;
		this.mFeedViewType=feedViewType;
		this.mFeedHeadType = feedHeadType;

		
		// Inflated with a null parent, so layout attributes on the XML root are ignored and
		// addView later gives it FrameLayout default params.
		View view = LayoutInflater.from(context).inflate(
				R.layout.widget_feed_base_unit, null);

		initContent(view);
		initNicePicView(view);
		initBottomView(view);
		// Head type 1 skips initLayoutVisibility because the follow button and the
		// time/destination container exist only in the full head.
		if (mFeedHeadType==1) {
			initMineHeadView(view);
		} else {
			initHeadVIew(view);
			// 在这个方法中为headview设置多个不同的可见度组合，根据feed类型来
			initLayoutVisibility();
		}


		

		this.addView(view);
	}

	/**
	 * 初始化layout
	 * 
	 * @param view
	 */
	
	private void initHeadVIew(View view) {
		// The stub must be inflated before findViewById can reach the head views inside it;
		// inflating replaces the stub, so this can run once per view.
		ViewStub headView=(ViewStub) view.findViewById(R.id.include_widget_feed_unit_head);
		headView.inflate();
		headicon = (CircleImageView) view
				.findViewById(R.id.ci_widget_feed_head_headicon);
		username = (TextView) view
				.findViewById(R.id.tv_widget_feed_head_username);
		time = (TextView) view.findViewById(R.id.tv_widget_feed_head_time);
		location = (TextView) view
				.findViewById(R.id.tv_widget_feed_head_location);
		follow = (RelativeLayout) view
				.findViewById(R.id.user_unit_status);
		mTvwFollowStatus = (ImageView) view
				.findViewById(R.id.iv_widget_user_unit_status);
		statueProgress = (ProgressBar) view
				.findViewById(R.id.progress_widget_user_unit_status);
		mTimeAndDestinationContainer = (LinearLayout) view
				.findViewById(R.id.linearlayout_yueban_time_and_destination);
		leaveMonth = (TextView) view.findViewById(R.id.tv_widget_feed_head_leave);
		destination = (TextView) view.findViewById(R.id.tv_widget_feed_head_destination);
		mRlLeaveMonth = (RelativeLayout) view.findViewById(R.id.rl_widget_feed_head_leave);
		mRlDestination = (RelativeLayout) view.findViewById(R.id.rl_widget_feed_head_destination);
		
		
	}
	private void initMineHeadView(View view){
		// Own-feed head: only time and location are looked up, so headicon, username, follow and
		// the travel fields stay null for this head type.
		ViewStub minHeadView=(ViewStub) view.findViewById(R.id.include_widget_my_feed_unit_head);
		minHeadView.inflate();

		time = (TextView) view.findViewById(R.id.tv_widget_feed_head_time);
		location = (TextView) view
				.findViewById(R.id.tv_widget_feed_head_location);
		
	}
	private void initContent(View view) {
		content = (TextViewFixTouchConsume) view
				.findViewById(R.id.textview_widget_feed_content);
	}

	/**
	 * Only looks up the three row containers and nine cells; sizes and positions are set later
	 * according to the picture count.
	 */
	private void initNicePicView(View view) {
		firstLine = (RelativeLayout) view
				.findViewById(R.id.relative_widget_nine_pic_first_line);
		secondLine = (RelativeLayout) view
				.findViewById(R.id.relative_widget_nine_pic_second_line);
		thirdLine = (RelativeLayout) view
				.findViewById(R.id.relative_widget_nine_pic_third_line);
		picture0 = (NetworkImageView) view
				.findViewById(R.id.netimage_widget_nine_pic_first_line0);
		picture1 = (NetworkImageView) view
				.findViewById(R.id.netimage_widget_nine_pic_first_line1);
		picture2 = (NetworkImageView) view
				.findViewById(R.id.netimage_widget_nine_pic_first_line2);
		picture3 = (NetworkImageView) view
				.findViewById(R.id.netimage_widget_nine_pic_second_line0);
		picture4 = (NetworkImageView) view
				.findViewById(R.id.netimage_widget_nine_pic_second_line1);
		picture5 = (NetworkImageView) view
				.findViewById(R.id.netimage_widget_nine_pic_second_line2);
		picture6 = (NetworkImageView) view
				.findViewById(R.id.netimage_widget_nine_pic_third_line0);
		picture7 = (NetworkImageView) view
				.findViewById(R.id.netimage_widget_nine_pic_third_line1);
		picture8 = (NetworkImageView) view
				.findViewById(R.id.netimage_widget_nine_pic_third_line2);
	}

	private void initBottomView(View view) {
		feedBottom = view.findViewById(R.id.include_widget_feed_unit_base_bottom);
		mTvFeedDriver=(TextView) view.findViewById(R.id.textview_feed_divider);
		bottomLine = (TextView) view
				.findViewById(R.id.textview_widget_feed_buttom_line);
		function = (RelativeLayout) view
				.findViewById(R.id.relative_widget_feed_function);
		replyRel = (RelativeLayout) view
				.findViewById(R.id.relative_widget_feed_reply);
		reply = (TextView) view.findViewById(R.id.textview_widget_feed_button_reply);
		likeOrChatRel = (RelativeLayout) view
				.findViewById(R.id.relative_widget_feed_like_or_chat);
		likeOrChatImage = (ImageView) view
				.findViewById(R.id.image_widget_feed_button_like_or_chat);
		likeOrChat = (TextView) view
				.findViewById(R.id.textview_widget_feed_button_like_or_chat);
		TextView lineManage = (TextView) view
				.findViewById(R.id.line_widget_feed_manage);
		mRelativeLayoutManage = (RelativeLayout) view
				.findViewById(R.id.relative_widget_feed_manage);

		// 高亮用的
		content.setMovementMethod(TextViewFixTouchConsume.LocalLinkMovementMethod.getInstance());
		pd = Utils.showNotifyDialog(context);

		// 如果是管理员
		if (1 == ApiUtils.getAdminPermissions(context)
				&& 1 == ApiUtils.getIsAppAdmin(context)) {
			if (mFeedViewType == 3) {
				feedBottom.setVisibility(View.GONE);
				likeOrChatRel.setVisibility(View.GONE);
				replyRel.setVisibility(View.GONE);
			}
		} else {
			// 如果不是管理员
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
	 * 根据feed type来显示author 头像，用和关注，时间／出发时间条目的区别
	 */
	private void initLayoutVisibility() {
		// Only 1 shows the follow button; 2 and 4 show the departure and destination row; 3 and 4
		// also hide the divider and bottom bar. Any other value keeps the inflated defaults.
		switch (mFeedViewType) {
		case 0:
			follow.setVisibility(View.GONE);
			mTimeAndDestinationContainer.setVisibility(View.GONE);
			break;
		case 1:
			follow.setVisibility(View.VISIBLE);
			mTimeAndDestinationContainer.setVisibility(View.GONE);
			
			break;
		case 2:
			follow.setVisibility(View.GONE);
			mTimeAndDestinationContainer.setVisibility(View.VISIBLE);
			break;
		case 3:
			follow.setVisibility(View.GONE);
			mTimeAndDestinationContainer.setVisibility(View.GONE);
			mTvFeedDriver.setVisibility(View.GONE);
			feedBottom.setVisibility(View.GONE);
			break;
		case 4:
			follow.setVisibility(View.GONE);
			mTimeAndDestinationContainer.setVisibility(View.VISIBLE);
			mTvFeedDriver.setVisibility(View.GONE);
			feedBottom.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}

	/**
	 * obj must be a CustomerFeed. The field is set first because several helpers, likeUpdate,
	 * replyUpdate and the picture layouts, read the field rather than a parameter.
	 */
	@Override
	public void update(Object obj, int position) {
		feed = (CustomerFeed) obj;

		// 评论按钮update,包括number,text
		updateReplyButton(feed, position);

		// content的update
		updateContent(feed, position);

		// picture 图片处理
		updatePicture(feed, position);

		// 管理布局的局部选
		updateRelativeLayoutManage(feed, position);

		// 不同头部类型的处理
		updateDifferentView(feed, position);
	}

	/**
	 * Types 0, 1 and 2 clip content to five lines with an ellipsis; 3 and 4 leave the line limit
	 * as it was. With the full head, 0 and 1 bind like and follow, 2 binds chat plus departure and
	 * destination, 3 binds like only and 4 only departure and destination. With the own head only
	 * 0 (like) and 2 (chat) bind anything, and head types other than 0 and 1 bind no head at all.
	 */
	private void updateDifferentView(CustomerFeed feed, int position) {

		// 初始化头部
		if (mFeedHeadType==0) {
			updateHeadView(feed, position);

			switch (mFeedViewType) {
			case 0:
			case 1:
				content.setMaxLines(5);
				content.setEllipsize(TextUtils.TruncateAt.END);
				updateLikeButton(feed, position);
				updateFollowStatus(position);
				break;
			case 2:
				content.setMaxLines(5);
				content.setEllipsize(TextUtils.TruncateAt.END);
				updateChatButton(feed, position);
				updateFeedLeaveTime(feed, position);
				updateFeedDestination(feed, position);
				break;
			case 3:
				updateLikeButton(feed, position);
				break;
			case 4:
				updateFeedLeaveTime(feed, position);
				updateFeedDestination(feed, position);
				break;
			}
		} else if(mFeedHeadType == 1) {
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
			}
			
		}

	}

	private void updateHeadView(CustomerFeed feed, int position) {
		updateHeadicon(feed, position);
		updateUsername(feed, position);
		updateTime(feed, position);
		updateFeedLocation(feed, position);

	}
	private void updateMyHeadView(CustomerFeed feed, int position){
		updateTime(feed, position);
		updateFeedLocation(feed, position);
	}

	private void updateHeadicon(CustomerFeed feed, int position) {
		// Any exception while building or loading the avatar URL is swallowed, leaving whatever
		// image the view had; the click handler below is attached regardless.
		try {
			String url = HeadPortraitUtils.getHeadPortraitUrl(
					this.headicon.getLayoutParams().width, feed.getAuthor().getPicUrl());
			this.headicon.setImageUrl(url, VolleyNet.getInstance(context)
					.getImageLoader());
		} catch (Exception e) {
		}

		// Logs an analytics event, then opens the author's profile with name, id and avatar URL as
		// extras.
		this.headicon.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				MobclickAgent.onEvent(context, "feed_author_click");
				UserBasic user = feed.getAuthor();
				Intent i = new Intent(context, PersonActivity.class);
				i.putExtra("user_name", user.getName());
				i.putExtra("user_id", user.getUserId());
				i.putExtra("headicon", user.getPicUrl());
				context.startActivity(i);
			}
		});
	}

	private void updateTime(CustomerFeed feed, int position) {

		// feedId为0时说明正在发送,为-1时说明发送失败
		if (feed.getFeed().getFeedId() == 0) {
			time.setText("发送中");
			time.setTextColor(context.getResources().getColor(R.color.red));
		} else if (feed.getFeed().getFeedId() == -1) {
			time.setText(context.getString(R.string.send_fail));
			time.setTextColor(context.getResources().getColor(R.color.red));
		} else {
			// If TimeUtils cannot format addTime, the raw string is shown and the text keeps its
			// previous color.
			try {
				time.setText(TimeUtils.getShowTime(feed.getFeed().getAddTime()));
				time.setTextColor(context.getResources().getColor(
						R.color.gray_text_2));
			} catch (Exception e) {
				time.setText(feed.getFeed().getAddTime());
				e.printStackTrace();
			}

		}
	}

	private void updateUsername(CustomerFeed feed, int position) {
		username.setText(feed.getAuthor().getName());
	}

	private void updateFeedLocation(CustomerFeed feed, int position) {
		// Only null hides the location; an empty string leaves it visible with no text.
		if (feed.getFeed().getLocation() != null) {
			location.setVisibility(View.VISIBLE);
			location.setText(feed.getFeed().getLocation());
		} else {
			location.setVisibility(View.GONE);
		}
	}

	private void updateReplyButton(CustomerFeed feed, int position) {
		// Position and feed ride on the view as tags so the one shared listener can tell which
		// item was tapped.
		replyRel.setTag(R.id.position, position);
		replyRel.setTag(R.id.entity, feed);
		replyRel.setOnClickListener(listener);

		replyUpdate();
	}

	/**
	 * 
	 * 更新赞
	 * 
	 * @param feed
	 * @param position
	 */
	private void updateLikeButton(final CustomerFeed feed, final int position) {
		// Label and icon are reset here because the like and chat buttons share one view.
		likeOrChat.setText(R.string.textview_feed_like);
		likeOrChatImage.setImageResource(R.drawable.btn_feed_like_xml);

		likeOrChatRel.setTag(R.id.position, position);
		likeOrChatRel.setTag(R.id.entity, feed);
		likeOrChatRel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Log.e("click", "点击");
				MobclickAgent.onEvent(context, "feed_like_click");
				// Position and feed are read back from the tags, that is, whatever the latest
				// update bound, not values captured when this listener was made.
				int position = (Integer) v.getTag(R.id.position);
				CustomerFeed feed = (CustomerFeed) v.getTag(R.id.entity);

				// Id 0 means the feed is still sending, so no praise request is made yet.
				if (feed.getFeed().getFeedId() == 0) {
					Utils.toast(
							context,
							context.getString(R.string.please_wait_while_sending));
					return;
				}

				// A positive praise id means already liked, so the tap unlikes by that id;
				// otherwise it likes by feed id and author id. The count does not change here;
				// results arrive later through likeDone, unLikeDone or the failure callbacks.
				if (feed.getPraiseId() > 0) {
					likeOrChatImage.startAnimation(AnimationUtils
							.loadAnimation(context, R.anim.dianzan_anim));
					new UnPraiseMethod(context, feed.getPraiseId(), position,
							FeedBaseUnitView.this, REQUEST_LIKE).praise();

				} else {
					likeOrChatImage.startAnimation(AnimationUtils
							.loadAnimation(context, R.anim.dianzan_anim));
					new PraiseMethod(context, feed.getFeed().getFeedId(), feed
							.getAuthor().getUserId(), position,
							FeedBaseUnitView.this, PraiseMethod.TYPEFEED,
							REQUEST_LIKE).praise();
				}
			}
		});

		// Draws the selected state and count from the feed at once.
		likeUpdate();
	}

	private void updateContent(CustomerFeed feed, int position) {
		// Text and links are built by FeedUtils, which also receives the shared listener and the
		// position.
		FeedUtils.updateContent(context, content, feed, position, listener, 1);
	}

	private void updateFeedLeaveTime(CustomerFeed feed, int position) {
		// Three sources in priority order: a begin date gives "begin - end", otherwise exp1 is
		// shown as it is, otherwise the row hides.
		if (feed.getFeed().getBeginDate() != null) {
			mRlLeaveMonth.setVisibility(View.VISIBLE);
			String beginStr = "";
			// The end falls back to 待定 when missing, empty or unparsable, and the begin to an
			// empty string, so an empty begin date with no end shows " - 待定".
			String endStr = "待定";
			if (feed.getFeed().getBeginDate() != null
					&& feed.getFeed().getBeginDate().length() > 0) {
				try {
					// Only the part before the first space of the formatted time is kept, so a
					// result of "A B" becomes "A".
					beginStr = TimeUtils.getEventShowTime(
							feed.getFeed().getBeginDate()).split(" ")[0];
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			if (feed.getFeed().getEndDate() != null
					&& feed.getFeed().getEndDate().length() > 0) {
				try {
					endStr = TimeUtils.getEventShowTime(
							feed.getFeed().getEndDate()).split(" ")[0];
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			leaveMonth.setText(beginStr + " - " + endStr);
		} else if(feed.getFeed().getExp1() != null) {
			mRlLeaveMonth.setVisibility(View.VISIBLE);
			leaveMonth.setText(feed.getFeed().getExp1());
		} else {
			mRlLeaveMonth.setVisibility(View.GONE);
		}
	}

	private void updateFeedDestination(CustomerFeed feed, int position) {
		// exp2 holds comma-separated places; null, blank and the literal text "null" all hide the
		// row.
		String place = feed.getFeed().getExp2();

		if (place != null && !(place.trim().equals("")) && !(place.equals("null"))) {
			mRlDestination.setVisibility(View.VISIBLE);
			String[] places = place.split(",");
			String des = "";
			// Each place is followed by three spaces, so "x,y" becomes "x   y   " with the
			// trailing spaces kept.
			for (int i = 0; i < places.length; i++) {
				des += places[i] + "   ";
			}

			destination.setText(des);
		} else {
			mRlDestination.setVisibility(View.GONE);
		}
	}

	/**
	 * Replaces the like icon, label and click handler without setting tags. FLAG_ACTIVITY_NEW_TASK
	 * lets startActivity work even when context is not an Activity, and the author id is passed as
	 * a string.
	 */
	private void updateChatButton(final CustomerFeed feed, int position) {
		likeOrChat.setText(R.string.single_chat);
		likeOrChatImage.setImageResource(R.drawable.btn_feed_chat_xml);

		likeOrChatRel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(context, ChatActivity.class);
				i.putExtra("userId", "" + feed.getAuthor().getUserId());
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(i);
			}
		});
	}

	/**
	 * 设置管理按钮的tag和点击事件
	 * 
	 * @param feed
	 * @param position
	 */
	private void updateRelativeLayoutManage(CustomerFeed feed, int position) {
		// Same tag pattern as the reply button, so the shared listener can act on this feed.
		mRelativeLayoutManage.setTag(R.id.position, position);
		mRelativeLayoutManage.setTag(R.id.entity, feed);
		mRelativeLayoutManage.setOnClickListener(listener);
	}

	/**
	 * 展示照片
	 * 
	 * @param feed
	 * @param position
	 */
	private void updatePicture(final CustomerFeed feed, final int position) {
		// State 1 hides all picture rows and skips sizing and loading entirely.
		if (feed.getFeed().getState() == 1) {
			setPictureGone();
		} else {
			// Computed before the layouts below read it; for example, a 1080px screen at density 3
			// gives 1080 - 72 = 1008.
			mScreenWidth=Utils.getScreenWidth(context)-ScreenUtils.dip2px(context, 24.0F);
			
			// A null or empty list shows bottomLine and hides all three rows.
			if (feed.getPictureList() == null
					|| feed.getPictureList().size() == 0) {
				bottomLine.setVisibility(View.VISIBLE);
				firstLine.setVisibility(View.GONE);
				secondLine.setVisibility(View.GONE);
				thirdLine.setVisibility(View.GONE);
			} else {
				// One picture is sized from its own width and height, two share the first row, and
				// three or more go through the grid, which fills as many cells as there are
				// pictures, up to nine.
				switch (feed.getPictureList().size()) {
				case 0:
					firstLine.setVisibility(View.GONE);
					secondLine.setVisibility(View.GONE);
					thirdLine.setVisibility(View.GONE);
					break;
				case 1:
					showSinglePicture();
					break;
				case 2:
					showTwoPictures();
					break;
				default:
					showPictureGrid();
					break;
				}
			}
		}
	}
	private void setPictureGone() {
		firstLine.setVisibility(View.GONE);
		secondLine.setVisibility(View.GONE);
		thirdLine.setVisibility(View.GONE);
	}

	/**
	 * Ignores its argument and returns half the screen width, for example 540 on a 1080px screen.
	 */
	private int getlongSize(int width) {
		return Utils.getScreenWidth(context) / 2;
	}

	private void showSinglePicture() {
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
		
		
		// 200 is the fallback width used if reading the size throws.
		int aPictureWidth = 200;
		RelativeLayout.LayoutParams lp = null;
		// 针对获取的长宽做控制，需要处理后台传过来长宽的情况
		try {
			int width = feed.getPictureList().get(0).getWidth();
			int height = feed.getPictureList().get(0).getHigh();
			// Landscape or square: the height is scaled first and the width derived back, so
			// 800x600 on a 1080px screen gives square = 540*600/800 = 405 and width 800*405/600 =
			// 540. Portrait gets height 540 and a scaled width, so 600x800 gives 405x540. Both
			// zero give a square of (540-20)/10*8 = 416.
			if(width>=height&&width!=0){
				int square = getlongSize(width)*height/width;
				lp = new RelativeLayout.LayoutParams(
						width*square/height,square);
				aPictureWidth = width*square/height;
			}else if(height>width){
				aPictureWidth = getlongSize(width);
				lp = new RelativeLayout.LayoutParams(
						width*aPictureWidth/height,aPictureWidth);
			}else if( (width==0||height==0)){
				aPictureWidth=(getlongSize(width)-20)/10*8;
				lp = new RelativeLayout.LayoutParams(
						aPictureWidth,aPictureWidth);
			}

			picture0.setLayoutParams(lp);
		} catch (Exception e) {
			e.printStackTrace();
			aPictureWidth = 200;
		}
		// A feed id of 0 or less is still sending or failed, so the picture loads from disk by its
		// URL and taps are disabled.
		if (feed.getFeed().getFeedId() <= 0) {
			FeedUtils.setImageFromDisk(context, picture0, aPictureWidth,
							feed.getPictureList().get(0).getUrl());
			picture0.setOnClickListener(null);
		} else {

			
			picture0.setDefaultImageResId(R.drawable.image_temp);
			picture0.setErrorImageResId(R.drawable.image_temp);

			// Server feeds load over the network with a placeholder for loading and errors;
			// OnPicClickListener gets the whole list and index 0.
			FeedUtils.setOneImageView(context, picture0, aPictureWidth, feed
					.getPictureList().get(0).getUrl());
			picture0.setTag(feed.getPictureList());
			picture0.setOnClickListener(new OnPicClickListener(context, feed
					.getPictureList(), 0, feed.getAuthor().getUserId(),
					0));
		}
	}

	private void showTwoPictures() {

		// Cell size is a third of mScreenWidth less 8, for example 1008/3 - 8 = 328; with two
		// pictures the third slot stays hidden.
		int aPictureWidth = mScreenWidth/3-8;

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

		RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(
				aPictureWidth, aPictureWidth);
		RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(
				aPictureWidth, aPictureWidth);
		// picture1 sits right of picture0 with a 12px left gap; new params replace any left from
		// an earlier single-picture bind of this view.
		lp2.addRule(RelativeLayout.RIGHT_OF,
				R.id.netimage_widget_nine_pic_first_line0);
		lp2.setMargins(12, 0, 0, 0);

		picture0.setLayoutParams(lp1);
		picture1.setLayoutParams(lp2);
		if (feed.getFeed().getFeedId() <= 0) {
			FeedUtils.setImageFromDisk(context, picture0, aPictureWidth,
							feed.getPictureList().get(0).getUrl());
			FeedUtils.setImageFromDisk(context, picture1, aPictureWidth,
							feed.getPictureList().get(1).getUrl());

			picture0.setOnClickListener(null);
			picture1.setOnClickListener(null);
		} else {
			
			picture0.setDefaultImageResId(R.drawable.image_temp);
			picture0.setErrorImageResId(R.drawable.image_temp);
			picture1.setDefaultImageResId(R.drawable.image_temp);
			picture1.setErrorImageResId(R.drawable.image_temp);

				FeedUtils.setImageView(context, picture0, aPictureWidth, feed
						.getPictureList().get(0).getUrl());
				FeedUtils.setImageView(context, picture1, aPictureWidth, feed
						.getPictureList().get(1).getUrl());
				picture0.setTag(feed.getPictureList());
				picture1.setTag(feed.getPictureList());
				picture0.setOnClickListener(new OnPicClickListener(context,
						feed.getPictureList(), 0, feed
								.getAuthor().getUserId(),
						0));
				picture1.setOnClickListener(new OnPicClickListener(context,
						feed.getPictureList(), 1, feed
								.getAuthor().getUserId(),
						0));
		}
	}

	public void showPictureGrid() {

		// The first three cells are always bound, so the list needs at least three entries; more
		// than 3 pictures opens the second row and more than 6 the third.
		int aPictureWidth = mScreenWidth/3-8;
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

		RelativeLayout.LayoutParams lp0 = new RelativeLayout.LayoutParams(
				aPictureWidth, aPictureWidth);
		RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(
				aPictureWidth, aPictureWidth);
		RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(
				aPictureWidth, aPictureWidth);

		lp1.addRule(RelativeLayout.RIGHT_OF,
				R.id.netimage_widget_nine_pic_first_line0);
		lp1.setMargins(12, 0, 0, 0);
		lp2.addRule(RelativeLayout.RIGHT_OF,
				R.id.netimage_widget_nine_pic_first_line1);
		lp2.setMargins(12, 0, 0, 0);
		picture0.setLayoutParams(lp0);
		picture1.setLayoutParams(lp1);
		picture2.setLayoutParams(lp2);

		if (feed.getFeed().getFeedId() <= 0) {

			FeedUtils.setImageFromDisk(context, picture0, aPictureWidth,
							feed.getPictureList().get(0).getUrl());
			FeedUtils.setImageFromDisk(context, picture1, aPictureWidth,
							feed.getPictureList().get(1).getUrl());
			FeedUtils.setImageFromDisk(context, picture2, aPictureWidth,
							feed.getPictureList().get(2).getUrl());
			picture0.setOnClickListener(null);
			picture1.setOnClickListener(null);
			picture2.setOnClickListener(null);
		} else {

			picture0.setDefaultImageResId(R.drawable.image_temp);
			picture0.setErrorImageResId(R.drawable.image_temp);
			picture1.setDefaultImageResId(R.drawable.image_temp);
			picture1.setErrorImageResId(R.drawable.image_temp);
			picture2.setDefaultImageResId(R.drawable.image_temp);
			picture2.setErrorImageResId(R.drawable.image_temp);

			FeedUtils.setImageView(context, picture0, aPictureWidth, feed
					.getPictureList().get(0).getUrl());
			FeedUtils.setImageView(context, picture1, aPictureWidth, feed
					.getPictureList().get(1).getUrl());
			FeedUtils.setImageView(context, picture2, aPictureWidth, feed
					.getPictureList().get(2).getUrl());
			picture0.setTag(feed.getPictureList());
			picture1.setTag(feed.getPictureList());
			picture2.setTag(feed.getPictureList());
			picture0.setOnClickListener(new OnPicClickListener(context, feed
				.getPictureList(), 0, feed.getAuthor().getUserId(),
			0));
			picture1.setOnClickListener(new OnPicClickListener(context, feed
				.getPictureList(), 1, feed.getAuthor().getUserId(),
			0));
			picture2.setOnClickListener(new OnPicClickListener(context, feed
				.getPictureList(), 2, feed.getAuthor().getUserId(),
			0));
		}

		// Each further cell is placed by relative rules: the first of a row goes BELOW the first
		// cell of the row above, the rest RIGHT_OF their left neighbour, with 12px gaps.
		if (feed.getPictureList().size() > 3) {
			
			secondLine.setVisibility(View.VISIBLE);
			picture3.setVisibility(View.VISIBLE);
			
			RelativeLayout.LayoutParams lp3 = new RelativeLayout.LayoutParams(
					aPictureWidth, aPictureWidth);

			lp3.addRule(RelativeLayout.BELOW,
					R.id.netimage_widget_nine_pic_first_line0);
			lp3.setMargins(0, 12, 0, 0);
			picture3.setLayoutParams(lp3);

			if (feed.getFeed().getFeedId() <= 0) {

				FeedUtils.setImageFromDisk(context, picture3,
								aPictureWidth, feed.getPictureList().get(3)
										.getUrl());

				picture3.setOnClickListener(null);
			} else {
				
				picture3.setDefaultImageResId(R.drawable.image_temp);
			picture3.setErrorImageResId(R.drawable.image_temp);
			FeedUtils.setImageView(context, picture3, aPictureWidth, feed
					.getPictureList().get(3).getUrl());
			picture3.setOnClickListener(new OnPicClickListener(context, feed
					.getPictureList(), 3, feed.getAuthor().getUserId(),
				0));
		}
		}
		// Each cell beyond the third repeats the same split: disk loading without a click handler
		// for unsent feeds, network loading with placeholders and an indexed click handler
		// otherwise.
		if (feed.getPictureList().size() > 4) {
			picture4.setVisibility(View.VISIBLE);
			RelativeLayout.LayoutParams lp4 = new RelativeLayout.LayoutParams(
					aPictureWidth, aPictureWidth);
			lp4.addRule(RelativeLayout.RIGHT_OF,
					R.id.netimage_widget_nine_pic_second_line0);
			lp4.setMargins(12, 12, 0, 0);
			picture4.setLayoutParams(lp4);
			if (feed.getFeed().getFeedId() <= 0) {
				FeedUtils.setImageFromDisk(context, picture4, aPictureWidth,
								feed.getPictureList().get(4).getUrl());

				picture4.setOnClickListener(null);
			} else {
				
				picture4.setDefaultImageResId(R.drawable.image_temp);
			picture4.setErrorImageResId(R.drawable.image_temp);
			FeedUtils.setImageView(context, picture4, aPictureWidth, feed
					.getPictureList().get(4).getUrl());
			picture4.setOnClickListener(new OnPicClickListener(context, feed
					.getPictureList(), 4, feed.getAuthor().getUserId(),
				0));
		}
		}
		if (feed.getPictureList().size() > 5) {
			picture5.setVisibility(View.VISIBLE);
			RelativeLayout.LayoutParams lp5 = new RelativeLayout.LayoutParams(
					aPictureWidth, aPictureWidth);
			lp5.addRule(RelativeLayout.RIGHT_OF,
					R.id.netimage_widget_nine_pic_second_line1);
			lp5.setMargins(12, 12, 0, 0);
			picture5.setLayoutParams(lp5);
			if (feed.getFeed().getFeedId() <= 0) {

				FeedUtils.setImageFromDisk(context, picture5, aPictureWidth,
								feed.getPictureList().get(5).getUrl());
				picture5.setOnClickListener(null);
			} else {
				picture5.setDefaultImageResId(R.drawable.image_temp);
			picture5.setErrorImageResId(R.drawable.image_temp);
			FeedUtils.setImageView(context, picture5, aPictureWidth, feed
					.getPictureList().get(5).getUrl());
			picture5.setOnClickListener(new OnPicClickListener(context, feed
					.getPictureList(), 5, feed.getAuthor().getUserId(),
				0));
		}
		}
		// Seven or more pictures open the third row.
		if (feed.getPictureList().size() > 6) {

			thirdLine.setVisibility(View.VISIBLE);
			picture6.setVisibility(View.VISIBLE);
			RelativeLayout.LayoutParams lp6 = new RelativeLayout.LayoutParams(
					aPictureWidth, aPictureWidth);
			lp6.addRule(RelativeLayout.BELOW,
					R.id.netimage_widget_nine_pic_second_line0);
			lp6.setMargins(0, 12, 0, 0);
			picture6.setLayoutParams(lp6);

			if (feed.getFeed().getFeedId() <= 0) {

				FeedUtils.setImageFromDisk(context, picture6, aPictureWidth,
								feed.getPictureList().get(6).getUrl());
				picture6.setOnClickListener(null);
			} else {
				
				picture6.setDefaultImageResId(R.drawable.image_temp);
			picture6.setErrorImageResId(R.drawable.image_temp);
			FeedUtils.setImageView(context, picture6, aPictureWidth, feed
					.getPictureList().get(6).getUrl());
			picture6.setOnClickListener(new OnPicClickListener(context, feed
					.getPictureList(), 6, feed.getAuthor().getUserId(),
				0));
		}
		}
		if (feed.getPictureList().size() > 7) {
			picture7.setVisibility(View.VISIBLE);
			RelativeLayout.LayoutParams lp7 = new RelativeLayout.LayoutParams(
					aPictureWidth, aPictureWidth);
			lp7.addRule(RelativeLayout.RIGHT_OF,
					R.id.netimage_widget_nine_pic_third_line0);
			lp7.setMargins(12, 12, 0, 0);
			picture7.setLayoutParams(lp7);
			if (feed.getFeed().getFeedId() <= 0) {
				FeedUtils.setImageFromDisk(context, picture7, aPictureWidth,
								feed.getPictureList().get(7).getUrl());
				picture7.setOnClickListener(null);
			} else {
				picture7.setDefaultImageResId(R.drawable.image_temp);
				picture7.setErrorImageResId(R.drawable.image_temp);
			FeedUtils.setImageView(context, picture7, aPictureWidth, feed
					.getPictureList().get(7).getUrl());
			picture7.setOnClickListener(new OnPicClickListener(context, feed
					.getPictureList(), 7, feed.getAuthor().getUserId(),
				0));
			}
		}
		// The ninth cell is the last; pictures past index 8 are not shown.
		if (feed.getPictureList().size() > 8) {
			picture8.setVisibility(View.VISIBLE);
			RelativeLayout.LayoutParams lp8 = new RelativeLayout.LayoutParams(
					aPictureWidth, aPictureWidth);
			lp8.addRule(RelativeLayout.RIGHT_OF,
					R.id.netimage_widget_nine_pic_third_line1);
			picture8.setLayoutParams(lp8);
			lp8.setMargins(12, 12, 0, 0);
			if (feed.getFeed().getFeedId() <= 0) {

				FeedUtils.setImageFromDisk(context, picture8, aPictureWidth,
								feed.getPictureList().get(8).getUrl());
				picture8.setOnClickListener(null);
			} else {
				picture8.setDefaultImageResId(R.drawable.image_temp);
				picture8.setErrorImageResId(R.drawable.image_temp);
			FeedUtils.setImageView(context, picture8, aPictureWidth, feed
					.getPictureList().get(8).getUrl());
			picture8.setOnClickListener(new OnPicClickListener(context, feed
					.getPictureList(), 8, feed.getAuthor().getUserId(),
				0));
		}
		}
	}

	@Override
	public void likeUpdate() {
		// Selected state and text color follow the praise id; the label shows "赞 N" when the count
		// is nonzero, for example a count of 3 gives "赞 3".
		if (feed.getPraiseId() > 0) {
			likeOrChatImage.setSelected(true);
			likeOrChat.setTextColor(context.getResources().getColor(
					R.color.alvetor_name));
		} else {
			likeOrChatImage.setSelected(false);
			likeOrChat.setTextColor(context.getResources().getColor(
					R.color.gray_text_2));
		}

		if (feed.getPraiseCount() == 0) {
			likeOrChat.setText(R.string.textview_feed_like);
		} else {
			likeOrChat.setVisibility(View.VISIBLE);
			likeOrChat.setText("赞 " + String.valueOf(feed.getPraiseCount()));
		}

		// Setting the row's own params again makes Android request a new layout for it.
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) likeOrChatRel
				.getLayoutParams();
		likeOrChatRel.setLayoutParams(lp);
	}

	@Override
	public void likePlus(long praiseId) {
		// Only the model changes; the screen catches up on the next likeUpdate or update.
		feed.setPraiseId(praiseId);
		feed.setPraiseCount(feed.getPraiseCount() + 1);
	}

	@Override
	public void likeMinus() {
		// Resetting the praise id to 0 is what hasPraiseId and the like click read as not liked.
		feed.setPraiseId(0);
		feed.setPraiseCount(feed.getPraiseCount() - 1);
	}

	/**
	 * feed 屏蔽
	 */
	@Override
	public void blockFeedUpdate() {
		// Writes state 2 on the model only; updatePicture hides pictures only for state 1.
		feed.getFeed().setState(2);
	}

	/**
	 * feed 取消屏蔽
	 */
	@Override
	public void unBlockFeedUpdate() {
		feed.getFeed().setState(0);
	}

	@Override
	public void replyPlus() {
		// Model only; replyUpdate redraws the count.
		feed.setReplyCount(feed.getReplyCount() + 1);
	}

	/**
	 * 更新回复的数字
	 */
	@Override
	public void replyUpdate() {

		// A zero count shows the plain reply label, otherwise "评论 N", for example "评论 4".
		if (feed.getReplyCount() == 0) {
			reply.setText(R.string.textview_feed_reply);
		} else {
			reply.setVisibility(View.VISIBLE);
			reply.setText("评论 " + String.valueOf(feed.getReplyCount()));
		}
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) replyRel
				.getLayoutParams();

		replyRel.setLayoutParams(lp);
	}

	@Override
	public void followUpdtae(int position, int status, Boolean isRequestSuccess) {
		// The spinner flag is cleared whether or not the request worked; the relation type changes
		// only on success, and then the icon is redrawn.
		feed.setIsFollowStatusProgressShow(false);
		if(isRequestSuccess) {
			feed.setRelationType(status);
		}
		
		updateFollowStatus(position);
	}

	@Override
	public boolean hasPraiseId() {
		return feed.getPraiseId() > 0;
	}
	
	@Override
	public void updateFeed(int position){
		// Rebinds the stored feed at the given position, rerunning every step of update.
		update(feed, position);
	}
	/**
	 * 更新头部关注状态
	 */
	private void updateFollowStatus(final int position) {
		// The spinner flag lives on the feed so it carries across rebinding; null counts as off.
		if (feed.getIsFollowStatusProgressShow() != null
				&& feed.getIsFollowStatusProgressShow()) {
			statueProgress.setVisibility(View.VISIBLE);
		} else {
			statueProgress.setVisibility(View.GONE);
		}

		// Relation 0 shows the follow icon; 1 with the other side also at 1, or relation 3, shows
		// mutual; 1 otherwise shows followed; any other value, such as 2, hides the button.
		follow.setVisibility(View.VISIBLE);
		// 自己是空的
		if (feed.getRelationType() == 0) {
			mTvwFollowStatus.setBackgroundResource(R.drawable.ic_unfollow);
		} else if (feed.getRelationType() == 1
				&& feed.getOppositeRelationType() == 1) {
			// 互相关注
			mTvwFollowStatus.setBackgroundResource(R.drawable.ic_follow_each);
		} else if (feed.getRelationType() == 3) {
			mTvwFollowStatus.setBackgroundResource(R.drawable.ic_follow_each);
		} else if (feed.getRelationType() == 1
				&& feed.getOppositeRelationType() != 1) {
			mTvwFollowStatus.setBackgroundResource(R.drawable.ic_followed);
		} else {
			follow.setVisibility(View.GONE);
		}
		follow.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Taps reread the relation type from the model: 0 follows at once, 1 or 3 asks for
				// confirmation before unfollowing, and 2 only shows a blacklist notice.
				if (feed.getRelationType() == 0) {
					statueProgress.setVisibility(View.VISIBLE);
					feed.setIsFollowStatusProgressShow(true);
					new FollowUserMethod(position, context, Utils
							.getCurrentUserId(context), feed.getAuthor().getUserId(),
							FeedBaseUnitView.this, REQUEST_FOLLOW).follow();
				} else if (feed.getRelationType() == 1
						|| feed.getRelationType() == 3) {
					AlertDialog.Builder builder = new AlertDialog.Builder(
							context);
					builder.setMessage("是否确定取消对该用户关注");
					builder.setPositiveButton(R.string.confirm,
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int arg1) {
									// The dialog closes before the spinner shows and the request
									// starts; Cancel changes nothing.
									dialog.dismiss();
									statueProgress.setVisibility(View.VISIBLE);
									feed.setIsFollowStatusProgressShow(true);
									new UnfollowUserMethod(position, context,
										Utils.getCurrentUserId(context),
										feed.getAuthor().getUserId(),
										FeedBaseUnitView.this,
											REQUEST_FOLLOW).unfollow();
								}

							});
					builder.setNegativeButton(R.string.cancel,
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int arg1) {
									dialog.dismiss();
								}

							});
					builder.create().show();

				} else if (feed.getRelationType() == 2) {
					Utils.toast(context,
							context.getString(R.string.user_should_removed_from_blacklist));
				}
			}
		});
	}

	@Override
	public void follow(int position) {
		// Success is forwarded to the adapter with the new relation value (1 here, 0 for unfollow)
		// and a true success flag.
		mAdapter.modifyFollow(position, 1, true);
	}

	@Override
	public void unfollow(int position) {
		mAdapter.modifyFollow(position, 0, true);
	}

	@Override
	public void block(int position) {
		// do nothing
	}

	@Override
	public void unblock(int position) {
		// do nothing
	}

	@Override
	public void followFail(int position) {
		// A failure passes relation -1 with a false success flag.
		mAdapter.modifyFollow(position, -1, false);
	}

	@Override
	public void netSuccess(int requestCode) {

	}

	@Override
	public void netError(int requestCode, DataError error) {
		// Any request failure shows the same generic network error, whatever the request code.
		Utils.toastCommonNetError(context);
	}

	@Override
	public void likeDone(long id, int position, int type) {
		// The like icon is made visible again and the adapter is told to add the like with its new
		// id.
		likeOrChatImage.setVisibility(View.VISIBLE);
		mAdapter.motifyLike(position, id, FeedAdapter.MOTIFYPLUS);
	}

	@Override
	public void unLikeDone(int position) {
		likeOrChatImage.setVisibility(View.VISIBLE);
		// Unlike passes no id and the minus mode.
		mAdapter.motifyLike(position, null, FeedAdapter.MOTIFYMINUS);
	}

	@Override
	public void likeFailed() {
		// Like and unlike failures show the same failed_to_like alert.
		Utils.toast(context, context.getString(R.string.failed_to_like),
				Style.ALERT);
	}

	@Override
	public void unLikeFailed() {
		Utils.toast(context, context.getString(R.string.failed_to_like),
				Style.ALERT);
	}

}
