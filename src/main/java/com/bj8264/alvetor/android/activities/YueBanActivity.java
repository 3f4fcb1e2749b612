/*
 * Shows a header whose back link finishes the screen, above a tab strip tied to a four-page pager.
 * Three pages are YueFragment instances told apart by the "action" value in their bundle, and one
 * is YuebanUserFragment. The opening tab comes from the "startPage" intent extra. init relies on
 * viewPagerTab and viewPager already being bound.
 */
package com.bj8264.alvetor.android.activities;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.fragments.YueFragment;
import com.bj8264.alvetor.android.fragments.YuebanUserFragment;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

public class YueBanActivity extends BaseActivity {

	@InjectView(R.id.indicator)
	SmartTabLayout viewPagerTab;
	@InjectView(R.id.viewpager)
	ViewPager viewPager;

	private LinearLayout back;
	private TextView text_finish;
	private TextView text_back;

	/**
	 * With four pages, an offscreen limit of 3 keeps every created page alive whichever page is
	 * showing.
	 */
	private int cachePagers = 3;
	private int startPage;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_yueban);
		this.getActionBar().hide();
		initView();
		init();
	}

	private void initView() {
		View top = findViewById(R.id.include_widget_common_top1);
		back = (LinearLayout) top.findViewById(R.id.layout_back);
		text_finish = (TextView) top.findViewById(R.id.text_finish);
		text_back = (TextView) top.findViewById(R.id.text_back);

		text_back.setText("约伴");
		text_finish.setVisibility(View.GONE);

		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();

			}
		});
	}

	private void init() {

		// Defaults to 0. Indices follow the add order below: 0 hot, 1 people, 2 near start, 3 near
		// arrive.
		startPage = getIntent().getIntExtra("startPage", 0);

		Bundle bundle_hot = new Bundle();
		bundle_hot.putInt("action", YueFragment.YUE_HOT);

		Bundle bundle_near_start = new Bundle();
		bundle_near_start.putInt("action", YueFragment.YUE_START);

		Bundle bundle_near_arrive = new Bundle();
		bundle_near_arrive.putInt("action", YueFragment.YUE_NEAR);

		FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(
				getSupportFragmentManager(),
				FragmentPagerItems.with(YueBanActivity.this)
						.add(R.string.hot_yue_ban, YueFragment.class,
								bundle_hot)
						.add(R.string.people_yue_ban, YuebanUserFragment.class)
						.add(R.string.near_start_yue_ban, YueFragment.class,
								bundle_near_start)
						.add(R.string.come_near_yue_ban, YueFragment.class,
								bundle_near_arrive).create());

		viewPager.setOffscreenPageLimit(cachePagers);
		viewPager.setAdapter(adapter);
		// Called after setAdapter, so the index refers to the adapter's pages.
		viewPager.setCurrentItem(startPage);

		// Linked last, so the tab strip reads the titles of the adapter already set.
		viewPagerTab.setViewPager(viewPager);
	}

}
