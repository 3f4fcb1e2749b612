/*
 * Collects a head picture, nickname, sex and birthday, sends them to the server, then opens
 * RecommendUserActivity. The intent's "tag" extra decides where the starting name, sex and picture
 * come from: a parcelled ThirdLoginReturn or the cached current user. Four Boolean save flags
 * track which values are set, and setEnterAppTextViewStatus enables the enter button only when all
 * four are true. A picked picture goes from gallery or camera to a crop step, then to
 * UploadHeadPortraitDistributeTask; netSuccess chains the upload into UpdateHeadiconToServer.
 * Entering the app calls updateUserToServer, or in the third-party case first downloads the remote
 * picture on a worker thread and uploads it through handler.
 */
package com.bj8264.alvetor.android.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.dialog.CustomProgressDialog;
import com.bj8264.alvetor.android.interfaces.IFinish;
import com.bj8264.alvetor.android.interfaces.IUploadHeadIcon;
import com.bj8264.alvetor.android.models.entity.DataError;
import com.bj8264.alvetor.android.models.entity.ThirdLoginReturn;
import com.bj8264.alvetor.android.models.entity.User;
import com.bj8264.alvetor.android.network.user.request.UpdateHeadiconToServer;
import com.bj8264.alvetor.android.network.user.request.UpdateUser;
import com.bj8264.alvetor.android.utils.ImageUtils;
import com.bj8264.alvetor.android.utils.SPUtils;
import com.bj8264.alvetor.android.utils.StringUtils;
import com.bj8264.alvetor.android.utils.TimeUtils;
import com.bj8264.alvetor.android.utils.Utils;
import com.bj8264.alvetor.android.utils.VolleyNet;
import com.bj8264.alvetor.android.utils.upYun.UploadHeadPortraitDistributeTask;
import com.bj8264.alvetor.android.widget.RoundRectImageView;
import com.bj8264.alvetor.android.widget.ZwActionBar;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Date;

public class SelfIntroductionActivity extends BaseActivity implements View.OnClickListener, IFinish, IUploadHeadIcon {

	private static final String TAG = "SelfIntroduction";
	/**
	 * Activity request codes for startActivityForResult, matched in onActivityResult.
	 */
	private static final int ACTION_SELECT_BIRTHDAY = 1;
	private static final int ACTION_IMAGE_REQUEST_CODE = 2;
	private static final int ACTION_CAMERA_REQUEST_CODE = 3;
	private static final int ACTION_SCALE = 4;
	/**
	 * Values of the intent's "tag" extra; initData uses the register value when the extra is
	 * absent.
	 */
	public static final int TAG_FROM_BIND_NEW_PHONE_ACTIVITY = 0;
	public static final int TAG_FROM_REGISTER_VERIFY_ACTIVITY = 1;
	/**
	 * Request codes handed to the upload and network tasks and matched in netSuccess. They share
	 * numbers with the activity codes above but are checked in a different method.
	 */
	private static final int REQUEST_UPDATE_HEADICON = 2;
	private static final int REQUEST_EDITUSER = 0;
	private static final int REQUEST_UPLOAD_HEAD = 1;
	private static final int REQUEST_UPLOAD_THIRD_HEAD = 3;

	private int mTag;
	@InjectView(R.id.networkimageview_head)
	RoundRectImageView mNwIvHead;
	@InjectView(R.id.edittext_nick_name)
	EditText mEtNickName;
	@InjectView(R.id.textview_sex)
	TextView mTvSex;
	@InjectView(R.id.textview_birthday)
	TextView mTvBirthday;
	@InjectView(R.id.imageview_modify)
	ImageView mIvModify;
	@InjectView(R.id.imageview_add_personal_head)
	ImageView mIvAddPersonalHead;
	@InjectView(R.id.textview_enter_app)
	TextView mTvEnterApp;

