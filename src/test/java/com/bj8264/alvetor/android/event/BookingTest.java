package com.bj8264.alvetor.android.event;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.activities.EventConsultingActivity;
import com.bj8264.alvetor.android.activities.EventDetailActivity2;
import com.bj8264.alvetor.android.widget.HorizontalListView;
import com.bj8264.alvetor.stub.server.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 4: a tour's detail and booking it (date, people, contact). */
public class BookingTest extends EventTestBase {

    private String goodsId;

    @Before
    public void tour() throws Exception {
        loginAs("13800000071", "secret1", "游客");
        long day = System.currentTimeMillis() / 1000 + 10 * 86400;
        goodsId = StandInServer.addGoods("{\"title\":\"稻城亚丁五日\",\"price\":\"2680\",\"start_place\":\"成都\",\"store_name\":\"川西户外\","
                + "\"spec_info\":[{\"spec_id\":\"sp1\",\"start_time\":\"" + day + "\",\"price\":\"2680\"}]}");
    }

    private EventConsultingActivity consulting(boolean pickDate) throws Exception {
        final EventDetailActivity2 d = Robolectric.buildActivity(EventDetailActivity2.class,
                new Intent().putExtra("goodsId", goodsId)).setup().get();
        waitFor(() -> shows(d, "稻城亚丁五日"));
        if (pickDate) {
            HorizontalListView dates = (HorizontalListView) d.findViewById(R.id.horizontal_listview_event_detail_departure_time);
            dates.performItemClick(null, 0, 0);
        } else {
            d.findViewById(R.id.textview_activity_event_detail_now_consulting).performClick();
        }
        Intent next = shadowOf(d).getNextStartedActivity();
        return Robolectric.buildActivity(EventConsultingActivity.class, next).setup().get();
    }

    @Test
    public void aBookingOfTheChosenDateForTwoIsOrdered() throws Exception {
        final EventConsultingActivity c = consulting(true);
        android.support.v7.widget.RecyclerView dates = (android.support.v7.widget.RecyclerView) c.findViewById(R.id.recyclerview_event_consulting_first);
        dates.scrollToPosition(dates.getAdapter().getItemCount() - 1); // down to the people count
        waitFor(() -> c.findViewById(R.id.textview_fragment_event_consulting_first_footer_add_number) != null);
        tapShown(c.findViewById(R.id.textview_fragment_event_consulting_first_footer_add_number)); // two people
        assertTrue(shows(c, "2人，"));
        c.findViewById(R.id.textview_activity_event_consulting_options).performClick(); // next
        shows(c, "");
        ((EditText) c.findViewById(R.id.textview_fragment_event_consulting_second_contact_info)).setText("13912345678");
        c.findViewById(R.id.textview_activity_event_consulting_options).performClick(); // finish
        waitFor(() -> c.isFinishing());
        assertEquals("预约已提交，供应商会尽快与您联系", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutADateThereIsNoNextStep() throws Exception {
        EventConsultingActivity c = consulting(false);
        TextView next = (TextView) c.findViewById(R.id.textview_activity_event_consulting_options);
        assertNotEquals(next.getCurrentTextColor(), ((ColorDrawable) next.getBackground()).getColor()); // 下一步 reads in step 1
        tapShown(next);
        assertEquals("请选择时间", ShadowToast.getTextOfLatestToast());
        final RecyclerView dates = (RecyclerView) c.findViewById(R.id.recyclerview_event_consulting_first);
        final int unpicked = date(dates).getCurrentTextColor();
        assertTrue(date(dates).getTop() > 0); // the row's padding lies around the date
        tapShown(dates.getChildAt(1)); // the date under the header
        waitFor(() -> date(dates).getCurrentTextColor() != unpicked); // the picked date shows
    }

    private static TextView date(RecyclerView dates) {
        return (TextView) dates.getChildAt(1).findViewById(R.id.textview_item_event_spec_info_content);
    }

    @Test
    public void aWechatIdMayHoldOnlyLettersDigitsAndDashes() throws Exception {
        final EventConsultingActivity c = consulting(true);
        c.findViewById(R.id.textview_activity_event_consulting_options).performClick();
        shows(c, "");
        ((RadioButton) c.findViewById(R.id.radiobutton_fragment_event_consulting_second_weixin)).setChecked(true);
        ((EditText) c.findViewById(R.id.textview_fragment_event_consulting_second_contact_info)).setText("微信号");
        c.findViewById(R.id.textview_activity_event_consulting_options).performClick();
        assertEquals("请输入正确的微信号", ShadowToast.getTextOfLatestToast());
        assertFalse(c.isFinishing());
    }
}
