package com.bj8264.alvetor.android.profile;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.activities.BlackListActivity;
import com.bj8264.alvetor.android.activities.PersonActivity;
import com.bj8264.alvetor.android.activities.SettingPrivacyActivity;
import com.bj8264.alvetor.android.network.userRelation.Url;
import com.bj8264.alvetor.android.utils.Utils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class PrivacyTest extends ProfileTestBase {

    @Test
    public void switchesChangeWhoCanFindMe() throws Exception {
        login();
        showMineTab();
        SettingPrivacyActivity a = Robolectric.buildActivity(SettingPrivacyActivity.class).setup().get();
        final ImageView phone = (ImageView) a.findViewById(R.id.imageview_find_me_by_phone_num_switch);
        final ImageView lastSeen = (ImageView) a.findViewById(R.id.imageview_show_my_last_request_time_switch);
        tap(phone);
        waitFor(() -> !phone.isSelected());
        tap(lastSeen);
        waitFor(() -> !lastSeen.isSelected());
        assertEquals(0, serverUser().getInt("isAccessPhoneSearch"));
        assertEquals(0, serverUser().getInt("isAccessShowRequestTime"));
        tap(phone);
        waitFor(() -> phone.isSelected());
        assertEquals(1, serverUser().getInt("isAccessPhoneSearch"));
        assertEquals(0, (int) Utils.getCurrentUser(context).getIsAccessShowRequestTime());
    }

    @Test
    public void theBlacklistShowsBlockedUsersAndDropsARemovedOne() throws Exception {
        long other = loginAs("13900000002", "pw2", "黑名单驴友").getUserId();
        login();
        get(Url.getUrlAddBlackUser(context, other));
        SettingPrivacyActivity privacy = Robolectric.buildActivity(SettingPrivacyActivity.class).setup().get();
        tap(privacy, R.id.relativelayout_black_list);
        Intent open = shadowOf(privacy).getNextStartedActivity();
        ActivityController<BlackListActivity> c = Robolectric.buildActivity(BlackListActivity.class, open).setup();
        final RecyclerView list = (RecyclerView) c.get().findViewById(R.id.recyclerview);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("黑名单驴友", ((TextView) row.findViewById(R.id.name)).getText().toString());
        assertEquals("", ((TextView) row.findViewById(R.id.distance)).getText().toString());    // no distance known
        tap(row, R.id.list_item_layout);
        Intent person = shadowOf(c.get()).getNextStartedActivity();
        assertEquals(PersonActivity.class.getName(), person.getComponent().getClassName());
        assertEquals(other, person.getLongExtra("user_id", 0));

        // taken off the list on the user's page, then back on the list
        get(Url.getUrlDeleteBlackUser(context, other));
        c.pause().stop().restart().start().resume();
        waitFor(() -> list.getAdapter().getItemCount() == 0);
    }
}
