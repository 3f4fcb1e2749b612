/*
 * Converts text between the app's display form and its server form, where newlines and '#' travel
 * as bracketed markers and outgoing text is also URL-encoded as UTF-8. strToServer and
 * strFromServer are the two directions. processEnterMark runs strFromServer first and then tidies
 * blank lines and paragraph spacing. The other static helpers filter or test characters, measure
 * text in pixels or half-width units, turn JSON strings into maps and lists, and colour the label
 * in a group-link message. The only shared state is the log tag, and no call order is required.
 */
package com.bj8264.alvetor.android.utils;

import android.graphics.Color;
import android.graphics.Rect;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.widget.TextView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

public class StringUtils {

	private final static String TAG = "StringUtils";

	/**
	 * The regex "\n" matches each newline, and strFromServer turns the marker back into "\n".
	 */
	private static String replaceHH(String str) {
		return str.replaceAll("\\n", "[zwhh]");
	}

	/**
	 * strFromServer turns this marker back into '#'.
	 */
	private static String replaceJH(String str) {
		return str.replaceAll("#", "[zwjh]");

	}

	/**
	 * Null input gives null instead of an exception. If the encoding is unsupported, the exception
	 * is only printed, so null is returned then as well.
	 */
	private static String str2Utf8(String str) {
		String utf8Str = null;
		try {
			if (str == null) {
				utf8Str = null;
			} else {
				utf8Str = URLEncoder.encode(str, "UTF-8");
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return utf8Str;
	}

	/**
	 * Undoes replaceHH and replaceJH but does no URL decoding; "a[zwhh]b[zwjh]" becomes "a\nb#". A
	 * null text throws inside the try, the exception is printed, and null is returned.
	 */
	public static String strFromServer(String text) {
		try {
			text = text.replaceAll("\\[zwhh\\]", "\n");
			text = text.replaceAll("\\[zwjh\\]", "#");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return text;
	}

	/**
	 * The markers are added before encoding, so their brackets are percent-encoded too: "a\n#"
	 * becomes "a[zwhh][zwjh]" and then "a%5Bzwhh%5D%5Bzwjh%5D". Null input throws in replaceHH
	 * before str2Utf8's null check is reached.
	 */
	public static String strToServer(String text) {
		text = replaceHH(text);
		text = replaceJH(text);
		return str2Utf8(text);
	}

	/** Text typed by the user, encoded for the server (same as strToServer). */
	public static String encode(String text) {
		return strToServer(text);
	}

	/** Text from the server, ready to show (same as strFromServer). */
	public static String formatContent(String text) {
		return strFromServer(text);
	}

	public static boolean isEmpty(String aStr) {
		return isStringEmpty(aStr);
	}

	// 判断字符串是否为空
	public static boolean isStringEmpty(String aStr) {
		// Whitespace-only strings count as non-empty.
		return (aStr == null || aStr.equals("")) ? true : false;
	}

	/**
	 * Returns null if the text is empty or contains neither group prefix. Otherwise it adds every
	 * positive integer to groupIds, which must be non-null and mutable. It then strips those
	 * integers, replaces the prefix with a bracketed label, and colours that label.
	 */
	public static SpannableStringBuilder dealGroupString(String aStr,
			List<String> groupIds) {
		String gid = null;
		String comStr = null;
		SpannableStringBuilder style = null;
		if (aStr == null || aStr.equals("")) {
			return style;
		}
		if (aStr.contains("http://admin.app.example/group/")) {
			comStr = "http://admin.app.example/group/";
		} else if (aStr
				.contains("http://admin.app.example/?c=wap&m=join&groupid=")) {
			comStr = "http://admin.app.example/?c=wap&m=join&groupid=";
		} else {
			return style;
		}
		// Both strings go through the same filter, so the prefix can still be found in the
		// filtered text.
		aStr = Utils.stringFilter(aStr);
		comStr = Utils.stringFilter(comStr);

		// A match must start with a nonzero digit, so in "007" only "7" is found.
		String regex = "([1-9]\\d*)"; // 正整数
		Pattern pattern = Pattern.compile(regex);
		Matcher matcher = pattern.matcher(aStr);
		while (matcher.find()) {
			gid = matcher.group();
			groupIds.add(gid);
			// The matcher keeps scanning the string as it was before this replace, so every
			// positive integer in the input is collected, repeats included, and each is removed
			// wherever it occurs as a whole number.
			aStr = aStr.replaceAll("(?<!\\d)" + gid + "(?!\\d)", "");
		}
		aStr = aStr.replaceAll(comStr, "<在外群组>");

		// Both indices are taken while the brackets are still present. Each bracket is then
		// swapped for one space, so the indices stay valid. The span end is exclusive, so the
		// space left by the last '>' is not coloured.
		int bstart = aStr.indexOf("<");
		int bend = aStr.lastIndexOf(">");
		aStr = aStr.replace("<", " ").replace(">", " ");
		style = new SpannableStringBuilder(aStr);
		style.setSpan(
				new ForegroundColorSpan(Color.parseColor("#0dbec8")),
				bstart, bend, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

		return style;
	}

	/**
	 * 功能：检测字符串是否全部由同一个字符组成。
	 * 
	 * @param str
	 * @return 只要有一个字符与首字符不同则返回false
	 */
	public static boolean isSameChars(String str) {
		// Null input throws. A string of length 0 or 1 counts as true, and "aaab" returns false
		// when i is 3.
		boolean flag = true;

		if (str.length() < 2)
			return flag;
		else {

			char c = str.charAt(0);

			for (int i = 1; i < str.length(); i++) {

				if (str.charAt(i) != c) {
					return false;
				}

			}

		}
		return flag;
	}

	/**
	 * 过滤出汉字和大小写字母、数字
	 */
	public static String strFilter(String str) {
		// Keeps ASCII letters, digits and the common CJK ideograph block, so "a b_中!" becomes
		// "ab中".
		String regEx = "[^a-zA-Z0-9\u4e00-\u9fa5]"; // 只允许字母、数字和汉字
		Pattern p = Pattern.compile(regEx);
		Matcher m = p.matcher(str.toString());
		return m.replaceAll("").trim();
	}

	public static String strAndUnderLineFilter(String str) {
		// Same as strFilter, except that underscores are kept, so "a_b!" becomes "a_b".
		String regEx = "[^a-zA-Z0-9_\u4e00-\u9fa5]"; // 只允许字母、数字,下划线和汉字
		Pattern p = Pattern.compile(regEx);
		Matcher m = p.matcher(str.toString());
		return m.replaceAll("").trim();
	}

	/**
	 * 过滤出数字
	 */
	public static String numFilter(String str) {
		// Drops every non-digit, so "a1-2 3" becomes "123".
		String regEx = "[^0-9]"; // 只允许数字
		Pattern p = Pattern.compile(regEx);
		Matcher m = p.matcher(str.toString());
		return m.replaceAll("").trim();
	}

	/**
	 * 功能：字符串检查，只能包含字母，数字，下划线，换行和中文。
	 * 
	 * @param str
	 */
	public static boolean isStringLegal(String str) {

		// By default Java's \w covers only ASCII letters, digits and underscore. An empty string
		// passes, and null throws.
		return str.matches("^[_\\n\\w\\u4e00-\\u9fa5]*$");
	}

	public static String getRawURLEncoder(String str) {
		String result = null;
		try {
			result = URLEncoder.encode(str, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			Log.e(TAG, "getRawURLEncoder Err = " + e.toString());
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * Null or empty input gives null rather than an encoded empty string.
	 */
	public static String getEncodedString(String string) {
		String result = null;
		if (isStringEmpty(string)) {
		} else {
			try {
				result = URLEncoder.encode(string, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				Log.e(TAG, "getEncodedString Err = " + e.toString());
				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * Characters 1 to 126 count half and every other char counts one, and Math.round rounds halves
	 * up. For example "abc" is 1.5, which becomes 2.
	 */
	public static long calculateStringLength(CharSequence c) {
		double len = 0;
		for (int i = 0; i < c.length(); i++) {
			int tmp = (int) c.charAt(i);
			if (tmp > 0 && tmp < 127) {
				len += 0.5;
			} else {
				len++;
			}
		}
		return Math.round(len);
	}

	/**
	 * 匹配中文
	 */
	public static boolean isContainChinese(String str) {
		Pattern p = Pattern.compile("[\u4e00-\u9fa5]");
		Matcher m = p.matcher(str);
		if (m.find()) {
			return true;
		}
		return false;
	}

	/**
	 * Copies only the top-level keys, so nested values stay JSONObject or JSONArray. Any parse
	 * failure, including null input, returns null.
	 */
	public static Map<String, Object> getMapForJson(String jsonStr) {
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(jsonStr);

			Iterator<String> keyIter = jsonObject.keys();
			String key;
			Object value;
			Map<String, Object> valueMap = new HashMap<String, Object>();

			while (keyIter.hasNext()) {
				key = keyIter.next();
				value = jsonObject.get(key);
				valueMap.put(key, value);
			}

			return valueMap;
		} catch (Exception e) {
			e.printStackTrace();
			Log.e(TAG, e.toString());
		}
		return null;
	}

	/**
	 * Each element must be a JSON object. A non-object element throws, the exception is caught,
	 * and null is returned for the whole list. Each object is converted back to a string and
	 * parsed again by getMapForJson.
	 */
	public static List<Map<String, Object>> getlistForJson(String jsonStr) {
		JSONArray jsonArray;
		try {
			jsonArray = new JSONArray(jsonStr);
			JSONObject jsonObj;
			List<Map<String, Object>> valueList = new ArrayList<Map<String, Object>>();
			for (int i = 0; i < jsonArray.length(); i++) {
				jsonObj = (JSONObject) jsonArray.get(i);
				valueList.add(getMapForJson(jsonObj.toString()));
			}
			return valueList;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	// 获取字符串的textview长度（像素）
	public static int getTextViewWidth(String text, TextView textView) {
		// Uses the view's current paint (size and typeface) to measure the smallest rectangle
		// enclosing the drawn characters.
		Rect bounds = new Rect();
		TextPaint paint;
		paint = textView.getPaint();
		paint.getTextBounds(text, 0, text.length(), bounds);
		return bounds.width();
	}

	/**
	 * Gives the height of the same enclosing rectangle, so the result depends on which glyphs are
	 * in the text.
	 */
	public static int getTextViewHeight(String text, TextView textView) {
		Rect bounds = new Rect();
		TextPaint paint;
		paint = textView.getPaint();
		paint.getTextBounds(text, 0, text.length(), bounds);
		return bounds.height();
	}

	
	/**
	 * 静态方法：处理换行。
	 * @param text
	 * @return
	 */
	public static synchronized String processEnterMark(String text) {
     
		// If this throws, text is only trimmed. Null input throws again from that trim, so null is
		// not accepted here.
		try {
			text = processEnterMarkFirst(text);
		} catch (Exception e1) {
			text = text.trim();
		}
		
		return text;
		
	   
	}

	/**
	 * Worked example: "x\n\n\ny\nz" splits into "x" and "\ny\nz", which become "x\n\n" and
	 * "y\nz\n\n". Removing the final "\n\n" then leaves "x\n\ny\nz".
	 */
	private static String processEnterMarkFirst(String text) {
		text = StringUtils.strFromServer(text);// 转换 [分隔符]分隔符的方式为常见的 \n
		try {
		
			text = text.replaceAll("\\r\\n", "\n");// /r/n的方式为windows风格
	
			
			if (!(text.trim().equals("")) && text.contains("\n")) {
				StringBuffer str1 = new StringBuffer();
				// 是否含有换行符
				String[] str_split_first = text.split("\\n\\n");// 段之间已\n\n分隔
				for (int i = 0; i < str_split_first.length; i++) {
					StringBuffer str2 = new StringBuffer();
					String[] str_split_second = str_split_first[i].split("\\n");// 行之间
																				// 已\n划分
					for (int j = 0; j < str_split_second.length; j++) {
						if (!(str_split_second[j].trim().equals("\n") || str_split_second[j]
								.trim().equals(""))) {
							// 消除空行
							str2.append(str_split_second[j].toString()
									.replaceAll("[ \u3000]", " ").trim());
							str2.append("\n");// 加入所有非空且非换行的字符串
						}
					}
					// Whitespace-only paragraphs are skipped, so a long run of newlines collapses
					// into one blank line.
					if (!(str_split_first[i].equals("\n\n")
							|| str_split_first[i].trim().equals("") || str2
								.equals(""))) {// 如果一个段落不是连续的段间空格
						// Drops the last line's "\n", so paragraphs are joined by exactly one
						// "\n\n".
						int length = str2.length();
						if (length >= 2)
							str1.append(str2.substring(0, length - 1));// 去掉一个多余的
																		// \n
						else
							str1.append(str2.toString().trim());
						str1.append("\n\n");
					}

				}
				if (str1.equals("")) {
					text = "";
				} else {
					// Removes the "\n\n" that follows the final paragraph.
					int length = str1.length();// 去掉最后一个多余的 \n\n
					if (length >= 2)
						text = str1.substring(0, length - 2);
					else
						text = str1.toString();
				}

			} else
				text = text.trim();

		} catch (Exception e) {
			// At this point text has already been converted by strFromServer, so trimming keeps
			// that conversion.
			e.printStackTrace();
			text = text.trim();
		}
		return text;
	}

	
	
	
}
