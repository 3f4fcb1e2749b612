package com.bj8264.alvetor.android.people;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.activities.FeedListActivity;
import com.bj8264.alvetor.android.activities.PersonActivity;
import com.bj8264.alvetor.android.activities.SearchActivity;
import com.bj8264.alvetor.android.activities.UnionSearchActivity;
import com.bj8264.alvetor.stub.server.StandInServer;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SearchTest extends PeopleTestBase {

    @Test
    public void searchFindsTheUserRegisteredWithThatNameAndKeepsHim() throws Exception {
        loginAs("13800000001", "123456", "me");
        long bob = StandInServer.addUser("13800000002", "123456", "bobby");
        StandInServer.addUser("13800000003", "123456", "amy");
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        final RecyclerView list = (RecyclerView) search.findViewById(R.id.recyclerview_search_result_list);
        ((EditText) search.findViewById(R.id.customedittext_search)).setText("bob");
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        row(list, 0).itemView.performClick();
        Intent page = shadowOf(search).getNextStartedActivity();
        assertEquals(PersonActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(bob, page.getLongExtra("user_id", 0));
        // an empty box shows the users opened from earlier searches
        ((EditText) search.findViewById(R.id.customedittext_search)).setText("");
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(texts(row(list, 0).itemView).contains("bobby"));
        SearchActivity again = Robolectric.buildActivity(SearchActivity.class).setup().get();
        RecyclerView history = (RecyclerView) again.findViewById(R.id.recyclerview_search_result_list);
        assertTrue(texts(row(history, 0).itemView).contains("bobby"));
    }

    @Test
    public void unionSearchKeepsLettersDigitsAndChineseAndLeadsToMore() throws Exception {
        loginAs("13800000001", "123456", "me");
        StandInServer.addUser("13800000002", "123456", "bobby");
        final UnionSearchActivity search = Robolectric.buildActivity(UnionSearchActivity.class).setup().get();
        EditText box = (EditText) search.findViewById(R.id.customedittext_search);
        box.setText("!? ");
        assertEquals(View.VISIBLE, search.findViewById(R.id.linearlayout_union_search_tips).getVisibility());
        box.setText("b o!b");
        final RecyclerView users = (RecyclerView) search.findViewById(R.id.recyclerview_user_search_list);
        waitFor(() -> users.getAdapter().getItemCount() == 1);
        assertEquals(View.VISIBLE, search.findViewById(R.id.scrollview_search_result_container).getVisibility());
        assertEquals(View.VISIBLE, search.findViewById(R.id.textview_no_feed).getVisibility());
        search.findViewById(R.id.linearlayout_more_user).performClick();
        Intent more = shadowOf(search).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), more.getComponent().getClassName());
        assertEquals("bob", more.getStringExtra("keyWord"));
    }

    @Test
    public void unionSearchFindsFeedsAndOpensTheirList() throws Exception {
        loginAs("13800000001", "123456", "me");
        postFeed("summit-of-taishan", 36.2, 117.1);
        final UnionSearchActivity search = Robolectric.buildActivity(UnionSearchActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.customedittext_search)).setText("taishan");
        waitFor(() -> search.findViewById(R.id.linearlayout_more_feed).getVisibility() == View.VISIBLE);
        search.findViewById(R.id.linearlayout_more_feed).performClick();
        Intent more = shadowOf(search).getNextStartedActivity();
        assertEquals(FeedListActivity.class.getName(), more.getComponent().getClassName());
        assertEquals(6, more.getIntExtra("type", 0));
        assertEquals("taishan", more.getStringExtra("title"));
    }
}
