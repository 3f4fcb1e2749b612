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
import com.bj8264.alvetor.android.models.entity.Praise;
import com.bj8264.alvetor.android.models.entity.User;
import com.bj8264.alvetor.android.pushservice.PushMessageReceiver;
import com.bj8264.alvetor.android.utils.SPUtils;
import com.bj8264.alvetor.android.utils.Utils;
import com.bj8264.alvetor.stub.server.StandInServer;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.net.URLEncoder;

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
    public void aLikeByAnotherUserIsPushedToTheAuthorsBadge() throws Exception {
        final User me = loginAs("13800001503", "pw1503", "作者");
        String myToken = Utils.getCurrentUserToken(context);
        long feedId = new JSONObject(get(com.bj8264.alvetor.android.network.feed.Url.getUrlAddFeed(context, null)
                + "Feed=" + URLEncoder.encode("{\"content\":\"湖边的早晨\",\"type\":0}", "UTF-8"))).getLong("feedId");
        AlvetorActivity main = Robolectric.buildActivity(AlvetorActivity.class).setup().get();
        waitFor(() -> StandInServer.pushChannel(me.getUserId()) != null);

        // another user, on another phone, likes the post
        StandInServer.addUser("13800001504", "pw1504", "山友");
        String other = new JSONObject(get(com.bj8264.alvetor.android.network.user.Url.getUrlLoginEncrypt(context, "pw1504", 3,
                "13800001504"))).getString("sToken");
        Praise praise = new Praise();
        praise.setSourceId(feedId);
        praise.setType(0);
        get(com.bj8264.alvetor.android.network.praise.Url.getUrlAddPraise(context, praise).replace(myToken, other));
        final TextView badge = (TextView) main.findViewById(R.id.text_alvetor_tab_notifycation_bubble);
        waitFor(() -> badge.getVisibility() == View.VISIBLE && "1".equals(badge.getText().toString()));
        assertEquals(1, SPUtils.getUnreadCount(context, "2"));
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
