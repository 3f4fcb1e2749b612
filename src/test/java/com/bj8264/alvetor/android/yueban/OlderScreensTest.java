package com.bj8264.alvetor.android.yueban;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.activities.YBDetailActivity;
import com.bj8264.alvetor.android.activities.YBListActivity;
import com.bj8264.alvetor.android.activities.YueBanActivity;
import com.bj8264.alvetor.android.activities.YueBanOptionsActivity;
import com.bj8264.alvetor.android.network.user.Url;
import com.bj8264.alvetor.android.utils.SPUtils;
import com.bj8264.alvetor.android.utils.Utils;
import com.bj8264.alvetor.stub.server.StandInServer;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OlderScreensTest extends YuebanTestBase {

    @Test
    public void aPostDeletedFromTheOlderDetailLeavesTheOlderList() throws Exception {
        loginAs("13800001361", "pw1361", "老用户");
        postYueban("端午去千岛湖露营，帐篷我来带", "千岛湖", "20280610080000");
        postYueban("中秋去黄山看日出，缺一个摄影师", "黄山", "20280915080000");
        final YBListActivity list = Robolectric.buildActivity(YBListActivity.class).setup().get();
        waitFor(() -> shows(list, "06-10出发") && shows(list, "09-15出发"));
        // rows and the detail show their author's avatar as a sized square, not stretched over the screen
        final View photo = list.findViewById(R.id.row_list_user_photo);
        waitFor(() -> photo.getHeight() > 0 && photo.getWidth() == photo.getHeight());

        ListView rows = ((PullToRefreshListView) list.findViewById(R.id.pull_to_refresh_listview)).getRefreshableView();
        shadowOf(rows).performItemClick(1);
        Intent open = shadowOf(list).getNextStartedActivityForResult().intent;
        assertEquals(YBDetailActivity.class.getName(), open.getComponent().getClassName());

        final YBDetailActivity detail = Robolectric.buildActivity(YBDetailActivity.class, open).setup().get();
        final View avatar = detail.findViewById(R.id.card_user_photo);
        waitFor(() -> avatar.getHeight() > 0 && avatar.getWidth() == avatar.getHeight());
        tapRightAction(detail);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.share_to_delete).performClick();
        confirm();
        waitFor(detail::isFinishing);

        shadowOf(list).receiveResult(open, Activity.RESULT_OK, shadowOf(detail).getResultIntent());
        waitFor(() -> shows(list, "06-10出发") != shows(list, "09-15出发"));
    }

    @Test
    public void theOlderFilterWizardKeepsWhomWhereAndWhen() throws Exception {
        loginAs("13800001362", "pw1362", "筛选者");
        get(Url.getUrlUpdateUser(context, null) + "User=" + URLEncoder.encode("{\"isPicRealPersopn\":1}", "UTF-8"));
        Intent intent = new Intent(context, YueBanOptionsActivity.class).putExtra("tag", 0);
        final YueBanOptionsActivity wizard = Robolectric.buildActivity(YueBanOptionsActivity.class, intent).setup().get();
        wizard.findViewById(R.id.btn_yue_first_step_man).performClick();
        ((EditText) wizard.findViewById(R.id.edit_destination)).setText("大理 丽江");
        wizard.findViewById(R.id.step_next).performClick();
        assertEquals("请选择出行日期！", ShadowToast.getTextOfLatestToast());

        wizard.findViewById(R.id.choose_date).performClick();
        shadowOf(wizard).receiveResult(shadowOf(wizard).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("begin_date", "20280501080000"));
        wizard.findViewById(R.id.step_next).performClick();
        assertTrue(wizard.isFinishing());
        Map<String, String> filter = SPUtils.getYBFilterInfo(context);
        assertEquals("1", filter.get("sex"));
        assertEquals("大理,丽江", filter.get("exp2"));
        assertEquals("20280501080000", filter.get("beginDate"));
    }

    @Test
    public void aDoubledSpaceBetweenDestinationsIsKept() throws Exception {
        loginAs("13800001365", "pw1365", "筛选者");
        Intent intent = new Intent(context, YueBanOptionsActivity.class).putExtra("tag", 0);
        final YueBanOptionsActivity wizard = Robolectric.buildActivity(YueBanOptionsActivity.class, intent).setup().get();
        EditText destination = (EditText) wizard.findViewById(R.id.edit_destination);
        destination.setText("大理  丽江");
        assertEquals("大理  丽江", destination.getText().toString());
    }

    @Test
    public void thePeopleTabListsThoseLookingForPartners() throws Exception {
        loginAs("13800001363", "pw1363", "沙漠客");
        postYueban("十一去敦煌鸣沙山看星星，缺两个人拼车", "敦煌", "20281001080000");
        loginAs("13800001364", "pw1364", "看看的");
        Intent intent = new Intent(context, YueBanActivity.class).putExtra("startPage", 1);
        final YueBanActivity yueban = Robolectric.buildActivity(YueBanActivity.class, intent).setup().get();
        waitFor(() -> shows(yueban, "沙漠客") && shows(yueban, "约伴中"));
    }

    @Test
    public void anAdministratorBlocksAPostFromTheOlderList() throws Exception {
        loginAs("13800001365", "pw1365", "发帖人");
        postYueban("周末去香山看红叶，还差一个人", "香山", "20281101080000");
        StandInServer.setAppAdmin(loginAs("13800001366", "pw1366", "管理员").getUserId());
        // as the login answer of an administrator stores it
        Utils.putCurrentUserIsAppAdmin(context, 1);
        final YueBanActivity yueban = Robolectric.buildActivity(YueBanActivity.class).setup().get();
        waitFor(() -> findShown(yueban.getWindow().getDecorView(), R.id.relative_widget_feed_manage) != null);
        tapShown(findShown(yueban.getWindow().getDecorView(), R.id.relative_widget_feed_manage));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> context.getString(R.string.screen_feed).equals(ShadowToast.getTextOfLatestToast()));
    }
}
