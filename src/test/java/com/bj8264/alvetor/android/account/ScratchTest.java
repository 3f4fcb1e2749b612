package com.bj8264.alvetor.android.account;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.activities.LoginPhoneActivity;
import com.bj8264.alvetor.stub.server.StandInServer;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class ScratchTest extends AccountTestBase {
    @Test
    public void debug() throws Exception {
        StandInServer.addUser("13800000001", "secret1", "老王");
        LoginPhoneActivity a = Robolectric.buildActivity(LoginPhoneActivity.class).setup().get();
        System.out.println("base=" + a.getString(R.string.base_url) + " port=" + PORT + " running=" + StandInServer.isRunning());
        type(a, R.id.edit_login_phone_number, "13800000001");
        type(a, R.id.edit_login_phone_password, "secret1");
        final String[] got = new String[1];
        com.bj8264.alvetor.android.utils.VolleyNet.getInstance(a).addToRequestQueue(new com.android.volley.toolbox.StringRequest(
            com.bj8264.alvetor.android.network.user.Url.getUrlLoginEncrypt(a, "secret1", 3, "13800000001"),
            r -> got[0] = r, e -> got[0] = "ERR " + e));
        System.out.println("url=" + com.bj8264.alvetor.android.network.user.Url.getUrlLoginEncrypt(a, "secret1", 3, "13800000001"));
        click(a, R.id.layout_login_phone);
        for (int i = 0; i < 40; i++) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
            Thread.sleep(250);
        }
        System.out.println("got=" + got[0]);
        System.out.println("toast=" + ShadowToast.getTextOfLatestToast() + " finishing=" + a.isFinishing());
        for (Thread t : Thread.getAllStackTraces().keySet()) System.out.println("T " + t.getName() + " " + t.getState());
    }
}
