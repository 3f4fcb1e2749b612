package com.bj8264.alvetor.android.message;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.activities.AlvetorActivity;
import com.bj8264.alvetor.android.activities.ChatActivity;
import com.bj8264.alvetor.android.feed.FeedTestBase;
import com.bj8264.alvetor.android.models.entity.User;
import com.bj8264.alvetor.android.utils.Utils;
import com.easemob.chat.EMChatManager;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Chat between two users of the app, through the chat stand-in. */
public class ChatTest extends FeedTestBase {

    /** Makes the app's current user this one (logged in before with this token). */
    void switchTo(User user, String token) {
        Utils.putCurrentUserWithClear(context, user);
        Utils.putCurrentUserToken(context, token);
    }

    @Test
    public void aMessageSentFromTheChatScreenReachesTheOtherUsersMessageTab() throws Exception {
        User b = loginAs("13800001521", "pw1521", "山风");
        String bToken = Utils.getCurrentUserToken(context);
        User a = loginAs("13800001522", "pw1522", "林雨");
        Robolectric.buildActivity(AlvetorActivity.class).setup();

        Intent chat = new Intent(context, ChatActivity.class).putExtra("userId", String.valueOf(b.getUserId()));
        final ChatActivity screen = Robolectric.buildActivity(ChatActivity.class, chat).setup().get();
        ((EditText) screen.findViewById(R.id.et_chat_input)).setText("周末一起去爬香山吗");
        screen.findViewById(R.id.btn_chat_send).performClick();
        waitFor(() -> shows(screen, "周末一起去爬香山吗"));

        switchTo(b, bToken);
        final AlvetorActivity main = Robolectric.buildActivity(AlvetorActivity.class).setup().get();
        assertEquals(1, EMChatManager.getInstance().getConversation(String.valueOf(a.getUserId())).getUnreadMsgCount());
        final TextView badge = (TextView) main.findViewById(R.id.text_alvetor_tab_notifycation_bubble);
        waitFor(() -> badge.getVisibility() == View.VISIBLE && "1".equals(badge.getText().toString()));
        main.findViewById(R.id.relative_alvetor_tab_notifycation).performClick();
        waitFor(() -> shows(main, "周末一起去爬香山吗") && shows(main, "林雨"));

        // opening the conversation names 林雨 in the chat title
        View row = findText(main.getWindow().getDecorView(), "林雨");
        while (row.getId() != R.id.msg_item_container) {
            row = (View) row.getParent();
        }
        tap(row);
        final ChatActivity reply = Robolectric.buildActivity(ChatActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        waitFor(() -> findText(reply.findViewById(R.id.actionbar_base), "林雨") != null);
    }
}
