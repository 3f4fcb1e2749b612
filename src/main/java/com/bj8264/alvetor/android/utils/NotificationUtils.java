/*
 * Shows upload progress as a single notification with id 101, built once and reused across calls
 * through static fields. sendNotification chooses the text from SPUtils upload counts.
 * showOrUpdateNotification then starts a background thread that steps through seven icon and
 * progress frames every 250 ms until sendFeedComplete marks the upload finished. The class lock
 * guards the thread-running and completion flags, so at most one animation thread runs at a time.
 */
package com.bj8264.alvetor.android.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.widget.RemoteViews;

import com.bj8264.alvetor.android.R;

public class NotificationUtils {
	
	public static final int UPLOAD_ANIMATION_PIC_NUM = 7;
	public static final int UPLOAD_ADIMATION_PIC_DURATION = 250;
	public static final int TAG_UPLOAD_PIC = 0;
	public static final int TAG_ADD_NEW_FEED_NO_PIC = 1;
	public static final int TAG_ADD_NEW_FEED_WITH_PIC = 2;

	private static final int NOTIFICATION_ID = 101;
	
	private static NotificationManager notificationManager;
	private static Notification notification;
	private static int mUploadloadAnimationPicIndex = 0;
	/**
	 * Volatile because the animation thread polls it while sendNotification and sendFeedComplete
	 * write it from the caller's thread.
	 */
	private static volatile Boolean mIsUploadComplete = true;
	private static Boolean mIsThreadStart = false;
	
	public static void sendNotification(Context context, String text, int tag) {
		
		try {
			if (notificationManager == null)
				notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
			if (notification == null) {
				notification = new Notification();
				notification.contentView = new RemoteViews(context.getPackageName(), R.layout.widget_upload_feed_pic_notification);
				notification.icon = R.drawable.icon_upload_feed_6;
			}
			
			// Marked incomplete before the branches, so an update that turns out to be a
			// completion sets it back to true in sendFeedComplete.
			mIsUploadComplete = false;
			// For picture uploads, the text is shown only when exactly one feed is uploading. More
			// than one shows nothing, and zero or fewer completes.
			if (tag == TAG_UPLOAD_PIC) {
				if (SPUtils.getUploadingFeedTotalNum(context) == 1) {
					notification.tickerText="上传图片";
					showOrUpdateNotification(context, text);
				} else if (SPUtils.getUploadingFeedTotalNum(context) <= 0) {
					sendFeedComplete(context, text);
				}
				
			} else {
				
				if (SPUtils.getUploadingFeedTotalNum(context) > 1) {					
					notification.tickerText="发送帖子";
					int totalNum = SPUtils.getUploadingFeedTotalNum(context);
					int uploadedNum = SPUtils.getUploadedFeedNum(context);
					// With 1 uploaded out of 3, the text reads 发送中 帖子(2/3), because uploadedNum
					// counts finished feeds and the shown number is the one in progress.
					showOrUpdateNotification(context, "发送中 帖子(" + (uploadedNum + 1) + "/" + totalNum + ")");					
				} else if (SPUtils.getUploadingFeedTotalNum(context) <= 0) {
					sendFeedComplete(context, "发送帖子完成");
				} else if (SPUtils.getUploadingFeedTotalNum(context) == 1 && tag == TAG_ADD_NEW_FEED_NO_PIC) {
					notification.tickerText="发送帖子";
					showOrUpdateNotification(context, "发送中 帖子(1/1)");
				}
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	/**
	 * Once complete is true, the animation thread exits on its next check and resets the frame
	 * index. The thread clears mIsThreadStart as it exits, which lets the next upload start a new thread.
	 */
	private static void sendFeedComplete(Context context, String text) {
		
		mIsUploadComplete = true;
		notification.icon = R.drawable.icon_upload_feed_6;
		notification.contentView.setImageViewResource(R.id.progressbar_upload_feed, R.drawable.icon_upload_notification_7);
		showOrUpdateNotification(context, text);			
		
	}	
		 
	private static void showOrUpdateNotification(Context context, String text) {
		notification.contentView.setTextViewText(R.id.textview_upload_feed_pic_text, text);			
		notificationManager.notify(NOTIFICATION_ID, notification);			
		// The flags are checked and mIsThreadStart is set under the class lock, which the thread
		// also takes before clearing it. Repeated updates therefore reuse the running thread
		// instead of starting another.
		synchronized (NotificationUtils.class) {
			if (!mIsThreadStart && !mIsUploadComplete){
				updateDownloadAnim();
			}
		}
	}

	// cycles the notification icon and progress image until the upload completes
	private static void updateDownloadAnim() {
		mIsThreadStart = true;
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				try {
					while (true) {
						
						synchronized (NotificationUtils.class) {
							if (mIsUploadComplete) {
								mUploadloadAnimationPicIndex = 0;
								mIsThreadStart = false;
								return;
							}
						}
						
						// Wraps the index after frame 6, giving 0 to 6 repeatedly, which matches
						// the seven entries in each array of downloadAnimation.
						if (mUploadloadAnimationPicIndex > (UPLOAD_ANIMATION_PIC_NUM - 1)) {
							mUploadloadAnimationPicIndex = 0; 
						}
						downloadAnimation(mUploadloadAnimationPicIndex);
						mUploadloadAnimationPicIndex++;
						try {
							Thread.sleep(UPLOAD_ADIMATION_PIC_DURATION);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();	
	}

	/**
	 * num selects the same position in both seven-entry arrays, so it must be 0 to 6. Each frame
	 * re-posts the whole notification under the same id.
	 */
	private static void downloadAnimation(int num) {
		
		int[] futcherImgViewId = {R.drawable.icon_upload_feed_0, R.drawable.icon_upload_feed_1, R.drawable.icon_upload_feed_2,
				R.drawable.icon_upload_feed_3, R.drawable.icon_upload_feed_4, R.drawable.icon_upload_feed_5, R.drawable.icon_upload_feed_6};
		notification.icon = futcherImgViewId[num];
		
		int[] progressBarViewId = {R.drawable.icon_upload_notification_1, R.drawable.icon_upload_notification_2, R.drawable.icon_upload_notification_3,
				R.drawable.icon_upload_notification_4, R.drawable.icon_upload_notification_5, R.drawable.icon_upload_notification_6, R.drawable.icon_upload_notification_7};
		notification.contentView.setImageViewResource(R.id.progressbar_upload_feed, progressBarViewId[num]);
		
		notificationManager.notify(NOTIFICATION_ID, notification);
		
	}
	
}
