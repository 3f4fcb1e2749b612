/*
 * Shows and edits the current user's profile, then saves it to the server, either during sign up
 * or from the profile screen, as chosen by the "action" extra. initData fills the views from the
 * stored user. Each editor opens another activity or a dialog, and onActivityResult writes the
 * returned value back into the views and sets the SPUtils edit flag. Saving copies the views into
 * user and commits an UpdateUser request whose outcome reaches netSuccess or netError. A new head
 * image is cropped into tempFile, uploaded, and its URL then posted with UpdateHeadiconToServer;
 * netSuccess moves each step on by its request code.
 */
package com.bj8264.alvetor.android.activities;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.interfaces.IFinish;
import com.bj8264.alvetor.android.interfaces.IUploadHeadIcon;
import com.bj8264.alvetor.android.interfaces.IUser;
import com.bj8264.alvetor.android.models.entity.DataError;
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
import com.faceplusplus.api.FaceDetecter;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;

import net.steamcrafted.loadtoast.LoadToast;

public class EditUserActivity extends BaseActivity implements IUser, IFinish,IUploadHeadIcon
{
	/**
	 * Activity request code whose result reloads the head image from the locally saved path.
	 */
	private static final int ACTION_CHANGE_HEAD = 7;
	private static final String TAG = "EditUserActivity";
    public static final int ACTION_REGISTER = 1; // activity opened as a part of the sign up process
    public static final int ACTION_EDITUSER = 2; // activity opened to edit the profile
	
	private User user;
	/**
	 * Holds ACTION_REGISTER, ACTION_EDITUSER, or 0 when the intent has no "action" extra;
	 * netSuccess and editUserFinishListener branch on it.
	 */
	private int action = 0;

    private LoadToast loadToast;

    /**
     * Full head image URL, set by setUrl as headicon_base_url plus the uploaded path;
     * updateUserToServer and the REQUEST_UPDATE_HEADICON success both read it.
     */
    private String headUrl;

    /**
     * Boxed flags written by the face detection callbacks on the UI thread; the crop result resets
     * the check and upload flags to false before each new upload.
     */
    private Boolean mIsCheckComplete;
    private Boolean mCheckResult;
    private Boolean mIsUploadComplete;

    /**
     * Labels in stored form, separated by "[tab]"; sent to AddLabelActivity and rebuilt when it
     * returns.
     */
    private String mTabs; 
    
    @InjectView(R.id.circleimage_edit_user_edit_headicon)
    RoundRectImageView headicon;
    @InjectView(R.id.text_view_edit_pen)
    TextView mTvwEditPen;
    @InjectView(R.id.edit_edit_user_username)
    TextView username;
    private String token;

	private ProgressDialog progress;
    @InjectView(R.id.edit_edit_user_selfintro)
    TextView selfintro;
	@InjectView(R.id.text_edit_user_sex)
	TextView sex;
    @InjectView(R.id.text_edit_user_location)
    TextView location;
    @InjectView(R.id.text_edit_user_label)
    TextView mUserLabel;
    @InjectView(R.id.edit_user_tvw_birth)
    TextView mTvwBirth;

	/**
	 * Activity request codes for the head image path: gallery pick, camera capture, then crop.
	 */
	private static final int IMAGE_REQUEST_CODE = 0;
	private static final int CAMERA_REQUEST_CODE = 1;
	private static final int RESULT_REQUEST_CODE = 2;

    /**
     * Network request code matched only in netSuccess, so sharing the value 3 with the activity
     * code REQUEST_LOCATION does not collide.
     */
    private static final int REQUEST_UPDATE_HEADICON = 3;
    private static final int REQUEST_LOCATION = 3;//用户点击选择城市按钮时requestcode
    
    private static final int REQUEST_SELFINTRO = 4; // 编辑自我评价
    private static final int REQUEST_ADD_USER_CONTACT = 4;
    private static final int REQUEST_ADD_USER_LABEL = 5; 
    private static final int REQUEST_USERNAME = 6; 
	
