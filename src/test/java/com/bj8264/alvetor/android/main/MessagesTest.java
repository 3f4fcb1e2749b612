package com.bj8264.alvetor.android.main;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.activities.ChatActivity;
import com.bj8264.alvetor.android.activities.NotifyLikeActivity;
import com.bj8264.alvetor.android.utils.SPUtils;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The messages tab: its helper rows and the chat conversations. */
public class MessagesTest extends MainTestBase {

    private RecyclerView list;

    private void openMessages() {
        tab(R.id.relative_alvetor_tab_notifycation);
        list = (RecyclerView) shown().getView().findViewById(R.id.rv_msg_center);
        list.measure(0, 0);
        list.layout(0, 0, 480, 4000);
    }

    private String rowText(int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    private Intent clickRow(int row) {
        list.getChildAt(row).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    private static void send(String from, String to, boolean group, String text) throws Exception {
        EMChatManager.getInstance().login(from, "pw", null);
        EMMessage m = EMMessage.createSendMessage(EMMessage.Type.TXT);
        m.setReceipt(to);
        if (group) {
            m.setChatType(EMMessage.ChatType.GroupChat);
        }
        m.addBody(new TextMessageBody(text));
        EMChatManager.getInstance().sendMessage(m);
    }

    @Test
    public void helperRowsShowThePushedCountsAndOpenTheirLists() throws Exception {
        start();
        SPUtils.putUnreadCount(context, "2", 3);
        openMessages();
        assertEquals("赞", rowText(0, R.id.msg_item_name));
        assertEquals("3", rowText(0, R.id.msg_item_unread_number));
        assertEquals("3条新消息", rowText(0, R.id.msg_item_content));
        assertEquals(NotifyLikeActivity.class.getName(), clickRow(0).getComponent().getClassName());
    }

    @Test
    public void conversationsOpenTheChat() throws Exception {
        start();
        String me = String.valueOf(user.getUserId());
        EMChatManager.getInstance().login(me, "pw", null);
        EMGroup group = EMGroupManager.getInstance().createPublicGroup("徒步群", "", new String[] {"7001"}, false);
        send("7001", group.getGroupId(), true, "周末出发");
        send("7002", me, false, "你好");
        EMChatManager.getInstance().login(me, "pw", null);
        openMessages();
        int helpers = 5;
        assertEquals(helpers + 2, list.getAdapter().getItemCount());
        int single = "你好".equals(rowText(helpers, R.id.msg_item_content)) ? helpers : helpers + 1;
        Intent chat = clickRow(single);
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("7002", chat.getStringExtra("userId"));
        Intent inGroup = clickRow(2 * helpers + 1 - single);
        assertEquals(2, inGroup.getIntExtra("chatType", 0));
        assertEquals(group.getGroupId(), inGroup.getStringExtra("groupId"));
    }
}
