package com.bj8264.alvetor.android.profile;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.activities.EditUserActivity;
import com.bj8264.alvetor.android.activities.UpdateUserHeadActivity;
import com.bj8264.alvetor.android.utils.Utils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AvatarTest extends ProfileTestBase {

    private static void writePicture(File file) throws Exception {
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3366CC);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    private EditUserActivity openEditor() {
        Intent i = new Intent(context, EditUserActivity.class).putExtra("action", EditUserActivity.ACTION_EDITUSER);
        return Robolectric.buildActivity(EditUserActivity.class, i).setup().get();
    }

    @Test
    public void aGalleryPictureIsCroppedUploadedAndSetAsTheAvatar() throws Exception {
        login();
        final EditUserActivity edit = openEditor();
        tap(edit, R.id.relative_edit_user_edit_headicon);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent gallery = shadowOf(edit).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        File picked = new File(context.getCacheDir(), "picked.jpg");
        writePicture(picked);
        shadowOf(edit).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

        Intent crop = shadowOf(edit).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        Uri output = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        writePicture(new File(output.getPath()));
        shadowOf(edit).receiveResult(crop, Activity.RESULT_OK, new Intent());

        waitFor(() -> serverUser().getString("picUrl").length() > 0);
        String picUrl = serverUser().getString("picUrl");
        assertTrue(picUrl, picUrl.startsWith(edit.getString(R.string.headicon_base_url)));
        assertEquals(picUrl, Utils.getCurrentUser(context).getPicUrl());
        assertTrue(get(picUrl).length() > 0);
    }

    @Test
    public void theCameraWritesWhereTheCropReads() throws Exception {
        login();
        EditUserActivity edit = openEditor();
        tap(edit, R.id.text_view_edit_pen);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent camera = shadowOf(edit).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri shot = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        writePicture(new File(shot.getPath()));
        shadowOf(edit).receiveResult(camera, Activity.RESULT_OK, new Intent());
        Intent crop = shadowOf(edit).getNextStartedActivity();
        assertEquals(shot, crop.getData());
        assertEquals(shot, crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
    }

    @Test
    public void updateUserHeadReturnsTheChosenPicture() throws Exception {
        login();
        Intent i = new Intent(context, UpdateUserHeadActivity.class).putExtra("imgPath", "/sdcard/alvetor/head.png");
        UpdateUserHeadActivity a = Robolectric.buildActivity(UpdateUserHeadActivity.class, i).setup().get();
        clickText(a, "确认修改");
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("/sdcard/alvetor/head.png", shadowOf(a).getResultIntent().getStringExtra("imgPath"));
    }
}
