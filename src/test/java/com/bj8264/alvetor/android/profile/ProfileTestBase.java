package com.bj8264.alvetor.android.profile;

import android.app.Activity;
import android.os.Environment;
import android.os.Looper;
import android.widget.EditText;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bj8264.alvetor.android.ServerTestBase;
import com.bj8264.alvetor.android.network.user.Url;

import org.json.JSONObject;
import org.junit.Before;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import static org.robolectric.Shadows.shadowOf;

/** Logs in as one user and reads back what the stand-in server holds for that user. */
public abstract class ProfileTestBase extends ServerTestBase {

    /**
     * ButterKnife finds view injectors (and RecyclerView its R) by name only; naming them here
     * makes the test runner, which compiles just the classes a test reaches, compile them too.
     */
    static final Class<?>[] INJECTORS = {
            com.bj8264.alvetor.android.activities.EditUserActivity$$ViewInjector.class,
            com.bj8264.alvetor.android.activities.EditUserInfoActivity$$ViewInjector.class,
            com.bj8264.alvetor.android.activities.AddLabelActivity$$ViewInjector.class,
            com.bj8264.alvetor.android.activities.CreateLabelActivity$$ViewInjector.class,
            com.bj8264.alvetor.android.adapter.TopLabelAdapter$CellViewHolder$$ViewInjector.class,
            com.bj8264.alvetor.android.activities.SettingActivity$$ViewInjector.class,
            com.bj8264.alvetor.android.activities.SettingNoticeActivity$$ViewInjector.class,
            com.bj8264.alvetor.android.activities.SettingDoNotDisturbActivity$$ViewInjector.class,
            com.bj8264.alvetor.android.activities.SettingPrivacyActivity$$ViewInjector.class,
            com.bj8264.alvetor.android.activities.BlackListActivity$$ViewInjector.class,
            com.bj8264.alvetor.android.adapter.RecommendUserInfoAdapter$CellViewHolder$$ViewInjector.class,
            com.bj8264.alvetor.android.activities.ContactUsActivity$$ViewInjector.class,
            com.bj8264.alvetor.android.activities.RecomAppsActivity$$ViewInjector.class,
            com.bj8264.alvetor.android.activities.AgreementActivity$$ViewInjector.class,
            com.bj8264.alvetor.android.fragments.MineFragment$$ViewInjector.class,
            com.bj8264.alvetor.android.fragments.YueThreeStepFragment$$ViewInjector.class,
            android.support.v7.recyclerview.R.class};

    protected static final String PHONE = "13800000009";
    protected static final String PASSWORD = "secret9";

    /**
     * ButterKnife's click listeners ignore a click until a posted runnable enables them again; a
     * runnable left from an earlier test never runs, so each test starts enabled. The device has
     * its SD card.
     */
    @Before
    public void readyClicks() throws Exception {
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    /** A tap, and what the screen posts in answer to it. */
    protected static void tap(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void tap(Activity a, int id) {
        tap(a.findViewById(id));
    }

    protected static void tap(View root, int id) {
        tap(root.findViewById(id));
    }

    /** Types text where the cursor is, as a keyboard does. */
    protected static void type(EditText e, String text) {
        e.getText().insert(e.getSelectionStart(), text);
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected void login() throws Exception {
        loginAs(PHONE, PASSWORD, "山行者");
    }

    /** The user record the server now holds (its login answer). */
    protected JSONObject serverUser() throws Exception {
        return new JSONObject(get(Url.getUrlLoginEncrypt(context, PASSWORD, 3, PHONE))).getJSONObject("User");
    }

    /** A form POST to the server (as Volley posts), answering the server's reply code. */
    protected static int post(String url, String key, String value) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
        try (OutputStream out = c.getOutputStream()) {
            out.write((key + "=" + URLEncoder.encode(value, "UTF-8")).getBytes("UTF-8"));
        }
        try {
            return c.getResponseCode();
        } finally {
            c.disconnect();
        }
    }

    /** Clicks the first shown view whose text is the given one (e.g. an action bar action). */
    protected static void clickText(Activity activity, String text) {
        clickText(activity.getWindow().getDecorView(), text);
    }

    protected static void clickText(View root, String text) {
        View v = find(root, text);
        if (v == null) {
            throw new AssertionError("no view shows " + text);
        }
        tap(v);
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
