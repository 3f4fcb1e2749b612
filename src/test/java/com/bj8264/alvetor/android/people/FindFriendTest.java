package com.bj8264.alvetor.android.people;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.activities.FindFriendActivity;
import com.bj8264.alvetor.android.activities.PersonActivity;
import com.bj8264.alvetor.android.activities.RecomdUserActivity;
import com.bj8264.alvetor.android.activities.RecommendNearUserActivity;
import com.bj8264.alvetor.android.activities.SearchActivity;
import com.bj8264.alvetor.stub.server.StandInServer;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class FindFriendTest extends PeopleTestBase {

    @Test
    public void recommendedUsersOpenTheirPage() throws Exception {
        loginAs("13800000001", "123456", "me");
        long bob = StandInServer.addUser("13800000002", "123456", "bob");
        FindFriendActivity find = Robolectric.buildActivity(FindFriendActivity.class).setup().get();
        final RecyclerView list = (RecyclerView) find.findViewById(R.id.recycler_view_person_list);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        RecyclerView.ViewHolder bobRow = row(list, 0);
        assertEquals(true, texts(bobRow.itemView).contains("bob"));
        bobRow.itemView.performClick();
        Intent page = shadowOf(find).getNextStartedActivity();
        assertEquals(PersonActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(bob, page.getLongExtra("user_id", 0));
    }

    @Test
    public void rowsOpenTheirScreensAndInviteRowsHideWithoutTheApps() throws Exception {
        loginAs("13800000001", "123456", "me");
        FindFriendActivity find = Robolectric.buildActivity(FindFriendActivity.class).setup().get();
        assertEquals(View.GONE, find.findViewById(R.id.rl_layout_qq_friend).getVisibility());
        assertEquals(View.GONE, find.findViewById(R.id.rl_layout_weixin_friend).getVisibility());
        int[] rows = {R.id.linearlayout_search, R.id.rl_layout_contact_friend, R.id.rl_layout_weibo_friend, R.id.rl_layout_near_person};
        Class<?>[] screens = {SearchActivity.class, RecomdUserActivity.class, RecomdUserActivity.class, RecommendNearUserActivity.class};
        int[] actions = {0, 3, 2, 0};
        for (int i = 0; i < rows.length; i++) {
            find.findViewById(rows[i]).performClick();
            Intent next = shadowOf(find).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            assertEquals(actions[i], next.getIntExtra("action", 0));
        }
    }
}
