package com.bj8264.alvetor.android.feed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bj8264.alvetor.android.ServerTestBase;
import com.bj8264.alvetor.android.interfaces.ISendFeed;
import com.bj8264.alvetor.android.models.entity.DataError;
import com.bj8264.alvetor.android.models.entity.SelectPicture;
import com.bj8264.alvetor.android.network.feed.request.AddFeed;

import android.content.Context;

import java.util.List;

/** Posts feeds through the app's own AddFeed request and finds what a screen shows. */
public abstract class FeedTestBase extends ServerTestBase {

    /** Posts a plain feed (type 0) as the logged-in user, in a topic when topicId is not 0; its id. */
    protected long postFeed(final String content, long topicId) throws Exception {
        final long[] id = {0};
        new AddFeed(context, new ISendFeed() {
            @Override
            public void setFeedId(Long feedId, long draftId, String title, String c, List<SelectPicture> l, int type, int code) {
                id[0] = feedId;
            }

            @Override
            public void onCancel(long feedId, String title, String c, int type, String path, String uploadPath,
                                 String distribute, String token, List<SelectPicture> l, long draftId, String eventName) {
            }

            @Override
            public void deleteDraftById(Context c, long draftId) {
            }

            @Override
            public void netSuccess(int requestCode) {
            }

            @Override
            public void netError(int requestCode, DataError error) {
                id[0] = -1;
            }
        }, content, 0, null, null, null, null, 0, null, null, 1L, null, null, null, topicId, null, 1).commit();
        waitFor(() -> id[0] != 0);
        return id[0];
    }

    /** Logs in again as a user the server already has, as loginAs does after adding it. */
    protected void loginAgain(String phone, String password) throws Exception {
        org.json.JSONObject answer = new org.json.JSONObject(get(
                com.bj8264.alvetor.android.network.user.Url.getUrlLoginEncrypt(context, password, 3, phone)));
        com.bj8264.alvetor.android.models.entity.User user = new com.google.gson.Gson().fromJson(
                answer.getJSONObject("User").toString(), com.bj8264.alvetor.android.models.entity.User.class);
        com.bj8264.alvetor.android.utils.Utils.putCurrentUserWithClear(context, user);
        com.bj8264.alvetor.android.utils.Utils.putCurrentUserToken(context, answer.getString("sToken"));
        com.bj8264.alvetor.android.utils.Utils.putCurrentUserIsAppAdmin(context, answer.optInt("isAppAdmin"));
    }

    /** Clicks a view, then idles the main looper (where a debounced click listener is enabled again). */
    protected static void tap(View view) {
        view.performClick();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Clicks the last action (an icon) of the screen's action bar, e.g. "more". */
    protected static void clickMoreAction(Activity activity) {
        View bar = activity.findViewById(com.bj8264.alvetor.android.R.id.actionbar_base);
        java.util.List<View> icons = new java.util.ArrayList<View>();
        collectIcons(bar, icons);
        icons.get(icons.size() - 1).performClick();
    }

    private static void collectIcons(View view, java.util.List<View> icons) {
        if (view instanceof android.widget.ImageView && view.isClickable()) {
            icons.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectIcons(((ViewGroup) view).getChildAt(i), icons);
            }
        }
    }

    /** The content of the popup window shown last. */
    protected static View latestPopup() {
        return org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Clicks the positive button of the dialog shown last. */
    protected static void confirm() {
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
    }

    /** The first shown view whose text contains the given text, or null. */
    protected static TextView findText(View view, String text) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().contains(text)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks the first shown view whose text is the given one (e.g. an action bar action). */
    protected static void clickText(Activity activity, String text) {
        TextView v = findText(activity.getWindow().getDecorView(), text);
        if (v == null) {
            throw new AssertionError("no view shows " + text);
        }
        v.performClick();
    }

    protected static boolean shows(Activity activity, String text) {
        return findText(activity.getWindow().getDecorView(), text) != null;
    }
}
