package com.bj8264.alvetor.android.profile;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.activities.SettingDoNotDisturbActivity;
import com.bj8264.alvetor.android.activities.SettingDoNotDisturbTimeActivity;
import com.bj8264.alvetor.android.activities.SettingNoticeActivity;
import com.bj8264.alvetor.android.utils.Utils;
import com.bj8264.alvetor.android.widget.WheelView;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NotificationSettingsTest extends ProfileTestBase {

    @Test
    public void switchesTurnNoticesOffAtTheServer() throws Exception {
        login();
        showMineTab();
        SettingNoticeActivity a = Robolectric.buildActivity(SettingNoticeActivity.class).setup().get();
        final ImageView reply = (ImageView) a.findViewById(R.id.imageview_reply_praise);
        final ImageView group = (ImageView) a.findViewById(R.id.imageview_group_helper);
        assertTrue(reply.isSelected());
        tap(reply);
        waitFor(() -> !reply.isSelected());
        tap(group);
        waitFor(() -> !group.isSelected());
        assertEquals(0, serverUser().getInt("isOpenReplyNotify"));
        assertEquals(0, serverUser().getInt("isOpenGroupNotify"));
        assertEquals(1, serverUser().getInt("isOpenReferNotify"));
        assertEquals(0, (int) Utils.getCurrentUser(context).getIsOpenReplyNotify());
    }

    @Test
    public void doNotDisturbHoursAreChosenAndSaved() throws Exception {
        login();
        SettingDoNotDisturbActivity a = Robolectric.buildActivity(SettingDoNotDisturbActivity.class).setup().get();
        final ImageView toggle = (ImageView) a.findViewById(R.id.imageview_do_not_disturb);
        final TextView hours = (TextView) a.findViewById(R.id.textview_do_not_disturb_time);
        tap(toggle);
        waitFor(() -> toggle.isSelected());
        assertEquals("00时 - 07时", hours.getText().toString());
        assertEquals(1, serverUser().getInt("isOpenNoDisturbTime"));

        tap(hours);
        Intent pick = shadowOf(a).getNextStartedActivity();
        assertEquals(SettingDoNotDisturbTimeActivity.class.getName(), pick.getComponent().getClassName());
        SettingDoNotDisturbTimeActivity picker = Robolectric.buildActivity(SettingDoNotDisturbTimeActivity.class, pick).setup().get();
        ((WheelView) picker.findViewById(R.id.wheel_do_not_disturb_begin)).setCurrentItem(23);
        ((WheelView) picker.findViewById(R.id.wheel_do_not_disturb_end)).setCurrentItem(6);
        clickText(picker, "确定");
        assertTrue(picker.isFinishing());
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals("230000", result.getStringExtra("beginTime"));
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, result);
        waitFor(() -> "060000".equals(serverUser().getString("noDisturbEnd")));
        assertEquals("230000", serverUser().getString("noDisturbBegin"));
        assertEquals("23时 - 06时", hours.getText().toString());
        assertTrue(toggle.isSelected());
    }
}
