/*
 * Sends app content to the Android share chooser, to QQ, or to WeChat chats and Moments, and
 * reports outcomes through an SNSCallback. One process-wide instance holds the first Context it
 * was given and a single-thread executor that QQ shares run on, in the order they were submitted.
 * The public WeChat methods only pick the scene, chat session or timeline, and forward to private
 * builders. These builders shrink a thumbnail, check that WeChat is installed and new enough,
 * register the app id and send a request. Only resource-thumbnail webpage shares return the
 * request transaction, and the only callback WeChat paths call is onNoInstallError.
 */
package com.bj8264.alvetor.android.sns.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.sns.model.OpsTag;
import com.bj8264.alvetor.android.sns.utils.PhoneUtil;
import com.bj8264.alvetor.android.sns.utils.SNSUtils;
import com.tencent.connect.share.QQShare;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ShareHelper {

    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static ShareHelper shareHelper;
    /**
     * The Context from the first getInstance call, used for resources, starting activities and SDK
     * setup for as long as the instance lives.
     */
    private Context mContext;

    private ShareHelper(Context cxt) {
        this.mContext = cxt;
        mExecutorService = Executors.newSingleThreadExecutor();
    }

    /**
     * Contexts passed after the first call are ignored, because the existing instance is returned
     * unchanged.
     */
    public static ShareHelper getInstance(Context context) {
        if (shareHelper == null) {
            shareHelper = new ShareHelper(context);
        }
        return shareHelper;
    }

    /**
     * A single worker thread, so QQ share requests queued by onShareByQQ run one at a time in
     * submission order.
     */
    private ExecutorService mExecutorService;

    /**
     * Opens the system chooser with an ACTION_SEND intent that carries the file as a stream, the
     * text, and a subject from resources; any exception is printed and swallowed, and there is no
     * callback to report it.
     */
    public void onShareByOther(final String imagePath, final String shareContent) {
        try {
            // NEW_TASK is set because mContext need not be an Activity, and starting an activity
            // from a non-Activity context requires it.
            Intent sendIntent = new Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(
                    imagePath)))
                    .putExtra(Intent.EXTRA_TEXT, shareContent)
                    .putExtra(Intent.EXTRA_SUBJECT, mContext.getResources().getString(R.string.share_subject))
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK).setType("image/*");
            CharSequence title = mContext.getResources().getString(R.string.share_please_choose);
            Intent mIntent = Intent.createChooser(sendIntent, title);
            // The chooser is the intent that is actually started, so it needs the flag as well.
            mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(mIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the QQ request bundle on the executor thread and passes it to QQShare; SDK listener
     * results are posted through a Handler back to the thread that called this method. Every
     * outcome is tagged OpsTag.QZone, and a cancel is reported as onError.
     */
    public void onShareByQQ(final Activity activity, final String shareTitle, final String shareDesc,
                            final String shareUrl, final String imageUrl, final String imagePath,
                            final SNSCallback shareCallback) {
        // Bound to the calling thread's Looper, so this method must be called from a thread that
        // has one, such as the main thread.
        final Handler mHandler = new Handler();
        try {
            // Tencent and QQShare are created here on the calling thread, so a failure in either
            // lands in the catch below.
            final Tencent mTencent = Tencent.createInstance
                    (mContext.getResources().getString(R.string.share_qq_openid), mContext);
            final QQShare mQQShare = new QQShare(activity, mTencent.getQQToken());
            mExecutorService.execute(new Runnable() {
                @Override
                public void run() {
                    final Bundle params = new Bundle();
                    params.putInt("req_type", 1);
                    params.putString("appName", mContext.getResources().getString(R.string.app_name));
                    // Null or empty title, summary and target URL are left out of the bundle
                    // rather than sent.
                    if (!TextUtils.isEmpty(shareTitle)) {
                        params.putString("title", shareTitle);
                    }
                    if (!TextUtils.isEmpty(shareDesc)) {
                        params.putString("summary", shareDesc);
                    }
                    if (!TextUtils.isEmpty(shareUrl)) {
                        params.putString("targetUrl", shareUrl);
                    }
                    // Only one image is sent: the local path when the SDK reports SSO login
                    // support for this activity, otherwise the remote URL. For example, with both
                    // values set and SSO supported, the list holds just imagePath.
                    if (!TextUtils.isEmpty(imageUrl) || !TextUtils.isEmpty(imagePath)) {
                        ArrayList<String> imageUrlList = new ArrayList<String>();
                        if (mTencent.isSupportSSOLogin(activity)) {
                            imageUrlList.add(imagePath);
                        } else {
                            imageUrlList.add(imageUrl);
                        }
                        params.putStringArrayList("imageUrl", imageUrlList);
                    }
                    // Each listener method re-posts to mHandler before it touches shareCallback,
                    // and each checks for a null callback.
                    mQQShare.shareToQQ(activity, params, new IUiListener() {

                        @Override
                        public void onError(UiError error) {
                            Log.e("error code", "error" + error.errorCode + "   detail" +
                                    error.errorDetail);
                            mHandler.post(new Runnable() {
                                public void run() {
                                    if (null != shareCallback) {
                                        shareCallback.onError(OpsTag.QZone);
                                    }
                                }
                            });
                        }

                        @Override
                        public void onComplete(Object response) {
                            mHandler.post(new Runnable() {
                                public void run() {
                                    if (null != shareCallback) {
                                        shareCallback.onSuccess(OpsTag.QZone);
                                    }
                                }
                            });
                        }

                        @Override
                        public void onCancel() {
                            mHandler.post(new Runnable() {
                                public void run() {
                                    if (null != shareCallback) {
                                        shareCallback.onError(OpsTag.QZone);
                                    }
                                }
                            });
                        }
                    });
                }
            });
        } catch (Throwable e) {
            // Covers setup on the calling thread; the error is posted rather than called directly,
            // so the callback runs after this method returns.
            e.printStackTrace();
            mHandler.post(new Runnable() {
                public void run() {
                    if (null != shareCallback) {
                        shareCallback.onError(OpsTag.QZone);
                    }
                }
            });
        }
    }

    /**
     * Shares a webpage to a WeChat chat with a local image file as the thumbnail; no transaction
     * is returned.
     */
    public void onShareByWechatForWebpage(String pImagePath, String pTitle, String pDesc, String webpageUrl,
                                          SNSCallback shareCallback) {
        onShareByWeChatOrMomentsForWeb(SendMessageToWX.Req.WXSceneSession, pImagePath, pTitle, pDesc, webpageUrl,
                shareCallback);
    }

    /**
     * 分享到微信网页
     */
    public String onShareByWechatForWebpage(int resId, String pTitle, String pDesc, String webpageUrl,
                                            SNSCallback shareCallback) {
        // Returns the transaction id, or null when WeChat is not installed or is below the
        // required API level.
        return onShareByWeChatOrMomentsForWeb(SendMessageToWX.Req.WXSceneSession, resId, pTitle, pDesc, webpageUrl,
                shareCallback);
    }

    /**
     * Moments (timeline) counterpart of the path-thumbnail webpage share.
     */
    public void onShareByWechatMonmentForWebpage(String pImagePath, String pTitle, String pDesc, String webpageUrl,
                                                 SNSCallback shareCallback) {
        onShareByWeChatOrMomentsForWeb(SendMessageToWX.Req.WXSceneTimeline, pImagePath, pTitle, pDesc, webpageUrl,
                shareCallback);
    }

    /**
     * Moments counterpart of the resource-thumbnail webpage share; it returns the transaction or
     * null on the same terms.
     */
    public String onShareByWechatMonmentForWebpage(int resId, String pTitle, String pDesc, String webpageUrl,
                                                   SNSCallback shareCallback) {
        return onShareByWeChatOrMomentsForWeb(SendMessageToWX.Req.WXSceneTimeline, resId, pTitle, pDesc, webpageUrl,
                shareCallback);
    }


    /**
     * Shares the image file itself, not a webpage, to a WeChat chat.
     */
    public void onShareByWechatForImage(String pImagePath, String pTitle, String pDesc, String webpageUrl,
                                        SNSCallback shareCallback) {
        onShareByWeChatOrMomentsForImage(SendMessageToWX.Req.WXSceneSession, pImagePath, pTitle, pDesc, webpageUrl,
                shareCallback);
    }


    /**
     * Moments counterpart of the image-file share.
     */
    public void onShareByWechatMonmentForImage(String pImagePath, String pTitle, String pDesc, String webpageUrl,
                                               SNSCallback shareCallback) {
        onShareByWeChatOrMomentsForImage(SendMessageToWX.Req.WXSceneTimeline, pImagePath, pTitle, pDesc, webpageUrl,
                shareCallback);
    }

    /**
     * 以资源图片作缩略图分享网页到微信，返回请求的 transaction
     */
    private String onShareByWeChatOrMomentsForWeb(int pWxScene, int resId, String pTitle, String pDesc,
                                                  String webpageUrl, SNSCallback shareCallback) {
        // Decodes the drawable at full size, then ThumbnailUtils center-crops and scales it to a
        // 100 by 100 thumbnail before the Bitmap builder is called.
        Bitmap croppedForShareBitmap = BitmapFactory.decodeResource(mContext.getResources(), resId);
        final int THUMB_SIZE = 100;
        Bitmap thumbBmp = ThumbnailUtils.extractThumbnail(croppedForShareBitmap, THUMB_SIZE, THUMB_SIZE);
        return onShareByWeChatOrMomentsForWeb(pWxScene, thumbBmp, pTitle, pDesc, webpageUrl,
                shareCallback);

    }

    /**
     * 以本地图片作缩略图分享网页到微信
     */
    private void onShareByWeChatOrMomentsForWeb(int pWxScene, String pImagePath, String pTitle, String pDesc,
                                                String webpageUrl, SNSCallback shareCallback) {
        Bitmap croppedForShareBitmap = BitmapFactory.decodeFile(pImagePath);
        final int THUMB_SIZE = 100;
        final float height_width = PhoneUtil.getScreenHeightWidthRatio(mContext);
        // The thumbnail keeps the screen's proportions: width 100 and height equal to the
        // PhoneUtil ratio times 100, truncated. For example, a ratio of 1.78 gives a 100 by 178
        // thumbnail.
        final int THUMB_SIZE_HEIGHT = (int) (height_width * THUMB_SIZE);
        Bitmap thumbBmp = ThumbnailUtils.extractThumbnail(croppedForShareBitmap, THUMB_SIZE, THUMB_SIZE_HEIGHT);
        // The transaction returned by the core sender is discarded here.
        onShareByWeChatOrMomentsForWeb(pWxScene, thumbBmp, pTitle, pDesc, webpageUrl, shareCallback);
    }

    /**
     * Core webpage sender: the thumbnail is attached as given, and the request transaction is
     * built by SNSUtils from "webpage".
     */
    private String onShareByWeChatOrMomentsForWeb(int pWxScene, Bitmap thumbBmp,
                                                  String pTitle, String pDesc, String webpageUrl, SNSCallback shareCallback) {
        // Stays null unless the request is actually sent.
        String callbackTranscation = null;
        // A new API object is created on every call, keyed by the WeChat app id string resource.
        final IWXAPI wechatApi = WXAPIFactory.createWXAPI(mContext, this.mContext.getResources().getString(R
                .string.share_wechat_appid));
        int wxSdkVersion = wechatApi.getWXAppSupportAPI();
        // 553779201: 支持朋友圈分享的最低微信 SDK 版本
        if (wechatApi.isWXAppInstalled() && wxSdkVersion >= 553779201) {
            // Registration happens only after the install and version check pass, and always
            // before sendReq.
            wechatApi.registerApp(this.mContext.getResources().getString(R
                    .string.share_wechat_appid));
            WXMediaMessage wxMediaMessage = new WXMediaMessage();
            WXWebpageObject webpage = new WXWebpageObject();
            wxMediaMessage.mediaObject = webpage;
            webpage.webpageUrl = webpageUrl;
            wxMediaMessage.title = pTitle;
            wxMediaMessage.description = pDesc;
            wxMediaMessage.setThumbImage(thumbBmp);
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = SNSUtils.buildTransaction("webpage");
            req.message = wxMediaMessage;
            req.scene = pWxScene;
            wechatApi.sendReq(req);
            // Returned so the caller can pair WeChat's later response with this request; this
            // method does not report success or failure to shareCallback.
            callbackTranscation = req.transaction;
        } else {
            // Reached when WeChat is absent or its supported API level is below the threshold
            // above; only onNoInstallError is called, and null is returned.
            if (null != shareCallback) {
                shareCallback.onNoInstallError();
            }
        }
        return callbackTranscation;
    }

    /**
     * Works like the webpage sender but sends the file by path as a WXImageObject. Its thumbnail
     * is decoded from the same file and sized like the path-based webpage thumbnail, and its
     * transaction is built from "img" and not returned.
     */
    private void onShareByWeChatOrMomentsForImage(int pWxScene, String pImagePath, String pTitle, String pDesc,
                                                  String webpageUrl, SNSCallback shareCallback) {
        final IWXAPI wechatApi = WXAPIFactory.createWXAPI(mContext, this.mContext.getResources().getString(R
                .string.share_wechat_appid));
        int wxSdkVersion = wechatApi.getWXAppSupportAPI();
        if (wechatApi.isWXAppInstalled() && wxSdkVersion >= 553779201) {
            wechatApi.registerApp(this.mContext.getResources().getString(R
                    .string.share_wechat_appid));
            WXMediaMessage wxMediaMessage = new WXMediaMessage();

            WXImageObject wxImgObj = new WXImageObject();
            wxImgObj.setImagePath(pImagePath);
            wxMediaMessage.mediaObject = wxImgObj;
            wxMediaMessage.title = pTitle;
            wxMediaMessage.description = pDesc;
            // Decoding happens only after the install check passes, so a missing WeChat costs no
            // bitmap work.
            Bitmap croppedForShareBitmap = BitmapFactory.decodeFile(pImagePath);
            final int THUMB_SIZE = 100;
            final float height_width = PhoneUtil.getScreenHeightWidthRatio(mContext);
            final int THUMB_SIZE_HEIGHT = (int) (height_width * THUMB_SIZE);
            Bitmap thumbBmp = ThumbnailUtils.extractThumbnail(croppedForShareBitmap, THUMB_SIZE, THUMB_SIZE_HEIGHT);
            wxMediaMessage.setThumbImage(thumbBmp);

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = SNSUtils.buildTransaction("img");
            req.message = wxMediaMessage;
            req.scene = pWxScene;
            wechatApi.sendReq(req);
        } else {
            // Same fallback as the webpage sender: only onNoInstallError is called.
            if (null != shareCallback) {
                shareCallback.onNoInstallError();
            }
        }
    }


}
