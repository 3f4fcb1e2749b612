package com.bj8264.alvetor.android.yueban;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.activities.YuebanFeedListActivity;
import com.bj8264.alvetor.android.activities.YuebanFilterOptionsActivity;
import com.bj8264.alvetor.android.network.user.Url;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.net.URLEncoder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FeedListTest extends YuebanTestBase {

    private YuebanFeedListActivity list(int tag) {
        Intent intent = new Intent(context, YuebanFeedListActivity.class).putExtra("tag", tag);
        return Robolectric.buildActivity(YuebanFeedListActivity.class, intent).setup().get();
    }

    /** Two posts, one by a man and one by a woman; logged in as the woman at the end. */
    private void twoPosts() throws Exception {
        loginAs("13800001331", "pw1331", "阿哲");
        postYueban("国庆去稻城亚丁看秋色，两辆车还差一个司机", "稻城", "20271001080000");
        loginAs("13800001332", "pw1332", "小雨");
        get(Url.getUrlUpdateUser(context, null) + "User=" + URLEncoder.encode("{\"sex\":0}", "UTF-8"));
        postYueban("国庆想去稻城，有没有女生一起拼房", "稻城", "20271002080000");
    }

    @Test
    public void theFilterKeepsOnlyPostsByTheChosenSex() throws Exception {
        twoPosts();
        final YuebanFeedListActivity all = list(YuebanFeedListActivity.TAG_FILTER_YUE_BAN);
        waitFor(() -> shows(all, "两辆车还差一个司机") && shows(all, "有没有女生一起拼房"));

        all.findViewById(R.id.textview_yue_ban_selected_options_title).performClick();
        Intent open = shadowOf(all).getNextStartedActivityForResult().intent;
        assertEquals(YuebanFilterOptionsActivity.class.getName(), open.getComponent().getClassName());
        YuebanFilterOptionsActivity options = Robolectric.buildActivity(YuebanFilterOptionsActivity.class, open).setup().get();
        // a tap where 女 is drawn, beside the centred choice
        shadowOf(Looper.getMainLooper()).idle();
        View women = findText(options.getWindow().getDecorView(), options.getString(R.string.women));
        int[] at = new int[2];
        women.getLocationInWindow(at);
        float x = at[0] + women.getWidth() / 2f, y = at[1] + women.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        options.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        options.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        options.findViewById(R.id.textview_yue_ban_selected_options_confirm).performClick();
        assertEquals(2, shadowOf(options).getResultIntent().getIntExtra("yue_sex", -1));

        shadowOf(all).receiveResult(open, Activity.RESULT_OK, shadowOf(options).getResultIntent());
        waitFor(() -> !shows(all, "两辆车还差一个司机"));
        assertTrue(shows(all, "有没有女生一起拼房"));
    }

    @Test
    public void myListHoldsOnlyMyPosts() throws Exception {
        twoPosts();
        final YuebanFeedListActivity mine = list(YuebanFeedListActivity.TAG_MY_YUE_BAN);
        waitFor(() -> shows(mine, "有没有女生一起拼房"));
        assertTrue(!shows(mine, "两辆车还差一个司机"));
    }

    @Test
    public void filteringAProvincesListKeepsToThatProvince() throws Exception {
        loginAs("13800001333", "pw1333", "阿彩");
        postYueban("五一去丽江古城住几天，找人拼房", "丽江", "20270501080000");
        postYueban("五一去稻城亚丁，拼车还有空位", "稻城", "20270501080000");
        Intent intent = new Intent(context, YuebanFeedListActivity.class).putExtra("tag", YuebanFeedListActivity.TAG_AREA_YUE_BAN)
                .putExtra("terminiId", 25L).putExtra("isChinese", 1).putExtra("destinationName", "云南");
        final YuebanFeedListActivity area = Robolectric.buildActivity(YuebanFeedListActivity.class, intent).setup().get();
        waitFor(() -> shows(area, "找人拼房"));

        confirmFilter(area);
        assertTrue(shows(area, "找人拼房"));
        assertTrue(!shows(area, "拼车还有空位"));
    }
}
