package com.bj8264.alvetor.android.activities;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.fragments.MyApplyEventFragment;
import com.bj8264.alvetor.android.fragments.MyReleaseEventFragment;
import com.bj8264.alvetor.android.utils.SPUtils;
import com.bj8264.alvetor.android.widget.ZwActionBar;

/**
 * 我的活动：我报名的活动、我发布的活动两个标签
 * The tabs carry the unread badges kept under keys "13" (apply) and "12" (release); each
 * fragment zeroes its key when it loads and calls checkBubble.
 */
public class MyEventActivity2 extends BaseActivity implements View.OnClickListener {

    private TextView mTvApply;
    private TextView mTvRelease;
    private TextView mTvApplyBubble;
    private TextView mTvReleaseBubble;

    private MyApplyEventFragment mApplyFragment;
    private MyReleaseEventFragment mReleaseFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_event2);

        ZwActionBar actionBar = getCustomerActionBar();
        actionBar.setLeftStartAction(new ZwActionBar.BackAction(this, R.drawable.icon_title_back));
        actionBar.setTitle(R.string.my_event);

        mTvApply = (TextView) findViewById(R.id.tv_my_event_apply);
        mTvRelease = (TextView) findViewById(R.id.tv_my_event_release);
        mTvApplyBubble = (TextView) findViewById(R.id.tv_my_event_apply_bubble);
        mTvReleaseBubble = (TextView) findViewById(R.id.tv_my_event_release_bubble);
        mTvApply.setOnClickListener(this);
        mTvRelease.setOnClickListener(this);

        checkBubble();
        // With only new releases unread, the release tab opens first.
        if (SPUtils.getUnreadCount(this, String.valueOf(13)) == 0
                && SPUtils.getUnreadCount(this, String.valueOf(12)) > 0) {
            selectTab(R.id.tv_my_event_release);
        } else {
            selectTab(R.id.tv_my_event_apply);
        }
    }

    @Override
    public void onClick(View v) {
        selectTab(v.getId());
    }

    /**
     * Fragments are added on first use and then only hidden and shown, so each keeps its list.
     */
    private void selectTab(int id) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (mApplyFragment != null) ft.hide(mApplyFragment);
        if (mReleaseFragment != null) ft.hide(mReleaseFragment);
        if (id == R.id.tv_my_event_release) {
            if (mReleaseFragment == null) {
                mReleaseFragment = new MyReleaseEventFragment();
                ft.add(R.id.frame_my_event, mReleaseFragment);
            } else {
                ft.show(mReleaseFragment);
            }
        } else {
            if (mApplyFragment == null) {
                mApplyFragment = new MyApplyEventFragment();
                ft.add(R.id.frame_my_event, mApplyFragment);
            } else {
                ft.show(mApplyFragment);
            }
        }
        ft.commit();
        mTvApply.setSelected(id != R.id.tv_my_event_release);
        mTvRelease.setSelected(id == R.id.tv_my_event_release);
    }

    /**
     * 刷新两个标签上的未读提示
     */
    public void checkBubble() {
        setBubble(mTvApplyBubble, SPUtils.getUnreadCount(this, String.valueOf(13)));
        setBubble(mTvReleaseBubble, SPUtils.getUnreadCount(this, String.valueOf(12)));
    }

    private void setBubble(TextView bubble, int count) {
        if (count > 0) {
            bubble.setVisibility(View.VISIBLE);
            bubble.setText(count >= 100 ? "99+" : String.valueOf(count));
        } else {
            bubble.setVisibility(View.GONE);
        }
    }
}
