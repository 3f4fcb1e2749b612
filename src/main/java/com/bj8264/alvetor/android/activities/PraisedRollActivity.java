/*
 * Hosts three PraisedRollFragment tabs, for this week, this month and all time, in a ViewPager
 * linked to a SmartTabLayout. Each tab's fragment receives its range through the "timeRangeType"
 * argument. The two view fields are the ones the injector for this class fills.
 */
package com.bj8264.alvetor.android.activities;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import butterknife.InjectView;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.fragments.PraisedRollFragment;
import com.bj8264.alvetor.android.utils.ConstValues;
import com.bj8264.alvetor.android.widget.ZwActionBar;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

public class PraisedRollActivity extends BaseActivity {
	@InjectView(R.id.indicator) SmartTabLayout viewPagerTab;
	@InjectView(R.id.viewpager) ViewPager viewPager;
	
	private String mTopicName;
	private Long mTopicId;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_praised_roll);
		getActionBar().hide();
		initActionBar();
		initView();
	}
	
	private void initActionBar(){
		mTopicId = getIntent().getLongExtra("topicId", 0);
		mTopicName = getIntent().getStringExtra("topicName");
		ZwActionBar anActionBar = getCustomerActionBar() ;
		anActionBar.setLeftStartAction(new ZwActionBar.BackAction(this, R.drawable.icon_title_back)) ;
		anActionBar.setTitle(R.string.discover_praised_roll);
	}
	
	private void initView(){
		// Pages are separated by a gap of page_margin_width pixels, painted with the gray
		// background color.
		viewPager.setPageMargin(getResources().getDimensionPixelSize(R.dimen.page_margin_width));
        viewPager.setPageMarginDrawable(R.color.gray_background);
        
        //add items
        Bundle bundle1 = new Bundle();
        // Each tab gets its own Bundle, which FragmentPagerItems passes to that tab's fragment as
        // its arguments. Only the range type differs between the tabs.
        bundle1.putInt("timeRangeType", ConstValues.TYPE_HONOR_ROLL_THIS_WEEK);
        
        Bundle bundle2 = new Bundle();
        bundle2.putInt("timeRangeType", ConstValues.TYPE_HONOR_ROLL_THIS_MONTH);
       
        Bundle bundle3 = new Bundle();
        bundle3.putInt("timeRangeType", ConstValues.TYPE_HONOR_ROLL_ALL);
        
        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(
        	getSupportFragmentManager(), FragmentPagerItems
             .with(this).add(R.string.this_week, PraisedRollFragment.class, bundle1)
              .add(R.string.this_month, PraisedRollFragment.class, bundle2)
              .add(R.string.all_roll, PraisedRollFragment.class, bundle3)
             .create());
        
        viewPager.setAdapter(adapter);
        // With three tabs, a limit of 3 keeps every other tab's fragment alive beside the visible
        // one, so switching tabs does not rebuild them.
        viewPager.setOffscreenPageLimit(3);
        //init tabLayout
        viewPagerTab.setViewPager(viewPager);
	}
}
