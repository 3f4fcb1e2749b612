package com.bj8264.alvetor.android.utils;

import android.util.Base64;

import java.io.UnsupportedEncodingException;

/**
 * The encoding of the verification-code exchange. The server sends "messagePassWord" encoded; the
 * app decodes it, puts its own message token in the third "_alvetor_" part and sends it back
 * encoded. The encoding is Base64 (standard alphabet, no line breaks) of the UTF-8 text.
 */
public class SecurityUtils {

	/**
	 * Null when str is null.
	 */
	public static String encode(String str) {
		if (str == null) {
			return null;
		}
		try {
			return Base64.encodeToString(str.getBytes("UTF-8"), Base64.NO_WRAP);
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Null when str is null or not valid Base64.
	 */
	public static String decode(String str) {
		if (str == null) {
			return null;
		}
		try {
			return new String(Base64.decode(str, Base64.NO_WRAP), "UTF-8");
		} catch (IllegalArgumentException e) {
			return null;
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
