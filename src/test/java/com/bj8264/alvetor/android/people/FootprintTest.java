package com.bj8264.alvetor.android.people;

import android.content.Intent;
import android.widget.ListView;

import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.Marker;
import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.activities.FeedDetailActivity;
import com.bj8264.alvetor.android.activities.MapFeedListActivity;
import com.bj8264.alvetor.android.activities.PlacesShowActivity;
import com.bj8264.alvetor.android.activities.ReplyActivity;
import com.bj8264.alvetor.android.models.customer.CustomerFeed;
import com.bj8264.alvetor.android.network.feed.Url;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FootprintTest extends PeopleTestBase {

    @Test
    public void aPlaceOpensItsFeedsWhichCanBeLiked() throws Exception {
        long bob = loginAs("13800000002", "123456", "bob").getUserId();
        long feedId = postFeed("at-the-summit", 39.9, 116.4);
        loginAs("13800000001", "123456", "me");
        final PlacesShowActivity places = Robolectric.buildActivity(PlacesShowActivity.class,
                new Intent(context, PlacesShowActivity.class).putExtra("userId", bob)).setup().get();
        final MapView map = (MapView) places.findViewById(R.id.map_locate);
        waitFor(() -> map.getMap().getMapScreenMarkers().size() == 1);
        Marker place = map.getMap().getMapScreenMarkers().get(0);
        // the switch shows every place as its own pin, then back to the clustered map
        places.findViewById(R.id.iv_switch_map).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        android.view.View pins = places.findViewById(R.id.linear_map_places_show);
        assertEquals(android.view.View.VISIBLE, pins.getVisibility());
        assertEquals(1, find(pins, MapView.class).getMap().getMapScreenMarkers().size());
        places.findViewById(R.id.iv_switch_map).performClick();
        assertEquals(android.view.View.VISIBLE, map.getVisibility());
        places.onMarkerClick(place);
        Intent feeds = shadowOf(places).getNextStartedActivity();
        assertEquals(MapFeedListActivity.class.getName(), feeds.getComponent().getClassName());
        assertEquals(String.valueOf(feedId), feeds.getStringArrayListExtra("feedIdList").get(0));

        ListView lv = feedList(feeds);
        assertEquals(0, ((CustomerFeed) lv.getAdapter().getItem(1)).getPraiseCount());
        lv.getAdapter().getView(1, null, lv).findViewById(R.id.relative_widget_feed_like_or_chat).performClick();
        Thread.sleep(500);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        lv = feedList(feeds);
        assertEquals(1, ((CustomerFeed) lv.getAdapter().getItem(1)).getPraiseCount());
        // a feed nobody has answered yet opens the reply box straight away
        lv.getAdapter().getView(1, null, lv).findViewById(R.id.relative_widget_feed_reply).performClick();
        Intent reply = shadowOf((android.app.Activity) lv.getContext()).getNextStartedActivityForResult().intent;
        assertEquals(ReplyActivity.class.getName(), reply.getComponent().getClassName());
        assertEquals(feedId, reply.getLongExtra("sourceId", 0));
    }

    @Test
    public void aFeedLikedInItsDetailIsUnlikedFromThePlacesFeeds() throws Exception {
        loginAs("13800000002", "123456", "bob");
        long feedId = postFeed("at-the-summit", 39.9, 116.4);
        loginAs("13800000001", "123456", "me");
        ListView lv = feedList(new Intent(context, MapFeedListActivity.class)
                .putStringArrayListExtra("feedIdList", new java.util.ArrayList<>(java.util.Arrays.asList(String.valueOf(feedId)))));
        MapFeedListActivity list = (MapFeedListActivity) lv.getContext();
        lv.performItemClick(null, 1, 1);
        Intent open = shadowOf(list).getNextStartedActivityForResult().intent;
        final FeedDetailActivity detail = Robolectric.buildActivity(FeedDetailActivity.class, open).setup().get();
        waitFor(() -> detail.findViewById(R.id.btn_feed_detail_like).isShown());
        detail.findViewById(R.id.btn_feed_detail_like).performClick();
        waitFor(() -> detail.findViewById(R.id.btn_feed_detail_like).isSelected());
        shadowOf(list).receiveResult(open, android.app.Activity.RESULT_OK, shadowOf(detail).getResultIntent());

        lv.getAdapter().getView(1, null, lv).findViewById(R.id.relative_widget_feed_like_or_chat).performClick();
        Thread.sleep(500);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(get(Url.getUrlFindFeedDetail(context, feedId)).contains("\"praiseCount\":0"));
    }

    /** Opens MapFeedListActivity with these extras; its list once the feeds have come. */
    private ListView feedList(Intent intent) throws Exception {
        MapFeedListActivity list = Robolectric.buildActivity(MapFeedListActivity.class, intent).setup().get();
        final ListView lv = ((PullToRefreshListView) list.findViewById(R.id.pull_to_refresh_listview)).getRefreshableView();
        waitFor(() -> lv.getAdapter().getCount() == 3 && texts(lv.getAdapter().getView(1, null, lv)).contains("at-the-summit"));
        return lv;
    }
}
