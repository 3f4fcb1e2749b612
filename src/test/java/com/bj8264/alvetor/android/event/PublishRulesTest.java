package com.bj8264.alvetor.android.event;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.activities.PublishEventBasicSituationActivity;
import com.bj8264.alvetor.android.activities.PublishEventMarkCollectPlaceActivity;
import com.bj8264.alvetor.android.activities.PublishEventTimeSettingActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.bj8264.alvetor.android.popupwindow.SelectEventPeopleNumPopupWindow;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 5's section checks: the basic situation and the times. */
public class PublishRulesTest extends EventTestBase {

    private static void save(Activity a, String toast) {
        a.findViewById(R.id.text_finish).performClick();
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theBasicSituationNeedsPlaceNatureHeadcountAndPriceUnlessAA() {
        PublishEventBasicSituationActivity a = Robolectric.buildActivity(PublishEventBasicSituationActivity.class).setup().get();
        save(a, "请输入活动地点并点击完成逐个提交");
        EditText place = (EditText) a.findViewById(R.id.edittext_event_place);
        place.setText("山");
        place.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("活动地点不能少于两个字", ShadowToast.getTextOfLatestToast());
        place.setText("四姑娘山");
        place.onEditorAction(EditorInfo.IME_ACTION_DONE);
        save(a, "必须选择活动性质");
        a.findViewById(R.id.linearlayout_event_nature).performClick();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1); // 商业
        save(a, "必须选择人数");
        a.findViewById(R.id.linearlayout_select_event_people_num).performClick();
        SelectEventPeopleNumPopupWindow people = (SelectEventPeopleNumPopupWindow) field(a, "selectEventPeopleNumPopupWindow");
        people.setPeopleNum(12);
        people.getContentView().findViewById(R.id.popup_window_button_confirm).performClick();
        save(a, "必须选填写价格");
        ((EditText) a.findViewById(R.id.edittext_event_price)).setText("480");
        a.findViewById(R.id.text_finish).performClick();
        Intent result = shadowOf(a).getResultIntent();
        assertEquals("[\"四姑娘山\"]", result.getStringExtra("eventPlace"));
        assertEquals(12, result.getIntExtra("peopleNum", 0));
        assertEquals(2, result.getIntExtra("natureIndex", 0));
    }

