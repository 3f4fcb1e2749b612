/*
 * Renders one row of a companion-trip feed list inside a FrameLayout. The constructor inflates the
 * row layout once, keeps its child views and builds the image options, so it must finish before
 * any update call. update then binds one CustomerFeed into those views each time the row is shown:
 * the avatar goes through Universal Image Loader, the shield overlay follows mTag and the author's
 * real-photo flag, and the main text is one sentence built from the travel dates, the destination
 * text and the wanted companion type. The other interface callbacks do nothing, and hasPraiseId
 * reports false.
 */
package com.bj8264.alvetor.android.adapter.item;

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
import com.bj8264.alvetor.android.interfaces.IPromotionsItemView;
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

/**
 * 约伴列表中每一条数据的控件
 * 
 */
public class FeedYueView extends FrameLayout implements IPromotionsItemView,
		View.OnClickListener {
	private static final String TAG = "FeedYueView";
	private Context mContext;
	private LinearLayout mContainer;
	private ImageView mIvUserPhoto;
	private TextView mTvUserName;
	private TextView mTvContent;
	private TextView mTvPraiseNum;
	private TextView mTvViewNum;
	private ImageView mTvUserSex;
	/**
	 * Set by the creator and read only in update: when it is 1 the shield overlay is hidden on
	 * every row, otherwise it is decided per author.
	 */
	private int mTag;
	private RelativeLayout mRlYuebanShield;
	private ImageLoader mImageLoader;

	/** 图片处理 **/
	private DisplayImageOptions options;
	
	/**
	 * The inflated tree, cached child views and image options built here are reused for every
	 * later update of this row.
	 */
	public FeedYueView(Context context, int tag) {
		super(context);
		this.mContext = context;
		this.mTag = tag;

		// 实例化布局
		View view = LayoutInflater.from(context)
				.inflate(R.layout.view_feed_yue_ban, null);

		// 获取每个item的View对象
		mContainer = (LinearLayout) view.findViewById(R.id.row_list_container);
		mIvUserPhoto = (ImageView) view.findViewById(R.id.row_list_user_photo);
		mTvUserName = (TextView) view.findViewById(R.id.row_list_username);
		mTvContent = (TextView) view.findViewById(R.id.row_list_content);
		mTvUserSex = (ImageView) view.findViewById(R.id.row_list_user_sex);
		mTvPraiseNum = (TextView) view.findViewById(R.id.row_list_user_like);
		mTvViewNum = (TextView) view.findViewById(R.id.row_list_user_view);
		mRlYuebanShield = (RelativeLayout) view.findViewById(R.id.relativelayout_yueban_shield);

		// ImageLoader初始化
		mImageLoader = ImageLoader.getInstance();
		
		// 图片处理选项设置
		options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.image_temp) // 载入时的图片
				.showImageOnFail(R.drawable.image_temp) // 读取图片失败时的图片
				.showImageForEmptyUri(R.drawable.image_temp) // 当uri为空的时候显示的图片
				.cacheInMemory(true) // 这个图片下载后是否缓存在内存中
				.displayer(new RoundedBitmapDisplayer(20)) // 图片加圆角
				.cacheOnDisk(true) // 这个图片是否缓存在磁盘卡中

				.considerExifParams(true)
				.imageScaleType(ImageScaleType.EXACTLY)
				.build(); // 创建配置过得DisplayImageOption对象
		
		// Inflating with a null parent drops the root's own layout_* attributes, so the row is
		// attached here with FrameLayout's default match-parent parameters.
		addView(view);
	}

	/**
	 * obj must be a CustomerFeed, or the cast throws ClassCastException; pos is not read.
	 */
	public void update(Object obj, int pos) {

		CustomerFeed customer = (CustomerFeed) obj;

		// 头像框的宽和高
		int imgWidth = 0;
		// 设置其头像
		if (customer.getAuthor() != null && customer.getAuthor().getPicUrl() != null) {
			// The avatar URL is sized from the width given to the photo view in the row layout,
			// read at bind time.
			imgWidth = mIvUserPhoto.getLayoutParams().width;
			String PicUrl = HeadPortraitUtils.getHeadPortraitUrl(
					imgWidth,
					customer.getAuthor().getPicUrl(), customer.getAuthor()
							.getPicUrlHeader());
			Log.e(TAG, "width = " + imgWidth);
			Log.e(TAG, "Url = " + PicUrl);
			// False tells the loader not to measure the view's actual size. The avatar is only
			// loaded when there is an author with a picture URL; otherwise the image view shows
			// the empty-URI placeholder.
			ImageViewAware imageAware = new ImageViewAware(mIvUserPhoto, false);
			// The shared options apply a placeholder while loading and on failure, memory and disk
			// caching, exact scaling and a 20-pixel corner radius.
			mImageLoader.displayImage(PicUrl, imageAware, options);
		} else {
			mImageLoader.displayImage(null, new ImageViewAware(mIvUserPhoto, false), options);
		}
		
		// Any mTag other than 1 shows the overlay unless the author is present and their
		// real-photo flag equals 1.
		if (mTag == 1) {
			mRlYuebanShield.setVisibility(View.GONE);
		} else {
			if (customer.getAuthor() != null && customer.getAuthor().getIsPicRealPersopn() == 1) {
				mRlYuebanShield.setVisibility(View.GONE);
			} else {
				mRlYuebanShield.setVisibility(View.VISIBLE);
			}
		}
		
		// 设置赞和浏览数
		mTvPraiseNum.setText(customer.getCollecttionCount() + "");
		// Appending "" turns each count into text; passing the int straight to setText would look
		// it up as a string resource id.
		mTvViewNum.setText(customer.getBrowserCount() + "");

		// 设置用户信息
		String sex = ""; // 性别
		UserBasic userBasic = customer.getAuthor();
		// With a null author the name text and sex icon are left as they were, and sex stays
		// empty, so the sentence has no pronoun.
		if (userBasic != null) {// 有可能userBasic为空
			mTvUserName.setText(userBasic.getName());
			if (userBasic.getSex() == 1) {
				sex = "他";
				// 设置左边的图标
				mTvUserSex.setImageResource(R.drawable.icon_boy_info);
			} else {
				sex = "她";
				// 设置左边的图标
				mTvUserSex.setImageResource(R.drawable.icon_girl_info);
			}
		}

		String date_begin; // 出发日期
		String date_end; // 回程日期

		Feed feedInfo = customer.getFeed();
		String date = "";

		// A missing begin date falls back to the feed's Exp1 text as it stands, with no date
		// formatting.
		if (feedInfo.getBeginDate() != null) {
			date_begin = TimeUtils.getMDShowTime(feedInfo.getBeginDate());
		} else {
			date_begin = feedInfo.getExp1();
		}

		if (feedInfo.getEndDate() != null) {
			date_end = TimeUtils.getMDShowTime(feedInfo.getEndDate());
		} else {
			date_end = "";
		}

		StringBuilder companystring = new StringBuilder();
		companystring.append(",");
		companystring.append("想约");

		// Types 1 to 3 append a partner word plus 同行 after ",想约"; any other value empties the
		// builder, leading comma included, so the sentence ends at the destination.
		switch (feedInfo.getInvitetype()) {
		case 1: {
			companystring.append("男伴");
			companystring.append("同行");
		}
			break;
		case 2: {
			companystring.append("女伴");
			companystring.append("同行");
		}
			break;
		case 3: {
			companystring.append("情侣");
			companystring.append("同行");
		}
			break;

		default: {
			companystring.delete(0, companystring.length());
		}
		}

		// The literal text "null" counts as no end date too. Example: begin B, no end, male
		// author, Exp2 "a,b", invite type 2 gives "B出发,他想去a、b,想约女伴同行"; an empty Exp2 would give 旅行
		// instead.
		if (date_end == null || date_end.trim().equals("")
				|| date_end.trim().equals("null")) {
			date_end = "";
			date += date_begin + "出发";
			date += ("," + date_end + sex + "想去"
					+ (((feedInfo.getExp2() == null || feedInfo.getExp2()
							.equals("")) ? "旅行" : feedInfo.getExp2().replace(
							",", "、")) + companystring.toString()));
		} else {
			// With both dates the range is "begin-end", and the pronoun follows the comma
			// directly.
			date += date_begin + "-" + date_end;
			date += ("," + sex + "想去"
					+ (((feedInfo.getExp2() == null || feedInfo.getExp2()
							.equals("")) ? "旅行" : feedInfo.getExp2().replace(
							",", "、")) + companystring.toString()));
		}

		mTvContent.setText(date);
	}

	@Override
	public void onClick(View view) {
		view.getId();
	}

	@Override
	public void updateFeed(int pos) {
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
	public boolean hasPraiseId() {
		// Always reports false.
		return false;
	}

	@Override
	public void replyUpdate() {
	}

	@Override
	public void replyPlus() {
	}

	@Override
	public void updatePromotions(int pos) {
	}

	@Override
	public void followUpdtae(int uid, int f, Boolean isAttention) {
	}

	@Override
	public void blockFeedUpdate() {
	}

	@Override
	public void unBlockFeedUpdate() {
	}

}
