/*
 * Compresses, rotates and uploads each picture of a post that is not yet uploaded, on a background
 * thread, then hands the post's fields to one of two callbacks. doInBackground walks
 * mSelectPictureList in order and sends each file through upload. It parses the JSON reply into
 * the picture's url, width and height, and stops at the first failed upload. onPostExecute
 * forwards every constructor field, plus the updated picture list, to uploadListener when the
 * result is "done", and to sendFeedListener.onCancel otherwise. A picture is skipped only when it
 * already has a url and is marked uploaded, so a new task on the same list sends only the rest.
 */
package com.bj8264.alvetor.android.utils;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.interfaces.ISendFeed;
import com.bj8264.alvetor.android.listener.UpYunUploadFinished;
import com.bj8264.alvetor.android.models.entity.SelectPicture;

import java.io.File;
import java.util.Date;
import java.util.List;
import java.util.Random;

import org.json.JSONObject;

public class CompressAndUploadTask extends AsyncTask<String, String, String> {
	private static final String TAG = "CompressAndUploadTask";
	private List<SelectPicture> mSelectPictureList;
	private UpYunUploadFinished uploadListener;
	private ISendFeed sendFeedListener;
	private Context context;

	// 用于生成图片名称
	private Random ran = new Random();
	/**
	 * Created once per task, so every temporary name in one run shares the same time value and
	 * differs only by the random suffix.
	 */
	private Date date = new Date();
	private String content;
	private int mType; // 信息类型
	private Long topicId;
	private String topicName;
	private String mExp1;
	private String mExp3;
	private String begin;
	private String end;
	private String terminis;
	private int inviteType;
	private long draftId;
	private String mLocation;
	private Double mLat;
	private Double mLng;

	/**
	 * Arguments are stored unchanged and only read back in onPostExecute, where they are passed on
	 * as they are.
	 */
	public CompressAndUploadTask(Context context, List<SelectPicture> mSelectPictureList, UpYunUploadFinished uploadListener, ISendFeed sendFeedListener, String content, int type,
			String exp1, String exp3, String begin, String end, int invite, String terminis, long draftId, String mLocation, Double mLat, Double mLng, Long topicId, String topicName) {
		super();
		this.context = context;
		this.mSelectPictureList = mSelectPictureList;
		this.uploadListener = uploadListener;
		this.sendFeedListener = sendFeedListener;
		this.content = content;
		this.mType = type;
		this.mExp1 = exp1;
		this.mExp3 = exp3;
		this.begin = begin;
		this.end = end;
		this.inviteType = invite;
		this.terminis = terminis;
		this.draftId = draftId;
		this.mLocation = mLocation;
		this.mLat = mLat;
		this.mLng = mLng;
		this.topicId = topicId;
		this.topicName = topicName;
	}

	@Override
	protected String doInBackground(String... params) {
		String FAILED = "failed";
		String UPGRED = "done";
		try {
			for (SelectPicture mSelectPicture : mSelectPictureList) {
				// 只处理尚未上传的图片
				if (mSelectPicture.getUrl() == null || !mSelectPicture.isUploaded()) {
					// 图片路径
					String addr = mSelectPicture.getAddr();
					// 读取图片的旋转角度 
					int degree = Utils.readPictureDegree(addr);
					// The compressed copy is named from the Utils.getDirAlvetor() path, the time
					// and a random number from 0 to 9999; for example, time 5000 and suffix 42
					// give that path followed by "500042".
					String imgName = Utils.getDirAlvetor() + date.getTime() + String.valueOf(ran.nextInt(10000));
					boolean isCompressSucceed = Utils.compressPicture(mSelectPicture.getAddr(), imgName);
					// 只有当图片不压缩成功的时候再使用原来的图片
					if (!isCompressSucceed) {
						// The original file is used instead, as it is; it is never rotated or
						// deleted below.
						imgName = mSelectPicture.getAddr();
					}

					// 对图片进行旋转
					if (degree != 0 && isCompressSucceed) {
						// Rotation runs after compression, on the compressed copy that will be
						// uploaded.
						Utils.rotatingImageViewByPath(degree, imgName);
					}

					// upload swallows its own exceptions and returns null, so any failure inside
					// it lands in the else branch.
					String result = upload(imgName);
					if (result != null) {
						Log.e(TAG, "又拍云result = " + result);  
						// Every hyphen becomes an underscore before parsing, which is why the keys
						// read below are spelled image_width and image_height.
						String formatedResult = result.replaceAll("-", "_");  
						Log.e(TAG, "formatted result = " + formatedResult);
						JSONObject j = new JSONObject(formatedResult);
						String url = j.getString("url");
						int width = j.getInt("image_width");
						Log.e(TAG, "width = " + width);
						int high = j.getInt("image_height");
						Log.e(TAG, "height = " + high);
						// Marking the picture uploaded with its url makes later runs over the same
						// list skip it.
						mSelectPicture.setUrl(url);
						mSelectPicture.setUploaded(true);
						mSelectPicture.setWidth(width);
						mSelectPicture.setHigh(high);

						// 成功了之后删除压缩生成的临时文件
						File f = new File(imgName);
						// Only a compressed copy is deleted; when compression failed, imgName is
						// the user's original file and is kept.
						if (isCompressSucceed && f.exists()) {
							f.delete();
						}
					} else {
						// A failed upload ends the loop at once; earlier pictures stay marked
						// uploaded and later ones are left untouched.
						Utils.toast(context, context.getString(R.string.up_fail));
						return FAILED;
					}
				}
			}
			return UPGRED;
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Reached after any exception, for example a reply without a url, image_width or
		// image_height key.
		return FAILED;
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		// Only the "done" result goes on to uploadListener; "failed" cancels through
		// sendFeedListener, with a null topicId passed as 0.
		if (result == "done") {
			uploadListener.onUpYunUploadFinished(sendFeedListener, content, mType, mExp1, mExp3, begin, end, inviteType, terminis, mSelectPictureList, draftId, mLocation, mLat, mLng, topicId, topicName);
		} else {
			sendFeedListener.onCancel(draftId, null, content, mType, mExp1, mExp3, begin, end, mSelectPictureList,
					topicId == null ? 0L : topicId.longValue(), topicName);
		}
	}

	private String upload(String filePath) {
		String token = null;
		Log.e("CompressAndUploadTask", "add = " + filePath);
		try {
			// The expiration is in seconds: the current milliseconds divided by 1000, plus a fixed
			// offset.
			long expiration = System.currentTimeMillis() / 1000 + 1094004736L;
			Date date = new Date();
			// The save key is a separator, two millisecond readings written back to back, and
			// ".png".
			String SAVE_KEY = File.separator + date.getTime() + System.currentTimeMillis() + ".png";
			String bucketName = "zaiwaiimage";
			String key = "YOUR_UPYUN_FORM_API_KEY";
			String policystr = UpYunUtils.makePolicy(SAVE_KEY, expiration, bucketName);
			// The signature covers the policy joined to the form key with "&"; the reply from
			// Uploader.upload becomes this method's result.
			String signstr = UpYunUtils.signature(policystr + "&" + key);
			token = Uploader.upload(policystr, signstr, bucketName, filePath);
		} catch (Exception e) {
		}
		return token;
	}
}
