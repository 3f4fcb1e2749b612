package com.bj8264.alvetor.android.chat;

import android.content.Context;
import android.util.Log;

import com.bj8264.alvetor.android.application.UILApplication;
import com.bj8264.alvetor.android.utils.SPUtils;
import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroupManager;

/**
 * Chat helpers. The chat id of a user is the user's id as a decimal string.
 */
public class HXUtils {

    private static final String TAG = "HXUtils";

    /**
     * Signs the current user in to the chat service, unless that user is signed in already or
     * nobody is logged in to the app. The password is the user's session token. The SDK calls
     * back when the login is done; on success the groups and conversations are loaded and
     * UILApplication.isHxAlreadyLogin() becomes true.
     */
    public static void loginHx(Context context) {
        long userId = SPUtils.getCurrentUserId(context);
        if (userId <= 0) {
            return;
        }
        final String hxId = String.valueOf(userId);
        if (UILApplication.isHxAlreadyLogin() && hxId.equals(EMChatManager.getInstance().getCurrentUser())) {
            return;
        }
        final String password = SPUtils.getCurrentUserPushSToken(context) != null
                ? SPUtils.getCurrentUserPushSToken(context) : hxId;

        EMChatManager.getInstance().login(hxId, password, new EMCallBack() {

            @Override
            public void onSuccess() {
                UILApplication.setHxAlreadyLogin(true);
                if (UILApplication.getInstance() != null) {
                    UILApplication.getInstance().setUserName(hxId);
                    UILApplication.getInstance().setPassword(password);
                }
                try {
                    EMGroupManager.getInstance().loadAllGroups();
                    EMChatManager.getInstance().loadAllConversations();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String message) {
                Log.e(TAG, "chat login failed: " + code + " " + message);
                UILApplication.setHxAlreadyLogin(false);
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
    }
}
