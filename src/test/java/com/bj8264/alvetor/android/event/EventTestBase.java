package com.bj8264.alvetor.android.event;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bj8264.alvetor.android.ServerTestBase;
import com.bj8264.alvetor.android.interfaces.IEventPublishResult;
import com.bj8264.alvetor.android.models.entity.DataError;
import com.bj8264.alvetor.android.models.entity.EventDetail;
import com.bj8264.alvetor.android.models.entity.User;
import com.bj8264.alvetor.android.network.Event.Url;
import com.bj8264.alvetor.android.network.Event.request.PublishEvent;
import com.bj8264.alvetor.android.utils.Utils;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/** Helpers of the event tests: an 8264 account, a published event, what a screen shows. */
public abstract class EventTestBase extends ServerTestBase {

    /** Logs in again as a user who already has an account (as loginAs does after registering). */
    protected User switchTo(String phone, String password) throws Exception {
        JSONObject answer = new JSONObject(get(com.bj8264.alvetor.android.network.user.Url.getUrlLoginEncrypt(context, password, 3, phone)));
        User user = new com.google.gson.Gson().fromJson(answer.getJSONObject("User").toString(), User.class);
        Utils.putCurrentUserWithClear(context, user);
        Utils.putCurrentUserToken(context, answer.getString("sToken"));
        return user;
    }

    /** Registers an 8264 account for the current user as the binding screen does; keeps its key. */
    protected User bind8264(String username) throws Exception {
        String body = "username=" + URLEncoder.encode(username, "UTF-8") + "&password=secret8&email=a%40b.cn";
        HttpURLConnection c = (HttpURLConnection) new URL(Url.getUrlRegisterHwzlw(context)).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes("UTF-8"));
        }
        ByteArrayOutputStream answer = new ByteArrayOutputStream();
        try (InputStream in = c.getInputStream()) {
            byte[] b = new byte[4096];
            for (int n; (n = in.read(b)) > 0; ) {
                answer.write(b, 0, n);
            }
        }
        User user = Utils.getCurrentUser(context);
        user.setUserKey8264(new JSONObject(answer.toString("UTF-8")).getJSONObject("data").getString("userkey"));
        Utils.putCurrentUser(context, user);
        return user;
    }

    /** An event as the publish screen fills it: starts in 2 days for 2 days, enrolment open until tomorrow. */
    protected static EventDetail event(String place, long number, int isIdcard) {
        long now = System.currentTimeMillis() / 1000;
        EventDetail e = new EventDetail();
        e.setPlace("[\"" + place + "\"]");
        e.setType("徒步");
        e.setCollectplace("天府广场");
        e.setLat(30.66);
        e.setLng(104.06);
        e.setAid(0L);
        e.setStarttime(String.valueOf(now + 2 * 86400));
        e.setEndtime(String.valueOf(now + 3 * 86400));
        e.setExptime(String.valueOf(now + 86400));
        e.setNature(2);
        e.setCost("300");
        e.setNumber(number);
        e.setClubname("");
        e.setIntro("沿河谷徒步");
        e.setIntroCost("车费");
        e.setIntroOther("带雨衣");
        e.setIsIdcard(isIdcard);
        return e;
    }

    /** Publishes through the app's PublishEvent request (as the current user); returns the new tid. */
    protected long publish(EventDetail e) throws Exception {
        final int[] result = {0};
        new PublishEvent(context, e, 0, new IEventPublishResult() {
            @Override
            public void setEventPublishResult(int r) {
                result[0] = r;
            }

            @Override
            public void netSuccess(int requestCode) {
            }

            @Override
            public void netError(int requestCode, DataError error) {
                result[0] = -1;
            }
        }, 0).commit();
        waitFor(() -> result[0] != 0);
        return myLastEventTid();
    }

    /** The tid of the newest event the current user published, read from the my-events list. */
    protected long myLastEventTid() throws Exception {
        JSONObject o = new JSONObject(get(Url.getUrlFindReleaseEventList(context, null)));
        return o.getJSONArray("myActList").getJSONObject(0).getLong("tid");
    }

    /** The texts of the shown TextViews under the activity's window. */
    protected static List<String> texts(Activity a) {
        List<String> out = new ArrayList<String>();
        collect(a.getWindow().getDecorView(), out);
        return out;
    }

    /** Whether a shown TextView holds the text, after the next frames have been laid out. */
    protected static boolean shows(Activity a, String text) {
        org.robolectric.shadows.ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS);
        for (String t : texts(a)) {
            if (t.contains(text)) {
                return true;
            }
        }
        return false;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }
}
