/*
 * Builds one swipeable card page per CustomerFeed for a ViewPager. instantiateItem inflates a new
 * card_yb_mine view, fills in the author avatar, name, sex icon, counters, distance, post text and
 * a composed trip sentence, adds the view to the container and returns the view itself as the page
 * key. Taps on the avatar, the name or the chat icon first call the ITogglePhotoDetail listener's
 * toggle, then start PhotoActivity, PersonActivity or ChatActivity. The backing list is shared by
 * reference. After callers change or replace it, they call notifyDataSetChanged, which works with
 * getItemPosition to force every current page to be rebuilt.
 */
package com.bj8264.alvetor.android.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.activities.ChatActivity;
import com.bj8264.alvetor.android.activities.PersonActivity;
import com.bj8264.alvetor.android.activities.PhotoActivity;
import com.bj8264.alvetor.android.widget.CircleAvatarView;
import com.bj8264.alvetor.android.models.customer.CustomerFeed;
import com.bj8264.alvetor.android.models.entity.Feed;
import com.bj8264.alvetor.android.models.entity.Picture;
import com.bj8264.alvetor.android.models.entity.UserBasic;
import com.bj8264.alvetor.android.utils.HeadPortraitUtils;
import com.bj8264.alvetor.android.utils.ScreenUtils;
import com.bj8264.alvetor.android.utils.StringUtils;
import com.bj8264.alvetor.android.utils.TimeUtils;
import com.bj8264.alvetor.android.utils.Utils;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class YBLikedAdapter2 extends PagerAdapter{
	
	private static final String TAG = YBLikedAdapter2.class.getSimpleName();
	private NetworkImageView mImage;
	private Context mContext;
	private int mPictureWidth;
	/**
	 * Held by reference, not copied. getCount and instantiateItem read it directly, so each
	 * requested position must be within its current size.
	 */
	private List<CustomerFeed> list;
	/**
	 * Number of getItemPosition calls still to be answered with POSITION_NONE.
	 * notifyDataSetChanged sets it, and each such call counts it down to zero.
	 */
	private int mChildCount = 0;
	/**
	 * Called on every avatar, name or chat tap just before the next activity starts, so it must be
	 * non-null by then.
	 */
	private ITogglePhotoDetail listener;

	public YBLikedAdapter2(Context context, List<CustomerFeed> list, ITogglePhotoDetail listener) {
		this.mContext = context;
		this.list = list;
		this.listener = listener;

		// Picks 480 when the connection type is 53 and 720 for any other type.
		if (Utils.getNetConnectionType(context) == 53) {
			mPictureWidth = 480;
		} else {
			mPictureWidth = 720;
		}
	}

	/**
	 * Only swaps the reference. Pages already built keep their old content until
	 * notifyDataSetChanged is called.
	 */
	public void setList(ArrayList<CustomerFeed> list) {
		this.list = list;

	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object obj) {
		// instantiateItem returns the page view itself as its key, so an identity comparison is
		// enough.
		return view == obj;
	}

	@SuppressLint("InflateParams")
	@Override
	public Object instantiateItem(ViewGroup container, int position) {

		LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated without a parent, hence the lint suppression, and attached later by
		// container.addView. Every call therefore builds a new view, and nothing is recycled.
		View view = inflater.inflate(R.layout.card_yb_mine, null);
		FrameLayout layout = (FrameLayout) view.findViewById(R.id.main);
		final TextView userName = (TextView) view.findViewById(R.id.card_user_name);
		final CircleAvatarView userPhoto = (CircleAvatarView) view.findViewById(R.id.card_user_photo);
		final ImageView userBgPhoto = (ImageView) view.findViewById(R.id.card_user_bg_photo);
		final TextView userNotice = (TextView) view.findViewById(R.id.card_user_notice);
		final TextView userNoticeFiveLines = (TextView) view.findViewById(R.id.card_user_notice_five_lines);
		final TextView userDistance = (TextView) view.findViewById(R.id.card_user_distance);
		final TextView userContent = (TextView) view.findViewById(R.id.card_user_content);
		final ImageView userSex = (ImageView) view.findViewById(R.id.card_user_sex);
		final TextView likeNum = (TextView) view.findViewById(R.id.card_user_like);
		final TextView viewNum = (TextView) view.findViewById(R.id.card_user_view);
		ImageView chatTo = (ImageView) view.findViewById(R.id.card_user_chat);

		CustomerFeed customerFeed = list.get(position);

		customerFeed.getPictureList();

		// The avatar is requested at 250dp converted to pixels. With no author, the avatar keeps
		// its layout default and gets no click handler.
		if (customerFeed.getAuthor() != null) {
			String imgUrl = HeadPortraitUtils.getHeadPortraitUrl(ScreenUtils.dip2px(mContext, 250.0F), customerFeed.getAuthor().getPicUrl());
			Log.e(TAG, "imgUrl" + imgUrl);
			Picasso.with(mContext).load(Uri.parse(imgUrl))
					.placeholder(R.drawable.image_user_headicon_temp).into(userPhoto);

			// PhotoActivity receives a one-item list holding only the author's picture, opened at
			// index 0 with author id 0 and flag 1.
			ArrayList<Picture> mPicList = new ArrayList<Picture>();

			Picture picture = new Picture();
			picture.setUrl(customerFeed.getAuthor().getPicUrl());
			mPicList.add(picture);

			userPhoto.setOnClickListener(new PicClickListener(mContext, mPicList, 0, 0L, 1,listener));
		}
		
		// The two notice views swap on tap. The short one hides and the five-line one shows, and
		// tapping the five-line one reverses this.
		userNotice.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				userNotice.setVisibility(View.GONE);
				userNoticeFiveLines.setVisibility(View.VISIBLE);
			}
		});
		
		userNoticeFiveLines.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				userNotice.setVisibility(View.VISIBLE);
				userNoticeFiveLines.setVisibility(View.GONE);
			}
		});

		
		
		int browser = customerFeed.getBrowserCount();

		// Counts above 9999 show whole units of ten thousand followed by 万, dropping the
		// remainder. For example, 123456 becomes 12万, while 9999 stays 9999.
		if (browser > 9999) {
			viewNum.setText(browser / 10000 + "万");
		} else {
			viewNum.setText(browser + "");
		}

		int like = customerFeed.getCollecttionCount();

		if (like > 9999) {
			likeNum.setText(like / 10000 + "万");
		} else {
			likeNum.setText(like + "");
		}

		/**
		 * 作者信息
		 */
		final UserBasic userBasic = customerFeed.getAuthor();
		// Pronoun used in the trip sentence. It stays empty when there is no author, so the
		// sentence then has no subject.
		String user = "";
		if (userBasic != null) {
			userName.setText(userBasic.getName());
			// Sex value 1 picks 他 and the boy icon. Any other value picks 她 and the girl icon.
			if (userBasic.getSex() == 1) {
				user = "他";
				userSex.setBackgroundResource(R.drawable.icon_boy_info);
			} else {
				user = "她";
				userSex.setBackgroundResource(R.drawable.icon_girl_info);
			}

			chatTo.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					listener.toggle();
					Intent intentChat = new Intent(mContext, ChatActivity.class);
					// NEW_TASK lets startActivity work when mContext is not an Activity.
					intentChat.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					// The chat screen receives the user id as a String, while PersonActivity gets
					// user_id with its numeric type. Each receiver must read the matching type.
					intentChat.putExtra("userId", userBasic.getUserId() + "");
					mContext.startActivity(intentChat);

				}
			});

			userName.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					listener.toggle();
					Intent intent = new Intent(mContext, PersonActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

					intent.putExtra("user_name", userBasic.getName());
					intent.putExtra("user_id", userBasic.getUserId());
					intent.putExtra("headicon", userBasic.getPicUrl());
					mContext.startActivity(intent);
				}
			});
		}

		if (customerFeed.getDistance() != null) {
			userDistance.setText(Utils.getDistanceInKM(customerFeed.getDistance()) + "");
		} else {
			userDistance.setText("");
		}

		/** 消息 */
		Feed feed = customerFeed.getFeed();

		// getFeed is dereferenced without a check, so it must be non-null. The five-line view
		// scrolls its own text. It starts INVISIBLE rather than GONE, so it keeps its layout space
		// until the first tap swaps the views.
		userNoticeFiveLines.setMovementMethod(ScrollingMovementMethod.getInstance());
		if (feed.getContent() != null && feed.getContent().length() > 0) {
			
			userNotice.setVisibility(View.VISIBLE);
			userNotice.setText(StringUtils.strFromServer(feed.getContent()));
			
			userNoticeFiveLines.setVisibility(View.INVISIBLE);
			userNoticeFiveLines.setText(StringUtils.strFromServer(feed.getContent()));
		} else {
			userNotice.setVisibility(View.GONE);
			userNotice.setText("");
			userNoticeFiveLines.setVisibility(View.GONE);
			userNoticeFiveLines.setText("");
		}

		String start = "";
		String end = "";

		// Without a begin date, the raw exp1 text stands in as the start.
		if (feed.getBeginDate() != null) {
			start = TimeUtils.getMDShowTime(feed.getBeginDate());
		} else {
			start = feed.getExp1();
		}

		if (feed.getEndDate() != null) {
			end = TimeUtils.getMDShowTime(feed.getEndDate());
		}

		// Holds the companion clause. Invite type 1, 2 or 3 yields ",想约" plus 男伴, 女伴 or 情侣, then
		// 同行. Any other type empties the clause, so nothing is appended.
		StringBuilder invite = new StringBuilder();
		invite.append(",").append("想约");

		switch (feed.getInvitetype()) {

		case 1:
			invite.append("男伴").append("同行");
			break;
		case 2:
			invite.append("女伴").append("同行");
			break;
		case 3:
			invite.append("情侣").append("同行");
			break;
		default:
			invite.delete(0, invite.length());
		}

		String content = "";

		// Example: start S, end E, sex 1, exp2 "A,B" and invite type 3 give "S-E,他想去A、B,想约情侣同行".
		// Without an end, 出发 follows S instead. A null or empty exp2 becomes 旅行.
		if (end.trim().equals("")) {
			content = start + "出发," + user + "想去" + (feed.getExp2() == null || feed.getExp2().equals("") ? "旅行" : feed.getExp2().replace(",", "、"))
					+ invite.toString();
		} else {
			content = start + "-" + end + "," + user + "想去" + (feed.getExp2() == null || feed.getExp2().equals("") ? "旅行" : feed.getExp2().replace(",", "、"))
					+ invite.toString();
		}

		userContent.setText(StringUtils.strFromServer(content));

		// destroyItem later removes this same view object.
		container.addView(view, 0);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// object is the view returned by instantiateItem, so it can be removed directly.
		container.removeView((View) object);
	}

	/**
	 * Remembers the page count so that every existing page is reported as
	 * changed and gets recreated.
	 */
	@Override
	public void notifyDataSetChanged() {
		mChildCount = getCount();
		super.notifyDataSetChanged();
	}

	@Override
	public int getItemPosition(Object object) {
		// After notifyDataSetChanged, the first mChildCount queries report POSITION_NONE, so the
		// ViewPager destroys and re-instantiates those pages. Later queries fall back to the
		// default POSITION_UNCHANGED, which keeps pages.
		if (mChildCount > 0) {
			mChildCount--;
			return POSITION_NONE;
		}
		return super.getItemPosition(object);
	}

	/**
	 * Logs a feed_picture_click analytics event, calls the listener's toggle, then opens
	 * PhotoActivity on the given picture list and index.
	 */
	class PicClickListener implements View.OnClickListener {

		private Context context;
		private ArrayList<Picture> list;
		private int position;
		private Long authorId;
		private int flag;
		private ITogglePhotoDetail listener;

		public PicClickListener(Context context, ArrayList<Picture> list, int position, Long authorId, int flag, ITogglePhotoDetail listener) {
			this.context = context;
			this.list = list;
			this.position = position;
			this.authorId = authorId;
			this.flag = flag;
			this.listener = listener;
		}

		@Override
		public void onClick(View v) {
			MobclickAgent.onEvent(context, "feed_picture_click");
			listener.toggle();
			Intent picIntent = new Intent(context, PhotoActivity.class);
			// Passed as a Parcelable list extra, so Picture must implement Parcelable.
			picIntent.putParcelableArrayListExtra("pics", list);
			picIntent.putExtra("position", position);
			picIntent.putExtra("authorId", authorId);
			picIntent.putExtra("flag", flag);
			context.startActivity(picIntent);
		}

	}

	/**
	 * Callback supplied by the host. toggle runs right before any card tap moves to another
	 * screen.
	 */
	public interface ITogglePhotoDetail {
		public void toggle();
	}

}
