package com.bj8264.alvetor.android.event;

import android.content.Intent;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.activities.EventDetailActivity;
import com.bj8264.alvetor.android.activities.EventFollowersActivity;
import com.bj8264.alvetor.android.utils.Utils;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 2: an event's detail, its followers. */
public class EventDetailTest extends EventTestBase {

    @Test
    public void theDetailShowsTheEventAndRecordsTheViewer() throws Exception {
        loginAs("13800000031", "secret1", "领队");
        bind8264("leader31");
        final long tid = publish(event("四姑娘山", 10, 0));
        loginAs("13800000032", "secret1", "队员");
        final EventDetailActivity a = Robolectric.buildActivity(EventDetailActivity.class,
                new Intent().putExtra("tid", tid)).setup().get();
        waitFor(() -> shows(a, "四姑娘山 · 徒步"));
        System.out.println("TEXTS " + texts(a));
        // the viewer is recorded as interested: the followers list names them
        final EventFollowersActivity f = Robolectric.buildActivity(EventFollowersActivity.class,
                new Intent().putExtra("tid", tid)).setup().get();
        waitFor(() -> shows(f, "队员"));
        assertTrue(f.findViewById(R.id.layout_distance_and_time).getHeight() > 0);
    }
}
