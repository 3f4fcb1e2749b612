package com.bj8264.alvetor.android.event;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.activities.EventListActivity;
import com.bj8264.alvetor.android.activities.EventSearchActivity;
import com.bj8264.alvetor.android.utils.SPUtils;
import com.bj8264.alvetor.stub.server.StandInServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Job 1: search the goods with a keyword, the keyword kept in the history. */
public class EventSearchTest extends EventTestBase {

    private EventSearchActivity search(String keyword) {
        EventSearchActivity a = Robolectric.buildActivity(EventSearchActivity.class).setup().get();
        EditText box = (EditText) a.findViewById(R.id.customedittext_search);
        box.requestFocus();
        shadowOf(a).setCurrentFocus(box);
        box.setText(keyword);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        return a;
    }

    @Test
    public void keywordListsTheMatchingGoodsAndIsRemembered() throws Exception {
        StandInServer.addGoods("{\"title\":\"贡嘎雪山环线\",\"price\":\"1999\",\"start_place\":\"成都\"}");
        StandInServer.addGoods("{\"title\":\"海边露营\",\"price\":\"299\",\"start_place\":\"青岛\"}");
        EventSearchActivity a = search("雪山");
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(EventListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("雪山", SPUtils.getEventSearchRecord(a).get(0));

        final EventListActivity list = Robolectric.buildActivity(EventListActivity.class, next).setup().get();
        waitFor(() -> shows(list, "贡嘎雪山环线"));
        assertFalse(shows(list, "海边露营"));
    }

    @Test
    public void emptyKeywordIsRefused() {
        EventSearchActivity a = search("   ");
        assertEquals("请输入关键字", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}
