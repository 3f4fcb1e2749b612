package com.bj8264.alvetor.android.yueban;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.activities.YuebanFeedListActivity;
import com.bj8264.alvetor.android.fragments.YuebanHomeFragment;
import com.bj8264.alvetor.android.network.nearbyLeaveWord.Url;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class YuebanHomeTest extends YuebanTestBase {

    private FragmentActivity home() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new YuebanHomeFragment()).commitNow();
        return host;
    }

    @Test
    public void nearbyLeaveWordsShowAndOnesOwnCanBeDeleted() throws Exception {
        loginAs("13800001311", "pw1311", "路人甲");
        leaveWord("有人一起去后海划船吗", LAT, LNG);
        loginAs("13800001312", "pw1312", "路人乙");
        leaveWord("国贸附近求拼车去坝上", LAT, LNG);

        final FragmentActivity host = home();
        waitFor(() -> shows(host, "国贸附近求拼车去坝上") && shows(host, "有人一起去后海划船吗"));
        assertTrue(shows(host, "北京市"));

        // only one's own word has a delete button; it asks first
        findShown(host.getWindow().getDecorView(), R.id.textview_attractions_messaage_board_item_delete).performClick();
        confirm();
        waitFor(() -> !shows(host, "国贸附近求拼车去坝上"));
        assertTrue(shows(host, "有人一起去后海划船吗"));
        assertNull(findShown(host.getWindow().getDecorView(), R.id.textview_attractions_messaage_board_item_delete));
        assertTrue(!get(Url.getUrlFindNearbyLeaveWordList(context, LAT, LNG, null, 20)).contains("国贸附近求拼车去坝上"));
    }

    @Test
    public void tappingAHotProvinceListsItsYueban() throws Exception {
        loginAs("13800001313", "pw1313", "滇西客");
        postYueban("五一去大理骑车环洱海，还差两个人", "大理", "20270501080000");
        postYueban("五一去稻城亚丁，拼车还有空位", "稻城", "20270501080000");

        final FragmentActivity host = home();
        waitFor(() -> findText(host.getWindow().getDecorView(), "云南") != null);
        ((View) findText(host.getWindow().getDecorView(), "云南").getParent()).performClick();
        Intent area = shadowOf(host).getNextStartedActivity();
        assertEquals(YuebanFeedListActivity.class.getName(), area.getComponent().getClassName());
        final YuebanFeedListActivity list = Robolectric.buildActivity(YuebanFeedListActivity.class, area).setup().get();
        waitFor(() -> shows(list, "骑车环洱海"));
        assertTrue(!shows(list, "拼车还有空位"));
    }
}
