package com.bj8264.alvetor.android.adapter.item;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.bj8264.alvetor.android.activities.PersonActivity;
import com.bj8264.alvetor.android.models.customer.CustomerFeed;
import com.bj8264.alvetor.android.models.entity.UserBasic;
import com.umeng.analytics.MobclickAgent;

/**
 * A tap on a feed item's author avatar opens the author's personal page.
 */
public class HeadClickListener implements View.OnClickListener {

	protected final View item;
	protected final CustomerFeed feed;

	public HeadClickListener(View item, CustomerFeed feed) {
		this.item = item;
		this.feed = feed;
	}

	@Override
	public void onClick(View v) {
		if (feed == null || feed.getAuthor() == null) {
			return;
		}
		Context context = item.getContext();
		MobclickAgent.onEvent(context, "yue_city_user_detail");
		UserBasic user = feed.getAuthor();
		Intent intent = new Intent(context, PersonActivity.class);
		intent.putExtra("user_name", user.getName());
		intent.putExtra("user_id", user.getUserId());
		intent.putExtra("headicon", user.getPicUrl());
		context.startActivity(intent);
	}
}
