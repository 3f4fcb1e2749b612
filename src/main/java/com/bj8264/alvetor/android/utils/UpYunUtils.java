package com.bj8264.alvetor.android.utils;

import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Policy and signature of a form upload to the picture store (see Uploader).
 */
public class UpYunUtils {

	/**
	 * Base64 (no line breaks) of the JSON {"bucket":bucket,"expiration":expiration,"save-key":saveKey}.
	 * expiration is in seconds since the epoch; saveKey is the picture's path in the bucket and
	 * starts with "/".
	 */
	public static String makePolicy(String saveKey, long expiration, String bucket) {
		try {
			JSONObject obj = new JSONObject();
			obj.put("bucket", bucket);
			obj.put("expiration", expiration);
			obj.put("save-key", saveKey);
			return Base64.encodeToString(obj.toString().getBytes("UTF-8"), Base64.NO_WRAP);
		} catch (JSONException e) {
			throw new IllegalArgumentException(e);
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Reads the save-key back out of a policy made by makePolicy.
	 */
	public static String getSaveKey(String policy) throws JSONException {
		try {
			String json = new String(Base64.decode(policy, Base64.NO_WRAP), "UTF-8");
			return new JSONObject(json).getString("save-key");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Lower-case hex MD5 of the UTF-8 text; callers sign policy + "&" + form key.
	 */
	public static String signature(String str) {
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			byte[] digest = md.digest(str.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
