package com.bj8264.alvetor.android.yueban;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.activities.WriteSimpleTextActivity;
import com.bj8264.alvetor.android.activities.YuebanMessageBoardActivity;
import com.bj8264.alvetor.android.activities.YuebanMessageBoardMapActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MessageBoardTest extends YuebanTestBase {

    private WriteSimpleTextActivity write(int tag, String text) {
        Intent intent = new Intent(context, WriteSimpleTextActivity.class).putExtra("tag", tag);
        WriteSimpleTextActivity w = Robolectric.buildActivity(WriteSimpleTextActivity.class, intent).setup().get();
        EditText input = (EditText) w.findViewById(R.id.edittext_write_yue_ban_attractions_message);
        input.setText(text);
        input.requestFocus();
        tapRightAction(w);
        return w;
    }

    @Test
    public void aLeaveWordWrittenNearbyShowsOnTheBoardThere() throws Exception {
        loginAs("13800001301", "pw1301", "留言者");
        locatedAt(LAT, LNG);
        final WriteSimpleTextActivity w = write(WriteSimpleTextActivity.TAG_WRITE_NEARBY_MESSAGE, "天安门广场等人一起看升旗");
        waitFor(w::isFinishing);

        final YuebanMessageBoardActivity board = Robolectric.buildActivity(YuebanMessageBoardActivity.class).setup().get();
        waitFor(() -> shows(board, "天安门广场等人一起看升旗"));
        assertTrue(shows(board, "0 人看过")); // its writer does not count

        // another user who has had it on the board counts, once
        loginAs("13800001304", "pw1304", "看留言");
        locatedAt(LAT, LNG);
        final YuebanMessageBoardActivity seen = Robolectric.buildActivity(YuebanMessageBoardActivity.class).setup().get();
        waitFor(() -> shows(seen, "1 人看过"));
        final YuebanMessageBoardActivity again = Robolectric.buildActivity(YuebanMessageBoardActivity.class).setup().get();
        waitFor(() -> shows(again, "1 人看过"));
    }

    @Test
    public void eachKindOfTextHasItsLengthRule() throws Exception {
        loginAs("13800001302", "pw1302", "短句");
        locatedAt(LAT, LNG);
        write(WriteSimpleTextActivity.TAG_WRITE_NEARBY_MESSAGE, "好");
        assertEquals("附近留言不能少于3个字", ShadowToast.getTextOfLatestToast());
        write(WriteSimpleTextActivity.TAG_WRITE_ATTRACTIONS_MESSAGE, "这里的风景很好");
        assertEquals("景点留言不能少于20个字", ShadowToast.getTextOfLatestToast());
        write(WriteSimpleTextActivity.TAG_YUE_BAN_FEED_SUPPLY, "改期");
        assertEquals("追加内容不能少于5个字", ShadowToast.getTextOfLatestToast());
        locatedAt("0.0", "0.0");
        write(WriteSimpleTextActivity.TAG_WRITE_NEARBY_MESSAGE, "这里有人吗");
        assertEquals(context.getString(R.string.get_loaction_fail_and_please_switch_on_locate), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theMapCountsTheLeaveWordsAround() throws Exception {
        loginAs("13800001303", "pw1303", "看地图");
        locatedAt(LAT, LNG);
        leaveWord("王府井有人一起吃烤鸭吗", LAT, LNG);
        leaveWord("景山公园看日落", "39.925", "116.396");
        Intent intent = new Intent(context, YuebanMessageBoardMapActivity.class);
        final YuebanMessageBoardMapActivity map = Robolectric.buildActivity(YuebanMessageBoardMapActivity.class, intent).setup().get();
        final TextView count = (TextView) map.findViewById(R.id.textview_yue_ban_message_board_map_nearby_count);
        waitFor(() -> count.isShown() && "2".equals(count.getText().toString()));
    }
}
