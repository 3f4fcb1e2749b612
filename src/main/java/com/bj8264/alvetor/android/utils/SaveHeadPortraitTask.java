package com.bj8264.alvetor.android.utils;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.bj8264.alvetor.android.R;

/**
 * Downloads the current user's head picture into the app folder and records its path with
 * SPUtils.putCurrentUserHeadPortraitLoaclPath, so screens can show it without the network.
 */
public class SaveHeadPortraitTask extends AsyncTask<String, String, String> {

	private static final String TAG = "SaveHeadPortraitTask";
	private Context context;
	private String picUrl;
	private int requestCode;

	public SaveHeadPortraitTask(Context context, String picUrl, int requestCode) {
		this.context = context.getApplicationContext();
		this.picUrl = picUrl;
		this.requestCode = requestCode;
	}

	@Override
	protected String doInBackground(String... params) {
		if (StringUtils.isStringEmpty(picUrl)) {
			return null;
		}
		// A path without a host is relative to the head picture store.
		String url = picUrl.startsWith("http") ? picUrl : context.getString(R.string.headicon_base_url) + picUrl;
		try {
			String name = "head_" + Utils.getCurrentUserId(context) + ".jpg";
			return Utils.saveNetPicToStorage(context, url, name);
		} catch (Exception e) {
			Log.e(TAG, "head picture not saved: " + e);
			return null;
		}
	}

	@Override
	protected void onPostExecute(String path) {
		super.onPostExecute(path);
		if (path != null) {
			SPUtils.putCurrentUserHeadPortraitLoaclPath(context, path);
		}
	}
}