	/**
	 * Network request codes given to UpdateUser and the upload task and matched in netSuccess,
	 * separate from the activity request codes above.
	 */
	private static final int REQUEST_EDITUSER = 1;
	private static final int REQUEST_UPLOAD_HEAD = 2;
	
	private static final String IMAGE_FILE_NAME = "faceImage.jpg";
	/**
	 * Dialog entries whose indexes 0 and 1 are the gallery and camera cases in
	 * editPenHeadiconListener.
	 */
	private String[] items = new String[]{"选择本地照片","拍照"};
    /**
     * Face detection runs on this thread through mDetectHandler, so findFaces does not block the
     * UI thread.
     */
    HandlerThread mDetectThread = null;
    Handler mDetectHandler = null;
    FaceDetecter mDetecter = null;

    
	private String city;
	private String province;
	
	/**
	 * mCurBitmap is the newest scaled head preview; mPrevBitmap keeps the one it replaced until
	 * the new one is shown and the old one recycled.
	 */
	private Bitmap mCurBitmap;
	private Bitmap mPrevBitmap;
	
	/**
	 * Capture and crop target for the current head choice; a new file is created each time a
	 * picker option is chosen.
	 */
	private File tempFile;
	private File path;
    private static final int REQUEST_SELECT_DATE = 10;
	/**
	 * Birthday in the stored form that user and the save request carry; mTvwBirth shows a
	 * converted form.
	 */
	private String mBirthdayStr;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_user);
		// initData reads the injected views, so it has to follow setContentView.
		initData();
	}

	private void initData()
	{
        setSelfintroWidth();

		if (getIntent() != null) {
			action = getIntent().getIntExtra("action", 0);
		}
		// user is the working copy that the views and dialogs edit; updateUser writes it back to
		// storage after a successful save.
		user = Utils.getCurrentUser(this);
		token = Utils.getCurrentUserToken(this);
        headicon.setImageUrl(user.getPicUrl(), VolleyNet.getInstance(this).getImageLoader());

		// Sex 1 shows man, 0 shows women and any other value baomi; editUserSexListener stores the
		// same 0 and 1 codes.
		if (user.getSex() == 1) {
			sex.setText(getString(R.string.man));
		}else if (user.getSex() == 0) {
			sex.setText(getString(R.string.women));
		}else {
			sex.setText(getString(R.string.baomi));
		}
        if (action != ACTION_REGISTER) {
            sex.setVisibility(View.VISIBLE);
        } else {
            sex.setVisibility(View.VISIBLE);
        }

        printUser("initData");
        username.setText(user.getName());
        selfintro.setText(user.getContent());
        location.setText(user.getAddr());
        
        mBirthdayStr = user.getBirthday();
    	// The stored birthday is converted with ymdPatternSc2 for display only, while mBirthdayStr
    	// keeps the stored form for saving.
    	String birthdayToShow = TimeUtils.getYearMonthDayFromString(user.getBirthday(), TimeUtils.ymdPatternSc2);
    	mTvwBirth.setText(birthdayToShow);
        
        if (user.getTabs() != null) {
        	// Labels are stored joined by "[tab]" and shown joined by "、"; updateUser and
        	// updateCurrentUser convert them back.
        	mUserLabel.setText(user.getTabs().replace("[tab]", "、"));
        }
        else
        {
        	mUserLabel.setText("");
        }
        
        mTabs = user.getTabs();
        
    	// The detector thread is started here and stopped in onDestroy, which posts the detector
    	// release to this same looper.
    	mDetectThread = new HandlerThread("detect");
    	mDetectThread.start();
    	mDetectHandler = new Handler(mDetectThread.getLooper());
    	mDetecter = new FaceDetecter();
    	
    	mDetecter.init(this, "YOUR_FACEPP_API_KEY");  // for auth
    	
	}

    /**
     * Fits the self-introduction view to the screen by taking the screen width in dp and
     * subtracting a fixed 109 dp (9 + 12 + 18 + 70) for the parts around it; if pxTodp gives 360,
     * the width set is dpTopx(251).
     */
    private void setSelfintroWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;

        int width = Utils.pxTodp(this, screenWidth);
        int height = Utils.pxTodp(this, screenHeight);

        selfintro.setWidth(Utils.dpTopx(this, width - 9 - 12 - 18 - 70));
    }

    @Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Home finishes the activity but still passes the item on to super.
		if (item.getItemId() == android.R.id.home) {
			finish();
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * IUser callback that replaces the working user object the views and the save path use.
	 */
	@Override
	public void setUser(User user) {
		this.user = user;
	}

	@Override
	protected void onPause() {
		MobclickAgent.onPause(this);
		super.onPause();
	}
	
	@Override
	protected void onResume()
	{
		MobclickAgent.onResume(this);
		// Keeps the soft keyboard hidden each time the screen comes back.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		ZwActionBar anActionBar = getCustomerActionBar();
        // The back action clears the edit flag and finishes; the save action runs the same path as
        // the finish button.
        anActionBar.setLeftStartAction(new DiscardAndBack());
        anActionBar.setTitle(getString(R.string.change_info));
        anActionBar.addAction(new SaveAction());
        
		super.onResume();
	}
	
	/**
	 * Called after the server accepts the profile: copies the text views into user, turning the
	 * "、" label separator back into "[tab]", then stores user and token. Sex, birthday and picture
	 * URL were already set on user before the request.
	 */
	private void updateUser()
	{
		user.setName(username.getText().toString());
		user.setContent(selfintro.getText().toString());
		user.setAddr(location.getText().toString());
		user.setTabs(mUserLabel.getText().toString().replace("、", "[tab]"));
		Utils.putCurrentUserWithAdd(this, user);
		Utils.putCurrentUserToken(this, token);
		printUser("updateUser");
	}	

	private void printUser(String sync)
	{
        Log.e(TAG,"---------------" + sync + "----------------");
        Log.e(TAG,"user.name = " + user.getName());
        Log.e(TAG,"user.addr = " + user.getAddr());

	}

	/**
	 * Handles success for three network codes: the profile save, the head image upload, and the
	 * posting of the uploaded URL.
	 */
	@Override
	public void netSuccess(int requestCode) {
        Log.e(TAG,"netSuccess");
		if (requestCode == REQUEST_EDITUSER) {
			if(progress != null){
				progress.dismiss();
			}
			updateUser();
			// After an edit the flag is cleared and the screen closes. For action 0 neither branch
			// runs, so the activity stays open with its progress dialog dismissed.
			if(action == ACTION_EDITUSER){
                SPUtils.putIsEditUser(this, false);
				finish();
			}else if (action == ACTION_REGISTER) {    
               // ask whether the address book may be uploaded, then go on
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("提示");
                builder.setMessage(R.string.up_contact);
                builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // A contact upload failure is caught so that the user still moves on to
                        // AlvetorActivity.
                        try {
                            Utils.SendUserContacts(EditUserActivity.this, EditUserActivity.this);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        Intent intent = new Intent(EditUserActivity.this, AlvetorActivity.class);
                        intent.putExtra("from_where", "register");
                        startActivity(intent);
                        dialog.dismiss();
                        EditUserActivity.this.finish();

                    }
                });
                builder.setNegativeButton(R.string.not_permit,new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(EditUserActivity.this, AlvetorActivity.class);
                        intent.putExtra("from_where", "register");
                        startActivity(intent);
                        dialog.dismiss();
                        EditUserActivity.this.finish();
                    }
                });
                builder.create().show();
            }
		} else if (requestCode == REQUEST_UPLOAD_HEAD) {
			// The upload task started with this code has reported success, so the URL in headUrl,
			// which setUrl fills, is now posted to the server.
			updateUserToServer();
		} else if (requestCode == REQUEST_UPDATE_HEADICON) {
			if(progress !=null){
				progress.dismiss();
			}
            // Only now is the new preview shown and the bitmap it replaced recycled, if it is a
            // different, still live bitmap; clearing mPrevBitmap keeps it from being recycled
            // twice.
            SPUtils.putCurrentUserHeadicon(this, headUrl);
            headicon.setImageBitmap(mCurBitmap);
            if (mPrevBitmap != null && mPrevBitmap != mCurBitmap && !mPrevBitmap.isRecycled()) {
                mPrevBitmap.recycle();
            }
            mPrevBitmap = null;
		}
	}

	/**
	 * Every failure code dismisses the progress dialog and shows the same toast; no stored data
	 * changes.
	 */
	@Override
	public void netError(int requestCode,DataError error) {
        Log.e(TAG,"netError");
		if(progress !=null){
			progress.dismiss();
		}
		Utils.toast(this, getResources().getString(R.string.failed_to_request_data));

		if (requestCode == REQUEST_EDITUSER) {
			if(progress != null){
				progress.dismiss();
			}
		}
	}

	@Override
	protected void onDestroy() {
		// The detector is released on its own thread, after any detection still queued there.
		mDetectHandler.post(new Runnable() {
			@Override
			public void run() {
				mDetecter.release();
			}
		});
		// quitSafely still delivers messages already due, so the posted release runs before the
		// looper stops.
		mDetectThread.quitSafely();
		super.onDestroy();
	}

	/**
	 * IUser callbacks this screen ignores.
	 */
	@Override
	public void setSToken(String sToken) {
	}

	@Override
	public void setIsAppAdmin(int isAppAdmin) {
	}

    @Override
	public void setIsNewUser(int isNew) {
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled picker, crop or editor changes nothing; every other result code goes through
		// the switch.
		if (resultCode != RESULT_CANCELED) {
		switch (requestCode) {
            // Gallery and camera both go through a crop whose output is tempFile, and that crop
            // comes back as RESULT_REQUEST_CODE.
            case IMAGE_REQUEST_CODE:
			if (tempFile != null) {
                Log.e(TAG,"onActivityResult tempFile = " + tempFile.getAbsolutePath());
                // data.getData() is the picked image and tempFile the crop output; with no
                // tempFile nothing more happens.
                Intent iamge = ImageUtils.startPhotoZoom(this, data.getData(), Uri.fromFile(tempFile));
                startActivityForResult(iamge, RESULT_REQUEST_CODE);
			}
			break;
			case CAMERA_REQUEST_CODE:
			if (Utils.hasSdcard()) {
				if (tempFile != null) {
					// The camera wrote to tempFile, so it serves as both crop input and output and
					// data is not read here.
					Intent camera = ImageUtils.startPhotoZoom(this, Uri.fromFile(tempFile), Uri.fromFile(tempFile));
					startActivityForResult(camera, RESULT_REQUEST_CODE);
				}
			} else {
				Toast.makeText(this,getString(R.string.save_image_fail),Toast.LENGTH_LONG).show();
			}
			break;
			case RESULT_REQUEST_CODE:
			try {
                // The crop output in tempFile is uploaded under REQUEST_UPLOAD_HEAD, and
                // netSuccess for that code continues the chain.
                progress = new ProgressDialog(this);
                progress.setTitle(getString(R.string.save_head));
                progress.show();

                mIsCheckComplete = false;
                mIsUploadComplete = false;

                // upload image to upyun
                new UploadHeadPortraitDistributeTask(this, tempFile.getAbsolutePath(), this, REQUEST_UPLOAD_HEAD).execute();

                // keep a scaled copy of the new head image for display
                if (mCurBitmap != null && !mCurBitmap.isRecycled()) {
                    // Keeps the previous preview, which may still be shown, until the new one is
                    // displayed.
                    mPrevBitmap = mCurBitmap;
                }
                // The preview is scaled by the longer side against 600 px and shown only once the
                // server accepts the new URL.
                mCurBitmap = getScaledBitmap(tempFile.getAbsolutePath(), 600);

			} catch (Exception e) {
				// Any exception in this step, such as a null tempFile, dismisses the dialog and
				// shows a failure toast.
				e.printStackTrace();
				progress.dismiss();
				Utils.toast(this,"修改头像失败");
			}
			break;
			case REQUEST_LOCATION:
        	SPUtils.putIsEditUser(EditUserActivity.this, true);
			// Location is replaced only when both province and city come back non-empty, and it is
			// shown as "province city".
			province = data.getStringExtra("province");
			city = data.getStringExtra("city");
            if (province != null && province.length() != 0 && city != null && city.length() != 0)
            {
            	location.setText(province + " " + city);
            }
			break;
			case REQUEST_SELFINTRO:
            	SPUtils.putIsEditUser(EditUserActivity.this, true);
				String result = data.getStringExtra("result");
				selfintro.setText(result);
				break;
			case REQUEST_ADD_USER_LABEL:
            	SPUtils.putIsEditUser(EditUserActivity.this, true);
            	ArrayList<String> mLabelList = data.getStringArrayListExtra("MyLabelList");
            	String mStrUserLabel = "";
            	// Each label is prefixed with "、" and the first one is then dropped: ["a", "b"]
            	// gives "、a、b", then "a、b", and mTabs becomes "a[tab]b". An empty list leaves both
            	// empty.
            	for (String mLabel : mLabelList) {
            		mStrUserLabel += "、" + mLabel;
				}
            	if (!mStrUserLabel.equals("")) {
            		mStrUserLabel = mStrUserLabel.substring(1, mStrUserLabel.length());
				}
            	mUserLabel.setText(mStrUserLabel);
            	mTabs = mStrUserLabel.replace("、", "[tab]");
				break;
			case REQUEST_USERNAME:
            	SPUtils.putIsEditUser(EditUserActivity.this, true);
				String resultUserName = data.getStringExtra("result");
				username.setText(resultUserName);
				break;
				case ACTION_CHANGE_HEAD:
                    // Reloads the head preview from the locally saved image path.
                    mCurBitmap = getScaledBitmap(SPUtils.getCurrentUserHeadPortraitLocalPath(this), 600);
                    headicon.setImageBitmap(mCurBitmap);
				break;
			case REQUEST_SELECT_DATE:
		    	String displayDateStr = data.getStringExtra("get_to_show_date");
		    	// The extras are used only when the display string is non-empty: that string goes
		    	// to mTvwBirth and the stored form to mBirthdayStr.
		    	if (!StringUtils.isStringEmpty(displayDateStr)) {
		    		mTvwBirth.setText(displayDateStr);
            		SPUtils.putIsEditUser(EditUserActivity.this, true);
					mBirthdayStr = data.getStringExtra("collectDateTime");
				}
                break;
		}
		}
		// super runs for every result, cancelled ones included.
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	/**
	 * Reads a fresh user from storage instead of the working field, sets its picture URL to
	 * headUrl, saves it together with the local image path, then posts the URL under
	 * REQUEST_UPDATE_HEADICON. tempFile must still be set when this runs.
	 */
	private void updateUserToServer()
	{
        User user = Utils.getCurrentUser(this);
        user.setPicUrl(headUrl);
        Utils.putCurrentUserWithAdd(this, user);
        SPUtils.putCurrentUserHeadPortraitLoaclPath(this, tempFile.getAbsolutePath());
		new UpdateHeadiconToServer(this, this, REQUEST_UPDATE_HEADICON, headUrl, user.getIsPicRealPersopn()).commit();
	}
	
	/**
	 * Runs findFaces on the detector thread against mCurBitmap and hands the outcome to the UI
	 * thread, so the flags are written only there. If the upload is already marked complete when
	 * detection ends, this callback starts updateUserToServer.
	 */
	private void faceDetection() {
        mDetectHandler.post(new Runnable() {
            @Override
            public void run() {
                //  image detection(orig bitmap, face info)
                FaceDetecter.Face[] faceinfo = mDetecter.findFaces(mCurBitmap);
                if (faceinfo == null) {
                    // 返回结果：未检测到人脸
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Log.e(TAG,"未检测到人脸");
                            mCheckResult = false;
                            mIsCheckComplete = true;
                            if (mIsUploadComplete) {
                                updateUserToServer();
                            }
                        }
                    });
                } else {
                    // 返回结果：检测到人脸
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Log.e(TAG,"检测到人脸");
                            mCheckResult = true;
                            mIsCheckComplete = true;
                            if (mIsUploadComplete) {
                                updateUserToServer();
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Decodes only the bounds first, then picks a sample size equal to the longer side divided by
     * size. A 3000x2000 file with size 600 gives 5, which BitmapFactory rounds down to the power
     * of two 4, decoding 750x500. Sides below size give 0, which the decoder treats as 1, so the
     * full size is decoded.
     */
    public static Bitmap getScaledBitmap(String filePath,int size) {
		BitmapFactory.Options opt = new BitmapFactory.Options();
		opt.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(filePath,opt);
		
		int bmpW = opt.outWidth;
		int bmpH = opt.outHeight;
		
		opt.inSampleSize = bmpW > bmpH ? bmpW / size : bmpH / size;
		opt.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(filePath, opt);
	}

    /**
     * Draws a red outline for each face on a mutable ARGB_8888 copy and leaves oriBitmap
     * unchanged. Face edges are fractions of the image size, so left 0.25 on an 800 px wide bitmap
     * becomes x = 200.
     */
    public static Bitmap getFaceInfoBitmap(FaceDetecter.Face[] faceInfos, Bitmap oriBitmap) {
        Bitmap tmp = oriBitmap.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(tmp);
        Paint paint = new Paint();
        paint.setColor(Color.RED);
        paint.setStyle(Paint.Style.STROKE);

        for (FaceDetecter.Face f : faceInfos) {
            // 检测出的人脸位置信息
            RectF rect = new RectF(oriBitmap.getWidth() * f.left,
                    oriBitmap.getHeight() * f.top,
                    oriBitmap.getWidth() * f.right,
                    oriBitmap.getHeight() * f.bottom);
            canvas.drawRect(rect, paint);		// 画出人脸位置
        }

        return tmp;
    }

    // 用户标签
    @OnClick(R.id.relative_text_edit_user_label)
    public void editUserLabelListener() {
    	// The current labels are sent in "[tab]" form, and the result comes back as a list handled
    	// under REQUEST_ADD_USER_LABEL.
    	Intent intent = new Intent(EditUserActivity.this, AddLabelActivity.class);
    	intent.putExtra("tabs", mTabs);
    	startActivityForResult(intent, REQUEST_ADD_USER_LABEL);
    }

    //编辑头像
    @OnClick({R.id.relative_edit_user_edit_headicon,R.id.text_view_edit_pen})
	public void editPenHeadiconListener() {

		// Choosing an item sets path and tempFile before the chosen activity starts, so the result
		// handlers find the file for this choice.
		new AlertDialog.Builder(this).setTitle(getString(R.string.set_head)).setItems(items, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// Each choice gets a fresh file under external storage/alvetor, named by the
				// current millisecond.
				path = new File(Environment.getExternalStorageDirectory() + File.separator + "alvetor");
				tempFile = new File(path, String.valueOf(new Date().getTime()));
				switch (which) {
					case 0:
                    Log.e(TAG,"onClick tempFile = " + tempFile.getAbsolutePath());
					Intent intentFromGallery = new Intent();
					intentFromGallery.setType("image/*"); // 设置文件类型
					intentFromGallery.setAction(Intent.ACTION_GET_CONTENT);
					startActivityForResult(intentFromGallery,IMAGE_REQUEST_CODE);
					break;
					case 1:
					Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
					// Without an SD card the camera gets no output URI, and the CAMERA_REQUEST_CODE
					// result then shows save_image_fail.
					if (Utils.hasSdcard()) {
						intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT,Uri.fromFile(tempFile));
					}
					startActivityForResult(intentFromCapture,CAMERA_REQUEST_CODE);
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

    //选择城市
    @OnClick(R.id.relative_edit_user_location)
	public void editUserLocationListener() {
		Intent intent = new Intent(this,SelectProvinceActivity.class);
		startActivityForResult(intent,REQUEST_LOCATION);
	}

    //性别
    @OnClick(R.id.relative_text_edit_user_sex)
	public void editUserSexListener() {
		// Item 0 is women and item 1 is man, the same codes initData reads, so which is stored as
		// sex directly and the edit flag is set.
		AlertDialog builder = new AlertDialog.Builder(this).setTitle(getString(R.string.user_info_sex)).setItems(new String[]{getString(R.string.women),getString(R.string.man)},new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
            	SPUtils.putIsEditUser(EditUserActivity.this, true);
				user.setSex(which);
				if (which == 1) {
					sex.setText(getString(R.string.man));
				}else if (which == 0) {
					sex.setText(getString(R.string.women));
				}else{
					sex.setText(getString(R.string.baomi));
				}
			}
		}).create();
		// Touching outside closes the dialog with no change.
		builder.setCanceledOnTouchOutside(true);
		builder.show();
	}

    //完成
    @OnClick(R.id.text_edit_user_finsih)
	public void editUserFinishListener() {
        Log.e(TAG,"editUserFinishListener is Clicked");
		// updateCurrentUser copies the views into user first, so both the skip branch and the save
		// branch see the current text.
		if (updateCurrentUser()) {
	        // An unedited profile closes without a request, except during sign up, which always
	        // saves.
	        if (!SPUtils.getIsEditUser(EditUserActivity.this) && action != ACTION_REGISTER) {
	        	finish();
			}
			else if(!isBirthdayEffective())
			{
           		// A birthday later than today stops the save here.
           		Utils.toast(EditUserActivity.this, "出生日期不能晚于当前时间");
			}
			else{
				progress = new ProgressDialog(this);
				progress.setTitle(getString(R.string.save_user_info));
				progress.show();
				// Picture URL and real-person flag come from storage, where updateUserToServer
				// saved the new head image, so the request carries them.
				User userTemp = Utils.getCurrentUser(EditUserActivity.this);
				user.setPicUrl(userTemp.getPicUrl());
				user.setIsPicRealPersopn(userTemp.getIsPicRealPersopn());
				user.setBirthday(mBirthdayStr);
				// The outcome comes back as REQUEST_EDITUSER in netSuccess or netError.
				new UpdateUser(user,this,this,REQUEST_EDITUSER, true).commit();
			}
		}
	}

    //自我评价
    @OnClick({R.id.relative_edit_user_selfintro,R.id.edit_edit_user_selfintro})
	public void editUserSelfIntro(){
		// Self-introduction and name share EditUserInfoActivity, told apart by "flag"; the trimmed
		// current text is its starting content, and the edited text comes back in "result".
		Intent intent = new Intent(this,EditUserInfoActivity.class);
		intent.putExtra("flag", "selfInfo");
		intent.putExtra("content", selfintro.getText().toString().trim());
		startActivityForResult(intent,REQUEST_SELFINTRO);
	}

    @OnClick({R.id.relative_edit_user_username,R.id.edit_edit_user_username})
	public void editUserName(){
		// Same editor flagged "userName"; its result is handled under REQUEST_USERNAME.
		Intent intent = new Intent(this, EditUserInfoActivity.class);
		intent.putExtra("flag", "userName");
		intent.putExtra("content", username.getText().toString().trim());
		startActivityForResult(intent,REQUEST_USERNAME);
	}

    @OnClick(R.id.edit_user_lay_birthday)
    public void editUserBirthday(){
    	Intent getDateIntent = new Intent(EditUserActivity.this, PublishEventSelectDateTimeActivity.class);
    	getDateIntent.putExtra("tag", PublishEventSelectDateTimeActivity.TAG_BIRTHDAY);
    	// A null or blank birthday is sent as "", so the picker always receives a string.
    	getDateIntent.putExtra("birthday", mBirthdayStr == null||mBirthdayStr.trim().equals("")? "" : mBirthdayStr);
    	startActivityForResult(getDateIntent, REQUEST_SELECT_DATE);
    }
    /**
     * 出生日期是否有效
     */
    private Boolean isBirthdayEffective()
    {
    	// True when no birthday is set, when it is not after today, or when converting either date
    	// throws. Both dates are formatted with ymdPatternSc2 and stripped of "." before they are
    	// compared as numbers, so "2030.01.05" becomes 20300105; today's date counts as valid.
    	Boolean effective;
    	if(StringUtils.isStringEmpty(mBirthdayStr))
    	{
    		effective=true;
    	}
    	else
    	{
    		try {
        		Long selectTime= Long.valueOf(TimeUtils.getYearMonthDayFromString(mBirthdayStr, TimeUtils.ymdPatternSc2).replace(".", ""));
        		Long currentTime = Long.valueOf(TimeUtils.getYearMonthDayFromDate(new Date(), TimeUtils.ymdPatternSc2).replace(".", ""));
        		
        		effective=currentTime<selectTime?false:true;
			} catch (Exception e) {
				e.printStackTrace();
				effective=true;
			}
    	}    	
		return effective;    	
    }
    
    
	/**
	 * Copies location, self-introduction, name and labels from the views into user, with labels
	 * turned back into "[tab]" form; the result decides whether editUserFinishListener goes on.
	 */
	private boolean updateCurrentUser(){
		boolean flag = true;
		if (location.getText() != null) {
            user.setAddr(location.getText().toString());
		}
		if (selfintro.getText().toString() != null) {
            user.setContent(selfintro.getText().toString());
		}

		if (username.getText().toString() != null) {
			String aName = username.getText().toString();
            Log.e(TAG,"updateCurrentUser aName = " + aName);
            user.setName(aName);
			if (mUserLabel.getText() != null) {
				user.setTabs(mUserLabel.getText().toString().replace("、", "[tab]"));
			}

		}else {
            Log.e(TAG,"username is wrong");
			flag = false;
		}

		return flag;
	}

	@Override
	public void setUrl(String url) {
		// IUploadHeadIcon callback with the uploaded path: the full URL is the base URL plus that
		// path, kept in headUrl and on user, and the profile counts as edited.
		headUrl = getString(R.string.headicon_base_url) + url;
        user.setPicUrl(getString(R.string.headicon_base_url) + url);
        SPUtils.putIsEditUser(EditUserActivity.this, true);
	}

	@Override
	public void iFinish() {
        // IFinish callback that shows the image in tempFile as the head icon and then deletes the
        // file.
        Log.e(TAG,"iFinish tempFile = " + tempFile.getAbsolutePath());
        Drawable drawable = new BitmapDrawable(getResources(),ImageUtils.decodeUriAsBitmap(EditUserActivity.this, Uri.fromFile(tempFile)));
        headicon.setImageDrawable(drawable);

        if (tempFile.exists()) {
            tempFile.delete();
        }
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back clears the edit flag and closes without saving, and the key event is consumed.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
            SPUtils.putIsEditUser(EditUserActivity.this, false);
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * Action bar save button that runs the same checks and request as the finish text.
	 */
	private class SaveAction extends ZwActionBar.AbstractAction 
	{
        public SaveAction() {
            super(EditUserActivity.this.getResources().getString(R.string.save));
        }

        @Override
        public void performAction(View view) {
        	editUserFinishListener();
        }
    }
	
	/**
	 * Action bar back button that discards edits in the same way as the hardware back key.
	 */
	private class DiscardAndBack extends ZwActionBar.AbstractAction
    {
        public DiscardAndBack()
        {
            super(R.drawable.icon_title_back);
        }

        @Override
        public void performAction(View view)
        {
            SPUtils.putIsEditUser(EditUserActivity.this, false);
            finish();
        }
    }
}
