package com.bj8264.alvetor.android.message;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.baidu.android.pushservice.PushConstants;
import com.baidu.android.pushservice.PushDelivery;
import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.ServerTestBase;
import com.bj8264.alvetor.android.activities.AlvetorActivity;
import com.bj8264.alvetor.android.activities.SettingActivity;
import com.bj8264.alvetor.android.models.entity.User;
import com.bj8264.alvetor.android.pushservice.PushMessageReceiver;
import com.bj8264.alvetor.android.utils.SPUtils;
import com.bj8264.alvetor.stub.server.StandInServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The push service: binding at log-in, and a pushed notice reaching the main screen's badge. */
public class PushTest extends ServerTestBase {

    /** The manifest gives the push receiver both actions the push service sends. */
    static void assertPushReceiverDeclared(Context context) {
        for (String action : new String[] {PushConstants.ACTION_RECEIVE, PushConstants.ACTION_MESSAGE}) {
            Intent intent = new Intent(action).setPackage(context.getPackageName());
            assertEquals(PushMessageReceiver.class.getName(),
                    context.getPackageManager().queryBroadcastReceivers(intent, 0).get(0).activityInfo.name);
        }
    }

    @Test
    public void theMainScreenBindsPushAndAPushedNoticeRaisesTheBadge() throws Exception {
        assertPushReceiverDeclared(context);
        final User me = loginAs("13800001501", "pw1501", "推送");
        AlvetorActivity main = Robolectric.buildActivity(AlvetorActivity.class).setup().get();
        waitFor(() -> "push-channel-1".equals(StandInServer.pushChannel(me.getUserId())));

        // someone liked three of my posts: the service pushes a notice of type 2
        PushDelivery.deliverMessage(context, "{\"title\":\"在外\",\"custom_content\":{\"msgType\":2,\"msgCount\":3}}", null);
        waitFor(() -> SPUtils.getUnreadCount(context, "2") == 3);
        final TextView badge = (TextView) main.findViewById(R.id.text_alvetor_tab_notifycation_bubble);
        waitFor(() -> badge.getVisibility() == View.VISIBLE && "3".equals(badge.getText().toString()));
    }

    @Test
    public void loggingOutUnbindsPush() throws Exception {
        final User me = loginAs("13800001502", "pw1502", "推送二");
        Robolectric.buildActivity(AlvetorActivity.class).setup();
        waitFor(() -> StandInServer.pushChannel(me.getUserId()) != null);

        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.text_setting_logout).performClick();
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        waitFor(() -> StandInServer.pushChannel(me.getUserId()) == null);
    }
}
