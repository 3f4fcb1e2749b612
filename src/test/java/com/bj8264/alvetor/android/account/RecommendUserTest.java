package com.bj8264.alvetor.android.account;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.activities.AlvetorActivity;
import com.bj8264.alvetor.android.activities.RecommendUserActivity;
import com.bj8264.alvetor.android.network.user.Url;
import com.bj8264.alvetor.stub.server.StandInServer;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;

/** Job 1, last step: follow a suggested user, then finish into the main screen. */
public class RecommendUserTest extends AccountTestBase {

    @Test
    public void followASuggestedUserThenEnterTheApp() throws Exception {
        long other = StandInServer.addUser("13900000003", "secret3", "老李");
        loginAs("13900000002", "secret1", "山风");
        final RecommendUserActivity a = Robolectric.buildActivity(RecommendUserActivity.class).setup().get();
        final RecyclerView list = (RecyclerView) a.findViewById(R.id.recyclerview);
        waitFor(() -> list.getChildCount() > 0);
        list.getChildAt(0).findViewById(R.id.user_unit_status).performClick();
        final String url = Url.getUrlFindUserBySourceUserId(a, String.valueOf(other));
        waitFor(() -> new JSONObject(get(url)).getJSONObject("CustomerUserDetail").getInt("relationType") != 0);

        findText(a.getWindow().getDecorView(), a.getString(R.string.action_finish)).performClick();
        Dialog upload = ShadowDialog.getLatestDialog();
        upload.findViewById(android.R.id.button1).performClick();
        started(a, AlvetorActivity.class);
        assertEquals(true, a.isFinishing());
    }

    @Test
    public void withNobodyToSuggestTheScreenSaysSo() throws Exception {
        loginAs("13900000004", "secret4", "独行");
        final RecommendUserActivity a = Robolectric.buildActivity(RecommendUserActivity.class).setup().get();
        waitFor(() -> findText(a.getWindow().getDecorView(), a.getString(R.string.recommend_user_empty)) != null);
    }

    static View findText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown()) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = findText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
