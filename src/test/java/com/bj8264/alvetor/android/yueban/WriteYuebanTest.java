package com.bj8264.alvetor.android.yueban;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.activities.SelectDateActivity;
import com.bj8264.alvetor.android.activities.WriteYueBanActivity;
import com.bj8264.alvetor.android.activities.YuebanDestinationSearchActivity;
import com.bj8264.alvetor.android.activities.YuebanFeedListActivity;
import com.bj8264.alvetor.android.fragments.YuebanHomeFragment;
import com.bj8264.alvetor.android.network.hierarchicalTermini.Url;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WriteYuebanTest extends YuebanTestBase {

    private static final String TEXT = "五一在昆明翠湖边喂红嘴鸥，再去滇池骑车，找两个小伙伴一起";

    /** A photo on the phone, as the picture picker hands it back. */
    private String photo() throws Exception {
        File f = new File(context.getCacheDir(), "erhai.jpg");
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return f.getAbsolutePath();
    }

    /** Opens the composer from the list's pen, fills it in (a null photo leaves none) and taps send. */
    private WriteYueBanActivity write(YuebanFeedListActivity list, String text, String photo, String begin) {
        list.findViewById(R.id.yue_selected_img_write_yue).performClick();
        Intent open = shadowOf(list).getNextStartedActivityForResult().intent;
        WriteYueBanActivity w = Robolectric.buildActivity(WriteYueBanActivity.class, open).setup().get();
        ShadowActivity sw = shadowOf(w);
        ((EditText) w.findViewById(R.id.write_edit_content)).setText(text);
        w.findViewById(R.id.write_my_location).performClick();
        sw.receiveResult(sw.getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("flag", 1).putExtra("location", "翠湖").putExtra("latitude", 25.05).putExtra("longitude", 102.70));
        if (photo != null) {
            w.addPhoto();
            sw.receiveResult(sw.getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                    new Intent().putExtra("result", "select").putExtra("selected", photo));
        }
        if (begin != null) {
            tapShown(w.findViewById(R.id.linearlayout_select_date));
            Intent date = sw.getNextStartedActivityForResult().intent;
            assertEquals(SelectDateActivity.class.getName(), date.getComponent().getClassName());
            sw.receiveResult(date, Activity.RESULT_OK, new Intent().putExtra("begin_date", begin));
        }
        tapShown(w.findViewById(R.id.text_finish));
        return w;
    }

    @Test
    public void aYuebanPostedAtAPlaceShowsInItsProvincesLists() throws Exception {
        loginAs("13800001321", "pw1321", "骑行客");
        YuebanFeedListActivity list = Robolectric.buildActivity(YuebanFeedListActivity.class).setup().get();
        WriteYueBanActivity w = write(list, TEXT, photo(), "20270501080000");
        assertEquals(Activity.RESULT_OK, shadowOf(w).getResultCode());
        // the list uploads the photo, then posts
        shadowOf(list).receiveResult(new Intent(list, WriteYueBanActivity.class), Activity.RESULT_OK, shadowOf(w).getResultIntent());
        // 翠湖 is no place the server lists: it lies in 云南, where it was posted
        waitFor(() -> get(Url.getUrlFindTerminiListByKeyWord(context, "翠湖", null, 1)).contains("云南"));

        final YuebanDestinationSearchActivity search = Robolectric.buildActivity(YuebanDestinationSearchActivity.class).setup().get();
        // the hot list first, so that its answer does not land in the search results
        waitFor(() -> shows(search, search.getString(R.string.hot_search_destination)));
        ((EditText) search.findViewById(R.id.customedittext_search)).setText("翠湖");
        waitFor(() -> findShown(search.getWindow().getDecorView(), R.id.relativelayout_destination_unit) != null);
        findShown(search.getWindow().getDecorView(), R.id.relativelayout_destination_unit).performClick();
        Intent area = shadowOf(search).getNextStartedActivity();
        assertEquals(YuebanFeedListActivity.class.getName(), area.getComponent().getClassName());
        final YuebanFeedListActivity areaList = Robolectric.buildActivity(YuebanFeedListActivity.class, area).setup().get();
        waitFor(() -> shows(areaList, "喂红嘴鸥"));

        // the home's hot 云南 lists it, and so does that list's area filter
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new YuebanHomeFragment()).commitNow();
        waitFor(() -> findText(host.getWindow().getDecorView(), "云南") != null);
        ((View) findText(host.getWindow().getDecorView(), "云南").getParent()).performClick();
        final YuebanFeedListActivity yunnan = Robolectric.buildActivity(YuebanFeedListActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        waitFor(() -> shows(yunnan, "喂红嘴鸥"));
        confirmFilter(yunnan);
        assertTrue(shows(yunnan, "喂红嘴鸥"));
    }

    @Test
    public void clearingTheDestinationSearchBringsTheHotDestinationsBackOnce() throws Exception {
        loginAs("13800001323", "pw1323", "找地方");
        postYueban(TEXT, "洱海", "20270501080000");
        final YuebanDestinationSearchActivity search = Robolectric.buildActivity(YuebanDestinationSearchActivity.class).setup().get();
        final RecyclerView list = (RecyclerView) search.findViewById(R.id.recyclerview_destination_search_list);
        waitFor(() -> shows(search, "洱海"));
        final int hot = list.getAdapter().getItemCount();
        EditText box = (EditText) search.findViewById(R.id.customedittext_search);
        box.setText("翠湖");
        waitFor(() -> !shows(search, "洱海") && search.findViewById(R.id.progressbar_search).getVisibility() != View.VISIBLE);
        // a tap on the clear icon at the right end of the box
        box.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10000, 0, 0));
        waitFor(() -> shows(search, "洱海"));
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(hot, list.getAdapter().getItemCount());
    }

    @Test
    public void aYuebanNeedsTwentyCharactersAPhotoAndAStartDate() throws Exception {
        loginAs("13800001322", "pw1322", "急性子");
        YuebanFeedListActivity list = Robolectric.buildActivity(YuebanFeedListActivity.class).setup().get();
        write(list, "去大理", photo(), "20270501080000");
        assertEquals(context.getString(R.string.feed_yue_ban_content_min_length), ShadowToast.getTextOfLatestToast());
        write(list, TEXT, null, "20270501080000");
        assertEquals(context.getString(R.string.feed_yue_pic_cannot_be_null), ShadowToast.getTextOfLatestToast());
        WriteYueBanActivity w = write(list, TEXT, photo(), null);
        assertEquals(context.getString(R.string.feed_exp1_cannot_be_null), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(w).getResultIntent());
    }
}
