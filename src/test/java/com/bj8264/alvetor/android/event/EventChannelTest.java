package com.bj8264.alvetor.android.event;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.activities.ChannelActivity;
import com.bj8264.alvetor.android.activities.EventChangeCityActivity;
import com.bj8264.alvetor.android.fragments.EventFragment;
import com.bj8264.alvetor.android.fragments.HomeEventFragment;
import com.bj8264.alvetor.android.models.entity.EventPlay;
import com.bj8264.alvetor.android.utils.DBHelper;
import com.bj8264.alvetor.android.utils.SPUtils;
import com.bj8264.alvetor.stub.server.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 1: the events tab's channels (server menu kept in the database, edited) and its city. */
public class EventChannelTest extends EventTestBase {

    private FragmentActivity host;

    @Before
    public void catalogue() throws Exception {
        loginAs("13800000021", "secret1", "驴友");
        StandInServer.addGoods("{\"title\":\"四姑娘山\",\"cate_name\":\"徒步\",\"start_place\":\"成都\"}");
        StandInServer.addGoods("{\"title\":\"环青海湖\",\"cate_name\":\"骑行\",\"start_place\":\"西宁\"}");
        // the events tab fetches the menu into the database and the departure cities into SP
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new HomeEventFragment()).commitNow();
        waitFor(() -> names(DBHelper.getInstance(context).getEventPlayList(1)).contains("骑行")
                && SPUtils.getEventChangeCityAllList(context) != null);
    }

    private static List<String> names(List<EventPlay> list) {
        List<String> out = new ArrayList<String>();
        for (EventPlay p : list) {
            out.add(p.getName());
        }
        return out;
    }

    @Test
    public void aRemovedChannelMovesToTheOthersAndIsKept() throws Exception {
        ActivityController<ChannelActivity> c = Robolectric.buildActivity(ChannelActivity.class).setup();
        ChannelActivity a = c.get();
        a.findViewById(R.id.textview_activity_channel_edit).performClick();
        GridView liked = (GridView) a.findViewById(R.id.userGridView);
        int position = names(DBHelper.getInstance(a).getEventPlayList(1)).indexOf("骑行");
        liked.performItemClick(liked.getChildAt(position), position, position);
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        a.onBackPressed(); // leaves edit mode
        a.onBackPressed(); // closes with the result
        Intent result = shadowOf(a).getResultIntent();
        assertTrue(result.getBooleanExtra("is_list_changed", false));
        assertTrue(names(DBHelper.getInstance(a).getEventPlayList(0)).contains("骑行"));
        assertEquals(names(DBHelper.getInstance(a).getEventPlayList(1)).indexOf("骑行"), -1);
    }

    @Test
    public void aDraggedChannelKeepsItsPlaceOnTheEventsTab() throws Exception {
        host.findViewById(R.id.imageview_fragment_home_event_channel).performClick();
        Intent intent = shadowOf(host).getNextStartedActivityForResult().intent;
        ChannelActivity a = Robolectric.buildActivity(ChannelActivity.class, intent).setup().get();
        a.findViewById(R.id.textview_activity_channel_edit).performClick();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        GridView liked = (GridView) a.findViewById(R.id.userGridView);
        List<String> before = names(DBHelper.getInstance(a).getEventPlayList(1));
        int from = before.indexOf("骑行");
        int to = before.indexOf("徒步");
        assertTrue(to >= 2 && from > to);
        // long press 骑行, move it onto 徒步's place and let go
        View fromCell = liked.getChildAt(from);
        View toCell = liked.getChildAt(to);
        long t = SystemClock.uptimeMillis();
        liked.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN,
                fromCell.getLeft() + fromCell.getWidth() / 2f, fromCell.getTop() + fromCell.getHeight() / 2f, 0));
        ShadowLooper.idleMainLooper(ViewConfiguration.getLongPressTimeout() + 200, TimeUnit.MILLISECONDS);
        float x = toCell.getLeft() + toCell.getWidth() / 2f;
        float y = toCell.getTop() + toCell.getHeight() / 2f;
        liked.dispatchTouchEvent(MotionEvent.obtain(t, t + 800, MotionEvent.ACTION_MOVE, x, y, 0));
        liked.dispatchTouchEvent(MotionEvent.obtain(t, t + 900, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(texts(a).indexOf("徒步") - 1, texts(a).indexOf("骑行"));
        a.onBackPressed(); // leaves edit mode
        a.onBackPressed(); // closes with the result
        shadowOf(host).receiveResult(intent, Activity.RESULT_OK, shadowOf(a).getResultIntent());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        ViewGroup tabs = (ViewGroup) ((ViewGroup) host.findViewById(R.id.fragment_home_event_tabs)).getChildAt(0);
        assertEquals("骑行", ((TextView) tabs.getChildAt(to)).getText().toString());
        assertEquals("徒步", ((TextView) tabs.getChildAt(to + 1)).getText().toString());
    }

    @Test
    public void aRepeatedTabTapRefreshesTheShownPageAfterAJump() throws Exception {
        final HomeEventFragment events = (HomeEventFragment) host.getSupportFragmentManager().findFragmentById(android.R.id.content);
        waitFor(() -> events.mAdapter.getCount() == 4);
        events.mViewPager.setCurrentItem(3, false);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        EventFragment last = null;
        for (Fragment f : events.getChildFragmentManager().getFragments()) {
            if (f.getArguments().getInt("position") == 3) {
                last = (EventFragment) f;
            }
        }
        final SwipeRefreshLayout swipe = last.getSwipeRefreshLayout();
        waitFor(() -> !swipe.isRefreshing());
        events.refresh();
        assertTrue(swipe.isRefreshing());
    }

    @Test
    public void theCityIsPickedFromTheDepartureCities() {
        EventChangeCityActivity a = Robolectric.buildActivity(EventChangeCityActivity.class).setup().get();
        GridView all = (GridView) a.findViewById(R.id.othergridview_activity_event_change_city_all);
        int position = names2(SPUtils.getEventChangeCityAllList(a)).indexOf("西宁");
        all.performItemClick(all.getChildAt(position), position, position);
        assertEquals("西宁", shadowOf(a).getResultIntent().getStringExtra("name"));
        assertTrue(a.isFinishing());
    }

    private static List<String> names2(List<com.bj8264.alvetor.android.models.entity.EventChangeCity> list) {
        List<String> out = new ArrayList<String>();
        for (com.bj8264.alvetor.android.models.entity.EventChangeCity c : list) {
            out.add(c.getName());
        }
        return out;
    }
}
