package com.bj8264.alvetor.android.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.activities.RecommendNearUserActivity;
import com.bj8264.alvetor.android.adapter.HomeFeedTypeAdapter;
import com.bj8264.alvetor.android.utils.SPUtils;
import com.umeng.analytics.MobclickAgent;

public class HomeFeedFragment extends Fragment implements View.OnClickListener  {

    private static final int LEFT = 0;
    private static final int MIDDLE = 1;
    private static final int RIGHT = 2;

    @InjectView(R.id.root_layout)
    LinearLayout rootContainer;

    @InjectView(R.id.pager)
    public ViewPager viewPager;
    public HomeFeedTypeAdapter adapter;

    @InjectView(R.id.linear_actionbar_left)
    LinearLayout linearLeft;
    @InjectView(R.id.linear_actionbar_middle)
    LinearLayout linearMiddle;
    @InjectView(R.id.linear_actionbar_right)
    LinearLayout linearRight;

    @InjectView(R.id.text_actionbar_left)
    TextView textLeft;
    @InjectView(R.id.text_actionbar_middle)
    TextView textMiddle;
    @InjectView(R.id.text_actionbar_right)
    TextView textRight;
    @InjectView(R.id.num_near_user)
    RelativeLayout numNearUser;

    @InjectView(R.id.text_actionbar_right_bubble)
    TextView mTvRightBubble;

    @InjectView(R.id.num)
    TextView num;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_feed, container, false);
        ButterKnife.inject(this, view);
        return view;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        viewPager.setOffscreenPageLimit(3);
        viewPager.setPageMargin(getResources().getDimensionPixelSize(R.dimen.page_margin_width));
        viewPager.setPageMarginDrawable(R.color.gray_background);

        linearLeft.setOnClickListener(this);
        linearMiddle.setOnClickListener(this);
        linearRight.setOnClickListener(this);
        numNearUser.setOnClickListener(this);

        textLeft.setText(R.string.follow);
        textMiddle.setText(R.string.hot);
        textRight.setText(R.string.near);

        setActionBarTabSelected(viewPager.getCurrentItem());

        rootContainer.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Log.e("bug", "事件穿透拦截");
            }
        });

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int arg0) {
                setActionBarTabSelected(arg0);
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });

        adapter = new HomeFeedTypeAdapter(getActivity(),
                getChildFragmentManager());
        viewPager.setAdapter(adapter);
        //加载中间的页面
        viewPager.setCurrentItem(MIDDLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.openActivityDurationTrack(false);
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
    }

    private void setActionBarTabSelected(int position) {
        try {
            switch (position) {
                case LEFT://关注
                    linearRight.setSelected(false);
                    textRight.setSelected(false);
                    linearMiddle.setSelected(false);
                    textMiddle.setSelected(false);

                    linearLeft.setSelected(true);
                    textLeft.setSelected(true);
                    MobclickAgent.onEvent(getActivity(), "second_nav_feed_follow");
                    break;
                case MIDDLE://热行
                    linearRight.setSelected(false);
                    textRight.setSelected(false);
                    linearLeft.setSelected(false);
                    textLeft.setSelected(false);

                    linearMiddle.setSelected(true);
                    textMiddle.setSelected(true);
                    MobclickAgent.onEvent(getActivity(), "second_nav_feed_hot");
                    break;
                case RIGHT://附近
                    linearLeft.setSelected(false);
                    textLeft.setSelected(false);
                    linearMiddle.setSelected(false);
                    textMiddle.setSelected(false);

                    linearRight.setSelected(true);
                    textRight.setSelected(true);
                    MobclickAgent.onEvent(getActivity(), "second_nav_feed_nearby");
                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linear_actionbar_left:
                viewPager.setCurrentItem(LEFT);
                break;
            case R.id.linear_actionbar_middle:
                viewPager.setCurrentItem(MIDDLE);
                break;
            case R.id.linear_actionbar_right:
                viewPager.setCurrentItem(RIGHT);
                break;
            case R.id.num_near_user:
                startActivity(new Intent(getActivity(),RecommendNearUserActivity.class));
                break;
        }
    }

    public void checkNearbyFeedBubble() {
        int unreadCount = SPUtils.getUnreadCount(getActivity(),String.valueOf(9));
        if (unreadCount > 0) {
            setNearbyFeedBubbleCount(unreadCount);
        } else {
            setNearbyFeedBubbleGone();
        }
    }

    private void setNearbyFeedBubbleGone() {
        mTvRightBubble.setVisibility(View.GONE);
    }

    private void setNearbyFeedBubbleCount(int count) {
        mTvRightBubble.setVisibility(View.VISIBLE);
    }
}
