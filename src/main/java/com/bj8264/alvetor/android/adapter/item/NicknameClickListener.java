package com.bj8264.alvetor.android.adapter.item;

import android.view.View;

import com.bj8264.alvetor.android.models.customer.CustomerFeed;

/**
 * A tap on a feed item's author name opens the author's personal page, as the avatar does.
 */
public class NicknameClickListener extends HeadClickListener {

	public NicknameClickListener(View item, CustomerFeed feed) {
		super(item, feed);
	}
}
