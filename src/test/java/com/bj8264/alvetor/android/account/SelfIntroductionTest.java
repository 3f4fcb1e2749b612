package com.bj8264.alvetor.android.account;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.DatePicker;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.activities.PublishEventSelectDateTimeActivity;
import com.bj8264.alvetor.android.activities.RecommendUserActivity;
import com.bj8264.alvetor.android.activities.SelfIntroductionActivity;
import com.bj8264.alvetor.android.models.entity.User;
import com.bj8264.alvetor.android.network.user.Url;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 1, after the SMS step: avatar, nickname, sex and birthday, then the suggested users. */
public class SelfIntroductionTest extends AccountTestBase {

    @Test
    public void fillInTheProfileAndGoOn() throws Exception {
        User me = loginAs("13900000002", "secret1", null);
        final SelfIntroductionActivity a = Robolectric.buildActivity(SelfIntroductionActivity.class,
                new Intent().putExtra("tag", SelfIntroductionActivity.TAG_FROM_REGISTER_VERIFY_ACTIVITY)).setup().get();

        // avatar: pick a picture, crop it (the crop writes the file), upload
        click(a, R.id.networkimageview_head);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent gallery = shadowOf(a).getNextStartedActivityForResult().intent;
        shadowOf(a).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://pictures/1")));
        Intent crop = shadowOf(a).getNextStartedActivityForResult().intent;
        File out = new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        out.getParentFile().mkdirs();
        try (FileOutputStream o = new FileOutputStream(out)) {
            Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, o);
        }
        shadowOf(a).receiveResult(crop, Activity.RESULT_OK, null);
        waitFor(() -> a.findViewById(R.id.imageview_add_personal_head).getVisibility() == View.GONE);

        type(a, R.id.edittext_nick_name, "山风");
        click(a, R.id.textview_sex);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);

        click(a, R.id.textview_birthday);
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(PublishEventSelectDateTimeActivity.class.getName(), pick.getComponent().getClassName());
        PublishEventSelectDateTimeActivity picker = Robolectric.buildActivity(PublishEventSelectDateTimeActivity.class, pick)
                .setup().get();
        ((DatePicker) picker.findViewById(R.id.datepicker_select_date)).updateDate(1990, 4, 17);
        click(picker, R.id.button_select_date_time_ok);
        shadowOf(a).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("1990.05.17", ((android.widget.TextView) a.findViewById(R.id.textview_birthday)).getText().toString());

        assertTrue(a.findViewById(R.id.textview_enter_app).isEnabled());
        click(a, R.id.textview_enter_app);
        waitFor(() -> a.isFinishing());
        started(a, RecommendUserActivity.class);
        JSONObject user = new JSONObject(get(Url.getUrlFindUserByUserId(a, me.getUserId()))).getJSONObject("User");
        assertEquals("山风", user.getString("name"));
        assertEquals(1, user.getInt("sex"));
        assertTrue(user.getString("birthday").startsWith("19900517"));
        assertTrue(user.getString("picUrl").contains("zwhead"));
    }
}
