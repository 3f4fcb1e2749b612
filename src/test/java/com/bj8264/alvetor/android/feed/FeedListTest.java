package com.bj8264.alvetor.android.feed;

import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.widget.ListView;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.activities.AlvetorActivity;
import com.bj8264.alvetor.android.activities.FeedDetailActivity;
import com.bj8264.alvetor.android.activities.ReferFeedActivity;
import com.bj8264.alvetor.android.fragments.FeedFragment;
import com.bj8264.alvetor.android.fragments.HomeFeedFragment;
import com.bj8264.alvetor.android.fragments.HomeFragment;
import com.bj8264.alvetor.android.models.customer.CustomerFeed;
import com.bj8264.alvetor.android.models.entity.UserBasic;
import com.bj8264.alvetor.android.network.other.request.AddRefers;
import com.bj8264.alvetor.android.interfaces.IAddRefers;
import com.bj8264.alvetor.android.models.entity.DataError;
import com.bj8264.alvetor.stub.server.StandInServer;
import com.bj8264.alvetor.android.utils.DBHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import com.bj8264.alvetor.android.network.recommend.Url;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Jobs 1 and 9: the home feed tabs (refresh, next page, page one kept), feeds that @ me. */
public class FeedListTest extends FeedTestBase {

    private FragmentActivity home() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new HomeFeedFragment(), "home").commitNow();
        return host;
    }

    private static FeedFragment tab(FragmentActivity host, int position) {
        HomeFeedFragment home = (HomeFeedFragment) host.getSupportFragmentManager().findFragmentByTag("home");
        home.viewPager.setCurrentItem(position);
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        return position == 0 ? home.adapter.myfeed : position == 1 ? home.adapter.selected : home.adapter.nearfeed;
    }

    private static int feeds(FeedFragment f) {
        int n = 0;
        for (Object o : f.mObjectList) {
            if (o instanceof CustomerFeed) {
                n++;
            }
        }
        return n;
    }

    /** Drags the list up past its end, as a finger does to load the next page. */
    private static void pullUp(FeedFragment f) {
        ListView list = f.mListView;
        for (int i = 0; i < 50 && list.getLastVisiblePosition() < list.getCount() - 1; i++) {
            list.scrollListBy(list.getHeight());
        }
        // the list settles (its refresh indicator closes half a second after an answer)
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        long t = SystemClock.uptimeMillis();
        f.mPullToRefreshListView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 400, 0));
        f.mPullToRefreshListView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, 100, 0));
        f.mPullToRefreshListView.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10, 100, 0));
    }

    @Test
    public void theFollowTabPagesThroughMyFeedsAndKeepsPageOne() throws Exception {
        loginAs("13800000301", "pw301", "驴友");
        for (int i = 1; i <= 12; i++) {
            postFeed("第" + i + "条", 0);
        }
        final FragmentActivity host = home();
        final FeedFragment follow = tab(host, 0);
        waitFor(() -> feeds(follow) == 10);
        assertEquals("第12条", ((CustomerFeed) follow.mObjectList.get(0)).getFeed().getContent());

        pullUp(follow);
        waitFor(() -> feeds(follow) == 12);

        // page one is kept in the database, and a new list starts from it
        waitFor(() -> DBHelper.getInstance(context).getHomeCustomerFeedList(0).size() == 10);
        List<CustomerFeed> kept = DBHelper.getInstance(context).getHomeCustomerFeedList(0);
        assertEquals("第12条", kept.get(0).getFeed().getContent());
    }

    @Test
    public void theHotTabShowsOthersFeeds() throws Exception {
        loginAs("13800000302", "pw302", "别人");
        postFeed("热门的动态", 0);
        loginAs("13800000303", "pw303", "我");
        final FragmentActivity host = home();
        final FeedFragment hot = tab(host, 1);
        waitFor(() -> feeds(hot) == 1);
        waitFor(() -> shows(host, "热门的动态"));
    }

    @Test
    public void aFeedLikedInItsDetailIsUnlikedFromTheHotTab() throws Exception {
        loginAs("13800000311", "pw311", "别人");
        final long feedId = postFeed("赞了再取消", 0);
        loginAs("13800000312", "pw312", "我");
        AlvetorActivity main = Robolectric.buildActivity(AlvetorActivity.class).setup().get();
        HomeFeedFragment home = null;
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) {
                home = ((HomeFragment) f).mHomeFeedFragment;
            }
        }
        home.viewPager.setCurrentItem(1);
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        final FeedFragment hot = home.adapter.selected;
        waitFor(() -> feeds(hot) == 1);
        int row = hot.mListView.getHeaderViewsCount();
        while (!(hot.mObjectList.get(row - hot.mListView.getHeaderViewsCount()) instanceof CustomerFeed)) {
            row++;
        }
        hot.mListView.performItemClick(null, row, row);
        android.content.Intent open = org.robolectric.Shadows.shadowOf(main).getNextStartedActivityForResult().intent;
        final FeedDetailActivity detail = Robolectric.buildActivity(FeedDetailActivity.class, open).setup().get();
        waitFor(() -> detail.findViewById(R.id.btn_feed_detail_like).isShown());
        detail.findViewById(R.id.btn_feed_detail_like).performClick();
        waitFor(() -> detail.findViewById(R.id.btn_feed_detail_like).isSelected());
        org.robolectric.Shadows.shadowOf(main).receiveResult(open, android.app.Activity.RESULT_OK, org.robolectric.Shadows.shadowOf(detail).getResultIntent());

        hot.mListView.getAdapter().getView(row, null, hot.mListView).findViewById(R.id.relative_widget_feed_like_or_chat).performClick();
        waitFor(() -> get(com.bj8264.alvetor.android.network.feed.Url.getUrlFindFeedDetail(context, feedId)).contains("\"praiseCount\":0"));
    }

    @Test
    public void aSinglePictureOfUnknownWidthIsShownAsASquare() throws Exception {
        loginAs("13800000308", "pw308", "拍照的人");
        com.bj8264.alvetor.android.models.entity.Picture pic = new com.bj8264.alvetor.android.models.entity.Picture();
        pic.setUrl("/20261218/tall.jpg");
        pic.setWidth(0);
        pic.setHigh(800);
        long picId = new org.json.JSONObject(get(com.bj8264.alvetor.android.network.Picture.Url.getUrlAddPicture(context, pic))).getLong("id");
        get(com.bj8264.alvetor.android.network.feed.Url.getUrlAddFeed(context, null) + "Feed=" + java.net.URLEncoder.encode(
                new org.json.JSONObject().put("content", "一张竖图").put("type", 0).put("picIdList", String.valueOf(picId)).toString(), "UTF-8"));
        loginAs("13800000309", "pw309", "看图的人");
        final FragmentActivity host = home();
        final FeedFragment hot = tab(host, 1);
        waitFor(() -> feeds(hot) == 1);
        android.view.View picture = host.findViewById(R.id.netimage_widget_nine_pic_first_line0);
        assertTrue(picture.getLayoutParams().width > 0);
        assertEquals(picture.getLayoutParams().width, picture.getLayoutParams().height);
    }

    @Test
    public void feedsThatMentionMeAreListed() throws Exception {
        final long me = loginAs("13800000304", "pw304", "被提到的人").getUserId();
        loginAs("13800000305", "pw305", "提人的人");
        long feedId = postFeed("@被提到的人 一起去爬山", 0);
        postFeed("不相干的动态", 0);
        List<UserBasic> referred = new ArrayList<UserBasic>();
        UserBasic u = new UserBasic();
        u.setUserId(me);
        referred.add(u);
        final boolean[] done = {false};
        new AddRefers(context, new IAddRefers() {
            @Override
            public void setReferIdList(String ids) {
                done[0] = true;
            }

            @Override
            public void netSuccess(int requestCode) {
                done[0] = true;
            }

            @Override
            public void netError(int requestCode, DataError error) {
            }
        }, referred, com.bj8264.alvetor.android.utils.Utils.getCurrentUserId(context), feedId, 0, 2).commit();
        waitFor(() -> done[0]);

        loginAgain("13800000304", "pw304");
        final ReferFeedActivity refer = Robolectric.buildActivity(ReferFeedActivity.class).setup().get();
        waitFor(() -> shows(refer, "一起去爬山"));
        assertTrue(!shows(refer, "不相干的动态"));
    }

    @Test
    public void anAdministratorBlocksUnblocksAndRecommendsFeeds() throws Exception {
        loginAs("13800000306", "pw306", "作者");
        long first = postFeed("值得推荐", 0);
        long second = postFeed("应当屏蔽", 0);
        long admin = StandInServer.addUser("13800000307", "pw307", "管理员");
        StandInServer.setAppAdmin(admin);
        loginAgain("13800000307", "pw307");
        final FragmentActivity host = home();
        final FeedFragment hot = tab(host, 1);
        waitFor(() -> feeds(hot) == 2);
        final String detail = com.bj8264.alvetor.android.network.feed.Url.getUrlFindFeedDetail(context, second);

        tapShown(manage(hot, 0));
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> get(detail).contains("\"state\":2"));
        // the admin still finds the blocked feed, and unblocks it
        final FeedFragment again = tab(home(), 1);
        waitFor(() -> feeds(again) == 2);
        tapShown(manage(again, 0));
        assertEquals("解除屏蔽", ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).getText().toString());
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> !get(detail).contains("\"state\":2"));

        tapShown(manage(again, 1));
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor(() -> get(Url.getUrlFindRecommendFeedList(context, null)).contains("值得推荐"));
        assertTrue(first > 0);
    }

    /** The manage button of the feed row at this index, found by its word. */
    private static android.view.View manage(FeedFragment f, int index) {
        ListView list = f.mListView;
        return (android.view.View) findText(list.getChildAt(list.getHeaderViewsCount() + index - list.getFirstVisiblePosition()), "管理").getParent();
    }
}
