package com.bj8264.alvetor.android.event;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.activities.EventDetailActivity;
import com.bj8264.alvetor.android.activities.EventEnrollActivity;
import com.bj8264.alvetor.android.network.Event.Url;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 3: enrol in an event from its detail, and cancel the enrolment. */
public class EventEnrollTest extends EventTestBase {

    private long eventBy(String leaderPhone, long number, int isIdcard) throws Exception {
        loginAs(leaderPhone, "secret1", "领队");
        bind8264("leader" + leaderPhone.substring(7));
        long tid = publish(event("青城后山", number, isIdcard));
        loginAs("13900000001", "secret1", "队员");
        return tid;
    }

    private EventDetailActivity detail(long tid) throws Exception {
        final EventDetailActivity a = Robolectric.buildActivity(EventDetailActivity.class,
                new Intent().putExtra("tid", tid)).setup().get();
        waitFor(() -> shows(a, "青城后山"));
        return a;
    }

    private EventEnrollActivity enrollScreen(EventDetailActivity detail) {
        detail.findViewById(R.id.relative_event_enroll_state).performClick();
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(EventEnrollActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(EventEnrollActivity.class, next).setup().get();
    }

    /** Types the text into the box one character at a time, as the keyboard does. */
    private static void fill(Activity a, int id, String text) {
        EditText box = (EditText) a.findViewById(id);
        box.setText("");
        for (char c : text.toCharArray()) {
            box.getText().insert(box.getSelectionEnd(), String.valueOf(c));
        }
    }

    @Test
    public void anEnrolmentIsSentAndCanBeCancelled() throws Exception {
        long tid = eventBy("13800000041", 10, 0);
        EventDetailActivity d = detail(tid);
        final EventEnrollActivity e = enrollScreen(d);
        fill(e, R.id.edittext_name, "张三");
        fill(e, R.id.edittext_phone_number, "13912345678");
        e.findViewById(R.id.textview_add_apply_number).performClick();
        e.findViewById(R.id.textview_submit).performClick();
        waitFor(() -> e.isFinishing());
        shadowOf(d).receiveResult(shadowOf(d).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                shadowOf(e).getResultIntent());
        assertEquals("已报名", ((TextView) d.findViewById(R.id.textview_event_enroll_state)).getText().toString());
        JSONObject mine = new JSONObject(get(Url.getUrlFindApplyEventList(context, null)));
        assertEquals(tid, mine.getJSONArray("myApply").getJSONObject(0).getLong("tid"));

        // cancel, after the confirmation
        d.findViewById(R.id.relative_cancel_event_enroll).performClick();
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        waitFor(() -> "取消报名成功".equals(ShadowToast.getTextOfLatestToast()));
        mine = new JSONObject(get(Url.getUrlFindApplyEventList(context, null)));
        assertEquals(0, mine.getJSONArray("myApply").length());
    }

    @Test
    public void nameNeedsTwoLettersAndThePhoneElevenDigits() throws Exception {
        EventEnrollActivity e = enrollScreen(detail(eventBy("13800000042", 10, 0)));
        fill(e, R.id.edittext_phone_number, "13912345678");
        fill(e, R.id.edittext_name, "张");
        assertFalse(e.findViewById(R.id.textview_submit).isEnabled());
        fill(e, R.id.edittext_name, "张3三");
        assertEquals("张三", ((EditText) e.findViewById(R.id.edittext_name)).getText().toString().trim());
        fill(e, R.id.edittext_phone_number, "1291234567");
        e.findViewById(R.id.textview_submit).performClick();
        assertEquals("请输入正确的电话号码！", ShadowToast.getTextOfLatestToast());
        assertFalse(e.isFinishing());
    }

    @Test
    public void theIdIsNeededWhenTheEventAsksForIt() throws Exception {
        EventEnrollActivity e = enrollScreen(detail(eventBy("13800000043", 10, 1)));
        fill(e, R.id.edittext_name, "张三");
        fill(e, R.id.edittext_phone_number, "13912345678");
        assertFalse(e.findViewById(R.id.textview_submit).isEnabled());
        fill(e, R.id.edittext_enroll_user_idcard, "510104199001011234");
        assertTrue(e.findViewById(R.id.textview_submit).isEnabled());
    }

    @Test
    public void theCountStopsAtTheFreePlaces() throws Exception {
        EventEnrollActivity e = enrollScreen(detail(eventBy("13800000044", 2, 0)));
        for (int i = 0; i < 3; i++) {
            e.findViewById(R.id.textview_add_apply_number).performClick();
        }
        assertEquals("2", ((TextView) e.findViewById(R.id.textview_apply_number)).getText().toString());
    }
}
