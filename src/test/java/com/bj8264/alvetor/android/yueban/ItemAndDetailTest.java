package com.bj8264.alvetor.android.yueban;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.activities.ChatActivity;
import com.bj8264.alvetor.android.activities.FeedDetailActivity;
import com.bj8264.alvetor.android.activities.ReplyActivity;
import com.bj8264.alvetor.android.activities.YuebanDetailActivity;
import com.bj8264.alvetor.android.activities.YuebanFeedListActivity;
import com.bj8264.alvetor.android.models.entity.User;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ItemAndDetailTest extends YuebanTestBase {

    private YuebanFeedListActivity all() throws Exception {
        final YuebanFeedListActivity list = Robolectric.buildActivity(YuebanFeedListActivity.class).setup().get();
        waitFor(() -> findShown(list.getWindow().getDecorView(), R.id.imageview_yue_ban_selected_more) != null);
        return list;
    }

    /** Opens the first row's "more" popup and taps report (or delete, for one's own post). */
    private void reportOrDelete(YuebanFeedListActivity list) {
        tapShown(findShown(list.getWindow().getDecorView(), R.id.imageview_yue_ban_selected_more));
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        popup.findViewById(R.id.textview_report_or_delete).performClick();
    }

    @Test
    public void onesOwnPostIsDeletedAfterConfirming() throws Exception {
        loginAs("13800001341", "pw1341", "老王");
        postYueban("元旦去崇礼滑雪，车上还有两个座位", "崇礼", "20280101080000");
        final YuebanFeedListActivity list = all();
        reportOrDelete(list);
        confirm();
        waitFor(() -> !shows(list, "车上还有两个座位"));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anotherOnesPostIsReportedAndRepliedTo() throws Exception {
        loginAs("13800001342", "pw1342", "发帖人");
        long feedId = postYueban("元旦去崇礼滑雪，车上还有两个座位", "崇礼", "20280101080000");
        loginAs("13800001343", "pw1343", "路过的");
        final YuebanFeedListActivity list = all();
        reportOrDelete(list);
        AlertDialog reasons = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(reasons).clickOnItem(0);
        waitFor(() -> context.getString(R.string.reply_recevied).equals(ShadowToast.getTextOfLatestToast()));

        // no reply yet: the reply screen opens on the post
        findShown(list.getWindow().getDecorView(), R.id.linearlayout_reply_count).performClick();
        Intent reply = shadowOf(list).getNextStartedActivityForResult().intent;
        assertEquals(ReplyActivity.class.getName(), reply.getComponent().getClassName());
        assertEquals(feedId, reply.getLongExtra("sourceId", 0));
    }

    @Test
    public void aRowsDetailShowsItsAuthorAndChatsWithThem() throws Exception {
        User author = loginAs("13800001346", "pw1346", "发帖人");
        postYueban("元旦去崇礼滑雪，车上还有两个座位", "崇礼", "20280101080000");
        loginAs("13800001347", "pw1347", "想去的");
        final YuebanFeedListActivity list = all();
        View row = findText(list.getWindow().getDecorView(), "车上还有两个座位");
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        tapShown(row);
        Intent open = shadowOf(list).getNextStartedActivityForResult().intent;
        final FeedDetailActivity detail = Robolectric.buildActivity(FeedDetailActivity.class, open).setup().get();
        waitFor(() -> shows(detail, "车上还有两个座位"));

        View head = findShown(detail.getWindow().getDecorView(), R.id.roundrect_imageview_attractions_message_board_item_head);
        assertTrue(head.getWidth() > 0 && head.getHeight() > 0);
        assertTrue(shows(detail, "发帖人"));
        tapShown(findShown(detail.getWindow().getDecorView(), R.id.relative_widget_feed_like_or_chat));
        Intent chat = shadowOf(detail).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("" + author.getUserId(), chat.getStringExtra("userId"));
    }

    @Test
    public void theDetailShowsThePostAndTakesAReply() throws Exception {
        loginAs("13800001344", "pw1344", "发帖人");
        long feedId = postYueban("元旦去崇礼滑雪，车上还有两个座位", "崇礼", "20280101080000");
        loginAs("13800001345", "pw1345", "想去的");
        Intent intent = new Intent(context, YuebanDetailActivity.class).putExtra("feedId", feedId).putExtra("isYueban", true);
        final YuebanDetailActivity detail = Robolectric.buildActivity(YuebanDetailActivity.class, intent).setup().get();
        waitFor(() -> shows(detail, "车上还有两个座位") && shows(detail, "全部评论"));

        ((EditText) detail.findViewById(R.id.edit_yueban_detail_reply)).setText("算我一个，周五晚上出发吗");
        detail.findViewById(R.id.btn_yueban_detail_reply).performClick();
        waitFor(() -> shows(detail, "算我一个，周五晚上出发吗") && shows(detail, "全部评论 (1)"));
    }
}
