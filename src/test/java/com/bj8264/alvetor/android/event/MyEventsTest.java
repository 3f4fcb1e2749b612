package com.bj8264.alvetor.android.event;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.activities.EnrollDetailActivity;
import com.bj8264.alvetor.android.activities.EventAuditActivity;
import com.bj8264.alvetor.android.activities.EventDetailActivity;
import com.bj8264.alvetor.android.activities.EventHelperActivity;
import com.bj8264.alvetor.android.activities.MyEventActivity;
import com.bj8264.alvetor.android.activities.MyEventActivity2;
import com.bj8264.alvetor.android.interfaces.ISendEventEnroll;
import com.bj8264.alvetor.android.models.entity.DataError;
import com.bj8264.alvetor.android.network.Event.Url;
import com.bj8264.alvetor.android.network.Event.request.SubmitEventEnroll;
import com.bj8264.alvetor.android.utils.ApiUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 6 and 7: my applied and published events; the organiser audits an applicant. */
public class MyEventsTest extends EventTestBase {

    private long tid;

    /** A leader's event and one enrolment in it, sent by the member (the current user after this). */
    private void eventWithOneEnrolment() throws Exception {
        loginAs("13800000051", "secret1", "领队");
        bind8264("leader51");
        tid = publish(event("九寨沟", 10, 0));
        enrol("13900000052", "队员", "张三", "1");
    }

    /** A member (the current user after this) enrols nums people in the event tid. */
    private long enrol(String phone, String name, String realname, String nums) throws Exception {
        loginAs(phone, "secret1", name);
        final long[] applyId = {0};
        new SubmitEventEnroll(context, tid, realname, "", "13912345678", nums, "", new ISendEventEnroll() {
            @Override
            public void setApplyId(Long id) {
                applyId[0] = id;
            }

            @Override
            public void netSuccess(int requestCode) {
            }

            @Override
            public void netError(int requestCode, DataError error) {
                applyId[0] = -1;
            }
        }, 0).commit();
        waitFor(() -> applyId[0] != 0);
        return applyId[0];
    }

    private static RecyclerView list(MyEventActivity2 a, int id) {
        return (RecyclerView) a.findViewById(id);
    }

    @Test
    public void theMemberSeesAndCancelsTheApplication() throws Exception {
        eventWithOneEnrolment();
        final MyEventActivity2 a = Robolectric.buildActivity(MyEventActivity2.class).setup().get();
        waitFor(() -> shows(a, "九寨沟 · 徒步"));
        RecyclerView rv = list(a, R.id.event_apply_list);
        rv.getChildAt(0).findViewById(R.id.textview_item_event_my_apply_cancel).performClick();
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        waitFor(() -> "取消报名成功".equals(ShadowToast.getTextOfLatestToast()));
        JSONObject mine = new JSONObject(get(Url.getUrlFindApplyEventList(context, null)));
        assertEquals(0, mine.getJSONArray("myApply").length());
    }

