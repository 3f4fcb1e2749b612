package com.bj8264.alvetor.android.utils;

import android.content.Context;

/**
 * dp/px conversion and screen height, under the names the yueban list screens use.
 */
public class DimenUtils {

	public static int dipToPx(Context context, float dp) {
		return ScreenUtils.dip2px(context, dp);
	}

	public static int dpToPx(Context context, float dp) {
		return ScreenUtils.dip2px(context, dp);
	}

	public static int getScreenHeight(Context context) {
		return ScreenUtils.getWindowHeight(context);
	}
}
