package com.bj8264.alvetor.android.utils;

import android.content.Context;

import com.android.volley.toolbox.NetworkImageView;
import com.bj8264.alvetor.android.models.customer.CustomerFeed;
import com.bj8264.alvetor.android.models.customer.CustomerFeedDetail;

/**
 * Feed conversions and feed picture loading, under the names the yueban list and detail screens
 * use; the work is done by FeedUtils.
 */
public class FeedConverter {

	public static CustomerFeedDetail toFeedDetail(CustomerFeed feed) {
		return FeedUtils.CustomerFeed2CustomerFeedDetail(feed);
	}

	public static CustomerFeed toFeed(CustomerFeedDetail feedDetail) {
		return FeedUtils.CustomerFeedDetail2CustomerFeed(feedDetail);
	}

	/**
	 * A server picture cropped to a square that fits the container width.
	 */
	public static void loadImage(Context context, NetworkImageView imageView, int containerWidth, String url) {
		FeedUtils.setImageView(context, imageView, containerWidth, url);
	}

	/**
	 * The only picture of a feed, scaled by its long side.
	 */
	public static void loadSingleImage(Context context, NetworkImageView imageView, int containerWidth, String url) {
		FeedUtils.setOneImageView(context, imageView, containerWidth, url);
	}

	/**
	 * A picture of a feed still being sent, read from its local path.
	 */
	public static void loadLocalImage(Context context, NetworkImageView imageView, int containerWidth, String path) {
		FeedUtils.setImageFromDisk(context, imageView, containerWidth, path);
	}
}
