package com.bj8264.alvetor.android.people;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.activities.DestinationNearbyShowActivity;
import com.bj8264.alvetor.android.activities.DestinationSearchActivity;
import com.bj8264.alvetor.android.activities.YBDetailActivity;
import com.bj8264.alvetor.android.models.entity.Orientation;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DestinationSearchTest extends PeopleTestBase {

    @Test
    public void aFoundDestinationOpensItsPostsAndIsKeptAsARecord() throws Exception {
        loginAs("13800000001", "123456", "me");
        postYueban("一起爬山", "泰山", 36.25, 117.10);
        postYueban("一起看海", "青岛", 36.07, 120.38);
        // the user is at the foot of 泰山: of two destinations as hot, the nearer comes first
        Orientation here = new Orientation();
        here.setLat(36.20);
        here.setLng(117.12);
        get(com.bj8264.alvetor.android.network.orientation.Url.getUrlUpdateOrientation(context, here));
        DestinationSearchActivity search = Robolectric.buildActivity(DestinationSearchActivity.class).setup().get();
        final RecyclerView list = (RecyclerView) search.findViewById(R.id.rv_destination_list);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertTrue(texts(row(list, 0).itemView).contains("泰山"));
        ((EditText) search.findViewById(R.id.et_widget_search_text)).setText("泰");
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertTrue(texts(row(list, 0).itemView).contains("泰山"));
        row(list, 0).itemView.performClick();
        Intent posts = shadowOf(search).getNextStartedActivityForResult().intent;
        assertEquals(DestinationNearbyShowActivity.class.getName(), posts.getComponent().getClassName());
        assertEquals("泰山", posts.getStringExtra("destinationName"));

        DestinationSearchActivity again = Robolectric.buildActivity(DestinationSearchActivity.class).setup().get();
        final RecyclerView records = (RecyclerView) again.findViewById(R.id.rv_destination_list);
        assertTrue(texts(row(records, 0).itemView).contains("泰山"));
        waitFor(() -> records.getAdapter().getItemCount() == 3);
        row(records, 0).itemView.findViewById(R.id.iv_destination_delete).performClick();
        assertEquals(2, records.getAdapter().getItemCount());
        DestinationSearchActivity third = Robolectric.buildActivity(DestinationSearchActivity.class).setup().get();
        final RecyclerView hot = (RecyclerView) third.findViewById(R.id.rv_destination_list);
        waitFor(() -> hot.getAdapter().getItemCount() == 2);
        assertEquals(View.GONE, row(hot, 0).itemView.findViewById(R.id.iv_destination_delete).getVisibility());
    }

    @Test
    public void theDestinationsScreenListsItsPosts() throws Exception {
        loginAs("13800000001", "123456", "me");
        postYueban("一起爬山", "泰山");
        final DestinationNearbyShowActivity show = Robolectric.buildActivity(DestinationNearbyShowActivity.class,
                new Intent(context, DestinationNearbyShowActivity.class).putExtra("destinationName", "泰山")).setup().get();
        final android.widget.ListView list = find(show.findViewById(R.id.framelayout_load_fragment), android.widget.ListView.class);
        waitFor(() -> rows(list).contains("\nme\n"));
        // one tap on the post (after the list's two headers) opens its detail once
        list.performItemClick(null, 2, 2);
        assertEquals(YBDetailActivity.class.getName(), shadowOf(show).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(show).getNextStartedActivity());
    }
}
