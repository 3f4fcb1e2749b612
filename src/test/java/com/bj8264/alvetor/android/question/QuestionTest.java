package com.bj8264.alvetor.android.question;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.activities.QuestionActivity;
import com.bj8264.alvetor.android.activities.WriteQuestionActivity;
import com.bj8264.alvetor.android.feed.FeedTestBase;
import com.bj8264.alvetor.android.widget.ZwActionBar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class QuestionTest extends FeedTestBase {

    /** Taps the first action on the right of a screen's action bar. */
    static void tapRightAction(Activity activity) {
        ZwActionBar bar = (ZwActionBar) activity.findViewById(R.id.actionbar_base);
        ((ViewGroup) bar.getChildAt(1)).getChildAt(0).performClick();
    }

    @Test
    public void askAQuestionFromTheQuestionList() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        loginAs("13800001401", "pw1401", "问者");
        final QuestionActivity list = Robolectric.buildActivity(QuestionActivity.class).setup().get();
        tapRightAction(list);
        Intent write = shadowOf(list).getNextStartedActivityForResult().intent;
        assertEquals(WriteQuestionActivity.class.getName(), write.getComponent().getClassName());

        WriteQuestionActivity w = Robolectric.buildActivity(WriteQuestionActivity.class, write).setup().get();
        ((EditText) w.findViewById(R.id.edittext_write_question_title)).setText("哪条线路适合第一次徒步呢");
        ((EditText) w.findViewById(R.id.edittext_write_question_content)).setText("周末想去北京周边走走，求推荐轻松的路线");
        tapRightAction(w);
        ShadowActivity sw = shadowOf(w);
        assertEquals(Activity.RESULT_OK, sw.getResultCode());

        shadowOf(list).receiveResult(write, Activity.RESULT_OK, sw.getResultIntent());
        list.onRefresh();
        Thread.sleep(1500); shadowOf(android.os.Looper.getMainLooper()).idle();
        System.out.println("SERVER " + get(com.bj8264.alvetor.android.network.feed.Url.getUrlFindCustomerQuestionFeedListForUser(context, null)));
        waitFor(() -> shows(list, "哪条线路适合第一次徒步呢"));
    }
}
