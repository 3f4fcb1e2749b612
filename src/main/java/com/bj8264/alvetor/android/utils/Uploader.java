package com.bj8264.alvetor.android.utils;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.bj8264.alvetor.android.application.UILApplication;
import com.bj8264.alvetor.android.network.NetworkUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Sends picture files to the picture store, which lives on the app's server under
 * R.string.base_url + "upyun/". A stored picture is read back with GET at the same address.
 *
 * Form upload (this class): POST of the raw file bytes to
 * base_url + "upyun/" + bucket + saveKey + "?policy=" + policy + "&signature=" + signature
 * (both URL-encoded), Content-Type application/octet-stream. Any 2xx answer means stored.
 */
public class Uploader {

	private static final String TAG = "Uploader";

	/**
	 * Uploads the file under the save-key of the policy. On success returns the store's answer in
	 * the form upload reply shape: {"code":200,"message":"ok","url":saveKey,"image-width":w,
	 * "image-height":h}, the size read from the file. Null when the store refuses it.
	 */
	public static String upload(String policy, String signature, String bucket, String filePath)
			throws IOException, JSONException {
		String saveKey = UpYunUtils.getSaveKey(policy);
		String target = getStoreUrl(bucket, saveKey) + "?policy=" + URLEncoder.encode(policy, "UTF-8")
				+ "&signature=" + URLEncoder.encode(signature, "UTF-8");
		int code = sendFile("POST", target, filePath, null);
		if (code < 200 || code >= 300) {
			Log.e(TAG, "upload refused, HTTP " + code);
			return null;
		}
		BitmapFactory.Options bounds = new BitmapFactory.Options();
		bounds.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(filePath, bounds);
		JSONObject result = new JSONObject();
		result.put("code", 200);
		result.put("message", "ok");
		result.put("url", saveKey);
		result.put("image-width", bounds.outWidth);
		result.put("image-height", bounds.outHeight);
		return result.toString();
	}

	/**
	 * base_url + "upyun/" + bucket + path, where path starts with "/" (one is added if missing).
	 */
	public static String getStoreUrl(String bucket, String path) {
		Context context = UILApplication.applicationContext;
		if (context == null) {
			throw new IllegalStateException("application not started");
		}
		if (!path.startsWith("/")) {
			path = "/" + path;
		}
		return NetworkUtils.getUrlHost(context) + "upyun/" + bucket + path;
	}

	/**
	 * Sends the file as the request body and returns the HTTP status.
	 */
	public static int sendFile(String method, String url, String filePath, Map<String, String> headers)
			throws IOException {
		File file = new File(filePath);
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			conn.setRequestMethod(method);
			conn.setDoOutput(true);
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(30000);
			conn.setFixedLengthStreamingMode((int) file.length());
			conn.setRequestProperty("Content-Type", "application/octet-stream");
			if (headers != null) {
				for (Map.Entry<String, String> h : headers.entrySet()) {
					if (h.getValue() != null) {
						conn.setRequestProperty(h.getKey(), h.getValue());
					}
				}
			}
			OutputStream out = conn.getOutputStream();
			InputStream in = new FileInputStream(file);
			try {
				byte[] buffer = new byte[8192];
				int n;
				while ((n = in.read(buffer)) != -1) {
					out.write(buffer, 0, n);
				}
				out.flush();
			} finally {
				in.close();
				out.close();
			}
			return conn.getResponseCode();
		} finally {
			conn.disconnect();
		}
	}
}
