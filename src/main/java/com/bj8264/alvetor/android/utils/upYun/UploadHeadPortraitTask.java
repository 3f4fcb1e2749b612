/*
 * Uploads one picture file to the picture server using authorization data obtained earlier, and
 * reports the resulting url to a listener. doInBackground returns the url on success, and also
 * when the path is null or empty and nothing is sent; otherwise it returns the marker "failed".
 * onPostExecute turns that into setUrl plus netSuccess, or into netError.
 */
package com.bj8264.alvetor.android.utils.upYun;

import android.content.Context;
import android.os.AsyncTask;

import com.bj8264.alvetor.android.interfaces.IUploadHeadIcon;
import com.bj8264.alvetor.android.utils.Utils;

/**
 * @description 上传头像
 */

public class UploadHeadPortraitTask extends AsyncTask<String, String, String> {

	private static final String TAG = "UploadHeadIcon";
	private Context context;
	private String uri;
	private IUploadHeadIcon listener;	// 上传头像
	
	private int requestCode;
	
	private String authorization;	 // 图片服务器授权字符串
	private String bucket;			 // 图片存储空间
	private String GMTDate;			 // 由图片服务器生成
	private int picServiceType;		 // 图片类型
	private String url;
	
	public UploadHeadPortraitTask(Context context, String filePath, IUploadHeadIcon listener, int requestCode, 
			String authorization, String bucket, String GMTDate, int picServiceType, String url) {
		this.context 	= context;
		this.uri 		= filePath;
		this.listener 	= listener;
		this.requestCode 	= requestCode;
		
		this.authorization 	= authorization;	// 图片服务器授权字符串
		this.bucket 		= bucket;			// 图片存储空间
		this.GMTDate 		= GMTDate;			// 由图片服务器生成
		this.picServiceType	= picServiceType;	// 图片类型
		this.url 			= url;
	}
	
	@Override
	protected String doInBackground(String... params) {
		String netRequest = null;
		try {
			if (uri != null && uri.length() > 0) {
				// upload yields null when UploadFeedPic throws, and null counts as a failure just
				// like false.
				Boolean result = upload(uri);
				if (result != null && result) {
					netRequest = url;
				}else {
					netRequest = "failed";
					Utils.toast(context, "上传失败");
				}
			} else {
				netRequest = url;
			}
			
		} catch (Exception e) {
			e.printStackTrace();
			netRequest = "failed";
		}
		return netRequest;
	}
	
	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		if (result != "failed" && result != null) {
			// setUrl must come before netSuccess, because the distribute task forwards its stored
			// url inside netSuccess.
			listener.setUrl(result);
			listener.netSuccess(requestCode);
		}else {
			listener.netError(requestCode, null);
		}
	}

	
	private Boolean upload(String uri) {
		Boolean isSuccess = null;
		try {
			isSuccess =  UploadFeedPic.upload(
					authorization, bucket, GMTDate, picServiceType, url, uri);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return isSuccess;
	}
}