    private static Object field(Object o, String name) {
        try {
            java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Taps the row and hands back what the picker it opens answers. */
    private static void pick(Activity a, int row, Intent answer) {
        a.findViewById(row).performClick();
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK, answer);
    }

    private static String day(int fromToday) {
        return new SimpleDateFormat("yyyyMMdd").format(new Date(System.currentTimeMillis() + fromToday * 86400000L)) + "000000";
    }

    @Test
    public void theTimesAreRequiredAtMostThreeDaysAndTheDeadlineComesFirst() {
        PublishEventTimeSettingActivity a = Robolectric.buildActivity(PublishEventTimeSettingActivity.class).setup().get();
        save(a, "必须选择活动时间");
        pick(a, R.id.linearlayout_event_statrt_time, new Intent().putExtra("begin_date", day(5)).putExtra("end_date", day(9)));
        save(a, "必须选择集合时间");
        pick(a, R.id.linearlayout_event_collect_time, new Intent().putExtra("showDateTime", "x 08:30")
                .putExtra("collectDateTime", day(5).substring(0, 8) + "083000"));
        save(a, "必须选择报名截止时间");
        long start = PublishEventTimeSettingActivityStart(day(5).substring(0, 8) + "083059");
        pick(a, R.id.linearlayout_event_apply_end_time, new Intent().putExtra("showDateTime", "x")
                .putExtra("timeStamp", (start + 60) + "000"));
        save(a, "活动时间不能超过三天");
        pick(a, R.id.linearlayout_event_statrt_time, new Intent().putExtra("begin_date", day(5)).putExtra("end_date", day(6)));
        save(a, "报名截止时间不能晚于活动开始时间");
        pick(a, R.id.linearlayout_event_apply_end_time, new Intent().putExtra("showDateTime", "x")
                .putExtra("timeStamp", (start - 86400) + "000"));
        a.findViewById(R.id.text_finish).performClick();
        assertEquals(String.valueOf(start), shadowOf(a).getResultIntent().getStringExtra("eventCollectTime"));
    }

    private static long PublishEventTimeSettingActivityStart(String yyyyMMddHHmmss) {
        return Long.parseLong(PublishEventTimeSettingActivity.changeToTimestamp(yyyyMMddHHmmss));
    }

    @Test
    public void theMeetingPlaceIsSearchedAndPicked() throws Exception {
        System.setProperty("alvetor.poi", "茶店子客运站@30.70,104.02;天府广场@30.66,104.06");
        try {
            final PublishEventMarkCollectPlaceActivity a = Robolectric.buildActivity(PublishEventMarkCollectPlaceActivity.class).setup().get();
            ((EditText) a.findViewById(R.id.customedittext_collect_place_search)).setText("茶店子");
            final android.widget.ListView rows = ((PullToRefreshListView) a.findViewById(R.id.pull_to_refresh_listview)).getRefreshableView();
            waitFor(() -> rows.getAdapter() != null
                    && rows.getAdapter().getCount() - rows.getHeaderViewsCount() - rows.getFooterViewsCount() == 1);
            shadowOf(android.os.Looper.getMainLooper()).idle();
            View row = rows.getChildAt(1 - rows.getFirstVisiblePosition());
            assertEquals("茶店子客运站", ((TextView) row.findViewById(R.id.iv_widget_location_title)).getText().toString());
            tapShown(row);
            rows.performItemClick(row, 1, 1); // the list takes the row's tap as its item click
            Intent result = shadowOf(a).getResultIntent();
            assertEquals("茶店子客运站", result.getStringExtra("location"));
            assertEquals("30.7", result.getStringExtra("latitude"));
        } finally {
            System.clearProperty("alvetor.poi");
        }
    }

    @Test
    public void aNewKeywordEmptiesTheShownPlacesAtOnce() throws Exception {
        System.setProperty("alvetor.poi", "茶店子客运站@30.70,104.02;天府广场@30.66,104.06");
        try {
            PublishEventMarkCollectPlaceActivity a = Robolectric.buildActivity(PublishEventMarkCollectPlaceActivity.class).setup().get();
            EditText search = (EditText) a.findViewById(R.id.customedittext_collect_place_search);
            final android.widget.ListView rows = ((PullToRefreshListView) a.findViewById(R.id.pull_to_refresh_listview)).getRefreshableView();
            search.setText("茶店子");
            waitFor(() -> rows.getCount() - rows.getHeaderViewsCount() - rows.getFooterViewsCount() == 1);
            search.setText("天府"); // the list holds no rows of the old keyword while the search runs
            assertEquals(rows.getAdapter().getCount(), rows.getCount());
        } finally {
            System.clearProperty("alvetor.poi");
        }
    }

    @Test
    public void aPullPastTheLastPageEndsTheRefresh() throws Exception {
        System.setProperty("alvetor.poi", "茶店子客运站@30.70,104.02");
        try {
            PublishEventMarkCollectPlaceActivity a = Robolectric.buildActivity(PublishEventMarkCollectPlaceActivity.class).setup().get();
            ((EditText) a.findViewById(R.id.customedittext_collect_place_search)).setText("茶店子");
            final PullToRefreshListView list = (PullToRefreshListView) a.findViewById(R.id.pull_to_refresh_listview);
            waitFor(() -> list.getRefreshableView().getCount() == 3);
            long t = android.os.SystemClock.uptimeMillis(); // drag the list up past its only page
            list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 10, 100, 0));
            list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_MOVE, 10, 10, 0));
            list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 100, android.view.MotionEvent.ACTION_UP, 10, 10, 0));
            shadowOf(android.os.Looper.getMainLooper()).idle();
            assertEquals(com.handmark.pulltorefresh.library.PullToRefreshBase.State.RESET, list.getState());
        } finally {
            System.clearProperty("alvetor.poi");
        }
    }
}
