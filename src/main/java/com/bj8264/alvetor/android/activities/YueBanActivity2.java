/*
 * Shows the activity_yueban2 layout with the platform action bar hidden. Its viewPager field is
 * bound by id but is not otherwise used here.
 */
package com.bj8264.alvetor.android.activities;

import android.os.Bundle;

import butterknife.InjectView;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.widget.UnSlideViewPager;

public class YueBanActivity2 extends BaseActivity {

    @InjectView(R.id.viewpager)
    UnSlideViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yueban2);
        getActionBar().hide();
    }
}
