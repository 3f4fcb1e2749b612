package com.bj8264.alvetor.android.feed;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.activities.PhotoActivity;
import com.bj8264.alvetor.android.models.entity.Picture;
import com.bj8264.alvetor.android.network.Picture.Url;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 8: the picture viewer, from a list of pictures or from a picture's id alone. */
public class PhotoTest extends FeedTestBase {

    private Picture picture(String url) throws Exception {
        Picture p = new Picture();
        p.setUrl(url);
        p.setUserId(com.bj8264.alvetor.android.utils.Utils.getCurrentUserId(context));
        p.setId(new JSONObject(get(Url.getUrlAddPicture(context, p))).getLong("id"));
        return p;
    }

    @Test
    public void swipingThroughGivenPicturesCountsThem() throws Exception {
        loginAs("13800000401", "pw401", "摄影师");
        ArrayList<Picture> pics = new ArrayList<Picture>();
        pics.add(picture("/20261217/a.jpg"));
        pics.add(picture("/20261217/b.jpg"));
        pics.add(picture("/20261217/c.jpg"));
        Intent intent = new Intent(context, PhotoActivity.class).putParcelableArrayListExtra("pics", pics).putExtra("position", 1);
        PhotoActivity photo = Robolectric.buildActivity(PhotoActivity.class, intent).setup().get();
        ViewPager pager = (ViewPager) photo.findViewById(R.id.viewpager_photo_background);
        assertEquals(1, pager.getCurrentItem());
        pager.setCurrentItem(2);
        assertEquals("3/3", ((TextView) photo.findViewById(R.id.textview_widget_photo_view_viewcount)).getText().toString());
    }

    @Test
    public void aPictureGivenByIdIsLoadedFromTheServer() throws Exception {
        loginAs("13800000402", "pw402", "摄影师");
        long id = picture("/20261217/d.jpg").getId();
        Intent intent = new Intent(context, PhotoActivity.class).putExtra("picId", id);
        final PhotoActivity photo = Robolectric.buildActivity(PhotoActivity.class, intent).setup().get();
        final ViewPager pager = (ViewPager) photo.findViewById(R.id.viewpager_photo_background);
        waitFor(() -> pager.getAdapter().getCount() == 1);
        assertEquals("1/1", ((TextView) photo.findViewById(R.id.textview_widget_photo_view_viewcount)).getText().toString());
    }

    @Test
    public void noPictureIdIsRefused() {
        PhotoActivity photo = Robolectric.buildActivity(PhotoActivity.class, new Intent(context, PhotoActivity.class)).setup().get();
        assertEquals(context.getString(R.string.image_not_exsit), ShadowToast.getTextOfLatestToast());
        assertTrue(photo != null);
    }
}
