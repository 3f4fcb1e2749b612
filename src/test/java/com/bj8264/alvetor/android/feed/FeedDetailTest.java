package com.bj8264.alvetor.android.feed;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.activities.FeedDetailActivity;
import com.bj8264.alvetor.android.activities.PraiseUserListActivity;
import com.bj8264.alvetor.android.models.entity.UserBasic;
import com.bj8264.alvetor.android.network.feed.Url;
import com.bj8264.alvetor.stub.server.StandInServer;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 3, 4, 5: a feed's detail and replies, likes, and its "more" menu. */
public class FeedDetailTest extends FeedTestBase {

    private FeedDetailActivity open(long feedId) throws Exception {
        Intent intent = new Intent(context, FeedDetailActivity.class).putExtra("feedId", feedId);
        final FeedDetailActivity activity = Robolectric.buildActivity(FeedDetailActivity.class, intent).setup().get();
        waitFor(() -> shows(activity, "评论 "));
        return activity;
    }

    private void reply(final FeedDetailActivity activity, String text) throws Exception {
        ((EditText) activity.findViewById(R.id.edit_feed_detail_reply)).setText(text);
        tap(activity.findViewById(R.id.btn_feed_detail_reply));
    }

    private void replyAndWaitForTheServer(final FeedDetailActivity activity, String text) throws Exception {
        reply(activity, text);
        // the field is emptied once the server has taken the reply
        waitFor(() -> ((EditText) activity.findViewById(R.id.edit_feed_detail_reply)).length() == 0);
    }

    @Test
    public void aReplyAppearsUnderTheFeed() throws Exception {
        loginAs("13800000101", "pw101", "山人");
        long feedId = postFeed("今天登上了山顶", 0);
        final FeedDetailActivity activity = open(feedId);
        waitFor(() -> shows(activity, "今天登上了山顶"));

        replyAndWaitForTheServer(activity, "风景真好");
        waitFor(() -> shows(activity, "风景真好"));
        assertTrue(get(com.bj8264.alvetor.android.network.reply.Url.getUrlFindReplyListByFeedId(context, feedId, null)).contains("风景真好"));
    }

    @Test
    public void aReplyKeepsItsPlusSign() throws Exception {
        loginAs("13800000109", "pw109", "山人");
        long feedId = postFeed("几个人一起去", 0);
        final FeedDetailActivity activity = open(feedId);
        replyAndWaitForTheServer(activity, "我们2+1人");
        waitFor(() -> shows(activity, "我们2+1人"));
        assertTrue(get(com.bj8264.alvetor.android.network.reply.Url.getUrlFindReplyListByFeedId(context, feedId, null)).contains("我们2+1人"));
    }

    @Test
    public void aReplyOfSeveralLinesKeepsItsPipes() throws Exception {
        loginAs("13800000110", "pw110", "山人");
        final FeedDetailActivity activity = open(postFeed("走哪条线", 0));
        replyAndWaitForTheServer(activity, "东线|西线\n都可以");
        waitFor(() -> shows(activity, "东线|西线\n都可以"));
    }

