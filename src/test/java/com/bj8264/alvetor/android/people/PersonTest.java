package com.bj8264.alvetor.android.people;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.activities.AlertDialogActivity;
import com.bj8264.alvetor.android.activities.ChatActivity;
import com.bj8264.alvetor.android.activities.FeedDetailActivity;
import com.bj8264.alvetor.android.activities.OptionsDialog;
import com.bj8264.alvetor.android.activities.PersonActivity;
import com.bj8264.alvetor.android.activities.UserListActivity;
import com.bj8264.alvetor.android.models.customer.CustomerUser;
import com.bj8264.alvetor.android.network.feed.Url;
import com.bj8264.alvetor.android.widget.ZwActionBar;
import com.bj8264.alvetor.stub.server.StandInServer;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PersonTest extends PeopleTestBase {

    private PersonActivity open(long userId, String name) throws Exception {
        Intent intent = new Intent(context, PersonActivity.class)
                .putExtra("user_id", userId).putExtra("user_name", name);
        final PersonActivity page = Robolectric.buildActivity(PersonActivity.class, intent).setup().get();
        waitFor(() -> text(page, R.id.textview_widget_person_name).startsWith(name));
        return page;
    }

    /** Opens the page again and waits until the server's answer shows this text (the local copy comes first). */
    private void reopened(long userId, final int id, final String expected) throws Exception {
        final PersonActivity page = open(userId, "bob");
        waitFor(() -> text(page, id).equals(expected));
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The names a UserListActivity shows once its list has come. */
    private String userList(int type, long targetUserId) throws Exception {
        Intent intent = new Intent(context, UserListActivity.class)
                .putExtra("type", type).putExtra("targetUserId", targetUserId);
        UserListActivity a = Robolectric.buildActivity(UserListActivity.class, intent).setup().get();
        final ListView list = ((PullToRefreshListView) a.findViewById(R.id.listview_person_list)).getRefreshableView();
        waitFor(() -> list.getAdapter().getCount() > 2);
        StringBuilder names = new StringBuilder();
        for (int i = 1; i < list.getAdapter().getCount() - 1; i++) {
            names.append(((CustomerUser) list.getAdapter().getItem(i)).getUserBasic().getName()).append(' ');
        }
        return names.toString().trim();
    }

    @Test
    public void followShowsOnThePageAndInBothLists() throws Exception {
        long me = loginAs("13800000001", "123456", "me").getUserId();
        long bob = StandInServer.addUser("13800000002", "123456", "bob");
        final PersonActivity page = open(bob, "bob");
        assertEquals("关注", text(page, R.id.tvw_widget_person_follow));
        page.findViewById(R.id.layout_action1).performClick();
        waitFor(() -> text(page, R.id.tvw_widget_person_follow).equals(page.getString(R.string.action_already_follow)));
        reopened(bob, R.id.imagebtn_widget_person_count_follower, "1");
        assertEquals("bob", userList(0, me));
        assertEquals("me", userList(1, bob));
    }

    /** Taps "more" on the page, then the option at this row of the OptionsDialog it opens. */
    private void chooseMore(PersonActivity page, int row) throws Exception {
        waitFor(() -> page.findViewById(R.id.layout_loading).getVisibility() == android.view.View.GONE);
        ((ViewGroup) find(page.getWindow().getDecorView(), ZwActionBar.class).getChildAt(1)).getChildAt(0).performClick();
        Intent options = shadowOf(page).getNextStartedActivityForResult().intent;
        OptionsDialog dialog = Robolectric.buildActivity(OptionsDialog.class, options).setup().get();
        dialog.findViewById(row == 0 ? R.id.dialog_option_1 : R.id.dialog_option_2).performClick();
        shadowOf(page).receiveResult(options, shadowOf(dialog).getResultCode(), shadowOf(dialog).getResultIntent());
    }

    @Test
    public void blacklistAndRemoveFromIt() throws Exception {
        loginAs("13800000001", "123456", "me");
        long bob = StandInServer.addUser("13800000002", "123456", "bob");
        final PersonActivity page = open(bob, "bob");
        chooseMore(page, 0);
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        final String remove = page.getString(R.string.remove_from_blacklist);
        waitFor(() -> text(page, R.id.tvw_widget_person_follow).equals(remove));
        reopened(bob, R.id.tvw_widget_person_follow, remove);
        page.findViewById(R.id.layout_action1).performClick();
        waitFor(() -> text(page, R.id.tvw_widget_person_follow).equals("关注"));
        reopened(bob, R.id.tvw_widget_person_follow, "关注");
    }

    @Test
    public void remarkShowsAfterTheName() throws Exception {
        loginAs("13800000001", "123456", "me");
        long bob = StandInServer.addUser("13800000002", "123456", "bob");
        final PersonActivity page = open(bob, "bob");
        chooseMore(page, 1);
        Intent ask = shadowOf(page).getNextStartedActivityForResult().intent;
        AlertDialogActivity dialog = Robolectric.buildActivity(AlertDialogActivity.class, ask).setup().get();
        ((EditText) dialog.findViewById(R.id.alert_dialog_edittext)).setText("老李");
        dialog.findViewById(R.id.alert_dialog_btn_ok).performClick();
        shadowOf(page).receiveResult(ask, shadowOf(dialog).getResultCode(), shadowOf(dialog).getResultIntent());
        waitFor(() -> text(page, R.id.textview_widget_person_name).equals("bob(老李)"));
        reopened(bob, R.id.textview_widget_person_name, "bob(老李)");
    }

    @Test
    public void unfollowAsksFirst() throws Exception {
        loginAs("13800000001", "123456", "me");
        long bob = StandInServer.addUser("13800000002", "123456", "bob");
        final PersonActivity page = open(bob, "bob");
        page.findViewById(R.id.layout_action1).performClick();
        waitFor(() -> !text(page, R.id.tvw_widget_person_follow).equals("关注"));
        page.findViewById(R.id.layout_action1).performClick();
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button2).performClick();
        assertEquals(page.getString(R.string.action_already_follow), text(page, R.id.tvw_widget_person_follow));
        page.findViewById(R.id.layout_action1).performClick();
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        waitFor(() -> text(page, R.id.tvw_widget_person_follow).equals("关注"));
        reopened(bob, R.id.imagebtn_widget_person_count_follower, "0");
    }

    @Test
    public void anEmptyFollowsListSaysSo() throws Exception {
        long me = loginAs("13800000001", "123456", "me").getUserId();
        final UserListActivity a = Robolectric.buildActivity(UserListActivity.class,
                new Intent(context, UserListActivity.class).putExtra("type", 0).putExtra("targetUserId", me)).setup().get();
        waitFor(() -> texts(a.getWindow().getDecorView()).contains(a.getString(R.string.no_follow_user)));
    }

    @Test
    public void myOwnPageHasNoFollowOrMoreActions() throws Exception {
        long me = loginAs("13800000001", "123456", "me").getUserId();
        PersonActivity page = open(me, "me");
        assertEquals(android.view.View.GONE, page.findViewById(R.id.linearlayout_widget_person_action).getVisibility());
        assertEquals(0, ((ViewGroup) find(page.getWindow().getDecorView(), ZwActionBar.class).getChildAt(1)).getChildCount());
    }

    @Test
    public void chatOpensTheChatScreen() throws Exception {
        loginAs("13800000001", "123456", "me");
        long bob = StandInServer.addUser("13800000002", "123456", "bob");
        PersonActivity page = open(bob, "bob");
        page.findViewById(R.id.layout_action2).performClick();
        Intent chat = shadowOf(page).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(String.valueOf(bob), chat.getStringExtra("userId"));
    }

    @Test
    public void aFeedDeletedInItsDetailLeavesThePage() throws Exception {
        long bob = loginAs("13800000002", "123456", "bob").getUserId();
        postFeed("soon-gone", 39.9, 116.4);
        final PersonActivity page = open(bob, "bob");
        final ListView list = (ListView) page.findViewById(R.id.supercool_person_listview);
        waitFor(() -> list.getAdapter().getCount() == 4 && texts(list.getAdapter().getView(1, null, list)).contains("soon-gone"));
        shadowOf(list).performItemClick(1);
        Intent detail = shadowOf(page).getNextStartedActivityForResult().intent;
        // what the detail screen sends back once the author has deleted the feed there
        shadowOf(page).receiveResult(detail, Activity.RESULT_OK, new Intent()
                .putExtra("position", detail.getIntExtra("position", -1)).putExtra("deleteFlag", 1));
        assertEquals(3, list.getAdapter().getCount());
        org.junit.Assert.assertFalse(texts(list.getAdapter().getView(1, null, list)).contains("soon-gone"));
    }

    @Test
    public void aFeedLikedInItsDetailIsUnlikedFromThePage() throws Exception {
        long bob = loginAs("13800000002", "123456", "bob").getUserId();
        long feedId = postFeed("like-me", 39.9, 116.4);
        loginAs("13800000001", "123456", "me");
        final PersonActivity page = open(bob, "bob");
        final ListView list = (ListView) page.findViewById(R.id.supercool_person_listview);
        waitFor(() -> list.getAdapter().getCount() == 4 && texts(list.getAdapter().getView(1, null, list)).contains("like-me"));
        shadowOf(list).performItemClick(1);
        Intent open = shadowOf(page).getNextStartedActivityForResult().intent;
        final FeedDetailActivity detail = Robolectric.buildActivity(FeedDetailActivity.class, open).setup().get();
        waitFor(() -> detail.findViewById(R.id.btn_feed_detail_like).isShown());
        detail.findViewById(R.id.btn_feed_detail_like).performClick();
        waitFor(() -> detail.findViewById(R.id.btn_feed_detail_like).isSelected());
        shadowOf(page).receiveResult(open, Activity.RESULT_OK, shadowOf(detail).getResultIntent());

        list.getAdapter().getView(1, null, list).findViewById(R.id.relative_widget_feed_like_or_chat).performClick();
        Thread.sleep(500);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(get(Url.getUrlFindFeedDetail(context, feedId)).contains("\"praiseCount\":0"));
    }

    @Test
    public void pageShowsTheUsersNewestFeed() throws Exception {
        loginAs("13800000002", "123456", "bob");
        postFeed("hello-from-bob", 39.9, 116.4);
        long bob = com.bj8264.alvetor.android.utils.Utils.getCurrentUserId(context);
        loginAs("13800000001", "123456", "me");
        final PersonActivity page = open(bob, "bob");
        final android.widget.ListView list = (android.widget.ListView) page.findViewById(R.id.supercool_person_listview);
        waitFor(() -> list.getAdapter().getCount() > 1
                && texts(list.getAdapter().getView(1, null, list)).contains("hello-from-bob"));
        // the yueban row and the question-and-answer row follow the feed
        assertEquals(4, list.getAdapter().getCount());
        list.getAdapter().getView(2, null, list);
        list.getAdapter().getView(3, null, list);
        // a tap on the footprint map opens the map of the places
        android.view.View map = page.findViewById(R.id.supercool_person_listview).findViewById(R.id.map_show);
        map.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 5, 5, 0));
        map.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 10, android.view.MotionEvent.ACTION_UP, 5, 5, 0));
        Intent places = shadowOf(page).getNextStartedActivity();
        assertEquals(com.bj8264.alvetor.android.activities.PlacesShowActivity.class.getName(), places.getComponent().getClassName());
        assertEquals(bob, places.getLongExtra("userId", 0));
    }
}
