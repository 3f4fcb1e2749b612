package com.bj8264.alvetor.android.yueban;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.activities.InviteHelperActivity;
import com.bj8264.alvetor.android.activities.InviteHelperSettingActivity;
import com.bj8264.alvetor.stub.server.StandInServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class InviteHelperTest extends YuebanTestBase {

    @Test
    public void theHelperShowsOthersPostsAndOpensItsSettings() throws Exception {
        loginAs("13800001351", "pw1351", "同路人");
        postYueban("清明去婺源看油菜花，自驾还有空位", "婺源", "20280405080000");
        postYueban("清明从昆明出发去元阳看梯田", "元阳", "20280405080000", "25.04", "102.71");
        loginAs("13800001352", "pw1352", "我自己");
        postYueban("清明也想去婺源，求带", "婺源", "20280405080000");
        locatedAt(LAT, LNG);

        final InviteHelperActivity helper = Robolectric.buildActivity(InviteHelperActivity.class).setup().get();
        waitFor(() -> shows(helper, "自驾还有空位"));
        assertTrue(!shows(helper, "清明也想去婺源，求带"));
        // posted in another province than the location sent
        assertTrue(!shows(helper, "去元阳看梯田"));

        tapRightAction(helper);
        Intent setting = shadowOf(helper).getNextStartedActivityForResult().intent;
        assertEquals(InviteHelperSettingActivity.class.getName(), setting.getComponent().getClassName());
    }

    @Test
    public void aBlockedDestinationLeavesTheHelperAndIsListedInItsSettings() throws Exception {
        loginAs("13800001353", "pw1353", "同路人");
        postYueban("五一去稻城亚丁，拼车", "稻城", "20280501080000");
        loginAs("13800001354", "pw1354", "我自己");

        final InviteHelperActivity helper = Robolectric.buildActivity(InviteHelperActivity.class).setup().get();
        waitFor(() -> shows(helper, "拼车"));
        findShown(helper.getWindow().getDecorView(), R.id.imageview_yue_ban_selected_more).performClick();
        shadowOf(helper.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.textview_block).performClick();
        final View block = shadowOf(helper.getApplication()).getLatestPopupWindow().getContentView();
        final RecyclerView contents = (RecyclerView) block.findViewById(R.id.widget_recyclerview_list_show);
        waitFor(() -> findText(block, "屏蔽 稻城") != null);
        contents.getChildAt(0).performClick();
        block.findViewById(R.id.textview_invite_helper_block_popup_window_confirm).performClick();
        waitFor(() -> !shows(helper, "拼车"));

        final InviteHelperSettingActivity setting = Robolectric.buildActivity(InviteHelperSettingActivity.class).setup().get();
        waitFor(() -> shows(setting, "稻城"));
    }

    @Test
    public void theBlockWindowWhoseListFailedClosesOnConfirm() throws Exception {
        loginAs("13800001355", "pw1355", "同路人");
        postYueban("十一去喀纳斯，拼车", "喀纳斯", "20281001080000");
        loginAs("13800001356", "pw1356", "我自己");

        final InviteHelperActivity helper = Robolectric.buildActivity(InviteHelperActivity.class).setup().get();
        waitFor(() -> shows(helper, "拼车"));
        StandInServer.stop();
        findShown(helper.getWindow().getDecorView(), R.id.imageview_yue_ban_selected_more).performClick();
        shadowOf(helper.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.textview_block).performClick();
        final PopupWindow block = shadowOf(helper.getApplication()).getLatestPopupWindow();
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        block.getContentView().findViewById(R.id.textview_invite_helper_block_popup_window_confirm).performClick();
        assertFalse(block.isShowing());
    }
}
