package com.bj8264.alvetor.android.main;

import android.os.Looper;
import android.support.v4.app.Fragment;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.ServerTestBase;
import com.bj8264.alvetor.android.activities.AlvetorActivity;
import com.bj8264.alvetor.android.models.entity.User;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/** Logs in and opens the main screen; finds the tab shown. */
public abstract class MainTestBase extends ServerTestBase {

    /** Named so that they are compiled with the tests: ButterKnife and the library views find them by name. */
    static final Class<?>[] INJECTORS = {
            com.bj8264.alvetor.android.activities.SplashActivity$$ViewInjector.class,
            com.bj8264.alvetor.android.fragments.HomeFeedFragment$$ViewInjector.class,
            com.bj8264.alvetor.android.fragments.HomeEventFragment$$ViewInjector.class,
            com.bj8264.alvetor.android.fragments.MineFragment$$ViewInjector.class,
            com.bj8264.alvetor.android.fragments.BaseRecyclerViewFragment$$ViewInjector.class,
            com.bj8264.alvetor.android.fragments.MyApplyEventFragment$$ViewInjector.class,
            com.bj8264.alvetor.android.fragments.MyReleaseEventFragment$$ViewInjector.class,
            com.bj8264.alvetor.android.adapter.MsgCenterAdapter$CellViewHolder$$ViewInjector.class,
            com.bj8264.alvetor.android.adapter.item.FeedNormalItem$$ViewInjector.class,
            com.bj8264.alvetor.android.adapter.item.FeedQuestionItem$$ViewInjector.class,
            com.bj8264.alvetor.android.adapter.item.FeedYuebanItem$$ViewInjector.class,
            com.bj8264.alvetor.android.adapter.item.EventFragmentTopItem$$ViewInjector.class,
            com.bj8264.alvetor.android.activities.header.YuebanHomeHeader$$ViewInjector.class,
            com.bj8264.alvetor.android.adapter.YuebanHomeFeedListAdapter$YuebanHomeListViewHolder$$ViewInjector.class,
            com.bj8264.alvetor.android.adapter.YuebanMessageBoardAdapter$AttractionsMessageBoardItemViewHolder$$ViewInjector.class,
            android.support.v7.recyclerview.R.class};

    protected AlvetorActivity main;
    protected User user;

    @After
    public void clearLocation() {
        System.clearProperty("alvetor.location");
    }

    protected AlvetorActivity start() throws Exception {
        user = loginAs("13800000001", "secret1", "walker");
        main = Robolectric.buildActivity(AlvetorActivity.class).setup().get();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        return main;
    }

    /** The tab's screen shown in the main frame. */
    protected Fragment shown() {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.frame_alvetor && f.isVisible()) {
                return f;
            }
        }
        return null;
    }

    protected void tab(int id) {
        main.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
