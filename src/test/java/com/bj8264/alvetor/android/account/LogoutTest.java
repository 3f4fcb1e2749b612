package com.bj8264.alvetor.android.account;

import com.baidu.android.pushservice.PushManager;
import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.activities.SettingActivity;
import com.bj8264.alvetor.android.activities.WelcomeActivity;
import com.bj8264.alvetor.android.utils.Utils;
import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job 7: log out from the settings screen. */
public class LogoutTest extends AccountTestBase {

    @Test
    public void logOut() throws Exception {
        loginAs("13400000001", "secret1", "老吴");
        PushManager.startWork(context, 0, context.getString(R.string.baidu_api_key));
        EMChatManager.getInstance().login("13400000001", "secret1", null);
        waitFor(() -> PushManager.isPushEnabled(context) && EMChat.getInstance().isLoggedIn());

        SettingActivity a = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(a, R.id.text_setting_logout);
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        waitFor(() -> !EMChat.getInstance().isLoggedIn());
        started(a, WelcomeActivity.class);
        assertTrue(a.isFinishing());
        assertFalse(Utils.isUserLogin(a));
        assertFalse(PushManager.isPushEnabled(a));
    }
}
