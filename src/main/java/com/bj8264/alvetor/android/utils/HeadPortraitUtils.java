/*
 * Builds a sized avatar picture URL: the requested width is snapped to one of five fixed sizes, a
 * host prefix is added to relative URLs when one is given, and "!" plus the size is appended.
 */
package com.bj8264.alvetor.android.utils;

public class HeadPortraitUtils {

	private static final String TAG = HeadPortraitUtils.class.getSimpleName();
	private static final int SCALE_DIVISOR = 1;
	private static int mSize36 = 36; 
	private static int mSize66 = 66; 
	private static int mSize100 = 100; 
	private static int mSize150 = 150; 
	private static int mSize200 = 200; 
	
	/**
	 * Rounds the width up to the nearest of 36, 66, 100, 150 or 200 and caps it at 200. For
	 * example, 80 gives 100, 250 gives 200, and zero or a negative width gives 36.
	 */
	private static int getPictureSize(int pictureWidth) {
		
		int pictueWidth = pictureWidth / SCALE_DIVISOR;
		int pictueSize;
		if (pictueWidth <= mSize36) {
			pictueSize = mSize36;
		} else if (pictueWidth <= mSize66) {
			pictueSize = mSize66;
		} else if (pictueWidth > mSize66 && pictueWidth <= mSize100) {
			pictueSize = mSize100;
		} else if (pictueWidth > mSize100 && pictueWidth <= mSize150) {
			pictueSize = mSize150;
		} else if (pictueWidth > mSize150 && pictueWidth <= mSize200) {
			pictueSize = mSize200;
		} else if (pictueWidth > mSize200) {
			pictueSize = mSize200;
		} else {
			pictueSize = mSize36;
		}
		
		return pictueSize;
	}
	
	/** For a url that already carries its host (the older yueban screens). */
	public static String getHeadPortraitUrl(int pictureWidth, String url) {
		return getHeadPortraitUrl(pictureWidth, url, null);
	}

	public static String getHeadPortraitUrl(int pictureWidth, String url, String picUrlHeader) {
		
		int pictueSize = getPictureSize(pictureWidth);
		String headPortraitUrl = new String();
		String pictueUrlHeader = new String();
		if (!url.contains("http://") && !url.contains("https://") && !StringUtils.isStringEmpty(picUrlHeader)) {
			pictueUrlHeader = picUrlHeader;
		}
		headPortraitUrl = pictueUrlHeader + url;

		// append the size suffix to the picture url
		if (pictueSize != 0) {
			// With width 80, url a.jpg and header h/, the result is h/a.jpg!100.
			headPortraitUrl += "!" + pictueSize;
		}

		return headPortraitUrl;
	}

}
