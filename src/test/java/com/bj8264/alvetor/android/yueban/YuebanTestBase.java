package com.bj8264.alvetor.android.yueban;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.ServerTestBase;
import com.bj8264.alvetor.android.activities.YuebanFeedListActivity;
import com.bj8264.alvetor.android.activities.YuebanFilterOptionsActivity;
import com.bj8264.alvetor.android.interfaces.ISendFeed;
import com.bj8264.alvetor.android.interfaces.common.ISetRequestResult;
import com.bj8264.alvetor.android.models.entity.DataError;
import com.bj8264.alvetor.android.models.entity.NearbyLeaveWord;
import com.bj8264.alvetor.android.models.entity.SelectPicture;
import com.bj8264.alvetor.android.network.feed.request.AddFeed;
import com.bj8264.alvetor.android.network.nearbyLeaveWord.request.AddNearbyLeaveWord;
import com.bj8264.alvetor.android.utils.SPUtils;
import com.bj8264.alvetor.android.widget.ZwActionBar;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Puts the user somewhere, posts yueban and leave words through the app's requests, taps bars. A
 * tall screen, so that lists below a header are laid out.
 */
@Config(qualifiers = "w360dp-h1200dp")
public abstract class YuebanTestBase extends ServerTestBase {

    /** ButterKnife finds these by name: listed so that they are compiled with the screens. */
    static final Class<?>[] INJECTORS = {
            com.bj8264.alvetor.android.activities.InviteHelperActivity$$ViewInjector.class,
            com.bj8264.alvetor.android.activities.InviteHelperSettingActivity$$ViewInjector.class,
            com.bj8264.alvetor.android.activities.WriteSimpleTextActivity$$ViewInjector.class,
            com.bj8264.alvetor.android.activities.WriteYueBanActivity$$ViewInjector.class,
            com.bj8264.alvetor.android.activities.YBDetailActivity$$ViewInjector.class,
            com.bj8264.alvetor.android.activities.YBListActivity$$ViewInjector.class,
            com.bj8264.alvetor.android.activities.YueBanOptionsActivity$$ViewInjector.class,
            com.bj8264.alvetor.android.activities.YuebanDestinationSearchActivity$$ViewInjector.class,
            com.bj8264.alvetor.android.activities.YuebanDetailActivity$$ViewInjector.class,
            com.bj8264.alvetor.android.activities.YuebanFeedListActivity$$ViewInjector.class,
            com.bj8264.alvetor.android.activities.YuebanFilterDestinationSearchActivity$$ViewInjector.class,
            com.bj8264.alvetor.android.activities.YuebanFilterOptionsActivity$$ViewInjector.class,
            com.bj8264.alvetor.android.activities.YuebanMessageBoardActivity$$ViewInjector.class,
            com.bj8264.alvetor.android.activities.header.YuebanHomeHeader$$ViewInjector.class,
            com.bj8264.alvetor.android.activities.header.YuebanMessageBoardHeader$$ViewInjector.class,
            com.bj8264.alvetor.android.adapter.InviteHelperAdapter$YueFeedViewHolder$$ViewInjector.class,
            com.bj8264.alvetor.android.adapter.InviteHelperAdapter$YuePeopleViewHolder$$ViewInjector.class,
            com.bj8264.alvetor.android.adapter.YuebanDestinationSearchAdapter$DestinationSearchViewHolder$$ViewInjector.class,
            com.bj8264.alvetor.android.adapter.YuebanFeedListAdapter$YuebanFeedListViewHolder$$ViewInjector.class,
            com.bj8264.alvetor.android.adapter.YuebanFilterDestinationSearchAdapter$DestinationSearchViewHolder$$ViewInjector.class,
            com.bj8264.alvetor.android.adapter.YuebanMessageBoardAdapter$AttractionsMessageBoardItemViewHolder$$ViewInjector.class,
            com.bj8264.alvetor.android.adapter.item.YuebanDetailItem$$ViewInjector.class,
            com.bj8264.alvetor.android.fragments.BaseRecyclerViewFragment$$ViewInjector.class,
            com.bj8264.alvetor.android.fragments.YBListFragment$$ViewInjector.class,
            com.bj8264.alvetor.android.fragments.YueSecondStepFragment$$ViewInjector.class,
            com.bj8264.alvetor.android.fragments.YueThreeStepFragment$$ViewInjector.class,
            android.support.v7.recyclerview.R.class, de.hdodenhof.circleimageview.R.class,
            android.support.v7.cardview.R.class, com.ogaclejapan.smarttablayout.R.class,
            com.bj8264.alvetor.android.activities.YueBanActivity$$ViewInjector.class,
            com.bj8264.alvetor.android.fragments.YueFragment$$ViewInjector.class,
            com.bj8264.alvetor.android.adapter.YueFeedAdapter$CellViewHolder$$ViewInjector.class,
            com.bj8264.alvetor.android.adapter.YuebanUserAdapter$CellViewHolder$$ViewInjector.class,
            com.bj8264.alvetor.android.fragments.YuebanUserFragment$$ViewInjector.class,
            com.bj8264.alvetor.android.activities.YuebanMessageBoardMapActivity$$ViewInjector.class};

