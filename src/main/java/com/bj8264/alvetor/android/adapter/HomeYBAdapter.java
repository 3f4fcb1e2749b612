/*
 * Supplies two pages to a FragmentStatePagerAdapter: position 0 is a YBMineFragment and position 1
 * a YBLikedFragment2 given the argument tag 0. Each fragment is created on its first getItem call
 * and cached in a public field, so later calls return the same instance. refreshFragmentData
 * forwards a refresh to the page-1 fragment.
 */
package com.bj8264.alvetor.android.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.bj8264.alvetor.android.fragments.YBLikedFragment2;
import com.bj8264.alvetor.android.fragments.YBMineFragment;

public class HomeYBAdapter extends FragmentStatePagerAdapter {
    private static final String TAG = "HomeYBAdapter";

    public HomeYBAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Null until getItem(0) runs.
     */
    public YBMineFragment mYBMineFragment;
    /**
     * Null until getItem(1) runs, so refreshFragmentData(1) requires that call to have happened
     * first.
     */
    public YBLikedFragment2 mYBLikedFragment;

    @Override
    public Fragment getItem(int position) {
        // Positions other than 0 and 1 return null; getCount limits the pager to those two.
        Fragment fragment = null;

        switch (position) {
            case 0:
                if (mYBMineFragment == null) {
                    mYBMineFragment = new YBMineFragment();
                }
                fragment = mYBMineFragment;
                break;
            case 1:
                if (mYBLikedFragment == null) {
                    mYBLikedFragment = new YBLikedFragment2();
                    Bundle bundle = new Bundle();
                    bundle.putInt("tag", 0);
                    mYBLikedFragment.setArguments(bundle);
                }
                fragment = mYBLikedFragment;
                break;
        }

        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        String title = null;
        // The titles read "mine" and "all"; other positions give null.
        switch (position) {
            case 0:
                title = "我的";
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

    public void refreshFragmentData(int item) {
        // Only item 1 is handled; any other value does nothing.
        switch (item) {
            case 1:
                mYBLikedFragment.refreshData();
                break;
        }
    }
}
