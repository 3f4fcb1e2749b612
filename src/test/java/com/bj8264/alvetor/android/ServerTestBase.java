package com.bj8264.alvetor.android;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bj8264.alvetor.android.activities.AlvetorActivity;
import com.bj8264.alvetor.android.models.entity.User;
import com.bj8264.alvetor.android.network.user.Url;
import com.bj8264.alvetor.android.utils.Utils;
import com.bj8264.alvetor.stub.server.StandInServer;
import com.google.gson.Gson;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Callable;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the tests that reach the stand-in server: starts it before each test (on the port that
 * R.string.base_url names, or -Dalvetor.port), clears it after, and lets a test begin as a user who
 * has logged in.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestBase {

    protected static final int PORT = Integer.getInteger("alvetor.port", StandInServer.DEFAULT_PORT);

    protected Context context;

    @Before
    public void startServer() throws Exception {
        // The port of the previous test's server may take a moment to be free again.
        for (int attempt = 1; ; attempt++) {
            try {
                StandInServer.start(PORT);
                break;
            } catch (IllegalStateException e) {
                if (attempt == 20) {
                    throw e;
                }
                Thread.sleep(250);
            }
        }
        context = RuntimeEnvironment.getApplication();
    }

    @After
    public void stopServer() {
        StandInServer.stop();
        StandInServer.reset();
    }

    /**
     * Gives the server a phone user with this password, then logs in as LoginPhoneActivity does:
     * the login answer's user, token and admin flag stored through Utils.
     */
    protected User loginAs(String phone, String password, String name) throws Exception {
        StandInServer.addUser(phone, password, name);
        JSONObject answer = new JSONObject(get(Url.getUrlLoginEncrypt(context, password, 3, phone)));
        User user = new Gson().fromJson(answer.getJSONObject("User").toString(), User.class);
        Utils.putCurrentUserWithClear(context, user);
        Utils.putCurrentUserToken(context, answer.getString("sToken"));
        Utils.putCurrentUserIsAppAdmin(context, answer.optInt("isAppAdmin"));
        return user;
    }

    /** Opens the main screen's Mine tab, as a user does, until its profile answer is in (and stored). */
    protected AlvetorActivity showMineTab() throws Exception {
        AlvetorActivity main = Robolectric.buildActivity(AlvetorActivity.class).setup().get();
        main.findViewById(R.id.relative_alvetor_tab_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        final TextView feeds = (TextView) main.findViewById(R.id.profile_feed_num);
        waitFor(() -> feeds.getText().length() > 0);
        return main;
    }

    /** Idles the main looper (where Volley delivers) until the condition holds, for at most 15 s. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(50);
        }
        fail("condition not met in 15 s");
    }

    /** A tap as a user makes it: the view is shown, has a size and shows a word or an image. */
    protected static void tapShown(View v) {
        shadowOf(Looper.getMainLooper()).idle();
        if (!v.isShown() || v.getWidth() == 0 || v.getHeight() == 0 || !showsSomething(v)) {
            fail("a user cannot see or tap " + v);
        }
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean showsSomething(View v) {
        if (v.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0
                || v instanceof ImageView && ((ImageView) v).getDrawable() != null) {
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (showsSomething(((ViewGroup) v).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    /** A plain GET to the server, for setting up what a test begins with. */
    protected static String get(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }
}
