package com.bj8264.alvetor.android.utils.upYun;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.interfaces.ISendFeed;
import com.bj8264.alvetor.android.interfaces.IUploadFeedPicDistributeResult;
import com.bj8264.alvetor.android.listener.UpYunUploadFinished;
import com.bj8264.alvetor.android.models.entity.DataError;
import com.bj8264.alvetor.android.models.entity.SelectPicture;
import com.bj8264.alvetor.android.models.result.ResultPicAuthorizationStr;
import com.bj8264.alvetor.android.network.common.request.FindPicAuthorizationStr;
import com.bj8264.alvetor.android.utils.Utils;

import java.io.File;
import java.util.Date;
import java.util.List;
import java.util.Random;

/**
 * Uploads the pictures of a feed or yueban draft, then lets the caller post it.
 *
 * First, off the UI thread, every picture not uploaded yet is compressed into a temporary file
 * and turned upright there (the original is used as it is when that fails). Then, one picture
 * after the other, the server is asked for an upload authorization (FindPicAuthorizationStr,
 * bucket type 2) and
 * the file is sent with UploadFeedPic; the picture gets the url, size and uploaded flag. When all
 * are up, uploadListener.onUpYunUploadFinished receives the draft; at the first failure the
 * send-feed listener's onCancel receives it instead, so it can be kept as a draft. Pictures
 * already uploaded keep that state, so a new try only sends the rest.
 */
