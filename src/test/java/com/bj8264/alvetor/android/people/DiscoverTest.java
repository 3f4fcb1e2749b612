package com.bj8264.alvetor.android.people;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.activities.DiscoverActivity;
import com.bj8264.alvetor.android.activities.FindFriendActivity;
import com.bj8264.alvetor.android.activities.PersonActivity;
import com.bj8264.alvetor.android.activities.PraisedRollActivity;
import com.bj8264.alvetor.android.activities.TopicFeedListActivity;
import com.bj8264.alvetor.android.activities.UnionSearchActivity;
import com.bj8264.alvetor.android.activities.WebViewActivity;
import com.bj8264.alvetor.android.widget.ZwActionBar;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DiscoverTest extends PeopleTestBase {

    /** bob posts and is liked by me: bob tops the honour roll. Returns bob's id. */
    private long bobIsLiked() throws Exception {
        long bob = loginAs("13800000002", "123456", "bob").getUserId();
        long feed = postFeed("view-from-the-top", 39.9, 116.4);
        loginAs("13800000001", "123456", "me");
        like(feed, bob);
        return bob;
    }

    private String started(DiscoverActivity discover, int id) {
        discover.findViewById(id).performClick();
        return shadowOf(discover).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void discoverShowsTheHonourRollAndOpensItsSections() throws Exception {
        long bob = bobIsLiked();
        final DiscoverActivity discover = Robolectric.buildActivity(DiscoverActivity.class).setup().get();
        final RecyclerView roll = (RecyclerView) discover.findViewById(R.id.recyclerview_honor_roll);
        waitFor(() -> discover.findViewById(R.id.scrollview_discover).getVisibility() == View.VISIBLE);
        assertEquals(1, roll.getAdapter().getItemCount());
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // the 点赞榜 title stands above the list, and the list holds its row whole
        assertTrue(((ViewGroup) roll.getParent()).getChildAt(0).getBottom() <= roll.getTop());
        assertEquals(roll.getChildAt(0).getHeight(), roll.getHeight());
        RecyclerView.ViewHolder bobRow = row(roll, 0);
        assertTrue(texts(bobRow.itemView).contains("bob"));
        bobRow.itemView.performClick();
        Intent page = shadowOf(discover).getNextStartedActivity();
        assertEquals(PersonActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(bob, page.getLongExtra("user_id", 0));

        assertEquals(UnionSearchActivity.class.getName(), started(discover, R.id.linearlayout_search));
        assertEquals(PraisedRollActivity.class.getName(), started(discover, R.id.linearlayout_honor_roll_container));
        assertEquals(WebViewActivity.class.getName(), started(discover, R.id.linearlayout_8264));
        ((ViewGroup) find(discover.getWindow().getDecorView(), ZwActionBar.class).getChildAt(1)).getChildAt(0).performClick();
        assertEquals(FindFriendActivity.class.getName(), shadowOf(discover).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theQueenAndLongJourneyCardsShowWhatTheServerHolds() throws Exception {
        loginAs("13800000003", "123456", "山花");
        com.bj8264.alvetor.android.models.entity.Picture pic = new com.bj8264.alvetor.android.models.entity.Picture();
        pic.setUrl("/queen.jpg");
        long picId = new org.json.JSONObject(get(com.bj8264.alvetor.android.network.Picture.Url.getUrlAddPicture(context, pic))).getLong("id");
        get(com.bj8264.alvetor.android.network.feed.Url.getUrlAddFeed(context, null) + "Feed=" + java.net.URLEncoder.encode(
                new org.json.JSONObject().put("content", "女王驾到 雪山").put("type", 0).put("picIdList", String.valueOf(picId)).toString(), "UTF-8"));
        com.bj8264.alvetor.stub.server.StandInServer.setLongJourney("穿越川藏线", "老驴", new byte[] {1, 2, 3});
        final DiscoverActivity discover = Robolectric.buildActivity(DiscoverActivity.class).setup().get();
        waitFor(() -> discover.findViewById(R.id.scrollview_discover).getVisibility() == View.VISIBLE);
        assertTrue(texts(discover.findViewById(R.id.relativelayout_long_journey_container)).contains("穿越川藏线\nBy  老驴"));
        java.lang.reflect.Field url = com.android.volley.toolbox.NetworkImageView.class.getDeclaredField("mUrl");
        url.setAccessible(true);
        assertTrue(String.valueOf(url.get(discover.findViewById(R.id.networkimageview_nvwang_bg))).contains("/queen.jpg!width"));
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // rows measured with real text
    public void aHotTopicOpensItsFeeds() throws Exception {
        loginAs("13800000001", "123456", "me");
        com.bj8264.alvetor.android.models.entity.Topic topic = new com.bj8264.alvetor.android.models.entity.Topic();
        topic.setName("mountains");
        get(com.bj8264.alvetor.android.network.topic.Url.getUrlAddTopic(context, topic).replace(" ", "%20"));
        final DiscoverActivity discover = Robolectric.buildActivity(DiscoverActivity.class).setup().get();
        final RecyclerView topics = (RecyclerView) discover.findViewById(R.id.recyclerview_topic);
        waitFor(() -> topics.getAdapter().getItemCount() == 1);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(topics.getChildAt(0).getHeight(), topics.getHeight()); // as tall as its row, no blank under it
        RecyclerView.ViewHolder row = row(topics, 0);
        assertTrue(texts(row.itemView).contains("mountains"));
        row.itemView.performClick();
        Intent feeds = shadowOf(discover).getNextStartedActivity();
        assertEquals(TopicFeedListActivity.class.getName(), feeds.getComponent().getClassName());
        assertEquals("mountains", feeds.getStringExtra("topicName"));
    }

    @Test
    public void honourRollListsTheLikedUserInEachRange() throws Exception {
        bobIsLiked();
        PraisedRollActivity roll = Robolectric.buildActivity(PraisedRollActivity.class).setup().get();
        ViewPager pager = (ViewPager) roll.findViewById(R.id.viewpager);
        for (int tab = 0; tab < 3; tab++) {
            pager.setCurrentItem(tab);
            shadowOf(android.os.Looper.getMainLooper()).idle();
            final RecyclerView list = (RecyclerView) pager.getChildAt(tab).findViewById(R.id.recyclerview_praised_roll);
            waitFor(() -> list.getAdapter().getItemCount() == 1);
            assertTrue(texts(row(list, 0).itemView).contains("bob"));
        }
    }
}
