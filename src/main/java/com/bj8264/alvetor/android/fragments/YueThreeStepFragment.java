/*
 * Lets the user pick a head portrait, crops it square, uploads it and checks it for a face, then
 * writes the result to the user's profile. A click on the photo or the re-choose button opens a
 * picker activity. The picker's result launches a 600x600 crop into tempFile, and the crop's
 * result starts an upload and a face detection at the same time. Each of those two sets a
 * completion flag, and whichever finishes second calls updateUserToServer; when that succeeds, the
 * new URL and real-face value are stored in the local user record. The mTag argument picks button
 * labels, colours and hint texts; mode 2 also reads imgPath from the arguments and only notifies
 * the host through OnThreeStepListener once a path exists.
 */
package com.bj8264.alvetor.android.fragments;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.activities.SelectPictureActivity;
import com.bj8264.alvetor.android.it.IFinish;
import com.bj8264.alvetor.android.it.IUploadHeadIcon;
import com.bj8264.alvetor.android.models.entity.DataError;
import com.bj8264.alvetor.android.models.entity.User;
import com.bj8264.alvetor.android.net.UpdateUser;
import com.bj8264.alvetor.android.utils.SPUtils;
import com.bj8264.alvetor.android.utils.UploadSimplePic;
import com.bj8264.alvetor.android.utils.Utils;
import com.faceplusplus.api.FaceDetecter;
import com.facepp.http.HttpRequests;

