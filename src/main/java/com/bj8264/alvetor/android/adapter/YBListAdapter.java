/*
 * Supplies list rows, one per CustomerFeed, and reuses recycled row views through a ViewHolder
 * kept in each view's tag. Each getView call loads the author's rounded avatar through the shared
 * Universal Image Loader instance. It also shows raw like and view counts, the name and sex icon,
 * and a trip sentence built from the feed's dates, destination text and invite type. The list is
 * held by reference, so callers change it and then notify the adapter themselves.
 */
package com.bj8264.alvetor.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bj8264.alvetor.android.R;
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

import java.util.List;

public class YBListAdapter extends BaseAdapter {
	private static final String TAG = YBListAdapter.class.getSimpleName();

	private ImageLoader mImageLoader;
	private Context mContext;
	private LayoutInflater mInflater;
	private List<CustomerFeed> mList;
	/**
	 * Shared display settings: image_temp while loading, on failure and for empty URLs, memory and
	 * disk caching, exact scaling, and corners rounded with radius 20.
	 */
	private DisplayImageOptions options;

	public YBListAdapter(Context context, List<CustomerFeed> list) {
		mContext = context;
		mList = list;
		mInflater = LayoutInflater.from(context);
		mImageLoader = ImageLoader.getInstance();

		options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.image_temp).showImageOnFail(R.drawable.image_temp)
				.showImageForEmptyUri(R.drawable.image_temp).cacheInMemory(true).displayer(new RoundedBitmapDisplayer(20)).cacheOnDisk(true)
				.considerExifParams(true).imageScaleType(ImageScaleType.EXACTLY).build();
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public CustomerFeed getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids are plain positions, so an item's id changes when it moves in the list.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// New rows are inflated against parent without being attached, and their child views are
		// cached in a ViewHolder tag. Recycled rows reuse that holder and skip findViewById.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.row_yb_list, parent, false);
			holder = new ViewHolder();
			holder.container = (LinearLayout) convertView.findViewById(R.id.row_list_container);
			holder.userPhoto = (ImageView) convertView.findViewById(R.id.row_list_user_photo);
			holder.userName = (TextView) convertView.findViewById(R.id.row_list_username);
			holder.content = (TextView) convertView.findViewById(R.id.row_list_content);
			holder.userSex = (ImageView) convertView.findViewById(R.id.row_list_user_sex);
			holder.likeNum = (TextView) convertView.findViewById(R.id.row_list_user_like);
			holder.viewNum = (TextView) convertView.findViewById(R.id.row_list_user_view);
			convertView.setTag(holder);
		} else {
			holder =
					(ViewHolder) convertView.getTag();

		}

		CustomerFeed customerFeed = mList.get(position);

		// The avatar URL is sized to the ImageView's layout width. When the author or picture URL
		// is missing, a null URL is passed, so a recycled row shows the empty-URI placeholder
		// instead of an earlier row's avatar.
		if (customerFeed.getAuthor() != null && customerFeed.getAuthor().getPicUrl() != null) {
			String imgUrl =
					HeadPortraitUtils.getHeadPortraitUrl(holder.userPhoto.getLayoutParams().width, customerFeed.getAuthor().getPicUrl());
			ImageViewAware imageAware = new ImageViewAware(holder.userPhoto, false);
			mImageLoader.displayImage(imgUrl, imageAware, options);

		} else {
			mImageLoader.displayImage(null, new ImageViewAware(holder.userPhoto, false), options);
		}

		// Counts here are shown in full, without the 万 abbreviation the pager cards use.
		holder.likeNum.setText(customerFeed.getCollecttionCount() + "");
		holder.viewNum.setText(customerFeed.getBrowserCount() + "");

		/**
		 * 作者信息
		 */
		UserBasic userBasic = customerFeed.getAuthor();
		String user = "";
		// Both branches set the name and sex icon because the row may be recycled. With no author,
		// both are cleared and the pronoun stays empty.
		if (userBasic != null) {
			holder.userName.setText(userBasic.getName());
			// Sex value 1 picks 他 and the boy icon. Any other value picks 她 and the girl icon.
			if (userBasic.getSex() == 1) {
				user = "他";
				holder.userSex.setImageResource(R.drawable.icon_boy_info);
			} else {
				user = "她";
				holder.userSex.setImageResource(R.drawable.icon_girl_info);
			}

		} else {
			holder.userName.setText("");
			holder.userSex.setImageDrawable(null);
		}

		/** 消息 */
		Feed feed = customerFeed.getFeed();

		String start = "";
		String end = "";

		// getFeed must be non-null here. Without a begin date, exp1 stands in as the start text.
		if (feed.getBeginDate() != null) {
			start = TimeUtils.getMDShowTime(feed.getBeginDate());
		} else {
			start = feed.getExp1();
		}

		// The range therefore reads with spaces, as "S - E", unlike the pager card's "S-E".
		if (feed.getEndDate() != null) {
			end = " - " + TimeUtils.getMDShowTime(feed.getEndDate());
		}

		StringBuilder invite = new StringBuilder();
		invite.append(",").append("想约");

		// Invite type 1, 2 or 3 adds a companion clause. Any other type empties the builder, so
		// nothing is appended.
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

		// Example: no end date, empty exp2, invite type 1 and sex 1 give "S出发,他想去旅行,想约男伴同行".
		// Commas in a non-empty exp2 become 、.
		if (end.trim().equals("")) {
			content = start + "出发," + user + "想去" + (feed.getExp2() == null || feed.getExp2().equals("") ? "旅行" : feed.getExp2().replace(",", "、"))
					+ invite.toString();
		} else {
			// end already carries its " - " separator
			content = start + end + "," + user + "想去" + (feed.getExp2() == null || feed.getExp2().equals("") ? "旅行" : feed.getExp2().replace(",", "、"))
					+ invite.toString();
		}

		// Set as built, without the strFromServer conversion that the pager cards apply.
		holder.content.setText(content);

		return convertView;
	}

	public static class ViewHolder {
		LinearLayout container;
		ImageView userPhoto;
		TextView userName;
		TextView content;
		ImageView userSex;
		TextView likeNum;
		TextView viewNum;

	}

}
