package com.bj8264.alvetor.android.chat;

import android.content.Context;
import android.util.Log;

import com.bj8264.alvetor.android.chat.db.DbOpenHelper;
import com.easemob.EMCallBack;
import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMChatOptions;

/**
 * Base of the chat SDK helper: the SDK start-up with its options, the signed-in chat id and
 * password, the notification settings (the model) and the notifier. The app makes exactly one
 * subclass instance; the constructor makes it the one getInstance returns.
 */
public abstract class HXSDKHelper {

    private static final String TAG = "HXSDKHelper";

    private static HXSDKHelper me = null;

    protected Context appContext = null;
    protected HXSDKModel hxModel = null;
    protected HXNotifier notifier = null;

    private String hxId = null;
    private String password = null;
    private boolean sdkInited = false;

    public HXSDKHelper() {
        me = this;
    }

    public static HXSDKHelper getInstance() {
        return me;
    }

    /**
     * Starts the SDK once, from the application's onCreate. Later calls return true and change
     * nothing.
     */
    public synchronized boolean onInit(Context context) {
        if (sdkInited) {
            return true;
        }
        appContext = context.getApplicationContext();
        hxModel = new HXSDKModel(appContext);

        EMChat.getInstance().init(appContext);
        // The app signs in itself (HXUtils.loginHx) with the current user's id.
        EMChat.getInstance().setAutoLogin(false);
        initHXOptions();

        notifier = new HXNotifier().init(appContext, hxModel);
        initListener();

        sdkInited = true;
        Log.d(TAG, "chat sdk inited");
        return true;
    }

    /**
     * Group invitations wait for the user, and the saved notification switch is applied.
     */
    protected void initHXOptions() {
        EMChatOptions options = EMChatManager.getInstance().getChatOptions();
        options.setAcceptInvitationAlways(false);
        options.setNotifyBySoundAndVibrate(hxModel.getSettingMsgNotification());
        EMChatManager.getInstance().setChatOptions(options);
    }

    /** Registers the app's chat listeners; called once by onInit. */
    protected abstract void initListener();

    /** True while one of the app's screens is in front. */
    public abstract boolean hasForegroundActivities();

    public HXSDKModel getModel() {
        return hxModel;
    }

    public HXNotifier getNotifier() {
        return notifier;
    }

    public String getHXId() {
        if (hxId == null && hxModel != null) {
            hxId = hxModel.getHXId();
        }
        return hxId;
    }

    public void setHXId(String hxId) {
        if (hxId != null && hxModel != null) {
            hxModel.saveHXId(hxId);
        }
        this.hxId = hxId;
    }

    public String getPassword() {
        if (password == null && hxModel != null) {
            password = hxModel.getPwd();
        }
        return password;
    }

    public void setPassword(String password) {
        if (hxModel != null) {
            hxModel.savePassword(password);
        }
        this.password = password;
    }

    /**
     * Signs out of the chat service. The saved password and the notice are cleared and the chat
     * database is closed; callback may be null.
     */
    public void logout(final EMCallBack callback) {
        EMChatManager.getInstance().logout(new EMCallBack() {

            @Override
            public void onSuccess() {
                setPassword(null);
                if (notifier != null) {
                    notifier.reset();
                }
                DbOpenHelper.closeDB();
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onError(int code, String message) {
                if (callback != null) {
                    callback.onError(code, message);
                }
            }

            @Override
            public void onProgress(int progress, String status) {
                if (callback != null) {
                    callback.onProgress(progress, status);
                }
            }
        });
    }
}
