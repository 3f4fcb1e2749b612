package com.bj8264.alvetor.android.feed;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.GridView;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.activities.SelectedPictureActivity;
import com.bj8264.alvetor.android.activities.TopicFeedListActivity;
import com.bj8264.alvetor.android.activities.WriteActivity;
import com.bj8264.alvetor.android.fragments.FeedFragment;
import com.bj8264.alvetor.android.models.customer.CustomerFeed;
import com.bj8264.alvetor.android.models.entity.DraftFeed;
import com.bj8264.alvetor.android.utils.FeedUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import android.widget.ListView;
import com.bj8264.alvetor.android.activities.DraftActivity;
import com.bj8264.alvetor.android.activities.WriteReferPeopleActivity;
import com.bj8264.alvetor.android.models.entity.UserBasic;
import java.util.ArrayList;
import com.bj8264.alvetor.android.activities.SelectLocation;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 2: write a feed with pictures and a topic, publish it; drafts and the empty rule. */
public class WriteFeedTest extends FeedTestBase {

    /** The phone's pictures as the picker reads them from MediaStore. */
    public static class Media extends ContentProvider {
        static String[] paths = {};

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor c = new MatrixCursor(new String[] {MediaStore.Images.Media.DATA});
            for (String p : paths) {
                c.addRow(new Object[] {p});
            }
            return c;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String s, String[] a) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues v, String s, String[] a) {
            return 0;
        }
    }

    private String picture(String name) throws Exception {
        File f = new File(context.getCacheDir(), name);
        Bitmap b = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return f.getAbsolutePath();
    }

    private WriteActivity openWrite(Intent intent) {
        return Robolectric.buildActivity(WriteActivity.class, intent).setup().get();
    }

    @Test
    public void aFeedWrittenWithTwoPicturesAppearsInTheTopicListWithBoth() throws Exception {
        loginAs("13800000201", "pw201", "写手");
        Media.paths = new String[] {picture("a.jpg"), picture("b.jpg")};
        ProviderInfo info = new ProviderInfo();
        info.authority = MediaStore.AUTHORITY;
        Robolectric.buildContentProvider(Media.class).create(info);

        Intent topicIntent = new Intent(context, TopicFeedListActivity.class)
                .putExtra("topicId", 7L).putExtra("topicName", "徒步");
        final TopicFeedListActivity topic = Robolectric.buildActivity(TopicFeedListActivity.class, topicIntent).setup().get();
        clickText(topic, context.getString(R.string.action_newfeed));
        Intent writeIntent = shadowOf(topic).getNextStartedActivity();
        WriteActivity write = openWrite(writeIntent);
        EditText input = (EditText) write.findViewById(R.id.edittext_write_inputfield);
        assertTrue(input.getText().toString().startsWith("#徒步"));
        input.append("山顶的日出");

        write.findViewById(R.id.imagebtn_write_control_function_add_pic).performClick();
        Intent pickIntent = shadowOf(write).getNextStartedActivity();
        SelectedPictureActivity picker = Robolectric.buildActivity(SelectedPictureActivity.class, pickIntent).setup().get();
        GridView grid = (GridView) picker.findViewById(R.id.gridview_select_picture);
        grid.performItemClick(null, 1, 1);
        grid.performItemClick(null, 2, 2);
        clickText(picker, context.getString(R.string.text_finish));
        shadowOf(write).receiveResult(pickIntent, android.app.Activity.RESULT_OK, shadowOf(picker).getResultIntent());

        input.requestFocus();
        write.findViewById(R.id.text_finish).performClick();
        assertTrue(write.isFinishing());
        shadowOf(topic).receiveResult(writeIntent, android.app.Activity.RESULT_OK, shadowOf(write).getResultIntent());

        final FeedFragment all = (FeedFragment) topic.getSupportFragmentManager().getFragments().get(0);
        final CustomerFeed sent = all.mFeedList.get(0);
        assertEquals("山顶的日出", sent.getFeed().getContent());
        waitFor(() -> sent.getFeed().getFeedId() > 0);
        assertEquals(2, sent.getPictureList().size());
        final android.view.View row = all.mListView.getChildAt(all.mListView.getHeaderViewsCount());
        waitFor(() -> row.findViewById(R.id.netimage_widget_nine_pic_first_line1).isShown());
        assertFalse(row.findViewById(R.id.netimage_widget_nine_pic_first_line2).isShown());
        // the server holds it in the topic, with both pictures
        String list = get(com.bj8264.alvetor.android.network.feed.Url.getUrlFindFeedListByTopicId(context, 7L, null));
        assertTrue(list, list.contains("山顶的日出"));
        JSONObject feed = new JSONObject(list).getJSONArray("customerFeedList").getJSONObject(0);
        assertEquals(2, feed.getJSONArray("pictureList").length());
        JSONObject first = feed.getJSONArray("pictureList").getJSONObject(0);    // the size of the stored file
        assertEquals(40, first.getInt("width"));
        assertEquals(30, first.getInt("high"));
    }

    @Test
    public void anEmptyFeedIsRefused() {
        WriteActivity write = openWrite(new Intent(context, WriteActivity.class));
        ((EditText) write.findViewById(R.id.edittext_write_inputfield)).setText("   ");
        write.findViewById(R.id.edittext_write_inputfield).requestFocus();
        write.findViewById(R.id.text_finish).performClick();
        assertFalse(write.isFinishing());
        assertEquals(context.getString(R.string.feed_content_cannot_be_null), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFeedOfOnlyAPictureIsSent() throws Exception {
        Media.paths = new String[] {picture("c.jpg")};
        ProviderInfo info = new ProviderInfo();
        info.authority = MediaStore.AUTHORITY;
        Robolectric.buildContentProvider(Media.class).create(info);
        WriteActivity write = openWrite(new Intent(context, WriteActivity.class));
        write.findViewById(R.id.imagebtn_write_control_function_add_pic).performClick();
        Intent pickIntent = shadowOf(write).getNextStartedActivity();
        SelectedPictureActivity picker = Robolectric.buildActivity(SelectedPictureActivity.class, pickIntent).setup().get();
        ((GridView) picker.findViewById(R.id.gridview_select_picture)).performItemClick(null, 1, 1);
        clickText(picker, context.getString(R.string.text_finish));
        shadowOf(write).receiveResult(pickIntent, android.app.Activity.RESULT_OK, shadowOf(picker).getResultIntent());

        write.findViewById(R.id.edittext_write_inputfield).requestFocus();
        write.findViewById(R.id.text_finish).performClick();
        assertTrue(write.isFinishing());
        assertEquals(1, ((List<?>) shadowOf(write).getResultIntent().getSerializableExtra("sp")).size());
    }

    @Test
    public void leavingKeepsADraftThatCanBeReopened() throws Exception {
        loginAs("13800000202", "pw202", "草稿人");
        WriteActivity write = openWrite(new Intent(context, WriteActivity.class));
        EditText input = (EditText) write.findViewById(R.id.edittext_write_inputfield);
        input.setText("还没写完");
        input.requestFocus();
        write.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        assertTrue(write.isFinishing());
        List<DraftFeed> drafts = FeedUtils.getDraftFeed(context, 0);
        assertEquals("还没写完", drafts.get(0).getContent());

        // the draft box lists it; tapping it brings the text back into a new feed
        WriteActivity again = openWrite(new Intent(context, WriteActivity.class));
        again.findViewById(R.id.relative_write_control_share).performClick();
        Intent draftIntent = shadowOf(again).getNextStartedActivity();
        DraftActivity box = Robolectric.buildActivity(DraftActivity.class, draftIntent).setup().get();
        ListView list = (ListView) box.findViewById(R.id.listview_draft);
        shadowOf(list).performItemClick(0);
        shadowOf(again).receiveResult(draftIntent, android.app.Activity.RESULT_OK, shadowOf(box).getResultIntent());
        assertEquals("还没写完", ((EditText) again.findViewById(R.id.edittext_write_inputfield)).getText().toString());
    }

    @Test
    public void aPlacePickedGoesWithTheFeed() throws Exception {
        System.setProperty("alvetor.poi", "香山公园@39.99,116.19;颐和园@40.0,116.27");
        try {
            WriteActivity write = openWrite(new Intent(context, WriteActivity.class));
            write.findViewById(R.id.tv_write_my_location).performClick();
            Intent pick = shadowOf(write).getNextStartedActivity();
            final SelectLocation places = Robolectric.buildActivity(SelectLocation.class, pick).setup().get();
            ((EditText) places.findViewById(R.id.edittext_select_location_search)).setText("香山");
            final ListView list = (ListView) places.findViewById(R.id.listview_select_location);
            waitFor(() -> shows(places, "香山公园"));
            shadowOf(list).performItemClick(list.getCount() - 1);
            shadowOf(write).receiveResult(pick, android.app.Activity.RESULT_OK, shadowOf(places).getResultIntent());
            assertEquals("香山公园", ((android.widget.TextView) write.findViewById(R.id.tv_write_my_location)).getText().toString());

            ((EditText) write.findViewById(R.id.edittext_write_inputfield)).setText("在香山");
            write.findViewById(R.id.text_finish).performClick();
            Intent sent = shadowOf(write).getResultIntent();
            assertEquals("香山公园", sent.getStringExtra("location"));
            assertEquals(39.99, sent.getDoubleExtra("latitude", 0), 0.001);
        } finally {
            System.clearProperty("alvetor.poi");
        }
    }

    @Test
    public void atMostThreePeopleAreMentioned() throws Exception {
        long me = loginAs("13800000203", "pw203", "被关注的人").getUserId();
        loginAs("13800000204", "pw204", "粉丝甲");
        get(com.bj8264.alvetor.android.network.userRelation.Url.getUrlFollowUser(context, me));
        loginAgain("13800000203", "pw203");
        ArrayList<UserBasic> three = new ArrayList<UserBasic>();
        for (int i = 1; i <= 3; i++) {
            UserBasic u = new UserBasic();
            u.setUserId(1000 + i);
            three.add(u);
        }
        Intent intent = new Intent(context, WriteReferPeopleActivity.class).putParcelableArrayListExtra("referUserList", three);
        final WriteReferPeopleActivity refer = Robolectric.buildActivity(WriteReferPeopleActivity.class, intent).setup().get();
        waitFor(() -> shows(refer, "粉丝甲"));
        android.view.View row = findText(refer.getWindow().getDecorView(), "粉丝甲");
        while (!row.hasOnClickListeners()) {
            row = (android.view.View) row.getParent();
        }
        row.performClick();
        assertEquals(context.getString(R.string.choose_three_user), ShadowToast.getTextOfLatestToast());
        refer.findViewById(R.id.text_finish).performClick();
        assertEquals(3, shadowOf(refer).getResultIntent().getParcelableArrayListExtra("referUserList").size());
    }

    @Test
    public void aFailedPublishKeepsTheDraft() throws Exception {
        loginAs("13800000205", "pw205", "失败者");
        Intent topicIntent = new Intent(context, TopicFeedListActivity.class).putExtra("topicId", 8L).putExtra("topicName", "骑行");
        TopicFeedListActivity topic = Robolectric.buildActivity(TopicFeedListActivity.class, topicIntent).setup().get();
        clickText(topic, context.getString(R.string.action_newfeed));
        Intent writeIntent = shadowOf(topic).getNextStartedActivity();
        WriteActivity write = openWrite(writeIntent);
        ((EditText) write.findViewById(R.id.edittext_write_inputfield)).append("发不出去的动态");
        write.findViewById(R.id.text_finish).performClick();
        com.bj8264.alvetor.android.utils.Utils.putCurrentUserToken(context, "expired");
        shadowOf(topic).receiveResult(writeIntent, android.app.Activity.RESULT_OK, shadowOf(write).getResultIntent());
        waitFor(() -> FeedUtils.getDraftFeed(context, 0) != null);
        assertEquals("发不出去的动态", FeedUtils.getDraftFeed(context, 0).get(0).getContent());
        assertEquals("骑行", FeedUtils.getDraftFeed(context, 0).get(0).getTopicName());
    }
}
