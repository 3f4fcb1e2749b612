package com.bj8264.alvetor.android.chat;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Vibrator;
import android.support.v4.app.NotificationCompat;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.activities.AlvetorActivity;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMChatOptions;
import com.easemob.chat.EMMessage;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Tells the user about new chat messages: a status-bar notice while no screen of the app is in
 * front, and a tone and vibration. Messages of groups in the no-notify list, and all of them once
 * chat notifications are switched off, pass silently.
 */
public class HXNotifier {

    private static final int NOTIFY_ID = 341;
    private static final String CHANNEL_ID = "chat_message";
    /** Tones closer together than this are dropped, so a burst of messages rings once. */
    private static final long TONE_INTERVAL = 1000;

    private Context appContext;
    private HXSDKModel model;
    private NotificationManager notificationManager;
    private AudioManager audioManager;
    private Vibrator vibrator;
    private Ringtone ringtone;
    private long lastToneTime;

    /** Messages and senders counted in the current notice; reset clears them. */
    private int notifyNum;
    private final Set<String> fromUsers = new HashSet<String>();

    public HXNotifier init(Context context, HXSDKModel model) {
        this.appContext = context.getApplicationContext();
        this.model = model;
        notificationManager = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
        audioManager = (AudioManager) appContext.getSystemService(Context.AUDIO_SERVICE);
        vibrator = (Vibrator) appContext.getSystemService(Context.VIBRATOR_SERVICE);
        return this;
    }

    /**
     * Clears the status-bar notice and its counts.
     */
    public void reset() {
        notifyNum = 0;
        fromUsers.clear();
        if (notificationManager != null) {
            notificationManager.cancel(NOTIFY_ID);
        }
    }

    /**
     * A message has come in: posts the notice when the app is in the background, then rings.
     */
    public synchronized void onNewMsg(EMMessage message) {
        if (isMuted(message) || !isNotificationOn()) {
            return;
        }
        HXSDKHelper helper = HXSDKHelper.getInstance();
        if (helper == null || !helper.hasForegroundActivities()) {
            sendNotification(message);
        }
        viberateAndPlayTone(message);
    }

    /**
     * Vibrates and plays the notification tone, unless the message is muted, chat notifications
     * are off, the phone is silent or a tone has just played. message may be null (an invite).
     */
    public void viberateAndPlayTone(EMMessage message) {
        if (isMuted(message) || !isNotificationOn()) {
            return;
        }
        EMChatOptions options = EMChatManager.getInstance().getChatOptions();
        if (!options.getNotifyBySoundAndVibrate()) {
            return;
        }
        long now = System.currentTimeMillis();
        if (now - lastToneTime < TONE_INTERVAL) {
            return;
        }
        lastToneTime = now;
        try {
            if (audioManager != null && audioManager.getRingerMode() == AudioManager.RINGER_MODE_SILENT) {
                return;
            }
            if (options.getNoticedByVibrate() && vibrator != null) {
                vibrator.vibrate(new long[]{0, 180, 80, 120}, -1);
            }
            if (options.getNoticedBySound()) {
                if (ringtone == null) {
                    Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                    ringtone = RingtoneManager.getRingtone(appContext, uri);
                }
                if (ringtone != null && !ringtone.isPlaying()) {
                    ringtone.play();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean isNotificationOn() {
        return appContext != null && model != null && model.getSettingMsgNotification()
                && EMChatManager.getInstance().getChatOptions().getNotificationEnable();
    }

    /** A group message whose group is in the no-notify list. */
    private boolean isMuted(EMMessage message) {
        if (message == null || message.getChatType() != EMMessage.ChatType.GroupChat) {
            return false;
        }
        List<String> groups = EMChatManager.getInstance().getChatOptions().getReceiveNoNotifyGroup();
        return groups != null && groups.contains(message.getTo());
    }

    private void sendNotification(EMMessage message) {
        if (notificationManager == null) {
            return;
        }
        notifyNum++;
        if (message != null && message.getFrom() != null) {
            fromUsers.add(message.getFrom());
        }
        if (Build.VERSION.SDK_INT >= 26 && notificationManager.getNotificationChannel(CHANNEL_ID) == null) {
            notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    appContext.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
        Intent intent = new Intent(appContext, AlvetorActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= 23) {
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        PendingIntent pendingIntent = PendingIntent.getActivity(appContext, NOTIFY_ID, intent, flags);
        String text = Math.max(fromUsers.size(), 1) + "个联系人发来" + notifyNum + "条消息";
        NotificationCompat.Builder builder = new NotificationCompat.Builder(appContext, CHANNEL_ID)
                .setSmallIcon(R.drawable.alvetor_logo)
                .setContentTitle(appContext.getString(R.string.app_name))
                .setContentText(text)
                .setTicker(text)
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        notificationManager.notify(NOTIFY_ID, builder.build());
    }
}
