package com.bj8264.alvetor.android.utils;

/**
 * The verification-code encoding under the names the bind-phone screens use; the same as
 * SecurityUtils.
 */
public class CryptoUtils {

	public static String encrypt(String str) {
		return SecurityUtils.encode(str);
	}

	public static String decrypt(String str) {
		return SecurityUtils.decode(str);
	}
}
