/*
 * Shows one CustomerFeed as a list row with avatar, name, sex icon, like and view counts, an
 * overlay layout and a sentence built from the feed's dates, destinations and invite type. The
 * constructor inflates the row and builds the image options once. update then fills every field
 * from the entity passed in. The overlay's visibility depends on both the constructor tag and the
 * author. The other item-view callbacks do nothing.
 */
package com.bj8264.alvetor.android.viewholder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.it.IItemView;
import com.bj8264.alvetor.android.models.customer.CustomerFeed;
import com.bj8264.alvetor.android.models.entity.Feed;
import com.bj8264.alvetor.android.models.entity.UserBasic;
import com.bj8264.alvetor.android.utils.HeadPortraitUtils;
import com.bj8264.alvetor.android.utils.TimeUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

public class FeedYueView extends FrameLayout implements IItemView, View.OnClickListener {

	private final static String TAG = "FeedYueView";
	private Context mContext;

	private LinearLayout mContainer;
	private ImageView mIvUserPhoto;
	private TextView mTvUserName;
	private TextView mTvContent;
	private ImageView mTvUserSex;
	private TextView mTvPraiseNum;
	private TextView mTvViewNum;
	private RelativeLayout mRlYuebanShield;
	private ImageLoader mImageLoader;
	
	private DisplayImageOptions options;
	
	private int mTag;
	
	/**
	 * The tag is fixed for the life of the view, and a value of 1 keeps the overlay hidden on
	 * every update. The options show one placeholder while loading, on failure and for an empty
	 * uri. They also cache in memory and on disk, round corners with radius 20 and scale exactly.
	 */
	@SuppressLint("InflateParams")
	public FeedYueView(Context context, int tag) {
		super(context);
		mContext = context;
		mTag = tag;
		
		View view = LayoutInflater.from(context).inflate(R.layout.row_yb_list, null);
		mContainer = (LinearLayout) view.findViewById(R.id.row_list_container);
		mIvUserPhoto = (ImageView) view.findViewById(R.id.row_list_user_photo);
		mTvUserName = (TextView) view.findViewById(R.id.row_list_username);
		mTvContent = (TextView) view.findViewById(R.id.row_list_content);
		mTvUserSex = (ImageView) view.findViewById(R.id.row_list_user_sex);
		mTvPraiseNum = (TextView) view.findViewById(R.id.row_list_user_like);
		mTvViewNum = (TextView) view.findViewById(R.id.row_list_user_view);
		
		mRlYuebanShield = (RelativeLayout) view.findViewById(R.id.relativelayout_yueban_shield);
		
		mImageLoader = ImageLoader.getInstance();
	    options = new DisplayImageOptions.Builder()
        .showImageOnLoading(R.drawable.image_temp)
        .showImageOnFail(R.drawable.image_temp)
        .showImageForEmptyUri(R.drawable.image_temp)
        .cacheInMemory(true)
        .displayer(new RoundedBitmapDisplayer(20))
        .cacheOnDisk(true)
        .considerExifParams(true)
        .imageScaleType(ImageScaleType.EXACTLY)
        .build();
		
		addView(view);
	}