    /** Beijing, where the stand-in locator puts the phone. */
    protected static final String LAT = "39.9042", LNG = "116.4074";

    protected void locatedAt(String lat, String lng) {
        SPUtils.saveLocation(context, lat, lng, "中国", "北京市", "北京市", "东城区", "东长安街", "天安门", true);
    }

    /** Taps the first action on the right of a screen's action bar. */
    protected static void tapRightAction(Activity activity) {
        ZwActionBar bar = (ZwActionBar) activity.findViewById(R.id.actionbar_base);
        ((ViewGroup) bar.getChildAt(1)).getChildAt(0).performClick();
    }

    /** Taps the positive button of the dialog on screen. */
    protected static void confirm() {
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
    }

    /** The first shown view with this id under the given one, or null. */
    protected static View findShown(View view, int id) {
        if (view.getId() == id && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findShown(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first shown view whose text contains the given text, or null. */
    protected static TextView findText(View view, String text) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().contains(text)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    protected static boolean shows(Activity activity, String text) {
        return findText(activity.getWindow().getDecorView(), text) != null;
    }

    /** Opens the list's filter, confirms it as it stands and waits for the list to refresh. */
    protected static void confirmFilter(YuebanFeedListActivity list) throws Exception {
        list.findViewById(R.id.textview_yue_ban_selected_options_title).performClick();
        Intent open = shadowOf(list).getNextStartedActivityForResult().intent;
        YuebanFilterOptionsActivity options = Robolectric.buildActivity(YuebanFilterOptionsActivity.class, open).setup().get();
        options.findViewById(R.id.textview_yue_ban_selected_options_confirm).performClick();
        shadowOf(list).receiveResult(open, Activity.RESULT_OK, shadowOf(options).getResultIntent());
        final SwipeRefreshLayout refresh = (SwipeRefreshLayout) list.findViewById(R.id.yue_selected_swipe_refresh);
        waitFor(() -> !refresh.isRefreshing());
    }

    /** Leaves a word at lat/lng as the logged-in user; its id. */
    protected long leaveWord(String content, String lat, String lng) throws Exception {
        final NearbyLeaveWord w = new NearbyLeaveWord();
        w.setContent(content);
        w.setLat(Double.valueOf(lat));
        w.setLng(Double.valueOf(lng));
        final boolean[] done = {false};
        new AddNearbyLeaveWord(context, w, new ISetRequestResult() {
            public void setRequestResult(Object object, int flag) {
            }

            public void netSuccess(int requestCode) {
                done[0] = true;
            }

            public void netError(int requestCode, DataError error) {
                done[0] = true;
            }
        }, 0).commit();
        waitFor(() -> done[0]);
        return w.getId();
    }

    /** Posts a yueban (type 1) as the logged-in user, starting on beginDate (yyyyMMddHHmmss); its id. */
    protected long postYueban(String content, String terminis, String beginDate) throws Exception {
        return postYueban(content, terminis, beginDate, LAT, LNG);
    }

    /** The same, posted at lat/lng. */
    protected long postYueban(String content, String terminis, String beginDate, String lat, String lng) throws Exception {
        final long[] id = {0};
        new AddFeed(context, new ISendFeed() {
            public void setFeedId(Long feedId, long draftId, String title, String c, List<SelectPicture> l, int type, int code) {
                id[0] = feedId;
            }

            public void onCancel(long feedId, String title, String c, int type, String path, String uploadPath,
                                 String distribute, String token, List<SelectPicture> l, long draftId, String eventName) {
            }

            public void deleteDraftById(Context c, long draftId) {
            }

            public void netSuccess(int requestCode) {
            }

            public void netError(int requestCode, DataError error) {
                id[0] = -1;
            }
        }, content, 1, "5月", "", beginDate, null, 0, terminis, null, 1L, "北京", Double.valueOf(lat), Double.valueOf(lng),
                0L, null, 1).commit();
        waitFor(() -> id[0] != 0);
        return id[0];
    }
}
