package com.bj8264.alvetor.android.main;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.activities.FeedDetailActivity;
import com.bj8264.alvetor.android.activities.MyEventActivity2;
import com.bj8264.alvetor.android.activities.MyFeedActivity;
import com.bj8264.alvetor.android.activities.WebViewActivity;
import com.bj8264.alvetor.android.fragments.MyReleaseEventFragment;
import com.bj8264.alvetor.android.interfaces.ISendFeed;
import com.bj8264.alvetor.android.models.customer.CustomerFeed;
import com.bj8264.alvetor.android.models.entity.DataError;
import com.bj8264.alvetor.android.models.entity.SelectPicture;
import com.bj8264.alvetor.android.network.feed.request.AddFeed;
import com.bj8264.alvetor.android.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The screens the mine tab and the splash open: my feeds, my events, web pages. */
public class SubScreensTest extends MainTestBase {

    /** Posts a plain feed as the logged-in user through the app's own AddFeed request. */
    private void postFeed(String content) throws Exception {
        final boolean[] done = {false};
        new AddFeed(context, new ISendFeed() {
            public void setFeedId(Long feedId, long draftId, String title, String c, List<SelectPicture> l, int t, int a) {
                done[0] = true;
            }
            public void onCancel(long id, String title, String c, int type, String e1, String e3, String b, String e,
                                 List<SelectPicture> l, long topicId, String topicName) {
            }
            public void deleteDraftById(Context c, long draftId) {
            }
            public void netSuccess(int requestCode) {
            }
            public void netError(int requestCode, DataError error) {
            }
        }, content, 0, null, null, null, null, 0, null, null, 1L, null, null, null, 0L, null, 1).commit();
        waitFor(() -> done[0]);
    }

    @Test
    public void myFeedsListsTheUsersFeedsAndOpensOne() throws Exception {
        user = loginAs("13800000001", "secret1", "walker");
        postFeed("第一次徒步");
        MyFeedActivity a = Robolectric.buildActivity(MyFeedActivity.class,
                new Intent(context, MyFeedActivity.class).putExtra("userId", user.getUserId())).setup().get();
        final ListView list = (ListView) a.findViewById(R.id.list_my_feed);
        waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals("第一次徒步", ((CustomerFeed) list.getAdapter().getItem(0)).getFeed().getContent());
        list.performItemClick(null, 0, 0);
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(FeedDetailActivity.class.getName(), detail.getComponent().getClassName());
    }

    @Test
    public void myEventsShowsBothTabsWithTheirBadges() throws Exception {
        user = loginAs("13800000001", "secret1", "walker");
        SPUtils.putUnreadCount(context, "12", 2);
        MyEventActivity2 a = Robolectric.buildActivity(MyEventActivity2.class).setup().get();
        // only releases are new, so that tab opens first
        assertTrue(a.findViewById(R.id.tv_my_event_release).isSelected());
        assertEquals("2", ((TextView) a.findViewById(R.id.tv_my_event_release_bubble)).getText().toString());
        assertEquals(View.GONE, a.findViewById(R.id.tv_my_event_apply_bubble).getVisibility());
        a.findViewById(R.id.tv_my_event_apply).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(a.findViewById(R.id.tv_my_event_apply).isSelected());
        assertTrue(a.getSupportFragmentManager().getFragments().get(0) instanceof MyReleaseEventFragment);
    }

    @Test
    public void webPageLoadsTheGivenUrl() throws Exception {
        String url = "http://127.0.0.1:" + PORT + "/front/page";
        WebViewActivity a = Robolectric.buildActivity(WebViewActivity.class,
                new Intent(context, WebViewActivity.class).putExtra("load_url", url)).setup().get();
        assertEquals(url, shadowOf((WebView) a.findViewById(R.id.webview_common)).getLastLoadedUrl());
    }
}
