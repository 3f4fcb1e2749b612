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
        return post(new JSONObject().put("content", content).put("type", 0).put("osType", 1)
                .put("location", "北京").put("lat", lat).put("lng", lng));
    }

    /** Posts a yueban (invite) post to these destinations as the user logged in now. */
    protected long postYueban(String content, String terminis) throws Exception {
        return post(new JSONObject().put("content", content).put("type", 1).put("osType", 1).put("invitetype", 0).put("terminis", terminis));
    }

    /** The same, posted at lat/lng. */
    protected long postYueban(String content, String terminis, double lat, double lng) throws Exception {
        return post(new JSONObject().put("content", content).put("type", 1).put("osType", 1).put("invitetype", 0).put("terminis", terminis)
                .put("lat", lat).put("lng", lng));
    }

    private long post(JSONObject feed) throws Exception {
        String answer = get(Url.getUrlAddFeed(context, null) + "Feed=" + URLEncoder.encode(feed.toString(), "UTF-8"));
        return new JSONObject(answer).getLong("feedId");
    }

    /** Likes this feed of this author as the user logged in now, through the app's addPraise URL. */
    protected void like(long feedId, long authorId) throws Exception {
        com.bj8264.alvetor.android.models.entity.Praise p = new com.bj8264.alvetor.android.models.entity.Praise();
        p.setSourceId(feedId);
        p.setToUserId(authorId);
        p.setType(0);
        get(com.bj8264.alvetor.android.network.praise.Url.getUrlAddPraise(context, p).replace(" ", "%20"));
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

    /** The texts of every row of the list (headers and footers too), made by its adapter. */
    protected static String rows(android.widget.AdapterView<?> list) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            sb.append(texts(list.getAdapter().getView(i, null, list)));
        }
        return sb.toString();
    }

    /** The row the recycler view shows for this position, laid out in place, tall enough to hold it. */
    protected static android.support.v7.widget.RecyclerView.ViewHolder row(android.support.v7.widget.RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getLeft() + 480, list.getTop() + 4000);
        return list.findViewHolderForAdapterPosition(position);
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
