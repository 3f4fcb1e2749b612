/*
 * Hosts a FeedFragment whose list is chosen by the "type" extra. Type 6 is titled from the "title"
 * extra, and every other type uses the refer_me string and writes an unread count through SPUtils.
 * The fragment is reused when the container already holds one. onActivityResult takes back results
 * for request code 2 and patches the row at the returned position: it deletes the row or updates
 * its reply count and praise state.
 */
package com.bj8264.alvetor.android.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.fragments.FeedFragment;
import com.bj8264.alvetor.android.models.customer.CustomerFeed;
import com.bj8264.alvetor.android.utils.SPUtils;
import com.bj8264.alvetor.android.widget.ZwActionBar;

public class FeedListActivity extends BaseActivity {
	
	/**
	 * onActivityResult reaches into this fragment's mObjectList and mAdapter, so this field must
	 * be set on every path through initFragment.
	 */
	private FeedFragment fragment;

	private int mType;
	private String mTitle;

    private static final String TAG = "FeedListActivity";

    @Override
    public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_load_fragment);
		
		getActionBar().hide();

		initActionBar();
		initFragment();

	}

    private void initActionBar() {
        // A missing "type" extra defaults to 5, so it gets the refer_me title.
        mType = getIntent().getIntExtra("type", 5);
        mTitle = getIntent().getStringExtra("title");
        getActionBar().hide();
        ZwActionBar anActionBar = getCustomerActionBar();
        // The shared layout's own top bar serves the other screens that load it; this one has the bar above.
        findViewById(R.id.include_widget_common_top1).setVisibility(View.GONE);
        anActionBar.setLeftStartAction(new ZwActionBar.BackAction(this, R.drawable.icon_title_back));
        if (mType == 6) {
            anActionBar.setTitle(mTitle);
        } else {
            anActionBar.setTitle(getString(R.string.refer_me));
            // For every type except 6, opening the list calls putUnreadCount with the key "1" and
            // the value 0.
            SPUtils.putUnreadCount(this, String.valueOf(1), 0);
        }
    }

    private void initFragment() {
        FragmentManager fm = getSupportFragmentManager();
        // When the fragment manager already holds a FeedFragment in the container, that one is
        // reused rather than adding a second, and the field still points to it.
        if (fm.findFragmentById(R.id.framelayout_load_fragment) instanceof FeedFragment) {
            fragment = (FeedFragment) fm.findFragmentById(R.id.framelayout_load_fragment);
            return;
        }
        FragmentTransaction ft = fm.beginTransaction();
        fragment = FeedFragment.newInstance(mType, mTitle);
        ft.add(R.id.framelayout_load_fragment, fragment);
        ft.commit();
    }

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Flags missing from the result default to -1, which matches none of the == 1 checks, and
		// counts default to 0.
		if (resultCode == Activity.RESULT_OK && requestCode == 2) {
			int position = data.getIntExtra("position", -1);
			int reqType = data.getIntExtra("reqType", -1);
			int deleteFlag = data.getIntExtra("deleteFlag", -1);
			int replyFlag = data.getIntExtra("replyFlag", -1);
			int likeFlag = data.getIntExtra("likeFlag", -1);
			int unLikeFlag = data.getIntExtra("unLikeFlag", -1);
			int replyCount = data.getIntExtra("replyCount", 0);
			int likeCount = data.getIntExtra("likeCount", 0);
			int unLikeCount = data.getIntExtra("unLikeCount", 0);

			// A delete takes precedence over every other flag; the whole list is refreshed because
			// the positions after the removed row shift down by one.
			if (deleteFlag == 1) {
				fragment.mObjectList.remove(position);
				fragment.mAdapter.notifyDataSetChanged();
			} else {
				if (replyFlag == 1) {
					((CustomerFeed) fragment.mObjectList.get(position))
							.setReplyCount(replyCount);
					// updateFeed redraws only the row at position once its reply count has been
					// set.
					fragment.mAdapter.updateFeed(position);
				}

				// Like and unlike are exclusive, and like wins if both flags are 1. A like sets
				// the returned praise id with likeCount, and an unlike sets 0 with unLikeCount.
				if (likeFlag == 1) {
					((CustomerFeed) fragment.mObjectList.get(position))
							.setPraiseId(data.getLongExtra("praiseId", 1L));
					((CustomerFeed) fragment.mObjectList.get(position))
							.setPraiseCount(likeCount);
					fragment.mAdapter.updateFeed(position);
				} else if (unLikeFlag == 1) {
					((CustomerFeed) fragment.mObjectList.get(position))
							.setPraiseId(0L);
					((CustomerFeed) fragment.mObjectList.get(position))
							.setPraiseCount(unLikeCount);
					fragment.mAdapter.updateFeed(position);
				}
			}
		}
	}
}