	private CustomProgressDialog mDialog;
	/**
	 * Order must match the which cases in editUserHeadicon: index 0 opens the gallery, index 1 the
	 * camera.
	 */
	private String[] items = new String[] { "选择本地照片", "拍照" };
	private File path;
	/**
	 * Target of the camera output and of the crop. A new timestamp-named file is chosen each time
	 * a picture dialog item is picked, and onActivityResult reads it back.
	 */
	private File tempFile;
	/**
	 * 1 shows man and 0 women; any other value leaves the sex text empty and its flag false.
	 */
	private int mSexIndex;
	private String mBirthdayStr;
	private ThirdLoginReturn mThirdLoginReturn;
	/**
	 * These boxed flags gate the enter button; each must be assigned before
	 * setEnterAppTextViewStatus runs, since unboxing a null Boolean throws.
	 */
	private Boolean mIsPersonalPhotoSave;
	private Boolean mIsNameSave;
	private Boolean mIsSexSave;
	private Boolean mIsBirthdaySave;
	/**
	 * Downscaled copy of the cropped picture, shown in the head view once the head icon update
	 * succeeds.
	 */
	private Bitmap mCurBitmap;
	/**
	 * headicon_base_url plus the path passed to setUrl; stays empty until an upload reports a URL.
	 */
	private String headUrl;
	private String mNetPicToStoragePath;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_self_introduction);
		// initData must run before initView, because initView reads mTag, mThirdLoginReturn and
		// mSexIndex.
		initActionbar();
		initData();
		initView();
		initListener();
	}

	private void initActionbar() {
		ZwActionBar anActionBar = getCustomerActionBar();
		anActionBar.setTitle(getString(R.string.self_introduction));
		anActionBar.setLeftStartAction(new ZwActionBar.BackAction(this, R.drawable.icon_title_back));
	}

	private void initData() {
		mDialog = new CustomProgressDialog(this);
		mTag = getIntent().getIntExtra("tag", TAG_FROM_REGISTER_VERIFY_ACTIVITY);
		if (mTag == TAG_FROM_BIND_NEW_PHONE_ACTIVITY) {
			mThirdLoginReturn = getIntent().getParcelableExtra("thirdLoginReturn");
			// Sex comes from the third-party login result in the bind case and from the cached
			// user otherwise.
			mSexIndex = mThirdLoginReturn.getSex();
		} else if (mTag == TAG_FROM_REGISTER_VERIFY_ACTIVITY) {
			User user = Utils.getCurrentUser(this);
			mSexIndex = user.getSex();
		}
		Utils.mkdirAlvetor();
	}

	private void initView() {
		if (mTag == TAG_FROM_BIND_NEW_PHONE_ACTIVITY) {
			// The third-party name and picture count as already set, so only sex and birthday can
			// still keep the button disabled.
			mIvAddPersonalHead.setVisibility(View.GONE);
			mNwIvHead.setImageUrl(mThirdLoginReturn.getPicUrl(), VolleyNet.getInstance(this).getImageLoader());
			mEtNickName.setText(StringUtils.isStringEmpty(mThirdLoginReturn.getName()) ? ""
					: mThirdLoginReturn.getName());
			mIsPersonalPhotoSave = true;
			mIsNameSave = true;
		} else if (mTag == TAG_FROM_REGISTER_VERIFY_ACTIVITY) {
			mIvAddPersonalHead.setVisibility(View.VISIBLE);
			User user = Utils.getCurrentUser(this);
			mNwIvHead.setImageUrl(user.getPicUrl(), VolleyNet.getInstance(this).getImageLoader());
			mEtNickName.setText("");
			// A newly registered user must pick a picture and type a valid name before entering.
			mIsPersonalPhotoSave = false;
			mIsNameSave = false;
		}
		// Puts the cursor after any prefilled name.
		mEtNickName.setSelection(mEtNickName.getEditableText().toString().length());
		mIsBirthdaySave = false;
		// String.valueOf of an int always has digits, so this check passes and the value alone
		// picks the text: 1 man, 0 women, anything else empty and unsaved.
		if (!StringUtils.isStringEmpty(String.valueOf(mSexIndex))) {
			if (mSexIndex == 1) {
				mTvSex.setText(R.string.man);
				mIsSexSave = true;
			} else if (mSexIndex == 0) {
				mTvSex.setText(R.string.women);
				mIsSexSave = true;
			} else {
				mTvSex.setText("");
				mIsSexSave = false;
			}
		} else {
			mTvSex.setText("");
			mIsSexSave = false;
		}
		setEnterAppTextViewStatus();
	}

	private void initListener() {

		mEtNickName.addTextChangedListener(nameTextWatcher);

		mNwIvHead.setOnClickListener(this);
		mTvEnterApp.setOnClickListener(this);
		mTvBirthday.setOnClickListener(this);
		mTvSex.setOnClickListener(this);
		mIvModify.setOnClickListener(this);
		mIvAddPersonalHead.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		Intent getDateIntent;
		switch (v.getId()) {
		// All three head-related views open the same picture dialog.
		case R.id.networkimageview_head:
		case R.id.imageview_modify:
		case R.id.imageview_add_personal_head:
			editUserHeadicon();
			break;
		case R.id.textview_sex:
			editUserSex();
			break;
		case R.id.textview_birthday:
			getDateIntent = new Intent(this, PublishEventSelectDateTimeActivity.class);
			getDateIntent.putExtra("tag", PublishEventSelectDateTimeActivity.TAG_BIRTHDAY);
			// Passes the current birthday, or an empty string when none has been chosen yet.
			getDateIntent.putExtra("birthday", StringUtils.isStringEmpty(mBirthdayStr) ? "" : mBirthdayStr);
			startActivityForResult(getDateIntent, ACTION_SELECT_BIRTHDAY);
			break;
		case R.id.textview_enter_app:
			// A birthday later than today blocks entering before anything is sent.
			if (!isBirthdayEffective()) {
				Utils.toast(this, "出生日期不能晚于当前时间");
				break;
			} else {
				if (mTag == TAG_FROM_BIND_NEW_PHONE_ACTIVITY) {
					// 先把第三方头像下载到本地，再上传
					if (StringUtils.isStringEmpty(headUrl) && mThirdLoginReturn != null
							&& !StringUtils.isStringEmpty(mThirdLoginReturn.getPicUrl())) {
						// Taken only when no picture was uploaded on this screen (headUrl empty)
						// and the login result has a picture URL; otherwise the user update goes
						// out directly.
						mDialog.show();
						// HttpURLConnection must not run on the main thread, so the download runs
						// on a plain thread and reports through handler: what 1 with the saved
						// path, or what 0 on any exception.
						new Thread(new Runnable() {
							@Override
							public void run() {
								try {
									String url = mThirdLoginReturn.getPicUrl();
									InputStream imageStream = getImageStream(url);
									// On a non-200 response the stream is null, decodeStream
									// returns null, and compress in saveFile throws; the catch
									// below then sends what 0.
									Bitmap mBitmap = BitmapFactory.decodeStream(imageStream);
									if (imageStream != null) {
										imageStream.close();
									}
									// Current epoch milliseconds as the file name, so successive
									// downloads get distinct files.
									String fileName = String.valueOf(new Date().getTime());
									String filePath = Environment.getExternalStorageDirectory() + File.separator
											+ "alvetor/";
									saveFile(mBitmap, fileName, filePath);
									Log.e(TAG, "filePath=" + filePath);
									Message message = new Message();
									message.what = 1;
									// filePath already ends with "/", so this concatenation is the
									// full file path.
									message.obj = filePath + fileName;
									handler.sendMessage(message);
								} catch (Exception e) {
									e.printStackTrace();
									Log.e(TAG, e.toString());
									Message message = new Message();
									message.what = 0;
									handler.sendMessage(message);
								}
							}
						}).start();
					} else {
						updateUserToServer();
					}
				} else {
					updateUserToServer();
				}
			}
		}
	}

	// 获取网络图片的文件流
	protected InputStream getImageStream(String path) throws Exception {
		// Returns the body only for HTTP 200, with a 10-second connect timeout. Any other status
		// gives null, and connection errors propagate as exceptions.
		URL url = new URL(path);
		HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		conn.setConnectTimeout(10 * 1000);
		conn.setRequestMethod("GET");
		if (conn.getResponseCode() == 200)
			return conn.getInputStream();
		return null;
	}

	// 保存拉取的图片到本地
	protected void saveFile(Bitmap bm, String fileName, String filePath) {
		File f = new File(filePath, fileName);
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(f);
			// PNG is lossless, so the quality value 90 does not change the output.
			bm.compress(Bitmap.CompressFormat.PNG, 90, out);
			out.flush();
			// I/O failures are logged and rethrown unchecked, so the caller does not send the path.
			out.close();
			Log.i(TAG, "已经保存");
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		} catch (IOException e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		} finally {
			if (out != null) {
				try {
					// Closing again in finally releases the stream when compress or flush throws;
					// after a normal close, a second close does nothing.
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only successful results are handled; a cancelled picker, camera or crop changes nothing.
		if (resultCode == RESULT_OK) {
			if (requestCode == ACTION_SELECT_BIRTHDAY) {
				String displayDateStr = data.getStringExtra("get_to_show_date");
				if (!StringUtils.isStringEmpty(displayDateStr)) {
					mTvBirthday.setText(displayDateStr);
					mBirthdayStr = data.getStringExtra("collectDateTime");
					mIsBirthdaySave = true;
				}
				// Recomputes the button state even when the picker returned no date.
				setEnterAppTextViewStatus();
			} else if (requestCode == ACTION_CAMERA_REQUEST_CODE) {
				if (Utils.hasSdcard()) {
					if (tempFile != null) {
						// The camera wrote into tempFile, so the crop reads and writes that same
						// file.
						Intent camera = ImageUtils.startPhotoZoom(this, Uri.fromFile(tempFile), Uri.fromFile(tempFile));
						startActivityForResult(camera, ACTION_SCALE);
					}
				} else {
					Toast.makeText(this, getString(R.string.save_image_fail), Toast.LENGTH_LONG).show();
				}
			} else if (requestCode == ACTION_IMAGE_REQUEST_CODE) {
				if (tempFile != null) {
					// Crops the gallery content Uri into tempFile.
					Intent iamge = ImageUtils.startPhotoZoom(this, data.getData(), Uri.fromFile(tempFile));
					startActivityForResult(iamge, ACTION_SCALE);
				}
			} else if (requestCode == ACTION_SCALE) {
				// After cropping, tempFile holds the picture. It is uploaded with
				// REQUEST_UPLOAD_HEAD, and the previous preview is recycled before a new
				// downscaled copy is decoded for display.
				mDialog.show();
				Log.e(TAG, "tempFile.getAbsolutePath() = " + tempFile.getAbsolutePath());
				new UploadHeadPortraitDistributeTask(SelfIntroductionActivity.this, tempFile.getAbsolutePath(), this,
						REQUEST_UPLOAD_HEAD).execute();
				if (mCurBitmap != null && !mCurBitmap.isRecycled()) {
					mCurBitmap.recycle();
				}
				mCurBitmap = getScaledBitmap(tempFile.getAbsolutePath(), 600);

			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	private void setEnterAppTextViewStatus() {
		// Enabled and selected state always move together, and are set only when all four values
		// are saved.
		if (mIsPersonalPhotoSave && mIsNameSave && mIsSexSave && mIsBirthdaySave) {
			mTvEnterApp.setEnabled(true);
			mTvEnterApp.setSelected(true);
		} else {
			mTvEnterApp.setEnabled(false);
			mTvEnterApp.setSelected(false);
		}
	}

	/**
	 * Created on the main thread, so handleMessage runs there and may touch views. what 0
	 * (download failed) falls back to updating the user without a new picture; any other value
	 * carries the saved file path in obj.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 0) {
				updateUserToServer();
			} else {
				mNetPicToStoragePath = (String) msg.obj;
				// 将拉取的临时地址传递到又拍云,进而更新服务器,最后返回后台真正下载到的上传到又拍云的地址
				Log.e(TAG, "mNetPicToStoragePath=" + mNetPicToStoragePath);
				new UploadHeadPortraitDistributeTask(SelfIntroductionActivity.this, mNetPicToStoragePath,
						SelfIntroductionActivity.this, REQUEST_UPLOAD_THIRD_HEAD).execute();
			}
			super.handleMessage(msg);
		}

	};

	// 过滤输入法自带的表情
	private TextWatcher nameTextWatcher = new TextWatcher() {
		private int editStart;
		private int editEnd;

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			editStart = mEtNickName.getSelectionStart();
			editEnd = mEtNickName.getSelectionEnd();
			mEtNickName.removeTextChangedListener(nameTextWatcher);
			// Allows only underscore, newline, ASCII letters and digits (Java's \w) and ideographs
			// U+4E00 to U+9FA5. For example "abc_1" passes, while a space or an emoji fails,
			// clears mIsNameSave and shows the rule toast. An empty name matches too, so it counts
			// as saved.
			if (!s.toString().matches("^[_\\n\\w\\u4e00-\\u9fa5]*$")) {
				mIsNameSave = false;
				Utils.toast(SelfIntroductionActivity.this, getString(R.string.input_rules));
				setEnterAppTextViewStatus();
			} else {
				mIsNameSave = true;
				setEnterAppTextViewStatus();
			}
			// Restores the cursor to where it was before the check.
			mEtNickName.setSelection(editStart);
			mEtNickName.addTextChangedListener(nameTextWatcher);
		}
	};

	/**
	 * Treats an empty birthday, or any exception while formatting or parsing, as valid.
	 */
	private Boolean isBirthdayEffective() {
		if (StringUtils.isStringEmpty(mBirthdayStr)) {
			return true;
		} else {
			try {
				// Both dates are formatted with the same pattern, and their digits are compared as
				// numbers once the dots are removed; this orders dates correctly only while the
				// pattern puts year, month and day in that order with fixed widths.
				Long selectTime = Long.valueOf(TimeUtils.getYearMonthDayFromString(mBirthdayStr, TimeUtils.ymdPatternSc2)
						.replace(".", ""));
				Long currentTime = Long.valueOf(TimeUtils.getYearMonthDayFromDate(new Date(), TimeUtils.ymdPatternSc2)
						.replace(".", ""));
				// A birthday equal to today is accepted.
				return currentTime < selectTime ? false : true;
			} catch (Exception e) {
				e.printStackTrace();
				return true;
			}
		}
	}

	@Override
	public void iFinish() {
	}

	@Override
	public void setUrl(String url) {
		// The result is what updateHeadToServer and updateUserToServer send as the picture URL.
		headUrl = getString(R.string.headicon_base_url) + url;
	}

	@Override
	public void netSuccess(int requestCode) {
		// Each response first closes the progress dialog opened before its request.
		mDialog.dismiss();
		if (requestCode == REQUEST_EDITUSER) {
			updateCacheData();
			Intent intent = new Intent(SelfIntroductionActivity.this, RecommendUserActivity.class);
			intent.putExtra("from_where", "register");
			startActivity(intent);
			finish();
		} else if (requestCode == REQUEST_UPLOAD_HEAD) {
			mIsPersonalPhotoSave = true;
			setEnterAppTextViewStatus();
			updateHeadToServer();
		} else if (requestCode == REQUEST_UPDATE_HEADICON) {
			// Hides the add icon, stores the URL and shows the local downscaled copy.
			mIvAddPersonalHead.setVisibility(View.GONE);
			SPUtils.putCurrentUserHeadicon(this, headUrl);
			mNwIvHead.setImageBitmap(mCurBitmap);
			// Dropping the reference keeps the next crop from recycling the bitmap that the head
			// view now shows.
			mCurBitmap = null;
		} else if (requestCode == REQUEST_UPLOAD_THIRD_HEAD) {
			// The third-party picture has been re-uploaded and headUrl is set, so the user update
			// can go out.
			updateUserToServer();
		}
	}

	@Override
	public void netError(int requestCode, DataError error) {
		mDialog.dismiss();
		// Only a null error shows the generic network toast; otherwise the dialog just closes and
		// the flags stay as they were, so the user can retry.
		if (error == null) {
			Utils.toastCommonNetError(SelfIntroductionActivity.this);
		}
	}

	private void updateCacheData() {
		// Copies the values the server just accepted into the cached user before the screen
		// closes.
		User user = Utils.getCurrentUser(this);
		user.setName(mEtNickName.getText().toString());
		user.setSex(mSexIndex);
		user.setBirthday(mBirthdayStr);
		user.setPicUrl(headUrl);
		Utils.putCurrentUserWithAdd(SelfIntroductionActivity.this, user);
	}

	private void updateHeadToServer() {
		mDialog.show();
		// Saves headUrl into the cached user first, then sends it with that user's
		// getIsPicRealPersopn value; success comes back as REQUEST_UPDATE_HEADICON.
		User user = Utils.getCurrentUser(this);
		user.setPicUrl(headUrl);
		Utils.putCurrentUserWithAdd(this, user);
		new UpdateHeadiconToServer(this, this, REQUEST_UPDATE_HEADICON, headUrl, user.getIsPicRealPersopn()).commit();
	}

	// 将个人信息更新到服务器端
	private void updateUserToServer() {
		mDialog.show();
		User user = Utils.getCurrentUser(SelfIntroductionActivity.this);
		// The name is trimmed before sending.
		user.setName(mEtNickName.getEditableText().toString().trim());
		user.setSex(mSexIndex);
		user.setBirthday(mBirthdayStr);
		// Without an upload, the cached user's existing picture URL is kept.
		if (!StringUtils.isStringEmpty(headUrl)) {
			user.setPicUrl(headUrl);
		}
		// Success arrives in netSuccess as REQUEST_EDITUSER, which ends the screen.
		new UpdateUser(user, SelfIntroductionActivity.this, this, REQUEST_EDITUSER, true).commit();
	}

	public void editUserHeadicon() {
		new AlertDialog.Builder(this).setTitle(getString(R.string.set_head))
				.setItems(items, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// A fresh timestamp-named tempFile is set before either picker starts, so
						// onActivityResult can find it.
						path = new File(Environment.getExternalStorageDirectory() + File.separator + "alvetor");
						tempFile = new File(path, String.valueOf(new Date().getTime()));
						switch (which) {
						case 0:
							Intent intentFromGallery = new Intent();
							intentFromGallery.setType("image/*");
							intentFromGallery.setAction(Intent.ACTION_GET_CONTENT);
							startActivityForResult(intentFromGallery, ACTION_IMAGE_REQUEST_CODE);
							break;
						case 1:
							Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
							// 判断存储卡是否可用，存储照片文件
							if (Utils.hasSdcard()) {
								intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
							}
							// Without storage the camera starts with no EXTRA_OUTPUT, and
							// onActivityResult then skips the crop and shows a failure toast.
							startActivityForResult(intentFromCapture, ACTION_CAMERA_REQUEST_CODE);
							break;
						}
					}
				}).setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				}).show();
	}

	public void editUserSex() {
		AlertDialog builder = new AlertDialog.Builder(this).setTitle(getString(R.string.user_info_sex))
				.setItems(new String[] { getString(R.string.women), getString(R.string.man) },
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								mSexIndex = which;
								if (which == 1) {
									mTvSex.setText(getString(R.string.man));
									mIsSexSave = true;
								} else if (which == 0) {
									mTvSex.setText(getString(R.string.women));
									mIsSexSave = true;
								} else {
									mTvSex.setText("");
									mIsSexSave = false;
								}
								setEnterAppTextViewStatus();
							}
						}).create();
		builder.setCanceledOnTouchOutside(true);
		builder.show();
	}

	public static Bitmap getScaledBitmap(String fileName, int dstWidth) {
		BitmapFactory.Options localOptions = new BitmapFactory.Options();
		// Reads only the image size here, without allocating pixels.
		localOptions.inJustDecodeBounds = true;
		// 用于获取图片维度，而不加载
		// 进内容到程序内部
		BitmapFactory.decodeFile(fileName, localOptions);
		int originWidth = localOptions.outWidth;
		int originHeight = localOptions.outHeight;

		// Integer division of the longer side by dstWidth, and the decoder rounds down to a power
		// of two. For example, 1800x1200 with 600 gives 3, which decodes as 2, about 900x600. A
		// longer side below dstWidth gives 0, which is treated as 1, so the full size is decoded.
		localOptions.inSampleSize = originWidth > originHeight ? originWidth / dstWidth : originHeight / dstWidth;
		localOptions.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(fileName, localOptions);
	}

}
