/*
 * Shows the event list in an EventFragment and offers a sort panel that the top bar toggles. The
 * "flag" intent extra is read first and handed to the fragment when it is created. Each sort
 * option hides the panel and calls the fragment's setSortType with a sort type and an order.
 * mPreviosSortType and mSortOrder remember the last choice, so tapping the same option again
 * reverses the order.
 */
package com.bj8264.alvetor.android.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.fragments.EventFragment;

public class EventActivity extends BaseActivity {

	public static final int FLAG_NOT_REFRESH_MY_EVENT_LIST = 0;
	public static final int FLAG_REFRESH_MY_EVENT_LIST = 1;
	
	public static final int FLAG_NOT_REFRESH_EVENT_ENROLL_DETAIL = 0;
	public static final int FLAG_REFRESH_EVENT_ENROLL_DETAIL = 1;
	
	private static final int ACTION_EVENT_DETAIL = 0;
		
	/**
	 * Read from the "flag" extra, 0 when absent, and passed unchanged to
	 * EventFragment.newInstance.
	 */
	private int mFlag;

	private LinearLayout back;
	private TextView text_back;
	private TextView text_finish;
	private LinearLayout mLaySort;
	private TextView mSortByPublishTime;
	private TextView mSortByJoinAddress;
	private TextView mSortByPersonNum;
	private TextView mSortByStartTime;
	private EventFragment mEventFragment;
	private int mPreviosSortType = 0;										// 0-not sort,1-by publish,2-by join address,3-by person num, 4-by start time
	private int mSortOrder = 0;												// 0-默认顺序，1-反向顺序
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_load_fragment);
		getActionBar().hide();
		
		// initView must run first because it reads mFlag and finds the sort views that init uses.
		initView();
		
		init();
		
	}
	
	private void initView() {
		mFlag = getIntent().getIntExtra("flag", 0);
		mLaySort = (LinearLayout) findViewById(R.id.lay_event_sort);
		mSortByPublishTime = (TextView) findViewById(R.id.tvw_sort_by_publish_time);
		mSortByJoinAddress = (TextView) findViewById(R.id.tvw_sort_by_join_address);
		mSortByPersonNum = (TextView) findViewById(R.id.tvw_sort_by_person_num);
		mSortByStartTime = (TextView) findViewById(R.id.tvw_sort_by_start_time);
	
		View view = findViewById(R.id.include_widget_common_top1);
		back = (LinearLayout) view.findViewById(R.id.layout_back);
		text_finish = (TextView) view.findViewById(R.id.text_finish);
		text_back = (TextView) view.findViewById(R.id.text_back);
		
		text_back.setText(getString(R.string.event_title));
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				EventActivity.this.finish();
			}
		});
		text_finish.setText(getString(R.string.sort));
		// Uses the top bar's finish text as the sort button, which shows or hides the sort panel.
		text_finish.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (mLaySort.getVisibility()==View.VISIBLE) {
					mLaySort.setVisibility(View.GONE);
				}else {
					mLaySort.setVisibility(View.VISIBLE);

				}
			}
		});
	
	
	}
	
	private void init() {
		// mEventFragment is kept so that the sort listeners call into the same instance that is
		// added here.
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		mEventFragment = EventFragment.newInstance(mFlag);
		
		ft.add(R.id.framelayout_load_fragment,mEventFragment);	
		ft.commit();

		mSortByPublishTime.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mLaySort.setVisibility(View.GONE);
				// Trace: the first tap on publish time sends (1, 0) and records type 1; a second
				// tap sends (1, 1); a third sends (1, 0) again. Choosing a different type always
				// starts at order 0.
				if (mPreviosSortType==1&&mSortOrder==0) {
					mEventFragment.setSortType(1, 1);
					mSortOrder = 1;
				}else {
					mEventFragment.setSortType(1, 0);
					mPreviosSortType = 1;
					mSortOrder = 0;
				}
	
			}
		});
		
		// Same toggle as publish time, using sort type 2.
		mSortByJoinAddress.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mLaySort.setVisibility(View.GONE);
				if (mPreviosSortType==2&&mSortOrder==0) {
					mEventFragment.setSortType(2, 1);
					mSortOrder =1 ;
				}else {
					mEventFragment.setSortType(2, 0);
					mPreviosSortType = 2;
					mSortOrder = 0;
				}
			
			}
		});
		// Same toggle, using sort type 3.
		mSortByPersonNum.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mLaySort.setVisibility(View.GONE);
				if (mPreviosSortType==3&&mSortOrder==0) {
					
					mEventFragment.setSortType(3, 1);
					mSortOrder = 1;
				}else {
					mEventFragment.setSortType(3, 0);
					mPreviosSortType = 3;
					mSortOrder = 0;
				}
		
			}
		});
		
		// Same toggle, using sort type 4.
		mSortByStartTime.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mLaySort.setVisibility(View.GONE);
				if (mPreviosSortType==4&&mSortOrder==0) {
					mEventFragment.setSortType(4, 1);
					mSortOrder = 1;
				}else {
					mEventFragment.setSortType(4, 0);
					mPreviosSortType = 4;
					mSortOrder = 0;
				}
				
			}
		});
	
		
	
	}
		
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent result) {
	
	}



}
