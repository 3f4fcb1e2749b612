package com.bj8264.alvetor.android.utils;

import java.io.UnsupportedEncodingException;

/**
 * Turns Chinese names into Latin letters for search by spelling. Each common Chinese character
 * (GB2312 level 1, which is ordered by pinyin) becomes the first letter of its pinyin, for
 * example "张三" gives "zs"; other characters are kept as they are.
 */
public class CharacterParser {

	/** GB2312 area-position codes where each pinyin initial starts; the last one ends level 1. */
	private static final int[] SECTION_STARTS = { 1601, 1637, 1833, 2078, 2274, 2302, 2433, 2594, 2787, 3106, 3212,
			3472, 3635, 3722, 3730, 3858, 4027, 4086, 4390, 4558, 4684, 4925, 5249, 5590 };
	private static final char[] INITIALS = { 'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'j', 'k', 'l', 'm', 'n', 'o',
			'p', 'q', 'r', 's', 't', 'w', 'x', 'y', 'z' };

	private static CharacterParser instance = new CharacterParser();

	public static CharacterParser getInstance() {
		return instance;
	}

	/**
	 * The spelling of the text, lower case for the converted characters.
	 */
	public String getSelling(String chs) {
		if (chs == null) {
			return "";
		}
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < chs.length(); i++) {
			char c = chs.charAt(i);
			sb.append(c < 0x80 ? c : convert(c));
		}
		return sb.toString();
	}

	private char convert(char c) {
		try {
			byte[] bytes = String.valueOf(c).getBytes("GB2312");
			if (bytes.length != 2) {
				return c;
			}
			int code = ((bytes[0] & 0xff) - 160) * 100 + ((bytes[1] & 0xff) - 160);
			for (int i = 0; i < INITIALS.length; i++) {
				if (code >= SECTION_STARTS[i] && code < SECTION_STARTS[i + 1]) {
					return INITIALS[i];
				}
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return c;
	}
}
