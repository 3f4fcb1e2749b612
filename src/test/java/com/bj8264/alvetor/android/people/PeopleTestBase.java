package com.bj8264.alvetor.android.people;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bj8264.alvetor.android.ServerTestBase;
import com.bj8264.alvetor.android.network.feed.Url;

import org.json.JSONObject;

import java.net.URLEncoder;

/** What the people, search and discover tests share: posting as the logged-in user, reading screens. */
public abstract class PeopleTestBase extends ServerTestBase {

    /** Posts a feed as the user logged in now, through the app's addFeed URL; returns its id. */
    protected long postFeed(String content, double lat, double lng) throws Exception {
        JSONObject feed = new JSONObject().put("content", content).put("type", 0).put("osType", 1)
                .put("location", "北京").put("lat", lat).put("lng", lng);
        String answer = get(Url.getUrlAddFeed(context, null) + "Feed=" + URLEncoder.encode(feed.toString(), "UTF-8"));
        return new JSONObject(answer).getLong("feedId");
    }

    /** Every text shown (visible) under this view, one per line. */
    protected static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        collect(v, sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            sb.append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), sb);
            }
        }
    }

    /** The first view of this class under v, or null. */
    protected static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
