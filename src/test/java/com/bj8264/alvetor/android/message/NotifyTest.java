package com.bj8264.alvetor.android.message;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.activities.AlvetorActivity;
import com.bj8264.alvetor.android.activities.FeedDetailActivity;
import com.bj8264.alvetor.android.activities.NotifyLikeActivity;
import com.bj8264.alvetor.android.activities.NotifyReplyActivity;
import com.bj8264.alvetor.android.feed.FeedTestBase;
import com.bj8264.alvetor.android.models.entity.Praise;
import com.bj8264.alvetor.android.models.entity.Reply;
import com.bj8264.alvetor.android.models.entity.User;
import com.bj8264.alvetor.android.utils.DBHelper;
import com.bj8264.alvetor.android.utils.StringUtils;
import com.bj8264.alvetor.android.utils.Utils;
import com.bj8264.alvetor.stub.server.StandInServer;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Who liked me and who replied to me, as the message tab's helper rows open them. */
public class NotifyTest extends FeedTestBase {

    /** A posts a feed, then B likes it and replies to it; the test goes on as A. Returns the feed's id. */
    private long feedLikedAndRepliedTo() throws Exception {
        User a = loginAs("13800001511", "pw1511", "阿山");
        String aToken = Utils.getCurrentUserToken(context);
        long feedId = postFeed("雪山脚下的早晨", 0);
        loginAs("13800001512", "pw1512", "小溪");
        Praise praise = new Praise();
        praise.setSourceId(feedId);
        praise.setType(0);
        get(com.bj8264.alvetor.android.network.praise.Url.getUrlAddPraise(context, praise));
        Reply reply = new Reply();
        reply.setSourceId(feedId);
        reply.setType(0);
        reply.setContent(StringUtils.strToServer("拍得真美"));
        get(com.bj8264.alvetor.android.network.reply.Url.getUrlAddReply(context, reply));
        Utils.putCurrentUserWithClear(context, a);
        Utils.putCurrentUserToken(context, aToken);
        return feedId;
    }

    private static ListView list(android.app.Activity a) {
        return ((PullToRefreshListView) a.findViewById(R.id.pull_to_refresh_listview)).getRefreshableView();
    }

    /** Taps the message tab's helper row with this title; the screen it opens. */
    static Intent openHelperRow(AlvetorActivity main, int title) throws Exception {
        main.findViewById(R.id.relative_alvetor_tab_notifycation).performClick();
        final String text = main.getString(title);
        waitFor(() -> shows(main, text));
        View row = findText(main.getWindow().getDecorView(), text);
        while (row.getId() != R.id.msg_item_container) {
            row = (View) row.getParent();
        }
        row.performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void whoLikedMeListsTheLikerOpensTheFeedAndIsKept() throws Exception {
        long feedId = feedLikedAndRepliedTo();
        AlvetorActivity main = Robolectric.buildActivity(AlvetorActivity.class).setup().get();
        Intent open = openHelperRow(main, R.string.msg_helper_praise);
        final NotifyLikeActivity likes = Robolectric.buildActivity(NotifyLikeActivity.class, open).setup().get();
        waitFor(() -> shows(likes, "小溪"));
        list(likes).performItemClick(null, 1, 1);
        Intent next = shadowOf(likes).getNextStartedActivity();
        assertEquals(FeedDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(feedId, next.getLongExtra("feedId", 0));

        // kept in the database: shown again with the server gone
        waitFor(() -> DBHelper.getInstance(context).getCustomerPraiseList().size() == 1);
        StandInServer.stop();
        assertTrue(shows(Robolectric.buildActivity(NotifyLikeActivity.class).setup().get(), "小溪"));
    }

    @Test
    public void repliesToMeListTheReplyAndOpenTheFeed() throws Exception {
        long feedId = feedLikedAndRepliedTo();
        final NotifyReplyActivity replies = Robolectric.buildActivity(NotifyReplyActivity.class).setup().get();
        waitFor(() -> shows(replies, "拍得真美") && shows(replies, "小溪"));
        list(replies).performItemClick(null, 1, 1);
        Intent next = shadowOf(replies).getNextStartedActivity();
        assertEquals(FeedDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(feedId, next.getLongExtra("feedId", 0));
        tapShown(replies.findViewById(R.id.framelayout_pic_and_content));
        assertEquals(feedId, shadowOf(replies).getNextStartedActivity().getLongExtra("feedId", 0));
    }
}
