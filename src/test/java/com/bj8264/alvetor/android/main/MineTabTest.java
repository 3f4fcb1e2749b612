package com.bj8264.alvetor.android.main;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.activities.HardActivity;
import com.bj8264.alvetor.android.activities.MyEventActivity2;
import com.bj8264.alvetor.android.activities.MyFeedActivity;
import com.bj8264.alvetor.android.activities.PlacesShowActivity;
import com.bj8264.alvetor.android.activities.QuestionAndAnswerActivity;
import com.bj8264.alvetor.android.activities.SettingActivity;
import com.bj8264.alvetor.android.activities.UserListActivity;
import com.bj8264.alvetor.android.activities.WebViewActivity;
import com.bj8264.alvetor.android.activities.YuebanFeedListActivity;
import com.bj8264.alvetor.android.network.userRelation.Url;
import com.bj8264.alvetor.stub.server.StandInServer;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The mine tab: the user's counters as the server holds them, and where its entries lead. */
public class MineTabTest extends MainTestBase {

    private View mine;

    private void openMine() {
        tab(R.id.relative_alvetor_tab_mine);
        mine = shown().getView();
    }

    private String text(int id) {
        return ((TextView) mine.findViewById(id)).getText().toString();
    }

    /** Clicks the entry and returns the activity it started. */
    private Intent open(int id) {
        mine.findViewById(id).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    private static void assertOpens(Class<?> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void showsTheUsersCountersFromTheServer() throws Exception {
        start();
        long a = StandInServer.addUser("13800000002", "secret2", "hiker");
        long b = StandInServer.addUser("13800000003", "secret3", "climber");
        get(Url.getUrlFollowUser(context, a));
        get(Url.getUrlFollowUser(context, b));
        // hiker likes walker's post: 获赞 counts the likes walker received
        String walker = com.bj8264.alvetor.android.utils.Utils.getCurrentUserToken(context);
        long feedId = new org.json.JSONObject(get(com.bj8264.alvetor.android.network.feed.Url.getUrlAddFeed(context, null)
                + "Feed=" + java.net.URLEncoder.encode("{\"content\":\"日出\",\"type\":0}", "UTF-8"))).getLong("feedId");
        String hiker = new org.json.JSONObject(get(com.bj8264.alvetor.android.network.user.Url.getUrlLoginEncrypt(context,
                "secret2", 3, "13800000002"))).getString("sToken");
        com.bj8264.alvetor.android.models.entity.Praise praise = new com.bj8264.alvetor.android.models.entity.Praise();
        praise.setSourceId(feedId);
        praise.setType(0);
        get(com.bj8264.alvetor.android.network.praise.Url.getUrlAddPraise(context, praise).replace(walker, hiker));
        openMine();
        waitFor(() -> "2".equals(text(R.id.profile_followed_num)));
        assertEquals("walker", text(R.id.profile_user_name));
        assertEquals("0", text(R.id.profile_follower_num));
        assertEquals("1", text(R.id.profile_feed_num));
        assertEquals("1", text(R.id.profile_praise_num));
    }

    @Test
    public void entriesOpenTheirScreens() throws Exception {
        start();
        openMine();
        Intent fans = open(R.id.rl_follower);
        assertOpens(UserListActivity.class, fans);
        assertEquals(1, fans.getIntExtra("type", -1));
        assertEquals(user.getUserId(), fans.getLongExtra("targetUserId", 0));
        assertEquals(0, open(R.id.linear_followed).getIntExtra("type", -1));
        Intent feeds = open(R.id.profile_feed_container);
        assertOpens(MyFeedActivity.class, feeds);
        assertEquals(user.getUserId(), feeds.getLongExtra("userId", 0));
        Intent yueban = open(R.id.profile_yue_ban_feed_container);
        assertOpens(YuebanFeedListActivity.class, yueban);
        assertEquals(2, yueban.getIntExtra("tag", 0));
        assertOpens(MyEventActivity2.class, open(R.id.profile_event_container));
        assertOpens(QuestionAndAnswerActivity.class, open(R.id.profile_question_and_answer_container));
        assertOpens(SettingActivity.class, open(R.id.profile_setting_container));
        assertOpens(WebViewActivity.class, open(R.id.profile_point_container));

        View map = mine.findViewById(R.id.profile_map);
        long t = SystemClock.uptimeMillis();
        map.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 5, 5, 0));
        assertOpens(PlacesShowActivity.class, shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void bandEntryShowsOnlyWithBluetoothLe() throws Exception {
        shadowOf(context.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, false);
        start();
        openMine();
        assertEquals(View.GONE, mine.findViewById(R.id.profile_hardware_container).getVisibility());

        shadowOf(context.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        main = org.robolectric.Robolectric.buildActivity(com.bj8264.alvetor.android.activities.AlvetorActivity.class).setup().get();
        openMine();
        assertEquals(View.VISIBLE, mine.findViewById(R.id.profile_hardware_container).getVisibility());
        assertOpens(HardActivity.class, open(R.id.profile_hardware_container));
    }
}
