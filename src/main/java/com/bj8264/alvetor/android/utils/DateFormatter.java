package com.bj8264.alvetor.android.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Dates of yueban posts.
 */
public class DateFormatter {

	/**
	 * A server time "yyyyMMddHHmmss" as "yyyy-MM-dd", for example "20150801093000" gives
	 * "2015-08-01". Throws when the text is not such a time.
	 */
	public static String formatDate(String time) throws ParseException {
		SimpleDateFormat in = new SimpleDateFormat(TimeUtils.datePattern, Locale.CHINA);
		SimpleDateFormat out = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
		return out.format(in.parse(time));
	}
}
