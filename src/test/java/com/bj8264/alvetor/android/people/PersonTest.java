package com.bj8264.alvetor.android.people;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.activities.PersonActivity;
import com.bj8264.alvetor.android.activities.UserListActivity;
import com.bj8264.alvetor.android.models.customer.CustomerUser;
import com.bj8264.alvetor.stub.server.StandInServer;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import android.view.ViewGroup;
import android.widget.EditText;

import com.bj8264.alvetor.android.activities.AlertDialogActivity;
import com.bj8264.alvetor.android.activities.ChatActivity;
import com.bj8264.alvetor.android.activities.OptionsDialog;
import com.bj8264.alvetor.android.widget.ZwActionBar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class PersonTest extends PeopleTestBase {

    private PersonActivity open(long userId, String name) throws Exception {
        Intent intent = new Intent(context, PersonActivity.class)
                .putExtra("user_id", userId).putExtra("user_name", name);
        final PersonActivity page = Robolectric.buildActivity(PersonActivity.class, intent).setup().get();
        waitFor(() -> text(page, R.id.textview_widget_person_name).startsWith(name));
        return page;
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
        assertEquals("1", text(open(bob, "bob"), R.id.imagebtn_widget_person_count_follower));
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
        assertEquals(remove, text(open(bob, "bob"), R.id.tvw_widget_person_follow));
        page.findViewById(R.id.layout_action1).performClick();
        waitFor(() -> text(page, R.id.tvw_widget_person_follow).equals("关注"));
        assertEquals("关注", text(open(bob, "bob"), R.id.tvw_widget_person_follow));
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
        assertEquals("bob(老李)", text(open(bob, "bob"), R.id.textview_widget_person_name));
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
    public void pageShowsTheUsersNewestFeed() throws Exception {
        loginAs("13800000002", "123456", "bob");
        postFeed("hello-from-bob", 39.9, 116.4);
        long bob = com.bj8264.alvetor.android.utils.Utils.getCurrentUserId(context);
        loginAs("13800000001", "123456", "me");
        final PersonActivity page = open(bob, "bob");
        Thread.sleep(2000); shadowOf(android.os.Looper.getMainLooper()).idle();
        android.widget.ListView lv = (android.widget.ListView) page.findViewById(R.id.supercool_person_listview);
        System.out.println("COUNT " + lv.getAdapter().getCount() + " children " + lv.getChildCount() + " h " + lv.getHeight());
        System.out.println("TEXTS " + texts(lv));
        waitFor(() -> texts(page.findViewById(R.id.supercool_person_listview)).contains("hello-from-bob"));
    }
}