    @Test
    public void theLeaderSeesBothEventsOpensOneAndAuditsItsApplicants() throws Exception {
        loginAs("13800000051", "secret1", "领队");
        bind8264("leader51");
        publish(event("四姑娘山", 10, 0));
        tid = publish(event("九寨沟", 10, 0));
        enrol("13900000052", "队员", "张三", "2");
        enrol("13900000053", "队员二", "李四", "1");
        switchTo("13800000051", "secret1");
        android.app.Activity main = showMineTab();
        main.findViewById(R.id.profile_event_container).performClick();
        final MyEventActivity2 a = Robolectric.buildActivity(MyEventActivity2.class, shadowOf(main).getNextStartedActivity()).setup().get();
        a.findViewById(R.id.tv_my_event_release).performClick();
        waitFor(() -> shows(a, "九寨沟 · 徒步") && shows(a, "四姑娘山 · 徒步"));
        android.view.View row = list(a, R.id.event_release_list).getChildAt(0);
        String start = ((android.widget.TextView) row.findViewById(R.id.textview_item_event_my_release_time)).getText().toString();
        org.junit.Assert.assertTrue(start, start.matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d")); // formatted, not raw
        row.performClick();
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(EventDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(tid, detail.getLongExtra("tid", 0));
        row.findViewById(R.id.textview_item_event_my_release_audit).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(EventAuditActivity.class.getName(), next.getComponent().getClassName());
        final EventAuditActivity audit = Robolectric.buildActivity(EventAuditActivity.class, next).setup().get();
        waitFor(() -> shows(audit, "张三") && shows(audit, "李四"));
        assertFalse(((android.support.v4.widget.SwipeRefreshLayout) audit.findViewById(R.id.swipe_container)).isRefreshing()); // no spinner left over the header
        android.widget.ListView rows = (android.widget.ListView) audit.findViewById(R.id.event_audit_list);
        android.widget.TextView auditButton = (android.widget.TextView) rows.getChildAt(1).findViewById(R.id.row_btn_audit); // row 0 is the event header
        assertEquals("审核", auditButton.getText().toString());
        tapShown(auditButton);
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        waitFor(() -> "审核成功".equals(ShadowToast.getTextOfLatestToast()));
        tapShown(rows.getChildAt(2).findViewById(R.id.row_btn_audit));
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button2).performClick();
        waitFor(() -> "拒绝成功".equals(ShadowToast.getTextOfLatestToast()));
        org.json.JSONArray left = new JSONObject(get(Url.getUrlFindAuditEventList(context, tid, null))).getJSONArray("applyList");
        assertEquals(1, left.length());
        assertEquals(1, left.getJSONObject(0).getInt("verified"));
        assertEquals("张三", left.getJSONObject(0).getString("realname"));
        // the counts are of people: 张三 came with two, 李四 (refused) alone
        final MyEventActivity2 again = Robolectric.buildActivity(MyEventActivity2.class).setup().get();
        again.findViewById(R.id.tv_my_event_release).performClick();
        waitFor(() -> shows(again, "报名2人 · 通过2人"));
    }

    @Test
    public void theEnrolmentHelperAgreesThroughTheEnrolmentDetail() throws Exception {
        eventWithOneEnrolment();
        switchTo("13800000051", "secret1");
        final EventHelperActivity h = Robolectric.buildActivity(EventHelperActivity.class).setup().get();
        waitFor(() -> shows(h, "队员"));
        RecyclerView rows = (RecyclerView) h.findViewById(R.id.rv_list);
        rows.getChildAt(0).findViewById(R.id.item_event_container).performClick();
        Intent next = shadowOf(h).getNextStartedActivity();
        assertEquals(EnrollDetailActivity.class.getName(), next.getComponent().getClassName());
        final EnrollDetailActivity d = Robolectric.buildActivity(EnrollDetailActivity.class, next).setup().get();
        assertEquals("13912345678", ((android.widget.TextView) d.findViewById(R.id.textview_enroll_detail_phone)).getText().toString());
        d.findViewById(R.id.textview_enroll_detail_agree).performClick();
        waitFor(() -> d.isFinishing());
        assertEquals(0, shadowOf(d).getResultIntent().getIntExtra("state", -1));
        JSONObject o = new JSONObject(get(Url.getUrlFindAuditEventList(context, tid, null)));
        assertEquals(1, o.getJSONArray("applyList").getJSONObject(0).getInt("verified"));
    }

    @Test
    public void theMembersCancelledEnrolmentNoLongerShowsAsJoined() throws Exception {
        loginAs("13800000051", "secret1", "领队");
        bind8264("leader51");
        tid = publish(event("九寨沟", 10, 0));
        long applyId = enrol("13900000052", "队员", "张三", "1");
        switchTo("13800000051", "secret1");
        get(ApiUtils.getUrlUpdateEventEnrollState(context, String.valueOf(applyId), true, ""));
        switchTo("13900000052", "secret1");
        final MyEventActivity a = Robolectric.buildActivity(MyEventActivity.class).setup().get();
        waitFor(() -> shows(a, "报名成功"));
        ((RecyclerView) a.findViewById(R.id.rv_list)).getChildAt(0).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        final EnrollDetailActivity d = Robolectric.buildActivity(EnrollDetailActivity.class, next).setup().get();
        d.findViewById(R.id.textview_enroll_detail_cancel).performClick();
        shadowOf(d).receiveResult(shadowOf(d).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("reason", "有事"));
        waitFor(() -> d.isFinishing());
        shadowOf(a).receiveResult(next, Activity.RESULT_OK, shadowOf(d).getResultIntent());
        assertFalse(shows(a, "报名成功")); // the cancelled row keeps no content of the joined one
    }
}
