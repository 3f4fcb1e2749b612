package com.bj8264.alvetor.android.profile;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.activities.AboutAlvetorActivity;
import com.bj8264.alvetor.android.activities.AgreementActivity;
import com.bj8264.alvetor.android.activities.ContactUsActivity;
import com.bj8264.alvetor.android.activities.RecomAppsActivity;
import com.bj8264.alvetor.android.activities.SettingActivity;
import com.bj8264.alvetor.android.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingsTest extends ProfileTestBase {

    private SettingActivity settings() throws Exception {
        login();
        return Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    private <T extends Activity> T open(Activity from, int rowId, Class<T> screen) {
        tap(from, rowId);
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    @Test
    public void checkForAnUpdate() throws Exception {
        SettingActivity s = settings();
        tap(s, R.id.relative_setting_check_update);
        waitFor(() -> "已经是最新版本了！".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void clearingTheCacheAsksFirst() throws Exception {
        SettingActivity s = settings();
        File cached = new File(s.getCacheDir(), "old-picture");
        assertTrue(cached.createNewFile());
        tap(s, R.id.relative_setting_clear_cache);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        assertTrue(cached.exists());
        clickText(confirm.getWindow().getDecorView(), "全部清除");
        assertFalse(cached.exists());
    }

    @Test
    public void muteAllNotifications() throws Exception {
        SPUtils.saveMuteNotifyStatus(context, false);
        SettingActivity s = settings();
        final View muted = s.findViewById(R.id.iv_switch_open);
        assertEquals(View.GONE, muted.getVisibility());
        tap(s, R.id.rl_switch_notification);
        waitFor(() -> muted.getVisibility() == View.VISIBLE);
        assertTrue(SPUtils.getMuteNotifyStatus(s));
        assertEquals(View.GONE, s.findViewById(R.id.iv_switch_close).getVisibility());
    }

    @Test
    public void feedbackIsSentAndEmptyTextRefused() throws Exception {
        SettingActivity s = settings();
        tap(s, R.id.relative_setting_reply);
        Intent open = shadowOf(s).getNextStartedActivity();
        final ContactUsActivity c = Robolectric.buildActivity(ContactUsActivity.class, open).setup().get();
        tap(c, R.id.text_finish);
        assertEquals(c.getString(R.string.write_advice), ShadowToast.getTextOfLatestToast());
        assertFalse(c.isFinishing());
        ((EditText) c.findViewById(R.id.edit_contact_us_content)).setText("希望增加离线地图");
        ((EditText) c.findViewById(R.id.edit_contact_us_qq)).setText("10001");
        tap(c, R.id.text_finish);
        waitFor(() -> c.isFinishing());
        shadowOf(s).receiveResult(open, shadowOf(c).getResultCode(), shadowOf(c).getResultIntent());
        assertEquals("您的建议已经发送到我们团队，感谢您的建议", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aboutShowsTheVersionAndOpensTheAgreement() throws Exception {
        SettingActivity s = settings();
        AboutAlvetorActivity about = open(s, R.id.relative_setting_about, AboutAlvetorActivity.class);
        assertTrue(((TextView) about.findViewById(R.id.text_about_version)).getText().toString().startsWith("版本"));
        AgreementActivity agreement = open(about, R.id.relative_about_agreement, AgreementActivity.class);
        assertTrue(((TextView) agreement.findViewById(R.id.tvw_agreement)).getText().length() > 100);
    }

    @Test
    public void recommendedAppsOpenTheirDownloads() throws Exception {
        SettingActivity s = settings();
        RecomAppsActivity apps = open(s, R.id.relative_setting_recommend_apps, RecomAppsActivity.class);
        tap(apps, R.id.rela_lay_recom_app1);
        Intent view = shadowOf(apps).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertTrue(view.getData().toString().endsWith(".apk"));
    }
}
