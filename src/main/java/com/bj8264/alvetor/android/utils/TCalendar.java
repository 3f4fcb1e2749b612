package com.bj8264.alvetor.android.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Counts the calendar days of a span of dates.
 */
public class TCalendar {

	private int mDayCount;

	/**
	 * Both dates as "yyyyMMdd". The count includes both ends, so the same day twice gives 1 and
	 * "20150801" to "20150803" gives 3. An end before the begin, or text that is not a date, gives
	 * 0.
	 */
	public void initDayInfo(String beginDate, String endDate) {
		SimpleDateFormat format = new SimpleDateFormat(TimeUtils.ymdNumPattern, Locale.CHINA);
		try {
			Calendar begin = Calendar.getInstance();
			begin.setTime(format.parse(beginDate));
			Calendar end = Calendar.getInstance();
			end.setTime(format.parse(endDate));
			int count = 0;
			while (!begin.after(end)) {
				count++;
				begin.add(Calendar.DAY_OF_MONTH, 1);
			}
			mDayCount = count;
		} catch (ParseException e) {
			e.printStackTrace();
			mDayCount = 0;
		}
	}

	public int getDayCount() {
		return mDayCount;
	}
}
