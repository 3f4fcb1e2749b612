/*
 * Pages a ViewPager through a list of event plays, one EventFragment per entry, titled with the
 * entry's name. getItem and instantiateItem build the same bundle for each fragment: the list
 * type, the event play and its position.
 */
package com.bj8264.alvetor.android.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.bj8264.alvetor.android.fragments.EventFragment;
import com.bj8264.alvetor.android.models.entity.EventPlay;

import java.util.List;

public class HomeEventAdapter extends FragmentPagerAdapter {

	private List<EventPlay> mList;

	public HomeEventAdapter(FragmentManager fm, List<EventPlay> list) {
		super(fm);
		mList = list;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		EventPlay eventPlay = mList.get(position);
		return eventPlay.getName();
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// FragmentPagerAdapter returns a fragment it already holds and calls getItem only when
		// none exists, so the same arguments are handed to updateArguments here as well.
		EventFragment eventFragment = (EventFragment) super.instantiateItem(
				container, position);
		Bundle b = new Bundle();
		b.putInt("type", EventFragment.TYPE_EVENT_LIST_BY_EVENT_PLAY);
		b.putSerializable("eventPlay", mList.get(position));
		b.putInt("position", position);
		eventFragment.updateArguments(b);
		return eventFragment;
	}

	/**
	 * 得到每个页面
	 */
	@Override
	public Fragment getItem(int position) {
		// Used only when no fragment exists yet for this position.
		Bundle b = new Bundle();
		b.putInt("type", EventFragment.TYPE_EVENT_LIST_BY_EVENT_PLAY);
		b.putSerializable("eventPlay", mList.get(position));
		b.putInt("position", position);
		return EventFragment.getInstance(b);
	}

}
