package com.bj8264.alvetor.android.yueban;

import android.content.Intent;

import com.bj8264.alvetor.android.activities.InviteHelperActivity;
import com.bj8264.alvetor.android.activities.InviteHelperSettingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class InviteHelperTest extends YuebanTestBase {

    @Test
    public void theHelperShowsOthersPostsAndOpensItsSettings() throws Exception {
        loginAs("13800001351", "pw1351", "同路人");
        postYueban("清明去婺源看油菜花，自驾还有空位", "婺源", "20280405080000");
        loginAs("13800001352", "pw1352", "我自己");
        postYueban("清明也想去婺源，求带", "婺源", "20280405080000");

        final InviteHelperActivity helper = Robolectric.buildActivity(InviteHelperActivity.class).setup().get();
        waitFor(() -> shows(helper, "自驾还有空位"));
        assertTrue(!shows(helper, "清明也想去婺源，求带"));

        tapRightAction(helper);
        Intent setting = shadowOf(helper).getNextStartedActivityForResult().intent;
        assertEquals(InviteHelperSettingActivity.class.getName(), setting.getComponent().getClassName());
    }
}