	/**
	 * The avatar is requested only when the author and its picture url are present. Passing false
	 * to ImageViewAware tells the loader not to check the view's measured size.
	 */
	@Override
	public void update(Object obj, int position) {
		CustomerFeed customerFeed = (CustomerFeed) obj;
		
		if (customerFeed.getAuthor() != null && customerFeed.getAuthor().getPicUrl() != null) {
			int width = mIvUserPhoto.getLayoutParams().width;
			String imgUrl = HeadPortraitUtils.getHeadPortraitUrl(width, customerFeed.getAuthor().getPicUrl());
			Log.e(TAG, "width = " + width);
			Log.e(TAG, "url = " + imgUrl);
			ImageViewAware imageAware = new ImageViewAware(mIvUserPhoto, false);
			mImageLoader.displayImage(imgUrl, imageAware, options);
		}
		
		
		// When the tag is not 1, the overlay is hidden only if the author's getIsPicRealPersopn()
		// returns 1; a null author shows it.
		if (mTag == 1) {
			mRlYuebanShield.setVisibility(View.GONE);
		} else if (customerFeed.getAuthor() != null && customerFeed.getAuthor().getIsPicRealPersopn() == 1) {
			mRlYuebanShield.setVisibility(View.GONE);
		} else {
			mRlYuebanShield.setVisibility(View.VISIBLE);
		}
		
		
		// Joining with an empty string turns the counts into text, because setText given a bare
		// int would treat it as a resource id.
		mTvPraiseNum.setText("" + customerFeed.getCollecttionCount());
		mTvViewNum.setText("" + customerFeed.getBrowserCount());
		
		String user = "";
		UserBasic userBasic;
		userBasic = customerFeed.getAuthor();
		if (userBasic != null) {
			mTvUserName.setText(userBasic.getName());
			// Sex 1 picks one pronoun and the boy icon; any other value picks the other pronoun
			// and the girl icon. A null author leaves the pronoun empty and does not touch the
			// name or sex views.
			if (userBasic.getSex() == 1) {
				user = "他";
				mTvUserSex.setImageResource(R.drawable.icon_boy_info);
			} else {
				user = "她";
				mTvUserSex.setImageResource(R.drawable.icon_girl_info);
			}
		}
		
		Feed feed = customerFeed.getFeed();
		String beginDate, endDate;
		
		// A missing begin date falls back to the raw getExp1 string. A missing end date becomes
		// empty, which selects the single-date sentence below.
		if (feed.getBeginDate() != null) {
			beginDate = TimeUtils.getMDShowTime(feed.getBeginDate());
		} else {
			beginDate = feed.getExp1();
		}
		if (feed.getEndDate() != null) {
			endDate = TimeUtils.getMDShowTime(feed.getEndDate());
		} else {
			endDate = "";
		}
		
		StringBuilder invite = new StringBuilder();
		invite.append(",想约");
		// Types 1 to 3 each append a companion phrase. Any other type clears the builder, so the
		// sentence ends after the destination.
		switch (feed.getInvitetype()) {
		case 1:
			invite.append("男伴");
			invite.append("同行");
			break;
		case 2:
			invite.append("女伴");
			invite.append("同行");
			break;
		case 3:
			invite.append("情侣");
			invite.append("同行");
			break;

		default:
			invite.delete(0, invite.length());
			break;
		}
		String content;
		// The sentence takes one of two forms: the begin date alone, or begin and end joined by a
		// dash. Commas in getExp2 become the Chinese enumeration comma, so "A,B" becomes "A、B". A
		// null or empty getExp2 uses a fixed default word instead.
		if (endDate == null || endDate.trim().equals("") || endDate.trim().equals("null")) {
			
			content = beginDate + "出发," + 
					 	"" + user + "想去" + 
					 	(feed.getExp2() != null && !feed.getExp2().equals("") ? feed.getExp2().replace(",", "、") : "旅行") + invite.toString();
		} else {
			
			content = beginDate + "-" + endDate +  "," + 
					user + "想去" + 
					(feed.getExp2() != null && !feed.getExp2().equals("") ? feed.getExp2().replace(",", "、") : "旅行") + invite.toString();
		}
		mTvContent.setText(content);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.row_list_container:
			
			break;

		default:
			break;
		}
	}

	@Override
	public void likeUpdate() {
	}

	@Override
	public void replyUpdate() {
	}

	@Override
	public void followUpdtae(int position, int status, Boolean isRequestSuccess) {
	}

	@Override
	public void likePlus(long praiseId) {
	}

	@Override
	public boolean hasPraiseId() {
		return false;
	}

	@Override
	public void likeMinus() {
	}
	
	@Override
	public void blockFeedUpdate() {
	}

	@Override
	public void unBlockFeedUpdate() {
	}

	@Override
	public void replyPlus() {
	}

	@Override
	public void updateFeed(int position) {
	}

}
