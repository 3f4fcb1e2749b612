package com.bj8264.alvetor.android.adapter.item;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.bj8264.alvetor.android.activities.ChatActivity;
import com.bj8264.alvetor.android.utils.AppSession;
import com.umeng.analytics.MobclickAgent;

/**
 * The private-chat button of a yueban detail: opens a single chat with the author of the feed
 * the item shows at the time of the tap; a visitor is asked to log in first.
 */
public class ChatClickListener implements View.OnClickListener {

	private final YuebanDetailItem item;

	public ChatClickListener(YuebanDetailItem item) {
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		Context context = item.getContext();
		if (!AppSession.isLoggedIn(context)) {
			AppSession.promptLogin(context);
			return;
		}
		if (item.feed == null || item.feed.getAuthor() == null) {
			return;
		}
		MobclickAgent.onEvent(context, "yue_city_user_message");
		Intent intent = new Intent(context, ChatActivity.class);
		intent.putExtra("userId", item.feed.getAuthor().getUserId() + "");
		intent.putExtra("chatType", ChatActivity.CHATTYPE_SINGLE);
		context.startActivity(intent);
	}
}
