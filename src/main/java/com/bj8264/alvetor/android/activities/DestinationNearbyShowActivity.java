/*
 * Hosts one list fragment that shows results near the destination name passed in by the launching
 * intent, and passes a confirmed result from a screen opened under it back to its own caller.
 * DestinationSearchActivity starts it and, on RESULT_OK, relays that result further up.
 */
package com.bj8264.alvetor.android.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.fragments.YBListFragment;

public class DestinationNearbyShowActivity extends BaseActivity {
	
	private String mDestinationName;				//从DestinationSearchActivity传过来的目的地名称

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_destination_nearby_show);
		getActionBar().hide();
		
		mDestinationName = getIntent().getStringExtra("destinationName");
		
		initView();
	}
	
	private void initView() {
		Bundle bundle = new Bundle();
		// The arguments must be set before the fragment is added; the name is null when the
		// launching intent had no "destinationName" extra.
		bundle.putInt("tag", YBListFragment.TAG_DESTINATION_NEARBY_YUE_LIST);	
		bundle.putString("destinationName", mDestinationName);
		YBListFragment mYBListFragment = new YBListFragment();
		mYBListFragment.setArguments(bundle);
		FragmentTransaction mFragmentTransaction = getSupportFragmentManager().beginTransaction();
		mFragmentTransaction.add(R.id.framelayout_load_fragment, mYBListFragment);
		mFragmentTransaction.commit();
		
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent result) {
		// Only RESULT_OK with request code 1 is forwarded, and the activity then closes so its
		// caller receives the same intent.
		if(resultCode == RESULT_OK) {
			if(requestCode == 1) {
				this.setResult(RESULT_OK, result);
				finish();
			}
		}
	}
}
