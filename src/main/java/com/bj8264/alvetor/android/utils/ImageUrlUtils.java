package com.bj8264.alvetor.android.utils;

/**
 * Head picture URLs sized for their view, under the names the yueban screens use; the same rule
 * as HeadPortraitUtils.
 */
public class ImageUrlUtils {

	public static String buildImageUrl(int pictureWidth, String url, String picUrlHeader) {
		return HeadPortraitUtils.getHeadPortraitUrl(pictureWidth, url, picUrlHeader);
	}

	public static String getSizedImageUrl(int pictureWidth, String url, String picUrlHeader) {
		return HeadPortraitUtils.getHeadPortraitUrl(pictureWidth, url, picUrlHeader);
	}
}
