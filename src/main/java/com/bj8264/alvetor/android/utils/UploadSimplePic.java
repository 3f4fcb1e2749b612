/*
 * Uploads one image file to a bucket the caller chooses, on a background thread, and reports the
 * resulting url to an IUploadHeadIcon listener. doInBackground rotates the file in place by its
 * stored angle. upload may compress it in place and sends it with a signed policy, and the url
 * from the JSON reply becomes the task's result. onPostExecute passes that url to listener.setUrl
 * and then netSuccess, or calls netError; both calls carry requestCode.
 */
package com.bj8264.alvetor.android.utils;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.bj8264.alvetor.android.it.IUploadHeadIcon;

import java.io.File;
import java.util.Date;

import org.json.JSONObject;

public class UploadSimplePic extends AsyncTask<String, String, String> {
	private static final String TAG = "UploadHeadIcon";
	private IUploadHeadIcon listener;
	private Context context;
	private String uri;
	private String mBucket;
	private int requestCode;
	private String mKey;

	public UploadSimplePic(Context context, String uri, IUploadHeadIcon listener, int requestCode, String bucket, String key) {
		super();
		this.context = context;
		this.uri = uri;
		this.listener = listener;
		this.requestCode = requestCode;
		this.mBucket = bucket;
		this.mKey = key;
	}

	@Override
	protected String doInBackground(String... params) {
		try {
			String result = null;
			// A null or empty uri leaves result null, which onPostExecute reports as an error.
			if (uri != null && uri.length() > 0) {
				// 读取图片的旋转角度 
				int degree = Utils.readPictureDegree(uri);
				if (degree != 0) {
					// The rotated image overwrites the file at uri itself.
					Utils.rotatingImageViewByPath(degree, uri);
				}

				result = upload(uri);
				if (result != null) {
					Log.e("又拍云上传结果", "result = " + result);
					// Hyphens become underscores before parsing, so the reply is read under the
					// rewritten text.
					String formatedResult = result.replaceAll("-", "_");
					JSONObject j = new JSONObject(formatedResult);
					result = j.getString("url");
				} else {
					Utils.toast(context, "上传失败");
					result = "failed";
				}
			}
			return result;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "failed";
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		if (result != "failed" && result != null) {
			listener.setUrl(result);
			listener.netSuccess(requestCode);
		} else {
			listener.netError(requestCode, null);
		}
	}

	private String upload(String add) {
		String token = null;
		try {
			// 非头像空间的图片先进行压缩
			if (!"zwhead".equals(mBucket)) {
				// Every bucket except the one named here has the file compressed onto its own
				// path, which replaces the original.
				Utils.compressPicture(add, add);
			}

			// The expiration is in seconds, 50000 past the current time.
			long expiration = System.currentTimeMillis() / 1000 + 50000L;
			Date date = new Date();
			String SAVE_KEY = File.separator + date.getTime() + System.currentTimeMillis() + ".png";
			String bucketName = mBucket;

			String policystr = UpYunUtils.makePolicy(SAVE_KEY, expiration, bucketName);
			String signstr = UpYunUtils.signature(policystr + "&" + mKey);
			token = Uploader.upload(policystr, signstr, bucketName, add);
		} catch (Exception e) {
		}
		return token;
	}
}