public class UploadFeedPicDistributeTask extends AsyncTask<String, String, String>
		implements IUploadFeedPicDistributeResult {

	private static final String TAG = "UploadFeedPicDistribute";
	/** Bucket type of feed pictures in findPicAuthorizationStr (1 is head pictures). */
	private static final int BUCKET_TYPE_FEED_PICTURE = 2;
	private static final int REQUEST_FIND_PIC_AUTHORIZATION_STR = 0;
	private static final String DONE = "done";
	private static final String FAILED = "failed";

	private Context context;
	private List<SelectPicture> mSelectPictureList;
	private UpYunUploadFinished uploadListener;
	private ISendFeed sendFeedListener;
	private String content;
	private int mType;
	private String mExp1;
	private String mExp3;
	private String begin;
	private String end;
	private int inviteType;
	private String terminis;
	private long draftId;
	private String mLocation;
	private Double mLat;
	private Double mLng;
	private Long topicId;
	private String topicName;

	/** The file to send for each picture still to upload, null for the others. */
	private String[] mUploadPaths;
	/** Whether that file is a compressed copy, to be deleted afterwards. */
	private boolean[] mIsTempFile;
	private boolean mFinished = false;

	private Random ran = new Random();
	private Date date = new Date();

	public UploadFeedPicDistributeTask(Context context, List<SelectPicture> selectPictureList,
			UpYunUploadFinished uploadListener, ISendFeed sendFeedListener, String content, int type, String exp1,
			String exp3, String begin, String end, int invite, String terminis, long draftId, String location,
			Double lat, Double lng, Long topicId, String topicName) {
		super();
		this.context = context;
		this.mSelectPictureList = selectPictureList;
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
		this.mLocation = location;
		this.mLat = lat;
		this.mLng = lng;
		this.topicId = topicId;
		this.topicName = topicName;
		this.mUploadPaths = new String[selectPictureList.size()];
		this.mIsTempFile = new boolean[selectPictureList.size()];
	}

	@Override
	protected String doInBackground(String... params) {
		try {
			Utils.mkdirAlvetor();
			for (int i = 0; i < mSelectPictureList.size(); i++) {
				SelectPicture picture = mSelectPictureList.get(i);
				if (picture.getUrl() != null && picture.isUploaded()) {
					continue;
				}
				String addr = picture.getAddr();
				int degree = Utils.readPictureDegree(addr);
				String imgName = Utils.getDirAlvetor() + date.getTime() + String.valueOf(ran.nextInt(10000)) + "_" + i + ".jpg";
				boolean isCompressed = Utils.compressPicture(addr, imgName);
				if (!isCompressed) {
					imgName = addr;
				}
				if (degree != 0 && isCompressed) {
					Utils.rotatingImageViewByPath(degree, imgName);
				}
				mUploadPaths[i] = imgName;
				mIsTempFile[i] = isCompressed;
			}
			return DONE;
		} catch (Exception e) {
			e.printStackTrace();
			return FAILED;
		}
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		if (DONE.equals(result)) {
			uploadNext(0);
		} else {
			fail();
		}
	}

	/**
	 * Asks for the authorization of the next picture to upload from index on, or reports the
	 * draft as done when none is left.
	 */
	private void uploadNext(int from) {
		for (int i = from; i < mUploadPaths.length; i++) {
			if (mUploadPaths[i] != null) {
				new FindPicAuthorizationStr(context, "PUT", BUCKET_TYPE_FEED_PICTURE, mUploadPaths[i], i, this,
						REQUEST_FIND_PIC_AUTHORIZATION_STR).commit();
				return;
			}
		}
		mFinished = true;
		uploadListener.onUpYunUploadFinished(sendFeedListener, content, mType, mExp1, mExp3, begin, end, inviteType,
				terminis, mSelectPictureList, draftId, mLocation, mLat, mLng, topicId, topicName);
	}

	@Override
	public void setRequestResult(Object object, String sourcePath, int index, int requestCode) {
		if (requestCode == REQUEST_FIND_PIC_AUTHORIZATION_STR) {
			new PutPictureTask(index, (ResultPicAuthorizationStr) object).execute();
		}
	}

	@Override
	public void netSuccess(int requestCode) {
		// The upload goes on from setRequestResult.
	}

	@Override
	public void netError(int requestCode, DataError error) {
		fail();
	}

	private void fail() {
		if (mFinished) {
			return;
		}
		mFinished = true;
		for (int i = 0; i < mUploadPaths.length; i++) {
			deleteTempFile(i);
		}
		Utils.toast(context, context.getString(R.string.up_fail));
		sendFeedListener.onCancel(draftId, null, content, mType, mExp1, mExp3, begin, end, mSelectPictureList,
				topicId == null ? 0L : topicId.longValue(), topicName);
	}

	private void deleteTempFile(int index) {
		if (mUploadPaths[index] != null && mIsTempFile[index]) {
			File f = new File(mUploadPaths[index]);
			if (f.exists()) {
				f.delete();
			}
		}
	}

	/**
	 * Sends one picture with its authorization off the UI thread.
	 */
	private class PutPictureTask extends AsyncTask<Void, Void, Boolean> {
		private int index;
		private ResultPicAuthorizationStr auth;
		private int width;
		private int height;

		PutPictureTask(int index, ResultPicAuthorizationStr auth) {
			this.index = index;
			this.auth = auth;
		}

		@Override
		protected Boolean doInBackground(Void... params) {
			try {
				String path = mUploadPaths[index];
				BitmapFactory.Options bounds = new BitmapFactory.Options();
				bounds.inJustDecodeBounds = true;
				BitmapFactory.decodeFile(path, bounds);
				width = bounds.outWidth;
				height = bounds.outHeight;
				return UploadFeedPic.upload(auth.getAuthorization(), auth.getBucket(), auth.getGMTDate(),
						auth.getPicServiceType(), auth.getUrl(), path);
			} catch (Exception e) {
				Log.e(TAG, "picture " + index + " not uploaded: " + e);
				return false;
			}
		}

		@Override
		protected void onPostExecute(Boolean success) {
			if (mFinished) {
				return;
			}
			if (success != null && success) {
				SelectPicture picture = mSelectPictureList.get(index);
				picture.setUrl(auth.getUrl());
				picture.setUploaded(true);
				picture.setWidth(width);
				picture.setHigh(height);
				deleteTempFile(index);
				mUploadPaths[index] = null;
				uploadNext(index + 1);
			} else {
				fail();
			}
		}
	}
}
