package com.bj8264.alvetor.android.utils.upYun;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.bj8264.alvetor.android.interfaces.ISetEventCoverPic;
import com.bj8264.alvetor.android.models.entity.EventCoverPic;
import com.bj8264.alvetor.android.network.Event.Url;
import com.bj8264.alvetor.android.utils.Utils;
import com.google.gson.Gson;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Uploads an event's cover picture to the event service.
 *
 * Protocol: POST of the raw file bytes (Content-Type application/octet-stream) to
 * network.Event.Url.getUrlUploadEventCoverPic. The answer is JSON: {"result":1,
 * "attachIid":&lt;attachment id&gt;,"imgUrl":"&lt;picture url&gt;"}; any other result is a failure.
 * On success the listener gets setUploadResult(1), setEventCoverPic(...) and then
 * netSuccess(requestCode); on failure netError(requestCode, null).
 */
public class UploadEventCoverPicTask extends AsyncTask<String, String, EventCoverPic> {

	private static final String TAG = "UploadEventCoverPicTask";
	private Context context;
	private String filePath;
	private ISetEventCoverPic listener;
	private int requestCode;

	public UploadEventCoverPicTask(Context context, String filePath, ISetEventCoverPic listener, int requestCode) {
		this.context = context;
		this.filePath = filePath;
		this.listener = listener;
		this.requestCode = requestCode;
	}

	@Override
	protected EventCoverPic doInBackground(String... params) {
		HttpURLConnection conn = null;
		try {
			int degree = Utils.readPictureDegree(filePath);
			if (degree != 0) {
				Utils.rotatingImageViewByPath(degree, filePath);
			}
			File file = new File(filePath);
			conn = (HttpURLConnection) new URL(Url.getUrlUploadEventCoverPic(context)).openConnection();
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(30000);
			conn.setFixedLengthStreamingMode((int) file.length());
			conn.setRequestProperty("Content-Type", "application/octet-stream");
			OutputStream out = conn.getOutputStream();
			InputStream in = new FileInputStream(file);
			try {
				byte[] buffer = new byte[8192];
				int n;
				while ((n = in.read(buffer)) != -1) {
					out.write(buffer, 0, n);
				}
			} finally {
				in.close();
				out.close();
			}
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				Log.e(TAG, "HTTP " + conn.getResponseCode());
				return null;
			}
			InputStream body = conn.getInputStream();
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			try {
				byte[] buffer = new byte[4096];
				int n;
				while ((n = body.read(buffer)) != -1) {
					bytes.write(buffer, 0, n);
				}
			} finally {
				body.close();
			}
			String response = bytes.toString("UTF-8");
			if (new JSONObject(response).optInt("result", 0) != 1) {
				Log.e(TAG, "refused: " + response);
				return null;
			}
			return new Gson().fromJson(response, EventCoverPic.class);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	@Override
	protected void onPostExecute(EventCoverPic result) {
		super.onPostExecute(result);
		if (result != null) {
			listener.setUploadResult(1);
			listener.setEventCoverPic(result);
			listener.netSuccess(requestCode);
		} else {
			listener.netError(requestCode, null);
		}
	}
}
