package com.bj8264.alvetor.android.utils.upYun;

import android.util.Log;

import com.bj8264.alvetor.android.utils.Uploader;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Uploads one picture with the authorization the server handed out (FindPicAuthorizationStr).
 *
 * Protocol: PUT of the raw file bytes to the picture's address, with the headers
 * "Authorization: &lt;authorization&gt;" and "Date: &lt;GMTDate&gt;" exactly as the server gave them,
 * and Content-Type application/octet-stream. The address is url itself when it starts with
 * "http", otherwise base_url + "upyun/" + bucket + url (url being the path in the bucket, such as
 * "/1438412345678.jpg"). Any 2xx answer means stored.
 */
public class UploadFeedPic {

	private static final String TAG = "UploadFeedPic";

	/**
	 * True when the store accepted the file. picServiceType is carried for the server's records
	 * and does not change the request.
	 */
	public static Boolean upload(String authorization, String bucket, String GMTDate, int picServiceType,
			String url, String filePath) throws IOException {
		String target = url.startsWith("http") ? url : Uploader.getStoreUrl(bucket, url);
		Map<String, String> headers = new HashMap<String, String>();
		headers.put("Authorization", authorization);
		headers.put("Date", GMTDate);
		int code = Uploader.sendFile("PUT", target, filePath, headers);
		Log.e(TAG, "PUT " + target + " -> " + code);
		return code >= 200 && code < 300;
	}
}