    @Test
    public void anEmptyReplyIsRefused() throws Exception {
        loginAs("13800000102", "pw102", "山人");
        final FeedDetailActivity activity = open(postFeed("空回复", 0));
        reply(activity, "  ");
        assertEquals(context.getString(R.string.feed_content_cannot_be_null), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aLikeIsCountedAndItsUserListed() throws Exception {
        loginAs("13800000103", "pw103", "点赞人");
        long feedId = postFeed("求赞", 0);
        final FeedDetailActivity activity = open(feedId);
        tap(activity.findViewById(R.id.btn_feed_detail_like));
        waitFor(() -> activity.findViewById(R.id.btn_feed_detail_like).isSelected());
        assertTrue(get(Url.getUrlFindFeedDetail(context, feedId)).contains("\"praiseCount\":1"));

        activity.findViewById(R.id.frameLayout_weidget_feed_detail_like_count).performClick();
        Intent likers = shadowOf(activity).getNextStartedActivity();
        final PraiseUserListActivity list = Robolectric.buildActivity(PraiseUserListActivity.class, likers).setup().get();
        waitFor(() -> shows(list, "点赞人"));

        // a second tap takes the like back
        tap(activity.findViewById(R.id.btn_feed_detail_like));
        waitFor(() -> !activity.findViewById(R.id.btn_feed_detail_like).isSelected());
        assertTrue(get(Url.getUrlFindFeedDetail(context, feedId)).contains("\"praiseCount\":0"));
    }

    @Test
    public void aPageOfLikersThatFailedComesOnTheNextPull() throws Exception {
        loginAs("13800000111", "pw111", "看的人");
        ArrayList<UserBasic> likers = new ArrayList<>();
        for (int i = 0; i < 21; i++) {
            UserBasic u = new UserBasic();
            u.setUserId(StandInServer.addUser("139000001" + (10 + i), "pw", "点赞人" + i));
            likers.add(u);
        }
        Intent intent = new Intent(context, PraiseUserListActivity.class).putExtra("PraiseUserList", likers);
        final PraiseUserListActivity list = Robolectric.buildActivity(PraiseUserListActivity.class, intent).setup().get();
        final PullToRefreshListView pull = (PullToRefreshListView) list.findViewById(R.id.listview_person_list);
        final ListView rows = pull.getRefreshableView();
        waitFor(() -> rows.getAdapter().getCount() - rows.getHeaderViewsCount() - rows.getFooterViewsCount() == 20);

        StandInServer.stop();
        pullUp(pull);
        waitFor(() -> !pull.isRefreshing());
        StandInServer.start(PORT);
        pullUp(pull);
        waitFor(() -> rows.getAdapter().getCount() - rows.getHeaderViewsCount() - rows.getFooterViewsCount() == 21);
    }

    /** Drags the list up past its end, as a finger does to load the next page. */
    private static void pullUp(PullToRefreshListView pull) {
        ListView list = pull.getRefreshableView();
        for (int i = 0; i < 50 && list.getLastVisiblePosition() < list.getCount() - 1; i++) {
            list.scrollListBy(list.getHeight());
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        long t = android.os.SystemClock.uptimeMillis();
        pull.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 10, 400, 0));
        pull.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_MOVE, 10, 100, 0));
        pull.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 100, android.view.MotionEvent.ACTION_UP, 10, 100, 0));
    }

    @Test
    public void theAuthorDeletesTheFeedFromItsMoreMenu() throws Exception {
        loginAs("13800000104", "pw104", "作者");
        long feedId = postFeed("要删的动态", 0);
        final FeedDetailActivity activity = open(feedId);
        clickMoreAction(activity);
        assertFalse(latestPopup().findViewById(R.id.btn_report).isShown());
        latestPopup().findViewById(R.id.btn_delete).performClick();
        confirm();
        waitFor(() -> activity.isFinishing());
        assertTrue(get(Url.getUrlFindFeedDetail(context, feedId)).contains("已被删除"));
    }

    @Test
    public void theFeedsAuthorDeletesAnothersReply() throws Exception {
        loginAs("13800000105", "pw105", "楼主");
        long feedId = postFeed("楼主的动态", 0);
        loginAs("13800000106", "pw106", "路人");
        final FeedDetailActivity other = open(feedId);
        reply(other, "路人的回复");
        waitFor(() -> shows(other, "路人的回复"));

        loginAgain("13800000105", "pw105");
        final FeedDetailActivity mine = open(feedId);
        waitFor(() -> shows(mine, "路人的回复"));
        ListView list = ((PullToRefreshListView) mine.findViewById(R.id.listview_feed_detail_replylist)).getRefreshableView();
        shadowOf(list).performItemClick(list.getHeaderViewsCount());
        assertTrue(latestPopup().findViewById(R.id.textview_popup_window_reply_item_click_report).getVisibility() == android.view.View.VISIBLE);
        latestPopup().findViewById(R.id.textview_popup_window_reply_item_click_delete).performClick();
        confirm();
        waitFor(() -> !shows(mine, "路人的回复"));
        assertFalse(get(com.bj8264.alvetor.android.network.reply.Url.getUrlFindReplyListByFeedId(context, feedId, null)).contains("路人的回复"));
    }

    @Test
    public void aReplyWrittenOnTheReplyScreenReachesTheFeed() throws Exception {
        long author = loginAs("13800000107", "pw107", "楼主").getUserId();
        long feedId = postFeed("还没人回复", 0);
        Intent intent = new Intent(context, com.bj8264.alvetor.android.activities.ReplyActivity.class)
                .putExtra("sourceId", feedId).putExtra("toUserId", author).putExtra("replyType", 0)
                .putExtra("replyUser", "楼主").putExtra("position", 0);
        final com.bj8264.alvetor.android.activities.ReplyActivity reply =
                Robolectric.buildActivity(com.bj8264.alvetor.android.activities.ReplyActivity.class, intent).setup().get();
        ((EditText) reply.findViewById(R.id.edittext_write_inputfield)).setText("沙发");
        reply.findViewById(R.id.text_finish).performClick();
        waitFor(() -> reply.isFinishing());
        assertTrue(shadowOf(reply).getResultIntent().getBooleanExtra("hasReply", false));
        assertTrue(get(com.bj8264.alvetor.android.network.reply.Url.getUrlFindReplyListByFeedId(context, feedId, null)).contains("沙发"));
    }

    @Test
    public void aFeedsMicroTravelPictureIsSharedToQQ() throws Exception {
        loginAs("13800000108", "pw108", "旅人");
        com.bj8264.alvetor.android.models.entity.Feed feed = new com.bj8264.alvetor.android.models.entity.Feed();
        feed.setContent("环洱海第二天，风很大");
        feed.setLocation("大理");
        com.bj8264.alvetor.android.models.entity.Picture pic = new com.bj8264.alvetor.android.models.entity.Picture();
        pic.setUrl("/20261217/erhai.jpg");
        pic.setLat(25.6);
        pic.setLng(100.2);
        com.bj8264.alvetor.android.models.customer.CustomerFeed shown = new com.bj8264.alvetor.android.models.customer.CustomerFeed();
        shown.setFeed(feed);
        shown.setPictureList(new java.util.ArrayList<>(java.util.Arrays.asList(pic)));
        com.bj8264.alvetor.android.activities.FeedMicroTravelShareActivity share = Robolectric.buildActivity(
                com.bj8264.alvetor.android.activities.FeedMicroTravelShareActivity.class,
                new Intent().putExtra("customerFeed", shown)).setup().get();
        tapShown(share.findViewById(R.id.linearlayout_feed_micro_travels_share_qq));
        com.liulishuo.share.model.ShareRecord shared = com.liulishuo.share.model.ShareRecord.last();
        assertEquals("QQ", shared.service);
        assertTrue(new java.io.File(shared.content.getImageUrl()).length() > 0);
    }
}
