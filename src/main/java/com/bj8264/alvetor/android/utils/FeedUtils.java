/*
 * Chooses image size tiers from a container width and the network type, appends them as suffixes
 * to image URLs, and hands those URLs to the Volley or Universal Image Loader views. It also
 * copies fields between the list and detail feed models, and builds a local CustomerFeed for the
 * current user from picked pictures. Drafts are stored as Gson JSON, one file per draft id, in a
 * per-user folder under the app files directory, and all draft methods resolve that folder through
 * getDraftFileDir. updateContent renders feed text and adds clickable spans for a leading topic or
 * a group link, which TextViewURLSpan turns into activity launches.
 */
package com.bj8264.alvetor.android.utils;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;

import com.android.volley.toolbox.NetworkImageView;
import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.activities.HXGroupInfo;
import com.bj8264.alvetor.android.activities.PersonActivity;
import com.bj8264.alvetor.android.activities.ReplyActivity;
import com.bj8264.alvetor.android.activities.TopicFeedListActivity;
import com.bj8264.alvetor.android.models.customer.CustomerFeed;
import com.bj8264.alvetor.android.models.customer.CustomerFeedDetail;
import com.bj8264.alvetor.android.models.customer.CustomerReply;
import com.bj8264.alvetor.android.models.entity.DraftFeed;
import com.bj8264.alvetor.android.models.entity.Feed;
import com.bj8264.alvetor.android.models.entity.Picture;
import com.bj8264.alvetor.android.models.entity.SelectPicture;
import com.bj8264.alvetor.android.models.entity.Topic;
import com.bj8264.alvetor.android.models.entity.UserBasic;
import com.bj8264.alvetor.android.widget.TextViewFixTouchConsume;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class FeedUtils {
	
	private static final String TAG = "FeedUtils";
	private static final int param = 2;
	
	/**
	 * Size tiers are public, static and not final, so any assignment elsewhere shifts every URL
	 * suffix the getters below produce.
	 */
	public static int mCropSize1440 = 1440;
	public static int mCropSize1080 = 1080;
	public static int mCropSize720 = 720;
	public static int mCropSize540 = 540;
	public static int mCropSize480 = 480;
	public static int mCropSize240 = 240;
	public static int mCropSize160 = 160;
	public static int mCropSize120 = 120;
	public static int mCropSize96 = 96;
	
	public static int mLongsideSize300 = 300;
	public static int mLongsideSize200 = 200;
	
	public static int mWidthSize1080 = 1080;
	public static int mWidthSize720 = 720;
	public static int mWidthSize480 = 480;
	
	public static int mEventLongsideSize720 = 720;
	public static int mEventLongsideSize480 = 480;
	
	// 添加前缀 "(@(["
	public static final String regxAt = "(@("+"[\u4e00-\u9fa5A-Z0-9a-z("+"\u00e9|\u00eb|\u00ea|\u00e8|\u00e0|\u00e2|\u00e4|\u00e1|\u00f9|\u00fc|\u00fb|\u00fa|\u00ec|\u00ef|\u00ee|\u00ed)"+"._-"+"]+"+"))";
	// 添加前缀 "(["+"zwdd"+"](["
	public static final String regxDD = "(["+"zwdd"+"]("+"[\u4e00-\u9fa5A-Z0-9a-z("+"\u00e9|\u00eb|\u00ea|\u00e8|\u00e0|\u00e2|\u00e4|\u00e1|\u00f9|\u00fc|\u00fb|\u00fa|\u00ec|\u00ef|\u00ee|\u00ed)"+"._-"+"]+"+"))";
	// 添加前缀 "(#["
	public static final String regxHT = "(#"+"[\u4e00-\u9fa5A-Z0-9a-z("+"\u00e9|\u00eb|\u00ea|\u00e8|\u00e0|\u00e2|\u00e4|\u00e1|\u00f9|\u00fc|\u00fb|\u00fa|\u00ec|\u00ef|\u00ee|\u00ed)"+"._-"+"]+"+"#)";
	
	/**
	 * 从imageview中获取匹配的图片大小
	 * @param context
	 * @param mPictureWidth
	 * @return
	 */
	public static int getPictureCropSize(Context context, int mPictureWidth) {
		// Any connection type other than mobile, not only Wi-Fi, is treated as the fast case.
		Boolean isConnectWifi = true;
		if (Utils.getNetConnectionType(context) == ConstValues.CONNCT_MOBILE) {
			isConnectWifi = false;
		} else {
			isConnectWifi = true;
		}
		
		int result = 0;
		// The width is halved before being compared with the tiers, and on a mobile connection
		// each tier steps down one size. Example: width 600 gives 300, which is at most 480, so
		// the result is 480 on Wi-Fi and 240 on mobile. Width 480 gives 240, which hits the
		// inclusive bound of the 240 tier.
		if (mPictureWidth / 2 < mCropSize96) {
			result = mCropSize96;
		} else if (mPictureWidth / 2 < mCropSize120) {
			result = isConnectWifi ? mCropSize120 : mCropSize96;
		} else if (mPictureWidth / 2 < mCropSize160) {
			result = isConnectWifi ? mCropSize160 : mCropSize120;
		} else if (mPictureWidth / 2 <= mCropSize240) {
			result = isConnectWifi ? mCropSize240 : mCropSize160;
		} else if (mPictureWidth / 2 <= mCropSize480) {
			result = isConnectWifi ? mCropSize480 : mCropSize240;
		} else if (mPictureWidth / 2 <= mCropSize540) {
			result = isConnectWifi ? mCropSize540 : mCropSize480;
		} else if (mPictureWidth / 2 <= mCropSize720) {
			result = isConnectWifi ? mCropSize720 : mCropSize540;
		} else if (mPictureWidth / 2 <= mCropSize1080) {
			result = isConnectWifi ? mCropSize1080 : mCropSize720;
		} else if (mPictureWidth / 2 <= mCropSize1440) {
			result = isConnectWifi ? mCropSize1440 : mCropSize1080;
		} else {
			result = mCropSize96;
		}
		return result;
	}
	
	public static int getPictureLongsideSize(Context context, int mPictureWidth) {
		Boolean isConnectWifi = true;
		if (Utils.getNetConnectionType(context) == ConstValues.CONNCT_MOBILE) {
			isConnectWifi = false;
		} else {
			isConnectWifi = true;
		}
		
		int result = 0;
		// Same halving as the crop tiers, with only two sizes. Example: width 500 gives 250, which
		// is under 300, so the result is 300 on Wi-Fi and 200 on mobile; a half-width of 300 or
		// more falls to the last branch and gets 200.
		if (mPictureWidth / 2 < mLongsideSize200) {
			result = mLongsideSize200;
		} else if (mPictureWidth / 2 < mLongsideSize300) {
			result = isConnectWifi ? mLongsideSize300 : mLongsideSize200;
		} else {
			result = mLongsideSize200;
		}
		return result;
	}
	
	public static int getPictureWidthSize(Context context, int mPictureWidth) {
		Boolean isConnectWifi = true;
		if (Utils.getNetConnectionType(context) == ConstValues.CONNCT_MOBILE) {
			isConnectWifi = false;
		} else {
			isConnectWifi = true;
		}
		
		int result = 0;
		// Example: width 1000 gives 500, which is under 720, so the result is 720 on Wi-Fi and 480
		// on mobile; a half-width of 1080 or more gets 480.
		if (mPictureWidth / 2 < mWidthSize480) {
			result = mWidthSize480;
		} else if (mPictureWidth / 2 < mWidthSize720) {
			result = isConnectWifi ? mWidthSize720 : mWidthSize480;
		} else if (mPictureWidth / 2 < mWidthSize1080) {
			result = isConnectWifi ? mWidthSize1080 : mWidthSize720;
		} else {
			result = mWidthSize480;
		}
		return result;
	}
	
	public static int getEventPictureLongsideSize(Context context, int mPictureWidth) {
		Boolean isConnectWifi = true;
		if (Utils.getNetConnectionType(context) == ConstValues.CONNCT_MOBILE) {
			isConnectWifi = false;
		} else {
			isConnectWifi = true;
		}
		
		int result = 0;
		// Example: width 1200 gives 600, which is under 720, so the result is 720 on Wi-Fi and 480
		// on mobile; a half-width of 720 or more gets 480.
		if (mPictureWidth / 2 < mEventLongsideSize480) {
			result = mEventLongsideSize480;
		} else if (mPictureWidth / 2 < mEventLongsideSize720) {
			result = isConnectWifi ? mEventLongsideSize720 : mEventLongsideSize480;
		} else {
			result = mEventLongsideSize480;
		}
		return result;
	}
	

	/**
	 * Only one image, do not use crop, use longside model.
	 * @param context
	 * @param imageView
	 * @param containerWidth
	 * @param url
	 */
	public static void setOneImageView(Context context, NetworkImageView imageView, int containerWidth, String url) {
		try {
			int cropSize = FeedUtils.getPictureLongsideSize(context, containerWidth);
			imageView.setDefaultImageResId(R.drawable.image_temp);
			// The URL is the image base string resource, then the relative path, then "!longside"
			// and the size. Example: path a.jpg at size 300 becomes base + "a.jpg!longside300".
			String setImageViewUrl = context.getResources().getString(R.string.image_base_url) + url + "!longside" +  cropSize;
			// Any exception raised while building or setting the URL is only printed, and the view
			// keeps whatever it showed before.
			imageView.setImageUrl(setImageViewUrl, VolleyNet.getInstance(context).getImageLoader());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public static String getFeedImageUrl(Context context , String url , int size) {
		// Uses the crop tiers, so the suffix is "!crop" followed by one of the nine crop sizes.
		int cropSize = FeedUtils.getPictureCropSize(context, size);
		return context.getResources().getString(R.string.image_base_url) + url + "!crop" +  cropSize;
	}
	
	/**
	 * Only one image, use crop model.
	 * @param context
	 * @param imageView
	 * @param containerWidth
	 * @param url
	 */
	public static void setImageView(Context context, NetworkImageView imageView, int containerWidth, String url) {
		try {
			int cropSize = FeedUtils.getPictureCropSize(context, containerWidth);
			imageView.setDefaultImageResId(R.drawable.image_temp);
			String setImageViewUrl = context.getResources().getString(R.string.image_base_url) + url + "!crop" +  cropSize;
			imageView.setImageUrl(setImageViewUrl, VolleyNet.getInstance(context).getImageLoader());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Only one image, do not use crop, use longside model.
	 * @param context
	 * @param imageView
	 * @param containerWidth
	 * @param url
	 */
	public static void setEventImageView(Context context, NetworkImageView imageView, int containerWidth, String url) {
		try {
			String setImageViewUrl = "";
			// A container of 160 or less always gets the fixed "!thumb160" suffix, whatever the
			// network type.
			if (containerWidth <= 160) {
				setImageViewUrl = url + "!thumb160";
			} else {
				int cropSize = FeedUtils.getEventPictureLongsideSize(context, containerWidth);
				setImageViewUrl = url + "!longside" +  cropSize;
			}
			// The size suffix is appended before this check, so a full URL keeps its host and only
			// gains the suffix. A relative path is prefixed with the event picture base resource.
			if (!setImageViewUrl.contains("http://") && !setImageViewUrl.contains("https://")) {
				setImageViewUrl = context.getResources().getString(R.string.event_pic_url) + setImageViewUrl;
			}
			Log.e(TAG, "setEventImageView = " + setImageViewUrl);
			imageView.setDefaultImageResId(R.drawable.event_list_init_pic);
			imageView.setImageUrl(setImageViewUrl, VolleyNet.getInstance(context).getImageLoader());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Only one image, get from disk
	 * @param context
	 * @param imageView
	 * @param containerWidth
	 * @param url
	 */
	public static void setImageFromDisk(Context context, NetworkImageView imageView, int containerWidth, String url) {
		try {
			Log.e(TAG, "!!!!!!!!!!Url = " + url);
			// Goes through the Universal Image Loader singleton rather than Volley, prefixing the
			// path with the protocol string resource.
			ImageLoader.getInstance().displayImage(context.getResources().getString(R.string.protocol) + url, 
					imageView);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public static void setImageViewWhole(Context context, NetworkImageView imageView, int containerWidth, 
			String url, int imageType, String customerPicUrlHeader) {
		try {
			String setImageViewUrl = "";
			// imageType chooses the URL form: 1 builds a head portrait URL, 0 appends "!width"
			// plus a width tier to the image base, and any other value uses url exactly as given.
			if (imageType == 1) { // Head image
				setImageViewUrl = HeadPortraitUtils.getHeadPortraitUrl(containerWidth, url, customerPicUrlHeader); 
			} else if (imageType == 0) {
				int cropSize = FeedUtils.getPictureWidthSize(context, containerWidth);
				setImageViewUrl = context.getResources().getString(R.string.image_base_url) + url + "!width" +  cropSize;
			} else {
				setImageViewUrl = url;
			}
			imageView.setDefaultImageResId(R.drawable.image_temp_photo);
			imageView.setImageUrl(setImageViewUrl, VolleyNet.getInstance(context).getImageLoader());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * The same picture URL as the NetworkImageView form, loaded into a plain ImageView (e.g. the
	 * zoomable PhotoView of the picture viewer).
	 */
	public static void setImageViewWhole(Context context, android.widget.ImageView imageView, int containerWidth,
			String url, int imageType, String customerPicUrlHeader) {
		try {
			String setImageViewUrl;
			if (imageType == 1) {
				setImageViewUrl = HeadPortraitUtils.getHeadPortraitUrl(containerWidth, url, customerPicUrlHeader);
			} else if (imageType == 0) {
				int cropSize = FeedUtils.getPictureWidthSize(context, containerWidth);
				setImageViewUrl = context.getResources().getString(R.string.image_base_url) + url + "!width" + cropSize;
			} else {
				setImageViewUrl = url;
			}
			// The placeholder is set first, and the Volley listener shows it again as the default
			// and the error image, so the view never keeps a picture from earlier use.
			imageView.setImageResource(R.drawable.image_temp_photo);
			VolleyNet.getInstance(context).getImageLoader().get(setImageViewUrl,
					com.android.volley.toolbox.ImageLoader.getImageListener(imageView, R.drawable.image_temp_photo, R.drawable.image_temp_photo));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Head icon, url suffixed with the size picked from the view height.
	 * @param context
	 * @param imageView
	 * @param url
	 */
	public static void setImageViewHeadicon(Context context, NetworkImageView imageView, String url) {
		try {
			// The size comes from the view's current height. Before layout getHeight() returns 0,
			// which maps to 66. Example: a height of 120 maps to 150.
			int cropSize = FeedUtils.getUpyunHeadiconPolicy(imageView.getHeight());
			imageView.setDefaultImageResId(R.drawable.image_temp);
			if (cropSize > 0) {
				// The suffix is "!" and the bare size, for example url + "!100", with no mode word
				// before the number.
				String setImageViewUrl = url + "!" +  cropSize;
				Log.e(TAG, " --------- " + setImageViewUrl);
				imageView.setImageUrl(setImageViewUrl, VolleyNet.getInstance(context).getImageLoader());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private static int getUpyunHeadiconPolicy(int size) {
		// Maps any height to one of four buckets: up to 66, up to 100, up to 150, and everything
		// above, which gets 200.
		if (size <= 66) {
			return 66;
		} else if (size > 66 && size <= 100) {
			return 100;
		} else if (size > 100 && size <= 150) {
			return 150;
		} else {
			return 200;
		}
	}
	
	/**
	 * Opens the reply screen to answer the reply in cr, addressed to its author, under the same
	 * source. replyType is the new reply's type; nested also names cr's reply as the one answered
	 * (replyId), otherwise the new reply goes to the source alone.
	 */
	public static Intent getReplyReplyIntent(Context context, CustomerReply cr, int replyType, boolean nested) {
		Intent intent = new Intent(context, ReplyActivity.class);
		intent.putExtra("replyType", replyType);
		// cr must carry a UserBasic and a Reply; both are dereferenced without null checks.
		intent.putExtra("replyUser", cr.getUserBasic().getName());
		intent.putExtra("toUserId", cr.getUserBasic().getUserId());
		intent.putExtra("sourceId", cr.getReply().getSourceId());
		if (nested) {
			// When nested is false, the intent carries no "replyId" extra at all.
			intent.putExtra("replyId", cr.getReply().getId());
		}
		return intent;
	}

	public static SpannableString addReplyUsername(final Context context, String content, final UserBasic user) {
		// The prefix "回复" is two characters long, which is why both spans start at index 2.
		// Example: name "Ann" gives "回复Ann : hi", and the name spans run from index 2 to 5.
		String input = "回复" + user.getName() + " : " + content;
		SpannableString ss = new SpannableString(input);
		ss.setSpan(new NoUnderlineSpannable() {
			public void onClick(View view) {
				Intent intent = new Intent(context, PersonActivity.class);
				// FLAG_ACTIVITY_NEW_TASK lets startActivity work when the context is not an
				// Activity.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra("user_name", user.getName());
				intent.putExtra("user_id", user.getUserId());
				context.startActivity(intent);
			};
		}, 2, 2+user.getName().length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
		// Flag value 33 equals Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so the colour does not spread to
		// text inserted at either edge, unlike the click span above, which is inclusive. The
		// colour literal is opaque ARGB.
		ss.setSpan(new ForegroundColorSpan(0xFF0DBEC8), 2, 2+user.getName().length(), 33);
		return ss;
	}
	
	public static SpannableString fileter(Context context, String content) {
		// replaceAll takes a regex, so the brackets are escaped in order to match the literal
		// token "[zwjh]"; every occurrence becomes "#".
		String strWithNewLine = content.replaceAll("\\[zwjh\\]", "#");
		return new SpannableString(strWithNewLine);
	}
	
	/**
	 * CustomerFeed是无转推,详细帖子是有转推或无状态,因此建立该函数
	 * @param cf
	 * @return
	 */
	public static CustomerFeedDetail CustomerFeed2CustomerFeedDetail(CustomerFeed cf) {
		CustomerFeedDetail cfd = new CustomerFeedDetail();
		cfd.setAuthor(cf.getAuthor());
		cfd.setFeed(cf.getFeed());
		cfd.setForwardCount(cf.getForwardCount());
		// The list model carries no praised users, so the detail starts with none.
		cfd.setPraisedUserList(null);
		cfd.setPraiseCount(cf.getPraiseCount());
		cfd.setPraiseId(cf.getPraiseId());
		cfd.setReplyCount(cf.getReplyCount());
		cfd.setRetweet(cf.getRetweet());
		cfd.setRetweetAuthor(cf.getRetweetAuthor());
		cfd.setTopicEntryList(cf.getTopicEntryList());
		// 使用getPictureList表明无转推,
		if (cf.getPictureList() != null) {
			cfd.setPictureList(cf.getPictureList());
		} else {
			cfd.setPictureList(cf.getRetweetPictureList());
		}
		return cfd;
	}
	
	public static CustomerFeed CustomerFeedDetail2CustomerFeed(CustomerFeedDetail cfd) {
		CustomerFeed cf = new CustomerFeed();
		cf.setAuthor(cfd.getAuthor());
		cf.setFeed(cfd.getFeed());
		cf.setForwardCount(cfd.getForwardCount());
		cf.setPraiseCount(cfd.getPraiseCount());
		cf.setPraiseId(cfd.getPraiseId());
		cf.setReplyCount(cfd.getReplyCount());
		cf.setTopicEntryList(cfd.getTopicEntryList());
		// The retweet's author and pictures are copied only with the retweet. A feed without a
		// retweet gets the detail's own pictures instead.
		if (cfd.getRetweet() != null) {
			cf.setRetweet(cfd.getRetweet());
			cf.setRetweetAuthor(cfd.getRetweetAuthor());
			cf.setRetweetPictureList(cfd.getRetweetPictureList());
		} else {
			cf.setPictureList(cfd.getPictureList());
		}
		// The feed supply list is copied in this direction only; the forward conversion above does
		// not set it.
		cf.setFeedSupplyList(cfd.getFeedSupplyList());
		return cf;
	}
	
	/**
	 * 增加为customerFeed列表,其中PraiseUserList为空
	 * @param context
	 * @param content
	 * @param mSelectPictureList
	 * @param type
	 * @param exp1
	 * @param exp3
	 * @param begin
	 * @param end
	 * @param invite
	 * @param terminis
	 * @param topicId
	 * @param topicName
	 * @param location
	 * @param lng
	 * @param lat
	 */
	public static CustomerFeed SelectPictureToCustomerFeed(Context context, String content , 
			List<SelectPicture> mSelectPictureList , int type , String exp1 , 
			String exp3, String begin, String end, int invite, String terminis, long topicId,
			String topicName, String location, Double lng, Double lat) {
		CustomerFeed cf = new CustomerFeed();
		// The result is a local, unsaved feed: the author is the current user, ids and counts are
		// zero, list type is 100, and the praised user list is never set.
		cf.setAuthor(Utils.getCurrentUserBasic(context));
		cf.setFeed(getFeed(context, content,type, exp1, exp3, begin, end, invite, terminis, location, lng, lat));
		cf.setPictureList(getPictureList(context, mSelectPictureList));
		cf.setPraiseId(0L);
		cf.setPraiseCount(0);
		cf.setReplyCount(0);
		cf.setListType(100);
		// A topic entry is added only for a positive id with a non-null name; otherwise the topic
		// list is left unset rather than empty.
		if (topicId > 0 && topicName != null) {
			ArrayList<Topic> topicList = new ArrayList<Topic>();
			topicList.add(new Topic(topicId, topicName));
			cf.setTopicEntryList(topicList);
		}
		return cf;
	}
	
	private static Feed getFeed(Context context , String content , int type , String exp1 , 
			String exp3, String begin, String end, int invite, String terminis,
			String location, Double lng, Double lat) {
		Feed f = new Feed();
		f.setContent(content);
		f.setFeedId(0L);
		f.setState(0);
		f.setLat(lat);
		f.setLng(lng);
		f.setType(type);
		f.setExp1(exp1);
		// The terminis value is stored twice, in exp2 and in the terminis field.
		f.setExp2(terminis); // 暂时放到exp2中
		f.setExp3(exp3);
		f.setBeginDate(begin);
		f.setEndDate(end);
		f.setInvitetype(invite);
		f.setTerminis(terminis);
		f.setLocation(location);
		// addTime is the device's current time, formatted with TimeUtils.datePattern.
		f.setAddTime(TimeUtils.format(new Date() , TimeUtils.datePattern));
		f.setUserId(Utils.getCurrentUserId(context));
		f.setPicIdList(null);
		return f;
	}
	
	public static ArrayList<Picture> getPictureList(Context context , List<SelectPicture> mSelectPictureList) {
		ArrayList<Picture> list = new ArrayList<Picture>();
		
		// Produces one Picture per SelectPicture in the same order; the input list must be
		// non-null, and an empty list yields an empty result.
		for (SelectPicture sp : mSelectPictureList) {
			Picture p = new Picture();
			p.setId(0L);
			p.setContent(sp.getContent());
			p.setTime(sp.getTime());
			p.setUserId(Utils.getCurrentUserId(context));
			p.setLat(sp.getLat());
			p.setLng(sp.getLng());
			p.setLocation(sp.getLocation());
			// The picked picture's address becomes the Picture url.
			p.setUrl(sp.getAddr());
			list.add(p);
		}
		return list;
	}
	
	public static List<DraftFeed> getDraftFeed(Context context, int type) {
		List<DraftFeed> list = null;
		File file = getDraftFileDir(context);
		File[] files = file.listFiles();
		// Every file in the current user's draft folder is read and parsed with Gson, whatever its
		// type; only afterwards is the list filtered by type.
		for (int i = 0; i < files.length; i++) {
			String orderString = getDraftFeedInJson(context, files[i].getName());
			// Files that could not be read come back as null and are skipped.
			if (orderString != null) {
				DraftFeed dfs = new Gson().fromJson(orderString, DraftFeed.class);
				if (dfs != null) {
					if (list == null) {
						list = new ArrayList<DraftFeed>();
					}
					list.add(dfs);
				}
			}
		}
		List<DraftFeed> tempList = null;
		if (list != null && list.size() > 0) {
			for (int i = 0; i < list.size(); i++) {
				if (list.get(i).getType() == type) {
					if (tempList == null) {
						tempList = new ArrayList<DraftFeed>();
					}
					tempList.add(list.get(i));
				}
			}
		}
		// Returns null, not an empty list, when no draft of the requested type exists.
		return tempList;
		
	}
	
	private static String getDraftFeedInJson(Context context, String fileName) {
		String result = null;
		FileInputStream fis = null;
		InputStreamReader isr = null;
		BufferedReader bufferedReader = null;
		try {
			// The path is rebuilt from the per-user folder, so fileName must be a bare name as
			// returned by listFiles().getName().
			fis = new FileInputStream((getDraftFileDir(context)).getAbsolutePath() + File.separator + fileName);

			isr = new InputStreamReader(fis);
			bufferedReader = new BufferedReader(isr);
			StringBuilder sb = new StringBuilder();
			String line = null;
			// readLine drops line breaks, so a multi-line file is joined into one string; the Gson
			// output that saveDraftFeed writes has no line breaks to lose.
			while ((line = bufferedReader.readLine()) != null) {
				sb.append(line);
			}
			result = sb.toString();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				// If opening failed, the readers are still null; the resulting exception is
				// swallowed here, and the method returns null.
				bufferedReader.close();
				isr.close();
				fis.close();
			} catch (Exception e) {

			}
		}
		return result;
	}
	
	public static boolean deleteDraftFeed(Context context, String name) {
		// The name is resolved inside the current user's draft folder, so only that user's drafts
		// can be removed.
		File file = new File(getDraftFileDir(context) + File.separator + name);
		if (file.exists()) {
			file.delete();
		}
		// The result is true whether or not a file existed or was removed.
		return true;
	}
	
	public static DraftFeed getDraftFeed(Context context, String fileName) {
		DraftFeed draftFeed = null;
		String draftFeedInJson = getDraftFeedInJson(context, fileName);
		if (draftFeedInJson != null) {
			// Returns null when the file cannot be read.
			draftFeed = new Gson().fromJson(draftFeedInJson, DraftFeed.class);
		}
		return draftFeed;
	}
	
	public static Boolean isAnyDraft(Context context) {
		// Any file in the folder counts, whatever its draft type. getDraftFileDir also creates the
		// folder if it is missing, so the listing is not null for an existing, readable folder.
		if (getDraftFileDir(context).listFiles() != null
				&& getDraftFileDir(context).listFiles().length > 0) {
			return true;
		} else {
			return false;
		}
	}
	
	public static void saveDraftFeed(Context context, DraftFeed feed) {
		String order = new Gson().toJson(feed);
		// Each file is named after the draft id, so saving a draft with an existing id replaces
		// that file's contents.
		File orderFile = new File(getDraftFileDir(context), feed.getId() + "");
		FileOutputStream fOut = null;
		try {
			fOut = new FileOutputStream(orderFile);
			fOut.write(order.getBytes());
			fOut.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// The finally close also covers the case where write throws before the close in the
			// try block runs; closing an already closed FileOutputStream has no effect.
			if (fOut != null) {
				try {
					fOut.close();
				} catch (Exception e) {

				}
			}
		}
	}
	
	private static File getDraftFileDir(Context context) {
		// Each user gets a folder such as files/draft<userId>/, so drafts saved under one account
		// are not listed for another; the folder is created on first use.
		File fileDir = new File(context.getFilesDir()
				.getAbsoluteFile()
				+ File.separator
				+ "draft"
				+ Utils.getCurrentUserId(context)
				+ File.separator);
		if (!fileDir.exists()) {
			fileDir.mkdirs();
		}
		return fileDir;
	}

	public static void updateContent(Context context, TextViewFixTouchConsume content,CustomerFeed feed, int position, View.OnClickListener link, int type) {
		// 组装好content,content已经处理过enter mark
		if(feed.getFeed().getState() == 0 || feed.getFeed().getState() == 2){
		// The position and feed are kept as tags on the view so that click handlers can find the
		// row and entity.
		content.setTag(R.id.position, position);
		content.setTag(R.id.entity, feed);
		// 话题 ,放在content前面
		String temp = "";
		Topic interest = null;
		List<Topic> topics = feed.getTopicEntryList();
		if(topics !=null && topics.size() >0){
			// Only the last topic in the list is shown, as a "#name " prefix whose length later
			// bounds the topic span.
			temp = "#"+topics.get(topics.size()-1).getName()+" ";
			interest = topics.get(topics.size()-1);
		}
		
		// The view is hidden only when the content is empty and the topic list is null; an empty,
		// non-null topic list still shows the view.
		if ((feed.getFeed().getContent() == null || feed.getFeed().getContent().equals("")) && topics == null) {
			content.setVisibility(View.GONE);
		} else {
			content.setVisibility(View.VISIBLE);
			String unescapeHTML = StringUtils.processEnterMark(feed.getFeed().getContent());
			List<String> groupIds = new ArrayList<String>();
			 SpannableStringBuilder groupStrStyle = StringUtils.dealGroupString(unescapeHTML,groupIds);
			// A non-null result from dealGroupString means group text was found, and the first
			// collected group id becomes the link target; the topic prefix is not used on this
			// path.
			if(groupStrStyle != null){
				 String putGroupID = groupIds.get(0);
				 content.setText(getGroupSpanString(context, groupStrStyle+"",putGroupID));
				 content.setMovementMethod(TextViewFixTouchConsume.LocalLinkMovementMethod.getInstance());
			}else {
				 String result = content.getResult(context,temp + StringUtils.strFromServer(unescapeHTML));
				 if(interest != null){
					 content.setText(getSpanString(context,result,temp,interest));
				 }else {
					 content.setText(result);
				 }
				 content.setMovementMethod(TextViewFixTouchConsume.LocalLinkMovementMethod.getInstance());
			}
		}
		}else if(feed.getFeed().getState() == 1){
			content.setVisibility(View.VISIBLE);
			content.setText(context.getString(R.string.feed_deleted));
		}
	}
	
	/**
	 * The click span covers only the topic prefix, from 0 to temp.length(), so the rest of the
	 * text is left to the text view's own handling.
	 */
	private static SpannableStringBuilder getSpanString(Context context , String content, String temp,Topic interest){
		SpannableStringBuilder style=new SpannableStringBuilder(content);
		TextViewURLSpan myURLSpan = new TextViewURLSpan(context,interest);
		style.setSpan(myURLSpan, 0, temp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return style;
		
	}
	
	private static SpannableStringBuilder getGroupSpanString(Context context , String content, String groupID){
		SpannableStringBuilder style=new SpannableStringBuilder(content);
		TextViewURLSpan myURLSpan = new TextViewURLSpan(context,groupID);
		// The span runs from the first space in the text to its end.
		style.setSpan(myURLSpan, content.indexOf(" "), content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return style;
		
	}
	
	/**
	 * A click span with two modes set by the constructor: 1 opens the topic feed list and 2 opens
	 * the group info screen. The mode decides which of topic or groupId is read in onClick.
	 */
	private static class  TextViewURLSpan extends ClickableSpan {
		private Topic topic;
		private String groupId;
		private Context context;
		private int style = 0;
		public TextViewURLSpan(Context context , Topic topic) {
			style = 1;
			this.topic = topic;
			this.context = context;
			
		}
		
		public TextViewURLSpan(Context context , String groupId) {
			Log.e(TAG, "TextViewURLSpan 2");
			style = 2;
			this.groupId = groupId;
			this.context = context;
		}
		
		@Override
		public void updateDrawState(TextPaint ds) {
			// Every span is drawn in the name colour resource with no underline, whichever mode it
			// has.
			ds.setColor(context.getResources().getColor(R.color.alvetor_name));
			ds.setUnderlineText(false);
		}
		
		@Override
		public void onClick(View widget) {
			Log.e(TAG, "TextViewURLSpan onClick");
			if(style ==1){
				Intent intent = new Intent(context, TopicFeedListActivity.class);
				intent.putExtra("picUrl",topic.getTopicPictureUrl());
				intent.putExtra("topicId",topic.getId());
				intent.putExtra("topicName", topic.getName());
				intent.putExtra("adUrl", topic.getAdvertisementUrl());
				context.startActivity(intent);
			}else if(style == 2){
				// Only the group branch adds FLAG_ACTIVITY_NEW_TASK, so the topic branch needs the
				// context to be able to start an activity without it.
				Intent intent = new Intent(context , HXGroupInfo.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra("groupId", groupId);
				context.startActivity(intent);
			}
		}
	}
	
}
