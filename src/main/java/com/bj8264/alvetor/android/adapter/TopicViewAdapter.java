/*
 * Two-page adapter for one topic. Page 0 creates a FeedFragment of type 1 and page 1 one of type
 * 2, both with the same topic id, name and favorite flag. getPageTitle gives a title per position,
 * and the fixed count of 2 keeps positions inside both switches, where any other position would
 * give null.
 */
package com.bj8264.alvetor.android.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.Log;

import com.bj8264.alvetor.android.fragments.FeedFragment;

public class TopicViewAdapter extends FragmentPagerAdapter {

	private static final String TAG = "TopicViewAdapter";
	private Long topicId;
	private String topicName;
	private int isFavorite;


	public TopicViewAdapter(FragmentManager fm, Long topicId,
			String topicName, int isFavorite) {
		super(fm);
		this.topicId = topicId;
		this.topicName = topicName;
		Log.e(TAG, "TopicViewAdapter topicName = "+topicName);
		this.isFavorite = isFavorite;
	}

	@Override
	public Fragment getItem(int position) {

		Fragment fragment = null;

		switch (position) {
		case 0:
			Log.e(TAG, "getItem topicName = "+topicName);
			// topicId is unboxed here, so it must not be null.
			fragment = FeedFragment.newInstance(1, topicId.longValue(), topicName, isFavorite);
			break;
		case 1:
			Log.e(TAG, "getItem topicName = "+topicName);
			fragment = FeedFragment.newInstance(2, topicId.longValue(), topicName, isFavorite);
			break;
		}
		return fragment;
	}

	@Override
	public CharSequence getPageTitle(int position) {

		String title = null;

		switch (position) {
		case 0:
			// Titles are paired by position with the fragments built in getItem.
			title = "精选";
			break;
		case 1:
			title = "全部";
			break;
		}
		return title;
	}

	@Override
	public int getCount() {
		return 2;
	}

}
