package com.bj8264.alvetor.android.feed;

import android.content.Intent;

import com.bj8264.alvetor.android.activities.TopicFeedListActivity;
import com.bj8264.alvetor.android.fragments.FeedFragment;
import com.bj8264.alvetor.android.models.customer.CustomerFeed;
import com.bj8264.alvetor.android.models.entity.Praise;
import com.bj8264.alvetor.android.network.praise.Url;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

/** Job 7: a topic's feeds, all (newest first) and hot (most liked first). */
public class TopicTest extends FeedTestBase {

    private static String first(FeedFragment f) {
        for (Object o : f.mObjectList) {
            if (o instanceof CustomerFeed) {
                return ((CustomerFeed) o).getFeed().getContent();
            }
        }
        return null;
    }

    @Test
    public void aTopicListsAllItsFeedsAndTheMostLikedFirst() throws Exception {
        loginAs("13800000501", "pw501", "话题人");
        long liked = postFeed("早些的徒步", 9);
        postFeed("晚些的徒步", 9);
        postFeed("别的话题", 10);
        Praise p = new Praise();
        p.setSourceId(liked);
        p.setType(0);
        get(Url.getUrlAddPraise(context, p));

        Intent intent = new Intent(context, TopicFeedListActivity.class).putExtra("topicId", 9L).putExtra("topicName", "徒步");
        TopicFeedListActivity topic = Robolectric.buildActivity(TopicFeedListActivity.class, intent).setup().get();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        final FeedFragment all = (FeedFragment) topic.getSupportFragmentManager().getFragments().get(0);
        final FeedFragment hot = (FeedFragment) topic.getSupportFragmentManager().getFragments().get(1);
        waitFor(() -> all.mFeedList.size() == 2 && hot.mFeedList.size() == 2);
        assertEquals("晚些的徒步", first(all));
        assertEquals("早些的徒步", first(hot));
    }

    @Test
    public void aSpecialSubjectsFeedIsLikedFromItsHeart() throws Exception {
        loginAs("13800000502", "pw502", "女王");
        long feedId = postFeed("女王驾到 山顶合影", 0);
        postFeed("别的专题", 0);
        final com.bj8264.alvetor.android.activities.SpecialSubjectActivity subject =
                Robolectric.buildActivity(com.bj8264.alvetor.android.activities.SpecialSubjectActivity.class).setup().get();
        final android.support.v7.widget.RecyclerView list = (android.support.v7.widget.RecyclerView)
                subject.findViewById(com.bj8264.alvetor.android.R.id.recyclerview_special_subject_feed_list);
        waitFor(() -> list.getAdapter().getItemCount() == 1 && list.getChildCount() == 1);
        list.getChildAt(0).findViewById(com.bj8264.alvetor.android.R.id.relativelayout_praised_container).performClick();
        waitFor(() -> get(com.bj8264.alvetor.android.network.feed.Url.getUrlFindFeedDetail(context, feedId)).contains("\"praiseCount\":1"));
    }
}
