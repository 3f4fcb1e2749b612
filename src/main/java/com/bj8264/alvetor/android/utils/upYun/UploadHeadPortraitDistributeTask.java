/*
 * Rotates a picture file upright according to its recorded orientation, then runs a two-stage head
 * portrait upload and passes the outcome to the caller's listener. doInBackground fixes the
 * rotation and commits an authorization query with this task as its callback. setRequestResult
 * receives the answer and starts an UploadHeadPortraitTask, which reports back to this task. That
 * inner task calls setUrl before netSuccess, so the url field is already filled when netSuccess
 * forwards it under the caller's request code.
 */
package com.bj8264.alvetor.android.utils.upYun;

import android.content.Context;
import android.os.AsyncTask;

import com.bj8264.alvetor.android.interfaces.IUploadFeedPicDistributeResult;
import com.bj8264.alvetor.android.interfaces.IUploadHeadIcon;
import com.bj8264.alvetor.android.models.entity.DataError;
import com.bj8264.alvetor.android.models.result.ResultPicAuthorizationStr;
import com.bj8264.alvetor.android.network.common.request.FindPicAuthorizationStr;
import com.bj8264.alvetor.android.utils.Utils;

/**
 * @description 上传头像
 */

public class UploadHeadPortraitDistributeTask extends AsyncTask<String, String, String>
                    implements IUploadFeedPicDistributeResult, IUploadHeadIcon{

	private static final String TAG = "HeadPortraitDistribute";
	private Context context;
	private String uri;
	private IUploadHeadIcon listener;	// 上传头像
	
	private int mRequestCode;
	private static final int	REQUEST_FIND_PIC_AUTHORIZATION_STR		= 0;	// 查询图片服务器授权字符串 
	private String url;
	
	public UploadHeadPortraitDistributeTask(Context context, String filePath, IUploadHeadIcon listener, int requestCode) {
		this.context 	= context;
		this.uri 		= filePath;
		this.listener 	= listener;
		this.mRequestCode 	= requestCode;
	}
	
	@Override
	protected String doInBackground(String... params) {
		String netRequest = null;
		try {
			if (uri != null && uri.length() > 0) {
				// 读取图片的旋转角度
				int degree = Utils.readPictureDegree(uri);
				// 如果有角度，旋转图片
				if (degree != 0) {
					Utils.rotatingImageViewByPath(degree, uri);
				}
				
				// The answer arrives through setRequestResult. On this path doInBackground returns
				// null, so onPostExecute only reports exceptions thrown in this method. With a
				// null or empty path nothing is requested and nothing is reported.
				new FindPicAuthorizationStr(context, "PUT", 1, uri, 0, this, 0).commit();
			}
		} catch (Exception e) {
			e.printStackTrace();
			netRequest = "failed";
		}
		return netRequest;
	}
	
	@Override
	protected void onPostExecute(String result) {
		if ("failed".equals(result)) {
			listener.netError(mRequestCode, null);
		}
	}
	
	@Override
	public void setRequestResult(Object object, String sPicName, int index, int requestCode) {
		// Only the authorization answer (code 0) starts the real upload. The caller's request code
		// is passed on so that netSuccess can recognise the inner task's report.
		if (requestCode == REQUEST_FIND_PIC_AUTHORIZATION_STR) {
			ResultPicAuthorizationStr result = (ResultPicAuthorizationStr) object;
			new UploadHeadPortraitTask(context, sPicName, this, 
					mRequestCode, result.getAuthorization(), result.getBucket(), 
					result.getGMTDate(), result.getPicServiceType(), result.getUrl()).execute();
		}
	}
	
	@Override
	public void setUrl(String url) {
		this.url = url;
	}

	@Override
	public void netSuccess(int requestCode) {
		if (requestCode == mRequestCode) {
			listener.setUrl(url);
			listener.netSuccess(mRequestCode);
		}
	}

	@Override
	public void netError(int requestCode, DataError error) {
		// Errors are forwarded whatever request code they carry.
		listener.netError(mRequestCode, null);
	}
}
