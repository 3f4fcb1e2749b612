package com.bj8264.alvetor.android.event;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.AbsListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.fragments.EventCityFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Job 1: the events of one city, a page more each time the list is scrolled to its end. */
public class EventCityTest extends EventTestBase {

    /** The events the list shows, without its header and the loading footer. */
    private static int events(ListView list) {
        return list.getFooterViewsCount() > 0 ? -1 : ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
    }

    /** Stops a scroll at the list's last row, as a user does. */
    private static void scrollToEnd(ListView list) {
        AbsListView.OnScrollListener l = shadowOf(list).getOnScrollListener();
        int n = list.getAdapter().getCount();
        l.onScroll(list, 0, n, n);
        l.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    @Test
    public void scrollingPastTheLastPageKeepsEveryEvent() throws Exception {
        loginAs("13800000081", "secret1", "领队");
        bind8264("leader81");
        for (int i = 0; i < 21; i++) {
            publish(event("成都", 10, 0));
        }
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        EventCityFragment f = new EventCityFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        final ListView list = (ListView) host.findViewById(R.id.scroll_list_view);
        waitFor(() -> shows(host, "此省市还没有新活动"));
        // the city as the change-city screen returns it
        f.onActivityResult(0, Activity.RESULT_OK, new Intent().putExtra("fid", "成都").putExtra("name", "成都")
                .putExtra("lat", "30.66").putExtra("lng", "104.06"));
        waitFor(() -> events(list) == 20);
        scrollToEnd(list);
        waitFor(() -> events(list) == 21);
        scrollToEnd(list);
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        Thread.sleep(500);
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals(21, events(list));
    }
}
