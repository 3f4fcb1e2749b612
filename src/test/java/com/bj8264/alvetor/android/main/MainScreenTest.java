package com.bj8264.alvetor.android.main;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.activities.AlvetorActivity;
import com.bj8264.alvetor.android.activities.SplashActivity;
import com.bj8264.alvetor.android.activities.WebViewActivity;
import com.bj8264.alvetor.android.activities.WriteActivity;
import com.bj8264.alvetor.android.activities.WriteQuestionActivity;
import com.bj8264.alvetor.android.activities.WriteYueBanActivity;
import com.bj8264.alvetor.android.fragments.HomeEventFragment;
import com.bj8264.alvetor.android.fragments.HomeFragment;
import com.bj8264.alvetor.android.fragments.MineFragment;
import com.bj8264.alvetor.android.fragments.MsgCenterFragment;
import com.bj8264.alvetor.android.fragments.YuebanHomeFragment;
import com.bj8264.alvetor.android.utils.LocationGPS;
import com.bj8264.alvetor.android.utils.SPUtils;
import com.bj8264.alvetor.stub.server.StandInServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen (AlvetorActivity) from the app's start, against the stand-in server. */
public class MainScreenTest extends MainTestBase {

    @Test
    public void tabsSwitchBetweenTheFiveScreens() throws Exception {
        start();
        assertTrue(shown() instanceof HomeFragment);
        tab(R.id.relative_alvetor_tab_recomd);
        assertTrue(shown() instanceof YuebanHomeFragment);
        tab(R.id.relative_alvetor_tab_new);
        assertTrue(shown() instanceof HomeEventFragment);
        tab(R.id.relative_alvetor_tab_notifycation);
        assertTrue(shown() instanceof MsgCenterFragment);
        tab(R.id.relative_alvetor_tab_mine);
        assertTrue(shown() instanceof MineFragment);
        tab(R.id.relative_alvetor_tab_feed);
        assertTrue(shown() instanceof HomeFragment);
        assertTrue(main.findViewById(R.id.relative_alvetor_tab_feed).isSelected());
        assertFalse(main.findViewById(R.id.relative_alvetor_tab_mine).isSelected());
    }

    @Test
    public void tappingTheHomeTabAgainRefreshesTheListAtTop() throws Exception {
        start();
        HomeFragment home = (HomeFragment) shown();
        // the first load is ended here rather than awaited: one of the three lists' first replies
        // now and then never reaches the test, which is no part of this job
        home.mHomeFeedFragment.adapter.selected.mPullToRefreshListView.onRefreshComplete();
        tab(R.id.relative_alvetor_tab_feed);
        assertTrue(home.mHomeFeedFragment.adapter.selected.mPullToRefreshListView.isRefreshing());
    }

    @Test
    public void forcedUpdateShowsADialogThatCannotBeDismissed() throws Exception {
        StandInServer.setRelease(3.0, 2.0, "请更新到新版本");
        start();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("请更新到新版本", shadowOf(dialog).getMessage().toString());
        assertFalse(shadowOf(dialog).isCancelable());
        assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();    // 更新
        ShadowLooper.idleMainLooper();
        assertEquals(1, shadowOf((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE)).getRequestCount());
    }

    @Test
    public void optionalUpdateCanBeDeclinedAndNewestShowsNothing() throws Exception {
        StandInServer.setRelease(3.0, 0.5, "有新版本");
        start();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals(View.VISIBLE, ShadowAlertDialog.getLatestAlertDialog()
                .getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());

        ShadowAlertDialog.reset();
        StandInServer.setRelease(1.0, 0.5, "有新版本");
        Robolectric.buildActivity(AlvetorActivity.class).setup();
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertNull(ShadowToast.getTextOfLatestToast());    // the start-up check does not ask for "newest"
        assertNull(SPUtils.getAdvertisePicLocalPath(context));    // no advertisement: none is kept
    }

