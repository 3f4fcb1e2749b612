package com.bj8264.alvetor.android.older;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.activities.EventDetailActivity;
import com.bj8264.alvetor.android.activities.LoginActivity;
import com.bj8264.alvetor.android.activities.MyEventActivity;
import com.bj8264.alvetor.android.activities.RecommendUserActivity;
import com.bj8264.alvetor.android.event.EventTestBase;
import com.bj8264.alvetor.android.fragments.EventListShowFragment;
import com.bj8264.alvetor.android.interfaces.ISendEventEnroll;
import com.bj8264.alvetor.android.models.entity.DataError;
import com.bj8264.alvetor.android.models.entity.EventDetail;
import com.bj8264.alvetor.android.models.entity.User;
import com.bj8264.alvetor.android.network.Event.request.SubmitEventEnroll;
import com.bj8264.alvetor.android.network.user.Url;
import com.bj8264.alvetor.android.utils.SPUtils;
import com.bj8264.alvetor.android.utils.Utils;
import com.bj8264.alvetor.stub.server.StandInServer;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The jobs of the older screens that their newer twins reach by other requests. */
public class OlderScreensTest extends EventTestBase {

    /** The old login screen: a QQ or Weibo account tied to a user logs in and goes on to the recommended users. */
    private void thirdLogin(int type, String token, String openId, int button) throws Exception {
        StandInServer.addUser("13700000001", "secret1", "老张");
        get(Url.getUrlThirdLoginWithOldPhone(context, token, type, openId, null, "13700000001", "secret1"));
        final LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        a.findViewById(button).performClick();
        waitFor(() -> a.isFinishing());
        assertEquals(RecommendUserActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertEquals("老张", Utils.getCurrentUser(a).getName());
        assertTrue(Utils.isUserLogin(a));
    }

    @Test
    public void oldLoginWithQq() throws Exception {
        thirdLogin(2, "token-qq-1", "openid-qq-1", R.id.relative_login_qq);
    }

    @Test
    public void oldLoginWithWeibo() throws Exception {
        thirdLogin(1, "token-weibo-1", "openid-weibo-1", R.id.relative_login_weibo);
    }

    private long eventAt(String place, double lat, double lng) throws Exception {
        EventDetail e = event(place, 10, 0);
        e.setLat(lat);
        e.setLng(lng);
        return publish(e);
    }

    private void switchTo(User user, String token) {
        Utils.putCurrentUser(context, user);
        Utils.putCurrentUserToken(context, token);
    }

    /** The old my-events screen lists the events one was let into (findMyActivitieList). */
    @Test
    public void myEventsListTheEnrolledOnes() throws Exception {
        loginAs("13800000051", "secret1", "领队");
        User leader = bind8264("leader51");
        String leaderToken = Utils.getCurrentUserToken(context);
        long tid = eventAt("青城后山", 30.9, 103.5);
        eventAt("峨眉山", 29.5, 103.3);
        User member = loginAs("13900000051", "secret1", "队员");
        String memberToken = Utils.getCurrentUserToken(context);
        final long[] applyId = {0};
        new SubmitEventEnroll(context, tid, "张三", "", "13912345678", "1", "", new ISendEventEnroll() {
            public void setApplyId(Long id) {
                applyId[0] = id;
            }

            public void netSuccess(int requestCode) {
            }

            public void netError(int requestCode, DataError error) {
            }
        }, 0).commit();
        waitFor(() -> applyId[0] != 0);
        switchTo(leader, leaderToken);
        get(com.bj8264.alvetor.android.network.Event.Url.getUrlApplyAudit(context, tid, applyId[0]));
        switchTo(member, memberToken);
        final Activity a = Robolectric.buildActivity(MyEventActivity.class).setup().get();
        waitFor(() -> shows(a, "青城后山"));
        assertTrue(shows(a, "领队"));
        assertTrue(!shows(a, "峨眉山"));
    }

    /** A pull to refresh on the old my-events screen's favourites tab, which loads nothing, ends its spinner. */
    @Test
    public void myEventsFavouritesRefreshEnds() throws Exception {
        loginAs("13900000051", "secret1", "队员");
        final MyEventActivity a = Robolectric.buildActivity(MyEventActivity.class).setup().get();
        waitFor(() -> a.findViewById(R.id.layout_loading).getVisibility() == android.view.View.GONE);
        a.findViewById(R.id.tvw_my_event_favorite).performClick();
        android.support.v4.widget.SwipeRefreshLayout swipe = (android.support.v4.widget.SwipeRefreshLayout) a.findViewById(R.id.swipe_container);
        swipe.setRefreshing(true); // as a pull does before it calls the listener
        a.onRefresh();
        Thread.sleep(500);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        org.junit.Assert.assertFalse(swipe.isRefreshing());
    }

    /** The old event home (EventListShowFragment) lists every event, the nearest first (findEventNeaybyAll), and opens one. */
    @Test
    public void oldEventHomeListsTheNearestFirst() throws Exception {
        loginAs("13800000052", "secret1", "领队");
        bind8264("leader52");
        eventAt("青城后山", 30.9, 103.5);
        long emeiTid = eventAt("峨眉山", 29.5, 103.3);
        SPUtils.saveLocation(context, "29.6", "103.4", "乐山", false);
        final FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new EventListShowFragment()).commitNow();
        final RecyclerView list = (RecyclerView) host.findViewById(R.id.recycler_view_event_list_show);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        List<String> t = texts(host);
        int emei = t.indexOf("峨眉山 · 徒步"), qingcheng = t.indexOf("青城后山 · 徒步");
        assertTrue(emei >= 0 && (qingcheng < 0 || emei < qingcheng));
        list.getChildAt(0).performClick();
        Intent detail = shadowOf(host).getNextStartedActivity();
        assertEquals(EventDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(emeiTid, detail.getLongExtra("tid", -1));
        list.scrollToPosition(1);
        waitFor(() -> shows(host, "青城后山"));
    }

    /** Leaving the old event home before its list has come is no crash. */
    @Test
    public void oldEventHomeLeftBeforeItsListComes() throws Exception {
        loginAs("13800000053", "secret1", "领队");
        bind8264("leader53");
        eventAt("青城后山", 30.9, 103.5);
        SPUtils.saveLocation(context, "29.6", "103.4", "乐山", false);
        final FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        EventListShowFragment home = new EventListShowFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        final RecyclerView list = (RecyclerView) host.findViewById(R.id.recycler_view_event_list_show);
        host.getSupportFragmentManager().beginTransaction().remove(home).commitNow();
        waitFor(() -> list.getAdapter().getItemCount() == 1);
    }
}