import java.io.File;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class YueThreeStepFragment extends Fragment implements IUploadHeadIcon, IFinish {
    private static final String TAG = "YueThreeStepFragment";
    /**
     * Background thread and its handler for face detection, so findFaces stays off the UI thread;
     * created in onCreate and quit in onDestroy.
     */
    HandlerThread mDetectThread = null;
    Handler mDetectHandler = null;
    /**
     * Initialised in onCreate with the host activity; its findFaces call runs on the detection
     * thread.
     */
    FaceDetecter mDetecter = null;
    HttpRequests mApiRequest = null;

    @InjectView(R.id.choose_photo)
    ImageView mCircleImageView;

    @InjectView(R.id.re_choose_photo)
    Button mBtnReChoose;

    @InjectView(R.id.send_right_now)
    Button mBtnSend;

    @InjectView(R.id.hint_photo_error)
    TextView mPhotoError;

    @InjectView(R.id.layout_loading)
    LinearLayout loadLayout;

    @InjectView(R.id.textview_upload_head_pic)
    TextView mTvUploadHead;

    @InjectView(R.id.textview_head_pic_msg)
    TextView mTvHeadMsg;


    @InjectView(R.id.textview_change_head_success)
    TextView mTVChangeHeadSuccess;


    /**
     * Bitmap currently previewed and the one handed to face detection; the previous one is
     * recycled before a new crop replaces it.
     */
    private Bitmap mCurBitmap;

    /**
     * Read from the "tag" argument with default 1; any other value leaves the buttons as the
     * layout defines them.
     */
    private int mTag; // 在Activity中的角标;                 规则: 1 为常规角标;  0 为跳过角标; 2为修改角标

    /**
     * Completion flags for the parallel upload and face check. Both are reset to false when a new
     * crop starts, and each finishing path checks the other's flag, so updateUserToServer runs
     * when the second one finishes.
     */
    private Boolean mThreeStepIsUploadComplete;
    private Boolean mThreeStepIsCheckComplete;
    /**
     * Result of the last face check. It is set before mThreeStepIsCheckComplete becomes true, so
     * updateUserToServer, which only runs after the check is complete, sees a value.
     */
    private Boolean mHeadIsReal;

    private OnThreeStepListener mThreeStepListener;

    public interface OnThreeStepListener {
        public void onThreeStepComplete(String imgPath);
    }

    /**
     * Full avatar URL built in setUrl; it is sent in updateUserToServer and stored locally after
     * the profile update succeeds.
     */
    private String headUrl;

    private static final int REQUEST_ADD_IMAGE = 1;
    public static final int REQUEST_CROP_IMAGE = 2;
    private static final int REQUEST_UPLOAD_HEAD = 3;
    private static final int REQUEST_UPDATE_USER = 4;
    /**
     * Same value as Activity.RESULT_OK, which this support Fragment class does not define itself.
     */
    private static final int RESULT_OK = -1;

    /**
     * Crop destination, a new timestamp-named file under the external "alvetor" folder on each
     * photo click; the preview decode, upload, face check input and saved local path all use it.
     */
    private File tempFile;
    public String mImgPath;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The thread has to be started before getLooper can hand the handler a looper to post to.
        mDetectThread = new HandlerThread("detect");
        mDetectThread.start();
        mDetectHandler = new Handler(mDetectThread.getLooper());
        mDetecter = new FaceDetecter();
        mDetecter.init(getActivity(), "YOUR_FACEPP_API_KEY");

        mApiRequest = new HttpRequests("YOUR_FACEPP_API_KEY", "YOUR_FACEPP_API_SECRET");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Quitting the looper ends the detection thread; detection runnables still queued and not
        // yet started are dropped.
        mDetectThread.quit();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement OnThreeStepListener, otherwise this cast throws
        // ClassCastException on attach.
        mThreeStepListener = (OnThreeStepListener) activity;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_yue_three, container, false);
        // Fills the @InjectView fields from rootView; they can be used from onViewCreated on.
        ButterKnife.inject(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A fresh view starts with neither upload nor check done.
        mThreeStepIsCheckComplete = false;
        mThreeStepIsUploadComplete = false;

        // Needs an arguments bundle; a missing "tag" key gives 1, the regular mode.
        mTag =  getArguments().getInt("tag", 1);

        String localPath = SPUtils.getCurrentUserHeadPortraitLocalPath(getActivity());
        Log.e(TAG, "localPath = " + localPath);

        // Shows the avatar path stored by an earlier updateUserToServer, if that file still
        // exists, decoded down toward 600 px.
        if (Utils.getFileExist(localPath)) {
            mCurBitmap =  getScaledBitmap(localPath, 600);
            mCircleImageView.setImageBitmap(mCurBitmap);
        }

        // Initial look per mode: 0 shows both buttons with re-choose in the filled style, 1 hides
        // send, and 2 shows both with send filled and takes the preset image path from the
        // arguments.
        switch (mTag) {
            case 0:
                mBtnReChoose.setVisibility(View.VISIBLE);
                mBtnSend.setVisibility(View.VISIBLE);
                mBtnReChoose.setText("更换头像");
                mBtnSend.setText("直接筛选");

                mBtnReChoose.setBackgroundResource(R.drawable.btn_alvetor_selector);
                mBtnReChoose.setTextColor(getActivity().getResources().getColor(R.color.white));

                mBtnSend.setBackgroundResource(R.drawable.btn_alvetor_selector_white);
                mBtnSend.setTextColor(getActivity().getResources().getColor(R.color.alvetor_name));
                break;
            case 1:
                mBtnReChoose.setVisibility(View.VISIBLE);
                mBtnSend.setVisibility(View.GONE);
                mBtnReChoose.setText("更换头像");
                mBtnSend.setText("发布");

                mBtnReChoose.setBackgroundResource(R.drawable.btn_alvetor_selector);
                mBtnReChoose.setTextColor(getActivity().getResources().getColor(R.color.white));

                mBtnSend.setBackgroundResource(R.drawable.btn_alvetor_selector_white);
                mBtnSend.setTextColor(getActivity().getResources().getColor(R.color.alvetor_name));
                break;
            case 2:
                mBtnReChoose.setVisibility(View.VISIBLE);
                mBtnSend.setVisibility(View.VISIBLE);
                mBtnReChoose.setText("更换头像");
                mBtnSend.setText("确认修改");

                mBtnReChoose.setBackgroundResource(R.drawable.btn_alvetor_selector_white);
                mBtnReChoose.setTextColor(getActivity().getResources().getColor(R.color.alvetor_name));

                mBtnSend.setBackgroundResource(R.drawable.btn_alvetor_selector);
                mBtnSend.setTextColor(getActivity().getResources().getColor(R.color.white));

                mImgPath = getArguments().getString("imgPath");
                break;
        }

        mCircleImageView.setOnClickListener(selectPhotoListener);
        mBtnReChoose.setOnClickListener(selectPhotoListener);

        mBtnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Modes 0 and 1 notify the host even when mImgPath is null; mode 2 notifies only
                // once a path exists, either from the arguments or from a crop.
                if (mTag != 2) {
                    if (mThreeStepListener != null) {
                        mThreeStepListener.onThreeStepComplete(mImgPath);
                    }
                } else {
                    if (mThreeStepListener != null && mImgPath != null) {
                        mThreeStepListener.onThreeStepComplete(mImgPath);
                    }

                }
            }
        });
    }

    View.OnClickListener selectPhotoListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // A new timestamp-named file under "alvetor" is created on every click. The crop step
            // writes its output to tempFile, and the later steps read from it.
            File imgPath=new File(Environment.getExternalStorageDirectory()+File.separator+"alvetor");
            tempFile = new File(imgPath,
                    String.valueOf(new Date().getTime()));



            // Asks the picker for one image; its reply reaches onActivityResult as
            // REQUEST_ADD_IMAGE.
            Intent selectPicture = new Intent(getActivity(), SelectPictureActivity.class);
            selectPicture.putExtra("intent_max_num", 1);
            startActivityForResult(selectPicture, REQUEST_ADD_IMAGE);
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent dataCome) {
        // A non-OK result, such as a cancelled picker or crop, is ignored and leaves the screen as
        // it was.
        if (resultCode != RESULT_OK)
            return;
        if (requestCode == REQUEST_ADD_IMAGE) {    // 选择图片返回的Intent
            String result = dataCome.getStringExtra("result");
            if (result.equals("select")) {
                // The picker returns comma-separated paths; only the first one is cropped.
                String imagePaths = dataCome.getStringExtra("selected");
                if(imagePaths != null) {
                    List<String> imagePathList = Arrays.asList(imagePaths.split(","));
                    if(imagePathList.size() != 0) {
                        File imgFile = new File(imagePathList.get(0));
                        // mImgPath points at tempFile before the crop runs, so it names the
                        // cropped output, not the picked original.
                        mImgPath = tempFile.getAbsolutePath();
                        File newCropFile = new File(mImgPath);
                        Intent intent = new Intent();
                        // Crop request: a 1:1 area scaled to 600x600 and written to tempFile
                        // through EXTRA_OUTPUT, since return-data is false and no bitmap comes
                        // back in the intent.
                        intent.setAction("com.android.camera.action.CROP");
                        Uri fromFile = Uri.fromFile(imgFile);
                        intent.setDataAndType(fromFile, "image/*");
                        intent.putExtra("crop", true);
                        intent.putExtra("scale", true);
                        intent.putExtra("scaleUpIfNeeded", true);
                        intent.putExtra("aspectX", 1);
                        intent.putExtra("aspectY", 1);
                        intent.putExtra("outputX", 600);
                        intent.putExtra("outputY", 600);
                        intent.putExtra("return-data", false);
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
                        startActivityForResult(intent, REQUEST_CROP_IMAGE);
                    }
                }
            }
        } else if (requestCode == REQUEST_CROP_IMAGE) {      // 裁剪图片返回的Intent
            // A crop can report OK with no intent; that case is shown as a photo error and the
            // button offers a retry.
            if (dataCome == null) {
                Log.w(TAG, "没有数据, 但是RESULT_OK");
                mBtnReChoose.setText("重新上传");
                mPhotoError.setVisibility(View.VISIBLE);
            } else {
                Bundle extra = dataCome.getExtras();
                if (extra != null) {
                    mPhotoError.setVisibility(View.GONE);
                    // Frees the previous preview bitmap before the new one is decoded.
                    if (mCurBitmap != null && (!mCurBitmap.isRecycled())) {
                        mCurBitmap.recycle();
                    }

                    Log.e("YueThreeStepFragment", "mImgPath = " + mImgPath);
                    if(tempFile != null && tempFile.getAbsolutePath() != null) {
                        // Decodes the cropped file; with a 600x600 crop the sample size is 600 /
                        // 600 = 1, so it loads at full size.
                        mCurBitmap =  getScaledBitmap(tempFile.getAbsolutePath(), 600);
                        mCircleImageView.setImageBitmap(mCurBitmap);

                        // The loading layout stays visible until the profile update succeeds or
                        // either request reports a network error.
                        loadLayout.setVisibility(View.VISIBLE);
                        mThreeStepIsUploadComplete = false;
                        mThreeStepIsCheckComplete = false;
                        // 将地址传给上传图片类, 开始上传头像
                        new UploadSimplePic(getActivity(), tempFile.getAbsolutePath(), this, REQUEST_UPLOAD_HEAD, "zwhead", "YOUR_UPLOAD_FORM_API_SECRET").execute();
                        faceDetection();
                    }
                }

            }
        }


    }

    /**
     * Runs findFaces on mCurBitmap on the detection thread, then switches to the UI thread to
     * update the views and flags. A null result counts as no face: the plain bitmap stays and
     * mHeadIsReal is false. Otherwise the faces are outlined in red on a copy, which is shown, and
     * mHeadIsReal is true.
     */
    private void faceDetection() {
        mDetectHandler.post(new Runnable() {
            @Override
            public void run() {
                FaceDetecter.Face[] faceinfo = mDetecter.findFaces(mCurBitmap);
                Bitmap bit = null;
                final Activity activity = getActivity();
                // The fragment may have been detached while detection ran; with no activity there
                // is no UI thread to post to, so the result is dropped.
                if (activity == null) {
                    return;
                }
                if (faceinfo == null) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mPhotoError.setVisibility(View.GONE);
                            mBtnReChoose.setVisibility(View.VISIBLE);
                            mBtnSend.setVisibility(View.VISIBLE);

                            mCircleImageView.setImageBitmap(mCurBitmap);
                            setOptionsText(false);
                            mHeadIsReal = false;
                            mThreeStepIsCheckComplete = true;

                            // Upload already done means this check finished second, so it starts
                            // the profile update.
                            if (mThreeStepIsUploadComplete)
                                updateUserToServer();
                        }
                    });
                } else {
                    bit = getFaceInfoBitmap(faceinfo, mCurBitmap);
                    final Bitmap finalBit = bit;
                    activity.runOnUiThread(new Runnable() {
                        public void run() {
                            mPhotoError.setVisibility(View.GONE);
                            mBtnReChoose.setVisibility(View.VISIBLE);
                            mBtnSend.setVisibility(View.VISIBLE);
                            mCircleImageView.setImageBitmap(finalBit);
                            setOptionsText(true);
                            mHeadIsReal = true;
                            mThreeStepIsCheckComplete = true;

                            if (mThreeStepIsUploadComplete)
                                updateUserToServer();
                        }
                    });
                }
            }
        });
    }

    /**
     * Sets the post-check labels and hint texts for the mode, then gives re-choose the outline
     * style and send the filled style in every mode. Mode 0 shows the success text whether or not
     * a face was found; modes 1 and 2 show the real-photo warning when checkResult is false.
     */
    private void setOptionsText(Boolean checkResult) {
        switch (mTag) {
            case 0:
                mBtnReChoose.setText("重新上传");
                mBtnSend.setText("筛一下");

                mTvUploadHead.setVisibility(View.GONE);
                mTvHeadMsg.setVisibility(View.GONE);
                mTVChangeHeadSuccess.setVisibility(View.VISIBLE);
                break;
            case 1:
                mBtnReChoose.setText("重新上传");
                mBtnSend.setText("发布");

                if (checkResult) {
                    mTvUploadHead.setVisibility(View.GONE);
                    mTvHeadMsg.setVisibility(View.GONE);
                    mTVChangeHeadSuccess.setVisibility(View.VISIBLE);
                } else {
                    mTvUploadHead.setVisibility(View.VISIBLE);
                    mTvHeadMsg.setVisibility(View.VISIBLE);
                    mTVChangeHeadSuccess.setVisibility(View.GONE);

                    mTvUploadHead.setText("请上传一张真实的头像");
                    mTvHeadMsg.setText("由于您上传的头像不真实\n管理员可能会屏蔽您的约伴信息");
                }

                break;
            case 2:
                mBtnReChoose.setText("重新上传");
                mBtnSend.setText("确认修改");

                if (checkResult) {
                    mTvUploadHead.setVisibility(View.GONE);
                    mTvHeadMsg.setVisibility(View.GONE);
                    mTVChangeHeadSuccess.setVisibility(View.VISIBLE);
                } else {
                    mTvUploadHead.setVisibility(View.VISIBLE);
                    mTvHeadMsg.setVisibility(View.VISIBLE);
                    mTVChangeHeadSuccess.setVisibility(View.GONE);

                    mTvUploadHead.setText("请上传一张真实的头像");
                    mTvHeadMsg.setText("由于您上传的头像不真实\n管理员可能会屏蔽您的约伴信息");
                }
                break;
        }

        mBtnReChoose.setBackgroundResource(R.drawable.btn_alvetor_selector_white);
        mBtnReChoose.setTextColor(getActivity().getResources().getColor(R.color.alvetor_name));

        mBtnSend.setBackgroundResource(R.drawable.btn_alvetor_selector);
        mBtnSend.setTextColor(getActivity().getResources().getColor(R.color.white));
    }

    @Override
    public void setUrl(String url) {
        // The full URL is the headicon_base_url string followed by the given suffix;
        // updateUserToServer and the REQUEST_UPDATE_USER success both read it.
        headUrl = getString(R.string.headicon_base_url) + url;
    }

    @Override
    public void iFinish() {

    }

    @Override
    public void netError(int requestCode, DataError error) {
        // Failure of either request code is handled the same way: loading hidden, photo error and
        // retry label shown, and the completion flags left unchanged.
        loadLayout.setVisibility(View.GONE);
        mBtnReChoose.setText("重新上传");
        mPhotoError.setVisibility(View.VISIBLE);
    }

    @Override
    public void netSuccess(int requestCode) {
        // Upload success marks the upload done; if the face check already finished, this is the
        // second event and it starts the profile update.
        if (requestCode == REQUEST_UPLOAD_HEAD) {
            mThreeStepIsUploadComplete = true;

            if (mThreeStepIsCheckComplete) {
                updateUserToServer();
            }
        } else if (requestCode == REQUEST_UPDATE_USER) {
            // Profile update success: the same URL and real-face value are copied into the locally
            // stored user and head-icon setting, and loading is hidden.
            loadLayout.setVisibility(View.GONE);
            User userInfo = Utils.getCurrentUser(getActivity());
            userInfo.setPicUrl(headUrl);
            userInfo.setIsPicRealPersopn(mHeadIsReal ? 1 : 0);
            Utils.putCurrentUser2(getActivity(), userInfo);
            SPUtils.putCurrentUserHeadicon(getActivity(), headUrl);
        }
    }

    private void updateUserToServer() {
        // Sends the current user with the new URL and real-face flag (1 for a face, 0 for none),
        // and records tempFile as the local avatar path that onViewCreated previews next time. The
        // reply comes to netSuccess or netError with REQUEST_UPDATE_USER.
        User user = Utils.getCurrentUser(getActivity());
        user.setPicUrl(headUrl);
        user.setIsPicRealPersopn(mHeadIsReal ? 1 : 0);
        SPUtils.putCurrentUserHeadPortraitLoaclPath(getActivity(), tempFile.getAbsolutePath());
        new UpdateUser(user, getActivity(), this, REQUEST_UPDATE_USER, true).commit();
    }


    /**
     * 将bitmap按规定大小位图化
     */
    public static Bitmap getScaledBitmap(String fileName, int dstWidth){

        // Decodes twice: the first pass reads only the image size, and the second decodes with a
        // sample size derived from it.
        BitmapFactory.Options options = new BitmapFactory.Options();
        // 设置成了true,不占用内存，只获取bitmap宽高
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(fileName, options);
        // 原始图片的高宽
        int originalWidth = options.outWidth;
        int originalHeight = options.outHeight;

        // Sample size is the longer side divided by dstWidth in integer arithmetic: 1800x1200 with
        // 600 gives 1800 / 600 = 3. A side shorter than dstWidth gives 0, which the decoder treats
        // as 1, so images are never enlarged.
        options.inSampleSize = originalWidth > originalHeight ? originalWidth / dstWidth : originalHeight / dstWidth;

        // 当inJustDecodeBounds设为false的时候获取bitmap
        options.inJustDecodeBounds = false;

        return BitmapFactory.decodeFile(fileName, options);
    }

    public static Bitmap getFaceInfoBitmap(FaceDetecter.Face[] faceinfo, Bitmap bit) {
        // Draws on a mutable ARGB_8888 copy so bit itself stays unchanged; the returned copy has
        // one red stroked rectangle per face.
        Bitmap bitmap = bit.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(bitmap);

        Paint pen = new Paint();
        pen.setColor(Color.RED);
        pen.setStyle(Paint.Style.STROKE);

        for (FaceDetecter.Face face : faceinfo) {
            // Face edges are scaled by the bitmap size as fractions: on a 600 px wide bitmap, left
            // 0.25 gives x = 150.
            RectF rect = new RectF(bit.getWidth() * face.left,
                    bit.getHeight() * face.top,
                    bit.getWidth() * face.right,
                    bit.getHeight() * face.bottom
            );
            canvas.drawRect(rect, pen);
        }
        return bitmap;
    }
}