    @Test
    public void advertisementIsStoredAndTheSplashOpensItsPage() throws Exception {
        StandInServer.setAdvertisement(7, new byte[] {1, 2, 3}, "http://127.0.0.1:" + PORT + "/front/spring-outing");
        start();
        waitFor(() -> SPUtils.getAdvertiseClickUrl(context) != null);
        assertTrue(new File(SPUtils.getAdvertisePicLocalPath(context)).exists());
        assertTrue(SPUtils.getAdvertiseClickUrl(context).contains("advertiseClickTo?id=7&"));
        waitFor(() -> SPUtils.getIsFirstFilterYB(context) == 1);    // FindIsFirstFiltrateInviteFeed

        SPUtils.putIsCurrentVersionFirstEnterAppShowYuebanPrompt(context);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        splash.findViewById(R.id.img_advertise).performClick();
        Intent web = shadowOf(splash).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(SPUtils.getAdvertiseClickUrl(context), web.getStringExtra("load_url"));
        assertTrue(get(web.getStringExtra("load_url")).contains("spring-outing"));    // the click leads to the advert's page

        SplashActivity skipped = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        TextView skip = (TextView) skipped.findViewById(R.id.img_advertise_skip);
        assertEquals("跳过", skip.getText().toString());
        tapShown(skip);
        assertEquals(AlvetorActivity.class.getName(), shadowOf(skipped).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void locationGoesToTheServerOnResume() throws Exception {
        System.setProperty("alvetor.location", "30.66,104.06");
        start();
        waitFor(() -> StandInServer.reportedLocation(user.getUserId()) != null);
        assertEquals("30.66,104.06", StandInServer.reportedLocation(user.getUserId()));
    }

    @Test
    public void aSecondResumeWithinFiveMinutesUploadsNothing() throws Exception {
        System.setProperty("alvetor.location", "30.66,104.06");
        user = loginAs("13800000001", "secret1", "walker");
        ActivityController<AlvetorActivity> c = Robolectric.buildActivity(AlvetorActivity.class).setup();
        waitFor(() -> StandInServer.reportedLocation(user.getUserId()) != null);
        System.setProperty("alvetor.location", "31.23,121.47");
        c.pause().resume();
        ShadowLooper.idleMainLooper(6000, TimeUnit.MILLISECONDS);
        Thread.sleep(1000);
        assertEquals("30.66,104.06", StandInServer.reportedLocation(user.getUserId()));
    }

    @Test
    public void noLocationIsNotSent() throws Exception {
        System.setProperty("alvetor.location", "error");
        start();
        ShadowLooper.idleMainLooper(6000, TimeUnit.MILLISECONDS);
        assertNull(StandInServer.reportedLocation(user.getUserId()));

        // a forced locate that fails (as the nearby list asks) stores "0.0", which is not sent either
        LocationGPS.getInstance(context, true).locate();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals("0.0", SPUtils.getLatitude(context));
        Robolectric.buildActivity(AlvetorActivity.class).setup();
        ShadowLooper.idleMainLooper(6000, TimeUnit.MILLISECONDS);
        assertNull(StandInServer.reportedLocation(user.getUserId()));
    }

    @Test
    public void outOfAreaLocationShowsThePromptOnce() throws Exception {
        System.setProperty("alvetor.location", "48.85,2.35");
        start();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("附近留言板"));
        ShadowAlertDialog.reset();
        Robolectric.buildActivity(AlvetorActivity.class).setup();
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void writeButtonPopupOpensTheThreeEditors() throws Exception {
        start();
        HomeFragment home = (HomeFragment) shown();
        int[] ids = {R.id.textview_write_select_popup_window_feed, R.id.textview_write_select_popup_window_yue_ban,
                R.id.textview_write_select_popup_window_question};
        Class<?>[] editors = {WriteActivity.class, WriteYueBanActivity.class, WriteQuestionActivity.class};
        for (int i = 0; i < ids.length; i++) {
            home.getView().findViewById(R.id.imageview_write_select).performClick();
            PopupWindow popup = shadowOf(main.getApplication()).getLatestPopupWindow();
            assertTrue(popup.isShowing());
            popup.getContentView().findViewById(ids[i]).performClick();
            assertFalse(popup.isShowing());
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(editors[i].getName(), next.getComponent().getClassName());
        }
    }

    @Test
    public void backAsksBeforeQuitting() throws Exception {
        start();
        main.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(android.R.id.button2).performClick();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        TextView quit = (TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.button1);
        assertEquals("退出", quit.getText().toString());
        quit.performClick();
        assertTrue(main.isFinishing());
    }
}
