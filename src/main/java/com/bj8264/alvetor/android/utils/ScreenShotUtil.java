package com.bj8264.alvetor.android.utils;

import android.app.Activity;
import android.widget.ScrollView;

import java.io.File;
import java.util.Date;

/**
 * Screenshots of long pages for sharing.
 */
public class ScreenShotUtil {

	/**
	 * Saves the whole content of the scroll view as a PNG in the app folder and returns its path,
	 * or null when nothing could be saved.
	 */
	public static String getScreenShotImagePath(Activity activity, ScrollView scrollView) {
		Utils.mkdirAlvetor();
		String path = Utils.getDirAlvetor() + "screenshot_" + new Date().getTime() + ".png";
		if (Utils.getBitmapByView(scrollView, path) == null) {
			return null;
		}
		return new File(path).exists() ? path : null;
	}
}
