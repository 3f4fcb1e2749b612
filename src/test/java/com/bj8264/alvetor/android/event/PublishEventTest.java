package com.bj8264.alvetor.android.event;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.activities.EventDetailActivity;
import com.bj8264.alvetor.android.activities.PublishEventActivity;
import com.bj8264.alvetor.android.activities.PublishEventDetailActivity;
import com.bj8264.alvetor.android.network.Event.Url;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 5: publish an event with its six sections; its detail then shows them. */
public class PublishEventTest extends EventTestBase {

    /** Hands the last started screen's answer back to the publish screen. */
    private static void answer(Activity publish, Intent data) {
        ShadowActivity.IntentForResult started = shadowOf(publish).getNextStartedActivityForResult();
        shadowOf(publish).receiveResult(started.intent, Activity.RESULT_OK, data);
    }

    @Test
    public void anEventWithItsSixSectionsIsPublishedAndShown() throws Exception {
        loginAs("13800000061", "secret1", "领队");
        bind8264("leader61");
        final PublishEventActivity p = Robolectric.buildActivity(PublishEventActivity.class).setup().get();

        // 1 cover: picked, cropped (the system's crop writes the file), uploaded
        tapShown(p.findViewById(R.id.imageview_upload_event_cover_pic));
        File picked = new File(context.getCacheDir(), "picked.jpg");
        new FileOutputStream(picked).close();
        answer(p, new Intent().putExtra("result", "select").putExtra("selected", picked.getPath()));
        Intent crop = shadowOf(p).peekNextStartedActivityForResult().intent;
        File cropped = new File(((Uri) crop.getParcelableExtra("output")).getPath());
        cropped.getParentFile().mkdirs();
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(64, 32, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", cropped);
        answer(p, null);
        waitFor(() -> p.findViewById(R.id.imageview_event_cover_pic).isEnabled()
                || p.findViewById(R.id.networkimageview_event_cover_pic).isEnabled());

        // 2 play type, from its popup
        tapShown(p.findViewById(R.id.linearlayout_event_play));
        java.lang.reflect.Field shown = PublishEventActivity.class.getDeclaredField("simpleListShowPopupWindow");
        shown.setAccessible(true);
        PopupWindow popup = (PopupWindow) shown.get(p);
        RecyclerView types = (RecyclerView) popup.getContentView().findViewById(R.id.widget_recyclerview_list_show);
        types.measure(0, 0);
        types.layout(0, 0, 320, 600);
        types.getChildAt(8).findViewById(R.id.linearlayout_item).performClick(); // 徒步
        popup.getContentView().findViewById(R.id.widget_simple_list_show_textview_confirm).performClick();

        // 3 basic situation, 4 meeting place, 5 times: as their screens answer
        tapShown(p.findViewById(R.id.linearlayout_event_basic_situation));
        answer(p, new Intent().putExtra("eventPlace", "[\"四姑娘山\",\"长坪沟\"]").putExtra("natureIndex", 2)
                .putExtra("peopleNum", 12).putExtra("price", "480").putExtra("clubName", "蜀山户外").putExtra("idIdCard", 0));
        tapShown(p.findViewById(R.id.linearlayout_mark_collect_place));
        answer(p, new Intent().putExtra("location", "茶店子客运站").putExtra("latitude", "30.70").putExtra("longitude", "104.02"));
        long now = System.currentTimeMillis() / 1000;
        tapShown(p.findViewById(R.id.linearlayout_event_time_setting));
        answer(p, new Intent().putExtra("eventCollectTime", String.valueOf(now + 5 * 86400))
                .putExtra("eventEndTime", String.valueOf(now + 6 * 86400)).putExtra("eventApplyEndTime", String.valueOf(now + 3 * 86400)));
        assertFalse(p.findViewById(R.id.textview_publish_event).isEnabled());

        // 6 the trip text, through its screen
        tapShown(p.findViewById(R.id.linearlayout_event_detail));
        Intent next = shadowOf(p).peekNextStartedActivityForResult().intent;
        PublishEventDetailActivity d = Robolectric.buildActivity(PublishEventDetailActivity.class, next).setup().get();
        ((EditText) d.findViewById(R.id.edittext_event_intro)).setText("第一天进沟，第二天出沟");
        ((EditText) d.findViewById(R.id.edittext_event_cost)).setText("包车和门票");
        d.findViewById(R.id.text_finish).performClick();
        answer(p, shadowOf(d).getResultIntent());

        assertTrue(p.findViewById(R.id.textview_publish_event).isEnabled());
        tapShown(p.findViewById(R.id.textview_publish_event));
        waitFor(() -> p.isFinishing());

        long tid = myLastEventTid();
        final EventDetailActivity detail = Robolectric.buildActivity(EventDetailActivity.class,
                new Intent().putExtra("tid", tid)).setup().get();
        waitFor(() -> shows(detail, "四姑娘山、长坪沟 · 徒步"));
        assertTrue(shows(detail, "茶店子客运站"));
        assertTrue(shows(detail, "￥480/人"));
        assertTrue(shows(detail, "蜀山户外"));
        assertTrue(shows(detail, "第一天进沟，第二天出沟"));
        JSONObject o = new JSONObject(get(Url.getUrlFindEventDetailByTid(context, tid)));
        assertTrue(o.getJSONObject("detail").getString("coverpic").contains("event/cover/"));
    }

    @Test
    public void theTripTextNeedsAnIntroAndTheCosts() {
        PublishEventDetailActivity d = Robolectric.buildActivity(PublishEventDetailActivity.class).setup().get();
        ((EditText) d.findViewById(R.id.edittext_event_cost)).setText("包车");
        d.findViewById(R.id.text_finish).performClick();
        assertEquals("请填写行程介绍", ShadowToast.getTextOfLatestToast());
        ((EditText) d.findViewById(R.id.edittext_event_intro)).setText("进沟");
        ((EditText) d.findViewById(R.id.edittext_event_cost)).setText("");
        d.findViewById(R.id.text_finish).performClick();
        assertEquals("请填写费用装备", ShadowToast.getTextOfLatestToast());
        assertFalse(d.isFinishing());
    }
}
