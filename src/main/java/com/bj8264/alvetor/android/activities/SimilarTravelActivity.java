/*
 * Shows a YBListFragment in its TAG_SIMILAR_TRAVEL mode below a custom action bar that has a back
 * action and a title. initView passes the mode in the fragment's arguments under "tag", adds the
 * fragment to the load container, and stores 0 as the unread count under key "7".
 */
package com.bj8264.alvetor.android.activities;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.fragments.YBListFragment;
import com.bj8264.alvetor.android.utils.SPUtils;
import com.bj8264.alvetor.android.widget.ZwActionBar;

public class SimilarTravelActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_similar);

		getActionBar().hide();
        ZwActionBar anActionBar = getCustomerActionBar();
        anActionBar.setLeftStartAction(new ZwActionBar.BackAction(this, R.drawable.icon_title_back));
        anActionBar.setTitle(getString(R.string.textview_feed_invite_helper));
		initView();
	}

	private void initView() {
        Bundle yubanBundle = new Bundle();
        // The arguments are set before the fragment is added, so the fragment can read its mode
        // from them.
        yubanBundle.putInt("tag", YBListFragment.TAG_SIMILAR_TRAVEL);
        YBListFragment mYBListFragment = new YBListFragment();
        mYBListFragment.setArguments(yubanBundle);

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(R.id.framelayout_load_fragment, mYBListFragment);
        ft.commit();

		SPUtils.putUnreadCount(getApplicationContext(), String.valueOf(7), 0);
	}

}
