/*
 * Click handler that logs an analytics event and opens PersonActivity for one user. Its name, id
 * and picture URL are read from the held UserBasic at click time, not at construction.
 */
package com.bj8264.alvetor.android.listener;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.bj8264.alvetor.android.activities.PersonActivity;
import com.bj8264.alvetor.android.models.entity.UserBasic;
import com.umeng.analytics.MobclickAgent;

public class OnUserClickListener implements View.OnClickListener {
    private Context context;
    private UserBasic userBasic;

    public OnUserClickListener(Context context, UserBasic userBasic) {
        this.context = context;
        this.userBasic = userBasic;
    }

    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(context, "notify_reply_author_click");
        // 跳到用户主页面
        Intent intent = new Intent(context, PersonActivity.class);
        // Starting an activity from a context that is not an Activity requires a new-task flag, so
        // this flag lets any Context be passed in.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // A null userBasic fails here with a NullPointerException on click.
        intent.putExtra("user_name", userBasic.getName());
        intent.putExtra("user_id", userBasic.getUserId());
        intent.putExtra("headicon", userBasic.getPicUrl());
        context.startActivity(intent);
    }

}
