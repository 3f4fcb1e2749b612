/*
 * Turns timestamps, mostly strings in the compact yyyyMMddHHmmss form, into display labels, and
 * parses and formats them with fixed patterns. Every format and parse goes through
 * getSimpleDateFormat, which keeps one SimpleDateFormat per pattern per thread in a shared
 * ConcurrentHashMap of ThreadLocals. Relative labels come either from the millisecond gap to now
 * or from comparing against midnight boundaries built by getFewDaysCalendar. Most public methods
 * catch their own exceptions and return "", null or a fallback instead of throwing.
 */
package com.bj8264.alvetor.android.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;

import com.bj8264.alvetor.android.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class TimeUtils {
	private static final String TAG = "TimeUtils";
	private static final Long SECOND = 1000L;
	private static final Long MINUTE = SECOND * 60;
	private static final Long HOUR = MINUTE * 60;
	private static final Long DAY = HOUR * 24;
	/**
	 * A month is approximated as 30 days, 2,592,000,000 ms.
	 */
	private static final Long month = DAY * 30;

	public static String ymdhmPattern = "yyyy年M月d日 HH:mm";
	public static String mdhmPattern = "M月d日 HH:mm";
	public static String eventymdhmPattern = "yyyy-MM-dd HH:mm";
	public static String  eventmdhmPattern ="MM-dd HH:mm"; 
	/**
	 * The compact form that every String-taking display method parses its input with.
	 */
	public static String  datePattern ="yyyyMMddHHmmss"; 
	public static String  ymdPatternSc ="yyyy年M月d日"; 
	public static String  ymdPatternSc2 ="yyyy.MM.dd"; 
	public static String  ymdNumPattern ="yyyyMMdd";
	public static String mdPattern = "MM-dd";
	public static String mdPattern2 = "M月d日";
	public static String mdPattern3 = "MM/dd";
	public static String hmPattern = "HH:mm";
	public static String hmsPattern = "HHmmss";
	/**
	 * Guards the creation of a new per-pattern ThreadLocal, so two threads asking for a new
	 * pattern at once end up sharing one entry.
	 */
	private static final Object syncObject = new Object();
	/**
	 * SimpleDateFormat is not thread-safe, so each thread gets its own instance per pattern,
	 * created lazily on its first get() for that pattern.
	 */
	@SuppressLint("SimpleDateFormat")
	private static SimpleDateFormat getSimpleDateFormat(final String pattern) {
		ThreadLocal<SimpleDateFormat> tl = tlSimpleDateFormatMap.get(pattern);
		if (tl == null) {
			synchronized (syncObject) {
				// Checked again under the lock because another thread may have inserted the same
				// pattern between the first lookup and taking the lock.
				tl = tlSimpleDateFormatMap.get(pattern);
				if (tl == null) {
					tl = new ThreadLocal<SimpleDateFormat>() {
						@Override
						protected SimpleDateFormat initialValue() {
							return new SimpleDateFormat(pattern);
						}
					};
					tlSimpleDateFormatMap.put(pattern, tl);
				}
			}
		}
		return tl.get();
	}

	/**
	 * Keyed by pattern string; entries are never removed, so the map holds one ThreadLocal for
	 * each distinct pattern ever passed to format or parse.
	 */
	private static Map<String, ThreadLocal<SimpleDateFormat>> tlSimpleDateFormatMap = new ConcurrentHashMap<String, ThreadLocal<SimpleDateFormat>>();

	/**
	 * An unparseable or null string yields the current time, so callers cannot tell bad input from
	 * "now".
	 */
	public static Long parseToTime(String dateStr) {
		Date date = parse(dateStr, datePattern);
		return date != null ? date.getTime() : System.currentTimeMillis();
	}

	public static String format(Date date, String pattern) {
		return getSimpleDateFormat(pattern).format(date);
	}

	/**
	 * Returns null on any failure, including a null string or text whose start does not match the
	 * pattern.
	 */
	public static Date parse(String dateStr, String pattern) {
		Date date = null;
		try {
			date = getSimpleDateFormat(pattern).parse(dateStr);
		} catch (Exception e) {
		}
		return date;
	}

	/**
	 * A null time fails while unboxing into new Date, and that exception is caught, so the result
	 * is null.
	 */
	public static String getShowTime(Long time) {
		String result = null;
		try {
			Date date = new Date(time);
			result = getShowTime(date);
		} catch (Exception e) {
		}
		return result;
	}

	/**
	 * Same-year example: a 5-hour gap gives "5小时前", a 90 s gap gives 90000/60000 = 1 minute, and a
	 * gap between one day and 30 days gives the "M月d日 HH:mm" form. A gap of exactly 60,000 ms
	 * passes no minute test and gives 60000/1000 = "60秒前". A future date in the same year has a
	 * negative gap and shows "刚刚".
	 */
	public static String getShowTime(Date date) {
		String result = "";
		try {
			Long postFeedTimeLong = date.getTime();
			Date now = new Date();
			Long nowLong = now.getTime();
			Long gap = nowLong - postFeedTimeLong;

			if (gap < 0) {
			}
			// Compares calendar years with the deprecated Date.getYear; any other year always gets
			// the full pattern, whatever the gap.
			if (date.getYear() != now.getYear()) {
				result = format(date, ymdhmPattern);
			} else {
				result = gap < MINUTE ? "刚刚"
						: gap > month ? format(date, ymdhmPattern) : gap > DAY
								&& gap < month ? format(date, mdhmPattern) : gap > DAY ? gap
								/ DAY
								+ "天前" : gap > HOUR ? gap / HOUR
								+ "小时前" : (gap > MINUTE) ? gap / MINUTE
								+ "分钟前" : gap > SECOND ? gap / SECOND
								+ "秒前" : "";
			}
		} catch (Exception e) {
		}
		return result;
	}

	/**
	 * 获取约伴消息中心的显示时间
	 */
	public static String getMsgCenterShowTime(String time) {
		String result = "";
		try {
			if (StringUtils.isStringEmpty(time)) {
				result = "";
			} else {
				// An unparseable string gives a null date; the overload's setTime(null) then
				// throws inside its own catch, so the result stays "".
				Date date = parse(time, TimeUtils.datePattern);
				result = getMsgCenterShowTime(date);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	/**
	 * 获取约伴消息中心的显示时间
	 */
	public static String getMsgCenterShowTime(Date date) {
		String result = "";
		try {
			Calendar current = Calendar.getInstance();
			// All boundaries are taken from the current time before current is overwritten with
			// the target date below, so this order must be kept.
			Calendar today = getFewDaysCalendar(current, 0);
			Calendar yesterday = getFewDaysCalendar(current, 1);
			Calendar twoDaysAgo = getFewDaysCalendar(current, 2);
			
			current.setTime(date);
			// A future date also lands here, and getTodayShowTime shows it as "刚刚".
			if (current.after(today)) {
				result = getTodayShowTime(date);
			}
			else if (current.before(today) && current.after(yesterday)) {
				// Decided by midnight boundaries, not 24-hour gaps: an item from 23:50 viewed at
				// 00:10 is "昨天" though only 20 minutes old.
				result = "昨天";
			}
			else if (current.before(yesterday) && current.after(twoDaysAgo)) {
				result = "前天";
			}
			else {
				// Older than the day before yesterday: only the month and day are shown this year,
				// and the full year otherwise.
				if (date.getYear() == new Date().getYear()) {
					result = getYearMonthDayFromDate(date, TimeUtils.mdPattern2);
				}
				else {
					result = getYearMonthDayFromDate(date, TimeUtils.ymdPatternSc);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	public static String getShowTime(String time) {
		String result = null;
		try {
			// getFeedShowTime catches its own exceptions, so this rarely returns null.
			result = getFeedShowTime(time);
		} catch (Exception e) {
		}
		return result;
	}
	
	public static String getFeedShowTime(String time) {
		String result = "";
		try {
			if (StringUtils.isStringEmpty(time)) {
				result = "";
			} else {
				// A null result here makes setTime below throw, and that exception is caught,
				// giving "".
				Date date = parse(time, TimeUtils.datePattern);
				
				Calendar current = Calendar.getInstance();
				Calendar today = getFewDaysCalendar(current, 0);
				Calendar yesterday = getFewDaysCalendar(current, 1);
				Calendar twoDaysAgo = getFewDaysCalendar(current, 2);
				
				current.setTime(date);
				if (current.after(today)) {
					result = getTodayShowTime(date);
				}
				else if (current.before(today) && current.after(yesterday)) {
					// The hour and minute are formatted again from the original string rather than
					// from the parsed date.
					result = "昨天 " + getYearMonthDayFromString(time, TimeUtils.hmPattern);
				}
				else if (current.before(yesterday) && current.after(twoDaysAgo)) {
					result = "前天 " + getYearMonthDayFromString(time, TimeUtils.hmPattern);
				}
				else {
					if (date.getYear() == new Date().getYear()) {
						result = getYearMonthDayFromString(time, TimeUtils.mdhmPattern);
					}
					else {
						result = getYearMonthDayFromString(time, ymdhmPattern);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	
	public static String getLastRequestTime(Context context, String time, int isAccessShowRequestTime) {
		try {
			// A flag of 0 always returns the stealth string, whatever the time.
			if (isAccessShowRequestTime == 0) {
				return context.getString(R.string.stealth);
			} else {
				return getLastRequestOrMessageBoardShowTime(context, time);
			}
		} catch (Exception e) {
			e.printStackTrace();
			try {
				return "";
			} catch (Exception e1) {
			}
		}
		return "";
	}
	
	/** The last request time of a user who shows it (the older form without the privacy flag). */
	public static String getLastLoginTime(Context context, String time) {
		return getLastRequestTime(context, time, 1);
	}
	
	public static String getMesageBoardUnitShowTime(Context context, String time) {
		String result = "";
		try {
			result = getLastRequestOrMessageBoardShowTime(context, time);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	private static String getLastRequestOrMessageBoardShowTime(Context context, String time) {
		String result = "";
		try {
			// An empty time is also shown as the stealth string, the same as a hidden one.
			if (StringUtils.isStringEmpty(time)) {
				result = context.getString(R.string.stealth);
			} else {
				Date date = parse(time, TimeUtils.datePattern);
				
				Calendar current = Calendar.getInstance();
				Calendar today = getFewDaysCalendar(current, 0);
				Calendar yesterday = getFewDaysCalendar(current, 1);
				Calendar twoDaysAgo = getFewDaysCalendar(current, 2);
				Calendar threeDaysAgo = getFewDaysCalendar(current, 3);
				Calendar fourDaysAgo = getFewDaysCalendar(current, 4);
				Calendar fiveDaysAgo = getFewDaysCalendar(current, 5);
				Calendar sixDaysAgo = getFewDaysCalendar(current, 6);
				Calendar sevenDaysAgo = getFewDaysCalendar(current, 7);
				
				current.setTime(date);
				// The days-ago buckets run between consecutive midnights, so "3天前" covers anything
				// from the midnight three days back up to the midnight two days back; everything
				// older is "7天前".
				if (current.after(today)) {
					result = getTodayShowTime(date);
				}
				else if (current.before(today) && current.after(yesterday)) {
					result = "昨天";
				}
				else if (current.before(yesterday) && current.after(twoDaysAgo)) {
					result = "前天";
				}
				else if (current.before(twoDaysAgo) && current.after(threeDaysAgo)) {
					result = "3天前";
				}
				else if (current.before(threeDaysAgo) && current.after(fourDaysAgo)) {
					result = "4天前";
				}
				else if (current.before(fourDaysAgo) && current.after(fiveDaysAgo)) {
					result = "5天前";
				}
				else if (current.before(fiveDaysAgo) && current.after(sixDaysAgo)) {
					result = "6天前";
				}
				else if (current.before(sixDaysAgo) && current.after(sevenDaysAgo)) {
					result = "7天前";
				}
				else {
					result = "7天前";
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	/**
	 * Builds midnight of the day that is `days` before current's date. A day of month that drops
	 * to zero or below is resolved by the lenient Calendar into the previous month: day 2 minus 3
	 * gives -1, which is three days earlier.
	 */
	private static Calendar getFewDaysCalendar(Calendar current, int days) {
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.YEAR, current.get(Calendar.YEAR));
		calendar.set(Calendar.MONTH, current.get(Calendar.MONTH));
		calendar.set(Calendar.DAY_OF_MONTH, current.get(Calendar.DAY_OF_MONTH) - days);
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		return calendar;
	}
	
	public static String getTodayShowTime(Date date) {
		String result = "";
		try {
			Long postFeedTimeLong = date.getTime();
			Date now = new Date();
			Long nowLong = now.getTime();
			Long gap = nowLong - postFeedTimeLong;
			// Example: a gap of 9,000,000 ms is over an hour and gives 9000000/3600000 = "2小时前". A
			// negative gap gives "刚刚", and a gap of exactly 60,000 ms matches no branch and gives
			// "".
			result = gap < MINUTE ? "刚刚"
					: gap > HOUR ? gap / HOUR
							+ "小时前" : (gap > MINUTE) ? gap / MINUTE
							+ "分钟前" : "";
		} catch (Exception e) {
		}
		return result;
	}
	/** A yyyyMMddHHmmss date as "M月d日"; null when it does not parse. */
	public static String getYueShowTime(String time) {
		String result = null;
		try {
			result = format(parse(time, datePattern), mdPattern2);
		} catch (Exception e) {
		}
		return result;
	}
	public static String getYuebanShowTime(String time ){
		String result = null;
		try {
			// An unparseable string reaches the Date overload as null; its exception is caught
			// there, so the result is "" rather than null.
			Date date = parse(time, datePattern);
			result = getYuebanShowTime(date);
		} catch (Exception e) {
		}
		return result;
	}
	public static String getYuebanShowTime(Date date) {
		String result = "";
		try {
			Long postFeedTimeLong = date.getTime();
			Date now = new Date();
			Long nowLong = now.getTime();
			// The label is always the full year-month-day form and does not depend on the current
			// time.
			result =format(date, ymdPatternSc);
		} catch (Exception e) {
		}
		return result;
	}
	public static String getEventShowTime(String time ){
		String result = null;
		try {
			// As with getYuebanShowTime, unparseable input ends as "" rather than null.
			Date date = parse(time, datePattern);
			result = getEventShowTime(date);
		} catch (Exception e) {
		}
		return result;
	}
	public static String getEventShowTime(Date date) {
		String result = "";
		try {
			Long postFeedTimeLong = date.getTime();
			Date now = new Date();
			Long nowLong = now.getTime();
			Long gap =Math.abs(postFeedTimeLong - nowLong);
			// Always the full yyyy-MM-dd HH:mm form, regardless of how far the date lies from now.
			result =format(date, eventymdhmPattern);
		} catch (Exception e) {
		}
		return result;
	}

	/**
	 * Formats whatever date is passed in, not necessarily the current time.
	 */
	public static String getCurrentDateTimeDetail(Date now) {
		String result = null;
		try {
			result = format(now, ymdhmPattern);
		} catch (Exception e) {
		}
		return result;
	}

	public static String getCurrentDateTime(Date now) {
		String result = null;
		try {
			// This local shadows the static mdhmPattern and uses the zero-padded "MM-dd HH:mm"
			// form.
			String mdhmPattern = "MM-dd HH:mm";
			result = format(now, mdhmPattern);
		} catch (Exception e) {
		}
		return result;
	}
	/**
	 * Returns the date as an eight-digit yyyyMMdd integer, which fits in an int, or -1 when the
	 * date is null and formatting throws.
	 */
	public static int getCurrentDateInNum(Date now){
		int result=-1;
		try {
			String ymd=format(now, ymdNumPattern);
			if(!StringUtils.isStringEmpty(ymd)){
				result=Integer.valueOf(ymd);
			}
		} catch (Exception e) {
		}
		return result;
	}
	public static String  getMDShowTime(String time){
		String result =null;
		try {
			Date date = parse(time, datePattern);
			result =getMDShowTime(date);
		} catch (Exception e) {
		}
		return result;
	}
	public static String getMDShowTime(Date date) {
		String result =null;
		try {
			Long postFeedTimeLong = date.getTime();
			Date now = new Date();
			Long nowLong = now.getTime();
			Long gap =Math.abs(postFeedTimeLong - nowLong);
			// Always month-day only; the gap plays no part in the result.
			result =format(date, mdPattern);
		} catch (Exception e) {
		}
		return result;
	}

	/**
	 * A pattern SimpleDateFormat rejects throws inside the ThreadLocal's initialValue; that is
	 * caught, so the result is null.
	 */
	public static String getCurrentDateTime(String pattern) {
		String result = null;
		try {
			Date now = new Date();
			result = format(now, pattern);
		} catch (Exception e) {
		}
		return result;
	}

	/**
	 * Despite the name, the output follows the given pattern; the input is always parsed as
	 * datePattern.
	 */
	public static String getYearMonthDayFromString(String time,String pattern) {
		String result = null;
		try {
			Date date =parse(time, datePattern);
			result =getYearMonthDayFromDate(date, pattern);
		} catch (Exception e) {
		}
		return result;
	}

	public static String getYearMonthDayFromDate(Date date,String pattern) {
		String result = null;
		try {
			Long postFeedTimeLong = date.getTime();
			Date now = new Date();
			Long nowLong = now.getTime();
			Long gap =nowLong - postFeedTimeLong;
			result=format(date, pattern);

		} catch (Exception e) {
		}
		return result;
	}

	public static String getLastRequestTime2(Context context,String timeStr, int isAccessShowRequestTime) {
		try {
			if (isAccessShowRequestTime == 0) {
				return context.getString(R.string.stealth);
			} 
			else {
				// An unparseable string gives a null date, whose getTime throws; the catch then
				// lets control fall through to the more-than-a-week label.
				Date date = parse(timeStr, datePattern);
				Long operateTime = date.getTime();
				Date now = new Date();
				Long nowLong = now.getTime();
				Long gap = nowLong - operateTime;
				if (gap < MINUTE) {
					return context.getString(R.string.just_now);
				} else if (gap < HOUR) {
					return gap / MINUTE + context.getString(R.string.before_minutes);
				} else if (gap < DAY) {
					return gap / HOUR + context.getString(R.string.before_hours);
				} else if (gap < 7 * DAY) {
					return TimeUtils.getDayFromInt(context, date.getDay());
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Reached for gaps of seven days or more and after any exception.
		return context.getString(R.string.more_than_a_week);
	}
	/**
	 * Maps 0 through 6 to Sunday through Saturday, matching Date.getDay; any other value gives "".
	 */
	public static String getDayFromInt(Context context,int dayInt) {
		String dayStr = "";
		switch (dayInt) {
		case 0:
			dayStr = context.getString(R.string.sunday);
			break;
		case 1:
			dayStr = context.getString(R.string.monday);
			break;
		case 2:
			dayStr = context.getString(R.string.tuesday);
			break;
		case 3:
			dayStr = context.getString(R.string.wednesday);
			break;
		case 4:
			dayStr = context.getString(R.string.thursday);
			break;
		case 5:
			dayStr = context.getString(R.string.friday);
			break;
		case 6:
			dayStr = context.getString(R.string.saturday);
			break;
		default:
			break;
		}

		return dayStr;
	}

	/**
	 * Compares the yyyy and MMdd parts as integers. With the current MMdd at 310, a birth MMdd of
	 * 520 and years 30 apart, the age is 29. Ages outside 10 to 98 give null; input shorter than 8
	 * characters or not numeric throws, since nothing here catches.
	 */
	public static String getAge(String ymdhsStr) {
		SimpleDateFormat formatter = getSimpleDateFormat(datePattern);
		String nowStr = formatter.format(new Date(System.currentTimeMillis()));
		int nowYear = Integer.valueOf(nowStr.substring(0, 4));
		int nowMD = Integer.valueOf(nowStr.substring(4, 8));
		int birthYear = Integer.valueOf(ymdhsStr.substring(0, 4));
		int birthMD = Integer.valueOf(ymdhsStr.substring(4, 8));
		int age = nowYear - birthYear;
		if(nowMD < birthMD) {
			age -= 1;
		}
		Log.e(TAG, "nowYear = " + nowYear + ", birthYear = " + birthYear);
		return (age > 9 && age < 99) ? String.valueOf(age) : null;
	}
	
	public static String getDisplayJourneyMonth(String beginDate, String endDate, String pattern) {
		String strDisplayMonths = "";
		if(beginDate != null && beginDate.length() > 0) {
			Calendar bc = Calendar.getInstance();
			Date beginTime = TimeUtils.parse(beginDate, TimeUtils.datePattern);
			if (beginTime != null) {
				bc.setTime(beginTime);
			}
			String beginMonth = bc.get(Calendar.MONTH) + 1 + "月";
			String begin=TimeUtils.getYearMonthDayFromString(beginDate, pattern);
			// With only a begin date, the end part is the fixed "待定" text.
			strDisplayMonths = begin + " - 待定";
		}
		if(endDate != null && endDate.length() > 0) {
			Calendar ec = Calendar.getInstance();
			Date endTime = TimeUtils.parse(endDate, TimeUtils.datePattern);
			if (endTime != null) {
				ec.setTime(endTime);
			}
			String endMonth = ec.get(Calendar.MONTH) + 1 + "月";
			// When an end date exists, the begin-only string is replaced. An empty beginDate
			// formats to null, which the concatenation writes as "null".
			String begin=TimeUtils.getYearMonthDayFromString(beginDate, pattern);
			String end =TimeUtils.getYearMonthDayFromString(endDate, pattern);
			strDisplayMonths =begin  + " - " + end;
		}
		return strDisplayMonths;
	}

	public static Boolean getIsYuebanStartTimeIn72Hours(Context context, String startTime) {
		Boolean b = false;
		try {
			Date date = parse(startTime, datePattern);
			Long operateTime = date.getTime();
			Date now = new Date();
			Long nowLong = now.getTime();
			// The gap is start minus now, so a start already in the past is negative and also
			// counts as within 72 hours (3 * DAY = 259,200,000 ms); a parse failure gives false.
			Long gap = operateTime - nowLong;
			b = (gap < 3 * DAY) ? true : false;
		} catch (Exception e) {
			e.printStackTrace();
			b = false;
		}
		return b;
	}
}
