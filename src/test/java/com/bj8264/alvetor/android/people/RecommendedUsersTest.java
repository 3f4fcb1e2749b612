package com.bj8264.alvetor.android.people;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.activities.RecomdUserActivity;
import com.bj8264.alvetor.android.activities.RecommendNearUserActivity;
import com.bj8264.alvetor.android.network.orientation.Url;
import com.bj8264.alvetor.stub.server.StandInServer;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.net.URLEncoder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class RecommendedUsersTest extends PeopleTestBase {

    private ListView open(int action) throws Exception {
        RecomdUserActivity a = Robolectric.buildActivity(RecomdUserActivity.class,
                new Intent(context, RecomdUserActivity.class).putExtra("action", action)).setup().get();
        final ListView list = ((PullToRefreshListView) a.findViewById(R.id.listview_person_list)).getRefreshableView();
        waitFor(() -> list.getAdapter().getCount() > 2);
        return list;
    }

    @Test
    public void followAHotUserFromTheList() throws Exception {
        loginAs("13800000001", "123456", "me");
        StandInServer.addUser("13800000002", "123456", "bob");
        ListView list = open(1);
        View bob = list.getAdapter().getView(1, null, list);
        assertEquals("bob", ((TextView) bob.findViewById(R.id.textview_widget_user_list_unit_username)).getText().toString());
        bob.findViewById(R.id.user_unit_status).performClick();
        waitFor(() -> get(com.bj8264.alvetor.android.network.userRelation.Url.getUrlFindFollowingUser(context,
                com.bj8264.alvetor.android.utils.Utils.getCurrentUserId(context), null, null)).contains("bob"));
    }

    @Test
    public void withoutABoundWeiboTheEmptyWeiboListAsksToBindIt() throws Exception {
        loginAs("13800000001", "123456", "me");
        StandInServer.addUser("13800000002", "123456", "bob");
        final RecomdUserActivity a = Robolectric.buildActivity(RecomdUserActivity.class,
                new Intent(context, RecomdUserActivity.class).putExtra("action", 2)).setup().get();
        waitFor(() -> texts(a.getWindow().getDecorView()).contains(a.getString(R.string.please_bind_weibo)));
    }

    /** The phone's address book: 老王 (a number bob registered with) and 小张 (not registered). */
    public static class AddressBook extends android.content.ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public String getType(android.net.Uri uri) { return null; }
        @Override public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues v) { return null; }
        @Override public int delete(android.net.Uri uri, String s, String[] a) { return 0; }
        @Override public int update(android.net.Uri uri, android.content.ContentValues v, String s, String[] a) { return 0; }
        @Override
        public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection, String[] args, String order) {
            android.database.MatrixCursor c = new android.database.MatrixCursor(projection);
            c.addRow(new Object[] {"1", "老王", "138 0000 0002"});
            c.addRow(new Object[] {"2", "小张", "139-0000-0000"});
            return c;
        }
    }

    @Test
    public void contactsWhoJoinedShowAndOthersCanBeInvitedBySms() throws Exception {
        loginAs("13800000001", "123456", "me");
        StandInServer.addUser("13800000002", "123456", "bob");
        get(com.bj8264.alvetor.android.network.user.Url.getUploadContactsPostUrl(context) + "&老王=13800000002");
        Robolectric.buildContentProvider(AddressBook.class).create("com.android.contacts");
        ListView list = open(3);
        assertEquals(4, list.getAdapter().getCount());
        assertTrue(texts(list.getAdapter().getView(1, null, list)).contains("bob"));
        View zhang = list.getAdapter().getView(2, null, list);
        assertTrue(texts(zhang).contains("小张"));
        zhang.findViewById(R.id.user_unit_status).performClick();
        Intent sms = org.robolectric.Shadows.shadowOf((android.app.Application) context).getNextStartedActivity();
        assertEquals("smsto:13900000000", sms.getDataString());
    }

    /** Logs in as a new user of this sex and puts them at this place on the server. */
    private void userAt(String phone, String name, int sex, double lat, double lng) throws Exception {
        loginAs(phone, "123456", name);
        JSONObject user = new JSONObject().put("name", name).put("sex", sex);
        get(com.bj8264.alvetor.android.network.user.Url.getUrlUpdateUser(context, null) + "User=" + URLEncoder.encode(user.toString(), "UTF-8"));
        JSONObject place = new JSONObject().put("lat", lat).put("lng", lng);
        get(Url.getUrlUpdateOrientation(context, null).replace("Orientation=null", "Orientation=" + URLEncoder.encode(place.toString(), "UTF-8")));
    }

    /** Mine → 找朋友 → 附近的人, by taps; the nearby screen is created, not yet started. */
    private org.robolectric.android.controller.ActivityController<RecommendNearUserActivity> openNearbyByTaps() throws Exception {
        android.app.Activity main = showMineTab();
        tapShown(main.findViewById(R.id.profile_image_more));
        android.app.Activity find = Robolectric.buildActivity(com.bj8264.alvetor.android.activities.FindFriendActivity.class,
                org.robolectric.Shadows.shadowOf(main).getNextStartedActivity()).setup().get();
        tapShown(find.findViewById(R.id.rl_layout_near_person));
        return Robolectric.buildActivity(RecommendNearUserActivity.class, org.robolectric.Shadows.shadowOf(find).getNextStartedActivity()).create();
    }

    private static int sexOf(View row) {
        return org.robolectric.Shadows.shadowOf(((android.widget.ImageView) row.findViewById(R.id.row_near_user_image_sex)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void peopleNearbyFilteredBySex() throws Exception {
        userAt("13800000002", "bob", 1, 39.91, 116.41);
        userAt("13800000003", "amy", 0, 39.92, 116.42);
        userAt("13800000001", "me", 1, 39.90, 116.40);
        final RecyclerView first = (RecyclerView) openNearbyByTaps().start().postCreate(null).resume().visible().get().findViewById(R.id.rv_list);
        waitFor(() -> first.getAdapter().getItemCount() == 2);
        // The first visit caches the rows; the second shows them, then the fresh ones, with their sex.
        waitFor(() -> com.bj8264.alvetor.android.utils.DBHelper.getInstance(context).getPeopleNearby().size() == 2);
        org.robolectric.android.controller.ActivityController<RecommendNearUserActivity> second = openNearbyByTaps();
        final RecyclerView list = (RecyclerView) second.get().findViewById(R.id.rv_list);
        assertEquals(R.drawable.icon_sex_female, sexOf(row(list, 1).itemView));
        RecommendNearUserActivity near = second.start().postCreate(null).resume().visible().get();
        assertTrue(texts(row(list, 0).itemView).contains("bob"));
        assertEquals(R.drawable.icon_sex_male, sexOf(row(list, 0).itemView));
        assertEquals("0.7km", ((TextView) row(list, 0).itemView.findViewById(R.id.distance)).getText().toString());
        ((android.view.ViewGroup) find(near.getWindow().getDecorView(), com.bj8264.alvetor.android.widget.ZwActionBar.class)
                .getChildAt(1)).getChildAt(0).performClick();
        org.robolectric.Shadows.shadowOf((android.app.Application) context).getLatestPopupWindow().getContentView().findViewById(R.id.tvw_popup_menu_item3).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertTrue(texts(row(list, 0).itemView).contains("amy"));
    }

    @Test
    public void followingSomeoneNearbyEndsTheSpinner() throws Exception {
        userAt("13800000002", "bob", 1, 39.91, 116.41);
        userAt("13800000001", "me", 1, 39.90, 116.40);
        final RecyclerView list = (RecyclerView) openNearbyByTaps().start().postCreate(null).resume().visible().get().findViewById(R.id.rv_list);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        row(list, 0).itemView.findViewById(R.id.user_unit_status).performClick();
        waitFor(() -> org.robolectric.Shadows.shadowOf(row(list, 0).itemView.findViewById(R.id.iv_widget_user_unit_status).getBackground())
                .getCreatedFromResId() == R.drawable.ic_followed);
        assertEquals(View.GONE, row(list, 0).itemView.findViewById(R.id.progress_widget_user_unit_status).getVisibility());
    }
}
